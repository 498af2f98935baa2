/*
 * Links one instructor oid to one booking oid, with a flag for the primary instructor, as a
 * persistent object whose setters raise dirty bits 1 to 3 on change. Equality compares the oids of
 * beans of exactly this class, and the hash is computed from the oid's text.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Entity to relate a booking to an instructor
 */
public class InstructorBookingBean extends BaseObject
{
    private static final long serialVersionUID = 1L;

    private String mInstructorOid;
    private String mBookingOid;
    private boolean mIsPrimaryInstructor = false;
    
    // bit not used by any field
    public static final int UNUSEDBIT = 4;
    
    
    /**
     * Default Constructor
     */
    public InstructorBookingBean()
    {
        super();
    }

	/**
	 * Constructor taking an oid
	 */
	public InstructorBookingBean(String identifier)
	{
		super(identifier);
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
        return getBit(1);
    }
    
    public void setInstructorOid(String aInstructorOid)
    {
        // Raises bit 1 only on a real change; null counts as a value of its own.
        if ((aInstructorOid == null && mInstructorOid != null) || (aInstructorOid != null && !aInstructorOid.equals(mInstructorOid)))
        {
            mInstructorOid = aInstructorOid;
            setBit(1, true);
        }
    }
    
    /**
     * Getter for BookingOid()
     */
    public String getBookingOid()
    {
        return mBookingOid;
    }
    
    public boolean isBookingOidDirty()
    {
        return getBit(2);
    }
    
    public void setBookingOid(String aBookingOid)
    {
        if ((aBookingOid == null && mBookingOid != null) || (aBookingOid != null && !aBookingOid.equals(mBookingOid)))
        {
            mBookingOid = aBookingOid;
            setBit(2, true);
        }
    }
    
    /**
     * Getter for IsPrimaryInstructor()
     */
    public boolean getIsPrimaryInstructor()
    {
        return mIsPrimaryInstructor;
    }
    
    public boolean isIsPrimaryInstructorDirty()
    {
        return getBit(3);
    }
    
    public void setIsPrimaryInstructor(boolean aIsPrimaryInstructor)
    {
    	// On a new object bit 3 is raised even for an unchanged value, so an explicit false is
    	// recorded; afterwards only a change raises it.
    	if ((aIsPrimaryInstructor != this.mIsPrimaryInstructor) || this.isNew())
        {
            mIsPrimaryInstructor = aIsPrimaryInstructor;
            setBit(3, true);
        }
    }
    
    /**
     * Overriding equals
     */
    public boolean equals(Object o)
    {
    	// Requires exactly the same class, so subclasses never equal this bean; the oids are then
    	// compared.
    	if ((o != null) && (o.getClass().equals(this.getClass())) )
    	{
    		InstructorBookingBean otherInsBook = (InstructorBookingBean)o;
    		return ( this.getOid().equals(otherInsBook.getOid()) );
    	}
    	return false;
    }
        
    
    public int hashCode()
    {
    	// the numeric part of the oid, before its "INBK" suffix
    	if (mOid != null)
    	{
    		// Drops the last four characters, as many as "INBK" has, whatever they are, and parses
    		// the rest: "42INBK" hashes to 42. A non-numeric prefix, or one outside the int range,
    		// falls back to 99, as a null oid does.
    		String intString = mOid.substring(0, (mOid.length() - "INBK".length()) );

    		try
    		{
    			return Integer.parseInt(intString);
    		}
    		catch (NumberFormatException ex)
    		{
    			return 99;
    		}
    	}
    	else
    		return 99;
    }
}
