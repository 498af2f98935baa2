/*
 * Creates client stubs for the progress SOAP port and supplies the JAX-RPC port and call metadata
 * for that single port. getProgressAPIWebService resolves an address, context override first and
 * built-in default otherwise, and parses it as a URL. It passes that address to the base getStub
 * together with the port name, the binding namespace from the lazily built map, the interface
 * Class and the stub class name. Port-naming state is per instance: the WSDD name starts equal to
 * the port name and is applied to each engine stub built afterwards. The interface Class lives in
 * a static field loaded through classForName and shared by both getPort variants.
 */
package com.ibm.workplace.learning.lms.service.webservice;

public class ProgressAPIServiceLocator extends com.ibm.ws.webservices.multiprotocol.AgnosticService implements com.ibm.ws.webservices.multiprotocol.GeneratedService, ProgressAPIService {

    // Use to get a proxy class for ProgressAPIWebService
    private final java.lang.String progressAPIWebService_address = "http://localhost:10038/learning.lms/progress.internal.webservices/2006-03/ProgressAPIWebService";

    /**
     * Used both as the namespace-map key and as the suffix in setPortNamePrefix; no code here
     * reassigns it.
     */
    private java.lang.String progressAPIWebServicePortName = "ProgressAPIWebService";

    // The WSDD port name defaults to the port name.
    private java.lang.String progressAPIWebServiceWSDDPortName = "ProgressAPIWebService";

    /**
     * Built on demand by getPort2NamespaceMap; read by stub creation and by getPorts.
     */
    private java.util.Map port2NamespaceMap = null;

    /**
     * Filled on the first getPorts call and reused afterwards.
     */
    private java.util.HashSet ports = null;

