/*
 * Adds one token of lookahead to the JSON tokenizer: peek reads and caches the next token, and
 * next hands out that cached token before reading further. The JSON source and the string values
 * it creates use one shared instance, so a token peeked by one is seen by the other.
 */
package com.ibm.workplace.wcm.util.bind.event.json;

import com.ibm.json.java.internal.Token;
import com.ibm.json.java.internal.Tokenizer;

import java.io.IOException;
import java.io.Reader;

public class PeekableTokenizer extends Tokenizer {
    private Token m_token;

    public PeekableTokenizer(Reader reader) throws IOException {
        super(reader);
    }

    @Override
    public Token next() throws IOException {
        if (m_token != null) {
            Token rc = m_token;
            m_token = null;
            return rc;
        }
        return super.next();
    }

    public Token peek() throws IOException {
        if (m_token == null) {
            m_token = super.next();
        }
        return m_token;
    }

    /**
     * False at end of input, signalled by TokenEOF or null.
     */
    public boolean hasNext() throws IOException {
        Token token = peek();
        return token != null && token != Token.TokenEOF;
    }

    public String onLineCol() {
        throw new UnsupportedOperationException();
    }
}
