/*
 * Mutable MIME media type held as a type and a subtype, with constants for the formats the binding
 * layer handles and a compatibility check that understands wildcards. The public String
 * constructor requires exactly one slash. setValue splits leniently, and valueOf trims its input
 * and returns null rather than throwing. The atom, JSON and basic-type helpers each run
 * isCompatible from a constant against this instance.
 */
package com.ibm.workplace.wcm.util.bind;

import com.ibm.workplace.wcm.util.bind.annotation.XSSimple;
import com.ibm.workplace.wcm.util.bind.annotation.XmlValue;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

@XSSimple(namespace = "http://www.w3.org/2001/XMLSchema", name = "token")
public class MediaType 
{
	public static final MediaType APPLICATION_ATOM_XML = new MediaType("application", "atom+xml");
	public static final MediaType APPLICATION_ATOMSVC_XML = new MediaType("application",	"atomsvc+xml");
	public static final MediaType APPLICATION_XML = new MediaType("application", "xml");
	public static final MediaType APPLICATION_JSON = new MediaType("application", "json");
	
	public static final MediaType TEXT_HTML = new MediaType("text", "html");
	public static final MediaType TEXT_PLAIN = new MediaType("text", "plain");
	public static final MediaType IMAGE = new MediaType("image", "*");
	public static final MediaType APPLICATION_WCM_XML = new MediaType("application", "vnd.ibm.wcm+xml");
	public static final MediaType APPLICATION_WCM_SYNDICATION = new MediaType("application", "vnd.ibm.wcm.syndication+xml");
	public static final MediaType ANY = new MediaType("*", "*");	
	public static final MediaType MULTIPART_FORMDATA =  new MediaType("multipart", "form-data");
	public static final MediaType CSS = new MediaType("text", "css");
	public static final MediaType JAVASCRIPT = new MediaType("text", "javascript");
	
	private static final char SEPARATOR = '/';

	private static Logger s_log = WCMLogger.getLogger(MediaType.class);

	private String m_type = null;
	private String m_subType = null;
	
	public MediaType()
	{
		
	}
	public MediaType(String p_type, String p_subType) {
		m_type = p_type;
		m_subType = p_subType;
	}
	
	/**
	 * A delegating constructor call must come first, so the text is split inside that call and the
	 * private array constructor unpacks the two parts.
	 */
	public MediaType(String p_mimeType)
	{
		this(split(p_mimeType));
	}
	
	private MediaType(String[] p_split)
	{
		this(p_split[0], p_split[1]);
	}
	
	private static String[] split(String p_mimeType)
	{
	    // String.split drops trailing empty pieces, so "text/" gives one piece and is rejected.
	    // "/html" gives an empty type and is accepted, and "a/b/c" gives three pieces and is
	    // rejected.
	    String[] split = p_mimeType.split("/");
        if (split.length != 2)
        {
            //TODO: I18N this error message.
            throw new IllegalArgumentException("media types require both a type and a subtype");
        }
        return split;
	}
	
	public String getType()
	{
		return m_type;
	}
	
	public String getSubType()
	{
		return m_subType;
	}
	
	@XmlValue
	public String getValue()
	{
	    return toString();
	}
	
	public void setValue(String p_value)
	{
	    int pos = p_value.indexOf(SEPARATOR);
		// pos > 0 requires a non-empty type. "a/b/c" gives type a and subtype "b/c", while "plain"
		// or "/x" become the whole type with a null subtype.
		if (pos > 0)
		{
			m_type = p_value.substring(0, pos);
			m_subType = p_value.substring(pos + 1);
		}
		else
		{
			m_type = p_value;
			m_subType = null;
		}
	}
	
	/**
	 * Check if a potentially more specific MediaType is compatible with this 
	 * MediaType. A MediaType is compatible with another if it is 'the same or 
	 * more specific'.
	 * 
	 * e.g.
	 * 
	 * <code>application/atom+xml</code> is compatible with 
	 * <code>application/atom+xml;type=entry</code>, and with
	 * <code>application/atom+xml</code>, but not with
	 * <code>application/xml</code>, or <code>application/some-other-thing</code>.
	 * 
	 * @param p_type
	 * @return
	 */
	public boolean isCompatible(MediaType p_type) 
	{
		boolean compatible = false;

		if (p_type != null) 
		{
			String myType = getType();
			String mySubType = getSubType();

			// This instance's type must be non-null. When the types match and this subtype is not
			// "*", p_type's subtype must also be non-null. Subtypes match by prefix, so
			// "atom+xml;type=entry".startsWith("atom+xml") makes the parameterised form
			// compatible.
			compatible = (myType.equals("*"))
					|| (myType.equals(p_type.getType()) && 
						(mySubType.equals("*") || p_type.getSubType().startsWith(mySubType)));
		}
		
		if( s_log.isLoggable( Level.FINER))
	    {
	        s_log.log( Level.FINER, "isCompatible(): returning [" + compatible + "]. this[" + 
	            this  + "], p_type[" + p_type + "]" );        
	    }
		return compatible;
	}

	public boolean isAtomXmlCompatible()
	{
	    return APPLICATION_ATOM_XML.isCompatible(this);
	}
	
	public boolean isJSONCompatible()
	{
	    return APPLICATION_JSON.isCompatible(this);
	}
	
	public boolean isAllowedBasicType()
	{
	    return APPLICATION_ATOM_XML.isCompatible(this)
	            || APPLICATION_JSON.isCompatible(this);
	}
	
	public static MediaType valueOf( String p_type) 
	{
		MediaType ret = null;
		
		if( p_type != null) 
		{
			// The limit of 2 keeps any further slashes in the subtype, and each part is trimmed
			// again, so " text / html " gives text and html.
			String[] tokens = p_type.trim().split( "/", 2);
			ret = tokens.length > 1 ? new MediaType(tokens[0].trim(), tokens[1].trim()) : null;
		}
		
		if( s_log.isLoggable( Level.FINER))
	    {
			s_log.log( Level.FINER, "valueOf(): p_type[" + p_type + ": returning [" + ret + "]");
	    }
		return ret;
	}
	
	@Override
	public String toString() 
	{
		return m_type + SEPARATOR + m_subType;
	}
	
	@Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        MediaType that = (MediaType) o;

        // Both fields are compared null-safely. This matches hashCode, which takes 31 times the
        // type hash plus the subtype hash and counts null as 0.
        if (m_subType != null
                ? !m_subType.equals(that.m_subType)
                : that.m_subType != null)
        {
            return false;
        }
        if (m_type != null
                ? !m_type.equals(that.m_type)
                : that.m_type != null)
        {
            return false;
        }

        return true;
    }
	  @Override
	    public int hashCode()
	    {
		  return 31 * (m_type != null ? m_type.hashCode() : 0) + (m_subType != null ? m_subType.hashCode() : 0);
	    }
}
