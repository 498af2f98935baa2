package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.navigation.NavigationItem;
import com.ibm.workplace.elearn.navigation.NavigationManager;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag evaluates as true if the userid is permitted to access the page for the specified navigation item.
 */
public class IfPermittedTag extends TagSupport {

	private static final long serialVersionUID = 1L;
	
	String mModuleNavKey = null;
	String mPermission = null;

	/** Sets the navigation key whose module determines if access should be allowed. */
	public void setModuleNavKey(String key) {
		mModuleNavKey = key;
	}

	/** Process within which the userid will be evaluated for the particular permission of a navigation item. */
	public int doStartTag() throws JspException {

		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		NavigationItem navItem;
		int retValue = SKIP_BODY;

		// Evaluate if the user has the right to permission
		User user = JspUtil.getUser(request);

		// Now find the permission via the nav item
		navItem = NavigationManager.getControllerInstance().getSelectedItem(mModuleNavKey);
		// mModuleNavKey must name an existing navigation item, since its permission id is read
		// directly.
		int permId = navItem.getPermissionId();

		// See if user has the requested permission
		if (user.getPermissions().getState(permId) == true) {
			// The body is included only when the permission state is true; otherwise it is
			// skipped.
			retValue = EVAL_BODY_INCLUDE;
		}

		return retValue;
	}

	/** Reset attribute values. */
	public void release() {

		super.release();
		mModuleNavKey = null;
		mPermission = null;
	}
}
