/*
 * Implements the EnrollmentAPI interface as a client stub that turns Java calls into
 * document/literal wrapped SOAP requests through the web services engine it extends. Class loading
 * builds one shared OperationDesc per remote operation, eighteen in all, each holding parameter
 * and return descriptions and two declared faults. The constructor binds a Service, engine and
 * connection, registers serializer and deserializer factories for the data and exception classes,
 * and sizes a per-operation MessageContext cache. Each public method checks the endpoint, gets an
 * Invoke on a clone of its cached context from a synchronized helper, runs it, rethrows declared
 * exceptions found in faults, and casts or converts the first result.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.OperationDesc;

import java.net.URL;
import javax.xml.rpc.Service;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.enum_.Use;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;
import java.util.Vector;
import com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;
import com.ibm.workplace.learning.lms.data.enrollment.UserEnrollmentErrorType;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import java.rmi.RemoteException;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchCriteria;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchResult;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSortField;
import com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult;

/**
 * Each remote operation has four pieces here: a static descriptor field built once, a per-instance
 * index into the inherited messageContexts array, a synchronized helper that prepares an Invoke,
 * and the public interface method. Descriptors are shared by every stub instance, while cached
 * contexts belong to one instance. Adding an operation needs a new descriptor field declared above
 * the static block, a distinct index below the array size set in the constructor, a builder call
 * in _staticInit, and a helper and method pair that use them together.
 */
public class EnrollmentService_BindingStub extends Stub implements EnrollmentAPI {
    /**
     * Shared descriptor for addUsersToNoShowList. The explicit null initializer runs before the
     * static block because it sits above it in the source, so the object _staticInit stores is the
     * value that remains afterwards.
     */
    private static OperationDesc _addUsersToNoShowListOperation0 = null;
    /**
     * Slot 0 of messageContexts. The helper for this operation reads and fills only this slot, so
     * the value must stay distinct from the other seventeen index fields and below the array
     * length of 18 allocated in the constructor.
     */
    private int _addUsersToNoShowListIndex0 = 0;

    /**
     * Descriptor for the single-result enrollment call; its index field below selects slot 1.
     */
    private static OperationDesc _enrollInLearningObjectOperation1 = null;
    private int _enrollInLearningObjectIndex1 = 1;

    private static OperationDesc _enrollUserInCoursesOperation2 = null;
    private int _enrollUserInCoursesIndex2 = 2;

    /**
     * enroll is one of two operations whose request carries a registered enrollment data type
     * rather than only strings and booleans; its third parameter is an array of
     * UserEnrollmentErrorType values.
     */
    private static OperationDesc _enrollOperation3 = null;
    private int _enrollIndex3 = 3;

    private static OperationDesc _enrollUsersInCourseOperation4 = null;
    private int _enrollUsersInCourseIndex4 = 4;

    private static OperationDesc _getEnrolledCertificatesOperation5 = null;
    private int _getEnrolledCertificatesIndex5 = 5;

    private static OperationDesc _getEnrolledCertificatesForUserOperation6 = null;
    private int _getEnrolledCertificatesForUserIndex6 = 6;

    private static OperationDesc _getEnrolledCoursesOperation7 = null;
    private int _getEnrolledCoursesIndex7 = 7;

    private static OperationDesc _getEnrolledCoursesForUserOperation8 = null;
    private int _getEnrolledCoursesForUserIndex8 = 8;

    private static OperationDesc _getEnrolledCoursesForUserByInstructorOperation9 = null;
    private int _getEnrolledCoursesForUserByInstructorIndex9 = 9;

    private static OperationDesc _getEnrolledCurriculumsOperation10 = null;
    private int _getEnrolledCurriculumsIndex10 = 10;

    private static OperationDesc _getEnrolledCurriculumsForUserOperation11 = null;
    private int _getEnrolledCurriculumsForUserIndex11 = 11;

    private static OperationDesc _removeUsersFromNoShowListOperation12 = null;
    private int _removeUsersFromNoShowListIndex12 = 12;

    private static OperationDesc _renewCertificateOperation13 = null;
    private int _renewCertificateIndex13 = 13;

    /**
     * searchEnrolledUsers is the other such operation: its request carries an
     * EnrolledUserSearchCriteria bean and an EnrolledUserSortField enum, both registered in
     * initTypeMapping.
     */
    private static OperationDesc _searchEnrolledUsersOperation14 = null;
    private int _searchEnrolledUsersIndex14 = 14;

    private static OperationDesc _unEnrollInLearningObjectOperation15 = null;
    private int _unEnrollInLearningObjectIndex15 = 15;

    private static OperationDesc _unEnrollUserFromCoursesOperation16 = null;
    private int _unEnrollUserFromCoursesIndex16 = 16;

    /**
     * Slot 17 is the highest index in use, which is why the constructor allocates exactly 18
     * context slots; a further operation would need index 18 and a larger array.
     */
    private static OperationDesc _unEnrollUsersFromCourseOperation17 = null;
    private int _unEnrollUsersFromCourseIndex17 = 17;

    static {
        // Runs once when the class is initialized, before any constructor, so every descriptor
        // exists by the time a helper copies it into a MessageContext. Java runs static
        // initializers in source order: the descriptor fields' null initializers above execute
        // first, and the Class cache fields declared further down have no initializer, so the
        // values _staticInit stores are not overwritten later. A new descriptor field with an
        // explicit initializer placed below this block would be reset to null after the build.
        _staticInit();
    }

