/*
 * Decodes lazily: read() calls decodeGroup, which pulls up to four alphabet characters from the
 * wrapped stream and puts up to three bytes into _decoded; read() hands these out one at a time
 * until _pos reaches _available. The bulk read and skip both loop over read(), so every path
 * shares that one buffer.
 */
package com.ibm.workplace.util.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes Base64 (RFC 2045) read from the underlying stream. Characters
 * outside the Base64 alphabet, such as line breaks, are skipped; '=' ends the
 * data.
 */
public class Base64InputStream extends FilterInputStream
{
    /**
     * Maps each byte value to its six-bit value in Base64OutputStream's alphabet, or to -1 for a
     * character that decodeGroup skips.
     */
    private static final int[] DECODE = new int[256];

    static
    {
        for (int i = 0; i < DECODE.length; i++)
            DECODE[i] = -1;
        for (int i = 0; i < Base64OutputStream.ALPHABET.length; i++)
            DECODE[Base64OutputStream.ALPHABET[i]] = i;
    }

    private int[] _decoded = new int[3];
    private int _available = 0;
    private int _pos = 0;
    private boolean _eof = false;

    public Base64InputStream(InputStream in)
    {
        super(in);
    }

    public int read() throws IOException
    {
        if (_pos == _available)
        {
            // Once _eof is set, no further group is read, so anything after '=' is never decoded.
            if (_eof || !decodeGroup())
                return -1;
        }
        return _decoded[_pos++];
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
        int n = 0;
        while (n < len)
        {
            int c = read();
            // Returns the bytes gathered before the end of the data, or -1 only when none were
            // gathered.
            if (c == -1)
                return (n == 0) ? -1 : n;
            b[off + n++] = (byte) c;
        }
        return n;
    }

    public long skip(long n) throws IOException
    {
        long skipped = 0;
        while (skipped < n && read() != -1)
            skipped++;
        return skipped;
    }

    public int available() throws IOException
    {
        return _available - _pos;
    }

    public boolean markSupported()
    {
        return false;
    }

    private boolean decodeGroup() throws IOException
    {
        int[] sextets = new int[4];
        int n = 0;
        while (n < 4)
        {
            int c = in.read();
            if (c == -1 || c == '=')
            {
                _eof = true;
                break;
            }
            int v = DECODE[c & 0xff];
            if (v >= 0)
                sextets[n++] = v;
        }
        _pos = 0;
        _available = 0;
        // Two characters give one byte, three give two and four give three; a lone leftover
        // character gives none, so decodeGroup returns false.
        if (n >= 2)
            _decoded[_available++] = ((sextets[0] << 2) | (sextets[1] >> 4)) & 0xff;
        if (n >= 3)
            _decoded[_available++] = ((sextets[1] << 4) | (sextets[2] >> 2)) & 0xff;
        if (n == 4)
            _decoded[_available++] = ((sextets[2] << 6) | sextets[3]) & 0xff;
        return _available > 0;
    }
}
