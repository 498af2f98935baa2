package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;

// Client binding stub of the course catalog service. The static fields cache the classes
// looked up by name while the service's data types are registered with the type mapping.
public class CourseCatalogService_BindingStub extends Stub implements CourseCatalogAPI {

    /**
     * These fields start as null and are static, so a class looked up by one stub instance is
     * reused by every other instance.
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
        // Every registration below goes into this one mapping from the superclass. A data type
        // that no block registers gets none of the factories set up in this method.
        TypeMapping typeMapping = super.getTypeMapping("");
        QName qName = null;
        // qName2 is read only by the enum blocks (OfferingStatus and InstructorType); the bean
        // blocks ignore it.
        QName qName2 = null;
        Class cls = null;
        Class beansf = null;
        Class beandf = null;
        Class enumsf = null;
        Class enumdf = null;
        // sf and df are shared by every block below and overwritten for each type. Each block must
        // assign both before its register check; a block that skipped one assignment would
        // register the previous type's factory under the new class.
        SerializerFactory sf = null;
        DeserializerFactory df = null;

        // Each class is looked up by name only while its static field is still null; later blocks
        // and later calls reuse the cached value. The name string must match the field's class
        // exactly, or a different class would be cached under this field and registered with the
        // wrong XML name.
        if(class$com$ibm$workplace$learning$lms$data$coursecatalog$Offering == null){
            class$com$ibm$workplace$learning$lms$data$coursecatalog$Offering = class$("com.ibm.workplace.learning.lms.data.coursecatalog.Offering");
        }
        // The QName pairs the class with its XML type. The namespace and local name must match the
        // service's schema exactly, or values of this class will not match the XML types on the
        // wire. Throughout this method the local name equals the simple class name, for example
        // "Offering" for the Offering class.
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "Offering");
        cls = class$com$ibm$workplace$learning$lms$data$coursecatalog$Offering;
        // The bean serializer factory class serves every bean type in this method. After this
        // first block fills the field, the same check in later blocks is false and the cached
        // class is reused.
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        beansf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        // The factory is built from the factory class, the data class and its QName. Its result is
        // checked for null before registering, with the deserializer result.
        sf = BaseSerializerFactory.createFactory(beansf, cls, qName);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        beandf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        df = BaseDeserializerFactory.createFactory(beandf, cls, qName);
        // Registration needs at least one factory: if both createFactory calls returned null, this
        // type is left out of the mapping and no error is raised here. If only one returned null,
        // the type is still registered, with a null in that slot.
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                 qName,
                                 sf,
                                 df);
        }
        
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
        
        if(class$com$ibm$workplace$learning$lms$data$common$Course == null){
            class$com$ibm$workplace$learning$lms$data$common$Course = class$("com.ibm.workplace.learning.lms.data.common.Course");
        }
        // Course uses the common-data namespace, not the catalog one. Its date part is written
        // "2006/03" with a slash, while the catalog namespace uses "2008-03" with a hyphen. These
        // are separate URIs and must be copied character for character.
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
        
        // The exception classes are registered with the same bean factories as the data types, so
        // their fields are handled like any other bean.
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
        
        if(class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null){
            class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException");
        }
        // LmsServiceException shares the exception namespace with LmsSecurityException. The two
        // are told apart only by their local names.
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
        
        // OfferingStatus is the first type that uses the enum factories instead of the bean ones.
        if(class$com$ibm$workplace$learning$lms$data$coursecatalog$OfferingStatus == null){
            class$com$ibm$workplace$learning$lms$data$coursecatalog$OfferingStatus = class$("com.ibm.workplace.learning.lms.data.coursecatalog.OfferingStatus");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "OfferingStatus");
        cls = class$com$ibm$workplace$learning$lms$data$coursecatalog$OfferingStatus;
        // For the enum types, the XML Schema string type is passed along with the type's own
        // QName. This pairs the enum with the schema's string type rather than with a bean
        // structure.
        qName2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        // The enum factory classes get their own cached fields, separate from the bean ones. This
        // block fills them, so the InstructorType block reuses them.
        if(class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory");
        }
        enumsf = class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;
        // The enum factories use the five-argument createFactory, with null in the fourth position
        // and the string type last. The bean blocks use the three-argument form.
        sf = BaseSerializerFactory.createFactory(enumsf, cls, qName, null, qName2);
        if(class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null) {
            class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory= class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory");
        }
        enumdf = class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;
        // The deserializer is created with the same arguments as the serializer above. That keeps
        // reading and writing of this enum tied to the same QName and string type.
        df = BaseDeserializerFactory.createFactory(enumdf, cls, qName, null, qName2);
        if (sf != null || df != null ) {
            typeMapping.register(cls,
                                qName,
                                sf,
                                df);
        }
        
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
        
        if(class$com$ibm$workplace$learning$lms$data$coursecatalog$BookingDetails == null){
            class$com$ibm$workplace$learning$lms$data$coursecatalog$BookingDetails = class$("com.ibm.workplace.learning.lms.data.coursecatalog.BookingDetails");
        }
        // BookingDetails is back in the catalog namespace used by most types in this method.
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
        
        if(class$com$ibm$workplace$learning$lms$data$common$Instructor == null){
            class$com$ibm$workplace$learning$lms$data$common$Instructor = class$("com.ibm.workplace.learning.lms.data.common.Instructor");
        }
        // Instructor, like Course, is in the common-data namespace with the "2006/03" form.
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
        
        // CatalogEntry is registered separately from SearchCatalogEntry, under the common
        // namespace rather than the catalog one. Each class needs its own block, whatever the
        // other class's namespace.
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
        
        // CourseGroupRequirement (catalog namespace) and GroupRequirement (common namespace,
        // registered further down) are separate classes with separate QNames. Each needs its own
        // registration.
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
        
        // InstructorType is the second enum type and follows the same pattern as OfferingStatus.
        if(class$com$ibm$workplace$learning$lms$data$common$InstructorType == null){
            class$com$ibm$workplace$learning$lms$data$common$InstructorType = class$("com.ibm.workplace.learning.lms.data.common.InstructorType");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "InstructorType");
        cls = class$com$ibm$workplace$learning$lms$data$common$InstructorType;
        // qName2 still holds the string type from the OfferingStatus block. It is set again here
        // so this block does not depend on that earlier one staying in place.
        qName2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        if(class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null){
            class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory");
        }
        enumsf = class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;
        sf = BaseSerializerFactory.createFactory(enumsf, cls, qName, null, qName2);
        // The enum deserializer factory field was filled in the OfferingStatus block, so this
        // check normally finds it set.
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
        
        // BaseSearchResult is registered in its own right under the common namespace. Values
        // declared with this class map to this QName.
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
        
        // Curriculum is the last registration. A new type needs a full block like this one: a
        // class lookup, its QName, both factory creations and the register check. A block that
        // left out a factory creation would register the previous type's factory.
        if(class$com$ibm$workplace$learning$lms$data$common$Curriculum == null){
            class$com$ibm$workplace$learning$lms$data$common$Curriculum = class$("com.ibm.workplace.learning.lms.data.common.Curriculum");
        }
        // Curriculum (common namespace) and CurriculumDetail (catalog namespace, registered
        // earlier) are separate classes with separate QNames, each registered on its own.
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
}
