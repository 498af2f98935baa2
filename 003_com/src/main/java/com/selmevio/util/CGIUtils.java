package com.selmevio.util;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * URL and query-string helpers working on plain strings. Nothing here percent-encodes names or
 * values, except encodeUrl, which handles spaces only.
 */
public class CGIUtils
{
    private static final Logger s_log = WCMLogger.getLogger (CGIUtils.class);

    // Character used to specify the start of the query part of the base URL.
    public static final char QUERY_START = '?';

    // Character used to separate parameters in the query part of the base URL
    // when writing.
    public static final char PARAM_NAME_SEP = '&';

    // HTML escaped version of the parameter separator.
    public static final String PARAM_NAME_SEP_HTML_ENCODED = "&amp;";

    // Character used to separate parameter name from value when writing.
    public static final char PARAM_NAME_VALUE_SEP = '=';

    // Character used to separate multiple values for a parameter when writing.
    public static final char PARAM_VALUE_SEP = ',';

    // Character used as separator between the host address and the server port
    // number when writing.
    public static final char HOST_PORT_SEP = ':';

    // Character used as separator between the host address and the URL path for
    // the resource when writing.
    public static final char URL_PATH_SEP = '/';

    // Character used to specify an anchor in URL
    public static final char QUERY_ANCHOR = '#';

    // String for the URL separator
    public static final String URL_PATH_SEP_STR = String.valueOf (URL_PATH_SEP);

    // String used to separate components of a multifield keyword.
    public static final String MULTIFIELD_DELIM = ", ";

    // String used as separator between the protocol and the resource ID when
    // writing.
    public static final String PROTOCOL_HOST_SEP = "://";

    // String used as a reference for the current position in the directory
    // structure.
    public static final String CURRENT_POSITION_SEP = ".";

    // Supported protocols
    public static final String PROTOCOL_HTTP_ID = "http";
    public static final String PROTOCOL_FILE_ID = "file";

    public static final String ROLE_ATTRIBUTE_NAME = "role";
    public static final String ROLE_ATTRIBUTE_VALUE_BUTTON = "button";
    public static final String ARIA_DESCRIBEDBY_ATTRIBUTE_NAME = "aria-describedby";

    /**
     * Class representing name-value pair in the query part of URL
     */
    public static class NameValuePair
    {
        private String m_name;

        private List<String> m_values = new ArrayList<String> ();

        public NameValuePair (String name)
        {
            m_name = name;
        }

        public String getName()
        {
            return m_name;
        }

        public String[] getValues()
        {
            return m_values.toArray(new String[m_values.size()]);
        }

        public void addValue( String value )
        {
            m_values.add( value );
        }

