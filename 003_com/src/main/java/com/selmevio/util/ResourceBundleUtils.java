package com.selmevio.util;

import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>Methods for working with Resource Bundles.</p>
 * 
 *
 */
public class ResourceBundleUtils {
    /**
     * Shared logger, used only for missing bundle and missing key warnings.
     */
    private static final Logger s_log =
        WCMLogger.getLogger(ResourceBundleUtils.class);

    private static final String MISSING_RESOURCE_BUNDLE = "Missing resource bundle: ";
    private static final String MISSING_RESOURCE_STRING = "Missing resource string: ";

    /**
     * A zero-length params array makes getFormattedString return the raw text without
     * MessageFormat, so quotes and braces come through literally.
     */
    private static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
    
    /** <p>The cache of Resource Bundles for this Resource Bundle Util.</p> */
    private static final Map s_bundleCache = new HashMap(50);
    
    /**
     * <p>Get a string from the specified resource bundle.</p>
     * 
     * @param bundleName Name of the bundle from which to retrieve the string
     * @param key key of the String in the resource bundle
     * @return The String that was found. If it cannot be found in the resource bundle the key surrounded by "!" will be returned.
     */
    public static String getString(String bundleName, String key) {
        // The default locale is read on every call, not once at load.
        return getFormattedString(bundleName, key, EMPTY_OBJECT_ARRAY, Locale.getDefault());
    }
    
    /**
     * <p>Get a string from the specified resource bundle with the specified classloader.</p>
     * 
     * @param bundleName Name of the bundle from which to retrieve the string
     * @param key key of the String in the resource bundle
     * @param loader Classloader to use to load the bundle
     * @return The String that was found. If it cannot be found in the resource bundle the key surrounded by "!" will be returned.
     */
    public static String getString(String bundleName, String key, ClassLoader loader) {
        return getFormattedString(bundleName, key, EMPTY_OBJECT_ARRAY, Locale.getDefault(), loader);
    }
    
    /**
     * <p>Get a string from the specified resource bundle.</p>
     * 
     * @param bundleName Name of the bundle from which to retrieve the string
     * @param key key of the String in the resource bundle
     * @param locale locale to use when looking up the string
     * @return The String that was found. If it cannot be found in the resource bundle the key surrounded by "!" will be returned.
     */
    public static String getString(String bundleName, String key, Locale locale) {
        return getFormattedString(bundleName, key, EMPTY_OBJECT_ARRAY, locale);
    }
    
    /**
     * <p>Get a string from the specified resource bundle using the specified classloader.</p>
     * 
     * @param bundleName Name of the bundle from which to retrieve the string
     * @param key key of the String in the resource bundle
     * @param locale locale to use when looking up the string
     * @param loader Classloader to use to load the bundle
     * @return The String that was found. If it cannot be found in the resource bundle the key surrounded by "!" will be returned.
     */
    public static String getString(String bundleName, String key, Locale locale, ClassLoader loader) {
        return getFormattedString(bundleName, key, EMPTY_OBJECT_ARRAY, locale, loader);
    }
    
    /**
     * <p>Gets a formatted string from the specified resource bundle using the specified params for the placeholders.</p>
     * 
     * @param bundleName Name of the bundle from which to retrieve the string
     * @param key key of the String in the resource bundle
     * @param params The parameters to use in replacing the placeholders in the format string. 
     * If the parameter is an object, then toString() will be called on the object.
     * @return The String that was found. If it cannot be found in the resource bundle the key surrounded by "!" and the parameters will be returned.
     */
    public static String getFormattedString(String bundleName, String key, Object... params) {
        // With no extra arguments, params is an empty array and the text is returned unformatted.
        return getFormattedString(bundleName, key, params, Locale.getDefault());
    }
    
    /**
     * <p>Gets a formatted string from the specified resource bundle using the specified classloader and the
     * specified params for the placeholders.</p>
     * 
     * @param bundleName Name of the bundle from which to retrieve the string
     * @param key key of the String in the resource bundle
     * @param params The parameters to use in replacing the placeholders in the format string. 
     * If the parameter is an object, then toString() will be called on the object.
     * @param loader Classloader to use to load the bundle
     * @return The String that was found. If it cannot be found in the resource bundle the key surrounded by "!" and the parameters will be returned.
     */
    public static String getFormattedString(String bundleName, String key, Object[] params, ClassLoader loader) {
        return getFormattedString(bundleName, key, params, Locale.getDefault(), loader);
    }

    /**
     * <p>Gets a formatted string from the specified resource bundle using the specified locale for the placeholders.</p>
     * 
     * @param bundleName Name of the bundle from which to retrieve the string
     * @param key key of the String in the resource bundle
     * @param params The parameters to use in replacing the placeholders in the format string. 
     * If the parameter is an object, then toString() will be called on the object.
     * @param locale locale to use when looking up the string
     * @return The String that was found. If it cannot be found in the resource bundle the key surrounded by "!" and the parameters will be returned.
     */
    public static String getFormattedString(String bundleName, String key, Object[] params, Locale locale) {
        // A null loader makes getBundle use ResourceBundle.getBundle(name, locale) with no
        // explicit loader.
        return getFormattedString(bundleName, key, params, locale, null);
    }

