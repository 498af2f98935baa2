/* Stand-in for the internals of the maker's JSON library (no public artifact): a working JSON token. */
package com.ibm.json.java.internal;

/**
 * One JSON token. Punctuation and literals are shared constants compared by identity, while
 * strings and numbers are new instances that carry their value. toString quotes strings for error
 * messages.
 */
public class Token {
    public static final Token TokenEOF = new Token("EOF");
    public static final Token TokenBraceL = new Token("{");
    public static final Token TokenBraceR = new Token("}");
    public static final Token TokenBrackL = new Token("[");
    public static final Token TokenBrackR = new Token("]");
    public static final Token TokenColon = new Token(":");
    public static final Token TokenComma = new Token(",");
    public static final Token TokenTrue = new Token("true");
    public static final Token TokenFalse = new Token("false");
    public static final Token TokenNull = new Token("null");

    private final String m_text;
    private final String m_string;
    private final Number m_number;

    private Token(String text) {
        m_text = text;
        m_string = null;
        m_number = null;
    }

    public Token(String string, boolean quoted) {
        m_text = string;
        m_string = string;
        m_number = null;
    }

    public Token(Number number) {
        m_text = String.valueOf(number);
        m_string = null;
        m_number = number;
    }

    public boolean isString() {
        return m_string != null;
    }

    public String getString() {
        return m_string;
    }

    public boolean isNumber() {
        return m_number != null;
    }

    public Number getNumber() {
        return m_number;
    }

    public String toString() {
        return isString() ? "\"" + m_text + "\"" : m_text;
    }
}
