/*
 * Holds the session state of the manage-partitions wizard. The search action stores it under
 * "wizard" and records the selected user's name and oid and the helpers found for that user. The
 * modify and remove actions later read these to find a helper by oid and to restore the form name
 * on cancel.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.search.UserSearchComponent;
import com.ibm.workplace.elearn.action.search.UserSearchWizard;

import java.util.Collection;
import java.util.List;

/**
 * Wizard state for managing user partitions (directory contexts): the user
 * search component, the selected single user and the partition helpers found.
 */
public class ManagePartitionsWizard extends UserManagementWizard implements UserSearchWizard {
	private static final long serialVersionUID = 1L;
	private UserSearchComponent mUserComponent = null;
	private String mSearchId = null;
	private String mFormName = null;
	/**
	 * Partition helpers for the selected user. This stays null until setHelpers is called, as the
	 * search step does after a search produces a result.
	 */
	private Collection mHelpers = null;
	private String mSingleUserName = null;
	private String mSingleUserOid = null;
	
    public String getSingleUserOid() { return mSingleUserOid; }
    public void setSingleUserOid(String oid) { mSingleUserOid = oid; }

	public String getSingleUserName() { return mSingleUserName; }
    public void setSingleUserName(String name) { mSingleUserName = name; }

	public String getFormName() { return mFormName; }
    public void setFormName(String formName) { mFormName = formName; }

    public UserSearchComponent getUserSearchComponent() { return mUserComponent; }
    public void setUserSearchComponent(UserSearchComponent component) { mUserComponent = component; }

    public void setSelectedUsers(List users) {}
    public String getSearchId() { return mSearchId; }
    public void setSearchId(String searchId) { mSearchId = searchId; }

    public Collection getHelpers() { return mHelpers; }
    public void setHelpers(Collection helpers) { mHelpers = helpers; }
    
    
}
