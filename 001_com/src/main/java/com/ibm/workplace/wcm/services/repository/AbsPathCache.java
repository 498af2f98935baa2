package com.ibm.workplace.wcm.services.repository;

import com.ibm.icm.jcr.Node;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.cache.CacheData;
import com.obvelix.connect.cache.Cacheable;
import com.obvelix.connect.cache.StringCacheable;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Workspace;

/**
 * AbsPathCache
 * 
 * <p>
 * This class maintains a cache that keeps track of UUID/Absolute paths and allows
 * for the quick retrieval of absolute paths for given UUIDs and vice-versa.
 * </p>
 * 
 * @ibm-private
 */
public final class AbsPathCache
{
    /** Logging Handle */
	private static Logger s_logger = WCMLogger.getLogger(AbsPathCache.class);
    /** Used for fully qualified class name when tracing. */
    private static final String LOG_CLASS = AbsPathCache.class.getName();
        
    /** ID to Path Cache Name Constants */
    private static final String ID_TO_PATH_CACHE = "Absolute ID to Path Cache";
    
    /** Path to ID Cache Name Constants */
    private static final String PATH_TO_ID_CACHE = "Absolute Path to ID Cache";
    // Store a UUID (key) to Absolute Path (value)
    // Store an Absolute Path (key) to UUID (value)
    
	/** Hash table caches AbsPathCacheEntries */
	private static Cache<String, Cacheable> s_idToPathCache = new Cache<String, Cacheable>(WCMConfig.getString("abs_path_cache_jndi"));

	/** Hash table caches AbsPathCacheEntries */
    private static Cache<String, Cacheable> s_pathToIdCache = new Cache<String, Cacheable>(WCMConfig.getString("abs_path_reverse_cache_jndi"));
    
    /** Flag that allows configuration to disable the absolute path caches */ 
    private static boolean s_isEnabled = WCMConfig.getBoolean("absPath.cache.enabled", true);
	
	/**
	 * Runs once when the class loads and registers both caches with the cache manager under the
	 * display names above.
	 */
	static
	{
	    // Register the caches
	    if (s_idToPathCache != null)
	        Connect.getCacheManager().registerCache(ID_TO_PATH_CACHE, s_idToPathCache);
	    
        if (s_pathToIdCache != null)
            Connect.getCacheManager().registerCache(PATH_TO_ID_CACHE, s_pathToIdCache);
	}

    /**
     * Constructor
     * 
     * <p>
     * The constructor is private so that the class cannot be new()'ed outside itself.
     * </p>
     */
    private AbsPathCache()
    {
    	// default
    }

    /**
     * Clears this cache of all data
     * 
     */
    public static void clear()
    {
        // With caching disabled, put never writes anything, so there is nothing to flush.
        if (s_isEnabled)
        {
            // Both caches are flushed together so neither keeps a mapping that the other has lost.
            s_idToPathCache.flush();
            s_pathToIdCache.flush();
            if (s_logger.isLoggable(Level.FINE))
            {
    			s_logger.log(Level.FINE, "Invalidated all caches for abs path rendering.");
            }    // end if
        }    // end if
    }
    
    
    /**
     * Sets the Absolute ID to Path Cache.
     * @param p_cache
     */
    public static void setIDtoPathCache(Cache p_cache)
    {
        // Replaces the instance used by every later call. Only the load-time instances are
        // registered with the cache manager; this one is not.
        s_idToPathCache = p_cache;
    }
    
    /**
     * Sets the Absolute Path to ID Cache.
     * @param p_cache
     */
    public static void setPathtoIDCache(Cache p_cache)
    {
        s_pathToIdCache = p_cache;
    }

