/*
 * Describes, at run time, the SOAP contract of a room-lookup web service so the web services
 * engine can marshal calls without reading a WSDL. A static initializer builds two read-only
 * tables once per class load: the operation descriptions, keyed by port name and then operation
 * name, and a map from XML schema type names to Java classes. The query methods only read these
 * tables, so every instance shares the same data. Java classes named in the tables are resolved
 * through loadClass and cached in static fields, so each is loaded at most once.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.ServiceInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Stores service information at runtime.
 */
public class ResourceAPIServiceInformation implements ServiceInformation {

    
    
//  static description of the operations 
    private static Map operationDescriptions;
    
    /**
     * Operations are built before type mappings, and both steps fill the shared Class cache
     * fields; if any named class is missing, loadClass throws NoClassDefFoundError and the whole
     * class fails to initialize.
     */
    static 
    {
        initOperationDescriptions();
        initTypeMappings();
    }
    
    private static void initOperationDescriptions() 
    {
        
        // Shape is port name to a map of operation name to a list of OperationDesc; here one port,
        // "ResourceAPIWebService", holds one operation, "getRoomDetails", with one description.
        operationDescriptions = new HashMap();
        Map map = null;
        List list = null;
        
    map = new HashMap();
    list = new ArrayList();
    map.put("getRoomDetails", list);
    
      OperationDesc oper = null;
      oper = _getRoomDetails0Op();
    list.add(oper);
    operationDescriptions.put("ResourceAPIWebService", map);
    
    // After this line a put on the outer map throws UnsupportedOperationException.
    operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
    
      
  }
  
