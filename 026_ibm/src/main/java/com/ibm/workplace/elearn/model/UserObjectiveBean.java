package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Per-user objective record. Each setter records a change in its own dirty bit (1 to 10), and
 * those bit numbers must stay distinct. The numbers do not follow field order: enrollment oid,
 * declared third, uses bit 10.
 */
public class UserObjectiveBean extends BaseObject implements ModifiableState {


    private static final long serialVersionUID = 1L;

    // Column Attributes

    private String mObjectiveOid;

    private String mUserOid;

    private String mEnrollmentOid;
    
    private int mRuntimeStatus;

    private Boolean mIsSatisfied;

    private Double mNormalizedScore;

    /**
     * Starts at 0, but the no-argument constructor moves it to 1 through the setter.
     */
    private short mModifiedState = 0;

    private Double mRawScore;

    private Double mMaxScore;

    private Double mMinScore;

    /**
     * Constructs a UserObjectiveBean Object.
     */
    public UserObjectiveBean() {
       super();
       mObjectiveOid = null;
       mUserOid = null;
       mEnrollmentOid = null;
       // These fields are assigned directly, so no dirty bits are set for them. Only the modified
       // state below is marked.
       mRuntimeStatus = 0;
       mIsSatisfied = null;
       mNormalizedScore = null;
       // Goes through the setter so bit 6 is set. Since 1 differs from the initial 0, the bit is
       // set whatever isNew() returns.
       setModifiedState((short) 1);
       mRawScore = null;
       mMaxScore = null;
       mMinScore = null;

    }

    /**
     * Constructs a UserObjectiveBean Object.
     *
     * @param oid  a String with the object ID for the record
     */
    public UserObjectiveBean(String oid) {
       // Sets no dirty bits and leaves the modified state at 0, unlike the no-argument
       // constructor.
       super(oid);
    }

    /**
     * Gets mObjectiveOid
     *
     * @return a String
     */
    public String getObjectiveOid() {
       return mObjectiveOid;
    }

    /**
     * Determines if mObjectiveOid has been changed
     *
     * @return a value of type 'boolean'
     */
    public boolean isObjectiveOidDirty() {
       return getBit(1);
    }

