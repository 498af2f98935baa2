package com.ibm.workplace.elearn.settings;

import java.io.File;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Element;

/**
 * Class to load the Jurusearch index settings.
 * 
 */
public final class JuruSearchIndexSettings implements SettingsComponent {

    /**
     * Class name used as the logger name.
     */
    private static final String CLASS_NAME = JuruSearchIndexSettings.class.getName();

    /*
     * Default index home path
     */
    private static final String DEFAULT_INDEX_HOME = System.getProperty("user.home")
            + File.separator + "ibm" + File.separator + "learning" + File.separator
            + "search_index";

    /**
     * Index Path
     */
    private static final String ATTRIBUTE_INDEX_PATH = "indexPath";

    /**
     * Index Language
     */
    private static final String ATTRIBUTE_LANGUAGE = "indexLanguage";

    /**
     * Reorganization Threshold
     */
    private static final String ATTRIBUTE_REORGANIZATION_THRESHOLD = "reorgThreshold";

    /**
     * Indexer timeout in seconds.
     */
    private static final String ATTRIBUTE_TIMEOUT = "timeout";

    /** Error resource for invalid setting */
    private static final String RESOURCE_ERROR_INVALID_SETTING = "err.invalid.setting";

    /** info resource for creating home directory */
    private static final String RESOURCE_INFO_CREATED_HOME = "info.created.home";

    /**
     * Logger for this class
     */
    private static final Logger LOGGER = Logger.getLogger(CLASS_NAME,
            "com.ibm.workplace.elearn.settings.SettingsResources");

    /**
     * Locale for the index
     */
    private static Locale s_locale = null;

    /**
     * Index home path
     */
    private static File s_indexHome = null;

    /**
     * Reorganization Threshold
     */
    private static int s_reorganizationThreshold = 100;

    /**
     * Indexer timeout in milliseconds
     */
    private static Integer s_timeout = null;

    /**
     * Method to construct the error message for specified attribute name.
     * 
     * @param p_attributeName The attribute name.
     * @return The error message for specified attribute name.
     */
    private static String getErrorMessage(String p_attributeName) {
        // The pattern comes from the logger's SettingsResources bundle, and the attribute name is
        // passed as its only format argument.
        return MessageFormat.format(LOGGER.getResourceBundle().getString(
                RESOURCE_ERROR_INVALID_SETTING), p_attributeName);
    }

    /**
     * Method to get the index home path.
     * 
     * @return The index dir.
     */
    public static File getIndexHome() {
        if (s_indexHome == null) {
            // This stays null until init runs with a non-null element, so calling it earlier
            // throws an error that names the indexPath attribute.
            throw new IllegalStateException(getErrorMessage(ATTRIBUTE_INDEX_PATH));
        }
        return s_indexHome;
    }

    /**
     * Method to retrieve the index language.
     * 
     * @return The locale to be used.
     */
    public static Locale getLocale() {
        if (s_locale == null) {
            // This stays null until init runs with a non-null element, so calling it earlier
            // throws an error that names the indexLanguage attribute.
            throw new IllegalStateException(getErrorMessage(ATTRIBUTE_LANGUAGE));
        }
        return s_locale;
    }

    /**
     * Method to get the reorganizationThreshold for the index.
     * 
     * @return Value of reorganizationThreshold for the index.
     */
    public static int getReorganizationThreshold() {
        // This is 100 unless a reorgThreshold attribute has been parsed.
        return s_reorganizationThreshold;
    }

    /**
     * Method to get the timeout for the indexer.
     * 
     * @return Value of timeout for the indexer.
     */
    public static Integer getTimeout() {
        // This is null when no timeout attribute was given, so callers must handle null. The value
        // is in milliseconds, although the attribute is given in seconds.
        return s_timeout;
    }

    /**
     * Loads the settings from the xml.
     * 
     * @param p_settings The xml Element representing the settings.
     * @exception SettingsException
     * @see com.ibm.workplace.elearn.settings.SettingsComponent#init(Element)
     */
    public void init(Element p_settings) throws SettingsException {
        // A null element changes nothing, and getIndexHome and getLocale keep throwing if they
        // were never set.
        if (p_settings != null) {
            String path = p_settings.getAttributeValue(ATTRIBUTE_INDEX_PATH);
            /*
             * If the path is not specified, fall back to the User's Home Directory
             */
            if (path != null) {
                s_indexHome = new File(path);
            } else {
                s_indexHome = new File(DEFAULT_INDEX_HOME);
            }
            // make sure the Directory Exists
            if (!s_indexHome.exists()) {
                try {
                    // This also creates missing parent directories. A SecurityException ends init
                    // after the index home has already been replaced.
                    s_indexHome.mkdirs();
                    LOGGER.log(Level.INFO, RESOURCE_INFO_CREATED_HOME, s_indexHome);
                } catch (SecurityException ex) {
                    throw new SettingsException(ex);
                }
            }
            /*
             * ReOrganization Threshold
             */
            String reorganizationThreshold = p_settings
                    .getAttributeValue(ATTRIBUTE_REORGANIZATION_THRESHOLD);
            if (reorganizationThreshold != null) {
                try {
                    // A non-numeric value ends init here, leaving the new index home in place but
                    // the locale and timeout unchanged.
                    s_reorganizationThreshold = Integer.parseInt(reorganizationThreshold);
                } catch (NumberFormatException ne) {
                    throw new SettingsException(ne);
                }
            }
            /*
             * Language to be used with the index
             */
            String language = p_settings.getAttributeValue(ATTRIBUTE_LANGUAGE);
            if (language != null) {
                // The value is used only as a language code, so no country or variant is set; for
                // example "en" gives Locale("en").
                s_locale = new Locale(language);
            } else {
                // Without the attribute the index uses the JVM default locale.
                s_locale = Locale.getDefault();
            }
            /*
             * timeout in seconds
             */
            String timeout = p_settings.getAttributeValue(ATTRIBUTE_TIMEOUT);
            if (timeout != null) {
                try {
                    int time_out = Integer.parseInt(timeout);
                    // The attribute is converted from seconds to milliseconds, so 30 becomes
                    // 30000. This is int arithmetic, so values above 2147483 seconds wrap around.
                    s_timeout = new Integer(time_out * 1000); // stored in milliseconds
                } catch (NumberFormatException ne) {
                    throw new SettingsException(ne);
                }
            }
        }
    }

    public final Hashtable update(Element p_settings) throws SettingsException {
        // A missing indexPath or indexLanguage resets to its default, but a missing reorgThreshold
        // or timeout keeps the value from the previous load.
        init(p_settings);
        return null;
    }
}
