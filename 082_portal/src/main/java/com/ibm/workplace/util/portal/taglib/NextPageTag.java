package com.ibm.workplace.util.portal.taglib;

/**
 * Handle a Next Request for a Pageable tag.
 */

public class NextPageTag extends PageBaseTag
{
	public String getDebugInfo()
	{
		return "Next Page Tag";
	}

	/**
	 * <p>Get the page navigation command value.</p>
	 *
	 * @return The page command value.
	 * @see PageBaseTag
	 */
	protected String getPageCommand()
	{
		// Appended verbatim to the navigator URL. It must match PageNavigatorTag.PAGE_CMD and
		// PAGE_NEXT.
		return "LwpPageNav=next";
	}
}
