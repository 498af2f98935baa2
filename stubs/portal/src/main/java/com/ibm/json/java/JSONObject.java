/* Stand-in for the JSON object of the portal's JSON library (no public artifact): a map whose values are
   JSON values, written with serialize() and read with parse(). Integral numbers read back as Long. */
package com.ibm.json.java;

import com.ibm.json.java.internal.Serializer;
import com.ibm.json.java.internal.Token;
import com.ibm.json.java.internal.Tokenizer;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Parses JSON text into nested JSONObject maps, JSONArray lists and plain values by recursive
 * descent over Tokenizer tokens, and writes such trees back through Serializer. parse accepts
 * exactly one object and throws IOException with the line and column otherwise. readObject,
 * readArray and readValue share one tokenizer, and each leaves it just past its closing bracket.
 * Integer-sized numbers are widened to Long, and decimals stay Double. A duplicate member name
 * keeps its last value. write turns any Map into an object and any Collection into an array, in
 * their iteration order.
 */
public class JSONObject extends HashMap {

    public static boolean isValidObject(Object value) {
        return value == null || value instanceof String || value instanceof Boolean || value instanceof Number
                || value instanceof JSONObject || value instanceof JSONArray;
    }

    public static JSONObject parse(String text) throws IOException {
        Tokenizer tokenizer = new Tokenizer(new StringReader(text));
        Token token = tokenizer.next();
        if (token != Token.TokenBraceL) {
            throw new IOException("Expected '{' " + tokenizer.onLineCol());
        }
        JSONObject result = readObject(tokenizer);
        if (tokenizer.next() != Token.TokenEOF) {
            throw new IOException("Text after the object " + tokenizer.onLineCol());
        }
        return result;
    }

    public String serialize() throws IOException {
        StringWriter writer = new StringWriter();
        write(new Serializer(writer), this);
        return writer.toString();
    }

    public String toString() {
        try {
            return serialize();
        } catch (IOException e) {
            return super.toString();
        }
    }

    /** Reads the members of an object whose '{' has been read. */
    static JSONObject readObject(Tokenizer tokenizer) throws IOException {
        JSONObject result = new JSONObject();
        Token token = tokenizer.next();
        if (token == Token.TokenBraceR) {
            return result;
        }
        while (true) {
            if (!token.isString()) {
                throw new IOException("Expected a member name " + tokenizer.onLineCol());
            }
            String name = token.getString();
            if (tokenizer.next() != Token.TokenColon) {
                throw new IOException("Expected ':' " + tokenizer.onLineCol());
            }
            result.put(name, readValue(tokenizer, tokenizer.next()));
            token = tokenizer.next();
            if (token == Token.TokenBraceR) {
                return result;
            }
            if (token != Token.TokenComma) {
                throw new IOException("Expected ',' or '}' " + tokenizer.onLineCol());
            }
            token = tokenizer.next();
        }
    }

    /** Reads the elements of an array whose '[' has been read. */
    static JSONArray readArray(Tokenizer tokenizer) throws IOException {
        JSONArray result = new JSONArray();
        Token token = tokenizer.next();
        if (token == Token.TokenBrackR) {
            return result;
        }
        while (true) {
            result.add(readValue(tokenizer, token));
            token = tokenizer.next();
            if (token == Token.TokenBrackR) {
                return result;
            }
            if (token != Token.TokenComma) {
                throw new IOException("Expected ',' or ']' " + tokenizer.onLineCol());
            }
            token = tokenizer.next();
        }
    }

    static Object readValue(Tokenizer tokenizer, Token token) throws IOException {
        if (token == Token.TokenBraceL) {
            return readObject(tokenizer);
        }
        if (token == Token.TokenBrackL) {
            return readArray(tokenizer);
        }
        if (token == Token.TokenTrue) {
            return Boolean.TRUE;
        }
        if (token == Token.TokenFalse) {
            return Boolean.FALSE;
        }
        if (token == Token.TokenNull) {
            return null;
        }
        if (token.isString()) {
            return token.getString();
        }
        if (token.isNumber()) {
            Number number = token.getNumber();
            return (number instanceof Integer) ? Long.valueOf(number.longValue()) : number;
        }
        throw new IOException("Unexpected " + token + " " + tokenizer.onLineCol());
    }

    static void write(Serializer serializer, Object value) throws IOException {
        if (value == null) {
            serializer.writeNull();
        } else if (value instanceof String) {
            serializer.writeString((String) value);
        } else if (value instanceof Boolean) {
            serializer.writeBoolean((Boolean) value);
        } else if (value instanceof Number) {
            serializer.writeNumber((Number) value);
        } else if (value instanceof Map) {
            serializer.writeRawString("{");
            boolean first = true;
            for (Iterator it = ((Map) value).entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                if (!first) {
                    serializer.writeRawString(",");
                }
                first = false;
                serializer.writeString(String.valueOf(entry.getKey()));
                serializer.writeRawString(":");
                write(serializer, entry.getValue());
            }
            serializer.writeRawString("}");
        } else if (value instanceof Collection) {
            serializer.writeRawString("[");
            boolean first = true;
            for (Iterator it = ((Collection) value).iterator(); it.hasNext();) {
                if (!first) {
                    serializer.writeRawString(",");
                }
                first = false;
                write(serializer, it.next());
            }
            serializer.writeRawString("]");
        } else {
            serializer.writeString(value.toString());
        }
    }
}
