/*
 * Fills the folder-selection form with the title and description of the CreateMasterWizard's
 * current master. Unlike the catalog entry form, it sets no user language first.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.MasterHelper;

import javax.servlet.http.HttpServletRequest;

public class SaveMasterForm extends SetFolderForm
{
    private final static long serialVersionUID = 1L;

    public void prepopulate(HttpServletRequest request)
    {
        super.prepopulate(request);

        CreateMasterWizard wizard = (CreateMasterWizard)getWizard(request);
        if (wizard != null)
        {
            MasterHelper master = wizard.getCurrentMaster();
            if (master != null)
            {
                setDescription(master.getDescription());
                setTitle(master.getTitle());
            }
        }
    }

}
