/*
 * Client-side SOAP stub for the invites service. Each public method checks that an endpoint is
 * set, packs its arguments into an Object array and sends them through an Invoke built from a
 * per-operation message context. Eight operation descriptions are built once, in the static block,
 * and record parameter names, XML types, the return part and one declared fault. Each instance
 * keeps an eight-slot array of template message contexts, filled on first use and cloned for every
 * call. The constructor registers bean and enum serializers for the data and exception classes,
 * and a fault whose user exception is an LmsSecurityException reaches the caller as that
 * exception.
 */
package com.ibm.workplace.learning.lms.service.webservice;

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

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;

/**
 * Implements InvitesAPI on top of the engine Stub base class. The inherited fields service,
 * engine, cachedEndpoint, connection and messageContexts are all set in the constructor and read
 * by every call, so a stub is usable only after construction finishes.
 */
public class InvitesAPIWebServiceSoapBindingStub extends com.ibm.ws.webservices.engine.client.Stub implements com.ibm.workplace.learning.lms.service.webservice.InvitesAPI {
    /**
     * Shared description of the createInvitationsToCourseFromCurrentUser operation. This explicit
     * null initializer appears before the static block, so it runs first, and the value assigned
     * by _staticInit is the one that remains.
     */
    private static OperationDesc _createInvitationsToCourseFromCurrentUserOperation0 = null;

    /**
     * Slot of this operation in messageContexts. The eight index fields hold the distinct values 0
     * to 7, and each must stay below the array length chosen in the constructor, or the Invoke
     * getter throws ArrayIndexOutOfBoundsException.
     */
    private int _createInvitationsToCourseFromCurrentUserIndex0 = 0;

    private static OperationDesc _createInvitationsToCoursesFromCurrentUserOperation1 = null;

    private int _createInvitationsToCoursesFromCurrentUserIndex1 = 1;

    /**
     * This operation takes no arguments. Its description has an empty parameter array, and its
     * public method sends an empty Object array.
     */
    private static OperationDesc _getInvitationsActiveForCurrentUserOperation2 = null;

    private int _getInvitationsActiveForCurrentUserIndex2 = 2;

    private static OperationDesc _getInvitationsActiveFromCurrentUserOperation3 = null;

    private int _getInvitationsActiveFromCurrentUserIndex3 = 3;

    private static OperationDesc _getInviteesForCourseActiveFromCurrentUserOperation4 = null;

    private int _getInviteesForCourseActiveFromCurrentUserIndex4 = 4;

    private static OperationDesc _getInviteesForScheduledOfferingActiveFromCurrentUserOperation5 = null;

    private int _getInviteesForScheduledOfferingActiveFromCurrentUserIndex5 = 5;

    /**
     * The two deactivate operations, slots 6 and 7, are the only ones whose description declares a
     * void return, so their public methods read nothing back from the response.
     */
    private static OperationDesc _deactivateInvitationsForInviteeOperation6 = null;

    private int _deactivateInvitationsForInviteeIndex6 = 6;

    private static OperationDesc _deactivateInvitationsForInviterOperation7 = null;

    private int _deactivateInvitationsForInviterIndex7 = 7;

    static {
        // Builds all eight OperationDesc objects when the class is initialized. They must exist
        // before any Invoke getter copies one into a new message context; a getter that ran first
        // would attach a null operation.
        _staticInit();
    }

