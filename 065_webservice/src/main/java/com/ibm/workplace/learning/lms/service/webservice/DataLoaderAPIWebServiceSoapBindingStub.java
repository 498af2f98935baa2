/*
 * Client-side SOAP proxy for the six batch operations of DataLoaderAPI, each of which sends a
 * batch name, a command count, a notification flag, an email list and an array of records, and
 * returns nothing. Static initialization builds one OperationDesc per operation describing its
 * parameter XML types, void return and two declared faults, in literal use and wrapped style. The
 * constructor binds a Service, engine and connection, registers bean serializers for the data and
 * exception classes, and sizes a six-slot MessageContext cache addressed by per-operation index
 * fields. Each public method checks the endpoint, boxes its arguments, runs an Invoke built on a
 * clone of that operation's cached context, and turns server faults carrying LmsServiceException
 * or LmsSecurityException back into those exceptions.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.dataloader.CourseData;
import com.ibm.workplace.learning.lms.data.dataloader.EnrollData;
import com.ibm.workplace.learning.lms.data.dataloader.MasterData;
import com.ibm.workplace.learning.lms.data.dataloader.ResultsData;
import com.ibm.workplace.learning.lms.data.dataloader.ScheduledOfferingData;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.enum_.Use;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.encoding.TypeMapping;

/**
 * Each operation appears as three members that must stay in step: a static builder for its
 * OperationDesc, a synchronized factory that returns an Invoke, and the public interface method.
 * They share two things per operation: the static descriptor field, which is the same for every
 * stub instance, and the instance index field that picks that operation's slot in messageContexts.
 */
public class DataLoaderAPIWebServiceSoapBindingStub extends Stub implements DataLoaderAPI
{
    
    /**
     * Descriptor for enrollUsers. The explicit null initializer runs in textual order before the
     * static block further down, so the block's later assignment is kept. If the static block were
     * moved above these declarations, all six descriptors would be reset to null after they were
     * built, and every Invoke factory would then bind a null operation.
     */
    private static OperationDesc _enrollUsersOperation0 = null;
    
    /**
     * Slot of the enrollUsers template in messageContexts. The six index fields hold 0 through 5,
     * one per operation, and each must stay below the array length of 6 set in the constructor.
     * None of them is reassigned anywhere in this class, so every stub uses the same slot layout.
     */
    private int _enrollUsersIndex0 = 0;
    
    /**
     * Descriptor for rosterUsers. It is the only operation whose fifth parameter is a plain String
     * array rather than an array of beans.
     */
    private static OperationDesc _rosterUsersOperation1 = null;
    
    /**
     * rosterUsers uses slot 1. Two operations that shared a slot would each bind the other's
     * descriptor to their cached template.
     */
    private int _rosterUsersIndex1 = 1;
    
    /**
     * Descriptor for setStudentsResults, whose payload is a ResultsData array. Because the field
     * is static, one descriptor serves all stub instances.
     */
    private static OperationDesc _setStudentsResultsOperation2 = null;
    
    private int _setStudentsResultsIndex2 = 2;
    
    /**
     * Descriptor for createMasters, which carries a MasterData array.
     */
    private static OperationDesc _createMastersOperation3 = null;
    
    private int _createMastersIndex3 = 3;
    
    /**
     * Descriptor for createScheduledOfferings, which carries a ScheduledOfferingData array.
     */
    private static OperationDesc _createScheduledOfferingsOperation4 = null;
    
    private int _createScheduledOfferingsIndex4 = 4;
    
    /**
     * Descriptor for createCourses. It is the first descriptor that _staticInit builds.
     */
    private static OperationDesc _createCoursesOperation5 = null;
    
    private int _createCoursesIndex5 = 5;
    
    /**
     * Class handles that initTypeMapping loads lazily. Each one is filled through loadClass on
     * first use and then reused, so later stub instances skip the Class.forName lookups.
     */
    static Class resultsDataClass;
    
    /**
     * Serializer factory class passed to BaseSerializerFactory.createFactory for all nine
     * registered types. It is loaded by name through loadClass instead of being written as a class
     * literal.
     */
    static Class beanSerializerFactoryClass;
    
    /**
     * Deserializer factory class, loaded and reused in the same way as the serializer factory
     * class above.
     */
    static Class beanDeserializerFactoryClass;
    
    static Class masterDataClass;
    
    static Class scheduledOfferingDataClass;
    
    static Class courseDataClass;
    
    static Class enrollDataClass;
    
    /**
     * BaseLearningDataObject is the only bean registered under the common data namespace rather
     * than the dataloader data namespace.
     */
    static Class baseLearningDataObjectClass;
    
    /**
     * BookingData is registered in the dataloader data namespace, although no descriptor in this
     * class names it as a parameter type.
     */
    static Class bookingDataClass;
    
    /**
     * Both exception classes get a bean serializer and deserializer pair, just like the data
     * classes, under QNames in the exception namespace.
     */
    static Class serviceExceptionClass;
    
    static Class securityExceptionClass;
    
    /**
     * Runs _staticInit once, when the class initializes, so all six OperationDesc objects exist
     * before any constructor or Invoke factory reads them. A NoClassDefFoundError from loadClass
     * at this point propagates unchanged because it is an Error, and the class then stays
     * unusable.
     */
    static
    {
        _staticInit();
    }
    
    /**
     * Binds the stub to one endpoint. A null service is replaced by a new engine client Service. A
     * non-null service must be that engine's Service subclass, or the casts below throw
     * ClassCastException. If endpointURL is null, every public method later throws
     * NoEndPointException before it builds a message.
     */
    public DataLoaderAPIWebServiceSoapBindingStub(URL endpointURL, Service service)
            throws WebServicesFault
    {
        if (service == null)
        {
            this.service = new com.ibm.ws.webservices.engine.client.Service();
        }
        else
        {
            this.service = service;
        }
        // The engine is stored first because every MessageContext created later by the Invoke
        // factories is constructed on it.
        this.engine = ((com.ibm.ws.webservices.engine.client.Service) this.service).getEngine();
        // Serializer registration runs once per stub, inside the constructor. Each instance's type
        // mapping therefore has the bean factories before its first call.
        initTypeMapping();
        // cachedEndpoint is the only field the public methods test before sending. The connection
        // obtained next, for the same URL, is what each Invoke actually receives.
        this.cachedEndpoint = endpointURL;
        this.connection = ((com.ibm.ws.webservices.engine.client.Service) this.service).getConnection(endpointURL);
        // Holds one template context per operation index, 0 to 5. Every slot is null until that
        // operation's first call. Adding an operation requires both a new index field and a larger
        // array.
        this.messageContexts = new MessageContext[6];
    }
    
