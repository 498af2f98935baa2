/*
 * A client-side SOAP proxy for the UtilityAPI port. Each of its seven public methods packs its
 * arguments into an Object array, sends them through the web services engine and unpacks element 0
 * of the response vector into the interface's return type. The static initializer builds one
 * OperationDesc per operation and stores it in a static field; each holds the parameter, return
 * and fault descriptions plus the wrapped literal message names. The constructor binds the stub to
 * a Service, its engine and a connection for the endpoint, and registers bean and enum type
 * mappings. On each call, a synchronized helper lazily builds one template MessageContext per
 * operation slot and hands out a clone. Faults carrying LmsServiceException or
 * LmsSecurityException are rethrown as those types, and other faults propagate unchanged.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.utility.MasterFolder;
import com.ibm.workplace.learning.lms.data.utility.MasterMetaData;
import com.ibm.workplace.learning.lms.data.utility.SendEmailInfo;
import com.ibm.workplace.learning.lms.data.utility.UpdateInfo;
import com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo;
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
import java.util.Calendar;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.encoding.TypeMapping;

/**
 * Implements UtilityAPI on top of the inherited Stub fields service, engine, connection,
 * cachedEndpoint and messageContexts, which the constructor fills and the per-operation helpers
 * read. The seven operation descriptors are static and shared by every instance. The message
 * contexts built from them live per instance in messageContexts, one slot per operation index.
 */
public class UtilityAPIWebServiceSoapBindingStub extends Stub implements UtilityAPI {

  /**
   * Descriptor for uploadFileAndImport. Its explicit null initializer runs in textual order before
   * the static block near the end of the class, so that block has to stay below these
   * declarations. If it were moved above them, the null assignments would run after _staticInit
   * and erase the descriptors. The invoke helpers would then hand a null operation to their
   * message contexts.
   */
  private static OperationDesc _uploadFileAndImportOperation0 = null;

  /**
   * Slot of this operation in messageContexts. The seven index fields run from 0 to 6 with no
   * gaps, and the constructor sizes the array to 7, so 6 is the last valid slot. A new operation
   * needs both a new index and a larger array, or its helper fails with
   * ArrayIndexOutOfBoundsException on first use.
   */
  private int _uploadFileAndImportIndex0 = 0;

  /**
   * Descriptor for updateAndMoveMaster. Like every operation field, it is written twice during
   * class initialization: once inside its builder, and again by _staticInit with the same returned
   * object.
   */
  private static OperationDesc _updateAndMoveMasterOperation1 = null;

  private int _updateAndMoveMasterIndex1 = 1;

  private static OperationDesc _applyUpdateOperation2 = null;

  private int _applyUpdateIndex2 = 2;

  private static OperationDesc _sendImportConfirmMailOperation3 = null;

  private int _sendImportConfirmMailIndex3 = 3;

  /**
   * getRootFolderForCurrentUser (slot 4) and getTimeZoneForCurrentUser (slot 6) are the only
   * operations built with an empty parameter array, so their public methods send an empty Object
   * array.
   */
  private static OperationDesc _getRootFolderForCurrentUserOperation4 = null;

  private int _getRootFolderForCurrentUserIndex4 = 4;

  private static OperationDesc _getSubFoldersOfMasterFolderOperation5 = null;

  private int _getSubFoldersOfMasterFolderIndex5 = 5;

  private static OperationDesc _getTimeZoneForCurrentUserOperation6 = null;

  private int _getTimeZoneForCurrentUserIndex6 = 6;

