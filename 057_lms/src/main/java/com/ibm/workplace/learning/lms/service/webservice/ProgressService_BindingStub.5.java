package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.progress.CourseResultData;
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
 * Client stub for the progress service's three course-result operations. Each operation pairs a
 * static descriptor with a per-instance slot in the inherited messageContexts array.
 */
public class ProgressService_BindingStub extends Stub implements ProgressAPI {
    /**
     * Stays null until _getgetCourseResultsOperation5 builds it. The invoke helper reads this
     * field when it first primes its context.
     */
    private static OperationDesc _getCourseResultsOperation5 = null;
    /**
     * Slot in messageContexts used by getCourseResults. Each operation needs its own index, or one
     * operation would reuse a context primed with another's descriptor.
     */
    private int _getCourseResultsIndex5 = 5;
    private static OperationDesc _getCourseResultsForUserOperation6 = null;
    private int _getCourseResultsForUserIndex6 = 6;
    private static OperationDesc _getCourseResultsForUsersOperation7 = null;
    private int _getCourseResultsForUsersIndex7 = 7;
    /**
     * Class objects cached on first lookup. A concurrent first use only repeats the lookup and
     * stores the same Class.
     */
    static Class class$com$ibm$workplace$learning$lms$data$progress$CourseResultData;
    static Class class$java$lang$String;
    static Class array$Ljava$lang$String;
    
    /**
     * Describes getCourseResults: one string input, offering_id, returning CourseResultData, with
     * two declared faults. Each call builds a new descriptor and replaces the static field.
     */
    private static OperationDesc _getgetCourseResultsOperation5() {
        ParameterDesc[] params = new ParameterDesc[] { new ParameterDesc(QNameTable.createQName("", "offering_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "getCourseResultsReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "CourseResultData"), (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null) ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData, true, false, false, false, true, false);
        returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseResultData");
        returnDesc.setOption("partName", "CourseResultData");
        // Each declared fault carries the Java exception class that fault.getUserException() can
        // surface. getCourseResults rethrows exactly these two types.
        FaultDesc[] faults = new FaultDesc[] { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // The empty SOAP action here matches the empty setSOAPActionURI used when the context is
        // primed.
        _getCourseResultsOperation5 = new OperationDesc("getCourseResults", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getCourseResults"), params, returnDesc, faults, "");
        _getCourseResultsOperation5.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseResultsOperation5.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _getCourseResultsOperation5.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
        _getCourseResultsOperation5.setOption("ResponseLocalPart", "getCourseResultsResponse");
        _getCourseResultsOperation5.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseResultsResponse"));
        _getCourseResultsOperation5.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _getCourseResultsOperation5.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseResultsRequest"));
        _getCourseResultsOperation5.setOption("outputName", "getCourseResultsResponse");
        _getCourseResultsOperation5.setOption("inputName", "getCourseResultsRequest");
        _getCourseResultsOperation5.setOption("buildNum", "cf160638.12");
        // With literal use and wrapped style, the request body is one element named by the
        // OperationDesc QName, and the parameters are its children in the order given in params.
        _getCourseResultsOperation5.setUse(Use.LITERAL);
        _getCourseResultsOperation5.setStyle(Style.WRAPPED);
        return _getCourseResultsOperation5;
    }
    
    /**
     * Synchronized because the first call fills a shared messageContexts slot. The first call
     * builds, primes and caches a template context. Later calls only clone that template, so each
     * Invoke gets its own context and concurrent calls share no mutable message state.
     */
    private synchronized Stub.Invoke _getgetCourseResultsInvoke5(final Object[] objArray) throws WebServicesFault {
        MessageContext context = super.messageContexts[this._getCourseResultsIndex5];
        if (context == null) {
            context = new MessageContext(super.engine);
        }
        else {
            Stub.Invoke invoke;
            try {
                invoke = new Stub.Invoke(this, this.connection, (MessageContext)context.clone(), objArray);
            }
            catch (CloneNotSupportedException e) {
                throw WebServicesFault.makeFault(e);
            }
            return invoke;
        }
        // Takes the descriptor from the static field as it is now. If
        // _getgetCourseResultsOperation5 has not run yet, null is primed into the cached template
        // and every later clone inherits it.
        context.setOperation(_getCourseResultsOperation5);
        context.setUseSOAPAction(true);
        context.setSOAPActionURI("");
        context.setEncodingStyle("");
        // No xsi:type attributes and no multi-ref serialization, which fits the literal use set on
        // the descriptor.
        context.setProperty("send_type_attr", Boolean.FALSE);
        context.setProperty("sendMultiRefs", Boolean.FALSE);
        // The template is primed before it is stored, so the slot never holds a half-configured
        // context.
        super.primeMessageContext(context);
        super.messageContexts[this._getCourseResultsIndex5] = context;
        Stub.Invoke invoke;
        try {
            // The invocation gets a clone; the cached template itself is never sent.
            invoke = new Stub.Invoke(this, this.connection, (MessageContext)context.clone(), objArray);
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return invoke;
    }
    
    @Override
    public CourseResultData getCourseResults(final String offering_id) throws RemoteException, LmsServiceException, LmsSecurityException {
        // Fails before any message is built when the stub has no endpoint.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector response = null;
        try {
            response = this._getgetCourseResultsInvoke5(new Object[] { offering_id }).invoke();
        }
        catch (WebServicesFault fault) {
            // A fault carrying a declared user exception is rethrown as that exception. Any other
            // fault, including one with an unrecognised user exception, propagates as the
            // WebServicesFault itself.
            final Exception userException = fault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException)userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException)userException;
                }
            }
            throw fault;
        }
        try {
            // Element 0 of the response holds the unwrapped return value, and a null value casts
            // to null. If the direct cast fails, the value is converted to CourseResultData. If
            // the response is empty, get(0) fails again inside the catch and that exception
            // escapes.
            return (CourseResultData)((ParamValue)response.get(0)).getValue();
        }
        catch (Exception e) {
            return (CourseResultData)super.convert(((ParamValue)response.get(0)).getValue(), (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null) ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData);
        }
    }
    
