/*
 * Custom tag that turns a semicolon-separated list of language codes into the names of those
 * languages in the request's language. The names are joined by that language's list separator and
 * a space.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * Writes out a list of language codes in the appropriate language
 * with proper seperators for that language.
 */

public class FormatLanguageListTag extends TagSupport {

	private static final long serialVersionUID = 1L;
	/**
	 * Raw code list from the list attribute, for example "en;fr"; release clears it.
	 */
	private String mLangCodes = null;

	/**
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		Locale locale = JspUtil.getLanguage(request);
		I18nFacade facade = JspUtil.getFacade(request);
		
		char separator = facade.getListSeparator(locale);
		
		StringBuffer result = new StringBuffer();
		StringTokenizer st = new StringTokenizer(mLangCodes, ";");
		
		while (st.hasMoreTokens()) {
			String code = st.nextToken();
			// A code that LocaleUtil.createLocale cannot turn into a Locale is written as given,
			// not dropped.
			Locale lang = LocaleUtil.createLocale(code);
			if (lang != null) {
				result.append(lang.getDisplayLanguage(locale));
			} else {
				result.append(code);
			}
			// The separator goes only between entries. With separator ',' and two codes the output
			// is "<name1>, <name2>" with no trailing separator, and an empty list writes an empty
			// string.
			if (st.hasMoreTokens()) {
				result.append(separator);
				result.append(" ");
			}
		}
		ResponseUtils.write(
			pageContext, result.toString());
		
		return Tag.SKIP_BODY;
	}

	public void setList(String list) {
		mLangCodes = list;
	}

	public String getList() {
		return mLangCodes;
	}

	public void release() {
		super.release();
		mLangCodes = null;
	}
}
