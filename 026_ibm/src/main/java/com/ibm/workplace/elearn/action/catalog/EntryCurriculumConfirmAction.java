/*
 * Handles the confirm step of the curriculum-entry wizard. The continue event ends the wizard and
 * returns to the catalog, and any other event redisplays the confirm page. Both paths forward to
 * success.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts Action for the curriculum wizard.
 * 
 */
public class EntryCurriculumConfirmAction extends LMSAction {

    protected ActionForward doPerform(ActionMapping pMapping,
                                      ActionForm pForm,
                                      HttpServletRequest pRequest,
                                      HttpServletResponse pResponse)
        throws IOException, ServletException {
        
        HttpSession session = pRequest.getSession();
        EntryCurriculumConfirmForm form = (EntryCurriculumConfirmForm)pForm;

        CreateCurriculumWizard wizard = null;
        String nav = null;
        
        // Putting the constant first means a null user event falls to the else branch instead of
        // throwing.
        if ("continue".equals(form.getUserEvent())) {
            // Removing the wizard from the session ends this wizard run before navigation moves to
            // the catalog.
            session.removeAttribute("wizard");
            nav = "catalog";
        }
        else {
            nav = "catalog.createEntry.curriculumEntry.confirm";
        }
        
        pRequest.setAttribute("nav", nav);
        
        return pMapping.findForward("success");
    }
}
