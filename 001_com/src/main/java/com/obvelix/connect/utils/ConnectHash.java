package com.obvelix.connect.utils;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A hash whose String keys can be looked up ignoring case.
 * Also provides typed specific getters and setters
 */
public class ConnectHash extends ConnectCaseHash
{
	private static final Logger s_log = WCMLogger.getLogger(ConnectHash.class);
	
    /** this hash is lazy instantiated **/
    private HashMap m_internalKeyMap; // <upperCaseKey(String), originalKey(String)>
  
    /**
	 * Constructor for ConnectHash.
	 */
    public ConnectHash()
    {
    	// Created here so that getCaseInsensitiveKey returns null for a key never stored, instead
    	// of its upper-case form.
    	m_internalKeyMap = new HashMap();
    } 

    /**
	 * Constructor for ConnectHash.
	 */
    public ConnectHash(int initialCapacity)
    {
    	super(initialCapacity);
        
        m_internalKeyMap = new HashMap(initialCapacity);
    }

	/**
	 * Constructor for ConnectHash.
	 */
    public ConnectHash(int initialCapacity, float loadFactor)
    {
        super(initialCapacity, loadFactor);
        m_internalKeyMap = new HashMap(initialCapacity, loadFactor);
    }
    
	/**
	 * Constructor for ConnectHash.
	 */
    public ConnectHash(Map map)
    {
        // Created before putAll, because putAll goes through put and so records the casing of each
        // key.
        m_internalKeyMap = new HashMap();
        putAll(map);
    }              
    
    /**
     * Copies all of the mappings from the specified Map to this ConnectHash. 
     * The mappings in the specified map to replace any mappings that this ConnectHash
     * had for any of the keys currently in the specified Map.
     */
    public void putAll(Map map) 
    {
        // The keys are copied to an array first, so put never runs while the source key set is
        // being iterated. Source keys that differ only by case collapse into one entry, and the
        // last one visited wins.
        Object[] keys = map.keySet().toArray();
        for(int i=0;i<keys.length;i++) 
        {
            put(keys[i], map.get(keys[i]));
        }
    }

    /**
     * Insert a key-value pair into this ConnectHash.
     * If the provided key is a String, it is stored under the first casing seen for that key.
     */
    public Object put(Object key, Object value)
    { 
        // Non-String keys are stored as given with no case handling, and this path returns null
        // even when a value was replaced. A null key stores nothing.
        if(key!=null && key instanceof String)
        {
            // A String key is replaced by its canonical casing, so the value lands on the existing
            // entry whatever casing the caller used.
            return super.put(putCaseInsensitiveKey((String)key), value);
        } 
        else if (key != null)
        {
        	super.put(key, value);
        }
        return null;
    }
    /**
     * Maps the specified key to the specified value. Neither the key nor the value can be null.  
     * 
     * @param key - the hashtable key
     * @param value - the value
     * 
     * @return the previous value for the specified key , null if it did not have one
     */
    public Object put(String key, Object value)
    {
        if(key != null)
        {
        	 // get rid of casing issues
            return super.put(putCaseInsensitiveKey(key), value);
        }
        return null;
    }
    
    /**
     * Maps the specified key to the specified int value. Neither the key nor the value can be null. 
     *     
     * @param key - ObjectKey
     * @param value - the new value of ObjectKey
     *     
     * @return the previous value for the given key or null.
     */
    public Object put(String key, int value)
    {    	
    	 if (key != null) {
    		return super.put(putCaseInsensitiveKey(key), value);
    	}
    	return null; 
    }
    
    
    /**
     * Maps the specified key to the specified 64-bit (double) value. Neither the key nor the value can be null. 
     *     
     * @param key - ObjectKey
     * @param value - the new value of ObjectKey
     *     
     * @return the previous value for the given key or null.
     */
    public Object put(String key, double value)
    {
    	if (key != null) {
    		return super.put(putCaseInsensitiveKey(key), value);
    	}
    	return null; 
    }
    
    
    /**
     * Maps the specified key to the specified 64-bit (long) value. Neither the key nor the value can be null. 
     *     
     * @param key - ObjectKey
     * @param value - the new value of ObjectKey
     *     
     * @return the previous value for the given key or null.
     */
    public Object put(String key, long value)
    {
    	if (key != null) {
    		return super.put(putCaseInsensitiveKey(key), value);
    	}
    	return null; 
    }
    
    
    /**
     * Maps the specified key to the specified 16-bit (short) value. Neither the key nor the value can be null. 
     *     
     * @param key - ObjectKey
     * @param value - the new value of ObjectKey
     *     
     * @return the previous value for the given key or null.
     */
    public Object put(String key, short value)
    {    	
    	if (key != null) {
    		return super.put(putCaseInsensitiveKey(key), value);
    	}
    	return null;
    }
    
    
    /**
     * Maps the specified key to the specified 32-bit (float) value. Neither the key nor the value can be null. 
     *     
     * @param key - ObjectKey
     * @param value - the new value of ObjectKey
     *     
     * @return the previous value for the given key or null.
     */
    public Object put(String key, float value)
    {  
    	if (key != null) {
    		return super.put(putCaseInsensitiveKey(key), value);
    	}
    	return null; 
    }
    
