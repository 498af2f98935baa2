package com.obvelix.connect.data.xml.html;

import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.xml.XMLDocument;

/** This class specialises the HTMLNoEndTag as a frame element.
 *  Frame is a frame into which content may be rendered.
 *  <P>
 *  Qualifies the frame document URL.
 *  <P>
 *  Source format: 
 *  <PRE>
 *  &lt;FRAME SRC="URL_of_child_document" [NAME="frame_name"]&gt;
 *  </PRE>
 */
public class HTMLFrame extends HTMLNoEndTag
{

  // ---------------------------------------------------------------------------------------------
  /** Qualify the document URL
   */
  @Override
  public void qualifyURL( XMLDocument document, String url, ServletContext context )
  {
		doQualifyURL( "SRC", document, url, context );
  }

} // class HTMLFrame
