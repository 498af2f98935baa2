package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.action.Prepopulate;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * User profile management
 * 
 * This class acts as the form model for the user profile page.
 */
public class UserProfilesForm extends LMSActionForm implements Prepopulate{
	private static final long serialVersionUID = 1L;

	/** Selected profile category */
	private String mSelected = null;

	/** List of user profile */
	private List mProfiles;

	/** List of user profile category */
	private List mCategories;

	/** Selected user profile */
	private String mSelectedProfile = null;


	/** Getters/setters */
	public String getSelected() {
		return mSelected;
	}

	public void setSelected(String selected) {
		mSelected = selected;
	}


	/** Getters/setters */
	public String getSelectedProfile() {
		return mSelectedProfile;
	}

	public void setSelectedProfile(String selectedProfile) {
		mSelectedProfile = selectedProfile;
	}

	/** Getters/setters */
	public List getProfiles() {
		return mProfiles;
	}

	public void setProfiles(List pendingProfiles) {
		mProfiles = pendingProfiles;
	}

	/** Getters/setters */
	public List getCategories() {
		return mCategories;
	}

	public void setCategories(List categories) {
		mCategories = categories;
	}

	/** Place all the necessary information into the form to be rendered in the view */
	public void prepopulate(HttpServletRequest request) {

		// Requires a UserProfilesWizard under the session attribute wizard, which the actions'
		// validateWizard puts there. Any other object there fails the cast.
		UserProfilesWizard wizard = (UserProfilesWizard) request.getSession().getAttribute("wizard");


		// Only categories, profiles and the selected category are copied. The selected profile is
		// left as the form already holds it.
		this.setCategories(wizard.getCategories());
		this.setProfiles(wizard.getProfiles());
		this.setSelected(wizard.getSelected());


	}// end prepopulate

	
}	// UserProfilesForm
