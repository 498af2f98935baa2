package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;

import java.util.LinkedList;
import java.util.List;

/**
 * Form for the auto-roster page. Every field starts null, and unlike
 * AutoRosterEditMatchingStringForm it leaves mBeanName as the base class sets it.
 */
public class AutoRosterForm extends LMSActionForm {

    private static final long serialVersionUID = 1L;

    public AutoRosterForm() {

        super();
    }

    private String mMatchingString = null;

    private String mSelectedType = null;
    
    /**
     * The setter keeps the caller's list and the getter hands back that same object, so changes
     * made through either reference show up in the form.
     */
    private LinkedList mListOfTypes = null;
    
    /**
     * Held the same way as mListOfTypes: the stored reference is returned as is, and it is null
     * until set.
     */
    private LinkedList mListOfTypeValues = null;
    
    private String mSelectedOid = null;
    
    /**
     * Declared as List, unlike the LinkedList type fields, so setMatchingStringList accepts any
     * List implementation.
     */
    private List mMatchingStringList = null;
    
    /**
     * Kept apart from mMatchingString, so the chosen entry of the list and the typed string can
     * differ.
     */
    private String mSelectedMatchingString = null;
    
    /**
     * @return Returns the mMatchingStringList.
     */
    public List getMatchingStringList() {
        return mMatchingStringList;
    }
    /**
     * @param matchingStringList The mMatchingStringList to set.
     */
    public void setMatchingStringList(List matchingStringList) {
        mMatchingStringList = matchingStringList;
    }
    /**
     * @return Returns the mSelectedMatchingString.
     */
    public String getSelectedMatchingString() {
        return mSelectedMatchingString;
    }
    /**
     * @param selectedMatchingString The mSelectedMatchingString to set.
     */
    public void setSelectedMatchingString(String selectedMatchingString) {
        mSelectedMatchingString = selectedMatchingString;
    }
    
    /**
     * @return Returns the mSelectedOid.
     */
    public String getSelectedOid() {
        return mSelectedOid;
    }
    /**
     * @param selectedOid The mSelectedOid to set.
     */
    public void setSelectedOid(String selectedOid) {
        mSelectedOid = selectedOid;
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

    /**
     * @return Returns the mListOfTypes.
     */
    public LinkedList getListOfTypes() {
        return mListOfTypes;
    }
    
    /**
     * @param listOfTypes
     *            The mListOfTypes to set.
     */
    public void setListOfTypes(LinkedList listOfTypes) {
        mListOfTypes = listOfTypes;
    }

    /**
     * @return Returns the mListOfTypeValues.
     */
    public LinkedList getListOfTypeValues() {
        return mListOfTypeValues;
    }
    
    /**
     * @param listOfTypeValues
     *            The mListOfTypeValues to set.
     */
    public void setListOfTypeValues(LinkedList listOfTypeValues) {
        mListOfTypeValues = listOfTypeValues;
    }
}
