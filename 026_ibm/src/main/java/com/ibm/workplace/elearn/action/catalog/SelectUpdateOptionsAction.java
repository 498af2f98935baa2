/*
 * Applies the update option chosen for a master in the update master wizard. The session's
 * UpdateMasterWizard supplies the trail version and current master that
 * SelectUpdatableMasterAction set earlier. Trail 1 accepts or rejects the master's own pending
 * update; trail 2 associates the master with an imported master and accepts the update. With no
 * option posted, the options page for the current trail is shown again. An
 * ApplicationBusinessException from the module marks the work for rollback and returns the same
 * forward, with the exception as a request attribute.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SelectUpdateOptionsAction extends LMSAction 
{
	 /**
     * Common method that serves all the incoming requests and generates a response.
     * 
     * @param mapping         is the ActionMapping applied to this request.
     * @param form            is a form bean associated with this request.
     * @param request         is the HttpServletRequest that we are processing.
     * @param response        is the HttpServletResponse that is used to create 
     *                        the response.
     * @throws MethodCheckException 
     *                If the current user does not have permissions to use any 
     *                of the methods the action calls.
     * @throws IOException
     *                If an I/O exception occurs.
     * @throws ServletException
     *                If an error occurs.
     */
 
    protected ActionForward doPerform(ActionMapping mapping, 
                                      ActionForm form, 
                                      HttpServletRequest request, 
                                      HttpServletResponse response) 
		throws 
			MethodCheckException, 
			IOException,
			ServletException,
			MappingException,
			SQLException,
			ServiceException,
            SystemBusinessException
        {
            SelectUpdateOptionsForm   optionsForm       = (SelectUpdateOptionsForm) form;
        	optionsForm.getUserEvent();
            // Stays null when processing throws, or when an option is posted with a trail version
            // other than 1 or 2; nav is then set to null.
            String                   nextPage         = null;

            try
            {
				// getUpdateWizard never returns null; if the session holds no update wizard, it
				// stores a new one there.
				UpdateMasterWizard       wizard      = getUpdateWizard(request);
            	// SelectUpdatableMasterAction sets 1 when an existing master with pending updates
            	// was chosen, and 2 when NONE was chosen to pick an imported master.
            	int trailVersion = wizard.getTrailVersion();
				MasterHelper             oldMasterCourseBean = wizard.getCurrentMaster();

        		String updateOption = optionsForm.getUpdateOption();
				if ((null != updateOption) && (updateOption.length() > 0))
				{
	                if(1 == trailVersion)
					{
                	processPendingUpdate(oldMasterCourseBean.getOid(), updateOption,request);
	                	nextPage = "catalog.updateMaster.updateOptions.confirm";
					}else if(2 == trailVersion)
					{
						// Trail 2 pairs the current master with the imported master oid held in
						// the wizard.
						String importedMasterOid = wizard.getImportedMasterOid();
						processUpdateWithImportedMaster(oldMasterCourseBean.getOid(), importedMasterOid, updateOption);
						nextPage = "catalog.updateMaster.selectImport.confirm";
					}
            	}else{
	                // An empty or missing option redisplays the options page; any trail other than
	                // 1 gets the selectImport variant.
	                nextPage = (1 == trailVersion)?"catalog.updateMaster.updateOptions"
						:"catalog.updateMaster.selectImport.updateOptions";
            	}
            
            	request.setAttribute("nav", nextPage);
            
            	return mapping.findForward("success");
            }
            catch (ApplicationBusinessException abex)
            {
				// Calls the inherited setRollbackOnly before forwarding. The request then goes to
				// the same success forward as the normal path, with the exception exposed as
				// businessException.
				setRollbackOnly();
				
				request.setAttribute("businessException", abex);
				request.setAttribute("nav", nextPage);
                return mapping.findForward("success");
            }
        }

	/**
	 * Maps the option to one MastersModule call. updateAll accepts the pending update now,
	 * updateFuture accepts it for the future, and discardUpdate rejects it and sets
	 * confirmRejection for the confirmation page. Any other value makes no call.
	 */
	protected void processPendingUpdate(String masterOid, String updateOption,HttpServletRequest request) 
		throws MethodCheckException, ServiceException, SystemBusinessException, ApplicationBusinessException
	{
		if(null != updateOption)
		{
			MastersModule mastersModule  = (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
				
			if("updateAll".equals(updateOption))
			{
				mastersModule.acceptPendingUpdateNow(masterOid);
			}
			else if ("updateFuture".equals(updateOption))
			{
				mastersModule.acceptPendingUpdateForFuture(masterOid);
			}
			else if ("discardUpdate".equals(updateOption))
			{
				mastersModule.rejectPendingUpdate(masterOid);
				request.setAttribute("confirmRejection", "true");
			}
		}
	}

	/**
	 * Uses the same mapping for trail 2 but has no discard branch. discardUpdate or any unknown
	 * value makes no module call, yet doPerform still forwards to the selectImport confirm page.
	 */
	protected void processUpdateWithImportedMaster(String masterOid, String importedMasterOid,String updateOption) 
		throws MethodCheckException, ServiceException, SystemBusinessException, ApplicationBusinessException
	{
		if(null != updateOption)
		{
			MastersModule mastersModule  = (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
				
			if("updateAll".equals(updateOption))
			{
				mastersModule.associateMastersAndAcceptUpdateNow(masterOid,importedMasterOid);
			}
			else if ("updateFuture".equals(updateOption))
			{
				mastersModule.associateMastersAndAcceptUpdateForFuture(masterOid,importedMasterOid);
			}
		}
	}

	/**
	 * Returns the session wizard when it is an UpdateMasterWizard. Otherwise it overwrites the
	 * session's wizard attribute with a new one, dropping any other wizard kept there.
	 */
	protected UpdateMasterWizard getUpdateWizard(HttpServletRequest request)
	{
		Object    wizard  = null;
		UpdateMasterWizard updateMasterWizard;
					
		wizard = getWizard(request);
    		
		if ((wizard == null) || !(wizard instanceof UpdateMasterWizard))
		{
			updateMasterWizard = new UpdateMasterWizard();
			
			request.getSession().setAttribute("wizard", updateMasterWizard);
		}
		else
			updateMasterWizard = (UpdateMasterWizard)wizard;			

		return updateMasterWizard;
	}

}
