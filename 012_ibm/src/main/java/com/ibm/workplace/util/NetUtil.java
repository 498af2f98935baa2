package com.ibm.workplace.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Network helper methods.
 */
public class NetUtil {

    /**
     * Cached after the first call, including the "localhost" fallback, so a failed lookup is never
     * retried.
     */
    private static String s_localHost = null;
    
    /**
     * Returns the local host name. If unable to obtain it from DNS
     * then returns as default 'localhost'.
     *
     * While many applications rely on DNS to obtain IP address of the machine
     * hosting the application, incorrectly configured DNS setups can cause
     * such applications to fail. The following block, therefore, tries to
     * ensure that no erroneous exception is thrown if the hostname cannot
     * be resolved through DNS server.
     *
     * @return local host name or "localhost".
     */
    public static String getLocalHostName()
    {
        if(s_localHost != null)
            return s_localHost;

        s_localHost = "localhost";

        try
        {
            InetAddress localhost = InetAddress.getLocalHost();
            // Resolving the address back gives the name the resolver reports for it. If that
            // reverse lookup fails, getHostName() returns the address text.
            InetAddress realLocal = InetAddress.getByName(localhost.getHostAddress());
            s_localHost = realLocal.getHostName();
        }
        catch( UnknownHostException uhe )
        {
            // keep the "localhost" default
        }
        return s_localHost;
    }
    
    public static void main(String[] args)
    {
        System.out.println("Local host name is " + getLocalHostName());
    }

} // End of NetUtil class.
