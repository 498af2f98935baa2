package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.taglib.LMSMessageTag;
import com.ibm.workplace.elearn.util.StringUtil;

/**
 * Subclass of LMSMessageTag with filtering such that messages are written as HTML attribute strings.
 *
 */
public class HTMLAttributeStringTag
extends LMSMessageTag
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Return a filtered message suitable for use within an HTML tag attribute.
	 * You can overide this method to customize your filtering.
	 * @param message Message to filter.
	 * @return Filtered message with double and single quote characters
	 *  replaced by numeric HTML character references.
	 */
	protected String filter(String message)
	{
		String retval = null;
		
		// NEEDS: We will not handle the &lt;, &gt;, and &amp; until we find a good reason to.
		retval = StringUtil.substitute(message, "\"", "&#034;");
		// Both quote styles become numeric references so the message cannot close a quoted
		// attribute value. <, > and & pass through unchanged.
		retval = StringUtil.substitute(retval,"'","&#039;");
		
		return retval;
	}
}
