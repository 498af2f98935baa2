/*
 * Supplies the address field order of the user's locale to the FormatOrderTag base class by
 * overriding loadFormatList.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.LocaleStore;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class FormatAddrOrderTag extends FormatOrderTag {
	private static final long serialVersionUID = 1L;

	public FormatAddrOrderTag() {
	}   

	protected ArrayList loadFormatList() {
		HttpServletRequest request =
			(HttpServletRequest) pageContext.getRequest();
		I18nFacade facade = JspUtil.getFacade(request);
		User user = JspUtil.getUser(request);
		// The user's locale preference wins; when it yields no locale, the request locale is used.
		// That locale picks the LocaleStore whose address lookup order is returned.
		Locale locale = LocaleUtil.getLocale(user.getLocalePreference());
		if ( locale == null )
			locale = JspUtil.getLocale( request );
		LocaleStore store = facade.getLocaleStoreInstance(locale);
		return store.getAddressLookupOrder();
	}

} // FormatAddrOrderTag
