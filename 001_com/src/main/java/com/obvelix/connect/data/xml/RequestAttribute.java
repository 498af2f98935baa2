package com.obvelix.connect.data.xml;

import com.obvelix.connect.utils.ConnectRequest;

import java.io.Serializable;

/**
 * 
 * Utility class used to store a request.
 *
 */
public class RequestAttribute implements Serializable
{
    /**
     * Path of the servlet.
     */
    public Object m_servletPath;
    /**
     * Object holding information of the request.
     */
    public ConnectRequest m_request = new ConnectRequest();
    
    /**
     * Return a String representing the request.
     * ?DOCUMENT=.....&REQUEST=...
     * @return Query String representing the request
     */
    public String toString()
    {
        // Without a servlet path only the query string is produced, e.g. "?<request>". With
        // "/connect/servlet/" it gives "/connect/servlet/?<request>".
        if(m_servletPath == null)
        {
          return new StringBuilder().append("?").append(m_request.toString()).toString();
          
        }
        else
        {
          return new StringBuilder().append(m_servletPath.toString()).append("?").append(m_request.toString()).toString();
        }
    }
}
