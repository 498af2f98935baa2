/*
 * Handles the prerequisites page of a certificate master in the masters wizard. doPerform runs the
 * inherited prerequisite processing on the wizard's selected node, passing the wizard too. It then
 * saves the certificate through MastersModule whatever the user event. If the save is refused with
 * an AccessControlException, the page is shown read-only instead of failing. The request then
 * forwards to "success" under the certificate-master prerequisites key.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.module.AccessControlException;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageCertificatePrereqAction extends BaseMasterPrereqAction
{
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request, HttpServletResponse response)
    throws MethodCheckException, IOException, ServletException, ServiceException,
    SystemBusinessException
    {
        request.getSession();

        JspUtil.getLanguageAsString(request);
        BaseMasterPrereqForm cmForm = (BaseMasterPrereqForm)form;
        CatalogMastersWizard wizard = (CatalogMastersWizard)getWizard(request);
        cmForm.getUserEvent();
        
        // The selected node must be a CertificateMasterHelper, or this cast throws
        // ClassCastException before any processing takes place.
        CertificateMasterHelper cm =  (CertificateMasterHelper) wizard.getSelectedNode();

        // Processing runs before the save, so whatever it changes on the certificate is what the
        // save writes.
        super.processPrerequisites(cmForm, cm, wizard, request);
        
        try
        {
            MastersModule mm = (MastersModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
            // The save runs for every event, including a plain page display, so each request that
            // reaches here attempts a write.
            mm.saveCertificateMaster(cm);
        }
        catch (AccessControlException e)
        {
            // Only an access refusal is absorbed: the user still gets the page, with the form
            // locked. Every other exception from the lookup or the save propagates.
            cmForm.setReadOnly(true);
        }

        request.setAttribute("nav", "catalog.manageMasters.certificateMasterPrereqs");
        return mapping.findForward("success");
    }
    public boolean validateWizard(HttpServletRequest request)
    {
        Object wizardObject = getWizard(request);
        return wizardObject != null && wizardObject instanceof CatalogMastersWizard;
    }

}
