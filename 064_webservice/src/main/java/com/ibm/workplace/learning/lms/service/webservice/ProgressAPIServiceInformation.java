/*
 * Supplies the web services engine with fixed metadata for a progress service: a table of
 * operation descriptors looked up by service name and operation name, and a table from XML type
 * QNames to Java classes. A static block fills both tables once, when the class is initialized,
 * first the operations and then the types, and wraps each outer map as unmodifiable before any
 * instance method can read it. Each private builder assembles one OperationDesc from parameter,
 * return and fault descriptors plus string options. The builders resolve Java classes through
 * loadClass and cache them in the static Class fields at the end of the class. The public methods
 * only read the finished tables and return null for unknown names, so instances carry no state of
 * their own.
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
 * Implements the engine's ServiceInformation lookup contract. All data lives in static fields, so
 * every instance answers identically, and creating an instance costs nothing beyond the one-time
 * class initialization.
 */
public class ProgressAPIServiceInformation implements ServiceInformation {

    /**
     * Outer key is a service name string and the value is a map from operation name to a List of
     * OperationDesc. After initialization this field holds an unmodifiable view with the single
     * key ProgressAPIWebService.
     */
    private static Map operationDescriptions;
    /**
     * Maps the QName of an XML type to the Java Class used for it. It holds twelve entries and is
     * replaced by an unmodifiable view at the end of initTypeMappings.
     */
    private static Map typeMappings;

    static {
        // Runs before initTypeMappings, so shared Class fields such as topLevelProgressClass and
        // courseResultDataClass are already filled when the type table reuses them; swapping the
        // two calls would only change which method triggers each load. If any class is missing,
        // the error thrown here leaves the whole class unusable.
        initOperationDescriptions();
        initTypeMappings();
    }

    /**
     * Builds the two-level operation table. Seventeen operation names each map to a fresh
     * single-element list holding the descriptor built by the matching underscore method, and the
     * whole inner map sits under one service key.
     */
    private static void initOperationDescriptions() {
        operationDescriptions = new HashMap();
        // Inner map from operation name to descriptor list. It is placed into the outer map only
        // after all seventeen operations have been added.
        Map serviceOperationDescriptions = new HashMap();
        // The list is registered in the map before the descriptor is added to it. This order works
        // because the map stores a reference to the same list object, so the later add is visible
        // through the map.
        List function = new ArrayList();
        serviceOperationDescriptions.put("getActivitiesForUser", function);
        function.add(_getActivitiesForUser0Op());
        // A new list is needed before each registration. Reusing the previous list would make
        // every operation name share one list holding all seventeen descriptors, and a lookup of
        // any name would return them all.
        function = new ArrayList();
        serviceOperationDescriptions.put("getAllCourseActivities", function);
        function.add(_getAllCourseActivities1Op());
        function = new ArrayList();
        serviceOperationDescriptions.put("getCertificateItemLevelProgress", function);
        function.add(_getCertificateItemLevelProgress2Op());
        function = new ArrayList();
        serviceOperationDescriptions.put("getCourseActivityResultsForUsers", function);
        function.add(_getCourseActivityResultsForUsers3Op());
        function = new ArrayList();
        serviceOperationDescriptions.put("getCourseItemLevelProgress", function);
        function.add(_getCourseItemLevelProgress4Op());
        function = new ArrayList();
        serviceOperationDescriptions.put("getCourseResults", function);
        function.add(_getCourseResults5Op());
        function = new ArrayList();
        serviceOperationDescriptions.put("getCourseResultsForUser", function);
        function.add(_getCourseResultsForUser6Op());
        function = new ArrayList();
        serviceOperationDescriptions.put("getCourseResultsForUsers", function);
        function.add(_getCourseResultsForUsers7Op());
        function = new ArrayList();
        serviceOperationDescriptions.put("getCurriculumItemLevelProgress", function);
        function.add(_getCurriculumItemLevelProgress8Op());
        function = new ArrayList();
        serviceOperationDescriptions.put("getStudentTranscript", function);
        function.add(_getStudentTranscript9Op());
        function = new ArrayList();
        serviceOperationDescriptions.put("getStudentTranscriptForUser", function);
        function.add(_getStudentTranscriptForUser10Op());
        function = new ArrayList();
        serviceOperationDescriptions.put("getTopLevelProgress", function);
        function.add(_getTopLevelProgress11Op());
        function = new ArrayList();
        serviceOperationDescriptions.put("getTopLevelProgressForUser", function);
        function.add(_getTopLevelProgressForUser12Op());
        function = new ArrayList();
        serviceOperationDescriptions.put("setStudentResult", function);
        function.add(_setStudentResult13Op());
        function = new ArrayList();
        serviceOperationDescriptions.put("updateCourseActivities", function);
        function.add(_updateCourseActivities14Op());
        function = new ArrayList();
        serviceOperationDescriptions.put("updateResultOfCourseForUser", function);
        function.add(_updateResultOfCourseForUser15Op());
        function = new ArrayList();
        serviceOperationDescriptions.put("updateResultsOfCourseForUsers", function);
        function.add(_updateResultsOfCourseForUsers16Op());
        // Lookups must use this exact key. getOperationDescriptions returns null for any other
        // service name, including the ProgressAPIService local part that each descriptor carries
        // in its ServiceQName option.
        operationDescriptions.put("ProgressAPIWebService", serviceOperationDescriptions);
        // Reassigning the field to the unmodifiable view makes any later put or remove on the
        // outer map throw UnsupportedOperationException, while reads still go through to the
        // HashMap built here.
        operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
    }

