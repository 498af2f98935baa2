/*
 * Contract for a WCM service that creates the site update task and exposes its configuration
 * properties.
 */
package com.selmevio.cacher;

import com.selmevio.pluto.PropertyException;
import com.ibm.workplace.wcm.services.WCMService;

import java.util.Map;

public interface PrerenderService extends WCMService {

    CacherUpdateTask getUpdateTask(CacherContext context) throws PropertyException;
    
    Map getServiceProperties();
}
