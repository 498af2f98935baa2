package com.obvelix.connect.connector.http;

import com.obvelix.connect.connector.Message;
import com.obvelix.connect.data.MimeObject;
import com.obvelix.connect.utils.ConnectCaseHash;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * An HTTP message made of header, cookies, post parameters, method and optional MIME content;
 * serialization writes everything except the cookies.
 */
public class HttpMessage implements Message
{
	/**
	 * The HTTP message header.
	 */
	private HttpHeader m_header;
	
	/**
	 * The HTTP message content, if it exists.
	 */
	private MimeMessageContent m_content;
	
	/**
	 * The cookie collection for the message; it is not serialized.
	 */
	private HttpCookieCollection m_cookie;
	
	
	/**
	 * Post method parameters.
	 */
	private ConnectCaseHash m_postParameters;
	
	/**
	 * The HTTP request method type.
	 */
	private HttpMethod m_method;


	/**
	 * Create an HTTP message instance.
	 */
	public HttpMessage()
	{
		this.m_header    = new HttpHeader();
		this.m_content   = null;
		this.m_cookie    = new HttpCookieCollection();
		this.m_postParameters = new ConnectCaseHash();		
		// A new message defaults to GET with no content.
		this.m_method    = HttpMethod.METHOD_GET;

	}

	/**
	 * <p>
	 * Set the MimeObject content of this message.
	 * </p>
	 *
	 * @param in_obj the new content object for the HTTP message.
	 */
		
	public void setContent(MimeObject in_obj)
	{
		// Throws ClassCastException if the object is not a MimeMessageContent.
		this.m_content = (MimeMessageContent)in_obj;
	}
	
	/**
	 * <p>
	 * Retrieve the MimeObject content of this message.
	 * </p>
	 *
	 */
		
	public MimeObject getContent()
	{
        // instanceof is false for null, so this returns null when there is no content.
        if (m_content instanceof MimeObject)
        {
            return (MimeObject)m_content;
        }
        else
        {
            return null;
        }
	}
	
	/**
     * Accessor method.
     * 
     * @param in_cookie HttpCookieCollection the assigned cookie value.
     */
    public void setCookie(HttpCookieCollection in_cookie)
    {
        this.m_cookie = in_cookie;
        return;
    }    
	
    /**
     * Accessor method.
     * 
     */
    public HttpCookieCollection getCookie()
    {
        return this.m_cookie;
    }
    
    /**
     * Accessor method.
     * 
     * @param in_header      HttpHeader the assigned headers.
     */
    public void setHeader(HttpHeader in_header)
    {
        this.m_header = in_header;
        return;
    }

    /**
     * Accessor method.
     * 
     */
    public HttpHeader getHeader()
    {
        return this.m_header;
    }
    
    public ConnectCaseHash getPostParameters()
	{
		return this.m_postParameters;
	}
	
	public void setPostParameters(ConnectCaseHash in_params)
	{
		this.m_postParameters = in_params;
		return;
	}    
    
	public HttpMethod getMethod()
	{
		return this.m_method;
	}
	
	public void setMethod(HttpMethod in_method)
	{
		this.m_method = in_method;
		return;
	}

    public MimeMessageContent getMessageContent()
    {
        return m_content;
    }
    
    public void setMessageContent( MimeMessageContent content )
    {
        m_content = content;
    }
    
    public String toString()
    {
    	StringBuilder answer = new StringBuilder();        
    	answer.append("Method: ");
    	answer.append(this.getMethod().toString());
    	answer.append("\nHeader: ");
    	answer.append(this.getHeader().toString());
    	answer.append("\nCookies: ");
    	answer.append(this.getCookie().toString());
    	answer.append("\nPost Params: ");
    	answer.append(this.getPostParameters().toString());
    	answer.append("\nContent: ");
    	if (this.getContent() == null)
    	{
    		answer.append("[None]");
    	}
    	else
    	{
    		answer.append(this.getContent().toString());
    	}
    	return answer.toString();
    }    
    
    private void writeObject(ObjectOutputStream out) throws IOException 
    {
    	// The four objects are written in a fixed order that readObject must read back in the same
    	// order; the cookie collection is never written.
    	out.writeObject(this.m_header);
    	out.writeObject(this.m_content);
    	out.writeObject(this.m_postParameters);
    	out.writeObject(this.m_method);    	
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException 
    {
    	// Reads in exactly the order writeObject wrote; m_cookie is left null here until
    	// readResolve runs.
    	this.m_header = (HttpHeader)in.readObject();
    	this.m_content = (MimeMessageContent)in.readObject();
    	this.m_postParameters = (ConnectCaseHash)in.readObject();    	
    	this.m_method = (HttpMethod)in.readObject();
    }
    
    /**
     * Runs after readObject, so it can restore the fields that were not serialized; the same
     * instance is returned.
     */
    private Object readResolve()
    {
    	// the cookie collection is not serialized; start with an empty one
    	this.m_cookie = new HttpCookieCollection();
    	    	
		// Replace the deserialized HttpMethod instance
		// with the matching current constant, looked up
		// by its string value
    	HashMap mechMap = new HashMap();
    	mechMap.put(HttpMethod.METHOD_UNKNOWN.toString(), HttpMethod.METHOD_UNKNOWN);
    	mechMap.put(HttpMethod.METHOD_GET.toString(), HttpMethod.METHOD_GET);
    	mechMap.put(HttpMethod.METHOD_POST.toString(), HttpMethod.METHOD_POST);
    	mechMap.put(HttpMethod.METHOD_HEAD.toString(), HttpMethod.METHOD_HEAD);
    	mechMap.put(HttpMethod.METHOD_TRACE.toString(), HttpMethod.METHOD_TRACE);
    	mechMap.put(HttpMethod.METHOD_PUT.toString(), HttpMethod.METHOD_PUT);
    	mechMap.put(HttpMethod.POST_TYPE_NONE.toString(), HttpMethod.POST_TYPE_NONE);
    	mechMap.put(HttpMethod.POST_TYPE_POST.toString(), HttpMethod.POST_TYPE_POST);
    	mechMap.put(HttpMethod.POST_TYPE_GET.toString(), HttpMethod.POST_TYPE_GET);
    	
    	// A method string missing from the map leaves m_method null.
    	this.m_method = (HttpMethod)mechMap.get(this.m_method.toString());    	
    	
        return this;
    }

    
}
