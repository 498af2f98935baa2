package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Bean to hold ProficiencySetDS entity
 */
public class ProficiencySetBean extends BaseObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Indexes 1 to 3 must match the numbers passed to getBit/setBit. A new field takes 4, and
     * UNUSEDBIT then becomes 5.
     */
    private String mSetId; // bitfield index : 1

    private String mVendorId; // bitfield index : 2

    private String mName; // bitfield index : 3

    // the index value of UnusedBit should be the max from above +1
    public static final int UNUSEDBIT = 4;

    /**
     * Constructor - ProficiencySetBean - default
     * 
     */
    public ProficiencySetBean()
    {
        super();
    }

    /**
     * Constructor - ProficiencySetBean - new bean with given oid
     * 
     */
    public ProficiencySetBean(String pOid)
    {
        super(pOid);
    }

    /**
     * 
     * @uml.property name="setId"
     */
    public String getSetId()
    {
        return mSetId;
    }

    /**
     * 
     * @uml.property name="setId"
     */
    public boolean isSetIdDirty()
    {
        return getBit(1);
    }

    /**
     * 
     * @uml.property name="setId"
     */
    public void setSetId(String pSetId)
    {
        // The bit is set only when the value changes, including to or from null. Setting null on a
        // new bean therefore leaves it clean.
        if ((pSetId == null && mSetId != null)
                || (pSetId != null && !pSetId.equals(mSetId)))
        {
            mSetId = pSetId;
            setBit(1, true);
        }
    }

    /**
     * 
     * @uml.property name="vendorId"
     */
    public String getVendorId()
    {
        return mVendorId;
    }

    /**
     * 
     * @uml.property name="vendorId"
     */
    public boolean isVendorIdDirty()
    {
        return getBit(2);
    }

    /**
     * 
     * @uml.property name="vendorId"
     */
    public void setVendorId(String pVendorId)
    {
        // Equal strings by equals leave bit 2 as it was, even if they are different objects.
        if ((pVendorId == null && mVendorId != null)
                || (pVendorId != null && !pVendorId.equals(mVendorId)))
        {
            mVendorId = pVendorId;
            setBit(2, true);
        }
    }

    /**
     * 
     * @uml.property name="name"
     */
    public String getName()
    {
        return mName;
    }

    /**
     * 
     * @uml.property name="name"
     */
    public boolean isNameDirty()
    {
        return getBit(3);
    }

    /**
     * 
     * @uml.property name="name"
     */
    public void setName(String pName)
    {
        // The same change test applies here. Only a different value or a null transition sets bit
        // 3.
        if ((pName == null && mName != null)
                || (pName != null && !pName.equals(mName)))
        {
            mName = pName;
            setBit(3, true);
        }
    }

}
