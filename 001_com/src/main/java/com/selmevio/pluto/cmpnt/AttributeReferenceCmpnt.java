/*
 * Renders one attribute of a dynamic resource as text, optionally wrapped in start and end tags. A
 * resource arrives through setValue or setResource, and either call marks the component consumed.
 * resolve then asks that resource for the named attribute, formatted with the format string, the
 * separator and the render context's locale, and returns a single TextCmpnt. validate checks the
 * attribute name and the format string against per-field byte-length limits. checkNull reports
 * whether every configurable string is empty.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.PlutoLengthConstraints;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.IDynamicResource;
import com.ibm.workplace.wcm.data.NoSuchAttributeException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AttributeReferenceCmpnt extends Cmpnt implements Consumable, WrappableCmpnt
{
    private static final long serialVersionUID = 1L;

    private static final Logger s_log = WCMLogger.getLogger(AttributeReferenceCmpnt.class);
    
    public static final String TAG = "AttributeResource";    

    /**
     * The tag and the consumable type are kept in step by setTag; the defaults pair TAG with
     * ATTRIBUTEREFERENCE.
     */
    private String m_tag = TAG;
    private ConsumableType      m_consumableType = ConsumableType.ATTRIBUTEREFERENCE;
    
    private String              m_formatString = null;
    private String              m_attribute = null;
    
    private boolean             m_consumed = false;

    private String              m_start = null;
    private String              m_end = null;

    /**
     * Transient, so it is not serialized with the component: after deserialization it is null
     * until set again, and resolve then renders empty text.
     */
    private transient IDynamicResource     m_resource;
    
    
    private String m_separator;
    
    public AttributeReferenceCmpnt()
    {
        super();
    }

    private AttributeReferenceCmpnt(PersistencyConstructorArgument id)
    {
        // Forwards the persistence identifier unchanged to the superclass constructor.
        super(id);
    }
    
    
    public void setAttribute( String n )
    {
        m_attribute = n;
    }
    
    public String getAttribute()
    {
        return m_attribute;
    }
    
    public void setFormatString( String s )
    {
        m_formatString = s;
    }
    
    public String getFormatString()
    {
        return m_formatString;
    }
    
    public String getGuiCmpntName()
    {
        return getClass().getName();
    }

    public Cmpnt[] resolve( RenderContext cx )
        throws AuthorisationException, RepositoryException, RenderException
    {
        // Starts empty so that a null resource or a missing attribute still yields one empty
        // TextCmpnt rather than failing the render.
        String v = "";

        IDynamicResource source = getResource();
        if ( s_log.isLoggable( Level.FINER) )
        {            
            s_log.log( Level.FINER, "resolve() property= " + getAttribute() + " from source=" + source);
        }
        if ( source != null )
        {
        	try {
        		
        		// The separator and format string may be null if never set; they are passed
        		// through unchanged, and the locale always comes from the render context.
        		v = source.getFormattedAttribute( getAttribute(), getFormatString(), getSeparator(),cx.getLocale() );
        		
        	} catch (NoSuchAttributeException e)	{
        		// a missing attribute renders as empty text
        	}
        }
       
        Cmpnt result[] = new Cmpnt[1]; 
        result[0] = new TextCmpnt( v );
        // The single text component is passed with the start and end tags to
        // CmpntUtils.appendTags, and its returned array is the result.
        return CmpntUtils.appendTags( result, getStartTag(), getEndTag() );
    }    
    
    protected IDynamicResource getResource()
    {
        return m_resource;
    }
        
    public void setResource( IDynamicResource value )
    {
        if ( s_log.isLoggable( Level.FINER) )
        {            
            s_log.log( Level.FINER, "AttributeReferenceCmpnt setPznSource  resource = " + value);
        }
        m_resource = value;
        // Supplying a resource also marks the component consumed.
        setConsumed( true );
    }    
    
    
    public void setConsumed( boolean value )
    {
        m_consumed = value;
    }
    
    public boolean isConsumed()
    {
        return m_consumed;
    }

    /**
     * Only IDynamicResource values are stored. Any other non-null value is logged as a warning and
     * dropped, and null is dropped silently. In both of those cases the component is still marked
     * consumed and any earlier resource stays in place.
     */
    public void setValue( Object value )
    {
        if ( value instanceof IDynamicResource  )
        {
            setResource( (IDynamicResource) value );
        }
        else
        {
            if ( value != null )
            {
                s_log.log( Level.WARNING,
                                "Attempted to set a non Personalization resource into an AttributeReferenceCmpnt. "
                                                + value );
            }
            
            setConsumed( true );
        }
    }

    
    public Object getValue()
    {
        return m_resource;
    }
    
    public String getTag()
    {
        return m_tag;
    }
    
    public ConsumableType getConsumableType()
    {
        return m_consumableType;
    }
    
    public void setTag( String value )
    {
        m_tag = value;
        // Re-derives the consumable type from the new tag; a tag that ConsumableType does not
        // recognise falls back to UNKNOWN.
        m_consumableType = ConsumableType.fromString( getTag(), ConsumableType.UNKNOWN );
    }

    public String getSeparator()
    {
        return m_separator;
    }

    public void setSeparator( String separator )
    {
        m_separator = separator;
    }

    public String getEndTag()
    {
        return m_end;
    }

    public void setEndTag( String tag )
    {
        m_end = tag;
    }
    
    public String getStartTag()
    {
        return m_start;
    }

    public void setStartTag( String tag )
    {
        m_start = tag;
    }
    
    /**
     * Adds to the superclass's messages two errors for each field whose UTF-8 byte length exceeds
     * its configured maximum. The first names the field and this component's tag; the second
     * offers the value truncated to the maximum. A null field is never reported.
     */
    public MessageContainer validate( Locale locale )
    {
        MessageContainer mc = super.validate( locale );
        Class<AttributeReferenceCmpnt> clazz = AttributeReferenceCmpnt.class;
        int max = 0;
        int length = 0;
        String attrMsg = null;
        String acceptableMsg = null;        
        String msg = null;
        
        // The limit is keyed by this class and the literal field name, so this string has to
        // follow the field if it is renamed.
        max = PlutoLengthConstraints.getMaxLength( clazz, "m_attribute" );
        if (getAttribute() != null)
        {
            try
            {
                // Length is counted in UTF-8 bytes, not characters: a 3-character attribute made
                // of two-byte characters such as é counts as 6.
                length = getAttribute().getBytes( "UTF-8" ).length;
            }
            catch ( UnsupportedEncodingException e )
            {
                // Falls back to the platform default encoding if UTF-8 is reported as unsupported.
                length = getAttribute().getBytes().length;
            }
        }
        
        if ( getAttribute() != null && length > max)
        {
            attrMsg = ResourceBundleUtils.getFormattedString( "com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_VALUE_2",
                    new Object[]
                    { "attributeName", getTag() }, locale );
            mc.addMessage( MessageContainer.MessageType.Error, attrMsg );

            // The suggested value is the attribute cut down to at most max UTF-8 bytes.
            msg = CmpntUtils.truncatedStringWithByteLength(getAttribute(), "UTF-8", max );
            acceptableMsg = ResourceBundleUtils.getFormattedString( "com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1",
                    new Object[]
                    { msg }, locale );
            mc.addMessage( MessageContainer.MessageType.Error, acceptableMsg );
        }

        max = PlutoLengthConstraints.getMaxLength( clazz, "m_formatString" );
        // Reset before checking the second field; the null test below also guards the comparison.
        length = 0;
        if (getFormatString() != null)
        {
            try
            {
                length = getFormatString().getBytes( "UTF-8" ).length;
            }
            catch ( UnsupportedEncodingException e )
            {
                length = getFormatString().getBytes().length;
            }
        }
        if ( getFormatString() != null && length > max)
        {
            attrMsg = ResourceBundleUtils.getFormattedString( "com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_VALUE_2",
                    new Object[]
                    { "format", getTag() }, locale );
            mc.addMessage( MessageContainer.MessageType.Error, attrMsg );
            
            msg = CmpntUtils.truncatedStringWithByteLength(getFormatString(), "UTF-8", max );
            acceptableMsg = ResourceBundleUtils.getFormattedString( "com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1",
                    new Object[]
                    { msg }, locale );
            mc.addMessage( MessageContainer.MessageType.Error, acceptableMsg );
        }

        return mc;
    }

    public boolean checkNull()
    {
        // True only when the format string, attribute, start tag, end tag and separator are each
        // null or empty. The resource, tag and consumed flag play no part.
        boolean ret = ((m_formatString == null || m_formatString.length() == 0) &&
                       (m_attribute == null || m_attribute.length() == 0) &&                    
                        (m_start == null || m_start.length() == 0) &&
                        (m_end == null || m_end.length() == 0) &&
                        (m_separator == null || m_separator.length() == 0));
        return ret;
    }
}
