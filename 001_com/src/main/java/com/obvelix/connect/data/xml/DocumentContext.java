package com.obvelix.connect.data.xml;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.module.ModuleRequest;
import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.utils.URLProperties;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Per-invocation settings that decide whether and how URLs in a parsed page are qualified. Static
 * members such as the logger are not part of the serialized state.
 */
public class DocumentContext implements Serializable
{
    /**
     * property delimiter in Connect source string
     */
    private String m_delimiter = "^";
    
    /**
     * The base URI is the portion of the original Web-Path of the IBM Connect HTTP request,
     * excluding path info after the servlet path.
     */
    private String m_baseURI;    
    
    
    
    /**
     * The servlet path is the path to the servlet, always stored with a trailing /.
     */
    private String m_servletPath;
    
    /**
     * Specifies if Connect tags for the current invocation must be full syntax.
     * Used to let the current engine (that must be main) to know what engine has to 
     * parse the source file.
     */
    private boolean m_fullConnectSyntax= false;
    
    /**
     * Specifies if all the qualified URLs must be generated absolute.
     * Used to let the current engine (that must be main) generate in the parsed source 
     * qualified URLs in the absolute form.
     */
    private boolean m_useAbsoluteURL = false;
    
    /**
     * Absolute base of the page.
     */
    private String m_host =null;
    
    
    
    
    /**
     * If URls have to be qualified.
     */
    private boolean m_qualifyAllURLs = true;
    
    /**
     * Set of host that must be qualified.
     */
    private ConnectHash m_redirectedHosts = new ConnectHash();
    
    
    /**
     * This is the prototype request object for a URL.  All relative or to-be-qualified URLs will have this
     * ConnectRequest as their base, with CONNECT requests being appended to it during processing.
     * 
     * This must be set at the beginning of the page invocation.
     */
    private ModuleRequest m_request = new ModuleRequest();
    
    /**
     * Key used to default the the CONNECT request that  fully qualifies the URL, not using the value of the URL's
     * query parameter as the initial CONNECT request, but instead nesting the query parameter value as a value of
     * a newly generated qualified CONNECT. The value needs to change according to the URL
     * @see #getRequestKeyForQualifiedURL
     */
    private String m_requestKeyForQualifiedURL = "ACTION";
    
    /**
     * Flag used to let a tag or a connector to understand whether relative URLs must be qualified.
     */
    private boolean m_qualifyRelativeURLs = false;

    /**
     * This context 's document base URI. 
     */
    private String m_docBaseURI = null; 
    
    /**
     * The document file used by the Connector to get the URL external resources.
     * The format of the document file depends on the m_docBaseURI.
     */
   private String m_docFile = "";
   
    
    /**
     * The original URL that corresponds to the .w3c file. 
     * 
     * Example: The incoming page is 
     * <LI>http://localhost:9080/connect/servlet/Wpc.w3c?DOCUMENT=/test.cfm then this 
     * will be http://localhost:9080/connect/servlet/Wpc.w3c
     */
   private URL m_invocationPath = null;
   
   private static Logger s_log = WCMLogger.getLogger(DocumentContext.class, "com.obvelix.connect.connect");
  
   /**
    * Leaves the field defaults: delimiter "^", every URL qualified, key "ACTION", servlet path and
    * host null.
    */
   public DocumentContext()
   {
       super();
   }
   
   /**
    * Copies the settings from the given properties; a null argument throws NullPointerException.
    * The redirected-hosts set is stored by reference, not copied.
    */
   public DocumentContext(URLProperties prop)
   {
     super();
     setDelimiter(prop.m_delimiter);
     setHost(prop.m_host);
     // Goes through the setter so a trailing slash is added.
     setServletPath(prop.m_servletPath);
     setFullConnectSyntax(prop.m_fullConnectSyntax);
     setUseAbsoluteURL(prop.m_useAbsoluteURL);
     setAllURLsQualified(prop.m_qualifyAllURLs);
     setRedirectedHosts(prop.m_redirectedHosts);
     
     // Writes into the request built by the field initializer; a later setQualifyingRequest
     // replaces it and drops these two values.
     m_request.setService(prop.m_func);
     m_request.setModuleKey(prop.m_bus);
   }

  
   /**
    * @return Specifies the property delimiter Char in the Connect source string
    */
   public String getDelimiter()
   {
       return m_delimiter;
   }
   /**
    * @param strDelimiter Specifies the property delimiter Char in the Connect source string
    * @see #m_delimiter
    */
  public void setDelimiter(String strDelimiter)
  {
      m_delimiter = strDelimiter;
  }
     
