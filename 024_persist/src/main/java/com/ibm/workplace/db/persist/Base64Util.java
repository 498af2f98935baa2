package com.ibm.workplace.db.persist;

import java.util.Base64;

/**
 * Base64 text of byte arrays, used to carry serialized values inside XML.
 */
public class Base64Util
{
    public static String encodeBytes(byte[] bytes)
    {
        return Base64.getEncoder().encodeToString(bytes);
    }

    /**
     * Line breaks and other MIME separators in the text are skipped.
     */
    public static byte[] decodeString(String s)
    {
        return Base64.getMimeDecoder().decode(s);
    }
}
