package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.portlet.PortletUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * A tag for indicating that a new breadcrumb should be pushed onto the current
 * breadcrumb stack and also allowing a "pop count" to be passed in as a
 * request-scoped attribute, and popping breadcrumbs from the stack n times,
 * where n is equal to the value of that attribute. The pop count may be omitted
 * if no breadcrumbs need to be removed from the stack first.
 */

public class PushBreadcrumbTag extends TagSupport
{
  private static final long serialVersionUID = 1L;


  /**
   * Pops the breadcrumb stack "popCount" times, then pushes one breadcrumb built from messageKey
   * and url. The pops come first so the new breadcrumb is never among the entries removed.
   */
  public int doEndTag() throws JspException
  {
    // Get the pop count attribute, if there is one
    HttpServletRequest request =
      (HttpServletRequest)pageContext.getRequest();

    // The attribute must be a String; any other type fails this cast with ClassCastException.
    String popCountAttribute =
      (String)request.getAttribute("popCount");

    // Check the attribute value
    if ((popCountAttribute != null) && (popCountAttribute.length() > 0))
    {
      try
      {
        int count = Integer.parseInt(popCountAttribute);

        for (int i = 0; i < count; i++)
        {
          PortletUtil.popBreadcrumb(request);
        }
      }
      catch (NumberFormatException e)
      {
        // XXX: log this error?
      }
    }

    // Now push the new breadcrumb onto the stack
    PortletUtil.pushBreadcrumb(request, _messageKey, _url);

    // Continue processing this JSP
    return (EVAL_PAGE);
  }


  public void release()
  {
    super.release();

    _messageKey = null;
    _url = null;
  }


  public void setMessageKey(String messageKey)
  {
    _messageKey = messageKey;
  }


  public void setUrl(String url)
  {
    _url = url;
  }


  private String _messageKey; /* the message key for the breadcrumb */

  private String _url; /* the URL for the breadcrumb */

}