    /**
     * The Service argument may be null, in which case a fresh engine client Service is created.
     * Otherwise it must be the engine's client Service class, because the following lines cast it
     * to reach getEngine and getConnection, and another javax.xml.rpc.Service implementation fails
     * there with ClassCastException. A null endpoint is accepted here, but it makes every
     * operation method throw NoEndPointException before doing any work.
     */
    public EnrollmentService_BindingStub(URL cachedEndpoint, Service service) throws WebServicesFault {
        // The chosen service is stored in the inherited field before anything else, since the
        // engine and connection lookups below both read it back from there.
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = service;
        }
        // This engine is handed to each MessageContext created lazily in the invoke helpers, so
        // all operations of one stub instance share it.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        // Type registration runs per constructor call, after the engine is known and before the
        // connection is opened. The descriptors built in _staticInit refer to the same XML type
        // names that are registered here, so a change to a data class name or namespace has to be
        // made in both places together.
        initTypeMapping();
        // The endpoint stored here is the value every public method tests against null before
        // building a request.
        super.cachedEndpoint = cachedEndpoint;
        // The connection is obtained once for the endpoint given at construction and reused by
        // every Invoke this instance creates; the allocation that follows gives one context slot
        // to each index field, 0 through 17.
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(cachedEndpoint);
        // one message context slot per operation
        super.messageContexts = new MessageContext[18];
    }
    /**
     * Lazily filled caches of Class objects, read through the pattern field == null ? (field =
     * class$(name)) : field. The first use looks the class up by name with class$ and stores it,
     * later uses reuse the stored object. They are static and have no initializer, so values
     * stored while the static block runs remain in place for initTypeMapping.
     */
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchCriteria;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult;
    /**
     * EnrollmentErrorType appears in no method signature of this stub; it is cached and registered
     * in initTypeMapping, where it receives enum factories with an XML Schema string base.
     */
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentErrorType;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentErrorType;
    static Class class$com$ibm$workplace$learning$lms$data$common$Certificate;
    static Class class$com$ibm$workplace$learning$lms$data$common$Course;
    static Class class$com$ibm$workplace$learning$lms$data$common$Curriculum;
    static Class class$com$ibm$workplace$learning$lms$data$common$User;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUser;
    /**
     * BaseLearningDataObject is the one cached type from a package outside the lms data and
     * exception packages, and its XML name uses a namespace of its own rather than the enrollment
     * or common data namespace.
     */
    static Class class$com$ibm$learning$common$data$BaseLearningDataObject;
    static Class class$com$ibm$workplace$learning$lms$data$common$BaseSearchResult;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentError;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentError;
    static Class class$com$ibm$workplace$learning$lms$data$common$InstructorType;
    static Class class$com$ibm$workplace$learning$lms$data$common$CatalogEntry;
    static Class class$com$ibm$workplace$learning$lms$data$common$GroupRequirement;
    /**
     * Instructor is the last data class registered by initTypeMapping; no operation descriptor
     * names it directly.
     */
    static Class class$com$ibm$workplace$learning$lms$data$common$Instructor;

    /**
     * Registers 26 Java classes with the type mapping, each against one XML qualified name.
     * Twenty-one go through BeanSerializerFactory and BeanDeserializerFactory; five, namely
     * UserEnrollmentErrorType, EnrolledUserSortField, EnrollmentErrorType, UnEnrollmentErrorType
     * and InstructorType, use EnumSerializerFactory and EnumDeserializerFactory with an XML Schema
     * string base type. The blocks are independent, so their order does not matter. Because this
     * runs per constructor call, a second stub instance repeats the same registrations on the
     * mapping returned by getTypeMapping.
     */
    private void initTypeMapping() {
        // The JAX-RPC TypeMapping obtained from the base stub pairs each Java class with its XML
        // name and factories; the register calls below add to it.
        TypeMapping typeMapping = super.getTypeMapping("");
        // Three locals per registered type are declared up front: the data class (clsN), the
        // serializer factory class (bsfN) and the deserializer factory class (bdfN), numbered 1 to
        // 26 in the order the blocks below use them.
        Class cls;
        Class bsf;
        Class bdf;
        Class cls2;
        Class bsf2;
        Class bdf2;
        Class cls3;
        Class bsf3;
        Class bdf3;
        Class cls4;
        Class bsf4;
        Class bdf4;
        Class cls5;
        Class bsf5;
        Class bdf5;
        Class cls6;
        Class bsf6;
        Class bdf6;
        Class cls7;
        Class bsf7;
        Class bdf7;
        Class cls8;
        Class bsf8;
        Class bdf8;
        Class cls9;
        Class bsf9;
        Class bdf9;
        Class cls10;
        Class bsf10;
        Class bdf10;
        Class cls11;
        Class bsf11;
        Class bdf11;
        Class cls12;
        Class bsf12;
        Class bdf12;
        Class cls13;
        Class bsf13;
        Class bdf13;
        Class cls14;
        Class bsf14;
        Class bdf14;
        Class cls15;
        Class bsf15;
        Class bdf15;
        Class cls16;
        Class bsf16;
        Class bdf16;
        Class cls17;
        Class bsf17;
        Class bdf17;
        Class cls18;
        Class bsf18;
        Class bdf18;
        Class cls19;
        Class bsf19;
        Class bdf19;
        Class cls20;
        Class bsf20;
        Class bdf20;
        Class cls21;
        Class bsf21;
        Class bdf21;
        Class cls22;
        Class bsf22;
        Class bdf22;
        Class cls23;
        Class bsf23;
        Class bdf23;
        Class cls24;
        Class bsf24;
        Class bdf24;
        Class cls25;
        Class bsf25;
        Class bdf25;
        Class cls26;
        Class bsf26;
        Class bdf26;
        // The lookup pattern used for every class here: if the static cache is empty, class$ loads
        // the class by name and both the cache and the local receive it; otherwise the cached
        // Class is reused. Since _staticInit has already run, caches touched by the descriptor
        // builders, such as this one, are normally filled already. A class that cannot be found
        // surfaces as NoClassDefFoundError from class$ and aborts construction.
        if (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult");
            class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = loaded;
            cls = loaded;
        } else {
            cls = class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult;
        }
        // XML name for EnrollmentResult in the enrollment data namespace. The return descriptor of
        // enrollInLearningObject and the EnrollmentResult[] returns of enrollUserInCourses, enroll
        // and enrollUsersInCourse use this same name, so the places must be changed together.
        QName qName9 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrollmentResult");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf = loaded;
        } else {
            bsf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        // createFactory receives the factory class, the Java class and the XML name and yields the
        // SerializerFactory for that pairing, or null, which the guard below accounts for.
        SerializerFactory createFactory = BaseSerializerFactory.createFactory(bsf, cls, qName9);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf = loaded;
        } else {
            bdf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        // The deserializer side is created with the same class and XML name, so both directions
        // describe one pairing.
        DeserializerFactory createFactory2 = BaseDeserializerFactory.createFactory(bdf, cls, qName9);
        // Registration is skipped only when both factory creations return null; if just one
        // succeeds the type is still registered, with the other factory passed as null.
        if (createFactory != null || createFactory2 != null) {
            typeMapping.register(cls, qName9, createFactory, createFactory2);
        }
        // UserEnrollmentErrorType is the element type of the errorTypes array sent by enroll, so
        // this registration backs the writing of that request.
        if (class$com$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.enrollment.UserEnrollmentErrorType");
            class$com$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType = loaded;
            cls2 = loaded;
        } else {
            cls2 = class$com$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType;
        }
        QName qName10 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "UserEnrollmentErrorType");
        // The extra XML Schema string name is passed to both enum factories below as the last
        // argument, the base type for this enum's values.
        QName qName11 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = loaded;
            bsf2 = loaded;
        } else {
            bsf2 = class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;
        }
        // The five-argument overload receives the factory class, the Java class, the XML name,
        // null and the string base name; bean registrations use the three-argument form instead.
        SerializerFactory createFactory3 = BaseSerializerFactory.createFactory(bsf2, cls2, qName10, null, qName11);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = loaded;
            bdf2 = loaded;
        } else {
            bdf2 = class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;
        }
        DeserializerFactory createFactory4 = BaseDeserializerFactory.createFactory(bdf2, cls2, qName10, null, qName11);
        if (createFactory3 != null || createFactory4 != null) {
            typeMapping.register(cls2, qName10, createFactory3, createFactory4);
        }
        // EnrolledCertificate is the element type of the arrays returned by
        // getEnrolledCertificates and getEnrolledCertificatesForUser.
        if (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate");
            class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate = loaded;
            cls3 = loaded;
        } else {
            cls3 = class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate;
        }
        QName qName12 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCertificate");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf3 = loaded;
        } else {
            bsf3 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        SerializerFactory createFactory5 = BaseSerializerFactory.createFactory(bsf3, cls3, qName12);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf3 = loaded;
        } else {
            bdf3 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        DeserializerFactory createFactory6 = BaseDeserializerFactory.createFactory(bdf3, cls3, qName12);
        if (createFactory5 != null || createFactory6 != null) {
            typeMapping.register(cls3, qName12, createFactory5, createFactory6);
        }
        // EnrolledCourse is the element type of the arrays returned by getEnrolledCourses,
        // getEnrolledCoursesForUser and getEnrolledCoursesForUserByInstructor.
        if (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse");
            class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse = loaded;
            cls4 = loaded;
        } else {
            cls4 = class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse;
        }
        QName qName13 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCourse");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf4 = loaded;
        } else {
            bsf4 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        SerializerFactory createFactory7 = BaseSerializerFactory.createFactory(bsf4, cls4, qName13);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf4 = loaded;
        } else {
            bdf4 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        DeserializerFactory createFactory8 = BaseDeserializerFactory.createFactory(bdf4, cls4, qName13);
        if (createFactory7 != null || createFactory8 != null) {
            typeMapping.register(cls4, qName13, createFactory7, createFactory8);
        }
        // EnrolledCurriculum is the element type of the arrays returned by getEnrolledCurriculums
        // and getEnrolledCurriculumsForUser.
        if (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum");
            class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum = loaded;
            cls5 = loaded;
        } else {
            cls5 = class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum;
        }
        QName qName14 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCurriculum");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf5 = loaded;
        } else {
            bsf5 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        SerializerFactory createFactory9 = BaseSerializerFactory.createFactory(bsf5, cls5, qName14);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf5 = loaded;
        } else {
            bdf5 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        DeserializerFactory createFactory10 = BaseDeserializerFactory.createFactory(bdf5, cls5, qName14);
        if (createFactory9 != null || createFactory10 != null) {
            typeMapping.register(cls5, qName14, createFactory9, createFactory10);
        }
        // The exception classes are registered like beans, under names in the exception namespace
        // that equal the first and last QNames of every FaultDesc, so fault detail elements with
        // these names have factories available. The operation methods then rethrow an
        // LmsSecurityException when a fault carries one.
        if (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException");
            class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = loaded;
            cls6 = loaded;
        } else {
            cls6 = class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
        }
        QName qName15 = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf6 = loaded;
        } else {
            bsf6 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        SerializerFactory createFactory11 = BaseSerializerFactory.createFactory(bsf6, cls6, qName15);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf6 = loaded;
        } else {
            bdf6 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        DeserializerFactory createFactory12 = BaseDeserializerFactory.createFactory(bdf6, cls6, qName15);
        if (createFactory11 != null || createFactory12 != null) {
            typeMapping.register(cls6, qName15, createFactory11, createFactory12);
        }
        // Same treatment for LmsServiceException, the first of the two faults declared on each
        // operation and the first type the catch blocks test.
        if (class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException");
            class$com$ibm$workplace$learning$lms$exception$LmsServiceException = loaded;
            cls7 = loaded;
        } else {
            cls7 = class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
        }
        QName qName16 = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf7 = loaded;
        } else {
            bsf7 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        SerializerFactory createFactory13 = BaseSerializerFactory.createFactory(bsf7, cls7, qName16);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf7 = loaded;
        } else {
            bdf7 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        DeserializerFactory createFactory14 = BaseDeserializerFactory.createFactory(bdf7, cls7, qName16);
        if (createFactory13 != null || createFactory14 != null) {
            typeMapping.register(cls7, qName16, createFactory13, createFactory14);
        }
        // EnrolledUserSearchCriteria is the second request parameter of searchEnrolledUsers, so
        // its serializer is needed when that request is written.
        if (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchCriteria == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchCriteria");
            class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchCriteria = loaded;
            cls8 = loaded;
        } else {
            cls8 = class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchCriteria;
        }
        QName qName17 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledUserSearchCriteria");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf8 = loaded;
        } else {
            bsf8 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        SerializerFactory createFactory15 = BaseSerializerFactory.createFactory(bsf8, cls8, qName17);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf8 = loaded;
        } else {
            bdf8 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        DeserializerFactory createFactory16 = BaseDeserializerFactory.createFactory(bdf8, cls8, qName17);
        if (createFactory15 != null || createFactory16 != null) {
            typeMapping.register(cls8, qName17, createFactory15, createFactory16);
        }
        // EnrolledUserSortField is the third searchEnrolledUsers parameter; it gets enum factories
        // with the string base, like the error types.
        if (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSortField");
            class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField = loaded;
            cls9 = loaded;
        } else {
            cls9 = class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField;
        }
        QName qName18 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledUserSortField");
        QName qName19 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = loaded;
            bsf9 = loaded;
        } else {
            bsf9 = class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;
        }
        SerializerFactory createFactory17 = BaseSerializerFactory.createFactory(bsf9, cls9, qName18, null, qName19);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = loaded;
            bdf9 = loaded;
        } else {
            bdf9 = class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;
        }
        DeserializerFactory createFactory18 = BaseDeserializerFactory.createFactory(bdf9, cls9, qName18, null, qName19);
        if (createFactory17 != null || createFactory18 != null) {
            typeMapping.register(cls9, qName18, createFactory17, createFactory18);
        }
        // EnrolledUserSearchResult is the single, non-array result of searchEnrolledUsers.
        if (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchResult");
            class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult = loaded;
            cls10 = loaded;
        } else {
            cls10 = class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult;
        }
        QName qName20 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledUserSearchResult");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf10 = loaded;
        } else {
            bsf10 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        SerializerFactory createFactory19 = BaseSerializerFactory.createFactory(bsf10, cls10, qName20);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf10 = loaded;
        } else {
            bdf10 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        DeserializerFactory createFactory20 = BaseDeserializerFactory.createFactory(bdf10, cls10, qName20);
        if (createFactory19 != null || createFactory20 != null) {
            typeMapping.register(cls10, qName20, createFactory19, createFactory20);
        }
        // UnEnrollmentResult is returned as an array by unEnrollUserFromCourses and as a single
        // object by unEnrollUsersFromCourse; both descriptors use this one XML name.
        if (class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult");
            class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult = loaded;
            cls11 = loaded;
        } else {
            cls11 = class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult;
        }
        QName qName21 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "UnEnrollmentResult");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf11 = loaded;
        } else {
            bsf11 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        SerializerFactory createFactory21 = BaseSerializerFactory.createFactory(bsf11, cls11, qName21);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf11 = loaded;
        } else {
            bdf11 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        DeserializerFactory createFactory22 = BaseDeserializerFactory.createFactory(bdf11, cls11, qName21);
        if (createFactory21 != null || createFactory22 != null) {
            typeMapping.register(cls11, qName21, createFactory21, createFactory22);
        }
        // Enum registration for EnrollmentErrorType with the same string base as the other enum
        // types; no public method of this stub takes or returns it directly.
        if (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentErrorType == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentErrorType");
            class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentErrorType = loaded;
            cls12 = loaded;
        } else {
            cls12 = class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentErrorType;
        }
        QName qName22 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrollmentErrorType");
        QName qName23 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = loaded;
            bsf12 = loaded;
        } else {
            bsf12 = class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;
        }
        SerializerFactory createFactory23 = BaseSerializerFactory.createFactory(bsf12, cls12, qName22, null, qName23);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = loaded;
            bdf12 = loaded;
        } else {
            bdf12 = class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;
        }
        DeserializerFactory createFactory24 = BaseDeserializerFactory.createFactory(bdf12, cls12, qName22, null, qName23);
        if (createFactory23 != null || createFactory24 != null) {
            typeMapping.register(cls12, qName22, createFactory23, createFactory24);
        }
        // UnEnrollmentErrorType is registered as an enum in the same way and, like
        // EnrollmentErrorType, appears in no method signature here.
        if (class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentErrorType == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentErrorType");
            class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentErrorType = loaded;
            cls13 = loaded;
        } else {
            cls13 = class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentErrorType;
        }
        QName qName24 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "UnEnrollmentErrorType");
        QName qName25 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = loaded;
            bsf13 = loaded;
        } else {
            bsf13 = class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;
        }
        SerializerFactory createFactory25 = BaseSerializerFactory.createFactory(bsf13, cls13, qName24, null, qName25);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = loaded;
            bdf13 = loaded;
        } else {
            bdf13 = class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;
        }
        DeserializerFactory createFactory26 = BaseDeserializerFactory.createFactory(bdf13, cls13, qName24, null, qName25);
        if (createFactory25 != null || createFactory26 != null) {
            typeMapping.register(cls13, qName24, createFactory25, createFactory26);
        }
        // Certificate is named in the common data namespace rather than the enrollment data
        // namespace; the remaining blocks alternate between the two, so each QName must be copied
        // with its own namespace.
        if (class$com$ibm$workplace$learning$lms$data$common$Certificate == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.common.Certificate");
            class$com$ibm$workplace$learning$lms$data$common$Certificate = loaded;
            cls14 = loaded;
        } else {
            cls14 = class$com$ibm$workplace$learning$lms$data$common$Certificate;
        }
        QName qName26 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Certificate");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf14 = loaded;
        } else {
            bsf14 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        SerializerFactory createFactory27 = BaseSerializerFactory.createFactory(bsf14, cls14, qName26);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf14 = loaded;
        } else {
            bdf14 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        DeserializerFactory createFactory28 = BaseDeserializerFactory.createFactory(bdf14, cls14, qName26);
        if (createFactory27 != null || createFactory28 != null) {
            typeMapping.register(cls14, qName26, createFactory27, createFactory28);
        }
        // Course, a bean in the common data namespace; no shown method signature uses it directly.
        if (class$com$ibm$workplace$learning$lms$data$common$Course == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.common.Course");
            class$com$ibm$workplace$learning$lms$data$common$Course = loaded;
            cls15 = loaded;
        } else {
            cls15 = class$com$ibm$workplace$learning$lms$data$common$Course;
        }
        QName qName27 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Course");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf15 = loaded;
        } else {
            bsf15 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        SerializerFactory createFactory29 = BaseSerializerFactory.createFactory(bsf15, cls15, qName27);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf15 = loaded;
        } else {
            bdf15 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        DeserializerFactory createFactory30 = BaseDeserializerFactory.createFactory(bdf15, cls15, qName27);
        if (createFactory29 != null || createFactory30 != null) {
            typeMapping.register(cls15, qName27, createFactory29, createFactory30);
        }
        // Curriculum, likewise a common-namespace bean not named in any method signature here.
        if (class$com$ibm$workplace$learning$lms$data$common$Curriculum == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.common.Curriculum");
            class$com$ibm$workplace$learning$lms$data$common$Curriculum = loaded;
            cls16 = loaded;
        } else {
            cls16 = class$com$ibm$workplace$learning$lms$data$common$Curriculum;
        }
        QName qName28 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Curriculum");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf16 = loaded;
        } else {
            bsf16 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        SerializerFactory createFactory31 = BaseSerializerFactory.createFactory(bsf16, cls16, qName28);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf16 = loaded;
        } else {
            bdf16 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        DeserializerFactory createFactory32 = BaseDeserializerFactory.createFactory(bdf16, cls16, qName28);
        if (createFactory31 != null || createFactory32 != null) {
            typeMapping.register(cls16, qName28, createFactory31, createFactory32);
        }
        // User is a bean in the common data namespace, while EnrolledUser, registered next, is
        // named in the enrollment data namespace.
        if (class$com$ibm$workplace$learning$lms$data$common$User == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.common.User");
            class$com$ibm$workplace$learning$lms$data$common$User = loaded;
            cls17 = loaded;
        } else {
            cls17 = class$com$ibm$workplace$learning$lms$data$common$User;
        }
        QName qName29 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "User");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf17 = loaded;
        } else {
            bsf17 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        SerializerFactory createFactory33 = BaseSerializerFactory.createFactory(bsf17, cls17, qName29);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf17 = loaded;
        } else {
            bdf17 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        DeserializerFactory createFactory34 = BaseDeserializerFactory.createFactory(bdf17, cls17, qName29);
        if (createFactory33 != null || createFactory34 != null) {
            typeMapping.register(cls17, qName29, createFactory33, createFactory34);
        }
        // EnrolledUser uses the enrollment data namespace, the same one as
        // EnrolledUserSearchResult returned by searchEnrolledUsers.
        if (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUser == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUser");
            class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUser = loaded;
            cls18 = loaded;
        } else {
            cls18 = class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUser;
        }
        QName qName30 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledUser");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf18 = loaded;
        } else {
            bsf18 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        SerializerFactory createFactory35 = BaseSerializerFactory.createFactory(bsf18, cls18, qName30);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf18 = loaded;
        } else {
            bdf18 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        DeserializerFactory createFactory36 = BaseDeserializerFactory.createFactory(bdf18, cls18, qName30);
        if (createFactory35 != null || createFactory36 != null) {
            typeMapping.register(cls18, qName30, createFactory35, createFactory36);
        }
        // BaseLearningDataObject is named in a namespace formed from its own package, separate
        // from the lms data namespaces used elsewhere in this method.
        if (class$com$ibm$learning$common$data$BaseLearningDataObject == null) {
            Class loaded = class$("com.ibm.learning.common.data.BaseLearningDataObject");
            class$com$ibm$learning$common$data$BaseLearningDataObject = loaded;
            cls19 = loaded;
        } else {
            cls19 = class$com$ibm$learning$common$data$BaseLearningDataObject;
        }
        QName qName31 = QNameTable.createQName("http://data.common.learning.ibm.com", "BaseLearningDataObject");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf19 = loaded;
        } else {
            bsf19 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        SerializerFactory createFactory37 = BaseSerializerFactory.createFactory(bsf19, cls19, qName31);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf19 = loaded;
        } else {
            bdf19 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        DeserializerFactory createFactory38 = BaseDeserializerFactory.createFactory(bdf19, cls19, qName31);
        if (createFactory37 != null || createFactory38 != null) {
            typeMapping.register(cls19, qName31, createFactory37, createFactory38);
        }
        // BaseSearchResult sits in the common data namespace, whereas EnrolledUserSearchResult
        // registered earlier sits in the enrollment data namespace.
        if (class$com$ibm$workplace$learning$lms$data$common$BaseSearchResult == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.common.BaseSearchResult");
            class$com$ibm$workplace$learning$lms$data$common$BaseSearchResult = loaded;
            cls20 = loaded;
        } else {
            cls20 = class$com$ibm$workplace$learning$lms$data$common$BaseSearchResult;
        }
        QName qName32 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "BaseSearchResult");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf20 = loaded;
        } else {
            bsf20 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        SerializerFactory createFactory39 = BaseSerializerFactory.createFactory(bsf20, cls20, qName32);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf20 = loaded;
        } else {
            bdf20 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        DeserializerFactory createFactory40 = BaseDeserializerFactory.createFactory(bdf20, cls20, qName32);
        if (createFactory39 != null || createFactory40 != null) {
            typeMapping.register(cls20, qName32, createFactory39, createFactory40);
        }
        // EnrollmentError is registered as a bean in the enrollment data namespace.
        if (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentError == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentError");
            class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentError = loaded;
            cls21 = loaded;
        } else {
            cls21 = class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentError;
        }
        QName qName33 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrollmentError");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf21 = loaded;
        } else {
            bsf21 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        SerializerFactory createFactory41 = BaseSerializerFactory.createFactory(bsf21, cls21, qName33);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf21 = loaded;
        } else {
            bdf21 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        DeserializerFactory createFactory42 = BaseDeserializerFactory.createFactory(bdf21, cls21, qName33);
        if (createFactory41 != null || createFactory42 != null) {
            typeMapping.register(cls21, qName33, createFactory41, createFactory42);
        }
        // UnEnrollmentError follows the same bean pattern in the enrollment data namespace.
        if (class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentError == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentError");
            class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentError = loaded;
            cls22 = loaded;
        } else {
            cls22 = class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentError;
        }
        QName qName34 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "UnEnrollmentError");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf22 = loaded;
        } else {
            bsf22 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        SerializerFactory createFactory43 = BaseSerializerFactory.createFactory(bsf22, cls22, qName34);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf22 = loaded;
        } else {
            bdf22 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        DeserializerFactory createFactory44 = BaseDeserializerFactory.createFactory(bdf22, cls22, qName34);
        if (createFactory43 != null || createFactory44 != null) {
            typeMapping.register(cls22, qName34, createFactory43, createFactory44);
        }
        // InstructorType is the fifth and last enum registration, named in the common data
        // namespace with the XML Schema string base.
        if (class$com$ibm$workplace$learning$lms$data$common$InstructorType == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.common.InstructorType");
            class$com$ibm$workplace$learning$lms$data$common$InstructorType = loaded;
            cls23 = loaded;
        } else {
            cls23 = class$com$ibm$workplace$learning$lms$data$common$InstructorType;
        }
        QName qName35 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "InstructorType");
        QName qName36 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = loaded;
            bsf23 = loaded;
        } else {
            bsf23 = class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;
        }
        SerializerFactory createFactory45 = BaseSerializerFactory.createFactory(bsf23, cls23, qName35, null, qName36);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = loaded;
            bdf23 = loaded;
        } else {
            bdf23 = class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;
        }
        DeserializerFactory createFactory46 = BaseDeserializerFactory.createFactory(bdf23, cls23, qName35, null, qName36);
        if (createFactory45 != null || createFactory46 != null) {
            typeMapping.register(cls23, qName35, createFactory45, createFactory46);
        }
        // CatalogEntry, a bean in the common data namespace.
        if (class$com$ibm$workplace$learning$lms$data$common$CatalogEntry == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.common.CatalogEntry");
            class$com$ibm$workplace$learning$lms$data$common$CatalogEntry = loaded;
            cls24 = loaded;
        } else {
            cls24 = class$com$ibm$workplace$learning$lms$data$common$CatalogEntry;
        }
        QName qName37 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "CatalogEntry");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf24 = loaded;
        } else {
            bsf24 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        SerializerFactory createFactory47 = BaseSerializerFactory.createFactory(bsf24, cls24, qName37);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf24 = loaded;
        } else {
            bdf24 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        DeserializerFactory createFactory48 = BaseDeserializerFactory.createFactory(bdf24, cls24, qName37);
        if (createFactory47 != null || createFactory48 != null) {
            typeMapping.register(cls24, qName37, createFactory47, createFactory48);
        }
        // GroupRequirement, another bean in the common data namespace.
        if (class$com$ibm$workplace$learning$lms$data$common$GroupRequirement == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.common.GroupRequirement");
            class$com$ibm$workplace$learning$lms$data$common$GroupRequirement = loaded;
            cls25 = loaded;
        } else {
            cls25 = class$com$ibm$workplace$learning$lms$data$common$GroupRequirement;
        }
        QName qName38 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "GroupRequirement");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf25 = loaded;
        } else {
            bsf25 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        SerializerFactory createFactory49 = BaseSerializerFactory.createFactory(bsf25, cls25, qName38);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf25 = loaded;
        } else {
            bdf25 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        DeserializerFactory createFactory50 = BaseDeserializerFactory.createFactory(bdf25, cls25, qName38);
        if (createFactory49 != null || createFactory50 != null) {
            typeMapping.register(cls25, qName38, createFactory49, createFactory50);
        }
        // Instructor is the last class handled; after its block the 26 registrations are done and
        // the constructor goes on to store the endpoint and open the connection.
        if (class$com$ibm$workplace$learning$lms$data$common$Instructor == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.common.Instructor");
            class$com$ibm$workplace$learning$lms$data$common$Instructor = loaded;
            cls26 = loaded;
        } else {
            cls26 = class$com$ibm$workplace$learning$lms$data$common$Instructor;
        }
        QName qName39 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Instructor");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf26 = loaded;
        } else {
            bsf26 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        SerializerFactory createFactory51 = BaseSerializerFactory.createFactory(bsf26, cls26, qName39);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf26 = loaded;
        } else {
            bdf26 = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        DeserializerFactory createFactory52 = BaseDeserializerFactory.createFactory(bdf26, cls26, qName39);
        // Final register call; its guard behaves like the other 25, registering when at least one
        // factory exists.
        if (createFactory51 != null || createFactory52 != null) {
            typeMapping.register(cls26, qName39, createFactory51, createFactory52);
        }
    }
    /**
     * Cache for the String class, which the descriptor builders use as the Java type of single
     * string parameters.
     */
    static Class class$java$lang$String;
    /**
     * Cache for String[], named in JVM descriptor form "[Ljava.lang.String;" when looked up, used
     * for the unbounded string array parameters.
     */
    static Class array$Ljava$lang$String;
    /**
     * Cache for EnrollmentResult[], the Java type of three array returns and of their fallback
     * conversions.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult;
    
    /**
     * Builds the addUsersToNoShowList descriptor: two request parameters, a void return and the
     * two declared faults, followed by naming options and the literal wrapped style. It runs once
     * from _staticInit; it stores the descriptor in the static field itself and returns it, so the
     * assignment in _staticInit sets the same object again.
     */
    private static OperationDesc _getaddUsersToNoShowListOperation0() {
        // Array positions fix the order in which the public method must pass its arguments: index
        // 0 for offeringOID and 1 for userOids.
        ParameterDesc[] parameters75 = new ParameterDesc[2];

	// A single string marked nillable and not unbounded; the cached String class is loaded here on
	// first use.
	parameters75[0] = new ParameterDesc(
		QNameTable.createQName("", "offeringOID"), // QName
		(byte) 1, // mode
		QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), // Type QName
		(class$java$lang$String == null
			? (class$java$lang$String = class$("java.lang.String"))
			: class$java$lang$String), // Java Type
		false, //inHeader
		false, //outHeader
		false, // isAttribute
		false, // isUnbounded
		true, // isNillable
		false// isMtomType
	);

	// String[] parameter with isUnbounded true and isNillable false, the pairing every array
	// parameter in this stub uses.
	parameters75[1] = new ParameterDesc(
		QNameTable.createQName("", "userOids"), // QName
		(byte) 1, // mode
		QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), // Type QName
		(array$Ljava$lang$String == null
			? (array$Ljava$lang$String = class$("[Ljava.lang.String;"))
			: array$Ljava$lang$String), // Java Type
		false, //inHeader
		false, //outHeader
		false, // isAttribute
		true, // isUnbounded
		false, // isNillable
		false// isMtomType
	);

