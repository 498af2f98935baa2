/*
 * Supplies the web services engine with a fixed, read-only description of one port and its three
 * operations, plus a lookup from XML schema type names to Java classes. A static initializer
 * builds both tables once, when the class initializes. Each builder method assembles one
 * operation: its request parameters, its array-valued return, its two fault descriptions, and its
 * message and port names. The results are filed first under the port name and then under the
 * operation name. The four public methods only read those tables, and Class objects are resolved
 * by name through classForName and cached in static fields shared by every builder.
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
 * Instances hold no state of their own; every public method reads the static tables, so any number
 * of instances see the same descriptions.
 */
public class ScheduledActivityAPIServiceInformation implements ServiceInformation {
    /**
     * Maps the port name to an inner map, which maps each operation name to a List of
     * OperationDesc. It is replaced by an unmodifiable view once filled, so a put on it throws
     * UnsupportedOperationException.
     */
    private static Map operationDescriptions;

    /**
     * Maps an XML type QName to the Java Class bound to it, with seven entries. Keys compare by
     * namespace URI and local part, as QName.equals does, so a matching local part in another
     * namespace is a miss.
     */
    private static Map typeMappings;

    // Lazily resolved class references, filled in on first use via classForName
    static Class stringClass;

    /**
     * Holds the array class ScheduledActivity[], not the element class; all three return
     * descriptions share this one reference.
     */
    static Class scheduledActivityArrayClass;

    /**
     * Bound to every xsd:dateTime parameter, which are startDate and endDate in two of the
     * operations.
     */
    static Class dateClass;

    static Class scheduledActivityClass;

    static Class baseLearningDataObjectClass;

    static Class scheduledActivityTypeClass;

    static Class instructorClass;

    static Class instructorTypeClass;

    /**
     * The two exception classes are cached here because they are keyed in typeMappings under the
     * same QNames that the fault descriptions use.
     */
    static Class lmsServiceExceptionClass;

    static Class lmsSecurityExceptionClass;

    static {
        // Operations are built first, then type mappings. Each cache fill is a null check followed
        // by an assign, so whichever method reaches a class first resolves it and later uses reuse
        // it. If any named class is missing, the NoClassDefFoundError from classForName escapes
        // this initializer, and the class cannot be initialized or used afterwards.
        initOperationDescriptions();
        initTypeMappings();
    }

    /**
     * Builds the two-level table: one inner map under the port key, holding one single-element
     * list per operation name. Each list is put into the inner map before its OperationDesc is
     * added. That order works because the map keeps a reference to the same list object that is
     * filled afterwards.
     */
    private static void initOperationDescriptions() {
        operationDescriptions = new HashMap();
        Map map = new HashMap();
        List list = null;
        list = new ArrayList();
        map.put("getOfferingScheduledActivities", list);
        list.add(buildGetOfferingScheduledActivitiesOp());
        list = new ArrayList();
        map.put("getOfferingScheduledActivitiesByDate", list);
        list.add(buildGetOfferingScheduledActivitiesByDateOp());
        list = new ArrayList();
        map.put("getScheduledActivities", list);
        list.add(buildGetScheduledActivitiesOp());
        // All three operations are filed under this one port name; getOperationDescriptions
        // returns null for any other port.
        operationDescriptions.put("ScheduledActivityAPIWebService", map);
        // Wrapping comes last, after every put; a put made through the field after this point
        // would throw UnsupportedOperationException.
        operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
    }

