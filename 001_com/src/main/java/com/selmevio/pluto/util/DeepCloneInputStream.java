package com.selmevio.pluto.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * A stream intended to provide the same functionality as a <code>ByteArrayInputStream</code>,
 * with the exception that the byte array being read from can be larger
 * than the number of bytes being read.  This will allow us to avoid cloning
 * the buffer every time we need to call <code>ByteArrayOutputStream.toByteArray()</code>.
 */
public class DeepCloneInputStream extends InputStream {

    // /////////////////////////////////////////////////////
    // //// Members.
    // /////////////////////////////////////////////////////

    /**
     * The actual buffer used to read in streams.
     */
    private final byte[] m_buffer;

    /**
     * The index of the current read into the stream.
     */
    private int m_index;

    /**
     * The index at which the read has been completed.
     */
    private final int m_endIndex;

    // /////////////////////////////////////////////////////
    // //// Construction.
    // /////////////////////////////////////////////////////

    /**
     * This constructor takes the given array and uses it as the buffer in which
     * to access the byte array.
     * @param buffer
     *            The buffer which will back this stream.
     * @param endIndex
     *            The end of data in the given buffer.
     */
    public DeepCloneInputStream(byte[] buffer, int endIndex) {
        // The stream reads the caller's array directly. Bytes at or past endIndex are never read,
        // so the array may be longer than the data.
        super();

        m_buffer = buffer;
        m_index = 0;
        m_endIndex = endIndex;
    }

    // /////////////////////////////////////////////////////
    // //// Operations.
    // /////////////////////////////////////////////////////

    /**
     * Reads the next byte of data from the input stream. The value byte is
     * returned as an <code>int</code> in the range <code>0</code> to
     * <code>255</code>. If no byte is available because the end of the stream
     * has been reached, the value <code>-1</code> is returned.
     * @exception IOException
     *                if an I/O error occurs.
     */
    @Override
    public int read() throws IOException {
        // Masking maps the signed byte to 0..255, keeping -1 free for end of stream.
        if (m_index < m_endIndex)
            return m_buffer[m_index++] & 0xff;
        return -1;
    }

    /**
     * @see java.io.InputStream#available()
     */
    @Override
    public final int available() {
        return m_endIndex - m_index;
    }

    /**
     * @see java.io.InputStream#read(byte[], int, int)
     */
    @Override
    public final int read(byte[] b, int off, int len) {
        // Returns -1 at end even when len is 0. Otherwise it copies at most what remains, e.g. 10
        // remaining and len 64 reads 10.
        int nRead = available();

        if (nRead <= 0)
            return -1;

        if (len > nRead)
            len = nRead;

        System.arraycopy(this.m_buffer, this.m_index, b, off, len);
        m_index += len;

        return len;
    } // read(byte[], int, int)

    /**
     * @see java.io.InputStream#skip(long)
     */
    @Override
    public final long skip(long n) {
        int available = available();

        // Clamps n to the remaining bytes, so the narrowing at the index update cannot overflow.
        // Negative n skips nothing.
        if (n > available)
            n = available;

        if (n <= 0)
            return 0;

        m_index += n;

        return n;
    } // skip(long)
}
