package com.obvelix.connect.data.xml.html;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.xml.XMLDocument;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/** This class specialises HTMLElement as a Base.
 *  HTMLBase
 *  <P>
 *  Qualifies the base tag to point back to the server of the current request
 */
public class HTMLBase extends HTMLElement
{
  private static Logger s_log = WCMLogger.getLogger(HTMLBase.class, "com.obvelix.connect.connector.connector");

  // ---------------------------------------------------------------------------------------------
  /** Construct an HTML base element */
  public HTMLBase( )
  {
    m_endTag = false;
  }

  // ---------------------------------------------------------------------------------------------
  /** Sets the base HREF to the server of the current HTTP request.
   */
  @Override
  public void qualifyURL( XMLDocument document, String url, ServletContext context )
  {
    String strBaseUrl = null;
    // Try to use the HTML Request
    HttpServletRequest request = context.getHttpServletRequest();
    if (request!=null)
    {
      // Point the base back to the requesting server
      StringBuilder sb = new StringBuilder();
      if( request.getProtocol().startsWith("HTTP"))
     {
        sb.append(request.getScheme()).append("://");
        sb.append(request.getServerName());
        int port = request.getServerPort();
        if( port != ("https".equalsIgnoreCase(request.getScheme()) ? 443 : 80) )
        {
          sb.append(':');
          sb.append( port );
        }
      sb.append("/");
      strBaseUrl = sb.toString();
      if (s_log.isLoggable(Level.FINER)) s_log.log(Level.FINER, "HTMLBase.0001: The base href is:" + strBaseUrl);
      m_attribute.put( "HREF", strBaseUrl );
      }
 
    }

  }


} // class HTMLBase
