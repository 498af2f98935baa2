package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.enum_.Use;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;
import java.util.Vector;

/**
 * SOAP client stub for the enrollment web service.
 */
public class EnrollmentAPIWebServiceSoapBindingStub extends com.ibm.ws.webservices.engine.client.Stub implements com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI {
    /**
     * These descriptors are static, so every stub instance shares them; each stays null until its
     * builder has run.
     */
    private static OperationDesc _getEnrolledCoursesForUserOperation0 = null;
    private static OperationDesc _getEnrolledCertificatesForUserOperation1 = null;
    private static OperationDesc _getEnrolledCurriculumsForUserOperation2 = null;
    private static OperationDesc _getEnrolledCoursesOperation3 = null;
    private static OperationDesc _getEnrolledCertificatesOperation4 = null;
    private static OperationDesc _getEnrolledCurriculumsOperation5 = null;
    private static OperationDesc _enrollInLearningObjectOperation6 = null;
    private static OperationDesc _addUsersToNoShowListOperation7 = null;
    private static OperationDesc _removeUsersFromNoShowListOperation8 = null;
    private static OperationDesc _unEnrollInLearningObjectOperation9 = null;
    private static OperationDesc _renewCertificateOperation10 = null;
    private static OperationDesc _unEnrollUserFromCoursesOperation11 = null;
    private static OperationDesc _unEnrollUsersFromCourseOperation12 = null;
    private static OperationDesc _enrollUserInCoursesOperation13 = null;
    private static OperationDesc _enrollUsersInCourseOperation14 = null;
    private static OperationDesc _searchEnrolledUsersOperation15 = null;
    private static OperationDesc _getEnrolledCoursesForUserByInstructorOperation16 = null;
    /**
     * Slot in super.messageContexts that caches this operation's template context; it must differ
     * from every other operation's index.
     */
    private int _getEnrolledCoursesForUserByInstructorIndex16 = 16;

