package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.CollaborationBean;

import java.io.Serializable;

/**
 * 
 * Event representing that a catalog entry has been created/modified or deleted.
 * 
 */
public class CatalogEntryEvent implements Serializable
{
    /**
     * Fixed so serialized events stay readable across builds when fields change compatibly.
     */
    private static final long serialVersionUID = -882371433864364318L;

    /** OID indicating which catalog entry has been created/modified or deleted **/
    private String mCatalogEntryOid;
    /**
     * Flag indicating whether offering data has been changed or not.
     */
    private boolean mOfferingDataChanged = false;

    /**
     * Flag indicating whether meta data has been changed or not.
     */
    private boolean mMetaDataChanged = false;

    /**
     * Flag indicating whether the catalog entry has content to deploy.
     */
    private boolean mHasContentToDeploy;

    /** ID of folder of the entry **/
    private String mFolderID = null;

    /** Event type **/
    private int mEventType;

    /**
     * The no-argument constructor leaves mEventType at 0, which matches none of these constants
     * until setEventType is called.
     */
    public static final int EVENT_TYPE_CREATE = 1;
    public static final int EVENT_TYPE_UPDATE = 2;
    public static final int EVENT_TYPE_DELETE = 3;

    /** Collaboration Bean **/
    private CollaborationBean mCollaborationBean;

    /**
     * Leaves every field at its default: OID and folder null, all three flags false, event type 0,
     * no collaboration bean.
     */
    public CatalogEntryEvent()
    {

    }

    public CatalogEntryEvent(int eventType, String catalogEntryOid, boolean offeringDataChanged,
            boolean metaDataChanged, boolean hasContentToDeploy)
    {
        // Both constructors set the five core fields through UpdateValues, so they are filled in
        // the same way.
        UpdateValues(eventType, catalogEntryOid, offeringDataChanged, metaDataChanged,
                hasContentToDeploy);
    }

    public CatalogEntryEvent(int eventType, String catalogEntryOid, boolean offeringDataChanged,
            boolean metaDataChanged, boolean hasContentToDeploy,
            CollaborationBean aCollaborationBean)
    {
        UpdateValues(eventType, catalogEntryOid, offeringDataChanged, metaDataChanged,
                hasContentToDeploy);
        // Only this constructor sets the collaboration bean. There is no setter, so events built
        // any other way return null from getCollaborationBean.
        mCollaborationBean = aCollaborationBean;
    }

    /**
     * Setup values
     * 
     * @param eventType
     * @param catalogEntryOid
     * @param offeringDataChanged
     * @param metaDataChanged
     * @param hasContentToDeploy
     */
    private void UpdateValues(int eventType, String catalogEntryOid, boolean offeringDataChanged,
            boolean metaDataChanged, boolean hasContentToDeploy)
    {
        mEventType = eventType;
        mCatalogEntryOid = catalogEntryOid;
        mOfferingDataChanged = offeringDataChanged;
        mMetaDataChanged = metaDataChanged;
        mHasContentToDeploy = hasContentToDeploy;
    }

    /**
     * @return the mEventType
     */
    public int getEventType()
    {
        return mEventType;
    }

    /**
     * @param eventType the mEventType to set
     */
    public void setEventType(int eventType)
    {
        // Replaces the type given at construction; nothing here limits it to the EVENT_TYPE_
        // constants.
        this.mEventType = eventType;
    }

    /**
     * @return catalogEntryOid
     */
    public String getCatalogEntryOid()
    {
        return mCatalogEntryOid;
    }

    /**
     * @param catalogEntryOid
     *            Set catalogEntryOid
     */
    public void setCatalogEntryOid(String catalogEntryOid)
    {
        mCatalogEntryOid = catalogEntryOid;
    }

    /**
     * Set OfferingDataChanged property
     * 
     * @param offeringDataChanged
     */
    public void setOfferingDataChanged(boolean offeringDataChanged)
    {
        mOfferingDataChanged = offeringDataChanged;
    }

    /**
     * Get OfferingDataChanged property
     * 
     * @return boolean
     */
    public boolean getOfferingDataChanged()
    {
        return mOfferingDataChanged;
    }

    /**
     * @return the metaDataChanged
     */
    public boolean getMetaDataChanged()
    {
        return mMetaDataChanged;
    }

    /**
     * @param metaDataChanged
     *            the metaDataChanged to set
     */
    public void setMetaDataChanged(boolean metaDataChanged)
    {
        mMetaDataChanged = metaDataChanged;
    }

    /**
     * @return true, if there is content to deploy
     */
    public boolean getHasContentToDeploy()
    {
        return mHasContentToDeploy;
    }

    /**
     * @param hasContentToDeploy
     */
    public void setHasContentToDeploy(boolean hasContentToDeploy)
    {
        mHasContentToDeploy = hasContentToDeploy;
    }

    /**
     * Get folder of the catalog entry
     * 
     * @return ID of folder of the catalog entry
     */
    public String getFolderID()
    {
        // Null unless setFolderID was called, since no constructor sets the folder.
        return mFolderID;
    }

    /**
     * Set folder of the catalog entry
     * 
     * @param folderID
     */
    public void setFolderID(String folderID)
    {
        this.mFolderID = folderID;
    }

    public CollaborationBean getCollaborationBean()
    {
        return mCollaborationBean;
    }
}
