/*
 * Acts as a SOAP client proxy for a remote service that returns completed certificates, courses,
 * curriculums and a collection of completed learning objects, each requested with one language
 * string. Class initialization builds one static operation descriptor per remote operation. The
 * constructor binds the stub to a service, its engine and a connection for the endpoint, registers
 * bean serializers for every exchanged type, and reserves four message-context slots. Each public
 * method packs its argument and asks a synchronized helper for an Invoke built on a clone of a
 * cached per-operation template context. It then runs that Invoke, rethrows declared service
 * faults as their own exception types, and casts or converts the first returned value.
 */
package com.ibm.workplace.learning.lms.service.webservice;

/**
 * Implements CompletedLobsAPI over the engine's base Stub. State is split in two. The static
 * operation descriptors and cached Class objects are shared by every instance. The inherited
 * messageContexts array and connection belong to one stub instance.
 */
public class CompletedLobsService_BindingStub extends com.ibm.ws.webservices.engine.client.Stub implements com.ibm.workplace.learning.lms.service.webservice.CompletedLobsAPI
{
    /**
     * Filled during class initialization by the static block further down, and read whenever the
     * first template context for getCompletedCertificates is built. The explicit null initializer
     * runs before that static block only because it comes earlier in the text. If the static block
     * were moved above these declarations, these initializers would wipe the descriptors back to
     * null.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getCompletedCertificatesOperation0 = null;
    /**
     * Slot 0 of the four-element messageContexts array. The four index fields must stay distinct
     * and below the array length set in the constructor; otherwise two operations would share one
     * template or the array access would fail.
     */
    private int _getCompletedCertificatesIndex0 = 0; // index into the messageContexts

    /**
     * Descriptor for getCompletedCourses, built during class initialization like the one above and
     * used only by the slot-1 template context.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getCompletedCoursesOperation1 = null;
    /**
     * Slot 1; must remain different from the other three indexes.
     */
    private int _getCompletedCoursesIndex1 = 1; // index into the messageContexts

    /**
     * Descriptor for getCompletedLearningObects, the only operation here whose result is a single
     * object rather than an array.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getCompletedLearningObectsOperation2 = null;
    /**
     * Slot 2 of messageContexts.
     */
    private int _getCompletedLearningObectsIndex2 = 2; // index into the messageContexts

    /**
     * Descriptor for getCompletedCurriculums, assigned during class initialization.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getCompletedCurriculumsOperation3 = null;
    /**
     * Slot 3, the last valid index for the array of length 4 allocated in the constructor.
     */
    private int _getCompletedCurriculumsIndex3 = 3; // index into the messageContexts

    /**
     * Initializes a new instance of the CompletedLobsService_BindingStub class.
     * 
     * @param endpointURL The endpoint of the service.
     * @param service The parent service object.
     * @throws com.ibm.ws.webservices.engine.WebServicesFault
     */
    public CompletedLobsService_BindingStub (java.net.URL endpointURL, javax.xml.rpc.Service service) throws com.ibm.ws.webservices.engine.WebServicesFault
    {
        // A null service is allowed: the stub then makes its own default engine Service, so
        // callers can pass only an endpoint.
        if (service == null)
        {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        }
        else
        {
            super.service = service;
        }
        // The cast assumes any supplied service is the engine's own Service class; any other
        // javax.xml.rpc.Service implementation fails here with a ClassCastException.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        // Registers serializers for every bean type before any call can be made. Because
        // classForName turns a missing class into NoClassDefFoundError, a missing data class makes
        // construction fail rather than the first call.
        initTypeMapping();
        // The endpoint is stored as given. If it is null, every public method later throws
        // NoEndPointException instead of contacting anything.
        super.cachedEndpoint = endpointURL;
        // One connection per stub instance, obtained from the service for this endpoint and reused
        // by every Invoke this stub creates.
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(endpointURL);
        // One slot per remote operation, indexed by the four index fields above. Slots start null
        // and are filled lazily, the first time each operation is called. Adding an operation
        // means adding an index field and enlarging this array.
        super.messageContexts = new com.ibm.ws.webservices.engine.MessageContext[4];
    }

