package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.progress.StudentTranscript;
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
 * Client stub for the progress web service. Each operation has a static descriptor, a slot index
 * into the inherited messageContexts array, a builder that fills the descriptor, and a
 * synchronized invoker that hands out a per-call copy of a cached message context.
 */
public class ProgressService_BindingStub extends Stub implements ProgressAPI {
    /**
     * Stays null until _getgetStudentTranscriptOperation10 runs. The invoker reads this field when
     * it first builds its context, so the builder must run before the first call.
     */
    private static OperationDesc _getStudentTranscriptOperation10 = null;
    /**
     * Slot in messageContexts that holds this operation's cached template context. Each operation
     * needs its own slot, or two operations would share one context and one descriptor.
     */
    private int _getStudentTranscriptIndex10 = 10;
    private static OperationDesc _getStudentTranscriptForUserOperation11 = null;
    private int _getStudentTranscriptForUserIndex11 = 11;
    private static OperationDesc _getTopLevelProgressOperation12 = null;
    private int _getTopLevelProgressIndex12 = 12;

    /**
     * Class references resolved on first use through class$ and then reused, so each lookup by
     * name happens once.
     */
    static Class class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript;
    static Class class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress;
    static Class class$java$lang$String;

    /**
     * Builds the descriptor for getStudentTranscript, which takes no input parameters and returns
     * one StudentTranscript, and also stores it in the static field.
     */
    private static OperationDesc _getgetStudentTranscriptOperation10() {
        OperationDesc oper;
        ParameterDesc param;
        ParameterDesc[] params = new ParameterDesc[0];
        param = new ParameterDesc(QNameTable.createQName("", "getStudentTranscriptReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "StudentTranscript"), class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript==null?(class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript=class$("com.ibm.workplace.learning.lms.data.progress.StudentTranscript")):class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript, true, false, false, false, true, false);
        param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}StudentTranscript");
        param.setOption("partName", "StudentTranscript");
        // These fault descriptors let the engine rebuild LmsServiceException and
        // LmsSecurityException from a SOAP fault. The caller's getUserException check relies on
        // that to rethrow them as typed exceptions.
        FaultDesc[] faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        _getStudentTranscriptOperation10 = oper = new OperationDesc("getStudentTranscript", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getStudentTranscript"), params, param, faults, "");
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
        // The response wrapper's local part and namespace must match what the server sends, or the
        // return value cannot be found in the reply.
        oper.setOption("ResponseLocalPart", "getStudentTranscriptResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getStudentTranscriptResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getStudentTranscriptRequest"));
        oper.setOption("outputName", "getStudentTranscriptResponse");
        oper.setOption("inputName", "getStudentTranscriptRequest");
        oper.setOption("buildNum", "cf160638.12");
        // With literal use and wrapped style, the parameters travel as child elements of one
        // wrapper element named after the operation.
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Synchronized so that concurrent first calls cannot both build and store a template context
     * for this slot.
     */
    private synchronized Invoke _getgetStudentTranscriptInvoke10(Object[] inputs) throws WebServicesFault {
        MessageContext msgContext = null;
        // The template is built and primed only once per stub instance. Later calls reuse it.
        if (this.messageContexts[this._getStudentTranscriptIndex10] == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getStudentTranscriptOperation10);
            msgContext.setUseSOAPAction(true);
            // SOAPAction use is switched on but given an empty value, so the header is sent empty.
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            // No xsi:type attributes and no multi-ref elements are written, which keeps the body
            // in the plain literal form.
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            this.messageContexts[this._getStudentTranscriptIndex10] = msgContext;
        }

        try {
            // Every call works on a clone, so per-call state never changes the cached template.
            msgContext = (MessageContext)this.messageContexts[this._getStudentTranscriptIndex10].clone();
        } catch (CloneNotSupportedException e) {
            // Clone failure is wrapped so callers see only WebServicesFault from this method.
            throw WebServicesFault.makeFault(e);
        }

        return new Invoke(this, super.connection, msgContext, inputs);
    }

    /**
     * Fails fast with NoEndPointException, before any message is built, when no endpoint is set.
     */
    public StudentTranscript getStudentTranscript() throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Vector resps = null;

            try {
                // An empty input array matches the descriptor's zero parameters.
                resps = this._getgetStudentTranscriptInvoke10(new Object[0]).invoke();
            } catch (WebServicesFault fault) {
                // Only the two exception types declared by the interface are unwrapped. Any other
                // fault, including one with no user exception, is rethrown unchanged.
                Exception lex = fault.getUserException();
                if (lex != null) {
                    if (lex instanceof LmsServiceException) {
                        throw (LmsServiceException)lex;
                    }

                    if (lex instanceof LmsSecurityException) {
                        throw (LmsSecurityException)lex;
                    }
                }

                throw fault;
            }

            // The first response element holds the return value. A direct cast is tried first. If
            // it throws, including with a ClassCastException, the value is converted to
            // StudentTranscript instead.
            try {
                return (StudentTranscript)((ParamValue)resps.get(0)).getValue();
            } catch (Exception e) {
                return (StudentTranscript)super.convert(((ParamValue)resps.get(0)).getValue(), class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript==null?(class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript=class$("com.ibm.workplace.learning.lms.data.progress.StudentTranscript")):class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript);
            }
        }
    }

    /**
     * Builds the descriptor for getStudentTranscriptForUser: one string input named userId and a
     * StudentTranscript return, with the same faults and bindings as getStudentTranscript.
     */
    private static OperationDesc _getgetStudentTranscriptForUserOperation11() {
        OperationDesc oper;
        ParameterDesc param;
        ParameterDesc[] params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "userId"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        param = new ParameterDesc(QNameTable.createQName("", "getStudentTranscriptForUserReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "StudentTranscript"), class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript==null?(class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript=class$("com.ibm.workplace.learning.lms.data.progress.StudentTranscript")):class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript, true, false, false, false, true, false);
        param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}StudentTranscript");
        param.setOption("partName", "StudentTranscript");
        FaultDesc[] faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        _getStudentTranscriptForUserOperation11 = oper = new OperationDesc("getStudentTranscriptForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getStudentTranscriptForUser"), params, param, faults, "");
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
        oper.setOption("ResponseLocalPart", "getStudentTranscriptForUserResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getStudentTranscriptForUserResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getStudentTranscriptForUserRequest"));
        oper.setOption("outputName", "getStudentTranscriptForUserResponse");
        oper.setOption("inputName", "getStudentTranscriptForUserRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Same caching scheme as the other invokers, keyed by slot 11.
     */
    private synchronized Invoke _getgetStudentTranscriptForUserInvoke11(Object[] inputs) throws WebServicesFault {
        MessageContext msgContext = null;
        if (this.messageContexts[this._getStudentTranscriptForUserIndex11] == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getStudentTranscriptForUserOperation11);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            this.messageContexts[this._getStudentTranscriptForUserIndex11] = msgContext;
        }

        try {
            msgContext = (MessageContext)this.messageContexts[this._getStudentTranscriptForUserIndex11].clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Invoke(this, super.connection, msgContext, inputs);
    }

    public StudentTranscript getStudentTranscriptForUser(String userId) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Vector resps = null;

            try {
                // The input array order must follow the params array in the descriptor. Here
                // userId is the only entry.
                resps = this._getgetStudentTranscriptForUserInvoke11(new Object[]{userId}).invoke();
            } catch (WebServicesFault fault) {
                Exception lex = fault.getUserException();
                if (lex != null) {
                    if (lex instanceof LmsServiceException) {
                        throw (LmsServiceException)lex;
                    }

                    if (lex instanceof LmsSecurityException) {
                        throw (LmsSecurityException)lex;
                    }
                }

                throw fault;
            }

            // Same cast-then-convert handling of the first response element as
            // getStudentTranscript.
            try {
                return (StudentTranscript)((ParamValue)resps.get(0)).getValue();
            } catch (Exception e) {
                return (StudentTranscript)super.convert(((ParamValue)resps.get(0)).getValue(), class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript==null?(class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript=class$("com.ibm.workplace.learning.lms.data.progress.StudentTranscript")):class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript);
            }
        }
    }

    /**
     * Builds the descriptor for getTopLevelProgress: string inputs enrollmentOid then lang,
     * returning TopLevelProgress. Callers must pass inputs in that same order, because the
     * descriptor maps them by position.
     */
    private static OperationDesc _getgetTopLevelProgressOperation12() {
        OperationDesc oper;
        ParameterDesc param;
        ParameterDesc[] params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "enrollmentOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "lang"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        param = new ParameterDesc(QNameTable.createQName("", "getTopLevelProgressReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "TopLevelProgress"), class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress==null?(class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress=class$("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress")):class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress, true, false, false, false, true, false);
        param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}TopLevelProgress");
        param.setOption("partName", "TopLevelProgress");
        FaultDesc[] faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        _getTopLevelProgressOperation12 = oper = new OperationDesc("getTopLevelProgress", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getTopLevelProgress"), params, param, faults, "");
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
        oper.setOption("ResponseLocalPart", "getTopLevelProgressResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getTopLevelProgressResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getTopLevelProgressRequest"));
        oper.setOption("outputName", "getTopLevelProgressResponse");
        oper.setOption("inputName", "getTopLevelProgressRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Same caching scheme as the other invokers, keyed by slot 12.
     */
    private synchronized Invoke _getgetTopLevelProgressInvoke12(Object[] inputs) throws WebServicesFault {
        MessageContext msgContext = null;
        if (this.messageContexts[this._getTopLevelProgressIndex12] == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getTopLevelProgressOperation12);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            this.messageContexts[this._getTopLevelProgressIndex12] = msgContext;
        }

        try {
            msgContext = (MessageContext)this.messageContexts[this._getTopLevelProgressIndex12].clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Invoke(this, super.connection, msgContext, inputs);
    }

}
