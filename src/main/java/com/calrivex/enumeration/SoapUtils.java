/*
 * Performs a blocking SOAP 1.1 call with ksoap2, sending each map entry as a named parameter, and
 * returns the envelope's response object.
 */
package com.calrivex.enumeration;

import java.io.IOException;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SoapUtils {

	public static Object execute(String soapURI, String nameSpace, String method, Map<String, Object> variables) throws HttpResponseException,
			IOException, XmlPullParserException {
		SoapObject soapObject = new SoapObject(nameSpace, method);
		// The SOAPAction is the namespace and method joined directly; for example, "urn:x/" and
		// "Run" give "urn:x/Run", so the namespace must supply its own trailing separator.
		String soapAction = nameSpace + method;
		for (String key : variables.keySet()) {
			soapObject.addProperty(key, variables.get(key));
		}
		// 110 is ksoap2's SOAP 1.1 version constant; setting dotNet to true selects the encoding
		// ksoap2 uses for .NET services.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.setOutputSoapObject(soapObject);
		envelope.dotNet = true;
		new MarshalDouble().register(envelope);
		// The timeout is 180000 ms, which is three minutes; transport, parsing and fault errors
		// propagate to the caller.
		HttpTransportSE httpTransport = new HttpTransportSE(soapURI, 180000);
		httpTransport.call(soapAction, envelope);
		return envelope.getResponse();
	}
}
