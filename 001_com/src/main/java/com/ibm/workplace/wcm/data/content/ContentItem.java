package com.ibm.workplace.wcm.data.content;

import com.ibm.content.model.clb.ClbDocument;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import commonj.sdo.Property;
import commonj.sdo.Type;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents a content item in a content library. This class is NOT thread-safe and should not be used concurrently.
 * 
 */
public class ContentItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private static Logger     s_log            = WCMLogger.getLogger(ContentItem.class);

    // Map containing attribute name keys and ContentItemValue values.
    private HashMap           m_attributes     = new HashMap();

    /**
     * The document is transient, so it is null after deserialization. getTitle, getDescription,
     * getAuthor, getLastModified, getLanguage and the fallback in getString(String) all read it.
     */
    private transient ClbDocument    m_document;
    private String            m_name;
    private String            m_path;
    private String            m_id;
    private ContentItemVersion m_version;

    /**
     * Constructor for ContentItem.
     * 
     * @param document
     *            The document corresponding to the item.
     */
    public ContentItem(ClbDocument document) {
        m_path = document.getPath();
        m_name = document.getLabel();
        m_document = document;
        // The id must be assigned before fetchAttributes, which stores it as the id attribute.
        m_id = document.getId();

        // Load up all attributes in the CLBDocument.
        fetchAttributes(document);
    }

    /**
     * Gets the name of the content item
     * 
     * @return The name of the content item.
     */
    public String getName() {
        return m_name;
    }

    /**
     * Gets the content of an attribute in the _name format.
     * 
     * @param attributeName
     *            The attribute.
     * @param format
     *            A number or date pattern to apply, or null for the plain string value
     * 
     * @return The attribute as a string, or null if not present.
     */
    public String getFormattedString(String attributeName, String format) {
        String value = null;
        // Lookups strip any prefix, so icm:price and price find the same entry.
        String attName = resolveAttributeName(attributeName);
        ContentItemValue attVal = (ContentItemValue) m_attributes.get(attName);
        if ( attVal == null ) {
            return null;
        }

        DecimalFormat DF;
        SimpleDateFormat SDF;
        
        Object o = null;
        
        
        o = attVal.getObject();
        
        // return the value if no formatter is submitted, otherwise, format accordingly
        if (format == null) {
            // With no format, the stored value's toString is returned, or null when the stored
            // value is null.
            value=getString(attVal);
            return value;
        }
        
        // if there are included any format parameters, apply them by the datatype
        if (o instanceof Number) {
                // An invalid pattern makes the formatter constructor throw
                // IllegalArgumentException. In an English locale, 1234.5 with #,##0.00 gives
                // 1,234.50.
                DF = new DecimalFormat(format);
                value = DF.format(o);
                return value;
        }
        
        if (o instanceof Date | o instanceof Calendar) {
                SDF = new SimpleDateFormat(format);
                value = SDF.format(o instanceof Calendar ? ((Calendar) o).getTime() : o);
                return value;
        }
        
        // like it says...
        value=attVal.getString();
        
        // A value that is neither a number nor a date ignores the format and returns its toString.
        return value;
    }

    /**
     * The getString method returns a String value for attributes whose value are not instances of String.
     */
    private String getString(ContentItemValue attVal) {
        String retVal = "";

        retVal = attVal.getString();

        return retVal;
    }

    /**
     * Gets the content of a string attribute.
     * 
     * @param attributeName
     *            The attribute.
     * 
     * @return The attribute as a string, or an empty string if not present.
     */
    public String getString(String attributeName) {
        String retVal = "";

        if ( s_log.isLoggable(Level.FINER) ) {
            s_log.finer("getString() Entry: item: [" + m_name + "]" + "  attribute: [" + attributeName + "]");
        }

        // The map is searched with the bare name, but the document fallback below gets the name as
        // passed, prefix included.
        String attName = resolveAttributeName(attributeName);

        ContentItemValue attVal = (ContentItemValue) m_attributes.get(attName);

        if ( attVal != null ) {
            // A present attribute whose value is null yields null rather than the empty string.
            retVal = getString(attVal);
        }
        else {
            // fall back to the document itself for attributes that are not in the attributes hash
            Object o=m_document.get(attributeName);
            if (o != null) 
                retVal=o.toString();
        }

        if ( s_log.isLoggable(Level.FINER) ) {
            s_log.finer("getString() Exit: value [" + retVal + "]");
        }

        return retVal;
    }

    /**
     * Gets the content of a date attribute.
     * 
     * @param attributeName
     *            The attribute.
     * 
     * @return The attribute as a date, or null if not present.
     */
    public Date getDate(String attributeName) {
        Date retVal = null;

        if ( s_log.isLoggable(Level.FINER) ) {
            s_log.finer("getDate() Entry: item: [" + m_name + "]" + "  attribute: [" + attributeName + "]");
        }

        String attName = resolveAttributeName(attributeName);

        ContentItemValue attVal = (ContentItemValue) m_attributes.get(attName);

        if ( attVal != null ) {
            // Only a stored java.util.Date is returned. Any other value type gives null.
            retVal = attVal.getDate();
        }

        if ( s_log.isLoggable(Level.FINER) ) {
            s_log.finer("getDate() Exit: value [" + retVal + "]");
        }
        return retVal;
    }

    /**
     * Resolves a attribute name against its prefix.
     * 
     * @param attribute
     *            The attribute name in prefix:_name format
     * 
     * @return The attribut name without the prefix.
     */
    private String resolveAttributeName(String attribute) {
        String retVal = attribute;

        int colon = attribute.indexOf(":");
        if ( colon != -1 ) {
            // Only the part up to the first colon is dropped: a:b:c becomes b:c.
            retVal = attribute.substring(colon + 1);
        }

        return retVal;
    }

    /**
     * Fetches all the available attributes for a given document.
     * 
     * @param doc
     */
    void fetchAttributes(ClbDocument doc) {
        // Get the definition of this doc's fields
        if ( s_log.isLoggable(Level.FINER) ) {
            s_log.finer("Getting all available attributes for doc : " + doc.getTitle());
        }

        Type docType = doc.getType();
        List<Property> props = docType.getProperties();
        
        // These entries are written before mimeType, size and id. A property with one of those
        // names is therefore overwritten by the values added after the loop.
        for (Property p : props) {
            String name = p.getName();
            
            // A property the document has no value for is still stored, holding null, so hasValue
            // reports false for it.
            m_attributes.put(name, new ContentItemValue(doc.get(name)));
            
            if (s_log.isLoggable(Level.FINER)) {
                // Type details are read only for logging. A failure there is logged and does not
                // stop the loading.
                try {
                    Type type = p.getType();
                    
                    s_log.finer("   Added attribute: " + name + " [" + type.getInstanceClass() + " { " + type.getName() + " } ] ");
                    
                    // find out if this field allows multiple items or not...
                    if (p.isMany()) {
                        s_log.finer("     has multiple Items");
                    }

                } catch (Exception e) {
                    s_log.log(Level.FINER, e.getMessage(), e);
                }
            }
        }

        // Add our some clb attributes that are not available as ddo fields
        // Mime Type
        m_attributes.put("mimeType", new ContentItemValue(doc.getDataMimeType()));
        
        // Item Size
        m_attributes.put("size", new ContentItemValue(doc.getDataLength()));
        
        // Id
        m_attributes.put("id", new ContentItemValue(m_id));
    }
    
    /**
     * Gets the absolute path of this content item.
     */
    public String getPath() {
        return m_path;
    }

    /**
     * Gets the title of the item.
     * 
     * @return The title
     */
    public String getTitle() {
        return m_document.getTitle();
    }

    /**
     * Gets the description of the item.
     * 
     * @return The description
     */
    public String getDescription() {
        return m_document.getDescription();
    }

    /**
     * Gets the author of the item.
     * 
     * @return The author.
     */
    public String getAuthor() {
        return m_document.getCreator();
    }

    /**
     * Gets the last modified attribute.
     * 
     * @return The last modified time
     */
    public Date getLastModified() {
        return m_document.getLastModified();
    }


    /**
     * Gets the content language of the item.
     * 
     * @return The language
     */
    public String getLanguage() {
        return m_document.getLanguage();
    }

    /**
     * Return the version if supplied.
     * 
     * @return The version or null if caller didn't provide it.
     */
    public ContentItemVersion getVersion() {
        return m_version;
    }

    /**
     * Set the version attribute.
     * 
     * @param version
     */
    public void setVersion(ContentItemVersion version) {
        m_version = version;
    }

    /**
     * Returns an iterator of the attributes in this content item.
     * 
     * @return Iterator
     */
    public Iterator getAttributeNames() {
        // The iterator runs over the live key set in no fixed order and includes mimeType, size
        // and id.
        return m_attributes.keySet().iterator();
    }

    /**
     * Returns true if the attribute has a vale, false otherwise.
     * 
     * @param attName
     *            Attribute name
     * 
     * @return boolean True, attribute has a value. False, it does not.
     */
    public boolean hasValue(String attName) {
        // The name is used as given. Unlike the getters, no prefix is stripped here, so pass the
        // bare name.
        ContentItemValue val = (ContentItemValue) m_attributes.get(attName);
        return ( val != null && val.getObject() != null );
    }

    // Gets the CLB Document associated with this item
    protected ClbDocument getDocument() {
        return m_document;
    }
    
    public String getId() {
        return m_id;
    }
    
    
}
