package com.obvelix.connect.connector.http;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.utils.ConnectHash;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.Cookie;

/**
 * A cookie is HTTP cookie object. It simply inherits
 * from the standard Java HTTP cookie object. It allows
 * the connect cookie collection to store cookies.
 *
 */
public class HttpCookie extends Cookie implements Serializable
{
	/**
	 * Logger for this class.
	 */
		
	private static final Logger s_log = WCMLogger.getLogger(HttpCookie.class);

/**
 * <p>
 * Constructor for the HTTP cookie, which passes the name / value to
 * the Java servlet API cookie class.</p>
 *
 * @param in_sName the string name of the cookie to create.
 * @param in_sValue the string value of the cookie to create.
 */
		
public HttpCookie(String in_sName, String in_sValue) 
{
	super(in_sName, in_sValue);
	return;
}

/**
 * Build a cookie object from the attributes of a parsed set-cookie header.
 * 
 * @param in_cInfo	    ConnectHash containing the cookie attributes obtained from the HTTP headers
 */		

public static HttpCookie parseCookie(ConnectHash in_cInfo)
{
	StringBuilder sName = new StringBuilder();
	String sNameAttr = "";

	sNameAttr = in_cInfo.getString("name", "");

	// Both branches append the same "name" value, so the cookie name is always the header's name
	// attribute as given.
	if (sNameAttr.equalsIgnoreCase("JSESSIONID"))
	{
		sName.append(in_cInfo.getString("name"));
	}
	else
	{
		sName.append(in_cInfo.getString("name"));
	}
	
	//The cookie stays null if it cannot be created.
	HttpCookie cookie = null;
	
	try
	{
		//The servlet cookie throws an IllegalArgumentException for invalid cookie names.
		cookie = new HttpCookie(sName.toString(), in_cInfo.getString("value"));
		if (in_cInfo.getString("Comment","").length()>0)
		{
			cookie.setComment(in_cInfo.getString("Comment"));
		}
		// -1 stands for "no Max-Age given"; only then is the servlet default max age kept.
		if (in_cInfo.getInt("max-age", -1)!=-1)
		{
			cookie.setMaxAge(in_cInfo.getInt("max-age"));
		}
		if (in_cInfo.getBoolean("secure"))
		{
			cookie.setSecure(true);
		}
		if (in_cInfo.getInt("version")!=-1)
		{
			cookie.setVersion(in_cInfo.getInt("version"));
		}				
		if (in_cInfo.getBoolean("httponly"))
		{
			cookie.setHttpOnly(true);
		}				
		
		// The path is always forced to "/", so any Path attribute in the parsed header has no
		// effect on cookies built here.
		cookie.setPath("/");		
	}
	catch (IllegalArgumentException e)
	{
		// Callers must check for null: an invalid name yields no cookie, and the name and value
		// are logged only at FINE.
		cookie = null;
		if (s_log.isLoggable(Level.FINE))
		{
			String[] sMsgParms = new String[2];
			sMsgParms[0] = in_cInfo.getString("name");
			sMsgParms[1] = in_cInfo.getString("value");
			s_log.log(Level.FINE,  ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.http.http",
					"INVALID_COOKIE_INFO_2", sMsgParms));
		}
	}
	
	return cookie;
}

/**
 * Parse an HTTP cookie header into a cookie object.
 * 
 * @param in_cInfo	    ConnectHash containing the cookie attributes obtained from the HTTP headers
 */		

public static HttpCookie parseCookieHeader(ConnectHash in_cInfo)
{
	//The cookie stays null if it cannot be created.
	HttpCookie cookie = null;
	
	try
	{
		//The servlet cookie throws an IllegalArgumentException for invalid cookie names.
		cookie = new HttpCookie(in_cInfo.getString("name"), in_cInfo.getString("value"));
		// Unlike parseCookie, domain and path come from the header itself and no path is forced,
		// because this builds cookies received in a request Cookie header.
		if (in_cInfo.getString("domain","").length()>0)
		{
			cookie.setDomain(in_cInfo.getString("domain"));
		}
		if (in_cInfo.getString("path","").length()>0)
		{
			cookie.setPath(in_cInfo.getString("path"));
		}
		if (in_cInfo.getInt("version")!=-1)
		{
			cookie.setVersion(in_cInfo.getInt("version"));
		}
	}
	catch (IllegalArgumentException e)
	{
		cookie = null;
		if (s_log.isLoggable(Level.FINE))
		{
			String[] sMsgParms = new String[2];
			sMsgParms[0] = in_cInfo.getString("name");
			sMsgParms[1] = in_cInfo.getString("value");
			s_log.log(Level.FINE,  ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.http.http",
					"INVALID_COOKIE_INFO_2", sMsgParms));
		}
	}
	
	return cookie;
}

/**
 * <p>
 * String version of the HTTP cookie for display.  Returns 
 * the <code>Name=Value</code> pair.
 * </p>
 *
 */
	
public String toString()
{
	// Attributes such as path or max age are left out; a cookie named "a" with value "1" prints as
	// "a=1".
	StringBuilder answer = new StringBuilder();
		
	answer.append(this.getName());
	answer.append("=");
	answer.append(this.getValue());
	return answer.toString();
}

}
