/*
 * Persistent pairing of a user oid with a category oid, built on BaseObject's numbered bits: bit 1
 * marks the user oid and bit 2 the category oid as changed. Each setter sets its bit only when the
 * new value differs; UNUSEDBIT is 3, the next number after them.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

public class UserInProfileCategoryBean extends BaseObject 
{
	private static final long serialVersionUID = 1L;
	private String mUserOid;
	private String mCategoryOid;
    public static final int UNUSEDBIT= 3;
	public UserInProfileCategoryBean() {
		super();
	}
	public UserInProfileCategoryBean(String oid) {
	  super(oid);
	}
	
	public String getUserOid() {
	   return mUserOid;
	}
	public boolean isUserOidDirty() {
	   return getBit(1);
	}
	public void setUserOid(String parameter) {
	   if((parameter == null && mUserOid != null) 
	       || (parameter != null && !parameter.equals(mUserOid))) {
	      mUserOid = parameter;
	      setBit(1,true);
	   }
	}
	
	
	public String getCategoryOid() {
	   return mCategoryOid;
	}
	public boolean isCategoryOidDirty() {
	   return getBit(2);
	}
	/**
	 * Null-aware: passing null when the field is already null neither writes nor marks bit 2.
	 */
	public void setCategoryOid(String parameter) {
	   if((parameter == null && mCategoryOid != null) 
	       || (parameter != null && !parameter.equals(mCategoryOid))) {
	      mCategoryOid = parameter;
	      setBit(2,true);
	   }
	}
}
