package com.ibm.workplace.interfaces.value;

import java.io.Serializable;
import java.util.Date;

/**
 * Search result for a particular search round. The content of the SearchResult is
 * specific to the particular search service. 
 */
public class SearchResultVo extends AbstractVo implements Serializable 
{
	
	static final long serialVersionUID = -1890237140047701881L;

	public SearchResultVo()
	{
		super();
	}

    /**
     * "ID" shares the property bag with every key written through the helpers and setValue. A
     * subclass that writes "ID" itself replaces this id.
     */
    public String getId() 
	{
    	return getPropertyString("ID");
	}

    public void setId(String id)
    {
        setPropertyString("ID", id);
    }

    /*
     * Common helper method implemented by extending classes to get values from the
     * internal props hashtable.
     * 
     * @param String name
     */
	protected String getStringValue(String key)
	{
		return getPropertyString(key);
	}

	/*
	 * Common helper method implemented by extending classes to set values in the
	 * internal props hashtable.
	 * 
	 * @param String name  
	 * @param String value
	 */
	protected void setStringValue(String key, String value)
	{
		setPropertyString(key, value);
	}

	/*
	 * Common helper method implemented by extending classes to get values from the
	 * internal props hashtable.
	 * 
	 * @param String name  
	 */
	protected Date getDateValue(String key)
	{
		return getPropertyDate(key);
	}

	/**
	 * Common helper method implemented by extending classes to set values in the
	 * internal props hashtable.
	 * 
	 * @param String name  
	 * @param Date Value to set for the given key
	 */
	protected void setDateValue(String key, Date value)
	{
		setPropertyDate(key, value);
	}
	
	/*
	 * Common helper method implemented by extending classes to get values from the
	 * internal props hashtable.
	 * 
	 * @param String name  
	 * @param int Default value to return if key is not set on the property bag
	 */
	protected int getIntValue(String key, int defValue)
	{
		return getPropertyInt(key, defValue);
	}

	/*
	 * Common helper method implemented by extending classes to set values in the
	 * internal props hashtable.
	 * 
	 * @param String name  
	 * @param int Value to set for the given key
	 */
	protected void setIntValue(String key, int value)
	{
		setPropertyInt(key, value);
	}
	
	/*
	 * Common helper method implemented by extending classes to get values from the
	 * internal props hashtable.
	 * 
	 * @param String name  
	 * @param boolean Default value to return if key is not set on the property bag
	 */
	protected boolean getBooleanValue(String key, boolean defValue)
	{
		return getPropertyBoolean(key, defValue);
	}

	/*
	 * Common helper method implemented by extending classes to set values in the
	 * internal props hashtable.
	 * 
	 * @param String name  
	 * @param boolean Value to set for the given key
	 */
	protected void setBooleanValue(String key, boolean value)
	{
		setPropertyBoolean(key, value);
	}
	
    /**
     * Untyped access to any key in the bag, including "ID" and keys set by the typed helpers.
     */
    public Object getValue(String key)
    {
        return getProperty(key);
    }

    /**
     * Stores any object under any key. A later typed getter on the same key reads whatever was
     * stored here.
     */
    public void setValue(String key, Object value)
    {
        setProperty(key, value);
    }

}
