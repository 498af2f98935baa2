/*
 * Describes one transaction: creation and expiration Timestamps, the name of the table it touched
 * and a description. Each field is mapped to a BaseObject dirty bit, 1 to 4. Setters write the
 * field and set the bit only when the value differs from the current one, with null compared as a
 * value. Two beans therefore report dirty fields only for what was actually changed since
 * creation.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.sql.Timestamp;

/**
 * Data object representing a transaction.
 */
public class TransactionInfoBean extends BaseObject {

    private static final long serialVersionUID = 1L;

    // creation date
    private Timestamp mCreationDate;

    public Timestamp getCreationDate() {
        return mCreationDate;
    }

    public boolean isCreationDateDirty() {
        return getBit(1);
    }

    /**
     * Timestamp.equals compares both millisecond and nanosecond parts, so any difference in either
     * sets bit 1. The passed object is kept as is, not copied.
     */
    public void setCreationDate(Timestamp value) {
        if ((value == null && mCreationDate != null) || 
            (value != null && !value.equals(mCreationDate))) {
            mCreationDate = value;
            setBit(1, true);
        }
    }

    // expiration date
    private Timestamp mExpirationDate;

    public Timestamp getExpirationDate() {
        return mExpirationDate;
    }

    public boolean isExpirationDateDirty() {
        return getBit(2);
    }

    /**
     * A null expiration replacing a set one counts as a change and sets bit 2.
     */
    public void setExpirationDate(Timestamp value) {
        if ((value == null && mExpirationDate != null) || 
            (value != null && !value.equals(mExpirationDate))) {
            mExpirationDate = value;
            setBit(2, true);
        }
    }

    // Name of the table accessed
    private String mTableName;

    public String getTableName() {
        return mTableName;
    }

    public boolean isTableNameDirty() {
        return getBit(3);
    }

    /**
     * Plain equals, so table names differing only in case still set bit 3.
     */
    public void setTableName(String value) {
        if ((value == null && mTableName != null) || 
            (value != null && !value.equals(mTableName))) {
            mTableName = value;
            setBit(3, true);
        }
    }

    // description
    private String mDescription;

    public String getDescription() {
        return mDescription;
    }

    public boolean isDescriptionDirty() {
        return getBit(4);
    }

    public void setDescription(String value) {
        if ((value == null && mDescription != null) || 
            (value != null && !value.equals(mDescription))) {
            mDescription = value;
            setBit(4, true);
        }
    }

    /**
     * Bits 1 to 4 are taken by the four fields, leaving 5 as the next free bit.
     */
    public static final int UNUSEDBIT = 5; 
    //-------------------------------------------------
    // Constructors (no-arg)
    //-------------------------------------------------
    public TransactionInfoBean() {}

    //-------------------------------------------------
    // Create w/OID
    //-------------------------------------------------
    public TransactionInfoBean(String pOid) {
        super(pOid);
    }

}
