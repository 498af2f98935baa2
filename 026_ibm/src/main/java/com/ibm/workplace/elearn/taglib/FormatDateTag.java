package com.ibm.workplace.elearn.taglib;

import com.ibm.icu.util.TimeZone;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.BeanUtil;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.view.BrowserSnifferBean;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * Format a date value
 */
public class FormatDateTag extends TagSupport
	implements TagLibConstants
{
	private static final long serialVersionUID = 1L;
	private static LogMgr _logger = TaglibLogMgr.get();

	private String	mStyle;
	private String	mName;
	private String	mProperty;
	private String	mTimezone;

	/**
	 * Default constructor.
	 */
	public FormatDateTag()
	{
	}

	/**
	 * Set the bean to look up.
	 */
	public void setName(String n)
	{
		mName = n;
	}

	public String getName()
	{
		return mName;
	}

	/**
	 * Set the name of the property.  Supports properties references,
	 * including nested properties.
	 */
	public void setProperty(String p)
	{
		mProperty = p;
	}

	public String getProperty()
	{
		return mProperty;
	}

	/**
	 * Set the desired date style.
	 */
	public void setStyle(String d)
	{
		mStyle = d;
	}

	public String getTimezone()
	{
		return mTimezone;
	}

	/**
	 * Set whether the date is converted to the user's time zone ("yes").
	 */
	public void setTimezone(String tz)
	{
		mTimezone = tz;
	}

	public String getStyle()
	{
		return mStyle;
	}

	/**
	 * Writes a Date property in mStyle for the user's locale. A missing or non-Date value writes
	 * an empty string. The body is always skipped.
	 */
	public int doStartTag() throws JspException
	{
		/*
		 * Look up the requested bean, and extract the
		 * requested property value
		 */
		HttpServletRequest request =
			(HttpServletRequest) pageContext.getRequest();
		I18nFacade facade = JspUtil.getFacade(request);
		User user = JspUtil.getUser(request);
		Locale locale = LocaleUtil.getLocale(user.getLocalePreference());
		if ( locale == null )
		    locale = JspUtil.getLocale( request );
		// A user with no time zone preference gets "GMT". The zone is used only when the timezone
		// attribute is "yes".
		String tzStr = user.getTimezonePreference();
		if (tzStr == null)
		{
			tzStr = "GMT";
		}
		TimeZone tz = TimeZone.getTimeZone(tzStr);

		Date value = null;
		Object fieldValue =
			BeanUtil.findProperty(mName, mProperty, pageContext);

		if (fieldValue != null)
		{
			if (fieldValue instanceof java.util.Date)
			{
				/* Date class requires a Date value,
				 * write localized value
				 * 
				 * if tz is specified, add the timezone and the date is converted to that time zone.
				 * if tz is not specified, assume the date stored in DB and on page are all already
				 * in GMT time.
				 */
				value = (Date) fieldValue;
				String dateStr = "";
				// The match is exact and null-safe. "Yes", an empty value or no attribute at all
				// formats the date without the user's zone.
				if("yes".equals(mTimezone)) {
					dateStr = facade.formatDate(locale, tz, value, mStyle);	
				} else {
					dateStr = facade.formatDate(locale, value, mStyle);	
				}

				// Make sure that slashes are treated as part
				// of the date and not bidi commands
				boolean bRTL = false;
				HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
				BrowserSnifferBean browserSnifferBean = (BrowserSnifferBean) req.getAttribute("BrowserSniffer");
				if (browserSnifferBean != null) {
					String cssLanguage = browserSnifferBean.getCSSLanguage();
					bRTL = cssLanguage.equals("ar");
				}
				
				if (bRTL) {
					StringBuffer sb = new StringBuffer();
					// Puts an "&rlm;" entity in front of every '/'. For example, "d/m/y" becomes
					// "d&rlm;/m&rlm;/y".
					for (int i = 0; i < dateStr.length(); i++) {
						char c = dateStr.charAt(i);
						if (c == '/') {
							// Put an RLM character before
							// each slash
							sb.append("&rlm;");
						}
						sb.append(c);
					}
					dateStr = sb.toString();
				}
				
				// Not filtered, so the "&rlm;" entities reach the browser as markup rather than
				// literal text.
				ResponseUtils.write(pageContext, dateStr);
			}
			else
			{
				/* Unrecognized value, write empty string */
				if (_logger.isTraceDebugEnabled()) {
					_logger.traceDebug(
						"FormatDateTag",
						"doStartTag",
						_logger.getString("DebugMessageId3"));
				}
				ResponseUtils.write(
					pageContext, "");
			}
		}
		else
		{
			/* No value, write empty string */
			if (_logger.isTraceDebugEnabled()) {
				_logger.traceDebug(
					"FormatDateTag",
					"doStartTag",
					_logger.getString("DebugMessageId2"));
			}
			ResponseUtils.write(
				pageContext, "");
		}

		return SKIP_BODY;
	}

	/**
	 * doEndTag.
	 */
	public int doEndTag() throws JspException
	{
		return EVAL_PAGE;
	}

	/**
	 * Release all allocated resources.
	 */
	public void release()
	{
		mName = null;
		// Clears the timezone attribute too, so a reused tag instance does not keep converting
		// later dates.
		mTimezone = null;
		mProperty = null;
		mStyle = null;
	}

}
