/* Stand-in for the internals of the maker's JSON library (no public artifact): a working JSON writer. */
package com.ibm.json.java.internal;

import java.io.IOException;
import java.io.Writer;

public class Serializer {
    private final Writer m_writer;

    public Serializer(Writer writer) {
        m_writer = writer;
    }

    public Serializer writeRawString(String text) throws IOException {
        m_writer.write(text);
        return this;
    }

    public Serializer writeNull() throws IOException {
        return writeRawString("null");
    }

    public Serializer writeBoolean(Boolean value) throws IOException {
        return value == null ? writeNull() : writeRawString(value.toString());
    }

    public Serializer writeNumber(Number value) throws IOException {
        if (value == null) {
            return writeNull();
        }
        if ((value instanceof Double && (((Double) value).isNaN() || ((Double) value).isInfinite()))
                || (value instanceof Float && (((Float) value).isNaN() || ((Float) value).isInfinite()))) {
            return writeNull();
        }
        return writeRawString(value.toString());
    }

    public Serializer writeString(String value) throws IOException {
        if (value == null) {
            return writeNull();
        }
        StringBuffer buf = new StringBuffer(value.length() + 2).append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '"': buf.append("\\\""); break;
            case '\\': buf.append("\\\\"); break;
            case '\n': buf.append("\\n"); break;
            case '\r': buf.append("\\r"); break;
            case '\t': buf.append("\\t"); break;
            case '\b': buf.append("\\b"); break;
            case '\f': buf.append("\\f"); break;
            default:
                if (c < 0x20) {
                    String hex = Integer.toHexString(c);
                    buf.append("\\u").append("0000".substring(hex.length())).append(hex);
                } else {
                    buf.append(c);
                }
            }
        }
        return writeRawString(buf.append('"').toString());
    }
}
