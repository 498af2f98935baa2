package com.selmevio.cacher;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.utils.ConnectHash;

import java.util.HashMap;
import java.util.logging.Logger;

/**
 * Holds registered cachers by CacherKey, plus delayed starts as id to key. Only start(String)
 * locks internally; other callers are expected to lock on the manager itself.
 */
public class CacherManager
{
   /** Logger */
   private static final Logger s_log = WCMLogger.getLogger(CacherManager.class);

   /** Stored cachers */
   private ConnectHash m_cachers = new ConnectHash();
   
   /** Keys of cachers waiting to be started, by id */
   private HashMap<String,CacherKey> m_delayedCachers = new HashMap<String,CacherKey>();

   /**
    * A duplicate id throws IllegalArgumentException. This is not synchronized on m_delayedCachers,
    * unlike start(String).
    */
   public void add(String id, CacherKey key)
   {
      if(m_delayedCachers.containsKey(id))
      {
         throw new IllegalArgumentException(ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_ID_ALREADY_EXISTS_IN_CACHER_MANAGER"));
      }
      
      m_delayedCachers.put(id, key);
   }
      
   /**
    * Adds a Cacher with thread key into the manager.
    * @param key 
    * @param cacher to be added. 
    * @throws IllegalArgumentException if existing key exists 
    */
   public void add(CacherKey key, AbstractCacher cacher)
   {
      // A duplicate key throws IllegalArgumentException instead of replacing the existing cacher.
      if (contains(key))
      {
         throw new IllegalArgumentException(ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_ID_ALREADY_EXISTS_IN_CACHER_MANAGER"));
      }
      
      m_cachers.put(key, cacher);
   }

   /**
    * Tests whether a cacher of the specified site name exists.
    * @param key Key to look for.
    * @return True if thread exists.
    */
   public boolean contains(CacherKey key)
   {
      return m_cachers.containsKey(key);
   }

   /**
    * Removes a given Cacher from the thread manager
    * @param key of the cacher to be removed
    */
   public void remove(CacherKey key)
   {
      m_cachers.remove(key);
   }
   
   public void remove(String id)
   {
      m_delayedCachers.remove(id);
   }
   
   /**
    * Returns the status of a give cacher
    * @param key
    * @return
    * @throws CacherNotFoundException
    */
   public AbstractCacher.CacherStatus getStatus(CacherKey key) throws CacherNotFoundException
   {
      return get(key).getStatus();
         
   }

   /**
    * Starts a given cacher
    * @param key
    * @throws CacherNotFoundException
    * @throws CacherActiveException
    */
   public void start(CacherKey key) throws CacherNotFoundException, CacherActiveException
   {
      // Passes a null servlet context, so setProcessingServletContext must accept null.
      start(key, null);
   }
   
   /**
    * Starts a given cacher
    * @param key
    * @throws CacherNotFoundException
    * @throws CacherActiveException
    */
   public void start(CacherKey key, ServletContext context) throws CacherNotFoundException, CacherActiveException
   {
      Cacher cacher = get(key);
      cacher.setProcessingServletContext(context);
      cacher.start();
   }
   
   /**
    * Removing the id under the lock means each delayed id starts at most once. An unknown id does
    * nothing. The id is already gone even if get() then throws CacherNotFoundException.
    */
   public void start(String id) throws CacherNotFoundException, CacherActiveException
   {
      CacherKey key = null;
      synchronized(m_delayedCachers)
      {
         key = m_delayedCachers.remove(id);
      }
      
      if(key != null)
      {
         get(key).start();
      }
   }
   

   /**
    * Stops a given cacher
    * @param key
    * @throws CacherNotFoundException
    */
   public void stop(CacherKey key) throws CacherNotFoundException
   {
         get(key).stop(); 
   }

   /**
    * Updates a given cacher
    * @param key
    * @param delay
    * @throws CacherNotFoundException
    */
   public void updateDelay(CacherKey key, int delay) throws CacherNotFoundException
   {
      get(key).updateDelay(delay);
   }
   
   /**
    * Gets a cacher based on a given key
    * @param key 
    * @return Cacher
    * @throws CacherNotFoundException if cacher to be retrieved does not exist.
    */
   protected Cacher get(CacherKey key) throws CacherNotFoundException
   {
      // Entries are added as AbstractCacher. One that is not a Cacher throws ClassCastException
      // here.
      Cacher cacher = (Cacher)m_cachers.get(key);

      if (cacher == null)
      {
         throw new CacherNotFoundException(key.toString());
      }

      return cacher;
   }
   
   /**
    * Gets a cacher based on a given key
    * @param key 
    * @return Cacher
    * @throws CacherNotFoundException if cacher to be retrieved does not exist.
    */
   public Cacher getCacher(CacherKey key) throws CacherNotFoundException
   {
      return get(key);
   }
}
