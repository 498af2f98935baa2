/*
 * Reads text lines from a byte stream and accepts LF, CR or CRLF as the terminator, using one byte
 * of pushback to peek past a CR. readLine pulls bytes through read, which returns the pushed-back
 * byte before reading the wrapped stream. Each line goes into a reused char buffer that grows as
 * needed. Bytes become chars by a plain cast, so no charset decoding happens. The main method runs
 * self-checks against sample inputs.
 */
package com.ibm.workplace.util.io;

import com.ibm.workplace.util.Assert;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CRLFInputStream extends FilterInputStream {

    /**
     * Reused across readLine calls and replaced by a larger copy when a line outgrows it; it is
     * never shrunk.
     */
    private char[] _lineBuffer = null;
    private static final int BUFSIZE = 128;
    
    /**
     * Holds one pushed-back byte, or -1 when the slot is empty.
     */
    private int _unreadCh = -1;

    //
    // Constructors
    //

    public CRLFInputStream(InputStream inStream) {
        super(inStream);
    }

    public String readLine() throws IOException {
        if (_lineBuffer == null) {
            // allocate default buffer size
            _lineBuffer = new char[BUFSIZE];
        }

        char[] buf = _lineBuffer;
        
        int ch = -1;
        int room = buf.length;
        int offset = 0;

        while ((ch = read()) != -1) {
            switch (ch) {

            case '\n':
                // end of line
                break;

            case '\r':
                // end of line - maybe followed by '\n'
                // peek at next byte
                int ch2 = in.read();
                // The slot is always empty here because read just consumed it. At end of stream
                // ch2 is -1, and unreading it leaves the slot empty.
                if (ch2 != '\n') {
                    // not a \r\n sequence
                    unread(ch2);
                }
                break;

            default:
                // room counts the free slots, and when it goes negative the buffer grows by
                // BUFSIZE. Example: at the 129th char offset is 128, the new buffer holds 256, and
                // room becomes 127 after reserving the slot about to be written.
                if (--room < 0) {
                    buf = new char[offset + BUFSIZE];
                    room = buf.length - offset - 1;
                    System.arraycopy(_lineBuffer, 0, buf, 0, offset);
                    _lineBuffer = buf;
                }
                buf[offset++] = (char) ch;
                continue;
            }

            // bail
            break;
        }

        // return null for an empty line, but only at eof.
        if (ch == -1 && offset == 0) {
            // Only end of stream with nothing read gives null, so an unterminated last line is
            // still returned and "a\n" yields "a" then null.
            return null;
        }

        // return a string.  note that this does not trim blanks.
        return String.copyValueOf(buf, 0, offset);
    }
    
	/**
	 * Push back one byte. Only knows how to deal with one byte of pushback.
	 */
	protected void unread(int ch) {
		// A second unread without a read in between trips the assertion.
		Assert.it(_unreadCh < 0, "Already pushed back a character");
		_unreadCh = ch;
	}

	public int read() throws IOException {
		if(_unreadCh >= 0) {
			int ch = _unreadCh;
			_unreadCh = -1;
			return ch;
		}
		else
			return in.read();
	}

    public static void main(String[] args) {
        String[] testStr = {"foo\r\nbar",
                            "moo\rgoo",
                            "ach\nchoo",
                            "goo\r\r\rchoo",
                            "me\n\ntoo"};
        
        String[][] resultStr = { {"foo", "bar"},
                                 {"moo", "goo"},
                                 {"ach", "choo"},
                                 {"goo", "", "", "choo"},
                                 {"me", "", "too"} };

        // Each sample's lines must match the expected array. A CR followed by another CR ends an
        // empty line, which is how the fourth case yields two empty strings.
        for (int i = 0; i < testStr.length; i++) {
            try {
                String test = testStr[i];
                ByteArrayInputStream bais = new ByteArrayInputStream(test.getBytes());
                CRLFInputStream is = new CRLFInputStream(bais);
                int lineCount = 0;

                String s;
                while ((s = is.readLine()) != null) {
                    System.out.println(s);
                    Assert.it(s.equals(resultStr[i][lineCount]), "Bad result in CRLFInputStream test");
                    lineCount++;
                }
            }
            catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }
}
