/*
 * Wraps a JSON string token as a StringValue whose text can be read lazily as characters or UTF-8
 * bytes. It must be built while its string token is the tokenizer's peeked token, since the
 * initial text comes from peek(). The reader and stream it hands out share that tokenizer: when
 * the current text is used up, they peek again and, if the next token is also a string, consume it
 * and carry on with its contents, so adjacent string tokens read as one value. Each call to asText
 * or asBinary starts a new reader at the initial text.
 */
package com.ibm.workplace.wcm.util.bind.event.json;

import com.ibm.json.java.internal.Token;
import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.StringValue;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;

public class JsonString extends StringValue {
    private PeekableTokenizer m_tokenizer;

    public JsonString(PeekableTokenizer tokenizer) throws IOException {
        super(tokenizer.peek().getString(), false);
        this.m_tokenizer = tokenizer;
    }

    @Override
    public Reader asText() throws BindException, ParseException {
        return new JsonStringReader();
    }

    @Override
    public InputStream asBinary() throws BindException, ParseException {
        return new JsonStringInputStream();
    }

    private class JsonStringReader extends Reader {
        private int m_offset = 0;
        private char[] m_token;

        public JsonStringReader() {
            m_token = getValue().toCharArray();
        }

        @Override
        public int read(char[] cbuf, int off, int len) throws IOException {
            int rc = 0;

            while (readToken()) {
                if (rc < len) {
                    int count = getChunkSize(len - rc);
                    System.arraycopy(m_token, m_offset, cbuf, off + rc, count);
                    m_offset += count;
                    rc += count;
                } else {
                    break;
                }
            }

            // EOF
            if (rc == 0 && !readToken()) {
                rc = -1;
            }

            return rc;
        }

        /**
         * Pulls a new chunk only once the current one is used up, and only if the next token is a
         * string; any other token stays unconsumed for the event source. Returns whether unread
         * characters remain.
         */
        private boolean readToken() throws IOException {
            // advance
            if (m_token == null || m_offset == m_token.length) {
                Token token = m_tokenizer.peek();
                if (token.isString()) {
                    m_token = token.getString().toCharArray();
                    m_offset = 0;
                    m_tokenizer.next();
                }
            }
            return (m_token != null && m_offset < m_token.length);
        }

        /**
         * Limits the copy to what is left in the current chunk.
         */
        private int getChunkSize(int len) {
            int count = m_token.length - m_offset;
            if (count > len) {
                count = len;
            }
            return count;
        }

        @Override
        public void close() throws IOException {
        }
    }

    private class JsonStringInputStream extends InputStream {
        private int m_offset = 0;
        private byte[] m_token;

        /**
         * A null value leaves m_token null, so the first readToken pulls from the tokenizer at
         * once.
         */
        public JsonStringInputStream() {
            String value = getValue();
            if (value != null) {
                m_token = value.getBytes(StandardCharsets.UTF_8);
            }
        }

        @Override
        public int read() throws IOException {
            throw new UnsupportedOperationException("implement me!");
        }

        @Override
        public int read(byte[] b) throws IOException {
            return read(b, 0, b.length);
        }

        /**
         * Same chunking as the character reader but over UTF-8 bytes, so a multi-byte character
         * may be split across calls.
         */
        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int rc = 0;

            while (readToken()) {
                if (rc < len) {
                    int count = getChunkSize(len - rc);
                    System.arraycopy(m_token, m_offset, b, off + rc, count);
                    m_offset += count;
                    rc += count;
                } else {
                    break;
                }
            }

            // EOF
            if (rc == 0 && !readToken()) {
                rc = -1;
            }

            return rc;
        }

        private boolean readToken() throws IOException {
            // advance
            if (m_token == null || m_offset == m_token.length) {
                Token token = m_tokenizer.peek();
                if (token.isString()) {
                    m_token = token.getString().getBytes("UTF-8");
                    m_offset = 0;
                    m_tokenizer.next();
                }
            }
            return (m_token != null && m_offset < m_token.length);
        }

        private int getChunkSize(int len) {
            int count = m_token.length - m_offset;
            if (count > len) {
                count = len;
            }
            return count;
        }

        @Override
        public long skip(long n) throws IOException {
            throw new UnsupportedOperationException();
        }

        /**
         * Counts only the bytes left in the current chunk, after pulling the next chunk if this
         * one is used up.
         */
        @Override
        public int available() throws IOException {
            readToken();
            return m_token.length - m_offset;
        }

        @Override
        public void close() throws IOException {
        }

        @Override
        public void mark(int readlimit) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void reset() throws IOException {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean markSupported() {
            return false;
        }
    }
}
