package com.ibm.workplace.elearn.view;

import javax.servlet.http.HttpServletRequest;

/**
* Helper class to determine browser and OS info. This is done via
* sniffing the user-agent string for information.
*/
public class CustomBrowserSniffer implements BrowserSniffer {

  
  private final String USER_AGENT_HEADER  = "User-Agent";

  /** The name of the browser, "Unknown" if it is not recognized 
   */ 
  private String mBrowserName      = "";

  private int mMajorVersion        = 0;


  private boolean mWindows         = false;

 
  public CustomBrowserSniffer(HttpServletRequest request) {
    setBrowserInfo(request);
  }

  /* 
   *  BrowserSniffer interface method
   */
  public String getBrowserName() {
    return mBrowserName;
  }

  public int getMajorVersion() {
    return mMajorVersion;
  }

  public boolean getWindows() {
    return mWindows;
  }

  /**
   *  Get the UserAgent request header and set the browser info
   *  
   */
  private void setBrowserInfo(HttpServletRequest request) {
    String userAgent = request.getHeader(USER_AGENT_HEADER);
    
    int index;
    
    if (userAgent == null) {
      mBrowserName = BrowserSniffer.UNKNOWN_BROWSER;
    }
    else if (userAgent.indexOf(OP_BROWSER_NAME) > -1) {
      mBrowserName = OP_BROWSER_NAME;
      // Skips the name and one separator and reads a single digit. E.g. "MSIE 6.0" gives 6, but
      // "MSIE 10.0" gives 1. A non-digit there throws NumberFormatException out of the
      // constructor.
      index        = userAgent.indexOf(OP_BROWSER_NAME)+OP_BROWSER_NAME.length()+1;
      mMajorVersion = Integer.parseInt(userAgent.substring(index,index+1));
    }
    else if (userAgent.indexOf("MSIE") > -1) {
      mBrowserName = IE_BROWSER_NAME;
      index        = userAgent.indexOf("MSIE")+"MSIE".length()+1;
      mMajorVersion = Integer.parseInt(userAgent.substring(index,index+1));
    }
    else if (userAgent.indexOf("Mozilla") > -1) {
      // any other Mozilla user agent is treated as Netscape 6
	  
      mBrowserName = NN_BROWSER_NAME;
      mMajorVersion = 6;
    }
    else if (userAgent.indexOf("Netscape") > -1 ){
      // handles case: Netscape/4.74 [fr] (Win95; U);
      // the major version is the first digit after "Netscape"
      
      mBrowserName = NN_BROWSER_NAME;  
      // Skips any non-digits after "Netscape". E.g. "Netscape/4.74" gives 4.
      index        = userAgent.indexOf("Netscape")+"Netscape".length();

      String majorVersion;
      int length = userAgent.length();
      while ( index < length  && 
      	      ! Character.isDigit( userAgent.charAt(index)) ) {
		index++;
      }
      majorVersion = userAgent.substring(index,index+1);
      try {
        mMajorVersion = Integer.parseInt(majorVersion);
      }
      catch (NumberFormatException npe) {
        mMajorVersion = 6; // fall back to version 6
      }
    }
    else if (userAgent.indexOf("4.7") > -1 ){
      // Netscape 4.7 without a Netscape id

      mBrowserName = NN_BROWSER_NAME;  
      mMajorVersion = 4;
    }
    else {
      // The major version stays 0 for unknown browsers.
      mBrowserName = UNKNOWN_BROWSER;
    }

    // True for any agent containing "Win". False when the header is missing.
    mWindows = (userAgent != null) && userAgent.indexOf("Win") != -1;
	                            

  }
}
