/*
 * Persistent record tying a user oid to an attribute oid, with a proficiency level, a target
 * level, a weight and an admin-assigned flag. It builds on BaseObject's numbered bits to track
 * which fields changed. Each setter writes its field and sets its bit only on a real change, and
 * each isXDirty method reads that bit back; fields map to bits 1 through 6 in declaration order.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

public class UserInProfileBean extends BaseObject 
{
	private static final long serialVersionUID = 1L;
	private String mUserOid;
	private String mAttributeOid;
	private boolean mIsAdminAssign;
	private String mProfLevelOid;
	private int mWeight;
	private String mTargetProfLevelOid;
	/**
	 * Holds 7, one past the highest bit, 6, that the setters here use.
	 */
	public static final int UNUSEDBIT= 7;
	public UserInProfileBean() {
		super();
	}
	public UserInProfileBean(String oid) {
	  super(oid);
	}
	
	public String getUserOid() {
	   return mUserOid;
	}
	public boolean isUserOidDirty() {
	   return getBit(1);
	}
	/**
	 * The null-aware comparison means setting "A" twice marks bit 1 once, and setting null over
	 * null marks nothing. The same pattern guards every String setter here.
	 */
	public void setUserOid(String parameter) {
	   if((parameter == null && mUserOid != null) 
	       || (parameter != null && !parameter.equals(mUserOid))) {
	      mUserOid = parameter;
	      setBit(1,true);
	   }
	}
	
	
	public String getAttributeOid() {
	   return mAttributeOid;
	}
	public boolean isAttributeOidDirty() {
	   return getBit(2);
	}
	public void setAttributeOid(String parameter) {
	   if((parameter == null && mAttributeOid != null) 
	       || (parameter != null && !parameter.equals(mAttributeOid))) {
	      mAttributeOid = parameter;
	      setBit(2,true);
	   }
	}
	
	
	public boolean getIsAdminAssign() {
	   return mIsAdminAssign;
	}
	public boolean isIsAdminAssignDirty() {
	   return getBit(3);
	}
	/**
	 * Unlike the String setters, this also writes and marks when isNew() returns true. So setting
	 * false, the default value, on a new object still sets bit 3.
	 */
	public void setIsAdminAssign(boolean parameter) {
	   if(parameter != mIsAdminAssign 
	      || isNew()) {
	      mIsAdminAssign = parameter;
	      setBit(3,true);
	   }
	}
	
	
	
	public String getProfLevelOid() {
	   return mProfLevelOid;
	}
	public boolean isProfLevelOidDirty() {
	   return getBit(4);
	}
	public void setProfLevelOid(String parameter) {
	   if((parameter == null && mProfLevelOid != null) 
	       || (parameter != null && !parameter.equals(mProfLevelOid))) {
	      mProfLevelOid = parameter;
	      setBit(4,true);
	   }
	}
	
	
	
	public int getWeight() {
	   return mWeight;
	}
	public boolean isWeightDirty() {
	   return getBit(5);
	}
	/**
	 * Same rule as the flag: setWeight(0) while isNew() returns true sets bit 5. Otherwise going
	 * from 0 to 0 leaves it clear.
	 */
	public void setWeight(int parameter) {
	   if(parameter != mWeight 
	      || isNew()) {
	      mWeight = parameter;
	      setBit(5,true);
	   }
	}
	
	
	
	public String getTargetProfLevelOid() {
	   return mTargetProfLevelOid;
	}
	public boolean isTargetProfLevelOidDirty() {
	   return getBit(6);
	}
	public void setTargetProfLevelOid(String parameter) {
	   if((parameter == null && mTargetProfLevelOid != null) 
	       || (parameter != null && !parameter.equals(mTargetProfLevelOid))) {
	      mTargetProfLevelOid = parameter;
	      setBit(6,true);
	   }
	}
}
