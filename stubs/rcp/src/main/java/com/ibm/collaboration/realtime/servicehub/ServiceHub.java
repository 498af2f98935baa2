/*
 * Stand-in for the chat client's service hub (com.ibm.collaboration.realtime.servicehub). The chat
 * client registers its services here when it starts; it is not part of this host, so none is
 * registered and every lookup answers null.
 */
package com.ibm.collaboration.realtime.servicehub;

import java.util.HashMap;
import java.util.Map;

public class ServiceHub
{
    private static final Map SERVICES = new HashMap();

    public static synchronized Object getService(String serviceType)
    {
        return SERVICES.get(serviceType);
    }
}
