package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.progress.CourseResultData;
import com.ibm.workplace.learning.lms.data.progress.Result;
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
import java.rmi.RemoteException;

/**
 * Client stub for the progress web service. Each operation has a static OperationDesc, and the two
 * update operations also have a fixed slot in the inherited messageContexts array, which caches
 * one prepared MessageContext per operation.
 */
public class ProgressService_BindingStub extends Stub implements ProgressAPI {

    private static OperationDesc _getActivitiesForUserOperation0 = null;

    private static OperationDesc _getAllCourseActivitiesOperation1 = null;

    private static OperationDesc _getCertificateItemLevelProgressOperation2 = null;

    private static OperationDesc _getCourseActivityResultsForUsersOperation3 = null;

    private static OperationDesc _getCourseItemLevelProgressOperation4 = null;

    private static OperationDesc _getCourseResultsOperation5 = null;

    private static OperationDesc _getCourseResultsForUserOperation6 = null;

    private static OperationDesc _getCourseResultsForUsersOperation7 = null;

    private static OperationDesc _getCurriculumItemLevelProgressOperation8 = null;

    private static OperationDesc _getEnrollmentResultsOperation9 = null;

    private static OperationDesc _getStudentTranscriptOperation10 = null;

    private static OperationDesc _getStudentTranscriptForUserOperation11 = null;

    private static OperationDesc _getTopLevelProgressOperation12 = null;

    private static OperationDesc _getTopLevelProgressForUserOperation13 = null;

    private static OperationDesc _setStudentResultOperation14 = null;

    private static OperationDesc _updateCourseActivitiesOperation15 = null;

    private static OperationDesc _updateResultOfCourseForUserOperation16 = null;

    /**
     * Index into messageContexts for this operation. It must differ from every other operation's
     * index, or two operations would share one cached context and send each other's operation
     * description.
     */
    private int _updateResultOfCourseForUserIndex16 = 16;

    private static OperationDesc _updateResultsOfCourseForUsersOperation17 = null;

    private int _updateResultsOfCourseForUsersIndex17 = 17;

    /**
     * Lazily filled Class caches used by the parameter descriptions. They stay null until the
     * first description that needs them is built.
     */
    static Class class$com$ibm$workplace$learning$lms$data$progress$Result;

    static Class array$Lcom$ibm$workplace$learning$lms$data$progress$CourseResultData;

