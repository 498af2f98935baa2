package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.navigation.NavigationUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class GetNavKeyTag extends TagSupport {
	
	private static final long serialVersionUID = 1L;
	
	private String mId = null;

	/** 
	 * Sets the name of the variable in which to store the current navigation key. 
	 */
	public void setId(String id) {
		mId = id;
	}
	
	/**
	 * Stores the current navigation key in the page attribute named by id.
	 */
	public int doStartTag() throws JspException {

		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

		// Page scope only, so the key is visible just within the current page.
		pageContext.setAttribute(mId, NavigationUtil.getNavKey(request));

		return SKIP_BODY;
	}

	/** Release all allocated resources. */
	public void release() {

		super.release();
		mId = null;
	}

}
