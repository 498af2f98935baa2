/*
 * Declares the three String scripting variables that CourseToolTag sets, each newly declared and
 * NESTED, so they exist only inside the tag body, which is evaluated only after doStartTag has set
 * them.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class CourseToolTagExtraInfo extends TagExtraInfo
{
    public VariableInfo[] getVariableInfo(TagData data)
    {
        return new VariableInfo[]
            {
                new VariableInfo(CourseToolTag.VAR_TITLE_KEY,
                    "java.lang.String", true, VariableInfo.NESTED),
                new VariableInfo(CourseToolTag.VAR_TOOLTIP_KEY,
                    "java.lang.String", true, VariableInfo.NESTED),
                new VariableInfo(CourseToolTag.VAR_URL,
                    "java.lang.String", true, VariableInfo.NESTED),
            };
    }
    
}
