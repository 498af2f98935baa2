package com.ibm.workplace.util;

import java.io.UnsupportedEncodingException;

/**
 * All http url decoding should be done through this class - no other classes
 * should be performing encode/decoding
 *
 * Encoding/decoding is a process which transforms a character sequence in
 * an application-specific character set to a different representation. It
 * can be used to transform strings or named entities so that they are
 * acceptable within <code>http://</code> URLs.
 *
 * This class follows the pattern set by the J2EE runtime classes, where
 * classes that encode or decode content exist (JspWriter, HttpUtils.parseQueryString),
 * but do not need to be extended or can be invoked simultaneously by
 * multiple threads.
 * 
 *
 * @see UrlEncoder
 */
public class UrlDecoder
{

    // TODO: check all characters to make sure they are valid within RFC2396

    /**
     * Constructor privatized, since this class should never be instantiated.
     * Clients could instantiate and use this class, but the class does not
     * provide any advantage to creating an instance over invoking a class
     * operation.
     */
    private UrlDecoder()
    {
    }

    /**
     * Returns an URL-decoded version of <code>str</code>.
     * The input string <code>str</code> was URL-encoded, and this operation
     * decodes it.
     * The decoding operation assumes the <code>UTF-8</code> encoding scheme.
     *
     * @param str        The string to be decoded into an URL string
     * @return           The URL-decoded version of <code>str</code>
     *
     * @see UrlDecoder#decode(String,String,boolean)
     */
    public static String decode( String str )
    {
        // '+' is decoded as a space.
        return decode( str, false );
    }

    /**
     * Returns an URL-decoded version of <code>str</code>.
     * The input string <code>str</code> was URL-encoded, and this operation
     * decodes it.
     * The decoding operation assumes the <code>UTF-8</code> encoding scheme.
     *
     * @param str           The string to be decoded into an URL string
     * @param plusAsLiteral On output, <code>true</code> means that all plus
     *                      characters in the string represent an "escaped" form
     *                      of the plus character (rather than a space). 
     * @return              The URL-decoded version of <code>str</code>
     *
     * @see UrlDecoder#decode(String,String,boolean)
     */
    public static String decode( String str, boolean plusAsLiteral )
    {
        String enc = "UTF-8";
        try
        {
            // Returns the input still encoded if the charset is rejected.
            return decode( str, enc, plusAsLiteral );
        }
        catch ( java.io.UnsupportedEncodingException uee )
        {
            // this should not occur in correct Java implementations
            // since the default encoding is required to be available in all 
            // Java runtimes if done properly.
            return str;
        }
    }

    /**
     * Returns an URL-decoded version of <code>str</code>.
     * The input string <code>str</code> was URL-encoded, and this operation
     * decodes it. To decode the string, the encoding is taken to be
     * <code>enc</code>. To use the UTF-8 encoding scheme, use
     * {@link UrlDecoder#decode(String)}.
     *
     * @param str           The string to be decoded into an URL string
     * @param enc           The name of a supported character encoding
     *                      for decoding.
     * @param plusAsLiteral On output, <code>true</code> means that all plus
     *                      characters in the string represent an "escaped" form
     *                      of the plus character (rather than a space). 
     * @return              The URL-decoded version of <code>str</code>
     */
    public static String decode( String str, String enc, boolean plusAsLiteral )
        throws UnsupportedEncodingException
    {
        StringBuffer sb = new StringBuffer();

        if ( plusAsLiteral == false )
        {
            // '+' becomes a space before any %XX is decoded, so an encoded "%2B" still comes out
            // as a literal '+'.
            str = str.replace( '+', ' ' );
        }

        byte[] bytes = null;
        int start  = 0;
        final int ENCODE_LENGTH = 3;
        final char ENCODE_PREFIX = '%';
        int length = str.length();

        int indexOf;
        while ( ( indexOf = str.indexOf( ENCODE_PREFIX, start ) ) >= 0 )
        {
            // append all characters up to % in the source string
            sb.append( str.substring( start, indexOf ) );
            start = indexOf;

            // read through all sequentially encoded values
            while ( indexOf + ( ENCODE_LENGTH - 1 ) < length &&
                    str.charAt( indexOf ) == ENCODE_PREFIX )
            {
                // Consecutive %XX triples are gathered only while a full triple fits. This lets
                // multi-byte sequences such as %C3%A9 decode together into one character.
                indexOf += ENCODE_LENGTH;
            }

            // decode the sequence of encoded values
            int decodeBytesLength = ( indexOf - start ) / ENCODE_LENGTH;
            // The byte buffer is reused across runs and is only ever grown.
            if ( bytes == null ||
                 bytes.length < decodeBytesLength )
            {
                bytes = new byte[ decodeBytesLength ];
            }

            int index = 0;
            try
            {
                while ( start < indexOf )
                {
                    String encodePair = str.substring( start + 1, start + ENCODE_LENGTH );
                    // A non-hex pair throws here. The bytes decoded so far are kept, and start is
                    // left on the bad '%'.
                    bytes[ index ] = (byte)Integer.parseInt( encodePair, 16 );
                    index++;
                    start += ENCODE_LENGTH;
                }
            }
            catch ( NumberFormatException nfe )
            {
                // if we do not have a number after the % symbol then
                // we have invalid data that is not encoded correctly,
                // so use the unencoded value instead.
            }

            // append the decoded bytes to the buffer
            sb.append( new String( bytes, 0, index, enc ) );

            // skip past any lone % symbols since we don't know how
            // to decode it (just assume it is an extraneous symbol)
            if ( start < length && str.charAt( start ) == ENCODE_PREFIX )
            {
                // The undecodable '%' is kept literally and the scan moves on by one char, so
                // "%zz" gives "%zz" and a trailing "%4" gives "%4".
                sb.append( ENCODE_PREFIX );
                start++;
            }
        }

        // append any remaining characters
        if ( start < length )
        {
            // Copies the text after the last '%' unchanged.
            sb.append( str.substring( start ) );
        }

        return sb.toString();
    }

}
