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
 * Client-side binding for EnrollmentAPI, built on the web services engine Stub. Before a call can
 * send or read any of the enrollment, common or exception types, the type mapping needs to know
 * which serializer and deserializer factory pair belongs to which Java class and XML type.
 * initTypeMapping supplies those entries.
 */
public class EnrollmentService_BindingStub extends Stub implements EnrollmentAPI {
    /**
     * Each static field caches one Class object used in initTypeMapping. A field starts null, is
     * filled the first time its block runs, and is read directly on every later use. Because the
     * fields are static, that includes uses by other instances. Each field name spells out its
     * class name, so a renamed field must be changed in its null check, its assignment and its
     * read, or the block stops using the cache.
     */
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult;
    /**
     * The bean and enum factory classes are cached the same way. All blocks of the matching kind
     * share them, so only the first block that needs one resolves it.
     */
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
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentErrorType;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentErrorType;
    static Class class$com$ibm$workplace$learning$lms$data$common$Certificate;
    static Class class$com$ibm$workplace$learning$lms$data$common$Course;
    static Class class$com$ibm$workplace$learning$lms$data$common$Curriculum;
    static Class class$com$ibm$workplace$learning$lms$data$common$User;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUser;
    static Class class$com$ibm$learning$common$data$BaseLearningDataObject;
    static Class class$com$ibm$workplace$learning$lms$data$common$BaseSearchResult;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentError;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentError;
    static Class class$com$ibm$workplace$learning$lms$data$common$InstructorType;
    static Class class$com$ibm$workplace$learning$lms$data$common$CatalogEntry;
    static Class class$com$ibm$workplace$learning$lms$data$common$GroupRequirement;
    static Class class$com$ibm$workplace$learning$lms$data$common$Instructor;