  public String getBaseURI()
  {
      return m_baseURI;
  }
  
  public void setBaseURI(String strBaseURI)
  {
      m_baseURI = strBaseURI;
  }
  
  /**
   * Get the document Base URI
   * @return the m_docBaseURI.
   */
  public String getDocBaseURI() 
  {
      return m_docBaseURI;
  }

  /**
   * Set the document Base URI
   * @param docBaseURI to set
   */
  public void setDocBaseURI(String docBaseURI ) 
  {
      this.m_docBaseURI = docBaseURI;
  }
  
  /**
   * Get the document file
   * @return the m_docFile.
   */
  public String getDocFile() 
  {
      return m_docFile;
  }

  /**
   * Set the document file
   * @param docFile to set
   */
  public void setDocFile(String docFile ) 
  {
      this.m_docFile = docFile;
  }
  
  public URL getInvocationPath()
  {
      return m_invocationPath;
  }
  
  public void setInvocationPath(URL invocationPath)
  {
      m_invocationPath = invocationPath;
  }
  
  /**
   * Gets the servlet path.
   * @see DocumentContext#m_servletPath
   * @return the servlet path.
   */
  public String getServletPath()
  {
      return m_servletPath;
  }
  
  /**
   * Sets the servlet path.
   * @param strServletPath Servlet path to set. A trailing / is appended if missing.
   */
  public void setServletPath(String strServletPath)
  {
  	  // Null is stored unchanged. "/connect/servlet" becomes "/connect/servlet/",
  	  // "/connect/servlet/" is kept as is, and "" becomes "/".
  	  if ((strServletPath != null) && !strServletPath.endsWith("/")) 
  	  {
  	  	StringBuilder sb = new StringBuilder(strServletPath);
  	  	sb.append("/");
  	  	strServletPath = sb.toString();
  	  }  
      if (s_log.isLoggable( Level.FINEST )) s_log.log(Level.FINEST,"DocumentContext.T0003: Setting servletPath = " + strServletPath);
      m_servletPath = strServletPath;
  }
  
  /**
   * See {@link DocumentContext#m_fullConnectSyntax}.
   */
  public boolean isFullConnectSyntax() 
  {
      return m_fullConnectSyntax;
  }

  /**
   * See {@link DocumentContext#m_useAbsoluteURL}.
   */
  public boolean isUseAbsoluteURL() 
  {
      return m_useAbsoluteURL;
  }
  
 

  /**
   * See {@link DocumentContext#m_fullConnectSyntax}.
   */
  public void setFullConnectSyntax(boolean bFullConnectSyntax) 
  {
      m_fullConnectSyntax = bFullConnectSyntax;
  }

  /**
   * See {@link DocumentContext#m_useAbsoluteURL}.
   */
  public void setUseAbsoluteURL(boolean bUseAbsoluteURL) 
  {
      m_useAbsoluteURL = bUseAbsoluteURL;
  }
  
  
  /**
   * See {@link DocumentContext#m_qualifyRelativeURLs}.
   */  
  public boolean getQualifyRelativeURLs()
  {
      return m_qualifyRelativeURLs;
  }
  
  /**
   * See {@link DocumentContext#m_qualifyRelativeURLs}.
   */
  public void setQualifyRelativeURLs(boolean bQualifyRelativeURLs)
  {
      m_qualifyRelativeURLs = bQualifyRelativeURLs;
  }
  
  /**
   * This is the prototype request object for a URL.  All relative or to-be-qualified URLs will have this
   * ConnectRequest as their base, with CONNECT requests being appended to it during processing.
   * 
   * This must be set at the beginning of the page invocation.
   * @return Query Request Prototype
   */
  public ModuleRequest getQualifyingRequest()
  {
      // Returns the live prototype, not a copy, so changes made by a caller affect every URL
      // qualified afterwards.
      return m_request;
  }

  /**
   * This is the prototype request object for a URL.  All relative or to-be-qualified URLs will have this
   * ConnectRequest as their base, with CONNECT requests being appended to it during processing.
   * @param request Qualifying Request Object to set.
   */
  public void setQualifyingRequest(ModuleRequest request)
  {
      m_request = request;
  }
  
