package com.ibm.workplace.wcm.services;

import java.util.Map;

/**
 * The base of the web content services that need no configuration: the service is available
 * from init() until destroy().
 */
public abstract class AbstractWCMService implements WCMService
{
    private boolean m_available = false;

    public void init(Map<String, String> properties)
    {
        init(new ServiceProperties(properties));
    }

    public void init(ServiceProperties properties)
    {
        m_available = true;
    }

    public void destroy()
    {
        m_available = false;
    }

    public boolean isAvailable()
    {
        return m_available;
    }
}
