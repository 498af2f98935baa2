package com.ibm.workplace.wcm.services;

import java.util.Map;

/**
 * A web content service, created and started by the WCMServiceManager from its entry in
 * wcmservices.xml.
 */
public interface WCMService
{
    /**
     * Starts the service with the properties configured for it.
     */
    public void init(Map<String, String> properties);

    /**
     * Stops the service and releases what it holds.
     */
    public void destroy();

    /**
     * Whether the service can be used.
     */
    public boolean isAvailable();
}
