package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult;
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
 * Client stub for the enrollment web service. Each operation has a static descriptor and its own
 * slot in the inherited messageContexts cache, picked by that operation's index.
 */
public class EnrollmentService_BindingStub extends Stub implements EnrollmentAPI  {

    private static OperationDesc _addUsersToNoShowListOperation0 = null;
    private static OperationDesc _enrollInLearningObjectOperation1 = null;
    private static OperationDesc _enrollUserInCoursesOperation2 = null;
    private static OperationDesc _enrollOperation3 = null;
    private static OperationDesc _enrollUsersInCourseOperation4 = null;
    private static OperationDesc _getEnrolledCertificatesOperation5 = null;
    private static OperationDesc _getEnrolledCertificatesForUserOperation6 = null;
    private static OperationDesc _getEnrolledCoursesOperation7 = null;
    private static OperationDesc _getEnrolledCoursesForUserOperation8 = null;
    private static OperationDesc _getEnrolledCoursesForUserByInstructorOperation9 = null;
    private static OperationDesc _getEnrolledCurriculumsOperation10 = null;
    private static OperationDesc _getEnrolledCurriculumsForUserOperation11 = null;
    private static OperationDesc _removeUsersFromNoShowListOperation12 = null;
    private static OperationDesc _renewCertificateOperation13 = null;
    private static OperationDesc _searchEnrolledUsersOperation14 = null;
    private static OperationDesc _unEnrollInLearningObjectOperation15 = null;

    //    Operation : unEnrollUserFromCourses ****
    private static OperationDesc _unEnrollUserFromCoursesOperation16 = null;
    /**
     * Slot in super.messageContexts for this operation. It must be unique per operation, or two
     * operations would share one cached context and one descriptor.
     */
    private int _unEnrollUserFromCoursesIndex16 = 16;
    /**
     * Builds the unEnrollUserFromCourses descriptor and also stores it in the static field. The
     * parameter order here (courseOids, userOid, forceUnenroll) must match the argument array
     * built in unEnrollUserFromCourses.
     */
    private static OperationDesc _getunEnrollUserFromCoursesOperation16() {
        ParameterDesc[] params = new ParameterDesc[]{ new ParameterDesc(QNameTable.createQName("", "courseOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String[].class, false, false, false, true, false, false), new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "forceUnenroll"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false, false, false, true, false) };
        // The "[0,unbounded]" part marks an array part. It must agree with the String[] class
        // given for this parameter, and an empty array is allowed.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[0].setOption("partName", "string[0,unbounded]");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[2].setOption("partName", "boolean");
        // This operation returns an array of results. unEnrollUsersFromCourse returns a single
        // result, so the two casts must not be swapped.
        ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "unEnrollUserFromCoursesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "UnEnrollmentResult"), UnEnrollmentResult[].class, true, false, false, true, false, false);
        returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}UnEnrollmentResult[0,unbounded]");
        returnDesc.setOption("partName", "UnEnrollmentResult[0,unbounded]");
        FaultDesc[] faults = new FaultDesc[]{ new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // Create operation descriptor.
        OperationDesc operation = _unEnrollUserFromCoursesOperation16 = new OperationDesc("unEnrollUserFromCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "unEnrollUserFromCourses"), params, returnDesc, faults, "");
        operation.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        operation.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        operation.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        operation.setOption("ResponseLocalPart", "unEnrollUserFromCoursesResponse");
        operation.setOption( "outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "unEnrollUserFromCoursesResponse") );
        operation.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        operation.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "unEnrollUserFromCoursesRequest"));
        operation.setOption("outputName", "unEnrollUserFromCoursesResponse");
        operation.setOption("inputName", "unEnrollUserFromCoursesRequest");
        operation.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style: the request body is one element named by the operation
        // QName, and the parameters are its children.
        operation.setUse(Use.LITERAL);
        operation.setStyle(Style.WRAPPED);
        return operation;
    }
    /**
     * Synchronized so that concurrent first calls cannot both build and store a context for this
     * slot.
     */
    private synchronized Invoke _getunEnrollUserFromCoursesInvoke16(Object[] objs) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[_unEnrollUserFromCoursesIndex16];
        if (null == msgContext) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_unEnrollUserFromCoursesOperation16);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming runs once, before the context is cached, so every later clone inherits
            // whatever it set.
            super.primeMessageContext(msgContext);
            super.messageContexts[_unEnrollUserFromCoursesIndex16] = msgContext;
        }
        try {
            // Each call works on a clone, so changes made during one invocation never reach the
            // cached template or other calls.
            msgContext = (MessageContext)msgContext.clone();
        }
        catch (java.lang.CloneNotSupportedException e) {
            // This fault is thrown inside the caller's try block, so it passes through the same
            // user-exception check as a service fault.
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, super.connection, msgContext, objs);
    }

