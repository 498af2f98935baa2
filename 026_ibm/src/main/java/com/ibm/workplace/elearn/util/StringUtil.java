package com.ibm.workplace.elearn.util;

import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This is the StringUtil class which provides utility static methods for 
 * formatting strings
 */
public class StringUtil {

	private static LogMgr                               _logger = UtilLogMgr.get();
    private static final String PLACEHOLDER_CHARS = " -,.;:_";


	/**
	 * Parser states for formatString: copying text, just after a backslash, and reading the key
	 * inside braces.
	 */
	private static final int OUTPUT  = 0;
	private static final int ESCAPE  = 1;
	private static final int RDINDEX = 2;

	/**
	 *
	 * This function produces a string which substitutes the values 
	 * in the string using the format: {key<sup>1</sup> key<sup>2</sup> key<sup>3</sup>}
	 *
	 *
	 * @param  message  Template message to treat as a format string
	 * @param  args     Hashtable of key value pairs
	 *
	 * @return String representing the template after the formatting has been finished
	 *
	 */
	
	public static String formatString (final String message, final Hashtable args)
	    {
	    // Null or empty input is returned as is; with no args, escapes in the message are not
	    // processed either.
	    if (   message  == null
	           || args     == null
	           || message.length() == 0
	           || args.size() == 0   )
	        {
	        return message;
	        }

	    // Sized at twice the template so substituted values rarely force the buffer to grow.
	    StringBuffer buffer = new StringBuffer (2*message.length());
	    int token = 0;
	    int index = 0;
	    int state = OUTPUT;

	    for (int i = 0, n = message.length(); i < n; ++i)
	        {
	        char c = message.charAt (i);

	        switch (c)
	            {
	            // A NUL leaves the state untouched, so a backslash before it still escapes the
	            // character after it.
	            case '\0':
	                {
	                // null characters are dropped from the output
	                break;
	                }

	            // A doubled backslash yields one literal backslash; a backslash inside a key is
	            // rejected.
	            case '\\':
	                {
	                switch (state)
	                    {
	                    case OUTPUT:
	                        {
	                        state = ESCAPE;
	                        break;
	                        }

	                    case ESCAPE:
	                        {
	                        buffer.append ('\\');
	                        state = OUTPUT;
	                        break;
	                        }

	                    case RDINDEX:
	                        throw new IllegalArgumentException (_logger.getString ("err_general_exceptionid1"));
	                    }
	                break;
	                }

	            // Outside an escape these are ordinary letters; inside a key they are simply part
	            // of the key name.
	            case 'r':
	            case 'n':
	            case 't':
	                {
	                switch (state)
	                    {
	                    case OUTPUT:
	                        {
	                        buffer.append (c);
	                        break;
	                        }

	                    case ESCAPE:
	                        {
	                        if      (c == 'r')
	                            {
	                            buffer.append ('\r');
	                            }
	                        else if (c == 'n')
	                            {
	                            buffer.append ('\n');
	                            }
	                        else if (c == 't')
	                            {
	                            buffer.append ('\t');
	                            }

	                        state = OUTPUT;
	                        break;
	                        }

	                    case RDINDEX:
	                        break;
	                    }
	                break;
	                }

	            // The key starts after the brace; braces do not nest, so a second '{' inside a key
	            // is an error.
	            case '{':
	                {
	                switch (state)
	                    {
	                    case OUTPUT:
	                        {
	                        token = i+1;
	                        state       = RDINDEX;
	                        break;
	                        }

	                    case ESCAPE:
	                        {
	                        buffer.append ('{');
	                        state = OUTPUT;
	                        break;
	                        }

	                    case RDINDEX:
	                        throw new IllegalArgumentException (_logger.getString ("err_general_exceptionid1"));
	                    }
	                break;
	                }

	            // An unescaped '}' is only valid as the end of a key.
	            case '}':
	                {
	                switch (state)
	                    {
	                    case OUTPUT:
	                        throw new IllegalArgumentException (_logger.getString ("err_general_exceptionid1"));


	                    case ESCAPE:
	                        {
	                        buffer.append ('}');
	                        state = OUTPUT;
	                        break;
	                        }

	                    case RDINDEX:
	                        {
	                        index = i;
	                        // The key is the exact text between the braces, spaces included, and a
	                        // non-String value fails the cast. Example: args {name=Ann} turns "Hi
	                        // {name}" into "Hi Ann", while an unknown "{x}" is kept as "{x}".
	                        String o = (String) args.get (message.substring (token, index));
	                        if(o != null)
	                        	{
	                        	buffer.append(o);
	                         }
	                        else
	                        	{
	                            // Intent of else statement is to display {, output, }
	                        	buffer.append("{" +
                                                message.substring (token, index)
                                                + "}");
	                        	}

	                        state = OUTPUT;
	                        break;
	                        }
	                    }
	                break;
	                }

	            // After a backslash any other character is output without the backslash, so "\q"
	            // gives "q". Inside a key nothing is appended; the key is cut out by substring at
	            // the closing brace.
	            default:
	                {
	                switch (state)
	                    {
	                    case OUTPUT:
	                        {
	                        buffer.append (c);
	                        break;
	                        }

	                    case ESCAPE:
	                        {
	                        buffer.append (c);
	                        state = OUTPUT;
	                        break;
	                        }

	                    case RDINDEX:
	                        }
	                break;
	                }
	            }
	        }

	    // If the template ends inside a key, the text after the unclosed '{' is dropped; a
	    // trailing lone backslash is dropped too.
	    return buffer.toString();
	 }



