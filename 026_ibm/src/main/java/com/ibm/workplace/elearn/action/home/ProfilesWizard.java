/*
 * Session-held state for the profile selection page: the category list, the chosen category, the
 * profile list and the checked profile oids, each null until set. ProfilesAction writes the chosen
 * category on non-continue events and reads it on continue, and ProfilesForm.prepopulate copies
 * all four fields into the form.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.Wizard;

import java.util.List;

public class ProfilesWizard implements Wizard {
    private static final long serialVersionUID = 7764711457840028220L;

    // -----------------------------------------------------------
    // Member variables
    // -----------------------------------------------------------

    private List mCategories = null;
    private String mSelected = null;
    private List mProfiles = null;
    /**
     * Null until set, unlike the form's empty-array default; prepopulate hands this value straight
     * to the form.
     */
    private String[] mSelectedProfiles = null;

    // -----------------------------------------------------------
    // Individual Accessors/Mutators
    // -----------------------------------------------------------

    public List getCategories() {
        return mCategories;
    }

    public void setCategories(List categories) {
        mCategories = categories;
    }

    public String getSelected() {
        return mSelected;
    }

    public void setSelected(String selected) {
        mSelected = selected;
    }

    public List getProfiles() {
        return mProfiles;
    }

    public void setProfiles(List profiles) {
        mProfiles = profiles;
    }

    public String[] getSelectedProfiles() {
        return mSelectedProfiles;
    }

    public void setSelectedProfiles(String[] selectedProfiles) {
        mSelectedProfiles = selectedProfiles;
    }

}
