package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.TreeStateController;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;

/**
 * Saves the master held by a CreateMasterWizard and, unless the user saved it as a draft,
 * registers it in the selected folder. The navigation keys depend on whether the master has
 * content.
 */
public class SaveMasterAction extends SetFolderAction
{

    protected int getCatalogId()
    {
        return 0;
    }

    protected String getConfirmNavKey(TreeStateController wizard)
    {
        if (((CreateMasterWizard)wizard).getCurrentMaster().getHasContent())
        {
            // If the master has a prerequisite, then we need to take the user
            // to a confirmation screen that explains what they should do pre-
            // and post-confirmation
            return "catalog.createMaster.courseMaster.prereq.confirm";
        }
        else
        {
            return "catalog.createMaster.courseMaster.confirm";
        }
    }

    protected String getSetFolderNavKey(TreeStateController wizard)
    {
        if (((CreateMasterWizard)wizard).getCurrentMaster().getHasContent())
        {
            // If the master has a prerequisite, then we need to take the user
            // to a confirmation screen that explains what they should do pre-
            // and post-confirmation
            return "catalog.createMaster.courseMaster.prereq.setFolder";
        }
        else
        {
            return "catalog.createMaster.courseMaster.setFolder";
        }
    }

    protected String getCancelNavKey(TreeStateController wizard)
    {
        if (((CreateMasterWizard)wizard).getCurrentMaster().getHasContent())
        {
            // If the master has a prerequisite, then we need to take the user
            // to a confirmation screen that explains what they should do pre-
            // and post-confirmation
            return "catalog.createMaster.courseMaster.prereq";
        }
        else
        {
            return "catalog.createMaster.courseMaster.scheduleOutline";
        }
    }

    protected Object getCatalogItem(TreeStateController wizard)
    {
        return ((CreateMasterWizard)wizard).getCurrentMaster();
    }

    protected void handleSaveEvent(SetFolderForm form, TreeStateController wizard, HttpServletRequest request)
        throws MethodCheckException, ServiceException, ApplicationBusinessException, SystemBusinessException
    {
        CreateMasterWizard mastWizard = (CreateMasterWizard)wizard;
        MasterHelper master = mastWizard.getCurrentMaster();
        
        // Read before create or update so that the catch block knows whether this request was the
        // one creating the master.
        boolean isNewMaster = master.getMasterBean().isNew();
        
        MastersModule mod = (MastersModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
        // New masters are created and existing ones are updated. Both paths happen before any
        // folder registration.
        if (master.getMasterBean().isNew())
        {
            mod.createMaster(master);
        }
        else
        {
            mod.updateMaster(master);
        }
        // Drafts are saved but not registered in a folder.
        if(!"saveAsDraft".equals(form.getUserEvent())){
        	CatalogModule catMod = (CatalogModule)ServiceLocator.getService(CatalogModule.SERVICE_NAME);
        	try
        	{
        		catMod.registerMaster(form.getSelectedFolderID(), master.getOid(), 1, true);
        	}
        	catch(ApplicationBusinessException abex)
        	{
        		// Reset the master's state; a master that was new also
        		// drops its metadata so that it can be created again
        		master.getMasterBean().resetState();
        		if (isNewMaster)
        		{
        			master.setMetaDataBean(null);
        			master.setMetadataTreeOid(null);
        			master.setMetaDataTreeRoot(null);
        		}
        		throw abex;
        	}
        }
        
        // These are the same two confirm keys that getConfirmNavKey returns.
        if (((CreateMasterWizard)wizard).getCurrentMaster().getHasContent())
        {
            // If the master has a prerequisite, then we need to take the user
            // to a confirmation screen that explains what they should do pre-
            // and post-confirmation
            request.setAttribute("nav", "catalog.createMaster.courseMaster.prereq.confirm");
        }
        else
        {
            request.setAttribute("nav", "catalog.createMaster.courseMaster.confirm");
        }
    }

    /**
     * Returns true only for a CreateMasterWizard in the session.
     */
    public boolean validateWizard(HttpServletRequest request)
    {
        boolean result = false;
        Object wiz = getWizard(request);
        if ((wiz != null) && (wiz instanceof CreateMasterWizard))
        {
            result = true;
        }
        return result;
    }
    
}
