package com.ibm.workplace.util.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Tracks the number of bytes written to the given output stream.
 */
public final class MeteredOutputStream extends FilterOutputStream {
	

    public MeteredOutputStream(OutputStream os) {
        super(os);
        _bytes = 0;
    }

    public void write(byte[] b) throws IOException {
        // FilterOutputStream passes write(byte[]) to write(b, off, len), and that to write(int)
        // for each byte. Only the outermost call adds to the count, so each byte counts once.
        if (_depth==0) _bytes += b.length;
        _depth++;
        super.write(b);
        _depth--;
    }

    public void write(byte[] b, int off, int len) throws IOException {
        if (_depth==0) _bytes += len;
        _depth++;
        super.write(b, off, len);
        _depth--;
    }

    public void write(int b) throws IOException {
        if (_depth==0) _bytes++;
        _depth++;
        super.write(b);
        _depth--;
    }

    public int getBytesWritten() {
        return _bytes;
    }

    private int _bytes;
    // Nesting level of write calls, so that only the outermost call is counted.
   private int _depth=0;
}
