package com.selmevio.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Static string helpers. None of the methods accept a null string unless stated otherwise.
 */
public class StringUtils
{
  // ------- String Manipulation -------

  /** Denotes the maximum char val that we recognize as ASCII **/
  private static final char ASCII_LIMIT = 127;

  public static final char DEC_LT = '<';

  public static final char DEC_GT = '>';

  /**
   * Checks whether every char of the sequence is ASCII.
   */
  public static boolean isAscii(CharSequence chars)
  {
    boolean isAscii = true;
    for (int i = 0; i < chars.length(); i++)
    {
      // ASCII here means a char value of 0 to 127 inclusive. An empty sequence counts as ASCII.
      int c = chars.charAt(i);
      if (c > ASCII_LIMIT)
      {
        isAscii = false;
        break;
      }
    }
    return isAscii;
  }

  /**
   * Convert a string containing a single character delimiter into an array of
   * strings.
   * 
   * @param delimitedText string containing delimiters.
   * @param del string delimiter.
   * @return String array broken up by the string delimiter.
   */
  public static String[] toArray(String delimitedText, char del)
  {
    return toArray(delimitedText, String.valueOf(del));
  }

  /**
   * Convert a string containing a single character delimiter into an array of
   * strings.
   * 
   * @param delimitedText string containing delimiters.
   * @param del string delimiter
   * @return String array broken up by the string delimiter.
   */
  public static String[] toArray(String delimitedText, String del)
  {
    List<String> l = toList(delimitedText, del);
    return l.toArray(new String[l.size()]);
  }

  /**
   * Convert a string containing a single character delimiter into an array of
   * strings.
   * 
   * @param delimitedText the string to convert to a list
   * @param del the delimiter string
   * @return String List
   */
  public static List<String> toList(String delimitedText, String del)
  {
    // StringTokenizer treats each char of del as its own delimiter and drops empty tokens. For
    // example, "a,,b" with "," gives [a, b].
    List<String> list = new ArrayList<String>();
    StringTokenizer st = new StringTokenizer(delimitedText, del);
    while (st.hasMoreTokens())
    {
      list.add(st.nextToken());
    }
    return list;
  }

  /**
   * Take a list of strings and produce a comma-separated representation of the
   * contents
   * 
   * @param listOfStrings
   * @param delim - the delimeter string - if null, it will not delim at all
   */
  public static String toString(Collection<?> listOfStrings, String delim)
  {
    final String result;
    if (listOfStrings.size() == 0)
    {
      result = "";
    }
    else
    {
      // The starting capacity guesses 16 chars per element, e.g. 10 elements give 160.
      StringBuilder sb = new StringBuilder(listOfStrings.size() << 4);
      boolean first = true;
      for (Object s : listOfStrings)
      {
        // A null delim joins the elements with nothing between them.
        if (!first && delim != null)
        {
           sb.append(delim);
        }
        first = false;
        // Null elements are not allowed, because toString is called on each one.
        sb.append(s.toString());
      }
      result = sb.toString();
    }
    return result;
  }

  /**
   * Concatenates a string array to a delimited string.
   * 
   * @param strArr
   * @param delim - the delimeter - can be empty, will not append anything
   * @return the delimited string.
   */
  public static String toString(String[] strArr, String delim)
  {
    String ret = null;

    if (strArr.length > 0)
    {
      ret = toString(Arrays.asList(strArr), delim);
    }
    else
    {
      ret = "";
    }
   
    return ret;
  }

  /**
   * 
   * @param encoded
   * @return the decoded string
   */
  public static String decode(String encoded)
  {
    return URLUtils.decode(encoded);
  }

  /**
   * 
   * @param decoded
   * @param encoding
   * @return the decoded string
   * @see #decode(String)
   */
  public static String decode(String decoded, String encoding)
  {
    return URLUtils.decode(decoded, encoding);
  }

  /**
   * 
   * @param encoded
   * @return the encoded string
   */
  public static String encode(String encoded)
  {
    return URLUtils.encode(encoded);
  }

  /**
   * 
   * @param decoded
   * @param encoding
   * @return the encoded string
   * @see #encode(String)
   */
  public static String encode(String decoded, String encoding)
  {
    return URLUtils.encode(decoded, encoding);
  }

  /** Map of special characters that need encoding and their replacements for encodeURI**/
  private static final Map<String, String> URI_CHARS = new HashMap<String, String>();
  
