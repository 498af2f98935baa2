package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.PopupVendorSearch;
import com.ibm.workplace.elearn.action.search.UserSearchWizard;
import com.ibm.workplace.elearn.action.search.VendorSearchComponent;
import com.ibm.workplace.elearn.action.search.VendorSearchForm;
import com.ibm.workplace.elearn.model.VendorBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class SearchVendorPopupAction extends LMSAction {

	protected ActionForward doPerform(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception 
	{
		VendorSearchForm vendorSearchForm = (VendorSearchForm) form;
		String destination = null; // destination
		PopupVendorSearch pvs = null; // session wizard object
		VendorSearchComponent vsc = null; // vendor search wizard

		// Get a wizard.
		Object tmp = getWizard(request);
		// Only a PopupVendorSearch wizard's component is reused. Any other object, or none, gives
		// a new ManageInstructorWizard with no component yet.
		if (tmp instanceof PopupVendorSearch) {

			pvs = (PopupVendorSearch) tmp;
			vsc = pvs.getVendorSearchComponent();
		} 
		else {
			pvs = new ManageInstructorWizard();
			vsc = null;
		}
		
		destination = "success";
			
		// Grab the search component within the wizard.
		// if it's not there, then create a new search
		// component.
		if (vsc == null) {
			vsc = new VendorSearchComponent();
			pvs.setVendorSearchComponent(vsc);
		}

		// If the search has returned one hit, close the 
		// popup and return the one hit in the VO.
		if (vsc.process(vendorSearchForm, request)) {
			VendorBean vendorBean = (VendorBean) vsc.getResults().get(0);
			vsc.reset();
			
			// Set these in the request object for use on the pop-up window.
			request.setAttribute("vendorName", vendorBean.getName());
			// The name and oid go on the request, not the session, so they reach only the page
			// rendered for this forward.
			request.setAttribute("vendorOid", vendorBean.getOid());

			// "closePopup" replaces the default "success" forward only when the search returns a
			// hit.
			destination = "closePopup";
		}
		

		return mapping.findForward(destination);
	}

	/**
	 * The session wizard is cleared unless it is a PopupVendorSearch or a UserSearchWizard. A null
	 * wizard is also cleared, because && binds tighter than ||. This method always returns true.
	 */
	public boolean validateWizard(HttpServletRequest request)
	{
		boolean result = true;

		Object wizard = getWizard(request);
		if (wizard == null || 
				!(wizard instanceof PopupVendorSearch) &&
				!(wizard instanceof UserSearchWizard))
		{
			request.getSession().setAttribute("wizard", null);
		}
		return result;
	}
}