	 /**
	  * Substitutes one string for another in the given string.
	  *
	  *
	  * @param  content     String to perform the substitution on
	  * @param  substring   The sub-string within content to replace
	  * @param  replace_str String to perform the replacement with
	  *
	  * @return String	the results of the substitution
	  */
	 
	public static String substitute (final String content,
	                                 final String substring,
	                                 final String replace_str) {
		String sResult;

		// Content comes back unchanged when any argument is null, when content or the search
		// string is empty, or when the replacement equals the search string.
		if ((null == content) || content.length() == 0 || (null == substring) ||
		    substring.length() == 0 || (null == replace_str) ||
		    substring.equals(replace_str)) {
			sResult = content;
		} else {

			final StringBuffer sb = new StringBuffer (content.length ());

			int pos = 0;
			int last = -1;
			int sublen = substring.length ();
			
			while (-1 != (last = content.indexOf (substring, pos)))
			    {

			    sb.append (content.substring (pos, last))
			      .append (replace_str);

			    // Scanning resumes after the match, so matches never overlap and replaced text is
			    // not searched again: replacing "aa" with "b" in "aaa" gives "ba".
			    pos = last + sublen;
			    }

			// Copies the tail after the last match, or the whole content when there was no match.
			sb.append (content.substring (pos, content.length ()));

			sResult = sb.toString ();
		}
		return sResult;
	}



	/**
	 * It receives a string containing a list of values separated by
	 * user defined separator char and return an array containing this
	 * values.
	 *
	 * @param list_str              a String representing the lists
	 *                              of values which we want to convert
	 *                              into an array
	 * @param delims                a String with character(s) used by
	 *                              this method as a separator beetwen
	 *                              the values in the list. Ex: ",;" which
	 *                              means 'comma' and 'semi-colon' are
	 *                              separators
	 * @return                      a String array containing the values
	 *                              values included in the list_str
	 *
	 */
	public static String[] parseString(final String list_str, final String delims)
	{
	    // A null list gives null, not an empty array.
	    if(list_str == null) return null;

	    // Runs of delimiters count as one, so empty values vanish: "a,,b" with "," gives a and b.
	    // Values are not trimmed.
	    StringTokenizer st = new StringTokenizer(list_str, delims);

	    String[] item = new String[st.countTokens()];
	    int count = 0;

	    while(st.hasMoreTokens())
	    {
	        String temp = st.nextToken();
	        item[count++] = temp;
	    }
	    return item;
	}

	/**
	 * Same values as parseString, in the same order, returned as a list.
	 */
	public static List parseStringIntoList(final String list_str, final String delims)
	{
	    String[] temp = parseString(list_str, delims);
	    List     result = new ArrayList(temp.length);

	    for (int i = 0; i < temp.length; i++)
	    {
	        result.add(temp[i]);
	    }
	    return result;

	}

	/**
	 * this function split a string by a given character, obeying
	 * quoted strings. CharSplit("Analyst,"High1, High2"" , ',') would
	 * give you something like {'Analyst', "High1, High2"}
	 *
	 * @param value         string to be split
	 * @param delim         separating character
	 *
	 * @return an array of strings which was separated from the original string
	 */
	public static String[] charSplit(final String value, final char delim) {

        // Quote characters toggle quoting and are kept in the results; delimiters inside quotes do
        // not split. Example: Analyst,"High1, High2" gives Analyst and "High1, High2" with its
        // quotes. An unmatched quote runs to the end.
        ArrayList list = new ArrayList();
        int index = 0;
        int start = 0;
        boolean in_quotes = false;

		while (index < value.length()) {

		    final char current = value.charAt (index);

		    if (current == delim) {

		        if (in_quotes)
		            {
		            ++index;
		            continue;
		            }

		        // Skips empty fields, so leading or consecutive delimiters add nothing.
		        if (index > start)
		            {
		            list.add(value.substring(start, index));
		            }
		        ++index;
		        start = index;
		        continue;
            }

		    switch(current) {
            	case '"':
                        in_quotes = (! in_quotes);
                        ++index;
                        continue;
	    	}
		    ++index;
		}

		// Adds the last field, which has no delimiter after it.
		if (index > start)
		    {
			list.add (value.substring (start, index));
		    }

		return (String[])
		    list.toArray (new String[list.size ()]);

    }

