package com.selmevio.pluto.cmpnt.codec;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;

/**
 * A pushback reader that also supports mark and reset, through the mark support of the reader
 * beneath it. Reset moves only the reader beneath back to the mark: characters pushed back stay
 * pushed back and are read first (SXMLParser skips the one a failed close tag leaves there).
 * Unreading the end of stream (-1) makes the next read return -1 again.
 */
public class MarkPushbackReader extends PushbackReader
{
    /** Pushed back characters, the last pushed on top; -1 stands for the end of stream. */
    private int[] m_pushback = new int[16];
    private int m_count = 0;

    public MarkPushbackReader(Reader in)
    {
        super(in);
    }

    public int read() throws IOException
    {
        synchronized (lock)
        {
            if (m_count > 0)
            {
                return m_pushback[--m_count];
            }
            return in.read();
        }
    }

    public int read(char[] cbuf, int off, int len) throws IOException
    {
        synchronized (lock)
        {
            if (len == 0)
            {
                return 0;
            }
            int n = 0;
            while (n < len && m_count > 0)
            {
                int c = m_pushback[--m_count];
                if (c < 0)
                {
                    return (n == 0) ? -1 : n;
                }
                cbuf[off + n++] = (char) c;
            }
            if (n < len)
            {
                int r = in.read(cbuf, off + n, len - n);
                if (r < 0)
                {
                    return (n == 0) ? -1 : n;
                }
                n += r;
            }
            return n;
        }
    }

    public void unread(int c) throws IOException
    {
        synchronized (lock)
        {
            if (m_count == m_pushback.length)
            {
                int[] grown = new int[m_count * 2];
                System.arraycopy(m_pushback, 0, grown, 0, m_count);
                m_pushback = grown;
            }
            m_pushback[m_count++] = (c < 0) ? -1 : c;
        }
    }

    public void unread(char[] cbuf, int off, int len) throws IOException
    {
        for (int i = off + len - 1; i >= off; i--)
        {
            unread(cbuf[i]);
        }
    }

    public boolean ready() throws IOException
    {
        synchronized (lock)
        {
            return m_count > 0 || in.ready();
        }
    }

    public long skip(long n) throws IOException
    {
        long skipped = 0;
        while (skipped < n && read() >= 0)
        {
            skipped++;
        }
        return skipped;
    }

    public boolean markSupported()
    {
        return in.markSupported();
    }

    public void mark(int readAheadLimit) throws IOException
    {
        synchronized (lock)
        {
            in.mark(readAheadLimit);
        }
    }

    public void reset() throws IOException
    {
        synchronized (lock)
        {
            in.reset();
        }
    }
}
