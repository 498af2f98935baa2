package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;

/**
 * Client-side stub for EnrollmentAPI. On top of what Stub provides, it maps the enrollment data,
 * common data and exception classes to XML qualified names, so their values can be serialized and
 * deserialized.
 */
public class EnrollmentAPIWebServiceSoapBindingStub extends Stub implements EnrollmentAPI {
    /**
     * Each of these static fields caches one Class object, shared by every instance of the stub. A
     * field is filled from class$ the first time it is read as null and is reused afterwards, so
     * with one thread the name lookup runs at most once per field. There is no locking: two
     * threads that reach a null field together may both run the lookup, and the later assignment
     * stays.
     */
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchCriteria;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField;
    /**
     * Enumeration factories, used only by the four enumeration types below. Every other type uses
     * the bean factories.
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
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;

    /*
     * Registers serializer and deserializer factories for the enrollment web service types.
     * Bean types use the bean factories; enumeration types use the enum factories with
     * xsd:string as their base type.
     */
    private void initTypeMapping() {
        // All 24 types below, 20 beans and 4 enumerations, are registered on this one mapping
        // object.
        TypeMapping tm =
            super.getTypeMapping("");
        // These locals are scratch slots that each block overwrites in turn. A block that fails to
        // reassign cls or qName would pair the previous type's value with the new one when
        // registering.
        Class cls;
        QName qName;
        // qName2 is assigned only in the enumeration blocks. In the bean blocks it still holds the
        // value from an earlier block, so a bean registration must set it first before passing it
        // anywhere.
        QName qName2;
        SerializerFactory sf;
        DeserializerFactory df;
        
        // Each block follows the same four steps: resolve the Java class, build the XML qualified
        // name, create a serializer and a deserializer factory for that class and name, then
        // register all four together. The local part of the QName matches the simple class name,
        // here EnrolledCourse, and this namespace groups the enrollment data types.
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse")): class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCourse");
        // The bean factory class is resolved through its own cached field, so every bean block
        // shares one Class reference for BeanSerializerFactory.
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        // Registration is skipped when both factories come back null, so a type whose factories
        // cannot be built is left out of the mapping without any error here. If only one of them
        // is null, the pair is still registered, and that direction has no factory.
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate")): class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCertificate");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum")): class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCurriculum");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // Every class gets its own local name, so no QName here is shared between two classes.
        // EnrollmentResult and UnEnrollmentResult, for example, are kept apart by their names
        // alone, since they share a namespace.
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult")): class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrollmentResult");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult = class$("com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult")): class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "UnEnrollmentResult");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchCriteria == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchCriteria = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchCriteria")): class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchCriteria;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledUserSearchCriteria");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // EnrolledUserSortField is the first enumeration type. Unlike the beans, its factories
        // receive two extra arguments, and its value is carried as xsd:string.
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSortField")): class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledUserSortField");
        // The base type is rebuilt in every enumeration block, although it is always the XMLSchema
        // namespace with the local part "string".
        qName2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string");
        // The five-argument form passes null as the fourth argument and the xsd:string QName as
        // the fifth. The bean blocks use the three-argument form instead.
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory, cls, qName, null, qName2);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory, cls, qName, null, qName2);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchResult")): class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledUserSearchResult");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // From here the types come from the common data package and use the lms common namespace,
        // not the enrollment one. The two URIs differ only in one path segment, so a block copied
        // between the groups needs its namespace checked as well as its class.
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
        
        // BaseLearningDataObject sits in a package apart from the rest and has its own namespace,
        // which mirrors that package name reversed: com.ibm.learning.common.data appears as
        // data.common.learning.ibm.com.
        cls = (class$com$ibm$learning$common$data$BaseLearningDataObject == null)? (class$com$ibm$learning$common$data$BaseLearningDataObject = class$("com.ibm.learning.common.data.BaseLearningDataObject")): class$com$ibm$learning$common$data$BaseLearningDataObject;
        qName = QNameTable.createQName("http://data.common.learning.ibm.com", "BaseLearningDataObject");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentError == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentError = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentError")): class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentError;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrollmentError");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // EnrollmentErrorType, UserEnrollmentErrorType and UnEnrollmentErrorType are enumerations
        // and follow the same xsd:string pattern as EnrolledUserSortField. The EnrollmentError and
        // UnEnrollmentError classes next to them are beans.
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentErrorType == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentErrorType = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentErrorType")): class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentErrorType;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrollmentErrorType");
        qName2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory, cls, qName, null, qName2);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory, cls, qName, null, qName2);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType = class$("com.ibm.workplace.learning.lms.data.enrollment.UserEnrollmentErrorType")): class$com$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "UserEnrollmentErrorType");
        qName2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory, cls, qName, null, qName2);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory, cls, qName, null, qName2);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentError == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentError = class$("com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentError")): class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentError;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "UnEnrollmentError");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentErrorType == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentErrorType = class$("com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentErrorType")): class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentErrorType;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "UnEnrollmentErrorType");
        qName2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory, cls, qName, null, qName2);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory, cls, qName, null, qName2);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // BaseSearchResult uses the common namespace even though it sits among enrollment types.
        // EnrolledUserSearchResult, registered earlier, uses the enrollment namespace.
        cls = (class$com$ibm$workplace$learning$lms$data$common$BaseSearchResult == null)? (class$com$ibm$workplace$learning$lms$data$common$BaseSearchResult = class$("com.ibm.workplace.learning.lms.data.common.BaseSearchResult")): class$com$ibm$workplace$learning$lms$data$common$BaseSearchResult;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "BaseSearchResult");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        cls = (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUser == null)? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUser = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUser")): class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUser;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledUser");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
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
        
        // The two exception classes are registered with the bean factories, like the data types,
        // under a namespace that mirrors the exception package name reversed.
        cls = (class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null)? (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")): class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
        qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
        // LmsSecurityException is the last registration. A new type needs both a cached field
        // above and its own block here, or this method leaves it unmapped.
        cls = (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException == null)? (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")): class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
        qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
        sf = BaseSerializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
        df = BaseDeserializerFactory.createFactory((class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null)? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")): class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
        if (sf != null || df != null) tm.register(cls, qName, sf, df);
        
    }

}
