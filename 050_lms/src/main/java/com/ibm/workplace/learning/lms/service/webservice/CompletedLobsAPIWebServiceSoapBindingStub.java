/*
 * Acts as a SOAP client for four remote operations, each taking one string named lang and
 * returning either one catalog collection or an array of completed courses, certificates or
 * curriculums. A static initializer builds one operation descriptor per call, and the constructor
 * binds a service, its engine and a connection to an endpoint, registers bean serializers for the
 * exchanged types and sizes a four-slot cache of message contexts. Each public method checks the
 * endpoint, gets an invocation from a synchronized helper that primes and caches that operation's
 * context once and then hands out a clone, sends it, maps declared faults back to their exception
 * types and unwraps the first returned value.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCourse;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection;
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
 * Implements CompletedLobsAPI on top of the engine's Stub, which supplies the service, engine,
 * connection, cachedEndpoint and messageContexts fields used below as well as primeMessageContext
 * and convert.
 */
public class CompletedLobsAPIWebServiceSoapBindingStub extends Stub implements CompletedLobsAPI
{
   /**
    * Operation descriptors are static and shared by every instance; they are filled by the static
    * block at the end of the class, which runs after these null initializers because static
    * initializers execute in textual order, so moving that block above these declarations would
    * let the nulls overwrite the built descriptors.
    */
   private static OperationDesc _getCompletedLearningObectsOperation0 = null;
   /**
    * Each index picks this operation's slot in messageContexts; the four indices are 0 to 3 and
    * must stay distinct and below the array length of 4 set in the constructor, or two operations
    * would share a cached context or the lookup would go out of bounds.
    */
   private int _getCompletedLearningObectsIndex0 = 0;
   private static OperationDesc _getCompletedCoursesOperation1 = null;
   private int _getCompletedCoursesIndex1 = 1;
   private static OperationDesc _getCompletedCertificatesOperation2 = null;
   private int _getCompletedCertificatesIndex2 = 2;
   private static OperationDesc _getCompletedCurriculumsOperation3 = null;
   private int _getCompletedCurriculumsIndex3 = 3;
   /**
    * Class references are loaded lazily on first use through classForName and then reused by every
    * later lookup, including those made from static descriptor building and from per-instance type
    * mapping.
    */
   static Class completedLearningCatalogCollectionClass;
   static Class beanSerializerFactoryClass;
   static Class beanDeserializerFactoryClass;
   static Class completedCourseClass;
   static Class completedCertificateClass;
   static Class completedCurriculumClass;
   static Class baseLearningDataObjectClass;
   static Class certificateClass;
   static Class courseClass;
   static Class curriculumClass;
   static Class catalogEntryClass;
   static Class groupRequirementClass;
   static Class lmsServiceExceptionClass;
   static Class lmsSecurityExceptionClass;
   static Class stringClass;
   static Class completedCourseArrayClass;
   static Class completedCertificateArrayClass;
   static Class completedCurriculumArrayClass;

   /**
    * Requires the constructor to finish before any call, since it builds the type mapping and the
    * context cache that every operation reads.
    */
   public CompletedLobsAPIWebServiceSoapBindingStub(URL endpointURL, Service service) throws WebServicesFault
   {
      // A null service is replaced by a fresh engine Service, so the stub can be built without one
      // from the caller.
      if (service == null)
         this.service = new com.ibm.ws.webservices.engine.client.Service();
      else
         this.service = service;

      // Casts to the engine's own Service class, so a caller-supplied service must be of that
      // class or this cast throws ClassCastException.
      this.engine = ((com.ibm.ws.webservices.engine.client.Service)this.service).getEngine();

      // Registers the bean mappings right after the engine is known, before the connection is
      // opened.
      this.initTypeMapping();

      // Stores the endpoint that every public method checks; passing null here makes each later
      // call fail with NoEndPointException instead of sending anything.
      this.cachedEndpoint = endpointURL;

      // Opens the connection for this endpoint once; every Invoke created by the helpers reuses
      // it.
      this.connection = ((com.ibm.ws.webservices.engine.client.Service)this.service).getConnection(endpointURL);

      // One slot per operation, addressed by the index fields; all slots start null and are filled
      // on the first call of each operation.
      this.messageContexts = (new MessageContext[4]);
   }

