/*
 * Role assignment driven by a matching string and match type, plus a status code and an update
 * time. Each setter raises its own dirty bit, 2 through 5, which the matching is...Dirty method
 * reads back to show which fields changed. validate checks only the matching string.
 */
package com.ibm.workplace.elearn.permissions;

import com.ibm.workplace.db.persist.Cacheable;
import com.ibm.workplace.elearn.user.Matchable;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.sql.Timestamp;
import java.util.Hashtable;

public class	AutomaticRoleAssignment
				extends	RoleAssignment	
				implements	Cacheable, Matchable {
	private static final long serialVersionUID = 1L;
	private String mMatchingString;
	private int mMatchType;
	private String mActive;
	private Timestamp mUpdatetime;
	public static final String MATCHING_STRING  = "matching_string";
	public static final boolean MATCHING_STRING_REQ = true;

				
	public boolean isActive() {
		// Active only when the status code is "A" in either case; a null status gives false.
		return "A".equalsIgnoreCase(this.mActive);
	}
	
	public Timestamp getUpdatetime(){
		return(mUpdatetime);
	}
	public void setUpdatetime(java.sql.Timestamp argTs){
		mUpdatetime=argTs;
		this.setBit(5,true);
	}
	public boolean isUpdatetimeDirty(){
		return(this.getBit(5));
	}

	
	/**
	 * Returns the same field as getMatchingString, while getMatchValue always returns null.
	 */
	public String getMatchString(){
		return mMatchingString;
	}
	
	public String getMatchValue(){
		return null;
	}
	
	public String getStatus(){
		return mActive;
	}
	public void setStatus(String argCode){
		mActive=argCode;
		this.setBit(4,true);
	}
	public boolean isStatusDirty(){
		return(this.getBit(4));
	}
	
	public String getMatchingString(){
		return mMatchingString;
	}
	public void setMatchingString(String argMatchingString){
		mMatchingString=argMatchingString;
		this.setBit(2,true);
	}
	public boolean isMatchingStringDirty(){
		return(this.getBit(2));
	}
	public int getMatchType(){
		return mMatchType;
	}
	public void setMatchType(int argMatchType){
		mMatchType=argMatchType;
		this.setBit(3,true);
	}
	public boolean isMatchTypeDirty(){
		return(this.getBit(3));
	}

	public Hashtable validate() {
		Hashtable exceptions = new Hashtable();
		String matchingString = getMatchingString();
		// The string is trimmed before validation, so one made only of spaces is checked as an
		// empty string. Failures are collected in the returned Hashtable under MATCHING_STRING.
		if (matchingString != null)
			matchingString = matchingString.trim();
		ValidationUtil.validate(exceptions, matchingString, 
								new String[] {"notNull", "required"},
								MATCHING_STRING);
		return exceptions;
	}
	
	
	
}
