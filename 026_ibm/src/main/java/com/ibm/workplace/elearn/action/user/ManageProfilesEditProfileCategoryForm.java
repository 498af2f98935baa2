/*
 * Carries a profile category's name, description and oid between the init and save requests of the
 * edit-category popup. It also declares its own userEvent field and accessors. The constructor
 * sets the inherited mBeanName to UserProfileBean.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.UserProfileBean;

/**
 * Edit UserProfileCategory Action Form
 *
 * Used to edit a Profile Category (not create it)
 *
 */

public class ManageProfilesEditProfileCategoryForm extends LMSActionForm
{
	private static final long serialVersionUID = 1L;

	private String mName = null;
	private String mDescription = null;
	/**
	 * Filled on init from the request; the edit action's save branch reads the oid from the
	 * request rather than from this field.
	 */
	private String mOid= null;

	public ManageProfilesEditProfileCategoryForm() {
		super();
		mBeanName = UserProfileBean.class;
	}

	/**
	 * ManageProfilesEditProfileCategoryAction reads the event through getUserEvent, and it treats
	 * null as "init" and "save" as an update.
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

	public String getOid() {
		return mOid;
	}
	public void setOid(String oid) {
		mOid = oid;
	}

}
