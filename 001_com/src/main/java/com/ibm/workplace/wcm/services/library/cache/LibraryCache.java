package com.ibm.workplace.wcm.services.library.cache;

import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Cache for libraries.
 */
public class LibraryCache {

    /**
     * FINEST checks guard each log call so the message strings are only built when that level is
     * enabled.
     */
    private static Logger s_log = WCMLogger.getLogger(LibraryCache.class);
   
    /**
     * Both caches are static, so every LibraryCache instance reads and writes the same entries,
     * and clear() empties them for all instances.
     */
    private static final Cache<String,Library> LIBRARY_CACHE = new Cache<String,Library>(WCMConfig.getString("global_cache_jndi")); 
    /**
     * The JNDI name comes from config, with a fixed fallback used when the setting is absent.
     */
    private static final Cache<String,List> LIBRARY_IDS_BY_PARENT_CACHE = new Cache<String,List>(WCMConfig.getString("libparent_cache_jndi", "services/cache/iwk/libparent"));   

    /**
     * One cache holds ID, name and path keys together; these prefixes keep an ID from matching a
     * name or path with the same text.
     */
    private static final String ID_PREFIX   = "id_";
    private static final String NAME_PREFIX = "name_";
    private static final String PATH_PREFIX = "path_";
    
    /**
     * Prepend the ID node alias with the appropriate type tag.
     * @param id ID to encode
     * @return encoded ID
     */
    private String encodeIdKey(String id) { 
        // The default workspace name is read on every call, so an entry stored under one default
        // workspace is not found after it changes. For example, workspace "ws" and ID "123" give
        // "id_ws123".
        return ID_PREFIX + ServiceLayerManager.getWorkspaceManager().getDefaultWorkspaceName() + id; 
    }
    
    /**
     * Prepend the library name alias with the appropriate type tag.
     * @param name name to encode
     * @return encoded name
     */
    private String encodeNameKey(String name) {
        return NAME_PREFIX + ServiceLayerManager.getWorkspaceManager().getDefaultWorkspaceName() + name; 
    }
    
    /**
     * Prepend the path alias with the appropriate type tag.
     * @param path path to encode
     * @return encoded path
     */
    private String encodePathKey(String path) { 
        return PATH_PREFIX + ServiceLayerManager.getWorkspaceManager().getDefaultWorkspaceName() + path; 
    }
    
    
    /**
     * Retrieve the cache for finding libraries by ID.
     * @return cache for finding libraries by ID
     */
    private Cache<String,Library> getLibraryByIdCache() {
        return LIBRARY_CACHE;
    }
    
    /**
     * Retrieve the cache for finding library IDs by parent.
     * @return cache for finding libraries by parent
     */
    private Cache<String,List> getLibraryIdsByParentCache() {
        return LIBRARY_IDS_BY_PARENT_CACHE;
    }
    