    /**
     * Maps the specified key to the specified boolean value. Neither the key nor the value can be null. 
     *     
     * @param key - ObjectKey
     * @param value - the new value of ObjectKey
     *     
     * @return the previous value for the given key or null.
     */
    public Object put(String key, boolean value)
    {  
    	if (key != null) {
    		return super.put(putCaseInsensitiveKey(key), value);
    	}
    	return null; 
    }
    
    /**
     * Returns the value to which the specified key is mapped in this hashtable.
     *     
     * @param key - ObjectKey
     * 
     * @return the retrieved value
     */
    public Object get(Object key) 
    {
        // optimize case where we're passed a string
        if (key instanceof String)
        {
            return get((String)key);
        }
        
        return super.get(key);
    }
    
    /**
     * Returns the value to which the specified key is mapped in this hashtable.
     *     
     * @param key - ObjectKey
     * 
     * @return the retrieved value
     */
    public Object get(String key)
    {
    	if (key != null){
	    	// The exact key is tried first. The casing lookup and the warning only happen when the
	    	// caller's casing differs from the stored one.
	    	Object value = super.get(key);
     		if (value == null) {
     			String caseInsensitiveKey = getCaseInsensitiveKey(key);
     			value = super.get(caseInsensitiveKey);
     			if (value != null) {
     				// The value was reachable only through another casing, so a warning is logged.
     				logPerfWarning(caseInsensitiveKey, key);
     			}
     		}
     		return value;
    	} else{ 
    		return null;
    	}
    }
    
    /**
     * Returns the int Value associated with the supplied key.
     *     
     * @param key -  ObjectKey
     * 
     * @return the retrieved Value
     */
    public int getInt(String key)
    {
    	if (key != null){
    		// Goes straight to the canonical casing. The typed getters below follow the same
    		// pattern and return 0, false, null or the default when the key is null.
    		return super.getInt(getCaseInsensitiveKey(key));    		
    	} else{ 
    		return 0;
    	}
    } 
     
    /**
     * Returns the double Value associated with the supplied key.
     *     
     * @param key - ObjectKey
     * 
     * @return the retrieved Value
     */

    public double getDouble(String key)
    {
    	if (key != null){
    		return super.getDouble(getCaseInsensitiveKey(key));
    	} else{ 
    		return 0;	
    	} 
    }
    
    /**
     * Returns the long Value associated with the supplied key.
     *     
     * @param key - ObjectKey
     * 
     * @return the retrieved Value.
     */
    public long getLong(String key)
    {
    	if (key != null){
    		return super.getLong(getCaseInsensitiveKey(key));
    	} else{ 
    		return 0;
    	}
    }
    
    /**
     * Returns the short Value associated with the supplied key.
     *     
     * @param key - ObjectKey
     * 
     * @return the retrieved Value
     */
    public short getShort(String key)
    {
    	if (key != null){
    		return super.getShort(getCaseInsensitiveKey(key));
    	} else{ 
    		return 0;
    	}
    }
    
    /**
     * Returns the float Value associated with the supplied key.
     *     
     * @param key - ObjectKey
     * 
     * @return the retrieved Value
     */
    public float getFloat(String key)
    {
    	if (key != null){
    		return super.getFloat(getCaseInsensitiveKey(key));
    	} else{ 
    		return 0;
    	}
    }
    
