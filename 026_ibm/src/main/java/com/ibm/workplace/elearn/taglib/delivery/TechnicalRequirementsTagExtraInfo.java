package com.ibm.workplace.elearn.taglib.delivery;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Provide the technical requirements available to this tag as
 * well as other tags within the loop body.
 */
public class TechnicalRequirementsTagExtraInfo extends TagExtraInfo
{

    /**
     * Inform the JSP container that the variable provided by this tag is available.
     * @see javax.servlet.jsp.tagext.TagExtraInfo#getVariableInfo(javax.servlet.jsp.tagext.TagData)
     */
    public VariableInfo[] getVariableInfo(TagData data)
    {
        // Must agree with TechnicalRequirementsTag.VAR_REQUIREMENT and the bean type it stores.
        // NESTED limits the scripting variable to the loop body.
        VariableInfo[] infoArray =
            {
                    new VariableInfo(TechnicalRequirementsTag.VAR_REQUIREMENT,
                            "com.ibm.workplace.elearn.model.TechnicalRequirementBean",
                            true,
                            VariableInfo.NESTED)};
		return infoArray;
    }

}