        public String toString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append( m_name );
            if( m_values.size() > 0 )
            {
                sb.append( PARAM_NAME_VALUE_SEP );
                for( Iterator<String> iter = m_values.iterator(); iter.hasNext(); )
                {
                    sb.append( iter.next() );
                    if( iter.hasNext() )
                        sb.append( PARAM_VALUE_SEP );
                }
            }
            return sb.toString();
        }
    }
    
    /**
     * This adds parameter to the query string part of the URL. 
     *
     * @param base base URL
     * @param name name of the parameter
     * @param value value of the parameter
     * @return the URL with the parameter appended
     */
    public static String addParameter (String base, String name, String value)
    {
        // Starts the query with '?' if base has none yet, and otherwise appends with '&'. For
        // example, ("/p", "a", "1") gives "/p?a=1", and ("/p?x=2", "a", "1") gives "/p?x=2&a=1".
        StringBuilder url = new StringBuilder (base);
        
        if( base.indexOf( QUERY_START ) == -1 )
        {
            url.append( QUERY_START );
        }
        else
        {
            url.append( PARAM_NAME_SEP );
        }
        url.append( name );
        url.append( PARAM_NAME_VALUE_SEP );
        url.append( value );
        
        return url.toString();
    }
    
    /**
     * This adds parameter to the query string part of the URL. If the value contains
     * multiple values they are written out as a separate parameters.
     *
     * @param base base URL
     * @param name name of the parameter
     * @param values values of the parameter
     * @return the URL with the parameters appended
     */
    public static String addParameter (String base, String name, String[] values)
    {
        // Each value becomes its own name=value pair, e.g. ("/p", "a", {"1", "2"}) gives
        // "/p?a=1&a=2". An empty values array returns base unchanged.
        StringBuilder url = new StringBuilder (base);
        
        boolean hasParams = (base.indexOf( QUERY_START ) >= 0);
        for( int i = 0; i < values.length; i++ )
        {
            if( !hasParams )
            {
                url.append( QUERY_START );
                hasParams = true;
            }
            else
            {
                url.append( PARAM_NAME_SEP );
            }
            url.append( name );
            url.append( PARAM_NAME_VALUE_SEP );
            url.append( values[i] );
        }
        
        return url.toString();
    }
        
    public static String removeParameter (String base, String name)
    {
        int pos = base.indexOf( QUERY_START );
        StringBuilder url = new StringBuilder (base.length());

        if( pos < 0 )
            return base;
        
        // The name is located from the '?' onward where it stands as a whole parameter name, and
        // only its first occurrence is removed.
        pos = StringUtils.indexOfIgnoreCase (base, name, pos);
        while( pos >= 0 && !isParamNameAt (base, name, pos) )
            pos = pos < base.length() ? StringUtils.indexOfIgnoreCase (base, name, pos + 1) : -1;
        
        if( pos < 0 )
            return base;
            
        url.append (base.substring (0, pos));
        
        // Removes everything from the name up to and including the next '&'. If no '&' follows,
        // the character before the name, either '?' or '&', is dropped as well. For example,
        // removing "a" from "/p?a=1&b=2" gives "/p?b=2", and removing "b" gives "/p?a=1".
        int endPos = base.indexOf (PARAM_NAME_SEP, pos);
        if( endPos < 0 )  
            url.setLength (url.length() - 1);
        else
            url.append (base.substring (endPos + 1, base.length()));
            
        return url.toString();
    }

    private static boolean isParamNameAt (String base, String name, int pos)
    {
        if( pos <= 0 || pos > base.length() )
            return false;
        char before = base.charAt (pos - 1);
        int end = pos + name.length();
        if( before != QUERY_START && before != PARAM_NAME_SEP )
            return false;
        return end >= base.length() || base.charAt (end) == PARAM_NAME_VALUE_SEP || base.charAt (end) == PARAM_NAME_SEP;
    }
    
    /**
     * This returns the part of the URL which comes after "location". The path is delimited by the query separator
     * '?', or the End-Of-URL.
     *
     * @param requestURI the full request uri from the request.getRequestURI();
     * @param location the portion of the request uri which is to be returned
     * @return the path after location, or null if location is not found
     */
    public static String getPathInfo (String requestURI, String location)
    {
        // Returns null when location is absent. For example, ("/x/connect/lib/page?q=1",
        // "/connect") gives "/lib/page". If the '?' comes before location, everything after
        // location to the end is returned.
        int pos = requestURI.indexOf( location );
        int queryStart = requestURI.indexOf( QUERY_START );
        String result = null;
        
        if (pos != -1)
        {
            if (queryStart > pos)
            {
                result = requestURI.substring (pos + location.length(), queryStart);
            }
            else
            {
                result = requestURI.substring (pos + location.length());
            }
        }
        
        return result;
    }
    
    /**
     * This returns the query portion of the URL, the characters after the 
     * '?' up to the End-Of-URL.
     *
     * @param url the URL.
     * @return the query portion, or null if there is none
     */
    public static String getQueryString (String url)
    {
        String result = null;
        int qStartPos = url.indexOf( QUERY_START );
        
        // A trailing '?' with nothing after it counts as no query: "a?" gives null, while "a?x=1"
        // gives "x=1".
        if(qStartPos > -1 && qStartPos+1 < url.length())
        {
            result = url.substring( qStartPos+1 );
        }
        return result;
    }   
    
    public static String removeQueryString( String url )
    {
        int qPos = url.indexOf( QUERY_START );
        // The test is qPos > 0, not >= 0, so a string that begins with '?' is returned whole.
        if( qPos > 0 )
            url = url.substring( 0, qPos );
        return url;
    }
    /**
     * Replaces the spaces in the URL with %20.
     *
     * @param url the URL
     * @return the encoded URL
     */
    public static String encodeUrl( String url )
    {
        // Only spaces change, e.g. "a b" becomes "a%20b". Other reserved characters pass through
        // as they are.
        return StringUtils.replaceSubstring( url, ' ', "%20" );
    }
    
    // state constants
    private static final int KEY_STATE = 1;
    private static final int VALUE_STATE = 2;
    
    /**
     * This method parses the query part of the URL (everything to the right of the '?')
     * and creates a map of parameter names that map to a NameValuePair object.
     * @param queryString The URL or its query part.
     * @return A NameValue Map but if no results are returned then an empty Map instance is returned.
     */
    public static Map<String, NameValuePair> parseQueryString (String queryString)
    {
        // A small state machine. KEY_STATE expects a name and VALUE_STATE collects value text. '&'
        // returns to KEY_STATE, '=' enters VALUE_STATE, and ',' closes one value of a multi-valued
        // parameter. For example, "?a=1,2&b" gives a: [1, 2] and b with no values.
        Map<String, NameValuePair> queryMap = new HashMap<String, NameValuePair> ();
        int state = KEY_STATE;
        StringBuilder valueValues = new StringBuilder();
        NameValuePair nvp = null;
        String toParse = getQueryString (queryString);
        
        
        // With no '?', or nothing after it, the whole argument is parsed as the query.
        if (toParse == null )
        {
            toParse = queryString;
        }
        
        // The third argument, true, makes the delimiters come back as tokens, so the switch below
        // can tell them apart from text.
        StringTokenizer tokenizer = new StringTokenizer (toParse, "&=,", true);
        while (tokenizer.hasMoreTokens())
        {
            String tok = tokenizer.nextToken();
            if( tok.equals( String.valueOf( PARAM_NAME_SEP ) ) || 
                tok.equals( String.valueOf( PARAM_NAME_VALUE_SEP ) ) ||
                tok.equals( String.valueOf( PARAM_VALUE_SEP ) ) )
            {
                char sep = tok.charAt( 0 );
                switch( sep )
                {
                    case PARAM_NAME_SEP :
                    {
                        if( state == VALUE_STATE )
                        {
                        	// The builder is null after a ',' has already stored a value, so
                        	// "a=1,&b" gives just [1]. An '=' with no text, as in "a=&b", still
                        	// stores an empty string.
                        	if( valueValues != null )
                        	{
	                            nvp.addValue( valueValues.toString() );
	                            valueValues = null;
                        	}
                        }
                        state = KEY_STATE;
                        break;
                    }
                    
                    case PARAM_NAME_VALUE_SEP :
                    {
                        if( state == KEY_STATE )
                        {
                            state = VALUE_STATE;
                            valueValues = new StringBuilder();
                        }
                        else 
                        {
                            // A second '=' inside a value is kept as text, so "a=x=y" gives "x=y".
                            if( valueValues == null )
                                valueValues = new StringBuilder();
                            valueValues.append (sep);
                        }
                        break;
                    }
                    
                    case PARAM_VALUE_SEP :
                    {
                        // Empty pieces are skipped, so "a=1,,2" gives [1, 2].
                        if( state == VALUE_STATE && valueValues != null && valueValues.length() > 0 )
                        {
                            nvp.addValue( valueValues.toString() );
                            valueValues = null;
                        }
                        break;
                    }
                    
                }
            }
            else
            {
                if( state == KEY_STATE )
                {
                    // A repeated name replaces the earlier entry with a fresh pair, so "a=1&a=2"
                    // gives a: [2].
                    nvp = new NameValuePair (tok);
                    queryMap.put (nvp.getName(), nvp);
                    valueValues = null;
                }
                else if( state == VALUE_STATE )
                {
                    if( valueValues == null )
                       valueValues = new StringBuilder();
                       
                    valueValues.append( tok );
                }
            }
        }
        
        // The last value has no closing '&', so it is stored here.
        if( state == VALUE_STATE && valueValues != null && nvp != null )
            nvp.addValue (valueValues.toString());
        
        return queryMap;
    }
            
    public static String changeLocalToServerRequest(String inputUrl, String replacePrefix, String usePrefix)
    {
        if(inputUrl.startsWith(replacePrefix) == false)
        {
            // usePrefix must occur in replacePrefix, or substring throws
            // StringIndexOutOfBoundsException. For example, with replacePrefix "/app/local" and
            // usePrefix "/local", firstPrefix is "/app", so "/app/x" becomes "/app/local/x".
            String firstPrefix = replacePrefix.substring(0, replacePrefix.indexOf(usePrefix));
            if(inputUrl.startsWith(firstPrefix))
            {
                inputUrl = StringUtils.replaceFirstSubstring(inputUrl, firstPrefix, replacePrefix);
            }
        }
        
        return inputUrl;
    }

    public static String getRequestURI( String loginPath, String logoutPath )
    {
        String requestURI;
        // Joins the two paths with no separator between them. For example, ("/a", "b") gives
        // "ab/". When loginPath is set it must be non-empty, and logoutPath must be non-null.
        if( loginPath != null )
        {
            if( loginPath.charAt( 0 ) == '/' )
                loginPath = loginPath.substring( 1 );
            
            if( !logoutPath.endsWith( "/" ) && !logoutPath.endsWith( "\\" ) )
                logoutPath = logoutPath + "/";
                
            requestURI =  loginPath + logoutPath;
        }
        else
        {
            requestURI = logoutPath;
        }
    
        return requestURI;
    }

	/**
	 * Splits a string representation of a multi-value header into the integer
	 * values it represents and returns a Set containing these values.
	 * For example the header value "\"1\", \"2\"" would be split into the
	 * values 1 and 2.
	 * Non-integer header values are discarded.
	 * @param headerValue The string representation of the header value to split
	 * @return The Set containing 0 or more Integer values derived from the header
	 */
	public static Set parseMultiValueIntegerHeader (String headerValue)
	{
		if( s_log.isLoggable( Level.FINER ) )
		{
			s_log.entering( CGIUtils.class.getSimpleName(), "parseMultiValueIntegerHeader", headerValue );
		}
		
		Set<Integer> result = new HashSet<Integer>();
		
		// Quotes are removed before splitting on ','. For example, "\"1\", \"x\", \"1\"" gives
		// {1}: "x" is dropped and the repeated 1 is held once.
		if( headerValue != null && headerValue.length() > 0 )
		{
			// Remove double quotes and split the string forming the values
			String[] tokens = headerValue.replace( "\"", "" ).split( "," );
			for( int i = 0; i < tokens.length; i++) 
			{
				// Skip the tokens that are empty strings
				if( tokens[i] != null && tokens[i].length() > 0 )
				{
					try
					{
						// trim is needed because split leaves the space after each comma, as in "
						// 2", and Integer.valueOf rejects surrounding spaces.
						result.add( Integer.valueOf( tokens[i].trim() ) );
					}
					catch( NumberFormatException e )
					{
						if( s_log.isLoggable( Level.FINE ) )
						{
							s_log.fine( "parseMultiValueIntegerHeader discarding non-integer header value " + tokens[i] + "." );
						}
					}
				}
			}
		}
		
		if( s_log.isLoggable( Level.FINER ) )
		{
			s_log.exiting( CGIUtils.class.getSimpleName(), "parseMultiValueIntegerHeader", result );
		}
		
		return result;
	}
	
    public static final void main (String[] args)
    {
        System.out.println(parseQueryString("?test1=test1&test2=test1,test2"));
    }
}
