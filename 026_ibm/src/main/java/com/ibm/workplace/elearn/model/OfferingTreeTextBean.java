/*
 * Holds one text row for an offering tree node as a persistable BaseObject: node oid, title,
 * description, type, several language fields, a schedulable flag, an expiry timestamp and a status
 * string. Every setter stores its argument as given, with no change check and no dirty bit. The
 * inherited dirty-bit tracking that the partition and proficiency beans use is not touched
 * anywhere in this class.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.sql.Timestamp;

/**
 * Bean to hold OfferingTreeTextDS entity
 */
public class OfferingTreeTextBean extends BaseObject
{
    private static final long serialVersionUID = 1L;

    private String mNodeOid;
    private String mTitle;
    private String mDescription;
    /**
     * Starts at 0 when never set, because nothing in this class assigns a default; the boolean
     * below likewise starts as false.
     */
    private int mType;
    private String mLang;
    private String mDefaultLang;
    private boolean mIsSchedulable;
    /**
     * Holds the caller's Timestamp object itself, not a copy, so later changes made to that object
     * through another reference show up here.
     */
    private Timestamp mExpiredate;
    private String mDisplayLang;
    private String mStatus;

    /**
     * Constructor - OfferingTreeTextBean - default
     *
     */
    public OfferingTreeTextBean() {
        super();
    }

    /**
     * Constructor - OfferingTreeTextBean - new bean with given oid 
     *
     */
    public OfferingTreeTextBean(String oid) {
        // Hands the oid to the BaseObject constructor; this class declares no oid field of its
        // own.
        super(oid);
    }


    /**
     * getNodeOid
     *
     */
    public String getNodeOid() {
        return mNodeOid;
    }

    /**
     * setNodeOid
     *
     */
    public void setNodeOid(String pOid) {
        mNodeOid = pOid;
    }

    /**
     * getTitle
     *
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * setTitle
     *
     */
    public void setTitle(String pTitle) {
        mTitle = pTitle;
    }

    /**
     * getDescription
     *
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * setDescription
     *
     */
    public void setDescription(String pDescription) {
        mDescription = pDescription;
    }

    /**
     * getType
     *
     */
    public int getType() {
        return mType;
    }

    /**
     * setType
     *
     */
    public void setType(int pType) {
        mType = pType;
    }

    /**
     * getLang
     *
     */
    public String getLang() {
        return mLang;
    }

    /**
     * setLang
     *
     */
    public void setLang(String pLang) {
        mLang = pLang;
    }
    
    /**
     * getDefaultLang
     *
     */
    public String getDefaultLang() {
        return mDefaultLang;
    }

    /**
     * setDefaultLang
     *
     */
    public void setDefaultLang(String pDefaultLang) {
        mDefaultLang = pDefaultLang;
    }

    /*
     * gets the scheduable field value
     */
    public boolean getIsSchedulable() {
        // Named getIsSchedulable rather than isSchedulable, so JavaBeans introspection sees the
        // property under the name isSchedulable.
        return mIsSchedulable;
    }

    public void setIsSchedulable(boolean pIsSchedulable) {
        mIsSchedulable = pIsSchedulable;
    }  
    
    /**
     * getExpiredate
     *
     */
    public Timestamp getExpiredate(){
        return mExpiredate;
    }
    
    /**
     * setExpiredate
     *
     */
    public void setExpiredate(Timestamp pExpiredate){
        mExpiredate = pExpiredate;
    }

    /**
     * getDisplayLang
     *
     */
    public String getDisplayLang(){
        return mDisplayLang;
    }
        
    /**
     * setDisplayLang
     *
     */
    public void setDisplayLang(String pDisplayLang){
        mDisplayLang = pDisplayLang;
    }

    /**
     * getStatus
     *
     */
    public String getStatus(){
        return mStatus;
    }
    
    /**
     * setStatus
     *
     */
    public void setStatus(String pStatus){
        mStatus = pStatus;
    }
}
