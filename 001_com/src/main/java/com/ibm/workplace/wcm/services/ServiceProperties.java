package com.ibm.workplace.wcm.services;

import java.util.HashMap;
import java.util.Map;

/**
 * The properties configured for a web content service, handed to its init method.
 */
public class ServiceProperties extends HashMap<String, String>
{
    private static final long serialVersionUID = 1L;

    public ServiceProperties(Map<String, String> properties)
    {
        super(properties);
    }
}
