/*
 * Handles the details page of a curriculum master in the masters wizard. doPerform hands the
 * selected curriculum, the form and the request's language to the inherited processForm. A false
 * result keeps the page in edit mode without saving. A true result saves the curriculum through
 * MastersModule and switches to the details view. Both paths forward to "success"; only the nav
 * attribute differs.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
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

public class ManageCurriculumDetailsAction extends CurriculumDetailsAction
{

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request, HttpServletResponse response)
    throws MethodCheckException, IOException, ServletException, ServiceException,
    SystemBusinessException
    {
        ManageCurriculumDetailsForm cdForm = (ManageCurriculumDetailsForm)form;
        CatalogMastersWizard wizard = (CatalogMastersWizard)getWizard(request);

        // The selected node must be a CurriculumMasterHelper, or this cast throws before the form
        // is processed.
        CurriculumMasterHelper cm = (CurriculumMasterHelper)wizard.getSelectedNode();
        String nav = "catalog.manageMasters.curriculumMasterDetails";

        // A false result skips the save entirely, so nothing from this submit is written while the
        // edit view is shown again.
        if (!processForm(cm, cdForm, JspUtil.getLanguageAsString(request), request))
        {
            request.setAttribute("nav", "catalog.manageMasters.curriculumMdEdit");
            return mapping.findForward("success");
        }
        else
        {
            MastersModule mm = (MastersModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
            // No exception from the lookup or the save is caught here; any failure propagates, and
            // the nav attribute is left unset.
            mm.saveCurriculumMaster(cm);
            request.setAttribute("nav",nav);
            return mapping.findForward("success");
        }
	}

	public boolean validateWizard(HttpServletRequest request)
	{
		Object wizardObject = getWizard(request);
		return wizardObject != null && wizardObject instanceof CatalogMastersWizard;
	}

}
