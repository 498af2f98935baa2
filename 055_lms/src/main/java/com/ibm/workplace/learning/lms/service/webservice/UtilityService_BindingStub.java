/*
 * Client-side proxy that turns UtilityAPI calls into SOAP requests to one endpoint and turns the
 * replies back into Java values or the declared LMS exceptions. When the class loads, the static
 * block builds twelve shared OperationDesc objects. Each one describes an operation's wrapped,
 * literal message shape, its argument and return XML types, and its two fault mappings. The
 * constructor registers bean and enum (de)serializers for the utility data classes and caches the
 * endpoint and connection. Each public method checks for an endpoint, gets a fresh Invoke from its
 * synchronized helper (which clones a per-instance MessageContext template kept in messageContexts
 * at the operation's index), runs it, and unwraps user faults into LmsServiceException or
 * LmsSecurityException. It then casts or converts the first returned value.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.utility.MasterFolder;
import com.ibm.workplace.learning.lms.data.utility.MasterMetaData;
import com.ibm.workplace.learning.lms.data.utility.SendEmailInfo;
import com.ibm.workplace.learning.lms.data.utility.ServerInfo;
import com.ibm.workplace.learning.lms.data.utility.UpdateInfo;
import com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo;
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
import java.util.Calendar;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.encoding.TypeMapping;

/**
 * Implements UtilityAPI by delegating transport to the base Stub. It shares the inherited fields
 * service, engine, cachedEndpoint, connection and messageContexts with it. Static OperationDesc
 * fields are common to all instances. The Index fields and the messageContexts array belong to one
 * stub instance, so two stubs never share cached templates.
 */
public class UtilityService_BindingStub extends Stub implements UtilityAPI
{

