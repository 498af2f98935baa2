/*
 * Holds the one URL that the published resource URL filter chain produces: filters write it
 * through setPublishedResourceURL, and the service reads it back through the package-private
 * getResourceURL once the chain returns. Each set replaces the previous value, so the last filter
 * to write wins.
 */
package com.ibm.workplace.wcm.services.digitalasset.publishing;

import com.ibm.workplace.wcm.api.extensions.digitalasset.publishing.PublishedResourceURLResponse;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PublishedResourceURLResponseImpl implements PublishedResourceURLResponse {

    /** Standard logging facility */
    private static Logger s_log = WCMLogger.getLogger(PublishedResourceURLResponseImpl.class);
    
    
    private static String CLASS_NAME = "PublishingResourceURLResponseImpl";
    
    /**
     * Stays null when no filter sets a URL, and the service then returns null.
     */
    String resourceURL = null;
    
    /**
     * @return the URL set by the filter chain, or null
     */
    String getResourceURL() {
        return resourceURL;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.api.extensions.digitalasset.publishing.PublishedResourceURLResponse#setPublishedResourceURL(java.lang.String)
     */
    public void setPublishedResourceURL(String url) {
        if ( s_log.isLoggable(Level.FINER)) {
            // Traces the new URL together with the value it is about to replace.
            s_log.entering(CLASS_NAME, "setPublishedReourceURL", new String[]{url, resourceURL});
        }
        resourceURL = url;
    }

}
