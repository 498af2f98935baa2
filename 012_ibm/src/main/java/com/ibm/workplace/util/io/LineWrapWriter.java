package com.ibm.workplace.util.io;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * The character twin of LineWrapOutputStream: a line longer than
 * maxLineLength is broken with a '\n'. Subclasses choose where to break by
 * overriding flushLine.
 */
public class LineWrapWriter extends FilterWriter
{
    private int _maxLineLength;

    private StringBuffer _line;

    public LineWrapWriter(Writer out, int maxLineLength)
    {
        super(out);
        _maxLineLength = maxLineLength;
        _line = new StringBuffer(maxLineLength);
    }

    public void write(int ch) throws IOException
    {
        switch (ch)
        {
        case '\r':
        case '\n':
            flushLine((char) ch, false);
            break;
        default:
            // With a line already full, the line is flushed before the character is added.
            if (_line.length() >= _maxLineLength)
            {
                flushLine('\n', true);
            }
            _line.append((char) ch);
            break;
        }
    }

    public void write(char[] cbuf, int off, int len) throws IOException
    {
        for (int i = off; i < off + len; i++)
            write(cbuf[i]);
    }

    public void write(String str, int off, int len) throws IOException
    {
        for (int i = off; i < off + len; i++)
            write(str.charAt(i));
    }

    public void flushLine(char lineDelim, boolean overflow) throws IOException
    {
        if (_line.length() > 0)
        {
            out.write(_line.toString());
            _line.setLength(0);
        }
        out.write(lineDelim);
    }

    public void flush() throws IOException
    {
        // The partial line is written without a delimiter.
        if (_line.length() > 0)
        {
            out.write(_line.toString());
            _line.setLength(0);
        }
        super.flush();
    }

    public void close() throws IOException
    {
        flush();
        super.close();
    }

    protected StringBuffer getLine()
    {
        return _line;
    }
}
