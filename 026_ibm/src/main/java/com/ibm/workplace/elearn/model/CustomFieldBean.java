package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * CustomField Bean
 *
 * Holds a custom defined field
 */
public class CustomFieldBean extends BaseObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Object Constructor
     */
    public CustomFieldBean()
    {
    }

    /**
     * Object Constructor for passing in an pid
     *
     * @param pid The primary key value.
     */
    public CustomFieldBean(String pid)
    {
    	super(pid);
    }
    
	/**
	 * Both lists start empty rather than null, so add and size work before any setter is called.
	 */
	private List mCustomFieldOptions = new ArrayList(25);
	private List mCustomFieldValues = new ArrayList(25);
	
    /** first bit index not used for a dirty flag */
    public static final int UNUSEDBIT = 9;
    
    //Fields
    private String mName;
    /**
     * Bits 1 to 8 mark name through active in declaration order. A new dirty field must start at
     * UNUSEDBIT.
     */
    private Timestamp mCreatedate;
    private int mDomainId;
    private int mType;
    private String mDefaultValue;
    private boolean mRequired;
    private boolean mSearchable;
    private boolean mActive;

    

    /**
     * Returns the value of name.
     * @return value
     */
    public String getName()
    {
    	return mName;
    }

    /**
     * Returns true if name has been modified and not reset.
     * @return dirty flag
     */
    public boolean isNameDirty()
    {
    	return getBit(1);
    }

    /**
     * Sets the value of name.
     * @param name The name to set
     */
    public void setName(String name)
    {    	
    	// The comparison is null-safe, and the bit is set only on a real change. There is no
    	// isNew() test, so setting null on a new bean leaves bit 1 unset.
    	if ( ( name == null && this.mName != null ) || 
    		 ( name != null && !name.equals( this.mName ) ) )
    	{
            this.mName = name;        
            setBit(1, true);
    	}
    }

    /**
     * Returns the value of createdate.
     * @return value
     */
    public Timestamp getCreatedate()
    {
    	return mCreatedate;
    }

    /**
     * Returns true if createdate has been modified and not reset.
     * @return dirty flag
     */
    public boolean isCreatedateDirty()
    {
    	return getBit(2);
    }

    /**
     * Sets the value of createdate.
     * @param createdate The createdate to set
     */
    public void setCreatedate(Timestamp createdate)
    {    	
    	// Same change test as setName. Timestamp.equals also compares nanoseconds.
    	if ( ( createdate == null && this.mCreatedate != null ) || 
    		 ( createdate != null && !createdate.equals( this.mCreatedate ) ) )
    	{
            this.mCreatedate = createdate;        
            setBit(2, true);
    	}
    }

    /**
     * Returns the value of domainId.
     * @return value
     */
    public int getDomainId()
    {
    	return mDomainId;
    }

    /**
     * Returns true if domainId has been modified and not reset.
     * @return dirty flag
     */
    public boolean isDomainIdDirty()
    {
    	return getBit(3);
    }

    /**
     * Sets the value of domainId.
     * @param domainId The domainId to set
     */
    public void setDomainId(int domainId)
    {    	
    	// isNew() forces the bit on a new bean, so setting 0 is still recorded even though it
    	// equals the int default.
    	if (domainId != this.mDomainId || isNew())
    	{
            this.mDomainId = domainId;        
            setBit(3, true);
    	}
    }

    /**
     * Returns the value of type.
     * @return value
     */
    public int getType()
    {
    	return mType;
    }

    /**
     * Returns true if type has been modified and not reset.
     * @return dirty flag
     */
    public boolean isTypeDirty()
    {
    	return getBit(4);
    }

    /**
     * Sets the value of type.
     * @param type The type to set
     */
    public void setType(int type)
    {    	
    	if (type != this.mType || isNew())
    	{
            this.mType = type;        
            setBit(4, true);
    	}
    }

    /**
     * Returns the value of defaultValue.
     * @return value
     */
    public String getDefaultValue()
    {
    	return mDefaultValue;
    }

    /**
     * Returns true if defaultValue has been modified and not reset.
     * @return dirty flag
     */
    public boolean isDefaultValueDirty()
    {
    	return getBit(5);
    }

    /**
     * Sets the value of defaultValue.
     * @param defaultValue The defaultValue to set
     */
    public void setDefaultValue(String defaultValue)
    {    	
    	if ( ( defaultValue == null && this.mDefaultValue != null ) || 
    		 ( defaultValue != null && !defaultValue.equals( this.mDefaultValue ) ) )
    	{
            this.mDefaultValue = defaultValue;        
            setBit(5, true);
    	}
    }

    /**
     * Returns the value of required.
     * @return value
     */
    public boolean getRequired()
    {
    	return mRequired;
    }

    /**
     * Returns true if required has been modified and not reset.
     * @return dirty flag
     */
    public boolean isRequiredDirty()
    {
    	return getBit(6);
    }

    /**
     * Sets the value of required.
     * @param required The required to set
     */
    public void setRequired(boolean required)
    {    	
    	// Same rule as setDomainId: on a new bean, false is recorded although it equals the
    	// default.
    	if (required != this.mRequired || isNew())
    	{
            this.mRequired = required;        
            setBit(6, true);
    	}
    }

    /**
     * Returns the value of searchable.
     * @return value
     */
    public boolean getSearchable()
    {
    	return mSearchable;
    }

    /**
     * Returns true if searchable has been modified and not reset.
     * @return dirty flag
     */
    public boolean isSearchableDirty()
    {
    	return getBit(7);
    }

    /**
     * Sets the value of searchable.
     * @param searchable The searchable to set
     */
    public void setSearchable(boolean searchable)
    {    	
    	if (searchable != this.mSearchable || isNew())
    	{
            this.mSearchable = searchable;        
            setBit(7, true);
    	}
    }

    /**
     * Returns the value of active.
     * @return value
     */
    public boolean getActive()
    {
    	return mActive;
    }

    /**
     * Returns true if active has been modified and not reset.
     * @return dirty flag
     */
    public boolean isActiveDirty()
    {
    	return getBit(8);
    }

    /**
     * Sets the value of active.
     * @param active The active to set
     */
    public void setActive(boolean active)
    {    	
    	if (active != this.mActive || isNew())
    	{
            this.mActive = active;        
            setBit(8, true);
    	}
    }

	/**
	 * Method used to set a list of CustomFieldOption objects to the list of possible options
	 * that can be selected for this CustomFields (Type = TYPE_DROP_DOWN).
	 * @param pCustomFieldOptions List of CustomFieldOption objects
	 */
	public void setCustomFieldOptions(List pCustomFieldOptions)
	{	 
		// The caller's list is kept, not copied, so later changes to it show here.
		mCustomFieldOptions = pCustomFieldOptions;
	}

	/**
	 * Method used to retrieve the possible options that are available for this custom fields.
	 * @return List of CustomFieldOption objects
	 */
	public List getCustomFieldOptions() {
		return mCustomFieldOptions;
	}
	/**
	 * Method used to set the values of the CustomFields.
	 * @param pCustomFieldValues List of CustomFieldValue objects for this customfields
	 */
	public void setCustomFieldValues(List pCustomFieldValues)
	{
		mCustomFieldValues = pCustomFieldValues;
	}
	
	/**
	 * Method used to get a List of CustomFieldValue objects for this CustomField
	 * @return List of CustomFieldValue objects for this customfields
	 */
	public List getCustomFieldValues()
	{
		return mCustomFieldValues;
	}
	
	/**
	 * Method used to add another customfield value to list of all possible values for this customfield.
	 * @param pCustomFieldValue CustomFieldValue object to add to the list of all values.
	 */
	public void setCustomFieldValue(CustomFieldValueBean pCustomFieldValue)
	{
		// Appends to the current list and fails if setCustomFieldValues was given null.
		mCustomFieldValues.add(pCustomFieldValue);
	}
	
	/**
	 * Method used to check if this CustomFieldBean contains a list of unique values. That is, that each value is unique.
	 * The comparison uses the lower case value.
	 * @return true, if all values are unique, else false
	 */
	public boolean hasUniqueValues() {
		boolean result = true;
		int size = mCustomFieldValues.size();
		List valList = new ArrayList(size);
		for (int i = 0; i < size; i++) {
			CustomFieldValueBean val = (CustomFieldValueBean) mCustomFieldValues.get(i);
			// Entries whose getValLower results are equal count as duplicates, including two
			// nulls. An empty list gives true, and the linear contains makes the check quadratic.
			String tmp = val.getValLower();
			if(valList.contains(tmp)) {
				result = false;
				break;
			} else {
				valList.add(tmp);
			}
		}
		return result;
	}
	
	/**
	 * @see com.ibm.workplace.db.persist.BaseObject#resetState()
	 */
	public void resetState()
	{
		super.resetState();
		resetState(mCustomFieldOptions);
		resetState(mCustomFieldValues);
	}
}
