/*
 * Client-side locator that hands out proxies for the single port "ResourceAPIWebService". The
 * endpoint address comes from the inherited service context's override map when it has an entry
 * for that port, and otherwise from a built-in default. getResourceAPIWebService turns the address
 * into a URL and asks the inherited getStub for a stub, using the port's binding namespace from
 * port2NamespaceMap. It then labels the stub with the current deployment port name. Both getPort
 * variants route to that method, while getPorts and getCalls expose the port and its one operation
 * as metadata.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.AgnosticService;
import com.ibm.ws.webservices.multiprotocol.GeneratedService;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

/**
 * Locator for the ResourceAPIService web service client.
 */
public class ResourceAPIServiceLocator extends AgnosticService implements GeneratedService, ResourceAPIService {

// Use to get a proxy class for ResourceAPIWebService
    private final String resourceAPIWebService_address = "http://localhost:10038/learning.lms/resource.internal.webservices/2006-03/ResourceAPIWebService";

    /**
     * Fixed port name used as the key into port2NamespaceMap and passed to getStub.
     */
    private String resourceAPIWebServicePortName = "ResourceAPIWebService";

    /**
     * Mutable name written onto each new stub; changing it affects only stubs created afterwards.
     */
    private String resourceAPIWebServiceWSDDPortName = "ResourceAPIWebService";

    /**
     * Built on first use by getPort2NamespaceMap; getPorts likewise fills the ports set on first
     * use.
     */
    private Map port2NamespaceMap = null;

    private HashSet ports = null;

    /**
     * Example: with an override map that has no "ResourceAPIWebService" key, the null check below
     * falls through and the default address is returned, just as when no map exists at all.
     */
    public String getResourceAPIWebServiceAddress() {
        if (context.getOverriddingEndpointURIs() == null) 
        {
            return resourceAPIWebService_address;
        }
        String endpoint = (String) context.getOverriddingEndpointURIs().get("ResourceAPIWebService");
        if(endpoint != null) 
        {
            return endpoint;
        }
        return resourceAPIWebService_address;
    }

    public String getResourceAPIWebServiceWSDDPortName() {
        return resourceAPIWebServiceWSDDPortName;
    }

    public void setResourceAPIWebServiceWSDDPortName(String name) {
        resourceAPIWebServiceWSDDPortName=name;
    }

    public com.ibm.workplace.learning.lms.service.webservice.ResourceAPI getResourceAPIWebService() throws javax.xml.rpc.ServiceException {
        URL endpoint;
        try 
        {
            endpoint = new URL(getResourceAPIWebServiceAddress());
        }
        catch (MalformedURLException e) 
        {
            // A malformed address yields null rather than an exception, so getPort(Class) can also
            // return null.
            return null;
        }
        return getResourceAPIWebService(endpoint);
    }

