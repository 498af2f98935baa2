package com.ibm.workplace.elearn.user;

import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.jdom.Element;

/**
 * The <code>DynamicCacheMgrImpl</code> provides a base class 
 * for those partners who wish to or need to implement their own cache manager within the WPL system. 
 * See the following inner helper classes:
 * <ul>
 *    <li> {@link TimeVectorElement} </li>
 *    <li> {@link CacheObjectWithDateTime} </li>
 * </ul> 
 * Each cache entry also maps to a time-stamp that is used to determine the age of the entry.
 * Note that the cache and its associated timestamps vector is synchronized between multiple threads.
 * All external modules are required to use the DynamicCacheMgr interface.
 * 
 * 
 */
public abstract class DynamicCacheMgrImpl implements SettingsComponent, DynamicCacheMgr
{
   private static final String USER_LOGGING_MESSAGES = "com.ibm.workplace.elearn.user.user";
   
   public static final String TIME_UNIT_SECONDS = "seconds";   // valid time units
   public static final String TIME_UNIT_MINUTES = "minutes";
   public static final String TIME_UNIT_HOURS   = "hours";
   public static final String TIME_UNIT_DAYS    = "days";   
   
   /**
    * Set only by init after both validation steps pass, so getInstance throws until then. A later
    * successful init on another object replaces it.
    */
   private static DynamicCacheMgrImpl mInstance = null;        // Singleton pattern
   private Hashtable  mCache    = new Hashtable();             // The actual cache
   /**
    * Holds one element per addEntry call, appended at the end, so index 0 is always the earliest
    * added. Adding a key already in mCache replaces the map value but still appends a second
    * element here.
    */
   private Vector  mTimeVector  = new Vector();                // Entry time stamps in insertion order
   
   /**
    * Counts vector elements, not distinct keys. Every add and remove changes it together with
    * mTimeVector, so it matches mTimeVector.size().
    */
   private int       mCacheEntryCounter = 0;                   // Cached number of entries in the cache

   /**
    * The three settings start as 0, 0 and null and change only through setCacheSettings. init
    * relies on the subclass's validate to fill them before validateCacheSettings checks them.
    */
   private int       mCacheMaxEntries   = 0;                   // How many entries the cache can hold
   private int       mCacheTimeInterval = 0;                   // A value that has this context  
   private String    mCacheTimeUnit     = null;                // e.g.  a value of "2 minutes"
   
   private static LogMgr _logger = Log.get(DynamicCacheMgrImpl.class);
   private static final String THIS_CLASS = "com.ibm.workplace.elearn.user.DynamicCacheMgrImpl";
   
   //Setup locale for internationalization
   private Locale mLocale = java.util.Locale.getDefault();
   ResourceBundle bundle =
      ResourceBundle.getBundle(USER_LOGGING_MESSAGES, mLocale);

   /**
    * Static method used to ensure the "singleton" pattern in use.
    */
   public static DynamicCacheMgr getInstance() throws IllegalStateException
   {
      if (_logger.isTraceEntryExitEnabled()) 
         _logger.traceEntry(THIS_CLASS, "getInstance");
      // Thrown until init has completed successfully on some instance.
      if (mInstance == null) {
         throw new IllegalStateException();
      }
      if (_logger.isTraceEntryExitEnabled()) 
          _logger.traceExit(THIS_CLASS, "getInstance");
      return (DynamicCacheMgr)mInstance;
   }
   
   /**
    *  Initializes this class from the settings data.
    *  
    *  @param settings the root element of the settings file for this component.
    */
   public void init( Element settings ) throws SettingsException
   {
      if (_logger.isTraceEntryExitEnabled()) 
         _logger.traceEntry(THIS_CLASS, "init");
      // Order matters: validate must supply the settings first, and mInstance is published only
      // after both checks pass. A failed init therefore never exposes a half-configured cache.
      validate( settings );
      validateCacheSettings();
 
      mInstance = this;
      if (_logger.isTraceEntryExitEnabled()) 
         _logger.traceExit(THIS_CLASS, "init");
   }

