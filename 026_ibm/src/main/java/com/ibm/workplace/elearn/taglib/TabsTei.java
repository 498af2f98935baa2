/*
 * Declares the label, href and current String variables that TabsTag sets for each tab. NESTED
 * limits them to the tag body.
 */
package com.ibm.workplace.elearn.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class TabsTei extends TagExtraInfo
{
    public VariableInfo [] getVariableInfo(TagData data)
    {
    	VariableInfo [] info = new VariableInfo[3];
    	info[0] = new VariableInfo("label", "java.lang.String", true, VariableInfo.NESTED);
    	info[1] = new VariableInfo("href", "java.lang.String", true, VariableInfo.NESTED);
    	info[2] = new VariableInfo("current", "java.lang.String", true, VariableInfo.NESTED);
    	return info;
    }
}