    public com.ibm.workplace.learning.lms.service.webservice.ResourceAPI getResourceAPIWebService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        // portAddress must be non-null because its toString supplies the endpoint; the stub
        // implementation is named by class name.
        Remote _stub = getStub(resourceAPIWebServicePortName, (String) getPort2NamespaceMap().get(resourceAPIWebServicePortName), loadClass("com.ibm.workplace.learning.lms.service.webservice.ResourceAPI"), "com.ibm.workplace.learning.lms.service.webservice.ResourceAPIWebServiceSoapBindingStub", portAddress.toString());
        // Only stubs of the engine's Stub type can take a port name; other Remote objects are
        // returned unchanged.
        if (_stub instanceof com.ibm.ws.webservices.engine.client.Stub) 
        {
            ((com.ibm.ws.webservices.engine.client.Stub) _stub).setPortName(resourceAPIWebServiceWSDDPortName);
        }
        return (com.ibm.workplace.learning.lms.service.webservice.ResourceAPI) _stub;
    }

    /* (non-Javadoc)
     * @see javax.xml.rpc.Service#getPort(java.lang.Class)
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try 
        {

            // Matches ResourceAPI or any subinterface of it; a broader type such as Remote fails
            // the check and reaches the throw below.
            if (loadClass("com.ibm.workplace.learning.lms.service.webservice.ResourceAPI").isAssignableFrom(serviceEndpointInterface)) {
                return getResourceAPIWebService();
            }
        }
        catch (Throwable t) 
        {
            // Any failure here, including a NullPointerException from a null interface, is
            // rethrown as ServiceException.
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /* (non-Javadoc)
     * @see com.ibm.ws.webservices.multiprotocol.AgnosticService#getPort(javax.xml.namespace.QName, java.lang.Class)
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        // Only the local part is compared, so a port QName with any namespace matches; a null
        // portName throws NullPointerException.
        if ("ResourceAPIWebService".equals(portName.getLocalPart())) 
        {
            return getResourceAPIWebService();
        }

        // Not found
        throw new ServiceException();
    }

    public void setPortNamePrefix(String portPrefix) {
        // Replaces rather than appends: prefix "cell" gives "cell/ResourceAPIWebService", and a
        // later call with "node" gives "node/ResourceAPIWebService".
        resourceAPIWebServiceWSDDPortName = portPrefix + "/" + resourceAPIWebServicePortName;
    }

    public javax.xml.namespace.QName getServiceName() {
        return QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/interface/2006/03", "ResourceAPIService");
    }

    /**
     * Synchronized so concurrent first calls share one map; it is filled in a local variable
     * before being published.
     */
    protected synchronized Map getPort2NamespaceMap() {
        if (port2NamespaceMap == null) 
        {
            Map _port2NamespaceMap = new HashMap();
            _port2NamespaceMap.put("ResourceAPIWebService", "http://schemas.xmlsoap.org/wsdl/soap/");
            port2NamespaceMap =_port2NamespaceMap;
        }
        return port2NamespaceMap;
    }

    /**
     * Example: the one map key becomes a single QName, ResourceAPIWebService in the service
     * namespace.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) 
        {
            HashSet _ports = new HashSet();
            String namespace = getServiceName().getNamespaceURI();
            Iterator iter = getPort2NamespaceMap().keySet().iterator();
            while (iter.hasNext()) 
            {
                _ports.add(QNameTable.createQName(namespace, (String) iter.next()));
            }
            this.ports =_ports;
        }

        return ports.iterator();
    }

    /**
     * Pick a call type based on the portName.
     */
    public javax.xml.rpc.Call[] getCalls(QName portName) throws javax.xml.rpc.ServiceException {
        javax.xml.rpc.Call _call[] = null;
        if (portName == null) 
        {
            throw new ServiceException("WSWS3062E: Error: portName should not be null.");
        }
        // The one recognised port yields one Call, for getRoomDetails; any other local part throws
        // ServiceException.
        if (portName.getLocalPart().equals("ResourceAPIWebService")) {
            _call = new javax.xml.rpc.Call[1];
            _call[0] = createCall(portName, "getRoomDetails", "getRoomDetailsRequest");
        }
        else 
        {
            throw new ServiceException("WSWS3062E: Error: portName should not be null.");
        }
        return _call;
    }

    public ResourceAPIServiceLocator() {
        super(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/interface/2006/03", "ResourceAPIService"));
        // Both constructors record this class name on the context that the superclass constructor
        // set up.
        context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.ResourceAPIServiceLocator");
    }

    public ResourceAPIServiceLocator(com.ibm.ws.webservices.multiprotocol.ServiceContext serviceContext) {
        super(serviceContext);
        context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.ResourceAPIServiceLocator");
    }

    /**
     * Load the class with the passed in name.
     * @param classname The name of the class to be loaded.
     * @return The Class loaded.
     */
    static Class loadClass(String classname) {
        try 
        {
            return Class.forName(classname);
        }
        catch (ClassNotFoundException e) 
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