    /**
     * Describes getCourseResultsForUser. CourseOid comes first and UserOid second, and this order
     * must match the argument array built in getCourseResultsForUser.
     */
    private static OperationDesc _getgetCourseResultsForUserOperation6() {
        ParameterDesc[] params = new ParameterDesc[] { new ParameterDesc(QNameTable.createQName("", "CourseOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "UserOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "getCourseResultsForUserReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "CourseResultData"), (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null) ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData, true, false, false, false, true, false);
        returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseResultData");
        returnDesc.setOption("partName", "CourseResultData");
        FaultDesc[] faults = new FaultDesc[] { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        _getCourseResultsForUserOperation6 = new OperationDesc("getCourseResultsForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getCourseResultsForUser"), params, returnDesc, faults, "");
        _getCourseResultsForUserOperation6.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseResultsForUserOperation6.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _getCourseResultsForUserOperation6.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
        _getCourseResultsForUserOperation6.setOption("ResponseLocalPart", "getCourseResultsForUserResponse");
        _getCourseResultsForUserOperation6.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseResultsForUserResponse"));
        _getCourseResultsForUserOperation6.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _getCourseResultsForUserOperation6.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseResultsForUserRequest"));
        _getCourseResultsForUserOperation6.setOption("outputName", "getCourseResultsForUserResponse");
        _getCourseResultsForUserOperation6.setOption("inputName", "getCourseResultsForUserRequest");
        _getCourseResultsForUserOperation6.setOption("buildNum", "cf160638.12");
        _getCourseResultsForUserOperation6.setUse(Use.LITERAL);
        _getCourseResultsForUserOperation6.setStyle(Style.WRAPPED);
        return _getCourseResultsForUserOperation6;
    }
    
    /**
     * Same lazy template-then-clone pattern as _getgetCourseResultsInvoke5, using slot 6 and
     * _getCourseResultsForUserOperation6.
     */
    private synchronized Stub.Invoke _getgetCourseResultsForUserInvoke6(final Object[] objArray) throws WebServicesFault {
        MessageContext context = super.messageContexts[this._getCourseResultsForUserIndex6];
        if (context == null) {
            context = new MessageContext(super.engine);
        }
        else {
            Stub.Invoke invoke;
            try {
                invoke = new Stub.Invoke(this, this.connection, (MessageContext)context.clone(), objArray);
            }
            catch (CloneNotSupportedException e) {
                throw WebServicesFault.makeFault(e);
            }
            return invoke;
        }
        // Relies on _getCourseResultsForUserOperation6 already being built. A null here stays in
        // the cached template for every later call.
        context.setOperation(_getCourseResultsForUserOperation6);
        context.setUseSOAPAction(true);
        context.setSOAPActionURI("");
        context.setEncodingStyle("");
        context.setProperty("send_type_attr", Boolean.FALSE);
        context.setProperty("sendMultiRefs", Boolean.FALSE);
        super.primeMessageContext(context);
        super.messageContexts[this._getCourseResultsForUserIndex6] = context;
        Stub.Invoke invoke;
        try {
            invoke = new Stub.Invoke(this, this.connection, (MessageContext)context.clone(), objArray);
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return invoke;
    }
    
    /**
     * Fails fast without an endpoint. Declared faults are rethrown as LmsServiceException or
     * LmsSecurityException; other faults propagate unchanged.
     */
    @Override
    public CourseResultData getCourseResultsForUser(final String CourseOid, final String UserOid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector response = null;
        try {
            // Argument order must follow params in _getgetCourseResultsForUserOperation6:
            // CourseOid, then UserOid.
            response = this._getgetCourseResultsForUserInvoke6(new Object[] { CourseOid, UserOid }).invoke();
        }
        catch (WebServicesFault fault) {
            final Exception userException = fault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException)userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException)userException;
                }
            }
            throw fault;
        }
        try {
            // Direct cast first, then conversion of the same value. An empty response throws again
            // from the catch.
            return (CourseResultData)((ParamValue)response.get(0)).getValue();
        }
        catch (Exception e) {
            return (CourseResultData)super.convert(((ParamValue)response.get(0)).getValue(), (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null) ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData);
        }
    }
    