	/**
	 * Put UUID/Absolute Path to Cache
	 * 
	 * <p>
     * Puts an ID and Absolute Path in the cache, depending on the workflow status of the node.
     * </p>
     * 
	 * @param p_absPath the absolute path to cache
	 * @param p_id the UUID associated with the nodes path
	 */
	public static void put(Workspace p_workspace, String p_absPath, String p_id)
	{
		Trace.entering(LOG_CLASS, "put(p_workspace, p_path, p_id)", new Object[]
		{ p_workspace, p_absPath, p_id });
		// A null path, a null id or disabled caching makes this call only trace and return.
		if ((p_absPath != null) && (p_id != null) && s_isEnabled)
		{
            try
            {
                RepositoryService repositoryService = WCMServiceManager.
                    getService(RepositoryService.class);
                // The node is fetched only to read its workflow status. A missing node ends in the
                // ItemNotFoundException handler, so nothing is cached.
                Node node = (Node) repositoryService.getNodeByUUID(p_workspace, p_id);
                
                // Check and see if the wf status for this node indicates we should put it... 
                boolean putInCache = false;
                // If the node has a workflow status, it is not cached when the status
                // is 0 or 3, unless the path ends with the id.
                if (node.hasProperty("ibmcontentwcm:workflowStatus"))
                {
                    long status = node.getProperty("ibmcontentwcm:workflowStatus").getLong();
                    // Status 0 or 3 keeps the entry out unless the path ends with the id. For
                    // example, path "/lib/a/abc123" with id "abc123" is cached whatever its
                    // status.
                    if ((status == 0L || status == 3L) &&
                        (p_absPath.endsWith(p_id) == false))
                    {
                        putInCache = false;

                    }  // end if
                    else
                    {
                        putInCache = true;
                    }  // end else
                }  // end if
                else
                {
                    // No workflow status, add to the cache.
                    putInCache = true;
                }  // end else
                
                // If cache value is 'true', do the puts to actually update the cache!
                if ( putInCache )
                {
                    // Update the ID to Path Cache
                    s_idToPathCache.put(new PathCacheable(p_id, p_absPath, null));
                        
                    // Update the Path to ID Cache
                    String cacheKey = p_absPath.toLowerCase(Locale.ENGLISH);
                    // The reverse key uses the path lower-cased in a fixed locale, so getID
                    // matches regardless of case. A project name is prepended when the item is
                    // draft in the registered project, then the workspace name. For example,
                    // workspace "ws", draft project "P" and path "/Lib/A" give "wsP/lib/a".
                    s_pathToIdCache.put(new StringCacheable(generateWorkspaceAwareKey(
                        getProjectAwarePathKey(cacheKey, p_id)), p_id, cacheKey));
                }  // end if
            }  // end try
            catch (ItemNotFoundException ifne)
            {
                // Not fatal, the item is just not cached.
                s_logger.log(Level.FINE, ifne.getMessage(), ifne );
            }  // end catch
            catch (javax.jcr.RepositoryException re)
            {
                // Not fatal, the item is just not cached.
                s_logger.log(Level.FINE, re.getMessage(), re);
            }  // end catch
		}
		Trace.exiting(LOG_CLASS, "put(p_workspace, p_path, p_id)");
	}

    /**
     * Put UUID/Absolute Path with cached ItemPath to Cache
     * 
     * <p>
     * Puts an ID and Absolute Path in the cache, depending on the workflow status of the node.
     * </p>
     * 
     * @param p_absPath the absolute path to cache
     * @param p_id the UUID associated with the nodes path
     */
    public static void put(Workspace p_workspace, String p_absPath, String p_id, ItemPath p_itemPath)
    {
        Trace.entering(LOG_CLASS, "put(p_workspace, p_path, p_id, p_itemPath)", new Object[]
            { p_workspace, p_absPath, p_id , p_itemPath });
        if(s_isEnabled)
        {
            try
            {
                RepositoryService repositoryService = WCMServiceManager.
                        getService(RepositoryService.class);
                        // The workflow status is read without checking that the property exists.
                        // In JCR a missing property throws PathNotFoundException, which is a
                        // RepositoryException, so such a node is logged and not cached.
                        Node node = (Node) repositoryService.getNodeByUUID(p_workspace, p_id);
        
                // Check and see if the wf status for this node indicates we should put it... 
                // It is not cached when the status is 0 or 3, unless the path ends with the id.
                long status = node.getProperty("ibmcontentwcm:workflowStatus").getLong();
                // Same status rule as the three-argument put; the empty branch means the entry is
                // skipped.
                if ((status == 0L || status == 3L) &&
                    (p_absPath.endsWith(p_id) == false))
                {
                    // do not store in the cache
                }  // end if
                else
                {
                    // Update the ID to Path Cache
                    s_idToPathCache.put(new PathCacheable(p_id, p_absPath, p_itemPath));
                
                    // Update the Path to ID Cache
                    String cacheKey = p_absPath.toLowerCase(Locale.ENGLISH);
                    // Builds the same reverse key as the three-argument put, so getID finds
                    // entries from either overload. Only the id-to-path entry carries the
                    // ItemPath.
                    s_pathToIdCache.put(new StringCacheable(generateWorkspaceAwareKey(
                        getProjectAwarePathKey(cacheKey, p_id)), p_id, cacheKey));
                }  // end else
            }  // end try
            catch (ItemNotFoundException ifne)
            {
                // Not fatal, the item is just not cached.
                s_logger.log(Level.FINE, ifne.getMessage(), ifne );
            }  // end catch
            catch (javax.jcr.RepositoryException re)
            {
                // Not fatal, the item is just not cached.
                s_logger.log(Level.FINE, re.getMessage(), re);
            }  // end catch
        }  // end if
        Trace.exiting(LOG_CLASS, "put(p_workspace, p_path, p_id, p_itemPath)");
    }    
    
