/*
 * Declares the four scripting variables that TreeNodeTag sets: indentLevel, item, metaDataText and
 * selected. Each has the declared type, is new, and is visible only inside the tag body, and the
 * names come from TreeNodeTag's constants.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class TreeNodeTagExtraInfo extends TagExtraInfo {

	public VariableInfo[] getVariableInfo(TagData data) {
		return new VariableInfo[] {
				new VariableInfo(TreeNodeTag.VAR_INDENT_LEVEL, "java.lang.Integer", true, VariableInfo.NESTED),
				new VariableInfo(TreeNodeTag.VAR_ITEM, "com.ibm.workplace.elearn.delivery.ActivityTreeNode", true, VariableInfo.NESTED),
				new VariableInfo(TreeNodeTag.VAR_META_DATA_TEXT, "com.ibm.workplace.elearn.model.MetaDataTextHelper", true, VariableInfo.NESTED),
				new VariableInfo(TreeNodeTag.VAR_SELECTED, "java.lang.Boolean", true, VariableInfo.NESTED),
			};
	}
}
