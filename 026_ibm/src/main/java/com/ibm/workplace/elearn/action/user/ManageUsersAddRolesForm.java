package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Form bean for the roles step; prepopulate refills it from the wizard.
 */
public class ManageUsersAddRolesForm extends LMSActionForm {
	private static final long serialVersionUID = 1L;
	private List mRoles = null;
	private String mMultipleUsers = null;
	private String mSingleUserName = null;
	/**
	 * On submit, holds the ticked role OIDs. On redisplay, holds the roles already applied to the
	 * single user.
	 */
	private String[] mSelectedRoleOids = null;
	private String mSingleUserOid = null;
	/**
	 * Roles the user receives through automatic assignment rules, each listed at most once.
	 */
	private List mAutoRoles = null;

	/**
	 * @return Returns the mAutoRoles.
	 */
	public List getAutoRoles() {
		return mAutoRoles;
	}

	/**
	 * @param autoRoles
	 *            The mAutoRoles to set.
	 */
	public void setAutoRoles(List autoRoles) {
		mAutoRoles = autoRoles;
	}

	/**
	 * @return Returns the mRoles.
	 */
	public List getRoles() {
		return mRoles;
	}

	/**
	 * @param roles
	 *            The mRoles to set.
	 */
	public void setRoles(List roles) {
		mRoles = roles;
	}

	/**
	 * @return Returns the mSingleUserName.
	 */
	public String getSingleUserName() {
		return mSingleUserName;
	}

	/**
	 * @param singleUserName
	 *            The mSingleUserName to set.
	 */
	public void setSingleUserName(String singleUserName) {
		mSingleUserName = singleUserName;
	}

	/**
	 * @return Returns the mSingleUserOid.
	 */
	public String getSingleUserOid() {
		return mSingleUserOid;
	}

	/**
	 * @param singleUserOid
	 *            The mSingleUserOid to set.
	 */
	public void setSingleUserOid(String singleUserOid) {
		mSingleUserOid = singleUserOid;
	}

	/**
	 * @return Returns the mMultipleUsers.
	 */
	public String getMultipleUsers() {
		return mMultipleUsers;
	}

	/**
	 * @param multipleUsers
	 *            The mMultipleUsers to set.
	 */
	public void setMultipleUsers(String multipleUsers) {
		mMultipleUsers = multipleUsers;
	}

	/**
	 * @return Returns the mSelectedRoleOids.
	 */
	public String[] getSelectedRoleOids() {
		return mSelectedRoleOids;
	}

	/**
	 * @param selectedRoleOids
	 *            The mSelectedRoleOids to set.
	 */
	public void setSelectedRoleOids(String[] selectedRoleOids) {
		mSelectedRoleOids = selectedRoleOids;
	}

	public void prepopulate(HttpServletRequest request) {
		HttpSession session = request.getSession();
		// Requires a UserManagementWizard under the "wizard" session attribute. Without one,
		// wizard is null and the calls below throw.
		UserManagementWizard wizard = (UserManagementWizard) session.getAttribute("wizard");
		this.setRoles(wizard.getRoles());
		this.setMultipleUsers(wizard.getMultipleUsers());
		this.setSingleUserName(wizard.getSingleUserName());
		this.setSingleUserOid(wizard.getSingleUserOid());
		this.setAutoRoles(wizard.getAutoRoles());
		// These OIDs come from the wizard, which the "update" event refreshes from the stored
		// roles.
		this.setSelectedRoleOids(wizard.getSelectedRoleOids());
	}

}
