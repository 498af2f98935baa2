/*
 * Describes the wait-list web service to the web-services engine as static metadata: one table of
 * operation descriptors and one table mapping XML schema type names to Java classes. A static
 * initializer builds both tables once, operations first and then type mappings, and wraps each in
 * an unmodifiable map before any instance method can read them. Eleven private builder methods
 * each assemble one OperationDesc from parameter, return and fault descriptors, and tag it with
 * the same service, port-type and namespace options; they differ in names, parameters, return type
 * and fault list. The public methods are read-only lookups into those tables and return null for
 * names that were never registered. Java classes are resolved by name through loadClass and cached
 * in static fields, so each class is loaded at most once while the tables are built.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.ServiceInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Answers every ServiceInformation query from static state alone; there are no instance fields, so
 * all instances return the same objects and are cheap to create.
 */
public class WaitListAPIServiceInformation implements ServiceInformation {

	/**
	 * Maps service name to a map of operation name to List of OperationDesc. It holds exactly one
	 * service key, "WaitListAPIWebService", and each list holds one descriptor;
	 * initOperationDescriptions replaces it with an unmodifiable view when it finishes.
	 */
	private static Map operationDescriptions;
	/**
	 * Maps XML schema QName to Java element class for the eleven data and exception types the
	 * operations exchange; the array classes bound to operation parameters and returns are not
	 * entered here.
	 */
	private static Map typeMappings;

	/**
	 * Lazily filled caches of resolved String and array classes, shared by all operation builders.
	 * The first builder that needs a class calls loadClass and stores the result, and later
	 * builders reuse it. Within this class they are written only by the builders and
	 * initTypeMappings, all of which run inside the static initializer, which the JVM executes
	 * once under its class-initialization lock.
	 */
	static Class stringClass;
	static Class stringArrayClass;
	/**
	 * Array classes are loaded by their JVM binary name, as Class.forName requires; for example
	 * "[Ljava.lang.String;" resolves to String[], and the same form with a wait-list class name
	 * resolves to that class's array type.
	 */
	static Class adminEnrollUserStateArrayClass;
	static Class moveUserArrayClass;
	static Class waitListedCoursesArrayClass;
	static Class waitListedUsersArrayClass;

	/**
	 * Element classes for the schema types, filled by initTypeMappings with the same load-once
	 * pattern; within this class nothing outside initTypeMappings reads them.
	 */
	static Class adminEnrollUserStateClass;
	static Class waitListedUsersClass;
	static Class waitListedCoursesClass;
	static Class moveUserClass;
	static Class baseLearningDataObjectClass;
	static Class unmetPrerequisitesClass;
	static Class userClass;
	static Class courseClass;
	static Class lmsServiceExceptionClass;
	static Class lmsSecurityExceptionClass;
	static Class catalogEntryClass;

	static {
		// Operation tables are built before type mappings. The two steps use disjoint cache fields
		// and do not depend on each other, but both must finish before class initialization ends,
		// because the lookup methods read the maps without any null check.
		initOperationDescriptions();
		// If loadClass cannot find a class during either step, its NoClassDefFoundError escapes
		// this static initializer, the class fails to initialize, and every later attempt to use
		// it also fails with NoClassDefFoundError.
		initTypeMappings();
	}

	/**
	 * Builds the outer map with one service entry whose value maps each of the eleven operation
	 * names to a fresh one-element list holding that operation's descriptor. Each list is put into
	 * the map before its descriptor is added; this works because HashMap stores the list
	 * reference, so the later add is visible through the map.
	 */
	private static void initOperationDescriptions() {
		// Initialize the <serviceDesc,<operationDesc> > tables.

		operationDescriptions = new HashMap();
		// Per-service table; its keys are the operation names that
		// getOperationDescriptions(String, String) looks up, and each key is the same string the
		// matching builder passes as the OperationDesc name.
		Map wsdl_tab = new HashMap();
		List oplist = null;

		// Each operation gets its own ArrayList; reusing a single list would put every descriptor
		// under every operation name.
		oplist = new ArrayList();
		wsdl_tab.put("addUserToWaitLists", oplist);
		oplist.add(_addUserToWaitLists0Op());
		oplist = new ArrayList();
		wsdl_tab.put("addUsersToWaitList", oplist);
		oplist.add(_addUsersToWaitList1Op());
		oplist = new ArrayList();
		wsdl_tab.put("changeWaitListOrder", oplist);
		oplist.add(_changeWaitListOrder2Op());
		oplist = new ArrayList();
		wsdl_tab.put("getCoursesForWaitListedUser", oplist);
		oplist.add(_getCoursesForWaitListedUser3Op());
		oplist = new ArrayList();
		wsdl_tab.put("getCoursesForWaitListedUserByInstructor", oplist);
		oplist.add(_getCoursesForWaitListedUserByInstructor4Op());
		oplist = new ArrayList();
		wsdl_tab.put("getWaitListedUsersForOffering", oplist);
		oplist.add(_getWaitListedUsersForOffering5Op());
		oplist = new ArrayList();
		wsdl_tab.put("removeCourseFromWaitList", oplist);
		oplist.add(_removeCourseFromWaitList6Op());
		oplist = new ArrayList();
		wsdl_tab.put("removeCoursesFromWaitList", oplist);
		oplist.add(_removeCoursesFromWaitList7Op());
		oplist = new ArrayList();
		wsdl_tab.put("removeUserFromWaitList", oplist);
		oplist.add(_removeUserFromWaitList8Op());
		oplist = new ArrayList();
		wsdl_tab.put("removeUsersFromWaitList", oplist);
		oplist.add(_removeUsersFromWaitList9Op());
		oplist = new ArrayList();
		wsdl_tab.put("reorderWaitList", oplist);
		oplist.add(_reorderWaitList10Op());
		// Registers the operation table under "WaitListAPIWebService". Callers must pass this
		// exact string, not "WaitListAPIService", the local part each descriptor carries as its
		// ServiceQName option; for example getOperationDescriptions("WaitListAPIService") returns
		// null.
		operationDescriptions.put("WaitListAPIWebService", wsdl_tab);

		// Only the outer service-name map is made read-only here; the per-service map and its
		// lists are handed to callers as they were built, so this wrapper alone does not keep them
		// from being changed.
		operationDescriptions = Collections
				.unmodifiableMap(operationDescriptions);
	}

