/*
 * Builds HTML tag text as strings for callers to add to a response; no method writes anything
 * itself. Fixed tags come back as literals. Open tags with attributes are put together in
 * StringBuffers, either inline or through buildTag, which turns a Properties object into
 * name="value" pairs. Opening and closing tags are separate calls, so the caller must pair them to
 * keep the markup nested.
 */
package com.ibm.workplace.util;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Static helper routines for adding HTML header (fragments)
 * to responses.
 */
public class Html
{
    // constants
    static String CHECKED = " CHECKED ";

    static String SELECTED = " SELECTED ";

    public static String br ()
    {
        return "<br/>";
    }

    /**
     * Each attribute is added with a leading space, and border and alt are added only when not
     * null. Example: image("a.gif", "0", null) gives <img  src="a.gif" border="0">, with two
     * spaces after img because the prefix and the attribute each supply one.
     */
    public static String image (String src, String border, String alt)
    {
        final StringBuffer sb = new StringBuffer();
        sb.append("<img ");
        sb.append (new StringBuffer().append(" src=\"").append(src).append("\"").toString());
        if (border != null)
            sb.append (new StringBuffer().append(" border=\"").append(border).append("\"").toString());
        if (alt != null)
            sb.append (new StringBuffer().append(" alt=\"").append(alt).append("\"").toString());
        
        sb.append(">");
        return sb.toString();
    }
    
    // Create an image
    public static String image (Properties prop) 
    {
        // Attribute order follows the key enumeration of the Properties object, which is hash
        // based rather than the order the keys were set.
        return buildTag("img", prop);
    }

    /**
     * With doEnd false the element stays open, so the caller can add text and the closing tag
     * later. Example: option("a", true, "A", true) gives <option value="a"  SELECTED  >A</option>.
     */
    public static String option (String value, 
                                 boolean isSelected, 
                                 String text,
                                 boolean doEnd)
    {
        final StringBuffer option = new StringBuffer("<option");

        if (value != null)
            option.append(new StringBuffer().append(" value=\"").append(value).append("\" ").toString());

        if (isSelected)
            option.append(SELECTED);
        option.append(" >");
        if (text != null)
            option.append(text);
        if (doEnd)
            option.append("</option>");
        return option.toString();
    }

    public static String preOpen()
    {
        return "<pre>";
    }
    
    public static String preClose()
    {
        return "</pre>";
    }

    public static String scriptOpen()
    {
        return scriptOpen(null, null, null);
    }

    public static String scriptOpen(String src)
    {
        return scriptOpen(src, null, null);
    }

    /**
     * The type attribute is always set, the parameter fr becomes the for attribute, and a null
     * argument leaves its attribute out. The shorter overloads pass nulls, so scriptOpen() gives
     * <script type="text/javascript">.
     */
    public static String scriptOpen(String src, String fr, String event)
    {
        final Properties p = new Properties();
        p.setProperty("type", "text/javascript");
        
        if (src != null)
            p.setProperty("src", src);
        
        if (fr != null)
            p.setProperty("for", fr);

        if (event != null)
            p.setProperty("event", event);

        return buildTag("script", p);
    }
    
    public static String scriptClose()
    {
        return buildCloseTag("script");
    }
    
    public static String spanOpen (Properties prop)
    {
        return buildTag("span", prop);
    }
    
    public static String spanClose ()
    {
        return "</span>";
    }

    /**
     * The other argument is appended as raw attribute text, so the caller supplies its own quoting
     * and spacing. Example: tableOpen("t", null, null) gives <table id="t" >.
     */
    public static String tableOpen (String id, String className, String other)
    {
        final StringBuffer table = new StringBuffer("<table ");

        if (id != null)
            table.append(new StringBuffer().append("id=\"").append(id).append("\" ").toString());

        if (className != null)
            table.append(new StringBuffer().append("class=\"").append(className).append("\" ").toString());
        
        if (other != null)
            table.append(other);
        
        table.append(">");
        return table.toString();
    }
    
    public static String tableClose ()
    {
        return "</table>";
    }

    public static String trOpen (String className)
    {
        final StringBuffer tag = new StringBuffer("<tr");

        if (className != null)
            tag.append(new StringBuffer().append(" class=\"").append(className).append("\" ").toString());
        
        tag.append(">");
        return tag.toString();
    }
    
    public static String trClose ()
    {
        return "</tr>";
    }

    public static String tdOpen(String className)
    {
        final StringBuffer tag = new StringBuffer("<td");

        if (className != null)
            tag.append(new StringBuffer().append(" class=\"").append(className).append("\" ").toString());

        tag.append(">");
        return tag.toString();
    }

    public static String tdClose ()
    {
        return "</td>";
    }

    /**
     * Lowercases the tag name and writes each property as a space, the name, and the value in
     * double quotes. A null prop gives a bare tag such as <span>. propertyNames also lists the
     * defaults of the Properties object, so those are written as well.
     */
    public static String buildTag(String name, Properties prop)
    {
        final StringBuffer sb = new StringBuffer();
        sb.append("<");
        sb.append(name.toLowerCase());

        // open tag with any properties passed in by caller
        if (prop != null)
        {
            for (Enumeration enumeration = prop.propertyNames();
                 enumeration.hasMoreElements();)
            {
                final String p = (String)enumeration.nextElement();

                sb.append(" ");
                sb.append(p);
                sb.append("=\"");
                sb.append(prop.getProperty(p, ""));
                sb.append("\"");
            }
        }

        // close tag
        sb.append(">");
        return sb.toString();
    }
    
    /**
     * The checked text goes straight after the name, and each pair ends with a trailing space
     * instead of starting with a leading one. A null checked becomes one space so the first name
     * does not run into the tag name. Example: "INPUT" with CHECKED and type=checkbox gives <input
     * CHECKED type="checkbox" >.
     */
    public static String buildTag(String name, Properties prop, String checked)
    {
        if (checked == null)
            checked = " ";

        final StringBuffer sb = new StringBuffer();
        sb.append("<");
        sb.append(name.toLowerCase());
        sb.append(checked);

        // open tag with any properties passed in by caller
        if (prop != null)
        {
            for (Enumeration enumeration = prop.propertyNames();
                 enumeration.hasMoreElements();)
            {
                final String p = (String)enumeration.nextElement();

                sb.append(p);
                sb.append("=\"");
                sb.append(prop.getProperty(p, ""));
                sb.append("\" ");
            }
        }

        // close tag
        sb.append(">");
        return sb.toString();
    }

    /**
     * Lowercased like buildTag, so buildCloseTag("SCRIPT") gives </script> to match its open tag.
     */
    public static String buildCloseTag(String name)
    {
        final StringBuffer sb = new StringBuffer();

        // close tag
        sb.append("</");
        sb.append(name.toLowerCase());
        sb.append(">");
        
        return sb.toString();
    }
}
