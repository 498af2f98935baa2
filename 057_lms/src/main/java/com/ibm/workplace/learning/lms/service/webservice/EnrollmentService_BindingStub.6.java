package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;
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
 * Client stub for the enrollment service. Each operation pairs a static descriptor builder with a
 * per-instance cached MessageContext, and each public method unwraps declared faults into checked
 * exceptions.
 */
public class EnrollmentService_BindingStub extends Stub
implements EnrollmentAPI {
    private static OperationDesc _getEnrolledCoursesOperation7 = null;
    /**
     * Fixed slot number for this operation's cached MessageContext. It must stay distinct from
     * _getEnrolledCoursesForUserIndex8.
     */
    private int _getEnrolledCoursesIndex7 = 7;
    private static OperationDesc _getEnrolledCoursesForUserOperation8 = null;
    private int _getEnrolledCoursesForUserIndex8 = 8;
    static Class class$java$lang$String;
    /**
     * Lazily filled with the EnrolledCourse[] class on first use and shared by both operations'
     * return descriptors and conversions.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse;

    /**
     * Builds and stores the static descriptor for getEnrolledCourses: one string input named lang,
     * an EnrolledCourse array result, and two declared faults. Calling it again replaces the
     * stored descriptor.
     */
    private static OperationDesc _getgetEnrolledCoursesOperation7() {
        ParameterDesc[] _params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = EnrollmentService_BindingStub.class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)};
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName("", "getEnrolledCoursesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCourse"), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse = EnrollmentService_BindingStub.class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse, true, false, false, true, false, false);
        // "[0,unbounded]" allows zero or more EnrolledCourse elements, so callers can receive an
        // empty array.
        _returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCourse[0,unbounded]");
        _returnDesc.setOption("partName", "EnrolledCourse[0,unbounded]");
        // These two fault descriptors must match the two exception types unwrapped in
        // getEnrolledCourses. Adding a fault here without a matching branch there leaves it
        // surfacing as a plain WebServicesFault.
        FaultDesc[] _faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        _getEnrolledCoursesOperation7 = new OperationDesc("getEnrolledCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCourses"), _params, _returnDesc, _faults, "");
        _getEnrolledCoursesOperation7.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCoursesOperation7.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _getEnrolledCoursesOperation7.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        _getEnrolledCoursesOperation7.setOption("ResponseLocalPart", "getEnrolledCoursesResponse");
        _getEnrolledCoursesOperation7.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCoursesResponse"));
        _getEnrolledCoursesOperation7.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _getEnrolledCoursesOperation7.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCoursesRequest"));
        _getEnrolledCoursesOperation7.setOption("outputName", "getEnrolledCoursesResponse");
        _getEnrolledCoursesOperation7.setOption("inputName", "getEnrolledCoursesRequest");
        _getEnrolledCoursesOperation7.setOption("buildNum", "cf160638.12");
        _getEnrolledCoursesOperation7.setUse(Use.LITERAL);
        // Literal use with wrapped style sends the parameters as child elements of the
        // getEnrolledCourses wrapper element. No encoding rules are applied.
        _getEnrolledCoursesOperation7.setStyle(Style.WRAPPED);
        return _getEnrolledCoursesOperation7;
    }

    /**
     * Synchronized so that two threads cannot both find the slot empty and each build and store a
     * template. Only the lookup and clone are guarded; the network call runs later, outside the
     * lock.
     */
    private synchronized Stub.Invoke _getgetEnrolledCoursesInvoke7(Object[] paramValuesobj) throws WebServicesFault {
        // Slot 7 of the inherited messageContexts array belongs to this operation. Its index must
        // not be shared with any other operation of the stub, or the two would reuse each other's
        // template.
        MessageContext _mc = super.messageContexts[this._getEnrolledCoursesIndex7];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            // setOperation receives whatever the static descriptor holds at this moment. If
            // _getgetEnrolledCoursesOperation7 has not run yet, the cached template carries null.
            _mc.setOperation(_getEnrolledCoursesOperation7);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            // The empty encoding style fits the literal use declared on the operation.
            _mc.setEncodingStyle("");
            // Requests carry no xsi:type attributes and no multi-reference serialization. Repeated
            // objects are written inline.
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming happens before the context is stored, so every later clone inherits the
            // stub-level settings applied here.
            super.primeMessageContext(_mc);
            super.messageContexts[this._getEnrolledCoursesIndex7] = _mc;
        }
        try {
            // Each call works on a clone, so per-call state set during the invoke never reaches
            // the cached template in messageContexts. Other calls keep starting from the primed
            // settings.
            _mc = (MessageContext)_mc.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            throw WebServicesFault.makeFault(cloneNotSupportedException);
        }
        Stub.Invoke inv = new Stub.Invoke(this, super.connection, _mc, paramValuesobj);
        return inv;
    }

    @Override
	public EnrolledCourse[] getEnrolledCourses(String lang) throws RemoteException, LmsServiceException, LmsSecurityException {
        // Fails before any message is built when no endpoint address has been cached on the stub.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        EnrolledCourse[] _resp = null;
        Vector _ppDat = null;
        try {
            _ppDat = this._getgetEnrolledCoursesInvoke7(new Object[]{lang}).invoke();
        }
        catch (WebServicesFault wFault) {
            // Only faults declared in _getgetEnrolledCoursesOperation7 come back as typed user
            // exceptions. Any other user exception, or a fault with none, is rethrown as the
            // original WebServicesFault.
            Exception _userException = wFault.getUserException();
            if (_userException != null) {
                if (_userException instanceof LmsServiceException) {
                    throw (LmsServiceException)_userException;
                }
                if (_userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException)_userException;
                }
            }
            throw wFault;
        }
        try {
            // The wrapped response has a single return part, so only element 0 is read. A null
            // value passes the cast and is returned as null.
            _resp = (EnrolledCourse[])((ParamValue)_ppDat.get(0)).getValue();
        }
        catch (Exception exception) {
            // Reached when the deserialized value is not already an EnrolledCourse[]. The stub
            // then converts it to the array type instead of failing.
            _resp = (EnrolledCourse[])super.convert(((ParamValue)_ppDat.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse = EnrollmentService_BindingStub.class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse);
        }
        return _resp;
    }

    /**
     * Builds and stores the static descriptor for getEnrolledCoursesForUser. It mirrors
     * getEnrolledCourses but adds userOid and filterCompletedCourses.
     */
    private static OperationDesc _getgetEnrolledCoursesForUserOperation8() {
        // Three input parts in fixed order: lang, userOid, filterCompletedCourses. The boolean
        // maps to Boolean.TYPE, so the value is never null on the Java side.
        ParameterDesc[] _params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = EnrollmentService_BindingStub.class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = EnrollmentService_BindingStub.class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "filterCompletedCourses"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE, false, false, false, false, true, false)};
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        _params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[1].setOption("partName", "string");
        _params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        _params[2].setOption("partName", "boolean");
        ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName("", "getEnrolledCoursesForUserReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCourse"), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse = EnrollmentService_BindingStub.class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse, true, false, false, true, false, false);
        _returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCourse[0,unbounded]");
        _returnDesc.setOption("partName", "EnrolledCourse[0,unbounded]");
        FaultDesc[] _faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        _getEnrolledCoursesForUserOperation8 = new OperationDesc("getEnrolledCoursesForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCoursesForUser"), _params, _returnDesc, _faults, "");
        _getEnrolledCoursesForUserOperation8.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        _getEnrolledCoursesForUserOperation8.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        _getEnrolledCoursesForUserOperation8.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        _getEnrolledCoursesForUserOperation8.setOption("ResponseLocalPart", "getEnrolledCoursesForUserResponse");
        _getEnrolledCoursesForUserOperation8.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCoursesForUserResponse"));
        _getEnrolledCoursesForUserOperation8.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        _getEnrolledCoursesForUserOperation8.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCoursesForUserRequest"));
        _getEnrolledCoursesForUserOperation8.setOption("outputName", "getEnrolledCoursesForUserResponse");
        _getEnrolledCoursesForUserOperation8.setOption("inputName", "getEnrolledCoursesForUserRequest");
        _getEnrolledCoursesForUserOperation8.setOption("buildNum", "cf160638.12");
        _getEnrolledCoursesForUserOperation8.setUse(Use.LITERAL);
        _getEnrolledCoursesForUserOperation8.setStyle(Style.WRAPPED);
        return _getEnrolledCoursesForUserOperation8;
    }

    private synchronized Stub.Invoke _getgetEnrolledCoursesForUserInvoke8(Object[] paramValuesobj) throws WebServicesFault {
        // Slot 8 is reserved for this operation. The same lazy build, prime, cache and clone
        // sequence as for slot 7 applies.
        MessageContext _mc = super.messageContexts[this._getEnrolledCoursesForUserIndex8];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getEnrolledCoursesForUserOperation8);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[this._getEnrolledCoursesForUserIndex8] = _mc;
        }
        try {
            // Cloning keeps per-call changes out of the cached slot-8 template.
            _mc = (MessageContext)_mc.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            throw WebServicesFault.makeFault(cloneNotSupportedException);
        }
        Stub.Invoke inv = new Stub.Invoke(this, super.connection, _mc, paramValuesobj);
        return inv;
    }

    @Override
	public EnrolledCourse[] getEnrolledCoursesForUser(String lang, String userOid, boolean filterCompletedCourses) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        EnrolledCourse[] _resp = null;
        Vector _ppDat = null;
        try {
            // Arguments travel as an Object array, so the primitive flag is boxed. The order lang,
            // userOid, filterCompletedCourses must match the _params order in
            // _getgetEnrolledCoursesForUserOperation8.
            _ppDat = this._getgetEnrolledCoursesForUserInvoke8(new Object[]{lang, userOid, new Boolean(filterCompletedCourses)}).invoke();
        }
        catch (WebServicesFault wFault) {
            Exception _userException = wFault.getUserException();
            // Declared faults are rethrown as their checked types. Anything else propagates as the
            // original fault.
            if (_userException != null) {
                if (_userException instanceof LmsServiceException) {
                    throw (LmsServiceException)_userException;
                }
                if (_userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException)_userException;
                }
            }
            throw wFault;
        }
        try {
            // Element 0 is the single return part of the wrapped response. It is converted only if
            // the direct cast fails.
            _resp = (EnrolledCourse[])((ParamValue)_ppDat.get(0)).getValue();
        }
        catch (Exception exception) {
            _resp = (EnrolledCourse[])super.convert(((ParamValue)_ppDat.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse == null ? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse = EnrollmentService_BindingStub.class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;")) : array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse);
        }
        return _resp;
    }
}
