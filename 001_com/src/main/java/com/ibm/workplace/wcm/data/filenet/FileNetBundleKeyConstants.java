package com.ibm.workplace.wcm.data.filenet;

import com.selmevio.util.ResourceBundleUtils;

import java.util.Locale;

/**
 * This class provides access to static keys defined to be used for
 * accessing filenet data repository bundle message.
 */
public class FileNetBundleKeyConstants
    {

    /**
     * Bundle base name
     */
    public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.data.filenet.filenetbundle";

	
    /**
     * The key specifying the message associated with the case where a null principal credential has been provided.
     */
	public static final String WARN_LTPA_NULL_CRED =     	
    	"WARN_LTPA_NULL_CRED";

    /**
     * The key specifying the message associated with the case where a null principal token has been provided.
     */
	public static final String WARN_LTPA_NULL_TOKEN =     	
    	"WARN_LTPA_NULL_TOKEN";

    /**
     * The key specifying the message associated with the case where a null subject has been provided.
     */
	public static final String WARN_LTPA_NULL_SUBJECT =     	
    	"WARN_LTPA_NULL_SUBJECT";

    /**
     * The key specifying the message associated with the case where an exception has been thrown.
     */
	public static final String WARN_LTPA_EXCEPTION =     	
    	"WARN_LTPA_EXCEPTION";

	
    /**
     * The key specifying the message associated with an unsupported encoding exception.
     */
	public static final String ERR_UNSUPPORTED_ENCODING =     	
    	"ERR_UNSUPPORTED_ENCODING";


    /**
     * The key specifying the message associated with an invalid scope exception.
     */
	public static final String ERR_INVALID_SCOPE =     	
    	"ERR_INVALID_SCOPE";

	

    /**
     * Get a string from the filenet specific bundle based on the key provided.
     * @param key Bundle key.
     * @return String Result from the bundle.
     */
    static public String getString(final String key)
        {
        // Uses the JVM default locale, so the text follows the server's locale, not the caller's.
        return getString(key, Locale.getDefault());
        }

    /**
     * Get a string from the filenet specific bundle based on the key provided.
     * @param key Bundle key.
     * @param loc Locale.
     * @return String Result from the bundle.
     */
    static public String getString(final String key, final Locale loc)
        {
        // Every lookup goes through BUNDLE_NAME, so each key constant above needs an entry in that
        // bundle. The constant values are the bundle keys themselves, so renaming a value breaks
        // the lookup.
        return ResourceBundleUtils.getString(BUNDLE_NAME, key, loc);
        }

    /**
     * Get a formatted string from the filenet specific bundle based on the key
     * provided. The parameter is the arguments you want to format into the retrieved string.
     * @param key Bundle key.
     * @param args Arguments to be formatted into the string.
     * @return String Result from the bundle.
     */
    static public String getFormattedString(final String key, final Object[] args)
        {
        // Uses the same default-locale rule as getString(String).
        return getFormattedString(key, args, Locale.getDefault());
        }

    /**
     * Get a formatted string from the filenet specific bundle based on the key
     * provided. The parameter is the arguments you want to format into the retrieved string.
     * @param key Bundle key.
     * @param args Arguments to be formatted into the string.
     * @param loc Locale.
     * @return String Result from the bundle.
     */
    static public String getFormattedString(final String key,
                                            final Object[] args,
                                            final Locale loc)
        {
        // args go to ResourceBundleUtils as given and are filled into the text found for key in
        // the given locale.
        return ResourceBundleUtils.getFormattedString(BUNDLE_NAME, key, args, loc);
        }

    }
