package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Persistent content server record. Setters set dirty bits 1 to 11 only on a real change, and
 * isXxxDirty reads the same number. The change test here is null-safe both ways and compares by
 * equals only, so an equal value held in a different object sets no bit.
 */
public class ContentServerBean extends BaseObject {

	// Name - String
    private String mName = null;

    // Description - String
    private String mDescription = null;

    // BaseUrl - String
    private String mBaseUrl = null;

    // Status - String
    private String mStatus = null;

    // CreateTime - Timestamp
    private Timestamp mCreateTime = null;

    // UpdateTime - Timestamp
    private Timestamp mUpdateTime = null;

    // TestTime - Timestamp
    private Timestamp mTestTime = null;

    // TestResult - int
    private int mTestResult = 0;

    // TransferFrom - String
    private String mTransferFrom = null;

    // TransferTo - String
    private String mTransferTo = null;

    // following static fields are for validation
    public static final String VALIDATION_NAME = "NAME";
    public static final String VALIDATION_DESCRIPTION = "DESCRIPTION";
    public static final String VALIDATION_BASE_URL = "BASE_URL";
    private static final int COLUMN_NAME_LEN = 64;

    /**
     * @return Returns the mBaseUrl.
     */
    public String getBaseUrl() {
        return mBaseUrl;
    }
    /**
     * @param baseUrl The mBaseUrl to set.
     */
    public void setBaseUrl(String baseUrl) {
        // Null to null, or equal values, leave the bit clear; any other change sets bit 4. The
        // other setters follow the same rule.
        if (((baseUrl == null) && (mBaseUrl != null))
            || ((baseUrl != null) && (!baseUrl.equals(mBaseUrl)))) {
            mBaseUrl = baseUrl;
            setBit(4, true);
        }
    }
    /**
     * @return Returns the createTime.
     */
    public Timestamp getCreateTime() {
        return mCreateTime;
    }
    /**
     * @param createTime The createTime to set.
     */
    public void setCreateTime(Timestamp createTime) {
        if (((createTime == null) && (mCreateTime != null))
            || ((createTime != null) && (!createTime.equals(mCreateTime)))) {
            mCreateTime = createTime;
            setBit(6, true);
        }
    }
    /**
     * @return Description
     */
    public String getDescription() {
        return mDescription;
    }
    /**
     * @param description The description to set.
     */
    public void setDescription(String description) {
        if (((description == null) && (mDescription != null))
            || ((description != null) && (!description.equals(mDescription)))) {
            mDescription = description;
            setBit(3, true);
        }
    }
    /**
     * @return Returns the name.
     */
    public String getName() {
        return mName;
    }
    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        if (((name == null) && (mName != null))
            || ((name != null) && (!name.equals(mName)))) {
            mName = name;
            setBit(2, true);
        }
    }
    /**
     * @return Returns the oid.
     */
    public String getOid() {
        return mOid;
    }
    /**
     * @param oid The oid to set.
     */
    public void setOid(String oid) {
        if (((oid == null) && (mOid != null))
            || ((oid != null) && (!oid.equals(mOid)))) {
            mOid = oid;
            setBit(1, true);
        }
    }
    /**
     * @return Returns the status.
     */
    public String getStatus() {
        return mStatus;
    }
    /**
     * @param status The status to set.
     */
    public void setStatus(String status) {
        if (((status == null) && (mStatus != null))
            || ((status != null) && (!status.equals(mStatus)))) {
            mStatus = status;
            setBit(5, true);
        }
    }
    /**
     * @return Returns the testResult.
     */
    public int getTestResult() {
        return mTestResult;
    }
    /**
     * @param testResult The testResult to set.
     */
    public void setTestResult(int testResult) {
        // While isNew() is true, the bit is set even for an unchanged value, so an explicit 0 on a
        // new bean is still marked.
        if (testResult != mTestResult || this.isNew()) {
            mTestResult = testResult;
            setBit(9, true);
        }
    }
    /**
     * @param testResult The testResult to set.
     */
    public void setTestResult(boolean testResult) {
        // Maps true to 1 and false to 0 through the int setter above, so its dirty rule still
        // applies.
        if (testResult) {
            this.setTestResult(1);
        } else {
            this.setTestResult(0);
        }
    }
    /**
     * @return Returns the testTime.
     */
    public Timestamp getTestTime() {
        return mTestTime;
    }
    /**
     * @param testTime The testTime to set.
     */
    public void setTestTime(Timestamp testTime) {
        if (((testTime == null) && (mTestTime != null))
            || ((testTime != null) && (!testTime.equals(mTestTime)))) {
            mTestTime = testTime;
            setBit(8, true);
        }
    }
    /**
     * @return Returns the updateTime.
     */
    public Timestamp getUpdateTime() {
        return mUpdateTime;
    }
    /**
     * @param updateTime The updateTime to set.
     */
    public void setUpdateTime(Timestamp updateTime) {
        if (((updateTime == null) && (mUpdateTime != null))
            || ((updateTime != null) && (!updateTime.equals(mUpdateTime)))) {
            mUpdateTime = updateTime;
            setBit(7, true);
        }
    }
    //*************************
    // Dirty Bit Functions BEGIN
    //*************************
    /**
     * @return Returns the baseUrlDirty.
     */
    public boolean isBaseUrlDirty() {
        return getBit(4);
    }
    /**
     * @return Returns the createTimeDirty.
     */
    public boolean isCreateTimeDirty() {
        return getBit(6);
    }
    /**
     * @return Returns the descriptionDirty.
     */
    public boolean isDescriptionDirty() {
        return getBit(3);
    }
    /**
     * @return Returns the nameDirty.
     */
    public boolean isNameDirty() {
        return getBit(2);
    }
    /**
     * @return Returns the oidDirty.
     */
    public boolean isOidDirty() {
        return getBit(1);
    }
    /**
     * @return Returns the statusDirty.
     */
    public boolean isStatusDirty() {
        return getBit(5);
    }
    /**
     * @return Returns the testResultDirty.
     */
    public boolean isTestResultDirty() {
        return getBit(9);
    }
    /**
     * @return Returns the testTimeDirty.
     */
    public boolean isTestTimeDirty() {
        return getBit(8);
    }
    /**
     * @return Returns the updateTimeDirty.
     */
    public boolean isUpdateTimeDirty() {
        return getBit(7);
    }
    //**************************
    // Dirty Bit Functions END
    //**************************

    public Hashtable validate() {
        // Capacity 25 only sizes the table; it does not cap the number of errors.
        Hashtable validationErrors = new Hashtable(25);
        String tempStringField = null;

        tempStringField = getName();
        // The return values of these calls are dropped, so only entries put into validationErrors
        // itself are reported.
        ValidationUtil.validate(validationErrors, tempStringField,
                                new String[] {"required"}, VALIDATION_NAME);
        // The name is also checked against COLUMN_NAME_LEN, 64, under the same key.
        ValidationUtil.validateLength(validationErrors, tempStringField, COLUMN_NAME_LEN,
                                VALIDATION_NAME);
        // Validate base URL structure
        ValidationUtil.validateURLStructure(validationErrors, getBaseUrl(),
                        VALIDATION_BASE_URL);
        // Callers get null when nothing failed, not an empty table.
        if (validationErrors.size() > 0) {
            return validationErrors;
        }
        return null;
    }
    /**
     * @return Returns the transferFrom.
     */
    public String getTransferFrom() {
        return mTransferFrom;
    }
    /**
     * @param transferFrom
     *            The transferFrom to set.
     */
    public void setTransferFrom(String transferFrom) {
        if (((transferFrom == null) && (this.mTransferFrom != null))
                || ((transferFrom != null) && (!transferFrom
                        .equals(this.mTransferFrom)))) {
            this.mTransferFrom = transferFrom;
            setBit(10, true);
        }
    }

    /**
     * @return Returns the transferTo.
     */
    public String getTransferTo() {
        return mTransferTo;
    }
    /**
     * @param transferTo
     *            The transferTo to set.
     */
    public void setTransferTo(String transferTo) {
        if (((transferTo == null) && (this.mTransferTo != null))
                || ((transferTo != null) && (!transferTo
                        .equals(this.mTransferTo)))) {
            this.mTransferTo = transferTo;
            setBit(11, true);
        }
    }

    /**
     * @return Returns the transferFromDirty.
     */
    public boolean isTransferFromDirty() {
        return getBit(10);
    }

    /**
     * @return Returns the transferToDirty.
     */
    public boolean isTransferToDirty() {
        return getBit(11);
    }

    /**
     * Bits 1 to 11 are in use, with setTransferTo holding the highest. A new field takes bit 12
     * and raises this to 13.
     */
    public static final int UNUSEDBIT = 12; // must be 1 more than last bit
}
