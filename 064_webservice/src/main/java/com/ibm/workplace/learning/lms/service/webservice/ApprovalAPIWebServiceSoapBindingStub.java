/*
 * Client-side SOAP proxy for the approval API: each public method makes one remote call and
 * returns the decoded result, or rethrows one of the two declared service exceptions. When the
 * class loads, it builds one static OperationDesc per operation, describing the argument parts,
 * the return part, the fault mappings and the wrapped/literal options. The constructor binds a
 * Service, its engine and a connection to one endpoint, and registers serializers for the approval
 * beans, enums and exceptions. Each public call goes through a synchronized helper that builds and
 * caches a template MessageContext in the inherited messageContexts array at a fixed index for
 * that operation. The helper then clones the template and hands the clone and the arguments to an
 * Invoke, whose first returned ParamValue becomes the result.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail;
import com.ibm.workplace.learning.lms.data.approval.CourseRequestResult;
import com.ibm.workplace.learning.lms.data.approval.UserApprovalRequestDetail;
import com.ibm.workplace.learning.lms.data.approval.UserRequestResult;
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

/**
 * Implements ApprovalAPI on top of the inherited Stub state: service, engine, connection,
 * cachedEndpoint and messageContexts. Each instance keeps one cached message template per
 * operation, so the eleven operations map to eleven slots. Adding an operation takes several
 * matching pieces: a descriptor field, a builder, a call in _staticInit, an index field, a larger
 * messageContexts array, an invoke helper and a public method.
 */
public class ApprovalAPIWebServiceSoapBindingStub extends Stub implements ApprovalAPI {
   /**
    * Class objects resolved lazily and shared by all instances, by initTypeMapping and by the
    * static descriptor builders. Each use site checks for null, calls class$ and stores the
    * result, so only the first lookup pays for Class.forName. The array entries are resolved from
    * JVM descriptor names of the form "[L" plus class name plus ";", which Class.forName accepts
    * and which yield the array class rather than the element class.
    */
   static Class beanDeserializerFactoryClass, beanSerializerFactoryClass,
         enumDeserializerFactoryClass, enumSerializerFactoryClass,
         courseApprovalRequestDetailArrayClass, courseRequestResultClass,
         userApprovalRequestDetailArrayClass, userRequestResultClass,
         stringArrayClass, stringClass, lmsServiceExceptionClass,
         lmsSecurityExceptionClass, baseLearningDataObjectClass,
         approvalRequestTypeClass, courseApprovalRequestDetailClass,
         courseRequestErrorClass, requestErrorTypeClass,
         userApprovalRequestDetailClass, userRequestErrorClass;

   /**
    * Resolves a class by its binary name through Class.forName, which uses the loader of this stub
    * class. A ClassNotFoundException is rethrown as NoClassDefFoundError carrying only the
    * original message. A missing approval, exception or serializer class therefore surfaces as an
    * Error rather than a checked exception. When this happens in the static initializer, class
    * initialization aborts. When it happens in the constructor, the Error escapes past the
    * declared WebServicesFault.
    */
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
 
   /**
    * Descriptor for getCourseApprovalList: one string argument, courseOid, and a
    * UserApprovalRequestDetail array as the result. It is built once during class initialization
    * and read by the invoke helper that owns slot 0.
    */
   private static OperationDesc _getCourseApprovalListOperation0;

   /**
    * Descriptor for getApprovalsForUser: one string argument, userOid, and a
    * CourseApprovalRequestDetail array as the result; used by the slot 1 helper.
    */
   private static OperationDesc _getApprovalsForUserOperation1;

   /**
    * Descriptor for approveRequestsForCourse: approverOid, an array of request ids and courseOid,
    * returning a single CourseRequestResult; used by the slot 2 helper.
    */
   private static OperationDesc _approveRequestsForCourseOperation2;

   /**
    * Descriptor for approveRequestsForCrs: the request id array and courseOid, with no approverOid
    * part, returning CourseRequestResult; used by the slot 3 helper.
    */
   private static OperationDesc _approveRequestsForCrsOperation3;

   /**
    * Descriptor for approveRequestsForUser: approverOid, the request id array and userOid,
    * returning UserRequestResult; used by the slot 4 helper.
    */
   private static OperationDesc _approveRequestsForUserOperation4;

   /**
    * Descriptor for approveRequestsForUsr: the request id array and userOid, returning
    * UserRequestResult; used by the slot 5 helper.
    */
   private static OperationDesc _approveRequestsForUsrOperation5;

   /**
    * Descriptor for denyRequestsForCourse: the same three parts as approveRequestsForCourse,
    * returning CourseRequestResult; used by the slot 6 helper.
    */
   private static OperationDesc _denyRequestsForCourseOperation6;

   /**
    * Descriptor for denyRequestsForCrs: the request id array and courseOid, returning
    * CourseRequestResult; used by the slot 7 helper.
    */
   private static OperationDesc _denyRequestsForCrsOperation7;

   /**
    * Descriptor for denyRequestsForUser: approverOid, the request id array and userOid, returning
    * UserRequestResult; used by the slot 8 helper.
    */
   private static OperationDesc _denyRequestsForUserOperation8;

   /**
    * Descriptor for denyRequestsForUsr: the request id array and userOid, returning
    * UserRequestResult; used by the slot 9 helper.
    */
   private static OperationDesc _denyRequestsForUsrOperation9;

   /**
    * Descriptor for findPendingApprovalsForStudentForInstructor: one string argument,
    * studentUserOid, and a CourseApprovalRequestDetail array as the result; used by the slot 10
    * helper.
    */
   private static OperationDesc _findPendingApprovalsForStudentForInstructorOperation10;

   /**
    * Fills all eleven descriptor fields. The calls do not follow field order, and the order has no
    * effect. Each builder reads only the shared Class caches and QNameTable, never another
    * operation's descriptor. Each builder also assigns its own static field before returning, so
    * the assignment here stores the same object a second time. A new operation's builder must be
    * called here, or its invoke helper would pass a null descriptor to setOperation.
    */
   private static void _staticInit() {
      _denyRequestsForCrsOperation7 = _getdenyRequestsForCrsOperation7();
      _approveRequestsForUsrOperation5 = _getapproveRequestsForUsrOperation5();
      _approveRequestsForUserOperation4 = _getapproveRequestsForUserOperation4();
      _approveRequestsForCrsOperation3 = _getapproveRequestsForCrsOperation3();
      _getCourseApprovalListOperation0 = _getgetCourseApprovalListOperation0();
      _findPendingApprovalsForStudentForInstructorOperation10 = _getfindPendingApprovalsForStudentForInstructorOperation10();
      _denyRequestsForUserOperation8 = _getdenyRequestsForUserOperation8();
      _approveRequestsForCourseOperation2 = _getapproveRequestsForCourseOperation2();
      _getApprovalsForUserOperation1 = _getgetApprovalsForUserOperation1();
      _denyRequestsForUsrOperation9 = _getdenyRequestsForUsrOperation9();
      _denyRequestsForCourseOperation6 = _getdenyRequestsForCourseOperation6();

   }

   static {
      // Runs once when the class is initialized, before any constructor. The operation descriptors
      // therefore exist before the first invoke helper copies one into a MessageContext.
      _staticInit();
   }

   /**
    * Slot numbers into messageContexts, one per operation, running from 0 to 10. They must stay
    * distinct and below the array length of 11 set in the constructor. If two operations shared a
    * slot, the second to be called would receive the first one's cached template, with the wrong
    * OperationDesc. A value of 11 or more would throw ArrayIndexOutOfBoundsException on that
    * operation's first call.
    */
   private int _getCourseApprovalListIndex0 = 0;

   private int _getApprovalsForUserIndex1 = 1;

   private int _approveRequestsForCourseIndex2 = 2;

   private int _approveRequestsForCrsIndex3 = 3;

   private int _approveRequestsForUserIndex4 = 4;

   private int _approveRequestsForUsrIndex5 = 5;

   private int _denyRequestsForCourseIndex6 = 6;

   private int _denyRequestsForCrsIndex7 = 7;

   private int _denyRequestsForUserIndex8 = 8;

   private int _denyRequestsForUsrIndex9 = 9;

   /**
    * Highest slot in use. Index 10 is the last valid position of the eleven-element array, so a
    * twelfth operation also needs the size in the constructor raised to 12.
    */
   private int _findPendingApprovalsForStudentForInstructorIndex10 = 10;

