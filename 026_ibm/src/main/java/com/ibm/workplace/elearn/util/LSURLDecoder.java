/*
 * Decodes URL form text: each '+' becomes a space and each %hh becomes one byte, and the collected
 * bytes are then read in the given charset ("UTF8" by default, the platform default if that name
 * is unsupported). Null input returns null.
 */
package com.ibm.workplace.elearn.util;

import java.io.UnsupportedEncodingException;

public final class LSURLDecoder {

    private LSURLDecoder() {
        super();
    }
    
    public static String decode(final String str) {
        return decode(str, "UTF8");
    }
    
    /**
     * Decodes %hh escapes and '+' (as space) into a string of the given encoding.
     * 
     * @return Decoded string or null if parameter is null.
     */
    public static String decode(final String str, final String encoding) {
        
        String result = null;
        byte[] bytes = null;
        if (str == null) {
            return result;
        }
        try {
            bytes = str.getBytes("8859_1");
        } 
        catch (UnsupportedEncodingException enc_ex) {
            // Ignore
            bytes = str.getBytes();
        }
        // The output is never longer than the input, so this array suffices and decoded_length
        // marks the used part; "a%20b+c" gives bytes a, 0x20, b, space, c and so "a b c".
        byte[] decoded_bytes = new byte[bytes.length];
        int decoded_length = 0;
        
        for (int i = 0; i < bytes.length; ++i) {
            if (bytes[i] == '%') {
                // A non-hex digit becomes 15 through the 0xF mask, and a '%' within the last two
                // bytes throws ArrayIndexOutOfBoundsException.
                int b1 = Character.digit((char) bytes[++i], 16);
                int b2 = Character.digit((char) bytes[++i], 16);
                decoded_bytes[decoded_length++] = (byte) (((b1 & 0xF) << 4) + (b2 & 0xF));
            } 
            else if (bytes[i] == '+') {
                decoded_bytes[decoded_length++] = ' ';
            } 
            else {
                decoded_bytes[decoded_length++] = bytes[i];
            }
        }
        try {
            result = new String(decoded_bytes, 0, decoded_length, encoding);
        }
        catch (UnsupportedEncodingException enc_ex) {
            // Try with default encoding
            result = new String(decoded_bytes, 0, decoded_length);
        }
        
        return result;
    }
}
