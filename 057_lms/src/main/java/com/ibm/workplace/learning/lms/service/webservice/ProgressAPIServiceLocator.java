/*
 * Client-side locator that hands out stubs for the single port ProgressAPIWebService of the
 * progress service. getProgressAPIWebServiceAddress picks an endpoint from the context's override
 * map or falls back to a default. The stub for that address comes from the inherited getStub,
 * using the port's namespace and a binding stub class given by name, and is then tagged with the
 * WSDD port name. The getPort overloads and getCalls accept only this port; the port map and port
 * set are built on first use and then reused.
 */
package com.ibm.workplace.learning.lms.service.webservice;

public class ProgressAPIServiceLocator extends com.ibm.ws.webservices.multiprotocol.AgnosticService implements com.ibm.ws.webservices.multiprotocol.GeneratedService, com.ibm.workplace.learning.lms.service.webservice.ProgressAPIService {

    public ProgressAPIServiceLocator() {
        // Both constructors store this locator's class name in the context; the no-argument form
        // also names the service by its WSDL namespace and local name.
        super(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.ProgressAPIServiceLocator");
    }

    public ProgressAPIServiceLocator(com.ibm.ws.webservices.multiprotocol.ServiceContext context) {
        super(context);
        this.context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.ProgressAPIServiceLocator");
    }

    // Default endpoint address of ProgressAPIWebService
    private final String progressAPIWebService_address = "http://localhost:10038/learning.lms/progress.internal.webservices/2006-03/ProgressAPIWebService";

    public String getProgressAPIWebServiceAddress() {
	// Returns the override address when an override map exists and holds a non-null entry for
	// ProgressAPIWebService, and the default address otherwise.
	if(context.getOverriddingEndpointURIs()==null)
           return progressAPIWebService_address;
	else {
	   String addr = (String)(context.getOverriddingEndpointURIs().get("ProgressAPIWebService"));
	   if(addr!=null)
		return addr;
  	   else
	   	return progressAPIWebService_address;
	}
    }

    // The WSDD port name defaults to the port name.
    private String progressAPIWebServicePortName = "ProgressAPIWebService";
    /**
     * The WSDD port name starts equal to the fixed port name and changes only through the setter
     * or setPortNamePrefix; the fixed name keeps selecting the stub and namespace.
     */
    private String progressAPIWebServiceWSDDPortName = "ProgressAPIWebService";

    public String getProgressAPIWebServiceWSDDPortName() {
        return progressAPIWebServiceWSDDPortName;
    }

    public void setProgressAPIWebServiceWSDDPortName(String name) {
        progressAPIWebServiceWSDDPortName = name;
    }

    public com.ibm.workplace.learning.lms.service.webservice.ProgressAPI getProgressAPIWebService() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
        	// A malformed address makes this method return null rather than throw
        	// ServiceException, so a caller can receive a null stub.
        	endpoint = new java.net.URL(getProgressAPIWebServiceAddress());
        } catch (java.net.MalformedURLException e) {
           return null;
        }
        return getProgressAPIWebService(endpoint);
    }

    public com.ibm.workplace.learning.lms.service.webservice.ProgressAPI getProgressAPIWebService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		
        // The interface class is loaded once and cached in progressAPIClass; the namespace passed
        // to getStub comes from the lazily built port map.
        com.ibm.workplace.learning.lms.service.webservice.ProgressAPI stub = (com.ibm.workplace.learning.lms.service.webservice.ProgressAPI)getStub(progressAPIWebServicePortName,
					(String)getPort2NamespaceMap().get(progressAPIWebServicePortName),
					(Class)(progressAPIClass == null ? (progressAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI")) : progressAPIClass),
					"com.ibm.workplace.learning.lms.service.webservice.ProgressService_BindingStub",
					portAddress.toString());
				
	// Only an engine Stub receives the WSDD port name.
	if (stub instanceof com.ibm.ws.webservices.engine.client.Stub) {
	       ((com.ibm.ws.webservices.engine.client.Stub) stub).setPortName(progressAPIWebServiceWSDDPortName);
	}
	return stub;
    }

    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Accepts ProgressAPI or any subtype of it; any Throwable from loading the class, from
            // a null argument or from creating the stub is wrapped in ServiceException.
            if ((progressAPIClass == null ? (progressAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI")) : progressAPIClass).isAssignableFrom(serviceEndpointInterface)) {
                com.ibm.workplace.learning.lms.service.webservice.ProgressAPI stub;
                stub = (com.ibm.workplace.learning.lms.service.webservice.ProgressAPI)getProgressAPIWebService();
                return stub;
            }
        } catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Thrown when the requested interface is not ProgressAPI or a subtype of it.
        throw new javax.xml.rpc.ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Only the port's local name is checked and the interface argument is not used; a null
        // portName fails with NullPointerException.
        if ("ProgressAPIWebService".equals(portName.getLocalPart())) {
            return getProgressAPIWebService();
        }
        throw new javax.xml.rpc.ServiceException();
    }
    
    public void setPortNamePrefix(String prefix) {
	// Example: prefix "node1" yields "node1/ProgressAPIWebService"; because the fixed port name is
	// the base, repeated calls replace the name instead of adding prefixes.
	progressAPIWebServiceWSDDPortName = prefix + "/" + progressAPIWebServicePortName;
    }
	
    public javax.xml.namespace.QName getServiceName() {
        return com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService");
    }

    private java.util.Map port2NamespaceMap = null;

    /**
     * Synchronized lazy creation; the single entry links the port name to the SOAP binding
     * namespace handed to getStub.
     */
    synchronized protected java.util.Map getPort2NamespaceMap() {
	if (port2NamespaceMap == null) {
	    port2NamespaceMap = new java.util.HashMap();

	    // Put port names from Service class into port2NamespaceMap
	    port2NamespaceMap.put("ProgressAPIWebService", "http://schemas.xmlsoap.org/wsdl/soap/");
	}

       return port2NamespaceMap;
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
	// First call fills the set with one QName per port-map key, all in the service namespace;
	// later calls iterate the cached set.
	if (ports == null) {
	    ports = new java.util.HashSet();
			
	    String namespace = getServiceName().getNamespaceURI();
	    java.util.Iterator port2NamespaceIterator = getPort2NamespaceMap().keySet().iterator();
			
	    while (port2NamespaceIterator.hasNext())
		ports.add(com.ibm.ws.webservices.engine.utils.QNameTable.createQName(namespace, (String) port2NamespaceIterator.next()));
	}
	return ports.iterator();
    }

    /**
     * Gives 18 prepared Call objects for the port, each made by createCall from the port, an
     * operation name and the request name paired with it.
     */
    public javax.xml.rpc.Call[] getCalls(javax.xml.namespace.QName portName) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
           throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
        }
 	if (portName.getLocalPart().equals("ProgressAPIWebService")) {
	    return new javax.xml.rpc.Call[] {
			createCall(portName, "getActivitiesForUser", "getActivitiesForUserRequest"),
			createCall(portName, "getAllCourseActivities", "getAllCourseActivitiesRequest"),
			createCall(portName, "getCertificateItemLevelProgress", "getCertificateItemLevelProgressRequest"),
			createCall(portName, "getCourseActivityResultsForUsers", "getCourseActivityResultsForUsersRequest"),
			createCall(portName, "getCourseItemLevelProgress", "getCourseItemLevelProgressRequest"),
			createCall(portName, "getCourseResults", "getCourseResultsRequest"),
			createCall(portName, "getCourseResultsForUser", "getCourseResultsForUserRequest"),
			createCall(portName, "getCourseResultsForUsers", "getCourseResultsForUsersRequest"),
			createCall(portName, "getCurriculumItemLevelProgress", "getCurriculumItemLevelProgressRequest"),
			createCall(portName, "getEnrollmentResults", "getEnrollmentResultsRequest"),
			createCall(portName, "getStudentTranscript", "getStudentTranscriptRequest"),
			createCall(portName, "getStudentTranscriptForUser", "getStudentTranscriptForUserRequest"),
			createCall(portName, "getTopLevelProgress", "getTopLevelProgressRequest"),
			createCall(portName, "getTopLevelProgressForUser", "getTopLevelProgressForUserRequest"),
			createCall(portName, "setStudentResult", "setStudentResultRequest"),
			createCall(portName, "updateCourseActivities", "updateCourseActivitiesRequest"),
			createCall(portName, "updateResultOfCourseForUser", "updateResultOfCourseForUserRequest"),
			createCall(portName, "updateResultsOfCourseForUsers", "updateResultsOfCourseForUsersRequest")
		};

	 } else {
 	     // Any local name other than ProgressAPIWebService ends in ServiceException.
 	     throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
 	}
    }

    /**
     * ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked Error;
     * getPort(Class) catches it as a Throwable and wraps it.
     */
    static Class loadClass(String name) {
       try {
            return Class.forName(name);
       } catch (java.lang.ClassNotFoundException e){
           throw new java.lang.NoClassDefFoundError(e.getMessage());	   
       } 
    }

    /**
     * Shared across instances and null until loadClass first fills it.
     */
    static Class progressAPIClass;

}
