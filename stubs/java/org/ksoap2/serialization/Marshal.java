/*
 * Stand-in for ksoap2's Marshal interface: reads and writes the values of one class for an
 * envelope it registers itself on.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public interface Marshal {
	/** Reads the value of the element the parser stands on, consuming it up to its end tag. */
	Object readInstance(XmlPullParser parser, String namespace, String name)
			throws IOException, XmlPullParserException;

	void writeInstance(XmlSerializer writer, Object instance) throws IOException;

	void register(SoapSerializationEnvelope envelope);
}
