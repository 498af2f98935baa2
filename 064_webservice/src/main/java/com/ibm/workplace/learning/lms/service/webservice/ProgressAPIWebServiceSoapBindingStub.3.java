package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.progress.TopLevelProgress;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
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

/**
 * Client-side SOAP stub for ProgressAPI. Each operation has a static OperationDesc describing its
 * wire format and an index into the inherited messageContexts array. It also has a builder that
 * fills the description and a synchronized factory that makes a per-call Invoke from a cached,
 * primed context.
 */
public class ProgressAPIWebServiceSoapBindingStub extends Stub implements ProgressAPI {
    /**
     * Filled by _getgetTopLevelProgressOperation0, which both assigns and returns it. It stays
     * null until that builder runs, and the invoke factory hands whatever it holds to the new
     * context.
     */
    private static OperationDesc _getTopLevelProgressOperation0 = null;

    /**
     * Slot of this operation in messageContexts. The three indexes 0, 1 and 2 must stay distinct.
     * Otherwise two operations would share one cached context and clone it with the wrong
     * OperationDesc.
     */
    private int _getTopLevelProgressIndex0 = 0;

    private static OperationDesc _getTopLevelProgressForUserOperation1 = null;

    private int _getTopLevelProgressForUserIndex1 = 1;

    private static OperationDesc _getCourseItemLevelProgressOperation2 = null;

    private int _getCourseItemLevelProgressIndex2 = 2;

