package com.selmevio.pluto.cmpnt;

/**
 * A component whose output can be wrapped between a start tag and an end tag.
 */
public interface WrappableCmpnt
{
    /**
     * returns the start tag for this component
     * 
     * @return String the start tag
     */
    public String getStartTag();
    
    /**
     * Returns the end tag for this component.
     */
    public String getEndTag();
    
    /**
     * sets a start Tag for this component
     * @param startTag
     */
    public void setStartTag(String startTag);
    
    /**
     * Sets the end tag for this component
     * @param endTag
     */
    public void setEndTag(String endTag);
}
