/*
 * Holds one approval request: the user, catalog entry, offering, enrollment, manager and approver
 * ids, the date sent, a state, and whether it asks for enrollment or unenrollment. Each setter
 * stores a value and sets its BaseObject bit only when the value changes, or, for the two int
 * fields, also when the object is new. isXxxDirty then reports those fields. validate checks only
 * the user and catalog entry ids, and ApprovalEvent reads this bean through its getters.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 *  Approval workflow bean - allows approval of courses that require approval by manager
 */
public class ApprovalRequestBean extends BaseObject implements ApprovalConst {
    private static final long serialVersionUID = 1L;

    private String mUserOid;

    private String mCatalogentryOid;

    private String mOfferingOid;

    private Timestamp mDatesent;

    private String mManagerOid;

    private String mApprovedByOid;

    private String mEnrollmentOid;

    private int mState;

    /**
     * Both ints default to 0; because AT_ENROLLMENT is 0, a fresh request counts as an enrollment
     * until setActionType says otherwise.
     */
    private int mActionType;

    // Action types (enroll or unenroll)
    public static final int AT_ENROLLMENT = 0;

    public static final int AT_UNENROLLMENT = 1;

    /**
     * Aliases of the two action types; either name gives the same value.
     */
    public static final int ACTION_TYPE_ENROLL = AT_ENROLLMENT;

    public static final int ACTION_TYPE_UNENROLL = AT_UNENROLLMENT;

    public static final int UNUSEDBIT = 10; // Not used

    // ------ property definition ------ //
    public static final boolean USER_OID_REQ = true;

    public static final boolean CATALOGENTRY_OID_REQ = true;

    public static final boolean OFFERING_OID_REQ = false;

    public static final boolean DATESENT_REQ = true;

    public static final boolean APPROVED_BY_OID_REQ = false;

    public static final boolean STATE_REQ = false;

    /**
     * Bit positions 1 to 9, one per field, for setBit and getBit.
     */
    static final int BIT_USEROID = 1;

    static final int BIT_CATALOGENTRYOID = 2;

    static final int BIT_OFFERINGOID = 3;

    static final int BIT_DATESENT = 4;

    static final int BIT_MANAGEROID = 5;

    static final int BIT_APPROVEDBYOID = 6;

    static final int BIT_ENROLLMENTOID = 7;

    static final int BIT_STATE = 8;

    static final int BIT_ACTIONTYPE = 9;

    /**
     * Rule names passed to ValidationUtil.validate for the two checked ids.
     */
    private String[] userOidRules = { "notNull", "required" };

    private String[] catalogentryOidRules = { "notNull", "required" };

    public ApprovalRequestBean() {
        super();
    }

    public ApprovalRequestBean(String oid) {
        super(oid);
    }

    public String getUserOid() {
        return mUserOid;
    }

    public boolean isUserOidDirty() {
        return getBit(BIT_USEROID);
    }

    public void setUserOid(String pUserOid) {
        // Null-safe change test: a non-null value equal to the old one, or null replacing null,
        // leaves the bit untouched; any other call stores the value and sets the bit.
        if ((pUserOid == null && mUserOid != null)
                || (pUserOid != null && !pUserOid.equals(mUserOid))) {
            mUserOid = pUserOid;
            setBit(BIT_USEROID, true);
        }
    }

    public String getCatalogentryOid() {
        return mCatalogentryOid;
    }

    public boolean isCatalogentryOidDirty() {
        return getBit(BIT_CATALOGENTRYOID);
    }

    public void setCatalogentryOid(String pCatalogentryOid) {
        if ((pCatalogentryOid == null && mCatalogentryOid != null)
                || (pCatalogentryOid != null && !pCatalogentryOid
                        .equals(mCatalogentryOid))) {
            mCatalogentryOid = pCatalogentryOid;
            setBit(BIT_CATALOGENTRYOID, true);
        }
    }

    public String getOfferingOid() {
        return mOfferingOid;
    }

    public boolean isOfferingOidDirty() {
        return getBit(BIT_OFFERINGOID);
    }

