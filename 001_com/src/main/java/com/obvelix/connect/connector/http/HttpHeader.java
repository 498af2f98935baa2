package com.obvelix.connect.connector.http;

import com.obvelix.connect.utils.StringHash;

import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map.Entry;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * HttpHeader stores the header values from an HTTP request or response.
 *  
 */
public class HttpHeader extends StringHash
{
	 /**
     * <p>
     * The status code of the response.
     * </p>
     */
    
    private int m_statusCode;
    
    
/**
 * <p>
 * Create but do not load any headers.
 * </p>
 */
    
public HttpHeader()
{
	return;
}

/**
 * <p>
 * Set the response Http Code.
 * </p>
 */
    
public void setStatusCode(int in_status)
{
    m_statusCode = in_status;
    return;
}

/**
 * <p>
 * Return the response Http Code. 
 * </p>
 */
    
public int getStatusCode()
{
    return m_statusCode;
}

/**
* <p>
* Take the Http Servlet request, and obtain the header
* values, storing them in a hash.
* </p>
*
* @param in_rReq the request object to get the header from.
*/
    
public void load(HttpServletRequest in_rReq)
{
	// Clearing first makes a load replace the stored headers instead of merging with them.
	this.clear();
	Enumeration eHeaders = in_rReq.getHeaderNames();

	while (eHeaders.hasMoreElements())
	{
		String sHeader = (String)eHeaders.nextElement();
        
		// Do not parse the "Cookie" header here
		if (sHeader.compareToIgnoreCase("Cookie") != 0)
		{
			if (sHeader.compareToIgnoreCase("Set-Cookie") != 0)
			{
				// getHeader returns only the first value of a repeated request header.
				this.addAttribute(sHeader, in_rReq.getHeader(sHeader));
			}
		}        
	}        
	return;
}

/**
 * <p>
 * Drop the headers currently configured into a java URL connection
 * object.
 * </p>
 *
 * @param in_rConnection the URLConnection class to set the
 * properties of.
 */
    
public void fill(URLConnection in_rConnection)
{
	for (Iterator i = this.entrySet().iterator(); i.hasNext();)
	{
		Entry pEntry  = (Entry)i.next();
		
		// Entries with a null value are not sent to the connection.
		if (pEntry.getValue() != null)
			in_rConnection.setRequestProperty((String)pEntry.getKey(),(String)pEntry.getValue());         
	} 
	return;
}

/**
     * <p>
     * Take the passed java connection, and stores in the header hash.
     * </p>
     *
     * @param in_rConnection the URLConnection class to retrieve headers from.
 */
    
public void load(URLConnection in_rConnection)
{ 
	this.clear();
	
	//Index 0 holds the status line, which has no key - start at 1
	int i = 1;
	while (in_rConnection.getHeaderFieldKey(i) != null)
    {			
		// Do not store "Content-Length" or "Set-Cookie" in the headers;
		// cookies are kept track of separately
		if (!in_rConnection.getHeaderFieldKey(i).toLowerCase().equals("content-length")
				&& in_rConnection.getHeaderFieldKey(i).trim().equalsIgnoreCase("set-cookie") == false)
		{
			this.addAttribute(in_rConnection.getHeaderFieldKey(i), in_rConnection.getHeaderField(i));		
		}	
		
		i++;
    }
    
    
	return;
}

/**
 * <p>
 * Drop the headers out into a servlet response object, for sending
 * back to the client.
 * </p>
 *
 * @param in_rResponse the servlet response to set into.
 */
    
public void fill(HttpServletResponse in_rResponse)
{
	for (Iterator i = this.entrySet().iterator(); i.hasNext();)
	{
		Entry pEntry  = (Entry)i.next();
			
		if (pEntry.getValue() != null)
		{
			// setHeader replaces any header of the same name already set on the response.
			in_rResponse.setHeader((String)pEntry.getKey(),(String)pEntry.getValue());
		}
	} 
	return;
}

public void fill(HttpHeader in_rMessage)
{
	
	// Unlike the other fill methods, this copies entries whose value is null as well.
	for (Iterator i = this.entrySet().iterator(); i.hasNext();)
	{
		Entry pEntry = (Entry)i.next();
		in_rMessage.addAttribute((String)pEntry.getKey(),(String)pEntry.getValue());
	} 
	return;        
}

/**
 * <p>
 * Add an attribute to the collection.
 * </p>
 *
 * @param in_sAttribute the name of the attribute to add.
 * @param in_pValue the value associated with the item added.
 */
public void addAttribute(String in_sAttribute, String in_pValue)
{
	this.putString(in_sAttribute, in_pValue);
}

/**
 * <p>
 * Remove a value from the header compilation.
 * </p>
 *
 * @param in_sName the name of the item to remove.
 */
public void removeAttribute(String in_sName)
{
	this.remove(in_sName);
}

/**
 * <p>
 * Return a value of the attribute, or null if the item does
 * not exist.
 * </p>
 *
 * @param in_sAttribute the name of the attribute to find the
 * value for.
 */
    
public String getAttribute(String in_sAttribute)
{
	Object pTmp = this.get(in_sAttribute);
	if (pTmp !=null)
		return (String)pTmp;

	return null;
}

}
