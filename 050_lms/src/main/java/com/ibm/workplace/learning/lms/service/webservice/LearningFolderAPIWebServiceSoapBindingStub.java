/*
 * Client-side SOAP proxy for the learning-folder service. Each public LearningFolderAPI method
 * checks that an endpoint is set, gets a fresh per-call message context, sends its arguments
 * through the web services engine, and either unwraps the first returned value or rethrows an
 * LmsSecurityException carried in a fault. A static initializer builds eight operation
 * descriptors, one per remote operation. Each descriptor records the wrapped literal request and
 * response elements, the parameter and return types, and the single declared fault. The
 * constructor binds the stub to a service, engine, endpoint and connection and registers bean
 * serializers for seven types. Message contexts are built lazily into an eight-slot array, keyed
 * by fixed index fields, and each call clones one before use.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.enum_.Use;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;

/**
 * Implements LearningFolderAPI over SOAP on top of the engine's client Stub. The fields assigned
 * here (service, engine, cachedEndpoint, connection, messageContexts) are inherited from Stub.
 * Every remote call follows one shape: a static OperationDesc describes the wire format, a
 * synchronized helper turns the cached template context into a per-call Invoke, and the public
 * method sends it and maps the result or fault. Adding an operation therefore means adding a
 * descriptor, an index, a helper, a public method, a line in __initOperationDesc0, and a larger
 * messageContexts array.
 */
public class LearningFolderAPIWebServiceSoapBindingStub extends com.ibm.ws.webservices.engine.client.Stub implements LearningFolderAPI {
    /**
     * Descriptor for createLearningFolder, shared by every stub instance. Its explicit null
     * initializer runs before the static block below because static initializers run in textual
     * order. If the static block were moved above these declarations, these null assignments would
     * run afterwards and wipe out the built descriptors.
     */
    private static OperationDesc _createLearningFolderOperation0 = null;

    /**
     * Slot 0 of messageContexts, where the createLearningFolder template context is cached. Each
     * index field must be distinct and below the array length set in the constructor.
     */
    private int _createLearningFolderIndex0 = 0;

    /**
     * Descriptor for deleteLearningFolders, filled in by __initOperationDesc0 during class
     * initialization.
     */
    private static OperationDesc _deleteLearningFoldersOperation1 = null;

    /**
     * Slot 1 of messageContexts, used only by the deleteLearningFolders helper.
     */
    private int _deleteLearningFoldersIndex1 = 1;

    /**
     * Descriptor for updateLearningFolders, the only operation whose request carries
     * LearningFolder objects rather than strings or an int.
     */
    private static OperationDesc _updateLearningFoldersOperation2 = null;

    /**
     * Slot 2 of messageContexts, used only by the updateLearningFolders helper.
     */
    private int _updateLearningFoldersIndex2 = 2;

    /**
     * Descriptor for getLearningFolderWithLearningObjects, whose response is a single
     * LearningFolder.
     */
    private static OperationDesc _getLearningFolderWithLearningObjectsOperation3 = null;

    /**
     * Slot 3 of messageContexts, used only by the getLearningFolderWithLearningObjects helper.
     */
    private int _getLearningFolderWithLearningObjectsIndex3 = 3;

    /**
     * Descriptor for getAllLearningFoldersWithLearningObjectsForUser, whose response is a
     * repeating LearningFolder element.
     */
    private static OperationDesc _getAllLearningFoldersWithLearningObjectsForUserOperation4 = null;

    /**
     * Slot 4 of messageContexts, used only by the getAllLearningFoldersWithLearningObjectsForUser
     * helper.
     */
    private int _getAllLearningFoldersWithLearningObjectsForUserIndex4 = 4;

    /**
     * Descriptor for findCanBeDeletedLearningFoldersByUserOid, the one operation with no request
     * parameters.
     */
    private static OperationDesc _findCanBeDeletedLearningFoldersByUserOidOperation5 = null;

    /**
     * Slot 5 of messageContexts, used only by the findCanBeDeletedLearningFoldersByUserOid helper.
     */
    private int _findCanBeDeletedLearningFoldersByUserOidIndex5 = 5;

    /**
     * Descriptor for addLearningObjectToFolder, the one operation with a non-string scalar
     * parameter.
     */
    private static OperationDesc _addLearningObjectToFolderOperation6 = null;

    /**
     * Slot 6 of messageContexts, used only by the addLearningObjectToFolder helper.
     */
    private int _addLearningObjectToFolderIndex6 = 6;

    /**
     * Descriptor for removeLearningObjectFromFolder, which returns nothing.
     */
    private static OperationDesc _removeLearningObjectFromFolderOperation7 = null;

    /**
     * Slot 7 of messageContexts. It is the highest index, so messageContexts needs at least eight
     * entries.
     */
    private int _removeLearningObjectFromFolderIndex7 = 7;
    
    static {
        // Builds all eight descriptors once, when the class is first initialized. No instance can
        // exist before this finishes, so the helpers never see a null descriptor. A
        // NoClassDefFoundError raised here by classForName is an Error, so it propagates
        // unchanged. The class is then left unusable.
        __initOperationDesc0();
    }

