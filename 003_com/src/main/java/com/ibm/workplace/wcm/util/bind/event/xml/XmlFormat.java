/*
 * Formats bind values as XML text through a StAX writer. Strings and text go in as escaped
 * characters or CDATA sections, and binary streams go in as ISO-8859-1 characters. Numbers,
 * booleans, dates, locales and null are written as the strings their format methods build. Every
 * write method turns an XMLStreamException into an IOException, so callers see one failure type.
 * Streamed text and binary input are read through 2048-element buffers that are created on first
 * use and then kept for the life of the instance.
 */
package com.ibm.workplace.wcm.util.bind.event.xml;

import com.ibm.workplace.wcm.util.InternetDateFormat;
import com.ibm.workplace.wcm.util.bind.event.format.AbstractValueFormat;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class XmlFormat extends AbstractValueFormat
{
    private XMLStreamWriter m_writer;
    private char[] m_charBuffer;
    private byte[] m_byteBuffer;

    public XmlFormat(XMLStreamWriter writer)
    {
        m_writer = writer;
    }

    public void writeString(String value, boolean cdata)
    throws IOException
    {
        try
        {
            // A null value is written as empty text even when cdata is requested, since writeCData
            // calls indexOf on its argument.
            if (cdata && value != null)
            {
                writeCData(value);
            }
            else
            {
                m_writer.writeCharacters(value == null ? "" : value);
            }
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }

    public void writeText(Reader reader)
    throws IOException
    {
        try
        {
            char[] buffer = getCharBuffer();

            // read starts at 0 so the loop runs at least once; it stops only when the reader
            // returns -1, and a zero-length read just loops again.
            int read = 0;
            while (read > -1)
            {
                read = reader.read(buffer);
                if (read > 0)
                {
                    // Each chunk gets its own CDATA section or sections, so long text becomes
                    // several adjacent sections that a parser reads back as one run of text.
                    writeCData(new String(buffer, 0, read));
                }
            }
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }

    /**
     * A CDATA section ends at the first "]]>", so text holding one is split after its "]]" and
     * the ">" starts the next section.
     */
    private void writeCData(String value)
    throws XMLStreamException
    {
        int end;
        // Example: for "a]]>b" end is 1, so "a]]" goes into one section and ">b" is left for the
        // next; the loop repeats for each further "]]>".
        while ((end = value.indexOf("]]>")) > -1)
        {
            m_writer.writeCData(value.substring(0, end + 2));
            value = value.substring(end + 2);
        }
        // The remainder, even when empty, always gets a final section.
        m_writer.writeCData(value);
    }

    public void writeBinary(InputStream stream)
    throws IOException
    {
        try
        {
            byte[] buffer = getByteBuffer();

            int read = 0;
            // Same loop shape as writeText: it ends only on -1 from the stream.
            while (read > -1)
            {
                read = stream.read(buffer);
                if (read > 0)
                {
                    // Each chunk of up to 2048 bytes is turned into a String with ISO-8859-1, one
                    // char a byte, as XmlString.asBinary reads it back, and written as escaped text.
                    m_writer.writeCharacters(new String(buffer, 0, read, StandardCharsets.ISO_8859_1));
                }
            }
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }

    public void writeInteger(Integer integer)
    throws IOException
    {
        try
        {
            // As in the other typed writers, the text comes from the inherited formatInteger, so
            // its string form is decided there and not here.
            m_writer.writeCharacters(formatInteger(integer));
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }

    public void writeLong(Long value)
    throws IOException
    {
        try
        {
            m_writer.writeCharacters(formatLong(value));
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }

    public void writeFloat(Float value)
    throws IOException
    {
        try
        {
            m_writer.writeCharacters(formatFloat(value));
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }

    public void writeDouble(Double value)
    throws IOException
    {
        try
        {
            m_writer.writeCharacters(formatDouble(value));
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }

    public void writeBoolean(Boolean value)
    throws IOException
    {
        try
        {
            m_writer.writeCharacters(formatBoolean(value));
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }

    public void writeDate(Date date)
    throws IOException
    {
        try
        {
            // formatDate here is the override below, so dates are written with the get3339Instance
            // formatter.
            m_writer.writeCharacters(formatDate(date));
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }

    public Date parseDate(String date)
    throws ParseException
    {
        // Text the get3339Instance formatter cannot read is reported as a ParseException.
        return InternetDateFormat.get3339Instance().parse(date);
    }

    public String formatDate(Date date)
    {
        return InternetDateFormat.get3339Instance().format(date);
    }

    public void writeLocale(Locale locale)
    throws IOException
    {
        try
        {
            m_writer.writeCharacters(formatLocale(locale));
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }

    public void writeNull()
    throws IOException
    {
        try
        {
            // Null is written as the four characters "null", as formatNull below returns.
            m_writer.writeCharacters(formatNull());
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }

    public String formatNull()
    {
        return "null";
    }

    public char[] getCharBuffer()
    {
        // Allocated once and then reused by every writeText call on this instance; getByteBuffer
        // does the same for writeBinary.
        if (m_charBuffer == null)
        {
            m_charBuffer = new char[2048];
        }

        return m_charBuffer;
    }

    public byte[] getByteBuffer()
    {
        if (m_byteBuffer == null)
        {
            m_byteBuffer = new byte[2048];
        }

        return m_byteBuffer;
    }
}
