package com.ibm.workplace.wcm.services.repository;

import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.cache.StringCacheable;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Cache for storing abs paths which have not been found previously by WCM.
 * Entries are removed when an item with a cached abs path changes. The
 * cache is optional, and this is controlled through the
 * "missed_absPath.cache.enable" config value.
 */
public final class MissedAbsPathCache
{
    
    /** cache used to store absPaths not found by WCMCoreQueries */
    private static Cache s_missedPathCache =
        new Cache(WCMConfig.getString("missed_path_cache_jndi"));

    /** Trace logger */
    private static Logger s_logger;

    /** is Cache enabled (default is false) */
    private static boolean s_isEnabled = false;
    
    /**
     * The cache is created from the configured JNDI name at class load even when disabled; it
     * keeps keys only, so presence alone records a missed path.
     */
    static
    {
        // set the cache to only store keys, as we dont care about the
        // corresponding value
        s_missedPathCache.setStoreKeyOnly(true);
        
        // get the Logger
        s_logger = WCMLogger.getLogger(MissedAbsPathCache.class);
        
        // Read once at class load; a later change to this config value does not affect this class.
        s_isEnabled = WCMConfig.getBoolean(
                "missed_absPath.cache.enable", false);
    }
    
    /**
     * Puts a key in cache, without a value
     * @param absPath the absolute path to add to micro cache
     */
    public static void put(String absPath)
    {
        // When disabled, every method here does nothing and contains always returns false; when
        // enabled, absPath must not be null.
        if (s_isEnabled)
        {
            // put the key into the cache without a value
            String lowercaseAbsPath = absPath.toLowerCase(Locale.ENGLISH);
            // Paths are lower-cased with the English locale so lookups ignore case and the default
            // locale, e.g. "/Lib/Site" and "/lib/site" share one entry.
            s_missedPathCache.put(new StringCacheable(lowercaseAbsPath, null));
        }
    }

    /**
     * @param absPath The absolute path to look for in the micro cache
     * @return true if the absolute path is in the micro cache, false otherwise
     */
    public static boolean contains(String absPath)
    {
        boolean exists = false;
        if (s_isEnabled)
        {
            String lowercaseAbsPath = absPath.toLowerCase(Locale.ENGLISH);
            // check if missedAbsPath cache contains the specified absPath
            exists = s_missedPathCache.contains(lowercaseAbsPath);
        }
        return exists;
    }

    /**
     * Removes the specified absolute path from the missedAbsPathCache
     * @param absPath the absolute path to remove
     */
    private static void remove(String absPath)
    {
        if (s_isEnabled)
        {
            String lowercaseAbsPath = absPath.toLowerCase(Locale.ENGLISH);
            s_missedPathCache.remove(lowercaseAbsPath);
        }
    }
    
    /**
     * Looks up the abs path of the changed item and removes it from the
     * cache if it is there.
     *
     * @param relativePath the relative path of the item changed
     */
    public static void processItemChange(String relativePath)
    {
        if (s_isEnabled)
        {
            String absPath = null;
            // The relative path is resolved in the default workspace; if no abs path comes back,
            // the cache is left unchanged.
            absPath = ServiceLayerManager.getCoreQueries().getAbsPath(DefaultWorkspaceRetriever.get(),
                                                            relativePath, true);
            
            if (absPath != null)
            {
                if (contains(absPath))
                {
                    // the absolute path is in the cache
                    remove(absPath);
                }    
            }
        }
    }

    /**
     * Clears the whole contents of the cache
     */
    public static void clear()
    {
        if (s_isEnabled)
        {
            // Drops every entry at once rather than one path at a time.
            s_missedPathCache.flush();
            if (s_logger.isLoggable(Level.FINE))
            {
                s_logger.log(Level.FINE, "Invalidated missed abs path cache.");
            }
        }
    }

}
