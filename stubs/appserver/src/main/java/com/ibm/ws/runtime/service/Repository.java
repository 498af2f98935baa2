/* Stand-in for the application server's configuration repository run-time service. */
package com.ibm.ws.runtime.service;

public interface Repository {
    ConfigRoot getConfigRoot();

    String getCellName();

    String getNodeName();

    String getServerName();

    String getRootURI();
}
