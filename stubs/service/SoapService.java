/*
 * Stand-in for the app's SOAP 1.1 web service (the real one can't be had here). It serves
 * POST /Service/WSUploadImage.asmx over http (port 80) and https (port 443) on 127.0.0.1, with
 * SOAPAction http://tempuri.org/<method>, and answers each method's result text in
 * <method>Response/<method>Result. Users and cases come from users.jsonl and cases.jsonl (one
 * JSON object a line); uploads are recorded under <state dir>/received, images decoded there,
 * and a visit upload is answered true only for a case code that cases.jsonl holds.
 *
 * Run: java stubs/service/SoapService.java <data dir> <state dir>
 * At start it makes a key pair for the three service host names (keytool) and a trust store,
 * <state dir>/truststore.p12 (password changeit), that clients of the https port trust.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapService {
    static final String NAMESPACE = "http://tempuri.org/";
    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    static final String PATH = "/Service/WSUploadImage.asmx";
    static final char[] PASSWORD = "changeit".toCharArray();

    static Path dataDir;
    static Path receivedDir;
    static final AtomicInteger sequence = new AtomicInteger();

    public static void main(String[] args) throws Exception {
        dataDir = Path.of(args[0]);
        Path stateDir = Path.of(args[1]);
        receivedDir = stateDir.resolve("received");
        Files.createDirectories(receivedDir.resolve("images"));
        // Each run records from an empty folder, numbering its calls from 1.
        for (Path dir : List.of(receivedDir.resolve("images"), receivedDir)) {
            try (var files = Files.list(dir)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    if (Files.isRegularFile(file)) {
                        Files.delete(file);
                    }
                }
            }
        }
        SSLContext ssl = makeTls(stateDir);

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : List.of(http, https)) {
            server.createContext(PATH, SoapService::handle);
            server.start();
        }
        System.out.println("SOAP service stand-in listening on 127.0.0.1:80 and :443");
    }

    static SSLContext makeTls(Path stateDir) throws Exception {
        Path keyStore = stateDir.resolve("keystore.p12");
        Path cert = stateDir.resolve("service.crt");
        Path trustStore = stateDir.resolve("truststore.p12");
        for (Path p : List.of(keyStore, cert, trustStore)) {
            Files.deleteIfExists(p);
        }
        keytool("-genkeypair", "-alias", "service", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=service.example", "-ext", "SAN=dns:service.example,dns:upload.example,dns:upload-service.example",
                "-keystore", keyStore.toString(), "-storetype", "PKCS12", "-storepass", "changeit");
        keytool("-exportcert", "-alias", "service", "-keystore", keyStore.toString(), "-storepass", "changeit",
                "-file", cert.toString());
        keytool("-importcert", "-noprompt", "-alias", "service", "-file", cert.toString(),
                "-keystore", trustStore.toString(), "-storetype", "PKCS12", "-storepass", "changeit");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(Path.of(System.getProperty("java.home"), "bin", "keytool").toString());
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
    }

    static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new IllegalArgumentException("POST only");
            }
            Element call = firstChild(firstChild(parse(exchange.getRequestBody().readAllBytes())));
            String method = call.getLocalName();
            String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
            if (!action.equals(NAMESPACE + method)) {
                throw new IllegalArgumentException("SOAPAction " + action + " does not name " + method);
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    Element e = (Element) n;
                    params.put(e.getLocalName(), "true".equals(e.getAttributeNS(XSI, "nil")) ? null : e.getTextContent());
                }
            }
            String result = answer(method, params);
            body = "<soap:Body><" + method + "Response xmlns=\"" + NAMESPACE + "\"><" + method + "Result>"
                    + escape(result) + "</" + method + "Result></" + method + "Response></soap:Body>";
        } catch (Exception e) {
            status = 500;
            body = "<soap:Body><soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
                    + escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault></soap:Body>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\""
                + "http://schemas.xmlsoap.org/soap/envelope/\">" + body + "</soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String answer(String method, Map<String, String> params) throws IOException {
        switch (method) {
            case "getUserDetails": {
                String userName = params.get("UserName");
                List<String> users = new ArrayList<>();
                for (String user : lines("users.jsonl")) {
                    if (userName == null || userName.isEmpty() || signsIn(user, params)) {
                        users.add(user);
                    }
                }
                return "[" + String.join(",", users) + "]";
            }
            case "getUserCasesDetails": {
                List<String> cases = new ArrayList<>();
                for (String user : lines("users.jsonl")) {
                    if (signsIn(user, params)) {
                        for (String c : lines("cases.jsonl")) {
                            if (field(c, "USER_ID").equals(field(user, "USER_ID"))) {
                                cases.add(c);
                            }
                        }
                    }
                }
                return cases.isEmpty() ? "NO RECORD FOUND" : "[" + String.join(",", cases) + "]";
            }
            case "UploadColl":
            case "UploadOffiCPV":
            case "UploadTELECOM": {
                record(method, params);
                // A visit is taken only for a case the service knows.
                for (String c : lines("cases.jsonl")) {
                    if (field(c, "CODE").equals(params.get("code"))) {
                        return "true";
                    }
                }
                return "false";
            }
            case "UploadImage":
                record(method, params);
                return "true";
            case "Flag":
                return "true";
            default:
                throw new IllegalArgumentException("Unknown method " + method);
        }
    }

    /** Writes the call's parameters as <n>-<method>.properties; each ImageN goes to images/<ImageNameN>. */
    static void record(String method, Map<String, String> params) throws IOException {
        Properties properties = new Properties();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String name = entry.getKey();
            if (name.matches("Image\\d+") && entry.getValue() != null) {
                String fileName = Path.of(params.getOrDefault("ImageName" + name.substring(5), name + ".jpg")).getFileName().toString();
                Files.write(receivedDir.resolve("images").resolve(fileName), Base64.getMimeDecoder().decode(entry.getValue()));
            } else {
                properties.setProperty(name, entry.getValue() == null ? "" : entry.getValue());
            }
        }
        Path file = receivedDir.resolve(String.format("%05d-%s.properties", sequence.incrementAndGet(), method));
        try (Writer out = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
            properties.store(out, method);
        }
    }

    /** Whether the call's UserName and password are this user's. */
    static boolean signsIn(String user, Map<String, String> params) {
        return field(user, "USER_NAME").equals(params.get("UserName")) && field(user, "PASSWORD").equals(params.get("password"));
    }

    static List<String> lines(String file) throws IOException {
        List<String> rows = new ArrayList<>();
        for (String line : Files.readAllLines(dataDir.resolve(file), StandardCharsets.UTF_8)) {
            if (!line.isBlank()) {
                rows.add(line.trim());
            }
        }
        return rows;
    }

    static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    static Element parse(byte[] xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
    }

    static Element firstChild(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("No element in " + parent.getLocalName());
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
