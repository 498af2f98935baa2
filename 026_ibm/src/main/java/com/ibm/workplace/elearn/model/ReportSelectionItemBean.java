/*
 * Holds one row of the ReportSelectionItem table: a report selection oid and a pointer oid, each
 * with a dirty bit (1 and 2). Each setter raises its bit through the inherited setBit only when
 * the value actually changes, compared null-safely.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Java object implementation of table ReportSelectionItem.
 */
public class ReportSelectionItemBean
    extends BaseObject
{
	private static final long serialVersionUID = 1L;

    private String mReportselectionOid;
    private String mPtrOid;
    
    /**
     * One more than the highest dirty-bit number used by the two columns.
     */
    public static final int UNUSEDBIT = 3;

    //
    // Constructors.
    //
    public ReportSelectionItemBean()
    {
        super();
    }

    public ReportSelectionItemBean(String oid)
    {
        super(oid);
    }

    //
    // Accessors.
    //
    public String getReportselectionOid()
    {
        return mReportselectionOid;
    }

    public boolean isReportselectionOidDirty()
    {
        return getBit(1);
    }

    public void setReportselectionOid(String aReportselectionOid)
    {
        // Equal strings or two nulls count as no change and leave bit 1 as it was; nothing here
        // clears the bit.
        if ((aReportselectionOid == null && mReportselectionOid != null) || (aReportselectionOid != null && !aReportselectionOid.equals(mReportselectionOid)))
        {
            mReportselectionOid = aReportselectionOid;
            setBit(1, true);
        }
    }

    public String getPtrOid()
    {
        return mPtrOid;
    }

    public boolean isPtrOidDirty()
    {
        return getBit(2);
    }

    public void setPtrOid(String aPtrOid)
    {
        if ((aPtrOid == null && mPtrOid != null) || (aPtrOid != null && !aPtrOid.equals(mPtrOid)))
        {
            mPtrOid = aPtrOid;
            setBit(2, true);
        }
    }
}