  static {
    // Keys are regular expressions and values are replacement strings for replaceAll, hence the
    // escaping. URLEncoder writes a space as '+' and a literal '+' as %2B, so only spaces become
    // %20.
    URI_CHARS.put("\\+", "\\%20"); //plus
    URI_CHARS.put("\\%28", "("); //left par
    URI_CHARS.put("\\%29", ")"); //right par
    URI_CHARS.put("\\%5B", "["); //left bracket
    URI_CHARS.put("\\%5D", "]"); //right bracket
    URI_CHARS.put("\\%21", "!"); //bang
    URI_CHARS.put("\\%7E", "~"); //tilde
  }
  
  
  /**
   * Like encode() but encodes spaces as %20 and keeps parentheses, brackets,
   * '!' and '~' unencoded.   <p>
   * 
   * @param encoded
   * @return the encoded string
   * @see #encode(String)
   */
  public static String encodeURI(String encoded)
  {
    String encodedURI = encode(encoded);
    for (String k : URI_CHARS.keySet()){
      // No replacement produces text that another key matches, so HashMap iteration order does not
      // affect the result.
      encodedURI = encodedURI.replaceAll(k, URI_CHARS.get(k));
    }
    return encodedURI;
  }

  /**
   * Does an IgnoreCase indexOf().
   * 
   * @param string
   * @param pattern
   * @return index of the first occurrence, or -1
   */
  public static int indexOfIgnoreCase(final String string, final String pattern)
  {
    return indexOfIgnoreCase(string, pattern, 0);
  }

  /**
   * Does an IgnoreCase indexOf().
   * 
   * @param string
   * @param pattern
   * @param fromIndex
   * @return index of the first occurrence, or -1
   */
  public static int indexOfIgnoreCase(String string, String pattern,
      int fromIndex)
  {
    // An empty pattern returns fromIndex unchanged, even when it is negative or past the end.
    // Otherwise a negative fromIndex is treated as 0.
    if (pattern.length() > 0)
    {
      int rval = -1;
      pattern = pattern.toLowerCase();

      char cp;
      int pI = 0, sI = fromIndex < 0 ? 0 : fromIndex;
      boolean found = false;

      // After a mismatch, sI is set back to the match start and the loop increment resumes one
      // char later. For example, "ab" in "aab" fails at index 1, then matches from 1.
      for (; !found && sI < string.length(); sI++)
      {
        cp = string.charAt(sI);
        if (Character.toLowerCase(cp) == pattern.charAt(pI))
        {
          if (rval < 0)
          {
            rval = sI;
          }
          if (++pI == pattern.length())
          {
            found = true;
          }
        }
        else if (rval >= 0)
        {
          // Reset and retry from the char after the start of the partial match
          sI = rval;
          pI = 0;
          rval = -1;
        }
      }
      if (!found)
      {
        rval = -1;
      }
      return rval;
    }
    else
      return fromIndex;
  }
  
  /**
   * Does an IgnoreCase lastIndexOf().
   * 
   * @param string
   * @param pattern
   * @return index of the last index of
   */
  public static int lastIndexOfIgnoreCase(String string, String pattern)
  {
    if (pattern.length() > 0)
    {
      // Searches from the last char, so any match anywhere counts. An empty pattern returns the
      // string length.
      return lastIndexOfIgnoreCase(string, pattern, string.length()-1);
    }
    else
    {
      return string.length();
    }
  }


  /**
   * Abbreviates a string using ellipses. This will turn "Now is the time for
   * all good men" into "Now is the time for..."
   * 
   * @param str
   * @param maxWidth strings longer than this are cut and given ellipses.
   * @return the abbreviated string
   */
  public static String abbreviate(final String str, final int maxWidth)
  {
    if (null == str)
      return str;
    // The result is maxWidth + 1 chars long: maxWidth - 2 chars plus "...". For example, maxWidth
    // 10 on a 25-char string gives 8 chars and the ellipsis.
    if (str.length() > maxWidth)
    {
      return str.substring(0, maxWidth - 2) + "...";
    }
    else
    {
      return str;
    }
  }

  /**
   * Does an IgnoreCase lastIndexOf().
   * 
   * @param string
   * @param pattern
   * @param fromIndex
   * @return The index of the last occurance.
   */
  public static int lastIndexOfIgnoreCase(String string, String pattern,
      int fromIndex)
  {
    if (pattern.length() > 0)
    {
      int rval = -1;

      // Unlike the other search methods, a null string is accepted here and gives -1.
      if (string != null)
      {

        pattern = pattern.toLowerCase();

        char cp;

        // Never move the pattern index from the last char in the pattern
        int pI = pattern.length() - 1;
        // sI walks right to left and is compared with the pattern's last unmatched char. rval
        // holds the would-be start index. For example, "ab" in "xAbc" from index 3 matches at 2,
        // then 1, and returns 1.
        int sI = fromIndex >= string.length() ? (string.length() - 1)
            : fromIndex;

        boolean found = false;

        for (; !found && sI >= 0; sI--)
        {
          cp = string.charAt(sI);
          if (Character.toLowerCase(cp) == pattern.charAt(pI))
          {
            if (rval < 0)
            {
              // and set the beginning idx
              rval = sI - pattern.length() + 1;
            }
            // Advance through the pattern moving "backwards on the string"
            pI--;
            if (pI < 0)
            {
              found = true;
            }
          }
          else if (rval >= 0)
          {
            // Reset and retry from the char before the end of the partial match
            sI = rval + pattern.length() - 1;
            // Reset the pattern index
            pI = pattern.length() - 1;
            rval = -1;
          }
        }
        if (!found)
          rval = -1;
      }
      return rval;
    }
    else
      return fromIndex;
  }

