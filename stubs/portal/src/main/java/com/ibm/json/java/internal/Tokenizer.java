/* Stand-in for the internals of the maker's JSON library (no public artifact): a working JSON tokenizer reading a character stream. */
package com.ibm.json.java.internal;

import java.io.IOException;
import java.io.Reader;

/**
 * Splits a character stream into Tokens, keeping one character of lookahead that the constructor
 * reads first, and counts lines and columns for error text. Strings may use double or single
 * quotes, and an unknown escape keeps its character. A number containing '.', 'e' or 'E' becomes a
 * Double; otherwise it becomes an Integer when it fits and a Long beyond that. Any other text must
 * be true, false or null.
 */
public class Tokenizer {
    private final Reader m_reader;
    private int m_char;
    private int m_line = 1;
    private int m_column = 0;

    public Tokenizer(Reader reader) throws IOException {
        m_reader = reader;
        read();
    }

    private void read() throws IOException {
        m_char = m_reader.read();
        if (m_char == '\n') {
            m_line++;
            m_column = 0;
        } else {
            m_column++;
        }
    }

    public Token next() throws IOException {
        while (m_char != -1 && Character.isWhitespace((char) m_char)) {
            read();
        }
        switch (m_char) {
        case -1:
            return Token.TokenEOF;
        case '{':
            read();
            return Token.TokenBraceL;
        case '}':
            read();
            return Token.TokenBraceR;
        case '[':
            read();
            return Token.TokenBrackL;
        case ']':
            read();
            return Token.TokenBrackR;
        case ':':
            read();
            return Token.TokenColon;
        case ',':
            read();
            return Token.TokenComma;
        case '"':
        case '\'':
            return readString();
        default:
        }
        if (m_char == '-' || Character.isDigit((char) m_char)) {
            return readNumber();
        }
        String word = readWord();
        if ("true".equals(word)) {
            return Token.TokenTrue;
        }
        if ("false".equals(word)) {
            return Token.TokenFalse;
        }
        if ("null".equals(word)) {
            return Token.TokenNull;
        }
        throw new IOException("Unexpected text '" + word + "' " + onLineCol());
    }

    private Token readString() throws IOException {
        int quote = m_char;
        StringBuffer buf = new StringBuffer();
        read();
        while (m_char != quote) {
            if (m_char == -1) {
                throw new IOException("Unterminated string " + onLineCol());
            }
            if (m_char == '\\') {
                read();
                switch (m_char) {
                case 'b': buf.append('\b'); break;
                case 'f': buf.append('\f'); break;
                case 'n': buf.append('\n'); break;
                case 'r': buf.append('\r'); break;
                case 't': buf.append('\t'); break;
                case 'u':
                    char[] hex = new char[4];
                    for (int i = 0; i < 4; i++) {
                        read();
                        hex[i] = (char) m_char;
                    }
                    buf.append((char) Integer.parseInt(new String(hex), 16));
                    break;
                default:
                    buf.append((char) m_char);
                }
            } else {
                buf.append((char) m_char);
            }
            read();
        }
        read();
        return new Token(buf.toString(), true);
    }

    private Token readNumber() throws IOException {
        StringBuffer buf = new StringBuffer();
        boolean decimal = false;
        while (m_char != -1 && "+-0123456789.eE".indexOf(m_char) >= 0) {
            decimal |= "eE.".indexOf(m_char) >= 0;
            buf.append((char) m_char);
            read();
        }
        String text = buf.toString();
        try {
            if (decimal) {
                return new Token(Double.valueOf(text));
            }
            long value = Long.parseLong(text);
            return new Token(value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (Number) Integer.valueOf((int) value) : (Number) Long.valueOf(value));
        } catch (NumberFormatException e) {
            throw new IOException("Bad number '" + text + "' " + onLineCol());
        }
    }

    private String readWord() throws IOException {
        StringBuffer buf = new StringBuffer();
        while (m_char != -1 && Character.isLetterOrDigit((char) m_char)) {
            buf.append((char) m_char);
            read();
        }
        if (buf.length() == 0) {
            buf.append((char) m_char);
            read();
        }
        return buf.toString();
    }

    public String onLineCol() {
        return "on line " + m_line + ", column " + m_column;
    }
}
