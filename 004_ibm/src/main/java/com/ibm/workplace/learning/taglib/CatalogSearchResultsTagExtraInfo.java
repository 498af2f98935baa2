/*
 * Declares, for the JSP translator, the single scripting variable that the catalog search results
 * tag exposes to its body.
 */
package com.ibm.workplace.learning.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * A tag extra info class for catalog search results.
 */
public class CatalogSearchResultsTagExtraInfo extends TagExtraInfo
{
    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.TagExtraInfo#getVariableInfo(javax.servlet.jsp.tagext.TagData)
     */
    public VariableInfo[] getVariableInfo(TagData tagData)
    {
        // The variable name is the literal string shown, of type LearningObjectProperties; it is
        // newly declared (true) and exists only inside the tag body (NESTED).
        return (new VariableInfo[] {
			new VariableInfo(
			    "CatalogSearchResultsTag.VAR_LEARNING_OBJECT_PROPERTIES",
			    "com.ibm.workplace.learning.portlet.LearningObjectProperties",
			    true,
			    VariableInfo.NESTED)
        });
    }
}
