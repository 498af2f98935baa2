package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Bean for language-specific Offering text.
 */
public class OfferingTextDsBean extends BaseObject 
                              implements TextBean {
    /**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;
	
	private String mOfferingOid;
    private String mLang;
    private String mTitle;
    private String mDescription;
    /**
     * Dirty-bit indices 1 to 4 are used by this class. A subclass adding fields starts at this
     * index.
     */
    public static final int UNUSEDBIT = 5; // next free dirty-bit index
    
    /**
     * Create a new OfferingTextDsBean from an upDsOfferingTextHelper.
     * @param upDsOfferingTextHelper <code>upDsOfferingTextHelper</code>
     */
    public OfferingTextDsBean(OfferingTextDsHelper upDsOfferingTextHelper)
    {
        // The fields start null, so each non-null value from the helper marks its bit dirty, while
        // a null value leaves the bit clear.
        setOid(upDsOfferingTextHelper.getOid());
        setOfferingOid(upDsOfferingTextHelper.getOfferingOid());
        setLang(upDsOfferingTextHelper.getLang());
        setTitle(upDsOfferingTextHelper.getTitle());
        setDescription(upDsOfferingTextHelper.getDescription());
    }
    
    /**
     * Creates a helper holding this bean's values.
     * @return the helper
     */
    public OfferingTextDsHelper getHelper()
    {
        OfferingTextDsHelper evth = new OfferingTextDsHelper();
        // mOid is inherited from BaseObject. Each call returns a new helper.
        evth.setOid(mOid);
        evth.setOfferingOid(mOfferingOid);
        evth.setLang(mLang);
        evth.setTitle(mTitle);
        evth.setDescription(mDescription);
        
        return evth;
    }
    
    /**
     * Update a DsBean from a DsHelper.
     * @param evth The helper
     */
    public void updateBean(OfferingTextDsHelper evth)
    {
        // A null in the helper means leave unchanged, so this method can never clear a field to
        // null.
        if (evth.getOfferingOid() != null)
        {
            setOfferingOid(evth.getOfferingOid());
        }
        if (evth.getLang() != null)
        {
            setLang(evth.getLang());
        }
        if (evth.getTitle() != null )
        {
            setTitle(evth.getTitle());
        }
        if (evth.getDescription() != null)
        {
            setDescription(evth.getDescription());
        }
    }
    
    /**
     * Creates a new OfferingTextDsBean
     */
    public OfferingTextDsBean() 
    {
    }
    
    public OfferingTextDsBean(String oid)
    {
        super(oid);
    }
    
	/**
	 *	Returns oid of the associated offering ds bean
	 */
	public String getOfferingOid()
	{
		return mOfferingOid;
	}
	
	/**
	 *	Sets oid of the associated offering ds bean
	 */
	public void setOfferingOid(String newVal)
	{
		/* Set dirty if:
         * 1. new Oid is NULL and old OfferingOid is not NULL=>need to set NULL value 
         * 2. new Oid is not NULL and not equal to old OfferingOid 
         */
        if ((null == newVal && null != this.mOfferingOid)
        		||(newVal != null && !newVal.equals(mOfferingOid)))
        {
            // The bit is set only on a real change. null to null and "a" to "a" leave it clear;
            // "a" to null or null to "a" set it.
            mOfferingOid = newVal;
            setBit(OFFERINGOID, true);
        }
	}
	
	/**
	 *	Checks if offeringOid is currently dirty.
	 */
	public boolean isOfferingOidDirty()
	{
		return getBit(OFFERINGOID);
	}
    
	/**
	 *	Returns the language of this offering.
	 *
	 *	@return String	the language of this offering.
	 */
	public String getLang()
	{
		return mLang;
	}
	
	/**
	 *	Sets the language of this offering 
	 *
	 */
	public void setLang(String newVal)
	{
		if ((null == newVal && null != this.mLang)
			||(newVal != null && !newVal.equals(mLang)))
		{
			mLang = newVal;
			setBit(LANGINDEX, true);
		}
	}
	
	/**
	 *	Checks if the language is currently dirty.
	 */
	public boolean isLangDirty()
	{
		return getBit(LANGINDEX);
	}
	
	/**
	 *	Returns the language specific name of this offering.
	 *
	 *	@return String  the name of this offering.
	 */
	public String getTitle()
	{
		return mTitle;
	}
	
	/**
	 *	Sets the language specific name of this offering.
	 *
	 *	@param  newVal String name of this offering.
	 */
	public void setTitle(String newVal)
	{
        if ((null == newVal && null != this.mTitle)
			||(newVal != null && !newVal.equals(mTitle)))
		{
			mTitle = newVal;
			setBit(TITLEINDEX, true);
		}
	}
	
	/**
	 *	Checks if the title is currently dirty.
	 */
	public boolean isTitleDirty()
	{
		return getBit(TITLEINDEX);
	}
	
	/**
	 *	Returns the language specific description of this offering.
	 *
	 *	@return String  the description of this offering.
	 */
	public String getDescription()
	{
		return mDescription;
	}
	
	/**
	 *	Sets the language specific description of this offering.
	 *
	 *	@param  newVal String description of this offering.
	 */
	public void setDescription(String newVal)
	{
        if ((null == newVal && null != this.mDescription)
			||(newVal != null && !newVal.equals(mDescription)))
		{
			mDescription = newVal;
			setBit(DESCRIPTION, true);
		}
	}

	/**
	 *	Checks if the description is currently dirty.
	 */
	
	public boolean isDescriptionDirty()
	{
		return getBit(DESCRIPTION);
	}

	/**
	 * Each index must stay distinct and below UNUSEDBIT, or two fields would share one dirty flag.
	 */
	private static final int OFFERINGOID=1;
	private static final int LANGINDEX=2;
	private static final int TITLEINDEX=3;
	private static final int DESCRIPTION=4;
	
}