    /**
     * Describes getCourseResultsForUsers: a single CourseOid string plus UserOids mapped to
     * String[], still returning one CourseResultData.
     */
    private static OperationDesc _getgetCourseResultsForUsersOperation7() {
        ParameterDesc[] params = new ParameterDesc[] { new ParameterDesc(QNameTable.createQName("", "CourseOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "UserOids"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (array$Ljava$lang$String == null) ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String, false, false, false, true, false, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // UserOids is declared as zero or more xsd:string elements, so the description allows an
        // empty array.
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[1].setOption("partName", "string[0,unbounded]");
        ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "getCourseResultsForUsersReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "CourseResultData"), (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null) ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData, true, false, false, false, true, false);
        returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseResultData");
        returnDesc.setOption("partName", "CourseResultData");
        FaultDesc[] faults = new FaultDesc[] { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        _getCourseResultsForUsersOperation7 = new OperationDesc("getCourseResultsForUsers", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getCourseResultsForUsers"), params, returnDesc, faults, "");
        _getCourseResultsForUsersOperation7.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseResultsForUsersOperation7.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _getCourseResultsForUsersOperation7.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
        _getCourseResultsForUsersOperation7.setOption("ResponseLocalPart", "getCourseResultsForUsersResponse");
        _getCourseResultsForUsersOperation7.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseResultsForUsersResponse"));
        _getCourseResultsForUsersOperation7.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _getCourseResultsForUsersOperation7.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseResultsForUsersRequest"));
        _getCourseResultsForUsersOperation7.setOption("outputName", "getCourseResultsForUsersResponse");
        _getCourseResultsForUsersOperation7.setOption("inputName", "getCourseResultsForUsersRequest");
        _getCourseResultsForUsersOperation7.setOption("buildNum", "cf160638.12");
        _getCourseResultsForUsersOperation7.setUse(Use.LITERAL);
        _getCourseResultsForUsersOperation7.setStyle(Style.WRAPPED);
        return _getCourseResultsForUsersOperation7;
    }
    
    /**
     * Same lazy template-then-clone pattern as the other invoke helpers, using slot 7 and
     * _getCourseResultsForUsersOperation7.
     */
    private synchronized Stub.Invoke _getgetCourseResultsForUsersInvoke7(final Object[] objArray) throws WebServicesFault {
        MessageContext context = super.messageContexts[this._getCourseResultsForUsersIndex7];
        if (context == null) {
            context = new MessageContext(super.engine);
        }
        else {
            Stub.Invoke invoke;
            try {
                invoke = new Stub.Invoke(this, this.connection, (MessageContext)context.clone(), objArray);
            }
            catch (CloneNotSupportedException e) {
                throw WebServicesFault.makeFault(e);
            }
            return invoke;
        }
        // The descriptor must be built before the first call. The template stored in slot 7 keeps
        // whatever value this field held at that moment.
        context.setOperation(_getCourseResultsForUsersOperation7);
        context.setUseSOAPAction(true);
        context.setSOAPActionURI("");
        context.setEncodingStyle("");
        context.setProperty("send_type_attr", Boolean.FALSE);
        context.setProperty("sendMultiRefs", Boolean.FALSE);
        super.primeMessageContext(context);
        super.messageContexts[this._getCourseResultsForUsersIndex7] = context;
        Stub.Invoke invoke;
        try {
            invoke = new Stub.Invoke(this, this.connection, (MessageContext)context.clone(), objArray);
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return invoke;
    }
}
