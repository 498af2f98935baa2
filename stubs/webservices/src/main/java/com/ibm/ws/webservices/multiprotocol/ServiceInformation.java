/*
 * Stand-in for the application server's web services (com.ibm.ws.webservices.multiprotocol):
 * the static description of a service's ports, operations and types that a generated client carries.
 */
package com.ibm.ws.webservices.multiprotocol;

import java.util.Map;

public interface ServiceInformation {

    /**
     * @return the operation descriptions of the port, each a list, keyed by operation name
     */
    Map getOperationDescriptions(String portName);

    /**
     * @return the Java classes keyed by XML type
     */
    Map getTypeMappings();
}
