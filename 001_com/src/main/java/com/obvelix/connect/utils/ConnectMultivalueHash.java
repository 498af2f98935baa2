package com.obvelix.connect.utils;

import com.obvelix.connect.cache.CacheData;
import com.obvelix.connect.cache.Cacheable;

import java.io.Serializable;

/**
 * The class makes is possible to put multiple values to same key. The container class
 * stores key, value pairs in a ConnectHash. A ValueList represents value part of the pair.
 */
public class ConnectMultivalueHash implements Cacheable, java.io.Serializable
{
	protected ConnectHash   m_attributes = null;
	/** Value lists that were removed from this container, kept by key so that
	 * their contents can still be looked up after removal.
	 */
	protected ConnectHash   m_removedAttributes = null;
	
	//Cacheable attributes
	protected CacheData m_cacheData = new CacheData();
    
	/**
	 * Constructor for ConnectMultivalueHash.
	 */
	public ConnectMultivalueHash() 
	{ 
        m_attributes = new ConnectHash();
        m_removedAttributes = new ConnectHash();
	}
    
	/**
     * Add  a collection of values the specified name/key
     *
     * @param key - String or Long or Short or Character, e.g.Worker.Id
     * @param values - array of Objects.  Object can be any object and will be converted to a string in output. 
     */
    public Object [] add(Object key, Object [] values)
    {

        if(key == null || values == null)
        {
            return null;
        }
        String keyStr = key.toString();
        ValueList newList = null;
        if (m_attributes.containsKey(keyStr))
        {
            newList = (ValueList)m_attributes.get(keyStr);
        }
        else
        {
            newList = new ValueList(values.length);
        }

        //TODO: Should we allow inserting empty values as well?!
        //TODO: If we should, then the outer null check here needs to change.
        for(int valuesIndex=0;valuesIndex < values.length;valuesIndex++) {
        	// Null elements are skipped. An empty array for a new key still stores an empty list
        	// under that key.
        	if (values[valuesIndex] != null) {
        		newList.add(values[valuesIndex]);
        	}
        }
        
        // store the value list under the key
        m_attributes.put(keyStr, newList);
        // Callers get an array of the values rather than the ValueList itself.
        return newList.toArray();
    }

    /**
     * Add  value to collection specified by the specified name/key
     *
     * @param key - String or Long or Short or Character, e.g.Worker.Id
     * @param value - Object.  Can be any object (but we expect a String).  The list will contain the same object, not cloned.
     */
    public Object [] add(Object key, Object value)
    {
        // A null key or value adds nothing and returns null.
        if(key == null || value == null) 
        {
        	return null;
        }

        ValueList newList = null;
        String keyStr = key.toString();
        // are there such a property in the list
        if (m_attributes.containsKey(keyStr))
        {
        	newList = (ValueList)m_attributes.get(keyStr);
        }
        // no such a property yet, create one
        else
        {
        	newList = new ValueList();
        }
        newList.add(value);
        // store the value list under the key
        m_attributes.put(keyStr, newList);
        return newList.toArray();
    }
    /**
     * Add  value to collection specified by the specified name/key
     *
     * @param key - Object, e.g.Worker.Id
     * @param value - A string
     */
    public Object [] add(Object key, String value)
    {
    	// Cast to Object so the call selects add(Object, Object) and does not call this method
    	// again. The primitive overloads below box their value for the same reason.
    	return add(key,(Object)value);
    }
    
    /**
     * Add  value to collection specified by the specified name/key
     *
     * @param key - Object, e.g.Worker.Id
     * @param value - An integer
     */
    public Object [] add(Object key, int value)
    {
    	return add(key,Integer.valueOf(value));
    }

    /**
     * Add  value to collection specified by the specified name/key
     *
     * @param key - Object, e.g.Worker.Id
     * @param value - An long
     */
    public Object [] add(Object key, long value)
    {
    	return add(key,Long.valueOf(value));
    }
    /**
     * Add  value to collection specified by the specified name/key
     *
     * @param key - Object, e.g.Worker.Id
     * @param value - An short
     */
    public Object [] add(Object key, short value)
    {
    	return add(key,new Short(value));
    }
    /**
     * Add  value to collection specified by the specified name/key
     *
     * @param key - Object, e.g.Worker.Id
     * @param value - An float
     */
    public Object [] add(Object key, float value)
    {
    	return add(key,new Float(value));
    }
    /**
     * Add  value to collection specified by the specified name/key
     *
     * @param key - Object, e.g.Worker.Id
     * @param value - An double
     */
    public Object [] add(Object key, double value)
    {
    	return add(key,new Double(value));
    }
    /**
     * Add  value to collection specified by the specified name/key
     *
     * @param key - Object, e.g.Worker.Id
     * @param value - An char
     */
    public Object [] add(Object key, char value)
    {
    	return add(key,new Character(value));
    }

