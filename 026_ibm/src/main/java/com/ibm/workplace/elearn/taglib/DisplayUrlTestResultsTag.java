/*
 * Shows the outcome of a URL test as a browser alert. The request attribute URLTestResults holds a
 * message key, which is looked up in the request's language, and the text is written inside a
 * script block.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

public class DisplayUrlTestResultsTag extends TagSupport {


	private static final long serialVersionUID = 1L;

	public int doStartTag() throws JspException {
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		String testResult =	(String) request.getAttribute("URLTestResults");
		
		// Nothing is written when no result key was set or when the key has no localized text, so
		// the page renders without an alert.
		if (testResult != null ) {
			Locale locale = JspUtil.getLanguage(request);
			I18nFacade facade = JspUtil.getFacade(request);
			String msg = facade.getString(locale, testResult);
			if (null != msg)
			{
				StringBuffer sb = new StringBuffer();
				sb.append("<SCRIPT language=\"Javascript\">\n")
						.append("var msg = \"")
						.append(msg)
						.append("\";\n")
						.append("alert(msg);\n")
						.append("</SCRIPT>");

				ResponseUtils.write(pageContext, sb.toString());
			}
		}

		return SKIP_BODY;
	}

	/**
	 * Release all allocated resources.
	 */
	public void release() {
		super.release();
	}

}
