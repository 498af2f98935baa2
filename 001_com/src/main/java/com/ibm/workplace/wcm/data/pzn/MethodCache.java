package com.ibm.workplace.wcm.data.pzn;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A cache used to speed up the call to the reflection methods.  This is more
 * complex than simply caching the results from Class.getMethod() since the
 * Java method lookup also examines superclasses as well, and we can avoid
 * doing this using a Class-indexed hashmap to directly obtain the cached
 * reflection data for a class.
 */
public class MethodCache
{
    /* The most recently retrieved or cached method */
    protected Method m_mostRecentMethod;

    protected String m_mostRecentMethodName;

    protected Class m_mostRecentClassOwner;

    /* The reflection data for the most recently accessed class */
    protected HashMap m_mostRecentClassCache;
    
    /* A Class-indexed HashMap whose values are further HashMaps yielding 
     * Method objects indexed by method names.
     */
    protected HashMap m_cache;

    /**
     * Constructor.
     */
    public MethodCache()
    {
        m_cache = new HashMap();
        reset();
    }
    
    /**
     * The new cache shares base's map, not a copy. Methods cached through either instance are
     * visible to both. Only the most-recent-lookup fields are per instance.
     */
    public MethodCache( MethodCache base )
    {
        if ( base != null )
        {
            m_cache = base.m_cache;
        }
        else
        {
            m_cache = new HashMap();
        }
        reset();
    }

    /**
     * Obtains a cached Method object for a specific class and method name, if
     * there is one.  If you call this and it triggers a cache miss, the
     * cache will remember the class and method name, letting you then call
     * <code>cacheMethod</code> with just the Method object.
     * @param p_classOwner The class that declares the method.
     * @param p_methodName The name of the method.
     * @return The Method object if it was in the cache; null otherwise.
     */
    public Method getCachedMethod( Class p_classOwner, String p_methodName )
    {
        // On a class switch, the class map is looked up once and kept, so repeated lookups on the
        // same class skip the outer map.
        if ( p_classOwner != m_mostRecentClassOwner )
        {
            // Obtain the cache for this class
            m_mostRecentMethodName = p_methodName;
            m_mostRecentClassOwner = p_classOwner;
            m_mostRecentClassCache = (HashMap)m_cache.get( p_classOwner );
        }
        else if ( p_methodName.equals( m_mostRecentMethodName ) )
        {
            // We just found this method
            return m_mostRecentMethod;
        }
        else 
        {
            // For the same class with a new name, only the remembered name changes. The method is
            // then fetched from the class map already held.
            m_mostRecentMethodName = p_methodName;
        }
        
        return getLastCachedMethod();
    }
    
    /**
     * Obtains the most recently cached method name for the most recently used
     * class (using <code>getCachedMethod</code>).
     * @return The method requested in the last <code>getCachedMethod</code>
     *         call, or null if there is no such cached method.
     */
    public Method getLastCachedMethod()
    {
        // Returns null when no map exists yet for the current class. In that case cacheLastMethod
        // creates the map.
        if ( m_mostRecentClassCache == null )
        {
            m_mostRecentMethod = null;
            return null;
        }
        
        // Otherwise obtain it from the previous cache update.
        
        m_mostRecentMethod = (Method)m_mostRecentClassCache.get( 
                                                          m_mostRecentMethodName );
        return m_mostRecentMethod;
    }

    /**
     * Touches the cache by directly specifying the new Method information.
     * @param p_classOwner The owning class.
     * @param p_methodName The method name.
     * @param p_method The Method object describing the reflective data.
     */
    public void cacheMethod( Class  p_classOwner, 
                             String p_methodName, 
                             Method p_method )
    {
        if ( p_classOwner != m_mostRecentClassOwner )
        {
            // Obtain the cache for this class
            m_mostRecentClassOwner = p_classOwner;
            m_mostRecentMethodName = p_methodName;
            m_mostRecentClassCache = (HashMap)m_cache.get( p_classOwner );
        }
        m_mostRecentMethodName = p_methodName;
        
        cacheLastMethod( p_method );
    }
    

    /**
     * Touches the cache by directly specifying the new Method information for
     * the most recently requested method (using <code>getCachedMethod</code>).
     * @param p_method The method owner, name, and reflective data.
     * @return The Method object with the reflective data.
     */
    public Method cacheLastMethod( Method p_method )
    {
        // This needs a preceding getCachedMethod or cacheMethod to set the owner and name. After
        // reset both are null, and the entry would be stored under null keys, which HashMap
        // accepts.
        if ( m_mostRecentClassCache == null )
        {
            m_mostRecentClassCache = new HashMap();
            m_cache.put( m_mostRecentClassOwner, m_mostRecentClassCache );
        }
      
        m_mostRecentClassCache.put( m_mostRecentMethodName, p_method );
        m_mostRecentMethod = p_method;
        
        return m_mostRecentMethod;
    }

    /**
     * Clears the entire method cache and resets the most recently touched
     * method to null.
     */
    public void clear()
    {
        // This replaces the map instead of clearing it. Caches built from this instance keep the
        // old map and its entries.
        m_cache = new HashMap();
        reset();
    }

    /**
     * Resets the most recently touched method information to null.
     */
    public void reset()
    {
        m_mostRecentMethodName = null;
        m_mostRecentClassOwner = null;
        m_mostRecentClassCache = null;
        m_mostRecentMethod = null;
    }
}
