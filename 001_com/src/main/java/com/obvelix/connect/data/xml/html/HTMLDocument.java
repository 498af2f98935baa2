package com.obvelix.connect.data.xml.html;

import com.obvelix.connect.data.xml.XMLDocument;
import com.obvelix.connect.data.xml.XMLElement;

/** This class specialises XMLDocument to provide for a "document" object which
 *  implements the necessary format requirements <i>(at the moment HTML/HTK)</i>
 *  of a file.
 */
public class HTMLDocument extends XMLDocument
{
  // ---------------------------------------------------------------------------------------------
  /** Construct HTML Document element
   */
  public HTMLDocument()
  {
    super();

    m_classConfig = "HtmlElement";

    setMimeType("text/html");
  }

  // ---------------------------------------------------------------------------------------------
  /** Create the default element - for HTML documents the default element is HTMLElement
   */
  @Override
  protected XMLElement createDefaultElement( )
  {
    return new HTMLElement();
  }


} // class HTMLDocument
