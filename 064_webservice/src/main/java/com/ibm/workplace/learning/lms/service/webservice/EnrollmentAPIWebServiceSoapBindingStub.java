/*
 * Turns calls on the EnrollmentAPI interface into literal, wrapped-style SOAP requests through the
 * engine's client Stub. The static initializer builds one OperationDesc per operation. Each stub
 * instance then registers the bean and enumeration type mappings, binds its endpoint and
 * connection, and keeps one primed MessageContext per operation in the inherited messageContexts
 * array, indexed by the per-operation index fields. A public method checks the endpoint, gets a
 * Stub.Invoke from a synchronized helper that clones the cached context, runs it, and unwraps the
 * first returned ParamValue. Faults carrying LmsServiceException or LmsSecurityException are
 * rethrown as those types; other faults propagate unchanged.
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
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.enum_.Use;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;
import java.rmi.RemoteException;
import java.util.Vector;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;
import com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;
import com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchCriteria;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchResult;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSortField;

/**
 * Fills in and reads the Stub fields service, engine, cachedEndpoint, connection and
 * messageContexts. Operations are laid out as a static descriptor field, an instance index field,
 * a static builder, a synchronized invoke helper and a public method. A new operation needs all of
 * these, a line in _staticInit and a free slot in messageContexts.
 */
public class EnrollmentAPIWebServiceSoapBindingStub extends Stub implements EnrollmentAPI {

