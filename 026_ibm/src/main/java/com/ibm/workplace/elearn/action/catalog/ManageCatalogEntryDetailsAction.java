/*
 * Supplies the hooks that CatalogEntryDetailsAction calls for the catalog entry details step of
 * the offerings wizard: the current and next mode keys, the save through OfferingsModule, and an
 * empty next-mode setup. validateWizard accepts the request only when the session wizard is a
 * CatalogOfferingsWizard.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;

/**
 * Action used to edit the details of a catalog entry within the
 * catalog offerings wizard.
 */

public class ManageCatalogEntryDetailsAction extends CatalogEntryDetailsAction {
    
    protected String getNextMode() {
        return "catalog.manageOfferings.courseDetails";
    }
    
    protected String getCurrentMode() {
        return "catalog.manageOfferings.cdEdit";
    }
    
    protected void saveCatalogEntry (CatalogEntryHelper entry) 
    throws MethodCheckException, ServiceException, 
    SystemBusinessException, ApplicationBusinessException {
        //save into module
        OfferingsModule module =
            (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
        // Always calls updateCatalogEntry; this action has no create path.
        module.updateCatalogEntry(entry);
    }
    
    /**
     * Left empty, so moving to the next mode does no extra form setup.
     */
    protected void initNextMode(Object form, HttpServletRequest request) 
    throws ServiceException, SystemBusinessException {}
    
    public boolean validateWizard(HttpServletRequest request) {
        boolean valid = false;
        Object wizard = this.getWizard(request);
        // A missing wizard or a wizard of any other type yields false.
        if (wizard != null && wizard instanceof CatalogOfferingsWizard) {
            valid = true;
        }

        return valid;
    }

}
