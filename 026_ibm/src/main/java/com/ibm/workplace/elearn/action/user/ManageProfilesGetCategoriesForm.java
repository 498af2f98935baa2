/*
 * Carries the category list, the selected profile category and a delete flag for a page that lists
 * profile categories, with accessors only and no logic.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;

import java.util.List;

public class ManageProfilesGetCategoriesForm extends LMSActionForm
{
	private static final long serialVersionUID = 1L;
	private List mCategories = null;
    private String mSelectedProfileCategory = null;
    /**
     * String flag starting at "false", so reading it before any request sets it returns that value
     * rather than null.
     */
    private String mDeleteCategory = "false";

    public ManageProfilesGetCategoriesForm()
    {

    }
    
    public void setDeleteCategory(String deleteCategory)
    {
        mDeleteCategory = deleteCategory;
    }
    
    public String getDeleteCategory()
    {
        return mDeleteCategory;
    }

    public void setCategories(List categories)
    {
        mCategories = categories;
    }

    public List getCategories()
    {
        return mCategories;
    }
    
    public String getSelectedProfileCategory()
    {
        return mSelectedProfileCategory;
    }

    public void setSelectedProfileCategory(String category)
    {
        mSelectedProfileCategory = category;
    }
}
