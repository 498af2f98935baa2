package com.ibm.workplace.util;

import java.io.UnsupportedEncodingException;
import java.util.BitSet;

/**
 * All url encoding should be done through this class - no other classes should
 * be performing encode/decoding.
 *
 * Encoding/Decoding is a process which transforms a character sequence in an
 * application-specific character set to a different representation. It can be
 * used to transform characters so that they become acceptable within
 * <code>http://</code> Urls.
 *
 * This class follows the pattern set by the J2EE runtime classes, where classes
 * that encode or decode content exist (JspWriter, HttpUtils.parseQueryString,
 * etc.) but do not need to be extended or can be invoked simultaneously by
 * multiple threads.
 * 
 *
 * @see UrlDecoder
 */
public class UrlEncoder
{

    // TODO: check all characters to make sure they are valid within RFC2396

    public static final char[] HEXCHARS = new char[] { '0', '1', '2', '3', '4',
        '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * Chars above this value are never treated as safe.
     */
    private static final int MAX_ASCII = 127;

    /**
     * The bound is exclusive, so space (32) and control chars are rejected as scheme chars.
     */
    private static final int MIN_ASCII = 32;

    private static BitSet s_safeCharSet = new BitSet( MAX_ASCII );

    static
    {
        // indicates which ascii characters are 'safe' within a URL
        // and are not required to be translated
        // these index values correspond to the amount on the ascii table
        // not the amount of elements in the array, as java uses
        // unicode for its character encoding.
        final String SAFE_CHARS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789$-_.!*'(),";
        // set all of the indexed characters to being 'a safe character'
        int length = SAFE_CHARS.length();
        for ( int i = 0; i < length; i++ )
        {
            // Each safe char sets the bit at its own code value. The BitSet grows as needed, so
            // bits past MAX_ASCII are also allowed.
            s_safeCharSet.set( SAFE_CHARS.charAt( i ) );
        }
    }

    /**
     * Constructor privatized, since this class should never be instantiated
     * even though clients could instantiate this class to use the functionality
     * available, the class does not provide any advantage to creating an
     * instance over invoking a class operation
     */
    private UrlEncoder()
    {
    }

    /**
     * Returns an URL-encoded version of <code>str</code>.
     * The input string <code>str</code> should not already be an URL-encoded
     * string, and this operation does not attempt to detect whether the string
     * is already URL-encoded.
     * The encoding operation is done using the <code>UTF-8</code> encoding
     * scheme.
     *
     * All characters that are not letters (a-z or A-Z), digits, or one of
     * <code>$-_.!*'(),</code> are encoded as <code>%HH</code> where
     * HH is the hexadecimal value (0-9 or uppercase A-F) of the Unicode
     * value of the character. If the character is not a control character
     * or one of the excluded characters, then it is converted to a byte array
     * using the specified encoding scheme and then each of the resulting bytes
     * is encoded as <code>%HH</code>.
     *
     * This method is designed to encode string values so that they are safe
     * for inclusion in a standard URL query-string.
     * When encoded, space characters are encoded as <code>%20</code>.
     *
     * @param str        The string to be encoded.
     * @return           The URL-encoded version of <code>str</code>.
     *
     * @see #encode(String,boolean)
     * @see #encode(String,String,boolean)
     */
    public static String encode( String str )
    {
        // Spaces are encoded as %20.
        return encode( str, false );
    }

    /**
     * Returns an URL-encoded version of <code>str</code>.
     * The input string <code>str</code> should not already be an URL-encoded
     * string, and this operation does not attempt to detect whether the string
     * is already URL-encoded.
     * The encoding operation is done using the <code>UTF-8</code> encoding
     * scheme.
     *
     * All characters that are not letters (a-z or A-Z), digits, or one of
     * <code>$-_.!*'(),</code> are encoded as <code>%HH</code> where
     * HH is the hexadecimal value (0-9 or uppercase A-F) of the Unicode value
     * of the character.
     * If the character is not a control character or one of the excluded
     * characters, then it is converted to a byte array using the specified
     * encoding scheme and then each of the resulting bytes is encoded as
     * <code>%HH</code> (see above).
     *
     * This method is designed to encode string values so that they are safe
     * for inclusion in a standard URL query-string.
     * 
     * On output, if <code>spaceIsPlus</code> is <code>true</code> then space
     * characters are encoded as plus (<code>+</code>). The resulting bytes
     * are encoded in th <code>%HH</code> notation defined above. It is
     * acceptable for the HREF attribute of an A element to include a URL query
     * string encoded in this way, and this URL can be reinterpreted as a query
     * string after the browser has URL-encoded it. However, space characters
     * should be encoded as <code>%20</code> in this circumstance if the URL
     * is used in other contexts.
     *
     * @param str           The string to be encoded.
     * @param spaceIsPlus   <code>true</code> means that space characters are
     *                      translated to plus (see the description of this
     *                      method).
     * @return              The URL-encoded version of <code>str</code>.
     *
     * @see #encode(String)
     * @see #encode(String,String,boolean)
     */
    public static String encode( String str, boolean spaceIsPlus )
    {
        String enc = "UTF-8";
        try
        {
            // Returns the input unencoded if the charset is rejected.
            return encode( str, enc, spaceIsPlus );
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
     * Returns an URL-encoded version of <code>str</code>.
     * The input string <code>str</code> should not already be an URL-encoded
     * string, and this operation does not attempt to detect whether the string
     * is already URL-encoded.
     * The encoding operation is done using the specified scheme <code>enc</code>
     * (see {@link UrlEncoder#encode(String)}.
     *
     * @param str   The string to be encoded.
     * @param enc   The name of a supported character encoding
     *              (see {@link UrlEncoder#encode(String)}). 
     * @return      The URL-encoded version of <code>str</code>.
     *
     * @see #encode(String)
     * @see #encode(String,boolean)
     */
    public static String encode( String str, String enc )
        throws UnsupportedEncodingException
    {
        // Spaces are encoded as %20.
        return encode( str, enc, false );
    }

    /**
     * Returns an URL-encoded version of <code>str</code>.
     * The input string <code>str</code> should not already be an URL-encoded
     * string, and this operation does not attempt to detect whether the string
     * is already URL-encoded.
     * The encoding operation is done using the specified scheme <code>enc</code>
     * and has the same semantics as {@link UrlEncoder#encode(String)}.
     *
     * @param str           The string to be encoded.
     * @param enc           The name of a supported character encoding
     *                      (see {@link UrlEncoder#encode(String)}).
     * @param spaceIsPlus   <code>true</code> means that space characters are
     *                      translated to plus (see the description of
     *                      {@link UrlEncoder#encode(String,boolean)}).
     * @return              The URL-encoded version of <code>str</code>.
     *
     * @see UrlEncoder#encode(String)
     * @see UrlEncoder#encode(String,boolean)
     */
    public static String encode( String str,
                                 String enc,
                                 boolean spaceIsPlus )
        throws UnsupportedEncodingException
    {
        StringBuffer sb = new StringBuffer();
        int start = 0;
        int length = str.length();

        // iterate through all of the characters building strings up
        // of safe and unsafe characters that we can assume consecutively
        // and use those groups to translate back and forth if
        // necessary between unicode characters and their
        // byte sequences off of the character encoding scheme
        outer:
        for ( int i = 0; i < length; )
        {
            // loop through all of the safe characters to 'peel'
            while ( i < length && isSafeChar( str.charAt( i ) ) )
            {
                i++;
            }

            // append the peeled off subsection to the string buffer
            sb.append( str.substring( start, i ) );

            if ( i >= length )
            {
                // The string ended on a safe run, and that run has already been appended.
                break outer;
            }

            start = i;

            // loop through all of the non-safe characters
            while ( i < length && !isSafeChar( str.charAt( i ) ) )
            {
                // The whole unsafe run is converted to bytes in one call, so a surrogate pair
                // inside it is encoded as one character.
                i++;
            }

            // format any number of unsafe characters that we found into
            //  a format utilizing their byte-value after using their
            // transformation upon the specified encoding scheme
            String unsafe = str.substring( start, i );
            sb.append( encodeUnsafe( unsafe, enc, spaceIsPlus ) );
            start = i;
        }

        return sb.toString();
    }

    /**
     * Translates unsafe characters in <code>str</code> to their encoded values
     * as <code>%HH</code>; if <code>spaceIsPlus</code> is <code>true</code>
     * then encoded space characters are plus(<code>+</code>).
     * The encoding scheme <code>enc</code> is used on <code>str</code> when
     * transforming the unsafe characters to bytes (see
     * {@link UrlEncoder#encode(String)}).
     *
     * @param str           The string to be encoded.
     * @param enc           The name of a supported character encoding
     *                      (see {@link UrlEncoder#encode(String)}).
     * @param spaceIsPlus   <code>true</code> means that space characters are
     *                      translated to plus (see the description of
     *                      {@link UrlEncoder#encode(String,boolean)}).
     * @return              The URL-encoded version of <code>str</code>.
     *
     * @throws UnsupportedEncodingException If <code>enc</code> is not one of
     *         the supported character encodings.
     *
     * @see UrlEncoder#encode(String)
     * @see UrlEncoder#encode(String,boolean)
     */
    public static String encodeUnsafe( String str,
                                       String enc,
                                       boolean spaceIsPlus )
        throws UnsupportedEncodingException
    {
        StringBuffer sb = new StringBuffer();
        // getBytes throws UnsupportedEncodingException for an unknown enc, before anything is
        // appended.
        int codeByte;

        // encode all bytes of the specified string after any possible
        // transformation has been done according to the character encoding in
        // 'enc'
        byte[] bytes = str.getBytes( enc );

        // format the encoded byte into the returning unsafe value
        int length = bytes.length;
        for ( int i = 0; i < length; i++ )
        {
            // Only a 0x20 byte becomes '+'. In UTF-8 no other character produces that byte.
            if ( spaceIsPlus && bytes[ i ] == (byte)' ' )
            {
                sb.append( '+' );
            }
            else
            {
                // Maps a signed byte to 0..255: (byte)0xC3 is -61, which becomes 195 and then
                // "%C3".
                codeByte = bytes[ i ] >= 0 ? (int)bytes[ i ] : 256 + bytes[ i ];
                sb.append( '%' );
                sb.append( HEXCHARS[ ( codeByte & 0xf0 ) >> 4 ] );
                sb.append( HEXCHARS[ codeByte & 0x0f ] );
            }
        }

        return sb.toString();
    }

    // returns true if the character can be used within a URL without encoding
    private static boolean isSafeChar( char ch )
    {
        // The ASCII bound is checked first, so any char above 127 is always encoded.
        return ( ( ch <= MAX_ASCII ) && s_safeCharSet.get( ch ) );
    }

    // returns true if the character is valid within an URL
    public static boolean isValidUrlCharacter( char ch )
    {
        // '%' is accepted here so that already-encoded text passes.
        return ( ( ch <= MAX_ASCII ) && s_safeCharSet.get( ch ) ) ||
            ch == '%';
    }

    // returns true if the character is valid for a URL Scheme
    // (does not check all invalid characters, only obviously bad ones)
    // TODO: Update method to match with RFC2396
    public static boolean isValidUrlSchemeCharacter( char ch )
    {
        // Only ASCII letters pass. Digits, '+', '-' and '.' are rejected.
        return ch > MIN_ASCII && ch <= MAX_ASCII && Character.isLetter( ch );
    }

}
