package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;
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

public class EnrollmentAPIWebServiceSoapBindingStub extends Stub implements EnrollmentAPI{

    private static OperationDesc _getEnrolledCurriculumsForUserOperation2 = null;
    /**
     * Slot in messageContexts for this operation. Each operation needs its own value, or
     * operations would share a cached template.
     */
    private int _getEnrolledCurriculumsForUserIndex2 = 2;
    private static OperationDesc _getEnrolledCoursesOperation3 = null;
    private int _getEnrolledCoursesIndex3 = 3;

    private static OperationDesc _getgetEnrolledCurriculumsForUserOperation2() {
        // Order here must match the args array in getEnrolledCurriculumsForUser: lang first, then
        // userOid.
        ParameterDesc[] _params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("", "lang"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
			String.class,
			false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "userOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
			String.class,
			false, false, false, false, true, false)
        };
		_params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_params[0].setOption("partName", "string");
		_params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_params[1].setOption("partName", "string");

        ParameterDesc _returnDesc;
		_returnDesc = new ParameterDesc(QNameTable.createQName("", "getEnrolledCurriculumsForUserReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCurriculum"), 
			EnrolledCurriculum[].class,
 				true, false, false, true, false, false);
		// The [0,unbounded] bound allows zero elements, so an empty array is a valid reply.
		_returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledCurriculum[0,unbounded]");
		_returnDesc.setOption("partName", "EnrolledCurriculum[0,unbounded]");

