package com.ibm.workplace.elearn.taglib.delivery;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Provide the available variables to the body of the Progress tag.
 */
public class ProgressTagExtraInfo extends TagExtraInfo
{

    /**
     * Inform the JSP container of the variables available to the Progress tag.
     * @see javax.servlet.jsp.tagext.TagExtraInfo#getVariableInfo(javax.servlet.jsp.tagext.TagData)
     */
    public VariableInfo[] getVariableInfo(TagData data)
    {
        // Names and types must match ProgressTag's constants and the objects it stores. NESTED
        // limits both scripting variables to the tag body, and true declares them as new
        // variables.
        VariableInfo[] infoArray =
            {
                    new VariableInfo(ProgressTag.VAR_PROGRESS,
                            "com.ibm.workplace.elearn.delivery.UserProgress",
                            true,
                            VariableInfo.NESTED),
                    new VariableInfo(ProgressTag.VAR_USER_OBJECTIVE,
                            "com.ibm.workplace.elearn.delivery.UserObjective",
                            true,
                            VariableInfo.NESTED)};
		return infoArray;
    }
}