    /**
     * Build the type mappings required by this class.
     */
    private void initTypeMapping()
    {
        // Fetches the type mapping for the empty encoding-style key, the same empty style the
        // template contexts set. Registrations below therefore apply to these literal messages.
        javax.xml.rpc.encoding.TypeMapping tm = super.getTypeMapping("");
        // These four locals are reused for each of the twelve registrations below, so every block
        // must assign all of them before its register call.
        java.lang.Class cls = null;
        javax.xml.namespace.QName qName = null;
        com.ibm.ws.webservices.engine.encoding.SerializerFactory beansf = null;
        com.ibm.ws.webservices.engine.encoding.DeserializerFactory beandf = null;

        // Lazily resolves and caches the Class in a static field. The first stub instance pays for
        // Class.forName, and later instances reuse the cached value without another lookup.
        cls = completedCertificateClass == null
                ? (completedCertificateClass = classForName("com.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate")) : completedCertificateClass;
        // The XML qualified name must match the element and type names the service uses. A
        // mismatch leaves that type unregistered for its wire name, so deserialization of that
        // type would not find this bean factory.
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11", "CompletedCertificate");
        // Builds a bean-style serializer factory for this Java class and XML name. The factory
        // class itself is also resolved once and cached in beanSerializerFactoryClass.
        beansf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(
                beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass,
                cls, qName);
        // Matching deserializer factory, built the same way. It is needed to read response beans
        // and fault details back into Java objects.
        beandf = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(
                beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, cls,
                qName);
        // Registers when at least one factory was created. A type with only one direction
        // available is still registered, and one with neither is skipped.
        if ((beansf != null) || (beandf != null))
        {
            // Binds the Java class to its XML name in the shared type mapping, using the same pair
            // of factories for the class and the name.
            tm.register(cls, qName, beansf, beandf);
        }

        // Same four-step pattern for the course bean: resolve class, build name, create both
        // factories, register.
        cls = completedCourseClass == null
                ? (completedCourseClass = classForName("com.ibm.workplace.learning.lms.data.completedlob.CompletedCourse")) : completedCourseClass;
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11", "CompletedCourse");
        beansf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(
                beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass,
                cls, qName);
        beandf = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(
                beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, cls,
                qName);
        if ((beansf != null) || (beandf != null))
        {
            tm.register(cls, qName, beansf, beandf);
        }

        // The collection bean registered here is the return type of getCompletedLearningObects,
        // which is not an array.
        cls = completedLearningCatalogCollectionClass == null
                ? (completedLearningCatalogCollectionClass = classForName("com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection")) : completedLearningCatalogCollectionClass;
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11", "CompletedLearningCatalogCollection");
        beansf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(
                beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass,
                cls, qName);
        beandf = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(
                beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, cls,
                qName);
        if ((beansf != null) || (beandf != null))
        {
            tm.register(cls, qName, beansf, beandf);
        }

        // Curriculum bean for getCompletedCurriculums results; its array form is resolved
        // separately, in the descriptor builder, not here.
        cls = completedCurriculumClass == null
                ? (completedCurriculumClass = classForName("com.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum")) : completedCurriculumClass;
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11", "CompletedCurriculum");
        beansf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(
                beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass,
                cls, qName);
        beandf = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(
                beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, cls,
                qName);
        if ((beansf != null) || (beandf != null))
        {
            tm.register(cls, qName, beansf, beandf);
        }

        // Both exception types are registered as beans under their own namespace so fault details
        // can be deserialized into these classes. The public methods rely on that when they
        // inspect getUserException.
        cls = lmsSecurityExceptionClass == null
                ? (lmsSecurityExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsSecurityException")) : lmsSecurityExceptionClass;
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
        beansf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(
                beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass,
                cls, qName);
        beandf = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(
                beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, cls,
                qName);
        if ((beansf != null) || (beandf != null))
        {
            tm.register(cls, qName, beansf, beandf);
        }

        // The service exception is the first fault each operation descriptor declares, and the
        // first type the public methods test for.
        cls = lmsServiceExceptionClass == null
                ? (lmsServiceExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsServiceException")) : lmsServiceExceptionClass;
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
        beansf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(
                beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass,
                cls, qName);
        beandf = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(
                beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, cls,
                qName);
        if ((beansf != null) || (beandf != null))
        {
            tm.register(cls, qName, beansf, beandf);
        }

        // The common data types from here on live in a different namespace from the
        // completed-object types above. Each keeps the namespace shown, since the XML name is how
        // incoming elements are matched.
        cls = certificateClass == null ? (certificateClass = classForName("com.ibm.workplace.learning.lms.data.common.Certificate"))
                : certificateClass;
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Certificate");
        beansf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(
                beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass,
                cls, qName);
        beandf = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(
                beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, cls,
                qName);
        if ((beansf != null) || (beandf != null))
        {
            tm.register(cls, qName, beansf, beandf);
        }

        // Course bean from the common data package, registered alongside the completed-course
        // type.
        cls = courseClass == null ? (courseClass = classForName("com.ibm.workplace.learning.lms.data.common.Course")) : courseClass;
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Course");
        beansf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(
                beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass,
                cls, qName);
        beandf = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(
                beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, cls,
                qName);
        if ((beansf != null) || (beandf != null))
        {
            tm.register(cls, qName, beansf, beandf);
        }

        // Curriculum bean from the common data package.
        cls = curriculumClass == null ? (curriculumClass = classForName("com.ibm.workplace.learning.lms.data.common.Curriculum")) : curriculumClass;
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Curriculum");
        beansf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(
                beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass,
                cls, qName);
        beandf = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(
                beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, cls,
                qName);
        if ((beansf != null) || (beandf != null))
        {
            tm.register(cls, qName, beansf, beandf);
        }

        // The base data object sits in its own namespace, distinct from both the completed-object
        // and the common data namespaces.
        cls = baseLearningDataObjectClass == null
                ? (baseLearningDataObjectClass = classForName("com.ibm.learning.common.data.BaseLearningDataObject")) : baseLearningDataObjectClass;
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://data.common.learning.ibm.com", "BaseLearningDataObject");
        beansf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(
                beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass,
                cls, qName);
        beandf = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(
                beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, cls,
                qName);
        if ((beansf != null) || (beandf != null))
        {
            tm.register(cls, qName, beansf, beandf);
        }

        // Catalog entry bean, registered with the same factory pair as the others.
        cls = catalogEntryClass == null ? (catalogEntryClass = classForName("com.ibm.workplace.learning.lms.data.common.CatalogEntry"))
                : catalogEntryClass;
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "CatalogEntry");
        beansf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(
                beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass,
                cls, qName);
        beandf = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(
                beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, cls,
                qName);
        if ((beansf != null) || (beandf != null))
        {
            tm.register(cls, qName, beansf, beandf);
        }

        // Last of the twelve registrations. Any new bean exchanged by these operations needs its
        // own block here, or it will not be matched to an XML type.
        cls = groupRequirementClass == null
                ? (groupRequirementClass = classForName("com.ibm.workplace.learning.lms.data.common.GroupRequirement")) : groupRequirementClass;
        qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "GroupRequirement");
        beansf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(
                beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass,
                cls, qName);
        beandf = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(
                beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass, cls,
                qName);
        if ((beansf != null) || (beandf != null))
        {
            tm.register(cls, qName, beansf, beandf);
        }

    }

