/*
 * Presents the selection columns of a wrapped ReportSelectionBean and holds a list of item helpers
 * beside it. Every column accessor forwards to the wrapped bean, so change checks and dirty bits
 * live in that bean, not in this object's own inherited state.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a ReportSelectionBean together with the helpers of its selection items.
 */
public class ReportSelectionHelper
    extends BaseObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Null after the no-arg constructor; each column accessor dereferences it and throws
     * NullPointerException until setReportSelection supplies a bean.
     */
    private ReportSelectionBean mReportSelectionBean;
    /**
     * Separate from the bean's own list returned by getReportSelectionItems; nothing here keeps
     * the two in step.
     */
    private List mReportSelectionItemHelpers;
    
    //
    // Constructors.
    //
    public ReportSelectionHelper()
    {
        super();
    }
    
    public ReportSelectionHelper(ReportSelectionBean aReportSelectionBean)
    {
        super();
        mReportSelectionBean = aReportSelectionBean;
    }
    
    //
    // Accessors.
    //
    public String getScheduledreportOid()
    {
        return mReportSelectionBean.getScheduledreportOid();
    }

    public void setScheduledreportOid(String aScheduledreportOid)
    {
        mReportSelectionBean.setScheduledreportOid(aScheduledreportOid);
    }

    public int getDisplayOrder()
    {
        return mReportSelectionBean.getDisplayOrder();
    }

    public void setDisplayOrder(int aDisplayOrder)
    {
        // Goes through the bean's change test, so passing the current value only marks the column
        // dirty while the bean's isNew() is true.
        mReportSelectionBean.setDisplayOrder(aDisplayOrder);
    }

    public String getSelectionType()
    {
        return mReportSelectionBean.getSelectionType();
    }

    public void setSelectionType(String aSelectionType)
    {
        mReportSelectionBean.setSelectionType(aSelectionType);
    }

    public Timestamp getStartDate()
    {
        return mReportSelectionBean.getStartDate();
    }

    public void setStartDate(Timestamp aStartDate)
    {
        mReportSelectionBean.setStartDate(aStartDate);
    }

    public Timestamp getEndDate()
    {
        return mReportSelectionBean.getEndDate();
    }

    public void setEndDate(Timestamp aEndDate)
    {
        mReportSelectionBean.setEndDate(aEndDate);
    }

    public int getOffset()
    {
        return mReportSelectionBean.getOffset();
    }

    public void setOffset(int aOffset)
    {
        mReportSelectionBean.setOffset(aOffset);
    }

    public String getUnit()
    {
        return mReportSelectionBean.getUnit();
    }

    public void setUnit(String aUnit)
    {
        mReportSelectionBean.setUnit(aUnit);
    }

    public String getRange()
    {
        return mReportSelectionBean.getRange();
    }

    public void setRange(String aRange)
    {
        mReportSelectionBean.setRange(aRange);
    }

    public ReportSelectionBean getReportSelection()
    {
        return mReportSelectionBean;
    }
    public void setReportSelection(ReportSelectionBean aReportSelectionBean)
    {
    	// Replaces the wrapped bean; later accessor calls read and write the new bean, and the old
    	// one keeps its values and dirty bits.
    	mReportSelectionBean = aReportSelectionBean;
    }
    
    public List getReportSelectionItemHelpers()
    {
        // Created on first access, so the getter never returns null; the returned list is the
        // stored one and can be modified in place.
        if (mReportSelectionItemHelpers == null)
            mReportSelectionItemHelpers = new ArrayList();
        return mReportSelectionItemHelpers;
    }
    public void setReportSelectionItemHelpers(List aReportSelectionItemHelpers)
    {
        mReportSelectionItemHelpers = aReportSelectionItemHelpers;
    }
}
