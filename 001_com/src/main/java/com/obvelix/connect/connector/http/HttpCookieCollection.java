package com.obvelix.connect.connector.http;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.utils.ConnectCaseHash;
import com.obvelix.connect.utils.ConnectHash;

import java.net.URLConnection;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * The cookie collection class stores a collection of cookies from a
 * request, or a response.  When reading the string from the <code>load()</code> 
 * method we parse the string immediately.   When writing the cookies out (calling <code>
 * fill()</code>) we ensure that the string was parsed first by calling the 
 * private <code>load()</code> method.  
 * </p>
 *
 */
public class HttpCookieCollection extends ConnectCaseHash 
{
private static final Logger s_log = WCMLogger.getLogger(HttpCookieCollection.class);

    
    /**
     * <p>
     * The cookie header read from the request.  It is parsed again on
     * demand if the collection is still empty.
     * </p>
     */
    
    private String m_stringToParse = null;     
    /**
     * The session cookie name and the session-only flag are kept for the lazy parse in the private
     * load().
     */
    private String m_sessionCookieName = null;
    private boolean m_loadSessionCookieOnly = false;
    /**
     * <p>
     * Parse the passed string header into the collection.
     * </p>
     *
     * @param in_rReq the request object to get the cookie header from.
     * @param in_sSessionCookieName name of the session cookie, null if not known.
     * @param in_b_loadSessionCookieOnly load only the session cookie
     */
    
    public void load(HttpServletRequest in_rReq, String in_sSessionCookieName, boolean in_b_loadSessionCookieOnly)
    {
        String cookieString = "";
        
        cookieString = in_rReq.getHeader("COOKIE");
        // Kept so the private load() can parse the header again if the collection is still empty
        // when it is read.
        m_stringToParse = cookieString;
        m_sessionCookieName = in_sSessionCookieName;
        m_loadSessionCookieOnly = in_b_loadSessionCookieOnly;

        if (s_log.isLoggable(Level.FINER))
		{
			s_log.log(Level.FINER, "HttpCookieCollection.T0001: Parsing cookieString from request: '" + cookieString  + "'");
		}
        // getHeader gives null when the request has no Cookie header; nothing is parsed then.
        if (cookieString != null && cookieString.length() > 0)
        {
          parseCookieHeader(cookieString);
        }
        
        return;
    }
    

    /**
     * <p>
     * Retrieve a named cookie from the collection, and return a
     * <code>{@link HttpCookie}</code> object that reflects the 
     * name/value pair.  You do not need to extend the cookie 
     * object to do any special processing - we just use it to ease
     * the use of the Java servlet HTTP cookie object.
     * </p>
     *
     * @param in_sCookieName the name of the cookie to retrieve
     * from the collection.
     */
    
    public HttpCookie getCookie(String in_sCookieName)
    {
    	// Parses the stored header only if the collection is empty; that lazy parse also removes
    	// the session cookie.
    	load(); //call to build it before we get to it
    	// Returns null when no cookie has that name.
    	return (HttpCookie)this.get(in_sCookieName);
    }
    
    /**
     * <p>
     * String version of the full cookie, for debugging.
     * </p>
     */
    
    public String toString()
    {
    	StringBuilder sCookies = new StringBuilder();
    	Object[]      aKeys    = this.keySet().toArray();
    	
    	// Cookies are joined with ";" and no trailing separator, e.g. "a=1;b=2", in the map's key
    	// order.
    	for (int i = 0, cKeys = aKeys.length; i < cKeys; i++)
    	{
    		String sKey = (String)aKeys[i];
    		
    		sCookies.append(sKey);
    		sCookies.append("=");
    		sCookies.append( ((HttpCookie)this.get(sKey)).getValue() ); 
    	
    		if (i < cKeys - 1)
    			sCookies.append(";");
    	}
    	
    	return sCookies.toString();
    }
        
    /**
     * <p>
     * Parse the passed string header into the collection.
     * </p>
     *
     * @param in_sCookieString the string to parse as 'Set-Cookie' styled header.
     */
    
    private void load(String in_sCookieString)
    {
    	parseSetCookieHeader(in_sCookieString);
    }

    /**
     * <p>
     * Parse the passed connection header into the collection.  Alternative to
     * the string version.
     * </p>
     *
     * @param in_pConnection the connection object to get the headers from.
     */
    