   /**
    *  Updates the values for this component.
    *  Since this cache manager does not support a concept
    *  of a dynamic ability to reset cache's settings.
    * 
    *  @param settings The root level Element of the settings file which 
    *                 has the definitions which overwrite any prior definitions with
    *                 that name.
    */
   public Hashtable update( Element settings )
      throws SettingsException
   {
      if (_logger.isTraceEntryExitEnabled()) 
         _logger.traceEntry(THIS_CLASS, "update");
      // Only validate runs here. Values it sets are not rechecked by validateCacheSettings, and
      // the method returns null rather than a table of changed settings.
      validate( settings );
      if (_logger.isTraceEntryExitEnabled()) 
         _logger.traceExit(THIS_CLASS, "update");

      return null;
   }
    
   public abstract void validate( Element settings ) throws SettingsException;   
   
   /**
    * It's done this way two steps in order
    * to be able to verify cache settings without only a call to init()
    */
   public void validateCacheSettings() throws SettingsException
   {
      if (_logger.isTraceEntryExitEnabled())
         _logger.traceEntry(THIS_CLASS, "validateCacheSettings");
      
      if (_logger.isTraceDebugEnabled())
         _logger.debug("info_dyncache_validating_settings");      
      
      // Only exactly zero is rejected here.
      if ( mCacheMaxEntries == 0 ) 
      {
         // Log message 
         if (_logger.isErrorEnabled()) 
            _logger.error("err_dyncache_maxentries_must_exceed_zero", "Configure");
         throw new SettingsException(
            bundle.getString("err_dyncache_maxentries_must_exceed_zero"));
      }
      if ( mCacheTimeInterval == 0 ) 
      {
         // Log message 
         if (_logger.isErrorEnabled()) 
            _logger.error("err_dyncache_timeinterval_must_exceed_zero", "Configure");
         throw new SettingsException(
            bundle.getString("err_dyncache_timeinterval_must_exceed_zero"));
      }
      // The unit is compared case-sensitively against the four constants, so "Minutes" is
      // rejected. The unit must be non-null by this point.
      if ( (!mCacheTimeUnit.equals(TIME_UNIT_SECONDS)) &&
           (!mCacheTimeUnit.equals(TIME_UNIT_MINUTES)) &&
           (!mCacheTimeUnit.equals(TIME_UNIT_HOURS)) && 
           (!mCacheTimeUnit.equals(TIME_UNIT_DAYS)) ) 
      {
         // Log message 
         if (_logger.isErrorEnabled()) 
            _logger.error("err_dyncache_timeunit_format_invalid", "Configure");
         throw new SettingsException(
            bundle.getString("err_dyncache_timeunit_format_invalid"));
      }
      if (_logger.isTraceEntryExitEnabled())
         _logger.traceExit(THIS_CLASS, "validateCacheSettings");
   }
   
   /**
    * @see com.ibm.workplace.elearn.user.DynamicCacheMgr#getEntry(java.lang.String)
    */
   public Object getEntry(String key) 
   {
      if (_logger.isTraceEntryExitEnabled()) 
         _logger.traceEntry(THIS_CLASS, "getEntry", new Object[] {key});
      Object resultObject = null;  
      // Read without the mCache lock; Hashtable.get synchronizes on its own. Entries are returned
      // regardless of age until removeExpiredEntries runs.
      CacheObjectWithDateTime singleCacheObject =
         (CacheObjectWithDateTime) mCache.get(key);
      if (singleCacheObject != null) {
         resultObject =  singleCacheObject.getCacheObject();
      }
      if (_logger.isTraceEntryExitEnabled()) 
         _logger.traceExit(THIS_CLASS, "getEntry");
      return resultObject;
   }
   
