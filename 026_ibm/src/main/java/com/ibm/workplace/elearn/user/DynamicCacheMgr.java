package com.ibm.workplace.elearn.user;

/**
 * The <code>DynamicCacheMgr</code> interface is provided for use by those partners 
 * who wish to or need to implement their own cache manager within the WPL system. 
 * This interface defines a Mapping between the entry key and its associated time stamp.
 * Note the use of synchronized objects between concurrent threads in order to
 * keep the cache data and the vector elements in synch with one another.
 * 
 * 
 */
public interface DynamicCacheMgr
{
   /**
    * Service name for cache managers, written as this interface's fully qualified name. UserMgr is
    * looked up through ServiceLocator.getService by its fully qualified name in the same way.
    */
   public static final String SERVICE_NAME = "com.ibm.workplace.elearn.user.DynamicCacheMgr";
   
   /**
    * Gets the cache entry for the key passed in.
    * 
    * @param key
    *    The key associated with the desired entry.
    * @return The value from the cache for the key passed in (may be null).
    */
   public Object getEntry(String key);
   
   /**
    * Adds an entry to the cache.
    * 
    * @param key
    *    mapped to the cache object being passed in
    * @param entry
    *    the cache object
    * @return the old value associated with the key (may be null).
    */
   public Object addEntry(String key, Object entry);
   
   /**
    * Removes oldest entry from the cache to make room for a new cache entry.
    */
   public void removeOldestEntry();
   
   /**
    * Removes expired entries (older than the cache time interval).
    */
   public void removeExpiredEntries();
   
   /**
    * Removes all entries from the cache.
    */
   public void removeAllEntries();
   
   /**
    * Sets the cache settings. 
    * Called externally from the test environment to simulate configuration settings. 
    */
   public void setCacheSettings(int maxEntries, int timeInterval, String timeUnit);

}
