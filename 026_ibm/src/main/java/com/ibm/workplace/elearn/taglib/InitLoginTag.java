package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.help.HelpAssistant;
import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.AcceptLanguageParser;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.view.BrowserSnifferBean;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.elearn.view.UIConstants;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Initializes the help link, the BrowserSniffer and the text facade for the login page,
 * using the languages of the Accept-Language header.
 */
public class InitLoginTag extends TagSupport implements UIConstants {
	private static final long serialVersionUID = 1L;
	private static final String DEFAULT_BUNDLE = "ApplicationResources";

	private String mCssPath = CustomizationSet.CSSPATH;
	private String mClassPath = "resources";
	private String mResourceBundle = DEFAULT_BUNDLE;

	/**
	 * Initializes the help link, the BrowserSniffer and the text facade.
	 * 
	 * @returns int returncode for initializing the tag library.
	 */
	public int doStartTag() throws JspException {
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

		// initialize help
		try {
			// Unlike InitBrowserSnifferTag, the help link is always recreated, replacing any
			// existing one.
			HelpAssistant helpAssistant = (HelpAssistant) ServiceLocator
					.getService("com.ibm.workplace.elearn.help.HelpAssistant");
			request.setAttribute("help", helpAssistant.createLink(request, ""));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// initialize the css
		String header = request.getHeader("Accept-Language");
		String localePath;
		AcceptLanguageParser parser = new AcceptLanguageParser(header);
		Locale language = parser.getLanguage();
		Locale locale = parser.getLocale();
		
		localePath = LocaleUtil.getCSSLocalePath(language.toString(), locale.toString());
		// A local variable is used, so mCssPath stays unchanged and a reused instance does not
		// append the locale directory twice.
		String cssPath = mCssPath + "/" + localePath;
		// The sniffer is always replaced here, whereas InitBrowserSnifferTag keeps an existing
		// one.
		request.setAttribute("BrowserSniffer", new BrowserSnifferBean(request, cssPath));

		// initialize the i18nFacade
		I18nFacade iFace = JspUtil.getFacade(request);
		// An existing facade is kept so one already set for this request is not replaced.
		if (iFace == null) {
			String bundleRelativePath = mClassPath + CustomizationSet.TEXTPATH;
			JspUtil.setFacade(request, new I18nFacade(bundleRelativePath, mResourceBundle));
		}

		return SKIP_BODY;
	}

	/**
	 * Returns the class path.
	 * 
	 * @return class Path.
	 */
	public String getClassPath() {
		return mClassPath;
	}

	/**
	 * Returns the Css path
	 * 
	 * @return css Path.
	 */
	public String getCssPath() {
		return mCssPath;
	}

	/**
	 * Returns the resource bundle.
	 * 
	 * @return resource bundle.
	 */
	public String getResourceBundle() {
		return mResourceBundle;
	}

	/** Release all allocated resources. */
	public void release() {
		// Restores every field to its initial value so a pooled instance starts clean.
		mCssPath = CustomizationSet.CSSPATH;
		mClassPath = "resources";
		mResourceBundle = DEFAULT_BUNDLE;
	}

	/**
	 * Sets the value of the class path to the specified value.
	 * 
	 * @param classPath
	 *            the value to be used for the class path.
	 */
	public void setClassPath(String classPath) {
		mClassPath = classPath;
	}

	/**
	 * Sets the value of the css path.
	 * 
	 * @param cssPath
	 *            the css path.
	 */
	public void setCssPath(String cssPath) {
		mCssPath = cssPath;
	}

	/**
	 * Sets the value of resourceBundleName
	 * 
	 * @param resourceBundleName
	 *            the name to be used for the resource bundle.
	 */
	public void setResourceBundle(String resourceBundleName) {
		mResourceBundle = resourceBundleName;
	}
}
