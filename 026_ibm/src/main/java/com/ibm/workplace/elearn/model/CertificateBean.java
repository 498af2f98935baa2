/*
 * Persistable record of one certificate held by a user, linking a master oid and a user oid with a
 * state, award and expiry times, an int warning-mail value and the time renewal started. Each
 * setter records a change in its own BaseObject bit, 1 to 7 in field order, and validate checks
 * that the two oids are present. Object-typed fields change only when the new value differs by
 * equals; int fields also mark a change while isNew() is true.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.sql.Timestamp;
import java.util.Hashtable;

public class CertificateBean extends BaseObject 
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Named values for the state field; setState accepts any int, so nothing here limits it to
     * these three.
     */
    public static final int STATUS_ACTIVE  = 1;
    public static final int STATUS_EXPIRED = 2;
    public static final int STATUS_RENEWAL = 3;

    private String mMasterOid;

    private String mUserOid;

    private int mState;

    private Timestamp mAwardedOn;

    private Timestamp mExpiresOn;

    private int mWarningMailSent;

    private Timestamp mRenewalStartedOn;
    
    /**
     * One past the highest change bit used, 7 for renewalStartedOn.
     */
    public static final int UNUSEDBIT = 8;
   
    /**
     * Only the two oids are marked required, matching the two rule arrays that validate applies;
     * these flags are not read in this class.
     */
    public static final boolean MASTER_OID_REQ = true;
    public static final boolean USER_OID_REQ = true;
    public static final boolean STATE_REQ = false;
    public static final boolean AWARDED_ON_REQ = false;
    public static final boolean EXPIRES_ON_REQ = false;
    public static final boolean WARNING_MAIL_SENT_REQ = false;
  
    /**
     * Rule names handed to ValidationUtil.validate; each bean instance holds its own arrays.
     */
    private String [] masterOidRules      = { "notNull", "required" };
    private String [] userOidRules        = { "notNull", "required" };

    
    public CertificateBean() {
    }

    public CertificateBean(String oid) {
    	super(oid);
    }
    
    public String getMasterOid() {
        return mMasterOid;
    }

    public boolean isMasterOidDirty() {
        return getBit(1);
    }

    public void setMasterOid(String masterOid) {
        if (masterOid == null && this.mMasterOid != null
                || masterOid != null && !masterOid.equals(this.mMasterOid)) {
            this.mMasterOid = masterOid;
            this.setBit(1, true);
        }
    }

    public String getUserOid() {
        return mUserOid;
    }

    public boolean isUserOidDirty() {
        return getBit(2);
    }

    public void setUserOid(String userOid) {
        if (userOid == null && this.mUserOid != null
                || userOid != null && !userOid.equals(this.mUserOid)) {
            this.mUserOid = userOid;
            this.setBit(2, true);
        }
    }

    public int getState() {
        return mState;
    }

    public boolean isStateDirty() {
        return getBit(3);
    }

    public void setState(int state) {
        // Because of isNew(), a new certificate left at state 0 still gets bit 3 when setState(0)
        // is called.
        if (state != this.mState || isNew()) {
            this.mState = state;
            this.setBit(3, true);
        }
    }

    public Timestamp getAwardedOn() {
        return mAwardedOn;
    }

    public boolean isAwardedOnDirty() {
        return getBit(4);
    }

    public void setAwardedOn(Timestamp awardedOn) {
        if (awardedOn == null && this.mAwardedOn != null
                || awardedOn != null
                && !awardedOn.equals(this.mAwardedOn)) {
            this.mAwardedOn = awardedOn;
            this.setBit(4, true);
        }
    }

    public Timestamp getExpiresOn() {
        return mExpiresOn;
    }

    public boolean isExpiresOnDirty() {
        return getBit(5);
    }

    public void setExpiresOn(Timestamp expiresOn) {
        if (expiresOn == null && this.mExpiresOn != null
                || expiresOn != null
                && !expiresOn.equals(this.mExpiresOn)) {
            this.mExpiresOn = expiresOn;
            this.setBit(5, true);
        }
    }

    public int getWarningMailSent() {
        return mWarningMailSent;
    }

    public boolean isWarningMailSentDirty() {
        return getBit(6);
    }

    /*
     *  A new object accepts the same value again so that the dirty bit gets set.
     */
    public void setWarningMailSent(int warningMailSent) {
        if (warningMailSent != this.mWarningMailSent || isNew()) {
            this.mWarningMailSent = warningMailSent;
            this.setBit(6, true);
        }
    }

    /*
     *  validate the object
     *  return a hash list. If successful, return an empty hashlist
     */
    public Hashtable validate(){

        // Each call's return value replaces errorList, so whatever table ValidationUtil returns
        // carries the master oid results into the user oid check.
        Hashtable errorList = new Hashtable() ;

        errorList = ValidationUtil.validate(errorList, mMasterOid,
				masterOidRules,"master_oid");
        errorList = ValidationUtil.validate(errorList, mUserOid,
				userOidRules,"user_oid");
        
        return errorList;
    }

    public Timestamp getRenewalStartedOn() {
        return mRenewalStartedOn;
    }

    public boolean isRenewalStartedOnDirty() {
        return getBit(7);
    }

    /**
     * Follows the same rules as setAwardedOn: clearing a set value counts as a change, while
     * setting an equal timestamp again does not.
     */
    public void setRenewalStartedOn(Timestamp renewalStartedOn) {
        if (renewalStartedOn == null && this.mRenewalStartedOn != null
                || renewalStartedOn != null
                && !renewalStartedOn.equals(this.mRenewalStartedOn)) {
            this.mRenewalStartedOn = renewalStartedOn;
            this.setBit(7, true);
        }
    }

}
