/*
 * Stand-in for the application server's web services (com.ibm.ws.webservices.multiprotocol):
 * a generated service locator.
 */
package com.ibm.ws.webservices.multiprotocol;

public interface GeneratedService {

    /**
     * Put a prefix before the port names the locator reports.
     */
    void setPortNamePrefix(String prefix);
}
