/*
 * Builds client proxies for a SOAP service with three user/job operations, on top of the
 * platform's multiprotocol service base. The endpoint comes from the service context's overriding
 * endpoint map, keyed by port name, and falls back to a fixed localhost address. The proxy is then
 * built by getStub, using the namespace from a lazily built port-to-namespace map and an interface
 * class that is cached in a static field. The generic getPort and getCalls lookups accept only the
 * port named "UserJobAPIWebService". The WSDD port name can be changed by its setter or by
 * setPortNamePrefix, and it is applied to stubs created after the change.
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

public class UserJobAPIServiceLocator extends AgnosticService implements GeneratedService, UserJobAPIService
{
  private final String userJobAPIWebService_address = "http://localhost:10038/learning.lms/userjobs.internal.webservices/2006-03/UserJobAPIWebService";
  private String userJobAPIWebServicePortName = "UserJobAPIWebService";
  /**
   * Starts equal to the port name; setPortNamePrefix rewrites it, so prefix "app" gives
   * "app/UserJobAPIWebService".
   */
  private String userJobAPIWebServiceWSDDPortName = "UserJobAPIWebService";
  /**
   * Built on first use by getPort2NamespaceMap.
   */
  private Map port2NamespaceMap = null;
  /**
   * Filled once by getPorts and reused on later calls.
   */
  private HashSet ports = null;
  // Lazily resolved UserJobAPI interface class
  static Class userJobAPIClass;

  public UserJobAPIServiceLocator()
  {
    super(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", 
      "UserJobAPIService"));

    this.context
      .setLocatorName("com.ibm.workplace.learning.lms.service.webservice.UserJobAPIServiceLocator");
  }

  public UserJobAPIServiceLocator(ServiceContext serviceContext) {
    super(serviceContext);

    this.context
      .setLocatorName("com.ibm.workplace.learning.lms.service.webservice.UserJobAPIServiceLocator");
  }

  public String getUserJobAPIWebServiceAddress() {
    // With no override map at all, the fixed default address is used.
    if (this.context.getOverriddingEndpointURIs() == null)
    {
      return "http://localhost:10038/learning.lms/userjobs.internal.webservices/2006-03/UserJobAPIWebService";
    }
    // An override applies only when it is stored under the port name "UserJobAPIWebService".
    String endpoint = (String)this.context.getOverriddingEndpointURIs().get("UserJobAPIWebService");
    if (endpoint != null)
      return endpoint;
    return "http://localhost:10038/learning.lms/userjobs.internal.webservices/2006-03/UserJobAPIWebService";
  }

  public String getUserJobAPIWebServiceWSDDPortName()
  {
    return this.userJobAPIWebServiceWSDDPortName;
  }

  public void setUserJobAPIWebServiceWSDDPortName(String portName) {
    this.userJobAPIWebServiceWSDDPortName = portName;
  }

  public UserJobAPI getUserJobAPIWebService() throws ServiceException {
    URL url;
    try {
      url = new URL(getUserJobAPIWebServiceAddress());
    } catch (MalformedURLException e) {
      // A malformed address returns null instead of throwing, so callers must check for null.
      return null;
    }
    return getUserJobAPIWebService(url);
  }

  public UserJobAPI getUserJobAPIWebService(URL url)
    throws ServiceException
  {
    String namespace = (String)getPort2NamespaceMap().get(this.userJobAPIWebServicePortName);
    Class apiClass = userJobAPIClass == null ? (UserJobAPIServiceLocator.userJobAPIClass = 
      classForName("com.ibm.workplace.learning.lms.service.webservice.UserJobAPI")) : userJobAPIClass;
    // The stub class is named as a string and handed to getStub together with the URL in text
    // form.
    UserJobAPI userJobAPI = 
      (UserJobAPI)getStub(this.userJobAPIWebServicePortName, namespace, 
      apiClass, "com.ibm.workplace.learning.lms.service.webservice.UserJobAPIWebServiceSoapBindingStub", 
      url.toString());

    // Only a Stub proxy takes the WSDD port name; any other proxy is returned unchanged.
    if ((userJobAPI instanceof Stub)) {
      ((Stub)userJobAPI).setPortName(this.userJobAPIWebServiceWSDDPortName);
    }
    return userJobAPI;
  }

  public Remote getPort(Class serviceEndpointInterface) throws ServiceException
  {
    try {
      Class apiClass = userJobAPIClass == null ? (UserJobAPIServiceLocator.userJobAPIClass = 
        classForName("com.ibm.workplace.learning.lms.service.webservice.UserJobAPI")) : userJobAPIClass;
      // Matches when the requested interface is UserJobAPI or a subtype of it.
      if (apiClass.isAssignableFrom(serviceEndpointInterface))
        return getUserJobAPIWebService();
    }
    catch (Throwable t) {
      // Any failure, including a ServiceException from stub creation, is wrapped in a new
      // ServiceException.
      throw new ServiceException(t);
    }
    // Reached when the requested interface is unrelated to UserJobAPI.
    throw new ServiceException(new StringBuffer().append("WSWS3273E: Error: There is no stub implementation for the interface:  ").append(
      serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()).toString());
  }

  public Remote getPort(QName portName, Class serviceEndpointInterface)
    throws ServiceException
  {
    // Only the local part is compared, so the namespace of portName does not affect the match.
    if ("UserJobAPIWebService".equals(portName.getLocalPart())) {
      return getUserJobAPIWebService();
    }

    throw new ServiceException();
  }

  public void setPortNamePrefix(String prefix)
  {
    this.userJobAPIWebServiceWSDDPortName = 
      new StringBuffer().append(prefix).append("/").append(
      this.userJobAPIWebServicePortName).toString();
  }

  public QName getServiceName() {
    return QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", 
      "UserJobAPIService");
  }

  /**
   * Synchronized so that concurrent first calls create and fill only one map.
   */
  protected synchronized Map getPort2NamespaceMap()
  {
    if (this.port2NamespaceMap == null) {
      this.port2NamespaceMap = new HashMap();
      this.port2NamespaceMap.put("UserJobAPIWebService", 
        "http://schemas.xmlsoap.org/wsdl/soap/");
    }

    return this.port2NamespaceMap;
  }

  public Iterator getPorts()
  {
    if (this.ports == null) {
      this.ports = new HashSet();
      // Port QNames use the service namespace, not the SOAP namespace stored as map values.
      String namespaceURI = getServiceName().getNamespaceURI();
      Iterator iterator = getPort2NamespaceMap().keySet().iterator();
      while (iterator.hasNext()) {
        this.ports.add(QNameTable.createQName(namespaceURI, 
          (String)iterator.next()));
      }
    }
    return this.ports.iterator();
  }

  public Call[] getCalls(QName portName)
    throws ServiceException
  {
    if (portName == null) {
      throw new ServiceException("WSWS3062E: Error: portName should not be null.");
    }
    if (portName.getLocalPart().equals("UserJobAPIWebService")) {
      // One Call per operation, each paired with its request element name.
      return new Call[] { createCall(portName, "addJobsToUsers", "addJobsToUsersRequest"), 
        createCall(portName, "removeJobsFromUsers", "removeJobsFromUsersRequest"), 
        createCall(portName, "findJobsByUser", "findJobsByUserRequest") };
    }
    throw new ServiceException("WSWS3062E: Error: portName should not be null.");
  }

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Turns the checked exception into an Error, so a missing class surfaces as unchecked at the
      // first lookup.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
