package com.obvelix.connect.data.xml.html;

import com.obvelix.connect.data.xml.XMLElement;

/** This class specialises XMLElement for HTML Elements. It acts as a base class for
 *  the specialisations that are there to enhance the XMLElement classes in
 *  the specific context of an HTML document.
 */
public class HTMLElement extends XMLElement
{
  // identifiers for tags that need to be special cased
  public static final String IDENT_TABLE_ROW       = "TR";
  public static final String IDENT_TABLE_ROW_END   = "/" + IDENT_TABLE_ROW;
  public static final String IDENT_TABLE_CELL      = "TD";
  public static final String IDENT_TABLE_CELL_END  = "/" + IDENT_TABLE_CELL;


  // ---------------------------------------------------------------------------------------------
  /** Construct an HTML element
   */
  public HTMLElement()
  {
    super();
    m_endTag    = false;
    m_parseStopped = false;
    setStopOnStartTag( true );
  }

  
  /**
   * appends start tag
   * @param sb the buffer to append to
   * @param bAppendLeftTriBracket whether to enclose the tag in angle brackets
   */
  @Override
  public void appendStartTag(StringBuilder sb, boolean bAppendLeftTriBracket)
  {
    if(bAppendLeftTriBracket)
      sb.append('<');
    
    sb.append( m_identifier );
  
    appendAttributes(sb);
    
    if(bAppendLeftTriBracket)
      sb.append('>');    
  }
  
 
  /**
   * Tweaked from super call to mark the new element as having an end tag
   */
  @Override
  public XMLElement addElement( String tagStr, int tagType )
  {
    XMLElement el = super.addElement( tagStr, tagType ); 
    
    el.setEndTag( true );
    return el;    
  }
  

} // class HTMLElement
