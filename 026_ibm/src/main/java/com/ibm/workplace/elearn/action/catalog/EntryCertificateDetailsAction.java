package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * This class abstracts the functionality of wizard actions that represent steps in the details creation wizard for
 * certificate entries.
 * 
 */
public class EntryCertificateDetailsAction extends CatalogEntryDetailsAction {

    /**
     * @see com.ibm.workplace.elearn.action.catalog.CatalogEntryDetailsAction#getNextMode()
     */
    protected String getNextMode() {
        // The details step is followed by folder selection, and initNextMode loads the parent
        // trail and folders that step displays.
        return "catalog.createEntry.certificateEntry.setFolder";
    }

    /**
     * @see com.ibm.workplace.elearn.action.catalog.CatalogEntryDetailsAction#getCurrentMode()
     */
    protected String getCurrentMode() {
        return "catalog.createEntry.certificateEntry.details";
    }
    
    /**
     * @see com.ibm.workplace.elearn.action.catalog.CatalogEntryDetailsAction#saveCatalogEntry(CatalogEntryHelper)
     */
    protected void saveCatalogEntry(CatalogEntryHelper pEntry)
        throws ServiceException, SystemBusinessException {
        // Do nothing.  There's no persistence necessary at this stage of the wizards.
    }
    
    /**
     * @see com.ibm.workplace.elearn.action.catalog.CatalogEntryDetailsAction#initNextMode(Object, HttpServletRequest)
     */
    protected void initNextMode(Object pWizard, HttpServletRequest pRequest)
        throws MethodCheckException, ServiceException, SystemBusinessException {
        
        // validateWizard admits any CreateCourseWizard, not only a certificate wizard, so only
        // CreateCourseWizard members are used here.
        CreateCourseWizard wizard = (CreateCourseWizard)pWizard;
        String lang = JspUtil.getLanguageAsString(pRequest);
        
        CatalogModule mod = (CatalogModule)ServiceLocator.getService(CatalogModule.SERVICE_NAME);
        
        // Get the parent trail, we're going to use it on the next page
        wizard.setParentTrail( mod.getPathToRoot(1, null) );
        
        // And the folder content (only folders) of the root of the catalog
        PageIterator folders = mod.getFolderContentsFoldersOnly(1, null, 200, lang);
        // The iterator is initialised against this request before it is stored in the wizard for
        // the setFolder page.
        JspUtil.initializePageIterator(pRequest, folders);
        wizard.setFolders(folders);
        
    }
    
    /**
     * Rejects a missing wizard or one that is not a CreateCourseWizard, which the cast in
     * initNextMode relies on.
     */
    public boolean validateWizard(HttpServletRequest pRequest) {
        Object wizard = getWizard(pRequest);
        return wizard != null && wizard instanceof CreateCourseWizard;
    }
}