    public void setOfferingOid(String pOfferingOid) {
        if ((pOfferingOid == null && mOfferingOid != null)
                || (pOfferingOid != null && !pOfferingOid.equals(mOfferingOid))) {
            mOfferingOid = pOfferingOid;
            setBit(BIT_OFFERINGOID, true);
        }
    }

    public Timestamp getDatesent() {
        return mDatesent;
    }

    public boolean isDatesentDirty() {
        return getBit(BIT_DATESENT);
    }

    public void setDatesent(Timestamp pDatesent) {
        // Timestamp.equals compares down to the nanosecond, so a date that differs only in nanos
        // counts as a change.
        if ((pDatesent == null && mDatesent != null)
                || (pDatesent != null && !pDatesent.equals(mDatesent))) {
            mDatesent = pDatesent;
            setBit(BIT_DATESENT, true);
        }
    }

    public String getManagerOid() {
        return mManagerOid;
    }

    public boolean isManagerOidDirty() {
        return getBit(BIT_MANAGEROID);
    }

    public void setManagerOid(String pManagerOid) {
        if ((pManagerOid == null && mManagerOid != null)
                || (pManagerOid != null && !pManagerOid.equals(mManagerOid))) {
            mManagerOid = pManagerOid;
            setBit(BIT_MANAGEROID, true);
        }
    }

    public String getApprovedByOid() {
        return mApprovedByOid;
    }

    public boolean isApprovedByOidDirty() {
        return getBit(BIT_APPROVEDBYOID);
    }

    public void setApprovedByOid(String pApprovedByOid) {
        if ((pApprovedByOid == null && mApprovedByOid != null)
                || (pApprovedByOid != null && !pApprovedByOid
                        .equals(mApprovedByOid))) {
            mApprovedByOid = pApprovedByOid;
            setBit(BIT_APPROVEDBYOID, true);
        }
    }

    public String getEnrollmentOid() {
        return mEnrollmentOid;
    }

    public boolean isEnrollmentOidDirty() {
        return getBit(BIT_ENROLLMENTOID);
    }

    public void setEnrollmentOid(String pEnrollmentOid) {
        if ((pEnrollmentOid == null && mEnrollmentOid != null)
                || (pEnrollmentOid != null && !pEnrollmentOid
                        .equals(mEnrollmentOid))) {
            mEnrollmentOid = pEnrollmentOid;
            setBit(BIT_ENROLLMENTOID, true);
        }
    }

    public int getState() {
        return mState;
    }

    public boolean isStateDirty() {
        return getBit(BIT_STATE);
    }

    public void setState(int pState) {
        // An int cannot be null, so the test is plain inequality; isNew() forces the bit so a new
        // request marks its state dirty even when it stays the default 0.
        if ((pState != mState) || isNew()) {
            mState = pState;
            setBit(BIT_STATE, true);
        }
    }

    public int getActionType() {
        return mActionType;
    }

    public boolean isActionTypeDirty() {
        return getBit(BIT_ACTIONTYPE);
    }

    public void setActionType(int pActionType) {
        // Example: on a new request, setActionType(AT_ENROLLMENT) keeps the value 0 but still sets
        // BIT_ACTIONTYPE; on a request that is not new, the same call does nothing.
        if ((pActionType != mActionType) || isNew()) {
            mActionType = pActionType;
            setBit(BIT_ACTIONTYPE, true);
        }
    }

    /**
     * Checks the user id and the catalog entry id against notNull and required, passing user_oid
     * and catalogentry_oid as the property names. No other field is examined, and the table
     * returned by the first call is passed into the second.
     */
    public java.util.Hashtable validate() {
        java.util.Hashtable msgs = new java.util.Hashtable();

        msgs = ValidationUtil.validate(msgs, mUserOid, userOidRules,
                "user_oid");

        msgs = ValidationUtil.validate(msgs, mCatalogentryOid,
                catalogentryOidRules, "catalogentry_oid");

        return msgs;
    }

}
