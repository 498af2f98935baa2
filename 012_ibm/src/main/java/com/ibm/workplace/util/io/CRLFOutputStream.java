/*
 * Tracks the previous byte in _last so that a CR followed by LF emits a single CRLF, even when the
 * two bytes arrive in separate write calls. A lone CR or a lone LF each becomes CRLF, and the
 * array form copies the runs between line breaks in bulk.
 */
package com.ibm.workplace.util.io;

import com.ibm.workplace.util.Ascii;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Normalizes line endings (CR, LF and CRLF) to CRLF.
 */
public final class CRLFOutputStream extends FilterOutputStream {

    /**
     * Starts at -1, so an LF at the very start is always expanded.
     */
    private int _last = -1;
    
    public CRLFOutputStream(OutputStream out) {
        super(out);
	}

	public void write(int ch) throws IOException {
	    if(ch == '\r') {
	        out.write(Ascii.CRLF);
	    }
	    else if(ch == '\n') {
	        if (_last != '\r') {
	            out.write(Ascii.CRLF);
	        }
	    }
	    else {
	        out.write(ch);
	    }
	    _last = ch;
	}

	public void write(byte[] b) throws IOException {
	    write(b, 0, b.length);
	}

	public void write(byte[] b, int off, int len) throws IOException {
	    int start = off;
	    // len becomes the exclusive end index. Example: off 2 and len 3 give an end of 5.
	    len += off;
	    for(int i=off; i<len; i++) {
	        // no support for \r\r or \n\n tokens
	        switch (b[i]) {
            case '\n':
                // unless it's following \r, change to \r\n
                if (_last != '\r') {
                    out.write(b, start, i - start);
                    out.write(Ascii.CRLF, 0, 2);
                }
                // The LF of a CR LF pair was already emitted as part of the CRLF, so it is
                // dropped, but start still moves past it.
                start = i + 1;
                break;
            case '\r':
                out.write(b, start, i - start);
                out.write(Ascii.CRLF, 0, 2);
                start = i + 1;
	        }
            _last = b[i];
	    }
	    // Writes the tail after the last line break.
	    if((len - start) > 0) {
	        out.write(b, start, len-start);
	    }
	}

	public void write(String text) throws IOException {
		// Encodes with the platform default charset before normalizing.
		byte[] bytes = text.getBytes();
		write(bytes, 0, bytes.length);
	}

	// Forces output of a CRLF.

	public void writeln() throws IOException {
		// Writes directly to the wrapped stream, so _last is not updated.
		out.write(Ascii.CRLF);
	}
}
