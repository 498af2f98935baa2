package com.ibm.workplace.learning.lms.service.webservice;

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

public class CourseCatalogService_BindingStub extends Stub implements
		com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI {

	/**
	 * Shared by all stub instances. Set only by _getgetOfferingCatalogSubCategoriesOperation10.
	 */
	private static OperationDesc _getOfferingCatalogSubCategoriesOperation10 = null;

	/**
	 * Slot of this operation's context in super.messageContexts. Must differ from every other
	 * operation's index (11 is used below), or two operations would share one cached context.
	 */
	private int _getOfferingCatalogSubCategoriesIndex10 = ((int) (10));

	private static OperationDesc _getOfferingCatalogSubCategoryCoursesOperation11 = null;

	private int _getOfferingCatalogSubCategoryCoursesIndex11 = ((int) (11));

	// Cached Class objects, resolved lazily through class$
	static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse;

	static Class class$java$lang$String;

	static Class array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category;

	/**
	 * Describes getOfferingCatalogSubCategories: two string inputs, categoryId and lang, in that
	 * order; a Category array result; and two mapped faults.
	 */
	private static OperationDesc _getgetOfferingCatalogSubCategoriesOperation10() {
		ParameterDesc[] _params = null;
		ParameterDesc param = null;
		_params = (new ParameterDesc[] {
				new ParameterDesc(QNameTable.createQName("", "categoryId"),
						(byte) 1,
						QNameTable.createQName(
								"http://www.w3.org/2001/XMLSchema", "string"),
						(class$java$lang$String == null ? (class$java$lang$String = CourseCatalogService_BindingStub
								.class$("java.lang.String"))
								: class$java$lang$String), false, false, false, false,
						true, false),
				new ParameterDesc(QNameTable.createQName("", "lang"),
						(byte) 1,
						QNameTable.createQName(
								"http://www.w3.org/2001/XMLSchema", "string"),
						(class$java$lang$String == null ? (class$java$lang$String = CourseCatalogService_BindingStub
								.class$("java.lang.String"))
								: class$java$lang$String), false, false, false, false,
						true, false), });
		// Each string parameter names its schema type as its part.
		param = _params[0];
		param.setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		param.setOption("partName", "string");
		param = _params[1];
		param.setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		param.setOption("partName", "string");
		ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName(
				"", "getOfferingCatalogSubCategoriesReturn"),
				(byte) 2, QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
								"Category"), (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category == null ? (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category = CourseCatalogService_BindingStub
						.class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Category;"))
						: array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category), true, false, false, true, false,
				false);
		// "[0,unbounded]" marks the return as repeated, so the response may hold zero or more
		// Category elements. It maps to the Category array type above.
		_returnDesc
				.setOption(
						"partQNameString",
						"{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}Category[0,unbounded]");
		_returnDesc.setOption("partName", "Category[0,unbounded]");
		// Maps each fault's element and type names to an exception class. getUserException in the
		// public method depends on this mapping to hand back a typed LmsServiceException or
		// LmsSecurityException.
		FaultDesc[] _fault = new FaultDesc[] { new FaultDesc(QNameTable
				.createQName(
						"http://exception.lms.learning.workplace.ibm.com",
						"LmsServiceException"),
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
								"LmsServiceException"),
				"com.ibm.workplace.learning.lms.exception.LmsServiceException",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
								"LmsServiceException"), QNameTable
						.createQName(
								"http://exception.lms.learning.workplace.ibm.com",
								"LmsServiceException")), new FaultDesc(
				QNameTable.createQName(
						"http://exception.lms.learning.workplace.ibm.com",
						"LmsSecurityException"),
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
								"LmsSecurityException"),
				"com.ibm.workplace.learning.lms.exception.LmsSecurityException",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
								"LmsSecurityException"), QNameTable
						.createQName(
								"http://exception.lms.learning.workplace.ibm.com",
								"LmsSecurityException")) };
		// Under wrapped style the request element carries the operation name in the params
		// namespace. Renaming either breaks the match with the service.
		_getOfferingCatalogSubCategoriesOperation10 = new OperationDesc(
				"getOfferingCatalogSubCategories",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
								"getOfferingCatalogSubCategories"), _params,
				_returnDesc, _fault, "");
		// targetNamespace and ServiceQName use the 2006/03 interface namespace. The port type and
		// message names use the 2008-03 namespace. Each must match the service's own description.
		_getOfferingCatalogSubCategoriesOperation10
				.setOption(
						"targetNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
		_getOfferingCatalogSubCategoriesOperation10
				.setOption(
						"ServiceQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03",
										"CourseCatalogAPIService"));
		_getOfferingCatalogSubCategoriesOperation10
				.setOption(
						"portTypeQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
										"CourseCatalogService_Interface"));
		_getOfferingCatalogSubCategoriesOperation10.setOption(
				"ResponseLocalPart", "getOfferingCatalogSubCategoriesResponse");
		_getOfferingCatalogSubCategoriesOperation10
				.setOption(
						"outputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
										"getOfferingCatalogSubCategoriesResponse"));
		_getOfferingCatalogSubCategoriesOperation10
				.setOption("ResponseNamespace",
						"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
		_getOfferingCatalogSubCategoriesOperation10
				.setOption(
						"inputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
										"getOfferingCatalogSubCategoriesRequest"));
		_getOfferingCatalogSubCategoriesOperation10.setOption("outputName",
				"getOfferingCatalogSubCategoriesResponse");
		_getOfferingCatalogSubCategoriesOperation10.setOption("inputName",
				"getOfferingCatalogSubCategoriesRequest");
		_getOfferingCatalogSubCategoriesOperation10.setOption("buildNum",
				"cf160638.12");
		// Literal use with wrapped style: parameters travel as child elements of a single wrapper
		// element, with no SOAP encoding.
		_getOfferingCatalogSubCategoriesOperation10.setUse(Use.LITERAL);
		_getOfferingCatalogSubCategoriesOperation10.setStyle(Style.WRAPPED);
		return _getOfferingCatalogSubCategoriesOperation10;
	}

	/**
	 * Builds the call for one request. The first call creates and caches a template context in
	 * this operation's slot of messageContexts; every call then works on a clone, so per-call
	 * state never leaks into the cached template. Synchronized so two threads cannot both create
	 * and store a template for the same slot.
	 */
	private synchronized Stub.Invoke _getgetOfferingCatalogSubCategoriesInvoke10(
			java.lang.Object[] _myargs) throws WebServicesFault {

		MessageContext _tmpMsgContext = super.messageContexts[_getOfferingCatalogSubCategoriesIndex10];

		if (_tmpMsgContext == null) {

			_tmpMsgContext = new MessageContext(super.engine);

			// Reads the static descriptor as it stands. Its builder must have run first, because
			// this is set only when the template is created and is then cached.
			_tmpMsgContext.setOperation(_getOfferingCatalogSubCategoriesOperation10);
			// SOAPAction is sent, but with an empty URI. The empty encoding style matches literal
			// use.
			_tmpMsgContext.setUseSOAPAction(true);
			_tmpMsgContext.setSOAPActionURI("");
			_tmpMsgContext.setEncodingStyle("");
			// No xsi:type attributes and no multi-ref sharing, so values are written inline as
			// literal use expects.
			_tmpMsgContext.setProperty("send_type_attr", false ? Boolean.TRUE
					: Boolean.FALSE);
			_tmpMsgContext.setProperty("sendMultiRefs", false ? Boolean.TRUE
					: Boolean.FALSE);

			// Primes with the stub-wide settings before caching, so every later clone inherits
			// them.
			super.primeMessageContext(_tmpMsgContext);
			super.messageContexts[_getOfferingCatalogSubCategoriesIndex10] = _tmpMsgContext;
		}

		// The clone, not the cached template, goes to Stub.Invoke. Reusing the template directly
		// would let concurrent calls share one context.
		try {
			_tmpMsgContext = (MessageContext) _tmpMsgContext.clone();
		} catch (java.lang.CloneNotSupportedException ex1) {
			throw WebServicesFault.makeFault(ex1);
		}

		return new Stub.Invoke(this, super.connection, _tmpMsgContext, _myargs);
	}

	/**
	 * Sends categoryId and lang in that order, matching the parameter descriptors.
	 */
	public com.ibm.workplace.learning.lms.data.coursecatalog.Category[] getOfferingCatalogSubCategories(
			java.lang.String categoryId, java.lang.String lang) throws
			RemoteException, LmsServiceException, LmsSecurityException {
		// Fails before any context is built when the stub has no endpoint.
		if (super.cachedEndpoint == null) {
			throw new NoEndPointException();
		}

		java.lang.Object _resp = null;
		Vector _value;
		try {
			_value = _getgetOfferingCatalogSubCategoriesInvoke10(new Object[] {
					categoryId, lang }).invoke();
		} catch (WebServicesFault _fault) {
			java.lang.Exception _exception = _fault.getUserException();
			if (_exception != null) {
				if (_exception instanceof LmsServiceException) {
					throw (LmsServiceException) _exception;
				}
				if (_exception instanceof LmsSecurityException) {
					throw (LmsSecurityException) _exception;
				}
			}
			throw _fault;
		}
		// Fast path: cast the first returned value directly. If the cast throws, the value is
		// converted to the declared array type instead. An empty result vector also throws in the
		// fallback, because get(0) runs again there.
		try {
			return (com.ibm.workplace.learning.lms.data.coursecatalog.Category[]) ((ParamValue) _value.get(0)).getValue();
		} catch (java.lang.Exception _exception) {
			return (com.ibm.workplace.learning.lms.data.coursecatalog.Category[]) super.convert(
					((ParamValue) _value.get(0)).getValue(),
					(array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category == null ? (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category = CourseCatalogService_BindingStub
							.class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Category;"))
							: array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Category));
		}
	}

	/**
	 * Describes getOfferingCatalogSubCategoryCourses: the same two string inputs as the
	 * sub-categories call, a single CourseDetailsResponse result, and the same two faults.
	 */
	private static OperationDesc _getgetOfferingCatalogSubCategoryCoursesOperation11() {
		ParameterDesc[] _params = null;
		ParameterDesc param = null;
		_params = (new ParameterDesc[] {
				new ParameterDesc(QNameTable.createQName("", "categoryId"),
						(byte) 1,
						QNameTable.createQName(
								"http://www.w3.org/2001/XMLSchema", "string"),
						(class$java$lang$String == null ? (class$java$lang$String = CourseCatalogService_BindingStub
								.class$("java.lang.String"))
								: class$java$lang$String), false, false, false, false,
						true, false),
				new ParameterDesc(QNameTable.createQName("", "lang"),
						(byte) 1,
						QNameTable.createQName(
								"http://www.w3.org/2001/XMLSchema", "string"),
						(class$java$lang$String == null ? (class$java$lang$String = CourseCatalogService_BindingStub
								.class$("java.lang.String"))
								: class$java$lang$String), false, false, false, false,
						true, false), });
		param = _params[0];
		param.setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		param.setOption("partName", "string");
		param = _params[1];
		param.setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		param.setOption("partName", "string");
		ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName(
				"", "getOfferingCatalogSubCategoryCoursesReturn"),
				(byte) 2, QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
								"CourseDetailsResponse"),
				(class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse == null ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse = CourseCatalogService_BindingStub
						.class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse"))
						: class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse), true, false, false,
				false, true, false);
		// Unlike the sub-categories call, the return is a single CourseDetailsResponse, with no
		// occurrence range.
		_returnDesc
				.setOption(
						"partQNameString",
						"{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CourseDetailsResponse");
		_returnDesc.setOption("partName", "CourseDetailsResponse");
		FaultDesc[] _fault = new FaultDesc[] { new FaultDesc(QNameTable
				.createQName(
						"http://exception.lms.learning.workplace.ibm.com",
						"LmsServiceException"),
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
								"LmsServiceException"),
				"com.ibm.workplace.learning.lms.exception.LmsServiceException",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
								"LmsServiceException"), QNameTable
						.createQName(
								"http://exception.lms.learning.workplace.ibm.com",
								"LmsServiceException")), new FaultDesc(
				QNameTable.createQName(
						"http://exception.lms.learning.workplace.ibm.com",
						"LmsSecurityException"),
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
								"LmsSecurityException"),
				"com.ibm.workplace.learning.lms.exception.LmsSecurityException",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
								"LmsSecurityException"), QNameTable
						.createQName(
								"http://exception.lms.learning.workplace.ibm.com",
								"LmsSecurityException")) };
		_getOfferingCatalogSubCategoryCoursesOperation11 = new OperationDesc(
				"getOfferingCatalogSubCategoryCourses",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
								"getOfferingCatalogSubCategoryCourses"),
				_params, _returnDesc, _fault, "");
		_getOfferingCatalogSubCategoryCoursesOperation11
				.setOption(
						"targetNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
		_getOfferingCatalogSubCategoryCoursesOperation11
				.setOption(
						"ServiceQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03",
										"CourseCatalogAPIService"));
		_getOfferingCatalogSubCategoryCoursesOperation11
				.setOption(
						"portTypeQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
										"CourseCatalogService_Interface"));
		_getOfferingCatalogSubCategoryCoursesOperation11.setOption(
				"ResponseLocalPart",
				"getOfferingCatalogSubCategoryCoursesResponse");
		_getOfferingCatalogSubCategoryCoursesOperation11
				.setOption(
						"outputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
										"getOfferingCatalogSubCategoryCoursesResponse"));
		_getOfferingCatalogSubCategoryCoursesOperation11
				.setOption("ResponseNamespace",
						"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
		_getOfferingCatalogSubCategoryCoursesOperation11.setOption(
				"inputMessageQName",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
								"getOfferingCatalogSubCategoryCoursesRequest"));
		_getOfferingCatalogSubCategoryCoursesOperation11.setOption(
				"outputName", "getOfferingCatalogSubCategoryCoursesResponse");
		_getOfferingCatalogSubCategoryCoursesOperation11.setOption("inputName",
				"getOfferingCatalogSubCategoryCoursesRequest");
		_getOfferingCatalogSubCategoryCoursesOperation11.setOption("buildNum",
				"cf160638.12");
		_getOfferingCatalogSubCategoryCoursesOperation11.setUse(Use.LITERAL);
		_getOfferingCatalogSubCategoryCoursesOperation11.setStyle(Style.WRAPPED);
		return _getOfferingCatalogSubCategoryCoursesOperation11;
	}

	/**
	 * Same caching and cloning scheme as the sub-categories call, but in slot 11.
	 */
	private synchronized Stub.Invoke _getgetOfferingCatalogSubCategoryCoursesInvoke11(
			java.lang.Object[] _myargs) throws WebServicesFault {

		MessageContext _tmpMsgContext = super.messageContexts[_getOfferingCatalogSubCategoryCoursesIndex11];

		if (_tmpMsgContext == null) {

			_tmpMsgContext = new MessageContext(super.engine);

			_tmpMsgContext.setOperation(_getOfferingCatalogSubCategoryCoursesOperation11);
			_tmpMsgContext.setUseSOAPAction(true);
			_tmpMsgContext.setSOAPActionURI("");
			_tmpMsgContext.setEncodingStyle("");
			_tmpMsgContext.setProperty("send_type_attr", false ? Boolean.TRUE
					: Boolean.FALSE);
			_tmpMsgContext.setProperty("sendMultiRefs", false ? Boolean.TRUE
					: Boolean.FALSE);

			super.primeMessageContext(_tmpMsgContext);
			super.messageContexts[_getOfferingCatalogSubCategoryCoursesIndex11] = _tmpMsgContext;
		}

		try {
			_tmpMsgContext = (MessageContext) _tmpMsgContext.clone();
		} catch (java.lang.CloneNotSupportedException ex1) {
			throw WebServicesFault.makeFault(ex1);
		}

		return new Stub.Invoke(this, super.connection, _tmpMsgContext, _myargs);
	}

	/**
	 * Same endpoint check, fault unwrapping and cast-or-convert result handling as
	 * getOfferingCatalogSubCategories.
	 */
	public com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse getOfferingCatalogSubCategoryCourses(
			java.lang.String categoryId, java.lang.String lang) throws
			RemoteException, LmsServiceException, LmsSecurityException {
		if (super.cachedEndpoint == null) {
			throw new NoEndPointException();
		}

		java.lang.Object _resp = null;
		Vector _value;
		try {
			_value = _getgetOfferingCatalogSubCategoryCoursesInvoke11(new Object[] {
					categoryId, lang }).invoke();
		} catch (WebServicesFault _fault) {
			java.lang.Exception _exception = _fault.getUserException();
			if (_exception != null) {
				if (_exception instanceof LmsServiceException) {
					throw (LmsServiceException) _exception;
				}
				if (_exception instanceof LmsSecurityException) {
					throw (LmsSecurityException) _exception;
				}
			}
			throw _fault;
		}
		try {
			return (com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse) ((ParamValue) _value.get(0)).getValue();
		} catch (java.lang.Exception _exception) {
			return (com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse) super.convert(
					((ParamValue) _value.get(0)).getValue(),
					(class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse == null ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse = CourseCatalogService_BindingStub
							.class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse"))
							: class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetailsResponse));
		}
	}

}
