/*
 * Tells the JSP container that LVCTag declares a new page variable, named by LVCTag.VAR_LVC and
 * typed VCDeliveryHelper.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Extra tag information class for LVCTag.
 *
 */
public class LVCTagExtraInfo extends TagExtraInfo {

	public VariableInfo[] getVariableInfo(TagData info){
		// AT_END makes the variable visible from the closing tag onward, which fits LVCTag
		// returning SKIP_BODY.
		VariableInfo lvc = new VariableInfo(LVCTag.VAR_LVC,
				"com.ibm.workplace.elearn.model.VCDeliveryHelper",
				true,VariableInfo.AT_END);
		VariableInfo[] retval = {lvc};
		return retval;
	}

}