    /**
     * Describes getActivitiesForUser: two string inputs, courseOid and userOid, a return that is
     * an array of ActivityResult, and the two LMS exception types as declared faults.
     */
    private static OperationDesc _getActivitiesForUser0Op() {
        OperationDesc oper = null;
        // Each ParameterDesc gets the element name, mode byte 1, the schema type QName, the Java
        // class and six flags. Every scalar input in this class uses the flag pattern false,
        // false, false, false, true, false, and every array input swaps the fourth and fifth
        // flags. Keep the pattern consistent with the Java type when adding a parameter.
        ParameterDesc[] params =
            { new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
                    new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                            (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false) };
        // partQNameString pairs the braced namespace form of the schema type with its local name.
        // For a plain string input it is the XML Schema string type with no occurrence suffix, and
        // partName is just string.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // The return descriptor uses mode byte 2, as every return here does. Its class is loaded
        // by the JVM descriptor name [L, component class name, semicolon, which Class.forName
        // accepts for arrays of reference types. The type QName names the component element
        // ActivityResult, not the array.
        ParameterDesc returnParamDesc = new ParameterDesc(QNameTable
                .createQName("", "getActivitiesForUserReturn"), (byte) 2, QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03",
                        "ActivityResult"), (activityResultArrayClass == null) ? (activityResultArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityResult;"))
                        : activityResultArrayClass, true, false, false, true, false, false);
        // The [0,unbounded] suffix marks a repeated element. Every array-typed part in this class
        // carries it, and no scalar part does.
        returnParamDesc.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}ActivityResult[0,unbounded]");
        returnParamDesc.setOption("partName", "ActivityResult[0,unbounded]");
        // Two fault descriptors, one for each LMS exception class. Their exception-namespace
        // QNames also appear as keys in the type table built by initTypeMappings, mapped to these
        // same exception classes.
        FaultDesc[] faultDescs =
            { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                            "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"),
                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                    "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // The descriptor takes the Java-side operation name, the operation QName in the interface
        // namespace, the arrays built here, and null as the last argument, the same shape used by
        // all seventeen builders.
        oper = new OperationDesc("getActivitiesForUser", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getActivitiesForUser"), params, returnParamDesc,
                faultDescs, null);
        // The options that follow repeat the same target namespace, service QName and port type
        // QName for every operation. Only the message names change, following the pattern
        // operation name plus Request or Response.
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        // ServiceQName and portTypeQName share the interface namespace and differ only in their
        // local parts, ProgressAPIService and ProgressAPI.
        oper.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        // ResponseLocalPart, outputName and the local part of outputMessageQName hold the same
        // string. Renaming a response means changing all three together.
        oper.setOption("ResponseLocalPart", "getActivitiesForUserResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getActivitiesForUserResponse"));
        // ResponseNamespace repeats the target namespace, so responses use the same namespace as
        // the operation QName.
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getActivitiesForUserRequest"));
        oper.setOption("outputName", "getActivitiesForUserResponse");
        oper.setOption("inputName", "getActivitiesForUserRequest");
        // Every descriptor carries this same buildNum option value. It is passed through unchanged
        // and is not read anywhere in this class.
        oper.setOption("buildNum", "cf160638.12");
        // All seventeen descriptors are marked Style.WRAPPED, so a change to the style here should
        // be applied to every builder alike.
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getAllCourseActivities: one string input, courseOid, and an array of ActivityInfo
     * as the return. The fault pair and option set match the other operations.
     */
    private static OperationDesc _getAllCourseActivities1Op() {
        OperationDesc oper = null;
        // A one-element array: only courseOid is sent, so only params[0] receives options.
        // Indexing params[1] in this method would throw ArrayIndexOutOfBoundsException.
        ParameterDesc[] params =
            { new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // activityInfoArrayClass is loaded here and nowhere else. The component class
        // activityInfoClass is loaded separately in initTypeMappings, because the type table maps
        // the ActivityInfo QName to the element class, not to the array.
        ParameterDesc returnParamDesc = new ParameterDesc(QNameTable.createQName("", "getAllCourseActivitiesReturn"), (byte) 2, QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "ActivityInfo"),
                (activityInfoArrayClass == null) ? (activityInfoArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityInfo;"))
                        : activityInfoArrayClass, true, false, false, true, false, false);
        returnParamDesc.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}ActivityInfo[0,unbounded]");
        // partName repeats partQNameString without its braced namespace prefix, here
        // ActivityInfo[0,unbounded].
        returnParamDesc.setOption("partName", "ActivityInfo[0,unbounded]");
        FaultDesc[] faultDescs =
            { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                            "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"),
                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                    "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // The operation name and the local part of the operation QName are identical strings.
        // Renaming the operation means changing both, the Request and Response names, and the key
        // used in initOperationDescriptions.
        oper = new OperationDesc("getAllCourseActivities", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getAllCourseActivities"), params, returnParamDesc,
                faultDescs, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        oper.setOption("ResponseLocalPart", "getAllCourseActivitiesResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getAllCourseActivitiesResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getAllCourseActivitiesRequest"));
        oper.setOption("outputName", "getAllCourseActivitiesResponse");
        oper.setOption("inputName", "getAllCourseActivitiesRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getCertificateItemLevelProgress: string inputs lang then oid, and a single
     * CourseItemLevelProgress return. getCourseItemLevelProgress and
     * getCurriculumItemLevelProgress share this parameter and return layout.
     */
    private static OperationDesc _getCertificateItemLevelProgress2Op() {
        OperationDesc oper = null;
        // lang comes first in both the array and the option calls, so params[0] is lang and
        // params[1] is oid.
        ParameterDesc[] params =
            { new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
                    new ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                            (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // A scalar return uses flags true, false, false, false, true, false. The first flag is set
        // on every return descriptor and on no input, and the fourth and fifth flags follow the
        // same array or scalar pattern as the inputs.
        ParameterDesc returnParamDesc = new ParameterDesc(
                QNameTable.createQName("", "getCertificateItemLevelProgressReturn"),
                (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "CourseItemLevelProgress"),
                (courseItemLevelProgressClass == null) ? (courseItemLevelProgressClass = loadClass("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress"))
                        : courseItemLevelProgressClass, true, false, false, false, true, false);
        // With no array suffix, the part is a single CourseItemLevelProgress element.
        returnParamDesc.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}CourseItemLevelProgress");
        returnParamDesc.setOption("partName", "CourseItemLevelProgress");
        FaultDesc[] faultDescs =
            { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                            "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"),
                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                    "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // The class for this return is cached in courseItemLevelProgressClass. The null check in
        // each ternary means it is looked up once per class initialization, however many
        // descriptors use it.
        oper = new OperationDesc("getCertificateItemLevelProgress", QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCertificateItemLevelProgress"),
                params, returnParamDesc, faultDescs, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        oper.setOption("ResponseLocalPart", "getCertificateItemLevelProgressResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCertificateItemLevelProgressResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCertificateItemLevelProgressRequest"));
        oper.setOption("outputName", "getCertificateItemLevelProgressResponse");
        oper.setOption("inputName", "getCertificateItemLevelProgressRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getCourseActivityResultsForUsers: one courseOid string and a userOids array of
     * strings, returning an ActivityResult array. It has the same return as getActivitiesForUser,
     * which takes a single userOid instead of an array.
     */
    private static OperationDesc _getCourseActivityResultsForUsers3Op() {
        OperationDesc oper = null;
        // The second parameter has the XML Schema string type QName but the String[] class. The
        // array shape is carried by the class, by the flag pattern with the fourth flag set, and
        // by the [0,unbounded] part suffix.
        ParameterDesc[] params =
            { new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
                    new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                            (stringArrayClass == null) ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, false, false, false, true,
                            false, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // Only the array input gets the suffix. The courseOid part stays a plain string.
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[1].setOption("partName", "string[0,unbounded]");
        // activityResultArrayClass was already loaded by getActivitiesForUser, which
        // initOperationDescriptions calls first, so this ternary returns the cached value without
        // calling loadClass.
        ParameterDesc returnParamDesc = new ParameterDesc(QNameTable.createQName("", "getCourseActivityResultsForUsersReturn"), (byte) 2, QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "ActivityResult"),
                (activityResultArrayClass == null) ? (activityResultArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityResult;"))
                        : activityResultArrayClass, true, false, false, true, false, false);
        returnParamDesc.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}ActivityResult[0,unbounded]");
        returnParamDesc.setOption("partName", "ActivityResult[0,unbounded]");
        FaultDesc[] faultDescs =
            { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                            "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"),
                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                    "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // The fault list matches every other operation, with the service exception first and the
        // security exception second.
        oper = new OperationDesc("getCourseActivityResultsForUsers", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseActivityResultsForUsers"), params,
                returnParamDesc, faultDescs, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        oper.setOption("ResponseLocalPart", "getCourseActivityResultsForUsersResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseActivityResultsForUsersResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseActivityResultsForUsersRequest"));
        oper.setOption("outputName", "getCourseActivityResultsForUsersResponse");
        oper.setOption("inputName", "getCourseActivityResultsForUsersRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getCourseItemLevelProgress. It has the same lang and oid inputs and
     * CourseItemLevelProgress return as getCertificateItemLevelProgress. Only the operation name,
     * the return element name and the message names differ.
     */
    private static OperationDesc _getCourseItemLevelProgress4Op() {
        OperationDesc oper = null;
        ParameterDesc[] params =
            { new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
                    new ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                            (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // The return element name, getCourseItemLevelProgressReturn, is the operation name with
        // Return appended. Every non-void return here follows this pattern, and the four void
        // operations pass null instead.
        ParameterDesc returnParamDesc = new ParameterDesc(QNameTable.createQName("", "getCourseItemLevelProgressReturn"), (byte) 2, QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "CourseItemLevelProgress"),
                (courseItemLevelProgressClass == null) ? (courseItemLevelProgressClass = loadClass("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress"))
                        : courseItemLevelProgressClass, true, false, false, false, true, false);
        returnParamDesc.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}CourseItemLevelProgress");
        returnParamDesc.setOption("partName", "CourseItemLevelProgress");
        FaultDesc[] faultDescs =
            { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                            "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"),
                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                    "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        oper = new OperationDesc("getCourseItemLevelProgress", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseItemLevelProgress"), params, returnParamDesc,
                faultDescs, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        // Each builder sets ResponseLocalPart before outputMessageQName. The order of setOption
        // calls does not matter for the stored values, since each option is keyed by its own name.
        oper.setOption("ResponseLocalPart", "getCourseItemLevelProgressResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseItemLevelProgressResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseItemLevelProgressRequest"));
        oper.setOption("outputName", "getCourseItemLevelProgressResponse");
        oper.setOption("inputName", "getCourseItemLevelProgressRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getCourseResults: one string input and a single CourseResultData return.
     */
    private static OperationDesc _getCourseResults5Op() {
        OperationDesc oper = null;
        // The input element is named offering_id, with an underscore, unlike the camel-case oid
        // names elsewhere. XML element names compare exactly, so this spelling is part of the
        // message format.
        ParameterDesc[] params =
            { new ParameterDesc(QNameTable.createQName("", "offering_id"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // courseResultDataClass is first loaded here. getCourseResultsForUser,
        // getCourseResultsForUsers and initTypeMappings later reuse the cached Class.
        ParameterDesc returnParamDesc = new ParameterDesc(QNameTable.createQName("", "getCourseResultsReturn"), (byte) 2, QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "CourseResultData"),
                (courseResultDataClass == null) ? (courseResultDataClass = loadClass("com.ibm.workplace.learning.lms.data.progress.CourseResultData"))
                        : courseResultDataClass, true, false, false, false, true, false);
        returnParamDesc.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}CourseResultData");
        returnParamDesc.setOption("partName", "CourseResultData");
        FaultDesc[] faultDescs =
            { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                            "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"),
                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                    "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        oper = new OperationDesc("getCourseResults", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResults"), params, returnParamDesc, faultDescs,
                null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        oper.setOption("ResponseLocalPart", "getCourseResultsResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResultsResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResultsRequest"));
        oper.setOption("outputName", "getCourseResultsResponse");
        oper.setOption("inputName", "getCourseResultsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getCourseResultsForUser: inputs CourseOid and UserOid and a single
     * CourseResultData return.
     */
    private static OperationDesc _getCourseResultsForUser6Op() {
        OperationDesc oper = null;
        // These inputs use capital initials, CourseOid and UserOid, while getActivitiesForUser
        // uses courseOid and userOid. XML names are case-sensitive, so each operation's element
        // names must be kept exactly as written.
        ParameterDesc[] params =
            { new ParameterDesc(QNameTable.createQName("", "CourseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
                    new ParameterDesc(QNameTable.createQName("", "UserOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                            (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // The scalar flag pattern and the absence of an array suffix on the part both declare a
        // single CourseResultData in the response.
        ParameterDesc returnParamDesc = new ParameterDesc(QNameTable.createQName("", "getCourseResultsForUserReturn"), (byte) 2, QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "CourseResultData"),
                (courseResultDataClass == null) ? (courseResultDataClass = loadClass("com.ibm.workplace.learning.lms.data.progress.CourseResultData"))
                        : courseResultDataClass, true, false, false, false, true, false);
        returnParamDesc.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}CourseResultData");
        returnParamDesc.setOption("partName", "CourseResultData");
        FaultDesc[] faultDescs =
            { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                            "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"),
                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                    "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        oper = new OperationDesc("getCourseResultsForUser", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResultsForUser"), params, returnParamDesc,
                faultDescs, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        oper.setOption("ResponseLocalPart", "getCourseResultsForUserResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResultsForUserResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResultsForUserRequest"));
        oper.setOption("outputName", "getCourseResultsForUserResponse");
        oper.setOption("inputName", "getCourseResultsForUserRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getCourseResultsForUsers: takes CourseOid and a UserOids string array and, unlike
     * getCourseActivityResultsForUsers, declares a single CourseResultData return rather than an
     * array.
     */
    private static OperationDesc _getCourseResultsForUsers7Op() {
        OperationDesc oper = null;
        // stringArrayClass was loaded by getCourseActivityResultsForUsers earlier in the same
        // pass, so the ternary for UserOids reuses it.
        ParameterDesc[] params =
            { new ParameterDesc(QNameTable.createQName("", "CourseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
                    new ParameterDesc(QNameTable.createQName("", "UserOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                            (stringArrayClass == null) ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, false, false, false, true,
                            false, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[1].setOption("partName", "string[0,unbounded]");
        // The return reuses courseResultDataClass from getCourseResults and keeps the scalar flags
        // true, false, false, false, true, false.
        ParameterDesc returnParamDesc =
            new ParameterDesc(QNameTable.createQName("", "getCourseResultsForUsersReturn"), (byte) 2, QNameTable.createQName(
                    "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "CourseResultData"),
                    (courseResultDataClass == null) ? (courseResultDataClass = loadClass("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : courseResultDataClass, true, false, false, false, true, false);
        returnParamDesc.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}CourseResultData");
        returnParamDesc.setOption("partName", "CourseResultData");
        FaultDesc[] faultDescs =
            { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                            "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"),
                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                    "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        oper = new OperationDesc("getCourseResultsForUsers", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResultsForUsers"), params, returnParamDesc,
                faultDescs, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        oper.setOption("ResponseLocalPart", "getCourseResultsForUsersResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResultsForUsersResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResultsForUsersRequest"));
        oper.setOption("outputName", "getCourseResultsForUsersResponse");
        oper.setOption("inputName", "getCourseResultsForUsersRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getCurriculumItemLevelProgress, the third builder with lang then oid inputs.
     * getTopLevelProgress lists its two string inputs the other way round, with the identifier
     * first.
     */
    private static OperationDesc _getCurriculumItemLevelProgress8Op() {
        OperationDesc oper = null;
        ParameterDesc[] params =
            { new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
                    new ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                            (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // By this point courseItemLevelProgressClass has been set by
        // getCertificateItemLevelProgress, the first of the three item-level builders in call
        // order.
        ParameterDesc returnParamDesc = new ParameterDesc(QNameTable.createQName("", "getCurriculumItemLevelProgressReturn"), (byte) 2, QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "CourseItemLevelProgress"),
                (courseItemLevelProgressClass == null) ? (courseItemLevelProgressClass = loadClass("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress"))
                        : courseItemLevelProgressClass, true, false, false, false, true, false);
        returnParamDesc.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}CourseItemLevelProgress");
        returnParamDesc.setOption("partName", "CourseItemLevelProgress");
        FaultDesc[] faultDescs =
            { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                            "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"),
                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                    "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        oper = new OperationDesc("getCurriculumItemLevelProgress", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCurriculumItemLevelProgress"), params, returnParamDesc,
                faultDescs, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        oper.setOption("ResponseLocalPart", "getCurriculumItemLevelProgressResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCurriculumItemLevelProgressResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCurriculumItemLevelProgressRequest"));
        oper.setOption("outputName", "getCurriculumItemLevelProgressResponse");
        oper.setOption("inputName", "getCurriculumItemLevelProgressRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getStudentTranscript: no inputs, a single StudentTranscript return, and the usual
     * fault pair. Because the params array is empty, no parameter options are set, but the request
     * still gets its own message name.
     */
    private static OperationDesc _getStudentTranscript9Op() {
        OperationDesc oper = null;
        // An empty array is passed rather than null, keeping the same argument shape as the other
        // builders when it reaches the OperationDesc constructor.
        ParameterDesc[] params =
            {};
        // studentTranscriptClass is first loaded here and reused by getStudentTranscriptForUser
        // and initTypeMappings.
        ParameterDesc returnParamDesc = new ParameterDesc(QNameTable.createQName("", "getStudentTranscriptReturn"), (byte) 2, QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "StudentTranscript"),
                (studentTranscriptClass == null) ? (studentTranscriptClass = loadClass("com.ibm.workplace.learning.lms.data.progress.StudentTranscript"))
                        : studentTranscriptClass, true, false, false, false, true, false);
        returnParamDesc.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}StudentTranscript");
        returnParamDesc.setOption("partName", "StudentTranscript");
        FaultDesc[] faultDescs =
            { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                            "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"),
                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                    "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        oper = new OperationDesc("getStudentTranscript", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getStudentTranscript"), params, returnParamDesc,
                faultDescs, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        oper.setOption("ResponseLocalPart", "getStudentTranscriptResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getStudentTranscriptResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getStudentTranscriptRequest"));
        oper.setOption("outputName", "getStudentTranscriptResponse");
        oper.setOption("inputName", "getStudentTranscriptRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getStudentTranscriptForUser: the same return as getStudentTranscript plus one
     * string input named userId.
     */
    private static OperationDesc _getStudentTranscriptForUser10Op() {
        OperationDesc oper = null;
        // Note the userId spelling, which differs from the userOid and UserOid elements used by
        // other operations. Element names are matched as written.
        ParameterDesc[] params =
            { new ParameterDesc(QNameTable.createQName("", "userId"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        ParameterDesc returnParamDesc = new ParameterDesc(QNameTable.createQName("", "getStudentTranscriptForUserReturn"), (byte) 2, QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "StudentTranscript"),
                (studentTranscriptClass == null) ? (studentTranscriptClass = loadClass("com.ibm.workplace.learning.lms.data.progress.StudentTranscript"))
                        : studentTranscriptClass, true, false, false, false, true, false);
        returnParamDesc.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}StudentTranscript");
        returnParamDesc.setOption("partName", "StudentTranscript");
        FaultDesc[] faultDescs =
            { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                            "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"),
                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                    "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        oper = new OperationDesc("getStudentTranscriptForUser", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getStudentTranscriptForUser"), params, returnParamDesc,
                faultDescs, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        oper.setOption("ResponseLocalPart", "getStudentTranscriptForUserResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getStudentTranscriptForUserResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getStudentTranscriptForUserRequest"));
        oper.setOption("outputName", "getStudentTranscriptForUserResponse");
        oper.setOption("inputName", "getStudentTranscriptForUserRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getTopLevelProgress: string inputs enrollmentOid then lang, and one
     * TopLevelProgress return.
     */
    private static OperationDesc _getTopLevelProgress11Op() {
        OperationDesc oper = null;
        ParameterDesc[] params =
            { new ParameterDesc(QNameTable.createQName("", "enrollmentOid"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
                    new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                            (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // topLevelProgressClass is first loaded here. The part is named by the bare local name
        // TopLevelProgress, with no array suffix.
        ParameterDesc returnParamDesc = new ParameterDesc(QNameTable.createQName("", "getTopLevelProgressReturn"), (byte) 2, QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "TopLevelProgress"),
                (topLevelProgressClass == null) ? (topLevelProgressClass = loadClass("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress"))
                        : topLevelProgressClass, true, false, false, false, true, false);
        returnParamDesc.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}TopLevelProgress");
        returnParamDesc.setOption("partName", "TopLevelProgress");
        FaultDesc[] faultDescs =
            { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                            "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"),
                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                    "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        oper = new OperationDesc("getTopLevelProgress", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getTopLevelProgress"), params, returnParamDesc,
                faultDescs, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        oper.setOption("ResponseLocalPart", "getTopLevelProgressResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getTopLevelProgressResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getTopLevelProgressRequest"));
        oper.setOption("outputName", "getTopLevelProgressResponse");
        oper.setOption("inputName", "getTopLevelProgressRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getTopLevelProgressForUser: only the lang string as input, and a TopLevelProgress
     * return that reuses the class cached by getTopLevelProgress.
     */
    private static OperationDesc _getTopLevelProgressForUser12Op() {
        OperationDesc oper = null;
        // A one-element params array, so only params[0] receives options.
        ParameterDesc[] params =
            { new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        ParameterDesc returnParamDesc = new ParameterDesc(QNameTable.createQName("", "getTopLevelProgressForUserReturn"), (byte) 2, QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "TopLevelProgress"),
                (topLevelProgressClass == null) ? (topLevelProgressClass = loadClass("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress"))
                        : topLevelProgressClass, true, false, false, false, true, false);
        returnParamDesc.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}TopLevelProgress");
        returnParamDesc.setOption("partName", "TopLevelProgress");
        FaultDesc[] faultDescs =
            { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                            "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"),
                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                    "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        oper = new OperationDesc("getTopLevelProgressForUser", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getTopLevelProgressForUser"), params, returnParamDesc,
                faultDescs, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        oper.setOption("ResponseLocalPart", "getTopLevelProgressForUserResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getTopLevelProgressForUserResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getTopLevelProgressForUserRequest"));
        oper.setOption("outputName", "getTopLevelProgressForUserResponse");
        oper.setOption("inputName", "getTopLevelProgressForUserRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes setStudentResult: one input whose element name is r and whose type is the Result
     * data type. There is no return value, and the faults match the other operations.
     */
    private static OperationDesc _setStudentResult13Op() {
        OperationDesc oper = null;
        // Unlike the string inputs, this parameter's schema type QName is in the progress data
        // namespace, and resultClass is loaded here for the first time.
        ParameterDesc[] params =
            { new ParameterDesc(QNameTable.createQName("", "r"), (byte) 1, QNameTable.createQName(
                    "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "Result"),
                    (resultClass == null) ? (resultClass = loadClass("com.ibm.workplace.learning.lms.data.progress.Result")) : resultClass, false, false, false, false, true, false) };
        // partQNameString for a complex input puts the data namespace in braces, unlike the XML
        // Schema namespace used for strings, and partName is the local name Result.
        params[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}Result");
        params[0].setOption("partName", "Result");
        // A void return has a null element name, a Void type QName, void.class and the flags true,
        // false, false, false, true, true. The sixth flag is set only on the four void returns,
        // and no partQNameString or partName options are set for them.
        ParameterDesc returnParamDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"),
                void.class, true, false, false, false, true, true);
        FaultDesc[] faultDescs =
            { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                            "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"),
                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                    "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // Even with no return value, the operation still declares a response message,
        // setStudentResultResponse.
        oper = new OperationDesc("setStudentResult", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "setStudentResult"), params, returnParamDesc, faultDescs,
                null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        oper.setOption("ResponseLocalPart", "setStudentResultResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "setStudentResultResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "setStudentResultRequest"));
        oper.setOption("outputName", "setStudentResultResponse");
        oper.setOption("inputName", "setStudentResultRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes updateCourseActivities: input is an ActivityResult array named activityResults,
     * the same array class that two query operations return, and the operation returns void.
     */
    private static OperationDesc _updateCourseActivities14Op() {
        OperationDesc oper = null;
        // An array input uses the flag pattern false, false, false, true, false, false, and its
        // part is tagged ActivityResult[0,unbounded], just as array returns are tagged.
        ParameterDesc[] params =
            { new ParameterDesc(QNameTable.createQName("", "activityResults"), (byte) 1, QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "ActivityResult"),
                    (activityResultArrayClass == null) ? (activityResultArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityResult;"))
                            : activityResultArrayClass, false, false, false, true, false, false) };
        params[0].setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}ActivityResult[0,unbounded]");
        params[0].setOption("partName", "ActivityResult[0,unbounded]");
        // Same void return shape as setStudentResult. A void.class literal needs no loadClass
        // call, so no cached field is involved.
        ParameterDesc returnParamDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"),
                void.class, true, false, false, false, true, true);
        FaultDesc[] faultDescs =
            { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                            "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"),
                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                    "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        oper = new OperationDesc("updateCourseActivities", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateCourseActivities"), params, returnParamDesc,
                faultDescs, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        oper.setOption("ResponseLocalPart", "updateCourseActivitiesResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateCourseActivitiesResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateCourseActivitiesRequest"));
        oper.setOption("outputName", "updateCourseActivitiesResponse");
        oper.setOption("inputName", "updateCourseActivitiesRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes updateResultOfCourseForUser: a single Result input named result and a void return.
     * It reuses the Result class cached by setStudentResult.
     */
    private static OperationDesc _updateResultOfCourseForUser15Op() {
        OperationDesc oper = null;
        // The element name here is result, while setStudentResult uses r for the same Result type.
        // Each name is tied to its own operation's message.
        ParameterDesc[] params =
            { new ParameterDesc(QNameTable.createQName("", "result"), (byte) 1, QNameTable.createQName(
                    "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "Result"),
                    (resultClass == null) ? (resultClass = loadClass("com.ibm.workplace.learning.lms.data.progress.Result")) : resultClass, false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}Result");
        params[0].setOption("partName", "Result");
        ParameterDesc returnParamDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"),
                void.class, true, false, false, false, true, true);
        FaultDesc[] faultDescs =
            { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                            "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"),
                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                    "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        oper = new OperationDesc("updateResultOfCourseForUser", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateResultOfCourseForUser"), params,
                returnParamDesc, faultDescs, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        oper.setOption("ResponseLocalPart", "updateResultOfCourseForUserResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateResultOfCourseForUserResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateResultOfCourseForUserRequest"));
        oper.setOption("outputName", "updateResultOfCourseForUserResponse");
        oper.setOption("inputName", "updateResultOfCourseForUserRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes updateResultsOfCourseForUsers: input crd is an array of CourseResultData, the only
     * use of courseResultDataArrayClass in this class, and the return is void.
     */
    private static OperationDesc _updateResultsOfCourseForUsers16Op() {
        OperationDesc oper = null;
        // The schema type QName names the element CourseResultData while the class is the array.
        // The array shape comes from the class, the flags and the [0,unbounded] part suffix.
        ParameterDesc[] params =
            { new ParameterDesc(QNameTable.createQName("", "crd"), (byte) 1, QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "CourseResultData"),
                    (courseResultDataArrayClass == null) ? (courseResultDataArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.progress.CourseResultData;"))
                            : courseResultDataArrayClass, false, false, false, true, false, false) };
        params[0].setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}CourseResultData[0,unbounded]");
        params[0].setOption("partName", "CourseResultData[0,unbounded]");
        // Same void return descriptor as the other three void operations.
        ParameterDesc returnParamDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"),
                void.class, true, false, false, false, true, true);
        FaultDesc[] faultDescs =
            { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                            "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"),
                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                    "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // This is the last builder called by initOperationDescriptions. Once it returns, the inner
        // map is complete and is placed under the service key.
        oper = new OperationDesc("updateResultsOfCourseForUsers", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateResultsOfCourseForUsers"), params,
                returnParamDesc, faultDescs, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        oper.setOption("ResponseLocalPart", "updateResultsOfCourseForUsersResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateResultsOfCourseForUsersResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateResultsOfCourseForUsersRequest"));
        oper.setOption("outputName", "updateResultsOfCourseForUsersResponse");
        oper.setOption("inputName", "updateResultsOfCourseForUsersRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Builds the table from XML type QNames to Java classes. The twelve entries cover eight
     * progress data types, a User type, a base data type in its own namespace and the two
     * exception types. Array classes never appear here; array-typed descriptors name component
     * QNames, which map to element classes.
     */
    private static void initTypeMappings() {
        // A plain HashMap keyed by QName. Lookups rely on QName equality, which compares namespace
        // URI and local part but not prefix.
        typeMappings = new HashMap();
        // The ternaries here mostly hit classes already cached by the operation builders; only the
        // fields first used in this method trigger new loadClass calls.
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "TopLevelProgress"),
                (topLevelProgressClass == null) ? (topLevelProgressClass = loadClass("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress"))
                        : topLevelProgressClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "CourseItemLevelProgress"),
                (courseItemLevelProgressClass == null) ? (courseItemLevelProgressClass = loadClass("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress"))
                        : courseItemLevelProgressClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "Result"),
                (resultClass == null) ? (resultClass = loadClass("com.ibm.workplace.learning.lms.data.progress.Result")) : resultClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "CourseResultData"),
                (courseResultDataClass == null) ? (courseResultDataClass = loadClass("com.ibm.workplace.learning.lms.data.progress.CourseResultData"))
                        : courseResultDataClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "StudentTranscript"),
                (studentTranscriptClass == null) ? (studentTranscriptClass = loadClass("com.ibm.workplace.learning.lms.data.progress.StudentTranscript"))
                        : studentTranscriptClass);
        // activityResultClass is first loaded here, because the operation builders needed only the
        // array class. The element class and the array class are separate cached fields.
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "ActivityResult"),
                (activityResultClass == null) ? (activityResultClass = loadClass("com.ibm.workplace.learning.lms.data.progress.ActivityResult"))
                        : activityResultClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "ActivityInfo"),
                (activityInfoClass == null) ? (activityInfoClass = loadClass("com.ibm.workplace.learning.lms.data.progress.ActivityInfo")) : activityInfoClass);
        // User, BaseLearningDataObject and ResultStatus appear in this table but in no operation
        // descriptor.
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "User"),
                (userClass == null) ? (userClass = loadClass("com.ibm.workplace.learning.lms.data.common.User")) : userClass);
        // This key uses a namespace distinct from both the progress data namespace and the common
        // data namespace used for User.
        typeMappings.put(QNameTable.createQName("http://data.common.learning.ibm.com", "BaseLearningDataObject"),
                (baseLearningDataObjectClass == null) ? (baseLearningDataObjectClass = loadClass("com.ibm.learning.common.data.BaseLearningDataObject"))
                        : baseLearningDataObjectClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "ResultStatus"),
                (resultStatusClass == null) ? (resultStatusClass = loadClass("com.ibm.workplace.learning.lms.data.progress.ResultStatus"))
                        : resultStatusClass);
        // Exception QNames use their own namespace, matching the first QName of each fault
        // descriptor built by the operation builders.
        typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                (lmsServiceExceptionClass == null) ? (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
                        : lmsServiceExceptionClass);
        typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                (lmsSecurityExceptionClass == null) ? (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
                        : lmsSecurityExceptionClass);
        // After this reassignment, callers of getTypeMappings receive a view whose put and remove
        // throw UnsupportedOperationException.
        typeMappings = Collections.unmodifiableMap(typeMappings);
    }

    /**
     * Returns the shared unmodifiable map itself, not a copy, so every instance and caller sees
     * the same object.
     */
    public Map getTypeMappings() {
        return typeMappings;
    }

    /**
     * Looks up a class by QName equality. Returns null for any type not in the table, including
     * the XML Schema string type used by many parameters. A null argument also yields null, since
     * the underlying HashMap accepts a null key lookup.
     */
    public Class getJavaType(QName xmlType) {
        return (Class) typeMappings.get(xmlType);
    }

    /**
     * Returns the per-operation map for a service, or null when the name is not
     * ProgressAPIWebService. A null name also yields null.
     */
    public Map getOperationDescriptions(String serviceName) {
        return (Map) operationDescriptions.get(serviceName);
    }

    /**
     * Two-step lookup: the service map first, then the operation name within it. An unknown
     * service short-circuits to null before the second get, and an unknown operation also returns
     * null. For example, ProgressAPIWebService with getCourseResults gives a one-element list
     * holding the getCourseResults descriptor.
     */
    public List getOperationDescriptions(String serviceName, String operationName) {
        Map operDescMap = (Map) operationDescriptions.get(serviceName);
        return (operDescMap != null) ? (List) operDescMap.get(operationName) : null;
    }

    /**
     * Resolves a class through Class.forName, which uses the loader that defined this class and
     * initializes the loaded class. Array classes are passed in descriptor form, such as
     * [Ljava.lang.String;. A ClassNotFoundException becomes a NoClassDefFoundError with the same
     * message; because that is an Error, during the static block it propagates as is, not wrapped
     * in ExceptionInInitializerError, and the class is left unusable.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    // Classes resolved on first use by the descriptors above.
    static Class activityInfoArrayClass;

    /**
     * These declarations have no initializers. That matters because static initializers run in
     * textual order, after the static block: an explicit assignment here would reset the field
     * after the tables were built. stringClass backs every string input and is first set by
     * getActivitiesForUser; it is never entered in the type table.
     */
    static Class stringClass;

    /**
     * The return class of the three item-level operations and the value of the
     * CourseItemLevelProgress type entry.
     */
    static Class courseItemLevelProgressClass;

    /**
     * Set only by initTypeMappings, since no operation descriptor refers to User.
     */
    static Class userClass;

    /**
     * The String[] class behind the userOids and UserOids inputs, first set by
     * getCourseActivityResultsForUsers.
     */
    static Class stringArrayClass;

    /**
     * Shared by both transcript operations and the StudentTranscript type entry.
     */
    static Class studentTranscriptClass;

    /**
     * Shared by both top-level progress operations and the TopLevelProgress type entry.
     */
    static Class topLevelProgressClass;

    /**
     * Input class of setStudentResult and updateResultOfCourseForUser, and the value of the Result
     * type entry.
     */
    static Class resultClass;

    /**
     * The scalar CourseResultData class, kept separate from courseResultDataArrayClass.
     */
    static Class courseResultDataClass;

    /**
     * Used both as a return type by two query operations and as the updateCourseActivities input.
     */
    static Class activityResultArrayClass;

    /**
     * The element class for the ActivityResult type entry; only initTypeMappings sets it.
     */
    static Class activityResultClass;

    /**
     * The element class for the ActivityInfo type entry; the getAllCourseActivities descriptor
     * uses the array field instead.
     */
    static Class activityInfoClass;

    /**
     * Set only by initTypeMappings. The fault descriptors name this class by a string, not by this
     * Class object.
     */
    static Class lmsServiceExceptionClass;

    /**
     * Set only by initTypeMappings. Like the service exception, the fault descriptors refer to it
     * by class name string.
     */
    static Class lmsSecurityExceptionClass;

    /**
     * Array input class for updateResultsOfCourseForUsers. It has no entry in the type table.
     */
    static Class courseResultDataArrayClass;

    /**
     * Set only by initTypeMappings, since ResultStatus appears in no operation descriptor.
     */
    static Class resultStatusClass;

    /**
     * Set only by initTypeMappings. Its type QName is the only key in the type table that uses
     * this namespace.
     */
    static Class baseLearningDataObjectClass;
}
