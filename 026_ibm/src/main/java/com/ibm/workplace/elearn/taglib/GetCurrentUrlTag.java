/*
 * Writes the context path joined to the href that the request's NavControllerBean gives for the
 * current navigation key, and writes nothing when the request has no key. It needs
 * InitNavControllerBeanTag to have run earlier on the same request, because that tag stores the
 * bean read here.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.navigation.NavigationControllerBean;
import com.ibm.workplace.elearn.navigation.NavigationUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

public class GetCurrentUrlTag extends TagSupport {

	private static final long serialVersionUID = 1L;

	/** Process within which the current path will be calculated. */
	public int doStartTag() throws JspException {

		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

		String navKey = NavigationUtil.getNavKey(request);
		if (navKey != null) {
			NavigationControllerBean navControllerBean = (NavigationControllerBean) request.getAttribute("NavControllerBean");
			// For example, context path "/lms" and href "/home.jsp" give "/lms/home.jsp".
			ResponseUtils.write(pageContext, request.getContextPath() + navControllerBean.getItemHRef(navKey));
		}

		// Any body of this tag is ignored.
		return SKIP_BODY;
	}

	/** Dereference objects to allow garbage collection */
	public void release() {

		super.release();
	}
}
