/*
 * Collects, as a SAX handler, the integer value of the "event" attribute on each "event" element
 * into a Vector, returned by getResultObject.
 */
package com.ibm.workplace.noteswc.locations;

import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.notes.ipc.xml.parser.SAXReader;

import java.io.InputStream;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ParseAuthenticationXML extends SAXReader {
	private static String strEvent = "event";
	private Vector events = new Vector();


	public ParseAuthenticationXML(InputStream in1) throws ParserException {
		super(in1);
	}

	public Object getResultObject() {
		return events;
	}

	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// A non-empty qName takes priority over localName when matching the element.
		if(qName.length()>0)
			localName = qName;
		Integer eventId;
		if (localName.equals(strEvent)) {
			for (int i = 0; i < atts.getLength();i++) {
				if (atts.getQName(i).equals(strEvent)) {
					eventId = new Integer(atts.getValue(i));
					events.add(eventId);
				}
			}
		}
	}
}
