package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.VendorSearchComponent;
import com.ibm.workplace.elearn.action.search.VendorSearchForm;
import com.ibm.workplace.elearn.model.VendorBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class SearchVendorAction extends LMSAction {

	protected ActionForward doPerform(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception 
	{
		request.getSession();

		// instantiate the VendorSearchForm for later use.
		VendorSearchForm locationSearchForm = (VendorSearchForm) form;

		// Grab the search component off the wizard
		ManageVendorWizard mvw = (ManageVendorWizard) getWizard(request);
		VendorSearchComponent vsc = mvw.getSearchComponent();

		// If search component is not available, create one
		// and assign it to the wizard.
		if (vsc == null) {
			vsc = new VendorSearchComponent();
			mvw.setSearchComponent(vsc);
		}

		// Store the navigation name.
		request.setAttribute("nav",
				"resources.searchVendor");

		// If there is a hit, then continue to the view resources. 
		if (vsc.process(locationSearchForm, request) ) {
			
			// The first result is read before reset is called, so the wizard keeps that vendor
			// while the component is ready for a new search.
			mvw.setVendor((VendorBean) vsc.getResults().get(0));
			vsc.reset();
				
			// The destination is compared ignoring case, so "assign" and "ASSIGN" both take the
			// popup redirect.
			if(locationSearchForm.getDestination().equalsIgnoreCase("Assign")) {
				// dest is a different jsp for this scenario.
				ActionForward af = new ActionForward("popup.do?popupNav=assignVendor.jsp", true);
				af.setName("success");
				return af;
			}
			else if(locationSearchForm.getDestination().equalsIgnoreCase("Get") ) {
		
				// Store the navigation name.
				request.setAttribute("nav",
						"resources.searchVendor.viewVendor");
			}
		}

		return mapping.findForward("success");
	}

	/**
	 * Any missing or other session wizard is replaced by a fresh ManageVendorWizard, so the cast
	 * in doPerform holds. This method always returns true.
	 */
	public boolean validateWizard(HttpServletRequest request)
	{

		Object wizard = getWizard(request);
		
		if (wizard == null || !(wizard instanceof ManageVendorWizard) )
			request.getSession().setAttribute("wizard", new ManageVendorWizard());

		return true;
	}
}
