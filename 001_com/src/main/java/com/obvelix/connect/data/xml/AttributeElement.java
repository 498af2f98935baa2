/*
 * An XMLElement subclass that renders nothing of its own: each toString form returns an empty
 * string, and each append form leaves the given StringBuilder unchanged, whatever the HTML flag.
 */
package com.obvelix.connect.data.xml;

/*
 * Holds information of an attribute element.
 */
public class AttributeElement extends XMLElement
{
    
    public String toStringStartTag()
    {
        // Returns a new, non-null empty String on every call, so callers can concatenate the
        // result without a null check.
        return new String();
    }

    public void appendStartTag(StringBuilder sb)
    {
    }

    public void appendStartTag(StringBuilder sb, boolean bHtml)
    {
    }

    public String toStringEndTag()
    {
        return new String();
    }

    public void appendEndTag(StringBuilder sb)
    {
    }

    public void appendEndTag(StringBuilder sb, boolean bHtml)
    {
    }   

    public String toStringAttributes()
    {
        return new String();
    }

    public void appendAttributes(StringBuilder sb)
    {
    }

    public void appendAttributes(StringBuilder sb, boolean bHtml)
    {
    }   

    public String toStringAttribute()
    {
        return new String();
    }

    public void appendAttribute(StringBuilder sb)
    {
    }

    public void appendAttribute(StringBuilder sb, boolean bHtml)
    {
    }   

    /**
     * Ignores the file path and returns 0 for any input.
     */
    public int stopParse(String strFilePath)
    {
        return 0;
    } 
}
