package com.selmevio.util;

import static com.selmevio.util.ResourceBundleUtils.getFormattedString;

import java.io.IOException;
import java.io.InputStream;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;

/**
 * <p>
 * This class provides support to encode (escape) and decode (unescape) characters in the HTML like the Entity
 * References (format: &nnnn;) and Numeric References (format: &#mmm;) as well as Hexadecimal Numeric References
 * (format: &xrrrr;).
 * <p>
 * The most popular Entity References are as follows:
 * <ul>
 * <li>&amp;lt; - &lt;</li>
 * <li>&amp;gt; - &gt;</li>
 * <li>&amp;amp; - &amp;</li>
 * <li>&amp;quot; - &quot;</li>
 * </ul>
 * The set of known entity references is loaded from a properties resource. The apostrophe is always encoded as the
 * numeric reference &amp;#39;.
 */
public class HTMLCodec
{
    // Internal properties.
    private final static String HTML_REFERENCE_PROPERTIES = "com/selmevio/util/htmlreferences.properties";
    /**
     * The '&' that opens every reference, both when encoding and when decoding.
     */
    private static final char QUOTE_CHAR = '&';
    private static final char SEMICOLON_CHAR = ';';
    private static final char APOSTROPHE_CHAR = '\'';
    private static final String APOSTROPHE_DECIMAL_ENCODED = "&#39;";
    /**
     * Built once when the class loads.
     */
    private final static String ERROR_HTML_REFERENCE_CORRUPTED =
        getFormattedString(
            "com.selmevio.util.bundle",
            "FILE_IS_CORRUPTED_1",
            new Object[] { HTML_REFERENCE_PROPERTIES });

    /**
     * Lookup-table from char to reference-format
     */
    private static Map<Character, String> m_char2entity = new HashMap<Character, String>(350);

    /**
     * Lookup-table from reference name to char
     */
    private static Map<String, Character> m_entity2char = new HashMap<String, Character>(350);

    /**
     * Bitmap of char values that have replacement string
     */
    private static BitSet m_specials = new BitSet(0xFFFF);

