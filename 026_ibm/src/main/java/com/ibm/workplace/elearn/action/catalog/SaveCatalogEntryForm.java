/*
 * Adds the title and description of the CreateCourseWizard's current entry, read in the user's
 * language, to the folder-selection form. With no wizard or no entry, only the base prepopulate
 * runs.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CatalogEntryHelper;

import javax.servlet.http.HttpServletRequest;

public class SaveCatalogEntryForm extends SetFolderForm
{
    private final static long serialVersionUID = 1L;

    public void prepopulate(HttpServletRequest request)
    {
        super.prepopulate(request);

        CreateCourseWizard wizard = (CreateCourseWizard)getWizard(request);
        if (wizard != null)
        {
            CatalogEntryHelper offering = wizard.getCurrentEntry();
            if (offering != null)
            {
                offering.setUserPrefLang(getLanguageCode(request));
                setDescription(offering.getDescription());
                setTitle(offering.getTitle());
            }
        }
    }

}
