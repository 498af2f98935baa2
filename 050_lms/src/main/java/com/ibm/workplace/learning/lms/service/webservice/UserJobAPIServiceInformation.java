/*
 * Describes the user-job web service to the web service runtime: the operations of one port, with
 * their parameters, return value and faults, and a table that maps XML type names to Java classes.
 * A static initializer builds both tables once, when the class is initialized, and wraps each
 * outer map read-only. Instances hold no state of their own, so every instance reads the same
 * shared tables. Each operation descriptor comes from its own factory method. Java classes are
 * resolved by name through a helper that caches each Class in a static field and turns a missing
 * class into an error.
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
 * Carries no instance state; each accessor reads the two static tables built during class
 * initialization.
 */
public class UserJobAPIServiceInformation implements ServiceInformation{
	static {
		// Both tables are filled here, so they exist before any instance or accessor can be used;
		// a class the helper cannot load makes class initialization itself fail.
		initOperationDescriptions();
		initTypeMappings();
	}

	/**
	 * Empty because all data lives in static fields that the static block has already filled.
	 */
	public UserJobAPIServiceInformation(){
	}

	/**
	 * Maps a port name to an inner map, which maps an operation name to a list of descriptors; the
	 * one port built here is "UserJobAPIWebService". It has no initializer on purpose: static
	 * initializers run in textual order, so an "= null" here would wipe out the map the block
	 * above has just assigned.
	 */
	private static Map operationDescriptions;
	/**
	 * Maps an XML type QName to its Java class; like the field above, it must stay without an
	 * initializer so the block's assignment survives.
	 */
	private static Map typeMappings;

	/**
	 * Returns the read-only map built in initTypeMappings, the same instance on every call.
	 */
	public Map getTypeMappings(){
		return typeMappings;
	}

	/**
	 * Gives null for any QName not registered in initTypeMappings, for example a type with the
	 * right local name but a different namespace.
	 */
	public Class getJavaType(QName name){
		return (Class)typeMappings.get(name);
	}

	/**
	 * Yields the operation-name map for a port, or null for any port name other than
	 * "UserJobAPIWebService".
	 */
	public Map getOperationDescriptions(String portName){
		return (Map)operationDescriptions.get(portName);
	}

	/**
	 * Two-level lookup: ("UserJobAPIWebService", "findJobsByUser") returns a one-element list,
	 * ("UserJobAPIWebService", "other") returns null from the inner map, and ("OtherPort",
	 * anything) returns null from the last line.
	 */
	public List getOperationDescriptions(String portName, String operationName){
		Map ports =(Map)operationDescriptions.get(portName);
		// An unknown port gives no inner map, so this check keeps the second lookup from throwing
		// NullPointerException.
		if(ports != null){
			return (List)ports.get(operationName);
		}
		return null;
	}

	/**
	 * Builds the nested port and operation tables. Each operation gets its own fresh list, which
	 * holds exactly one descriptor.
	 */
	private static void	initOperationDescriptions(){
		UserJobAPIServiceInformation.operationDescriptions = new HashMap();
		Map ports;
		List operations;
		// The inner map for the single port; its keys must match the operation names passed to
		// OperationDesc in the factory methods.
		ports = new HashMap();
		operations = new ArrayList();
		// The list is registered before it is filled; that works because the map stores a
		// reference to the same list object.
		ports.put("addJobsToUsers", operations);
		operations.add(_addJobsToUsers0Op());
		operations = new ArrayList();
		ports.put("findJobsByUser", operations);
		operations.add(_findJobsByUser1Op());
		operations = new ArrayList();
		ports.put("removeJobsFromUsers", operations);
		operations.add(_removeJobsFromUsers2Op());
		// Registers the operation map under the port name that callers pass to
		// getOperationDescriptions.
		UserJobAPIServiceInformation.operationDescriptions.put("UserJobAPIWebService", ports);
		// Only the outer map is wrapped read-only, after it has been fully built.
		UserJobAPIServiceInformation.operationDescriptions = Collections.unmodifiableMap(UserJobAPIServiceInformation.operationDescriptions);
	}

