package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles displaying the About screen.
 */
public class DeliveryAboutAction extends DeliveryAction {
	
	/**
	 * Handle displaying the about page.
	 * 
	 * @param mapping
	 *            the ActionMapping used to select this instance
	 * @param form
	 *            the ActionForm bean for this request
	 * @param request
	 *            the HTTP request object
	 * @param response
	 *            the HTTP response object
	 */
	protected ActionForward doPerform (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

		// "success" must be a forward defined in this action's mapping. Struts returns null for an
		// unknown forward name.
		return mapping.findForward("success");
	}

	/**
	 * The about page does not need the activity tree so return false.
	 * 
	 * @param context
	 *            The delivery context.
	 * 
	 * @return boolean Always return false
	 */
	protected boolean needsActivityTree (HttpDeliveryContext context) {
		// With false, initializeRequest still builds the delivery context but never calls
		// initializeActivityTree. This page must not rely on tree nodes in that context.
		return false;
	}
}
