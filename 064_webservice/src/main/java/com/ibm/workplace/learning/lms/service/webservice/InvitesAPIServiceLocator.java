/*
 * Builds client proxies for the invites SOAP port and answers the generic JAX-RPC service queries
 * for that one port. An endpoint address is picked from the context's override map or a built-in
 * default, turned into a URL, and handed to the base class's getStub. getStub also receives the
 * port name, its binding namespace, the interface class and the stub class name. The WSDD port
 * name, changeable by its setter or by setPortNamePrefix, is stamped on each stub created
 * afterwards. The namespace map and port set are built lazily on first use and then reused, while
 * the interface Class is cached in a static field shared by all instances.
 */
package com.ibm.workplace.learning.lms.service.webservice;

public class InvitesAPIServiceLocator extends com.ibm.ws.webservices.multiprotocol.AgnosticService implements com.ibm.ws.webservices.multiprotocol.GeneratedService, InvitesAPIService {

    // Use to get a proxy class for InvitesAPIWebService
    private final java.lang.String invitesAPIWebService_address = "http://localhost:10038/learning.lms/invites.internal.webservices/2006-03/InvitesAPIWebService";

    /**
     * Key into the namespace map and the name given to getStub; nothing here reassigns it, so
     * setPortNamePrefix always builds on this value.
     */
    private java.lang.String invitesAPIWebServicePortName = "InvitesAPIWebService";

    // The WSDD port name defaults to the port name.
    private java.lang.String invitesAPIWebServiceWSDDPortName = "InvitesAPIWebService";

    /**
     * Null until getPort2NamespaceMap first runs, then holds a single entry.
     */
    private java.util.Map port2NamespaceMap = null;

    private java.util.HashSet ports = null;

