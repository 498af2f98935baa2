/*
 * Clears the breadcrumbs for the current request when the tag closes, via PortletUtil.
 */
package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.portlet.PortletUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class ClearBreadcrumbsTag extends BodyTagSupport
{
    private static final long serialVersionUID = 1L;
    
    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.IterationTag#doAfterBody()
     */
    public int doAfterBody() throws JspException
    {
        // The body is evaluated only once; no method here writes the buffered body content to the
        // page.
        return BodyTag.SKIP_BODY;
    } 

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException
    {    // clear the breadcrumbs
        // The request is cast to HttpServletRequest, so a request of any other type throws
        // ClassCastException.
        PortletUtil.clearBreadcrumbs((HttpServletRequest)pageContext.getRequest());
        return BodyTag.EVAL_PAGE;
    }

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException
    {
        // Asks the container to buffer the body rather than writing it out directly.
        return BodyTag.EVAL_BODY_BUFFERED;
    }
}
