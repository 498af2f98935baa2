package com.obvelix.connect.data.xml.html;

import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.xml.XMLDocument;

/** This class specialises HTMLElement as a body.
 *  HTMLBody
 *  <P>
 *  Qualifies the background URL
 */
public class HTMLBody extends HTMLElement
{

	// ---------------------------------------------------------------------------------------------
  /** Qualify URL's
   *  @param document XMLDocument which owns this element
   *  @param url The URL of the doc being processed
   */
  @Override
  public void qualifyURL( XMLDocument document, String url, ServletContext context )
  {
		doQualifyURL( "BACKGROUND", document, url, context );
  }

} // class HTMLBody
