/*
 * Holds one annotation on a metadata record: the record's identifier, the annotating person, the
 * date and a description. Each setter stores a value only when it differs from the current one,
 * comparing with nulls allowed, and then sets a numbered bit through the inherited bit methods.
 * The matching isXDirty method reads that same bit, so callers can tell which fields changed.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.util.Date;

public class MetaDataAnnotationBean extends BaseObject
{
    private static final long serialVersionUID = 1L;


    
	/**
     * Constructs a empty instance.
     */
	public MetaDataAnnotationBean()
	{
	}

	/**
	 * Constructs an instance with the specified identifer.
     *  
     * @param objectId The unique identifier for this instance.
     * @see BaseObject#BaseObject(String)
     */
	public MetaDataAnnotationBean(String objectId)
	{
		super(objectId);
	}
	
	
    /**
     * Bit numbers are metadata identifier 1, person 2, date 3 and description 4; each getter,
     * setter and dirty check must share one number.
     */
    private String mMetadataOid;    
    private String mAnnPerson;    
    private Date mAnnDate;    
    private String mAnnDescription;    

    public String getMetadataOid()
    {
        return mMetadataOid;
    }
    public boolean isMetadataOidDirty()
    {
        return getBit(1);
    }
    public void setMetadataOid(String value)
    {
        // A change means exactly one side is null or equals fails: setting "a" over "a" leaves bit
        // 1 unset, while null over "a" sets it.
        if (((value == null) && (mMetadataOid != null))
           || (value != null) && (!value.equals(mMetadataOid)))
        {
            
            mMetadataOid = value;
            // The bit is only ever set here, never cleared.
            setBit(1, true);
        }
    }


    public String getAnnPerson()
    {
        return mAnnPerson;
    }
    public boolean isAnnPersonDirty()
    {
        return getBit(2);
    }
    public void setAnnPerson(String value)
    {
        if (((value == null) && (mAnnPerson != null))
           || (value != null) && (!value.equals(mAnnPerson)))
        {
            
            mAnnPerson = value;
            setBit(2, true);
        }
    }


    public Date getAnnDate()
    {
        return mAnnDate;
    }
    public boolean isAnnDateDirty()
    {
        return getBit(3);
    }
    public void setAnnDate(Date value)
    {
        // Dates compare by equals, so a distinct Date holding the same time leaves bit 3 unset.
        if (((value == null) && (mAnnDate != null))
           || (value != null) && (!value.equals(mAnnDate)))
        {
            
            mAnnDate = value;
            setBit(3, true);
        }
    }


    public String getAnnDescription()
    {
        return mAnnDescription;
    }
    public boolean isAnnDescriptionDirty()
    {
        return getBit(4);
    }
    public void setAnnDescription(String value)
    {
        if (((value == null) && (mAnnDescription != null))
           || (value != null) && (!value.equals(mAnnDescription)))
        {
            
            mAnnDescription = value;
            setBit(4, true);
        }
    }


}
