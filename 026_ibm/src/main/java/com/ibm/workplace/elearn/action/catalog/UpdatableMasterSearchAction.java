/*
 * Handles a popup search for a master by running the wizard's MasterSearchComponent on the
 * submitted CourseSearchForm. When process reports a completed selection, it stores the first
 * result on the wizard as its master, resets the component and forwards to closePopupWithSubmit
 * with the form name; otherwise it forwards to success to show the search page again.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.BaseMasterSearchWizard;
import com.ibm.workplace.elearn.action.search.CourseSearchForm;
import com.ibm.workplace.elearn.action.search.MasterSearchComponent;
import com.ibm.workplace.elearn.model.MasterHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdatableMasterSearchAction extends LMSAction {
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// getSession() creates a session when none exists; its return value is discarded.
		request.getSession();
		CourseSearchForm courseSearchForm = (CourseSearchForm) form;
		String userEvent = "success";

		courseSearchForm.getUserEvent();

		BaseMasterSearchWizard wizard = (BaseMasterSearchWizard) getWizard(request);
		String formName = request.getParameter("formName");
		// Only a parameter that is present overwrites the stored name, so a value set by an
		// earlier request persists.
		if  (null != formName){
			wizard.setFormName(formName);
		}
		
		String singleSelect = request.getParameter("isSingleSelect");
		// Boolean.valueOf yields true only for "true" in any letter case, so a missing or
		// different parameter gives false.
		courseSearchForm.setIsSingleSelect(Boolean.valueOf(singleSelect));

		MasterSearchComponent masterSearchComponent = wizard.getMasterSearchComponent();
		// Created once and kept on the wizard, so search state carries over between requests for
		// the same wizard.
		if (null == masterSearchComponent)
		{
			masterSearchComponent = new MasterSearchComponent();
			wizard.setMasterSearchComponent(masterSearchComponent);

		}
		
		courseSearchForm.setCourseType(1); 
		request.setAttribute("displayType", "false");
		
		if (masterSearchComponent.process(courseSearchForm, request)) {
			// Reads element 0 directly, so this branch needs a non-empty result list from process.
			wizard.setMaster((MasterHelper)masterSearchComponent.getResults().get(0));
			masterSearchComponent.reset();
			
			request.setAttribute("formName", wizard.getFormName());
			userEvent = "closePopupWithSubmit";
		}

		return mapping.findForward(userEvent);
	}

}
