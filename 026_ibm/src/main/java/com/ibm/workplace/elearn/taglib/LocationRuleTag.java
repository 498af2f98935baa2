/*
 * Draws a horizontal rule as a one-column table with two rows, a shadow-class row above a
 * highlight-class row. It draws the rule only when the navigation controller has a trail for the
 * request's nav key. The two CSS class names can be set as tag attributes, and release puts back
 * the defaults.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.navigation.NavigationControllerBean;
import com.ibm.workplace.elearn.navigation.NavigationUtil;
import com.ibm.workplace.elearn.view.UIConstants;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

public class LocationRuleTag extends TagSupport implements UIConstants 
{
	private static final long serialVersionUID = 1L;
	
	private String highlightClass = "headerRuleLight";
	private String shadowClass = "headerRuleDark";

	public String getHighlightClass()
    {
    	return highlightClass;
    }
    
	public void setHighlightClass(String highlightClass)
    {
    	this.highlightClass = highlightClass;
    }
    
	public String getShadowClass()
    {
    	return shadowClass;
    }
    
	public void setShadowClass(String shadowClass)
    {
    	this.shadowClass = shadowClass;
    }

	@Override
	public int doStartTag() throws JspException 
	{
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		// The controller must already be stored under "NavControllerBean" in the request. It is
		// used without a null check, so without it the page fails with a NullPointerException.
		NavigationControllerBean controller = (NavigationControllerBean)request.getAttribute("NavControllerBean");
		String navKey = NavigationUtil.getNavKey(request);
		Object trail = controller.getTrail(navKey);
		
		// With no trail for this nav key, nothing is written at all.
		if(trail != null)
		{
			ResponseUtils.write(pageContext, "<table border='0' cellpadding='0' cellspacing='0' width='100%'>");
			ResponseUtils.write(pageContext, "  <tr>");
			// Each row's cell holds an empty nested table, and the cell carries the configured
			// class.
			ResponseUtils.write(pageContext, "    <td class='" + shadowClass + "'><table border='0' cellpadding='0' cellspacing='0'><tr><td></td></tr></table></td>");
			ResponseUtils.write(pageContext, "  </tr>");
			ResponseUtils.write(pageContext, "  <tr>");
			ResponseUtils.write(pageContext, "    <td class='" + highlightClass + "'><table border='0' cellpadding='0' cellspacing='0'><tr><td></td></tr></table></td>");
			ResponseUtils.write(pageContext, "  </tr>");
			ResponseUtils.write(pageContext, "</table>");
		}
				
		// The tag never evaluates its body.
		return SKIP_BODY;
	}

    @Override
	public void release()
    {
        super.release();
        // Puts back the same defaults as the field declarations.
        highlightClass = "headerRuleLight";
        shadowClass = "headerRuleDark";
    }
    
}
