/*
 * Subclass of the requirement bean that adds only a serial version id.
 */
package com.ibm.workplace.elearn.virtualclassrooms.st.data;

import com.ibm.workplace.elearn.model.VCRequirementBean;

public class STVCRequirementBean extends VCRequirementBean
{

    private static final long serialVersionUID = 1L;
}