    /**
     * Builds the descriptor for getCompletedCertificates. It stores the descriptor in the static
     * field and also returns it; _staticInit then assigns the same object to that field again. The
     * descriptor records one string parameter named lang, an array-of-certificates return, the two
     * declared faults, and the WSDL names that wrapped literal messages need.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getgetCompletedCertificatesOperation0()
    {
        // The single input part is an XML Schema string named lang, bound to java.lang.String. Its
        // position matches the one-element inputs array built by the public method.
        com.ibm.ws.webservices.engine.description.ParameterDesc[] param = new com.ibm.ws.webservices.engine.description.ParameterDesc[] { new com.ibm.ws.webservices.engine.description.ParameterDesc(
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "lang"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                stringClass == null ? (stringClass = classForName("java.lang.String"))
                        : stringClass, false, false, false, false, true, false) };
        // Records the part's qualified type as a single braced-namespace string alongside the
        // plain part name.
        param[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param[0].setOption("partName", "string");

        // Return descriptor. The Java type is the array class, loaded through its binary name in
        // "[L...;" form, because Class.forName resolves array classes only that way.
        com.ibm.ws.webservices.engine.description.ParameterDesc paramRet = new com.ibm.ws.webservices.engine.description.ParameterDesc(
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getCompletedCertificatesReturn"),
                (byte) 2,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11", "CompletedCertificate"),
                completedCertificateArrayClass == null
                        ? (completedCertificateArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate;"))
                        : completedCertificateArrayClass, true, false, false, true, false, false);
        // The "[0,unbounded]" suffix marks the return as a repeated element that may occur zero or
        // more times. An empty response is therefore legal and maps to an empty array.
        paramRet.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11}CompletedCertificate[0,unbounded]");
        paramRet.setOption("partName", "CompletedCertificate[0,unbounded]");
        // Two fault descriptors, one per checked exception in the method signature. Each links the
        // fault element name, the interface-level fault name, the Java class name and the
        // parameter-namespace name.
        com.ibm.ws.webservices.engine.description.FaultDesc[] fault = { new com.ibm.ws.webservices.engine.description.FaultDesc(
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/interface/2008-11", "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException", com.ibm.ws.webservices.engine.utils.QNameTable
                        .createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/params/2008-11", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable
                        .createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new com.ibm.ws.webservices.engine.description.FaultDesc(
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/interface/2008-11", "LmsSecurityException"),
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException", com.ibm.ws.webservices.engine.utils.QNameTable
                        .createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/params/2008-11", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable
                        .createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // Operation name and request element QName in the params namespace. With WRAPPED style,
        // the request body is an element with this name that wraps the lang part.
        _getCompletedCertificatesOperation0 = new com.ibm.ws.webservices.engine.description.OperationDesc("getCompletedCertificates", com.ibm.ws.webservices.engine.utils.QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/params/2008-11", "getCompletedCertificates"), param, paramRet, fault, "");
        // The target namespace and service name use a different namespace from the port type and
        // messages. Both are kept as they are, since the engine matches on these exact strings.
        _getCompletedCertificatesOperation0
                .setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03");
        _getCompletedCertificatesOperation0
                .setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPIService"));
        // Port type QName that groups all four operations. It is identical in every descriptor
        // builder here.
        _getCompletedCertificatesOperation0.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/interface/2008-11", "CompletedLobsService_Interface"));
        // Response local part and namespace together identify the wrapper element expected back
        // from the service.
        _getCompletedCertificatesOperation0.setOption("ResponseLocalPart", "getCompletedCertificatesResponse");
        _getCompletedCertificatesOperation0.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/interface/2008-11", "getCompletedCertificatesResponse"));
        _getCompletedCertificatesOperation0.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/params/2008-11");
        // Input and output message names; the two option pairs that follow carry the same names as
        // plain strings.
        _getCompletedCertificatesOperation0.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/interface/2008-11", "getCompletedCertificatesRequest"));
        _getCompletedCertificatesOperation0.setOption("outputName", "getCompletedCertificatesResponse");
        _getCompletedCertificatesOperation0.setOption("inputName", "getCompletedCertificatesRequest");
        // Opaque option value copied identically into all four descriptors; nothing shown here
        // reads it.
        _getCompletedCertificatesOperation0.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style means no SOAP encoding is applied. This matches the empty
        // encoding style set on each message context.
        _getCompletedCertificatesOperation0.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _getCompletedCertificatesOperation0.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);

        // Returns the same object just stored in the static field.
        return _getCompletedCertificatesOperation0;
    }

    /**
     * Synchronized so that two threads calling through one stub cannot both see an empty slot and
     * build separate templates. The lazy fill of messageContexts happens once per operation per
     * stub instance.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetCompletedCertificatesInvoke0(java.lang.Object[] args) throws com.ibm.ws.webservices.engine.WebServicesFault
    {
        // The template for this operation is read from slot 0, the slot shared with no other
        // operation.
        com.ibm.ws.webservices.engine.MessageContext msgContext = super.messageContexts[_getCompletedCertificatesIndex0];
        // Only the first call on this stub takes this branch. Later calls skip straight to
        // cloning.
        if (msgContext == null)
        {
            // New context on this stub's engine. The static descriptor is already set by class
            // initialization, so it is never null here.
            msgContext = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            msgContext.setOperation(_getCompletedCertificatesOperation0);
            // SOAPAction is sent, but with an empty URI, and the encoding style is empty to match
            // literal use.
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            // Turns off the engine properties send_type_attr and sendMultiRefs for this
            // operation's messages.
            msgContext.setProperty("send_type_attr", java.lang.Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", java.lang.Boolean.FALSE);
            // Lets the base stub copy its own settings into the template before it is cached.
            // Anything set on the stub after this first call does not reach the cached template.
            super.primeMessageContext(msgContext);
            // Caches the fully configured template; every later call clones this stored context.
            super.messageContexts[_getCompletedCertificatesIndex0] = msgContext;
        }

        // Each call works on its own clone, so per-call state never leaks into the cached template
        // or into concurrent calls.
        com.ibm.ws.webservices.engine.MessageContext cloneContext = null;
        try
        {
            // Clone failure is not expected for this context type. If it does happen, it is
            // wrapped below.
            cloneContext = (com.ibm.ws.webservices.engine.MessageContext) msgContext.clone();
        }
        catch (java.lang.CloneNotSupportedException e)
        {
            // Converts the checked clone exception into the engine fault this helper declares, so
            // callers handle only one failure type.
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        // Binds this stub, its shared connection, the cloned context and the argument array into
        // one Invoke. That object performs the remote call when invoke() is called on it.
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, cloneContext, args);
    }

    /**
     * Requests the completed certificates for the given language. The result is an array, which
     * may be empty because the return is declared zero-or-more. lang is passed as is; null is not
     * checked here.
     */
    public com.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate[] getCompletedCertificates(java.lang.String lang) throws java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException
    {
        // Argument order must match the parameter order of the descriptor: one element, lang.
        java.lang.Object[] inputs = new java.lang.Object[] { lang };

        // Checked before any context is built. A stub constructed with a null endpoint fails here
        // on every call, and no slot is filled.
        if (super.cachedEndpoint == null)
        {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }

        // The Invoke returns its output values as a Vector; only element 0 is used.
        java.util.Vector retVal;
        try
        {
            // The synchronized helper is held only while the Invoke is prepared. The network call
            // itself runs outside the lock, so calls can overlap.
            retVal = _getgetCompletedCertificatesInvoke0(inputs).invoke();
        }
        catch (com.ibm.ws.webservices.engine.WebServicesFault fault)
        {
            // A fault whose detail was deserialized into a Java exception exposes that exception
            // here; other faults return null.
            java.lang.Exception origException = fault.getUserException();
            // With no user exception, the engine fault is rethrown unchanged by the final throw.
            if (origException != null)
            {
                // Declared exceptions are rethrown as their own types, so callers can catch
                // LmsServiceException directly instead of inspecting an engine fault.
                if (origException instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                {
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) origException;
                }
                // Checked second. The order matters only if one exception class extends the other,
                // which is not shown here.
                if (origException instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) origException;
                }
            }
            // Any other user exception, or none, leaves the method as the original engine fault.
            throw fault;
        }
        try
        {
            // Fast path: the deserializer usually produces the exact array type already. If the
            // vector is empty, get(0) throws inside the catch as well, and that exception
            // propagates to the caller.
            return (com.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate[]) ((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) retVal.get(0)).getValue();
        }
        catch (java.lang.Exception e)
        {
            // use convert to cast to desired object type
            return (com.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate[]) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) retVal.get(0)).getValue(),
                    completedCertificateArrayClass == null
                            ? (completedCertificateArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate;")) : completedCertificateArrayClass);
        }
    }

    /**
     * Builds the getCompletedCourses descriptor with the same layout as the certificates builder:
     * lang input, course array return, same two faults and the same option keys.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getgetCompletedCoursesOperation1()
    {
        com.ibm.ws.webservices.engine.description.ParameterDesc[] param = new com.ibm.ws.webservices.engine.description.ParameterDesc[] { new com.ibm.ws.webservices.engine.description.ParameterDesc(
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "lang"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                stringClass == null ? (stringClass = classForName("java.lang.String"))
                        : stringClass, false, false, false, false, true, false) };
        param[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param[0].setOption("partName", "string");

        // Return is a CompletedCourse array loaded through its binary array name, with a repeated
        // zero-or-more element.
        com.ibm.ws.webservices.engine.description.ParameterDesc paramRet = new com.ibm.ws.webservices.engine.description.ParameterDesc(
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getCompletedCoursesReturn"),
                (byte) 2,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11", "CompletedCourse"),
                completedCourseArrayClass == null
                        ? (completedCourseArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCourse;"))
                        : completedCourseArrayClass, true, false, false, true, false, false);
        // Zero or more CompletedCourse elements, so no courses yields an empty array rather than a
        // fault.
        paramRet.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11}CompletedCourse[0,unbounded]");
        paramRet.setOption("partName", "CompletedCourse[0,unbounded]");
        com.ibm.ws.webservices.engine.description.FaultDesc[] fault = { new com.ibm.ws.webservices.engine.description.FaultDesc(
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/interface/2008-11", "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException", com.ibm.ws.webservices.engine.utils.QNameTable
                        .createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/params/2008-11", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable
                        .createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new com.ibm.ws.webservices.engine.description.FaultDesc(
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/interface/2008-11", "LmsSecurityException"),
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException", com.ibm.ws.webservices.engine.utils.QNameTable
                        .createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/params/2008-11", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable
                        .createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // Request wrapper element getCompletedCourses in the params namespace.
        _getCompletedCoursesOperation1 = new com.ibm.ws.webservices.engine.description.OperationDesc("getCompletedCourses", com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/params/2008-11", "getCompletedCourses"), param, paramRet, fault, "");
        _getCompletedCoursesOperation1.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03");
        _getCompletedCoursesOperation1.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPIService"));
        _getCompletedCoursesOperation1.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/interface/2008-11", "CompletedLobsService_Interface"));
        _getCompletedCoursesOperation1.setOption("ResponseLocalPart", "getCompletedCoursesResponse");
        _getCompletedCoursesOperation1.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/interface/2008-11", "getCompletedCoursesResponse"));
        _getCompletedCoursesOperation1.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/params/2008-11");
        _getCompletedCoursesOperation1.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/interface/2008-11", "getCompletedCoursesRequest"));
        _getCompletedCoursesOperation1.setOption("outputName", "getCompletedCoursesResponse");
        _getCompletedCoursesOperation1.setOption("inputName", "getCompletedCoursesRequest");
        _getCompletedCoursesOperation1.setOption("buildNum", "cf160638.12");
        // Literal and wrapped, like every other descriptor here.
        _getCompletedCoursesOperation1.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _getCompletedCoursesOperation1.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);

        return _getCompletedCoursesOperation1;
    }

    /**
     * Same lazy template-then-clone scheme as the certificates helper, but using slot 1 and the
     * courses descriptor.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetCompletedCoursesInvoke1(java.lang.Object[] args) throws com.ibm.ws.webservices.engine.WebServicesFault
    {
        // Slot 1 is reserved for this operation only.
        com.ibm.ws.webservices.engine.MessageContext msgContext = super.messageContexts[_getCompletedCoursesIndex1];
        if (msgContext == null)
        {
            msgContext = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            msgContext.setOperation(_getCompletedCoursesOperation1);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", java.lang.Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", java.lang.Boolean.FALSE);
            // Base stub settings are copied once, on first use, into the cached template.
            super.primeMessageContext(msgContext);
            super.messageContexts[_getCompletedCoursesIndex1] = msgContext;
        }

        com.ibm.ws.webservices.engine.MessageContext cloneContext = null;
        try
        {
            // Fresh clone per call keeps concurrent calls apart.
            cloneContext = (com.ibm.ws.webservices.engine.MessageContext) msgContext.clone();
        }
        catch (java.lang.CloneNotSupportedException e)
        {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        // The Invoke shares the stub's single connection.
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, cloneContext, args);
    }

    /**
     * Requests completed courses for the given language and returns them as an array, using the
     * same fault unwrapping and cast-or-convert steps as getCompletedCertificates.
     */
    public com.ibm.workplace.learning.lms.data.completedlob.CompletedCourse[] getCompletedCourses(java.lang.String lang) throws java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException
    {
        java.lang.Object[] inputs = new java.lang.Object[] { lang };

        // A null endpoint fails fast before any template is created.
        if (super.cachedEndpoint == null)
        {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }

        java.util.Vector retVal;
        try
        {
            // Remote call runs outside the synchronized helper.
            retVal = _getgetCompletedCoursesInvoke1(inputs).invoke();
        }
        catch (com.ibm.ws.webservices.engine.WebServicesFault fault)
        {
            // Unwraps a deserialized service-side exception if the fault carries one.
            java.lang.Exception origException = fault.getUserException();
            if (origException != null)
            {
                if (origException instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                {
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) origException;
                }
                if (origException instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) origException;
                }
            }
            // Faults without a matching declared exception propagate unchanged.
            throw fault;
        }
        try
        {
            // Direct cast first; conversion in the catch handles a value of a different runtime
            // type.
            return (com.ibm.workplace.learning.lms.data.completedlob.CompletedCourse[]) ((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) retVal.get(0)).getValue();
        }
        catch (java.lang.Exception e)
        {
            // use convert to cast to desired object type
            return (com.ibm.workplace.learning.lms.data.completedlob.CompletedCourse[]) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) retVal.get(0)).getValue(),
                    completedCourseArrayClass == null
                            ? (completedCourseArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCourse;")) : completedCourseArrayClass);
        }
    }

    /**
     * Builds the getCompletedLearningObects descriptor. Unlike the other three, the return is a
     * single CompletedLearningCatalogCollection, so the plain class is used rather than an array
     * class.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getgetCompletedLearningObectsOperation2()
    {
        com.ibm.ws.webservices.engine.description.ParameterDesc[] param = new com.ibm.ws.webservices.engine.description.ParameterDesc[] { new com.ibm.ws.webservices.engine.description.ParameterDesc(
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "lang"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                stringClass == null ? (stringClass = classForName("java.lang.String"))
                        : stringClass, false, false, false, false, true, false) };
        param[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param[0].setOption("partName", "string");

        // Single-object return; the boolean flags differ from the array returns in the other
        // builders.
        com.ibm.ws.webservices.engine.description.ParameterDesc paramRet = new com.ibm.ws.webservices.engine.description.ParameterDesc(
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getCompletedLearningObectsReturn"),
                (byte) 2,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11", "CompletedLearningCatalogCollection"),
                completedLearningCatalogCollectionClass == null
                        ? (completedLearningCatalogCollectionClass = classForName("com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection"))
                        : completedLearningCatalogCollectionClass, true, false, false, false, true, false);
        // No "[0,unbounded]" suffix here, since this part is one element and not a repeated one.
        paramRet.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11}CompletedLearningCatalogCollection");
        paramRet.setOption("partName", "CompletedLearningCatalogCollection");
        com.ibm.ws.webservices.engine.description.FaultDesc[] fault = { new com.ibm.ws.webservices.engine.description.FaultDesc(
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/interface/2008-11", "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException", com.ibm.ws.webservices.engine.utils.QNameTable
                        .createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/params/2008-11", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable
                        .createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new com.ibm.ws.webservices.engine.description.FaultDesc(
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/interface/2008-11", "LmsSecurityException"),
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException", com.ibm.ws.webservices.engine.utils.QNameTable
                        .createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/params/2008-11", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable
                        .createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // The operation name and wrapper element use the spelling getCompletedLearningObects,
        // which must match the service's WSDL exactly.
        _getCompletedLearningObectsOperation2 = new com.ibm.ws.webservices.engine.description.OperationDesc("getCompletedLearningObects", com.ibm.ws.webservices.engine.utils.QNameTable
                .createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/params/2008-11", "getCompletedLearningObects"), param, paramRet, fault, "");
        _getCompletedLearningObectsOperation2
                .setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03");
        _getCompletedLearningObectsOperation2.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPIService"));
        _getCompletedLearningObectsOperation2.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/interface/2008-11", "CompletedLobsService_Interface"));
        _getCompletedLearningObectsOperation2.setOption("ResponseLocalPart", "getCompletedLearningObectsResponse");
        _getCompletedLearningObectsOperation2.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/interface/2008-11", "getCompletedLearningObectsResponse"));
        _getCompletedLearningObectsOperation2.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/params/2008-11");
        _getCompletedLearningObectsOperation2.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/interface/2008-11", "getCompletedLearningObectsRequest"));
        _getCompletedLearningObectsOperation2.setOption("outputName", "getCompletedLearningObectsResponse");
        _getCompletedLearningObectsOperation2.setOption("inputName", "getCompletedLearningObectsRequest");
        _getCompletedLearningObectsOperation2.setOption("buildNum", "cf160638.12");
        _getCompletedLearningObectsOperation2.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _getCompletedLearningObectsOperation2.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);

        return _getCompletedLearningObectsOperation2;
    }

    /**
     * Slot-2 counterpart of the other invoke helpers: build and cache the template once, then
     * clone it for each call.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetCompletedLearningObectsInvoke2(java.lang.Object[] args) throws com.ibm.ws.webservices.engine.WebServicesFault
    {
        // Reads slot 2 of the per-stub array.
        com.ibm.ws.webservices.engine.MessageContext msgContext = super.messageContexts[_getCompletedLearningObectsIndex2];
        if (msgContext == null)
        {
            msgContext = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            msgContext.setOperation(_getCompletedLearningObectsOperation2);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", java.lang.Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", java.lang.Boolean.FALSE);
            // Prime then cache, in that order, so the stored template already holds the base stub
            // settings.
            super.primeMessageContext(msgContext);
            super.messageContexts[_getCompletedLearningObectsIndex2] = msgContext;
        }

        com.ibm.ws.webservices.engine.MessageContext cloneContext = null;
        try
        {
            // Each call gets an independent context copy.
            cloneContext = (com.ibm.ws.webservices.engine.MessageContext) msgContext.clone();
        }
        catch (java.lang.CloneNotSupportedException e)
        {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        // Invoke over the shared connection with the cloned context.
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, cloneContext, args);
    }

    /**
     * Returns a single collection object for the language rather than an array.
     */
    public com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection getCompletedLearningObects(java.lang.String lang) throws java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException
    {
        java.lang.Object[] inputs = new java.lang.Object[] { lang };

        // Endpoint check precedes all remote work.
        if (super.cachedEndpoint == null)
        {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }

        java.util.Vector retVal;
        try
        {
            // Invoke is built under the lock and executed after it is released.
            retVal = _getgetCompletedLearningObectsInvoke2(inputs).invoke();
        }
        catch (com.ibm.ws.webservices.engine.WebServicesFault fault)
        {
            // Declared exceptions carried by the fault are rethrown by type below.
            java.lang.Exception origException = fault.getUserException();
            if (origException != null)
            {
                if (origException instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                {
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) origException;
                }
                if (origException instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) origException;
                }
            }
            // Everything else is rethrown as the engine fault.
            throw fault;
        }
        try
        {
            // Casts element 0 to the collection class. The fallback converts to the same plain
            // class, not to an array.
            return (com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection) ((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) retVal.get(0)).getValue();
        }
        catch (java.lang.Exception e)
        {
            // use convert to cast to desired object type
            return (com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) retVal.get(0)).getValue(),
                    completedLearningCatalogCollectionClass == null
                            ? (completedLearningCatalogCollectionClass = classForName("com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection"))
                            : completedLearningCatalogCollectionClass);
        }
    }

    /**
     * Builds the getCompletedCurriculums descriptor, again with lang as input, a curriculum array
     * as return and the two standard faults.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getgetCompletedCurriculumsOperation3()
    {
        com.ibm.ws.webservices.engine.description.ParameterDesc[] param = new com.ibm.ws.webservices.engine.description.ParameterDesc[] { new com.ibm.ws.webservices.engine.description.ParameterDesc(
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "lang"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                stringClass == null ? (stringClass = classForName("java.lang.String"))
                        : stringClass, false, false, false, false, true, false) };
        param[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param[0].setOption("partName", "string");

        // Return bound to the CompletedCurriculum array class; the element type was registered as
        // a bean in initTypeMapping.
        com.ibm.ws.webservices.engine.description.ParameterDesc paramRet = new com.ibm.ws.webservices.engine.description.ParameterDesc(
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getCompletedCurriculumsReturn"),
                (byte) 2,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11", "CompletedCurriculum"),
                completedCurriculumArrayClass == null
                        ? (completedCurriculumArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum;"))
                        : completedCurriculumArrayClass, true, false, false, true, false, false);
        // Zero or more curriculum elements; an empty reply yields an empty array.
        paramRet.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11}CompletedCurriculum[0,unbounded]");
        paramRet.setOption("partName", "CompletedCurriculum[0,unbounded]");
        com.ibm.ws.webservices.engine.description.FaultDesc[] fault = { new com.ibm.ws.webservices.engine.description.FaultDesc(
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/interface/2008-11", "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException", com.ibm.ws.webservices.engine.utils.QNameTable
                        .createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/params/2008-11", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable
                        .createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new com.ibm.ws.webservices.engine.description.FaultDesc(
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/interface/2008-11", "LmsSecurityException"),
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException", com.ibm.ws.webservices.engine.utils.QNameTable
                        .createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/params/2008-11", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable
                        .createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // Request wrapper element getCompletedCurriculums in the params namespace.
        _getCompletedCurriculumsOperation3 = new com.ibm.ws.webservices.engine.description.OperationDesc("getCompletedCurriculums", com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/params/2008-11", "getCompletedCurriculums"), param, paramRet, fault, "");
        _getCompletedCurriculumsOperation3.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03");
        _getCompletedCurriculumsOperation3.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/completedlobs/internal/interface/2006/03", "CompletedLobsAPIService"));
        _getCompletedCurriculumsOperation3.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/interface/2008-11", "CompletedLobsService_Interface"));
        _getCompletedCurriculumsOperation3.setOption("ResponseLocalPart", "getCompletedCurriculumsResponse");
        _getCompletedCurriculumsOperation3.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/interface/2008-11", "getCompletedCurriculumsResponse"));
        _getCompletedCurriculumsOperation3.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/params/2008-11");
        _getCompletedCurriculumsOperation3.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/interface/2008-11", "getCompletedCurriculumsRequest"));
        _getCompletedCurriculumsOperation3.setOption("outputName", "getCompletedCurriculumsResponse");
        _getCompletedCurriculumsOperation3.setOption("inputName", "getCompletedCurriculumsRequest");
        _getCompletedCurriculumsOperation3.setOption("buildNum", "cf160638.12");
        _getCompletedCurriculumsOperation3.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _getCompletedCurriculumsOperation3.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);

        return _getCompletedCurriculumsOperation3;
    }

    /**
     * Slot-3 helper, synchronized like the others so the template is built only once per stub.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetCompletedCurriculumsInvoke3(java.lang.Object[] args) throws com.ibm.ws.webservices.engine.WebServicesFault
    {
        // Slot 3 is the last valid index of the four-element array.
        com.ibm.ws.webservices.engine.MessageContext msgContext = super.messageContexts[_getCompletedCurriculumsIndex3];
        if (msgContext == null)
        {
            msgContext = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            msgContext.setOperation(_getCompletedCurriculumsOperation3);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", java.lang.Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", java.lang.Boolean.FALSE);
            // Applies base stub settings before the template is stored.
            super.primeMessageContext(msgContext);
            super.messageContexts[_getCompletedCurriculumsIndex3] = msgContext;
        }

        com.ibm.ws.webservices.engine.MessageContext cloneContext = null;
        try
        {
            // Clone keeps this call's state separate from the template.
            cloneContext = (com.ibm.ws.webservices.engine.MessageContext) msgContext.clone();
        }
        catch (java.lang.CloneNotSupportedException e)
        {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        // Returns an Invoke that is ready to run.
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, cloneContext, args);
    }

    /**
     * Requests completed curriculums for the given language and returns them as an array, using
     * the same flow as the other three public methods.
     */
    public com.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum[] getCompletedCurriculums(java.lang.String lang) throws java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException
    {
        java.lang.Object[] inputs = new java.lang.Object[] { lang };

        // A stub built with a null endpoint throws here.
        if (super.cachedEndpoint == null)
        {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }

        java.util.Vector retVal;
        try
        {
            // Remote call outside the synchronized section.
            retVal = _getgetCompletedCurriculumsInvoke3(inputs).invoke();
        }
        catch (com.ibm.ws.webservices.engine.WebServicesFault fault)
        {
            // Pulls out any deserialized service exception.
            java.lang.Exception origException = fault.getUserException();
            if (origException != null)
            {
                if (origException instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                {
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) origException;
                }
                if (origException instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) origException;
                }
            }
            // Non-matching faults are rethrown unchanged.
            throw fault;
        }
        try
        {
            // Direct cast, with conversion to the curriculum array class as the fallback.
            return (com.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum[]) ((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) retVal.get(0)).getValue();
        }
        catch (java.lang.Exception e)
        {
            // use convert to cast to desired object type
            return (com.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum[]) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) retVal.get(0)).getValue(),
                    completedCurriculumArrayClass == null
                            ? (completedCurriculumArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum;")) : completedCurriculumArrayClass);
        }
    }

    /**
     * Runs once, when the class is initialized, before any constructor. It comes after the static
     * field declarations above, so their null initializers have already run and do not overwrite
     * the descriptors built here.
     */
    static
    {
        // If a class named in a descriptor is missing, classForName throws NoClassDefFoundError
        // here. Because it is an Error, it propagates as is and class initialization fails.
        _staticInit();
    }

    /**
     * Fills all four static descriptor fields. The order differs from the slot order, which is
     * harmless, since each builder only reads cached Class fields and none reads another
     * descriptor.
     */
    private static void _staticInit()
    {
        // Each builder already assigns its field; this assignment stores the same object again.
        _getCompletedCoursesOperation1 = _getgetCompletedCoursesOperation1();
        _getCompletedCurriculumsOperation3 = _getgetCompletedCurriculumsOperation3();
        _getCompletedCertificatesOperation0 = _getgetCompletedCertificatesOperation0();
        _getCompletedLearningObectsOperation2 = _getgetCompletedLearningObectsOperation2();
    }

    /**
      * Loads a class by name, turning a missing class into a NoClassDefFoundError.
      */
    static Class classForName( String name )
        {
        // Used throughout as the lazy loader behind the cached Class fields. Because it declares
        // no checked exception, it can sit inside conditional expressions and static
        // initialization.
        try
            {
            // Uses the single-argument forName, so the class is loaded and initialized through the
            // caller's class loader. Array classes need the "[L...;" binary name form.
            return Class.forName( name );
            }
        catch ( ClassNotFoundException cnfe )
            {
            // Rethrows as an unchecked Error that keeps only the message; the original
            // ClassNotFoundException is not attached as its cause.
            throw new NoClassDefFoundError( cnfe.getMessage() );
            }
        }
    
    /**
     * Cached Class objects follow. Each is null until its first lookup and then reused by every
     * instance. They have no initializers, so the static block's earlier lookups are never reset
     * to null.
     */
    static Class completedCertificateClass;
    /**
     * Serializer and deserializer factory classes, shared by all twelve type registrations.
     */
    static Class beanSerializerFactoryClass;
    static Class beanDeserializerFactoryClass;
    static Class completedCourseClass;
    static Class completedLearningCatalogCollectionClass;
    static Class completedCurriculumClass;
    static Class lmsSecurityExceptionClass;
    static Class lmsServiceExceptionClass;
    static Class certificateClass;
    static Class courseClass;
    static Class curriculumClass;
    static Class baseLearningDataObjectClass;
    static Class catalogEntryClass;
    static Class groupRequirementClass;
    /**
     * String class for the lang parameter of all four descriptors.
     */
    static Class stringClass;
    /**
     * Array classes used as return types in three of the descriptors and as the conversion target
     * in the matching public methods.
     */
    static Class completedCertificateArrayClass;
    static Class completedCourseArrayClass;
    static Class completedCurriculumArrayClass;
}