  /**
   * Generate a hex-based String representation of a long value
   * 
   * @param value
   * @return the hex string
   */
  public static String longToHex(long value)
  {
    return Long.toHexString(value);
  }

  /**
   * This method replaces a substring with another string. Use this method when
   * you want to replace the first occurrence of the substring only. Avoids
   * regexp which can be very slow.
   * 
   * @param original String
   * @param substring Look for this substring in the original String
   * @param replacement - Replace any instances of the substring with this
   *          string.
   * @return converted String
   */
  public static String replaceFirstSubstring(String original, String substring,
      String replacement)
  {
    // Capacity is 10% over the original length, e.g. 200 chars reserve 220.
    StringBuilder result = new StringBuilder(original.length() * 110 / 100);
    int substringlen = substring.length();
    int index = original.indexOf(substring);
    if (index >= 0)
    {
      // Append the stuff to the left
      result.append(original.substring(0, index));
      // Append the replacement text
      result.append(replacement);
      // Append the stuff to the right
      result.append(original.substring(index + substringlen,
          original.length()));
    }
    else
    {
      result.append(original);
    }
    return result.toString();
  }

  /**
   * This method replaces a substring with another string. Use this method when
   * you want to replace all occurrences of the substring. Avoids regexp which
   * can be very slow.
   * 
   * @param origianal String
   * @param substring Look for this substring in the original String
   * @param replacement - Replace any instances of the substring with this
   *          string.
   * @return converted String
   */
  public static String replaceSubstring(String original, String substring,
      String replacement)
  {
    StringBuilder result = new StringBuilder(original.length() * 110 / 100);
    int substringlen = substring.length();
    int index = 0;
    int lastIndex = 0;
    // Matches are replaced left to right without overlap. For example, "aa" in "aaa" is replaced
    // once, leaving the final "a".
    while ((index = original.indexOf(substring, lastIndex)) >= 0)
    {
      result.append(original.substring(lastIndex, index));
      result.append(replacement);
      lastIndex = index + substringlen;
    }
    result.append(original.substring(lastIndex, original.length()));
    return result.toString();
  }

  /**
   * This method replaces each char of the string.
   * 
   * @param origianal String
   * @param sourceChar Look for this char in the original String
   * @param replacement - Replace any instances of the sourceCharwith this
   *          string.
   * @return converted String
   */
  public static String replaceSubstring(String original, char sourceChar,
      String replacement)
  {
    String delimiter = String.valueOf(sourceChar);
    // With returnDelims true, every sourceChar comes back as its own one-char token, including
    // runs of them.
    StringTokenizer st = new StringTokenizer(original, delimiter, true);
    StringBuilder result = new StringBuilder(original.length() * 110 / 100);
    while (st.hasMoreTokens())
    {
      String token = st.nextToken();
      if (token.equals(delimiter))
      {
        result.append(replacement);
      }
      else
      {
        result.append(token);
      }
    }
    return result.toString();
  }

  /**
   * This method escapes the quotes in the specified string.
   * 
   * @param text string to escape
   * @return escaped String
   */
  public static String escapeQuotes(String text)
  {
    StringBuilder result = new StringBuilder(text.length());
    // Newlines, tabs, carriage returns and backslashes are split out as tokens but copied
    // unchanged. Only the two quote characters get a backslash.
    StringTokenizer st = new StringTokenizer(text, "\n\r\t\"'\\", true);
    while (st.hasMoreTokens())
    {
      String token = st.nextToken();
      if (token.equals("\""))
      {
        result.append("\\\"");
      }
      else if (token.equals("'"))
      {
        result.append("\\'");
      }
      else
      {
        result.append(token);
      }
    }
    return result.toString();
  }

  /**
   * This method escapes the single quotes in the specified string for Javascript
   * 
   * @param text string to escape
   * @return escaped String
   */
  public static String escapeSingleQuotes(String text)
  {
    StringBuilder result = new StringBuilder(text.length());
    StringTokenizer st = new StringTokenizer(text, "\n\r\t\"'\\", true);
    while (st.hasMoreTokens())
    {
      String token = st.nextToken();
      if (token.equals("'"))
      {
        result.append("\\'");
      }
      else
      {
        result.append(token);
      }
    }
    return result.toString();
  }

