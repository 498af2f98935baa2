package com.ibm.workplace.util.portal.bean;

import java.io.Serializable;

/**
 * This class is for Help UIs in the different pages
 * 
 */
public class HelpUriBean implements Serializable
{

  /**
   * For Serialization
   */
  private static final long serialVersionUID = -3037103270052122643L;

  // HELP URI
  private String helpUri = null;

  // LINK HELP URI
  private String linkHelpUri = null;

  /**
   * Returns help uri.
   * 
   */
  public String getHelpUri()
  {
    // Null until setHelpUri is called; no default value is substituted.
    return helpUri;
  }
  /**
   * set help uri.
   * 
   */
  public void setHelpUri(String helpUri)
  {
    this.helpUri = helpUri;
  }
  /**
   * Returns link help uri.
   * 
   */
  public String getLinkHelpUri()
  {
    // Null until setLinkHelpUri is called; independent of the help URI.
    return linkHelpUri;
  }
  /**
   * set link help uri.
   * 
   */
  public void setLinkHelpUri(String linkHelpUri)
  {
    this.linkHelpUri = linkHelpUri;
  }

}
