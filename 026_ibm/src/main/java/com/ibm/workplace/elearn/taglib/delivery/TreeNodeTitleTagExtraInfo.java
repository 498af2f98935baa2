/*
 * Declares the canChooseItem Boolean set by TreeNodeTitleTag as a scripting variable visible only
 * inside the tag body.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class TreeNodeTitleTagExtraInfo extends TagExtraInfo {

	public VariableInfo[] getVariableInfo(TagData data) {
		return new VariableInfo[] {
				new VariableInfo(TreeNodeTitleTag.VAR_CAN_CHOOSE_ITEM, "java.lang.Boolean", true, VariableInfo.NESTED),
			};
	}
}
