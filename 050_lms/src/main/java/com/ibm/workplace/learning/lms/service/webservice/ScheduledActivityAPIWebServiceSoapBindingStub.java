/*
 * Client-side proxy that turns calls to the three ScheduledActivityAPI methods into
 * document/literal wrapped SOAP requests and maps the replies back to ScheduledActivity arrays.
 * When the class loads, a static block builds one OperationDesc per remote operation, describing
 * parameter names, XML types, the return part and the two declared faults. Each instance registers
 * bean and enum (de)serializers on its type mapping, then lazily builds one template
 * MessageContext per operation and clones it for every call. Each public method checks the
 * endpoint, invokes through a cloned context, rethrows declared service faults as their Java
 * exception types, and casts or converts the first result value. Class objects are looked up by
 * name once and kept in static caches.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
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
import java.util.Date;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.encoding.TypeMapping;

/**
 * Client stub for the ScheduledActivityAPI web service.
 */
public class ScheduledActivityAPIWebServiceSoapBindingStub extends Stub
  implements ScheduledActivityAPI
{
  /**
   * Operation descriptions shared by all instances. They are set once by the static block and read
   * when a template context is first built, so they must be non-null before any stub makes a call.
   */
  private static OperationDesc getOfferingScheduledActivitiesOperation;
  private static OperationDesc getOfferingScheduledActivitiesByDateOperation;
  private static OperationDesc getScheduledActivitiesOperation;

  /**
   * Slot in messageContexts that holds the template for getOfferingScheduledActivities. The three
   * indexes 0, 1 and 2 must stay distinct and below the array length of 3 set in the constructor,
   * so adding an operation means adding a new index and enlarging the array.
   */
  private int getOfferingScheduledActivitiesIndex = 0;
  private int getOfferingScheduledActivitiesByDateIndex = 1;
  private int getScheduledActivitiesIndex = 2;

  /**
   * Runs when the class is initialized, before any constructor, so every template context finds
   * its OperationDesc already built.
   */
  static
  {
    initStatic();
  }

  public ScheduledActivityAPIWebServiceSoapBindingStub(URL endpointURL, Service service)
    throws WebServicesFault
  {
    // A null service is replaced with a new default client Service so that an engine and a
    // connection can always be obtained. A non-null service must be that client Service class, or
    // the casts below throw ClassCastException.
    if (service == null) 
    {
      this.service = new com.ibm.ws.webservices.engine.client.Service();
    }
    else 
    {
      this.service = service;
    }
    // The engine is taken before the type mapping is filled and before any MessageContext exists,
    // because every template context is built with this engine.
    this.engine = ((com.ibm.ws.webservices.engine.client.Service)this.service).getEngine();
    initTypeMapping();
    // A null endpointURL is accepted here; the public methods check cachedEndpoint and throw
    // NoEndPointException before anything is sent.
    this.cachedEndpoint = endpointURL;
    this.connection = ((com.ibm.ws.webservices.engine.client.Service)this.service).getConnection(endpointURL);
    // One template slot per operation, all null until first use; the length of 3 matches the three
    // index fields.
    this.messageContexts = new MessageContext[3];
  }

  /**
   * Registers Java-to-XML mappings on the stub's default type mapping, so the engine can write and
   * read the data and fault types used by the operations. Each block resolves the class, names its
   * XML type, builds a serializer factory and a deserializer factory, and registers the pair.
   */
  private void initTypeMapping() {
    TypeMapping typeMapping = super.getTypeMapping("");

    // These locals are reused across blocks: beanClass is reassigned for ScheduledActivity,
    // Instructor and both exception types, and xmlType and the factory variables change in every
    // block. Only the current block's values matter at each register call.
    Class beanClass = null;Class baseDataClass = null;Class activityTypeClass = null;Class instructorTypeClass = null;

    QName xmlType = null;
    SerializerFactory serializerFactory = null;
    DeserializerFactory deserializerFactory = null;

    QName baseXmlType = null;

    // ScheduledActivity is mapped with the bean factories under the XML type ScheduledActivity in
    // the scheduledactivity data namespace. This is the element type of the arrays that all three
    // operations return.
    beanClass = cachedScheduledActivityBeanClass == null ? (cachedScheduledActivityBeanClass = loadClass("com.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity")) : cachedScheduledActivityBeanClass;
    xmlType = QNameTable.createQName("http://scheduledactivity.data.lms.learning.workplace.ibm.com", "ScheduledActivity");
    serializerFactory = BaseSerializerFactory.createFactory(cachedBeanSerializerFactoryClass == null ? (cachedBeanSerializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : cachedBeanSerializerFactoryClass, beanClass, xmlType);
    deserializerFactory = BaseDeserializerFactory.createFactory(cachedBeanDeserializerFactoryClass == null ? (cachedBeanDeserializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : cachedBeanDeserializerFactoryClass, beanClass, xmlType);
    // A pair is registered when at least one factory exists, so a type that can only be written or
    // only be read is still mapped. If both factories are null, the type is not registered at all.
    if ((serializerFactory != null) || (deserializerFactory != null)) {
      typeMapping.register(beanClass, xmlType, serializerFactory, deserializerFactory);
    }
    // BaseLearningDataObject is registered as a bean under the common data namespace, so values
    // declared with that type can also be read and written.
    baseDataClass = cachedBaseLearningDataObjectClass == null ? (cachedBaseLearningDataObjectClass = loadClass("com.ibm.learning.common.data.BaseLearningDataObject")) : cachedBaseLearningDataObjectClass;
    xmlType = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/common/internal/data/2006/03", "BaseLearningDataObject");
    serializerFactory = BaseSerializerFactory.createFactory(cachedBeanSerializerFactoryClass == null ? (cachedBeanSerializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : cachedBeanSerializerFactoryClass, baseDataClass, xmlType);
    deserializerFactory = BaseDeserializerFactory.createFactory(cachedBeanDeserializerFactoryClass == null ? (cachedBeanDeserializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : cachedBeanDeserializerFactoryClass, baseDataClass, xmlType);
    if ((serializerFactory != null) || (deserializerFactory != null)) {
      typeMapping.register(baseDataClass, xmlType, serializerFactory, deserializerFactory);
    }
    // Enumeration types use the enum factories with xsd:string as the base XML type. A
    // ScheduledActivityType value therefore travels as string text inside its element rather than
    // as a structure with child elements.
    activityTypeClass = cachedScheduledActivityTypeClass == null ? (cachedScheduledActivityTypeClass = loadClass("com.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivityType")) : cachedScheduledActivityTypeClass;
    xmlType = QNameTable.createQName("http://scheduledactivity.data.lms.learning.workplace.ibm.com", "ScheduledActivityType");
    baseXmlType = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    serializerFactory = BaseSerializerFactory.createFactory(cachedEnumSerializerFactoryClass == null ? (cachedEnumSerializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory")) : cachedEnumSerializerFactoryClass, activityTypeClass, xmlType, null, baseXmlType);
    deserializerFactory = BaseDeserializerFactory.createFactory(cachedEnumDeserializerFactoryClass == null ? (cachedEnumDeserializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory")) : cachedEnumDeserializerFactoryClass, activityTypeClass, xmlType, null, baseXmlType);
    if ((serializerFactory != null) || (deserializerFactory != null)) {
      typeMapping.register(activityTypeClass, xmlType, serializerFactory, deserializerFactory);
    }
    // Instructor gets its own bean mapping in the common data namespace; any Instructor value met
    // while reading or writing a message needs this registration.
    beanClass = cachedInstructorClass == null ? (cachedInstructorClass = loadClass("com.ibm.workplace.learning.lms.data.common.Instructor")) : cachedInstructorClass;
    xmlType = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/common/internal/data/2006/03", "Instructor");
    serializerFactory = BaseSerializerFactory.createFactory(cachedBeanSerializerFactoryClass == null ? (cachedBeanSerializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : cachedBeanSerializerFactoryClass, beanClass, xmlType);
    deserializerFactory = BaseDeserializerFactory.createFactory(cachedBeanDeserializerFactoryClass == null ? (cachedBeanDeserializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : cachedBeanDeserializerFactoryClass, beanClass, xmlType);
    if ((serializerFactory != null) || (deserializerFactory != null)) {
      typeMapping.register(beanClass, xmlType, serializerFactory, deserializerFactory);
    }
    // InstructorType follows the same enum-over-xsd:string pattern as ScheduledActivityType.
    instructorTypeClass = cachedInstructorTypeClass == null ? (cachedInstructorTypeClass = loadClass("com.ibm.workplace.learning.lms.data.common.InstructorType")) : cachedInstructorTypeClass;
    xmlType = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/common/internal/data/2006/03", "InstructorType");
    baseXmlType = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    serializerFactory = BaseSerializerFactory.createFactory(cachedEnumSerializerFactoryClass == null ? (cachedEnumSerializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory")) : cachedEnumSerializerFactoryClass, instructorTypeClass, xmlType, null, baseXmlType);
    deserializerFactory = BaseDeserializerFactory.createFactory(cachedEnumDeserializerFactoryClass == null ? (cachedEnumDeserializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory")) : cachedEnumDeserializerFactoryClass, instructorTypeClass, xmlType, null, baseXmlType);
    if ((serializerFactory != null) || (deserializerFactory != null)) {
      typeMapping.register(instructorTypeClass, xmlType, serializerFactory, deserializerFactory);
    }
    // Both exception types are mapped as beans so that fault detail elements named
    // LmsServiceException and LmsSecurityException can be turned into exception objects, which the
    // public methods then rethrow.
    beanClass = cachedLmsServiceExceptionClass == null ? (cachedLmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")) : cachedLmsServiceExceptionClass;
    xmlType = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
    serializerFactory = BaseSerializerFactory.createFactory(cachedBeanSerializerFactoryClass == null ? (cachedBeanSerializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : cachedBeanSerializerFactoryClass, beanClass, xmlType);
    deserializerFactory = BaseDeserializerFactory.createFactory(cachedBeanDeserializerFactoryClass == null ? (cachedBeanDeserializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : cachedBeanDeserializerFactoryClass, beanClass, xmlType);
    if ((serializerFactory != null) || (deserializerFactory != null)) {
      typeMapping.register(beanClass, xmlType, serializerFactory, deserializerFactory);
    }
    beanClass = cachedLmsSecurityExceptionClass == null ? (cachedLmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")) : cachedLmsSecurityExceptionClass;
    xmlType = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
    serializerFactory = BaseSerializerFactory.createFactory(cachedBeanSerializerFactoryClass == null ? (cachedBeanSerializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : cachedBeanSerializerFactoryClass, beanClass, xmlType);
    deserializerFactory = BaseDeserializerFactory.createFactory(cachedBeanDeserializerFactoryClass == null ? (cachedBeanDeserializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : cachedBeanDeserializerFactoryClass, beanClass, xmlType);
    if ((serializerFactory != null) || (deserializerFactory != null)) {
      typeMapping.register(beanClass, xmlType, serializerFactory, deserializerFactory);
    }
  }

  /**
   * Describes the two-argument operation: lang and oid go in as xsd:string, the output is an array
   * of ScheduledActivity, and the two service exceptions are the declared faults. It is called
   * only from initStatic and also stores its result in the static field.
   */
  private static OperationDesc createGetOfferingScheduledActivitiesOperation()
  {
	  OperationDesc operation = null;

	  ParameterDesc[] params = new ParameterDesc[2];
	  // Parameter QNames use an empty namespace, so the wrapper's child elements are written
	  // unqualified as lang and oid. The order of params must match the order of the args array
	  // built by the public method.
	  params[0] = new ParameterDesc(QNameTable.createQName("", "lang"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), cachedStringClass == null ? (cachedStringClass = loadClass("java.lang.String")) : cachedStringClass, false, false, false, false, true, false);

	  params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
	  params[0].setOption("partName", "string");
	  params[1] = new ParameterDesc(QNameTable.createQName("", "oid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), cachedStringClass == null ? (cachedStringClass = loadClass("java.lang.String")) : cachedStringClass, false, false, false, false, true, false);

	  params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
	  params[1].setOption("partName", "string");
	  // The return part pairs the ScheduledActivity element type with the ScheduledActivity[] Java
	  // class. The occurrence bounds set below, 0 and unbounded, make a reply with no
	  // ScheduledActivity elements valid.
	  ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "getOfferingScheduledActivitiesReturn"), (byte) 2, QNameTable.createQName("http://scheduledactivity.data.lms.learning.workplace.ibm.com", "ScheduledActivity"), cachedScheduledActivityArrayClass == null ? (cachedScheduledActivityArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;")) : cachedScheduledActivityArrayClass, true, false, false, true, false, false);

	  returnDesc.setOption("partQNameString", "{http://scheduledactivity.data.lms.learning.workplace.ibm.com}ScheduledActivity[0,unbounded]");
	  returnDesc.setOption("partName", "ScheduledActivity[0,unbounded]");
	  // Each FaultDesc ties a fault QName in the exception namespace to an exception class name.
	  // This lets the engine build an LmsServiceException or LmsSecurityException from a fault
	  // detail, which the public method reads back through getUserException.
	  FaultDesc[] faults = new FaultDesc[2];
	  faults[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));

	  faults[1] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));

	  // Both this assignment to the static field and the one in initStatic store the same object.
	  getOfferingScheduledActivitiesOperation = (operation = new OperationDesc("getOfferingScheduledActivities", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "getOfferingScheduledActivities"), params, returnDesc, faults, ""));

	  // These options name the target namespace, the service, the port type and the request and
	  // response message QNames. The reply wrapper is expected as
	  // getOfferingScheduledActivitiesResponse in the interface namespace.
	  operation.setOption("targetNamespace", 
	          "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03");
	  operation.setOption("ServiceQName", 
	          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "ScheduledActivityAPIService"));

	  operation.setOption("portTypeQName", 
	          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "ScheduledActivityAPI"));

	  operation.setOption("ResponseLocalPart", "getOfferingScheduledActivitiesResponse");

	  operation.setOption("outputMessageQName", 
	          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "getOfferingScheduledActivitiesResponse"));

	  operation.setOption("ResponseNamespace", 
	          "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03");

	  operation.setOption("inputMessageQName", 
	          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "getOfferingScheduledActivitiesRequest"));

	  operation.setOption("outputName", "getOfferingScheduledActivitiesResponse");
	  operation.setOption("inputName", "getOfferingScheduledActivitiesRequest");
	  operation.setOption("buildNum", "cf160638.12");
	  // With literal use and wrapped style, the request body is a single element named after the
	  // operation, holding one child per parameter, and no SOAP encoding rules are applied.
	  operation.setUse(Use.LITERAL);
	  operation.setStyle(Style.WRAPPED);

	  return operation;
  }

  /**
   * Synchronized on the stub instance so that two threads cannot both build and store this
   * operation's template at the same time. Only the setup and the clone run under the lock; the
   * network round trip happens later, in invoke(), after this method returns.
   */
  private synchronized Stub.Invoke createGetOfferingScheduledActivitiesInvoke(Object[] args)
    throws WebServicesFault
  {
    Object clonedContext;
    MessageContext context = this.messageContexts[this.getOfferingScheduledActivitiesIndex];
    // The first call builds the template. It is bound to the engine and this operation, uses a
    // SOAPAction with an empty action URI and no encoding style, and turns off xsi:type attributes
    // and multi-reference serialization.
    if (context == null) 
    {
      context = new MessageContext(this.engine);
      context.setOperation(getOfferingScheduledActivitiesOperation);
      context.setUseSOAPAction(true);
      context.setSOAPActionURI("");
      context.setEncodingStyle("");
      context.setProperty("send_type_attr", Boolean.FALSE);
      context.setProperty("sendMultiRefs", Boolean.FALSE);
      // The inherited primeMessageContext is applied before the template is cached, so whatever it
      // sets becomes part of every later clone.
      super.primeMessageContext(context);
      this.messageContexts[this.getOfferingScheduledActivitiesIndex] = context;
    }
    try 
    {
      // Each call gets its own clone, so the cached template itself is never handed to an
      // invocation.
      clonedContext = (MessageContext)context.clone();
    } 
    catch (CloneNotSupportedException e) 
    {
      // A failed clone is wrapped by makeFault and reaches the public method's WebServicesFault
      // handler like any other fault.
      throw WebServicesFault.makeFault(e);
    }

    return new Stub.Invoke(this, this.connection, (MessageContext)clonedContext, args);
  }

  /**
   * Fetches the scheduled activities of the offering identified by oid, with lang sent as a plain
   * string. The steps are an endpoint check, the invocation, fault mapping and then result
   * extraction.
   */
  public ScheduledActivity[] getOfferingScheduledActivities(String lang, String oid)
    throws RemoteException, LmsServiceException, LmsSecurityException
  {
    // Fails fast, before any context is built or the connection is used, when the stub was created
    // with a null endpoint URL.
    if (this.cachedEndpoint == null) 
    {
      throw new NoEndPointException();
    }

    Object unused = null;
    Vector results;
    try 
    {
      // Arguments are passed by position: lang and then oid, matching params[0] and params[1] of
      // the operation description. invoke() sends the request, waits for the reply and returns the
      // output values in a Vector.
      results = createGetOfferingScheduledActivitiesInvoke(new Object[] { lang, oid }).invoke();
    } 
    catch (WebServicesFault fault) 
    {
      // A fault whose detail matched a declared FaultDesc carries an exception object. The two
      // declared types are rethrown unwrapped so callers can catch them directly. Any other fault,
      // including one whose user exception has a different type, is rethrown as the original
      // WebServicesFault.
      Exception userException = fault.getUserException();
      if (userException != null) 
      {
        if ((userException instanceof LmsServiceException)) {
          throw ((LmsServiceException)userException);
        }
        if ((userException instanceof LmsSecurityException)) {
          throw ((LmsSecurityException)userException);
        }
      }

      throw fault;
    }

    try 
    {
      // The first result entry wraps the return part. A value that already is a
      // ScheduledActivity[], or is null, passes the cast and is returned directly. Any exception
      // raised here, such as a ClassCastException for another array type or an index error on an
      // empty Vector, is swallowed and the fallback below runs instead.
      return (ScheduledActivity[])((ParamValue)results.get(0)).getValue();
    }
    catch (Exception e) {
    }
    // Falls back to the inherited convert, with the ScheduledActivity[] class as the target. If
    // results was empty, get(0) throws again here, and this time the exception reaches the caller.
    return (ScheduledActivity[])super.convert(((ParamValue)results.get(0)).getValue(), cachedScheduledActivityArrayClass == null ? (cachedScheduledActivityArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;")) : cachedScheduledActivityArrayClass);
  }

  /**
   * Same layout as the plain offering operation, with two added xsd:dateTime inputs, startDate and
   * endDate, mapped to java.util.Date. There are four parameters, in the order lang, oid,
   * startDate, endDate.
   */
  private static OperationDesc createGetOfferingScheduledActivitiesByDateOperation()
  {
    OperationDesc operation = null;

    ParameterDesc[] params = new ParameterDesc[4];
    params[0] = new ParameterDesc(QNameTable.createQName("", "lang"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), cachedStringClass == null ? (cachedStringClass = loadClass("java.lang.String")) : cachedStringClass, false, false, false, false, true, false);

    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[0].setOption("partName", "string");
    params[1] = new ParameterDesc(QNameTable.createQName("", "oid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), cachedStringClass == null ? (cachedStringClass = loadClass("java.lang.String")) : cachedStringClass, false, false, false, false, true, false);

    params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[1].setOption("partName", "string");
    // A Date argument is written as an xsd:dateTime value. The stub does no range check, so a
    // startDate later than endDate is sent exactly as given.
    params[2] = new ParameterDesc(QNameTable.createQName("", "startDate"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"), cachedDateClass == null ? (cachedDateClass = loadClass("java.util.Date")) : cachedDateClass, false, false, false, false, true, false);

    params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}dateTime");
    params[2].setOption("partName", "dateTime");
    params[3] = new ParameterDesc(QNameTable.createQName("", "endDate"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"), cachedDateClass == null ? (cachedDateClass = loadClass("java.util.Date")) : cachedDateClass, false, false, false, false, true, false);

    params[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}dateTime");
    params[3].setOption("partName", "dateTime");
    ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "getOfferingScheduledActivitiesByDateReturn"), (byte)2, QNameTable.createQName("http://scheduledactivity.data.lms.learning.workplace.ibm.com", "ScheduledActivity"), cachedScheduledActivityArrayClass == null ? (cachedScheduledActivityArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;")) : cachedScheduledActivityArrayClass, true, false, false, true, false, false);

    returnDesc.setOption("partQNameString", "{http://scheduledactivity.data.lms.learning.workplace.ibm.com}ScheduledActivity[0,unbounded]");
    returnDesc.setOption("partName", "ScheduledActivity[0,unbounded]");
    FaultDesc[] faults = new FaultDesc[2];
    faults[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));

    faults[1] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));

    getOfferingScheduledActivitiesByDateOperation = (operation = new OperationDesc("getOfferingScheduledActivitiesByDate", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "getOfferingScheduledActivitiesByDate"), params, returnDesc, faults, ""));

    operation.setOption("targetNamespace", 
      "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03");
    operation.setOption("ServiceQName", 
      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "ScheduledActivityAPIService"));

    operation.setOption("portTypeQName", 
      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "ScheduledActivityAPI"));

    operation.setOption("ResponseLocalPart", "getOfferingScheduledActivitiesByDateResponse");

    operation.setOption("outputMessageQName", 
      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "getOfferingScheduledActivitiesByDateResponse"));

    operation.setOption("ResponseNamespace", 
      "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03");

    operation.setOption("inputMessageQName", 
      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "getOfferingScheduledActivitiesByDateRequest"));

    operation.setOption("outputName", "getOfferingScheduledActivitiesByDateResponse");
    operation.setOption("inputName", "getOfferingScheduledActivitiesByDateRequest");
    operation.setOption("buildNum", "cf160638.12");
    operation.setUse(Use.LITERAL);
    operation.setStyle(Style.WRAPPED);

    return operation;
  }

  /**
   * Same lazy template and per-call clone as the other invoke builders, but stored in slot 1 and
   * bound to the by-date operation. Pairing the wrong index with an operation would send requests
   * under another operation's description.
   */
  private synchronized Stub.Invoke createGetOfferingScheduledActivitiesByDateInvoke(Object[] args)
    throws WebServicesFault
  {
    Object clonedContext;
    MessageContext context = this.messageContexts[this.getOfferingScheduledActivitiesByDateIndex];
    if (context == null) 
    {
      context = new MessageContext(this.engine);
      context.setOperation(getOfferingScheduledActivitiesByDateOperation);
      context.setUseSOAPAction(true);
      context.setSOAPActionURI("");
      context.setEncodingStyle("");
      context.setProperty("send_type_attr", Boolean.FALSE);
      context.setProperty("sendMultiRefs", Boolean.FALSE);
      super.primeMessageContext(context);
      this.messageContexts[this.getOfferingScheduledActivitiesByDateIndex] = context;
    }
    try 
    {
      clonedContext = (MessageContext)context.clone();
    } 
    catch (CloneNotSupportedException e) 
    {
      throw WebServicesFault.makeFault(e);
    }

    return new Stub.Invoke(this, this.connection, (MessageContext)clonedContext, args);
  }

  /**
   * Date-bounded variant of getOfferingScheduledActivities. The four arguments go out in declared
   * order, and the fault mapping and result extraction are the same as in that method. Null dates
   * are passed to the engine unchanged.
   */
  public ScheduledActivity[] getOfferingScheduledActivitiesByDate(String lang, String oid, Date startDate, Date endDate)
    throws RemoteException, LmsServiceException, LmsSecurityException
  {
    if (this.cachedEndpoint == null) 
    {
      throw new NoEndPointException();
    }

    Object unused = null;
    Vector results;
    try 
    {
      // The array order must stay lang, oid, startDate, endDate to line up with params[0] through
      // params[3]. For example, swapping startDate and endDate here would send each date under the
      // other's element name.
      results = createGetOfferingScheduledActivitiesByDateInvoke(new Object[] { lang, oid, startDate, endDate }).invoke();
    } 
    catch (WebServicesFault fault) 
    {
      // Only LmsServiceException and LmsSecurityException are unwrapped; every other fault
      // propagates as the WebServicesFault itself.
      Exception userException = fault.getUserException();
      if (userException != null) 
      {
        if ((userException instanceof LmsServiceException)) {
          throw ((LmsServiceException)userException);
        }
        if ((userException instanceof LmsSecurityException)) {
          throw ((LmsSecurityException)userException);
        }
      }

      throw fault;
    }

    try 
    {
      // Cast first and fall back to convert below, with the same empty-Vector behaviour as
      // getOfferingScheduledActivities.
      return (ScheduledActivity[])((ParamValue)results.get(0)).getValue();
    }
    catch (Exception e) {
    }
    return (ScheduledActivity[])super.convert(((ParamValue)results.get(0)).getValue(), cachedScheduledActivityArrayClass == null ? (cachedScheduledActivityArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;")) : cachedScheduledActivityArrayClass);
  }

  /**
   * Three inputs, lang, startDate and endDate, with no oid parameter. The return part, the faults
   * and the binding options otherwise match the two offering operations.
   */
  private static OperationDesc createGetScheduledActivitiesOperation()
  {
    OperationDesc operation = null;

    ParameterDesc[] params = new ParameterDesc[3];
    params[0] = new ParameterDesc(QNameTable.createQName("", "lang"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), cachedStringClass == null ? (cachedStringClass = loadClass("java.lang.String")) : cachedStringClass, false, false, false, false, true, false);

    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[0].setOption("partName", "string");
    // startDate is params[1] here, not params[2] as in the by-date offering operation, because
    // there is no oid before it.
    params[1] = new ParameterDesc(QNameTable.createQName("", "startDate"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"), cachedDateClass == null ? (cachedDateClass = loadClass("java.util.Date")) : cachedDateClass, false, false, false, false, true, false);

    params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}dateTime");
    params[1].setOption("partName", "dateTime");
    params[2] = new ParameterDesc(QNameTable.createQName("", "endDate"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"), cachedDateClass == null ? (cachedDateClass = loadClass("java.util.Date")) : cachedDateClass, false, false, false, false, true, false);

    params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}dateTime");
    params[2].setOption("partName", "dateTime");
    ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "getScheduledActivitiesReturn"), (byte)2, QNameTable.createQName("http://scheduledactivity.data.lms.learning.workplace.ibm.com", "ScheduledActivity"), cachedScheduledActivityArrayClass == null ? (cachedScheduledActivityArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;")) : cachedScheduledActivityArrayClass, true, false, false, true, false, false);

    returnDesc.setOption("partQNameString", "{http://scheduledactivity.data.lms.learning.workplace.ibm.com}ScheduledActivity[0,unbounded]");
    returnDesc.setOption("partName", "ScheduledActivity[0,unbounded]");
    FaultDesc[] faults = new FaultDesc[2];
    faults[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));

    faults[1] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));

    getScheduledActivitiesOperation = (operation = new OperationDesc("getScheduledActivities", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "getScheduledActivities"), params, returnDesc, faults, ""));

    operation.setOption("targetNamespace", 
      "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03");
    operation.setOption("ServiceQName", 
      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "ScheduledActivityAPIService"));

    operation.setOption("portTypeQName", 
      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "ScheduledActivityAPI"));

    operation.setOption("ResponseLocalPart", "getScheduledActivitiesResponse");

    operation.setOption("outputMessageQName", 
      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "getScheduledActivitiesResponse"));

    operation.setOption("ResponseNamespace", 
      "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03");

    operation.setOption("inputMessageQName", 
      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03", "getScheduledActivitiesRequest"));

    operation.setOption("outputName", "getScheduledActivitiesResponse");
    operation.setOption("inputName", "getScheduledActivitiesRequest");
    operation.setOption("buildNum", "cf160638.12");
    operation.setUse(Use.LITERAL);
    operation.setStyle(Style.WRAPPED);

    return operation;
  }

  /**
   * Same template-and-clone logic, bound to getScheduledActivitiesOperation in slot 2.
   */
  private synchronized Stub.Invoke createGetScheduledActivitiesInvoke(Object[] args)
    throws WebServicesFault
  {
    Object clonedContext;
    MessageContext context = this.messageContexts[this.getScheduledActivitiesIndex];
    if (context == null) 
    {
      context = new MessageContext(this.engine);
      context.setOperation(getScheduledActivitiesOperation);
      context.setUseSOAPAction(true);
      context.setSOAPActionURI("");
      context.setEncodingStyle("");
      context.setProperty("send_type_attr", Boolean.FALSE);
      context.setProperty("sendMultiRefs", Boolean.FALSE);
      super.primeMessageContext(context);
      this.messageContexts[this.getScheduledActivitiesIndex] = context;
    }
    try 
    {
      clonedContext = (MessageContext)context.clone();
    } 
    catch (CloneNotSupportedException e) 
    {
      throw WebServicesFault.makeFault(e);
    }

    return new Stub.Invoke(this, this.connection, (MessageContext)clonedContext, args);
  }

  /**
   * Three-argument query without an offering id. It uses the same endpoint check, fault mapping
   * and cast-then-convert result handling as the other two public methods.
   */
  public ScheduledActivity[] getScheduledActivities(String lang, Date startDate, Date endDate)
    throws RemoteException, LmsServiceException, LmsSecurityException
  {
    if (this.cachedEndpoint == null) 
    {
      throw new NoEndPointException();
    }

    Object unused = null;
    Vector results;
    try 
    {
      // The arguments line up with params[0] through params[2]: lang, startDate, endDate.
      results = createGetScheduledActivitiesInvoke(new Object[] { lang, startDate, endDate }).invoke();
    } 
    catch (WebServicesFault fault) 
    {
      // A user exception of either declared type is thrown as that type; any other fault is
      // rethrown unchanged.
      Exception userException = fault.getUserException();
      if (userException != null) 
      {
        if ((userException instanceof LmsServiceException)) {
          throw ((LmsServiceException)userException);
        }
        if ((userException instanceof LmsSecurityException)) {
          throw ((LmsSecurityException)userException);
        }
      }

      throw fault;
    }

    try 
    {
      // A null or ScheduledActivity[] value returns here; other values, or an empty Vector, go on
      // to the convert fallback.
      return (ScheduledActivity[])((ParamValue)results.get(0)).getValue();
    }
    catch (Exception e) {
    }
    return (ScheduledActivity[])super.convert(((ParamValue)results.get(0)).getValue(), cachedScheduledActivityArrayClass == null ? (cachedScheduledActivityArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;")) : cachedScheduledActivityArrayClass);
  }

  /**
   * Builds all three operation descriptions and runs once, from the static block. The three calls
   * do not depend on one another, but all of them must finish before any stub builds a template
   * context.
   */
  private static void initStatic()
  {
    getOfferingScheduledActivitiesByDateOperation = createGetOfferingScheduledActivitiesByDateOperation();
    getScheduledActivitiesOperation = createGetScheduledActivitiesOperation();
    getOfferingScheduledActivitiesOperation = createGetOfferingScheduledActivitiesOperation();
  }

  /**
   * Resolves a class by name with Class.forName, using this class's own loader. A missing class
   * becomes NoClassDefFoundError, an unchecked Error, so the static block and the constructor need
   * no throws clause for it. A failure during the static block leaves this class unusable.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    } 
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  /**
   * Lazily filled caches of Class objects, checked at each use with the "cache == null ? (cache =
   * loadClass(...)) : cache" pattern. These fields have no initializer, so the values stored while
   * initStatic runs from the earlier static block are kept; adding "= null" here would clear them
   * after that block and cost another lookup. They are not synchronized, so two threads may both
   * call loadClass, but both store the same Class object.
   */
  static Class cachedScheduledActivityBeanClass;
  static Class cachedBeanSerializerFactoryClass;
  static Class cachedBeanDeserializerFactoryClass;
  static Class cachedBaseLearningDataObjectClass;
  static Class cachedScheduledActivityTypeClass;
  static Class cachedEnumSerializerFactoryClass;
  static Class cachedEnumDeserializerFactoryClass;
  static Class cachedInstructorClass;
  static Class cachedInstructorTypeClass;
  static Class cachedLmsServiceExceptionClass;
  static Class cachedLmsSecurityExceptionClass;
  static Class cachedStringClass;
  static Class cachedScheduledActivityArrayClass;
  static Class cachedDateClass;
}
