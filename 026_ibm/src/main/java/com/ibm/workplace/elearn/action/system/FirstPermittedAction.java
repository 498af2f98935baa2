package com.ibm.workplace.elearn.action.system;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.navigation.NavigationItem;
import com.ibm.workplace.elearn.navigation.NavigationManager;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.ServletUtils;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Iterator;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * First permitted action.
 */
public final class FirstPermittedAction extends LMSAction 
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
	  throws Exception {
		User user = JspUtil.getUser(request);
		
		//check to see if there is an LtpaToken, in which case we should redirect to
		//login in case user is returning to LMS from another app
		if (user.isAnonymous())
		{
			// Only a non-blank token value leads to the login forward; if no "login" forward is
			// mapped, processing falls through to navigation.
			Cookie cookie = ServletUtils.findCookie(request, "LtpaToken");
			if (cookie != null && cookie.getValue() != null && cookie.getValue().trim().length() > 0)
			{
				ActionForward redirect = mapping.findForward("login");
				if (redirect !=null)
				{
					return redirect;
				}
			}
		}
		
		// return first available page
		Iterator iter = NavigationManager.getControllerInstance().getNavControllerBean(user)
				.getAvailableNavItems ();		
		// Only the first available navigation item is used; its path goes into the "nav" request
		// attribute for the target page.
		if (iter.hasNext() ){		
			NavigationItem navigationItem = (NavigationItem)iter.next();	
			request.setAttribute( "nav", navigationItem.getPath());		
			return new ActionForward( navigationItem.getTarget(), false);		
		} else {
			// With no available items, the user is forwarded server-side to /default.do.
			return new ActionForward("/default.do", false);
		}
	}
}
