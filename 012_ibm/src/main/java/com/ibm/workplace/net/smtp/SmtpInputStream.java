package com.ibm.workplace.net.smtp;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the CRLF-ended lines of an SMTP connection.
 */
public class SmtpInputStream extends FilterInputStream
{
    /**
     * The longest line that RFC 2821 allows, CRLF included.
     */
    public static final int MAX_LINE_LENGTH = 1000;

    public SmtpInputStream(InputStream in)
    {
        super(new BufferedInputStream(in));
    }

    public static byte[] newLineBuffer()
    {
        return new byte[MAX_LINE_LENGTH];
    }

    /**
     * Reads one line into the buffer, without its line end (CRLF, or a bare
     * LF).
     *
     * @return the length of the line
     * @throws EOFException when the connection ends before a line
     * @throws IOException when the line does not fit the buffer
     */
    public int readLine(byte[] buffer) throws IOException
    {
        int len = 0;
        int c;
        while ((c = in.read()) != -1)
        {
            if (c == '\n')
            {
                if (len > 0 && buffer[len - 1] == '\r')
                    len--;
                return len;
            }
            if (len == buffer.length)
                throw new IOException("SMTP line longer than " + buffer.length + " bytes");
            buffer[len++] = (byte) c;
        }
        if (len == 0)
            throw new EOFException("SMTP connection closed");
        return len;
    }
}