  //Constructor
  public UtilityAPIWebServiceSoapBindingStub(URL endpointURL, Service service) throws WebServicesFault {
    // A null Service is replaced by a fresh engine client Service, so callers may pass null. Any
    // non-null Service must be that engine class, because the following lines cast super.service
    // to it; another javax.xml.rpc.Service implementation would fail there with
    // ClassCastException.
    if (service == null) {
      super.service = new com.ibm.ws.webservices.engine.client.Service();
    } else {
      super.service = service;
    }
    // The engine is taken from the service here, before any message context exists, because every
    // invoke helper builds its template context from this engine.
    super.engine = ((com.ibm.ws.webservices.engine.client.Service)super.service).getEngine();
    // Type registrations happen once per stub instance, before any call can reach the invoke
    // helpers. The operation descriptors, by contrast, were already built when the class was
    // initialized.
    initTypeMapping();
    // The endpoint is stored even when it is null. The check for a missing endpoint is left to
    // each public method, which throws NoEndPointException before any context is built or cloned.
    super.cachedEndpoint = endpointURL;
    // The connection is obtained once for this endpoint, and the same object is passed into every
    // Invoke this stub creates.
    super.connection = ((com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(endpointURL);
    // All seven slots start out null. Each slot is filled with a template context the first time
    // its operation is called, and that template is then kept for the life of the stub.
    super.messageContexts = new MessageContext[7];
  }

  /**
   * Registers serializer and deserializer factories for the complex XML types the operations
   * exchange, each keyed by both its Java class and its qualified XML name. The same steps repeat
   * for each type: resolve the class lazily, build the QName, ask the base factory classes for a
   * serializer and a deserializer factory, and register the pair when at least one exists. The
   * order is five data beans, one enumeration, then two exception beans.
   */
  private void initTypeMapping() {
    // All registrations go into the single type mapping returned for the key passed here; the
    // message contexts later set that same value as their encoding style.
    TypeMapping tm = super.getTypeMapping("");
    java.lang.Class cls;
    QName qName;
    SerializerFactory beansf = null;
    DeserializerFactory beandf = null;
    // The enum factories are kept in their own variables, apart from the bean ones; in this method
    // they are used only for the UploadExceptionStatus registration.
    SerializerFactory enumsf = null;
    DeserializerFactory enumdf = null;
    QName qName2;
    // Lazy resolution idiom used throughout the class: the static Class field is checked for null
    // and, only when empty, filled by classForName, and later lookups reuse the cached Class. The
    // check and the assignment are not synchronized, so two threads may both resolve a name; that
    // just stores a Class for the same name a second time.
    cls = (uploadMasterInfoClass == null)
      ? (uploadMasterInfoClass = classForName("com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo")) : uploadMasterInfoClass;
    // UploadMasterInfo and the other four bean types share the data namespace, while the two
    // exception types use a separate exception namespace. The local name alone therefore does not
    // identify a type here; the namespace is part of the key.
    qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03", "UploadMasterInfo");
    // createFactory receives the factory implementation class, the Java type and its XML name. The
    // bean serializer and deserializer factory classes are themselves resolved by name through the
    // lazy cache, and the cached values are reused for every later bean registration below.
    beansf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null)
                                                              ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                                                              : beanSerializerFactoryClass, cls, qName);
    beandf = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null)
                                                              ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                                                              : beanDeserializerFactoryClass, cls, qName);
    // Registration is skipped only when both factories came back null. If just one is non-null,
    // the type is still registered, with null passed for the other direction.
    if (beansf != null || beandf != null) {
      tm.register(cls, qName, beansf, beandf);
    }
    cls = (masterMetaDataClass == null)
                                                              ? (masterMetaDataClass = classForName("com.ibm.workplace.learning.lms.data.utility.MasterMetaData"))
                                                              : masterMetaDataClass;
    qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03", "MasterMetaData");
    beansf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null)
                                                              ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                                                              : beanSerializerFactoryClass, cls, qName);
    beandf = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null)
                                                              ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                                                              : beanDeserializerFactoryClass, cls, qName);
    if (beansf != null || beandf != null) {
      tm.register(cls, qName, beansf, beandf);
    }
    cls = (updateInfoClass == null)
                                                              ? (updateInfoClass = classForName("com.ibm.workplace.learning.lms.data.utility.UpdateInfo"))
                                                              : updateInfoClass;
    qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03", "UpdateInfo");
    beansf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null)
                                                              ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                                                              : beanSerializerFactoryClass, cls, qName);
    beandf = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null)
                                                              ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                                                              : beanDeserializerFactoryClass, cls, qName);
    if (beansf != null || beandf != null) {
      tm.register(cls, qName, beansf, beandf);
    }
    cls = (sendEmailInfoClass == null)
                                                              ? (sendEmailInfoClass = classForName("com.ibm.workplace.learning.lms.data.utility.SendEmailInfo"))
                                                              : sendEmailInfoClass;
    qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03", "SendEmailInfo");
    beansf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null)
                                                              ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                                                              : beanSerializerFactoryClass, cls, qName);
    beandf = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null)
                                                              ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                                                              : beanDeserializerFactoryClass, cls, qName);
    if (beansf != null || beandf != null) {
      tm.register(cls, qName, beansf, beandf);
    }
    cls = (masterFolderClass == null)
                                                              ? (masterFolderClass = classForName("com.ibm.workplace.learning.lms.data.utility.MasterFolder"))
                                                              : masterFolderClass;
    qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03", "MasterFolder");
    beansf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null)
                                                              ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                                                              : beanSerializerFactoryClass, cls, qName);
    beandf = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null)
                                                              ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                                                              : beanDeserializerFactoryClass, cls, qName);
    if (beansf != null || beandf != null) {
      tm.register(cls, qName, beansf, beandf);
    }
    cls = (uploadExceptionStatusClass == null)
                                                              ? (uploadExceptionStatusClass = classForName("com.ibm.workplace.learning.lms.data.utility.UploadExceptionStatus"))
                                                              : uploadExceptionStatusClass;
    qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03", "UploadExceptionStatus");
    // The enumeration is described against the XML Schema string type: qName2 is passed as the
    // last argument to both enum factory calls, with null in the argument before it.
    qName2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    // Unlike the five beans above, UploadExceptionStatus goes through the enum serializer and
    // deserializer factories rather than the bean ones, paired with the string type held in
    // qName2.
    enumsf = BaseSerializerFactory.createFactory((enumSerializerFactoryClass == null)
                                                              ? (enumSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory"))
                                                              : enumSerializerFactoryClass, cls, qName, null, qName2);
    enumdf = BaseDeserializerFactory.createFactory((enumDeserializerFactoryClass == null)
                                                              ? (enumDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory"))
                                                              : enumDeserializerFactoryClass, cls, qName, null, qName2);
    if (enumsf != null || enumdf != null) {
      tm.register(cls, qName, enumsf, enumdf);
    }
    // The two exception classes are also registered as beans, under the exception namespace. These
    // are the same exception-namespace names that the FaultDesc entries of every operation refer
    // to.
    cls = (lmsServiceExceptionClass == null)
                                                              ? (lmsServiceExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
                                                              : lmsServiceExceptionClass;
    qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
    beansf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null)
                                                              ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                                                              : beanSerializerFactoryClass, cls, qName);
    beandf = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null)
                                                              ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                                                              : beanDeserializerFactoryClass, cls, qName);
    if (beansf != null || beandf != null) {
      tm.register(cls, qName, beansf, beandf);
    }
    cls = (lmsSecurityExceptionClass == null)
                                                              ? (lmsSecurityExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
                                                              : lmsSecurityExceptionClass;
    qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
    beansf = BaseSerializerFactory.createFactory((beanSerializerFactoryClass == null)
                                                              ? (beanSerializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                                                              : beanSerializerFactoryClass, cls, qName);
    beandf = BaseDeserializerFactory.createFactory((beanDeserializerFactoryClass == null)
                                                              ? (beanDeserializerFactoryClass = classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                                                              : beanDeserializerFactoryClass, cls, qName);
    if (beansf != null || beandf != null) {
      tm.register(cls, qName, beansf, beandf);
    }
  }

  /**
   * Builds the description of uploadFileAndImport: two inputs, a DataHandler named zipAttachment
   * and a boolean named strictValidation, plus an UploadMasterInfo return and the two LMS faults.
   * It stores the result in the static field and also returns it. It has to run before any
   * instance calls uploadFileAndImport, and _staticInit makes that happen during class
   * initialization.
   */
  private static OperationDesc _getuploadFileAndImportOperation0() {
    // Every input in this class is built with mode byte 1, and every return description with mode
    // byte 2. The attachment input is typed with a DataHandler type name outside XML Schema. The
    // boolean input is declared with the primitive boolean.class, even though the public method
    // passes a Boolean object.
    ParameterDesc[] params = { new ParameterDesc(QNameTable.createQName("", "zipAttachment"), (byte) 1,
                                                              QNameTable.createQName("http://xml.apache.org/xml-soap", "DataHandler"), (dataHandlerClass == null)
                                                                                                                                        ? (dataHandlerClass = classForName("javax.activation.DataHandler"))
                                                                                                                                        : dataHandlerClass, false, false, false,
                                                              false, true, false),
      new ParameterDesc(QNameTable.createQName("", "strictValidation"), (byte) 1,
                                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false,
                                                              false, false, true, false), };
    // partQNameString pairs each parameter with its type written as {namespace}localName, and
    // partName holds only the local part. Each pair repeats the type QName given to the
    // ParameterDesc at the same index.
    params[0].setOption("partQNameString", "{http://xml.apache.org/xml-soap}DataHandler");
    params[0].setOption("partName", "DataHandler");
    params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
    params[1].setOption("partName", "boolean");
    // The return description carries true as its first boolean flag, where every input carries
    // false, and it is named uploadFileAndImportReturn. The public method reads the returned value
    // from element 0 of the response vector.
    ParameterDesc param = new ParameterDesc(QNameTable.createQName("", "uploadFileAndImportReturn"), (byte) 2,
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03", "UploadMasterInfo"), (uploadMasterInfoClass == null)
                                                                                                                                                                                                ? (uploadMasterInfoClass = classForName("com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo"))
                                                                                                                                                                                                : uploadMasterInfoClass, true, false, false,
                                                              false, true, false);
    param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03}UploadMasterInfo");
    param.setOption("partName", "UploadMasterInfo");
    // Every operation declares the same two faults. Each FaultDesc holds the exception-namespace
    // element name, a name in the interface namespace, the fully qualified exception class name as
    // a string, and two more copies of the exception-namespace name. The class names are the same
    // types the public methods test with instanceof after a failed call.
    FaultDesc[] faults = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsServiceException"),
                                                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
      new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsSecurityException"),
                                                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")), };
    // The descriptor combines the operation name, the wrapper element name from the interface
    // namespace, the inputs, the return and the faults. The option calls that follow attach the
    // naming details for the request and response messages.
    _uploadFileAndImportOperation0 = new OperationDesc("uploadFileAndImport", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "uploadFileAndImport"),
                                                              params, param, faults, "");
    // targetNamespace, ServiceQName and portTypeQName use the interface namespace and the same
    // values in all seven builders, so changing the service namespace means editing each builder.
    _uploadFileAndImportOperation0.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
    _uploadFileAndImportOperation0.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
    _uploadFileAndImportOperation0.setOption("portTypeQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPI"));
    // The inputName, outputName and message QName options all name the request and response as the
    // operation name plus a Request or Response suffix. Renaming an operation means changing all
    // of these together.
    _uploadFileAndImportOperation0.setOption("ResponseLocalPart", "uploadFileAndImportResponse");
    _uploadFileAndImportOperation0.setOption("outputMessageQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "uploadFileAndImportResponse"));
    _uploadFileAndImportOperation0.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
    _uploadFileAndImportOperation0.setOption("inputMessageQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "uploadFileAndImportRequest"));
    _uploadFileAndImportOperation0.setOption("outputName", "uploadFileAndImportResponse");
    _uploadFileAndImportOperation0.setOption("inputName", "uploadFileAndImportRequest");
    _uploadFileAndImportOperation0.setOption("buildNum", "cf160638.12");
    // Literal use together with the wrapped style: the inputs travel as child elements of one
    // wrapper element named after the operation, not as separately encoded parts.
    _uploadFileAndImportOperation0.setUse(Use.LITERAL);
    _uploadFileAndImportOperation0.setStyle(Style.WRAPPED);
    return _uploadFileAndImportOperation0;
  }

  /**
   * Returns a ready-to-run Invoke for one uploadFileAndImport call. The method is synchronized on
   * the stub, so two threads cannot both find slot 0 empty and each install their own template.
   * Only this short setup holds the lock. The network exchange in invoke() runs after the lock is
   * released, so calls from different threads do not wait on each other for it.
   */
  private synchronized Invoke _getuploadFileAndImportInvoke0(Object[] params) throws WebServicesFault {
    MessageContext context = super.messageContexts[_uploadFileAndImportIndex0];
    // The template is built only on the first call through this slot. It is bound to the static
    // operation descriptor and primed once by the inherited primeMessageContext; later calls reuse
    // it without priming again.
    if (context == null) {
      context = new MessageContext(engine);
      context.setOperation(_uploadFileAndImportOperation0);
      // Action and encoding settings are fixed on the template, so every context cloned from it
      // for this operation starts with the same values.
      context.setUseSOAPAction(true);
      context.setSOAPActionURI("");
      context.setEncodingStyle("");
      // Both properties are set to Boolean.FALSE on the template so that every clone starts with
      // them. The same two settings appear in all seven invoke helpers.
      context.setProperty("send_type_attr", Boolean.FALSE);
      context.setProperty("sendMultiRefs", Boolean.FALSE);
      primeMessageContext(context);
      // The template goes into the slot only after it is fully configured, so a later caller never
      // finds a half-built context there. Together with the synchronized modifier, this means the
      // slot is written at most once.
      super.messageContexts[_uploadFileAndImportIndex0] = context;
    }
    MessageContext clone = null;
    try {
      // Each call gets its own clone rather than the template itself, so per-call state is set on
      // the copy. How deep the copy goes is up to MessageContext.clone.
      clone = (MessageContext)context.clone();
    } catch (CloneNotSupportedException e) {
      // A clone failure is wrapped with WebServicesFault.makeFault. Because this helper is called
      // inside the public method's try block, the resulting fault passes through the same fault
      // handling as a failed exchange.
      throw WebServicesFault.makeFault(e);
    }
    // The Invoke receives the stub, the shared connection, the cloned context and the caller's
    // argument array as given; the array is not copied here.
    return new Invoke(this, connection, clone, params);
  }

  /**
   * Uploads zipAttachment and strictValidation in one request and returns the UploadMasterInfo
   * from the response. A missing endpoint raises NoEndPointException. A fault carrying one of the
   * two LMS exceptions is rethrown as that exception, and any other fault as the original
   * WebServicesFault.
   */
  public UploadMasterInfo uploadFileAndImport(DataHandler zipAttachment, boolean strictValidation) throws java.rmi.RemoteException,
                                                                                                  com.ibm.workplace.learning.lms.exception.LmsServiceException,
                                                                                                  com.ibm.workplace.learning.lms.exception.LmsSecurityException {
    // The endpoint check comes before the invoke helper can create or clone any context. A stub
    // built with a null URL therefore fails on every operation, not only the first.
    if (super.cachedEndpoint == null) {
      throw new NoEndPointException();
    }
    Vector _resp = null;
    try {
      // The primitive flag is boxed to the shared Boolean.TRUE or Boolean.FALSE constant because
      // the argument array holds only objects. For example, strictValidation false yields
      // {zipAttachment, Boolean.FALSE}.
      _resp = _getuploadFileAndImportInvoke0(new Object[] { zipAttachment, ((strictValidation) ? Boolean.TRUE : Boolean.FALSE) }).invoke();
    } catch (WebServicesFault f) {
      // When the fault carries an application exception, getUserException returns it. A null
      // result skips the type tests and goes straight to rethrowing the fault.
      Exception e = f.getUserException();
      if (e != null) {
        // The two instanceof tests run in declaration order, and each rethrows the very exception
        // object taken from the fault. A user exception of any other type is not thrown; the
        // WebServicesFault is thrown instead.
        if (e instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)e;}
        if (e instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)e;}
      }
      // Any other fault, including one that wraps an exception of an undeclared type, leaves the
      // method as the same WebServicesFault object that was caught.
      throw f;
    }
    try {
      // The response vector holds the return value wrapped in a ParamValue at index 0. A direct
      // cast is tried first; if the value has another runtime type the cast throws and the catch
      // converts instead. A null value passes the cast and is returned as null.
      return (UploadMasterInfo)((ParamValue)_resp.get(0)).getValue();
    }
    catch (Exception e) {
      // Fallback when the direct cast fails: the inherited convert is asked to turn the value into
      // the UploadMasterInfo class. The catch takes any Exception, so an empty response vector
      // lands here too. Its repeated get(0) then throws again, and that exception leaves the
      // method.
      return (UploadMasterInfo)super.convert(((ParamValue)_resp.get(0)).getValue(), (uploadMasterInfoClass == null)
                                                              ? (uploadMasterInfoClass = classForName("com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo"))
                                                              : uploadMasterInfoClass);
    }
  }

  /**
   * Builds the description of updateAndMoveMaster: a MasterMetaData bean named mmd, then two
   * strings named masterOid and newFolderOid, with a boolean return and the same two faults. The
   * three ParameterDesc entries are in the same order as the values the public method puts into
   * its argument array.
   */
  private static OperationDesc _getupdateAndMoveMasterOperation1() {
    ParameterDesc[] params = { new ParameterDesc(QNameTable.createQName("", "mmd"), (byte) 1,
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03", "MasterMetaData"), (masterMetaDataClass == null)
                                                                                                                                                                                              ? (masterMetaDataClass = classForName("com.ibm.workplace.learning.lms.data.utility.MasterMetaData"))
                                                                                                                                                                                              : masterMetaDataClass, false, false, false,
                                                              false, true, false),
      new ParameterDesc(QNameTable.createQName("", "masterOid"), (byte) 1,
                                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null)
                                                                                                                                      ? (stringClass = classForName("java.lang.String"))
                                                                                                                                      : stringClass, false, false, false, false, true, false),
      new ParameterDesc(QNameTable.createQName("", "newFolderOid"), (byte) 1,
                                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null)
                                                                                                                                      ? (stringClass = classForName("java.lang.String"))
                                                                                                                                      : stringClass, false, false, false, false, true, false), };
    params[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03}MasterMetaData");
    params[0].setOption("partName", "MasterMetaData");
    params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[1].setOption("partName", "string");
    params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[2].setOption("partName", "string");
    // The return is declared as an XML Schema boolean with the primitive boolean.class. The
    // response vector can only hold objects, which is why the public method unboxes the value from
    // Boolean.
    ParameterDesc param = new ParameterDesc(QNameTable.createQName("", "updateAndMoveMasterReturn"), (byte) 2,
                                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, true, false, false,
                                                              false, true, false);
    param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
    param.setOption("partName", "boolean");
    FaultDesc[] faults = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsServiceException"),
                                                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
      new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsSecurityException"),
                                                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")), };
    _updateAndMoveMasterOperation1 = new OperationDesc("updateAndMoveMaster", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "updateAndMoveMaster"),
                                                              params, param, faults, "");
    _updateAndMoveMasterOperation1.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
    _updateAndMoveMasterOperation1.setOption("ServiceQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
    _updateAndMoveMasterOperation1.setOption("portTypeQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPI"));
    _updateAndMoveMasterOperation1.setOption("ResponseLocalPart", "updateAndMoveMasterResponse");
    _updateAndMoveMasterOperation1.setOption("outputMessageQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "updateAndMoveMasterResponse"));
    _updateAndMoveMasterOperation1.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
    _updateAndMoveMasterOperation1.setOption("inputMessageQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "updateAndMoveMasterRequest"));
    _updateAndMoveMasterOperation1.setOption("outputName", "updateAndMoveMasterResponse");
    _updateAndMoveMasterOperation1.setOption("inputName", "updateAndMoveMasterRequest");
    _updateAndMoveMasterOperation1.setOption("buildNum", "cf160638.12");
    _updateAndMoveMasterOperation1.setUse(Use.LITERAL);
    _updateAndMoveMasterOperation1.setStyle(Style.WRAPPED);
    return _updateAndMoveMasterOperation1;
  }

  /**
   * Invoke factory for slot 1. It differs from the slot 0 helper only in the index field and the
   * descriptor it binds, so a change to the shared context settings has to be made in all seven
   * helpers.
   */
  private synchronized Invoke _getupdateAndMoveMasterInvoke1(Object[] params) throws WebServicesFault {
    MessageContext context = super.messageContexts[_updateAndMoveMasterIndex1];
    if (context == null) {
      context = new MessageContext(engine);
      context.setOperation(_updateAndMoveMasterOperation1);
      context.setUseSOAPAction(true);
      context.setSOAPActionURI("");
      context.setEncodingStyle("");
      context.setProperty("send_type_attr", Boolean.FALSE);
      context.setProperty("sendMultiRefs", Boolean.FALSE);
      primeMessageContext(context);
      super.messageContexts[_updateAndMoveMasterIndex1] = context;
    }
    MessageContext clone = null;
    try {
      clone = (MessageContext)context.clone();
    } catch (CloneNotSupportedException e) {
      throw WebServicesFault.makeFault(e);
    }
    return new Invoke(this, connection, clone, params);
  }

  /**
   * Sends mmd, masterOid and newFolderOid in that order and returns the boolean from the response.
   * The reference arguments go into the array as given, including null values; nothing here checks
   * them.
   */
  public boolean updateAndMoveMaster(MasterMetaData mmd, String masterOid, String newFolderOid) throws java.rmi.RemoteException,
                                                                                               com.ibm.workplace.learning.lms.exception.LmsServiceException,
                                                                                               com.ibm.workplace.learning.lms.exception.LmsSecurityException {
    if (super.cachedEndpoint == null) {
      throw new NoEndPointException();
    }
    Vector _resp = null;
    try {
      // No boxing is needed here, since all three arguments are already objects.
      _resp = _getupdateAndMoveMasterInvoke1(new Object[] { mmd, masterOid, newFolderOid }).invoke();
    } catch (WebServicesFault f) {
      Exception e = f.getUserException();
      if (e != null) {
        if (e instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)e;}
        if (e instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)e;}
      }
      throw f;
    }
    try {
      // The value at index 0 is cast to Boolean and unboxed. If the value is null or of another
      // type, the cast or booleanValue throws inside the try and control moves to the catch, so
      // this line never turns a missing value into false.
      return ((Boolean)((ParamValue)_resp.get(0)).getValue()).booleanValue();
    }
    catch (Exception e) {
      // Fallback: the value is converted toward boolean.class, and the result is cast to Boolean
      // before unboxing. Whatever convert returns must be a non-null Boolean; otherwise this line
      // throws and the exception leaves the method.
      return ((Boolean)super.convert(((ParamValue)_resp.get(0)).getValue(), boolean.class)).booleanValue();
    }
  }

  /**
   * Builds the description of applyUpdate: two string identifiers, updateMasterOid then
   * updateTargetOid, followed by two boolean flags, contentUpdateOnly then
   * updateFutureOfferingsOnly. It has an UpdateInfo return and the usual two faults.
   */
  private static OperationDesc _getapplyUpdateOperation2() {
    // The two string inputs share the cached String class and the two flags use boolean.class, in
    // the same order in which the public method builds its argument array.
    ParameterDesc[] params = { new ParameterDesc(QNameTable.createQName("", "updateMasterOid"), (byte) 1,
                                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null)
                                                                                                                                      ? (stringClass = classForName("java.lang.String"))
                                                                                                                                      : stringClass, false, false, false, false, true, false),
      new ParameterDesc(QNameTable.createQName("", "updateTargetOid"), (byte) 1,
                                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null)
                                                                                                                                      ? (stringClass = classForName("java.lang.String"))
                                                                                                                                      : stringClass, false, false, false, false, true, false),
      new ParameterDesc(QNameTable.createQName("", "contentUpdateOnly"), (byte) 1,
                                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false,
                                                              false, false, true, false),
      new ParameterDesc(QNameTable.createQName("", "updateFutureOfferingsOnly"), (byte) 1,
                                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false,
                                                              false, false, true, false), };
    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[0].setOption("partName", "string");
    params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[1].setOption("partName", "string");
    params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
    params[2].setOption("partName", "boolean");
    params[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
    params[3].setOption("partName", "boolean");
    // UpdateInfo is one of the data-namespace beans registered in initTypeMapping, and it is the
    // same class the public method passes to its convert fallback.
    ParameterDesc param = new ParameterDesc(QNameTable.createQName("", "applyUpdateReturn"), (byte) 2,
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03", "UpdateInfo"), (updateInfoClass == null)
                                                                                                                                                                                          ? (updateInfoClass = classForName("com.ibm.workplace.learning.lms.data.utility.UpdateInfo"))
                                                                                                                                                                                          : updateInfoClass, true, false, false, false,
                                                              true, false);
    param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03}UpdateInfo");
    param.setOption("partName", "UpdateInfo");
    FaultDesc[] faults = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsServiceException"),
                                                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
      new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsSecurityException"),
                                                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")), };
    _applyUpdateOperation2 = new OperationDesc("applyUpdate", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "applyUpdate"),
                                                              params, param, faults, "");
    _applyUpdateOperation2.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
    _applyUpdateOperation2.setOption("ServiceQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
    _applyUpdateOperation2.setOption("portTypeQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPI"));
    _applyUpdateOperation2.setOption("ResponseLocalPart", "applyUpdateResponse");
    _applyUpdateOperation2.setOption("outputMessageQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "applyUpdateResponse"));
    _applyUpdateOperation2.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
    _applyUpdateOperation2.setOption("inputMessageQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "applyUpdateRequest"));
    _applyUpdateOperation2.setOption("outputName", "applyUpdateResponse");
    _applyUpdateOperation2.setOption("inputName", "applyUpdateRequest");
    _applyUpdateOperation2.setOption("buildNum", "cf160638.12");
    _applyUpdateOperation2.setUse(Use.LITERAL);
    _applyUpdateOperation2.setStyle(Style.WRAPPED);
    return _applyUpdateOperation2;
  }

  /**
   * Invoke factory for slot 2, locked on the stub like the others. The first applyUpdate call from
   * any thread creates and primes the template; every later call only clones it.
   */
  private synchronized Invoke _getapplyUpdateInvoke2(Object[] params) throws WebServicesFault {
    MessageContext context = super.messageContexts[_applyUpdateIndex2];
    if (context == null) {
      context = new MessageContext(engine);
      context.setOperation(_applyUpdateOperation2);
      context.setUseSOAPAction(true);
      context.setSOAPActionURI("");
      context.setEncodingStyle("");
      context.setProperty("send_type_attr", Boolean.FALSE);
      context.setProperty("sendMultiRefs", Boolean.FALSE);
      primeMessageContext(context);
      super.messageContexts[_applyUpdateIndex2] = context;
    }
    MessageContext clone = null;
    try {
      clone = (MessageContext)context.clone();
    } catch (CloneNotSupportedException e) {
      throw WebServicesFault.makeFault(e);
    }
    return new Invoke(this, connection, clone, params);
  }

  /**
   * Sends the two identifiers and the two flags and returns the UpdateInfo from the response. The
   * flags are independent of each other, so all four true/false combinations are sent exactly as
   * given.
   */
  public UpdateInfo applyUpdate(String updateMasterOid, String updateTargetOid, boolean contentUpdateOnly, boolean updateFutureOfferingsOnly) throws java.rmi.RemoteException,
                                                                                                                                                         com.ibm.workplace.learning.lms.exception.LmsServiceException,
                                                                                                                                                         com.ibm.workplace.learning.lms.exception.LmsSecurityException {
    if (super.cachedEndpoint == null) {
      throw new NoEndPointException();
    }
    Vector _resp = null;
    try {
      // Both primitives are boxed by hand into the Boolean constants. For example, applyUpdate(a,
      // b, true, false) sends {a, b, Boolean.TRUE, Boolean.FALSE}. Because both flags are typed
      // boolean, swapping the two ternaries would still compile but would exchange the flags'
      // positions in the request.
      _resp = _getapplyUpdateInvoke2(new Object[] { updateMasterOid, updateTargetOid,
                                                   ((contentUpdateOnly) ? Boolean.TRUE : Boolean.FALSE),
                                                   ((updateFutureOfferingsOnly) ? Boolean.TRUE : Boolean.FALSE) }).invoke();
    } catch (WebServicesFault f) {
      Exception e = f.getUserException();
      if (e != null) {
        if (e instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)e;}
        if (e instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)e;}
      }
      throw f;
    }
    try {
      // Same cast-then-convert pattern as the other methods that return objects; a null UpdateInfo
      // in the response reaches the caller as null without being converted.
      return (UpdateInfo)((ParamValue)_resp.get(0)).getValue();
    }
    catch (Exception e) {
      return (UpdateInfo)super.convert(((ParamValue)_resp.get(0)).getValue(), (updateInfoClass == null)
                                                              ? (updateInfoClass = classForName("com.ibm.workplace.learning.lms.data.utility.UpdateInfo"))
                                                              : updateInfoClass);
    }
  }

  /**
   * Builds the description of sendImportConfirmMail, the widest operation here with nine inputs.
   * emailAddresses and Keywords are String arrays, ExpirationDate is a Calendar typed as XML
   * Schema dateTime, and the other six are single strings. The return is a SendEmailInfo bean.
   */
  private static OperationDesc _getsendImportConfirmMailOperation3() {
    // The array inputs are typed with the element type, XML Schema string, while their Java class
    // is the String array class. They flip the fourth and fifth boolean flags compared with
    // single-valued inputs (true, false instead of false, true). The MasterFolder array return
    // further down uses the same flip.
    ParameterDesc[] params = { new ParameterDesc(QNameTable.createQName("", "emailAddresses"), (byte) 1,
                                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringArrayClass == null)
                                                                                                                                      ? (stringArrayClass = classForName("[Ljava.lang.String;"))
                                                                                                                                      : stringArrayClass, false, false, false, true,
                                                              false, false),
      new ParameterDesc(QNameTable.createQName("", "Locale"), (byte) 1,
                                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null)
                                                                                                                                      ? (stringClass = classForName("java.lang.String"))
                                                                                                                                      : stringClass, false, false, false, false, true, false),
      new ParameterDesc(QNameTable.createQName("", "PackageName"), (byte) 1,
                                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null)
                                                                                                                                      ? (stringClass = classForName("java.lang.String"))
                                                                                                                                      : stringClass, false, false, false, false, true, false),
      new ParameterDesc(QNameTable.createQName("", "CourseTitle"), (byte) 1,
                                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null)
                                                                                                                                      ? (stringClass = classForName("java.lang.String"))
                                                                                                                                      : stringClass, false, false, false, false, true, false),
      new ParameterDesc(QNameTable.createQName("", "Description"), (byte) 1,
                                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null)
                                                                                                                                      ? (stringClass = classForName("java.lang.String"))
                                                                                                                                      : stringClass, false, false, false, false, true, false),
      new ParameterDesc(QNameTable.createQName("", "CourseNumber"), (byte) 1,
                                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null)
                                                                                                                                      ? (stringClass = classForName("java.lang.String"))
                                                                                                                                      : stringClass, false, false, false, false, true, false),
      new ParameterDesc(QNameTable.createQName("", "Keywords"), (byte) 1,
                                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringArrayClass == null)
                                                                                                                                      ? (stringArrayClass = classForName("[Ljava.lang.String;"))
                                                                                                                                      : stringArrayClass, false, false, false, true,
                                                              false, false),
      new ParameterDesc(QNameTable.createQName("", "ExpirationDate"), (byte) 1,
                                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"), (calendarClass == null)
                                                                                                                                        ? (calendarClass = classForName("java.util.Calendar"))
                                                                                                                                        : calendarClass, false, false, false, false,
                                                              true, false),
      new ParameterDesc(QNameTable.createQName("", "FolderName"), (byte) 1,
                                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null)
                                                                                                                                      ? (stringClass = classForName("java.lang.String"))
                                                                                                                                      : stringClass, false, false, false, false, true, false), };
    // Positions 0 and 6 are the two array inputs, and only they carry the [0,unbounded] suffix;
    // every other index repeats its plain type. When parameters are reordered, these index numbers
    // must follow the ParameterDesc they describe. Moving Keywords to position 1, for example,
    // would move this suffix to params[1].
    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
    params[0].setOption("partName", "string[0,unbounded]");
    params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[1].setOption("partName", "string");
    params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[2].setOption("partName", "string");
    params[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[3].setOption("partName", "string");
    params[4].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[4].setOption("partName", "string");
    params[5].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[5].setOption("partName", "string");
    params[6].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
    params[6].setOption("partName", "string[0,unbounded]");
    // Position 7 is ExpirationDate, the only dateTime input in the class; the public method passes
    // the Calendar object itself.
    params[7].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}dateTime");
    params[7].setOption("partName", "dateTime");
    params[8].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[8].setOption("partName", "string");
    // SendEmailInfo is the fourth bean registered in initTypeMapping, and the convert fallback of
    // sendImportConfirmMail targets the same class.
    ParameterDesc param = new ParameterDesc(QNameTable.createQName("", "sendImportConfirmMailReturn"), (byte) 2,
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03", "SendEmailInfo"), (sendEmailInfoClass == null)
                                                                                                                                                                                             ? (sendEmailInfoClass = classForName("com.ibm.workplace.learning.lms.data.utility.SendEmailInfo"))
                                                                                                                                                                                             : sendEmailInfoClass, true, false, false,
                                                              false, true, false);
    param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03}SendEmailInfo");
    param.setOption("partName", "SendEmailInfo");
    FaultDesc[] faults = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsServiceException"),
                                                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
      new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsSecurityException"),
                                                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")), };
    _sendImportConfirmMailOperation3 = new OperationDesc("sendImportConfirmMail", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "sendImportConfirmMail"),
                                                              params, param, faults, "");
    _sendImportConfirmMailOperation3.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
    _sendImportConfirmMailOperation3.setOption("ServiceQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
    _sendImportConfirmMailOperation3.setOption("portTypeQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPI"));
    _sendImportConfirmMailOperation3.setOption("ResponseLocalPart", "sendImportConfirmMailResponse");
    _sendImportConfirmMailOperation3.setOption("outputMessageQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "sendImportConfirmMailResponse"));
    _sendImportConfirmMailOperation3.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
    _sendImportConfirmMailOperation3.setOption("inputMessageQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "sendImportConfirmMailRequest"));
    _sendImportConfirmMailOperation3.setOption("outputName", "sendImportConfirmMailResponse");
    _sendImportConfirmMailOperation3.setOption("inputName", "sendImportConfirmMailRequest");
    _sendImportConfirmMailOperation3.setOption("buildNum", "cf160638.12");
    _sendImportConfirmMailOperation3.setUse(Use.LITERAL);
    _sendImportConfirmMailOperation3.setStyle(Style.WRAPPED);
    return _sendImportConfirmMailOperation3;
  }

  /**
   * Invoke factory for slot 3, owned by sendImportConfirmMail. If a helper used another
   * operation's index field, it would find that operation's template in the slot, and later calls
   * would carry the wrong descriptor.
   */
  private synchronized Invoke _getsendImportConfirmMailInvoke3(Object[] params) throws WebServicesFault {
    MessageContext context = super.messageContexts[_sendImportConfirmMailIndex3];
    if (context == null) {
      context = new MessageContext(engine);
      context.setOperation(_sendImportConfirmMailOperation3);
      context.setUseSOAPAction(true);
      context.setSOAPActionURI("");
      context.setEncodingStyle("");
      context.setProperty("send_type_attr", Boolean.FALSE);
      context.setProperty("sendMultiRefs", Boolean.FALSE);
      primeMessageContext(context);
      super.messageContexts[_sendImportConfirmMailIndex3] = context;
    }
    MessageContext clone = null;
    try {
      clone = (MessageContext)context.clone();
    } catch (CloneNotSupportedException e) {
      throw WebServicesFault.makeFault(e);
    }
    return new Invoke(this, connection, clone, params);
  }

  /**
   * Sends the nine values in declaration order and returns the SendEmailInfo from the response.
   * The arrays and the Calendar go into the argument array as given; null or empty arrays are
   * neither checked nor replaced here.
   */
  public SendEmailInfo sendImportConfirmMail(String[] emailAddresses, String Locale, String PackageName, String CourseTitle,
                                             String Description, String CourseNumber, String[] Keywords, Calendar ExpirationDate,
                                             String FolderName) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException,
                                                                       com.ibm.workplace.learning.lms.exception.LmsSecurityException {
    if (super.cachedEndpoint == null) {
      throw new NoEndPointException();
    }
    Vector _resp = null;
    try {
      // The array literal lists the values in the same order as the nine ParameterDesc entries,
      // from emailAddresses at position 0 to FolderName at position 8. Six of them are plain
      // strings, so a swapped pair of strings would still compile.
      _resp = _getsendImportConfirmMailInvoke3(new Object[] { emailAddresses, Locale, PackageName, CourseTitle, Description,
                                                             CourseNumber, Keywords, ExpirationDate, FolderName }).invoke();
    } catch (WebServicesFault f) {
      Exception e = f.getUserException();
      if (e != null) {
        if (e instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)e;}
        if (e instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)e;}
      }
      throw f;
    }
    try {
      return (SendEmailInfo)((ParamValue)_resp.get(0)).getValue();
    }
    catch (Exception e) {
      return (SendEmailInfo)super.convert(((ParamValue)_resp.get(0)).getValue(), (sendEmailInfoClass == null)
                                                              ? (sendEmailInfoClass = classForName("com.ibm.workplace.learning.lms.data.utility.SendEmailInfo"))
                                                              : sendEmailInfoClass);
    }
  }

  /**
   * Builds the description of getRootFolderForCurrentUser: no inputs, a MasterFolder return and
   * the two faults.
   */
  private static OperationDesc _getgetRootFolderForCurrentUserOperation4() {
    // An empty array rather than null, so any code that walks the parameters finds zero entries.
    // That is also why no partQNameString options are set before the return description.
    ParameterDesc[] params = new ParameterDesc[] {};
    // The return QName is the single MasterFolder type, not the array form declared for
    // getSubFoldersOfMasterFolder, and its Java class is the plain masterFolderClass.
    ParameterDesc param = new ParameterDesc(QNameTable.createQName("", "getRootFolderForCurrentUserReturn"), (byte) 2,
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03", "MasterFolder"), (masterFolderClass == null)
                                                                                                                                                                                            ? (masterFolderClass = classForName("com.ibm.workplace.learning.lms.data.utility.MasterFolder"))
                                                                                                                                                                                            : masterFolderClass, true, false, false,
                                                              false, true, false);
    param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03}MasterFolder");
    param.setOption("partName", "MasterFolder");
    FaultDesc[] faults = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsServiceException"),
                                                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
      new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsSecurityException"),
                                                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")), };
    _getRootFolderForCurrentUserOperation4 = new OperationDesc("getRootFolderForCurrentUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03",
                                                                                                                     "getRootFolderForCurrentUser"),
                                                              params, param, faults, "");
    _getRootFolderForCurrentUserOperation4.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
    _getRootFolderForCurrentUserOperation4.setOption("ServiceQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
    _getRootFolderForCurrentUserOperation4.setOption("portTypeQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPI"));
    _getRootFolderForCurrentUserOperation4.setOption("ResponseLocalPart", "getRootFolderForCurrentUserResponse");
    _getRootFolderForCurrentUserOperation4.setOption("outputMessageQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "getRootFolderForCurrentUserResponse"));
    _getRootFolderForCurrentUserOperation4.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
    _getRootFolderForCurrentUserOperation4.setOption("inputMessageQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "getRootFolderForCurrentUserRequest"));
    _getRootFolderForCurrentUserOperation4.setOption("outputName", "getRootFolderForCurrentUserResponse");
    _getRootFolderForCurrentUserOperation4.setOption("inputName", "getRootFolderForCurrentUserRequest");
    _getRootFolderForCurrentUserOperation4.setOption("buildNum", "cf160638.12");
    _getRootFolderForCurrentUserOperation4.setUse(Use.LITERAL);
    _getRootFolderForCurrentUserOperation4.setStyle(Style.WRAPPED);
    return _getRootFolderForCurrentUserOperation4;
  }

  /**
   * Invoke factory for slot 4, reached from the parameterless getRootFolderForCurrentUser with an
   * empty argument array.
   */
  private synchronized Invoke _getgetRootFolderForCurrentUserInvoke4(Object[] params) throws WebServicesFault {
    MessageContext context = super.messageContexts[_getRootFolderForCurrentUserIndex4];
    if (context == null) {
      context = new MessageContext(engine);
      context.setOperation(_getRootFolderForCurrentUserOperation4);
      context.setUseSOAPAction(true);
      context.setSOAPActionURI("");
      context.setEncodingStyle("");
      context.setProperty("send_type_attr", Boolean.FALSE);
      context.setProperty("sendMultiRefs", Boolean.FALSE);
      primeMessageContext(context);
      super.messageContexts[_getRootFolderForCurrentUserIndex4] = context;
    }
    MessageContext clone = null;
    try {
      clone = (MessageContext)context.clone();
    } catch (CloneNotSupportedException e) {
      throw WebServicesFault.makeFault(e);
    }
    return new Invoke(this, connection, clone, params);
  }

  /**
   * Returns the MasterFolder from the response to a request without parameters. The endpoint check
   * and fault handling are the same as in the other six methods.
   */
  public MasterFolder getRootFolderForCurrentUser() throws java.rmi.RemoteException,
                                                   com.ibm.workplace.learning.lms.exception.LmsServiceException,
                                                   com.ibm.workplace.learning.lms.exception.LmsSecurityException {
    if (super.cachedEndpoint == null) {
      throw new NoEndPointException();
    }
    Vector _resp = null;
    try {
      // A new empty Object array is passed on each call, matching the empty parameter list in the
      // descriptor.
      _resp = _getgetRootFolderForCurrentUserInvoke4(new Object[] {}).invoke();
    } catch (WebServicesFault f) {
      Exception e = f.getUserException();
      if (e != null) {
        if (e instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)e;}
        if (e instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)e;}
      }
      throw f;
    }
    try {
      // A null MasterFolder in the response passes the cast and reaches the caller as null.
      return (MasterFolder)((ParamValue)_resp.get(0)).getValue();
    }
    catch (Exception e) {
      return (MasterFolder)super.convert(((ParamValue)_resp.get(0)).getValue(), (masterFolderClass == null)
                                                              ? (masterFolderClass = classForName("com.ibm.workplace.learning.lms.data.utility.MasterFolder"))
                                                              : masterFolderClass);
    }
  }

  /**
   * Builds the description of getSubFoldersOfMasterFolder: one string input, folderOid, and a
   * return that is an array of MasterFolder elements. Of the seven operations, it is the only one
   * whose return is an array.
   */
  private static OperationDesc _getgetSubFoldersOfMasterFolderOperation5() {
    ParameterDesc[] params = { new ParameterDesc(QNameTable.createQName("", "folderOid"), (byte) 1,
                                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null)
                                                                                                                                      ? (stringClass = classForName("java.lang.String"))
                                                                                                                                      : stringClass, false, false, false, false, true, false), };
    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[0].setOption("partName", "string");
    // The XML type names the element, MasterFolder, while the Java class is the array class
    // resolved from its binary name. The fourth and fifth flags are true and false, the same flip
    // as the two String array inputs of sendImportConfirmMail.
    ParameterDesc param = new ParameterDesc(QNameTable.createQName("", "getSubFoldersOfMasterFolderReturn"), (byte) 2,
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03", "MasterFolder"), (masterFolderArrayClass == null)
                                                                                                                                                                                            ? (masterFolderArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.utility.MasterFolder;"))
                                                                                                                                                                                            : masterFolderArrayClass, true, false, false,
                                                              true, false, false);
    // The [0,unbounded] suffix permits zero elements, so this description allows a response with
    // no MasterFolder elements.
    param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03}MasterFolder[0,unbounded]");
    param.setOption("partName", "MasterFolder[0,unbounded]");
    FaultDesc[] faults = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsServiceException"),
                                                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
      new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsSecurityException"),
                                                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")), };
    _getSubFoldersOfMasterFolderOperation5 = new OperationDesc("getSubFoldersOfMasterFolder", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03",
                                                                                                                     "getSubFoldersOfMasterFolder"),
                                                              params, param, faults, "");
    _getSubFoldersOfMasterFolderOperation5.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
    _getSubFoldersOfMasterFolderOperation5.setOption("ServiceQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
    _getSubFoldersOfMasterFolderOperation5.setOption("portTypeQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPI"));
    _getSubFoldersOfMasterFolderOperation5.setOption("ResponseLocalPart", "getSubFoldersOfMasterFolderResponse");
    _getSubFoldersOfMasterFolderOperation5.setOption("outputMessageQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "getSubFoldersOfMasterFolderResponse"));
    _getSubFoldersOfMasterFolderOperation5.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
    _getSubFoldersOfMasterFolderOperation5.setOption("inputMessageQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "getSubFoldersOfMasterFolderRequest"));
    _getSubFoldersOfMasterFolderOperation5.setOption("outputName", "getSubFoldersOfMasterFolderResponse");
    _getSubFoldersOfMasterFolderOperation5.setOption("inputName", "getSubFoldersOfMasterFolderRequest");
    _getSubFoldersOfMasterFolderOperation5.setOption("buildNum", "cf160638.12");
    _getSubFoldersOfMasterFolderOperation5.setUse(Use.LITERAL);
    _getSubFoldersOfMasterFolderOperation5.setStyle(Style.WRAPPED);
    return _getSubFoldersOfMasterFolderOperation5;
  }

  /**
   * Invoke factory for slot 5. Like the others, it returns before the call is made, so only the
   * context setup holds the stub's monitor.
   */
  private synchronized Invoke _getgetSubFoldersOfMasterFolderInvoke5(Object[] params) throws WebServicesFault {
    MessageContext context = super.messageContexts[_getSubFoldersOfMasterFolderIndex5];
    if (context == null) {
      context = new MessageContext(engine);
      context.setOperation(_getSubFoldersOfMasterFolderOperation5);
      context.setUseSOAPAction(true);
      context.setSOAPActionURI("");
      context.setEncodingStyle("");
      context.setProperty("send_type_attr", Boolean.FALSE);
      context.setProperty("sendMultiRefs", Boolean.FALSE);
      primeMessageContext(context);
      super.messageContexts[_getSubFoldersOfMasterFolderIndex5] = context;
    }
    MessageContext clone = null;
    try {
      clone = (MessageContext)context.clone();
    } catch (CloneNotSupportedException e) {
      throw WebServicesFault.makeFault(e);
    }
    return new Invoke(this, connection, clone, params);
  }

  /**
   * Sends folderOid and returns the MasterFolder array from the response.
   */
  public MasterFolder[] getSubFoldersOfMasterFolder(String folderOid) throws java.rmi.RemoteException,
                                                                      com.ibm.workplace.learning.lms.exception.LmsServiceException,
                                                                      com.ibm.workplace.learning.lms.exception.LmsSecurityException {
    if (super.cachedEndpoint == null) {
      throw new NoEndPointException();
    }
    Vector _resp = null;
    try {
      _resp = _getgetSubFoldersOfMasterFolderInvoke5(new Object[] { folderOid }).invoke();
    } catch (WebServicesFault f) {
      Exception e = f.getUserException();
      if (e != null) {
        if (e instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)e;}
        if (e instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)e;}
      }
      throw f;
    }
    try {
      // The direct cast succeeds only when the value already is a MasterFolder array. An Object[]
      // holding MasterFolder items, for example, throws ClassCastException here and is handed to
      // convert along with the array class.
      return (MasterFolder[])((ParamValue)_resp.get(0)).getValue();
    }
    catch (Exception e) {
      // masterFolderArrayClass is resolved from the binary name of MasterFolder[], the [L...; form
      // that Class.forName expects for arrays. It is the same cached value used when the return
      // description was built.
      return (MasterFolder[])super.convert(((ParamValue)_resp.get(0)).getValue(), (masterFolderArrayClass == null)
                                                              ? (masterFolderArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.utility.MasterFolder;"))
                                                              : masterFolderArrayClass);
    }
  }

  /**
   * Builds the description of getTimeZoneForCurrentUser: no inputs and a single XML Schema string
   * return.
   */
  private static OperationDesc _getgetTimeZoneForCurrentUserOperation6() {
    ParameterDesc[] params = new ParameterDesc[] {};
    // The return uses the cached String class, the same one shared by the string inputs of the
    // other operations.
    ParameterDesc param = new ParameterDesc(QNameTable.createQName("", "getTimeZoneForCurrentUserReturn"), (byte) 2,
                                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null)
                                                                                                                                      ? (stringClass = classForName("java.lang.String"))
                                                                                                                                      : stringClass, true, false, false, false,
                                                              true, false);
    param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    param.setOption("partName", "string");
    FaultDesc[] faults = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsServiceException"),
                                                              "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
      new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsSecurityException"),
                                                              "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                                              QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")), };
    _getTimeZoneForCurrentUserOperation6 = new OperationDesc("getTimeZoneForCurrentUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03",
                                                                                                                 "getTimeZoneForCurrentUser"),
                                                              params, param, faults, "");
    _getTimeZoneForCurrentUserOperation6.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
    _getTimeZoneForCurrentUserOperation6.setOption("ServiceQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
    _getTimeZoneForCurrentUserOperation6.setOption("portTypeQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPI"));
    _getTimeZoneForCurrentUserOperation6.setOption("ResponseLocalPart", "getTimeZoneForCurrentUserResponse");
    _getTimeZoneForCurrentUserOperation6.setOption("outputMessageQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "getTimeZoneForCurrentUserResponse"));
    _getTimeZoneForCurrentUserOperation6.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
    _getTimeZoneForCurrentUserOperation6.setOption("inputMessageQName",
                                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "getTimeZoneForCurrentUserRequest"));
    _getTimeZoneForCurrentUserOperation6.setOption("outputName", "getTimeZoneForCurrentUserResponse");
    _getTimeZoneForCurrentUserOperation6.setOption("inputName", "getTimeZoneForCurrentUserRequest");
    _getTimeZoneForCurrentUserOperation6.setOption("buildNum", "cf160638.12");
    _getTimeZoneForCurrentUserOperation6.setUse(Use.LITERAL);
    _getTimeZoneForCurrentUserOperation6.setStyle(Style.WRAPPED);
    return _getTimeZoneForCurrentUserOperation6;
  }

  /**
   * Invoke factory for slot 6, the last index; the constructor's array of length 7 holds exactly
   * these seven templates.
   */
  private synchronized Invoke _getgetTimeZoneForCurrentUserInvoke6(Object[] params) throws WebServicesFault {
    MessageContext context = super.messageContexts[_getTimeZoneForCurrentUserIndex6];
    if (context == null) {
      context = new MessageContext(engine);
      context.setOperation(_getTimeZoneForCurrentUserOperation6);
      context.setUseSOAPAction(true);
      context.setSOAPActionURI("");
      context.setEncodingStyle("");
      context.setProperty("send_type_attr", Boolean.FALSE);
      context.setProperty("sendMultiRefs", Boolean.FALSE);
      primeMessageContext(context);
      super.messageContexts[_getTimeZoneForCurrentUserIndex6] = context;
    }
    MessageContext clone = null;
    try {
      clone = (MessageContext)context.clone();
    } catch (CloneNotSupportedException e) {
      throw WebServicesFault.makeFault(e);
    }
    return new Invoke(this, connection, clone, params);
  }

  /**
   * Returns the string from the response to a request without parameters; a null value in the
   * response is returned as null.
   */
  public String getTimeZoneForCurrentUser() throws java.rmi.RemoteException,
                                          com.ibm.workplace.learning.lms.exception.LmsServiceException,
                                          com.ibm.workplace.learning.lms.exception.LmsSecurityException {
    if (super.cachedEndpoint == null) {
      throw new NoEndPointException();
    }
    Vector _resp = null;
    try {
      _resp = _getgetTimeZoneForCurrentUserInvoke6(new Object[] {}).invoke();
    } catch (WebServicesFault f) {
      Exception e = f.getUserException();
      if (e != null) {
        if (e instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)e;}
        if (e instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)e;}
      }
      throw f;
    }
    try {
      // For a String return, the convert fallback is reached only when the value is some other
      // object type, which convert is then asked to turn into a String.
      return (String)((ParamValue)_resp.get(0)).getValue();
    }
    catch (Exception e) {
      return (String)super.convert(((ParamValue)_resp.get(0)).getValue(), (stringClass == null)
                                                              ? (stringClass = classForName("java.lang.String"))
                                                              : stringClass);
    }
  }

  static {
    // Class initialization builds all seven descriptors here, before any constructor or public
    // method can run. If a class named in a descriptor cannot be resolved, the
    // NoClassDefFoundError from classForName stops this class from initializing.
    _staticInit();
  }

  /**
   * Each builder both assigns its static field and returns the descriptor, so each assignment here
   * stores an object that is already stored. The call order differs from the index order and does
   * not matter, because no builder reads another builder's descriptor.
   */
  private static void _staticInit() {
    _applyUpdateOperation2 = _getapplyUpdateOperation2();
    _updateAndMoveMasterOperation1 = _getupdateAndMoveMasterOperation1();
    _uploadFileAndImportOperation0 = _getuploadFileAndImportOperation0();
    _getTimeZoneForCurrentUserOperation6 = _getgetTimeZoneForCurrentUserOperation6();
    _sendImportConfirmMailOperation3 = _getsendImportConfirmMailOperation3();
    _getSubFoldersOfMasterFolderOperation5 = _getgetSubFoldersOfMasterFolderOperation5();
    _getRootFolderForCurrentUserOperation4 = _getgetRootFolderForCurrentUserOperation4();
  }

  // Lazily resolved Class objects
  static Class uploadMasterInfoClass;

  /**
   * These caches are declared without initializers, so the values the static block stored earlier
   * during class initialization are kept. An added "= null" here would run after _staticInit and
   * clear them, and the null checks would then resolve them again. This one is shared by all bean
   * registrations in initTypeMapping.
   */
  static Class beanSerializerFactoryClass;

  /**
   * Resolved on the first bean registration of the first constructed stub, then reused for every
   * other bean deserializer factory.
   */
  static Class beanDeserializerFactoryClass;

  /**
   * Filled during class initialization by the updateAndMoveMaster builder, then read again by
   * initTypeMapping in each constructor.
   */
  static Class masterMetaDataClass;

  static Class updateInfoClass;

  static Class sendEmailInfoClass;

  static Class masterFolderClass;

  /**
   * Resolved only by initTypeMapping on the first stub construction, since no operation descriptor
   * names this type.
   */
  static Class uploadExceptionStatusClass;

  /**
   * Resolved on the first construction and used only for the UploadExceptionStatus registration,
   * together with the deserializer counterpart below.
   */
  static Class enumSerializerFactoryClass;

  static Class enumDeserializerFactoryClass;

  /**
   * Resolved by initTypeMapping for the exception bean registrations; the FaultDesc entries name
   * the same classes by string rather than through these fields.
   */
  static Class lmsServiceExceptionClass;

  static Class lmsSecurityExceptionClass;

  /**
   * Filled by the uploadFileAndImport builder and read nowhere else in this class.
   */
  static Class dataHandlerClass;

  /**
   * The most widely shared cache: the string inputs of several operations, the
   * getTimeZoneForCurrentUser return and its convert fallback all read it.
   */
  static Class stringClass;

  /**
   * Holds the String array class resolved from its binary name; the emailAddresses and Keywords
   * inputs share it.
   */
  static Class stringArrayClass;

  /**
   * Read only while describing the ExpirationDate input.
   */
  static Class calendarClass;

  /**
   * Holds MasterFolder[]; it is resolved while building getSubFoldersOfMasterFolder and reused by
   * that method's convert fallback.
   */
  static Class masterFolderArrayClass;

  // Helper
  static Class classForName(String s) {
    try {
      // Class.forName loads and initializes the named class through the loader that defined this
      // stub class. Every name passed in this class is a literal, including the [L...; binary
      // names used for arrays.
      return Class.forName(s);
    }
    catch (ClassNotFoundException e) {
      // ClassNotFoundException becomes the unchecked NoClassDefFoundError, carrying only the
      // message, so the lookups can sit inside ternaries and static builders without try blocks.
      // During class initialization this error stops the class from initializing. In the
      // constructor it escapes as an Error rather than as the declared WebServicesFault.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
