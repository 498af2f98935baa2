/*
 * Holds one proficiency level row as a persistable BaseObject: the set it belongs to, a numeric
 * level, a sort order, a name and a description. Each setter stores a value only when it differs
 * from the current one and then sets that field's dirty bit, numbered 1 to 5 in field order, so
 * the matching is...Dirty method reports the change. The two int setters also store the value and
 * mark it dirty whenever isNew() is true.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Bean to hold ProficiencyLevelDS entity
 */
public class ProficiencyLevelBean extends BaseObject
{
    private static final long serialVersionUID = 1L;

    private String mProfSetOid; // bitfield index : 1

    /**
     * Starts at 0; without the isNew() test in its setter, setting 0 on a new bean would leave the
     * field unmarked.
     */
    private int mProfLevel; // bitfield index : 2

    private int mSortOrder; // bitfield index : 3

    private String mProfLevelName; // bitfield index : 4

    private String mDescription; // bitfield index : 5

    // the index value of UnusedBit should be the max from above +1
    public static final int UNUSEDBIT = 6;

    /**
     * Constructor - ProficiencyLevelBean - default
     * 
     */
    public ProficiencyLevelBean()
    {
        super();
    }

    /**
     * Constructor - ProficiencyLevelBean - new bean with given oid
     * 
     */
    public ProficiencyLevelBean(String pOid)
    {
        super(pOid);
    }

    /**
     * 
     * @uml.property name="profSetOid"
     */
    public String getProfSetOid()
    {
        return mProfSetOid;
    }

    /**
     * 
     * @uml.property name="profSetOid"
     */
    public boolean isProfSetOidDirty()
    {
        return getBit(1);
    }

    /**
     * 
     * @uml.property name="profSetOid"
     */
    public void setProfSetOid(String pProfSetOid)
    {
        // Null-safe comparison: null over null or an equal string changes nothing, while a real
        // change, including a value replaced by null, stores it and sets bit 1.
        if ((pProfSetOid == null && mProfSetOid != null)
                || (pProfSetOid != null && !pProfSetOid.equals(mProfSetOid)))
        {
            mProfSetOid = pProfSetOid;
            setBit(1, true);
        }
    }

    /**
     * 
     * @uml.property name="profLevel"
     */
    public int getProfLevel()
    {
        return mProfLevel;
    }

    /**
     * 
     * @uml.property name="profLevel"
     */
    public boolean isProfLevelDirty()
    {
        return getBit(2);
    }

    /**
     * 
     * @uml.property name="profLevel"
     */
    public void setProfLevel(int pProfLevel)
    {
        // On a new bean the value is stored and bit 2 is set even when unchanged, so
        // setProfLevel(0) on a new bean marks the level dirty; on a bean that is not new and
        // already holds 0, the call does nothing.
        if (pProfLevel != mProfLevel || this.isNew())
        {
            mProfLevel = pProfLevel;
            setBit(2, true);
        }
    }

    /**
     * 
     * @uml.property name="sortOrder"
     */
    public int getSortOrder()
    {
        return mSortOrder;
    }

    /**
     * 
     * @uml.property name="sortOrder"
     */
    public boolean isSortOrderDirty()
    {
        return getBit(3);
    }

    /**
     * 
     * @uml.property name="sortOrder"
     */
    public void setSortOrder(int pSortOrder)
    {
        // Same rule as the level setter, applied to bit 3.
        if (pSortOrder != mSortOrder || this.isNew())
        {
            mSortOrder = pSortOrder;
            setBit(3, true);
        }
    }

    /**
     * 
     * @uml.property name="profLevelName"
     */
    public String getProfLevelName()
    {
        return mProfLevelName;
    }

    /**
     * 
     * @uml.property name="profLevelName"
     */
    public boolean isProfLevelNameDirty()
    {
        return getBit(4);
    }

    /**
     * 
     * @uml.property name="profLevelName"
     */
    public void setProfLevelName(String pProfLevelName)
    {
        if ((pProfLevelName == null && mProfLevelName != null)
                || (pProfLevelName != null && !pProfLevelName
                        .equals(mProfLevelName)))
        {
            mProfLevelName = pProfLevelName;
            setBit(4, true);
        }
    }

    /**
     * 
     * @uml.property name="description"
     */
    public String getDescription()
    {
        return mDescription;
    }

    /**
     * 
     * @uml.property name="description"
     */
    public boolean isDescriptionDirty()
    {
        return getBit(5);
    }

    /**
     * 
     * @uml.property name="description"
     */
    public void setDescription(String pDescription)
    {
        if ((pDescription == null && mDescription != null)
                || (pDescription != null && !pDescription.equals(mDescription)))
        {
            mDescription = pDescription;
            setBit(5, true);
        }
    }

}
