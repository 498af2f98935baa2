/*
 * Details step of the create-course-entry wizard. It names its own navigation mode and the next
 * one, and it stores nothing at this step. Before moving on, it loads the path to the root and the
 * sub-folders of folder 1 into the wizard for the folder-selection step. validateWizard accepts
 * the request only when its wizard is a CreateCourseWizard.
 */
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

public class CreateCatalogEntryDetailsAction extends CatalogEntryDetailsAction {

    protected String getNextMode() {
        return "catalog.createEntry.courseEntry.setFolder"; 
    }

    protected String getCurrentMode() {
        return "catalog.createEntry.courseEntry.details";
    }

    /**
     * Nothing is persisted at the details step.
     */
    protected void saveCatalogEntry(CatalogEntryHelper aHelper) throws ServiceException, SystemBusinessException {
        return;
    }

    /**
     * Loads the root folder trail and its sub-folders into the wizard.
     * 
     * @param aForm the wizard holding the current info about browsing folders
     */
    protected void initNextMode(Object aForm, HttpServletRequest aRequest)
            throws MethodCheckException, ServiceException, SystemBusinessException {
        CreateCourseWizard wizard = (CreateCourseWizard) aForm;
        String language = JspUtil.getLanguageAsString(aRequest);

        CatalogModule service = (CatalogModule) ServiceLocator.getService(CatalogModule.SERVICE_NAME);
        wizard.setParentTrail(service.getPathToRoot(1, null));

        // Fetches only the sub-folders of folder 1, in the request's language; the iterator is
        // initialized from the request before it is handed to the wizard.
        PageIterator iterator = service.getFolderContentsFoldersOnly(1, null, 200,
                language);
        JspUtil.initializePageIterator(aRequest, iterator);
        wizard.setFolders(iterator);

    }

    public boolean validateWizard(HttpServletRequest aRequest) {
        Object wiz = getWizard(aRequest);
        if (wiz == null || !(wiz instanceof CreateCourseWizard)) {
            return false;
        } else {
            return true;
        }
    }

}
