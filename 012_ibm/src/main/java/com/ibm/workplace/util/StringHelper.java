package com.ibm.workplace.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This is an ever increasing list of String manipulation functions. These are functions which do not exist
 * in the base JDK and which cannot be found in commons (or one of its kin).
 */
public class StringHelper {

    private StringHelper()
    {
    }

    /** Helper method to pull the data out of a Reader into a String. This will consume the 
        reader. */
    public static String getString(Reader is) throws IOException
    {
        StringBuffer sb = new StringBuffer();
        // Reads in BLOCK_SIZE-character chunks. read returns -1 at end of stream, which ends the
        // loop, and the reader is left consumed but not closed.
        char[] chars = new char[BLOCK_SIZE];
        int read;
        // read in a series of character blocks until we run out, storing them in the StringBuffer
        while ( ( read = is.read(chars) ) > 0 ){
            sb.append(chars, 0, read);
        }
        // extract the contents of the StringBuffer into a String to return
        return sb.toString();
    }

    /** Converts the string such that its first character is upper case. */
    public static String firstToUpper(String s)
    {
            // A null or empty s fails here. An empty string has no first character for
            // substring(0,1), so it throws StringIndexOutOfBoundsException.
            String firstChar = s.substring(0,1).toUpperCase();
        String theRest   = s.substring(1);
        return firstChar + theRest;
    }

    /**
        Removes the last ntoss characters from s.
        @return cropped string.
    */
    public static String cropTail(String s, int ntoss) {
            int len = s.length();
            // Dropping as many characters as s has, or more, gives "". A negative ntoss pushes the
            // end index past the length, and substring throws.
            if (ntoss >= len) return "";
            len -= ntoss;
            return s.substring(0, len);
    }

    /**
     * Removes the first occurrence of tail from the end of the string s. if the string contains
     * more than one occurence of the tail, the last occurence is assumed.
     */

    public static String cropTail(String s, String t) {
        // Crops only when s ends with t exactly. For example, ("HelloWorld", "World") gives
        // "Hello", and ("HELLOWORLD", "World") comes back unchanged.
        if (s.endsWith(t)) {
            return cropTail(s, t.length());
        }

        return s;
    }
    
    public static String cropTailIgnoreCase(String s, String t) {
        String s2 = s.toUpperCase();
        String t2 = t.toUpperCase();
        if (s2.endsWith(t2)) {
            // The match is tested on upper-cased copies, but the crop is applied to the original
            // s, so the kept part keeps its own case: ("HELLOWORLD", "World") gives "HELLO".
            return cropTail(s, t.length());
        }
        return s;
    }

    
    /** Replace all instances of match in source with replacement */
    public static String replace(String source, String match, String replacement)
    {
        // A whitespace-only source gives "", not the source itself.
        if ( source == null || source.trim().equals( "" ) )
        {
            return "";
        }
        // A match that is null or only whitespace leaves source untouched, so a match such as " "
        // is never replaced.
        if ( match == null || match.trim().equals( "" ) )
        {
            return source;
        }
        if ( replacement == null )
        {
            replacement = "";
        }

        StringBuffer buff = new StringBuffer();
        int index     = 0;
        int lastIndex = 0;
        // The search resumes just past the last match, so matches never overlap and replacement
        // text is never rescanned: ("aaa", "aa", "b") gives "ba".
        while ((index = source.indexOf(match, lastIndex)) >= 0)
        {
            buff.append(source.substring(lastIndex, index));
            buff.append(replacement);
            lastIndex = index + match.length();
        }

        buff.append( source.substring( lastIndex, source.length() ) );

        return buff.toString();
    }

    /** Call the generic insert entities with the default chars and strings */
    public static String insertDefaultEntities(String source)
    {
        return insertEntities( source, defaultEntityChars, defaultEntityStrings );
    }

    /** Strip all white space from source. */
    public static String stripWhitespace(String source)
    {
        // StringTokenizer's default delimiters are only space, tab, newline, carriage return and
        // form feed. Other Unicode whitespace is kept.
        StringTokenizer st = new StringTokenizer(source);
        StringBuffer result = new StringBuffer();

        while (st.hasMoreTokens())
        {
            result.append(st.nextToken());
        }

        return result.toString();
    }

    /** Strip all contiguous white space from source and reduce to a single space character. */
    public static String normalize(String source)
    {
        StringTokenizer st = new StringTokenizer(source);
        StringBuffer result = new StringBuffer();

        while (st.hasMoreTokens())
        {
            result.append(st.nextToken());
            // Every token is followed by a space, including the last, and leading whitespace is
            // dropped. For example, " a  b " gives "a b ", and whitespace-only input gives "".
            result.append(' ');
        }

        return result.toString();
    }

