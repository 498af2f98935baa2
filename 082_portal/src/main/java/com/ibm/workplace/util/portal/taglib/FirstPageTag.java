package com.ibm.workplace.util.portal.taglib;

/**
 * Allows navigation to the first page in a list of paged data.
 */

public class FirstPageTag extends PageBaseTag {
	
	/**
	 * Return a short description of the tag.
	 */
	public String getDebugInfo()
	{
		return "First Page Tag";
	}

	/**
	 * @see com.ibm.workplace.util.portal.taglib.PageBaseTag#getPageCommand()
	 */
	protected String getPageCommand()
	{
		// The value "first" in LwpPageNav is what makes this the first-page link.
		return "LwpPageNav=first";
	}
	
}
