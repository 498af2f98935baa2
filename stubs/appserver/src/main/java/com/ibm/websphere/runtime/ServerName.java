/* Stand-in for the application server's runtime server name (no public artifact): called members only. */
package com.ibm.websphere.runtime;

import java.net.InetAddress;

/**
 * The name of this server process: cell, node and server. Here the node is the host name and the
 * server the value of the system property server.name (default "server1").
 */
public class ServerName {
    private ServerName() {
    }

    /** cell\node\server */
    public static String getFullName() {
        String node;
        try {
            node = InetAddress.getLocalHost().getHostName();
        } catch (java.io.IOException e) {
            node = "localhost";
        }
        return node + "\\" + node + "\\" + System.getProperty("server.name", "server1");
    }
}
