/*
 * Carries the report list page's data: report and category lists, the selected report id and a
 * sub-mode string, as plain bean properties.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.LMSActionForm;

import java.util.List;

public class ListForm extends LMSActionForm
{
    private static final long serialVersionUID = 1L;
    private List mReports = null;
    private List mCategories = null;
    /**
     * Both strings start empty and both lists start null, so callers must expect null lists until
     * they are set.
     */
    private String mSelectedId = "";
    private String mSubMode = "";
    
    public List getCategories()
    {
        return mCategories;
    }
    
    public List getReports()
    {
        return mReports;
    }
    
    public String getSelectedId()
    {
        return mSelectedId;
    }
    
    public String getSubMode()
    {
        return mSubMode;
    }
    
    public void setCategories(List categories)
    {
        mCategories = categories;
    }

    public void setReports(List reports)
    {
        mReports = reports;
    }

    public void setSelectedId(String selectedId)
    {
        mSelectedId = selectedId;
    }
    
    public void setSubMode(String subMode)
    {
        mSubMode = subMode;
    }
}
