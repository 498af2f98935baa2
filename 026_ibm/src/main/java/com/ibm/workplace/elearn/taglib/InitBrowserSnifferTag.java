package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.help.HelpAssistant;
import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.UserMgr;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.view.BrowserSnifferBean;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.elearn.view.UIConstants;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/** This tag initializes the BrowserSniffer. */
public class InitBrowserSnifferTag extends TagSupport implements UIConstants {

	private static final long serialVersionUID = 1L;

	private static final String DEFAULT_BUNDLE = "ApplicationResources";

	private String mCssPath = null;
	private String mClassPath = "resources";
	private String mResourceBundle = DEFAULT_BUNDLE;

	/** Sets the value of the classPath. */
	public void setClassPath(String classPath) {
		mClassPath = classPath;
	}

	/** Sets the value of the CssPath. */
	public void setCssPath(String cssPath) {
		mCssPath = cssPath;
	}

	/** Set the name of the resource bundle to use. */
	public void setResourceBundle(String resourceBundleName) {
		mResourceBundle = resourceBundleName;
	}

	/** Initializes the browser sniffer, help link, anonymous access flag and text facade for the request. */
	public int doStartTag() throws JspException {

		String localePath;
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

		// initialize the css
		if (mCssPath == null) {
			CustomizationSet cSet = JspUtil.getCustomizationSet(request);
			if (cSet != null)
				mCssPath = cSet.getLMMCssPath();
			else
				mCssPath = CustomizationSet.CSSPATH;
		}

		// The sniffer is created once per request, so a second tag in the same request keeps the
		// first instance and does not append the locale directory again.
		if (request.getAttribute("BrowserSniffer") == null) {

			// Determine the appropriate css locale directory, based on the user's 
			// language and locale.
			Locale language = JspUtil.getLanguage(request);
			Locale locale = JspUtil.getLocale(request);
			localePath = LocaleUtil.getCSSLocalePath(language.toString(), locale.toString());
			// The locale directory comes from LocaleUtil, using both the user's language and
			// locale.
			String cssPath = mCssPath + "/" + localePath;

			request.setAttribute("BrowserSniffer", new BrowserSnifferBean(request, cssPath));
		}

		// initialize help
		try {
			// The help link is also created once per request. A failure is printed and leaves
			// "help" unset, and GetHelpPageTag reads that attribute.
			if (request.getAttribute("help") == null) {
				HelpAssistant helpAssistant = (HelpAssistant) ServiceLocator.getService("com.ibm.workplace.elearn.help.HelpAssistant");
				request.setAttribute("help", helpAssistant.createLink(request, ""));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// initialize anonymous allowed
		try {
			UserMgr userMgr = (UserMgr) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserMgr");
			// Stored as the text "true" or "false", not as a Boolean.
			request.setAttribute("anonAllowed", userMgr.isAnonymousAccessSupported() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		I18nFacade iFace = JspUtil.getFacade(request);

		// An existing facade is kept. A new one loads mResourceBundle from mClassPath plus
		// CustomizationSet.TEXTPATH.
		if (iFace == null) {
			String bundleRelativePath = mClassPath + CustomizationSet.TEXTPATH;
			JspUtil.setFacade(request, new I18nFacade(bundleRelativePath, mResourceBundle));
		}

		return SKIP_BODY;
	}

	/** Release all allocated resources. */
	public void release() {
		super.release();
		mCssPath = CustomizationSet.CSSPATH;
	}

}
