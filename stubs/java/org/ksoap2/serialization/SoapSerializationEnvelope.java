/*
 * Stand-in for ksoap2's SoapSerializationEnvelope: writes a SOAP 1.1 request from a SoapObject
 * and reads the method's result from the response. The result is the text of the first child
 * of the method's response element, or the value its registered Marshal reads.
 */
package org.ksoap2.serialization;

import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope {
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public boolean dotNet;
	public String xsd = "http://www.w3.org/2001/XMLSchema";

	private Object bodyOut;
	private Object response;
	private final List<Object[]> mappings = new ArrayList<Object[]>();

	/** Only version 110, SOAP 1.1, is written. */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	public void addMapping(String namespace, String name, Class clazz, Marshal marshal) {
		mappings.add(new Object[]{namespace, name, clazz, marshal});
	}

	public Object getResponse() {
		return response;
	}

	/** The request as UTF-8 XML. */
	public byte[] createRequestData() throws IOException {
		SoapObject call = (SoapObject) bodyOut;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XmlSerializer writer = Xml.newSerializer();
		writer.setOutput(out, "UTF-8");
		writer.startDocument("UTF-8", null);
		writer.setPrefix("i", XSI);
		writer.setPrefix("d", xsd);
		writer.setPrefix("v", ENV);
		writer.startTag(ENV, "Envelope");
		writer.startTag(ENV, "Body");
		// .NET services read the properties in the method's own namespace.
		String propertyNamespace = dotNet ? call.namespace : "";
		writer.setPrefix("", call.namespace);
		writer.startTag(call.namespace, call.name);
		for (int i = 0; i < call.propertyNames.size(); i++) {
			Object value = call.propertyValues.get(i);
			writer.startTag(propertyNamespace, call.propertyNames.get(i));
			Object[] mapping = value == null ? null : mappingFor(value.getClass());
			if (value == null) {
				writer.attribute(XSI, "nil", "true");
			} else if (mapping != null) {
				writer.attribute(XSI, "type", "d:" + mapping[1]);
				((Marshal) mapping[3]).writeInstance(writer, value);
			} else {
				writer.text(value.toString());
			}
			writer.endTag(propertyNamespace, call.propertyNames.get(i));
		}
		writer.endTag(call.namespace, call.name);
		writer.endTag(ENV, "Body");
		writer.endTag(ENV, "Envelope");
		writer.endDocument();
		return out.toByteArray();
	}

	/** Reads the result of the method from a response envelope. */
	public void parseResponse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(in, null);
		response = null;
		// Envelope, Body, the method's response element, then its result element.
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() == XmlPullParser.START_TAG && parser.getDepth() == 4) {
				response = readValue(parser);
				return;
			}
		}
	}

	private Object readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
		if ("true".equals(parser.getAttributeValue(XSI, "nil"))) {
			return null;
		}
		String type = parser.getAttributeValue(XSI, "type");
		if (type != null) {
			String name = type.substring(type.indexOf(':') + 1);
			String namespace = parser.getNamespace(type.indexOf(':') < 0 ? "" : type.substring(0, type.indexOf(':')));
			for (Object[] mapping : mappings) {
				if (mapping[1].equals(name) && mapping[0].equals(namespace)) {
					return ((Marshal) mapping[3]).readInstance(parser, namespace, name);
				}
			}
		}
		return parser.nextText();
	}

	private Object[] mappingFor(Class<?> type) {
		for (Object[] mapping : mappings) {
			if (mapping[2] == type) {
				return mapping;
			}
		}
		return null;
	}
}
