/*
 * Client-side SOAP proxy for a learning-plan service. Each of the four public methods sends its
 * arguments as a wrapped, literal SOAP request to the endpoint fixed at construction, then turns
 * the reply back into Java objects. A static initializer builds one operation descriptor per call,
 * recording parameter and return XML types and declared faults. The constructor registers bean and
 * enum serializers for the data types those descriptors name. At call time a private synchronized
 * helper builds a message context for its operation on first use, caches it in the messageContexts
 * slot given by that operation's index field, and hands a clone to a Stub.Invoke. A fault carrying
 * a user exception of a declared checked type is rethrown as that exception; any other fault
 * propagates unchanged.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.learningplan.LearningPlan;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem;
import com.ibm.workplace.learning.lms.data.learningplan.RecommendedCourse;
import com.ibm.workplace.learning.lms.data.learningplan.UserInJob;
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
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.encoding.TypeMapping;

/**
 * Implements LearningPlanAPI by delegating every call to the inherited Stub machinery (engine,
 * connection, cached endpoint, message-context array), which the constructor fills in.
 */
public class LearningPlanAPIWebServiceSoapBindingStub extends Stub implements LearningPlanAPI
{
  /**
   * Shared by all instances and built once by _staticInit; the matching invoke helper reads it
   * only when it first creates the cached context, so it must be set before any call.
   */
  private static OperationDesc _findLearningPlanByUserOidOperation0;
  /**
   * Slot in messageContexts for this operation; the constructor sets it to 0, and each of the four
   * index fields must stay distinct and below the array length of 4.
   */
  private int _findLearningPlanByUserOidIndex0;
  /**
   * Descriptor and slot pair for the item lookup, paired the same way as the fields above (slot
   * 1).
   */
  private static OperationDesc _findLearningPlanItemsByLearningPlanOidOperation1;
  private int _findLearningPlanItemsByLearningPlanOidIndex1;
  /**
   * Descriptor and slot pair for the update call (slot 2).
   */
  private static OperationDesc _updateLearningPlanItemsOperation2;
  private int _updateLearningPlanItemsIndex2;
  /**
   * Descriptor and slot pair for the recommended-courses call (slot 3).
   */
  private static OperationDesc _getRecommendedCoursesOperation3;
  private int _getRecommendedCoursesIndex3;
  /**
   * Lazily resolved Class caches: each use site checks for null, resolves the name through class$,
   * and stores the result, so later uses skip the lookup.
   */
  static Class learningPlanClass;
  static Class beanSerializerFactoryClass;
  static Class beanDeserializerFactoryClass;
  static Class learningPlanItemClass;
  static Class userInJobClass;
  static Class recommendedCourseClass;
  static Class baseLearningDataObjectClass;
  static Class learningPlanItemStatusClass;
  static Class enumSerializerFactoryClass;
  static Class enumDeserializerFactoryClass;
  static Class courseClass;
  static Class lmsServiceExceptionClass;
  static Class lmsSecurityExceptionClass;
  static Class catalogEntryClass;
  /**
   * Resolved by the first-parameter descriptors of both lookup operations, which both take a
   * single String.
   */
  static Class stringClass;
  /**
   * Array classes are resolved from JVM binary names of the form "[L<class>;", which Class.forName
   * accepts for object arrays.
   */
  static Class learningPlanItemArrayClass;
  static Class userInJobArrayClass;
  static Class recommendedCourseArrayClass;

