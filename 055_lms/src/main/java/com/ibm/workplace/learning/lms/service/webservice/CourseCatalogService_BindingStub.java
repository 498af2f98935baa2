/*
 * Client-side proxy for a course catalog SOAP service: each public CourseCatalogAPI method checks
 * for an endpoint, packs its arguments into an Object array, gets a per-call Invoke from a
 * synchronized helper and unpacks the first element of the returned Vector into the declared Java
 * type. Class initialization builds one OperationDesc per operation into static fields, and the
 * constructor registers bean and enum serializer pairs for the data and exception types on this
 * stub's type mapping. The Stub base's messageContexts array is the shared state: slot N holds the
 * primed MessageContext for the operation whose index field is N, created on first use and cloned
 * for every call. Faults carrying LmsServiceException or LmsSecurityException are rethrown as
 * those types; all other faults propagate unchanged.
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
import com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.Offering;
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
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail;
import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchCatalogEntry;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse;

/**
 * Every operation is built from three parts that must stay in step: a static builder that fills an
 * OperationDesc field once, a synchronized per-instance helper that turns that descriptor into an
 * Invoke over a cloned MessageContext, and a public method that runs the call and maps faults and
 * results. Adding an operation therefore means adding an OperationDesc field, an index field
 * holding the next free slot, a builder, a call to it in _staticInit, a helper, the public method,
 * and enough room in the messageContexts array created by the constructor.
 */
