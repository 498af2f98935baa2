package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.taglib.LMSMessageTag;
import com.ibm.workplace.elearn.util.StringUtil;

/**
 * Subclass of LMSMessageTag with filtering ensuring that Strings respect JavaScript
 * string literal syntax.
 *
 */
public class JavaScriptStringLiteralTag
extends LMSMessageTag
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Return a filtered message suitable for use as a JavaScript string
	 * literal value.
	 * 
	 * @param message Message to filter.
	 * @return Message with backslashes, double quotes, and single quotes escaped using a
	 * backslash character.
	 */
	protected String filter(String message)
	{
		String retval = null;

		// Backslashes must be doubled first. If this ran after the quote step, the backslashes
		// added there would be doubled too, leaving each quote unescaped.
		String s = StringUtil.substitute(message,"\\","\\\\");
		
		// NEEDS: don't know yet if I should escape the forward slash...'\/' - says its 
		// ok to do so in ECMAScript standard, but doesn't say it must be...probably
		// can safely turn it on when we find a good reason to...
		retval = StringUtil.substitute(s, "\"", "\\\"");
		retval = StringUtil.substitute(retval ,"'","\\'");
		
		return retval;
	}
}
