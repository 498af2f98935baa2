package com.ibm.workplace.util.portal.taglib;

import com.ibm.workplace.wpadapter.WpApiAdapter;
import com.ibm.workplace.wpadapter.WpApiAdapterSelector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Retrieve the URL for a resource or an icon.
 */
public class ResourceUrlTag extends LwpTag
{
  protected String resourceName = null;
  protected String variableName = null;
  protected String type = null;

  /**
   * One adapter is chosen when the class loads and is shared by every instance of this tag.
   */
  private static WpApiAdapter apiAdapter = WpApiAdapterSelector.get();

  public int doStartTagImpl() throws LwpTagException
  {
    String url = null;

    HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

    // Case and surrounding spaces are ignored, so " Resource " also selects a resource URL; every
    // other value gives an icon URL.
    if (type.toLowerCase().trim().equals("resource"))
       url = apiAdapter.getResourceUrl(request, response, resourceName);
    else
       url = apiAdapter.getIconUrl(request, response, resourceName);

    // With no variable name the URL is written into the page. With one, the URL is stored in page
    // scope and nothing is printed.
    if (variableName == null)
    {
      JspWriter out = pageContext.getOut();
      try
      {
        out.print(url);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    else {
      pageContext.setAttribute(variableName, url);
    }

    return EVAL_BODY_BUFFERED;
  }

  public int doEndTagImpl() throws LwpTagException 
  {
    return EVAL_PAGE;
  }

  public String getDebugInfo() 
  {
    return "ResourceUrlTag";
  }

  /**
   * @param resourceName The resourceName to set.
   */
  public void setResourceName(String resourceName)
  {
    this.resourceName = resourceName;
  }

  /**
   * @param variableName The variableName to set.
   */
  public void setVariableName(String variableName)
  {
    this.variableName = variableName;
  }

  /**
   * @param type The type to set; "resource" selects a resource URL, anything else an icon URL.
   */
  public void setType(String type)
  {
     this.type = type;
  }
}
