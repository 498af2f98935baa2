package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.search.BaseSearchForm;

/**
 * Class SelectActivityForm. Encapsulates the form data for the
 * SelectActivityAction. If a user selects an activity, the
 * mSelectedActivity instance variable should contain the 
 * selected activity's oid
 **/
public class SelectActivityForm extends BaseSearchForm
{
    private static final long serialVersionUID = 1L;

    /**
     * Oid of the chosen activity. It is null until set and is read back through getSelectedOid.
     */
    private String mSelectedActivity;

    /**
     * Returns the selected activity's oid.
     * 
     * @return java.lang.String
     */
    public String getSelectedOid()
    {
        return mSelectedActivity;
    }

    /**
     * Sets the selected activity's oid.
     * 
     * @param oid
     */
    public void setSelectedOid(String oid)
    {
        mSelectedActivity = oid;
    }
}
