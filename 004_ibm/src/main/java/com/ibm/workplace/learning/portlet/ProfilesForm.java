/*
 * Struts form bean for the categories and profiles page. It carries the selected category oid, the
 * selected profile ids, the profile and category lists and an event string. All of it passes
 * through plain accessors with no checks.
 */
package com.ibm.workplace.learning.portlet;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * Provides a bean to store information about the Categories
 * and My Profiles page
 * 
 */
public class ProfilesForm extends ActionForm {
	
	private static final long serialVersionUID = 1L;

    private String mSelected = null;
    /**
     * Starts as an empty array, so getSelectedProfiles returns a non-null array until a caller
     * stores null. Like the two lists, it is transient and is skipped when the form is serialized.
     */
    private transient String[] mSelectedProfiles = new String[0];

    private transient List mProfiles;
    private transient List mCategories;

    private String mEvt;

    /* Public methods */

    public String getSelectedCatOid() {
        return mSelected;
    }

    public void setSelectedCatOid(String selected) {
        mSelected = selected;
    }

    public String[] getSelectedProfiles() {
        return mSelectedProfiles;
    }

    public void setSelectedProfiles(String[] selectedProfiles) {
        mSelectedProfiles = selectedProfiles;
    }

    public List getProfiles() {
        return mProfiles;
    }

    public void setProfiles(List profiles) {
        mProfiles = profiles;
    }

    public List getCategories() {
        return mCategories;
    }

    public void setCategories(List categories) {
        mCategories = categories;
    }

    public void setEvt(String evt){
    	mEvt=evt;
    }
    
    public String getEvt(){
    	return mEvt;
    }

}