	/**
	 * Describes addJobsToUsers: two string-array arguments, user oids and job oids, with no return
	 * value and the two shared fault types.
	 */
	private static OperationDesc _addJobsToUsers0Op() {
		OperationDesc oper;
		// The first argument's class lookup loads and caches the String[] class; the second
		// lookup, and those in _removeJobsFromUsers2Op, reuse the cached value.
		ParameterDesc [] params = new ParameterDesc [] {
			new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, false, false, false, true, false, false),
			new ParameterDesc(QNameTable.createQName("", "jobOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, false, false, false, true, false, false),
		};
		// The "[0,unbounded]" suffix records each argument as a repeated string element that may
		// occur zero or more times.
		params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
		params[0].setOption("partName", "string[0,unbounded]");
		params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
		params[1].setOption("partName", "string[0,unbounded]");
		// The return descriptor has no element name and maps to void.class, so the response
		// carries no value.
		ParameterDesc retParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
		// The same two faults, service and security, are declared for every operation, each tying
		// a fault QName to its exception class name.
		FaultDesc[] fault = new FaultDesc[]{
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "LmsServiceException"), ("com.ibm.workplace.learning.lms.exception.LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "LmsSecurityException"), ("com.ibm.workplace.learning.lms.exception.LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")), 		};
			// The operation name given here has to equal the key used for it in
			// initOperationDescriptions.
			oper = new OperationDesc("addJobsToUsers", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "addJobsToUsers"), params, retParam, fault, null);
		// These options give the namespace, service, port type and the request and response
		// message names that the runtime uses for this operation.
		oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03");
		oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "UserJobAPIService"));
		oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "UserJobAPI"));
		oper.setOption("ResponseLocalPart", "addJobsToUsersResponse");
		oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "addJobsToUsersResponse"));
		oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03");
		oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "addJobsToUsersRequest"));
		oper.setOption("outputName", "addJobsToUsersResponse");
		oper.setOption("inputName", "addJobsToUsersRequest");
		oper.setOption("buildNum", "cf160638.12");
		// Wrapped style, so the parameters travel inside a request element named after the
		// operation.
		oper.setStyle(Style.WRAPPED);
		return oper;
	}

	/**
	 * Describes findJobsByUser: a single string argument, with an array of Job returned under the
	 * element name findJobsByUserReturn.
	 */
	private static OperationDesc _findJobsByUser1Op() {
		OperationDesc oper;
		ParameterDesc [] params = new ParameterDesc [] {
			new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
		};
		// No "[0,unbounded]" suffix here, so the user oid is a single string element, unlike the
		// array arguments of the other two operations.
		params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		params[0].setOption("partName", "string");
		// The return type QName is Job, while the Java type is the Job array class, loaded once
		// and then cached in jobArrayClass.
		ParameterDesc retParam = new ParameterDesc(QNameTable.createQName("", "findJobsByUserReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Job"), jobArrayClass == null ? (jobArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.common.Job;")) : jobArrayClass, true, false, false, true, false, false);
		// Marks the returned Job element as repeatable, from zero upward, so an empty result is
		// allowed.
		retParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03}Job[0,unbounded]");
		retParam.setOption("partName", "Job[0,unbounded]");
		FaultDesc[] fault = new FaultDesc[]{
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "LmsServiceException"), ("com.ibm.workplace.learning.lms.exception.LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "LmsSecurityException"), ("com.ibm.workplace.learning.lms.exception.LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")), 		};
			oper = new OperationDesc("findJobsByUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "findJobsByUser"), params, retParam, fault, null);
		oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03");
		oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "UserJobAPIService"));
		oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "UserJobAPI"));
		oper.setOption("ResponseLocalPart", "findJobsByUserResponse");
		oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "findJobsByUserResponse"));
		oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03");
		oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "findJobsByUserRequest"));
		oper.setOption("outputName", "findJobsByUserResponse");
		oper.setOption("inputName", "findJobsByUserRequest");
		oper.setOption("buildNum", "cf160638.12");
		oper.setStyle(Style.WRAPPED);
		return oper;
	}

	/**
	 * Describes removeJobsFromUsers, built the same way as addJobsToUsers: two string-array
	 * arguments, a void return and the same faults.
	 */
	private static OperationDesc _removeJobsFromUsers2Op() {
		OperationDesc oper;
		ParameterDesc [] params = new ParameterDesc [] {
			new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, false, false, false, true, false, false),
			new ParameterDesc(QNameTable.createQName("", "jobOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, false, false, false, true, false, false),
		};
		params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
		params[0].setOption("partName", "string[0,unbounded]");
		params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
		params[1].setOption("partName", "string[0,unbounded]");
		// Same void return descriptor as in _addJobsToUsers0Op.
		ParameterDesc retParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
		FaultDesc[] fault = new FaultDesc[]{
			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "LmsServiceException"), ("com.ibm.workplace.learning.lms.exception.LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 			new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "LmsSecurityException"), ("com.ibm.workplace.learning.lms.exception.LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")), 		};
			oper = new OperationDesc("removeJobsFromUsers", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "removeJobsFromUsers"), params, retParam, fault, null);
		oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03");
		oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "UserJobAPIService"));
		oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "UserJobAPI"));
		oper.setOption("ResponseLocalPart", "removeJobsFromUsersResponse");
		oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "removeJobsFromUsersResponse"));
		oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03");
		oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/userjobs/internal/interface/2006/03", "removeJobsFromUsersRequest"));
		oper.setOption("outputName", "removeJobsFromUsersResponse");
		oper.setOption("inputName", "removeJobsFromUsersRequest");
		oper.setOption("buildNum", "cf160638.12");
		oper.setStyle(Style.WRAPPED);
		return oper;
	}

	/**
	 * Class caches filled on first use through loadClass; each stays null until some descriptor or
	 * type mapping asks for it.
	 */
	static Class stringArrayClass;	static Class stringClass;	static Class jobArrayClass;	static Class jobClass;	static Class lmsServiceExceptionClass;	static Class lmsSecurityExceptionClass;	static Class baseLearningDataObjectClass;	static Class skillInJobClass;	static Class skillClass;
	/**
	 * Resolves a class by its binary name, using array notation such as "[Ljava.lang.String;" for
	 * arrays.
	 */
	static Class loadClass(String clsName){
		try{ 			return Class.forName(clsName);
              }
         catch(ClassNotFoundException e){
             // The checked exception is rethrown as an Error. During static initialization that
             // Error leaves the class unusable, and later uses of the class also fail with
             // NoClassDefFoundError.
             throw new NoClassDefFoundError(e.getMessage());
         }
    }
	/**
	 * Registers six QName-to-class pairs, including types that no operation signature names
	 * directly.
	 */
	private static void	initTypeMappings(){
		UserJobAPIServiceInformation.typeMappings = new HashMap();
		UserJobAPIServiceInformation.typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Job"), jobClass == null ? (jobClass = loadClass("com.ibm.workplace.learning.lms.data.common.Job")) : jobClass);
		UserJobAPIServiceInformation.typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), lmsServiceExceptionClass == null ? (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")) : lmsServiceExceptionClass);
		UserJobAPIServiceInformation.typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), lmsSecurityExceptionClass == null ? (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")) : lmsSecurityExceptionClass);
		// Each entry uses the same lazy cache pattern as the operation descriptors; for example,
		// skillClass is loaded only here.
		UserJobAPIServiceInformation.typeMappings.put(QNameTable.createQName("http://data.common.learning.ibm.com", "BaseLearningDataObject"), baseLearningDataObjectClass == null ? (baseLearningDataObjectClass = loadClass("com.ibm.learning.common.data.BaseLearningDataObject")) : baseLearningDataObjectClass);
		UserJobAPIServiceInformation.typeMappings.put(QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "SkillInJob"), skillInJobClass == null ? (skillInJobClass = loadClass("com.ibm.workplace.learning.lms.data.skill.SkillInJob")) : skillInJobClass);
		UserJobAPIServiceInformation.typeMappings.put(QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill"), skillClass == null ? (skillClass = loadClass("com.ibm.workplace.learning.lms.data.skill.Skill")) : skillClass);
		// Wrapped last so the table cannot be changed through getTypeMappings once the class is
		// initialized.
		UserJobAPIServiceInformation.typeMappings = Collections.unmodifiableMap(UserJobAPIServiceInformation.typeMappings);
	}
}
