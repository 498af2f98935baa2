/*
 * Builds the HTML stylesheet links for one request. The constructor prefixes the CSS directory
 * with the web-application context path, takes a language code from its last path segment, and
 * wraps a CustomBrowserSniffer over the same request. getStyleSheetLink then picks link tags by
 * the sniffed browser name and, for Netscape, by its major version.
 */
package com.ibm.workplace.elearn.view;

import javax.servlet.http.HttpServletRequest;

/**
* Browser Sniffer bean, used to get the correct stylesheet for
* each particular browser.
*
* Set the Browser bean via its constructor.
*/
public class BrowserSnifferBean {


  public static final String BS_BEAN_NAME = "BrowserSniffer";

 
  // Netscape versions above this get the Netscape 6 stylesheet
  private static final int NN_CUTOFF  = 5;


  private BrowserSniffer   mBrowserSniffer;
 
  private String mCSSPath        = null;

  
  private String mCSSLang        = null; 


  private boolean mIsBidiCSS     = false;
  


  public BrowserSnifferBean(HttpServletRequest request, String cssRelativePath) {
    mCSSPath = request.getContextPath() + cssRelativePath;
    mBrowserSniffer = new CustomBrowserSniffer(request);

    // Takes the text after the last '/', so "/css/ar" gives "ar"; with no slash, lastIndexOf
    // returns -1 and the whole path becomes the language.
    mCSSLang = cssRelativePath.substring(cssRelativePath.lastIndexOf('/') + 1);

    // Only Hebrew ("iw") and Arabic ("ar") mark the stylesheet as right-to-left.
    mIsBidiCSS = mCSSLang.equals("iw") || mCSSLang.equals("ar");
  }

  /**
   * Get the browser sniffer
   */
  public BrowserSniffer getBrowserSniffer() {
    return mBrowserSniffer;
  }

  
  public boolean getIsBidiCSS() {
    return mIsBidiCSS;
  }
  
  public String getCSSLanguage() { 
    return mCSSLang;
  }
    
  public String getCSSPath() {
    return mCSSPath;
  }

  public String getStyleSheetLink() {

    String browserName = mBrowserSniffer.getBrowserName();
    
    // Names are compared by reference, so a branch matches only when the sniffer stored the
    // BrowserSniffer constant itself, as CustomBrowserSniffer does.
    if ( browserName == BrowserSniffer.NN_BROWSER_NAME) {
      if (mBrowserSniffer.getMajorVersion() > NN_CUTOFF) {
  	  
        return "<link href='"+mCSSPath+"/styNetscape6/general.css' rel='styleSheet' type='text/css'>";
      } 
      else {
        
        StringBuffer css = new StringBuffer(1024);

        css.append("<link href='"+mCSSPath
                       +"/styNetscape4/general.css' rel='styleSheet' type='text/css'>\n");
        css.append("<link href='"+mCSSPath
                       +"/styNetscape4/courseCatalog.css' rel='styleSheet' type='text/css'>\n");
        css.append("<link href='"+mCSSPath
                       +"/styNetscape4/dataTable.css' rel='styleSheet' type='text/css'>\n");
        css.append("<link href='"+mCSSPath
                       +"/styNetscape4/form.css' rel='styleSheet' type='text/css'>\n");
        css.append("<link href='"+mCSSPath
                       +"/styNetscape4/home.css' rel='styleSheet' type='text/css'>\n");
        css.append("<link href='"+mCSSPath
                       +"/styNetscape4/lables.css' rel='styleSheet' type='text/css'>\n");
        css.append("<link href='"+mCSSPath
                       +"/styNetscape4/navigation.css' rel='styleSheet' type='text/css'>\n");
        css.append("<link href='"+mCSSPath
                       +"/styNetscape4/sectionIndex.css' rel='styleSheet' type='text/css'>\n");
        return css.toString();
      }
    }  
    else if (browserName == BrowserSniffer.IE_BROWSER_NAME) {
      return "<link href='"+mCSSPath
              +"/styInternetExplorer5/general.css' rel='styleSheet' type='text/css'>";
           
    }
    else if (browserName == BrowserSniffer.OP_BROWSER_NAME) {
      return "<link href='"+mCSSPath
              +"/op_style.css' rel='styleSheet' type='text/css'>";
    }
    else {
      
      // Unknown browsers get no stylesheet link at all.
      return "";
    }
  }
}
