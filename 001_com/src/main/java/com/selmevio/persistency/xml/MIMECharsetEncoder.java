package com.selmevio.persistency.xml;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

/**
 * Converts between the MIME (IANA) names of character sets, as sent in HTTP and mail headers,
 * and the Java encoding names, such as "UTF8" or "ISO8859_1", that the configuration uses.
 * A name that the Java runtime does not know converts to null.
 */
public final class MIMECharsetEncoder
{
    private MIMECharsetEncoder()
    {
    }

    /**
     * @param p_javaEncoding a Java encoding name, e.g. "UTF8"
     * @return the MIME name, e.g. "UTF-8", or null when the name is unknown
     */
    public static String convertToMIME(String p_javaEncoding)
    {
        Charset charset = lookup(p_javaEncoding);
        return (charset == null) ? null : charset.name();
    }

    /**
     * @param p_mimeCharset a MIME character set name, e.g. "ISO-8859-1"
     * @return the Java encoding name, e.g. "ISO8859_1", or null when the name is unknown
     */
    public static String convertFromMIME(String p_mimeCharset)
    {
        Charset charset = lookup(p_mimeCharset);
        if (charset == null)
        {
            return null;
        }
        // The writer reports the historical Java name of its charset.
        return new OutputStreamWriter(new ByteArrayOutputStream(0), charset).getEncoding();
    }

    /**
     * @param p_encoding a Java or MIME encoding name
     * @return the Java encoding name, or the name unchanged when it is unknown
     */
    public static String ensureJavaEncoding(String p_encoding)
    {
        String javaEncoding = convertFromMIME(p_encoding);
        return (javaEncoding == null) ? p_encoding : javaEncoding;
    }

    private static Charset lookup(String p_name)
    {
        if (p_name == null)
        {
            return null;
        }
        try
        {
            return Charset.isSupported(p_name.trim()) ? Charset.forName(p_name.trim()) : null;
        }
        catch (IllegalArgumentException e)
        {
            // an illegal charset name
            return null;
        }
    }
}
