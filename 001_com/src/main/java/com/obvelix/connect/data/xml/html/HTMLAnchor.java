package com.obvelix.connect.data.xml.html;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.xml.XMLDocument;

import java.util.logging.Level;
import java.util.logging.Logger;

/** This class specialises HTMLElement as an anchor.
 *  HTMLAnchor
 *  <P>
 *  If there is no HREF the anchor is treated as a start tag, with no end tag.
 *  Anchors whose HREF references javascript or an inline bookmark are not qualified.
 *  <P>
 *  For reference, anchor source format:
 *  <PRE>
 *   &lt;A HREF="content_URL"
 *   NAME="anchor_name"
 *   ONCLICK="onclick_script"
 *   TARGET="target_name"&gt;
 *  &lt;/A&gt;
 *  </PRE>
 */
public class HTMLAnchor extends HTMLElement
{
  private static Logger s_log = WCMLogger.getLogger(HTMLAnchor.class, "com.obvelix.connect.connector.connector");

  // ---------------------------------------------------------------------------------------------
  /** Qualify URL for anchor to point back to connect */
  @Override
  public void qualifyURL( XMLDocument document, String url, ServletContext context )
  {
    String href = m_attribute.getString( "HREF", "" );
    if (   (href.toLowerCase().indexOf("javascript:") < 0)    // If there is no inline javascript
        && (!href.trim().startsWith("#")) )                   // And no inline html bookmark
     doQualifyURL( "HREF", document, url, context );
  }

  // ---------------------------------------------------------------------------------------------
  /** Locate end tag of element. Stop on next start-tag */
  @Override
  public int stopParse( String content )
  {
    String href = m_attribute.getString( "HREF" );
    if (   (href == null))                                    // If there is no HREF then treat as no end tag
    {
      if (s_log.isLoggable(Level.FINEST))
        s_log.log(Level.FINEST, "HTMLAnchor.T0001: HREF attribute not found. Returning START_TAG_FOUND.");
      m_endTag = false;
      setStoppedParse( true );
      return 2; // start tag found
    }
    return super.stopParse( content );
  }

} // class HTMLAnchor
