package com.ibm.workplace.util.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * This class implements uuencoding to a stream.
 */
public class UUEncoderStream extends FilterOutputStream {

    private byte[] _buffer;
    private int _bufsize;
    private boolean _bWrotePrefix;
    private int _mode;
    private String _filename;

    /**
     * Written as decimal digits, so the begin line shows "644".
     */
    private static final int DEF_PERM_MODE = 644;
    /**
     * 45 input bytes make 60 encoded characters plus the leading length character.
     */
    private static final int MAX_ENCODED_LINE_LENGTH = 45;

    public UUEncoderStream(OutputStream out) {
        this(out, "filename.txt", DEF_PERM_MODE);
    }

    public UUEncoderStream(OutputStream out, String filename) {
        this(out, filename, DEF_PERM_MODE);
    }

    /** Performs a UUEncode on the input    
     * @param out Underlying output stream
     * @param filename Name of file to include
     * @param mode Permission mode for uuencoded file
     */
    public UUEncoderStream (OutputStream out, String filename, int mode) {
        super(out);

        _filename = filename;
        _mode = mode;
        _bWrotePrefix = false;
        _buffer = new byte[MAX_ENCODED_LINE_LENGTH];
        _bufsize = 0;
    }

    /**
     * Writes any buffered bytes as one line, however short.
     */
    public void flush() throws IOException {
        if (_bufsize > 0) {
            encode();
        }
    }

    /**
     * Writes the bytes in b starting at offset for len bytes to this stream.
     * the bytes are first encoded
     */
    public void write(byte[] buffer, int offset, int length) throws IOException 
    {
        for(int i = offset; i < offset + length; i++) 
        {
            write(buffer[i]);
        }
    }

    public void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    /**
     * Encodes and writes the given byte
     */
    public void write(int b) throws IOException {
        // The prefix is written on the first byte, so setNameMode takes effect only before any
        // data is written.
        if (!_bWrotePrefix) {
            writePrefix();
        }
        // Bytes collect until 45 are buffered, then become one encoded line.
        _buffer[_bufsize++] = (byte)b;
        if (_bufsize == _buffer.length) {
            encode();
        }
    }

    /**
     * Close this output stream. It causes any buffered data to be
     * flushed out.  It also writes out the end marker, close the
     * underlying output stream. These operations need to be done
     * when the stream is closed.
     */
    public void close() throws IOException {
        // The order matters: remaining data first, then the end lines, then closing the underlying
        // stream.
        flush();
        writeSuffix();
        out.close();
    }

    /**
     * Performs the actual encoding of the bytes in the byte array 
     * and writes the result to the output stream
     */
    private void encode() throws IOException {
        // first character = num of bytes on this line + 32 (shift down to 
        // printing characters)
        super.write((_bufsize & 0x3F) + 32); 
        // Each group of three input bytes becomes four 6-bit values, each plus 32. A short final
        // group is padded with 0x01 bytes.
        for (int i=0; i < _bufsize; i+=3) {
        int b1 = _buffer[i];
        int b2 = ((i+1) < _bufsize) ? _buffer[i+1] : 0x01;
        int b3 = ((i+2) < _bufsize) ? _buffer[i+2] : 0x01;

        int out1 = (b1 >>> 2) & 0x3F;
        int out2 = ((b1 << 4) & 0x30)|((b2 >>> 4) & 0x0F);
        int out3 = ((b2 << 2) & 0x3C)|((b3 >>> 6) & 0x03);
        // out4 keeps only the low 6 bits of b3.
        int out4 = (b3) & 0x3F;

        out.write((out1 + 32));
        out.write((out2 + 32));
        out.write((out3 + 32));
        out.write((out4 + 32));
        }
        out.write('\n');
        _bufsize = 0;
    }

    /**
     * Sets the file name and permission mode written in the prefix.
     * @param filename File name to use
     * @param mode Permission mode of the file
     */
    public void setNameMode(String filename, int mode) {
        _filename = filename;
        _mode = mode;
    }

    /**
     * Writes the prefix for the uuencoded stream
     */
    private void writePrefix() throws IOException {
        StringBuffer sb = new StringBuffer();
        sb.append("begin ");
        // The mode is zero-padded to three digits, so 44 becomes "044".
        if (_mode < 100) sb.append("0");
        if (_mode < 10) sb.append("0");
        sb.append(_mode);
        sb.append(" ").append(_filename).append("\n");
        // getBytes uses the platform default charset.
        out.write(sb.toString().getBytes());
        _bWrotePrefix = true;
    }

    /**
     * Writes the suffix for a uuencoded stream
     */
    private void writeSuffix() throws IOException {
        // A line holding only a space encodes zero bytes and comes before "end".
        out.write(" \nend\n".getBytes());
    }
}
