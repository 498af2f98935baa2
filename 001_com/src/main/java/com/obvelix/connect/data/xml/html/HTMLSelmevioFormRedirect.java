package com.obvelix.connect.data.xml.html;

import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.xml.XMLDocument;

/**
Handles submitted forms redirecting with information about success of submission
*/

public class HTMLSelmevioFormRedirect extends HTMLElement
{
	// ---------------------------------------------------------------------------------------------
  /** Construct an HTML redirect element */
	public HTMLSelmevioFormRedirect()
	{
		super();
		m_endTag = false;
	}
 
  @Override
  public void qualifyURL( XMLDocument document, String url, ServletContext context )
  {
		doQualifyURL( "SRC", document, url, context );
    
    // Also check if it is used as a sign of failure or success
    String attrValue = m_attribute.getString( "NAME" );
    if (attrValue == null) return;
    if (!attrValue.equalsIgnoreCase( "ResponseURL" )) return;

    // So start checking the current redirect URL
    attrValue = m_attribute.getString( "VALUE" );
    int i = attrValue.toLowerCase().indexOf(":");

    // Check if it is completely qualified already
    if (i >= 0 && i <= 8) return;

    // Add the current path onto it to make full HREF
    attrValue = qualifyRelativeURL( document, attrValue );
    m_attribute.put("VALUE", attrValue );
  }


  // ---------------------------------------------------------------------------------------------
  /** Use the entire buffer, don't stop on any tag */
	@Override
	public int parse( String content, int index )
	{
		setStoppedParse( true );
		return index;
	}

} // class HTMLSelmevioFormRedirect