    public void load(java.net.URLConnection in_pConnection)
    {   
    	// Starts at index 1 because index 0 of an HTTP URL connection is the status line, which
    	// has no key; the loop ends at the first null key.
    	int i = 1;
 		while (in_pConnection.getHeaderFieldKey(i) != null)
    	{
			if (in_pConnection.getHeaderFieldKey(i).trim().equalsIgnoreCase("Set-cookie"))
			{
				// Each Set-Cookie header is parsed on its own; a later cookie with the same name
				// replaces an earlier one.
				load(in_pConnection.getHeaderField(i));
			}
			
			i++;
    	}
    	    	
    	return;
    }
    
    /**
     * <p>
     * Take the passed cookie, and add it to the collection
     * </p>
     *
     * @param in_rCookie the cookie to add.
     */
    
    public void put(HttpCookie in_rCookie)
    {
    	// Cookies are keyed by name, so adding a cookie with an existing name replaces the old
    	// one.
    	this.put(in_rCookie.getName(), in_rCookie);
    	return;
    }
    
    /**
     * <p>
     * Take the elements in the collection, and store them in a
     * servlet response parameter as 'Set-Cookie' header format.
     * </p>
     *
     * @param in_rResponse the response to drop the cookies in.
     */
    
    public void fill(HttpServletResponse in_rResponse)
    {
    	Object[] aKeys= null;

    	load();
    	
    	aKeys= this.keySet().toArray();
    	
    	for (int i = 0, cKeys = aKeys.length; i < cKeys; i++)
    	{
    		String sKey    = (String)aKeys[i];
    		Object pVal    = this.get(sKey);
    		
    		// Only HttpCookie values are sent; other entries in the hash are ignored.
    		if ( (pVal instanceof HttpCookie) == false)
    			continue;
    		
    		// addCookie adds one Set-Cookie header per cookie rather than one combined header.
    		in_rResponse.addCookie( ((HttpCookie)this.get(sKey)) ); //Encode cookie in 'Set-Cookie' style header, and add to response
 
    		if (s_log.isLoggable(Level.FINER))
    		{
    			s_log.log(Level.FINER, "HttpCookieCollection.T0003: Actually sending cookie to client: '" + this.get(sKey).toString()  + "'");
    		}
    	}

    	return;
    }
    
    /**
     * <p>
     * Take the elements in the collection, and store them in the
     * 'Cookie' request property of a connection.
     * </p>
     *
     * @param in_pConnection the connection to drop the cookies in.
     */
    
    public void fill(java.net.URLConnection in_pConnection)
    {
    	Object[]      aKeys    = this.keySet().toArray();
    	StringBuilder sCookies = new StringBuilder();
   	
    	load();

    	// Puts ";" only between cookies, giving "a=1;b=2" with no leading separator.
    	boolean delimit = false;
    	for (int i = 0, cKeys = aKeys.length; i < cKeys; i++)
    	{
    		String sKey = (String)aKeys[i];
    		Object pVal = this.get(sKey);
    		
    		if ( (pVal instanceof HttpCookie) == false)
    			continue;
    		
    		HttpCookie sCookie = (HttpCookie)get(sKey);
    		
    		if (delimit == true)
    			sCookies.append(";");
    		else
    			delimit = true;
    		
    		sCookies.append(sCookie.getName());
    		sCookies.append("=");
    		sCookies.append( (sCookie.getValue()) ); 
    	}

    	// The Cookie property is set even when no cookies are present, and then holds an empty
    	// string.
    	in_pConnection.setRequestProperty("Cookie", sCookies.toString());
    	
    	if (s_log.isLoggable(Level.FINER))
		{
			s_log.log(Level.FINER, "HttpCookieCollection.T0005: Actually sending cookie to connection: '" + sCookies.toString()  + "'");
		}
    	
    	return;
    }
    
    /**
     * Parse a Set-Cookie header value to extract the cookies.
     * 
     * @param   in_sCookies	    String containing the value of an Set-Cookie header in the HTTP headers.
     */		
    
