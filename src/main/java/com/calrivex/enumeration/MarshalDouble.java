/*
 * Converts between Double objects and xsd:double element text for ksoap2. Once registered, values
 * are written with toString and read back by parsing the element's text.
 */
package com.calrivex.enumeration;

import java.io.IOException;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Lets ksoap2 send and read Double values as xsd:double.
 */
public class MarshalDouble implements Marshal {

	@Override
	public Object readInstance(XmlPullParser parser, String namespace, String name)
			throws IOException, XmlPullParserException {
		// Double.parseDouble throws NumberFormatException on empty or non-numeric element text.
		return Double.parseDouble(parser.nextText());
	}

	@Override
	public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
		writer.text(instance.toString());
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		// Maps the xsd namespace type "double" to Double.class, so both reading and writing go
		// through this marshal.
		envelope.addMapping(envelope.xsd, "double", Double.class, this);
	}
}
