/*
 * Role assignment tied to one user OID; setting the OID raises dirty bit 2, which isUserOidDirty
 * reads back.
 */
package com.ibm.workplace.elearn.permissions;

public class	AppliedRoleAssignment
				extends	RoleAssignment {	
	private static final long serialVersionUID = 1L;
	private String mUserOid;

	
	public String getUserOid(){
		return mUserOid;
	}
	public void setUserOid(String argUserOid){
		mUserOid=argUserOid;
		this.setBit(2,true);
	}
	public boolean isUserOidDirty(){
		return(this.getBit(2));
	}
}