    /**
     * Creates the stub; without a service, a new engine client service is used.
     * @param cachedEndpoint endpoint address of the web service
     * @param service the service to use, or null
     * @throws WebServicesFault
     */
    public EnrollmentAPIWebServiceSoapBindingStub(URL cachedEndpoint, Service service) throws WebServicesFault {
        // A caller-supplied service is used as is. Passing null creates a fresh engine client
        // Service, so stubs constructed with null each get their own service rather than a shared
        // one.
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = service;
        }
        // The engine comes from casting the service to the engine's client Service, and the same
        // cast is repeated for the connection below. A Service that is not that class or a
        // subclass therefore ends construction with a ClassCastException before any mapping is
        // registered.
        engine = ((com.ibm.ws.webservices.engine.client.Service)super.service).getEngine();   
        // Type mappings are registered here, during construction, so they are in place before any
        // invoke helper creates and primes its first message context.
        initTypeMapping();
        // Every public method tests this field before doing anything else. A stub built with a
        // null endpoint throws NoEndPointException on each call without touching the message
        // context cache.
        this.cachedEndpoint = cachedEndpoint;
        // The connection is fetched once for this endpoint and handed to every Stub.Invoke the
        // helpers create, so all operations of one stub instance share it for the life of the
        // stub.
        this.connection = ((com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(cachedEndpoint);
        // One slot per operation index: the index fields run from 0 to 16, so 17 entries are
        // needed. A new operation needs this size raised and the next unused index; otherwise its
        // lookup goes out of bounds or reuses another operation's cached context.
        messageContexts = new MessageContext[17];
    }


    /**
     * Static descriptor for index 0. Like every OperationDesc field here, its initializer sets it
     * to null and _staticInit fills it afterwards. All stub instances share the same descriptor
     * objects, while each instance keeps its own message contexts.
     */
    private static OperationDesc _getEnrolledCoursesForUserOperation0 = null;

    /**
     * Position of this operation's cached context in messageContexts. The number in each index
     * field's name equals its value, and the values 0 to 16 must stay distinct. If two fields held
     * one value, two operations would share a cached context, and the second would be sent with
     * the first one's descriptor bound to it.
     */
    private int _getEnrolledCoursesForUserIndex0 = 0;

    private static OperationDesc _getEnrolledCertificatesForUserOperation1 = null;

    private int _getEnrolledCertificatesForUserIndex1 = 1;

    /**
     * Built by _getgetEnrolledCurriculumsForUserOperation2 and bound into slot 2 by the matching
     * invoke helper on the first call of getEnrolledCurriculumsForUser.
     */
    private static OperationDesc _getEnrolledCurriculumsForUserOperation2 = null;

    private int _getEnrolledCurriculumsForUserIndex2 = 2;

    private static OperationDesc _getEnrolledCoursesOperation3 = null;

    private int _getEnrolledCoursesIndex3 = 3;

    private static OperationDesc _getEnrolledCertificatesOperation4 = null;

    private int _getEnrolledCertificatesIndex4 = 4;

    private static OperationDesc _getEnrolledCurriculumsOperation5 = null;

    private int _getEnrolledCurriculumsIndex5 = 5;

    /**
     * Descriptor for enrollInLearningObject, whose result is a single EnrollmentResult bean rather
     * than an array.
     */
    private static OperationDesc _enrollInLearningObjectOperation6 = null;

    private int _enrollInLearningObjectIndex6 = 6;

    /**
     * Descriptor for addUsersToNoShowList, one of the operations here whose return descriptor is
     * void, so its public method discards the response vector.
     */
    private static OperationDesc _addUsersToNoShowListOperation7 = null;

    private int _addUsersToNoShowListIndex7 = 7;

    private static OperationDesc _removeUsersFromNoShowListOperation8 = null;

    private int _removeUsersFromNoShowListIndex8 = 8;

    /**
     * Descriptor for unEnrollInLearningObject, whose result is a primitive boolean rather than a
     * bean or an array.
     */
    private static OperationDesc _unEnrollInLearningObjectOperation9 = null;

    private int _unEnrollInLearningObjectIndex9 = 9;

    private static OperationDesc _renewCertificateOperation10 = null;

    private int _renewCertificateIndex10 = 10;

    private static OperationDesc _unEnrollUserFromCoursesOperation11 = null;

    private int _unEnrollUserFromCoursesIndex11 = 11;

    /**
     * Descriptor for unEnrollUsersFromCourse. Unlike the index 11 operation, its result is one
     * UnEnrollmentResult, not an array.
     */
    private static OperationDesc _unEnrollUsersFromCourseOperation12 = null;

    private int _unEnrollUsersFromCourseIndex12 = 12;

    private static OperationDesc _enrollUserInCoursesOperation13 = null;

    private int _enrollUserInCoursesIndex13 = 13;

    private static OperationDesc _enrollUsersInCourseOperation14 = null;

    private int _enrollUsersInCourseIndex14 = 14;

    /**
     * Descriptor for searchEnrolledUsers, which takes a bean and an enumeration among its four
     * inputs.
     */
    private static OperationDesc _searchEnrolledUsersOperation15 = null;

    private int _searchEnrolledUsersIndex15 = 15;

    private static OperationDesc _getEnrolledCoursesForUserByInstructorOperation16 = null;

    /**
     * Highest index in use, one less than the 17 slots allocated in the constructor.
     */
    private int _getEnrolledCoursesForUserByInstructorIndex16 = 16;

    static {
        _staticInit();
    }

    /**
     * Lazily resolved Class cache, filled by the pattern field == null ? (field = class$(name)) :
     * field. These fields have no initializers, so values cached while the static block above runs
     * survive class initialization. Two threads racing on an empty field only repeat
     * Class.forName, which returns the same Class through the same loader.
     */
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse;

    /**
     * Factory classes are resolved by name like the data classes and passed to
     * BaseSerializerFactory.createFactory and BaseDeserializerFactory.createFactory in
     * initTypeMapping. These two serve every bean type registered there.
     */
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;

    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchCriteria;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField;

    /**
     * Used for the types that initTypeMapping registers with an xsd:string base:
     * EnrolledUserSortField, EnrollmentErrorType, UserEnrollmentErrorType and
     * UnEnrollmentErrorType.
     */
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;

    static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult;

    static Class class$com$ibm$workplace$learning$lms$data$common$Course;

    static Class class$com$ibm$workplace$learning$lms$data$common$Certificate;

    static Class class$com$ibm$workplace$learning$lms$data$common$Curriculum;

    static Class class$com$ibm$learning$common$data$BaseLearningDataObject;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentError;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentErrorType;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentError;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentErrorType;

    static Class class$com$ibm$workplace$learning$lms$data$common$BaseSearchResult;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUser;

    static Class class$com$ibm$workplace$learning$lms$data$common$User;

    static Class class$com$ibm$workplace$learning$lms$data$common$CatalogEntry;

    static Class class$com$ibm$workplace$learning$lms$data$common$GroupRequirement;

    /**
     * The exception classes are cached so initTypeMapping can register them as beans under the
     * exception namespace, whose QNames the FaultDesc entries also use.
     */
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;

    static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;

    /**
     * Cache for String, used by the builders that write class$java$lang$String instead of
     * String.class. Both forms give the identical Class object, so mixing them across builders
     * changes nothing.
     */
    static Class class$java$lang$String;

    /**
     * Array classes are resolved by their JVM descriptor names; for example
     * class$("[Ljava.lang.String;") yields String[].class. Some array return descriptors and
     * convert fallbacks use these caches, while other builders use array class literals directly.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse;

    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate;

    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum;

    static Class array$Ljava$lang$String;

    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult;

    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult;

    /*
     * Registers serializer and deserializer factories for the enrollment web service types.
     * Bean types use the bean factories; enumeration types use the enum factories with
     * xsd:string as their base type.
     */
    private void initTypeMapping() {
        // The mapping is fetched with an empty encoding-style key, the same empty value that every
        // invoke helper passes to setEncodingStyle on its template context.
        TypeMapping tm =
            super.getTypeMapping("");
        // Each registration block overwrites cls, qName, sf and df, so a new block must assign all
        // four before its register call. qName2 is assigned only in the enumeration blocks.
        Class cls;
        QName qName;
        QName qName2;
        SerializerFactory sf;
        DeserializerFactory df;
        
        // EnrolledCourse is paired with the local name EnrolledCourse in the enrollment data
        // namespace. The getEnrolledCourses and getEnrolledCoursesForUserByInstructor return
        // descriptors use that same QName, so renaming it here would leave their array items
        // without a registered bean mapping.
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse")): class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCourse");
        // The bean serializer factory is created for this exact class and QName. The deserializer
        // on the next line gets the same pair, so both directions agree on the element name.
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        // A type is registered only if at least one factory was created. When createFactory yields
        // null for both, the type is left out of the mapping rather than registered with two null
        // factories.
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // EnrolledCertificate backs the array returned by getEnrolledCertificates, whose return
        // descriptor names this QName.
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate")): class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCertificate");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // EnrolledCurriculum is the item type of both the getEnrolledCurriculums and the
        // getEnrolledCurriculumsForUser results, so both operations depend on this one
        // registration.
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum")): class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCurriculum");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // EnrollmentResult is the single return of enrollInLearningObject and the array item type
        // of enrollUserInCourses and enrollUsersInCourse.
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult")): class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrollmentResult");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // UnEnrollmentResult serves both the single result of unEnrollUsersFromCourse and the
        // array result of unEnrollUserFromCourses.
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult = class$("com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult")): class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "UnEnrollmentResult");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // EnrolledUserSearchCriteria is the bean sent as the second input of searchEnrolledUsers,
        // so the request side relies on the serializer registered here.
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchCriteria == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchCriteria = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchCriteria")): class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchCriteria;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledUserSearchCriteria");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // EnrolledUserSortField is registered as an enumeration rather than a bean; it is the
        // sortField input of searchEnrolledUsers.
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSortField")): class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledUserSortField");
        // The enumeration's base type is xsd:string. It is passed to both enum factories as the
        // last argument, after a null in the fourth position, and the same QName is recreated in
        // each enumeration block.
        qName2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory, cls, qName, null, qName2);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory, cls, qName, null, qName2);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // EnrolledUserSearchResult is the single result type of searchEnrolledUsers.
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchResult")): class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledUserSearchResult");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // Course, Certificate, Curriculum and the other common types are registered under the
        // common data namespace, not the enrollment one. A QName matches only when both namespace
        // and local name agree, so these must not be moved into the enrollment namespace.
        cls = (class$com$ibm$workplace$learning$lms$data$common$Course == null)? (class$com$ibm$workplace$learning$lms$data$common$Course = class$("com.ibm.workplace.learning.lms.data.common.Course")): class$com$ibm$workplace$learning$lms$data$common$Course;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Course");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        cls = (class$com$ibm$workplace$learning$lms$data$common$Certificate == null)? (class$com$ibm$workplace$learning$lms$data$common$Certificate = class$("com.ibm.workplace.learning.lms.data.common.Certificate")): class$com$ibm$workplace$learning$lms$data$common$Certificate;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Certificate");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        cls = (class$com$ibm$workplace$learning$lms$data$common$Curriculum == null)? (class$com$ibm$workplace$learning$lms$data$common$Curriculum = class$("com.ibm.workplace.learning.lms.data.common.Curriculum")): class$com$ibm$workplace$learning$lms$data$common$Curriculum;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Curriculum");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // BaseLearningDataObject is registered under a namespace of its own, with a local name
        // equal to its simple class name, as for the other types.
        cls = (class$com$ibm$learning$common$data$BaseLearningDataObject == null)? (class$com$ibm$learning$common$data$BaseLearningDataObject = class$("com.ibm.learning.common.data.BaseLearningDataObject")): class$com$ibm$learning$common$data$BaseLearningDataObject;
        qName = QNameTable.createQName("http://data.common.learning.ibm.com", "BaseLearningDataObject");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // EnrollmentError is registered as a bean; EnrollmentErrorType in the next block is
        // registered as an enumeration.
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentError == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentError = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentError")): class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentError;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrollmentError");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // Second enumeration block, built like EnrolledUserSortField with an xsd:string base.
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentErrorType == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentErrorType = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentErrorType")): class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentErrorType;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrollmentErrorType");
        qName2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory, cls, qName, null, qName2);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory, cls, qName, null, qName2);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // UserEnrollmentErrorType follows the same enumeration pattern with an xsd:string base.
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType = class$("com.ibm.workplace.learning.lms.data.enrollment.UserEnrollmentErrorType")): class$com$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "UserEnrollmentErrorType");
        qName2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory, cls, qName, null, qName2);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory, cls, qName, null, qName2);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // UnEnrollmentError is a bean in the enrollment data namespace.
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentError == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentError = class$("com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentError")): class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentError;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "UnEnrollmentError");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // UnEnrollmentErrorType is the last enumeration registered here.
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentErrorType == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentErrorType = class$("com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentErrorType")): class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentErrorType;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "UnEnrollmentErrorType");
        qName2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory, cls, qName, null, qName2);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory, cls, qName, null, qName2);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // BaseSearchResult is registered under the common data namespace with bean factories.
        cls = (class$com$ibm$workplace$learning$lms$data$common$BaseSearchResult == null)? (class$com$ibm$workplace$learning$lms$data$common$BaseSearchResult = class$("com.ibm.workplace.learning.lms.data.common.BaseSearchResult")): class$com$ibm$workplace$learning$lms$data$common$BaseSearchResult;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "BaseSearchResult");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // EnrolledUser lives in the enrollment data namespace, unlike User below, which lives in
        // the common one.
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUser == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUser = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUser")): class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUser;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledUser");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // User, CatalogEntry and GroupRequirement all use the common namespace with bean
        // factories.
        cls = (class$com$ibm$workplace$learning$lms$data$common$User == null)? (class$com$ibm$workplace$learning$lms$data$common$User = class$("com.ibm.workplace.learning.lms.data.common.User")): class$com$ibm$workplace$learning$lms$data$common$User;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "User");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        cls = (class$com$ibm$workplace$learning$lms$data$common$CatalogEntry == null)? (class$com$ibm$workplace$learning$lms$data$common$CatalogEntry = class$("com.ibm.workplace.learning.lms.data.common.CatalogEntry")): class$com$ibm$workplace$learning$lms$data$common$CatalogEntry;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "CatalogEntry");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        cls = (class$com$ibm$workplace$learning$lms$data$common$GroupRequirement == null)? (class$com$ibm$workplace$learning$lms$data$common$GroupRequirement = class$("com.ibm.workplace.learning.lms.data.common.GroupRequirement")): class$com$ibm$workplace$learning$lms$data$common$GroupRequirement;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "GroupRequirement");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // The two exception classes are registered as beans under the exception namespace. These
        // QNames match the first, fourth and fifth arguments of the FaultDesc entries in the
        // builders below.
        cls = (class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null)? (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")): class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
        qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        cls = (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException == null)? (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")): class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
        qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
    }

    /**
     * Builds the getEnrolledCurriculumsForUser descriptor: two xsd:string inputs in the order lang
     * then userOid, an EnrolledCurriculum array result, and the two LMS faults. It stores the
     * descriptor in its static field and also returns it, so the assignment in _staticInit stores
     * the same object a second time.
     */
    private static OperationDesc _getgetEnrolledCurriculumsForUserOperation2() {
        // The order of this array fixes the order in which the public method must place its
        // arguments. Parameters bind by position in the argument array, not by Java parameter
        // name.
        ParameterDesc[] _params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("", "lang"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
			String.class,
			false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "userOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
			String.class,
			false, false, false, false, true, false)
        };
		// Each input part is described as plain xsd:string through partQNameString and partName;
		// string parameters in this class get the same pair.
		_params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_params[0].setOption("partName", "string");
		_params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_params[1].setOption("partName", "string");

        ParameterDesc _returnDesc;
		// The return is named getEnrolledCurriculumsForUserReturn and typed by the
		// EnrolledCurriculum element QName, but its Java class is EnrolledCurriculum[], which is
		// the type the public method casts to.
		_returnDesc = new ParameterDesc(QNameTable.createQName("", "getEnrolledCurriculumsForUserReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCurriculum"), 
			EnrolledCurriculum[].class,
 				true, false, false, true, false, false);
		// The [0,unbounded] suffix marks the result as zero or more EnrolledCurriculum
		// occurrences. This is the form used by the array-valued returns in this class.
		_returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledCurriculum[0,unbounded]");
		_returnDesc.setOption("partName", "EnrolledCurriculum[0,unbounded]");

        // There are two faults. Each ties a QName in the exception namespace and one in the
        // interface namespace to a Java class name. These two classes are the ones the public
        // method looks for through getUserException.
        FaultDesc[] _faults = new FaultDesc[] {
            new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
              		QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), 
			"com.ibm.workplace.learning.lms.exception.LmsServiceException", 
			QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
			QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
              		QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), 
			"com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
			QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
			QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };

        // The operation QName uses the interface namespace. The final empty string matches the
        // empty SOAPAction URI that the invoke helper sets on its context.
        _getEnrolledCurriculumsForUserOperation2 = new OperationDesc("getEnrolledCurriculumsForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCurriculumsForUser"), _params, _returnDesc, _faults, "");
		// These options name the target namespace, service, port type, and the request and
		// response messages. All of them use the interface namespace and follow the operation name
		// plus Request or Response pattern.
		_getEnrolledCurriculumsForUserOperation2.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		_getEnrolledCurriculumsForUserOperation2.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		_getEnrolledCurriculumsForUserOperation2.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		// The response wrapper's local part is repeated in outputMessageQName and outputName; keep
		// all three in step when renaming the operation.
		_getEnrolledCurriculumsForUserOperation2.setOption("ResponseLocalPart", "getEnrolledCurriculumsForUserResponse");
		_getEnrolledCurriculumsForUserOperation2.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCurriculumsForUserResponse"));
		_getEnrolledCurriculumsForUserOperation2.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		_getEnrolledCurriculumsForUserOperation2.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCurriculumsForUserRequest"));
		_getEnrolledCurriculumsForUserOperation2.setOption("outputName", "getEnrolledCurriculumsForUserResponse");
		_getEnrolledCurriculumsForUserOperation2.setOption("inputName", "getEnrolledCurriculumsForUserRequest");
		_getEnrolledCurriculumsForUserOperation2.setOption("buildNum", "cf160638.12");
		// Literal use with the wrapped style: the inputs travel as children of one request wrapper
		// named after the operation, and the single return part comes back inside the response
		// wrapper.
		_getEnrolledCurriculumsForUserOperation2.setUse(Use.LITERAL);
		_getEnrolledCurriculumsForUserOperation2.setStyle(Style.WRAPPED);
		return _getEnrolledCurriculumsForUserOperation2;
    }



    /**
     * Hands out a ready Stub.Invoke for getEnrolledCurriculumsForUser. The method is synchronized
     * on the stub, so the check and fill of the shared messageContexts slot cannot run twice at
     * once for one instance, and a concurrent first call sees the stored template.
     */
    private synchronized Stub.Invoke _getgetEnrolledCurriculumsForUserInvoke2(Object[] args) throws WebServicesFault
    {

      	// Slot 2 holds this operation's template context. It stays null until the first call of
      	// this operation on this stub instance.
      	MessageContext mc = super.messageContexts[_getEnrolledCurriculumsForUserIndex2];
	if (mc == null) {
		// First call only: the template is created against the stub's engine and configured once;
		// later calls go straight to cloning it.
		mc = new MessageContext(super.engine); 
        	// Binds the static descriptor, which the class initializer built before any
        	// constructor could run.
        	mc.setOperation(_getEnrolledCurriculumsForUserOperation2); 
        	// SOAPAction is sent, with the empty URI that also appears as the last argument of
        	// this operation's OperationDesc.
        	mc.setUseSOAPAction(true);
		mc.setSOAPActionURI("");
        	// The empty encoding style fits the literal use set on the descriptor, and it is the
        	// same empty key under which initTypeMapping fetched its type mapping.
        	mc.setEncodingStyle("");
		// Both engine properties are switched off on the template, so every clone inherits the
		// setting without per-call work.
		mc.setProperty("send_type_attr", Boolean.FALSE );
		mc.setProperty("sendMultiRefs",Boolean.FALSE);
		// primeMessageContext from the Stub base runs only here, once per operation and stub
		// instance. Whatever it places in the context is fixed at the first call and reused by
		// every later clone.
		super.primeMessageContext(mc);
		// Storing the primed template is what makes later calls cheap; without it, each call would
		// build and prime a fresh context.
		super.messageContexts[_getEnrolledCurriculumsForUserIndex2] = mc;
	}

        MessageContext mcc;
        
	try {
		// The caller gets a clone, so one call's request and response state cannot leak into the
		// cached template or into another call. Only the template lives in messageContexts.
		mcc = (MessageContext) mc.clone();
	} catch (CloneNotSupportedException x) {
		// A failed clone surfaces as a WebServicesFault. Because the helper is called inside the
		// public method's try block, it passes through the same fault handling as a remote fault.
		throw WebServicesFault.makeFault(x);
	}

	// The Invoke bundles this stub, the shared connection, the cloned context and the arguments in
	// descriptor order; the public method then runs it with invoke().
	return new Stub.Invoke(this, super.connection, mcc, args );

    }
    // this is the actual web service method invocation for the wrapped style
    public EnrolledCurriculum[] getEnrolledCurriculumsForUser (String lang, String userOid)throws RemoteException,LmsServiceException,LmsSecurityException {
        // The endpoint check runs before the helper, so a stub without an endpoint fails fast and
        // never creates or caches a message context for this operation.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        
        // ret stays null only if the call throws, and every path out of the catch block throws, so
        // ret is set whenever the unwrapping below runs.
        Vector ret = null;
        try {
        	// Arguments follow the descriptor order, lang first and userOid second. Swapping them
        	// would send the language code as the user id, with no error raised here.
        	ret = _getgetEnrolledCurriculumsForUserInvoke2(new Object[] {lang, userOid} ).invoke();

		} catch(WebServicesFault f)
		{
			// getUserException returns the application exception attached to the fault, if there
			// is one. The two LMS types are rethrown as themselves, so callers can catch them by
			// type instead of inspecting a fault.
			Exception e = f.getUserException();
			if (e != null)
			{
				if (e instanceof LmsServiceException)
					throw ( LmsServiceException)e;
				if (e instanceof LmsSecurityException)
					throw ( LmsSecurityException)e;
			}
			// Any other fault, including one without a user exception, is rethrown unchanged.
			throw f;
		}
        try{
            // The first element of the returned vector is a ParamValue holding the unwrapped
            // return. The direct cast works when the engine already produced an
            // EnrolledCurriculum[].
            return (EnrolledCurriculum[]) ((ParamValue)ret.get(0)).getValue();
		}catch (Exception e)
		{        
            // When the cast throws, convert from the Stub base is asked for EnrolledCurriculum[].
            // An empty vector fails on get(0) again in this line, so that index exception reaches
            // the caller.
            return (EnrolledCurriculum[]) 
				super.convert(((ParamValue)ret.get(0)).getValue(), EnrolledCurriculum[].class);
		} 
    }

    
    /**
     * Builds the getEnrolledCourses descriptor: a single xsd:string lang input and an
     * EnrolledCourse array result, with the same fault list and option set as the other
     * operations.
     */
    private static OperationDesc _getgetEnrolledCoursesOperation3() {
        // A one-element parameter array, so the public method must pass exactly one argument.
        ParameterDesc[] _params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("", "lang"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
			String.class,
			false, false, false, false, true, false)
        };
		_params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_params[0].setOption("partName", "string");

        ParameterDesc _returnDesc;
		// The return is typed by the EnrolledCourse QName that initTypeMapping registers for the
		// EnrolledCourse bean, which gives each array item its deserializer.
		_returnDesc = new ParameterDesc(QNameTable.createQName("", "getEnrolledCoursesReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCourse"), 
			EnrolledCourse[].class,
 				true, false, false, true, false, false);
		// As with the other array results, [0,unbounded] allows an empty array in the response.
		_returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledCourse[0,unbounded]");
		_returnDesc.setOption("partName", "EnrolledCourse[0,unbounded]");

        FaultDesc[] _faults = new FaultDesc[] {
            new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
              		QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), 
			"com.ibm.workplace.learning.lms.exception.LmsServiceException", 
			QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
			QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
              		QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), 
			"com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
			QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
			QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };

        // Assigned to the static field read by the slot 3 helper; the field and the returned value
        // are the same object.
        _getEnrolledCoursesOperation3 = new OperationDesc("getEnrolledCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCourses"), _params, _returnDesc, _faults, "");
		_getEnrolledCoursesOperation3.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		_getEnrolledCoursesOperation3.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		_getEnrolledCoursesOperation3.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		_getEnrolledCoursesOperation3.setOption("ResponseLocalPart", "getEnrolledCoursesResponse");
		_getEnrolledCoursesOperation3.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesResponse"));
		_getEnrolledCoursesOperation3.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		_getEnrolledCoursesOperation3.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesRequest"));
		_getEnrolledCoursesOperation3.setOption("outputName", "getEnrolledCoursesResponse");
		_getEnrolledCoursesOperation3.setOption("inputName", "getEnrolledCoursesRequest");
		_getEnrolledCoursesOperation3.setOption("buildNum", "cf160638.12");
		// Literal and wrapped: one request wrapper element named getEnrolledCourses carries the
		// lang child.
		_getEnrolledCoursesOperation3.setUse(Use.LITERAL);
		_getEnrolledCoursesOperation3.setStyle(Style.WRAPPED);
		return _getEnrolledCoursesOperation3;
    }



    /**
     * Invoke helper for getEnrolledCourses using slot 3. It follows the same create, prime, cache
     * and clone sequence as the slot 2 helper.
     */
    private synchronized Stub.Invoke _getgetEnrolledCoursesInvoke3(Object[] args) throws WebServicesFault
    {

      	// The cache array lives in the Stub base, so it is per stub instance: two stubs each build
      	// and prime their own context for this operation.
      	MessageContext mc = super.messageContexts[_getEnrolledCoursesIndex3];
	if (mc == null) {
		mc = new MessageContext(super.engine); 
        	mc.setOperation(_getEnrolledCoursesOperation3); 
        	mc.setUseSOAPAction(true);
		mc.setSOAPActionURI("");
        	mc.setEncodingStyle("");
		mc.setProperty("send_type_attr", Boolean.FALSE );
		mc.setProperty("sendMultiRefs",Boolean.FALSE);
		// The template is primed before it is cached, so no clone is ever taken from an unprimed
		// template.
		super.primeMessageContext(mc);
		super.messageContexts[_getEnrolledCoursesIndex3] = mc;
	}

        MessageContext mcc;
        
	try {
		// Each call receives its own copy; the template in slot 3 is never handed out directly.
		mcc = (MessageContext) mc.clone();
	} catch (CloneNotSupportedException x) {
		throw WebServicesFault.makeFault(x);
	}

	return new Stub.Invoke(this, super.connection, mcc, args );

    }
    // this is the actual web service method invocation for the wrapped style
    public EnrolledCourse[]  getEnrolledCourses (String lang)throws RemoteException,LmsServiceException,LmsSecurityException {
        // Fails with NoEndPointException before any argument array or context is built.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        
        Vector ret = null;
        try {
        	// The argument array holds lang alone, matching the single input descriptor.
        	ret = _getgetEnrolledCoursesInvoke3(new Object[] {lang} ).invoke();

		} catch(WebServicesFault f)
		{
			// The same unwrapping as the other operations: the two LMS exceptions are rethrown as
			// themselves, checked in the order service, then security.
			Exception e = f.getUserException();
			if (e != null)
			{
				if (e instanceof LmsServiceException)
					throw ( LmsServiceException)e;
				if (e instanceof LmsSecurityException)
					throw ( LmsSecurityException)e;
			}
			throw f;
		}
        try{
            // Direct cast of the first ParamValue's value to EnrolledCourse[].
            return (EnrolledCourse[]) ((ParamValue)ret.get(0)).getValue();
		}catch (Exception e)
		{
            // Fallback conversion to EnrolledCourse[] through the Stub base, reached only when the
            // direct cast throws.
            return (EnrolledCourse[]) 
				super.convert(((ParamValue)ret.get(0)).getValue(), EnrolledCourse[].class);
		} 
    }

  	 /**
  	  * Invoke helper for getEnrolledCertificates. It first copies messageContexts into a local
  	  * alias, but that alias refers to the inherited array, so the store below still fills the
  	  * stub's shared cache.
  	  */
  	 private synchronized Stub.Invoke _getgetEnrolledCertificatesInvoke4( Object[] inputs) throws WebServicesFault  {
		 // callSetup ends up as the very array passed in, not a copy.
		 Object[] callSetup=null;
		 MessageContext[] messageContexts = super.messageContexts;
		// Slot 4, selected by the instance index field whose value is 4.
		MessageContext context = messageContexts[_getEnrolledCertificatesIndex4];
		if (context == null) { // only create and initialize each instance once
		    // Template creation mirrors the other helpers: descriptor, SOAPAction with an empty
		    // URI, empty encoding style, both properties off, then priming.
		    context = new MessageContext(super.engine);
		    context.setOperation(_getEnrolledCertificatesOperation4);
		    context.setUseSOAPAction(true);
		    context.setSOAPActionURI("");
		    context.setEncodingStyle("");
		    context.setProperty("send_type_attr", Boolean.FALSE);
		    context.setProperty("sendMultiRefs", Boolean.FALSE);
		    super.primeMessageContext(context);
		    // Written through the local alias, which is the same array object as
		    // super.messageContexts.
		    messageContexts[_getEnrolledCertificatesIndex4] = context;
		}
		try {
		    // The clone replaces the local reference, so the template itself is not what the
		    // Invoke receives.
		    context = (MessageContext) context.clone();
		} catch (CloneNotSupportedException cnse) {
		    throw WebServicesFault.makeFault(cnse);
		}
     	// Only aliases and casts the inputs array, so the Invoke works on the caller's array
     	// object.
     	callSetup = ( Object[]) inputs;
 	   	// Invoke here names the inherited nested Stub.Invoke, the same type the other helpers
 	   	// construct.
 	   	Stub.Invoke invoke = new  Invoke(this, super.connection, context, (Object[])callSetup);
  		return invoke;
	}
 
    /**
	 * Retrieves the enrolled certificates.
	 * @param lang the locale to determine the locale specific strings.
	 * @return An array of EnrolledCertificate.
	 */
  	public EnrolledCertificate[] getEnrolledCertificates(String lang) throws RemoteException, LmsServiceException, LmsSecurityException {
		// lang is the only element, matching the descriptor. The array is built before the
		// endpoint check, but nothing else happens before that check.
		Object[] inputs = new Object[] { lang };
 		  // Without an endpoint the helper is never called, so slot 4 stays empty.
 		  if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        // result is assigned only inside the try, and the catch always ends in a throw, so result
        // is set by the time it is unwrapped.
        Vector result = null;

		try {
     		// Obtains a fresh Invoke from the helper and runs it in one expression.
     		result = _getgetEnrolledCertificatesInvoke4( inputs).invoke();
 		} catch (WebServicesFault fault) {
 			// userException is the application exception attached to the fault, or null.
 			Exception userException = fault.getUserException();

			// A null user exception skips both type tests and falls through to rethrowing the
			// fault.
			if (userException != null){
				//specific exception checking
				if (userException instanceof LmsServiceException) {
					throw (LmsServiceException) userException;
				}
				if (userException instanceof LmsSecurityException) {
					throw (LmsSecurityException) userException;
				}
        	}	
        	// The original fault is rethrown unchanged when its user exception is absent or of
        	// another type.
        	throw fault;
		}
	
		try {
			// Direct cast of the first returned value to EnrolledCertificate[].
			return  ( EnrolledCertificate[]  ) ((ParamValue)result.get(0)).getValue();
		} catch (Exception e) {
			
			// The fallback target comes from the array cache.
			// _getgetEnrolledCertificatesOperation4 normally fills it during static
			// initialization; otherwise it is resolved here from the descriptor name.
			return ( EnrolledCertificate[] ) super.convert(((ParamValue)result.get(0)).getValue(),
					array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate == null ? ( array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate);
		}
	}
 		
		/**
		 * Builds the getEnrolledCertificates descriptor from named locals instead of an inline
		 * array. It has the same shape as getEnrolledCourses: one lang input, an array result and
		 * the two LMS faults.
		 */
		private static OperationDesc _getgetEnrolledCertificatesOperation4 () {
        // The String class comes from the shared cache and is resolved on first use.
        ParameterDesc langParam =
            new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                    "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false);
        // Plain xsd:string part options for lang.
        langParam.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        langParam.setOption("partName", "string");
        // The return descriptor pairs the EnrolledCertificate element QName with
        // EnrolledCertificate[] taken from the array cache. As a side effect, this fills that
        // cache for the public method's fallback.
        ParameterDesc returnParam =
            new ParameterDesc(QNameTable.createQName("", "getEnrolledCertificatesReturn"), (byte) 2, QNameTable.createQName(
                    "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCertificate"),
                array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate =
                    class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate, true, false, false,
                true, false, false);
        // [0,unbounded] declares zero or more certificates in the response.
        returnParam
            .setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledCertificate[0,unbounded]");
        returnParam.setOption("partName", "EnrolledCertificate[0,unbounded]");
        // The same two fault descriptors as the other operations, built inline.
        FaultDesc[] faults =
            new FaultDesc[] { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                    "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // The descriptor wraps langParam in a one-element array, so one argument is expected per
        // call.
        _getEnrolledCertificatesOperation4 =
            new OperationDesc("getEnrolledCertificates", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCertificates"), new ParameterDesc[] {
                langParam }, returnParam, faults, "");
        // The option set matches the other builders, here written with explicit line breaks.
        _getEnrolledCertificatesOperation4.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCertificatesOperation4.setOption("ServiceQName", QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _getEnrolledCertificatesOperation4.setOption("portTypeQName", QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        _getEnrolledCertificatesOperation4.setOption("ResponseLocalPart", "getEnrolledCertificatesResponse");
        _getEnrolledCertificatesOperation4.setOption("outputMessageQName", QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCertificatesResponse"));
        _getEnrolledCertificatesOperation4.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCertificatesOperation4.setOption("inputMessageQName", QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCertificatesRequest"));
        _getEnrolledCertificatesOperation4.setOption("outputName", "getEnrolledCertificatesResponse");
        _getEnrolledCertificatesOperation4.setOption("inputName", "getEnrolledCertificatesRequest");
        _getEnrolledCertificatesOperation4.setOption("buildNum", "cf160638.12");
        // Literal and wrapped, as in the other builders.
        _getEnrolledCertificatesOperation4.setUse(Use.LITERAL);
        _getEnrolledCertificatesOperation4.setStyle(Style.WRAPPED);
        return _getEnrolledCertificatesOperation4;
    }

  	/**
  	 * Invoke helper for getEnrolledCurriculums, structured like the getEnrolledCertificates helper
  	 * but using slot 5.
  	 */
  	private synchronized Stub.Invoke _getgetEnrolledCurriculumsInvoke5( Object[] inputs) throws WebServicesFault  {
		 Object[] callSetup=null;
		 MessageContext[] messageContexts = super.messageContexts;
		 // Slot 5 belongs to getEnrolledCurriculums; reading it through the local alias reads the
		 // inherited array.
		 MessageContext context = messageContexts[_getEnrolledCurriculumsIndex5];
		if (context == null) { // only create and initialize each instance once
		    context = new MessageContext(super.engine);
		    context.setOperation(_getEnrolledCurriculumsOperation5);
		    context.setUseSOAPAction(true);
		    context.setSOAPActionURI("");
		    context.setEncodingStyle("");
		    context.setProperty("send_type_attr", Boolean.FALSE);
		    context.setProperty("sendMultiRefs", Boolean.FALSE);
		    // Priming happens before the store, which keeps an unprimed context out of the cache.
		    super.primeMessageContext(context);
		    messageContexts[_getEnrolledCurriculumsIndex5] = context;
		}
		try {
		    // Every call works on its own clone of the slot 5 template.
		    context = (MessageContext) context.clone();
		} catch (CloneNotSupportedException cnse) {
		    throw WebServicesFault.makeFault(cnse);
		}
     	// Aliases inputs without copying.
     	callSetup = ( Object[]) inputs;
 	   	Stub.Invoke invoke = new  Invoke(this, super.connection, context, (Object[])callSetup);
  		return invoke;
	}

	/**
     * Returns the enrolled curriculums.
     * @param lang the locale to determine the locale specific strings.
     * @return An array of EnrolledCurriculum.
     */
 	public EnrolledCurriculum[] getEnrolledCurriculums(String lang) throws RemoteException, LmsServiceException, LmsSecurityException {
    	// inputs holds only lang, matching the descriptor's single parameter.
    	Object[] inputs = new Object[] { lang };
 		  // The endpoint check precedes the call. Without an endpoint, NoEndPointException is
 		  // thrown and no context is created.
 		  if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector result = null;

		try {
     		// One helper call and one invoke per request; the Vector holds the response values.
     		result = _getgetEnrolledCurriculumsInvoke5( inputs).invoke();  
 		} catch (WebServicesFault fault) {
			// Extracts the application exception, if any, attached to the fault.
			Exception userException = fault.getUserException();

			if (userException != null){
				//specific exception checking
				if (userException instanceof LmsServiceException) {
					throw (LmsServiceException) userException;
				}
				if (userException instanceof LmsSecurityException) {
					throw (LmsSecurityException) userException;
				}
        	}	
        	// Unmatched faults are rethrown unchanged.
        	throw fault;
		}
		
	try {
			// Direct cast of the first ParamValue's value to EnrolledCurriculum[].
			return  ( EnrolledCurriculum[]  ) ((ParamValue)result.get(0)).getValue();
		} catch (Exception e) {
			
			// Falls back to convert with EnrolledCurriculum[] from the array cache, which the
			// index 5 builder fills during static initialization.
			return ( EnrolledCurriculum[] ) super.convert(((ParamValue)result.get(0)).getValue(),
					array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum == null ? ( array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum);
		}
	}
 
		/**
		 * Builds the getEnrolledCurriculums descriptor. It has the same form as the
		 * getEnrolledCertificates builder except for the names and the EnrolledCurriculum item
		 * type.
		 */
		private static OperationDesc _getgetEnrolledCurriculumsOperation5() {
        ParameterDesc langParam =
            new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                    "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false);
        langParam.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        langParam.setOption("partName", "string");
        // The return is named getEnrolledCurriculumsReturn, with the EnrolledCurriculum QName and
        // the EnrolledCurriculum[] Java type. This call also fills the array cache that the public
        // method's fallback reads.
        ParameterDesc returnParam =
            new ParameterDesc(QNameTable.createQName("", "getEnrolledCurriculumsReturn"), (byte) 2, QNameTable.createQName(
                    "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCurriculum"),
                array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum =
                    class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum, true, false, false,
                true, false, false);
        returnParam
            .setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledCurriculum[0,unbounded]");
        // The part name carries the same [0,unbounded] bounds as the part QName string above it.
        returnParam.setOption("partName", "EnrolledCurriculum[0,unbounded]");
        FaultDesc[] faults =
            new FaultDesc[] { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                    "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable
                    .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // Stored in the static field that the slot 5 helper binds into its template.
        _getEnrolledCurriculumsOperation5 =
            new OperationDesc("getEnrolledCurriculums", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                    "getEnrolledCurriculums"), new ParameterDesc[] { langParam }, returnParam, faults, "");
        _getEnrolledCurriculumsOperation5.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCurriculumsOperation5.setOption("ServiceQName", QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _getEnrolledCurriculumsOperation5.setOption("portTypeQName", QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        _getEnrolledCurriculumsOperation5.setOption("ResponseLocalPart", "getEnrolledCurriculumsResponse");
        _getEnrolledCurriculumsOperation5.setOption("outputMessageQName", QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCurriculumsResponse"));
        _getEnrolledCurriculumsOperation5.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCurriculumsOperation5.setOption("inputMessageQName", QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCurriculumsRequest"));
        _getEnrolledCurriculumsOperation5.setOption("outputName", "getEnrolledCurriculumsResponse");
        _getEnrolledCurriculumsOperation5.setOption("inputName", "getEnrolledCurriculumsRequest");
        _getEnrolledCurriculumsOperation5.setOption("buildNum", "cf160638.12");
        _getEnrolledCurriculumsOperation5.setUse(Use.LITERAL);
        _getEnrolledCurriculumsOperation5.setStyle(Style.WRAPPED);
        return _getEnrolledCurriculumsOperation5;
    }

    /**
     * Builds the enrollInLearningObject descriptor: string inputs catOid then offeringOid, and a
     * single EnrollmentResult return instead of an array.
     */
    private static OperationDesc _getenrollInLearningObjectOperation6() {
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "catOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "offeringOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)
        };
        // Both inputs are plain xsd:string parts.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // The return is a single EnrollmentResult bean resolved through the class cache. Its flag
        // arguments are the same as those of the other single-value returns here and differ from
        // those of the array returns.
        ParameterDesc param = new ParameterDesc(QNameTable.createQName("", "enrollInLearningObjectReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrollmentResult"), class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null ? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult")) : class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult, true, false, false, false, true, false);
        // No [0,unbounded] suffix here, because one EnrollmentResult comes back.
        param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrollmentResult");
        param.setOption("partName", "EnrollmentResult");
        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // The parameters, return and faults become the static descriptor read by the slot 6
        // helper.
        _enrollInLearningObjectOperation6 = new OperationDesc("enrollInLearningObject", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollInLearningObject"), params, param, faults, "");
        _enrollInLearningObjectOperation6.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _enrollInLearningObjectOperation6.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _enrollInLearningObjectOperation6.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        _enrollInLearningObjectOperation6.setOption("ResponseLocalPart", "enrollInLearningObjectResponse");
        _enrollInLearningObjectOperation6.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollInLearningObjectResponse"));
        _enrollInLearningObjectOperation6.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _enrollInLearningObjectOperation6.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollInLearningObjectRequest"));
        _enrollInLearningObjectOperation6.setOption("outputName", "enrollInLearningObjectResponse");
        _enrollInLearningObjectOperation6.setOption("inputName", "enrollInLearningObjectRequest");
        _enrollInLearningObjectOperation6.setOption("buildNum", "cf160638.12");
        _enrollInLearningObjectOperation6.setUse(Use.LITERAL);
        _enrollInLearningObjectOperation6.setStyle(Style.WRAPPED);
        return _enrollInLearningObjectOperation6;
    }

    private synchronized Stub.Invoke _getenrollInLearningObjectInvoke6(Object[] params) throws WebServicesFault {
        // Slot 6 of the inherited cache.
        MessageContext _context = super.messageContexts[_enrollInLearningObjectIndex6];
        // set up and cache the message context on first use
        if (_context == null) {
            // Built once per stub instance and bound to this operation's static descriptor.
            _context = new MessageContext(super.engine);
            _context.setOperation(_enrollInLearningObjectOperation6);
            _context.setUseSOAPAction(true);
            _context.setSOAPActionURI("");
            _context.setEncodingStyle("");
            _context.setProperty("send_type_attr", Boolean.FALSE);
            _context.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming runs once, before the template is stored.
            super.primeMessageContext(_context);
            super.messageContexts[_enrollInLearningObjectIndex6] = _context;
        }
        // each invocation works on its own copy of the cached context
        MessageContext callContext;
        try {
            // A failed clone is turned into a WebServicesFault below.
            callContext = (MessageContext) _context.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        // connection is the inherited field read without a qualifier; it is the same connection
        // object the constructor stored.
        return new Stub.Invoke(this, connection, callContext, params);
    }

    public EnrollmentResult enrollInLearningObject(String catOid, String offeringOid) throws RemoteException, LmsServiceException, LmsSecurityException {
        // NoEndPointException is thrown before the helper runs.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Object result = null;
        Vector _resp;
        try {
            // Arguments in descriptor order, catOid then offeringOid.
            _resp = _getenrollInLearningObjectInvoke6(new Object[]{catOid, offeringOid}).invoke();
        } catch (WebServicesFault fault) {
            // The fault's attached application exception decides whether a typed LMS exception or
            // the raw fault is thrown.
            Exception userException = fault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException) userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException) userException;
                }
            }
            // Rethrows the fault unchanged when neither LMS type matches.
            throw fault;
        }
        try {
            // Direct cast of the single returned value to EnrollmentResult.
            return (EnrollmentResult) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception _exception) {
            // Fallback conversion to EnrollmentResult, with the class taken from the cache that
            // the builder filled.
            return (EnrollmentResult) super.convert(((ParamValue) _resp.get(0)).getValue(), class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null ? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult")) : class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult);
        }
    }

    /**
     * Builds the addUsersToNoShowList descriptor: an offeringOID string and a userOids string
     * array as inputs, no return value, and the two LMS faults.
     */
    private static OperationDesc _getaddUsersToNoShowListOperation7() {
        // The input named offeringOID keeps its upper-case spelling in the XML part name, unlike
        // the offeringOid parameters of enrollInLearningObject.
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "offeringOID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String, false, false, false, true, false, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // userOids is described as repeated xsd:string with [0,unbounded], so an empty array is
        // within the declared range.
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[1].setOption("partName", "string[0,unbounded]");
        // The void return has a null name, the Void QName and void.class, and no part options are
        // set on it.
        ParameterDesc param = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Stored for the slot 7 helper.
        _addUsersToNoShowListOperation7 = new OperationDesc("addUsersToNoShowList", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "addUsersToNoShowList"), params, param, faults, "");
        _addUsersToNoShowListOperation7.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _addUsersToNoShowListOperation7.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _addUsersToNoShowListOperation7.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        _addUsersToNoShowListOperation7.setOption("ResponseLocalPart", "addUsersToNoShowListResponse");
        _addUsersToNoShowListOperation7.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "addUsersToNoShowListResponse"));
        _addUsersToNoShowListOperation7.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _addUsersToNoShowListOperation7.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "addUsersToNoShowListRequest"));
        _addUsersToNoShowListOperation7.setOption("outputName", "addUsersToNoShowListResponse");
        _addUsersToNoShowListOperation7.setOption("inputName", "addUsersToNoShowListRequest");
        _addUsersToNoShowListOperation7.setOption("buildNum", "cf160638.12");
        _addUsersToNoShowListOperation7.setUse(Use.LITERAL);
        _addUsersToNoShowListOperation7.setStyle(Style.WRAPPED);
        return _addUsersToNoShowListOperation7;
    }

    /**
     * Invoke helper for addUsersToNoShowList using slot 7, with the same create, prime, cache and
     * clone steps.
     */
    private synchronized Stub.Invoke _getaddUsersToNoShowListInvoke7(Object[] params) throws WebServicesFault {
        // Slot 7 template, null until this stub's first no-show addition.
        MessageContext _context = super.messageContexts[_addUsersToNoShowListIndex7];
        // set up and cache the message context on first use
        if (_context == null) {
            _context = new MessageContext(super.engine);
            _context.setOperation(_addUsersToNoShowListOperation7);
            _context.setUseSOAPAction(true);
            _context.setSOAPActionURI("");
            _context.setEncodingStyle("");
            _context.setProperty("send_type_attr", Boolean.FALSE);
            _context.setProperty("sendMultiRefs", Boolean.FALSE);
            // The primed template is cached on the next line.
            super.primeMessageContext(_context);
            super.messageContexts[_addUsersToNoShowListIndex7] = _context;
        }
        // each invocation works on its own copy of the cached context
        MessageContext callContext;
        try {
            // The template is cloned for each call.
            callContext = (MessageContext) _context.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        // The arguments array is passed through as received.
        return new Stub.Invoke(this, connection, callContext, params);
    }

    public void addUsersToNoShowList(String offeringOID, String[] userOids) throws RemoteException, LmsServiceException, LmsSecurityException {
        // Without an endpoint, no call is made.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            // The returned Vector is discarded because the operation declares no result; success
            // is simply the absence of a fault.
            _getaddUsersToNoShowListInvoke7(new Object[]{offeringOID, userOids}).invoke();
            return;
        } catch (WebServicesFault fault) {
            // The fault's application exception decides which exception type is thrown.
            Exception userException = fault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException) userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException) userException;
                }
            }
            // Other faults are rethrown as they came.
            throw fault;
        }
    }

    /**
     * Builds the removeUsersFromNoShowList descriptor, the same shape as the addUsersToNoShowList
     * one: offeringOID, a userOids array and a void return.
     */
    private static OperationDesc _getremoveUsersFromNoShowListOperation8() {
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "offeringOID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String, false, false, false, true, false, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // userOids again allows zero or more strings.
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[1].setOption("partName", "string[0,unbounded]");
        // Void return, described the same way as for adding users.
        ParameterDesc param = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Static descriptor for slot 8.
        _removeUsersFromNoShowListOperation8 = new OperationDesc("removeUsersFromNoShowList", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "removeUsersFromNoShowList"), params, param, faults, "");
        _removeUsersFromNoShowListOperation8.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _removeUsersFromNoShowListOperation8.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _removeUsersFromNoShowListOperation8.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        _removeUsersFromNoShowListOperation8.setOption("ResponseLocalPart", "removeUsersFromNoShowListResponse");
        _removeUsersFromNoShowListOperation8.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "removeUsersFromNoShowListResponse"));
        _removeUsersFromNoShowListOperation8.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _removeUsersFromNoShowListOperation8.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "removeUsersFromNoShowListRequest"));
        _removeUsersFromNoShowListOperation8.setOption("outputName", "removeUsersFromNoShowListResponse");
        _removeUsersFromNoShowListOperation8.setOption("inputName", "removeUsersFromNoShowListRequest");
        _removeUsersFromNoShowListOperation8.setOption("buildNum", "cf160638.12");
        _removeUsersFromNoShowListOperation8.setUse(Use.LITERAL);
        _removeUsersFromNoShowListOperation8.setStyle(Style.WRAPPED);
        return _removeUsersFromNoShowListOperation8;
    }

    /**
     * Invoke helper for removeUsersFromNoShowList using slot 8.
     */
    private synchronized Stub.Invoke _getremoveUsersFromNoShowListInvoke8(Object[] params) throws WebServicesFault {
        // Slot 8 template lookup.
        MessageContext _context = super.messageContexts[_removeUsersFromNoShowListIndex8];
        // set up and cache the message context on first use
        if (_context == null) {
            _context = new MessageContext(super.engine);
            _context.setOperation(_removeUsersFromNoShowListOperation8);
            _context.setUseSOAPAction(true);
            _context.setSOAPActionURI("");
            _context.setEncodingStyle("");
            _context.setProperty("send_type_attr", Boolean.FALSE);
            _context.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming precedes caching.
            super.primeMessageContext(_context);
            super.messageContexts[_removeUsersFromNoShowListIndex8] = _context;
        }
        // each invocation works on its own copy of the cached context
        MessageContext callContext;
        try {
            // Each call gets its own copy of the template.
            callContext = (MessageContext) _context.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, connection, callContext, params);
    }

    /**
     * The Java parameter offeringOid differs in case from the descriptor name offeringOID. Binding
     * is by position in the argument array, so the spelling does not matter.
     */
    public void removeUsersFromNoShowList(String offeringOid, String[] userOids)
        throws RemoteException,
        LmsServiceException,
        LmsSecurityException {
            // this.cachedEndpoint is the same inherited field that the other methods read through
            // super.
            if (this.cachedEndpoint == null) {
                throw new NoEndPointException();
            }
            try {
                // Void operation: the returned Vector is ignored and no value is returned.
                this._getremoveUsersFromNoShowListInvoke8(new Object[]{offeringOid,userOids}).invoke();
            }
            catch (WebServicesFault webServicesFault) {
                // Extracts the application exception carried by the fault.
                Exception exception = webServicesFault.getUserException();
                if (exception != null) {
                    if (exception instanceof LmsServiceException) {
                        throw (LmsServiceException)exception;
                    }
                    if (exception instanceof LmsSecurityException) {
                        throw (LmsSecurityException)exception;
                    }
                }
                // Rethrows unmatched faults unchanged.
                throw webServicesFault;
            }
    }

	/**
	 * Builds the unEnrollInLearningObject descriptor: catOid and offeringOid strings in, an
	 * xsd:boolean out, plus the two LMS faults.
	 */
	private static OperationDesc _getunEnrollInLearningObjectOperation9() {
		ParameterDesc[] parameterDescArray = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "catOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "offeringOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)};
		parameterDescArray[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		parameterDescArray[0].setOption("partName", "string");
		parameterDescArray[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		parameterDescArray[1].setOption("partName", "string");
		// The return uses xsd:boolean with Boolean.TYPE, so the value is declared as the primitive
		// type rather than a Boolean object.
		ParameterDesc parameterDesc = new ParameterDesc(QNameTable.createQName("", "unEnrollInLearningObjectReturn"), (byte)2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, true, false, false, false, true, false);
		// The part options name xsd:boolean for the return, instead of a bean QName.
		parameterDesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
		parameterDesc.setOption("partName", "boolean");
		FaultDesc[] faultDescArray = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
		// Stored in the static field read by the slot 9 helper.
		_unEnrollInLearningObjectOperation9 = new OperationDesc("unEnrollInLearningObject", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollInLearningObject"), parameterDescArray, parameterDesc, faultDescArray, "");
		// Qualifying the field with the class name refers to the same static field as the
		// unqualified assignment above.
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setOption("ResponseLocalPart", "unEnrollInLearningObjectResponse");
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollInLearningObjectResponse"));
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollInLearningObjectRequest"));
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setOption("outputName", "unEnrollInLearningObjectResponse");
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setOption("inputName", "unEnrollInLearningObjectRequest");
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setOption("buildNum", "cf160638.12");
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setUse(Use.LITERAL);
		EnrollmentAPIWebServiceSoapBindingStub._unEnrollInLearningObjectOperation9.setStyle(Style.WRAPPED);
		return _unEnrollInLearningObjectOperation9;
	}

	/**
	 * Invoke helper for unEnrollInLearningObject using slot 9; this.engine and this.connection are
	 * the inherited fields.
	 */
	private synchronized Stub.Invoke _getunEnrollInLearningObjectInvoke9(Object[] params) throws WebServicesFault {
		// Slot 9 template.
		MessageContext messageContext = this.messageContexts[this._unEnrollInLearningObjectIndex9];
		if (messageContext == null) {
                    messageContext = new MessageContext(this.engine);
                    messageContext.setOperation(_unEnrollInLearningObjectOperation9);
                    messageContext.setUseSOAPAction(true);
                    messageContext.setSOAPActionURI("");
                    messageContext.setEncodingStyle("");
                    messageContext.setProperty("send_type_attr", Boolean.FALSE);
                    messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
                    // Primed, then stored for later clones.
                    this.primeMessageContext(messageContext);
                    this.messageContexts[this._unEnrollInLearningObjectIndex9] = messageContext;
		}
		try {
			// The clone replaces the local variable, so the cached template stays untouched.
			messageContext = (MessageContext)messageContext.clone();
		}
		catch (CloneNotSupportedException cloneNotSupportedException) {
			throw WebServicesFault.makeFault(cloneNotSupportedException);
		}
		return new Stub.Invoke(this,this.connection,messageContext,params);
	}

	public boolean unEnrollInLearningObject(String catOid, String offeringOid) throws RemoteException, LmsServiceException, LmsSecurityException {
		// Without an endpoint, NoEndPointException is thrown and no context is cached.
		if (this.cachedEndpoint == null) {
			throw new NoEndPointException();
		}
		Vector vector = null;
		try {
			// Arguments in descriptor order, catOid first.
			vector = this._getunEnrollInLearningObjectInvoke9(new Object[]{catOid, offeringOid}).invoke();
		}
		catch (WebServicesFault webServicesFault) {
			// Fault unwrapping as in the other operations.
			Exception exception = webServicesFault.getUserException();
			if (exception != null) {
				if (exception instanceof LmsServiceException) {
					throw (LmsServiceException)exception;
				}
				if (exception instanceof LmsSecurityException) {
					throw (LmsSecurityException)exception;
				}
			}
			// Rethrows unmatched faults unchanged.
			throw webServicesFault;
		}
		try {
			// The value is cast to Boolean and auto-unboxed for the boolean result. A null value
			// makes the unboxing throw NullPointerException, which also falls into the catch
			// below.
			return (Boolean)((ParamValue)vector.get(0)).getValue();
		}
		catch (Exception exception) {
			// The fallback requests the primitive boolean type from convert, and its result is
			// unboxed in the same way.
			return (Boolean)this.convert(((ParamValue)vector.get(0)).getValue(), Boolean.TYPE);
		}
	}

	/**
	 * Builds the renewCertificate descriptor: certOid and enrOid strings in, no return value, and
	 * the two LMS faults.
	 */
	private static OperationDesc _getrenewCertificateOperation10() {
		ParameterDesc[] parameterDescArray = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "certOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "enrOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)};
		parameterDescArray[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		parameterDescArray[0].setOption("partName", "string");
		parameterDescArray[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		parameterDescArray[1].setOption("partName", "string");
		// Void.TYPE is the same Class object as the void.class used by the no-show builders, so
		// the void returns are described identically.
		ParameterDesc parameterDesc = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), Void.TYPE, true, false, false, false, true, true);
		FaultDesc[] faultDescArray = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
		// Stored for the slot 10 helper.
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10 = new OperationDesc("renewCertificate", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "renewCertificate"), parameterDescArray, parameterDesc, faultDescArray, "");
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setOption("ResponseLocalPart", "renewCertificateResponse");
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "renewCertificateResponse"));
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "renewCertificateRequest"));
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setOption("outputName", "renewCertificateResponse");
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setOption("inputName", "renewCertificateRequest");
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setOption("buildNum", "cf160638.12");
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setUse(Use.LITERAL);
		EnrollmentAPIWebServiceSoapBindingStub._renewCertificateOperation10.setStyle(Style.WRAPPED);
		return _renewCertificateOperation10;
	}

	/**
	 * Invoke helper for renewCertificate using slot 10.
	 */
	private synchronized Stub.Invoke _getrenewCertificateInvoke10(Object[] params) throws WebServicesFault {
		MessageContext messageContext = this.messageContexts[this._renewCertificateIndex10];
		if (messageContext == null) {
                    messageContext = new MessageContext(this.engine);
                    messageContext.setOperation(_renewCertificateOperation10);
                    messageContext.setUseSOAPAction(true);
                    messageContext.setSOAPActionURI("");
                    messageContext.setEncodingStyle("");
                    messageContext.setProperty("send_type_attr", Boolean.FALSE);
                    messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
                    // Priming happens once per stub, before caching.
                    this.primeMessageContext(messageContext);
                    this.messageContexts[this._renewCertificateIndex10] = messageContext;
		}
		try {
			// Each call receives a clone of the slot 10 template.
			messageContext = (MessageContext)messageContext.clone();
		}
		catch (CloneNotSupportedException cloneNotSupportedException) {
			throw WebServicesFault.makeFault(cloneNotSupportedException);
		}
		return new Stub.Invoke(this,this.connection,messageContext,params);
	}

    public void renewCertificate(String certOid, String enrOid)
        throws RemoteException,
        LmsServiceException,
        LmsSecurityException {
            // Without an endpoint, no call is made.
            if (this.cachedEndpoint == null) {
                throw new NoEndPointException();
            }
            try {
                // certOid first, enrOid second; the returned Vector is discarded.
                this._getrenewCertificateInvoke10(new Object[]{certOid,enrOid}).invoke();
            }
            catch (WebServicesFault webServicesFault) {
                // Extracts the fault's application exception to pick the thrown type.
                Exception exception = webServicesFault.getUserException();
                if (exception != null) {
                    if (exception instanceof LmsServiceException) {
                        throw (LmsServiceException)exception;
                    }
                    if (exception instanceof LmsSecurityException) {
                        throw (LmsSecurityException)exception;
                    }
                }
                // Unmatched faults propagate unchanged.
                throw webServicesFault;
            }
    }

	/**
	 * Builds the unEnrollUserFromCourses descriptor: a courseOids string array, a userOid string
	 * and an xsd:boolean forceUnenroll, returning an UnEnrollmentResult array.
	 */
	private static OperationDesc _getunEnrollUserFromCoursesOperation11() {
		ParameterDesc[] parameterDescArray = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "courseOids"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String, false, false, false, true, false, false), new ParameterDesc(QNameTable.createQName("", "userOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "forceUnenroll"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, false, false, false, false, true, false)};
		// courseOids comes first and is repeated, allowing zero or more course ids.
		parameterDescArray[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
		parameterDescArray[0].setOption("partName", "string[0,unbounded]");
		parameterDescArray[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		parameterDescArray[1].setOption("partName", "string");
		// forceUnenroll is an xsd:boolean part bound to the primitive boolean; the public method
		// boxes it before placing it in the argument array.
		parameterDescArray[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
		parameterDescArray[2].setOption("partName", "boolean");
		// The array return uses the UnEnrollmentResult QName and the UnEnrollmentResult[] class
		// from the array cache.
		ParameterDesc parameterDesc = new ParameterDesc(QNameTable.createQName("", "unEnrollUserFromCoursesReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "UnEnrollmentResult"), array$Lcom$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult, true, false, false, true, false, false);
		parameterDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}UnEnrollmentResult[0,unbounded]");
		parameterDesc.setOption("partName", "UnEnrollmentResult[0,unbounded]");
		FaultDesc[] faultDescArray = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
		// Stored for the slot 11 helper.
		_unEnrollUserFromCoursesOperation11 = new OperationDesc("unEnrollUserFromCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollUserFromCourses"), parameterDescArray, parameterDesc, faultDescArray, "");
		_unEnrollUserFromCoursesOperation11.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		_unEnrollUserFromCoursesOperation11.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		_unEnrollUserFromCoursesOperation11.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		_unEnrollUserFromCoursesOperation11.setOption("ResponseLocalPart", "unEnrollUserFromCoursesResponse");
		_unEnrollUserFromCoursesOperation11.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollUserFromCoursesResponse"));
		_unEnrollUserFromCoursesOperation11.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		_unEnrollUserFromCoursesOperation11.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollUserFromCoursesRequest"));
		_unEnrollUserFromCoursesOperation11.setOption("outputName", "unEnrollUserFromCoursesResponse");
		_unEnrollUserFromCoursesOperation11.setOption("inputName", "unEnrollUserFromCoursesRequest");
		_unEnrollUserFromCoursesOperation11.setOption("buildNum", "cf160638.12");
		_unEnrollUserFromCoursesOperation11.setUse(Use.LITERAL);
		_unEnrollUserFromCoursesOperation11.setStyle(Style.WRAPPED);
		return _unEnrollUserFromCoursesOperation11;
	}

    /**
     * Invoke helper for unEnrollUserFromCourses using slot 11; Invoke is the inherited nested
     * Stub.Invoke type.
     */
    private synchronized Invoke _getunEnrollUserFromCoursesInvoke11(Object[] args) throws WebServicesFault {
        // Slot 11 template.
        MessageContext messageContext = this.messageContexts[_unEnrollUserFromCoursesIndex11];
        if (messageContext == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(_unEnrollUserFromCoursesOperation11);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // primeMessageContext is the inherited method, called without a qualifier.
            primeMessageContext(messageContext);
            this.messageContexts[_unEnrollUserFromCoursesIndex11] = messageContext;
        }

        try {
            // The clone replaces the local reference, so the cached template stays in its slot
            // unchanged.
            messageContext = (MessageContext) ((MessageContext) messageContext).clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        return new Invoke(this, this.connection, messageContext, args);
    }

    public UnEnrollmentResult[] unEnrollUserFromCourses(String[] courseOids, String userOid, boolean forceUnenroll) throws RemoteException, LmsServiceException, LmsSecurityException {
        // Without an endpoint, no call is made.
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Object result = null;
        Invoke _invoke;
        Vector v;
        try {
        	// The primitive flag is boxed with new Boolean because the argument array holds
        	// objects. The order courseOids, userOid, forceUnenroll follows the descriptor.
        	_invoke = _getunEnrollUserFromCoursesInvoke11(new Object[] {courseOids, userOid, new Boolean(forceUnenroll)});
            // Running the Invoke yields the response values as a Vector.
            v = _invoke.invoke();
        } catch (WebServicesFault wsf) {
            // The application exception attached to the fault, if any.
            Exception fault = wsf.getUserException();
            if (fault != null) {
                if (fault instanceof LmsServiceException) {
                    throw (LmsServiceException) fault;
                } else if (fault instanceof LmsSecurityException) {
                    throw(LmsSecurityException) fault;
                }
            }
            // Other faults propagate unchanged.
            throw wsf;
		}
        try {
            // Direct cast to UnEnrollmentResult[].
            return (UnEnrollmentResult[]) ((ParamValue) v.get(0)).getValue();
		} catch (Exception e) {
			// Fallback conversion to UnEnrollmentResult[] using the class literal, which is the
			// same Class object as the cached array class.
			return (UnEnrollmentResult[]) super.convert(((ParamValue)v.get(0)).getValue(),UnEnrollmentResult[].class);
		}
    }


    /**
     * Builds the unEnrollUsersFromCourse descriptor: a courseOid string, a userOids string array
     * and a forceUnenroll boolean, returning one UnEnrollmentResult rather than an array.
     */
    private static OperationDesc _getunEnrollUsersFromCourseOperation12() {
        // The order here is courseOid, userOids, forceUnenroll; the first two are the reverse of
        // unEnrollUserFromCourses, and each public method matches its own descriptor.
        ParameterDesc[] parms = new ParameterDesc[] {
        		new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
        		new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String[].class, false, false, false, true, false, false),
        		new ParameterDesc(QNameTable.createQName("", "forceUnenroll"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, false, false, false, false, true, false)
        };
        parms[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parms[0].setOption("partName", "string");
        // userOids allows zero or more entries.
        parms[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        parms[1].setOption("partName", "string[0,unbounded]");
        parms[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        parms[2].setOption("partName", "boolean");
 
        // The single result uses the UnEnrollmentResult QName with UnEnrollmentResult.class.
        ParameterDesc retn = new ParameterDesc(QNameTable
                        .createQName("", "unEnrollUsersFromCourseReturn"),
                (byte) 2, QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03",
                        "UnEnrollmentResult"), UnEnrollmentResult.class, true, false, false, false, true, false);
		// No bounds suffix: the response carries one UnEnrollmentResult.
		retn.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}UnEnrollmentResult");
        retn.setOption("partName", "UnEnrollmentResult");
 
        // The two fault descriptors are built here as separate locals, with the same arguments the
        // other builders pass inline.
        FaultDesc faultdesc1 = new FaultDesc(QNameTable
                .createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                        "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                        .createQName("http://exception.lms.learning.workplace.ibm.com",
                                "LmsServiceException"));
 
        FaultDesc faultdesc2 = new FaultDesc(QNameTable.createQName(
                "http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                                "LmsSecurityException"),
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"), QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"));
        // The faults are assembled into an array in the order service, then security.
        _unEnrollUsersFromCourseOperation12 = new OperationDesc("unEnrollUsersFromCourse", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollUsersFromCourse"),
                parms, retn, new FaultDesc[] { faultdesc1, faultdesc2 }, "");
        _unEnrollUsersFromCourseOperation12.setOption("targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _unEnrollUsersFromCourseOperation12.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _unEnrollUsersFromCourseOperation12.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        _unEnrollUsersFromCourseOperation12.setOption("ResponseLocalPart", "unEnrollUsersFromCourseResponse");
        _unEnrollUsersFromCourseOperation12.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollUsersFromCourseResponse"));
        _unEnrollUsersFromCourseOperation12.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _unEnrollUsersFromCourseOperation12.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollUsersFromCourseRequest"));
        _unEnrollUsersFromCourseOperation12.setOption("outputName", "unEnrollUsersFromCourseResponse");
        _unEnrollUsersFromCourseOperation12.setOption("inputName", "unEnrollUsersFromCourseRequest");
        _unEnrollUsersFromCourseOperation12.setOption("buildNum", "cf160638.12");
        _unEnrollUsersFromCourseOperation12.setUse(Use.LITERAL);
        _unEnrollUsersFromCourseOperation12.setStyle(Style.WRAPPED);
        return _unEnrollUsersFromCourseOperation12;
    }


    /**
     * Invoke helper for unEnrollUsersFromCourse using slot 12.
     */
    private synchronized Invoke _getunEnrollUsersFromCourseInvoke12(Object[] args) throws WebServicesFault {
        MessageContext messageContext = this.messageContexts[_unEnrollUsersFromCourseIndex12];
        if (messageContext == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(_unEnrollUsersFromCourseOperation12);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Primes the template before it is cached.
            primeMessageContext(messageContext);
            this.messageContexts[_unEnrollUsersFromCourseIndex12] = messageContext;
        }

        try {
            // Each call gets its own clone.
            messageContext = (MessageContext) ((MessageContext) messageContext).clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        return new Invoke(this, this.connection, messageContext, args);
    }

    public UnEnrollmentResult unEnrollUsersFromCourse(String courseOid, String[] userOids, boolean forceUnenroll) throws RemoteException, LmsServiceException, LmsSecurityException {
        // Without an endpoint, no call is made.
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Object result = null;
        Invoke _invoke;
        Vector v;
        try {
        	// courseOid, userOids and the boxed forceUnenroll, in descriptor order.
        	_invoke = _getunEnrollUsersFromCourseInvoke12(new Object[] {courseOid, userOids, new Boolean(forceUnenroll)});
            v = _invoke.invoke();
        } catch (WebServicesFault wsf) {
            // Picks the LMS exception type from the fault, if one is attached.
            Exception fault = wsf.getUserException();
            if (fault != null) {
                if (fault instanceof LmsServiceException) {
                    throw (LmsServiceException) fault;
                } else if (fault instanceof LmsSecurityException) {
                    throw(LmsSecurityException) fault;
                }
            }
            // Other faults propagate unchanged.
            throw wsf;
		}
        try {
            // Direct cast to the single UnEnrollmentResult.
            return (UnEnrollmentResult) ((ParamValue) v.get(0)).getValue();
		} catch (Exception e) {
			// Fallback conversion using the fully qualified class literal, the same class as the
			// imported UnEnrollmentResult.
			return (UnEnrollmentResult) super.convert(((ParamValue)v.get(0)).getValue(),com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult.class);
		}
    }

    /**
     * Builds the enrollUserInCourses descriptor: a courseOids array, a userOid string and a
     * forceEnrollment boolean in, and an EnrollmentResult array out.
     */
    private static OperationDesc _getenrollUserInCoursesOperation13() {
        ParameterDesc[] parms = new ParameterDesc[] {
        		new ParameterDesc(QNameTable.createQName("", "courseOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String[].class, false, false, false, true, false, false),
        		new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
        		new ParameterDesc(QNameTable.createQName("", "forceEnrollment"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, false, false, false, false, true, false)
        };
        // courseOids comes first, with zero or more entries.
        parms[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        parms[0].setOption("partName", "string[0,unbounded]");
        parms[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parms[1].setOption("partName", "string");
        // forceEnrollment is a primitive boolean part.
        parms[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        parms[2].setOption("partName", "boolean");
 
        // Array return with the EnrollmentResult QName and EnrollmentResult[].class;
        // enrollInLearningObject uses the same element QName for its single result.
        ParameterDesc retn = new ParameterDesc(QNameTable
                .createQName("", "enrollUserInCoursesReturn"),
                (byte) 2, QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03",
                        "EnrollmentResult"), com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult[].class,
                true, false, false, true, false, false);
		// [0,unbounded] lets the response hold zero or more results.
		retn.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrollmentResult[0,unbounded]");
        retn.setOption("partName", "EnrollmentResult[0,unbounded]");
 
        FaultDesc faultdesc1 = new FaultDesc(QNameTable
                .createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                        "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable
                        .createQName("http://exception.lms.learning.workplace.ibm.com",
                                "LmsServiceException"));
 
        FaultDesc faultdesc2 = new FaultDesc(QNameTable.createQName(
                "http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                                "LmsSecurityException"),
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"), QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"));
        // Stored for the slot 13 helper.
        _enrollUserInCoursesOperation13 = new OperationDesc("enrollUserInCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollUserInCourses"),
                parms, retn, new FaultDesc[] { faultdesc1, faultdesc2 }, "");
        _enrollUserInCoursesOperation13.setOption("targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _enrollUserInCoursesOperation13.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _enrollUserInCoursesOperation13.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        _enrollUserInCoursesOperation13.setOption("ResponseLocalPart", "enrollUserInCoursesResponse");
        _enrollUserInCoursesOperation13.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollUserInCoursesResponse"));
        _enrollUserInCoursesOperation13.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _enrollUserInCoursesOperation13.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollUserInCoursesRequest"));
        _enrollUserInCoursesOperation13.setOption("outputName", "enrollUserInCoursesResponse");
        _enrollUserInCoursesOperation13.setOption("inputName", "enrollUserInCoursesRequest");
        _enrollUserInCoursesOperation13.setOption("buildNum", "cf160638.12");
        _enrollUserInCoursesOperation13.setUse(Use.LITERAL);
        _enrollUserInCoursesOperation13.setStyle(Style.WRAPPED);
        return _enrollUserInCoursesOperation13;
    }


    /**
     * Invoke helper for enrollUserInCourses using slot 13.
     */
    private synchronized Invoke _getenrollUserInCoursesInvoke13(Object[] args) throws WebServicesFault {
        MessageContext messageContext = this.messageContexts[_enrollUserInCoursesIndex13];
        if (messageContext == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(_enrollUserInCoursesOperation13);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Primes the template once per stub.
            primeMessageContext(messageContext);
            this.messageContexts[_enrollUserInCoursesIndex13] = messageContext;
        }

        try {
            // Each call works on a clone of the slot 13 template.
            messageContext = (MessageContext) ((MessageContext) messageContext).clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        return new Invoke(this, this.connection, messageContext, args);
    }

    public EnrollmentResult[] enrollUserInCourses(String[] courseOids, String userOid, boolean forceEnrollment) throws RemoteException, LmsServiceException, LmsSecurityException {
        // Without an endpoint, no call is made.
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Object result = null;
        Invoke _invoke;
        Vector v;
        try {
            // The flag is boxed, and courseOids comes first, in descriptor order.
            _invoke = _getenrollUserInCoursesInvoke13(new Object[] {courseOids, userOid, new Boolean(forceEnrollment)});
            v = _invoke.invoke();
        } catch (WebServicesFault wsf) {
            // The fault's application exception selects the thrown type.
            Exception fault = wsf.getUserException();
            if (fault != null) {
                if (fault instanceof LmsServiceException) {
                    throw (LmsServiceException) fault;
                } else if (fault instanceof LmsSecurityException) {
                    throw(LmsSecurityException) fault;
                }
            }
            // Other faults propagate unchanged.
            throw wsf;
		}
        try {
            // Direct cast to EnrollmentResult[].
            return (EnrollmentResult[])((ParamValue)v.get(0)).getValue();
		} catch (Exception e) {
			// Fallback conversion to EnrollmentResult[] through the Stub base.
			return (EnrollmentResult[]) super.convert(((ParamValue)v.get(0)).getValue(),com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult[].class);
		}
    }

    /**
     * Builds the enrollUsersInCourse descriptor: a courseOid string, a userOids array and
     * forceEnrollment, returning an EnrollmentResult array.
     */
    private static OperationDesc _getenrollUsersInCourseOperation14() {
        final ParameterDesc[] paramDesc55 = new ParameterDesc[] { new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String[].class, false, false, false, true, false, false),
                new ParameterDesc(QNameTable.createQName("", "forceEnrollment"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, false, false, false, false, true, false) };
        // courseOid is a plain xsd:string part.
        paramDesc55[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc55[0].setOption("partName", "string");
        // userOids is repeated with [0,unbounded].
        paramDesc55[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        paramDesc55[1].setOption("partName", "string[0,unbounded]");
        paramDesc55[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        paramDesc55[2].setOption("partName", "boolean");
        // Array return with the EnrollmentResult QName and EnrollmentResult[].class.
        final ParameterDesc paramReturnDesc55 = new ParameterDesc(QNameTable.createQName("", "enrollUsersInCourseReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03",
                        "EnrollmentResult"),
                EnrollmentResult[].class, true, false, false, true, false, false);
        paramReturnDesc55.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrollmentResult[0,unbounded]");
        paramReturnDesc55.setOption("partName", "EnrollmentResult[0,unbounded]");
        // The fault array holds the usual two LMS entries.
        final FaultDesc[] faults55 = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                                "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                                "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // Assigned through the class-qualified name, which is the same static field the slot 14
        // helper reads.
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14 = new OperationDesc("enrollUsersInCourse", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollUsersInCourse"),
                paramDesc55, paramReturnDesc55, faults55, "");
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setOption("targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setOption("ResponseLocalPart",
                "enrollUsersInCourseResponse");
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                "enrollUsersInCourseResponse"));
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                "enrollUsersInCourseRequest"));
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setOption("outputName", "enrollUsersInCourseResponse");
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setOption("inputName", "enrollUsersInCourseRequest");
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setOption("buildNum", "cf160638.12");
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setUse(Use.LITERAL);
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setStyle(Style.WRAPPED);
        return EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14;
    }

    /**
     * Invoke helper for enrollUsersInCourse using slot 14. args is final, but the array it points
     * to is passed on unchanged.
     */
    private synchronized Invoke _getenrollUsersInCourseInvoke14(final Object[] args) throws WebServicesFault {
        MessageContext msgContext = this.messageContexts[this._enrollUsersInCourseIndex14];
        if (msgContext == null) {
            msgContext = new MessageContext(this.engine);
            msgContext.setOperation(EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming precedes caching.
            super.primeMessageContext(msgContext);
            this.messageContexts[this._enrollUsersInCourseIndex14] = msgContext;
        }
        try {
            // Each call gets a clone of the slot 14 template.
            msgContext = (MessageContext) msgContext.clone();
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        // The Invoke is built on the shared connection.
        final Invoke invoke = new Stub.Invoke(this, this.connection, msgContext, args);
        return invoke;
    }

    public EnrollmentResult[] enrollUsersInCourse(final String courseOid, final String[] userOids, final boolean forceEnrollment)
            throws RemoteException, LmsServiceException, LmsSecurityException {
        // Without an endpoint, no call is made.
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        // _resp is set only if the invoke completes.
        Vector _resp = null;
        try {
            // courseOid, userOids and the boxed flag, in descriptor order.
            final Invoke invoke = this._getenrollUsersInCourseInvoke14(new Object[] { courseOid, userOids, new Boolean(forceEnrollment) });
            _resp = invoke.invoke();
        }
        catch (WebServicesFault e) {
            // The fault's application exception selects the thrown type.
            final Exception _exception = e.getUserException();
            if (_exception != null) {
                if (_exception instanceof LmsServiceException) {
                    throw (LmsServiceException) _exception;
                }
                if (_exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException) _exception;
                }
            }
            // Other faults propagate unchanged.
            throw e;
        }
        try {
            // Direct cast to EnrollmentResult[].
            return (EnrollmentResult[]) ((ParamValue) _resp.get(0)).getValue();
        }
        catch (Exception _exception2) {
            // Fallback conversion to EnrollmentResult[].
            return (EnrollmentResult[]) super.convert(((ParamValue) _resp.get(0)).getValue(), EnrollmentResult[].class);
        }
    }

    /**
     * Builds the searchEnrolledUsers descriptor with four inputs (courseOid, a search criteria
     * bean, a sort field enumeration and a language string), returning one
     * EnrolledUserSearchResult.
     */
    private static OperationDesc _getsearchEnrolledUsersOperation15() {
        // The bean and enumeration inputs carry QNames from the enrollment data namespace rather
        // than xsd types.
        final ParameterDesc[] paramDesc56 = new ParameterDesc[] { new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "searchCriteria"), (byte) 1, QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03",
                        "EnrolledUserSearchCriteria"),
                        EnrolledUserSearchCriteria.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "sortField"), (byte) 1, QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledUserSortField"),
                        EnrolledUserSortField.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "language"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false, false, false, true, false) };
        paramDesc56[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc56[0].setOption("partName", "string");
        // The criteria and sort field part strings use the EnrolledUserSearchCriteria and
        // EnrolledUserSortField QNames that initTypeMapping registers with bean and enumeration
        // factories. A mismatch would leave those arguments without a registered serializer.
        paramDesc56[1].setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledUserSearchCriteria");
        paramDesc56[1].setOption("partName", "EnrolledUserSearchCriteria");
        paramDesc56[2].setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledUserSortField");
        paramDesc56[2].setOption("partName", "EnrolledUserSortField");
        // language is the last input, a plain string.
        paramDesc56[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc56[3].setOption("partName", "string");
        // A single EnrolledUserSearchResult return, with no bounds suffix.
        final ParameterDesc paramReturnDesc56 = new ParameterDesc(QNameTable.createQName("", "searchEnrolledUsersReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03",
                        "EnrolledUserSearchResult"),
                EnrolledUserSearchResult.class, true, false, false, false, true, false);
        paramReturnDesc56.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledUserSearchResult");
        paramReturnDesc56.setOption("partName", "EnrolledUserSearchResult");
        final FaultDesc[] faults56 = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                                "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                                "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // Stored for the slot 15 helper.
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15 = new OperationDesc("searchEnrolledUsers", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "searchEnrolledUsers"),
                paramDesc56, paramReturnDesc56, faults56, "");
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setOption("targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setOption("ResponseLocalPart",
                "searchEnrolledUsersResponse");
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                "searchEnrolledUsersResponse"));
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                "searchEnrolledUsersRequest"));
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setOption("outputName", "searchEnrolledUsersResponse");
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setOption("inputName", "searchEnrolledUsersRequest");
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setOption("buildNum", "cf160638.12");
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setUse(Use.LITERAL);
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setStyle(Style.WRAPPED);
        return EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15;
    }

    /**
     * Invoke helper for searchEnrolledUsers using slot 15.
     */
    private synchronized Invoke _getsearchEnrolledUsersInvoke15(final Object[] args) throws WebServicesFault {
        MessageContext msgContext = this.messageContexts[this._searchEnrolledUsersIndex15];
        if (msgContext == null) {
            msgContext = new MessageContext(this.engine);
            msgContext.setOperation(EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming precedes caching.
            super.primeMessageContext(msgContext);
            this.messageContexts[this._searchEnrolledUsersIndex15] = msgContext;
        }
        try {
            // Each call gets a clone of the slot 15 template.
            msgContext = (MessageContext) msgContext.clone();
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        final Invoke invoke = new Stub.Invoke(this, this.connection, msgContext, args);
        return invoke;
    }

    public EnrolledUserSearchResult searchEnrolledUsers(final String courseOid, final EnrolledUserSearchCriteria searchCriteria,
            final EnrolledUserSortField sortField, final String language) throws RemoteException, LmsServiceException, LmsSecurityException {
        // Without an endpoint, no call is made.
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // Four arguments in the order courseOid, searchCriteria, sortField, language. Passing
            // the language before the sort field would pair a String with the
            // EnrolledUserSortField part.
            final Invoke invoke = this._getsearchEnrolledUsersInvoke15(new Object[] { courseOid, searchCriteria, sortField, language });
            _resp = invoke.invoke();
        }
        catch (WebServicesFault e) {
            // The fault's application exception selects the thrown type.
            final Exception _exception = e.getUserException();
            if (_exception != null) {
                if (_exception instanceof LmsServiceException) {
                    throw (LmsServiceException) _exception;
                }
                if (_exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException) _exception;
                }
            }
            // Other faults propagate unchanged.
            throw e;
        }
        try {
            // Direct cast to EnrolledUserSearchResult.
            return (EnrolledUserSearchResult) ((ParamValue) _resp.get(0)).getValue();
        }
        catch (Exception _exception2) {
            // Fallback conversion to EnrolledUserSearchResult.
            return (EnrolledUserSearchResult) super.convert(((ParamValue) _resp.get(0)).getValue(), EnrolledUserSearchResult.class);
        }
    }

    /**
     * Builds the getEnrolledCoursesForUserByInstructor descriptor with userOid first and lang
     * second, the reverse of getEnrolledCurriculumsForUser, returning an EnrolledCourse array.
     */
    private static OperationDesc _getgetEnrolledCoursesForUserByInstructorOperation16() {
        ParameterDesc[] _params = new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false, false, false, true, false)};
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        _params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[1].setOption("partName", "string");

        // Array return with the EnrolledCourse QName and EnrolledCourse[].class.
        ParameterDesc _param = new ParameterDesc(QNameTable.createQName("", "getEnrolledCoursesForUserByInstructorReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCourse"), EnrolledCourse[].class, true, false, false, true, false, false);
        _param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledCourse[0,unbounded]");
        _param.setOption("partName", "EnrolledCourse[0,unbounded]");

        // The usual two LMS faults.
        FaultDesc[] _faults = new FaultDesc[] {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};

        // Stored for slot 16, the last slot of the 17-entry cache.
        _getEnrolledCoursesForUserByInstructorOperation16 = new OperationDesc("getEnrolledCoursesForUserByInstructor", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesForUserByInstructor"), _params, _param, _faults, "");
        _getEnrolledCoursesForUserByInstructorOperation16.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCoursesForUserByInstructorOperation16.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _getEnrolledCoursesForUserByInstructorOperation16.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        _getEnrolledCoursesForUserByInstructorOperation16.setOption("ResponseLocalPart", "getEnrolledCoursesForUserByInstructorResponse");
        _getEnrolledCoursesForUserByInstructorOperation16.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesForUserByInstructorResponse"));
        _getEnrolledCoursesForUserByInstructorOperation16.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCoursesForUserByInstructorOperation16.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesForUserByInstructorRequest"));
        _getEnrolledCoursesForUserByInstructorOperation16.setOption("outputName", "getEnrolledCoursesForUserByInstructorResponse");
        _getEnrolledCoursesForUserByInstructorOperation16.setOption("inputName", "getEnrolledCoursesForUserByInstructorRequest");
        _getEnrolledCoursesForUserByInstructorOperation16.setOption("buildNum", "cf160638.12");

        _getEnrolledCoursesForUserByInstructorOperation16.setUse(Use.LITERAL);
        _getEnrolledCoursesForUserByInstructorOperation16.setStyle(Style.WRAPPED);
        return _getEnrolledCoursesForUserByInstructorOperation16;
    }

    /**
     * Invoke helper for slot 16. The fully qualified type names denote the same types used by the
     * other helpers.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetEnrolledCoursesForUserByInstructorInvoke16(Object[] _parms) throws com.ibm.ws.webservices.engine.WebServicesFault {
        // Slot 16 template.
        MessageContext _messageContext = super.messageContexts[_getEnrolledCoursesForUserByInstructorIndex16];
        if (_messageContext == null) {
            _messageContext = new MessageContext(super.engine);
            _messageContext.setOperation(_getEnrolledCoursesForUserByInstructorOperation16);
            _messageContext.setUseSOAPAction(true);
            _messageContext.setSOAPActionURI("");
            _messageContext.setEncodingStyle("");
            _messageContext.setProperty("send_type_attr", Boolean.FALSE);
            _messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Primes the template once, before it is cached.
            super.primeMessageContext(_messageContext);
            super.messageContexts[_getEnrolledCoursesForUserByInstructorIndex16] = _messageContext;
        }
        // The clone target starts as null and is assigned only if cloning succeeds; a failure
        // throws before it is used.
        MessageContext _msgContext = null;
        try {
            _msgContext = (MessageContext) _messageContext.clone();
        } catch (CloneNotSupportedException _e1) {
            throw WebServicesFault.makeFault(_e1);
        }
        Invoke _invoke = null;
        // The Invoke is built on the shared connection.
        _invoke = new Invoke(this, connection, _msgContext, _parms);
        return _invoke;
    }

    /**
     * Implements the EnrollmentAPI method. The fully qualified exception and result types are the
     * same classes imported at the top.
     */
    @Override
    public com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse[] getEnrolledCoursesForUserByInstructor(String userOid, String lang) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // Without an endpoint, no call is made.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // userOid, then lang, matching this descriptor's order. Reusing the lang-first order
            // of getEnrolledCurriculumsForUser here would swap the two values.
            _resp = _getgetEnrolledCoursesForUserByInstructorInvoke16(new Object[] {userOid, lang}).invoke();
        } catch (WebServicesFault _f) {
            // The fault's application exception selects the thrown type.
            Exception _e = _f.getUserException();
            if (_e != null) {
                if (_e instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _e;
                }
                if (_e instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _e;
                }
            }
            // Other faults propagate unchanged.
            throw _f;
        }

        try {
            // Direct cast of the first ParamValue's value to EnrolledCourse[].
            return (EnrolledCourse[]) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception _ex) {
            // The returned value is not of the expected type; let the engine convert it.
            return (EnrolledCourse[]) super.convert(((ParamValue) _resp.get(0)).getValue(), EnrolledCourse[].class);
        }
    }

    /**
     * Builds the descriptors of all operations of the service.
     */
    private static void _staticInit() {
        // Each builder assigns its own static field and returns the same object, so these
        // assignments store it a second time. The calls can run in any order, because no builder
        // reads another operation's descriptor. A new operation needs a line here, or its invoke
        // helper would bind a null descriptor.
        _getEnrolledCertificatesOperation4 = _getgetEnrolledCertificatesOperation4();
        _enrollUserInCoursesOperation13 = _getenrollUserInCoursesOperation13();
        _renewCertificateOperation10 = _getrenewCertificateOperation10();
        _enrollUsersInCourseOperation14 = _getenrollUsersInCourseOperation14();
        _enrollInLearningObjectOperation6 = _getenrollInLearningObjectOperation6();
        _getEnrolledCoursesForUserOperation0 = _getgetEnrolledCoursesForUserOperation0();
        _getEnrolledCoursesForUserByInstructorOperation16 = _getgetEnrolledCoursesForUserByInstructorOperation16();
        _addUsersToNoShowListOperation7 = _getaddUsersToNoShowListOperation7();
        _getEnrolledCurriculumsForUserOperation2 = _getgetEnrolledCurriculumsForUserOperation2();
        _removeUsersFromNoShowListOperation8 = _getremoveUsersFromNoShowListOperation8();
        _unEnrollInLearningObjectOperation9 = _getunEnrollInLearningObjectOperation9();
        _getEnrolledCertificatesForUserOperation1 = _getgetEnrolledCertificatesForUserOperation1();
        _getEnrolledCurriculumsOperation5 = _getgetEnrolledCurriculumsOperation5();
        _getEnrolledCoursesOperation3 = _getgetEnrolledCoursesOperation3();
        _unEnrollUserFromCoursesOperation11 = _getunEnrollUserFromCoursesOperation11();
        _unEnrollUsersFromCourseOperation12 = _getunEnrollUsersFromCourseOperation12();
        _searchEnrolledUsersOperation15 = _getsearchEnrolledUsersOperation15();
    }


    /**
     * Resolves a class by name and turns the checked ClassNotFoundException into an unchecked
     * error, so it can be used in field initializers and the static initializer.
     */
    static Class class$(String className) {
        try {
            // Class.forName with one argument loads through the class loader of this stub class
            // and initializes the class it finds. It also accepts array names such as
            // "[Ljava.lang.String;".
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Only the message of the ClassNotFoundException is kept; the original exception is
            // not attached as a cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
