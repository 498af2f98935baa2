package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;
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
 * Client stub for the enrollment web service, with one operation descriptor and one cached
 * message-context slot per operation. Each call builds an Invoke from a clone of the cached
 * context.
 */
public class EnrollmentService_BindingStub extends Stub implements EnrollmentAPI {
    private static OperationDesc _getEnrolledCertificatesOperation5 = null;
    /**
     * Selects this operation's slot in messageContexts. The value must differ from every other
     * operation's index, or two operations would share one cached context.
     */
    private int _getEnrolledCertificatesIndex5 = 5;
    private static OperationDesc _getEnrolledCertificatesForUserOperation6 = null;
    private int _getEnrolledCertificatesForUserIndex6 = 6;
    /**
     * Class objects are resolved by name on first use and then kept. If two threads race, both
     * resolve the same Class, so the outcome is unchanged.
     */
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate;

    /**
     * Builds and publishes the static descriptor for getEnrolledCertificates. The invoke helper
     * reads the static field, not this return value, so this must run before the first call.
     */
    private static OperationDesc _getgetEnrolledCertificatesOperation5() {
        // The single input part is an unqualified "lang" string, in line with the literal, wrapped
        // style set below.
        ParameterDesc[] parms = {new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)};
        ((ParameterDesc) parms[0]).setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        ((ParameterDesc) parms[0]).setOption("partName", "string");
        ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName("", "getEnrolledCertificatesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCertificate"), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate, true, false, false, true, false, false);
        // The [0,unbounded] occurrence allows an empty array as a valid result.
        _returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCertificate[0,unbounded]");
        _returnDesc.setOption("partName", "EnrolledCertificate[0,unbounded]");
        // Declared faults map wire fault names to these exception class names. That lets the
        // engine rebuild them as getUserException() on the client side. Renaming either exception
        // class breaks that mapping.
        FaultDesc[] _fault = {new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        _getEnrolledCertificatesOperation5 = new OperationDesc("getEnrolledCertificates", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCertificates"), parms, _returnDesc, _fault, "");
        // The target and service namespaces are 2006/03, while the port type, messages and
        // parameters use 2008-10. Each must match the deployed WSDL as written.
        _getEnrolledCertificatesOperation5.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCertificatesOperation5.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _getEnrolledCertificatesOperation5.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        _getEnrolledCertificatesOperation5.setOption("ResponseLocalPart", "getEnrolledCertificatesResponse");
        _getEnrolledCertificatesOperation5.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCertificatesResponse"));
        _getEnrolledCertificatesOperation5.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _getEnrolledCertificatesOperation5.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCertificatesRequest"));
        _getEnrolledCertificatesOperation5.setOption("outputName", "getEnrolledCertificatesResponse");
        _getEnrolledCertificatesOperation5.setOption("inputName", "getEnrolledCertificatesRequest");
        _getEnrolledCertificatesOperation5.setOption("buildNum", "cf160638.12");
        // Document/literal wrapped: the request element named by the operation QName wraps the
        // parameters.
        _getEnrolledCertificatesOperation5.setUse(Use.LITERAL);
        _getEnrolledCertificatesOperation5.setStyle(Style.WRAPPED);
        return _getEnrolledCertificatesOperation5;
    }

    /**
     * Synchronized so that lazy creation of the shared template context happens only once per stub
     * instance.
     */
    private synchronized Invoke _getgetEnrolledCertificatesInvoke5(Object[] _obj) throws WebServicesFault {
        MessageContext _mc = super.messageContexts[_getEnrolledCertificatesIndex5];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            // Binds whatever the static descriptor holds at first use. Later rebuilds of the
            // descriptor do not reach an already cached context.
            _mc.setOperation(_getEnrolledCertificatesOperation5);
            _mc.setUseSOAPAction(true);
            // A SOAPAction header is still sent, with an empty value.
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            // Type attributes and multi-ref encoding are both turned off, so values are written
            // inline with no type annotations.
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // The context is primed with stub-level settings before it is cached, so every later
            // clone inherits them.
            super.primeMessageContext(_mc);
            super.messageContexts[_getEnrolledCertificatesIndex5] = _mc;
        }
        try {
            // Each call works on a clone, so per-call state never leaks into the cached template
            // or into concurrent calls.
            _mc = (MessageContext) _mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, super.connection, _mc, _obj);
    }

    /**
     * Returns the certificates from the single response part. Declared service faults surface as
     * their own checked types.
     */
    public EnrolledCertificate[] getEnrolledCertificates(String lang) throws RemoteException, LmsServiceException, LmsSecurityException {
        // Fails before any message is built if no endpoint address is set.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            _resp = _getgetEnrolledCertificatesInvoke5(new Object[]{lang}).invoke();
        } catch (WebServicesFault e2) {
            // A fault carrying a declared exception is rethrown as that exception. Any other fault
            // propagates as the WebServicesFault itself.
            Exception userException = e2.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw ((LmsServiceException) userException);
                }
                if (userException instanceof LmsSecurityException) {
                    throw ((LmsSecurityException) userException);
                }
            }
            throw e2;
        }
        try {
            // The first response element holds the return value. A direct cast is tried first, and
            // on any failure the value goes through the stub's convert to the array type. An empty
            // response vector fails in both attempts.
            return (EnrolledCertificate[]) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            return (EnrolledCertificate[]) super.convert(((ParamValue) _resp.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate);
        }
    }

    /**
     * Same as the single-parameter descriptor, but with two unqualified string inputs, "lang" and
     * then "userOid". The parameter order must match the argument array built in
     * getEnrolledCertificatesForUser.
     */
    private static OperationDesc _getgetEnrolledCertificatesForUserOperation6() {
        ParameterDesc[] parms = {new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)};
        ((ParameterDesc) parms[0]).setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        ((ParameterDesc) parms[0]).setOption("partName", "string");
        ((ParameterDesc) parms[1]).setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        ((ParameterDesc) parms[1]).setOption("partName", "string");
        ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName("", "getEnrolledCertificatesForUserReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCertificate"), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate, true, false, false, true, false, false);
        _returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCertificate[0,unbounded]");
        _returnDesc.setOption("partName", "EnrolledCertificate[0,unbounded]");
        FaultDesc[] _fault = {new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        _getEnrolledCertificatesForUserOperation6 = new OperationDesc("getEnrolledCertificatesForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCertificatesForUser"), parms, _returnDesc, _fault, "");
        _getEnrolledCertificatesForUserOperation6.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCertificatesForUserOperation6.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _getEnrolledCertificatesForUserOperation6.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        _getEnrolledCertificatesForUserOperation6.setOption("ResponseLocalPart", "getEnrolledCertificatesForUserResponse");
        _getEnrolledCertificatesForUserOperation6.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCertificatesForUserResponse"));
        _getEnrolledCertificatesForUserOperation6.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _getEnrolledCertificatesForUserOperation6.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCertificatesForUserRequest"));
        _getEnrolledCertificatesForUserOperation6.setOption("outputName", "getEnrolledCertificatesForUserResponse");
        _getEnrolledCertificatesForUserOperation6.setOption("inputName", "getEnrolledCertificatesForUserRequest");
        _getEnrolledCertificatesForUserOperation6.setOption("buildNum", "cf160638.12");
        _getEnrolledCertificatesForUserOperation6.setUse(Use.LITERAL);
        _getEnrolledCertificatesForUserOperation6.setStyle(Style.WRAPPED);
        return _getEnrolledCertificatesForUserOperation6;
    }

    /**
     * Same caching and cloning scheme as the other invoke helper, using slot 6.
     */
    private synchronized Invoke _getgetEnrolledCertificatesForUserInvoke6(Object[] _obj) throws WebServicesFault {
        MessageContext _mc = super.messageContexts[_getEnrolledCertificatesForUserIndex6];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getEnrolledCertificatesForUserOperation6);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getEnrolledCertificatesForUserIndex6] = _mc;
        }
        try {
            _mc = (MessageContext) _mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, super.connection, _mc, _obj);
    }

    /**
     * Lists certificates for the given userOid and language. The endpoint check, fault mapping and
     * result conversion are the same as in getEnrolledCertificates.
     */
    public EnrolledCertificate[] getEnrolledCertificatesForUser(String lang, String userOid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // Argument order must follow the parameter descriptors: lang first, then userOid.
            _resp = _getgetEnrolledCertificatesForUserInvoke6(new Object[]{lang, userOid}).invoke();
        } catch (WebServicesFault e2) {
            Exception userException = e2.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw ((LmsServiceException) userException);
                }
                if (userException instanceof LmsSecurityException) {
                    throw ((LmsSecurityException) userException);
                }
            }
            throw e2;
        }
        try {
            return (EnrolledCertificate[]) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            return (EnrolledCertificate[]) super.convert(((ParamValue) _resp.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate);
        }
    }
}
