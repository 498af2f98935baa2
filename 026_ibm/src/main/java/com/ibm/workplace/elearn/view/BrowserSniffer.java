/*
 * Declares the browser-name constants and the queries any sniffer answers: browser name, major
 * browser version and whether the client runs Windows.
 */
package com.ibm.workplace.elearn.view;

/**
* Interface to any browser sniffer.
*/
public interface BrowserSniffer {


  public String NN_BROWSER_NAME      = "Netscape";

 
  public String OP_BROWSER_NAME      = "Opera";

  
  public String IE_BROWSER_NAME      = "IE";

 
  public String UNKNOWN_BROWSER      = "Unknown";

 
  public String getBrowserName();

  public int getMajorVersion();

  
  public boolean getWindows();
}
