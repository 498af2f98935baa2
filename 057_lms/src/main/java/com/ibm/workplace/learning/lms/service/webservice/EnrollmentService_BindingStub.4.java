package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;
import com.ibm.workplace.learning.lms.data.enrollment.UserEnrollmentErrorType;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.enum_.Use;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Client stub for three enrollment operations. Each operation pairs a static OperationDesc with an
 * index into the inherited messageContexts array, and every call runs on a clone of the context
 * cached at that index.
 */
public class EnrollmentService_BindingStub extends Stub implements EnrollmentAPI {
   /**
    * Shared by all stub instances. The cached context takes whatever this holds when it is first
    * built, so it has to be set before the first call.
    */
   private static OperationDesc _enrollUserInCoursesOperation2 = null;
   /**
    * Slot in messageContexts holding this operation's cached context. Each operation needs its own
    * index (2, 3, 4 here), or one operation would reuse another's operation descriptor.
    */
   private int _enrollUserInCoursesIndex2 = 2;
   private static OperationDesc _enrollOperation3 = null;
   private int _enrollIndex3 = 3;
   private static OperationDesc _enrollUsersInCourseOperation4 = null;
   private int _enrollUsersInCourseIndex4 = 4;
   /**
    * Class objects fetched lazily by the ternaries below, by their Class.forName-style names, and
    * kept after the first lookup.
    */
   static Class class$java$lang$String;
   static Class array$Ljava$lang$String;
   static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult;
   static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType;

   /**
    * Synchronized so two threads cannot both build and store the cached context for this slot. The
    * context is built once per stub and then cloned for every call.
    */
   private synchronized Invoke _getenrollUserInCoursesInvoke2(Object[] params) throws WebServicesFault {
      MessageContext context = this.messageContexts[this._enrollUserInCoursesIndex2];
      if (context == null) {
         context = new MessageContext(this.engine);
         context.setOperation(_enrollUserInCoursesOperation2);
         context.setUseSOAPAction(true);
         context.setSOAPActionURI("");
         // Empty encoding style. The operation descriptors here use literal use, which carries no
         // SOAP encoding.
         context.setEncodingStyle("");
         // No xsi:type attributes and no multi-ref serialization are sent.
         context.setProperty("send_type_attr", Boolean.FALSE);
         context.setProperty("sendMultiRefs", Boolean.FALSE);
         // Priming comes before caching, so whatever it applies is carried into every clone.
         this.primeMessageContext(context);
         this.messageContexts[this._enrollUserInCoursesIndex2] = context;
      }

      try {
         // Each call works on its own copy, so per-call state never reaches the cached context or
         // a concurrent call.
         context = (MessageContext)context.clone();
      } catch (CloneNotSupportedException e) {
         // Wraps a clone failure as a WebServicesFault, the only checked type this method
         // declares.
         throw WebServicesFault.makeFault(e);
      }

      return new Invoke(this, this.connection, context, params);
   }

