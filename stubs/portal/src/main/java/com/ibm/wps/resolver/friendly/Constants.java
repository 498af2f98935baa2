/* Stand-in for the portal server's friendly URL support (no public artifact): the settings that turn it
   on. Called members only. */
package com.ibm.wps.resolver.friendly;

public interface Constants {
    String KEY_FRIENDLY_URL_ENABLED = "friendly.url.enabled";

    boolean DEFAULT_FRIENDLY_URL_ENABLED = true;

    /** Whether the rest of a friendly URL after the page's name is handed to the page as path info. */
    String KEY_FRIENDLY_PATH_INFO_ENABLED = "friendly.pathinfo.enabled";

    boolean DEFAULT_FRIENDLY_PATH_INFO_ENABLED = true;
}
