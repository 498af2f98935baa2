package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;

import javax.servlet.http.HttpServletRequest;

/**
 * Base action for the pages of the master curriculum creation wizard.
 */
public abstract class MasterCurriculumCreationAction extends LMSAction {
    /**
     * Accepts only a MasterCurriculumWizard as the session wizard.
     * @see com.ibm.workplace.elearn.action.LMSAction#validateWizard(HttpServletRequest)
     */
    public boolean validateWizard(HttpServletRequest request)
    {
		// Every curriculum wizard page rejects a session wizard that is missing or is not a
		// MasterCurriculumWizard.
		Object checkWizard = getWizard(request);
		if ((checkWizard != null) && (checkWizard instanceof MasterCurriculumWizard ) )
	    	return true;
	    else
		    return false
	    		;		
    }
}
