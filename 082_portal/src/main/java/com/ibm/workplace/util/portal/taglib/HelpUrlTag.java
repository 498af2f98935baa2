package com.ibm.workplace.util.portal.taglib;

import com.ibm.workplace.util.portal.bean.HelpUriBean;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

public class HelpUrlTag extends javax.servlet.jsp.tagext.TagSupport {
	
	private String _page = null;
	
	/**
	 * Performs the start tag processing
	 * 
	 * @return
	 * 	int
	 * @exception javax.servlet.jsp.JspException
	 */
	public int doStartTag() throws javax.servlet.jsp.JspException {
		
		// The portlet request comes from the "javax.portlet.request" attribute; this line throws
		// if that attribute is absent.
		PortletSession session = ((PortletRequest) pageContext.getRequest().getAttribute("javax.portlet.request")).getPortletSession();
		HelpUriBean contextBean = new HelpUriBean();
        contextBean.setHelpUri(getPage());
        // Each run replaces the session bean under this key, so the last help tag rendered decides
        // the help page.
        session.setAttribute(com.ibm.workplace.util.portal.Constants.HELP_CONTEXT_BEAN, contextBean); 
		return SKIP_BODY;

	}
	/**
	 * @return Returns the _page.
	 */
	public String getPage() {
		return _page;
	}
	/**
	 * @param pageId The _page to set.
	 */
	public void setPage(String pageId) {
		this._page = pageId;
	}
}
