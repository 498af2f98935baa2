/*
 * Stores a category oid, attribute oid, proficiency-level oid, an integer weight, level info and a
 * description as one BaseObject. Each setter stores a value only when it differs from the current
 * one, then calls setBit with that field's own index, 1 through 6. The matching isXDirty method
 * reads the same index back through getBit, so a caller can tell which fields a setter changed.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

public class UserProfileInCategoryBean extends BaseObject
{
	private static final long serialVersionUID = 1L;
    private String mCategoryOid;
    private String mAttributeOid;
    private String mProfLevelOid;
    private int mWeight;
    private String mProfLevelInfo;
    private String mDescription;
	/**
	 * Set to 7, one above the highest bit index used here, which is 6 for the description.
	 */
	public static final int UNUSEDBIT = 7;
    
    public UserProfileInCategoryBean()
    {
    	super();
    }
    
    public UserProfileInCategoryBean(String oid)
    {
    	 super(oid);
    }
    
    public String getCategoryOid()
    {
        return mCategoryOid;
    }

    public boolean isCategoryOidDirty()
    {
        return getBit(1);
    }

    public void setCategoryOid(String CategoryOid)
    {
        // Null-safe change test. Going from null to "a", or from "a" to null, stores the value and
        // marks bit 1. Going from null to null, or from "a" to an equal "a", leaves the bit
        // untouched. The other string setters repeat this pattern with their own bit.
        if ((mCategoryOid == null && CategoryOid != null) || (mCategoryOid != null && !mCategoryOid.equals(CategoryOid)))
        {
            mCategoryOid = CategoryOid;
            setBit(1, true);
        }
    }

    public String getAttributeOid()
    {
        return mAttributeOid;
    }

    public boolean isAttributeOidDirty()
    {
        return getBit(2);
    }

    public void setAttributeOid(String AttributeOid)
    {
        if ((mAttributeOid == null && AttributeOid != null) || (mAttributeOid != null && !mAttributeOid.equals(AttributeOid)))
        {
            mAttributeOid = AttributeOid;
            setBit(2, true);
        }
    }

    public String getProfLevelOid()
    {
        return mProfLevelOid;
    }

    public boolean isProfLevelOidDirty()
    {
        return getBit(3);
    }

    public void setProfLevelOid(String ProfLevelOid)
    {
        if ((mProfLevelOid == null && ProfLevelOid != null) || (mProfLevelOid != null && !mProfLevelOid.equals(ProfLevelOid)))
        {
            mProfLevelOid = ProfLevelOid;
            setBit(3, true);
        }
    }

    public int getWeight()
    {
        return mWeight;
    }

    public boolean isWeightDirty()
    {
        return getBit(4);
    }

    public void setWeight(int Weight)
    {
        // Unlike the string setters, this one also stores the value and sets bit 4 when isNew() is
        // true. A new bean given weight 0, which equals the int default, still gets its weight bit
        // marked.
        if (Weight != mWeight || isNew())
        {
            mWeight = Weight;
            setBit(4, true);
        }
    }

    public String getProfLevelInfo()
    {
        return mProfLevelInfo;
    }

    public boolean isProfLevelInfoDirty()
    {
        return getBit(5);
    }

    public void setProfLevelInfo(String ProfLevelInfo)
    {
        if ((mProfLevelInfo == null && ProfLevelInfo != null) || (mProfLevelInfo != null && !mProfLevelInfo.equals(ProfLevelInfo)))
        {
            mProfLevelInfo = ProfLevelInfo;
            setBit(5, true);
        }
    }

    public String getDescription()
    {
        return mDescription;
    }

    public boolean isDescriptionDirty()
    {
        return getBit(6);
    }

    public void setDescription(String Description)
    {
        if ((mDescription == null && Description != null) || (mDescription != null && !mDescription.equals(Description)))
        {
            mDescription = Description;
            setBit(6, true);
        }
    }
}