    /**
     * Add a library to the cache.
     * @param library library to add to the cache
     */
    public void add(Library library) {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "adding library " + library + " to cache");
        }
        
        // When the ID is already cached, the old entry is removed by its ID key before the new one
        // is put.
        if (containsById(library.getId())) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, 
                        "library with ID " + library.getId() + " already exists in the cache. Replacing.");
            }
            remove(library);  // remove the old entry first
        }

        String idKey = encodeIdKey(library.getId());
        String nameKey = encodeNameKey(library.getName());
        String pathKey = encodePathKey(library.getAbsoluteNodePath());

        // The ID key is the primary key. The name and path keys are aliases, so getLibraryByName
        // and getLibraryByPath reach the same LibraryCacheable.
        Set aliases = new HashSet(2);
        aliases.add(nameKey);
        aliases.add(pathKey);

        LibraryCacheable cacheable = new LibraryCacheable(idKey, aliases, library);
        getLibraryByIdCache().put(cacheable);
    }

    /**
     * Remove a library from the cache.
     * @param id id of the library to remove
     */
    public void remove(String id) {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "removing library with id " + id + " from cache");
        }
        getLibraryByIdCache().remove(encodeIdKey(id));
    }

    /**
     * Remove a library from the cache.
     * @param library library to remove
     */
    public void remove(Library library) {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "removing library " + library + " from cache");
        }
        getLibraryByIdCache().remove(encodeIdKey(library.getId()));
    }

    /**
     * Add a library to the parent.
     * @param parentId parent id to add the library to
     * @param libraryId id of the library to add
     */
    public void addLibraryToParent(String libraryId, String parentId) {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "adding library id " + libraryId + " to parent " + parentId);
        }
        // The parent entry is looked up with the path prefix applied to parentId.
        LibraryListCacheable cacheable = (LibraryListCacheable) getLibraryIdsByParentCache().get(encodePathKey(parentId));
        if (cacheable != null) {
            List<String> list = cacheable.getLibraryIds();
            // A duplicate ID is not added again, so each ID appears in the list at most once.
            if (!list.contains(libraryId)) {
                list.add(libraryId);
                // The list was changed in place; the entry is then removed and put again so the
                // cache holds the updated entry.
                getLibraryIdsByParentCache().remove(cacheable.getCacheData().getKey());
                getLibraryIdsByParentCache().put(cacheable);
            } else {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "Library id " + libraryId + " already existed for parent " + parentId);
                }
            }
        } else {
            // No parent entry is created here; the ID is only added when the parent list is
            // already cached.
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "No entry in cache for parent " + parentId);
            }
        }
    }

    /**
     * Explicitly remove a library from the parent.
     * @param parentId parent id to remove the library from
     * @param libraryId id of the library to remove
     */
    public void removeLibraryFromParent(String libraryId, String parentId) {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "removing library id " + libraryId + " from parent " + parentId);
        }
        String key = encodePathKey(parentId);
        LibraryListCacheable cacheable = (LibraryListCacheable) getLibraryIdsByParentCache().get(encodePathKey(parentId));
        if (cacheable != null) {
            List<String> list = cacheable.getLibraryIds();
            // This removes the first matching ID and does nothing if the ID is absent. The entry
            // is re-put either way.
            list.remove(libraryId);
            getLibraryIdsByParentCache().remove(cacheable.getCacheData().getKey());
            getLibraryIdsByParentCache().put(cacheable);
        } else {
            // this shouldn't happen
            getLibraryIdsByParentCache().remove(key); // remove cache entry anyway
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "No entry in cache for parent " + parentId);
            }
        }
    }

    /**
     * Find a library by name. If there is no library, null is returned.
     * @param name name of the library to find
     * @return library with the specified name or null if no library with that name exists in the cache
     */
    public Library getLibraryByName(String name) {
        Library library = null;
        // The name key is an alias of the ID entry, so this returns the same LibraryCacheable as
        // the ID lookup.
        LibraryCacheable cacheable = (LibraryCacheable)getLibraryByIdCache().get(encodeNameKey(name));

        if (cacheable != null) {
            library = cacheable.getLibrary();
        }

        return library;
    }

    /**
     * Determine if a library exists in the cache.
     * @param name name to search for
     * @return true if a library with the specified name exists in the cache, false otherwise
     */
    public boolean containsByName(String name) {
        LibraryCacheable cacheable = (LibraryCacheable)getLibraryByIdCache().get(encodeNameKey(name));
        return cacheable != null;
    }

    /**
     * Find a library by id. If there is no library, null is returned.
     * @param id ID of the library to find
     * @return library with the specified ID or null if no library with that ID exists in the cache
     */
    public Library getLibraryById(String id) {
        Library library = null;
        LibraryCacheable cacheable = (LibraryCacheable)getLibraryByIdCache().get(encodeIdKey(id));
        if (cacheable != null) {
            library = cacheable.getLibrary();
        }
        return library;
    }

    /**
     * Determine if a library exists in the cache.
     * @param id id to search for
     * @return true if a library with the specified id exists in the cache, false otherwise
     */
    public boolean containsById(String id) {
        LibraryCacheable cacheable = (LibraryCacheable)getLibraryByIdCache().get(encodeIdKey(id));
        return cacheable != null;
    }

    /**
     * Find a library by path. If there is no library, null is returned.
     * @param relPath the path of the library to find
     * @return library with the specified path or null if no library with that path exists in the cache
     */
    public Library getLibraryByPath(String relPath) {
        Library library = null;
        LibraryCacheable cacheable = (LibraryCacheable)getLibraryByIdCache().get(encodePathKey(relPath));
        if (cacheable != null) {
            library = cacheable.getLibrary();
        }
        return library;
    }

    /**
     * Determine if a library exists in the cache.
     * @param relPath path to search for
     * @return true if a library with the specified path exists in the cache, false otherwise
     */
    public boolean containsByPath(String relPath) {
        LibraryCacheable cacheable = (LibraryCacheable)getLibraryByIdCache().get(encodePathKey(relPath));
        return cacheable != null;
    }

    /**
     * Add a parent to the cache.
     * @param parentId id of the parent to add
     * @param parentPath path of the parent to add
     * @param libraryIds list of ids of the libraries in the parent to add
     */
    public void addParent(String parentId, String parentPath, List<String> libraryIds) {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "adding parent " + parentId + " to library cache");
        }

        // An existing entry is removed first so the old path alias does not remain next to the new
        // one.
        if (getLibraryIdsByParentId(parentId) != null) {
            // entry already exists, remove it first
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "Parent with ID " + parentId + " already exists in the " +
                                        "cache. Replacing.");
            }
            removeParent(parentId);
        }

        String idKey = encodeIdKey(parentId);
        String pathKey = encodePathKey(parentPath);

        // The parent ID is the key and its path is the only alias, so getLibraryIdsByParentPath
        // finds the same entry.
        Set aliases = new HashSet(1);
        aliases.add(pathKey);

        // The list is stored as passed, not copied. Later calls to addLibraryToParent and
        // removeLibraryFromParent change the caller's list.
        LibraryListCacheable cacheable = new LibraryListCacheable(idKey, aliases, libraryIds);
        getLibraryIdsByParentCache().put(cacheable);
    }

    /**
     * Remove a parent from the cache.
     * @param id ID of the parent to remove
     */
    public void removeParent(String id) {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "removing parent " + id + " from cache");
        }

        getLibraryIdsByParentCache().remove(encodeIdKey(id));
    }

    /**
     * Find the list of library ids associated with the parent ID.
     * @param parentId parent id to search for
     * @return list of library ids affiliated with the parent id ({@link List<String>}), or null if the parent is not found
     */
    public List<String> getLibraryIdsByParentId(String parentId) {
        // The cached list itself is returned, so changes a caller makes to it also change the
        // cached entry.
        List list = null;
        LibraryListCacheable cacheable = (LibraryListCacheable)getLibraryIdsByParentCache().get(encodeIdKey(parentId));

        if (cacheable != null) {
            list = cacheable.getLibraryIds();
        }

        return list;
    }

    /**
     * Find the list of library ids associated with the parent path.
     * @param parentPath parent path to search for
     * @return list of library ids affiliated with the parent path ({@link List<String>}), or null if the parent is not found
     */
    public List<String> getLibraryIdsByParentPath(String parentPath) {
        List list = null;
        LibraryListCacheable cacheable = (LibraryListCacheable)getLibraryIdsByParentCache().get(encodePathKey(parentPath));

        if (cacheable != null) {
            list = cacheable.getLibraryIds();
        }

        return list;
    }

    public void dumpCache() {
        Iterator iter = LIBRARY_CACHE.getKeys().iterator();
        // Output goes to System.out rather than the logger, whatever the log level.
        System.out.println("\n\n***** DUMPING LIBRARY CACHE *****");
        Map keyToAliases = new HashMap();
        Map keyToLibrary = new HashMap();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            LibraryCacheable cacheable = (LibraryCacheable) LIBRARY_CACHE.get(key);
            // Alias keys start with "name_" or "path_", so only ID keys pass. Each entry is then
            // printed once, with its aliases.
            if (key.startsWith("id")) {
                keyToAliases.put(key, cacheable.getCacheData().getAliases());
                keyToLibrary.put(key, cacheable.getLibrary());
            }
        }
        Iterator keys = keyToLibrary.keySet().iterator();
        while (keys.hasNext()) {
            String aliasId = (String) keys.next();
            System.out.print("\n" + aliasId + " [ ");
            Set aliases = (Set) keyToAliases.get(aliasId);
            Iterator aliasIter = aliases.iterator();
            while (aliasIter.hasNext()) {
                String alias = (String) aliasIter.next();
                System.out.print(alias);
                if (aliasIter.hasNext()) {
                    System.out.print(", ");
                }
            }
            System.out.print(" ] = " + keyToLibrary.get(aliasId));
        }

        iter = LIBRARY_IDS_BY_PARENT_CACHE.getKeys().iterator();

        System.out.println("\n\n***** DUMPING LIBRARIES-BY-PARENT CACHE *****");
        keyToAliases = new HashMap();
        keyToLibrary = new HashMap();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            LibraryListCacheable cacheable = (LibraryListCacheable) LIBRARY_IDS_BY_PARENT_CACHE.get(key);
            if (key.startsWith("id")) {
                keyToAliases.put(key, cacheable.getCacheData().getAliases());
                keyToLibrary.put(key, cacheable.getLibraryIds());
            }
        }
        keys = keyToLibrary.keySet().iterator();
        while (keys.hasNext()) {
            String aliasId = (String) keys.next();
            System.out.print("\n" + aliasId + " [ ");
            Set aliases = (Set) keyToAliases.get(aliasId);
            Iterator aliasIter = aliases.iterator();
            while (aliasIter.hasNext()) {
                String alias = (String) aliasIter.next();
                System.out.print(alias);
                if (aliasIter.hasNext()) {
                    System.out.print(", ");
                }
            }
            System.out.print(" ] = [ ");
            List ids = (List) keyToLibrary.get(aliasId);
            // An entry may hold a null list; it is printed as "null!" instead of failing.
            if (ids == null) {
                System.out.print("null!");
            } else {
                StringBuilder builder = new StringBuilder();
                for (int i=0; i < ids.size(); i++) {
                    builder.append(ids.get(i));
                    if (i != (ids.size()-1)) {
                        builder.append(", ");
                    }
                }
                System.out.print(builder);
            }
            System.out.print(" ]");
        }
    }

    /**
     * Clear out the library caches.
     */
    public void clear() {
        if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "Clearing the cache!");
        }
        // Both caches are flushed, since parent lists reference library IDs held in the library
        // cache.
        LIBRARY_CACHE.flush();
        LIBRARY_IDS_BY_PARENT_CACHE.flush();
    }
}
