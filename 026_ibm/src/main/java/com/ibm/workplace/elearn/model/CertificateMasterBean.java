/*
 * Persistable settings for a certificate master: the master oid it belongs to, the root oid of a
 * renewal tree, a validity period and date, a maximum time to complete, a completion mode and
 * whether the certificate can be renewed. Each setter records changes in a BaseObject bit, 1 to 7
 * in field order, and validate checks only the master oid. CertificateMasterHelper wraps one
 * instance and forwards its period, date, time, completion and renewable accessors to it.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.sql.Timestamp;
import java.util.Hashtable;

public class CertificateMasterBean extends BaseObject 
{
    private static final long serialVersionUID = 1L;

    /**
     * Same values as the constants in CertificateMasterHelper; setCompletion accepts any int.
     */
    public final static int CERT_AUTOCOMPLETE = 1;
    public final static int CERT_MANUALCOMPLETE = 2;

    private String mMasterOid;

    private String mRenewTreeRootOid;

    private int mCertificateValidityPeriod;

    private Timestamp mCertificateValidityDate;

    private int mMaxTimeToComplete;

    private int mCompletion;

    private boolean mIsRenewable;
    
    /**
     * One past the highest change bit used here, which is 7.
     */
    public static final int UNUSEDBIT = 8;

    /**
     * Only the master oid is required, matching the single rule array in validate; the other flags
     * are false and not read here.
     */
    public static final boolean MASTER_OID_REQ = true;
    public static final boolean RENEW_TREE_ROOT_OID_REQ = false;
    public static final boolean CERTIFICATE_VALIDITY_PERIOD_REQ = false;
    public static final boolean CERTIFICATE_VALIDITY_DATE_REQ = false;
    public static final boolean MAX_TIME_TO_COMPLETE_REQ = false;
    public static final boolean COMPLETION_REQ = false;
    public static final boolean IS_RENEWABLE_REQ = false;
  
    private String [] masterOidRules      = { "notNull", "required" };
    
    public CertificateMasterBean() {
    }

    public CertificateMasterBean(String oid) {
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

    public String getRenewTreeRootOid() {
        return mRenewTreeRootOid;
    }

    public boolean isRenewTreeRootOidDirty() {
        return getBit(2);
    }

    /**
     * Like setMasterOid: going from a value to null sets bit 2, while null over null does not.
     */
    public void setRenewTreeRootOid(String renewTreeRootOid) {
        if (renewTreeRootOid == null && this.mRenewTreeRootOid != null
                || renewTreeRootOid != null
                && !renewTreeRootOid.equals(this.mRenewTreeRootOid)) {
            this.mRenewTreeRootOid = renewTreeRootOid;
            this.setBit(2, true);
        }
    }

    public int getCertificateValidityPeriod() {
        return mCertificateValidityPeriod;
    }

    public boolean isCertificateValidityPeriodDirty() {
        return getBit(3);
    }

    /*
     *  A new object accepts the same value again so that the dirty bit gets set.
     */
    public void setCertificateValidityPeriod(int certificateValidityPeriod) {
        if (certificateValidityPeriod != this.mCertificateValidityPeriod || isNew()) {
            this.mCertificateValidityPeriod = certificateValidityPeriod;
            this.setBit(3, true);
        }
    }

    public Timestamp getCertificateValidityDate() {
        return mCertificateValidityDate;
    }

    public boolean isCertificateValidityDateDirty() {
        return getBit(4);
    }

    /*
     *  A new object accepts the same value again so that the dirty bit gets set.
     */
    public void setCertificateValidityDate(Timestamp certificateValidityDate) {
        // This test compares Timestamp references, not values: an equal but separate Timestamp
        // still counts as a change and sets bit 4, while passing the stored instance again does so
        // only on a new object.
        if (certificateValidityDate != this.mCertificateValidityDate || isNew()) {
	        this.mCertificateValidityDate = certificateValidityDate;
	        this.setBit(4, true);
		}
    }

    public int getMaxTimeToComplete() {
        return mMaxTimeToComplete;
    }

    public boolean isMaxTimeToCompleteDirty() {
        return getBit(5);
    }

    /*
     *  A new object accepts the same value again so that the dirty bit gets set.
     */
    public void setMaxTimeToComplete(int maxTimeToComplete) {
        if (maxTimeToComplete != this.mMaxTimeToComplete || isNew()) {
            this.mMaxTimeToComplete = maxTimeToComplete;
            this.setBit(5, true);
        }
    }

    public int getCompletion() {
        return mCompletion;
    }

    public boolean isCompletionDirty() {
        return getBit(6);
    }

    /*
     *  A new object accepts the same value again so that the dirty bit gets set.
     */
    public void setCompletion(int completion) {
        if (completion != this.mCompletion || isNew()) {
            this.mCompletion = completion;
            this.setBit(6, true);
        }
    }

    public boolean getIsRenewable() {
        return mIsRenewable;
    }

    public boolean isIsRenewableDirty() {
        return getBit(7);
    }

    /*
     *  A new object accepts the same value again so that the dirty bit gets set.
     */
    public void setIsRenewable(boolean isRenewable) {
        // On a new bean, setIsRenewable(false) still sets bit 7 even though false is the field's
        // default.
        if (isRenewable != this.mIsRenewable || isNew()) {
	        this.mIsRenewable = isRenewable;
	        this.setBit(7, true);
        }
    }

    /*
     *  Validate the object.
     *  return a hash list.  If successful, return an empty hashlist
     */
    public Hashtable validate(){
        // A fresh table is made on each call, so the result holds only master_oid findings.
        Hashtable errorList = new Hashtable() ;
        errorList = ValidationUtil.validate(errorList, mMasterOid,
				masterOidRules,"master_oid");
        return errorList;
    }
}
