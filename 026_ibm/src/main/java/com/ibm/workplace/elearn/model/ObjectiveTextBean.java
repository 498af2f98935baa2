/*
 * Holds one language's name and description text for an objective, keyed by language and objective
 * oid, and implements TextBean so a text helper can read it. Setters follow the change-then-mark
 * pattern: a value is stored and its bit set (1 lang, 2 objective oid, 3 name, 4 description) only
 * when it differs from the current one, with null compared explicitly. updateBean is the
 * exception: it merges another bean's fields without touching any bit.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

public class ObjectiveTextBean extends BaseObject implements TextBean
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;


    
    private String mLang;
    private String mObjectiveOid;
    private String mName;
    private String mDescription;


    public ObjectiveTextBean()
    {
	super();
    }

    public ObjectiveTextBean(String oid)
    {
	super(oid);
    }
    
    /**
     * Copies the non-null fields of the source directly, without marking them dirty.
     */
    public void updateBean(ObjectiveTextBean source)
    {
	// A null in the source never clears a value here, and mOid, inherited from BaseObject, is
	// overwritten as well, so this bean takes on the source's oid.
	if (source.getDescription() != null)
            mDescription = source.getDescription();

	if (source.getLang() != null)
            mLang = source.getLang();
	
	if (source.getName() != null)
            mName = source.getName();

	if (source.getObjectiveOid() != null)
            mObjectiveOid = source.getObjectiveOid();
	
	if (source.getOid() != null)
            mOid = source.getOid();
    }  
    
    /**
     * @return the lang
     */
    public String getLang()
    {
	return mLang;
    }

    public boolean isLangDirty()
    {
	return getBit(1);
    }

    /**
     * @param value
     *            the lang to set
     */
    public void setLang(String value)
    {
	if (((value == null) && (mLang != null))
		|| ((value != null) && !value.equals(mLang)))
	{
	    this.mLang = value;
	    setBit(1, true);
	}	
    }

    /**
     * @return the objectiveOid
     */
    public String getObjectiveOid()
    {
	return mObjectiveOid;
    }

    public boolean isObjectiveOidDirty()
    {
	return getBit(2);
    }

    /**
     * @param value
     *            the objectiveOid to set
     */
    public void setObjectiveOid(String value)
    {
	if (((value == null) && (mObjectiveOid != null))
		|| ((value != null) && !value.equals(mObjectiveOid)))
	{
	    this.mObjectiveOid = value;
	    setBit(2, true);
	}
    }

    /**
     * @return the Name
     */
    public String getName()
    {
	return mName;
    }

    public boolean isNameDirty()
    {
	return getBit(3);
    }

    /**
     * @param value
     *            the Name to set
     */
    public void setName(String value)
    {
	// There is no isNew() check here, so on a fresh bean setting null leaves bit 3 clear, because
	// the field is already null.
	if (((value == null) && (mName != null)) || ((value != null) && !value.equals(mName)))
	{
	    this.mName = value;
	    setBit(3, true);
	}
    }
    

    /**
     * @return the Description
     */
    public String getDescription()
    {
	return mDescription;
    }

    public boolean isDescriptionDirty()
    {
	return getBit(4);
    }

    /**
     * @param value
     *            the Description to set
     */
    public void setDescription(String value)
    {
	if (((value == null) && (mDescription != null))
		|| ((value != null) && !value.equals(mDescription)))
	{
	    this.mDescription = value;
	    setBit(4, true);
	}
    }
    

    
}
