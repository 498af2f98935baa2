/*
 * Tells the JSP container about the one scripting variable the activity tools text tag exports: a
 * newly declared ActivityTextHelper, visible after the tag ends.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Extra information about the scripting variables defined by the 
 * <code>&lt;delivery:ACTIVITY_TOOLS_TEXT&gt;</code> tag.
 */
public class ActivityToolsTextTagExtraInfo extends TagExtraInfo {

	public VariableInfo[] getVariableInfo(TagData tagData) {
		// AT_END fits the tag, which skips its body and sets or removes the page attribute before
		// the variable is synchronized.
		return new VariableInfo[] {
			new VariableInfo(ActivityToolsTextTag.VAR_ACTIVITY_TEXT, "com.ibm.workplace.elearn.delivery.ActivityTextHelper", true, VariableInfo.AT_END)
		};
	}
}