public class CourseCatalogService_BindingStub extends Stub implements CourseCatalogAPI {
    /**
     * Wires the stub to the engine in a fixed order: the service first, because both the engine
     * and the connection are read from it; then the engine, then the type registrations, then the
     * endpoint and connection, then the per-operation context cache. A null endpointURL is stored
     * as cachedEndpoint, and since every public method tests that field before calling its helper,
     * each call then fails with NoEndPointException before any MessageContext is created or
     * cached.
     */
    public CourseCatalogService_BindingStub(URL endpointURL, Service service)
	throws WebServicesFault 
    {
        // Without a caller-supplied service the stub creates a fresh engine Service of its own, so
        // a stub built with a null service still has an engine and a connection source; a supplied
        // service is stored by reference, so other holders of that object see the same instance
        // this stub uses.
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        }
        else {
	       // The supplied Service must in fact be the engine's own Service class, because the next
	       // lines cast super.service to it to reach getEngine and getConnection; any other
	       // javax.xml.rpc.Service implementation would make the constructor throw
	       // ClassCastException before the type mapping or the endpoint is set.
	       super.service = service;
        }
        // The engine is copied into the Stub base field because every helper creates its
        // MessageContext from super.engine on the first call of an operation; it has to be set
        // before any helper runs, and since helpers are instance methods that can only be reached
        // after construction, setting it here is enough.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service)super.service).getEngine();
        // Type registration runs inside the constructor, so it is repeated for every stub instance
        // against the type mapping that instance's Stub base returns; it precedes the first call,
        // which is needed so that bean types such as Offering, CourseDetail or SearchRequest have
        // serializer and deserializer factories when a request is written or a response is read.
        initTypeMapping();            
        // cachedEndpoint is the only field the public methods test before calling a helper; every
        // one of the sixteen methods throws NoEndPointException while it is null, so this
        // assignment is what allows calls to proceed at all.
        super.cachedEndpoint = endpointURL;
        // One connection per stub, obtained once for the endpoint URL and then passed to every
        // Invoke the sixteen helpers create; calls from several threads on the same stub therefore
        // share this connection object while each uses its own cloned MessageContext.
        super.connection = ((com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(endpointURL);
        // Sixteen slots, one per operation index from 0 (getAllScheduledOfferings) to 15
        // (searchOfferingCatalog), all empty until the matching operation is first called. An
        // operation given index 16 or higher would make its helper throw
        // ArrayIndexOutOfBoundsException on its first call, so this size has to grow with the
        // number of operations.
        super.messageContexts = new MessageContext[16];
    }

    /**
     * Descriptor fields are static and shared by all stub instances; they start null and are
     * filled by _staticInit during class initialization. Their explicit null initializers execute
     * in textual order as part of class initialization, which is why the static block that fills
     * them must stay after these declarations rather than before them.
     */
    private static OperationDesc _getAllScheduledOfferingsOperation0 = null;
    /**
     * Each index field selects a slot in messageContexts and equals the number in its own name,
     * from 0 for getAllScheduledOfferings up to 15 for searchOfferingCatalog. They are
     * per-instance ints but nothing assigns them after their initializers, so for every stub the
     * slot of an operation is fixed; two operations sharing a number would share, and overwrite,
     * one cached context.
     */
    private int _getAllScheduledOfferingsIndex0 = 0;
    private static OperationDesc _getCertificateDetailsOperation1 = null;
    private int _getCertificateDetailsIndex1 = 1;
    private static OperationDesc _getCourseDetailAndOfferingOperation2 = null;
    private int _getCourseDetailAndOfferingIndex2 = 2;
    private static OperationDesc _getCourseDetailAndOfferingsOperation3 = null;
    private int _getCourseDetailAndOfferingsIndex3 = 3;
    private static OperationDesc _getCourseDetailsOperation4 = null;
    private int _getCourseDetailsIndex4 = 4;
    private static OperationDesc _getCoursesImTeachingOperation5 = null;
    private int _getCoursesImTeachingIndex5 = 5;
    private static OperationDesc _getCurriculumDetailsOperation6 = null;
    private int _getCurriculumDetailsIndex6 = 6;
    private static OperationDesc _getCustomFieldsOperation7 = null;
    private int _getCustomFieldsIndex7 = 7;
    private static OperationDesc _getOfferingCatalogRootCategoriesOperation8 = null;
    private int _getOfferingCatalogRootCategoriesIndex8 = 8;
    private static OperationDesc _getOfferingCatalogRootCoursesOperation9 = null;
    private int _getOfferingCatalogRootCoursesIndex9 = 9;
    private static OperationDesc _getOfferingCatalogSubCategoriesOperation10 = null;
    private int _getOfferingCatalogSubCategoriesIndex10 = 10;
    private static OperationDesc _getOfferingCatalogSubCategoryCoursesOperation11 = null;
    private int _getOfferingCatalogSubCategoryCoursesIndex11 = 11;
    private static OperationDesc _getOfferingsAndBookingDetailsOperation12 = null;
    private int _getOfferingsAndBookingDetailsIndex12 = 12;
    private static OperationDesc _isCourseInstructorOperation13 = null;
    private int _isCourseInstructorIndex13 = 13;
    private static OperationDesc _searchMastersOperation14 = null;
    private int _searchMastersIndex14 = 14;
    private static OperationDesc _searchOfferingCatalogOperation15 = null;
    private int _searchOfferingCatalogIndex15 = 15;

    static {
        // Moving this static block above the OperationDesc declarations would let their null
        // initializers run after _staticInit and wipe every descriptor, so each helper would then
        // bind its MessageContext to a null operation. Class handle fields declared further down
        // carry no initializer, so filling some of them during this call is not undone later.
        _staticInit();
    }

    /**
     * Lazily resolved Class handles: each use site tests the field for null, calls class$ once
     * with the class name and keeps the result, so later uses skip the lookup. Two threads racing
     * through the same test in initTypeMapping only resolve the same class name twice and store
     * the same Class object, because Class.forName returns the already loaded class for a name.
     */
    static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$Offering;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
    static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$CertificateDetail;
    static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail;
    static Class class$com$ibm$workplace$learning$lms$data$common$Course;
    static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$CurriculumDetail;
    static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$CustomField;
    static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$Category;
    static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchRequest;
    static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchResponse;
    static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchCatalogEntry;
    static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$OfferingStatus;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;
    static Class class$com$ibm$learning$common$data$BaseLearningDataObject;
    static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$BookingDetails;
    static Class class$com$ibm$workplace$learning$lms$data$common$Instructor;
    static Class class$com$ibm$workplace$learning$lms$data$common$CatalogEntry;
    static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseGroupRequirement;
    static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchRequestCriteria;
    static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchResponseBean;
    static Class class$com$ibm$workplace$learning$lms$data$common$InstructorType;
    static Class class$com$ibm$workplace$learning$lms$data$common$BaseSearchResult;
    static Class class$com$ibm$workplace$learning$lms$data$common$Certificate;
    static Class class$com$ibm$workplace$learning$lms$data$common$GroupRequirement;
    static Class class$com$ibm$workplace$learning$lms$data$common$Curriculum;

    // Registers a serializer/deserializer pair for each data type; a type is registered
    // only if at least one of its two factories could be created.
    private void initTypeMapping() {
        // All registrations go into the one TypeMapping the Stub base returns for this key; the
        // locals cls, qName, sf and df are reused by every block below and overwritten each time,
        // so each block must set all four before its register call or it would register the
        // previous type's values.
        TypeMapping typeMapping = super.getTypeMapping("");
        QName qName = null;
        QName qName2 = null;
        Class cls = null;
        Class beansf = null;
        Class beandf = null;
        Class enumsf = null;
        Class enumdf = null;
        SerializerFactory sf = null;
        DeserializerFactory df = null;

        // Each block follows the same steps: resolve the Java class, build its XML QName, resolve
        // the two factory classes, create the serializer and deserializer factories, then register
        // them. Offering is the return element type of getAllScheduledOfferings and
        // getOfferingsAndBookingDetails, both of which declare Offering[] as their Java return
        // type and use this same QName.
        if(class$com$ibm$workplace$learning$lms$data$coursecatalog$Offering == null){
            class$com$ibm$workplace$learning$lms$data$coursecatalog$Offering = class$("com.ibm.workplace.learning.lms.data.coursecatalog.Offering");
        }
        // In every block the QName local part equals the simple class name, and the namespace is
        // chosen by Java package: all coursecatalog data classes share one namespace, the lms
        // common data classes another, the two exception classes a third, and
        // BaseLearningDataObject a fourth. A new type in an existing package should follow the
        // same rule so its QName matches the descriptors that name it.
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "Offering");
        cls = class$com$ibm$workplace$learning$lms$data$coursecatalog$Offering;
        // The bean serializer factory class is resolved only on this first block; every later
        // block finds the field non-null and reuses the same Class, so the twenty-four bean
        // registrations share one lookup of it.
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        // createFactory is called with the factory class, the Java class and the QName; its result
        // may be null, and the test below still registers a type when only the other direction
        // could be created, so for example a null serializer with a usable deserializer still
        // reaches typeMapping.register with sf null.
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        // The deserializer half is what response unpacking relies on: each public method first
        // casts the unpacked return value straight to its Java type and only calls the Stub base
        // convert when that cast throws, so a type registered with a working deserializer normally
        // avoids the fallback path.
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // CertificateDetail is the single-object return type of getCertificateDetails; its block
        // is the bean pattern unchanged, with only the class handle and local part switched.
        if(class$com$ibm$workplace$learning$lms$data$coursecatalog$CertificateDetail == null){
            class$com$ibm$workplace$learning$lms$data$coursecatalog$CertificateDetail = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CertificateDetail");
        cls = class$com$ibm$workplace$learning$lms$data$coursecatalog$CertificateDetail;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // CourseDetail is shared by three operations, getCourseDetailAndOffering,
        // getCourseDetailAndOfferings and getCourseDetails, all of which return one CourseDetail
        // under this QName; changing its namespace here without changing those three return
        // descriptors would leave them naming a QName that no longer has factories.
        if(class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail == null){
            class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CourseDetail");
        cls = class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // Course lives in the lms common data package, so its QName uses the common namespace
        // rather than the catalog data one; getCoursesImTeaching declares its return element with
        // this same common QName and Course[] as the Java type.
        if(class$com$ibm$workplace$learning$lms$data$common$Course == null){
            class$com$ibm$workplace$learning$lms$data$common$Course = class$("com.ibm.workplace.learning.lms.data.common.Course");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Course");
        cls = class$com$ibm$workplace$learning$lms$data$common$Course;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // CurriculumDetail is the single-object return type of getCurriculumDetails and sits in
        // the catalog data namespace like the other coursecatalog classes.
        if(class$com$ibm$workplace$learning$lms$data$coursecatalog$CurriculumDetail == null){
            class$com$ibm$workplace$learning$lms$data$coursecatalog$CurriculumDetail = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CurriculumDetail");
        cls = class$com$ibm$workplace$learning$lms$data$coursecatalog$CurriculumDetail;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // CustomField is the element type of the array returned by getCustomFields; the array
        // class itself is not registered here, only the element bean, while the return descriptor
        // names CustomField[] as its Java type.
        if(class$com$ibm$workplace$learning$lms$data$coursecatalog$CustomField == null){
            class$com$ibm$workplace$learning$lms$data$coursecatalog$CustomField = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CustomField");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CustomField");
        cls = class$com$ibm$workplace$learning$lms$data$coursecatalog$CustomField;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // Category is the element type of the arrays returned by getOfferingCatalogRootCategories
        // and getOfferingCatalogSubCategories; both descriptors reuse this QName with Category[]
        // as the Java type.
        if(class$com$ibm$workplace$learning$lms$data$coursecatalog$Category == null){
            class$com$ibm$workplace$learning$lms$data$coursecatalog$Category = class$("com.ibm.workplace.learning.lms.data.coursecatalog.Category");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "Category");
        cls = class$com$ibm$workplace$learning$lms$data$coursecatalog$Category;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // CourseDetailsResponse is the single-object return of getOfferingCatalogRootCourses and
        // getOfferingCatalogSubCategoryCourses; both operations depend on this registration for
        // their result type.
        if(class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse == null){
            class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CourseDetailsResponse");
        cls = class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // Both exception classes are registered as beans under the exception namespace, the same
        // namespace and local part that every FaultDesc in the builders uses for its first and
        // last QName, which ties these registrations to the faults each operation declares and
        // that the public methods unwrap through getUserException.
        if(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException == null){
            class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException");
        }
        qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
        cls = class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // LmsServiceException follows the same bean pattern as LmsSecurityException; the public
        // methods test for this type first when a fault carries a user exception.
        if(class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null){
            class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException");
        }
        qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
        cls = class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // SearchRequest is the only registered type used as an operation parameter, in
        // searchMasters; every other parameter across the sixteen operations is a string or a
        // boolean, so this is the one request-side bean registration the descriptors depend on.
        if(class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchRequest == null){
            class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchRequest = class$("com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchRequest");
        cls = class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchRequest;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // SearchResponse is the single-object return type of searchMasters, whose fallback path
        // converts to SearchResponse.class.
        if(class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchResponse == null){
            class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchResponse = class$("com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchResponse");
        cls = class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchResponse;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // SearchCatalogEntry is the element type of the array returned by searchOfferingCatalog,
        // the operation with five parameters.
        if(class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchCatalogEntry == null){
            class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchCatalogEntry = class$("com.ibm.workplace.learning.lms.data.coursecatalog.SearchCatalogEntry");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchCatalogEntry");
        cls = class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchCatalogEntry;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // OfferingStatus is the first of the two enumeration types; instead of the bean factories
        // it uses the Enum serializer and deserializer factory classes and the five-argument
        // createFactory form, passing null and the XML Schema string QName as the extra arguments.
        if(class$com$ibm$workplace$learning$lms$data$coursecatalog$OfferingStatus == null){
            class$com$ibm$workplace$learning$lms$data$coursecatalog$OfferingStatus = class$("com.ibm.workplace.learning.lms.data.coursecatalog.OfferingStatus");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "OfferingStatus");
        cls = class$com$ibm$workplace$learning$lms$data$coursecatalog$OfferingStatus;
        // qName2 is assigned only in the two enum blocks and keeps holding the string QName
        // afterwards; the bean blocks that follow never read it, so its leftover value has no
        // effect on them.
        qName2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        if(class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory");
        }
        enumsf = class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;
        // The five-argument createFactory form is used only here and in the InstructorType block;
        // every bean block uses the three-argument form, so copying a bean block for a new enum
        // type means switching both the factory classes and the call form.
        sf = BaseSerializerFactory.createFactory(enumsf, cls, qName, null, qName2);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null) {
            class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory= class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory");
        }
        enumdf = class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(enumdf, cls, qName, null, qName2);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                qName,
                                sf,
                                df);
        }
        
        // BaseLearningDataObject comes from a different package tree and gets its own namespace,
        // but is registered with the bean factories exactly like the catalog classes.
        if(class$com$ibm$learning$common$data$BaseLearningDataObject == null){
            class$com$ibm$learning$common$data$BaseLearningDataObject = class$("com.ibm.learning.common.data.BaseLearningDataObject");
        }
        qName = QNameTable.createQName("http://data.common.learning.ibm.com", "BaseLearningDataObject");
        cls = class$com$ibm$learning$common$data$BaseLearningDataObject;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // BookingDetails is not the parameter or return type of any operation descriptor in this
        // class; removing its block would leave every descriptor unchanged but take away the
        // engine's factories for this class under this QName.
        if(class$com$ibm$workplace$learning$lms$data$coursecatalog$BookingDetails == null){
            class$com$ibm$workplace$learning$lms$data$coursecatalog$BookingDetails = class$("com.ibm.workplace.learning.lms.data.coursecatalog.BookingDetails");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "BookingDetails");
        cls = class$com$ibm$workplace$learning$lms$data$coursecatalog$BookingDetails;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // Instructor is a common-package bean; it sits next to InstructorType, the second enum,
        // which is registered further down in the same common namespace.
        if(class$com$ibm$workplace$learning$lms$data$common$Instructor == null){
            class$com$ibm$workplace$learning$lms$data$common$Instructor = class$("com.ibm.workplace.learning.lms.data.common.Instructor");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Instructor");
        cls = class$com$ibm$workplace$learning$lms$data$common$Instructor;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // CatalogEntry, like the other common-package types, takes its QName from the common
        // namespace.
        if(class$com$ibm$workplace$learning$lms$data$common$CatalogEntry == null){
            class$com$ibm$workplace$learning$lms$data$common$CatalogEntry = class$("com.ibm.workplace.learning.lms.data.common.CatalogEntry");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "CatalogEntry");
        cls = class$com$ibm$workplace$learning$lms$data$common$CatalogEntry;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // CourseGroupRequirement belongs to the catalog data namespace even though a
        // GroupRequirement type with a similar name is registered later under the common
        // namespace; the two have distinct QNames and distinct classes.
        if(class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseGroupRequirement == null){
            class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseGroupRequirement = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseGroupRequirement");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CourseGroupRequirement");
        cls = class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseGroupRequirement;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // SearchRequestCriteria is registered with bean factories; no operation descriptor names
        // it directly, unlike SearchRequest, which searchMasters takes as its parameter.
        if(class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchRequestCriteria == null){
            class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchRequestCriteria = class$("com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequestCriteria");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchRequestCriteria");
        cls = class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchRequestCriteria;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // SearchResponseBean is a separate class from SearchResponse, with its own local part, so
        // both can be registered in the same namespace without colliding.
        if(class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchResponseBean == null){
            class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchResponseBean = class$("com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponseBean");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchResponseBean");
        cls = class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchResponseBean;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // InstructorType is the second enum and repeats the OfferingStatus pattern: Enum
        // factories, the five-argument createFactory form and the XML Schema string QName, here in
        // the common namespace.
        if(class$com$ibm$workplace$learning$lms$data$common$InstructorType == null){
            class$com$ibm$workplace$learning$lms$data$common$InstructorType = class$("com.ibm.workplace.learning.lms.data.common.InstructorType");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "InstructorType");
        cls = class$com$ibm$workplace$learning$lms$data$common$InstructorType;
        qName2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        if(class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory");
        }
        enumsf = class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;
        sf = BaseSerializerFactory.createFactory(enumsf, cls, qName, null, qName2);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null) {
            class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory= class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory");
        }
        enumdf = class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(enumdf, cls, qName, null, qName2);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                qName,
                                sf,
                                df);
        }
        
        // BaseSearchResult comes back to the bean pattern; enumsf and enumdf keep their values
        // from the previous block but only beansf and beandf are used here.
        if(class$com$ibm$workplace$learning$lms$data$common$BaseSearchResult == null){
            class$com$ibm$workplace$learning$lms$data$common$BaseSearchResult = class$("com.ibm.workplace.learning.lms.data.common.BaseSearchResult");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "BaseSearchResult");
        cls = class$com$ibm$workplace$learning$lms$data$common$BaseSearchResult;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // Certificate is the common-package bean, distinct from CertificateDetail, which
        // getCertificateDetails returns under the catalog data namespace.
        if(class$com$ibm$workplace$learning$lms$data$common$Certificate == null){
            class$com$ibm$workplace$learning$lms$data$common$Certificate = class$("com.ibm.workplace.learning.lms.data.common.Certificate");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Certificate");
        cls = class$com$ibm$workplace$learning$lms$data$common$Certificate;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // GroupRequirement uses the common namespace, distinguishing it from
        // CourseGroupRequirement in the catalog data namespace.
        if(class$com$ibm$workplace$learning$lms$data$common$GroupRequirement == null){
            class$com$ibm$workplace$learning$lms$data$common$GroupRequirement = class$("com.ibm.workplace.learning.lms.data.common.GroupRequirement");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "GroupRequirement");
        cls = class$com$ibm$workplace$learning$lms$data$common$GroupRequirement;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
        // Curriculum is the last registration; a new data type needs its own block here and a
        // matching Class handle field above, otherwise the engine has no factories for its QName
        // when a message containing it is written or read.
        if(class$com$ibm$workplace$learning$lms$data$common$Curriculum == null){
            class$com$ibm$workplace$learning$lms$data$common$Curriculum = class$("com.ibm.workplace.learning.lms.data.common.Curriculum");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Curriculum");
        cls = class$com$ibm$workplace$learning$lms$data$common$Curriculum;
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
    }
    /**
     * Class handle for String shared by every string parameter descriptor in the builders that
     * resolve types lazily; the first builder to run resolves it and all later ones reuse it.
     */
    static Class class$java$lang$String;
    /**
     * Class handle for Offering[], written in the bracket-L binary form class$ expects; it serves
     * both as the Java type of two return descriptors and as the convert target in
     * getAllScheduledOfferings and getOfferingsAndBookingDetails.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering;

    /**
     * Builds the descriptor for getAllScheduledOfferings: one string parameter offeringOid, an
     * Offering array back and the two Lms fault types. It stores the result in the static field
     * itself and also returns it, so the assignment in _staticInit writes the same reference a
     * second time.
     */
    private static OperationDesc _getgetAllScheduledOfferingsOperation0() {
        // String parameters are all built with mode byte 1 and the same six flags, and the element
        // names are the Java argument names; the position of each descriptor in this array is the
        // position the public method must use in the Object array it hands to the helper.
        ParameterDesc paramDesc[] = { new ParameterDesc(
                QNameTable.createQName("", "offeringOid"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String), false, false, false, false, true,
                false) };
        // partQNameString gives the part's schema type in brace-namespace form and partName its
        // bare local name; each parameter descriptor gets this pair individually, so a new
        // parameter needs both options set on its own index.
        paramDesc[0].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc[0].setOption("partName",
                "string");
        // The return descriptor uses mode byte 2, the Offering QName and Offering[] as Java type.
        // Array returns differ from single-object returns only in the fourth and fifth flags, here
        // true then false, where CertificateDetail and CourseDetail returns have false then true;
        // a new operation should copy the pattern matching its return shape.
        ParameterDesc paramReturnDesc = new ParameterDesc(
                QNameTable.createQName("", "getAllScheduledOfferingsReturn"),
                (byte) 2,
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                                "Offering"), (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering == null ? (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering = class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Offering;"))
                        : array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering), true, false, false, true,
                false, false);
        // The [0,unbounded] suffix records a repeated return element with zero to unbounded
        // occurrences; every array-returning operation in this class carries the same suffix on
        // both partQNameString and partName.
        paramReturnDesc
                .setOption(
                        "partQNameString",
                        "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}Offering[0,unbounded]");
        paramReturnDesc.setOption("partName",
                "Offering[0,unbounded]");
        // Both faults are declared with the fully qualified exception class names;
        // getAllScheduledOfferings later tests the result of getUserException against exactly
        // these two classes, the service exception before the security exception, in the same
        // order as they appear here.
        FaultDesc[] faultArray = { new FaultDesc(QNameTable.createQName(
                "http://exception.lms.learning.workplace.ibm.com",
                "LmsServiceException"), QNameTable
                .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                "LmsServiceException"), QNameTable
                        .createQName(
                                "http://exception.lms.learning.workplace.ibm.com",
                                "LmsServiceException")),
                new FaultDesc(
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException")) };
        // The operation QName sits in the params namespace, the same one later given as
        // ResponseNamespace; with wrapped style that QName names the single element enclosing the
        // request arguments, so a mismatch with the server would change the request element name.
        _getAllScheduledOfferingsOperation0 = new OperationDesc(
                "getAllScheduledOfferings",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                "getAllScheduledOfferings"), paramDesc,
                paramReturnDesc, faultArray, "");
        // targetNamespace and ServiceQName use one namespace, while portTypeQName and the message
        // QNames use another; all sixteen builders set identical values for these, so a change to
        // either namespace has to be repeated in each of them.
        _getAllScheduledOfferingsOperation0
                .setOption(
                        "targetNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        _getAllScheduledOfferingsOperation0
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03",
                                        "CourseCatalogAPIService"));
        _getAllScheduledOfferingsOperation0
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "CourseCatalogService_Interface"));
        // Names are derived from the operation name: for getAllScheduledOfferings the response
        // local part is getAllScheduledOfferingsResponse, the input message
        // getAllScheduledOfferingsRequest and the return element getAllScheduledOfferingsReturn;
        // every builder follows this rule, which is the thing to copy when adding an operation.
        _getAllScheduledOfferingsOperation0.setOption("ResponseLocalPart",
                "getAllScheduledOfferingsResponse");
        _getAllScheduledOfferingsOperation0
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "getAllScheduledOfferingsResponse"));
        _getAllScheduledOfferingsOperation0.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        _getAllScheduledOfferingsOperation0
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "getAllScheduledOfferingsRequest"));
        _getAllScheduledOfferingsOperation0.setOption("outputName",
                "getAllScheduledOfferingsResponse");
        _getAllScheduledOfferingsOperation0.setOption("inputName",
                "getAllScheduledOfferingsRequest");
        // buildNum carries the same value in all sixteen descriptors and is set like any other
        // option.
        _getAllScheduledOfferingsOperation0.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style: the request body is one element named by the operation
        // QName containing each parameter as a child, and the response one element named by
        // ResponseLocalPart in ResponseNamespace containing the Return element that the public
        // method finds as its first ParamValue.
        _getAllScheduledOfferingsOperation0.setUse(Use.LITERAL);
        _getAllScheduledOfferingsOperation0.setStyle(Style.WRAPPED);
        return _getAllScheduledOfferingsOperation0;
    }