    /**
     * <p>Gets a formatted string from the specified resource bundle using the specified locale for the placeholders, 
     * and optionally using the specified classloader.</p>
     * 
     * @param bundleName Name of the bundle from which to retrieve the string
     * @param key key of the String in the resource bundle
     * @param params The parameters to use in replacing the placeholders in the format string. 
     * If the parameter is an object, then toString() will be called on the object.
     * @param locale locale to use when looking up the string
     * @param loader Classloader to use in loading the bundle
     * @return The String that was found. If it cannot be found in the resource bundle the key surrounded by "!" and the parameters will be returned.
     */
    public static String getFormattedString(String bundleName, String key, Object[] params, Locale locale, ClassLoader loader) {
        // Locale must be non-null here, even though getBundle itself would fall back to the
        // default locale.
        Assert.NOT_NULL(bundleName);
        Assert.NOT_NULL(key);
        Assert.NOT_NULL(locale);

        String text = null;
        
        try {
        	// A missing bundle throws MissingResourceException from here into the outer catch. A
        	// missing key is caught by the inner catch. Either way text stays null and the fallback
        	// below is used.
        	ResourceBundle bundle = getBundle(bundleName, locale, loader);
	        
            try {
            	text = bundle.getString(key);
            }
            catch (MissingResourceException mre) {
	            // Checks the level first so the message string is only built when warnings are
	            // logged.
	            if (s_log.isLoggable(Level.WARNING)) {
	                String msg = MISSING_RESOURCE_STRING + key + ", for bundle: " + bundleName + ", for locale: " + locale;
	                s_log.log(Level.WARNING, msg);
	        	}
	        }
        }
        catch (MissingResourceException mre) {
	        if (s_log.isLoggable(Level.WARNING)) {
	        	String msg = MISSING_RESOURCE_BUNDLE + bundleName;
	            s_log.log(Level.WARNING, msg);
	    	}
        }
        
        // Missing text is never an exception. With key "X" and params {"a", 2} the result is "!X!
        // [a, 2]"; with no params it is "!X! []".
        if (text == null) {
        	// We want to make missing keys really obvious, so these are surrounded by "!".
        	// Some strings may be assembled from other parts of other string;
        	// this also allows us to keep track of which parameters hadn't been used because the sub-string was missing.
        	// So, we want to get this string, even though it will be confusing.
            ArrayList fullParams = new ArrayList();
            if (params != null) {
                for (int i = 0; i < params.length; i++) {
                    fullParams.add(params[i]);
                }
            }

            text = "!" + key + "! " + fullParams;
        }
        else {
	        // MessageFormat treats a single quote as the start of quoted text. With params,
	        // "Can''t see {0}" and "x" gives "Can't see x", while a lone quote would drop itself
	        // and leave {0} unfilled. Without params the text is returned as stored.
	        if (params != null && params.length > 0) {
	        	// A new formatter is made per call. The locale governs how number and date params
	        	// are formatted.
	        	MessageFormat formatter = new MessageFormat(text, locale);        	
	        	return formatter.format(params);
	        }
	        return text;
        }
        
        return text;
    }
    
    /**
     * <p>Gets (or creates and caches) a resource bundle for the specified parameters.</p>
     * @param bundleName name of the Resource Bundle to retrieve
     * @param locale Locale for the Resource Bundle to retrieve
     * @param loader Classloader for the Resource Bundle to retrieve
     * @return The resource bundle
     */
    public static ResourceBundle getBundle(String bundleName, Locale locale, ClassLoader loader) {
       ResourceBundle bundle = null;
       
       if (locale == null) {
            locale = Locale.getDefault();
       }
       
       // The cache key joins name and locale with no separator, e.g. "a.b" and "en_US" give
       // "a.ben_US". The loader is not part of the key, so the first loader used for a name and
       // locale decides the cached bundle.
       String key = bundleName + locale.toString();
       
       // The lock is held while a bundle loads, so other lookups wait. Entries are never evicted.
       synchronized (s_bundleCache) {
    	   bundle = (ResourceBundle) s_bundleCache.get(key);
          
    	   if (bundle == null) {
    		   	if (loader != null) {
    		   		// A load failure throws before the put, so nothing is cached and the next call
    		   		// tries again.
    		   		bundle = ResourceBundle.getBundle(bundleName, locale, loader);
    		   	}
    		   	else {
    		   	    bundle = ResourceBundle.getBundle(bundleName, locale);
    		   	}
    		   	
    		   	s_bundleCache.put(key, bundle);
    		}
       	}
      
      return bundle;     
    }
    
    /**
     * <p>Gets (or creates and caches) a resource bundle for the specified parameters.
     * Uses {@link ResourceBundle#getBundle(String, Locale)}.</p>
     * @param bundleName name of the Resource Bundle to retrieve
     * @param locale Locale for the Resource Bundle to retrieve
     * @return The resource bundle
     */
    public static ResourceBundle getBundle(String bundleName, Locale locale) {
        return getBundle(bundleName, locale, null);
    }

    /**
     * <p>Checks whether the specified resource bundle contains the specified key.</p>
     * @param bundle resource bundle to check
     * @param key key to check for
     * @return true if the bundle contains the key and false otherwise
     */
    public static boolean containsKey(ResourceBundle bundle, String key)
    {
        // getKeys also returns keys from parent bundles, so a key found only in a fallback bundle
        // counts. Key must be non-null, since key.equals is called.
        Enumeration keys = bundle.getKeys();

        while(keys.hasMoreElements())
        {
            if( key.equals(keys.nextElement()))
                return true;
        }

        return false;
    }
}
