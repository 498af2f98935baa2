/*
 * Client proxy for a remote SOAP operation that returns the caller's announcements. The static
 * initializer describes that single operation once: no parameters, an Announcement array result,
 * one security fault, wrapped literal style. Each constructor call picks a service and its engine,
 * registers bean serializers for four types and opens a connection to the endpoint.
 * getMyAnnouncements then copies a cached message context, invokes the operation and turns the
 * first response value into an Announcement array, rethrowing a security fault as its own
 * exception type.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;

import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;

public class AnnouncementAPIWebServiceSoapBindingStub extends com.ibm.ws.webservices.engine.client.Stub implements AnnouncementAPI {
    // Operation description, built once in the static initializer
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getMyAnnouncementsOperation0 = null;

    // Methods
    static private com.ibm.ws.webservices.engine.description.OperationDesc _getgetMyAnnouncementsOperation0()
    {
        // Builds the description the engine uses to encode the request and decode the reply; the
        // empty parameter array means the request carries no arguments.
        com.ibm.ws.webservices.engine.description.ParameterDesc    [] _parameters  = new com.ibm.ws.webservices.engine.description.ParameterDesc[0];

        // The result is described as an Announcement array under the announcement data namespace;
        // the byte and boolean arguments are positional, so their order must be kept.
        com.ibm.ws.webservices.engine.description.ParameterDesc _returnDesc = new com.ibm.ws.webservices.engine.description.ParameterDesc( //
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getMyAnnouncementsReturn"), //
                (byte) 2, //
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/data/2006/03" , "Announcement" ), //
                com.ibm.workplace.learning.lms.data.announcement.Announcement             [].class, //
                true, //
                false, //
                false, //
                true, //
                false, //
                false);

        // The [0,unbounded] part name lets the response hold zero or more Announcement elements,
        // so an empty result is still a valid reply.
        _returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/data/2006/03}Announcement[0,unbounded]");
        _returnDesc.setOption("partName", "Announcement[0,unbounded]");

        // The only fault this operation declares; it ties the LmsSecurityException fault names to
        // that class name so a matching fault can come back as that exception, which
        // getMyAnnouncements unwraps.
        com.ibm.ws.webservices.engine.description.FaultDesc[] _faults = new com.ibm.ws.webservices.engine.description.FaultDesc[] { //
            new com.ibm.ws.webservices.engine.description.FaultDesc( //
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), //
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/interface/2006/03", "LmsSecurityException"), //
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException", //
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), //
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")), //

            };

        // Joins the empty parameter list, the return description and the fault list under the
        // operation's qualified name.
        com.ibm.ws.webservices.engine.description.OperationDesc _operation  = new com.ibm.ws.webservices.engine.description.OperationDesc( //
            "getMyAnnouncements", //
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/interface/2006/03" , "getMyAnnouncements" ), //
            _parameters, //
            _returnDesc, //
            _faults, "");

        // These options carry the service, port type and request and response message names, so
        // they must match the names the remote side uses on the wire.
        _operation.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/interface/2006/03");
        _operation.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/interface/2006/03" , "AnnouncementAPIService"));
        _operation.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/interface/2006/03" , "AnnouncementAPI"));
        _operation.setOption("ResponseLocalPart", "getMyAnnouncementsResponse");
        _operation.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/interface/2006/03" , "getMyAnnouncementsResponse"));
        _operation.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/interface/2006/03");
        _operation.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/interface/2006/03" , "getMyAnnouncementsRequest"));
        _operation.setOption("outputName", "getMyAnnouncementsResponse");
        _operation.setOption("inputName", "getMyAnnouncementsRequest");
        _operation.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style: each message body holds one wrapper element whose
        // children are the parameters, of which there are none here, or the return value.
        _operation.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _operation.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);

        return _operation;    

        }

    /**
     * Slot of this operation's template context in messageContexts; the constructor sizes that
     * array to one, so zero is the only valid index.
     */
    private int _getMyAnnouncementsIndex0 = 0;
    /**
     * Synchronized so two threads cannot both build and store the template context for the same
     * stub.
     */
    synchronized private com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetMyAnnouncementsInvoke0(Object [] _args) throws com.ibm.ws.webservices.engine.WebServicesFault
    {
        // Requires the constructor to have run first, since messageContexts, engine and connection
        // are all set there.
        MessageContext _msgContext           = messageContexts[_getMyAnnouncementsIndex0];

        // On the first call only, this builds the template, primes it through the base stub and
        // stores it in the slot, so later calls skip this setup.
        if (_msgContext == null)
        {
            _msgContext = new com.ibm.ws.webservices.engine.MessageContext(engine);
            _msgContext.setOperation(_getMyAnnouncementsOperation0);
            _msgContext.setUseSOAPAction(true);
            _msgContext.setSOAPActionURI("");
            _msgContext.setEncodingStyle("");
            _msgContext.setProperty("send_type_attr", Boolean.FALSE);
            _msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            primeMessageContext(_msgContext);
            messageContexts[_getMyAnnouncementsIndex0] = _msgContext;
        }

        // Each call works on a clone, so properties one invocation sets do not leak into the
        // shared template or into other calls; a failed clone surfaces as a WebServicesFault.
        try {
            _msgContext                                              = (com.ibm.ws.webservices.engine.MessageContext) _msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        // The Invoke object binds this stub, its connection, the cloned context and the arguments;
        // nothing is sent until invoke() is called on it.
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, _msgContext, _args);

    }

    /**
     * Runs once when the class loads, so the operation description exists before any stub is built
     * or called.
     */
    static
    {
    _staticInit();
    }

    private static void _staticInit()
    {
    _getMyAnnouncementsOperation0                                = _getgetMyAnnouncementsOperation0();
}



    
    /**
     * Class objects are looked up by name on first use and then reused by every instance. The two
     * factory classes are found in the first initTypeMapping block and are already cached for the
     * later blocks. cachedAnnouncementArrayClass is filled only when a return value needs
     * conversion.
     */
    static Class cachedAnnouncementClass         = null;
    static Class cachedBeanSerializerFactoryClass         = null;
    static Class cachedBeanDeserializerFactoryClass         = null;
    static Class cachedBaseLearningDataObjectClass         = null;
    static Class cachedLmsServiceExceptionClass         = null;
    static Class cachedLmsSecurityExceptionClass         = null;
    static Class cachedAnnouncementArrayClass         = null;

    /**
     * A null service is replaced by a default engine Service; any other service must be of that
     * engine Service type, or the casts below throw ClassCastException.
     */
    public AnnouncementAPIWebServiceSoapBindingStub(java.net.URL _endpointURL, javax.xml.rpc.Service service) throws com.ibm.ws.webservices.engine.WebServicesFault
    {
        if (service == null)
        {
            super.service                                        = new com.ibm.ws.webservices.engine.client.Service();
        }
        else
        {
            super.service                                        = service;
        }

        // The engine is taken from the service first, because the message contexts built later in
        // the invoke path are created from it.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service)super.service).getEngine();

        // Registers the bean mappings before the endpoint and connection are set; a mapped class
        // that cannot be loaded surfaces here as NoClassDefFoundError.
        initTypeMapping();
        // Kept so that getMyAnnouncements can refuse to call when it is null.
        super.cachedEndpoint                                           = _endpointURL;
        super.connection                                               = ((com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(_endpointURL);
        // One context slot, because this stub has a single operation at index 0.
        super.messageContexts                                          = new MessageContext[1];
    }

    /**
     * Registers a bean serializer and deserializer factory for each of four types against its XML
     * qualified name in the default type mapping: Announcement, BaseLearningDataObject,
     * LmsServiceException and LmsSecurityException. Every block follows the same steps: resolve
     * the Java class, build the qualified name, resolve the two factory classes, then register
     * when at least one factory was created.
     */
    private void initTypeMapping() {
        TypeMapping _tmIBM = getTypeMapping("");
        SerializerFactory _sf = null;
        DeserializerFactory _df = null;
        QName _qName = null;

        // name is reused for class names, namespaces and factory class names, so each block must
        // set it just before use. clazz ends each block holding a factory class, which is why
        // createFactory is given the cached type field instead.
        String name = "com.ibm.workplace.learning.lms.data.announcement.Announcement";
        Class clazz = cachedAnnouncementClass;
        if (clazz == null) {
            clazz = cachedAnnouncementClass = classForName(name);
        }
        name = "http://www.ibm.com/xmlns/prod/workplace/learning/announcement/internal/data/2006/03";
        String name2 = "Announcement";
        _qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName(name, name2);

        name = "com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory";
        clazz = cachedBeanSerializerFactoryClass;
        if (clazz == null) {
            clazz = cachedBeanSerializerFactoryClass = classForName(name);
        }
        // For example, this pairs Announcement with the Announcement name in the announcement data
        // namespace, matching the element type named in the return description.
        _sf = BaseSerializerFactory.createFactory(clazz, cachedAnnouncementClass, _qName);
        name = "com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory";
        clazz = cachedBeanDeserializerFactoryClass;
        if (clazz == null) {
            clazz = cachedBeanDeserializerFactoryClass = classForName(name);
        }
        _df = BaseDeserializerFactory.createFactory(clazz, cachedAnnouncementClass, _qName);
        // A pair with both factories null is skipped instead of being registered as an empty
        // entry.
        if (_sf != null || _df != null) {
            _tmIBM.register(cachedAnnouncementClass, _qName, _sf, _df);
        }

        // Registered the same way as Announcement, under the common data namespace.
        name = "com.ibm.learning.common.data.BaseLearningDataObject";
        clazz = cachedBaseLearningDataObjectClass;
        if (clazz == null) {
            clazz = cachedBaseLearningDataObjectClass = classForName(name);
        }
        name = "http://www.ibm.com/xmlns/prod/workplace/learning/common/internal/data/2006/03";
        name2 = "BaseLearningDataObject";
        _qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName(name, name2);

        name = "com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory";
        clazz = cachedBeanSerializerFactoryClass;
        if (clazz == null) {
            clazz = cachedBeanSerializerFactoryClass = classForName(name);
        }
        _sf = BaseSerializerFactory.createFactory(clazz, cachedBaseLearningDataObjectClass, _qName);
        name = "com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory";
        clazz = cachedBeanDeserializerFactoryClass;
        if (clazz == null) {
            clazz = cachedBeanDeserializerFactoryClass = classForName(name);
        }
        _df = BaseDeserializerFactory.createFactory(clazz, cachedBaseLearningDataObjectClass, _qName);
        if (_sf != null || _df != null) {
            _tmIBM.register(cachedBaseLearningDataObjectClass, _qName, _sf, _df);
        }

        // Both exception types are registered as beans under the exception namespace, the same
        // namespace the fault description uses for LmsSecurityException.
        name = "com.ibm.workplace.learning.lms.exception.LmsServiceException";
        clazz = cachedLmsServiceExceptionClass;
        if (clazz == null) {
            clazz = cachedLmsServiceExceptionClass = classForName(name);
        }
        name = "http://exception.lms.learning.workplace.ibm.com";
        name2 = "LmsServiceException";
        _qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName(name, name2);

        name = "com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory";
        clazz = cachedBeanSerializerFactoryClass;
        if (clazz == null) {
            clazz = cachedBeanSerializerFactoryClass = classForName(name);
        }
        _sf = BaseSerializerFactory.createFactory(clazz, cachedLmsServiceExceptionClass, _qName);
        name = "com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory";
        clazz = cachedBeanDeserializerFactoryClass;
        if (clazz == null) {
            clazz = cachedBeanDeserializerFactoryClass = classForName(name);
        }
        _df = BaseDeserializerFactory.createFactory(clazz, cachedLmsServiceExceptionClass, _qName);
        if (_sf != null || _df != null) {
            _tmIBM.register(cachedLmsServiceExceptionClass, _qName, _sf, _df);
        }

        name = "com.ibm.workplace.learning.lms.exception.LmsSecurityException";
        clazz = cachedLmsSecurityExceptionClass;
        if (clazz == null) {
            clazz = cachedLmsSecurityExceptionClass = classForName(name);
        }
        name = "http://exception.lms.learning.workplace.ibm.com";
        name2 = "LmsSecurityException";
        _qName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName(name, name2);

        name = "com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory";
        clazz = cachedBeanSerializerFactoryClass;
        if (clazz == null) {
            clazz = cachedBeanSerializerFactoryClass = classForName(name);
        }
        _sf = BaseSerializerFactory.createFactory(clazz, cachedLmsSecurityExceptionClass, _qName);
        name = "com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory";
        clazz = cachedBeanDeserializerFactoryClass;
        if (clazz == null) {
            clazz = cachedBeanDeserializerFactoryClass = classForName(name);
        }
        _df = BaseDeserializerFactory.createFactory(clazz, cachedLmsSecurityExceptionClass, _qName);
        if (_sf != null || _df != null) {
            _tmIBM.register(cachedLmsSecurityExceptionClass, _qName, _sf, _df);
        }
    }

    /**
     * Calls the remote operation with no arguments and returns its announcements; a null endpoint
     * fails fast with NoEndPointException before any message is built.
     */
    public com.ibm.workplace.learning.lms.data.announcement.Announcement             [] getMyAnnouncements() throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException
    {
        if (super.cachedEndpoint == null)
        {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        com.ibm.workplace.learning.lms.data.announcement.Announcement [] _retVal        = null;
        Vector _outs = null;
        try {
            // Builds a fresh invocation and sends it; the returned vector holds the output values
            // in order.
            _outs = _getgetMyAnnouncementsInvoke0(new Object[0]).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault _fault) {
            // A fault carrying an LmsSecurityException is rethrown as that exception so callers
            // can catch the declared type; any other fault is rethrown unchanged.
            Exception _ex = _fault.getUserException();
            if (_ex != null && _ex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _ex;
            }
            throw _fault;
        }

        try {
            // The result is read from the first output value, trying a direct cast first.
            _retVal                                                = (com.ibm.workplace.learning.lms.data.announcement.Announcement             []) ((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _outs.get(0)).getValue();
        } catch (Exception _exception) {
            // If the direct read fails, the same value goes to the base stub's convert with the
            // Announcement array class, which is looked up by its binary array name and cached on
            // first need.
            _retVal                                                = (com.ibm.workplace.learning.lms.data.announcement.Announcement             []) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _outs.get(0)).getValue(), 
                cachedAnnouncementArrayClass == null ?
                (cachedAnnouncementArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.announcement.Announcement;")) :
                cachedAnnouncementArrayClass);
        }
        return _retVal;
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so the static fields,
     * the constructor and the calls above need no throws clause for it.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
