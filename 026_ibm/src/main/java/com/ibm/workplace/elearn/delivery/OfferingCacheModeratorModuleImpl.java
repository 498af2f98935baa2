/*
 * Tracks which tree oids were cached most recently and holds that list to a maximum size, so that
 * the least recently used oids are expired from the offering cache and the static tree cache. Each
 * onObjectCached call moves the oid to the end of the list and then trims from the front. Trimming
 * calls both downstream modules, so init() must run first to look them up. The maximum size comes
 * from the "maxCacheSize" settings attribute until setMaxCacheSize is called, which stops later
 * settings updates from changing it. The maximum is static, so all instances share it.
 */
package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.util.BaseModule;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Element;

public class OfferingCacheModeratorModuleImpl extends BaseModule implements SettingsComponent, OfferingCacheModeratorModule {
    /**
     * The logger is named after the OfferingCacheModeratorModule interface; its Class is loaded
     * once and kept in offeringCacheModeratorModuleClass.
     */
    private static Logger s_logger = Logger.getLogger(((OfferingCacheModeratorModuleImpl.offeringCacheModeratorModuleClass == null) ? (OfferingCacheModeratorModuleImpl.offeringCacheModeratorModuleClass = classForName("com.ibm.workplace.elearn.delivery.OfferingCacheModeratorModule")) : OfferingCacheModeratorModuleImpl.offeringCacheModeratorModuleClass).getName(), "com.ibm.workplace.elearn.delivery.delivery");
    /**
     * Oids in order of last use, oldest first. Every change to it is made while holding the list's
     * own monitor.
     */
    private LinkedList mLRUCache;
    /**
     * Static, so a resize through any instance changes the limit for all of them. It defaults to
     * 100 until the settings or setMaxCacheSize replace it.
     */
    private static int mMaxCacheSize = 100;
    /**
     * Starts true and is set false only by setMaxCacheSize, after which init(Element) leaves the
     * size alone.
     */
    private boolean mAutoSetSize;
    private static final String MAX_CACHE_SIZE = "maxCacheSize";
    private static OfferingCacheModule mOfferingCacheModule = null;
    private static StaticTreeModule mStaticTreeModule = null;
    static Class offeringCacheModeratorModuleClass;
    
    public OfferingCacheModeratorModuleImpl() {
        this.mLRUCache = new LinkedList();
        this.mAutoSetSize = true;
    }
    
    public void init() throws Exception {
        super.init();
        // Both services are kept in static fields and are used by clearAllCaches and by every
        // eviction, so they must be located before either can run.
        mOfferingCacheModule = (OfferingCacheModule) ServiceLocator.getService(OfferingCacheModule.SERVICE_NAME);
        mStaticTreeModule = ((StaticTreeModule) ServiceLocator.getService(StaticTreeModule.SERVICE_NAME));
    }
    
    public void init(final Element config) throws SettingsException {
        if (this.mAutoSetSize) {
            // If the attribute is absent, getAttributeValue gives null and parseInt throws
            // NumberFormatException, and the current size is kept.
            OfferingCacheModeratorModuleImpl.mMaxCacheSize = Integer.parseInt(config.getAttributeValue("maxCacheSize"));
            if (OfferingCacheModeratorModuleImpl.s_logger.isLoggable(Level.FINE)) {
                OfferingCacheModeratorModuleImpl.s_logger.log(Level.FINE, "info_cache_resize", new Integer(OfferingCacheModeratorModuleImpl.mMaxCacheSize));
            }
            // Shrinking takes effect at once: with 100 entries and a new size of 60, the 40 oldest
            // oids are expired here.
            this.resizeCache(OfferingCacheModeratorModuleImpl.mMaxCacheSize);
        }
    }
    
    public Hashtable update(final Element config) throws SettingsException {
        // A settings update just re-reads the size the same way as the first configuration.
        this.init(config);
        return null;
    }
    
    public void setMaxCacheSize(final int maxCacheSize) {
        // The resize happens before auto sizing is switched off, so the new limit applies at once
        // and later settings updates cannot override it.
        this.resizeCache(maxCacheSize);
        this.mAutoSetSize = false;
    }
    
    public void clearAllCaches() {
        // The downstream caches are cleared completely before the list, so no tracked oid is left
        // pointing at an entry that was removed.
        OfferingCacheModeratorModuleImpl.mOfferingCacheModule.clearCache();
        OfferingCacheModeratorModuleImpl.mStaticTreeModule.clearCache();
        synchronized (this.mLRUCache) {
            this.mLRUCache.clear();
        }
    }
    
    public void onObjectCached(final String oid) {
        synchronized (this.mLRUCache) {
            boolean oidFound = false;
            if (this.mLRUCache != null && !this.mLRUCache.isEmpty()) {
                // Scans a snapshot of the list. A matching oid is removed by its index so that the
                // addLast below moves it to the most recent end rather than adding a second copy.
                final Object[] lruCacheArray = this.mLRUCache.toArray();
                for (int lastIdx = lruCacheArray.length - 1, i = 0; i <= lastIdx; ++i) {
                    if (((String) lruCacheArray[i]).compareTo(oid) == 0) {
                        oidFound = true;
                        this.mLRUCache.remove(i);
                        if (OfferingCacheModeratorModuleImpl.s_logger.isLoggable(Level.FINE)) {
                            final Object[] args = { oid, new Integer(i) };
                            OfferingCacheModeratorModuleImpl.s_logger.log(Level.FINE, "info_moving_oid", args);
                        }
                    }
                }
            }
            // most recently used entries live at the end of the list
            this.mLRUCache.addLast(oid);
            if (!oidFound && OfferingCacheModeratorModuleImpl.s_logger.isLoggable(Level.FINE)) {
                OfferingCacheModeratorModuleImpl.s_logger.log(Level.FINE, "info_oid_add_cache", oid);
            }
        }
        // Trimming comes after the add. For example, with a limit of 100 and 100 tracked oids, a
        // new oid makes 101, and the oldest one is evicted.
        this.resizeCache(OfferingCacheModeratorModuleImpl.mMaxCacheSize);
    }
    
    /**
     * Evicts from the front, which holds the least recently used oids, until no more than newSize
     * remain. Each evicted oid is expired in both downstream modules so they stay in step with the
     * list.
     */
    private void resizeCache(final int newSize) {
        if (this.mLRUCache.size() > newSize) {
            synchronized (this.mLRUCache) {
                while (this.mLRUCache.size() > newSize) {
                    final String oid = (String) this.mLRUCache.removeFirst();
                    if (OfferingCacheModeratorModuleImpl.s_logger.isLoggable(Level.FINE)) {
                        OfferingCacheModeratorModuleImpl.s_logger.log(Level.FINE, "info_oid_cache_remove", oid);
                    }
                    OfferingCacheModeratorModuleImpl.mOfferingCacheModule.expireTreeOidFromCache(oid);
                    OfferingCacheModeratorModuleImpl.mStaticTreeModule.expireOidFromCache(oid);
                }
            }
        }
        // The new size is stored even when nothing was evicted, so raising the limit also takes
        // effect.
        OfferingCacheModeratorModuleImpl.mMaxCacheSize = newSize;
    }
    
    /**
     * A missing class is rethrown as NoClassDefFoundError with the original exception as its
     * cause. Because this runs from a static initializer, the class then fails to load.
     */
    static Class classForName(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