    public UnEnrollmentResult[] unEnrollUserFromCourses(String[] courseOids, String userOid, boolean forceUnenroll)
    throws RemoteException, LmsServiceException, LmsSecurityException
    {
        // With no endpoint configured, the call fails here before any message is built.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        final Object[] objs = (Object[]) null;

        final Vector val;
        try { // invoke
            // The primitive flag is boxed because the argument array holds only objects. The
            // element order follows the parameter descriptors.
            val = _getunEnrollUserFromCoursesInvoke16(new Object[] { courseOids, userOid, new Boolean(forceUnenroll)}).invoke();
        }
        catch (WebServicesFault wsf) {
            // check for user defined fault
            final Exception excp = wsf.getUserException();
            // Only the two declared service exceptions are unwrapped and thrown as themselves. Any
            // other fault, including one with no user exception, is rethrown unchanged.
            if (null != excp) {
                if (excp instanceof LmsServiceException) {
                    throw(LmsServiceException)excp;
                }
                if (excp instanceof LmsSecurityException) {
                    throw(LmsSecurityException)excp;
                }
            }
            throw wsf;
        } // invoke
        try {
            // The first return part holds the result. If the direct cast fails, the value is
            // converted to the declared type instead. An empty result vector makes both attempts
            // throw.
            return(UnEnrollmentResult[])((ParamValue) val.get(0)).getValue();
        }
        catch (Exception e) {
            return(UnEnrollmentResult[])super.convert(((ParamValue) val.get(0)).getValue(), UnEnrollmentResult[].class);
        }
    }


