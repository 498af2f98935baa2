package com.ibm.workplace.elearn.util;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

public class StringUtil
{
    /** whether to print debug output */
    private static final boolean DEBUG = false;

    /**
     * Used by  {@link #formatString(String, Hashtable) } This string should contain
     * all characters which might show up in a valid template placeholder.
     */
    private static final String PLACEHOLDER_CHARS = " -,.;:_";

    /** output mode for formatString */
    private static final int OUTPUT = 0;

    /** escape mode for formatString */
    private static final int ESCAPE = 1;

    /** ereplacement mode for formatString */
    private static final int RDINDEX = 2;

    /**
     *  Given an input pattern substitutes
     *  each embedded replacement variable with a value from a map.
     *  <br>
     *  Example:
     *  <br>
     *  <p>
     *  Input = "this {noun} walks the {animal} at {time}"
     *  <br>
     *  The replacementMap might contain
     *  <br>
     *  Key = noun,  value = dog
     *  <br>
     *  Key = animal,  value = bear
     *  <br>
     *  Key = person,  value = user
     *  <br>
     *  then the output string will be:
     *  <br>
     *  "this dog walks the bear at {time}"
     *  <p>
     *  use \ to escape \, {, or } in the input.
     *
     * @param pattern string with replacment vars.
     * @param replacementMap a Hashtable
     *        which maps replacement values to pattern keys.
     * @throws IllegalArgumentException
     *
     */
    public static String formatString(String pattern, Hashtable replacementMap)
    {
        // With a null or empty map, the pattern is returned untouched. Escapes such as "\{" are
        // then left as written rather than unescaped.
        if (pattern == null || replacementMap == null
            || pattern.length() == 0 || replacementMap.size() == 0)
        {
            return pattern;
        }

        // The buffer is sized at twice the input to leave room for replacement values longer than
        // their keys.
        StringBuffer outputBuffer = new StringBuffer(2 * pattern.length());
        int i = 0;
        int readIndexStart = 0;

        int textState = OUTPUT;

        int patternLength = pattern.length();
        char ch;

        while (i < patternLength)
        {
            ch = pattern.charAt(i);
            switch(ch)
            {
            // These letters are special only after a backslash, where "\n", "\r" and "\t" become
            // newline, carriage return and tab. Inside a placeholder they are not copied but stay
            // part of the key, since the key is taken later with substring.
            case 't':
            case 'n':
            case 'r':
                switch(textState)
                {
                case OUTPUT:
                    outputBuffer.append(ch);
                    break;
                case ESCAPE:
                    if (ch == 'r')
                    {
                        outputBuffer.append('\r');
                    }
                    else if (ch == 'n')
                    {
                        outputBuffer.append('\n');
                    }
                    else if (ch == 't')
                    {
                        outputBuffer.append('\t');
                    }
                    textState = OUTPUT;
                    break;
                case RDINDEX:
                    break;
                default:
                    break;
                }
                break;

            case '\\':
                switch(textState)
                {
                case OUTPUT:
                    textState = ESCAPE;
                    break;
                case ESCAPE:
                    outputBuffer.append(ch);
                    textState = OUTPUT;
                    break;
                case RDINDEX:
                    throw new IllegalArgumentException("Bad template format.");
                }
                break;
            case '{':
                switch(textState)
                {
                case OUTPUT:
                    textState = RDINDEX;
                    readIndexStart = i + 1;
                    break;
                case ESCAPE:
                    outputBuffer.append(ch);
                    textState = OUTPUT;
                    break;
                case RDINDEX:
                    throw new IllegalArgumentException("Bad template format.");
                }
                break;
            case '}':
                switch(textState)
                {
                case OUTPUT:
                    throw new IllegalArgumentException("Bad template format.");
                case ESCAPE:
                    outputBuffer.append(ch);
                    textState = OUTPUT;
                    break;
                // The key is the raw text between the braces, so "{noun}" looks up "noun". A key
                // missing from the map is copied back with its braces, which is why "{time}"
                // survives unchanged.
                case RDINDEX:

                    // substitute value.
                    String value = (String)
                    replacementMap.get(pattern.substring(readIndexStart, i));
                    if (value != null)
                    {
                        // substitued.
                        outputBuffer.append(value);
                    }
                    else
                    {
                        // sub not made, copy in braces unescaped.
                        outputBuffer.append("{" + pattern.substring(readIndexStart, i) + "}");
                    }
                    textState = OUTPUT;
                    break;
                }
                break;

            // A NUL character is never copied, and the current state is kept.
            case '\0':
                Console.displayLine("NULL byte in template!!");
                break;

            default:
                switch(textState)
                {
                case OUTPUT:
                    outputBuffer.append(ch);
                    break;
                case ESCAPE:
                    outputBuffer.append(ch);
                    textState = OUTPUT;
                    break;
                case RDINDEX:
                    // allow only letters and the placeholder characters.
                    if (!Character.isLetter(ch) && PLACEHOLDER_CHARS.indexOf(ch) < 0)
                    {
                        throw new IllegalArgumentException("Illegal character in template placeholder:" +
                                                           ch);
                    }
                    break;
                }
            } // switch ch
            i++;
        } // while
        return outputBuffer.toString();
    }

