package com.obvelix.connect.data.xml.html;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.xml.XMLDocument;

import java.util.logging.Level;
import java.util.logging.Logger;

/** This class specialises HTMLElement as a form without an action
 *  HTMLFormNoAction
 *  <P>
 *  Qualifies a form URL; if the form has no explicit action the document URL is used.
 *  <P>
 *  For reference, form source format:
 *  <PRE>
 *   &lt;FORM ACTION="server_sidePgm" METHOD="GET|POST"
 *                 ENCTYPE="encoding_type"&gt;
 *   ...
 *   &lt;INPUT ... &gt;
 *   ...
 *   &lt;SELECT ...&gt;
 *   ...
 *   &lt;/SELECT&gt;
 *   ...
 *   &lt;TEXTAREA ...&gt;
 *   ...
 *   &lt;/TEXTAREA&gt;
 *  &lt;/FORM&gt;
 *  </PRE>
 */
public class HTMLFormNoAction extends HTMLElement
{
  private static Logger s_log = WCMLogger.getLogger(HTMLFormNoAction.class, "com.obvelix.connect.connector.http.http");

  // ---------------------------------------------------------------------------------------------
  /** Qualify Link Attributes
   *  @param document The document
   *  @param strURL The URL of a document
   *  @param object Context object
   */
  @Override
  public void qualifyURL( XMLDocument document, String strURL, ServletContext object )
  {
    if ((m_attribute.getString("ACTION","").trim()).equals(""))
          {
        if (s_log.isLoggable(Level.FINER))
        s_log.log( Level.FINER, "HTMLASPForm T0001 - No action found in form tag - doc url used." );
            m_attribute.put("ACTION", document.getURL());
          }
    doQualifyURL( "ACTION", document, strURL, object);

  }

} // class HTMLFormNoAction
