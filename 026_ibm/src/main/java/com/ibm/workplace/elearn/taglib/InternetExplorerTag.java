package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.view.BrowserSniffer;
import com.ibm.workplace.elearn.view.BrowserSnifferBean;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag evaluates as true if the browser being used is Internet Explorer, otherwise it
 * evaluates to false. The tag takes no parameters.
 */
public class InternetExplorerTag extends TagSupport {

	private static final long serialVersionUID = 1L;

	/** Process within which the body is evaluated if the browser is Internet Explorer. */
	public int doStartTag() {

		int retValue = SKIP_BODY;
		// Set by InitBrowserSnifferTag or InitLoginTag. Without it, or without a browser name, the
		// body is skipped.
		BrowserSnifferBean bean = (BrowserSnifferBean) pageContext.getRequest().getAttribute(
				"BrowserSniffer");

		if (bean != null) {

			BrowserSniffer info = bean.getBrowserSniffer();

			if (info != null) {

				String type = info.getBrowserName();

				// Case-sensitive match against "IE".
				if (type != null && type.equals("IE")) {
					retValue = EVAL_BODY_INCLUDE;
				}
			}
		}

		return retValue;
	}

}
