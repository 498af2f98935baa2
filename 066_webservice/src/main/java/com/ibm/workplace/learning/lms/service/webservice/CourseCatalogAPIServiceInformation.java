/*
 * Builds, once when the class is initialized, the static descriptions that this ServiceInformation
 * exposes for the course catalog port: one OperationDesc per operation and a table from XML schema
 * type QNames to Java classes. The static block runs initOperationDescriptions and then
 * initTypeMappings. Each create helper assembles its parameter, return and fault descriptors from
 * QNames and from Class objects that are looked up by name and cached in package-level static
 * fields. Both maps are then wrapped read-only and served unchanged by the four lookup methods,
 * which every instance shares. A class that cannot be loaded stops initialization with
 * NoClassDefFoundError.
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
 * Answers every ServiceInformation call from static state alone, since instances hold no fields of
 * their own. Any number of instances therefore return the same map objects. Creating the first
 * instance, or calling any static member, triggers the static initialization below if it has not
 * run yet.
 */
public class CourseCatalogAPIServiceInformation implements ServiceInformation 
{
   /**
    * Runs once when the class is initialized, before any instance method can be called. The JVM
    * serializes class initialization, so the null-test-and-assign caching on the Class fields runs
    * on one thread only. Operation descriptors are built first and type mappings second. Both
    * steps share the cached Class fields, so whichever step resolves a class first stores it and
    * the other reuses it. For example, searchRequestClass is loaded while building searchCatalog
    * and is only read back later by initTypeMappings.
    */
   static
   {
      // The only writer of operationDescriptions. If it throws, the class never finishes
      // initializing, and later uses of the class fail outright instead of seeing a half-built
      // map.
      initOperationDescriptions();
      // Runs after the operation step, so many of the Class fields it touches are already filled,
      // including those for SearchRequest, SearchResponse and CourseDetail. For those fields the
      // ternary expressions skip the name lookup.
      initTypeMappings();
   }
   /**
    * Maps a port name to a map from operation name to a List of OperationDesc. It is declared
    * after the static block and has no initializer, and that placement matters: static
    * initializers run in textual order, so even an explicit "= null" here would run after the
    * block and wipe the map it just built.
    */
   private static Map operationDescriptions;
   /**
    * Maps an XML type QName to a Java Class and is read by getTypeMappings and getJavaType. The
    * same textual-order rule applies, so this field must keep having no initializer of its own.
    */
   private static Map typeMappings;
   /**
    * Cache fields for Class objects start here. Each one is filled the first time an expression of
    * the form field == null ? (field = classForName(name)) : field runs, so this class looks up
    * each name at most once. This field holds String[], resolved from the JVM array name
    * [Ljava.lang.String;, and is used only for the oids input of filterOfferingOids.
    */
   static Class stringArrayClass;
   /**
    * Holds boolean[], resolved from the JVM array name [Z, and serves only as the return type of
    * filterOfferingOids. isCourseInstructor instead returns the primitive boolean.class, which
    * needs no lookup.
    */
   static Class booleanArrayClass;
   /**
    * Shared by every string parameter. The first operation built that takes a string,
    * getAllScheduledOfferings, loads java.lang.String into this field, and every later string
    * parameter finds it non-null.
    */
   static Class stringClass;
   /**
    * Holds Offering[] for the getAllScheduledOfferings return. It is separate from offeringClass,
    * which initTypeMappings registers for the single Offering element type under the same XML type
    * QName.
    */
   static Class offeringArrayClass;
   /**
    * Loaded while building getCertificateDetails and reused for the CertificateDetail entry in
    * typeMappings; courseDetailClass below follows the same two-step path.
    */
   static Class certificateDetailClass;
   static Class courseDetailClass;
   /**
    * Holds Course[] from the common data package rather than the course catalog package, matching
    * the separate common namespace used for the Course XML type.
    */
   static Class courseArrayClass;
   static Class curriculumDetailClass;
   /**
    * Holds CustomField[] for the getCustomFields return. The element class CustomField is loaded
    * separately into customFieldClass by initTypeMappings.
    */
   static Class customFieldArrayClass;
   /**
    * Shared by the root and sub category operations, which both return Category[]. The root
    * operation is built first in initOperationDescriptions, so it performs the lookup and the sub
    * category operation reads the cache.
    */
   static Class categoryArrayClass;
   /**
    * Used three times: as the return of both course listing operations and as a typeMappings
    * entry. The second and third uses read the cache.
    */
   static Class courseDetailsResponseClass;
   /**
    * Loaded by getSeedlistEvents and reused for its typeMappings entry.
    */
   static Class seedlistResponseClass;
   /**
    * The single request class for all three search operations, also registered in typeMappings.
    * searchResponseClass on the next line is likewise the return class shared by those three
    * operations.
    */
   static Class searchRequestClass;
   static Class searchResponseClass;
   /**
    * From here down, every field is filled only by initTypeMappings. The operations above refer to
    * array classes or to other fields instead.
    */
   static Class categoryClass;
   static Class offeringClass;
   static Class customFieldClass;
   static Class courseClass;
   static Class instructorClass;
   static Class catalogEntryClass;
   static Class offeringStatusClass;
   static Class courseGroupRequirementClass;
   static Class baseLearningDataObjectClass;
   static Class searchRequestCriteriaClass;
   static Class searchResponseBeanClass;
   static Class seedlistResponseBeanClass;
   static Class instructorTypeClass;
   /**
    * The fault descriptors name their exception classes as plain strings, so this field and
    * lmsServiceExceptionClass are loaded only by initTypeMappings, not while the FaultDesc entries
    * are built.
    */
   static Class lmsServiceExceptionClass;
   static Class lmsSecurityExceptionClass;
   
