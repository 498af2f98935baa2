/*
 * Struts form bean for the add-assignment popup, carrying the typed matching string, the chosen
 * match type as text and the menu the action refills on each request.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;

import java.util.ArrayList;

public class AutoAssignRolesAddAutoAssignForm 
    extends LMSActionForm 
{
//=========================================================================
// INSTANCE MEMBERS
//=========================================================================
    private static final long serialVersionUID = 1L;
	private String mMatchingString = null;
	private String mRoleOid = null;
	/**
	 * Value beans from UsersObjMatchingStringTypes, set by the action before the page renders.
	 */
	private ArrayList mMenuList = null;
	/**
	 * String form of the integer match type, for example "2", which the action parses with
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
}
