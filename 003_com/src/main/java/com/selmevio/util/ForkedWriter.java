/*
 * Copies every character written to it onto two underlying writers, calling writer A first and
 * then writer B for each write, flush and close. Either writer may be null, and then only the
 * other receives output; with both null, every call does nothing. The two references are the only
 * state, and the getters expose them.
 */
package com.selmevio.util;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Logger;

/**
 * Wrapper around two Writers. Output is written to both writers.
 */
public class ForkedWriter extends Writer
{
    private static Logger s_log = WCMLogger.getLogger(ForkedWriter.class);
    
    /**
     * Either target may be null, so every method checks each one before forwarding to it.
     */
    Writer m_writerA;
    Writer m_writerB;
    
    /**
     * Creates a writer that forwards all output to both given writers.
     */
    public ForkedWriter(Writer a, Writer b)
    {
        m_writerA = a;
        m_writerB = b;
    }
    
    /**
     * 
     * @see java.io.Writer#close()
     */
    @Override
    public void close() throws IOException
    {
        // If closing A throws, B is never closed, because the exception leaves the method before
        // B's check.
        if (m_writerA != null)
                m_writerA.close();
        if (m_writerB != null)
            m_writerB.close();
    }

    /**
     * 
     * @see java.io.Writer#flush()
     */
    @Override
    public void flush() throws IOException
    {
        if (m_writerA != null)
            m_writerA.flush();
        if (m_writerB != null)
            m_writerB.flush();
}

    /**
     * 
     * @see java.io.Writer#write(char[], int, int)
     */
    @Override
    public void write(char[] cbuf, int start, int length) throws IOException
    {
        // Writes follow the same order: if A throws an IOException, B never receives this chunk,
        // so the two outputs can end up different.
        if (m_writerA != null)
            m_writerA.write(cbuf, start, length);
        if (m_writerB != null)
            m_writerB.write(cbuf, start, length);
    }

    /**
     * 
     * @see java.io.Writer#write(char[])
     */
    @Override
    public void write(char[] cbuf) throws IOException
    {
        if (m_writerA != null)
            m_writerA.write(cbuf);
        if (m_writerB != null)
            m_writerB.write(cbuf);
    }

    /**
     * 
     * @see java.io.Writer#write(int)
     */
    @Override
    public void write(int c) throws IOException
    {
        // The int goes through unchanged, and each target Writer keeps only its low 16 bits as the
        // char.
        if (m_writerA != null)
            m_writerA.write(c);
        if (m_writerB != null)
            m_writerB.write(c);
    }

    /**
     * 
     * @see java.io.Writer#write(java.lang.String, int, int)
     */
    @Override
    public void write(String str, int start, int length) throws IOException
    {
        if (m_writerA != null)
            m_writerA.write(str, start, length);
        if (m_writerB != null)
            m_writerB.write(str, start, length);
    }

    /**
     * 
     * @see java.io.Writer#write(java.lang.String)
     */
    @Override
    public void write(String str) throws IOException
    {
        if (m_writerA != null)
            m_writerA.write(str);
        if (m_writerB != null)
            m_writerB.write(str);
    }
    
    /**
     * Returns the stored reference, which may be null.
     */
    public Writer getWriterA()
    {
        return m_writerA;
    }
    
    public Writer getWriterB()
    {
        return m_writerB;
    }

}
