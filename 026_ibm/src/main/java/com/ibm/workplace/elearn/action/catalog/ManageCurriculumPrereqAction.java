/*
 * Handles the prerequisites page of a curriculum master in the masters wizard. doPerform runs the
 * inherited prerequisite processing on the wizard's selected node, passing the wizard too. It then
 * saves the curriculum through MastersModule unless the user event is "none". If the save is
 * refused with an AccessControlException, the page is shown read-only instead of failing. The
 * request then forwards to "success" under the curriculum-master prerequisites key.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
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

public class ManageCurriculumPrereqAction extends BaseMasterPrereqAction
{
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request, HttpServletResponse response)
    throws MethodCheckException, IOException, ServletException, ServiceException,
    SystemBusinessException
    {
        request.getSession();

        /** get the user's locale */
        JspUtil.getLanguageAsString(request);
        BaseMasterPrereqForm cmForm = (BaseMasterPrereqForm)form;
        CatalogMastersWizard wizard = (CatalogMastersWizard)getWizard(request);
        // The event is read before processing, so the save decision below rests on what was
        // submitted.
        String userEvent = cmForm.getUserEvent();

        // The selected node must be a CurriculumMasterHelper, or this cast throws before any
        // processing.
        CurriculumMasterHelper cm = (CurriculumMasterHelper)wizard.getSelectedNode();

        super.processPrerequisites(cmForm, cm, wizard, request);

        try
        {
            // Only the event "none" skips the write; a null event or any other value, such as
            // "remove", saves the curriculum.
            if(!"none".equals(userEvent) )
            {
                MastersModule mm = (MastersModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
                mm.saveCurriculumMaster(cm);
            }

        }
        catch (AccessControlException e)
        {
            // Only an access refusal is absorbed: the page is still shown, with the form locked.
            // Other exceptions from the lookup or the save propagate.
            cmForm.setReadOnly(true);

        }
        request.setAttribute("nav", "catalog.manageMasters.curriculumMasterPrereqs");
        return mapping.findForward("success");
    }

	public boolean validateWizard(HttpServletRequest request)
	{
		Object wizardObject = getWizard(request);
		return wizardObject != null && wizardObject instanceof CatalogMastersWizard;
	}

}
