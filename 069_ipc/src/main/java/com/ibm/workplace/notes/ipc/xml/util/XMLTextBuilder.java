package com.ibm.workplace.notes.ipc.xml.util;

import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.notes.ipc.xml.parser.SAXReader;

import java.io.StringReader;
import java.util.Stack;

import org.xml.sax.Attributes;

/**
 * Reads an IPC message (a reply of the native client) into an XMLText.
 */
public class XMLTextBuilder extends SAXReader {

	private String _rootName;

	private boolean _trim;

	private XMLText _root;

	private Stack _open = new Stack();

	/**
	 * Parses the XML at once.
	 * 
	 * @param xml the message
	 * @param rootName the name the root element must have, or null for any
	 * @param trim whether the text of each element is trimmed of surrounding white space
	 * @throws ParserException when the XML is not well formed, or its root has another name
	 */
	public XMLTextBuilder(String xml, String rootName, boolean trim) throws ParserException {
		super(new StringReader(xml));
		_rootName = rootName;
		_trim = trim;
		Parse();
		if (_root == null) {
			throw new ParserException("No root element"); //$NON-NLS-1$
		}
	}

	public XMLText getXMLText() {
		return _root;
	}

	public Object getResultObject() {
		return _root;
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		XMLElement element;
		if (_root == null) {
			_root = new XMLText(qName);
			element = _root;
		} else {
			element = ((XMLElement) _open.peek()).addChild(qName);
		}
		for (int i = 0; i < attributes.getLength(); i++) {
			element.addAttr(attributes.getQName(i), attributes.getValue(i));
		}
		_open.push(element);
	}

	public void endElement(String uri, String localName, String qName) {
		XMLElement element = (XMLElement) _open.pop();
		if (_trim) {
			element.setText(element.getText().trim());
		}
	}

	public void characters(char[] ch, int start, int length) {
		if (!_open.isEmpty()) {
			((XMLElement) _open.peek()).addText(new String(ch, start, length));
		}
	}

	public void endDocument() throws org.xml.sax.SAXException {
		if (_rootName != null && _root != null && !_rootName.equals(_root.getName())) {
			throw new org.xml.sax.SAXException("Root element is " + _root.getName() + ", not " + _rootName); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
