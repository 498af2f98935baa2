/*
 * Holds one user profile record's column values, and each setter records a change by setting a
 * numbered bit (1 to 7, in field order) through BaseObject. validate checks the name and
 * description against their rule lists via ValidationUtil, then adds its own length errors. It
 * returns a table keyed by field name. The admin flag is kept outside this dirty tracking.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public class UserProfileBean extends BaseObject {

    
    private static final long serialVersionUID = 1L;
    
    // Column Attributes
    private String mProfSetOid;
    /**
     * A primitive, so it starts false, not null, before any setter runs.
     */
    private boolean mIsSystem;
    private String mVendorId;
    private String mSkillId;
    private String mName;
    private String mDescription;
    private String mDescriptionLower;

    //Max Length
    public static final int NAME_LEN = 200; 
    public static final int DESCRIPTION_LEN = 1000;
    
    // Required or not
    public static final boolean NAME_REQ = true;
    public static final boolean DESCRIPTION_REQ = false;
    
    // Rules for validation
    private String[] nameRules = new String[] {"notNull", "required"};
    private String[] descriptionRules = new String[] {};

    /**
     * Transient, so it is not serialized with the bean, and it has no dirty bit.
     */
    private transient boolean mAdminFlag = false;
    
    /**
     * Constructs a UserProfileBean Object.
     */
    public UserProfileBean() {
       super();
    }

    /**
     * Constructs a UserProfileBean Object.
     *
     * @param oid  The object ID
     */
    public UserProfileBean(String oid) {
       super(oid);
    }

    public String getProfSetOid() {
       return mProfSetOid;
    }

    public boolean isProfSetOidDirty() {
       return getBit(1);
    }

    public void setProfSetOid(String newProfSetOid) {
       // The comparison handles null on both sides: null to null or "a" to "a" changes nothing,
       // while "a" to null or null to "a" stores the value and sets bit 1.
       if ((newProfSetOid == null && mProfSetOid != null) ||
             (newProfSetOid != null
               && !newProfSetOid.equals(mProfSetOid))) {
          mProfSetOid = newProfSetOid;
          setBit(1, true);
       }
    }

    public boolean getIsSystem() {
       return mIsSystem;
    }

    public boolean isIsSystemDirty() {
       return getBit(2);
    }

    public void setIsSystem(boolean newIsSystem) {
       // A primitive cannot be compared with null, so the test also passes for a new object.
       // Setting false on a new bean still marks bit 2 even though false is already the default.
       if ((newIsSystem != mIsSystem) || isNew()) {
          mIsSystem = newIsSystem;
          setBit(2, true);
       }
    }

    public String getVendorId() {
       return mVendorId;
    }

    public boolean isVendorIdDirty() {
       return getBit(3);
    }

    public void setVendorId(String newVendorId) {
       if ((newVendorId == null && mVendorId != null) ||
             (newVendorId != null
               && !newVendorId.equals(mVendorId))) {
          mVendorId = newVendorId;
          setBit(3, true);
       }
    }

    public String getSkillId() {
       return mSkillId;
    }

    public boolean isSkillIdDirty() {
       return getBit(4);
    }

    public void setSkillId(String newSkillId) {
       if ((newSkillId == null && mSkillId != null) ||
             (newSkillId != null
               && !newSkillId.equals(mSkillId))) {
          mSkillId = newSkillId;
          setBit(4, true);
       }
    }

    public String getName() {
       return mName;
    }

    public boolean isNameDirty() {
       return getBit(5);
    }

    public void setName(String newName) {
       if ((newName == null && mName != null) ||
             (newName != null
               && !newName.equals(mName))) {
          mName = newName;
          setBit(5, true);
       }
    }

    public String getDescription() {
       return mDescription;
    }

    public boolean isDescriptionDirty() {
       return getBit(6);
    }

    public void setDescription(String newDescription) {
       if ((newDescription == null && mDescription != null) ||
             (newDescription != null
               && !newDescription.equals(mDescription))) {
          mDescription = newDescription;
          setBit(6, true);
       }
    }

    public String getDescriptionLower() {
       return mDescriptionLower;
    }

    public boolean isDescriptionLowerDirty() {
       return getBit(7);
    }

    /**
     * setDescription never updates this field, so the lowercase copy must be set on its own call.
     */
    public void setDescriptionLower(String newDescriptionLower) {
       if ((newDescriptionLower == null && mDescriptionLower != null) ||
             (newDescriptionLower != null
               && !newDescriptionLower.equals(mDescriptionLower))) {
          mDescriptionLower = newDescriptionLower;
          setBit(7, true);
       }
    }

    /**
     * For each field, the rule checks run first and the length check follows, so both kinds of
     * error can collect under the same key.
     */
    public Hashtable validate() {
        final String NAME = "NAME";
        final String DESCRIPTION = "DESCRIPTION";
        Hashtable validationErrors = new Hashtable();
        // The result is reassigned, so the table ValidationUtil returns is the one used for the
        // rest of the checks.
        validationErrors = ValidationUtil.validate(validationErrors,
                mName, nameRules, NAME);
        // The length check is guarded against null. A 201-character name exceeds NAME_LEN of 200
        // and gets error.FIELD_EXCEED_LENGTH appended to the NAME list.
        if (mName != null && mName.length() > NAME_LEN) {
            // Any entry already stored under NAME must be an ArrayList, or this cast throws
            // ClassCastException. A missing entry is created and stored before the error is added.
            ArrayList mapPerName = (ArrayList) validationErrors.get(NAME);
            if (mapPerName == null) {
                mapPerName = new ArrayList();
                validationErrors.put(NAME, mapPerName);
            }
            mapPerName.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
        }
        validationErrors = ValidationUtil.validate(validationErrors,
                mDescription, descriptionRules, DESCRIPTION);
        // The description passes an empty rule list, and the check shown here limits it to 1000
        // characters.
        if (mDescription != null && mDescription.length() > DESCRIPTION_LEN) {
            ArrayList mapPerDescription = (ArrayList) validationErrors
                    .get(DESCRIPTION);
            if (mapPerDescription == null) {
                mapPerDescription = new ArrayList();
                validationErrors.put(DESCRIPTION, mapPerDescription);
            }
            mapPerDescription.add(new ValidationError(
            "error.FIELD_EXCEED_LENGTH"));
        }
        return validationErrors;
    }
    
    public boolean getAdminFlag() {
        return mAdminFlag;
    }
    
    /**
     * Plain assignment with no dirty bit, so a change here is not reported by any of the
     * is...Dirty methods.
     */
    public void setAdminFlag(boolean isAdmin) {
        mAdminFlag = isAdmin;
    }
    
    
}
