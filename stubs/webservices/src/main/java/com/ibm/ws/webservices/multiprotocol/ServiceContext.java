/*
 * Stand-in for the application server's web services (com.ibm.ws.webservices.multiprotocol):
 * the settings a service locator works with: its name and the endpoint addresses that replace the
 * generated ones, keyed by port name.
 */
package com.ibm.ws.webservices.multiprotocol;

import java.io.Serializable;
import java.util.Map;

import javax.xml.namespace.QName;

public class ServiceContext implements Serializable {

    private QName serviceName;
    private String locatorName;
    private Map overriddingEndpointURIs;

    public ServiceContext(QName serviceName) {
        this.serviceName = serviceName;
    }

    public QName getServiceName() {
        return serviceName;
    }

    public String getLocatorName() {
        return locatorName;
    }

    public void setLocatorName(String locatorName) {
        this.locatorName = locatorName;
    }

    /**
     * @return endpoint addresses keyed by port name, or null
     */
    public Map getOverriddingEndpointURIs() {
        return overriddingEndpointURIs;
    }

    public void setOverriddingEndpointURIs(Map overriddingEndpointURIs) {
        this.overriddingEndpointURIs = overriddingEndpointURIs;
    }
}