  /**
   * The order of steps matters: the service must exist before its engine is read, and the engine
   * must exist before initTypeMapping and before any MessageContext is built on it. The endpoint
   * may be null; construction still completes, and each public call then fails with
   * NoEndPointException.
   */
  public LearningPlanAPIWebServiceSoapBindingStub(URL endpoint, javax.xml.rpc.Service service)
    throws WebServicesFault
  {
    // Fixed slot numbers, one per operation, used only to index messageContexts.
    this._findLearningPlanByUserOidIndex0 = 0;
    this._findLearningPlanItemsByLearningPlanOidIndex1 = 1;
    this._updateLearningPlanItemsIndex2 = 2;
    this._getRecommendedCoursesIndex3 = 3;
    // Without a caller-supplied service, a fresh engine Service is created, so the stub still gets
    // an engine and connection of its own.
    if (service == null) {
      this.service = new com.ibm.ws.webservices.engine.client.Service();
    } else
      this.service = service;
    // The cast requires the service to be the engine's own Service class; any other
    // javax.xml.rpc.Service implementation passed in fails here with ClassCastException.
    this.engine = ((com.ibm.ws.webservices.engine.client.Service)this.service).getEngine();
    initTypeMapping();
    // This cached endpoint is the value every public method checks for null before sending.
    this.cachedEndpoint = endpoint;
    // One connection is opened per stub for the given endpoint and shared by every Stub.Invoke
    // this instance creates.
    this.connection = ((com.ibm.ws.webservices.engine.client.Service)this.service).getConnection(endpoint);
    // Four slots, one per operation; each stays null until that operation is first called.
    this.messageContexts = new MessageContext[4];
  }

  /**
   * Registers ten types with the type mapping: nine as beans and LearningPlanItemStatus as an
   * enum. Each block resolves the Java class, builds its XML qualified name, creates serializer
   * and deserializer factories for that pair, and registers them.
   */
  private void initTypeMapping()
  {
    // The empty encoding-style key is the same one every message context later sets through
    // setEncodingStyle(""), so these registrations apply to those calls.
    TypeMapping typeMapping = super.getTypeMapping("");
    SerializerFactory serializerFactory;
    DeserializerFactory deserializerFactory;

    Class type = learningPlanClass == null ? (learningPlanClass = class$("com.ibm.workplace.learning.lms.data.learningplan.LearningPlan")) : learningPlanClass;

    QName qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03", "LearningPlan");

    serializerFactory = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass, type, qname);

