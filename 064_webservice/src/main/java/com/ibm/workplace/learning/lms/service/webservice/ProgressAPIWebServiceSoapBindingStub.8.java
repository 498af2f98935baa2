package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.progress.ActivityInfo;
import com.ibm.workplace.learning.lms.data.progress.ActivityResult;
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
 * Client stub for the ProgressAPI SOAP service. Each operation has a static OperationDesc that
 * describes its message, a per-stub slot in messageContexts that caches a primed context, and a
 * public method that sends the call and maps faults back to the declared exceptions.
 */
public class ProgressAPIWebServiceSoapBindingStub extends Stub implements ProgressAPI {

	private static OperationDesc _getTopLevelProgressOperation0 = null;
	private static OperationDesc _getTopLevelProgressForUserOperation1 = null;
	private static OperationDesc _getCourseItemLevelProgressOperation2 = null;
	private static OperationDesc _getCertificateItemLevelProgressOperation3 = null;
	private static OperationDesc _getCurriculumItemLevelProgressOperation4 = null;
	private static OperationDesc _setStudentResultOperation5 = null;
	private static OperationDesc _getCourseResultsForUserOperation6 = null;
	private static OperationDesc _getCourseResultsForUsersOperation7 = null;
	private static OperationDesc _updateResultOfCourseForUserOperation8 = null;
	private static OperationDesc _updateResultsOfCourseForUsersOperation9 = null;
	private static OperationDesc _getStudentTranscriptOperation10 = null;
	private static OperationDesc _getStudentTranscriptForUserOperation11 = null;
	private static OperationDesc _getCourseResultsOperation12 = null;
	private static OperationDesc _getActivitiesForUserOperation13 = null;

	private static OperationDesc _getAllCourseActivitiesOperation14 = null;
	/**
	 * Slot in super.messageContexts for this operation. Each operation needs its own index,
	 * because a shared slot would hand one operation's cached context, and with it the wrong
	 * OperationDesc, to another.
	 */
	private int _getAllCourseActivitiesIndex14 = 14;

	private static OperationDesc _updateCourseActivitiesOperation15 = null;
	private int _updateCourseActivitiesIndex15 = 15;

	private static OperationDesc _getCourseActivityResultsForUsersOperation16 = null;
	private int _getCourseActivityResultsForUsersIndex16 = 16;

	/**
	 * Synchronized so two threads cannot both find the slot empty and build and cache two
	 * contexts. Only the first call builds the context; later calls reuse the cached one.
	 */
	private synchronized Invoke _getgetAllCourseActivitiesInvoke14(Object[] _args) throws WebServicesFault {
		MessageContext _context = super.messageContexts[_getAllCourseActivitiesIndex14];
		if (_context == null) {
			_context = new MessageContext(super.engine);

			// Set up the context.
			_context.setOperation(_getAllCourseActivitiesOperation14);
			// The SOAPAction header is still sent, but its value is empty.
			_context.setUseSOAPAction(true);
			_context.setSOAPActionURI("");
			// No encoding style, no xsi:type attributes and no multi-ref hrefs, which matches the
			// document/literal form set on the operation.
			_context.setEncodingStyle("");
			_context.setProperty("send_type_attr", Boolean.FALSE);
			_context.setProperty("sendMultiRefs", Boolean.FALSE);
			// Must run before the context is cached, so every later clone carries the stub's
			// settings.
			super.primeMessageContext(_context);

			// Cache it for later.
			super.messageContexts[_getAllCourseActivitiesIndex14] = _context;
		}

		try {
			// Each call gets its own copy, so per-call state never changes the cached template
			// that other threads clone.
			_context = (MessageContext) _context.clone();
		} catch (CloneNotSupportedException e) {
			// A context that cannot be cloned fails the call as a WebServicesFault, like any other
			// transport error.
			throw WebServicesFault.makeFault(e);
		}

		return new Invoke(this, connection, _context, _args);
	}