  /**
   * Builds the description of getRoomDetails: one string input part named bookingOid, a RoomDetail
   * result, two declared faults, and options that tie it to its service, port type and message
   * names.
   */
  private static OperationDesc _getRoomDetails0Op() {
    OperationDesc oper = null;
    ParameterDesc param = null;
  
  // The first use loads java.lang.String and stores it in stringClass; every later use reuses that
  // cached Class.
  ParameterDesc[] pList = new ParameterDesc[]{
        new ParameterDesc(QNameTable.createQName("", "bookingOid"), 
             (byte) 1
        , 
            QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
             stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, 
          false,
          false, 
          false, 
          false, 
          true, 
          false)
    };
    // These options repeat the part's schema type in "{namespace}local" text form and must match
    // the QName given to the constructor above.
    pList[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    pList[0].setOption("partName", "string");
    
  // The result part uses the same RoomDetail QName and cached class as the entry in typeMappings,
  // so getJavaType resolves it to the same class.
  param = new ParameterDesc(
        QNameTable.createQName("", "getRoomDetailsReturn"), 
             (byte) 2
        , 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/data/2006/03", "RoomDetail"),
             roomDetailClass == null ? roomDetailClass = loadClass("com.ibm.workplace.learning.lms.data.resource.RoomDetail") : roomDetailClass, 
          true,
          false, 
          false, 
          false, 
          true, 
          false);
  param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/data/2006/03}RoomDetail");
  param.setOption("partName", "RoomDetail");
  // Each fault links an exception class name to its XML names; both exception QNames also appear
  // in typeMappings.
  FaultDesc[] faults = new FaultDesc[]{
          new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/interface/2006/03", "LmsServiceException"),
              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
          new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/interface/2006/03", "LmsSecurityException"),
              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
  };
  // The operation name here matches the key used in initOperationDescriptions and the operation
  // name the locator passes to createCall.
  oper = new OperationDesc("getRoomDetails", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/interface/2006/03", "getRoomDetails"), pList, param, faults,null);
  oper.setOption("targetNamespace","http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/interface/2006/03");
  // The service QName is the same one the locator returns from getServiceName.
  oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/interface/2006/03", "ResourceAPIService"));
  oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/interface/2006/03", "ResourceAPI"));
  oper.setOption("ResponseLocalPart","getRoomDetailsResponse");
  oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/interface/2006/03", "getRoomDetailsResponse"));
  oper.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/interface/2006/03");
  // The request and response element names must match the message names used elsewhere; the
  // locator builds its call with "getRoomDetailsRequest".
  oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/interface/2006/03", "getRoomDetailsRequest"));
  oper.setOption("outputName","getRoomDetailsResponse");
  oper.setOption("inputName","getRoomDetailsRequest");
  oper.setOption("buildNum","cf160638.12");
  oper.setStyle(Style.WRAPPED);
  return oper;
  }
  
  /**
   * Declared after the static block without an initializer; an explicit "= null" here would run
   * after the block and wipe the map it built, and the same holds for the Class cache fields
   * below.
   */
  private static  Map typeMappings;
  
  private static void initTypeMappings() 
  {
    // Six entries, each a schema QName mapped to the Java class that carries that type.
    typeMappings = new HashMap();
    
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/data/2006/03", "RoomDetail"), roomDetailClass == null ? roomDetailClass = loadClass("com.ibm.workplace.learning.lms.data.resource.RoomDetail") : roomDetailClass);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/common/internal/data/2006/03", "BaseLearningDataObject"), baseLearningDataObjectClass == null ? baseLearningDataObjectClass = loadClass("com.ibm.learning.common.data.BaseLearningDataObject") : baseLearningDataObjectClass);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/common/internal/data/2006/03", "Address"), addressClass == null ? addressClass = loadClass("com.ibm.workplace.learning.lms.data.common.Address") : addressClass);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/common/internal/data/2006/03", "ContactInformation"), contactInformationClass == null ? contactInformationClass = loadClass("com.ibm.workplace.learning.lms.data.common.ContactInformation") : contactInformationClass);
    typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), lmsServiceExceptionClass == null ? lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException") : lmsServiceExceptionClass);
    typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), lmsSecurityExceptionClass == null ? lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException") : lmsSecurityExceptionClass);
  
    // getTypeMappings hands out this same read-only view to every caller.
    typeMappings = Collections.unmodifiableMap(typeMappings);
  }
  
  
  /**
   * Each cache stays null until its first loadClass call; afterwards the ternaries in the init
   * methods reuse the stored Class.
   */
  static Class stringClass;
  static Class roomDetailClass;
  static Class baseLearningDataObjectClass;
  static Class addressClass;
  static Class contactInformationClass;
  static Class lmsServiceExceptionClass;
  static Class lmsSecurityExceptionClass;

  /* (non-Javadoc)
   * @see com.ibm.ws.webservices.multiprotocol.ServiceInformation#getTypeMappings()
   */
  public Map getTypeMappings() {
    return typeMappings;
  }

  /* (non-Javadoc)
   * @see com.ibm.ws.webservices.multiprotocol.ServiceInformation#getJavaType(javax.xml.namespace.QName)
   */
  public Class getJavaType(QName name) {
    // Returns null for any QName that has no entry.
    return (Class) typeMappings.get(name);
  }

  /* (non-Javadoc)
   * @see com.ibm.ws.webservices.multiprotocol.ServiceInformation#getOperationDescriptions(java.lang.String)
   */
  public Map getOperationDescriptions(String portName) {
    // Null when the port name is unknown.
    Map map = (Map) operationDescriptions.get(portName);
    
    return(map);
  }

  /* (non-Javadoc)
   * @see com.ibm.ws.webservices.multiprotocol.ServiceInformation#getOperationDescriptions(java.lang.String, java.lang.String)
   */
  public List getOperationDescriptions(String portName, String operationName) {
    // Null if either the port or the operation name has no entry.
    List list = null;
    Map map = (Map) operationDescriptions.get(portName);
    if (map != null)
    {
      list = (List) map.get(operationName);
    }
    
    return(list);
  }
  /**
   * Load the class with the passed in name.
   * @param classname The name of the class to be loaded.
   * @return The Class loaded.
   */
  static Class loadClass(String classname) 
  {
    try
    {
      return Class.forName(classname);
    }
    catch (ClassNotFoundException e) 
    {
      // Turns the checked exception into an Error so static initializers and inline ternaries need
      // no try/catch; only the message is carried over.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