// The part options record each parameter's schema type as text; a single value uses the plain type
// name.
parameters75[0].setOption("partQNameString",
			"{http://www.w3.org/2001/XMLSchema}string");
parameters75[0].setOption("partName","string");
// Array parameters append [0,unbounded] to both part options, matching the isUnbounded flag set
// above; a lower bound of zero admits an empty array.
parameters75[1].setOption("partQNameString",
			"{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
parameters75[1].setOption("partName","string[0,unbounded]");

        // The variable is declared null and assigned on the next line; only the constructed
        // descriptor is ever used.
        ParameterDesc retParam75 = null;
// Void operations get a return descriptor with no element name, the engine's Void type and
// void.class; the public method discards whatever invoke returns.
retParam75 = new ParameterDesc(
	null, //QName
	(byte) 2, //mode
	QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), // Type QName
	void.class, // Java Type
	true, // inHeader
	false, // outHeader
	false, // isAttribute
	false, // isUnbounded
	true, // isNillable
	true// isMtomType
);


// Two faults, declared alike on all eighteen operations: LmsServiceException first, then
// LmsSecurityException.
FaultDesc[] fault75 = new FaultDesc[2];
// The exception type string is the class the public methods test with instanceof when unwrapping a
// fault, and its outer QNames match the bean registration for that class in initTypeMapping.
fault75[0] = new FaultDesc(
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsServiceException"), //QName
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"),// xmlTypename
	"com.ibm.workplace.learning.lms.exception.LmsServiceException", // exception Type
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),// ActualXML
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsServiceException") // WSDL name
);

// The security fault differs from the service fault only in its local names and class name.
fault75[1] = new FaultDesc(
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), //QName
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"),// xmlTypename
	"com.ibm.workplace.learning.lms.exception.LmsSecurityException", // exception Type
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),// ActualXML
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException") // WSDL name
);

            // The operation QName is the request wrapper element in the params namespace, named
            // after the operation; the last argument, the Java class name, is left empty for every
            // operation here.
            _addUsersToNoShowListOperation0 = new OperationDesc("addUsersToNoShowList", 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "addUsersToNoShowList"), //QName
            parameters75,   // Parameter Descriptions
	    retParam75, // return param
	    fault75,
            ""); //JavaClassName 
            // targetNamespace and ServiceQName use one interface namespace, while portTypeQName
            // and the input and output message names use a different one; the descriptor keeps
            // both as given.
            _addUsersToNoShowListOperation0.setOption("targetNamespace","http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
            // Service name for the operation, identical across all eighteen descriptors.
            _addUsersToNoShowListOperation0.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
            // Port type name, also shared by every operation in this stub.
            _addUsersToNoShowListOperation0.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10","EnrollmentService_Interface"));
		 
            // Local part expected for the response wrapper, the operation name plus Response;
            // together with ResponseNamespace it gives addUsersToNoShowListResponse in the params
            // namespace.
            _addUsersToNoShowListOperation0.setOption("ResponseLocalPart","addUsersToNoShowListResponse");
            // Output message name in the interface namespace, using the same Response suffix as
            // the wrapper local part.
            _addUsersToNoShowListOperation0.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10","addUsersToNoShowListResponse"));

            // The response wrapper is expected in the params namespace, the same namespace as the
            // request wrapper QName above.
            _addUsersToNoShowListOperation0.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
            // Input message name follows the same pattern with a Request suffix, here
            // addUsersToNoShowListRequest.
            _addUsersToNoShowListOperation0.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10","addUsersToNoShowListRequest"));

            // outputName and inputName repeat the local parts of the message QNames set just
            // above.
            _addUsersToNoShowListOperation0.setOption("outputName","addUsersToNoShowListResponse");
            _addUsersToNoShowListOperation0.setOption("inputName","addUsersToNoShowListRequest");
            // Every descriptor in this stub carries this same buildNum option string.
            _addUsersToNoShowListOperation0.setOption("buildNum","cf160638.12");
            // LITERAL use: parameters are written against the schema types named in the
            // descriptors, consistent with the send_type_attr property being set to FALSE in the
            // invoke helper.
            _addUsersToNoShowListOperation0.setUse(Use.LITERAL);
            // WRAPPED style: the parameters become children of the operation wrapper element, and
            // the response is read from the wrapper named by ResponseLocalPart and
            // ResponseNamespace.
            _addUsersToNoShowListOperation0.setStyle(Style.WRAPPED);
        // Returns the static field, which is already set, so _staticInit can assign the result.
        return _addUsersToNoShowListOperation0;
    }
	
    /**
     * Builds the Invoke for one addUsersToNoShowList call. On first use it creates this
     * operation's template MessageContext from the shared engine, configures it and caches it in
     * slot 0; later calls skip that setup. The method is synchronized on the stub, so two threads
     * cannot both build and store a template for the same slot, and it returns before the request
     * is sent, so the network call runs outside the lock.
     */
    private synchronized Invoke _getaddUsersToNoShowListInvoke0(Object[] _myArgs) throws WebServicesFault {
        // Reads this operation's slot; a null entry means no call on this instance has used the
        // operation yet.
        MessageContext _mc = super.messageContexts[_addUsersToNoShowListIndex0];
        // Setup runs at most once per slot per stub instance, because the configured context is
        // stored at the end of this block and nothing in this class clears the slot.
        if (_mc == null) {
            // The template is created on the engine fetched in the constructor.
            _mc = new MessageContext(super.engine);
            // Binds the shared static descriptor, which the static block built before any instance
            // existed.
            _mc.setOperation(_addUsersToNoShowListOperation0); 
            // use SOAPAction defined in WSDL                                       
            _mc.setUseSOAPAction(true); 
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
		// The send_type_attr and sendMultiRefs properties are set to FALSE on the template, so
		// every clone made from it starts with both off.
		_mc.setProperty("send_type_attr",Boolean.FALSE);
		_mc.setProperty("sendMultiRefs",Boolean.FALSE);
            // primeMessageContext is applied once, to the template, after the local settings;
            // clones taken later start from the primed template rather than being primed again per
            // call.
            super.primeMessageContext(_mc);
            // Storing the configured template makes later calls go straight to the clone step
            // below.
            super.messageContexts[_addUsersToNoShowListIndex0] = _mc;
        }
        try { 
            // Each call gets its own clone of the template, and the Invoke is built on that clone
            // rather than on the cached object.
            _mc = (MessageContext) _mc.clone();
        } 
        catch (CloneNotSupportedException e) {
            // Because the helper is called inside the public method's try, this fault goes through
            // the same unwrapping catch as faults raised by invoke.
            throw WebServicesFault.makeFault(e);
        }
 // The Invoke bundles the stub, its connection, the cloned context and the argument array; the
 // arguments must already be in the descriptor's parameter order.
 return new Invoke(this, connection, _mc, _myArgs);
    }
	
    // SEI method implementation
    public void addUsersToNoShowList (java.lang.String offeringOID, java.lang.String[] userOids) throws java.rmi.RemoteException,  com.ibm.workplace.learning.lms.exception.LmsServiceException,  com.ibm.workplace.learning.lms.exception.LmsSecurityException{
        // send the request and process the response
        if (super.cachedEndpoint == null) {
            // Checked before any context or connection work, so a stub constructed without an
            // endpoint fails here for every call.
            throw new NoEndPointException();
        }
        // Both the helper call and invoke sit inside this try, so a fault from either is unwrapped
        // by the catch below.
        try { 
	    // Argument order must match parameters75: offeringOID at index 0, userOids at index 1.
	    Invoke _eop = _getaddUsersToNoShowListInvoke0(new Object[] {offeringOID, userOids});
		 	
            // The result vector is discarded because the return descriptor is void.
            _eop.invoke();}
		 
		catch(WebServicesFault ex) {
			// getUserException yields the application exception carried by the fault, if one was
			// recognized; when it is null the fault is rethrown as is.
			Exception userex = ex.getUserException();
			if(userex != null) {
				// LmsServiceException is tested first; since both tests are separate instanceof
				// checks on one object, the order matters only if one class extends the other.
				if(userex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
					throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)userex;
				// A carried LmsSecurityException is thrown itself, so callers see the declared
				// checked type rather than the engine fault wrapping it.
				if(userex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
					throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)userex;
			}
				// Reached when the fault carries no user exception or one of another type; the
				// original WebServicesFault propagates unchanged.
				throw ex;
        } 
	 
	
}
	
	
    /**
     * Builds the enrollInLearningObject descriptor: two string inputs, catOid and offeringOid, and
     * a single EnrollmentResult return.
     */
    private static OperationDesc _getenrollInLearningObjectOperation1() {
        // Positions 0 and 1 hold catOid and offeringOid, the order the public method uses for its
        // argument array.
        ParameterDesc[] parameters78 = new ParameterDesc[2];

	// catOid, a single nillable string, goes first.
	parameters78[0] = new ParameterDesc(
		QNameTable.createQName("", "catOid"), // QName
		(byte) 1, // mode
		QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), // Type QName
		(class$java$lang$String == null
			? (class$java$lang$String = class$("java.lang.String"))
			: class$java$lang$String), // Java Type
		false, //inHeader
		false, //outHeader
		false, // isAttribute
		false, // isUnbounded
		true, // isNillable
		false// isMtomType
	);

	// offeringOid, also a single nillable string, goes second.
	parameters78[1] = new ParameterDesc(
		QNameTable.createQName("", "offeringOid"), // QName
		(byte) 1, // mode
		QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), // Type QName
		(class$java$lang$String == null
			? (class$java$lang$String = class$("java.lang.String"))
			: class$java$lang$String), // Java Type
		false, //inHeader
		false, //outHeader
		false, // isAttribute
		false, // isUnbounded
		true, // isNillable
		false// isMtomType
	);

// Both parts use the plain XML Schema string type name because neither parameter is an array.
parameters78[0].setOption("partQNameString",
			"{http://www.w3.org/2001/XMLSchema}string");
parameters78[0].setOption("partName","string");
parameters78[1].setOption("partQNameString",
			"{http://www.w3.org/2001/XMLSchema}string");
parameters78[1].setOption("partName","string");

        ParameterDesc retParam78 = null;
// Return part enrollInLearningObjectReturn with the EnrollmentResult XML name. Its Java type is
// read from the class cache, which this builder fills during static initialization;
// initTypeMapping later finds the cache already set.
retParam78 = new ParameterDesc(
	QNameTable.createQName("", "enrollInLearningObjectReturn"), //QName
	(byte) 2, //mode
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10","EnrollmentResult"), // Type QName
	(class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null
		? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult"))
		: class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult), // Java Type
	true, // inHeader
	false, // outHeader
	false, // isAttribute
	false, // isUnbounded
	true, // isNillable
	false// isMtomType
);
// A single result, so the part options carry the type name without a cardinality suffix.
retParam78.setOption("partQNameString",
		"{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrollmentResult");
// partName repeats the local part of the return type.
retParam78.setOption("partName", "EnrollmentResult");


// Same two-fault array as the other operations, built element by element.
FaultDesc[] fault78 = new FaultDesc[2];
fault78[0] = new FaultDesc(
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsServiceException"), //QName
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"),// xmlTypename
	"com.ibm.workplace.learning.lms.exception.LmsServiceException", // exception Type
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),// ActualXML
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsServiceException") // WSDL name
);