        // Maps each fault QName to the exception class, so getUserException can return
        // LmsServiceException or LmsSecurityException.
        FaultDesc[] _faults = new FaultDesc[] {
            new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
              		QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), 
			"com.ibm.workplace.learning.lms.exception.LmsServiceException", 
			QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
			QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
              		QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), 
			"com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
			QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
			QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };

        _getEnrolledCurriculumsForUserOperation2 = new OperationDesc("getEnrolledCurriculumsForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCurriculumsForUser"), _params, _returnDesc, _faults, "");
		_getEnrolledCurriculumsForUserOperation2.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		_getEnrolledCurriculumsForUserOperation2.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		_getEnrolledCurriculumsForUserOperation2.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		_getEnrolledCurriculumsForUserOperation2.setOption("ResponseLocalPart", "getEnrolledCurriculumsForUserResponse");
		_getEnrolledCurriculumsForUserOperation2.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCurriculumsForUserResponse"));
		_getEnrolledCurriculumsForUserOperation2.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		_getEnrolledCurriculumsForUserOperation2.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCurriculumsForUserRequest"));
		_getEnrolledCurriculumsForUserOperation2.setOption("outputName", "getEnrolledCurriculumsForUserResponse");
		_getEnrolledCurriculumsForUserOperation2.setOption("inputName", "getEnrolledCurriculumsForUserRequest");
		_getEnrolledCurriculumsForUserOperation2.setOption("buildNum", "cf160638.12");
		// Literal use with wrapped style means the parameters travel as child elements of one
		// request element named after the operation.
		_getEnrolledCurriculumsForUserOperation2.setUse(Use.LITERAL);
		_getEnrolledCurriculumsForUserOperation2.setStyle(Style.WRAPPED);
		return _getEnrolledCurriculumsForUserOperation2;
    }



    private synchronized Stub.Invoke _getgetEnrolledCurriculumsForUserInvoke2(Object[] args) throws WebServicesFault
    {

      	// Each operation owns one slot in the shared messageContexts array, chosen by its index
      	// field. The slot is filled once and reused as a template, and the method is synchronized
      	// so two first calls cannot both build and store it.
      	MessageContext mc = super.messageContexts[_getEnrolledCurriculumsForUserIndex2];
	if (mc == null) {
		mc = new MessageContext(super.engine); 
        	mc.setOperation(_getEnrolledCurriculumsForUserOperation2); 
        	// SOAPAction is sent but left empty, which matches the empty action given to the
        	// OperationDesc.
        	mc.setUseSOAPAction(true);
		mc.setSOAPActionURI("");
        	mc.setEncodingStyle("");
		// No xsi:type attributes and no multi-ref hrefs are written; values go inline, in keeping
		// with literal use.
		mc.setProperty("send_type_attr", Boolean.FALSE );
		mc.setProperty("sendMultiRefs",Boolean.FALSE);
		// This runs after the per-operation settings and before caching, so the stored template
		// already carries whatever it adds.
		super.primeMessageContext(mc);
		super.messageContexts[_getEnrolledCurriculumsForUserIndex2] = mc;
	}

        MessageContext mcc;
        
	try {
		// Every call works on a clone, so per-call state never lands in the cached template that
		// later calls copy.
		mcc = (MessageContext) mc.clone();
	} catch (CloneNotSupportedException x) {
		throw WebServicesFault.makeFault(x);
	}

	return new Stub.Invoke(this, super.connection, mcc, args );

    }
    // this is the actual web service method invocation for the wrapped style
    public EnrolledCurriculum[] getEnrolledCurriculumsForUser (String lang, String userOid)throws RemoteException,LmsServiceException,LmsSecurityException {
        // Fails before any message context is built or cloned when the stub has no endpoint.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        
        Vector ret = null;
        try {
        	// Arguments are passed in _params order.
        	ret = _getgetEnrolledCurriculumsForUserInvoke2(new Object[] {lang, userOid} ).invoke();

		} catch(WebServicesFault f)
		{
			// Faults declared in the operation's FaultDesc list come back as typed user exceptions
			// and are rethrown as the checked types this method declares. Any other fault, or one
			// with no user exception, is rethrown unchanged.
			Exception e = f.getUserException();
			if (e != null)
			{
				if (e instanceof LmsServiceException)
					throw ( LmsServiceException)e;
				if (e instanceof LmsSecurityException)
					throw ( LmsSecurityException)e;
			}
			throw f;
		}
        try{
            // The wrapped reply yields one value, the return part. A direct cast is tried first;
            // if it fails, the value is converted to the array type. If the vector is empty,
            // get(0) throws in both paths.
            return (EnrolledCurriculum[]) ((ParamValue)ret.get(0)).getValue();
		}catch (Exception e)
		{        
            return (EnrolledCurriculum[]) 
				super.convert(((ParamValue)ret.get(0)).getValue(), EnrolledCurriculum[].class);
		} 
    }

    
    private static OperationDesc _getgetEnrolledCoursesOperation3() {
        // The only parameter is lang, matching the one-element args array in getEnrolledCourses.
        ParameterDesc[] _params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("", "lang"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
			String.class,
			false, false, false, false, true, false)
        };
		_params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_params[0].setOption("partName", "string");

        ParameterDesc _returnDesc;
		_returnDesc = new ParameterDesc(QNameTable.createQName("", "getEnrolledCoursesReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCourse"), 
			EnrolledCourse[].class,
 				true, false, false, true, false, false);
		// Zero elements are allowed, so an empty array is a valid reply.
		_returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledCourse[0,unbounded]");
		_returnDesc.setOption("partName", "EnrolledCourse[0,unbounded]");

        FaultDesc[] _faults = new FaultDesc[] {
            new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
              		QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), 
			"com.ibm.workplace.learning.lms.exception.LmsServiceException", 
			QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
			QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
              		QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), 
			"com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
			QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
			QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };

        _getEnrolledCoursesOperation3 = new OperationDesc("getEnrolledCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCourses"), _params, _returnDesc, _faults, "");
		_getEnrolledCoursesOperation3.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		_getEnrolledCoursesOperation3.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		_getEnrolledCoursesOperation3.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		_getEnrolledCoursesOperation3.setOption("ResponseLocalPart", "getEnrolledCoursesResponse");
		_getEnrolledCoursesOperation3.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesResponse"));
		_getEnrolledCoursesOperation3.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		_getEnrolledCoursesOperation3.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesRequest"));
		_getEnrolledCoursesOperation3.setOption("outputName", "getEnrolledCoursesResponse");
		_getEnrolledCoursesOperation3.setOption("inputName", "getEnrolledCoursesRequest");
		_getEnrolledCoursesOperation3.setOption("buildNum", "cf160638.12");
		// Same literal, wrapped binding as getEnrolledCurriculumsForUser.
		_getEnrolledCoursesOperation3.setUse(Use.LITERAL);
		_getEnrolledCoursesOperation3.setStyle(Style.WRAPPED);
		return _getEnrolledCoursesOperation3;
    }



    private synchronized Stub.Invoke _getgetEnrolledCoursesInvoke3(Object[] args) throws WebServicesFault
    {

      	// Uses slot 3. It must stay distinct from the curriculum operation's slot 2.
      	MessageContext mc = super.messageContexts[_getEnrolledCoursesIndex3];
	if (mc == null) {
		mc = new MessageContext(super.engine); 
        	mc.setOperation(_getEnrolledCoursesOperation3); 
        	mc.setUseSOAPAction(true);
		mc.setSOAPActionURI("");
        	mc.setEncodingStyle("");
		mc.setProperty("send_type_attr", Boolean.FALSE );
		mc.setProperty("sendMultiRefs",Boolean.FALSE);
		super.primeMessageContext(mc);
		super.messageContexts[_getEnrolledCoursesIndex3] = mc;
	}

        MessageContext mcc;
        
	try {
		// Each call gets its own clone of the cached template.
		mcc = (MessageContext) mc.clone();
	} catch (CloneNotSupportedException x) {
		throw WebServicesFault.makeFault(x);
	}

	return new Stub.Invoke(this, super.connection, mcc, args );

    }
    // this is the actual web service method invocation for the wrapped style
    public EnrolledCourse[]  getEnrolledCourses (String lang)throws RemoteException,LmsServiceException,LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        
        Vector ret = null;
        try {
        	ret = _getgetEnrolledCoursesInvoke3(new Object[] {lang} ).invoke();

		} catch(WebServicesFault f)
		{
			// Only the two declared exception types are unwrapped. Anything else propagates as the
			// original fault.
			Exception e = f.getUserException();
			if (e != null)
			{
				if (e instanceof LmsServiceException)
					throw ( LmsServiceException)e;
				if (e instanceof LmsSecurityException)
					throw ( LmsSecurityException)e;
			}
			throw f;
		}
        try{
            // A direct cast is tried first, with conversion to EnrolledCourse[] as the fallback.
            // An empty result vector makes both paths throw.
            return (EnrolledCourse[]) ((ParamValue)ret.get(0)).getValue();
		}catch (Exception e)
		{
            return (EnrolledCourse[]) 
				super.convert(((ParamValue)ret.get(0)).getValue(), EnrolledCourse[].class);
		} 
    }

    
}
