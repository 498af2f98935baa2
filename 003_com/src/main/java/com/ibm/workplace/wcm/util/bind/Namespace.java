/*
 * Value object for a namespace URI with an optional prefix; the one-argument constructor leaves
 * the prefix null. getValue, getUri and toString all return the URI.
 */
package com.ibm.workplace.wcm.util.bind;

public class Namespace
{
    public static final Namespace ATOM = new Namespace("http://www.w3.org/2005/Atom");

    public static final Namespace APP = new Namespace("http://www.w3.org/2007/app");

    public static final Namespace WCM = new Namespace("wcm/namespace");

    public static final Namespace XS = new Namespace("http://www.w3.org/2001/XMLSchema");

    private String uri;

    private String prefix;

    public Namespace(String value)
    {
        uri = value;
    }
    

    public Namespace(String prefix, String value)
    {
        this.prefix = prefix;
        uri = value;
    }
    
    
    public String getValue()
    {
        return uri;
    }
    
    public String getPrefix() {
    	return prefix;
    }

    public String toString()
    {
        return uri;
    }

    /**
     * Equality and hashCode use only the URI, so two instances with different prefixes but the
     * same URI are equal and hash alike.
     */
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Namespace namespace = (Namespace) o;

        if (uri != null ? !uri.equals(namespace.uri) : namespace.uri != null)
            return false;

        return true;
    }

    public int hashCode()
    {
        return uri != null ? uri.hashCode() : 0;
    }


	public String getUri() {
		return uri;
	}

    
}
