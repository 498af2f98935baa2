/*
 * Struts form for the profile selection page. It carries the category list, the profile list, the
 * chosen category and the checked profile oids. prepopulate copies all four from the session's
 * ProfilesWizard, so the page shows the wizard's current state. ProfilesAction reads the checked
 * oids and the user event back on submit.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.action.Prepopulate;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ProfilesForm extends LMSActionForm implements Prepopulate {
    private static final long serialVersionUID = 1L;

    // -----------------------------------------------------------
    // Member variables
    // -----------------------------------------------------------

    private String mSelected = null;
    /**
     * Starts as an empty array rather than null, which lets ProfilesAction loop over it when no
     * box was checked. prepopulate replaces it with the wizard's value, which starts as null.
     */
    private String[] mSelectedProfiles = new String[0];

    private List mProfiles;
    private List mCategories;

    // -----------------------------------------------------------
    // Individual Accessors/Mutators
    // -----------------------------------------------------------

    public String getSelected() {
        return mSelected;
    }

    public void setSelected(String selected) {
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

    /**
     * @see com.ibm.workplace.elearn.action.Prepopulate#prepopulate(HttpServletRequest)
     */
    public void prepopulate(HttpServletRequest request) {
        // Precondition: the session attribute wizard must hold a ProfilesWizard. Otherwise the
        // cast fails, or a missing attribute fails on the first getter call.
        ProfilesWizard wizard = (ProfilesWizard) request.getSession().getAttribute("wizard");

        setCategories(wizard.getCategories());
        setProfiles(wizard.getProfiles());
        setSelected(wizard.getSelected());
        setSelectedProfiles(wizard.getSelectedProfiles());
    }
}