  /**
   * Removes the str from the beginnign and end of the original string.
   * 
   * @param origString String to be stripped
   * @param str string to remove.
   * @return the original string without the strings specified
   */
  public static String removeLeadingTrailingStr(String origString, String str)
  {
    String retString = origString;
    // At most one copy is removed from each end. For example, "/" with "/" gives "" and "//" gives
    // "".
    if (retString.startsWith(str))
    {
      retString = retString.substring(str.length());
    }
    if (retString.endsWith(str))
    {
      retString = retString.substring(0, (retString.length() - str.length()));
    }
    return retString;
  }

  /**
   * Split up a string into a list of strings
   * 
   * @param str String with iten seperated by separate
   * @param separator separator used to separate items
   * @return A list of strings
   */
  public static List<String> stringToList(String str, String separator)
  {
    int startIndex = 0;
    int index = 0;
    List<String> l = new ArrayList<String>();

    // Unlike toList, empty items are kept. For example, "a,,b" gives [a, "", b], ",a" gives ["",
    // a], and "" gives [""].
    while (0 <= (index = str.indexOf(separator, startIndex)))
    {
      l.add(str.substring(startIndex, index));
      startIndex = index + separator.length();
    }

    l.add(str.substring(startIndex));

    return l;
  }

  /**
   * Removes any character from the String whose value is not in the range U+0000 to
   * U+007F (thus ascii).
   */
  public static String removeNonAscii(String text)
  {
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); ++i)
    {
      final char c = text.charAt(i);
      // The masked bits are zero only for values 0x0000 to 0x007F.
      if ((c & 0xFF80) == 0)
      {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Replaces double apostrophes with a single one.
   * 
   * @param str
   * @return modified String
   */
  public static String replaceDoubleApostrophes(String str)
  {
    // State 1 means the previous kept char was an apostrophe. Every apostrophe that follows is
    // dropped, so any run collapses to one. For example, "a'''b" gives "a'b".
    char[] chars = str.toCharArray();
    int state = 0;
    StringBuilder sb = new StringBuilder(str.length());
    for (int idx = 0; idx < str.length(); idx++)
    {
      switch (state)
      {
        case 0:
          if (chars[idx] == '\'') // found first '
            state = 1;
          sb.append(chars[idx]);
          break;
        case 1:
          if (chars[idx] != '\'')
          {
            sb.append(chars[idx]);
            state = 0;
          }
          break;
      }
    }
    return sb.toString();
  }

  /**
   * Does a null safe equals()
   * 
   * @param left
   * @param right
   * @return true if equivalent
   */
  public static boolean areEquivalent(String left, String right)
  {
    boolean result = false;
    if (left != null)
    {
      if (right != null)
      {
        result = left.equals(right);
      }
    }
    else
    {
      if (right == null)
      {
        result = true;
      }
    }
    return result;
  }

  /**
   * Is null or empty
   * 
   * @param string
   * @return true is string is null or the length is 0
   */
  public static boolean isEmpty(String string)
  {
    return null == string || string.length() <= 0;
  }

  /**
   * Removes one leading and one trailing slash from the uri.
   * 
   * @param uri
   * @return the stripped uri, or null if the uri is null or empty
   */
  public static String removeLeadingTrailingSlash(String uri)
  {
    if (uri == null)
    {
      return null;
    }
    int uriLen = uri.length();
    if (uriLen == 0)
    {
      return null;
    }

    int newStartIdx = 0;
    int newEndIdx = uriLen;

    if (uri.charAt(0) == '/')
    {
      newStartIdx++;
    }
    // The length check stops a lone "/" from being trimmed twice; "/" gives "".
    if (uriLen > newStartIdx && uri.charAt(uriLen - 1) == '/')
    {
      newEndIdx--;
    }

    String newUri = uri;
    // Don't recreate new string from substring if no changes necessary
    if (newStartIdx != 0 || newEndIdx != uriLen)
    {
      newUri = uri.substring(newStartIdx, newEndIdx);
    }
    return newUri;
  }

  /**
   * Get the first parameter value
   * 
   * @param values - The parameter value array
   * @return - The first parameter
   */
  public static String getFirstValue(String[] values)
  {
    return (values != null && values.length > 0) ? values[0] : null;
  }

  /**
   * Method trimSpaceToNull. This return a null if the parameter is a single space
   * otherwise return the parameter
   * 
   * @param str String
   * @return null not null string
   */
  public static String trimSpaceToNull(String str)
  {
    // if parameter is a single space, return null
    if (str.equals(" "))
    {
      str = null;
    }
    return str;
  }
}
