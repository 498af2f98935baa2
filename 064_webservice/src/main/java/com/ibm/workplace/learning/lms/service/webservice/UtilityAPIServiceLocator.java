/*
 * Gives callers a client stub for the utility SOAP port and answers the generic JAX-RPC questions
 * about ports and calls for that one port. The endpoint comes from the context's override map when
 * it has an entry for the port, otherwise from a built-in default. Stub creation hands getStub the
 * port name, the binding namespace from a lazily built map, the interface Class and the stub class
 * name, then sets the WSDD port name on engine stubs. The setter and setPortNamePrefix change only
 * stubs created after them, and the interface Class is cached in a static field.
 */
package com.ibm.workplace.learning.lms.service.webservice;

public class UtilityAPIServiceLocator extends com.ibm.ws.webservices.multiprotocol.AgnosticService implements com.ibm.ws.webservices.multiprotocol.GeneratedService, UtilityAPIService {

    // Use to get a proxy class for UtilityAPIWebService
    private final java.lang.String utilityAPIWebService_address = "http://localhost:10038/learning.lms/utility.internal.webservices/2006-03/UtilityAPIWebService";

    /**
     * Fixed port name; it keys the namespace map and is the suffix used by setPortNamePrefix.
     */
    private java.lang.String utilityAPIWebServicePortName = "UtilityAPIWebService";

    // The WSDD port name defaults to the port name.
    private java.lang.String utilityAPIWebServiceWSDDPortName = "UtilityAPIWebService";

    /**
     * Created on first use by getPort2NamespaceMap with a single entry.
     */
    private java.util.Map port2NamespaceMap = null;

    private java.util.HashSet ports = null;

    /**
     * Supplies the service QName to the base class and records the locator name on the inherited
     * context.
     */
    public UtilityAPIServiceLocator() {
        super(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
        context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.UtilityAPIServiceLocator");
    }

    /**
     * Uses a caller-provided context and records this locator's name on it, matching the no-arg
     * constructor.
     */
    public UtilityAPIServiceLocator(com.ibm.ws.webservices.multiprotocol.ServiceContext context) {
        super(context);
        this.context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.UtilityAPIServiceLocator");
    }

    /**
     * The override map entry for the port name takes priority. A null map or a null lookup result
     * falls back to the default address, so overriding another port leaves this one unchanged.
     */
    public java.lang.String getUtilityAPIWebServiceAddress() {
        java.util.Map overriddingURIs = context.getOverriddingEndpointURIs();
        if (overriddingURIs == null)
            return utilityAPIWebService_address;
        java.lang.String temp = (java.lang.String) overriddingURIs.get("UtilityAPIWebService");
        if (temp != null)
            return temp;
        else
            return utilityAPIWebService_address;
    }

    // The WSDD port name defaults to the port name.
    public java.lang.String getUtilityAPIWebServiceWSDDPortName() {
        return utilityAPIWebServiceWSDDPortName;
    }

    /**
     * Read each time a stub is built, so only later stubs see it; setPortNamePrefix overwrites it.
     */
    public void setUtilityAPIWebServiceWSDDPortName(java.lang.String name) {
        utilityAPIWebServiceWSDDPortName = name;
    }

    /**
     * A malformed address makes this return null instead of raising an exception, and getPort
     * callers receive that null.
     */
    public UtilityAPI getUtilityAPIWebService() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(getUtilityAPIWebServiceAddress());
        } catch (java.net.MalformedURLException e) {
            return null;
        }
        return getUtilityAPIWebService(endpoint);
    }

    /**
     * toString is called on portAddress, so it must not be null. A missing interface class
     * surfaces as NoClassDefFoundError from classForName.
     */
    public UtilityAPI getUtilityAPIWebService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        UtilityAPI stub =
            (UtilityAPI) getStub(
                utilityAPIWebServicePortName,
                (String) getPort2NamespaceMap().get(utilityAPIWebServicePortName),
                (utilityAPIClass == null) ? (utilityAPIClass = classForName("com.ibm.workplace.learning.lms.service.webservice.UtilityAPI")) : utilityAPIClass,
                "com.ibm.workplace.learning.lms.service.webservice.UtilityAPIWebServiceSoapBindingStub",
                portAddress.toString());
        // Only engine stubs take the WSDD port name; other proxies are returned as built.
        if (stub instanceof com.ibm.ws.webservices.engine.client.Stub) {
            ((com.ibm.ws.webservices.engine.client.Stub) stub).setPortName(utilityAPIWebServiceWSDDPortName);
        }
        return stub;
    }

    /**
     * Accepts the utility interface or any subtype of it, so a supertype such as java.rmi.Remote
     * falls through to the error below. Any Throwable from loading or stub creation is wrapped in
     * a ServiceException.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            if (((utilityAPIClass == null) ? (utilityAPIClass = classForName("com.ibm.workplace.learning.lms.service.webservice.UtilityAPI")) : utilityAPIClass).isAssignableFrom(serviceEndpointInterface)) {
                return getUtilityAPIWebService();
            }
        } catch (Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + ((serviceEndpointInterface == null) ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * Compares only the local part; the namespace and the interface argument are ignored, and a
     * non-matching name gives a ServiceException with no message.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if ("UtilityAPIWebService".equals(portName.getLocalPart())) {
            return getUtilityAPIWebService();
        }
        else {
            throw new javax.xml.rpc.ServiceException();
        }
    }

    /**
     * For example, prefix "p" yields "p/UtilityAPIWebService" for stubs created afterwards.
     */
    public void setPortNamePrefix(java.lang.String prefix) {
        utilityAPIWebServiceWSDDPortName = prefix + "/" + utilityAPIWebServicePortName;
    }

    public javax.xml.namespace.QName getServiceName() {
        return com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService");
    }

    /**
     * Synchronized so the map is created once even under concurrent first calls; it maps the port
     * to the SOAP binding namespace used by getStub.
     */
    protected synchronized java.util.Map getPort2NamespaceMap() {
        if (port2NamespaceMap == null) {
            port2NamespaceMap = new java.util.HashMap();
            port2NamespaceMap.put("UtilityAPIWebService", "http://schemas.xmlsoap.org/wsdl/soap/");
        }
        return port2NamespaceMap;
    }

    /**
     * Builds the port QNames, one here, from the service namespace and the map keys on first call,
     * then reuses the set.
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
        // Null is rejected before getLocalPart is called.
        if (portName == null) {
            throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
        }
        // On a match, returns a new array of seven Calls, one per operation, each built by
        // createCall from the operation name and its request name.
        if (portName.getLocalPart().equals("UtilityAPIWebService")) {
            return new javax.xml.rpc.Call[] {
                createCall(portName, "uploadFileAndImport", "uploadFileAndImportRequest"),
                createCall(portName, "updateAndMoveMaster", "updateAndMoveMasterRequest"),
                createCall(portName, "applyUpdate", "applyUpdateRequest"),
                createCall(portName, "sendImportConfirmMail", "sendImportConfirmMailRequest"),
                createCall(portName, "getRootFolderForCurrentUser", "getRootFolderForCurrentUserRequest"),
                createCall(portName, "getSubFoldersOfMasterFolder", "getSubFoldersOfMasterFolderRequest"),
                createCall(portName, "getTimeZoneForCurrentUser", "getTimeZoneForCurrentUserRequest"),
            };
        }
        // Every other local part ends here with a ServiceException.
        throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
    }

    static Class utilityAPIClass;

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError with the same message, so lazy
     * loads need no checked handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