   /**
    * Fails with NoEndPointException before building any request when no endpoint is set.
    */
   public EnrollmentResult[] enrollUserInCourses(String[] courseOids, String userOid, boolean forceEnrollment) throws RemoteException, LmsServiceException, LmsSecurityException {
      if (this.cachedEndpoint == null) {
         throw new NoEndPointException();
      } else {
         Vector response = null;

         try {
            // The boolean is boxed because arguments travel as Object[]. Their order must match
            // the ParameterDesc order of the operation.
            response = this._getenrollUserInCoursesInvoke2(new Object[]{courseOids, userOid, new Boolean(forceEnrollment)}).invoke();
         } catch (WebServicesFault fault) {
            // A declared service fault arrives as the user exception. Only the two checked types
            // this method declares are rethrown as themselves. Anything else, including no user
            // exception, rethrows the original fault.
            Exception userExc = fault.getUserException();
            if (userExc != null) {
               if (userExc instanceof LmsServiceException) {
                  throw (LmsServiceException)userExc;
               }

               if (userExc instanceof LmsSecurityException) {
                  throw (LmsSecurityException)userExc;
               }
            }

            throw fault;
         }

         try {
            // The return value is element 0 of the response. If the deserialized value is not
            // already an EnrollmentResult[], the cast throws and the value is converted to that
            // array type instead.
            return (EnrollmentResult[])((ParamValue)response.get(0)).getValue();
         } catch (Exception e) {
            return (EnrollmentResult[])super.convert(((ParamValue)response.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult);
         }
      }
   }

   /**
    * Builds the descriptor for "enroll": three array inputs, an array return, two declared faults,
    * wrapped literal style. Stores it in the static field as well as returning it.
    */
   private static OperationDesc _getenrollOperation3() {
      // All three inputs are arrays and share one flag pattern. The scalar inputs of
      // enrollUsersInCourse use a different one, so the flags must change together with a
      // parameter's Java type.
      ParameterDesc[] params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "courseOids"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String, false, false, false, true, false, false), new ParameterDesc(QNameTable.createQName("", "userOids"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String, false, false, false, true, false, false), new ParameterDesc(QNameTable.createQName("", "errorTypes"), (byte)1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "UserEnrollmentErrorType"), array$Lcom$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.UserEnrollmentErrorType;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType, false, false, false, true, false, false)};
      // The "[0,unbounded]" suffix marks a repeated element that may occur zero or more times,
      // matching the array Java type. An empty array therefore sends no elements.
      params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
      params[0].setOption("partName", "string[0,unbounded]");
      params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
      params[1].setOption("partName", "string[0,unbounded]");
      params[2].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}UserEnrollmentErrorType[0,unbounded]");
      params[2].setOption("partName", "UserEnrollmentErrorType[0,unbounded]");
      // Mode code 2 marks the return part, where every input uses 1. The return is also an
      // unbounded array, so an empty result is allowed.
      ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "enrollReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrollmentResult"), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult, true, false, false, true, false, false);
      returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrollmentResult[0,unbounded]");
      returnDesc.setOption("partName", "EnrollmentResult[0,unbounded]");
      // Each entry ties a fault element to an exception class name. These names must stay in step
      // with the types the public methods unwrap from a fault.
      FaultDesc[] faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
      _enrollOperation3 = new OperationDesc("enroll", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "enroll"), params, returnDesc, faults, "");
      // The target and service namespaces differ from the port type and message namespaces. Each
      // QName keeps its own namespace.
      _enrollOperation3.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
      _enrollOperation3.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
      _enrollOperation3.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
      _enrollOperation3.setOption("ResponseLocalPart", "enrollResponse");
      _enrollOperation3.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "enrollResponse"));
      _enrollOperation3.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
      _enrollOperation3.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "enrollRequest"));
      _enrollOperation3.setOption("outputName", "enrollResponse");
      _enrollOperation3.setOption("inputName", "enrollRequest");
      _enrollOperation3.setOption("buildNum", "cf160638.12");
      // Wrapped literal: the inputs become child elements of one wrapper element named by the
      // operation QName. The response is read from the element named in ResponseLocalPart.
      _enrollOperation3.setUse(Use.LITERAL);
      _enrollOperation3.setStyle(Style.WRAPPED);
      return _enrollOperation3;
   }

   /**
    * Same caching and cloning scheme as the other operations, on slot 3.
    */
   private synchronized Invoke _getenrollInvoke3(Object[] params) throws WebServicesFault {
      MessageContext context = this.messageContexts[this._enrollIndex3];
      if (context == null) {
         context = new MessageContext(this.engine);
         context.setOperation(_enrollOperation3);
         context.setUseSOAPAction(true);
         context.setSOAPActionURI("");
         context.setEncodingStyle("");
         context.setProperty("send_type_attr", Boolean.FALSE);
         context.setProperty("sendMultiRefs", Boolean.FALSE);
         this.primeMessageContext(context);
         this.messageContexts[this._enrollIndex3] = context;
      }

      try {
         context = (MessageContext)context.clone();
      } catch (CloneNotSupportedException e) {
         throw WebServicesFault.makeFault(e);
      }

      return new Invoke(this, this.connection, context, params);
   }

   /**
    * The three arrays go as separate repeated parts. Any pairing of users, courses and error types
    * is left to the service.
    */
   public EnrollmentResult[] enroll(String[] courseOids, String[] userOids, UserEnrollmentErrorType[] errorTypes) throws RemoteException, LmsServiceException, LmsSecurityException {
      if (this.cachedEndpoint == null) {
         throw new NoEndPointException();
      } else {
         Vector response = null;

         try {
            // Argument order must match the ParameterDesc order: courseOids, userOids, errorTypes.
            response = this._getenrollInvoke3(new Object[]{courseOids, userOids, errorTypes}).invoke();
         } catch (WebServicesFault fault) {
            // Same fault mapping as the other operations: only LmsServiceException and
            // LmsSecurityException are unwrapped.
            Exception userExc = fault.getUserException();
            if (userExc != null) {
               if (userExc instanceof LmsServiceException) {
                  throw (LmsServiceException)userExc;
               }

               if (userExc instanceof LmsSecurityException) {
                  throw (LmsSecurityException)userExc;
               }
            }

            throw fault;
         }

         try {
            // Direct cast first, with conversion to EnrollmentResult[] when the cast fails.
            return (EnrollmentResult[])((ParamValue)response.get(0)).getValue();
         } catch (Exception e) {
            return (EnrollmentResult[])super.convert(((ParamValue)response.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult);
         }
      }
   }

   /**
    * Builds the descriptor for "enrollUsersInCourse": one course, many users and a flag, returning
    * one result array.
    */
   private static OperationDesc _getenrollUsersInCourseOperation4() {
      // courseOid and forceEnrollment are single elements with the scalar flag pattern. userOids
      // is an unbounded array with the array pattern.
      ParameterDesc[] params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "userOids"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String, false, false, false, true, false, false), new ParameterDesc(QNameTable.createQName("", "forceEnrollment"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, false, false, false, false, true, false)};
      // No "[0,unbounded]" suffix here, so courseOid is sent as one element.
      params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[0].setOption("partName", "string");
      params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
      params[1].setOption("partName", "string[0,unbounded]");
      // forceEnrollment maps to xsd:boolean on the primitive type, so it always has a value.
      params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
      params[2].setOption("partName", "boolean");
      ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "enrollUsersInCourseReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrollmentResult"), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult, true, false, false, true, false, false);
      returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrollmentResult[0,unbounded]");
      returnDesc.setOption("partName", "EnrollmentResult[0,unbounded]");
      FaultDesc[] faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
      _enrollUsersInCourseOperation4 = new OperationDesc("enrollUsersInCourse", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "enrollUsersInCourse"), params, returnDesc, faults, "");
      _enrollUsersInCourseOperation4.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
      _enrollUsersInCourseOperation4.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
      _enrollUsersInCourseOperation4.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
      _enrollUsersInCourseOperation4.setOption("ResponseLocalPart", "enrollUsersInCourseResponse");
      _enrollUsersInCourseOperation4.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "enrollUsersInCourseResponse"));
      _enrollUsersInCourseOperation4.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
      _enrollUsersInCourseOperation4.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "enrollUsersInCourseRequest"));
      _enrollUsersInCourseOperation4.setOption("outputName", "enrollUsersInCourseResponse");
      _enrollUsersInCourseOperation4.setOption("inputName", "enrollUsersInCourseRequest");
      _enrollUsersInCourseOperation4.setOption("buildNum", "cf160638.12");
      _enrollUsersInCourseOperation4.setUse(Use.LITERAL);
      _enrollUsersInCourseOperation4.setStyle(Style.WRAPPED);
      return _enrollUsersInCourseOperation4;
   }

   /**
    * Same caching and cloning scheme as the other operations, on slot 4.
    */
   private synchronized Invoke _getenrollUsersInCourseInvoke4(Object[] params) throws WebServicesFault {
      MessageContext context = this.messageContexts[this._enrollUsersInCourseIndex4];
      if (context == null) {
         context = new MessageContext(this.engine);
         context.setOperation(_enrollUsersInCourseOperation4);
         context.setUseSOAPAction(true);
         context.setSOAPActionURI("");
         context.setEncodingStyle("");
         context.setProperty("send_type_attr", Boolean.FALSE);
         context.setProperty("sendMultiRefs", Boolean.FALSE);
         this.primeMessageContext(context);
         this.messageContexts[this._enrollUsersInCourseIndex4] = context;
      }

      try {
         context = (MessageContext)context.clone();
      } catch (CloneNotSupportedException e) {
         throw WebServicesFault.makeFault(e);
      }

      return new Invoke(this, this.connection, context, params);
   }

   /**
    * Throws NoEndPointException before any request when no endpoint is set.
    */
   public EnrollmentResult[] enrollUsersInCourse(String courseOid, String[] userOids, boolean forceEnrollment) throws RemoteException, LmsServiceException, LmsSecurityException {
      if (this.cachedEndpoint == null) {
         throw new NoEndPointException();
      } else {
         Vector response = null;

         try {
            // forceEnrollment is boxed into the Object[]. The order must stay courseOid, userOids,
            // forceEnrollment.
            response = this._getenrollUsersInCourseInvoke4(new Object[]{courseOid, userOids, new Boolean(forceEnrollment)}).invoke();
         } catch (WebServicesFault fault) {
            // Only the two declared checked exceptions are unwrapped. Any other fault is rethrown
            // unchanged.
            Exception userExc = fault.getUserException();
            if (userExc != null) {
               if (userExc instanceof LmsServiceException) {
                  throw (LmsServiceException)userExc;
               }

               if (userExc instanceof LmsSecurityException) {
                  throw (LmsSecurityException)userExc;
               }
            }

            throw fault;
         }

         try {
            // Casts element 0 of the response, falling back to conversion when it is not already
            // an EnrollmentResult[].
            return (EnrollmentResult[])((ParamValue)response.get(0)).getValue();
         } catch (Exception e) {
            return (EnrollmentResult[])super.convert(((ParamValue)response.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult);
         }
      }
   }
}
