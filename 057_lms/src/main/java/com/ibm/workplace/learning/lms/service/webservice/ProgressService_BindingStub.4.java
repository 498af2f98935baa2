package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.progress.ActivityResult;
import com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress;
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

public class ProgressService_BindingStub extends Stub implements ProgressAPI {

    private static OperationDesc _getCertificateItemLevelProgressOperation2 = null;

    /**
     * Slot number of this operation in messageContexts. Each operation needs its own index,
     * because two operations sharing one would reuse a template bound to the wrong operation
     * descriptor.
     */
    private int _getCertificateItemLevelProgressIndex2 = 2;

    private static OperationDesc _getCourseActivityResultsForUsersOperation3 = null;

    private int _getCourseActivityResultsForUsersIndex3 = 3;

    private static OperationDesc _getCourseItemLevelProgressOperation4 = null;

    private int _getCourseItemLevelProgressIndex4 = 4;

    // Lazily resolved class references, filled in through class$(String)
    static Class class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress;

    static Class class$java$lang$String;

    /**
     * Array classes are resolved by their JVM binary names, such as "[Ljava.lang.String;". The
     * field is filled on first use, and any thread that races here stores the same Class.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult;

    static Class array$Ljava$lang$String;

    /**
     * Builds the call object for one certificate progress request. The method is synchronized
     * because the first caller fills a slot of the shared messageContexts array. Without the lock,
     * two threads could each build and store a template for the same slot.
     */
    private synchronized Stub.Invoke _getgetCertificateItemLevelProgressInvoke2(Object[] parameters) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[_getCertificateItemLevelProgressIndex2];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            // The descriptor is read from the static field only here, when the template is
            // created, and stays in the cached context afterwards.
            msgContext.setOperation(_getCertificateItemLevelProgressOperation2);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            // Literal messages carry no SOAP encoding style, so the attribute is left empty.
            msgContext.setEncodingStyle("");
            // Type attributes and multi-reference values are switched off for every message this
            // template sends, and each clone inherits that setting.
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[_getCertificateItemLevelProgressIndex2] = msgContext;
        }
        MessageContext invocationContext;
        try {
            // Each call works on its own clone of the cached template. Properties set during one
            // invocation therefore never leak into the template or into a concurrent call on the
            // same stub.
            invocationContext = (MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            // A template that cannot be cloned is reported as a WebServicesFault, which the public
            // method handles like any other fault from the call.
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, connection, invocationContext, parameters);
    }

    public CourseItemLevelProgress getCertificateItemLevelProgress(String lang, String oid) throws RemoteException, LmsServiceException, LmsSecurityException {
        // Without a cached endpoint, no message context is built and nothing is sent.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _output;
        try {
            _output = _getgetCertificateItemLevelProgressInvoke2(new Object[] { lang, oid }).invoke();
        } catch (WebServicesFault webServicesFault) {
            // Only the two checked exceptions declared by ProgressAPI are rethrown with their own
            // type. A null user exception, or one of any other type, falls through to rethrowing
            // the original fault.
            Exception userException = webServicesFault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException) userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException) userException;
                }
            }
            throw webServicesFault;
        }
        try {
            // The result is the first entry of the output vector. A null value casts cleanly and
            // is returned as null. An empty vector makes get(0) throw here and again in the
            // fallback, so the index error reaches the caller.
            return (CourseItemLevelProgress) ((ParamValue) _output.get(0)).getValue();
        } catch (Exception _exception) {
            // When the value came back as a different Java type, the cast fails and the base class
            // converts it to the declared return class instead.
            return (CourseItemLevelProgress) super.convert(((ParamValue) _output.get(0)).getValue(), (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")) : class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress));
        }
    }

    /**
     * Builds and publishes the static descriptor for getCourseActivityResultsForUsers. It has to
     * run before the first call creates the cached context for slot 3, because that context keeps
     * whatever descriptor the static field holds at that moment. Running it again replaces the
     * static field but not a template already cached.
     */
    private static OperationDesc _getgetCourseActivityResultsForUsersOperation3() {
        ParameterDesc[] _params = new ParameterDesc[] { new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String), false, false, false, true, false, false) };
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        // The [0,unbounded] suffix marks userOids as a repeated element that may occur zero times,
        // so an empty array is a valid request.
        _params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        _params[1].setOption("partName", "string[0,unbounded]");
        // The return is declared the same way, as an ActivityResult array of zero or more
        // elements, so an empty result is a legal response.
        ParameterDesc _param = new ParameterDesc(QNameTable.createQName("", "getCourseActivityResultsForUsersReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "ActivityResult"), (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult = class$("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityResult;")) : array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult), true, false, false, true, false, false);
        _param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}ActivityResult[0,unbounded]");
        _param.setOption("partName", "ActivityResult[0,unbounded]");
        // Both declared exceptions are registered as faults here. A server fault that maps to
        // neither reaches the caller as a plain WebServicesFault instead of a typed exception.
        FaultDesc[] _fault = new FaultDesc[] { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        _getCourseActivityResultsForUsersOperation3 = new OperationDesc("getCourseActivityResultsForUsers", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getCourseActivityResultsForUsers"), _params, _param, _fault, "");
        _getCourseActivityResultsForUsersOperation3.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseActivityResultsForUsersOperation3.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _getCourseActivityResultsForUsersOperation3.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
        _getCourseActivityResultsForUsersOperation3.setOption("ResponseLocalPart", "getCourseActivityResultsForUsersResponse");
        _getCourseActivityResultsForUsersOperation3.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseActivityResultsForUsersResponse"));
        _getCourseActivityResultsForUsersOperation3.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _getCourseActivityResultsForUsersOperation3.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseActivityResultsForUsersRequest"));
        _getCourseActivityResultsForUsersOperation3.setOption("outputName", "getCourseActivityResultsForUsersResponse");
        _getCourseActivityResultsForUsersOperation3.setOption("inputName", "getCourseActivityResultsForUsersRequest");
        _getCourseActivityResultsForUsersOperation3.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style: the parameters travel as child elements of a wrapper
        // element named after the operation. This matches the empty encoding style set on the
        // message context.
        _getCourseActivityResultsForUsersOperation3.setUse(Use.LITERAL);
        _getCourseActivityResultsForUsersOperation3.setStyle(Style.WRAPPED);
        return _getCourseActivityResultsForUsersOperation3;
    }

    /**
     * Uses the same lazy template and per-call clone as the certificate operation, with slot 3.
     */
    private synchronized Stub.Invoke _getgetCourseActivityResultsForUsersInvoke3(Object[] parameters) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[_getCourseActivityResultsForUsersIndex3];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getCourseActivityResultsForUsersOperation3);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[_getCourseActivityResultsForUsersIndex3] = msgContext;
        }
        MessageContext invocationContext;
        try {
            invocationContext = (MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, connection, invocationContext, parameters);
    }

    /**
     * Sends courseOid once and userOids as repeated elements, and returns the results as an array.
     * Faults and conversion are handled as in getCertificateItemLevelProgress.
     */
    public ActivityResult[] getCourseActivityResultsForUsers(String courseOid, String[] userOids) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _output;
        try {
            // Arguments are positional and must follow the descriptor order: courseOid, then
            // userOids.
            _output = _getgetCourseActivityResultsForUsersInvoke3(new Object[] { courseOid, userOids }).invoke();
        } catch (WebServicesFault webServicesFault) {
            Exception userException = webServicesFault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException) userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException) userException;
                }
            }
            throw webServicesFault;
        }
        try {
            return (ActivityResult[]) ((ParamValue) _output.get(0)).getValue();
        } catch (Exception _exception) {
            // The fallback converts to ActivityResult[], the array class, not to a single
            // ActivityResult.
            return (ActivityResult[]) super.convert(((ParamValue) _output.get(0)).getValue(), (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult = class$("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityResult;")) : array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult));
        }
    }

    /**
     * Builds the descriptor for getCourseItemLevelProgress, with two single string inputs, lang
     * and oid, and one CourseItemLevelProgress return. The same ordering rule applies: the static
     * field must be set before slot 4 is first used.
     */
    private static OperationDesc _getgetCourseItemLevelProgressOperation4() {
        ParameterDesc[] _params = new ParameterDesc[] { new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false) };
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        _params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[1].setOption("partName", "string");
        ParameterDesc _param = new ParameterDesc(QNameTable.createQName("", "getCourseItemLevelProgressReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "CourseItemLevelProgress"), (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")) : class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress), true, false, false, false, true, false);
        _param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseItemLevelProgress");
        _param.setOption("partName", "CourseItemLevelProgress");
        FaultDesc[] _fault = new FaultDesc[] { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        _getCourseItemLevelProgressOperation4 = new OperationDesc("getCourseItemLevelProgress", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getCourseItemLevelProgress"), _params, _param, _fault, "");
        _getCourseItemLevelProgressOperation4.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseItemLevelProgressOperation4.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _getCourseItemLevelProgressOperation4.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
        _getCourseItemLevelProgressOperation4.setOption("ResponseLocalPart", "getCourseItemLevelProgressResponse");
        _getCourseItemLevelProgressOperation4.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseItemLevelProgressResponse"));
        _getCourseItemLevelProgressOperation4.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _getCourseItemLevelProgressOperation4.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseItemLevelProgressRequest"));
        _getCourseItemLevelProgressOperation4.setOption("outputName", "getCourseItemLevelProgressResponse");
        _getCourseItemLevelProgressOperation4.setOption("inputName", "getCourseItemLevelProgressRequest");
        _getCourseItemLevelProgressOperation4.setOption("buildNum", "cf160638.12");
        _getCourseItemLevelProgressOperation4.setUse(Use.LITERAL);
        _getCourseItemLevelProgressOperation4.setStyle(Style.WRAPPED);
        return _getCourseItemLevelProgressOperation4;
    }

    /**
     * Uses the same lazy template and per-call clone as the certificate operation, with slot 4.
     */
    private synchronized Stub.Invoke _getgetCourseItemLevelProgressInvoke4(Object[] parameters) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[_getCourseItemLevelProgressIndex4];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getCourseItemLevelProgressOperation4);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[_getCourseItemLevelProgressIndex4] = msgContext;
        }
        MessageContext invocationContext;
        try {
            invocationContext = (MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, connection, invocationContext, parameters);
    }

    /**
     * Follows the same endpoint check, fault unwrapping and cast-then-convert steps as
     * getCertificateItemLevelProgress.
     */
    public CourseItemLevelProgress getCourseItemLevelProgress(String lang, String oid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _output;
        try {
            // Arguments are positional and must follow the descriptor order: lang, then oid.
            _output = _getgetCourseItemLevelProgressInvoke4(new Object[] { lang, oid }).invoke();
        } catch (WebServicesFault webServicesFault) {
            Exception userException = webServicesFault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException) userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException) userException;
                }
            }
            throw webServicesFault;
        }
        try {
            return (CourseItemLevelProgress) ((ParamValue) _output.get(0)).getValue();
        } catch (Exception _exception) {
            return (CourseItemLevelProgress) super.convert(((ParamValue) _output.get(0)).getValue(), (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")) : class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress));
        }
    }
}
