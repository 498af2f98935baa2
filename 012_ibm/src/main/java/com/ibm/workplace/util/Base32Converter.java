package com.ibm.workplace.util;

import java.io.UnsupportedEncodingException;

/**
 * Utility class for Base32 encoding and decoding.
 */
public class Base32Converter
{
    /**
     * Strings become UTF-16 bytes before encoding and decode uses the same charset. Java's UTF-16
     * encoder writes a two-byte byte-order mark first, so "a" becomes 4 bytes.
     */
    private static final String SOURCE_ENCODING = "UTF-16";
    private static final int ENCODE_BUFFER_SIZE = 5; // Meaning 5 of the original bytes.
    private static final int DECODE_BUFFER_SIZE = 8; // Meaning it takes up to 8 chars to represent 5 bytes.

    /**
     * Index is a 5-bit value from 0 to 31: the letters, then the digits 0 to 5.
     */
    public final static char[] B32_SRC_MAP = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5'};
    public final static byte[] B32_DST_MAP = new byte[256];

    static {
        // Reverse table indexed by character code. -1 marks characters outside the alphabet.
        for (int i = 0; i < B32_DST_MAP.length; i++)
            B32_DST_MAP[i] = -1;
        for (int i = 0; i < B32_SRC_MAP.length; i++) {
            B32_DST_MAP[B32_SRC_MAP[i]] = (byte)i;
            // Upper-case letters map to the same value, so decoding ignores case.
            if (Character.isLetter(B32_SRC_MAP[i]))
                B32_DST_MAP[Character.toUpperCase(B32_SRC_MAP[i])] = (byte)(i);
        }
    }

    /**
     * Each full group of 5 bytes gives 8 chars. A tail of 1, 2, 3 or 4 bytes gives 2, 4, 5 or 7
     * chars, with no padding. Example: "a" is 4 bytes and gives 7 chars.
     */
    public static String encode(String str) throws UnsupportedEncodingException
    {
        /**
         * Build and return the string representation for the specified string.
         */
        StringBuffer dstBuffer = new StringBuffer();
        byte[] buffer = new byte[ENCODE_BUFFER_SIZE];
        int bufLen = 0; // length of buffer (will be at most ENCODE_BUFFER_SIZE)
        byte srcBytes[] = str.getBytes(SOURCE_ENCODING);
        int len = srcBytes.length;

        for (int i = 0; i < len; i++) {
            buffer[bufLen] = srcBytes[i];
            bufLen++;
            if (bufLen == ENCODE_BUFFER_SIZE) { // Buffer is full.
                encode (buffer, bufLen, dstBuffer);
                bufLen = 0;
            }
        }
        if (bufLen > 0) { // Buffer is not empty/full, but we have remaining bytes to encode.
            encode (buffer, bufLen, dstBuffer);
        }
        return dstBuffer.toString();
    } // End of encode(String)

    private static void encode(byte[] srcBuffer, int srcbuflen, StringBuffer dstBuffer)
    {
        if (srcbuflen == 1) {
            byte b1 = srcBuffer[0];
            // Bytes are sign-extended when shifted, so the mask after >>> is required. For
            // (byte)0xFF, b1>>>3 is a large int and & 31 leaves 31.
            dstBuffer.append (B32_SRC_MAP[(b1>>>3) & 31]);
            // The last char of a short group carries the leftover bits in its high positions, with
            // low bits zero.
            dstBuffer.append (B32_SRC_MAP[b1<<2 & 28]);
        }
        else if (srcbuflen == 2) {
            byte b1 = srcBuffer[0];
            byte b2 = srcBuffer[1];
            dstBuffer.append (B32_SRC_MAP[(b1>>>3) & 31]);
            dstBuffer.append (B32_SRC_MAP[(b1<<2 & 28) + ( (b2>>>6) & 3 ) ]);
            dstBuffer.append (B32_SRC_MAP[(b2>>>1) & 31]);
            dstBuffer.append (B32_SRC_MAP[b2<<4 & 16]);
        }
        else if (srcbuflen == 3) {
            byte b1 = srcBuffer[0];
            byte b2 = srcBuffer[1];
            byte b3 = srcBuffer[2];
            dstBuffer.append (B32_SRC_MAP[(b1>>>3) & 31]);
            dstBuffer.append (B32_SRC_MAP[(b1<<2 & 28) + ( (b2>>>6) & 3 ) ]);
            dstBuffer.append (B32_SRC_MAP[(b2>>>1) & 31]);
            dstBuffer.append (B32_SRC_MAP[((b2<<4 & 16) + ((b3>>>4) & 15))]);
            dstBuffer.append (B32_SRC_MAP[b3<<1 & 30]);
        }
        else if (srcbuflen == 4) {
            byte b1 = srcBuffer[0];
            byte b2 = srcBuffer[1];
            byte b3 = srcBuffer[2];
            byte b4 = srcBuffer[3];
            dstBuffer.append (B32_SRC_MAP[(b1>>>3) & 31]);
            dstBuffer.append (B32_SRC_MAP[(b1<<2 & 28) + ( (b2>>>6) & 3 ) ]);
            dstBuffer.append (B32_SRC_MAP[(b2>>>1) & 31]);
            dstBuffer.append (B32_SRC_MAP[(b2<<4 & 16) + ( (b3>>>4) & 15 ) ]);
            dstBuffer.append (B32_SRC_MAP[(b3<<1 & 30) + ( (b4>>>7) & 1 ) ]);
            dstBuffer.append (B32_SRC_MAP[(b4>>>2) & 31]);
            dstBuffer.append (B32_SRC_MAP[b4<<3 & 24]);
        }
        else {
            byte b1 = srcBuffer[0];
            byte b2 = srcBuffer[1];
            byte b3 = srcBuffer[2];
            byte b4 = srcBuffer[3];
            byte b5 = srcBuffer[4];
            dstBuffer.append (B32_SRC_MAP[(b1>>>3) & 31]);
            dstBuffer.append (B32_SRC_MAP[(b1<<2 & 28) + ( (b2>>>6) & 3 ) ]);
            dstBuffer.append (B32_SRC_MAP[(b2>>>1) & 31]);
            dstBuffer.append (B32_SRC_MAP[(b2<<4 & 16) + ( (b3>>>4) & 15 ) ]);
            dstBuffer.append (B32_SRC_MAP[(b3<<1 & 30) + ( (b4>>>7) & 1 ) ]);
            dstBuffer.append (B32_SRC_MAP[(b4>>>2) & 31]);
            dstBuffer.append (B32_SRC_MAP[(b4<<3 & 24) + ( (b5>>>5) & 7 ) ]);
            // 5 bytes are 40 bits, exactly 8 chars of 5 bits, so no bits are left over.
            dstBuffer.append (B32_SRC_MAP[b5 & 31]);
        }
    } // End of encode(byte[] srcBuffer, int srcbuflen, StringBuffer dstBuffer)