    /**
     * Gives the base class the service QName, then records this locator's class name on the
     * context the base class holds.
     */
    public InvitesAPIServiceLocator() {
        super(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03", "InvitesAPIService"));
        context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.InvitesAPIServiceLocator");
    }

    /**
     * Uses a caller-supplied context instead of one built from the service QName, then records the
     * locator name on it as the no-arg constructor does.
     */
    public InvitesAPIServiceLocator(com.ibm.ws.webservices.multiprotocol.ServiceContext context) {
        super(context);
        this.context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.InvitesAPIServiceLocator");
    }

    /**
     * An entry keyed by the port name in the override map wins. A null map, or a map lacking that
     * key or holding null for it, falls back to the default address. For example, a map with
     * entries only for other ports still yields the default.
     */
    public java.lang.String getInvitesAPIWebServiceAddress() {
        java.util.Map overriddingURIs = context.getOverriddingEndpointURIs();
        if (overriddingURIs == null)
            return invitesAPIWebService_address;
        java.lang.String temp = (java.lang.String) overriddingURIs.get("InvitesAPIWebService");
        if (temp != null)
            return temp;
        else
            return invitesAPIWebService_address;
    }

    // The WSDD port name defaults to the port name.
    public java.lang.String getInvitesAPIWebServiceWSDDPortName() {
        return invitesAPIWebServiceWSDDPortName;
    }

    /**
     * Read when each stub is built, so only stubs created after this call get the new name; a
     * later setPortNamePrefix replaces it.
     */
    public void setInvitesAPIWebServiceWSDDPortName(java.lang.String name) {
        invitesAPIWebServiceWSDDPortName = name;
    }

    /**
     * A malformed address makes this return null rather than throw, so callers must check for
     * null; a ServiceException from stub creation still propagates.
     */
    public InvitesAPI getInvitesAPIWebService() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(getInvitesAPIWebServiceAddress());
        } catch (java.net.MalformedURLException e) {
            return null;
        }
        return getInvitesAPIWebService(endpoint);
    }

    /**
     * portAddress must be non-null because toString is called on it. The interface class is loaded
     * once through classForName, and a missing class surfaces as NoClassDefFoundError.
     */
    public InvitesAPI getInvitesAPIWebService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        InvitesAPI stub =
            (InvitesAPI) getStub(
                invitesAPIWebServicePortName,
                (String) getPort2NamespaceMap().get(invitesAPIWebServicePortName),
                (invitesAPIClass == null) ? (invitesAPIClass = classForName("com.ibm.workplace.learning.lms.service.webservice.InvitesAPI")) : invitesAPIClass,
                "com.ibm.workplace.learning.lms.service.webservice.InvitesAPIWebServiceSoapBindingStub",
                portAddress.toString());
        if (stub instanceof com.ibm.ws.webservices.engine.client.Stub) {
            ((com.ibm.ws.webservices.engine.client.Stub) stub).setPortName(invitesAPIWebServiceWSDDPortName);
        }
        return stub;
    }

    /**
     * Matches when the requested interface is the invites interface or a subtype of it; passing
     * java.rmi.Remote, a supertype, does not match and ends in the exception below. Any Throwable
     * from class loading or stub creation is rethrown wrapped in a ServiceException.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            if (((invitesAPIClass == null) ? (invitesAPIClass = classForName("com.ibm.workplace.learning.lms.service.webservice.InvitesAPI")) : invitesAPIClass).isAssignableFrom(serviceEndpointInterface)) {
                return getInvitesAPIWebService();
            }
        } catch (Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + ((serviceEndpointInterface == null) ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * Chooses by local part only: the QName's namespace and the interface argument are ignored, so
     * any QName whose local part is the port name yields the stub, and any other raises a
     * ServiceException with no message.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if ("InvitesAPIWebService".equals(portName.getLocalPart())) {
            return getInvitesAPIWebService();
        }
        else {
            throw new javax.xml.rpc.ServiceException();
        }
    }

    /**
     * For example, prefix "tenantA" gives "tenantA/InvitesAPIWebService", replacing any name set
     * through the setter.
     */
    public void setPortNamePrefix(java.lang.String prefix) {
        invitesAPIWebServiceWSDDPortName = prefix + "/" + invitesAPIWebServicePortName;
    }

    public javax.xml.namespace.QName getServiceName() {
        return com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03", "InvitesAPIService");
    }

    /**
     * Synchronized so concurrent first callers share one map; its value is the SOAP binding
     * namespace that getInvitesAPIWebService passes to getStub.
     */
    protected synchronized java.util.Map getPort2NamespaceMap() {
        if (port2NamespaceMap == null) {
            port2NamespaceMap = new java.util.HashMap();
            port2NamespaceMap.put("InvitesAPIWebService", "http://schemas.xmlsoap.org/wsdl/soap/");
        }
        return port2NamespaceMap;
    }

    /**
     * Pairs the service namespace URI with each map key, giving one QName here; the set is built
     * on the first call and later calls iterate the same set.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            java.lang.String portNameString = getServiceName().getNamespaceURI();
            java.util.Iterator iterator = getPort2NamespaceMap().keySet().iterator();
            while (iterator.hasNext()) {
                ports.add(com.ibm.ws.webservices.engine.utils.QNameTable.createQName(portNameString, (java.lang.String) iterator.next()));
            }
        }
        return ports.iterator();
    }

    /**
     * Returns an array containing all the <code>javax.xml.rpc.Call</code> objects
     * associated with the WSDL service port named <code>portName</code>.
     *
     * @param portName A <code>javax.xml.namespace.QName</code> identifying the WSDL
     * service port name.
     * @return An array of type <code>javax.xml.rpc.Call</code> containing the <code>Call</code> objects for
     * the WSDL service port named <code>portName</code>.
     * @throws  javax.xml.rpc.ServiceException if this <code>Service</code> class does not have information available to
     * create the <code>Call</code> objects.
     */
    public javax.xml.rpc.Call[] getCalls(javax.xml.namespace.QName portName) throws javax.xml.rpc.ServiceException {
        // Checked first so getLocalPart is never called on null.
        if (portName == null) {
            throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
        }
        // On a match, each call returns a fresh array of eight Calls, one per operation, made by
        // the base createCall from the operation name and its request name; the QName's namespace
        // is not checked.
        if (portName.getLocalPart().equals("InvitesAPIWebService")) {
            return new javax.xml.rpc.Call[] {
                createCall(portName, "createInvitationsToCourseFromCurrentUser", "createInvitationsToCourseFromCurrentUserRequest"),
                createCall(portName, "createInvitationsToCoursesFromCurrentUser", "createInvitationsToCoursesFromCurrentUserRequest"),
                createCall(portName, "getInvitationsActiveForCurrentUser", "getInvitationsActiveForCurrentUserRequest"),
                createCall(portName, "getInvitationsActiveFromCurrentUser", "getInvitationsActiveFromCurrentUserRequest"),
                createCall(portName, "getInviteesForCourseActiveFromCurrentUser", "getInviteesForCourseActiveFromCurrentUserRequest"),
                createCall(portName, "getInviteesForScheduledOfferingActiveFromCurrentUser", "getInviteesForScheduledOfferingActiveFromCurrentUserRequest"),
                createCall(portName, "deactivateInvitationsForInvitee", "deactivateInvitationsForInviteeRequest"),
                createCall(portName, "deactivateInvitationsForInviter", "deactivateInvitationsForInviterRequest"),
            };
        }
        throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
    }

    static Class invitesAPIClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so the lazy lookups above need no try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
