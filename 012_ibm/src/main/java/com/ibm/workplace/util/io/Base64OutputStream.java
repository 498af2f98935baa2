/*
 * Collects written bytes in _group and encodes every third one into four characters through
 * encodeGroup, which also starts new lines and resets _count; flush and close encode the one or
 * two bytes left over.
 */
package com.ibm.workplace.util.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes the bytes written to it in Base64 (RFC 2045), with a CRLF after
 * each maxLineLength characters of output. flush() and close() write out the
 * last partial group with its '=' padding, which ends the encoded data.
 */
public class Base64OutputStream extends FilterOutputStream
{
    public static final int DEF_LINE_LENGTH = 76;

    static final byte[] ALPHABET =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    private int _maxLineLength;
    private int _lineLength = 0;
    private int[] _group = new int[3];
    private int _count = 0;

    public Base64OutputStream(OutputStream out)
    {
        this(out, DEF_LINE_LENGTH);
    }

    public Base64OutputStream(OutputStream out, int maxLineLength)
    {
        super(out);
        _maxLineLength = maxLineLength;
    }

    public void write(int b) throws IOException
    {
        // Only the low eight bits are kept, so negative byte values passed by write(byte[]) become
        // 0 to 255.
        _group[_count++] = b & 0xff;
        if (_count == 3)
            encodeGroup();
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
        for (int i = off; i < off + len; i++)
            write(b[i]);
    }

    public void flush() throws IOException
    {
        if (_count > 0)
            encodeGroup();
        out.flush();
    }

    public void close() throws IOException
    {
        flush();
        out.close();
    }

    private void encodeGroup() throws IOException
    {
        // A group is never split across lines: with the default of 76, a break comes after 19
        // groups, because 76 + 4 exceeds the limit.
        if (_lineLength + 4 > _maxLineLength)
        {
            out.write('\r');
            out.write('\n');
            _lineLength = 0;
        }
        int b0 = _group[0];
        int b1 = (_count > 1) ? _group[1] : 0;
        int b2 = (_count > 2) ? _group[2] : 0;
        out.write(ALPHABET[b0 >> 2]);
        out.write(ALPHABET[((b0 & 0x03) << 4) | (b1 >> 4)]);
        // A group holding one byte, e.g. 0x4D, gives two characters and "=="; a group of two bytes
        // gives three characters and one "=".
        out.write((_count > 1) ? ALPHABET[((b1 & 0x0f) << 2) | (b2 >> 6)] : '=');
        out.write((_count > 2) ? ALPHABET[b2 & 0x3f] : '=');
        _lineLength += 4;
        _count = 0;
    }
}
