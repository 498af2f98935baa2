package com.obvelix.connect.data.xml.html;

import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.xml.XMLDocument;

/** This class specialises HTMLElement as an Image.
 *  HTMLImage
 *  <PRE>
 *  Source format:
 *   &lt;IMG SRC="file_source_URL"
 *          [WIDTH="x pixels"]
 *          [HEIGHT="x pixels"]
 *          [ALT="no_graphics_alternate_text"]
 *   &gt;
 *  </PRE>
 */
public class HTMLImage extends HTMLElement
{
  // ---------------------------------------------------------------------------------------------
  /** Construct an HTML image element */
	public HTMLImage()
	{
		super();
		m_endTag = false;
	}

  // ---------------------------------------------------------------------------------------------
  /** Qualify URL's
   */
  @Override
  public void qualifyURL( XMLDocument document, String url, ServletContext context )
  {
		doQualifyURL( "SRC", document, url, context );
  }

  // ---------------------------------------------------------------------------------------------
  /** Use the entire buffer, don't stop on any tag */
	@Override
	public int parse( String content, int index )
	{
		setStoppedParse( true );
		return index;
  }

} // class HTMLImage
