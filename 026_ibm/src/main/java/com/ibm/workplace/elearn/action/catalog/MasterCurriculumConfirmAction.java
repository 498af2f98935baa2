/*
 * Handles the curriculum master confirm page. A "continue" event ends the wizard by removing it
 * from the session and navigating to the catalog. Any other event, including a null one,
 * redisplays the confirm page. Both paths set the "nav" request attribute and forward to
 * "success".
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.service.ServiceException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The simple action for the master curriculum confirm pages 
 *
 */
public class MasterCurriculumConfirmAction extends MasterCurriculumCreationAction {
    /**
     * Constructor for MasterCurriculumConfirmAction.
     */
    public MasterCurriculumConfirmAction() {
        super();
    }

    /**
     * Handles the master curriculum confirm page
     * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
     */
    protected ActionForward doPerform(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws IOException, ServletException, ServiceException {
        HttpSession session = request.getSession();
        MasterCurriculumConfirmForm confirmForm =
            (MasterCurriculumConfirmForm) form;
        String navKey = null;
        String userEvent = confirmForm.getUserEvent();
		// Calling equals on the literal keeps a null user event from throwing.
		if ("continue".equals(userEvent)) {  
			// Discards the wizard and its master state. validateWizard in
			// MasterCurriculumCreationAction returns false for a missing wizard, so further wizard
			// pages need a new wizard in the session.
			session.removeAttribute("wizard");
			navKey = "catalog";
        }
        else
        	navKey = "catalog.createMaster.curriculumMaster.confirm";
        request.setAttribute("nav", navKey);				
        return (mapping.findForward("success"));
    }
}
