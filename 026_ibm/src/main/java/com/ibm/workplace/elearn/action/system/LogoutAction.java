/*
 * Logs the user out and sends the browser either to the logout URL of the current customization
 * set or to the "success" forward.
 */
package com.ibm.workplace.elearn.action.system;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Log out action.
 */
public final class LogoutAction extends LMSAction 
{
	/**
	 * Perform the semantic action required by this particular Action, 
	 * returning the appropriate ActionForward object.
	 */
	protected ActionForward doPerform(
	    ActionMapping mapping,
	    ActionForm form,
	    HttpServletRequest request,
	    HttpServletResponse response )
	  throws IOException, ServletException 
	{
		String url = null;
		// The logout URL is read before logoutCleanup runs, so it comes from the customization set
		// on the request as it was before cleanup.
		CustomizationSet customizationSet = JspUtil.getCustomizationSet(request);
		if (customizationSet != null)
		{
			url = customizationSet.getLogoutURL();
		}
		logoutCleanup(request, response);
		// Any non-null URL, including an empty one, becomes a client-side redirect. A missing
		// customization set or a null URL falls back to the success mapping.
		if (url != null)
		{
			ActionForward redirect = new ActionForward();
			redirect.setPath(url);
			redirect.setRedirect(true);
			return redirect;
		}
	    return mapping.findForward("success");
    }
}