    /**
     * Passes the service QName to the base class, then stores this class's name as the locator
     * name on the inherited context.
     */
    public ProgressAPIServiceLocator() {
        super(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.ProgressAPIServiceLocator");
    }

    /**
     * Wraps an existing context, such as one shared with other locators, and records this
     * locator's name on it.
     */
    public ProgressAPIServiceLocator(com.ibm.ws.webservices.multiprotocol.ServiceContext context) {
        super(context);
        this.context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.ProgressAPIServiceLocator");
    }

    /**
     * Looks up the port name in the context's override map. The default address is used when the
     * map is null or the lookup gives null; for example, an override keyed "ProgressAPIWebService"
     * replaces the default, while one keyed under another port's name has no effect here.
     */
    public java.lang.String getProgressAPIWebServiceAddress() {
        java.util.Map overriddingURIs = context.getOverriddingEndpointURIs();
        if (overriddingURIs == null)
            return progressAPIWebService_address;
        java.lang.String temp = (java.lang.String) overriddingURIs.get("ProgressAPIWebService");
        if (temp != null)
            return temp;
        else
            return progressAPIWebService_address;
    }

    // The WSDD port name defaults to the port name.
    public java.lang.String getProgressAPIWebServiceWSDDPortName() {
        return progressAPIWebServiceWSDDPortName;
    }

    /**
     * Takes effect only for stubs created later, because the value is copied onto each stub at
     * creation; setPortNamePrefix overwrites it.
     */
    public void setProgressAPIWebServiceWSDDPortName(java.lang.String name) {
        progressAPIWebServiceWSDDPortName = name;
    }

    /**
     * Returns null, not an exception, when the resolved address is not a valid URL, so both
     * getPort variants can return null too.
     */
    public ProgressAPI getProgressAPIWebService() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(getProgressAPIWebServiceAddress());
        } catch (java.net.MalformedURLException e) {
            return null;
        }
        return getProgressAPIWebService(endpoint);
    }

    /**
     * Calls toString on portAddress, so a null URL fails with NullPointerException. The static
     * interface Class is loaded on first use and reused.
     */
    public ProgressAPI getProgressAPIWebService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        ProgressAPI stub =
            (ProgressAPI) getStub(
                progressAPIWebServicePortName,
                (String) getPort2NamespaceMap().get(progressAPIWebServicePortName),
                (progressAPIClass == null) ? (progressAPIClass = classForName("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI")) : progressAPIClass,
                "com.ibm.workplace.learning.lms.service.webservice.ProgressAPIWebServiceSoapBindingStub",
                portAddress.toString());
        // Proxies that are not engine stubs are returned without the WSDD port name.
        if (stub instanceof com.ibm.ws.webservices.engine.client.Stub) {
            ((com.ibm.ws.webservices.engine.client.Stub) stub).setPortName(progressAPIWebServiceWSDDPortName);
        }
        return stub;
    }

    /**
     * isAssignableFrom succeeds for the progress interface itself or any interface extending it,
     * so a supertype such as java.rmi.Remote is refused. Every Throwable in the try block,
     * including NoClassDefFoundError from classForName, comes out as a ServiceException wrapping
     * it.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            if (((progressAPIClass == null) ? (progressAPIClass = classForName("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI")) : progressAPIClass).isAssignableFrom(serviceEndpointInterface)) {
                return getProgressAPIWebService();
            }
        } catch (Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached only when the type check returns false.
        throw new javax.xml.rpc.ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + ((serviceEndpointInterface == null) ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * The interface argument and the QName's namespace play no part; a local part equal to the
     * port name returns the stub, and any other local part throws a ServiceException without a
     * message.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if ("ProgressAPIWebService".equals(portName.getLocalPart())) {
            return getProgressAPIWebService();
        }
        else {
            throw new javax.xml.rpc.ServiceException();
        }
    }

    /**
     * Builds prefix + "/" + port name; with prefix "node1" the stubs created next carry
     * "node1/ProgressAPIWebService".
     */
    public void setPortNamePrefix(java.lang.String prefix) {
        progressAPIWebServiceWSDDPortName = prefix + "/" + progressAPIWebServicePortName;
    }

    /**
     * Uses the same namespace and local name as the no-arg constructor; getPorts takes the
     * namespace URI from here.
     */
    public javax.xml.namespace.QName getServiceName() {
        return com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService");
    }

    /**
     * Synchronized lazy creation, so concurrent first calls see one map; the single value is the
     * SOAP binding namespace given to getStub.
     */
    protected synchronized java.util.Map getPort2NamespaceMap() {
        if (port2NamespaceMap == null) {
            port2NamespaceMap = new java.util.HashMap();
            port2NamespaceMap.put("ProgressAPIWebService", "http://schemas.xmlsoap.org/wsdl/soap/");
        }
        return port2NamespaceMap;
    }

    /**
     * Builds one QName per map key in the service namespace, one here, on the first call; later
     * calls return a new iterator over the cached set.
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
        // Rejects null before getLocalPart would dereference it.
        if (portName == null) {
            throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
        }
        // A match returns a new array of seventeen Calls, one per operation, each from the base
        // createCall given the port QName, the operation name and its request name; only the local
        // part is compared.
        if (portName.getLocalPart().equals("ProgressAPIWebService")) {
            return new javax.xml.rpc.Call[] {
                createCall(portName, "getTopLevelProgress", "getTopLevelProgressRequest"),
                createCall(portName, "getTopLevelProgressForUser", "getTopLevelProgressForUserRequest"),
                createCall(portName, "getCourseItemLevelProgress", "getCourseItemLevelProgressRequest"),
                createCall(portName, "getCertificateItemLevelProgress", "getCertificateItemLevelProgressRequest"),
                createCall(portName, "getCurriculumItemLevelProgress", "getCurriculumItemLevelProgressRequest"),
                createCall(portName, "setStudentResult", "setStudentResultRequest"),
                createCall(portName, "getCourseResultsForUser", "getCourseResultsForUserRequest"),
                createCall(portName, "getCourseResultsForUsers", "getCourseResultsForUsersRequest"),
                createCall(portName, "updateResultOfCourseForUser", "updateResultOfCourseForUserRequest"),
                createCall(portName, "updateResultsOfCourseForUsers", "updateResultsOfCourseForUsersRequest"),
                createCall(portName, "getStudentTranscript", "getStudentTranscriptRequest"),
                createCall(portName, "getStudentTranscriptForUser", "getStudentTranscriptForUserRequest"),
                createCall(portName, "getCourseResults", "getCourseResultsRequest"),
                createCall(portName, "getActivitiesForUser", "getActivitiesForUserRequest"),
                createCall(portName, "getAllCourseActivities", "getAllCourseActivitiesRequest"),
                createCall(portName, "updateCourseActivities", "updateCourseActivitiesRequest"),
                createCall(portName, "getCourseActivityResultsForUsers", "getCourseActivityResultsForUsersRequest"),
            };
        }
        // Any local part other than the port name ends here with a ServiceException.
        throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
    }

    /**
     * Shared across instances; null until stub creation or getPort(Class) first loads it.
     */
    static Class progressAPIClass;

    /**
     * Rethrows ClassNotFoundException as the unchecked NoClassDefFoundError with the same message,
     * so the inline lazy loads compile without a try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
