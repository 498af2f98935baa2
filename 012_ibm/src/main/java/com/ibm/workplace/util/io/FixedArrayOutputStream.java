/*
 * Writes into a caller-supplied fixed array. When the array fills, the bytes that did not fit go
 * into an overflow array and OverflowException is thrown. count reports how many bytes landed in
 * the array, and getOverflow returns the spill from the latest overflowing write.
 */
package com.ibm.workplace.util.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A quick and dirty ByteArrayOutputStream implementation that's useful
 * in buffer reuse.
 */
public class FixedArrayOutputStream extends OutputStream {
    
    private byte[]  _bytes;
    private int     _count;
    private final int _len;
    private byte[]  _overflow;

    public FixedArrayOutputStream(byte[] ba) {
        _bytes = ba;
        _count = 0;
        _len = _bytes.length;
        _overflow = null;
    }

    public int count() {
        return _count;
    }
    
    public byte[] getOverflow() {
        return _overflow;
    }
    
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }
    public void write(byte[] b, int off, int len) throws IOException {
        int copyLen = len;
        int overLen = 0;
        // Because the test is >=, a write that exactly fills the array takes this branch with
        // overLen 0 and throws nothing. Example: with a length of 10 and a count of 7, writing 5
        // bytes copies 3 and puts 2 in overflow.
        if (_count+copyLen >= _len) {
            copyLen = _len - _count;
            overLen = len - copyLen;
        }
        if (copyLen > 0) {
            System.arraycopy(b, off, _bytes, _count, copyLen);
            _count += copyLen;
        }
        if (overLen > 0) {
            byte[] ovf = new byte[overLen];
            System.arraycopy(b, off+copyLen, ovf, 0, overLen);
            // Replaces any earlier overflow rather than appending to it.
            _overflow = ovf;
            throw new OverflowException();
        }
    }
    public void write(int b) throws IOException {
        if(_count >= _len) {
            _overflow = new byte[] {(byte)b};
            throw new OverflowException();
        }
        _bytes[_count] = (byte)b;
        _count++;
    }
    
    public static class OverflowException extends IOException {
        /**
         * The constructor is private, so only this class raises the exception and callers catch it
         * by type.
         */
        private OverflowException() {}
    }
}