    /**
     * Returns the Date Value associated with the supplied key.
     *     
     * @param key - ObjectKey
     * 
     * @return the retrieved Value
     */
    public Date getDate(String key)
    {
    	if (key != null){	
    		return super.getDate(getCaseInsensitiveKey(key));
    	} else{ 
    		return null;
    	}
    }
    
    /**
     * Returns a boolean Value associated with the supplied key.
     *     
     * @param key - ObjectKey
     * 
     * @return the retrieved boolean Value
     */
    public boolean getBoolean(String key)
    {
    	if (key != null){
    		return super.getBoolean(getCaseInsensitiveKey(key));
    	} else{ 
    		return false;
    	}
    }
    
    /**
     * Get a boolean attribute from ConnectHash,
     * by supplying a default value if the attribute is not found.
     *
     * @param key - String contains key to searched hashtable.
     *      
     * @param defaultValue - A boolean value, default value.
     *         
     * @return a boolean value resulted from search
     */
    public boolean getBoolean(String key, boolean defaultValue)
    {
    	if (key != null){
    		return super.getBoolean(getCaseInsensitiveKey(key), defaultValue);
    	} else{ 
    		return defaultValue;
    	}
    }
    
    /**
     * Returns the int Value associated with the supplied key,
     * and provides a default value if key is not found.
     * */
    public int getInt(String key, int defaultValue)
    {
    	if (key != null){
    		return super.getInt(getCaseInsensitiveKey(key), defaultValue);
    	} else{ 
    		return defaultValue;
    	}
    }
    
    /**
     * Returns the double Value associated with the supplied key,
     * and provides a default value if key is not found.
     * */
    public double getDouble(String key, double defaultValue)
    {
    	if (key != null){
    		return super.getDouble(getCaseInsensitiveKey(key), defaultValue);
    	} else{ 
    		return defaultValue;
    	}
    }
    
    /**
     * Returns the long Value associated with the supplied key,
     * and provides a default value if key is not found.
     * */
    public long getLong(String key, long defaultValue)
    {
    	if (key != null){
    		return super.getLong(getCaseInsensitiveKey(key), defaultValue);
    	} else{ 
    		return defaultValue;
    	} 
    }
    
    /**
     * Returns the short Value associated with the supplied key,
     * and provides a default value if key is not found.
     * */
    public short getShort(String key, short defaultValue)
    {
    	if (key != null){
    		return super.getShort(getCaseInsensitiveKey(key), defaultValue);
    	} else{ 
    		return defaultValue;
    	}
    }
    
    /**
     * Returns the float Value associated with the supplied key,
     * and provides a default value if key is not found.
     * */
    public float getFloat(String key, float defaultValue)
    {
    	if (key != null){
    		return super.getFloat(getCaseInsensitiveKey(key), defaultValue);
    	} else{ 
    		return defaultValue;
    	}
    }
    
    /**
     * Returns the String Value associated with the supplied key,
     * and provides a default value if key is not found.
     * */
    public String getString(String key, String defaultValue)
    {
    	if (key != null){
    		// As with getString(String), the exact key is tried first. The casing lookup is
    		// attempted only when this call returns null.
    		String string = super.getString(key, null);
    		if (string == null) 
    		{
    			String caseInsensitiveKey = getCaseInsensitiveKey(key);
    			string = super.getString(caseInsensitiveKey, null);
    			if (string != null) {
    				logPerfWarning(caseInsensitiveKey, key);
    			}
    		} 
    		return string != null ? string : defaultValue;
    	} else{ 
    		return defaultValue;
    	}
    }
    
    /**
     * Returns the Date Value associated with the supplied key,
     * and provides a default value if key is not found.
     * */
    public Date getDate(String key, Date date)
    {
    	if (key != null){
            return super.getDate(getCaseInsensitiveKey(key), date);
    	} else{ 
    		return date;
    	}
    }
    
