/*
 * Holds the state of a profile-management page as plain fields with getters and setters, with no
 * logic of its own. It carries the lists of profiles and profile categories, a separate list for
 * category oids, a category name and description, the profile values the user picked and the
 * selected category. The two flags, showProfiles and deleteCategory, are strings that start as
 * "false", so a page that never posts them still reads a defined value instead of null.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;

import java.util.List;

public class ManageProfilesForm extends LMSActionForm
{
	private static final long serialVersionUID = 1L;
	private List mProfiles = null;
    private List mProfileCategories = null;
    private List mProfileCategoryOid = null;
    private String mCategoryName = null;
    private String mCategoryDesc = null;

    /**
     * Set and read through setSelectedProfiles and getSelectedProfiles, so the bean property is
     * named selectedProfiles, not profilesStringArray.
     */
    private String [] mProfilesStringArray = null;
    private String mSelectedProfileCategory = null;
    /**
     * Kept as a string so the posted value is stored as sent, with no parsing to boolean.
     */
    private String mShowProfiles = "false";
    private String mDeleteCategory = "false";

    public ManageProfilesForm()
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

    public void setShowProfiles(String showProfiles)
    {
        mShowProfiles = showProfiles;
    }
    
    public String getShowProfiles()
    {
        return mShowProfiles;
    }
    
  
    public List getProfileCategories()
    {
        return mProfileCategories;
    }

    public void setProfileCategories(List categories)
    {
        mProfileCategories = categories;
    }

    public List getProfileCategoryOid()
    {
        return mProfileCategoryOid;
    }

    /**
     * Despite the parameter name, this sets the category oid list, not the category list set by
     * setProfileCategories.
     */
    public void setProfileCategoryOid(List categories)
    {
        mProfileCategoryOid = categories;
    }
    
    public String getSelectedProfileCategory()
    {
        return mSelectedProfileCategory;
    }

    public void setSelectedProfileCategory(String category)
    {
        mSelectedProfileCategory = category;
    }
    
    public List getProfiles()
    {
        return mProfiles;
    }

    public void setProfiles(List profiles)
    {
        mProfiles = profiles;
    }

    /**
     * The array reference is stored as given, so later changes to the caller's array show through
     * this getter.
     */
    public void setSelectedProfiles(String [] profilesStringArray)
    {
        mProfilesStringArray = profilesStringArray;
    }
    
    public String [] getSelectedProfiles()
    {
        return mProfilesStringArray;
    }

    public String getCategoryName()
    {
        return mCategoryName;
    }

    public void setCategoryName(String name)
    {
        mCategoryName = name;
    }

    public String getCategoryDesc()
    {
        return mCategoryDesc;
    }

    public void setCategoryDesc(String desc)
    {
        mCategoryDesc = desc;
    }
    
}
