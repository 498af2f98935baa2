package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.elearn.action.Wizard;

import java.util.List;

/**
 * Wizard which contains a JSF UserSearchComponent, search ID, and a list of currently 
 * selected users. 
 */
public class UserSearchWizardImpl implements Wizard, UserSearchWizard { 
	
	/**
	 * Fixed so that serialized wizards stay readable after this class is recompiled.
	 */
	private static final long serialVersionUID = 2745579423950427852L;
	private UserSearchComponent mUserComponent = null; 
	private List mSelectedUsers = null; 
	private String mSearchId = null; 
	
	public UserSearchComponent getUserSearchComponent() {
		return mUserComponent;
	}
	
	public void setUserSearchComponent(UserSearchComponent userComponent) {
		this.mUserComponent = userComponent; 
	}
	
	public List getSelectedUsers() {
		return mSelectedUsers;
	}
	
	public void setSelectedUsers(List selectedUsers) {
		// The list is kept by reference, not copied, so later changes the caller makes to it show
		// through getSelectedUsers.
		this.mSelectedUsers = selectedUsers; 
	}
	
	public String getSearchId() {
		return mSearchId; 
	}
	
	public void setSearchId(String id) {
		this.mSearchId = id; 
	}
	
	//this is utlilty method to let us know where we are in when trying to hook up this wizard
	private String mFormName = null; 
	public String getFormName() {
		return mFormName; 
	}
	public void setFormName(String formName) {
		this.mFormName = formName; 
	}
	
}