    //    Operation : unEnrollUsersFromCourse ****
    private static OperationDesc _unEnrollUsersFromCourseOperation17 = null;
    /**
     * Slot 17 in the shared context cache. See the note on slot 16.
     */
    private int _unEnrollUsersFromCourseIndex17 = 17;
    /**
     * Builds the unEnrollUsersFromCourse descriptor. Its parameter order (courseOid, userOids,
     * forceUnenroll) is the reverse of unEnrollUserFromCourses in where the array sits, and the
     * argument array must follow it.
     */
    private static OperationDesc _getunEnrollUsersFromCourseOperation17() {
        ParameterDesc[] params = new ParameterDesc[]{ new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String[].class, false, false, false, true, false, false), new ParameterDesc(QNameTable.createQName("", "forceUnenroll"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[1].setOption("partName", "string[0,unbounded]");
        params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[2].setOption("partName", "boolean");
        // A single UnEnrollmentResult is returned for the whole batch of users, not one per user.
        ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "unEnrollUsersFromCourseReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "UnEnrollmentResult"), UnEnrollmentResult.class, true, false, false, false, true, false);
        returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}UnEnrollmentResult");
        returnDesc.setOption("partName", "UnEnrollmentResult");
        FaultDesc[] faults = new FaultDesc[]{ new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // Create operation descriptor.
        OperationDesc operation = _unEnrollUsersFromCourseOperation17 = new OperationDesc("unEnrollUsersFromCourse", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "unEnrollUsersFromCourse"), params, returnDesc, faults, "");
        operation.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        operation.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        operation.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        operation.setOption("ResponseLocalPart", "unEnrollUsersFromCourseResponse");
        operation.setOption( "outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "unEnrollUsersFromCourseResponse") );
        operation.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        operation.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "unEnrollUsersFromCourseRequest"));
        operation.setOption("outputName", "unEnrollUsersFromCourseResponse");
        operation.setOption("inputName", "unEnrollUsersFromCourseRequest");
        operation.setOption("buildNum", "cf160638.12");
        operation.setUse(Use.LITERAL);
        operation.setStyle(Style.WRAPPED);
        return operation;
    }
    /**
     * Same caching and cloning scheme as for unEnrollUserFromCourses, using slot 17.
     */
    private synchronized Invoke _getunEnrollUsersFromCourseInvoke17(Object[] objs) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[_unEnrollUsersFromCourseIndex17];
        if (null == msgContext) {
            msgContext = new MessageContext(super.engine);
            // This reads the static descriptor at the moment the context is first cached. If the
            // descriptor were still null then, the cached context and every clone of it would
            // carry no operation.
            msgContext.setOperation(_unEnrollUsersFromCourseOperation17);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[_unEnrollUsersFromCourseIndex17] = msgContext;
        }
        try {
            msgContext = (MessageContext)msgContext.clone();
        }
        catch (java.lang.CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, super.connection, msgContext, objs);
    }

    public UnEnrollmentResult unEnrollUsersFromCourse(String courseOid, String[] userOids, boolean forceUnenroll)
    throws RemoteException, LmsServiceException, LmsSecurityException
    {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        final Object[] objs = (Object[]) null;

        final Vector val;
        try { // invoke
            // The argument order must match the descriptor: course first, then users, then the
            // boxed flag.
            val = _getunEnrollUsersFromCourseInvoke17(new Object[] { courseOid, userOids, new Boolean(forceUnenroll)}).invoke();
        }
        catch (WebServicesFault wsf) {
            // check for user defined fault
            final Exception excp = wsf.getUserException();
            if (null != excp) {
                if (excp instanceof LmsServiceException) {
                    throw(LmsServiceException)excp;
                }
                if (excp instanceof LmsSecurityException) {
                    throw(LmsSecurityException)excp;
                }
            }
            throw wsf;
        } // invoke
        try {
            // Falls back to conversion when the returned value is not already an
            // UnEnrollmentResult.
            return(UnEnrollmentResult)((ParamValue) val.get(0)).getValue();
        }
        catch (Exception e) {
            return(UnEnrollmentResult)super.convert(((ParamValue) val.get(0)).getValue(), UnEnrollmentResult.class);
        }
    }


    /**
     * Fills every static operation descriptor. It must have run before the first call through this
     * stub, because the contexts cached on first use copy the descriptor reference. The order of
     * the assignments does not matter, since no getter reads another descriptor.
     */
    private static void _staticInit() {
        _addUsersToNoShowListOperation0 = _getaddUsersToNoShowListOperation0();
        _getEnrolledCurriculumsOperation10 = _getgetEnrolledCurriculumsOperation10();
        _enrollUsersInCourseOperation4 = _getenrollUsersInCourseOperation4();
        _unEnrollUsersFromCourseOperation17 = _getunEnrollUsersFromCourseOperation17();
        _getEnrolledCoursesForUserByInstructorOperation9 = _getgetEnrolledCoursesForUserByInstructorOperation9();
        _enrollInLearningObjectOperation1 = _getenrollInLearningObjectOperation1();
        _enrollOperation3 = _getenrollOperation3();
        _getEnrolledCoursesForUserOperation8 = _getgetEnrolledCoursesForUserOperation8();
        _renewCertificateOperation13 = _getrenewCertificateOperation13();
        _getEnrolledCurriculumsForUserOperation11 = _getgetEnrolledCurriculumsForUserOperation11();
        _enrollUserInCoursesOperation2 = _getenrollUserInCoursesOperation2();
        _getEnrolledCertificatesForUserOperation6 = _getgetEnrolledCertificatesForUserOperation6();
        _unEnrollInLearningObjectOperation15 = _getunEnrollInLearningObjectOperation15();
        _getEnrolledCoursesOperation7 = _getgetEnrolledCoursesOperation7();
        _getEnrolledCertificatesOperation5 = _getgetEnrolledCertificatesOperation5();
        _searchEnrolledUsersOperation14 = _getsearchEnrolledUsersOperation14();
        _unEnrollUserFromCoursesOperation16 = _getunEnrollUserFromCoursesOperation16();
        _removeUsersFromNoShowListOperation12 = _getremoveUsersFromNoShowListOperation12();
    }
}
