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
 * Client-side SOAP stub for ProgressAPI. The engine Stub supplies the transport. This class
 * teaches the stub's type mapping how to turn each data, enum and fault class into XML and back.
 */
public class ProgressAPIWebServiceSoapBindingStub extends Stub implements ProgressAPI {
    /**
     * Each static Class field caches the result of the class$ lookup for one name. It is null
     * until first use and is then reused by every later block. The check and the store are not
     * synchronized, so two threads may both do the lookup, and the later store wins.
     */
    static Class class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
    static Class class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress;
    static Class class$com$ibm$workplace$learning$lms$data$progress$Result;
    static Class class$com$ibm$workplace$learning$lms$data$progress$CourseResultData;
    static Class class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript;
    static Class class$com$ibm$workplace$learning$lms$data$progress$ActivityResult;
    static Class class$com$ibm$workplace$learning$lms$data$progress$ActivityInfo;
    static Class class$com$ibm$workplace$learning$lms$data$common$User;
    static Class class$com$ibm$learning$common$data$BaseLearningDataObject;
    static Class class$com$ibm$workplace$learning$lms$data$progress$ResultStatus;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;

    // Registers the serializer and deserializer factories for each bean, enum and fault type of the service.
    private void initTypeMapping() {
        // Every register call below adds to this one mapping object from the superclass. Nothing
        // is registered anywhere else in this method.
        TypeMapping tm = super.getTypeMapping("");
        // These locals are reused by every block. Each block must assign cls and its QName before
        // creating factories. A block that skipped an assignment would register the previous
        // type's class, name or factory.
        Class cls;
        Class beanSer;
        Class beanDeser;
        Class enumSer;
        Class enumDeser;
        QName qName;
        QName q;
        QName q2;
        SerializerFactory simpleSer;
        DeserializerFactory simpleDeser;

        // Each block follows one pattern. Resolve the Java class, build the XML type name, create
        // a serializer and a deserializer factory for that pair, then register them. To add a
        // type, copy a whole block and change all three of class, name and factory kind together.
        cls = class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress")) : class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress;
        // The namespace and local name must match the schema type used in the messages. The
        // mapping is keyed on this QName, so a mismatch leaves the XML element with no matching
        // deserializer.
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "TopLevelProgress");
        // One cached bean serializer factory class serves every bean type. Only the class and
        // QName passed to createFactory differ between blocks.
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, qName);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, qName);
        // Registration happens if at least one factory was created. When both are null the type is
        // skipped and stays unmapped, with no exception thrown here.
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, qName, simpleSer, simpleDeser);
        }
        cls = class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")) : class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "CourseItemLevelProgress");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, qName);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, qName);
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, qName, simpleSer, simpleDeser);
        }
        cls = class$com$ibm$workplace$learning$lms$data$progress$Result == null ? (class$com$ibm$workplace$learning$lms$data$progress$Result = class$("com.ibm.workplace.learning.lms.data.progress.Result")) : class$com$ibm$workplace$learning$lms$data$progress$Result;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "Result");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, qName);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, qName);
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, qName, simpleSer, simpleDeser);
        }
        cls = class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "CourseResultData");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, qName);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, qName);
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, qName, simpleSer, simpleDeser);
        }
        cls = class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript == null ? (class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript = class$("com.ibm.workplace.learning.lms.data.progress.StudentTranscript")) : class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "StudentTranscript");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, qName);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, qName);
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, qName, simpleSer, simpleDeser);
        }
        cls = class$com$ibm$workplace$learning$lms$data$progress$ActivityResult == null ? (class$com$ibm$workplace$learning$lms$data$progress$ActivityResult = class$("com.ibm.workplace.learning.lms.data.progress.ActivityResult")) : class$com$ibm$workplace$learning$lms$data$progress$ActivityResult;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "ActivityResult");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, qName);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, qName);
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, qName, simpleSer, simpleDeser);
        }
        cls = class$com$ibm$workplace$learning$lms$data$progress$ActivityInfo == null ? (class$com$ibm$workplace$learning$lms$data$progress$ActivityInfo = class$("com.ibm.workplace.learning.lms.data.progress.ActivityInfo")) : class$com$ibm$workplace$learning$lms$data$progress$ActivityInfo;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "ActivityInfo");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, qName);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, qName);
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, qName, simpleSer, simpleDeser);
        }
        cls = class$com$ibm$workplace$learning$lms$data$common$User == null ? (class$com$ibm$workplace$learning$lms$data$common$User = class$("com.ibm.workplace.learning.lms.data.common.User")) : class$com$ibm$workplace$learning$lms$data$common$User;
        // User is the one data type in a different namespace, the lms common data namespace rather
        // than the progress one. Moving it to the progress namespace would stop it matching its
        // schema type.
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "User");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, qName);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, qName);
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, qName, simpleSer, simpleDeser);
        }
        cls = class$com$ibm$learning$common$data$BaseLearningDataObject == null ? (class$com$ibm$learning$common$data$BaseLearningDataObject = class$("com.ibm.learning.common.data.BaseLearningDataObject")) : class$com$ibm$learning$common$data$BaseLearningDataObject;
        // BaseLearningDataObject uses its own short namespace, unrelated to the dated workplace
        // namespaces above. It is registered as an ordinary bean like the others.
        qName = QNameTable.createQName("http://data.common.learning.ibm.com", "BaseLearningDataObject");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, qName);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, qName);
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, qName, simpleSer, simpleDeser);
        }
        // ResultStatus is the only enum. From here on the type name goes into q instead of qName,
        // so blocks after this one must register with q.
        cls = class$com$ibm$workplace$learning$lms$data$progress$ResultStatus == null ? (class$com$ibm$workplace$learning$lms$data$progress$ResultStatus = class$("com.ibm.workplace.learning.lms.data.progress.ResultStatus")) : class$com$ibm$workplace$learning$lms$data$progress$ResultStatus;
        q = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "ResultStatus");
        // The enum travels on the wire as an XML Schema string. This base type is passed to both
        // enum factories after a null Class argument. Changing it to another XSD type would change
        // how the enum values are written and read.
        q2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        // Enum factories replace the bean factories for this type. A bean factory would treat
        // ResultStatus as a structure with properties instead of a single string value.
        enumSer = class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(enumSer, cls, q, (Class) null, q2);
        enumDeser = class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(enumDeser, cls, q, (Class) null, q2);
        if (simpleSer != null || simpleDeser != null) {
            // Registered under q, the ResultStatus type name. The base string type in q2 is only
            // handed to the factories and is not registered itself.
            tm.register(cls, q, simpleSer, simpleDeser);
        }
        cls = class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null ? (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")) : class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
        // The two exception types use the exception package namespace and bean factories. This
        // lets fault detail elements in responses map back to these exception classes.
        q = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, q);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, q);
        if (simpleSer != null || simpleDeser != null) {
            // Same rule as the data types: registered only if a factory exists. With neither
            // factory, this fault type is left unmapped.
            tm.register(cls, q, simpleSer, simpleDeser);
        }
        cls = class$com$ibm$workplace$learning$lms$exception$LmsSecurityException == null ? (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")) : class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
        // LmsSecurityException reuses q, overwriting the LmsServiceException name. That is fine
        // only because the earlier block has already registered with it.
        q = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, q);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, q);
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, q, simpleSer, simpleDeser);
        }
    }
}
