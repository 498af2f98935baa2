package com.ibm.workplace.elearn.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;

/**
 * Tag extra info for the button tag.
 */
public class ButtonTagExtraInfo extends TagExtraInfo {
	/**
     * Accepts any attributes of the tag.
     *
     * @param data Tag data.
     *
     * @return Always true.
     */
    public boolean isValid(TagData data) 
    {
    	// Attributes are not validated here; invalid combinations fail at request time in
    	// initBehavior.
    	return true;
    }
}
