/*
 * Describes a course catalog web service to the web services engine it imports from. For one port,
 * CourseCatalogAPIWebService, it supplies sixteen operation descriptors and a table that maps XML
 * schema type names to Java classes. All of this is built once, in the static initializer:
 * operationDescriptions is filled first and typeMappings second, and both are then wrapped
 * read-only, so the instance methods only read them. The thirty-two static Class fields act as a
 * shared cache, so a class loaded while an operation is described is reused when the type table is
 * built. Every class is resolved through loadClass, and a missing class stops class initialization
 * with NoClassDefFoundError.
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
 * Instances hold no state of their own, because every accessor reads the static maps. Any number
 * of instances therefore share one description, and creating one costs nothing beyond the first
 * class initialization. The class implements the ServiceInformation lookups for operations by port
 * and for schema types.
 */
public class CourseCatalogAPIServiceInformation implements ServiceInformation {
    /**
     * Two-level lookup: port name to a map, and that map from operation name to a List of
     * OperationDesc. After initOperationDescriptions the outer map is an unmodifiable view with
     * exactly one key, CourseCatalogAPIWebService. Each inner list holds exactly one descriptor,
     * so no operation name is overloaded and a caller can take element 0.
     */
    private static Map operationDescriptions;
    /**
     * Schema type QName to Java Class, with 26 entries once initTypeMappings has run and read-only
     * after that. Keys are element types, never array types: the schema type Offering maps to the
     * Offering class, while the array class Offering[] appears only on the return descriptors of
     * operations.
     */
    private static Map typeMappings;
    /**
     * Cache for java.lang.String, set by the first string parameter described and read by every
     * later one. The fields down to curriculumClass all follow the same rule: null means the class
     * is not loaded yet, and the first expression that needs it stores what loadClass returns, so
     * each class is looked up by name at most once.
     */
    static Class stringClass;
    /**
     * Holds the array class Offering[], shared by the getAllScheduledOfferings and
     * getOfferingsAndBookingDetails returns. It is distinct from offeringClass, which holds the
     * element class and is only set while typeMappings is built.
     */
    static Class offeringArrayClass;
    /**
     * Set by the getCertificateDetails builder, so the CertificateDetail entry in typeMappings
     * later only reads it.
     */
    static Class certificateDetailClass;
    /**
     * First filled by buildGetCourseDetailAndOfferingOperation and then reused by the next two
     * builders and by the CourseDetail entry in typeMappings, none of which calls loadClass again.
     */
    static Class courseDetailClass;
    /**
     * Holds Course[] for the getCoursesImTeaching return; the element class Course is cached
     * separately in courseClass, so the two fields are filled independently.
     */
    static Class courseArrayClass;
    static Class curriculumDetailClass;
    static Class customFieldArrayClass;
    /**
     * Holds Category[]; filled by the root categories builder and read back by the subcategories
     * builder, which returns the same array type.
     */
    static Class categoryArrayClass;
    /**
     * Shared by the root courses and subcategory courses builders, which both return one
     * CourseDetailsResponse object, and read again by the type table.
     */
    static Class courseDetailsResponseClass;
    /**
     * Used once as an input type, by searchMasters, and once as a key target in typeMappings; it
     * is the only cache field for a structured input parameter.
     */
    static Class searchRequestClass;
    static Class searchResponseClass;
    static Class searchCatalogEntryArrayClass;
    /**
     * First of the fields that only initTypeMappings fills. No operation descriptor names these
     * classes directly, so each is loaded only because the type table lists it.
     */
    static Class offeringClass;
    static Class courseClass;
    static Class customFieldClass;
    static Class categoryClass;
    /**
     * The exception classes appear in each FaultDesc only as fully qualified name strings; these
     * two fields and the type table are where they become Class objects.
     */
    static Class lmsSecurityExceptionClass;
    static Class lmsServiceExceptionClass;
    static Class searchCatalogEntryClass;
    static Class offeringStatusClass;
    /**
     * Holds BaseLearningDataObject, the only mapped class outside the lms data and exception
     * packages; its QName also uses a namespace that no other entry shares.
     */
    static Class baseLearningDataObjectClass;
    static Class bookingDetailsClass;
    static Class instructorClass;
    static Class catalogEntryClass;
    static Class courseGroupRequirementClass;
    static Class searchRequestCriteriaClass;
    static Class searchResponseBeanClass;
    static Class instructorTypeClass;
    static Class baseSearchResultClass;
    static Class certificateClass;
    static Class groupRequirementClass;
    static Class curriculumClass;

    static {
        // The order matters only for the cache, not for the result: whichever init touches a
        // shared class first loads it and the other reads the field. If any loadClass call fails
        // here, the Error leaves the static initializer unchanged, the class is marked as failed
        // to initialize, and every later attempt to use it also fails.
        initOperationDescriptions();
        // Runs after the operation map has been sealed; it neither reads nor changes
        // operationDescriptions, only the shared Class caches.
        initTypeMappings();
    }

