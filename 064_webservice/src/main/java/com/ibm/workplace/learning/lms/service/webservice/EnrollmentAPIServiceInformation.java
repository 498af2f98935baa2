/*
 * Describes an enrollment web service to a web services engine using two static tables. The first
 * maps one service name to seventeen operations, each with its parameters, return value, declared
 * faults and message options. The second maps XML schema type QNames to the Java classes that
 * stand for them. A static initializer fills both tables once when the class loads and then wraps
 * each outer map read-only, so every instance answers from the same data. Each private builder
 * method returns one operation descriptor, and initOperationDescriptions files it under its
 * operation name. The four public methods only read these maps and return null for names they do
 * not hold.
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
 * Instances carry no fields of their own. All four ServiceInformation methods read the two static
 * maps, so every instance sees identical tables and creating more of them adds nothing but the
 * object itself.
 */
public class EnrollmentAPIServiceInformation implements ServiceInformation {
	// map of operations per service, hashed first by service name
	private static Map operationDescriptions;
	
	// map of classes per namespace-qualified type name
	private static Map typeMappings;

	static {
		// Runs once during class initialization, before any instance method can be reached, so
		// neither map is null when a lookup arrives. Neither init method reads the other's map, so
		// this code does not depend on their order. If either one throws, class initialization
		// fails and the class cannot be used at all.
		initOperationDescriptions();
		// Fills typeMappings, which getTypeMappings and getJavaType read. Because this runs in the
		// static block, the field is already filled and wrapped by the time any instance exists.
		initTypeMappings();
	}

	/**
	 * Builds a two-level table: service name to a map of operation name to a list of
	 * OperationDesc. Each list built here holds one descriptor. The list shape is what the
	 * two-argument getOperationDescriptions hands back, so a second descriptor under the same
	 * operation name would go into the same list rather than into a new key.
	 */
	private static void initOperationDescriptions() {
		// The field first points at a plain mutable HashMap so entries can be added. At the end of
		// this method it is replaced by a read-only view of that same map.
		operationDescriptions = new HashMap();
		Map operations;
		// Both operations and operationList are reused scratch variables. Each put below rebinds
		// operationList to a brand-new ArrayList before the following add, so no two operation
		// names end up sharing one list.
		List operationList;

		// operations for service EnrollmentAPIWebService
		operations = new HashMap();
		// The assignment inside put both stores a new empty list under the key and keeps a
		// reference to it, so the add on the next line lands in the stored list. Example: after
		// these two lines, operations.get("addUsersToNoShowList") is a list of size 1 holding the
		// descriptor returned by addUsersToNoShowListOperation.
		operations.put("addUsersToNoShowList", operationList = new ArrayList());
		// Each builder is called once, here at class load. The resulting descriptor object is then
		// shared by every later lookup instead of being rebuilt per request.
		operationList.add(addUsersToNoShowListOperation());
		// Each key is the same string passed as the first argument to that operation's
		// OperationDesc constructor. If a key and that name drift apart, a lookup by the
		// descriptor's own name returns null.
		operations.put("enrollInLearningObject", operationList = new ArrayList());
		operationList.add(enrollInLearningObjectOperation());
		operations.put("enrollUserInCourses", operationList = new ArrayList());
		operationList.add(enrollUserInCoursesOperation());
		operations.put("enrollUsersInCourse", operationList = new ArrayList());
		operationList.add(enrollUsersInCourseOperation());
		// The entries are written in alphabetical order, but HashMap keeps no order. Iterating the
		// inner map will not follow this sequence, and no code here relies on it.
		operations.put("getEnrolledCertificates", operationList = new ArrayList());
		operationList.add(getEnrolledCertificatesOperation());
		operations.put("getEnrolledCertificatesForUser", operationList = new ArrayList());
		operationList.add(getEnrolledCertificatesForUserOperation());
		operations.put("getEnrolledCourses", operationList = new ArrayList());
		operationList.add(getEnrolledCoursesOperation());
		operations.put("getEnrolledCoursesForUser", operationList = new ArrayList());
		operationList.add(getEnrolledCoursesForUserOperation());
		// HashMap.put overwrites an existing key, so a repeated name would silently replace the
		// earlier list. With the seventeen distinct names used here, the inner map ends with
		// seventeen entries.
		operations.put("getEnrolledCoursesForUserByInstructor", operationList = new ArrayList());
		operationList.add(getEnrolledCoursesForUserByInstructorOperation());
		operations.put("getEnrolledCurriculums", operationList = new ArrayList());
		operationList.add(getEnrolledCurriculumsOperation());
		operations.put("getEnrolledCurriculumsForUser", operationList = new ArrayList());
		operationList.add(getEnrolledCurriculumsForUserOperation());
		operations.put("removeUsersFromNoShowList", operationList = new ArrayList());
		operationList.add(removeUsersFromNoShowListOperation());
		operations.put("renewCertificate", operationList = new ArrayList());
		operationList.add(renewCertificateOperation());
		operations.put("searchEnrolledUsers", operationList = new ArrayList());
		operationList.add(searchEnrolledUsersOperation());
		// The lower-case "unEnroll" prefix is part of the key. Lookups are case-sensitive, so
		// "unenrollInLearningObject" would not find this entry.
		operations.put("unEnrollInLearningObject", operationList = new ArrayList());
		operationList.add(unEnrollInLearningObjectOperation());
		operations.put("unEnrollUserFromCourses", operationList = new ArrayList());
		operationList.add(unEnrollUserFromCoursesOperation());
		operations.put("unEnrollUsersFromCourse", operationList = new ArrayList());
		operationList.add(unEnrollUsersFromCourseOperation());

		// The outer key is "EnrollmentAPIWebService", which differs from the local part
		// "EnrollmentAPIService" set as ServiceQName on each operation. For example,
		// getOperationDescriptions("EnrollmentAPIService") returns null; callers must pass this
		// exact string.
		operationDescriptions.put("EnrollmentAPIWebService", operations);

		// After this line, any put or remove through operationDescriptions throws
		// UnsupportedOperationException. The wrapper covers only the outer map: the per-service
		// HashMap and its ArrayLists are the objects built above, and they are returned as-is by
		// the lookups.
		operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
	}

