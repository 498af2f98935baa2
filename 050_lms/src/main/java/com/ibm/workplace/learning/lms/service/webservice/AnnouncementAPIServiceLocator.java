/*
 * Client-side locator for AnnouncementAPIService. It resolves the endpoint address, preferring an
 * override held in the service context over the built-in default, and asks the AgnosticService
 * base class for an AnnouncementAPI stub bound to that address. The port names, the
 * port-to-namespace map and the set of port QNames are kept per instance, and the last two are
 * built lazily on first request. The generic JAX-RPC entry points getPort and getCalls route to
 * the one known port, AnnouncementAPIWebService, and throw ServiceException for anything else.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.ServiceContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;

public class AnnouncementAPIServiceLocator extends com.ibm.ws.webservices.multiprotocol.AgnosticService implements com.ibm.workplace.learning.lms.service.webservice.AnnouncementAPIService, com.ibm.ws.webservices.multiprotocol.GeneratedService{

    // Use to get a proxy class for AnnouncementAPIWebService
    private final String announcementAPIWebService_address = "http://localhost:10038/learning.lms/announcement.internal.webservices/2006-03/AnnouncementAPIWebService" ;

    // The WSDD port name defaults to the port name.
    private String announcementAPIWebServicePortName = "AnnouncementAPIWebService";
    /**
     * This is the name set on the stub, and the setter and setPortNamePrefix change it; the stub
     * lookup itself always uses the unchanged port name above.
     */
    private String announcementAPIWebServiceWSDDPortName = "AnnouncementAPIWebService";

    // Holds a map of ports to the namespace of the port
    private Map port2NamespaceMap = null;
    /**
     * Filled by getPorts on its first call and reused afterwards.
     */
    private HashSet ports = null;


    public AnnouncementAPIServiceLocator() {
        // The service QName given here is the one getServiceName also returns; the context field
        // it creates is inherited and is used below.
        super(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/interface/2006/03", "AnnouncementAPIService"));
        context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.AnnouncementAPIServiceLocator");
    }

    public AnnouncementAPIServiceLocator(ServiceContext context) {
        // Uses a caller-supplied context instead of building one from the service QName.
        super(context);
        this.context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.AnnouncementAPIServiceLocator");
    }

// Use to get a proxy class for AnnouncementAPIWebService

    public String getAnnouncementAPIWebServiceAddress() {
        String overriddingEndpoint = null;
        // With no override map the default address is returned at once.
        if (context.getOverriddingEndpointURIs() == null)
            return announcementAPIWebService_address;
            // Despite its indentation this runs only when the override map exists, since the line
            // above returns otherwise. For example, a map holding a URI under the key
            // AnnouncementAPIWebService yields that URI, and a map without that key falls through
            // to the default.
            overriddingEndpoint = (String) context.getOverriddingEndpointURIs().get("AnnouncementAPIWebService");
        if (overriddingEndpoint != null)
            return overriddingEndpoint;
        return announcementAPIWebService_address;
    }

    public String getAnnouncementAPIWebServiceWSDDPortName() {
        return announcementAPIWebServiceWSDDPortName;
    }

    public void setAnnouncementAPIWebServiceWSDDPortName(String name) {
        announcementAPIWebServiceWSDDPortName = name;
    }

    public com.ibm.workplace.learning.lms.service.webservice.AnnouncementAPI getAnnouncementAPIWebService() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            // A malformed address makes this method return null rather than throw, so callers must
            // check for null.
            endpoint = new java.net.URL(getAnnouncementAPIWebServiceAddress());
        }
        catch (java.net.MalformedURLException e) {
        return null;
        }
        return getAnnouncementAPIWebService(endpoint);
    }

    public com.ibm.workplace.learning.lms.service.webservice.AnnouncementAPI getAnnouncementAPIWebService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        // getStub receives the lookup port name, that port's binding namespace from
        // getPort2NamespaceMap, the AnnouncementAPI interface (loaded once and cached), the stub
        // class name and the address string; portAddress must be non-null because toString is
        // called on it.
        com.ibm.workplace.learning.lms.service.webservice.AnnouncementAPI stub = (com.ibm.workplace.learning.lms.service.webservice.AnnouncementAPI) getStub(
        announcementAPIWebServicePortName,
        (String) getPort2NamespaceMap().get(announcementAPIWebServicePortName), (announcementApiClass == null) ? (announcementApiClass = loadClassByName("com.ibm.workplace.learning.lms.service.webservice.AnnouncementAPI")) : announcementApiClass,
        "com.ibm.workplace.learning.lms.service.webservice.AnnouncementAPIWebServiceSoapBindingStub",
        portAddress.toString());
        // Only engine Stub instances get the WSDD port name.
        if (stub instanceof com.ibm.ws.webservices.engine.client.Stub) {
            ((com.ibm.ws.webservices.engine.client.Stub) stub).setPortName(announcementAPIWebServiceWSDDPortName);
        }
        return stub;
    }
    /**
     * Cached after the first load by both getStub and getPort.
     */
    static Class announcementApiClass;

    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Matches AnnouncementAPI itself or any interface that extends it. Anything thrown
            // inside the try, including a ServiceException from the stub lookup, is rewrapped as a
            // new ServiceException.
            if (((announcementApiClass == null) ? (announcementApiClass = loadClassByName("com.ibm.workplace.learning.lms.service.webservice.AnnouncementAPI")) : announcementApiClass).isAssignableFrom(serviceEndpointInterface)) {
                return getAnnouncementAPIWebService();
            }
        }
        catch (Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached when the requested interface is not assignable to AnnouncementAPI.
        throw new javax.xml.rpc.ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Only the local part of the port name is compared, so a QName in any namespace with this
        // local part selects the port.
        if ("AnnouncementAPIWebService".equals(portName.getLocalPart())) {
            return getAnnouncementAPIWebService();
        }
        else  {
            throw new javax.xml.rpc.ServiceException();
        }
    }

    public void setPortNamePrefix(String prefix) {
        // Always built from the unchanged port name, so a prefix of app gives
        // app/AnnouncementAPIWebService, and calling it again replaces the prefix instead of
        // stacking it.
        announcementAPIWebServiceWSDDPortName = prefix + "/" + announcementAPIWebServicePortName;
    }

    public javax.xml.namespace.QName getServiceName() {
        // A new QName is made on each call, with the same namespace and local name the constructor
        // passes to the base class.
        return QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/interface/2006/03", "AnnouncementAPIService");
    }

    /**
     * Synchronized so that concurrent callers see one fully built map; its only entry maps the
     * port to the SOAP binding namespace that getStub receives.
     */
    protected synchronized Map getPort2NamespaceMap() {
        if (port2NamespaceMap == null) {
            port2NamespaceMap = new HashMap();
            port2NamespaceMap.put("AnnouncementAPIWebService", "http://schemas.xmlsoap.org/wsdl/soap/");
        }
        return port2NamespaceMap;
    }

    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            // Port QNames take the service namespace, not the binding namespace stored as the map
            // value.
            String namespace = getServiceName().getNamespaceURI();
            Iterator iter = getPort2NamespaceMap().keySet().iterator();
            while (iter.hasNext()) {
                ports.add(QNameTable.createQName(namespace, (String) iter.next()));
            }
        }
        return ports.iterator();
    }

   /**
    * Returns the call objects for the operations of the given port.
    *
    * Note: the only known port is AnnouncementAPIWebService
    */
    public Call[] getCalls(javax.xml.namespace.QName portName) throws javax.xml.rpc.ServiceException {
        // A null name and an unknown port name both end in ServiceException with the same message
        // text.
        if (portName == null)
            throw new ServiceException("WSWS3062E: Error: portName should not be null.");
        // One Call is built for the port's single operation, named together with its input message
        // name.
        if (portName.getLocalPart().equals("AnnouncementAPIWebService"))
            return new Call[] {createCall(portName,"getMyAnnouncements", "getMyAnnouncementsRequest")};
        throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
    }
    /**
     * Same conversion as in AnnouncementAPIServiceInformation: a missing class becomes an
     * unchecked NoClassDefFoundError with the original message.
     */
    static Class loadClassByName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
