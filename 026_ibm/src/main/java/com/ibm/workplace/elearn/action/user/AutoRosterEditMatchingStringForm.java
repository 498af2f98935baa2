package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.AutoRosterCriteriaBean;

import java.util.ArrayList;

/**
 * Form for editing one auto-roster matching string. It pairs the string with a selected type, a
 * menu list and an oid.
 */
public class AutoRosterEditMatchingStringForm extends LMSActionForm {

    private static final long serialVersionUID = 1L;

    public AutoRosterEditMatchingStringForm() {

        super();
        // Names AutoRosterCriteriaBean as the bean class held in the inherited mBeanName field.
        mBeanName = AutoRosterCriteriaBean.class;
    }

    private String mMatchingString = null;

    private String mSelectedType = null;

    /**
     * Stays null until setMenuList is called. The getter returns the stored list itself.
     */
    private ArrayList mMenuList = null;
    
    private String mOid = null;
    
    public String getOid() {
		return mOid;
	}

	public void setOid(String oid) {
		mOid = oid;
	}

	/**
     * @return Returns the mMenuList.
     */
    public ArrayList getMenuList() {
        return mMenuList;
    }

    /**
     * @param menuList The mMenuList to set.
     */
    public void setMenuList(ArrayList menuList) {
        mMenuList = menuList;
    }

    /**
     * @return Returns the mMatchingString.
     */
    public String getMatchingString() {
        return mMatchingString;
    }

    /**
     * @param matchingString
     *            The mMatchingString to set.
     */
    public void setMatchingString(String matchingString) {
        mMatchingString = matchingString;
    }

    /**
     * @return Returns the mSelectedType.
     */
    public String getSelectedType() {
        return mSelectedType;
    }

    /**
     * @param selectedType
     *            The mSelectedType to set.
     */
    public void setSelectedType(String selectedType) {
        mSelectedType = selectedType;
    }
}
