package com.ibm.workplace.elearn.taglib.delivery;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Extra information class for OfferingInstructorsTag - set the instructor var as available within the
 * tag body.
 * 
 *
 */
public class OfferingInstructorsTagExtraInfo extends TagExtraInfo {

	public VariableInfo[] getVariableInfo(TagData info){
		// With NESTED scope, instructor is visible only within the tag body, matching where
		// OfferingInstructorsTag sets it.
		VariableInfo vi = new VariableInfo(OfferingInstructorsTag.VAR_INSTRUCTOR,
				"com.ibm.workplace.elearn.user.User",
				true,VariableInfo.NESTED);
		VariableInfo[] retval = {vi};
		return retval;
	}

}
