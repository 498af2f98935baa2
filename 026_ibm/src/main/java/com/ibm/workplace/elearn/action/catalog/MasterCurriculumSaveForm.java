/*
 * Fills the save page after the inherited folder prepopulate. It sets the user's preferred
 * language on the wizard's current master, then copies the master's description and title. With no
 * wizard or no master, only the inherited step runs.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CurriculumMasterHelper;

import javax.servlet.http.HttpServletRequest;

public class MasterCurriculumSaveForm
extends SetFolderForm
{
	private static final long serialVersionUID = 1L;

    public void prepopulate(HttpServletRequest request) {
        super.prepopulate(request);

        MasterCurriculumWizard wizard = (MasterCurriculumWizard) getWizard(request);

        if (wizard != null) {
            CurriculumMasterHelper master = wizard.getCurrentMaster();
            if (master != null) {
                master.setUserPrefLang(getLanguageCode(request));
                setDescription(master.getDescription());
                setTitle(master.getTitle());
            }
        }
    }
}