    /**
     * Substitutes all occurrences of splice in source with replacement. If no
     * occurrence, then the source string is returned as is.
     */
    public static String substitute(String source, String splice, String replacement)
    {
        String result;
        // When splice equals replacement, the result would be identical, so the source is returned
        // without copying.
        if (source == null || source.length() == 0 || splice == null
                || splice.length() == 0 || replacement == null
                || splice.equals(replacement))
            result = source;
        else
        {
            StringBuffer buf = new StringBuffer(source.length());
            int len = splice.length();
            int i, last = -1, k = 0;
            // The search always runs over source, never over the output, so inserted text is not
            // rescanned and matches do not overlap. For example, "aaa" with splice "aa" and
            // replacement "b" gives "ba".
            while ( (i = source.indexOf(splice, k)) >= 0)
            {
                buf.append(source.substring(k, i) + replacement);
                k = i + len;
            }
            buf.append(source.substring(k, source.length()));
            result = buf.toString();
        }
        return result;
    }

    /**
     * Split a string into tokens.
     */
    public static String[] parseString(String str, String delims)
    {
        if (str == null)
        {
            return null;
        }

        StringTokenizer st = new StringTokenizer(str, delims);
        // countTokens sizes the array exactly. StringTokenizer merges adjacent delimiters, so no
        // empty tokens appear.
        String[] ret = new String[st.countTokens()];
        int i = 0;

        while (st.hasMoreTokens())
        {
            ret[i] = st.nextToken();
            i++;
        }
        return ret;
    }

    /**
     * Split a string into a list tokens.
     * @param list String of values.
     * @param delims delimiter, like "," or "."
     *
     */
    public static List parseStringIntoList(String list, String delims)
    {
        // A null list makes parseString return null, so list must be non-null here.
        String[] strArray = parseString(list, delims);
        List ret = new ArrayList(strArray.length);
        for (int i = 0; i < strArray.length; i++)
        {
            ret.add(strArray[i]);
        }
        return ret;
    }

    /**
     * Split by character.
     *
     * Use double quotes to return a string as a single substring denoted by
     * quotes. Empty values are not returned.
     *
     * Example with ',''aaa,"b,b",ccc'
     *
     * returns [aaa][b,b][ccc]
     *
     * @param s what to split
     * @param c on what
     */
    public static String[] charSplit(String s, char c)
    {
        ArrayList list = new ArrayList();
        boolean inQuote = false;
        char ch;
        int base = 0;
        int topIndex = 0;
        while(topIndex < s.length())
        {
            ch = s.charAt(topIndex);
            if (ch == c)
            {
                if (inQuote == true)
                {
                    topIndex++;
                    continue;
                }
                // Adjacent separators produce no empty token, so "a,,b" gives [a][b]. s must be
                // non-null.
                if (topIndex > base)
                {
                    list.add(s.substring(base, topIndex));
                }
                topIndex++;
                base = topIndex;
                continue;
            }
            switch(ch)
            {
            // Quote characters only toggle splitting and are kept in the token. For example,
            // 'aaa,"b,b",ccc' yields aaa, "b,b" with its quotes, and ccc. An unmatched quote makes
            // the rest of the string one token.
            case '"': inQuote = !inQuote;
            default:
            }
            topIndex++;
        }

        if (topIndex > base)
        {
            list.add(s.substring(base, topIndex));
        }
        return (String[]) (list.toArray(new String[list.size()]));
    }

    /**
     * If s is surrounded by the given quote character, remove
     * the quotes. If s is null or of len < 2, or not containing quotes, s is returned as is.
     * Do not handle internal quotes.
     */
    public static String unquote(String s, char quote)
    {
        // Requiring two characters keeps a lone quote from counting as both the opening and the
        // closing quote.
        if (null == s || s.length() < 2)
        {
            return s;
        }
        if (s.charAt(0) != quote
            || s.charAt(s.length() - 1) != quote)
        {
            return s;
        }
        else
        {
            return (String) s.substring(1, s.length() - 1);
        }
    }

    /**
     * Splits a name-value expression of the form name=value
     * into a ValuePair holding the name and value
     *
     * Leading and trailing blanks around name and value are removed, as well as
     * any quotes for the value.
     * @param expression string to parse
     */
    public static ValuePair nvSplit(String expression)
    throws IllegalArgumentException
    {
        try
        {
            int pos = expression.indexOf('=');
            // This rejects a missing '=' and an '=' at index 0 or 1.
            if (pos <= 1)
            {
                throw new Exception();
            }
            String name = expression.substring(0, pos);
            String value = expression.substring(pos + 1, expression.length());
            name = name.trim();
            // The value is trimmed before unquoting, so blanks inside the quotes are kept. For
            // example, ab = " x " gives the value " x ".
            value = unquote(value.trim(), '"');
            return new ValuePair(name, value);
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException("Invalid expression ["
                                               + expression + "]");
        }
    } // nvSplit

    /**
     * Return the string denoted by s, surrounded by the given quote character
     */
    public static String quoteString(String s, char quote)
    {
        // s must be non-null. Quote characters inside s are not escaped.
        StringBuffer sb = new StringBuffer(s.length() + 2);
        sb.append(quote);
        sb.append(s);
        sb.append(quote);
        return sb.toString();
    }
}
