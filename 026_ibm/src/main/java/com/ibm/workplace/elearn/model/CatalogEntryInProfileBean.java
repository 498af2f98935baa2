package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * @ibm-api
 * CatalogEntryInProfileBean is used to store catalog entries associated with
 * profile objects.  When an instance of this class is created it is associated
 * with a specific catalog entry and profile object.
 */
public class CatalogEntryInProfileBean
    extends BaseObject
{
    private static final long serialVersionUID = 1L;

    private String mCatalogentryOid;

    private String mAttributeOid;

    private String mProfLevelOid;

    /**
     * Stored as a short and compared with !=, so any change, or a new object, marks bit 4.
     */
    private short mIsRequired;

    private int mRequirementLevel;

    // if UNUSEDBIT is 32, you can use 26 more bits.
    public final static int UNUSEDBIT = 6;

    public final static short TYPE_RECOMMEND = 0;

    public final static short TYPE_AUTOENROLL = 1;

    public final static short TYPE_PLAN = 2;

    public final static boolean ATTRIBUTE_OID_REQ = true;

    public final static boolean CATALOGENTRY_OID_REQ = true;

    public CatalogEntryInProfileBean()
    {
        super();
    }

    public CatalogEntryInProfileBean(String oid)
    {
        super(oid);
    }

    /**
     * @ibm-private
     */
    public String getCatalogentryOid()
    {
        return mCatalogentryOid;
    }

    /**
     * @ibm-private
     */
    public boolean isCatalogentryOidDirty()
    {
        return getBit(1);
    }

    /**
     * @ibm-private
     */
    public void setCatalogentryOid(String catalogentryOid)
    {
        // Bit 1 is set only on a real change; null over null or an equal string leaves it clear.
        boolean differs = (catalogentryOid == null && mCatalogentryOid != null) || (catalogentryOid != null && !catalogentryOid.equals(mCatalogentryOid));
        if (differs)
        {
            mCatalogentryOid = catalogentryOid;
            setBit(1, true);
        }
    }

    /**
     * @ibm-private
     */
    public String getAttributeOid()
    {
        return mAttributeOid;
    }

    /**
     * @ibm-private
     */
    public boolean isAttributeOidDirty()
    {
        return getBit(2);
    }

    /**
     * @ibm-private
     */
    public void setAttributeOid(String attributeOid)
    {
        boolean differs = (attributeOid == null && mAttributeOid != null) || (attributeOid != null && !attributeOid.equals(mAttributeOid));
        if (differs)
        {
            mAttributeOid = attributeOid;
            setBit(2, true);
        }
    }

    /**
     * @ibm-private
     */
    public String getProfLevelOid()
    {
        return mProfLevelOid;
    }

    /**
     * @ibm-private
     */
    public boolean isProfLevelOidDirty()
    {
        return getBit(3);
    }

    /**
     * @ibm-private
     */
    public void setProfLevelOid(String profLevelOid)
    {
        boolean differs = (profLevelOid == null && mProfLevelOid != null) || (profLevelOid != null && !profLevelOid.equals(mProfLevelOid));
        if (differs)
        {
            mProfLevelOid = profLevelOid;
            setBit(3, true);
        }
    }

    /**
     * @ibm-private
     */
    public short getIsRequired()
    {
        return mIsRequired;
    }

    /**
     * @ibm-private
     */
    public boolean isIsRequiredDirty()
    {
        return getBit(4);
    }

    /**
     * @ibm-private
     */
    public void setIsRequired(short isRequired)
    {
        // note special setting of dirty in case it is new
        boolean differs = (isRequired != mIsRequired) || isNew();
        // Without the isNew check, a new bean set to 0, which equals the field's initial value,
        // would never be flagged and the value would not count as set.
        if (differs)
        {
            mIsRequired = isRequired;
            setBit(4, true);
        }
    }

    /**
     * @ibm-private
     */
    public int getRequirementLevel()
    {
        return mRequirementLevel;
    }

    /**
     * @ibm-private
     */
    public boolean isRequirementLevelDirty()
    {
        return getBit(5);
    }

    /**
     * @ibm-private
     */
    public void setRequirementLevel(int requirement_level)
    {
        // note special setting of dirty in case it is new
        boolean differs = (requirement_level != mRequirementLevel) || isNew();
        // Same rule for bit 5: a new bean is flagged even for level 0.
        if (differs)
        {
            mRequirementLevel = requirement_level;
            setBit(5, true);
        }
    }
}