  /**
   * @return Host name of the page.
   */
  public String getHost()
  {
      return m_host;
  }
  
  /**
   * @param host Host Name to set.
   * See {@link #m_host}.
   */
  public void setHost(String host)
  {
      m_host = host;
  }   
  
  /**
   * @return TRUE if all URLs must be qualified.
   * @see #m_qualifyAllURLs
   */
  public boolean isAllURLsQualified()
  {  
      return m_qualifyAllURLs;
  }

  /**
   * @param bAllURLsQualified If set to TRUE all URLs must be qualified.
   * @see #m_qualifyAllURLs
   */  
  public void setAllURLsQualified(boolean bAllURLsQualified)
  {
     m_qualifyAllURLs = bAllURLsQualified;
  }
  
  /**
   * @return Set of Hosts that must be qualified.
   * @see #m_redirectedHosts
   */
  public ConnectHash getRedirectedHosts()
  {
      return m_redirectedHosts;
  }
  
  /**
   * The set of redirected hosts is keyed by host name for http(s) URLs
   * and by "file" for the file protocol.
   * @param hashSetOfHosts Set Of Host that must be qualified.
   * @see #m_redirectedHosts
   */
  public void setRedirectedHosts(ConnectHash hashSetOfHosts)
  {
      // Keeps the caller's object, so later changes to it are seen here. A null set makes
      // isRedirectedHost throw for file and http(s) URLs once not all URLs are qualified.
      m_redirectedHosts = hashSetOfHosts;
  } 
  
  /**
   * @return Key to default the qualifying request object.
   */
  public String getRequestKeyForQualifiedURL()
  {
      return m_requestKeyForQualifiedURL;
  }

  /**
   * Set the key that will be used to default (as appropriate) the qualifying request.
   * @param requestKeyForQualifiedURL Request Key for Qualified URL to set.
   */
  public void setRequestKeyForQualifiedURL(String requestKeyForQualifiedURL)
  {
      m_requestKeyForQualifiedURL = requestKeyForQualifiedURL;
  }
    
  /**
   * Tests whether the specified URL must be qualified.
   * @param strURL URL to test
   * @return TRUE if all URLs are qualified or the URL's host (or the file protocol) is a redirected host.
   * @throws MalformedURLException if strURL is not a valid URL
   */
  public boolean isRedirectedHost(String strURL) throws MalformedURLException
  {
      // Checked before parsing, so a malformed URL never throws while all URLs are qualified.
      if (isAllURLsQualified())
      {
          if (s_log.isLoggable( Level.FINEST )) s_log.log(Level.FINEST,"DocumentContext.T0004: All hosts are qualified.");
          return true;
      }
      // Otherwise an unparsable string propagates MalformedURLException.
      URL url = new URL(strURL);
      return isRedirectedHost(url);
  }

  /**
   * The all-URLs flag always wins; after it, only file and http(s) URLs can return true.
   */
  public boolean isRedirectedHost(URL url)
  {
      if (isAllURLsQualified())
      {
    	  if (s_log.isLoggable( Level.FINEST )) s_log.log(Level.FINEST,"DocumentContext.T0003: All hosts are qualified.");
    	  return true;
      }
      
      // File URLs are looked up under the literal key "file", not by host, so one entry covers
      // every file URL.
      if ( url.getProtocol().equalsIgnoreCase("file") ) 
      {
          boolean test = (getRedirectedHosts().getString("file") != null);
          if (s_log.isLoggable( Level.FINEST )) s_log.log(Level.FINEST,"DocumentContext.T0003: Testing whether file protocol is qualified: "+test);
          return (test);
      }
      
      // Matches both "http" and "https", and any protocol starting with those letters.
      if( url.getProtocol().startsWith("http") )
      {
          // getHost excludes the port, so a set keyed "name:8080" never matches here.
          String host = url.getHost();
          boolean test = (getRedirectedHosts().getString(url.getHost()) != null);
          if (s_log.isLoggable( Level.FINEST )) s_log.log(Level.FINEST,"DocumentContext.T0003: Testing whether "+host+" is qualified: "+test);
          return (test);
      }
      
      if (s_log.isLoggable( Level.FINEST )) s_log.log(Level.FINEST,"DocumentContext.T0004: Not a valid protocol, ie http, https or file. Not reditecting");
          
      // Any other protocol, such as ftp, is never treated as redirected.
      return false;
  }

}