	public ActivityInfo[] getAllCourseActivities(String arg0) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException {
		// Fails at once when no endpoint address is set, before any context is built or cached.
		if (super.cachedEndpoint == null) {
			throw new NoEndPointException();
		}
		Object _resp = null;
		try {
			Vector params = _getgetAllCourseActivitiesInvoke14(new Object[] { arg0 }).invoke();
			// The wrapped response has a single return part, so the result is the first element of
			// the returned Vector.
			_resp = (ParamValue) params.get(0);

		} catch (WebServicesFault fault) {
			// A fault carrying one of the declared service exceptions is rethrown as that type.
			// Any other user exception, or a fault with none, is rethrown unchanged as the fault.
			Exception userException = fault.getUserException();
			if (userException != null) {
				if (userException instanceof LmsServiceException) {
					throw(LmsServiceException)userException;

				} else if(userException instanceof LmsSecurityException){
					throw(LmsSecurityException)userException;
				}
			}
			throw fault;
		}

		// The deserialized value is usually already the target array type. If the cast fails, the
		// stub's convert step coerces the value to ActivityInfo[].
		try {
			return (ActivityInfo[]) ((ParamValue) _resp).getValue();
		} catch (Exception e) {
			return (ActivityInfo[]) super.convert(((ParamValue) _resp).getValue(), ActivityInfo[].class);
		}
	}