    /**
     * A null endpointURL is accepted here. The first call on such a stub still fails with
     * NoEndPointException, because each public method checks cachedEndpoint before doing anything
     * else.
     */
    public InvitesAPIWebServiceSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service)
                        throws com.ibm.ws.webservices.engine.WebServicesFault {
        // Without a service, the stub creates the engine's own default Service, so the casts below
        // have an object of the expected class.
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = service;
        }
        // Any service passed in must be an instance of the engine's client Service class; anything
        // else fails this cast with a ClassCastException. Both the engine and the connection come
        // from that object.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        // Runs on every construction, so each new stub registers the seven class-to-QName mappings
        // again before any call is made.
        initTypeMapping();
        super.cachedEndpoint = endpointURL;
        // The connection is fetched once for the endpoint given here and passed to every Invoke.
        // Changing cachedEndpoint later does not replace this connection.
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(endpointURL);
        // Eight slots, one per operation index 0 to 7. Each slot stays null until the first call
        // of its operation stores a primed template there. Adding an operation means growing this
        // length and giving it a new index.
        super.messageContexts = new com.ibm.ws.webservices.engine.MessageContext[8];
    }

    private void initTypeMapping() {
        // Uses the same encoding-style string that every message context below passes to
        // setEncodingStyle.
        TypeMapping tm = super.getTypeMapping("");
        // These locals are reused across the seven registrations. Each block overwrites cls,
        // qName, sf and df before it registers, and qName1 is set only for the enum type.
        java.lang.Class cls;
        QName qName;
        QName qName1;
        SerializerFactory sf;
        DeserializerFactory df;

        // Lazy class cache: the first stub to get here finds invitationResultClass null, loads the
        // class through classForName and stores it in the static field. Later constructions take
        // the stored Class directly. A missing class surfaces as NoClassDefFoundError and
        // construction stops.
        cls = (invitationResultClass == null)
                ? (invitationResultClass = classForName("com.ibm.workplace.learning.lms.data.invites.InvitationResult"))
                : invitationResultClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
                                       "InvitationResult");
        // Both factories are built for the same class and QName pair. The BeanSerializerFactory
        // class itself is cached in a static field, so it is loaded once and shared by every bean
        // registration in this method.
        sf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null)
                ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : beanSerializerFactoryClass, cls, qName);
        df = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null)
                ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : beanDeserializerFactoryClass, cls, qName);

        // Register only if at least one factory was created
        if ((sf != null) || (df != null)) {
            // Pairs the Java class with its XML type name, so values of this class can be written
            // as that type and incoming elements of that type can be read back into the class. If
            // both factories are null, the pair is not registered at all.
            tm.register(cls, qName, sf, df);
        }

        // InviteData is the element type of the arrays returned by the two getInvitationsActive
        // operations, and it is mapped the same way as InvitationResult.
        cls = (inviteDataClass == null)
                ? (inviteDataClass = classForName("com.ibm.workplace.learning.lms.data.invites.InviteData"))
                : inviteDataClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
                                       "InviteData");
        sf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null)
                ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : beanSerializerFactoryClass, cls, qName);
        df = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null)
                ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : beanDeserializerFactoryClass, cls, qName);

        // Register only if at least one factory was created
        if ((sf != null) || (df != null)) {
            tm.register(cls, qName, sf, df);
        }

        // InvitedUser is the element type of the arrays returned by both getInvitees operations.
        cls = (invitedUserClass == null)
                ? (invitedUserClass = classForName("com.ibm.workplace.learning.lms.data.invites.InvitedUser"))
                : invitedUserClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
                                       "InvitedUser");
        sf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null)
                ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : beanSerializerFactoryClass, cls, qName);
        df = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null)
                ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : beanDeserializerFactoryClass, cls, qName);

        // Register only if at least one factory was created
        if ((sf != null) || (df != null)) {
            tm.register(cls, qName, sf, df);
        }

        // Unlike the three invites data types, this class sits under a separate data namespace. No
        // operation description names it directly, yet it is registered with the same bean
        // factories as the others.
        cls = (baseLearningDataObjectClass == null)
                ? (baseLearningDataObjectClass = classForName("com.ibm.learning.common.data.BaseLearningDataObject"))
                : baseLearningDataObjectClass;
        qName = QNameTable.createQName("http://data.common.learning.ibm.com", "BaseLearningDataObject");
        sf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null)
                ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : beanSerializerFactoryClass, cls, qName);
        df = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null)
                ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : beanDeserializerFactoryClass, cls, qName);

        // Register only if at least one factory was created
        if ((sf != null) || (df != null)) {
            tm.register(cls, qName, sf, df);
        }

        // InvitationErrorType is the only type here mapped with the enum factories instead of the
        // bean factories.
        cls = (invitationErrorTypeClass == null)
                ? (invitationErrorTypeClass = classForName("com.ibm.workplace.learning.lms.data.invites.InvitationErrorType"))
                : invitationErrorTypeClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
                                       "InvitationErrorType");
        // Base XML type passed to the enum factories. The enum is carried on the wire as an
        // xsd:string value under the InvitationErrorType QName.
        qName1 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        // The five-argument form adds a null and the string base type after class and QName. The
        // enum factory classes are cached in their own static fields, separate from the bean ones.
        sf = BaseSerializerFactory.createFactory((enumSerializerFactoryClass == null)
                ? (enumSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory"))
                : enumSerializerFactoryClass, cls, qName, null, qName1);
        df = BaseDeserializerFactory.createFactory((enumDeserializerFactoryClass == null)
                ? (enumDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory"))
                : enumDeserializerFactoryClass, cls, qName, null, qName1);

        // Register only if at least one factory was created
        if ((sf != null) || (df != null)) {
            tm.register(cls, qName, sf, df);
        }

        // LmsServiceException is registered as a bean, but none of the eight FaultDesc entries
        // names it. Only LmsSecurityException is declared as a fault.
        cls = (lmsServiceExceptionClass == null)
                ? (lmsServiceExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
                : lmsServiceExceptionClass;
        qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
        sf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null)
                ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : beanSerializerFactoryClass, cls, qName);
        df = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null)
                ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : beanDeserializerFactoryClass, cls, qName);

        // Register only if at least one factory was created
        if ((sf != null) || (df != null)) {
            tm.register(cls, qName, sf, df);
        }

        // This mapping uses the same exception-namespace QName that every FaultDesc below gives
        // for LmsSecurityException, so the fault type and the class registration agree.
        cls = (lmsSecurityExceptionClass == null)
                ? (lmsSecurityExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
                : lmsSecurityExceptionClass;
        qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
        sf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null)
                ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : beanSerializerFactoryClass, cls, qName);
        df = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null)
                ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : beanDeserializerFactoryClass, cls, qName);

        // Register only if at least one factory was created
        if ((sf != null) || (df != null)) {
            tm.register(cls, qName, sf, df);
        }
    }

    /**
     * Builds the request and response shape of createInvitationsToCourseFromCurrentUser. The order
     * of the four ParameterDesc entries is the order the public method fills its Object array:
     * invitee ids, course id, offering id, then the force flag. Reordering one side without the
     * other sends values under the wrong names.
     */
    private static OperationDesc _getcreateInvitationsToCourseFromCurrentUserOperation0() {
        // Every request parameter uses mode byte 1 and an empty-namespace element name. The array
        // parameter has a different boolean-flag pattern from the scalar ones, a difference that
        // repeats in every description in this class.
        ParameterDesc[] params = {
            new ParameterDesc(QNameTable.createQName("", "inviteeOids"), (byte) 1,
                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                              (stringArrayClass == null) ? (stringArrayClass = classForName("[Ljava.lang.String;"))
                                                          : stringArrayClass,
                              false, false, false, true, false, false),
            new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1,
                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                              (stringClass == null) ? (stringClass = classForName("java.lang.String"))
                                                     : stringClass,
                              false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "offeringOid"), (byte) 1,
                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                              (stringClass == null) ? (stringClass = classForName("java.lang.String"))
                                                     : stringClass,
                              false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "forceInvitation"), (byte) 1,
                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"),
                              boolean.class, false, false, false, false, true, false)
        };
        // A part name ending in [0,unbounded] marks a parameter that repeats: inviteeOids may
        // carry zero or more xsd:string values. The plain string entries mark single values.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[0].setOption("partName", "string[0,unbounded]");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[2].setOption("partName", "string");
        params[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[3].setOption("partName", "boolean");
        // The return descriptor uses mode byte 2. Its XML type is the single InvitationResult
        // element, while its Java class is the array class, so the result is read as a repeated
        // element gathered into InvitationResult[].
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "createInvitationsToCourseFromCurrentUserReturn"),
                                                      (byte) 2,
                                                      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
                                                                             "InvitationResult"),
                                                      (invitationResultArrayClass == null) ? (invitationResultArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.invites.InvitationResult;"))
                                                                                            : invitationResultArrayClass,
                                                      true, false, false, true, false, false);
        // Same zero-or-more marking as the array parameters, applied to the return part.
        returnParam.setOption("partQNameString",
                              "{http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03}InvitationResult[0,unbounded]");
        returnParam.setOption("partName", "InvitationResult[0,unbounded]");
        // Declares LmsSecurityException as the only named fault. It links the fault element under
        // the exception namespace and the fault message under the interface namespace to the
        // exception class name, so the public method can find it as the fault's user exception.
        FaultDesc[] faults = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                 "LmsSecurityException"),
                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // The constructor receives the Java method name, the wrapper element QName, the
        // parameters, the return descriptor and the faults. The result is stored in the static
        // field here and also returned, so _staticInit writes the same object back.
        _createInvitationsToCourseFromCurrentUserOperation0 = new OperationDesc("createInvitationsToCourseFromCurrentUser",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                       "createInvitationsToCourseFromCurrentUser"), params, returnParam, faults, "");
        OperationDesc oper = _createInvitationsToCourseFromCurrentUserOperation0;
        // targetNamespace, ServiceQName and portTypeQName carry the same values in all eight
        // descriptions. Only the message and response names below change per operation.
        oper.setOption("targetNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
        oper.setOption("ServiceQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "InvitesAPIService"));
        oper.setOption("portTypeQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "InvitesAPI"));
        // ResponseLocalPart and ResponseNamespace together name the response wrapper element, and
        // outputMessageQName carries the same local name under the same namespace.
        oper.setOption("ResponseLocalPart", "createInvitationsToCourseFromCurrentUserResponse");
        oper.setOption("outputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "createInvitationsToCourseFromCurrentUserResponse"));
        oper.setOption("ResponseNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
        oper.setOption("inputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "createInvitationsToCourseFromCurrentUserRequest"));
        oper.setOption("outputName", "createInvitationsToCourseFromCurrentUserResponse");
        oper.setOption("inputName", "createInvitationsToCourseFromCurrentUserRequest");
        // The build tag is the same string in all eight descriptions.
        oper.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style is the pairing used in every description in this class.
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Returns a ready Invoke for this operation. Synchronized on the stub so the check-then-store
     * on the shared messageContexts slot cannot run twice at once. Only this lookup and the clone
     * are locked; the invoke() call made by the public method runs outside the lock.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getcreateInvitationsToCourseFromCurrentUserInvoke0(java.lang.Object[] prms)
                                                                                                                         throws com.ibm.ws.webservices.engine.WebServicesFault {
        // The slot holds a template context, never one that is sent. A null slot means this
        // operation has not been called yet on this stub.
        com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_createInvitationsToCourseFromCurrentUserIndex0];

        // First call only: for example, the first createInvitationsToCourseFromCurrentUser finds
        // slot 0 null, builds and primes a context, and stores it. Every later call skips this
        // block and only clones.
        if (mc == null) {
            mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            // Ties the context to the static description built at class initialization, which
            // supplies parameter names, types and faults for serialization.
            mc.setOperation(_createInvitationsToCourseFromCurrentUserOperation0);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            // Both properties are set to FALSE in every template in this class.
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Lets the base stub apply its own settings to the template before it is cached, so
            // every clone starts from the primed state.
            super.primeMessageContext(mc);
            // Stored only after priming, so a later caller never sees a half-configured template.
            super.messageContexts[_createInvitationsToCourseFromCurrentUserIndex0] = mc;
        }

        try {
            // Each call works on its own clone, keeping per-call state out of the cached template
            // and apart from other calls that use the same slot.
            mc = (com.ibm.ws.webservices.engine.MessageContext) (mc.clone());
        } catch (CloneNotSupportedException ex) {
            // A failed clone is turned into a WebServicesFault, which the public method's catch
            // then handles like any other fault.
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(ex);
        }

        // The Invoke carries this stub, the connection fetched in the constructor, the per-call
        // context and the argument array. Sending happens only when the caller calls invoke() on
        // it.
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this,
                                                                    super.connection,
                                                                    mc,
                                                                    prms);
    }

    /**
     * Sends inviteeOids, courseOid, offeringOid and the flag as one request and returns the
     * InvitationResult array from the response. Both the NoEndPointException check and the fault
     * handling run before any result is read.
     */
    public com.ibm.workplace.learning.lms.data.invites.InvitationResult[] createInvitationsToCourseFromCurrentUser(java.lang.String[] inviteeOids,
                                                                                                                   java.lang.String courseOid,
                                                                                                                   java.lang.String offeringOid,
                                                                                                                   boolean forceInvitation)
                                                                                                            throws java.rmi.RemoteException,
                                                                                                                   com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        java.util.Vector response;

        // A stub constructed with a null endpoint URL fails here, before any message context is
        // built.
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }

        com.ibm.workplace.learning.lms.data.invites.InvitationResult[] result;

        try {
            // The primitive flag is boxed as a Boolean because the argument array holds Objects;
            // params[3] of the description declares boolean.class with an xsd:boolean type for it.
            // The array order must match the ParameterDesc order.
            response = _getcreateInvitationsToCourseFromCurrentUserInvoke0(new java.lang.Object[] {
                                                                                            inviteeOids, courseOid,
                                                                                            offeringOid,
                                                                                            new java.lang.Boolean(forceInvitation)
                                                                                        }).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault fault) {
            // The user exception is what the engine reconstructed from the fault detail, if
            // anything.
            java.lang.Exception userException = fault.getUserException();

            // Only an LmsSecurityException is thrown as itself. This matches the single FaultDesc
            // and the method's throws clause.
            if ((userException != null) && (userException instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) userException;
            }

            // Any other fault, including one with no user exception or one of another class,
            // propagates unchanged.
            throw fault;
        }

        try {
            // response.get(0) is the single return part. When its value already is an
            // InvitationResult[] the cast succeeds. A null value casts to null and is returned
            // without conversion.
            result = (com.ibm.workplace.learning.lms.data.invites.InvitationResult[])
                    ((ParamValue) response.get(0)).getValue();
        } catch (java.lang.Exception e) {
            // If the direct cast throws, for instance because the value was built as some other
            // array or collection type, the base stub converts it to the cached InvitationResult[]
            // class. The same response.get(0) is read again, so an empty response vector throws
            // from this catch as well.
            result = (com.ibm.workplace.learning.lms.data.invites.InvitationResult[]) super.convert(((ParamValue) response.get(0)).getValue(),
                                                                                                    (invitationResultArrayClass == null)
                                                                                                    ? (invitationResultArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.invites.InvitationResult;"))
                                                                                                    : invitationResultArrayClass);
        }

        return result;
    }

    /**
     * Builds createInvitationsToCoursesFromCurrentUser, the reverse shape of operation 0: one
     * invitee id, and two repeated id lists for courses and offerings, then the force flag. The
     * order is inviteeOid, courseOids, offeringOids, forceInvitation, and the public method sends
     * its arguments in the same order.
     */
    private static OperationDesc _getcreateInvitationsToCoursesFromCurrentUserOperation1() {
        ParameterDesc[] params = {
            new ParameterDesc(QNameTable.createQName("", "inviteeOid"), (byte) 1,
                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                              (stringClass == null) ? (stringClass = classForName("java.lang.String"))
                                                     : stringClass,
                              false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "courseOids"), (byte) 1,
                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                              (stringArrayClass == null) ? (stringArrayClass = classForName("[Ljava.lang.String;"))
                                                          : stringArrayClass,
                              false, false, false, true, false, false),
            new ParameterDesc(QNameTable.createQName("", "offeringOids"), (byte) 1,
                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                              (stringArrayClass == null) ? (stringArrayClass = classForName("[Ljava.lang.String;"))
                                                          : stringArrayClass,
                              false, false, false, true, false, false),
            new ParameterDesc(QNameTable.createQName("", "forceInvitation"), (byte) 1,
                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"),
                              boolean.class, false, false, false, false, true, false)
        };
        // params[0] is a single string, while params[1] and params[2] are both marked
        // [0,unbounded], matching their String[] classes.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[1].setOption("partName", "string[0,unbounded]");
        params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[2].setOption("partName", "string[0,unbounded]");
        params[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[3].setOption("partName", "boolean");
        // Returns the same InvitationResult array shape as operation 0, and uses the same cached
        // array class that the public method's conversion fallback uses.
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "createInvitationsToCoursesFromCurrentUserReturn"),
                                                      (byte) 2,
                                                      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
                                                                             "InvitationResult"),
                                                      (invitationResultArrayClass == null) ? (invitationResultArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.invites.InvitationResult;"))
                                                                                            : invitationResultArrayClass,
                                                      true, false, false, true, false, false);
        returnParam.setOption("partQNameString",
                              "{http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03}InvitationResult[0,unbounded]");
        returnParam.setOption("partName", "InvitationResult[0,unbounded]");
        FaultDesc[] faults = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                 "LmsSecurityException"),
                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        _createInvitationsToCoursesFromCurrentUserOperation1 = new OperationDesc("createInvitationsToCoursesFromCurrentUser",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                       "createInvitationsToCoursesFromCurrentUser"), params, returnParam, faults, "");
        OperationDesc oper = _createInvitationsToCoursesFromCurrentUserOperation1;
        oper.setOption("targetNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
        oper.setOption("ServiceQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "InvitesAPIService"));
        oper.setOption("portTypeQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "InvitesAPI"));
        oper.setOption("ResponseLocalPart", "createInvitationsToCoursesFromCurrentUserResponse");
        oper.setOption("outputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "createInvitationsToCoursesFromCurrentUserResponse"));
        oper.setOption("ResponseNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
        oper.setOption("inputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "createInvitationsToCoursesFromCurrentUserRequest"));
        oper.setOption("outputName", "createInvitationsToCoursesFromCurrentUserResponse");
        oper.setOption("inputName", "createInvitationsToCoursesFromCurrentUserRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Same caching scheme as the other Invoke getters, keyed on slot 1. The template is built with
     * operation description 1, so slots and descriptions must stay paired index for index.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getcreateInvitationsToCoursesFromCurrentUserInvoke1(java.lang.Object[] prms)
                                                                                                                          throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_createInvitationsToCoursesFromCurrentUserIndex1];

        if (mc == null) {
            mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            mc.setOperation(_createInvitationsToCoursesFromCurrentUserOperation1);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_createInvitationsToCoursesFromCurrentUserIndex1] = mc;
        }

        try {
            mc = (com.ibm.ws.webservices.engine.MessageContext) (mc.clone());
        } catch (CloneNotSupportedException ex) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(ex);
        }

        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this,
                                                                    super.connection,
                                                                    mc,
                                                                    prms);
    }

    /**
     * Same flow as createInvitationsToCourseFromCurrentUser, but the Invoke comes from slot 1 and
     * the arguments are one invitee id with two id arrays.
     */
    public com.ibm.workplace.learning.lms.data.invites.InvitationResult[] createInvitationsToCoursesFromCurrentUser(java.lang.String inviteeOid,
                                                                                                                    java.lang.String[] courseOids,
                                                                                                                    java.lang.String[] offeringOids,
                                                                                                                    boolean forceInvitation)
                                                                                                             throws java.rmi.RemoteException,
                                                                                                                    com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        java.util.Vector response;

        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }

        com.ibm.workplace.learning.lms.data.invites.InvitationResult[] result;

        try {
            // Argument order inviteeOid, courseOids, offeringOids, flag, as declared in the
            // description built for this operation.
            response = _getcreateInvitationsToCoursesFromCurrentUserInvoke1(new java.lang.Object[] {
                                                                                             inviteeOid, courseOids,
                                                                                             offeringOids,
                                                                                             new java.lang.Boolean(forceInvitation)
                                                                                         }).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault fault) {
            java.lang.Exception userException = fault.getUserException();

            if ((userException != null) && (userException instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) userException;
            }

            throw fault;
        }

        try {
            // As in operation 0, a direct cast first, with conversion to InvitationResult[] only
            // when the cast throws.
            result = (com.ibm.workplace.learning.lms.data.invites.InvitationResult[])
                    ((ParamValue) response.get(0)).getValue();
        } catch (java.lang.Exception e) {
            result = (com.ibm.workplace.learning.lms.data.invites.InvitationResult[]) super.convert(((ParamValue) response.get(0)).getValue(),
                                                                                                    (invitationResultArrayClass == null)
                                                                                                    ? (invitationResultArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.invites.InvitationResult;"))
                                                                                                    : invitationResultArrayClass);
        }

        return result;
    }

    /**
     * Builds getInvitationsActiveForCurrentUser, which takes no request parameters and returns
     * zero or more InviteData elements as an InviteData[].
     */
    private static OperationDesc _getgetInvitationsActiveForCurrentUserOperation2() {
        // An empty parameter array, not null, so the request wrapper element carries no child
        // parts.
        ParameterDesc[] params = new ParameterDesc[0];
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "getInvitationsActiveForCurrentUserReturn"),
                                                      (byte) 2,
                                                      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
                                                                             "InviteData"),
                                                      (inviteDataArrayClass == null) ? (inviteDataArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.invites.InviteData;"))
                                                                                      : inviteDataArrayClass,
                                                      true, false, false, true, false, false);
        returnParam.setOption("partQNameString",
                              "{http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03}InviteData[0,unbounded]");
        returnParam.setOption("partName", "InviteData[0,unbounded]");
        FaultDesc[] faults = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                 "LmsSecurityException"),
                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        _getInvitationsActiveForCurrentUserOperation2 = new OperationDesc("getInvitationsActiveForCurrentUser",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                       "getInvitationsActiveForCurrentUser"), params, returnParam, faults, "");
        OperationDesc oper = _getInvitationsActiveForCurrentUserOperation2;
        oper.setOption("targetNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
        oper.setOption("ServiceQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "InvitesAPIService"));
        oper.setOption("portTypeQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "InvitesAPI"));
        oper.setOption("ResponseLocalPart", "getInvitationsActiveForCurrentUserResponse");
        oper.setOption("outputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "getInvitationsActiveForCurrentUserResponse"));
        oper.setOption("ResponseNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
        oper.setOption("inputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "getInvitationsActiveForCurrentUserRequest"));
        oper.setOption("outputName", "getInvitationsActiveForCurrentUserResponse");
        oper.setOption("inputName", "getInvitationsActiveForCurrentUserRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Slot 2 template. Apart from the index and the operation attached, it is built exactly like
     * the other Invoke getters.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetInvitationsActiveForCurrentUserInvoke2(java.lang.Object[] prms)
                                                                                                                   throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_getInvitationsActiveForCurrentUserIndex2];

        if (mc == null) {
            mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            mc.setOperation(_getInvitationsActiveForCurrentUserOperation2);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getInvitationsActiveForCurrentUserIndex2] = mc;
        }

        try {
            mc = (com.ibm.ws.webservices.engine.MessageContext) (mc.clone());
        } catch (CloneNotSupportedException ex) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(ex);
        }

        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this,
                                                                    super.connection,
                                                                    mc,
                                                                    prms);
    }

    /**
     * Fetches the active invitations with no arguments. The result is the InviteData array from
     * the single return part.
     */
    public com.ibm.workplace.learning.lms.data.invites.InviteData[] getInvitationsActiveForCurrentUser()
                                                             throws java.rmi.RemoteException,
                                                                    com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        java.util.Vector response;

        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }

        com.ibm.workplace.learning.lms.data.invites.InviteData[] result;

        try {
            // An empty argument array matches the empty parameter list in the description; passing
            // any values here would not line up with a declared parameter.
            response = _getgetInvitationsActiveForCurrentUserInvoke2(new java.lang.Object[0]).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault fault) {
            java.lang.Exception userException = fault.getUserException();

            if ((userException != null) && (userException instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) userException;
            }

            throw fault;
        }

        try {
            // A direct cast to InviteData[], with conversion through the cached
            // inviteDataArrayClass when the cast throws.
            result = (com.ibm.workplace.learning.lms.data.invites.InviteData[]) ((ParamValue) response.get(0)).getValue();
        } catch (java.lang.Exception e) {
            result = (com.ibm.workplace.learning.lms.data.invites.InviteData[]) super.convert(((ParamValue) response.get(0)).getValue(),
                                                                                              (inviteDataArrayClass == null)
                                                                                              ? (inviteDataArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.invites.InviteData;"))
                                                                                              : inviteDataArrayClass);
        }

        return result;
    }

    /**
     * Builds getInvitationsActiveFromCurrentUser with one string parameter named inviteeOid and an
     * InviteData array return.
     */
    private static OperationDesc _getgetInvitationsActiveFromCurrentUserOperation3() {
        ParameterDesc[] params = {
            new ParameterDesc(QNameTable.createQName("", "inviteeOid"), (byte) 1,
                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                              (stringClass == null) ? (stringClass = classForName("java.lang.String"))
                                                     : stringClass,
                              false, false, false, false, true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // Shares the InviteData[] class and repeated-element part naming with operation 2. Only
        // the return element name differs.
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "getInvitationsActiveFromCurrentUserReturn"),
                                                      (byte) 2,
                                                      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
                                                                             "InviteData"),
                                                      (inviteDataArrayClass == null) ? (inviteDataArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.invites.InviteData;"))
                                                                                      : inviteDataArrayClass,
                                                      true, false, false, true, false, false);
        returnParam.setOption("partQNameString",
                              "{http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03}InviteData[0,unbounded]");
        returnParam.setOption("partName", "InviteData[0,unbounded]");
        FaultDesc[] faults = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                 "LmsSecurityException"),
                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        _getInvitationsActiveFromCurrentUserOperation3 = new OperationDesc("getInvitationsActiveFromCurrentUser",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                       "getInvitationsActiveFromCurrentUser"), params, returnParam, faults, "");
        OperationDesc oper = _getInvitationsActiveFromCurrentUserOperation3;
        oper.setOption("targetNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
        oper.setOption("ServiceQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "InvitesAPIService"));
        oper.setOption("portTypeQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "InvitesAPI"));
        oper.setOption("ResponseLocalPart", "getInvitationsActiveFromCurrentUserResponse");
        oper.setOption("outputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "getInvitationsActiveFromCurrentUserResponse"));
        oper.setOption("ResponseNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
        oper.setOption("inputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "getInvitationsActiveFromCurrentUserRequest"));
        oper.setOption("outputName", "getInvitationsActiveFromCurrentUserResponse");
        oper.setOption("inputName", "getInvitationsActiveFromCurrentUserRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Slot 3 template. It is attached to operation description 3 and otherwise built like the
     * other Invoke getters.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetInvitationsActiveFromCurrentUserInvoke3(java.lang.Object[] prms)
                                                                                                                   throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_getInvitationsActiveFromCurrentUserIndex3];

        if (mc == null) {
            mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            mc.setOperation(_getInvitationsActiveFromCurrentUserOperation3);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getInvitationsActiveFromCurrentUserIndex3] = mc;
        }

        try {
            mc = (com.ibm.ws.webservices.engine.MessageContext) (mc.clone());
        } catch (CloneNotSupportedException ex) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(ex);
        }

        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this,
                                                                    super.connection,
                                                                    mc,
                                                                    prms);
    }

    /**
     * Sends the single inviteeOid string and returns the InviteData array. A null id is put into
     * the argument array as is; this method does not check it.
     */
    public com.ibm.workplace.learning.lms.data.invites.InviteData[] getInvitationsActiveFromCurrentUser(java.lang.String inviteeOid)
                                                             throws java.rmi.RemoteException,
                                                                    com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        java.util.Vector response;

        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }

        com.ibm.workplace.learning.lms.data.invites.InviteData[] result;

        try {
            // A single-element argument array for the single declared parameter.
            response = _getgetInvitationsActiveFromCurrentUserInvoke3(new java.lang.Object[] {
                                                                                       inviteeOid
                                                                                   }).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault fault) {
            java.lang.Exception userException = fault.getUserException();

            if ((userException != null) && (userException instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) userException;
            }

            throw fault;
        }

        try {
            result = (com.ibm.workplace.learning.lms.data.invites.InviteData[]) ((ParamValue) response.get(0)).getValue();
        } catch (java.lang.Exception e) {
            result = (com.ibm.workplace.learning.lms.data.invites.InviteData[]) super.convert(((ParamValue) response.get(0)).getValue(),
                                                                                              (inviteDataArrayClass == null)
                                                                                              ? (inviteDataArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.invites.InviteData;"))
                                                                                              : inviteDataArrayClass);
        }

        return result;
    }

    /**
     * Builds getInviteesForCourseActiveFromCurrentUser. Its one parameter is named catalogentryOid
     * on the wire, and the return is a repeated InvitedUser element read as InvitedUser[].
     */
    private static OperationDesc _getgetInviteesForCourseActiveFromCurrentUserOperation4() {
        ParameterDesc[] params = {
            new ParameterDesc(QNameTable.createQName("", "catalogentryOid"), (byte) 1,
                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                              (stringClass == null) ? (stringClass = classForName("java.lang.String"))
                                                     : stringClass,
                              false, false, false, false, true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // Same element type and array class as operation 5, so both getInvitees methods share
        // invitedUserArrayClass for their fallback conversion.
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "getInviteesForCourseActiveFromCurrentUserReturn"),
                                                      (byte) 2,
                                                      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
                                                                             "InvitedUser"),
                                                      (invitedUserArrayClass == null) ? (invitedUserArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.invites.InvitedUser;"))
                                                                                       : invitedUserArrayClass,
                                                      true, false, false, true, false, false);
        returnParam.setOption("partQNameString",
                              "{http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03}InvitedUser[0,unbounded]");
        returnParam.setOption("partName", "InvitedUser[0,unbounded]");
        FaultDesc[] faults = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                 "LmsSecurityException"),
                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        _getInviteesForCourseActiveFromCurrentUserOperation4 = new OperationDesc("getInviteesForCourseActiveFromCurrentUser",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                       "getInviteesForCourseActiveFromCurrentUser"), params, returnParam, faults, "");
        OperationDesc oper = _getInviteesForCourseActiveFromCurrentUserOperation4;
        oper.setOption("targetNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
        oper.setOption("ServiceQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "InvitesAPIService"));
        oper.setOption("portTypeQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "InvitesAPI"));
        oper.setOption("ResponseLocalPart", "getInviteesForCourseActiveFromCurrentUserResponse");
        oper.setOption("outputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "getInviteesForCourseActiveFromCurrentUserResponse"));
        oper.setOption("ResponseNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
        oper.setOption("inputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "getInviteesForCourseActiveFromCurrentUserRequest"));
        oper.setOption("outputName", "getInviteesForCourseActiveFromCurrentUserResponse");
        oper.setOption("inputName", "getInviteesForCourseActiveFromCurrentUserRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Slot 4 template, attached to operation description 4.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetInviteesForCourseActiveFromCurrentUserInvoke4(java.lang.Object[] prms)
                                                                                                                          throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_getInviteesForCourseActiveFromCurrentUserIndex4];

        if (mc == null) {
            mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            mc.setOperation(_getInviteesForCourseActiveFromCurrentUserOperation4);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getInviteesForCourseActiveFromCurrentUserIndex4] = mc;
        }

        try {
            mc = (com.ibm.ws.webservices.engine.MessageContext) (mc.clone());
        } catch (CloneNotSupportedException ex) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(ex);
        }

        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this,
                                                                    super.connection,
                                                                    mc,
                                                                    prms);
    }

    /**
     * Sends the catalog entry id and returns the InvitedUser array, unwrapping an
     * LmsSecurityException fault the same way as every other method.
     */
    public com.ibm.workplace.learning.lms.data.invites.InvitedUser[] getInviteesForCourseActiveFromCurrentUser(java.lang.String catalogentryOid)
                                                                                                            throws java.rmi.RemoteException,
                                                                                                                   com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        java.util.Vector response;

        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }

        com.ibm.workplace.learning.lms.data.invites.InvitedUser[] result;

        try {
            response = _getgetInviteesForCourseActiveFromCurrentUserInvoke4(new java.lang.Object[] {
                                                                                              catalogentryOid
                                                                                          }).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault fault) {
            java.lang.Exception userException = fault.getUserException();

            if ((userException != null) && (userException instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) userException;
            }

            throw fault;
        }

        try {
            // A direct cast first. The catch below converts to InvitedUser[] only when the cast
            // throws.
            result = (com.ibm.workplace.learning.lms.data.invites.InvitedUser[]) ((ParamValue) response.get(0)).getValue();
        } catch (java.lang.Exception e) {
            result = (com.ibm.workplace.learning.lms.data.invites.InvitedUser[]) super.convert(((ParamValue) response.get(0)).getValue(),
                                                                                               (invitedUserArrayClass == null)
                                                                                               ? (invitedUserArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.invites.InvitedUser;"))
                                                                                               : invitedUserArrayClass);
        }

        return result;
    }

    /**
     * Builds getInviteesForScheduledOfferingActiveFromCurrentUser with one offeringOid string
     * parameter and an InvitedUser array return.
     */
    private static OperationDesc _getgetInviteesForScheduledOfferingActiveFromCurrentUserOperation5() {
        ParameterDesc[] params = {
            new ParameterDesc(QNameTable.createQName("", "offeringOid"), (byte) 1,
                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                              (stringClass == null) ? (stringClass = classForName("java.lang.String"))
                                                     : stringClass,
                              false, false, false, false, true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "getInviteesForScheduledOfferingActiveFromCurrentUserReturn"),
                                                      (byte) 2,
                                                      QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
                                                                             "InvitedUser"),
                                                      (invitedUserArrayClass == null) ? (invitedUserArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.invites.InvitedUser;"))
                                                                                       : invitedUserArrayClass,
                                                      true, false, false, true, false, false);
        returnParam.setOption("partQNameString",
                              "{http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03}InvitedUser[0,unbounded]");
        returnParam.setOption("partName", "InvitedUser[0,unbounded]");
        FaultDesc[] faults = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                 "LmsSecurityException"),
                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        _getInviteesForScheduledOfferingActiveFromCurrentUserOperation5 = new OperationDesc("getInviteesForScheduledOfferingActiveFromCurrentUser",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                       "getInviteesForScheduledOfferingActiveFromCurrentUser"), params, returnParam, faults, "");
        OperationDesc oper = _getInviteesForScheduledOfferingActiveFromCurrentUserOperation5;
        oper.setOption("targetNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
        oper.setOption("ServiceQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "InvitesAPIService"));
        oper.setOption("portTypeQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "InvitesAPI"));
        oper.setOption("ResponseLocalPart", "getInviteesForScheduledOfferingActiveFromCurrentUserResponse");
        oper.setOption("outputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "getInviteesForScheduledOfferingActiveFromCurrentUserResponse"));
        oper.setOption("ResponseNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
        oper.setOption("inputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "getInviteesForScheduledOfferingActiveFromCurrentUserRequest"));
        oper.setOption("outputName", "getInviteesForScheduledOfferingActiveFromCurrentUserResponse");
        oper.setOption("inputName", "getInviteesForScheduledOfferingActiveFromCurrentUserRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Slot 5 template, attached to operation description 5.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetInviteesForScheduledOfferingActiveFromCurrentUserInvoke5(java.lang.Object[] prms)
                                                                                                                                    throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_getInviteesForScheduledOfferingActiveFromCurrentUserIndex5];

        if (mc == null) {
            mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            mc.setOperation(_getInviteesForScheduledOfferingActiveFromCurrentUserOperation5);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getInviteesForScheduledOfferingActiveFromCurrentUserIndex5] = mc;
        }

        try {
            mc = (com.ibm.ws.webservices.engine.MessageContext) (mc.clone());
        } catch (CloneNotSupportedException ex) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(ex);
        }

        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this,
                                                                    super.connection,
                                                                    mc,
                                                                    prms);
    }

    /**
     * Sends the offering id and returns the InvitedUser array. The path is the same as
     * getInviteesForCourseActiveFromCurrentUser apart from slot, operation and parameter name.
     */
    public com.ibm.workplace.learning.lms.data.invites.InvitedUser[] getInviteesForScheduledOfferingActiveFromCurrentUser(java.lang.String offeringOid)
                                                                                                                    throws java.rmi.RemoteException,
                                                                                                                           com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        java.util.Vector response;

        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }

        com.ibm.workplace.learning.lms.data.invites.InvitedUser[] result;

        try {
            // One-element argument array matching the single offeringOid parameter.
            response = _getgetInviteesForScheduledOfferingActiveFromCurrentUserInvoke5(new java.lang.Object[] {
                                                                                                          offeringOid
                                                                                                      }).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault fault) {
            java.lang.Exception userException = fault.getUserException();

            if ((userException != null) && (userException instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) userException;
            }

            throw fault;
        }

        try {
            result = (com.ibm.workplace.learning.lms.data.invites.InvitedUser[]) ((ParamValue) response.get(0)).getValue();
        } catch (java.lang.Exception e) {
            result = (com.ibm.workplace.learning.lms.data.invites.InvitedUser[]) super.convert(((ParamValue) response.get(0)).getValue(),
                                                                                               (invitedUserArrayClass == null)
                                                                                               ? (invitedUserArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.invites.InvitedUser;"))
                                                                                               : invitedUserArrayClass);
        }

        return result;
    }

    /**
     * Builds deactivateInvitationsForInvitee, which takes a repeated invitationOids string list
     * and returns nothing.
     */
    private static OperationDesc _getdeactivateInvitationsForInviteeOperation6() {
        ParameterDesc[] params = {
            new ParameterDesc(QNameTable.createQName("", "invitationOids"), (byte) 1,
                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                              (stringArrayClass == null) ? (stringArrayClass = classForName("[Ljava.lang.String;"))
                                                          : stringArrayClass,
                              false, false, false, true, false, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[0].setOption("partName", "string[0,unbounded]");
        // The return descriptor has no element name, a Void type QName and void.class, and its
        // boolean flags end differently from the array returns above. Operation 7 uses the
        // identical descriptor.
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2,
                                                      QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"),
                                                      void.class, true, false, false, false, true, true);
        FaultDesc[] faults = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                 "LmsSecurityException"),
                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        _deactivateInvitationsForInviteeOperation6 = new OperationDesc("deactivateInvitationsForInvitee",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                       "deactivateInvitationsForInvitee"), params, returnParam, faults, "");
        OperationDesc oper = _deactivateInvitationsForInviteeOperation6;
        oper.setOption("targetNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
        oper.setOption("ServiceQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "InvitesAPIService"));
        oper.setOption("portTypeQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "InvitesAPI"));
        oper.setOption("ResponseLocalPart", "deactivateInvitationsForInviteeResponse");
        oper.setOption("outputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "deactivateInvitationsForInviteeResponse"));
        oper.setOption("ResponseNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
        oper.setOption("inputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "deactivateInvitationsForInviteeRequest"));
        oper.setOption("outputName", "deactivateInvitationsForInviteeResponse");
        oper.setOption("inputName", "deactivateInvitationsForInviteeRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Slot 6 template, attached to operation description 6.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getdeactivateInvitationsForInviteeInvoke6(java.lang.Object[] prms)
                                                                                                              throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_deactivateInvitationsForInviteeIndex6];

        if (mc == null) {
            mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            mc.setOperation(_deactivateInvitationsForInviteeOperation6);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_deactivateInvitationsForInviteeIndex6] = mc;
        }

        try {
            mc = (com.ibm.ws.webservices.engine.MessageContext) (mc.clone());
        } catch (CloneNotSupportedException ex) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(ex);
        }

        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this,
                                                                    super.connection,
                                                                    mc,
                                                                    prms);
    }

    /**
     * Sends the invitation ids and returns once invoke() completes. Only a fault, or a missing
     * endpoint, makes this method end with an exception.
     */
    public void deactivateInvitationsForInvitee(java.lang.String[] invitationOids)
                                         throws java.rmi.RemoteException,
                                                com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }

        try {
            // The response vector returned by invoke() is discarded, since the description
            // declares a void return.
            _getdeactivateInvitationsForInviteeInvoke6(new java.lang.Object[] {
                                                                               invitationOids
                                                                           }).invoke();
            // Reached only when invoke() returned without a fault.
            return;
        } catch (com.ibm.ws.webservices.engine.WebServicesFault fault) {
            java.lang.Exception userException = fault.getUserException();

            if ((userException != null) && (userException instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) userException;
            }

            throw fault;
        }
    }

    /**
     * Builds deactivateInvitationsForInviter. Its parameter list and void return are identical to
     * operation 6; only the operation and message names differ.
     */
    private static OperationDesc _getdeactivateInvitationsForInviterOperation7() {
        ParameterDesc[] params = {
            new ParameterDesc(QNameTable.createQName("", "invitationOids"), (byte) 1,
                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                              (stringArrayClass == null) ? (stringArrayClass = classForName("[Ljava.lang.String;"))
                                                          : stringArrayClass,
                              false, false, false, true, false, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[0].setOption("partName", "string[0,unbounded]");
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2,
                                                      QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"),
                                                      void.class, true, false, false, false, true, true);
        FaultDesc[] faults = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                 "LmsSecurityException"),
                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        _deactivateInvitationsForInviterOperation7 = new OperationDesc("deactivateInvitationsForInviter",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                       "deactivateInvitationsForInviter"), params, returnParam, faults, "");
        OperationDesc oper = _deactivateInvitationsForInviterOperation7;
        oper.setOption("targetNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
        oper.setOption("ServiceQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "InvitesAPIService"));
        oper.setOption("portTypeQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "InvitesAPI"));
        oper.setOption("ResponseLocalPart", "deactivateInvitationsForInviterResponse");
        oper.setOption("outputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "deactivateInvitationsForInviterResponse"));
        oper.setOption("ResponseNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
        oper.setOption("inputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                              "deactivateInvitationsForInviterRequest"));
        oper.setOption("outputName", "deactivateInvitationsForInviterResponse");
        oper.setOption("inputName", "deactivateInvitationsForInviterRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Slot 7 template, the last slot in the eight-element array, attached to operation description
     * 7.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getdeactivateInvitationsForInviterInvoke7(java.lang.Object[] prms)
                                                                                                              throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_deactivateInvitationsForInviterIndex7];

        if (mc == null) {
            mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            mc.setOperation(_deactivateInvitationsForInviterOperation7);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_deactivateInvitationsForInviterIndex7] = mc;
        }

        try {
            mc = (com.ibm.ws.webservices.engine.MessageContext) (mc.clone());
        } catch (CloneNotSupportedException ex) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(ex);
        }

        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this,
                                                                    super.connection,
                                                                    mc,
                                                                    prms);
    }

    /**
     * Same flow as deactivateInvitationsForInvitee, using slot 7 and operation 7 instead.
     */
    public void deactivateInvitationsForInviter(java.lang.String[] invitationOids)
                                         throws java.rmi.RemoteException,
                                                com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }

        try {
            // The single-element argument array carries the whole invitationOids array as one
            // value, matching the one repeated parameter in the description.
            _getdeactivateInvitationsForInviterInvoke7(new java.lang.Object[] {
                                                                               invitationOids
                                                                           }).invoke();
            return;
        } catch (com.ibm.ws.webservices.engine.WebServicesFault fault) {
            java.lang.Exception userException = fault.getUserException();

            if ((userException != null) && (userException instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) userException;
            }

            throw fault;
        }
    }

    /**
     * Builds the eight descriptions. The order of these calls is free, since each builder depends
     * only on the lazily cached Class fields and not on another description. Each builder already
     * stores its result in the same static field, so every assignment here writes back the object
     * that is already there.
     */
    private static void _staticInit() {
        _getInviteesForScheduledOfferingActiveFromCurrentUserOperation5 = _getgetInviteesForScheduledOfferingActiveFromCurrentUserOperation5();
        _createInvitationsToCourseFromCurrentUserOperation0 = _getcreateInvitationsToCourseFromCurrentUserOperation0();
        _createInvitationsToCoursesFromCurrentUserOperation1 = _getcreateInvitationsToCoursesFromCurrentUserOperation1();
        _deactivateInvitationsForInviterOperation7 = _getdeactivateInvitationsForInviterOperation7();
        _getInvitationsActiveForCurrentUserOperation2 = _getgetInvitationsActiveForCurrentUserOperation2();
        _getInviteesForCourseActiveFromCurrentUserOperation4 = _getgetInviteesForCourseActiveFromCurrentUserOperation4();
        _deactivateInvitationsForInviteeOperation6 = _getdeactivateInvitationsForInviteeOperation6();
        _getInvitationsActiveFromCurrentUserOperation3 = _getgetInvitationsActiveFromCurrentUserOperation3();
    }

    /**
     * Loads a class by name. A ClassNotFoundException is turned into NoClassDefFoundError, an
     * Error, so a missing class during the static block stops this stub class from initializing,
     * and during the constructor it ends construction.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Lazily filled Class cache shared by all instances. These fields have no initializer; because
     * they are declared after the static block, adding one such as null would run after
     * _staticInit and clear the values it cached.
     */
    static java.lang.Class invitationResultClass;

    /**
     * Shared by all six bean registrations in initTypeMapping. It is loaded on the first of them
     * and reused for the rest.
     */
    static java.lang.Class beanSerializerFactoryClass;

    static java.lang.Class beanDeserializerFactoryClass;

    static java.lang.Class inviteDataClass;

    static java.lang.Class invitedUserClass;

    static java.lang.Class baseLearningDataObjectClass;

    static java.lang.Class invitationErrorTypeClass;

    /**
     * Used only by the InvitationErrorType registration, as is enumDeserializerFactoryClass.
     */
    static java.lang.Class enumSerializerFactoryClass;

    static java.lang.Class enumDeserializerFactoryClass;

    static java.lang.Class lmsServiceExceptionClass;

    static java.lang.Class lmsSecurityExceptionClass;

    /**
     * Loaded with the binary array name, which Class.forName resolves to String[].class. The
     * repeated string parameters of operations 0, 1, 6 and 7 share it.
     */
    static java.lang.Class stringArrayClass;

    static java.lang.Class stringClass;

    /**
     * Used both as the return class in the two create descriptions and as the target of their
     * conversion fallback, so both places get the same Class object.
     */
    static java.lang.Class invitationResultArrayClass;

    static java.lang.Class inviteDataArrayClass;

    static java.lang.Class invitedUserArrayClass;
}
