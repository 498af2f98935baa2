/*
 * Pairs a ReportSelectionItemBean with an arbitrary referenced object. It forwards the oid and
 * column accessors to the bean, so the bean's change checks and dirty bits apply.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Wraps a ReportSelectionItemBean together with the object it references.
 */
public class ReportSelectionItemHelper
    extends BaseObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Null after the no-arg constructor, in which case getOid and the column accessors throw
     * NullPointerException.
     */
    private ReportSelectionItemBean mReportSelectionBean;
    /**
     * Held only in this helper and never written to the bean, so no dirty bit tracks it.
     */
    private Object mReferencedObject;
    
    //
    // Constructors.
    //
    public ReportSelectionItemHelper()
    {
        super();
    }

    public ReportSelectionItemHelper(ReportSelectionItemBean aReportSelectionBean)
    {
        super();
        mReportSelectionBean = aReportSelectionBean;
    }
    /**
     * Returns the wrapped bean's oid, not any oid held in this helper's own inherited state.
     */
    public String getOid()
    {
    	return mReportSelectionBean.getOid();
    }
    
    //
    // Accessors.
    //
    public String getReportselectionOid()
    {
        return mReportSelectionBean.getReportselectionOid();
    }

    public void setReportselectionOid(String aReportselectionOid)
    {
        mReportSelectionBean.setReportselectionOid(aReportselectionOid);
    }

    public String getPtrOid()
    {
        return mReportSelectionBean.getPtrOid();
    }

    public void setPtrOid(String aPtrOid)
    {
        mReportSelectionBean.setPtrOid(aPtrOid);
    }
    
    public Object getReferencedObject()
    {
    	return mReferencedObject;
    }
    public void setReferencedObject(Object aObject)
    {
    	mReferencedObject = aObject;
    }
}
