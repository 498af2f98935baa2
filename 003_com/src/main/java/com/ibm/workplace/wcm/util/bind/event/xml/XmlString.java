/*
 * Turns a run of consecutive character events from a StAX XMLEventReader into one string value.
 * The constructor drains those events with peek and next, which leaves the reader on the first
 * non-character event for whoever reads next. asText serves the collected value through a
 * StringReader. asBinary returns an inner stream that starts from the value's ISO-8859-1 bytes
 * and, once they run out, keeps pulling character events from the same shared reader.
 */
package com.ibm.workplace.wcm.util.bind.event.xml;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.StringValue;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

/**
 * A simple string reader for the xml event model
 */
public class XmlString extends StringValue
{
    /**
     * Kept so the inner stream classes can read further character events from the same reader
     * after the constructor has stopped.
     */
    private XMLEventReader m_reader;

    public XmlString(XMLEventReader reader)
        throws XMLStreamException
    {
        // collect all consecutive character events into the string value
        super(getCharacterData(reader), false);
        m_reader = reader;
    }

    static private String getCharacterData(XMLEventReader reader)
        throws XMLStreamException
    {
        StringBuilder sb = new StringBuilder();
        
        while (true)
        {
            // Peeking first and calling next only for character events means the first event of
            // any other kind, such as an end tag, is never consumed here. For example, character
            // events "Tom ", "&" and " Jerry" yield the value "Tom & Jerry".
            XMLEvent event = reader.peek();

            if (! event.isCharacters())
            {
                return sb.toString();
            }
            sb.append(event.asCharacters().getData());
            reader.next();
        }
    }
    
    /** a java.io.Reader for this string */
    @Override
    public Reader asText()
        throws BindException, ParseException
    {
        return new StringReader(getValue());
    }

    /** a java.io.InputStream using the ISO-8859-1 charset */
    @Override
    public InputStream asBinary()
        throws BindException, ParseException
    {
        return new XmlStringInputStream();
    }

    private class XmlStringInputStream
        extends InputStream
    {
        private int m_offset = 0;
        /**
         * Preloaded with the whole collected value, so the first reads serve it before readToken
         * consults m_reader. String.getBytes turns characters outside ISO-8859-1 into the
         * charset's replacement byte.
         */
        private byte[] m_token = getValue().getBytes(StandardCharsets.ISO_8859_1);
        
        @Override
        public int read() throws IOException
        {
            throw new UnsupportedOperationException("implement me!");
        }

        @Override
        public int read(byte[] b) throws IOException
        {
            return read(b, 0, b.length);
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException
        {
            int amt = 0;

            // Keeps copying while the current token has bytes left and fewer than len have been
            // copied. For the value "hello" and len 3, the first call returns 3, the second
            // returns the remaining 2, and the third returns -1.
            while (readToken() && amt < len)
            {
                int bytes = getChunkSize(len); 
                System.arraycopy(m_token, m_offset, b, off, bytes);
                m_offset += bytes;
                amt += bytes;
            }
            // -1 marks end of stream only when nothing was copied and no further character event
            // could be loaded, so a partial chunk is always returned as a count first.
            if ((amt == 0) && (! readToken()))
            {
                amt = -1;
            }
            return amt;
        }

        private boolean readToken()
            throws IOException
        {
            try
            {
                // Refills only when the current token is used up. If the next event is not
                // character data, the token stays exhausted and the method reports false without
                // consuming that event.
                if ((m_token == null) || (m_offset == m_token.length))
                {
                    XMLEvent event = m_reader.peek();
                    
                    if (event.isCharacters())
                    {
                        m_token = event.asCharacters().getData().getBytes("ISO-8859-1");
                        m_offset = 0;
                        m_reader.next();
                    }
                }
                
                return (m_token != null) && m_offset < m_token.length;
            }
            catch (XMLStreamException e)
            {
                // Wrapped so that StAX failures surface through the IOException signature of
                // InputStream.
                throw new IOException(e);
            }
        }

        private int getChunkSize(int max)
        {
            int n = m_token.length - m_offset;
            if (n > max)
            {
                n = max;
            }
            return n;
        }
        
        @Override
        public long skip(long n) throws IOException
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public int available() throws IOException
        {
            // Tries a refill first so that an exhausted token does not hide a waiting character
            // event. The result counts only the current token's bytes and is 0 at end of data.
            readToken();
            return m_token.length - m_offset;
        }

        @Override
        public void close() throws IOException
        {
            // no-op
        }

        @Override
        public void mark(int readlimit)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public void reset() throws IOException
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean markSupported()
        {
            return false;
        }
    }

    /**
     * Character counterpart of XmlStringInputStream. It starts with the collected value as chars,
     * then pulls further character events from m_reader. Here read advances off after each chunk,
     * and readToken tolerates a null peek result.
     */
    private class XmlStringReader
        extends Reader
    {
        private int m_offset = 0;
        private char[] m_token;

        public XmlStringReader()
        {
            m_token = getValue().toCharArray();
        }
        
        @Override
        public int read(char[] cbuf, int off, int len) throws IOException
        {
            int amt = 0;

            while (readToken() && amt < len)
            {
                int bytes = getChunkSize(len); 
                System.arraycopy(m_token, m_offset, cbuf, off, bytes);
                m_offset += bytes;
                off += bytes;
                amt += bytes;
            }
            if ((amt == 0) && (! readToken()))
            {
                amt = -1;
            }
            return amt;
        }

        private boolean readToken()
            throws IOException
        {
            try
            {
                if ((m_token == null) || (m_offset == m_token.length))
                {
                    XMLEvent event = m_reader.peek();
                    
                    if ((event != null) && event.isCharacters())
                    {
                        m_token = event.asCharacters().getData().toCharArray();
                        m_offset = 0;
                        m_reader.next();
                    }
                }
                
                return (m_token != null) && m_offset < m_token.length;
            }
            catch (XMLStreamException e)
            {
                throw new IOException(e);
            }
        }

        private int getChunkSize(int max)
        {
            int n = m_token.length - m_offset;
            if (n > max)
            {
                n = max;
            }
            return n;
        }
        
        @Override
        public void close() throws IOException
        {
            // no-op
        }
    }
}
