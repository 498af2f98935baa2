/*
 * Declares the String scripting variables statusImageURL and statusImageTooltipKey that
 * TreeNodeStatusTag sets. Each is declared by the container and visible only within the tag body.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class TreeNodeStatusTagExtraInfo extends TagExtraInfo {

	public VariableInfo[] getVariableInfo(TagData data) {
		return new VariableInfo[] {
				new VariableInfo(TreeNodeStatusTag.VAR_STATUS_IMAGE_URL, "java.lang.String", true, VariableInfo.NESTED),
				new VariableInfo(TreeNodeStatusTag.VAR_STATUS_IMAGE_TOOLTIP_KEY, "java.lang.String", true, VariableInfo.NESTED),
			};
	}
}