    /**
     * Builds the port-level structure: one HashMap for the single port, holding sixteen operation
     * names each paired with a fresh one-element list, stored under the port name in the outer
     * map, which is then replaced by its read-only view. The builder methods are called in the
     * same order as the puts, which fixes which builder loads each shared class first.
     */
    private static void initOperationDescriptions() {
        operationDescriptions = new HashMap();
        // All sixteen operations live in this one map, put under the port name only at the end;
        // unlike the outer map it is never wrapped read-only.
        Map port = new HashMap();
        // The list reference is put in the map before it is filled, which works because the map
        // stores the reference, not a copy of the contents.
        List ops = new ArrayList();
        port.put("getAllScheduledOfferings", ops);
        ops.add(buildGetAllScheduledOfferingsOperation());
        // A new list is needed before every name; reusing the previous list would make
        // getAllScheduledOfferings and getCertificateDetails share one two-element list, and a
        // caller asking for either would get both descriptors.
        ops = new ArrayList();
        port.put("getCertificateDetails", ops);
        ops.add(buildGetCertificateDetailsOperation());
        ops = new ArrayList();
        port.put("getCourseDetailAndOffering", ops);
        ops.add(buildGetCourseDetailAndOfferingOperation());
        ops = new ArrayList();
        port.put("getCourseDetailAndOfferings", ops);
        ops.add(buildGetCourseDetailAndOfferingsOperation());
        ops = new ArrayList();
        port.put("getCourseDetails", ops);
        // getCourseDetails is the third builder in a row to return CourseDetail; by now
        // courseDetailClass is cached, so this call performs no class lookup for its return type.
        ops.add(buildGetCourseDetailsOperation());
        ops = new ArrayList();
        port.put("getCoursesImTeaching", ops);
        ops.add(buildGetCoursesImTeachingOperation());
        ops = new ArrayList();
        port.put("getCurriculumDetails", ops);
        ops.add(buildGetCurriculumDetailsOperation());
        ops = new ArrayList();
        port.put("getCustomFields", ops);
        ops.add(buildGetCustomFieldsOperation());
        ops = new ArrayList();
        port.put("getOfferingCatalogRootCategories", ops);
        ops.add(buildGetOfferingCatalogRootCategoriesOperation());
        ops = new ArrayList();
        port.put("getOfferingCatalogRootCourses", ops);
        // Root courses and root categories are separate keys with different return shapes, an
        // object for courses and an array for categories, so a caller must not treat them alike.
        ops.add(buildGetOfferingCatalogRootCoursesOperation());
        ops = new ArrayList();
        port.put("getOfferingCatalogSubCategories", ops);
        ops.add(buildGetOfferingCatalogSubCategoriesOperation());
        ops = new ArrayList();
        port.put("getOfferingCatalogSubCategoryCourses", ops);
        ops.add(buildGetOfferingCatalogSubCategoryCoursesOperation());
        ops = new ArrayList();
        port.put("getOfferingsAndBookingDetails", ops);
        ops.add(buildGetOfferingsAndBookingDetailsOperation());
        ops = new ArrayList();
        port.put("isCourseInstructor", ops);
        // isCourseInstructor is the only operation whose return is a primitive, so its builder
        // touches none of the Class caches for the return.
        ops.add(buildIsCourseInstructorOperation());
        ops = new ArrayList();
        port.put("searchMasters", ops);
        ops.add(buildSearchMastersOperation());
        ops = new ArrayList();
        port.put("searchOfferingCatalog", ops);
        // The last operation added; after this put the port map holds exactly sixteen keys, all
        // distinct, so no put replaces an earlier list.
        ops.add(buildSearchOfferingCatalogOperation());
        // The port key must match the string callers pass to getOperationDescriptions exactly; any
        // other spelling, including different capitalisation, yields null.
        operationDescriptions.put("CourseCatalogAPIWebService", port);
        // From here on put on the outer map throws UnsupportedOperationException. Only this level
        // is wrapped; the port map and its lists stay the same objects that are later handed to
        // callers.
        operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
    }

