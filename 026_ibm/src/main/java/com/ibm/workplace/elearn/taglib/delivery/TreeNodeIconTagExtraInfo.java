/*
 * Registers the iconURL String and canSelect Boolean that TreeNodeIconTag sets as scripting
 * variables, declared afresh and scoped to the tag body.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class TreeNodeIconTagExtraInfo extends TagExtraInfo {

	public VariableInfo[] getVariableInfo(TagData data) {
		return new VariableInfo[] {
				new VariableInfo(TreeNodeIconTag.VAR_ICON_URL, "java.lang.String", true, VariableInfo.NESTED),
				new VariableInfo(TreeNodeIconTag.VAR_CAN_SELECT, "java.lang.Boolean", true, VariableInfo.NESTED),
			};
	}
}
