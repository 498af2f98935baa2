/*
 * Stand-in for the RCP platform's instant-messaging entry (com.ibm.rcp.livename.service): the one
 * live name service of the platform.
 */
package com.ibm.rcp.livename.service;

import com.ibm.rcp.realtime.livenames.LiveNameService;

public class IMService
{
    private static final LiveNameService SERVICE = new LiveNameService();

    public static LiveNameService getLiveNameService()
    {
        return SERVICE;
    }

    /**
     * Asks for the name to be resolved; the result comes to the resolver's listeners.
     */
    public static void resolve(String id)
    {
        SERVICE.getLiveNameResolver().resolve(new String[] { id });
    }
}
