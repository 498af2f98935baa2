/*
 * Client-side locator that hands out stubs for the single port EnrollmentAPIWebService of the
 * enrollment service. An endpoint address is taken from the service context's override map, or
 * from a built-in default. getStub from the AgnosticService base then builds a stub of the named
 * binding class for that address, and the stub is tagged with the WSDD port name. Both getPort
 * overloads and getCalls route to this one port by its local name. The port-to-namespace map and
 * the port set are built lazily and cached, and the endpoint interface class is loaded once into a
 * static field.
 */
package com.ibm.workplace.learning.lms.service.webservice;

public class EnrollmentAPIServiceLocator extends com.ibm.ws.webservices.multiprotocol.AgnosticService implements com.ibm.ws.webservices.multiprotocol.GeneratedService, com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPIService {

    public EnrollmentAPIServiceLocator() {
        // The no-argument constructor names the service by its WSDL namespace and local name; both
        // constructors record this locator's class name in the context.
        super(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPIServiceLocator");
    }

    public EnrollmentAPIServiceLocator(com.ibm.ws.webservices.multiprotocol.ServiceContext context) {
        super(context);
        this.context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPIServiceLocator");
    }

    // Default endpoint address of EnrollmentAPIWebService
    private final String enrollmentAPIWebService_address = "http://localhost:10038/learning.lms/enrollment.internal.webservices/2006-03/EnrollmentAPIWebService";

    public String getEnrollmentAPIWebServiceAddress() {
	// An override wins only when the context has an override map and that map holds a non-null
	// address under the port name; in every other case the default address above is returned.
	if(context.getOverriddingEndpointURIs()==null)
           return enrollmentAPIWebService_address;
	else {
	   String addr = (String)(context.getOverriddingEndpointURIs().get("EnrollmentAPIWebService"));
	   if(addr!=null)
		return addr;
  	   else
	   	return enrollmentAPIWebService_address;
	}
    }

    // The WSDD port name defaults to the port name.
    private String enrollmentAPIWebServicePortName = "EnrollmentAPIWebService";
    /**
     * The port name stays fixed and selects the stub and its namespace, while the WSDD port name
     * can be changed by the setter or by setPortNamePrefix and is applied to each stub after it is
     * created.
     */
    private String enrollmentAPIWebServiceWSDDPortName = "EnrollmentAPIWebService";

    public String getEnrollmentAPIWebServiceWSDDPortName() {
        return enrollmentAPIWebServiceWSDDPortName;
    }

    public void setEnrollmentAPIWebServiceWSDDPortName(String name) {
        enrollmentAPIWebServiceWSDDPortName = name;
    }

    public com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI getEnrollmentAPIWebService() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
        	// A malformed address makes this method return null instead of throwing, and
        	// getPort(Class) passes that null on to its caller.
        	endpoint = new java.net.URL(getEnrollmentAPIWebServiceAddress());
        } catch (java.net.MalformedURLException e) {
           return null;
        }
        return getEnrollmentAPIWebService(endpoint);
    }

    public com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI getEnrollmentAPIWebService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		
        // The port's namespace is read from getPort2NamespaceMap, the interface class is loaded on
        // first use and cached, and the binding stub class is given by name as a string.
        com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI stub = (com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI)getStub(enrollmentAPIWebServicePortName,
					(String)getPort2NamespaceMap().get(enrollmentAPIWebServicePortName),
					(Class)(enrollmentAPIClass == null ? (enrollmentAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI")) : enrollmentAPIClass),
					"com.ibm.workplace.learning.lms.service.webservice.EnrollmentService_BindingStub",
					portAddress.toString());
				
	// The WSDD port name is set only when the returned object is an engine Stub.
	if (stub instanceof com.ibm.ws.webservices.engine.client.Stub) {
	       ((com.ibm.ws.webservices.engine.client.Stub) stub).setPortName(enrollmentAPIWebServiceWSDDPortName);
	}
	return stub;
    }

    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Matches when the requested interface is EnrollmentAPI or a subtype of it; a null
            // argument makes isAssignableFrom throw NullPointerException, which is wrapped in
            // ServiceException like any other Throwable raised by class loading or stub creation.
            if ((enrollmentAPIClass == null ? (enrollmentAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI")) : enrollmentAPIClass).isAssignableFrom(serviceEndpointInterface)) {
                com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI stub;
                stub = (com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI)getEnrollmentAPIWebService();
                return stub;
            }
        } catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached only when the requested interface does not match EnrollmentAPI.
        throw new javax.xml.rpc.ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Only the local part of the port name is compared, and the interface argument is not
        // used; a null portName throws NullPointerException here rather than ServiceException.
        if ("EnrollmentAPIWebService".equals(portName.getLocalPart())) {
            return getEnrollmentAPIWebService();
        }
        throw new javax.xml.rpc.ServiceException();
    }
    
    public void setPortNamePrefix(String prefix) {
	// Example: prefix "cell" gives "cell/EnrollmentAPIWebService"; a second call replaces that
	// name rather than stacking prefixes, because the result is always built from the fixed port
	// name.
	enrollmentAPIWebServiceWSDDPortName = prefix + "/" + enrollmentAPIWebServicePortName;
    }
	
    public javax.xml.namespace.QName getServiceName() {
        return com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService");
    }

    private java.util.Map port2NamespaceMap = null;

    /**
     * Synchronized, so the map is created once even with concurrent callers; it maps the one port
     * name to the SOAP binding namespace that getStub receives.
     */
    synchronized protected java.util.Map getPort2NamespaceMap() {
	if (port2NamespaceMap == null) {
	    port2NamespaceMap = new java.util.HashMap();

	    // Put port names from Service class into port2NamespaceMap
	    port2NamespaceMap.put("EnrollmentAPIWebService", "http://schemas.xmlsoap.org/wsdl/soap/");
	}

       return port2NamespaceMap;
    }

    private java.util.HashSet ports = null;

    /**
     * Built on the first call from the service namespace and each key of the port map, which gives
     * one QName; later calls reuse the cached set.
     */
    public java.util.Iterator getPorts() {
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
     * Returns 18 prepared Call objects, one for each operation of the port, each built by
     * createCall from the port, an operation name and the matching request name.
     */
    public javax.xml.rpc.Call[] getCalls(javax.xml.namespace.QName portName) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
           throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
        }
 	if (portName.getLocalPart().equals("EnrollmentAPIWebService")) {
	    return new javax.xml.rpc.Call[] {
			createCall(portName, "addUsersToNoShowList", "addUsersToNoShowListRequest"),
			createCall(portName, "enrollInLearningObject", "enrollInLearningObjectRequest"),
			createCall(portName, "enrollUserInCourses", "enrollUserInCoursesRequest"),
			createCall(portName, "enroll", "enrollRequest"),
			createCall(portName, "enrollUsersInCourse", "enrollUsersInCourseRequest"),
			createCall(portName, "getEnrolledCertificates", "getEnrolledCertificatesRequest"),
			createCall(portName, "getEnrolledCertificatesForUser", "getEnrolledCertificatesForUserRequest"),
			createCall(portName, "getEnrolledCourses", "getEnrolledCoursesRequest"),
			createCall(portName, "getEnrolledCoursesForUser", "getEnrolledCoursesForUserRequest"),
			createCall(portName, "getEnrolledCoursesForUserByInstructor", "getEnrolledCoursesForUserByInstructorRequest"),
			createCall(portName, "getEnrolledCurriculums", "getEnrolledCurriculumsRequest"),
			createCall(portName, "getEnrolledCurriculumsForUser", "getEnrolledCurriculumsForUserRequest"),
			createCall(portName, "removeUsersFromNoShowList", "removeUsersFromNoShowListRequest"),
			createCall(portName, "renewCertificate", "renewCertificateRequest"),
			createCall(portName, "searchEnrolledUsers", "searchEnrolledUsersRequest"),
			createCall(portName, "unEnrollInLearningObject", "unEnrollInLearningObjectRequest"),
			createCall(portName, "unEnrollUserFromCourses", "unEnrollUserFromCoursesRequest"),
			createCall(portName, "unEnrollUsersFromCourse", "unEnrollUsersFromCourseRequest")
		};

	 } else {
 	     // Any local name other than EnrollmentAPIWebService is rejected with ServiceException.
 	     throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
 	}
    }

    /**
     * A missing class becomes NoClassDefFoundError, an Error rather than a checked exception;
     * getPort(Class) still turns it into ServiceException because it catches Throwable.
     */
    static Class loadClass(String name) {
       try {
            return Class.forName(name);
       } catch (java.lang.ClassNotFoundException e){
           throw new java.lang.NoClassDefFoundError(e.getMessage());	   
       } 
    }

    /**
     * Shared by all instances; stays null until the first loadClass call fills it.
     */
    static Class enrollmentAPIClass;

}
