package com.obvelix.connect.data.xml.html;

import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.xml.XMLDocument;

/** This class specialises HTMLElement as an Area.
 *  HTMLArea
 *  <PRE>
 *  Source format:
 *   &lt;AREA  HREF="content_URL"
 *           ALT="alternate_text"
 *   &gt;
 *  </PRE>
 */
public class HTMLArea extends HTMLElement
{
	// ---------------------------------------------------------------------------------------------
  /** Construct an HTML Area element
	 */
	public HTMLArea()
	{
		super();
		m_endTag = false;
	}

  // ---------------------------------------------------------------------------------------------
  /** Qualify the HREF URL of the area
   */
  @Override
  public void qualifyURL( XMLDocument document, String url, ServletContext context )
  {
		doQualifyURL( "HREF", document, url, context );
  }


  // ---------------------------------------------------------------------------------------------
  /** Use the entire buffer, don't stop on any tag */
	@Override
	public int parse( String content, int index )
	{
		setStoppedParse( true );
		return index;
  }

} // class HTMLArea
