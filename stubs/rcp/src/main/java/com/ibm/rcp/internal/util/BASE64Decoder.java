/*
 * Stand-in for the RCP platform's Base64 helper (com.ibm.rcp.internal.util); the work is handed on
 * to java.util.Base64.
 */
package com.ibm.rcp.internal.util;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class BASE64Decoder
{
    public static byte[] decode(byte[] data)
    {
        return Base64.getMimeDecoder().decode(data);
    }

    public static String decodeString(String data) throws UnsupportedEncodingException
    {
        return new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8);
    }
}