    private static OperationDesc _getupdateResultOfCourseForUserOperation16() {
        OperationDesc _myoperation;

        ParameterDesc[] _myparams = new ParameterDesc[] {
            new ParameterDesc(
                QNameTable.createQName("", "result"), (byte) 1,
                QNameTable.createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
                    "Result"),
                (class$com$ibm$workplace$learning$lms$data$progress$Result == null)
                    ? (class$com$ibm$workplace$learning$lms$data$progress$Result =
                        class$("com.ibm.workplace.learning.lms.data.progress.Result"))
                    : class$com$ibm$workplace$learning$lms$data$progress$Result, false,
                false, false, false, true, false) };
        // The request part is the Result element in the data namespace. partQNameString and
        // partName have to name the same element as the parameter's type QName.
        _myparams[0].setOption(
            "partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}Result");
        _myparams[0].setOption("partName", "Result");
        // The return descriptor has no name and a void type, so a successful response carries no
        // value and the public method returns nothing.
        ParameterDesc _myreturn = new ParameterDesc(null, (byte) 2,
            QNameTable.createQName("http://websphere.ibm.com/webservices/",
                "Void"), void.class, true, false, false, false, true, true);
        // Maps each fault element to its Java exception class. These entries are what let
        // getUserException return a typed LmsServiceException or LmsSecurityException in the
        // public methods.
        FaultDesc[] _myfaults = new FaultDesc[] {
            new FaultDesc(
                QNameTable
                    .createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsServiceException"),
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                    "LmsServiceException"),
                QNameTable.createQName(
                    "http://exception.lms.learning.workplace.ibm.com",
                    "LmsServiceException")),
            new FaultDesc(
                QNameTable
                    .createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"),
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "LmsSecurityException"),
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                    "LmsSecurityException"),
                QNameTable.createQName(
                    "http://exception.lms.learning.workplace.ibm.com",
                    "LmsSecurityException")) };
        // Stores the description in the static field as well as returning it. _staticInit assigns
        // the same object to that field again.
        _myoperation = _updateResultOfCourseForUserOperation16 = new OperationDesc(
            "updateResultOfCourseForUser",
            QNameTable
                .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                    "updateResultOfCourseForUser"), _myparams, _myreturn,
            _myfaults, "");
        // The service namespace here differs from the namespace used for the port type, messages
        // and parameters. Each value shapes a QName on the wire, so none can be aligned with the
        // others independently.
        _myoperation
            .setOption(
                "targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _myoperation
            .setOption(
                "ServiceQName",
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                        "ProgressAPIService"));
        _myoperation
            .setOption(
                "portTypeQName",
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "ProgressService_Interface"));
        _myoperation.setOption("ResponseLocalPart",
            "updateResultOfCourseForUserResponse");
        _myoperation
            .setOption(
                "outputMessageQName",
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "updateResultOfCourseForUserResponse"));
        _myoperation
            .setOption(
                "ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _myoperation
            .setOption(
                "inputMessageQName",
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "updateResultOfCourseForUserRequest"));
        _myoperation.setOption("outputName",
            "updateResultOfCourseForUserResponse");
        _myoperation.setOption("inputName",
            "updateResultOfCourseForUserRequest");
        _myoperation.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style: the body carries one element named by the operation
        // QName above, with each parameter as a child element described only by the schema.
        _myoperation.setUse(Use.LITERAL);
        _myoperation.setStyle(Style.WRAPPED);

        return _myoperation;
    }

    /**
     * Synchronized because it fills the shared messageContexts slot lazily. Without the lock, two
     * first calls could each build and store a context. Every call gets a clone of the cached
     * template, so settings one invocation changes on its context never reach later calls.
     */
    private synchronized Invoke _getupdateResultOfCourseForUserInvoke16(
        Object[] _myargValues) throws WebServicesFault {
        MessageContext context = messageContexts[_updateResultOfCourseForUserIndex16];
        if (context == null) {
            context = new MessageContext(engine);
            context.setOperation(_updateResultOfCourseForUserOperation16);
            // A SOAPAction header is sent, but with an empty value, matching the empty action
            // given in the operation description.
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            context.setEncodingStyle("");
            // No xsi:type attributes and no multi-ref encoding, so each argument is written inline
            // as plain literal XML.
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            // Runs before the context is stored, so whatever it sets becomes part of the template
            // that every later clone inherits.
            primeMessageContext(context);
            messageContexts[_updateResultOfCourseForUserIndex16] = context;
        }

        MessageContext _context;
        try {
            // Cloning is what keeps the cached template untouched. A CloneNotSupportedException is
            // wrapped as a WebServicesFault, so callers see the same fault type as for transport
            // errors.
            _context = (MessageContext) context.clone();
        } catch (CloneNotSupportedException _e) {
            throw WebServicesFault.makeFault(_e);
        }
        return new Invoke(this, connection, _context, _myargValues);
    }

    public void updateResultOfCourseForUser(Result result)
        throws RemoteException, LmsServiceException, LmsSecurityException {
        // Checked before any context is built or cloned, so a stub with no endpoint fails fast and
        // caches nothing.
        if (cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        try {
            _getupdateResultOfCourseForUserInvoke16(new Object[] { result })
                .invoke();
        } catch (WebServicesFault _e) {
            // Only LmsServiceException and LmsSecurityException, the two faults declared in the
            // operation description, are unwrapped and rethrown as themselves. Any other user
            // exception, or none, leaves the original WebServicesFault to be thrown. A fault type
            // added to the description also needs a branch here, or it will arrive wrapped.
            Exception _exception = _e.getUserException();
            if (_exception != null) {
                if (_exception instanceof LmsServiceException) {
                    throw (LmsServiceException) _exception;
                }
                if (_exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException) _exception;
                }
            }
            throw _e;
        }
    }

    /**
     * Same layout as the updateResultOfCourseForUser description, differing only in the array
     * parameter and the operation and message names.
     */
    private static OperationDesc _getupdateResultsOfCourseForUsersOperation17() {
        OperationDesc _myoperation;

        // The crd parameter is serialized as a sequence of CourseResultData elements.
        ParameterDesc[] _myparams = new ParameterDesc[] {
            new ParameterDesc(
                QNameTable.createQName("", "crd"), (byte) 1,
                QNameTable.createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
                    "CourseResultData"),
                (array$Lcom$ibm$workplace$learning$lms$data$progress$CourseResultData == null)
                    ? (array$Lcom$ibm$workplace$learning$lms$data$progress$CourseResultData =
                        class$("[Lcom.ibm.workplace.learning.lms.data.progress.CourseResultData;"))
                    : array$Lcom$ibm$workplace$learning$lms$data$progress$CourseResultData,
                false, false, false, true, false, false) };
        // The "[0,unbounded]" suffix allows zero or more elements, so an empty array is valid for
        // the schema.
        _myparams[0].setOption(
            "partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseResultData[0,unbounded]");
        _myparams[0].setOption("partName", "CourseResultData[0,unbounded]");
        ParameterDesc _myreturn = new ParameterDesc(null, (byte) 2,
            QNameTable.createQName("http://websphere.ibm.com/webservices/",
                "Void"), void.class, true, false, false, false, true, true);
        FaultDesc[] _myfaults = new FaultDesc[] {
            new FaultDesc(
                QNameTable
                    .createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsServiceException"),
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                    "LmsServiceException"),
                QNameTable.createQName(
                    "http://exception.lms.learning.workplace.ibm.com",
                    "LmsServiceException")),
            new FaultDesc(
                QNameTable
                    .createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"),
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "LmsSecurityException"),
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                    "LmsSecurityException"),
                QNameTable.createQName(
                    "http://exception.lms.learning.workplace.ibm.com",
                    "LmsSecurityException")) };
        _myoperation = _updateResultsOfCourseForUsersOperation17 = new OperationDesc(
            "updateResultsOfCourseForUsers",
            QNameTable
                .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                    "updateResultsOfCourseForUsers"), _myparams, _myreturn,
            _myfaults, "");
        _myoperation
            .setOption(
                "targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _myoperation
            .setOption(
                "ServiceQName",
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                        "ProgressAPIService"));
        _myoperation
            .setOption(
                "portTypeQName",
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "ProgressService_Interface"));
        _myoperation.setOption("ResponseLocalPart",
            "updateResultsOfCourseForUsersResponse");
        _myoperation
            .setOption(
                "outputMessageQName",
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "updateResultsOfCourseForUsersResponse"));
        _myoperation
            .setOption(
                "ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _myoperation
            .setOption(
                "inputMessageQName",
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "updateResultsOfCourseForUsersRequest"));
        _myoperation.setOption("outputName",
            "updateResultsOfCourseForUsersResponse");
        _myoperation.setOption("inputName",
            "updateResultsOfCourseForUsersRequest");
        _myoperation.setOption("buildNum", "cf160638.12");
        _myoperation.setUse(Use.LITERAL);
        _myoperation.setStyle(Style.WRAPPED);

        return _myoperation;
    }

    /**
     * Same locking and cloning rules as the updateResultOfCourseForUser builder, using slot 17.
     */
    private synchronized Invoke _getupdateResultsOfCourseForUsersInvoke17(
        Object[] _myargValues) throws WebServicesFault {
        MessageContext context = messageContexts[_updateResultsOfCourseForUsersIndex17];
        if (context == null) {
            context = new MessageContext(engine);
            context.setOperation(_updateResultsOfCourseForUsersOperation17);
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            context.setEncodingStyle("");
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            primeMessageContext(context);
            messageContexts[_updateResultsOfCourseForUsersIndex17] = context;
        }

        MessageContext _context;
        try {
            _context = (MessageContext) context.clone();
        } catch (CloneNotSupportedException _e) {
            throw WebServicesFault.makeFault(_e);
        }
        return new Invoke(this, connection, _context, _myargValues);
    }

    /**
     * Sends a batch of course results in one call. Endpoint check and fault unwrapping follow the
     * same rules as updateResultOfCourseForUser.
     */
    public void updateResultsOfCourseForUsers(CourseResultData[] crd)
        throws RemoteException, LmsServiceException, LmsSecurityException {
        if (cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        try {
            _getupdateResultsOfCourseForUsersInvoke17(new Object[] { crd })
                .invoke();
        } catch (WebServicesFault _e) {
            Exception _exception = _e.getUserException();
            if (_exception != null) {
                if (_exception instanceof LmsServiceException) {
                    throw (LmsServiceException) _exception;
                }
                if (_exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException) _exception;
                }
            }
            throw _e;
        }
    }

    /**
     * The Invoke builders pass these static fields to setOperation, so this must have run before
     * the first remote call, or a null description reaches the context. The assignments are
     * independent of each other, so their order does not matter.
     */
    private static void _staticInit() {
        _getCourseResultsForUsersOperation7 = _getgetCourseResultsForUsersOperation7();
        _getActivitiesForUserOperation0 = _getgetActivitiesForUserOperation0();
        _getTopLevelProgressOperation12 = _getgetTopLevelProgressOperation12();
        _getCertificateItemLevelProgressOperation2 = _getgetCertificateItemLevelProgressOperation2();
        _getStudentTranscriptOperation10 = _getgetStudentTranscriptOperation10();
        _updateCourseActivitiesOperation15 = _getupdateCourseActivitiesOperation15();
        _getAllCourseActivitiesOperation1 = _getgetAllCourseActivitiesOperation1();
        _getCourseResultsOperation5 = _getgetCourseResultsOperation5();
        _getCurriculumItemLevelProgressOperation8 = _getgetCurriculumItemLevelProgressOperation8();
        _getCourseActivityResultsForUsersOperation3 = _getgetCourseActivityResultsForUsersOperation3();
        _updateResultsOfCourseForUsersOperation17 = _getupdateResultsOfCourseForUsersOperation17();
        _setStudentResultOperation14 = _getsetStudentResultOperation14();
        _getStudentTranscriptForUserOperation11 = _getgetStudentTranscriptForUserOperation11();
        _updateResultOfCourseForUserOperation16 = _getupdateResultOfCourseForUserOperation16();
        _getCourseItemLevelProgressOperation4 = _getgetCourseItemLevelProgressOperation4();
        _getTopLevelProgressForUserOperation13 = _getgetTopLevelProgressForUserOperation13();
        _getCourseResultsForUserOperation6 = _getgetCourseResultsForUserOperation6();
        _getEnrollmentResultsOperation9 = _getgetEnrollmentResultsOperation9();
    }

    /**
     * Resolves a class by name. A missing class becomes NoClassDefFoundError, an Error rather than
     * a checked exception, so it surfaces while an operation description is being built.
     */
    static Class class$(String s) {
        Class c = null;
        try {
            c = Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return c;
    }

}
