/*
 * Carries the name, description and category type of a new profile category between the init and
 * save requests of the create-category popup. The constructor sets the inherited mBeanName to
 * UserProfileBean.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.UserProfileBean;

/**
 * Add Profile Category Action Form
 *
 * Used to create a new Profile Category
 *
 */

public class ManageProfilesAddProfileCategoryForm extends LMSActionForm {

	private static final long serialVersionUID = 1L;

	private String mName = null;
	private String mDescription = null;
	/**
	 * Set from the request on init and read on save, where "1" makes the new category a system
	 * category.
	 */
	private String mProfileCategoryType = null;

	public ManageProfilesAddProfileCategoryForm() {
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

	public String getProfileCategoryType() {
		return mProfileCategoryType;
	}
	public void setProfileCategoryType(String cateType) {
		mProfileCategoryType = cateType;
	}

}