fault78[1] = new FaultDesc(
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), //QName
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"),// xmlTypename
	"com.ibm.workplace.learning.lms.exception.LmsSecurityException", // exception Type
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),// ActualXML
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException") // WSDL name
);

            // Request wrapper enrollInLearningObject in the params namespace; the response wrapper
            // is then enrollInLearningObjectResponse.
            _enrollInLearningObjectOperation1 = new OperationDesc("enrollInLearningObject", 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "enrollInLearningObject"), //QName
            parameters78,   // Parameter Descriptions
	    retParam78, // return param
	    fault78,
            ""); //JavaClassName 
            _enrollInLearningObjectOperation1.setOption("targetNamespace","http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
            _enrollInLearningObjectOperation1.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
            _enrollInLearningObjectOperation1.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10","EnrollmentService_Interface"));
		 
            // Response local part derived as before: enrollInLearningObject plus Response.
            _enrollInLearningObjectOperation1.setOption("ResponseLocalPart","enrollInLearningObjectResponse");
            _enrollInLearningObjectOperation1.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10","enrollInLearningObjectResponse"));

            _enrollInLearningObjectOperation1.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
            _enrollInLearningObjectOperation1.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10","enrollInLearningObjectRequest"));

            _enrollInLearningObjectOperation1.setOption("outputName","enrollInLearningObjectResponse");
            _enrollInLearningObjectOperation1.setOption("inputName","enrollInLearningObjectRequest");
            _enrollInLearningObjectOperation1.setOption("buildNum","cf160638.12");
            _enrollInLearningObjectOperation1.setUse(Use.LITERAL);
            _enrollInLearningObjectOperation1.setStyle(Style.WRAPPED);
        // The static field is returned so _staticInit can store it.
        return _enrollInLearningObjectOperation1;
    }
	
    /**
     * Helper for slot 1 with the same lazily built, cached and cloned template as the other
     * helpers, bound to the enrollInLearningObject descriptor.
     */
    private synchronized Invoke _getenrollInLearningObjectInvoke1(Object[] _myArgs) throws WebServicesFault {
        // Slot 1 belongs to this operation only.
        MessageContext _mc = super.messageContexts[_enrollInLearningObjectIndex1];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_enrollInLearningObjectOperation1); 
            // use SOAPAction defined in WSDL                                       
            _mc.setUseSOAPAction(true); 
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
		_mc.setProperty("send_type_attr",Boolean.FALSE);
		_mc.setProperty("sendMultiRefs",Boolean.FALSE);
            // The template is primed once before being cached.
            super.primeMessageContext(_mc);
            super.messageContexts[_enrollInLearningObjectIndex1] = _mc;
        }
        try { 
            // A clone per call keeps the cached template out of the Invoke.
            _mc = (MessageContext) _mc.clone();
        } 
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
 // The Invoke receives the caller's two-element argument array unchanged.
 return new Invoke(this, connection, _mc, _myArgs);
    }
	
    // SEI method implementation
    public com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult enrollInLearningObject (java.lang.String catOid, java.lang.String offeringOid) throws java.rmi.RemoteException,  com.ibm.workplace.learning.lms.exception.LmsServiceException,  com.ibm.workplace.learning.lms.exception.LmsSecurityException{
        // send the request and process the response
        if (super.cachedEndpoint == null) {
            // Without an endpoint no request is built.
            throw new NoEndPointException();
        }
        // Declared outside the try so the conversion step can read it; when the try throws, the
        // method has already left through the catch, so the read below sees a value from invoke.
        Vector results9 = null;
	// Covers both the helper and the invoke call.
	try { 
            // catOid and offeringOid in descriptor order.
            Invoke _eop = _getenrollInLearningObjectInvoke1(new Object[] {catOid, offeringOid});
		 	
            // For a non-void operation the vector holds ParamValue entries, and the code reads the
            // return from element 0.
            results9 = _eop.invoke() ;}
		 
		catch(WebServicesFault ex) {
			// The same unwrapping as in every operation method: a recognized service or security
			// exception is rethrown as itself.
			Exception userex = ex.getUserException();
			if(userex != null) {
				// Service exceptions are matched before security exceptions.
				if(userex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
					throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)userex;
				if(userex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
					throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)userex;
			}
				throw ex;
        } 
	 
	// take the return value from the results, converting it if needed
         try {
            // Fast path: when the deserialized value is already an EnrollmentResult, a cast
            // suffices.
            return (com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult) ((ParamValue) results9.get(0)).getValue();
	 } catch (Exception e) {
        	// The catch is broad, so any exception from the fast path, such as a
        	// ClassCastException when the value has another type, leads here; convert receives the
        	// raw value and the EnrollmentResult class, and its result is cast again.
        	return (com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult) super.convert(((ParamValue) results9.get(0)).getValue(),(class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null
				? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult"))
				: class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult));
         }
    }
	
    /**
     * Builds the enrollUserInCourses descriptor: a String[] of course OIDs, one user OID and a
     * boolean, returning an EnrollmentResult array.
     */
    private static OperationDesc _getenrollUserInCoursesOperation2() {
        // Three positions: courseOids, userOid, forceEnrollment.
        ParameterDesc[] parameters81 = new ParameterDesc[3];

	// courseOids is an array parameter, unbounded and not nillable.
	parameters81[0] = new ParameterDesc(
		QNameTable.createQName("", "courseOids"), // QName
		(byte) 1, // mode
		QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), // Type QName
		(array$Ljava$lang$String == null
			? (array$Ljava$lang$String = class$("[Ljava.lang.String;"))
			: array$Ljava$lang$String), // Java Type
		false, //inHeader
		false, //outHeader
		false, // isAttribute
		true, // isUnbounded
		false, // isNillable
		false// isMtomType
	);

	// userOid, a single nillable string.
	parameters81[1] = new ParameterDesc(
		QNameTable.createQName("", "userOid"), // QName
		(byte) 1, // mode
		QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), // Type QName
		(class$java$lang$String == null
			? (class$java$lang$String = class$("java.lang.String"))
			: class$java$lang$String), // Java Type
		false, //inHeader
		false, //outHeader
		false, // isAttribute
		false, // isUnbounded
		true, // isNillable
		false// isMtomType
	);

	// Primitive boolean declared through boolean.class with the XML Schema boolean type; the
	// public method boxes its argument into a Boolean before the call.
	parameters81[2] = new ParameterDesc(
		QNameTable.createQName("", "forceEnrollment"), // QName
		(byte) 1, // mode
		QNameTable.createQName("http://www.w3.org/2001/XMLSchema","boolean"), // Type QName
		boolean.class, // Java Type
		false, //inHeader
		false, //outHeader
		false, // isAttribute
		false, // isUnbounded
		true, // isNillable
		false// isMtomType
	);

// Only the array parameter carries the [0,unbounded] suffix; the string and boolean parts use
// plain type names.
parameters81[0].setOption("partQNameString",
			"{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
parameters81[0].setOption("partName","string[0,unbounded]");
parameters81[1].setOption("partQNameString",
			"{http://www.w3.org/2001/XMLSchema}string");
parameters81[1].setOption("partName","string");
parameters81[2].setOption("partQNameString",
			"{http://www.w3.org/2001/XMLSchema}boolean");
parameters81[2].setOption("partName","boolean");

        ParameterDesc retParam81 = null;
// Array return: the Java type is EnrollmentResult[] from its array cache, the XML type is the
// element type EnrollmentResult, and isUnbounded is true.
retParam81 = new ParameterDesc(
	QNameTable.createQName("", "enrollUserInCoursesReturn"), //QName
	(byte) 2, //mode
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10","EnrollmentResult"), // Type QName
	(array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null
		? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;"))
		: array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult), // Java Type
	true, // inHeader
	false, // outHeader
	false, // isAttribute
	true, // isUnbounded
	false, // isNillable
	false// isMtomType
);
// The [0,unbounded] suffix admits a response with no EnrollmentResult elements.
retParam81.setOption("partQNameString",
		"{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrollmentResult[0,unbounded]");
retParam81.setOption("partName", "EnrollmentResult[0,unbounded]");


// The same two declared faults as every operation.
FaultDesc[] fault81 = new FaultDesc[2];
fault81[0] = new FaultDesc(
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsServiceException"), //QName
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"),// xmlTypename
	"com.ibm.workplace.learning.lms.exception.LmsServiceException", // exception Type
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),// ActualXML
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsServiceException") // WSDL name
);

