package com.ibm.workplace.wcm.app.ui.portlet.util;

import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.workplace.wcm.cache.LRUCache;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * Resource Bundle class that implements a static caching policy.
 * </p>
 */
public class UIResourceBundleUtils extends ResourceBundleUtils
{

    private final static Logger s_log = WCMLogger.getLogger(UIResourceBundleUtils.class);

    // lookup for missing resource bundles or keys
    private static final String MISSING_RESOURCE_BUNDLE = "Missing resource bundle: ";
    private static final String MISSING_RESOURCE_STRING = "Missing resource string: ";
    // Static final object array.
    private static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
    
    //LRU Cache size
    private final static int CACHE_SIZE = 50;
    
    /**
     * Bundles are cached under bundleName + locale.toString(). For example, "msgs" with en_US
     * gives "msgsen_US". At most 50 bundle/locale pairs are kept, and the least recently used pair
     * is dropped first.
     */
    private final static Map s_bundleCache = new LRUCache(CACHE_SIZE);


    /**
     * Get a string from the given string bundle using the default locale.
     * 
     * @param bundleName
     *            the name of the bundle
     * @param key
     *            the key of the string to load
     * @return the localized string.
     */
    public static String getString(String bundleName, String key)
    {
        // Uses the JVM default locale, not a locale passed in by the caller.
        return getFormattedString(bundleName, key, EMPTY_OBJECT_ARRAY, Locale.getDefault());
    }

    /**
     * Get a string from the given string bundle using the given locale.
     * 
     * @param bundleName
     *            the name of the bundle
     * @param key
     *            the key of the string to load
     * @param locale
     *            the locale for which to get the string
     * @return the localized string.
     */
    public static String getString(String bundleName, String key, Locale locale)
    {
        return getFormattedString(bundleName, key, EMPTY_OBJECT_ARRAY, locale);
    }
    
    /**
     * Get a JS string from the given string bundle using the given locale.  The resulting string
     * will have embedded '\' before any ''' characters.
     * 
     * @param key
     *            the key of the string to load
     * @return the localized string.
     */
    public static String getStringJS(String bundleName, String key, Locale locale)
    {
        String pre = getFormattedString(bundleName, key, EMPTY_OBJECT_ARRAY, locale);
        return StringUtils.escapeSingleQuotes(pre);
    }


    /**
     * Get a JS string from the given resource bundle.
     * 
     * @param key
     *            the key of the string to load
     * @return the localized string.
     */
    public static String getStringJS(ResourceBundle rb, String key)
    {
        // Unlike the name-based variants, this one lets MissingResourceException from the bundle
        // reach the caller instead of returning the "!key!" fallback.
        String pre = rb.getString(key);
        return StringUtils.escapeSingleQuotes(pre);
    }
    
    /**
     * Like getFormattedString(String, String, Object[], Locale), except retrieves it for the default locale.
     */
    public static String getFormattedString(String bundleName, String key,
            Object... arguments)
    {
        // Use the default language.
        return getFormattedString(bundleName, key, arguments,
                Locale.getDefault());
    }
    