   /**
    * Registers a bean serializer and deserializer pair for each of the twelve classes that travel
    * in requests, responses or faults, keyed by Java class and by the XML qualified name used on
    * the wire. Each block repeats the same four steps: resolve the class, build its QName, create
    * both factories for that pair, and register them. Adding a new bean type to a response means
    * adding one more block of the same shape with its class name and its schema namespace and
    * local name.
    */
   private void initTypeMapping()
   {
      // Fetches the type mapping this stub's messages use; the registrations below change it in
      // place.
      TypeMapping tm = super.getTypeMapping("");
      SerializerFactory sf = null;
      DeserializerFactory df = null;

      // Both factories are reset before each block so a result from the previous type can never be
      // registered under the next class.
      sf = null;
      df = null;

      // Uses the cached Class if it was already loaded, otherwise loads it and stores it in the
      // static field in the same expression.
      Class cls = completedLearningCatalogCollectionClass == null ? completedLearningCatalogCollectionClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection") : completedLearningCatalogCollectionClass;
      // The QName must match the element type name in the service's schema exactly, or replies of
      // this type would not be matched to this class when decoding.
      QName qName = QNameTable.createQName("http://completedlob.data.lms.learning.workplace.ibm.com", "CompletedLearningCatalogCollection");
      // The serializer and deserializer factory classes are themselves loaded once and cached,
      // then instantiated for this specific class and QName pair.
      sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? beanSerializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory") : beanSerializerFactoryClass, cls, qName);
      df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? beanDeserializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory") : beanDeserializerFactoryClass, cls, qName);
      // Registration is skipped only when both factory creations returned null; if either exists
      // the pair is registered, with the missing one left null.
      if (sf != null || df != null)
         tm.register(cls, qName, sf, df);

      sf = null;
      df = null;

      cls = completedCourseClass == null ? completedCourseClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.workplace.learning.lms.data.completedlob.CompletedCourse") : completedCourseClass;
      qName = QNameTable.createQName("http://completedlob.data.lms.learning.workplace.ibm.com", "CompletedCourse");
      sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? beanSerializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory") : beanSerializerFactoryClass, cls, qName);
      df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? beanDeserializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory") : beanDeserializerFactoryClass, cls, qName);
      if (sf != null || df != null)
         tm.register(cls, qName, sf, df);

      sf = null;
      df = null;

      cls = completedCertificateClass == null ? completedCertificateClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate") : completedCertificateClass;
      qName = QNameTable.createQName("http://completedlob.data.lms.learning.workplace.ibm.com", "CompletedCertificate");
      sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? beanSerializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory") : beanSerializerFactoryClass, cls, qName);
      df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? beanDeserializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory") : beanDeserializerFactoryClass, cls, qName);
      if (sf != null || df != null)
         tm.register(cls, qName, sf, df);

      sf = null;
      df = null;

      cls = completedCurriculumClass == null ? completedCurriculumClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum") : completedCurriculumClass;
      qName = QNameTable.createQName("http://completedlob.data.lms.learning.workplace.ibm.com", "CompletedCurriculum");
      sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? beanSerializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory") : beanSerializerFactoryClass, cls, qName);
      df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? beanDeserializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory") : beanDeserializerFactoryClass, cls, qName);
      if (sf != null || df != null)
         tm.register(cls, qName, sf, df);

      sf = null;
      df = null;

      // From here the types live in other namespaces; each class is registered under the namespace
      // its own schema uses, so the namespace string differs from the four blocks above.
      cls = baseLearningDataObjectClass == null ? baseLearningDataObjectClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.learning.common.data.BaseLearningDataObject") : baseLearningDataObjectClass;
      qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/common/internal/data/2006/03", "BaseLearningDataObject");
      sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? beanSerializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory") : beanSerializerFactoryClass, cls, qName);
      df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? beanDeserializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory") : beanDeserializerFactoryClass, cls, qName);
      if (sf != null || df != null)
         tm.register(cls, qName, sf, df);

      sf = null;
      df = null;

      // These five share one data namespace; a mistyped namespace here would leave a nested object
      // undecodable even though its class is on the classpath.
      cls = certificateClass == null ? certificateClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.workplace.learning.lms.data.common.Certificate") : certificateClass;
      qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Certificate");
      sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? beanSerializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory") : beanSerializerFactoryClass, cls, qName);
      df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? beanDeserializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory") : beanDeserializerFactoryClass, cls, qName);
      if (sf != null || df != null)
         tm.register(cls, qName, sf, df);

      sf = null;
      df = null;

      cls = courseClass == null ? courseClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.workplace.learning.lms.data.common.Course") : courseClass;
      qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Course");
      sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? beanSerializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory") : beanSerializerFactoryClass, cls, qName);
      df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? beanDeserializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory") : beanDeserializerFactoryClass, cls, qName);
      if (sf != null || df != null)
         tm.register(cls, qName, sf, df);

      sf = null;
      df = null;

      cls = curriculumClass == null ? curriculumClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.workplace.learning.lms.data.common.Curriculum") : curriculumClass;
      qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Curriculum");
      sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? beanSerializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory") : beanSerializerFactoryClass, cls, qName);
      df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? beanDeserializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory") : beanDeserializerFactoryClass, cls, qName);
      if (sf != null || df != null)
         tm.register(cls, qName, sf, df);

      sf = null;
      df = null;

      cls = catalogEntryClass == null ? catalogEntryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.workplace.learning.lms.data.common.CatalogEntry") : catalogEntryClass;
      qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "CatalogEntry");
      sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? beanSerializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory") : beanSerializerFactoryClass, cls, qName);
      df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? beanDeserializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory") : beanDeserializerFactoryClass, cls, qName);
      if (sf != null || df != null)
         tm.register(cls, qName, sf, df);

