/*
 * Acts as a client-side proxy for a remote learning-folder SOAP service: each of its eight
 * operation methods packs its arguments into an Object array, sends them as a wrapped request with
 * literal use, and turns the reply back into Java values. Static setup builds one OperationDesc
 * per remote operation, and the constructor registers bean and enum serializers for the data and
 * fault types those operations carry. Each call goes through a synchronized helper that builds a
 * MessageContext once per operation and caches it in the base Stub's messageContexts slot named by
 * that operation's index field. The helper then hands a clone of that context to a Stub.Invoke. A
 * fault carrying an LmsSecurityException is unwrapped and rethrown as that exception; every other
 * fault is rethrown unchanged.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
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

/**
 * Relies on the base Stub for the service, engine, connection, cached endpoint and message-context
 * array that the constructor fills in, and for primeMessageContext and convert, which the helpers
 * and operation methods call.
 */
public class LearningFolderService_BindingStub extends Stub implements LearningFolderAPI{
    /**
     * Holds one static descriptor per remote operation, shared by all stub instances. Each stays
     * null until _staticInit runs, and each is read when its operation's message context is first
     * built. The number at the end of the name ties a descriptor to the index field declared
     * beside it.
     */
    private static OperationDesc _addLearningObjectToFolderOperation0 = null;
    /**
     * Names the slot in messageContexts that holds this operation's cached context. The eight
     * index fields run from 0 to 7. They must stay distinct and below the array length of 8 set in
     * the constructor; otherwise two operations would share one cached context, or indexing would
     * fail.
     */
    private int _addLearningObjectToFolderIndex0 = 0;
    private static OperationDesc _createLearningFolderOperation1 = null;
    private int _createLearningFolderIndex1 = 1;
    private static OperationDesc _deleteLearningFoldersOperation2 = null;
    private int _deleteLearningFoldersIndex2 = 2;
    private static OperationDesc _findCanBeDeletedLearningFoldersByUserOidOperation3 = null;
    private int _findCanBeDeletedLearningFoldersByUserOidIndex3 = 3;
    private static OperationDesc _getAllLearningFoldersWithLearningObjectsForUserOperation4 = null;
    private int _getAllLearningFoldersWithLearningObjectsForUserIndex4 = 4;
    private static OperationDesc _getLearningFolderWithLearningObjectsOperation5 = null;
    private int _getLearningFolderWithLearningObjectsIndex5 = 5;
    private static OperationDesc _removeLearningObjectFromFolderOperation6 = null;
    private int _removeLearningObjectFromFolderIndex6 = 6;
    private static OperationDesc _updateLearningFoldersOperation7 = null;
    private int _updateLearningFoldersIndex7 = 7;
    
    // class objects, resolved lazily through classForName
    static Class learningFolderClass;
    /**
     * Factory classes are looked up by name through classForName, like the data classes, so each
     * is resolved on first use and then read back from its field. The bean pair is shared by all
     * twelve bean registrations in initTypeMapping.
     */
    static Class beanSerializerFactoryClass;
    static Class beanDeserializerFactoryClass;
    static Class lmsSecurityExceptionClass;
    static Class lmsServiceExceptionClass;
    static Class baseLearningDataObjectClass;
    static Class learningObjectClass;
    static Class courseClass;
    static Class instructorTypeClass;
    /**
     * The enum factory pair is used only for InstructorType, the one type registered with a
     * simple-content base QName.
     */
    static Class enumSerializerFactoryClass;
    static Class enumDeserializerFactoryClass;
    static Class baseSearchResultClass;
    static Class catalogEntryClass;
    static Class certificateClass;
    static Class groupRequirementClass;
    static Class curriculumClass;
    static Class instructorClass;
    /**
     * Shared by every xsd:string request parameter across the operation builders.
     */
    static Class stringClass;
    /**
     * Holds the class for String[], looked up by its JVM binary name, which Class.forName accepts
     * for array types. Only the deleteLearningFolders descriptor uses it.
     */
    static Class stringArrayClass;
    /**
     * Holds the class for LearningFolder[]. The two list-returning operations use it for their
     * return descriptors and for the convert fallback on replies, and updateLearningFolders uses
     * it for its parameter.
     */
    static Class learningFolderArrayClass;
    
    static {
        // The static field initializers that set the OperationDesc fields to null appear above
        // this block, so they run first. If this block were moved above those declarations, the
        // initializers would run afterwards and wipe out the descriptors _staticInit had just
        // built.
        _staticInit();
    }

