package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;

import java.util.List;

/**
 * Form bean for the profiles step. The action reads the user's choices from it and writes the data
 * for redisplay back into it.
 */
public class ManageUsersAddProfilesForm extends LMSActionForm {
	private static final long serialVersionUID = 1L;
	private List mProfileCategories = null;
	private List mProfilesInCategory = null;
	private String[] mProfilesStringArray = null;
	/**
	 * Holds a category OID, not a name; when it is null the action falls back to the first
	 * category.
	 */
	private String mSelectedProfileCategory = null;
	/**
	 * Null is read as "init"; the action acts on "update", "add" and "remove".
	 */
	private String mUserEvent = null;
	private String mProfileType = null;
	/**
	 * Runs parallel to mProfileCategories: the same index gives a category's name there and its
	 * OID here.
	 */
	private List mProfileCategoryOids = null;
	private List mProfiles = null;
	/**
	 * Defaults to "true", so system profiles are assumed until the action sets it from
	 * profileType. Flags on this form are the strings "true" and "false", not booleans.
	 */
	private String mIsSystemProfiles = "true";
	/**
	 * Set to "true" when more than one user is selected and "false" otherwise; it stays null until
	 * the action runs.
	 */
	private String mMultipleUsers = null;
	/**
	 * On submit, holds the checked profile OIDs. On redisplay the action replaces it with the
	 * single user's current profiles, or with null when several users are selected.
	 */
	private String[] mSelectedProfileOids = null;
	/**
	 * Filled only in single-user mode, together with mSingleUserOid.
	 */
	private String mSingleUserName = null;
	private String mSingleUserOid = null;

	/**
	 * @param isSystemProfiles
	 *            The mIsSystemProfiles to set.
	 */
	public void setIsSystemProfiles(String isSystemProfiles) {
		mIsSystemProfiles = isSystemProfiles;
	}

	/**
	 * @return Returns the mIsSystemProfiles.
	 */
	public String getIsSystemProfiles() {
		return mIsSystemProfiles;
	}

	/**
	 * @return Returns the mProfileCategories.
	 */
	public List getProfileCategories() {
		return mProfileCategories;
	}

	/**
	 * @param profileCategories
	 *            The mProfileCategories to set.
	 */
	public void setProfileCategories(List profileCategories) {
		mProfileCategories = profileCategories;
	}

	/**
	 * @return Returns the mProfiles.
	 */
	public List getProfiles() {
		return mProfiles;
	}

	/**
	 * @param profiles
	 *            The mProfiles to set.
	 */
	public void setProfiles(List profiles) {
		mProfiles = profiles;
	}

	/**
	 * @return Returns the mProfileCategoryOids.
	 */
	public List getProfileCategoryOids() {
		return mProfileCategoryOids;
	}

	/**
	 * @param profileCategoryOids
	 *            The mProfileCategoryOids to set.
	 */
	public void setProfileCategoryOids(List profileCategoryOids) {
		mProfileCategoryOids = profileCategoryOids;
	}

	/**
	 * @return Returns the mProfilesInCategory.
	 */
	public List getProfilesInCategory() {
		return mProfilesInCategory;
	}

	/**
	 * @param profilesInCategory
	 *            The mProfilesInCategory to set.
	 */
	public void setProfilesInCategory(List profilesInCategory) {
		mProfilesInCategory = profilesInCategory;
	}

	/**
	 * @return Returns the mProfilesStringArray.
	 */
	public String[] getProfileOids() {
		return mProfilesStringArray;
	}

	/**
	 * @param profilesStringArray
	 *            The mProfilesStringArray to set.
	 */
	public void setProfileOids(String[] profilesStringArray) {
		mProfilesStringArray = profilesStringArray;
	}

	/**
	 * @return Returns the mSelectedProfileCategory.
	 */
	public String getSelectedProfileCategory() {
		return mSelectedProfileCategory;
	}

	/**
	 * @param selectedProfileCategory
	 *            The mSelectedProfileCategory to set.
	 */
	public void setSelectedProfileCategory(String selectedProfileCategory) {
		mSelectedProfileCategory = selectedProfileCategory;
	}

	/**
	 * @param userEvent
	 *            The mUserEvent to set.
	 */
	public void setUserEvent(String userEvent) {
		mUserEvent = userEvent;
	}

	/**
	 * @return Returns the mUserEvent.
	 */
	public String getUserEvent() {
		return mUserEvent;
	}

	/**
	 * @param profileType
	 *            The mProfileType to set.
	 */
	public void setProfileType(String profileType) {
		mProfileType = profileType;
	}

	/**
	 * @return Returns the mProfileType.
	 */
	public String getProfileType() {
		return mProfileType;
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
	 * @return Returns the mSelectedProfileOids.
	 */
	public String[] getSelectedProfileOids() {
		return mSelectedProfileOids;
	}

	/**
	 * @param selectedProfileOids
	 *            The mSelectedProfileOids to set.
	 */
	public void setSelectedProfileOids(String[] selectedProfileOids) {
		mSelectedProfileOids = selectedProfileOids;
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
}