    /**
     * Builds the descriptor for getEnrolledCoursesForUserByInstructor: two string inputs and an
     * EnrolledCourse array result. It also stores the descriptor in the static field before
     * returning it.
     */
    private static OperationDesc _getgetEnrolledCoursesForUserByInstructorOperation16() {
        ParameterDesc[] _params = new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false, false, false, true, false)};
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        _params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[1].setOption("partName", "string");

        ParameterDesc _param = new ParameterDesc(QNameTable.createQName("", "getEnrolledCoursesForUserByInstructorReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCourse"), EnrolledCourse[].class, true, false, false, true, false, false);
        // Zero or more elements are allowed, so an empty array is a valid result.
        _param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledCourse[0,unbounded]");
        _param.setOption("partName", "EnrolledCourse[0,unbounded]");

        // Each entry maps a fault element to the exception class the caller method rethrows; keep
        // it in step with the throws clause.
        FaultDesc[] _faults = new FaultDesc[] {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};

        // The empty last argument is the SOAPAction for this operation.
        _getEnrolledCoursesForUserByInstructorOperation16 = new OperationDesc("getEnrolledCoursesForUserByInstructor", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesForUserByInstructor"), _params, _param, _faults, "");
        _getEnrolledCoursesForUserByInstructorOperation16.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCoursesForUserByInstructorOperation16.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _getEnrolledCoursesForUserByInstructorOperation16.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        _getEnrolledCoursesForUserByInstructorOperation16.setOption("ResponseLocalPart", "getEnrolledCoursesForUserByInstructorResponse");
        _getEnrolledCoursesForUserByInstructorOperation16.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesForUserByInstructorResponse"));
        _getEnrolledCoursesForUserByInstructorOperation16.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        // Request and response message names follow the operation name with "Request" and
        // "Response" suffixes; renaming the operation means renaming these too.
        _getEnrolledCoursesForUserByInstructorOperation16.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesForUserByInstructorRequest"));
        _getEnrolledCoursesForUserByInstructorOperation16.setOption("outputName", "getEnrolledCoursesForUserByInstructorResponse");
        _getEnrolledCoursesForUserByInstructorOperation16.setOption("inputName", "getEnrolledCoursesForUserByInstructorRequest");
        _getEnrolledCoursesForUserByInstructorOperation16.setOption("buildNum", "cf160638.12");

        // Document/literal wrapped: the request body is one element named after the operation,
        // holding userOid and lang in order; this must match the service's WSDL.
        _getEnrolledCoursesForUserByInstructorOperation16.setUse(Use.LITERAL);
        _getEnrolledCoursesForUserByInstructorOperation16.setStyle(Style.WRAPPED);
        return _getEnrolledCoursesForUserByInstructorOperation16;
    }

    /**
     * Synchronized because the first call for this operation fills a slot in the shared
     * messageContexts array; without it, two threads could both build and store a context.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetEnrolledCoursesForUserByInstructorInvoke16(Object[] _parms) throws com.ibm.ws.webservices.engine.WebServicesFault {
        // The template context is built and primed only on the first call for this operation on
        // this stub instance, then reused from this slot.
        MessageContext _messageContext = super.messageContexts[_getEnrolledCoursesForUserByInstructorIndex16];
        if (_messageContext == null) {
            _messageContext = new MessageContext(super.engine);
            _messageContext.setOperation(_getEnrolledCoursesForUserByInstructorOperation16);
            // An empty SOAPAction URI is sent, matching the empty action given in the operation
            // descriptor.
            _messageContext.setUseSOAPAction(true);
            _messageContext.setSOAPActionURI("");
            _messageContext.setEncodingStyle("");
            // Literal use: no xsi:type attributes and no multi-ref encoding, so the body carries
            // only schema-defined elements.
            _messageContext.setProperty("send_type_attr", Boolean.FALSE);
            _messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_messageContext);
            super.messageContexts[_getEnrolledCoursesForUserByInstructorIndex16] = _messageContext;
        }
        MessageContext _msgContext = null;
        try {
            // Each call works on a clone, so per-call state never leaks into the cached template
            // or into concurrent calls on this stub.
            _msgContext = (MessageContext) _messageContext.clone();
        } catch (CloneNotSupportedException _e1) {
            throw WebServicesFault.makeFault(_e1);
        }
        Invoke _invoke = null;
        _invoke = new Invoke(this, connection, _msgContext, _parms);
        return _invoke;
    }

    @Override
    public com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse[] getEnrolledCoursesForUserByInstructor(String userOid, String lang) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // Fail before building any message when no endpoint address has been set on this stub.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // Argument order must match the _params descriptors: userOid first, then lang.
            _resp = _getgetEnrolledCoursesForUserByInstructorInvoke16(new Object[] {userOid, lang}).invoke();
        } catch (WebServicesFault _f) {
            // Service faults are unwrapped into the checked exceptions this method declares; a new
            // fault in _faults needs its own branch here, or it escapes as a WebServicesFault.
            Exception _e = _f.getUserException();
            if (_e != null) {
                if (_e instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _e;
                }
                if (_e instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _e;
                }
            }
            // Faults with no matching user exception are rethrown unchanged.
            throw _f;
        }

        try {
            // The wrapped response carries a single return part, so the value is always the first
            // element of the response vector.
            return (EnrolledCourse[]) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception _ex) {
            // The returned value is not of the expected type; let the engine convert it.
            return (EnrolledCourse[]) super.convert(((ParamValue) _resp.get(0)).getValue(), EnrolledCourse[].class);
        }
    }

    /**
     * Builds the descriptors of all operations of the service.
     */
    private static void _staticInit() {
        // Each builder is independent of the others, so their order here does not matter.
        _getEnrolledCertificatesOperation4 = _getgetEnrolledCertificatesOperation4();
        _enrollUserInCoursesOperation13 = _getenrollUserInCoursesOperation13();
        _renewCertificateOperation10 = _getrenewCertificateOperation10();
        _enrollUsersInCourseOperation14 = _getenrollUsersInCourseOperation14();
        _enrollInLearningObjectOperation6 = _getenrollInLearningObjectOperation6();
        _getEnrolledCoursesForUserOperation0 = _getgetEnrolledCoursesForUserOperation0();
        _getEnrolledCoursesForUserByInstructorOperation16 = _getgetEnrolledCoursesForUserByInstructorOperation16();
        _addUsersToNoShowListOperation7 = _getaddUsersToNoShowListOperation7();
        _getEnrolledCurriculumsForUserOperation2 = _getgetEnrolledCurriculumsForUserOperation2();
        _removeUsersFromNoShowListOperation8 = _getremoveUsersFromNoShowListOperation8();
        _unEnrollInLearningObjectOperation9 = _getunEnrollInLearningObjectOperation9();
        _getEnrolledCertificatesForUserOperation1 = _getgetEnrolledCertificatesForUserOperation1();
        _getEnrolledCurriculumsOperation5 = _getgetEnrolledCurriculumsOperation5();
        _getEnrolledCoursesOperation3 = _getgetEnrolledCoursesOperation3();
        _unEnrollUserFromCoursesOperation11 = _getunEnrollUserFromCoursesOperation11();
        _unEnrollUsersFromCourseOperation12 = _getunEnrollUsersFromCourseOperation12();
        _searchEnrolledUsersOperation15 = _getsearchEnrolledUsersOperation15();
    }
}