    /**
     * Describes getAllScheduledOfferings: one string input, offeringOid, and a return of zero or
     * more Offering. Every builder follows the same steps: input ParameterDesc array, part options
     * per index, return descriptor and its part options, the two faults, then the OperationDesc
     * with its naming options and the wrapped style.
     */
    private static OperationDesc buildGetAllScheduledOfferingsOperation() {
        OperationDesc oper = null;
        ParameterDesc param = null;
        QName qName;
        // Inputs are built with mode 1 and an unqualified element name, here offeringOid. The type
        // is the schema string bound to java.lang.String through the stringClass cache, and the
        // six trailing flags follow one fixed pattern for every input parameter in this class.
        ParameterDesc[] params = {new ParameterDesc(
                                                     QNameTable.createQName("", "offeringOid"),
                                                     (byte) 1,
                                                     QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                                     (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                                     false, false, false, false, true, false)
        };
        // partQNameString writes the type as {namespace}localPart and partName repeats only the
        // local part. The index must match the array position, so adding a parameter means adding
        // its pair of options at the new index.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        ParameterDesc returnParam;
        // The return is built with mode 2 and named after the operation with Return appended. Its
        // schema type names the element Offering, while its Java type is the array Offering[],
        // loaded by its binary name. The fourth and fifth flags differ from those on single-object
        // returns, and every array return in this class uses this same pattern.
        returnParam = new ParameterDesc(
                                         QNameTable.createQName("", "getAllScheduledOfferingsReturn"),
                                         (byte) 2,
                                         QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "Offering"),
                                         (offeringArrayClass == null) ? (offeringArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Offering;")) : offeringArrayClass,
                                         true, false, false, true, false, false);

        // The [0,unbounded] suffix records the occurrence range, zero or more Offering elements,
        // so an empty result still fits the described part.
        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}Offering[0,unbounded]");
        returnParam.setOption("partName", "Offering[0,unbounded]");
        // Every operation declares these same two faults. Each FaultDesc names its exception class
        // as a fully qualified string, so nothing is loaded here; typeMappings keys the matching
        // Class under the same QName that appears first and last in each FaultDesc.
        FaultDesc[] faults = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"),
                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // The OperationDesc pairs the operation name with the wrapper element QName, whose local
        // part is the same name in the params namespace, and takes the input array, return
        // descriptor and fault array built above.
        oper = new OperationDesc("getAllScheduledOfferings", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getAllScheduledOfferings"), params, returnParam, faults, null);
        // targetNamespace and ServiceQName share one namespace, distinct from the interface
        // namespace used next for the port type and for the message names.
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService");
        oper.setOption("ServiceQName", qName);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface");
        oper.setOption("portTypeQName", qName);
        // ResponseLocalPart and ResponseNamespace together name the response wrapper element, here
        // getAllScheduledOfferingsResponse in the params namespace. outputMessageQName reuses the
        // local part in the interface namespace, so renaming the operation means changing all of
        // these together.
        oper.setOption("ResponseLocalPart", "getAllScheduledOfferingsResponse");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getAllScheduledOfferingsResponse");
        oper.setOption("outputMessageQName", qName);
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        // The input side follows the same operation-plus-Request pattern; the message options take
        // QName objects while inputName and outputName take plain strings.
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getAllScheduledOfferingsRequest");
        oper.setOption("inputMessageQName", qName);
        oper.setOption("outputName", "getAllScheduledOfferingsResponse");
        oper.setOption("inputName", "getAllScheduledOfferingsRequest");
        oper.setOption("buildNum", "cf160638.12");
        // Each descriptor is set to WRAPPED, so the inputs travel as children of one element named
        // after the operation instead of as separate message parts.
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getCertificateDetails: string inputs language then certificateOid, and a single
     * CertificateDetail return. It is the first builder to load certificateDetailClass, which
     * initTypeMappings later only reads.
     */
    private static OperationDesc buildGetCertificateDetailsOperation() {
        OperationDesc oper = null;
        ParameterDesc param = null;
        QName qName;
        // Both parameters find stringClass already set by buildGetAllScheduledOfferingsOperation,
        // which runs earlier in initOperationDescriptions, so the ternaries here never call
        // loadClass.
        ParameterDesc[] params = {new ParameterDesc(
                                                     QNameTable.createQName("", "language"),
                                                     (byte) 1,
                                                     QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                                     (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                                     false, false, false, false, true, false),
                new ParameterDesc(
                                   QNameTable.createQName("", "certificateOid"),
                                   (byte) 1,
                                   QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                   (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                   false, false, false, false, true, false)
        };
        // Both parts get partName string, the type's local name rather than the parameter's, so
        // names repeat across parameters and only the array index tells them apart.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        ParameterDesc returnParam;
        // Single-object return: schema type CertificateDetail maps straight to its class, and the
        // part options that follow carry no occurrence suffix.
        returnParam = new ParameterDesc(
                                         QNameTable.createQName("", "getCertificateDetailsReturn"),
                                         (byte) 2,
                                         QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CertificateDetail"),
                                         (certificateDetailClass == null) ? (certificateDetailClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail")) : certificateDetailClass,
                                         true, false, false, false, true, false);

        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CertificateDetail");
        returnParam.setOption("partName", "CertificateDetail");
        FaultDesc[] faults = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"),
                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Request wrapper element getCertificateDetails in the params namespace; its response
        // counterpart getCertificateDetailsResponse is set a few options further down.
        oper = new OperationDesc("getCertificateDetails", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getCertificateDetails"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService");
        oper.setOption("ServiceQName", qName);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface");
        oper.setOption("portTypeQName", qName);
        oper.setOption("ResponseLocalPart", "getCertificateDetailsResponse");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCertificateDetailsResponse");
        oper.setOption("outputMessageQName", qName);
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCertificateDetailsRequest");
        oper.setOption("inputMessageQName", qName);
        oper.setOption("outputName", "getCertificateDetailsResponse");
        oper.setOption("inputName", "getCertificateDetailsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getCourseDetailAndOffering: three string inputs, language, courseOid and
     * offeringOid in that order, and one CourseDetail return. It is the first builder to fill
     * courseDetailClass.
     */
    private static OperationDesc buildGetCourseDetailAndOfferingOperation() {
        OperationDesc oper = null;
        ParameterDesc param = null;
        QName qName;
        // Array order fixes the parameter positions: index 0 is language, 1 is courseOid, 2 is
        // offeringOid, and the option calls below rely on exactly that order.
        ParameterDesc[] params = {new ParameterDesc(
                                                     QNameTable.createQName("", "language"),
                                                     (byte) 1,
                                                     QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                                     (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                                     false, false, false, false, true, false),
                new ParameterDesc(
                                   QNameTable.createQName("", "courseOid"),
                                   (byte) 1,
                                   QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                   (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                   false, false, false, false, true, false),
                new ParameterDesc(
                                   QNameTable.createQName("", "offeringOid"),
                                   (byte) 1,
                                   QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                   (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                   false, false, false, false, true, false)
        };
        // Three pairs of part options for three parameters, one per index; params[2] is
        // offeringOid, the input this operation has beyond the next two builders.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[2].setOption("partName", "string");
        ParameterDesc returnParam;
        // Same return type as getCourseDetailAndOfferings and getCourseDetails; only the return
        // element name, getCourseDetailAndOfferingReturn, differs between the three.
        returnParam = new ParameterDesc(
                                         QNameTable.createQName("", "getCourseDetailAndOfferingReturn"),
                                         (byte) 2,
                                         QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CourseDetail"),
                                         (courseDetailClass == null) ? (courseDetailClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail")) : courseDetailClass,
                                         true, false, false, false, true, false);

        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CourseDetail");
        returnParam.setOption("partName", "CourseDetail");
        FaultDesc[] faults = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"),
                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // This operation name differs from the next builder's only by a trailing s, and both are
        // separate keys of the port map, so callers must use the exact spelling.
        oper = new OperationDesc("getCourseDetailAndOffering", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getCourseDetailAndOffering"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService");
        oper.setOption("ServiceQName", qName);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface");
        oper.setOption("portTypeQName", qName);
        oper.setOption("ResponseLocalPart", "getCourseDetailAndOfferingResponse");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCourseDetailAndOfferingResponse");
        oper.setOption("outputMessageQName", qName);
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCourseDetailAndOfferingRequest");
        oper.setOption("inputMessageQName", qName);
        oper.setOption("outputName", "getCourseDetailAndOfferingResponse");
        oper.setOption("inputName", "getCourseDetailAndOfferingRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getCourseDetailAndOfferings: inputs language and courseOid, the same as the
     * previous builder without offeringOid, and one CourseDetail return read from the cache filled
     * there.
     */
    private static OperationDesc buildGetCourseDetailAndOfferingsOperation() {
        OperationDesc oper = null;
        ParameterDesc param = null;
        QName qName;
        ParameterDesc[] params = {new ParameterDesc(
                                                     QNameTable.createQName("", "language"),
                                                     (byte) 1,
                                                     QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                                     (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                                     false, false, false, false, true, false),
                new ParameterDesc(
                                   QNameTable.createQName("", "courseOid"),
                                   (byte) 1,
                                   QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                   (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                   false, false, false, false, true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        ParameterDesc returnParam;
        // Although the operation name is plural, the return is a single CourseDetail with the
        // single-object flag pattern and no occurrence suffix, not an array.
        returnParam = new ParameterDesc(
                                         QNameTable.createQName("", "getCourseDetailAndOfferingsReturn"),
                                         (byte) 2,
                                         QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CourseDetail"),
                                         (courseDetailClass == null) ? (courseDetailClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail")) : courseDetailClass,
                                         true, false, false, false, true, false);

        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CourseDetail");
        returnParam.setOption("partName", "CourseDetail");
        FaultDesc[] faults = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"),
                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Wrapper element getCourseDetailAndOfferings; the port map key, this name and the request
        // and response names must all stay aligned when one of them changes.
        oper = new OperationDesc("getCourseDetailAndOfferings", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getCourseDetailAndOfferings"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService");
        oper.setOption("ServiceQName", qName);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface");
        oper.setOption("portTypeQName", qName);
        oper.setOption("ResponseLocalPart", "getCourseDetailAndOfferingsResponse");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCourseDetailAndOfferingsResponse");
        oper.setOption("outputMessageQName", qName);
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCourseDetailAndOfferingsRequest");
        oper.setOption("inputMessageQName", qName);
        oper.setOption("outputName", "getCourseDetailAndOfferingsResponse");
        oper.setOption("inputName", "getCourseDetailAndOfferingsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getCourseDetails: inputs language and courseOid, return one CourseDetail. It has
     * the same signature as getCourseDetailAndOfferings; the two descriptors differ only in
     * operation, element and message names.
     */
    private static OperationDesc buildGetCourseDetailsOperation() {
        OperationDesc oper = null;
        ParameterDesc param = null;
        QName qName;
        ParameterDesc[] params = {new ParameterDesc(
                                                     QNameTable.createQName("", "language"),
                                                     (byte) 1,
                                                     QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                                     (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                                     false, false, false, false, true, false),
                new ParameterDesc(
                                   QNameTable.createQName("", "courseOid"),
                                   (byte) 1,
                                   QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                   (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                   false, false, false, false, true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        ParameterDesc returnParam;
        // Last builder to read courseDetailClass; after this only the CourseDetail entry in
        // typeMappings reads it again.
        returnParam = new ParameterDesc(
                                         QNameTable.createQName("", "getCourseDetailsReturn"),
                                         (byte) 2,
                                         QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CourseDetail"),
                                         (courseDetailClass == null) ? (courseDetailClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail")) : courseDetailClass,
                                         true, false, false, false, true, false);

        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CourseDetail");
        returnParam.setOption("partName", "CourseDetail");
        FaultDesc[] faults = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"),
                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        oper = new OperationDesc("getCourseDetails", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getCourseDetails"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService");
        oper.setOption("ServiceQName", qName);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface");
        oper.setOption("portTypeQName", qName);
        oper.setOption("ResponseLocalPart", "getCourseDetailsResponse");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCourseDetailsResponse");
        oper.setOption("outputMessageQName", qName);
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCourseDetailsRequest");
        oper.setOption("inputMessageQName", qName);
        oper.setOption("outputName", "getCourseDetailsResponse");
        oper.setOption("inputName", "getCourseDetailsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getCoursesImTeaching: inputs instructorOid then lang, the reverse of the builders
     * that put the language first, and a return of zero or more Course taken from the common data
     * namespace rather than the course catalog one.
     */
    private static OperationDesc buildGetCoursesImTeachingOperation() {
        OperationDesc oper = null;
        ParameterDesc param = null;
        QName qName;
        // Here the language parameter is named lang and sits at index 1, so code that assumes
        // language comes first would read instructorOid as the language.
        ParameterDesc[] params = {new ParameterDesc(
                                                     QNameTable.createQName("", "instructorOid"),
                                                     (byte) 1,
                                                     QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                                     (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                                     false, false, false, false, true, false),
                new ParameterDesc(
                                   QNameTable.createQName("", "lang"),
                                   (byte) 1,
                                   QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                   (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                   false, false, false, false, true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        ParameterDesc returnParam;
        // Loads Course[] into courseArrayClass. The element class Course is loaded separately by
        // initTypeMappings under the common namespace QName, so neither load reuses the other.
        returnParam = new ParameterDesc(
                                         QNameTable.createQName("", "getCoursesImTeachingReturn"),
                                         (byte) 2,
                                         QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Course"),
                                         (courseArrayClass == null) ? (courseArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.common.Course;")) : courseArrayClass,
                                         true, false, false, true, false, false);

        // The occurrence suffix is attached to the common namespace type Course, matching the
        // QName given in the return descriptor above.
        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03}Course[0,unbounded]");
        returnParam.setOption("partName", "Course[0,unbounded]");
        FaultDesc[] faults = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"),
                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        oper = new OperationDesc("getCoursesImTeaching", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getCoursesImTeaching"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService");
        oper.setOption("ServiceQName", qName);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface");
        oper.setOption("portTypeQName", qName);
        oper.setOption("ResponseLocalPart", "getCoursesImTeachingResponse");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCoursesImTeachingResponse");
        oper.setOption("outputMessageQName", qName);
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCoursesImTeachingRequest");
        oper.setOption("inputMessageQName", qName);
        oper.setOption("outputName", "getCoursesImTeachingResponse");
        oper.setOption("inputName", "getCoursesImTeachingRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getCurriculumDetails: inputs language then curriculumOid, return one
     * CurriculumDetail, first loaded here into curriculumDetailClass. That field is separate from
     * curriculumClass, which holds the common Curriculum type and is only set in initTypeMappings.
     */
    private static OperationDesc buildGetCurriculumDetailsOperation() {
        OperationDesc oper = null;
        ParameterDesc param = null;
        QName qName;
        ParameterDesc[] params = {new ParameterDesc(
                                                     QNameTable.createQName("", "language"),
                                                     (byte) 1,
                                                     QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                                     (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                                     false, false, false, false, true, false),
                new ParameterDesc(
                                   QNameTable.createQName("", "curriculumOid"),
                                   (byte) 1,
                                   QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                   (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                   false, false, false, false, true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        ParameterDesc returnParam;
        // Single CurriculumDetail return with the single-object flags; the type table later reads
        // the cached class for its CurriculumDetail entry.
        returnParam = new ParameterDesc(
                                         QNameTable.createQName("", "getCurriculumDetailsReturn"),
                                         (byte) 2,
                                         QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CurriculumDetail"),
                                         (curriculumDetailClass == null) ? (curriculumDetailClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail")) : curriculumDetailClass,
                                         true, false, false, false, true, false);

        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CurriculumDetail");
        returnParam.setOption("partName", "CurriculumDetail");
        FaultDesc[] faults = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"),
                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        oper = new OperationDesc("getCurriculumDetails", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getCurriculumDetails"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService");
        oper.setOption("ServiceQName", qName);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface");
        oper.setOption("portTypeQName", qName);
        oper.setOption("ResponseLocalPart", "getCurriculumDetailsResponse");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCurriculumDetailsResponse");
        oper.setOption("outputMessageQName", qName);
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCurriculumDetailsRequest");
        oper.setOption("inputMessageQName", qName);
        oper.setOption("outputName", "getCurriculumDetailsResponse");
        oper.setOption("inputName", "getCurriculumDetailsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getCustomFields: no inputs, and a return of zero or more CustomField.
     */
    private static OperationDesc buildGetCustomFieldsOperation() {
        OperationDesc oper = null;
        ParameterDesc param = null;
        QName qName;
        // An empty array, not null, gives the descriptor zero parameters; with no entries there
        // are no part options to set, so the method goes straight to the return.
        ParameterDesc[] params = {};
        ParameterDesc returnParam;
        // customFieldArrayClass holds CustomField[]; the element class is loaded into
        // customFieldClass later, during initTypeMappings.
        returnParam = new ParameterDesc(
                                         QNameTable.createQName("", "getCustomFieldsReturn"),
                                         (byte) 2,
                                         QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CustomField"),
                                         (customFieldArrayClass == null) ? (customFieldArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.CustomField;")) : customFieldArrayClass,
                                         true, false, false, true, false, false);

        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CustomField[0,unbounded]");
        returnParam.setOption("partName", "CustomField[0,unbounded]");
        FaultDesc[] faults = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"),
                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        oper = new OperationDesc("getCustomFields", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getCustomFields"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService");
        oper.setOption("ServiceQName", qName);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface");
        oper.setOption("portTypeQName", qName);
        oper.setOption("ResponseLocalPart", "getCustomFieldsResponse");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCustomFieldsResponse");
        oper.setOption("outputMessageQName", qName);
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCustomFieldsRequest");
        oper.setOption("inputMessageQName", qName);
        oper.setOption("outputName", "getCustomFieldsResponse");
        oper.setOption("inputName", "getCustomFieldsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getOfferingCatalogRootCategories: one input, lang, and a return of zero or more
     * Category. It fills categoryArrayClass, which the subcategories builder reuses.
     */
    private static OperationDesc buildGetOfferingCatalogRootCategoriesOperation() {
        OperationDesc oper = null;
        ParameterDesc param = null;
        QName qName;
        ParameterDesc[] params = {new ParameterDesc(
                                                     QNameTable.createQName("", "lang"),
                                                     (byte) 1,
                                                     QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                                     (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                                     false, false, false, false, true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        ParameterDesc returnParam;
        // Array return of Category with the array flag pattern; the element class Category is
        // mapped separately in the type table.
        returnParam = new ParameterDesc(
                                         QNameTable.createQName("", "getOfferingCatalogRootCategoriesReturn"),
                                         (byte) 2,
                                         QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "Category"),
                                         (categoryArrayClass == null) ? (categoryArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Category;")) : categoryArrayClass,
                                         true, false, false, true, false, false);

        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}Category[0,unbounded]");
        returnParam.setOption("partName", "Category[0,unbounded]");
        FaultDesc[] faults = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"),
                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        oper = new OperationDesc("getOfferingCatalogRootCategories", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getOfferingCatalogRootCategories"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService");
        oper.setOption("ServiceQName", qName);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface");
        oper.setOption("portTypeQName", qName);
        oper.setOption("ResponseLocalPart", "getOfferingCatalogRootCategoriesResponse");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getOfferingCatalogRootCategoriesResponse");
        oper.setOption("outputMessageQName", qName);
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getOfferingCatalogRootCategoriesRequest");
        oper.setOption("inputMessageQName", qName);
        oper.setOption("outputName", "getOfferingCatalogRootCategoriesResponse");
        oper.setOption("inputName", "getOfferingCatalogRootCategoriesRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getOfferingCatalogRootCourses: one input, lang. Unlike the root categories call it
     * returns one CourseDetailsResponse object rather than an array, and it loads
     * courseDetailsResponseClass for the first time.
     */
    private static OperationDesc buildGetOfferingCatalogRootCoursesOperation() {
        OperationDesc oper = null;
        ParameterDesc param = null;
        QName qName;
        ParameterDesc[] params = {new ParameterDesc(
                                                     QNameTable.createQName("", "lang"),
                                                     (byte) 1,
                                                     QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                                     (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                                     false, false, false, false, true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        ParameterDesc returnParam;
        // Single-object return; the type CourseDetailsResponse is also the only return shared by
        // this builder and the subcategory courses builder.
        returnParam = new ParameterDesc(
                                         QNameTable.createQName("", "getOfferingCatalogRootCoursesReturn"),
                                         (byte) 2,
                                         QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CourseDetailsResponse"),
                                         (courseDetailsResponseClass == null) ? (courseDetailsResponseClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse")) : courseDetailsResponseClass,
                                         true, false, false, false, true, false);

        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CourseDetailsResponse");
        returnParam.setOption("partName", "CourseDetailsResponse");
        FaultDesc[] faults = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"),
                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        oper = new OperationDesc("getOfferingCatalogRootCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getOfferingCatalogRootCourses"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService");
        oper.setOption("ServiceQName", qName);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface");
        oper.setOption("portTypeQName", qName);
        oper.setOption("ResponseLocalPart", "getOfferingCatalogRootCoursesResponse");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getOfferingCatalogRootCoursesResponse");
        oper.setOption("outputMessageQName", qName);
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getOfferingCatalogRootCoursesRequest");
        oper.setOption("inputMessageQName", qName);
        oper.setOption("outputName", "getOfferingCatalogRootCoursesResponse");
        oper.setOption("inputName", "getOfferingCatalogRootCoursesRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getOfferingCatalogSubCategories: inputs categoryId then lang, and the same
     * Category array return as the root categories call, read from the cache filled there.
     */
    private static OperationDesc buildGetOfferingCatalogSubCategoriesOperation() {
        OperationDesc oper = null;
        ParameterDesc param = null;
        QName qName;
        // categoryId is typed as a schema string bound to String, so category identifiers are
        // passed as text rather than as numbers.
        ParameterDesc[] params = {new ParameterDesc(
                                                     QNameTable.createQName("", "categoryId"),
                                                     (byte) 1,
                                                     QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                                     (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                                     false, false, false, false, true, false),
                new ParameterDesc(
                                   QNameTable.createQName("", "lang"),
                                   (byte) 1,
                                   QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                   (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                   false, false, false, false, true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        ParameterDesc returnParam;
        // Reads categoryArrayClass, already set by buildGetOfferingCatalogRootCategoriesOperation,
        // which initOperationDescriptions calls earlier.
        returnParam = new ParameterDesc(
                                         QNameTable.createQName("", "getOfferingCatalogSubCategoriesReturn"),
                                         (byte) 2,
                                         QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "Category"),
                                         (categoryArrayClass == null) ? (categoryArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Category;")) : categoryArrayClass,
                                         true, false, false, true, false, false);

        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}Category[0,unbounded]");
        returnParam.setOption("partName", "Category[0,unbounded]");
        FaultDesc[] faults = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"),
                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        oper = new OperationDesc("getOfferingCatalogSubCategories", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getOfferingCatalogSubCategories"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService");
        oper.setOption("ServiceQName", qName);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface");
        oper.setOption("portTypeQName", qName);
        oper.setOption("ResponseLocalPart", "getOfferingCatalogSubCategoriesResponse");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getOfferingCatalogSubCategoriesResponse");
        oper.setOption("outputMessageQName", qName);
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getOfferingCatalogSubCategoriesRequest");
        oper.setOption("inputMessageQName", qName);
        oper.setOption("outputName", "getOfferingCatalogSubCategoriesResponse");
        oper.setOption("inputName", "getOfferingCatalogSubCategoriesRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getOfferingCatalogSubCategoryCourses: inputs categoryId then lang, and a single
     * CourseDetailsResponse return like the root courses call, with the class already cached.
     */
    private static OperationDesc buildGetOfferingCatalogSubCategoryCoursesOperation() {
        OperationDesc oper = null;
        ParameterDesc param = null;
        QName qName;
        ParameterDesc[] params = {new ParameterDesc(
                                                     QNameTable.createQName("", "categoryId"),
                                                     (byte) 1,
                                                     QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                                     (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                                     false, false, false, false, true, false),
                new ParameterDesc(
                                   QNameTable.createQName("", "lang"),
                                   (byte) 1,
                                   QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                   (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                   false, false, false, false, true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        ParameterDesc returnParam;
        returnParam = new ParameterDesc(
                                         QNameTable.createQName("", "getOfferingCatalogSubCategoryCoursesReturn"),
                                         (byte) 2,
                                         QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CourseDetailsResponse"),
                                         (courseDetailsResponseClass == null) ? (courseDetailsResponseClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse")) : courseDetailsResponseClass,
                                         true, false, false, false, true, false);

        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CourseDetailsResponse");
        returnParam.setOption("partName", "CourseDetailsResponse");
        FaultDesc[] faults = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"),
                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Longest operation name in the port map; the same string must appear in the port map key,
        // the wrapper element and the request and response names.
        oper = new OperationDesc("getOfferingCatalogSubCategoryCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getOfferingCatalogSubCategoryCourses"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService");
        oper.setOption("ServiceQName", qName);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface");
        oper.setOption("portTypeQName", qName);
        oper.setOption("ResponseLocalPart", "getOfferingCatalogSubCategoryCoursesResponse");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getOfferingCatalogSubCategoryCoursesResponse");
        oper.setOption("outputMessageQName", qName);
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getOfferingCatalogSubCategoryCoursesRequest");
        oper.setOption("inputMessageQName", qName);
        oper.setOption("outputName", "getOfferingCatalogSubCategoryCoursesResponse");
        oper.setOption("inputName", "getOfferingCatalogSubCategoryCoursesRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getOfferingsAndBookingDetails: inputs language then courseOid, and zero or more
     * Offering, the same return shape as getAllScheduledOfferings, reading offeringArrayClass from
     * that builder's cache.
     */
    private static OperationDesc buildGetOfferingsAndBookingDetailsOperation() {
        OperationDesc oper = null;
        ParameterDesc param = null;
        QName qName;
        ParameterDesc[] params = {new ParameterDesc(
                                                     QNameTable.createQName("", "language"),
                                                     (byte) 1,
                                                     QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                                     (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                                     false, false, false, false, true, false),
                new ParameterDesc(
                                   QNameTable.createQName("", "courseOid"),
                                   (byte) 1,
                                   QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                   (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                   false, false, false, false, true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        ParameterDesc returnParam;
        // Array return with the array flag pattern; because the type table maps only the element
        // type Offering, a lookup of the return's schema type gives Offering, not Offering[].
        returnParam = new ParameterDesc(
                                         QNameTable.createQName("", "getOfferingsAndBookingDetailsReturn"),
                                         (byte) 2,
                                         QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "Offering"),
                                         (offeringArrayClass == null) ? (offeringArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Offering;")) : offeringArrayClass,
                                         true, false, false, true, false, false);

        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}Offering[0,unbounded]");
        returnParam.setOption("partName", "Offering[0,unbounded]");
        FaultDesc[] faults = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"),
                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        oper = new OperationDesc("getOfferingsAndBookingDetails", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getOfferingsAndBookingDetails"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService");
        oper.setOption("ServiceQName", qName);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface");
        oper.setOption("portTypeQName", qName);
        oper.setOption("ResponseLocalPart", "getOfferingsAndBookingDetailsResponse");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getOfferingsAndBookingDetailsResponse");
        oper.setOption("outputMessageQName", qName);
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getOfferingsAndBookingDetailsRequest");
        oper.setOption("inputMessageQName", qName);
        oper.setOption("outputName", "getOfferingsAndBookingDetailsResponse");
        oper.setOption("inputName", "getOfferingsAndBookingDetailsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes isCourseInstructor: one input, offeringOid, and a schema boolean return bound to
     * the primitive boolean type.
     */
    private static OperationDesc buildIsCourseInstructorOperation() {
        OperationDesc oper = null;
        ParameterDesc param = null;
        QName qName;
        ParameterDesc[] params = {new ParameterDesc(
                                                     QNameTable.createQName("", "offeringOid"),
                                                     (byte) 1,
                                                     QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                                     (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                                     false, false, false, false, true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        ParameterDesc returnParam;
        // Boolean.TYPE is the Class for primitive boolean, so no cache field or loadClass call is
        // needed; the return still uses the single-object flag pattern.
        returnParam = new ParameterDesc(
                                         QNameTable.createQName("", "isCourseInstructorReturn"),
                                         (byte) 2,
                                         QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"),
                                         Boolean.TYPE,
                                         true, false, false, false, true, false);

        // The part is the schema boolean type, which, like string, has no entry in typeMappings;
        // getJavaType returns null for it.
        returnParam.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        returnParam.setOption("partName", "boolean");
        FaultDesc[] faults = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"),
                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        oper = new OperationDesc("isCourseInstructor", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "isCourseInstructor"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService");
        oper.setOption("ServiceQName", qName);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface");
        oper.setOption("portTypeQName", qName);
        oper.setOption("ResponseLocalPart", "isCourseInstructorResponse");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "isCourseInstructorResponse");
        oper.setOption("outputMessageQName", qName);
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "isCourseInstructorRequest");
        oper.setOption("inputMessageQName", qName);
        oper.setOption("outputName", "isCourseInstructorResponse");
        oper.setOption("inputName", "isCourseInstructorRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes searchMasters: one structured SearchRequest input and one SearchResponse return,
     * both from the course catalog data namespace. Both classes are cached here before
     * initTypeMappings reads them.
     */
    private static OperationDesc buildSearchMastersOperation() {
        OperationDesc oper = null;
        ParameterDesc param = null;
        QName qName;
        // The only input in this class whose schema type is neither string nor boolean; its
        // partName therefore becomes SearchRequest rather than a built-in type name.
        ParameterDesc[] params = {new ParameterDesc(
                                                     QNameTable.createQName("", "request"),
                                                     (byte) 1,
                                                     QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchRequest"),
                                                     (searchRequestClass == null) ? (searchRequestClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest")) : searchRequestClass,
                                                     false, false, false, false, true, false)
        };
        params[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}SearchRequest");
        params[0].setOption("partName", "SearchRequest");
        ParameterDesc returnParam;
        // The SearchResponse class is loaded here and cached, so the type table entry for
        // SearchResponse only reads the field.
        returnParam = new ParameterDesc(
                                         QNameTable.createQName("", "searchMastersReturn"),
                                         (byte) 2,
                                         QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchResponse"),
                                         (searchResponseClass == null) ? (searchResponseClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse")) : searchResponseClass,
                                         true, false, false, false, true, false);

        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}SearchResponse");
        returnParam.setOption("partName", "SearchResponse");
        FaultDesc[] faults = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"),
                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        oper = new OperationDesc("searchMasters", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "searchMasters"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService");
        oper.setOption("ServiceQName", qName);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface");
        oper.setOption("portTypeQName", qName);
        oper.setOption("ResponseLocalPart", "searchMastersResponse");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "searchMastersResponse");
        oper.setOption("outputMessageQName", qName);
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "searchMastersRequest");
        oper.setOption("inputMessageQName", qName);
        oper.setOption("outputName", "searchMastersResponse");
        oper.setOption("inputName", "searchMastersRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes searchOfferingCatalog: five inputs, the strings siapiQuery and language followed
     * by the booleans enableInstructorFilter, enableExpirationDateFilter and
     * includeEnrollmentData, and a return of zero or more SearchCatalogEntry.
     */
    private static OperationDesc buildSearchOfferingCatalogOperation() {
        OperationDesc oper = null;
        ParameterDesc param = null;
        QName qName;
        // The three boolean inputs use Boolean.TYPE, the primitive boolean class, but keep the
        // same flag pattern as the string inputs.
        ParameterDesc[] params = {new ParameterDesc(
                                                     QNameTable.createQName("", "siapiQuery"),
                                                     (byte) 1,
                                                     QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                                     (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                                     false, false, false, false, true, false),
                new ParameterDesc(
                                   QNameTable.createQName("", "language"),
                                   (byte) 1,
                                   QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                   (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                                   false, false, false, false, true, false),
                new ParameterDesc(
                                   QNameTable.createQName("", "enableInstructorFilter"),
                                   (byte) 1,
                                   QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"),
                                   Boolean.TYPE,
                                   false, false, false, false, true, false),
                new ParameterDesc(
                                   QNameTable.createQName("", "enableExpirationDateFilter"),
                                   (byte) 1,
                                   QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"),
                                   Boolean.TYPE,
                                   false, false, false, false, true, false),
                new ParameterDesc(
                                   QNameTable.createQName("", "includeEnrollmentData"),
                                   (byte) 1,
                                   QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"),
                                   Boolean.TYPE,
                                   false, false, false, false, true, false)
        };
        // Indexes 0 and 1 get string parts and 2 to 4 get boolean parts; the tag at each index
        // must agree with the type in the array, for example params[3] is
        // enableExpirationDateFilter and so is tagged boolean.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[2].setOption("partName", "boolean");
        params[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[3].setOption("partName", "boolean");
        params[4].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[4].setOption("partName", "boolean");
        ParameterDesc returnParam;
        // searchCatalogEntryArrayClass caches SearchCatalogEntry[]; initTypeMappings caches the
        // element type separately in searchCatalogEntryClass.
        returnParam = new ParameterDesc(
                                         QNameTable.createQName("", "searchOfferingCatalogReturn"),
                                         (byte) 2,
                                         QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchCatalogEntry"),
                                         (searchCatalogEntryArrayClass == null) ? (searchCatalogEntryArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.SearchCatalogEntry;")) : searchCatalogEntryArrayClass,
                                         true, false, false, true, false, false);

        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}SearchCatalogEntry[0,unbounded]");
        returnParam.setOption("partName", "SearchCatalogEntry[0,unbounded]");
        FaultDesc[] faults = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"),
                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Last descriptor built; its OperationDesc is the one initOperationDescriptions puts under
        // searchOfferingCatalog just before the port map is stored.
        oper = new OperationDesc("searchOfferingCatalog", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "searchOfferingCatalog"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService");
        oper.setOption("ServiceQName", qName);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface");
        oper.setOption("portTypeQName", qName);
        oper.setOption("ResponseLocalPart", "searchOfferingCatalogResponse");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "searchOfferingCatalogResponse");
        oper.setOption("outputMessageQName", qName);
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "searchOfferingCatalogRequest");
        oper.setOption("inputMessageQName", qName);
        oper.setOption("outputName", "searchOfferingCatalogResponse");
        oper.setOption("inputName", "searchOfferingCatalogRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Fills the QName-to-class table with 26 distinct entries, then seals it. Keys come from
     * QNameTable.createQName with a namespace and a local part; javax.xml.namespace.QName equality
     * compares both and ignores any prefix, so a lookup built from the same two strings finds the
     * entry.
     */
    private static void initTypeMappings() {
        typeMappings = new HashMap();
        QName qName;
        // Each entry reads its cache field first. For Offering the element-class field is still
        // null, since the builders loaded only the array form, so loadClass runs here.
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "Offering"), (offeringClass == null) ? (offeringClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.Offering")) : offeringClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CertificateDetail"), (certificateDetailClass == null) ? (certificateDetailClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail")) : certificateDetailClass);
        // courseDetailClass was filled by the operation builders, so this entry only reads the
        // cached class.
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CourseDetail"), (courseDetailClass == null) ? (courseDetailClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail")) : courseDetailClass);
        // Course sits in the common data namespace; a QName with the same local part in the course
        // catalog namespace would not match this key.
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Course"), (courseClass == null) ? (courseClass = loadClass("com.ibm.workplace.learning.lms.data.common.Course")) : courseClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CurriculumDetail"), (curriculumDetailClass == null) ? (curriculumDetailClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail")) : curriculumDetailClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CustomField"), (customFieldClass == null) ? (customFieldClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.CustomField")) : customFieldClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "Category"), (categoryClass == null) ? (categoryClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.Category")) : categoryClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CourseDetailsResponse"), (courseDetailsResponseClass == null) ? (courseDetailsResponseClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse")) : courseDetailsResponseClass);
        // The exception QNames use the namespace that also opens and closes every FaultDesc, which
        // is what links each declared fault to its class here.
        typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), (lmsSecurityExceptionClass == null) ? (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")) : lmsSecurityExceptionClass);
        // The LmsServiceException key is built into the local qName first; the entry is the same
        // as the inline form used for the other keys.
        qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
        typeMappings.put(qName, (lmsServiceExceptionClass == null) ? (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")) : lmsServiceExceptionClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchRequest"), (searchRequestClass == null) ? (searchRequestClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest")) : searchRequestClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchResponse"), (searchResponseClass == null) ? (searchResponseClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse")) : searchResponseClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchCatalogEntry"), (searchCatalogEntryClass == null) ? (searchCatalogEntryClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.SearchCatalogEntry")) : searchCatalogEntryClass);
        // OfferingStatus, like most entries below, appears in no operation signature; it can only
        // be reached through getJavaType or getTypeMappings.
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "OfferingStatus"), (offeringStatusClass == null) ? (offeringStatusClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.OfferingStatus")) : offeringStatusClass);
        // BaseLearningDataObject is the single entry from its own namespace and package.
        typeMappings.put(QNameTable.createQName("http://data.common.learning.ibm.com", "BaseLearningDataObject"), (baseLearningDataObjectClass == null) ? (baseLearningDataObjectClass = loadClass("com.ibm.learning.common.data.BaseLearningDataObject")) : baseLearningDataObjectClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "BookingDetails"), (bookingDetailsClass == null) ? (bookingDetailsClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.BookingDetails")) : bookingDetailsClass);
        // Instructor, CatalogEntry and the other common namespace entries below are keyed under
        // the same namespace as Course above.
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Instructor"), (instructorClass == null) ? (instructorClass = loadClass("com.ibm.workplace.learning.lms.data.common.Instructor")) : instructorClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "CatalogEntry"), (catalogEntryClass == null) ? (catalogEntryClass = loadClass("com.ibm.workplace.learning.lms.data.common.CatalogEntry")) : catalogEntryClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CourseGroupRequirement"), (courseGroupRequirementClass == null) ? (courseGroupRequirementClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.CourseGroupRequirement")) : courseGroupRequirementClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchRequestCriteria"), (searchRequestCriteriaClass == null) ? (searchRequestCriteriaClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequestCriteria")) : searchRequestCriteriaClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchResponseBean"), (searchResponseBeanClass == null) ? (searchResponseBeanClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponseBean")) : searchResponseBeanClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "InstructorType"), (instructorTypeClass == null) ? (instructorTypeClass = loadClass("com.ibm.workplace.learning.lms.data.common.InstructorType")) : instructorTypeClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "BaseSearchResult"), (baseSearchResultClass == null) ? (baseSearchResultClass = loadClass("com.ibm.workplace.learning.lms.data.common.BaseSearchResult")) : baseSearchResultClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Certificate"), (certificateClass == null) ? (certificateClass = loadClass("com.ibm.workplace.learning.lms.data.common.Certificate")) : certificateClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "GroupRequirement"), (groupRequirementClass == null) ? (groupRequirementClass = loadClass("com.ibm.workplace.learning.lms.data.common.GroupRequirement")) : groupRequirementClass);
        typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Curriculum"), (curriculumClass == null) ? (curriculumClass = loadClass("com.ibm.workplace.learning.lms.data.common.Curriculum")) : curriculumClass);
        // After this put throws UnsupportedOperationException, and getTypeMappings hands out this
        // read-only view.
        typeMappings = Collections.unmodifiableMap(typeMappings);
    }

    /**
     * Returns the shared read-only view itself, the same object on every call and for every
     * instance.
     */
    public Map getTypeMappings() {
        return typeMappings;
    }

    /**
     * Looks up the class for a schema type: the course catalog data QName with local part
     * SearchRequest, for example, gives the SearchRequest class. Any QName outside the 26 keys,
     * including the schema string and boolean types the operations use, returns null.
     */
    public Class getJavaType(QName xmlType) {
        return (Class) typeMappings.get(xmlType);
    }

    /**
     * Returns the operation-name map for a port, or null for any port other than
     * CourseCatalogAPIWebService. The map returned is the shared inner HashMap, not a read-only
     * view, so callers must leave it unchanged.
     */
    public Map getOperationDescriptions(String aPortName) {
        return (Map) operationDescriptions.get(aPortName);
    }

    /**
     * Two-step lookup, port first and then operation name. For CourseCatalogAPIWebService with
     * searchMasters it returns a one-element list holding the SearchRequest descriptor; an unknown
     * port or an unknown operation name returns null, never an empty list.
     */
    public List getOperationDescriptions(String aPortName, String operationName) {
        Map operationsPerParts = (Map) operationDescriptions.get(aPortName);
        // Handles the unknown-port case; without this check the second get would throw
        // NullPointerException.
        if (operationsPerParts != null) {
            return (List) operationsPerParts.get(operationName);
        }
        return null;
    }

    /**
     * Resolves a class by name with Class.forName, which uses the class loader that loaded this
     * class. Names may be plain binary names or array descriptors, such as the L-prefixed,
     * semicolon-terminated form used for Offering[]. ClassNotFoundException becomes
     * NoClassDefFoundError with the same message; being an Error, it needs no throws clause and
     * passes out of the static initializer unchanged.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Only the message is carried over; the ClassNotFoundException is not attached as the
            // cause, so a stack trace shows just its message.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
