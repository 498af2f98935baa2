/*
 * Carries up to four oids as plain fields with no dirty tracking. InstructorBookingDsBean's
 * constructor and updateBean read them, and updateBean copies only the non-null values, so an
 * unset field leaves the bean's value alone.
 */
package com.ibm.workplace.elearn.model;

import java.io.Serializable;

public class InstructorBookingDsHelper implements Serializable
{
	private static final long serialVersionUID = 6280746706842830126L;
	private String mOid;
    private String mMetadataTreeOid;
    private String mInstructorOid;
    private String mOfferingOid;

    /**
     * Returns the Oid of this bean.
     * @return The oid, or null if it has not been set
     */
    public String getOid()
    {
        return mOid;
    }
    
    public String getInstructorOid()
    {
    	return this.mInstructorOid;
    }
    
    public String getMetadataTreeOid()
    {
    	return this.mMetadataTreeOid;
    }
    
    public String getOfferingOid()
    {
    	return this.mOfferingOid;
    }
    
    /**
     * No checks here; a null oid is skipped by updateBean but still passed to setOid by the bean's
     * helper constructor.
     */
    public void setOid(String oid)
    {
    	this.mOid = oid;
    }

    public void setInstructorOid(String oid)
    {
    	this.mInstructorOid = oid;
    }
    
    public void setMetadataTreeOid(String oid)
    {
    	this.mMetadataTreeOid = oid;
    }
    
    public void setOfferingOid(String oid)
    {
    	this.mOfferingOid = oid;
    }

}
