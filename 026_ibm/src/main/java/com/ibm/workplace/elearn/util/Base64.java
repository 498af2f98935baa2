package com.ibm.workplace.elearn.util;

import java.io.UnsupportedEncodingException;

/**
 * Base64 encoding of bytes and of UTF-8 text (HTTP basic authentication, LDIF values, serialized
 * objects stored in the database).
 */
public final class Base64 {

    private Base64() {
        super();
    }

    public static String encodeBytes(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }

    /**
     * Line breaks and other characters outside the Base64 alphabet are skipped.
     */
    public static byte[] decodeBytes(String encoded) {
        return java.util.Base64.getMimeDecoder().decode(encoded);
    }

    public static String encode(String text) {
        try {
            return encodeBytes(text.getBytes("UTF-8"));
        }
        catch (UnsupportedEncodingException enc_ex) {
            throw new IllegalStateException(enc_ex.toString());
        }
    }

    public static String decode(String encoded) {
        try {
            return new String(decodeBytes(encoded), "UTF-8");
        }
        catch (UnsupportedEncodingException enc_ex) {
            throw new IllegalStateException(enc_ex.toString());
        }
    }
}