	/**
	 * Describes updateCourseActivities: one array input part and no return value. The QNames and
	 * names set here must match the service's WSDL, or requests and responses will not match this
	 * operation.
	 */
	private static OperationDesc _getupdateCourseActivitiesOperation15() {
		// Mode 1 marks an input part. Per the part name below, the array may hold zero or more
		// ActivityResult elements.
		ParameterDesc param_activityResults_10 = new ParameterDesc(QNameTable.createQName("", "activityResults"), (byte) 1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03",
				"ActivityResult"), ActivityResult[].class, false, false, false, true, false, false);
		param_activityResults_10.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}ActivityResult[0,unbounded]");
		param_activityResults_10.setOption("partName", "ActivityResult[0,unbounded]");

		// Mode 2 marks the return part. The Void type maps it to void.class, so the call returns
		// nothing.
		ParameterDesc param_updateCourseActivitiesReturn_11 = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);

		// Both faults are listed so that a fault from the server can be turned back into the
		// matching Java exception, which the caller receives from getUserException.
		FaultDesc fault_LmsServiceException_12 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
				QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
				QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));

		FaultDesc fault_LmsSecurityException_12 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
				QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
				QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));

		// The empty last argument matches the empty SOAPAction URI set on the context.
		_updateCourseActivitiesOperation15 = new OperationDesc("updateCourseActivities", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
						"updateCourseActivities"), new ParameterDesc[] { param_activityResults_10 }, param_updateCourseActivitiesReturn_11, new FaultDesc[] { fault_LmsServiceException_12, fault_LmsSecurityException_12 }, "");
		_updateCourseActivitiesOperation15.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
		_updateCourseActivitiesOperation15.setOption("ServiceQName",
						QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
		_updateCourseActivitiesOperation15.setOption("portTypeQName",
						QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
		_updateCourseActivitiesOperation15.setOption("ResponseLocalPart", "updateCourseActivitiesResponse");
		_updateCourseActivitiesOperation15.setOption("outputMessageQName",
						QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateCourseActivitiesResponse"));
		_updateCourseActivitiesOperation15.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
		_updateCourseActivitiesOperation15.setOption("inputMessageQName",
						QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateCourseActivitiesRequest"));
		_updateCourseActivitiesOperation15.setOption("outputName", "updateCourseActivitiesResponse");
		_updateCourseActivitiesOperation15.setOption("inputName", "updateCourseActivitiesRequest");
		_updateCourseActivitiesOperation15.setOption("buildNum", "cf160638.12");
		_updateCourseActivitiesOperation15.setUse(Use.LITERAL);
		// WRAPPED with LITERAL: the body is a single element named after the operation, holding
		// the parameters as child elements.
		_updateCourseActivitiesOperation15.setStyle(Style.WRAPPED);
		return _updateCourseActivitiesOperation15;
	}

	private synchronized Invoke _getupdateCourseActivitiesInvoke15(Object[] _args) throws WebServicesFault {
		MessageContext _context = super.messageContexts[_updateCourseActivitiesIndex15];
		if (_context == null) {
			_context = new MessageContext(super.engine);

			// Set up the context.
			_context.setOperation(_updateCourseActivitiesOperation15);
			_context.setUseSOAPAction(true);
			_context.setSOAPActionURI("");
			_context.setEncodingStyle("");
			_context.setProperty("send_type_attr", Boolean.FALSE);
			_context.setProperty("sendMultiRefs", Boolean.FALSE);
			super.primeMessageContext(_context);

			// Cache it for later.
			super.messageContexts[_updateCourseActivitiesIndex15] = _context;
		}

		try {
			_context = (MessageContext) _context.clone();
		} catch (CloneNotSupportedException e) {
			throw WebServicesFault.makeFault(e);
		}

		return new Invoke(this, connection, _context, _args);
	}

	/**
	 * The response Vector is not read, because the operation has no return value.
	 */
	public void updateCourseActivities(ActivityResult[] arg0) throws RemoteException, LmsServiceException, LmsSecurityException {
		if (super.cachedEndpoint == null) {
			throw new NoEndPointException();
		}

		try {
			_getupdateCourseActivitiesInvoke15(new Object[] { arg0}).invoke();

		} catch (WebServicesFault fault) {
			Exception userException = fault.getUserException();
			if (userException != null) {
				if (userException instanceof LmsServiceException) {
					throw(LmsServiceException)userException;

				} else if(userException instanceof LmsSecurityException){
					throw(LmsSecurityException)userException;
				}
			}
			throw fault;
		}
	}

	private static OperationDesc _getgetCourseActivityResultsForUsersOperation16() {
		// Single string input: the course identifier.
		ParameterDesc param_courseOid_13 = new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false, false, false, true, false);
		param_courseOid_13.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		param_courseOid_13.setOption("partName", "string");

		// A string array input that may be empty.
		ParameterDesc param_userOids_14 = new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String[].class, false, false, false, true, false, false);
		param_userOids_14.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
		param_userOids_14.setOption("partName", "string[0,unbounded]");

		// Array result. Per the part name below, the result may hold no ActivityResult elements at
		// all.
		ParameterDesc param_getCourseActivityResultsForUsersReturn_15 = new ParameterDesc(QNameTable.createQName("", "getCourseActivityResultsForUsersReturn"), (byte) 2, QNameTable.createQName(
				"http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "ActivityResult"), ActivityResult[].class, true, false, false, true, false, false);
		param_getCourseActivityResultsForUsersReturn_15.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}ActivityResult[0,unbounded]");
		param_getCourseActivityResultsForUsersReturn_15.setOption("partName", "ActivityResult[0,unbounded]");

		FaultDesc fault_LmsServiceException_16 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
				QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
				QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));

		FaultDesc fault_LmsSecurityException_16 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
				QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
				QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));

		_getCourseActivityResultsForUsersOperation16 = new OperationDesc("getCourseActivityResultsForUsers", QNameTable.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseActivityResultsForUsers"), new ParameterDesc[] { param_courseOid_13, param_userOids_14 }, param_getCourseActivityResultsForUsersReturn_15, new FaultDesc[] {
							fault_LmsServiceException_16, fault_LmsSecurityException_16 }, "");
		_getCourseActivityResultsForUsersOperation16.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
		_getCourseActivityResultsForUsersOperation16.setOption("ServiceQName",
						QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
		_getCourseActivityResultsForUsersOperation16.setOption("portTypeQName",
						QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
		_getCourseActivityResultsForUsersOperation16.setOption("ResponseLocalPart", "getCourseActivityResultsForUsersResponse");
		_getCourseActivityResultsForUsersOperation16.setOption("outputMessageQName",
						QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseActivityResultsForUsersResponse"));
		_getCourseActivityResultsForUsersOperation16.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
		_getCourseActivityResultsForUsersOperation16.setOption("inputMessageQName",
						QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseActivityResultsForUsersRequest"));
		_getCourseActivityResultsForUsersOperation16.setOption("outputName", "getCourseActivityResultsForUsersResponse");
		_getCourseActivityResultsForUsersOperation16.setOption("inputName", "getCourseActivityResultsForUsersRequest");
		_getCourseActivityResultsForUsersOperation16.setOption("buildNum", "cf160638.12");
		_getCourseActivityResultsForUsersOperation16.setUse(Use.LITERAL);
		_getCourseActivityResultsForUsersOperation16.setStyle(Style.WRAPPED);
		return _getCourseActivityResultsForUsersOperation16;
	}

	/**
	 * Same build-once, clone-per-call pattern as the other Invoke builders, but for slot 16.
	 */
	private synchronized Invoke _getgetCourseActivityResultsForUsersInvoke16(Object[] _args) throws WebServicesFault {
		MessageContext _context = super.messageContexts[_getCourseActivityResultsForUsersIndex16];
		if (_context == null) {
			_context = new MessageContext(super.engine);

			// Set up the context.
			_context.setOperation(_getCourseActivityResultsForUsersOperation16);
			_context.setUseSOAPAction(true);
			_context.setSOAPActionURI("");
			_context.setEncodingStyle("");
			_context.setProperty("send_type_attr", Boolean.FALSE);
			_context.setProperty("sendMultiRefs", Boolean.FALSE);
			super.primeMessageContext(_context);

			// Cache it for later.
			super.messageContexts[_getCourseActivityResultsForUsersIndex16] = _context;
		}

		try {
			_context = (MessageContext) _context.clone();
		} catch (CloneNotSupportedException e) {
			throw WebServicesFault.makeFault(e);
		}

		return new Invoke(this, connection, _context, _args);
	}

	public ActivityResult[] getCourseActivityResultsForUsers(String arg0, String[] arg1) throws RemoteException, LmsServiceException, LmsSecurityException {
		if (super.cachedEndpoint == null) {
			throw new NoEndPointException();
		}
		Object _resp = null;
		try {
			Vector params = _getgetCourseActivityResultsForUsersInvoke16(new Object[] { arg0, arg1 }).invoke();
			_resp = (ParamValue) params.get(0);

		} catch (WebServicesFault fault) {
			Exception userException = fault.getUserException();
			if (userException != null) {
				if (userException instanceof LmsServiceException) {
					throw(LmsServiceException)userException;

				} else if(userException instanceof LmsSecurityException){
					throw(LmsSecurityException)userException;
				}
			}
			throw fault;
		}

		// Same cast-then-convert fallback as getAllCourseActivities, this time targeting
		// ActivityResult[].
		try {
			return (ActivityResult[]) ((ParamValue) _resp).getValue();
		} catch (Exception e) {
			return (ActivityResult[]) super.convert(((ParamValue) _resp).getValue(), ActivityResult[].class);
		}
	}

	/**
	 * Every OperationDesc must be assigned here before the first call. The Invoke builders copy
	 * whichever value the static field holds into the context they cache, so an unassigned field
	 * would stay null in that slot's cached context. Each builder call is independent, so the
	 * order of these assignments does not matter.
	 */
	private static void _staticInit() {
		_getCertificateItemLevelProgressOperation3 = _getgetCertificateItemLevelProgressOperation3();
		_getCourseResultsForUsersOperation7 = _getgetCourseResultsForUsersOperation7();
		_setStudentResultOperation5 = _getsetStudentResultOperation5();
		_getCourseResultsOperation12 = _getgetCourseResultsOperation12();
		_getAllCourseActivitiesOperation14 = _getgetAllCourseActivitiesOperation14();
		_getCourseItemLevelProgressOperation2 = _getgetCourseItemLevelProgressOperation2();
		_updateResultsOfCourseForUsersOperation9 = _getupdateResultsOfCourseForUsersOperation9();
		_getStudentTranscriptOperation10 = _getgetStudentTranscriptOperation10();
		_getCourseActivityResultsForUsersOperation16 = _getgetCourseActivityResultsForUsersOperation16();
		_updateCourseActivitiesOperation15 = _getupdateCourseActivitiesOperation15();
		_getCurriculumItemLevelProgressOperation4 = _getgetCurriculumItemLevelProgressOperation4();
		_updateResultOfCourseForUserOperation8 = _getupdateResultOfCourseForUserOperation8();
		_getTopLevelProgressOperation0 = _getgetTopLevelProgressOperation0();
		_getTopLevelProgressForUserOperation1 = _getgetTopLevelProgressForUserOperation1();
		_getStudentTranscriptForUserOperation11 = _getgetStudentTranscriptForUserOperation11();
		_getCourseResultsForUserOperation6 = _getgetCourseResultsForUserOperation6();
		_getActivitiesForUserOperation13 = _getgetActivitiesForUserOperation13();
	}

}
