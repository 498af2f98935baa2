package com.ibm.workplace.elearn.taglib.delivery;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Extra information class for ObjectivesTag - set the objectiveText var as available within the
 * tag body.
 * 
 *
 */
public class ObjectivesTagExtraInfo extends TagExtraInfo {

	public VariableInfo[] getVariableInfo(TagData info){
		// With NESTED scope, objectiveText is visible only inside the tag body, where doStartTag
		// and doAfterBody set it.
		VariableInfo vi = new VariableInfo(ObjectivesTag.VAR_OBJECTIVE_TEXT,
				"com.ibm.workplace.elearn.model.ObjectiveTextHelper",
				true,VariableInfo.NESTED);
		VariableInfo[] retval = {vi};
		return retval;
	}

}
