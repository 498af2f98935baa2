/*
 * Tells the JSP container about the two String scripting variables that ProgressIconTag sets,
 * using the tag's own constants for their names. NESTED makes them visible only inside the tag
 * body.
 */
package com.ibm.workplace.elearn.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Extra information about the progress icon tag.
 *
 */
public class ProgressIconTagExtraInfo extends TagExtraInfo
{
    public VariableInfo[] getVariableInfo(TagData data)
    {
        VariableInfo[] info = new VariableInfo[2];

        info[0] = new VariableInfo(ProgressIconTag.VAR_STATUS_IMAGE_URL, "java.lang.String", true, VariableInfo.NESTED);
        info[1] = new VariableInfo(ProgressIconTag.VAR_STATUS_IMAGE_TOOLTIP_KEY, "java.lang.String", true, VariableInfo.NESTED);

        return info;
    }
}