    /**
     * Builds the description of getTopLevelProgress and stores it in the static field as a side
     * effect. Calling it again replaces the field with a new instance.
     */
    private static OperationDesc _getgetTopLevelProgressOperation0() {
        // Parameter descriptions are positional. The pdlist order here, enrollmentOid then lang,
        // must match the Object[] built in getTopLevelProgress.
        ParameterDesc param0 = new ParameterDesc(QNameTable.createQName("", "enrollmentOid"),
                (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String,
                false, false, false, false, true, false);
        param0.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param0.setOption("partName", "string"); //$NON-NLS-1$

        ParameterDesc param1 = new ParameterDesc(QNameTable.createQName("", "lang"),
                (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String,
                false, false, false, false, true, false);
        param1.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param1.setOption("partName", "string"); //$NON-NLS-1$

        ParameterDesc[] pdlist = new ParameterDesc[] { param0, param1};
        // The return value is named getTopLevelProgressReturn. Its type, TopLevelProgress, lives
        // in the data namespace, not the interface namespace used for the operation and its
        // messages.
        ParameterDesc returnParam = new ParameterDesc(
                QNameTable
                        .createQName("", "getTopLevelProgressReturn"), (byte) 2,
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03",
                                "TopLevelProgress"),
                class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress"))
                        : class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress,
                true, false, false, false, true, false);
        // partQNameString repeats the return type QName in {namespace}local form and must stay in
        // step with it.
        returnParam
                .setOption("partQNameString",
                        "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}TopLevelProgress");
        returnParam.setOption("partName", "TopLevelProgress"); //$NON-NLS-1$

        // Each FaultDesc ties a fault element QName to an exception class name. The catch in
        // getTopLevelProgress unwraps only these two classes, so this list and that catch should
        // name the same exceptions.
        FaultDesc[] fault = {
                new FaultDesc(
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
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
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"))};
        _getTopLevelProgressOperation0 = new OperationDesc("getTopLevelProgress",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                        "getTopLevelProgress"), pdlist, returnParam, fault, "");
        _getTopLevelProgressOperation0
                .setOption(
                        "targetNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getTopLevelProgressOperation0
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "ProgressAPIService"));
        _getTopLevelProgressOperation0
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "ProgressAPI"));
        // ResponseLocalPart and ResponseNamespace name the same element as outputMessageQName
        // below, so change them together.
        _getTopLevelProgressOperation0.setOption("ResponseLocalPart",
                "getTopLevelProgressResponse");
        _getTopLevelProgressOperation0
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "getTopLevelProgressResponse"));
        _getTopLevelProgressOperation0
                .setOption(
                        "ResponseNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getTopLevelProgressOperation0
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "getTopLevelProgressRequest"));
        _getTopLevelProgressOperation0.setOption("outputName",
                "getTopLevelProgressResponse");
        _getTopLevelProgressOperation0.setOption("inputName", "getTopLevelProgressRequest");
        _getTopLevelProgressOperation0.setOption("buildNum", "cf160638.12");
        // Document/literal wrapped style: the request is one getTopLevelProgressRequest wrapper
        // holding enrollmentOid and lang, and the reply is read from the
        // getTopLevelProgressResponse wrapper. These names and namespaces have to match what the
        // service expects, or requests and replies will not map.
        _getTopLevelProgressOperation0.setUse(Use.LITERAL);
        _getTopLevelProgressOperation0.setStyle(Style.WRAPPED);

        return _getTopLevelProgressOperation0;
    }

    /**
     * Builds the call object for getTopLevelProgress. The first call creates, configures and
     * primes one MessageContext and stores it in slot _getTopLevelProgressIndex0 of
     * messageContexts; later calls reuse that stored context. The method is synchronized so that
     * two threads cannot both find the slot empty and each build and store their own context.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetTopLevelProgressInvoke0(
            java.lang.Object[] args) throws WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext msgContext = super.messageContexts[_getTopLevelProgressIndex0];
        if (msgContext == null) {
            msgContext = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            msgContext.setOperation(_getTopLevelProgressOperation0);
            // The SOAPAction header is sent with an empty action URI. The encoding style is empty,
            // so no SOAP encoding is applied. For literal use, xsi:type attributes and
            // multi-reference values are switched off as well.
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming happens before the context is stored, so only fully primed contexts are ever
            // cached and cloned.
            super.primeMessageContext(msgContext);
            super.messageContexts[_getTopLevelProgressIndex0] = msgContext;
        }

        com.ibm.ws.webservices.engine.MessageContext cloneContext;
        try {
            // Each call works on its own clone, so state set during one exchange never ends up in
            // the cached template that later calls share. A clone failure becomes a
            // WebServicesFault, and getTopLevelProgress rethrows it unchanged because it carries
            // no user exception.
            cloneContext = (com.ibm.ws.webservices.engine.MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection,
                cloneContext, args);
    }

    public TopLevelProgress getTopLevelProgress(String enrollmentOid, String lang)
            throws RemoteException, LmsServiceException, LmsSecurityException {
        // With no endpoint set, the call fails here, before any message context is created or
        // cached.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        java.util.Vector ret = null;
        try {
            // The stub's lock is held only while the Invoke is built. invoke() runs outside that
            // lock, so concurrent calls on one stub do not wait on each other's network round
            // trip.
            Invoke cl = _getgetTopLevelProgressInvoke0(new Object[] { enrollmentOid, lang});
            ret = cl.invoke();
        } catch (WebServicesFault webServicesFault) {
            // A fault carrying one of the two declared application exceptions is rethrown as that
            // exception. Any other fault, including one with no user exception, propagates as the
            // WebServicesFault itself.
            Exception ex = webServicesFault.getUserException();
            if (ex != null) {
                if (ex instanceof LmsServiceException)
                    throw (LmsServiceException) ex;
                if (ex instanceof LmsSecurityException)
                    throw (LmsSecurityException) ex;
            }
            throw webServicesFault;
        }
        try {
            // The first element of the result vector holds the return value. A direct cast is
            // tried first; if it throws, convert() is asked to coerce the value to
            // TopLevelProgress. If the vector is null or empty, the fallback fails the same way,
            // and that exception reaches the caller.
            return (TopLevelProgress) ((ParamValue) ret.get(0)).getValue();
        } catch (Exception e) {
            return (TopLevelProgress) super.convert(((ParamValue) ret.get(0)).getValue(),
                    class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress"))
                            : class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress);
        }
    }

    /**
     * Describes getTopLevelProgressForUser: a single lang parameter, with the same return type and
     * faults as getTopLevelProgress, under its own request and response wrapper names.
     */
    private static OperationDesc _getgetTopLevelProgressForUserOperation1() {
        ParameterDesc param0 = new ParameterDesc(QNameTable.createQName("", "lang"),
                (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String,
                false, false, false, false, true, false);
        param0.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param0.setOption("partName", "string"); //$NON-NLS-1$

        // The only argument is lang, so the Object[] passed at invocation has exactly one element.
        ParameterDesc[] pdlist = new ParameterDesc[] { param0};
        ParameterDesc returnParam = new ParameterDesc(
                QNameTable
                        .createQName("", "getTopLevelProgressForUserReturn"), (byte) 2,
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03",
                                "TopLevelProgress"),
                class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress"))
                        : class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress,
                true, false, false, false, true, false);
        returnParam
                .setOption("partQNameString",
                        "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}TopLevelProgress");
        returnParam.setOption("partName", "TopLevelProgress"); //$NON-NLS-1$

        FaultDesc[] fault = {
                new FaultDesc(
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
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
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"))};
        _getTopLevelProgressForUserOperation1 = new OperationDesc("getTopLevelProgressForUser",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                        "getTopLevelProgressForUser"), pdlist, returnParam, fault, "");
        _getTopLevelProgressForUserOperation1
                .setOption(
                        "targetNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getTopLevelProgressForUserOperation1
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "ProgressAPIService"));
        _getTopLevelProgressForUserOperation1
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "ProgressAPI"));
        _getTopLevelProgressForUserOperation1.setOption("ResponseLocalPart",
                "getTopLevelProgressForUserResponse");
        _getTopLevelProgressForUserOperation1
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "getTopLevelProgressForUserResponse"));
        _getTopLevelProgressForUserOperation1
                .setOption(
                        "ResponseNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getTopLevelProgressForUserOperation1
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "getTopLevelProgressForUserRequest"));
        _getTopLevelProgressForUserOperation1.setOption("outputName",
                "getTopLevelProgressForUserResponse");
        _getTopLevelProgressForUserOperation1.setOption("inputName",
                "getTopLevelProgressForUserRequest");
        _getTopLevelProgressForUserOperation1.setOption("buildNum", "cf160638.12");
        _getTopLevelProgressForUserOperation1.setUse(Use.LITERAL);
        _getTopLevelProgressForUserOperation1.setStyle(Style.WRAPPED);

        return _getTopLevelProgressForUserOperation1;
    }

    /**
     * Same caching and cloning scheme as _getgetTopLevelProgressInvoke0, using slot
     * _getTopLevelProgressForUserIndex1.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetTopLevelProgressForUserInvoke1(
            java.lang.Object[] args) throws WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext msgContext = super.messageContexts[_getTopLevelProgressForUserIndex1];
        if (msgContext == null) {
            msgContext = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            msgContext.setOperation(_getTopLevelProgressForUserOperation1);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[_getTopLevelProgressForUserIndex1] = msgContext;
        }

        com.ibm.ws.webservices.engine.MessageContext cloneContext;
        try {
            cloneContext = (com.ibm.ws.webservices.engine.MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection,
                cloneContext, args);
    }

    /**
     * Same flow as getTopLevelProgress, with lang as the only argument.
     */
    public TopLevelProgress getTopLevelProgressForUser(String lang) throws RemoteException,
            LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        java.util.Vector ret = null;
        try {
            Invoke cl = _getgetTopLevelProgressForUserInvoke1(new Object[] { lang});
            ret = cl.invoke();
        } catch (WebServicesFault webServicesFault) {
            Exception ex = webServicesFault.getUserException();
            if (ex != null) {
                if (ex instanceof LmsServiceException)
                    throw (LmsServiceException) ex;
                if (ex instanceof LmsSecurityException)
                    throw (LmsSecurityException) ex;
            }
            throw webServicesFault;
        }
        try {
            return (TopLevelProgress) ((ParamValue) ret.get(0)).getValue();
        } catch (Exception e) {
            return (TopLevelProgress) super.convert(((ParamValue) ret.get(0)).getValue(),
                    class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress"))
                            : class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress);
        }
    }

    /**
     * Describes getCourseItemLevelProgress, which returns CourseItemLevelProgress. Here lang comes
     * first and oid second, the reverse of getTopLevelProgress where lang is last. The argument
     * array for this operation must follow this order.
     */
    private static OperationDesc _getgetCourseItemLevelProgressOperation2() {
        ParameterDesc param0 = new ParameterDesc(QNameTable.createQName("", "lang"),
                (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String,
                false, false, false, false, true, false);
        param0.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param0.setOption("partName", "string"); //$NON-NLS-1$

        ParameterDesc param1 = new ParameterDesc(QNameTable.createQName("", "oid"),
                (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String,
                false, false, false, false, true, false);
        param1.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param1.setOption("partName", "string"); //$NON-NLS-1$

        ParameterDesc[] pdlist = new ParameterDesc[] { param0, param1};
        // The return type is CourseItemLevelProgress, resolved through its own cached Class field.
        ParameterDesc returnParam = new ParameterDesc(
                QNameTable
                        .createQName("", "getCourseItemLevelProgressReturn"),
                (byte) 2,
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03",
                                "CourseItemLevelProgress"),
                class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress"))
                        : class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress, true, false, false, false, true, false);
        returnParam
                .setOption("partQNameString",
                        "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}CourseItemLevelProgress");
        returnParam.setOption("partName", "CourseItemLevelProgress"); //$NON-NLS-1$

        FaultDesc[] fault = {
                new FaultDesc(
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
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
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"))};
        _getCourseItemLevelProgressOperation2 = new OperationDesc(
                "getCourseItemLevelProgress",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                        "getCourseItemLevelProgress"),
                pdlist, returnParam, fault, "");
        _getCourseItemLevelProgressOperation2
                .setOption(
                        "targetNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseItemLevelProgressOperation2
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "ProgressAPIService"));
        _getCourseItemLevelProgressOperation2
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "ProgressAPI"));
        _getCourseItemLevelProgressOperation2.setOption("ResponseLocalPart",
                "getCourseItemLevelProgressResponse");
        _getCourseItemLevelProgressOperation2
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "getCourseItemLevelProgressResponse"));
        _getCourseItemLevelProgressOperation2
                .setOption(
                        "ResponseNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseItemLevelProgressOperation2
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "getCourseItemLevelProgressRequest"));
        _getCourseItemLevelProgressOperation2.setOption("outputName",
                "getCourseItemLevelProgressResponse");
        _getCourseItemLevelProgressOperation2.setOption("inputName",
                "getCourseItemLevelProgressRequest");
        _getCourseItemLevelProgressOperation2.setOption("buildNum", "cf160638.12");
        _getCourseItemLevelProgressOperation2.setUse(Use.LITERAL);
        _getCourseItemLevelProgressOperation2.setStyle(Style.WRAPPED);

        return _getCourseItemLevelProgressOperation2;
    }

    /**
     * Same caching and cloning scheme as _getgetTopLevelProgressInvoke0, using slot
     * _getCourseItemLevelProgressIndex2.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetCourseItemLevelProgressInvoke2(
            java.lang.Object[] args) throws WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext msgContext = super.messageContexts[_getCourseItemLevelProgressIndex2];
        if (msgContext == null) {
            msgContext = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            msgContext.setOperation(_getCourseItemLevelProgressOperation2);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[_getCourseItemLevelProgressIndex2] = msgContext;
        }

        com.ibm.ws.webservices.engine.MessageContext cloneContext;
        try {
            cloneContext = (com.ibm.ws.webservices.engine.MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection,
                cloneContext, args);
    }

    /**
     * These fields cache Class objects that the ternaries above resolve by name on first use. If
     * two threads race on a null field, both resolve the same class and store the same value.
     */
    static Class class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress;

    static Class class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress;

    static Class class$java$lang$String;

}
