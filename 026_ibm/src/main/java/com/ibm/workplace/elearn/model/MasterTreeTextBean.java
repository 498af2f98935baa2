/*
 * Carries a master slot's title, description, type and language data for the master catalog as
 * plain fields. Unlike the dirty-tracked beans beside it, each setter assigns directly without
 * comparing values or calling setBit, so nothing here records which fields changed.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.sql.Timestamp;

/**
 * This is the model for master slot title / description text in the master catalog.
 */

public class MasterTreeTextBean extends BaseObject {

    private static final long serialVersionUID = 1L;

    private String mNodeOid;
    private String mTitle;
    private String mDescription;
    /**
     * Left unset, the type is 0 and mIsSchedulable is false, the Java defaults for int and
     * boolean.
     */
    private int mType;
    private String mLang;
    /**
     * Kept apart from mLang and mDisplayLang; the three are set independently and nothing here
     * makes them agree.
     */
    private String mDefaultLang;
    private boolean mIsSchedulable;
    /**
     * The setter stores the caller's Timestamp object itself, so later changes to that object show
     * through this getter.
     */
    private Timestamp mExpiredate;
    private String mDisplayLang;
    private String mStatus;

    public MasterTreeTextBean()
    {
		super();
    }

    public MasterTreeTextBean(String oid) {
	super(oid);
    }

    public String getNodeOid() {
        return this.mNodeOid;
    }

    public void setNodeOid(String mNodeOid) {
        this.mNodeOid = mNodeOid;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getDescription() {
        return this.mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public int getType() {
        return this.mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public String getLang() {
        return this.mLang;
    }

    public void setLang(String mLang) {
        this.mLang = mLang;
    }

    public String getDefaultLang() {
        return this.mDefaultLang;
    }

    public void setDefaultLang(String defaultLang) {
        this.mDefaultLang = defaultLang;
    }

    public boolean getIsSchedulable()
    {
        return this.mIsSchedulable;
    }

    public void setIsSchedulable(boolean isSchedulable)
    {
        this.mIsSchedulable = isSchedulable;
    }

    public Timestamp getExpiredate()
    {
        return this.mExpiredate;
    }

    public void setExpiredate(Timestamp expiredate)
    {
        this.mExpiredate = expiredate;
    }

    public String getDisplayLang()
    {
        return this.mDisplayLang;
    }

    public void setDisplayLang(String displayLang)
    {
        this.mDisplayLang = displayLang;
    }

    public String getStatus()
    {
        return this.mStatus;
    }

    public void setStatus(String status)
    {
        this.mStatus = status;
    }
}
