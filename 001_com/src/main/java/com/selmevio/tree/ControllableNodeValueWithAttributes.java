package com.selmevio.tree;

import com.selmevio.identity.IdentityControl;
import com.ibm.workplace.wcm.data.IDynamicResource;
import com.ibm.workplace.wcm.data.NoSuchAttributeException;

import java.util.Date;
import java.util.Locale;

/**
 * Represents a single node in a navigation tree. Each node in the tree is backed by a value object of this type. It contains only those fields
 * required to create the context elements for syndication. Each implementation of <code>Controlled<code> is responsible for building up the value
 * item with its own values.
 *
 */

public class ControllableNodeValueWithAttributes extends ControllableNodeValue implements IDynamicResource {

    /**
     * Every IDynamicResource call is delegated here. It must be set before any attribute method is
     * called.
     */
    protected IDynamicResource m_resourceInstance;

    /**
     * Creates a new node value object from the data passed in.
     * 
     * @param p_idc
     *            a control object that enables us to get more details
     * @param p_lastModifiedDate
     *            the last modified date of the object
     * @param p_resourceInstance
     *            the resource object that provides run-time access to a resource's properties. Let to implementers to specify this instance
     *            
     */

    public ControllableNodeValueWithAttributes(final IdentityControl p_idc, Date p_lastModifiedDate, IDynamicResource p_resourceInstance, boolean isDraft) {
        // The superclass marks the node as content when the type of p_idc is Content or a
        // subclass. It also stores the draft flag.
        super(p_idc,p_lastModifiedDate,isDraft);
        m_resourceInstance = p_resourceInstance;
    }

    /**
     * This constructor leaves the identity control null and both flags false. equals and hashCode
     * then rely on a URL being set later with setUrl.
     */
    public ControllableNodeValueWithAttributes(final IDynamicResource p_resourceInstance) {
        m_resourceInstance = p_resourceInstance;
    }


    /**
     * Available for all attributes.
     * 
     * @param p_attributeName
     *            the name of the attribute
     * @return An object representing the attribute
     * @throws NoSuchAttributeException
     *             Thrown when an attribute with the given name does not exist.
     * 
     */
    public Object getAttribute(String p_attributeName) throws NoSuchAttributeException {
        // Any NoSuchAttributeException comes straight from the resource and is not wrapped.
        return m_resourceInstance.getAttribute(p_attributeName);
    }

    /**
     * Available for text based attributes.
     * 
     * @param p_attributeName
     *            the name of the attribute
     * @param p_localeHint
     *            the desired locale of the content
     * @return An object representing the attribute
     * @throws NoSuchAttributeException
     *             Thrown when an attribute with the given name does not exist.
     * 
     */
    public Object getAttribute(String p_attributeName, Locale p_localeHint) throws NoSuchAttributeException {        
        return m_resourceInstance.getAttribute(p_attributeName, p_localeHint);
    }

    /**
     * Available for date based attributes only.
     * 
     * @param p_attributeName
     *            the name of the attribute
     * @param p_formatName
     *            the format
     * @param p_tz
     *            the timezone
     * @return A String representing the attribute
     * @throws NoSuchAttributeException
     *             Thrown when an attribute with the given name does not exist.
     * 
     */
    public String getFormattedAttribute(String p_attributeName, String p_formatName, String p_tz) throws NoSuchAttributeException {
               
        // The format name and the time zone are passed on as strings. How they are read is up to
        // the resource.
        return m_resourceInstance.getFormattedAttribute(p_attributeName, p_formatName, p_tz);
    }


    /**
     * Available for date based attributes only.
     * 
     * @param p_attributeName
     *            the name of the attribute
     * @param p_formatName
     *            the format
     * @param p_tz
     *            the timezone
     * @param p_localeHint
     *            the desired locale of the content
     * @return A String representing the attribute
     * @throws NoSuchAttributeException
     *             Thrown when an attribute with the given name does not exist.
     * 
     */
    public String getFormattedAttribute(String p_attributeName, String p_formatName, String p_tz, Locale p_localeHint) throws NoSuchAttributeException {      
        return m_resourceInstance.getFormattedAttribute(p_attributeName, p_formatName, p_tz, p_localeHint);
    }

}
