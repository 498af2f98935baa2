/*
 * Wraps one ConnectHash, m_hash, and forwards the Map methods plus the typed put and get overloads
 * to it, with each forwarding method declared synchronized so calls on one wrapper take its
 * monitor in turn. All state lives in m_hash, and the wrapper adds no caching or conversion of its
 * own, so stored values, defaults and return values are those of ConnectHash. Apart from clone,
 * which builds a new wrapper around a cloned hash, every method is a one-line delegation.
 */
package com.obvelix.connect.utils;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**Synchronized instances of a typed map. This provides access to same methods as ConnectHash 
 *   but this class is safe to use in a multi-threaded environment. */
public class SynchronizedTypedMap implements Map, Cloneable, Serializable
{
    /** Generated serial version id. */
    private static final long serialVersionUID = 3408803108369578243L;
    
    /** The wrapped hash map. */
    ConnectHash m_hash = new ConnectHash();    // unwrapped hash table.
  
    /** Constructor */
    public SynchronizedTypedMap()
    {
    }
    
    // implement Map interface methods.
    // ------------------------------------------
    public synchronized void clear(){ m_hash.clear(); }
    /**
     * The Map methods take Object arguments as the interface requires; a call whose key has static
     * type String binds to the String overloads further down instead, and both routes lock the
     * same wrapper.
     */
    public synchronized boolean containsKey(Object key){ return m_hash.containsKey(key); }
    public synchronized boolean containsValue(Object value){ return m_hash.containsValue(value); }
    public synchronized Set entrySet(){ return m_hash.entrySet(); }
    public synchronized Object get(Object key){ return m_hash.get(key); }
    public synchronized boolean isEmpty(){ return m_hash.isEmpty(); }
    public synchronized Set keySet(){ return m_hash.keySet(); }
    /**
     * The whole map is forwarded in one call, so all its entries are added while the lock is held
     * once rather than once per entry.
     */
    public synchronized void putAll(Map t){ m_hash.putAll(t); }
    public synchronized Object remove(Object key){ return m_hash.remove(key); }
    public synchronized int size(){ return m_hash.size(); }
    public synchronized Collection values(){ return m_hash.values(); }
    // ------------------------------------------
  
    // ------------------------------------------
    // Implement various put methods.
    public synchronized Object put(Object key, Object value){ return m_hash.put(key, value); }
    /**
     * The primitive overloads pass the value to m_hash.put without converting it here, so how each
     * type is stored is decided by ConnectHash.
     */
    public synchronized Object put(String key, Object value){ return m_hash.put(key, value); }
    public synchronized Object put(String key, int value){ return m_hash.put(key, value); }
    public synchronized Object put(String key, double value){ return m_hash.put(key, value); }
    public synchronized Object put(String key, long value){ return m_hash.put(key, value); }
    public synchronized Object put(String key, short value){ return m_hash.put(key, value); }
    public synchronized Object put(String key, float value){ return m_hash.put(key, value); }
    public synchronized Object put(String key, boolean value){ return m_hash.put(key, value); }
    
    // ------------------------------------------
  
    // ------------------------------------------
    /** Primary retrieval method.
     *  @param key the name of the attribute.
     *  @return the Object associated with key.  
     */
    public synchronized Object get(String key){ return m_hash.get(key); }
  
    /**
     * Getters without a default return whatever the ConnectHash getter returns for an absent or
     * mistyped key, since nothing is checked here.
     */
    public synchronized int getInt(String key){ return m_hash.getInt(key); }
    public synchronized double getDouble(String key){ return m_hash.getDouble(key); }
    public synchronized long getLong(String key){ return m_hash.getLong(key); }
    public synchronized short getShort(String key){ return m_hash.getShort(key); }
    public synchronized float getFloat(String key){ return m_hash.getFloat(key); }
    public synchronized Date getDate(String key){ return m_hash.getDate(key); }
    public synchronized boolean getBoolean(String key){ return m_hash.getBoolean(key); }
    public synchronized boolean getBoolean(String key, boolean defaultValue)
        { return m_hash.getBoolean(key, defaultValue); }
    
    /**
     * The default is handed through unchanged, and ConnectHash decides when it is returned instead
     * of a stored value.
     */
    public synchronized int getInt(String key, int defaultValue){ return m_hash.getInt(key, defaultValue); }
    public synchronized double getDouble(String key, double defaultValue){ return m_hash.getDouble(key, defaultValue); }
    public synchronized long getLong(String key, long defaultValue){ return m_hash.getLong(key, defaultValue); }
    public synchronized short getShort(String key, short defaultValue){ return m_hash.getShort(key, defaultValue); }
    public synchronized float getFloat(String key, float defaultValue){ return m_hash.getFloat(key, defaultValue); }
    public synchronized String getString(String key, String defaultValue){ return m_hash.getString(key, defaultValue); }
    public synchronized Date getDate(String key, Date defaultValue){ return m_hash.getDate(key, defaultValue); }
  
    public synchronized String getString(String key){ return m_hash.getString(key); }
    public synchronized boolean containsKey(String key){ return m_hash.containsKey(key); }
    // ------------------------------------------
  
    /** Implement the clone() method. The clone() method itself is not synchronized. */
    public Object clone()
    {
        // Starting from a new wrapper gives the copy its own monitor; its freshly built empty hash
        // is then replaced by the cloned one, and the cast relies on ConnectHash.clone returning a
        // ConnectHash.
        SynchronizedTypedMap typedMap = new SynchronizedTypedMap();
        typedMap.m_hash = (ConnectHash)m_hash.clone();
        return typedMap;
    }
}
