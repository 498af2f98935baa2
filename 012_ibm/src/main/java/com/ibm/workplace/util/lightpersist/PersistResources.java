package com.ibm.workplace.util.lightpersist;

import com.ibm.workplace.util.ResourceBundleHelper;

import java.util.MissingResourceException;

/**
 * Provides access to the persistence resource bundle
 */
public class PersistResources
{
    private static final String RESOURCE_BUNDLE_NAME = "com.ibm.workplace.util.lightpersist.lightpersist";
    /**
     * Built once at class load and shared by all callers.
     */
    private static final ResourceBundleHelper s_bundleHelper = new ResourceBundleHelper(RESOURCE_BUNDLE_NAME);

    private PersistResources()
    {
    }

    /**
     *  Returns the instance of <code>ResourceBundleHelper</code>
     */
    public static final ResourceBundleHelper get()
    {
        return s_bundleHelper;
    }

    /**
     *  Gets a String from the resource bundle.
     */
    public static final String getString(String key)
    {
        // A missing key yields a bracketed placeholder instead of an exception, e.g. key "x" gives
        // "[missing resource for x]".
        String ret = null;
        try {
            ret = get().getString(key);
        }
        catch(MissingResourceException mre) {
           ret = "[missing resource for " + key + "]";
        }
        return ret;
    }

    /** Formats the message with the value1 and get a result from the resource bundle. */
    public static final String getString(String key, String value1)
    {
        String ret = null;
        try {
            // Callers that use get() directly, as NoSuchKeyException does, bypass this fallback.
            ret = get().getString(key, value1);
        }
        catch(MissingResourceException mre) {
           // For key "a" and value "b" this gives "[missing resource for a (param b )]".
           ret = "[missing resource for " + key + " (param " + value1 + " )]";
        }
        return ret;
    }

    /** Formats the message with the value1 and value2 and get a result from the resource bundle. */
    public static final String getString(String key, String value1, String value2)
    {
        String ret = null;
        try {
            ret = get().getString(key, value1, value2);
        }
        catch(MissingResourceException mre) {
           ret = "[missing resource for " + key + " (param " + value1 + ", " + value2 + " )]";
        }
        return ret;
    }

    /** Formats the message with the value1, value2 and value3 and get a result from the resource bundle. */
    public static final String getString(String key, String value1, String value2, String value3)
    {
        String ret = null;
        try {
            ret = get().getString(key, value1, value2, value3);
        }
        catch(MissingResourceException mre) {
           ret = "[missing resource for " + key + " (param " + value1 + ", " + value2 + ", " + value3 + " )]";
        }
        return ret;
    }

    /** Formats the message with the value1, value2, value3 and value4 and get a result from the resource bundle. */
    public static final String getString(String key, String value1, String value2, String value3, String value4)
    {
        String ret = null;
        try {
            ret = get().getString(key, value1, value2, value3, value4);
        }
        catch(MissingResourceException mre) {
           ret = "[missing resource for " + key + " (param " + value1 + ", " + value2 + ", " + value3 + ", " + value4 + ")]";
        }
        return ret;
    }
}
