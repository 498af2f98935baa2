package com.obvelix.connect.data.xml.html;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.xml.XMLDocument;

import java.util.logging.Level;
import java.util.logging.Logger;

/** HTMLConnectExclude elements are used as special connector Tags that tell connect
 *  to exclude their content from the default processing that is performed.
 *
 *  The tags themselves are only output if the OUTPUT_TAG attribute is true, and the content
 *  is only parsed if the PARSE attribute is true. URL's within it are never qualified.
 */
public class HTMLConnectExclude extends HTMLElement
{
  private boolean m_writeTags = true;

  private static Logger s_log = WCMLogger.getLogger(HTMLConnectExclude.class, "com.obvelix.connect.connector.connector");

  // ---------------------------------------------------------------------------------------------
  /** Parse - indicate that we have stopped parsing after content is skipped */
  @Override
  public int parse( String text, int pos )
  {
    m_writeTags = m_attribute.getBoolean("OUTPUT_TAG", false);

    if( m_attribute.getBoolean("PARSE",false) )
    {
       if (s_log.isLoggable(Level.FINEST))
          s_log.log(Level.FINEST, "HTMLConnectExclude.T0002: "+m_identifier+" has PARSE attribute of TRUE. Commencing parse...");
       return super.parse( text, pos );
    }
    if (s_log.isLoggable(Level.FINEST))
      s_log.log(Level.FINEST, "HTMLConnectExclude.T0003: "+m_identifier+" has PARSE attribute of FALSE. Not parsing contents.");

    return skipParse( text, pos );
  }
  
  /**
   * we need to know if the tags have been asked to be outputted or not
   */
  @Override
  public void appendStartTag(StringBuilder sb, boolean bAppendLT)
  {
    if(m_writeTags)
    {
      super.appendStartTag(sb, bAppendLT);
    }
  }
  /**
   * we need to know if the tags have been asked to be outputted or not
   */
  @Override
  public void appendEndTag(StringBuilder sb, boolean bAppendLT)
  {
    if(m_writeTags)
    {
      super.appendEndTag(sb, bAppendLT);
    }
  }
  
  // ---------------------------------------------------------------------------------------------
  /** Do not qualify any URL's - leave them as is
   */
  @Override
  public void qualifyAllURL( XMLDocument document, String url, ServletContext context )
  {
    // left intentionally blank
  }

  // ---------------------------------------------------------------------------------------------
  /** Set parse stopped - add the content up to the end tag as text of this element
   */
  protected int skipParse( String content, int index )
  {
    String endTag = "</"+m_identifier.toUpperCase() + ">";
    String tag = findMyEndTag( content, index, endTag );

    int newidx = index + tag.length() + endTag.length();

    // store the contents as the text of this element
    addText( tag );

    setStoppedParse( true ); // stay on same line

    return newidx;
  }

  //---------------------------------------------------------------------------------------------
  /** Find the end tag for this HTML element and return the contents of the tag.
   *  @param content The content being parsed
   *  @param index Index in the content where the contents of this element start
   *  @param endString The end tag to search for
   *  @return The contents up to the end tag, or an empty string if the end tag is not found
   */
  protected String findMyEndTag( String content, int index, String endString )
  {
    String contents = "";

    int endIndex = content.toUpperCase().indexOf( endString, index );

    if( endIndex > -1 )
    {
      contents = content.substring( index, endIndex );

      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.log(Level.FINEST, "HTMLNoParse: found end tag, returning text:" + contents );
      }
      m_endTag = true;
    }
    else
    {
      if (s_log.isLoggable(Level.FINER))
      {
        s_log.log(Level.FINER, "HTMLNoParse: cannot find end tag!" );
      }
    }
    return contents;
  }

} // class HTMLConnectExclude
