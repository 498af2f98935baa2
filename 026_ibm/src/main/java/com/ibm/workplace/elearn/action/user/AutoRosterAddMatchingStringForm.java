/*
 * Struts form bean for the add-roster-criterion popup, carrying the typed string, the chosen type
 * as text and the type menu.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.AutoRosterCriteriaBean;

import java.util.ArrayList;

public class AutoRosterAddMatchingStringForm 
    extends LMSActionForm 
{
//=========================================================================
// INSTANCE MEMBERS
//=========================================================================
    private static final long serialVersionUID = 1L;
    private String mMatchingString = null;
	private String mSelectedType = null;
	private ArrayList mMenuList = null;
	
	public AutoRosterAddMatchingStringForm()
	{
	    super();
	    // Names the model bean class this form maps to, through the field inherited from
	    // LMSActionForm.
	    mBeanName = AutoRosterCriteriaBean.class;
	}
	
	public ArrayList getMenuList()
	{
		return(mMenuList);
	}
	public void setMenuList(ArrayList menuList)
	{
		mMenuList = menuList;
	}	
	
	public String getMatchingString(){
	    return(mMatchingString);
	}
	
	public void setMatchingString(String matchingString){
	    mMatchingString = matchingString;
	}
	
	public String getSelectedType(){
	    return(mSelectedType);
	}

	public void setSelectedType(String selectedType){
	    mSelectedType = selectedType;	    
	}

}