   /**
    * Builds the two-level lookup: one outer entry keyed by the port name, whose value maps each of
    * the 18 operation names to a list. Each name key equals the first argument passed to that
    * operation's OperationDesc constructor. Renaming one side without the other would make
    * getOperationDescriptions(port, name) return null for that operation. A List is used as the
    * value, but every list built here holds exactly one descriptor.
    */
   private static void initOperationDescriptions()
   {
      // Starts as a writable HashMap and is replaced by a read-only view before the method
      // returns, so no other code ever sees the writable reference.
      operationDescriptions = new HashMap();
      // The inner map for the single port. It goes into the outer map as a plain HashMap and is
      // never wrapped, so callers of either getOperationDescriptions overload reach this very
      // object.
      Map map0 = new HashMap();
      // Each operation needs a fresh ArrayList because map0 stores the list by reference. Reusing
      // one list would place every descriptor under every operation name.
      List list0 = new ArrayList();
      list0.add(createFilterOfferingOidsOperation());
      // Inserted first, but HashMap keeps no insertion order, so iterating over map0 will not
      // follow the sequence of these put calls.
      map0.put("filterOfferingOids", list0);
      // Reassigning list0 rather than clearing it leaves the list already stored under
      // filterOfferingOids intact.
      list0 = new ArrayList();
      list0.add(createGetAllScheduledOfferingsOperation());
      map0.put("getAllScheduledOfferings", list0);
      list0 = new ArrayList();
      list0.add(createGetCertificateDetailsOperation());
      map0.put("getCertificateDetails", list0);
      list0 = new ArrayList();
      list0.add(createGetCourseDetailsOperation());
      map0.put("getCourseDetails", list0);
      list0 = new ArrayList();
      list0.add(createGetCoursesImTeachingOperation());
      map0.put("getCoursesImTeaching", list0);
      list0 = new ArrayList();
      list0.add(createGetCurriculumDetailsOperation());
      map0.put("getCurriculumDetails", list0);
      list0 = new ArrayList();
      list0.add(createGetCustomFieldsOperation());
      map0.put("getCustomFields", list0);
      list0 = new ArrayList();
      list0.add(createGetOfferingCatalogRootCategoriesOperation());
      map0.put("getOfferingCatalogRootCategories", list0);
      list0 = new ArrayList();
      list0.add(createGetOfferingCatalogRootCoursesOperation());
      map0.put("getOfferingCatalogRootCourses", list0);
      list0 = new ArrayList();
      list0.add(createGetOfferingCatalogSubCategoriesOperation());
      map0.put("getOfferingCatalogSubCategories", list0);
      list0 = new ArrayList();
      list0.add(createGetOfferingCatalogSubCategoryCoursesOperation());
      map0.put("getOfferingCatalogSubCategoryCourses", list0);
      list0 = new ArrayList();
      list0.add(createGetSeedlistEventsOperation());
      map0.put("getSeedlistEvents", list0);
      list0 = new ArrayList();
      list0.add(createIsCourseInstructorOperation());
      map0.put("isCourseInstructor", list0);
      list0 = new ArrayList();
      list0.add(createRebuildCatalogSearchIndexOperation());
      map0.put("rebuildCatalogSearchIndex", list0);
      list0 = new ArrayList();
      list0.add(createRebuildSeedlistIndexOperation());
      map0.put("rebuildSeedlistIndex", list0);
      list0 = new ArrayList();
      list0.add(createSearchCatalogOperation());
      map0.put("searchCatalog", list0);
      list0 = new ArrayList();
      list0.add(createSearchCatalogByInstructorOperation());
      map0.put("searchCatalogByInstructor", list0);
      list0 = new ArrayList();
      list0.add(createSearchMastersOperation());
      map0.put("searchMasters", list0);
      // The port key is fixed text. Any other portName misses, including the names set in the
      // ServiceQName and portTypeQName options, CourseCatalogAPIService and CourseCatalogAPI,
      // which both return null from the lookups.
      operationDescriptions.put("CourseCatalogAPIWebService", map0);
      // Wraps only the outer map. put and remove on it throw UnsupportedOperationException, but
      // map0 and its lists stay the original mutable collections, and the getters hand those out.
      operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
   }
   
   /**
    * Describes an operation that takes a string array named oids and returns a boolean array, with
    * LmsSecurityException as its only declared fault. It is the only operation here whose input
    * and output are both arrays. Its mode bytes follow the pattern used throughout the class: 1 on
    * input parameters and 2 on the return descriptor.
    */
   private static OperationDesc createFilterOfferingOidsOperation()
   {
      OperationDesc oper = null;
      ParameterDesc param = null;
      // Parameter element QNames use the empty namespace, so oids is an unqualified child of the
      // request wrapper. The XML type is xsd:string while the Java type is String[]; the array
      // shape comes from the Java class and the range suffix set next, not from the type QName. Of
      // the six trailing flags, array descriptors set the fourth true and the fifth false, the
      // reverse of scalar descriptors.
      param = new ParameterDesc(QNameTable.createQName("", "oids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, false, false, false, true, false, false);
      // The [0,unbounded] range allows zero occurrences, so an empty oids array is a valid request
      // shape. The same bracket text is repeated in partName and must change together with it.
      param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
      param.setOption("partName", "string[0,unbounded]");
      ParameterDesc[] paramList = new ParameterDesc[]{param};
      // The first trailing flag is true on every return descriptor in this class and false on
      // every input, alongside mode byte 2. The Java type resolves to boolean[] through the JVM
      // name [Z.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("", "filterOfferingOidsReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), booleanArrayClass == null ? (booleanArrayClass = classForName("[Z")) : booleanArrayClass, true, false, false, true, false, false);
      retParam.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean[0,unbounded]");
      retParam.setOption("partName", "boolean[0,unbounded]");
      // Each FaultDesc pairs a QName in the exception namespace, a QName in the service interface
      // namespace, the fully qualified exception class name, and two more exception-namespace
      // QNames. Only the security exception is declared here.
      FaultDesc[] faults = new FaultDesc[]{
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsSecurityException"), 
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
      };
      // The first argument is the key used in initOperationDescriptions, and the QName puts the
      // wrapper element in the service interface namespace. The final null argument is passed the
      // same way for all 18 operations.
      oper = new OperationDesc("filterOfferingOids", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "filterOfferingOids"), paramList, retParam, faults, null);
      // The option values for target namespace, service and port type are identical in every
      // create method. A namespace change must be applied to all of them and to the matching
      // QNames in the operation, fault and response options.
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      // Neither ServiceQName nor portTypeQName equals the port key CourseCatalogAPIWebService used
      // in operationDescriptions, so these options cannot serve as that key.
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPI"));
      // Response names are the operation name plus Response. ResponseLocalPart, outputMessageQName
      // and outputName all carry that same text and must stay in step.
      oper.setOption("ResponseLocalPart", "filterOfferingOidsResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "filterOfferingOidsResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      // Request names are the operation name plus Request, in both inputMessageQName and
      // inputName. Like the output names, they derive only from the operation name.
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "filterOfferingOidsRequest"));
      oper.setOption("outputName", "filterOfferingOidsResponse");
      oper.setOption("inputName", "filterOfferingOidsRequest");
      // An opaque build identifier, copied unchanged into every descriptor in this class.
      oper.setOption("buildNum", "cf160638.12");
      // Wrapped style matches the naming above: request and response are each a single element
      // named after the operation, with the parameters as its children.
      oper.setStyle(Style.WRAPPED);
      // The descriptor goes into a new one-element list in initOperationDescriptions; nothing else
      // keeps a reference to it.
      return oper;
   }
   