    /**
     * Accepts a null Service, in which case a new engine client Service is created. A non-null
     * service must be an instance of the engine's client Service class, because it is cast to that
     * type to get the engine and the connection. The endpoint is stored as given, and every
     * operation method refuses to run while it is null.
     */
    public LearningFolderService_BindingStub(URL endpoint, Service service) throws WebServicesFault {
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        }
        else {
            super.service = service;
        }
        // The engine comes from whichever service was chosen above; every new MessageContext built
        // in the invoke helpers is bound to it.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        // Type registrations are made per instance, while the operation descriptors they serve are
        // static and were built when the class was initialized.
        initTypeMapping();
        super.cachedEndpoint = endpoint;
        // The connection for this endpoint is obtained once here and passed to every Stub.Invoke
        // this instance creates.
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(endpoint);
        // Creates eight slots, one per operation index. All start null and are filled lazily by
        // the invoke helpers.
        super.messageContexts = new MessageContext[8];
    }

    /**
     * Registers serializer and deserializer factories for thirteen Java types in the mapping the
     * base Stub returns for the empty key, the same empty encoding style each message context is
     * given. Each registration pairs a Java class with its XML QName. That QName must agree with
     * the one the operation descriptors use, for example LearningFolder in the 2008-11 data
     * namespace, because the factories are registered under it.
     */
    private void initTypeMapping() {
        // All thirteen registrations below go into this one TypeMapping instance.
        TypeMapping tm = super.getTypeMapping("");
        Class javaType = null;
        QName qName = null;
        // qName2 is set only for the enum registration; the bean factories are created without it.
        QName qName2 = null;
        SerializerFactory sf = null;
        DeserializerFactory df = null;
        // Each block follows the same four steps: resolve the Java class, build its QName, create
        // a serializer factory and a deserializer factory for that pair, then register them.
        javaType = (learningFolderClass == null ? (learningFolderClass = classForName("com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder")) : learningFolderClass);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/data/2008-11", "LearningFolder");
        sf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass), javaType, qName);
        df = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass), javaType, qName);
        // The pair is registered when at least one factory exists. A type for which both
        // createFactory calls yield null is skipped silently rather than registered with two
        // nulls.
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf, df);
        }
        // LmsSecurityException is registered as a bean under the exception namespace QName. That
        // is the same QName the FaultDesc entries give as the fault's type.
        javaType = (lmsSecurityExceptionClass == null ? (lmsSecurityExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsSecurityException")) : lmsSecurityExceptionClass);
        qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
        sf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass), javaType, qName);
        df = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass), javaType, qName);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf, df);
        }
        // LmsServiceException is also registered as a bean. None of the eight FaultDesc arrays
        // lists it, so the operation methods have no branch that rethrows it by type.
        javaType = (lmsServiceExceptionClass == null ? (lmsServiceExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsServiceException")) : lmsServiceExceptionClass);
        qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
        sf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass), javaType, qName);
        df = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass), javaType, qName);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf, df);
        }
        // BaseLearningDataObject uses a namespace of its own, separate from the lms data
        // namespaces used by the other registrations.
        javaType = (baseLearningDataObjectClass == null ? (baseLearningDataObjectClass = classForName("com.ibm.learning.common.data.BaseLearningDataObject")) : baseLearningDataObjectClass);
        qName = QNameTable.createQName("http://data.common.learning.ibm.com", "BaseLearningDataObject");
        sf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass), javaType, qName);
        df = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass), javaType, qName);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf, df);
        }
        // LearningObject shares the 2008-11 data namespace with LearningFolder.
        javaType = (learningObjectClass == null ? (learningObjectClass = classForName("com.ibm.workplace.learning.lms.data.learningfolder.LearningObject")) : learningObjectClass);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/data/2008-11", "LearningObject");
        sf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass), javaType, qName);
        df = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass), javaType, qName);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf, df);
        }
        // From here on, the types sit in the 2006/03 common data namespace.
        javaType = (courseClass == null ? (courseClass = classForName("com.ibm.workplace.learning.lms.data.common.Course")) : courseClass);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Course");
        sf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass), javaType, qName);
        df = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass), javaType, qName);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf, df);
        }
        // InstructorType is the only enumeration. It uses the enum factory pair and gets
        // xsd:string as qName2, so its value is written as simple string content instead of as a
        // bean.
        javaType = (instructorTypeClass == null ? (instructorTypeClass = classForName("com.ibm.workplace.learning.lms.data.common.InstructorType")) : instructorTypeClass);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "InstructorType");
        qName2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        sf = BaseSerializerFactory.createFactory((enumSerializerFactoryClass == null ? (enumSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory")) : enumSerializerFactoryClass), javaType, qName, null, qName2);
        df = BaseDeserializerFactory.createFactory((enumDeserializerFactoryClass == null ? (enumDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory")) : enumDeserializerFactoryClass), javaType, qName, null, qName2);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf, df);
        }
        javaType = (baseSearchResultClass == null ? (baseSearchResultClass = classForName("com.ibm.workplace.learning.lms.data.common.BaseSearchResult")) : baseSearchResultClass);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "BaseSearchResult");
        sf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass), javaType, qName);
        df = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass), javaType, qName);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf, df);
        }
        javaType = (catalogEntryClass == null ? (catalogEntryClass = classForName("com.ibm.workplace.learning.lms.data.common.CatalogEntry")) : catalogEntryClass);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "CatalogEntry");
        sf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass), javaType, qName);
        df = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass), javaType, qName);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf, df);
        }
        javaType = (certificateClass == null ? (certificateClass = classForName("com.ibm.workplace.learning.lms.data.common.Certificate")) : certificateClass);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Certificate");
        sf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass), javaType, qName);
        df = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass), javaType, qName);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf, df);
        }
        javaType = (groupRequirementClass == null ? (groupRequirementClass = classForName("com.ibm.workplace.learning.lms.data.common.GroupRequirement")) : groupRequirementClass);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "GroupRequirement");
        sf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass), javaType, qName);
        df = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass), javaType, qName);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf, df);
        }
        javaType = (curriculumClass == null ? (curriculumClass = classForName("com.ibm.workplace.learning.lms.data.common.Curriculum")) : curriculumClass);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Curriculum");
        sf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass), javaType, qName);
        df = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass), javaType, qName);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf, df);
        }
        // Instructor is the last registration. qName2 still holds xsd:string from the
        // InstructorType block, but bean factories are created without it, so that leftover value
        // has no effect here.
        javaType = (instructorClass == null ? (instructorClass = classForName("com.ibm.workplace.learning.lms.data.common.Instructor")) : instructorClass);
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Instructor");
        sf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass), javaType, qName);
        df = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass), javaType, qName);
        if (sf != null || df != null) {
            tm.register(javaType, qName, sf, df);
        }
    }

    /**
     * Describes addLearningObjectToFolder: three request parameters in the order objectOid,
     * objectType, folderOid, a void result, and one mapped fault. This order must match the Object
     * array built in addLearningObjectToFolder, since that array is handed to Stub.Invoke
     * positionally.
     */
    private static OperationDesc _getaddLearningObjectToFolderOperation0() {
        ParameterDesc param[] = new ParameterDesc[3];
        // Parameter element names use an empty namespace, so they are written unqualified inside
        // the wrapper element. Mode byte 1 marks a request parameter, and the return descriptors
        // use 2.
        param[0] = new ParameterDesc(QNameTable.createQName("", "objectOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass), false, false, false, false, true, false);
        // objectType maps to xsd:int with the primitive int type, so the calling method boxes the
        // int into an Integer for the argument array.
        param[1] = new ParameterDesc(QNameTable.createQName("", "objectType"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"), Integer.TYPE, false, false, false, false, true, false);
        param[2] = new ParameterDesc(QNameTable.createQName("", "folderOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass), false, false, false, false, true, false);
        // partQNameString and partName record each part's schema type, in {namespace}local form
        // and as a bare local name. The array operations append [0,unbounded] to both.
        param[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param[0].setOption("partName", "string");
        param[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}int");
        param[1].setOption("partName", "int");
        param[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param[2].setOption("partName", "string");
        // Void operations use a return descriptor with no element name, the engine's Void QName
        // and void.class, so the reply carries no value for the caller to read.
        ParameterDesc paramReturn = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        FaultDesc fault[] = new FaultDesc[1];
        // LmsSecurityException is the only fault mapped here, and the same holds for every other
        // operation in this stub. Its FaultDesc names it by the exception namespace and by the
        // 2008-11 interface and params namespaces, and gives its Java class by name.
        fault[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        // The operation's wire name is the wrapper element in the 2008-11 params namespace.
        // targetNamespace and ServiceQName below use the 2006/03 interface namespace, while
        // portTypeQName and the message QNames use the 2008-11 one. Every operation builder
        // repeats this same set with only the names changed.
        OperationDesc oper = new OperationDesc("addLearningObjectToFolder", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11", "addLearningObjectToFolder"), param, paramReturn, fault, "");
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "LearningFolderService_Interface"));
        oper.setOption("ResponseLocalPart", "addLearningObjectToFolderResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "addLearningObjectToFolderResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "addLearningObjectToFolderRequest"));
        oper.setOption("outputName", "addLearningObjectToFolderResponse");
        oper.setOption("inputName", "addLearningObjectToFolderRequest");
        oper.setOption("buildNum", "cf160638.12");
        // With literal use and wrapped style, the parameters become child elements of a single
        // wrapper element, and no encoding-style type information is added.
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Synchronized so that the check and store on this operation's messageContexts slot run under
     * the stub's lock, building the template context once per instance. Only the setup and the
     * clone are guarded. The remote call happens later, in the caller, after the lock is released,
     * so concurrent calls on one stub are not serialized by the network round trip.
     */
    private synchronized Stub.Invoke _getaddLearningObjectToFolderInvoke0(Object args[]) throws WebServicesFault {
        // A null slot means this operation has not yet been called on this stub instance.
        MessageContext mc = super.messageContexts[_addLearningObjectToFolderIndex0];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_addLearningObjectToFolderOperation0);
            // A SOAPAction header is used with an empty URI, and the encoding style is left empty
            // to match literal use.
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            // Turns off type attributes and multi-reference output, in keeping with the literal
            // schema the descriptor declares.
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // primeMessageContext runs before the context is cached, so whatever the base Stub
            // sets on it is carried into every later clone.
            super.primeMessageContext(mc);
            super.messageContexts[_addLearningObjectToFolderIndex0] = mc;
        }
        {
            try {
                // Each call gets its own clone of the cached template. The template in the slot is
                // never passed to Stub.Invoke, so it stays exactly as configured above, and
                // concurrent calls each work on a separate context.
                mc = (MessageContext) mc.clone();
            }
            catch (CloneNotSupportedException e) {

                // The checked CloneNotSupportedException is wrapped in a WebServicesFault so the
                // helper keeps its single throws clause. The operation method then treats it like
                // any other fault: it is rethrown unless its user exception is an
                // LmsSecurityException.
                throw WebServicesFault.makeFault(e);
            }
        }
        // The Invoke binds this stub, the connection from the constructor, the cloned context, and
        // the positional argument array.
        return (new Stub.Invoke(this, super.connection, mc, args));
    }

    /**
     * Boxes objectType and sends the three arguments in descriptor order; no reply value is read.
     * A fault whose user exception is an LmsSecurityException is rethrown as that exception. Any
     * other fault, including one with no user exception, is rethrown as the same WebServicesFault.
     */
    public void addLearningObjectToFolder(String objectOid, int objectType, String folderOid) throws RemoteException, LmsSecurityException {
        // Every operation fails fast with NoEndPointException when the stub was built with a null
        // endpoint, before any message context is built or cloned.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            // An Integer is created because the argument array holds Objects; the xsd:int
            // descriptor with Integer.TYPE maps it back to the primitive parameter.
            Stub.Invoke _invoke = this._getaddLearningObjectToFolderInvoke0(new Object[] {objectOid, new Integer(objectType), folderOid});
            // invoke's return value is dropped because the descriptor declares a void result.
            _invoke.invoke();
        }
        catch (WebServicesFault _wsf) {
            // A null user exception falls straight through to the rethrow below.
            Exception _cause = _wsf.getUserException();
            if (_cause != null) {
                // The check uses instanceof, so subclasses of LmsSecurityException are unwrapped
                // as well.
                if (_cause instanceof LmsSecurityException) {

                    throw (LmsSecurityException) _cause;
                }
            }
            // Rethrowing the same fault object keeps its details intact for the caller.
            throw _wsf;
        }
    }

    /**
     * Describes createLearningFolder: folderName then folderDescription as strings, and a named
     * LearningFolder return whose QName matches the LearningFolder registration in
     * initTypeMapping.
     */
    private static OperationDesc _getcreateLearningFolderOperation1() {
        ParameterDesc param[] = new ParameterDesc[2];
        param[0] = new ParameterDesc(QNameTable.createQName("", "folderName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass), false, false, false, false, true, false);
        param[1] = new ParameterDesc(QNameTable.createQName("", "folderDescription"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass), false, false, false, false, true, false);
        param[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param[0].setOption("partName", "string");
        param[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param[1].setOption("partName", "string");
        // The return descriptor uses the single LearningFolder class, not the array class, so the
        // reply is read as one bean.
        ParameterDesc paramReturn = new ParameterDesc(QNameTable.createQName("", "createLearningFolderReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/data/2008-11", "LearningFolder"), (learningFolderClass == null ? (learningFolderClass = classForName("com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder")) : learningFolderClass), true, false, false, false, true, false);
        paramReturn.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/data/2008-11}LearningFolder");
        paramReturn.setOption("partName", "LearningFolder");
        FaultDesc fault[] = new FaultDesc[1];
        fault[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        OperationDesc oper = new OperationDesc("createLearningFolder", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11", "createLearningFolder"), param, paramReturn, fault, "");
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "LearningFolderService_Interface"));
        oper.setOption("ResponseLocalPart", "createLearningFolderResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "createLearningFolderResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "createLearningFolderRequest"));
        oper.setOption("outputName", "createLearningFolderResponse");
        oper.setOption("inputName", "createLearningFolderRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Uses slot 1 and _createLearningFolderOperation1; apart from that it repeats the
     * addLearningObjectToFolder helper. Any change to the context setup has to be made in all
     * eight helpers alike.
     */
    private synchronized Stub.Invoke _getcreateLearningFolderInvoke1(Object args[]) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_createLearningFolderIndex1];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_createLearningFolderOperation1);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_createLearningFolderIndex1] = mc;
        }
        {
            try {
                mc = (MessageContext) mc.clone();
            }
            catch (CloneNotSupportedException e) {

                throw WebServicesFault.makeFault(e);
            }
        }
        return (new Stub.Invoke(this, super.connection, mc, args));
    }

    /**
     * Sends folderName and folderDescription, then returns the LearningFolder taken from the first
     * reply value. The null-endpoint check and the fault unwrapping work as in
     * addLearningObjectToFolder.
     */
    public LearningFolder createLearningFolder(String folderName, String folderDescription) throws RemoteException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        LearningFolder returnObject = null;
        Vector resp = null;
        try {
            Stub.Invoke _invoke = this._getcreateLearningFolderInvoke1(new Object[] {folderName, folderDescription});
            // The reply Vector holds ParamValue entries, and for this operation the return value
            // is read from index 0.
            resp = _invoke.invoke();
        }
        catch (WebServicesFault _wsf) {
            Exception _cause = _wsf.getUserException();
            if (_cause != null) {
                if (_cause instanceof LmsSecurityException) {

                    throw (LmsSecurityException) _cause;
                }
            }
            throw _wsf;
        }
        try {
            // The direct cast succeeds when the value is already a LearningFolder, and a null
            // value casts fine and is returned as null. Any exception thrown here, such as a
            // ClassCastException, falls through to the convert path below.
            returnObject = (LearningFolder) ((ParamValue) resp.get(0)).getValue();
        }
        catch (Exception e) {
            // Asks super.convert to turn the raw value into a LearningFolder. It reads resp.get(0)
            // again, so with an empty reply Vector the call throws here too, and this second
            // exception, not the first, reaches the caller.
            returnObject = (LearningFolder) super.convert(((ParamValue) resp.get(0)).getValue(), (learningFolderClass == null ? (learningFolderClass = classForName("com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder")) : learningFolderClass));
        }
        return returnObject;
    }

    /**
     * Describes deleteLearningFolders: one String[] parameter written as zero or more xsd:string
     * elements, and a void result.
     */
    private static OperationDesc _getdeleteLearningFoldersOperation2() {
        ParameterDesc param[] = new ParameterDesc[1];
        // Unlike the scalar parameters, this one passes the String[] class and a different pattern
        // of boolean flags. Those flags and the [0,unbounded] part name below go together with the
        // array type.
        param[0] = new ParameterDesc(QNameTable.createQName("", "learningFolderOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass), false, false, false, true, false, false);
        param[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        param[0].setOption("partName", "string[0,unbounded]");
        ParameterDesc paramReturn = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        FaultDesc fault[] = new FaultDesc[1];
        fault[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        OperationDesc oper = new OperationDesc("deleteLearningFolders", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11", "deleteLearningFolders"), param, paramReturn, fault, "");
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "LearningFolderService_Interface"));
        oper.setOption("ResponseLocalPart", "deleteLearningFoldersResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "deleteLearningFoldersResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "deleteLearningFoldersRequest"));
        oper.setOption("outputName", "deleteLearningFoldersResponse");
        oper.setOption("inputName", "deleteLearningFoldersRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Uses slot 2 and _deleteLearningFoldersOperation2; the rest matches the other invoke helpers.
     */
    private synchronized Stub.Invoke _getdeleteLearningFoldersInvoke2(Object args[]) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_deleteLearningFoldersIndex2];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_deleteLearningFoldersOperation2);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_deleteLearningFoldersIndex2] = mc;
        }
        {
            try {
                mc = (MessageContext) mc.clone();
            }
            catch (CloneNotSupportedException e) {

                throw WebServicesFault.makeFault(e);
            }
        }
        return (new Stub.Invoke(this, super.connection, mc, args));
    }

    /**
     * Sends the whole array as the single argument; an empty array is passed through as it is. The
     * reply carries no value.
     */
    public void deleteLearningFolders(String[] learningFolderOids) throws RemoteException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            // The array is wrapped in a one-element Object array. A String[] passed directly would
            // itself be accepted as an Object[] and spread across several arguments instead of
            // one.
            Stub.Invoke _invoke = this._getdeleteLearningFoldersInvoke2(new Object[] {learningFolderOids});
            _invoke.invoke();
        }
        catch (WebServicesFault _wsf) {
            Exception _cause = _wsf.getUserException();
            if (_cause != null) {
                if (_cause instanceof LmsSecurityException) {

                    throw (LmsSecurityException) _cause;
                }
            }
            throw _wsf;
        }
    }

    /**
     * Describes findCanBeDeletedLearningFoldersByUserOid: no request parameters, and a
     * LearningFolder[] return written as repeated LearningFolder elements.
     */
    private static OperationDesc _getfindCanBeDeletedLearningFoldersByUserOidOperation3() {
        // A zero-length array, matching the empty argument array the calling method passes.
        ParameterDesc param[] = new ParameterDesc[0];
        ParameterDesc paramReturn = new ParameterDesc(QNameTable.createQName("", "findCanBeDeletedLearningFoldersByUserOidReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/data/2008-11", "LearningFolder"), (learningFolderArrayClass == null ? (learningFolderArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;")) : learningFolderArrayClass), true, false, false, true, false, false);
        paramReturn.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/data/2008-11}LearningFolder[0,unbounded]");
        paramReturn.setOption("partName", "LearningFolder[0,unbounded]");
        FaultDesc fault[] = new FaultDesc[1];
        fault[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        OperationDesc oper = new OperationDesc("findCanBeDeletedLearningFoldersByUserOid", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11", "findCanBeDeletedLearningFoldersByUserOid"), param, paramReturn, fault, "");
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "LearningFolderService_Interface"));
        oper.setOption("ResponseLocalPart", "findCanBeDeletedLearningFoldersByUserOidResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "findCanBeDeletedLearningFoldersByUserOidResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "findCanBeDeletedLearningFoldersByUserOidRequest"));
        oper.setOption("outputName", "findCanBeDeletedLearningFoldersByUserOidResponse");
        oper.setOption("inputName", "findCanBeDeletedLearningFoldersByUserOidRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Uses slot 3 and _findCanBeDeletedLearningFoldersByUserOidOperation3; the rest matches the
     * other invoke helpers.
     */
    private synchronized Stub.Invoke _getfindCanBeDeletedLearningFoldersByUserOidInvoke3(Object args[]) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_findCanBeDeletedLearningFoldersByUserOidIndex3];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_findCanBeDeletedLearningFoldersByUserOidOperation3);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_findCanBeDeletedLearningFoldersByUserOidIndex3] = mc;
        }
        {
            try {
                mc = (MessageContext) mc.clone();
            }
            catch (CloneNotSupportedException e) {

                throw WebServicesFault.makeFault(e);
            }
        }
        return (new Stub.Invoke(this, super.connection, mc, args));
    }

    /**
     * Takes no arguments and returns the LearningFolder[] from the first reply value, converting
     * it through super.convert when the direct cast fails.
     */
    public LearningFolder[] findCanBeDeletedLearningFoldersByUserOid() throws RemoteException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        LearningFolder[] returnObject = null;
        Vector resp = null;
        try {
            // An empty Object array, not null, so the argument count matches the zero parameters
            // in the descriptor.
            Stub.Invoke _invoke = this._getfindCanBeDeletedLearningFoldersByUserOidInvoke3(new Object[] {});
            resp = _invoke.invoke();
        }
        catch (WebServicesFault _wsf) {
            Exception _cause = _wsf.getUserException();
            if (_cause != null) {
                if (_cause instanceof LmsSecurityException) {

                    throw (LmsSecurityException) _cause;
                }
            }
            throw _wsf;
        }
        try {
            // If the value is not already a LearningFolder[], the cast throws ClassCastException,
            // and the fallback below asks the base Stub to convert it to the array class.
            returnObject = (LearningFolder[]) ((ParamValue) resp.get(0)).getValue();
        }
        catch (Exception e) {
            returnObject = (LearningFolder[]) super.convert(((ParamValue) resp.get(0)).getValue(), (learningFolderArrayClass == null ? (learningFolderArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;")) : learningFolderArrayClass));
        }
        return returnObject;
    }

    /**
     * Describes getAllLearningFoldersWithLearningObjectsForUser: one string parameter named lang
     * and a LearningFolder[] return, with the same array flags and [0,unbounded] part name as the
     * other list operation.
     */
    private static OperationDesc _getgetAllLearningFoldersWithLearningObjectsForUserOperation4() {
        ParameterDesc param[] = new ParameterDesc[1];
        param[0] = new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass), false, false, false, false, true, false);
        param[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param[0].setOption("partName", "string");
        ParameterDesc paramReturn = new ParameterDesc(QNameTable.createQName("", "getAllLearningFoldersWithLearningObjectsForUserReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/data/2008-11", "LearningFolder"), (learningFolderArrayClass == null ? (learningFolderArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;")) : learningFolderArrayClass), true, false, false, true, false, false);
        paramReturn.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/data/2008-11}LearningFolder[0,unbounded]");
        paramReturn.setOption("partName", "LearningFolder[0,unbounded]");
        FaultDesc fault[] = new FaultDesc[1];
        fault[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        OperationDesc oper = new OperationDesc("getAllLearningFoldersWithLearningObjectsForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11", "getAllLearningFoldersWithLearningObjectsForUser"), param, paramReturn, fault, "");
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "LearningFolderService_Interface"));
        oper.setOption("ResponseLocalPart", "getAllLearningFoldersWithLearningObjectsForUserResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "getAllLearningFoldersWithLearningObjectsForUserResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "getAllLearningFoldersWithLearningObjectsForUserRequest"));
        oper.setOption("outputName", "getAllLearningFoldersWithLearningObjectsForUserResponse");
        oper.setOption("inputName", "getAllLearningFoldersWithLearningObjectsForUserRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Uses slot 4 and _getAllLearningFoldersWithLearningObjectsForUserOperation4; the rest matches
     * the other invoke helpers.
     */
    private synchronized Stub.Invoke _getgetAllLearningFoldersWithLearningObjectsForUserInvoke4(Object args[]) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getAllLearningFoldersWithLearningObjectsForUserIndex4];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getAllLearningFoldersWithLearningObjectsForUserOperation4);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getAllLearningFoldersWithLearningObjectsForUserIndex4] = mc;
        }
        {
            try {
                mc = (MessageContext) mc.clone();
            }
            catch (CloneNotSupportedException e) {

                throw WebServicesFault.makeFault(e);
            }
        }
        return (new Stub.Invoke(this, super.connection, mc, args));
    }

    /**
     * Sends lang as the only argument and returns the LearningFolder[] from the first reply value,
     * with the same cast-then-convert read as findCanBeDeletedLearningFoldersByUserOid.
     */
    public LearningFolder[] getAllLearningFoldersWithLearningObjectsForUser(String lang) throws RemoteException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        LearningFolder[] returnObject = null;
        Vector resp = null;
        try {
            Stub.Invoke _invoke = this._getgetAllLearningFoldersWithLearningObjectsForUserInvoke4(new Object[] {lang});
            resp = _invoke.invoke();
        }
        catch (WebServicesFault _wsf) {
            Exception _cause = _wsf.getUserException();
            if (_cause != null) {
                if (_cause instanceof LmsSecurityException) {

                    throw (LmsSecurityException) _cause;
                }
            }
            throw _wsf;
        }
        try {
            returnObject = (LearningFolder[]) ((ParamValue) resp.get(0)).getValue();
        }
        catch (Exception e) {
            returnObject = (LearningFolder[]) super.convert(((ParamValue) resp.get(0)).getValue(), (learningFolderArrayClass == null ? (learningFolderArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;")) : learningFolderArrayClass));
        }
        return returnObject;
    }

    /**
     * Describes getLearningFolderWithLearningObjects: oid then lang as strings, and a single
     * LearningFolder return.
     */
    private static OperationDesc _getgetLearningFolderWithLearningObjectsOperation5() {
        ParameterDesc param[] = new ParameterDesc[2];
        param[0] = new ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass), false, false, false, false, true, false);
        param[1] = new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass), false, false, false, false, true, false);
        param[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param[0].setOption("partName", "string");
        param[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param[1].setOption("partName", "string");
        ParameterDesc paramReturn = new ParameterDesc(QNameTable.createQName("", "getLearningFolderWithLearningObjectsReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/data/2008-11", "LearningFolder"), (learningFolderClass == null ? (learningFolderClass = classForName("com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder")) : learningFolderClass), true, false, false, false, true, false);
        paramReturn.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/data/2008-11}LearningFolder");
        paramReturn.setOption("partName", "LearningFolder");
        FaultDesc fault[] = new FaultDesc[1];
        fault[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        OperationDesc oper = new OperationDesc("getLearningFolderWithLearningObjects", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11", "getLearningFolderWithLearningObjects"), param, paramReturn, fault, "");
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "LearningFolderService_Interface"));
        oper.setOption("ResponseLocalPart", "getLearningFolderWithLearningObjectsResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "getLearningFolderWithLearningObjectsResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "getLearningFolderWithLearningObjectsRequest"));
        oper.setOption("outputName", "getLearningFolderWithLearningObjectsResponse");
        oper.setOption("inputName", "getLearningFolderWithLearningObjectsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Uses slot 5 and _getLearningFolderWithLearningObjectsOperation5; the rest matches the other
     * invoke helpers.
     */
    private synchronized Stub.Invoke _getgetLearningFolderWithLearningObjectsInvoke5(Object args[]) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getLearningFolderWithLearningObjectsIndex5];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getLearningFolderWithLearningObjectsOperation5);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getLearningFolderWithLearningObjectsIndex5] = mc;
        }
        {
            try {
                mc = (MessageContext) mc.clone();
            }
            catch (CloneNotSupportedException e) {

                throw WebServicesFault.makeFault(e);
            }
        }
        return (new Stub.Invoke(this, super.connection, mc, args));
    }

    /**
     * Sends oid and lang in that order and returns one LearningFolder, reading the first reply
     * value with the same cast-then-convert steps as createLearningFolder.
     */
    public LearningFolder getLearningFolderWithLearningObjects(String oid, String lang) throws RemoteException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        LearningFolder returnObject = null;
        Vector resp = null;
        try {
            Stub.Invoke _invoke = this._getgetLearningFolderWithLearningObjectsInvoke5(new Object[] {oid, lang});
            resp = _invoke.invoke();
        }
        catch (WebServicesFault _wsf) {
            Exception _cause = _wsf.getUserException();
            if (_cause != null) {
                if (_cause instanceof LmsSecurityException) {

                    throw (LmsSecurityException) _cause;
                }
            }
            throw _wsf;
        }
        try {
            returnObject = (LearningFolder) ((ParamValue) resp.get(0)).getValue();
        }
        catch (Exception e) {
            returnObject = (LearningFolder) super.convert(((ParamValue) resp.get(0)).getValue(), (learningFolderClass == null ? (learningFolderClass = classForName("com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder")) : learningFolderClass));
        }
        return returnObject;
    }

    /**
     * Describes removeLearningObjectFromFolder: objectOid then folderOid as strings, and a void
     * result. Unlike the add operation, it has no objectType parameter.
     */
    private static OperationDesc _getremoveLearningObjectFromFolderOperation6() {
        ParameterDesc param[] = new ParameterDesc[2];
        param[0] = new ParameterDesc(QNameTable.createQName("", "objectOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass), false, false, false, false, true, false);
        param[1] = new ParameterDesc(QNameTable.createQName("", "folderOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass), false, false, false, false, true, false);
        param[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param[0].setOption("partName", "string");
        param[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param[1].setOption("partName", "string");
        ParameterDesc paramReturn = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        FaultDesc fault[] = new FaultDesc[1];
        fault[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        OperationDesc oper = new OperationDesc("removeLearningObjectFromFolder", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11", "removeLearningObjectFromFolder"), param, paramReturn, fault, "");
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "LearningFolderService_Interface"));
        oper.setOption("ResponseLocalPart", "removeLearningObjectFromFolderResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "removeLearningObjectFromFolderResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "removeLearningObjectFromFolderRequest"));
        oper.setOption("outputName", "removeLearningObjectFromFolderResponse");
        oper.setOption("inputName", "removeLearningObjectFromFolderRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Uses slot 6 and _removeLearningObjectFromFolderOperation6; the rest matches the other invoke
     * helpers.
     */
    private synchronized Stub.Invoke _getremoveLearningObjectFromFolderInvoke6(Object args[]) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_removeLearningObjectFromFolderIndex6];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_removeLearningObjectFromFolderOperation6);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_removeLearningObjectFromFolderIndex6] = mc;
        }
        {
            try {
                mc = (MessageContext) mc.clone();
            }
            catch (CloneNotSupportedException e) {

                throw WebServicesFault.makeFault(e);
            }
        }
        return (new Stub.Invoke(this, super.connection, mc, args));
    }

    /**
     * Sends objectOid and folderOid and reads nothing from the reply. Fault handling matches the
     * other void operations.
     */
    public void removeLearningObjectFromFolder(String objectOid, String folderOid) throws RemoteException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            Stub.Invoke _invoke = this._getremoveLearningObjectFromFolderInvoke6(new Object[] {objectOid, folderOid});
            _invoke.invoke();
        }
        catch (WebServicesFault _wsf) {
            Exception _cause = _wsf.getUserException();
            if (_cause != null) {
                if (_cause instanceof LmsSecurityException) {

                    throw (LmsSecurityException) _cause;
                }
            }
            throw _wsf;
        }
    }

    /**
     * Describes updateLearningFolders: one LearningFolder[] parameter, sent as zero or more
     * LearningFolder elements, and a void result.
     */
    private static OperationDesc _getupdateLearningFoldersOperation7() {
        ParameterDesc param[] = new ParameterDesc[1];
        // The parameter's XML type is the single LearningFolder QName, while its Java type is the
        // array class. Each element is a LearningFolder bean, whose factories initTypeMapping
        // registers under that QName.
        param[0] = new ParameterDesc(QNameTable.createQName("", "foldersToUpdate"), (byte) 1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/data/2008-11", "LearningFolder"), (learningFolderArrayClass == null ? (learningFolderArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;")) : learningFolderArrayClass), false, false, false, true, false, false);
        param[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/data/2008-11}LearningFolder[0,unbounded]");
        param[0].setOption("partName", "LearningFolder[0,unbounded]");
        ParameterDesc paramReturn = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        FaultDesc fault[] = new FaultDesc[1];
        fault[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        OperationDesc oper = new OperationDesc("updateLearningFolders", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11", "updateLearningFolders"), param, paramReturn, fault, "");
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "LearningFolderService_Interface"));
        oper.setOption("ResponseLocalPart", "updateLearningFoldersResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "updateLearningFoldersResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/params/2008-11");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/learningfolder/internal/interface/2008-11", "updateLearningFoldersRequest"));
        oper.setOption("outputName", "updateLearningFoldersResponse");
        oper.setOption("inputName", "updateLearningFoldersRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Uses slot 7 and _updateLearningFoldersOperation7; the rest matches the other invoke helpers.
     */
    private synchronized Stub.Invoke _getupdateLearningFoldersInvoke7(Object args[]) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_updateLearningFoldersIndex7];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_updateLearningFoldersOperation7);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_updateLearningFoldersIndex7] = mc;
        }
        {
            try {
                mc = (MessageContext) mc.clone();
            }
            catch (CloneNotSupportedException e) {

                throw WebServicesFault.makeFault(e);
            }
        }
        return (new Stub.Invoke(this, super.connection, mc, args));
    }

    /**
     * Sends the folders array as one argument, wrapped in an Object array as in
     * deleteLearningFolders, and reads no reply value.
     */
    public void updateLearningFolders(LearningFolder[] foldersToUpdate) throws RemoteException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            Stub.Invoke _invoke = this._getupdateLearningFoldersInvoke7(new Object[] {foldersToUpdate});
            _invoke.invoke();
        }
        catch (WebServicesFault _wsf) {
            Exception _cause = _wsf.getUserException();
            if (_cause != null) {
                if (_cause instanceof LmsSecurityException) {

                    throw (LmsSecurityException) _cause;
                }
            }
            throw _wsf;
        }
    }

    /**
     * Builds the eight operation descriptors once, during class initialization. The order of the
     * calls does not matter: each builder depends on the others only through the lazily filled
     * Class fields, so any order leaves the same descriptors in place.
     */
    private static void _staticInit() {
        _deleteLearningFoldersOperation2 = _getdeleteLearningFoldersOperation2();
        _createLearningFolderOperation1 = _getcreateLearningFolderOperation1();
        _findCanBeDeletedLearningFoldersByUserOidOperation3 = _getfindCanBeDeletedLearningFoldersByUserOidOperation3();
        _removeLearningObjectFromFolderOperation6 = _getremoveLearningObjectFromFolderOperation6();
        _getLearningFolderWithLearningObjectsOperation5 = _getgetLearningFolderWithLearningObjectsOperation5();
        _updateLearningFoldersOperation7 = _getupdateLearningFoldersOperation7();
        _getAllLearningFoldersWithLearningObjectsForUserOperation4 = _getgetAllLearningFoldersWithLearningObjectsForUserOperation4();
        _addLearningObjectToFolderOperation0 = _getaddLearningObjectToFolderOperation0();
    }

    static Class classForName(String className) {
        try {
            // Class.forName with one argument uses the class loader that defined this stub class.
            // Array types are resolved from their binary names the same way.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // NoClassDefFoundError is an Error, so callers in static setup and initTypeMapping
            // need no checked handling. If it fires during class initialization, it propagates
            // unchanged and leaves this stub class in a failed state, so later uses fail too. Only
            // the message of the ClassNotFoundException is kept; it is not attached as a cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
