package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Maps schedule search criterias to instructor oids
 */
public class InstructorBookingDsBean extends BaseObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Dirty bits are 1 for mMetadataTreeOid, 2 for mInstructorOid and 3 for mOfferingOid.
     */
    private String mMetadataTreeOid;
    private String mInstructorOid;
    private String mOfferingOid;
    
    // bit not used by any field
    public static final int UNUSEDBIT = 4;
    
    
    /**
     * Default Constructor
     */
    public InstructorBookingDsBean()
    {
        super();
    }

	/**
	 * Constructor taking an oid
	 */
	public InstructorBookingDsBean(String identifier)
	{
		super(identifier);
	}
	
	/**
	 * Constructor taking a helper bean
	 */
	public InstructorBookingDsBean(InstructorBookingDsHelper helper)
	{
		// BaseObject's default constructor runs implicitly. The oid comes from the helper and may
		// be null. A null helper throws NullPointerException.
		this.setOid(helper.getOid());
		// Values are copied through the setters, so each non-null helper value marks its dirty
		// bit.
		this.updateBean(helper);
	}
	
        
    /**
     * This method copies all the values that were set, to the current bean.  It takes in a 'helper' bean
     * (which does not contain the current values, but just what has been set) and operates like a merge.  Only non-null values in the 'helper' bean will be copied
     * to the current bean.  We do not reset the value to null, if it was already populated in the current bean.
     * 
     * @param helper - contains the values that were set.
     */
    public void updateBean(InstructorBookingDsHelper helper)
    {
    	// A null helper value means "not set" and keeps the current value. A helper therefore can
    	// never clear a field back to null.
    	if (helper.getOid() != null)
    		this.setOid(helper.getOid());
    	
    	if (helper.getInstructorOid() != null)
    		this.setInstructorOid(helper.getInstructorOid());
    
    	if (helper.getMetadataTreeOid() != null)
    		this.setMetadataTreeOid(helper.getMetadataTreeOid());
    	
    	if (helper.getOfferingOid() != null)
    		this.setOfferingOid(helper.getOfferingOid());
    }

	
    /**
     * Getter for MetadataTree()
     */
    public String getMetadataTreeOid()
    {
        return mMetadataTreeOid;
    }
    
    public boolean isMetadataTreeOidDirty()
    {
        return getBit(1);
    }
    
    public void setMetadataTreeOid(String aMetadataTreeOid)
    {
        if ((aMetadataTreeOid == null && mMetadataTreeOid != null) || (aMetadataTreeOid != null && !aMetadataTreeOid.equals(mMetadataTreeOid)))
        {
            mMetadataTreeOid = aMetadataTreeOid;
            setBit(1, true);
        }
    }
 
    /**
     * Getter for InstructorOid()
     */
    public String getInstructorOid()
    {
        return mInstructorOid;
    }
    
    public boolean isInstructorOidDirty()
    {
        return getBit(2);
    }
    
    public void setInstructorOid(String aInstructorOid)
    {
        if ((aInstructorOid == null && mInstructorOid != null) || (aInstructorOid != null && !aInstructorOid.equals(mInstructorOid)))
        {
            mInstructorOid = aInstructorOid;
            setBit(2, true);
        }
    }
    
    /**
     * Getter for OfferingOid()
     */
    public String getOfferingOid()
    {
        return mOfferingOid;
    }
    
    public boolean isOfferingOidDirty()
    {
        return getBit(3);
    }
    
    public void setOfferingOid(String aOfferingOid)
    {
        if ((aOfferingOid == null && mOfferingOid != null) || (aOfferingOid != null && !aOfferingOid.equals(mOfferingOid)))
        {
            mOfferingOid = aOfferingOid;
            setBit(3, true);
        }
    }
    
}