    public void parseSetCookieHeader(String in_sCookies)
    {    
    	if (s_log.isLoggable(Level.FINER))
		{
			s_log.log(Level.FINER, "HttpCookieCollection.T0006: Parsing set-cookie string from header: '" + in_sCookies  + "'");
		}
    	
    	// ";" or "," is used to separate individual values of a "Set-Cookie" header,
    	// if multiple "Set-Cookies" cannot be passed on the same line.    	
    	StringTokenizer tTok = new StringTokenizer(in_sCookies, ",;");    	
    	String sCur = "";  
    	String sAtrName = "";
    	String sAtrVal = "";    	
    	boolean bExtra = false;
    	ConnectHash cInfo = new ConnectHash();
    	HttpCookie cTemp;
    	int iCookies = 0;
    	    	
    	while ( tTok.hasMoreTokens() )
    	{    	
    		if (bExtra)
    		{
    			cTemp = HttpCookie.parseCookie(cInfo);
    			if (cTemp != null)
    			{
    				if (s_log.isLoggable(Level.FINEST))
    				{
    					s_log.log(Level.FINEST, "HttpCookieCollection.T0008: Cookie parsed. Adding new cookie " + cInfo.toString());
    				}
	    	    	
    				this.put(cTemp.getName(), cTemp);	
    				bExtra = false;
    			}
    			else
    			{
    				if (s_log.isLoggable(Level.FINEST))
	    	    	{
	    				s_log.log(Level.FINEST, "HttpCookieCollection.T0008: parseCookie returned null");
	    	    	}
    			}
    			
    			cInfo = new ConnectHash();	    			
    		}
    		
    		sCur = tTok.nextToken().trim();    		 
			StringTokenizer sTemp = new StringTokenizer(sCur, "="); 
			if (sTemp.countTokens() > 1)
			{
				sAtrName = sTemp.nextToken().trim();
				// Switching the delimiter to ";" returns the rest of the token after the first
				// "="; substring(1) drops that "=", so "a=b=c" gives name "a" and value "b=c".
				sAtrVal = sTemp.nextToken(";").trim().substring(1).trim();
			}
			else if (sTemp.countTokens() > 0)
			{
				sAtrName = sTemp.nextToken().trim();
			}
						
			if (sAtrName.equalsIgnoreCase("Domain"))
				cInfo.put("domain", sAtrVal);
			else if (sAtrName.equalsIgnoreCase("Path"))
				cInfo.put("path", sAtrVal);
			else if (sAtrName.equalsIgnoreCase("Comment"))
				cInfo.put("comment", sAtrVal);
			else if (sAtrName.equalsIgnoreCase("Max-Age"))
				cInfo.put("max-age", Integer.parseInt(sAtrVal));
			else if (sAtrName.equalsIgnoreCase("Secure"))
				cInfo.put("secure", true);
			else if (sAtrName.equalsIgnoreCase("Version"))
				cInfo.put("version", Integer.parseInt(sAtrVal));
			//We use max-age instead of expires.  Ignore expires here.
			else if (sAtrName.equalsIgnoreCase("Expires"))
			{
				// A weekday before a comma leaves the rest of the date in the next token.
				if (tTok.hasMoreTokens() && !sAtrVal.matches(".*\\d.*"))
					tTok.nextToken();
			}
			else if (sAtrName.equalsIgnoreCase("HttpOnly"))
				cInfo.put("httponly", true);
			else
			{
				if (iCookies > 0)
				{
					cTemp = HttpCookie.parseCookie(cInfo);
					if (cTemp != null)
						this.put(cTemp.getName(), cTemp);
					cInfo = new ConnectHash();
				}
				cInfo.put("name", sAtrName); 
				cInfo.put("value", sAtrVal);
				// Each name/value is counted as a cookie; any later one first builds a cookie
				// from cInfo.
				iCookies++;
			}

    	}    
    	
		if (bExtra == false)
		{
			cTemp = HttpCookie.parseCookie(cInfo);
			if (cTemp != null)
			{		    	 		
				this.put(cTemp.getName(), cTemp);
	    	    
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST, "HttpCookieCollection.T0009: Cookie parsed. Updating " + cInfo.toString());
				}
			}
			else
			{
				if (s_log.isLoggable(Level.FINEST))
    		     {
    		    	 s_log.log(Level.FINEST, "HttpCookieCollection.T0008: parseCookie returned null");
    		     }
			}
		}
		return;
    }

    /**
     * Parse a Cookie header value to extract the cookies.
     * 
     * @param   in_sCookies	    String containing the value of a Cookie header in the HTTP headers.
     */		
    
    public void parseCookieHeader(String in_sCookies)
    {    
    	if (s_log.isLoggable(Level.FINER))
		{
			s_log.log(Level.FINER, "HttpCookieCollection.T0011: Parsing cookie string from header: '" + in_sCookies  + "'");
		}
    	
    	// ";" or "," separates the cookies and their attributes; the
    	// tokens are processed in order of entry.
    	 
    	StringTokenizer tTok = new StringTokenizer(in_sCookies, ",;");    	
    	boolean bIsFirst = true;	    	    	
    	ConnectHash cInfo = new ConnectHash();
    	HttpCookie cTemp;
    	// Holds the $Version value so it can be copied to every cookie that follows in the same
    	// header.
    	String sVers = null;
    	boolean sessionCookieFound = false;
    	    	
    	while ( tTok.hasMoreTokens() )
    	{    	    	
    		String sCur = tTok.nextToken().trim();    		 

   		
    		if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST, "HttpCookieCollection.T0012: Found token " + sCur);
			}
			
    		String sAtrName = null;
    		String sAtrVal  = null;

			// Splits at the first "=" only, so values may contain "="; a token starting with "="
			// or without one is a bare name.
			int idx = sCur.indexOf("=");
			if (idx > 0)
			{
				sAtrName = sCur.substring(0, idx);
                // In session-only mode every name=value token other than the session cookie is
                // skipped, including $-prefixed attributes.
                if( (m_sessionCookieName != null) && m_loadSessionCookieOnly )
                {
                    if( sAtrName.equals( m_sessionCookieName ) )
                    {
                        sessionCookieFound = true;
                    }
                    else
                    {
                        //skip every cookie but the session cookie
                        continue ;
                    }
                }
				sAtrVal = sCur.substring(idx+1);
				
				// Strips one pair of surrounding quotes: "\"abc\"" becomes abc.
				if (sAtrVal.startsWith("\"") && sAtrVal.endsWith("\""))
				{
					sAtrVal = sAtrVal.substring(1, (sAtrVal.length()-1));					
				}		
				
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST, "HttpCookieCollection.T0013a: Found name: " + sAtrName + "  value: " + sAtrVal);
				}
			}
			else
			{
				sAtrName = sCur;
				
				// A token of only whitespace, e.g. between "; ;", ends the parse; the pending
				// cookie is still added below.
				if (sAtrName.equals(""))
					break; 
					
				sAtrVal = "";
				
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST, "HttpCookieCollection.T0013b: Found name: " + sAtrName + "  value: " + sAtrVal);
				}								
			}
			
			// RFC2965 allows a dollar sign before the attribute name
			if (sAtrName.startsWith("$"))
    		{
    			// The "$" is dropped and the name lower-cased, so "$Path" is stored as "path".
    			String sAttr = sAtrName.substring(1).toLowerCase();
    			if (sAttr.equals("version"))
					 sVers = sAtrVal;
				
				cInfo.put(sAttr, sAtrVal);
    		}
			else if (sAtrName.equalsIgnoreCase("path"))
			{
				cInfo.put(sAtrName, sAtrVal);
			}
			else if (sAtrName.equalsIgnoreCase("domain"))
			{
				cInfo.put(sAtrName, sAtrVal);
			}
			else
			{
				// The first cookie name just starts cInfo; each later name first turns the
				// attributes gathered so far into a cookie and starts a new cInfo.
				if (bIsFirst)
				{
					bIsFirst = false;
				}
				else
				{			    				
					cTemp = HttpCookie.parseCookieHeader(cInfo);	    			
					
					if (s_log.isLoggable(Level.FINEST))
			    	{
		   		    	s_log.log(Level.FINEST, "HttpCookieCollection.T0015: Cookie parsed. Adding " + cInfo.toString());
			    	}
						
		    	    if (cTemp != null)
		    	    	this.put(cTemp.getName(), cTemp);	    	    
		    	    
		    	    cInfo = new ConnectHash();
		    	    
		    	    // need to propagate cookie version to the next cookie 
		    	    // if it is specified in the header for the first cookie.
		    		// (as it should be for cookie2 headers)
		    	    cInfo.put("version", sVers);
				}
				
				cInfo.put("name", sAtrName); 
				cInfo.put("value", sAtrVal);
			}

            // Once the session cookie is stored, the remaining tokens are not read.
            if( sessionCookieFound && m_loadSessionCookieOnly )
            {
                break;
            }
    	}
    	
	    // Adds the last cookie only if a name was seen; a header holding only "$Version=1" adds
	    // nothing.
	    if ((cInfo != null) && (cInfo.size() > 0) && (cInfo.containsKey("name")))
	    {
	    	cTemp = HttpCookie.parseCookieHeader(cInfo);
	    	
	    	if (s_log.isLoggable(Level.FINEST))
	    	{	    		
   		    	s_log.log(Level.FINEST, "HttpCookieCollection.T0015: Cookie parsed. Adding " + cInfo.toString());
		    }
	    	
	    	if (cTemp != null)
	    		this.put(cTemp.getName(), cTemp);	    	    
	    }    		 
	    
		return;
    }
    
    /**
     * If the string to parse exists and the collection is still empty,
     * parse the string now.
     */
    
    private void load()
    {
    	// Parses only while the collection is empty, so cookies already present are never parsed
    	// twice.
    	if ( (m_stringToParse != null) && (m_stringToParse.length() > 0) && (this.size() == 0) )
    	{
    		parseCookieHeader(m_stringToParse);
    		// remove the session cookie from the collection
    		this.remove( m_sessionCookieName );
    	}
    	
    	return;
    }
    
}
