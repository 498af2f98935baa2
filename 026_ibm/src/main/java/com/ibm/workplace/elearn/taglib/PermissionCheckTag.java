/*
 * Includes the tag body only when the current user holds the named permission. In both cases it
 * stores the result as a Boolean request attribute named after the permission, so later parts of
 * the request can read it.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class PermissionCheckTag extends TagSupport
{
	private static final long serialVersionUID = 1L;
	
    private String mPermName = null;

    // JSP Tag Methods
    
	@Override
	public int doStartTag() throws JspException
	{
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		int returnVal = SKIP_BODY;
		
		// Store the permission result as a request attribute named after the permission
        Boolean hasPermission = Boolean.FALSE;
        if(JspUtil.userHasPermission(request, mPermName)) {
        	returnVal = EVAL_BODY_INCLUDE;
        	hasPermission = Boolean.TRUE;
        }
        // Written even when the permission is denied, so the attribute always holds the result of
        // the latest check.
        request.setAttribute(mPermName, hasPermission);
        
		return returnVal;
	}
	
	
	// Bean Property Methods
	
    public void setPermissionName(String permName) {
		mPermName = permName;
	}
	
	public String getPermissionName() {
		return mPermName;
	}

	
    @Override
	public void release() 
    {
	    super.release();
		mPermName = null;
	}
}
