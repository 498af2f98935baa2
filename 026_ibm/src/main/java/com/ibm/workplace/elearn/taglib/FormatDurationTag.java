package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.view.BrowserSnifferBean;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * Formats a duration value in seconds as hh:mm:ss and writes
 * it back to the client.
 * 
 */
public class FormatDurationTag extends TagSupport
{


	private static final long serialVersionUID = 1L;

	private String mName = null;		// Name of this bean
	private String mProperty = null;	// Property being formatted
	private String mScope = null;		// The scope within which to search

	public FormatDurationTag()
	{
	}

	/**
	 * Format a duration value and write it back to the client.
	 */
	public int doStartTag() throws JspException
	{
		// Look up the requested bean, and extract the property
		try
		{
			// Any exception from the lookup or formatting is caught and replaced by empty output.
			// A bad bean name or property does not fail the page.
			Object beanDate = RequestUtils.lookup(pageContext, mName, mProperty, mScope);
			String stringValue = null;
			
			if (beanDate != null)
			{
				if (beanDate instanceof Number)
				{
					Number numberDate = (Number)beanDate;
					
					// Fractional seconds are dropped by longValue(). Integer division already
					// truncates, so floor and round do not change the result. For example, 3725
					// gives 1 hour, remainder 125, then 2 minutes and 5 seconds, written as
					// "01:02:05".
					long duration = numberDate.longValue();
					long hours = Math.round(Math.floor(duration/3600));
					
					long remainder = duration - (hours * 3600);

					long minutes= Math.round(Math.floor(remainder/60));
					
					remainder = remainder - (minutes * 60);
					
					long seconds = remainder;
					
					String hoursText = Long.toString(hours);
					String minutesText = Long.toString(minutes);
					String secondsText = Long.toString(seconds);
					
					// Only single digits are padded. Hours are never capped, so 360000 seconds
					// gives "100:00:00".
					if (hours < 10)
					{
						hoursText = "0" + hoursText;
					}
					
					if (minutes < 10)
					{
						minutesText = "0" + minutesText;
					}
					
					if (seconds < 10)
					{
						secondsText = "0" + secondsText;
					}
					
					boolean bRTL = false;
					String LRM = ":";
					BrowserSnifferBean browserSnifferBean = (BrowserSnifferBean) pageContext.getRequest()
						.getAttribute("BrowserSniffer");
					if (browserSnifferBean != null) {
						String cssLanguage = browserSnifferBean.getCSSLanguage();
						bRTL = cssLanguage.equals("ar");
					}
					// On "ar" pages each colon is preceded by U+200E, which keeps the hours,
					// minutes and seconds in left-to-right order.
					if (bRTL) {
					    // Prefix each separator with a left-to-right mark
					    LRM = "\u200e"+LRM;
					}
					String result = hoursText + LRM + minutesText + LRM + secondsText;			
					// The filter escapes only HTML-special characters, so U+200E passes through
					// unchanged.
					ResponseUtils.write(pageContext, ResponseUtils.filter(result));
				}
				else
				{
					stringValue = "";
					ResponseUtils.write(pageContext, ResponseUtils.filter(stringValue));
				}
			}
			else
			{
				stringValue = "";
				ResponseUtils.write(pageContext, ResponseUtils.filter(stringValue));
			}
		}
		catch (Exception e)
		{
			String value = "";
			ResponseUtils.write(pageContext, ResponseUtils.filter(value));
		}

		return (SKIP_BODY);
	}

	/**
	 * Release all allocated resources.
	 */
	public void release()
	{
		super.release();
		mName = null;
		mProperty = null;
		mScope = null;
	}

	/**
	 * Set the bean to look up.
	 */
	public void setName(String bean)
	{
		mName = bean;
	}

	/**
	 * Set the name of the property.  Supports properties references,
	 * including nested properties.
	 */
	public void setProperty(String property)
	{
		mProperty = property;
	}

	/**
	 * Set the scope within which to search (page | request | session | application).
	 */
	public void setScope(String scope)
	{
		mScope = scope;
	}
}