   /**
    * Binds the stub to one endpoint. A caller-supplied service must be the engine's own client
    * Service subtype, because it is cast to that type to reach getEngine and getConnection. Any
    * other javax.xml.rpc.Service implementation therefore fails here with ClassCastException. A
    * null service is replaced by a new instance of that subtype.
    */
   public ApprovalAPIWebServiceSoapBindingStub(URL endpointURL, Service service)
         throws WebServicesFault {
      if (service == null) {
         super.service = new com.ibm.ws.webservices.engine.client.Service();
      } else {
         super.service = service;
      }
      // The engine must be taken from the chosen service before any MessageContext exists, because
      // every invoke helper builds its template with super.engine.
      super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service)
            .getEngine();
      // Types are registered during construction, before the connection is obtained and before any
      // call. The first request therefore finds serializers for the approval beans, enums and
      // exceptions in the stub's type mapping.
      initTypeMapping();
      // The public methods check only cachedEndpoint for a missing endpoint. A null URL is
      // accepted here and also passed to getConnection; the failure is deferred to the first
      // operation call, which throws NoEndPointException.
      super.cachedEndpoint = endpointURL;
      super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service)
            .getConnection(endpointURL);
      // One slot per operation, indexed by the _...IndexN fields. Every slot starts null, so each
      // operation's template is built on its first call through this stub rather than during
      // construction.
      super.messageContexts = new MessageContext[11];
   }

   // Registers bean and enum (de)serializers for the approval data and exception types.
   private void initTypeMapping() {
      // The empty-string key requests the stub's default type mapping, and all eleven
      // registrations below go into that one mapping. Every block follows the same steps. It
      // resolves the Java class from its cached field and builds the XML qualified name. It then
      // resolves the serializer and deserializer factory classes, creates one factory of each for
      // that class and name pair, and registers them if at least one was created.
      TypeMapping tm = super.getTypeMapping("");
      // These locals are overwritten block by block. Nothing carries from one registration to the
      // next except the static Class caches, so the blocks can be reordered or removed
      // individually.
      QName qName = null;
      QName xsdString = null;
      Class beansf = null;
      Class beandf = null;
      Class enumsf = null;
      Class enumdf = null;

      // UserApprovalRequestDetail is the element type of the getCourseApprovalList result. It is
      // registered under the same data-namespace local name that the return descriptor of that
      // operation uses, which ties the two together.
      Class cls = userApprovalRequestDetailClass;
      if (cls == null) {
         cls = class$("com.ibm.workplace.learning.lms.data.approval.UserApprovalRequestDetail");
         userApprovalRequestDetailClass = cls;
      }
      qName = QNameTable
            .createQName(
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                  "UserApprovalRequestDetail");
      // The bean factory classes are resolved on first use and cached in static fields, so the
      // same null checks in later blocks normally find them already filled. The checks are kept in
      // every block so that each block works on its own.
      beansf = beanSerializerFactoryClass;
      if (beansf == null) {
         beansf = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
         beanSerializerFactoryClass = beansf;
      }
      // The same bean factory class serves every bean type. createFactory receives the concrete
      // Java class and its qualified name, so each registration gets a factory bound to its own
      // pair.
      SerializerFactory factory = BaseSerializerFactory.createFactory(beansf,
            cls, qName);
      beandf = beanDeserializerFactoryClass;
      if (beandf == null) {
         beandf = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
         beanDeserializerFactoryClass = beandf;
      }
      DeserializerFactory factory2 = BaseDeserializerFactory.createFactory(beandf, cls, qName);
      // Registration is skipped only when both factories are null. If just one exists, the type is
      // still registered, with null in the missing direction.
      if (factory != null || factory2 != null)
         tm.register(cls, qName, factory, factory2);

      // CourseApprovalRequestDetail is the element type of the arrays returned by
      // getApprovalsForUser and findPendingApprovalsForStudentForInstructor. It uses the same data
      // namespace and the same bean factories as the previous block.
      cls = courseApprovalRequestDetailClass;
      if (cls == null) {
         cls = class$("com.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail");
         courseApprovalRequestDetailClass = cls;
      }
      qName = QNameTable
            .createQName(
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                  "CourseApprovalRequestDetail");
      beansf = beanSerializerFactoryClass;
      if (beansf == null) {
         beansf = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
         beanSerializerFactoryClass = beansf;
      }
      // The factory variables declared in the first block are reused here. Only cls and qName
      // changed, so each new factory is bound to CourseApprovalRequestDetail.
      factory = BaseSerializerFactory.createFactory(beansf, cls, qName);
      beandf = beanDeserializerFactoryClass;
      if (beandf == null) {
         beandf = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
         beanDeserializerFactoryClass = beandf;
      }
      factory2 = BaseDeserializerFactory.createFactory(beandf, cls,
            qName);
      if (factory != null || factory2 != null)
         tm.register(cls, qName, factory, factory2);

      // CourseRequestResult is the scalar return type of the four course operations:
      // approveRequestsForCourse, approveRequestsForCrs, denyRequestsForCourse and
      // denyRequestsForCrs.
      cls = courseRequestResultClass;
      if (cls == null) {
         cls = class$("com.ibm.workplace.learning.lms.data.approval.CourseRequestResult");
         courseRequestResultClass = cls;
      }
      qName = QNameTable
            .createQName(
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                  "CourseRequestResult");
      beansf = beanSerializerFactoryClass;
      if (beansf == null) {
         beansf = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
         beanSerializerFactoryClass = beansf;
      }
      factory = BaseSerializerFactory.createFactory(beansf, cls, qName);

      beandf = beanDeserializerFactoryClass;
      if (beandf == null) {
         beandf = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
         beanDeserializerFactoryClass = beandf;
      }
      factory2 = BaseDeserializerFactory.createFactory(beandf, cls,
            qName);
      if (factory != null || factory2 != null)
         tm.register(cls, qName, factory, factory2);

      // UserRequestResult is the scalar return type of the four user operations:
      // approveRequestsForUser, approveRequestsForUsr, denyRequestsForUser and denyRequestsForUsr.
      cls = userRequestResultClass;
      if (cls == null) {
         cls = class$("com.ibm.workplace.learning.lms.data.approval.UserRequestResult");
         userRequestResultClass = cls;
      }
      qName = QNameTable
            .createQName(
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                  "UserRequestResult");
      beansf = beanSerializerFactoryClass;
      if (beansf == null) {
         beansf = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
         beanSerializerFactoryClass = beansf;
      }
      factory = BaseSerializerFactory.createFactory(beansf, cls, qName);
      beandf = beanDeserializerFactoryClass;
      if (beandf == null) {
         beandf = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
         beanDeserializerFactoryClass = beandf;
      }
      factory2 = BaseDeserializerFactory.createFactory(beandf, cls, qName);
      if (factory != null || factory2 != null)
         tm.register(cls, qName, factory, factory2);

      // BaseLearningDataObject is resolved from a package outside the approval data package. Its
      // qualified name sits in a separate common-data namespace rather than the approval data
      // namespace, so XML naming it must use that namespace to match this registration.
      cls = baseLearningDataObjectClass;
      if (cls == null) {
         cls = class$("com.ibm.learning.common.data.BaseLearningDataObject");
         baseLearningDataObjectClass = cls;
      }
      qName = QNameTable
            .createQName("http://data.common.learning.ibm.com",
                  "BaseLearningDataObject");
      beansf = beanSerializerFactoryClass;
      if (beansf == null) {
         beansf = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
         beanSerializerFactoryClass = beansf;
      }
      factory = BaseSerializerFactory.createFactory(beansf, cls, qName);
      beandf = beanDeserializerFactoryClass;
      if (beandf == null) {
         beandf = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
         beanDeserializerFactoryClass = beandf;
      }
      factory2 = BaseDeserializerFactory.createFactory(beandf, cls, qName);
      if (factory != null || factory2 != null)
         tm.register(cls, qName, factory, factory2);

      // ApprovalRequestType is registered with the enum factory classes instead of the bean ones.
      // It is paired with the XML Schema string type through the extra createFactory arguments;
      // both calls receive null as the fourth argument and xsdString as the fifth.
      cls = approvalRequestTypeClass;
      if (cls == null) {
         cls = class$("com.ibm.workplace.learning.lms.data.approval.ApprovalRequestType");
         approvalRequestTypeClass = cls;
      }
      qName = QNameTable
            .createQName(
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                  "ApprovalRequestType");
      // xsdString is rebuilt for each enum block. Both enum blocks produce the same name, and no
      // bean block uses it.
      xsdString = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
      enumsf = enumSerializerFactoryClass;
      if (enumsf == null) {
         enumsf = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory");
         enumSerializerFactoryClass = enumsf;
      }
      // The five-argument createFactory overloads are used only for the two enum registrations.
      // The bean blocks call the three-argument forms.
      factory = BaseSerializerFactory.createFactory(enumsf, cls, qName, null, xsdString);
      enumdf = enumDeserializerFactoryClass;
      if (enumdf == null) {
         enumdf = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory");
         enumDeserializerFactoryClass = enumdf;
      }
      factory2 = BaseDeserializerFactory.createFactory(enumdf, cls, qName, null, xsdString);
      if (factory != null || factory2 != null)
         tm.register(cls, qName, factory, factory2);

      // CourseRequestError is registered as a bean in the approval data namespace, following the
      // same steps as the result types.
      cls = courseRequestErrorClass;
      if (cls == null) {
         cls = class$("com.ibm.workplace.learning.lms.data.approval.CourseRequestError");
         courseRequestErrorClass = cls;
      }
      qName = QNameTable
            .createQName(
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                  "CourseRequestError");
      beansf = beanSerializerFactoryClass;
      if (beansf == null) {
         beansf = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
         beanSerializerFactoryClass = beansf;
      }
      factory = BaseSerializerFactory.createFactory(beansf, cls, qName);
      beandf = beanDeserializerFactoryClass;
      if (beandf == null) {
         beandf = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
         beanDeserializerFactoryClass = beandf;
      }
      factory2 = BaseDeserializerFactory.createFactory(beandf, cls, qName);
      if (factory != null || factory2 != null)
         tm.register(cls, qName, factory, factory2);

      // RequestErrorType is the second enum. It repeats the ApprovalRequestType steps with its own
      // class and local name, and reuses the enum factory classes cached by that block.
      cls = requestErrorTypeClass;
      if (cls == null) {
         cls = class$("com.ibm.workplace.learning.lms.data.approval.RequestErrorType");
         requestErrorTypeClass = cls;
      }
      qName = QNameTable
            .createQName(
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                  "RequestErrorType");
      xsdString = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
      enumsf = enumSerializerFactoryClass;
      if (enumsf == null) {
         enumsf = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory");
         enumSerializerFactoryClass = enumsf;
      }
      factory = BaseSerializerFactory.createFactory(enumsf, cls, qName, null, xsdString);
      enumdf = enumDeserializerFactoryClass;
      if (enumdf == null) {
         enumdf = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory");
         enumDeserializerFactoryClass = enumdf;
      }
      factory2 = BaseDeserializerFactory.createFactory(enumdf, cls, qName, null, xsdString);
      if (factory != null || factory2 != null)
         tm.register(cls, qName, factory, factory2);

      // UserRequestError is the last data bean in the approval namespace, registered like
      // CourseRequestError.
      cls = userRequestErrorClass;
      if (cls == null) {
         cls = class$("com.ibm.workplace.learning.lms.data.approval.UserRequestError");
         userRequestErrorClass = cls;
      }
      qName = QNameTable
            .createQName(
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                  "UserRequestError");
      beansf = beanSerializerFactoryClass;
      if (beansf == null) {
         beansf = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
         beanSerializerFactoryClass = beansf;
      }
      factory = BaseSerializerFactory.createFactory(beansf, cls, qName);
      beandf = beanDeserializerFactoryClass;
      if (beandf == null) {
         beandf = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
         beanDeserializerFactoryClass = beandf;
      }
      factory2 = BaseDeserializerFactory.createFactory(beandf, cls, qName);
      if (factory != null || factory2 != null)
         tm.register(cls, qName, factory, factory2);

      // The two exception classes are registered as beans under the exception namespace. The fault
      // entries of every operation descriptor name these same qualified names and class names, and
      // each public method rethrows exactly these two types when getUserException yields one of
      // them.
      cls = lmsServiceExceptionClass;
      if (cls == null) {
         cls = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException");
         lmsServiceExceptionClass = cls;
      }
      qName = QNameTable
            .createQName(
                  "http://exception.lms.learning.workplace.ibm.com",
                  "LmsServiceException");
      beansf = beanSerializerFactoryClass;
      if (beansf == null) {
         beansf = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
         beanSerializerFactoryClass = beansf;
      }
      factory = BaseSerializerFactory.createFactory(beansf, cls, qName);
      beandf = beanDeserializerFactoryClass;
      if (beandf == null) {
         beandf = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
         beanDeserializerFactoryClass = beandf;
      }
      factory2 = BaseDeserializerFactory.createFactory(beandf, cls, qName);
      if (factory != null || factory2 != null)
         tm.register(cls, qName, factory, factory2);

      // LmsSecurityException is the last registration. Adding a third declared exception would
      // take a block like this one, a FaultDesc in every builder that can raise it, and an
      // instanceof branch in each affected public method.
      cls = lmsSecurityExceptionClass;
      if (cls == null) {
         cls = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException");
         lmsSecurityExceptionClass = cls;
      }
      qName = QNameTable
            .createQName(
                  "http://exception.lms.learning.workplace.ibm.com",
                  "LmsSecurityException");
      beansf = beanSerializerFactoryClass;
      if (beansf == null) {
         beansf = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory");
         beanSerializerFactoryClass = beansf;
      }
      factory = BaseSerializerFactory.createFactory(beansf, cls, qName);
      beandf = beanDeserializerFactoryClass;
      if (beandf == null) {
         beandf = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory");
         beanDeserializerFactoryClass = beandf;
      }
      factory2 = BaseDeserializerFactory.createFactory(beandf, cls, qName);
      if (factory != null || factory2 != null)
         tm.register(cls, qName, factory, factory2);

   }

   /**
    * Builds the descriptor for getCourseApprovalList. The single input part is named courseOid,
    * has an empty namespace and is typed xsd:string, mapped to String. The return part carries the
    * UserApprovalRequestDetail array class, together with the element's qualified name and a
    * [0,unbounded] suffix in its options that marks it as repeated. The method stores the
    * descriptor in its static field and also returns it.
    */
   private static OperationDesc _getgetCourseApprovalListOperation0() {
      // Part names must match the element names the service expects inside the request wrapper.
      // The order of the pd array is the order in which the public method packs its Object[]
      // arguments.
      ParameterDesc[] pd = { new ParameterDesc(
            QNameTable.createQName("", "courseOid"), (byte) 1,
            QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
            stringClass == null ? (stringClass = class$("java.lang.String"))
                  : stringClass, false, false, false, false, true, false) };

      // partQNameString spells the part's XML type in braces-namespace-local form, and partName
      // repeats the type name. Scalar parts such as courseOid carry no range suffix.
      pd[0].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string");
      pd[0].setOption("partName", "string");
      // The return part's name is the operation name followed by Return. The part is declared with
      // the array class and the element name, and the same true/false flag pattern appears on
      // every array return in this class.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("",
            "getCourseApprovalListReturn"), (byte) 2, QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
            "UserApprovalRequestDetail"),
            userApprovalRequestDetailArrayClass == null ? (userApprovalRequestDetailArrayClass = ApprovalAPIWebServiceSoapBindingStub
                  .class$("[Lcom.ibm.workplace.learning.lms.data.approval.UserApprovalRequestDetail;"))
                  : userApprovalRequestDetailArrayClass, true, false, false,
            true, false, false);
      // The [0,unbounded] range on the return part admits zero or more UserApprovalRequestDetail
      // elements in the response.
      retParam.setOption(
            "partQNameString",
            "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}UserApprovalRequestDetail[0,unbounded]");
      retParam.setOption("partName", "UserApprovalRequestDetail[0,unbounded]");
      // Two fault mappings, identical in every operation. Each one pairs an exception-namespace
      // name with an interface-namespace name, names the Java exception class, and repeats the
      // exception-namespace name twice. Keeping these in step with initTypeMapping and the public
      // method's instanceof checks is what lets a remote LmsServiceException or
      // LmsSecurityException reach the caller as itself.
      FaultDesc[] failDesc = {
            new FaultDesc(
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"),
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsServiceException"),
                  "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"), QNameTable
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
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsSecurityException"),
                  "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException"), QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException")) };
      // The OperationDesc bundles the operation's local name, its qualified name in the interface
      // namespace, the parts and the faults. The trailing argument is an empty string here and in
      // every other builder.
      _getCourseApprovalListOperation0 = new OperationDesc(
            "getCourseApprovalList",
            QNameTable
                  .createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "getCourseApprovalList"), pd, retParam, failDesc, "");
      // The options that follow record the target namespace, the service and port type names, and
      // the request and response wrapper names. For this operation the wrappers are
      // getCourseApprovalListRequest and getCourseApprovalListResponse: the operation name plus
      // Request or Response, both in the interface namespace.
      _getCourseApprovalListOperation0
            .setOption(
                  "targetNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _getCourseApprovalListOperation0
            .setOption(
                  "ServiceQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPIService"));
      _getCourseApprovalListOperation0
            .setOption(
                  "portTypeQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPI"));
      // ResponseLocalPart and ResponseNamespace together name the wrapper element expected around
      // the result. If they disagree with outputMessageQName, the two descriptions of the same
      // response no longer match.
      _getCourseApprovalListOperation0.setOption("ResponseLocalPart",
            "getCourseApprovalListResponse");
      _getCourseApprovalListOperation0
            .setOption(
                  "outputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "getCourseApprovalListResponse"));
      _getCourseApprovalListOperation0
            .setOption(
                  "ResponseNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _getCourseApprovalListOperation0
            .setOption(
                  "inputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "getCourseApprovalListRequest"));
      _getCourseApprovalListOperation0.setOption("outputName",
            "getCourseApprovalListResponse");
      _getCourseApprovalListOperation0.setOption("inputName",
            "getCourseApprovalListRequest");
      // Every descriptor in this class carries the same buildNum value.
      _getCourseApprovalListOperation0.setOption("buildNum", "cf160638.12");
      // Literal use with wrapped style: the arguments travel as child elements of one request
      // wrapper element. This matches the empty encoding style that the invoke helper sets on the
      // message context.
      _getCourseApprovalListOperation0.setUse(Use.LITERAL);
      _getCourseApprovalListOperation0.setStyle(Style.WRAPPED);
      return _getCourseApprovalListOperation0;
   }

   /**
    * Returns a ready-to-run Invoke for getCourseApprovalList. The method is synchronized on the
    * stub instance, so two threads calling the operation for the first time cannot both build and
    * store a template. The lock covers only the template lookup and the clone. invoke() runs after
    * this method returns, so concurrent calls through one stub proceed in parallel on separate
    * clones.
    */
   private synchronized Invoke _getgetCourseApprovalListInvoke0(Object[] args)
         throws WebServicesFault {
      MessageContext msgContext = super.messageContexts[_getCourseApprovalListIndex0];
      // A null slot means this is the first getCourseApprovalList call on this stub, so the
      // template is built here. Later calls skip straight to the clone.
      if (msgContext == null) {
         msgContext = new MessageContext(super.engine);
         // The template takes its operation from the static descriptor. _staticInit must therefore
         // have run, which class initialization guarantees before any instance exists.
         msgContext.setOperation(_getCourseApprovalListOperation0);
         // The SOAPAction flag is turned on with an empty URI, and the encoding style is empty to
         // suit literal use. The same SOAPAction, encoding-style and property settings appear in
         // all eleven helpers, so a change meant for every operation has to be made in each one.
         msgContext.setUseSOAPAction(true);
         msgContext.setSOAPActionURI("");
         msgContext.setEncodingStyle("");
         msgContext.setProperty("send_type_attr", Boolean.FALSE);
         msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
         // primeMessageContext lets the inherited stub apply its own settings to the template. It
         // runs only at template creation, once per operation per stub.
         super.primeMessageContext(msgContext);
         // Caching the template in its slot makes the block above a one-time cost for each
         // operation on each stub.
         super.messageContexts[_getCourseApprovalListIndex0] = msgContext;
      }
      try {
         // Each call works on a clone, so per-call state lands on the copy and the cached template
         // stays as primed. The clone is taken outside the null check, so the first call also gets
         // a copy rather than the template itself.
         msgContext = (MessageContext) msgContext.clone();
      } catch (CloneNotSupportedException cne) {
         // A clone failure becomes a WebServicesFault. The public method then handles it through
         // the same catch block as a remote fault.
         throw WebServicesFault.makeFault(cne);
      }
      // The Invoke receives the stub, the connection obtained in the constructor, the private
      // context copy and the argument array. The public method calls invoke() on it and reads the
      // output parts from the returned Vector.
      return new Invoke(this, connection, msgContext, args);
   }

   /**
    * Fetches the UserApprovalRequestDetail array for courseOid. The steps run in order: check the
    * endpoint, build and run the invocation, translate faults, then unwrap the first output part.
    * The same sequence is repeated by the ten other public methods.
    */
   public UserApprovalRequestDetail[] getCourseApprovalList(String courseOid)
         throws RemoteException, LmsServiceException, LmsSecurityException {
      // The endpoint check runs before any MessageContext is built, so a stub constructed with a
      // null URL fails here without touching its template cache.
      if (super.cachedEndpoint == null)
         throw new NoEndPointException();
      Service service = null;
      Vector result = null;
      try {
         // The one-element array matches the single courseOid part in the descriptor. Values are
         // matched to parts by position, so the order must follow the pd array.
         result = _getgetCourseApprovalListInvoke0(new Object[] { courseOid })
               .invoke();
      } catch (WebServicesFault faultObj) {
         // If the fault's user exception is one of the two declared service exceptions, it is
         // rethrown as that type, so callers can catch LmsServiceException and
         // LmsSecurityException directly. Any other fault, including one with no user exception,
         // propagates as the original WebServicesFault.
         Exception fault = faultObj.getUserException();
         if (fault != null) {
            if (fault instanceof LmsServiceException)
               throw (LmsServiceException) fault;
            else if (fault instanceof LmsSecurityException)
               throw (LmsSecurityException) fault;
         }
         throw faultObj;
      }
      try {
         // The first element of the result Vector holds the return part. If its value already has
         // the declared array type, the cast succeeds and is returned. Otherwise the exception
         // from the cast sends control to the inherited convert.
         return (UserApprovalRequestDetail[]) ((ParamValue) result.get(0))
               .getValue();
      } catch (Exception e) {
         // The fallback reads the same part again and asks convert for
         // UserApprovalRequestDetail[], resolving the target class through the shared static
         // cache. Any exception from the first attempt, not only a failed cast, reaches this path.
         return (UserApprovalRequestDetail[]) super.convert(
               ((ParamValue) result.get(0)).getValue(),
               userApprovalRequestDetailArrayClass == null ? (userApprovalRequestDetailArrayClass = class$("[Lcom.ibm.workplace.learning.lms.data.approval.UserApprovalRequestDetail;"))
                     : userApprovalRequestDetailArrayClass);
      }
   }

   /**
    * Builds the descriptor for getApprovalsForUser, with the same layout as getCourseApprovalList.
    * The input part is userOid and the result is a CourseApprovalRequestDetail array. The array
    * class resolved here goes into the same static cache that the
    * findPendingApprovalsForStudentForInstructor builder reads, so whichever of the two runs first
    * fills it.
    */
   private static OperationDesc _getgetApprovalsForUserOperation1() {
      ParameterDesc[] pd = { new ParameterDesc(QNameTable.createQName("",
            "userOid"), (byte) 1, QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "string"),
            stringClass == null ? (stringClass = class$("java.lang.String"))
                  : stringClass, false, false, false, false, true, false) };

      pd[0].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string");
      pd[0].setOption("partName", "string");
      // The return part pairs the CourseApprovalRequestDetail array class with the element's
      // data-namespace name and the [0,unbounded] range, so zero or more detail elements are
      // accepted.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("",
            "getApprovalsForUserReturn"), (byte) 2, QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
            "CourseApprovalRequestDetail"),
            courseApprovalRequestDetailArrayClass == null ? (courseApprovalRequestDetailArrayClass = ApprovalAPIWebServiceSoapBindingStub
                  .class$("[Lcom.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail;"))
                  : courseApprovalRequestDetailArrayClass, true, false, false,
            true, false, false);
      retParam.setOption(
            "partQNameString",
            "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}CourseApprovalRequestDetail[0,unbounded]");
      retParam.setOption("partName", "CourseApprovalRequestDetail[0,unbounded]");
      // The fault list is identical to the one in every other builder; each operation carries its
      // own copy because a FaultDesc array is built per descriptor.
      FaultDesc[] failDesc = {
            new FaultDesc(
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"),
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsServiceException"),
                  "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"), QNameTable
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
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsSecurityException"),
                  "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException"), QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException")) };
      // Registers the operation under the local name getApprovalsForUser in the interface
      // namespace, the name the service must expose for this call to resolve.
      _getApprovalsForUserOperation1 = new OperationDesc(
            "getApprovalsForUser",
            QNameTable
                  .createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "getApprovalsForUser"), pd, retParam, failDesc, "");
      _getApprovalsForUserOperation1
            .setOption(
                  "targetNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _getApprovalsForUserOperation1
            .setOption(
                  "ServiceQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPIService"));
      _getApprovalsForUserOperation1
            .setOption(
                  "portTypeQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPI"));
      // The response wrapper is getApprovalsForUserResponse, matching the outputMessageQName and
      // outputName set below.
      _getApprovalsForUserOperation1.setOption("ResponseLocalPart",
            "getApprovalsForUserResponse");
      _getApprovalsForUserOperation1
            .setOption(
                  "outputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "getApprovalsForUserResponse"));
      _getApprovalsForUserOperation1
            .setOption(
                  "ResponseNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _getApprovalsForUserOperation1
            .setOption(
                  "inputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "getApprovalsForUserRequest"));
      _getApprovalsForUserOperation1.setOption("outputName",
            "getApprovalsForUserResponse");
      _getApprovalsForUserOperation1.setOption("inputName",
            "getApprovalsForUserRequest");
      _getApprovalsForUserOperation1.setOption("buildNum", "cf160638.12");
      _getApprovalsForUserOperation1.setUse(Use.LITERAL);
      _getApprovalsForUserOperation1.setStyle(Style.WRAPPED);
      return _getApprovalsForUserOperation1;
   }

   /**
    * Returns an Invoke for getApprovalsForUser, building the slot 1 template on first use and
    * cloning it on every call, with the same locking scope as the other helpers.
    */
   private synchronized Invoke _getgetApprovalsForUserInvoke1(Object[] args)
         throws WebServicesFault {
      MessageContext msgContext = super.messageContexts[_getApprovalsForUserIndex1];
      if (msgContext == null) {
         msgContext = new MessageContext(super.engine);
         // Slot 1 must hold a template bound to the getApprovalsForUser descriptor. Pairing an
         // index with another operation's descriptor would send the wrong wrapper element for that
         // call.
         msgContext.setOperation(_getApprovalsForUserOperation1);
         msgContext.setUseSOAPAction(true);
         msgContext.setSOAPActionURI("");
         msgContext.setEncodingStyle("");
         msgContext.setProperty("send_type_attr", Boolean.FALSE);
         msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
         super.primeMessageContext(msgContext);
         super.messageContexts[_getApprovalsForUserIndex1] = msgContext;
      }
      try {
         msgContext = (MessageContext) msgContext.clone();
      } catch (CloneNotSupportedException cne) {
         throw WebServicesFault.makeFault(cne);
      }
      // The clone, not the cached template, goes to the Invoke, so each call's state stays
      // separate from other calls through the same stub.
      return new Invoke(this, connection, msgContext, args);
   }

   /**
    * Returns the CourseApprovalRequestDetail array for userOid. For example,
    * getApprovalsForUser("u7") packs Object[]{"u7"}, clones the slot 1 template, and returns the
    * first output part, cast or converted to the array type.
    */
   public CourseApprovalRequestDetail[] getApprovalsForUser(String userOid)
         throws RemoteException, LmsServiceException, LmsSecurityException {
      if (super.cachedEndpoint == null)
         throw new NoEndPointException();
      Service service = null;
      Vector result = null;
      try {
         result = _getgetApprovalsForUserInvoke1(new Object[] { userOid })
               .invoke();
      } catch (WebServicesFault faultObj) {
         // A declared service exception is rethrown as itself. Any other fault, such as a
         // transport failure or a clone failure wrapped by the helper, propagates unchanged.
         Exception fault = faultObj.getUserException();
         if (fault != null) {
            if (fault instanceof LmsServiceException)
               throw (LmsServiceException) fault;
            else if (fault instanceof LmsSecurityException)
               throw (LmsSecurityException) fault;
         }
         throw faultObj;
      }
      try {
         // The direct cast is tried first; convert is the fallback when the part's value is not
         // already a CourseApprovalRequestDetail array.
         return (CourseApprovalRequestDetail[]) ((ParamValue) result.get(0))
               .getValue();
      } catch (Exception e) {
         return (CourseApprovalRequestDetail[]) super.convert(
               ((ParamValue) result.get(0)).getValue(),
               courseApprovalRequestDetailArrayClass == null ? (courseApprovalRequestDetailArrayClass = class$("[Lcom.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail;"))
                     : courseApprovalRequestDetailArrayClass);
      }
   }

   /**
    * Builds the descriptor for approveRequestsForCourse with three input parts, in the order
    * approverOid, approvalRequestOids, courseOid. The middle part is the only array argument. Its
    * Java class is String[], its XML type stays xsd:string, and the [0,unbounded] suffix on its
    * options marks it as repeated. Its fourth and fifth boolean flags are swapped relative to the
    * scalar parts, the same pattern every array input in this class uses.
    */
   private static OperationDesc _getapproveRequestsForCourseOperation2() {
      ParameterDesc[] pd = {
            new ParameterDesc(QNameTable.createQName("", "approverOid"),
                  (byte) 1, QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "string"),
                  stringClass == null ? (stringClass = class$("java.lang.String"))
                        : stringClass, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("",
                  "approvalRequestOids"), (byte) 1, QNameTable.createQName(
                  "http://www.w3.org/2001/XMLSchema", "string"),
                  stringArrayClass == null ? (stringArrayClass = class$("[Ljava.lang.String;"))
                        : stringArrayClass, false, false, false, true, false,
                  false),
            new ParameterDesc(QNameTable.createQName("", "courseOid"),
                  (byte) 1, QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "string"),
                  stringClass == null ? (stringClass = class$("java.lang.String"))
                        : stringClass, false, false, false, false, true, false) };

      // Options are set per part index. pd[1] is the id array here, so the range suffix belongs on
      // pd[1] and not on the two scalar strings around it.
      pd[0].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string");
      pd[0].setOption("partName", "string");
      pd[1].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
      pd[1].setOption("partName", "string[0,unbounded]");
      pd[2].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string");
      pd[2].setOption("partName", "string");
      // The return part is scalar: a single CourseRequestResult with no range suffix, unlike the
      // array results of the list operations. Its flags follow the scalar return pattern used by
      // all eight approve and deny builders.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("",
            "approveRequestsForCourseReturn"), (byte) 2, QNameTable
            .createQName(
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                  "CourseRequestResult"),
            courseRequestResultClass == null ? (courseRequestResultClass = class$("com.ibm.workplace.learning.lms.data.approval.CourseRequestResult"))
                  : courseRequestResultClass, true, false, false, false, true,
            false);
      retParam
            .setOption(
                  "partQNameString",
                  "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}CourseRequestResult");
      retParam.setOption("partName", "CourseRequestResult");
      // Same two fault mappings as every other operation; the public method's instanceof chain
      // relies on these exception classes being the only declared faults.
      FaultDesc[] failDesc = {
            new FaultDesc(
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"),
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsServiceException"),
                  "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"), QNameTable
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
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsSecurityException"),
                  "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException"), QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException")) };
      // The operation's qualified name is approveRequestsForCourse in the interface namespace.
      // denyRequestsForCourse declares the same parts, so the wrapper name is what separates an
      // approval from a denial on the wire.
      _approveRequestsForCourseOperation2 = new OperationDesc(
            "approveRequestsForCourse",
            QNameTable
                  .createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "approveRequestsForCourse"), pd, retParam, failDesc,
            "");
      _approveRequestsForCourseOperation2
            .setOption(
                  "targetNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _approveRequestsForCourseOperation2
            .setOption(
                  "ServiceQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPIService"));
      _approveRequestsForCourseOperation2
            .setOption(
                  "portTypeQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPI"));
      // The response wrapper is approveRequestsForCourseResponse, which must match the
      // outputMessageQName set next.
      _approveRequestsForCourseOperation2.setOption("ResponseLocalPart",
            "approveRequestsForCourseResponse");
      _approveRequestsForCourseOperation2
            .setOption(
                  "outputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "approveRequestsForCourseResponse"));
      _approveRequestsForCourseOperation2
            .setOption(
                  "ResponseNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _approveRequestsForCourseOperation2
            .setOption(
                  "inputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "approveRequestsForCourseRequest"));
      _approveRequestsForCourseOperation2.setOption("outputName",
            "approveRequestsForCourseResponse");
      _approveRequestsForCourseOperation2.setOption("inputName",
            "approveRequestsForCourseRequest");
      // Literal wrapped settings follow, identical to the other ten descriptors.
      _approveRequestsForCourseOperation2.setOption("buildNum", "cf160638.12");
      _approveRequestsForCourseOperation2.setUse(Use.LITERAL);
      _approveRequestsForCourseOperation2.setStyle(Style.WRAPPED);
      return _approveRequestsForCourseOperation2;
   }

   /**
    * Returns an Invoke for approveRequestsForCourse, building the slot 2 template on its first
    * call through this stub and cloning it on every call.
    */
   private synchronized Invoke _getapproveRequestsForCourseInvoke2(Object[] args)
         throws WebServicesFault {
      MessageContext msgContext = super.messageContexts[_approveRequestsForCourseIndex2];
      if (msgContext == null) {
         msgContext = new MessageContext(super.engine);
         // Slot 2 is bound to the approveRequestsForCourse descriptor. The index field and the
         // descriptor must always be changed together.
         msgContext.setOperation(_approveRequestsForCourseOperation2);
         msgContext.setUseSOAPAction(true);
         msgContext.setSOAPActionURI("");
         msgContext.setEncodingStyle("");
         msgContext.setProperty("send_type_attr", Boolean.FALSE);
         msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
         super.primeMessageContext(msgContext);
         super.messageContexts[_approveRequestsForCourseIndex2] = msgContext;
      }
      try {
         msgContext = (MessageContext) msgContext.clone();
      } catch (CloneNotSupportedException cne) {
         throw WebServicesFault.makeFault(cne);
      }
      // The argument array passes through untouched. Its three elements map positionally onto the
      // three parts of the descriptor.
      return new Invoke(this, connection, msgContext, args);
   }

   /**
    * Approves the given requests for a course. For example, approveRequestsForCourse("a1",
    * {"r1","r2"}, "c9") packs Object[]{"a1", {"r1","r2"}, "c9"}, matching pd[0] to pd[2].
    * approverOid and courseOid are both Strings, so swapping them would not be caught by any type
    * check; only the position decides which part each value fills.
    */
   public CourseRequestResult approveRequestsForCourse(String approverOid,
         String[] approvalRequestOids, String courseOid) throws RemoteException,
         LmsServiceException, LmsSecurityException {
      if (super.cachedEndpoint == null)
         throw new NoEndPointException();
      Service service = null;
      Vector result = null;
      try {
         result = _getapproveRequestsForCourseInvoke2(new Object[] {
               approverOid, approvalRequestOids, courseOid }).invoke();
      } catch (WebServicesFault faultObj) {
         // The fault translation matches the other operations. Only LmsServiceException and
         // LmsSecurityException surface as themselves.
         Exception fault = faultObj.getUserException();
         if (fault != null) {
            if (fault instanceof LmsServiceException)
               throw (LmsServiceException) fault;
            else if (fault instanceof LmsSecurityException)
               throw (LmsSecurityException) fault;
         }
         throw faultObj;
      }
      try {
         // The scalar result is read from the first output part. A value that is not already a
         // CourseRequestResult is handed to convert with the cached CourseRequestResult class.
         return (CourseRequestResult) ((ParamValue) result.get(0)).getValue();
      } catch (Exception e) {
         return (CourseRequestResult) super
               .convert(
                     ((ParamValue) result.get(0)).getValue(),
                     courseRequestResultClass == null ? (courseRequestResultClass = class$("com.ibm.workplace.learning.lms.data.approval.CourseRequestResult"))
                           : courseRequestResultClass);
      }
   }

   /**
    * Builds the descriptor for approveRequestsForCrs. It has two input parts, the id array first
    * and courseOid second, and no approverOid part. Because the parts shift, the array is pd[0]
    * here, so its range options are set on pd[0] rather than pd[1].
    */
   private static OperationDesc _getapproveRequestsForCrsOperation3() {
      ParameterDesc[] pd = {
            new ParameterDesc(QNameTable.createQName("", "approvalRequestOids"),
                  (byte) 1, QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "string"),
                  stringArrayClass == null ? (stringArrayClass = class$("[Ljava.lang.String;"))
                        : stringArrayClass, false, false, false, true, false,
                  false),
            new ParameterDesc(QNameTable.createQName("", "courseOid"),
                  (byte) 1, QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "string"),
                  stringClass == null ? (stringClass = class$("java.lang.String"))
                        : stringClass, false, false, false, false, true, false) };

      // pd[0] is the repeated id array and pd[1] the scalar courseOid. The option pairs below must
      // follow that order.
      pd[0].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
      pd[0].setOption("partName", "string[0,unbounded]");
      pd[1].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string");
      pd[1].setOption("partName", "string");
      // Returns a single CourseRequestResult, like approveRequestsForCourse, under the return part
      // name approveRequestsForCrsReturn.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("",
            "approveRequestsForCrsReturn"), (byte) 2, QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
            "CourseRequestResult"),
            courseRequestResultClass == null ? (courseRequestResultClass = class$("com.ibm.workplace.learning.lms.data.approval.CourseRequestResult"))
                  : courseRequestResultClass, true, false, false, false, true,
            false);
      retParam
            .setOption(
                  "partQNameString",
                  "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}CourseRequestResult");
      retParam.setOption("partName", "CourseRequestResult");
      FaultDesc[] failDesc = {
            new FaultDesc(
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"),
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsServiceException"),
                  "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"), QNameTable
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
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsSecurityException"),
                  "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException"), QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException")) };
      // The operation's qualified name is approveRequestsForCrs, with request and response
      // wrappers derived from it in the options that follow.
      _approveRequestsForCrsOperation3 = new OperationDesc(
            "approveRequestsForCrs",
            QNameTable
                  .createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "approveRequestsForCrs"), pd, retParam, failDesc, "");
      _approveRequestsForCrsOperation3
            .setOption(
                  "targetNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _approveRequestsForCrsOperation3
            .setOption(
                  "ServiceQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPIService"));
      _approveRequestsForCrsOperation3
            .setOption(
                  "portTypeQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPI"));
      // The response wrapper approveRequestsForCrsResponse is also recorded as outputMessageQName
      // and outputName below; all three must agree.
      _approveRequestsForCrsOperation3.setOption("ResponseLocalPart",
            "approveRequestsForCrsResponse");
      _approveRequestsForCrsOperation3
            .setOption(
                  "outputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "approveRequestsForCrsResponse"));
      _approveRequestsForCrsOperation3
            .setOption(
                  "ResponseNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _approveRequestsForCrsOperation3
            .setOption(
                  "inputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "approveRequestsForCrsRequest"));
      _approveRequestsForCrsOperation3.setOption("outputName",
            "approveRequestsForCrsResponse");
      _approveRequestsForCrsOperation3.setOption("inputName",
            "approveRequestsForCrsRequest");
      _approveRequestsForCrsOperation3.setOption("buildNum", "cf160638.12");
      _approveRequestsForCrsOperation3.setUse(Use.LITERAL);
      _approveRequestsForCrsOperation3.setStyle(Style.WRAPPED);
      return _approveRequestsForCrsOperation3;
   }

   /**
    * Returns an Invoke for approveRequestsForCrs, using slot 3 for the cached template and cloning
    * it for each call.
    */
   private synchronized Invoke _getapproveRequestsForCrsInvoke3(Object[] args)
         throws WebServicesFault {
      MessageContext msgContext = super.messageContexts[_approveRequestsForCrsIndex3];
      if (msgContext == null) {
         msgContext = new MessageContext(super.engine);
         // The slot 3 template is bound to the approveRequestsForCrs descriptor.
         msgContext.setOperation(_approveRequestsForCrsOperation3);
         msgContext.setUseSOAPAction(true);
         msgContext.setSOAPActionURI("");
         msgContext.setEncodingStyle("");
         msgContext.setProperty("send_type_attr", Boolean.FALSE);
         msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
         super.primeMessageContext(msgContext);
         super.messageContexts[_approveRequestsForCrsIndex3] = msgContext;
      }
      try {
         msgContext = (MessageContext) msgContext.clone();
      } catch (CloneNotSupportedException cne) {
         throw WebServicesFault.makeFault(cne);
      }
      return new Invoke(this, connection, msgContext, args);
   }

   /**
    * Approves requests for a course with two arguments. For example, approveRequestsForCrs({"r1"},
    * "c9") packs Object[]{{"r1"}, "c9"}, with the array first to match pd[0].
    */
   public CourseRequestResult approveRequestsForCrs(
         String[] approvalRequestOids, String courseOid) throws RemoteException,
         LmsServiceException, LmsSecurityException {
      if (super.cachedEndpoint == null)
         throw new NoEndPointException();
      Service service = null;
      Vector result = null;
      try {
         // The array comes first here, unlike the three-argument course variant. Reordering the
         // Object[] would put a String[] where the descriptor expects a String.
         result = _getapproveRequestsForCrsInvoke3(new Object[] {
               approvalRequestOids, courseOid }).invoke();
      } catch (WebServicesFault faultObj) {
         Exception fault = faultObj.getUserException();
         if (fault != null) {
            if (fault instanceof LmsServiceException)
               throw (LmsServiceException) fault;
            else if (fault instanceof LmsSecurityException)
               throw (LmsSecurityException) fault;
         }
         throw faultObj;
      }
      try {
         // The result handling matches approveRequestsForCourse: cast the first part to
         // CourseRequestResult, or convert it on failure.
         return (CourseRequestResult) ((ParamValue) result.get(0)).getValue();
      } catch (Exception e) {
         return (CourseRequestResult) super
               .convert(
                     ((ParamValue) result.get(0)).getValue(),
                     courseRequestResultClass == null ? (courseRequestResultClass = class$("com.ibm.workplace.learning.lms.data.approval.CourseRequestResult"))
                           : courseRequestResultClass);
      }
   }

   /**
    * Builds the descriptor for approveRequestsForUser, with input parts approverOid,
    * approvalRequestOids and userOid. It mirrors approveRequestsForCourse, except that the third
    * part is userOid and the result is a UserRequestResult.
    */
   private static OperationDesc _getapproveRequestsForUserOperation4() {
      ParameterDesc[] pd = {
            new ParameterDesc(QNameTable.createQName("", "approverOid"),
                  (byte) 1, QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "string"),
                  stringClass == null ? (stringClass = class$("java.lang.String"))
                        : stringClass, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("",
                  "approvalRequestOids"), (byte) 1, QNameTable.createQName(
                  "http://www.w3.org/2001/XMLSchema", "string"),
                  stringArrayClass == null ? (stringArrayClass = class$("[Ljava.lang.String;"))
                        : stringArrayClass, false, false, false, true, false,
                  false),
            new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1,
                  QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                        "string"),
                  stringClass == null ? (stringClass = class$("java.lang.String"))
                        : stringClass, false, false, false, false, true, false) };

      // As in the other three-part builders, pd[1] is the repeated array and pd[0] and pd[2] are
      // plain strings.
      pd[0].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string");
      pd[0].setOption("partName", "string");
      pd[1].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
      pd[1].setOption("partName", "string[0,unbounded]");
      pd[2].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string");
      pd[2].setOption("partName", "string");
      // The scalar return part is typed UserRequestResult in the data namespace and resolved
      // through the shared userRequestResultClass cache.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("",
            "approveRequestsForUserReturn"), (byte) 2, QNameTable
            .createQName(
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                  "UserRequestResult"),
            userRequestResultClass == null ? (userRequestResultClass = class$("com.ibm.workplace.learning.lms.data.approval.UserRequestResult"))
                  : userRequestResultClass, true, false, false, false, true,
            false);
      retParam
            .setOption(
                  "partQNameString",
                  "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}UserRequestResult");
      retParam.setOption("partName", "UserRequestResult");
      // The fault mappings are identical to every other operation.
      FaultDesc[] failDesc = {
            new FaultDesc(
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"),
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsServiceException"),
                  "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"), QNameTable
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
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsSecurityException"),
                  "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException"), QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException")) };
      // The operation's qualified name is approveRequestsForUser in the interface namespace.
      _approveRequestsForUserOperation4 = new OperationDesc(
            "approveRequestsForUser",
            QNameTable
                  .createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "approveRequestsForUser"), pd, retParam, failDesc, "");
      _approveRequestsForUserOperation4
            .setOption(
                  "targetNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _approveRequestsForUserOperation4
            .setOption(
                  "ServiceQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPIService"));
      _approveRequestsForUserOperation4
            .setOption(
                  "portTypeQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPI"));
      // The response wrapper is approveRequestsForUserResponse and the request wrapper, set below,
      // is approveRequestsForUserRequest.
      _approveRequestsForUserOperation4.setOption("ResponseLocalPart",
            "approveRequestsForUserResponse");
      _approveRequestsForUserOperation4
            .setOption(
                  "outputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "approveRequestsForUserResponse"));
      _approveRequestsForUserOperation4
            .setOption(
                  "ResponseNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _approveRequestsForUserOperation4
            .setOption(
                  "inputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "approveRequestsForUserRequest"));
      _approveRequestsForUserOperation4.setOption("outputName",
            "approveRequestsForUserResponse");
      _approveRequestsForUserOperation4.setOption("inputName",
            "approveRequestsForUserRequest");
      _approveRequestsForUserOperation4.setOption("buildNum", "cf160638.12");
      _approveRequestsForUserOperation4.setUse(Use.LITERAL);
      _approveRequestsForUserOperation4.setStyle(Style.WRAPPED);
      return _approveRequestsForUserOperation4;
   }

   /**
    * Returns an Invoke for approveRequestsForUser, building the slot 4 template on first use and
    * cloning it on every call.
    */
   private synchronized Invoke _getapproveRequestsForUserInvoke4(Object[] args)
         throws WebServicesFault {
      MessageContext msgContext = super.messageContexts[_approveRequestsForUserIndex4];
      if (msgContext == null) {
         msgContext = new MessageContext(super.engine);
         // Slot 4 is bound to the approveRequestsForUser descriptor.
         msgContext.setOperation(_approveRequestsForUserOperation4);
         msgContext.setUseSOAPAction(true);
         msgContext.setSOAPActionURI("");
         msgContext.setEncodingStyle("");
         msgContext.setProperty("send_type_attr", Boolean.FALSE);
         msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
         super.primeMessageContext(msgContext);
         super.messageContexts[_approveRequestsForUserIndex4] = msgContext;
      }
      try {
         msgContext = (MessageContext) msgContext.clone();
      } catch (CloneNotSupportedException cne) {
         throw WebServicesFault.makeFault(cne);
      }
      return new Invoke(this, connection, msgContext, args);
   }

   /**
    * Approves requests for a user. For example, approveRequestsForUser("a1", {"r1","r2"}, "u7")
    * packs Object[]{"a1", {"r1","r2"}, "u7"} in descriptor order and returns the first output part
    * as a UserRequestResult.
    */
   public UserRequestResult approveRequestsForUser(String approverOid,
         String[] approvalRequestOids, String userOid) throws RemoteException,
         LmsServiceException, LmsSecurityException {
      if (super.cachedEndpoint == null)
         throw new NoEndPointException();
      Service service = null;
      Vector result = null;
      try {
         result = _getapproveRequestsForUserInvoke4(new Object[] { approverOid,
               approvalRequestOids, userOid }).invoke();
      } catch (WebServicesFault faultObj) {
         // Only the two declared service exceptions are unwrapped. Every other fault leaves as the
         // original WebServicesFault.
         Exception fault = faultObj.getUserException();
         if (fault != null) {
            if (fault instanceof LmsServiceException)
               throw (LmsServiceException) fault;
            else if (fault instanceof LmsSecurityException)
               throw (LmsSecurityException) fault;
         }
         throw faultObj;
      }
      try {
         // A value that is not already a UserRequestResult goes to convert with the cached
         // UserRequestResult class.
         return (UserRequestResult) ((ParamValue) result.get(0)).getValue();
      } catch (Exception e) {
         return (UserRequestResult) super
               .convert(
                     ((ParamValue) result.get(0)).getValue(),
                     userRequestResultClass == null ? (userRequestResultClass = class$("com.ibm.workplace.learning.lms.data.approval.UserRequestResult"))
                           : userRequestResultClass);
      }
   }

   /**
    * Builds the descriptor for approveRequestsForUsr: the id array as pd[0] and userOid as pd[1],
    * with no approverOid, returning UserRequestResult.
    */
   private static OperationDesc _getapproveRequestsForUsrOperation5() {
      ParameterDesc[] pd = {
            new ParameterDesc(QNameTable.createQName("", "approvalRequestOids"),
                  (byte) 1, QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "string"),
                  stringArrayClass == null ? (stringArrayClass = class$("[Ljava.lang.String;"))
                        : stringArrayClass, false, false, false, true, false,
                  false),
            new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1,
                  QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                        "string"),
                  stringClass == null ? (stringClass = class$("java.lang.String"))
                        : stringClass, false, false, false, false, true, false) };

      // The range suffix goes on pd[0] because the array is the first part in this two-part
      // layout.
      pd[0].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
      pd[0].setOption("partName", "string[0,unbounded]");
      pd[1].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string");
      pd[1].setOption("partName", "string");
      // The return part is approveRequestsForUsrReturn, a single UserRequestResult.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("",
            "approveRequestsForUsrReturn"), (byte) 2, QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
            "UserRequestResult"),
            userRequestResultClass == null ? (userRequestResultClass = class$("com.ibm.workplace.learning.lms.data.approval.UserRequestResult"))
                  : userRequestResultClass, true, false, false, false, true,
            false);
      retParam
            .setOption(
                  "partQNameString",
                  "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}UserRequestResult");
      retParam.setOption("partName", "UserRequestResult");
      FaultDesc[] failDesc = {
            new FaultDesc(
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"),
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsServiceException"),
                  "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"), QNameTable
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
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsSecurityException"),
                  "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException"), QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException")) };
      // The operation's qualified name is approveRequestsForUsr, followed by the usual service,
      // port type and wrapper options.
      _approveRequestsForUsrOperation5 = new OperationDesc(
            "approveRequestsForUsr",
            QNameTable
                  .createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "approveRequestsForUsr"), pd, retParam, failDesc, "");
      _approveRequestsForUsrOperation5
            .setOption(
                  "targetNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _approveRequestsForUsrOperation5
            .setOption(
                  "ServiceQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPIService"));
      _approveRequestsForUsrOperation5
            .setOption(
                  "portTypeQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPI"));
      // The response wrapper is approveRequestsForUsrResponse.
      _approveRequestsForUsrOperation5.setOption("ResponseLocalPart",
            "approveRequestsForUsrResponse");
      _approveRequestsForUsrOperation5
            .setOption(
                  "outputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "approveRequestsForUsrResponse"));
      _approveRequestsForUsrOperation5
            .setOption(
                  "ResponseNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _approveRequestsForUsrOperation5
            .setOption(
                  "inputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "approveRequestsForUsrRequest"));
      _approveRequestsForUsrOperation5.setOption("outputName",
            "approveRequestsForUsrResponse");
      _approveRequestsForUsrOperation5.setOption("inputName",
            "approveRequestsForUsrRequest");
      _approveRequestsForUsrOperation5.setOption("buildNum", "cf160638.12");
      _approveRequestsForUsrOperation5.setUse(Use.LITERAL);
      _approveRequestsForUsrOperation5.setStyle(Style.WRAPPED);
      return _approveRequestsForUsrOperation5;
   }

   /**
    * Returns an Invoke for approveRequestsForUsr, using slot 5 for the cached template.
    */
   private synchronized Invoke _getapproveRequestsForUsrInvoke5(Object[] args)
         throws WebServicesFault {
      MessageContext msgContext = super.messageContexts[_approveRequestsForUsrIndex5];
      if (msgContext == null) {
         msgContext = new MessageContext(super.engine);
         // The slot 5 template is bound to the approveRequestsForUsr descriptor.
         msgContext.setOperation(_approveRequestsForUsrOperation5);
         msgContext.setUseSOAPAction(true);
         msgContext.setSOAPActionURI("");
         msgContext.setEncodingStyle("");
         msgContext.setProperty("send_type_attr", Boolean.FALSE);
         msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
         super.primeMessageContext(msgContext);
         super.messageContexts[_approveRequestsForUsrIndex5] = msgContext;
      }
      try {
         msgContext = (MessageContext) msgContext.clone();
      } catch (CloneNotSupportedException cne) {
         throw WebServicesFault.makeFault(cne);
      }
      return new Invoke(this, connection, msgContext, args);
   }

   /**
    * Approves requests for a user with two arguments. For example, approveRequestsForUsr({"r3"},
    * "u7") packs Object[]{{"r3"}, "u7"} to match pd[0] and pd[1].
    */
   public UserRequestResult approveRequestsForUsr(String[] approvalRequestOids,
         String userOid) throws RemoteException, LmsServiceException,
         LmsSecurityException {
      if (super.cachedEndpoint == null)
         throw new NoEndPointException();
      Service service = null;
      Vector result = null;
      try {
         // The array must come first in the Object[], matching the descriptor order.
         result = _getapproveRequestsForUsrInvoke5(new Object[] {
               approvalRequestOids, userOid }).invoke();
      } catch (WebServicesFault faultObj) {
         Exception fault = faultObj.getUserException();
         if (fault != null) {
            if (fault instanceof LmsServiceException)
               throw (LmsServiceException) fault;
            else if (fault instanceof LmsSecurityException)
               throw (LmsSecurityException) fault;
         }
         throw faultObj;
      }
      try {
         // The result is unwrapped the same way as in approveRequestsForUser.
         return (UserRequestResult) ((ParamValue) result.get(0)).getValue();
      } catch (Exception e) {
         return (UserRequestResult) super
               .convert(
                     ((ParamValue) result.get(0)).getValue(),
                     userRequestResultClass == null ? (userRequestResultClass = class$("com.ibm.workplace.learning.lms.data.approval.UserRequestResult"))
                           : userRequestResultClass);
      }
   }

   /**
    * Builds the descriptor for denyRequestsForCourse. Its input parts match
    * approveRequestsForCourse exactly: approverOid, the id array and courseOid. It differs only in
    * the operation name, the return part name and the wrapper names.
    */
   private static OperationDesc _getdenyRequestsForCourseOperation6() {
      ParameterDesc[] pd = {
            new ParameterDesc(QNameTable.createQName("", "approverOid"),
                  (byte) 1, QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "string"),
                  stringClass == null ? (stringClass = class$("java.lang.String"))
                        : stringClass, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("",
                  "approvalRequestOids"), (byte) 1, QNameTable.createQName(
                  "http://www.w3.org/2001/XMLSchema", "string"),
                  stringArrayClass == null ? (stringArrayClass = class$("[Ljava.lang.String;"))
                        : stringArrayClass, false, false, false, true, false,
                  false),
            new ParameterDesc(QNameTable.createQName("", "courseOid"),
                  (byte) 1, QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "string"),
                  stringClass == null ? (stringClass = class$("java.lang.String"))
                        : stringClass, false, false, false, false, true, false) };

      // The same per-index options as in approveRequestsForCourse, with the range suffix on pd[1].
      pd[0].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string");
      pd[0].setOption("partName", "string");
      pd[1].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
      pd[1].setOption("partName", "string[0,unbounded]");
      pd[2].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string");
      pd[2].setOption("partName", "string");
      // The return part is a single CourseRequestResult named denyRequestsForCourseReturn.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("",
            "denyRequestsForCourseReturn"), (byte) 2, QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
            "CourseRequestResult"),
            courseRequestResultClass == null ? (courseRequestResultClass = class$("com.ibm.workplace.learning.lms.data.approval.CourseRequestResult"))
                  : courseRequestResultClass, true, false, false, false, true,
            false);
      retParam
            .setOption(
                  "partQNameString",
                  "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}CourseRequestResult");
      retParam.setOption("partName", "CourseRequestResult");
      // The fault mappings are identical to every other operation.
      FaultDesc[] failDesc = {
            new FaultDesc(
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"),
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsServiceException"),
                  "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"), QNameTable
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
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsSecurityException"),
                  "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException"), QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException")) };
      // The qualified name denyRequestsForCourse is what separates this call from
      // approveRequestsForCourse, which has the same argument layout.
      _denyRequestsForCourseOperation6 = new OperationDesc(
            "denyRequestsForCourse",
            QNameTable
                  .createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "denyRequestsForCourse"), pd, retParam, failDesc, "");
      _denyRequestsForCourseOperation6
            .setOption(
                  "targetNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _denyRequestsForCourseOperation6
            .setOption(
                  "ServiceQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPIService"));
      _denyRequestsForCourseOperation6
            .setOption(
                  "portTypeQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPI"));
      // The response wrapper is denyRequestsForCourseResponse.
      _denyRequestsForCourseOperation6.setOption("ResponseLocalPart",
            "denyRequestsForCourseResponse");
      _denyRequestsForCourseOperation6
            .setOption(
                  "outputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "denyRequestsForCourseResponse"));
      _denyRequestsForCourseOperation6
            .setOption(
                  "ResponseNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _denyRequestsForCourseOperation6
            .setOption(
                  "inputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "denyRequestsForCourseRequest"));
      _denyRequestsForCourseOperation6.setOption("outputName",
            "denyRequestsForCourseResponse");
      _denyRequestsForCourseOperation6.setOption("inputName",
            "denyRequestsForCourseRequest");
      _denyRequestsForCourseOperation6.setOption("buildNum", "cf160638.12");
      _denyRequestsForCourseOperation6.setUse(Use.LITERAL);
      _denyRequestsForCourseOperation6.setStyle(Style.WRAPPED);
      return _denyRequestsForCourseOperation6;
   }

   /**
    * Returns an Invoke for denyRequestsForCourse, using slot 6 for the cached template.
    */
   private synchronized Invoke _getdenyRequestsForCourseInvoke6(Object[] args)
         throws WebServicesFault {
      MessageContext msgContext = super.messageContexts[_denyRequestsForCourseIndex6];
      if (msgContext == null) {
         msgContext = new MessageContext(super.engine);
         // The slot 6 template is bound to the denyRequestsForCourse descriptor. Binding it to the
         // approve descriptor instead would send an approval for the same arguments.
         msgContext.setOperation(_denyRequestsForCourseOperation6);
         msgContext.setUseSOAPAction(true);
         msgContext.setSOAPActionURI("");
         msgContext.setEncodingStyle("");
         msgContext.setProperty("send_type_attr", Boolean.FALSE);
         msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
         super.primeMessageContext(msgContext);
         super.messageContexts[_denyRequestsForCourseIndex6] = msgContext;
      }
      try {
         msgContext = (MessageContext) msgContext.clone();
      } catch (CloneNotSupportedException cne) {
         throw WebServicesFault.makeFault(cne);
      }
      return new Invoke(this, connection, msgContext, args);
   }

   /**
    * Denies requests for a course. For example, denyRequestsForCourse("a1", {"r1"}, "c9") packs
    * Object[]{"a1", {"r1"}, "c9"} and returns the first output part as a CourseRequestResult.
    */
   public CourseRequestResult denyRequestsForCourse(String approverOid,
         String[] approvalRequestOids, String courseOid) throws RemoteException,
         LmsServiceException, LmsSecurityException {
      if (super.cachedEndpoint == null)
         throw new NoEndPointException();
      Service service = null;
      Vector result = null;
      try {
         result = _getdenyRequestsForCourseInvoke6(new Object[] {
               approverOid, approvalRequestOids, courseOid }).invoke();
      } catch (WebServicesFault faultObj) {
         // The fault translation is the same as for the approve operations.
         Exception fault = faultObj.getUserException();
         if (fault != null) {
            if (fault instanceof LmsServiceException)
               throw (LmsServiceException) fault;
            else if (fault instanceof LmsSecurityException)
               throw (LmsSecurityException) fault;
         }
         throw faultObj;
      }
      try {
         // The result is cast or converted to CourseRequestResult, as in the other course
         // operations.
         return (CourseRequestResult) ((ParamValue) result.get(0)).getValue();
      } catch (Exception e) {
         return (CourseRequestResult) super
               .convert(
                     ((ParamValue) result.get(0)).getValue(),
                     courseRequestResultClass == null ? (courseRequestResultClass = class$("com.ibm.workplace.learning.lms.data.approval.CourseRequestResult"))
                           : courseRequestResultClass);
      }
   }

   /**
    * Builds the descriptor for denyRequestsForCrs: the id array as pd[0] and courseOid as pd[1],
    * returning CourseRequestResult. It mirrors approveRequestsForCrs.
    */
   private static OperationDesc _getdenyRequestsForCrsOperation7() {
      ParameterDesc[] pd = {
            new ParameterDesc(QNameTable.createQName("", "approvalRequestOids"),
                  (byte) 1, QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "string"),
                  stringArrayClass == null ? (stringArrayClass = class$("[Ljava.lang.String;"))
                        : stringArrayClass, false, false, false, true, false,
                  false),
            new ParameterDesc(QNameTable.createQName("", "courseOid"),
                  (byte) 1, QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "string"),
                  stringClass == null ? (stringClass = class$("java.lang.String"))
                        : stringClass, false, false, false, false, true, false) };

      // The array is pd[0], so the range suffix belongs to that index.
      pd[0].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
      pd[0].setOption("partName", "string[0,unbounded]");
      pd[1].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string");
      pd[1].setOption("partName", "string");
      // The return part is denyRequestsForCrsReturn, a single CourseRequestResult.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("",
            "denyRequestsForCrsReturn"), (byte) 2, QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
            "CourseRequestResult"),
            courseRequestResultClass == null ? (courseRequestResultClass = class$("com.ibm.workplace.learning.lms.data.approval.CourseRequestResult"))
                  : courseRequestResultClass, true, false, false, false, true,
            false);
      retParam
            .setOption(
                  "partQNameString",
                  "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}CourseRequestResult");
      retParam.setOption("partName", "CourseRequestResult");
      FaultDesc[] failDesc = {
            new FaultDesc(
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"),
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsServiceException"),
                  "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"), QNameTable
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
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsSecurityException"),
                  "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException"), QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException")) };
      // The operation's qualified name is denyRequestsForCrs in the interface namespace.
      _denyRequestsForCrsOperation7 = new OperationDesc(
            "denyRequestsForCrs",
            QNameTable
                  .createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "denyRequestsForCrs"), pd, retParam, failDesc, "");
      _denyRequestsForCrsOperation7
            .setOption(
                  "targetNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _denyRequestsForCrsOperation7
            .setOption(
                  "ServiceQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPIService"));
      _denyRequestsForCrsOperation7
            .setOption(
                  "portTypeQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPI"));
      // The response wrapper is denyRequestsForCrsResponse.
      _denyRequestsForCrsOperation7.setOption("ResponseLocalPart",
            "denyRequestsForCrsResponse");
      _denyRequestsForCrsOperation7
            .setOption(
                  "outputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "denyRequestsForCrsResponse"));
      _denyRequestsForCrsOperation7
            .setOption(
                  "ResponseNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _denyRequestsForCrsOperation7
            .setOption(
                  "inputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "denyRequestsForCrsRequest"));
      _denyRequestsForCrsOperation7.setOption("outputName",
            "denyRequestsForCrsResponse");
      _denyRequestsForCrsOperation7.setOption("inputName",
            "denyRequestsForCrsRequest");
      _denyRequestsForCrsOperation7.setOption("buildNum", "cf160638.12");
      _denyRequestsForCrsOperation7.setUse(Use.LITERAL);
      _denyRequestsForCrsOperation7.setStyle(Style.WRAPPED);
      return _denyRequestsForCrsOperation7;
   }

   /**
    * Returns an Invoke for denyRequestsForCrs, using slot 7 for the cached template.
    */
   private synchronized Invoke _getdenyRequestsForCrsInvoke7(Object[] args)
         throws WebServicesFault {
      MessageContext msgContext = super.messageContexts[_denyRequestsForCrsIndex7];
      if (msgContext == null) {
         msgContext = new MessageContext(super.engine);
         // The slot 7 template is bound to the denyRequestsForCrs descriptor.
         msgContext.setOperation(_denyRequestsForCrsOperation7);
         msgContext.setUseSOAPAction(true);
         msgContext.setSOAPActionURI("");
         msgContext.setEncodingStyle("");
         msgContext.setProperty("send_type_attr", Boolean.FALSE);
         msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
         super.primeMessageContext(msgContext);
         super.messageContexts[_denyRequestsForCrsIndex7] = msgContext;
      }
      try {
         msgContext = (MessageContext) msgContext.clone();
      } catch (CloneNotSupportedException cne) {
         throw WebServicesFault.makeFault(cne);
      }
      return new Invoke(this, connection, msgContext, args);
   }

   /**
    * Denies requests for a course with two arguments. For example, denyRequestsForCrs({"r1","r2"},
    * "c9") packs Object[]{{"r1","r2"}, "c9"} in descriptor order.
    */
   public CourseRequestResult denyRequestsForCrs(String[] approvalRequestOids,
         String courseOid) throws RemoteException, LmsServiceException,
         LmsSecurityException {
      if (super.cachedEndpoint == null)
         throw new NoEndPointException();
      Service service = null;
      Vector result = null;
      try {
         result = _getdenyRequestsForCrsInvoke7(new Object[] {
               approvalRequestOids, courseOid }).invoke();
      } catch (WebServicesFault faultObj) {
         // Only the two declared service exceptions are unwrapped. Everything else leaves as the
         // original fault.
         Exception fault = faultObj.getUserException();
         if (fault != null) {
            if (fault instanceof LmsServiceException)
               throw (LmsServiceException) fault;
            else if (fault instanceof LmsSecurityException)
               throw (LmsSecurityException) fault;
         }
         throw faultObj;
      }
      try {
         // The result is unwrapped as in approveRequestsForCrs.
         return (CourseRequestResult) ((ParamValue) result.get(0)).getValue();
      } catch (Exception e) {
         return (CourseRequestResult) super
               .convert(
                     ((ParamValue) result.get(0)).getValue(),
                     courseRequestResultClass == null ? (courseRequestResultClass = class$("com.ibm.workplace.learning.lms.data.approval.CourseRequestResult"))
                           : courseRequestResultClass);
      }
   }

   /**
    * Builds the descriptor for denyRequestsForUser with input parts approverOid, the id array and
    * userOid, returning UserRequestResult. It mirrors approveRequestsForUser.
    */
   private static OperationDesc _getdenyRequestsForUserOperation8() {
      ParameterDesc[] pd = {
            new ParameterDesc(QNameTable.createQName("", "approverOid"),
                  (byte) 1, QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "string"),
                  stringClass == null ? (stringClass = class$("java.lang.String"))
                        : stringClass, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("",
                  "approvalRequestOids"), (byte) 1, QNameTable.createQName(
                  "http://www.w3.org/2001/XMLSchema", "string"),
                  stringArrayClass == null ? (stringArrayClass = class$("[Ljava.lang.String;"))
                        : stringArrayClass, false, false, false, true, false,
                  false),
            new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1,
                  QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                        "string"),
                  stringClass == null ? (stringClass = class$("java.lang.String"))
                        : stringClass, false, false, false, false, true, false) };

      // The range suffix is on pd[1]; pd[0] and pd[2] are plain strings.
      pd[0].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string");
      pd[0].setOption("partName", "string");
      pd[1].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
      pd[1].setOption("partName", "string[0,unbounded]");
      pd[2].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string");
      pd[2].setOption("partName", "string");
      // The return part is denyRequestsForUserReturn, a single UserRequestResult.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("",
            "denyRequestsForUserReturn"), (byte) 2, QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
            "UserRequestResult"),
            userRequestResultClass == null ? (userRequestResultClass = class$("com.ibm.workplace.learning.lms.data.approval.UserRequestResult"))
                  : userRequestResultClass, true, false, false, false, true,
            false);
      retParam
            .setOption(
                  "partQNameString",
                  "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}UserRequestResult");
      retParam.setOption("partName", "UserRequestResult");
      FaultDesc[] failDesc = {
            new FaultDesc(
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"),
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsServiceException"),
                  "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"), QNameTable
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
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsSecurityException"),
                  "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException"), QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException")) };
      // The qualified name denyRequestsForUser distinguishes this call from
      // approveRequestsForUser, which has identical parts.
      _denyRequestsForUserOperation8 = new OperationDesc(
            "denyRequestsForUser",
            QNameTable
                  .createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "denyRequestsForUser"), pd, retParam, failDesc, "");
      _denyRequestsForUserOperation8
            .setOption(
                  "targetNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _denyRequestsForUserOperation8
            .setOption(
                  "ServiceQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPIService"));
      _denyRequestsForUserOperation8
            .setOption(
                  "portTypeQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPI"));
      // The response wrapper is denyRequestsForUserResponse.
      _denyRequestsForUserOperation8.setOption("ResponseLocalPart",
            "denyRequestsForUserResponse");
      _denyRequestsForUserOperation8
            .setOption(
                  "outputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "denyRequestsForUserResponse"));
      _denyRequestsForUserOperation8
            .setOption(
                  "ResponseNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _denyRequestsForUserOperation8
            .setOption(
                  "inputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "denyRequestsForUserRequest"));
      _denyRequestsForUserOperation8.setOption("outputName",
            "denyRequestsForUserResponse");
      _denyRequestsForUserOperation8.setOption("inputName",
            "denyRequestsForUserRequest");
      _denyRequestsForUserOperation8.setOption("buildNum", "cf160638.12");
      _denyRequestsForUserOperation8.setUse(Use.LITERAL);
      _denyRequestsForUserOperation8.setStyle(Style.WRAPPED);
      return _denyRequestsForUserOperation8;
   }

   /**
    * Returns an Invoke for denyRequestsForUser, using slot 8 for the cached template.
    */
   private synchronized Invoke _getdenyRequestsForUserInvoke8(Object[] args)
         throws WebServicesFault {
      MessageContext msgContext = super.messageContexts[_denyRequestsForUserIndex8];
      if (msgContext == null) {
         msgContext = new MessageContext(super.engine);
         // The slot 8 template is bound to the denyRequestsForUser descriptor.
         msgContext.setOperation(_denyRequestsForUserOperation8);
         msgContext.setUseSOAPAction(true);
         msgContext.setSOAPActionURI("");
         msgContext.setEncodingStyle("");
         msgContext.setProperty("send_type_attr", Boolean.FALSE);
         msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
         super.primeMessageContext(msgContext);
         super.messageContexts[_denyRequestsForUserIndex8] = msgContext;
      }
      try {
         msgContext = (MessageContext) msgContext.clone();
      } catch (CloneNotSupportedException cne) {
         throw WebServicesFault.makeFault(cne);
      }
      return new Invoke(this, connection, msgContext, args);
   }

   /**
    * Denies requests for a user. For example, denyRequestsForUser("a1", {"r4"}, "u7") packs
    * Object[]{"a1", {"r4"}, "u7"} and returns a UserRequestResult.
    */
   public UserRequestResult denyRequestsForUser(String approverOid,
         String[] approvalRequestOids, String userOid) throws RemoteException,
         LmsServiceException, LmsSecurityException {
      if (super.cachedEndpoint == null)
         throw new NoEndPointException();
      Service service = null;
      Vector result = null;
      try {
         result = _getdenyRequestsForUserInvoke8(new Object[] { approverOid,
               approvalRequestOids, userOid }).invoke();
      } catch (WebServicesFault faultObj) {
         // The fault handling is the same as in every public operation.
         Exception fault = faultObj.getUserException();
         if (fault != null) {
            if (fault instanceof LmsServiceException)
               throw (LmsServiceException) fault;
            else if (fault instanceof LmsSecurityException)
               throw (LmsSecurityException) fault;
         }
         throw faultObj;
      }
      try {
         // The result is cast or converted to UserRequestResult.
         return (UserRequestResult) ((ParamValue) result.get(0)).getValue();
      } catch (Exception e) {
         return (UserRequestResult) super
               .convert(
                     ((ParamValue) result.get(0)).getValue(),
                     userRequestResultClass == null ? (userRequestResultClass = class$("com.ibm.workplace.learning.lms.data.approval.UserRequestResult"))
                           : userRequestResultClass);
      }
   }

   /**
    * Builds the descriptor for denyRequestsForUsr: the id array as pd[0] and userOid as pd[1],
    * returning UserRequestResult. It mirrors approveRequestsForUsr.
    */
   private static OperationDesc _getdenyRequestsForUsrOperation9() {
      ParameterDesc[] pd = {
            new ParameterDesc(QNameTable.createQName("", "approvalRequestOids"),
                  (byte) 1, QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "string"),
                  stringArrayClass == null ? (stringArrayClass = class$("[Ljava.lang.String;"))
                        : stringArrayClass, false, false, false, true, false,
                  false),
            new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1,
                  QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                        "string"),
                  stringClass == null ? (stringClass = class$("java.lang.String"))
                        : stringClass, false, false, false, false, true, false) };

      // The array is pd[0], so the range options are set on that index.
      pd[0].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
      pd[0].setOption("partName", "string[0,unbounded]");
      pd[1].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string");
      pd[1].setOption("partName", "string");
      // The return part is denyRequestsForUsrReturn, a single UserRequestResult.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("",
            "denyRequestsForUsrReturn"), (byte) 2, QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
            "UserRequestResult"),
            userRequestResultClass == null ? (userRequestResultClass = class$("com.ibm.workplace.learning.lms.data.approval.UserRequestResult"))
                  : userRequestResultClass, true, false, false, false, true,
            false);
      retParam
            .setOption(
                  "partQNameString",
                  "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}UserRequestResult");
      retParam.setOption("partName", "UserRequestResult");
      FaultDesc[] failDesc = {
            new FaultDesc(
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"),
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsServiceException"),
                  "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"), QNameTable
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
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsSecurityException"),
                  "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException"), QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException")) };
      // The operation's qualified name is denyRequestsForUsr in the interface namespace.
      _denyRequestsForUsrOperation9 = new OperationDesc(
            "denyRequestsForUsr",
            QNameTable
                  .createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "denyRequestsForUsr"), pd, retParam, failDesc, "");
      _denyRequestsForUsrOperation9
            .setOption(
                  "targetNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _denyRequestsForUsrOperation9
            .setOption(
                  "ServiceQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPIService"));
      _denyRequestsForUsrOperation9
            .setOption(
                  "portTypeQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPI"));
      // The response wrapper is denyRequestsForUsrResponse.
      _denyRequestsForUsrOperation9.setOption("ResponseLocalPart",
            "denyRequestsForUsrResponse");
      _denyRequestsForUsrOperation9
            .setOption(
                  "outputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "denyRequestsForUsrResponse"));
      _denyRequestsForUsrOperation9
            .setOption(
                  "ResponseNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _denyRequestsForUsrOperation9
            .setOption(
                  "inputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "denyRequestsForUsrRequest"));
      _denyRequestsForUsrOperation9.setOption("outputName",
            "denyRequestsForUsrResponse");
      _denyRequestsForUsrOperation9.setOption("inputName",
            "denyRequestsForUsrRequest");
      _denyRequestsForUsrOperation9.setOption("buildNum", "cf160638.12");
      _denyRequestsForUsrOperation9.setUse(Use.LITERAL);
      _denyRequestsForUsrOperation9.setStyle(Style.WRAPPED);
      return _denyRequestsForUsrOperation9;
   }

   /**
    * Returns an Invoke for denyRequestsForUsr, using slot 9 for the cached template.
    */
   private synchronized Invoke _getdenyRequestsForUsrInvoke9(Object[] args)
         throws WebServicesFault {
      MessageContext msgContext = super.messageContexts[_denyRequestsForUsrIndex9];
      if (msgContext == null) {
         msgContext = new MessageContext(super.engine);
         // The slot 9 template is bound to the denyRequestsForUsr descriptor.
         msgContext.setOperation(_denyRequestsForUsrOperation9);
         msgContext.setUseSOAPAction(true);
         msgContext.setSOAPActionURI("");
         msgContext.setEncodingStyle("");
         msgContext.setProperty("send_type_attr", Boolean.FALSE);
         msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
         super.primeMessageContext(msgContext);
         super.messageContexts[_denyRequestsForUsrIndex9] = msgContext;
      }
      try {
         msgContext = (MessageContext) msgContext.clone();
      } catch (CloneNotSupportedException cne) {
         throw WebServicesFault.makeFault(cne);
      }
      return new Invoke(this, connection, msgContext, args);
   }

   /**
    * Denies requests for a user with two arguments. For example, denyRequestsForUsr({"r4"}, "u7")
    * packs Object[]{{"r4"}, "u7"}, array first.
    */
   public UserRequestResult denyRequestsForUsr(String[] approvalRequestOids,
         String userOid) throws RemoteException, LmsServiceException,
         LmsSecurityException {
      if (super.cachedEndpoint == null)
         throw new NoEndPointException();
      Service service = null;
      Vector result = null;
      try {
         result = _getdenyRequestsForUsrInvoke9(new Object[] {
               approvalRequestOids, userOid }).invoke();
      } catch (WebServicesFault faultObj) {
         // Only LmsServiceException and LmsSecurityException are rethrown as themselves.
         Exception fault = faultObj.getUserException();
         if (fault != null) {
            if (fault instanceof LmsServiceException)
               throw (LmsServiceException) fault;
            else if (fault instanceof LmsSecurityException)
               throw (LmsSecurityException) fault;
         }
         throw faultObj;
      }
      try {
         // The result is unwrapped as in approveRequestsForUsr.
         return (UserRequestResult) ((ParamValue) result.get(0)).getValue();
      } catch (Exception e) {
         return (UserRequestResult) super
               .convert(
                     ((ParamValue) result.get(0)).getValue(),
                     userRequestResultClass == null ? (userRequestResultClass = class$("com.ibm.workplace.learning.lms.data.approval.UserRequestResult"))
                           : userRequestResultClass);
      }
   }

   /**
    * Builds the descriptor for findPendingApprovalsForStudentForInstructor. The single input part
    * is studentUserOid and the result is a CourseApprovalRequestDetail array. It shares that array
    * class cache and element name with getApprovalsForUser.
    */
   private static OperationDesc _getfindPendingApprovalsForStudentForInstructorOperation10() {
      ParameterDesc[] pd = { new ParameterDesc(QNameTable.createQName("",
            "studentUserOid"), (byte) 1, QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "string"),
            stringClass == null ? (stringClass = class$("java.lang.String"))
                  : stringClass, false, false, false, false, true, false) };

      // The single scalar input carries no range suffix.
      pd[0].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string");
      pd[0].setOption("partName", "string");
      // The return part is declared as an array of CourseApprovalRequestDetail with the element's
      // data-namespace name.
      ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("",
            "findPendingApprovalsForStudentForInstructorReturn"), (byte) 2,
            QNameTable
                  .createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                        "CourseApprovalRequestDetail"),
            courseApprovalRequestDetailArrayClass == null ? (courseApprovalRequestDetailArrayClass = ApprovalAPIWebServiceSoapBindingStub
                  .class$("[Lcom.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail;"))
                  : courseApprovalRequestDetailArrayClass, true, false, false,
            true, false, false);
      // The [0,unbounded] range admits an empty result as well as any number of detail elements.
      retParam
            .setOption(
                  "partQNameString",
                  "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}CourseApprovalRequestDetail[0,unbounded]");
      retParam
            .setOption("partName", "CourseApprovalRequestDetail[0,unbounded]");
      FaultDesc[] failDesc = {
            new FaultDesc(
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"),
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsServiceException"),
                  "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsServiceException"), QNameTable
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
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "LmsSecurityException"),
                  "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                  QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException"), QNameTable
                        .createQName(
                              "http://exception.lms.learning.workplace.ibm.com",
                              "LmsSecurityException")) };
      // The operation's qualified name is findPendingApprovalsForStudentForInstructor, the longest
      // local name in this stub. The wrapper names below extend it with Request and Response.
      _findPendingApprovalsForStudentForInstructorOperation10 = new OperationDesc(
            "findPendingApprovalsForStudentForInstructor",
            QNameTable
                  .createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "findPendingApprovalsForStudentForInstructor"), pd,
            retParam, failDesc, "");
      _findPendingApprovalsForStudentForInstructorOperation10
            .setOption(
                  "targetNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _findPendingApprovalsForStudentForInstructorOperation10
            .setOption(
                  "ServiceQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPIService"));
      _findPendingApprovalsForStudentForInstructorOperation10
            .setOption(
                  "portTypeQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "ApprovalAPI"));
      // The response wrapper is findPendingApprovalsForStudentForInstructorResponse, repeated in
      // outputMessageQName and outputName; all three must agree.
      _findPendingApprovalsForStudentForInstructorOperation10
            .setOption("ResponseLocalPart",
                  "findPendingApprovalsForStudentForInstructorResponse");
      _findPendingApprovalsForStudentForInstructorOperation10
            .setOption(
                  "outputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "findPendingApprovalsForStudentForInstructorResponse"));
      _findPendingApprovalsForStudentForInstructorOperation10
            .setOption(
                  "ResponseNamespace",
                  "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03");
      _findPendingApprovalsForStudentForInstructorOperation10
            .setOption(
                  "inputMessageQName",
                  QNameTable
                        .createQName(
                              "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                              "findPendingApprovalsForStudentForInstructorRequest"));
      _findPendingApprovalsForStudentForInstructorOperation10.setOption(
            "outputName", "findPendingApprovalsForStudentForInstructorResponse");
      _findPendingApprovalsForStudentForInstructorOperation10.setOption(
            "inputName", "findPendingApprovalsForStudentForInstructorRequest");
      _findPendingApprovalsForStudentForInstructorOperation10.setOption(
            "buildNum", "cf160638.12");
      _findPendingApprovalsForStudentForInstructorOperation10
            .setUse(Use.LITERAL);
      _findPendingApprovalsForStudentForInstructorOperation10
            .setStyle(Style.WRAPPED);
      return _findPendingApprovalsForStudentForInstructorOperation10;
   }

   /**
    * Returns an Invoke for findPendingApprovalsForStudentForInstructor, using slot 10, the last
    * valid index of the eleven-element array.
    */
   private synchronized Invoke _getfindPendingApprovalsForStudentForInstructorInvoke10(
         Object[] args) throws WebServicesFault {
      MessageContext msgContext = super.messageContexts[_findPendingApprovalsForStudentForInstructorIndex10];
      if (msgContext == null) {
         msgContext = new MessageContext(super.engine);
         // The slot 10 template is bound to this operation's descriptor.
         msgContext
               .setOperation(_findPendingApprovalsForStudentForInstructorOperation10);
         msgContext.setUseSOAPAction(true);
         msgContext.setSOAPActionURI("");
         msgContext.setEncodingStyle("");
         msgContext.setProperty("send_type_attr", Boolean.FALSE);
         msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
         super.primeMessageContext(msgContext);
         super.messageContexts[_findPendingApprovalsForStudentForInstructorIndex10] = msgContext;
      }
      try {
         msgContext = (MessageContext) msgContext.clone();
      } catch (CloneNotSupportedException cne) {
         throw WebServicesFault.makeFault(cne);
      }
      return new Invoke(this, connection, msgContext, args);
   }

   /**
    * Returns the CourseApprovalRequestDetail array for studentUserOid. For example, calling it
    * with "s5" packs Object[]{"s5"}, clones the slot 10 template, and returns the first output
    * part, cast or converted to the array type.
    */
   public CourseApprovalRequestDetail[] findPendingApprovalsForStudentForInstructor(
         String studentUserOid) throws RemoteException, LmsServiceException,
         LmsSecurityException {
      if (super.cachedEndpoint == null)
         throw new NoEndPointException();
      Service service = null;
      Vector result = null;
      try {
         result = _getfindPendingApprovalsForStudentForInstructorInvoke10(
               new Object[] { studentUserOid }).invoke();
      } catch (WebServicesFault faultObj) {
         // Declared service exceptions are rethrown as themselves; any other fault propagates
         // unchanged.
         Exception fault = faultObj.getUserException();
         if (fault != null) {
            if (fault instanceof LmsServiceException)
               throw (LmsServiceException) fault;
            else if (fault instanceof LmsSecurityException)
               throw (LmsSecurityException) fault;
         }
         throw faultObj;
      }
      try {
         // The direct cast is tried first. On any exception, convert is asked for the
         // CourseApprovalRequestDetail array class from the shared cache.
         return (CourseApprovalRequestDetail[]) ((ParamValue) result.get(0))
               .getValue();
      } catch (Exception e) {
         return (CourseApprovalRequestDetail[]) super
               .convert(
                     ((ParamValue) result.get(0)).getValue(),
                     courseApprovalRequestDetailArrayClass == null ? (courseApprovalRequestDetailArrayClass = class$("[Lcom.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail;"))
                           : courseApprovalRequestDetailArrayClass);
      }
   }

}
