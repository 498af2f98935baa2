/*
 * Adds the current curriculum entry's title and description to the set-folder form after the base
 * form has prepopulated itself, setting the entry's preferred language first.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CatalogEntryHelper;

import javax.servlet.http.HttpServletRequest;

/**
 * Form for Create Curriculum Catalog Entry - Set Folder.
 */
public class EntryCurriculumSetFolderForm extends SetFolderForm {

	private static final long serialVersionUID = 1L;

    /**
     * @see com.ibm.workplace.elearn.action.BaseForm#prepopulate(HttpServletRequest)
     */
    public void prepopulate(HttpServletRequest pRequest) {
        super.prepopulate(pRequest);
        
        CreateCurriculumWizard wizard = (CreateCurriculumWizard)getWizard(pRequest);
        // A missing wizard or current entry leaves the title and description as the base form set
        // them.
        if (wizard != null) {
            CatalogEntryHelper entry = wizard.getCurrentEntry();
            if (entry != null) {
                entry.setUserPrefLang(getLanguageCode(pRequest));
                this.setDescription(entry.getDescription());
                this.setTitle(entry.getTitle());
            }
        }
    
    }
}