    /**
     * Removes a UUID/Absolute Path from the caches
     * 
     * @param p_id the UUID of the item to remove from cache
     */
    public static void removeUUID(String p_id)
    {
        Trace.entering(LOG_CLASS, "removeUUID(p_id)", new Object[]
        { p_id });
        
        // Remove this entry from both caches
        
        // Remove from the Path to ID Cache first because we have to find out the 
        // Key to remove
        String absPath = getPath(p_id);
        // Order matters here: the path is found through the id entry, so this removal must come
        // before the id entry is removed below.
        if (absPath != null)
        {
            s_pathToIdCache.remove(generateWorkspaceAwareKey(absPath.toLowerCase(Locale.ENGLISH)));
            s_pathToIdCache.remove(generateWorkspaceAwareKey(
                getProjectAwarePathKey(absPath.toLowerCase(Locale.ENGLISH), p_id)));
        }
        
        // Now remove from the ID to Path Cache and we are all done
        s_idToPathCache.remove(generateWorkspaceAwareKey(p_id));
        
        Trace.exiting(LOG_CLASS, "removeUUID(p_id)");
    }
    
    /**
     * Gets the ID from the ID/Path Cache
     * @param path the absolute path of the node
     * @return the ID of the node, null if not found
     */
    public static String getID(String path)
    {
        Trace.entering(LOG_CLASS, "getID(p_path)", new Object[]
        { path });
        String id = null;
        if (s_isEnabled)
        {
            // The path must not be null when caching is enabled. It is lower-cased the same way as
            // in put so the keys match.
            String cacheKey = path.toLowerCase(Locale.ENGLISH);
            
            // Look up the project aware cache key first
            String projectAwareKey = getProjectAwarePathKey(cacheKey, null);
            // The project-aware key is tried first, then the plain lower-cased path.
            id = getValueFromCache(s_pathToIdCache, projectAwareKey);
            // The fallback runs only when a project prefix made the first key differ from the
            // path. Otherwise it would repeat the same lookup.
            if (id == null && !projectAwareKey.equalsIgnoreCase(path))
            {
                 // Try a lookup without a prepended cache key
                 id = getValueFromCache(s_pathToIdCache, cacheKey);
            }
        }
        Trace.exiting(LOG_CLASS, "getID(p_path)", id);
        return id;
    }
    
    /**
     * Gets the absolute path from the ID/Absolute Path Cache
     * @param p_id the UUID of the item to retrieve the path for
     * @return the absolute path of the UUID item, null if not found
     */
    public static String getPath(String p_id)
    {
        Trace.entering(LOG_CLASS, "getPath(p_id)", new Object[]
        { p_id });
        String path = null;
        if (s_isEnabled)
        {
            // Keyed by workspace name plus id, matching the key that PathCacheable sets in its
            // constructor.
            PathCacheable cachable = (PathCacheable) s_idToPathCache.get(generateWorkspaceAwareKey(p_id));
            if (cachable != null )
            {
                // Get the Absolute Path
                String absPath = cachable.getAbsNodePath();
                // An empty stored path is reported as null, the same as a miss.
                if ((absPath != null) && (absPath.equals("") == false))
                {
                    path = cachable.getAbsNodePath();
                }
            }
        }
        Trace.exiting(LOG_CLASS, "getPath(p_id)", path);
        return path;
    }
    
    /**
     * Accessor to the cached ItemPath for a given ID
     * @param p_id the UUID of the item to retrieve the path for
     * @return The ItemPath for the given ID
     */
    public static ItemPath getItemPath(String p_id) 
    {
        Trace.entering(LOG_CLASS, "getItemPath(p_id)", new Object[]
        { p_id });
        ItemPath ip = null;
        if (s_isEnabled)
        {
            PathCacheable cachable = (PathCacheable) s_idToPathCache.get(generateWorkspaceAwareKey(p_id));
            if (cachable != null )
            {
                // Get the ItemPath
                ItemPath cachedItemPath = cachable.getItemPath();
                // Entries from the three-argument put hold a null ItemPath. That case and an empty
                // ItemPath are logged at FINE and returned as null.
                if ((cachedItemPath == null) || (cachedItemPath.length() < 1))
                {
                    s_logger.log(Level.FINE, "AbsPathCache.getItemPath cachable.getItemPath " +
                                             "returned null or length < 1 for id " + p_id);
                }
                else
                {
                    ip = cachable.getItemPath();
                }
            }
        }
        Trace.exiting(LOG_CLASS, "getItemPath(p_id)", ip);
        return ip;
    }
    
