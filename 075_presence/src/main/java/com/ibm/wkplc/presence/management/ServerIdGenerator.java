package com.ibm.wkplc.presence.management;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Gives this server an id that no other server of the cluster, and no earlier run of this one,
 * has: host name and start time. It prefixes the request ids and marks the provider sessions
 * this server manages.
 */
public class ServerIdGenerator {

	private static String _serverUniqueId = null;

	private ServerIdGenerator() {
	}

	/**
	 * Makes the id of this run; called once at startup.
	 */
	public static synchronized void generateServerId() {
		String host;
		try {
			host = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			host = "localhost";
		}
		_serverUniqueId = host + "_" + Long.toHexString(System.currentTimeMillis()) + "_";
	}

	/**
	 * @return the id of this server, made on first use if generateServerId did not run yet
	 */
	public static synchronized String getServerUniqueId() {
		if (_serverUniqueId == null) {
			generateServerId();
		}
		return _serverUniqueId;
	}
}
