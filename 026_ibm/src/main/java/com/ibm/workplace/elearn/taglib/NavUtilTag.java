/*
 * Resolves one value from the selected navigation item for the request's nav key. The property
 * attribute chooses which value: "contentPage" gives the item's content, and "title" gives its
 * localized title. The result is stored as a page attribute when id is set, and written to the
 * page otherwise.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.navigation.NavigationControllerBean;
import com.ibm.workplace.elearn.navigation.NavigationItem;
import com.ibm.workplace.elearn.navigation.NavigationManager;
import com.ibm.workplace.elearn.navigation.NavigationUtil;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.elearn.view.UIConstants;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

public class NavUtilTag extends TagSupport implements UIConstants 
{
	private static final long serialVersionUID = 1L;
	
	private String mProperty = null;
	private String mId = null;
	
	public void setId(String id)
	{
		mId = id;	
	}

	public void setProperty(String property)
	{
		mProperty = property;	
	}

	@Override
	public int doStartTag() throws JspException 
    {
		String result = null;
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		String navKey = NavigationUtil.getNavKey(request);

		// The match ignores case, and a null or unrecognized property leaves result null, so the
		// tag outputs nothing.
		if("contentPage".equalsIgnoreCase(mProperty))
		{
    	    // Uses the NavigationManager's controller, not the request attribute. The selected
    	    // item is used without a null check, so it must exist.
    	    result = NavigationManager.getControllerInstance().getSelectedItem(navKey).getContent();
		}
		else if("title".equalsIgnoreCase(mProperty))
		{
    		NavigationControllerBean controller = (NavigationControllerBean)request.getAttribute("NavControllerBean");
    	    NavigationItem item = controller.getSelectedItem(navKey);
    	    // Unlike the contentPage branch, the title branch tolerates having no selected item.
    	    if(item != null)
    	    {
	    	    String titleKey = item.getTitle();
	    	    // The item's title is a resource key, resolved to text for this request.
	    	    result = JspUtil.getFacade(request).getString(request, titleKey);	    		
    	    }
		}
		
	    // When id is set, the value is only stored for later use in the page and is never written.
	    if(result != null && mId != null)
	    {
	        pageContext.setAttribute(mId, result);    	
	    }
	    else if(result != null)
	    {
	    	ResponseUtils.write(pageContext, result);
	    }

	    
		return SKIP_BODY;
	}

	
    @Override
	public void release()
    {
        super.release();
        mProperty = null;
        mId = null;
    }
}