   /**
    * NOTE:  This method is synchronized.  If an entry has to be removed it is always 
    * from the oldest entry in the container.
    *  
    * @see com.ibm.workplace.elearn.user.DynamicCacheMgr#addEntry(java.lang.String, java.lang.Object)
    */
   public Object addEntry(String key, Object cacheEntry) 
   {
      Object ret = null;
      // Every change to mCache, mTimeVector and the counter is made while holding this same lock,
      // so the three stay consistent with each other.
      synchronized (mCache) {
         if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceEntry(THIS_CLASS, "addEntry", new Object[] {key, cacheEntry});
         // first test if the cache is full - if so remove an element to make room
         while (mCacheEntryCounter >= mCacheMaxEntries) {
              if ( _logger.isTraceEnabled() ) {
                 _logger.traceDebug("Cache is full...");
              }
              removeOldestEntry();
         }
         // Now we can add the new cache entry
         Date time = Calendar.getInstance().getTime();
         if ( _logger.isTraceEnabled() ) {
            _logger.traceDebug("Adding entry to cache with key=" + key + 
               ", time=" + time.toString());
         }
         CacheObjectWithDateTime futureCacheEntry = new CacheObjectWithDateTime(time, cacheEntry);
         // put hands back the previous wrapper for this key. The value it wraps is returned to the
         // caller, as the interface promises.
         CacheObjectWithDateTime oldCacheEntry = (CacheObjectWithDateTime) mCache.put(key, futureCacheEntry);
         if (oldCacheEntry != null) {
         	ret = oldCacheEntry.getCacheObject();
         }
         // Reuses the same Date as the map entry, so a key's vector element and map value carry
         // the same time.
         TimeVectorElement elementObj = new TimeVectorElement(time, key);
         mTimeVector.add(elementObj);
         mCacheEntryCounter++;
         if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(THIS_CLASS, "addEntry");
      }
      return ret;
   }
   
   /**
    * NOTE:  This method is synchronized.
    *  
    * @see com.ibm.workplace.elearn.user.DynamicCacheMgr#removeOldestEntry()
    */
   public void removeOldestEntry() 
   {
      synchronized (mCache) {
         if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceEntry(THIS_CLASS, "removeOldestEntry");
         // remove the cache entry from the vector
         TimeVectorElement removedElement = (TimeVectorElement) mTimeVector.remove(0);
         Date removedElementTime = removedElement.getVectorElementTime();
         String removedElementKey = removedElement.getVectorElementKey();
         // remove the actual hard entry from the cache
         if (_logger.isTraceEnabled()) 
            _logger.traceDebug("Removing entry with key=" + removedElementKey + 
               ", time=" + removedElementTime.toString());
         CacheObjectWithDateTime currentEntry = (CacheObjectWithDateTime) mCache.get(removedElementKey);
         if (currentEntry != null && currentEntry.getCacheObjectTime() == removedElementTime) {
            mCache.remove(removedElementKey);
         }
         mCacheEntryCounter--;
         if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(THIS_CLASS, "removeOldestEntry");
      }
   }
   
   /**
    * NOTE: Each removal goes through removeOldestEntry, which uses the same lock
    * as the add method.
    * 
    * @see com.ibm.workplace.elearn.user.DynamicCacheMgr#removeExpiredEntries()
    */
   public void removeExpiredEntries() 
   {
      if (_logger.isTraceEntryExitEnabled()) 
         _logger.traceEntry(THIS_CLASS, "removeExpiredEntries");
      // Needed because the loop below reads elementAt(0) before it tests anything.
      if (mTimeVector.isEmpty()) {
         // It has just been initialized
         if (_logger.isTraceEnabled()) {
            _logger.traceDebug("DynamicCache is empty - nothing to remove");
         }
         if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit(THIS_CLASS, "removeExpiredEntries");
         return;
      }
      Calendar cal = Calendar.getInstance();
      int timeUnit = 0;
      // Pick the calendar field matching the configured time unit
      if (mCacheTimeUnit.equals(TIME_UNIT_SECONDS)) {
         timeUnit = Calendar.SECOND;
      } else if (mCacheTimeUnit.equals(TIME_UNIT_MINUTES)) {
         timeUnit = Calendar.MINUTE;
      } else if (mCacheTimeUnit.equals(TIME_UNIT_HOURS)) {
         timeUnit = Calendar.HOUR_OF_DAY;
      }
      if (mCacheTimeUnit.equals(TIME_UNIT_DAYS)) {
         timeUnit = Calendar.DATE;
      }
      if ( _logger.isTraceEnabled() ) {
         _logger.traceDebug("Current time is " + cal.getTime().toString());
      }
      // And rollback to the earliest entry that must be reloaded.
      // This will result in a Date that is older than the cacheExpiryTime
      cal.add(timeUnit, (mCacheTimeInterval * -1));
      Date earliestValidEntry = cal.getTime();
      if (_logger.isTraceEnabled()) {
         _logger.traceDebug("Removing all entries older than " + earliestValidEntry.toString());
      }
      
      boolean keepRemovingEntries = true;
      // Stops at the first entry that has not expired, which relies on the vector being in
      // insertion order.
      while (keepRemovingEntries) {
         TimeVectorElement element = (TimeVectorElement) mTimeVector.elementAt(0);
         Date elementTime = element.getVectorElementTime();
         // find out if the current oldest element in the cache is older than expiration time
         if (elementTime.before(earliestValidEntry)) {
             removeOldestEntry();
             if (mTimeVector.isEmpty()) {
                // All that is left is only the cache entries that remain valid
                // for the duration of its expiration time 
                keepRemovingEntries = false;
             }
         } else {
             // There are no more "expired" entries - continue with cache processing as normal
             keepRemovingEntries = false; 
         }
      }
      
      if (_logger.isTraceEntryExitEnabled()) {
         _logger.traceExit(THIS_CLASS, "removeExpiredEntries");
      }
   }
   
