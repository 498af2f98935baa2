/*
 * Builds client proxies for the enrollment web service port. The endpoint address is taken from
 * the context's overriding endpoint map under the port name when present, otherwise from the
 * built-in default. It is then turned into a URL and handed, together with the namespace, the
 * EnrollmentAPI class and the stub class name, to the inherited getStub. Both getPort overloads
 * delegate to that factory. The namespace map and port QName set are created on first use and
 * cached, while the WSDD port name given to each new stub can be changed at any time beforehand.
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

public class EnrollmentAPIServiceLocator extends AgnosticService implements GeneratedService, EnrollmentAPIService {

    // Use to get a proxy class for EnrollmentAPIWebService
    private final String EnrollmentAPIWebService_address = "http://localhost:10038/learning.lms/enrollment.internal.webservices/2006-03/EnrollmentAPIWebService";

    /**
     * Key for the override lookup, the namespace map lookup and getStub; no shown code reassigns
     * it.
     */
    private String EnrollmentAPIWebServicePortName = "EnrollmentAPIWebService";

    /**
     * Copied onto each Stub proxy when it is created, so later changes through the setter or
     * setPortNamePrefix leave existing proxies unchanged.
     */
    private String EnrollmentAPIWebServiceWSDDPortName = "EnrollmentAPIWebService";

    /**
     * Created lazily by getPort2NamespaceMap with a single entry and reused afterwards.
     */
    private Map port2NamespaceMap = null;

    /**
     * Populated once by getPorts and reused; it is not rebuilt on later calls.
     */
    private HashSet ports = null;
    

    public EnrollmentAPIServiceLocator() {
        // Same namespace and local name that getServiceName returns.
        super(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", 
                "EnrollmentAPIService"));
        context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice."+"EnrollmentAPIServiceLocator");
    }

    public EnrollmentAPIServiceLocator(ServiceContext context) {
        super(context);
        // Stores this locator's class name on the supplied context instead of creating a new one.
        this.context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice."+"EnrollmentAPIServiceLocator");
    }

    /**
     * Example: if the override map maps "EnrollmentAPIWebService" to some URI, that URI is
     * returned; if the map is null or lacks the key, the default address is returned.
     */
    public String getEnrollmentAPIWebServiceAddress() {
        if (context.getOverriddingEndpointURIs() == null) {
            return EnrollmentAPIWebService_address;
        } else {
            // Override values must be Strings; any other type causes ClassCastException here.
            String overridenURI = (String)context.getOverriddingEndpointURIs().get(EnrollmentAPIWebServicePortName);
            if (overridenURI != null)
                return overridenURI;
            else 
                return EnrollmentAPIWebService_address;
        }
    }

    public String getEnrollmentAPIWebServiceWSDDPortName() {
        return EnrollmentAPIWebServiceWSDDPortName;
    }

    public void setEnrollmentAPIWebServiceWSDDPortName(String name) {
        EnrollmentAPIWebServiceWSDDPortName = name;
    }

    /**
     * When the resolved address is not a valid URL this returns null instead of throwing, and
     * getPort passes that null on to its caller.
     */
    public EnrollmentAPI getEnrollmentAPIWebService() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(getEnrollmentAPIWebServiceAddress());
        }
        catch (MalformedURLException e) {
            return null;
        }
        return getEnrollmentAPIWebService(endpoint);
    }

    /**
     * Calls toString on portAddress, so it must not be null. The EnrollmentAPI Class is looked up
     * once and kept in the static field, and the stub class is given by its fully qualified name.
     */
    public EnrollmentAPI getEnrollmentAPIWebService(URL portAddress) throws ServiceException {
        EnrollmentAPI proxy = (EnrollmentAPI)getStub(EnrollmentAPIWebServicePortName, 
            (String)getPort2NamespaceMap().get(EnrollmentAPIWebServicePortName), (enrollmentAPIClass == null ? (enrollmentAPIClass = classForName("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI")) : enrollmentAPIClass), 
            "com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPIWebServiceSoapBindingStub",
            portAddress.toString());
        
        // Stub proxies get the current WSDD port name; other proxy types are returned as they are.
        if (proxy instanceof Stub) {
            ((Stub)proxy).setPortName(EnrollmentAPIWebServiceWSDDPortName);
        }
        return proxy;
    }

    /**
     * Succeeds when the requested interface is EnrollmentAPI or extends it. Any Throwable,
     * including the NullPointerException from a null argument or an error from proxy creation, is
     * wrapped in ServiceException.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            if ((enrollmentAPIClass == null ? (enrollmentAPIClass = classForName("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI")) : enrollmentAPIClass).isAssignableFrom(serviceEndpointInterface)) {
                return getEnrollmentAPIWebService();
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        // Reached only when the requested interface is not assignable to EnrollmentAPI.
        throw new ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * Compares only the local part of portName, ignoring its namespace and the interface argument;
     * a null portName throws NullPointerException.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        if ("EnrollmentAPIWebService".equals(portName.getLocalPart())) {
            return getEnrollmentAPIWebService();
        }
        else  
        {
            throw new ServiceException();
        }
    }

    /**
     * Prefix "node" gives "node/EnrollmentAPIWebService", overwriting any name set through the
     * setter.
     */
    public void setPortNamePrefix(String prefix) {
        EnrollmentAPIWebServiceWSDDPortName = prefix + "/" + EnrollmentAPIWebServicePortName;
    }

    public QName getServiceName() {
        return QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", 
            "EnrollmentAPIService");
    }

    /**
     * Synchronized so that only one map is created even under concurrent first calls; its single
     * entry maps the port name to the WSDL SOAP binding namespace.
     */
    protected synchronized Map getPort2NamespaceMap() {
        if (port2NamespaceMap == null) {
            port2NamespaceMap = new HashMap();
            port2NamespaceMap.put("EnrollmentAPIWebService", "http://schemas.xmlsoap.org/wsdl/soap/");
        }
        return port2NamespaceMap;
    }

    /**
     * Each key of the namespace map becomes a QName in the service namespace, which here yields
     * exactly one port.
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
     * For the enrollment port this returns 17 Calls, each created from an operation name and its
     * request message name; any other local part throws ServiceException.
     */
    public Call[] getCalls(QName portName) throws ServiceException {
        if ( portName == null)
            throw new ServiceException("WSWS3062E: Error: portName should not be null.");
        
        if (portName.getLocalPart().equals("EnrollmentAPIWebService"))
        {
            return new Call[] {
                                  createCall(portName, "getEnrolledCoursesForUser", "getEnrolledCoursesForUserRequest") ,
                                  createCall(portName, "getEnrolledCertificatesForUser", "getEnrolledCertificatesForUserRequest") ,
                                  createCall(portName, "getEnrolledCurriculumsForUser", "getEnrolledCurriculumsForUserRequest") ,
                                  createCall(portName, "getEnrolledCourses", "getEnrolledCoursesRequest") ,
                                  createCall(portName, "getEnrolledCertificates", "getEnrolledCertificatesRequest") ,
                                  createCall(portName, "getEnrolledCurriculums", "getEnrolledCurriculumsRequest") ,
                                  createCall(portName, "enrollInLearningObject", "enrollInLearningObjectRequest") ,
                                  createCall(portName, "addUsersToNoShowList", "addUsersToNoShowListRequest") ,
                                  createCall(portName, "removeUsersFromNoShowList", "removeUsersFromNoShowListRequest") ,
                                  createCall(portName, "unEnrollInLearningObject", "unEnrollInLearningObjectRequest") ,
                                  createCall(portName, "renewCertificate", "renewCertificateRequest") ,
                                  createCall(portName, "unEnrollUserFromCourses", "unEnrollUserFromCoursesRequest") ,
                                  createCall(portName, "unEnrollUsersFromCourse", "unEnrollUsersFromCourseRequest") ,
                                  createCall(portName, "enrollUserInCourses", "enrollUserInCoursesRequest") ,
                                  createCall(portName, "enrollUsersInCourse", "enrollUsersInCourseRequest") ,
                                  createCall(portName, "searchEnrolledUsers", "searchEnrolledUsersRequest") ,
                                  createCall(portName, "getEnrolledCoursesForUserByInstructor", "getEnrolledCoursesForUserByInstructorRequest") 
                                  } ;
        }
        throw new ServiceException("WSWS3062E: Error: portName should not be null.");
    }

    /**
     * Static cache shared across instances and filled on first use.
     */
    static Class enrollmentAPIClass;

    /**
     * Rethrows a missing class as NoClassDefFoundError, an unchecked error, so call sites stay
     * free of checked exception handling.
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
