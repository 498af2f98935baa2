/*
 * Runs the prerequisites step for a curriculum catalog entry in the offerings wizard. It takes the
 * wizard's current master and passes it, with the form, to the inherited prerequisite processing.
 * It then forwards to "success" under the curriculum-prerequisites navigation key. validateWizard
 * admits a request only when its wizard is a CatalogOfferingsWizard, as the cast in doPerform
 * needs.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageCurriculumEntryPrereqAction extends BaseMasterPrereqAction
{
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request, HttpServletResponse response)
    throws Exception
    {
        BaseMasterPrereqForm ciForm = (BaseMasterPrereqForm)form;
        CatalogOfferingsWizard wizard = (CatalogOfferingsWizard)getWizard(request);

        BaseMasterHelper cm = wizard.getCurrentMaster();

        // The wizard argument is null and no save follows here, unlike the masters-wizard
        // prerequisite actions.
        super.processPrerequisites(ciForm, cm, null, request);
        request.setAttribute("nav", "catalog.manageOfferings.curriculumPrereqs");
        return mapping.findForward("success");
    }

	public boolean validateWizard(HttpServletRequest request)
	{
		Object wizardObject = getWizard(request);
		return wizardObject != null && wizardObject instanceof CatalogOfferingsWizard;
	}
}