	/**
	 * Describes addUserToWaitLists: a single userOID string and a repeated offeringOID bound to
	 * String[], returning an AdminEnrollUserState array and declaring LmsServiceException and
	 * LmsSecurityException as faults. Every builder below follows the same sequence: fill the
	 * parameter array, set each parameter's part options by index, build the return descriptor and
	 * the fault array, construct the OperationDesc, then set the service, port-type, message-name
	 * and style options on it.
	 */
	private static OperationDesc _addUserToWaitLists0Op() {
		ParameterDesc[] parameters = new ParameterDesc[2];
		{
			// Parameter names are unqualified element names (empty namespace); the XML type is
			// xsd:string and the Java class comes from the shared cache, so this first builder
			// triggers the load of java.lang.String.
			ParameterDesc param = new ParameterDesc(QNameTable.createQName("",
					"userOID"), (byte) '\001', QNameTable.createQName(
					"http://www.w3.org/2001/XMLSchema", "string"),
					(stringClass == null) ? (stringClass = loadClass("java.lang.String"))
							: stringClass, false, false, false, false, true,
					false);
			parameters[0] = param;
			// offeringOID keeps the element type xsd:string but is bound to String[]; repetition
			// is expressed by the array class and by the "[0,unbounded]" suffix on its part
			// options below, not by a separate schema array type.
			param = new ParameterDesc(QNameTable.createQName("", "offeringOID"),
					(byte) '\001', QNameTable.createQName(
							"http://www.w3.org/2001/XMLSchema", "string"),
					(stringArrayClass == null) ? (stringArrayClass = loadClass("[Ljava.lang.String;"))
							: stringArrayClass, false, false, false, true,
					false, false);
			parameters[1] = param;
		}
		// partQNameString is the braced {namespace}localPart form of the part's type, and partName
		// repeats the local part; a single-valued part has no occurrence suffix.
		parameters[0].setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		parameters[0].setOption("partName", "string");
		// The "[0,unbounded]" suffix marks offeringOID as occurring zero or more times, matching
		// its String[] class, so a request carrying no offeringOID elements still fits this
		// description.
		parameters[1].setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
		parameters[1].setOption("partName", "string[0,unbounded]");
		ParameterDesc returnDesc = null;
		{
			// The return element is named addUserToWaitListsReturn with no namespace, typed as
			// AdminEnrollUserState in the wait-list data namespace and bound to the array of that
			// class, which this builder loads first.
			returnDesc = new ParameterDesc(QNameTable.createQName("",
					"addUserToWaitListsReturn"), (byte) '\002', QNameTable
					.createQName(
							"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03",
							"AdminEnrollUserState"),
					(adminEnrollUserStateArrayClass == null) ? (adminEnrollUserStateArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState;"))
							: adminEnrollUserStateArrayClass, true, false,
					false, true, false, false);
		}
		// As with repeated parameters, the return options carry the "[0,unbounded]" suffix, so a
		// response with no AdminEnrollUserState elements matches this description.
		returnDesc
				.setOption("partQNameString",
						"{http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03}AdminEnrollUserState[0,unbounded]");
		returnDesc.setOption("partName",
				"AdminEnrollUserState[0,unbounded]");
		// Two faults are declared, the service fault in slot 0 and the security fault in slot 1;
		// the same two exception classes are also registered in typeMappings under the
		// exception-namespace QNames used as the first argument here.
		FaultDesc[] faults = new FaultDesc[2];
		{
			// FaultDesc arguments in order: the fault QName in the exception namespace, the same
			// local name in the wait-list interface namespace, the exception's fully qualified
			// class name, then the exception-namespace QName twice more.
			FaultDesc fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsServiceException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsServiceException"),
					"com.ibm.workplace.learning.lms.exception.LmsServiceException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsServiceException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsServiceException"));
			faults[0] = fault;
			// The security fault uses the same five-argument layout; the array was sized to 2, so
			// both slots are filled before the array is passed on.
			fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsSecurityException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsSecurityException"),
					"com.ibm.workplace.learning.lms.exception.LmsSecurityException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"));
			faults[1] = fault;
		}
		// The name given here is the same string initOperationDescriptions uses as this
		// descriptor's map key, and the QName places the operation in the wait-list interface
		// namespace.
		OperationDesc operation = new OperationDesc(
				"addUserToWaitLists",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
								"addUserToWaitLists"), parameters, returnDesc,
				faults, null);
		// The options below place the operation in its WSDL context: target namespace, the
		// WaitListAPIService service and the WaitListAPI port type, all in the same interface
		// namespace.
		operation
				.setOption(
						"targetNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		// ServiceQName and portTypeQName receive QName values, while targetNamespace and
		// ResponseNamespace receive Strings holding the same namespace URI.
		operation
				.setOption(
						"ServiceQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPIService"));
		operation
				.setOption(
						"portTypeQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPI"));
		// Response naming is the operation name plus "Response": ResponseLocalPart, the local part
		// of outputMessageQName and outputName are the same string, just as inputMessageQName and
		// inputName below share the "Request" form.
		operation.setOption("ResponseLocalPart", "addUserToWaitListsResponse");
		operation
				.setOption(
						"outputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"addUserToWaitListsResponse"));
		operation
				.setOption(
						"ResponseNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"inputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"addUserToWaitListsRequest"));
		operation.setOption("outputName", "addUserToWaitListsResponse");
		operation.setOption("inputName", "addUserToWaitListsRequest");
		// buildNum is an opaque tag set to the same value on every operation in this class.
		operation.setOption("buildNum", "cf160638.12");
		// WRAPPED style: the parameters are children of one request element named after the
		// operation, and the result sits inside the matching response element.
		operation.setStyle(Style.WRAPPED);

		return operation;
	}

	/**
	 * Mirror of addUserToWaitLists with the cardinalities swapped: userOID is the repeated
	 * String[] part and offeringOID the single string, so many user identifiers are paired with
	 * one offering; the return type and both faults are the same.
	 */
	private static OperationDesc _addUsersToWaitList1Op() {
		ParameterDesc[] parameters = new ParameterDesc[2];
		{
			// By the time this builder runs, _addUserToWaitLists0Op has already loaded both String
			// and String[], so both ternaries here take the cached branch.
			ParameterDesc param = new ParameterDesc(QNameTable.createQName("",
					"userOID"), (byte) '\001', QNameTable.createQName(
					"http://www.w3.org/2001/XMLSchema", "string"),
					(stringArrayClass == null) ? (stringArrayClass = loadClass("[Ljava.lang.String;"))
							: stringArrayClass, false, false, false, true,
					false, false);
			parameters[0] = param;
			param = new ParameterDesc(QNameTable.createQName("", "offeringOID"),
					(byte) '\001', QNameTable.createQName(
							"http://www.w3.org/2001/XMLSchema", "string"),
					(stringClass == null) ? (stringClass = loadClass("java.lang.String"))
							: stringClass, false, false, false, false, true,
					false);
			parameters[1] = param;
		}
		// The repeat suffix now sits on parameter 0, matching the swap; each setOption targets a
		// parameter by array index, so options and descriptors have to stay aligned by position.
		parameters[0].setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
		parameters[0].setOption("partName", "string[0,unbounded]");
		parameters[1].setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		parameters[1].setOption("partName", "string");
		ParameterDesc returnDesc = null;
		{
			// Return element name is addUsersToWaitListReturn; its type and array class are the
			// same as in the previous operation, so the cached array class is reused.
			returnDesc = new ParameterDesc(QNameTable.createQName("",
					"addUsersToWaitListReturn"), (byte) '\002', QNameTable
					.createQName(
							"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03",
							"AdminEnrollUserState"),
					(adminEnrollUserStateArrayClass == null) ? (adminEnrollUserStateArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState;"))
							: adminEnrollUserStateArrayClass, true, false,
					false, true, false, false);
		}
		returnDesc
				.setOption("partQNameString",
						"{http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03}AdminEnrollUserState[0,unbounded]");
		returnDesc.setOption("partName",
				"AdminEnrollUserState[0,unbounded]");
		FaultDesc[] faults = new FaultDesc[2];
		{
			FaultDesc fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsServiceException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsServiceException"),
					"com.ibm.workplace.learning.lms.exception.LmsServiceException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsServiceException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsServiceException"));
			faults[0] = fault;
			fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsSecurityException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsSecurityException"),
					"com.ibm.workplace.learning.lms.exception.LmsSecurityException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"));
			faults[1] = fault;
		}
		// addUsersToWaitList (plural users, singular list) is a separate operation from
		// addUserToWaitLists, registered under its own key just before it.
		OperationDesc operation = new OperationDesc(
				"addUsersToWaitList",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
								"addUsersToWaitList"), parameters, returnDesc,
				faults, null);
		operation
				.setOption(
						"targetNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"ServiceQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPIService"));
		operation
				.setOption(
						"portTypeQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPI"));
		operation.setOption("ResponseLocalPart", "addUsersToWaitListResponse");
		operation
				.setOption(
						"outputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"addUsersToWaitListResponse"));
		operation
				.setOption(
						"ResponseNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"inputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"addUsersToWaitListRequest"));
		operation.setOption("outputName", "addUsersToWaitListResponse");
		operation.setOption("inputName", "addUsersToWaitListRequest");
		operation.setOption("buildNum", "cf160638.12");
		operation.setStyle(Style.WRAPPED);

		return operation;
	}

	/**
	 * Describes changeWaitListOrder: a single offeringOID plus a repeated moveUsers part bound to
	 * MoveUser[], with no return value and both faults.
	 */
	private static OperationDesc _changeWaitListOrder2Op() {
		ParameterDesc[] parameters = new ParameterDesc[2];
		{
			ParameterDesc param = new ParameterDesc(QNameTable.createQName("",
					"offeringOID"), (byte) '\001', QNameTable.createQName(
					"http://www.w3.org/2001/XMLSchema", "string"),
					(stringClass == null) ? (stringClass = loadClass("java.lang.String"))
							: stringClass, false, false, false, false, true,
					false);
			parameters[0] = param;
			// moveUsers is the first parameter typed with a wait-list data type instead of
			// xsd:string; its element class MoveUser is the one initTypeMappings registers under
			// this same QName.
			param = new ParameterDesc(QNameTable.createQName("", "moveUsers"),
					(byte) '\001', QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03",
									"MoveUser"),
					(moveUserArrayClass == null) ? (moveUserArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.waitlist.MoveUser;"))
							: moveUserArrayClass, false, false, false, true,
					false, false);
			parameters[1] = param;
		}
		parameters[0].setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		parameters[0].setOption("partName", "string");
		// The part QName uses the wait-list data namespace, unlike the xsd:string parts, and
		// carries the repeat suffix for the MoveUser array.
		parameters[1].setOption("partQNameString",
				"{http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03}MoveUser[0,unbounded]");
		parameters[1].setOption("partName", "MoveUser[0,unbounded]");
		ParameterDesc returnDesc = null;
		{
			// A void return has no element name (null QName), a Void type in the engine's own
			// namespace and void.class; unlike array returns, no partQNameString or partName
			// options are set on it afterwards.
			returnDesc = new ParameterDesc(
					null,
					(byte) '\002',
					QNameTable.createQName(
							"http://websphere.ibm.com/webservices/", "Void"),
					void.class, true, false, false, false, true, true);
		}
		// changeWaitListOrder declares both faults even though it returns nothing.
		FaultDesc[] faults = new FaultDesc[2];
		{
			FaultDesc fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsServiceException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsServiceException"),
					"com.ibm.workplace.learning.lms.exception.LmsServiceException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsServiceException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsServiceException"));
			faults[0] = fault;
			fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsSecurityException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsSecurityException"),
					"com.ibm.workplace.learning.lms.exception.LmsSecurityException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"));
			faults[1] = fault;
		}
		OperationDesc operation = new OperationDesc(
				"changeWaitListOrder",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
								"changeWaitListOrder"), parameters, returnDesc,
				faults, null);
		operation
				.setOption(
						"targetNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"ServiceQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPIService"));
		operation
				.setOption(
						"portTypeQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPI"));
		operation.setOption("ResponseLocalPart", "changeWaitListOrderResponse");
		operation
				.setOption(
						"outputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"changeWaitListOrderResponse"));
		operation
				.setOption(
						"ResponseNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"inputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"changeWaitListOrderRequest"));
		operation.setOption("outputName", "changeWaitListOrderResponse");
		operation.setOption("inputName", "changeWaitListOrderRequest");
		operation.setOption("buildNum", "cf160638.12");
		operation.setStyle(Style.WRAPPED);

		return operation;
	}

	/**
	 * Describes getCoursesForWaitListedUser: one userOID string in, an array of WaitListedCourses
	 * out, with both faults.
	 */
	private static OperationDesc _getCoursesForWaitListedUser3Op() {
		// { null } creates a one-slot array, the form the single-parameter builders use; the block
		// below fills the slot before setOption is called on it, which would otherwise throw
		// NullPointerException.
		ParameterDesc[] parameters = { null };
		{
			ParameterDesc param = new ParameterDesc(QNameTable.createQName("",
					"userOID"), (byte) '\001', QNameTable.createQName(
					"http://www.w3.org/2001/XMLSchema", "string"),
					(stringClass == null) ? (stringClass = loadClass("java.lang.String"))
							: stringClass, false, false, false, false, true,
					false);
			parameters[0] = param;
		}
		parameters[0].setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		parameters[0].setOption("partName", "string");
		ParameterDesc returnDesc = null;
		{
			// The WaitListedCourses array class is loaded here for the first time and cached for
			// the instructor variant built next.
			returnDesc = new ParameterDesc(QNameTable.createQName("",
					"getCoursesForWaitListedUserReturn"), (byte) '\002',
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03",
									"WaitListedCourses"),
					(waitListedCoursesArrayClass == null) ? (waitListedCoursesArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses;"))
							: waitListedCoursesArrayClass, true, false, false,
					true, false, false);
		}
		returnDesc
				.setOption("partQNameString",
						"{http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03}WaitListedCourses[0,unbounded]");
		returnDesc.setOption("partName",
				"WaitListedCourses[0,unbounded]");
		FaultDesc[] faults = new FaultDesc[2];
		{
			FaultDesc fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsServiceException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsServiceException"),
					"com.ibm.workplace.learning.lms.exception.LmsServiceException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsServiceException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsServiceException"));
			faults[0] = fault;
			fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsSecurityException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsSecurityException"),
					"com.ibm.workplace.learning.lms.exception.LmsSecurityException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"));
			faults[1] = fault;
		}
		// getCoursesForWaitListedUser is registered under this exact name; the instructor variant
		// is a separate key with its own descriptor.
		OperationDesc operation = new OperationDesc(
				"getCoursesForWaitListedUser",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
								"getCoursesForWaitListedUser"), parameters,
				returnDesc, faults, null);
		operation
				.setOption(
						"targetNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"ServiceQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPIService"));
		operation
				.setOption(
						"portTypeQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPI"));
		operation.setOption("ResponseLocalPart",
				"getCoursesForWaitListedUserResponse");
		operation
				.setOption(
						"outputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"getCoursesForWaitListedUserResponse"));
		operation
				.setOption(
						"ResponseNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"inputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"getCoursesForWaitListedUserRequest"));
		operation.setOption("outputName",
				"getCoursesForWaitListedUserResponse");
		operation
				.setOption("inputName", "getCoursesForWaitListedUserRequest");
		operation.setOption("buildNum", "cf160638.12");
		operation.setStyle(Style.WRAPPED);

		return operation;
	}

	/**
	 * Same shape as getCoursesForWaitListedUser with two differences a caller has to match: the
	 * parameter element is spelled userOid, not userOID, and only LmsSecurityException is declared
	 * as a fault.
	 */
	private static OperationDesc _getCoursesForWaitListedUserByInstructor4Op() {
		ParameterDesc[] parameters = { null };
		{
			// XML element names are case-sensitive, so userOid here and userOID in the other
			// operations are different element names on the wire.
			ParameterDesc param = new ParameterDesc(QNameTable.createQName("",
					"userOid"), (byte) '\001', QNameTable.createQName(
					"http://www.w3.org/2001/XMLSchema", "string"),
					(stringClass == null) ? (stringClass = loadClass("java.lang.String"))
							: stringClass, false, false, false, false, true,
					false);
			parameters[0] = param;
		}
		parameters[0].setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		parameters[0].setOption("partName", "string");
		ParameterDesc returnDesc = null;
		{
			returnDesc = new ParameterDesc(
					QNameTable
							.createQName("",
									"getCoursesForWaitListedUserByInstructorReturn"),
					(byte) '\002',
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03",
									"WaitListedCourses"),
					(waitListedCoursesArrayClass == null) ? (waitListedCoursesArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses;"))
							: waitListedCoursesArrayClass, true, false, false,
					true, false, false);
		}
		returnDesc
				.setOption("partQNameString",
						"{http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03}WaitListedCourses[0,unbounded]");
		returnDesc.setOption("partName",
				"WaitListedCourses[0,unbounded]");
		// A one-element fault array: LmsServiceException is not listed for this operation, so only
		// the security fault is described for it.
		FaultDesc[] faults = new FaultDesc[1];
		{
			FaultDesc fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsSecurityException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsSecurityException"),
					"com.ibm.workplace.learning.lms.exception.LmsSecurityException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"));
			faults[0] = fault;
		}
		OperationDesc operation = new OperationDesc(
				"getCoursesForWaitListedUserByInstructor",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
								"getCoursesForWaitListedUserByInstructor"),
				parameters, returnDesc, faults, null);
		operation
				.setOption(
						"targetNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"ServiceQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPIService"));
		operation
				.setOption(
						"portTypeQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPI"));
		operation.setOption("ResponseLocalPart",
				"getCoursesForWaitListedUserByInstructorResponse");
		operation
				.setOption(
						"outputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"getCoursesForWaitListedUserByInstructorResponse"));
		operation
				.setOption(
						"ResponseNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"inputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"getCoursesForWaitListedUserByInstructorRequest"));
		operation.setOption("outputName",
				"getCoursesForWaitListedUserByInstructorResponse");
		operation.setOption("inputName",
				"getCoursesForWaitListedUserByInstructorRequest");
		operation.setOption("buildNum", "cf160638.12");
		operation.setStyle(Style.WRAPPED);

		return operation;
	}

	/**
	 * Describes getWaitListedUsersForOffering: one offeringOID string in, an array of
	 * WaitListedUsers out, with both faults.
	 */
	private static OperationDesc _getWaitListedUsersForOffering5Op() {
		ParameterDesc[] parameters = { null };
		{
			ParameterDesc param = new ParameterDesc(QNameTable.createQName("",
					"offeringOID"), (byte) '\001', QNameTable.createQName(
					"http://www.w3.org/2001/XMLSchema", "string"),
					(stringClass == null) ? (stringClass = loadClass("java.lang.String"))
							: stringClass, false, false, false, false, true,
					false);
			parameters[0] = param;
		}
		parameters[0].setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		parameters[0].setOption("partName", "string");
		ParameterDesc returnDesc = null;
		{
			// This is the only builder that loads the WaitListedUsers array class;
			// initTypeMappings later loads the element class into a separate field.
			returnDesc = new ParameterDesc(QNameTable.createQName("",
					"getWaitListedUsersForOfferingReturn"), (byte) '\002',
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03",
									"WaitListedUsers"),
					(waitListedUsersArrayClass == null) ? (waitListedUsersArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers;"))
							: waitListedUsersArrayClass, true, false, false,
					true, false, false);
		}
		returnDesc
				.setOption("partQNameString",
						"{http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03}WaitListedUsers[0,unbounded]");
		returnDesc.setOption("partName",
				"WaitListedUsers[0,unbounded]");
		FaultDesc[] faults = new FaultDesc[2];
		{
			FaultDesc fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsServiceException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsServiceException"),
					"com.ibm.workplace.learning.lms.exception.LmsServiceException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsServiceException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsServiceException"));
			faults[0] = fault;
			fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsSecurityException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsSecurityException"),
					"com.ibm.workplace.learning.lms.exception.LmsSecurityException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"));
			faults[1] = fault;
		}
		OperationDesc operation = new OperationDesc(
				"getWaitListedUsersForOffering",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
								"getWaitListedUsersForOffering"), parameters,
				returnDesc, faults, null);
		operation
				.setOption(
						"targetNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"ServiceQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPIService"));
		operation
				.setOption(
						"portTypeQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPI"));
		operation.setOption("ResponseLocalPart",
				"getWaitListedUsersForOfferingResponse");
		operation
				.setOption(
						"outputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"getWaitListedUsersForOfferingResponse"));
		operation
				.setOption(
						"ResponseNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"inputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"getWaitListedUsersForOfferingRequest"));
		operation.setOption("outputName",
				"getWaitListedUsersForOfferingResponse");
		operation.setOption("inputName",
				"getWaitListedUsersForOfferingRequest");
		operation.setOption("buildNum", "cf160638.12");
		operation.setStyle(Style.WRAPPED);

		return operation;
	}

	/**
	 * Describes removeCourseFromWaitList: a single userOID and a single offeringOID, both bound to
	 * String, with no return value and both faults.
	 */
	private static OperationDesc _removeCourseFromWaitList6Op() {
		ParameterDesc[] parameters = new ParameterDesc[2];
		{
			ParameterDesc param = new ParameterDesc(QNameTable.createQName("",
					"userOID"), (byte) '\001', QNameTable.createQName(
					"http://www.w3.org/2001/XMLSchema", "string"),
					(stringClass == null) ? (stringClass = loadClass("java.lang.String"))
							: stringClass, false, false, false, false, true,
					false);
			parameters[0] = param;
			// Both parameters share the one stringClass cache, which earlier builders have already
			// filled, so this ternary takes the cached branch.
			param = new ParameterDesc(QNameTable.createQName("", "offeringOID"),
					(byte) '\001', QNameTable.createQName(
							"http://www.w3.org/2001/XMLSchema", "string"),
					(stringClass == null) ? (stringClass = loadClass("java.lang.String"))
							: stringClass, false, false, false, false, true,
					false);
			parameters[1] = param;
		}
		parameters[0].setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		parameters[0].setOption("partName", "string");
		parameters[1].setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		parameters[1].setOption("partName", "string");
		ParameterDesc returnDesc = null;
		{
			// Void return built exactly as in changeWaitListOrder: null element name, Void type,
			// void.class and no part options.
			returnDesc = new ParameterDesc(
					null,
					(byte) '\002',
					QNameTable.createQName(
							"http://websphere.ibm.com/webservices/", "Void"),
					void.class, true, false, false, false, true, true);
		}
		FaultDesc[] faults = new FaultDesc[2];
		{
			FaultDesc fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsServiceException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsServiceException"),
					"com.ibm.workplace.learning.lms.exception.LmsServiceException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsServiceException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsServiceException"));
			faults[0] = fault;
			fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsSecurityException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsSecurityException"),
					"com.ibm.workplace.learning.lms.exception.LmsSecurityException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"));
			faults[1] = fault;
		}
		OperationDesc operation = new OperationDesc(
				"removeCourseFromWaitList",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
								"removeCourseFromWaitList"), parameters,
				returnDesc, faults, null);
		operation
				.setOption(
						"targetNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"ServiceQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPIService"));
		operation
				.setOption(
						"portTypeQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPI"));
		operation.setOption("ResponseLocalPart",
				"removeCourseFromWaitListResponse");
		operation
				.setOption(
						"outputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"removeCourseFromWaitListResponse"));
		operation
				.setOption(
						"ResponseNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"inputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"removeCourseFromWaitListRequest"));
		operation
				.setOption("outputName", "removeCourseFromWaitListResponse");
		operation.setOption("inputName", "removeCourseFromWaitListRequest");
		operation.setOption("buildNum", "cf160638.12");
		operation.setStyle(Style.WRAPPED);

		return operation;
	}

	/**
	 * Plural form of removeCourseFromWaitList: userOID stays single and offeringOID becomes a
	 * repeated String[] part, so one userOID is paired with zero or more offeringOID values; there
	 * is no return value.
	 */
	private static OperationDesc _removeCoursesFromWaitList7Op() {
		ParameterDesc[] parameters = new ParameterDesc[2];
		{
			ParameterDesc param = new ParameterDesc(QNameTable.createQName("",
					"userOID"), (byte) '\001', QNameTable.createQName(
					"http://www.w3.org/2001/XMLSchema", "string"),
					(stringClass == null) ? (stringClass = loadClass("java.lang.String"))
							: stringClass, false, false, false, false, true,
					false);
			parameters[0] = param;
			param = new ParameterDesc(QNameTable.createQName("", "offeringOID"),
					(byte) '\001', QNameTable.createQName(
							"http://www.w3.org/2001/XMLSchema", "string"),
					(stringArrayClass == null) ? (stringArrayClass = loadClass("[Ljava.lang.String;"))
							: stringArrayClass, false, false, false, true,
					false, false);
			parameters[1] = param;
		}
		parameters[0].setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		parameters[0].setOption("partName", "string");
		// Only parameter 1 carries the repeat suffix, matching its String[] class; parameter 0
		// keeps the plain xsd:string form.
		parameters[1].setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
		parameters[1].setOption("partName", "string[0,unbounded]");
		ParameterDesc returnDesc = null;
		{
			returnDesc = new ParameterDesc(
					null,
					(byte) '\002',
					QNameTable.createQName(
							"http://websphere.ibm.com/webservices/", "Void"),
					void.class, true, false, false, false, true, true);
		}
		FaultDesc[] faults = new FaultDesc[2];
		{
			FaultDesc fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsServiceException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsServiceException"),
					"com.ibm.workplace.learning.lms.exception.LmsServiceException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsServiceException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsServiceException"));
			faults[0] = fault;
			fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsSecurityException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsSecurityException"),
					"com.ibm.workplace.learning.lms.exception.LmsSecurityException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"));
			faults[1] = fault;
		}
		OperationDesc operation = new OperationDesc(
				"removeCoursesFromWaitList",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
								"removeCoursesFromWaitList"), parameters,
				returnDesc, faults, null);
		operation
				.setOption(
						"targetNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"ServiceQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPIService"));
		operation
				.setOption(
						"portTypeQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPI"));
		operation.setOption("ResponseLocalPart",
				"removeCoursesFromWaitListResponse");
		operation
				.setOption(
						"outputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"removeCoursesFromWaitListResponse"));
		operation
				.setOption(
						"ResponseNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"inputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"removeCoursesFromWaitListRequest"));
		operation
				.setOption("outputName", "removeCoursesFromWaitListResponse");
		operation.setOption("inputName", "removeCoursesFromWaitListRequest");
		operation.setOption("buildNum", "cf160638.12");
		operation.setStyle(Style.WRAPPED);

		return operation;
	}

	/**
	 * Describes removeUserFromWaitList, whose parameter list matches removeCourseFromWaitList
	 * (userOID then offeringOID, both single strings); the two differ only in operation name and
	 * message names.
	 */
	private static OperationDesc _removeUserFromWaitList8Op() {
		ParameterDesc[] parameters = new ParameterDesc[2];
		{
			ParameterDesc param = new ParameterDesc(QNameTable.createQName("",
					"userOID"), (byte) '\001', QNameTable.createQName(
					"http://www.w3.org/2001/XMLSchema", "string"),
					(stringClass == null) ? (stringClass = loadClass("java.lang.String"))
							: stringClass, false, false, false, false, true,
					false);
			parameters[0] = param;
			param = new ParameterDesc(QNameTable.createQName("", "offeringOID"),
					(byte) '\001', QNameTable.createQName(
							"http://www.w3.org/2001/XMLSchema", "string"),
					(stringClass == null) ? (stringClass = loadClass("java.lang.String"))
							: stringClass, false, false, false, false, true,
					false);
			parameters[1] = param;
		}
		parameters[0].setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		parameters[0].setOption("partName", "string");
		parameters[1].setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		parameters[1].setOption("partName", "string");
		ParameterDesc returnDesc = null;
		{
			returnDesc = new ParameterDesc(
					null,
					(byte) '\002',
					QNameTable.createQName(
							"http://websphere.ibm.com/webservices/", "Void"),
					void.class, true, false, false, false, true, true);
		}
		FaultDesc[] faults = new FaultDesc[2];
		{
			FaultDesc fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsServiceException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsServiceException"),
					"com.ibm.workplace.learning.lms.exception.LmsServiceException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsServiceException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsServiceException"));
			faults[0] = fault;
			fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsSecurityException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsSecurityException"),
					"com.ibm.workplace.learning.lms.exception.LmsSecurityException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"));
			faults[1] = fault;
		}
		// The operation name and the local part of its QName are the same string, as in every
		// builder here, and both equal the key this descriptor is stored under.
		OperationDesc operation = new OperationDesc(
				"removeUserFromWaitList",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
								"removeUserFromWaitList"), parameters,
				returnDesc, faults, null);
		operation
				.setOption(
						"targetNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"ServiceQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPIService"));
		operation
				.setOption(
						"portTypeQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPI"));
		operation.setOption("ResponseLocalPart",
				"removeUserFromWaitListResponse");
		operation
				.setOption(
						"outputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"removeUserFromWaitListResponse"));
		operation
				.setOption(
						"ResponseNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"inputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"removeUserFromWaitListRequest"));
		operation.setOption("outputName",
				"removeUserFromWaitListResponse");
		operation.setOption("inputName", "removeUserFromWaitListRequest");
		operation.setOption("buildNum", "cf160638.12");
		operation.setStyle(Style.WRAPPED);

		return operation;
	}

	/**
	 * Plural form of removeUserFromWaitList: userOID is the repeated String[] part and offeringOID
	 * a single string, the same parameter layout as addUsersToWaitList but with no return value.
	 */
	private static OperationDesc _removeUsersFromWaitList9Op() {
		ParameterDesc[] parameters = new ParameterDesc[2];
		{
			ParameterDesc param = new ParameterDesc(QNameTable.createQName("",
					"userOID"), (byte) '\001', QNameTable.createQName(
					"http://www.w3.org/2001/XMLSchema", "string"),
					(stringArrayClass == null) ? (stringArrayClass = loadClass("[Ljava.lang.String;"))
							: stringArrayClass, false, false, false, true,
					false, false);
			parameters[0] = param;
			param = new ParameterDesc(QNameTable.createQName("", "offeringOID"),
					(byte) '\001', QNameTable.createQName(
							"http://www.w3.org/2001/XMLSchema", "string"),
					(stringClass == null) ? (stringClass = loadClass("java.lang.String"))
							: stringClass, false, false, false, false, true,
					false);
			parameters[1] = param;
		}
		// The suffix is on parameter 0 here, the reverse of removeCoursesFromWaitList, where the
		// repeated part is parameter 1.
		parameters[0].setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
		parameters[0].setOption("partName", "string[0,unbounded]");
		parameters[1].setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		parameters[1].setOption("partName", "string");
		ParameterDesc returnDesc = null;
		{
			returnDesc = new ParameterDesc(
					null,
					(byte) '\002',
					QNameTable.createQName(
							"http://websphere.ibm.com/webservices/", "Void"),
					void.class, true, false, false, false, true, true);
		}
		FaultDesc[] faults = new FaultDesc[2];
		{
			FaultDesc fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsServiceException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsServiceException"),
					"com.ibm.workplace.learning.lms.exception.LmsServiceException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsServiceException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsServiceException"));
			faults[0] = fault;
			fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsSecurityException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsSecurityException"),
					"com.ibm.workplace.learning.lms.exception.LmsSecurityException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"));
			faults[1] = fault;
		}
		OperationDesc operation = new OperationDesc(
				"removeUsersFromWaitList",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
								"removeUsersFromWaitList"), parameters,
				returnDesc, faults, null);
		operation
				.setOption(
						"targetNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"ServiceQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPIService"));
		operation
				.setOption(
						"portTypeQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPI"));
		operation.setOption("ResponseLocalPart",
				"removeUsersFromWaitListResponse");
		operation
				.setOption(
						"outputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"removeUsersFromWaitListResponse"));
		operation
				.setOption(
						"ResponseNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"inputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"removeUsersFromWaitListRequest"));
		operation.setOption("outputName",
				"removeUsersFromWaitListResponse");
		operation.setOption("inputName", "removeUsersFromWaitListRequest");
		operation.setOption("buildNum", "cf160638.12");
		operation.setStyle(Style.WRAPPED);

		return operation;
	}

	/**
	 * Describes reorderWaitList: offeringOID and userOID as single strings, then relativeMove as
	 * xsd:int, with no return value and both faults; unlike the remove operations, offeringOID
	 * comes first.
	 */
	private static OperationDesc _reorderWaitList10Op() {
		// Three slots, the most of any builder; each index receives its own partQNameString and
		// partName below, including the int part in slot 2.
		ParameterDesc[] parameters = new ParameterDesc[3];
		{
			ParameterDesc param = new ParameterDesc(QNameTable.createQName("",
					"offeringOID"), (byte) '\001', QNameTable.createQName(
					"http://www.w3.org/2001/XMLSchema", "string"),
					(stringClass == null) ? (stringClass = loadClass("java.lang.String"))
							: stringClass, false, false, false, false, true,
					false);
			parameters[0] = param;
			param = new ParameterDesc(QNameTable.createQName("", "userOID"),
					(byte) '\001', QNameTable.createQName(
							"http://www.w3.org/2001/XMLSchema", "string"),
					(stringClass == null) ? (stringClass = loadClass("java.lang.String"))
							: stringClass, false, false, false, false, true,
					false);
			parameters[1] = param;
			// relativeMove is bound to the primitive Integer.TYPE rather than a loaded class, so
			// it needs no cache field or loadClass call, and as an int it cannot carry null.
			param = new ParameterDesc(QNameTable.createQName("", "relativeMove"),
					(byte) '\001', QNameTable.createQName(
							"http://www.w3.org/2001/XMLSchema", "int"),
					Integer.TYPE, false, false, false, false, true, false);
			parameters[2] = param;
		}
		parameters[0].setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		parameters[0].setOption("partName", "string");
		parameters[1].setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}string");
		parameters[1].setOption("partName", "string");
		// The int part carries no repeat suffix, so the description allows one relativeMove value
		// per call.
		parameters[2].setOption("partQNameString",
				"{http://www.w3.org/2001/XMLSchema}int");
		parameters[2].setOption("partName", "int");
		ParameterDesc returnDesc = null;
		{
			returnDesc = new ParameterDesc(
					null,
					(byte) '\002',
					QNameTable.createQName(
							"http://websphere.ibm.com/webservices/", "Void"),
					void.class, true, false, false, false, true, true);
		}
		FaultDesc[] faults = new FaultDesc[2];
		{
			FaultDesc fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsServiceException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsServiceException"),
					"com.ibm.workplace.learning.lms.exception.LmsServiceException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsServiceException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsServiceException"));
			faults[0] = fault;
			fault = new FaultDesc(
					QNameTable
							.createQName(
									"http://exception.lms.learning.workplace.ibm.com",
									"LmsSecurityException"),
					QNameTable
							.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
									"LmsSecurityException"),
					"com.ibm.workplace.learning.lms.exception.LmsSecurityException",
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"),
					QNameTable.createQName(
							"http://exception.lms.learning.workplace.ibm.com",
							"LmsSecurityException"));
			faults[1] = fault;
		}
		OperationDesc operation = new OperationDesc(
				"reorderWaitList",
				QNameTable
						.createQName(
								"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
								"reorderWaitList"), parameters, returnDesc,
				faults, null);
		operation
				.setOption(
						"targetNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"ServiceQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPIService"));
		operation
				.setOption(
						"portTypeQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"WaitListAPI"));
		operation.setOption("ResponseLocalPart", "reorderWaitListResponse");
		operation
				.setOption(
						"outputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"reorderWaitListResponse"));
		operation
				.setOption(
						"ResponseNamespace",
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03");
		operation
				.setOption(
						"inputMessageQName",
						QNameTable
								.createQName(
										"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/interface/2006/03",
										"reorderWaitListRequest"));
		operation.setOption("outputName", "reorderWaitListResponse");
		operation.setOption("inputName", "reorderWaitListRequest");
		operation.setOption("buildNum", "cf160638.12");
		operation.setStyle(Style.WRAPPED);

		return operation;
	}

	/**
	 * Fills typeMappings with eleven QName-to-class entries: five wait-list data types,
	 * BaseLearningDataObject from the learning-common namespace, User, Course and CatalogEntry
	 * from the LMS common namespace, and the two exception types. Each class is resolved through
	 * its cache field and loadClass, so a class that cannot be found stops class initialization
	 * here.
	 */
	private static void initTypeMappings() {
		typeMappings = new HashMap();

		// cls and qName are reused for every entry; each put stores the current pair before both
		// variables are reassigned for the next type.
		Class cls = null;
		// Keys are QNames, so a lookup must match both namespace and local part; for example a
		// QName with local part AdminEnrollUserState but an empty namespace finds nothing.
		QName qName = QNameTable
				.createQName(
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03",
						"AdminEnrollUserState");
		// First use of adminEnrollUserStateClass; the array class cached by the operation builders
		// is a different Class object and is not reused here.
		cls = (adminEnrollUserStateClass == null) ? (adminEnrollUserStateClass = loadClass("com.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState"))
				: adminEnrollUserStateClass;
		typeMappings.put(qName, cls);
		qName = QNameTable
				.createQName(
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03",
						"WaitListedUsers");
		cls = (waitListedUsersClass == null) ? (waitListedUsersClass = loadClass("com.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers"))
				: waitListedUsersClass;
		typeMappings.put(qName, cls);
		qName = QNameTable
				.createQName(
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03",
						"WaitListedCourses");
		cls = (waitListedCoursesClass == null) ? (waitListedCoursesClass = loadClass("com.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses"))
				: waitListedCoursesClass;
		typeMappings.put(qName, cls);
		qName = QNameTable
				.createQName(
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03",
						"MoveUser");
		cls = (moveUserClass == null) ? (moveUserClass = loadClass("com.ibm.workplace.learning.lms.data.waitlist.MoveUser"))
				: moveUserClass;
		typeMappings.put(qName, cls);
		// BaseLearningDataObject is keyed under a different namespace from the wait-list types, so
		// a lookup that pairs the wait-list data namespace with this local part returns null.
		qName = QNameTable
				.createQName(
						"http://www.ibm.com/xmlns/prod/learning/common/internal/data/2006/03",
						"BaseLearningDataObject");
		cls = (baseLearningDataObjectClass == null) ? (baseLearningDataObjectClass = loadClass("com.ibm.learning.common.data.BaseLearningDataObject"))
				: baseLearningDataObjectClass;
		typeMappings.put(qName, cls);
		qName = QNameTable
				.createQName(
						"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03",
						"UnmetPrerequisites");
		cls = (unmetPrerequisitesClass == null) ? (unmetPrerequisitesClass = loadClass("com.ibm.workplace.learning.lms.data.waitlist.UnmetPrerequisites"))
				: unmetPrerequisitesClass;
		typeMappings.put(qName, cls);
		// User, Course and CatalogEntry are all keyed under the LMS common data namespace,
		// distinct from both the wait-list data and learning-common namespaces.
		qName = QNameTable
				.createQName(
						"http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03",
						"User");
		cls = (userClass == null) ? (userClass = loadClass("com.ibm.workplace.learning.lms.data.common.User"))
				: userClass;
		typeMappings.put(qName, cls);
		qName = QNameTable
				.createQName(
						"http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03",
						"Course");
		cls = (courseClass == null) ? (courseClass = loadClass("com.ibm.workplace.learning.lms.data.common.Course"))
				: courseClass;
		typeMappings.put(qName, cls);
		// The exception types are keyed by the same exception-namespace QNames that every
		// FaultDesc above passes as its first argument.
		qName = QNameTable.createQName(
				"http://exception.lms.learning.workplace.ibm.com",
				"LmsServiceException");
		cls = (lmsServiceExceptionClass == null) ? (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
				: lmsServiceExceptionClass;
		typeMappings.put(qName, cls);
		qName = QNameTable.createQName(
				"http://exception.lms.learning.workplace.ibm.com",
				"LmsSecurityException");
		cls = (lmsSecurityExceptionClass == null) ? (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
				: lmsSecurityExceptionClass;
		typeMappings.put(qName, cls);
		qName = QNameTable
				.createQName(
						"http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03",
						"CatalogEntry");
		cls = (catalogEntryClass == null) ? (catalogEntryClass = loadClass("com.ibm.workplace.learning.lms.data.common.CatalogEntry"))
				: catalogEntryClass;
		typeMappings.put(qName, cls);

		// Wrapped as read-only after the last put; getTypeMappings hands out this view, so callers
		// cannot add or remove mappings.
		typeMappings = Collections.unmodifiableMap(typeMappings);
	}

	/**
	 * Get xml QName to Java class mappings
	 */
	public Map getTypeMappings() {
		// Returns the shared read-only map itself: the same object on every call and for every
		// instance.
		return typeMappings;
	}

	/**
	 * Get Java class for xml QName
	 */
	public Class getJavaType(QName xmlType) {
		// Plain lookup with no fallback: unregistered QNames, including null, give null. For
		// example, the data-namespace AdminEnrollUserState QName gives the element class, never
		// the AdminEnrollUserState[] class the operations return.
		return (Class) typeMappings.get(xmlType);
	}

	/**
	 * Get Operations for the service
	 */
	public Map getOperationDescriptions(String serviceName) {
		// Returns the per-service operation map, or null for any service name other than
		// "WaitListAPIWebService"; the map returned is the one built in initOperationDescriptions,
		// not a read-only view.
		return (Map) operationDescriptions.get(serviceName);
	}

	/**
	 * Get the descriptions of one operation of the service
	 */
	public List getOperationDescriptions(String serviceName, String operationName) {
		// Stays null unless both the service and the operation are found.
		List listContainer = null;
		Map map = (Map) operationDescriptions.get(serviceName);
		// The null check covers an unknown service; an unknown operation under a known service
		// goes through map.get and also yields null. For a known pair such as
		// ("WaitListAPIWebService", "reorderWaitList") the result is a one-element list.
		if (map != null)
			listContainer = (List) map.get(operationName);

		return listContainer;
	}

	/**
	 * Resolves a class by binary name with Class.forName, which uses the class loader of this
	 * class and initializes the loaded class. A missing class becomes NoClassDefFoundError, an
	 * unchecked Error, so the ternary callers need no try block and the failure propagates out of
	 * the static initializer.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Only the message is carried over; the ClassNotFoundException is not attached as the
			// cause of the new error.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
