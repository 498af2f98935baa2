package com.obvelix.connect.data.xml.html;

import com.obvelix.connect.Connect;
import com.obvelix.connect.connector.http.MimeMessageContent;
import com.obvelix.connect.data.xml.ConnectTag;
import com.obvelix.connect.data.xml.XMLElement;
import com.obvelix.connect.utils.ConnectRequest;

/** This class specialises HTMLElement as a "connect" element.
 *  Connect elements are used to include content of another resource into the current document.
 *  <P>
 *  Source format: 
 *  <PRE>
 *  &lt;CONNECT nickname="&lt;connector_name&gt;" [URL="&lt;URL>"] [HTTP...]&gt;
 *  </PRE>
 *  <P>
 *  The attributes of the tag, apart from TARGET, FRAME, CONTAIN, ID and NAME, form the connect request.
 *  <P>
 *  When output, the included content is written in place of the tag. If no content has been set,
 *  the first child element is written instead.
 */
public class HTMLConnect extends HTMLElement implements ConnectTag
{
  XMLElement    m_content          = null;
  // Hold the Response as class variable as well in case we are being
  // addressed by a HTMLFormRedirect after initially redirecting elsewhere
  private MimeMessageContent m_responseContent = null;

  // ---------------------------------------------------------------------------------------------
  /** Parse the tag and register it with the document as a connect tag */
  @Override
  public int parse( String content, int index )
  {
    int result = super.parse( content, index );
    getDocument().addConnectTag( this );
    return result;
  }



  // ---------------------------------------------------------------------------------------------
  /** Create the connector name and related parameters
   */
  @Override
  public ConnectRequest createConnectRequest()
  {
    // Copy master set of attributes & remove those which are not request parameters
    ConnectRequest h = new ConnectRequest( m_attribute );

    h.remove( "TARGET" ); // remove superfluous elements
    h.remove( "FRAME"  ); // which could corrupt connect names
    h.remove( "CONTAIN" );
    h.remove( "ID" );
    h.remove( "NAME" );

    return h;
  }

  // ---------------------------------------------------------------------------------------------
  /** Rebuild the XML element tag and all child tags which exist, adapting for connect tag.
   *  Connect tags should contain included content. This is built using the content
   *  element set on this tag.
   */
  @Override
  public void output( StringBuilder sb, boolean setChildParent )
  {
    // Rebuild Connect tag for tracing purposes
    if(   Connect.getAppConfig().getBoolean("ShowDebugXMLOutput",false) )
    {
      sb.append( "\n<!-- " );
      sb.append( toStringStartTag(false) );
      sb.append( " -->\n" );
    }

    if (m_content != null)
    {
 
      // If the content exists then this is a connect element
 
      synchronized( m_content )
      {
        XMLElement parent = m_content.getParent();
        m_content.setParent( this );
        m_content.output( sb, false );
        m_content.setParent( parent );
      }
    }
    else
    { 
      // If it does NOT exist then assume this is within the document
      // that connect must have located and just assume it is a 
      // content tag
      XMLElement cnt = getElement( 0 );
      if (cnt != null) cnt.output( sb, setChildParent );
    }

    // Rebuild Connect end tag for tracing purposes
    if(   Connect.getAppConfig().getBoolean("ShowDebugXMLOutput",false) )
    {
      sb.append( "\n<!-- " );
      sb.append( toStringEndTag(false) );
      sb.append( " -->\n" );
    }
  }


  // ---------------------------------------------------------------------------------------------
  /** Identify the content of this connect tag.
   *  @param content The content of the request
   */
  public void setContent( XMLElement content )
  {
    m_content = content;
  }

  // ---------------------------------------------------------------------------------------------
  /** Get the response content recorded with this tag */
  @Override
  public MimeMessageContent getResponseContent()
  {
    return m_responseContent;
  }

  // ---------------------------------------------------------------------------------------------
  /** Record the response content with this tag. May need this later if the user does
   *  something which would trigger another request for the same page so the redirect tag
   *  can be processed for this again.
   *  @param responseContent - The MimeMessageContent of the response
   */
  @Override
  public void setResponseContent( MimeMessageContent responseContent )
  {
    m_responseContent = responseContent;
  }

} // class HTMLConnect
