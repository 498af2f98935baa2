package com.ibm.workplace.wcm.services.digitalasset.publishing;

import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.renderer.RenderContext;
import com.ibm.workplace.wcm.services.WCMService;

/**
 * ResourcePublishingService - Returns the URL at which this resource should be Rendered.
 */
public interface ResourcePublishingService extends WCMService  {
    
    /**
     * Return the PublishedResourceURL for the specfied inputs
     * @param context
     * @param resource
     * @return URL to be used or null, when this url cannot be computed
     */
    String getPublishedResourceURL(RenderContext context, ResourceCmpnt resource);
}
