/*
 * Locates the wait-list web service and hands out client stubs for its single port, working out
 * the endpoint address and binding namespace on the way. The endpoint comes from the inherited
 * service context's overriding URI map when that map has an entry for the port, and otherwise from
 * a built-in default address. getPort and getWaitListAPIWebService both end in getStub, which
 * receives the port name, the binding namespace from a lazily built map, the interface class and
 * the stub class name. The same map drives getPorts, and getCalls lists one call for each
 * operation of the port.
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

public class WaitListAPIServiceLocator extends AgnosticService
implements GeneratedService, WaitListAPIService {

  // Use to get a proxy class for WaitListAPIWebService
    private final String waitListAPIWebService_address = "http://localhost:10038/learning.lms/waitlist.internal.webservices/2006-03/WaitListAPIWebService";

  // The WSDD port name defaults to the port name.
  private String waitListAPIWebServiceWSDDPortName = "WaitListAPIWebService";
  private String waitListAPIWebServicePortName = "WaitListAPIWebService";
  
  private Map port2NamespaceMap = null;
  private HashSet ports = null;

  /**
   * Builds the service from its qualified name; both constructors register this class's name as
   * the locator on the inherited context.
   */
  public WaitListAPIServiceLocator() {
    super(QNameTable.
				createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPIService"));
    this.context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.WaitListAPIServiceLocator");
  }
  
  public WaitListAPIServiceLocator(ServiceContext context) {
  	super(context);
    this.context.setLocatorName("com.ibm.workplace.learning.lms.service.webservice.WaitListAPIServiceLocator");
  }

  public String getWaitListAPIWebServiceAddress() {
  	// A null override map and a map with no entry for this port both fall back to the default
  	// address.
  	if (context.getOverriddingEndpointURIs() == null) {
  	  return waitListAPIWebService_address;
  	} else {
  	  String URL = (String)context.getOverriddingEndpointURIs().get("WaitListAPIWebService");
  	  if (URL != null) {
  		return URL;
  	  } else {
  		return waitListAPIWebService_address;
  	  }	
  	}
    
  }

  // The WSDD port name defaults to the port name.
  public String getWaitListAPIWebServiceWSDDPortName() {
    return waitListAPIWebServiceWSDDPortName;
  }

  public void setWaitListAPIWebServiceWSDDPortName(String name) {
    waitListAPIWebServiceWSDDPortName = name;
  }

  /**
   * Returns null rather than throwing when the resolved address is not a valid URL.
   */
  public WaitListAPI getWaitListAPIWebService()
      throws javax.xml.rpc.ServiceException {
     URL endpoint;
      try {
        endpoint = new URL(getWaitListAPIWebServiceAddress());
      }
      catch (java.net.MalformedURLException e) {
        return null;
      }
      return getWaitListAPIWebService(endpoint);
  }

  public WaitListAPI getWaitListAPIWebService(URL portAddress)
      throws javax.xml.rpc.ServiceException {
    // The interface class is loaded once and cached in the static field; the namespace passed is
    // the SOAP binding namespace kept for this port.
    WaitListAPI _stub = (WaitListAPI)
                        getStub(waitListAPIWebServicePortName, 
                                (String)getPort2NamespaceMap().get(waitListAPIWebServicePortName),
                                (waitListAPIClass == null) ? (waitListAPIClass = classForName("com.ibm.workplace.learning.lms.service.webservice.WaitListAPI")) : waitListAPIClass, 
                                "com.ibm.workplace.learning.lms.service.webservice.WaitListAPIWebServiceSoapBindingStub", portAddress.toString());

    // Only a stub of the engine's Stub type can carry a WSDD port name that differs from the port
    // name.
    if (_stub instanceof Stub) {
      ((Stub) _stub).setPortName(waitListAPIWebServiceWSDDPortName);
    }
    return _stub;
  }

  public java.rmi.Remote getPort(Class serviceEndpointInterface)
       throws javax.xml.rpc.ServiceException {
     
      try {
        // Matches when the cached interface is the requested class or a supertype of it.
        if (((waitListAPIClass == null) ? (waitListAPIClass = classForName("com.ibm.workplace.learning.lms.service.webservice.WaitListAPI")) : waitListAPIClass).isAssignableFrom(serviceEndpointInterface)) {
          return getWaitListAPIWebService();
         }
      }
      catch (Throwable t) {
        throw new javax.xml.rpc.ServiceException(t);
      }
      
      throw new javax.xml.rpc.ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
  }

  public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface)
       throws javax.xml.rpc.ServiceException {
     // Only the local part is compared; the namespace of the requested port name and the interface
     // argument are not checked.
     String servicePort = portName.getLocalPart();

     if ("WaitListAPIWebService".equals(servicePort)) {
       return getWaitListAPIWebService();
     }
     else  
     {
       throw new javax.xml.rpc.ServiceException();
     }
  }

  public void setPortNamePrefix(String portNamePrefix) {
    // For example, prefix "cell" gives "cell/WaitListAPIWebService"; calling it again builds from
    // the plain port name, so prefixes never stack.
    waitListAPIWebServiceWSDDPortName = portNamePrefix + "/" + waitListAPIWebServicePortName;
  }

  public javax.xml.namespace.QName getServiceName() {
      return QNameTable.
				createQName("http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03", "WaitListAPIService");
  }  

  /**
   * Created on first use and then reused; synchronized so concurrent callers fill it only once.
   */
  protected synchronized Map getPort2NamespaceMap() 
  {
    if (port2NamespaceMap == null) {
    	port2NamespaceMap = new HashMap();
      	port2NamespaceMap.put("WaitListAPIWebService", "http://schemas.xmlsoap.org/wsdl/soap/");
        
    }
    return port2NamespaceMap;    
  }

  public Iterator getPorts() {
    // Built once from the port map, with each port name qualified by the service's namespace; with
    // one map entry this yields one port.
    if (ports == null) {
    		ports = new HashSet();
        String namespaceURI = getServiceName().getNamespaceURI();
        Iterator keys = getPort2NamespaceMap().keySet().iterator();
        
        while (keys.hasNext()) {
          ports.add(QNameTable.createQName(namespaceURI, (String)keys.next()));
        }
    }
    
    return ports.iterator();  
  }

  public Call[] getCalls(QName portName) throws ServiceException {
    if (portName == null) {
        throw new ServiceException("WSWS3062E: Error: portName should not be null.");
    }

    // Each call is built from an operation name and its request element name.
    if (portName.getLocalPart().equals("WaitListAPIWebService")) {
        return new Call[] {
            createCall(portName, "addUserToWaitLists", "addUserToWaitListsRequest"),
        	createCall(portName, "addUsersToWaitList", "addUsersToWaitListRequest"),
            createCall(portName, "getWaitListedUsersForOffering", "getWaitListedUsersForOfferingRequest"),
            createCall(portName, "getCoursesForWaitListedUser", "getCoursesForWaitListedUserRequest"),
            createCall(portName, "removeUserFromWaitList", "removeUserFromWaitListRequest"),
            createCall(portName, "removeUsersFromWaitList", "removeUsersFromWaitListRequest"),
            createCall(portName, "removeCourseFromWaitList", "removeCourseFromWaitListRequest"),
            createCall(portName, "removeCoursesFromWaitList", "removeCoursesFromWaitListRequest"),
            createCall(portName, "reorderWaitList", "reorderWaitListRequest"),
            createCall(portName, "changeWaitListOrder", "changeWaitListOrderRequest"),
            createCall(portName, "getCoursesForWaitListedUserByInstructor", "getCoursesForWaitListedUserByInstructorRequest")
        };
    }

    throw new ServiceException("WSWS3062E: Error: portName should not be null.");
  }  
  
  /**
   * Holds the loaded interface class once getStub or getPort has needed it.
   */
  static Class waitListAPIClass;


  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Turns the checked exception into an Error, so callers need no throws clause for it.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }


}
