package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchCriteria;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchResult;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSortField;
import com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;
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
 * This is the client stub for the enrollment service. Each operation has a static description, a
 * cached template message context kept in messageContexts at a fixed index, and a public method
 * that clones the template, sends the call, and maps faults back to the declared exceptions.
 */
public class EnrollmentAPIWebServiceSoapBindingStub extends com.ibm.ws.webservices.engine.client.Stub implements EnrollmentAPI {

    private static OperationDesc _enrollUsersInCourseOperation14;

    /**
     * This selects the slot of messageContexts that holds this operation's template context. Each
     * operation needs its own index, or one operation would send with another's description.
     */
    private int _enrollUsersInCourseIndex14 = 14;

    /**
     * This builds the operation description that is stored in _enrollUsersInCourseOperation14 and
     * then returned. The three parameter entries follow the same order as the argument array built
     * in enrollUsersInCourse. Both declared faults map back to LmsServiceException and
     * LmsSecurityException by class name.
     */
    private static OperationDesc _getenrollUsersInCourseOperation14() {
        final ParameterDesc[] paramDesc55 = new ParameterDesc[] { new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String[].class, false, false, false, true, false, false),
                new ParameterDesc(QNameTable.createQName("", "forceEnrollment"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, false, false, false, false, true, false) };
        paramDesc55[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc55[0].setOption("partName", "string");
        // [0,unbounded] means userOids may be sent with no entries at all.
        paramDesc55[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        paramDesc55[1].setOption("partName", "string[0,unbounded]");
        paramDesc55[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        paramDesc55[2].setOption("partName", "boolean");
        // The return part is an array of zero or more EnrollmentResult items, which matches the
        // EnrollmentResult[] that enrollUsersInCourse returns.
        final ParameterDesc paramReturnDesc55 = new ParameterDesc(QNameTable.createQName("", "enrollUsersInCourseReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03",
                        "EnrollmentResult"),
                EnrollmentResult[].class, true, false, false, true, false, false);
        paramReturnDesc55.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrollmentResult[0,unbounded]");
        paramReturnDesc55.setOption("partName", "EnrollmentResult[0,unbounded]");
        // The class-name strings in these entries must name the exception classes that the public
        // methods catch and rethrow.
        final FaultDesc[] faults55 = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                                "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                                "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14 = new OperationDesc("enrollUsersInCourse", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollUsersInCourse"),
                paramDesc55, paramReturnDesc55, faults55, "");
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setOption("targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setOption("ResponseLocalPart",
                "enrollUsersInCourseResponse");
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                "enrollUsersInCourseResponse"));
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                "enrollUsersInCourseRequest"));
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setOption("outputName", "enrollUsersInCourseResponse");
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setOption("inputName", "enrollUsersInCourseRequest");
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setOption("buildNum", "cf160638.12");
        // The operation uses literal encoding in wrapped style. This matches the empty encoding
        // style and the disabled type attributes and multi-refs set on the message context.
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setUse(Use.LITERAL);
        EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14.setStyle(Style.WRAPPED);
        return EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14;
    }

    /**
     * The method is synchronized so that two threads that find the slot empty at the same time
     * cannot both build a context and overwrite each other. Only the lookup and the clone are
     * locked; the remote call happens outside this method.
     */
    private synchronized Invoke _getenrollUsersInCourseInvoke14(final Object[] args) throws WebServicesFault {
        MessageContext msgContext = this.messageContexts[this._enrollUsersInCourseIndex14];
        if (msgContext == null) {
            msgContext = new MessageContext(this.engine);
            msgContext.setOperation(EnrollmentAPIWebServiceSoapBindingStub._enrollUsersInCourseOperation14);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            // Type attributes and multi-reference serialization are switched off for literal
            // messages.
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming runs after the operation and properties are set and before the context is
            // stored, so the template already holds everything the stub adds.
            super.primeMessageContext(msgContext);
            // The context is cached only after it is fully set up; later calls skip this block and
            // just clone it.
            this.messageContexts[this._enrollUsersInCourseIndex14] = msgContext;
        }
        try {
            // Each call works on its own copy, so the context stored in the slot stays an
            // unchanged template for later calls and concurrent calls never share one.
            msgContext = (MessageContext) msgContext.clone();
        }
        catch (CloneNotSupportedException e) {
            // A failed clone is wrapped so that callers only ever see a WebServicesFault from
            // building the call.
            throw WebServicesFault.makeFault(e);
        }
        final Invoke invoke = new Stub.Invoke(this, this.connection, msgContext, args);
        return invoke;
    }

    public EnrollmentResult[] enrollUsersInCourse(final String courseOid, final String[] userOids, final boolean forceEnrollment)
            throws RemoteException, LmsServiceException, LmsSecurityException {
        // Without an endpoint the call fails at once, before any message context is built or
        // cached.
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // The order of this array must match paramDesc55: courseOid, then userOids, then
            // forceEnrollment. The boolean is boxed because the arguments travel as Object[].
            final Invoke invoke = this._getenrollUsersInCourseInvoke14(new Object[] { courseOid, userOids, new Boolean(forceEnrollment) });
            _resp = invoke.invoke();
        }
        catch (WebServicesFault e) {
            // A fault that carries a declared service exception is unwrapped and rethrown as that
            // checked type. Every other fault, including one with no user exception, is rethrown
            // unchanged as the RemoteException the method declares.
            final Exception _exception = e.getUserException();
            if (_exception != null) {
                if (_exception instanceof LmsServiceException) {
                    throw (LmsServiceException) _exception;
                }
                if (_exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException) _exception;
                }
            }
            throw e;
        }
        try {
            // The direct cast covers the usual case where the response already holds an
            // EnrollmentResult[]. A null value casts to null and is returned as is.
            return (EnrollmentResult[]) ((ParamValue) _resp.get(0)).getValue();
        }
        catch (Exception _exception2) {
            // If the cast fails, the stub's converter is asked to turn the deserialized value into
            // the declared array type.
            return (EnrollmentResult[]) super.convert(((ParamValue) _resp.get(0)).getValue(), EnrollmentResult[].class);
        }
    }

    /**
     * This is built by _getsearchEnrolledUsersOperation15. The context cached for the search call
     * reads it when the context is first created.
     */
    private static OperationDesc _searchEnrolledUsersOperation15;

    /**
     * This is the slot for the search operation. It must not collide with index 14, which
     * enrollUsersInCourse uses.
     */
    private int _searchEnrolledUsersIndex15 = 15;

    /**
     * There are four parameters, in the same order as the argument array in searchEnrolledUsers.
     * The return is a single EnrolledUserSearchResult rather than an array.
     */
    private static OperationDesc _getsearchEnrolledUsersOperation15() {
        final ParameterDesc[] paramDesc56 = new ParameterDesc[] { new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "searchCriteria"), (byte) 1, QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03",
                        "EnrolledUserSearchCriteria"),
                        EnrolledUserSearchCriteria.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "sortField"), (byte) 1, QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledUserSortField"),
                        EnrolledUserSortField.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "language"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false, false, false, true, false) };
        paramDesc56[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc56[0].setOption("partName", "string");
        paramDesc56[1].setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledUserSearchCriteria");
        paramDesc56[1].setOption("partName", "EnrolledUserSearchCriteria");
        paramDesc56[2].setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledUserSortField");
        paramDesc56[2].setOption("partName", "EnrolledUserSortField");
        paramDesc56[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc56[3].setOption("partName", "string");
        final ParameterDesc paramReturnDesc56 = new ParameterDesc(QNameTable.createQName("", "searchEnrolledUsersReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03",
                        "EnrolledUserSearchResult"),
                EnrolledUserSearchResult.class, true, false, false, false, true, false);
        paramReturnDesc56.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledUserSearchResult");
        paramReturnDesc56.setOption("partName", "EnrolledUserSearchResult");
        final FaultDesc[] faults56 = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                                "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                                "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15 = new OperationDesc("searchEnrolledUsers", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "searchEnrolledUsers"),
                paramDesc56, paramReturnDesc56, faults56, "");
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setOption("targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setOption("ServiceQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setOption("portTypeQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setOption("ResponseLocalPart",
                "searchEnrolledUsersResponse");
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                "searchEnrolledUsersResponse"));
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setOption("inputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03",
                "searchEnrolledUsersRequest"));
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setOption("outputName", "searchEnrolledUsersResponse");
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setOption("inputName", "searchEnrolledUsersRequest");
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setOption("buildNum", "cf160638.12");
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setUse(Use.LITERAL);
        EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15.setStyle(Style.WRAPPED);
        return EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15;
    }

    /**
     * This works the same way as _getenrollUsersInCourseInvoke14, using slot 15 and the search
     * operation description.
     */
    private synchronized Invoke _getsearchEnrolledUsersInvoke15(final Object[] args) throws WebServicesFault {
        MessageContext msgContext = this.messageContexts[this._searchEnrolledUsersIndex15];
        if (msgContext == null) {
            msgContext = new MessageContext(this.engine);
            msgContext.setOperation(EnrollmentAPIWebServiceSoapBindingStub._searchEnrolledUsersOperation15);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            this.messageContexts[this._searchEnrolledUsersIndex15] = msgContext;
        }
        try {
            // The clone keeps the cached template untouched across calls.
            msgContext = (MessageContext) msgContext.clone();
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        final Invoke invoke = new Stub.Invoke(this, this.connection, msgContext, args);
        return invoke;
    }

    public EnrolledUserSearchResult searchEnrolledUsers(final String courseOid, final EnrolledUserSearchCriteria searchCriteria,
            final EnrolledUserSortField sortField, final String language) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // The order of this array must match paramDesc56: courseOid, searchCriteria,
            // sortField, language.
            final Invoke invoke = this._getsearchEnrolledUsersInvoke15(new Object[] { courseOid, searchCriteria, sortField, language });
            _resp = invoke.invoke();
        }
        catch (WebServicesFault e) {
            // Only the two declared exception types are unwrapped. Any other fault propagates as a
            // RemoteException.
            final Exception _exception = e.getUserException();
            if (_exception != null) {
                if (_exception instanceof LmsServiceException) {
                    throw (LmsServiceException) _exception;
                }
                if (_exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException) _exception;
                }
            }
            throw e;
        }
        try {
            // A null result value passes through the cast unchanged. A value of another runtime
            // type falls through to the conversion below.
            return (EnrolledUserSearchResult) ((ParamValue) _resp.get(0)).getValue();
        }
        catch (Exception _exception2) {
            return (EnrolledUserSearchResult) super.convert(((ParamValue) _resp.get(0)).getValue(), EnrolledUserSearchResult.class);
        }
    }
}
