package com.ibm.workplace.elearn.taglib.delivery;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Extra information class for MetaDataTextTag - set the metaDataText as available subsequent
 * <br/>to the tag.
 * 
 *
 */
public class MetaDataTextTagExtraInfo extends TagExtraInfo {

		public VariableInfo[] getVariableInfo(TagData info){
			// The variable is declared as available after the end tag, matching the page attribute
			// that MetaDataTextTag sets in doStartTag.
			VariableInfo vi = new VariableInfo(MetaDataTextTag.VAR_META_DATA_TEXT,
					"com.ibm.workplace.elearn.model.MetaDataTextHelper",
					true,VariableInfo.AT_END);
			VariableInfo[] retval = {vi};
			return retval;
		}
	
}
