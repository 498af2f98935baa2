/*
 * Handles the confirm page shown after a certificate master is created. A "continue" event removes
 * the wizard from the session and navigates to the catalog. Any other event, including none, keeps
 * the navigation on the confirm page. Either way the action forwards to "success", with the nav
 * attribute choosing the page.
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
 * This action handles the execution of the Confirm Master Certificate page.
 *
 */
public class MasterCertificateConfirmAction extends MasterCertificateCreationAction {
    /**
     * @see com.ibm.workplace.elearn.action.catalog.MasterCertificateCreationAction#doPerform(ActionMapping, ActionForm,HttpServletRequest, HttpServletResponse)
     *
     */
    protected ActionForward doPerform(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws IOException, ServletException, ServiceException {

        HttpSession session = request.getSession();
        MasterCertificateConfirmForm mccForm = (MasterCertificateConfirmForm) form;
        String nav = null;

        String userEvent = mccForm.getUserEvent();
        // Removing the "wizard" attribute discards the creation state before leaving for the
        // catalog.
        if ("continue".equals(userEvent)) {
            // Remove the wizard from the session
            session.removeAttribute("wizard");
            nav = "catalog";

        } else {
            // Reached for any event other than "continue", including a null event.
            nav = "catalog.createMaster.certificateMaster.confirm";
        }

        request.setAttribute("nav", nav);
        return mapping.findForward("success");
    }
}
