package com.ibm.workplace.elearn.virtualclassrooms.st.ui;

import com.ibm.workplace.elearn.action.catalog.VCRequirementForm;
import com.ibm.workplace.elearn.model.VCRequirementBean;

import javax.servlet.http.HttpServletRequest;

/**
 * Form for creating and editing a Sametime virtual classroom requirement.
 */
public class STVCRequirementForm extends VCRequirementForm{
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.action.catalog.VCRequirementForm#prepopulateOptionsToDefaults()
	 */
	protected void prepopulateOptionsToDefaults() {
	}

    
    /* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.action.catalog.VCRequirementForm#prepopulateOptions(com.ibm.workplace.elearn.model.VCRequirementBean)
     */
    protected void prepopulateOptions(VCRequirementBean bean) {
	}
    /* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.action.catalog.VCRequirementForm#postPrepopulate(javax.servlet.http.HttpServletRequest)
     */
    protected void postPrepopulate(HttpServletRequest request) {
	}
}
