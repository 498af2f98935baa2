package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.enum_.Use;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

/**
 * Client stub for the progress service. It turns each ProgressAPI call into a SOAP request through
 * the web services engine and maps declared service faults back to their Java exception types.
 */
public class ProgressService_BindingStub extends com.ibm.ws.webservices.engine.client.Stub 
                                         implements ProgressAPI {
    /**
     * Slot 0 in the inherited message context array is reserved for this operation.
     */
    private int _getActivitiesForUserIndex0 = 0;
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getActivitiesForUserOperation0 = null;
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getgetActivitiesForUserOperation0() {
        // Each request parameter maps to an unqualified element of XML Schema string type, with
        // java.lang.String as its Java class.
        ParameterDesc courseOidPD = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false );
        courseOidPD.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        courseOidPD.setOption("partName", "string");
        ParameterDesc userOidPD = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false );
        userOidPD.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        userOidPD.setOption("partName", "string");
        ParameterDesc enrollOidPD = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "enrollOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false );
        enrollOidPD.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        enrollOidPD.setOption("partName", "string");
        // The array order is the wire order, and it must match the order of the Object[] built in
        // getActivitiesForUser: courseOid, userOid, enrollOid. Swapping entries here silently
        // swaps the values sent.
        ParameterDesc[] _params = new ParameterDesc[] {
                                     courseOidPD,
                                     userOidPD,
                                     enrollOidPD,
                                   };
        // The Java type is an array of ActivityResult, matching the repeated ActivityResult
        // element of the response.
        ParameterDesc getActivitiesForUserReturnPD = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "getActivitiesForUserReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "ActivityResult"), array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult = class$("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityResult;")) : array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult, true, false, false, true, false, false );
        // The bounds [0,unbounded] allow an empty result, so callers must handle a zero-length
        // array as well as a populated one.
        getActivitiesForUserReturnPD.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}ActivityResult[0,unbounded]");
        getActivitiesForUserReturnPD.setOption("partName", "ActivityResult[0,unbounded]");
        // Only these two fault types are mapped back to Java exceptions by the catch blocks in the
        // public methods. Adding a fault here without a matching instanceof branch there leaves it
        // wrapped in the engine fault.
        FaultDesc[] _fault = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
                                           new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
          new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
                                         };
        
        _getActivitiesForUserOperation0 = new com.ibm.ws.webservices.engine.description.OperationDesc("getActivitiesForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getActivitiesForUser"), _params, getActivitiesForUserReturnPD, _fault, "");
        _getActivitiesForUserOperation0.setOption("targetNamespace","http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getActivitiesForUserOperation0.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03","ProgressAPIService"));
        _getActivitiesForUserOperation0.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11","ProgressService_Interface"));
        // This name and the output message name must match the response element the service
        // returns. Otherwise the return value cannot be located in the reply.
        _getActivitiesForUserOperation0.setOption("ResponseLocalPart","getActivitiesForUserResponse");
        _getActivitiesForUserOperation0.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11","getActivitiesForUserResponse"));
        _getActivitiesForUserOperation0.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _getActivitiesForUserOperation0.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11","getActivitiesForUserRequest"));
        _getActivitiesForUserOperation0.setOption("outputName", "getActivitiesForUserResponse");
        _getActivitiesForUserOperation0.setOption("inputName", "getActivitiesForUserRequest");
        _getActivitiesForUserOperation0.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style: the parameters travel as children of the
        // getActivitiesForUser request element, and the result is read from the
        // getActivitiesForUserResponse element.
        _getActivitiesForUserOperation0.setUse(Use.LITERAL);
        _getActivitiesForUserOperation0.setStyle(Style.WRAPPED);
        
        return _getActivitiesForUserOperation0;
    }
    
    /**
     * Synchronized so that two threads calling at once cannot both build and store a template for
     * the same slot. Callers always get a clone, never the cached template, so per-call state set
     * during invoke stays out of the shared copy.
     */
    private synchronized Stub.Invoke _getgetActivitiesForUserInvoke0(Object[] _myargs) throws WebServicesFault
    {
        // Each operation owns one slot in the inherited message context array, picked by its index
        // field. Two operations sharing an index would overwrite each other's cached template and
        // send requests with the wrong operation description.
        MessageContext _messageContext = super.messageContexts[_getActivitiesForUserIndex0];
        if (_messageContext == null) {
            _messageContext = new MessageContext(super.engine);
            // This reads the static operation description, which stays null until the matching
            // _get...Operation method has run. That method must be called before the first invoke,
            // or the context carries no operation.
            _messageContext.setOperation(_getActivitiesForUserOperation0);
            // A SOAPAction header is sent, with an empty value, matching the empty action given
            // when the operation description was built.
            _messageContext.setUseSOAPAction(true);
            _messageContext.setSOAPActionURI("");
            _messageContext.setEncodingStyle("");
            // Type attributes and multi-reference encoding are turned off, in keeping with the
            // literal use set on the operation description.
            _messageContext.setProperty("send_type_attr", Boolean.FALSE);
            _messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming is done once, before the template is stored. Changes the stub makes to its
            // own settings afterwards do not reach a slot that is already filled.
            super.primeMessageContext(_messageContext);
            super.messageContexts[_getActivitiesForUserIndex0] = _messageContext;
        }
        try {
            // The clone is what gets sent. Any properties the engine sets while sending land on
            // this copy, and the cached template stays as primed.
            _messageContext = (MessageContext)_messageContext.clone();
        }
        catch (CloneNotSupportedException e) {
            // A context that cannot be cloned is surfaced as a web services fault, so callers see
            // the same exception type as for a failed call.
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, this.connection,
                                _messageContext, _myargs);
    }
    
    
    /**
     * Sends courseOid, userOid and enrollOid and returns the activity results for that user.
     */
    public com.ibm.workplace.learning.lms.data.progress.ActivityResult[] getActivitiesForUser(java.lang.String courseOid, java.lang.String userOid, java.lang.String enrollOid) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException
    {
        // Fails before any context is built or cloned when no endpoint is set. No message slot is
        // touched in that case.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        
        java.util.Vector _resp;
        try {
            _resp = this._getgetActivitiesForUserInvoke0(new java.lang.Object[] { courseOid, userOid, enrollOid}).invoke();
        }
        catch (WebServicesFault e) {
            // Only a user exception of one of the two declared LMS types is rethrown as that
            // checked type. Any other user exception, or none, lets the original fault propagate
            // unchanged.
            Exception _fault = e.getUserException();
            if (_fault != null) {
                if (_fault instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _fault;
                }
                if (_fault instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _fault;
                }
            }
            throw e;
        }
        
        try {
            // A direct cast is tried first; a value of the wrong runtime type falls through to
            // super.convert. A null value casts without error and is returned as null. An empty
            // response vector fails inside this try, then fails again in the catch and propagates
            // out of the method.
            return (com.ibm.workplace.learning.lms.data.progress.ActivityResult[]) ((ParamValue)_resp.get(0)).getValue();
        } catch (Exception _e) {
            return (com.ibm.workplace.learning.lms.data.progress.ActivityResult[]) super.convert(((ParamValue)_resp.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult = class$("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityResult;")) : array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult);
        }
    }
    
    /**
     * Slot 1 is reserved for getAllCourseActivities and must not collide with any other
     * operation's index.
     */
    private int _getAllCourseActivitiesIndex1 = 1;
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getAllCourseActivitiesOperation1 = null;
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getgetAllCourseActivitiesOperation1() {
        ParameterDesc courseOidPD = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false );
        courseOidPD.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        courseOidPD.setOption("partName", "string");
        ParameterDesc[] _params = new ParameterDesc[] {
                                     courseOidPD,
                                   };
        ParameterDesc getAllCourseActivitiesReturnPD = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "getAllCourseActivitiesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "ActivityInfo"), array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo == null ? (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo = class$("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityInfo;")) : array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo, true, false, false, true, false, false );
        // Zero or more ActivityInfo elements, so an empty array is a valid answer.
        getAllCourseActivitiesReturnPD.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}ActivityInfo[0,unbounded]");
        getAllCourseActivitiesReturnPD.setOption("partName", "ActivityInfo[0,unbounded]");
        FaultDesc[] _fault = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
                                           new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
          new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
                                         };
        
        _getAllCourseActivitiesOperation1 = new com.ibm.ws.webservices.engine.description.OperationDesc("getAllCourseActivities", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getAllCourseActivities"), _params, getAllCourseActivitiesReturnPD, _fault, "");
        _getAllCourseActivitiesOperation1.setOption("targetNamespace","http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getAllCourseActivitiesOperation1.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03","ProgressAPIService"));
        _getAllCourseActivitiesOperation1.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11","ProgressService_Interface"));
        _getAllCourseActivitiesOperation1.setOption("ResponseLocalPart","getAllCourseActivitiesResponse");
        _getAllCourseActivitiesOperation1.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11","getAllCourseActivitiesResponse"));
        _getAllCourseActivitiesOperation1.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _getAllCourseActivitiesOperation1.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11","getAllCourseActivitiesRequest"));
        _getAllCourseActivitiesOperation1.setOption("outputName", "getAllCourseActivitiesResponse");
        _getAllCourseActivitiesOperation1.setOption("inputName", "getAllCourseActivitiesRequest");
        _getAllCourseActivitiesOperation1.setOption("buildNum", "cf160638.12");
        _getAllCourseActivitiesOperation1.setUse(Use.LITERAL);
        _getAllCourseActivitiesOperation1.setStyle(Style.WRAPPED);
        
        return _getAllCourseActivitiesOperation1;
    }
    
    /**
     * Same caching and cloning scheme as the getActivitiesForUser helper, using slot 1.
     */
    private synchronized Stub.Invoke _getgetAllCourseActivitiesInvoke1(Object[] _myargs) throws WebServicesFault
    {
        MessageContext _messageContext = super.messageContexts[_getAllCourseActivitiesIndex1];
        if (_messageContext == null) {
            _messageContext = new MessageContext(super.engine);
            _messageContext.setOperation(_getAllCourseActivitiesOperation1);
            _messageContext.setUseSOAPAction(true);
            _messageContext.setSOAPActionURI("");
            _messageContext.setEncodingStyle("");
            _messageContext.setProperty("send_type_attr", Boolean.FALSE);
            _messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_messageContext);
            super.messageContexts[_getAllCourseActivitiesIndex1] = _messageContext;
        }
        try {
            _messageContext = (MessageContext)_messageContext.clone();
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, this.connection,
                                _messageContext, _myargs);
    }
    
    
    /**
     * Sends a single courseOid and returns the activity descriptions for that course.
     */
    public com.ibm.workplace.learning.lms.data.progress.ActivityInfo[] getAllCourseActivities(java.lang.String courseOid) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException
    {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        
        java.util.Vector _resp;
        try {
            _resp = this._getgetAllCourseActivitiesInvoke1(new java.lang.Object[] { courseOid}).invoke();
        }
        catch (WebServicesFault e) {
            // Same fault mapping as getActivitiesForUser: declared LMS exceptions are unwrapped,
            // and everything else rethrows the engine fault.
            Exception _fault = e.getUserException();
            if (_fault != null) {
                if (_fault instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _fault;
                }
                if (_fault instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _fault;
                }
            }
            throw e;
        }
        
        try {
            // Same cast-then-convert pattern as getActivitiesForUser: null passes through as null,
            // and an empty response vector ends in an exception from the second get(0).
            return (com.ibm.workplace.learning.lms.data.progress.ActivityInfo[]) ((ParamValue)_resp.get(0)).getValue();
        } catch (Exception _e) {
            return (com.ibm.workplace.learning.lms.data.progress.ActivityInfo[]) super.convert(((ParamValue)_resp.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo == null ? (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo = class$("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityInfo;")) : array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo);
        }
    }
    
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getCertificateItemLevelProgressOperation2 = null;
    /**
     * Class objects are cached in these static fields on first use. Each reference site checks for
     * null and fills the field before using it.
     */
    static Class class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress;
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult;
    static Class array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo;
    /**
     * Builds and stores the description for getCertificateItemLevelProgress, taking lang and oid
     * as strings.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getgetCertificateItemLevelProgressOperation2() {
        ParameterDesc langPD = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false );
        langPD.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        langPD.setOption("partName", "string");
        ParameterDesc oidPD = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false );
        oidPD.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        oidPD.setOption("partName", "string");
        // Parameter order is lang, then oid. Whatever builds the argument array for this operation
        // must use the same order.
        ParameterDesc[] _params = new ParameterDesc[] {
                                     langPD,
                                     oidPD,
                                   };
        // Unlike the other two operations, this return value is a single CourseItemLevelProgress,
        // not an array. Its description flags differ from the array returns accordingly.
        ParameterDesc getCertificateItemLevelProgressReturnPD = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "getCertificateItemLevelProgressReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "CourseItemLevelProgress"), class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")) : class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress, true, false, false, false, true, false );
        getCertificateItemLevelProgressReturnPD.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseItemLevelProgress");
        getCertificateItemLevelProgressReturnPD.setOption("partName", "CourseItemLevelProgress");
        FaultDesc[] _fault = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
                                           new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
          new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
                                         };
        
        _getCertificateItemLevelProgressOperation2 = new com.ibm.ws.webservices.engine.description.OperationDesc("getCertificateItemLevelProgress", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getCertificateItemLevelProgress"), _params, getCertificateItemLevelProgressReturnPD, _fault, "");
        _getCertificateItemLevelProgressOperation2.setOption("targetNamespace","http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCertificateItemLevelProgressOperation2.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03","ProgressAPIService"));
        _getCertificateItemLevelProgressOperation2.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11","ProgressService_Interface"));
        _getCertificateItemLevelProgressOperation2.setOption("ResponseLocalPart","getCertificateItemLevelProgressResponse");
        _getCertificateItemLevelProgressOperation2.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11","getCertificateItemLevelProgressResponse"));
        _getCertificateItemLevelProgressOperation2.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _getCertificateItemLevelProgressOperation2.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11","getCertificateItemLevelProgressRequest"));
        _getCertificateItemLevelProgressOperation2.setOption("outputName", "getCertificateItemLevelProgressResponse");
        _getCertificateItemLevelProgressOperation2.setOption("inputName", "getCertificateItemLevelProgressRequest");
        _getCertificateItemLevelProgressOperation2.setOption("buildNum", "cf160638.12");
        _getCertificateItemLevelProgressOperation2.setUse(Use.LITERAL);
        _getCertificateItemLevelProgressOperation2.setStyle(Style.WRAPPED);
        
        return _getCertificateItemLevelProgressOperation2;
    }
    
}
