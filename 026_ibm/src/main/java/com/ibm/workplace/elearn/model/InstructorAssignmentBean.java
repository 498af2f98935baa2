package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Persistent bean with dirty bits 1 instructor, 2 offering and 3 catalog entry. A setter marks its
 * bit only when the value really changes.
 */
public class InstructorAssignmentBean extends BaseObject
{
	private static final long serialVersionUID = 1L;

	public InstructorAssignmentBean()
    {
    }

    public InstructorAssignmentBean(String key)
    {
        super(key);
    }

    /**
    *  Get the  InstructorOid attribute.
    *
    *  @return the String
    */
    public String getInstructorOid()
    {
        return mInstructorOid;
    }
    
    /**
     *  Returns true if the  InstructorOid attribute has been changed.
     *
     *  @return the boolean
     */
     public boolean isInstructorOidDirty(){
        return getBit(1);
     }

    /**
    *  Set the  InstructorOid attribute.
    *  Null strings are set to null.
    *  
    *
    *  @param String
    */
    public void setInstructorOid(String mInstructorOid)
    {
        // Equal values, and null replaced by null, leave the bit untouched. Any other change,
        // including clearing to null, stores the value and marks it dirty.
        if (mInstructorOid == null && this.mInstructorOid != null ||
            mInstructorOid != null && !mInstructorOid.equals(this.mInstructorOid))
        {
            this.mInstructorOid = mInstructorOid;
            setBit(1, true);
        }
    }

    /**
    *  Get the  OfferingOid attribute.
    *
    *  @return the String
    */
    public String getOfferingOid()
    {
        return mOfferingOid;
    }
    
    /**
     *  Returns true if the  OfferingOid attribute has been changed.
     *
     *  @return the boolean
     */
     public boolean isOfferingOidDirty(){
        return getBit(2);
     }

    /**
    *  Set the  OfferingOid attribute.
    *  Null strings are set to null.
    *  
    *
    *  @param String
    */
    public void setOfferingOid(String mOfferingOid)
    {
        // Same change rule as the instructor setter, using bit 2.
        if (mOfferingOid == null && this.mOfferingOid != null ||
            mOfferingOid != null && !mOfferingOid.equals(this.mOfferingOid))
        {
            this.mOfferingOid = mOfferingOid;
            setBit(2, true);
        }
    }


    /**
    *  Get the  CatalogentryOid attribute.
    *
    *  @return the String
    */
    public String getCatalogentryOid()
    {
        return mCatalogentryOid;
    }
    
    /**
     *  Returns true if the  CatalogentryOid attribute has been changed.
     *
     *  @return the boolean
     */
     public boolean isCatalogentryOidDirty(){
        return getBit(3);
     }

    /**
    *  Set the  CatalogentryOid attribute.
    *  Null strings are set to null.
    *  
    *
    *  @param String
    */
    public void setCatalogentryOid(String mCatalogentryOid)
    {
        // Same change rule, using bit 3. No length limit is checked here.
        if (mCatalogentryOid == null && this.mCatalogentryOid != null ||
            mCatalogentryOid != null && !mCatalogentryOid.equals(this.mCatalogentryOid))
        {
            this.mCatalogentryOid = mCatalogentryOid;
            setBit(3, true);
        }
    }

    /**
     * Next free dirty bit after the three attributes; a new attribute would take this number.
     */
    public static final int UNUSEDBIT = 4;

	/** Instructor attributes */
    public static final boolean INSTRUCTOR_OID_REQ = true;
	/**
	 * The required flags are declared here but nothing in this class reads them; the setters
	 * accept null regardless.
	 */
	private String mInstructorOid;

    /** CatalogentryOid */
    public static final boolean CATALOGENTRY_OID_REQ = true;
    private String mCatalogentryOid;
    
    /** Offering */
    public static final boolean OFFERING_REQ = true;
	private String mOfferingOid;

}