    /** Returns the first part of s up to the first occurrance of match. */
    public static String substringBefore(String source, String match)
    {
        int index = source.indexOf(match);

        // With no match the whole source comes back. An empty match is found at 0 and gives "".
        return (index < 0) ? source : source.substring(0, index);
    }

    /** Returns the first part of s after (and not including) the first occurance of match. */
    public static String substringAfter(String source, String match)
    {
        int index = source.indexOf(match);

        // With no match the whole source comes back, not an empty string.
        return (index < 0) ? source : source.substring(index + match.length(), source.length());
    }

    /** Replace the chars in matchs with the strings in replacements in the source. */
    public static String insertEntities(String source, char[] matches, String[] replacements)
    {
        // matches[j] is replaced by replacements[j], so the two arrays are paired by index.
        if ( matches.length != replacements.length )
        {
            throw new IllegalArgumentException("Parameter array lengths do not match: " +
                    matches.length + " != " + replacements.length );
        }

        StringBuffer sourceBuff = new StringBuffer( source );
        StringBuffer resultBuff = new StringBuffer( );

        int length = source.length();

        // Each character is copied and then swapped for its replacement. Replacement text is never
        // rescanned, so "&" becomes "&amp;" only once; "a<b" gives "a&lt;b".
        for (int i = 0; i < length; i++)
        {
            char currentChar = sourceBuff.charAt( i );
            resultBuff.append( currentChar );

            for ( int j = 0; j < matches.length; j++ )
            {
                if ( currentChar == matches[j] )
                {
                    // The next step is to overwrite this character with its replacement
                    resultBuff.deleteCharAt( resultBuff.length() - 1 );
                    resultBuff.append( replacements[j] );
                }
            }
        }

        return resultBuff.toString();
    }

    /** Return true if match is in source. */
    public static boolean contains(String source, String match)
    {
        // An empty match is always found, so the result is true.
        return source.indexOf(match) >= 0;
    }

    /**
        Case-insensitive check if match is in source.
    */
    public static boolean contains(List source, String match)
    {
            String str="";
            for (int i=0; i < source.size(); i++) {
                    // Every element must be a String, or the cast throws ClassCastException. A
                    // null element throws NullPointerException, and a null match never matches.
                    str = (String) source.get(i);
                    if (str.equalsIgnoreCase(match)) {
                            return true;
                    }
            }
            return false;
    }

    /** Build up a StringBuffer of length len filled with character c */
    private static StringBuffer padBuffer( int len, char c )
    {
        // A negative len makes the StringBuffer constructor throw NegativeArraySizeException.
        StringBuffer sb = new StringBuffer( len );
        // add c sequentially in a loop to fill the StringBuffer
        for (int x=0; x<len; x++){
            sb.append(c);
        }
        return sb;
    }

    /** Creates a String of length len filled with character c */
    public static String pad( int len, char c )
    {
        return padBuffer( len, c ).toString();
    }

    /** Place length characters of p at the beginning of the string s */
    public static String prePad( String s, int len, char c )
    {
        // create a string of the appropriate length filled with c
        StringBuffer p = padBuffer( len, c );
        // add the string at the end
        p.append( s );
        // make it a String again
        s = p.toString( );
        // return the appropriate end of the resulting string
        return s.substring( s.length( ) - len );
    }

    /** Place length characters of p at the end of the string s */
    public static String postPad( String s, int len, char c )
    {
        // create a string of the appropriate length filled with c
        StringBuffer p = new StringBuffer( len + len );
        // add the string and some padding
        p.append(s);
        // Pads first and then cuts, so the result is always exactly len characters: ("ab", 4, '.')
        // gives "ab..", and ("abcdef", 4, '.') gives "abcd".
        p.append( padBuffer( len, c ) );
        // make it a String again
        s = p.toString( );
        // return the appropriate end of the resulting string
        return s.substring(0, len);
    }

    /**
     * Get the length encoded in UTF8 of a string.
     */
    public static int getEncodedLength(String s)
    {
        if(s == null)
            return 0;

        int bytesNeeded = 0;
        int length = s.length();
        for(int i = 0; i < length; i++)
        {
            int ch = s.charAt(i);
            if(ch < 0x80)
                bytesNeeded++;
            else
            if(ch < 0x800)
                bytesNeeded += 2;
            else
                bytesNeeded += 3;
        }

        return bytesNeeded;
    }
    

