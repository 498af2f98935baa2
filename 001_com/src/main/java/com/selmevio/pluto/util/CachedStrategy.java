package com.selmevio.pluto.util;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.obvelix.connect.cache.Cache;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

/**
 *	Acts as a decorator to a persistency strategy to put a cache in front of it.
 */
public class CachedStrategy implements ManagerStrategy {

    private ManagerStrategy m_persistencyStrategy;
    private Cache m_cache = null;

    /**
     * Has no effect on this decorator.
     */
    @Override
    public void setCachedStrategy(CachedStrategy cachedStrategy) {
    }

    public CachedStrategy(ManagerStrategy persistencyStrategy) {
        m_persistencyStrategy = persistencyStrategy;
        // The cache is taken once at construction and never replaced.
        m_cache = StrategyCacheManager.getInstance().getCache();
    }

    @Override
    public boolean canHandle(Class clazz)
    {
      return m_persistencyStrategy.canHandle(clazz);
    }

    /* (non-Javadoc)
     * @see com.selmevio.pluto.util.ManagerStrategy#get(com.selmevio.identity.Identity)
     */
    @Override
    public Object get(Identity identity) throws IOException {

    	// A null identity returns null without touching the cache or the persistency layer. A
    	// container that yields null also leads to a persistency lookup, and the value found there
    	// is cached again.
    	if (identity == null) return null;
    	
        IdentityReference idRef = getReference(identity);
        CacheableObjectContainer container;
        Object result = null;
    	// first look in the cache
    	container = (CacheableObjectContainer)m_cache.get(idRef);
    	// if we have a container, get the value from the container
        if(null!=container)
            result = container.getObject();
    	// if still don't have a value
    	if(null==result)
    	{
    		// look in the persistency layer
  		    result = m_persistencyStrategy.get(identity);
    		// if we have a value
    		if(null!=result)	
    			// put the value in the cache
    			cachePut(idRef,result);
    	}
    	// return result which could still be null.
    	return result;
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.util.ManagerStrategy#contains(com.selmevio.identity.Identity)
     */
    @Override
    public boolean contains(Identity identity) {
    	
        IdentityReference idRef = getReference(identity);
    	CacheableObjectContainer container = null;

        if(idRef != null) {
        	// A cache hit answers true without asking the persistency layer.
        	container = (CacheableObjectContainer)m_cache.get(idRef);
        }
    	if(null!=container)
    		return true;
    	return m_persistencyStrategy.contains(identity);
    }

    /* (non-Javadoc)
     * @see com.selmevio.pluto.util.ManagerStrategy#iterator()
     */
    @Override
    public Iterator iterator() {
        // Iteration is delegated directly, without caching
        return m_persistencyStrategy.iterator();
    }

    /* (non-Javadoc)
     * @see com.selmevio.pluto.util.ManagerStrategy#remove(com.selmevio.identity.Identity)
     */
    @Override
    public void remove(Identity identity) throws IOException {
        // The reference is made before removal. If the persistency removal throws, the cache entry
        // stays.
        IdentityReference idRef = getReference(identity);
        m_persistencyStrategy.remove(identity);
        // Only try to remove the item from the cache.
        // If it did not throw an exception.
        if(null!=idRef)
        		m_cache.remove(idRef);
    }

    /* (non-Javadoc)
     * @see com.selmevio.pluto.util.ManagerStrategy#put(com.selmevio.identity.Identity, java.lang.Object)
     * The value is stored in the persistency layer first, then cached under the reference
     * of the identity the caller supplied.
     */
    @Override
    public void put(Identity identity, Object object) throws IOException {
        // Persisting first means a failing put leaves the cache untouched.
        m_persistencyStrategy.put(identity, object);
        IdentityReference idRef = getReference(identity);
        if(null!=idRef)
            cachePut(idRef,object);
    }
    
    /**
     * Each call wraps the object in a new container, which copies or keeps it as
     * CacheableObjectContainer.setObject decides.
     */
    protected void cachePut(IdentityReference idRef, Object object) {
        CacheableObjectContainer container = new CacheableObjectContainer(object);
        // The container is keyed by the identity reference through its cache data
        container.getCacheData().setKey(idRef);
        m_cache.put(container);
    }
    
    @Override
    public long getLastModified(Identity identity) {
        IdentityReference id = getReference(identity);

        CacheableObjectContainer container = null;
        // A cached entry reports the time it was put in the cache, not the persistency layer's
        // time.
        if(null!=id)
        	container = (CacheableObjectContainer)m_cache.get(id);
        long result = 0;
        if(null!=container)
            result = container.getLastModified();
        else
            result =  m_persistencyStrategy.getLastModified(identity);
        return result;
    }
    
    /**
     * @param identity the identity to look up
     * @return the reference for the identity, or null if none can be made
     */
    private static IdentityReference getReference(Identity identity) {
        // Other identity types give null. Then contains, remove, put and getLastModified skip the
        // cache.
        IdentityReference idRef = null;
        if(identity instanceof IdentityReference) {
            idRef = (IdentityReference)identity;
        } else if (identity instanceof IdentityControl) {            
            idRef = ((IdentityControl)identity).createReference();
        }
        return idRef;
    }

    @Override
    public void terminate() {
        m_persistencyStrategy.terminate();
    }
    
    @Override
    public File getStrategyPath() {
        throw new UnsupportedOperationException();
    }
}