    /**
     * Returns the String Value associated with the supplied key.
     * */
    public String getString(String key)
    {
    	if (key != null)
    	{	
    		// The exact casing is tried first, and then the first-seen casing of the key.
    		String string = super.getString(key);
    		if (string == null) 
    		{
    			String caseInsensitiveKey = getCaseInsensitiveKey(key);
    			string = super.getString(caseInsensitiveKey);
    			if (string != null) {
    				logPerfWarning(caseInsensitiveKey, key);
    			}
    		} 
    		return string;
    	} 
        return null;
        
    }
    
    /**
     * Tries the key as given and then its stored casing. Returns false for a null key.
     */
    public boolean containsKey(String key) {
    	//Try with the key as-is first
    	if (key != null)
    	{
    		boolean containsKey= super.containsKey(key);
        
    		if (!containsKey) {
    			String caseInsensitiveKey = getCaseInsensitiveKey(key);
    			containsKey = super.containsKey(caseInsensitiveKey);
    			if (containsKey) {
    				logPerfWarning(caseInsensitiveKey, key);
    			}
    		}
    		return containsKey;
    	}    
    	return false;
    }
    
    /**
     * Remove key value pairs stored in the hastatble
     * 
     * @param key  (as a Object)
     *
     * @return the stored value or null
     */ 
    public Object remove(Object key)
    {
    	if(key instanceof String)
    	{
        	String stringKey = (String) key;
        	// The stored casing has to be read before the reverse mapping below is removed. Once
        	// the mapping is gone, the lookup can no longer find it.
        	String caseInsensitiveKey = getCaseInsensitiveKey(stringKey);
        	if (m_internalKeyMap != null) {
        		// The reverse mapping is dropped, so a later put in a different casing starts a
        		// new first-seen casing.
        		m_internalKeyMap.remove(stringKey.toUpperCase());
        	}
        	return super.remove(caseInsensitiveKey);
    	}
    	return super.remove(key);
    }
    
    /**
     * Returns the first casing stored for this key, or null if no casing of it was ever stored.
     * The upper-case form is used only while the reverse map is null.
     */
    private String getCaseInsensitiveKey(String key)
    {
    	//Try using reverse mapping
        String result = null;
        if (m_internalKeyMap != null) {
        	result = (String) m_internalKeyMap.get(key.toUpperCase());
        }
        else {
        	result = key.toUpperCase();
        }
        return result;
    }
    
    /**
     * Runs only when FINER is enabled. The stack dump goes to standard error so the caller using a
     * mismatched casing can be found.
     */
    private void logPerfWarning(String originalKey, String requestedKey) {
		//Special compatibility handling for keys that couldn't be found
		//due to case differences.  This will catch places where we're using toUpperCase on this hashtable
		//and potentially slow us down.
		if (s_log.isLoggable(Level.FINER))
		{
			String msg = "PERF WARNING: originalKey: " + originalKey + " found using toUpperCase() for key: " + requestedKey;
			s_log.finer(msg);
			Thread.dumpStack();
		}
    }
    
    
    /**
     * Records the caller's casing the first time a key is seen, and otherwise returns the casing
     * recorded earlier. Example: "Name" is recorded, and a later "NAME" returns "Name".
     */
    private String putCaseInsensitiveKey(String key) {
  	   	if (m_internalKeyMap == null) {
    		m_internalKeyMap = new HashMap();
    	}
    	String returnKey = key;
        String caseInsensitiveKey = getCaseInsensitiveKey(returnKey);
        if (caseInsensitiveKey == null)
        {
        	//Store the upperCaseKey, originalKey in our internal hashmap
        	m_internalKeyMap.put(returnKey.toUpperCase(), returnKey);
        } else {
        	returnKey = caseInsensitiveKey;
        }
        
        return returnKey;
    }
    
    // performs a shallow copy - values are not cloned

    public Object clone() {
		ConnectHash newObj = (ConnectHash)super.clone();
		if (m_internalKeyMap != null) {
			// The reverse map is cloned so that keys added to the copy do not register casings in
			// the original.
			newObj.m_internalKeyMap = (HashMap)m_internalKeyMap.clone();
		}
		return newObj;
    }	
    
    public void clear() {
    	if (m_internalKeyMap != null) {
    		// Both maps are cleared together so that stale casings cannot redirect later puts.
    		m_internalKeyMap.clear();
    	}
    	super.clear();
    }

}
