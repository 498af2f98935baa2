/*
 * Specializes the generic requirement action for Sametime. Processing options is a no-op, so no
 * extra fields are copied from the form into the bean, and new requirement beans are created as
 * the Sametime bean subtype.
 */
package com.ibm.workplace.elearn.virtualclassrooms.st.ui;

import com.ibm.workplace.elearn.action.catalog.VCRequirementAction;
import com.ibm.workplace.elearn.action.catalog.VCRequirementForm;
import com.ibm.workplace.elearn.model.VCRequirementBean;
import com.ibm.workplace.elearn.virtualclassrooms.st.data.STVCRequirementBean;

/**
 * Action for creating and editing a Sametime virtual classroom requirement.
 */
public class STVCRequirementAction extends VCRequirementAction {
    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.action.catalog.VCRequirementAction#processOptions(com.ibm.workplace.elearn.action.catalog.VCRequirementForm, com.ibm.workplace.elearn.model.VCRequirementBean)
     */
    protected void processOptions(VCRequirementForm form, VCRequirementBean bean) {
	}

    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.action.catalog.VCRequirementAction#getNewVCRequirementBean()
     */
    protected VCRequirementBean getNewVCRequirementBean() {
		// Overrides the base factory so that a newly created requirement bean is the Sametime
		// subtype.
		return new STVCRequirementBean();
	}

}
