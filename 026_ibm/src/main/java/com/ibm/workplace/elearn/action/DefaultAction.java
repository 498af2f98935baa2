package com.ibm.workplace.elearn.action;

import com.ibm.workplace.elearn.navigation.NavigationController;
import com.ibm.workplace.elearn.navigation.NavigationItem;
import com.ibm.workplace.elearn.navigation.NavigationManager;
import com.ibm.workplace.elearn.navigation.NavigationUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Default action that forwards according to the currently selected
 * navigation item.
 *  
 */
public final class DefaultAction extends LMSAction {

	/**
	 * This constant contains the default path that points to the
	 * default styles used by the user interface.
	 */
	public static final String DEFAULT_CSS_PATH = "css";


	/*
	 * (non-Javadoc)
	 * 
	 * @see org.apache.struts.action.Action#perform(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward doPerform(
		ActionMapping actionMapping,
		ActionForm actionForm,
		HttpServletRequest request, 
		HttpServletResponse response)
		throws IOException, ServletException {


		/* Default forward no selected navigation item. */
		ActionForward actionForward = null;

		/* Acquire navigation controller instance. */
		NavigationController navigationController = NavigationManager.getControllerInstance();

		/* Acquire navigation key. */
		String navigationKey = NavigationUtil.getNavKey( request );
		
		/* Acquire selected navigation item. */
		NavigationItem navigationItem = navigationController.getSelectedItem( navigationKey );

		/* Check selected navigation item. */
		if ((null == navigationItem) || (null == navigationItem.getPath()))
		{
			/* LMS default entry. */
			actionForward = actionMapping.findForward(FORWARD_ANONYMOUS);
		}	
		else
		{

			// Reached only when a selected item has a path. Choosing the "resources" key, in any
			// letter case, clears the session's "wizard" attribute before the success forward;
			// other keys leave it in place.
			if (navigationKey.equalsIgnoreCase("resources"))
			{	request.getSession().setAttribute("wizard", null);
			}
			/* Navigation default entry. */
			actionForward = actionMapping.findForward(FORWARD_SUCCESS);
		}	
	
		/* Return ActionForward instance. */
		return actionForward;
		
	}

}