    /**
     * Describes getOfferingScheduledActivities: two string inputs, lang then oid, an array of
     * ScheduledActivity as the result, and the two LMS faults. Message names are built from the
     * operation name by suffix: Request for input, Response for output and Return for the result
     * element. The other two builders follow the same pattern.
     */
    private static OperationDesc buildGetOfferingScheduledActivitiesOp() {
        OperationDesc operationDesc = null;
        // Array order is the order of parameters on the wire, and the setOption calls below
        // address entries by index, so moving an entry means moving its options too. Element names
        // use an empty-namespace QName, and the oid entry reuses the stringClass that the lang
        // entry just resolved, since array initializers evaluate left to right.
        ParameterDesc[] parameterList = { new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass, false, false,
                false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1, QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null) ? (stringClass = classForName("java.lang.String"))
                        : stringClass, false, false, false, false, true, false) };
        // partQNameString holds the schema type in {namespace}localPart form; partName holds only
        // its local part.
        parameterList[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parameterList[0].setOption("partName", "string");
        parameterList[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parameterList[1].setOption("partName", "string");
        ParameterDesc parameterDesc = null;
        // The return description pairs the ScheduledActivity element QName with the array class,
        // so one element type describes a sequence of results.
        parameterDesc = new ParameterDesc(QNameTable.createQName("", "getOfferingScheduledActivitiesReturn"), (byte) 2,
                QNameTable
                        .createQName("http://scheduledactivity.data.lms.learning.workplace.ibm.com", "ScheduledActivity"),
                (scheduledActivityArrayClass == null) ? (scheduledActivityArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;"))
                        : scheduledActivityArrayClass, true, false, false, true, false, false);
        // The [0,unbounded] suffix marks the part as repeating zero or more times, matching the
        // array Java type; partName carries the same suffix.
        parameterDesc.setOption("partQNameString",
                "{http://scheduledactivity.data.lms.learning.workplace.ibm.com}ScheduledActivity" + "[0,unbounded]");
        parameterDesc.setOption("partName", "ScheduledActivity[0,unbounded]");
        // Each fault carries four things: the exception's own QName, a QName in the service
        // namespace and the Java class name, with the own QName repeated in the last two
        // arguments. The same two faults appear in all three operations, and their first QNames
        // match keys in typeMappings.
        FaultDesc[] faults = { new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // The operation QName sits in the service namespace, while the parameter element QNames
        // above are unqualified.
        operationDesc = new OperationDesc(
                "getOfferingScheduledActivities",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                "getOfferingScheduledActivities"), parameterList, parameterDesc, faults, null);
        // targetNamespace, ServiceQName and portTypeQName hold identical values in all three
        // builders; a change to any of them must be repeated in the other two.
        operationDesc
                .setOption(
                        "targetNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03");
        operationDesc
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                        "ScheduledActivityAPIService"));
        operationDesc
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                        "ScheduledActivityAPI"));
        // ResponseLocalPart, outputMessageQName and outputName all use the operation name plus
        // Response, and they must stay in step with each other.
        operationDesc.setOption("ResponseLocalPart", "getOfferingScheduledActivitiesResponse");
        operationDesc
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                        "getOfferingScheduledActivitiesResponse"));
        operationDesc
                .setOption(
                        "ResponseNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03");
        // The request side mirrors the response: the operation name plus Request, used for both
        // inputMessageQName and inputName.
        operationDesc
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                        "getOfferingScheduledActivitiesRequest"));
        operationDesc.setOption("outputName", "getOfferingScheduledActivitiesResponse");
        operationDesc.setOption("inputName", "getOfferingScheduledActivitiesRequest");
        // The same buildNum value is set on every operation built in this class.
        operationDesc.setOption("buildNum", "cf160638.12");
        // Wrapped style is set on all three operations; the Request and Response names above are
        // the wrapper element names around the parameters.
        operationDesc.setStyle(Style.WRAPPED);
        return operationDesc;
    }

    /**
     * Same shape as getOfferingScheduledActivities, with two dateTime inputs appended, giving four
     * parameters: lang, oid, startDate, endDate. The faults, namespaces and return type are
     * identical; only the names built from the operation name differ.
     */
    private static OperationDesc buildGetOfferingScheduledActivitiesByDateOp() {
        OperationDesc operationDesc = null;
        // Indices 0 and 1 are strings and indices 2 and 3 are dates, and the options below rely on
        // those positions. startDate resolves dateClass if no earlier builder has done so, and
        // endDate reuses it.
        ParameterDesc[] parameterList = {
                new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null) ? (stringClass = classForName("java.lang.String"))
                        : stringClass, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1, QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null) ? (stringClass = classForName("java.lang.String"))
                        : stringClass, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "startDate"), (byte) 1, QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "dateTime"), (dateClass == null) ? (dateClass = classForName("java.util.Date"))
                        : dateClass, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "endDate"), (byte) 1, QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "dateTime"), (dateClass == null) ? (dateClass = classForName("java.util.Date"))
                        : dateClass, false, false, false, false, true, false) };
        parameterList[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parameterList[0].setOption("partName", "string");
        parameterList[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parameterList[1].setOption("partName", "string");
        // The dateTime parts follow the same split: partQNameString keeps the schema namespace,
        // and partName keeps only the local part.
        parameterList[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}dateTime");
        parameterList[2].setOption("partName", "dateTime");
        parameterList[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}dateTime");
        parameterList[3].setOption("partName", "dateTime");
        ParameterDesc parameterDesc = null;
        // The return element name adds the Return suffix to this operation's name. The element
        // type and array class are shared with the other two operations.
        parameterDesc = new ParameterDesc(QNameTable.createQName("", "getOfferingScheduledActivitiesByDateReturn"),
                (byte) 2,
                QNameTable
                        .createQName("http://scheduledactivity.data.lms.learning.workplace.ibm.com", "ScheduledActivity"),
                (scheduledActivityArrayClass == null) ? (scheduledActivityArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;"))
                        : scheduledActivityArrayClass, true, false, false, true, false, false);
        parameterDesc.setOption("partQNameString",
                "{http://scheduledactivity.data.lms.learning.workplace.ibm.com}ScheduledActivity"
                        + "[0,unbounded]");
        parameterDesc.setOption("partName", "ScheduledActivity[0,unbounded]");
        // The fault list is identical to the one in the other builders, but each builder creates
        // its own FaultDesc objects rather than sharing one array.
        FaultDesc[] faults = { new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // The operation name string and the local part of its QName must match; the engine
        // receives both.
        operationDesc = new OperationDesc(
                "getOfferingScheduledActivitiesByDate",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                "getOfferingScheduledActivitiesByDate"), parameterList, parameterDesc, faults, null);
        operationDesc
                .setOption(
                        "targetNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03");
        operationDesc
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                        "ScheduledActivityAPIService"));
        operationDesc
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                        "ScheduledActivityAPI"));
        // The Response suffix again drives ResponseLocalPart, outputMessageQName and outputName,
        // this time on getOfferingScheduledActivitiesByDate.
        operationDesc.setOption("ResponseLocalPart", "getOfferingScheduledActivitiesByDateResponse");
        operationDesc
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                        "getOfferingScheduledActivitiesByDateResponse"));
        operationDesc
                .setOption(
                        "ResponseNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03");
        operationDesc
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                        "getOfferingScheduledActivitiesByDateRequest"));
        operationDesc.setOption("outputName", "getOfferingScheduledActivitiesByDateResponse");
        operationDesc.setOption("inputName", "getOfferingScheduledActivitiesByDateRequest");
        operationDesc.setOption("buildNum", "cf160638.12");
        operationDesc.setStyle(Style.WRAPPED);
        return operationDesc;
    }

    /**
     * Unlike the other two operations, this one takes no oid. It has three parameters, lang,
     * startDate and endDate, and returns the same ScheduledActivity array with the same faults.
     */
    private static OperationDesc buildGetScheduledActivitiesOp() {
        OperationDesc operationDesc = null;
        ParameterDesc[] parameterList = {
                new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null) ? (stringClass = classForName("java.lang.String"))
                        : stringClass, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "startDate"), (byte) 1, QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "dateTime"), (dateClass == null) ? (dateClass = classForName("java.util.Date"))
                        : dateClass, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "endDate"), (byte) 1, QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "dateTime"), (dateClass == null) ? (dateClass = classForName("java.util.Date"))
                        : dateClass, false, false, false, false, true, false) };
        // Index 1 here is startDate, not oid as in the other builders, so its options name
        // dateTime. Option lines copied between builders must follow each array's own order.
        parameterList[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parameterList[0].setOption("partName", "string");
        parameterList[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}dateTime");
        parameterList[1].setOption("partName", "dateTime");
        parameterList[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}dateTime");
        parameterList[2].setOption("partName", "dateTime");
        ParameterDesc parameterDesc = null;
        // The return element is getScheduledActivitiesReturn; its type QName and array class are
        // the same as in the other two operations.
        parameterDesc = new ParameterDesc(QNameTable.createQName("", "getScheduledActivitiesReturn"), (byte) 2,
                QNameTable
                        .createQName("http://scheduledactivity.data.lms.learning.workplace.ibm.com", "ScheduledActivity"),
                (scheduledActivityArrayClass == null) ? (scheduledActivityArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;"))
                        : scheduledActivityArrayClass, true, false, false, true, false, false);
        parameterDesc.setOption("partQNameString",
                "{http://scheduledactivity.data.lms.learning.workplace.ibm.com}ScheduledActivity" + "[0,unbounded]");
        parameterDesc.setOption("partName", "ScheduledActivity[0,unbounded]");
        FaultDesc[] faults = { new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        operationDesc = new OperationDesc(
                "getScheduledActivities",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                "getScheduledActivities"), parameterList, parameterDesc, faults, null);
        operationDesc
                .setOption(
                        "targetNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03");
        operationDesc
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                        "ScheduledActivityAPIService"));
        operationDesc
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                        "ScheduledActivityAPI"));
        // The response and request names for this operation follow the same suffix rule as the
        // other builders.
        operationDesc.setOption("ResponseLocalPart", "getScheduledActivitiesResponse");
        operationDesc
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                        "getScheduledActivitiesResponse"));
        operationDesc
                .setOption(
                        "ResponseNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03");
        operationDesc
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/scheduledactivities/internal/interface/2006/03",
                                        "getScheduledActivitiesRequest"));
        operationDesc.setOption("outputName", "getScheduledActivitiesResponse");
        operationDesc.setOption("inputName", "getScheduledActivitiesRequest");
        operationDesc.setOption("buildNum", "cf160638.12");
        operationDesc.setStyle(Style.WRAPPED);
        return operationDesc;
    }

    /**
     * Binds each complex type and fault type QName to its Java class. ScheduledActivity and
     * ScheduledActivityType use the scheduledactivity data namespace, while
     * BaseLearningDataObject, Instructor and InstructorType use the common data namespace. A
     * lookup with the right local part but the other namespace finds nothing.
     */
    private static void initTypeMappings() {
        typeMappings = new HashMap();
        // This key maps to the element class, not the array class used for returns. getJavaType on
        // this QName therefore gives ScheduledActivity, not ScheduledActivity[].
        typeMappings
                .put(
                        QNameTable.createQName("http://scheduledactivity.data.lms.learning.workplace.ibm.com",
                                "ScheduledActivity"),
                        (scheduledActivityClass == null) ? (scheduledActivityClass = classForName("com.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity"))
                                : scheduledActivityClass);
        // BaseLearningDataObject is loaded from a different package than the other mapped types,
        // so its class name string does not follow their pattern.
        typeMappings
                .put(
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/common/internal/data/2006/03",
                                        "BaseLearningDataObject"),
                        (baseLearningDataObjectClass == null) ? (baseLearningDataObjectClass = classForName("com.ibm.learning.common.data.BaseLearningDataObject"))
                                : baseLearningDataObjectClass);
        typeMappings
                .put(
                        QNameTable.createQName("http://scheduledactivity.data.lms.learning.workplace.ibm.com",
                                "ScheduledActivityType"),
                        (scheduledActivityTypeClass == null) ? (scheduledActivityTypeClass = classForName("com.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivityType"))
                                : scheduledActivityTypeClass);
        typeMappings.put(
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/common/internal/data/2006/03",
                        "Instructor"),
                (instructorClass == null) ? (instructorClass = classForName("com.ibm.workplace.learning.lms.data.common.Instructor"))
                        : instructorClass);
        typeMappings
                .put(
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/common/internal/data/2006/03",
                                "InstructorType"),
                        (instructorTypeClass == null) ? (instructorTypeClass = classForName("com.ibm.workplace.learning.lms.data.common.InstructorType"))
                                : instructorTypeClass);
        // Both exception keys are the same QNames given as the first argument of the fault
        // descriptions, which ties each fault to its Java class.
        typeMappings
                .put(
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                        (lmsServiceExceptionClass == null) ? (lmsServiceExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
                                : lmsServiceExceptionClass);
        typeMappings
                .put(
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"),
                        (lmsSecurityExceptionClass == null) ? (lmsSecurityExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
                                : lmsSecurityExceptionClass);
        // Wrapping comes last, so all seven puts above must finish before it; getTypeMappings
        // hands out this read-only view.
        typeMappings = Collections.unmodifiableMap(typeMappings);
    }

    /**
     * Returns the shared read-only view itself, not a copy; callers that try to change it get
     * UnsupportedOperationException.
     */
    public Map getTypeMappings() {
        return typeMappings;
    }

    /**
     * Example: the ScheduledActivity QName in its data namespace returns the ScheduledActivity
     * class, while xsd:string returns null because schema built-in types are not in the table. The
     * cast cannot fail, since every value stored is a Class.
     */
    public Class getJavaType(QName xmlType) {
        return (Class) typeMappings.get(xmlType);
    }

    /**
     * Returns the operation-name map for the single known port. Any other name returns null,
     * including null itself, since no null key is stored.
     */
    public Map getOperationDescriptions(String portName) {
        return (Map) operationDescriptions.get(portName);
    }

    /**
     * Two lookups, port then operation; a miss at either level gives null rather than an
     * exception. Example: the pair ScheduledActivityAPIWebService and getScheduledActivities
     * yields a one-element list whose OperationDesc has three parameters. An unknown operation on
     * that port yields null.
     */
    public List getOperationDescriptions(String portName, String operationName) {
        Map m = (Map) operationDescriptions.get(portName);
        return (m != null) ? ((List) m.get(operationName)) : (null);
    }

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error,
     * so the cache expressions in the static builders can call it without try blocks. The original
     * exception's message is carried over as the error message.
     */
    static Class classForName(String name) {
        try {
            // Loads through the class loader that loaded this class. Array types are named in the
            // [Lname; form, which Class.forName accepts and which yields the array class.
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
