package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.navigation.NavigationControllerBean;
import com.ibm.workplace.elearn.navigation.NavigationItem;
import com.ibm.workplace.elearn.navigation.NavigationUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Because the LMS's navigation system was designed to support templates
 * or "layout", the processing is very different from a normal JSP page.  To help
 * make the layout easier, this tag will abstract a lot of the processing
 * needed to render tabs to the screen.  This tag contributes values into
 * the page context, but it is up to the JSP author to access those values to
 * build the final output (may be XML or HTML).
 *
 * In a typical LMS template, these values are written like this
 * 	<tag:tabs>
 * 		<XMP>
 * 			<tab label="${pageScope.label}"
 * 					current="${pageScope.current}">${pageScope.href}</tab>
 * 		</XMP>
 * 	</tag:tabs>
 *
 */
public class TabsTag extends BodyTagSupport 
{
	private static final long serialVersionUID = 1L;
	private Iterator mIterator;
	private String 	  mCurrentKey;

    /**
     * Requires the NavControllerBean request attribute. The body repeats once per available
     * navigation item and is skipped entirely when there are none.
     */
    public int doStartTag()
        throws JspException
	{
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		NavigationControllerBean nav_cntl = (NavigationControllerBean) request.getAttribute("NavControllerBean");
		mIterator = nav_cntl.getAvailableNavItems();
		mCurrentKey = NavigationUtil.getNavKey(request);
		return doNextTab();
	}

	/**
	 * Advances to the next item and republishes label, href and current in page scope. Returning
	 * SKIP_BODY once the iterator is exhausted ends the loop.
	 */
	private int doNextTab()
		throws JspException 
	{
		int result = SKIP_BODY;
		
		if (mIterator.hasNext())
		{
			NavigationItem item = (NavigationItem) mIterator.next();
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
			NavigationControllerBean nav_cntl = (NavigationControllerBean) request.getAttribute("NavControllerBean");
			
			String label = item.getLabel();
			JspUtil.getFacade(request);
			new StringBuffer().append(request.getContextPath()).append(nav_cntl.getItemHRef(item)).toString();

			boolean is_current = nav_cntl.isItemCurrent(item, mCurrentKey);

			// places name=label into "pageScope"
			pageContext.setAttribute("label", label);
			// href is the item's path as is, without the context path.
			pageContext.setAttribute("href", item.getPath());
			// Stored as the text "true" or "false" for use in the template.
			pageContext.setAttribute("current", String.valueOf(is_current));
			// Each pass appends to the same buffered body content, which doEndTag writes out once.
			result = EVAL_BODY_BUFFERED;
		}
		return result;
	}

	public int doAfterBody()
		throws JspException
	{
		return doNextTab();
	}

    public int doEndTag()
        throws JspException 
	{
		try
		{
			BodyContent body = getBodyContent();
			if (body != null)
			{
				// Body content exists only if at least one tab was rendered; otherwise nothing is
				// written.
				body.writeOut(body.getEnclosingWriter());
			}
			return EVAL_PAGE;
		}
		catch (Exception e)
		{
			// Any write failure is rethrown as a JspException carrying only the message text.
			throw new JspException("Exception: " + e.getMessage());
		}
	}
    public void release()
    {
    	super.release();
    	mIterator = null;
    	mCurrentKey = null;
    }
}
