package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.progress.ActivityResult;
import com.ibm.workplace.learning.lms.data.progress.CourseResultData;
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
 * Client stub for the ProgressAPI port. Each operation has three parts: a static OperationDesc
 * built by a factory method, a per-instance index into the inherited messageContexts array, and a
 * synchronized method that caches one primed context per operation and hands out clones.
 */
public class ProgressAPIWebServiceSoapBindingStub extends Stub implements ProgressAPI {
    public StudentTranscript getStudentTranscriptForUser(String userOid) throws RemoteException, LmsServiceException, LmsSecurityException {
        // Fails before any message context is built or cloned when the stub has no endpoint.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            _resp = _getgetStudentTranscriptForUserInvoke11(
                    new Object[] {
                    userOid}).invoke();
        } catch (WebServicesFault wsf) {
            // Only the two declared LMS exceptions are unwrapped and rethrown with their own type.
            // Any other user exception, or none, leaves the original fault to be rethrown
            // unchanged.
            Exception exception = wsf.getUserException();
            if (exception != null) {
                if (exception instanceof LmsServiceException) {
                    throw (LmsServiceException)exception;
                }
                if (exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException)exception;
                }
            }
            throw wsf;
        }

        // The direct cast is tried first. If the deserialized value is not already a
        // StudentTranscript, the ClassCastException is caught and the value is converted instead.
        // A null value casts to null and is returned as is. An empty response makes get(0) throw
        // here and again in the fallback, so that second exception reaches the caller.
        try {
            return (StudentTranscript) ((ParamValue)_resp.get(0)).getValue();
        } catch (Exception _exception) {
            // The class reference is resolved by name once and then kept in the static field for
            // later calls.
            return (StudentTranscript) super.convert(((ParamValue)_resp.get(0)).getValue(), (class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript == null) ? (class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript = class$("com.ibm.workplace.learning.lms.data.progress.StudentTranscript")) : class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript);
        }
    }

    /**
     * Stores the descriptor in the static field as well as returning it.
     * _getgetCourseResultsInvoke12 reads that field, so this must run before the first context for
     * slot 12 is created. Otherwise the cached context would hold a null operation.
     */
    private static OperationDesc _getgetCourseResultsOperation12() {
        ParameterDesc[] _params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("", "offering_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), ((class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false)};
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        // The return part is typed CourseResultData in the data namespace. The server's response
        // element must match this QName to deserialize into that class.
        ParameterDesc _returnParam = new ParameterDesc(QNameTable.createQName("", "getCourseResultsReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "CourseResultData"), ((class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null) ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData), true, false, false, false, true, false);
        _returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}CourseResultData");
        _returnParam.setOption("partName", "CourseResultData");
        // These fault descriptions let getUserException rebuild LmsServiceException and
        // LmsSecurityException from a SOAP fault. Without them both would arrive as generic
        // faults.
        FaultDesc[] _faults = new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        // The empty SOAPAction given here matches the empty SOAPActionURI set on each message
        // context.
        _getCourseResultsOperation12 = new OperationDesc("getCourseResults", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResults"), _params, _returnParam, _faults, "");
        _getCourseResultsOperation12.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseResultsOperation12.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _getCourseResultsOperation12.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        _getCourseResultsOperation12.setOption("ResponseLocalPart", "getCourseResultsResponse");
        _getCourseResultsOperation12.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResultsResponse"));
        _getCourseResultsOperation12.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseResultsOperation12.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResultsRequest"));
        _getCourseResultsOperation12.setOption("outputName", "getCourseResultsResponse");
        _getCourseResultsOperation12.setOption("inputName", "getCourseResultsRequest");
        _getCourseResultsOperation12.setOption("buildNum", "cf160638.12");
        // Literal use and wrapped style have to agree with the service binding. Changing either
        // alters the wire format, and the server would reject requests or return responses this
        // stub cannot read.
        _getCourseResultsOperation12.setUse(Use.LITERAL);
        _getCourseResultsOperation12.setStyle(Style.WRAPPED);

        return _getCourseResultsOperation12;
    }

    /**
     * Null until _getgetCourseResultsOperation12 assigns it. It is shared by all stub instances.
     */
    private static OperationDesc _getCourseResultsOperation12 = null;

    /**
     * Selects this operation's slot in the inherited messageContexts array. Each operation needs
     * its own index (13 is taken by getActivitiesForUser), and the index must lie within the
     * array, or contexts would be shared or the lookup would throw.
     */
    private int _getCourseResultsIndex12 = 12;

    /**
     * Synchronized so that two threads cannot both find slot 12 empty and each build and store a
     * context. Each call gets a clone of the cached template, so per-call state set during the
     * call never changes the shared copy.
     */
    private synchronized Stub.Invoke _getgetCourseResultsInvoke12(java.lang.Object[] _args) throws WebServicesFault {
        MessageContext _mc = super.messageContexts[_getCourseResultsIndex12];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getCourseResultsOperation12);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming happens before the context is stored, so every later clone inherits the
            // stub's settings without priming again.
            super.primeMessageContext(_mc);
            super.messageContexts[_getCourseResultsIndex12] = _mc;
        }

        MessageContext _mca;
        try {
            // Cloning keeps the primed template in messageContexts untouched. A
            // CloneNotSupportedException is wrapped as a WebServicesFault, so callers see the same
            // fault type as for a failed call.
            _mca = (MessageContext) _mc.clone();
        } catch (CloneNotSupportedException _ex) {
            throw WebServicesFault.makeFault(_ex);
        }

        Stub.Invoke _call = new Stub.Invoke(this, connection, _mca, _args);
        return _call;
    }

    public CourseResultData getCourseResults(String offeringId) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            _resp = _getgetCourseResultsInvoke12(
                    new Object[] {
                    offeringId}).invoke();
        } catch (WebServicesFault wsf) {
            Exception exception = wsf.getUserException();
            if (exception != null) {
                if (exception instanceof LmsServiceException) {
                    throw (LmsServiceException)exception;
                }
                if (exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException)exception;
                }
            }
            throw wsf;
        }

        // Same cast-then-convert fallback as getStudentTranscriptForUser. A null result is
        // returned unchanged, and an empty response vector fails in both attempts.
        try {
            return (CourseResultData) ((ParamValue)_resp.get(0)).getValue();
        } catch (Exception _exception) {
            return (CourseResultData) super.convert(((ParamValue)_resp.get(0)).getValue(), (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null) ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData);
        }
    }

    /**
     * Builds the descriptor for the two-argument operation. The order of _params, courseOid then
     * userOid, must match the argument array built in getActivitiesForUser.
     */
    private static OperationDesc _getgetActivitiesForUserOperation13() {
        ParameterDesc[] _params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), ((class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "userOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), ((class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false)};
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        _params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[1].setOption("partName", "string");
        // An array return. The part name marks it as zero or more ActivityResult elements.
        ParameterDesc _returnParam = new ParameterDesc(QNameTable.createQName("", "getActivitiesForUserReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "ActivityResult"), ((array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult == null) ? (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult = class$("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityResult;")) : array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult), true, false, false, true, false, false);
        _returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}ActivityResult[0,unbounded]");
        _returnParam.setOption("partName", "ActivityResult[0,unbounded]");
        FaultDesc[] _faults = new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        _getActivitiesForUserOperation13 = new OperationDesc("getActivitiesForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getActivitiesForUser"), _params, _returnParam, _faults, "");
        _getActivitiesForUserOperation13.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getActivitiesForUserOperation13.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _getActivitiesForUserOperation13.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        _getActivitiesForUserOperation13.setOption("ResponseLocalPart", "getActivitiesForUserResponse");
        _getActivitiesForUserOperation13.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getActivitiesForUserResponse"));
        _getActivitiesForUserOperation13.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getActivitiesForUserOperation13.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getActivitiesForUserRequest"));
        _getActivitiesForUserOperation13.setOption("outputName", "getActivitiesForUserResponse");
        _getActivitiesForUserOperation13.setOption("inputName", "getActivitiesForUserRequest");
        _getActivitiesForUserOperation13.setOption("buildNum", "cf160638.12");
        _getActivitiesForUserOperation13.setUse(Use.LITERAL);
        _getActivitiesForUserOperation13.setStyle(Style.WRAPPED);

        return _getActivitiesForUserOperation13;
    }

    private static OperationDesc _getActivitiesForUserOperation13 = null;

    /**
     * Slot 13 of messageContexts belongs to getActivitiesForUser. It must stay distinct from slot
     * 12.
     */
    private int _getActivitiesForUserIndex13 = 13;

    /**
     * Same caching and cloning rules as _getgetCourseResultsInvoke12, but for slot 13 and the
     * getActivitiesForUser descriptor.
     */
    private synchronized Stub.Invoke _getgetActivitiesForUserInvoke13(java.lang.Object[] _args) throws WebServicesFault {
        MessageContext _mc = super.messageContexts[_getActivitiesForUserIndex13];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getActivitiesForUserOperation13);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getActivitiesForUserIndex13] = _mc;
        }

        MessageContext _mca;
        try {
            _mca = (MessageContext) _mc.clone();
        } catch (CloneNotSupportedException _ex) {
            throw WebServicesFault.makeFault(_ex);
        }

        Stub.Invoke _call = new Stub.Invoke(this, connection, _mca, _args);
        return _call;
    }

    /**
     * The arguments go out in the order courseOid, userOid to match the descriptor's parameters.
     * Swapping them here would silently send each value under the other name.
     */
    public ActivityResult[] getActivitiesForUser(String courseOid, String userOid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            _resp = _getgetActivitiesForUserInvoke13(
                    new Object[] {
                    courseOid, userOid}).invoke();
        } catch (WebServicesFault wsf) {
            // Unwraps the declared LMS exceptions. Every other fault propagates as the original
            // WebServicesFault.
            Exception exception = wsf.getUserException();
            if (exception != null) {
                if (exception instanceof LmsServiceException) {
                    throw (LmsServiceException)exception;
                }
                if (exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException)exception;
                }
            }
            throw wsf;
        }

        // The cast fails over to convert when the deserialized value is not exactly an
        // ActivityResult array. The schema allows zero elements, so callers can receive an empty
        // array.
        try {
            return (ActivityResult[]) ((ParamValue)_resp.get(0)).getValue();
        } catch (Exception _exception) {
            return (ActivityResult[]) super.convert(((ParamValue)_resp.get(0)).getValue(), (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult == null) ? (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult = class$("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityResult;")) : array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult);
        }
    }

    /**
     * Builds and caches the descriptor for getAllCourseActivities. It takes one courseOid string
     * and returns an ActivityInfo array of zero or more elements.
     */
    private static OperationDesc _getgetAllCourseActivitiesOperation14() {
        ParameterDesc[] _params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), ((class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false)};
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        ParameterDesc _returnParam = new ParameterDesc(QNameTable.createQName("", "getAllCourseActivitiesReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "ActivityInfo"), ((array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo == null) ? (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo = class$("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityInfo;")) : array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo), true, false, false, true, false, false);
        _returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}ActivityInfo[0,unbounded]");
        _returnParam.setOption("partName", "ActivityInfo[0,unbounded]");
        FaultDesc[] _faults = new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        _getAllCourseActivitiesOperation14 = new OperationDesc("getAllCourseActivities", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getAllCourseActivities"), _params, _returnParam, _faults, "");
        _getAllCourseActivitiesOperation14.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getAllCourseActivitiesOperation14.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _getAllCourseActivitiesOperation14.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        _getAllCourseActivitiesOperation14.setOption("ResponseLocalPart", "getAllCourseActivitiesResponse");
        _getAllCourseActivitiesOperation14.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getAllCourseActivitiesResponse"));
        _getAllCourseActivitiesOperation14.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getAllCourseActivitiesOperation14.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getAllCourseActivitiesRequest"));
        _getAllCourseActivitiesOperation14.setOption("outputName", "getAllCourseActivitiesResponse");
        _getAllCourseActivitiesOperation14.setOption("inputName", "getAllCourseActivitiesRequest");
        _getAllCourseActivitiesOperation14.setOption("buildNum", "cf160638.12");
        _getAllCourseActivitiesOperation14.setUse(Use.LITERAL);
        _getAllCourseActivitiesOperation14.setStyle(Style.WRAPPED);


        return _getAllCourseActivitiesOperation14;
    }

    /**
     * Stays null until _getgetAllCourseActivitiesOperation14 runs.
     */
    private static OperationDesc _getAllCourseActivitiesOperation14 = null;

    /**
     * Class references resolved lazily by name on first use and then kept. Each stays null until
     * the first descriptor or conversion needs it.
     */
    static Class class$com$ibm$workplace$learning$lms$data$progress$CourseResultData;
    static Class class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript;
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult;
    static Class array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo;
}
