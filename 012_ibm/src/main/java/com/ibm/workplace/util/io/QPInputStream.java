package com.ibm.workplace.util.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * A class for decoding a Quoted-Printable data send through the InputStream.
 * See RFC 2045, Section 6.7.
 */
public class QPInputStream extends FilterInputStream {

	/**
	 * Constructs an InputStream from the InputStream specified so that any bytes read from this stream are decoded from
	 * Quoted-Printable.
	 * 
	 * @param is InputStream I/O
	 */
	public QPInputStream(InputStream is) {
		// Two bytes of pushback are needed because an invalid "=XX" pushes both of its bytes back.
		super(new PushbackInputStream(is, 2));
	}

	/**
	 * Reads the next decoded byte from this input stream.
	 * 
	 * @return the next decoded byte in the stream, or -1 if the end of the stream has been reached.
	 * @exception IOException If an i/o error occurs.
	 * @see java.io.PushbackInputStream#unread
	 */
	public int read() throws IOException {

		// Spaces still owed from a run counted earlier are returned before anything more is read.
		if (_spaceCount > 0) {
			_spaceCount--;
			return ' ';
		}

		int ch = in.read();

		// A run of spaces is counted. The first space is returned now and the rest come from
		// _spaceCount. Spaces right before CR, LF or end of stream are dropped. For "a   b" the
		// three spaces come out one per read.
		if (ch == (byte) ' ') {
			while ((ch = in.read()) == (byte) ' ') {
				_spaceCount++;
			}
			if ((ch == (byte) '\n') || (ch == (byte) '\r') || (ch == -1)) {
				_spaceCount = 0;
			} else {
				((PushbackInputStream) in).unread(ch);
				ch = ' ';
			}
		} else if (ch == (byte) '=') {
			ch = in.read();
			// A soft line break, "=" followed by LF or CRLF, produces nothing; decoding carries on
			// with the next byte.
			if (ch == (byte) '\n') {
				ch = read();
			} else if (ch == (byte) '\r') {
				int lf = in.read();
				if (lf != (byte) '\n') {
					((PushbackInputStream) in).unread(lf);
				}
				ch = read();
			} else if (ch == -1) {
				// A lone "=" at end of stream is dropped.
				return ch;

			} else {
				_buffer[0] = (byte) ch;
				_buffer[1] = (byte) in.read();
				try {
					ch = Integer.parseInt(new String(_buffer, 0, 2), 16);
				} catch (NumberFormatException nfe) {
					// This should only happen with badly-encoded data.
					// We'll just ignore the error and push the bytes back
					// on the stream, returning the equal sign.
					((PushbackInputStream) in).unread(_buffer);
					ch = '=';
				}
			}
		}
		return ch;
	}

	/**
	 * Reads bytes from this byte-input stream into the specified byte array, starting at the given offset.
	 * 
	 * @return the number of bytes read, or -1 if the end of the stream has been reached.
	 * @exception java.io.IOException If an I/O error occurs.
	 * @param len int The length of the byte buffer.
	 * @param off int The offset within the byte buffer.
	 * @param bytes byte[] A buffer for storing requested bytes.
	 */
	public int read(byte[] bytes, int off, int len) throws IOException {
		try {
			int pos = 0;
			for (; pos < len; pos++) {
				int ch = read();
				if (ch == -1) {
					return (pos == 0) ? -1 : pos;
				}
				bytes[off + pos] = (byte) ch;
			}
			return pos;
		} catch (IOException ioe) {
			// An I/O error is passed on to the caller.
			throw ioe;
		}
	}

	/**
	 * Returns whether or not mark/reset is supported
	 * 
	 * @return false, as mark/reset is not supported in this class
	 */
	public boolean markSupported() {
		return false;
	}

	/**
	 * Returns an estimate of the number of bytes that can be read (or skipped over) from the underlying input stream
	 * without blocking.
	 * 
	 * @exception java.io.IOException If an i/o error occurs.
	 */
	public int available() throws IOException {
		return in.available();
	}

	/**
	 * Returns the buffer used internally. This method is provided so that a QInputStream can decode 'Q' encoding for
	 * RFC 2047.
	 */

	protected byte[] getBuffer() {
		return _buffer;
	}

	private byte[] _buffer = new byte[2];

	private int _spaceCount = 0;
}
