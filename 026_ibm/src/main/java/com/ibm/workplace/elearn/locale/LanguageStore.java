/*
 * Caches one properties store per base name, locale and optional directory in a static map, so
 * each bundle is loaded once and then shared. getCustomInstance normalizes the path, or falls back
 * to getClassInstance when no path is given. Both build a key with toHashKey and look it up; on a
 * miss they construct a store, whose constructor loads the bundle through ResourceUtil. getString
 * then answers lookups from the loaded map.
 */
package com.ibm.workplace.elearn.locale;

import com.ibm.workplace.elearn.util.LocaleUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements a simple properties store.
 *
 * Provides a store for .properties files for each locale.
 */
public class LanguageStore {
    // store for internalized properties, the key is the hash of baseName
    // and locale
    private static HashMap mStoreMap = new HashMap(11);

    /**
     * The loaded property map. The constructors throw instead of keeping a null map, so a failed
     * load is never put in the cache and the exception reaches the caller.
     */
    private HashMap mStore;
    private Locale mLocale;
        
    private LanguageStore() {
    }
    
    private LanguageStore(Locale locale, String baseName) {
        mLocale = locale;
        mStore = ResourceUtil.getPropertyBundle(mLocale, baseName, this);
        if (mStore == null) {
            throw new RuntimeException();
        }
    }

    private LanguageStore(String path, Locale locale, String baseName) {
        mLocale = locale;
        mStore = ResourceUtil.getFileBundle(path, mLocale, baseName);
        if (mStore == null) {
            throw new RuntimeException();
        }
    }
    
    /**
     * One store per base name and locale. The first call for a key loads the bundle and later
     * calls reuse it; the lookup and the put are synchronized.
     */
    static LanguageStore getClassInstance(Locale locale, String baseName) {
        String hashKey = toHashKey(null, locale.toString(), baseName);
        
        LanguageStore cstore;
        synchronized (mStoreMap){
            cstore = (LanguageStore)mStoreMap.get(hashKey);
        }
            
        if (null == cstore) {
            cstore = new LanguageStore(locale, baseName);
            synchronized (mStoreMap){
                mStoreMap.put(hashKey, cstore);
            }
        }
        
        return cstore;
    }
    
    static LanguageStore getCustomInstance(String path, Locale locale, 
                                                    String baseName) {
        if (path == null) return getClassInstance(locale, baseName);
        else {
            // Appending the separator lets /a/b and /a/b/ share one key and one store.
            if(!path.endsWith(File.separator))
                path = new StringBuffer().append(path).append(
                        File.separator).toString();
            String hashKey = toHashKey(path, locale.toString(), baseName);

            LanguageStore cstore;
            synchronized (mStoreMap){
                cstore = (LanguageStore)mStoreMap.get(hashKey);
            }

            if (null == cstore) {
                cstore = new LanguageStore(path, locale, baseName);
                synchronized (mStoreMap){
                    mStoreMap.put(hashKey, cstore);
                }
            }
            
            return cstore;
        }
    }

    /**
     * Returns the name itself when it has no entry, so a missing entry shows its own key rather
     * than null.
     */
    public String getString(String name) {
        String value = name;
        if (mStore == null) return value;
        if (mStore.containsKey(name)) {
            synchronized (mStore){
                value = (String)mStore.get(name);
            }
        }
        
        return value;
    }
    

    
    /**
     * The locale is appended only when its string form is non-empty; such a locale keys on the
     * fixed path and base name alone.
     */
    private static String toHashKey(String path, String locale, String baseName){
        String hashkey = ResourceUtil.fixPath(path, baseName);
        if (!"".equals(locale)){
            hashkey = new StringBuffer().append(hashkey).append(LocaleUtil.LOCALE_SEPARATOR).append(locale).toString();
        }
        return hashkey;
    }
}
