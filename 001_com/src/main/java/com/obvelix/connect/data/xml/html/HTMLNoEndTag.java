package com.obvelix.connect.data.xml.html;

/**
 * The specific HTML elements that do not have end tags. <br />
 * 
 * This is a base implementation of XML Element that should be extended
 * by elements that do not have end tags.
 * 
 */
public class HTMLNoEndTag extends HTMLElement {

    public HTMLNoEndTag() {
        m_endTag = false;
    }
    
    /**
     * Consumes nothing and stops at once, so the caller continues from the same position.
     */
    @Override
    public int parse(String s, int i)
    {
        setStoppedParse(true);
        return i;
    }

}
