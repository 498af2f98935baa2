package com.ibm.workplace.util;

import com.ibm.lcu.util.LocaleUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletRequest;

/**
 * This encapsulates a resource bundle and makes it easy to retrieve 
 * a ResourceBundleHelper (localized resource bundle) based on a locale
 */
public class MultiLanguageResourceBundleHelper {

    private String _resourceBundleName = null;
    /**
     * Cache of helpers keyed by Locale.toString(), e.g. "pt_BR". The lookup-then-put in get() is
     * not atomic, so two threads may build the same helper; the later put wins.
     */
    private Hashtable _resourceBundleHashtable = new Hashtable();
    private ClassLoader _classLoader = null;

    public MultiLanguageResourceBundleHelper (String bundleName) {
        _resourceBundleName = bundleName;
        // The context class loader is captured once, at construction.
        _classLoader = Thread.currentThread().getContextClassLoader();
    }
    
    public MultiLanguageResourceBundleHelper (String bundleName, ClassLoader cl) {
        _resourceBundleName = bundleName;
        _classLoader = cl;
    }
    
    /**
     * Returns a ResourceBundleHelper to handle the locale or the default
     * ResourceBundleHelper if required
     * 
     * @param locale 
     * @return ResourceBundleHelper
     */
    public ResourceBundleHelper get(Locale locale) {
        ResourceBundleHelper helper = (ResourceBundleHelper) _resourceBundleHashtable.get(locale.toString());
        if (helper == null) {
            helper = new ResourceBundleHelper(_resourceBundleName, locale, _classLoader);
            // Only locales accepted by LocaleUtil.isKnownLocale are cached; any other locale
            // builds a new helper on every call.
            if (LocaleUtil.isKnownLocale(locale))
                _resourceBundleHashtable.put(locale.toString(), helper);
        }
        return helper;
    }
    
    /**
     * Returns a ResourceBundleHelper to handle the locale or the default
     * ResourceBundleHelper if required
     * 
     * @param locales array (from Request) to use to find a helper
     * @return ResourceBundleHelper
     */
    public ResourceBundleHelper get(Locale[] locales) {

        ResourceBundleHelper helper;
        int i = 0;

        // locales[0] is read before any check, so the array must be non-empty with a non-null
        // first entry. The scan stops at the first null.
        do {
            helper = (ResourceBundleHelper) _resourceBundleHashtable.get(locales[i].toString());
            i += 1;
        }
        while (helper == null && i < locales.length && locales[i] != null);
        if (helper == null) {
            helper = new ResourceBundleHelper(_resourceBundleName, locales);
            // Cached under the locale the helper resolved to, which may differ from every
            // requested one.
            if (LocaleUtil.isKnownLocale(helper.getLocale()))
                _resourceBundleHashtable.put(helper.getLocale().toString(), helper);
        }
        return helper;
    }
    
    private static final Locale EMPTY_LOCALE = new Locale("","");
    /**
     * Returns a ResourceBundleHelper that matches one of the passed locales 
     * or the default ResourceBundleHelper
     *
     * @param locales enumeration
     * @return ResourceBundleHelper
     */
    public ResourceBundleHelper get(Enumeration locales) {
        ResourceBundleHelper helper = null;
        
        if (locales != null) {
            while (locales.hasMoreElements()) {
                Object obj = locales.nextElement();
                // A non-Locale element ends the scan, and the method falls back.
                if (!(obj instanceof Locale)) {
                    break;
                }
                Locale locale = (Locale) obj;
                ResourceBundleHelper work = get(locale);
                Locale bundleLocale = work.getLocale();
                if (locale.equals(bundleLocale)) {
                    helper = work;
                    break;
                } else {
                    // Accepts a bundle of the same language with no country, e.g. a request for
                    // "fr_CA" served by "fr".
                    if ( locale.getLanguage().equals(bundleLocale.getLanguage()) &&
                        ( ("".equals(bundleLocale.getCountry())) || 
                          (locale.getClass().equals(bundleLocale.getCountry())) 
                        ) 
                    ) {
                        helper = work;
                        break;
                    }
                }
            }
        }
        if (helper == null) {
            helper = get(EMPTY_LOCALE);
            if (helper == null)
                helper = get(Locale.getDefault());
        }
        return helper;
    }
    
    /**
     * Returns a ResourceBundleHelper that matches the locale or the default
     * ResourceBundleHelper if required
     *
     * @param req Servlet Request containing the locale Accept-Language header(s)
     * @return ResourceBundleHelper
     */
    public ResourceBundleHelper get(ServletRequest req) {
        // getLocales() lists Accept-Language locales in preference order, or the server default
        // when the header is absent.
        return get(req.getLocales());
    }
}