      sf = null;
      df = null;

      cls = groupRequirementClass == null ? groupRequirementClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.workplace.learning.lms.data.common.GroupRequirement") : groupRequirementClass;
      qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "GroupRequirement");
      sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? beanSerializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory") : beanSerializerFactoryClass, cls, qName);
      df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? beanDeserializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory") : beanDeserializerFactoryClass, cls, qName);
      if (sf != null || df != null)
         tm.register(cls, qName, sf, df);

      sf = null;
      df = null;

      // The two exception classes get bean mappings too, so fault details carrying them can be
      // rebuilt into Java exceptions and surfaced through getUserException in the public methods.
      cls = lmsServiceExceptionClass == null ? lmsServiceExceptionClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.workplace.learning.lms.exception.LmsServiceException") : lmsServiceExceptionClass;
      qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
      sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? beanSerializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory") : beanSerializerFactoryClass, cls, qName);
      df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? beanDeserializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory") : beanDeserializerFactoryClass, cls, qName);
      if (sf != null || df != null)
         tm.register(cls, qName, sf, df);

      sf = null;
      df = null;

      cls = lmsSecurityExceptionClass == null ? lmsSecurityExceptionClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.workplace.learning.lms.exception.LmsSecurityException") : lmsSecurityExceptionClass;
      qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
      sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass == null ? beanSerializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory") : beanSerializerFactoryClass, cls, qName);
      df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass == null ? beanDeserializerFactoryClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory") : beanDeserializerFactoryClass, cls, qName);
      if (sf != null || df != null)
         tm.register(cls, qName, sf, df);
   }

   /**
    * Builds the static description of the catalog-collection operation: one input part, one return
    * part, two declared faults and the options naming the request and response wrappers. It is
    * called once from _staticInit and the result is shared by all instances.
    */
   private static OperationDesc _getgetCompletedLearningObectsOperation0()
   {
      // Mode byte 1 marks lang as an input parameter; its XML type is xsd:string mapped to
      // java.lang.String, whose Class is cached like the others.
      ParameterDesc lang_params[] =
         {
            new ParameterDesc(QNameTable.createQName("", "lang"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? stringClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("java.lang.String") : stringClass, false, false, false, false, true, false)
         };
      // The part options record the schema type of the parameter as a QName string in braces form,
      // next to its short part name.
      lang_params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      lang_params[0].setOption("partName", "string");
      // Mode byte 2 marks the return value; its element name getCompletedLearningObectsReturn and
      // type CompletedLearningCatalogCollection must match the response schema for decoding to
      // find it.
      ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "getCompletedLearningObectsReturn"), (byte)2, QNameTable.createQName("http://completedlob.data.lms.learning.workplace.ibm.com", "CompletedLearningCatalogCollection"), completedLearningCatalogCollectionClass == null ? completedLearningCatalogCollectionClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection") : completedLearningCatalogCollectionClass, true, false, false, false, true, false);
      returnDesc.setOption("partQNameString", "{http://completedlob.data.lms.learning.workplace.ibm.com}CompletedLearningCatalogCollection");
      returnDesc.setOption("partName", "CompletedLearningCatalogCollection");
      // The two FaultDesc entries each tie a fault QName to an exception class name, which lets
      // the engine turn a matching SOAP fault into an LmsServiceException or LmsSecurityException
      // rather than a plain fault.
      OperationDesc operationdesc = new OperationDesc("getCompletedLearningObects", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedLearningObects"), lang_params, returnDesc, new FaultDesc[]
         {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
         }, "");
      // These options name the service, port type and the wrapper elements of the request and
      // response messages; all of them must agree with the service's WSDL.
      operationdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03");
      operationdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPIService"));
      operationdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPI"));
      // The response local part and namespace are what the engine looks for as the wrapper element
      // around the return value.
      operationdesc.setOption("ResponseLocalPart", "getCompletedLearningObectsResponse");
      operationdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedLearningObectsResponse"));
      operationdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03");
      operationdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedLearningObectsRequest"));
      operationdesc.setOption("outputName", "getCompletedLearningObectsResponse");
      operationdesc.setOption("inputName", "getCompletedLearningObectsRequest");
      operationdesc.setOption("buildNum", "cf160638.12");
      // Literal use with wrapped style means the body is a single element named after the
      // operation, holding the parameters as child elements without encoding attributes.
      operationdesc.setUse(Use.LITERAL);
      operationdesc.setStyle(Style.WRAPPED);
      return operationdesc;
   }

   /**
    * Returns a ready Invoke for one catalog-collection call. It is synchronized on the stub so two
    * threads making the first call cannot both build and store a context for slot 0; after that
    * the lock only guards the lookup and clone.
    */
   private synchronized Stub.Invoke _getgetCompletedLearningObectsInvoke0(Object aobj[]) throws WebServicesFault
   {
      // Reads this operation's cached context, which is null until the first call on this stub
      // instance.
      MessageContext mc = this.messageContexts[_getCompletedLearningObectsIndex0];

      // the prepared context is cached per operation; each call works on a clone
      if (mc == null)
      {
         // A context is bound to this stub's engine and to the static operation descriptor, so the
         // descriptor must already be built by the static block.
         mc = new MessageContext(this.engine);
         mc.setOperation(_getCompletedLearningObectsOperation0);
         // SOAPAction is sent but with an empty URI, which is the value the service binding
         // expects for this operation.
         mc.setUseSOAPAction(true);
         mc.setSOAPActionURI("");
         mc.setEncodingStyle("");
         // With send_type_attr off, serialized elements carry no xsi:type attributes, which suits
         // the literal use declared on the operation.
         mc.setProperty("send_type_attr", Boolean.FALSE);

         // Turning multi-refs off makes each object serialize inline where it appears instead of
         // as a separately referenced element.
         mc.setProperty("sendMultiRefs", Boolean.FALSE);

         // The base class primes the context before it is cached; since this runs only once per
         // slot, whatever it reads is taken at the first call of each operation and later clones
         // inherit it.
         super.primeMessageContext(mc);
         this.messageContexts[_getCompletedLearningObectsIndex0] = mc;
      }

      // Every call works on its own clone, so per-call state set while sending and receiving never
      // lands in the cached template that later calls copy.
      MessageContext nmc;
      try
      {
         // Cloning here is inside the synchronized method, so the template cannot be replaced
         // while it is being copied.
         nmc = (MessageContext)mc.clone();
      } 
      catch (CloneNotSupportedException e)
      {
         // A failed clone surfaces as a WebServicesFault, which the public method rethrows like
         // any other remote failure.
         throw WebServicesFault.makeFault(e);
      }

      // The arguments array must line up with the operation's parameter descriptors; here it holds
      // exactly one element for lang.
      return new Stub.Invoke(this, this.connection, nmc, aobj);
   }

   /**
    * Sends one request for the given lang and returns the decoded catalog collection. Declared
    * service and security exceptions from the server come back as those exception types; any other
    * engine failure is thrown as the WebServicesFault itself.
    */
   public CompletedLearningCatalogCollection getCompletedLearningObects(String lang) throws RemoteException, LmsServiceException, LmsSecurityException
   {
      // Fails fast without building a message when the stub was constructed with a null endpoint.
      if (this.cachedEndpoint == null)
         throw new NoEndPointException();
      Object obj = null;
      Vector vec;
      try
      {
         // invoke returns the output parts as a Vector of ParamValue entries; for this operation
         // the return value is the first entry.
         vec = _getgetCompletedLearningObectsInvoke0(new Object[]{lang}).invoke();
      } 
      catch (WebServicesFault wsfe)
      {
         Exception e;
         // A user exception is present when the fault matched one of the FaultDesc entries; only
         // the two declared types are rethrown by type, any other user exception falls through
         // with the fault.
         if ((e = wsfe.getUserException()) != null)
         {
            if (e instanceof LmsServiceException)
               throw (LmsServiceException)e;
            if (e instanceof LmsSecurityException)
               throw (LmsSecurityException)e;
         }
         // Rethrowing the fault unchanged keeps its details for the caller as a remote failure.
         throw wsfe;
      } 
      try
      {
         // The common case: the deserializer already produced a CompletedLearningCatalogCollection
         // and the cast succeeds.
         return (CompletedLearningCatalogCollection)((ParamValue)vec.get(0)).getValue();
      } 
      catch (Exception e)
      {
         // If the direct cast throws, the raw value is handed to the base class convert with the
         // target class, and that result is cast instead.
         return (CompletedLearningCatalogCollection)super.convert(((ParamValue)vec.get(0)).getValue(), completedLearningCatalogCollectionClass == null ? completedLearningCatalogCollectionClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection") : completedLearningCatalogCollectionClass);
      }
   }

   /**
    * Same shape as the catalog operation, but the return is an array of CompletedCourse; used once
    * by _staticInit.
    */
   private static OperationDesc _getgetCompletedCoursesOperation1()
   {
      ParameterDesc lang_params[] =
         {
            new ParameterDesc(QNameTable.createQName("", "lang"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? stringClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("java.lang.String") : stringClass, false, false, false, false, true, false)
         };
      lang_params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      lang_params[0].setOption("partName", "string");
      // The return Class is the array class, loaded by its JVM descriptor name, while the QName is
      // the element type, because the response holds repeated CompletedCourse elements rather than
      // one wrapper.
      ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "getCompletedCoursesReturn"), (byte)2, QNameTable.createQName("http://completedlob.data.lms.learning.workplace.ibm.com", "CompletedCourse"), completedCourseArrayClass == null ? completedCourseArrayClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCourse;") : completedCourseArrayClass, true, false, false, true, false, false);
      // The [0,unbounded] suffix states that the response may hold zero or more CompletedCourse
      // elements, so an empty array is a valid result.
      returnDesc.setOption("partQNameString", "{http://completedlob.data.lms.learning.workplace.ibm.com}CompletedCourse[0,unbounded]");
      returnDesc.setOption("partName", "CompletedCourse[0,unbounded]");
      OperationDesc operationdesc = new OperationDesc("getCompletedCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedCourses"), lang_params, returnDesc, new FaultDesc[]
         {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
         }, "");
      operationdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03");
      operationdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPIService"));
      operationdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPI"));
      operationdesc.setOption("ResponseLocalPart", "getCompletedCoursesResponse");
      operationdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedCoursesResponse"));
      operationdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03");
      operationdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedCoursesRequest"));
      operationdesc.setOption("outputName", "getCompletedCoursesResponse");
      operationdesc.setOption("inputName", "getCompletedCoursesRequest");
      operationdesc.setOption("buildNum", "cf160638.12");
      operationdesc.setUse(Use.LITERAL);
      operationdesc.setStyle(Style.WRAPPED);
      return operationdesc;
   }

   /**
    * Same lazy prime, cache and clone sequence as the catalog helper, working on slot 1 with the
    * courses descriptor.
    */
   private synchronized Stub.Invoke _getgetCompletedCoursesInvoke1(Object aobj[]) throws WebServicesFault
   {
      MessageContext mc = this.messageContexts[_getCompletedCoursesIndex1];

      // The first call on this stub builds and stores the template; later calls skip straight to
      // cloning.
      if (mc == null)
      {
         mc = new MessageContext(this.engine);
         mc.setOperation(_getCompletedCoursesOperation1);
         mc.setUseSOAPAction(true);
         mc.setSOAPActionURI("");
         mc.setEncodingStyle("");
         mc.setProperty("send_type_attr", Boolean.FALSE);

         mc.setProperty("sendMultiRefs", Boolean.FALSE);

         super.primeMessageContext(mc);
         this.messageContexts[_getCompletedCoursesIndex1] = mc;
      }

      MessageContext nmc;
      try
      {
         // A clone keeps each call's state separate from the cached template in slot 1.
         nmc = (MessageContext)mc.clone();
      } 
      catch (CloneNotSupportedException e)
      {
         throw WebServicesFault.makeFault(e);
      }

      return new Stub.Invoke(this, this.connection, nmc, aobj);
   }

   /**
    * Sends one request for the given lang and returns the completed courses as an array, which may
    * be empty when the response holds no elements.
    */
   public CompletedCourse[] getCompletedCourses(String lang) throws RemoteException, LmsServiceException, LmsSecurityException
   {
      if (this.cachedEndpoint == null)
         throw new NoEndPointException();
      Object obj = null;
      Vector vec;
      try
      {
         // The single-element array carries lang as the only input part declared for this
         // operation.
         vec = _getgetCompletedCoursesInvoke1(new Object[]{lang}).invoke();
      } 
      catch (WebServicesFault wsfe)
      {
         Exception e;
         if ((e = wsfe.getUserException()) != null)
         {
            if (e instanceof LmsServiceException)
               throw (LmsServiceException)e;
            if (e instanceof LmsSecurityException)
               throw (LmsSecurityException)e;
         }
         throw wsfe;
      } 
      try
      {
         // Succeeds when the engine delivered the value already typed as CompletedCourse[].
         return (CompletedCourse[])((ParamValue)vec.get(0)).getValue();
      } 
      catch (Exception e)
      {
         // When the value arrives in another form, for example an array whose runtime type is not
         // CompletedCourse[], the cast throws and convert is asked to produce the typed array
         // instead.
         return (CompletedCourse[])super.convert(((ParamValue)vec.get(0)).getValue(), completedCourseArrayClass == null ? completedCourseArrayClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCourse;") : completedCourseArrayClass);
      }
   }

   /**
    * Describes the certificates operation, identical in shape to the courses operation apart from
    * the names and the CompletedCertificate element and array types.
    */
   private static OperationDesc _getgetCompletedCertificatesOperation2()
   {
      ParameterDesc lang_params[] =
         {
            new ParameterDesc(QNameTable.createQName("", "lang"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? stringClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("java.lang.String") : stringClass, false, false, false, false, true, false)
         };
      lang_params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      lang_params[0].setOption("partName", "string");
      // Uses the CompletedCertificate array class for the Java side and the CompletedCertificate
      // element QName for the wire, in the same pairing as courses.
      ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "getCompletedCertificatesReturn"), (byte)2, QNameTable.createQName("http://completedlob.data.lms.learning.workplace.ibm.com", "CompletedCertificate"), completedCertificateArrayClass == null ? completedCertificateArrayClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate;") : completedCertificateArrayClass, true, false, false, true, false, false);
      returnDesc.setOption("partQNameString", "{http://completedlob.data.lms.learning.workplace.ibm.com}CompletedCertificate[0,unbounded]");
      returnDesc.setOption("partName", "CompletedCertificate[0,unbounded]");
      OperationDesc operationdesc = new OperationDesc("getCompletedCertificates", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedCertificates"), lang_params, returnDesc, new FaultDesc[]
         {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
         }, "");
      operationdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03");
      operationdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPIService"));
      operationdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPI"));
      operationdesc.setOption("ResponseLocalPart", "getCompletedCertificatesResponse");
      operationdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedCertificatesResponse"));
      operationdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03");
      operationdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedCertificatesRequest"));
      operationdesc.setOption("outputName", "getCompletedCertificatesResponse");
      operationdesc.setOption("inputName", "getCompletedCertificatesRequest");
      operationdesc.setOption("buildNum", "cf160638.12");
      operationdesc.setUse(Use.LITERAL);
      operationdesc.setStyle(Style.WRAPPED);
      return operationdesc;
   }

   /**
    * Prime, cache and clone for the certificates operation, in slot 2.
    */
   private synchronized Stub.Invoke _getgetCompletedCertificatesInvoke2(Object aobj[]) throws WebServicesFault
   {
      MessageContext mc = this.messageContexts[_getCompletedCertificatesIndex2];

      if (mc == null)
      {
         mc = new MessageContext(this.engine);
         mc.setOperation(_getCompletedCertificatesOperation2);
         mc.setUseSOAPAction(true);
         mc.setSOAPActionURI("");
         mc.setEncodingStyle("");
         mc.setProperty("send_type_attr", Boolean.FALSE);

         mc.setProperty("sendMultiRefs", Boolean.FALSE);

         super.primeMessageContext(mc);
         this.messageContexts[_getCompletedCertificatesIndex2] = mc;
      }

      MessageContext nmc;
      try
      {
         nmc = (MessageContext)mc.clone();
      } 
      catch (CloneNotSupportedException e)
      {
         throw WebServicesFault.makeFault(e);
      }

      return new Stub.Invoke(this, this.connection, nmc, aobj);
   }

   /**
    * Sends one request for the given lang and returns the completed certificates as an array, with
    * the same endpoint check, fault mapping and value fallback as the courses call.
    */
   public CompletedCertificate[] getCompletedCertificates(String lang) throws RemoteException, LmsServiceException, LmsSecurityException
   {
      if (this.cachedEndpoint == null)
         throw new NoEndPointException();
      Object obj = null;
      Vector vec;
      try
      {
         vec = _getgetCompletedCertificatesInvoke2(new Object[]{lang}).invoke();
      } 
      catch (WebServicesFault wsfe)
      {
         Exception e;
         if ((e = wsfe.getUserException()) != null)
         {
            if (e instanceof LmsServiceException)
               throw (LmsServiceException)e;
            if (e instanceof LmsSecurityException)
               throw (LmsSecurityException)e;
         }
         throw wsfe;
      } 
      try
      {
         // Direct cast of the first output part to the certificate array, with the convert
         // fallback below.
         return (CompletedCertificate[])((ParamValue)vec.get(0)).getValue();
      } 
      catch (Exception e)
      {
         return (CompletedCertificate[])super.convert(((ParamValue)vec.get(0)).getValue(), completedCertificateArrayClass == null ? completedCertificateArrayClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate;") : completedCertificateArrayClass);
      }
   }

   /**
    * Describes the curriculums operation, matching the courses and certificates descriptors except
    * for the CompletedCurriculum names and types.
    */
   private static OperationDesc _getgetCompletedCurriculumsOperation3()
   {
      ParameterDesc lang_params[] =
         {
            new ParameterDesc(QNameTable.createQName("", "lang"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? stringClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("java.lang.String") : stringClass, false, false, false, false, true, false)
         };
      lang_params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      lang_params[0].setOption("partName", "string");
      // The array class and element QName for curriculums follow the same split as the other two
      // array-returning operations.
      ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "getCompletedCurriculumsReturn"), (byte)2, QNameTable.createQName("http://completedlob.data.lms.learning.workplace.ibm.com", "CompletedCurriculum"), completedCurriculumArrayClass == null ? completedCurriculumArrayClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum;") : completedCurriculumArrayClass, true, false, false, true, false, false);
      returnDesc.setOption("partQNameString", "{http://completedlob.data.lms.learning.workplace.ibm.com}CompletedCurriculum[0,unbounded]");
      returnDesc.setOption("partName", "CompletedCurriculum[0,unbounded]");
      OperationDesc operationdesc = new OperationDesc("getCompletedCurriculums", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedCurriculums"), lang_params, returnDesc, new FaultDesc[]
         {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
         }, "");
      operationdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03");
      operationdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPIService"));
      operationdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPI"));
      operationdesc.setOption("ResponseLocalPart", "getCompletedCurriculumsResponse");
      operationdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedCurriculumsResponse"));
      operationdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03");
      operationdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedCurriculumsRequest"));
      operationdesc.setOption("outputName", "getCompletedCurriculumsResponse");
      operationdesc.setOption("inputName", "getCompletedCurriculumsRequest");
      operationdesc.setOption("buildNum", "cf160638.12");
      operationdesc.setUse(Use.LITERAL);
      operationdesc.setStyle(Style.WRAPPED);
      return operationdesc;
   }

   /**
    * Prime, cache and clone for the curriculums operation, in slot 3, the last slot of the
    * four-element cache.
    */
   private synchronized Stub.Invoke _getgetCompletedCurriculumsInvoke3(Object aobj[]) throws WebServicesFault
   {
      MessageContext mc = this.messageContexts[_getCompletedCurriculumsIndex3];

      if (mc == null)
      {
         mc = new MessageContext(this.engine);
         mc.setOperation(_getCompletedCurriculumsOperation3);
         mc.setUseSOAPAction(true);
         mc.setSOAPActionURI("");
         mc.setEncodingStyle("");
         mc.setProperty("send_type_attr", Boolean.FALSE);

         mc.setProperty("sendMultiRefs", Boolean.FALSE);

         super.primeMessageContext(mc);
         this.messageContexts[_getCompletedCurriculumsIndex3] = mc;
      }

      MessageContext nmc;
      try
      {
         nmc = (MessageContext)mc.clone();
      } 
      catch (CloneNotSupportedException e)
      {
         throw WebServicesFault.makeFault(e);
      }

      return new Stub.Invoke(this, this.connection, nmc, aobj);
   }

   /**
    * Sends one request for the given lang and returns the completed curriculums as an array,
    * handling faults and the return value like the other three calls.
    */
   public CompletedCurriculum[] getCompletedCurriculums(String lang) throws RemoteException, LmsServiceException, LmsSecurityException
   {
      if (this.cachedEndpoint == null)
         throw new NoEndPointException();
      Object obj = null;
      Vector vec;
      try
      {
         vec = _getgetCompletedCurriculumsInvoke3(new Object[]{lang}).invoke();
      } 
      catch (WebServicesFault wsfe)
      {
         Exception e;
         if ((e = wsfe.getUserException()) != null)
         {
            if (e instanceof LmsServiceException)
               throw (LmsServiceException)e;
            if (e instanceof LmsSecurityException)
               throw (LmsSecurityException)e;
         }
         throw wsfe;
      } 
      try
      {
         // Direct cast of the first output part to the curriculum array.
         return (CompletedCurriculum[])((ParamValue)vec.get(0)).getValue();
      } 
      catch (Exception e)
      {
         // Fallback through convert with the curriculum array class when the direct cast throws.
         return (CompletedCurriculum[])super.convert(((ParamValue)vec.get(0)).getValue(), completedCurriculumArrayClass == null ? completedCurriculumArrayClass = CompletedLobsAPIWebServiceSoapBindingStub.classForName("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum;") : completedCurriculumArrayClass);
      }
   }

   /**
    * Builds the four operation descriptors and stores them in their static fields; each is
    * independent of the others, so the order of these assignments does not affect the results.
    */
   private static void _staticInit()
   {
      _getCompletedCoursesOperation1 = _getgetCompletedCoursesOperation1();
      _getCompletedCurriculumsOperation3 = _getgetCompletedCurriculumsOperation3();
      _getCompletedLearningObectsOperation0 = _getgetCompletedLearningObectsOperation0();
      _getCompletedCertificatesOperation2 = _getgetCompletedCertificatesOperation2();
   }

   /**
    * Loads a class by its binary name, including array names in descriptor form such as a leading
    * [L and trailing semicolon.
    */
   static Class classForName(String s)
   {
      try
      {
         // Uses the single-argument Class.forName, so the class must be visible to the loader that
         // loaded this stub.
         return Class.forName(s);
      } 
      catch (ClassNotFoundException e)
      {
         // Turns the checked exception into an Error so the lookup can sit inside expressions and
         // static code; a missing class therefore fails the first descriptor build or type
         // registration that needs it.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Runs when the class is initialized, before any constructor, so every instance finds the
    * descriptors already built when its first call creates a message context.
    */
   static
   {
      // Building descriptors also loads String and the three array classes plus the collection
      // class into the shared caches, so a missing one stops class initialization rather than a
      // later call.
      _staticInit();
   }
}
