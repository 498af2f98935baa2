package com.ibm.workplace.notes.ipc.xml.util;

/**
 * XML helpers for building IPC messages and registry contributions by hand.
 */
public class Util {

	private Util() {
	}

	/**
	 * Escapes the markup characters of a text. With <code>attribute</code> set, the quotes are
	 * escaped too, so the text fits in an attribute value. Null gives null.
	 */
	public static String XMLEscape(String text, boolean attribute) {
		if (text == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(text.length() + 8);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '&') {
				sb.append("&amp;"); //$NON-NLS-1$
			} else if (c == '<') {
				sb.append("&lt;"); //$NON-NLS-1$
			} else if (c == '>') {
				sb.append("&gt;"); //$NON-NLS-1$
			} else if (attribute && c == '"') {
				sb.append("&quot;"); //$NON-NLS-1$
			} else if (attribute && c == '\'') {
				sb.append("&apos;"); //$NON-NLS-1$
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
