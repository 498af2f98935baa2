package com.selmevio.pluto.util;

import java.io.OutputStream;

/**
 * A stream intended to provide the same functionality as a <code>ByteArrayOutputStream</code>,
 * with the exception that the size of the actual byte array is not chopped down to fit
 * exactly the size of actual data.  This will allow us to avoid cloning
 * the buffer every time we need to call <code>ByteArrayOutputStream.toByteArray()</code>.
 */
public class DeepCloneOutputStream extends OutputStream {

    // /////////////////////////////////////////////////////
    // //// Members.
    // /////////////////////////////////////////////////////

    /**
     * The actual buffer used to write out streams.
     */
    byte[] m_buffer;

    /**
     * The index of the current write into the stream.
     */
    int m_currentIndex;

    // /////////////////////////////////////////////////////
    // //// Construction.
    // /////////////////////////////////////////////////////

    /**
     * Constructor.
     * Create a stream with a default buffer size of 32K.
     */
    public DeepCloneOutputStream() {
        this(32768);
    }

    /**
     * Constructor.
     * @param size
     *            Number of bytes to allocate initially.
     */
    public DeepCloneOutputStream(int size) {
        super();

        // A non-positive size falls back to the 32768-byte default.
        if (size <= 0)
            size = 32768;

        m_buffer = new byte[size];
    }

    // /////////////////////////////////////////////////////
    // //// Operations.
    // /////////////////////////////////////////////////////

    /**
     * Return the size of the stream.
     * @return int
     */
    public int getSize() {
        return m_currentIndex;
    }

    /**
     * Return the buffer that hold the written data.
     * @return byte[]
     */
    public byte[] getByteArray() {
        // Returns the internal array itself, usually longer than the data. getSize() gives the
        // valid length. Later writes or reset change what the holder of this array sees.
        return m_buffer;
    }

    /**
     * @see java.io.OutputStream#write(byte[])
     */
    @Override
    public final void write(byte[] b) {
        // A null array is ignored rather than throwing.
        if (b == null)
            return;

        ensureCacpacity(m_currentIndex + b.length);
        System.arraycopy(b, 0, m_buffer, m_currentIndex, b.length);

        m_currentIndex += b.length;
    }

    /**
     * @see java.io.OutputStream#write(byte[], int, int)
     */
    @Override
    public final void write(byte[] b, int off, int len) {
        if (b == null)
            return;

        ensureCacpacity(m_currentIndex + len);
        System.arraycopy(b, off, m_buffer, m_currentIndex, len);

        m_currentIndex += len;
    }

    /**
     * @see java.io.OutputStream#write(int)
     */
    @Override
    public final void write(int b) {
        ensureCacpacity(m_currentIndex + 1);
        m_buffer[m_currentIndex++] = (byte)b;
    }

    /**
     * Reset the stream.
     */
    public void reset() {
        // Keeps the buffer and only rewinds the write position.
        m_currentIndex = 0;
    }

    /**
     * Make sure the buffer is big enough for a write.
     * @param minCapacity
     *            The min capacity to ensure.
     */
    private void ensureCacpacity(int minCapacity) {
        if (m_buffer.length < minCapacity) {
            // Grow the buffer to at least double its capacity.
            byte[] oldBuffer = m_buffer;

            // Grows to the larger of double the length or length plus minCapacity. Example: 32768
            // bytes needing 40000 becomes max(65536, 72768) = 72768. Only the bytes written so far
            // are copied.
            m_buffer = new byte[Math.max(m_buffer.length * 2, m_buffer.length + minCapacity)];
            System.arraycopy(oldBuffer, 0, m_buffer, 0, m_currentIndex);
        }
    }
}
