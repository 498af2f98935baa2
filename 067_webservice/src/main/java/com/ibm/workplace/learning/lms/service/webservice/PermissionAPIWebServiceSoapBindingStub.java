/*
 * Client-side SOAP proxy that carries out the five PermissionAPI calls against a remote endpoint,
 * mapping Java arguments to request messages and reply values back to Java results. Class
 * initialization builds one operation descriptor per call and stores each in a static field. The
 * constructor picks the engine service, registers bean serializers for the data and exception
 * classes, and gets a connection for the endpoint URL. On each call a private synchronized helper
 * builds that operation's MessageContext on first use, caches it in the inherited messageContexts
 * array at the operation's fixed slot, and hands a clone of it to a new Stub.Invoke. The public
 * method then returns the first reply value, cast or converted to the declared type, and rethrows
 * a fault carrying an LmsSecurityException as that checked exception.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.permission.Permission;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.enum_.Use;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.encoding.TypeMapping;

/**
 * All instances share the static descriptors and the cached Class objects. Each stub holds its own
 * service, engine, endpoint, connection and five-slot context cache, so one stub serves exactly
 * one endpoint.
 */
public class PermissionAPIWebServiceSoapBindingStub
  extends Stub
  implements PermissionAPI
{
  /**
   * A null service is replaced by a new default client Service, so a caller can supply just the
   * endpoint. cachedEndpoint keeps endpointURL as given, and each public method checks it for null
   * before it sends anything.
   */
  public PermissionAPIWebServiceSoapBindingStub(URL endpointURL, Service service)
    throws WebServicesFault
  {
    if (service == null)
    {
      super.service = new com.ibm.ws.webservices.engine.client.Service();
    }
    else
    {
      // A caller-supplied service is cast to the engine's client Service on the next line and
      // again for getConnection, so a Service from another implementation fails here with
      // ClassCastException.
      super.service = service;
    }
    super.engine = ((com.ibm.ws.webservices.engine.client.Service)super.service).getEngine();
    // Type mappings are registered during construction, before any public method can run, so the
    // first reply can already be read into the bean classes.
    initTypeMapping();
    super.cachedEndpoint = endpointURL;
    super.connection = ((com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(endpointURL);
    // One slot per remote operation. The index fields 0 to 4 address these slots, so a new
    // operation needs both a larger array and a new index field.
    super.messageContexts = new MessageContext[5];
  }
  
  /**
   * Registers the same pair of bean factories for four classes in turn: Permission,
   * BaseLearningDataObject, LmsServiceException and LmsSecurityException. Each block loads the
   * class through its static cache, builds its XML qualified name, creates a serializer factory
   * and a deserializer factory for that pair, and registers them in the stub's type mapping.
   */
  private void initTypeMapping()
  {
    TypeMapping tm = getTypeMapping("");
    
    Class cls = null;
    QName qName = null;
    
    Class beansf = null;
    Class beandf = null;
    SerializerFactory sf = null;
    DeserializerFactory df = null;
    
    // The conditional loads the class only while the static field is still null and stores the
    // result there. Every later block and every later stub reuses the stored Class.
    cls = cachedPermissionClass == null ? (cachedPermissionClass = loadClass("com.ibm.workplace.learning.lms.data.permission.Permission")) : cachedPermissionClass;
    qName = QNameTable.createQName("http://permission.data.lms.learning.workplace.ibm.com", "Permission");
    
    beansf = cachedBeanSerializerFactoryClass == null ? (cachedBeanSerializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : cachedBeanSerializerFactoryClass;
    
    // The generic bean serializer factory class is specialised here for this one Java class and
    // XML name.
    sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
    
    beandf = cachedBeanDeserializerFactoryClass == null ? (cachedBeanDeserializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : cachedBeanDeserializerFactoryClass;
    
    df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
    // Registration is skipped only when both factories are null. If just one of them could be
    // created, that direction is still registered.
    if (sf != null || df != null) {
      tm.register(cls, qName, sf, df);
    }
    
    
    // BaseLearningDataObject is registered under its own namespace, separate from the one used for
    // Permission, and gets its own mapping.
    cls = cachedBaseLearningDataObjectClass == null ? (cachedBaseLearningDataObjectClass = loadClass("com.ibm.learning.common.data.BaseLearningDataObject")) : cachedBaseLearningDataObjectClass;
    qName = QNameTable.createQName("http://data.common.learning.ibm.com", "BaseLearningDataObject");
    
    // By this point the factory class was loaded in the first block, so this expression only reads
    // the cached field.
    beansf = cachedBeanSerializerFactoryClass == null ? (cachedBeanSerializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : cachedBeanSerializerFactoryClass;
    
    sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
    
    beandf = cachedBeanDeserializerFactoryClass == null ? (cachedBeanDeserializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : cachedBeanDeserializerFactoryClass;
    
    df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
    if (sf != null || df != null) {
      tm.register(cls, qName, sf, df);
    }
    
    
    // The exception classes are mapped as beans like the data classes, so that their XML form can
    // be read back into Java objects.
    cls = cachedLmsServiceExceptionClass == null ? (cachedLmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")) : cachedLmsServiceExceptionClass;
    qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
    
    beansf = cachedBeanSerializerFactoryClass == null ? (cachedBeanSerializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : cachedBeanSerializerFactoryClass;
    
    sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
    
    beandf = cachedBeanDeserializerFactoryClass == null ? (cachedBeanDeserializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : cachedBeanDeserializerFactoryClass;
    
    df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
    if (sf != null || df != null) {
      tm.register(cls, qName, sf, df);
    }
    
    
    // LmsSecurityException is the only exception the public methods unwrap from a fault. Its
    // mapping, together with the FaultDesc in each descriptor, lets fault content become the
    // object that getUserException returns.
    cls = cachedLmsSecurityExceptionClass == null ? (cachedLmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")) : cachedLmsSecurityExceptionClass;
    qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
    
    beansf = cachedBeanSerializerFactoryClass == null ? (cachedBeanSerializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : cachedBeanSerializerFactoryClass;
    
    sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
    
    beandf = cachedBeanDeserializerFactoryClass == null ? (cachedBeanDeserializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : cachedBeanDeserializerFactoryClass;
    
    df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
    if (sf != null || df != null) {
      tm.register(cls, qName, sf, df);
    }
    
    
  }
  

  /**
   * Static Class caches are filled lazily by the conditional-load expressions and shared by all
   * stubs. A null value only means the class has not been looked up yet. These fields have no
   * initializers, so the static block's position does not affect them.
   */
  static Class cachedPermissionClass;
  static Class cachedBeanSerializerFactoryClass;
  static Class cachedBeanDeserializerFactoryClass;
  static Class cachedBaseLearningDataObjectClass;
  static Class cachedLmsServiceExceptionClass;
  static Class cachedLmsSecurityExceptionClass;
  static Class cachedStringClass;
  /**
   * Array classes are looked up by their JVM names, because Class.forName needs that form for
   * arrays. "[Z" gives boolean[], and "[L...;" gives an array of the named class.
   */
  static Class permissionArrayClass;
  static Class booleanArrayClass;
  static Class stringArrayClass;
  
  /**
   * The method is synchronized on the stub, so two threads cannot both build and store slot 0's
   * context at the same moment. Every call, including the first, gets an Invoke bound to a clone,
   * which keeps state from one call out of the cached template.
   */
  private synchronized Stub.Invoke _getfindUserPermissionsByUserOidInvoke0(Object[] p1)
    throws WebServicesFault
  {
    MessageContext msgContext;
    // The context is built on first use, so a stub that never calls this operation never creates
    // one.
    if ((msgContext = super.messageContexts[_findUserPermissionsByUserOidIndex0]) == null)
    {
      msgContext = new MessageContext(super.engine);
      // This reads the static descriptor that _staticInit set, which the class initializer has
      // already run before any instance exists.
      msgContext.setOperation(_findUserPermissionsByUserOidOperation0);
      
      msgContext.setUseSOAPAction(true);
      msgContext.setSOAPActionURI("");
      
      msgContext.setEncodingStyle("");
      
      // Both flags are the constant false values declared with this operation, and they are fixed
      // into the template that every clone copies.
      msgContext.setProperty("send_type_attr", findUserPermissionsByUserOidOperation0properties_send_type_attrValue);
      
      msgContext.setProperty("sendMultiRefs", findUserPermissionsByUserOidOperation0properties_sendMultiRefsValue);
      
      // The context is primed before it is stored, so the template and every clone made from it
      // carry that priming.
      super.primeMessageContext(msgContext);
      // Once stored, this slot is reused for the life of the stub. Later calls skip the block
      // above and only clone.
      super.messageContexts[_findUserPermissionsByUserOidIndex0] = msgContext;
    }
    
    try
    {
      // Each call works on its own clone and never on the cached template. Two concurrent calls
      // therefore do not share one context.
      msgContext = (MessageContext)msgContext.clone();
    }
    catch (CloneNotSupportedException e)
    {
      // A failed clone is wrapped as a WebServicesFault, which matches the throws clause and
      // reaches the public method's fault handler.
      throw WebServicesFault.makeFault(e);
    }
    

    // The arguments in p1 must follow the descriptor's parameter order: here a single String for
    // userOid.
    return new Stub.Invoke(this, 
      connection, 
      msgContext, 
      p1);
  }
  
  /**
   * Describes findUserPermissionsByUserOid as one xsd:string input named userOid, a return of zero
   * or more Permission elements mapped to Permission[], and one LmsSecurityException fault.
   * _staticInit calls it once.
   */
  private static OperationDesc _getfindUserPermissionsByUserOidOperation0()
  {
    ParameterDesc[] paramDescs = {
      new ParameterDesc(
        QNameTable.createQName("",
          "userOid"), (byte)1, 
        
        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
        cachedStringClass == null ? (cachedStringClass = loadClass("java.lang.String")) : cachedStringClass, false, false, false, false, true, false) };
    

    // partQNameString gives the part's schema type in {namespace}local form, and partName repeats
    // its local part.
    paramDescs[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    paramDescs[0].setOption("partName", 
      "string");
    
    // The mode byte is 2 here and 1 for the input above. The element name
    // findUserPermissionsByUserOidReturn is the child the reply wrapper must contain.
    ParameterDesc returnParameterDesc = new ParameterDesc(
      QNameTable.createQName("", 
      "findUserPermissionsByUserOidReturn"), (byte)2, 
      
      QNameTable.createQName("http://permission.data.lms.learning.workplace.ibm.com", "Permission"), 
      permissionArrayClass == null ? (permissionArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.permission.Permission;")) : permissionArrayClass, true, false, false, 
      

      true, false, false);
    
    // The "[0,unbounded]" suffix records that the return element may repeat zero or more times,
    // which matches the Permission[] class given for it.
    returnParameterDesc.setOption("partQNameString", "{http://permission.data.lms.learning.workplace.ibm.com}Permission[0,unbounded]");
    
    returnParameterDesc.setOption("partName", "Permission[0,unbounded]");
    

    // This single FaultDesc ties the LmsSecurityException fault element to its class name. That
    // link is what lets the public method find the exception through getUserException.
    FaultDesc[] faults = {
      new FaultDesc(
      QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
      
      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "LmsSecurityException"), 
      "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
      
      QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
      QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
    

    // The descriptor combines the operation name, its qualified request element name, the
    // parameters, the return and the faults. The options that follow repeat the same namespace for
    // the service, port type and messages.
    OperationDesc oper = 
      new OperationDesc("findUserPermissionsByUserOid", 
      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "findUserPermissionsByUserOid"), 
      paramDescs, 
      returnParameterDesc, 
      faults, 
      "");
    
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03");
    
    oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "PermissionAPIService"));
    
    oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "PermissionAPI"));
    
    // ResponseLocalPart and ResponseNamespace together name the wrapper element expected in the
    // reply.
    oper.setOption("ResponseLocalPart", "findUserPermissionsByUserOidResponse");
    oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "findUserPermissionsByUserOidResponse"));
    
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03");
    
    oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "findUserPermissionsByUserOidRequest"));
    
    oper.setOption("outputName", "findUserPermissionsByUserOidResponse");
    oper.setOption("inputName", "findUserPermissionsByUserOidRequest");
    
    oper.setOption("buildNum", "cf160638.12");
    

    // Literal use with wrapped style means the request is one element named after the operation
    // whose children are the parameters. The reply is one ...Response element whose child is the
    // return element.
    oper.setUse(Use.LITERAL);
    oper.setStyle(Style.WRAPPED);
    
    return oper;
  }
  
  /**
   * This slot index is an instance field but is always 0. It must stay unique among the five
   * operations and below the array length.
   */
  private int _findUserPermissionsByUserOidIndex0 = 0;
  /**
   * The field stays null until the static block runs _staticInit. Because this declaration comes
   * first in the source, the later assignment is the one that lasts.
   */
  private static OperationDesc _findUserPermissionsByUserOidOperation0 = null;
  
  /**
   * These constants are copied into the context's send_type_attr and sendMultiRefs properties.
   * They are false for all five operations in this class.
   */
  static final boolean findUserPermissionsByUserOidOperation0properties_send_type_attrValue = false;
  
  static final boolean findUserPermissionsByUserOidOperation0properties_sendMultiRefsValue = false;
  
  /**
   * Throws NoEndPointException before any message is built when no endpoint was given. The first
   * entry of the reply vector holds the return ParamValue. Its value is cast straight to
   * Permission[], and if anything in that step throws, Stub.convert coerces the value to the array
   * class instead.
   */
  public Permission[] findUserPermissionsByUserOid(String userOid)
    throws RemoteException, LmsSecurityException
  {
    if (super.cachedEndpoint == null) {
      throw new NoEndPointException();
    }
    Vector _resp = null;
    try
    {
      // The argument array has exactly one entry, userOid, in descriptor order. A null userOid is
      // passed on unchanged.
      _resp = _getfindUserPermissionsByUserOidInvoke0(new Object[] {
        userOid
      }).invoke();
    }
    catch (WebServicesFault fault)
    {
      Exception userException;
      // Only a fault whose user exception is an LmsSecurityException becomes the declared checked
      // exception. A fault with any other user exception, or with none, is rethrown as the
      // original fault.
      if (((userException = fault.getUserException()) != null) && 
        ((userException instanceof LmsSecurityException))) {
        throw ((LmsSecurityException)userException);
      }
      throw fault;
    }
    try
    {
      // This is the usual path, where the deserializer has already produced a Permission[].
      return (Permission[])((ParamValue)_resp.get(0)).getValue();
    }
    catch (Exception _ex) {}
    // The fallback runs after any exception in the direct cast and passes the cached Permission[]
    // class to convert. If the reply vector is empty, get(0) fails in both places, and the
    // exception from this second lookup reaches the caller.
    return (Permission[])super.convert(((ParamValue)_resp.get(0)).getValue(), permissionArrayClass == null ? (permissionArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.permission.Permission;")) : permissionArrayClass);
  }
  
  /**
   * Works the same way as the slot 0 helper but uses slot 1 and the findUserPermissions
   * descriptor. p1 is always empty, because this operation takes no parameters.
   */
  private synchronized Stub.Invoke _getfindUserPermissionsInvoke1(Object[] p1)
    throws WebServicesFault
  {
    MessageContext msgContext;
    if ((msgContext = super.messageContexts[_findUserPermissionsIndex1]) == null)
    {
      msgContext = new MessageContext(super.engine);
      msgContext.setOperation(_findUserPermissionsOperation1);
      
      msgContext.setUseSOAPAction(true);
      msgContext.setSOAPActionURI("");
      
      msgContext.setEncodingStyle("");
      
      msgContext.setProperty("send_type_attr", findUserPermissionsOperation1properties_send_type_attrValue);
      
      msgContext.setProperty("sendMultiRefs", findUserPermissionsOperation1properties_sendMultiRefsValue);
      
      super.primeMessageContext(msgContext);
      // The slot index and the descriptor set above must stay paired. If they were mismatched,
      // later calls would clone a template that describes a different operation.
      super.messageContexts[_findUserPermissionsIndex1] = msgContext;
    }
    
    try
    {
      // Each call gets a fresh clone, so the context cached in slot 1 is never the one used for a
      // call.
      msgContext = (MessageContext)msgContext.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw WebServicesFault.makeFault(e);
    }
    

    return new Stub.Invoke(this, 
      connection, 
      msgContext, 
      p1);
  }
  
  /**
   * Describes findUserPermissions with a zero-length parameter array, so the request wrapper has
   * no child elements. The return is the same repeating Permission element as in the slot 0
   * operation, under the name findUserPermissionsReturn.
   */
  private static OperationDesc _getfindUserPermissionsOperation1()
  {
    ParameterDesc[] paramDescs = new ParameterDesc[0];
    
    // Only the element name findUserPermissionsReturn tells this return apart from the one built
    // for findUserPermissionsByUserOid.
    ParameterDesc returnParameterDesc = new ParameterDesc(
      QNameTable.createQName("", 
      "findUserPermissionsReturn"), (byte)2, 
      
      QNameTable.createQName("http://permission.data.lms.learning.workplace.ibm.com", "Permission"), 
      permissionArrayClass == null ? (permissionArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.permission.Permission;")) : permissionArrayClass, true, false, false, 
      

      true, false, false);
    
    returnParameterDesc.setOption("partQNameString", "{http://permission.data.lms.learning.workplace.ibm.com}Permission[0,unbounded]");
    
    returnParameterDesc.setOption("partName", "Permission[0,unbounded]");
    

    // The fault declaration is identical to the other four operations, so the same unwrapping
    // logic applies.
    FaultDesc[] faults = {
      new FaultDesc(
      QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
      
      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "LmsSecurityException"), 
      "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
      
      QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
      QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
    

    OperationDesc oper = 
      new OperationDesc("findUserPermissions", 
      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "findUserPermissions"), 
      paramDescs, 
      returnParameterDesc, 
      faults, 
      "");
    
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03");
    
    oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "PermissionAPIService"));
    
    oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "PermissionAPI"));
    
    // The reply must arrive inside findUserPermissionsResponse, in the same namespace that
    // targetNamespace uses.
    oper.setOption("ResponseLocalPart", "findUserPermissionsResponse");
    oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "findUserPermissionsResponse"));
    
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03");
    
    oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "findUserPermissionsRequest"));
    
    oper.setOption("outputName", "findUserPermissionsResponse");
    oper.setOption("inputName", "findUserPermissionsRequest");
    
    oper.setOption("buildNum", "cf160638.12");
    

    // The same literal, wrapped binding as the other operations: with no parameters, the request
    // is just an empty wrapper element.
    oper.setUse(Use.LITERAL);
    oper.setStyle(Style.WRAPPED);
    
    return oper;
  }
  
  /**
   * Slot 1 in messageContexts.
   */
  private int _findUserPermissionsIndex1 = 1;
  /**
   * Set by _staticInit and read by the slot 1 helper when it builds that slot's context.
   */
  private static OperationDesc _findUserPermissionsOperation1 = null;
  static final boolean findUserPermissionsOperation1properties_send_type_attrValue = false;
  
  static final boolean findUserPermissionsOperation1properties_sendMultiRefsValue = false;
  
  /**
   * Performs the same endpoint check, fault unwrapping and cast-then-convert fallback as
   * findUserPermissionsByUserOid, but sends an empty argument array.
   */
  public Permission[] findUserPermissions()
    throws RemoteException, LmsSecurityException
  {
    if (super.cachedEndpoint == null) {
      throw new NoEndPointException();
    }
    Vector _resp = null;
    try
    {
      // The zero-length argument array matches the zero-length parameter array in the descriptor.
      _resp = _getfindUserPermissionsInvoke1(new Object[0]).invoke();
    }
    catch (WebServicesFault fault)
    {
      Exception userException;
      if (((userException = fault.getUserException()) != null) && 
        ((userException instanceof LmsSecurityException))) {
        // The server's LmsSecurityException reaches the caller as the declared checked exception
        // and not as a fault.
        throw ((LmsSecurityException)userException);
      }
      throw fault;
    }
    try
    {
      return (Permission[])((ParamValue)_resp.get(0)).getValue();
    }
    catch (Exception _ex) {}
    // convert is given the Permission[] class, loaded through the same static cache as in the
    // descriptor.
    return (Permission[])super.convert(((ParamValue)_resp.get(0)).getValue(), permissionArrayClass == null ? (permissionArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.permission.Permission;")) : permissionArrayClass);
  }
  
  /**
   * Slot 2 helper for getPermissionSet. It follows the same build-once, clone-per-call scheme, and
   * its arguments are always empty.
   */
  private synchronized Stub.Invoke _getgetPermissionSetInvoke2(Object[] p1)
    throws WebServicesFault
  {
    MessageContext msgContext;
    if ((msgContext = super.messageContexts[_getPermissionSetIndex2]) == null)
    {
      msgContext = new MessageContext(super.engine);
      msgContext.setOperation(_getPermissionSetOperation2);
      
      msgContext.setUseSOAPAction(true);
      msgContext.setSOAPActionURI("");
      
      msgContext.setEncodingStyle("");
      
      msgContext.setProperty("send_type_attr", getPermissionSetOperation2properties_send_type_attrValue);
      
      msgContext.setProperty("sendMultiRefs", getPermissionSetOperation2properties_sendMultiRefsValue);
      
      super.primeMessageContext(msgContext);
      super.messageContexts[_getPermissionSetIndex2] = msgContext;
    }
    
    try
    {
      // The clone keeps per-call state out of the template cached in slot 2.
      msgContext = (MessageContext)msgContext.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw WebServicesFault.makeFault(e);
    }
    

    return new Stub.Invoke(this, 
      connection, 
      msgContext, 
      p1);
  }
  
  /**
   * Describes getPermissionSet with no input and a return of zero or more xsd:boolean elements,
   * mapped to the primitive array boolean[].
   */
  private static OperationDesc _getgetPermissionSetOperation2()
  {
    ParameterDesc[] paramDescs = new ParameterDesc[0];
    
    // The return class is boolean[], loaded by the JVM name "[Z". It is an array of primitives,
    // not an array of Boolean wrappers.
    ParameterDesc returnParameterDesc = new ParameterDesc(
      QNameTable.createQName("", 
      "getPermissionSetReturn"), (byte)2, 
      
      QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), 
      booleanArrayClass == null ? (booleanArrayClass = loadClass("[Z")) : booleanArrayClass, true, false, false, 
      

      true, false, false);
    
    // The "[0,unbounded]" suffix marks the boolean return element as repeating, which matches the
    // array class above.
    returnParameterDesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean[0,unbounded]");
    
    returnParameterDesc.setOption("partName", "boolean[0,unbounded]");
    

    FaultDesc[] faults = {
      new FaultDesc(
      QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
      
      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "LmsSecurityException"), 
      "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
      
      QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
      QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
    

    // The operation name getPermissionSet also names the request wrapper element and, with a
    // Response suffix, the reply wrapper.
    OperationDesc oper = 
      new OperationDesc("getPermissionSet", 
      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "getPermissionSet"), 
      paramDescs, 
      returnParameterDesc, 
      faults, 
      "");
    
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03");
    
    oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "PermissionAPIService"));
    
    oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "PermissionAPI"));
    
    oper.setOption("ResponseLocalPart", "getPermissionSetResponse");
    oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "getPermissionSetResponse"));
    
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03");
    
    oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "getPermissionSetRequest"));
    
    oper.setOption("outputName", "getPermissionSetResponse");
    oper.setOption("inputName", "getPermissionSetRequest");
    
    oper.setOption("buildNum", "cf160638.12");
    

    // Literal use and wrapped style, the same as the other four operations.
    oper.setUse(Use.LITERAL);
    oper.setStyle(Style.WRAPPED);
    
    return oper;
  }
  
  /**
   * Slot 2 in messageContexts.
   */
  private int _getPermissionSetIndex2 = 2;
  private static OperationDesc _getPermissionSetOperation2 = null;
  
  static final boolean getPermissionSetOperation2properties_send_type_attrValue = false;
  
  static final boolean getPermissionSetOperation2properties_sendMultiRefsValue = false;
  
  /**
   * Returns the primitive boolean[] from the reply. The order of its entries is whatever the
   * server sends; nothing here reorders or checks it.
   */
  public boolean[] getPermissionSet()
    throws RemoteException, LmsSecurityException
  {
    if (super.cachedEndpoint == null) {
      throw new NoEndPointException();
    }
    Vector _resp = null;
    try
    {
      // Like findUserPermissions, this call sends no arguments.
      _resp = _getgetPermissionSetInvoke2(new Object[0]).invoke();
    }
    catch (WebServicesFault fault)
    {
      Exception userException;
      if (((userException = fault.getUserException()) != null) && 
        ((userException instanceof LmsSecurityException))) {
        throw ((LmsSecurityException)userException);
      }
      throw fault;
    }
    try
    {
      // The cast targets the primitive array. A value of any other type, for example Boolean[],
      // fails this cast and goes through convert instead.
      return (boolean[])((ParamValue)_resp.get(0)).getValue();
    }
    catch (Exception _ex) {}
    // convert is given the cached "[Z" class, so the coerced result can be cast to boolean[].
    return (boolean[])super.convert(((ParamValue)_resp.get(0)).getValue(), booleanArrayClass == null ? (booleanArrayClass = loadClass("[Z")) : booleanArrayClass);
  }
  
  /**
   * Slot 3 helper for hasPermission. p1 carries the single permissionName argument.
   */
  private synchronized Stub.Invoke _gethasPermissionInvoke3(Object[] p1)
    throws WebServicesFault
  {
    MessageContext msgContext;
    if ((msgContext = super.messageContexts[_hasPermissionIndex3]) == null)
    {
      msgContext = new MessageContext(super.engine);
      msgContext.setOperation(_hasPermissionOperation3);
      
      msgContext.setUseSOAPAction(true);
      msgContext.setSOAPActionURI("");
      
      msgContext.setEncodingStyle("");
      
      msgContext.setProperty("send_type_attr", hasPermissionOperation3properties_send_type_attrValue);
      
      msgContext.setProperty("sendMultiRefs", hasPermissionOperation3properties_sendMultiRefsValue);
      
      super.primeMessageContext(msgContext);
      super.messageContexts[_hasPermissionIndex3] = msgContext;
    }
    
    try
    {
      // The clone is made from the template cached in slot 3.
      msgContext = (MessageContext)msgContext.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw WebServicesFault.makeFault(e);
    }
    

    return new Stub.Invoke(this, 
      connection, 
      msgContext, 
      p1);
  }
  
  /**
   * Describes hasPermission with one xsd:string input named permissionName and a single
   * xsd:boolean return mapped to the primitive Boolean.TYPE, not to an array.
   */
  private static OperationDesc _gethasPermissionOperation3()
  {
    ParameterDesc[] paramDescs = {
      new ParameterDesc(
        QNameTable.createQName("",
          "permissionName"), (byte)1, 
        
        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
        cachedStringClass == null ? (cachedStringClass = loadClass("java.lang.String")) : cachedStringClass, false, false, false, false, true, false) };
    

    paramDescs[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    paramDescs[0].setOption("partName", 
      "string");
    
    // The return is a scalar, so its class is Boolean.TYPE, and the flags after it differ from
    // those used for the array returns.
    ParameterDesc returnParameterDesc = new ParameterDesc(
      QNameTable.createQName("", 
      "hasPermissionReturn"), (byte)2, 
      
      QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, true, false, false, 
      

      false, true, false);
    
    // No "[0,unbounded]" suffix here, because exactly one boolean element is expected in the
    // reply.
    returnParameterDesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
    
    returnParameterDesc.setOption("partName", "boolean");
    

    FaultDesc[] faults = {
      new FaultDesc(
      QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
      
      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "LmsSecurityException"), 
      "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
      
      QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
      QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
    

    OperationDesc oper = 
      new OperationDesc("hasPermission", 
      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "hasPermission"), 
      paramDescs, 
      returnParameterDesc, 
      faults, 
      "");
    
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03");
    
    oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "PermissionAPIService"));
    
    oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "PermissionAPI"));
    
    oper.setOption("ResponseLocalPart", "hasPermissionResponse");
    oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "hasPermissionResponse"));
    
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03");
    
    oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "hasPermissionRequest"));
    
    oper.setOption("outputName", "hasPermissionResponse");
    oper.setOption("inputName", "hasPermissionRequest");
    
    oper.setOption("buildNum", "cf160638.12");
    

    oper.setUse(Use.LITERAL);
    oper.setStyle(Style.WRAPPED);
    
    return oper;
  }
  
  /**
   * Slot 3 in messageContexts.
   */
  private int _hasPermissionIndex3 = 3;
  private static OperationDesc _hasPermissionOperation3 = null;
  
  static final boolean hasPermissionOperation3properties_send_type_attrValue = false;
  
  static final boolean hasPermissionOperation3properties_sendMultiRefsValue = false;
  
  /**
   * The reply value arrives boxed. It is cast to Boolean and unboxed, and if that step throws,
   * convert coerces the value to Boolean.TYPE and the result is unboxed again through a Boolean
   * cast.
   */
  public boolean hasPermission(String permissionName)
    throws RemoteException, LmsSecurityException
  {
    if (super.cachedEndpoint == null) {
      throw new NoEndPointException();
    }
    Vector _resp = null;
    try
    {
      // One argument, matching the single permissionName parameter in the descriptor.
      _resp = _gethasPermissionInvoke3(new Object[] {
        permissionName
      }).invoke();
    }
    catch (WebServicesFault fault)
    {
      Exception userException;
      if (((userException = fault.getUserException()) != null) && 
        ((userException instanceof LmsSecurityException))) {
        throw ((LmsSecurityException)userException);
      }
      throw fault;
    }
    try
    {
      // The primitive return class still comes back as a Boolean object, which is why the value is
      // unboxed here.
      return ((Boolean)((ParamValue)_resp.get(0)).getValue()).booleanValue();
    }
    catch (Exception _ex) {}
    // The fallback asks for Boolean.TYPE, matching the class declared in the return descriptor.
    return ((Boolean)super.convert(((ParamValue)_resp.get(0)).getValue(), Boolean.TYPE)).booleanValue();
  }
  
  /**
   * Slot 4 helper for hasPermissions, which is the last slot in the five-entry array.
   */
  private synchronized Stub.Invoke _gethasPermissionsInvoke4(Object[] p1)
    throws WebServicesFault
  {
    MessageContext msgContext;
    if ((msgContext = super.messageContexts[_hasPermissionsIndex4]) == null)
    {
      msgContext = new MessageContext(super.engine);
      msgContext.setOperation(_hasPermissionsOperation4);
      
      msgContext.setUseSOAPAction(true);
      msgContext.setSOAPActionURI("");
      
      msgContext.setEncodingStyle("");
      
      msgContext.setProperty("send_type_attr", hasPermissionsOperation4properties_send_type_attrValue);
      
      msgContext.setProperty("sendMultiRefs", hasPermissionsOperation4properties_sendMultiRefsValue);
      
      super.primeMessageContext(msgContext);
      super.messageContexts[_hasPermissionsIndex4] = msgContext;
    }
    
    try
    {
      // The clone is made from the template cached in slot 4.
      msgContext = (MessageContext)msgContext.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw WebServicesFault.makeFault(e);
    }
    

    return new Stub.Invoke(this, 
      connection, 
      msgContext, 
      p1);
  }
  
  /**
   * Describes hasPermissions with one repeating xsd:string input mapped to String[] and a single
   * xsd:boolean return, like the one for hasPermission.
   */
  private static OperationDesc _gethasPermissionsOperation4()
  {
    // The parameter class is String[], loaded by the JVM name "[Ljava.lang.String;". Its flag
    // pattern differs from that of the scalar String parameters in the other descriptors.
    ParameterDesc[] paramDescs = {
      new ParameterDesc(
        QNameTable.createQName("",
          "permissionNames"), (byte)1, 
        
        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
        stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, false, false, false, true, false, false) };
    

    // The "[0,unbounded]" suffix marks the input element as repeating zero or more times, which
    // matches the String[] parameter class.
    paramDescs[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
    paramDescs[0].setOption("partName", 
      "string[0,unbounded]");
    
    // The return matches hasPermission's: one boolean element mapped to Boolean.TYPE.
    ParameterDesc returnParameterDesc = new ParameterDesc(
      QNameTable.createQName("", 
      "hasPermissionsReturn"), (byte)2, 
      
      QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, true, false, false, 
      

      false, true, false);
    
    returnParameterDesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
    
    returnParameterDesc.setOption("partName", "boolean");
    

    FaultDesc[] faults = {
      new FaultDesc(
      QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
      
      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "LmsSecurityException"), 
      "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
      
      QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
      QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
    

    OperationDesc oper = 
      new OperationDesc("hasPermissions", 
      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "hasPermissions"), 
      paramDescs, 
      returnParameterDesc, 
      faults, 
      "");
    
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03");
    
    oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "PermissionAPIService"));
    
    oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "PermissionAPI"));
    
    oper.setOption("ResponseLocalPart", "hasPermissionsResponse");
    oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "hasPermissionsResponse"));
    
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03");
    
    oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/permissions/internal/interface/2006/03", "hasPermissionsRequest"));
    
    oper.setOption("outputName", "hasPermissionsResponse");
    oper.setOption("inputName", "hasPermissionsRequest");
    
    oper.setOption("buildNum", "cf160638.12");
    

    oper.setUse(Use.LITERAL);
    oper.setStyle(Style.WRAPPED);
    
    return oper;
  }
  
  /**
   * Slot 4 is the highest index that the five-element messageContexts array can hold.
   */
  private int _hasPermissionsIndex4 = 4;
  private static OperationDesc _hasPermissionsOperation4 = null;
  
  static final boolean hasPermissionsOperation4properties_send_type_attrValue = false;
  
  static final boolean hasPermissionsOperation4properties_sendMultiRefsValue = false;
  
  /**
   * Sends the whole String[] as a single argument and reads back one boolean. The same endpoint
   * check, fault unwrapping and cast-then-convert fallback apply.
   */
  public boolean hasPermissions(String[] permissionNames)
    throws RemoteException, LmsSecurityException
  {
    if (super.cachedEndpoint == null) {
      throw new NoEndPointException();
    }
    Vector _resp = null;
    try
    {
      // The array has to be wrapped in its own Object[]. A String[] is itself an Object[], so
      // passing permissionNames directly would compile but would treat each name as a separate
      // argument.
      _resp = _gethasPermissionsInvoke4(new Object[] {
        permissionNames
      }).invoke();
    }
    catch (WebServicesFault fault)
    {
      Exception userException;
      if (((userException = fault.getUserException()) != null) && 
        ((userException instanceof LmsSecurityException))) {
        throw ((LmsSecurityException)userException);
      }
      throw fault;
    }
    try
    {
      // This is the usual path: the boxed Boolean reply is unboxed.
      return ((Boolean)((ParamValue)_resp.get(0)).getValue()).booleanValue();
    }
    catch (Exception _ex) {}
    // The fallback coerces to Boolean.TYPE and unboxes, as hasPermission does.
    return ((Boolean)super.convert(((ParamValue)_resp.get(0)).getValue(), Boolean.TYPE)).booleanValue();
  }
  
  /**
   * Fills all five static descriptor fields. The builders do not depend on one another, so their
   * order does not matter, but all five must be set before any helper reads them. The class
   * initializer guarantees that by running before any constructor.
   */
  private static void _staticInit()
  {
    _hasPermissionsOperation4 = _gethasPermissionsOperation4();
    _findUserPermissionsOperation1 = _getfindUserPermissionsOperation1();
    _findUserPermissionsByUserOidOperation0 = _getfindUserPermissionsByUserOidOperation0();
    _hasPermissionOperation3 = _gethasPermissionOperation3();
    _getPermissionSetOperation2 = _getgetPermissionSetOperation2();
  }
  
  // Resolves a class by name; a missing class surfaces as NoClassDefFoundError.
  static Class loadClass(String name)
  {
    try
    {
      // Class.forName with only a name resolves through the class loader that defined this stub
      // class.
      return Class.forName(name);
    }
    catch (ClassNotFoundException ce)
    {
      throw new NoClassDefFoundError(ce.getMessage());
    }
  }
  
  /**
   * This block comes after every static field initializer, and Java runs them in source order. The
   * "= null" on each descriptor field therefore runs first, and the assignments in _staticInit are
   * the ones that remain.
   */
  static
  {
    _staticInit();
  }
}
