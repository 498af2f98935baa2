package com.ibm.workplace.wcm.services.digitalasset.publishing;

import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.renderer.RenderContext;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ResourcePublishingServiceImpl Implementation of the ResourcePublishingService
 */
public class ResourcePublishingServiceImpl implements ResourcePublishingService {

    //////////////////////////////////////////////////////////////////////////////
    // Trace related fields
    //////////////////////////////////////////////////////////////////////////////

    /** Standard logging facility */
    private static Logger s_log = WCMLogger.getLogger(ResourcePublishingServiceImpl.class);

    /** Used for logging */
    private static final String CLASS_NAME = "ResourcePublishingServiceImpl";

   
    /** Default Impl of a FilterChain */

    private static final PublishedResourceURLFilterChainImpl DEFAULT_FILTER_CHAIN = new PublishedResourceURLFilterChainImpl();

    //An internal flag which allows the whole service to be turned off.
    private boolean m_enabled = false;
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.services.WCMService#init(java.util.Map)
     */
    public void init(Map<String, String> props) {
      
        // The service is disabled when the "enabled" property is missing. Boolean.parseBoolean
        // enables it only for "true", in any case, after trimming.
        boolean enabled = false;
        Object enabledstr = props.get("enabled");
        
        if ( enabledstr != null) {
            enabled = Boolean.parseBoolean(enabledstr.toString().trim());
        }
        m_enabled = enabled;
        
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.services.WCMService#destroy()
     */
    public void destroy() {
        
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.services.WCMService#isAvailable()
     */
    public boolean isAvailable() {
        return true;
    }

    public boolean isEnabled() {
        return m_enabled;
    }
    /**
     * This method helps determine if a published URL can be computed for this request.
     * 
     * @param context The request context.
     * @param cmpnt The resource component
     * @return true if the request is supported
     */

    private boolean isSupportedRequest(RenderContext context, ResourceCmpnt cmpnt) {
        
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CLASS_NAME, "isSupportedRequest");
        }

        //Local variable required as the service may not be enabled
        boolean result = m_enabled;
        
        if (result) {
            // Get the Reource formats to be Generated
            String internalUUID = cmpnt.getInternalUUID();
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Resource InternalID is " + internalUUID);
            }

            // A null internal UUID would fail in the request constructor, so it is turned away
            // here.
            if (internalUUID == null) {
                result = false;
            }
            
            // Embedded resources carry a "/" in their ID and are not supported; this matches the
            // check in PublishedResourceURLRequestImpl.
            if (result) {
                // Handle Embedded Resources
                if (internalUUID.contains("/")) {
                    result = false;
                }
            }

            // With no render context there is no format to check, so the request stays supported.
            if (result && context != null) {

                // get the value of the RenderingDriver or ISC format for
                // the component
                String format = (String) context.getFromExtraData("FORMAT_STRING");

                // if the format is "HTML" or "text/html" do not return an URL
                if (format != null
                        && (format.equalsIgnoreCase("html") || format
                                .equalsIgnoreCase("text/html"))) {
                    result = false;
                }
            }
        }
        
        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(CLASS_NAME, "isSupportedRequest", result);
        }
        return result;
    }
    
    private PublishedResourceURLFilterChainImpl computeFilterChain(ResourceCmpnt cmpnt) {
        // The default chain has a null cursor that never advances, so one static instance can be
        // shared safely.
        PublishedResourceURLFilterChainImpl result = DEFAULT_FILTER_CHAIN;
        
        //If the service is enabled; we create a Filterchain "on the fly" for every request
        if (m_enabled) {
            // A new chain is built per request because each chain holds its own position in the
            // filter list.
            result = new  PublishedResourceURLFilterChainImpl(cmpnt);
        }
        return result;
    }
    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.digitalasset.publishing.ResourcePublishingService#getPublishedResourceURL(com.selmevio.pluto.renderer.RenderContext, com.selmevio.pluto.cmpnt.ResourceCmpnt)
     */
    public String getPublishedResourceURL(RenderContext context, ResourceCmpnt cmpnt) {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CLASS_NAME, "getPublishedResourceURL");
        }
        String resourceURL = null;
        // if a URL should, NOT be returned, then return NULL
        if (isSupportedRequest(context, cmpnt)) {
            
            PublishedResourceURLFilterChainImpl filterChain = computeFilterChain(cmpnt);
                        
            // The request object is not built when there are no filters to call.
            if (filterChain.filterChainHasFilters()) {
                try {
                    PublishedResourceURLRequestImpl urlreqimpl = new PublishedResourceURLRequestImpl(context, cmpnt);
                    PublishedResourceURLResponseImpl urlrespimpl = new PublishedResourceURLResponseImpl();
                    
                    // Only the first filter is started here; later filters run only if each one
                    // passes control on. The URL is whatever was set last, or null.
                    filterChain.generateURL(urlreqimpl, urlrespimpl);
                                      
                    resourceURL = urlrespimpl.getResourceURL();
                    
                } catch ( IllegalArgumentException iae) {
                    //PublishedResourceURLRequestImpl throws IllegalArgumentException for resources
                    //or formats that are not supported; we simply return null.
                   
                } catch (Exception e) {
                    //All exceptions are swallowed; and we return null.
                    
                    //Usually; a good filter may not be able to handle the content; and may not return a good URL
                    if (s_log.isLoggable(Level.FINER)) {
                        // The full stack trace is logged only when FINER is on; otherwise just the
                        // message is logged at WARNING.
                        s_log.log(Level.WARNING, "Exception trying to invoke filter chain" , e);
                    } else {
                        s_log.warning(e.getMessage());
                    }
                }

            }
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(CLASS_NAME, "getPublishedResourceURL", resourceURL);
        }
        return resourceURL;
    }

}