    /**
     * Builds a stub bound to one endpoint URL. Steps run in a fixed order: pick the service, take
     * its engine, register types, remember the URL, open the connection, then allocate one
     * template slot per operation. A null url is accepted here, but every public method then
     * throws NoEndPointException before it builds a request.
     */
    public UtilityService_BindingStub(URL url, Service service) throws WebServicesFault
    {
        // A null service is replaced by a new engine client Service, so a caller can construct the
        // stub with only a URL.
        if(service == null)
        {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } 
        else 
        { 
            // A non-null service must be the engine's own client Service class, because the next
            // statements cast super.service to it. Any other javax.xml.rpc.Service implementation
            // would fail here with ClassCastException.
            super.service =  service;
        }
        // The engine taken from the service is passed to every MessageContext that the Invoke
        // helpers create later, so all calls made by this stub run on the same engine.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) 
            super.service).getEngine();
        // Type registration happens once per instance during construction. It completes before any
        // public method can be called, so the bean classes are already mapped when the first
        // request is built.
        this.initTypeMapping();
        // cachedEndpoint is the value that all twelve public methods test before sending anything.
        // Keep this assignment in the constructor, or every call will fail with
        // NoEndPointException.
        super.cachedEndpoint = url;
        // The connection obtained here is stored once and handed to every Invoke this stub
        // creates, so all operations reuse it.
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) 
            super.service).getConnection(url);
        // The array has twelve slots, matching the Index fields 0 through 11. Adding an operation
        // needs a new index and a larger array, or the helper for it would throw
        // ArrayIndexOutOfBoundsException.
        super.messageContexts = new MessageContext[12];
    }

    /**
     * Registers a serializer and deserializer factory pair for nine types in the stub's type
     * mapping, keyed by Java class and XML QName. Seven data or exception classes use bean
     * factories, and UploadExceptionStatus uses enum factories. Each block repeats one pattern:
     * resolve the class, build its QName, create both factories, and register them only when at
     * least one factory exists.
     */
    private void initTypeMapping()
    {
        // All registrations below go into this single TypeMapping object, obtained from the base
        // Stub.
        TypeMapping typemapping = super.getTypeMapping("");
        Class class1;
        QName qname;
        QName qname2;
        SerializerFactory serializerfactory;
        DeserializerFactory deserializerfactory;
        // The ternary reads the static Class cache and calls loadClass only when the field is
        // still null, storing the result. The first stub created resolves the class by name, and
        // later stubs reuse the cached Class object. The factory class fields use the same
        // caching.
        class1 = classUpdateInfo != null ? classUpdateInfo : (classUpdateInfo = loadClass("com.ibm.workplace.learning.lms.data.utility.UpdateInfo"));
        qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "UpdateInfo");
        // Bean factories map a JavaBean class to an XML complex type. The class and QName passed
        // here must match the XML type named in the operation descriptors, which here is
        // UpdateInfo, the return type of applyUpdate.
        serializerfactory = BaseSerializerFactory.createFactory(classBeanSerializerFactory != null ? classBeanSerializerFactory : (classBeanSerializerFactory = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")), class1, qname);
        deserializerfactory = BaseDeserializerFactory.createFactory(classBeanDeserializerFactory != null ? classBeanDeserializerFactory : (classBeanDeserializerFactory = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")), class1, qname);
        // Registration is skipped only when both factory calls return null. A class with just one
        // direction available is still registered, with null for the missing factory.
        if(serializerfactory != null || deserializerfactory != null)
            typemapping.register(class1, qname, serializerfactory, deserializerfactory);
        // ServerInfo appears as the element type of the array returned by findServersByType and as
        // the ftpServer argument of importFileFromFtpServer, so both directions are needed.
        class1 = classServerInfo != null ? classServerInfo : (classServerInfo = loadClass("com.ibm.workplace.learning.lms.data.utility.ServerInfo"));
        qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "ServerInfo");
        serializerfactory = BaseSerializerFactory.createFactory(classBeanSerializerFactory != null ? classBeanSerializerFactory : (classBeanSerializerFactory = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")), class1, qname);
        deserializerfactory = BaseDeserializerFactory.createFactory(classBeanDeserializerFactory != null ? classBeanDeserializerFactory : (classBeanDeserializerFactory = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")), class1, qname);
        if(serializerfactory != null || deserializerfactory != null)
            typemapping.register(class1, qname, serializerfactory, deserializerfactory);
        // MasterFolder is the return type of getRootFolderForCurrentUser and the element type of
        // the array returned by getSubFoldersOfMasterFolder.
        class1 = classMasterFolder != null ? classMasterFolder : (classMasterFolder = loadClass("com.ibm.workplace.learning.lms.data.utility.MasterFolder"));
        qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "MasterFolder");
        serializerfactory = BaseSerializerFactory.createFactory(classBeanSerializerFactory != null ? classBeanSerializerFactory : (classBeanSerializerFactory = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")), class1, qname);
        deserializerfactory = BaseDeserializerFactory.createFactory(classBeanDeserializerFactory != null ? classBeanDeserializerFactory : (classBeanDeserializerFactory = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")), class1, qname);
        if(serializerfactory != null || deserializerfactory != null)
            typemapping.register(class1, qname, serializerfactory, deserializerfactory);
        // UploadMasterInfo is the return type shared by importFileFromFtpServer and
        // uploadFileAndImport.
        class1 = classUploadMasterInfo != null ? classUploadMasterInfo : (classUploadMasterInfo = loadClass("com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo"));
        qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "UploadMasterInfo");
        serializerfactory = BaseSerializerFactory.createFactory(classBeanSerializerFactory != null ? classBeanSerializerFactory : (classBeanSerializerFactory = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")), class1, qname);
        deserializerfactory = BaseDeserializerFactory.createFactory(classBeanDeserializerFactory != null ? classBeanDeserializerFactory : (classBeanDeserializerFactory = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")), class1, qname);
        if(serializerfactory != null || deserializerfactory != null)
            typemapping.register(class1, qname, serializerfactory, deserializerfactory);
        // The two exception classes are registered as beans under the exception namespace. This is
        // the same QName used as the first and last argument of every FaultDesc in this class, so
        // fault detail content of that type can be read back as an LmsSecurityException object.
        class1 = classLmsSecurityException != null ? classLmsSecurityException : (classLmsSecurityException = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"));
        qname = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
        serializerfactory = BaseSerializerFactory.createFactory(classBeanSerializerFactory != null ? classBeanSerializerFactory : (classBeanSerializerFactory = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")), class1, qname);
        deserializerfactory = BaseDeserializerFactory.createFactory(classBeanDeserializerFactory != null ? classBeanDeserializerFactory : (classBeanDeserializerFactory = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")), class1, qname);
        if(serializerfactory != null || deserializerfactory != null)
            typemapping.register(class1, qname, serializerfactory, deserializerfactory);
        // LmsServiceException gets the same bean registration. getUserException in each public
        // method then yields an instance of this class, which the method rethrows with its own
        // type.
        class1 = classLmsServiceException != null ? classLmsServiceException : (classLmsServiceException = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"));
        qname = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
        serializerfactory = BaseSerializerFactory.createFactory(classBeanSerializerFactory != null ? classBeanSerializerFactory : (classBeanSerializerFactory = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")), class1, qname);
        deserializerfactory = BaseDeserializerFactory.createFactory(classBeanDeserializerFactory != null ? classBeanDeserializerFactory : (classBeanDeserializerFactory = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")), class1, qname);
        if(serializerfactory != null || deserializerfactory != null)
            typemapping.register(class1, qname, serializerfactory, deserializerfactory);
        // SendEmailInfo is the result bean of sendImportConfirmMail.
        class1 = classSendEmailInfo != null ? classSendEmailInfo : (classSendEmailInfo = loadClass("com.ibm.workplace.learning.lms.data.utility.SendEmailInfo"));
        qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "SendEmailInfo");
        serializerfactory = BaseSerializerFactory.createFactory(classBeanSerializerFactory != null ? classBeanSerializerFactory : (classBeanSerializerFactory = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")), class1, qname);
        deserializerfactory = BaseDeserializerFactory.createFactory(classBeanDeserializerFactory != null ? classBeanDeserializerFactory : (classBeanDeserializerFactory = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")), class1, qname);
        if(serializerfactory != null || deserializerfactory != null)
            typemapping.register(class1, qname, serializerfactory, deserializerfactory);
        // MasterMetaData is the mmd argument of updateAndMoveMaster, so the serializer side is the
        // one used when that request is written.
        class1 = classMasterMetaData != null ? classMasterMetaData : (classMasterMetaData = loadClass("com.ibm.workplace.learning.lms.data.utility.MasterMetaData"));
        qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "MasterMetaData");
        serializerfactory = BaseSerializerFactory.createFactory(classBeanSerializerFactory != null ? classBeanSerializerFactory : (classBeanSerializerFactory = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")), class1, qname);
        deserializerfactory = BaseDeserializerFactory.createFactory(classBeanDeserializerFactory != null ? classBeanDeserializerFactory : (classBeanDeserializerFactory = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")), class1, qname);
        if(serializerfactory != null || deserializerfactory != null)
            typemapping.register(class1, qname, serializerfactory, deserializerfactory);
        // UploadExceptionStatus is loaded by name only and is not imported. Unlike the beans
        // above, it uses enum factories.
        class1 = classUploadExceptionStatus != null ? classUploadExceptionStatus : (classUploadExceptionStatus = loadClass("com.ibm.workplace.learning.lms.data.utility.UploadExceptionStatus"));
        qname = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "UploadExceptionStatus");
        // qname2 is the XML Schema string type. It is passed as the last argument to both enum
        // factories, alongside the enum's own QName.
        qname2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        // The enum factory calls take two extra arguments compared with the bean calls: null and
        // the string base type. The bean registrations pass neither.
        serializerfactory = BaseSerializerFactory.createFactory(classEnumSerializerFactory != null ? classEnumSerializerFactory : (classEnumSerializerFactory = loadClass("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory")), class1, qname, null, qname2);
        deserializerfactory = BaseDeserializerFactory.createFactory(classEnumDeserializerFactory != null ? classEnumDeserializerFactory : (classEnumDeserializerFactory = loadClass("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory")), class1, qname, null, qname2);
        // After this last registration the mapping holds all nine pairs. A class missing at
        // runtime would already have failed in loadClass with NoClassDefFoundError, before
        // reaching register.
        if(serializerfactory != null || deserializerfactory != null)
            typemapping.register(class1, qname, serializerfactory, deserializerfactory);
    }

    /**
     * Describes applyUpdate. It has four inputs and returns an UpdateInfo element named
     * applyUpdateReturn, and it maps two declared faults. The static block calls it once and
     * stores the result in _applyUpdateOperation0, which _getapplyUpdateInvoke0 installs on its
     * message context template.
     */
    private static OperationDesc _getapplyUpdateOperation0()
    {
        OperationDesc operationdesc = null;
        // Argument order here is the order in which applyUpdate builds its Object array:
        // updateMasterOid, updateTargetOid, contentUpdateOnly, updateFutureOfferingsOnly.
        // Reordering either side sends values under the wrong element names.
        ParameterDesc aparameterdesc[] = new ParameterDesc[4];
        aparameterdesc[0] = new ParameterDesc(QNameTable.createQName("", "updateMasterOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), classString != null ? classString : (classString = loadClass("java.lang.String")), false, false, false, false, true, false);
        aparameterdesc[1] = new ParameterDesc(QNameTable.createQName("", "updateTargetOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), classString != null ? classString : (classString = loadClass("java.lang.String")), false, false, false, false, true, false);
        // The two flags are described with Boolean.TYPE and the XML Schema boolean type.
        // applyUpdate boxes its primitive flags into Boolean objects to fit the Object array.
        aparameterdesc[2] = new ParameterDesc(QNameTable.createQName("", "contentUpdateOnly"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, false, false, false, false, true, false);
        aparameterdesc[3] = new ParameterDesc(QNameTable.createQName("", "updateFutureOfferingsOnly"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, false, false, false, false, true, false);
        // The partQNameString and partName options name the XML type, not the element. Both string
        // arguments therefore get the same "string" part name, and both booleans get "boolean".
        aparameterdesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        aparameterdesc[0].setOption("partName", "string");
        aparameterdesc[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        aparameterdesc[1].setOption("partName", "string");
        aparameterdesc[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        aparameterdesc[2].setOption("partName", "boolean");
        aparameterdesc[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        aparameterdesc[3].setOption("partName", "boolean");
        // The return descriptor uses mode byte 2, while the four arguments use 1. Its Java class
        // is UpdateInfo, which is also the target class of the convert fallback in applyUpdate.
        ParameterDesc parameterdesc = new ParameterDesc(QNameTable.createQName("", "applyUpdateReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "UpdateInfo"), classUpdateInfo != null ? classUpdateInfo : (classUpdateInfo = loadClass("com.ibm.workplace.learning.lms.data.utility.UpdateInfo")), true, false, false, false, true, false);
        parameterdesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11}UpdateInfo");
        parameterdesc.setOption("partName", "UpdateInfo");
        // Declares the two faults this operation may return. Each entry pairs QNames in the
        // exception, interface and params namespaces with the fully qualified exception class
        // name. All twelve descriptors in this class carry this same two-entry array.
        FaultDesc afaultdesc[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // The second argument is the wrapper element QName in the params namespace. With the
        // wrapped style set below, the request body is one element named after the operation,
        // holding the four argument elements.
        operationdesc = new OperationDesc("applyUpdate", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "applyUpdate"), aparameterdesc, parameterdesc, afaultdesc, "");
        // These options are identical across the twelve descriptors: the target namespace, the
        // service QName UtilityAPIService, and the port type UtilityService_Interface in the
        // interface namespace.
        operationdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
        operationdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
        operationdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "UtilityService_Interface"));
        // The response wrapper is applyUpdateResponse in the params namespace. The input and
        // output message QNames use the interface namespace with Request and Response suffixes.
        operationdesc.setOption("ResponseLocalPart", "applyUpdateResponse");
        operationdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "applyUpdateResponse"));
        operationdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11");
        operationdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "applyUpdateRequest"));
        operationdesc.setOption("outputName", "applyUpdateResponse");
        operationdesc.setOption("inputName", "applyUpdateRequest");
        // A build identifier string is stored as an option. The same value appears in every
        // descriptor of this class.
        operationdesc.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style selects document/literal wrapped messages: no SOAP
        // encoding, and arguments are children of the operation element.
        operationdesc.setUse(Use.LITERAL);
        operationdesc.setStyle(Style.WRAPPED);
        return operationdesc;
    }

    /**
     * Returns an Invoke for applyUpdate with the given arguments. It is synchronized on the stub,
     * so two threads calling at the same moment cannot both create and store a template for slot
     * _applyUpdateIndex0. The method creates the template on first use, then clones it for each
     * call.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getapplyUpdateInvoke0(Object aobj[])
        throws WebServicesFault
    {
        // The slot is null until the first applyUpdate call on this stub instance. Later calls
        // skip straight to the clone.
        MessageContext messagecontext = super.messageContexts[_applyUpdateIndex0];
        if(messagecontext == null)
        {
            // A new context is tied to the stub's engine and configured once. Properties set here
            // become the defaults copied into every later clone.
            messagecontext = new MessageContext(super.engine);
            messagecontext.setOperation(_applyUpdateOperation0);
            // SOAPAction use is switched on with the action URI set from the descriptor. The
            // encoding style is set to match the literal use.
            messagecontext.setUseSOAPAction(true);
            messagecontext.setSOAPActionURI("");
            messagecontext.setEncodingStyle("");
            // Turns off type attributes and multi-reference output in serialized requests,
            // consistent with the literal use set on the descriptor.
            messagecontext.setProperty("send_type_attr", Boolean.FALSE);
            messagecontext.setProperty("sendMultiRefs", Boolean.FALSE);
            // The base Stub primes the template before it is cached, so clones inherit whatever
            // state priming adds.
            super.primeMessageContext(messagecontext);
            super.messageContexts[_applyUpdateIndex0] = messagecontext;
        }
        try
        {
            // A clone is handed out so that state set during one call stays off the shared
            // template. For example, two back-to-back applyUpdate calls each get their own copy of
            // slot 0.
            messagecontext = (MessageContext)messagecontext.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            // Clone failure is rethrown as a WebServicesFault. It reaches applyUpdate's catch
            // block, which finds no user exception in it and rethrows it.
            throw WebServicesFault.makeFault(clonenotsupportedexception);
        }
        // The Invoke binds this stub, the shared connection, the per-call context and the argument
        // array. Nothing is sent until its invoke method runs.
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, messagecontext, aobj);
    }

    /**
     * Sends applyUpdate and returns the UpdateInfo from the reply. For applyUpdate("m1", "t1",
     * true, false), the request arguments become {"m1", "t1", Boolean.TRUE, Boolean.FALSE}, in
     * descriptor order.
     */
    public UpdateInfo applyUpdate(String s, String s1, boolean flag, boolean flag1)
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        // With no endpoint the method fails before it builds a context or Invoke, so a stub with a
        // null URL never touches the template cache.
        if(super.cachedEndpoint == null)
            throw new NoEndPointException();
        Vector vector;
        try
        {
            // The two primitive flags are boxed here because the Invoke takes an Object array.
            // Their positions 2 and 3 match the boolean parameter descriptors.
            com.ibm.ws.webservices.engine.client.Stub.Invoke invoke = _getapplyUpdateInvoke0(new Object[] {
                s, s1, new Boolean(flag), new Boolean(flag1)
            });
            // invoke returns a Vector of result values. Any failure on the way arrives as a
            // WebServicesFault and is handled below.
            vector = invoke.invoke();
        }
        catch(WebServicesFault webservicesfault)
        {
            // getUserException holds an application exception carried in the fault, if the fault
            // maps to one of the declared FaultDescs. Otherwise it is null and the fault is
            // rethrown unchanged.
            Exception exception1 = webservicesfault.getUserException();
            if(exception1 != null)
            {
                // LmsServiceException is tested before LmsSecurityException, so an object that is
                // an instance of both would surface as LmsServiceException.
                if(exception1 instanceof LmsServiceException)
                    throw (LmsServiceException)exception1;
                if(exception1 instanceof LmsSecurityException)
                    throw (LmsSecurityException)exception1;
            }
            // Faults without a declared user exception, such as a clone failure from the helper,
            // propagate as the original WebServicesFault.
            throw webservicesfault;
        }
        // The wrapped response carries one return element, taken as element 0 of the Vector. An
        // empty Vector would throw ArrayIndexOutOfBoundsException here.
        ParamValue paramvalue = (ParamValue)vector.get(0);
        try
        {
            // A direct cast works when the deserializer already produced an UpdateInfo. If the
            // value has another class, the cast throws and the catch converts it.
            return (UpdateInfo)paramvalue.getValue();
        }
        catch(Exception exception)
        {
            // convert from the base Stub is asked to turn the value into UpdateInfo. The class is
            // resolved through the same cache used in initTypeMapping.
            return (UpdateInfo)super.convert(paramvalue.getValue(), classUpdateInfo != null ? classUpdateInfo : (classUpdateInfo = loadClass("com.ibm.workplace.learning.lms.data.utility.UpdateInfo")));
        }
    }

    /**
     * Describes createMasterFolder. It takes three strings: parentOid, folderName and
     * folderDescription. It has no return value. The static block stores the result in
     * _createMasterFolderOperation1 for slot 1.
     */
    private static OperationDesc _getcreateMasterFolderOperation1()
    {
        OperationDesc operationdesc = null;
        // The three descriptors are in the order createMasterFolder passes s, s1 and s2. For
        // example, createMasterFolder("p9", "Docs", "Shared") sends parentOid p9, folderName Docs
        // and folderDescription Shared.
        ParameterDesc aparameterdesc[] = new ParameterDesc[3];
        aparameterdesc[0] = new ParameterDesc(QNameTable.createQName("", "parentOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), classString != null ? classString : (classString = loadClass("java.lang.String")), false, false, false, false, true, false);
        aparameterdesc[1] = new ParameterDesc(QNameTable.createQName("", "folderName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), classString != null ? classString : (classString = loadClass("java.lang.String")), false, false, false, false, true, false);
        aparameterdesc[2] = new ParameterDesc(QNameTable.createQName("", "folderDescription"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), classString != null ? classString : (classString = loadClass("java.lang.String")), false, false, false, false, true, false);
        // All three arguments are XML Schema strings, so each gets the same part options.
        aparameterdesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        aparameterdesc[0].setOption("partName", "string");
        aparameterdesc[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        aparameterdesc[1].setOption("partName", "string");
        aparameterdesc[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        aparameterdesc[2].setOption("partName", "string");
        // The return descriptor has a null QName and Void.TYPE, and its last flag is true where
        // the value-returning descriptors have false. This matches createMasterFolder ignoring the
        // Vector that invoke returns.
        ParameterDesc parameterdesc = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), Void.TYPE, true, false, false, false, true, true);
        // Same two fault mappings as the other operations. They let the public method rethrow
        // server-side LMS exceptions as typed exceptions.
        FaultDesc afaultdesc[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // The wrapper element createMasterFolder is in the params namespace. The response wrapper
        // createMasterFolderResponse is still expected even though it carries no value.
        operationdesc = new OperationDesc("createMasterFolder", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "createMasterFolder"), aparameterdesc, parameterdesc, afaultdesc, "");
        operationdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
        operationdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
        operationdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "UtilityService_Interface"));
        operationdesc.setOption("ResponseLocalPart", "createMasterFolderResponse");
        operationdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "createMasterFolderResponse"));
        operationdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11");
        operationdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "createMasterFolderRequest"));
        operationdesc.setOption("outputName", "createMasterFolderResponse");
        operationdesc.setOption("inputName", "createMasterFolderRequest");
        operationdesc.setOption("buildNum", "cf160638.12");
        // Same literal, wrapped settings as every other operation descriptor in this class.
        operationdesc.setUse(Use.LITERAL);
        operationdesc.setStyle(Style.WRAPPED);
        return operationdesc;
    }

    /**
     * Invoke factory for createMasterFolder, using slot _createMasterFolderIndex1 (value 1). It
     * follows the same lazy-template-then-clone sequence under the stub's lock as the other
     * helpers.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getcreateMasterFolderInvoke1(Object aobj[])
        throws WebServicesFault
    {
        // Slot 1 is filled on the first createMasterFolder call of this instance and reused
        // afterwards.
        MessageContext messagecontext = super.messageContexts[_createMasterFolderIndex1];
        if(messagecontext == null)
        {
            messagecontext = new MessageContext(super.engine);
            messagecontext.setOperation(_createMasterFolderOperation1);
            messagecontext.setUseSOAPAction(true);
            messagecontext.setSOAPActionURI("");
            messagecontext.setEncodingStyle("");
            // The template disables type attributes and multi-refs before priming, so primed state
            // and clones carry these settings.
            messagecontext.setProperty("send_type_attr", Boolean.FALSE);
            messagecontext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(messagecontext);
            super.messageContexts[_createMasterFolderIndex1] = messagecontext;
        }
        try
        {
            // The per-call clone lets concurrent createMasterFolder calls proceed without sharing
            // context state once the lock is released.
            messagecontext = (MessageContext)messagecontext.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            throw WebServicesFault.makeFault(clonenotsupportedexception);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, messagecontext, aobj);
    }

    /**
     * Sends createMasterFolder. It returns nothing, so success is the absence of an exception.
     */
    public void createMasterFolder(String s, String s1, String s2)
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        // A missing endpoint throws before the synchronized helper is entered.
        if(super.cachedEndpoint == null)
            throw new NoEndPointException();
        try
        {
            com.ibm.ws.webservices.engine.client.Stub.Invoke invoke = _getcreateMasterFolderInvoke1(new Object[] {
                s, s1, s2
            });
            // The result Vector is discarded. Only faults matter for this void operation.
            invoke.invoke();
        }
        catch(WebServicesFault webservicesfault)
        {
            // The declared LMS exceptions are unwrapped from the fault. Anything else is rethrown
            // as the fault itself.
            Exception exception1 = webservicesfault.getUserException();
            if(exception1 != null)
            {
                if(exception1 instanceof LmsServiceException)
                    throw (LmsServiceException)exception1;
                if(exception1 instanceof LmsSecurityException)
                    throw (LmsSecurityException)exception1;
            }
            throw webservicesfault;
        }
    }

    /**
     * Describes findServersByType. It takes one string argument, type, and returns an array of
     * ServerInfo named retVal. The static block stores it in _findServersByTypeOperation2.
     */
    private static OperationDesc _getfindServersByTypeOperation2()
    {
        OperationDesc operationdesc = null;
        ParameterDesc aparameterdesc[] = new ParameterDesc[1];
        // The single argument is the type string, sent as the element named "type".
        aparameterdesc[0] = new ParameterDesc(QNameTable.createQName("", "type"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), classString != null ? classString : (classString = loadClass("java.lang.String")), false, false, false, false, true, false);
        aparameterdesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        aparameterdesc[0].setOption("partName", "string");
        // The return Java class is the array class ServerInfo[], loaded by its binary name into
        // arrayServerInfo. Its flags differ from scalar returns in the fourth and fifth positions,
        // matching the array arguments emailAddresses and Keywords of sendImportConfirmMail.
        ParameterDesc parameterdesc = new ParameterDesc(QNameTable.createQName("", "retVal"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "ServerInfo"), arrayServerInfo != null ? arrayServerInfo : (arrayServerInfo = loadClass("[Lcom.ibm.workplace.learning.lms.data.utility.ServerInfo;")), true, false, false, true, false, false);
        // The "[0,unbounded]" suffix in the part options marks an array part. This matches the
        // array Java class in the descriptor above.
        parameterdesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11}ServerInfo[0,unbounded]");
        parameterdesc.setOption("partName", "ServerInfo[0,unbounded]");
        FaultDesc afaultdesc[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Wrapper element findServersByType in the params namespace, with the shared service and
        // port type options below.
        operationdesc = new OperationDesc("findServersByType", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "findServersByType"), aparameterdesc, parameterdesc, afaultdesc, "");
        operationdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
        operationdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
        operationdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "UtilityService_Interface"));
        operationdesc.setOption("ResponseLocalPart", "findServersByTypeResponse");
        operationdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "findServersByTypeResponse"));
        operationdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11");
        operationdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "findServersByTypeRequest"));
        operationdesc.setOption("outputName", "findServersByTypeResponse");
        operationdesc.setOption("inputName", "findServersByTypeRequest");
        operationdesc.setOption("buildNum", "cf160638.12");
        operationdesc.setUse(Use.LITERAL);
        operationdesc.setStyle(Style.WRAPPED);
        return operationdesc;
    }

    /**
     * Invoke factory for findServersByType at slot 2. The template is built once per stub and
     * cloned for each call.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getfindServersByTypeInvoke2(Object aobj[])
        throws WebServicesFault
    {
        // Slot 2 stays null until the first findServersByType call.
        MessageContext messagecontext = super.messageContexts[_findServersByTypeIndex2];
        if(messagecontext == null)
        {
            messagecontext = new MessageContext(super.engine);
            messagecontext.setOperation(_findServersByTypeOperation2);
            messagecontext.setUseSOAPAction(true);
            messagecontext.setSOAPActionURI("");
            messagecontext.setEncodingStyle("");
            messagecontext.setProperty("send_type_attr", Boolean.FALSE);
            messagecontext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(messagecontext);
            super.messageContexts[_findServersByTypeIndex2] = messagecontext;
        }
        try
        {
            // The clone isolates this call's context from the cached slot-2 template.
            messagecontext = (MessageContext)messagecontext.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            throw WebServicesFault.makeFault(clonenotsupportedexception);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, messagecontext, aobj);
    }

    /**
     * Sends findServersByType and returns the ServerInfo array from the reply. A call
     * findServersByType("ftp") sends {"ftp"} as its single argument.
     */
    public ServerInfo[] findServersByType(String s)
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        if(super.cachedEndpoint == null)
            throw new NoEndPointException();
        Vector vector;
        try
        {
            com.ibm.ws.webservices.engine.client.Stub.Invoke invoke = _getfindServersByTypeInvoke2(new Object[] {
                s
            });
            // The returned Vector carries the retVal element at index 0.
            vector = invoke.invoke();
        }
        catch(WebServicesFault webservicesfault)
        {
            Exception exception1 = webservicesfault.getUserException();
            if(exception1 != null)
            {
                if(exception1 instanceof LmsServiceException)
                    throw (LmsServiceException)exception1;
                if(exception1 instanceof LmsSecurityException)
                    throw (LmsSecurityException)exception1;
            }
            throw webservicesfault;
        }
        // The first result value holds the array built by the deserializer for the retVal element.
        ParamValue paramvalue = (ParamValue)vector.get(0);
        try
        {
            // A cast to ServerInfo[] succeeds when the engine already built that array type.
            // Otherwise the cast throws and convert is tried with the array class.
            return (ServerInfo[])paramvalue.getValue();
        }
        catch(Exception exception)
        {
            // Conversion targets arrayServerInfo, the cached array class, and not the element
            // class ServerInfo.
            return (ServerInfo[])super.convert(paramvalue.getValue(), arrayServerInfo != null ? arrayServerInfo : (arrayServerInfo = loadClass("[Lcom.ibm.workplace.learning.lms.data.utility.ServerInfo;")));
        }
    }

    /**
     * Describes getOfferingEndTime. It has no arguments and returns a string named
     * getOfferingEndTimeReturn. It is stored in _getOfferingEndTimeOperation3 for slot 3.
     */
    private static OperationDesc _getgetOfferingEndTimeOperation3()
    {
        OperationDesc operationdesc = null;
        // The zero-length descriptor array matches the empty Object array passed by
        // getOfferingEndTime.
        ParameterDesc aparameterdesc[] = new ParameterDesc[0];
        // The result is typed as an XML Schema string and mapped to String. No date type is used,
        // so the caller receives the text as sent.
        ParameterDesc parameterdesc = new ParameterDesc(QNameTable.createQName("", "getOfferingEndTimeReturn"), (byte)2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), classString != null ? classString : (classString = loadClass("java.lang.String")), true, false, false, false, true, false);
        parameterdesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parameterdesc.setOption("partName", "string");
        FaultDesc afaultdesc[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // The wrapper element getOfferingEndTime carries no child elements because there are no
        // inputs.
        operationdesc = new OperationDesc("getOfferingEndTime", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "getOfferingEndTime"), aparameterdesc, parameterdesc, afaultdesc, "");
        operationdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
        operationdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
        operationdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "UtilityService_Interface"));
        operationdesc.setOption("ResponseLocalPart", "getOfferingEndTimeResponse");
        operationdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "getOfferingEndTimeResponse"));
        operationdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11");
        operationdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "getOfferingEndTimeRequest"));
        operationdesc.setOption("outputName", "getOfferingEndTimeResponse");
        operationdesc.setOption("inputName", "getOfferingEndTimeRequest");
        operationdesc.setOption("buildNum", "cf160638.12");
        operationdesc.setUse(Use.LITERAL);
        operationdesc.setStyle(Style.WRAPPED);
        return operationdesc;
    }

    /**
     * Invoke factory for getOfferingEndTime at slot 3. The template is configured once, then
     * cloned for each request.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetOfferingEndTimeInvoke3(Object aobj[])
        throws WebServicesFault
    {
        // Slot 3 is filled on the first getOfferingEndTime call and reused after that.
        MessageContext messagecontext = super.messageContexts[_getOfferingEndTimeIndex3];
        if(messagecontext == null)
        {
            messagecontext = new MessageContext(super.engine);
            messagecontext.setOperation(_getOfferingEndTimeOperation3);
            messagecontext.setUseSOAPAction(true);
            messagecontext.setSOAPActionURI("");
            messagecontext.setEncodingStyle("");
            messagecontext.setProperty("send_type_attr", Boolean.FALSE);
            messagecontext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(messagecontext);
            super.messageContexts[_getOfferingEndTimeIndex3] = messagecontext;
        }
        try
        {
            // The cloned context is what the Invoke runs with, so the cached template is not
            // modified by the call.
            messagecontext = (MessageContext)messagecontext.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            throw WebServicesFault.makeFault(clonenotsupportedexception);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, messagecontext, aobj);
    }

    /**
     * Sends getOfferingEndTime with no arguments and returns the string reply.
     */
    public String getOfferingEndTime()
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        if(super.cachedEndpoint == null)
            throw new NoEndPointException();
        Vector vector;
        try
        {
            // new Object[0] matches the empty parameter descriptor array. A non-empty array here
            // would not line up with any described argument.
            com.ibm.ws.webservices.engine.client.Stub.Invoke invoke = _getgetOfferingEndTimeInvoke3(new Object[0]);
            vector = invoke.invoke();
        }
        catch(WebServicesFault webservicesfault)
        {
            Exception exception1 = webservicesfault.getUserException();
            if(exception1 != null)
            {
                if(exception1 instanceof LmsServiceException)
                    throw (LmsServiceException)exception1;
                if(exception1 instanceof LmsSecurityException)
                    throw (LmsSecurityException)exception1;
            }
            throw webservicesfault;
        }
        // The single return element is taken from index 0 of the result Vector.
        ParamValue paramvalue = (ParamValue)vector.get(0);
        try
        {
            // A direct cast to String is tried first. Any exception from it leads to convert with
            // the String class.
            return (String)paramvalue.getValue();
        }
        catch(Exception exception)
        {
            // The fallback asks convert for a String, using the classString cache.
            return (String)super.convert(paramvalue.getValue(), classString != null ? classString : (classString = loadClass("java.lang.String")));
        }
    }

    /**
     * Describes getOfferingStartTime. It has no arguments and returns a string named
     * getOfferingStartTimeReturn. The layout matches getOfferingEndTime apart from names, and it
     * is stored in _getOfferingStartTimeOperation4.
     */
    private static OperationDesc _getgetOfferingStartTimeOperation4()
    {
        OperationDesc operationdesc = null;
        ParameterDesc aparameterdesc[] = new ParameterDesc[0];
        // The return descriptor maps XML Schema string to String, the same as the end-time
        // operation.
        ParameterDesc parameterdesc = new ParameterDesc(QNameTable.createQName("", "getOfferingStartTimeReturn"), (byte)2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), classString != null ? classString : (classString = loadClass("java.lang.String")), true, false, false, false, true, false);
        parameterdesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parameterdesc.setOption("partName", "string");
        FaultDesc afaultdesc[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // The wrapper element getOfferingStartTime is in the params namespace. The response
        // wrapper getOfferingStartTimeResponse is set below.
        operationdesc = new OperationDesc("getOfferingStartTime", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "getOfferingStartTime"), aparameterdesc, parameterdesc, afaultdesc, "");
        operationdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
        operationdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
        operationdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "UtilityService_Interface"));
        operationdesc.setOption("ResponseLocalPart", "getOfferingStartTimeResponse");
        operationdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "getOfferingStartTimeResponse"));
        operationdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11");
        operationdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "getOfferingStartTimeRequest"));
        operationdesc.setOption("outputName", "getOfferingStartTimeResponse");
        operationdesc.setOption("inputName", "getOfferingStartTimeRequest");
        operationdesc.setOption("buildNum", "cf160638.12");
        operationdesc.setUse(Use.LITERAL);
        operationdesc.setStyle(Style.WRAPPED);
        return operationdesc;
    }

    /**
     * Invoke factory for getOfferingStartTime at slot 4, using the shared synchronized build-once,
     * clone-per-call sequence.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetOfferingStartTimeInvoke4(Object aobj[])
        throws WebServicesFault
    {
        // Index 4 selects this operation's template. Using another operation's index would install
        // the wrong OperationDesc on the context.
        MessageContext messagecontext = super.messageContexts[_getOfferingStartTimeIndex4];
        if(messagecontext == null)
        {
            messagecontext = new MessageContext(super.engine);
            // The template is bound to the static descriptor for slot 4, which the static block
            // has already built by the time any instance exists.
            messagecontext.setOperation(_getOfferingStartTimeOperation4);
            messagecontext.setUseSOAPAction(true);
            messagecontext.setSOAPActionURI("");
            messagecontext.setEncodingStyle("");
            messagecontext.setProperty("send_type_attr", Boolean.FALSE);
            messagecontext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(messagecontext);
            super.messageContexts[_getOfferingStartTimeIndex4] = messagecontext;
        }
        try
        {
            messagecontext = (MessageContext)messagecontext.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            throw WebServicesFault.makeFault(clonenotsupportedexception);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, messagecontext, aobj);
    }

    /**
     * Sends getOfferingStartTime with no arguments and returns the string reply.
     */
    public String getOfferingStartTime()
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        if(super.cachedEndpoint == null)
            throw new NoEndPointException();
        Vector vector;
        try
        {
            // The empty argument array goes with the zero-parameter descriptor.
            com.ibm.ws.webservices.engine.client.Stub.Invoke invoke = _getgetOfferingStartTimeInvoke4(new Object[0]);
            vector = invoke.invoke();
        }
        catch(WebServicesFault webservicesfault)
        {
            Exception exception1 = webservicesfault.getUserException();
            if(exception1 != null)
            {
                if(exception1 instanceof LmsServiceException)
                    throw (LmsServiceException)exception1;
                if(exception1 instanceof LmsSecurityException)
                    throw (LmsSecurityException)exception1;
            }
            throw webservicesfault;
        }
        // Element 0 of the Vector carries getOfferingStartTimeReturn.
        ParamValue paramvalue = (ParamValue)vector.get(0);
        try
        {
            // A cast is tried first, with convert as the fallback below.
            return (String)paramvalue.getValue();
        }
        catch(Exception exception)
        {
            return (String)super.convert(paramvalue.getValue(), classString != null ? classString : (classString = loadClass("java.lang.String")));
        }
    }

    /**
     * Describes getRootFolderForCurrentUser. It has no arguments and returns a single MasterFolder
     * bean. It is stored in _getRootFolderForCurrentUserOperation5.
     */
    private static OperationDesc _getgetRootFolderForCurrentUserOperation5()
    {
        OperationDesc operationdesc = null;
        ParameterDesc aparameterdesc[] = new ParameterDesc[0];
        // The return is a single MasterFolder, not an array. Compare getSubFoldersOfMasterFolder,
        // whose return uses the array class and the array flag pattern.
        ParameterDesc parameterdesc = new ParameterDesc(QNameTable.createQName("", "getRootFolderForCurrentUserReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "MasterFolder"), classMasterFolder != null ? classMasterFolder : (classMasterFolder = loadClass("com.ibm.workplace.learning.lms.data.utility.MasterFolder")), true, false, false, false, true, false);
        parameterdesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11}MasterFolder");
        parameterdesc.setOption("partName", "MasterFolder");
        FaultDesc afaultdesc[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // The wrapper element getRootFolderForCurrentUser has no children. No user identity is
        // passed as an argument here.
        operationdesc = new OperationDesc("getRootFolderForCurrentUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "getRootFolderForCurrentUser"), aparameterdesc, parameterdesc, afaultdesc, "");
        operationdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
        operationdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
        operationdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "UtilityService_Interface"));
        operationdesc.setOption("ResponseLocalPart", "getRootFolderForCurrentUserResponse");
        operationdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "getRootFolderForCurrentUserResponse"));
        operationdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11");
        operationdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "getRootFolderForCurrentUserRequest"));
        operationdesc.setOption("outputName", "getRootFolderForCurrentUserResponse");
        operationdesc.setOption("inputName", "getRootFolderForCurrentUserRequest");
        operationdesc.setOption("buildNum", "cf160638.12");
        operationdesc.setUse(Use.LITERAL);
        operationdesc.setStyle(Style.WRAPPED);
        return operationdesc;
    }

    /**
     * Invoke factory for getRootFolderForCurrentUser at slot 5. It creates the template lazily
     * under the lock and clones it for the call.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetRootFolderForCurrentUserInvoke5(Object aobj[])
        throws WebServicesFault
    {
        // Slot 5 holds this operation's template once it has been created.
        MessageContext messagecontext = super.messageContexts[_getRootFolderForCurrentUserIndex5];
        if(messagecontext == null)
        {
            messagecontext = new MessageContext(super.engine);
            messagecontext.setOperation(_getRootFolderForCurrentUserOperation5);
            messagecontext.setUseSOAPAction(true);
            messagecontext.setSOAPActionURI("");
            messagecontext.setEncodingStyle("");
            messagecontext.setProperty("send_type_attr", Boolean.FALSE);
            messagecontext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(messagecontext);
            super.messageContexts[_getRootFolderForCurrentUserIndex5] = messagecontext;
        }
        try
        {
            // Each call works on a clone, so the stored slot-5 template keeps only its primed
            // settings.
            messagecontext = (MessageContext)messagecontext.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            throw WebServicesFault.makeFault(clonenotsupportedexception);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, messagecontext, aobj);
    }

    /**
     * Sends getRootFolderForCurrentUser and returns the MasterFolder bean from the reply.
     */
    public MasterFolder getRootFolderForCurrentUser()
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        if(super.cachedEndpoint == null)
            throw new NoEndPointException();
        Vector vector;
        try
        {
            // No arguments are sent, matching the empty descriptor array.
            com.ibm.ws.webservices.engine.client.Stub.Invoke invoke = _getgetRootFolderForCurrentUserInvoke5(new Object[0]);
            vector = invoke.invoke();
        }
        catch(WebServicesFault webservicesfault)
        {
            Exception exception1 = webservicesfault.getUserException();
            if(exception1 != null)
            {
                if(exception1 instanceof LmsServiceException)
                    throw (LmsServiceException)exception1;
                if(exception1 instanceof LmsSecurityException)
                    throw (LmsSecurityException)exception1;
            }
            throw webservicesfault;
        }
        // The deserialized MasterFolder is read from index 0 of the result Vector.
        ParamValue paramvalue = (ParamValue)vector.get(0);
        try
        {
            // The cast to MasterFolder succeeds when the bean deserializer registered in
            // initTypeMapping produced the value.
            return (MasterFolder)paramvalue.getValue();
        }
        catch(Exception exception)
        {
            // Otherwise convert is asked for MasterFolder, using the class cached in
            // classMasterFolder.
            return (MasterFolder)super.convert(paramvalue.getValue(), classMasterFolder != null ? classMasterFolder : (classMasterFolder = loadClass("com.ibm.workplace.learning.lms.data.utility.MasterFolder")));
        }
    }

    /**
     * Describes getSubFoldersOfMasterFolder. It takes one string, folderOid, and returns an array
     * of MasterFolder. It is stored in _getSubFoldersOfMasterFolderOperation6.
     */
    private static OperationDesc _getgetSubFoldersOfMasterFolderOperation6()
    {
        OperationDesc operationdesc = null;
        ParameterDesc aparameterdesc[] = new ParameterDesc[1];
        // folderOid is the only argument. getSubFoldersOfMasterFolder("f1") sends {"f1"} in this
        // position.
        aparameterdesc[0] = new ParameterDesc(QNameTable.createQName("", "folderOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), classString != null ? classString : (classString = loadClass("java.lang.String")), false, false, false, false, true, false);
        aparameterdesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        aparameterdesc[0].setOption("partName", "string");
        // The return class is MasterFolder[], loaded by its binary name and cached in
        // arrayMasterFolder. The XML type named is the element type MasterFolder.
        ParameterDesc parameterdesc = new ParameterDesc(QNameTable.createQName("", "getSubFoldersOfMasterFolderReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "MasterFolder"), arrayMasterFolder != null ? arrayMasterFolder : (arrayMasterFolder = loadClass("[Lcom.ibm.workplace.learning.lms.data.utility.MasterFolder;")), true, false, false, true, false, false);
        // The part options carry the "[0,unbounded]" array suffix, the same form as
        // findServersByType's ServerInfo result.
        parameterdesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11}MasterFolder[0,unbounded]");
        parameterdesc.setOption("partName", "MasterFolder[0,unbounded]");
        FaultDesc afaultdesc[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        operationdesc = new OperationDesc("getSubFoldersOfMasterFolder", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "getSubFoldersOfMasterFolder"), aparameterdesc, parameterdesc, afaultdesc, "");
        operationdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
        operationdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
        operationdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "UtilityService_Interface"));
        operationdesc.setOption("ResponseLocalPart", "getSubFoldersOfMasterFolderResponse");
        operationdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "getSubFoldersOfMasterFolderResponse"));
        operationdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11");
        operationdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "getSubFoldersOfMasterFolderRequest"));
        operationdesc.setOption("outputName", "getSubFoldersOfMasterFolderResponse");
        operationdesc.setOption("inputName", "getSubFoldersOfMasterFolderRequest");
        operationdesc.setOption("buildNum", "cf160638.12");
        operationdesc.setUse(Use.LITERAL);
        operationdesc.setStyle(Style.WRAPPED);
        return operationdesc;
    }

    /**
     * Invoke factory for getSubFoldersOfMasterFolder at slot 6, with the same build-once,
     * clone-per-call pattern under the stub's lock.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetSubFoldersOfMasterFolderInvoke6(Object aobj[])
        throws WebServicesFault
    {
        // Slot 6 starts null and is filled by the first call through this helper.
        MessageContext messagecontext = super.messageContexts[_getSubFoldersOfMasterFolderIndex6];
        if(messagecontext == null)
        {
            messagecontext = new MessageContext(super.engine);
            messagecontext.setOperation(_getSubFoldersOfMasterFolderOperation6);
            messagecontext.setUseSOAPAction(true);
            messagecontext.setSOAPActionURI("");
            messagecontext.setEncodingStyle("");
            messagecontext.setProperty("send_type_attr", Boolean.FALSE);
            messagecontext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(messagecontext);
            super.messageContexts[_getSubFoldersOfMasterFolderIndex6] = messagecontext;
        }
        try
        {
            // The clone is the context actually sent, leaving the slot-6 template untouched.
            messagecontext = (MessageContext)messagecontext.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            throw WebServicesFault.makeFault(clonenotsupportedexception);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, messagecontext, aobj);
    }

    /**
     * Sends getSubFoldersOfMasterFolder and returns the MasterFolder array from the reply.
     */
    public MasterFolder[] getSubFoldersOfMasterFolder(String s)
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        if(super.cachedEndpoint == null)
            throw new NoEndPointException();
        Vector vector;
        try
        {
            com.ibm.ws.webservices.engine.client.Stub.Invoke invoke = _getgetSubFoldersOfMasterFolderInvoke6(new Object[] {
                s
            });
            vector = invoke.invoke();
        }
        catch(WebServicesFault webservicesfault)
        {
            Exception exception1 = webservicesfault.getUserException();
            if(exception1 != null)
            {
                if(exception1 instanceof LmsServiceException)
                    throw (LmsServiceException)exception1;
                if(exception1 instanceof LmsSecurityException)
                    throw (LmsSecurityException)exception1;
            }
            throw webservicesfault;
        }
        // The array value is the first and only entry in the result Vector.
        ParamValue paramvalue = (ParamValue)vector.get(0);
        try
        {
            // A cast to MasterFolder[] is tried first. A value of any other array or collection
            // type makes the cast throw and falls to convert.
            return (MasterFolder[])paramvalue.getValue();
        }
        catch(Exception exception)
        {
            // convert targets the array class MasterFolder[], not the element class.
            return (MasterFolder[])super.convert(paramvalue.getValue(), arrayMasterFolder != null ? arrayMasterFolder : (arrayMasterFolder = loadClass("[Lcom.ibm.workplace.learning.lms.data.utility.MasterFolder;")));
        }
    }

    /**
     * Describes getTimeZoneForCurrentUser. It has no arguments and returns a string named
     * getTimeZoneForCurrentUserReturn. It is stored in _getTimeZoneForCurrentUserOperation7.
     */
    private static OperationDesc _getgetTimeZoneForCurrentUserOperation7()
    {
        OperationDesc operationdesc = null;
        ParameterDesc aparameterdesc[] = new ParameterDesc[0];
        // The reply is mapped as a plain XML Schema string to String. The stub does no time zone
        // parsing.
        ParameterDesc parameterdesc = new ParameterDesc(QNameTable.createQName("", "getTimeZoneForCurrentUserReturn"), (byte)2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), classString != null ? classString : (classString = loadClass("java.lang.String")), true, false, false, false, true, false);
        parameterdesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parameterdesc.setOption("partName", "string");
        FaultDesc afaultdesc[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Wrapper element getTimeZoneForCurrentUser, with the response local part set below.
        operationdesc = new OperationDesc("getTimeZoneForCurrentUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "getTimeZoneForCurrentUser"), aparameterdesc, parameterdesc, afaultdesc, "");
        operationdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
        operationdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
        operationdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "UtilityService_Interface"));
        operationdesc.setOption("ResponseLocalPart", "getTimeZoneForCurrentUserResponse");
        operationdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "getTimeZoneForCurrentUserResponse"));
        operationdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11");
        operationdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "getTimeZoneForCurrentUserRequest"));
        operationdesc.setOption("outputName", "getTimeZoneForCurrentUserResponse");
        operationdesc.setOption("inputName", "getTimeZoneForCurrentUserRequest");
        operationdesc.setOption("buildNum", "cf160638.12");
        operationdesc.setUse(Use.LITERAL);
        operationdesc.setStyle(Style.WRAPPED);
        return operationdesc;
    }

    /**
     * Invoke factory for getTimeZoneForCurrentUser at slot 7. It creates the template on first use
     * and hands out a clone each time.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetTimeZoneForCurrentUserInvoke7(Object aobj[])
        throws WebServicesFault
    {
        // Index 7 is this operation's slot in the twelve-entry messageContexts array.
        MessageContext messagecontext = super.messageContexts[_getTimeZoneForCurrentUserIndex7];
        if(messagecontext == null)
        {
            messagecontext = new MessageContext(super.engine);
            messagecontext.setOperation(_getTimeZoneForCurrentUserOperation7);
            messagecontext.setUseSOAPAction(true);
            messagecontext.setSOAPActionURI("");
            messagecontext.setEncodingStyle("");
            messagecontext.setProperty("send_type_attr", Boolean.FALSE);
            messagecontext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(messagecontext);
            super.messageContexts[_getTimeZoneForCurrentUserIndex7] = messagecontext;
        }
        try
        {
            // The clone separates this call's context from the cached slot-7 template.
            messagecontext = (MessageContext)messagecontext.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            throw WebServicesFault.makeFault(clonenotsupportedexception);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, messagecontext, aobj);
    }

    /**
     * Sends getTimeZoneForCurrentUser with no arguments and returns the string reply.
     */
    public String getTimeZoneForCurrentUser()
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        if(super.cachedEndpoint == null)
            throw new NoEndPointException();
        Vector vector;
        try
        {
            com.ibm.ws.webservices.engine.client.Stub.Invoke invoke = _getgetTimeZoneForCurrentUserInvoke7(new Object[0]);
            vector = invoke.invoke();
        }
        catch(WebServicesFault webservicesfault)
        {
            Exception exception1 = webservicesfault.getUserException();
            if(exception1 != null)
            {
                if(exception1 instanceof LmsServiceException)
                    throw (LmsServiceException)exception1;
                if(exception1 instanceof LmsSecurityException)
                    throw (LmsSecurityException)exception1;
            }
            throw webservicesfault;
        }
        // The string result is read from Vector index 0.
        ParamValue paramvalue = (ParamValue)vector.get(0);
        try
        {
            // The cast is tried first. On failure, convert produces a String below.
            return (String)paramvalue.getValue();
        }
        catch(Exception exception)
        {
            return (String)super.convert(paramvalue.getValue(), classString != null ? classString : (classString = loadClass("java.lang.String")));
        }
    }

    /**
     * Describes importFileFromFtpServer. It takes a file path string, a ServerInfo bean and a
     * strictValidation flag, and returns an UploadMasterInfo named retVal. It is stored in
     * _importFileFromFtpServerOperation8.
     */
    private static OperationDesc _getimportFileFromFtpServerOperation8()
    {
        OperationDesc operationdesc = null;
        ParameterDesc aparameterdesc[] = new ParameterDesc[3];
        // uploadedFilePath is the first argument and receives s from importFileFromFtpServer.
        aparameterdesc[0] = new ParameterDesc(QNameTable.createQName("", "uploadedFilePath"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), classString != null ? classString : (classString = loadClass("java.lang.String")), false, false, false, false, true, false);
        // The ftpServer argument is a ServerInfo bean, written with the bean serializer registered
        // in initTypeMapping. Its part options use the data-namespace type.
        aparameterdesc[1] = new ParameterDesc(QNameTable.createQName("", "ftpServer"), (byte)1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "ServerInfo"), classServerInfo != null ? classServerInfo : (classServerInfo = loadClass("com.ibm.workplace.learning.lms.data.utility.ServerInfo")), false, false, false, false, true, false);
        // strictValidation is a primitive boolean. The public method boxes it into a Boolean at
        // index 2.
        aparameterdesc[2] = new ParameterDesc(QNameTable.createQName("", "strictValidation"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, false, false, false, false, true, false);
        aparameterdesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        aparameterdesc[0].setOption("partName", "string");
        aparameterdesc[1].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11}ServerInfo");
        aparameterdesc[1].setOption("partName", "ServerInfo");
        aparameterdesc[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        aparameterdesc[2].setOption("partName", "boolean");
        // The result element retVal is typed UploadMasterInfo, the same bean type that
        // uploadFileAndImport returns.
        ParameterDesc parameterdesc = new ParameterDesc(QNameTable.createQName("", "retVal"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "UploadMasterInfo"), classUploadMasterInfo != null ? classUploadMasterInfo : (classUploadMasterInfo = loadClass("com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo")), true, false, false, false, true, false);
        parameterdesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11}UploadMasterInfo");
        parameterdesc.setOption("partName", "UploadMasterInfo");
        FaultDesc afaultdesc[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Wrapper element importFileFromFtpServer, with the shared namespace and port type options
        // below.
        operationdesc = new OperationDesc("importFileFromFtpServer", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "importFileFromFtpServer"), aparameterdesc, parameterdesc, afaultdesc, "");
        operationdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
        operationdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
        operationdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "UtilityService_Interface"));
        operationdesc.setOption("ResponseLocalPart", "importFileFromFtpServerResponse");
        operationdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "importFileFromFtpServerResponse"));
        operationdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11");
        operationdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "importFileFromFtpServerRequest"));
        operationdesc.setOption("outputName", "importFileFromFtpServerResponse");
        operationdesc.setOption("inputName", "importFileFromFtpServerRequest");
        operationdesc.setOption("buildNum", "cf160638.12");
        operationdesc.setUse(Use.LITERAL);
        operationdesc.setStyle(Style.WRAPPED);
        return operationdesc;
    }

    /**
     * Invoke factory for importFileFromFtpServer at slot 8. It builds the template under the
     * stub's lock on first use and then clones it.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getimportFileFromFtpServerInvoke8(Object aobj[])
        throws WebServicesFault
    {
        // Slot 8 is created lazily like the others and holds the primed template for this
        // operation.
        MessageContext messagecontext = super.messageContexts[_importFileFromFtpServerIndex8];
        if(messagecontext == null)
        {
            messagecontext = new MessageContext(super.engine);
            messagecontext.setOperation(_importFileFromFtpServerOperation8);
            messagecontext.setUseSOAPAction(true);
            messagecontext.setSOAPActionURI("");
            messagecontext.setEncodingStyle("");
            messagecontext.setProperty("send_type_attr", Boolean.FALSE);
            messagecontext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(messagecontext);
            super.messageContexts[_importFileFromFtpServerIndex8] = messagecontext;
        }
        try
        {
            // The clone carries this call's state. The template stays at its primed defaults.
            messagecontext = (MessageContext)messagecontext.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            throw WebServicesFault.makeFault(clonenotsupportedexception);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, messagecontext, aobj);
    }

    /**
     * Sends importFileFromFtpServer and returns the UploadMasterInfo from the reply.
     * importFileFromFtpServer("in/a.zip", server, true) sends {"in/a.zip", server, Boolean.TRUE}.
     */
    public UploadMasterInfo importFileFromFtpServer(String s, ServerInfo serverinfo, boolean flag)
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        if(super.cachedEndpoint == null)
            throw new NoEndPointException();
        Vector vector;
        try
        {
            // Argument order is path, server bean, then the boxed flag, matching descriptors 0, 1
            // and 2.
            com.ibm.ws.webservices.engine.client.Stub.Invoke invoke = _getimportFileFromFtpServerInvoke8(new Object[] {
                s, serverinfo, new Boolean(flag)
            });
            vector = invoke.invoke();
        }
        catch(WebServicesFault webservicesfault)
        {
            Exception exception1 = webservicesfault.getUserException();
            if(exception1 != null)
            {
                if(exception1 instanceof LmsServiceException)
                    throw (LmsServiceException)exception1;
                if(exception1 instanceof LmsSecurityException)
                    throw (LmsSecurityException)exception1;
            }
            throw webservicesfault;
        }
        // The UploadMasterInfo value is read from index 0.
        ParamValue paramvalue = (ParamValue)vector.get(0);
        try
        {
            // A cast is tried first. convert with UploadMasterInfo handles any other value type.
            return (UploadMasterInfo)paramvalue.getValue();
        }
        catch(Exception exception)
        {
            return (UploadMasterInfo)super.convert(paramvalue.getValue(), classUploadMasterInfo != null ? classUploadMasterInfo : (classUploadMasterInfo = loadClass("com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo")));
        }
    }

    /**
     * Describes sendImportConfirmMail. It takes nine arguments, including two string arrays and a
     * Calendar date, and returns a SendEmailInfo bean. It is stored in
     * _sendImportConfirmMailOperation9.
     */
    private static OperationDesc _getsendImportConfirmMailOperation9()
    {
        OperationDesc operationdesc = null;
        // Nine descriptors, in the order the public method passes them: emailAddresses, Locale,
        // PackageName, CourseTitle, Description, CourseNumber, Keywords, ExpirationDate,
        // FolderName.
        ParameterDesc aparameterdesc[] = new ParameterDesc[9];
        // emailAddresses uses the String[] array class with the array flag pattern. The XML type
        // given is the element type, XML Schema string.
        aparameterdesc[0] = new ParameterDesc(QNameTable.createQName("", "emailAddresses"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), arrayString != null ? arrayString : (arrayString = loadClass("[Ljava.lang.String;")), false, false, false, true, false, false);
        aparameterdesc[1] = new ParameterDesc(QNameTable.createQName("", "Locale"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), classString != null ? classString : (classString = loadClass("java.lang.String")), false, false, false, false, true, false);
        aparameterdesc[2] = new ParameterDesc(QNameTable.createQName("", "PackageName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), classString != null ? classString : (classString = loadClass("java.lang.String")), false, false, false, false, true, false);
        aparameterdesc[3] = new ParameterDesc(QNameTable.createQName("", "CourseTitle"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), classString != null ? classString : (classString = loadClass("java.lang.String")), false, false, false, false, true, false);
        aparameterdesc[4] = new ParameterDesc(QNameTable.createQName("", "Description"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), classString != null ? classString : (classString = loadClass("java.lang.String")), false, false, false, false, true, false);
        aparameterdesc[5] = new ParameterDesc(QNameTable.createQName("", "CourseNumber"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), classString != null ? classString : (classString = loadClass("java.lang.String")), false, false, false, false, true, false);
        // Keywords is the second String[] argument and uses the same array flags and string
        // element type as emailAddresses.
        aparameterdesc[6] = new ParameterDesc(QNameTable.createQName("", "Keywords"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), arrayString != null ? arrayString : (arrayString = loadClass("[Ljava.lang.String;")), false, false, false, true, false, false);
        // ExpirationDate maps java.util.Calendar to the XML Schema dateTime type, the only date
        // value among the operations here.
        aparameterdesc[7] = new ParameterDesc(QNameTable.createQName("", "ExpirationDate"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"), classCalendar != null ? classCalendar : (classCalendar = loadClass("java.util.Calendar")), false, false, false, false, true, false);
        aparameterdesc[8] = new ParameterDesc(QNameTable.createQName("", "FolderName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), classString != null ? classString : (classString = loadClass("java.lang.String")), false, false, false, false, true, false);
        // The two array arguments get "[0,unbounded]" part names. The seven scalar arguments get
        // plain type names.
        aparameterdesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        aparameterdesc[0].setOption("partName", "string[0,unbounded]");
        aparameterdesc[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        aparameterdesc[1].setOption("partName", "string");
        aparameterdesc[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        aparameterdesc[2].setOption("partName", "string");
        aparameterdesc[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        aparameterdesc[3].setOption("partName", "string");
        aparameterdesc[4].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        aparameterdesc[4].setOption("partName", "string");
        aparameterdesc[5].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        aparameterdesc[5].setOption("partName", "string");
        aparameterdesc[6].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        aparameterdesc[6].setOption("partName", "string[0,unbounded]");
        aparameterdesc[7].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}dateTime");
        aparameterdesc[7].setOption("partName", "dateTime");
        aparameterdesc[8].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        aparameterdesc[8].setOption("partName", "string");
        // The result is a SendEmailInfo bean named sendImportConfirmMailReturn, deserialized
        // through the bean factory registered for that class.
        ParameterDesc parameterdesc = new ParameterDesc(QNameTable.createQName("", "sendImportConfirmMailReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "SendEmailInfo"), classSendEmailInfo != null ? classSendEmailInfo : (classSendEmailInfo = loadClass("com.ibm.workplace.learning.lms.data.utility.SendEmailInfo")), true, false, false, false, true, false);
        parameterdesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11}SendEmailInfo");
        parameterdesc.setOption("partName", "SendEmailInfo");
        FaultDesc afaultdesc[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Wrapper element sendImportConfirmMail. The nine children follow in descriptor order.
        operationdesc = new OperationDesc("sendImportConfirmMail", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "sendImportConfirmMail"), aparameterdesc, parameterdesc, afaultdesc, "");
        operationdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
        operationdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
        operationdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "UtilityService_Interface"));
        operationdesc.setOption("ResponseLocalPart", "sendImportConfirmMailResponse");
        operationdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "sendImportConfirmMailResponse"));
        operationdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11");
        operationdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "sendImportConfirmMailRequest"));
        operationdesc.setOption("outputName", "sendImportConfirmMailResponse");
        operationdesc.setOption("inputName", "sendImportConfirmMailRequest");
        operationdesc.setOption("buildNum", "cf160638.12");
        operationdesc.setUse(Use.LITERAL);
        operationdesc.setStyle(Style.WRAPPED);
        return operationdesc;
    }

    /**
     * Invoke factory for sendImportConfirmMail at slot 9, using the synchronized lazy template and
     * per-call clone.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getsendImportConfirmMailInvoke9(Object aobj[])
        throws WebServicesFault
    {
        // Slot 9 belongs to this operation. It is filled the first time a confirmation mail
        // request is sent through this stub.
        MessageContext messagecontext = super.messageContexts[_sendImportConfirmMailIndex9];
        if(messagecontext == null)
        {
            messagecontext = new MessageContext(super.engine);
            messagecontext.setOperation(_sendImportConfirmMailOperation9);
            messagecontext.setUseSOAPAction(true);
            messagecontext.setSOAPActionURI("");
            messagecontext.setEncodingStyle("");
            messagecontext.setProperty("send_type_attr", Boolean.FALSE);
            messagecontext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(messagecontext);
            super.messageContexts[_sendImportConfirmMailIndex9] = messagecontext;
        }
        try
        {
            // Each call gets its own clone of the slot-9 template.
            messagecontext = (MessageContext)messagecontext.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            throw WebServicesFault.makeFault(clonenotsupportedexception);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, messagecontext, aobj);
    }

    /**
     * Sends sendImportConfirmMail and returns the SendEmailInfo from the reply. The nine Java
     * arguments go in the same positions as the nine parameter descriptors.
     */
    public SendEmailInfo sendImportConfirmMail(String as[], String s, String s1, String s2, String s3, 
            String s4, String as1[], Calendar calendar, String s5)
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        if(super.cachedEndpoint == null)
            throw new NoEndPointException();
        Vector vector;
        try
        {
            // Array order is as, s through s4, as1, calendar, s5. as and as1 land on the array
            // descriptors 0 and 6, and calendar lands on the dateTime descriptor 7.
            com.ibm.ws.webservices.engine.client.Stub.Invoke invoke = _getsendImportConfirmMailInvoke9(new Object[] {
                as, s, s1, s2, s3, s4, as1, calendar, s5
            });
            vector = invoke.invoke();
        }
        catch(WebServicesFault webservicesfault)
        {
            Exception exception1 = webservicesfault.getUserException();
            if(exception1 != null)
            {
                if(exception1 instanceof LmsServiceException)
                    throw (LmsServiceException)exception1;
                if(exception1 instanceof LmsSecurityException)
                    throw (LmsSecurityException)exception1;
            }
            throw webservicesfault;
        }
        // The SendEmailInfo result is read from Vector index 0.
        ParamValue paramvalue = (ParamValue)vector.get(0);
        try
        {
            // The cast is tried first, with convert to SendEmailInfo as the fallback.
            return (SendEmailInfo)paramvalue.getValue();
        }
        catch(Exception exception)
        {
            return (SendEmailInfo)super.convert(paramvalue.getValue(), classSendEmailInfo != null ? classSendEmailInfo : (classSendEmailInfo = loadClass("com.ibm.workplace.learning.lms.data.utility.SendEmailInfo")));
        }
    }

    /**
     * Describes updateAndMoveMaster. It takes a MasterMetaData bean plus two OID strings and
     * returns a boolean. It is stored in _updateAndMoveMasterOperation10.
     */
    private static OperationDesc _getupdateAndMoveMasterOperation10()
    {
        OperationDesc operationdesc = null;
        ParameterDesc aparameterdesc[] = new ParameterDesc[3];
        // The first argument, mmd, is a MasterMetaData bean written with the bean serializer
        // registered in initTypeMapping.
        aparameterdesc[0] = new ParameterDesc(QNameTable.createQName("", "mmd"), (byte)1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "MasterMetaData"), classMasterMetaData != null ? classMasterMetaData : (classMasterMetaData = loadClass("com.ibm.workplace.learning.lms.data.utility.MasterMetaData")), false, false, false, false, true, false);
        // masterOid and newFolderOid follow as strings, in that order.
        aparameterdesc[1] = new ParameterDesc(QNameTable.createQName("", "masterOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), classString != null ? classString : (classString = loadClass("java.lang.String")), false, false, false, false, true, false);
        aparameterdesc[2] = new ParameterDesc(QNameTable.createQName("", "newFolderOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), classString != null ? classString : (classString = loadClass("java.lang.String")), false, false, false, false, true, false);
        aparameterdesc[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11}MasterMetaData");
        aparameterdesc[0].setOption("partName", "MasterMetaData");
        aparameterdesc[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        aparameterdesc[1].setOption("partName", "string");
        aparameterdesc[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        aparameterdesc[2].setOption("partName", "string");
        // The return is an XML Schema boolean mapped to Boolean.TYPE. The public method unboxes
        // the wrapper it receives.
        ParameterDesc parameterdesc = new ParameterDesc(QNameTable.createQName("", "updateAndMoveMasterReturn"), (byte)2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, true, false, false, false, true, false);
        parameterdesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        parameterdesc.setOption("partName", "boolean");
        FaultDesc afaultdesc[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Wrapper element updateAndMoveMaster in the params namespace.
        operationdesc = new OperationDesc("updateAndMoveMaster", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "updateAndMoveMaster"), aparameterdesc, parameterdesc, afaultdesc, "");
        operationdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
        operationdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
        operationdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "UtilityService_Interface"));
        operationdesc.setOption("ResponseLocalPart", "updateAndMoveMasterResponse");
        operationdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "updateAndMoveMasterResponse"));
        operationdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11");
        operationdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "updateAndMoveMasterRequest"));
        operationdesc.setOption("outputName", "updateAndMoveMasterResponse");
        operationdesc.setOption("inputName", "updateAndMoveMasterRequest");
        operationdesc.setOption("buildNum", "cf160638.12");
        operationdesc.setUse(Use.LITERAL);
        operationdesc.setStyle(Style.WRAPPED);
        return operationdesc;
    }

    /**
     * Invoke factory for updateAndMoveMaster at slot 10. It builds the template under the lock on
     * first use and returns a clone.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getupdateAndMoveMasterInvoke10(Object aobj[])
        throws WebServicesFault
    {
        // Index 10 selects this operation's template in messageContexts.
        MessageContext messagecontext = super.messageContexts[_updateAndMoveMasterIndex10];
        if(messagecontext == null)
        {
            messagecontext = new MessageContext(super.engine);
            messagecontext.setOperation(_updateAndMoveMasterOperation10);
            messagecontext.setUseSOAPAction(true);
            messagecontext.setSOAPActionURI("");
            messagecontext.setEncodingStyle("");
            messagecontext.setProperty("send_type_attr", Boolean.FALSE);
            messagecontext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(messagecontext);
            super.messageContexts[_updateAndMoveMasterIndex10] = messagecontext;
        }
        try
        {
            // The clone is used for this call so the slot-10 template is reused unchanged next
            // time.
            messagecontext = (MessageContext)messagecontext.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            throw WebServicesFault.makeFault(clonenotsupportedexception);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, messagecontext, aobj);
    }

    /**
     * Sends updateAndMoveMaster and returns the boolean reply. updateAndMoveMaster(meta, "m7",
     * "f3") sends {meta, "m7", "f3"}.
     */
    public boolean updateAndMoveMaster(MasterMetaData mastermetadata, String s, String s1)
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        if(super.cachedEndpoint == null)
            throw new NoEndPointException();
        Vector vector;
        try
        {
            com.ibm.ws.webservices.engine.client.Stub.Invoke invoke = _getupdateAndMoveMasterInvoke10(new Object[] {
                mastermetadata, s, s1
            });
            vector = invoke.invoke();
        }
        catch(WebServicesFault webservicesfault)
        {
            Exception exception1 = webservicesfault.getUserException();
            if(exception1 != null)
            {
                if(exception1 instanceof LmsServiceException)
                    throw (LmsServiceException)exception1;
                if(exception1 instanceof LmsSecurityException)
                    throw (LmsSecurityException)exception1;
            }
            throw webservicesfault;
        }
        // The boolean result is read from Vector index 0.
        ParamValue paramvalue = (ParamValue)vector.get(0);
        try
        {
            // The value is cast to Boolean and unboxed. A non-Boolean value makes the cast throw,
            // which leads to convert.
            return ((Boolean)paramvalue.getValue()).booleanValue();
        }
        catch(Exception exception)
        {
            // The fallback converts to Boolean.TYPE and then unboxes the resulting Boolean.
            return ((Boolean)super.convert(paramvalue.getValue(), Boolean.TYPE)).booleanValue();
        }
    }

    /**
     * Describes uploadFileAndImport. It takes a DataHandler attachment and a strictValidation flag
     * and returns an UploadMasterInfo. It is stored in _uploadFileAndImportOperation11.
     */
    private static OperationDesc _getuploadFileAndImportOperation11()
    {
        OperationDesc operationdesc = null;
        ParameterDesc aparameterdesc[] = new ParameterDesc[2];
        // zipAttachment maps javax.activation.DataHandler to a DataHandler type in the xml-soap
        // namespace. This is the only binary argument among the twelve operations.
        aparameterdesc[0] = new ParameterDesc(QNameTable.createQName("", "zipAttachment"), (byte)1, QNameTable.createQName("http://xml.apache.org/xml-soap", "DataHandler"), classDataHandler != null ? classDataHandler : (classDataHandler = loadClass("javax.activation.DataHandler")), false, false, false, false, true, false);
        // strictValidation is the same kind of boolean flag as in importFileFromFtpServer and is
        // boxed by the caller.
        aparameterdesc[1] = new ParameterDesc(QNameTable.createQName("", "strictValidation"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, false, false, false, false, true, false);
        aparameterdesc[0].setOption("partQNameString", "{http://xml.apache.org/xml-soap}DataHandler");
        aparameterdesc[0].setOption("partName", "DataHandler");
        aparameterdesc[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        aparameterdesc[1].setOption("partName", "boolean");
        // The return element uploadFileAndImportReturn is an UploadMasterInfo bean.
        ParameterDesc parameterdesc = new ParameterDesc(QNameTable.createQName("", "uploadFileAndImportReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "UploadMasterInfo"), classUploadMasterInfo != null ? classUploadMasterInfo : (classUploadMasterInfo = loadClass("com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo")), true, false, false, false, true, false);
        parameterdesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11}UploadMasterInfo");
        parameterdesc.setOption("partName", "UploadMasterInfo");
        FaultDesc afaultdesc[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Wrapper element uploadFileAndImport, with the shared options below.
        operationdesc = new OperationDesc("uploadFileAndImport", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11", "uploadFileAndImport"), aparameterdesc, parameterdesc, afaultdesc, "");
        operationdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
        operationdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
        operationdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "UtilityService_Interface"));
        operationdesc.setOption("ResponseLocalPart", "uploadFileAndImportResponse");
        operationdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "uploadFileAndImportResponse"));
        operationdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/params/2008-11");
        operationdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/interface/2008-11", "uploadFileAndImportRequest"));
        operationdesc.setOption("outputName", "uploadFileAndImportResponse");
        operationdesc.setOption("inputName", "uploadFileAndImportRequest");
        operationdesc.setOption("buildNum", "cf160638.12");
        operationdesc.setUse(Use.LITERAL);
        operationdesc.setStyle(Style.WRAPPED);
        return operationdesc;
    }

    /**
     * Invoke factory for uploadFileAndImport at slot 11, the last index in the twelve-entry array.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getuploadFileAndImportInvoke11(Object aobj[])
        throws WebServicesFault
    {
        // Slot 11 is the highest valid index for the array allocated in the constructor.
        MessageContext messagecontext = super.messageContexts[_uploadFileAndImportIndex11];
        if(messagecontext == null)
        {
            messagecontext = new MessageContext(super.engine);
            messagecontext.setOperation(_uploadFileAndImportOperation11);
            messagecontext.setUseSOAPAction(true);
            messagecontext.setSOAPActionURI("");
            messagecontext.setEncodingStyle("");
            messagecontext.setProperty("send_type_attr", Boolean.FALSE);
            messagecontext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(messagecontext);
            super.messageContexts[_uploadFileAndImportIndex11] = messagecontext;
        }
        try
        {
            // Each upload call gets its own clone, so the DataHandler argument and call state stay
            // out of the template.
            messagecontext = (MessageContext)messagecontext.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            throw WebServicesFault.makeFault(clonenotsupportedexception);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, messagecontext, aobj);
    }

    /**
     * Sends uploadFileAndImport with the given attachment and returns the UploadMasterInfo from
     * the reply.
     */
    public UploadMasterInfo uploadFileAndImport(DataHandler datahandler, boolean flag)
        throws RemoteException, LmsServiceException, LmsSecurityException
    {
        if(super.cachedEndpoint == null)
            throw new NoEndPointException();
        Vector vector;
        try
        {
            // The DataHandler goes at index 0 and the boxed flag at index 1, matching the
            // descriptors.
            com.ibm.ws.webservices.engine.client.Stub.Invoke invoke = _getuploadFileAndImportInvoke11(new Object[] {
                datahandler, new Boolean(flag)
            });
            vector = invoke.invoke();
        }
        catch(WebServicesFault webservicesfault)
        {
            Exception exception1 = webservicesfault.getUserException();
            if(exception1 != null)
            {
                if(exception1 instanceof LmsServiceException)
                    throw (LmsServiceException)exception1;
                if(exception1 instanceof LmsSecurityException)
                    throw (LmsSecurityException)exception1;
            }
            throw webservicesfault;
        }
        // The UploadMasterInfo result is read from Vector index 0.
        ParamValue paramvalue = (ParamValue)vector.get(0);
        try
        {
            // A cast is tried first, with convert to UploadMasterInfo as the fallback.
            return (UploadMasterInfo)paramvalue.getValue();
        }
        catch(Exception exception)
        {
            return (UploadMasterInfo)super.convert(paramvalue.getValue(), classUploadMasterInfo != null ? classUploadMasterInfo : (classUploadMasterInfo = loadClass("com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo")));
        }
    }

    /**
     * Builds the twelve OperationDesc objects and stores them in the static fields. The builders
     * do not depend on each other, so the order of these assignments has no effect. These fields
     * must be set before any instance's Invoke helper reads them.
     */
    private static void _staticInit()
    {
        _getSubFoldersOfMasterFolderOperation6 = _getgetSubFoldersOfMasterFolderOperation6();
        _applyUpdateOperation0 = _getapplyUpdateOperation0();
        _sendImportConfirmMailOperation9 = _getsendImportConfirmMailOperation9();
        _getRootFolderForCurrentUserOperation5 = _getgetRootFolderForCurrentUserOperation5();
        _uploadFileAndImportOperation11 = _getuploadFileAndImportOperation11();
        _getTimeZoneForCurrentUserOperation7 = _getgetTimeZoneForCurrentUserOperation7();
        _findServersByTypeOperation2 = _getfindServersByTypeOperation2();
        _getOfferingEndTimeOperation3 = _getgetOfferingEndTimeOperation3();
        _getOfferingStartTimeOperation4 = _getgetOfferingStartTimeOperation4();
        _importFileFromFtpServerOperation8 = _getimportFileFromFtpServerOperation8();
        _createMasterFolderOperation1 = _getcreateMasterFolderOperation1();
        _updateAndMoveMasterOperation10 = _getupdateAndMoveMasterOperation10();
    }

    /**
     * Resolves a class by name with Class.forName and turns ClassNotFoundException into
     * NoClassDefFoundError. Because that is an Error, the lazily caching callers need no checked
     * exception handling. When it is thrown during the static initializer, the JVM rethrows the
     * Error as is and marks the class unusable.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * The explicit null initializers run before the static block, which is declared later in the
     * class text. If the static block were moved above these declarations, these initializers
     * would overwrite the descriptors with null.
     */
    private static OperationDesc _applyUpdateOperation0 = null;
    /**
     * The index fields are per-instance constants from 0 to 11. They name this operation's slot in
     * messageContexts and must stay below the array length of 12 set in the constructor.
     */
    private int _applyUpdateIndex0 = 0;
    private static OperationDesc _createMasterFolderOperation1 = null;
    private int _createMasterFolderIndex1 = 1;
    private static OperationDesc _findServersByTypeOperation2 = null;
    private int _findServersByTypeIndex2 = 2;
    private static OperationDesc _getOfferingEndTimeOperation3 = null;
    private int _getOfferingEndTimeIndex3 = 3;
    private static OperationDesc _getOfferingStartTimeOperation4 = null;
    private int _getOfferingStartTimeIndex4 = 4;
    private static OperationDesc _getRootFolderForCurrentUserOperation5 = null;
    private int _getRootFolderForCurrentUserIndex5 = 5;
    private static OperationDesc _getSubFoldersOfMasterFolderOperation6 = null;
    private int _getSubFoldersOfMasterFolderIndex6 = 6;
    private static OperationDesc _getTimeZoneForCurrentUserOperation7 = null;
    private int _getTimeZoneForCurrentUserIndex7 = 7;
    private static OperationDesc _importFileFromFtpServerOperation8 = null;
    private int _importFileFromFtpServerIndex8 = 8;
    private static OperationDesc _sendImportConfirmMailOperation9 = null;
    private int _sendImportConfirmMailIndex9 = 9;
    private static OperationDesc _updateAndMoveMasterOperation10 = null;
    private int _updateAndMoveMasterIndex10 = 10;
    private static OperationDesc _uploadFileAndImportOperation11 = null;
    private int _uploadFileAndImportIndex11 = 11;
    /**
     * These Class caches have no initializers, so the static block's text position does not reset
     * them. Each is filled by the first ternary that needs it, through loadClass.
     */
    static Class classUpdateInfo;
    static Class classBeanSerializerFactory;
    static Class classBeanDeserializerFactory;
    static Class classServerInfo;
    static Class classMasterFolder;
    static Class classUploadMasterInfo;
    static Class classLmsSecurityException;
    static Class classLmsServiceException;
    static Class classSendEmailInfo;
    static Class classMasterMetaData;
    static Class classUploadExceptionStatus;
    static Class classEnumSerializerFactory;
    static Class classEnumDeserializerFactory;
    static Class classString;
    /**
     * The array caches hold classes loaded by JVM binary names such as "[Ljava.lang.String;". They
     * are used for array returns, array arguments and the convert fallbacks.
     */
    static Class arrayServerInfo;
    static Class arrayMasterFolder;
    static Class arrayString;
    static Class classCalendar;
    static Class classDataHandler;

    /**
     * Runs once when the class is initialized, after the static field initializers above. Every
     * descriptor therefore exists before the first constructor call.
     */
    static 
    {
        _staticInit();
    }
}
