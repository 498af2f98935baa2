/*
 * Custom tag that writes a bean property as a money amount for the user's locale. doStartTag finds
 * the value through BeanUtil.findProperty using the name and property attributes and formats it
 * with I18nFacade.formatNumber. It attaches the currency symbol of the locale's LocaleStore on the
 * side that the store names. A null or non-numeric value writes an empty string and logs a trace
 * message when debug tracing is on.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.LocaleStore;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.BeanUtil;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * Format a currency
 */
public class FormatCurrencyTag extends TagSupport
	implements TagLibConstants
{
	private static final long serialVersionUID = 1L;
	private static LogMgr _logger = TaglibLogMgr.get();

	/**
	 * Bean name and property path for BeanUtil.findProperty; release clears both.
	 */
	private String	mName;
	private String	mProperty;

	public FormatCurrencyTag()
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
		// Store for the user's preferred locale, or for the request locale when the preference
		// gives none; it supplies both the currency symbol and its position.
		LocaleStore store = facade.getLocaleStoreInstance(locale);

		Number value = null;
		Object fieldValue =
			BeanUtil.findProperty(mName, mProperty, pageContext);

		if (fieldValue != null)
		{
			if (fieldValue instanceof java.lang.Number)
			{
				/* Currency class requires a Number value,
				 * write localized value
				 */
				value = (Number) fieldValue;
				String currencyStr = "";

				// Only the position text "front", in any case, puts the symbol first; any other
				// value appends it. So a store with symbol "$" and position "FRONT" yields "$"
				// followed by the formatted number, and position "back" yields the number followed
				// by "$".
				if(store.getCurrencyPosition().equalsIgnoreCase("front")) 
					currencyStr = store.getCurrencySymbol() + facade.formatNumber(locale, value.doubleValue());
				else 				
					currencyStr = facade.formatNumber(locale, value.doubleValue()) + store.getCurrencySymbol();
					
				ResponseUtils.write(pageContext, currencyStr);
			}
			else
			{
				/* Unrecognized value, write empty string */
				if (_logger.isTraceDebugEnabled()) {
					_logger.traceDebug(
						"FormatCurrencyTag",
						"doStartTag",
						_logger.getString("DebugMessageId1"));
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
					"FormatCurrencyTag",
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
		mProperty = null;
	}

}