    /**
     * Sets mObjectiveOid
     *
     * @param newObjectiveOid  a String
     */
    public void setObjectiveOid(String newObjectiveOid) {
       // Only mark dirty if there's a change
       if ((newObjectiveOid == null && mObjectiveOid != null) ||
             (newObjectiveOid != null
               && !newObjectiveOid.equals(mObjectiveOid))) {
          // Setting an equal value, or null over null, leaves the bit as it was. Bits are only
          // ever set here, never cleared.
          mObjectiveOid = newObjectiveOid;
          setBit(1, true);
       }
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
       return getBit(2);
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
          mUserOid = newUserOid;
          setBit(2, true);
       }
    }

    /**
     * Gets mRuntimeStatus
     *
     * @return an integer
     */
    public int getRuntimeStatus() {
       return mRuntimeStatus;
    }

    /**
     * Determines if mRuntimeStatus has been changed
     *
     * @return a value of type 'boolean'
     */
    public boolean isRuntimeStatusDirty() {
       return getBit(3);
    }

    /**
     * Sets mRuntimeStatus
     *
     * @param newRuntimeStatus  an integer
     */
    public void setRuntimeStatus(int newRuntimeStatus) {
       // Only mark dirty if there's a change or newly created object
       if (newRuntimeStatus != mRuntimeStatus || isNew()) {
          // On a fresh bean, storing 0 would match the default and be skipped without the isNew()
          // test, so the value would never be marked for writing.
          mRuntimeStatus = newRuntimeStatus;
          setBit(3, true);
       }
    }

    /**
     * Gets mIsSatisfied
     *
     * @return a Boolean
     */
    public Boolean getIsSatisfied() {
       return mIsSatisfied;
    }

    /**
     * Determines if mIsSatisfied has been changed
     *
     * @return a value of type 'boolean'
     */
    public boolean isIsSatisfiedDirty() {
       return getBit(4);
    }

    /**
     * Sets mIsSatisfied
     *
     * @param newIsSatisfied  a Boolean
     */
    public void setIsSatisfied(Boolean newIsSatisfied) {
       // Only mark dirty if there's a change or newly created object
       if (newIsSatisfied != mIsSatisfied || isNew()) {
          mIsSatisfied = newIsSatisfied;
          setBit(4, true);
       }
    }

    /**
     * Gets mNormalizedScore
     *
     * @return a double
     */
    public Double getNormalizedScore() {
       return mNormalizedScore;
    }

    /**
     * Determines if mNormalizedScore has been changed
     *
     * @return a value of type 'boolean'
     */
    public boolean isNormalizedScoreDirty() {
       return getBit(5);
    }

    /**
     * Sets mNormalizedScore
     *
     * @param newNormalizedScore  a double
     */
    public void setNormalizedScore(Double newNormalizedScore) {
       // Only mark dirty if there's a change
       if ((newNormalizedScore == null && mNormalizedScore != null) ||
             (newNormalizedScore != null
               && !newNormalizedScore.equals(mNormalizedScore))) {
          // Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0, so those
          // cases decide whether bit 5 is set.
          mNormalizedScore = newNormalizedScore;
          setBit(5, true);
       }
    }

    /**
     * Gets mModifiedState
     *
     * @return a short
     */
    public short getModifiedState() {
       return mModifiedState;
    }

    /**
     * Determines if mModifiedState has been changed
     *
     * @return a value of type 'boolean'
     */
    public boolean isModifiedStateDirty() {
       return getBit(6);
    }

    /**
     * Sets mModifiedState
     *
     * @param newModifiedState  a short
     */
    public void setModifiedState(short newModifiedState) {
       // Only mark dirty if there's a change or newly created object
       if (newModifiedState != mModifiedState || isNew()) {
          // Bit 6 is set for any change, and for every call while isNew() is true, even with the
          // same value.
          mModifiedState = newModifiedState;
          setBit(6, true);
       }
    }

    /**
     * Gets mRawScore
     *
     * @return a double
     */
    public Double getRawScore() {
       return mRawScore;
    }

    /**
     * Determines if mRawScore has been changed
     *
     * @return a value of type 'boolean'
     */
    public boolean isRawScoreDirty() {
       return getBit(7);
    }

    /**
     * Sets mRawScore
     *
     * @param newRawScore  a double
     */
    public void setRawScore(Double newRawScore) {
       // Only mark dirty if there's a change
       if ((newRawScore == null && mRawScore != null) ||
             (newRawScore != null
               && !newRawScore.equals(mRawScore))) {
          mRawScore = newRawScore;
          setBit(7, true);
       }
    }

    /**
     * Gets mMaxScore
     *
     * @return a double
     */
    public Double getMaxScore() {
       return mMaxScore;
    }

    /**
     * Determines if mMaxScore has been changed
     *
     * @return a value of type 'boolean'
     */
    public boolean isMaxScoreDirty() {
       return getBit(8);
    }

    /**
     * Sets mMaxScore
     *
     * @param newMaxScore  a double
     */
    public void setMaxScore(Double newMaxScore) {
       // Only mark dirty if there's a change
       if ((newMaxScore == null && mMaxScore != null) ||
             (newMaxScore != null
               && !newMaxScore.equals(mMaxScore))) {
          mMaxScore = newMaxScore;
          setBit(8, true);
       }
    }

    /**
     * Gets mMinScore
     *
     * @return a double
     */
    public Double getMinScore() {
       return mMinScore;
    }

    /**
     * Determines if mMinScore has been changed
     *
     * @return a value of type 'boolean'
     */
    public boolean isMinScoreDirty() {
       return getBit(9);
    }

    /**
     * Sets mMinScore
     *
     * @param newMinScore  a double
     */
    public void setMinScore(Double newMinScore) {
       // Only mark dirty if there's a change
       if ((newMinScore == null && mMinScore != null) ||
             (newMinScore != null
               && !newMinScore.equals(mMinScore))) {
          mMinScore = newMinScore;
          setBit(9, true);
       }
    }

    /**
     * Gets mEnrollmentOid
     *
     * @return a String
     */
    public String getEnrollmentOid() {
       return mEnrollmentOid;
    }

    /**
     * Determines if mEnrollmentOid has been changed
     *
     * @return a value of type 'boolean'
     */
    public boolean isEnrollmentOidDirty() {
       // Bit 10 belongs to the enrollment oid although the field is declared third.
       return getBit(10);
    }

    /**
     * Sets mEnrollmentOid
     *
     * @param newEnrollmentOid  a String
     */
    public void setEnrollmentOid(String newEnrollmentOid) {
       // Only mark dirty if there's a change
       if ((newEnrollmentOid == null && mEnrollmentOid != null) ||
             (newEnrollmentOid != null
               && !newEnrollmentOid.equals(mEnrollmentOid))) {
          mEnrollmentOid = newEnrollmentOid;
          setBit(10, true);
       }
    }

}
