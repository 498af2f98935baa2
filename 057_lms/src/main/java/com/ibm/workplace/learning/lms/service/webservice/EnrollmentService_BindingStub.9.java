package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchCriteria;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchResult;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSortField;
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

// Stub operations for renewing a certificate, searching enrolled users and unenrolling from a
// learning object, together with their operation descriptions and invocation helpers.
public class EnrollmentService_BindingStub extends Stub implements EnrollmentAPI {
    /**
     * Each operation has a static description and a per-instance slot number; the slot picks this
     * operation's cached template in the inherited messageContexts array.
     */
    private static OperationDesc _renewCertificateOperation13 = null;
    private int _renewCertificateIndex13 = 13;
    private static OperationDesc _searchEnrolledUsersOperation14 = null;
    private int _searchEnrolledUsersIndex14 = 14;
    private static OperationDesc _unEnrollInLearningObjectOperation15 = null;
    private int _unEnrollInLearningObjectIndex15 = 15;
    /**
     * These Class references are resolved by name on first use and then cached in the field, so
     * later lookups skip the reflection call.
     */
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchCriteria;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField;
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult;
    static Class class$java$lang$String;

    /**
     * Builds this operation's template context once per stub and hands each call its own clone. It
     * is synchronized so two concurrent first calls cannot both build and store a template for
     * slot 13.
     */
    private synchronized Invoke _getrenewCertificateInvoke13(Object[] objectArray) throws WebServicesFault {
        Object clonedContext;
        MessageContext messageContext = this.messageContexts[this._renewCertificateIndex13];
        // Only the first call on this stub instance takes this branch; later calls reuse the
        // stored template.
        if (messageContext == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(_renewCertificateOperation13);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Stub-level settings are applied before the template is stored, so every clone made
            // from it carries them.
            this.primeMessageContext(messageContext);
            this.messageContexts[this._renewCertificateIndex13] = messageContext;
        }
        // Cloning keeps per-call state out of the shared template, so one call's changes never
        // leak into the next.
        try {
            clonedContext = (MessageContext)messageContext.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            // A context that refuses cloning surfaces as a WebServicesFault, the only checked
            // exception this helper declares.
            throw WebServicesFault.makeFault(cloneNotSupportedException);
        }
        return new Invoke(this, this.connection, (MessageContext)clonedContext, objectArray);
    }

