package com.ibm.workplace.elearn.model;

import com.ibm.workplace.elearn.user.User;

/**
 * Holds a help desk submission: the submitting user and the message.
 */
public class HelpDeskSubmission {
	
	private User mUser=null;

	private String mMessage=null;

	public HelpDeskSubmission(User user, String message){
		mUser=user;
		mMessage=message;
	}
	
	public String getMessage(){
		return mMessage;
	}
	
	public User getUser(){
		return mUser;
	}
	
	public void setMessage(String message){
		mMessage=message;
	}
	
	/**
	 * The setter name does not match getUser, so bean introspection sees a property "MUser", not
	 * "user".
	 */
	public void setMUser(User user){
		mUser=user;
	}
}