    /**
     * Gets a string from the correct bundle and formats it with the arguments in the given
     * locale.
     * 
     * @throws IllegalArgumentException if the bundleName, string, or locale are <code>null</code>.
     */
    public static String getFormattedString(String bundleName, String key,
            Object[] arguments, Locale locale)
    {
        Assert.NOT_NULL(bundleName);
        Assert.NOT_NULL(key);
        Assert.NOT_NULL(locale);

        String result = null;

        // Try getting the bundle for the given locale
        try
        {
            ResourceBundle bundle = getBundle(bundleName,locale);

            try
            {
                // Try getting the string
                result = bundle.getString(key);
            }
            catch (MissingResourceException e)
            {
                // If required, log the missing resource string
                String message;
                // The message is built only when WARNING is enabled, so otherwise a missing string
                // costs no string concatenation.
                if (s_log.isLoggable(Level.WARNING))
                {
                    message = MISSING_RESOURCE_STRING + key + ", for bundle: " + bundleName
                            + ", for locale: " + locale;
                    s_log.log(Level.WARNING, message);
                }
            }            
        }
        catch (MissingResourceException e)
        {
            // If required, log the missing resource bundle
            String message;
            if (s_log.isLoggable(Level.WARNING))
            {
                message = MISSING_RESOURCE_BUNDLE + bundleName;
                s_log.log(Level.WARNING, message);
            }
        }

        // If you failed to get the string return it prefixed and postfixed with a !
        if (result == null)
        {
            ArrayList list = new ArrayList();
            // arguments may be null
            if (arguments != null){
                for (int i = 0; i < arguments.length; i++){
                    list.add(arguments[i]);
                }
            }
            // A missing key or bundle never throws here. The caller gets the key wrapped in "!"
            // followed by the arguments. For example, key "title" with arguments 1 and "x" gives
            // "!title! [1, x]", and with no arguments it gives "!title! []".
            return "!" + key + "! " + list;
        }

        // If there were arguments, then format the string accordingly
        if (arguments != null && arguments.length > 0)
        {
            // Text goes through MessageFormat only when arguments are given, so only then are
            // single quotes and braces interpreted. Bundle text meant for formatting needs '' for
            // a literal quote, while plain lookups return the text as stored.
            MessageFormat messageFormat = new MessageFormat(result, locale);
            return messageFormat.format(arguments);
        }

        return result;
    }

    
    /**
     * Returns the ResourceBundle which has been found in the local Cache or which has 
     * been delivered by a call to ResourceBundle.getBundle(String, Locale)
     * 
     * @param bundleName
     *            the name of the bundle
     * @param locale
     *            the locale for which to get the string
     * @throws NullPointerException if the bundleName or locale are <code>null</code>
     * @return the required ResourceBundle
     */
    public static ResourceBundle getBundle(String bundleName,Locale locale) {
        ResourceBundle rb = null;
        
        //build the key for the cache
        String key = bundleName + locale.toString();
    
        // The lookup and the load both run under the cache lock, so one thread at a time loads a
        // missing pair and other callers wait. ResourceBundle.getBundle throws
        // MissingResourceException when nothing is found, so the put is skipped and a missing
        // bundle is searched for again on every call.
        synchronized (s_bundleCache) {
            
            //Check if the bundle is already contained
            rb = (ResourceBundle) s_bundleCache.get(key);

            if (rb == null) {
                // Load the resource bundle for the locale
                rb = ResourceBundle.getBundle(bundleName, locale);
                s_bundleCache.put(key, rb);
            }            
        }

        return rb;        
    }
    
    /**
     * Get this ResourceBundle as a JS-compatible object literal.
     * Will be something like
     * {key: 'somestring', key2: 'someother string', key3: 'another string'}
     */
    public static String createJSBundle(String bundleName, Locale locale)
    {
        // initialize variables
        ResourceBundle bundle = null;
        StringBuffer out = new StringBuffer();
        
        // A missing bundle reaches the caller as MissingResourceException from getBundle rather
        // than as an empty object.
        bundle = getBundle(bundleName, locale);
        
        // opening brace
        out.append('{');
        if(bundle != null) {
            // getKeys also lists keys inherited from parent bundles. Keys are written unquoted, so
            // each must work as an unquoted JavaScript property name. The comma is added only
            // while more keys follow, giving e.g. {a: 'x', b: 'y'}.
            Enumeration keys = bundle.getKeys();
            while (keys.hasMoreElements()) {
                //key
                String key = (String)keys.nextElement();
                out.append(key);
                //colon
                out.append(": ");
                //start string
                out.append('\'');
                //string escaped
                out.append(StringUtils.escapeSingleQuotes(bundle.getString(key)));
                //end string
                out.append('\'');
                //comma
                if (keys.hasMoreElements()) {
                    out.append(", ");                  
                }
            }
        } else {
            if(s_log.isLoggable(Level.FINE)) {
                String msg = "Resource bundle " + bundleName + " was not found";
                s_log.log(Level.FINE, msg);
        }
        }
        out.append('}');
        return out.toString();
    }

}
