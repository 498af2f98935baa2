package com.ibm.workplace.notes.ipc.xml.util;

/**
 * A whole IPC message: its root element (<code>request</code> or <code>response</code>), whose
 * toString is the message to send.
 */
public class XMLText extends XMLElement {

	public XMLText(String rootName) {
		super(rootName);
	}
}
