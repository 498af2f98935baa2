package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.user.User;

// Wrapper of User class for Delivery Server
public class DSUser {
	private String mDisplayName = null;
	
	/**
	 * Copies only the display name. aUser must not be null, and later changes to the user are not
	 * reflected.
	 */
	public DSUser(User aUser)
	{
		mDisplayName = aUser.getDisplayName();
	}
	
	public String getDisplayName()
	{
		return mDisplayName;
	}

}
