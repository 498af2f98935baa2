package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.Folder;

import javax.servlet.http.HttpServletRequest;

/**
 * This class abstracts the functionality of wizard actions that represent steps in the details editing wizard for
 * Catalog folders.
 * 
 */
public class EntryFolderDetailsAction extends FolderDetailsAction {

    /**
     * @see com.ibm.workplace.elearn.action.catalog.FolderDetailsAction#getCurrentMode()
     */
    public String getCurrentMode() {
        return "catalog.manageOfferings.fdEdit";
    }
    
    /**
     * @see com.ibm.workplace.elearn.action.catalog.FolderDetailsAction#getSelectedFolder(HttpServletRequest)
     */
    public Folder getSelectedFolder(HttpServletRequest pRequest) {
        // Expects the selected node to be a Folder; any other node type fails this cast.
        CatalogOfferingsWizard wizard = (CatalogOfferingsWizard)getWizard(pRequest);
        return (Folder)wizard.getSelectedNode();
    }
    
    /** 
     * @see com.ibm.workplace.elearn.action.catalog.FolderDetailsAction#getNextMode()
     */
    public String getNextMode() {
        // After editing, the wizard moves on to the folder details view.
        return "catalog.manageOfferings.folderDetails";
    }

    /**
     * Admits only a CatalogOfferingsWizard, the type getSelectedFolder casts to.
     */
    public boolean validateWizard(HttpServletRequest pRequest) {
        Object wizard = getWizard(pRequest);
        return wizard != null && wizard instanceof CatalogOfferingsWizard;
    }
}
