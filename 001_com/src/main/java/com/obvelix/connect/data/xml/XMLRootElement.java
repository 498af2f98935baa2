package com.obvelix.connect.data.xml;

import com.obvelix.connect.data.sql.ConnectResultSet;

/**
 * This class represents the top-level element of the XMLDocument. 
 * 
 * @see com.obvelix.connect.data.xml.XMLDocument
 */
public class XMLRootElement extends XMLElement
{

    /**
     * The document containing this root element
     */
    private XMLDocument m_document = null;

    /**
     * A ResultSet stored in the document
     */
    private ConnectResultSet m_resultSet = null;

    /**
     * Constructor for XMLRootElement.
     */
    public XMLRootElement(XMLDocument document)
    {
        super();
        // The back-reference lets getDocument() answer directly from the root.
        this.m_document = document;
    }

    /**Accessor method for the m_document variable.
     * @return The containing document.
     */
    @Override
    public XMLDocument getDocument()
    {
        return this.m_document;
    }

    /**Returns this element or top-level parent element.
     * @return This element.
     */
    @Override
    public XMLRootElement getRoot()
    {
        return this;
    }

    /**
     * Gets the result set for this element, if there is one.
     * @return ResultSet (may be null).
     */
    @Override
    public ConnectResultSet getResultSet()
    {
        if (this.m_resultSet == null)
        {
            // Without its own result set the root defers to its parent, if it has one. Otherwise
            // the null field is returned.
            if (this.getParent() != null)
                return this.getParent().getResultSet();
        }
        /* else, return a (possibly null) result */
        return this.m_resultSet;
    }

    /**
         * Sets the result set for this element.
         * @param result The result set to set.
         */
    @Override
    public void setResultSet(ConnectResultSet result)
    {
        this.m_resultSet = result;
    }

    /**Returns the name of the identifier.
     * @return Identifier name.
     */
    @Override
    public String getIdentifier()
    {
        // Always a fixed label, so identifier matching in stopParse has to read the field
        // directly.
        return "[root element]";
    }

    /**
     * Returns 1 if the given tag closes this element, 2 if it matches
     * this element's identifier, and 0 otherwise. In the first two cases
     * parsing of this element is marked as stopped.
     * @param tag1 String tag being examined.
     */
    @Override
    public int stopParse(String tag1)
    {
        // An empty tag never stops parsing. Testing the length first also keeps charAt(0) from
        // throwing.
        if (tag1.length() > 0)
        {
            // Compares against the m_identifier field, not getIdentifier(), which always returns a
            // fixed label. With identifier "doc", tag "/DOC" returns 1 and "doc" returns 2.
            if (tag1.charAt(0) == '/' && this.m_identifier.equalsIgnoreCase(tag1.substring(1)))
            {
                // parent element is closing, do not reprocess
                this.setStoppedParse(true);
                return 1;
            }
            else if (tag1.equalsIgnoreCase(this.m_identifier))
            {
                this.setStoppedParse(true);
                return 2;
            }
        }
        return 0;
    }

    /** 
     * Does nothing, because attributes are never stored
     * in the RootElement.
     */
    @Override
    protected void splitAttributes(String chunk)
    {
    }



    /** 
     * This element doens't need the start tag...
     */
    @Override
    public void appendStartTag(StringBuilder buffer, boolean includeContain)
    {
    }

    /** 
     * This element doens't need the end tag...
     */
    @Override
    public void appendEndTag(StringBuilder buffer, boolean includeContain)
    {
    }

    /** 
     * This element doesn't have attributes...
     */
    public void appendAttributes(StringBuilder buffer, boolean includeContain)
    {
    }

    /** 
     * This element doesn't have attributes...
     */
    public void appendAttribute(StringBuilder buffer, boolean includeContain)
    {
    }

}
