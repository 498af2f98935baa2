/*
 * Wraps a UserProfileCategoryBean together with a separate list of profiles. Property accessors
 * forward to the wrapped bean, so that bean's setters still decide which fields are marked dirty.
 * The list has its own dirty flag, which only setUserProfiles sets.
 */
package com.ibm.workplace.elearn.model;

import java.util.ArrayList;
import java.util.List;

public class UserProfileCategoryHelper {

    private UserProfileCategoryBean mUserProfileCategory;
    private List mUserProfiles;
    /**
     * Starts false, and no constructor sets it, even the one that receives a list.
     */
    private boolean mUserProfilesDirty;
    
    /**
      *  Constructor
      */
    public UserProfileCategoryHelper() {
        super();
        mUserProfileCategory = new UserProfileCategoryBean();
        mUserProfiles = new ArrayList();
    }
    
    /**
     *  Constructor that takes a UserProfileCategoryBean object
     *  @param userProfileCatBean - a UserProfileCategoryBean object
     */
    public UserProfileCategoryHelper(UserProfileCategoryBean userProfileCatBean) {
        super();
        mUserProfileCategory = userProfileCatBean;
        mUserProfiles = new ArrayList();
    }
    
    /**
     * Constructor
     * @param profileCategoryBean
     * @param userProfiles
     */
    public UserProfileCategoryHelper(UserProfileCategoryBean profileCategoryBean, List userProfiles) {
        super();
        mUserProfileCategory = profileCategoryBean;        
        // The list is stored as given, not copied, and may be null.
        mUserProfiles = userProfiles;
    }
    
    
    public UserProfileCategoryBean getUserProfileCategory() {
        return mUserProfileCategory;
    }
    
    public void setUserProfileCategory(UserProfileCategoryBean userProfileCatBean) {
        // Replacing the bean leaves the list and its dirty flag as they were.
        mUserProfileCategory = userProfileCatBean;    
    }

    public List getUserProfiles() {
        // Returns the stored list itself, so adding to or removing from it does not set
        // mUserProfilesDirty.
        return mUserProfiles;
    }
    
    public void setUserProfiles(List userProfiles) {
        mUserProfiles = userProfiles;
        mUserProfilesDirty = true;
    }
    
    /**
    * Determines if mUserProfiles has been changed
    *
    * @return a value of type 'boolean'
    */
   public boolean isUserProfilesDirty() {
      return mUserProfilesDirty;
   }
    
    // The following methods are to enable easy access to all of the properties
    // of an category
 
    public String getOid() {
       // Each delegating method throws NullPointerException if the wrapped bean was set to null.
       return mUserProfileCategory.getOid();
    }

    public void setOid(String oid) {
    	mUserProfileCategory.setOid(oid);
    }
    
    public boolean getIsSystem() {
       return mUserProfileCategory.getIsSystem();
    }

    public void setIsSystem(boolean isSystem) {
    	// A repeated value is not marked dirty here unless the bean is new, because the bean's
    	// setter compares it first.
    	mUserProfileCategory.setIsSystem(isSystem);
    }

    public String getVendorId() {
       return mUserProfileCategory.getVendorId();
    }

    public void setVendorId(String vendorId) {
    	mUserProfileCategory.setVendorId(vendorId);
    }

    public String getJobId() {
       return mUserProfileCategory.getJobId();
    }

    public void setJobId(String jobId) {
    	mUserProfileCategory.setJobId(jobId);
    }

    public String getName() {
       return mUserProfileCategory.getName();
    }

    public void setName(String name) {
    	mUserProfileCategory.setName(name);
    }

    public String getDescription() {
       return mUserProfileCategory.getDescription();
    }

    public void setDescription(String description) {
    	mUserProfileCategory.setDescription(description);
    }  
    
}