	// operation addUsersToNoShowList
	private static OperationDesc addUsersToNoShowListOperation() {
		// Builds the descriptor for a call that takes one offering id string and a list of user id
		// strings and returns nothing, declaring the two Lms exceptions as faults. The null
		// initialization is overwritten on the next line, so only the array literal matters.
		ParameterDesc [] params = null;
		// Array position is parameter position: params[0] is offeringOID and params[1] is
		// userOids. The setOption calls below address them by these indexes, so reordering this
		// array means moving those calls too. The element names are the exact QNames given here,
		// including the upper-case OID, while enrollInLearningObject uses offeringOid.
		params = new ParameterDesc [] {
			new ParameterDesc(QNameTable.createQName("", "offeringOID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
			new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String[].class, false, false, false, true, false, false),
		};
		// partQNameString packs the namespace and local name in the {namespace}local form that
		// QName.toString produces. partName repeats just the local name. Both describe a single
		// xsd:string here.
		params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[0].setOption("partName", "string");
		// The "[0,unbounded]" suffix marks the part as repeatable, matching the String[] Java type
		// of userOids. The boolean flags of that ParameterDesc also differ from the single-string
		// one in their trailing positions. Switching a parameter between one value and many
		// therefore means changing the Java class, both options and those flags together.
		params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
		params[1].setOption("partName", "string[0,unbounded]");
		// A void result is described with a null name, the Void type QName and void.class. Unlike
		// the value-returning operations in this class, no partQNameString or partName option is
		// set on it.
		ParameterDesc ret = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
		// Each FaultDesc pairs the exception's QName in the exception namespace with a QName in
		// the service's interface namespace, gives the Java exception class as a string, and
		// repeats the exception-namespace QName twice more. Those exception QNames are also keys
		// in typeMappings, so getJavaType resolves them to the exception classes.
		FaultDesc [] faults = new FaultDesc [] {
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
		};
		// The first argument is the plain operation name, which matches the map key, and the
		// second is the operation QName in the interface namespace. The final argument is passed
		// as null in every builder here.
		OperationDesc oper = new OperationDesc("addUsersToNoShowList", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "addUsersToNoShowList"), params, ret, faults, null);
		// The options from here on tie the operation to its service and port type QNames and name
		// its request and response messages. Each message name is the operation name plus
		// "Request" or "Response". For example, addUsersToNoShowList gives
		// addUsersToNoShowListRequest and addUsersToNoShowListResponse.
		oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		// ServiceQName and portTypeQName take QName objects, while targetNamespace and
		// ResponseNamespace take plain strings. Option values differ in type by key, so a
		// replacement value must keep the type that key already uses.
		oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		// ResponseLocalPart, outputMessageQName and outputName carry the same response name in
		// three forms: a bare string, a namespaced QName and a string again. Renaming the response
		// means updating all three together.
		oper.setOption("ResponseLocalPart", "addUsersToNoShowListResponse");
		oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "addUsersToNoShowListResponse"));
		oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		// inputMessageQName and inputName likewise carry the request name in two forms and must
		// stay equal to each other.
		oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "addUsersToNoShowListRequest"));
		oper.setOption("outputName", "addUsersToNoShowListResponse");
		oper.setOption("inputName", "addUsersToNoShowListRequest");
		// The buildNum option is the same string in each of the seventeen builders in this class.
		oper.setOption("buildNum", "cf160638.12");
		// Each of the seventeen operations here is set to WRAPPED style, consistent with the
		// per-operation Request and Response message names set just above.
		oper.setStyle(Style.WRAPPED);

		// The descriptor is handed to initOperationDescriptions, which stores it once in a
		// single-element list.
		return oper;
	}

	// operation enrollInLearningObject
	private static OperationDesc enrollInLearningObjectOperation() {
		// Describes a call taking two single strings, catOid and offeringOid, that returns one
		// EnrollmentResult object rather than an array. The return ParameterDesc is named
		// enrollInLearningObjectReturn, following the operation-name-plus-Return pattern that each
		// value-returning operation here uses.
		ParameterDesc [] params = null;
		params = new ParameterDesc [] {
			new ParameterDesc(QNameTable.createQName("", "catOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
			new ParameterDesc(QNameTable.createQName("", "offeringOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
		};
		// Both parts are single xsd:string values, so the option pairs at index 0 and index 1 are
		// identical. Only the names inside the array tell the two parameters apart.
		params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[0].setOption("partName", "string");
		params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[1].setOption("partName", "string");
		// The return type QName lives in the enrollment data namespace, and that same QName is a
		// key in typeMappings mapping to EnrollmentResult.class. So getJavaType on it yields
		// exactly the class named here.
		ParameterDesc ret = new ParameterDesc(QNameTable.createQName("", "enrollInLearningObjectReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrollmentResult"), com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult.class, true, false, false, false, true, false);
		// Unlike the void returns, a value return carries the same partQNameString and partName
		// options as the parameters do. There is no "[0,unbounded]" suffix here because the result
		// is a single object.
		ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrollmentResult");
		ret.setOption("partName", "EnrollmentResult");
		// The fault order is the same in each builder: the service exception first, the security
		// exception second.
		FaultDesc [] faults = new FaultDesc [] {
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
		};
		// This name must equal the key "enrollInLearningObject" used in initOperationDescriptions,
		// or the two-argument lookup by this name returns null.
		OperationDesc oper = new OperationDesc("enrollInLearningObject", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollInLearningObject"), params, ret, faults, null);
		oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		oper.setOption("ResponseLocalPart", "enrollInLearningObjectResponse");
		oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollInLearningObjectResponse"));
		// ResponseNamespace is the same string as targetNamespace, so changing the interface
		// namespace means editing both string options, the QName options and the fault QNames in
		// each builder.
		oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollInLearningObjectRequest"));
		oper.setOption("outputName", "enrollInLearningObjectResponse");
		oper.setOption("inputName", "enrollInLearningObjectRequest");
		oper.setOption("buildNum", "cf160638.12");
		oper.setStyle(Style.WRAPPED);

		return oper;
	}

	// operation enrollUserInCourses
	private static OperationDesc enrollUserInCoursesOperation() {
		// Describes a call for one user and many courses: courseOids is an unbounded string list,
		// userOid a single string, and forceEnrollment a Java boolean typed as xsd:boolean. The
		// result is an array of EnrollmentResult.
		ParameterDesc [] params = null;
		params = new ParameterDesc [] {
			new ParameterDesc(QNameTable.createQName("", "courseOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String[].class, false, false, false, true, false, false),
			new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
			new ParameterDesc(QNameTable.createQName("", "forceEnrollment"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false, false, false, true, false),
		};
		// Here the list sits at params[0], so the unbounded options go on index 0. In
		// enrollUsersInCourse the list sits at params[1] instead, so the two builders are not
		// interchangeable line for line.
		params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
		params[0].setOption("partName", "string[0,unbounded]");
		params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[1].setOption("partName", "string");
		// The boolean part uses the xsd boolean QName both as its type and inside its
		// partQNameString, and its Java type is the primitive boolean.class, not Boolean.
		params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
		params[2].setOption("partName", "boolean");
		// The return uses EnrollmentResult[].class, while its type QName names only the element
		// type EnrollmentResult. The array shape is expressed by the class, the trailing flags and
		// the "[0,unbounded]" options, not by a different QName.
		ParameterDesc ret = new ParameterDesc(QNameTable.createQName("", "enrollUserInCoursesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrollmentResult"), com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult[].class, true, false, false, true, false, false);
		ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrollmentResult[0,unbounded]");
		ret.setOption("partName", "EnrollmentResult[0,unbounded]");
		FaultDesc [] faults = new FaultDesc [] {
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
		};
		// The params, ret and faults arrays are all complete, with their options set, before being
		// passed here.
		OperationDesc oper = new OperationDesc("enrollUserInCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollUserInCourses"), params, ret, faults, null);
		oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		oper.setOption("ResponseLocalPart", "enrollUserInCoursesResponse");
		oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollUserInCoursesResponse"));
		oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollUserInCoursesRequest"));
		oper.setOption("outputName", "enrollUserInCoursesResponse");
		oper.setOption("inputName", "enrollUserInCoursesRequest");
		oper.setOption("buildNum", "cf160638.12");
		oper.setStyle(Style.WRAPPED);

		return oper;
	}

	// operation enrollUsersInCourse
	private static OperationDesc enrollUsersInCourseOperation() {
		// Mirrors enrollUserInCourses with the roles swapped: one courseOid, many userOids, plus
		// forceEnrollment. Because the list has moved to index 1, the index-based setOption calls
		// differ from the sibling builder.
		ParameterDesc [] params = null;
		params = new ParameterDesc [] {
			new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
			new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String[].class, false, false, false, true, false, false),
			new ParameterDesc(QNameTable.createQName("", "forceEnrollment"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false, false, false, true, false),
		};
		params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[0].setOption("partName", "string");
		// userOids at index 1 gets the unbounded suffix. courseOid at index 0 stays a single
		// string, so a course list cannot be passed through this operation.
		params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
		params[1].setOption("partName", "string[0,unbounded]");
		params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
		params[2].setOption("partName", "boolean");
		// Like enrollUserInCourses, this returns an EnrollmentResult array, whereas
		// enrollInLearningObject returns a single EnrollmentResult.
		ParameterDesc ret = new ParameterDesc(QNameTable.createQName("", "enrollUsersInCourseReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrollmentResult"), com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult[].class, true, false, false, true, false, false);
		ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrollmentResult[0,unbounded]");
		ret.setOption("partName", "EnrollmentResult[0,unbounded]");
		FaultDesc [] faults = new FaultDesc [] {
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
		};
		OperationDesc oper = new OperationDesc("enrollUsersInCourse", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollUsersInCourse"), params, ret, faults, null);
		oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		oper.setOption("ResponseLocalPart", "enrollUsersInCourseResponse");
		oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollUsersInCourseResponse"));
		oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "enrollUsersInCourseRequest"));
		oper.setOption("outputName", "enrollUsersInCourseResponse");
		oper.setOption("inputName", "enrollUsersInCourseRequest");
		oper.setOption("buildNum", "cf160638.12");
		oper.setStyle(Style.WRAPPED);

		return oper;
	}

	// operation getEnrolledCertificates
	private static OperationDesc getEnrolledCertificatesOperation() {
		// Takes only a lang string and returns an EnrolledCertificate array. Even a one-element
		// params array still needs its option pair set at index 0.
		ParameterDesc [] params = null;
		params = new ParameterDesc [] {
			new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
		};
		params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[0].setOption("partName", "string");
		// The return element QName EnrolledCertificate is a key in typeMappings. getJavaType on it
		// gives EnrolledCertificate.class, the element class, not the array class used here.
		ParameterDesc ret = new ParameterDesc(QNameTable.createQName("", "getEnrolledCertificatesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCertificate"), com.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate[].class, true, false, false, true, false, false);
		ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledCertificate[0,unbounded]");
		ret.setOption("partName", "EnrolledCertificate[0,unbounded]");
		FaultDesc [] faults = new FaultDesc [] {
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
		};
		OperationDesc oper = new OperationDesc("getEnrolledCertificates", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCertificates"), params, ret, faults, null);
		oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		oper.setOption("ResponseLocalPart", "getEnrolledCertificatesResponse");
		oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCertificatesResponse"));
		oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCertificatesRequest"));
		oper.setOption("outputName", "getEnrolledCertificatesResponse");
		oper.setOption("inputName", "getEnrolledCertificatesRequest");
		oper.setOption("buildNum", "cf160638.12");
		oper.setStyle(Style.WRAPPED);

		return oper;
	}

	// operation getEnrolledCertificatesForUser
	private static OperationDesc getEnrolledCertificatesForUserOperation() {
		// Has the same return as getEnrolledCertificates, with a second string, userOid, placed
		// after lang. The shared lang parameter keeps index 0 in both builders.
		ParameterDesc [] params = null;
		params = new ParameterDesc [] {
			new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
			new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
		};
		params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[0].setOption("partName", "string");
		params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[1].setOption("partName", "string");
		// The return name differs from getEnrolledCertificates only by the ForUser infix.
		// Everything else about this return matches that operation.
		ParameterDesc ret = new ParameterDesc(QNameTable.createQName("", "getEnrolledCertificatesForUserReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCertificate"), com.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate[].class, true, false, false, true, false, false);
		ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledCertificate[0,unbounded]");
		ret.setOption("partName", "EnrolledCertificate[0,unbounded]");
		FaultDesc [] faults = new FaultDesc [] {
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
		};
		OperationDesc oper = new OperationDesc("getEnrolledCertificatesForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCertificatesForUser"), params, ret, faults, null);
		oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		oper.setOption("ResponseLocalPart", "getEnrolledCertificatesForUserResponse");
		oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCertificatesForUserResponse"));
		oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCertificatesForUserRequest"));
		oper.setOption("outputName", "getEnrolledCertificatesForUserResponse");
		oper.setOption("inputName", "getEnrolledCertificatesForUserRequest");
		oper.setOption("buildNum", "cf160638.12");
		oper.setStyle(Style.WRAPPED);

		return oper;
	}

	// operation getEnrolledCourses
	private static OperationDesc getEnrolledCoursesOperation() {
		// Takes lang only and returns an EnrolledCourse array. Three operations in this class
		// share this return element type: this one, getEnrolledCoursesForUser and
		// getEnrolledCoursesForUserByInstructor.
		ParameterDesc [] params = null;
		params = new ParameterDesc [] {
			new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
		};
		params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[0].setOption("partName", "string");
		ParameterDesc ret = new ParameterDesc(QNameTable.createQName("", "getEnrolledCoursesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCourse"), com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse[].class, true, false, false, true, false, false);
		ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledCourse[0,unbounded]");
		ret.setOption("partName", "EnrolledCourse[0,unbounded]");
		FaultDesc [] faults = new FaultDesc [] {
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
		};
		// The operation QName uses the same interface namespace as the ServiceQName and
		// portTypeQName options set just below.
		OperationDesc oper = new OperationDesc("getEnrolledCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCourses"), params, ret, faults, null);
		oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		oper.setOption("ResponseLocalPart", "getEnrolledCoursesResponse");
		oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesResponse"));
		oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesRequest"));
		oper.setOption("outputName", "getEnrolledCoursesResponse");
		oper.setOption("inputName", "getEnrolledCoursesRequest");
		oper.setOption("buildNum", "cf160638.12");
		oper.setStyle(Style.WRAPPED);

		return oper;
	}

	// operation getEnrolledCoursesForUser
	private static OperationDesc getEnrolledCoursesForUserOperation() {
		// Takes lang at index 0 and userOid at index 1, the same order as the other ForUser
		// operations for certificates and curriculums.
		ParameterDesc [] params = null;
		params = new ParameterDesc [] {
			new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
			new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
		};
		params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[0].setOption("partName", "string");
		params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[1].setOption("partName", "string");
		// Except for its return name, this return descriptor matches the one in
		// getEnrolledCoursesOperation, so the two calls differ on the wire only in their inputs
		// and message names.
		ParameterDesc ret = new ParameterDesc(QNameTable.createQName("", "getEnrolledCoursesForUserReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCourse"), com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse[].class, true, false, false, true, false, false);
		ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledCourse[0,unbounded]");
		ret.setOption("partName", "EnrolledCourse[0,unbounded]");
		FaultDesc [] faults = new FaultDesc [] {
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
		};
		OperationDesc oper = new OperationDesc("getEnrolledCoursesForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesForUser"), params, ret, faults, null);
		oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		oper.setOption("ResponseLocalPart", "getEnrolledCoursesForUserResponse");
		oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesForUserResponse"));
		oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesForUserRequest"));
		oper.setOption("outputName", "getEnrolledCoursesForUserResponse");
		oper.setOption("inputName", "getEnrolledCoursesForUserRequest");
		oper.setOption("buildNum", "cf160638.12");
		oper.setStyle(Style.WRAPPED);

		return oper;
	}

	// operation getEnrolledCoursesForUserByInstructor
	private static OperationDesc getEnrolledCoursesForUserByInstructorOperation() {
		// Takes the same two strings as getEnrolledCoursesForUser but in the opposite order:
		// userOid at params[0] and lang at params[1]. A caller that maps arguments by position
		// must not assume the sibling operation's order.
		ParameterDesc [] params = null;
		params = new ParameterDesc [] {
			new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
			new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
		};
		// Both parts are plain strings, so the option values at index 0 and index 1 are identical.
		// The order swap relative to getEnrolledCoursesForUser shows up only in the names inside
		// the array.
		params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[0].setOption("partName", "string");
		params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[1].setOption("partName", "string");
		// This is the third EnrolledCourse[] return. Its name,
		// getEnrolledCoursesForUserByInstructorReturn, is the only part that differs from the
		// other two.
		ParameterDesc ret = new ParameterDesc(QNameTable.createQName("", "getEnrolledCoursesForUserByInstructorReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCourse"), com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse[].class, true, false, false, true, false, false);
		ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledCourse[0,unbounded]");
		ret.setOption("partName", "EnrolledCourse[0,unbounded]");
		FaultDesc [] faults = new FaultDesc [] {
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
		};
		OperationDesc oper = new OperationDesc("getEnrolledCoursesForUserByInstructor", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesForUserByInstructor"), params, ret, faults, null);
		oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		oper.setOption("ResponseLocalPart", "getEnrolledCoursesForUserByInstructorResponse");
		oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesForUserByInstructorResponse"));
		oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCoursesForUserByInstructorRequest"));
		oper.setOption("outputName", "getEnrolledCoursesForUserByInstructorResponse");
		oper.setOption("inputName", "getEnrolledCoursesForUserByInstructorRequest");
		oper.setOption("buildNum", "cf160638.12");
		oper.setStyle(Style.WRAPPED);

		return oper;
	}

	// operation getEnrolledCurriculums
	private static OperationDesc getEnrolledCurriculumsOperation() {
		// Takes lang only and returns an EnrolledCurriculum array, the curriculum counterpart of
		// getEnrolledCourses and getEnrolledCertificates.
		ParameterDesc [] params = null;
		params = new ParameterDesc [] {
			new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
		};
		params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[0].setOption("partName", "string");
		// EnrolledCurriculum in the enrollment data namespace maps to EnrolledCurriculum.class in
		// typeMappings. The array form exists only on this return descriptor.
		ParameterDesc ret = new ParameterDesc(QNameTable.createQName("", "getEnrolledCurriculumsReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCurriculum"), com.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum[].class, true, false, false, true, false, false);
		ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledCurriculum[0,unbounded]");
		ret.setOption("partName", "EnrolledCurriculum[0,unbounded]");
		FaultDesc [] faults = new FaultDesc [] {
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
		};
		OperationDesc oper = new OperationDesc("getEnrolledCurriculums", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCurriculums"), params, ret, faults, null);
		oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		oper.setOption("ResponseLocalPart", "getEnrolledCurriculumsResponse");
		oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCurriculumsResponse"));
		oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCurriculumsRequest"));
		oper.setOption("outputName", "getEnrolledCurriculumsResponse");
		oper.setOption("inputName", "getEnrolledCurriculumsRequest");
		oper.setOption("buildNum", "cf160638.12");
		oper.setStyle(Style.WRAPPED);

		return oper;
	}

	// operation getEnrolledCurriculumsForUser
	private static OperationDesc getEnrolledCurriculumsForUserOperation() {
		// Adds userOid after lang, like the other ForUser variants, and returns the same
		// EnrolledCurriculum array as getEnrolledCurriculums.
		ParameterDesc [] params = null;
		params = new ParameterDesc [] {
			new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
			new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
		};
		params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[0].setOption("partName", "string");
		params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[1].setOption("partName", "string");
		ParameterDesc ret = new ParameterDesc(QNameTable.createQName("", "getEnrolledCurriculumsForUserReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCurriculum"), com.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum[].class, true, false, false, true, false, false);
		ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledCurriculum[0,unbounded]");
		ret.setOption("partName", "EnrolledCurriculum[0,unbounded]");
		FaultDesc [] faults = new FaultDesc [] {
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
		};
		OperationDesc oper = new OperationDesc("getEnrolledCurriculumsForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCurriculumsForUser"), params, ret, faults, null);
		oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		oper.setOption("ResponseLocalPart", "getEnrolledCurriculumsForUserResponse");
		oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCurriculumsForUserResponse"));
		oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "getEnrolledCurriculumsForUserRequest"));
		oper.setOption("outputName", "getEnrolledCurriculumsForUserResponse");
		oper.setOption("inputName", "getEnrolledCurriculumsForUserRequest");
		oper.setOption("buildNum", "cf160638.12");
		oper.setStyle(Style.WRAPPED);

		return oper;
	}

	// operation removeUsersFromNoShowList
	private static OperationDesc removeUsersFromNoShowListOperation() {
		// Has the same parameter list as addUsersToNoShowList, including the offeringOID spelling
		// and the unbounded userOids, and the same void return. Apart from names, the two
		// descriptors are identical.
		ParameterDesc [] params = null;
		params = new ParameterDesc [] {
			new ParameterDesc(QNameTable.createQName("", "offeringOID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
			new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String[].class, false, false, false, true, false, false),
		};
		params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[0].setOption("partName", "string");
		// userOids is again the repeatable part. An empty list still matches the declared lower
		// bound of 0 in "[0,unbounded]".
		params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
		params[1].setOption("partName", "string[0,unbounded]");
		// This is the second of three void operations. Like the others, its return has no name and
		// no part options.
		ParameterDesc ret = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
		FaultDesc [] faults = new FaultDesc [] {
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
		};
		// The operation name here must match the key "removeUsersFromNoShowList" registered in
		// initOperationDescriptions.
		OperationDesc oper = new OperationDesc("removeUsersFromNoShowList", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "removeUsersFromNoShowList"), params, ret, faults, null);
		oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		oper.setOption("ResponseLocalPart", "removeUsersFromNoShowListResponse");
		oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "removeUsersFromNoShowListResponse"));
		oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "removeUsersFromNoShowListRequest"));
		oper.setOption("outputName", "removeUsersFromNoShowListResponse");
		oper.setOption("inputName", "removeUsersFromNoShowListRequest");
		oper.setOption("buildNum", "cf160638.12");
		oper.setStyle(Style.WRAPPED);

		return oper;
	}

	// operation renewCertificate
	private static OperationDesc renewCertificateOperation() {
		// Takes two single strings, certOid and enrOid, and returns nothing. It is the third void
		// operation, alongside the two no-show-list calls.
		ParameterDesc [] params = null;
		params = new ParameterDesc [] {
			new ParameterDesc(QNameTable.createQName("", "certOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
			new ParameterDesc(QNameTable.createQName("", "enrOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
		};
		params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[0].setOption("partName", "string");
		params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[1].setOption("partName", "string");
		// A void return is built with the same arguments in each of the three void operations, so
		// a change to how void results are described applies to all three.
		ParameterDesc ret = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
		FaultDesc [] faults = new FaultDesc [] {
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
		};
		// Only the name and the message names distinguish this descriptor from the other void
		// operations. Its faults and namespace options are the same.
		OperationDesc oper = new OperationDesc("renewCertificate", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "renewCertificate"), params, ret, faults, null);
		oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		oper.setOption("ResponseLocalPart", "renewCertificateResponse");
		oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "renewCertificateResponse"));
		oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "renewCertificateRequest"));
		oper.setOption("outputName", "renewCertificateResponse");
		oper.setOption("inputName", "renewCertificateRequest");
		oper.setOption("buildNum", "cf160638.12");
		oper.setStyle(Style.WRAPPED);

		return oper;
	}

	// operation searchEnrolledUsers
	private static OperationDesc searchEnrolledUsersOperation() {
		// Has four parameters and is the only operation here whose inputs include complex types:
		// EnrolledUserSearchCriteria and EnrolledUserSortField from the enrollment data namespace.
		// Both of these are also keys in typeMappings. The result is a single
		// EnrolledUserSearchResult.
		ParameterDesc [] params = null;
		params = new ParameterDesc [] {
			new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
			new ParameterDesc(QNameTable.createQName("", "searchCriteria"), (byte) 1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledUserSearchCriteria"), com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchCriteria.class, false, false, false, false, true, false),
			new ParameterDesc(QNameTable.createQName("", "sortField"), (byte) 1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledUserSortField"), com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSortField.class, false, false, false, false, true, false),
			new ParameterDesc(QNameTable.createQName("", "language"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
		};
		// The string and complex parts are interleaved. Indexes 0 and 3 get xsd:string options,
		// while 1 and 2 get options naming the data-namespace types.
		params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[0].setOption("partName", "string");
		// For complex parts, partQNameString carries the enrollment data namespace rather than the
		// XML Schema namespace, and partName is the type's local name.
		params[1].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledUserSearchCriteria");
		params[1].setOption("partName", "EnrolledUserSearchCriteria");
		params[2].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledUserSortField");
		params[2].setOption("partName", "EnrolledUserSortField");
		// params[3] is named language, whereas other operations here name their language string
		// lang. The element name for this operation is language, as given in the array.
		params[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[3].setOption("partName", "string");
		// The return is a single object, so its trailing flags and options follow the single-value
		// pattern used by enrollInLearningObject, not the array pattern.
		ParameterDesc ret = new ParameterDesc(QNameTable.createQName("", "searchEnrolledUsersReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledUserSearchResult"), com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchResult.class, true, false, false, false, true, false);
		ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}EnrolledUserSearchResult");
		ret.setOption("partName", "EnrolledUserSearchResult");
		FaultDesc [] faults = new FaultDesc [] {
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
		};
		// searchEnrolledUsers is registered under the same name in initOperationDescriptions, so
		// the two strings must change together.
		OperationDesc oper = new OperationDesc("searchEnrolledUsers", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "searchEnrolledUsers"), params, ret, faults, null);
		oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		oper.setOption("ResponseLocalPart", "searchEnrolledUsersResponse");
		oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "searchEnrolledUsersResponse"));
		oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "searchEnrolledUsersRequest"));
		oper.setOption("outputName", "searchEnrolledUsersResponse");
		oper.setOption("inputName", "searchEnrolledUsersRequest");
		oper.setOption("buildNum", "cf160638.12");
		oper.setStyle(Style.WRAPPED);

		return oper;
	}

	// operation unEnrollInLearningObject
	private static OperationDesc unEnrollInLearningObjectOperation() {
		// Takes the same two inputs as enrollInLearningObject, catOid and offeringOid, but returns
		// a primitive boolean typed as xsd:boolean instead of a result object. It is the only
		// boolean-returning operation here.
		ParameterDesc [] params = null;
		params = new ParameterDesc [] {
			new ParameterDesc(QNameTable.createQName("", "catOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
			new ParameterDesc(QNameTable.createQName("", "offeringOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
		};
		params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[0].setOption("partName", "string");
		params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[1].setOption("partName", "string");
		// The return uses boolean.class with the xsd boolean QName. That QName is not a key in
		// typeMappings, so getJavaType on it returns null.
		ParameterDesc ret = new ParameterDesc(QNameTable.createQName("", "unEnrollInLearningObjectReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, true, false, false, false, true, false);
		ret.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
		ret.setOption("partName", "boolean");
		FaultDesc [] faults = new FaultDesc [] {
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
		};
		// The capital E in unEnroll is part of the operation QName and of both message names
		// derived from it below.
		OperationDesc oper = new OperationDesc("unEnrollInLearningObject", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollInLearningObject"), params, ret, faults, null);
		oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		oper.setOption("ResponseLocalPart", "unEnrollInLearningObjectResponse");
		oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollInLearningObjectResponse"));
		oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollInLearningObjectRequest"));
		oper.setOption("outputName", "unEnrollInLearningObjectResponse");
		oper.setOption("inputName", "unEnrollInLearningObjectRequest");
		oper.setOption("buildNum", "cf160638.12");
		oper.setStyle(Style.WRAPPED);

		return oper;
	}

	// operation unEnrollUserFromCourses
	private static OperationDesc unEnrollUserFromCoursesOperation() {
		// Takes an unbounded courseOids list, a single userOid and a forceUnenroll flag, and
		// returns an UnEnrollmentResult array. It is the unenroll counterpart of
		// enrollUserInCourses, with the list again at index 0.
		ParameterDesc [] params = null;
		params = new ParameterDesc [] {
			new ParameterDesc(QNameTable.createQName("", "courseOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String[].class, false, false, false, true, false, false),
			new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
			new ParameterDesc(QNameTable.createQName("", "forceUnenroll"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false, false, false, true, false),
		};
		params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
		params[0].setOption("partName", "string[0,unbounded]");
		params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[1].setOption("partName", "string");
		// forceUnenroll is the boolean at index 2. Its options mirror forceEnrollment in the
		// enroll operations, with only the element name differing.
		params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
		params[2].setOption("partName", "boolean");
		// UnEnrollmentResult[].class with the element QName UnEnrollmentResult. getJavaType on
		// that QName gives UnEnrollmentResult.class.
		ParameterDesc ret = new ParameterDesc(QNameTable.createQName("", "unEnrollUserFromCoursesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "UnEnrollmentResult"), com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult[].class, true, false, false, true, false, false);
		ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}UnEnrollmentResult[0,unbounded]");
		ret.setOption("partName", "UnEnrollmentResult[0,unbounded]");
		FaultDesc [] faults = new FaultDesc [] {
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
		};
		// The name must equal the key "unEnrollUserFromCourses" in initOperationDescriptions for
		// the two-argument lookup to find this descriptor.
		OperationDesc oper = new OperationDesc("unEnrollUserFromCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollUserFromCourses"), params, ret, faults, null);
		oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		oper.setOption("ResponseLocalPart", "unEnrollUserFromCoursesResponse");
		oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollUserFromCoursesResponse"));
		oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollUserFromCoursesRequest"));
		oper.setOption("outputName", "unEnrollUserFromCoursesResponse");
		oper.setOption("inputName", "unEnrollUserFromCoursesRequest");
		oper.setOption("buildNum", "cf160638.12");
		oper.setStyle(Style.WRAPPED);

		return oper;
	}

	// operation unEnrollUsersFromCourse
	private static OperationDesc unEnrollUsersFromCourseOperation() {
		// Takes one courseOid, an unbounded userOids list and forceUnenroll. Unlike its sibling
		// unEnrollUserFromCourses, its return is a single UnEnrollmentResult rather than an array.
		ParameterDesc [] params = null;
		params = new ParameterDesc [] {
			new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
			new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String[].class, false, false, false, true, false, false),
			new ParameterDesc(QNameTable.createQName("", "forceUnenroll"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false, false, false, true, false),
		};
		params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[0].setOption("partName", "string");
		// The repeatable part is at index 1 here, matching enrollUsersInCourse rather than
		// unEnrollUserFromCourses.
		params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
		params[1].setOption("partName", "string[0,unbounded]");
		params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
		params[2].setOption("partName", "boolean");
		// The Java class, the trailing flags and the options that follow all describe a single
		// UnEnrollmentResult. Turning this into an array would need all three changed together.
		ParameterDesc ret = new ParameterDesc(QNameTable.createQName("", "unEnrollUsersFromCourseReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "UnEnrollmentResult"), com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult.class, true, false, false, false, true, false);
		ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03}UnEnrollmentResult");
		ret.setOption("partName", "UnEnrollmentResult");
		FaultDesc [] faults = new FaultDesc [] {
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
		};
		// This is the last of the seventeen descriptors. Its key in initOperationDescriptions is
		// "unEnrollUsersFromCourse".
		OperationDesc oper = new OperationDesc("unEnrollUsersFromCourse", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollUsersFromCourse"), params, ret, faults, null);
		oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
		oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPI"));
		oper.setOption("ResponseLocalPart", "unEnrollUsersFromCourseResponse");
		oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollUsersFromCourseResponse"));
		oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
		oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "unEnrollUsersFromCourseRequest"));
		oper.setOption("outputName", "unEnrollUsersFromCourseResponse");
		oper.setOption("inputName", "unEnrollUsersFromCourseRequest");
		oper.setOption("buildNum", "cf160638.12");
		oper.setStyle(Style.WRAPPED);

		return oper;
	}


	/**
	 * Builds a map from XML type QName to Java class with twenty-four entries spread over four
	 * namespaces: enrollment data, lms common data, a separate common data namespace, and the
	 * exception namespace. getJavaType and getTypeMappings read it.
	 */
	private static void initTypeMappings() {
		// Starts as a plain HashMap so the puts below can run. It is replaced by a read-only view
		// at the end of this method.
		typeMappings = new HashMap();
		// Keys are QNames from QNameTable.createQName. A lookup matches any
		// javax.xml.namespace.QName with the same namespace URI and local part, since QName
		// equality ignores the prefix.
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCourse"), com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse.class);
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCertificate"), com.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate.class);
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledCurriculum"), com.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum.class);
		// EnrollmentResult, like the other return element types here, is mapped to its element
		// class. Array forms appear only on operation descriptors, not in this map.
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrollmentResult"), com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult.class);
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "UnEnrollmentResult"), com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult.class);
		// The two complex input types of searchEnrolledUsers are mapped here, so a request
		// carrying them can be resolved to their classes.
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledUserSearchCriteria"), com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchCriteria.class);
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledUserSortField"), com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSortField.class);
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledUserSearchResult"), com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchResult.class);
		// The lms common data namespace holds types such as Course, Certificate and Curriculum.
		// None of them is named directly in any operation's parameters or return, yet getJavaType
		// resolves them like the rest.
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Course"), com.ibm.workplace.learning.lms.data.common.Course.class);
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Certificate"), com.ibm.workplace.learning.lms.data.common.Certificate.class);
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Curriculum"), com.ibm.workplace.learning.lms.data.common.Curriculum.class);
		// BaseLearningDataObject is the only entry in this third namespace. A QName with the same
		// local name in any other namespace will not match it.
		typeMappings.put(QNameTable.createQName("http://data.common.learning.ibm.com", "BaseLearningDataObject"), com.ibm.learning.common.data.BaseLearningDataObject.class);
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrollmentError"), com.ibm.workplace.learning.lms.data.enrollment.EnrollmentError.class);
		// The error and error-type entries, for both enrollment and unenrollment, are listed
		// separately for each kind. Each key is distinct, so none overwrites another in the
		// HashMap.
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrollmentErrorType"), com.ibm.workplace.learning.lms.data.enrollment.EnrollmentErrorType.class);
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "UserEnrollmentErrorType"), com.ibm.workplace.learning.lms.data.enrollment.UserEnrollmentErrorType.class);
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "UnEnrollmentError"), com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentError.class);
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "UnEnrollmentErrorType"), com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentErrorType.class);
		// BaseSearchResult sits in the common namespace, while EnrolledUserSearchResult sits in
		// the enrollment data namespace. Both are keyed separately.
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "BaseSearchResult"), com.ibm.workplace.learning.lms.data.common.BaseSearchResult.class);
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledUser"), com.ibm.workplace.learning.lms.data.enrollment.EnrolledUser.class);
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "User"), com.ibm.workplace.learning.lms.data.common.User.class);
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "CatalogEntry"), com.ibm.workplace.learning.lms.data.common.CatalogEntry.class);
		typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "GroupRequirement"), com.ibm.workplace.learning.lms.data.common.GroupRequirement.class);
		// These two keys are the same exception QNames used in each FaultDesc. Removing them would
		// make getJavaType return null for the declared faults.
		typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
		typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);

		// After this line, puts through typeMappings throw UnsupportedOperationException. The view
		// is backed by the HashMap filled above.
		typeMappings = Collections.unmodifiableMap(typeMappings);
	}

	/**
	 * Returns the shared read-only view, the same object on every call. A caller that tries to put
	 * into it gets UnsupportedOperationException.
	 */
	public Map getTypeMappings() {
		return typeMappings;
	}

	/**
	 * Returns the class mapped to the given XML type QName, or null when it is absent. Example:
	 * the enrollment data namespace with local part EnrolledCourse gives EnrolledCourse.class,
	 * while an xsd string QName gives null because no XML Schema built-in types are listed. The
	 * cast holds because every value stored is a Class.
	 */
	public Class getJavaType(QName type) {
		return (Class) typeMappings.get(type);
	}

	/**
	 * Returns the inner operation map for the named service, or null for any other name. Only
	 * "EnrollmentAPIWebService" is present, so "EnrollmentAPIService" yields null.
	 */
	public Map getOperationDescriptions(String serviceName) {
		return (Map) operationDescriptions.get(serviceName);
	}

	/**
	 * Looks up in two steps, first the service and then the operation, and returns the stored
	 * single-element list. Example: ("EnrollmentAPIWebService", "renewCertificate") returns a list
	 * of one descriptor; ("EnrollmentAPIWebService", "renew") returns null from the inner get;
	 * ("other", "renewCertificate") returns null from the else branch.
	 */
	public List getOperationDescriptions(String serviceName, String operationName) {
		Map operations = (Map) operationDescriptions.get(serviceName);
		// The check keeps an unknown service name from causing a NullPointerException on the inner
		// get, turning it into a plain null result instead.
		if (operations != null) {
			return (List) operations.get(operationName);
		} else {
			return null;
		}
	}
}
