/*
 * Client stub for the single remote operation getRoomDetails, which sends a booking identifier
 * string and receives a RoomDetail bean. A static initializer builds one shared operation
 * description. The constructor binds the stub to a service, its engine and a connection for the
 * endpoint, and registers bean serializers for the data and exception types the operation can
 * carry. Each call takes a template message context from slot zero, creating it on first use,
 * clones it and runs an Invoke on the clone. Faults that decode to one of the two declared
 * exceptions are rethrown as that exception; other faults propagate unchanged.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.resource.RoomDetail;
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
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.encoding.TypeMapping;

public class ResourceAPIWebServiceSoapBindingStub extends Stub implements ResourceAPI {

    /**
     * Shared description of getRoomDetails, built once when the class loads and attached to each
     * template message context.
     */
    private static OperationDesc _getRoomDetailsOperation0;

    /**
     * Slot of this operation in messageContexts; it is never assigned, so it stays 0, which
     * matches the one-element array the constructor creates.
     */
    private int _getRoomDetailsIndex0;

    /**
     * Builds the call object for one request. The first call creates, configures and caches a
     * template context; every call, the first included, then clones that template, so each Invoke
     * gets its own context object. Synchronized so two threads cannot both create and store a
     * template at the same time.
     */
    private synchronized Invoke _getgetRoomDetailsInvoke0(Object[] args) throws WebServicesFault {

        MessageContext context = messageContexts[_getRoomDetailsIndex0];
        if (context == null) {
            context = new MessageContext(engine);
            context.setOperation(_getRoomDetailsOperation0);
            // The SOAP action header is sent, but with an empty URI; the encoding style is empty
            // because the operation is declared with literal use.
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            context.setEncodingStyle("");
            // Tells the engine not to emit type attributes or multi-reference elements in the
            // outgoing message.
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            // The base Stub prepares the template before it is cached, so every later clone
            // inherits that preparation.
            primeMessageContext(context);
            messageContexts[_getRoomDetailsIndex0] = context;
        }
        try {
            // A clone failure is wrapped as a WebServicesFault, which carries no user exception
            // and so reaches the caller unchanged.
            context = (MessageContext) context.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, connection, context, args);
    }

    /**
     * A null service is replaced by a new engine Service. Any service given must be the engine's
     * client Service type, because the engine and connection are obtained by casting it; another
     * implementation fails here with ClassCastException.
     */
    public ResourceAPIWebServiceSoapBindingStub(URL endpointURL, Service service) throws WebServicesFault {

        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = service;
        }
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        initTypeMapping();
        // getRoomDetails checks this field and throws NoEndPointException when it is null.
        cachedEndpoint = endpointURL;
        connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(endpointURL);
        // One slot, for the only operation this stub offers.
        super.messageContexts = new MessageContext[1];
    }

    /**
     * Registers bean serializer and deserializer factories for six types under the default type
     * mapping, pairing each Java class with its XML qualified name through the same block repeated
     * per type. A type is registered when at least one of its two factories could be created, and
     * is skipped when both come back null.
     */
    private void initTypeMapping() {

        TypeMapping tm = super.getTypeMapping("");
        Class javaType = null;
        Class cls = null;
        Class cls2 = null;
        QName qName = null;

        SerializerFactory beandf = null;
        DeserializerFactory beandecf = null;
        // Class objects are resolved by name through class$ and cached in static fields, so each
        // name is looked up once; a missing class surfaces as NoClassDefFoundError.
        javaType = roomDetailClass == null ? (roomDetailClass = class$("com.ibm.workplace.learning.lms.data.resource.RoomDetail")) : roomDetailClass;

        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/data/2006/03", "RoomDetail");
        cls = beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass;
        cls2 = beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass;
        beandf = BaseSerializerFactory.createFactory(cls, javaType, qName);
        beandecf = BaseDeserializerFactory.createFactory(cls2, javaType, qName);
        if (beandf != null || beandecf != null) {
            tm.register(javaType, qName, beandf, beandecf);
        }
        javaType = baseLearningDataObjectClass == null ? (baseLearningDataObjectClass = class$("com.ibm.learning.common.data.BaseLearningDataObject"))
                : baseLearningDataObjectClass;

        // This type and the two after it use the common-data namespace, not the resource namespace
        // used for RoomDetail.
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/common/internal/data/2006/03", "BaseLearningDataObject");
        cls = beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : beanSerializerFactoryClass;
        cls2 = beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : beanDeserializerFactoryClass;
        beandf = BaseSerializerFactory.createFactory(cls, javaType, qName);
        beandecf = BaseDeserializerFactory.createFactory(cls2, javaType, qName);
        if (beandf != null || beandecf != null) {
            tm.register(javaType, qName, beandf, beandecf);
        }
        javaType = addressClass == null ? (addressClass = class$("com.ibm.workplace.learning.lms.data.common.Address")) : addressClass;

        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/common/internal/data/2006/03", "Address");
        cls = beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass;
        cls2 = beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : beanDeserializerFactoryClass;
        beandf = BaseSerializerFactory.createFactory(cls, javaType, qName);
        beandecf = BaseDeserializerFactory.createFactory(cls2, javaType, qName);
        if (beandf != null || beandecf != null) {
            tm.register(javaType, qName, beandf, beandecf);
        }
        javaType = contactInformationClass == null ? (contactInformationClass = class$("com.ibm.workplace.learning.lms.data.common.ContactInformation")) : contactInformationClass;

        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/common/internal/data/2006/03", "ContactInformation");
        cls = beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : beanSerializerFactoryClass;
        cls2 = beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : beanDeserializerFactoryClass;
        beandf = BaseSerializerFactory.createFactory(cls, javaType, qName);
        beandecf = BaseDeserializerFactory.createFactory(cls2, javaType, qName);
        if (beandf != null || beandecf != null) {
            tm.register(javaType, qName, beandf, beandecf);
        }
        javaType = lmsServiceExceptionClass == null ? (lmsServiceExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
                : lmsServiceExceptionClass;
        // The two exception classes are mapped as beans under the exception namespace, the same
        // names the fault descriptions use, so fault details with those names can be decoded into
        // these classes.
        qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
        cls = beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : beanSerializerFactoryClass;
        cls2 = beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : beanDeserializerFactoryClass;
        beandf = BaseSerializerFactory.createFactory(cls, javaType, qName);
        beandecf = BaseDeserializerFactory.createFactory(cls2, javaType, qName);
        if (beandf != null || beandecf != null) {
            tm.register(javaType, qName, beandf, beandecf);
        }
        javaType = lmsSecurityExceptionClass == null ? (lmsSecurityExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
                : lmsSecurityExceptionClass;
        qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
        cls = beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : beanSerializerFactoryClass;
        cls2 = beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : beanDeserializerFactoryClass;
        beandf = BaseSerializerFactory.createFactory(cls, javaType, qName);
        beandecf = BaseDeserializerFactory.createFactory(cls2, javaType, qName);
        if (beandf != null || beandecf != null) {
            tm.register(javaType, qName, beandf, beandecf);
        }

    }

    /**
     * Describes getRoomDetails to the engine: one input part, bookingOid, of XML string type, a
     * RoomDetail return, two declared faults, and the wrapped literal style. It also stores the
     * result in the static field as a side effect.
     */
    private static OperationDesc _getgetRoomDetailsOperation0() {
        OperationDesc oper;
        ParameterDesc param;
        // Mode 1 marks an input parameter; the remaining boolean flags are passed positionally to
        // the engine's ParameterDesc.
        param = new ParameterDesc(QNameTable.createQName("", "bookingOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                stringClass == null ? (stringClass = class$("java.lang.String")) : stringClass, false, false, false, false, true, false);
        ParameterDesc[] params = new ParameterDesc[] { param };

        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param.setOption("partName", "string");

        // Mode 2 marks the output. From here on param holds the return description, which is
        // passed to OperationDesc separately, while params keeps only the input.
        param = new ParameterDesc(QNameTable.createQName("", "getRoomDetailsReturn"), (byte) 2, QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/data/2006/03", "RoomDetail"),
                roomDetailClass == null ? (roomDetailClass = class$("com.ibm.workplace.learning.lms.data.resource.RoomDetail")) : roomDetailClass, true, false,
                false, false, true, false);
        param.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/data/2006/03}RoomDetail");
        param.setOption("partName", "RoomDetail");

        // Two declared faults, each tied by name to an exception class; when the engine decodes
        // one of them, getRoomDetails rethrows the resulting user exception.
        FaultDesc[] faults = new FaultDesc[] {
                        new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                QNameTable
                                        .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/interface/2006/03", "LmsServiceException"),
                                "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName(
                                        "http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName(
                                        "http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                        new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable
                                .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/interface/2006/03", "LmsSecurityException"),
                                "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName(
                                        "http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                                        "http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))

                };
        // The description is assigned to the static field here as well as returned to the caller.
        oper = _getRoomDetailsOperation0 = new OperationDesc("getRoomDetails",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/interface/2006/03", "getRoomDetails"),
                params, param, faults, "");
        // These options name the service, the port type and the request and response messages;
        // ResponseLocalPart and ResponseNamespace must match the response wrapper the server sends
        // back.
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/interface/2006/03");
        oper.setOption("ServiceQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/interface/2006/03", "ResourceAPIService"));
        oper.setOption("portTypeQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/interface/2006/03", "ResourceAPI"));
        oper.setOption("ResponseLocalPart", "getRoomDetailsResponse");
        oper.setOption("outputMessageQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/interface/2006/03", "getRoomDetailsResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/interface/2006/03");
        oper.setOption("inputMessageQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/resource/internal/interface/2006/03", "getRoomDetailsRequest"));
        oper.setOption("outputName", "getRoomDetailsResponse");
        oper.setOption("inputName", "getRoomDetailsRequest");
        oper.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style: the bookingOid string goes inside a wrapper element
        // rather than being SOAP-encoded.
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);

        return oper;
    }

    /**
     * Runs once when the class loads, before any instance exists, so the operation description is
     * ready before the first context is built.
     */
    private static void _staticInit() {

        _getRoomDetailsOperation0 = _getgetRoomDetailsOperation0();
    }

    /**
     * Loads a class by name and turns the checked ClassNotFoundException into a
     * NoClassDefFoundError, so the inline lookups need no try blocks.
     */
    static Class class$(String s) {

        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    static {
        _staticInit();
    }

    /**
     * Calls the remote operation with in0 as bookingOid. If the stub has no endpoint URL, it
     * throws NoEndPointException before any message is built.
     */
    public RoomDetail getRoomDetails(String in0) throws RemoteException, LmsServiceException, LmsSecurityException {

        if (cachedEndpoint == null)
            throw new NoEndPointException();
        Vector vector;
        try {
            vector = _getgetRoomDetailsInvoke0(new Object[] { in0
            }).invoke();
        } catch (WebServicesFault webservicesfault) {
            // A fault that decoded to one of the declared exceptions is rethrown as that checked
            // exception. Any other fault propagates as the original WebServicesFault, including
            // one whose user exception is some other type.
            Exception exception = webservicesfault.getUserException();
            if (exception != null) {
                if (exception instanceof LmsServiceException)
                    throw (LmsServiceException) exception;
                if (exception instanceof LmsSecurityException)
                    throw (LmsSecurityException) exception;
            }
            throw webservicesfault;
        }
        try {
            // The first element of the result vector holds the return value. If the direct cast
            // fails, the value goes to the base Stub's convert with RoomDetail as the target
            // class; a null value casts directly and is returned as null.
            return (RoomDetail) ((ParamValue) vector.get(0)).getValue();
        } catch (Exception exception) {
            return (RoomDetail) super.convert(((ParamValue) vector.get(0)).getValue(),
                    roomDetailClass == null ? (roomDetailClass = class$("com.ibm.workplace.learning.lms.data.resource.RoomDetail")) : roomDetailClass);
        }
    }

    /**
     * Lazily filled class caches shared by all instances; each is set on first use by the
     * conditional expressions above.
     */
    static Class roomDetailClass;

    static Class beanSerializerFactoryClass;

    static Class beanDeserializerFactoryClass;

    static Class baseLearningDataObjectClass;

    static Class addressClass;

    static Class contactInformationClass;

    static Class lmsServiceExceptionClass;

    static Class lmsSecurityExceptionClass;

    static Class stringClass;

}
