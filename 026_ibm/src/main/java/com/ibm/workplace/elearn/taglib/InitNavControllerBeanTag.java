package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.navigation.NavigationControllerBean;
import com.ibm.workplace.elearn.navigation.NavigationManager;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class InitNavControllerBeanTag extends TagSupport {

	private static final long serialVersionUID = 1L;

	/** Stores the navigation controller bean for the current user in the request. */
	public int doStartTag() throws JspException {

		NavigationControllerBean navControllerBean;

		// Get the current user
		User user = JspUtil.getUser((HttpServletRequest) pageContext.getRequest());

		// Find the required navigation items via controller bean
		navControllerBean = NavigationManager.getControllerInstance().getNavControllerBean(user);

		// Stored in request scope under "NavControllerBean", which GetCurrentUrlTag reads, so this
		// tag must run before it.
		pageContext.getRequest().setAttribute("NavControllerBean", navControllerBean);

		return SKIP_BODY;
	}

	/** Reset attribute values. */
	public void release() {
		super.release();
	}
}