    /**
     * Returns the string decoded from the Base32 representation.
     *
     * @param str The Base32 encoded string.
     * @return The decoded string, or null if the input contains a non-Base32 character.
     * @exception UnsupportedEncodingException
     *                If taking the binary back to a String and the
     *                SOURCE_ENCODING is not supported.
     */
    public static String decode(String str) throws UnsupportedEncodingException
    {
        byte[] buffer = new byte[DECODE_BUFFER_SIZE];
        int bufLen = 0; // length of buffer (will be at most DECODE_BUFFER_SIZE)
        // Characters outside ASCII become '?', which is not in the alphabet, so such input returns
        // null.
        byte[] srcBytes = str.getBytes("US-ASCII"); // Get the raw bytes from the given string (should be ascii anyway)
        int len = srcBytes.length; // Number of chars in input string

        // Create the destination byte buffer the size of the number of characters (an upper limit for the decoded data).
        byte[] dstBytes = new byte[len];
        int dstBytesLen = 0; // Number of characters in dstBytes.
        
        for (int i = 0; i < len; i++) { // Iterate over each char in str
            // Returns null at the first character outside the alphabet. No partial result is
            // returned.
            if (B32_DST_MAP[srcBytes[i]] == -1) return null; // i.e. Base32 char is invalid
            buffer[bufLen] = srcBytes[i];
            bufLen++;
            if (bufLen == DECODE_BUFFER_SIZE) { // It is full
                dstBytesLen = decode (buffer, bufLen, dstBytes, dstBytesLen);
                bufLen = 0;
            }
        }
        if (bufLen > 0) { // Buffer is not empty/full, but we have remaining bytes to decode.
            dstBytesLen = decode (buffer, bufLen, dstBytes, dstBytesLen);
        }
        // Empty input gives an empty string.
        return new String(dstBytes,0,dstBytesLen,SOURCE_ENCODING);
    } // End of decode(String)

    /**
     * The buffer holds alphabet characters, which are mapped through B32_DST_MAP here. A group of
     * 2, 4, 5, 7 or 8 chars yields 1, 2, 3, 4 or 5 bytes. Lengths 1, 3 and 6 add no extra byte.
     * The (byte) cast drops bits above the low 8.
     */
    private static int decode(byte[] srcBuffer, int bufLen, byte[] dstBytes, int dstBufLen) throws UnsupportedEncodingException
    {
        if (bufLen >= 2) {
            byte b1 = srcBuffer[0];
            byte b2 = srcBuffer[1];
            dstBytes[dstBufLen++] = (byte)((B32_DST_MAP[b1] << 3) + (B32_DST_MAP[b2] >>> 2));
        }
        if (bufLen >= 4) {
            byte b2 = srcBuffer[1];
            byte b3 = srcBuffer[2];
            byte b4 = srcBuffer[3];
            dstBytes[dstBufLen++] = (byte)((B32_DST_MAP[b2] << 6) + (B32_DST_MAP[b3] << 1) + (B32_DST_MAP[b4] >>> 4));
        }
        if (bufLen >= 5) {
            byte b4 = srcBuffer[3];
            byte b5 = srcBuffer[4];
            dstBytes[dstBufLen++] = (byte)((B32_DST_MAP[b4] << 4) + (B32_DST_MAP[b5] >>> 1));
        }
        if (bufLen >= 7) {
            byte b5 = srcBuffer[4];
            byte b6 = srcBuffer[5];
            byte b7 = srcBuffer[6];
            dstBytes[dstBufLen++] = (byte)((B32_DST_MAP[b5] << 7) + (B32_DST_MAP[b6] << 2) + (B32_DST_MAP[b7] >>> 3));
        }
        if (bufLen >= 8) {
            byte b7 = srcBuffer[6];
            byte b8 = srcBuffer[7];
            dstBytes[dstBufLen++] = (byte)((B32_DST_MAP[b7] << 5) + B32_DST_MAP[b8]);
        }
        return dstBufLen; // The new length of the output data
    } // End of decode(srcBuffer[], int bufLen, byte[] dstBytes, int dstBufLen)

} // End of Base32Converter class
