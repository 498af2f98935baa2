package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress;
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
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;
import java.rmi.RemoteException;
import java.util.Vector;

public class ProgressService_BindingStub extends Stub implements ProgressAPI {
    /**
     * Stays null until _getgetCurriculumItemLevelProgressOperation8() runs. That must happen
     * before the first call, because the cached context keeps whatever this field holds at that
     * moment.
     */
    private static OperationDesc _getCurriculumItemLevelProgressOperation8 = null;

    /**
     * Slot in messageContexts for this operation's cached context. It must differ from every other
     * operation's index, or two operations would share one primed context.
     */
    private int _getCurriculumItemLevelProgressIndex8 = 8;
    /**
     * Stays null until _getgetEnrollmentResultsOperation9() runs, and the same ordering rule
     * applies before the first getEnrollmentResults call.
     */
    private static OperationDesc _getEnrollmentResultsOperation9 = null;

    /**
     * Slot in messageContexts for getEnrollmentResults, with the same rule that it differs from
     * every other operation's index.
     */
    private int _getEnrollmentResultsIndex9 = 9;

    public CourseResultData getCourseResultsForUsers(String courseOid, String[] userOids) throws RemoteException,
            LmsServiceException, LmsSecurityException {
        // Fails before any context is built or cloned when the stub has no endpoint.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp;
        try {
            // Argument order must follow the operation's parameter descriptors: courseOid, then
            // userOids.
            _resp = _getgetCourseResultsForUsersInvoke7(new Object[] {courseOid, userOids}).invoke();
        } catch (WebServicesFault fault) {
            // Rethrow declared service faults as their own exception types
            Exception userException = fault.getUserException();
            // Only the two declared service exceptions are unwrapped. Any other user exception, or
            // a fault that carries none, propagates as the fault itself.
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException) userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException) userException;
                }
            }
            throw fault;
        }
        try {
            // The operation's return value is the first entry of the response vector.
            return (CourseResultData) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            // The returned value is not of the expected type; let the engine convert it
            return (CourseResultData) super.convert(((ParamValue) _resp.get(0)).getValue(), CourseResultData.class);
        }
    }

    private static OperationDesc _getgetCurriculumItemLevelProgressOperation8() {
        // Descriptor order must match the argument array built in getCurriculumItemLevelProgress:
        // lang first, then oid.
        ParameterDesc[] _params = {
                new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        String.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        String.class, false, false, false, false, true, false)};
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        _params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[1].setOption("partName", "string");
        ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName("", "getCurriculumItemLevelProgressReturn"),
                (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
                        "CourseItemLevelProgress"),
                CourseItemLevelProgress.class, true, false, false, false, true, false);
        _returnDesc.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseItemLevelProgress");
        _returnDesc.setOption("partName", "CourseItemLevelProgress");
        // Maps each declared fault to its exception class. The public method unwraps only these
        // two types, so a fault added here also needs a matching branch there.
        FaultDesc[] _faults = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                        "LmsServiceException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                                "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                                "LmsServiceException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                                "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                                "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        _getCurriculumItemLevelProgressOperation8 = new OperationDesc("getCurriculumItemLevelProgress",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                        "getCurriculumItemLevelProgress"), _params, _returnDesc, _faults, "");
        _getCurriculumItemLevelProgressOperation8.setOption("targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCurriculumItemLevelProgressOperation8.setOption("ServiceQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                        "ProgressAPIService"));
        _getCurriculumItemLevelProgressOperation8.setOption("portTypeQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "ProgressService_Interface"));
        _getCurriculumItemLevelProgressOperation8.setOption("ResponseLocalPart",
                "getCurriculumItemLevelProgressResponse");
        _getCurriculumItemLevelProgressOperation8.setOption("outputMessageQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "getCurriculumItemLevelProgressResponse"));
        _getCurriculumItemLevelProgressOperation8.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _getCurriculumItemLevelProgressOperation8.setOption("inputMessageQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "getCurriculumItemLevelProgressRequest"));
        _getCurriculumItemLevelProgressOperation8.setOption("outputName", "getCurriculumItemLevelProgressResponse");
        _getCurriculumItemLevelProgressOperation8.setOption("inputName", "getCurriculumItemLevelProgressRequest");
        _getCurriculumItemLevelProgressOperation8.setOption("buildNum", "cf160638.12");
        _getCurriculumItemLevelProgressOperation8.setUse(Use.LITERAL);
        // WRAPPED style sends the parameters inside one operation element and reads the result
        // from the ResponseLocalPart element in ResponseNamespace.
        _getCurriculumItemLevelProgressOperation8.setStyle(Style.WRAPPED);
        return _getCurriculumItemLevelProgressOperation8;
    }

    /**
     * Synchronized so two first callers cannot both build a context and race on the shared
     * messageContexts slot. The lock covers only building and cloning; the remote call runs later
     * through the returned Invoke.
     */
    private synchronized Stub.Invoke _getgetCurriculumItemLevelProgressInvoke8(Object[] _objects) throws WebServicesFault {
        // The primed message context is cached per operation; each call works on a clone
        MessageContext _mc = super.messageContexts[_getCurriculumItemLevelProgressIndex8];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getCurriculumItemLevelProgressOperation8);
            // The SOAPAction header is sent, but empty, which matches the empty action given to
            // the OperationDesc.
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            // An empty encoding style, no type attributes and no multi-ref elements keep the
            // message plain literal XML, consistent with Use.LITERAL on the operation.
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Primed before caching, so every clone starts with the stub-wide settings already
            // applied.
            super.primeMessageContext(_mc);
            super.messageContexts[_getCurriculumItemLevelProgressIndex8] = _mc;
        }
        MessageContext _mcClone;
        try {
            _mcClone = (MessageContext) _mc.clone();
        } catch (CloneNotSupportedException e) {
            // A clone failure surfaces as a WebServicesFault and reaches the caller through the
            // same catch as a failed remote call.
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, connection, _mcClone, _objects);
    }

    /**
     * Remote call for one item's progress. Declared service faults arrive as their own exception
     * types, and anything else arrives as the raw fault.
     */
    public CourseItemLevelProgress getCurriculumItemLevelProgress(String lang, String oid) throws RemoteException,
            LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp;
        try {
            // Same order as the descriptors: lang, then oid.
            _resp = _getgetCurriculumItemLevelProgressInvoke8(new Object[] {lang, oid}).invoke();
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException) userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException) userException;
                }
            }
            throw fault;
        }
        try {
            return (CourseItemLevelProgress) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            return (CourseItemLevelProgress) super.convert(((ParamValue) _resp.get(0)).getValue(),
                    CourseItemLevelProgress.class);
        }
    }

    /**
     * Builds and stores the description for getEnrollmentResults: one string-array parameter and
     * an array of Result back.
     */
    private static OperationDesc _getgetEnrollmentResultsOperation9() {
        ParameterDesc[] _params = {
                new ParameterDesc(QNameTable.createQName("", "enrollmentOids"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        String[].class, false, false, false, true, false, false)};
        // [0,unbounded] allows zero or more oids, so an empty array is a valid request.
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        _params[0].setOption("partName", "string[0,unbounded]");
        ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName("", "retVal"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
                        "Result"),
                Result[].class, true, false, false, true, false, false);
        // The response may likewise hold zero results, so callers can receive an empty array.
        _returnDesc.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}Result[0,unbounded]");
        _returnDesc.setOption("partName", "Result[0,unbounded]");
        FaultDesc[] _faults = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                        "LmsServiceException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                                "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                                "LmsServiceException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                                "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                                "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        _getEnrollmentResultsOperation9 = new OperationDesc("getEnrollmentResults",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                        "getEnrollmentResults"), _params, _returnDesc, _faults, "");
        _getEnrollmentResultsOperation9.setOption("targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getEnrollmentResultsOperation9.setOption("ServiceQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                        "ProgressAPIService"));
        _getEnrollmentResultsOperation9.setOption("portTypeQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "ProgressService_Interface"));
        _getEnrollmentResultsOperation9.setOption("ResponseLocalPart", "getEnrollmentResultsResponse");
        _getEnrollmentResultsOperation9.setOption("outputMessageQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "getEnrollmentResultsResponse"));
        _getEnrollmentResultsOperation9.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _getEnrollmentResultsOperation9.setOption("inputMessageQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "getEnrollmentResultsRequest"));
        _getEnrollmentResultsOperation9.setOption("outputName", "getEnrollmentResultsResponse");
        _getEnrollmentResultsOperation9.setOption("inputName", "getEnrollmentResultsRequest");
        _getEnrollmentResultsOperation9.setOption("buildNum", "cf160638.12");
        _getEnrollmentResultsOperation9.setUse(Use.LITERAL);
        // WRAPPED style reads the array from the getEnrollmentResultsResponse element in
        // ResponseNamespace.
        _getEnrollmentResultsOperation9.setStyle(Style.WRAPPED);
        return _getEnrollmentResultsOperation9;
    }

    private synchronized Stub.Invoke _getgetEnrollmentResultsInvoke9(Object[] _objects) throws WebServicesFault {
        // The context is built and cached on the first call only, and each call then works on its
        // own clone.
        MessageContext _mc = super.messageContexts[_getEnrollmentResultsIndex9];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getEnrollmentResultsOperation9);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getEnrollmentResultsIndex9] = _mc;
        }
        MessageContext _mcClone;
        try {
            _mcClone = (MessageContext) _mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, connection, _mcClone, _objects);
    }

    /**
     * Remote call for the results of the given enrollments, with the same fault handling as the
     * other operations.
     */
    public Result[] getEnrollmentResults(String[] enrollmentOids) throws RemoteException, LmsServiceException,
            LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp;
        try {
            // String[] is itself an Object[], so it must be wrapped in a one-element array.
            // Passing it directly would spread the oids across argument slots instead of filling
            // the single enrollmentOids parameter.
            _resp = _getgetEnrollmentResultsInvoke9(new Object[] {enrollmentOids}).invoke();
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException) userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException) userException;
                }
            }
            throw fault;
        }
        try {
            // The array is cast directly. If its runtime type differs, the engine converts it
            // below.
            return (Result[]) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            return (Result[]) super.convert(((ParamValue) _resp.get(0)).getValue(), Result[].class);
        }
    }

}
