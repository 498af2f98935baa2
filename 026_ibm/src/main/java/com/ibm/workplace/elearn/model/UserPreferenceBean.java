package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Per-user preference row. Dirty bits 1 to 3 track user oid, key and value.
 */
public class UserPreferenceBean extends BaseObject {


    private static final long serialVersionUID = 1L;

    // Column Attributes

    private String mUserOid;

    private String mPreferenceKey;

    private String mPreferenceValue;

    // Bit 4, UNUSEDBIT, is not being used.
    public static final int UNUSEDBIT = 4;

    /**
     * Constructs a UserPreferenceBean Object.
     */
    public UserPreferenceBean() {
       super();
    }

    /**
     * Constructs a UserPreferenceBean Object.
     *
     * @param oid  a String with the object ID for the record
     */
    public UserPreferenceBean(String oid) {
       // The oid constructor marks no dirty bits; only setters that change a value do.
       super(oid);
    }

    /**
     * Gets mUserOid
     *
     * @return a String
     */
    public String getUserOid() {
       return mUserOid;
    }

    /**
     * Determines if mUserOid has been changed
     *
     * @return a value of type 'boolean'
     */
    public boolean isUserOidDirty() {
       return getBit(1);
    }

    /**
     * Sets mUserOid
     *
     * @param newUserOid  a String
     */
    public void setUserOid(String newUserOid) {
       // Only mark dirty if there's a change
       if ((newUserOid == null && mUserOid != null) ||
             (newUserOid != null
               && !newUserOid.equals(mUserOid))) {
          // Equal values, including null over null, leave bit 1 unchanged, so a redundant set does
          // not mark the row for writing.
          mUserOid = newUserOid;
          setBit(1, true);
       }
    }

    /**
     * Gets mPreferenceKey
     *
     * @return a String
     */
    public String getPreferenceKey() {
       return mPreferenceKey;
    }

    /**
     * Determines if mPreferenceKey has been changed
     *
     * @return a value of type 'boolean'
     */
    public boolean isPreferenceKeyDirty() {
       return getBit(2);
    }

    /**
     * Sets mPreferenceKey
     *
     * @param newPreferenceKey  a String
     */
    public void setPreferenceKey(String newPreferenceKey) {
       // Only mark dirty if there's a change
       if ((newPreferenceKey == null && mPreferenceKey != null) ||
             (newPreferenceKey != null
               && !newPreferenceKey.equals(mPreferenceKey))) {
          // Key and value are tracked separately, so changing only the value leaves the key bit
          // clear.
          mPreferenceKey = newPreferenceKey;
          setBit(2, true);
       }
    }

    /**
     * Gets mPreferenceValue
     *
     * @return a String
     */
    public String getPreferenceValue() {
       return mPreferenceValue;
    }

    /**
     * Determines if mPreferenceValue has been changed
     *
     * @return a value of type 'boolean'
     */
    public boolean isPreferenceValueDirty() {
       return getBit(3);
    }

    /**
     * Sets mPreferenceValue
     *
     * @param newPreferenceValue  a String
     */
    public void setPreferenceValue(String newPreferenceValue) {
       // Only mark dirty if there's a change
       if ((newPreferenceValue == null && mPreferenceValue != null) ||
             (newPreferenceValue != null
               && !newPreferenceValue.equals(mPreferenceValue))) {
          mPreferenceValue = newPreferenceValue;
          setBit(3, true);
       }
    }
}