    /**
     * Wires the stub to a service, engine and endpoint. The order matters for the caches: the type
     * mapping is registered before any call can be made, and messageContexts is allocated before
     * any helper can index it. The URL is stored as given, and the public methods test that stored
     * value before every call.
     */
    public LearningFolderAPIWebServiceSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws com.ibm.ws.webservices.engine.WebServicesFault {
        // A null service is replaced by a newly created engine client Service, so callers can pass
        // only a URL.
        if (service == null)
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        else
            super.service = service;
        // This cast, and the one at the connection lookup, requires the service to be the engine's
        // client Service class. Any other javax.xml.rpc.Service implementation fails here with
        // ClassCastException.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service)super.service).getEngine();
        // Registers serializers for the data and exception types before the connection is opened.
        // Responses from any later call can then be turned into Java beans.
        initTypeMapping();
        // If construction completes with a null URL, every public method stops at its
        // cachedEndpoint check with NoEndPointException before any message is built.
        super.cachedEndpoint = endpointURL;
        super.connection = ((com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(endpointURL);
        // Eight slots, one per operation index from 0 to 7. Each slot stays null until that
        // operation is first called, and its helper then fills it with a template context.
        super.messageContexts = new com.ibm.ws.webservices.engine.MessageContext[8];
    }
    
    /**
     * Registers seven bean mappings in the type mapping returned by getTypeMapping("")
     * (LearningFolder, BaseLearningDataObject, LearningObject, Course, CatalogEntry and the two
     * LMS exceptions). Each block repeats one recipe: resolve the Java class, build its XML
     * qualified name, fetch the bean serializer and deserializer factory classes, create factories
     * bound to that class and name, then register the four together.
     */
    private void initTypeMapping() {
        TypeMapping tmg = getTypeMapping("");
        // These locals are reused by every block below. Each block overwrites all of them before
        // registering, so no value carries over from the previous type.
        Object mf = null;
        Object df = null;
        QName qname = null;
        com.ibm.ws.webservices.engine.encoding.SerializerFactory sf = null;
        com.ibm.ws.webservices.engine.encoding.DeserializerFactory df2 = null;
        java.lang.Class cls = null;
            // LearningFolder is the type most operations send or return. Its class is loaded on
            // first use and cached in a static field.
            cls = learningFolderClass == null ? (learningFolderClass = classForName("com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder")) 
                                       : learningFolderClass;
            // The qualified name must match the one the operation descriptors use for the
            // LearningFolder part. Otherwise the registered serializers would not be found for
            // those parameters and returns.
            qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03", "LearningFolder");
            // The same BeanSerializerFactory class is used for all seven types. After the first
            // block loads it, the cached static field is returned.
            mf = beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) 
                                       : beanSerializerFactoryClass;
            df = beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) 
                                       : beanDeserializerFactoryClass;
            // createFactory binds the generic bean factory class to this specific Java class and
            // XML name.
            sf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(
                (java.lang.Class)mf, cls, qname);
            df2 = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(
                (java.lang.Class)df, cls, qname);
            // Registration happens if either factory was produced. A type with only a serializer
            // or only a deserializer is still mapped.
            if (sf != null || df2 != null)
                tmg.register(cls, qname, sf, df2);

        // BaseLearningDataObject lives in a shared common-data namespace rather than the
        // learning-folder one. No operation names it directly, but it is mapped here alongside the
        // folder types.
        cls = baseLearningDataObjectClass == null ? (baseLearningDataObjectClass = classForName("com.ibm.learning.common.data.BaseLearningDataObject")) 
                                       : baseLearningDataObjectClass;
        qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/common/internal/data/2006/03", "BaseLearningDataObject");
        mf = beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) 
                                       : beanSerializerFactoryClass;
        df = beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) 
                                       : beanDeserializerFactoryClass;
        sf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(
            (java.lang.Class)mf, cls, qname);
        df2 = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(
            (java.lang.Class)df, cls, qname);
        if (sf != null || df2 != null)
            tmg.register(cls, qname, sf, df2);

            // LearningObject shares the learning-folder data namespace with LearningFolder. No
            // operation descriptor names it directly.
            cls = learningObjectClass == null ? (learningObjectClass = classForName("com.ibm.workplace.learning.lms.data.learningfolder.LearningObject")) 
                                       : learningObjectClass;
            qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03", "LearningObject");
            mf = beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) 
                                       : beanSerializerFactoryClass;
            df = beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) 
                                       : beanDeserializerFactoryClass;
            sf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(
                (java.lang.Class)mf, cls, qname);
            df2 = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(
                (java.lang.Class)df, cls, qname);
            if (sf != null || df2 != null)
                tmg.register(cls, qname, sf, df2);

            // Course is mapped under the LMS common-data namespace. It is distinct from both the
            // learning-folder and the shared common-data namespaces used above.
            cls = courseClass == null ? (courseClass = classForName("com.ibm.workplace.learning.lms.data.common.Course")) 
                                       : courseClass;
            qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Course");
            mf = beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) 
                                       : beanSerializerFactoryClass;
            df = beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) 
                                       : beanDeserializerFactoryClass;
            sf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(
                (java.lang.Class)mf, cls, qname);
            df2 = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(
                (java.lang.Class)df, cls, qname);
            if (sf != null || df2 != null)
                tmg.register(cls, qname, sf, df2);
		
			// CatalogEntry uses the same namespace as Course, so the two differ only by local
			// name.
			cls = catalogEntryClass == null ? (catalogEntryClass = classForName("com.ibm.workplace.learning.lms.data.common.CatalogEntry")) 
									   : catalogEntryClass;
			qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "CatalogEntry");
			mf = beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) 
									   : beanSerializerFactoryClass;
			df = beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) 
									   : beanDeserializerFactoryClass;
			sf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(
				(java.lang.Class)mf, cls, qname);
			df2 = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(
				(java.lang.Class)df, cls, qname);
			if (sf != null || df2 != null)
				tmg.register(cls, qname, sf, df2);

            // LmsServiceException is mapped as a bean under the exception namespace, although no
            // operation descriptor here lists it as a fault.
            cls = lmsServiceExceptionClass == null ? (lmsServiceExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsServiceException")) 
                                       : lmsServiceExceptionClass;
            qname = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
            mf = beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) 
                                       : beanSerializerFactoryClass;
            df = beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) 
                                       : beanDeserializerFactoryClass;
            sf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(
                (java.lang.Class)mf, cls, qname);
            df2 = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(
                (java.lang.Class)df, cls, qname);
            if (sf != null || df2 != null)
                tmg.register(cls, qname, sf, df2);

            // LmsSecurityException is mapped under the same exception qualified name that every
            // operation's FaultDesc gives for its fault detail.
            cls = lmsSecurityExceptionClass == null ? (lmsSecurityExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsSecurityException")) 
                                       : lmsSecurityExceptionClass;
            qname = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
            mf = beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) 
                                       : beanSerializerFactoryClass;
            df = beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) 
                                       : beanDeserializerFactoryClass;
            sf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(
                (java.lang.Class)mf, cls, qname);
            df2 = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(
                (java.lang.Class)df, cls, qname);
            if (sf != null || df2 != null)
                tmg.register(cls, qname, sf, df2);
    }


    /**
     * Describes the createLearningFolder call: two string inputs, a LearningFolder output element,
     * and the LmsSecurityException fault. The result is stored in _createLearningFolderOperation0
     * and later attached to each message context the createLearningFolder helper builds.
     */
    private static OperationDesc _getcreateLearningFolderOperation0() {
        // Mode byte 1 is used here and for every other request parameter in this class. Element
        // names are folderName and folderDescription, in that order. The public method must build
        // its argument array in the same order.
        com.ibm.ws.webservices.engine.description.ParameterDesc[] params = new com.ibm.ws.webservices.engine.description.ParameterDesc[] { new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "folderName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false), new com.ibm.ws.webservices.engine.description.ParameterDesc(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    QNameTable.createQName(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        "", "folderDescription"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false)};
        // Each request and response part also gets partQNameString and partName options. For
        // scalar strings these name the XML Schema string type with no bounds.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // Mode byte 2 marks the return descriptor here, as in every operation. The wrapped
        // response child is createLearningFolderReturn, typed as the mapped LearningFolder bean.
        com.ibm.ws.webservices.engine.description.ParameterDesc ret = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "createLearningFolderReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03", "LearningFolder"), learningFolderClass == null ? (learningFolderClass = classForName("com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder")) : learningFolderClass, true, false, false, false, true, false);
        ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03}LearningFolder");
        ret.setOption("partName", "LearningFolder");
        // The one declared fault ties the LmsSecurityException element names to the Java class
        // name as a string. The public method relies on this to get a typed exception back from
        // getUserException.
        com.ibm.ws.webservices.engine.description.FaultDesc[] faults = new com.ibm.ws.webservices.engine.description.FaultDesc[] { new com.ibm.ws.webservices.engine.description.FaultDesc(
                                                                                                                                                                                             QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), 
                                                                                                                                                                                             QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LmsSecurityException"), 
                                                                                                                                                                                             "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
                                                                                                                                                                                             QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
                                                                                                                                                                                             QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        // The operation name, the request wrapper element, the parameter and return descriptors
        // and the faults are combined here. The final argument is the same empty SOAP action that
        // the helper later sets on the context.
        OperationDesc oper = new OperationDesc("createLearningFolder", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","createLearningFolder"), params, ret, faults, "");

        // The options below record the target namespace, the service and port type names, and the
        // request and response message and wrapper names. All use the learning-folder interface
        // namespace.
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","LearningFolderAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","LearningFolderAPI"));
        // ResponseLocalPart and ResponseNamespace together name the wrapper element expected
        // around the createLearningFolderReturn value.
        oper.setOption("ResponseLocalPart", "createLearningFolderResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","createLearningFolderResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","createLearningFolderRequest"));
        oper.setOption("outputName", "createLearningFolderResponse");
        oper.setOption("inputName", "createLearningFolderRequest");
        oper.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style: request parameters travel as child elements of one
        // wrapper element named after the operation, without encoding-style type information.
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);

        return oper;
    }

    /**
     * Returns a ready-to-send Invoke for one call. It is synchronized on the stub, so two threads
     * making the first call cannot both build and store a template in slot 0. Only the preparation
     * is locked: the caller runs invoke() after this method returns, so network calls from
     * different threads are not serialized.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getcreateLearningFolderInvoke0(Object[] myParams) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext ctx = messageContexts[_createLearningFolderIndex0];
        // The template is built only on the first call through this stub instance. Later calls
        // reuse it from messageContexts.
        if (ctx == null) {
            ctx = new com.ibm.ws.webservices.engine.MessageContext(engine);
            // Attaches the static descriptor, which is already built because the static block ran
            // before any constructor.
            ctx.setOperation(_createLearningFolderOperation0);
            ctx.setUseSOAPAction(true);
            ctx.setSOAPActionURI("");
            ctx.setEncodingStyle("");
            // Both engine properties are switched off on the template, so every clone made from it
            // inherits the same settings.
            ctx.setProperty("send_type_attr", Boolean.FALSE);
            ctx.setProperty("sendMultiRefs", Boolean.FALSE);
            // The template is primed by the inherited primeMessageContext before it is cached, so
            // the stored context already carries whatever priming sets.
            this.primeMessageContext(ctx);
            messageContexts[_createLearningFolderIndex0] = ctx;
        }

        com.ibm.ws.webservices.engine.MessageContext newCtx = null;
        try {
            // Each call works on a clone. State added while sending one message therefore stays
            // out of the cached template and out of concurrent calls.
            newCtx = (com.ibm.ws.webservices.engine.MessageContext)ctx.clone();
        } catch (CloneNotSupportedException e) {
            // A failed clone is reported as a WebServicesFault, the only checked exception this
            // helper declares.
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        // The Invoke bundles the stub, its connection, the cloned context and the arguments.
        // Nothing is sent until the caller runs invoke().
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, newCtx, myParams);
    }public LearningFolder createLearningFolder(java.lang.String folderName, java.lang.String folderDescription) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // Stops with NoEndPointException when no endpoint was given, before any context is built
        // or the slot is filled.
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder ret = null;
        java.util.Vector _resp = null;
        try {
            // The argument array must follow the descriptor's parameter order, folderName then
            // folderDescription. The returned Vector holds the response values.
            _resp = _getcreateLearningFolderInvoke0(new Object[] { folderName, folderDescription }).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault fault) {
            // A fault whose detail was mapped back to a Java exception exposes it through
            // getUserException. Faults without one yield null and fall through to the rethrow
            // below.
            java.lang.Exception ex = fault.getUserException();
            if (ex != null) {
                // Only LmsSecurityException, the one declared fault, is unwrapped. Callers can
                // then catch it directly instead of inspecting the fault.
                if (ex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)ex;
                }
            }
            // Transport errors and undeclared server faults propagate as the original
            // WebServicesFault.
            throw fault;
        }

        try {
            // The first response value is the createLearningFolderReturn element. When the engine
            // already produced a LearningFolder, this cast is the whole result.
            ret = (com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder)((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resp.get(0)).getValue();
        } catch (java.lang.Exception _exception) {
            // Any exception from the direct cast path, such as ClassCastException, triggers
            // conversion of the same value to LearningFolder through the inherited convert. If the
            // Vector is empty, the repeated get(0) throws again and that exception propagates.
            ret = (com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder)super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resp.get(0)).getValue(), learningFolderClass == null ? (learningFolderClass = classForName("com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder")) : learningFolderClass);
        }
        return ret;
    }

    /**
     * Describes deleteLearningFolders: one repeating string input, no output value, and the same
     * security fault.
     */
    private static OperationDesc _getdeleteLearningFoldersOperation1() {
        // The Java type is loaded by the JVM binary name for String[]. The element type stays XML
        // Schema string because each array entry becomes its own learningFolderOids element.
        com.ibm.ws.webservices.engine.description.ParameterDesc[] params = new com.ibm.ws.webservices.engine.description.ParameterDesc[] { new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "learningFolderOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, false, false, false, true, false, false)};
        // The [0,unbounded] suffix allows the learningFolderOids element to appear any number of
        // times, including zero for an empty array.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[0].setOption("partName", "string[0,unbounded]");
        // A void return: no element name, the engine's Void type, and void.class. The public
        // method ignores the response Vector.
        com.ibm.ws.webservices.engine.description.ParameterDesc ret = new com.ibm.ws.webservices.engine.description.ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        com.ibm.ws.webservices.engine.description.FaultDesc[] faults = new com.ibm.ws.webservices.engine.description.FaultDesc[] { new com.ibm.ws.webservices.engine.description.FaultDesc(
                                                                                                                                                                                             QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), 
                                                                                                                                                                                             QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LmsSecurityException"), 
                                                                                                                                                                                             "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
                                                                                                                                                                                             QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), 
                                                                                                                                                                                             QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"))};
        // Combines the parameters, the void return and the fault under the deleteLearningFolders
        // wrapper name.
        OperationDesc oper = new OperationDesc("deleteLearningFolders", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "deleteLearningFolders"), params, ret, faults, "");

        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","LearningFolderAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","LearningFolderAPI"));
        oper.setOption("ResponseLocalPart", "deleteLearningFoldersResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","deleteLearningFoldersResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","deleteLearningFoldersRequest"));
        oper.setOption("outputName", "deleteLearningFoldersResponse");
        oper.setOption("inputName", "deleteLearningFoldersRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);

        return oper;
    }

    /**
     * Same preparation as the createLearningFolder helper, but using slot 1 and the
     * deleteLearningFolders descriptor. It is synchronized for the same first-call reason.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getdeleteLearningFoldersInvoke1(Object[] myParams) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext ctx = messageContexts[_deleteLearningFoldersIndex1];
        // The template for slot 1 is created on first use, with the same SOAP action, encoding
        // style and property settings as the other operations.
        if (ctx == null) {
            ctx = new com.ibm.ws.webservices.engine.MessageContext(engine);
            ctx.setOperation(_deleteLearningFoldersOperation1);
            ctx.setUseSOAPAction(true);
            ctx.setSOAPActionURI("");
            ctx.setEncodingStyle("");
            ctx.setProperty("send_type_attr", Boolean.FALSE);
            ctx.setProperty("sendMultiRefs", Boolean.FALSE);
            // Primed before it is stored, so all later clones share the primed state.
            this.primeMessageContext(ctx);
            messageContexts[_deleteLearningFoldersIndex1] = ctx;
        }

        com.ibm.ws.webservices.engine.MessageContext newCtx = null;
        try {
            // The per-call clone keeps changes made during this message off the cached template.
            newCtx = (com.ibm.ws.webservices.engine.MessageContext)ctx.clone();
        } catch (CloneNotSupportedException e) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, newCtx, myParams);
    }

    /**
     * The endpoint check runs first, so a stub without a URL never fills slot 1.
     */
    public void deleteLearningFolders(java.lang.String[] learningFolderOids) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        try {
            // The whole array goes in as the single argument, matching the one descriptor
            // parameter. The response Vector is discarded because the operation returns void.
            _getdeleteLearningFoldersInvoke1(new Object[] { learningFolderOids }).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault fault) {
            // Fault handling mirrors the other operations: a security exception is unwrapped and
            // anything else is rethrown as the fault.
            java.lang.Exception ex = fault.getUserException();
            if (ex != null) {
                if (ex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)ex;
                }
            }
            throw fault;
        }

    }

    /**
     * Describes updateLearningFolders: a repeating LearningFolder input, a void return and the
     * security fault.
     */
    private static OperationDesc _getupdateLearningFoldersOperation2() {
        // The parameter is typed as the LearningFolder XML type and loaded as LearningFolder[] by
        // its binary name. Each array entry is serialized through the bean mapping registered in
        // initTypeMapping.
        com.ibm.ws.webservices.engine.description.ParameterDesc[] params = new com.ibm.ws.webservices.engine.description.ParameterDesc[] { new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "foldersToUpdate"), (byte) 1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03", "LearningFolder"), learningFolderArrayClass == null ? (learningFolderArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;")) : learningFolderArrayClass, false, false, false, true, false, false)};
        // As with deleteLearningFolders, [0,unbounded] lets the foldersToUpdate element repeat, so
        // an empty array sends no folder elements.
        params[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03}LearningFolder[0,unbounded]");
        params[0].setOption("partName", "LearningFolder[0,unbounded]");
        // Same void return shape as the other operations that produce no value.
        com.ibm.ws.webservices.engine.description.ParameterDesc ret = new com.ibm.ws.webservices.engine.description.ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        com.ibm.ws.webservices.engine.description.FaultDesc[] faults = new com.ibm.ws.webservices.engine.description.FaultDesc[] { new com.ibm.ws.webservices.engine.description.FaultDesc(
                                                                                                                                                                                             QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), 
                                                                                                                                                                                             QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LmsSecurityException"), 
                                                                                                                                                                                             "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
                                                                                                                                                                                             QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), 
                                                                                                                                                                                             QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"))};
        OperationDesc oper = new OperationDesc("updateLearningFolders", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "updateLearningFolders"), params, ret, faults, "");

        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","LearningFolderAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","LearningFolderAPI"));
        oper.setOption("ResponseLocalPart", "updateLearningFoldersResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","updateLearningFoldersResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","updateLearningFoldersRequest"));
        oper.setOption("outputName", "updateLearningFoldersResponse");
        oper.setOption("inputName", "updateLearningFoldersRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);

        return oper;
    }

    /**
     * Helper for slot 2, following the shared pattern: lazily build and prime the template, then
     * clone it for each call.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getupdateLearningFoldersInvoke2(Object[] myParams) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext ctx = messageContexts[_updateLearningFoldersIndex2];
        // The first updateLearningFolders call through this stub builds and stores the template.
        if (ctx == null) {
            ctx = new com.ibm.ws.webservices.engine.MessageContext(engine);
            ctx.setOperation(_updateLearningFoldersOperation2);
            ctx.setUseSOAPAction(true);
            ctx.setSOAPActionURI("");
            ctx.setEncodingStyle("");
            ctx.setProperty("send_type_attr", Boolean.FALSE);
            ctx.setProperty("sendMultiRefs", Boolean.FALSE);
            this.primeMessageContext(ctx);
            messageContexts[_updateLearningFoldersIndex2] = ctx;
        }

        com.ibm.ws.webservices.engine.MessageContext newCtx = null;
        try {
            // The clone isolates this call's message state from the template.
            newCtx = (com.ibm.ws.webservices.engine.MessageContext)ctx.clone();
        } catch (CloneNotSupportedException e) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, newCtx, myParams);
    }

    /**
     * Sends the caller's array as-is. The stub copies nothing, so serialization reads each
     * LearningFolder's state at the moment of the call.
     */
    public void updateLearningFolders(LearningFolder[] foldersToUpdate) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        try {
            // One argument, matching the single foldersToUpdate parameter. The void response is
            // not read.
            _getupdateLearningFoldersInvoke2(new Object[] { foldersToUpdate }).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault fault) {
            java.lang.Exception ex = fault.getUserException();
            if (ex != null) {
                if (ex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)ex;
                }
            }
            throw fault;
        }

    }

    /**
     * Describes getLearningFolderWithLearningObjects: an oid string and a lang string in, one
     * LearningFolder out, with the security fault.
     */
    private static OperationDesc _getgetLearningFolderWithLearningObjectsOperation3() {
        // The request elements are oid then lang, and the public method passes its arguments in
        // that order.
        com.ibm.ws.webservices.engine.description.ParameterDesc[] params = new com.ibm.ws.webservices.engine.description.ParameterDesc[] { new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false), new com.ibm.ws.webservices.engine.description.ParameterDesc(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        QNameTable.createQName(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            "", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false)};
        // Both parts are plain XML Schema strings with no repetition bounds.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // The return element getLearningFolderWithLearningObjectsReturn is a single
        // LearningFolder. It uses the same type and class as the createLearningFolder return, so
        // the same bean deserializer handles both.
        com.ibm.ws.webservices.engine.description.ParameterDesc ret = 
       		new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "getLearningFolderWithLearningObjectsReturn"), (byte) 2, 
       				QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03", "LearningFolder"), learningFolderClass == null ? (learningFolderClass = classForName("com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder")) : learningFolderClass, true, false, false, false, true, false);
        ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03}LearningFolder");
        ret.setOption("partName", "LearningFolder");
        com.ibm.ws.webservices.engine.description.FaultDesc[] faults = new com.ibm.ws.webservices.engine.description.FaultDesc[] { new com.ibm.ws.webservices.engine.description.FaultDesc(
                                                                                                                                                                                             QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), 
                                                                                                                                                                                             QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LmsSecurityException"), 
                                                                                                                                                                                             "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
                                                                                                                                                                                             QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), 
                                                                                                                                                                                             QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"))};
        // Combines the descriptors under the getLearningFolderWithLearningObjects wrapper name.
        OperationDesc oper = new OperationDesc("getLearningFolderWithLearningObjects", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "getLearningFolderWithLearningObjects"), params, ret, faults, "");

        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","LearningFolderAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","LearningFolderAPI"));
        oper.setOption("ResponseLocalPart", "getLearningFolderWithLearningObjectsResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","getLearningFolderWithLearningObjectsResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","getLearningFolderWithLearningObjectsRequest"));
        oper.setOption("outputName", "getLearningFolderWithLearningObjectsResponse");
        oper.setOption("inputName", "getLearningFolderWithLearningObjectsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);

        return oper;
    }

    /**
     * Helper for slot 3, with the same synchronized lazy-template-then-clone steps.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetLearningFolderWithLearningObjectsInvoke3(Object[] myParams) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext ctx = messageContexts[_getLearningFolderWithLearningObjectsIndex3];
        // The template is built once per stub instance, on the first lookup of this operation.
        if (ctx == null) {
            ctx = new com.ibm.ws.webservices.engine.MessageContext(engine);
            ctx.setOperation(_getLearningFolderWithLearningObjectsOperation3);
            ctx.setUseSOAPAction(true);
            ctx.setSOAPActionURI("");
            ctx.setEncodingStyle("");
            ctx.setProperty("send_type_attr", Boolean.FALSE);
            ctx.setProperty("sendMultiRefs", Boolean.FALSE);
            this.primeMessageContext(ctx);
            messageContexts[_getLearningFolderWithLearningObjectsIndex3] = ctx;
        }

        com.ibm.ws.webservices.engine.MessageContext newCtx = null;
        try {
            // Every call gets its own clone of the slot 3 template.
            newCtx = (com.ibm.ws.webservices.engine.MessageContext)ctx.clone();
        } catch (CloneNotSupportedException e) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, newCtx, myParams);
    }public LearningFolder getLearningFolderWithLearningObjects(java.lang.String oid, java.lang.String lang) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // Rejects calls on a stub without an endpoint, before any message is built.
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder ret = null;
        java.util.Vector _resp = null;
        try {
            // Arguments are passed as oid then lang, matching the descriptor.
            _resp = _getgetLearningFolderWithLearningObjectsInvoke3(new Object[] { oid, lang }).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault fault) {
            java.lang.Exception ex = fault.getUserException();
            if (ex != null) {
                // A mapped LmsSecurityException is rethrown as itself. Other faults continue to
                // the generic rethrow.
                if (ex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)ex;
                }
            }
            throw fault;
        }

        try {
            // The single return value is cast straight to LearningFolder when the engine already
            // produced one.
            ret = (com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder)((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resp.get(0)).getValue();
        } catch (java.lang.Exception _exception) {
            // Otherwise the raw value is handed to convert with the LearningFolder class, which is
            // loaded and cached first if no earlier call had done so.
            ret = (com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder)super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resp.get(0)).getValue(), learningFolderClass == null ? (learningFolderClass = classForName("com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder")) : learningFolderClass);
        }
        return ret;
    }

    /**
     * Describes getAllLearningFoldersWithLearningObjectsForUser: one lang string in, a repeating
     * LearningFolder element out, and the security fault.
     */
    private static OperationDesc _getgetAllLearningFoldersWithLearningObjectsForUserOperation4() {
        // The only request element is lang. No user identifier is part of the request.
        com.ibm.ws.webservices.engine.description.ParameterDesc[] params = 
       	 new com.ibm.ws.webservices.engine.description.ParameterDesc[] { new com.ibm.ws.webservices.engine.description.ParameterDesc(
                 QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false)};
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        
        // The return is loaded as LearningFolder[] while its XML type stays LearningFolder. The
        // element getAllLearningFoldersWithLearningObjectsForUserReturn may repeat once per
        // folder.
        com.ibm.ws.webservices.engine.description.ParameterDesc ret = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "getAllLearningFoldersWithLearningObjectsForUserReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03", "LearningFolder"), learningFolderArrayClass == null ? (learningFolderArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;")) : learningFolderArrayClass, true, false, false, true, false, false);
        // [0,unbounded] on the return permits a response with no folder elements at all.
        ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03}LearningFolder[0,unbounded]");
        ret.setOption("partName", "LearningFolder[0,unbounded]");
        com.ibm.ws.webservices.engine.description.FaultDesc[] faults = new com.ibm.ws.webservices.engine.description.FaultDesc[] { new com.ibm.ws.webservices.engine.description.FaultDesc(
                                                                                                                                                                                             QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), 
                                                                                                                                                                                             QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LmsSecurityException"), 
                                                                                                                                                                                             "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
                                                                                                                                                                                             QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), 
                                                                                                                                                                                             QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"))};
        // Combines the descriptors under the getAllLearningFoldersWithLearningObjectsForUser
        // wrapper name.
        OperationDesc oper = new OperationDesc("getAllLearningFoldersWithLearningObjectsForUser", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "getAllLearningFoldersWithLearningObjectsForUser"), params, ret, faults, "");

        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","LearningFolderAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","LearningFolderAPI"));
        oper.setOption("ResponseLocalPart", "getAllLearningFoldersWithLearningObjectsForUserResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","getAllLearningFoldersWithLearningObjectsForUserResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","getAllLearningFoldersWithLearningObjectsForUserRequest"));
        oper.setOption("outputName", "getAllLearningFoldersWithLearningObjectsForUserResponse");
        oper.setOption("inputName", "getAllLearningFoldersWithLearningObjectsForUserRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Helper for slot 4, following the same synchronized build-once, clone-per-call steps.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetAllLearningFoldersWithLearningObjectsForUserInvoke4(Object[] myParams) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext ctx = messageContexts[_getAllLearningFoldersWithLearningObjectsForUserIndex4];
        // The slot 4 template is created on the first call and reused afterwards.
        if (ctx == null) {
            ctx = new com.ibm.ws.webservices.engine.MessageContext(engine);
            ctx.setOperation(_getAllLearningFoldersWithLearningObjectsForUserOperation4);
            ctx.setUseSOAPAction(true);
            ctx.setSOAPActionURI("");
            ctx.setEncodingStyle("");
            ctx.setProperty("send_type_attr", Boolean.FALSE);
            ctx.setProperty("sendMultiRefs", Boolean.FALSE);
            this.primeMessageContext(ctx);
            messageContexts[_getAllLearningFoldersWithLearningObjectsForUserIndex4] = ctx;
        }
        com.ibm.ws.webservices.engine.MessageContext newCtx = null;
        try {
            // The clone keeps each call's message separate from the template and from other
            // threads.
            newCtx = (com.ibm.ws.webservices.engine.MessageContext)ctx.clone();
        } catch (CloneNotSupportedException e) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, newCtx, myParams);
    }public LearningFolder[] getAllLearningFoldersWithLearningObjectsForUser(java.lang.String lang) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // Fails fast with NoEndPointException when the stub has no endpoint.
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder[] ret = null;
        java.util.Vector _resp = null;
        try {
            // lang is the only argument, matching the single descriptor parameter.
            _resp = _getgetAllLearningFoldersWithLearningObjectsForUserInvoke4(new Object[] { lang }).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault fault) {
            java.lang.Exception ex = fault.getUserException();
            if (ex != null) {
                if (ex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)ex;
                }
            }
            throw fault;
        }

        try {
            // The first value is cast to LearningFolder[] when the engine already delivered an
            // array of that type.
            ret = (com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder[])((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resp.get(0)).getValue();
        } catch (java.lang.Exception _exception) {
            // If that cast fails, convert is asked for LearningFolder[] using the cached array
            // class, and the converted array is returned instead.
            ret = (com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder[])super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resp.get(0)).getValue(), learningFolderArrayClass == null ? (learningFolderArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;")) : learningFolderArrayClass);
        }
        return ret;
    }

    /**
     * Describes findCanBeDeletedLearningFoldersByUserOid: no request elements, a repeating
     * LearningFolder element out, and the security fault.
     */
    private static OperationDesc _getfindCanBeDeletedLearningFoldersByUserOidOperation5() {
        // An empty parameter array, so the request wrapper carries no children. It matches the
        // empty argument array sent by the public method.
        com.ibm.ws.webservices.engine.description.ParameterDesc[] params = new com.ibm.ws.webservices.engine.description.ParameterDesc[] {};
        // Same repeating LearningFolder[] return shape as
        // getAllLearningFoldersWithLearningObjectsForUser, under its own return element name.
        com.ibm.ws.webservices.engine.description.ParameterDesc ret = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "findCanBeDeletedLearningFoldersByUserOidReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03", "LearningFolder"), learningFolderArrayClass == null ? (learningFolderArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;")) : learningFolderArrayClass, true, false, false, true, false, false);
        ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03}LearningFolder[0,unbounded]");
        ret.setOption("partName", "LearningFolder[0,unbounded]");
        // The fault entry is identical to the other operations', only laid out differently.
        com.ibm.ws.webservices.engine.description.FaultDesc[] faults = new com.ibm.ws.webservices.engine.description.FaultDesc[] { new com.ibm.ws.webservices.engine.description.FaultDesc(
                                                                                                                                                                                             QNameTable.createQName(
                                                                                                                                                                                                                                "http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), 
                                                                                                                                                                                             QNameTable.createQName(
                                                                                                                                                                                                                                "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LmsSecurityException"), 
                                                                                                                                                                                             "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
                                                                                                                                                                                             QNameTable.createQName(
                                                                                                                                                                                                                                "http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), 
                                                                                                                                                                                             QNameTable.createQName(
                                                                                                                                                                                                                                "http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"))};
        // Combines the descriptors under the findCanBeDeletedLearningFoldersByUserOid wrapper
        // name.
        OperationDesc oper = new OperationDesc("findCanBeDeletedLearningFoldersByUserOid", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "findCanBeDeletedLearningFoldersByUserOid"), params, ret, faults, "");

        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","LearningFolderAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","LearningFolderAPI"));
        oper.setOption("ResponseLocalPart", "findCanBeDeletedLearningFoldersByUserOidResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","findCanBeDeletedLearningFoldersByUserOidResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","findCanBeDeletedLearningFoldersByUserOidRequest"));
        oper.setOption("outputName", "findCanBeDeletedLearningFoldersByUserOidResponse");
        oper.setOption("inputName", "findCanBeDeletedLearningFoldersByUserOidRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);

        return oper;
    }

    /**
     * Helper for slot 5. Even with no arguments it still goes through the cached template and a
     * fresh clone.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getfindCanBeDeletedLearningFoldersByUserOidInvoke5(Object[] myParams) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext ctx = messageContexts[_findCanBeDeletedLearningFoldersByUserOidIndex5];
        // The slot 5 template is created on the first use only.
        if (ctx == null) {
            ctx = new com.ibm.ws.webservices.engine.MessageContext(engine);
            ctx.setOperation(_findCanBeDeletedLearningFoldersByUserOidOperation5);
            ctx.setUseSOAPAction(true);
            ctx.setSOAPActionURI("");
            ctx.setEncodingStyle("");
            ctx.setProperty("send_type_attr", Boolean.FALSE);
            ctx.setProperty("sendMultiRefs", Boolean.FALSE);
            this.primeMessageContext(ctx);
            messageContexts[_findCanBeDeletedLearningFoldersByUserOidIndex5] = ctx;
        }

        com.ibm.ws.webservices.engine.MessageContext newCtx = null;
        try {
            // Clone per call, as in every helper.
            newCtx = (com.ibm.ws.webservices.engine.MessageContext)ctx.clone();
        } catch (CloneNotSupportedException e) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, newCtx, myParams);
    }


    /**
     * Takes no arguments. The endpoint check is still the first step.
     */
    public LearningFolder[] findCanBeDeletedLearningFoldersByUserOid() throws java.rmi.RemoteException, 
       com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder[] ret = null;
        java.util.Vector _resp = null;
        try {
            // An empty argument array is passed because the descriptor declares no parameters.
            _resp = _getfindCanBeDeletedLearningFoldersByUserOidInvoke5(new Object[] {}).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault fault) {
            java.lang.Exception ex = fault.getUserException();
            if (ex != null) {
                // The security exception is unwrapped, exactly as in the other operations.
                if (ex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)ex;
                }
            }
            throw fault;
        }
        
        try {
            // The first response value is cast to LearningFolder[] directly when possible.
            ret = (com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder[])((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resp.get(0)).getValue();
        } catch (java.lang.Exception _exception) {
            // Fallback conversion to LearningFolder[]. If the response Vector has no entries,
            // get(0) throws here as well and that exception leaves the method.
            ret = (com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder[])super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resp.get(0)).getValue(), 
               learningFolderArrayClass == null ? (learningFolderArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;")) : 
                   learningFolderArrayClass);
        }
        return ret;
    }

    /**
     * Describes addLearningObjectToFolder: objectOid string, objectType int and folderOid string
     * in, in that order; no output value; and the security fault.
     */
    private static OperationDesc _getaddLearningObjectToFolderOperation6() {
        // The middle parameter is bound to the primitive int.class, while the public method hands
        // the engine a boxed Integer in the same position.
        com.ibm.ws.webservices.engine.description.ParameterDesc[] params = new com.ibm.ws.webservices.engine.description.ParameterDesc[] { new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "objectOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false), new com.ibm.ws.webservices.engine.description.ParameterDesc(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                      QNameTable.createQName(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                          "", "objectType"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false, false, false, true, false), new com.ibm.ws.webservices.engine.description.ParameterDesc(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                      QNameTable.createQName(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                          "", "folderOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false)};
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // The int part is recorded with the XML Schema int type, unlike the string parts around
        // it.
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}int");
        params[1].setOption("partName", "int");
        params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[2].setOption("partName", "string");
        // Void return, so the public method reads nothing from the response.
        com.ibm.ws.webservices.engine.description.ParameterDesc ret = new com.ibm.ws.webservices.engine.description.ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        // Same single LmsSecurityException fault entry, written on one line.
        com.ibm.ws.webservices.engine.description.FaultDesc[] faults = new com.ibm.ws.webservices.engine.description.FaultDesc[] { new com.ibm.ws.webservices.engine.description.FaultDesc(
                                                                                                                                                                                             QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"))};
        // Combines the three parameters, the void return and the fault under the
        // addLearningObjectToFolder wrapper name.
        OperationDesc oper = new OperationDesc("addLearningObjectToFolder", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "addLearningObjectToFolder"), params, ret, faults, "");

        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","LearningFolderAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","LearningFolderAPI"));
        oper.setOption("ResponseLocalPart", "addLearningObjectToFolderResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","addLearningObjectToFolderResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","addLearningObjectToFolderRequest"));
        oper.setOption("outputName", "addLearningObjectToFolderResponse");
        oper.setOption("inputName", "addLearningObjectToFolderRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);

        return oper;
    }

    /**
     * Helper for slot 6, using the shared synchronized lazy-template-and-clone steps.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getaddLearningObjectToFolderInvoke6(Object[] myParams) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext ctx = messageContexts[_addLearningObjectToFolderIndex6];
        // The slot 6 template is created on the first call through this stub.
        if (ctx == null) {
            ctx = new com.ibm.ws.webservices.engine.MessageContext(engine);
            ctx.setOperation(_addLearningObjectToFolderOperation6);
            ctx.setUseSOAPAction(true);
            ctx.setSOAPActionURI("");
            ctx.setEncodingStyle("");
            ctx.setProperty("send_type_attr", Boolean.FALSE);
            ctx.setProperty("sendMultiRefs", Boolean.FALSE);
            this.primeMessageContext(ctx);
            messageContexts[_addLearningObjectToFolderIndex6] = ctx;
        }

        com.ibm.ws.webservices.engine.MessageContext newCtx = null;
        try {
            // A fresh clone is made for each add request.
            newCtx = (com.ibm.ws.webservices.engine.MessageContext)ctx.clone();
        } catch (CloneNotSupportedException e) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, newCtx, myParams);
    }public void addLearningObjectToFolder(java.lang.String objectOid, int objectType, java.lang.String folderOid) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // No endpoint means NoEndPointException before anything is sent.
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        try {
            // The int is boxed because the argument array holds Objects. For example, objectType 3
            // becomes Integer 3 in position 1, between objectOid and folderOid, matching the
            // descriptor order.
            _getaddLearningObjectToFolderInvoke6(new Object[] { objectOid, new java.lang.Integer(objectType), folderOid }).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault fault) {
            java.lang.Exception ex = fault.getUserException();
            if (ex != null) {
                // A mapped LmsSecurityException is thrown as itself, and other faults fall through
                // to the rethrow.
                if (ex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)ex;
                }
            }
            throw fault;
        }

    }

    /**
     * Describes removeLearningObjectFromFolder: objectOid then folderOid as strings, a void return
     * and the security fault. Unlike the add operation, it takes no objectType.
     */
    private static OperationDesc _getremoveLearningObjectFromFolderOperation7() {
        // Two string parameters whose order must match the public method's argument array.
        com.ibm.ws.webservices.engine.description.ParameterDesc[] params = new com.ibm.ws.webservices.engine.description.ParameterDesc[] { new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "objectOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false), new com.ibm.ws.webservices.engine.description.ParameterDesc(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                             QNameTable.createQName(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                 "", "folderOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false)};
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // Void return shape, identical to the other operations that send back no value.
        com.ibm.ws.webservices.engine.description.ParameterDesc ret = new com.ibm.ws.webservices.engine.description.ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        com.ibm.ws.webservices.engine.description.FaultDesc[] faults = new com.ibm.ws.webservices.engine.description.FaultDesc[] { new com.ibm.ws.webservices.engine.description.FaultDesc(
                                                                                                                                                                                             QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), 
                                                                                                                                                                                             QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LmsSecurityException"), 
                                                                                                                                                                                             "com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
                                                                                                                                                                                             QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), 
                                                                                                                                                                                             QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"))};
        // Combines the descriptors under the removeLearningObjectFromFolder wrapper name.
        OperationDesc oper = new OperationDesc("removeLearningObjectFromFolder", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "removeLearningObjectFromFolder"), params, ret, faults, "");

        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","LearningFolderAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","LearningFolderAPI"));
        oper.setOption("ResponseLocalPart", "removeLearningObjectFromFolderResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","removeLearningObjectFromFolderResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03","removeLearningObjectFromFolderRequest"));
        oper.setOption("outputName", "removeLearningObjectFromFolderResponse");
        oper.setOption("inputName", "removeLearningObjectFromFolderRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);

        return oper;
    }

    /**
     * Helper for slot 7, the last index, so messageContexts must have at least eight entries.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getremoveLearningObjectFromFolderInvoke7(Object[] myParams) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext ctx = messageContexts[_removeLearningObjectFromFolderIndex7];
        // The slot 7 template is created on the first call and reused afterwards.
        if (ctx == null) {
            ctx = new com.ibm.ws.webservices.engine.MessageContext(engine);
            ctx.setOperation(_removeLearningObjectFromFolderOperation7);
            ctx.setUseSOAPAction(true);
            ctx.setSOAPActionURI("");
            ctx.setEncodingStyle("");
            ctx.setProperty("send_type_attr", Boolean.FALSE);
            ctx.setProperty("sendMultiRefs", Boolean.FALSE);
            this.primeMessageContext(ctx);
            messageContexts[_removeLearningObjectFromFolderIndex7] = ctx;
        }

        com.ibm.ws.webservices.engine.MessageContext newCtx = null;
        try {
            // The per-call clone keeps this message's state out of the template.
            newCtx = (com.ibm.ws.webservices.engine.MessageContext)ctx.clone();
        } catch (CloneNotSupportedException e) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, newCtx, myParams);
    }

    /**
     * Endpoint check, invoke, then fault mapping. Nothing is returned.
     */
    public void removeLearningObjectFromFolder(java.lang.String objectOid, java.lang.String folderOid) throws java.rmi.RemoteException, 
       com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        try {
            // objectOid goes first and folderOid second, as the descriptor lists them.
            _getremoveLearningObjectFromFolderInvoke7(new Object[] { objectOid, folderOid }).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault fault) {
            java.lang.Exception ex = fault.getUserException();
            if (ex != null) {
                // The declared security fault is unwrapped, and any other fault is rethrown
                // unchanged.
                if (ex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)ex;
                }
            }
            throw fault;
        }

    }

    /**
     * Assigns all eight descriptor fields. Each descriptor is built independently of the others,
     * so the order of these lines does not matter. Each builder may load classes through
     * classForName, which fills the static Class caches declared below as a side effect.
     */
    private static void __initOperationDesc0() {
        _updateLearningFoldersOperation2 = _getupdateLearningFoldersOperation2();
        _addLearningObjectToFolderOperation6 = _getaddLearningObjectToFolderOperation6();
        _findCanBeDeletedLearningFoldersByUserOidOperation5 = _getfindCanBeDeletedLearningFoldersByUserOidOperation5();
        _createLearningFolderOperation0 = _getcreateLearningFolderOperation0();
        _deleteLearningFoldersOperation1 = _getdeleteLearningFoldersOperation1();
        _getLearningFolderWithLearningObjectsOperation3 = _getgetLearningFolderWithLearningObjectsOperation3();
        _removeLearningObjectFromFolderOperation7 = _getremoveLearningObjectFromFolderOperation7();
        _getAllLearningFoldersWithLearningObjectsForUserOperation4 = _getgetAllLearningFoldersWithLearningObjectsForUserOperation4();
    }
    
    

    /**
     * The Class caches below have no initializers, so static initialization never resets them.
     * Each starts null and is filled by classForName the first time a ternary in this class finds
     * it null.
     */
    static Class learningFolderClass;

    /**
     * Shared by all seven type-mapping blocks. It is loaded once, then reused.
     */
    static Class beanSerializerFactoryClass;

    /**
     * Deserializer counterpart of the serializer factory class cache, also shared by every
     * mapping.
     */
    static Class beanDeserializerFactoryClass;

    /**
     * Loaded only by initTypeMapping, for the BaseLearningDataObject mapping.
     */
    static Class baseLearningDataObjectClass;

    /**
     * Loaded only by initTypeMapping, for the LearningObject mapping.
     */
    static Class learningObjectClass;

    /**
     * Loaded only by initTypeMapping, for the Course mapping.
     */
    static Class courseClass;

	/**
	 * Loaded only by initTypeMapping, for the CatalogEntry mapping.
	 */
	static Class catalogEntryClass;

    /**
     * Loaded only by initTypeMapping, for the LmsServiceException mapping.
     */
    static Class lmsServiceExceptionClass;

    /**
     * Loaded only by initTypeMapping. The fault descriptors name this class by a string instead.
     */
    static Class lmsSecurityExceptionClass;

    /**
     * Used by every string parameter descriptor. It is loaded by name like the others, even though
     * String is always present.
     */
    static Class stringClass;

    /**
     * Holds String[], resolved from its JVM binary name, for the deleteLearningFolders parameter.
     */
    static Class stringArrayClass;
    
    /**
     * Holds LearningFolder[], used for the updateLearningFolders parameter, the two array returns
     * and their convert fallbacks.
     */
    static Class learningFolderArrayClass;

    /**
     * Resolves a class by name with Class.forName. A checked ClassNotFoundException becomes
     * NoClassDefFoundError carrying the same message, so the method can be used inside static
     * initializers and field expressions without a throws clause.
     */
    static Class classForName(java.lang.String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
} // LearningFolderAPIWebServiceSoapBindingStub
