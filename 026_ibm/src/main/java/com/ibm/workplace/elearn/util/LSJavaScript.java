/*
 * Provides Java versions of JavaScript escape and unescape in two modes chosen by an int. Mode
 * kEncodeForNS works on bytes in a named charset and writes %hh, while any other mode value works
 * on chars and writes %hh or %uhhhh. Both encoders pass through the characters marked in the
 * shared dontNeedEncoding set, and both public entry points return null for null input and default
 * the charset to "UTF8".
 */
package com.ibm.workplace.elearn.util;

import java.io.UnsupportedEncodingException;
import java.util.BitSet;

/**
 * This class contains Javascript-specific functions translated to Java.
 * 
 */

public final class LSJavaScript {

    // Hex values of ascii characters
    final static char[] kHexValues = { '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    public final static int kEncodeForIE = 0;

    public final static int kEncodeForNS = 1;
    
    /**
     * Marks a-z, A-Z, 0-9 and - _ . * space @ as copied unescaped by both encoders.
     */
    static BitSet dontNeedEncoding = new BitSet(256);
    static {
        for (int i = 97; i <= 122; ++i) {
            dontNeedEncoding.set(i);
        }
        for (int i = 65; i <= 90; ++i) {
            dontNeedEncoding.set(i);
        }
        for (int i = 48; i <= 57; ++i) {
            dontNeedEncoding.set(i);
        }
        dontNeedEncoding.set(45); // -
        dontNeedEncoding.set(95); // _
        dontNeedEncoding.set(46); // .
        dontNeedEncoding.set(42); // *
        dontNeedEncoding.set(32); // space
        dontNeedEncoding.set(64); // @
    }

    private LSJavaScript() {
        super();
    }

    /**
     * Encodes into the percent-hex2 format (Netscape Navigator). For example: %NN where NN is hex value.
     */
    private static String encodeToPercentHex2(final String str, final String encoding) {

        StringBuffer bufEncoded = new StringBuffer(str.length() + 20);
        byte[] bytes = null;
        
        try {
            bytes = str.getBytes(encoding);
        } 
        catch (UnsupportedEncodingException enc_ex) {
            // An unsupported charset name falls back to the platform default charset.
            bytes = str.getBytes();
        }
        
        for (int i = 0; i < bytes.length; ++i) {
            // Java bytes are signed, so every byte of 0x80 or more is negative, fails the first
            // test and is escaped; UTF-8 "é" (bytes 195, 169) becomes "%C3%A9".
            if((bytes[i]>=0 && bytes[i] <=255) && dontNeedEncoding.get(bytes[i])) {
	            bufEncoded.append((char)bytes[i]);
            } else {
	            bufEncoded.append('%');
	            // Masking each shifted nibble with 0xF keeps the sign extension of negative bytes
	            // out of the table index.
	            bufEncoded.append(kHexValues[(bytes[i] >> 4) & 0xF]);
	            bufEncoded.append(kHexValues[(bytes[i] >> 0) & 0xF]);
            }
        }
        return bufEncoded.toString();
    }

    /**
     * Encodes into the uhh4 format (Microsoft IE). For example: %uhhhh where hhhh is hex value;
     * characters up to 0xFF are written as %hh.
     */
    private static String encodeToUHex4(final String str) {

        StringBuffer bufEncoded = new StringBuffer(str.length() + 20);
        char[] chars = str.toCharArray();
        
        for (int i = 0; i < chars.length; ++i) {
            // Works per char with no charset; a char above 0xFF gets "%u" and four hex digits,
            // others two, so 233 becomes "%E9" and 0x4E2D becomes "%u4E2D".
            if((chars[i]>=0 && chars[i] <=255) && dontNeedEncoding.get(chars[i])) {
            	bufEncoded.append(chars[i]);
            } else {
	            bufEncoded.append('%');
	            if (chars[i] > 0xFF) { 
	                bufEncoded.append('u');
	                bufEncoded.append(kHexValues[(chars[i] >> 12) & 0xF]);
	                bufEncoded.append(kHexValues[(chars[i] >> 8) & 0xF]);
	            }
	            bufEncoded.append(kHexValues[(chars[i] >> 4) & 0xF]);
	            bufEncoded.append(kHexValues[(chars[i] >> 0) & 0xF]);
            }
        }
        return bufEncoded.toString( );
    }
    
    public static String escape(final String str, final int mode) {
        return escape(str, mode, "UTF8");
    }    
    
    /**
     * Only kEncodeForNS selects the byte form; every other mode value, including kEncodeForIE,
     * falls through to the char form.
     */
    public static String escape(final String str, final int mode, final String encoding) {
        
        String result = null;        
        if (str == null) {
            return result;
        } 
        else if (mode == kEncodeForNS) {
            result = encodeToPercentHex2(str, encoding);
        } 
        else { // MSIE
            result = encodeToUHex4(str);
        }
        return result;
    }

    /**
     * Decodes from the percent-hex2 format (Netscape Navigator). For example: %NN where NN is hex value.
     * @return Decoded string
     */
    private static String decodeFromPercentHex2(final String str, final String encoding) {
        
        String result = null;
        byte[] bytes = null;
        
        try {
            // ISO-8859-1 maps each char up to 255 to exactly one byte, so escapes and plain
            // characters keep their positions as bytes.
            bytes = str.getBytes("8859_1");
        } 
        catch(UnsupportedEncodingException enc_ex) {
            // Ignore
            bytes = str.getBytes( );
        }
        // Decoding never lengthens the data, so an array the size of the input suffices and
        // decoded_length marks how much is used.
        byte[] decoded_bytes = new byte[bytes.length];
        int decoded_length = 0;
        
        for (int i = 0; i < bytes.length; ++i) {
            if (bytes[i] == '%') {
                // Character.digit returns -1 for a non-hex char, which the 0xF mask turns into 15;
                // a '%' within the last two bytes runs past the array end and throws.
                int b1 = Character.digit((char) bytes[++i], 16);
                int b2 = Character.digit((char) bytes[++i], 16);
                decoded_bytes[decoded_length++] = (byte) (((b1 & 0xF) << 4) + (b2 & 0xF));
            } 
            else {
                decoded_bytes[decoded_length++] = bytes[i];
            }
        }
        
        try {
        	result = new String(decoded_bytes, 0, decoded_length, encoding);
        } 
        catch(UnsupportedEncodingException enc_ex) {
        	// Ignore
        	result = new String(decoded_bytes, 0, decoded_length);
        }
        return result;
    }

    /**
     * Decodes percent escapes: a '%' followed by 'u' or 'U' and four
     * hex digits, or a '%' followed by two hex digits.
     * @return Decoded string
     */
    private static String decodeFromUHex4(final String str) {
        
        // Decodes per char with no charset, so "%C3%A9" becomes two chars (195 and 169), not one.
        StringBuffer decoded_string = new StringBuffer(str.length());
        char[] unprocessed_chars = str.toCharArray();
        int i = 0;
        int num_chars_to_process = unprocessed_chars.length;
        
        while (i < num_chars_to_process) {
            char next_char = unprocessed_chars[i++];
            if (next_char == '%') {
                int b1 = 0;
                int b2 = 0;
                int b3 = 0;
                int b4 = 0;
                if (unprocessed_chars[i] == 'u'
                        || unprocessed_chars[i] == 'U') {
                    ++i;
                    b1 = Character.digit(unprocessed_chars[i++], 16);
                    b1 = (b1 & 0xF) << 12;
                    b2 = Character.digit(unprocessed_chars[i++], 16);
                    b2 = (b2 & 0xF) << 8;
                }
                b3 = Character.digit(unprocessed_chars[i++], 16);
                b3 = (b3 & 0xF) << 4;
                b4 = Character.digit(unprocessed_chars[i++], 16);
                b4 = b4 & 0xF;
                // For "%u4E2D" the parts are 4<<12=16384, 14<<8=3584, 2<<4=32 and 13, which add up
                // to 20013 = 0x4E2D; for "%E9" only b3 and b4 are set, giving 224+9=233.
                next_char = (char)(b1 + b2 + b3 + b4);
            }
            
            decoded_string.append(next_char);
        }
        return decoded_string.toString();
    }

    public static String unescape(final String str, final int mode) {
        return unescape(str, mode, "UTF8");
        
    }
    
    /**
     * Mirrors escape: only kEncodeForNS takes the byte path, and any other mode decodes per char.
     */
    public static String unescape(final String str, final int mode, final String encoding) {
        
        String result = null;        
        if (str == null) {
            return result;
        } 
        else if (mode == kEncodeForNS) {
            result = decodeFromPercentHex2(str, encoding);
        } 
        else { // MSIE
            result = decodeFromUHex4(str);
        }
        return result;
    }
}