    /**
     * Registers a bean serializer and deserializer pair under an XML QName for each of seven data
     * classes and both exception classes, nine registrations in all, into the mapping returned by
     * getTypeMapping(""). Every block follows the same five steps: load the Java class if it is
     * not cached, build its QName, load both factory classes if they are not cached, create the
     * two factories, and register the type if at least one factory exists.
     */
    private void initTypeMapping()
    {
        // sf, df and qName are reused from block to block. Each block overwrites all three before
        // use, so no value carries over from one type into the next.
        TypeMapping tm = getTypeMapping("");
        SerializerFactory sf = null;
        DeserializerFactory df = null;
        QName qName = null;
        // Each Class handle is checked for null before loading. A second stub instance therefore
        // finds them all cached and makes no Class.forName calls in this method.
        if (resultsDataClass == null)
        {
            resultsDataClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.workplace.learning.lms.data.dataloader.ResultsData");
        }
        // The five dataloader beans share one data namespace. The local part of each QName equals
        // the simple class name, for example ResultsData. It must match the element type named in
        // the matching operation's descriptor.
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/data/2006/03",
                "ResultsData");
        // The factory classes are loaded in this first block. The same checks in the later blocks
        // find them non-null and skip loading, but they keep each block correct even if the blocks
        // are reordered.
        if (beanSerializerFactoryClass == null)
        {
            beanSerializerFactoryClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        // createFactory is called once per type, with that type's class and QName, so each
        // registered type gets its own factory built from the shared bean factory class.
        sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass,
                resultsDataClass, qName);
        if (beanDeserializerFactoryClass == null)
        {
            beanDeserializerFactoryClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass,
                resultsDataClass, qName);
        // Registration is skipped only when both factories are null. If just one of them is
        // created, the type is still registered, with the other left null.
        if (sf != null || df != null)
            tm.register(resultsDataClass, qName, sf, df);
        // MasterData backs the array parameter of createMasters and uses the same namespace as
        // ResultsData.
        if (masterDataClass == null)
        {
            masterDataClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.workplace.learning.lms.data.dataloader.MasterData");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/data/2006/03",
                "MasterData");
        if (beanSerializerFactoryClass == null)
        {
            beanSerializerFactoryClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass,
                masterDataClass, qName);
        if (beanDeserializerFactoryClass == null)
        {
            beanDeserializerFactoryClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass,
                masterDataClass, qName);
        if (sf != null || df != null)
            tm.register(masterDataClass, qName, sf, df);
        // ScheduledOfferingData is the element type of the fifth parameter of
        // createScheduledOfferings. Its local name here must equal the one in that descriptor's
        // partQNameString.
        if (scheduledOfferingDataClass == null)
        {
            scheduledOfferingDataClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.workplace.learning.lms.data.dataloader.ScheduledOfferingData");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/data/2006/03",
                "ScheduledOfferingData");
        if (beanSerializerFactoryClass == null)
        {
            beanSerializerFactoryClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass,
                scheduledOfferingDataClass, qName);
        if (beanDeserializerFactoryClass == null)
        {
            beanDeserializerFactoryClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass,
                scheduledOfferingDataClass, qName);
        if (sf != null || df != null)
            tm.register(scheduledOfferingDataClass, qName, sf, df);
        // CourseData, the element type that createCourses sends.
        if (courseDataClass == null)
        {
            courseDataClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.workplace.learning.lms.data.dataloader.CourseData");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/data/2006/03",
                "CourseData");
        if (beanSerializerFactoryClass == null)
        {
            beanSerializerFactoryClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass,
                courseDataClass, qName);
        if (beanDeserializerFactoryClass == null)
        {
            beanDeserializerFactoryClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass,
                courseDataClass, qName);
        if (sf != null || df != null)
            tm.register(courseDataClass, qName, sf, df);
        // EnrollData, the element type of the enrollData array in enrollUsers.
        if (enrollDataClass == null)
        {
            enrollDataClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.workplace.learning.lms.data.dataloader.EnrollData");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/data/2006/03",
                "EnrollData");
        if (beanSerializerFactoryClass == null)
        {
            beanSerializerFactoryClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass,
                enrollDataClass, qName);
        if (beanDeserializerFactoryClass == null)
        {
            beanDeserializerFactoryClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass,
                enrollDataClass, qName);
        if (sf != null || df != null)
            tm.register(enrollDataClass, qName, sf, df);
        // BaseLearningDataObject is mapped in the common data namespace, the only registration
        // that uses it. No operation descriptor here lists it as a parameter type, and it is
        // registered by the same steps as the others.
        if (baseLearningDataObjectClass == null)
        {
            baseLearningDataObjectClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.learning.common.data.BaseLearningDataObject");
        }
        qName = QNameTable.createQName("http://data.common.learning.ibm.com",
                "BaseLearningDataObject");
        if (beanSerializerFactoryClass == null)
        {
            beanSerializerFactoryClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass,
                baseLearningDataObjectClass, qName);
        if (beanDeserializerFactoryClass == null)
        {
            beanDeserializerFactoryClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass,
                baseLearningDataObjectClass, qName);
        if (sf != null || df != null)
            tm.register(baseLearningDataObjectClass, qName, sf, df);
        // BookingData is registered like the others, under the dataloader data namespace and its
        // simple class name.
        if (bookingDataClass == null)
        {
            bookingDataClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.workplace.learning.lms.data.dataloader.BookingData");
        }
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/data/2006/03",
                "BookingData");
        if (beanSerializerFactoryClass == null)
        {
            beanSerializerFactoryClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass,
                bookingDataClass, qName);
        if (beanDeserializerFactoryClass == null)
        {
            beanDeserializerFactoryClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass,
                bookingDataClass, qName);
        if (sf != null || df != null)
            tm.register(bookingDataClass, qName, sf, df);
        // The exception types use the exception namespace. Their QNames are the same ones that the
        // fault descriptors of every operation refer to, so a renamed exception QName has to
        // change in both places.
        if (serviceExceptionClass == null)
        {
            serviceExceptionClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException");
        }
        qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                "LmsServiceException");
        if (beanSerializerFactoryClass == null)
        {
            beanSerializerFactoryClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass,
                serviceExceptionClass, qName);
        if (beanDeserializerFactoryClass == null)
        {
            beanDeserializerFactoryClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass,
                serviceExceptionClass, qName);
        if (sf != null || df != null)
            tm.register(serviceExceptionClass, qName, sf, df);
        // LmsSecurityException is registered last. Its QName appears in the second fault
        // descriptor of each operation.
        if (securityExceptionClass == null)
        {
            securityExceptionClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException");
        }
        qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                "LmsSecurityException");
        if (beanSerializerFactoryClass == null)
        {
            beanSerializerFactoryClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
        }
        sf = BaseSerializerFactory.createFactory(beanSerializerFactoryClass,
                securityExceptionClass, qName);
        if (beanDeserializerFactoryClass == null)
        {
            beanDeserializerFactoryClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
        }
        df = BaseDeserializerFactory.createFactory(beanDeserializerFactoryClass,
                securityExceptionClass, qName);
        // This is the final registration. A new bean type would need another block of the same
        // shape added here.
        if (sf != null || df != null)
            tm.register(securityExceptionClass, qName, sf, df);
    }
    
    /**
     * Builds the enrollUsers descriptor: five input parameters in the order batchName,
     * commandCount, sendNotif, emailList and enrollData, a void return and two fault descriptors.
     * The Object array built in enrollUsers lists its values in this same order, so reordering
     * either side alone would put values into the wrong parts.
     */
    private static OperationDesc _getenrollUsersOperation0()
    {
        // Scalar parameters map to XML Schema types: String to xsd:string, long to xsd:long and
        // int to xsd:int. The primitive types are given as class literals, while String is loaded
        // by name into the shared stringClass cache. Only the array parameter has a different
        // pattern of boolean flags, with the fourth set and the fifth cleared. Its Java type is
        // loaded through the JVM array name of EnrollData.
        ParameterDesc[] parameters = new ParameterDesc[] { new ParameterDesc(
                QNameTable.createQName("", "batchName"),
                (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                        "string"),
                stringClass == null ? (stringClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("java.lang.String"))
                        : stringClass, false, false, false, false,
                true, false), new ParameterDesc(
                QNameTable.createQName("", "commandCount"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                        "long"), long.class, false, false, false, false,
                true, false), new ParameterDesc(
                QNameTable.createQName("", "sendNotif"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                        "int"), int.class, false, false, false, false,
                true, false), new ParameterDesc(
                QNameTable.createQName("", "emailList"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                        "string"),
                stringClass == null ? (stringClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("java.lang.String"))
                        : stringClass, false, false, false, false,
                true, false),
                new ParameterDesc(
                        QNameTable.createQName("", "enrollData"),
                        (byte) 1,
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/data/2006/03",
                                        "EnrollData"),
                        enrollDataArrayClass == null ? (enrollDataArrayClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("[Lcom.ibm.workplace.learning.lms.data.dataloader.EnrollData;"))
                                : enrollDataArrayClass, false, false,
                        false, true, false, false) };
        // Each parameter also gets a partQNameString, its type in {namespace}local form, and a
        // partName holding only the local part. The options are set by array position, so index 0
        // here is batchName and index 4 is enrollData.
        parameters[0].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        parameters[0].setOption("partName", "string");
        parameters[1].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}long");
        parameters[1].setOption("partName", "long");
        parameters[2].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}int");
        parameters[2].setOption("partName", "int");
        parameters[3].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        parameters[3].setOption("partName", "string");
        // The suffix [0,unbounded] describes the array part as an element that may occur zero or
        // more times. An empty EnrollData array therefore fits the declared shape.
        parameters[4].setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/data/2006/03}EnrollData[0,unbounded]");
        parameters[4].setOption("partName",
                "EnrollData[0,unbounded]");
        // The return descriptor has no name, uses mode byte 2 where the inputs use 1, and has the
        // Void type with void.class, because enrollUsers returns nothing.
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2,
                QNameTable.createQName(
                        "http://websphere.ibm.com/webservices/", "Void"),
                void.class, true, false, false, false, true, true);
        // Each FaultDesc lists the exception QName, a message QName in the interface namespace and
        // the Java class name. These are the two exceptions that enrollUsers later unwraps from
        // getUserException, listed in the same order in which it tests them.
        FaultDesc[] faults = {
                new FaultDesc(
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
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
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException")) };
        // The operation element QName lies in the interface namespace, which is separate from the
        // data namespace used by the bean types. The Java operation name and the local part are
        // the same string.
        _enrollUsersOperation0 = new OperationDesc(
                "enrollUsers",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                "enrollUsers"), parameters, returnParam,
                faults, "");
        // The options that follow name the service, the port type and the request and response
        // messages. Every operation sets the same service and port type and differs only in its
        // message names.
        _enrollUsersOperation0.setOption("targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03");
        _enrollUsersOperation0
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "DataLoaderAPIService"));
        _enrollUsersOperation0
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "DataLoaderAPI"));
        // ResponseLocalPart together with ResponseNamespace gives the same QName as
        // outputMessageQName, enrollUsersResponse in the interface namespace. The three must agree
        // if the response name changes.
        _enrollUsersOperation0.setOption("ResponseLocalPart",
                "enrollUsersResponse");
        _enrollUsersOperation0
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "enrollUsersResponse"));
        _enrollUsersOperation0.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03");
        _enrollUsersOperation0
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "enrollUsersRequest"));
        // inputName and outputName follow the pattern of the operation name plus Request or
        // Response, which all six descriptors use.
        _enrollUsersOperation0.setOption("outputName", "enrollUsersResponse");
        _enrollUsersOperation0.setOption("inputName", "enrollUsersRequest");
        // buildNum is set to the same fixed string in every descriptor of this class.
        _enrollUsersOperation0.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style follows the document-literal wrapped SOAP convention: the
        // body carries one wrapper element whose children are the five parameters. This matches
        // the empty encoding style that the Invoke factory sets on the context.
        _enrollUsersOperation0.setUse(Use.LITERAL);
        _enrollUsersOperation0.setStyle(Style.WRAPPED);
        // The descriptor is both stored in the static field and returned. _staticInit then assigns
        // the returned object to that same field.
        return _enrollUsersOperation0;
    }
    
    /**
     * Builds the Invoke for one enrollUsers call. The first call creates a template
     * MessageContext, configures it and stores it in its slot. Every call, the first included,
     * then gives Invoke a clone and never the cached template itself. The method is synchronized
     * on the stub, so two threads making a first call at the same time cannot both build and store
     * a template.
     */
    private synchronized Invoke _getenrollUsersInvoke0(Object[] args)
            throws WebServicesFault
    {
        MessageContext msgContext = messageContexts[_enrollUsersIndex0];
        if (msgContext == null)
        {
            // The new context is created on this stub's engine and bound to the static descriptor,
            // which _staticInit has already built when the class initialized.
            msgContext = new MessageContext(this.engine);
            msgContext.setOperation(_enrollUsersOperation0);
            // SOAPAction is sent with an empty action URI, and the encoding style is left empty,
            // in line with Use.LITERAL in the descriptor.
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            // Both properties are set to false once, when the template is built, and are not
            // touched per call.
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // primeMessageContext, inherited from Stub, runs after the local settings and before
            // the template is stored, so the stored template has already been primed.
            primeMessageContext(msgContext);
            messageContexts[_enrollUsersIndex0] = msgContext;
        }
        try
        {
            // A failed clone is wrapped by WebServicesFault.makeFault. It then reaches the catch
            // block of the public method, where it is rethrown unless getUserException returns one
            // of the two exceptions.
            msgContext = (MessageContext) msgContext.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            throw WebServicesFault.makeFault(cnse);
        }
        // Invoke receives the stub, its connection, the cloned context and the raw argument array.
        // The caller runs invoke() on it right away.
        return new Invoke(this, this.connection, msgContext, args);
    }
    
    /**
     * Sends one enrollUsers request and returns nothing. commandCount and sendNotif are boxed into
     * Long and Integer so that all five values fit one Object array in descriptor order.
     * enrollData is passed as the array itself, and this method does not check it for null or
     * emptiness.
     */
    public void enrollUsers(java.lang.String batchName, long commandCount,
            int sendNotif, java.lang.String emailList, EnrollData[] enrollData)
            throws java.rmi.RemoteException,
            LmsServiceException,
            LmsSecurityException
    {
        // This check comes before any message context is built, so a stub created with a null
        // endpoint fails here on every call without touching messageContexts.
        if (this.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        try
        {
            // The factory call holds the stub's lock only while it prepares the context. invoke()
            // runs after the lock is released, on this thread's own clone.
            _getenrollUsersInvoke0(new Object[] { batchName,
                    new Long(commandCount), new Integer(sendNotif),
                    emailList, enrollData }).invoke();
            
        }
        catch (WebServicesFault wsFault)
        {
            // getUserException returns the application exception that the fault carries, or null.
            // LmsServiceException is tested before LmsSecurityException, the same order as in the
            // fault descriptors.
            java.lang.Exception exception = wsFault.getUserException();
            if (exception != null)
            {
                if (exception instanceof LmsServiceException)
                    throw (LmsServiceException) exception;
                if (exception instanceof LmsSecurityException)
                    throw (LmsSecurityException) exception;
            }
            // Any fault that does not carry one of the two user exceptions is rethrown as the
            // original WebServicesFault, including a clone failure from the Invoke factory.
            throw wsFault;
        }
    }
    
    /**
     * Builds the rosterUsers descriptor. The first four parameters are the same as in enrollUsers.
     * The fifth, users, is a plain String array typed as xsd:string, and its Java type is loaded
     * through the JVM array name of String into stringArrayClass.
     */
    private static OperationDesc _getrosterUsersOperation1()
    {
        ParameterDesc[] parameters = new ParameterDesc[] {
                new ParameterDesc(QNameTable.createQName("", "batchName"),
                        (byte) 1,
                        QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema", "string"),
                        stringClass == null ? (stringClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("java.lang.String"))
                                : stringClass, false, false, false,
                        false, true, false),
                new ParameterDesc(QNameTable.createQName("", "commandCount"),
                        (byte) 1,
                        QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema", "long"),
                        long.class, false, false, false, false,
                        true, false),
                new ParameterDesc(QNameTable.createQName("", "sendNotif"),
                        (byte) 1,
                        QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema", "int"),
                        int.class, false, false, false, false, true,
                        false),
                new ParameterDesc(QNameTable.createQName("", "emailList"),
                        (byte) 1,
                        QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema", "string"),
                        stringClass == null ? (stringClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("java.lang.String"))
                                : stringClass, false, false, false,
                        false, true, false),
                new ParameterDesc(QNameTable.createQName("", "users"),
                        (byte) 1,
                        QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema", "string"),
                        stringArrayClass == null ? (stringArrayClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("[Ljava.lang.String;"))
                                : stringArrayClass, false, false, false,
                        true, false, false) };
        // The scalar parts are described exactly as in enrollUsers. A change to the shared scalar
        // parameters must be made in all six builders.
        parameters[0].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        parameters[0].setOption("partName", "string");
        parameters[1].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}long");
        parameters[1].setOption("partName", "long");
        parameters[2].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}int");
        parameters[2].setOption("partName", "int");
        parameters[3].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        parameters[3].setOption("partName", "string");
        // users is described as string[0,unbounded], a repeated built-in schema element. It is the
        // only array part in this class whose element type is not one of the registered beans.
        parameters[4].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        parameters[4].setOption("partName", "string[0,unbounded]");
        // The return is the same unnamed Void descriptor as in the other operations, so
        // rosterUsers yields no value.
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2,
                QNameTable.createQName(
                        "http://websphere.ibm.com/webservices/", "Void"),
                void.class, true, false, false, false, true, true);
        // The fault list is the same as in every other operation. rosterUsers unwraps the same two
        // exceptions in its catch block.
        FaultDesc[] faults = {
                new FaultDesc(
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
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
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException")) };
        // The operation element rosterUsers lies in the interface namespace. Its request and
        // response messages are named rosterUsersRequest and rosterUsersResponse below.
        _rosterUsersOperation1 = new OperationDesc(
                "rosterUsers",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                "rosterUsers"), parameters, returnParam,
                faults, "");
        _rosterUsersOperation1.setOption("targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03");
        _rosterUsersOperation1
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "DataLoaderAPIService"));
        _rosterUsersOperation1
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "DataLoaderAPI"));
        _rosterUsersOperation1.setOption("ResponseLocalPart",
                "rosterUsersResponse");
        _rosterUsersOperation1
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "rosterUsersResponse"));
        _rosterUsersOperation1.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03");
        _rosterUsersOperation1
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "rosterUsersRequest"));
        _rosterUsersOperation1.setOption("outputName", "rosterUsersResponse");
        _rosterUsersOperation1.setOption("inputName", "rosterUsersRequest");
        _rosterUsersOperation1.setOption("buildNum", "cf160638.12");
        _rosterUsersOperation1.setUse(Use.LITERAL);
        _rosterUsersOperation1.setStyle(Style.WRAPPED);
        return _rosterUsersOperation1;
    }
    
    /**
     * Uses the same template-then-clone scheme as the other Invoke factories, with slot 1. All six
     * factories are synchronized on the same stub, so building contexts for different operations
     * is also serialized, not only repeated calls to one operation.
     */
    private synchronized Invoke _getrosterUsersInvoke1(Object[] args)
            throws WebServicesFault
    {
        MessageContext msgContext = messageContexts[_rosterUsersIndex1];
        if (msgContext == null)
        {
            msgContext = new MessageContext(this.engine);
            msgContext.setOperation(_rosterUsersOperation1);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            primeMessageContext(msgContext);
            messageContexts[_rosterUsersIndex1] = msgContext;
        }
        try
        {
            msgContext = (MessageContext) msgContext.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            throw WebServicesFault.makeFault(cnse);
        }
        return new Invoke(this, this.connection, msgContext, args);
    }
    
    /**
     * Sends one rosterUsers request. users is passed as the given array without any checks on its
     * strings. Like the other operations, it returns normally only if invoke() completes without a
     * fault.
     */
    public void rosterUsers(java.lang.String batchName, long commandCount,
            int sendNotif, java.lang.String emailList,
            java.lang.String[] users) throws java.rmi.RemoteException,
            LmsServiceException,
            LmsSecurityException
    {
        if (this.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        try
        {
            // Argument order is batchName, Long, Integer, emailList, users. This matches the
            // parameters built by the rosterUsers descriptor.
            _getrosterUsersInvoke1(new Object[] { batchName,
                    new Long(commandCount), new Integer(sendNotif),
                    emailList, users }).invoke();
            
        }
        catch (WebServicesFault wsFault)
        {
            // The same unwrapping as in enrollUsers. A user exception of any other type falls
            // through and the whole fault is rethrown.
            java.lang.Exception exception = wsFault.getUserException();
            if (exception != null)
            {
                if (exception instanceof LmsServiceException)
                    throw (LmsServiceException) exception;
                if (exception instanceof LmsSecurityException)
                    throw (LmsSecurityException) exception;
            }
            throw wsFault;
        }
    }
    
    /**
     * Builds the setStudentsResults descriptor. Its fifth parameter, resultData, is an array of
     * ResultsData beans. The element QName here has to agree with the ResultsData QName registered
     * in initTypeMapping.
     */
    private static OperationDesc _getsetStudentsResultsOperation2()
    {
        ParameterDesc[] parameters = new ParameterDesc[] { new ParameterDesc(
                QNameTable.createQName("", "batchName"),
                (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                        "string"),
                stringClass == null ? (stringClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("java.lang.String"))
                        : stringClass, false, false, false, false,
                true, false), new ParameterDesc(
                QNameTable.createQName("", "commandCount"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                        "long"), long.class, false, false, false, false,
                true, false), new ParameterDesc(
                QNameTable.createQName("", "sendNotif"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                        "int"), int.class, false, false, false, false,
                true, false), new ParameterDesc(
                QNameTable.createQName("", "emailList"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                        "string"),
                stringClass == null ? (stringClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("java.lang.String"))
                        : stringClass, false, false, false, false,
                true, false),
                new ParameterDesc(
                        QNameTable.createQName("", "resultData"),
                        (byte) 1,
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/data/2006/03",
                                        "ResultsData"),
                        resultsDataArrayClass == null ? (resultsDataArrayClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("[Lcom.ibm.workplace.learning.lms.data.dataloader.ResultsData;"))
                                : resultsDataArrayClass, false, false,
                        false, true, false, false) };
        // Parameter options 0 through 3 describe the four shared scalar parts in their fixed
        // order.
        parameters[0].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        parameters[0].setOption("partName", "string");
        parameters[1].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}long");
        parameters[1].setOption("partName", "long");
        parameters[2].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}int");
        parameters[2].setOption("partName", "int");
        parameters[3].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        parameters[3].setOption("partName", "string");
        // ResultsData[0,unbounded] allows an empty array. This stub enforces no minimum length.
        parameters[4].setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/data/2006/03}ResultsData[0,unbounded]");
        parameters[4].setOption("partName",
                "ResultsData[0,unbounded]");
        // setStudentsResults returns nothing, like the other five operations.
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2,
                QNameTable.createQName(
                        "http://websphere.ibm.com/webservices/", "Void"),
                void.class, true, false, false, false, true, true);
        FaultDesc[] faults = {
                new FaultDesc(
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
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
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException")) };
        // Wraps the parameters, return and faults under the operation element setStudentsResults
        // in the interface namespace.
        _setStudentsResultsOperation2 = new OperationDesc(
                "setStudentsResults",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                "setStudentsResults"), parameters, returnParam,
                faults, "");
        _setStudentsResultsOperation2
                .setOption(
                        "targetNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03");
        _setStudentsResultsOperation2
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "DataLoaderAPIService"));
        _setStudentsResultsOperation2
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "DataLoaderAPI"));
        // The response element is setStudentsResultsResponse. ResponseLocalPart,
        // outputMessageQName and outputName all repeat that name.
        _setStudentsResultsOperation2.setOption("ResponseLocalPart",
                "setStudentsResultsResponse");
        _setStudentsResultsOperation2
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "setStudentsResultsResponse"));
        _setStudentsResultsOperation2.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03");
        _setStudentsResultsOperation2
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "setStudentsResultsRequest"));
        _setStudentsResultsOperation2.setOption("outputName",
                "setStudentsResultsResponse");
        _setStudentsResultsOperation2.setOption("inputName",
                "setStudentsResultsRequest");
        _setStudentsResultsOperation2.setOption("buildNum", "cf160638.12");
        _setStudentsResultsOperation2.setUse(Use.LITERAL);
        _setStudentsResultsOperation2.setStyle(Style.WRAPPED);
        return _setStudentsResultsOperation2;
    }
    
    /**
     * Slot 2 factory. Caching the template means the settings and primeMessageContext run once per
     * stub for this operation. Cloning means concurrent setStudentsResults calls, which run
     * invoke() outside the lock, each work on their own context.
     */
    private synchronized Invoke _getsetStudentsResultsInvoke2(Object[] args)
            throws WebServicesFault
    {
        MessageContext msgContext = messageContexts[_setStudentsResultsIndex2];
        if (msgContext == null)
        {
            msgContext = new MessageContext(this.engine);
            msgContext.setOperation(_setStudentsResultsOperation2);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            primeMessageContext(msgContext);
            messageContexts[_setStudentsResultsIndex2] = msgContext;
        }
        try
        {
            msgContext = (MessageContext) msgContext.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            throw WebServicesFault.makeFault(cnse);
        }
        return new Invoke(this, this.connection, msgContext, args);
    }
    
    /**
     * Sends one setStudentsResults request carrying resultData as given.
     */
    public void setStudentsResults(java.lang.String batchName,
            long commandCount, int sendNotif, java.lang.String emailList,
            ResultsData[] resultData) throws java.rmi.RemoteException,
            LmsServiceException,
            LmsSecurityException
    {
        // A null endpoint stops the call before any context is cached or cloned.
        if (this.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        try
        {
            // commandCount and sendNotif are boxed just before the call. resultData is passed
            // through unchanged as the fifth element.
            _getsetStudentsResultsInvoke2(new Object[] { batchName,
                    new Long(commandCount), new Integer(sendNotif),
                    emailList, resultData }).invoke();
            
        }
        catch (WebServicesFault wsFault)
        {
            // Rethrows the carried LmsServiceException or LmsSecurityException itself, so callers
            // catch the declared types rather than the engine fault.
            java.lang.Exception exception = wsFault.getUserException();
            if (exception != null)
            {
                if (exception instanceof LmsServiceException)
                    throw (LmsServiceException) exception;
                if (exception instanceof LmsSecurityException)
                    throw (LmsSecurityException) exception;
            }
            throw wsFault;
        }
    }
    
    /**
     * Builds the createMasters descriptor. Its fifth parameter is masterData, an array of
     * MasterData beans loaded through the JVM array name into masterDataArrayClass.
     */
    private static OperationDesc _getcreateMastersOperation3()
    {
        ParameterDesc[] parameters = new ParameterDesc[] {
                new ParameterDesc(QNameTable.createQName("", "batchName"),
                        (byte) 1,
                        QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema", "string"),
                        stringClass == null ? (stringClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("java.lang.String"))
                                : stringClass, false, false, false,
                        false, true, false),
                new ParameterDesc(QNameTable.createQName("", "commandCount"),
                        (byte) 1,
                        QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema", "long"),
                        long.class, false, false, false, false,
                        true, false),
                new ParameterDesc(QNameTable.createQName("", "sendNotif"),
                        (byte) 1,
                        QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema", "int"),
                        int.class, false, false, false, false, true,
                        false),
                new ParameterDesc(QNameTable.createQName("", "emailList"),
                        (byte) 1,
                        QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema", "string"),
                        stringClass == null ? (stringClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("java.lang.String"))
                                : stringClass, false, false, false,
                        false, true, false),
                new ParameterDesc(
                        QNameTable.createQName("", "masterData"),
                        (byte) 1,
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/data/2006/03",
                                        "MasterData"),
                        masterDataArrayClass == null ? (masterDataArrayClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("[Lcom.ibm.workplace.learning.lms.data.dataloader.MasterData;"))
                                : masterDataArrayClass, false, false,
                        false, true, false, false) };
        parameters[0].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        parameters[0].setOption("partName", "string");
        parameters[1].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}long");
        parameters[1].setOption("partName", "long");
        parameters[2].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}int");
        parameters[2].setOption("partName", "int");
        parameters[3].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        parameters[3].setOption("partName", "string");
        // MasterData[0,unbounded] names the repeated bean element in the dataloader data
        // namespace.
        parameters[4].setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/data/2006/03}MasterData[0,unbounded]");
        parameters[4].setOption("partName",
                "MasterData[0,unbounded]");
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2,
                QNameTable.createQName(
                        "http://websphere.ibm.com/webservices/", "Void"),
                void.class, true, false, false, false, true, true);
        FaultDesc[] faults = {
                new FaultDesc(
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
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
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException")) };
        // The operation element createMasters lies in the interface namespace, next to its
        // createMastersRequest and createMastersResponse messages.
        _createMastersOperation3 = new OperationDesc(
                "createMasters",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                "createMasters"), parameters, returnParam,
                faults, "");
        _createMastersOperation3
                .setOption(
                        "targetNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03");
        _createMastersOperation3
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "DataLoaderAPIService"));
        _createMastersOperation3
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "DataLoaderAPI"));
        _createMastersOperation3.setOption("ResponseLocalPart",
                "createMastersResponse");
        _createMastersOperation3
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "createMastersResponse"));
        _createMastersOperation3
                .setOption(
                        "ResponseNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03");
        _createMastersOperation3
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "createMastersRequest"));
        _createMastersOperation3.setOption("outputName",
                "createMastersResponse");
        _createMastersOperation3.setOption("inputName",
                "createMastersRequest");
        // buildNum has the same fixed value here as in every other descriptor.
        _createMastersOperation3.setOption("buildNum", "cf160638.12");
        _createMastersOperation3.setUse(Use.LITERAL);
        _createMastersOperation3.setStyle(Style.WRAPPED);
        return _createMastersOperation3;
    }
    
    /**
     * Slot 3 factory. The first createMasters call on a stub builds and primes the template, and
     * later calls only clone it.
     */
    private synchronized Invoke _getcreateMastersInvoke3(Object[] args)
            throws WebServicesFault
    {
        MessageContext msgContext = messageContexts[_createMastersIndex3];
        if (msgContext == null)
        {
            msgContext = new MessageContext(this.engine);
            msgContext.setOperation(_createMastersOperation3);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            primeMessageContext(msgContext);
            messageContexts[_createMastersIndex3] = msgContext;
        }
        try
        {
            msgContext = (MessageContext) msgContext.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            throw WebServicesFault.makeFault(cnse);
        }
        return new Invoke(this, this.connection, msgContext, args);
    }
    
    /**
     * Sends one createMasters request with the given MasterData array and returns nothing.
     */
    public void createMasters(java.lang.String batchName, long commandCount,
            int sendNotif, java.lang.String emailList,
            MasterData[] masterData) throws java.rmi.RemoteException,
            LmsServiceException,
            LmsSecurityException
    {
        if (this.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        try
        {
            // The Object array follows descriptor order, with masterData last.
            _getcreateMastersInvoke3(new Object[] { batchName,
                    new Long(commandCount), new Integer(sendNotif),
                    emailList, masterData }).invoke();
            
        }
        catch (WebServicesFault wsFault)
        {
            // Only the two declared exception types are unwrapped. Every other fault propagates as
            // the WebServicesFault itself.
            java.lang.Exception exception = wsFault.getUserException();
            if (exception != null)
            {
                if (exception instanceof LmsServiceException)
                    throw (LmsServiceException) exception;
                if (exception instanceof LmsSecurityException)
                    throw (LmsSecurityException) exception;
            }
            throw wsFault;
        }
    }
    
    /**
     * Builds the createScheduledOfferings descriptor. Its fifth parameter is
     * scheduledOfferingData, an array whose Java type is loaded through the JVM array name of
     * ScheduledOfferingData.
     */
    private static OperationDesc _getcreateScheduledOfferingsOperation4()
    {
        ParameterDesc[] parameters = new ParameterDesc[] {
                new ParameterDesc(QNameTable.createQName("", "batchName"),
                        (byte) 1,
                        QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema", "string"),
                        stringClass == null ? (stringClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("java.lang.String"))
                                : stringClass, false, false, false,
                        false, true, false),
                new ParameterDesc(QNameTable.createQName("", "commandCount"),
                        (byte) 1,
                        QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema", "long"),
                        long.class, false, false, false, false,
                        true, false),
                new ParameterDesc(QNameTable.createQName("", "sendNotif"),
                        (byte) 1,
                        QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema", "int"),
                        int.class, false, false, false, false, true,
                        false),
                new ParameterDesc(QNameTable.createQName("", "emailList"),
                        (byte) 1,
                        QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema", "string"),
                        stringClass == null ? (stringClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("java.lang.String"))
                                : stringClass, false, false, false,
                        false, true, false),
                new ParameterDesc(
                        QNameTable.createQName("", "scheduledOfferingData"),
                        (byte) 1,
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/data/2006/03",
                                        "ScheduledOfferingData"),
                        scheduledOfferingDataArrayClass == null ? (scheduledOfferingDataArrayClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("[Lcom.ibm.workplace.learning.lms.data.dataloader.ScheduledOfferingData;"))
                                : scheduledOfferingDataArrayClass, false,
                        false, false, true, false, false) };
        parameters[0].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        parameters[0].setOption("partName", "string");
        parameters[1].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}long");
        parameters[1].setOption("partName", "long");
        parameters[2].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}int");
        parameters[2].setOption("partName", "int");
        parameters[3].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        parameters[3].setOption("partName", "string");
        // The array part is named ScheduledOfferingData[0,unbounded] in the dataloader data
        // namespace, so an empty array fits its declared shape.
        parameters[4].setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/data/2006/03}ScheduledOfferingData[0,unbounded]");
        parameters[4].setOption("partName",
                "ScheduledOfferingData[0,unbounded]");
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2,
                QNameTable.createQName(
                        "http://websphere.ibm.com/webservices/", "Void"),
                void.class, true, false, false, false, true, true);
        FaultDesc[] faults = {
                new FaultDesc(
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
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
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException")) };
        // The operation element createScheduledOfferings lies in the interface namespace. It is
        // the only constructor call here that puts parameters and returnParam on separate lines,
        // and its arguments are the same as in the others.
        _createScheduledOfferingsOperation4 = new OperationDesc(
                "createScheduledOfferings",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                "createScheduledOfferings"), parameters,
                returnParam, faults, "");
        _createScheduledOfferingsOperation4
                .setOption(
                        "targetNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03");
        _createScheduledOfferingsOperation4
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "DataLoaderAPIService"));
        _createScheduledOfferingsOperation4
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "DataLoaderAPI"));
        _createScheduledOfferingsOperation4.setOption("ResponseLocalPart",
                "createScheduledOfferingsResponse");
        _createScheduledOfferingsOperation4
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "createScheduledOfferingsResponse"));
        // ResponseNamespace is the same interface namespace used for the request and response
        // QNames.
        _createScheduledOfferingsOperation4
                .setOption(
                        "ResponseNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03");
        _createScheduledOfferingsOperation4
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "createScheduledOfferingsRequest"));
        _createScheduledOfferingsOperation4.setOption("outputName",
                "createScheduledOfferingsResponse");
        _createScheduledOfferingsOperation4.setOption("inputName",
                "createScheduledOfferingsRequest");
        _createScheduledOfferingsOperation4.setOption("buildNum",
                "cf160638.12");
        _createScheduledOfferingsOperation4.setUse(Use.LITERAL);
        _createScheduledOfferingsOperation4.setStyle(Style.WRAPPED);
        return _createScheduledOfferingsOperation4;
    }
    
    /**
     * Slot 4 factory, built the same way as the others: one primed template per stub, and a clone
     * for each call.
     */
    private synchronized Invoke _getcreateScheduledOfferingsInvoke4(
            Object[] args) throws WebServicesFault
    {
        MessageContext msgContext = messageContexts[_createScheduledOfferingsIndex4];
        if (msgContext == null)
        {
            msgContext = new MessageContext(this.engine);
            msgContext.setOperation(_createScheduledOfferingsOperation4);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            primeMessageContext(msgContext);
            messageContexts[_createScheduledOfferingsIndex4] = msgContext;
        }
        try
        {
            msgContext = (MessageContext) msgContext.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            throw WebServicesFault.makeFault(cnse);
        }
        return new Invoke(this, this.connection, msgContext, args);
    }
    
    /**
     * Sends one createScheduledOfferings request with the given array and returns nothing.
     */
    public void createScheduledOfferings(java.lang.String batchName,
            long commandCount, int sendNotif, java.lang.String emailList,
            ScheduledOfferingData[] scheduledOfferingData)
            throws java.rmi.RemoteException,
            LmsServiceException,
            LmsSecurityException
    {
        if (this.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        try
        {
            // Values are boxed and ordered to match the five parameters built by the
            // createScheduledOfferings descriptor.
            _getcreateScheduledOfferingsInvoke4(new Object[] { batchName,
                    new Long(commandCount), new Integer(sendNotif),
                    emailList, scheduledOfferingData }).invoke();
            
        }
        catch (WebServicesFault wsFault)
        {
            // Unwraps the two declared exceptions, and any other fault propagates unchanged.
            java.lang.Exception exception = wsFault.getUserException();
            if (exception != null)
            {
                if (exception instanceof LmsServiceException)
                    throw (LmsServiceException) exception;
                if (exception instanceof LmsSecurityException)
                    throw (LmsSecurityException) exception;
            }
            throw wsFault;
        }
    }
    
    /**
     * Builds the createCourses descriptor. Its fifth parameter is courseData, an array of
     * CourseData beans whose element QName matches the CourseData registration in initTypeMapping.
     */
    private static OperationDesc _getcreateCoursesOperation5()
    {
        ParameterDesc[] parameters = new ParameterDesc[] {
                new ParameterDesc(QNameTable.createQName("", "batchName"),
                        (byte) 1,
                        QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema", "string"),
                        stringClass == null ? (stringClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("java.lang.String"))
                                : stringClass, false, false, false,
                        false, true, false),
                new ParameterDesc(QNameTable.createQName("", "commandCount"),
                        (byte) 1,
                        QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema", "long"),
                        long.class, false, false, false, false,
                        true, false),
                new ParameterDesc(QNameTable.createQName("", "sendNotif"),
                        (byte) 1,
                        QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema", "int"),
                        int.class, false, false, false, false, true,
                        false),
                new ParameterDesc(QNameTable.createQName("", "emailList"),
                        (byte) 1,
                        QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema", "string"),
                        stringClass == null ? (stringClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("java.lang.String"))
                                : stringClass, false, false, false,
                        false, true, false),
                new ParameterDesc(
                        QNameTable.createQName("", "courseData"),
                        (byte) 1,
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/data/2006/03",
                                        "CourseData"),
                        courseDataArrayClass == null ? (courseDataArrayClass = DataLoaderAPIWebServiceSoapBindingStub.loadClass("[Lcom.ibm.workplace.learning.lms.data.dataloader.CourseData;"))
                                : courseDataArrayClass, false, false,
                        false, true, false, false) };
        parameters[0].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        parameters[0].setOption("partName", "string");
        parameters[1].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}long");
        parameters[1].setOption("partName", "long");
        parameters[2].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}int");
        parameters[2].setOption("partName", "int");
        parameters[3].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        parameters[3].setOption("partName", "string");
        // CourseData[0,unbounded] marks the repeated bean element. partName holds the same text
        // without the namespace.
        parameters[4].setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/data/2006/03}CourseData[0,unbounded]");
        parameters[4].setOption("partName",
                "CourseData[0,unbounded]");
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2,
                QNameTable.createQName(
                        "http://websphere.ibm.com/webservices/", "Void"),
                void.class, true, false, false, false, true, true);
        FaultDesc[] faults = {
                new FaultDesc(
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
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
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException")) };
        // The operation element createCourses lies in the interface namespace, with
        // createCoursesRequest and createCoursesResponse as its messages.
        _createCoursesOperation5 = new OperationDesc(
                "createCourses",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                "createCourses"), parameters, returnParam,
                faults, "");
        _createCoursesOperation5
                .setOption(
                        "targetNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03");
        _createCoursesOperation5
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "DataLoaderAPIService"));
        _createCoursesOperation5
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "DataLoaderAPI"));
        _createCoursesOperation5
                .setOption("ResponseLocalPart", "createCoursesResponse");
        _createCoursesOperation5
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "createCoursesResponse"));
        _createCoursesOperation5
                .setOption(
                        "ResponseNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03");
        _createCoursesOperation5
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/interface/2006/03",
                                        "createCoursesRequest"));
        _createCoursesOperation5.setOption("outputName",
                "createCoursesResponse");
        _createCoursesOperation5.setOption("inputName", "createCoursesRequest");
        _createCoursesOperation5.setOption("buildNum", "cf160638.12");
        _createCoursesOperation5.setUse(Use.LITERAL);
        _createCoursesOperation5.setStyle(Style.WRAPPED);
        return _createCoursesOperation5;
    }
    
    /**
     * Slot 5 factory, the highest index. It is the last slot that fits the six-element
     * messageContexts array.
     */
    private synchronized Invoke _getcreateCoursesInvoke5(Object[] args)
            throws WebServicesFault
    {
        MessageContext msgContext = messageContexts[_createCoursesIndex5];
        if (msgContext == null)
        {
            msgContext = new MessageContext(this.engine);
            msgContext.setOperation(_createCoursesOperation5);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            primeMessageContext(msgContext);
            messageContexts[_createCoursesIndex5] = msgContext;
        }
        try
        {
            msgContext = (MessageContext) msgContext.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            throw WebServicesFault.makeFault(cnse);
        }
        return new Invoke(this, this.connection, msgContext, args);
    }
    
    /**
     * Sends one createCourses request with the given CourseData array and returns nothing.
     */
    public void createCourses(java.lang.String batchName, long commandCount,
            int sendNotif, java.lang.String emailList, CourseData[] courseData)
            throws java.rmi.RemoteException,
            LmsServiceException,
            LmsSecurityException
    {
        if (this.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        try
        {
            // Boxing and ordering follow the createCourses descriptor, with courseData as the
            // fifth element.
            _getcreateCoursesInvoke5(new Object[] { batchName,
                    new Long(commandCount), new Integer(sendNotif),
                    emailList, courseData }).invoke();
            
        }
        catch (WebServicesFault wsFault)
        {
            // A fault carrying neither declared exception is rethrown as the WebServicesFault.
            java.lang.Exception exception = wsFault.getUserException();
            if (exception != null)
            {
                if (exception instanceof LmsServiceException)
                    throw (LmsServiceException) exception;
                if (exception instanceof LmsSecurityException)
                    throw (LmsSecurityException) exception;
            }
            throw wsFault;
        }
    }
    
    /**
     * Builds all six descriptors, starting with createCourses and ending with rosterUsers. Each
     * builder writes only its own descriptor field and the shared Class caches, so the order in
     * which they are called does not change the results.
     */
    private static void _staticInit()
    {
        _createCoursesOperation5 = _getcreateCoursesOperation5();
        _createMastersOperation3 = _getcreateMastersOperation3();
        _setStudentsResultsOperation2 = _getsetStudentsResultsOperation2();
        _createScheduledOfferingsOperation4 = _getcreateScheduledOfferingsOperation4();
        _enrollUsersOperation0 = _getenrollUsersOperation0();
        _rosterUsersOperation1 = _getrosterUsersOperation1();
    }
    
    /**
     * Resolves a class by binary name through Class.forName, which also accepts JVM array names
     * such as the String array name. A ClassNotFoundException becomes a NoClassDefFoundError
     * carrying its message. Because that is an unchecked Error, the static builders and
     * initTypeMapping need no throws clauses.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException e)
        {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Caches for the String and array classes used while building descriptors. These fields have
     * no initializers, so the values written by the static block, which runs textually earlier,
     * are not reset when class initialization reaches these declarations.
     */
    static Class enrollDataArrayClass;
    static Class stringClass;
    static Class stringArrayClass;
    static Class resultsDataArrayClass;
    static Class masterDataArrayClass;
    static Class scheduledOfferingDataArrayClass;
    static Class courseDataArrayClass;
}
