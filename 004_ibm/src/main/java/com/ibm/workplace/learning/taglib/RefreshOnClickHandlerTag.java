package com.ibm.workplace.learning.taglib;

import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Sets the onclick script of a named WButton held in the portlet's page collection.
 */
public class RefreshOnClickHandlerTag extends BodyTagSupport
{
  private static final long serialVersionUID = 1L;


  /**
   * Ends the body after one pass. The buffered body is never written out.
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

    // The named object must be a WButton; any other component type fails this cast.
    WButton wcl =
      (WButton) WclStrutsUtils.getWCLObject(portletRequest,
        _pageName, _name);

    // If no button has this page and name, nothing changes and the page continues.
    if (wcl != null)
    {
      // Set the on Click value
      wcl.setOnClick(_onclick);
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
   * Get the Javascript code to run when the button is clicked
   */
  public String getOnClick()
  {
    return _onclick;
  }


  /*
   * Set the Javascript code to run when the button is clicked
   */
  public void setOnClick(String onclick)
  {
    _onclick = onclick;
  }


  // Private variables

  private String _name = null; /* the name of the WCL object */

  private String _pageName = null; /* the name of the page which contains the
   * WCL object */

  private String _onclick = null; /* the Javascript code to run when the button
   * is clicked */

}