   /**
    * NOTE: It is possible there are other ways where a call to this method might be useful
    * (other than just the removal of the dynamic cache manager pertaining to a deployment).
    * This may be used in the future to notify the cache manager of these events or perhaps
    * other component update events.
    * 
    * @see com.ibm.workplace.elearn.user.DynamicCacheMgr#removeAllEntries()
    */
   public void removeAllEntries() 
   {
      if (_logger.isTraceEntryExitEnabled()) {
         _logger.traceEntry(THIS_CLASS, "removeAllEntries");
      }
      // Map, vector and counter are reset together so the counter keeps matching the vector size.
      mCache.clear();
      mTimeVector.clear();
      mCacheEntryCounter = 0;
      if (_logger.isTraceEntryExitEnabled()) {
         _logger.traceExit(THIS_CLASS, "removeAllEntries");
      }
   }
   
   /**
    * Called externally from the test environment to simulate configuration settings 
    * @see com.ibm.workplace.elearn.user.DynamicCacheMgr#setCacheSettings(int, int, String)
    */
   public void setCacheSettings(int maxEntries, int timeInterval, String timeUnit) 
   {
      if (_logger.isTraceEntryExitEnabled()) {
         _logger.traceEntry(THIS_CLASS, "setCacheSettings", new Object[] {
            new Integer(maxEntries), new Integer(timeInterval), timeUnit }
         );
      }
      // Nothing is checked here; the values are validated only when validateCacheSettings runs.
      mCacheMaxEntries = maxEntries;
      mCacheTimeInterval = timeInterval;
      mCacheTimeUnit = timeUnit;      
      if (_logger.isTraceEntryExitEnabled()) {
         _logger.traceExit(THIS_CLASS, "setCacheSettings");
      }
   }

   /**
    * Inner helper class used to associate a cache date and time 
    * for a given cache object.
    */
   public static class CacheObjectWithDateTime
   {
      Date   mDateTimeStamp       = null;
      Object mCacheObject         = null;
  
      /**
       * @param date
       * @param userPrefs
       */
      public CacheObjectWithDateTime(Date date, Object userPrefs) {
         mDateTimeStamp = date;
         mCacheObject   = userPrefs;
      }
      
      public Object getCacheObject()
      {
         return mCacheObject;
      }
      public Date getCacheObjectTime()
      {
         return mDateTimeStamp;
      }
   }
   
   /**
    * Inner helper class used create a Vector of time stamps each unique date and
    * time is also associated with its matching cache entry key in order to keep
    * track of the order of cache entries and aid the update and removal of entries.  
    */
   public static class TimeVectorElement
   {
      Date mDateTimeStamp = null;
      String mCacheKey     = null;

      public TimeVectorElement(Date date, String key) {
         mDateTimeStamp = date;
         mCacheKey      = key;
      }
      
      public Date getVectorElementTime()
      {
         return mDateTimeStamp;
      }
      /**
       * Gets the cache map key for the element in question
       * @return mapKey
       */
      public String getVectorElementKey()
      {
         return mCacheKey;
      }
}

}
