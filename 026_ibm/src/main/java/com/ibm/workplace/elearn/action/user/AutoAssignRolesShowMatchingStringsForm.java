/*
 * Struts form bean for the page listing one role's automatic assignments. It carries the role's
 * mapped display name and description, the assignments read for that role, and the oids the user
 * checked for removal.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;

import java.util.LinkedList;
import java.util.List;

public class AutoAssignRolesShowMatchingStringsForm extends LMSActionForm
{
//=========================================================================
// INSTANCE MEMBERS
//=========================================================================
    private static final long serialVersionUID = 1L;
	private String mMatchingString = null;
	private String mSelectedType = null;
	private LinkedList mListOfTypes = null;
	private LinkedList mListOfTypeValues = null;	
	private String mRoleName = null;
	private String mRoleOid = null;
	private String mRoleDescription = null;
	private LinkedList mUserObjTypePairList = null;
	/**
	 * Assignment oids from the checked boxes, each passed to deleteAssignmentByOid on the "remove"
	 * event; null when none are checked.
	 */
	private String[] mSelectedMatches = null;
	
	public String[] getSelectedMatches()
	{ 
		return mSelectedMatches;	
	}
	public void setSelectedMatches(String[] mSelectedMatches)
	{ 
		this.mSelectedMatches = mSelectedMatches; 
	}
	
	public String getRoleName()
	{
		return(mRoleName);
	}
	public void setRoleName(String roleName)
	{
		mRoleName = roleName;
	}	
	public String getRoleOid()
	{
		return(mRoleOid);
	}
	public void setRoleOid(String roleOid)
	{
		mRoleOid = roleOid;
	}	
	public String getRoleDescription()
	{
		return(mRoleDescription );
	}
	public void setRoleDescription(String roleDescription)
	{
		mRoleDescription = roleDescription;
	}	
	
	public String getMatchingString()
	{
		return(mMatchingString);
	}
	public void setMatchingString(String matchingString)
	{
		mMatchingString = matchingString;
	}
	public String getSelectedType()
	{
		return(mSelectedType);
	}
	public void setSelectedType(String selectedType)
	{
		mSelectedType = selectedType;		
	}
	public LinkedList getUserObjTypePairList()
	{
		return(mUserObjTypePairList);
	}
	public void setUserObjTypePairList( LinkedList userObjTypePairList)
	{
		mUserObjTypePairList = userObjTypePairList;
	}
	public void setListOfTypes(LinkedList listOfTypes)
	{
		mListOfTypes = listOfTypes ;
	}
	public LinkedList getListOfTypes()
	{
		return mListOfTypes ;
	}
	public void setListOfTypeValues(LinkedList listOfTypeValues)
	{
		mListOfTypeValues = listOfTypeValues ;
	}
	public LinkedList getListOfTypeValues()
	{
		return mListOfTypeValues ;
	}	
	
	/**
	 * Assignments for the current role, replaced on every request after any deletions.
	 */
	private List mMatchingStrings = null;
	
	public List getMatchingStrings()
	{
		return mMatchingStrings;
	}
	public void setMatchingStrings(List matchingStrings)
	{
		mMatchingStrings = matchingStrings;
	}	
}
