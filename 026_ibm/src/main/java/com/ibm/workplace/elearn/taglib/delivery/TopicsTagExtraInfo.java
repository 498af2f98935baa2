package com.ibm.workplace.elearn.taglib.delivery;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Provide the topics available to this tag as
 * well as other tags within the loop body.
 */
public class TopicsTagExtraInfo extends TagExtraInfo
{

    /**
     * Inform the JSP container that the variable provided by this tag is available.
     * @see javax.servlet.jsp.tagext.TagExtraInfo#getVariableInfo(javax.servlet.jsp.tagext.TagData)
     */
    public VariableInfo[] getVariableInfo(TagData data)
    {
        // The name and type must match what TopicsTag stores in page scope. NESTED keeps the
        // variable visible only inside the loop body.
        VariableInfo[] infoArray =
            {
                    new VariableInfo(TopicsTag.VAR_TOPIC_TEXT,
                            "com.ibm.workplace.elearn.model.MetaDataTextHelper",
                            true,
                            VariableInfo.NESTED)};
		return infoArray;
    }

}
