/*
 * Carries the name, description and parent category oid of a new profile between the init and save
 * requests of the add-profile popup. The constructor sets the inherited mBeanName to
 * UserProfileBean.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.UserProfileBean;

/**
 * Add Profile Action Form
 *
 * Used to create a new profile
 *
 */

public class ManageProfilesAddProfileForm extends LMSActionForm
{

	private static final long serialVersionUID = 1L;

	private String mName = null;
	private String mDescription = null;
	/**
	 * Set on init from the "oid" request parameter, and passed on save as the category that
	 * receives the new profile.
	 */
	private String mCategoryOid = null;

	public ManageProfilesAddProfileForm()
	{
		super();
		mBeanName = UserProfileBean.class;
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

	public String getCategoryOid() {
		return mCategoryOid;
	}
	public void setCategoryOid(String categoryOid) {
		mCategoryOid = categoryOid;
	}

}
