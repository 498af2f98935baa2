package com.obvelix.connect.data.xml;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.sql.ConnectResultSet;
import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.utils.ConnectRequest;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is the basis of all Connect elements in the object model and will
 * effectively parse an XML document into a series of tagged elements. This forms the
 * very foundation of Connect and SHOULD BE TREATED WITH THE UTMOST CARE.
 *
 * <p>You can alter the way that Connect handles different types of Connect elements by extending
 * this class and modifying how each core method works.</p>
 */
public class XMLElement
    implements Serializable
{
	/** The child elements of this element, in document order.
   	 **/
	private ArrayList				m_elementVector;
    
	/** This hashtable will contain a list of any XML_Elements which have names
	 * and children (if present).
   	 **/
	private ConnectHash				m_elementHash;
    
	/** The attributes for a tag in a hashtable. The attribute value is either a String
	 * if the attribute has a simple value or an object of type 'AttributeElement' if the attribute
	 * is made up of elements in its NVP value (ie. it contains HTML cruft)
   	 **/
	protected ConnectHash			m_attribute;
    
	/** The tag identifer for this XML_Element. For example if the XML for this
	 * element were &lt;img src="myimage.gif"&gt; the tag identifer would be
	 * 'img'
   	 **/
	protected String				m_identifier		= "";
    
	/** The id used to find this XML_Element within an XML_Document
	 */
	private int						m_id				= -1;
    
	/** A reference to the parent XML_Element in this document. */
	private XMLElement				m_parent			= null;
    
	/** Whether we have to produce an end tag when we output this element
	 * to XML.
   	 **/
	protected boolean				m_endTag			= true;
    
	/** If true, the parser will stop if a start tag is found.
   	 **/
	private boolean					m_stopOnStartTag	= false;
    
	/** A flag to indicate that we have stopped at a end tag
	 */
	protected boolean				m_parseStopped		= true;
    
    /** Nothing was found when looking for end tag */
	protected static final int		NOTHING_FOUND		= 0;
    
    /** End tag found when looking for end tag */
	protected static final int		END_TAG_FOUND		= 1;
    
    /** Start tag found when looking for end tag */
	protected static final int		START_TAG_FOUND		= 2;
    
    /** Constant for XML element indicator */
	protected static final char		TAG_BEGIN_CHAR		= '<';
    
    /** Constant for end of XML element indicator */
	protected static final char		TAG_END_CHAR		= '>';
	
    /** Constant for white space */
    protected static final char       TAG_WHITE_SPACE     = ' ';

    /** Constant for new line */
    protected static final char       TAG_NEW_LINE        = '\n';
    
    /** Constant for new EOL */
    protected static final char       TAG_EOL             = '\r';
    
    /** Constant for new Tab */
    protected static final char       TAG_TAB             = '\t';
	
    /** Constant for attribute seperator indicator */
	protected static final char		TAG_EQUALS_SYMBOL	= '=';
    
    /** Constant for attribute seperator indicator */
	protected static final char		TAG_DOUBLE_QUOTE_SYMBOL = '"';
	
    /** Constant for attribute seperator indicator */
    protected static final char		TAG_SINGLE_QUOTE_SYMBOL	= '\'';
    
    /** Constant for backslash */
	protected static final char		TAG_BACKSLASH			= '\\';
    
	/** Constant for Forward slash */
	protected static final char		TAG_FORWARDSLASH		= '/';
    
	/** Constant for Text Element Class Name used to recognise text children */
	protected static final String   TEXT_ELEMENT_CLASS = TextElement.class.getName(); 
    
	/** Constant for Attribute Element Class Name used to recognise element attribute values */
	protected static final String   ATTRIBUTE_ELEMENT_CLASS = AttributeElement.class.getName(); 
    
    /** the Connect logger to use */
    private static Logger s_log = WCMLogger.getLogger(XMLElement.class,"com.obvelix.connect.connect");
    
	/**
	 * Creates am instance of XML_Element
	 */
	public XMLElement()
	{
		// most tags will have a few children. You can override  this if
		// you like...
		m_elementVector = new ArrayList(10);
		// and we'll estimate 5 named children for most tags
		m_elementHash	= new ConnectHash(5);
		// and 10 attributes
		m_attribute		= new ConnectHash(10);
	}
    
	/**
	 * Initialise this XML_Element with a tag-name value (e.g. &lt;img src="myimage.gif"&gt;
	 *
	 * @param tagName The XML tag (including the attributes)
	 * @param parent The parent element. Set to null if this is the root element.
	 */
	public void init(String tagName, XMLElement parent)
	{
		if (s_log.isLoggable(Level.FINEST))
    	{
            s_log.log(Level.FINEST,"XMLElement.T0001: Initialising "+tagName);
        }
		// The parent must be set before splitAttributes. A markup attribute value is parsed by an
		// AttributeElement whose stop checks walk up through this element to its parent.
		m_parent	= parent;
		splitAttributes(tagName);
	}
    
	/**
	 * Set the parent element associated with this element. This should really
	 * only be set when adding or removing an element to an XML_Document.
	 *
	 * @param parent an XML_Element which will be our parent
	 */
	public void setParent(XMLElement parent)
	{ 
		m_parent = parent; 
	}
    
	/**
	 * Return the 'identfier' for this element. The identifier is the tag itself.
	 * For example, if this class was &lt;img src="myimage.gif"&gt;, the
	 * identifier is 'img' (and the src is an element of type 'src')
	 *
	 * @return The tag identifer
	 */
	public String getIdentifier()
	{
		return m_identifier;
	}
    
	/**
	 * Set the tag value for this XML_Element (e.g. 'body')
	 * @param id The identifier for this XML_Element
	 */
	public void setIdentifier(String id)
	{
		m_identifier	= id;
	}
    
	/**
	 * Gets the value used to find this XML_Element in its document.
	 * @return The id, or -1 if not set
	 */
	public int getId()
	{
		return m_id;
	}
    
	/**
	 * Set the value used to find this XML_Element in its document.
	 * @param id The new id
	 */
	public void setId(int id)
	{
		m_id	= id;
	}
    
	/**
	 * Return the name for this element (for example if this is a
	 * tag &lt;img id="images" ...&gt; [or name="images"] then the name is
	 * "images" (if it doesn't have a 'name' or 'id' attribute then it has
	 * no name and you should just refer to it by number).
	 */
	public String getName()
	{
		// id attribute first, then name
		String name = getAttribute("id");
		// id takes precedence, so an element with both answers to its id.
		if (name == null) name = getAttribute("name");
        
		return name;
	}
    
	/**
	 * Set a name and value for this tag. For example 'img', 'images' would
	 * give &lt;img id="images"&gt;
	 * @param name the value for the name attribute (set in 'id' if it is not present)
	 */
	public void setName(String name)
	{
		// Writes whichever attribute getName reads: id if present, else name if present, else a
		// new id.
		if (getAttribute("id") == null)
		{
			if (getAttribute("name") == null)
				m_attribute.put("id",name);
			else
				m_attribute.put("name",name);
		}
		else
			m_attribute.put("id",name);
	}
    
    
	/**
	 * Clear all values in this element and its children
	 */
	public void clear()
	{
		clearElements();
	}
    
	/**
	 * Clear all child values from this tag (but not the tag itself). Note that we loop
	 * through all elements and attributes and clear them all aswell.
	 */
	public void clearElements()
	{
		// Internal attribute vector element
		for (int i=0;i<m_elementVector.size();i++)
		{
			XMLElement tagObj = (XMLElement)m_elementVector.get(i);
			// Each child is cleared recursively before the list is dropped. m_id, m_parent and the
			// stop flags keep their values.
			tagObj.clear();
		}
		if (m_elementVector.size() > 0)
		{
			m_elementVector.clear();
		}
		if (m_elementHash.size() > 0)
			m_elementHash.clear();
		if (m_attribute.size() > 0)
			m_attribute.clear();
        
		// The same defaults a new element has.
		m_endTag		= true;
		m_identifier	= "";
	}
    
	/**
	 * Retrieve the document root element
	 *
	 * @return A reference to the top-most element in the XML document
	 */
	public XMLRootElement getRoot()
	{
		// Walks up the parent chain. An element without a parent answers null unless a subclass
		// overrides this.
		if (m_parent == null)
			return null;
		else
			return m_parent.getRoot();
	}
    
	/** returns a reference to our document.
     */
	public XMLDocument getDocument()
	{
		if (m_parent == null)
			return null;
		else
			return m_parent.getDocument();
	}
    
	/**
	 * Returns a reference to our parent XML_Element (or null if we don't have one, although
	 * this should only happen for a root XML_Element */
	public XMLElement getParent()
	{
		return m_parent;
	}
    
	/**
	 * Get a sub-element by its name
	 * @param name the name (or id) of the element to find
	 * @return the element with the specified name (or id) or null if not found
	 */
	public XMLElement getElement(String name)
	{
		// A null name returns null without a lookup.
		if (name == null) return null;
		return (XMLElement)m_elementHash.get(name);
	}
    
	/**
	 * Retrieve the element at a given location in this parent element.
	 *
	 * @param position The location to retrieve the element from
	 * @return Our retrieved element
	 */
	public XMLElement getElement(int position)
	{
		// Out-of-range positions, negatives included, give null.
		if ((position < 0) || (position >= m_elementVector.size()))
			return null;
        
		return (XMLElement)m_elementVector.get(position);
	}
    
	/**
	 * Retrieve the nth child within this XML_Element which is not just a text element. Note
	 * that the remaining text children are still returned.
	 *
	 * @param position the number of the child to return (i.e., 1 gets the first child)
	 * @return an XML object with the specified user child
	 */
	public XMLElement getTag(int position)
	{
		int cnt=0;
		XMLElement aTag = null;
		for (int i=0;i<m_elementVector.size() && cnt < position;i++)
		{
			aTag = (XMLElement)m_elementVector.get(i);
			// Only children with a non-null identifier are counted. position is 1-based, so
			// getTag(1) is the first counted child; 0, negatives and values above the count give
			// null.
			if (aTag.getIdentifier() != null)
				cnt++;
		}
        
		if (position == cnt)
			return aTag;
		else
			return null;
	}
    
	/**
	 * This method will allow you to step through any child
   	 * elements contained within a tag and retrieve the first XML_Element
   	 * of a specfied tag type (ie. '&lt;select&gt;') starting at a  given
   	 * position in this XML_Element.
	 * @param typeToSearch the type of element to search for (for example, "select")
	 * @param startIndex the index to search from (0 will search from beginning, 5 will search from 5th child)
	 * @return an XML object with the specified user child
   	 */
	public XMLElement getElementOfType(String typeToSearch, int startIndex)
	{
		XMLElement elem = null;
        
		for (;elem == null && startIndex < m_elementVector.size();startIndex++)
		{
			// Case-insensitive match on the identifier from startIndex onwards. Returns the first
			// match, or null if none.
			if (getElement(startIndex).m_identifier.equalsIgnoreCase(typeToSearch))
				elem = getElement(startIndex);
		}
        
		return elem;
	}
	/**
	 * Return the current number of children for this element. Note that this
	 * doesn't include all sub-children, just the ones which are immediate children
	 * of this element.
	 *
	 * @return The number of children this XML_Element contains
	 */
	public int size()
	{
		return m_elementVector.size();
	}
    
	/** Gets whether we need to print an end tag when we print this out. */
	public boolean getEndTag()
	{
		return m_endTag;
	}
    
	/** Sets whether we need to print an end tag when we print this out */
	public void setEndTag(boolean tagflag)
	{
		m_endTag = tagflag;
	}
    
	/**
	 * Add an element to this one at a given position.
	 *
	 * @param element The element which will be added
	 * @param position The position to add this XML_Element
	 * @return The element added (for convenience)
	 */
	public XMLElement addElement(XMLElement element, int position)
	{
		XMLElement newElement = null;
		// Valid positions are 0 to size() inclusive, and size() appends. An out-of-range position
		// returns null and changes nothing.
		if ((position < 0) || (position > m_elementVector.size()))
			return newElement;
        
		newElement = element;
        
		m_elementVector.add(position, newElement);
        
		// An enclosing document is required, since getDocument() is dereferenced. The child is
		// registered before its parent is set.
		getDocument().registerElement(newElement);
        
		// The child is indexed under its name at insertion time. setName or setAttribute("id")
		// later does not move that index entry. Unnamed children are reachable only by position.
		if (newElement.getName() != null)
			m_elementHash.put(newElement.getName(), newElement);
        
		newElement.setParent(this);
        
		return newElement;
	}
    
	/**
	 * Add an element to this one at the end of our children.
	 *
	 * @param element The element which will be added
	 * @return The element added
	 */
	public XMLElement addElement(XMLElement element)
	{
		return addElement(element,m_elementVector.size());
	}
    
	/**
	 * Add an newly created element to this element at the end of our children of a given type.
	 * For example, to add &lt;img&gt; to the end of this tag, add would be addElement("img").
	 *
	 * @param type The tag identifier which is applicable for this element (for example 'img')
	 * @return The element added
	 */
	public XMLElement addElement(String type)
	{
		return addElement(type, m_elementVector.size());
	}
    
	/**
	 * Add a newly created element to this element at a given position of a given type. For example,
	 * to add &lt;img&gt; to the this tag after its last child add would be addElement("img")
	 *
	 * @param type The tag identifier which is applicable for this element (for example 'img')
	 * @param position The position to add this element
	 * @return The element added
	 */
	public XMLElement addElement(String type, int position)
	{
		// position-1 gives null for position 0, so text inserted first never merges with a
		// neighbour.
		XMLElement prevSibling = getElement(position-1);
		// type must be full tag text beginning with '<', e.g. "<img src='a.gif'>". "img" alone has
		// no identifier and is added as text.
		String ident = splitTagIdentifier(type);
		return createNewElement(prevSibling,ident,type,position,false);
	}
    
	/**
	 * Add a element of 'text' to the children of this XML_Element object
	 *
	 * @param text The element which will be added as text
	 * @return The added element
	 */
	public XMLElement addText(String text)
	{
		return addText(text, m_elementVector.size());
	}
    
	/**
	 * Add a element of 'text' to the children of this XML_Element object
	 *
	 * @param text The element which will be added as text
	 * @param position The position to add this XML_Element
	 * @return The added element
	 */
	public XMLElement addText(String text, int position)
	{
		XMLElement prevSibling = getElement(position-1);
		return addTextElement(prevSibling,text,position);
	}
    
	/**
	 * Remove a child element of this XML_Element object
	 *
	 * @param position The location to remove the element from
	 * @return The removed element
	 */
	public XMLElement removeElement(int position)
	{
		XMLElement elem;
        
		if ((position < 0) || (position >= m_elementVector.size()))
			return null;
        
		elem = (XMLElement)m_elementVector.get(position);
        
		for (int i=0; i<elem.size(); i++)
			elem.removeElement(i);
        
		m_elementVector.remove(position);
        
		if (elem.getName() != null)
			m_elementHash.remove(elem.getName());
        
		return elem;
	}
    
	/**
	 * Removes a child Element by a given name.
	 *
	 * @param name the name of the tag to remove
	 * @return the removed element or null if not found
	 */
	public XMLElement removeElement(String name)
	{
		XMLElement elem = (XMLElement)m_elementHash.remove(name);
        
		if (elem != null)
		{
            for (int i=0; i<elem.size(); i++)
                elem.removeElement(i);
            
			m_elementVector.remove(m_elementVector.indexOf(elem));
		}
        
		return elem;
	}
    
	/**
	 * Add an attribute key to this XML_Element. Note that if the value is null the
	 * attribute is removed.
	 *
	 * @param key the attribute to add
	 * @param value the value of the named attribute
	 */
	public void setAttribute(String key, Object value)
	{
		// A null key throws; a null value removes the key.
		if(key==null)
			throw new java.lang.NullPointerException();
        
		if(value==null)
		{
			m_attribute.remove(key);
		}
		else
			m_attribute.put(key,value);
	}
    
	/**
	 * Remove an attribute by a given key.
	 * @param key The attribute to remove
	 */
	public void removeAttribute(String key)
	{
		setAttribute(key,null);
	}
    
	/**
	 * Returns the entries, as a String, for a given attribute.
	 *
	 * @param key the attribute to retrieve
	 * @return The value of the attribute as a String or null if does not exist.
	 */
	public String getAttribute(String key)
	{
		// Stored values are returned through toString(), so an AttributeElement value comes back
		// as its markup text.
		if (key != null && m_attribute.get(key) != null)
		{
			return m_attribute.get(key).toString();
		}
		return null;
	}
    
	/**
	 * Retrieve the value of an Attribute and return the string representation of that
	 * value. If the attribute is null we rturn an empty string.
	 *
	 * @param key the attribute key to retrieve
	 * @return The value of the attribute as a String or empty string if does not exist.
	 */
	public String getAttributeAsString(String key)
	{
		String val = getAttribute(key);
		if (val==null)
		{
			// A missing attribute gives "".
			val = new String();
		}
		return val.toString();
	}
    
	/**
	 * Retrieve the value of a user attribute as a raw object. You will need to do any casting
	 * before calling any methods on it.
	 *
	 * @param key the attribute key to retrieve
	 * @return The value of the attribute as a raw object
	 */
	public Object getAttributeAsObject(String key)
	{
		// The raw stored value: a String, an AttributeElement from parsing, or whatever
		// setAttribute or URL qualification stored.
		return m_attribute.get(key);
	}
    
	/**
	 * Retrieve a string representation of the XML_Element and its children
	 *
	 * @return a String representing the XML_Element and any children
	 */
	@Override
	public String toString()
	{
		return toString(true);
	}
    
	/**
	 * Retrieve a string representation of the XML_Element and optionally its tags.
	 *
	 * @param followEndTag if true then the start and end tags of this element are
	 * output around the children. Otherwise, only the children are output.
	 * @return a String representing the XML_Element and any children
	 */
	public String toString(boolean followEndTag)
	{
		StringBuilder retVal = new StringBuilder();
        
		output(retVal,followEndTag);
        
		return retVal.toString();
	}
    
	 /**
     * return representation of the XML_Element and its children
     * materialised at the locale of the document. So if the document
     * specifies a UTF-8 for example it will be rendered into UTF-8 and
     * returned.
     *
     * @return a byte array representing the XML_Element and any children
     */
    public byte[] output()
    {
        // An enclosing document is required. A null encoding, or a name the platform does not
        // support, falls back to the default charset.
        String encoding = this.getDocument().getEncoding();
        byte[] result;
        if(encoding != null)
        {
            try
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST,
                    "XMLElement T0097: "
                    + "Returning String using encoding: "
                    + encoding);
                }
                result = toString().getBytes(encoding);
            }
            catch(UnsupportedEncodingException uee)
            {
                if (s_log.isLoggable(Level.FINER))
                {
                 s_log.log(Level.FINER,
                "Can't use specified encoding: "
                + encoding
                + " - using system default");
                }
                result = toString().getBytes();
            }                
        }
        else
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST,
                "XMLElement.output(): using default encoding");
            }
            result = toString().getBytes();
        }
        return result;
    }

    /**
	 * This method turns the XML element internal representation into XML text appended
	 * to a StringBuilder. You shouldn't need to override this unless you really know
	 * what you are doing.
	 *
	 * @param retVal the StringBuilder where the XML object representation is stored
	 * @param followEndTag if true then the start tag and end tag will be output around
	 * 	the children (e.g. &lt;body&gt;...&lt;/body&gt;). If false, only the children are output.
	 */
	public void output(StringBuilder retVal, boolean followEndTag)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST,"XMLElement.T00023: Outputting tag "+getIdentifier());	
		}
		// With followEndTag false neither tag is written, only the children, whatever m_endTag
		// says.
		if (followEndTag)
			appendStartTag(retVal);
		outputChildren(retVal);
		if (m_endTag && followEndTag)
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST,"XMLElement.T00025: Outputting end tag for "+getIdentifier());	
			}
			appendEndTag(retVal);
		}
	}
    
	/**
     * Appends the output of all children to the StringBuilder, avoiding
     * the creation of intermediate strings at each level of the tree.
	 */
	protected void outputChildren(StringBuilder retVal)
	{
		for (int i=0;i<m_elementVector.size();i++)
		{
			if (s_log.isLoggable(Level.FINEST))
				s_log.log(Level.FINEST,"XMLElement.T00024: Outputting child "+i+" for "+getIdentifier());
			((XMLElement)m_elementVector.get(i)).output(retVal,true);
		}
	}
    
	/**
	 * Return the 'header' of this XML_Element as a String. For example if the tag is
	 * &lt;img src="myimage.gif"&gt; then toStringStartTag() would return the
	 * String "&lt;img src="myimage.gif"&gt;" but without enclosing quotes obviously.
	 *
	 * @return a String representation of only the 'header' of this XML_Element
	 */
	public String toStringStartTag(boolean opentag)
	{
		StringBuilder retVal = new StringBuilder();
		appendStartTag(retVal,opentag);
		return retVal.toString();
	}
    
	/**
	 * Append the 'header' of this XML_Element to a StringBuilder. For example if the tag is
	 * &lt;img src="myimage.gif"&gt; then appendStartTag would append the
	 * String "&lt;img src="myimage.gif"&gt;" but without enclosing quotes obviously.
	 *
	 * @param retVal StringBuilder to append
	 */
	public void appendStartTag(StringBuilder retVal)
	{
		appendStartTag(retVal,true);
	}
    
	public void appendStartTag(StringBuilder retVal, boolean opentag)
	{
		// With opentag false the brackets are left out, giving 'img src="a.gif"' instead of '<img
		// src="a.gif">'.
		if (opentag)
			retVal.append(TAG_BEGIN_CHAR);
		retVal.append(m_identifier);
		appendAttributes(retVal);
		// An element without an end tag is written self-closing, e.g. <br/>, and output then omits
		// the end tag.
		if (!m_endTag)
		{
			retVal.append(TAG_FORWARDSLASH);
		}
		if (opentag)
			retVal.append(TAG_END_CHAR);
	}
    
	/**
	 * Return the end of this tag as a String. For example if the tag is
	 * &lt;img src="myimage.gif"&gt; then toStringEndTag() would return the
	 * String "&lt;/img&gt;" but without enclosing quotes obviously.
	 *
	 * @return a String representation of only the end of this XML_Element
	 */
	public String toStringEndTag(boolean opentag)
	{
		StringBuilder retVal = new StringBuilder();
		appendEndTag(retVal, opentag);
		return retVal.toString();
	}
    
	/**
	 * Return the end of this tag as an append to the StringBuilder passed in, more efficient.
	 * For example if the tag is &lt;img src="myimage.gif"&gt; then appendEndTag would append
	 * the String "&lt;/img&gt;" but without enclosing quotes obviously.
	 *
	 * @param retVal StringBuilder to append
	 */
	public void appendEndTag(StringBuilder retVal, boolean opentag)
	{
		// With opentag false this gives "/img" without brackets.
		if (opentag)
			retVal.append(TAG_BEGIN_CHAR);
        
		retVal.append(TAG_FORWARDSLASH).append(m_identifier);
		if (opentag)
			retVal.append(TAG_END_CHAR);
	}
    
	/**
	 * Return the end of this tag as a String. For example if the tag is
	 * &lt;img src="myimage.gif"&gt; then toStringEndTag() would return the
	 * String "&lt;/img&gt;" but without enclosing quotes obviously.
	 *
	 * @return a String representation of only the end of this XML_Element
	 */
	public String toStringEndTag()
	{
		return toStringEndTag(true);
	}
    
	/**
	 * Return the end of this tag as an append to the StringBuilder passed in, more efficient.
	 * For example if the tag is &lt;img src="myimage.gif"&gt; then appendEndTag would append
	 * the String "&lt;/img&gt;" but without enclosing quotes obviously.
	 *
	 * @param retVal StringBuilder to append
	 */
	public void appendEndTag(StringBuilder retVal)
	{
		appendEndTag(retVal,true);
	}
    
	/**
	 * Return the 'header' of this XML_Element as a String. For example if the tag is
	 * &lt;img src="myimage.gif"&gt; then toStringStartTag() would return the
	 * String "&lt;img src="myimage.gif"&gt;" but without enclosing quotes obviously.
	 *
	 * @return a String representation of only the 'header' of this XML_Element
	 */
	public String toStringStartTag()
	{
		return toStringStartTag(true);
	}
    
	/**
	 * Return the 'attributes' of this XML_Element as a String. For example if the tag is
	 * &lt;img src="myimage.gif"&gt; then toStringAttributes() would return the
	 * String " src="myimage.gif"" but without enclosing quotes obviously.
	 *
	 * @return a String representation of our attributes
	 */
	public String toStringAttributes()
	{
		StringBuilder retVal = new StringBuilder();
        
		appendAttributes(retVal);
        
		return retVal.toString();
	}
    
	/**
	 * Append the 'attributes' of this XML_Element to a StringBuilder. For example if the tag is
	 * &lt;img src="myimage.gif"&gt; then appendAttributes would append
     * the String ' src="myimage.gif"' but without the enclosing quotes obviously.
	 *
	 * @param retVal a StringBuilder to append the attributes to
	 */
	public void appendAttributes(StringBuilder retVal)
	{
        Object[] keys = m_attribute.keySet().toArray();

        for (int i=0;i<keys.length;i++)
		{
            String key = (String)keys[i];
			appendAttribute(retVal,key);
		}
	}
    
	/**
	 * Return a named 'attribute' of this XML_Element as a String. For example if the tag is
	 * &lt;img src="myimage.gif"&gt; then toStringAttribute("src") would return the
	 * String ' src="myimage.gif"' but without enclosing quotes obviously.
	 *
	 * @return a String representation of the attribute
	 */
	public String toStringAttribute(String key)
	{
		StringBuilder retVal = new StringBuilder();
        
		appendAttribute(retVal, key);
        
		return retVal.toString();
	}
    
	/**
	 * Append a named 'attribute' of this XML_Element to a StringBuilder passed in.
	 * For example if the tag is
	 * &lt;img src="myimage.gif"&gt; then appendAttribute("src") would append the
	 * String ' src="myimage.gif"' but without enclosing quotes obviously.
	 *
	 * @param retVal StringBuilder to append
	 * @param key the attribute to append
	 */
	public void appendAttribute(StringBuilder retVal, String key)
	{
		// Goes through getAttribute, so an AttributeElement value is written as its markup. A
		// missing key writes the text "null", as in ' alt="null"'.
		retVal.append(' ').append(key).append(TAG_EQUALS_SYMBOL).append(TAG_DOUBLE_QUOTE_SYMBOL).append(getAttribute(key)).append(TAG_DOUBLE_QUOTE_SYMBOL);
	}
    
    /**
     * Function to parse the tag passed to this object. The parse function operates on a String
     * and a marker which determines where in the string to start parsing. The function
     * will parse the String and return the next position to continue.
     *
     * @param elem The String which will be parsed
     * @param currentPosition The current location in the String
     * @return the position at which parsing should continue
     */
    public int parse(String elem, int currentPosition)
    {
        
        String newElem;
        String ident;
        int startTag;
        // newElement carries the previous child into createNewElement, so adjacent text pieces
        // merge into one TextElement. Only children that start with '<' and end with "/>", or
        // whole "<!-- -->" comments, skip the recursive parse below. Every other child, text
        // included, parses on from currentPosition.
        XMLElement newElement = null;
        
        // continue past all nodes at this tree depth checking for end node...
        while (currentPosition < elem.length())
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST,
                "XMLElement.T0003: " + m_identifier
                + " Parsing: Starting at " + currentPosition
                + " of " + elem.length());
            }
            // Kept so that a start tag which ends this element can be handed back unread.
            startTag	= currentPosition;
            // get the next element out
            newElem = findNextTag(elem,currentPosition);
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST,
                "XMLElement.T0004: " + m_identifier
                + " Parsing: Found tag " + newElem);
            }
            // advance to the end of what we found
            currentPosition += newElem.length();
            
            // Text yields an empty identifier, which stopParse never treats as a stop.
            ident = splitTagIdentifier(newElem);
            
            // do we want to stop?
            switch (stopParse(ident))
            {
                // Returned whether this element or an ancestor owns the end tag. The end tag is
                // consumed and the position after it is returned. Case is ignored, so "</IMG>"
                // closes "img".
                case END_TAG_FOUND:
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST,
                        "XMLElement.T0005: "
                            + m_identifier
                            + " Parsing: Returning at "
                            + currentPosition
                            + " of "
                            + elem.length());
                    }
                    // we would stop reading if this was an end tag
                    return currentPosition;
                case START_TAG_FOUND:
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST,
                        "XMLElement.T0006: " + m_identifier
                        + " Parsing: Returning at "	+ startTag
                        + " of " + elem.length());
                    }
                    // Returning the tag's start lets the caller read the same tag again as one of
                    // its own children.
                    return startTag;
            }
            
            // create or add the new element
            newElement = createNewElement(newElement,ident,newElem,m_elementVector.size(),false);
            
            // empty tags and comments have no content to parse
            if (!(newElem.startsWith(TAG_BEGIN_CHAR + "") && newElem.endsWith("/" + TAG_END_CHAR))
                && !(newElem.startsWith("<!--") && newElem.endsWith("-->")))
            {
                // parse this element
                currentPosition = newElement.parse(elem,currentPosition);
                // if it has stopped - but not returned - we should keep reading
                if (!newElement.hasStopped())
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST,"Element "+ newElement.getIdentifier()+
                                  " has not stopped");
                    }
                    // m_parseStopped starts true and stopParse only ever sets it true, so this
                    // return is taken only after a child has called setStoppedParse(false).
                    return currentPosition;
                }
            }
        }
        
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST,
            "XMLElement.T0007: " + m_identifier
                + " Parsing: Returning at " + currentPosition
                + " of " + elem.length());
        }
        // no more nodes
        return currentPosition;
    }
    
	/**
	 * Check to see if this identifier is the beginning or the end of this element.
	 * If it is neither, the parent element is asked.
	 *
	 * @param elem the tag identfier to check
	 * @return NOTHING_FOUND if this identifier does not match this tag,
	 * END_TAG_FOUND if the end tag of this identifier is found, START_TAG_FOUND
	 * if the start tag of this identifier is found.
	 */
	public int stopParse(String elem)
	{
		// A null or empty identifier means text.
		if (elem == null || elem.length() == 0)
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST,"XMLElement.T0018: "+m_identifier+" not stopping parse (no identifier)");
			}
			return NOTHING_FOUND;
		}
		else if (elem.charAt(0) == TAG_FORWARDSLASH && m_identifier.equalsIgnoreCase(elem.substring(1)))
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST,"XMLElement.T0018: "+m_identifier+" stopping parse (end tag found)");
			}
			// The flags are set on whichever element matched, which may be an ancestor of the one
			// that asked.
			setStoppedParse(true);
			m_endTag = true;
			return END_TAG_FOUND;	
		}		
		else if (m_stopOnStartTag && elem.equalsIgnoreCase(m_identifier))
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST,"XMLElement.T0018: "+m_identifier+" stopping parse (start tag found)");
			}
			// With setStopOnStartTag(true), a second start tag with the same identifier ends this
			// element, e.g. "<li>" while an "<li>" is open. parse then hands the tag back so the
			// parent adds it as a sibling.
			setStoppedParse(true);
			return START_TAG_FOUND;
		}
		else
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST,"XMLElement.T0018: "+m_identifier+" not stopping parse (asking parent '"+getParent().getIdentifier()+"')");
			}
			// Any tag that is neither this element's end tag nor a repeated start tag goes to the
			// parent, so the end tag of any open ancestor also ends this element. In "<a><b></a>",
			// b stops at "</a>" and a receives the stop flags. getParent() is dereferenced here
			// and in the log line above.
			return getParent().stopParse(elem);
		}
	}
    
	/**
	 * Create a new XML_Element object
	 *
	 * @param prevSibling the previous child or text child (null if not previous one)
	 * @param tagIdentifier the identifier of the next element (for example 'img' for the element
	 * &lt;img src="myimage.gif"&gt;
	 * @param elem The next tag starting with the tag identifier (for example
	 * '&lt;img src="myimage.gif"&gt;'. Note that this is all of the tag including the identifier
	 * and attributes
	 * @param pos The position of the current element in this object's children
	 * @param compensate flag passed on to the document when loading the element object
	 * @return An XMLElement which contains just <I>elem</I>
	 */
	protected XMLElement createNewElement(XMLElement prevSibling,String tagIdentifier,String elem,int pos, boolean compensate)
	{
		// create an object from the classname layer
		XMLElement	newObj = null;
        
		// No identifier, as for plain text or a lone '<', means text.
		if (elem.length() == 0 || tagIdentifier.length()==0)
		{
			// only a node of text...
			return addTextElement(prevSibling,elem,pos);
		}
		else
		{
			if (elem.charAt(0) != TAG_BEGIN_CHAR)
			{
				// it's not a tag node
				return addTextElement(prevSibling,elem,pos);
			}
			else
			{
				// Only start tags get an element object. An end tag that gets here matched no open
				// element, because stopParse would have stopped on it, so it is kept as text. So
				// is a tag the document supplies no object for.
				if (elem.charAt(1) != '/')
					newObj = getDocument().loadNewElementObject(tagIdentifier,compensate);
			}
            
			if (newObj != null)
			{
				// if we have created a special object for this then we need to init it
				// with this text.
				newObj.init(elem,this);
                
				// and add this as a child of this element
				addElement(newObj, pos);
			}
			else
			{
				// no element object available, so keep the tag as text
				newObj = addTextElement(prevSibling,elem,pos);
			}
            
			return newObj;
		}
	}
    
	/**
	 * Add a text element to this object's child array. This is a minor optimisation because
	 * we look to see if the previous XML_Element was a text one. If so we simply
	 * append this one to it.
	 *
	 * @param prevSibling the previous child or text child (null if not previous one)
	 * @param newText The new text which will be added as a sibling. It will either be appended
	 * to the previous TextElement or it will be added as the next one
	 * @param pos The position to add this element to
	 * @return A TextElement which contains <I>newText</I>
	 */
	protected XMLElement addTextElement(XMLElement prevSibling,String newText, int pos)
	{
		TextElement newObj = null;
        
		// Only a TextElement is appended to, matched by the end of its class name, so a subclass
		// with another name is not. Merged text ignores pos, so adding text right after a text
		// child extends that child instead of adding a new one.
		if (prevSibling != null && prevSibling.getClass().getName().endsWith(TEXT_ELEMENT_CLASS))
		{
			((TextElement)prevSibling).append(newText);
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST,"Text: "+newText);
			}
			newObj = (TextElement)prevSibling;
		}
		else
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST,"Text: "+newText);
			}
			newObj = new TextElement();
			newObj.init(newText,this);
			// add this as a child of this element
			addElement(newObj, pos);
		}
        
		return newObj;
	}
    
	/**
	 * Retrieve the next tag entry from the XML string starting at beginIndex. The string
	 * will be returned from contigous tag data. Note that this is a very easy function but needs
	 * to work fast as its used all over the place.
	 *
	 * @param raw The XML-tag String
	 * @param beginIndex the starting index for the next tag
	 * @return the String representation of the next tag (or text element if appropriate)
	 */
	protected String findNextTag(String raw, int beginIndex)
	{
		// brackets inside quoted attribute values are not counted
		int endTag			= beginIndex + 1;
		// numBrackets starts at 1 for the opening '<'. Each unquoted '<' adds one and each
		// unquoted '>' removes one, so "<a title='x>y'>rest" yields "<a title='x>y'>", and "<a
		// <b>>" is returned whole.
		int numBrackets		= 1;
        
		boolean inSingle	= false;
		boolean inDouble	= false;
		// beginIndex must be below raw.length(), because this read is outside the try.
		if (raw.charAt(beginIndex) == TAG_BEGIN_CHAR)
		{
			try
			{
				while (numBrackets > 0 || inSingle || inDouble)
				{
					switch (raw.charAt(endTag))
					{
                        case TAG_DOUBLE_QUOTE_SYMBOL:
                            if (!inSingle)
                                inDouble = !inDouble;
                            break;
                        case TAG_SINGLE_QUOTE_SYMBOL:
                            if (!inDouble)
                                inSingle = !inSingle;
                            break;
                        case TAG_END_CHAR:
                            if (!inSingle && !inDouble)
                                numBrackets--;
                            break;
					case TAG_BEGIN_CHAR:
						if (!inSingle && !inDouble)
							numBrackets++;
						break;
					}
					endTag++;
				}
			} catch (StringIndexOutOfBoundsException siobe)
			{
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST,"XMLElement.T0007: "+
						"StringOutOfBoundsException caught getting finding next tag  ---> "+siobe);
				}
				// An unclosed tag runs off the string, and only the single '<' is returned. It has
				// no identifier, so it is stored as text and parsing goes on one character later.
				endTag	= beginIndex + 1;
			}
		}
		else
		{
			// Text runs up to the next '<'. With none left, indexOf gives -1 and the rest of the
			// string is returned.
			endTag = raw.indexOf(TAG_BEGIN_CHAR,beginIndex);
		}
        
		// endTag equals raw.length() when the tag closes on the last character. Both cases return
		// everything from beginIndex.
		if (endTag == -1 || endTag >= raw.length())
		{
			return raw.substring(beginIndex);
		}
		else
		{
			return raw.substring(beginIndex,endTag);
		}
	}
    
	/**
	 * Locate the 'identifer' of a string element. For example if the string passed in is
	 * '&lt;img src="myimage.gif"&gt;' then the identifier is 'img' (with no leading or
	 * trailing white space)
	 *
	 * @param elem the tag element to strip the identifer from
	 * @return the identifier (for example 'img' or '/img'), or an empty String if none is found
	 */
	protected String splitTagIdentifier(String elem)
	{
		// locate an identifier in an element
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "XMLElement.T0021: " + m_identifier
						+ " find identifier--> '" + elem + "'  (length is "
						+ elem.length() + ")");
        }

		// Examples: "<img src='a'>" gives "img", "</img>" gives "/img", "<br/>" gives "br/". Text
		// and "" give an empty string.
		try
		{
			// if we don't have initial text...
			final int tagBegin	= 0;
			if (elem.charAt(tagBegin) == TAG_BEGIN_CHAR)
			{
				int startPos	= 1;
                
				// skip white space before the identifier
                while (elem.charAt(startPos)==TAG_WHITE_SPACE
					|| elem.charAt(startPos)==TAG_TAB
					|| elem.charAt(startPos)==TAG_EOL
					|| elem.charAt(startPos)==TAG_NEW_LINE)
					startPos++;
                
				// now find the length of the payload (up to white space)
                int endPos1      = elem.indexOf(TAG_END_CHAR,startPos);
                // endPos starts one past startPos, so an identifier is at least one character. The
                // scan stops at whitespace or at the first '>'.
                int endPos       = startPos + 1;

                while (!(elem.charAt(endPos) == TAG_WHITE_SPACE
                        || elem.charAt(endPos) == TAG_TAB
                        || elem.charAt(endPos) == TAG_EOL
                        || elem.charAt(endPos) == TAG_NEW_LINE
                         || endPos >= endPos1))
                    endPos++;
                
                // Clamps to the '>' when it follows the opening at once. In "<>x", endPos1 is 1
                // and endPos 2, clamped to 1, so there is no identifier.
                if (endPos < 0 || (endPos1 > 0 && endPos1 < endPos))
                {
                    endPos = endPos1;
                }

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "XMLElement.T0022: parsing tag: "
                        + "startPos = " + startPos +
                        "  endPos = " + endPos +
                        "  endPos1 = " + endPos1);
                }


				if (endPos > startPos)
				{
					String ident = elem.substring(startPos,endPos);
					if (s_log.isLoggable(Level.FINEST))
					{
						s_log.log(Level.FINEST,"XMLElement.T0022: identifier found-->"+ident);
					}
					return ident;
				}
				else
				{
					if (s_log.isLoggable(Level.FINEST))
					{
						s_log.log(Level.FINEST,"XMLElement.T0023: identifier not found.");
					}
					return new String();
				}
			}
		}
		catch (StringIndexOutOfBoundsException siobe)
		{
			// Short input such as "<" or "<>" reads past the end and lands here, giving an empty
			// identifier.
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST,"XMLElement.T0010: StringOutOfBoundsException caught getting tag identifier from '"+elem+"' (probably normal so fret not) ---> "+siobe);
			}
		}
        
		return new String();
	}
    
	/**
	 * Take a row of attributes for a tag from an xml.content.XML_Document and
	 * break them into individual key/value pairs. If a value contains markup,
	 * the value is stored as an AttributeElement object.
	 *
	 * @param elem the element to split the attribs from.
	 */
	protected void splitAttributes(String elem)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST,"XMLElement.T0013: "+m_identifier+" split attributes-->"+elem);
		}
		try
		{
			// work out the postion of the token. Note that we don't
			// assume that just one space follows it
			int startPos	= 1;
            
			// skip white space after the opening bracket
            while (startPos < elem.length() && (elem.charAt(startPos) == TAG_WHITE_SPACE
                                              || elem.charAt(startPos) == TAG_TAB
                                              || elem.charAt(startPos) == TAG_EOL
                                              || elem.charAt(startPos) == TAG_NEW_LINE))
				startPos++;
            
            	// skip past the tag identifier to reach the first attribute
			while (startPos < elem.length() && (elem.charAt(startPos) != TAG_WHITE_SPACE
                                              && elem.charAt(startPos) != TAG_TAB
                                              && elem.charAt(startPos) != TAG_EOL
                                              && elem.charAt(startPos) != TAG_NEW_LINE))
				startPos++;
            
			// A tag with no whitespace after its identifier, such as "<br/>" or "<p>", has no
			// attributes.
			if (startPos == elem.length())
				return;
            
			// start from this startPos and loop around found nodes...
			while (startPos < elem.length())
			{
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST,"XMLElement.T0014a: "+m_identifier+" Looking for next attribute: startpos = "+startPos);
				}
				String key = null;
				String val = null;
                
				boolean doneKey		= false;
				boolean inQuote		= false;
                char quoteType      = 0;
				boolean inHTML		= false;
				int quoteLevel		= 0;
				// skip past whitespace
                while (elem.charAt(startPos) == TAG_WHITE_SPACE
                                              || elem.charAt(startPos) == TAG_NEW_LINE
                                              || elem.charAt(startPos) == TAG_EOL
                                              || elem.charAt(startPos) == TAG_TAB)
					startPos++;
                
				// now startPos is pointing at the start of the key
				int pos = startPos;
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST,"XMLElement.T0014b: "+m_identifier+" Skipped whitespace: pos = "+pos);
				}
                
				while (!doneKey)
				{
					switch(elem.charAt(pos))
					{
                    case TAG_TAB:
                    case TAG_EOL:
                    case TAG_NEW_LINE:
                    case TAG_WHITE_SPACE:
                        // Whitespace ends the key. If the next non-space character is not '=', the
                        // attribute is boolean with the value "true". The pos -= 2 below offsets
                        // the pos++ after this switch and the startPos = pos + 1 at the end of the
                        // loop, so the next attribute starts on that character. In '<input checked
                        // value=1>' scanning resumes at 'v'.
                        key = elem.substring(startPos,pos);
                        
                        // we have found the key, now skip past whitespace
                        while (elem.charAt(pos) == TAG_WHITE_SPACE
                               || elem.charAt(pos) == TAG_EOL
                               || elem.charAt(pos) == TAG_NEW_LINE
                               || elem.charAt(pos) == TAG_TAB)
                            pos++;
                                
                        // if we now havent found an equals sign
                        if (elem.charAt(pos) != TAG_EQUALS_SYMBOL)
                        {
                            // the value is 'true'
                            val	= "true";
                            // step back so the next attribute starts at this character
                            pos -= 2;
                        }
                        doneKey = true;
                    break;
                    case TAG_FORWARDSLASH:
                    case TAG_END_CHAR:
                        if (startPos != pos)
                        {
                            key	= elem.substring(startPos,pos);
                            val	= "true";
                        }
                        doneKey = true;
                        break;
                    case TAG_EQUALS_SYMBOL:
                        key	= elem.substring(startPos,pos);
                        // found the equals symbol
                        doneKey = true;
                    break;
                }
                pos++;
				}
                
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST,"XMLElement.T0014c: "+m_identifier+" Looking for value: key = "+key+"  pos = "+pos);
				}
                
                
				// search for the value, if it hasn't been found
				if (val == null)
				{
					boolean foundVal = false;
                    
					// skip past whitespace
					while (elem.charAt(pos) == TAG_WHITE_SPACE
                           || elem.charAt(pos) == TAG_EOL
                           || elem.charAt(pos) == TAG_NEW_LINE
                           || elem.charAt(pos) == TAG_TAB)
						pos++;
                    
					startPos	= pos;
					while (!foundVal)
					{
						switch(elem.charAt(pos))
						{
                        case TAG_SINGLE_QUOTE_SYMBOL:
                        // Only the first quote opens the value. After that only the same quote
                        // character closes it, and only at markup depth 0, so in title="<b
                        // class="x">" the inner quotes do not end the value.
                        case TAG_DOUBLE_QUOTE_SYMBOL:
                            if (!inQuote)
                            {
                                // starting the beginning of a section enclosed in quotes
                                inQuote			= true;
                                // The value starts after the opening quote.
                                startPos		= pos + 1;
                                quoteType       = elem.charAt(pos);
                            }
                            else if (quoteType == elem.charAt(pos) &&
                                quoteLevel == 0)
                            {
                                // we are now off the end of the section enclosed in quotes (ok!)
                                foundVal = true;
                            }
                        break;
                        // A '<' anywhere in the value, quoted or not, marks the value as markup
                        // and raises the depth. A matching '>' lowers it again.
                        case TAG_BEGIN_CHAR:
                            inHTML = true;
                            // in internally encoded html therefore escape it to ensure
                            // that we don't report it as the end of the attribute.
                            quoteLevel++;
                            break;
                        case TAG_END_CHAR:
                            {
                                if (s_log.isLoggable(Level.FINEST))
                                {
                                    s_log.log(Level.FINEST,
                                    "XMLElement.T0014: "
                                        + m_identifier
                                        + " End tag found: depth = "
                                        + quoteLevel);
                                }
                                // Inside quotes or nested markup a '>' does not end the value. An
                                // unquoted '>' at depth 0 does, and pos steps back so the '>' is
                                // not taken into the value.
                                if (quoteLevel > 0 || inQuote)
                                {
                                    // got a disabled section
                                    if (quoteLevel > 0)
                                        quoteLevel--;
                                }
                                else
                                {
                                    // we are now off the end of the section
                                    foundVal = true;
                                    // make sure pos pointing before end tag...
                                    pos--;
                                }
                            }
                        break;
                        case TAG_WHITE_SPACE:
                        case TAG_EOL:
                        case TAG_NEW_LINE:
                        case TAG_TAB:
                            // Unquoted values end at the first whitespace outside markup, so
                            // width=10 height=5 gives "10" for width.
                            if (!inQuote && quoteLevel == 0)
                            {
                                foundVal = true;
                                // make sure pos pointing at white-space
                                pos--;
                            }
                        break;
						}
						pos++;
					}
                
					// For a quoted value pos is one past the closing quote, so pos-1 drops it;
					// src='a' gives "a".
					if (inQuote)
						val	= elem.substring(startPos,pos-1);
					else
						val	= elem.substring(startPos,pos);
				}
            
				if (s_log.isLoggable(Level.FINEST))
					s_log.log(Level.FINEST,"XMLElement.T0015: "+m_identifier+" Putting key: "+key+"  value: "+val);
            
				if (key != null)
				{
					if (inHTML)
					{
						// the attribute value contains markup, so parse it into an element
						AttributeElement attribElem = new AttributeElement();

						// A value holding '<' is parsed into an AttributeElement whose parent is
						// this element, so its stop checks reach this element and its ancestors.
						// getAttribute returns its toString().
						m_attribute.put(key,attribElem);
						attribElem.init("",this);
						attribElem.parse(val,0);
						if (s_log.isLoggable(Level.FINEST))
						{
							s_log.log(Level.FINEST,"XMLElement.T0016: "+m_identifier+ " New element added: '"+attribElem+"' *** Original = '"+val+"'");		
						}
					}
					else
					{
						// treat the attribute value as a string
						m_attribute.put(key,val);
					}
				}
				// continue after the end of this attribute
				startPos = pos + 1;
			}
		} catch (StringIndexOutOfBoundsException siobe)
		{
			// Reading past the end is how the attribute loop stops when anything follows the last
			// attribute. For "<a b='1' >", b is stored, then the scan of the trailing '>' runs off
			// the string. Attributes stored before the exception are kept.
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST,"XMLElement.T0021: "+m_identifier+" String out of bounds caught splitting attributes (probably normal so don't worry)--> "+m_attribute);
				s_log.log(Level.FINEST,"",siobe);
			}
		} catch (Exception e)
		{
			if (s_log.isLoggable(Level.FINER))
			{
				s_log.log(Level.FINER,"XMLElement.T0021: "+m_identifier+" Error caught splitting attributes-->"+m_attribute);
			}
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST,"",e);
			}
		}
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST,"XMLElement.T0018: "+m_identifier+" split attributes-->"+m_attribute);
		}
	}
    
	/**
	 * Register a new element with a parent listener. This assumes that our parent listener
	 * support hashtable and vector lookups
	 *
	 * @param element the element to register
	 * @return position of element in id list
	 */
	protected int registerElement(XMLElement element)
	{
		// Without a document nothing is registered and -1 is returned.
		int pos		= -1;
		XMLDocument doc	= getDocument();
		if (doc != null)
			pos = registerElement(element,doc,false);
        
		return pos;
	}
    
	/**
	 * Unregister a element with a parent listener. This assumes that our parent listener
	 * support hashtable and vector lookups
	 * @param element the element to unregister
	 */
	protected void unregisterElement(XMLElement element)
	{
		XMLDocument doc	= getDocument();
		if (doc != null)
			registerElement(element,doc,true);
	}
    
	/**
	 * Register or unregister this element with a parent listener which supports element locations and
	 * name lookups. Note that this operates recusively for the entire document tree.
	 * @param element an element to add or remove
	 * @param doc The document to register with
	 * @param unregister if true element removed, otherwise added.
	 * @return Id of tag if added, otherwise -1
	 */
	protected int registerElement(XMLElement element, XMLDocument doc, boolean unregister)
	{
		int pos		= -1;
		if (doc != null)
		{
			if (unregister)
				doc.unregisterElement(element);
			else
				pos = doc.registerElement(element);
            
			for (int i=0; i<m_elementVector.size(); i++)
			{
				registerElement((XMLElement)m_elementVector.get(i),doc,unregister);
			}
		}
		return pos;
	}
    
	/**
	 *	This method is used to qualify the URLs of this element and all of its children.
    *	@param doc the current Document
    *	@param qualifyingURL the URL to build
    *	@param callerContext the context of the request
     */
	public void qualifyAllURL( XMLDocument doc, String qualifyingURL, ServletContext callerContext)
	{
		
		// Pre-order: this element is qualified before its children.
		qualifyURL(doc, qualifyingURL, callerContext);
		for (int i=0;i<m_elementVector.size();i++)
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST,"XMLElement.T00045: "
                    + "Qualifying child " + i
                    + " for " + this.getIdentifier());
			}
			((XMLElement)m_elementVector.get(i)).qualifyAllURL( doc, qualifyingURL, callerContext);
		}
	}
    
	/**
	 *	Qualifies the links of this element only. Does nothing here; subclasses
	 *	may override it.
    * @param doc the current Document
    * @param qualifyingURL the URL to build
    * @param callerContext the context of the request
     */
	public void qualifyURL( XMLDocument doc, String qualifyingURL, ServletContext callerContext)
	{
	}
    
	/**
	 * Resolves a URL against the URL of the document.
	 * @param mainDoc The xml.XMLDocument that we are modifying.
	 * @param URL The URL of the element.
	 * @return the fully qualified URL, or the URL unchanged if it could not be resolved
	 */
	protected String qualifyRelativeURL(XMLDocument mainDoc, String URL)
	{
		String	retURL = URL;
        
		try
		{
			URL  tempURL = new URL(mainDoc.getURLAsURL(),URL);
			retURL = tempURL.toString();
		} catch (MalformedURLException e)
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST,"XMLElement.T0012. Qualfying. Document URL is malformed: "+mainDoc.getURL());
			}
		}
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST,"QualifyRelativeURL --> qualified URL = "+retURL);
		}
        
		return retURL;
	}
    
	/**
	 *	This method is used to qualify a XML URL after proccessing
	 *	@param elem the XML to be qualified
    *	@param doc the current Document
    *	@param qualifyingURL the URL to build
    *   @param callerContext the context of the request
	 *	@return result of qualification
     */
	public Object doQualifyXMLElement(
			XMLElement elem,
			XMLDocument doc,
			String qualifyingURL,
			ServletContext callerContext)
    {
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST,"Qualifying an embedded attribute --> "+elem);
			s_log.log(Level.FINEST,"Class of first child is "+elem.getElement(0).getClass());
		}
		// Only the first child's text is qualified, so elem must have at least one child.
		Object result = doQualifyURLValue(elem.getElement(0).toString(), doc, qualifyingURL);
		if (result instanceof RequestAttribute)
		{
			ConnectRequest newRequest = ((RequestAttribute)result).m_request;
			// For a request result, elem gets "^" text at both ends and is stored in the new
			// request under qualifyingURL, the key outputLinkAsRequest used for the link. The
			// request is returned, not elem. The leading "^" is always a new first child; the
			// trailing one joins a last text child if there is one.
			elem.addText("^",0);
			elem.addText("^");
			newRequest.put(qualifyingURL, elem);
			return newRequest;
		}
		else if (result instanceof String)
		{
			// If the first child in the attribute element is a TextElement
			// replace it
			if (elem.getElement(0) instanceof TextElement)
			{
				// Position 0 has no previous sibling, so the result becomes a new first text
				// child.
				elem.removeElement(0);
				elem.addText((String)result,0);
			}
			else
				elem.addText((String)result,0);
            
			return elem;
		}
		else
		{
			return result;
		}
	}
    
	/**
	 *	This method is used to qualify a URL after proccessing
	 *	It relies on the doQualifyURLValue to do the work
	 *	@param attributeName the atttributeName of the URL to qualify
	 *	@param doc the current Document
	 *	@param qualifyingURL the URL to build
	 *  @param callerContext the context of the request
     */
	public void doQualifyURL(
			String attributeName,
			XMLDocument doc,
			String qualifyingURL,
			ServletContext callerContext)
	{
		if (m_attribute.get(attributeName) == null)
		{
			return;
		}
        
		Object value		= null;
        
        Class	atEleClass = null;
        try
        {
            atEleClass = Class.forName(ATTRIBUTE_ELEMENT_CLASS);
        }
        catch(ClassNotFoundException e)
        {
            // atEleClass stays null if the class cannot be found
        }

        // The check runs from the value's class towards AttributeElement. It is true for
        // AttributeElement and its superclasses such as XMLElement, and false for a String value
        // and for subclasses of AttributeElement.
        if (m_attribute.get(attributeName).getClass().isAssignableFrom(atEleClass))
        {
			// the value is an Element - qualify as an Element
			value = doQualifyXMLElement((XMLElement)m_attribute.get(attributeName),doc,qualifyingURL,callerContext);
		}
		else
		{
			// the value is a Url -qualifyas a Url
			value = doQualifyURLValue(m_attribute.getString(attributeName, ""),doc, qualifyingURL);
		}
		// The attribute is replaced by the result, which may be a String, an XMLElement, a
		// ConnectRequest or a RequestAttribute. Output renders it through toString().
		m_attribute.put(attributeName,value);
	}
    
	/**
	 *	This private utilty method qualifies a URL after proccessing
	 *	@param urlVal the url as a String to be qualified
	 *	@param doc the current Document
	 *	@param qualifyingURL the URL to build
     */
	private Object doQualifyURLValue(String urlVal, XMLDocument doc, String qualifyingURL)
	{
		Object value = "";
        
		if (s_log.isLoggable(Level.FINEST))
			s_log.log(Level.FINEST,"*** URL:"+urlVal);
        
		// An empty value qualifies to "". The result is otherwise a String or a RequestAttribute.
		if (!urlVal.equals("")) {
            switch (urlVal.charAt(0))
            {
            case '?':
                if (s_log.isLoggable(Level.FINEST))
                    s_log.log(Level.FINEST,"URL is a query string.");
                
                value = doQualifyQueryURL(urlVal,doc,qualifyingURL);
            break;
            case '/':
            case '.':
                if (s_log.isLoggable(Level.FINEST))
                    s_log.log(Level.FINEST,"URL is a relative URL.");
                
                if (s_log.isLoggable(Level.FINEST))
                    s_log.log(Level.FINEST,"URL is a relative URL.");
                
                value = doQualifyRelativeURL(urlVal,doc,qualifyingURL);
            break;
            default:
                int prot = urlVal.indexOf(":");
                if (prot >= 0 && prot <= 8)
                {
                    // if a : appears within 8 characters of the start of the
                    // string we'll assume it is an absolute URL.
                    if (s_log.isLoggable(Level.FINEST))
                        s_log.log(Level.FINEST,"URL is an absolute URL.");
                    
                    value = doQualifyAbsoluteURL(urlVal,doc,qualifyingURL);
                }
                else
                {
                    if (s_log.isLoggable(Level.FINEST))
                        s_log.log(Level.FINEST,"URL does not have a protocol and is a relative URL.");
                    
                    // no protocol so we will assume it is a relative URL
                    value = doQualifyRelativeURL(urlVal,doc,qualifyingURL);
                }
            }
            
            if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST,"Qualified URL: "+value);
		}
		return value;
	}
    
	/**
	 *	This utility method qualifies an absolute URL after processing
	 *	@param  urlVal the url as a String to be qualified
	 *	@param  doc the current Document
	 *	@param  qualifyingURL the URL to build
	 *	@return result of qualification
     */
	public Object doQualifyAbsoluteURL(String urlVal, XMLDocument doc, String qualifyingURL)
	{
		try
		{
			// Hosts that are not redirected keep their absolute URL, with spaces encoded.
			if (!doc.m_documentContext.isRedirectedHost(urlVal))
			{
				if (s_log.isLoggable(Level.FINEST))
					s_log.log(Level.FINEST,"Do not redirect for this host. Using fully qualified URL "+urlVal);
				return encodeSpaces(urlVal);
			}
			else if (doc.m_documentContext.isFullConnectSyntax())
			{
				if (s_log.isLoggable(Level.FINEST))
					s_log.log(Level.FINEST,"Use full connect syntax is true. Using fully qualified URL "+urlVal);
				Object value = outputLinkAsRequest(doc.m_documentContext, qualifyingURL, urlVal);
				return value;
			}
			else
			{
				// The mapped-host form is preferred; only unmapped hosts become request links.
				Object smpLink = outputLinkAsMappedHost(doc.m_documentContext, urlVal);
				if (smpLink != null)
					return smpLink;
				else
				{
					Object value = outputLinkAsRequest(doc.m_documentContext, qualifyingURL, urlVal);
					return value;
				}
			}
		}
		catch (MalformedURLException malformedURLException)
		{
			// leave the link unchanged if it cannot be qualified
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.WARNING,"Could not qualify link "+urlVal+" in document "+doc.getURL()+": "+malformedURLException);
				s_log.log(Level.FINEST,"",malformedURLException);
			}
            
			// On failure the link is returned exactly as given, spaces unencoded.
			return urlVal;
		}
	}
    
	/**
	 *	This utility method qualifies a relative URL after processing
	 *	@param  urlVal the url as a String to be qualified
	 *	@param  doc the current Document
	 *	@param  qualifyingURL the URL to build
	 *	@return result of qualification
     */
	public Object doQualifyRelativeURL(String urlVal,XMLDocument doc,String qualifyingURL)
	{
		// If the Document received does not permit relative link qualification  return the qualified link.
		if (doc.m_documentContext.getQualifyRelativeURLs() == false)
		{
			// Resolved against the document URL and returned without further rewriting.
			String qualified = qualifyRelativeURL(doc,urlVal);
			if (s_log.isLoggable(Level.FINEST))
				s_log.log(Level.FINEST,"This document originated from a host we do not qualify. Using fully qualified URL "+qualified);
			return qualified;
		}
        
		// Check first to see if "Use Full Connect Syntax" was set.
		// if so, we always qualify.
		else if (doc.m_documentContext.isFullConnectSyntax())
		{
			String qualified = qualifyRelativeURL(doc,urlVal);
			if (s_log.isLoggable(Level.FINEST))
				s_log.log(Level.FINEST,"Use full connect syntax is true. Using fully qualified URL "+qualified);
			Object value = outputLinkAsRequest(doc.m_documentContext, qualifyingURL, qualified);
			return value;
		}
		else if (doc.m_documentContext.getDocBaseURI() != null)
		{
			// A base document URI was set.
			if (urlVal.charAt(0) == '/' || urlVal.charAt(0) == '.')
			{
				// make sure that a link to the parent directory gets mapped
				String qualified = qualifyRelativeURL(doc,urlVal);
				if (s_log.isLoggable(Level.FINEST))
					s_log.log(Level.FINEST,"URL is relative to a parent directory. Using fully quaified URL "+qualified);
				// check one more time for the simple syntax
				Object smpLink = outputLinkAsMappedHost(doc.m_documentContext, qualified);
				if (smpLink != null)
					return smpLink;
				else
				{
					Object value = outputLinkAsRequest(doc.m_documentContext, qualifyingURL, qualified);
					return value;
				}
			}
			else
			{
				if (s_log.isLoggable(Level.FINEST))
					s_log.log(Level.FINEST,"URL is relative to this directory. Using as is.");
				// Plain names such as "page.html" stay relative, prefixed with the servlet path
				// and base URI.
				return outputRelativeLink(doc.m_documentContext, urlVal);
			}
		}
		else
		{
			// The Document Base URI was not set. In this case we have a directory that was not mapped and
			// we will need to use the absolute URL.
			String qualified = qualifyRelativeURL(doc,urlVal);
			if (s_log.isLoggable(Level.FINEST))
				s_log.log(Level.FINEST,"Base URI of context not set therefore this document has a host which "+
						    "is not mapped. Assuming URL must be fully qualified and output as a full request"
						     + " --> " + qualified);
			if (doc.m_documentContext.getQualifyRelativeURLs() == false)
			{
				if (s_log.isLoggable(Level.FINEST))
					s_log.log(Level.FINEST,"This document refers to a host we do not qualify. Returning absolute URL "+qualified);
				return qualified;
			}
			else
			{
				Object value = outputLinkAsRequest(doc.m_documentContext, qualifyingURL, qualified);
				return value;
			}
		}
	}
    
	/**
	 * Query string wont match anything so let's just send it directly.
	 * @param urlVal The actual value of the URL
     * @param doc the current Document
     * @param qualifyingURL the URL to build
	 */
	public Object doQualifyQueryURL(String urlVal, XMLDocument doc, String qualifyingURL)
	{
		if (s_log.isLoggable(Level.FINEST))
			s_log.log(Level.FINEST,"URL is a IBM Web Content Manager Framework request. Treating as relative.");
		// Query-only links get the document file in front, so "?a=1" with file "index.jsp" becomes
		// "index.jsp?a=1" before the relative prefix is added.
		String qualifiedUrl = doc.m_documentContext.getDocFile() + urlVal;
		return outputRelativeLink(doc.m_documentContext, qualifiedUrl);
	}
    
	/*
	 * This is a utility class for the internal request url syntax.
	 */
	private class RequestAttribute
	{
		ConnectRequest	m_request;
		String			m_servletPath;
        
		public RequestAttribute()
		{
		}
	}

    
	/*
	 * This method outputs the link as an internal ConnectRequest object.
	 * @param context the document context
	 * @param qualifyingURL the request key to store the link under
	 * @param qualified the fully qualified link
	 * @return the request attribute holding the link
	 */
	private RequestAttribute outputLinkAsRequest(DocumentContext context, String qualifyingURL, String qualified)
	{
		if (s_log.isLoggable(Level.FINEST))
			s_log.log(Level.FINEST,"Outputting link as a request.");
		RequestAttribute retRequest = new RequestAttribute();
		retRequest.m_request		= new ConnectRequest(context.getQualifyingRequest());
		String[] linkArray			= separateHashMark(qualified);
		// The link sits between two delimiters with the fragment after the second. With a
		// delimiter "|", "/a b.html#top" becomes "|/a%20b.html|#top".
		String attValue				= context.getDelimiter() + encodeSpaces(linkArray[0]) + context.getDelimiter() + linkArray[1];
        
		retRequest.m_request.put(qualifyingURL, attValue);
		if (s_log.isLoggable(Level.FINEST))
 			s_log.log(Level.FINEST,"Servlet path for request --> "+context.getServletPath());
		// In absolute mode the servlet path is the invocation path plus "/".
		retRequest.m_servletPath	= context.isUseAbsoluteURL() ? context.getInvocationPath().toString() + "/" : context.getServletPath();
        
		return retRequest;
	}
    
	/*
	 * This method is used to decide whether out url conforms to
	 * any of the mapped hosts.
	 * @param context the document context
	 * @param qualifiedURL the fully qualified link
	 * @return This object will be either a url String or NULL.
	 */
	private String outputLinkAsMappedHost(DocumentContext context, String qualifiedURL)
	{
		if (s_log.isLoggable(Level.FINEST))
			s_log.log(Level.FINEST,"Outputting as a mapped full link.");
		String mainURL		= qualifiedURL;
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST,"XMLElement.T0040: Context host = '"+context.getHost()+"'");
		}
		// cater for case sensitivity..
		if ((context.getHost() != null) && mainURL.toLowerCase().startsWith(context.getHost().toLowerCase()))
		{
			// strip the host from the link
			String intrStart	= mainURL.substring(context.getHost().length());
            
			intrStart	= encodeSpaces(intrStart);
            
			if (s_log.isLoggable(Level.FINEST))
				s_log.log(Level.FINEST,"Simple syntax (calculating relative URL) --> relURL = "+intrStart);
            
			String servletURL = context.getServletPath();
            
			// The leading slash is dropped and one is added to the servlet path, so exactly one
			// slash joins them.
			if (servletURL != null)
			{
				// make sure we don't duplicate any forward slashes which were
				// already there before processing...
				if (intrStart.length() > 0 && intrStart.charAt(0) == '/')
					intrStart = intrStart.substring(1);
                
				if (!servletURL.endsWith("/") && !servletURL.endsWith("\\"))
				{
					servletURL += "/";
				}
				intrStart	= servletURL + intrStart;
			}
			if (s_log.isLoggable(Level.FINEST))
				s_log.log(Level.FINEST,"Simple syntax --> Final URL = "+intrStart);
            
			return intrStart;
		}
		else
		{
			return null;
		}
	}
    
	/*
	 * Helper function to handle the simpleSyntax option which allows
	 * people to omit values from the URL string and let them resolve automatically.
	 * @param context
	 * @param fileName
	 * @return the URL as a String.
	 */
	private String outputRelativeLink(DocumentContext context, String fileName)
	{
		if (s_log.isLoggable(Level.FINEST))
			s_log.log(Level.FINEST,"Outputting as a mapped relative link");
		StringBuilder returnStr = new StringBuilder();
        
		String servletURL = context.isUseAbsoluteURL() ?
            context.getInvocationPath().toString() + "/" : context.getServletPath();
		if (servletURL != null)
		{
			returnStr.append(servletURL);
		}
		String docURI = context.getDocBaseURI();
		if (docURI != null)
		{
			// Exactly one slash joins servlet path and base URI: "/conn/" with "/docs/" and
			// "/conn" with "docs/" both give "/conn/docs/". fileName is appended straight after
			// the base URI.
			if (docURI.charAt(0) == '/' &&
				(returnStr.toString().endsWith("/") || returnStr.toString().endsWith("\\")))
			{
				docURI = docURI.substring(1);
			}
			else if (docURI.charAt(0) != '/' &&
					 !returnStr.toString().endsWith("/") &&
					 !returnStr.toString().endsWith("\\"))
			{
				docURI = "/" + docURI;
			}
			returnStr.append(docURI);
		}
		fileName	= encodeSpaces(fileName);
		returnStr.append(fileName);
        
		if (s_log.isLoggable(Level.FINEST))
			s_log.log(Level.FINEST,"Simple syntax --> Final URL = "+returnStr);
		return returnStr.toString();
	}
    
	/*
	 * Build query strings can't have spaces.
	 * @param url
	 * @return urlString with spaces encoded as %20
	 */
	protected String encodeSpaces(String url)
	{
		// StringTokenizer collapses runs of spaces and drops leading and trailing ones when there
		// are two or more tokens, so "a  b c " gives "a%20b%20c". With one token or none the input
		// is returned unchanged, so " a" keeps its space.
		StringTokenizer st = new StringTokenizer(url," ");
		if (st == null || st.countTokens() <= 1)
			return url;
        
		StringBuilder tmp = new StringBuilder();
        
		int count = st.countTokens();
		for(int i = 1; i < count; i++)
		{
			tmp.append(st.nextToken() + "%20");
		}
		tmp.append(st.nextToken());
        
		return tmp.toString();
	}
    
	/*
	 * helper function to separate the hashmark value if it is appended.
	 */
	private String[] separateHashMark(String url)
	{
		String[] returnArray	= new String[2];
		// Splits at the first '#', which stays with the fragment. "p.html#top" gives "p.html" and
		// "#top"; without a '#' the fragment is "".
		int hashSpot			= url.indexOf('#');
        
		if (hashSpot != -1)
		{
			returnArray[0] = url.substring(0,hashSpot);
			returnArray[1] = url.substring(hashSpot);
		}
		else
		{
			returnArray[0]	= url;
			returnArray[1]	= "";
		}
        
		return returnArray;
	}
    
	/**
	 * Process and caluclate the value of dynamic objects.
	 * @param callerContext the context of the request
	 */
	public void processConnect(ServletContext callerContext)
	{
		doProcessConnect(callerContext);
	}
    
	/**
	 * Internal method which processes all children of this element.
	 * @param callerContext the context of the request
	 */
	protected void doProcessConnect(ServletContext callerContext)
	{
		for (int i=0;i<m_elementVector.size();i++)
		{
			((XMLElement)m_elementVector.get(i)).doProcessConnect(callerContext);
		}
	}
    
	/**
	 * @return the named child elements of this element.
	 */
	public ConnectHash getElements()
	{
		return m_elementHash;
	}
    
	/**
	 * @return the attributes of this element.
	 */
	public ConnectHash getAttributes()
	{
		return m_attribute;
	}
    
	/**
	 * searches up the ancestry chain to find a resultset.
	 */
	public ConnectResultSet getResultSet()
	{
		// Answered by the first ancestor that overrides this method.
		return getParent().getResultSet();
	}
    
	/**
	 * searches up the ancestry chain to set a resultset.
	 */
	public void setResultSet(ConnectResultSet rs)
	{
		getParent().setResultSet(rs);
	}
    
	/**
	 * @return boolean indicating whether parse has stopped.
	 */
	protected boolean hasStopped()
	{
		return m_parseStopped;
	}
    
	/**
	 * @param flag
	 */
	protected void setStoppedParse(boolean flag)
	{
		m_parseStopped = flag;
	}
    
	/**
	 * @param flag
	 */
	protected void setStopOnStartTag(boolean flag)
	{
		m_stopOnStartTag = flag;
	}
	
	public boolean isEndTag() {
		return m_endTag;
	}

    // Used for Serialization of XMLElement and subclasses
    private void writeObject(ObjectOutputStream stream) throws IOException {
        // readObject reads in exactly this order, so change both together. Writing m_parent and
        // the children pulls every connected element into the stream. writeUTF fails for an
        // identifier over 65535 encoded bytes.
        stream.defaultWriteObject();
        stream.writeObject(m_elementVector);
        stream.writeObject(m_elementHash);
        stream.writeObject(m_attribute);
        stream.writeUTF(m_identifier);
        stream.writeInt(m_id);
        stream.writeObject(m_parent);
        stream.writeBoolean(m_endTag);
        stream.writeBoolean(m_stopOnStartTag);
        stream.writeBoolean(m_parseStopped);
    }
    
    // Used for Serialization of XMLElement and subclasses
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        // Must mirror the order in writeObject.
        stream.defaultReadObject();
        m_elementVector = (ArrayList)stream.readObject();
        m_elementHash = (ConnectHash)stream.readObject();
        m_attribute = (ConnectHash)stream.readObject();
        m_identifier = stream.readUTF();
        m_id = stream.readInt();
        m_parent = (XMLElement)stream.readObject();
        m_endTag = stream.readBoolean();
        m_stopOnStartTag = stream.readBoolean();
        m_parseStopped = stream.readBoolean();
    }
}
