/*
 * Decodes RFC 2047 'Q' text one byte at a time, reusing the parent's two-byte buffer. The parent's
 * array read calls this read, so array reads are decoded too.
 */
package com.ibm.workplace.util.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the 'Q' encoding, where '_' stands for a space.
 */
public class QInputStream extends QPInputStream {

	public QInputStream(InputStream is) {
		super(is);
	}

	public int read() throws IOException {
		int ch = in.read();
		if (ch == (byte) '_') {
			return ' ';
		}
		if (ch == (byte) '=') {
			byte[] buffer = getBuffer();
			buffer[0] = (byte) in.read();
			buffer[1] = (byte) in.read();
			try {
				// The two bytes after '=' are parsed as hex, so "3D" gives 61. Non-hex bytes,
				// including end of stream read as 0xFF, end up in the catch.
				return Integer.parseInt(new String(buffer, 0, 2), 16);
			} catch (NumberFormatException nfe) {
				throw new IOException("Quoted-Printable encoding error: " + nfe.getMessage());
			}
		}
		return ch;
	}
}
