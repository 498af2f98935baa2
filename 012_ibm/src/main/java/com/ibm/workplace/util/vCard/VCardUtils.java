package com.ibm.workplace.util.vCard;

import java.util.Vector;

/**
 * Text value helpers of vCard 3.0 (RFC 2426): backslash escapes and
 * separated components.
 */
public class VCardUtils {

	private VCardUtils() { }

	/**
	 * Resolves the escapes of a text value: "\n" or "\N" gives a line break, and
	 * "\,", "\;" and "\\" the character itself.
	 */
	public static String decodeString(String value) {
		if (value == null || value.indexOf('\\') < 0)
			return value;
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\' && i + 1 < value.length()) {
				char next = value.charAt(++i);
				sb.append((next == 'n' || next == 'N') ? '\n' : next);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Splits a value at each separator that is not escaped; empty components
	 * are kept, so "Doe;John;;;" gives five tokens. Each token is decoded.
	 */
	public static Vector getTokens(String value, char separator) {
		Vector tokens = new Vector();
		int start = 0;
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\') {
				i++;
			} else if (c == separator) {
				tokens.add(decodeString(value.substring(start, i)));
				start = i + 1;
			}
		}
		tokens.add(decodeString(value.substring(start)));
		return tokens;
	}
}
