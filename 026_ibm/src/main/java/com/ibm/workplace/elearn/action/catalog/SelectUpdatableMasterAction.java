package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * In response to user selection of a master to update on the preceding form, this 
 * action passes the user on to the update options page for the selected master, or,
 * when no master was selected, to the page for selecting an imported master.
 */
public class SelectUpdatableMasterAction extends LMSAction 
{
	 /**
     * Common method that serves all the incoming requests and generates a response.
     * @param mapping is the ActionMapping applied to this request.
     * @param form is a form bean associated with this request.
     * @param request is the HttpServletRequest that we are processing.
     * @param response is the HttpServletResponse that is used to create the response.
     * @throws MethodCheckException If the current user does not have permissions to use any of the
     *             methods the action calls.
     * @throws IOException If an I/O exception occurs.
     * @throws ServletException If an error occurs.
     */

    protected ActionForward doPerform(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws MethodCheckException, IOException, ServletException, MappingException, SQLException, ServiceException, SystemBusinessException
    {
        SelectMasterForm masterForm       = (SelectMasterForm) form;
        String           userAction       = masterForm.getUserEvent();
        // Kept when "continue" arrives with no selection.
        String           nextPage         = "catalog.updateMaster";
        UpdateMasterWizard updateWizard    = getUpdateWizard(request);

        if ("continue".equals(userAction))
        {
            MastersModule mastersModule         = null;
            String        selectedMaster        = masterForm.getSelectedMaster();

            if ((null != selectedMaster) && (selectedMaster.length() > 0))
            {
            	// NONE means the master is updated from an imported master. Trail version 2 tells
            	// SelectUpdateOptionsAction to take that path.
            	if(selectedMaster.equalsIgnoreCase(SelectMasterAction.NONE)){
					updateWizard.setTrailVersion(2);
					nextPage = "catalog.updateMaster.selectImport";
					// Replaces the wizard's list with unregistered imported masters, so later page
					// events page through imports.
					initNextPage(updateWizard, request);
            	}else{
					// Trail version 1 is the pending-update path.
					updateWizard.setTrailVersion(1);
					mastersModule   					= (MastersModule)	ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
					MasterHelper masterCourse   = mastersModule.findCourseMasterByOid(selectedMaster);
					updateWizard.setCurrentMaster(masterCourse);
				
					// Checked now and kept in the wizard for the update options step that follows.
					boolean hasActiveEntries = mastersModule.masterHasActiveCatalogEntries(selectedMaster);
					updateWizard.setMasterHasActiveCatalogEntries(hasActiveEntries);

					nextPage = "catalog.updateMaster.updateOptions";
				}
            }
        }
        else if ("page".equals(userAction))
        {
            String data = masterForm.getData();
            int    pgNum = Integer.parseInt(data);
            // Pages through whichever list the wizard holds at the moment: pending updates or
            // imported masters.
            PageIterator pgIterator = updateWizard.getMastersWithPendingUpdates();
            pgIterator.getPageByNumber(pgNum);
        }
        else
        {
            // Any other event, such as first display, reloads the masters with pending updates in
            // the request's language.
            MastersModule mastersModule = (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
			PageIterator iterator = mastersModule.findMastersPendingUpdates(JspUtil.getLanguageAsString(request));
			JspUtil.initializePageIterator(request, iterator);
			updateWizard.setMastersWithPendingUpdates(iterator);
        }

        request.setAttribute("nav", nextPage);

        return mapping.findForward("success");
    }
  
	protected void initNextPage(UpdateMasterWizard wizard, HttpServletRequest request) 
		throws MethodCheckException, ServiceException, SystemBusinessException{
		//Get a pageIterator containing the current page of unregistered imported
		// masters. Update the wizard.
		MastersModule mm =
			(MastersModule)	ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");	        
		PageIterator iterator = mm.findUnregisteredImportedMasters(JspUtil.getLanguageAsString(request));
		JspUtil.initializePageIterator(request, iterator);
		wizard.setMastersWithPendingUpdates(iterator);		
	}
	/**
	 * A missing wizard, or one from another flow, is replaced by a new UpdateMasterWizard in the
	 * session. SelectUpdateOptionsAction does the same, so both actions share one wizard.
	 */
	protected UpdateMasterWizard getUpdateWizard(HttpServletRequest request)
	{
		Object    wizard            = null;
		UpdateMasterWizard updateWizard      = null; 
		wizard = getWizard(request);

		if ((wizard == null) || !(wizard instanceof UpdateMasterWizard))
		{
			updateWizard = new UpdateMasterWizard();
			request.getSession().setAttribute("wizard", updateWizard);
		}
		else
		{
			updateWizard = (UpdateMasterWizard) wizard;
		}
			
		return updateWizard;
	}

}
