package com.ibm.workplace.learning.taglib;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.workplace.learning.portlet.PortletUtil;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Applies the portlet's rows-per-page setting to a named WTable.
 */
public class RefreshRowsPerPageTag extends BodyTagSupport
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

    // The named object must be a WTable; any other component type fails this cast.
    WTable wcl =
      (WTable) WclStrutsUtils.getWCLObject(portletRequest,
        _pageName, _name);

    if (wcl != null)
    {
      try
      {
        // Set rows per page for the table
        String perPage = PortletUtil.getRowsPerPage(portletRequest);
        // A null value or a value like "ten" throws NumberFormatException, and the table keeps its
        // current size.
        wcl.setRowsPerPage(Integer.parseInt(perPage));

      }
      catch (NumberFormatException e)
      {
        // keep the table's current rows per page
      }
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


  // Private variables

  private String _name = null; /* the name of the WCL object */

  private String _pageName = null; /* the name of the page which contains the
   * WCL object */

}
