/*
 * Custom tag that includes its body, a horizontal margin spacer, only when the page-scope value
 * named by the name attribute is not the leading field of the locale's name or date order. The
 * locale comes from the user's preference, falling back to the request locale. That locale selects
 * the LocaleStore whose lookup orders are checked.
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
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Format a horizontal margin spacer.
 * 
 */
public class FormatAddHorizMarginTag extends TagSupport {
	
	private static final long serialVersionUID = 1L;
	/* variables initialized at tag creation */
	protected String mName = null;

	/* internal class variables */
	protected String mValue = null;

	public FormatAddHorizMarginTag() {
	}

	public void setName(String n) {
		mName = n;
	}

	public String getName() {
		return mName;
	}

	public int doStartTag() throws JspException {   
		HttpServletRequest request =
			(HttpServletRequest) pageContext.getRequest();
		I18nFacade facade = JspUtil.getFacade(request);
		User user = JspUtil.getUser(request);
		Locale locale = LocaleUtil.getLocale(user.getLocalePreference());
		if ( locale == null )
			locale = JspUtil.getLocale( request );

		LocaleStore store = facade.getLocaleStoreInstance(locale);
		// The name attribute must name a page-scope attribute; when it is missing, the tag stops
		// with a JspException.
		String lookup = (String) pageContext.getAttribute(mName);
		if (lookup == null) {
			throw new JspException();
		}

		ArrayList nameLookup = store.getNameLookupOrder();
		ArrayList dateLookup = store.getDateLookupOrder();
		
		boolean addSpace = false;
		// The loop body runs exactly once, because each branch breaks. It compares with ==, so a
		// match needs the very same object as the first list entry; in every other case addSpace
		// becomes true.
		do {
			if (nameLookup.get(0) == lookup) {
				break;
			} else if (dateLookup.get(0) == lookup) {
				break;
			} else {
				addSpace = true;
				break;
			}
		} while(true);
	   
		return addSpace ? EVAL_BODY_INCLUDE : SKIP_BODY;
	}

	/**
	 * doEndTag.
	 */
	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	} 

	/**
	 * Release all allocated resources.
	 */
	public void release() {
		super.release();

		mName = null;
	}
} // FormatAddHorizMarginTag
