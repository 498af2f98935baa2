package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;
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
 * Client stub for EnrollmentAPI. Each operation has three parts: a static builder for its
 * descriptor, a synchronized helper that caches one primed message context per operation, and the
 * public method that sends the call and maps its faults.
 */
public class EnrollmentService_BindingStub extends Stub implements EnrollmentAPI {

    /**
     * Null until its builder runs. The invoke helpers read these static fields directly when they
     * create a context.
     */
    private static OperationDesc _getEnrolledCurriculumsForUserOperation11 = null;

    /**
     * Fixed slot number for this operation in messageContexts, shared by every call through this
     * stub.
     */
    private int _getEnrolledCurriculumsForUserIndex11 = 11;

    private static OperationDesc _removeUsersFromNoShowListOperation12 = null;

    private int _removeUsersFromNoShowListIndex12 = 12;

    private static OperationDesc _renewCertificateOperation13 = null;

    /**
     * Class objects cached on first use through class$ and shared by all descriptor builders.
     */
    static Class class$java$lang$String;

    static Class array$Ljava$lang$String;

    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum;

    private static OperationDesc _getgetEnrolledCurriculumsForUserOperation11() {
        // Parameters are listed in wire order: lang, then userOid. This order must match the args
        // array built in getEnrolledCurriculumsForUser.
        ParameterDesc[] params = new ParameterDesc[] { new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // The return element is an array of EnrolledCurriculum from the 2008-10 data namespace.
        ParameterDesc rqName = new ParameterDesc(QNameTable.createQName("", "getEnrolledCurriculumsForUserReturn"), (byte) 2, QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCurriculum"), (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;"))
                : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum), true, false, false, true, false, false);
        // The part name allows zero or more EnrolledCurriculum elements, so an empty result is a
        // valid response.
        rqName
                .setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCurriculum[0,unbounded]");
        rqName.setOption("partName", "EnrolledCurriculum[0,unbounded]");
        // These fault descriptors map fault element names to the two exception classes. The class
        // names here must match the instanceof checks in the public methods.
        FaultDesc[] faults = new FaultDesc[] {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable
                        .createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10",
                                "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // The operation element is qualified with the params namespace, and the SOAPAction is
        // empty. Both must match the service binding.
        _getEnrolledCurriculumsForUserOperation11 = new OperationDesc("getEnrolledCurriculumsForUser", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCurriculumsForUser"), params, rqName, faults, "");
        // The target and service namespaces use the 2006/03 interface URI. The port type and
        // messages use the 2008-10 one.
        _getEnrolledCurriculumsForUserOperation11.setOption("targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCurriculumsForUserOperation11.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _getEnrolledCurriculumsForUserOperation11.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10",
                "EnrollmentService_Interface"));
        _getEnrolledCurriculumsForUserOperation11.setOption("ResponseLocalPart", "getEnrolledCurriculumsForUserResponse");
        _getEnrolledCurriculumsForUserOperation11.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCurriculumsForUserResponse"));
        _getEnrolledCurriculumsForUserOperation11.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _getEnrolledCurriculumsForUserOperation11.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCurriculumsForUserRequest"));
        _getEnrolledCurriculumsForUserOperation11.setOption("outputName", "getEnrolledCurriculumsForUserResponse");
        _getEnrolledCurriculumsForUserOperation11.setOption("inputName", "getEnrolledCurriculumsForUserRequest");
        _getEnrolledCurriculumsForUserOperation11.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style: the parameters travel as children of a single operation
        // element.
        _getEnrolledCurriculumsForUserOperation11.setUse(Use.LITERAL);
        _getEnrolledCurriculumsForUserOperation11.setStyle(Style.WRAPPED);
        return _getEnrolledCurriculumsForUserOperation11;
    }

    /**
     * Synchronized on the stub, so only one thread creates, primes and stores the template for
     * slot 11. Every caller then clones that same template.
     */
    private synchronized Invoke _getgetEnrolledCurriculumsForUserInvoke11(Object[] args) throws WebServicesFault {
        // Index 11 picks this operation's slot in messageContexts. It must differ from every other
        // operation's index, or one operation would reuse a context whose operation was set to the
        // other.
        MessageContext mc = messageContexts[_getEnrolledCurriculumsForUserIndex11];
        if (mc == null) {
            mc = new MessageContext(engine);
            mc.setOperation(_getEnrolledCurriculumsForUserOperation11);
            // A SOAPAction header is sent with an empty value. Encoding style is empty because the
            // operation uses literal use.
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            // Type attributes and multi-references are switched off, matching the literal use set
            // on the operation.
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming happens after the operation-specific settings and before the context is
            // stored. The cached template is therefore always primed.
            primeMessageContext(mc);
            messageContexts[_getEnrolledCurriculumsForUserIndex11] = mc;
        }
        try {
            // Each call works on a clone, never on the cached template in messageContexts.
            // Per-call changes therefore never leak into later calls of the same operation.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException x) {
            throw WebServicesFault.makeFault(x);
        }
        // Binds this stub, its connection, the cloned context and the arguments into one request.
        // The caller runs it with invoke().
        return new Invoke(this, connection, mc, args);
    }

    /**
     * Sends getEnrolledCurriculumsForUser and returns the curricula for userOid, with lang passed
     * as the first argument.
     */
    public EnrolledCurriculum[] getEnrolledCurriculumsForUser(String lang, String userOid) throws RemoteException, LmsServiceException, LmsSecurityException {
        // With no endpoint set, the call fails here, before any message context is created or
        // cached.
        if (cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        EnrolledCurriculum[] ret = null;
        Vector resp = null;
        try {
            resp = _getgetEnrolledCurriculumsForUserInvoke11(new Object[] { lang, userOid }).invoke();
        } catch (WebServicesFault e) {
            Exception nested;
            // Only the two declared service faults are unwrapped into their checked exceptions.
            // Any other fault, including one with no user exception, is rethrown unchanged.
            if ((nested = e.getUserException()) != null) {
                if (nested instanceof LmsServiceException) {
                    throw (LmsServiceException) nested;
                }
                if (nested instanceof LmsSecurityException) {
                    throw (LmsSecurityException) nested;
                }
            }
            throw e;
        }
        try {
            // The first element of the response vector holds the wrapped return value. If the cast
            // fails, the value is passed through convert into EnrolledCurriculum[]. An empty
            // vector fails in both attempts, and the index error from the second attempt
            // propagates.
            return (EnrolledCurriculum[]) (((ParamValue) (resp.get(0))).getValue());
        } catch (Exception e) {
            return (EnrolledCurriculum[]) (convert(((ParamValue) (resp.get(0))).getValue(),
                    (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;"))
                            : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum)));
        }
    }

    /**
     * Builds the descriptor for removeUsersFromNoShowList: offeringOID, then a string array of
     * user ids, with no return value.
     */
    private static OperationDesc _getremoveUsersFromNoShowListOperation12() {
        ParameterDesc[] params = new ParameterDesc[] {
                new ParameterDesc(QNameTable.createQName("", "offeringOID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        (array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String), false, false, false, true, false, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // userOids maps to zero or more repeated string elements, so an empty array is a legal
        // argument.
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[1].setOption("partName", "string[0,unbounded]");
        // A void return has no element name and uses the Void type with void.class.
        ParameterDesc rqName = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        FaultDesc[] faults = new FaultDesc[] {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable
                        .createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10",
                                "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        _removeUsersFromNoShowListOperation12 = new OperationDesc("removeUsersFromNoShowList", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "removeUsersFromNoShowList"), params, rqName, faults, "");
        _removeUsersFromNoShowListOperation12.setOption("targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _removeUsersFromNoShowListOperation12.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _removeUsersFromNoShowListOperation12.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10",
                "EnrollmentService_Interface"));
        _removeUsersFromNoShowListOperation12.setOption("ResponseLocalPart", "removeUsersFromNoShowListResponse");
        _removeUsersFromNoShowListOperation12.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "removeUsersFromNoShowListResponse"));
        _removeUsersFromNoShowListOperation12.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _removeUsersFromNoShowListOperation12.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "removeUsersFromNoShowListRequest"));
        _removeUsersFromNoShowListOperation12.setOption("outputName", "removeUsersFromNoShowListResponse");
        _removeUsersFromNoShowListOperation12.setOption("inputName", "removeUsersFromNoShowListRequest");
        _removeUsersFromNoShowListOperation12.setOption("buildNum", "cf160638.12");
        _removeUsersFromNoShowListOperation12.setUse(Use.LITERAL);
        _removeUsersFromNoShowListOperation12.setStyle(Style.WRAPPED);
        return _removeUsersFromNoShowListOperation12;
    }

    /**
     * Same caching scheme as the helper for slot 11, here using slot 12.
     */
    private synchronized Invoke _getremoveUsersFromNoShowListInvoke12(Object[] args) throws WebServicesFault {
        MessageContext mc = messageContexts[_removeUsersFromNoShowListIndex12];
        if (mc == null) {
            mc = new MessageContext(engine);
            mc.setOperation(_removeUsersFromNoShowListOperation12);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            primeMessageContext(mc);
            messageContexts[_removeUsersFromNoShowListIndex12] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException x) {
            throw WebServicesFault.makeFault(x);
        }
        return new Invoke(this, connection, mc, args);
    }

    /**
     * Fire-and-forget from the caller's view: the response vector is ignored, and only faults
     * reach the caller.
     */
    public void removeUsersFromNoShowList(String offeringOID, String[] userOids) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            _getremoveUsersFromNoShowListInvoke12(new Object[] { offeringOID, userOids }).invoke();
        } catch (WebServicesFault e) {
            Exception nested;
            if ((nested = e.getUserException()) != null) {
                // Same fault mapping as getEnrolledCurriculumsForUser. Unrecognised faults are
                // rethrown as they are.
                if (nested instanceof LmsServiceException) {
                    throw (LmsServiceException) nested;
                }
                if (nested instanceof LmsSecurityException) {
                    throw (LmsSecurityException) nested;
                }
            }
            throw e;
        }
    }

    /**
     * Builds the descriptor for renewCertificate: certOid, then enrOid, both strings, with no
     * return value.
     */
    private static OperationDesc _getrenewCertificateOperation13() {
        ParameterDesc[] params = new ParameterDesc[] { new ParameterDesc(QNameTable.createQName("", "certOid"), (byte) 1, QNameTable.createQName(
                "http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "enrOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // Void return, described the same way as for removeUsersFromNoShowList.
        ParameterDesc rqName = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        // Declares the same two service faults as the other operations.
        FaultDesc[] faults = new FaultDesc[] {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable
                        .createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10",
                                "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        _renewCertificateOperation13 = new OperationDesc("renewCertificate", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "renewCertificate"), params, rqName, faults, "");
        _renewCertificateOperation13.setOption("targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _renewCertificateOperation13.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _renewCertificateOperation13.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10",
                "EnrollmentService_Interface"));
        _renewCertificateOperation13.setOption("ResponseLocalPart", "renewCertificateResponse");
        _renewCertificateOperation13.setOption("outputMessageQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "renewCertificateResponse"));
        _renewCertificateOperation13.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _renewCertificateOperation13.setOption("inputMessageQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "renewCertificateRequest"));
        _renewCertificateOperation13.setOption("outputName", "renewCertificateResponse");
        _renewCertificateOperation13.setOption("inputName", "renewCertificateRequest");
        _renewCertificateOperation13.setOption("buildNum", "cf160638.12");
        _renewCertificateOperation13.setUse(Use.LITERAL);
        _renewCertificateOperation13.setStyle(Style.WRAPPED);
        return _renewCertificateOperation13;
    }

}
