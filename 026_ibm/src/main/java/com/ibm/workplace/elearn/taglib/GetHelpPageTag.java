package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.navigation.NavigationItem;
import com.ibm.workplace.elearn.navigation.NavigationManager;
import com.ibm.workplace.elearn.navigation.NavigationUtil;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

public class GetHelpPageTag extends TagSupport {

	private static final long serialVersionUID = 1L;

	private static LogMgr _logger = TaglibLogMgr.get();
	private String mContents = null;
	private boolean mRelative = false;

	/** Name of the content page to look up. */
	public void setContents(String contents) {
		mContents = contents;
	}

	/** Flag to indicate the output page should be relative. */
	public void setRelative(String relative) {
		// Only the exact string "true" turns relative mode on. The value must not be null.
		mRelative = relative.equals("true");
	}

	/** Find the name of the content page to use as the help page. */
	public int doStartTag() throws JspException {

		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		String navKey, pageName;

		StringBuffer urlPathBuf = new StringBuffer();
		// The "help" request attribute is set by InitBrowserSnifferTag or InitLoginTag, so one of
		// them must run first.
		urlPathBuf.append(request.getAttribute("help"));

		// Append the web directory and language subdirectory to the help page URL
		CustomizationSet cSet = JspUtil.getCustomizationSet(request);
		if (cSet != null) {
			String lmmDirectory = cSet.getLMMWebDir();
			if (lmmDirectory != null) {
				urlPathBuf.append("/" + lmmDirectory);
			}
		}

		String lang = JspUtil.getLanguage(request).toString();
		// For example, help "/help", web dir "lms" and language "en" give "/help/lms/en/" before
		// the page name.
		urlPathBuf.append("/" + lang + "/");

		// Determine page path of the help content from the navigation item.  If it is
		// given, then skip the navigation path lookup
		pageName = mContents;

		// If help contents was not passed in as a param, take it from the current
		// navigation item.
		if (mContents == null) {
			NavigationItem navItem = null;

			navKey = NavigationUtil.getNavKey((HttpServletRequest) pageContext.getRequest());
			navItem = NavigationManager.getControllerInstance().getSelectedItem(navKey);

			// Without explicit contents there must be a selected navigation item, or the tag fails
			// with a JspException.
			if (navItem == null) {
				throw new JspException(_logger.getString("err_general_exceptionid6"));
			}

			pageName = navItem.getHelpPage();
		}

		// If we're to be relative then insert "_b" before the extension of the
		// page name.
		if (mRelative) {
			// The page name must contain a dot. Only the first dot counts: "a.b.html" becomes
			// "a_b.b.html" and "page.html" becomes "page_b.html".
			int ext = pageName.indexOf(".");

			String prefix = new String(pageName.substring(0, ext));
			String suffix = new String(pageName.substring(ext));

			pageName = prefix + "_b" + suffix;
		}

		urlPathBuf.append(pageName);
		ResponseUtils.write(pageContext, urlPathBuf.toString());

		return SKIP_BODY;
	}

	/** Dereference objects to allow garbage collection */
	public void release() {

		super.release();
		mContents = null;
		mRelative = false;
	}

}
