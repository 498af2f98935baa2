/*
 * Runs one request of a popup location search, using the session wizard to keep state between
 * requests. It records the calling form's name and creates a LocationSearchComponent on the wizard
 * the first time. When the component's process call reports the search finished, the page closes
 * and submits back to that form.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.LocationSearchComponent;
import com.ibm.workplace.elearn.action.search.LocationSearchForm;
import com.ibm.workplace.elearn.action.search.PopupLocationSearch;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FindLocationAction extends LMSAction {
   
	protected ActionForward doPerform(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {

		String viewPage = null;
		String formName;
		LocationSearchForm locationSearchForm = (LocationSearchForm) form;
		viewPage = "success";
		PopupLocationSearch wizard = (PopupLocationSearch) getWizard(request);		
		formName = request.getParameter("formName");
		
        // Only a present parameter overwrites the stored name, so later requests without it keep
        // the earlier value.
        if (null != formName) {
           wizard.setFormName(formName);
        }
		
		LocationSearchComponent locationSearchComponent = wizard.getLocationSearchComponent();
		if (null == locationSearchComponent) {
			locationSearchComponent = new LocationSearchComponent();
			wizard.setLocationSearchComponent(locationSearchComponent);
		}

		// A false result re-renders the "success" search page.
		if (locationSearchComponent.process(locationSearchForm,request)) {
           request.setAttribute("formName",wizard.getFormName());
			viewPage = "closePopupWithSubmit";
		}
		return mapping.findForward(viewPage);	
		
	}
}
