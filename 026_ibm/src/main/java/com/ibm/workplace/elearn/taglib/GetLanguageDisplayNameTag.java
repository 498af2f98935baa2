package com.ibm.workplace.elearn.taglib;

import com.ibm.icu.util.ULocale;
import com.ibm.workplace.elearn.util.BeanUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

public class GetLanguageDisplayNameTag extends TagSupport {
	
	private static final long serialVersionUID = 1L;
	
	private String mName = null;
	private String mProperty = null;

	/**
	 * Sets the name of the bean containing the language code whose display name
	 * is written.
	 */
	public void setName(String name) {
		mName = name;
	}

	/**
	 * Sets the name of the property of mName which holds the language code whose
	 * display name is written in the user's language.
	 */
	public void setProperty(String property) {
		mProperty = property;
	}
	
	/**
	 * Writes the display name of the language code in the user's language.
	 * 
	 * @exception JspException if the reference can't be resolved.
	 */
	public int doStartTag() throws JspException {

		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		String langCode = "";
		String val = "";

		// The display name is rendered in the user's language, not in the language being named.
		Locale locale = JspUtil.getLanguage(request);

		Object langCodeObj = BeanUtil.findProperty(mName, mProperty, pageContext);

		// If the value found is a String, use it as the language code.  Otherwise
		// val will be empty upon exit.
		if (langCodeObj instanceof String) {
			langCode = (String)langCodeObj;
			val = ULocale.getDisplayLanguage(langCode, ULocale.forLocale(locale));
		}

		// An empty string is written when the property is missing or is not a String.
		ResponseUtils.write(pageContext, val);

		return EVAL_PAGE;
	}

	/** Release all allocated resources. */
	public void release() {

		super.release();
		mName= null;
		mProperty= null;
	}
}