    /**
     * Registers 26 Java classes against their XML type QNames. Every block has the same steps:
     * obtain the data class, build its QName, obtain the serializer and deserializer factory
     * classes, create both factories, then register them. Bean classes use the three-argument
     * createFactory with the bean factory classes. The five enumeration classes use the enum
     * factory classes and pass two more arguments, a null and the XML Schema string QName. No two
     * register calls here share a Class or a QName, so no block overwrites a key set by another.
     */
    private void initTypeMapping() {
        // Every register call below writes into this one mapping object.
        TypeMapping typeMapping = super.getTypeMapping("");
        // There is one class, serializer factory class and deserializer factory class local per
        // registered type, numbered 1 to 26 in the order the blocks appear. Adding a type means
        // adding a matching triple here and a new block below.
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
        // The lookup runs once. The cache is read, and only while it is still null is the name
        // passed to class$ and the result stored. Either branch leaves cls holding the class used
        // for both factories and for register. The check and the store are not synchronized, so
        // two threads running this at once may each resolve the name and each write the field.
        if (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult");
            class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = loaded;
            cls = loaded;
        } else {
            cls = class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult;
        }
        // The namespace and local part form the XML type this class is bound to. Changing either
        // string yields a different QName, and this factory pair is then registered for that other
        // name. Every class from the enrollment data package uses this 2008-10 enrollment
        // namespace.
        QName qName9 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrollmentResult");
        // Once this block has stored a non-null class here, every later bean block takes the else
        // branch and reuses it.
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = loaded;
            bsf = loaded;
        } else {
            bsf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        }
        // The serializer factory is built for this class and QName. The same cls and qName9 also
        // go to the deserializer factory and to register, so all three must change together if the
        // type changes.
        SerializerFactory createFactory = BaseSerializerFactory.createFactory(bsf, cls, qName9);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = loaded;
            bdf = loaded;
        } else {
            bdf = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        }
        // The deserializer factory is created from the same class and QName as the serializer
        // above, so both directions describe the same type.
        DeserializerFactory createFactory2 = BaseDeserializerFactory.createFactory(bdf, cls, qName9);
        // A type is registered only when at least one factory is non-null. If both are null, the
        // class gets no entry from this method, nothing reports it, and the next block runs
        // anyway. If only one is non-null, the pair is still registered with the other side passed
        // as null.
        if (createFactory != null || createFactory2 != null) {
            typeMapping.register(cls, qName9, createFactory, createFactory2);
        }
        // This is the first enumeration type. It takes the enum factory pair and the five-argument
        // createFactory overload instead of the bean pair.
        if (class$com$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.enrollment.UserEnrollmentErrorType");
            class$com$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType = loaded;
            cls2 = loaded;
        } else {
            cls2 = class$com$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType;
        }
        QName qName10 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "UserEnrollmentErrorType");
        // The XML Schema string QName is passed as the last argument to both enum factories. The
        // fourth argument is null, and bean blocks pass neither. A fresh string QName is built in
        // each enum block instead of being shared.
        QName qName11 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        if (class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = loaded;
            bsf2 = loaded;
        } else {
            bsf2 = class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;
        }
        // The same null and string QName must go to the deserializer factory below. Otherwise the
        // two directions are built from different descriptions of the type.
        SerializerFactory createFactory3 = BaseSerializerFactory.createFactory(bsf2, cls2, qName10, null, qName11);
        if (class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null) {
            Class loaded = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory");
            class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = loaded;
            bdf2 = loaded;
        } else {
            bdf2 = class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;
        }
        // This mirrors the serializer call above argument for argument, differing only in the
        // factory class.
        DeserializerFactory createFactory4 = BaseDeserializerFactory.createFactory(bdf2, cls2, qName10, null, qName11);
        if (createFactory3 != null || createFactory4 != null) {
            typeMapping.register(cls2, qName10, createFactory3, createFactory4);
        }
        // EnrolledCertificate, EnrolledCourse and EnrolledCurriculum follow as plain beans in the
        // enrollment namespace.
        if (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate");
            class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate = loaded;
            cls3 = loaded;
        } else {
            cls3 = class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate;
        }
        QName qName12 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCertificate");
        // In the usual run the first bean block has already filled this cache, and the class is
        // resolved here only if the field is still null.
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
        // The two exception classes are mapped as beans too. They use the exception namespace
        // instead of the enrollment data namespace, so their fields are written and read like any
        // other bean's.
        if (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException");
            class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = loaded;
            cls6 = loaded;
        } else {
            cls6 = class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
        }
        // This namespace has no path or date part and is independent of the data namespaces above.
        // It must match the XML type name used for the exception exactly.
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
        // EnrolledUserSearchCriteria, EnrolledUserSortField and EnrolledUserSearchResult are
        // registered in consecutive blocks. The sort field is an enumeration and the other two are
        // beans.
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
        if (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSortField");
            class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField = loaded;
            cls9 = loaded;
        } else {
            cls9 = class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField;
        }
        // This second enumeration is built the same way as UserEnrollmentErrorType, with null and
        // the xsd:string QName as the extra factory arguments.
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
        // UnEnrollmentResult is a bean. The two error-type enumerations come right after it.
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
        // EnrollmentErrorType and UnEnrollmentErrorType are enumerations. Their blocks differ from
        // the bean blocks only in the factory classes and the two extra arguments.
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
        // This enumeration uses the same namespace as its bean counterpart UnEnrollmentError but a
        // different local part, so the two get separate entries.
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
        // From here on, the classes from the common data package use the common 2006/03 namespace
        // instead of the enrollment one.
        if (class$com$ibm$workplace$learning$lms$data$common$Certificate == null) {
            Class loaded = class$("com.ibm.workplace.learning.lms.data.common.Certificate");
            class$com$ibm$workplace$learning$lms$data$common$Certificate = loaded;
            cls14 = loaded;
        } else {
            cls14 = class$com$ibm$workplace$learning$lms$data$common$Certificate;
        }
        // This namespace differs from the enrollment one in its path and in its date format, with
        // slashes instead of a hyphen. A new common type must copy it exactly.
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
        // EnrolledUser returns to the enrollment namespace. The namespace follows the Java package
        // of the class, not the position of the block.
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
        // BaseLearningDataObject lives outside the lms packages and has a namespace of its own.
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
        // BaseSearchResult is registered as a bean under its own QName in the common namespace,
        // like the concrete common types.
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
        // EnrollmentError and UnEnrollmentError are beans. The ErrorType enumerations registered
        // earlier are separate entries with their own QNames.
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
        // This is the last enumeration and the only one in the common namespace. Its string QName
        // is still the XML Schema one, not a common-namespace name.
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
        // The last three blocks register common-namespace beans. After Instructor the mapping
        // holds one entry for each of the 26 classes whose factory pair was not entirely null.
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
        // This is the final registration. A class not listed in this method gets no entry from it.
        if (createFactory51 != null || createFactory52 != null) {
            typeMapping.register(cls26, qName39, createFactory51, createFactory52);
        }
    }
}
