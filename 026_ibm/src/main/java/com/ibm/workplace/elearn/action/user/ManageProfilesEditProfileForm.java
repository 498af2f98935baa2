/*
 * Carries an existing profile's name, description and oid between the init and save requests of
 * the edit-profile popup. It also declares its own userEvent field and accessors. The constructor
 * sets the inherited mBeanName to UserProfileBean.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.UserProfileBean;

/**
 * Edit UserProfile Action Form
 *
 * Used to edit a Profile (not create it)
 *
 */

public class ManageProfilesEditProfileForm extends LMSActionForm
{

	private static final long serialVersionUID = 1L;

	private String mName = null;
	private String mDescription = null;
	/**
	 * Set on init from the "oid" request parameter and read on save as the profile that
	 * updateUserProfile changes.
	 */
	private String mProfileOid= null;

	public ManageProfilesEditProfileForm()
	{
		super();
		mBeanName = UserProfileBean.class;
	}

	/**
	 * ManageProfilesEditProfileAction reads the event through getUserEvent; null selects "init",
	 * and only "init" and "save" have an effect.
	 */
	private String mUserEvent = null;
	public void setUserEvent(String userEvent) {
		mUserEvent = userEvent;
	}
	public String getUserEvent() {
		return mUserEvent;
	}

	public String getName() {
		return mName;
	}
	public void setName(String name) {
		mName = name;
	}

	public String getDescription() {
		return mDescription;
	}
	public void setDescription(String description) {
		mDescription = description;
	}

	public String getProfileOid() {
		return mProfileOid;
	}
	public void setProfileOid(String oid) {
		mProfileOid = oid;
	}

}