    /**
     * Fails fast with NoEndPointException when no endpoint is set, before any context is built or
     * cached.
     */
    public void renewCertificate(String transcriptPlanName, String assertionId) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            // The argument order must match the parameter order in the operation description.
            this._getrenewCertificateInvoke13(new Object[]{transcriptPlanName, assertionId}).invoke();
            return;
        }
        catch (WebServicesFault webServicesFault) {
            // Faults declared for the operation carry the server's exception here. The two
            // declared LMS types are rethrown as themselves so callers can catch them directly.
            Exception exception = webServicesFault.getUserException();
            if (exception != null) {
                if (exception instanceof LmsServiceException) {
                    throw (LmsServiceException)exception;
                }
                if (exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException)exception;
                }
            }
            // Any other fault, or one with no user exception, propagates unchanged as a
            // RemoteException.
            throw webServicesFault;
        }
    }

    /**
     * Builds the wrapped/literal description of searchEnrolledUsers and also stores it in the
     * static field. The invoke helper reads that field when it first builds its template, so this
     * must have run before the first call.
     */
    private static OperationDesc _getsearchEnrolledUsersOperation14() {
        // The five parameters appear in the same order as the Object[] passed by
        // searchEnrolledUsers: courseOid, searchCriteria, sortField, language,
        // filterCompletedUsers.
        ParameterDesc[] parameterDescArray = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = EnrollmentService_BindingStub.class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "searchCriteria"), (byte)1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledUserSearchCriteria"), class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchCriteria == null ? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchCriteria = EnrollmentService_BindingStub.class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchCriteria")) : class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchCriteria, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "sortField"), (byte)1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledUserSortField"), class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField == null ? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField = EnrollmentService_BindingStub.class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSortField")) : class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "language"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = EnrollmentService_BindingStub.class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "filterCompletedUsers"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, false, false, false, false, true, false)};
        // Each index here refers to the array above, so reordering parameters means renumbering
        // these options too.
        parameterDescArray[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parameterDescArray[0].setOption("partName", "string");
        parameterDescArray[1].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledUserSearchCriteria");
        parameterDescArray[1].setOption("partName", "EnrolledUserSearchCriteria");
        parameterDescArray[2].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledUserSortField");
        parameterDescArray[2].setOption("partName", "EnrolledUserSortField");
        parameterDescArray[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parameterDescArray[3].setOption("partName", "string");
        parameterDescArray[4].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        parameterDescArray[4].setOption("partName", "boolean");
        // Describes the single return element, searchEnrolledUsersReturn, as an
        // EnrolledUserSearchResult.
        ParameterDesc parameterDesc = new ParameterDesc(QNameTable.createQName("", "searchEnrolledUsersReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledUserSearchResult"), class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult == null ? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult = EnrollmentService_BindingStub.class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchResult")) : class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult, true, false, false, false, true, false);
        parameterDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledUserSearchResult");
        parameterDesc.setOption("partName", "EnrolledUserSearchResult");
        // Declaring both LMS faults lets the engine rebuild them as user exceptions, which the
        // public method then rethrows by type.
        FaultDesc[] faultDescArray = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        _searchEnrolledUsersOperation14 = new OperationDesc("searchEnrolledUsers", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "searchEnrolledUsers"), parameterDescArray, parameterDesc, faultDescArray, "");
        // The service namespace differs from the port-type and message namespaces; each option
        // keeps the namespace it is given here.
        _searchEnrolledUsersOperation14.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _searchEnrolledUsersOperation14.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _searchEnrolledUsersOperation14.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        _searchEnrolledUsersOperation14.setOption("ResponseLocalPart", "searchEnrolledUsersResponse");
        _searchEnrolledUsersOperation14.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "searchEnrolledUsersResponse"));
        _searchEnrolledUsersOperation14.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _searchEnrolledUsersOperation14.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "searchEnrolledUsersRequest"));
        _searchEnrolledUsersOperation14.setOption("outputName", "searchEnrolledUsersResponse");
        _searchEnrolledUsersOperation14.setOption("inputName", "searchEnrolledUsersRequest");
        _searchEnrolledUsersOperation14.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style means the arguments are sent as child elements of a
        // single searchEnrolledUsers element.
        _searchEnrolledUsersOperation14.setUse(Use.LITERAL);
        _searchEnrolledUsersOperation14.setStyle(Style.WRAPPED);
        return _searchEnrolledUsersOperation14;
    }

    /**
     * Same template-and-clone scheme as the renewCertificate helper, using slot 14.
     */
    private synchronized Invoke _getsearchEnrolledUsersInvoke14(Object[] objectArray) throws WebServicesFault {
        Object clonedContext;
        MessageContext messageContext = this.messageContexts[this._searchEnrolledUsersIndex14];
        if (messageContext == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(_searchEnrolledUsersOperation14);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            this.primeMessageContext(messageContext);
            this.messageContexts[this._searchEnrolledUsersIndex14] = messageContext;
        }
        try {
            clonedContext = (MessageContext)messageContext.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            throw WebServicesFault.makeFault(cloneNotSupportedException);
        }
        return new Invoke(this, this.connection, (MessageContext)clonedContext, objectArray);
    }

    /**
     * Sends one request and unwraps the single returned value. The two declared LMS faults come
     * back as their own types.
     */
    public EnrolledUserSearchResult searchEnrolledUsers(String courseOid, EnrolledUserSearchCriteria searchCriteria, EnrolledUserSortField sortField, String language, boolean filterCompletedUsers) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector vector;
        try {
            // The primitive flag is boxed because the arguments travel as an Object[].
            vector = this._getsearchEnrolledUsersInvoke14(new Object[]{courseOid, searchCriteria, sortField, language, new Boolean(filterCompletedUsers)}).invoke();
        }
        catch (WebServicesFault webServicesFault) {
            Exception exception = webServicesFault.getUserException();
            if (exception != null) {
                if (exception instanceof LmsServiceException) {
                    throw (LmsServiceException)exception;
                }
                if (exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException)exception;
                }
            }
            throw webServicesFault;
        }
        try {
            // The first returned ParamValue holds the result, and a direct cast is tried first.
            return (EnrolledUserSearchResult)((ParamValue)vector.get(0)).getValue();
        }
        catch (Exception exception) {
            return (EnrolledUserSearchResult)this.convert(((ParamValue)vector.get(0)).getValue(), class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult == null ? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult = EnrollmentService_BindingStub.class$("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchResult")) : class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult);
        }
    }

    /**
     * Builds the description of unEnrollInLearningObject with two string inputs, catOid then
     * offeringOid, in the order the public method passes them. The result is stored in the static
     * field read by the slot-15 invoke helper.
     */
    private static OperationDesc _getunEnrollInLearningObjectOperation15() {
        ParameterDesc[] parameterDescArray = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "catOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = EnrollmentService_BindingStub.class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "offeringOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = EnrollmentService_BindingStub.class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)};
        parameterDescArray[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parameterDescArray[0].setOption("partName", "string");
        parameterDescArray[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        parameterDescArray[1].setOption("partName", "string");
        // The return is declared as a primitive boolean, which is why the result is later
        // converted to Boolean.TYPE.
        ParameterDesc parameterDesc = new ParameterDesc(QNameTable.createQName("", "unEnrollInLearningObjectReturn"), (byte)2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, true, false, false, false, true, false);
        parameterDesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        parameterDesc.setOption("partName", "boolean");
        FaultDesc[] faultDescArray = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        _unEnrollInLearningObjectOperation15 = new OperationDesc("unEnrollInLearningObject", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "unEnrollInLearningObject"), parameterDescArray, parameterDesc, faultDescArray, "");
        _unEnrollInLearningObjectOperation15.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _unEnrollInLearningObjectOperation15.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _unEnrollInLearningObjectOperation15.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        _unEnrollInLearningObjectOperation15.setOption("ResponseLocalPart", "unEnrollInLearningObjectResponse");
        _unEnrollInLearningObjectOperation15.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "unEnrollInLearningObjectResponse"));
        _unEnrollInLearningObjectOperation15.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _unEnrollInLearningObjectOperation15.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "unEnrollInLearningObjectRequest"));
        _unEnrollInLearningObjectOperation15.setOption("outputName", "unEnrollInLearningObjectResponse");
        _unEnrollInLearningObjectOperation15.setOption("inputName", "unEnrollInLearningObjectRequest");
        _unEnrollInLearningObjectOperation15.setOption("buildNum", "cf160638.12");
        _unEnrollInLearningObjectOperation15.setUse(Use.LITERAL);
        _unEnrollInLearningObjectOperation15.setStyle(Style.WRAPPED);
        return _unEnrollInLearningObjectOperation15;
    }

    /**
     * Same template-and-clone scheme as the other helpers, using slot 15.
     */
    private synchronized Invoke _getunEnrollInLearningObjectInvoke15(Object[] objectArray) throws WebServicesFault {
        Object clonedContext;
        MessageContext messageContext = this.messageContexts[this._unEnrollInLearningObjectIndex15];
        if (messageContext == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(_unEnrollInLearningObjectOperation15);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            this.primeMessageContext(messageContext);
            this.messageContexts[this._unEnrollInLearningObjectIndex15] = messageContext;
        }
        try {
            clonedContext = (MessageContext)messageContext.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            throw WebServicesFault.makeFault(cloneNotSupportedException);
        }
        return new Invoke(this, this.connection, (MessageContext)clonedContext, objectArray);
    }

    /**
     * Returns the boolean carried by the first response value. Declared LMS faults are rethrown as
     * themselves, and other faults propagate as WebServicesFault.
     */
    public boolean unEnrollInLearningObject(String catOid, String offeringOid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector vector;
        try {
            vector = this._getunEnrollInLearningObjectInvoke15(new Object[]{catOid, offeringOid}).invoke();
        }
        catch (WebServicesFault webServicesFault) {
            Exception exception = webServicesFault.getUserException();
            if (exception != null) {
                if (exception instanceof LmsServiceException) {
                    throw (LmsServiceException)exception;
                }
                if (exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException)exception;
                }
            }
            throw webServicesFault;
        }
        try {
            // The Boolean is unboxed to the primitive return type.
            return (Boolean)((ParamValue)vector.get(0)).getValue();
        }
        catch (Exception exception) {
            // If the cast fails, the stub converts the raw value to a primitive boolean.
            return (Boolean)this.convert(((ParamValue)vector.get(0)).getValue(), Boolean.TYPE);
        }
    }
}