fault81[1] = new FaultDesc(
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), //QName
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"),// xmlTypename
	"com.ibm.workplace.learning.lms.exception.LmsSecurityException", // exception Type
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),// ActualXML
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException") // WSDL name
);

            // Request wrapper enrollUserInCourses; the response wrapper is expected as
            // enrollUserInCoursesResponse.
            _enrollUserInCoursesOperation2 = new OperationDesc("enrollUserInCourses", 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "enrollUserInCourses"), //QName
            parameters81,   // Parameter Descriptions
	    retParam81, // return param
	    fault81,
            ""); //JavaClassName 
            _enrollUserInCoursesOperation2.setOption("targetNamespace","http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
            _enrollUserInCoursesOperation2.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
            _enrollUserInCoursesOperation2.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10","EnrollmentService_Interface"));
		 
            // Response local part derived from the operation name plus Response.
            _enrollUserInCoursesOperation2.setOption("ResponseLocalPart","enrollUserInCoursesResponse");
            _enrollUserInCoursesOperation2.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10","enrollUserInCoursesResponse"));

            _enrollUserInCoursesOperation2.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
            _enrollUserInCoursesOperation2.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10","enrollUserInCoursesRequest"));

            _enrollUserInCoursesOperation2.setOption("outputName","enrollUserInCoursesResponse");
            _enrollUserInCoursesOperation2.setOption("inputName","enrollUserInCoursesRequest");
            _enrollUserInCoursesOperation2.setOption("buildNum","cf160638.12");
            _enrollUserInCoursesOperation2.setUse(Use.LITERAL);
            _enrollUserInCoursesOperation2.setStyle(Style.WRAPPED);
        return _enrollUserInCoursesOperation2;
    }
   /**
    * Class cache for UserEnrollmentErrorType[], the Java type of enroll's errorTypes parameter; it
    * is filled when the enroll builder runs.
    */
   static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType;

   /**
    * Helper for slot 2. It reaches the inherited messageContexts, engine and connection through
    * this rather than super, which names the same inherited fields.
    */
   private synchronized Invoke _getenrollUserInCoursesInvoke2(Object[] params) throws WebServicesFault {
      // Slot 2 belongs to enrollUserInCourses.
      MessageContext context = this.messageContexts[this._enrollUserInCoursesIndex2];
      if (context == null) {
         context = new MessageContext(this.engine);
         context.setOperation(_enrollUserInCoursesOperation2);
         context.setUseSOAPAction(true);
         context.setSOAPActionURI("");
         context.setEncodingStyle("");
         context.setProperty("send_type_attr", Boolean.FALSE);
         context.setProperty("sendMultiRefs", Boolean.FALSE);
         this.primeMessageContext(context);
         // Caches the template for later calls on this instance.
         this.messageContexts[this._enrollUserInCoursesIndex2] = context;
      }

      try {
         // A fresh clone per call; this method passes only the clone to Invoke.
         context = (MessageContext)context.clone();
      } catch (CloneNotSupportedException e) {
         throw WebServicesFault.makeFault(e);
      }

      // The argument array is passed through in the order the public method built it.
      return new Invoke(this, this.connection, context, params);
   }

   /**
    * Enrolls one user in several courses. The descriptor order is courseOids, userOid,
    * forceEnrollment, and the argument array follows it.
    */
   public EnrollmentResult[] enrollUserInCourses(String[] courseOids, String userOid, boolean forceEnrollment) throws RemoteException, LmsServiceException, LmsSecurityException {
      if (this.cachedEndpoint == null) {
         throw new NoEndPointException();
      } else {
         // Holds the invoke result for the conversion step after the fault handling.
         Vector response = null;

         try {
            // The primitive flag is boxed with new Boolean because an Object[] cannot hold a
            // primitive; helper call and invoke are chained in one expression inside the try.
            response = this._getenrollUserInCoursesInvoke2(new Object[]{courseOids, userOid, new Boolean(forceEnrollment)}).invoke();
         } catch (WebServicesFault fault) {
            // A fault's carried exception decides which declared exception the caller receives.
            Exception userExc = fault.getUserException();
            if (userExc != null) {
               if (userExc instanceof LmsServiceException) {
                  throw (LmsServiceException)userExc;
               }

               // Checked only after the service exception test fails.
               if (userExc instanceof LmsSecurityException) {
                  throw (LmsSecurityException)userExc;
               }
            }

            // Anything not recognized leaves as the original fault.
            throw fault;
         }

         try {
            // The result arrives as element 0 and is cast directly when it is already an
            // EnrollmentResult[].
            return (EnrollmentResult[])((ParamValue)response.get(0)).getValue();
         } catch (Exception e) {
            // Otherwise convert is asked to produce an EnrollmentResult[] from the raw value,
            // using the array class cache.
            return (EnrollmentResult[])super.convert(((ParamValue)response.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult);
         }
      }
   }

   /**
    * Builds the enroll descriptor: three unbounded arrays in, an EnrollmentResult array out.
    */
   private static OperationDesc _getenrollOperation3() {
      // Parameters in order courseOids, userOids and errorTypes. errorTypes uses the
      // UserEnrollmentErrorType XML name from the enrollment data namespace and the
      // UserEnrollmentErrorType[] Java type, resolved through the cache declared just above the
      // previous helper.
      ParameterDesc[] params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "courseOids"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String, false, false, false, true, false, false), new ParameterDesc(QNameTable.createQName("", "userOids"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String, false, false, false, true, false, false), new ParameterDesc(QNameTable.createQName("", "errorTypes"), (byte)1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "UserEnrollmentErrorType"), array$Lcom$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.UserEnrollmentErrorType;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType, false, false, false, true, false, false)};
      // The two string arrays get the XML Schema string type with the [0,unbounded] suffix.
      params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
      params[0].setOption("partName", "string[0,unbounded]");
      params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
      params[1].setOption("partName", "string[0,unbounded]");
      // The third part uses the enrollment data type name with the [0,unbounded] suffix, unlike
      // the string arrays.
      params[2].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}UserEnrollmentErrorType[0,unbounded]");
      params[2].setOption("partName", "UserEnrollmentErrorType[0,unbounded]");
      // EnrollmentResult[] return, the same shape as in enrollUserInCourses apart from the element
      // name enrollReturn.
      ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "enrollReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrollmentResult"), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult, true, false, false, true, false, false);
      returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrollmentResult[0,unbounded]");
      returnDesc.setOption("partName", "EnrollmentResult[0,unbounded]");
      // The fault pair is built inline here but has the same contents as the pair used by the
      // other operations.
      FaultDesc[] faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
      // Request wrapper enroll in the params namespace.
      _enrollOperation3 = new OperationDesc("enroll", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "enroll"), params, returnDesc, faults, "");
      _enrollOperation3.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
      _enrollOperation3.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
      _enrollOperation3.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
      // Response wrapper local part enrollResponse, derived by the usual suffix.
      _enrollOperation3.setOption("ResponseLocalPart", "enrollResponse");
      _enrollOperation3.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "enrollResponse"));
      _enrollOperation3.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
      _enrollOperation3.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "enrollRequest"));
      _enrollOperation3.setOption("outputName", "enrollResponse");
      _enrollOperation3.setOption("inputName", "enrollRequest");
      _enrollOperation3.setOption("buildNum", "cf160638.12");
      _enrollOperation3.setUse(Use.LITERAL);
      _enrollOperation3.setStyle(Style.WRAPPED);
      return _enrollOperation3;
   }

   /**
    * Helper for slot 3, bound to the enroll descriptor.
    */
   private synchronized Invoke _getenrollInvoke3(Object[] params) throws WebServicesFault {
      MessageContext context = this.messageContexts[this._enrollIndex3];
      if (context == null) {
         context = new MessageContext(this.engine);
         context.setOperation(_enrollOperation3);
         context.setUseSOAPAction(true);
         context.setSOAPActionURI("");
         context.setEncodingStyle("");
         context.setProperty("send_type_attr", Boolean.FALSE);
         context.setProperty("sendMultiRefs", Boolean.FALSE);
         this.primeMessageContext(context);
         // The cached template for enroll lives in slot 3.
         this.messageContexts[this._enrollIndex3] = context;
      }

      try {
         context = (MessageContext)context.clone();
      } catch (CloneNotSupportedException e) {
         throw WebServicesFault.makeFault(e);
      }

      return new Invoke(this, this.connection, context, params);
   }

   /**
    * Sends the three arrays as given; this method checks neither their lengths nor nulls.
    */
   public EnrollmentResult[] enroll(String[] courseOids, String[] userOids, UserEnrollmentErrorType[] errorTypes) throws RemoteException, LmsServiceException, LmsSecurityException {
      if (this.cachedEndpoint == null) {
         throw new NoEndPointException();
      } else {
         // Holds the invoke result for the conversion below.
         Vector response = null;

         try {
            // Arguments in descriptor order courseOids, userOids, errorTypes; none needs boxing.
            response = this._getenrollInvoke3(new Object[]{courseOids, userOids, errorTypes}).invoke();
         } catch (WebServicesFault fault) {
            // Unwraps a carried service or security exception from the fault.
            Exception userExc = fault.getUserException();
            if (userExc != null) {
               if (userExc instanceof LmsServiceException) {
                  throw (LmsServiceException)userExc;
               }

               if (userExc instanceof LmsSecurityException) {
                  throw (LmsSecurityException)userExc;
               }
            }

            throw fault;
         }

         try {
            // Cast fast path for the EnrollmentResult[] result.
            return (EnrollmentResult[])((ParamValue)response.get(0)).getValue();
         } catch (Exception e) {
            // Conversion fallback with the same array class as enrollUserInCourses.
            return (EnrollmentResult[])super.convert(((ParamValue)response.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult);
         }
      }
   }

   /**
    * Builds the enrollUsersInCourse descriptor, the counterpart of enrollUserInCourses: one course
    * OID, an array of user OIDs and a boolean flag.
    */
   private static OperationDesc _getenrollUsersInCourseOperation4() {
      // Boolean.TYPE here and boolean.class in other builders name the same primitive class.
      ParameterDesc[] params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "userOids"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String, false, false, false, true, false, false), new ParameterDesc(QNameTable.createQName("", "forceEnrollment"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, false, false, false, false, true, false)};
      params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[0].setOption("partName", "string");
      // Only userOids, at position 1, carries the [0,unbounded] suffix.
      params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
      params[1].setOption("partName", "string[0,unbounded]");
      params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
      params[2].setOption("partName", "boolean");
      // Returns EnrollmentResult[] under the element name enrollUsersInCourseReturn.
      ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "enrollUsersInCourseReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrollmentResult"), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult, true, false, false, true, false, false);
      returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrollmentResult[0,unbounded]");
      returnDesc.setOption("partName", "EnrollmentResult[0,unbounded]");
      FaultDesc[] faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
      // Request wrapper enrollUsersInCourse in the params namespace.
      _enrollUsersInCourseOperation4 = new OperationDesc("enrollUsersInCourse", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "enrollUsersInCourse"), params, returnDesc, faults, "");
      _enrollUsersInCourseOperation4.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
      _enrollUsersInCourseOperation4.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
      _enrollUsersInCourseOperation4.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
      // Response wrapper local part enrollUsersInCourseResponse.
      _enrollUsersInCourseOperation4.setOption("ResponseLocalPart", "enrollUsersInCourseResponse");
      _enrollUsersInCourseOperation4.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "enrollUsersInCourseResponse"));
      _enrollUsersInCourseOperation4.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
      _enrollUsersInCourseOperation4.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "enrollUsersInCourseRequest"));
      _enrollUsersInCourseOperation4.setOption("outputName", "enrollUsersInCourseResponse");
      _enrollUsersInCourseOperation4.setOption("inputName", "enrollUsersInCourseRequest");
      _enrollUsersInCourseOperation4.setOption("buildNum", "cf160638.12");
      _enrollUsersInCourseOperation4.setUse(Use.LITERAL);
      _enrollUsersInCourseOperation4.setStyle(Style.WRAPPED);
      return _enrollUsersInCourseOperation4;
   }

   /**
    * Helper for slot 4, bound to the enrollUsersInCourse descriptor.
    */
   private synchronized Invoke _getenrollUsersInCourseInvoke4(Object[] params) throws WebServicesFault {
      MessageContext context = this.messageContexts[this._enrollUsersInCourseIndex4];
      if (context == null) {
         context = new MessageContext(this.engine);
         context.setOperation(_enrollUsersInCourseOperation4);
         context.setUseSOAPAction(true);
         context.setSOAPActionURI("");
         context.setEncodingStyle("");
         context.setProperty("send_type_attr", Boolean.FALSE);
         context.setProperty("sendMultiRefs", Boolean.FALSE);
         this.primeMessageContext(context);
         // Stores the configured template in slot 4.
         this.messageContexts[this._enrollUsersInCourseIndex4] = context;
      }

      try {
         context = (MessageContext)context.clone();
      } catch (CloneNotSupportedException e) {
         throw WebServicesFault.makeFault(e);
      }

      return new Invoke(this, this.connection, context, params);
   }

   /**
    * Enrolls several users in one course; argument order courseOid, userOids, forceEnrollment.
    */
   public EnrollmentResult[] enrollUsersInCourse(String courseOid, String[] userOids, boolean forceEnrollment) throws RemoteException, LmsServiceException, LmsSecurityException {
      if (this.cachedEndpoint == null) {
         throw new NoEndPointException();
      } else {
         Vector response = null;

         try {
            // The flag is boxed as in enrollUserInCourses.
            response = this._getenrollUsersInCourseInvoke4(new Object[]{courseOid, userOids, new Boolean(forceEnrollment)}).invoke();
         } catch (WebServicesFault fault) {
            // The fault's carried exception selects which declared exception is thrown.
            Exception userExc = fault.getUserException();
            if (userExc != null) {
               if (userExc instanceof LmsServiceException) {
                  throw (LmsServiceException)userExc;
               }

               if (userExc instanceof LmsSecurityException) {
                  throw (LmsSecurityException)userExc;
               }
            }

            throw fault;
         }

         try {
            // Cast fast path for the EnrollmentResult[] result.
            return (EnrollmentResult[])((ParamValue)response.get(0)).getValue();
         } catch (Exception e) {
            // Conversion fallback using the EnrollmentResult[] cache.
            return (EnrollmentResult[])super.convert(((ParamValue)response.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult);
         }
      }
   }
    /**
     * Class cache for EnrolledCertificate[], used by both certificate query descriptors and their
     * fallback conversions.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate;

    /**
     * Builds the getEnrolledCertificates descriptor: one lang string, an EnrolledCertificate array
     * back.
     */
    private static OperationDesc _getgetEnrolledCertificatesOperation5() {
        // The only request parameter is lang; no user OID is sent, unlike
        // getEnrolledCertificatesForUser.
        ParameterDesc[] parms = {new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)};
        ((ParameterDesc) parms[0]).setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        ((ParameterDesc) parms[0]).setOption("partName", "string");
        // Array return typed EnrolledCertificate[] with the EnrolledCertificate element name from
        // the enrollment data namespace.
        ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName("", "getEnrolledCertificatesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCertificate"), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate, true, false, false, true, false, false);
        _returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCertificate[0,unbounded]");
        _returnDesc.setOption("partName", "EnrolledCertificate[0,unbounded]");
        // Same two declared faults, built inline.
        FaultDesc[] _fault = {new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        // Request wrapper getEnrolledCertificates in the params namespace.
        _getEnrolledCertificatesOperation5 = new OperationDesc("getEnrolledCertificates", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCertificates"), parms, _returnDesc, _fault, "");
        _getEnrolledCertificatesOperation5.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCertificatesOperation5.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _getEnrolledCertificatesOperation5.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        // Response wrapper local part getEnrolledCertificatesResponse.
        _getEnrolledCertificatesOperation5.setOption("ResponseLocalPart", "getEnrolledCertificatesResponse");
        _getEnrolledCertificatesOperation5.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCertificatesResponse"));
        _getEnrolledCertificatesOperation5.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _getEnrolledCertificatesOperation5.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCertificatesRequest"));
        _getEnrolledCertificatesOperation5.setOption("outputName", "getEnrolledCertificatesResponse");
        _getEnrolledCertificatesOperation5.setOption("inputName", "getEnrolledCertificatesRequest");
        _getEnrolledCertificatesOperation5.setOption("buildNum", "cf160638.12");
        _getEnrolledCertificatesOperation5.setUse(Use.LITERAL);
        _getEnrolledCertificatesOperation5.setStyle(Style.WRAPPED);
        return _getEnrolledCertificatesOperation5;
    }

    /**
     * Helper for slot 5, bound to the getEnrolledCertificates descriptor.
     */
    private synchronized Invoke _getgetEnrolledCertificatesInvoke5(Object[] _obj) throws WebServicesFault {
        MessageContext _mc = super.messageContexts[_getEnrolledCertificatesIndex5];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getEnrolledCertificatesOperation5);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            // Caches the template in slot 5.
            super.messageContexts[_getEnrolledCertificatesIndex5] = _mc;
        }
        try {
            _mc = (MessageContext) _mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        // Builds the Invoke on the clone with the inherited connection.
        return new Invoke(this, super.connection, _mc, _obj);
    }

    /**
     * Queries certificates with a language argument only.
     */
    public EnrolledCertificate[] getEnrolledCertificates(String lang) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        // Holds the invoke result for the conversion step.
        Vector _resp = null;
        try {
            // A one-element argument array holding lang.
            _resp = _getgetEnrolledCertificatesInvoke5(new Object[]{lang}).invoke();
        } catch (WebServicesFault e2) {
            // Unwrapping starts from the exception the fault carries.
            Exception userException = e2.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw ((LmsServiceException) userException);
                }
                if (userException instanceof LmsSecurityException) {
                    throw ((LmsSecurityException) userException);
                }
            }
            // Unrecognized faults propagate unchanged.
            throw e2;
        }
        try {
            // Cast fast path for EnrolledCertificate[].
            return (EnrolledCertificate[]) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            // Conversion fallback with the EnrolledCertificate[] cache.
            return (EnrolledCertificate[]) super.convert(((ParamValue) _resp.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate);
        }
    }

    /**
     * Builds the getEnrolledCertificatesForUser descriptor: lang, then userOid.
     */
    private static OperationDesc _getgetEnrolledCertificatesForUserOperation6() {
        // Both parameters are nillable single strings; lang comes before userOid, and the public
        // method's argument array must keep that order.
        ParameterDesc[] parms = {new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)};
        ((ParameterDesc) parms[0]).setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        ((ParameterDesc) parms[0]).setOption("partName", "string");
        ((ParameterDesc) parms[1]).setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        ((ParameterDesc) parms[1]).setOption("partName", "string");
        // Same EnrolledCertificate[] return shape as getEnrolledCertificates, under
        // getEnrolledCertificatesForUserReturn.
        ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName("", "getEnrolledCertificatesForUserReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCertificate"), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate, true, false, false, true, false, false);
        _returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCertificate[0,unbounded]");
        _returnDesc.setOption("partName", "EnrolledCertificate[0,unbounded]");
        FaultDesc[] _fault = {new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        // Request wrapper getEnrolledCertificatesForUser.
        _getEnrolledCertificatesForUserOperation6 = new OperationDesc("getEnrolledCertificatesForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCertificatesForUser"), parms, _returnDesc, _fault, "");
        _getEnrolledCertificatesForUserOperation6.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCertificatesForUserOperation6.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _getEnrolledCertificatesForUserOperation6.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        _getEnrolledCertificatesForUserOperation6.setOption("ResponseLocalPart", "getEnrolledCertificatesForUserResponse");
        _getEnrolledCertificatesForUserOperation6.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCertificatesForUserResponse"));
        _getEnrolledCertificatesForUserOperation6.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _getEnrolledCertificatesForUserOperation6.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCertificatesForUserRequest"));
        _getEnrolledCertificatesForUserOperation6.setOption("outputName", "getEnrolledCertificatesForUserResponse");
        _getEnrolledCertificatesForUserOperation6.setOption("inputName", "getEnrolledCertificatesForUserRequest");
        _getEnrolledCertificatesForUserOperation6.setOption("buildNum", "cf160638.12");
        _getEnrolledCertificatesForUserOperation6.setUse(Use.LITERAL);
        _getEnrolledCertificatesForUserOperation6.setStyle(Style.WRAPPED);
        return _getEnrolledCertificatesForUserOperation6;
    }

    /**
     * Helper for slot 6, bound to the getEnrolledCertificatesForUser descriptor.
     */
    private synchronized Invoke _getgetEnrolledCertificatesForUserInvoke6(Object[] _obj) throws WebServicesFault {
        MessageContext _mc = super.messageContexts[_getEnrolledCertificatesForUserIndex6];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getEnrolledCertificatesForUserOperation6);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getEnrolledCertificatesForUserIndex6] = _mc;
        }
        try {
            _mc = (MessageContext) _mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        // Invoke built on the clone for this call.
        return new Invoke(this, super.connection, _mc, _obj);
    }

    /**
     * Certificates for a specific user; argument order lang then userOid.
     */
    public EnrolledCertificate[] getEnrolledCertificatesForUser(String lang, String userOid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // Both strings in descriptor order.
            _resp = _getgetEnrolledCertificatesForUserInvoke6(new Object[]{lang, userOid}).invoke();
        } catch (WebServicesFault e2) {
            // Looks for a service or security exception inside the fault.
            Exception userException = e2.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw ((LmsServiceException) userException);
                }
                if (userException instanceof LmsSecurityException) {
                    throw ((LmsSecurityException) userException);
                }
            }
            throw e2;
        }
        try {
            // Cast fast path.
            return (EnrolledCertificate[]) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            // Conversion fallback to EnrolledCertificate[].
            return (EnrolledCertificate[]) super.convert(((ParamValue) _resp.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate);
        }
    }
    /**
     * Class cache for EnrolledCourse[], shared by the three course query operations.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse;

    /**
     * Builds the getEnrolledCourses descriptor: lang in, EnrolledCourse array out.
     */
    private static OperationDesc _getgetEnrolledCoursesOperation7() {
        // Calls EnrollmentService_BindingStub.class$, the same static helper the other builders
        // call without the class prefix.
        ParameterDesc[] _params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = EnrollmentService_BindingStub.class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)};
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        // EnrolledCourse[] return under getEnrolledCoursesReturn, unbounded and not nillable.
        ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName("", "getEnrolledCoursesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCourse"), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse = EnrollmentService_BindingStub.class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse, true, false, false, true, false, false);
        _returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCourse[0,unbounded]");
        _returnDesc.setOption("partName", "EnrolledCourse[0,unbounded]");
        FaultDesc[] _faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        // Request wrapper getEnrolledCourses.
        _getEnrolledCoursesOperation7 = new OperationDesc("getEnrolledCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCourses"), _params, _returnDesc, _faults, "");
        _getEnrolledCoursesOperation7.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCoursesOperation7.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _getEnrolledCoursesOperation7.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        _getEnrolledCoursesOperation7.setOption("ResponseLocalPart", "getEnrolledCoursesResponse");
        _getEnrolledCoursesOperation7.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCoursesResponse"));
        _getEnrolledCoursesOperation7.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _getEnrolledCoursesOperation7.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCoursesRequest"));
        _getEnrolledCoursesOperation7.setOption("outputName", "getEnrolledCoursesResponse");
        _getEnrolledCoursesOperation7.setOption("inputName", "getEnrolledCoursesRequest");
        _getEnrolledCoursesOperation7.setOption("buildNum", "cf160638.12");
        _getEnrolledCoursesOperation7.setUse(Use.LITERAL);
        _getEnrolledCoursesOperation7.setStyle(Style.WRAPPED);
        return _getEnrolledCoursesOperation7;
    }

    /**
     * Helper for slot 7; Stub.Invoke is the Invoke type the other helpers return, named through
     * the base class.
     */
    private synchronized Stub.Invoke _getgetEnrolledCoursesInvoke7(Object[] paramValuesobj) throws WebServicesFault {
        // Slot 7 belongs to getEnrolledCourses.
        MessageContext _mc = super.messageContexts[this._getEnrolledCoursesIndex7];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getEnrolledCoursesOperation7);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[this._getEnrolledCoursesIndex7] = _mc;
        }
        try {
            _mc = (MessageContext)_mc.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            throw WebServicesFault.makeFault(cloneNotSupportedException);
        }
        // The Invoke is built on the clone and returned to the caller.
        Stub.Invoke inv = new Stub.Invoke(this, super.connection, _mc, paramValuesobj);
        return inv;
    }

    /**
     * Unlike several siblings, this method stores the result in a local before returning; the flow
     * is otherwise the same.
     */
    @Override
	public EnrolledCourse[] getEnrolledCourses(String lang) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        // Receives either the cast or the converted value and is returned after the try and catch.
        EnrolledCourse[] _resp = null;
        // Holds the raw vector returned by invoke.
        Vector _ppDat = null;
        try {
            // A one-element argument array holding lang.
            _ppDat = this._getgetEnrolledCoursesInvoke7(new Object[]{lang}).invoke();
        }
        catch (WebServicesFault wFault) {
            Exception _userException = wFault.getUserException();
            if (_userException != null) {
                if (_userException instanceof LmsServiceException) {
                    throw (LmsServiceException)_userException;
                }
                if (_userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException)_userException;
                }
            }
            // Unrecognized faults propagate unchanged.
            throw wFault;
        }
        try {
            // Cast fast path.
            _resp = (EnrolledCourse[])((ParamValue)_ppDat.get(0)).getValue();
        }
        catch (Exception exception) {
            // Fallback conversion assigns to the same local.
            _resp = (EnrolledCourse[])super.convert(((ParamValue)_ppDat.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse = EnrollmentService_BindingStub.class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse);
        }
        // Returns whichever path produced the value.
        return _resp;
    }

    /**
     * Builds the getEnrolledCoursesForUser descriptor: lang, userOid, then the boolean
     * filterCompletedCourses.
     */
    private static OperationDesc _getgetEnrolledCoursesForUserOperation8() {
        // Here lang comes first, whereas getEnrolledCoursesForUserByInstructor puts userOid first;
        // each public method's argument array follows its own descriptor.
        ParameterDesc[] _params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = EnrollmentService_BindingStub.class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = EnrollmentService_BindingStub.class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "filterCompletedCourses"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, false, false, false, false, true, false)};
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        _params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[1].setOption("partName", "string");
        _params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        _params[2].setOption("partName", "boolean");
        // EnrolledCourse[] return under getEnrolledCoursesForUserReturn.
        ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName("", "getEnrolledCoursesForUserReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCourse"), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse = EnrollmentService_BindingStub.class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse, true, false, false, true, false, false);
        _returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCourse[0,unbounded]");
        _returnDesc.setOption("partName", "EnrolledCourse[0,unbounded]");
        FaultDesc[] _faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        // Request wrapper getEnrolledCoursesForUser.
        _getEnrolledCoursesForUserOperation8 = new OperationDesc("getEnrolledCoursesForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCoursesForUser"), _params, _returnDesc, _faults, "");
        _getEnrolledCoursesForUserOperation8.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCoursesForUserOperation8.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _getEnrolledCoursesForUserOperation8.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        _getEnrolledCoursesForUserOperation8.setOption("ResponseLocalPart", "getEnrolledCoursesForUserResponse");
        _getEnrolledCoursesForUserOperation8.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCoursesForUserResponse"));
        _getEnrolledCoursesForUserOperation8.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _getEnrolledCoursesForUserOperation8.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCoursesForUserRequest"));
        _getEnrolledCoursesForUserOperation8.setOption("outputName", "getEnrolledCoursesForUserResponse");
        _getEnrolledCoursesForUserOperation8.setOption("inputName", "getEnrolledCoursesForUserRequest");
        _getEnrolledCoursesForUserOperation8.setOption("buildNum", "cf160638.12");
        _getEnrolledCoursesForUserOperation8.setUse(Use.LITERAL);
        _getEnrolledCoursesForUserOperation8.setStyle(Style.WRAPPED);
        return _getEnrolledCoursesForUserOperation8;
    }

    /**
     * Helper for slot 8, bound to the getEnrolledCoursesForUser descriptor.
     */
    private synchronized Stub.Invoke _getgetEnrolledCoursesForUserInvoke8(Object[] paramValuesobj) throws WebServicesFault {
        MessageContext _mc = super.messageContexts[this._getEnrolledCoursesForUserIndex8];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getEnrolledCoursesForUserOperation8);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[this._getEnrolledCoursesForUserIndex8] = _mc;
        }
        try {
            _mc = (MessageContext)_mc.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            throw WebServicesFault.makeFault(cloneNotSupportedException);
        }
        // Invoke built on the clone for this call.
        Stub.Invoke inv = new Stub.Invoke(this, super.connection, _mc, paramValuesobj);
        return inv;
    }

    /**
     * Courses for one user with an optional filter flag.
     */
    @Override
	public EnrolledCourse[] getEnrolledCoursesForUser(String lang, String userOid, boolean filterCompletedCourses) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        // Holds the final value returned after the try and catch.
        EnrolledCourse[] _resp = null;
        Vector _ppDat = null;
        try {
            // Arguments lang, userOid and the boxed filterCompletedCourses, in descriptor order.
            _ppDat = this._getgetEnrolledCoursesForUserInvoke8(new Object[]{lang, userOid, new Boolean(filterCompletedCourses)}).invoke();
        }
        catch (WebServicesFault wFault) {
            Exception _userException = wFault.getUserException();
            if (_userException != null) {
                if (_userException instanceof LmsServiceException) {
                    throw (LmsServiceException)_userException;
                }
                if (_userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException)_userException;
                }
            }
            // Unrecognized faults propagate unchanged.
            throw wFault;
        }
        try {
            // Cast fast path.
            _resp = (EnrolledCourse[])((ParamValue)_ppDat.get(0)).getValue();
        }
        catch (Exception exception) {
            _resp = (EnrolledCourse[])super.convert(((ParamValue)_ppDat.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse = EnrollmentService_BindingStub.class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse);
        }
        // Returns the cast or converted array.
        return _resp;
    }

    /**
     * Class cache for EnrolledCurriculum[], read by the two curriculum builders further down and
     * by their fallback conversions.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum;

    /**
     * Builds the getEnrolledCoursesForUserByInstructor descriptor, with the same three parameter
     * types as getEnrolledCoursesForUser but userOid before lang.
     */
    private static OperationDesc _getgetEnrolledCoursesForUserByInstructorOperation9() {
        // Built as an array literal; positions 0, 1 and 2 are userOid, lang and
        // filterCompletedCourses.
        ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                    : class$java$lang$String, false, false, false, false,
                    true, false),
            new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                    : class$java$lang$String, false, false, false, false,
                    true, false),
            new ParameterDesc(QNameTable.createQName("", "filterCompletedCourses"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false, false, false,
                    true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[2].setOption("partName", "boolean");

        // Return element getEnrolledCoursesForUserByInstructorReturn with the EnrolledCourse[]
        // Java type.
        ParameterDesc param = new ParameterDesc(QNameTable.createQName("", "getEnrolledCoursesForUserByInstructorReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCourse"),
                array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse == null
                ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;"))
                : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse, true, false, false, true,
                false, false);
        param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCourse[0,unbounded]");
        param.setOption("partName", "EnrolledCourse[0,unbounded]");

        // Two-element fault array filled slot by slot.
        FaultDesc[] fault = new FaultDesc[2];
        fault[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                 QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"),
                                 "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                                 QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),
                                 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
        fault[1] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                 QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"),
                                 "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                 QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),
                                 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        // Request wrapper getEnrolledCoursesForUserByInstructor in the params namespace.
        _getEnrolledCoursesForUserByInstructorOperation9 = new OperationDesc("getEnrolledCoursesForUserByInstructor",
                                                                             QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCoursesForUserByInstructor"),
                                                                             params,
                                                                             param,
                                                                             fault,
                                                                             "");
        _getEnrolledCoursesForUserByInstructorOperation9.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCoursesForUserByInstructorOperation9.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _getEnrolledCoursesForUserByInstructorOperation9.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        _getEnrolledCoursesForUserByInstructorOperation9.setOption("ResponseLocalPart", "getEnrolledCoursesForUserByInstructorResponse");
        _getEnrolledCoursesForUserByInstructorOperation9.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCoursesForUserByInstructorResponse"));
        _getEnrolledCoursesForUserByInstructorOperation9.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _getEnrolledCoursesForUserByInstructorOperation9.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCoursesForUserByInstructorRequest"));
        _getEnrolledCoursesForUserByInstructorOperation9.setOption("outputName", "getEnrolledCoursesForUserByInstructorResponse");
        _getEnrolledCoursesForUserByInstructorOperation9.setOption("inputName", "getEnrolledCoursesForUserByInstructorRequest");
        _getEnrolledCoursesForUserByInstructorOperation9.setOption("buildNum", "cf160638.12");
        _getEnrolledCoursesForUserByInstructorOperation9.setUse(Use.LITERAL);
        _getEnrolledCoursesForUserByInstructorOperation9.setStyle(Style.WRAPPED);

        return _getEnrolledCoursesForUserByInstructorOperation9;
    }

    /**
     * Helper for slot 9, bound to this operation's descriptor.
     */
    private synchronized Stub.Invoke _getgetEnrolledCoursesForUserByInstructorInvoke9(Object[] objArray) throws WebServicesFault {
        MessageContext _msgContext = super.messageContexts[_getEnrolledCoursesForUserByInstructorIndex9];
        if (_msgContext == null) {
            _msgContext = new MessageContext(super.engine);
            _msgContext.setOperation(_getEnrolledCoursesForUserByInstructorOperation9);
            _msgContext.setUseSOAPAction(true);
            _msgContext.setSOAPActionURI("");
            _msgContext.setEncodingStyle("");
            _msgContext.setProperty("send_type_attr", Boolean.FALSE);
            _msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_msgContext);
            super.messageContexts[_getEnrolledCoursesForUserByInstructorIndex9] = _msgContext;
        }
        try {
            _msgContext = (MessageContext) _msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        // Invoke built on the clone.
        return new Stub.Invoke(this, super.connection, _msgContext, objArray);
    }

    /**
     * Both leading parameters are strings, so passing lang and userOid in the order used by
     * getEnrolledCoursesForUser would send each value under the other element name without any
     * error here.
     */
    public EnrolledCourse[] getEnrolledCoursesForUserByInstructor(String userOid, String lang, boolean filterCompletedCourses) throws RemoteException, LmsServiceException,
            LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        // userOid first, then lang, then the boxed flag, matching params in the builder.
        Object[] objArray = new Object[] {
            userOid, lang, new Boolean(filterCompletedCourses)
        };
        Object result = null;

        Vector vector;
        try {
            // Runs the call with the prepared argument array.
            vector = _getgetEnrolledCoursesForUserByInstructorInvoke9(objArray).invoke();
        } catch (WebServicesFault fault) {
            // Looks for a service or security exception inside the fault.
            Exception userException = fault.getUserException();
            if (userException != null) {
                if ((userException instanceof LmsServiceException)) {
                    throw ((LmsServiceException) userException);
                }
                if ((userException instanceof LmsSecurityException)) {
                    throw ((LmsSecurityException) userException);
                }
            }
            // Unrecognized faults propagate unchanged.
            throw fault;
        }

        try {
            // Cast fast path.
            return (EnrolledCourse[]) ((ParamValue) vector.get(0)).getValue();
        } catch (Exception e) {
            // Conversion fallback to EnrolledCourse[].
            return (EnrolledCourse[]) super.convert(((ParamValue) vector.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;"))
                    : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse);
        }
    }

    /**
     * Builds the getEnrolledCurriculums descriptor: lang in, EnrolledCurriculum array out.
     */
    private static OperationDesc _getgetEnrolledCurriculumsOperation10() {
        // A single nillable string parameter.
        ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                    : class$java$lang$String, false, false, false, false,
                    true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");

        // Reads the EnrolledCurriculum[] cache declared above, loading it on first use.
        ParameterDesc param = new ParameterDesc(QNameTable.createQName("", "getEnrolledCurriculumsReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCurriculum"),
                array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum == null
                ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;"))
                : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum, true, false, false, true,
                false, false);
        param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCurriculum[0,unbounded]");
        param.setOption("partName", "EnrolledCurriculum[0,unbounded]");

        // Two-element fault array, filled slot by slot.
        FaultDesc[] fault = new FaultDesc[2];
        fault[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                 QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"),
                                 "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                                 QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),
                                 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
        fault[1] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                 QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"),
                                 "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                 QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),
                                 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        // Request wrapper getEnrolledCurriculums.
        _getEnrolledCurriculumsOperation10 = new OperationDesc("getEnrolledCurriculums",
                                                               QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCurriculums"),
                                                               params,
                                                               param,
                                                               fault,
                                                               "");
        _getEnrolledCurriculumsOperation10.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCurriculumsOperation10.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _getEnrolledCurriculumsOperation10.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        _getEnrolledCurriculumsOperation10.setOption("ResponseLocalPart", "getEnrolledCurriculumsResponse");
        _getEnrolledCurriculumsOperation10.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCurriculumsResponse"));
        _getEnrolledCurriculumsOperation10.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _getEnrolledCurriculumsOperation10.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCurriculumsRequest"));
        _getEnrolledCurriculumsOperation10.setOption("outputName", "getEnrolledCurriculumsResponse");
        _getEnrolledCurriculumsOperation10.setOption("inputName", "getEnrolledCurriculumsRequest");
        _getEnrolledCurriculumsOperation10.setOption("buildNum", "cf160638.12");
        _getEnrolledCurriculumsOperation10.setUse(Use.LITERAL);
        _getEnrolledCurriculumsOperation10.setStyle(Style.WRAPPED);

        return _getEnrolledCurriculumsOperation10;
    }

    /**
     * Helper for slot 10, bound to the getEnrolledCurriculums descriptor.
     */
    private synchronized Stub.Invoke _getgetEnrolledCurriculumsInvoke10(Object[] objArray) throws WebServicesFault {
        MessageContext _msgContext = super.messageContexts[_getEnrolledCurriculumsIndex10];
        if (_msgContext == null) {
            _msgContext = new MessageContext(super.engine);
            _msgContext.setOperation(_getEnrolledCurriculumsOperation10);
            _msgContext.setUseSOAPAction(true);
            _msgContext.setSOAPActionURI("");
            _msgContext.setEncodingStyle("");
            _msgContext.setProperty("send_type_attr", Boolean.FALSE);
            _msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_msgContext);
            super.messageContexts[_getEnrolledCurriculumsIndex10] = _msgContext;
        }
        try {
            _msgContext = (MessageContext) _msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        // Invoke built on the clone.
        return new Stub.Invoke(this, super.connection, _msgContext, objArray);
    }

    /**
     * Curriculums queried with a language argument only.
     */
    public EnrolledCurriculum[] getEnrolledCurriculums(String lang) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        // A one-element argument array holding lang.
        Object[] objArray = new Object[] {
            lang
        };
        Object result = null;

        Vector vector;
        try {
            // Runs the call.
            vector = _getgetEnrolledCurriculumsInvoke10(objArray).invoke();
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null) {
                if ((userException instanceof LmsServiceException)) {
                    throw ((LmsServiceException) userException);
                }
                if ((userException instanceof LmsSecurityException)) {
                    throw ((LmsSecurityException) userException);
                }
            }
            // Unrecognized faults propagate unchanged.
            throw fault;
        }

        try {
            // Cast fast path.
            return (EnrolledCurriculum[]) ((ParamValue) vector.get(0)).getValue();
        } catch (Exception e) {
            // Conversion fallback to EnrolledCurriculum[].
            return (EnrolledCurriculum[]) super.convert(((ParamValue) vector.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;"))
                    : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum);
        }
    }

    /**
     * Builds the getEnrolledCurriculumsForUser descriptor: lang then userOid, both nillable
     * strings.
     */
    private static OperationDesc _getgetEnrolledCurriculumsForUserOperation11() {
        // Array literal with lang at position 0 and userOid at position 1.
        ParameterDesc[] params = new ParameterDesc[] { new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // rqName holds the return descriptor, EnrolledCurriculum[] under
        // getEnrolledCurriculumsForUserReturn.
        ParameterDesc rqName = new ParameterDesc(QNameTable.createQName("", "getEnrolledCurriculumsForUserReturn"), (byte) 2, QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCurriculum"), (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;"))
                : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum), true, false, false, true, false, false);
        rqName
                .setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCurriculum[0,unbounded]");
        rqName.setOption("partName", "EnrolledCurriculum[0,unbounded]");
        // Same two declared faults, built inline.
        FaultDesc[] faults = new FaultDesc[] {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable
                        .createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10",
                                "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // Request wrapper getEnrolledCurriculumsForUser.
        _getEnrolledCurriculumsForUserOperation11 = new OperationDesc("getEnrolledCurriculumsForUser", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCurriculumsForUser"), params, rqName, faults, "");
        _getEnrolledCurriculumsForUserOperation11.setOption("targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCurriculumsForUserOperation11.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _getEnrolledCurriculumsForUserOperation11.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10",
                "EnrollmentService_Interface"));
        // Response wrapper local part getEnrolledCurriculumsForUserResponse.
        _getEnrolledCurriculumsForUserOperation11.setOption("ResponseLocalPart", "getEnrolledCurriculumsForUserResponse");
        _getEnrolledCurriculumsForUserOperation11.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCurriculumsForUserResponse"));
        _getEnrolledCurriculumsForUserOperation11.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _getEnrolledCurriculumsForUserOperation11.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCurriculumsForUserRequest"));
        _getEnrolledCurriculumsForUserOperation11.setOption("outputName", "getEnrolledCurriculumsForUserResponse");
        _getEnrolledCurriculumsForUserOperation11.setOption("inputName", "getEnrolledCurriculumsForUserRequest");
        _getEnrolledCurriculumsForUserOperation11.setOption("buildNum", "cf160638.12");
        _getEnrolledCurriculumsForUserOperation11.setUse(Use.LITERAL);
        _getEnrolledCurriculumsForUserOperation11.setStyle(Style.WRAPPED);
        return _getEnrolledCurriculumsForUserOperation11;
    }

    /**
     * Helper for slot 11; it reaches the inherited fields without a super or this prefix.
     */
    private synchronized Invoke _getgetEnrolledCurriculumsForUserInvoke11(Object[] args) throws WebServicesFault {
        // Slot 11 belongs to getEnrolledCurriculumsForUser.
        MessageContext mc = messageContexts[_getEnrolledCurriculumsForUserIndex11];
        if (mc == null) {
            mc = new MessageContext(engine);
            mc.setOperation(_getEnrolledCurriculumsForUserOperation11);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Primes the template once before caching it.
            primeMessageContext(mc);
            messageContexts[_getEnrolledCurriculumsForUserIndex11] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException x) {
            throw WebServicesFault.makeFault(x);
        }
        // Invoke built on the clone with the shared connection.
        return new Invoke(this, connection, mc, args);
    }

    /**
     * Curriculums for one user; argument order lang then userOid.
     */
    public EnrolledCurriculum[] getEnrolledCurriculumsForUser(String lang, String userOid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        // Declared but the method returns directly from the try and catch below.
        EnrolledCurriculum[] ret = null;
        Vector resp = null;
        try {
            // Arguments in descriptor order.
            resp = _getgetEnrolledCurriculumsForUserInvoke11(new Object[] { lang, userOid }).invoke();
        } catch (WebServicesFault e) {
            Exception nested;
            // Assigns and tests the carried exception in one expression.
            if ((nested = e.getUserException()) != null) {
                if (nested instanceof LmsServiceException) {
                    throw (LmsServiceException) nested;
                }
                if (nested instanceof LmsSecurityException) {
                    throw (LmsSecurityException) nested;
                }
            }
            // Unrecognized faults propagate unchanged.
            throw e;
        }
        try {
            // Cast fast path; convert in the fallback is the inherited base stub method.
            return (EnrolledCurriculum[]) (((ParamValue) (resp.get(0))).getValue());
        } catch (Exception e) {
            // Conversion fallback to EnrolledCurriculum[].
            return (EnrolledCurriculum[]) (convert(((ParamValue) (resp.get(0))).getValue(),
                    (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;"))
                            : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum)));
        }
    }

    /**
     * Builds the removeUsersFromNoShowList descriptor, the counterpart of addUsersToNoShowList
     * with the same two parameters and a void return.
     */
    private static OperationDesc _getremoveUsersFromNoShowListOperation12() {
        // offeringOID at position 0 and the userOids array at position 1.
        ParameterDesc[] params = new ParameterDesc[] {
                new ParameterDesc(QNameTable.createQName("", "offeringOID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        (array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String), false, false, false, true, false, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[1].setOption("partName", "string[0,unbounded]");
        // Void return built like addUsersToNoShowList's: no element name, the engine's Void type
        // and void.class.
        ParameterDesc rqName = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        // Same two declared faults.
        FaultDesc[] faults = new FaultDesc[] {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable
                        .createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10",
                                "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // Request wrapper removeUsersFromNoShowList.
        _removeUsersFromNoShowListOperation12 = new OperationDesc("removeUsersFromNoShowList", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "removeUsersFromNoShowList"), params, rqName, faults, "");
        _removeUsersFromNoShowListOperation12.setOption("targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _removeUsersFromNoShowListOperation12.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _removeUsersFromNoShowListOperation12.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10",
                "EnrollmentService_Interface"));
        // Response wrapper local part removeUsersFromNoShowListResponse.
        _removeUsersFromNoShowListOperation12.setOption("ResponseLocalPart", "removeUsersFromNoShowListResponse");
        _removeUsersFromNoShowListOperation12.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "removeUsersFromNoShowListResponse"));
        _removeUsersFromNoShowListOperation12.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _removeUsersFromNoShowListOperation12.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "removeUsersFromNoShowListRequest"));
        _removeUsersFromNoShowListOperation12.setOption("outputName", "removeUsersFromNoShowListResponse");
        _removeUsersFromNoShowListOperation12.setOption("inputName", "removeUsersFromNoShowListRequest");
        _removeUsersFromNoShowListOperation12.setOption("buildNum", "cf160638.12");
        _removeUsersFromNoShowListOperation12.setUse(Use.LITERAL);
        _removeUsersFromNoShowListOperation12.setStyle(Style.WRAPPED);
        return _removeUsersFromNoShowListOperation12;
    }

    /**
     * Helper for slot 12, bound to the removeUsersFromNoShowList descriptor.
     */
    private synchronized Invoke _getremoveUsersFromNoShowListInvoke12(Object[] args) throws WebServicesFault {
        MessageContext mc = messageContexts[_removeUsersFromNoShowListIndex12];
        if (mc == null) {
            mc = new MessageContext(engine);
            mc.setOperation(_removeUsersFromNoShowListOperation12);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            primeMessageContext(mc);
            // Caches the template in slot 12.
            messageContexts[_removeUsersFromNoShowListIndex12] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException x) {
            throw WebServicesFault.makeFault(x);
        }
        // Invoke built on the clone.
        return new Invoke(this, connection, mc, args);
    }

    /**
     * Argument order offeringOID, userOids; no result is read.
     */
    public void removeUsersFromNoShowList(String offeringOID, String[] userOids) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            // The invoke result is discarded because the operation is void.
            _getremoveUsersFromNoShowListInvoke12(new Object[] { offeringOID, userOids }).invoke();
        } catch (WebServicesFault e) {
            Exception nested;
            // Unwraps a carried service or security exception.
            if ((nested = e.getUserException()) != null) {
                if (nested instanceof LmsServiceException) {
                    throw (LmsServiceException) nested;
                }
                if (nested instanceof LmsSecurityException) {
                    throw (LmsSecurityException) nested;
                }
            }
            // Unrecognized faults propagate unchanged.
            throw e;
        }
    }

    /**
     * Builds the renewCertificate descriptor: two strings, certOid and enrOid, and a void return.
     */
    private static OperationDesc _getrenewCertificateOperation13() {
        // certOid at position 0, enrOid at position 1.
        ParameterDesc[] params = new ParameterDesc[] { new ParameterDesc(QNameTable.createQName("", "certOid"), (byte) 1, QNameTable.createQName(
                "http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "enrOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // Void return descriptor, built like the other two void operations.
        ParameterDesc rqName = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        FaultDesc[] faults = new FaultDesc[] {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable
                        .createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10",
                                "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // Request wrapper renewCertificate.
        _renewCertificateOperation13 = new OperationDesc("renewCertificate", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "renewCertificate"), params, rqName, faults, "");
        _renewCertificateOperation13.setOption("targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _renewCertificateOperation13.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _renewCertificateOperation13.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10",
                "EnrollmentService_Interface"));
        // Response wrapper local part renewCertificateResponse.
        _renewCertificateOperation13.setOption("ResponseLocalPart", "renewCertificateResponse");
        _renewCertificateOperation13.setOption("outputMessageQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "renewCertificateResponse"));
        _renewCertificateOperation13.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _renewCertificateOperation13.setOption("inputMessageQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "renewCertificateRequest"));
        _renewCertificateOperation13.setOption("outputName", "renewCertificateResponse");
        _renewCertificateOperation13.setOption("inputName", "renewCertificateRequest");
        _renewCertificateOperation13.setOption("buildNum", "cf160638.12");
        _renewCertificateOperation13.setUse(Use.LITERAL);
        _renewCertificateOperation13.setStyle(Style.WRAPPED);
        return _renewCertificateOperation13;
    }

    /**
     * Helper for slot 13; the clone is held in an Object variable and cast back to MessageContext
     * for the Invoke.
     */
    private synchronized Invoke _getrenewCertificateInvoke13(Object[] objectArray) throws WebServicesFault {
        // Receives the clone below.
        Object clonedContext;
        MessageContext messageContext = this.messageContexts[this._renewCertificateIndex13];
        if (messageContext == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(_renewCertificateOperation13);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            this.primeMessageContext(messageContext);
            this.messageContexts[this._renewCertificateIndex13] = messageContext;
        }
        try {
            // A clone per call, as in the other helpers.
            clonedContext = (MessageContext)messageContext.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            throw WebServicesFault.makeFault(cloneNotSupportedException);
        }
        // The cast back is needed because the clone was stored as Object.
        return new Invoke(this, this.connection, (MessageContext)clonedContext, objectArray);
    }

    /**
     * The two arguments fill the certOid and enrOid request parameters in that order, whatever
     * their Java parameter names.
     */
    public void renewCertificate(String transcriptPlanName, String assertionId) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            // Void operation: the invoke result is dropped and the method returns.
            this._getrenewCertificateInvoke13(new Object[]{transcriptPlanName, assertionId}).invoke();
            return;
        }
        catch (WebServicesFault webServicesFault) {
            // Unwrapping starts from the exception the fault carries.
            Exception exception = webServicesFault.getUserException();
            if (exception != null) {
                if (exception instanceof LmsServiceException) {
                    throw (LmsServiceException)exception;
                }
                if (exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException)exception;
                }
            }
            // Unrecognized faults propagate unchanged.
            throw webServicesFault;
        }
    }

    /**
     * Builds the searchEnrolledUsers descriptor, the operation with the most parameters:
     * courseOid, searchCriteria, sortField, language and filterCompletedUsers.
     */
    private static OperationDesc _getsearchEnrolledUsersOperation14() {
        // searchCriteria and sortField are typed by enrollment data XML names that initTypeMapping
        // registers with bean and enum factories; the other three are XML Schema strings and a
        // boolean.
        ParameterDesc[] parameterDescArray = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = EnrollmentService_BindingStub.class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "searchCriteria"), (byte)1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledUserSearchCriteria"), class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchCriteria == null ? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchCriteria = EnrollmentService_BindingStub.class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchCriteria")) : class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchCriteria, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "sortField"), (byte)1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledUserSortField"), class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField == null ? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField = EnrollmentService_BindingStub.class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSortField")) : class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "language"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = EnrollmentService_BindingStub.class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "filterCompletedUsers"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, false, false, false, false, true, false)};
        parameterDescArray[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parameterDescArray[0].setOption("partName", "string");
        // searchCriteria's part uses its data type name with no cardinality suffix.
        parameterDescArray[1].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledUserSearchCriteria");
        parameterDescArray[1].setOption("partName", "EnrolledUserSearchCriteria");
        // sortField's part likewise uses its own type name.
        parameterDescArray[2].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledUserSortField");
        parameterDescArray[2].setOption("partName", "EnrolledUserSortField");
        parameterDescArray[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parameterDescArray[3].setOption("partName", "string");
        parameterDescArray[4].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        parameterDescArray[4].setOption("partName", "boolean");
        // A single, nillable EnrolledUserSearchResult return rather than an array.
        ParameterDesc parameterDesc = new ParameterDesc(QNameTable.createQName("", "searchEnrolledUsersReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledUserSearchResult"), class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult == null ? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult = EnrollmentService_BindingStub.class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchResult")) : class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult, true, false, false, false, true, false);
        parameterDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledUserSearchResult");
        parameterDesc.setOption("partName", "EnrolledUserSearchResult");
        FaultDesc[] faultDescArray = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        // Request wrapper searchEnrolledUsers.
        _searchEnrolledUsersOperation14 = new OperationDesc("searchEnrolledUsers", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "searchEnrolledUsers"), parameterDescArray, parameterDesc, faultDescArray, "");
        _searchEnrolledUsersOperation14.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _searchEnrolledUsersOperation14.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _searchEnrolledUsersOperation14.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        // Response wrapper local part searchEnrolledUsersResponse.
        _searchEnrolledUsersOperation14.setOption("ResponseLocalPart", "searchEnrolledUsersResponse");
        _searchEnrolledUsersOperation14.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "searchEnrolledUsersResponse"));
        _searchEnrolledUsersOperation14.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _searchEnrolledUsersOperation14.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "searchEnrolledUsersRequest"));
        _searchEnrolledUsersOperation14.setOption("outputName", "searchEnrolledUsersResponse");
        _searchEnrolledUsersOperation14.setOption("inputName", "searchEnrolledUsersRequest");
        _searchEnrolledUsersOperation14.setOption("buildNum", "cf160638.12");
        _searchEnrolledUsersOperation14.setUse(Use.LITERAL);
        _searchEnrolledUsersOperation14.setStyle(Style.WRAPPED);
        return _searchEnrolledUsersOperation14;
    }

    /**
     * Helper for slot 14, bound to the searchEnrolledUsers descriptor.
     */
    private synchronized Invoke _getsearchEnrolledUsersInvoke14(Object[] objectArray) throws WebServicesFault {
        Object clonedContext;
        MessageContext messageContext = this.messageContexts[this._searchEnrolledUsersIndex14];
        if (messageContext == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(_searchEnrolledUsersOperation14);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            this.primeMessageContext(messageContext);
            // Caches the template in slot 14.
            this.messageContexts[this._searchEnrolledUsersIndex14] = messageContext;
        }
        try {
            clonedContext = (MessageContext)messageContext.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            throw WebServicesFault.makeFault(cloneNotSupportedException);
        }
        // Invoke built on the clone, cast back from Object.
        return new Invoke(this, this.connection, (MessageContext)clonedContext, objectArray);
    }

    /**
     * Sends the five arguments in the descriptor's order; only filterCompletedUsers needs boxing.
     */
    public EnrolledUserSearchResult searchEnrolledUsers(String courseOid, EnrolledUserSearchCriteria searchCriteria, EnrolledUserSortField sortField, String language, boolean filterCompletedUsers) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector vector;
        try {
            // courseOid, searchCriteria, sortField, language and the boxed flag.
            vector = this._getsearchEnrolledUsersInvoke14(new Object[]{courseOid, searchCriteria, sortField, language, new Boolean(filterCompletedUsers)}).invoke();
        }
        catch (WebServicesFault webServicesFault) {
            // Unwraps a carried service or security exception.
            Exception exception = webServicesFault.getUserException();
            if (exception != null) {
                if (exception instanceof LmsServiceException) {
                    throw (LmsServiceException)exception;
                }
                if (exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException)exception;
                }
            }
            // Unrecognized faults propagate unchanged.
            throw webServicesFault;
        }
        try {
            // Cast fast path for the single result.
            return (EnrolledUserSearchResult)((ParamValue)vector.get(0)).getValue();
        }
        catch (Exception exception) {
            // Fallback conversion to EnrolledUserSearchResult.
            return (EnrolledUserSearchResult)this.convert(((ParamValue)vector.get(0)).getValue(), class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult == null ? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult = EnrollmentService_BindingStub.class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchResult")) : class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult);
        }
    }

    /**
     * Builds the unEnrollInLearningObject descriptor: catOid and offeringOid in, one boolean out.
     */
    private static OperationDesc _getunEnrollInLearningObjectOperation15() {
        // Same two string parameters, in the same order, as enrollInLearningObject.
        ParameterDesc[] parameterDescArray = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "catOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = EnrollmentService_BindingStub.class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "offeringOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = EnrollmentService_BindingStub.class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)};
        parameterDescArray[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parameterDescArray[0].setOption("partName", "string");
        parameterDescArray[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parameterDescArray[1].setOption("partName", "string");
        // Return typed as XML Schema boolean with Boolean.TYPE as Java type, nillable and not
        // unbounded.
        ParameterDesc parameterDesc = new ParameterDesc(QNameTable.createQName("", "unEnrollInLearningObjectReturn"), (byte)2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, true, false, false, false, true, false);
        parameterDesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        parameterDesc.setOption("partName", "boolean");
        FaultDesc[] faultDescArray = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        // Request wrapper unEnrollInLearningObject.
        _unEnrollInLearningObjectOperation15 = new OperationDesc("unEnrollInLearningObject", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "unEnrollInLearningObject"), parameterDescArray, parameterDesc, faultDescArray, "");
        _unEnrollInLearningObjectOperation15.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _unEnrollInLearningObjectOperation15.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _unEnrollInLearningObjectOperation15.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        _unEnrollInLearningObjectOperation15.setOption("ResponseLocalPart", "unEnrollInLearningObjectResponse");
        _unEnrollInLearningObjectOperation15.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "unEnrollInLearningObjectResponse"));
        _unEnrollInLearningObjectOperation15.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _unEnrollInLearningObjectOperation15.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "unEnrollInLearningObjectRequest"));
        _unEnrollInLearningObjectOperation15.setOption("outputName", "unEnrollInLearningObjectResponse");
        _unEnrollInLearningObjectOperation15.setOption("inputName", "unEnrollInLearningObjectRequest");
        _unEnrollInLearningObjectOperation15.setOption("buildNum", "cf160638.12");
        _unEnrollInLearningObjectOperation15.setUse(Use.LITERAL);
        _unEnrollInLearningObjectOperation15.setStyle(Style.WRAPPED);
        return _unEnrollInLearningObjectOperation15;
    }

    /**
     * Helper for slot 15, bound to the unEnrollInLearningObject descriptor.
     */
    private synchronized Invoke _getunEnrollInLearningObjectInvoke15(Object[] objectArray) throws WebServicesFault {
        Object clonedContext;
        MessageContext messageContext = this.messageContexts[this._unEnrollInLearningObjectIndex15];
        if (messageContext == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(_unEnrollInLearningObjectOperation15);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            this.primeMessageContext(messageContext);
            this.messageContexts[this._unEnrollInLearningObjectIndex15] = messageContext;
        }
        try {
            clonedContext = (MessageContext)messageContext.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            throw WebServicesFault.makeFault(cloneNotSupportedException);
        }
        // Invoke built on the clone.
        return new Invoke(this, this.connection, (MessageContext)clonedContext, objectArray);
    }

    /**
     * Returns a primitive boolean.
     */
    public boolean unEnrollInLearningObject(String catOid, String offeringOid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector vector;
        try {
            // catOid and offeringOid in descriptor order.
            vector = this._getunEnrollInLearningObjectInvoke15(new Object[]{catOid, offeringOid}).invoke();
        }
        catch (WebServicesFault webServicesFault) {
            // Unwraps a carried service or security exception.
            Exception exception = webServicesFault.getUserException();
            if (exception != null) {
                if (exception instanceof LmsServiceException) {
                    throw (LmsServiceException)exception;
                }
                if (exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException)exception;
                }
            }
            // Unrecognized faults propagate unchanged.
            throw webServicesFault;
        }
        try {
            // The value is cast to Boolean and auto-unboxed; a null value makes the unboxing throw
            // NullPointerException, which the catch below also takes.
            return (Boolean)((ParamValue)vector.get(0)).getValue();
        }
        catch (Exception exception) {
            // Fallback converts to the primitive boolean type and unboxes the result.
            return (Boolean)this.convert(((ParamValue)vector.get(0)).getValue(), Boolean.TYPE);
        }
    }
    /**
     * Builds the unEnrollUserFromCourses descriptor: an array of course OIDs, one user OID, a
     * boolean forceUnenroll, and an UnEnrollmentResult array back.
     */
    private static OperationDesc _getunEnrollUserFromCoursesOperation16() {
        // Uses the class literals String[].class and String.class directly instead of the class$
        // caches; both forms name the same classes.
        ParameterDesc[] params = new ParameterDesc[]{ new ParameterDesc(QNameTable.createQName("", "courseOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String[].class, false, false, false, true, false, false), new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "forceUnenroll"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[0].setOption("partName", "string[0,unbounded]");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[2].setOption("partName", "boolean");
        // UnEnrollmentResult[] return, also named by class literal.
        ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "unEnrollUserFromCoursesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "UnEnrollmentResult"), UnEnrollmentResult[].class, true, false, false, true, false, false);
        returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}UnEnrollmentResult[0,unbounded]");
        returnDesc.setOption("partName", "UnEnrollmentResult[0,unbounded]");
        // Same two declared faults.
        FaultDesc[] faults = new FaultDesc[]{ new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // Create operation descriptor.
        OperationDesc operation = _unEnrollUserFromCoursesOperation16 = new OperationDesc("unEnrollUserFromCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "unEnrollUserFromCourses"), params, returnDesc, faults, "");
        // The descriptor was assigned both to the static field and to this local in the line
        // above, so the options reach the shared object.
        operation.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        operation.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        operation.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        operation.setOption("ResponseLocalPart", "unEnrollUserFromCoursesResponse");
        operation.setOption( "outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "unEnrollUserFromCoursesResponse") );
        operation.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        operation.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "unEnrollUserFromCoursesRequest"));
        operation.setOption("outputName", "unEnrollUserFromCoursesResponse");
        operation.setOption("inputName", "unEnrollUserFromCoursesRequest");
        operation.setOption("buildNum", "cf160638.12");
        operation.setUse(Use.LITERAL);
        operation.setStyle(Style.WRAPPED);
        return operation;
    }
    /**
     * Helper for slot 16, bound to the unEnrollUserFromCourses descriptor.
     */
    private synchronized Invoke _getunEnrollUserFromCoursesInvoke16(Object[] objs) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[_unEnrollUserFromCoursesIndex16];
        if (null == msgContext) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_unEnrollUserFromCoursesOperation16);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            // Caches the template in slot 16.
            super.messageContexts[_unEnrollUserFromCoursesIndex16] = msgContext;
        }
        try {
            msgContext = (MessageContext)msgContext.clone();
        }
        catch (java.lang.CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        // Invoke built on the clone.
        return new Invoke(this, super.connection, msgContext, objs);
    }

    /**
     * Arguments courseOids, userOid, then forceUnenroll boxed.
     */
    public UnEnrollmentResult[] unEnrollUserFromCourses(String[] courseOids, String userOid, boolean forceUnenroll)
    throws RemoteException, LmsServiceException, LmsSecurityException
    {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        final Object[] objs = (Object[]) null;

        final Vector val;
        try { // invoke
            // Builds the argument array inline in descriptor order.
            val = _getunEnrollUserFromCoursesInvoke16(new Object[] { courseOids, userOid, new Boolean(forceUnenroll)}).invoke();
        }
        catch (WebServicesFault wsf) {
            // check for user defined fault
            final Exception excp = wsf.getUserException();
            // Checks the carried exception against the two declared types.
            if (null != excp) {
                if (excp instanceof LmsServiceException) {
                    throw(LmsServiceException)excp;
                }
                if (excp instanceof LmsSecurityException) {
                    throw(LmsSecurityException)excp;
                }
            }
            // Unrecognized faults propagate unchanged.
            throw wsf;
        } // invoke
        try {
            // Cast fast path for UnEnrollmentResult[].
            return(UnEnrollmentResult[])((ParamValue) val.get(0)).getValue();
        }
        catch (Exception e) {
            // Conversion fallback with the array class literal.
            return(UnEnrollmentResult[])super.convert(((ParamValue) val.get(0)).getValue(), UnEnrollmentResult[].class);
        }
    }
    /**
     * Builds the unEnrollUsersFromCourse descriptor: one course OID, an array of user OIDs and the
     * flag; unlike unEnrollUserFromCourses it returns one UnEnrollmentResult rather than an array.
     */
    private static OperationDesc _getunEnrollUsersFromCourseOperation17() {
        // courseOid at position 0, userOids at 1, forceUnenroll at 2.
        ParameterDesc[] params = new ParameterDesc[]{ new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String[].class, false, false, false, true, false, false), new ParameterDesc(QNameTable.createQName("", "forceUnenroll"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[1].setOption("partName", "string[0,unbounded]");
        params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[2].setOption("partName", "boolean");
        // A single UnEnrollmentResult, nillable and not unbounded.
        ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "unEnrollUsersFromCourseReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "UnEnrollmentResult"), UnEnrollmentResult.class, true, false, false, false, true, false);
        returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}UnEnrollmentResult");
        returnDesc.setOption("partName", "UnEnrollmentResult");
        FaultDesc[] faults = new FaultDesc[]{ new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // Create operation descriptor.
        OperationDesc operation = _unEnrollUsersFromCourseOperation17 = new OperationDesc("unEnrollUsersFromCourse", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "unEnrollUsersFromCourse"), params, returnDesc, faults, "");
        // Options are set on the shared descriptor through the local alias.
        operation.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        operation.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        operation.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        operation.setOption("ResponseLocalPart", "unEnrollUsersFromCourseResponse");
        operation.setOption( "outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "unEnrollUsersFromCourseResponse") );
        operation.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        operation.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "unEnrollUsersFromCourseRequest"));
        operation.setOption("outputName", "unEnrollUsersFromCourseResponse");
        operation.setOption("inputName", "unEnrollUsersFromCourseRequest");
        operation.setOption("buildNum", "cf160638.12");
        operation.setUse(Use.LITERAL);
        operation.setStyle(Style.WRAPPED);
        return operation;
    }
    /**
     * Helper for slot 17, the last slot of the 18-entry array.
     */
    private synchronized Invoke _getunEnrollUsersFromCourseInvoke17(Object[] objs) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[_unEnrollUsersFromCourseIndex17];
        if (null == msgContext) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_unEnrollUsersFromCourseOperation17);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            // Caches the template in slot 17.
            super.messageContexts[_unEnrollUsersFromCourseIndex17] = msgContext;
        }
        try {
            msgContext = (MessageContext)msgContext.clone();
        }
        catch (java.lang.CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        // Invoke built on the clone.
        return new Invoke(this, super.connection, msgContext, objs);
    }

    /**
     * Arguments courseOid, userOids, forceUnenroll.
     */
    public UnEnrollmentResult unEnrollUsersFromCourse(String courseOid, String[] userOids, boolean forceUnenroll)
    throws RemoteException, LmsServiceException, LmsSecurityException
    {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        final Object[] objs = (Object[]) null;

        final Vector val;
        try { // invoke
            // Builds the argument array inline in descriptor order.
            val = _getunEnrollUsersFromCourseInvoke17(new Object[] { courseOid, userOids, new Boolean(forceUnenroll)}).invoke();
        }
        catch (WebServicesFault wsf) {
            // check for user defined fault
            final Exception excp = wsf.getUserException();
            // Checks the carried exception against the two declared types.
            if (null != excp) {
                if (excp instanceof LmsServiceException) {
                    throw(LmsServiceException)excp;
                }
                if (excp instanceof LmsSecurityException) {
                    throw(LmsSecurityException)excp;
                }
            }
            // Unrecognized faults propagate unchanged.
            throw wsf;
        } // invoke
        try {
            // Cast fast path for the single result.
            return(UnEnrollmentResult)((ParamValue) val.get(0)).getValue();
        }
        catch (Exception e) {
            // Conversion fallback to UnEnrollmentResult.
            return(UnEnrollmentResult)super.convert(((ParamValue) val.get(0)).getValue(), UnEnrollmentResult.class);
        }
    }


    /**
     * Builds all eighteen descriptors. The order differs from the index order but does not matter,
     * because each builder only reads the lazily filled class caches and creates its own objects.
     * Every descriptor field is assigned here, so a new operation also needs its builder call
     * added.
     */
    private static void _staticInit() {
        // Each line stores the builder's return value into the field the builder has already set.
        _addUsersToNoShowListOperation0 = _getaddUsersToNoShowListOperation0();
        _getEnrolledCurriculumsOperation10 = _getgetEnrolledCurriculumsOperation10();
        _enrollUsersInCourseOperation4 = _getenrollUsersInCourseOperation4();
        _unEnrollUsersFromCourseOperation17 = _getunEnrollUsersFromCourseOperation17();
        _getEnrolledCoursesForUserByInstructorOperation9 = _getgetEnrolledCoursesForUserByInstructorOperation9();
        _enrollInLearningObjectOperation1 = _getenrollInLearningObjectOperation1();
        _enrollOperation3 = _getenrollOperation3();
        _getEnrolledCoursesForUserOperation8 = _getgetEnrolledCoursesForUserOperation8();
        _renewCertificateOperation13 = _getrenewCertificateOperation13();
        _getEnrolledCurriculumsForUserOperation11 = _getgetEnrolledCurriculumsForUserOperation11();
        _enrollUserInCoursesOperation2 = _getenrollUserInCoursesOperation2();
        _getEnrolledCertificatesForUserOperation6 = _getgetEnrolledCertificatesForUserOperation6();
        _unEnrollInLearningObjectOperation15 = _getunEnrollInLearningObjectOperation15();
        _getEnrolledCoursesOperation7 = _getgetEnrolledCoursesOperation7();
        _getEnrolledCertificatesOperation5 = _getgetEnrolledCertificatesOperation5();
        _searchEnrolledUsersOperation14 = _getsearchEnrolledUsersOperation14();
        _unEnrollUserFromCoursesOperation16 = _getunEnrollUserFromCoursesOperation16();
        // Last builder call; after it the static initializer is complete.
        _removeUsersFromNoShowListOperation12 = _getremoveUsersFromNoShowListOperation12();
    }

    /**
     * Resolves a class by name and turns the checked ClassNotFoundException into an unchecked
     * error, so it can be used in field initializers and the static initializer.
     */
    static Class class$(String className) {
        try {
            // Class.forName with one argument loads and initializes the class through the defining
            // loader of this stub class.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked exception becomes NoClassDefFoundError carrying the original message;
            // the original exception is not attached as the cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
