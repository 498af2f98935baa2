package com.ibm.workplace.db.persist;

import java.util.HashMap;

/**
 * Keeps objects read through the PersistenceManager for as long as the thread's database
 * context lives: objects of Cacheable classes by their OID, and query results under the cache
 * id (CID) of their query. Without a context nothing is kept.
 */
public class CacheUtil
{
    private static HashMap getClassCache(Class c, boolean create)
    {
        DatabaseContext ctx = Database.getDatabaseContext();
        if (ctx == null)
            return null;
        HashMap cache = ctx.getCache();
        HashMap classCache = (HashMap) cache.get(c);
        if (classCache == null && create)
        {
            classCache = new HashMap();
            cache.put(c, classCache);
        }
        return classCache;
    }

    /**
     * The object kept for the class under the OID or CID, or null.
     */
    public static Object getObject(Class c, String key)
    {
        if (key == null)
            return null;
        HashMap classCache = getClassCache(c, false);
        return (classCache == null) ? null : classCache.get(key);
    }

    /**
     * Keeps a query result under its CID.
     */
    public static void putObject(Class c, String key, Object o)
    {
        HashMap classCache = getClassCache(c, true);
        if (classCache != null && key != null)
            classCache.put(key, o);
    }

    /**
     * Keeps an object of a Cacheable class under its OID; null and other objects are ignored.
     */
    public static void putObject(Persistable o)
    {
        if (o instanceof Cacheable)
            putObject(o.getClass(), o.getOid(), o);
    }

    /**
     * After an object is saved, the results kept for its class may be stale: they are dropped,
     * and a Cacheable object is kept in its new state.
     */
    public static void updateObject(Persistable o)
    {
        DatabaseContext ctx = Database.getDatabaseContext();
        if (ctx != null)
            ctx.getCache().remove(o.getClass());
        putObject(o);
    }

    /**
     * Drops everything kept in the thread's context.
     */
    public static void clearAll()
    {
        DatabaseContext ctx = Database.getDatabaseContext();
        if (ctx != null)
            ctx.getCache().clear();
    }
}