    /**
     * Called only from getAllScheduledOfferings. The synchronized modifier locks the stub so the
     * check, create and store steps on slot 0 cannot interleave between threads; the lock is
     * released as soon as the Invoke is returned, so the network exchange in invoke() runs outside
     * it and calls from several threads can proceed in parallel.
     */
    private synchronized Invoke _getgetAllScheduledOfferingsInvoke0(
            Object[] value) throws WebServicesFault {
        // The primed context is cached per operation; each call works on a copy of it.
        MessageContext mc = super.messageContexts[_getAllScheduledOfferingsIndex0];
        // Only the first call of this operation on this stub enters the block; later calls skip it
        // entirely, so whatever primeMessageContext applies is taken once per stub and operation
        // and then copied into every clone.
        if (mc == null) {
            // Built from the engine the constructor stored in the Stub base, which is always set
            // by the time an instance method runs.
            mc = new MessageContext(super.engine);
            // Binds the template to the static descriptor filled during class initialization;
            // clones taken from it carry the same operation, so the request element, parameters
            // and faults all come from that one descriptor.
            mc.setOperation(_getAllScheduledOfferingsOperation0);
            // The SOAPAction, encoding style and two property settings below are the same for all
            // sixteen helpers; changing one of them for a single operation means editing only that
            // operation's helper, since nothing shares this code.
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            // send_type_attr and sendMultiRefs are both off for every operation, in line with the
            // literal use set on each descriptor.
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming runs after the operation-specific settings and before the template is stored
            // in the slot, so the stored template is complete when a later call, from this thread
            // or another, finds the slot filled.
            super.primeMessageContext(mc);
            super.messageContexts[_getAllScheduledOfferingsIndex0] = mc;
        }
        try {
            // Example with two threads on one stub: T1 finds slot 0 empty, creates and stores the
            // template, then takes clone c1; T2 waits on the lock, finds slot 0 filled and takes
            // clone c2. Each invoke() then writes only to its own clone.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException e) {
            // The CloneNotSupportedException is wrapped in a WebServicesFault, which reaches the
            // public method's catch block like any server fault; unless getUserException yields
            // one of the two Lms exceptions there, it is rethrown unchanged to the caller.
            throw WebServicesFault.makeFault(e);
        }
        // The Invoke pairs this stub, the shared connection, the private clone and the caller's
        // argument array; calling invoke() on it performs the request and returns the response
        // parts as a Vector.
        return new Invoke(this, super.connection, mc, value);
    }

