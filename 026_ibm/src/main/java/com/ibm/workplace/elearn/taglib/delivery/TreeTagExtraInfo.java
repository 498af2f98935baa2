/*
 * Declares the hasItems Boolean set by TreeTag as a scripting variable that is new and visible
 * only inside the tag body.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class TreeTagExtraInfo extends TagExtraInfo {

	public VariableInfo[] getVariableInfo(TagData data) {
		return new VariableInfo[] {
				new VariableInfo(TreeTag.VAR_HAS_ITEMS, "java.lang.Boolean", true, VariableInfo.NESTED),
			};
	}
}
