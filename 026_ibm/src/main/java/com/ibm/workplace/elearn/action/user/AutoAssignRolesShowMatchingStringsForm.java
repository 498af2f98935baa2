package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;

import java.util.LinkedList;
import java.util.List;

/**
 * Form bean for the page listing one role's automatic assignments. roleName and roleDescription
 * hold display text the action has already mapped. selectedMatches holds the oids checked for
 * removal.
 */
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
	 * Null when nothing is checked; the remove event then deletes nothing.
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
	public void setRoleName(String s)
	{
		mRoleName = s;
	}	
	public String getRoleOid()
	{
		return(mRoleOid);
	}
	public void setRoleOid(String s)
	{
		mRoleOid = s;
	}	
	public String getRoleDescription()
	{
		return(mRoleDescription );
	}
	public void setRoleDescription(String s)
	{
		mRoleDescription = s;
	}	
	
	public String getMatchingString()
	{
		return(mMatchingString);
	}
	public void setMatchingString(String s)
	{
		mMatchingString = s;
	}
	public String getSelectedType()
	{
		return(mSelectedType);
	}
	public void setSelectedType(String s)
	{
		mSelectedType = s;		
	}
	public LinkedList getUserObjTypePairList()
	{
		return(mUserObjTypePairList);
	}
	public void setUserObjTypePairList( LinkedList s)
	{
		mUserObjTypePairList = s;
	}
	public void setListOfTypes(LinkedList s)
	{
		mListOfTypes = s ;
	}
	public LinkedList getListOfTypes()
	{
		return mListOfTypes ;
	}
	public void setListOfTypeValues(LinkedList s)
	{
		mListOfTypeValues = s ;
	}
	public LinkedList getListOfTypeValues()
	{
		return mListOfTypeValues ;
	}	
	
	/**
	 * Replaced by the action on every request with the role's stored assignments, read after any
	 * removals.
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
