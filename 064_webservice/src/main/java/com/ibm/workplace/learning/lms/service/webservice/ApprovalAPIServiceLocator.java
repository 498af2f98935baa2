/*
 * Builds client proxies for the approval web service port. The endpoint address comes from the
 * context's overriding endpoint map, keyed by port name, or else from the built-in default. It is
 * parsed into a URL and passed, with the port's namespace, interface class and stub class name, to
 * the inherited getStub. Both JAX-RPC getPort overloads route to that same factory method. Port
 * metadata is built lazily and cached, and the WSDD port name stamped on each stub can be changed
 * before proxies are requested.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.AgnosticService;
import com.ibm.ws.webservices.multiprotocol.GeneratedService;
import com.ibm.ws.webservices.multiprotocol.ServiceContext;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;

public class ApprovalAPIServiceLocator extends AgnosticService implements GeneratedService, ApprovalAPIService {

    // Use to get a proxy class for ApprovalAPIWebService
    private final String ApprovalAPIWebService_address = "http://localhost:10038/learning.lms/approval.internal.webservices/2006-03/ApprovalAPIWebService";

    /**
     * Key for the override lookup, the namespace map lookup and getStub; no shown code reassigns
     * it.
     */
    private String ApprovalAPIWebServicePortName = "ApprovalAPIWebService";

    /**
     * Set on each Stub proxy at creation, so a change through the setter or setPortNamePrefix only
     * affects proxies obtained afterwards.
     */
    private String ApprovalAPIWebServiceWSDDPortName = "ApprovalAPIWebService";

    /**
     * Filled on first call to getPort2NamespaceMap with exactly one entry, then reused.
     */
    private Map port2NamespaceMap = null;

    /**
     * Built once by getPorts from the namespace map's keys and reused on later calls.
     */
    private HashSet ports = null;
    

    public ApprovalAPIServiceLocator() {
        // Same namespace and local name that getServiceName returns.
        super(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03", 
                "ApprovalAPIService"));
        context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice."+"ApprovalAPIServiceLocator");
    }

    public ApprovalAPIServiceLocator(ServiceContext context) {
        super(context);
        // Records this locator's class name on the caller's context rather than on a fresh one.
        this.context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice."+"ApprovalAPIServiceLocator");
    }

    /**
     * Override wins only when the map exists and holds a value for the port name; a null map or a
     * missing key both fall back to the default address.
     */
    public String getApprovalAPIWebServiceAddress() {
        if (context.getOverriddingEndpointURIs() == null) {
            return ApprovalAPIWebService_address;
        } else {
            // The cast assumes override values are Strings; any other type fails with
            // ClassCastException.
            String overridenURI = (String)context.getOverriddingEndpointURIs().get(ApprovalAPIWebServicePortName);
            if (overridenURI != null)
                return overridenURI;
            else 
                return ApprovalAPIWebService_address;
        }
    }

    public String getApprovalAPIWebServiceWSDDPortName() {
        return ApprovalAPIWebServiceWSDDPortName;
    }

    public void setApprovalAPIWebServiceWSDDPortName(String name) {
        ApprovalAPIWebServiceWSDDPortName = name;
    }

    /**
     * A malformed address yields null rather than an exception, so callers, including both getPort
     * overloads, can receive a null proxy.
     */
    public ApprovalAPI getApprovalAPIWebService() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(getApprovalAPIWebServiceAddress());
        }
        catch (MalformedURLException e) {
            return null;
        }
        return getApprovalAPIWebService(endpoint);
    }

    /**
     * portAddress must be non-null because toString is called on it. The interface Class is
     * resolved once and cached in the static field, and the stub implementation is named by its
     * fully qualified class name.
     */
    public ApprovalAPI getApprovalAPIWebService(URL portAddress) throws ServiceException {
        ApprovalAPI proxy = (ApprovalAPI)getStub(ApprovalAPIWebServicePortName, 
            (String)getPort2NamespaceMap().get(ApprovalAPIWebServicePortName), (approvalAPIClass == null ? (approvalAPIClass = classForName("com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI")) : approvalAPIClass), 
            "com.ibm.workplace.learning.lms.service.webservice.ApprovalAPIWebServiceSoapBindingStub",
            portAddress.toString());
        
        // Only Stub proxies receive the current WSDD port name; any other proxy type is returned
        // unchanged.
        if (proxy instanceof Stub) {
            ((Stub)proxy).setPortName(ApprovalAPIWebServiceWSDDPortName);
        }
        return proxy;
    }

    /**
     * Matches when the requested interface is ApprovalAPI itself or one of its subinterfaces. A
     * null argument raises NullPointerException inside the try, and that is rethrown as
     * ServiceException along with any other Throwable.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            if ((approvalAPIClass == null ? (approvalAPIClass = classForName("com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI")) : approvalAPIClass).isAssignableFrom(serviceEndpointInterface)) {
                return getApprovalAPIWebService();
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        // Reached when the requested interface is not assignable to ApprovalAPI.
        throw new ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * Only the port's local part is compared; its namespace and serviceEndpointInterface are
     * ignored, and a null portName throws NullPointerException.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        if ("ApprovalAPIWebService".equals(portName.getLocalPart())) {
            return getApprovalAPIWebService();
        }
        else  
        {
            throw new ServiceException();
        }
    }

    /**
     * With prefix "cell" the name becomes "cell/ApprovalAPIWebService", replacing any value given
     * to the setter.
     */
    public void setPortNamePrefix(String prefix) {
        ApprovalAPIWebServiceWSDDPortName = prefix + "/" + ApprovalAPIWebServicePortName;
    }

    public QName getServiceName() {
        return QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03", 
            "ApprovalAPIService");
    }

    /**
     * Synchronized so that concurrent first calls see a single map; the entry maps the port name
     * to the WSDL SOAP binding namespace.
     */
    protected synchronized Map getPort2NamespaceMap() {
        if (port2NamespaceMap == null) {
            port2NamespaceMap = new HashMap();
            port2NamespaceMap.put("ApprovalAPIWebService", "http://schemas.xmlsoap.org/wsdl/soap/");
        }
        return port2NamespaceMap;
    }

    /**
     * Each port QName pairs the service namespace with a key from the namespace map, which here
     * yields one QName.
     */
    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            String ns = this.getServiceName().getNamespaceURI();
            Iterator iterator = getPort2NamespaceMap().keySet().iterator();
            while(iterator.hasNext()) {
                ports.add(QNameTable.createQName(ns, (String) iterator.next()));
            }
        }
        return ports.iterator();
    }

    /**
     * Returns one Call per operation, each built from an operation name and its request message
     * name, 11 in all; any other port local part throws ServiceException.
     */
    public Call[] getCalls(QName portName) throws ServiceException {
        if ( portName == null)
            throw new ServiceException("WSWS3062E: Error: portName should not be null.");
        
        if (portName.getLocalPart().equals("ApprovalAPIWebService"))
        {
            return new Call[] {
                                  createCall(portName, "getCourseApprovalList", "getCourseApprovalListRequest") ,
                                  createCall(portName, "getApprovalsForUser", "getApprovalsForUserRequest") ,
                                  createCall(portName, "approveRequestsForCourse", "approveRequestsForCourseRequest") ,
                                  createCall(portName, "approveRequestsForCrs", "approveRequestsForCrsRequest") ,
                                  createCall(portName, "approveRequestsForUser", "approveRequestsForUserRequest") ,
                                  createCall(portName, "approveRequestsForUsr", "approveRequestsForUsrRequest") ,
                                  createCall(portName, "denyRequestsForCourse", "denyRequestsForCourseRequest") ,
                                  createCall(portName, "denyRequestsForCrs", "denyRequestsForCrsRequest") ,
                                  createCall(portName, "denyRequestsForUser", "denyRequestsForUserRequest") ,
                                  createCall(portName, "denyRequestsForUsr", "denyRequestsForUsrRequest") ,
                                  createCall(portName, "findPendingApprovalsForStudentForInstructor", "findPendingApprovalsForStudentForInstructorRequest") 
                                  } ;
        }
        throw new ServiceException("WSWS3062E: Error: portName should not be null.");
    }

    /**
     * Shared by all instances and set lazily on first use by the proxy and getPort paths.
     */
    static Class approvalAPIClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers need no catch
     * clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
