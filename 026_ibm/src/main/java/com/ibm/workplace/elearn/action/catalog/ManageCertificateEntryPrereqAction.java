/*
 * Runs the prerequisites step for a certificate catalog entry in the offerings wizard. It takes
 * the master the session's offerings wizard currently holds and passes it, with the submitted
 * form, to the inherited prerequisite processing. It then forwards to "success" under a
 * certificate-prerequisites navigation key. validateWizard admits a request only when its wizard
 * is a CatalogOfferingsWizard, which the cast in doPerform depends on.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageCertificateEntryPrereqAction extends BaseMasterPrereqAction
{
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request, HttpServletResponse response)
    throws Exception
    {
        BaseMasterPrereqForm ciForm = (BaseMasterPrereqForm)form;

        CatalogOfferingsWizard wizard = (CatalogOfferingsWizard)getWizard(request);

        /* Owning certificate */
        BaseMasterHelper masterHelper = wizard.getCurrentMaster();
        // The wizard argument is null here, and nothing is saved in this action, unlike the
        // masters-wizard prerequisite actions that pass their wizard and then save.
        super.processPrerequisites(ciForm, masterHelper, null, request);
        request.setAttribute("nav", "catalog.manageOfferings.certificatePrereqs");
        return mapping.findForward("success");
    }

    public boolean validateWizard(HttpServletRequest request)
    {
        Object wizardObject = getWizard(request);
        return wizardObject != null && wizardObject instanceof CatalogOfferingsWizard;
    }

}
