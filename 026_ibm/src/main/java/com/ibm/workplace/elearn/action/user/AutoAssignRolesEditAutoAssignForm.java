/*
 * Struts form bean for the edit-assignment popup, carrying the editable matching string and type,
 * the menu of types and the oid that ties a save back to its record.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;

import java.util.ArrayList;

public class AutoAssignRolesEditAutoAssignForm 
    extends LMSActionForm 
{
//=========================================================================
// INSTANCE MEMBERS
//=========================================================================
    private static final long serialVersionUID = 1L;
	private String mMatchingString = null;
	private String mRoleOid = null;
	private String mRoleName = null;
	private String mRoleDesc = null;
	/**
	 * Oid of the assignment being edited, set by initPage and read by the action on save.
	 */
	private String mOid = null;
	private ArrayList mMenuList = null;
	/**
	 * Integer match type in string form, filled with Integer.toString and read back with
	 * Integer.parseInt.
	 */
	private String mSelectedType = null;
	
	public String getSelectedType()
	{
		return(mSelectedType);
	}
	public void setSelectedType(String selectedType)
	{
		mSelectedType = selectedType;		
	}	
	public ArrayList getMenuList()
	{
		return(mMenuList);
	}
	public void setMenuList(ArrayList menuList)
	{
		mMenuList = menuList;
	}	
	public String getRoleName()
	{
		return(mRoleName);
	}
	public void setRoleName(String roleName)
	{
		mRoleName = roleName;
	}	
	public String getRoleDesc()
	{
		return(mRoleDesc);
	}
	public void setRoleDesc(String roleDesc)
	{
		mRoleDesc = roleDesc;
	}	
	public String getRoleOid()
	{
		return(mRoleOid);
	}
	public void setRoleOid(String roleOid)
	{
		mRoleOid = roleOid;
	}	
	public String getMatchingString()
	{
		return(mMatchingString);
	}
	public void setMatchingString(String matchingString)
	{
		mMatchingString = matchingString;
	}	
	public String getOid()
	{
		return mOid;
	}
	public void setOid(String oid)
	{
		mOid = oid;
	}
}
