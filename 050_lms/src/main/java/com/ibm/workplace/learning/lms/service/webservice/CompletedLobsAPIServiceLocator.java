/*
 * Hands out client stubs for the single CompletedLobsAPIWebService port. To get a stub it first
 * resolves the endpoint address, using an override from the service context keyed by port name and
 * otherwise the built-in default. It then turns that address into a URL, asks the base service for
 * a stub of the named binding class and stamps the stub with the configurable WSDD port name. The
 * generic lookups getPort, getPorts and getCalls answer for that one port, and they share a
 * port-to-namespace map that is built lazily.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class CompletedLobsAPIServiceLocator extends com.ibm.ws.webservices.multiprotocol.AgnosticService implements //
com.ibm.ws.webservices.multiprotocol.GeneratedService, //
com.ibm.workplace.learning.lms.service.webservice.CompletedLobsAPIService {

    // Default endpoint address for CompletedLobsAPIWebService
    private final java.lang.String completedLobsAPIWebService_address = "http://localhost:10038/learning.lms/completedlobs.internal.webservices/2006-03/CompletedLobsAPIWebService";

    /**
     * Fixed key for the override map and for the port-to-namespace map; unlike the WSDD name, it
     * has no setter.
     */
    private java.lang.String completedLobsAPIWebServicePortName       = "CompletedLobsAPIWebService";
    /**
     * Applied to each stub created after it changes; both
     * setCompletedLobsAPIWebServiceWSDDPortName and setPortNamePrefix overwrite it.
     */
    private java.lang.String completedLobsAPIWebServiceWSDDPortName   = "CompletedLobsAPIWebService";

    /**
     * Both collections are built on first use, by getPort2NamespaceMap and getPorts.
     */
    private Map port2NamespaceMap                                     = null;
    private HashSet ports                                             = null;

    /**
     * Both constructors record the locator class name on the context held by the base service;
     * this one names the service by the same qualified name that getServiceName returns.
     */
    public CompletedLobsAPIServiceLocator() {
        super(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPIService"));
        this.context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.CompletedLobsAPIServiceLocator");
    }

    public CompletedLobsAPIServiceLocator(com.ibm.ws.webservices.multiprotocol.ServiceContext context) {
        super(context);
        this.context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.CompletedLobsAPIServiceLocator");
    }

    /**
     * Example: with no override map the default is returned; a map holding an entry under
     * CompletedLobsAPIWebService returns that entry; a map without that key falls back to the
     * default.
     */
    public java.lang.String getCompletedLobsAPIWebServiceAddress() {
        if (context.getOverriddingEndpointURIs() == null) {
            return completedLobsAPIWebService_address;
        }
        String address = (String) context.getOverriddingEndpointURIs().get(completedLobsAPIWebServicePortName);
        if (address != null) {
            return address;
        }

        return completedLobsAPIWebService_address;
    }

    public java.lang.String getCompletedLobsAPIWebServiceWSDDPortName() {
        return completedLobsAPIWebServiceWSDDPortName;
    }

    public void setCompletedLobsAPIWebServiceWSDDPortName( java.lang.String name ) {
        completedLobsAPIWebServiceWSDDPortName = name;
    }

    public com.ibm.workplace.learning.lms.service.webservice.CompletedLobsAPI getCompletedLobsAPIWebService() throws javax.xml.rpc.ServiceException {
        java.net.URL url = null;
        try {
            url = new java.net.URL(getCompletedLobsAPIWebServiceAddress());
        } catch (java.net.MalformedURLException e) {
            return null;             // a malformed address yields no stub
        }
        return getCompletedLobsAPIWebService(url);
    }

    public com.ibm.workplace.learning.lms.service.webservice.CompletedLobsAPI getCompletedLobsAPIWebService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        // The stub class is named by a string, and the interface class is cached after its first
        // lookup; a null portAddress fails with NullPointerException at toString.
        com.ibm.workplace.learning.lms.service.webservice.CompletedLobsAPI stub = (com.ibm.workplace.learning.lms.service.webservice.CompletedLobsAPI) getStub(completedLobsAPIWebServicePortName, (String) getPort2NamespaceMap()
                .get(completedLobsAPIWebServicePortName), cachedCompletedLobsAPIClass == null ? (cachedCompletedLobsAPIClass = classForName("com.ibm.workplace.learning.lms.service.webservice.CompletedLobsAPI")) : cachedCompletedLobsAPIClass,
                "com.ibm.workplace.learning.lms.service.webservice.CompletedLobsAPIWebServiceSoapBindingStub", portAddress.toString());
        // Only engine stubs carry a port name, so other kinds of stub are returned without one.
        if (stub instanceof com.ibm.ws.webservices.engine.client.Stub) {
            ((com.ibm.ws.webservices.engine.client.Stub) stub).setPortName(completedLobsAPIWebServiceWSDDPortName);
        }
        return stub;
    }

    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Matches when the requested interface is CompletedLobsAPI or a subtype of it; any
            // error raised while checking or creating the stub, a missing class included, is
            // wrapped in a ServiceException.
            if (cachedCompletedLobsAPIClass == null ? (cachedCompletedLobsAPIClass = classForName("com.ibm.workplace.learning.lms.service.webservice.CompletedLobsAPI")).isAssignableFrom(serviceEndpointInterface)
                    : cachedCompletedLobsAPIClass.isAssignableFrom(serviceEndpointInterface)) {
                return getCompletedLobsAPIWebService();
            }
        } catch (Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Only the local part is compared, so the namespace of portName and the interface argument
        // play no part.
        if ("CompletedLobsAPIWebService".equals(portName.getLocalPart())) {
            return getCompletedLobsAPIWebService();
        }
        throw new javax.xml.rpc.ServiceException();
    }

    public void setPortNamePrefix( java.lang.String clientConfigFilePrefix ) {
        // Example: the prefix client gives client/CompletedLobsAPIWebService, replacing any name
        // set earlier.
        completedLobsAPIWebServiceWSDDPortName = clientConfigFilePrefix + "/" + completedLobsAPIWebServicePortName;
    }

    public javax.xml.namespace.QName getServiceName() {
        return com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPIService");
    }

    /**
     * Synchronized so that concurrent first calls build a single map; its one entry maps the port
     * name to the SOAP binding namespace, and the map is read by both the stub lookup and
     * getPorts.
     */
    protected synchronized Map getPort2NamespaceMap() {
        if (port2NamespaceMap == null) {
            port2NamespaceMap = new HashMap();
            port2NamespaceMap.put("CompletedLobsAPIWebService", "http://schemas.xmlsoap.org/wsdl/soap/");
        }
        return port2NamespaceMap;
    }

    public Iterator getPorts() {
        // Built once from the map's keys, each qualified with the service namespace, then reused
        // on later calls.
        if (ports == null) {
            ports = new HashSet();
            String namespace = getServiceName().getNamespaceURI();
            Iterator it = getPort2NamespaceMap().keySet().iterator();
            while (it.hasNext()) {
                ports.add(com.ibm.ws.webservices.engine.utils.QNameTable.createQName(namespace, (String) it.next()));
            }
        }
        return ports.iterator();
    }

    public javax.xml.rpc.Call[] getCalls( javax.xml.namespace.QName portName ) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
        }
        // For this port, returns one Call per operation in the order listed, each paired with its
        // request message name; any other port name raises a ServiceException.
        if (portName.getLocalPart().equals("CompletedLobsAPIWebService")) {
            return new javax.xml.rpc.Call[] { createCall(portName, "getCompletedLearningObects", "getCompletedLearningObectsRequest"), createCall(portName, "getCompletedCourses", "getCompletedCoursesRequest"),
                    createCall(portName, "getCompletedCertificates", "getCompletedCertificatesRequest"), createCall(portName, "getCompletedCurriculums", "getCompletedCurriculumsRequest") };
        }
        throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
    }

    static Class cachedCompletedLobsAPIClass; // cache for call to Class.forName on our port interface

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, so a missing interface class escapes
     * as an unchecked error; getPort turns it back into a ServiceException.
     */
    static Class classForName(String typeName) {
        try {
            return Class.forName(typeName);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
