/*
 * Declares to the JSP container the two Boolean scripting variables that TreeExpandCollapseTag
 * sets. Each is newly declared and visible only inside the tag body (NESTED), and the names come
 * from the tag's constants so the two stay in step.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class TreeExpandCollapseTagExtraInfo extends TagExtraInfo {

	public VariableInfo[] getVariableInfo(TagData data) {
		return new VariableInfo[] {
			new VariableInfo(TreeExpandCollapseTag.VAR_HAS_VISIBLE_CHILDREN, "java.lang.Boolean", true, VariableInfo.NESTED),
			new VariableInfo(TreeExpandCollapseTag.VAR_EXPANDED, "java.lang.Boolean", true, VariableInfo.NESTED)
		};
	}
}