    /**
     * This function strips the delimiting character <c>quoteCharacter</c> off the beginning and
     * end of the String provided.  It leaves internal values and characters which match the delimiting character
     * alone.  So, for example, if the <c quoteCharacter> == "'"  then the String "'hello! it's there'" becomes
     * "hello! it's there".
     *
     * @param  value         String from which the quotes are to be removed.
     * @param  quoteCharacter  Character to use as the delimter for quoting
     * @return String which is stripped of the delimiters if present and the unchanged value otherwise
     */
    public static String unquote(final String value, final char quoteCharacter) {
        if (null==value || value.length()<2) // too short to be double quoted
            return value;
        // Strips only when both ends match; a value of exactly two quote characters becomes empty.
        if (value.charAt(0) != quoteCharacter
            || value.charAt(value.length()-1) != quoteCharacter)
            return value;
        return value.substring(1,value.length()-1);
    }


	/**
	 * Takes an expression of the form "name=value" as a single String, and
	 * separates the name and value into two Strings which are returned in
	 * a ValuePair object.  Leading and trailing spaces are trimmed from both
	 * the name and value.
	 *
	 * @param  expr	expression in the form "name=value"
	 *
	 * @return ValuePair object containing name as the first element and value as the second element
	 */
	public static ValuePair nvSplit(final String expr)
	    throws IllegalArgumentException
	    {
        try {
            // A null expression also ends up as IllegalArgumentException through the catch below.
            int equalsInd = expr.indexOf('=');

            // the equals sign must come after at least two characters
            if (equalsInd <= 1) {
                throw new Exception();
            }

            // The position check runs before trimming, so " a=1" passes with name "a" while "a=1"
            // is rejected. Only the first '=' splits; later ones stay in the value.
            String name  = expr.substring(0, equalsInd);
            String value = expr.substring(equalsInd+1, expr.length());

            // trim component strings
            name  = name.trim();
            value = value.trim();

            // trim the quote
            value = unquote(value, '"');

            return new ValuePair(name, value);
        } catch (Exception e) {
            // indexOf returns -1 if the equals sign does not exist
            throw new IllegalArgumentException
                (_logger.getString ("err_invalid_expression", new Object[]{expr}));
        }
	}

	/**
	 *
	 * This function produces a string which surrounds the input value with the specified quote character.
	 *
	 *
	 * @param  value  Value to quote
	 * @param  quoteCharacter     Character to use as the quote
	 *
	 * @return String representing the value, surrounded with the quote character
	 *
	 */

	public static String quoteString (final String value, final char quoteCharacter)
	    {
	    StringBuffer buffer = new StringBuffer (value.length() + 2);

        // Quote characters inside the value are not escaped.
        buffer.append(quoteCharacter);
        buffer.append(value);
        buffer.append(quoteCharacter);

	    return buffer.toString();
	    }

	/**
	 * This method removes the unsubstituted parameter markers for
	 * named params, ex. {parmname}.  Only the parameters themselves
	 * are removed, not the surrounding text.
	 *
	 * @param src the source string to be processed
	 *
	 * @return the filtered string
	 */
	public static String removeUnsubstitutedParameters( final String src )
	{
	    // A marker is removed only when a character other than a backslash precedes it, and that
	    // character is kept. Escaped markers and markers holding non-word characters such as
	    // spaces stay.
	    final String regex = "([^\\\\])\\{\\w*\\}";
	    String result = src.replaceAll( regex, "$1" );
	    return result;
	}

	public static String removeExcessBlankLines(final String src) {
	    // matches 2 or more new lines, possibly with leading:
        // spaces, tabs (any whitespace), carriage return
	    final String regex = "([\r\n]+\\s*[\r\n]+)+";
	    // Any run of two or more line-break characters, with only whitespace among them, becomes
	    // exactly one blank line: "a\r\n\r\n\r\nb" gives "a\n\nb".
	    String result = src.replaceAll( regex, "\n\n" );
	    return result;
	}


}
