package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Profile category record. Dirty bits 1 to 6 cover the columns, and the user profile list is not
 * one of them.
 */
public class UserProfileCategoryBean extends BaseObject {

    private static final long serialVersionUID = 1L;

    // Column Attributes
    private boolean mIsSystem;
    private String mVendorId;
    private String mJobId;
    private String mName;
    private String mDescription;
    private String mDescriptionLower;
    /**
     * No dirty bit tracks this list, and setUserProfiles keeps the caller's reference, so later
     * changes to that list show through here.
     */
    private List mUserProfiles; 
    
    
    /**
     * Non-final public statics, so any code can reassign them.
     */
    public static int ALL = 2;
    public static int SYSTEM_TYPE = 1;
    public static int NONSYSTEM_TYPE = 0;
    
    //Max Length
    public static final int NAME_LEN = 64; 
    public static final int DESCRIPTION_LEN = 254;   
    
    // Required or not
    public static final boolean NAME_REQ = true;
    public static final boolean DESCRIPTION_REQ = false;
    
    // Rules for validation
    private  String[] nameRules = new String[] {"notNull", "required"};
    private  String[] descriptionRules = new String[] {};
    
    /**
     * Constructs a UserProfileCategoryBean Object.
     */
    public UserProfileCategoryBean() {
       super();
    }

    /**
     * Constructs a UserProfileCategoryBean Object.
     *
     * @param oid  The object ID
     */
    public UserProfileCategoryBean(String oid) {
       super(oid);
    }

    /**
     * Gets mIsSystem
     *
     * @return a boolean
     */
    public boolean getIsSystem() {
       return mIsSystem;
    }

    /**
     * Determines if mIsSystem has been changed
     *
     * @return a value of type 'boolean'
     */
    public boolean isIsSystemDirty() {
       return getBit(1);
    }

    /**
     * Sets mIsSystem
     *
     * @param newIsSystem  a boolean
     */
    public void setIsSystem(boolean newIsSystem) {
       // Only mark dirty if there's a change or newly created object
       if (newIsSystem != mIsSystem || isNew()) {
          // The isNew() test lets a new bean mark false as dirty even though it equals the
          // default.
          mIsSystem = newIsSystem;
          setBit(1, true);
       }
    }

    /**
     * Gets mVendorId
     *
     * @return a String
     */
    public String getVendorId() {
       return mVendorId;
    }

    /**
     * Determines if mVendorId has been changed
     *
     * @return a value of type 'boolean'
     */
    public boolean isVendorIdDirty() {
       return getBit(2);
    }

    /**
     * Sets mVendorId
     *
     * @param newVendorId  a String
     */
    public void setVendorId(String newVendorId) {
       // Only mark dirty if there's a change
       if ((newVendorId == null && mVendorId != null) ||
             (newVendorId != null
               && !newVendorId.equals(mVendorId))) {
          mVendorId = newVendorId;
          setBit(2, true);
       }
    }

    /**
     * Gets mJobId
     *
     * @return a String
     */
    public String getJobId() {
       return mJobId;
    }

    /**
     * Determines if mJobId has been changed
     *
     * @return a value of type 'boolean'
     */
    public boolean isJobIdDirty() {
       return getBit(3);
    }

    /**
     * Sets mJobId
     *
     * @param newJobId  a String
     */
    public void setJobId(String newJobId) {
       // Only mark dirty if there's a change
       if ((newJobId == null && mJobId != null) ||
             (newJobId != null
               && !newJobId.equals(mJobId))) {
          mJobId = newJobId;
          setBit(3, true);
       }
    }

    /**
     * Gets mName
     *
     * @return a String
     */
    public String getName() {
       return mName;
    }

    /**
     * Determines if mName has been changed
     *
     * @return a value of type 'boolean'
     */
    public boolean isNameDirty() {
       return getBit(4);
    }

    /**
     * Sets mName
     *
     * @param newName  a String
     */
    public void setName(String newName) {
       // Only mark dirty if there's a change
       if ((newName == null && mName != null) ||
             (newName != null
               && !newName.equals(mName))) {
          mName = newName;
          setBit(4, true);
       }
    }

    /**
     * Gets mDescription
     *
     * @return a String
     */
    public String getDescription() {
       return mDescription;
    }

    /**
     * Determines if mDescription has been changed
     *
     * @return a value of type 'boolean'
     */
    public boolean isDescriptionDirty() {
       return getBit(5);
    }

    /**
     * Sets mDescription
     *
     * @param newDescription  a String
     */
    public void setDescription(String newDescription) {
       // Only mark dirty if there's a change
       if ((newDescription == null && mDescription != null) ||
             (newDescription != null
               && !newDescription.equals(mDescription))) {
          mDescription = newDescription;
          setBit(5, true);
       }
    }

    /**
     * Gets mDescriptionLower
     *
     * @return a String
     */
    public String getDescriptionLower() {
       return mDescriptionLower;
    }

    /**
     * Determines if mDescriptionLower has been changed
     *
     * @return a value of type 'boolean'
     */
    public boolean isDescriptionLowerDirty() {
       return getBit(6);
    }

    /**
     * Sets mDescriptionLower
     *
     * @param newDescriptionLower  a String
     */
    public void setDescriptionLower(String newDescriptionLower) {
       // Only mark dirty if there's a change
       if ((newDescriptionLower == null && mDescriptionLower != null) ||
             (newDescriptionLower != null
               && !newDescriptionLower.equals(mDescriptionLower))) {
          // This is independent of setDescription. Both must be set for them to stay in step.
          mDescriptionLower = newDescriptionLower;
          setBit(6, true);
       }
    }

    public List getUserProfiles() {
        return mUserProfiles;
    }

    public void setUserProfiles(List List) {
        mUserProfiles = List;
    }
    
    public Hashtable validate(){
        final String NAME = "NAME";
        final String DESCRIPTION = "DESCRIPTION";
        Hashtable validationErrors = new Hashtable();           
        // Length errors are appended to the list ValidationUtil built for the key. A new list is
        // made only when none exists, so earlier rule errors are kept.
        validationErrors =  ValidationUtil.validate(validationErrors, mName, nameRules, NAME);
        // Limits here are smaller than in UserProfileBean: a 65-character name or a 255-character
        // description fails, while 64 and 254 pass.
        if(mName != null && mName.length() > NAME_LEN) {
            ArrayList mapPerName = (ArrayList)validationErrors.get(NAME);
            if (mapPerName == null) {
            	mapPerName = new ArrayList();
                validationErrors.put(NAME, mapPerName);
            }
            mapPerName.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
        }
        validationErrors =  ValidationUtil.validate(validationErrors, mDescription, descriptionRules, DESCRIPTION);
        if(mDescription != null && mDescription.length() > DESCRIPTION_LEN) {
            ArrayList mapPerDescription = (ArrayList)validationErrors.get(DESCRIPTION);
            if (mapPerDescription == null) {
            	mapPerDescription = new ArrayList();
                validationErrors.put(DESCRIPTION, mapPerDescription);
            }
            mapPerDescription.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
        }        
        return validationErrors;
    }

    
}
