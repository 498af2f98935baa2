package com.ibm.workplace.learning.taglib;

import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.tags.core.ReloadCommandListener;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Adds a listener to a named WCL input component that forwards to the configured URL.
 */
public class RefreshCommandListenerTag extends BodyTagSupport
{
  private static final long serialVersionUID = 1L;


  /**
   * Ends the body after one pass. The buffered body is never written out, so anything inside the
   * tag produces no output.
   */
  public int doAfterBody() throws JspException
  {
    return (SKIP_BODY);
  }


  public int doEndTag() throws JspException
  {

    // get the WCL object from the portlet's page collection
    PortletRequest portletRequest =
      (PortletRequest) pageContext.getRequest();

    AWInputComponent wcl =
      (AWInputComponent) WclStrutsUtils.getWCLObject(portletRequest,
        _pageName, _name);

    // If no component has this page and name, nothing is added and the page continues.
    if (wcl != null)
    {
      // The session attribute "listener" is passed on as is, null included.
      ICommandListener commandListener =
        (ICommandListener) portletRequest.getSession().getAttribute(
        "listener");
    
      String portletServletPath = portletRequest.getServletPath();
      
      // add a listener that forwards to the configured URL
      wcl.addCommandListener(new ReloadCommandListener(commandListener,
          _url, null, "forward", null, null, 
          portletServletPath,
          portletRequest.getSession()));
    }
    return (EVAL_PAGE);
  }


  public int doStartTag() throws JspException
  {
    return (EVAL_BODY_BUFFERED);
  }


  /**
   * Get the name of the WCL object which we want to tweak.
   */
  public String getName()
  {
    return _name;
  }


  /*
   * Set the name of the WCL object which we want to tweak.
   */
  public void setName(String name)
  {
    _name = name;
  }


  /**
   * Get the name of the page which contains the WCL object which we want to
   * tweak.
   */
  public String getPageName()
  {
    return _pageName;
  }


  /*
   * Set the name of the page which contains the WCL object which we want to
   * tweak.
   */
  public void setPageName(String pageName)
  {
    _pageName = pageName;
  }


  /**
   * Get the URL to redirect the request onto
   */
  public String getUrl()
  {
    return _url;
  }


  /*
   * Set the URL to redirect the request onto
   */
  public void setUrl(String url)
  {
    _url = url;
  }


  // Private variables

  private String _name = null; /* the name of the WCL object */

  private String _pageName = null; /* the name of the page which contains the
   * WCL object */

  private String _url = null; /* the URL to redirect the request onto */

}