    /**
     * Remove collection specified by the specified name/key
     *
     * @param key - String or Long or Short or Character, e.g.Worker.Id
     */
    public Object [] remove(Object key)
    {
    	Object [] newValues = null;
        if(key == null) 
        {
        	return null;
        }
        String keyStr = key.toString();
        // The whole list is moved to the removed map. Removing the same key again later replaces
        // the list kept there.
        ValueList oldValues = (ValueList)m_attributes.remove(keyStr);
        //there might be no such a key in the list and value should be null
        if (oldValues != null) {
        	m_removedAttributes.put(keyStr, oldValues);
        	//Only give back the contents of the ValueList
        	newValues = oldValues.toArray();
        } 
        // Returns null when the key was absent.
        return newValues;
    }
    /**
     * Remove values from the collection specified by the specified name/key
     *
     * @param key - The attribute to remove
     * @param value - The value to remove
     */
    public Object[] remove(Object key, Object value)
    {
    	Object[] newValues = null;
        if(key == null) 
        {
        	return null;
        }

        String keyStr = key.toString();
        // Returns null if the key is absent. Otherwise it returns what is left in the list,
        // possibly nothing, and the key stays present even when its list becomes empty.
        ValueList newList = (ValueList)m_attributes.get(keyStr);
        // are there such a property in the list
        if (newList != null)
        {
        	newList.remove(value);
        	m_attributes.put(keyStr, newList);
        	//Only give back the contents of the ValueList
        	newValues = newList.toArray();
        }
        return newValues;
    }
    /**
     * Remove values from the collection specified by the specified name/key
     *
     * @param key - The attribute to remove
     * @param value - Int to remove
     */
    public Object[] remove(Object key, int value)
    {
    	return remove(key,Integer.valueOf(value));
    }
    /**
     * Remove values from the collection specified by the specified name/key
     *
     * @param key - The attribute to remove
     * @param value - long to remove
     */
    public Object[] remove(Object key, long value)
    {
    	return remove(key,Long.valueOf(value));
    } 
    /**
     * Remove values from the collection specified by the specified name/key
     *
     * @param key - The attribute to remove
     * @param value - short to remove
     */
    public Object[] remove(Object key, short value)
    {
    	return remove(key,new Short(value));
    }
    /**
     * Remove values from the collection specified by the specified name/key
     *
     * @param key - The attribute to remove
     * @param value - float to remove
     */
    public Object[] remove(Object key, float value)
    {
    	return remove(key,new Float(value));
    }
    /**
     * Remove values from the collection specified by the specified name/key
     *
     * @param key - The attribute to remove
     * @param value - double to remove
     */
    public Object[] remove(Object key, double value)
    {
    	return remove(key,new Double(value));
    }
    /**
     * Remove value from the collection specified by the specified name/key
     *
     * @param key - The attribute to remove
     * @param value - char to remove
     */
    public Object[] remove(Object key, char value)
    {
    	return remove(key,new Character(value));
    }
    /**
     * Returns value associated with the name/key
     *
     * @param key - String or Long or Short or Character, e.g.Worker.Id
     */
    public Object [] getValues(Object key)
    {
    	// Returns an empty array, never null, for an unknown key. A null key throws
    	// NullPointerException from toString().
    	Object [] values = new Object[0];
    	// get record specified by id key
        ValueList list = (ValueList)m_attributes.get(key.toString()); 
        if (list != null)
        {
        	values = list.toArray();
        }
        return values;
	}

    public ValueList getValueList(Object key)
    {
    	return (ValueList)m_attributes.get(key.toString());
    }

    /**
	 * Returns true if any of the value lists is dirty.
	 *
	 */
    public boolean isDirty()
    {
    	Object [] keys = getKeys();
        ValueList list;
        for(int i=0; i<keys.length; i++)
        {
        	// Every stored value is cast to ValueList, so anything else stored in m_attributes
        	// makes this throw.
        	list = (ValueList)m_attributes.get(keys[i].toString());
        	if (list.isDirty())
        	{
        		return true;
        	}
        }
    	return false;
    }

    /**
	 * Returns true if any of the value lists is new.
	 *
	 */
    public boolean hasNew()
    {
    	Object [] keys = getKeys();
        ValueList list;
        for(int i=0; i<keys.length; i++)
        {
        	list = (ValueList)m_attributes.get(keys[i].toString());
        	if (list.isNew())
        	{
        		return true;
        	}
        }
    	return false;
    }

    /**
	 * Returns the keys of this container.
	 *
	 */
    public Object [] getKeys()
	{
    	return m_attributes.keySet().toArray();
    }
    /**
	 * Returns true if the container holds the given key.
	 *
	 */
    public boolean containsKey(Object key)
	{
    	return m_attributes.containsKey(key.toString());
    }
    
    public Object[] getRemovedKeys()
    {
    	return m_removedAttributes.keySet().toArray();
    }
    
    public void clearRemovedList()
    {
    	// A new hash replaces the old one, so arrays returned earlier by getRemovedKeys keep their
    	// contents.
    	m_removedAttributes = null;
    	m_removedAttributes = new ConnectHash();
    }
    public Object[] getRemovedValues(Object key) 
    {
    	Object[] values = new Object[0];
    	ValueList list = (ValueList)m_removedAttributes.get(key.toString());
    	if (list != null) {
    		values = list.toArray();
    	}
    	return values;
    }

    /**
     * Dump container contents to a string.
     */ 
	public String toString()
	{
		String result = "";
		Object [] keys = getKeys();
		for (int i = 0; i < keys.length; i++)
		{
			result = result + keys[i] + ": ";
			// The keys come from the key set, so they are the stored casings and match exactly.
			ValueList list = (ValueList)m_attributes.get(keys[i]);
			result = result + list.toString() + "\n";
		}
		return result;
	}
    
    /*
	 * Cacheable methods.
	 */
	public CacheData getCacheData()
	{
		return m_cacheData;
	}
}
