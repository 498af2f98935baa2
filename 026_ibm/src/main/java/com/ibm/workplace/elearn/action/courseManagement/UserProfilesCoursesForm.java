package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSActionForm;

/**
 * User profile management
 * 
 * This class acts as the form model for the courses of a user profile.
 */
public class UserProfilesCoursesForm extends LMSActionForm {
	private static final long serialVersionUID = 1L;

	/** Array of selected course - class + webcourse */
	private String[] mSelectedOids;

	/** Array of course which is required - class + webcourse*/
	private String[] mRequired;

	/** Getter/setters */
	public void setSelectedOids(String[] selectedOids) {
		// Both arrays stay null until bound from the request. Callers must check for null, as
		// UserProfileDisplayCoursesAction does for the selected oids.
		mSelectedOids = selectedOids;
	}

	public String[] getSelectedOids() {
		return mSelectedOids;
	}

	public void setRequired(String[] required) {
		mRequired = required;
	}

	public String[] getRequired() {
		return mRequired;
	}
	
}	// UserProfilesCoursesForm
