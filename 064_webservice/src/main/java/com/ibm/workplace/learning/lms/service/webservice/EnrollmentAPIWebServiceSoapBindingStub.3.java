package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;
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
 * Client SOAP stub for EnrollmentAPI. Each operation has a static OperationDesc that describes its
 * wire format, plus a per-instance slot in the inherited messageContexts array.
 */
@SuppressWarnings({ "rawtypes" ,"unchecked"})
public class EnrollmentAPIWebServiceSoapBindingStub
    extends Stub
    implements EnrollmentAPI
{
    private static OperationDesc _getEnrolledCoursesForUserOperation0;
    // Slot in messageContexts where this operation's template context is cached. It must differ
    // from every other operation's slot, or two operations would share one template.
    private int _getEnrolledCoursesForUserIndex0 = 0;
    private static OperationDesc _getEnrolledCertificatesForUserOperation1;
    // Slot for the certificates operation. It is kept distinct from the courses slot, which is 0.
    private int _getEnrolledCertificatesForUserIndex1 = 1;
    // Filled on first use by the conditional expressions below and reused after that.
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse;
    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate;
    
    static {
        // Both descriptors start null. They are assigned only inside the matching
        // _getget...Operation method.
        _getEnrolledCoursesForUserOperation0 = null;
        _getEnrolledCertificatesForUserOperation1 = null;
    }
    
    // Builds the descriptor for a wrapped, literal call. It takes two string inputs, lang and then
    // userOid, and returns an EnrolledCourse array. It also declares two faults that map to the
    // LMS exception classes.
    private static OperationDesc _getgetEnrolledCoursesForUserOperation0() {
        // The order of these descriptors must match the order of the Object[] built in
        // getEnrolledCoursesForUser, which is lang and then userOid.
        final ParameterDesc[] parameterDescs = { new ParameterDesc(QNameTable.createQName("", "lang"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), ((EnrollmentAPIWebServiceSoapBindingStub.class$java$lang$String == null) ? (EnrollmentAPIWebServiceSoapBindingStub.class$java$lang$String = class$("java.lang.String")) : EnrollmentAPIWebServiceSoapBindingStub.class$java$lang$String), false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "userOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), ((EnrollmentAPIWebServiceSoapBindingStub.class$java$lang$String == null) ? (EnrollmentAPIWebServiceSoapBindingStub.class$java$lang$String = class$("java.lang.String")) : EnrollmentAPIWebServiceSoapBindingStub.class$java$lang$String), false, false, false, false, true, false) };
        parameterDescs[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parameterDescs[0].setOption("partName", "string");
        parameterDescs[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parameterDescs[1].setOption("partName", "string");
        final ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "getEnrolledCoursesForUserReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCourse"), ((EnrollmentAPIWebServiceSoapBindingStub.array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse == null) ? (EnrollmentAPIWebServiceSoapBindingStub.array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;")) : EnrollmentAPIWebServiceSoapBindingStub.array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse), true, false, false, true, false, false);
        // "[0,unbounded]" lets the element repeat zero or more times, so a response with no
        // courses is valid.
        returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledCourse[0,unbounded]");
        returnDesc.setOption("partName", "EnrolledCourse[0,unbounded]");
        // These fault mappings let the engine rebuild LmsServiceException or LmsSecurityException
        // from a SOAP fault. The caller then gets them back through getUserException.
        final FaultDesc[] faultDescs = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCoursesForUserOperation0 = new OperationDesc("getEnrolledCoursesForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesForUser"), parameterDescs, returnDesc, faultDescs, "");
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCoursesForUserOperation0.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCoursesForUserOperation0.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCoursesForUserOperation0.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCoursesForUserOperation0.setOption("ResponseLocalPart", "getEnrolledCoursesForUserResponse");
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCoursesForUserOperation0.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesForUserResponse"));
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCoursesForUserOperation0.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCoursesForUserOperation0.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesForUserRequest"));
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCoursesForUserOperation0.setOption("outputName", "getEnrolledCoursesForUserResponse");
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCoursesForUserOperation0.setOption("inputName", "getEnrolledCoursesForUserRequest");
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCoursesForUserOperation0.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style. The parameters travel as children of one element named
        // after the operation, so the names and order set above must match what the service
        // expects.
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCoursesForUserOperation0.setUse(Use.LITERAL);
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCoursesForUserOperation0.setStyle(Style.WRAPPED);
        return EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCoursesForUserOperation0;
    }
    
    // Synchronized because checking and filling the shared messageContexts slot is a
    // check-then-set on per-stub state. The first call builds and primes a template; every call
    // then runs on its own clone.
    private synchronized Invoke _getgetEnrolledCoursesForUserInvoke0(final Object[] parameters) throws WebServicesFault {
        MessageContext messageContext = this.messageContexts[this._getEnrolledCoursesForUserIndex0];
        if (messageContext == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCoursesForUserOperation0);
            // The SOAPAction header is still sent, with an empty value.
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            // Turns off type attributes and multi-reference output; neither belongs in a literal
            // message.
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming happens before the context is stored, so every later clone starts from the
            // primed state.
            this.primeMessageContext(messageContext);
            this.messageContexts[this._getEnrolledCoursesForUserIndex0] = messageContext;
        }
        try {
            // Each call gets its own copy, so per-call state never changes the cached template or
            // a concurrent call.
            messageContext = (MessageContext)messageContext.clone();
        }
        catch (CloneNotSupportedException ex) {
            // Wrapped so the failure fits this method's WebServicesFault throws clause.
            throw WebServicesFault.makeFault(ex);
        }
        return new Invoke(this, this.connection, messageContext, parameters);
    }
    
    // Fails with NoEndPointException before building any request when no endpoint is set.
    public EnrolledCourse[] getEnrolledCoursesForUser(final String lang, final String userOid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (((Stub)this).cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        final Vector _resp = null;
        Vector v;
        try {
            // Argument order must match the parameter descriptors: lang first, then userOid.
            v = this._getgetEnrolledCoursesForUserInvoke0(new Object[] { lang, userOid }).invoke();
        }
        catch (WebServicesFault exception) {
            // Only the two declared LMS exceptions are unwrapped. A fault with no user exception,
            // or with any other type, is rethrown unchanged.
            final Exception userException = exception.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException)userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException)userException;
                }
            }
            throw exception;
        }
        try {
            // The first response value holds the return array. The direct cast works when the
            // engine already produced an EnrolledCourse[].
            return (EnrolledCourse[])((ParamValue)v.get(0)).getValue();
        }
        catch (Exception exception2) {
            // When the direct cast throws, the value is converted to EnrolledCourse[] instead. Any
            // exception raised here propagates to the caller.
            return (EnrolledCourse[])super.convert(((ParamValue)v.get(0)).getValue(), (EnrollmentAPIWebServiceSoapBindingStub.array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse == null) ? (EnrollmentAPIWebServiceSoapBindingStub.array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;")) : EnrollmentAPIWebServiceSoapBindingStub.array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse);
        }
    }
    
    // Same layout as the courses descriptor, except the return is an EnrolledCertificate array
    // that may be empty.
    private static OperationDesc _getgetEnrolledCertificatesForUserOperation1() {
        // The order must match the Object[] built in getEnrolledCertificatesForUser: lang, then
        // userOid.
        final ParameterDesc[] parameterDescs = { new ParameterDesc(QNameTable.createQName("", "lang"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), ((EnrollmentAPIWebServiceSoapBindingStub.class$java$lang$String == null) ? (EnrollmentAPIWebServiceSoapBindingStub.class$java$lang$String = class$("java.lang.String")) : EnrollmentAPIWebServiceSoapBindingStub.class$java$lang$String), false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "userOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), ((EnrollmentAPIWebServiceSoapBindingStub.class$java$lang$String == null) ? (EnrollmentAPIWebServiceSoapBindingStub.class$java$lang$String = class$("java.lang.String")) : EnrollmentAPIWebServiceSoapBindingStub.class$java$lang$String), false, false, false, false, true, false) };
        parameterDescs[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parameterDescs[0].setOption("partName", "string");
        parameterDescs[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parameterDescs[1].setOption("partName", "string");
        final ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "getEnrolledCertificatesForUserReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCertificate"), ((EnrollmentAPIWebServiceSoapBindingStub.array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate == null) ? (EnrollmentAPIWebServiceSoapBindingStub.array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;")) : EnrollmentAPIWebServiceSoapBindingStub.array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate), true, false, false, true, false, false);
        // "[0,unbounded]" allows zero certificates in a valid response.
        returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledCertificate[0,unbounded]");
        returnDesc.setOption("partName", "EnrolledCertificate[0,unbounded]");
        // Maps the same two service faults as the courses operation.
        final FaultDesc[] faultDescs = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCertificatesForUserOperation1 = new OperationDesc("getEnrolledCertificatesForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCertificatesForUser"), parameterDescs, returnDesc, faultDescs, "");
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCertificatesForUserOperation1.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCertificatesForUserOperation1.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCertificatesForUserOperation1.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCertificatesForUserOperation1.setOption("ResponseLocalPart", "getEnrolledCertificatesForUserResponse");
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCertificatesForUserOperation1.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCertificatesForUserResponse"));
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCertificatesForUserOperation1.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCertificatesForUserOperation1.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCertificatesForUserRequest"));
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCertificatesForUserOperation1.setOption("outputName", "getEnrolledCertificatesForUserResponse");
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCertificatesForUserOperation1.setOption("inputName", "getEnrolledCertificatesForUserRequest");
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCertificatesForUserOperation1.setOption("buildNum", "cf160638.12");
        // Literal, wrapped: the names and order above must match the service's request element.
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCertificatesForUserOperation1.setUse(Use.LITERAL);
        EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCertificatesForUserOperation1.setStyle(Style.WRAPPED);
        return EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCertificatesForUserOperation1;
    }
    
    // Same caching and cloning scheme as the courses invoke, using slot 1.
    private synchronized Invoke _getgetEnrolledCertificatesForUserInvoke1(final Object[] parameters) throws WebServicesFault {
        MessageContext messageContext = this.messageContexts[this._getEnrolledCertificatesForUserIndex1];
        if (messageContext == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(EnrollmentAPIWebServiceSoapBindingStub._getEnrolledCertificatesForUserOperation1);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Primed before caching, so each clone inherits the primed settings.
            this.primeMessageContext(messageContext);
            this.messageContexts[this._getEnrolledCertificatesForUserIndex1] = messageContext;
        }
        try {
            // A fresh copy per call keeps the cached template unchanged.
            messageContext = (MessageContext)messageContext.clone();
        }
        catch (CloneNotSupportedException ex) {
            throw WebServicesFault.makeFault(ex);
        }
        return new Invoke(this, this.connection, messageContext, parameters);
    }
    
    // Throws NoEndPointException without sending anything when no endpoint is set.
    public EnrolledCertificate[] getEnrolledCertificatesForUser(final String lang, final String userOid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (((Stub)this).cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        final Vector _resp = null;
        Vector v;
        try {
            // The arguments go in descriptor order: lang, then userOid.
            v = this._getgetEnrolledCertificatesForUserInvoke1(new Object[] { lang, userOid }).invoke();
        }
        catch (WebServicesFault exception) {
            // Only LmsServiceException and LmsSecurityException are unwrapped; every other fault
            // is rethrown as is.
            final Exception userException = exception.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException)userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException)userException;
                }
            }
            throw exception;
        }
        try {
            // Direct cast when the engine already produced an EnrolledCertificate[].
            return (EnrolledCertificate[])((ParamValue)v.get(0)).getValue();
        }
        catch (Exception exception2) {
            // Otherwise the first response value is converted to EnrolledCertificate[]. If that
            // also fails, the exception reaches the caller.
            return (EnrolledCertificate[])super.convert(((ParamValue)v.get(0)).getValue(), (EnrollmentAPIWebServiceSoapBindingStub.array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate == null) ? (EnrollmentAPIWebServiceSoapBindingStub.array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;")) : EnrollmentAPIWebServiceSoapBindingStub.array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate);
        }
    }
}
