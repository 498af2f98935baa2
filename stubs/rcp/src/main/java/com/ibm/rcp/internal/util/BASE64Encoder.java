/*
 * Stand-in for the RCP platform's Base64 helper (com.ibm.rcp.internal.util); the work is handed on
 * to java.util.Base64.
 */
package com.ibm.rcp.internal.util;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class BASE64Encoder
{
    public static byte[] encode(byte[] data)
    {
        return Base64.getEncoder().encode(data);
    }

    public static String encode(String data) throws UnsupportedEncodingException
    {
        return Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8));
    }
}
