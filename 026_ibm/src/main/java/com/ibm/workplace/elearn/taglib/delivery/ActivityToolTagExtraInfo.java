package com.ibm.workplace.elearn.taglib.delivery;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Extra information about the scripting variables defined by the 
 * <code>&lt;delivery:ACTIVITY_TOOL&gt;</code> tag.
 */
public class ActivityToolTagExtraInfo extends TagExtraInfo {

	/**
	 * Return information about the scripting variables to be created.
	 */
	public VariableInfo[] getVariableInfo(TagData tagData) {
		// All three are Strings declared NESTED, visible only inside the tag body, which is
		// evaluated only on the path that sets them.
		return new VariableInfo[] {
			new VariableInfo(ActivityToolTag.VAR_TITLE_KEY, "java.lang.String", true, VariableInfo.NESTED),
			new VariableInfo(ActivityToolTag.VAR_TOOLTIP_KEY, "java.lang.String", true, VariableInfo.NESTED),
			new VariableInfo(ActivityToolTag.VAR_URL, "java.lang.String", true, VariableInfo.NESTED)
		};
	}

}
