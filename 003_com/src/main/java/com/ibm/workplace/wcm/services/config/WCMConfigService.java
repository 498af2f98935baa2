/*
 * Service contract that exposes the WCM configuration as a String-to-String map.
 */
package com.ibm.workplace.wcm.services.config;

import com.ibm.workplace.wcm.services.WCMService;

import java.util.Map;

/**
 * WCM configuration service interface.
 */
public interface WCMConfigService extends WCMService {

    public Map<String,String> getProperties();
    
}