    // Static initialization.
    static
    {
        // Loaded when the class loads. If reading throws IOException it is only printed, and the
        // tables stay empty, so no char counts as special.
        ClassLoader cl = HTMLCodec.class.getClassLoader();
        InputStream in = cl.getResourceAsStream(HTML_REFERENCE_PROPERTIES);
        Properties data = new Properties();
        try
        {
            data.load(in);
            in.close();
            in = null;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        for (Iterator<Entry<Object, Object>> i = data.entrySet().iterator(); i.hasNext();)
        {
            Entry<Object, Object> entry = i.next();
            String name = (String) entry.getKey();
            String sValue = (String) entry.getValue();
            // Each property maps a name to a decimal char code. A line "amp=38" maps '&' to
            // "&amp;". A value that is not a number fails class initialisation.
            Character c = new Character((char) (Integer.parseInt(sValue)));
            // If two names share one code, the later entry in the Properties iteration order
            // decides which name encode emits.
            m_char2entity.put(c, QUOTE_CHAR + name + SEMICOLON_CHAR);
            m_entity2char.put(name, c);
            m_specials.set(c.charValue());
        }
    }

    /**
     * Method to check if char value requires encoding
     * 
     * @param c -
     *            char to check
     * @return boolean - true if char requires replacement
     */
    public static boolean isSpecial(char c)
    {
        // Only chars loaded from the properties are special. The apostrophe counts only if the
        // file lists it.
        return m_specials.get(c);
    }

    /**
     * Method to get HTML entity reference of char
     * 
     * @param c -
     *            char value to find replacement for
     * @return - String char replacement, null if char does not have replacement
     */
    public static String toReference(char c)
    {
        String entity = null;
        // The apostrophe always gets the numeric form, whatever the table holds.
        if (APOSTROPHE_CHAR == c)
            entity = APOSTROPHE_DECIMAL_ENCODED;
        else
            entity = m_char2entity.get(new Character(c));
        return entity;
    }

    /**
     * Method to get character value for named entity reference
     * 
     * @param entity -
     *            String reference to match to char value
     * @return - character mapping that reference
     * @throws NullPointerException if reference is null
     */
    public static char toChar(String entity)
    {
        if (entity == null)
        {
            throw new NullPointerException();
        }

        // 0xFFFF means not found, so a name that really maps to 0xFFFF cannot be told apart from a
        // miss.
        char c = (char) 0xFFFF;

        Character match = m_entity2char.get(entity);

        if (match != null)
        {
            c = match.charValue();
        }

        return c;
    }

    /**
     * Method to convert reference characters to value characters. Note that this method does not account for html
     * additional newlines
     * 
     * @param c -
     *            string to decode
     * @return - array of char with all entity references replaced by their char equivalent sequences
     * @throws NullPointerException if c is null
     */

    public static char[] decode(String c)
    {

        // Output is never longer than input, because a reference either shrinks to one char or is
        // copied. The array is trimmed at the end.
        char[] val = new char[c.length()];
        int valind = 0;

        for (int i = 0; i < c.length(); i++)
        {
            char codeChar = c.charAt(i);

            // A trailing '&' falls through to the else branch and is copied as-is.
            if (codeChar == QUOTE_CHAR && i + 1 < c.length())
            {
                char nextChar = c.charAt(++i);
                if (nextChar == '#')
                { //check for numeric entity
                    // The search starts two past '#', so the ';' must come after at least one
                    // char.
                    int semicolonPos = c.indexOf(SEMICOLON_CHAR, i + 2);

                    if (semicolonPos > i)
                    {
                        String number = c.substring(i + 1, semicolonPos);
                        int value = -1;
                        try
                        {
                            if (number.length() > 1 && (number.charAt(0) == 'x' || number.charAt(0) == 'X'))
                                value = Integer.parseInt(number.substring(1), 16);
                            else
                                value = Integer.parseInt(number);
                        }
                        catch (NumberFormatException e)
                        {
                            value = -1;
                        }
                        // Only 0 to 65535 is accepted. "&#39;" gives '\'', while "&#70000;" and
                        // "&#-5;" are copied literally.
                        if (value >= 0 && value <= 0xFFFF)
                        {
                            val[valind++] = (char) (value);
                            i = semicolonPos;
                        }
                        else
                        {
                            // Only "&#" is emitted here. Scanning resumes after them, so the
                            // digits and ';' are copied as plain text.
                            val[valind++] = QUOTE_CHAR;
                            val[valind++] = nextChar;
                        }
                    }
                    else
                    {
                        val[valind++] = QUOTE_CHAR;
                        val[valind++] = nextChar;
                    }
                }
                else if ((nextChar == 'X' || nextChar == 'x')
                    && !m_entity2char.containsKey(c.substring(i, Math.max(i, c.indexOf(SEMICOLON_CHAR, i)))))
                { //check hexadecimal numeric extity
                    // Hex form is 'x' or 'X' straight after '&', so "&x41;" gives 'A'. "&#x41;"
                    // goes to the decimal branch, which also reads it as hex.
                    int semicolonPos = c.indexOf(SEMICOLON_CHAR, i + 2);
                    if (semicolonPos > i)
                    {
                        String number = c.substring(i + 1, semicolonPos);
                        int value = -1;
                        try
                        {
                            value = Integer.parseInt(number, 16);
                        }
                        catch (NumberFormatException e)
                        {
                            value = -1;
                        }
                        if (value >= 0 && value <= 0xFFFF)
                        {
                            val[valind++] = (char) (value);
                            i = semicolonPos;
                        }
                        else
                        {
                            val[valind++] = QUOTE_CHAR;
                            val[valind++] = nextChar;
                        }
                    }
                    else
                    {
                        val[valind++] = QUOTE_CHAR;
                        val[valind++] = nextChar;
                    }
                }
                else
                { //check for named entity
                    // The name runs from the char after '&' to the next ';' and is matched
                    // case-sensitively. "&lt;" looks up "lt".
                    int semicolonPos = c.indexOf(SEMICOLON_CHAR, i + 1);
                    if (semicolonPos > i)
                    {
                        String entity = c.substring(i, semicolonPos);
                        Character match = m_entity2char.get(entity);
                        if (match == null)
                        {
                            val[valind++] = QUOTE_CHAR;
                            val[valind++] = nextChar;
                        }
                        else
                        {
                            val[valind++] = match.charValue();
                            i = semicolonPos;
                        }
                    }
                    else
                    {
                        val[valind++] = QUOTE_CHAR;
                        val[valind++] = nextChar;
                    }
                }
            }
            else
            {
                val[valind++] = codeChar;
            }
        }

        if (valind < val.length)
        { //strip unused space
            char[] newVal = new char[valind];
            System.arraycopy(val, 0, newVal, 0, newVal.length);
            val = newVal;
        }

        return val;
    }

    /**
     * Method to encode array of characters to its HTML equivalent values
     * 
     * @param c -
     *            array of char to encode
     * @return - String with all special char values replaced by their reference sequences
     * @throws NullPointerException if c is null
     */
    public static String encode(final char[] c)
    {
        // Wraps the array without copying it. subSequence and toString copy.
        return encode(new CharSequence()
        {
            /**
             * @see java.lang.CharSequence#charAt(int)
             */
            @Override
            public char charAt(int index)
            {
                return c[index];
            }

            /**
             * @see java.lang.CharSequence#length()
             */
            @Override
            public int length()
            {
                return c.length;
            }

            /**
             * @see java.lang.CharSequence#subSequence(int, int)
             */
            @Override
            public CharSequence subSequence(int start, int end)
            {
                return new String(c, start, end - start);
            }

            /**
             * @see java.lang.Object#hashCode()
             */
            @Override
            public int hashCode()
            {
                return toString().hashCode();
            }

            /**
             * @see java.lang.CharSequence#toString()
             */
            @Override
            public String toString()
            {
                return new String(c);
            }
        });
    }

    /**
     * Method to detect an already encoded entity reference also know as HTML Character Form. <br/> A typical example is
     * &amp;#39; and  &amp;quot; respectively for characters '\''  " '.
     * 
     * @param cs -
     *            sequence to checked for entity reference
     * @param idx -
     *            the position in the sequence we are currently checking
     * @return true if the detected character at idx does belong to an entity reference
     * 
     * @throws NullPointerException if c is null.
     * @throws StringIndexOutOfBoundsException if idx is out of bounds.
     */
    protected static boolean isAlreadyReference(CharSequence cs, int idx)
    {
        // True only when the text at idx spells this char's own reference. If '&' maps to "&amp;",
        // an existing "&amp;" is kept, but "&lt;" becomes "&amp;lt;". "&#39;" never starts with an
        // apostrophe, so apostrophes are always encoded.
        final String consideredSpecialChar = toReference(cs.charAt(idx));
        String precedingChar = null;
        // The length check keeps subSequence inside the sequence.
        if (consideredSpecialChar != null && consideredSpecialChar.length() > 0
            && cs.length() - idx >= consideredSpecialChar.length())
        {
            // so now get the following characters as a String to check against
            precedingChar = cs.subSequence(idx, idx + consideredSpecialChar.length()).toString();
        }
        boolean precedingCharIsEscapeSequence = false;
        if (precedingChar != null && consideredSpecialChar != null)
        {
            precedingCharIsEscapeSequence = consideredSpecialChar.equals(precedingChar);
        }
        return precedingCharIsEscapeSequence;
    }

    /**
     * Method to encode CharSequence to its HTML equivalent. All characters will be examined and special chars will be
     * escaped. This method defaults to <code>true</code>, in that a character that already starts its own escape
     * sequence is left unchanged. <br/> Please use {@link #encode(CharSequence, boolean) } in order to change this
     * behavior.
     * 
     * @param cs -
     *            sequence to replace special char values for
     * @return String with all special char values replaced by their reference sequences, or null if cs is null.
     */
    public static String encode(final CharSequence cs)
    {
        return encode(cs, true);
    }

    /**
     * Method to encode CharSequence to its HTML equivalent. All characters will be examined and special chars will be
     * escaped.
     * 
     * @param charSeq -
     *            sequence to replace special char values for
     * @param escapeEscapeCharSeq <code>true</code> if special characters that already start their own escape sequence
     *            shall be left unchanged
     * @return String with all special char values replaced by their reference sequences, or null if charSeq is null.
     */
    public static String encode(final CharSequence charSeq, final boolean escapeEscapeCharSeq)
    {
        StringBuilder encoded = null;
        if (charSeq != null)
        {
            for (int i = 0, len = charSeq.length(); i < len; i++)
            {
                char chr = charSeq.charAt(i);
                if (isSpecial(chr) && (!escapeEscapeCharSeq || !isAlreadyReference(charSeq, i)))
                {
                    // create char string
                    String ref = toReference(chr);
                    if (encoded == null)
                    {
                        // Capacity is the input length plus 10%, so 200 chars reserve 220.
                        encoded = new StringBuilder(len * 110 / 100);
                    }
                    if (ref == null)
                    {
                        System.err.println(ERROR_HTML_REFERENCE_CORRUPTED);
                    }
                    else
                    {
                        encoded.append(ref);
                    }
                }
                else
                {
                    // Not something from the replacement table
                    if (encoded == null)
                    {
                        // Nothing appended yet
                        encoded = new StringBuilder(len * 110 / 100); // +10%
                        encoded.append(chr);
                    }
                    else
                    {
                        encoded.append(chr);
                    }
                }
            }
        }
        String encodedAsString = null;
        // The builder stays null only for null or empty input, so "" returns "" and null returns
        // null.
        if (encoded == null)
        {
            encodedAsString = charSeq != null ? charSeq.toString() : null;
        }
        else
        {
            encodedAsString = encoded.toString();
        }
        return encodedAsString;
    }
}