    /**
     * This method gets the value from either the ID or Path cache using the key and returns it.
     * @param p_cache
     * @param p_key
     * @return
     */
    private static String getValueFromCache(Cache<String, ?> p_cache, String p_key)
    {
        Trace.entering(LOG_CLASS, "getValueFromCache(p_cache, p_key)", new Object[]
        { p_cache, p_key });   
        String value = null;
        if (s_isEnabled)
        {
            // Callers pass keys without the workspace name, and it is added here. The cast means
            // this works only on a cache holding StringCacheable entries; the id-to-path cache
            // holds PathCacheable.
            StringCacheable cachable = (StringCacheable) p_cache.get(generateWorkspaceAwareKey(p_key));
            if (cachable != null)
            {
                value = cachable.getValue();
            }
        }
        Trace.exiting(LOG_CLASS, "getValueFromCache(p_cache, p_key)", value);
        return value;
    }
    
    /**
     * Generates a workspace aware key based on the default workspace name.
     * @param p_key
     * @return
     */
    private static final String generateWorkspaceAwareKey(String p_key)
    {
        StringBuilder key = new StringBuilder();  
        // The key is the default workspace name followed directly by the key, with no separator.
        // For example, "ws" and "abc123" give "wsabc123".
        key.append(ServiceLayerManager.getWorkspaceManager().getDefaultWorkspaceName());
        key.append(p_key);
        if ( s_logger.isLoggable(Level.FINER))
        {
            s_logger.finer("Workspace aware key = " + key.toString());
        }  // end if
        return key.toString();
    }
	/**
	 * A simple cacheable object for the link cache.
	 */
	protected static class PathCacheable implements Cacheable
	{
		
		private static final long serialVersionUID = 1L;
		/** The CacheData contained within this Cacheable */
		private CacheData m_cacheData = new CacheData();
        
        /** Absolute path for this UUID */
        private String m_absNodePath;
        
        /** ItemPath for this UUID */
        private ItemPath m_itemPath;

		/**
		 * Constructor
		 * 
		 * @param p_key
		 *            the UUID of the node
		 * @param p_absPath
		 *            the absolute path of the node
		 * @param p_itemPath
		 *            the ItemPath of the node
		 */
		public PathCacheable(String p_key, String p_absPath, ItemPath p_itemPath)
		{
			Trace.entering(LOG_CLASS, "PathCacheable(p_key, p_absPath, p_itemPath)",
				new Object[]
                     { p_key, p_absPath, p_itemPath });
			// The entry key includes the default workspace name at construction, so the same id
			// under another default workspace gives a different entry.
			m_cacheData.setKey(generateWorkspaceAwareKey(p_key));
            m_absNodePath = p_absPath;
            m_itemPath = p_itemPath;
			Trace.exiting(LOG_CLASS, "PathCacheable(p_key, p_absPath, p_itemPath)");
		}

		/**
		 * Returns the Absolute Node Path for this Cachable
		 * @return
		 */
		public String getAbsNodePath()
		{
			return m_absNodePath;
		}
        
        /**
        * Returns the ItemPath for this Cacheable
        * @return
        */
        public ItemPath getItemPath()
        {
            return m_itemPath;
        }
        
        /**
         * The Cacheable's Payload can be set to the item path value 
         * @param p_itemPath
         */
        public void setItemPath(ItemPath p_itemPath)
        {
            m_itemPath = p_itemPath;
        } 
		/*
		 * @see com.obvelix.connect.cache.Cacheable#getCacheData()
		 */
		@Override
		public CacheData getCacheData()
		{
			return m_cacheData;
		}
	} // end class PathCacheable	

    
    /**
     * Compute the proper project aware key path used for href calculation if the item is in the draft project
     * If not in the draft project return the path without modification
     * @param path
     * @param uuid
     * @return project aware key
     */
    private static String getProjectAwarePathKey(String path, String uuid)
    {   
        // Get the RenderService
        RenderService  renderService = WCMServiceManager.getService(RenderService.class);
 
        // If we are in the registered project
        String returnPath = path;
        // A prefix is added only when a project is registered and the id is draft in it. For
        // example, project "P" and path "/lib/a" give "P/lib/a"; otherwise the path is returned
        // unchanged.
        if (renderService.isProjectRegistered())
        {   
            //Now look to see if the item is currently in the draft project
            
            boolean isUUIDInDraft = renderService.isProjectDraft(uuid);
            if (isUUIDInDraft)
            {
                // If the item is draft, store the name of the project and prepend it onto the cacheKey
                StringBuilder draftPath = new StringBuilder();
                draftPath.append(renderService.getRegisteredProject());
                draftPath.append(path);
                returnPath = draftPath.toString();
            }
        }
        return returnPath;
    }
}
