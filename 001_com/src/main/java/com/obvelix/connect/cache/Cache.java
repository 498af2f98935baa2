/*
 * Wraps a CachedMap, and through it a DistributedMap, as a cache of Cacheable entries named by a
 * JNDI name. put reads the key, expiry, dependent ids and aliases from each entry's CacheData. It
 * encodes the key with the map's CacheKeyEncoder and writes straight to the DistributedMap so that
 * expiry, priority, sharing policy and dependencies can be passed. get, remove, contains and size
 * go through CachedMap. A read-only flag stack kept in LocalDataManager, reached through static
 * methods, decides whether put checks the transaction status before storing.
 */
package com.obvelix.connect.cache;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.util.CacheableObjectContainer;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.transaction.DefaultTransactionManager;
import com.obvelix.connect.business.module.ModuleResponseCacheKey;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Cache <K, V>
{
    // Special stack for cache read only state
    private static final String CACHE_READ_ONLY_STACK = "CACHE_READ_ONLY_STACK";

    /**
     * Shared identity encoder used by the one-argument constructor, so keys are stored under their
     * own toString().
     */
    private static final CacheKeyEncoder DEFAULT_CACHE_KEY_ENCODER = new CacheKeyEncoder();
    private static final Logger s_logger = WCMLogger.getLogger(Cache.class);

    /**
     * Holds the encoder and the DistributedMap; put reaches both through package-private getters
     * rather than CachedMap.put, so CachedMap's own transaction rule is not what governs put here.
     */
    private final CachedMap cachedMap;
    private final String m_jndi;

    /**
     * Flag identifying whether the cache stores only the cache keys rather than the whole cached content.
     */
    private boolean m_storeKeyOnly = false;

    public Cache(final String jndi)
    {
        this(jndi, DEFAULT_CACHE_KEY_ENCODER);
    }

    public Cache(final String jndi, final CacheKeyEncoder cacheKeyEncoder)
    {
        // CachedMap looks the map up by JNDI name and falls back to a NullDistributedMap when the
        // lookup yields nothing.
        cachedMap = new CachedMap(jndi, cacheKeyEncoder);
        m_jndi = jndi;
    }

    public Cache(String jndiName, CacheKeyEncoder cacheKeyEncoder, DistributedMap map)
    {
    	// A null map also falls back to a NullDistributedMap inside CachedMap.
    	cachedMap = new CachedMap(jndiName, cacheKeyEncoder, map);
    	m_jndi = jndiName;
    }

    public Cacheable get(final Object key)
    {
    	Cacheable cacheable = null;
    	// A missing entry, or anything stored under the key that is not a Cacheable, gives null; a
    	// null key makes CachedMap throw IllegalArgumentException.
    	if (cachedMap.get(key) instanceof Cacheable)
    	{
    		cacheable = (Cacheable) cachedMap.get(key);
    	}
    	
    	if (s_logger.isLoggable(Level.FINER))
    	{
    		s_logger.log(Level.FINER, (cacheable == null ? "Did not find" : "Found") + " object with key " + key
    				+ " in Cache " + m_jndi);

    		if (cacheable != null)
    		{
    			//We've found the cacheable so display it's data
    			if(cacheable.getCacheData() != null)
    			{
    				final String threadName = Thread.currentThread().getName();
    				s_logger.finer(threadName + " Cache get expiry date " + cacheable.getCacheData().getExpiryDate() + " expiry time: " + cacheable.getCacheData().getExpiryTime() + " last modified: " + cacheable.getCacheData().getLastModified());
    			}
    		}    		
    	}
    	return cacheable;
    }

    public Set<K> getKeys()
    {
        if (s_logger.isLoggable(Level.FINER))
        {
            s_logger.log(Level.FINER, "Retrieving keyset from cache ");
        }

        // Keys come back decoded from the string keys of the distributed map, so with the default
        // encoder they are the toString() forms, not the objects passed to put.
        return cachedMap.keySet();
    }

    /**
     * To put a cacheable to cache
     *
     * @param cacheable An implementation of cacheable to cache
     */
	public void put(final Cacheable cacheable)
	{
		// Null entries are rejected before anything is logged or stored.
		if (cacheable == null)
		{
			throw new IllegalArgumentException();
		}

		boolean isLoggable = s_logger.isLoggable(Level.FINER);
		final Object key = cacheable.getCacheData().getKey();
		// The encoded key's toString() is the actual map key; aliases are encoded the same way
		// further down.
		final Object encodedKey = cachedMap.getKeyEncoder().encode(key);
		if (isLoggable)
		{
			s_logger.entering("Cache", "put", "Key is " + encodedKey + " Cache name is " + m_jndi);
			s_logger.finer("has cache data: " + (cacheable.getCacheData() != null));
			if(cacheable.getCacheData() != null)
			{
				final String threadName = Thread.currentThread().getName();
				s_logger.finer(threadName + " Cache put expiry date " + cacheable.getCacheData().getExpiryDate() + " expiry time: " + cacheable.getCacheData().getExpiryTime() + " last modified: " + cacheable.getCacheData().getLastModified());
			}
		}

		final String keyStr = encodedKey.toString();

		// When the top read-only flag is set the status check is skipped and the entry is stored
		// whatever the status; otherwise a status of 0 or 5 removes any existing entry for the key
		// and returns without storing.
		if(!isReadOnly())
		{
	        // get the status of the current transaction
	        final int status = DefaultTransactionManager.getStatus();

	        // if transaction is active
	        if (status == 0 ||
	        		status == 5)
	        {
	            // do not add to cache
	            remove(key);
	            if (isLoggable)
	            { 
	                s_logger.log(Level.FINE, "We are in the middle of a transaction so " +
	                    "will not cache object with key: " + key);
	                if (cacheable instanceof CacheableObjectContainer)
	                {
	                    final Object obj = ((CacheableObjectContainer) cacheable).getObject();
	                    if (obj instanceof Controllable) 
	                    {
	                        s_logger.log(Level.FINE, "   Object was a Controllable of type : "
	                            + ((Controllable) obj).extractReference());
	                    }
	                    else
	                    {
	                        s_logger.log(Level.FINE, "   Object was " + obj);
	                    }
	                }
	            }
	            // Returning here also skips alias registration.
	            return;
	        }
		}
		else if(isLoggable)
		{
			s_logger.log(Level.FINER, "Asked to skip transaction checking for key: " + key);
            if (cacheable instanceof CacheableObjectContainer)
            {
            	final CacheableObjectContainer container = (CacheableObjectContainer) cacheable;
            	final Object obj = container.getObject();
                if (obj instanceof Controllable)
                {
                    s_logger.log(Level.FINER, "   Object was a Controllable of type : " + ((Controllable) obj).extractReference());
                }
                else
                {
                    s_logger.log(Level.FINER, "   Object was " + container);
                }
            }
		}

         if (isLoggable)
         {
             s_logger.log(Level.FINER, "Putting object with key " + keyStr + " into Cache " + m_jndi);

             //If the key is not a supported key type log it as a warning
        	 //These key types are TreeSet, ModuleResponseCacheKey, String, IdentityReference and TreeMap
             final Class keyClass = encodedKey.getClass();
             if (!TreeSet.class.isAssignableFrom(keyClass) &&
            	 !ModuleResponseCacheKey.class.isAssignableFrom(keyClass) &&
            	 !String.class.isAssignableFrom(keyClass) && 
            	 !IdentityReference.class.isAssignableFrom(keyClass) &&
            	 !TreeMap.class.isAssignableFrom(keyClass))
             {
            	 s_logger.log(Level.FINER, "WARNING: Unexpected key type: " + keyClass.toString());
             }
         }
         
        //calcuate the expiry time
        final long expiryTime = cacheable.getCacheData().getExpiryTime();
        if (isLoggable)
        {
        	s_logger.finer("Expiry date for entry with key " + keyStr + " is " + expiryTime);
        }
        
        final DistributedMap distributedMap = cachedMap.getDistributedMap();
        // -1 is the CacheData default and what setExpiryDate(null) stores; it is passed on as -1
        // seconds.
        if (expiryTime == -1L)
        {
        	//If we don't specify and expiry time then set the cache
        	// to cache indefinitely
        	final int expiryTimeSeconds = -1;
        	final int cachePriority = 0;

        	// Priority 0 and the map's own sharing policy are used for every stored entry, in both
        	// expiry branches.
        	final int cachePolicy = distributedMap.getSharingPolicy();
        	Object[] dependentIdArray = cacheable.getCacheData().getDependentIds();
        	// Null dependent ids become an empty array before being passed to put.
        	if (dependentIdArray == null)
        	{
        		dependentIdArray = new Object[0];
        	}
        	if (isLoggable)
        	{
        		s_logger.finer("Expiry date not set. Entry with key " + keyStr + " will be cached indefinitely");
        	}
        	distributedMap.put(keyStr, cacheable, cachePriority, expiryTimeSeconds, cachePolicy, dependentIdArray);
        }
        else
        {
        	final long now = System.currentTimeMillis();
        	// An expiry already in the past removes any existing entry for the key rather than
        	// storing this one.
        	if (expiryTime < now)
        	{
        		if (isLoggable)
        		{
        			s_logger.log(Level.FINER, "Object with key " + keyStr + " expired before it could be cached. Removing it from cache if already present");
        		}
        		remove(key);
        	}
        	else
        	{
				final long duration = expiryTime - now;
        		// Remaining milliseconds are truncated to whole seconds, with a minimum of one second:
        		// an expiry 90,500 ms after now gives 90.
        		final int expiryTimeSeconds = Math.max(1, (int) (duration / 1000));
        		final int cachePriority = 0;

        		final int cachePolicy = distributedMap.getSharingPolicy();
        		Object[] dependentIdArray = cacheable.getCacheData().getDependentIds();
        		if (dependentIdArray == null)
        		{
        			dependentIdArray = new Object[0];
        		}
        		if (isLoggable)
        		{
        			s_logger.log(Level.FINER, "Setting ExpiryDate " + now + " (" + expiryTimeSeconds + ") for object with key " + keyStr);
        		}
        		distributedMap.put(keyStr, cacheable, cachePriority, expiryTimeSeconds, cachePolicy, dependentIdArray);
        	}
        }

        // CacheData.getAliases creates an empty set rather than returning null, so the size check
        // is what skips this block.
        Set aliasSet = cacheable.getCacheData().getAliases();

        if (aliasSet != null && aliasSet.size() > 0)
        {
            CacheKeyEncoder cacheKeyEncoder = cachedMap.getKeyEncoder();
            // The array is sized to the set, each alias filling one slot in iteration order.
            String[] encodedAliases = new String[aliasSet.size()];
            int i = 0;
            for (Iterator iter = aliasSet.iterator(); iter.hasNext();)
            {
                Object alias = iter.next();
                Object encodedAlias = cacheKeyEncoder.encode(alias);
                encodedAliases[i] = encodedAlias.toString();
                i++;
            }
            try
            {
                // All aliases go in one call; with the exception swallowed below, a clash with an
                // existing alias still leaves the entry itself stored.
                distributedMap.addAlias(keyStr, encodedAliases);
            }
            /**
             * If one of the aliases is already present in the cache then an IllegalArgumentException is thrown
             */
            catch (IllegalArgumentException e)
            {
                //do nothing as it is expected behaviour.
            }
        }
        if(isLoggable) s_logger.exiting("Cache", "put", "Key is " + encodedKey + " Cache name is " + m_jndi);;
	}

	public void remove (final Object key)
	{
		boolean isLoggable = s_logger.isLoggable(Level.FINER);

		if(isLoggable) s_logger.entering("Cache", "remove", "Key is " + key + " Cache name is " + m_jndi);

		// CachedMap.remove ignores a null key and otherwise invalidates the encoded key's string
		// form.
		cachedMap.remove(key);

		if(isLoggable) s_logger.exiting("Cache", "remove", "Key is " + key + " Cache name is " + m_jndi);
	}

	public boolean contains(final Object key)
	{
		// A null key throws IllegalArgumentException from CachedMap.
		return cachedMap.containsKey(key);
	}

	public void flush()
    {
        if (s_logger.isLoggable(Level.FINER))
        {
            s_logger.log(Level.FINER, "Flushing Cache " + m_jndi);
        }
        try
        {
            // Any exception from clearing is logged at WARNING and not rethrown, so callers cannot
            // tell whether the flush succeeded.
            cachedMap.clear();
        }
        catch (Exception e)
        {
            if (s_logger.isLoggable(Level.WARNING))
            {
                // Ignore the error and don't allow it to go up the stack.
                s_logger.log(Level.WARNING, null, e);
            }
        }
    }

	public static boolean isReadOnly()
    {
        // Reads the top of the read-only stack; pushReadOnlyFlag and popReadOnlyFlag must be
        // called in pairs so the earlier flag is restored when a section ends.
        return LocalDataManager.peekStack(CACHE_READ_ONLY_STACK);
    }

    /**
     * Set the read only flag for the cache.
     * Calling this disables changes to cached items.
     *
     * @param readOnly boolean
     */
    public static void pushReadOnlyFlag(boolean readOnly)
    {
        LocalDataManager.pushStack(CACHE_READ_ONLY_STACK, readOnly);
    }

    /**
     * Remove a read only flag from the cache.
     */
    public static void popReadOnlyFlag()
    {
        LocalDataManager.popStack(CACHE_READ_ONLY_STACK);
    }

    public int size()
    {
    	// Counts by building a decoded set of every key in the distributed map, so the cost grows
    	// with the cache.
    	return cachedMap.size();
    }

	@Override
	public String toString()
	{
		return "Cache(jndi='" + m_jndi + "')";
	}

	/**
	 * @return the m_storeKeyOnly
	 */
	public boolean isStoreKeyOnly()
	{
		return m_storeKeyOnly;
	}

	/**
	 * @param storeKeyOnly
	 *            the m_storeKeyOnly to set
	 */
	public void setStoreKeyOnly(final boolean storeKeyOnly)
	{
		m_storeKeyOnly = storeKeyOnly;
	}
}
