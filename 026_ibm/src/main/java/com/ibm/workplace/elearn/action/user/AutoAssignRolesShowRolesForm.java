/*
 * Struts form bean holding the role list shown on the automatic role assignment start page.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;

import java.util.List;

public class AutoAssignRolesShowRolesForm extends LMSActionForm
{
//=========================================================================
// INSTANCE MEMBERS
//=========================================================================	
    private static final long serialVersionUID = 1L;
	/**
	 * Set on each request from the permission module's full role list.
	 */
	private List mRoles = null;
	
	public List getRoles()
	{
		return mRoles;
	}
	public void setRoles(List roles)
	{
		mRoles = roles;
	}	
}
