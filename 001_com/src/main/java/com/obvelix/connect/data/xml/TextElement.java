package com.obvelix.connect.data.xml;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class that extends XMLElement and holds raw text.
 */
public class TextElement extends XMLElement 
{
    private StringBuilder m_content;   

    private static Logger s_log = WCMLogger.getLogger(TextElement.class, "com.obvelix.connect.connector.connector");
    
    /**
     * Default constructor.
     */
    public TextElement() 
    {
        super();
    }

    /**
     *  Constructs an element holding the given text.
     *  @param xmleParent Its parent Object.
     *  @param content Content of the element.
     */  
    public TextElement( XMLElement xmleParent, String content )
    {
        // init resets the content, so the text must be appended after it; the empty name adds
        // nothing first.
        init("", xmleParent);
        append( content );
    }


    
    /**
     *  Reinitialize the element with a new name 
     *  and a new parent node; the name becomes the initial content.
     *  @param strName Name of the node.
     *  @param xmlParent New parent node.
     */
    public void init( String strName, XMLElement xmlParent )
    {
        super.init( strName, xmlParent );
        
        // Any earlier content is discarded; the name then becomes the first text.
        m_content = new StringBuilder();
        append( strName );
    }

    /**
     * Append a string to the element content.
     * @param content string to append to the element content.
     */
    public void append( String content )
    {
        if (s_log.isLoggable( Level.FINEST )) s_log.log(Level.FINEST, "TextElement.T0001: Appending " + content);
        m_content.append(content);
    }
    
    /**
     * Remove the content of the element.
     */
    public void clear() 
    {
        m_content = new StringBuilder();
    }
    
    /**
     * @return Content of the element.
     */
    public String toString() 
    {       
        return m_content.toString();
    }
    
    public String toStringStartTag()
    {        
        return "";
    }

    public void appendStartTag(StringBuilder sb)
    {        
    }
    
    public void appendStartTag(StringBuilder sb, boolean bHtml)
    {
    }    

    public String toStringEndTag()
    {        
        return "";
    }

    public void appendEndTag(StringBuilder sb)
    {        
    }
    
    public void appendEndTag(StringBuilder sb, boolean bHtml)
    {        
    }    

    public String toStringAttributes()
    {        
        return "";
    }
    
    public void appendAttributes(StringBuilder sb)
    {        
    }
    
    public void appendAttributes(StringBuilder sb, boolean bHtml)
    {        
    }    

    public String toStringAttribute()
    {       
        return "";
    }
    
    public void appendAttribute(StringBuilder sb)
    {       
    }
    
    public void appendAttribute(StringBuilder sb, boolean bHtml)
    {       
    }    

    /**
     * Content is written as held, whatever the HTML flag; no escaping or tags are added.
     */
    public void output(StringBuilder content, boolean isHTML)
    {         
        content.append(m_content.toString());
    }
    
    public void process() 
    {
    }
   
    /**
     * This parser is stopped always.
     */
    public int parse(String strFilePath, int pos)
    {
        // Stop parser always.        
        setStoppedParse(true);
        // No characters are consumed, so the caller resumes at the same position.
        return pos;
    }

    /**
     * Empty function : no parsing of the attributes for a text element
     */
    public void splitAttributes(String file) 
    {
    }
    
   
    /**
     * targetAttribute is ignored; qualification always runs on the content. Any existing CONTENT
     * attribute is overwritten and then cleared.
     */
    public void doQualifyURL( String targetAttribute, XMLDocument doc, String strQueryString, ServletContext libContext )
    {      
        // The content is qualified through a temporary CONTENT attribute.
        setAttribute("CONTENT", m_content.toString());    
        super.doQualifyURL( "CONTENT", doc, strQueryString, libContext );
        // The content is rebuilt from the attribute value the base class qualified.
        m_content = new StringBuilder(getAttributeAsObject("CONTENT").toString());    
        setAttribute("CONTENT", null); 
   }
}
