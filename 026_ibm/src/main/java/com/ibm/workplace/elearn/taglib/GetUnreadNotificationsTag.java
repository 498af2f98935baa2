package com.ibm.workplace.elearn.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

public class GetUnreadNotificationsTag extends TagSupport {

	private static final long serialVersionUID = 1L;
	
	/** 
	 * Writes the number of unread notifications, which is currently always 3.
	 */
	public int doStartTag() throws JspException {
		
		int numDisplay = 3;

        // The value is fixed, not computed. Concatenating with "" turns the int into its decimal
        // text.
        ResponseUtils.write(pageContext, "" + numDisplay);
		
		return SKIP_BODY;
	}
	
	/** Release all allocated resources. */
	public void release() {
		
		super.release();
	}

}