    deserializerFactory = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, type, qname);

    // The pair is registered when at least one factory was created; if both come back null, the
    // type is skipped and no mapping is added.
    if ((serializerFactory != null) || (deserializerFactory != null)) {
      typeMapping.register(type, qname, serializerFactory, deserializerFactory);
    }

    type = learningPlanItemClass == null ? (learningPlanItemClass = class$("com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem")) : learningPlanItemClass;

    qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03", "LearningPlanItem");

    serializerFactory = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass, type, qname);

    deserializerFactory = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, type, qname);

    if ((serializerFactory != null) || (deserializerFactory != null)) {
      typeMapping.register(type, qname, serializerFactory, deserializerFactory);
    }

    type = userInJobClass == null ? (userInJobClass = class$("com.ibm.workplace.learning.lms.data.learningplan.UserInJob")) : userInJobClass;

    qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03", "UserInJob");

    serializerFactory = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass, type, qname);

    deserializerFactory = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, type, qname);

    if ((serializerFactory != null) || (deserializerFactory != null)) {
      typeMapping.register(type, qname, serializerFactory, deserializerFactory);
    }

    type = recommendedCourseClass == null ? (recommendedCourseClass = class$("com.ibm.workplace.learning.lms.data.learningplan.RecommendedCourse")) : recommendedCourseClass;

    qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03", "RecommendedCourse");

    serializerFactory = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass, type, qname);

    deserializerFactory = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, type, qname);

    if ((serializerFactory != null) || (deserializerFactory != null)) {
      typeMapping.register(type, qname, serializerFactory, deserializerFactory);
    }

    // The common base data type lives in a different XML namespace from the learning-plan types,
    // yet is registered on the same bean pattern.
    type = baseLearningDataObjectClass == null ? (baseLearningDataObjectClass = class$("com.ibm.learning.common.data.BaseLearningDataObject")) : baseLearningDataObjectClass;

    qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/common/internal/data/2006/03", "BaseLearningDataObject");

    serializerFactory = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass, type, qname);

    deserializerFactory = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, type, qname);

    if ((serializerFactory != null) || (deserializerFactory != null)) {
      typeMapping.register(type, qname, serializerFactory, deserializerFactory);
    }

    // Unlike the other types, this one uses the enum factories with an extra xsd:string schema
    // type, so its values travel as plain strings rather than as structured beans.
    type = learningPlanItemStatusClass == null ? (learningPlanItemStatusClass = class$("com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItemStatus")) : learningPlanItemStatusClass;

    qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03", "LearningPlanItemStatus");

    // Passed as the last argument to both enum factories; the bean factories above take no such
    // argument.
    QName xmlType = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

    serializerFactory = BaseSerializerFactory.createFactory(enumSerializerFactoryClass == null ? (enumSerializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory")) : enumSerializerFactoryClass, type, qname, null, xmlType);

    deserializerFactory = BaseDeserializerFactory.createFactory(enumDeserializerFactoryClass == null ? (enumDeserializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory")) : enumDeserializerFactoryClass, type, qname, null, xmlType);

    if ((serializerFactory != null) || (deserializerFactory != null)) {
      typeMapping.register(type, qname, serializerFactory, deserializerFactory);
    }

    type = courseClass == null ? (courseClass = class$("com.ibm.workplace.learning.lms.data.common.Course")) : courseClass;

    qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Course");

    serializerFactory = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass, type, qname);

    deserializerFactory = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, type, qname);

    if ((serializerFactory != null) || (deserializerFactory != null)) {
      typeMapping.register(type, qname, serializerFactory, deserializerFactory);
    }

    // Both exception classes are registered as beans, giving the engine a deserializer for the
    // fault detail elements that the FaultDesc entries of the operations name.
    type = lmsServiceExceptionClass == null ? (lmsServiceExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")) : lmsServiceExceptionClass;

    qname = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");

    serializerFactory = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass, type, qname);

    deserializerFactory = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, type, qname);

    if ((serializerFactory != null) || (deserializerFactory != null)) {
      typeMapping.register(type, qname, serializerFactory, deserializerFactory);
    }

    type = lmsSecurityExceptionClass == null ? (lmsSecurityExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")) : lmsSecurityExceptionClass;

    qname = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");

    serializerFactory = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass, type, qname);

    deserializerFactory = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, type, qname);

    if ((serializerFactory != null) || (deserializerFactory != null)) {
      typeMapping.register(type, qname, serializerFactory, deserializerFactory);
    }

    type = catalogEntryClass == null ? (catalogEntryClass = class$("com.ibm.workplace.learning.lms.data.common.CatalogEntry")) : catalogEntryClass;

    qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "CatalogEntry");

    serializerFactory = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass, type, qname);

    deserializerFactory = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, type, qname);

    if ((serializerFactory != null) || (deserializerFactory != null))
      typeMapping.register(type, qname, serializerFactory, deserializerFactory);
  }

  /**
   * Builds the descriptor for the user lookup: one String parameter named arg_0_0, a single
   * LearningPlan return value, and one declared fault.
   */
  private static OperationDesc _getfindLearningPlanByUserOidOperation0()
  {
    ParameterDesc[] params = new ParameterDesc[1];
    params[0] = new ParameterDesc(QNameTable.createQName("", "arg_0_0"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = class$("java.lang.String")) : stringClass, false, false, false, false, true, false);

    // These two options record the XML part that carries the parameter, here a plain xsd:string.
    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[0].setOption("partName", "string");
    // The return element is named findLearningPlanByUserOidReturn and maps to LearningPlan, the
    // type registered first in initTypeMapping.
    ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "findLearningPlanByUserOidReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03", "LearningPlan"), learningPlanClass == null ? (learningPlanClass = class$("com.ibm.workplace.learning.lms.data.learningplan.LearningPlan")) : learningPlanClass, true, false, false, false, true, false);

    returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03}LearningPlan");
    returnDesc.setOption("partName", "LearningPlan");
    // Only the security exception is declared for this operation, which is why the public method
    // maps only that type from faults.
    FaultDesc[] faults = new FaultDesc[1];
    faults[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));

    // The operation name here is the same string the remote service exposes, and the params and
    // faults arrays built above are bound into it.
    OperationDesc operation = new OperationDesc("findLearningPlanByUserOid", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "findLearningPlanByUserOid"), params, returnDesc, faults, "");

    // The service, port type, and request and response message names all share the interface
    // namespace, while the data types use the separate data namespace.
    operation.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03");

    operation.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LearningPlanAPIService"));

    operation.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LearningPlanAPI"));

    operation.setOption("ResponseLocalPart", "findLearningPlanByUserOidResponse");

    operation.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "findLearningPlanByUserOidResponse"));

    operation.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03");

    operation.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "findLearningPlanByUserOidRequest"));

    operation.setOption("outputName", "findLearningPlanByUserOidResponse");

    operation.setOption("inputName", "findLearningPlanByUserOidRequest");

    operation.setOption("buildNum", "cf160638.12");

    // Literal use and wrapped style mean the SOAP body holds one element named after the
    // operation, with the parameters as its children and no encoding-style type annotations.
    operation.setUse(Use.LITERAL);

    operation.setStyle(Style.WRAPPED);

    return operation;
  }

  /**
   * Synchronized so that two threads calling the same operation for the first time cannot both
   * build and store a template context. The cached context is only a template: each call gets its
   * own clone, so per-call changes made while sending never reach the template or other calls.
   */
  private synchronized Stub.Invoke _getfindLearningPlanByUserOidInvoke0(Object[] args) throws WebServicesFault
  {
    MessageContext context = this.messageContexts[this._findLearningPlanByUserOidIndex0];

    // The first call for this operation builds the template; later calls skip straight to cloning.
    if (context == null) {
      context = new MessageContext(super.engine);

      // Binds the static descriptor, so _staticInit must already have run; the static initializer
      // guarantees that.
      context.setOperation(_findLearningPlanByUserOidOperation0);

      // SOAP action is switched on but set to the empty string.
      context.setUseSOAPAction(true);

      context.setSOAPActionURI("");

      context.setEncodingStyle("");

      // These properties turn off xsi:type attributes and multi-reference encoding, which suits
      // the literal use declared on the operation.
      context.setProperty("send_type_attr", Boolean.FALSE);

      context.setProperty("sendMultiRefs", Boolean.FALSE);

      // The template goes through the base Stub's primeMessageContext before it is cached, so
      // whatever that sets becomes part of every later clone.
      primeMessageContext(context);

      this.messageContexts[this._findLearningPlanByUserOidIndex0] = context;
    }
    try
    {
      // This helper runs inside the caller's try block, so a clone failure wrapped as
      // WebServicesFault goes through the same user-exception check as a remote fault.
      context = (MessageContext)context.clone();
    } catch (CloneNotSupportedException e) {
      throw WebServicesFault.makeFault(e);
    }

    // Each Stub.Invoke is tied to this stub, its shared connection, the fresh clone, and the
    // argument array, whose order must match the descriptor's params.
    return new Stub.Invoke(this, this.connection, context, args);
  }

  /**
   * Sends the user id, rethrows a security fault as LmsSecurityException, and returns the
   * deserialized plan.
   */
  public LearningPlan findLearningPlanByUserOid(String userOid) throws RemoteException, LmsSecurityException
  {
    LearningPlan result = null;
    Vector response;

    // Checked before any context is built, so a stub created with a null endpoint fails here on
    // every call.
    if (this.cachedEndpoint == null) {
      throw new NoEndPointException();
    }
    try
    {
      // The array holds exactly one element, matching the single parameter descriptor arg_0_0.
      response = _getfindLearningPlanByUserOidInvoke0(new Object[] { userOid }).invoke();
    } catch (WebServicesFault fault) {
      // The engine exposes the deserialized fault detail as a user exception; only
      // LmsSecurityException is unwrapped here.
      Exception userException = fault.getUserException();
      if ((userException != null) && (userException instanceof LmsSecurityException))
      {
        throw ((LmsSecurityException)userException);
      }
      // Every other fault, including one with no user exception or an undeclared type, is rethrown
      // unchanged.
      throw fault;
    }

    // The first entry of the response vector is a ParamValue wrapping the return value. A direct
    // cast is tried first; if it throws, the base Stub's convert is asked to coerce the value to
    // LearningPlan.
    try
    {
      result = (LearningPlan)((ParamValue)response.get(0)).getValue();
    } catch (Exception e) {
      result = (LearningPlan)super.convert(((ParamValue)response.get(0)).getValue(), learningPlanClass == null ? (learningPlanClass = class$("com.ibm.workplace.learning.lms.data.learningplan.LearningPlan")) : learningPlanClass);
    }

    return (LearningPlan)result;
  }

  /**
   * Same shape as the user lookup, but the parameter is named arg_0_1, the return is an array of
   * LearningPlanItem, and two faults are declared.
   */
  private static OperationDesc _getfindLearningPlanItemsByLearningPlanOidOperation1() {
    ParameterDesc[] params = new ParameterDesc[1];
    params[0] = new ParameterDesc(QNameTable.createQName("", "arg_0_1"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = class$("java.lang.String")) : stringClass, false, false, false, false, true, false);

    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[0].setOption("partName", "string");
    // The XML type is the single-item element, while the Java type is the item array, so the
    // repeated elements are collected into one array.
    ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "findLearningPlanItemsByLearningPlanOidReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03", "LearningPlanItem"), learningPlanItemArrayClass == null ? (learningPlanItemArrayClass = class$("[Lcom.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem;")) : learningPlanItemArrayClass, true, false, false, true, false, false);

    // The [0,unbounded] suffix marks the return part as zero or more items, so an empty array is a
    // valid result.
    returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03}LearningPlanItem[0,unbounded]");
    returnDesc.setOption("partName", "LearningPlanItem[0,unbounded]");
    // Service fault first, then security fault; each public method that maps both checks them in
    // that order too.
    FaultDesc[] faults = new FaultDesc[2];
    faults[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));

    faults[1] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));

    OperationDesc operation = new OperationDesc("findLearningPlanItemsByLearningPlanOid", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "findLearningPlanItemsByLearningPlanOid"), params, returnDesc, faults, "");

    operation.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03");

    operation.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LearningPlanAPIService"));

    operation.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LearningPlanAPI"));

    operation.setOption("ResponseLocalPart", "findLearningPlanItemsByLearningPlanOidResponse");

    operation.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "findLearningPlanItemsByLearningPlanOidResponse"));

    operation.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03");

    operation.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "findLearningPlanItemsByLearningPlanOidRequest"));

    operation.setOption("outputName", "findLearningPlanItemsByLearningPlanOidResponse");

    operation.setOption("inputName", "findLearningPlanItemsByLearningPlanOidRequest");

    operation.setOption("buildNum", "cf160638.12");

    operation.setUse(Use.LITERAL);

    operation.setStyle(Style.WRAPPED);

    return operation;
  }

  /**
   * Same caching and cloning as the first invoke helper, using slot 1 and the item-lookup
   * descriptor.
   */
  private synchronized Stub.Invoke _getfindLearningPlanItemsByLearningPlanOidInvoke1(Object[] args) throws WebServicesFault
  {
    MessageContext context = this.messageContexts[this._findLearningPlanItemsByLearningPlanOidIndex1];

    if (context == null) {
      context = new MessageContext(super.engine);

      context.setOperation(_findLearningPlanItemsByLearningPlanOidOperation1);

      context.setUseSOAPAction(true);

      context.setSOAPActionURI("");

      context.setEncodingStyle("");

      context.setProperty("send_type_attr", Boolean.FALSE);

      context.setProperty("sendMultiRefs", Boolean.FALSE);

      primeMessageContext(context);

      this.messageContexts[this._findLearningPlanItemsByLearningPlanOidIndex1] = context;
    }
    try
    {
      context = (MessageContext)context.clone();
    } catch (CloneNotSupportedException e) {
      throw WebServicesFault.makeFault(e);
    }

    return new Stub.Invoke(this, this.connection, context, args);
  }

  /**
   * Sends the plan id and returns its items. Service and security faults are unwrapped into their
   * checked exceptions.
   */
  public LearningPlanItem[] findLearningPlanItemsByLearningPlanOid(String learningPlanOid) throws RemoteException, LmsServiceException, LmsSecurityException
  {
    LearningPlanItem[] result = null;
    Vector response;

    if (this.cachedEndpoint == null) {
      throw new NoEndPointException();
    }
    try
    {
      response = _getfindLearningPlanItemsByLearningPlanOidInvoke1(new Object[] { learningPlanOid }).invoke();
    } catch (WebServicesFault fault) {
      Exception userException = fault.getUserException();
      // The service exception is tested before the security exception; a user exception of any
      // other type falls through to rethrowing the original fault.
      if (userException != null) {
        if ((userException instanceof LmsServiceException)) {
          throw ((LmsServiceException)userException);
        }if ((userException instanceof LmsSecurityException))
        {
          throw ((LmsSecurityException)userException);
        }
      }throw fault;
    }

    // If the direct cast to LearningPlanItem[] fails, the raw value is converted through the base
    // Stub to the array class resolved above.
    try
    {
      result = (LearningPlanItem[])((ParamValue)response.get(0)).getValue();
    } catch (Exception e) {
      result = (LearningPlanItem[])super.convert(((ParamValue)response.get(0)).getValue(), learningPlanItemArrayClass == null ? (learningPlanItemArrayClass = class$("[Lcom.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem;")) : learningPlanItemArrayClass);
    }

    return (LearningPlanItem[])result;
  }

  /**
   * Descriptor for the update: two array parameters, items and users-in-jobs, each zero or more
   * elements, with no return value and the same two faults.
   */
  private static OperationDesc _getupdateLearningPlanItemsOperation2() {
    ParameterDesc[] params = new ParameterDesc[2];
    params[0] = new ParameterDesc(QNameTable.createQName("", "arg_0_2"), (byte)1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03", "LearningPlanItem"), learningPlanItemArrayClass == null ? (learningPlanItemArrayClass = class$("[Lcom.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem;")) : learningPlanItemArrayClass, false, false, false, true, false, false);

    params[1] = new ParameterDesc(QNameTable.createQName("", "arg_1_2"), (byte)1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03", "UserInJob"), userInJobArrayClass == null ? (userInJobArrayClass = class$("[Lcom.ibm.workplace.learning.lms.data.learningplan.UserInJob;")) : userInJobArrayClass, false, false, false, true, false, false);

    params[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03}LearningPlanItem[0,unbounded]");
    params[0].setOption("partName", "LearningPlanItem[0,unbounded]");
    params[1].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03}UserInJob[0,unbounded]");
    params[1].setOption("partName", "UserInJob[0,unbounded]");
    // The return descriptor has a null name and the engine's Void type mapped to void.class, so
    // the response carries no value to read.
    ParameterDesc returnDesc = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);

    FaultDesc[] faults = new FaultDesc[2];
    faults[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));

    faults[1] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));

    OperationDesc operation = new OperationDesc("updateLearningPlanItems", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "updateLearningPlanItems"), params, returnDesc, faults, "");

    operation.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03");

    operation.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LearningPlanAPIService"));

    operation.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LearningPlanAPI"));

    operation.setOption("ResponseLocalPart", "updateLearningPlanItemsResponse");

    operation.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "updateLearningPlanItemsResponse"));

    operation.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03");

    operation.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "updateLearningPlanItemsRequest"));

    operation.setOption("outputName", "updateLearningPlanItemsResponse");

    operation.setOption("inputName", "updateLearningPlanItemsRequest");

    operation.setOption("buildNum", "cf160638.12");

    operation.setUse(Use.LITERAL);

    operation.setStyle(Style.WRAPPED);

    return operation;
  }

  /**
   * Same caching and cloning as the other invoke helpers, using slot 2 and the update descriptor.
   */
  private synchronized Stub.Invoke _getupdateLearningPlanItemsInvoke2(Object[] args) throws WebServicesFault
  {
    MessageContext context = this.messageContexts[this._updateLearningPlanItemsIndex2];

    if (context == null) {
      context = new MessageContext(super.engine);

      context.setOperation(_updateLearningPlanItemsOperation2);

      context.setUseSOAPAction(true);

      context.setSOAPActionURI("");

      context.setEncodingStyle("");

      context.setProperty("send_type_attr", Boolean.FALSE);

      context.setProperty("sendMultiRefs", Boolean.FALSE);

      primeMessageContext(context);

      this.messageContexts[this._updateLearningPlanItemsIndex2] = context;
    }
    try
    {
      context = (MessageContext)context.clone();
    } catch (CloneNotSupportedException e) {
      throw WebServicesFault.makeFault(e);
    }

    return new Stub.Invoke(this, this.connection, context, args);
  }

  /**
   * Sends both arrays in a single request; the method returns normally once invoke completes
   * without a fault.
   */
  public void updateLearningPlanItems(LearningPlanItem[] items, UserInJob[] usersInJobs)
    throws RemoteException, LmsServiceException, LmsSecurityException
  {
    if (this.cachedEndpoint == null) {
      throw new NoEndPointException();
    }
    try
    {
      // The argument order items, usersInJobs must match params[0] and params[1]; the response
      // vector is not read, because the operation returns nothing.
      _getupdateLearningPlanItemsInvoke2(new Object[] { items, usersInJobs }).invoke();
    } catch (WebServicesFault fault) {
      Exception userException = fault.getUserException();
      if (userException != null) {
        if ((userException instanceof LmsServiceException)) {
          throw ((LmsServiceException)userException);
        }if ((userException instanceof LmsSecurityException))
        {
          throw ((LmsSecurityException)userException);
        }
      }throw fault;
    }
  }

  /**
   * Descriptor for the recommended-courses call: no parameters, and an array of RecommendedCourse
   * as the return value.
   */
  private static OperationDesc _getgetRecommendedCoursesOperation3() {
    // The empty parameter array matches the empty Object[0] the public method passes to invoke.
    ParameterDesc[] params = new ParameterDesc[0];
    ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "getRecommendedCoursesReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03", "RecommendedCourse"), recommendedCourseArrayClass == null ? (recommendedCourseArrayClass = class$("[Lcom.ibm.workplace.learning.lms.data.learningplan.RecommendedCourse;")) : recommendedCourseArrayClass, true, false, false, true, false, false);

    returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03}RecommendedCourse[0,unbounded]");
    returnDesc.setOption("partName", "RecommendedCourse[0,unbounded]");
    FaultDesc[] faults = new FaultDesc[2];
    faults[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));

    faults[1] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));

    OperationDesc operation = new OperationDesc("getRecommendedCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "getRecommendedCourses"), params, returnDesc, faults, "");

    operation.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03");

    operation.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LearningPlanAPIService"));

    operation.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LearningPlanAPI"));

    operation.setOption("ResponseLocalPart", "getRecommendedCoursesResponse");

    operation.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "getRecommendedCoursesResponse"));

    operation.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03");

    operation.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "getRecommendedCoursesRequest"));

    operation.setOption("outputName", "getRecommendedCoursesResponse");

    operation.setOption("inputName", "getRecommendedCoursesRequest");

    operation.setOption("buildNum", "cf160638.12");

    operation.setUse(Use.LITERAL);

    operation.setStyle(Style.WRAPPED);

    return operation;
  }

  /**
   * Same caching and cloning as the other invoke helpers, using slot 3 and the recommended-courses
   * descriptor.
   */
  private synchronized Stub.Invoke _getgetRecommendedCoursesInvoke3(Object[] args) throws WebServicesFault
  {
    MessageContext context = this.messageContexts[this._getRecommendedCoursesIndex3];

    if (context == null) {
      context = new MessageContext(super.engine);

      context.setOperation(_getRecommendedCoursesOperation3);

      context.setUseSOAPAction(true);

      context.setSOAPActionURI("");

      context.setEncodingStyle("");

      context.setProperty("send_type_attr", Boolean.FALSE);

      context.setProperty("sendMultiRefs", Boolean.FALSE);

      primeMessageContext(context);

      this.messageContexts[this._getRecommendedCoursesIndex3] = context;
    }
    try
    {
      context = (MessageContext)context.clone();
    } catch (CloneNotSupportedException e) {
      throw WebServicesFault.makeFault(e);
    }

    return new Stub.Invoke(this, this.connection, context, args);
  }

  /**
   * Takes no input, so the result depends only on the remote side and whatever the primed message
   * context carries; service and security faults are unwrapped as in the item lookup.
   */
  public RecommendedCourse[] getRecommendedCourses() throws RemoteException, LmsServiceException, LmsSecurityException
  {
    RecommendedCourse[] result = null;
    Vector response;

    if (this.cachedEndpoint == null) {
      throw new NoEndPointException();
    }
    try
    {
      // An empty argument array is required because the descriptor declares zero parameters.
      response = _getgetRecommendedCoursesInvoke3(new Object[0]).invoke();
    } catch (WebServicesFault fault) {
      Exception userException = fault.getUserException();
      if (userException != null) {
        if ((userException instanceof LmsServiceException)) {
          throw ((LmsServiceException)userException);
        }if ((userException instanceof LmsSecurityException))
        {
          throw ((LmsSecurityException)userException);
        }
      }throw fault;
    }

    // If the direct cast to RecommendedCourse[] fails, the raw value is converted through the base
    // Stub instead.
    try
    {
      result = (RecommendedCourse[])((ParamValue)response.get(0)).getValue();
    } catch (Exception e) {
      result = (RecommendedCourse[])super.convert(((ParamValue)response.get(0)).getValue(), recommendedCourseArrayClass == null ? (recommendedCourseArrayClass = class$("[Lcom.ibm.workplace.learning.lms.data.learningplan.RecommendedCourse;")) : recommendedCourseArrayClass);
    }

    return (RecommendedCourse[])result;
  }

  /**
   * Runs once when the class loads, before any constructor, so every descriptor field is set
   * before an invoke helper can read it.
   */
  static
  {
    _staticInit();
  }

  /**
   * The build order differs from the slot order, which is harmless because each descriptor goes
   * into its own field. Building them also fills the string and array Class caches as a side
   * effect.
   */
  private static void _staticInit() {
    _getRecommendedCoursesOperation3 = _getgetRecommendedCoursesOperation3();
    _findLearningPlanItemsByLearningPlanOidOperation1 = _getfindLearningPlanItemsByLearningPlanOidOperation1();
    _updateLearningPlanItemsOperation2 = _getupdateLearningPlanItemsOperation2();
    _findLearningPlanByUserOidOperation0 = _getfindLearningPlanByUserOidOperation0();
  }

  /**
   * Resolves a class by its binary name for the lazy caches. A missing class is rethrown as
   * NoClassDefFoundError, an Error, which propagates as is even from the static initializer
   * instead of being wrapped.
   */
  static Class class$(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
