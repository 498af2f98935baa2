package com.ibm.workplace.util.portal.taglib;

import java.text.NumberFormat;

/**
 * <p>Obtain a formatted contents of the tag body using the locale info.</p>
 * 
 * @see GlobPrefsTagSupport
 */
public class NumberTag extends GlobPrefsTagSupport
{

	/**
	 * <p>Parse and convert the tag body string into a locale formatted number.</p>
	 *
	 * @param body
	 * @return A formatted Number.
	 */
	public String getFormattedResult(Object body)
	{		
		NumberFormat nf = NumberFormat.getInstance(_globPrefs.getLocale());
		if (body instanceof Number)
		{
			// Formatted as a double, so long values above 2^53 can lose precision.
			return nf.format(((Number)body).doubleValue());
		}
		else
		{
			// A non-Number body must be a String that Double.parseDouble accepts, with "." as the
			// decimal separator. For example, "1234.5" in a German locale gives "1.234,5".
			return nf.format(Double.parseDouble((String)body));
		}
	}
}
