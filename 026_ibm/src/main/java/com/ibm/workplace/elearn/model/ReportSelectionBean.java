/*
 * Holds one row of the ReportSelection table as fields with per-column dirty flags. Each setter
 * stores a value only when it differs from the current one, then sets that column's bit (1 through
 * 9) through the inherited setBit, and each isXDirty method reads the bit back through getBit.
 * Beside the columns it keeps a lazily created item list that no flag covers.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Java object implementation of table ReportSelection.
 */
public class ReportSelectionBean
    extends BaseObject
{
    private static final long serialVersionUID = 1L;

    private String mScheduledreportOid;
    private int mDisplayOrder;
    private String mParameter;
    private String mSelectionType;
    private Timestamp mStartDate;
    private Timestamp mEndDate;
    private int mOffset;
    private String mUnit;
    private String mRange;
    
    /**
     * One more than the highest dirty-bit number these columns use, which runs from 1 (scheduled
     * report oid) to 9 (range).
     */
    public static final int UNUSEDBIT = 10;
    
    /**
     * Item list kept outside the column set: no dirty bit covers it, and its setter stores
     * whatever it is given, including null.
     */
    private List mItems;

    //
    // Constructors.
    //
    public ReportSelectionBean()
    {
        super();

        // mDisplayOrder already starts at 0, so this call only stores the value and sets bit 2
        // when isNew() returns true; otherwise the change test in setDisplayOrder skips it.
        setDisplayOrder(0);
    }

    public ReportSelectionBean(String oid)
    {
        super(oid);
    }

    //
    // Accessors.
    //
    public String getScheduledreportOid()
    {
        return mScheduledreportOid;
    }

    public boolean isScheduledreportOidDirty()
    {
        return getBit(1);
    }

    public void setScheduledreportOid(String aScheduledreportOid)
    {
        // Null-safe change test: null to null or equal strings leave the field and bit 1 as they
        // are, while null to a value, a value to null or a differing value stores it and sets bit
        // 1. No setter here ever clears a bit.
        if ((aScheduledreportOid == null && mScheduledreportOid != null) || (aScheduledreportOid != null && !aScheduledreportOid.equals(mScheduledreportOid)))
        {
            mScheduledreportOid = aScheduledreportOid;
            setBit(1, true);
        }
    }

    public int getDisplayOrder()
    {
        return mDisplayOrder;
    }

    public boolean isDisplayOrderDirty()
    {
        return getBit(2);
    }

    public void setDisplayOrder(int aDisplayOrder)
    {
        // Unlike the string setters, the int setters also store and flag an unchanged value while
        // isNew() is true, so setting 0 on such an object still marks bit 2; setOffset follows the
        // same rule for bit 7.
        if (aDisplayOrder != mDisplayOrder || isNew())
        {
            mDisplayOrder = aDisplayOrder;
            setBit(2, true);
        }
    }

    public String getParameter()
    {
        return mParameter;
    }

    public boolean isParameterDirty()
    {
        return getBit(3);
    }

    public void setParameter(String aParameter)
    {
        if ((aParameter == null && mParameter != null) || (aParameter != null && !aParameter.equals(mParameter)))
        {
            mParameter = aParameter;
            setBit(3, true);
        }
    }

    public String getSelectionType()
    {
        return mSelectionType;
    }

    public boolean isSelectionTypeDirty()
    {
        return getBit(4);
    }

    public void setSelectionType(String aSelectionType)
    {
        if ((aSelectionType == null && mSelectionType != null) || (aSelectionType != null && !aSelectionType.equals(mSelectionType)))
        {
            mSelectionType = aSelectionType;
            setBit(4, true);
        }
    }

    public Timestamp getStartDate()
    {
        return mStartDate;
    }

    public boolean isStartDateDirty()
    {
        return getBit(5);
    }

    public void setStartDate(Timestamp aStartDate)
    {
        // Timestamp.equals compares nanoseconds too, so a value that differs only in nanoseconds
        // still counts as a change and sets bit 5.
        if ((aStartDate == null && mStartDate != null) || (aStartDate != null && !aStartDate.equals(mStartDate)))
        {
            mStartDate = aStartDate;
            setBit(5, true);
        }
    }

    public Timestamp getEndDate()
    {
        return mEndDate;
    }

    public boolean isEndDateDirty()
    {
        return getBit(6);
    }

    public void setEndDate(Timestamp aEndDate)
    {
        if ((aEndDate == null && mEndDate != null) || (aEndDate != null && !aEndDate.equals(mEndDate)))
        {
            mEndDate = aEndDate;
            setBit(6, true);
        }
    }

    public int getOffset()
    {
        return mOffset;
    }

    public boolean isOffsetDirty()
    {
        return getBit(7);
    }

    public void setOffset(int aOffset)
    {
        if (aOffset != mOffset || isNew())
        {
            mOffset = aOffset;
            setBit(7, true);
        }
    }

    public String getUnit()
    {
        return mUnit;
    }

    public boolean isUnitDirty()
    {
        return getBit(8);
    }

    public void setUnit(String aUnit)
    {
        if ((aUnit == null && mUnit != null) || (aUnit != null && !aUnit.equals(mUnit)))
        {
            mUnit = aUnit;
            setBit(8, true);
        }
    }

    public String getRange()
    {
        return mRange;
    }

    public boolean isRangeDirty()
    {
        return getBit(9);
    }

    public void setRange(String aRange)
    {
        if ((aRange == null && mRange != null) || (aRange != null && !aRange.equals(mRange)))
        {
            mRange = aRange;
            setBit(9, true);
        }
    }
    
    public List getReportSelectionItems()
    {
        // Created on first access, so this never returns null, even after
        // setReportSelectionItems(null); callers get the stored list and their changes show up in
        // the bean.
        if (mItems == null)
            mItems = new ArrayList();
        return mItems;
    }
    public void setReportSelectionItems(List aItems)
    {
        mItems = aItems; 
    }
    
}
