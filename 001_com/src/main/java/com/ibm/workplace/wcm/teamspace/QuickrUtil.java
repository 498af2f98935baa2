/*
 * Holds one installation flag read from the configuration.
 */
package com.ibm.workplace.wcm.teamspace;

import com.ibm.workplace.wcm.services.config.WCMConfig;

public class QuickrUtil {
    /**
     * Read once when the class loads, false if the key quickr.installation is not set; later
     * changes to the setting are not seen.
     */
    public static final boolean QUICKR_INSTALLATION = WCMConfig.getBoolean("quickr.installation", false);
}
