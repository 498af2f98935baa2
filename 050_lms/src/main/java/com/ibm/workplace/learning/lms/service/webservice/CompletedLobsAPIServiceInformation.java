/*
 * Describes a web service's SOAP interface to a web-services engine through the ServiceInformation
 * contract, so the engine can bind XML messages to Java calls. A static initializer builds two
 * read-only tables once, when the class is loaded: operation descriptors keyed by port name and
 * then operation name, and a map from XML schema type names to Java classes. Each of the four
 * operations takes one string part named lang, returns either an array of completed items or a
 * single collection object, and declares the same two fault types. Instances hold no state of
 * their own; every getter reads the shared static maps, so all instances see the same data.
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

public class CompletedLobsAPIServiceInformation implements ServiceInformation {

    /**
     * Two-level lookup: port name maps to an inner map, which maps operation name to a List of
     * OperationDesc. After class initialization it is an unmodifiable view, so callers cannot add
     * or remove ports.
     */
    private static Map operationDescriptions;

    /**
     * XML type QName to Java Class, used to resolve schema types and fault types to the classes
     * the engine instantiates. Unmodifiable once initTypeMappings finishes.
     */
    private static Map typeMappings;

    // Class references, resolved lazily through classForName on first use.
    static Class stringClass;

    /**
     * Holds an array class, not the element class; classForName receives the JVM array descriptor
     * form ("[L" + name + ";"), which Class.forName accepts. The element class is cached
     * separately in completedCertificateClass.
     */
    static Class completedCertificateArrayClass;

    static Class completedCourseArrayClass;

    static Class completedCurriculumArrayClass;

    static Class completedLearningCatalogCollectionClass;

    static Class completedCourseClass;

    static Class completedCertificateClass;

    static Class completedCurriculumClass;

    /**
     * This field and the data-type fields after it are filled only by initTypeMappings; no
     * operation descriptor in this class refers to them.
     */
    static Class baseLearningDataObjectClass;

    static Class certificateClass;

    static Class courseClass;

    static Class curriculumClass;

    static Class catalogEntryClass;

    static Class groupRequirementClass;

    /**
     * The two exception classes are registered as type mappings so that the fault QNames declared
     * on every operation can be resolved to Java classes through getJavaType.
     */
    static Class lmsServiceExceptionClass;

    static Class lmsSecurityExceptionClass;
    /**
     * Order matters only for the shared Class caches: operations run first, so
     * completedLearningCatalogCollectionClass is already set when initTypeMappings reaches it and
     * is reused, not loaded again. If any classForName call fails, the Error propagates out of
     * this initializer and the class cannot be used.
     */
    static
    { 
        initOperationDescriptions();
        initTypeMappings();
    }

    /**
     * Builds the whole operation table into a fresh HashMap and only then wraps it, so the static
     * field never exposes a partly filled modifiable map to getters.
     */
    private static void initOperationDescriptions() {
        operationDescriptions = new HashMap();
        Map opsMap;
        {
            // Each operation name gets its own List, although each list holds exactly one
            // descriptor. A list is used because the lookup API returns a List per name, which
            // would allow overloaded operations sharing a name.
            opsMap = new HashMap();
            List opsList0 = new ArrayList();
            opsMap.put("getCompletedCertificates", opsList0);
            opsList0.add(_getCompletedCertificates0Op());
            List opsList1 = new ArrayList();
            opsMap.put("getCompletedCourses", opsList1);
            opsList1.add(_getCompletedCourses1Op());
            List opsList2 = new ArrayList();
            opsMap.put("getCompletedCurriculums", opsList2);
            opsList2.add(_getCompletedCurriculums2Op());
            List opsList3 = new ArrayList();
            opsMap.put("getCompletedLearningObects", opsList3);
            opsList3.add(_getCompletedLearningObects3Op());
            // All four operations are registered under this single port name;
            // getOperationDescriptions returns null for any other port.
            operationDescriptions.put("CompletedLobsAPIWebService", opsMap);
        }
        // Wrapping only the outer map; the inner opsMap and the per-operation lists stay
        // modifiable HashMap and ArrayList instances reachable through the getters.
        operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
    }

    /**
     * Builds the descriptor for getCompletedCertificates: one input part, an array return value,
     * two faults, and the QNames of the messages, service and port type. The three sibling
     * builders below follow the same shape, differing in operation name, return type and return
     * flags.
     */
    private static OperationDesc _getCompletedCertificates0Op() {
        Object inClass = null;
        ParameterDesc paramInfo0 = null;
        // The input part lang is typed as xsd:string and bound to java.lang.String. The first of
        // the four builders to run loads the String class; the rest reuse the cached stringClass.
        paramInfo0 = new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass==null) ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
        paramInfo0.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        paramInfo0.setOption("partName", "string");
        // Parameter order in this array is the order the engine maps message parts to method
        // arguments; there is just one here.
        ParameterDesc[] params = new ParameterDesc[ ]  { paramInfo0 };
        ParameterDesc parameter0 = null;
        // The return part is named getCompletedCertificatesReturn, typed as the
        // CompletedCertificate schema type, but bound to the Java array class
        // CompletedCertificate[]. The partName suffix [0,unbounded] below records that the element
        // may repeat any number of times, including zero.
        parameter0 = new ParameterDesc(QNameTable.createQName("", "getCompletedCertificatesReturn"), (byte) 2, QNameTable.createQName("http://completedlob.data.lms.learning.workplace.ibm.com", "CompletedCertificate"), (completedCertificateArrayClass==null) ? (completedCertificateArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate;")) : completedCertificateArrayClass, true, false, false, true, false, false);
        parameter0.setOption("partQNameString", "{http://completedlob.data.lms.learning.workplace.ibm.com}CompletedCertificate[0,unbounded]");
        parameter0.setOption("partName", "CompletedCertificate[0,unbounded]");
        // Declares the two faults this operation may raise. Each FaultDesc pairs the fault QNames
        // with the fully qualified Java exception class name; the same two-entry list is rebuilt
        // identically in every builder.
        FaultDesc[] faultList = new FaultDesc[ ]  { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // The last constructor argument is null; only the name, element QName, parameters, return
        // descriptor and faults are supplied here.
        OperationDesc oper = new OperationDesc("getCompletedCertificates", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedCertificates"), params, parameter0, faultList, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03");
        // The service and port-type QNames are the same for all four operations, tying each
        // descriptor to the single service registered in initOperationDescriptions.
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPI"));
        // Response element, message and name all follow the pattern operation name + "Response",
        // and the request ones operation name + "Request"; changing an operation name means
        // changing all of these strings in step.
        oper.setOption("ResponseLocalPart", "getCompletedCertificatesResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedCertificatesResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedCertificatesRequest"));
        oper.setOption("outputName", "getCompletedCertificatesResponse");
        oper.setOption("inputName", "getCompletedCertificatesRequest");
        oper.setOption("buildNum", "cf160638.12");
        // Wrapped style means the message body is a wrapper element named after the operation,
        // with the parts as its children, matching the response local part set above.
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Same layout as the certificates builder, with CompletedCourse as the repeated return element
     * type and CompletedCourse[] as the Java return class.
     */
    private static OperationDesc _getCompletedCourses1Op() {
        Object inClass = null;
        ParameterDesc paramInfo0 = null;
        paramInfo0 = new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass==null) ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
        paramInfo0.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        paramInfo0.setOption("partName", "string");
        ParameterDesc[] params = new ParameterDesc[ ]  { paramInfo0 };
        ParameterDesc parameter0 = null;
        // Caches the array class in completedCourseArrayClass, separate from completedCourseClass,
        // which initTypeMappings uses for the element type.
        parameter0 = new ParameterDesc(QNameTable.createQName("", "getCompletedCoursesReturn"), (byte) 2, QNameTable.createQName("http://completedlob.data.lms.learning.workplace.ibm.com", "CompletedCourse"), (completedCourseArrayClass==null) ? (completedCourseArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCourse;")) : completedCourseArrayClass, true, false, false, true, false, false);
        parameter0.setOption("partQNameString", "{http://completedlob.data.lms.learning.workplace.ibm.com}CompletedCourse[0,unbounded]");
        parameter0.setOption("partName", "CompletedCourse[0,unbounded]");
        FaultDesc[] faultList = new FaultDesc[ ]  { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        OperationDesc oper = new OperationDesc("getCompletedCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedCourses"), params, parameter0, faultList, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPI"));
        oper.setOption("ResponseLocalPart", "getCompletedCoursesResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedCoursesResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedCoursesRequest"));
        oper.setOption("outputName", "getCompletedCoursesResponse");
        oper.setOption("inputName", "getCompletedCoursesRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Same layout again, returning a CompletedCurriculum[] array for the repeated
     * CompletedCurriculum element.
     */
    private static OperationDesc _getCompletedCurriculums2Op() {
        Object inClass = null;
        ParameterDesc paramInfo0 = null;
        paramInfo0 = new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass==null) ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
        paramInfo0.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        paramInfo0.setOption("partName", "string");
        ParameterDesc[] params = new ParameterDesc[ ]  { paramInfo0 };
        ParameterDesc parameter0 = null;
        // The boolean flags here match the other two array-returning builders; only the fourth
        // operation uses a different set.
        parameter0 = new ParameterDesc(QNameTable.createQName("", "getCompletedCurriculumsReturn"), (byte) 2, QNameTable.createQName("http://completedlob.data.lms.learning.workplace.ibm.com", "CompletedCurriculum"), (completedCurriculumArrayClass==null) ? (completedCurriculumArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum;")) : completedCurriculumArrayClass, true, false, false, true, false, false);
        parameter0.setOption("partQNameString", "{http://completedlob.data.lms.learning.workplace.ibm.com}CompletedCurriculum[0,unbounded]");
        parameter0.setOption("partName", "CompletedCurriculum[0,unbounded]");
        FaultDesc[] faultList = new FaultDesc[ ]  { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        OperationDesc oper = new OperationDesc("getCompletedCurriculums", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedCurriculums"), params, parameter0, faultList, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPI"));
        oper.setOption("ResponseLocalPart", "getCompletedCurriculumsResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedCurriculumsResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedCurriculumsRequest"));
        oper.setOption("outputName", "getCompletedCurriculumsResponse");
        oper.setOption("inputName", "getCompletedCurriculumsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Unlike the three builders above, this operation returns one
     * CompletedLearningCatalogCollection object rather than an array, so its return part has no
     * [0,unbounded] suffix and its boolean flags differ.
     */
    private static OperationDesc _getCompletedLearningObects3Op() {
        Object inClass = null;
        ParameterDesc paramInfo0 = null;
        paramInfo0 = new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass==null) ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false);
        paramInfo0.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        paramInfo0.setOption("partName", "string");
        ParameterDesc[] params = new ParameterDesc[ ]  { paramInfo0 };
        ParameterDesc parameter0 = null;
        // Loads the plain collection class, not an array; this call fills
        // completedLearningCatalogCollectionClass, which the first entry of initTypeMappings then
        // reuses.
        parameter0 = new ParameterDesc(QNameTable.createQName("", "getCompletedLearningObectsReturn"), (byte) 2, QNameTable.createQName("http://completedlob.data.lms.learning.workplace.ibm.com", "CompletedLearningCatalogCollection"), (completedLearningCatalogCollectionClass==null) ? (completedLearningCatalogCollectionClass = classForName("com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection")) : completedLearningCatalogCollectionClass, true, false, false, false, true, false);
        parameter0.setOption("partQNameString", "{http://completedlob.data.lms.learning.workplace.ibm.com}CompletedLearningCatalogCollection");
        parameter0.setOption("partName", "CompletedLearningCatalogCollection");
        FaultDesc[] faultList = new FaultDesc[ ]  { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        OperationDesc oper = new OperationDesc("getCompletedLearningObects", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedLearningObects"), params, parameter0, faultList, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPI"));
        oper.setOption("ResponseLocalPart", "getCompletedLearningObectsResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedLearningObectsResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "getCompletedLearningObectsRequest"));
        oper.setOption("outputName", "getCompletedLearningObectsResponse");
        oper.setOption("inputName", "getCompletedLearningObectsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Registers twelve QName-to-Class entries, then wraps the map read-only. Keys are compared by
     * namespace URI and local part, so a lookup must use the exact namespace shown here; the same
     * local name under another namespace finds nothing.
     */
    private static void initTypeMappings() {
        typeMappings = new HashMap();
        // The collection class was already loaded by the fourth operation builder, so this ternary
        // takes the cached branch.
        typeMappings.put(QNameTable.createQName("http://completedlob.data.lms.learning.workplace.ibm.com", "CompletedLearningCatalogCollection"), (completedLearningCatalogCollectionClass==null) ? (completedLearningCatalogCollectionClass = classForName("com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection")) : completedLearningCatalogCollectionClass);
        // Element classes are mapped here, not arrays; the array classes used for return values
        // appear only in the operation descriptors.
        typeMappings.put(QNameTable.createQName("http://completedlob.data.lms.learning.workplace.ibm.com", "CompletedCourse"), (completedCourseClass==null) ? (completedCourseClass = classForName("com.ibm.workplace.learning.lms.data.completedlob.CompletedCourse")) : completedCourseClass);
        typeMappings.put(QNameTable.createQName("http://completedlob.data.lms.learning.workplace.ibm.com", "CompletedCertificate"), (completedCertificateClass==null) ? (completedCertificateClass = classForName("com.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate")) : completedCertificateClass);
        typeMappings.put(QNameTable.createQName("http://completedlob.data.lms.learning.workplace.ibm.com", "CompletedCurriculum"), (completedCurriculumClass==null) ? (completedCurriculumClass = classForName("com.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum")) : completedCurriculumClass);
        // This entry and the four common data types after it come from namespaces different from
        // the completedlob one, so their QNames must keep those exact namespace URIs.
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/common/internal/data/2006/03", "BaseLearningDataObject"), (baseLearningDataObjectClass==null) ? (baseLearningDataObjectClass = classForName("com.ibm.learning.common.data.BaseLearningDataObject")) : baseLearningDataObjectClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Certificate"), (certificateClass==null) ? (certificateClass = classForName("com.ibm.workplace.learning.lms.data.common.Certificate")) : certificateClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Course"), (courseClass==null) ? (courseClass = classForName("com.ibm.workplace.learning.lms.data.common.Course")) : courseClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Curriculum"), (curriculumClass==null) ? (curriculumClass = classForName("com.ibm.workplace.learning.lms.data.common.Curriculum")) : curriculumClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "CatalogEntry"), (catalogEntryClass==null) ? (catalogEntryClass = classForName("com.ibm.workplace.learning.lms.data.common.CatalogEntry")) : catalogEntryClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "GroupRequirement"), (groupRequirementClass==null) ? (groupRequirementClass = classForName("com.ibm.workplace.learning.lms.data.common.GroupRequirement")) : groupRequirementClass);
        // These keys equal the fault QNames built in each operation's FaultDesc list, which is
        // what lets a fault be resolved to its exception class.
        typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), (lmsServiceExceptionClass==null) ? (lmsServiceExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsServiceException")) : lmsServiceExceptionClass);
        typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), (lmsSecurityExceptionClass==null) ? (lmsSecurityExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsSecurityException")) : lmsSecurityExceptionClass);
        // After this line any put on the map throws UnsupportedOperationException, including from
        // callers of getTypeMappings.
        typeMappings = Collections.unmodifiableMap(typeMappings);
    }

    /**
     * Returns the shared read-only map itself; every caller sees the same instance.
     */
    public Map getTypeMappings() {
        return typeMappings;
    }

    /**
     * Returns null for a QName with no entry, for example the xsd:string type used by the lang
     * parameter, which is not registered here.
     */
    public Class getJavaType(QName xmlType) {
        return (Class) typeMappings.get(xmlType);
    }

    /**
     * For "CompletedLobsAPIWebService" returns the inner map of four operations; any other port
     * name, or null, gives null.
     */
    public Map getOperationDescriptions(String portName) {
        return (Map) operationDescriptions.get(portName);
    }

    /**
     * Returns null if either the port or the operation is unknown. For example,
     * ("CompletedLobsAPIWebService", "getCompletedCourses") yields a one-element list, while
     * ("CompletedLobsAPIWebService", "getFoo") and ("OtherPort", "getCompletedCourses") both yield
     * null.
     */
    public List getOperationDescriptions(String portName, String opName) {
        Map m = (Map) operationDescriptions.get(portName);
        // The null check avoids a NullPointerException when the port name is unknown, so callers
        // get null instead.
        if (m != null) return (List) m.get(opName);
        return  null;
    }

    /**
     * Loads a class by name and turns the checked ClassNotFoundException into an unchecked Error,
     * so the lazy-cache expressions can call it inside field initializers and the static block
     * without try/catch.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Only the exception message is kept, so the original ClassNotFoundException is not
            // attached as a cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
