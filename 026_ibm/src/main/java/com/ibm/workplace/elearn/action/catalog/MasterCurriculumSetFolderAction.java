/*
 * Supplies the curriculum master settings for the shared folder step: fixed navigation keys for
 * confirm, folder and cancel, and the wizard's current master as the catalog item. Its save step
 * creates the master when it is new, then registers it in the folder the user selected and points
 * navigation at the confirmation page.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.TreeStateController;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;

public class MasterCurriculumSetFolderAction
extends SetFolderAction
{

    /**
     * Always 0 for this wizard.
     */
    protected int getCatalogId() {
        return 0;
    }

    protected String getConfirmNavKey(TreeStateController wizard) {
        return "catalog.createMaster.curriculumMaster.confirm";
    }

    protected String getSetFolderNavKey(TreeStateController wizard) {
        return "catalog.createMaster.curriculumMaster.setFolder";
    }

    protected String getCancelNavKey(TreeStateController wizard) {
        // Cancel returns to the prerequisite step.
        return "catalog.createMaster.curriculumMaster.prereq";
    }

    protected Object getCatalogItem(TreeStateController wizard) {
        return ((MasterCurriculumWizard)wizard).getCurrentMaster();
    }

    protected void handleSaveEvent(SetFolderForm form, TreeStateController wiz, HttpServletRequest request)
    throws MethodCheckException, ServiceException, ApplicationBusinessException, SystemBusinessException
    {
        MastersModule modMasters = (MastersModule)
        ServiceLocator.getService( "com.ibm.workplace.elearn.module.MastersModule" ); //$NON-NLS-1$
        MasterCurriculumWizard wizard = (MasterCurriculumWizard) wiz;
        CurriculumMasterHelper currMaster = wizard.getCurrentMaster();

        // Call the module to save/create the master.
        if (currMaster.getMasterBean().isNew()) {
       	    modMasters.createCurriculumMaster(currMaster);
        }

        // Attach the Master to the Folder (2 is the curriculum master catalog object type).
        CatalogModule modCatalog = (CatalogModule) ServiceLocator.getService( CatalogModule.SERVICE_NAME );
        // Reads the master's oid after any createCurriculumMaster call has returned.
        modCatalog.registerMaster(form.getSelectedFolderID(), currMaster.getOid(),
                                  2, true);

        // At this point if all validations pass, its time to redirect to the confirmation page.
        request.setAttribute("nav", "catalog.createMaster.curriculumMaster.confirm"); //$NON-NLS-1$

    }
    
    /**
     * Returns true only when the session wizard is a MasterCurriculumWizard.
     */
    public boolean validateWizard( HttpServletRequest request )
    {
        Object wizard = getWizard( request );

        if ( null != wizard && wizard instanceof MasterCurriculumWizard ) {
            return true;
        }
        else {
            return false;
        }
    }
    
}
