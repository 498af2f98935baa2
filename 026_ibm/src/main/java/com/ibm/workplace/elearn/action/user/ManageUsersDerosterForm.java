/*
 * Form for the deroster page that carries the users to be removed. Its prepopulate fills that list
 * from the selected users of the wizard held in the session.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.action.Prepopulate;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ManageUsersDerosterForm extends LMSActionForm implements Prepopulate {
	private static final long serialVersionUID = 1L;
	private List mUsers = null;

	/**
	 * @return Returns the mUsers.
	 */
	public List getUsers() {
		return mUsers;
	}

	/**
	 * @param users
	 *            The mUsers to set.
	 */
	public void setUsers(List users) {
		mUsers = users;
	}

	public void prepopulate(HttpServletRequest request) {
		HttpSession session = request.getSession();
		// A wizard must be stored under "wizard"; if none is there, the next line throws a
		// NullPointerException.
		UserManagementWizard wizard = (UserManagementWizard) session.getAttribute("wizard");
		this.setUsers(wizard.getSelectedUsers());
	}
}
