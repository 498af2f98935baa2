package com.obvelix.connect.data.xml.html;

import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.xml.XMLDocument;

/** This class specialises HTMLElement with an applet tag.
 *  HTMLApplet
 *  <P>
 *  Qualifies the CODEBASE within an applet.
 *  <P>
 *  For reference, applet source format:
 *  <PRE>
 * &lt;APPLET  CODE="applet_filename"
 *            CODEBASE="relative_codebase2"
 *            ALT="alternate_content"
 *            NAME="applet_name"
 *            WIDTH="x pixels"
 *            HEIGHT="x pixels"
 *            ALIGN="alignment"
 *            VSPACE="no_pixels"
 *            HSPACE="no_pixels"
 * &gt;
 *  ...
 * &lt;/APPLET&gt;
 *  </PRE>
 */
public class HTMLApplet extends HTMLElement
{
  // ---------------------------------------------------------------------------------------------
  /** Qualify relative codebase URL's
   *  @param document The containing XMLDocument
   *  @param url The URL of the containing doc
   */
  @Override
  public void qualifyURL( XMLDocument document, String url, ServletContext context )
  {
      doQualifyURL( "CODEBASE", document, url, context );
  }


} // class HTMLApplet
