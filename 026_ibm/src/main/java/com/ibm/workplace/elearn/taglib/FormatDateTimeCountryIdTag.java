package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * This tag is used to display formatted date. Different based on FormatDateTimeTag is that
 *   1. user selected locale is used instead of user selected language or if user haven't selected 
 *   locale, then user identified locale (JspUtil.getLocale(request)) is used to format the date.
 *      
 */
public class FormatDateTimeCountryIdTag extends FormatDateTimeTag
{
	/**
	 * Keeps the full locale, including the country, unlike the parent, which drops the country. If
	 * the stored preference does not resolve, the locale identified from the request is used.
	 */
	Locale initializeLocale(HttpServletRequest request, User user)
	{
		// if user selected locale is invalid, then it is implied the user selected locale equals to 
        // the user identified locale. If user identified locale is invalid, than the default one is used.
        Locale locale = LocaleUtil.getLocale(user.getLocalePreference());
        
        if(locale == null)
        {
            locale = JspUtil.getLocale(request);
        }
        return locale;
	}
}