    /**
     * Fetches the Offering array for one offering oid. Control runs: endpoint check, then the
     * synchronized helper, then invoke() outside the lock, then fault mapping if the call failed,
     * then unpacking of the first response part into Offering[].
     */
    public Offering[] getAllScheduledOfferings(String offeringOid)
            throws RemoteException, LmsServiceException, LmsSecurityException {
        // The guard every public method shares: with no endpoint the call fails at once and the
        // operation's messageContexts slot stays empty.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Object resp;
        try {
            // offeringOid is the only element of the argument array, matching the single parameter
            // descriptor; a null oid is not rejected here and goes into the array as it is.
            Vector ret = _getgetAllScheduledOfferingsInvoke0(
                    new Object[] { offeringOid }).invoke();
            resp = ret;
        } catch (WebServicesFault asf) {
            // getUserException returns the application exception carried by the fault, if any;
            // only the two declared Lms types are unwrapped, the service exception tested before
            // the security exception.
            Exception excep = asf.getUserException();
            if (excep != null) {
                if (excep instanceof LmsServiceException)
                    throw (LmsServiceException) excep;
                if (excep instanceof LmsSecurityException)
                    throw (LmsSecurityException) excep;
            }
            // A fault with no user exception, or with a user exception of any other type, leaves
            // unchanged as the same WebServicesFault object that was caught.
            throw asf;
        }
        try {
            // The first Vector element is a ParamValue wrapping the return value; when that value
            // is already an Offering[], or null, the cast succeeds and it is returned directly. An
            // empty Vector makes get(0) throw here and again inside the catch, so that exception
            // reaches the caller.
            return (Offering[]) ((ParamValue) ((Vector) resp).get(0))
                    .getValue();
        } catch (Exception e) {
            // Any exception from the direct cast, for example a ClassCastException when the value
            // has another runtime type, falls back to the Stub base convert with Offering[] as the
            // target type.
            return (Offering[]) super.convert(((ParamValue) ((Vector) resp)
                    .get(0)).getValue(),
                    (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering == null ? (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering = class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Offering;"))
                            : array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering));
        }
    }
    
    /**
     * Descriptor for getCertificateDetails: two string parameters, language then certificateOid,
     * and one CertificateDetail returned. Options are set per index, so a third parameter would
     * need its own pair of setOption calls as well as a third descriptor.
     */
    private static OperationDesc _getgetCertificateDetailsOperation1() {
        // The trailing comma after the second descriptor is legal Java in an array initializer and
        // adds no element, so the array length stays two, matching the two arguments
        // getCertificateDetails passes.
        ParameterDesc paramDesc[] = { 
                new ParameterDesc(
                QNameTable.createQName("", "language"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String), false, false, false, false, true,
                false),
                new ParameterDesc(
                QNameTable.createQName("", "certificateOid"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String), false, false, false, false, true,
                false), 
                };
        paramDesc[0].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc[0].setOption("partName",
                "string");
        paramDesc[1].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc[1].setOption("partName",
                "string");
        // Single-object return: flags true, false, false, false, true, false and a partName
        // without the [0,unbounded] suffix, unlike the Offering array returned by
        // getAllScheduledOfferings.
        ParameterDesc paramReturnDesc = new ParameterDesc(
                QNameTable.createQName("", "getCertificateDetailsReturn"),
                (byte) 2,
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                                "CertificateDetail"), (class$com$ibm$workplace$learning$lms$data$coursecatalog$CertificateDetail == null ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CertificateDetail = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail"))
                        : class$com$ibm$workplace$learning$lms$data$coursecatalog$CertificateDetail), true, false, false, false,
                true, false);
        paramReturnDesc
                .setOption(
                        "partQNameString",
                        "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CertificateDetail");
        paramReturnDesc.setOption("partName",
                "CertificateDetail");
        // Fault descriptors are built anew in each builder rather than shared, so every
        // OperationDesc holds its own two FaultDesc objects with identical contents.
        FaultDesc[] faultArray = { new FaultDesc(QNameTable.createQName(
                "http://exception.lms.learning.workplace.ibm.com",
                "LmsServiceException"), QNameTable
                .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                "LmsServiceException"), QNameTable
                        .createQName(
                                "http://exception.lms.learning.workplace.ibm.com",
                                "LmsServiceException")),
                new FaultDesc(
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException")) };
        // The operation QName local part getCertificateDetails names the request wrapper element,
        // and the same name with the Response and Request suffixes is used for the message QNames
        // below.
        _getCertificateDetailsOperation1 = new OperationDesc(
                "getCertificateDetails",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                "getCertificateDetails"), paramDesc,
                paramReturnDesc, faultArray, "");
        _getCertificateDetailsOperation1
                .setOption(
                        "targetNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        _getCertificateDetailsOperation1
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03",
                                        "CourseCatalogAPIService"));
        _getCertificateDetailsOperation1
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "CourseCatalogService_Interface"));
        _getCertificateDetailsOperation1.setOption("ResponseLocalPart",
                "getCertificateDetailsResponse");
        _getCertificateDetailsOperation1
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "getCertificateDetailsResponse"));
        _getCertificateDetailsOperation1.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        _getCertificateDetailsOperation1
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "getCertificateDetailsRequest"));
        _getCertificateDetailsOperation1.setOption("outputName",
                "getCertificateDetailsResponse");
        _getCertificateDetailsOperation1.setOption("inputName",
                "getCertificateDetailsRequest");
        _getCertificateDetailsOperation1.setOption("buildNum", "cf160638.12");
        _getCertificateDetailsOperation1.setUse(Use.LITERAL);
        _getCertificateDetailsOperation1.setStyle(Style.WRAPPED);
        return _getCertificateDetailsOperation1;
    }

    /**
     * Helper for slot 1 with the same lifecycle as the slot 0 helper: the template is created and
     * primed once per stub, then cloned for each call while the stub lock is held.
     */
    private synchronized Invoke _getgetCertificateDetailsInvoke1(
            Object[] value) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getCertificateDetailsIndex1];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getCertificateDetailsOperation1);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getCertificateDetailsIndex1] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, super.connection, mc, value);
    }

    /**
     * Fetches one CertificateDetail. Example: getCertificateDetails("L1", "C9") sends L1 as
     * language and C9 as certificateOid, in that order, and returns the CertificateDetail found in
     * the first response part.
     */
    public CertificateDetail getCertificateDetails(String language,
            String certificateOid) throws RemoteException,
            LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Object resp;
        try {
            // The argument order language, certificateOid mirrors the descriptor order; both are
            // strings, so swapping them still compiles but sends each value under the other
            // element name.
            Vector ret = _getgetCertificateDetailsInvoke1(
                    new Object[] { language, certificateOid }).invoke();
            resp = ret;
        } catch (WebServicesFault asf) {
            Exception excep = asf.getUserException();
            if (excep != null) {
                if (excep instanceof LmsServiceException)
                    throw (LmsServiceException) excep;
                if (excep instanceof LmsSecurityException)
                    throw (LmsSecurityException) excep;
            }
            throw asf;
        }
        try {
            // Direct cast first; the CertificateDetail handle is resolved for convert only if this
            // cast fails.
            return (CertificateDetail) ((ParamValue) ((Vector) resp).get(0))
                    .getValue();
        } catch (Exception e) {
            // Fallback conversion to CertificateDetail through the Stub base; the handle is the
            // same one initTypeMapping resolved for registration.
            return (CertificateDetail) super
                    .convert(
                            ((ParamValue) ((Vector) resp).get(0)).getValue(),
                            (class$com$ibm$workplace$learning$lms$data$coursecatalog$CertificateDetail == null ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CertificateDetail = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail"))
                                    : class$com$ibm$workplace$learning$lms$data$coursecatalog$CertificateDetail));
        }
    }
    
    /**
     * Descriptor for getCourseDetailAndOffering with three string parameters, language, courseOid
     * and offeringOid, returning a single CourseDetail.
     */
    private static OperationDesc _getgetCourseDetailAndOfferingOperation2() {
        // The three parameter descriptors are identical apart from their names, so their position
        // in this array is the only thing binding each to an argument of
        // getCourseDetailAndOffering.
        ParameterDesc paramDesc[] = { new ParameterDesc(
                QNameTable.createQName("", "language"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String), false, false, false, false, true,
                false), new ParameterDesc(
                QNameTable.createQName("", "courseOid"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String), false, false, false, false, true,
                false), new ParameterDesc(
                QNameTable.createQName("", "offeringOid"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String), false, false, false, false, true,
                false) };
        paramDesc[0].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc[0].setOption("partName",
                "string");
        paramDesc[1].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc[1].setOption("partName",
                "string");
        paramDesc[2].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc[2].setOption("partName",
                "string");
        // The return element getCourseDetailAndOfferingReturn uses the CourseDetail type, the same
        // Java type returned by getCourseDetails and getCourseDetailAndOfferings, which differ
        // from this operation only in name and argument count.
        ParameterDesc paramReturnDesc = new ParameterDesc(
                QNameTable.createQName("", "getCourseDetailAndOfferingReturn"),
                (byte) 2,
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                                "CourseDetail"), (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail == null ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail"))
                        : class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail), true, false, false, false, true,
                false);
        paramReturnDesc
                .setOption(
                        "partQNameString",
                        "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CourseDetail");
        paramReturnDesc.setOption("partName",
                "CourseDetail");
        FaultDesc[] faultArray = { new FaultDesc(QNameTable.createQName(
                "http://exception.lms.learning.workplace.ibm.com",
                "LmsServiceException"), QNameTable
                .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                "LmsServiceException"), QNameTable
                        .createQName(
                                "http://exception.lms.learning.workplace.ibm.com",
                                "LmsServiceException")),
                new FaultDesc(
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException")) };
        // The static field is assigned here and then again by _staticInit with the same returned
        // reference.
        _getCourseDetailAndOfferingOperation2 = new OperationDesc(
                "getCourseDetailAndOffering",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                "getCourseDetailAndOffering"), paramDesc,
                paramReturnDesc, faultArray, "");
        _getCourseDetailAndOfferingOperation2
                .setOption(
                        "targetNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        _getCourseDetailAndOfferingOperation2
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03",
                                        "CourseCatalogAPIService"));
        _getCourseDetailAndOfferingOperation2
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "CourseCatalogService_Interface"));
        _getCourseDetailAndOfferingOperation2.setOption("ResponseLocalPart",
                "getCourseDetailAndOfferingResponse");
        _getCourseDetailAndOfferingOperation2
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "getCourseDetailAndOfferingResponse"));
        _getCourseDetailAndOfferingOperation2.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        _getCourseDetailAndOfferingOperation2
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "getCourseDetailAndOfferingRequest"));
        _getCourseDetailAndOfferingOperation2.setOption("outputName",
                "getCourseDetailAndOfferingResponse");
        _getCourseDetailAndOfferingOperation2.setOption("inputName",
                "getCourseDetailAndOfferingRequest");
        _getCourseDetailAndOfferingOperation2.setOption("buildNum",
                "cf160638.12");
        _getCourseDetailAndOfferingOperation2.setUse(Use.LITERAL);
        _getCourseDetailAndOfferingOperation2.setStyle(Style.WRAPPED);
        return _getCourseDetailAndOfferingOperation2;
    }

    /**
     * Helper for slot 2. The cached template and its clone are held in two separate variables
     * here, but the steps are those of every other helper: create and prime on first use, store,
     * clone, wrap in an Invoke.
     */
    private synchronized Invoke _getgetCourseDetailAndOfferingInvoke2 (Object [] args) throws WebServicesFault
    {
        MessageContext msgContext = super.messageContexts[_getCourseDetailAndOfferingIndex2];
        if (msgContext == null)
        {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(
                // Get the operation description.
                _getCourseDetailAndOfferingOperation2);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[_getCourseDetailAndOfferingIndex2] = msgContext;
        }
        // newMsgContext stays null only when cloning throws, and in that case the method leaves
        // through the fault and never reaches the return.
        MessageContext newMsgContext = null;
        try
        {
            newMsgContext = (MessageContext)msgContext.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }

        // connection is read through the inherited field directly, the same object other helpers
        // reach as super.connection.
        return ( new Invoke(this, connection, newMsgContext, args) );
    }

    /**
     * 
     * @param String language
     * @param String courseOid
     * @param String offeringOid
     * @return com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail
     * @throws java.rmi.RemoteException
     * @throws com.ibm.workplace.learning.lms.exception.LmsServiceException
     * @throws com.ibm.workplace.learning.lms.exception.LmsSecurityException
     */
    public CourseDetail getCourseDetailAndOffering(String language,
            String courseOid, String offeringOid) throws
            java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException
    {
        // Same endpoint guard as in the other public methods, checked before the helper touches
        // slot 2.
        if (super.cachedEndpoint == null)
        {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }

        Object objResp = null;
        Vector _resp = null;
        try
        {
            // Three arguments in descriptor order, language, courseOid, offeringOid; this is the
            // only operation sending three strings.
            _resp = _getgetCourseDetailAndOfferingInvoke2 (new Object[] { language,
                        courseOid, offeringOid}).invoke ( );
        }

        catch (WebServicesFault e)
        {
            // A null result means the fault carried no application exception, and control falls
            // straight to the rethrow below.
            Exception e2 = (Exception)e.getUserException();
            if (e2 != null)
            {
                if (e2 instanceof LmsServiceException) {
                    throw (LmsServiceException)e2;
                }

                if (e2 instanceof LmsSecurityException) {
                    throw (LmsSecurityException)e2;
                }

            }

            // Other faults propagate unchanged; the two Lms checks above apply only when a user
            // exception exists.
            throw e;
        }

        // Get the return object.
        try
        {
            // _resp is the Vector returned by invoke(); its first element holds the CourseDetail
            // when the engine already produced that class.
            return (CourseDetail) ((ParamValue) _resp.get(0)).getValue ( );
        }
        catch (Exception e)
        {
            // Fallback conversion to CourseDetail through the Stub base, used only when the direct
            // cast throws.
            return (CourseDetail) super.convert ( ((ParamValue) _resp.get(0)).getValue ( ), (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail == null ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail")) : class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail) );
        }

    }

    /**
     * Helper for slot 3, serving getCourseDetailAndOfferings; it reads a descriptor whose builder
     * appears further down in the class, which is fine because _staticInit has filled every
     * descriptor before any instance can exist.
     */
    private synchronized Invoke _getgetCourseDetailAndOfferingsInvoke3 (Object [] args) throws WebServicesFault
    {
        MessageContext msgContext = super.messageContexts[_getCourseDetailAndOfferingsIndex3];
        if (msgContext == null)
        {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(
                // Get the operation description.
                _getCourseDetailAndOfferingsOperation3);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[_getCourseDetailAndOfferingsIndex3] = msgContext;
        }
        MessageContext newMsgContext = null;
        try
        {
            newMsgContext = (MessageContext)msgContext.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }

        return ( new Invoke(this, connection, newMsgContext, args) );
    }

    /**
     * 
     * @param String language
     * @param String courseOid
     * @return com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail
     * @throws java.rmi.RemoteException
     * @throws com.ibm.workplace.learning.lms.exception.LmsServiceException
     * @throws com.ibm.workplace.learning.lms.exception.LmsSecurityException
     */
    public CourseDetail getCourseDetailAndOfferings(String language,
            String courseOid) throws
            java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException
    {
        // Endpoint guard; nothing is cached in slot 3 when it fires.
        if (super.cachedEndpoint == null)
        {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }

        Object objResp = null;
        Vector _resp = null;
        try
        {
            // Two arguments, language and courseOid, matching the descriptor built by
            // _getgetCourseDetailAndOfferingsOperation3.
            _resp = _getgetCourseDetailAndOfferingsInvoke3 (new Object[] { language,
                        courseOid}).invoke ( );
        }

        catch (WebServicesFault e)
        {
            Exception e2 = (Exception)e.getUserException();
            if (e2 != null)
            {
                if (e2 instanceof LmsServiceException) {
                    throw (LmsServiceException)e2;
                }

                if (e2 instanceof LmsSecurityException) {
                    throw (LmsSecurityException)e2;
                }

            }

            throw e;
        }

        // Get the return object.
        try
        {
            // Same unpacking as getCourseDetailAndOffering; only the operation and argument count
            // differ.
            return (CourseDetail) ((ParamValue) _resp.get(0)).getValue ( );
        }
        catch (Exception e)
        {
            return (CourseDetail) super.convert ( ((ParamValue) _resp.get(0)).getValue ( ), (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail == null ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail")) : class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail) );
        }

    }

    /**
     * Helper for slot 4, serving getCourseDetails.
     */
    private synchronized Invoke _getgetCourseDetailsInvoke4 (Object [] args) throws WebServicesFault
    {
        MessageContext msgContext = super.messageContexts[_getCourseDetailsIndex4];
        if (msgContext == null)
        {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(
                // Get the operation description.
                _getCourseDetailsOperation4);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[_getCourseDetailsIndex4] = msgContext;
        }
        MessageContext newMsgContext = null;
        try
        {
            newMsgContext = (MessageContext)msgContext.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }

        return ( new Invoke(this, connection, newMsgContext, args) );
    }

    /**
     * 
     * @param String language
     * @param String courseOid
     * @return com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail
     * @throws java.rmi.RemoteException
     * @throws com.ibm.workplace.learning.lms.exception.LmsServiceException
     * @throws com.ibm.workplace.learning.lms.exception.LmsSecurityException
     */
    public CourseDetail getCourseDetails(String language, String courseOid) throws
            java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException
    {
        if (super.cachedEndpoint == null)
        {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }

        Object objResp = null;
        Vector _resp = null;
        try
        {
            // getCourseDetails sends the same two arguments as getCourseDetailAndOfferings; the
            // operation bound to the cloned context decides the wrapper element name and therefore
            // which operation the server receives.
            _resp = _getgetCourseDetailsInvoke4 (new Object[] { language,
                        courseOid}).invoke ( );
        }

        catch (WebServicesFault e)
        {
            Exception e2 = (Exception)e.getUserException();
            if (e2 != null)
            {
                if (e2 instanceof LmsServiceException) {
                    throw (LmsServiceException)e2;
                }

                if (e2 instanceof LmsSecurityException) {
                    throw (LmsSecurityException)e2;
                }

            }

            throw e;
        }

        // Get the return object.
        try
        {
            // Direct cast to CourseDetail, with the convert fallback below when it fails.
            return (CourseDetail) ((ParamValue) _resp.get(0)).getValue ( );
        }
        catch (Exception e)
        {
            return (CourseDetail) super.convert ( ((ParamValue) _resp.get(0)).getValue ( ), (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail == null ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail")) : class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail) );
        }

    }

    /**
     * Builds the getCourseDetailAndOfferings descriptor in a local and assigns the static field
     * only after all options are set, whereas several other builders assign first and configure
     * afterwards; during class initialization no helper can run, so both orders give the same
     * result.
     */
    private static OperationDesc _getgetCourseDetailAndOfferingsOperation3 () {
        OperationDesc oper;
        ParameterDesc param;
        // language then courseOid; the param local declared above is used later for the return
        // descriptor, not for these two.
        ParameterDesc[] params = new ParameterDesc[] {
                new ParameterDesc(QNameTable.createQName("", "language"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false), 
                new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false), };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // Single CourseDetail return named getCourseDetailAndOfferingsReturn, with the
        // single-object flag pattern.
        param = new ParameterDesc(QNameTable.createQName("", "getCourseDetailAndOfferingsReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CourseDetail"), (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail == null ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail")) : class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail), true, false, false, false, true, false);
        param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CourseDetail");
        param.setOption("partName", "CourseDetail");
        // Fault descriptors are passed inline and name the same two exception classes as every
        // other operation.
        oper = new OperationDesc("getCourseDetailAndOfferings", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getCourseDetailAndOfferings"), params, 
                param, 
                new FaultDesc[] {
                        new FaultDesc ( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException") ),
                        new FaultDesc ( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException") )
                }, "");
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface"));
        oper.setOption("ResponseLocalPart", "getCourseDetailAndOfferingsResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCourseDetailAndOfferingsResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCourseDetailAndOfferingsRequest"));
        oper.setOption("outputName", "getCourseDetailAndOfferingsResponse");
        oper.setOption("inputName", "getCourseDetailAndOfferingsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        _getCourseDetailAndOfferingsOperation3 = oper;
        return _getCourseDetailAndOfferingsOperation3;
    }

    /**
     * Same shape as the previous builder under the name getCourseDetails, so its request, response
     * and Return element names differ while parameter and return types match.
     */
    private static OperationDesc _getgetCourseDetailsOperation4 () {
        OperationDesc oper;
        ParameterDesc param;
        ParameterDesc[] params = new ParameterDesc[] {
                new ParameterDesc(QNameTable.createQName("", "language"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false), 
                new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false), };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // Return element getCourseDetailsReturn with CourseDetail as Java type.
        param = new ParameterDesc(QNameTable.createQName("", "getCourseDetailsReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CourseDetail"), (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail == null ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail")) : class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail), true, false, false, false, true, false);
        param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CourseDetail");
        param.setOption("partName", "CourseDetail");
        oper = new OperationDesc("getCourseDetails", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getCourseDetails"), params, 
                param, 
                new FaultDesc[] {
                        new FaultDesc ( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException") ),
                        new FaultDesc ( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException") )
                }, "");
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface"));
        oper.setOption("ResponseLocalPart", "getCourseDetailsResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCourseDetailsResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCourseDetailsRequest"));
        oper.setOption("outputName", "getCourseDetailsResponse");
        oper.setOption("inputName", "getCourseDetailsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        // Field assigned last, after all options, as in the previous builder.
        _getCourseDetailsOperation4 = oper;
        return _getCourseDetailsOperation4;
    }
            /**
             * Returns the Course array for an instructor oid and a language. The method is
             * declared before its builder and helper; member order has no effect on behaviour in
             * Java.
             */
            public Course[] getCoursesImTeaching(String instructorOid, String lang)
            throws RemoteException, LmsServiceException, LmsSecurityException {
                if ( super.cachedEndpoint==null )
                    throw new NoEndPointException();
                Vector _resp = null;
                try {
                    // Argument order instructorOid, lang; here the language comes second, unlike
                    // getCertificateDetails and the course detail methods, where language is
                    // first.
                    _resp = _getgetCoursesImTeachingInvoke5(new Object[]{instructorOid, lang}).invoke();
                }
                catch(WebServicesFault _fault)
                {
                    Exception _exception = _fault.getUserException();
                    if(_exception != null)
                    {
                        if(_exception instanceof LmsServiceException)
                            throw (LmsServiceException)_exception;
                        if(_exception instanceof LmsSecurityException)
                            throw (LmsSecurityException)_exception;
                    }
                    throw _fault;
                    }
                    try
                    {
                        // Direct cast to Course[]; this try block follows the catch block and runs
                        // only when invoke() returned normally.
                        return (Course[])((ParamValue)_resp.get(0)).getValue();
                    }
                 catch(Exception _exception) {
                    // Fallback target is the Course[] handle, resolved lazily from its field
                    // declared further down in the class.
                    return (Course[]) super.convert(((ParamValue)_resp.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$common$Course==null?(array$Lcom$ibm$workplace$learning$lms$data$common$Course=class$("[Lcom.ibm.workplace.learning.lms.data.common.Course;")):array$Lcom$ibm$workplace$learning$lms$data$common$Course);
                }
            }

        /**
         * Descriptor for getCoursesImTeaching: instructorOid and lang in, a Course array out, with
         * the Course QName from the common namespace.
         */
        private static OperationDesc _getgetCoursesImTeachingOperation5()
            {
                ParameterDesc param[] = {
                    new ParameterDesc(QNameTable.createQName("", "instructorOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false),     new ParameterDesc(QNameTable.createQName("", "lang"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)     };
                param[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
                param[0].setOption("partName", "string");
                param[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
                param[1].setOption("partName", "string");
                // Course[] return with the array flag pattern, true, false, false, true, false,
                // false.
                ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "getCoursesImTeachingReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Course"), array$Lcom$ibm$workplace$learning$lms$data$common$Course==null?(array$Lcom$ibm$workplace$learning$lms$data$common$Course=class$("[Lcom.ibm.workplace.learning.lms.data.common.Course;")):array$Lcom$ibm$workplace$learning$lms$data$common$Course, true, false, false, true, false, false);
                // [0,unbounded] on both partQNameString and partName marks the return as repeated,
                // as for the Offering and Category arrays.
                returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03}Course[0,unbounded]");
                returnParam.setOption("partName", "Course[0,unbounded]");
                FaultDesc faultParam[] = {
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),                     new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))                 };
                // The fault names and namespaces are the catalog interface ones even though the
                // return type belongs to the common namespace.
                _getCoursesImTeachingOperation5 = new OperationDesc("getCoursesImTeaching", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getCoursesImTeaching"), param, returnParam, faultParam, "");
                _getCoursesImTeachingOperation5.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
                _getCoursesImTeachingOperation5.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
                _getCoursesImTeachingOperation5.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface"));
                _getCoursesImTeachingOperation5.setOption("ResponseLocalPart", "getCoursesImTeachingResponse");
                _getCoursesImTeachingOperation5.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCoursesImTeachingResponse"));
                _getCoursesImTeachingOperation5.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
                _getCoursesImTeachingOperation5.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCoursesImTeachingRequest"));
		_getCoursesImTeachingOperation5.setOption("outputName", "getCoursesImTeachingResponse");
		_getCoursesImTeachingOperation5.setOption("inputName", "getCoursesImTeachingRequest");
	     			_getCoursesImTeachingOperation5.setOption("buildNum","cf160638.12");
                _getCoursesImTeachingOperation5.setUse(Use.LITERAL);
                _getCoursesImTeachingOperation5.setStyle(Style.WRAPPED);
                return _getCoursesImTeachingOperation5;
            }
        /**
         * Helper for slot 5; the clone and fault wrapping sit on one line but follow the same
         * steps as the slot 0 helper.
         */
        private synchronized Invoke _getgetCoursesImTeachingInvoke5(Object[] obj)
             throws WebServicesFault
        {
            MessageContext msgContext = super.messageContexts[_getCoursesImTeachingIndex5];
            if(msgContext == null)
            {
                msgContext = new MessageContext(super.engine);
                msgContext.setOperation(_getCoursesImTeachingOperation5);
                msgContext.setUseSOAPAction(true);
                msgContext.setSOAPActionURI("");
		msgContext.setEncodingStyle("");
		msgContext.setProperty("send_type_attr",Boolean.FALSE);
		msgContext.setProperty("sendMultiRefs",Boolean.FALSE);
		                super.primeMessageContext(msgContext);
                super.messageContexts[_getCoursesImTeachingIndex5] = msgContext;
            }
            try{ msgContext = (MessageContext)msgContext.clone(); } catch (CloneNotSupportedException c) { throw WebServicesFault.makeFault(c); }
            // Uses super.connection, the single connection created in the constructor for the
            // cached endpoint.
            return new Invoke(this, super.connection, msgContext, obj);
        }
            /**
             * Fetches one CurriculumDetail for a language and a curriculum oid.
             */
            public CurriculumDetail getCurriculumDetails(String language, String curriculumOid)
            throws RemoteException, LmsServiceException, LmsSecurityException {
                if ( super.cachedEndpoint==null )
                    throw new NoEndPointException();
                Vector _resp = null;
                try {
                    // language first, curriculumOid second, matching the descriptor order.
                    _resp = _getgetCurriculumDetailsInvoke6(new Object[]{language, curriculumOid}).invoke();
                }
                catch(WebServicesFault _fault)
                {
                    Exception _exception = _fault.getUserException();
                    if(_exception != null)
                    {
                        if(_exception instanceof LmsServiceException)
                            throw (LmsServiceException)_exception;
                        if(_exception instanceof LmsSecurityException)
                            throw (LmsSecurityException)_exception;
                    }
                    throw _fault;
                    }
                    try
                    {
                        // Direct cast to CurriculumDetail.
                        return (CurriculumDetail)((ParamValue)_resp.get(0)).getValue();
                    }
                 catch(Exception _exception) {
                    // Fallback converts to CurriculumDetail with the same handle initTypeMapping
                    // resolved.
                    return (CurriculumDetail) super.convert(((ParamValue)_resp.get(0)).getValue(), class$com$ibm$workplace$learning$lms$data$coursecatalog$CurriculumDetail==null?(class$com$ibm$workplace$learning$lms$data$coursecatalog$CurriculumDetail=class$("com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail")):class$com$ibm$workplace$learning$lms$data$coursecatalog$CurriculumDetail);
                }
            }

        /**
         * Descriptor for getCurriculumDetails: two strings in, one CurriculumDetail out,
         * single-object flags.
         */
        private static OperationDesc _getgetCurriculumDetailsOperation6()
            {
                ParameterDesc param[] = {
                    new ParameterDesc(QNameTable.createQName("", "language"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false),     new ParameterDesc(QNameTable.createQName("", "curriculumOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)     };
                param[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
                param[0].setOption("partName", "string");
                param[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
                param[1].setOption("partName", "string");
                ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "getCurriculumDetailsReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CurriculumDetail"), class$com$ibm$workplace$learning$lms$data$coursecatalog$CurriculumDetail==null?(class$com$ibm$workplace$learning$lms$data$coursecatalog$CurriculumDetail=class$("com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail")):class$com$ibm$workplace$learning$lms$data$coursecatalog$CurriculumDetail, true, false, false, false, true, false);
                returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CurriculumDetail");
                returnParam.setOption("partName", "CurriculumDetail");
                FaultDesc faultParam[] = {
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),                     new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))                 };
                _getCurriculumDetailsOperation6 = new OperationDesc("getCurriculumDetails", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getCurriculumDetails"), param, returnParam, faultParam, "");
                _getCurriculumDetailsOperation6.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
                _getCurriculumDetailsOperation6.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
                _getCurriculumDetailsOperation6.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface"));
                _getCurriculumDetailsOperation6.setOption("ResponseLocalPart", "getCurriculumDetailsResponse");
                _getCurriculumDetailsOperation6.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCurriculumDetailsResponse"));
                _getCurriculumDetailsOperation6.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
                _getCurriculumDetailsOperation6.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCurriculumDetailsRequest"));
		_getCurriculumDetailsOperation6.setOption("outputName", "getCurriculumDetailsResponse");
		_getCurriculumDetailsOperation6.setOption("inputName", "getCurriculumDetailsRequest");
	     			_getCurriculumDetailsOperation6.setOption("buildNum","cf160638.12");
                _getCurriculumDetailsOperation6.setUse(Use.LITERAL);
                _getCurriculumDetailsOperation6.setStyle(Style.WRAPPED);
                return _getCurriculumDetailsOperation6;
            }
        /**
         * Helper for slot 6.
         */
        private synchronized Invoke _getgetCurriculumDetailsInvoke6(Object[] obj)
             throws WebServicesFault
        {
            MessageContext msgContext = super.messageContexts[_getCurriculumDetailsIndex6];
            if(msgContext == null)
            {
                msgContext = new MessageContext(super.engine);
                msgContext.setOperation(_getCurriculumDetailsOperation6);
                msgContext.setUseSOAPAction(true);
                msgContext.setSOAPActionURI("");
		msgContext.setEncodingStyle("");
		msgContext.setProperty("send_type_attr",Boolean.FALSE);
		msgContext.setProperty("sendMultiRefs",Boolean.FALSE);
		                super.primeMessageContext(msgContext);
                super.messageContexts[_getCurriculumDetailsIndex6] = msgContext;
            }
            try{ msgContext = (MessageContext)msgContext.clone(); } catch (CloneNotSupportedException c) { throw WebServicesFault.makeFault(c); }
            return new Invoke(this, super.connection, msgContext, obj);
        }

        /**
         * Descriptor for getCustomFields, the only operation with no parameters: its parameter
         * array is empty, so the wrapped request element has no children.
         */
        private static OperationDesc _getgetCustomFieldsOperation7()
            {
                // A zero-length array rather than null is handed to the OperationDesc, matching
                // the zero-length argument array getCustomFields passes.
                ParameterDesc param[] = {
                    
                };
                // CustomField[] return with the array flags; its class handle field is declared
                // after this method, which Java allows for a field referenced inside a method
                // body.
                ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "getCustomFieldsReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CustomField"), array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$CustomField==null?(array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$CustomField=class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.CustomField;")):array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$CustomField, true, false, false, true, false, false);
                returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CustomField[0,unbounded]");
                returnParam.setOption("partName", "CustomField[0,unbounded]");
                FaultDesc faultParam[] = {
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),                     new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))                 };
                _getCustomFieldsOperation7 = new OperationDesc("getCustomFields", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getCustomFields"), param, returnParam, faultParam, "");
                _getCustomFieldsOperation7.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
                _getCustomFieldsOperation7.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
                _getCustomFieldsOperation7.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface"));
                _getCustomFieldsOperation7.setOption("ResponseLocalPart", "getCustomFieldsResponse");
                _getCustomFieldsOperation7.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCustomFieldsResponse"));
                _getCustomFieldsOperation7.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
                _getCustomFieldsOperation7.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCustomFieldsRequest"));
		_getCustomFieldsOperation7.setOption("outputName", "getCustomFieldsResponse");
		_getCustomFieldsOperation7.setOption("inputName", "getCustomFieldsRequest");
	     			_getCustomFieldsOperation7.setOption("buildNum","cf160638.12");
                _getCustomFieldsOperation7.setUse(Use.LITERAL);
                _getCustomFieldsOperation7.setStyle(Style.WRAPPED);
                return _getCustomFieldsOperation7;
            }
        /**
         * Helper for slot 7.
         */
        private synchronized Invoke _getgetCustomFieldsInvoke7(Object[] obj)
             throws WebServicesFault
        {
            MessageContext msgContext = super.messageContexts[_getCustomFieldsIndex7];
            if(msgContext == null)
            {
                msgContext = new MessageContext(super.engine);
                msgContext.setOperation(_getCustomFieldsOperation7);
                msgContext.setUseSOAPAction(true);
                msgContext.setSOAPActionURI("");
		msgContext.setEncodingStyle("");
		msgContext.setProperty("send_type_attr",Boolean.FALSE);
		msgContext.setProperty("sendMultiRefs",Boolean.FALSE);
		                super.primeMessageContext(msgContext);
                super.messageContexts[_getCustomFieldsIndex7] = msgContext;
            }
            try{ msgContext = (MessageContext)msgContext.clone(); } catch (CloneNotSupportedException c) { throw WebServicesFault.makeFault(c); }
            return new Invoke(this, super.connection, msgContext, obj);
        }
        /**
         * Class handles for the Course, CustomField and Category arrays; like the other handles
         * they start null and are filled on first use.
         */
        static Class array$Lcom$ibm$workplace$learning$lms$data$common$Course ;
        static Class array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$CustomField ;
    static Class array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category;

    /**
     * Fetches the CustomField array; takes no input.
     */
    public com.ibm.workplace.learning.lms.data.coursecatalog.CustomField[] getCustomFields()
            throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector _resp = null;

        try {
            // A zero-length argument array matches the zero-length descriptor list built for this
            // operation.
            _resp = _getgetCustomFieldsInvoke7(new Object[] { }).invoke();
        } catch (WebServicesFault webServicesFault) {
            Exception _exception = webServicesFault.getUserException();
            // Null and type tests are combined per exception here; instanceof already yields false
            // for null, so the outcome equals the nested checks in the other methods.
            if ((_exception != null)
                    && (_exception instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)) {
                throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _exception;
            }
            if ((_exception != null)
                    && (_exception instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _exception;
            }
            // Any other fault leaves unchanged.
            throw webServicesFault;
        }

        try {
            return (com.ibm.workplace.learning.lms.data.coursecatalog.CustomField[]) ((ParamValue) _resp
                    .get(0)).getValue();
        } catch (Exception _exception) {
            // Fallback converts to CustomField[] using the lazily resolved array handle.
            return (com.ibm.workplace.learning.lms.data.coursecatalog.CustomField[]) super.convert(
                    ((ParamValue) _resp.get(0)).getValue(),
                    (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$CustomField == null) ? (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$CustomField = class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.CustomField;")) : array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$CustomField);
        }
    }

    /**
     * Descriptor for getOfferingCatalogRootCategories: one lang string in, a Category array out.
     */
    private static OperationDesc _getgetOfferingCatalogRootCategoriesOperation8() {
        ParameterDesc[] _params = new ParameterDesc[] { new ParameterDesc(
                QNameTable.createQName("", "lang"),
                (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String,
                false,
                false,
                false,
                false,
                true,
                false) };
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");

        // Return element getOfferingCatalogRootCategoriesReturn with Category[] and the array flag
        // pattern.
        ParameterDesc _param = new ParameterDesc(
                QNameTable.createQName("", "getOfferingCatalogRootCategoriesReturn"),
                (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "Category"),
                (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category == null) ? (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category = class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Category;")) : array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category,
                true,
                false,
                false,
                true,
                false,
                false);
        _param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}Category[0,unbounded]");
        _param.setOption("partName", "Category[0,unbounded]");

        FaultDesc[] _faultDescs = new FaultDesc[] { new FaultDesc(
                QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsServiceException"),
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                        "LmsServiceException"),
                QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsServiceException")),
                new FaultDesc(
                        QNameTable.createQName(
                                "http://exception.lms.learning.workplace.ibm.com",
                                "LmsSecurityException"),
                        QNameTable.createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                "LmsSecurityException"),
                        QNameTable.createQName(
                                "http://exception.lms.learning.workplace.ibm.com",
                                "LmsSecurityException")) };
        // The field is assigned before the options are set; only _staticInit calls this builder,
        // during class initialization, when no helper can yet read the field.
        _getOfferingCatalogRootCategoriesOperation8 = new OperationDesc(
                "getOfferingCatalogRootCategories",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                        "getOfferingCatalogRootCategories"),
                _params,
                _param,
                _faultDescs,
                "");
        _getOfferingCatalogRootCategoriesOperation8.setOption(
                "targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        _getOfferingCatalogRootCategoriesOperation8.setOption(
                "ServiceQName",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03",
                        "CourseCatalogAPIService"));
        _getOfferingCatalogRootCategoriesOperation8.setOption(
                "portTypeQName",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "CourseCatalogService_Interface"));
        _getOfferingCatalogRootCategoriesOperation8.setOption(
                "ResponseLocalPart",
                "getOfferingCatalogRootCategoriesResponse");
        _getOfferingCatalogRootCategoriesOperation8.setOption(
                "outputMessageQName",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "getOfferingCatalogRootCategoriesResponse"));
        _getOfferingCatalogRootCategoriesOperation8.setOption(
                "ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        _getOfferingCatalogRootCategoriesOperation8.setOption(
                "inputMessageQName",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "getOfferingCatalogRootCategoriesRequest"));
        _getOfferingCatalogRootCategoriesOperation8.setOption(
                "outputName",
                "getOfferingCatalogRootCategoriesResponse");
        _getOfferingCatalogRootCategoriesOperation8.setOption(
                "inputName",
                "getOfferingCatalogRootCategoriesRequest");
        _getOfferingCatalogRootCategoriesOperation8.setOption(
                "buildNum",
                "cf160638.12");
        _getOfferingCatalogRootCategoriesOperation8.setUse(Use.LITERAL);
        _getOfferingCatalogRootCategoriesOperation8.setStyle(Style.WRAPPED);
        return _getOfferingCatalogRootCategoriesOperation8;
    }

    /**
     * Helper for slot 8; it names the return type Stub.Invoke, the same nested class other helpers
     * write as Invoke.
     */
    private synchronized Stub.Invoke _getgetOfferingCatalogRootCategoriesInvoke8(Object[] args) throws WebServicesFault {
        MessageContext messageContext = super.messageContexts[_getOfferingCatalogRootCategoriesIndex8];
        if (messageContext == null) {
            messageContext = new MessageContext(super.engine);
            messageContext.setOperation(_getOfferingCatalogRootCategoriesOperation8);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(messageContext);
            super.messageContexts[_getOfferingCatalogRootCategoriesIndex8] = messageContext;
        }
        try {
            messageContext = (MessageContext) messageContext.clone();
        } catch (CloneNotSupportedException cloneNotSupportedException) {
            throw WebServicesFault.makeFault(cloneNotSupportedException);
        }
        // Returns the Invoke over the clone, leaving the slot 8 template unchanged.
        return new Stub.Invoke(this, connection, messageContext, args);
    }

    /**
     * Returns a Category array for one lang argument.
     */
    public com.ibm.workplace.learning.lms.data.coursecatalog.Category[] getOfferingCatalogRootCategories(String lang)
            throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector _resp = null;

        try {
            // lang is the only argument.
            _resp = _getgetOfferingCatalogRootCategoriesInvoke8(new Object[] { lang }).invoke();
        } catch (WebServicesFault webServicesFault) {
            Exception _exception = webServicesFault.getUserException();
            if ((_exception != null)
                    && (_exception instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)) {
                throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _exception;
            }
            if ((_exception != null)
                    && (_exception instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _exception;
            }
            throw webServicesFault;
        }

        try {
            return (com.ibm.workplace.learning.lms.data.coursecatalog.Category[]) ((ParamValue) _resp
                    .get(0)).getValue();
        } catch (Exception _exception) {
            // Fallback converts to Category[]; the same handle serves
            // getOfferingCatalogSubCategories.
            return (com.ibm.workplace.learning.lms.data.coursecatalog.Category[]) super.convert(
                    ((ParamValue) _resp.get(0)).getValue(),
                    (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category == null) ? (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category = class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Category;")) : array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category);
        }
    }

    /**
     * Descriptor for getOfferingCatalogRootCourses: one lang string in, a single
     * CourseDetailsResponse out rather than an array.
     */
    private static OperationDesc _getgetOfferingCatalogRootCoursesOperation9() {
        ParameterDesc[] _params = new ParameterDesc[] { new ParameterDesc(
                QNameTable.createQName("", "lang"),
                (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String,
                false,
                false,
                false,
                false,
                true,
                false) };
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");

        // Single-object flag pattern and a partName without the [0,unbounded] suffix.
        ParameterDesc _param = new ParameterDesc(
                QNameTable.createQName("", "getOfferingCatalogRootCoursesReturn"),
                (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CourseDetailsResponse"),
                (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse == null) ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse")) : class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse,
                true,
                false,
                false,
                false,
                true,
                false);
        _param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CourseDetailsResponse");
        _param.setOption("partName", "CourseDetailsResponse");

        FaultDesc[] _faultDescs = new FaultDesc[] { new FaultDesc(
                QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsServiceException"),
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                        "LmsServiceException"),
                QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsServiceException")),
                new FaultDesc(
                        QNameTable.createQName(
                                "http://exception.lms.learning.workplace.ibm.com",
                                "LmsSecurityException"),
                        QNameTable.createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                "LmsSecurityException"),
                        QNameTable.createQName(
                                "http://exception.lms.learning.workplace.ibm.com",
                                "LmsSecurityException")) };
        _getOfferingCatalogRootCoursesOperation9 = new OperationDesc(
                "getOfferingCatalogRootCourses",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                        "getOfferingCatalogRootCourses"),
                _params,
                _param,
                _faultDescs,
                "");
        _getOfferingCatalogRootCoursesOperation9.setOption(
                "targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        _getOfferingCatalogRootCoursesOperation9.setOption(
                "ServiceQName",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03",
                        "CourseCatalogAPIService"));
        _getOfferingCatalogRootCoursesOperation9.setOption(
                "portTypeQName",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "CourseCatalogService_Interface"));
        _getOfferingCatalogRootCoursesOperation9.setOption(
                "ResponseLocalPart",
                "getOfferingCatalogRootCoursesResponse");
        _getOfferingCatalogRootCoursesOperation9.setOption(
                "outputMessageQName",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "getOfferingCatalogRootCoursesResponse"));
        _getOfferingCatalogRootCoursesOperation9.setOption(
                "ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        _getOfferingCatalogRootCoursesOperation9.setOption(
                "inputMessageQName",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "getOfferingCatalogRootCoursesRequest"));
        _getOfferingCatalogRootCoursesOperation9.setOption(
                "outputName",
                "getOfferingCatalogRootCoursesResponse");
        _getOfferingCatalogRootCoursesOperation9.setOption(
                "inputName",
                "getOfferingCatalogRootCoursesRequest");
        _getOfferingCatalogRootCoursesOperation9.setOption(
                "buildNum",
                "cf160638.12");
        _getOfferingCatalogRootCoursesOperation9.setUse(Use.LITERAL);
        _getOfferingCatalogRootCoursesOperation9.setStyle(Style.WRAPPED);
        return _getOfferingCatalogRootCoursesOperation9;
    }

    /**
     * Helper for slot 9.
     */
    private synchronized Stub.Invoke _getgetOfferingCatalogRootCoursesInvoke9(Object[] args) throws WebServicesFault {
        MessageContext messageContext = super.messageContexts[_getOfferingCatalogRootCoursesIndex9];
        if (messageContext == null) {
            messageContext = new MessageContext(super.engine);
            messageContext.setOperation(_getOfferingCatalogRootCoursesOperation9);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(messageContext);
            super.messageContexts[_getOfferingCatalogRootCoursesIndex9] = messageContext;
        }
        try {
            messageContext = (MessageContext) messageContext.clone();
        } catch (CloneNotSupportedException cloneNotSupportedException) {
            throw WebServicesFault.makeFault(cloneNotSupportedException);
        }
        return new Stub.Invoke(this, connection, messageContext, args);
    }

    /**
     * Returns one CourseDetailsResponse for a language.
     */
    public com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse getOfferingCatalogRootCourses(String lang)
            throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Vector _resp = null;

        try {
            _resp = _getgetOfferingCatalogRootCoursesInvoke9(new Object[] { lang }).invoke();
        } catch (WebServicesFault webServicesFault) {
            Exception _exception = webServicesFault.getUserException();
            if ((_exception != null)
                    && (_exception instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)) {
                throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _exception;
            }
            if ((_exception != null)
                    && (_exception instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _exception;
            }
            throw webServicesFault;
        }

        try {
            // Direct cast to CourseDetailsResponse, with convert as fallback below.
            return (com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse) ((ParamValue) _resp
                    .get(0)).getValue();
        } catch (Exception _exception) {
            return (com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse) super.convert(
                    ((ParamValue) _resp.get(0)).getValue(),
                    (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse == null) ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse")) : class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse);
        }
    }

	/**
	 * Descriptor for getOfferingCatalogSubCategories: categoryId then lang in, a Category array
	 * out. The String handle is resolved through the class-qualified call to class$, the same
	 * method the unqualified calls reach.
	 */
	private static OperationDesc _getgetOfferingCatalogSubCategoriesOperation10() {
		ParameterDesc[] _params = null;
		ParameterDesc param = null;
		_params = (new ParameterDesc[] {
				new ParameterDesc(QNameTable.createQName("", "categoryId"),
						(byte) 1,
						QNameTable.createQName(
								"http://www.w3.org/2001/XMLSchema", "string"),
						(class$java$lang$String == null ? (class$java$lang$String = CourseCatalogService_BindingStub
								.class$("java.lang.String"))
								: class$java$lang$String), false, false, false, false,
						true, false),
				new ParameterDesc(QNameTable.createQName("", "lang"),
						(byte) 1,
						QNameTable.createQName(
								"http://www.w3.org/2001/XMLSchema", "string"),
						(class$java$lang$String == null ? (class$java$lang$String = CourseCatalogService_BindingStub
								.class$("java.lang.String"))
								: class$java$lang$String), false, false, false, false,
						true, false), });
		// param serves as a cursor, pointing first at the categoryId descriptor and then at lang,
		// so each receives its own part options.
		param = _params[0];
		param.setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		param.setOption("partName", "string");
		param = _params[1];
		param.setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		param.setOption("partName", "string");
		// Category[] return, the same Java type and QName as getOfferingCatalogRootCategories.
		ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName(
				"", "getOfferingCatalogSubCategoriesReturn"),
				(byte) 2, QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
								"Category"), (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category == null ? (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category = CourseCatalogService_BindingStub
						.class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Category;"))
						: array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category), true, false, false, true, false,
				false);
		_returnDesc
				.setOption(
						"partQNameString",
						"{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}Category[0,unbounded]");
		_returnDesc.setOption("partName", "Category[0,unbounded]");
		FaultDesc[] _fault = new FaultDesc[] { new FaultDesc(QNameTable
				.createQName(
						"http://exception.lms.learning.workplace.ibm.com",
						"LmsServiceException"),
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
								"LmsServiceException"),
				"com.ibm.workplace.learning.lms.exception.LmsServiceException",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
								"LmsServiceException"), QNameTable
						.createQName(
								"http://exception.lms.learning.workplace.ibm.com",
								"LmsServiceException")), new FaultDesc(
				QNameTable.createQName(
						"http://exception.lms.learning.workplace.ibm.com",
						"LmsSecurityException"),
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
								"LmsSecurityException"),
				"com.ibm.workplace.learning.lms.exception.LmsSecurityException",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
								"LmsSecurityException"), QNameTable
						.createQName(
								"http://exception.lms.learning.workplace.ibm.com",
								"LmsSecurityException")) };
		// Operation name getOfferingCatalogSubCategories, from which the Request, Response and
		// Return names below are derived.
		_getOfferingCatalogSubCategoriesOperation10 = new OperationDesc(
				"getOfferingCatalogSubCategories",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
								"getOfferingCatalogSubCategories"), _params,
				_returnDesc, _fault, "");
		_getOfferingCatalogSubCategoriesOperation10
				.setOption(
						"targetNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
		_getOfferingCatalogSubCategoriesOperation10
				.setOption(
						"ServiceQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03",
										"CourseCatalogAPIService"));
		_getOfferingCatalogSubCategoriesOperation10
				.setOption(
						"portTypeQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
										"CourseCatalogService_Interface"));
		_getOfferingCatalogSubCategoriesOperation10.setOption(
				"ResponseLocalPart", "getOfferingCatalogSubCategoriesResponse");
		_getOfferingCatalogSubCategoriesOperation10
				.setOption(
						"outputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
										"getOfferingCatalogSubCategoriesResponse"));
		_getOfferingCatalogSubCategoriesOperation10
				.setOption("ResponseNamespace",
						"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
		_getOfferingCatalogSubCategoriesOperation10
				.setOption(
						"inputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
										"getOfferingCatalogSubCategoriesRequest"));
		_getOfferingCatalogSubCategoriesOperation10.setOption("outputName",
				"getOfferingCatalogSubCategoriesResponse");
		_getOfferingCatalogSubCategoriesOperation10.setOption("inputName",
				"getOfferingCatalogSubCategoriesRequest");
		_getOfferingCatalogSubCategoriesOperation10.setOption("buildNum",
				"cf160638.12");
		_getOfferingCatalogSubCategoriesOperation10.setUse(Use.LITERAL);
		_getOfferingCatalogSubCategoriesOperation10.setStyle(Style.WRAPPED);
		return _getOfferingCatalogSubCategoriesOperation10;
	}

	/**
	 * Helper for slot 10.
	 */
	private synchronized Stub.Invoke _getgetOfferingCatalogSubCategoriesInvoke10(
			java.lang.Object[] _myargs) throws WebServicesFault {

		MessageContext _tmpMsgContext = super.messageContexts[_getOfferingCatalogSubCategoriesIndex10];

		if (_tmpMsgContext == null) {

			_tmpMsgContext = new MessageContext(super.engine);

			_tmpMsgContext.setOperation(_getOfferingCatalogSubCategoriesOperation10);
			_tmpMsgContext.setUseSOAPAction(true);
			_tmpMsgContext.setSOAPActionURI("");
			_tmpMsgContext.setEncodingStyle("");
			// The condition is the constant false, so the conditional always yields Boolean.FALSE,
			// the same value the other helpers pass directly.
			_tmpMsgContext.setProperty("send_type_attr", false ? Boolean.TRUE
					: Boolean.FALSE);
			_tmpMsgContext.setProperty("sendMultiRefs", false ? Boolean.TRUE
					: Boolean.FALSE);

			super.primeMessageContext(_tmpMsgContext);
			super.messageContexts[_getOfferingCatalogSubCategoriesIndex10] = _tmpMsgContext;
		}

		try {
			_tmpMsgContext = (MessageContext) _tmpMsgContext.clone();
		} catch (java.lang.CloneNotSupportedException ex1) {
			throw WebServicesFault.makeFault(ex1);
		}

		return new Stub.Invoke(this, super.connection, _tmpMsgContext, _myargs);
	}

	/**
	 * Returns the Category array for a categoryId and a language.
	 */
	public com.ibm.workplace.learning.lms.data.coursecatalog.Category[] getOfferingCatalogSubCategories(
			java.lang.String categoryId, java.lang.String lang) throws
			RemoteException, LmsServiceException, LmsSecurityException {
		if (super.cachedEndpoint == null) {
			throw new NoEndPointException();
		}

		java.lang.Object _resp = null;
		Vector _value;
		try {
			// categoryId first, lang second, matching the descriptor order.
			_value = _getgetOfferingCatalogSubCategoriesInvoke10(new Object[] {
					categoryId, lang }).invoke();
		} catch (WebServicesFault _fault) {
			java.lang.Exception _exception = _fault.getUserException();
			if (_exception != null) {
				if (_exception instanceof LmsServiceException) {
					throw (LmsServiceException) _exception;
				}
				if (_exception instanceof LmsSecurityException) {
					throw (LmsSecurityException) _exception;
				}
			}
			throw _fault;
		}
		try {
			// _value holds the response parts; element 0 is cast to Category[] or, failing that,
			// converted.
			return (com.ibm.workplace.learning.lms.data.coursecatalog.Category[]) ((ParamValue) _value.get(0)).getValue();
		} catch (java.lang.Exception _exception) {
			return (com.ibm.workplace.learning.lms.data.coursecatalog.Category[]) super.convert(
					((ParamValue) _value.get(0)).getValue(),
					(array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category == null ? (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category = CourseCatalogService_BindingStub
							.class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Category;"))
							: array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category));
		}
	}

	/**
	 * Descriptor for getOfferingCatalogSubCategoryCourses: categoryId and lang in, one
	 * CourseDetailsResponse out.
	 */
	private static OperationDesc _getgetOfferingCatalogSubCategoryCoursesOperation11() {
		ParameterDesc[] _params = null;
		ParameterDesc param = null;
		_params = (new ParameterDesc[] {
				new ParameterDesc(QNameTable.createQName("", "categoryId"),
						(byte) 1,
						QNameTable.createQName(
								"http://www.w3.org/2001/XMLSchema", "string"),
						(class$java$lang$String == null ? (class$java$lang$String = CourseCatalogService_BindingStub
								.class$("java.lang.String"))
								: class$java$lang$String), false, false, false, false,
						true, false),
				new ParameterDesc(QNameTable.createQName("", "lang"),
						(byte) 1,
						QNameTable.createQName(
								"http://www.w3.org/2001/XMLSchema", "string"),
						(class$java$lang$String == null ? (class$java$lang$String = CourseCatalogService_BindingStub
								.class$("java.lang.String"))
								: class$java$lang$String), false, false, false, false,
						true, false), });
		param = _params[0];
		param.setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		param.setOption("partName", "string");
		param = _params[1];
		param.setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		param.setOption("partName", "string");
		// Same return type and QName as getOfferingCatalogRootCourses, with single-object flags.
		ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName(
				"", "getOfferingCatalogSubCategoryCoursesReturn"),
				(byte) 2, QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
								"CourseDetailsResponse"),
				(class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse == null ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse = CourseCatalogService_BindingStub
						.class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse"))
						: class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse), true, false, false,
				false, true, false);
		_returnDesc
				.setOption(
						"partQNameString",
						"{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CourseDetailsResponse");
		_returnDesc.setOption("partName", "CourseDetailsResponse");
		FaultDesc[] _fault = new FaultDesc[] { new FaultDesc(QNameTable
				.createQName(
						"http://exception.lms.learning.workplace.ibm.com",
						"LmsServiceException"),
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
								"LmsServiceException"),
				"com.ibm.workplace.learning.lms.exception.LmsServiceException",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
								"LmsServiceException"), QNameTable
						.createQName(
								"http://exception.lms.learning.workplace.ibm.com",
								"LmsServiceException")), new FaultDesc(
				QNameTable.createQName(
						"http://exception.lms.learning.workplace.ibm.com",
						"LmsSecurityException"),
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
								"LmsSecurityException"),
				"com.ibm.workplace.learning.lms.exception.LmsSecurityException",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
								"LmsSecurityException"), QNameTable
						.createQName(
								"http://exception.lms.learning.workplace.ibm.com",
								"LmsSecurityException")) };
		_getOfferingCatalogSubCategoryCoursesOperation11 = new OperationDesc(
				"getOfferingCatalogSubCategoryCourses",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
								"getOfferingCatalogSubCategoryCourses"),
				_params, _returnDesc, _fault, "");
		_getOfferingCatalogSubCategoryCoursesOperation11
				.setOption(
						"targetNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
		_getOfferingCatalogSubCategoryCoursesOperation11
				.setOption(
						"ServiceQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03",
										"CourseCatalogAPIService"));
		_getOfferingCatalogSubCategoryCoursesOperation11
				.setOption(
						"portTypeQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
										"CourseCatalogService_Interface"));
		_getOfferingCatalogSubCategoryCoursesOperation11.setOption(
				"ResponseLocalPart",
				"getOfferingCatalogSubCategoryCoursesResponse");
		_getOfferingCatalogSubCategoryCoursesOperation11
				.setOption(
						"outputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
										"getOfferingCatalogSubCategoryCoursesResponse"));
		_getOfferingCatalogSubCategoryCoursesOperation11
				.setOption("ResponseNamespace",
						"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
		_getOfferingCatalogSubCategoryCoursesOperation11.setOption(
				"inputMessageQName",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
								"getOfferingCatalogSubCategoryCoursesRequest"));
		_getOfferingCatalogSubCategoryCoursesOperation11.setOption(
				"outputName", "getOfferingCatalogSubCategoryCoursesResponse");
		_getOfferingCatalogSubCategoryCoursesOperation11.setOption("inputName",
				"getOfferingCatalogSubCategoryCoursesRequest");
		_getOfferingCatalogSubCategoryCoursesOperation11.setOption("buildNum",
				"cf160638.12");
		_getOfferingCatalogSubCategoryCoursesOperation11.setUse(Use.LITERAL);
		_getOfferingCatalogSubCategoryCoursesOperation11.setStyle(Style.WRAPPED);
		return _getOfferingCatalogSubCategoryCoursesOperation11;
	}

	/**
	 * Helper for slot 11.
	 */
	private synchronized Stub.Invoke _getgetOfferingCatalogSubCategoryCoursesInvoke11(
			java.lang.Object[] _myargs) throws WebServicesFault {

		MessageContext _tmpMsgContext = super.messageContexts[_getOfferingCatalogSubCategoryCoursesIndex11];

		if (_tmpMsgContext == null) {

			_tmpMsgContext = new MessageContext(super.engine);

			_tmpMsgContext.setOperation(_getOfferingCatalogSubCategoryCoursesOperation11);
			_tmpMsgContext.setUseSOAPAction(true);
			_tmpMsgContext.setSOAPActionURI("");
			_tmpMsgContext.setEncodingStyle("");
			_tmpMsgContext.setProperty("send_type_attr", false ? Boolean.TRUE
					: Boolean.FALSE);
			_tmpMsgContext.setProperty("sendMultiRefs", false ? Boolean.TRUE
					: Boolean.FALSE);

			super.primeMessageContext(_tmpMsgContext);
			super.messageContexts[_getOfferingCatalogSubCategoryCoursesIndex11] = _tmpMsgContext;
		}

		try {
			_tmpMsgContext = (MessageContext) _tmpMsgContext.clone();
		} catch (java.lang.CloneNotSupportedException ex1) {
			throw WebServicesFault.makeFault(ex1);
		}

		return new Stub.Invoke(this, super.connection, _tmpMsgContext, _myargs);
	}

	/**
	 * Returns one CourseDetailsResponse for a categoryId and a language.
	 */
	public com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse getOfferingCatalogSubCategoryCourses(
			java.lang.String categoryId, java.lang.String lang) throws
			RemoteException, LmsServiceException, LmsSecurityException {
		if (super.cachedEndpoint == null) {
			throw new NoEndPointException();
		}

		java.lang.Object _resp = null;
		Vector _value;
		try {
			_value = _getgetOfferingCatalogSubCategoryCoursesInvoke11(new Object[] {
					categoryId, lang }).invoke();
		} catch (WebServicesFault _fault) {
			java.lang.Exception _exception = _fault.getUserException();
			if (_exception != null) {
				if (_exception instanceof LmsServiceException) {
					throw (LmsServiceException) _exception;
				}
				if (_exception instanceof LmsSecurityException) {
					throw (LmsSecurityException) _exception;
				}
			}
			throw _fault;
		}
		try {
			// Direct cast, with convert to CourseDetailsResponse below as fallback.
			return (com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse) ((ParamValue) _value.get(0)).getValue();
		} catch (java.lang.Exception _exception) {
			return (com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse) super.convert(
					((ParamValue) _value.get(0)).getValue(),
					(class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse == null ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse = CourseCatalogService_BindingStub
							.class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse"))
							: class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse));
		}
	}

    /**
     * Descriptor for getOfferingsAndBookingDetails: language and courseOid in, an Offering array
     * out, the same return shape as getAllScheduledOfferings.
     */
    private static OperationDesc _getgetOfferingsAndBookingDetailsOperation12() {
        OperationDesc operationDesc;
        // final only prevents reassigning the local array; the descriptors inside still receive
        // their options below.
        final ParameterDesc[] arrayOfParameterDesc =
        {
        	new ParameterDesc
        		(QNameTable.createQName("", "language"), (byte) 1, 
        			QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
        			class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
        			: class$java$lang$String,
        				false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, 
            		QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
            		class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
            		: class$java$lang$String, 
            		false, false, false, false, true, false),
        };
        arrayOfParameterDesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        arrayOfParameterDesc[0].setOption("partName", "string");
        arrayOfParameterDesc[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        arrayOfParameterDesc[1].setOption("partName", "string");

        // Offering[] return with the array flag pattern and the [0,unbounded] part name.
        final ParameterDesc localParameterDesc =
            new ParameterDesc
            (
        		QNameTable.createQName("", "getOfferingsAndBookingDetailsReturn"), (byte) 2,
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "Offering"),
        		array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering == null
        		? (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering = class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Offering;"))
        		: array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering, 
            		true, false, false, true, false, false
            );
        localParameterDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}Offering[0,unbounded]");
        localParameterDesc.setOption("partName", "Offering[0,unbounded]");
        FaultDesc[] arrayOfFaultDesc = { 
        	new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
        			QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"), 
        			"com.ibm.workplace.learning.lms.exception.LmsServiceException",
        			QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"), 
        			QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
        	new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
        			QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
        			"com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
        			QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
        			QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")), };
        operationDesc = new OperationDesc("getOfferingsAndBookingDetails", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getOfferingsAndBookingDetails"),
        		arrayOfParameterDesc, localParameterDesc, arrayOfFaultDesc, "");
        // The field is set before the options, which is harmless during class initialization; the
        // local operationDesc is what gets configured and returned.
        _getOfferingsAndBookingDetailsOperation12 = operationDesc;
        operationDesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        operationDesc.setOption("ServiceQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
        operationDesc.setOption("portTypeQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface"));
        operationDesc.setOption("ResponseLocalPart", "getOfferingsAndBookingDetailsResponse");
        operationDesc.setOption("outputMessageQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getOfferingsAndBookingDetailsResponse"));
        operationDesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        operationDesc.setOption("inputMessageQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getOfferingsAndBookingDetailsRequest"));
        operationDesc.setOption("outputName", "getOfferingsAndBookingDetailsResponse");
        operationDesc.setOption("inputName", "getOfferingsAndBookingDetailsRequest");
        operationDesc.setOption("buildNum", "cf160638.12");

        operationDesc.setUse(Use.LITERAL);
        operationDesc.setStyle(Style.WRAPPED);
        return operationDesc;
    }

    /**
     * Helper for slot 12; it copies the array reference into a local but reads and writes the same
     * messageContexts array as the other helpers.
     */
    private synchronized Invoke _getgetOfferingsAndBookingDetailsInvoke12(Object[] paramArrayOfObject) throws WebServicesFault {
        MessageContext messageContext;
        // A local alias rather than a copy: the store through it lands in the Stub base array.
        MessageContext[] arrayOfMessageContext = this.messageContexts;
        if (arrayOfMessageContext[_getOfferingsAndBookingDetailsIndex12] == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(_getOfferingsAndBookingDetailsOperation12);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(messageContext);
            arrayOfMessageContext[_getOfferingsAndBookingDetailsIndex12] = messageContext;
        }
        try {
            // The clone is taken from the slot itself, so the first call clones the context just
            // stored and later calls clone the cached template.
            messageContext = (MessageContext)arrayOfMessageContext[_getOfferingsAndBookingDetailsIndex12].clone();
        } catch (CloneNotSupportedException localCloneNotSupportedException) {
            throw WebServicesFault.makeFault(localCloneNotSupportedException);
        }
        return new Invoke(this, this.connection, messageContext, paramArrayOfObject);
    }

    /**
     * Fetches offerings with booking details. paramString1 is sent as language and paramString2 as
     * courseOid, following the descriptor order.
     */
    public Offering[] getOfferingsAndBookingDetails(String paramString1, String paramString2) throws RemoteException, LmsServiceException, LmsSecurityException {
    	if (cachedEndpoint == null)
    		throw new NoEndPointException();
        Vector localVector;
        try {
            // Positional arguments: swapping them at a call site would send the course oid as the
            // language.
            localVector = (_getgetOfferingsAndBookingDetailsInvoke12(new Object[] { paramString1, paramString2 })).invoke();
        } catch (WebServicesFault localWebServicesFault) {
            Exception localException2 = localWebServicesFault.getUserException();
            if (localException2 != null) {
                if ((localException2 instanceof LmsServiceException)) {
                    throw ((LmsServiceException)localException2);
                }
                if ((localException2 instanceof LmsSecurityException)) {
                    throw ((LmsSecurityException)localException2);
                }
            }
            throw localWebServicesFault;
        }
        try {
            // Unpacks the Offering array as getAllScheduledOfferings does, with convert to
            // Offering[] as fallback.
            return (Offering[])((ParamValue)localVector.get(0)).getValue();
        } catch (Exception localException) {
            return (Offering[])super.convert(((ParamValue)localVector.get(0)).getValue(),
            		array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering == null
            		? (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering = class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Offering;"))
            		: array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering);
        }
    }

    /**
     * Descriptor for isCourseInstructor: one offeringOid string in, an XML Schema boolean out
     * mapped to the primitive boolean type.
     */
    private static OperationDesc _getisCourseInstructorOperation13() {
        OperationDesc operationDesc;
        ParameterDesc[] arrayOfParameterDesc = { 
        	new ParameterDesc(QNameTable.createQName("", "offeringOid"), (byte) 1, 
        			QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
        			class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
        			: class$java$lang$String, 
            		false, false, false, false, true, false), };
        arrayOfParameterDesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        arrayOfParameterDesc[0].setOption("partName", "string");

        // Boolean.TYPE, the primitive class, is the Java type; the flags follow the single-value
        // pattern.
        ParameterDesc localParameterDesc = 
        	new ParameterDesc(QNameTable.createQName("", "isCourseInstructorReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), 
            		Boolean.TYPE, true, false, false, false, true, false);
        localParameterDesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        localParameterDesc.setOption("partName", "boolean");
        FaultDesc[] arrayOfFaultDesc = { 
        		new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
        				QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"), 
        				"com.ibm.workplace.learning.lms.exception.LmsServiceException", 
        				QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"), 
        				QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
        		new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
        				QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"), 
        				"com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
        				QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"), 
        				QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")), };
        operationDesc = new OperationDesc("isCourseInstructor", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "isCourseInstructor"), 
        		arrayOfParameterDesc, localParameterDesc, arrayOfFaultDesc, "");
        _isCourseInstructorOperation13 = operationDesc;
        operationDesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        operationDesc.setOption("ServiceQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
        operationDesc.setOption("portTypeQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface"));
        operationDesc.setOption("ResponseLocalPart", "isCourseInstructorResponse");
        operationDesc.setOption("outputMessageQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "isCourseInstructorResponse"));
        operationDesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        operationDesc.setOption("inputMessageQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "isCourseInstructorRequest"));
        operationDesc.setOption("outputName", "isCourseInstructorResponse");
        operationDesc.setOption("inputName", "isCourseInstructorRequest");
        operationDesc.setOption("buildNum", "cf160638.12");

        operationDesc.setUse(Use.LITERAL);
        operationDesc.setStyle(Style.WRAPPED);
        return operationDesc;
    }

    /**
     * Helper for slot 13.
     */
    private synchronized Invoke _getisCourseInstructorInvoke13(Object[] paramArrayOfObject) throws WebServicesFault {
        MessageContext messageContext;
        MessageContext[] arrayOfMessageContext = this.messageContexts;
        if (arrayOfMessageContext[_isCourseInstructorIndex13] == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(_isCourseInstructorOperation13);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(messageContext);
            arrayOfMessageContext[_isCourseInstructorIndex13] = messageContext;
        }
        try {
            messageContext = (MessageContext)arrayOfMessageContext[_isCourseInstructorIndex13].clone();
        } catch (CloneNotSupportedException localCloneNotSupportedException) {
            throw WebServicesFault.makeFault(localCloneNotSupportedException);
        }
        return new Invoke(this, this.connection, messageContext, paramArrayOfObject);
    }

    /**
     * Returns the boolean result of isCourseInstructor for one offering oid, sent as offeringOid.
     */
    public boolean isCourseInstructor(String paramString) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector localVector;
        try {
            localVector = _getisCourseInstructorInvoke13(new Object[] { paramString }).invoke();
        } catch (WebServicesFault localWebServicesFault) {
            Exception localException2 = localWebServicesFault.getUserException();
            if (localException2 != null) {
                if ((localException2 instanceof LmsServiceException)) {
                    throw ((LmsServiceException)localException2);
                }
                if ((localException2 instanceof LmsSecurityException)) {
                    throw ((LmsSecurityException)localException2);
                }
            }
            throw localWebServicesFault;
        }
        try {
            // The response value is expected as a Boolean object and is unboxed; if the cast
            // fails, convert is asked for the primitive boolean type and its result is cast to
            // Boolean and unboxed.
            return ((Boolean)((ParamValue)localVector.get(0)).getValue()).booleanValue();
        } catch (Exception localException) {
            return ((Boolean)super.convert(((ParamValue)localVector.get(0)).getValue(), Boolean.TYPE)).booleanValue();
        }
    }

    /**
     * Descriptor for searchMasters: one SearchRequest bean in, a SearchResponse bean out; the only
     * operation whose parameter is a registered bean, so its partName is SearchRequest rather than
     * string.
     */
    private static OperationDesc _getsearchMastersOperation14() {
        OperationDesc operationDesc;
        ParameterDesc[] arrayOfParameterDesc = { 
        		new ParameterDesc(QNameTable.createQName("", "request"), (byte) 1, 
        				QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchRequest"), 
        				class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchRequest == null
        				? (class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchRequest = class$("com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest"))
        				: class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchRequest, 
                		false, false, false, false, true, false), };
        arrayOfParameterDesc[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}SearchRequest");
        arrayOfParameterDesc[0].setOption("partName", "SearchRequest");

        // Single SearchResponse return with the single-object flags.
        ParameterDesc localParameterDesc = 
        	new ParameterDesc(QNameTable.createQName("", "searchMastersReturn"), (byte) 2, 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchResponse"), 
        		class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchResponse == null
        		? (class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchResponse = class$("com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse"))
        		: class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchResponse, 
                	true, false, false, false, true, false);
        localParameterDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}SearchResponse");
        localParameterDesc.setOption("partName", "SearchResponse");
        FaultDesc[] arrayOfFaultDesc = { 
        		new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
        				QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"), 
        				"com.ibm.workplace.learning.lms.exception.LmsServiceException", 
        				QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"), 
        				QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
        		new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
        				QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
        				"com.ibm.workplace.learning.lms.exception.LmsSecurityException",
        				QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
        				QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")), };
        operationDesc = new OperationDesc("searchMasters", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "searchMasters"),
        		arrayOfParameterDesc, localParameterDesc, arrayOfFaultDesc, "");
        _searchMastersOperation14 = operationDesc;
        operationDesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        operationDesc.setOption("ServiceQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
        operationDesc.setOption("portTypeQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface"));
        operationDesc.setOption("ResponseLocalPart", "searchMastersResponse");
        operationDesc.setOption("outputMessageQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "searchMastersResponse"));
        operationDesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        operationDesc.setOption("inputMessageQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "searchMastersRequest"));
        operationDesc.setOption("outputName", "searchMastersResponse");
        operationDesc.setOption("inputName", "searchMastersRequest");
        operationDesc.setOption("buildNum", "cf160638.12");

        operationDesc.setUse(Use.LITERAL);
        operationDesc.setStyle(Style.WRAPPED);
        return operationDesc;
    }

    /**
     * Helper for slot 14.
     */
    private synchronized Invoke _getsearchMastersInvoke14(Object[] paramArrayOfObject) throws WebServicesFault {
        MessageContext messageContext;
        MessageContext[] arrayOfMessageContext = this.messageContexts;
        if (arrayOfMessageContext[_searchMastersIndex14] == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(_searchMastersOperation14);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(messageContext);
            arrayOfMessageContext[_searchMastersIndex14] = messageContext;
        }
        try {
            messageContext = (MessageContext)arrayOfMessageContext[_searchMastersIndex14].clone();
        } catch (CloneNotSupportedException localCloneNotSupportedException) {
            throw WebServicesFault.makeFault(localCloneNotSupportedException);
        }
        return new Invoke(this, this.connection, messageContext, paramArrayOfObject);
    }


    /**
     * Runs a search with a SearchRequest and returns the SearchResponse from the first response
     * part.
     */
    public SearchResponse searchMasters(SearchRequest searchRequest) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        java.lang.Object _object;
        java.util.Vector _returnObj = null;
        try {
        // The Invoke is obtained under the stub lock; invoke() runs after the helper has returned,
        // outside the lock.
        Invoke _interface = _getsearchMastersInvoke14(new Object[] {searchRequest});
        _returnObj = _interface.invoke();
    } catch (WebServicesFault wsFault) {
        // Hand the catches the Exception
        Exception fault = (Exception) wsFault.getUserException();
        if (fault != null) {
          if (fault instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException){throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)fault;}
          if (fault instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException){throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)fault;}
        }
        throw wsFault; // otherwise just re-throw it
     }
        try {
            return (SearchResponse) ((ParamValue)_returnObj.get(0)).getValue();
        }catch (Exception e) {
            // The fallback uses SearchResponse.class directly instead of a cached handle; the
            // double cast is equivalent to a single one.
            return (SearchResponse) (SearchResponse) super.convert(((ParamValue)_returnObj.get(0)).getValue(),SearchResponse.class);
        }
  }


    /**
     * Descriptor for searchOfferingCatalog with five parameters, two strings and three booleans,
     * returning a SearchCatalogEntry array. Java types are given as class literals rather than
     * lazily resolved handles.
     */
    private static OperationDesc _getsearchOfferingCatalogOperation15 () {
        // The three boolean descriptors use boolean.class, the primitive type, while the caller
        // puts boxed Boolean objects in the argument array.
        ParameterDesc[] params = {
            new ParameterDesc(QNameTable.createQName("","siapiQuery"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    String.class,
                    false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("","language"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                    String.class,
                    false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("","enableInstructorFilter"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"),
                    boolean.class, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("","enableExpirationDateFilter"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"),
                    boolean.class, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("","includeEnrollmentData"), (byte) 1,
                    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"),
                    boolean.class, false, false, false, false, true, false)
        };
        // Option pairs per index: string for 0 and 1, boolean for 2 to 4; adding a parameter needs
        // another pair.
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
        // SearchCatalogEntry[] return with the array flag pattern.
        ParameterDesc p =new ParameterDesc(QNameTable.createQName("","searchOfferingCatalogReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchCatalogEntry"),
          SearchCatalogEntry[].class,
                true, false, false, true, false, false);
        p.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}SearchCatalogEntry[0,unbounded]");
        p.setOption("partName", "SearchCatalogEntry[0,unbounded]");
        // The chained assignment sets the static field and the local oper to the same new
        // descriptor before any option is applied.
        OperationDesc oper = _searchOfferingCatalogOperation15 = new OperationDesc("searchOfferingCatalog",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "searchOfferingCatalog"),
                params,
                p,
                new FaultDesc[] {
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
          },
                "");
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface"));
        oper.setOption("ResponseLocalPart", "searchOfferingCatalogResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "searchOfferingCatalogResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "searchOfferingCatalogRequest"));
        oper.setOption("outputName", "searchOfferingCatalogResponse");
        oper.setOption("inputName", "searchOfferingCatalogRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Helper for slot 15, the last slot; an array of size 16 leaves no spare index.
     */
    private synchronized Invoke _getsearchOfferingCatalogInvoke15 (Object[] parts) throws WebServicesFault {

        MessageContext mc = super.messageContexts[_searchOfferingCatalogIndex15];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_searchOfferingCatalogOperation15);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_searchOfferingCatalogIndex15] = mc;
        }
        {
        // After this plain block, mc refers to the clone rather than the cached template.
        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cloneexc) {
                throw WebServicesFault.makeFault(cloneexc); //throw WSFault
        }

    }
    // Returns the Invoke over the clone; the template in slot 15 stays untouched.
    return new Invoke(this,super.connection,mc,parts);
    }

    /**
     * Searches the offering catalog with a query string and a language; the three boolean switches
     * are passed to the service unchanged.
     */
    public SearchCatalogEntry[] searchOfferingCatalog(String siapiQuery,String language,boolean enableInstructorFilter,boolean enableExpirationDateFilter,boolean includeEnrollmentData
          ) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
    if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        java.lang.Object _object;
        java.util.Vector _returnObj = null;
        try {
        // Each primitive flag is boxed into a Boolean because the argument array holds Objects;
        // the order follows the five descriptors: siapiQuery, language, enableInstructorFilter,
        // enableExpirationDateFilter, includeEnrollmentData.
        Invoke _interface = _getsearchOfferingCatalogInvoke15(new Object[] {siapiQuery,language,new java.lang.Boolean(enableInstructorFilter),new java.lang.Boolean(enableExpirationDateFilter),new java.lang.Boolean(includeEnrollmentData)});
        _returnObj = _interface.invoke();
    } catch (WebServicesFault wsFault) {
        // Hand the catches the Exception
        Exception fault = (Exception) wsFault.getUserException();
        if (fault != null) {
          if (fault instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException){throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)fault;}
          if (fault instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException){throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)fault;}
        }
        throw wsFault; // otherwise just re-throw it
     }
        try {
            // Element 0 is cast to SearchCatalogEntry[].
            return (SearchCatalogEntry[]) ((ParamValue)_returnObj.get(0)).getValue();
        }catch (Exception e) {
            // Fallback converts using the array class literal.
            return (SearchCatalogEntry[]) (SearchCatalogEntry[]) super.convert(((ParamValue)_returnObj.get(0)).getValue(),SearchCatalogEntry[].class);
        }
  }


    /**
     * Fills all sixteen descriptor fields once, during class initialization. Call order does not
     * matter: each builder is self-contained and resolves only the Class handles it needs as it
     * goes.
     */
    private static void _staticInit() {
        // Each builder already stores into its field; the assignment here writes the same
        // reference again.
        _getCertificateDetailsOperation1 = _getgetCertificateDetailsOperation1();
        _getCourseDetailAndOfferingsOperation3 = _getgetCourseDetailAndOfferingsOperation3();
        _getOfferingCatalogRootCategoriesOperation8 = _getgetOfferingCatalogRootCategoriesOperation8();
        _getOfferingCatalogRootCoursesOperation9 = _getgetOfferingCatalogRootCoursesOperation9();
        _searchOfferingCatalogOperation15 = _getsearchOfferingCatalogOperation15();
        _getCoursesImTeachingOperation5 = _getgetCoursesImTeachingOperation5();
        _getOfferingCatalogSubCategoryCoursesOperation11 = _getgetOfferingCatalogSubCategoryCoursesOperation11();
        _getOfferingCatalogSubCategoriesOperation10 = _getgetOfferingCatalogSubCategoriesOperation10();
        _searchMastersOperation14 = _getsearchMastersOperation14();
        _isCourseInstructorOperation13 = _getisCourseInstructorOperation13();
        // getAllScheduledOfferings, index 0, is built in the middle of the list, showing that the
        // order in which descriptors are built is independent of slot index.
        _getAllScheduledOfferingsOperation0 = _getgetAllScheduledOfferingsOperation0();
        _getCourseDetailsOperation4 = _getgetCourseDetailsOperation4();
        _getOfferingsAndBookingDetailsOperation12 = _getgetOfferingsAndBookingDetailsOperation12();
        _getCourseDetailAndOfferingOperation2 = _getgetCourseDetailAndOfferingOperation2();
        _getCurriculumDetailsOperation6 = _getgetCurriculumDetailsOperation6();
        _getCustomFieldsOperation7 = _getgetCustomFieldsOperation7();
    }


    /**
     * Resolves a class by name and turns the checked ClassNotFoundException into an unchecked
     * error, so it can be used in field initializers and the static initializer.
     */
    static Class class$(String className) {
        try {
            // Class.forName takes a binary name; array types use the bracket-L form ending in a
            // semicolon, as in the Offering[] handle.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Only the message of the ClassNotFoundException is kept; the original exception is
            // not attached as a cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
