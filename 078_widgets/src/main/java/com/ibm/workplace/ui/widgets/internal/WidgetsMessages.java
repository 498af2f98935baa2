package com.ibm.workplace.ui.widgets.internal;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static lookup of user-visible strings. A missing bundle or missing key never throws; the key
 * itself is returned in its place.
 */
public class WidgetsMessages {
    
    private static final String PKG = WidgetsMessages.class.getPackage().getName();
    private static final String CLAZZ_NAME = WidgetsMessages.class.getName();
    
    /**
     * PKG already ends in ".internal", so this resolves to
     * "com.ibm.workplace.ui.widgets.internal.internal".
     */
    private static final String BUNDLE_NAME = PKG + "." + "internal"; //$NON-NLS-1$
    
    /**
     * Loaded lazily on the first getString call. It stays null if loading fails, so every later
     * call tries the load again.
     */
    private static ResourceBundle resourceBundle = null;
    private static final Logger LOGGER = Logger.getLogger(CLAZZ_NAME);
    
    private WidgetsMessages() {
    }
    
    public static String getString(final String key) {
        String returnString;
        try {
            final ResourceBundle resourceBundle = getResourceBundle();
            // With no bundle, the key is returned unchanged.
            returnString = (resourceBundle != null) ? resourceBundle.getString(key) : key;
        } catch (final MissingResourceException e) {
            /**
             * A missing key indicates a programming error. The key
             * itself is returned so the string stays useful to a user.
             */
            if (LOGGER.isLoggable(Level.WARNING))
                LOGGER.logp(Level.WARNING, CLAZZ_NAME, "getString", "Invalid Key", key);
            returnString = key;
        }
        return returnString;
    }
    
    private static ResourceBundle getResourceBundle() {
        if (resourceBundle == null) {
            try {
                resourceBundle = ResourceBundle.getBundle(BUNDLE_NAME);
            } catch (final MissingResourceException e) {
                // No use throwing exception so just log it and set the
                // resourceBundle to null. The consequences should be that
                // the getString() will return the key string indicating a
                // programming error. The system should be still semi-friendly.
                if (LOGGER.isLoggable(Level.WARNING))
                    LOGGER.logp(Level.WARNING, CLAZZ_NAME, "getResourceBundle", "Unable to load bundle",
                            BUNDLE_NAME);
                resourceBundle = null;
            }
        }
        return resourceBundle;
    }
    
}