   /**
    * Takes one offeringOid string and returns Offering[]. It is one of five operations here that
    * declare LmsServiceException in addition to LmsSecurityException; the other thirteen declare
    * only the security fault.
    */
   private static OperationDesc createGetAllScheduledOfferingsOperation()
   {
      OperationDesc oper = null;
      ParameterDesc param = null;
      // This is the first string parameter built during initialization, so this expression is
      // where stringClass is actually loaded. Scalar inputs use the flag pattern false, false,
      // false, false, true, false.
      param = new ParameterDesc(QNameTable.createQName("", "offeringOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
      param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      param.setOption("partName", "string");
      ParameterDesc[] paramList = new ParameterDesc[]{param};
      // The return's XML type is Offering in the course catalog data namespace, while its Java
      // type is Offering[]. initTypeMappings maps that same QName to the element class Offering,
      // not to the array.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("", "getAllScheduledOfferingsReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "Offering"), offeringArrayClass == null ? (offeringArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Offering;")) : offeringArrayClass, true, false, false, true, false, false);
      // The range suffix marks the return as a repeated element, so an empty Offering array is a
      // permitted answer.
      retParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03}Offering[0,unbounded]");
      retParam.setOption("partName", "Offering[0,unbounded]");
      // Two faults, the service exception first and the security exception second; the descriptor
      // receives them in this array order.
      FaultDesc[] faults = new FaultDesc[]{
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsServiceException"), 
            "com.ibm.workplace.learning.lms.exception.LmsServiceException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsSecurityException"), 
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
      };
      oper = new OperationDesc("getAllScheduledOfferings", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getAllScheduledOfferings"), paramList, retParam, faults, null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPI"));
      oper.setOption("ResponseLocalPart", "getAllScheduledOfferingsResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getAllScheduledOfferingsResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getAllScheduledOfferingsRequest"));
      oper.setOption("outputName", "getAllScheduledOfferingsResponse");
      oper.setOption("inputName", "getAllScheduledOfferingsRequest");
      oper.setOption("buildNum", "cf160638.12");
      oper.setStyle(Style.WRAPPED);
      return oper;
   }
   
   /**
    * Takes two string inputs, language then certificateOid, and returns a single
    * CertificateDetail. The order of paramList is the order in which the descriptor lists the
    * parameters, and it differs between operations: here the language comes first, while
    * getCoursesImTeaching puts the oid first and lang second.
    */
   private static OperationDesc createGetCertificateDetailsOperation()
   {
      OperationDesc oper = null;
      ParameterDesc param = null;
      param = new ParameterDesc(QNameTable.createQName("", "language"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
      // Scalar string parts use plain string as partName with no range suffix, so they describe a
      // single value.
      param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      param.setOption("partName", "string");
      // The second parameter reuses stringClass, which is already set by the time this runs. The
      // null test still guards it, so the helper would also work if it ran first.
      ParameterDesc param1 = new ParameterDesc(QNameTable.createQName("", "certificateOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
      param1.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      param1.setOption("partName", "string");
      ParameterDesc[] paramList = new ParameterDesc[]{param, param1};
      // A scalar complex return uses the flags true, false, false, false, true, false: the return
      // marker plus the scalar pattern. CertificateDetail is loaded here and reused later by
      // initTypeMappings.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("", "getCertificateDetailsReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "CertificateDetail"), certificateDetailClass == null ? (certificateDetailClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail")) : certificateDetailClass, true, false, false, false, true, false);
      retParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03}CertificateDetail");
      retParam.setOption("partName", "CertificateDetail");
      FaultDesc[] faults = new FaultDesc[]{
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsSecurityException"), 
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
      };
      oper = new OperationDesc("getCertificateDetails", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getCertificateDetails"), paramList, retParam, faults, null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPI"));
      oper.setOption("ResponseLocalPart", "getCertificateDetailsResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getCertificateDetailsResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getCertificateDetailsRequest"));
      oper.setOption("outputName", "getCertificateDetailsResponse");
      oper.setOption("inputName", "getCertificateDetailsRequest");
      oper.setOption("buildNum", "cf160638.12");
      oper.setStyle(Style.WRAPPED);
      return oper;
   }
   
   /**
    * Same shape as getCertificateDetails, with courseOid and a CourseDetail result. The language
    * element is named language here but lang in the catalog browsing operations, and each name
    * must match on the wire exactly as written.
    */
   private static OperationDesc createGetCourseDetailsOperation()
   {
      OperationDesc oper = null;
      ParameterDesc param = null;
      param = new ParameterDesc(QNameTable.createQName("", "language"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
      param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      param.setOption("partName", "string");
      ParameterDesc param1 = new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
      param1.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      param1.setOption("partName", "string");
      ParameterDesc[] paramList = new ParameterDesc[]{param, param1};
      // courseDetailClass is loaded here for the first time, so initTypeMappings only reads the
      // cache for its CourseDetail entry.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("", "getCourseDetailsReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "CourseDetail"), courseDetailClass == null ? (courseDetailClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail")) : courseDetailClass, true, false, false, false, true, false);
      retParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03}CourseDetail");
      retParam.setOption("partName", "CourseDetail");
      FaultDesc[] faults = new FaultDesc[]{
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsSecurityException"), 
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
      };
      oper = new OperationDesc("getCourseDetails", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getCourseDetails"), paramList, retParam, faults, null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPI"));
      oper.setOption("ResponseLocalPart", "getCourseDetailsResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getCourseDetailsResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getCourseDetailsRequest"));
      oper.setOption("outputName", "getCourseDetailsResponse");
      oper.setOption("inputName", "getCourseDetailsRequest");
      oper.setOption("buildNum", "cf160638.12");
      oper.setStyle(Style.WRAPPED);
      return oper;
   }
   
   /**
    * Takes instructorOid then lang and returns Course[], whose XML type lives in the common LMS
    * data namespace rather than the course catalog one. Only the security fault is declared.
    */
   private static OperationDesc createGetCoursesImTeachingOperation()
   {
      OperationDesc oper = null;
      ParameterDesc param = null;
      param = new ParameterDesc(QNameTable.createQName("", "instructorOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
      param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      param.setOption("partName", "string");
      ParameterDesc param1 = new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
      param1.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      param1.setOption("partName", "string");
      ParameterDesc[] paramList = new ParameterDesc[]{param, param1};
      // Course[] resolves from the common data package. initTypeMappings registers the element
      // class Course under the same common-namespace QName, so the array and its element agree on
      // namespace.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("", "getCoursesImTeachingReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Course"), courseArrayClass == null ? (courseArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.common.Course;")) : courseArrayClass, true, false, false, true, false, false);
      retParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Course[0,unbounded]");
      retParam.setOption("partName", "Course[0,unbounded]");
      FaultDesc[] faults = new FaultDesc[]{
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsSecurityException"), 
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
      };
      oper = new OperationDesc("getCoursesImTeaching", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getCoursesImTeaching"), paramList, retParam, faults, null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPI"));
      oper.setOption("ResponseLocalPart", "getCoursesImTeachingResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getCoursesImTeachingResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getCoursesImTeachingRequest"));
      oper.setOption("outputName", "getCoursesImTeachingResponse");
      oper.setOption("inputName", "getCoursesImTeachingRequest");
      oper.setOption("buildNum", "cf160638.12");
      oper.setStyle(Style.WRAPPED);
      return oper;
   }
   
   /**
    * Takes language then curriculumOid and returns a single CurriculumDetail, with only the
    * security fault declared.
    */
   private static OperationDesc createGetCurriculumDetailsOperation()
   {
      OperationDesc oper = null;
      ParameterDesc param = null;
      param = new ParameterDesc(QNameTable.createQName("", "language"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
      param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      param.setOption("partName", "string");
      ParameterDesc param1 = new ParameterDesc(QNameTable.createQName("", "curriculumOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
      param1.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      param1.setOption("partName", "string");
      ParameterDesc[] paramList = new ParameterDesc[]{param, param1};
      // curriculumDetailClass is loaded here and later reused for the CurriculumDetail entry in
      // typeMappings.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("", "getCurriculumDetailsReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "CurriculumDetail"), curriculumDetailClass == null ? (curriculumDetailClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail")) : curriculumDetailClass, true, false, false, false, true, false);
      retParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03}CurriculumDetail");
      retParam.setOption("partName", "CurriculumDetail");
      FaultDesc[] faults = new FaultDesc[]{
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsSecurityException"), 
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
      };
      oper = new OperationDesc("getCurriculumDetails", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getCurriculumDetails"), paramList, retParam, faults, null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPI"));
      oper.setOption("ResponseLocalPart", "getCurriculumDetailsResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getCurriculumDetailsResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getCurriculumDetailsRequest"));
      oper.setOption("outputName", "getCurriculumDetailsResponse");
      oper.setOption("inputName", "getCurriculumDetailsRequest");
      oper.setOption("buildNum", "cf160638.12");
      oper.setStyle(Style.WRAPPED);
      return oper;
   }
   
   /**
    * Takes no input. paramList is an empty array rather than null, and no parameter locals are
    * declared. Returns CustomField[] with zero to unbounded entries.
    */
   private static OperationDesc createGetCustomFieldsOperation()
   {
      OperationDesc oper = null;
      // An empty array keeps the descriptor's parameter list non-null while describing a request
      // wrapper with no children.
      ParameterDesc[] paramList = new ParameterDesc[]{};
      // customFieldArrayClass is loaded here. customFieldClass for the element is loaded
      // separately in initTypeMappings, so both CustomField and CustomField[] end up loaded.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("", "getCustomFieldsReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "CustomField"), customFieldArrayClass == null ? (customFieldArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.CustomField;")) : customFieldArrayClass, true, false, false, true, false, false);
      retParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03}CustomField[0,unbounded]");
      retParam.setOption("partName", "CustomField[0,unbounded]");
      FaultDesc[] faults = new FaultDesc[]{
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsSecurityException"), 
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
      };
      // With an empty parameter array, the getCustomFieldsRequest wrapper carries no child
      // elements.
      oper = new OperationDesc("getCustomFields", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getCustomFields"), paramList, retParam, faults, null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPI"));
      oper.setOption("ResponseLocalPart", "getCustomFieldsResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getCustomFieldsResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getCustomFieldsRequest"));
      oper.setOption("outputName", "getCustomFieldsResponse");
      oper.setOption("inputName", "getCustomFieldsRequest");
      oper.setOption("buildNum", "cf160638.12");
      oper.setStyle(Style.WRAPPED);
      return oper;
   }
   
   /**
    * Takes only lang and returns Category[], declaring both the service and the security fault.
    */
   private static OperationDesc createGetOfferingCatalogRootCategoriesOperation()
   {
      OperationDesc oper = null;
      ParameterDesc param = null;
      param = new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
      param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      param.setOption("partName", "string");
      ParameterDesc[] paramList = new ParameterDesc[]{param};
      // categoryArrayClass is loaded here first and read back from the cache by
      // getOfferingCatalogSubCategories.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("", "getOfferingCatalogRootCategoriesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "Category"), categoryArrayClass == null ? (categoryArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Category;")) : categoryArrayClass, true, false, false, true, false, false);
      retParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03}Category[0,unbounded]");
      retParam.setOption("partName", "Category[0,unbounded]");
      FaultDesc[] faults = new FaultDesc[]{
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsServiceException"), 
            "com.ibm.workplace.learning.lms.exception.LmsServiceException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsSecurityException"), 
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
      };
      oper = new OperationDesc("getOfferingCatalogRootCategories", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getOfferingCatalogRootCategories"), paramList, retParam, faults, null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPI"));
      oper.setOption("ResponseLocalPart", "getOfferingCatalogRootCategoriesResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getOfferingCatalogRootCategoriesResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getOfferingCatalogRootCategoriesRequest"));
      oper.setOption("outputName", "getOfferingCatalogRootCategoriesResponse");
      oper.setOption("inputName", "getOfferingCatalogRootCategoriesRequest");
      oper.setOption("buildNum", "cf160638.12");
      oper.setStyle(Style.WRAPPED);
      return oper;
   }
   
   /**
    * Takes lang and returns a single CourseDetailsResponse rather than an array, so its partName
    * carries no range suffix. Both faults are declared.
    */
   private static OperationDesc createGetOfferingCatalogRootCoursesOperation()
   {
      OperationDesc oper = null;
      ParameterDesc param = null;
      param = new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
      param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      param.setOption("partName", "string");
      ParameterDesc[] paramList = new ParameterDesc[]{param};
      // courseDetailsResponseClass is loaded here and later reused by the sub category courses
      // operation and by typeMappings.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("", "getOfferingCatalogRootCoursesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "CourseDetailsResponse"), courseDetailsResponseClass == null ? (courseDetailsResponseClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse")) : courseDetailsResponseClass, true, false, false, false, true, false);
      retParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03}CourseDetailsResponse");
      retParam.setOption("partName", "CourseDetailsResponse");
      FaultDesc[] faults = new FaultDesc[]{
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsServiceException"), 
            "com.ibm.workplace.learning.lms.exception.LmsServiceException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsSecurityException"), 
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
      };
      oper = new OperationDesc("getOfferingCatalogRootCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getOfferingCatalogRootCourses"), paramList, retParam, faults, null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPI"));
      oper.setOption("ResponseLocalPart", "getOfferingCatalogRootCoursesResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getOfferingCatalogRootCoursesResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getOfferingCatalogRootCoursesRequest"));
      oper.setOption("outputName", "getOfferingCatalogRootCoursesResponse");
      oper.setOption("inputName", "getOfferingCatalogRootCoursesRequest");
      oper.setOption("buildNum", "cf160638.12");
      oper.setStyle(Style.WRAPPED);
      return oper;
   }
   
   /**
    * Takes categoryId then lang. Its return and faults are the same as
    * getOfferingCatalogRootCategories, so the two differ only by the extra categoryId input.
    */
   private static OperationDesc createGetOfferingCatalogSubCategoriesOperation()
   {
      OperationDesc oper = null;
      ParameterDesc param = null;
      // categoryId is the first child of the request wrapper and lang the second.
      param = new ParameterDesc(QNameTable.createQName("", "categoryId"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
      param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      param.setOption("partName", "string");
      ParameterDesc param1 = new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
      param1.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      param1.setOption("partName", "string");
      ParameterDesc[] paramList = new ParameterDesc[]{param, param1};
      // Cache hit: categoryArrayClass was set when the root categories operation was built just
      // before this one.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("", "getOfferingCatalogSubCategoriesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "Category"), categoryArrayClass == null ? (categoryArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Category;")) : categoryArrayClass, true, false, false, true, false, false);
      retParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03}Category[0,unbounded]");
      retParam.setOption("partName", "Category[0,unbounded]");
      FaultDesc[] faults = new FaultDesc[]{
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsServiceException"), 
            "com.ibm.workplace.learning.lms.exception.LmsServiceException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsSecurityException"), 
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
      };
      oper = new OperationDesc("getOfferingCatalogSubCategories", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getOfferingCatalogSubCategories"), paramList, retParam, faults, null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPI"));
      oper.setOption("ResponseLocalPart", "getOfferingCatalogSubCategoriesResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getOfferingCatalogSubCategoriesResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getOfferingCatalogSubCategoriesRequest"));
      oper.setOption("outputName", "getOfferingCatalogSubCategoriesResponse");
      oper.setOption("inputName", "getOfferingCatalogSubCategoriesRequest");
      oper.setOption("buildNum", "cf160638.12");
      oper.setStyle(Style.WRAPPED);
      return oper;
   }
   
   /**
    * Takes categoryId and lang and returns a CourseDetailsResponse. It is the sub category
    * counterpart to getOfferingCatalogRootCourses and shares that operation's return class and
    * both faults.
    */
   private static OperationDesc createGetOfferingCatalogSubCategoryCoursesOperation()
   {
      OperationDesc oper = null;
      ParameterDesc param = null;
      param = new ParameterDesc(QNameTable.createQName("", "categoryId"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
      param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      param.setOption("partName", "string");
      ParameterDesc param1 = new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
      param1.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      param1.setOption("partName", "string");
      ParameterDesc[] paramList = new ParameterDesc[]{param, param1};
      // Cache hit for courseDetailsResponseClass, which the root courses operation set.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("", "getOfferingCatalogSubCategoryCoursesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "CourseDetailsResponse"), courseDetailsResponseClass == null ? (courseDetailsResponseClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse")) : courseDetailsResponseClass, true, false, false, false, true, false);
      retParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03}CourseDetailsResponse");
      retParam.setOption("partName", "CourseDetailsResponse");
      FaultDesc[] faults = new FaultDesc[]{
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsServiceException"), 
            "com.ibm.workplace.learning.lms.exception.LmsServiceException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsSecurityException"), 
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
      };
      oper = new OperationDesc("getOfferingCatalogSubCategoryCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getOfferingCatalogSubCategoryCourses"), paramList, retParam, faults, null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPI"));
      oper.setOption("ResponseLocalPart", "getOfferingCatalogSubCategoryCoursesResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getOfferingCatalogSubCategoryCoursesResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getOfferingCatalogSubCategoryCoursesRequest"));
      oper.setOption("outputName", "getOfferingCatalogSubCategoryCoursesResponse");
      oper.setOption("inputName", "getOfferingCatalogSubCategoryCoursesRequest");
      oper.setOption("buildNum", "cf160638.12");
      oper.setStyle(Style.WRAPPED);
      return oper;
   }
   
   /**
    * Takes two xsd:int inputs, pageSize then pageNum, and returns a single SeedlistResponse, with
    * only the security fault declared.
    */
   private static OperationDesc createGetSeedlistEventsOperation()
   {
      OperationDesc oper = null;
      ParameterDesc param = null;
      // Primitive int is given as the class literal int.class, so no name lookup or cache field is
      // involved. This descriptor sets no range on the value.
      param = new ParameterDesc(QNameTable.createQName("", "pageSize"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false, false, false, true, false);
      param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}int");
      param.setOption("partName", "int");
      // pageNum is a separate int parameter, second in order. Nothing in this class relates its
      // value to pageSize.
      ParameterDesc param1 = new ParameterDesc(QNameTable.createQName("", "pageNum"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false, false, false, true, false);
      param1.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}int");
      param1.setOption("partName", "int");
      ParameterDesc[] paramList = new ParameterDesc[]{param, param1};
      // seedlistResponseClass is loaded here for the first time and reused by initTypeMappings.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("", "getSeedlistEventsReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "SeedlistResponse"), seedlistResponseClass == null ? (seedlistResponseClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.SeedlistResponse")) : seedlistResponseClass, true, false, false, false, true, false);
      retParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03}SeedlistResponse");
      retParam.setOption("partName", "SeedlistResponse");
      FaultDesc[] faults = new FaultDesc[]{
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsSecurityException"), 
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
      };
      oper = new OperationDesc("getSeedlistEvents", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getSeedlistEvents"), paramList, retParam, faults, null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPI"));
      oper.setOption("ResponseLocalPart", "getSeedlistEventsResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getSeedlistEventsResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "getSeedlistEventsRequest"));
      oper.setOption("outputName", "getSeedlistEventsResponse");
      oper.setOption("inputName", "getSeedlistEventsRequest");
      oper.setOption("buildNum", "cf160638.12");
      oper.setStyle(Style.WRAPPED);
      return oper;
   }
   
   /**
    * Takes one offeringOid and returns a single primitive boolean, with only the security fault
    * declared.
    */
   private static OperationDesc createIsCourseInstructorOperation()
   {
      OperationDesc oper = null;
      ParameterDesc param = null;
      param = new ParameterDesc(QNameTable.createQName("", "offeringOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
      param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      param.setOption("partName", "string");
      ParameterDesc[] paramList = new ParameterDesc[]{param};
      // Uses boolean.class as the Java type, unlike filterOfferingOids, which returns boolean[]
      // resolved through [Z. The partName here has no range suffix.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("", "isCourseInstructorReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, true, false, false, false, true, false);
      retParam.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
      retParam.setOption("partName", "boolean");
      FaultDesc[] faults = new FaultDesc[]{
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsSecurityException"), 
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
      };
      oper = new OperationDesc("isCourseInstructor", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "isCourseInstructor"), paramList, retParam, faults, null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPI"));
      oper.setOption("ResponseLocalPart", "isCourseInstructorResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "isCourseInstructorResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "isCourseInstructorRequest"));
      oper.setOption("outputName", "isCourseInstructorResponse");
      oper.setOption("inputName", "isCourseInstructorRequest");
      oper.setOption("buildNum", "cf160638.12");
      oper.setStyle(Style.WRAPPED);
      return oper;
   }
   
   /**
    * Takes no parameters and returns nothing, declaring only the security fault.
    */
   private static OperationDesc createRebuildCatalogSearchIndexOperation()
   {
      OperationDesc oper = null;
      ParameterDesc[] paramList = new ParameterDesc[]{};
      // A void return differs from every other return here: its element QName is null, its type is
      // Void in a separate web services namespace, its Java type is void.class, and it alone sets
      // the last flag true. No partQNameString or partName options are set on it.
      ParameterDesc retParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
      FaultDesc[] faults = new FaultDesc[]{
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsSecurityException"), 
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
      };
      // The operation is still registered with request and response message names, even though
      // neither message carries data.
      oper = new OperationDesc("rebuildCatalogSearchIndex", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "rebuildCatalogSearchIndex"), paramList, retParam, faults, null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPI"));
      oper.setOption("ResponseLocalPart", "rebuildCatalogSearchIndexResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "rebuildCatalogSearchIndexResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "rebuildCatalogSearchIndexRequest"));
      oper.setOption("outputName", "rebuildCatalogSearchIndexResponse");
      oper.setOption("inputName", "rebuildCatalogSearchIndexRequest");
      oper.setOption("buildNum", "cf160638.12");
      oper.setStyle(Style.WRAPPED);
      return oper;
   }
   
   /**
    * Same shape as rebuildCatalogSearchIndex apart from its names: no input, a void return built
    * the same way, and the security fault only.
    */
   private static OperationDesc createRebuildSeedlistIndexOperation()
   {
      OperationDesc oper = null;
      ParameterDesc[] paramList = new ParameterDesc[]{};
      ParameterDesc retParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
      FaultDesc[] faults = new FaultDesc[]{
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsSecurityException"), 
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
      };
      oper = new OperationDesc("rebuildSeedlistIndex", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "rebuildSeedlistIndex"), paramList, retParam, faults, null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPI"));
      oper.setOption("ResponseLocalPart", "rebuildSeedlistIndexResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "rebuildSeedlistIndexResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "rebuildSeedlistIndexRequest"));
      oper.setOption("outputName", "rebuildSeedlistIndexResponse");
      oper.setOption("inputName", "rebuildSeedlistIndexRequest");
      oper.setOption("buildNum", "cf160638.12");
      oper.setStyle(Style.WRAPPED);
      return oper;
   }
   
   /**
    * Accepts one SearchRequest element named req and returns a SearchResponse.
    */
   private static OperationDesc createSearchCatalogOperation()
   {
      OperationDesc oper = null;
      ParameterDesc param = null;
      // A complex input type from the course catalog data namespace; the element name itself is
      // still unqualified. searchRequestClass is loaded here and reused by the other two search
      // operations.
      param = new ParameterDesc(QNameTable.createQName("", "req"), (byte) 1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "SearchRequest"), searchRequestClass == null ? (searchRequestClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest")) : searchRequestClass, false, false, false, false, true, false);
      param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03}SearchRequest");
      param.setOption("partName", "SearchRequest");
      ParameterDesc[] paramList = new ParameterDesc[]{param};
      // searchResponseClass is loaded here for the first time and shared with the other two search
      // returns.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("", "searchCatalogReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "SearchResponse"), searchResponseClass == null ? (searchResponseClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse")) : searchResponseClass, true, false, false, false, true, false);
      retParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03}SearchResponse");
      retParam.setOption("partName", "SearchResponse");
      FaultDesc[] faults = new FaultDesc[]{
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsSecurityException"), 
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
      };
      oper = new OperationDesc("searchCatalog", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "searchCatalog"), paramList, retParam, faults, null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPI"));
      oper.setOption("ResponseLocalPart", "searchCatalogResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "searchCatalogResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "searchCatalogRequest"));
      oper.setOption("outputName", "searchCatalogResponse");
      oper.setOption("inputName", "searchCatalogRequest");
      oper.setOption("buildNum", "cf160638.12");
      oper.setStyle(Style.WRAPPED);
      return oper;
   }
   
   /**
    * Takes the same req as searchCatalog plus a lang string and returns a SearchResponse.
    */
   private static OperationDesc createSearchCatalogByInstructorOperation()
   {
      OperationDesc oper = null;
      ParameterDesc param = null;
      // Cache hit: searchRequestClass was set by createSearchCatalogOperation.
      param = new ParameterDesc(QNameTable.createQName("", "req"), (byte) 1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "SearchRequest"), searchRequestClass == null ? (searchRequestClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest")) : searchRequestClass, false, false, false, false, true, false);
      param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03}SearchRequest");
      param.setOption("partName", "SearchRequest");
      // lang comes after req, so this operation's request wrapper has two children while
      // searchCatalog's has one.
      ParameterDesc param1 = new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
      param1.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      param1.setOption("partName", "string");
      ParameterDesc[] paramList = new ParameterDesc[]{param, param1};
      // Cache hit for searchResponseClass.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("", "searchCatalogByInstructorReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "SearchResponse"), searchResponseClass == null ? (searchResponseClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse")) : searchResponseClass, true, false, false, false, true, false);
      retParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03}SearchResponse");
      retParam.setOption("partName", "SearchResponse");
      FaultDesc[] faults = new FaultDesc[]{
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsSecurityException"), 
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
      };
      oper = new OperationDesc("searchCatalogByInstructor", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "searchCatalogByInstructor"), paramList, retParam, faults, null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPI"));
      oper.setOption("ResponseLocalPart", "searchCatalogByInstructorResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "searchCatalogByInstructorResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "searchCatalogByInstructorRequest"));
      oper.setOption("outputName", "searchCatalogByInstructorResponse");
      oper.setOption("inputName", "searchCatalogByInstructorRequest");
      oper.setOption("buildNum", "cf160638.12");
      oper.setStyle(Style.WRAPPED);
      return oper;
   }
   
   /**
    * Same single req input and SearchResponse output as searchCatalog; the two operations differ
    * only in their names.
    */
   private static OperationDesc createSearchMastersOperation()
   {
      OperationDesc oper = null;
      ParameterDesc param = null;
      // Third use of searchRequestClass during operation building, all of them reading the cache.
      // initTypeMappings reads it once more.
      param = new ParameterDesc(QNameTable.createQName("", "req"), (byte) 1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "SearchRequest"), searchRequestClass == null ? (searchRequestClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest")) : searchRequestClass, false, false, false, false, true, false);
      param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03}SearchRequest");
      param.setOption("partName", "SearchRequest");
      ParameterDesc[] paramList = new ParameterDesc[]{param};
      // Cache hit for searchResponseClass.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("", "searchMastersReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "SearchResponse"), searchResponseClass == null ? (searchResponseClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse")) : searchResponseClass, true, false, false, false, true, false);
      retParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03}SearchResponse");
      retParam.setOption("partName", "SearchResponse");
      FaultDesc[] faults = new FaultDesc[]{
         new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "LmsSecurityException"), 
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
      };
      oper = new OperationDesc("searchMasters", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "searchMasters"), paramList, retParam, faults, null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPI"));
      oper.setOption("ResponseLocalPart", "searchMastersResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "searchMastersResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "searchMastersRequest"));
      oper.setOption("outputName", "searchMastersResponse");
      oper.setOption("inputName", "searchMastersRequest");
      oper.setOption("buildNum", "cf160638.12");
      // Like every descriptor in this class, this one is wrapped, so no operation here uses
      // another style.
      oper.setStyle(Style.WRAPPED);
      return oper;
   }
   
   /**
    * Registers 22 XML type QNames with their Java classes. The keys span four namespaces: course
    * catalog data, common LMS data, common learning data for BaseLearningDataObject, and the
    * exception namespace for the two LMS exceptions. Only element classes are listed. Arrays such
    * as Offering[] and built-in schema types such as xsd:string have no entry, so getJavaType
    * returns null for them.
    */
   private static void initTypeMappings()
   {
      // Follows the same pattern as operationDescriptions: filled as a HashMap and replaced by a
      // read-only view at the end. A repeated QName would keep only the last class put, but every
      // key listed here is distinct.
      typeMappings = new HashMap();
      // Most of these Class fields were already loaded while the operations were built, so the
      // ternary returns the cached value. For example, createGetCourseDetailsOperation cached
      // CourseDetail.
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "CourseDetail"), courseDetailClass == null ? (courseDetailClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail")) : courseDetailClass);
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "CertificateDetail"), certificateDetailClass == null ? (certificateDetailClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail")) : certificateDetailClass);
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "CurriculumDetail"), curriculumDetailClass == null ? (curriculumDetailClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail")) : curriculumDetailClass);
      // categoryClass is used only here; the operations used categoryArrayClass instead.
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "Category"), categoryClass == null ? (categoryClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.Category")) : categoryClass);
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "CourseDetailsResponse"), courseDetailsResponseClass == null ? (courseDetailsResponseClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse")) : courseDetailsResponseClass);
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "Offering"), offeringClass == null ? (offeringClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.Offering")) : offeringClass);
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "SearchRequest"), searchRequestClass == null ? (searchRequestClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest")) : searchRequestClass);
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "SearchResponse"), searchResponseClass == null ? (searchResponseClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse")) : searchResponseClass);
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "SeedlistResponse"), seedlistResponseClass == null ? (seedlistResponseClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.SeedlistResponse")) : seedlistResponseClass);
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "CustomField"), customFieldClass == null ? (customFieldClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.CustomField")) : customFieldClass);
      // Course, Instructor, CatalogEntry and InstructorType sit in the common LMS data namespace.
      // Their QNames must use exactly that namespace, because QName equality compares both the
      // namespace URI and the local part.
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Course"), courseClass == null ? (courseClass = classForName("com.ibm.workplace.learning.lms.data.common.Course")) : courseClass);
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Instructor"), instructorClass == null ? (instructorClass = classForName("com.ibm.workplace.learning.lms.data.common.Instructor")) : instructorClass);
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "CatalogEntry"), catalogEntryClass == null ? (catalogEntryClass = classForName("com.ibm.workplace.learning.lms.data.common.CatalogEntry")) : catalogEntryClass);
      // OfferingStatus, CourseGroupRequirement, BaseLearningDataObject, SearchRequestCriteria,
      // SearchResponseBean, SeedlistResponseBean, Instructor, CatalogEntry and InstructorType are
      // not the declared type of any parameter or return above. This table is the only place they
      // are registered.
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "OfferingStatus"), offeringStatusClass == null ? (offeringStatusClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.OfferingStatus")) : offeringStatusClass);
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "CourseGroupRequirement"), courseGroupRequirementClass == null ? (courseGroupRequirementClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.CourseGroupRequirement")) : courseGroupRequirementClass);
      // The only key in the common learning namespace, mapped to a class outside the lms packages.
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/common/internal/data/2006/03", "BaseLearningDataObject"), baseLearningDataObjectClass == null ? (baseLearningDataObjectClass = classForName("com.ibm.learning.common.data.BaseLearningDataObject")) : baseLearningDataObjectClass);
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "SearchRequestCriteria"), searchRequestCriteriaClass == null ? (searchRequestCriteriaClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequestCriteria")) : searchRequestCriteriaClass);
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "SearchResponseBean"), searchResponseBeanClass == null ? (searchResponseBeanClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponseBean")) : searchResponseBeanClass);
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/data/2006/03", "SeedlistResponseBean"), seedlistResponseBeanClass == null ? (seedlistResponseBeanClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.SeedlistResponseBean")) : seedlistResponseBeanClass);
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "InstructorType"), instructorTypeClass == null ? (instructorTypeClass = classForName("com.ibm.workplace.learning.lms.data.common.InstructorType")) : instructorTypeClass);
      // The two fault classes are registered under the same exception-namespace QNames that the
      // FaultDesc entries use. These are the only loads of the two exception classes in this
      // class.
      typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), lmsServiceExceptionClass == null ? (lmsServiceExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsServiceException")) : lmsServiceExceptionClass);
      typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), lmsSecurityExceptionClass == null ? (lmsSecurityExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsSecurityException")) : lmsSecurityExceptionClass);
      // After this line, the read-only wrapper is the only reference to the HashMap, and nothing
      // in this class reassigns typeMappings later.
      typeMappings = Collections.unmodifiableMap(typeMappings);
   }
   
   /**
    * Returns the shared read-only table itself, not a copy, and the same object on every call and
    * from every instance. put or remove on it throws UnsupportedOperationException.
    */
   public Map getTypeMappings()
   {
      return typeMappings;
   }
   
   /**
    * A plain lookup that returns the registered class or null. For example, a QName in the course
    * catalog data namespace with local part SearchRequest yields the SearchRequest class.
    * xsd:string yields null, and so does a QName with the right local part in the wrong namespace.
    * A null argument also returns null, because no null key is stored.
    */
   public Class getJavaType(QName xmlType)
   {
      // The cast cannot fail, because every value stored by initTypeMappings is a Class.
      return (Class) typeMappings.get(xmlType);
   }
   
   /**
    * Returns the inner operation-name map for the port, or null for any port name other than
    * CourseCatalogAPIWebService, including null. The map returned is the inner HashMap, not a
    * read-only view.
    */
   public Map getOperationDescriptions(String portName)
   {
      return (Map) operationDescriptions.get(portName);
   }
   
   /**
    * A two-step lookup that returns null for an unknown port instead of throwing. For example,
    * (CourseCatalogAPIWebService, searchMasters) gives a one-element list holding the
    * searchMasters descriptor, while (CourseCatalogAPIWebService, search) and (Other,
    * searchMasters) both give null. Names match exactly and case-sensitively, as HashMap keys do.
    */
   public List getOperationDescriptions(String portName, String operationName)
   {
      List operationList = null;
      Map map0 = (Map) operationDescriptions.get(portName);
      // Without this check, map0.get would throw NullPointerException for an unknown port.
      if (map0 != null)
      {
         // May still be null when operationName is not one of the 18 keys.
         operationList = (List) map0.get(operationName);
      }
      return operationList;
   }
   
   /**
    * Loads a class by its binary name through Class.forName, which also initializes that class.
    * Array classes use JVM descriptor names, for example [Ljava.lang.String; for String[] and [Z
    * for boolean[]. Within this class it is called only from the static initialization code, so a
    * failure surfaces while this class itself is being initialized.
    */
   static Class classForName(String className)
   {
      try
      {
         // The one-argument Class.forName resolves through the class loader that defined this
         // class.
         return Class.forName(className);
      }
      catch (ClassNotFoundException cnfe)
      {
         // Turns the checked ClassNotFoundException into an Error, which lets the ternary
         // expressions and static helpers get by without a throws clause. Because it is an Error,
         // it propagates out of the static block unwrapped and leaves the class unusable. Only the
         // message is kept; the original exception is not attached as a cause.
         throw new NoClassDefFoundError(cnfe.getMessage());
      }
   }
}