    /**
     * This function will return a smalled string than the one passed in. However, the returned
     * string even when encoded as UTF8 will have a length no greater than the intendedLength
     * passed in.
     */
    public static String trimStringToEncodedLength(String s, int maxLength)
    {
        if(s == null)
            return null;

        int length = s.length();
        // If every char took the 3-byte maximum and still fit, no scan is needed. For example, a
        // 3-char string with maxLength 9 is returned as is.
        if(length*MAX_ENCODED_CHAR_LENGTH <= maxLength)
            return s;

        int bytesUsed = 0;
        for(int i = 0; i < length; i++)
        {
            int ch = s.charAt(i);
            int encodeLength = ch < 0x80 ? 1 : ch < 0x800 ? 2 : 3;
            bytesUsed += encodeLength;

            if(bytesUsed > maxLength)
                return s.substring(0, i);
        }

        return s;
    }
    

    public static List stringToList(String str) {
             return CsvUtil.toList(str);
    }
    
    public static String listToString(List l) {
             return CsvUtil.toString(l);
    }

    /** Wrap this string at the given number of characters.  If soft is true
     *  then it will not split a word, otherwise it will split it at exactly
     *  characters boundries. */
    public static String wrap( String source, int characters, boolean soft)
    {
            StringBuffer buff = new StringBuffer( );
            StringReader sr = new StringReader( source );
            BufferedReader br = new BufferedReader( sr );
            try
            {
                    String line = null;
                    while( ( line = br.readLine( ) ) != null )
                    {
                            // readLine strips the line terminator. Lines shorter than characters
                            // are copied with a "\n" added, even if the source's last line had
                            // none.
                            if ( line.length( ) < characters )
                            {
                                    buff.append( line + "\n");
                            }
                else {
                                char[] cArray = line.toCharArray( );
                                if(soft) {
                                    int lastWhite = -1;
                                    int lastWrap = 0;
                                    for( int i = 0; i < cArray.length; i++ )
                                    {
                                        if( Character.isWhitespace( cArray[i] ) )
                                       {
                                            lastWhite = i;
                                        }
                                        int length = i - lastWrap;
                                        // A break happens once a segment reaches characters-1, so
                                        // wrapped pieces hold at most characters-1 chars:
                                        // "1234567890" wrapped at 7 gives "123456\n7890".
                                        if( length >= characters -1)
                                        {
                                            if( lastWhite < 0 )
                                            {
                                                for( int j = lastWrap; j < i; j++ )
                                                {
                                                    buff.append( cArray[ j ] );
                                                }
                                                buff.append( '\n' );
                                                // start the next line here and forget the last whitespace
                                                lastWrap = i;
                                                lastWhite = -1;
                                            }
                                            else
                                            {
                                                // The copy stops before the whitespace char, so the
                                                // char at the break is dropped from the output.
                                                for( int j = lastWrap; j < lastWhite; j++ )
                                                {
                                                    buff.append( cArray[ j ] );
                                                }
                                                buff.append( '\n' );
                                                // start the next line after the whitespace and forget it
                                                lastWrap = lastWhite + 1;
                                                lastWhite = -1;
                                            }
                                        }
                                    }

                                    for( int i = lastWrap; i < cArray.length; i++ )
                                    {
                                        buff.append( cArray[ i ] );
                                    }
                                }
                                else {
                                    int lastWrap = 0;
                                    for( int i = 0; i < cArray.length; i++ )
                                    {
                                        int len = i - lastWrap;
                                        if( len >= characters -1)
                                        {
                                            buff.append( '\n' );
                                            lastWrap = i;
                                        }
                                        buff.append( cArray[ i ] );
                                    }
                                }
                                buff.append( '\n' );

                            }
                    }
            }
            catch (IOException ex)
            {
                // Any IOException is only traced, and the text built so far is still returned.
                UtilLogger.get().trace("", ex);
            }
            return buff.toString( );
    }

    /**
     * Splits a string based on a delimnator string. e.g.
     * String[] parts = StringHelper.split( "this<br>is<br>a<br>test", "<br>")
     * @param s the string to split
     * @param delimiter a string that will be used to delimit parts.
     * @return an array of strings.
     * @throws NullPointerException if either param is null
     */
    public static String[] split(String s, String delimiter) {
        Vector vector = new Vector();
        int indexOf;
        // Each delimiter closes the piece before it, so leading and inner empty pieces are kept:
        // ("a,,b,", ",") gives {"a", "", "b"}. delimiter must not be empty, because an empty one
        // matches at 0 every time and s never shrinks.
        for (int delimLength=delimiter.length(); (indexOf=s.indexOf(delimiter))>-1;
             s = s.substring(indexOf + delimLength, s.length())) {
            vector.add(s.substring(0, indexOf));
        }
        // The remainder is added only when non-empty, so a trailing delimiter adds no empty
        // element, and ("", x) gives an empty array.
        if (s != null && s.length() > 0) {
            vector.add(s);
        }
        return (String[])vector.toArray(new String[0]);
    }

    /**
     * checks to see if a string is either null or length zero.
     * @param s the string to test
     * @return true if null or length is 0.
     */
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * This method splits the passed in string into an array of strings such that there length < maxByteLength.
     * The string is split in such a manner that the length of the split strings when encoded in UTF8 is <= maxByteLength.
     * The returned array is guaranteed to have at least 1 element in it.
     * @param s this string to split
     * @param maxByteLength the maximum (byte) length of any string in the returned array.
     * @return the array of split strings
     */
    public static String[] splitForEncodedLength(String s, int maxByteLength) {
        ArrayList result = new ArrayList();
        int length = s.length();
        // If the string fits even at 3 bytes per char, it is returned as the single element.
        if(length*MAX_ENCODED_CHAR_LENGTH <= maxByteLength) {
            return new String[] {s};
        }
        int bytesUsed = 0;
        int beginIndex = 0;
        for(int i = 0; i < length; i++)
        {
            int ch = s.charAt(i);
            int encodedLength = ch < 0x80 ? 1 : ch < 0x800 ? 2 : 3;
            bytesUsed += encodedLength;

            // The char that overflows starts the next piece, and its bytes seed the new count.
            // ("abcdef", 4) gives {"abcd", "ef"}.
            if(bytesUsed > maxByteLength) {
                result.add(s.substring(beginIndex, i));
                beginIndex = i;
                bytesUsed = encodedLength;
            }
        }
        result.add(s.substring(beginIndex));
        return (String[])result.toArray(new String[result.size()]);
    }

    /**
        Tester
    */
    public static void main(String[] args)
    {
        String source = args.length > 0 ? args[0] : "1234567890";
        System.out.println( "Testing Wrapping On:\n" + source + "\n---" );
        System.out.println( "Soft Wrap 7 Characters:\n" + wrap( source, 7, true ) + "\n---" );
        System.out.println( "Hard Wrap 7 Characters:\n" + wrap( source, 7, false ) + "\n---" );


        String test = "This is a test with < less than > greater than! & ampersand ' apostrophe and \" quote";

        String result = insertDefaultEntities( test );
        // After escaping, these two cuts leave "&gt; greater than!".
        result = substringAfter( result, "less than ");
        result = substringBefore( result, " &amp;" );
        System.out.println( result );

        // encoding and trimming
        String[] toXlate = new String[] {
            "ab" + (char)0xFF00 +"cdef",
            "abc",
            "a",
            "" + (char)0xFF00 +"" +(char)0xFF01,
            "abcdef",
        };
        for(int i = 0; i < toXlate.length; i++) {
            String oldStr = toXlate[i];
            String newStr = StringHelper.trimStringToEncodedLength(oldStr, 3);
            System.out.println("Old: " + oldStr +" new: " +newStr);
        }

        // tests for cropTail and firstToUpper
        String s1 = "HelloWorld";
        String s2="HELLOWORLD";
        String s3="goodbye";
        String t = "World";

        System.out.println(cropTail(s1,t));
        System.out.println(cropTail(s2,t));
        System.out.println(cropTail(s3,t));
        System.out.println(cropTailIgnoreCase(s1,t));
        System.out.println(cropTailIgnoreCase(s2,t));
        System.out.println(cropTailIgnoreCase(s3,t));


        System.out.println(StringHelper.firstToUpper(s1));
        System.out.println(StringHelper.firstToUpper(s2));
        System.out.println(StringHelper.firstToUpper(s3));        
    }

    /**
     * Paired by index with defaultEntityStrings, so both arrays must keep the same length and
     * order.
     */
    private static char[] defaultEntityChars =   { '<', '>', '&', '\'', '\"' };
    private static String[] defaultEntityStrings = { "&lt;", "&gt;", "&amp;", "&apos;", "&quot;" };
    private static int BLOCK_SIZE = 1024;
        
        /**
         * Per-char byte bound used by the fast paths. A value below 3 would let those paths return
         * strings over the limit.
         */
        public static int MAX_ENCODED_CHAR_LENGTH=3; // can't have a char greater than 3 byte en UTF8
}
