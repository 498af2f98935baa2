/*
 * Describes an enrollment web service to the web services engine as static metadata: one operation
 * description for each remote call, and a table from XML type names to Java classes. A static
 * initializer builds both tables once, when the class is first initialized.
 * initOperationDescriptions calls one builder per operation and files each result under its
 * operation name inside a single port entry; initTypeMappings then fills the QName-to-class table.
 * Each builder lists its call's parameters, return value, the two declared faults and the binding
 * options. Class objects are resolved by name through loadClass and cached in package-level static
 * fields shared by all builders, and the four accessor methods only read the two already-built
 * maps.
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
 * Implements the engine's ServiceInformation contract by answering from two static maps, so every
 * instance sees the same data. The maps are complete before any constructor or accessor can run,
 * because class initialization, including the static block, finishes before the first instance is
 * created or a static member is used from outside.
 */
public class EnrollmentAPIServiceInformation implements ServiceInformation 
{

    /**
     * Maps port name to a map of operation name to a List of OperationDesc. After initialization
     * it holds one key, EnrollmentAPIWebService, whose inner map has 18 operation names, each
     * mapped to a one-element list. Only this outer map is wrapped as unmodifiable.
     */
    private static Map operationDescriptions;
    /**
     * Maps XML type QName to Java Class for the 26 data and exception types registered by
     * initTypeMappings. Arrays, String and primitives are not entered here, so getJavaType returns
     * null for them. The field is replaced by an unmodifiable view once it is filled.
     */
    private static Map typeMappings;

    static{
        // Runs first; the builders it calls store several Class objects in the cache fields, and
        // initTypeMappings later finds them there instead of loading them again.
        initOperationDescriptions();
        // Does not depend on the operation table, so swapping the two calls would change only
        // which method loads a shared class first. A class that fails to load in either call ends
        // initialization through loadClass.
        initTypeMappings();
    }


    /**
     * Builds the two-level operation table. Each operation name gets a fresh ArrayList that is
     * stored in the map first and filled afterwards; this works because the map keeps the list
     * reference, so the later add is visible through the map. Because a name maps to a list, a
     * second description with the same name could be appended to it; here each list gets exactly
     * one.
     */
    private static void initOperationDescriptions(){
        // This is a temporary modifiable map; the field is reassigned to an unmodifiable view at
        // the end of this method, so entries can only be added before that point.
        operationDescriptions = new HashMap();
        {
          // This is the inner table for the single port. Its keys are what callers pass as
          // operationName to getOperationDescriptions(String, String), and each key repeats the
          // name given as the first OperationDesc constructor argument in the matching builder.
          Map operations = new HashMap();
            // The holder is reused: each step points it at a brand-new list before filing it, so
            // no list ever collects descriptions of two different operations.
            List operationList = null;
            operationList = new ArrayList();
            // Putting the list before adding to it is fine because HashMap stores the reference,
            // not a copy. A duplicate key here would silently replace the earlier list and drop
            // that operation from the table.
            operations.put("addUsersToNoShowList",operationList);
            // Each builder creates a new OperationDesc when called, and it is called only here, so
            // one description object serves every later lookup for this name.
            operationList.add(_addUsersToNoShowList0Op());
            operationList = new ArrayList();
            operations.put("enroll",operationList);
            operationList.add(_enroll1Op());
            operationList = new ArrayList();
            operations.put("enrollInLearningObject",operationList);
            operationList.add(_enrollInLearningObject2Op());
            operationList = new ArrayList();
            operations.put("enrollUserInCourses",operationList);
            operationList.add(_enrollUserInCourses3Op());
            operationList = new ArrayList();
            operations.put("enrollUsersInCourse",operationList);
            operationList.add(_enrollUsersInCourse4Op());
            operationList = new ArrayList();
            operations.put("getEnrolledCertificates",operationList);
            operationList.add(_getEnrolledCertificates5Op());
            operationList = new ArrayList();
            operations.put("getEnrolledCertificatesForUser",operationList);
            operationList.add(_getEnrolledCertificatesForUser6Op());
            operationList = new ArrayList();
            operations.put("getEnrolledCourses",operationList);
            operationList.add(_getEnrolledCourses7Op());
            operationList = new ArrayList();
            operations.put("getEnrolledCoursesForUser",operationList);
            operationList.add(_getEnrolledCoursesForUser8Op());
            operationList = new ArrayList();
            operations.put("getEnrolledCoursesForUserByInstructor",operationList);
            operationList.add(_getEnrolledCoursesForUserByInstructor9Op());
            operationList = new ArrayList();
            operations.put("getEnrolledCurriculums",operationList);
            operationList.add(_getEnrolledCurriculums10Op());
            operationList = new ArrayList();
            operations.put("getEnrolledCurriculumsForUser",operationList);
            operationList.add(_getEnrolledCurriculumsForUser11Op());
            operationList = new ArrayList();
            operations.put("removeUsersFromNoShowList",operationList);
            operationList.add(_removeUsersFromNoShowList12Op());
            operationList = new ArrayList();
            operations.put("renewCertificate",operationList);
            operationList.add(_renewCertificate13Op());
            operationList = new ArrayList();
            operations.put("searchEnrolledUsers",operationList);
            operationList.add(_searchEnrolledUsers14Op());
            operationList = new ArrayList();
            operations.put("unEnrollInLearningObject",operationList);
            operationList.add(_unEnrollInLearningObject15Op());
            operationList = new ArrayList();
            operations.put("unEnrollUserFromCourses",operationList);
            operationList.add(_unEnrollUserFromCourses16Op());
            operationList = new ArrayList();
            operations.put("unEnrollUsersFromCourse",operationList);
            // This is the eighteenth and last operation; the builder suffixes run 0 to 17 in the
            // same order as these put calls.
            operationList.add(_unEnrollUsersFromCourse17Op());

            // All 18 operations are filed under one port name. getOperationDescriptions returns
            // null for any other port string, including one that differs only in case, since
            // HashMap keys compare with String.equals.
            operationDescriptions.put("EnrollmentAPIWebService",operations);
        }

        // Wraps only the outer map. The inner map and its lists are the original HashMap and
        // ArrayList objects, so callers that receive them through the accessors get those same
        // structures, not copies.
        operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
    }

    /**
     * Describes addUsersToNoShowList: one offeringOID string and a userOids string array go in,
     * and no value comes out. It declares the same two faults as every other operation.
     */
    private static OperationDesc _addUsersToNoShowList0Op(){
        // Stays null until the return description is built below; it is then passed as the return
        // argument of the OperationDesc constructor.
        ParameterDesc desc = null;
        // Entries are positional: params[0] is offeringOID and params[1] is userOids, and the
        // setOption calls below address them by these indexes, so inserting or reordering a
        // parameter means renumbering those calls. Element names use an empty namespace URI.
        // Array-typed entries such as userOids pass true, false as the eighth and ninth
        // constructor arguments, where scalar entries pass false, true.
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("","offeringOID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false),
            new ParameterDesc(QNameTable.createQName("","userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringArrayClass==null ? (stringArrayClass= loadClass("[Ljava.lang.String;")):stringArrayClass, false, false, false,true,false, false)
        };
        // Option values spell the part type in {namespace}localName form. Scalar parts use the
        // bare type, while array parts, as set for index 1 below, append [0,unbounded] (zero to
        // any number of occurrences), matching the String[] class given in the constructor.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        // partName repeats the type's local name with the same suffix convention, not the
        // parameter name offeringOID. Both options have to be kept in step with the type QName and
        // class passed to the constructor.
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[1].setOption("partName", "string[0,unbounded]");
        // This is the return description for an operation with no result. It has no element name
        // (null), the engine's Void type QName and void.class. Unlike the non-void returns, it
        // sets no partQNameString or partName options, and its last boolean is true where every
        // non-void return passes false.
        desc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false,false,true, true);

        // Both faults are declared on every operation in this class. Each FaultDesc takes a QName
        // in the exception namespace, a QName in the interface namespace, the fully qualified
        // exception class name, a QName in the params namespace, and the exception-namespace QName
        // again. The exception-namespace QNames are also registered in initTypeMappings, so
        // getJavaType resolves them to these classes.
        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // The first argument repeats the map key used in initOperationDescriptions, but nothing
        // checks the two against each other, so a rename has to touch both. The second argument is
        // the wrapper element QName in the params namespace, and the last argument is passed as
        // null.
        OperationDesc oper = new OperationDesc("addUsersToNoShowList",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "addUsersToNoShowList"),params,desc,faults,null);
        // targetNamespace and ServiceQName use one interface namespace, while portTypeQName and
        // the message QNames below use a different one. Every builder repeats this same pairing.
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        // ResponseLocalPart and ResponseNamespace together name the response wrapper element: the
        // operation name plus Response, in the params namespace rather than the interface
        // namespace.
        oper.setOption("ResponseLocalPart","addUsersToNoShowListResponse");
        // This line carries two statements: outputMessageQName, in the interface namespace, and
        // ResponseNamespace, in the params namespace. So the response message and the response
        // element carry the same local name under different namespaces.
        oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "addUsersToNoShowListResponse"));        oper.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        // This line also carries two statements: inputMessageQName, named after the operation plus
        // Request, and outputName; inputName follows on its own line.
        oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "addUsersToNoShowListRequest"));        oper.setOption("outputName","addUsersToNoShowListResponse");
        oper.setOption("inputName","addUsersToNoShowListRequest");
        // buildNum is the same literal in all 18 builders, and nothing in this class reads it
        // back.
        oper.setOption("buildNum","cf160638.12");

        // WRAPPED style describes each request and response as a single wrapper element with the
        // parameters as its children. That fits each ParameterDesc above carrying only a local
        // element name with no namespace.
        oper.setStyle(Style.WRAPPED);


        return oper;
    }

    /**
     * Describes enroll: three array inputs (courseOids, userOids, and errorTypes of
     * UserEnrollmentErrorType) and an EnrollmentResult array as the result. It is the only
     * operation here whose input includes an array of a non-string type.
     */
    private static OperationDesc _enroll1Op(){
        ParameterDesc desc = null;
        // Each Class argument goes through the same lazy cache: if the static field is still null,
        // loadClass resolves the name and stores it; otherwise the stored Class is reused. For
        // example, stringArrayClass was first loaded by _addUsersToNoShowList0Op, so both
        // string-array entries here take the cached branch. The name starting with [L and ending
        // with ; is the JVM binary name of an array of that class, which Class.forName accepts.
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("","courseOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringArrayClass==null ? (stringArrayClass= loadClass("[Ljava.lang.String;")):stringArrayClass, false, false, false,true,false, false),
            new ParameterDesc(QNameTable.createQName("","userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringArrayClass==null ? (stringArrayClass= loadClass("[Ljava.lang.String;")):stringArrayClass, false, false, false,true,false, false),
            new ParameterDesc(QNameTable.createQName("","errorTypes"), (byte) 1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "UserEnrollmentErrorType"), userEnrollmentErrorTypeArrayClass==null ? (userEnrollmentErrorTypeArrayClass= loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.UserEnrollmentErrorType;")):userEnrollmentErrorTypeArrayClass, false, false, false,true,false, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[0].setOption("partName", "string[0,unbounded]");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[1].setOption("partName", "string[0,unbounded]");
        // This custom type part puts the enrollment data namespace inside the braces; otherwise it
        // follows the same array form as the two string-array parts above.
        params[2].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}UserEnrollmentErrorType[0,unbounded]");
        params[2].setOption("partName", "UserEnrollmentErrorType[0,unbounded]");
        // This is a non-void return named after the operation plus Return, typed EnrollmentResult
        // in the data namespace and bound to the EnrollmentResult array class. Its options below
        // therefore use the [0,unbounded] form.
        desc = new ParameterDesc(QNameTable.createQName("","enrollReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrollmentResult"), enrollmentResultArrayClass==null ? (enrollmentResultArrayClass= loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;")):enrollmentResultArrayClass, true, false, false,true,false, false);
        desc.setOption("partQNameString","{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrollmentResult[0,unbounded]");
        desc.setOption("partName", "EnrollmentResult[0,unbounded]");

        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // The request and response messages set below become enrollRequest and enrollResponse,
        // following the same naming rule as every other builder.
        OperationDesc oper = new OperationDesc("enroll",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "enroll"),params,desc,faults,null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        oper.setOption("ResponseLocalPart","enrollResponse");
        oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "enrollResponse"));        oper.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "enrollRequest"));        oper.setOption("outputName","enrollResponse");
        oper.setOption("inputName","enrollRequest");
        oper.setOption("buildNum","cf160638.12");

        oper.setStyle(Style.WRAPPED);


        return oper;
    }

    /**
     * Describes enrollInLearningObject: two scalar string ids, catOid and offeringOid, in, and one
     * EnrollmentResult (not an array) out. This differs from enroll and the two bulk enroll
     * operations, which return arrays.
     */
    private static OperationDesc _enrollInLearningObject2Op(){
        ParameterDesc desc = null;
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("","catOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false),
            new ParameterDesc(QNameTable.createQName("","offeringOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // This scalar return loads enrollmentResultClass for the first time, since the earlier
        // builder only needed the array class; initTypeMappings later reuses this cached value.
        // The options below therefore use the bare EnrollmentResult form.
        desc = new ParameterDesc(QNameTable.createQName("","enrollInLearningObjectReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrollmentResult"), enrollmentResultClass==null?  (enrollmentResultClass=loadClass("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult")) : enrollmentResultClass, true, false, false,false,true, false);
        desc.setOption("partQNameString","{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrollmentResult");
        desc.setOption("partName", "EnrollmentResult");

        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        OperationDesc oper = new OperationDesc("enrollInLearningObject",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "enrollInLearningObject"),params,desc,faults,null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        oper.setOption("ResponseLocalPart","enrollInLearningObjectResponse");
        oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "enrollInLearningObjectResponse"));        oper.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "enrollInLearningObjectRequest"));        oper.setOption("outputName","enrollInLearningObjectResponse");
        oper.setOption("inputName","enrollInLearningObjectRequest");
        oper.setOption("buildNum","cf160638.12");

        oper.setStyle(Style.WRAPPED);


        return oper;
    }

    /**
     * Describes enrollUserInCourses: a courseOids array, a single userOid string and a
     * forceEnrollment boolean, returning an EnrollmentResult array. enrollUsersInCourse below
     * mirrors it with the scalar and array string parameters swapped.
     */
    private static OperationDesc _enrollUserInCourses3Op(){
        ParameterDesc desc = null;
        // forceEnrollment is bound directly to the primitive boolean.class, so no cache field or
        // loadClass call is involved, and on the Java side the value can never be null.
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("","courseOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringArrayClass==null ? (stringArrayClass= loadClass("[Ljava.lang.String;")):stringArrayClass, false, false, false,true,false, false),
            new ParameterDesc(QNameTable.createQName("","userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false),
            new ParameterDesc(QNameTable.createQName("","forceEnrollment"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false, false,false,true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[0].setOption("partName", "string[0,unbounded]");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // The xsd boolean part uses the bare form because it is a single value.
        params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[2].setOption("partName", "boolean");
        // The array result class was already loaded by _enroll1Op, so this takes the cached
        // branch.
        desc = new ParameterDesc(QNameTable.createQName("","enrollUserInCoursesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrollmentResult"), enrollmentResultArrayClass==null ? (enrollmentResultArrayClass= loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;")):enrollmentResultArrayClass, true, false, false,true,false, false);
        desc.setOption("partQNameString","{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrollmentResult[0,unbounded]");
        desc.setOption("partName", "EnrollmentResult[0,unbounded]");

        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        OperationDesc oper = new OperationDesc("enrollUserInCourses",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "enrollUserInCourses"),params,desc,faults,null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        oper.setOption("ResponseLocalPart","enrollUserInCoursesResponse");
        oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "enrollUserInCoursesResponse"));        oper.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "enrollUserInCoursesRequest"));        oper.setOption("outputName","enrollUserInCoursesResponse");
        oper.setOption("inputName","enrollUserInCoursesRequest");
        oper.setOption("buildNum","cf160638.12");

        oper.setStyle(Style.WRAPPED);


        return oper;
    }

    /**
     * Describes enrollUsersInCourse: one courseOid string, a userOids array and forceEnrollment,
     * returning an EnrollmentResult array. Its faults and options match enrollUserInCourses,
     * except that the first two parameters are swapped between scalar and array.
     */
    private static OperationDesc _enrollUsersInCourse4Op(){
        ParameterDesc desc = null;
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("","courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false),
            new ParameterDesc(QNameTable.createQName("","userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringArrayClass==null ? (stringArrayClass= loadClass("[Ljava.lang.String;")):stringArrayClass, false, false, false,true,false, false),
            new ParameterDesc(QNameTable.createQName("","forceEnrollment"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false, false,false,true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // Index 1 is the array here, the reverse of enrollUserInCourses, so the [0,unbounded]
        // options belong on params[1]. Copying option lines between the two builders without
        // swapping the indexes would misdescribe both parts.
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[1].setOption("partName", "string[0,unbounded]");
        params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[2].setOption("partName", "boolean");
        desc = new ParameterDesc(QNameTable.createQName("","enrollUsersInCourseReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrollmentResult"), enrollmentResultArrayClass==null ? (enrollmentResultArrayClass= loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;")):enrollmentResultArrayClass, true, false, false,true,false, false);
        desc.setOption("partQNameString","{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrollmentResult[0,unbounded]");
        desc.setOption("partName", "EnrollmentResult[0,unbounded]");

        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        OperationDesc oper = new OperationDesc("enrollUsersInCourse",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "enrollUsersInCourse"),params,desc,faults,null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        oper.setOption("ResponseLocalPart","enrollUsersInCourseResponse");
        oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "enrollUsersInCourseResponse"));        oper.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "enrollUsersInCourseRequest"));        oper.setOption("outputName","enrollUsersInCourseResponse");
        oper.setOption("inputName","enrollUsersInCourseRequest");
        oper.setOption("buildNum","cf160638.12");

        oper.setStyle(Style.WRAPPED);


        return oper;
    }

    /**
     * Describes getEnrolledCertificates: a single lang string in and an EnrolledCertificate array
     * out. No user id is passed, unlike getEnrolledCertificatesForUser.
     */
    private static OperationDesc _getEnrolledCertificates5Op(){
        ParameterDesc desc = null;
        // This is a one-element parameter array, so only params[0] receives options below.
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("","lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // enrolledCertificateArrayClass is loaded here for the first time and reused by the
        // ForUser builder that follows.
        desc = new ParameterDesc(QNameTable.createQName("","getEnrolledCertificatesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCertificate"), enrolledCertificateArrayClass==null ? (enrolledCertificateArrayClass= loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;")):enrolledCertificateArrayClass, true, false, false,true,false, false);
        desc.setOption("partQNameString","{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCertificate[0,unbounded]");
        desc.setOption("partName", "EnrolledCertificate[0,unbounded]");

        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        OperationDesc oper = new OperationDesc("getEnrolledCertificates",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCertificates"),params,desc,faults,null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        oper.setOption("ResponseLocalPart","getEnrolledCertificatesResponse");
        oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCertificatesResponse"));        oper.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCertificatesRequest"));        oper.setOption("outputName","getEnrolledCertificatesResponse");
        oper.setOption("inputName","getEnrolledCertificatesRequest");
        oper.setOption("buildNum","cf160638.12");

        oper.setStyle(Style.WRAPPED);


        return oper;
    }

    /**
     * Describes getEnrolledCertificatesForUser: lang first and userOid second, with the same
     * EnrolledCertificate array return as getEnrolledCertificates.
     */
    private static OperationDesc _getEnrolledCertificatesForUser6Op(){
        ParameterDesc desc = null;
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("","lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false),
            new ParameterDesc(QNameTable.createQName("","userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // The return differs from getEnrolledCertificates only in its element local name; the type
        // QName and class are identical.
        desc = new ParameterDesc(QNameTable.createQName("","getEnrolledCertificatesForUserReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCertificate"), enrolledCertificateArrayClass==null ? (enrolledCertificateArrayClass= loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;")):enrolledCertificateArrayClass, true, false, false,true,false, false);
        desc.setOption("partQNameString","{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCertificate[0,unbounded]");
        desc.setOption("partName", "EnrolledCertificate[0,unbounded]");

        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        OperationDesc oper = new OperationDesc("getEnrolledCertificatesForUser",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCertificatesForUser"),params,desc,faults,null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        oper.setOption("ResponseLocalPart","getEnrolledCertificatesForUserResponse");
        oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCertificatesForUserResponse"));        oper.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCertificatesForUserRequest"));        oper.setOption("outputName","getEnrolledCertificatesForUserResponse");
        oper.setOption("inputName","getEnrolledCertificatesForUserRequest");
        oper.setOption("buildNum","cf160638.12");

        oper.setStyle(Style.WRAPPED);


        return oper;
    }

    /**
     * Describes getEnrolledCourses: lang in, EnrolledCourse array out. This builder first loads
     * enrolledCourseArrayClass, which the two course builders after it reuse.
     */
    private static OperationDesc _getEnrolledCourses7Op(){
        ParameterDesc desc = null;
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("","lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // getEnrolledCoursesReturn is the element name under which the array result is described.
        desc = new ParameterDesc(QNameTable.createQName("","getEnrolledCoursesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCourse"), enrolledCourseArrayClass==null ? (enrolledCourseArrayClass= loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;")):enrolledCourseArrayClass, true, false, false,true,false, false);
        desc.setOption("partQNameString","{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCourse[0,unbounded]");
        desc.setOption("partName", "EnrolledCourse[0,unbounded]");

        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        OperationDesc oper = new OperationDesc("getEnrolledCourses",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCourses"),params,desc,faults,null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        oper.setOption("ResponseLocalPart","getEnrolledCoursesResponse");
        oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCoursesResponse"));        oper.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCoursesRequest"));        oper.setOption("outputName","getEnrolledCoursesResponse");
        oper.setOption("inputName","getEnrolledCoursesRequest");
        oper.setOption("buildNum","cf160638.12");

        oper.setStyle(Style.WRAPPED);


        return oper;
    }

    /**
     * Describes getEnrolledCoursesForUser: lang, userOid, then a filterCompletedCourses boolean,
     * returning an EnrolledCourse array.
     */
    private static OperationDesc _getEnrolledCoursesForUser8Op(){
        ParameterDesc desc = null;
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("","lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false),
            new ParameterDesc(QNameTable.createQName("","userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false),
            new ParameterDesc(QNameTable.createQName("","filterCompletedCourses"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false, false,false,true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[2].setOption("partName", "boolean");
        // Same return type and class as getEnrolledCourses; only the element local name changes.
        desc = new ParameterDesc(QNameTable.createQName("","getEnrolledCoursesForUserReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCourse"), enrolledCourseArrayClass==null ? (enrolledCourseArrayClass= loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;")):enrolledCourseArrayClass, true, false, false,true,false, false);
        desc.setOption("partQNameString","{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCourse[0,unbounded]");
        desc.setOption("partName", "EnrolledCourse[0,unbounded]");

        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        OperationDesc oper = new OperationDesc("getEnrolledCoursesForUser",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCoursesForUser"),params,desc,faults,null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        oper.setOption("ResponseLocalPart","getEnrolledCoursesForUserResponse");
        oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCoursesForUserResponse"));        oper.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCoursesForUserRequest"));        oper.setOption("outputName","getEnrolledCoursesForUserResponse");
        oper.setOption("inputName","getEnrolledCoursesForUserRequest");
        oper.setOption("buildNum","cf160638.12");

        oper.setStyle(Style.WRAPPED);


        return oper;
    }

    /**
     * Describes getEnrolledCoursesForUserByInstructor. Its parameters are userOid, lang,
     * filterCompletedCourses, so the two strings come in the opposite order from
     * getEnrolledCoursesForUser. Both are xsd string, so the options set by index look identical
     * and do not show the swap.
     */
    private static OperationDesc _getEnrolledCoursesForUserByInstructor9Op(){
        ParameterDesc desc = null;
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("","userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false),
            new ParameterDesc(QNameTable.createQName("","lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false),
            new ParameterDesc(QNameTable.createQName("","filterCompletedCourses"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false, false,false,true, false)
        };
        // Index 0 is userOid here, not lang. The string options are the same for both parts, so
        // only the constructor array records the order.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[2].setOption("partName", "boolean");
        desc = new ParameterDesc(QNameTable.createQName("","getEnrolledCoursesForUserByInstructorReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCourse"), enrolledCourseArrayClass==null ? (enrolledCourseArrayClass= loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;")):enrolledCourseArrayClass, true, false, false,true,false, false);
        desc.setOption("partQNameString","{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCourse[0,unbounded]");
        desc.setOption("partName", "EnrolledCourse[0,unbounded]");

        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        OperationDesc oper = new OperationDesc("getEnrolledCoursesForUserByInstructor",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCoursesForUserByInstructor"),params,desc,faults,null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        oper.setOption("ResponseLocalPart","getEnrolledCoursesForUserByInstructorResponse");
        oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCoursesForUserByInstructorResponse"));        oper.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCoursesForUserByInstructorRequest"));        oper.setOption("outputName","getEnrolledCoursesForUserByInstructorResponse");
        oper.setOption("inputName","getEnrolledCoursesForUserByInstructorRequest");
        oper.setOption("buildNum","cf160638.12");

        oper.setStyle(Style.WRAPPED);


        return oper;
    }

    /**
     * Describes getEnrolledCurriculums: lang in, EnrolledCurriculum array out, the same
     * single-parameter shape as getEnrolledCourses and getEnrolledCertificates.
     */
    private static OperationDesc _getEnrolledCurriculums10Op(){
        ParameterDesc desc = null;
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("","lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // enrolledCurriculumArrayClass is loaded here for the first time;
        // _getEnrolledCurriculumsForUser11Op reuses it.
        desc = new ParameterDesc(QNameTable.createQName("","getEnrolledCurriculumsReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCurriculum"), enrolledCurriculumArrayClass==null ? (enrolledCurriculumArrayClass= loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;")):enrolledCurriculumArrayClass, true, false, false,true,false, false);
        desc.setOption("partQNameString","{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCurriculum[0,unbounded]");
        desc.setOption("partName", "EnrolledCurriculum[0,unbounded]");

        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        OperationDesc oper = new OperationDesc("getEnrolledCurriculums",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCurriculums"),params,desc,faults,null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        oper.setOption("ResponseLocalPart","getEnrolledCurriculumsResponse");
        oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCurriculumsResponse"));        oper.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCurriculumsRequest"));        oper.setOption("outputName","getEnrolledCurriculumsResponse");
        oper.setOption("inputName","getEnrolledCurriculumsRequest");
        oper.setOption("buildNum","cf160638.12");

        oper.setStyle(Style.WRAPPED);


        return oper;
    }

    /**
     * Describes getEnrolledCurriculumsForUser: lang then userOid, returning an EnrolledCurriculum
     * array. Unlike the course variant, it has no filter flag.
     */
    private static OperationDesc _getEnrolledCurriculumsForUser11Op(){
        ParameterDesc desc = null;
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("","lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false),
            new ParameterDesc(QNameTable.createQName("","userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        desc = new ParameterDesc(QNameTable.createQName("","getEnrolledCurriculumsForUserReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledCurriculum"), enrolledCurriculumArrayClass==null ? (enrolledCurriculumArrayClass= loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;")):enrolledCurriculumArrayClass, true, false, false,true,false, false);
        desc.setOption("partQNameString","{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledCurriculum[0,unbounded]");
        desc.setOption("partName", "EnrolledCurriculum[0,unbounded]");

        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        OperationDesc oper = new OperationDesc("getEnrolledCurriculumsForUser",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "getEnrolledCurriculumsForUser"),params,desc,faults,null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        oper.setOption("ResponseLocalPart","getEnrolledCurriculumsForUserResponse");
        oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCurriculumsForUserResponse"));        oper.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "getEnrolledCurriculumsForUserRequest"));        oper.setOption("outputName","getEnrolledCurriculumsForUserResponse");
        oper.setOption("inputName","getEnrolledCurriculumsForUserRequest");
        oper.setOption("buildNum","cf160638.12");

        oper.setStyle(Style.WRAPPED);


        return oper;
    }

    /**
     * Describes removeUsersFromNoShowList, which has the same inputs as addUsersToNoShowList
     * (offeringOID and userOids) and a Void result. Both use the offeringOID spelling with capital
     * OID, which differs from the offeringOid element of the learning-object operations, and XML
     * names are case-sensitive.
     */
    private static OperationDesc _removeUsersFromNoShowList12Op(){
        ParameterDesc desc = null;
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("","offeringOID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false),
            new ParameterDesc(QNameTable.createQName("","userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringArrayClass==null ? (stringArrayClass= loadClass("[Ljava.lang.String;")):stringArrayClass, false, false, false,true,false, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[1].setOption("partName", "string[0,unbounded]");
        // The Void result is built exactly as in addUsersToNoShowList; no options follow because
        // there is no return part to describe.
        desc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false,false,true, true);

        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        OperationDesc oper = new OperationDesc("removeUsersFromNoShowList",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "removeUsersFromNoShowList"),params,desc,faults,null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        oper.setOption("ResponseLocalPart","removeUsersFromNoShowListResponse");
        oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "removeUsersFromNoShowListResponse"));        oper.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "removeUsersFromNoShowListRequest"));        oper.setOption("outputName","removeUsersFromNoShowListResponse");
        oper.setOption("inputName","removeUsersFromNoShowListRequest");
        oper.setOption("buildNum","cf160638.12");

        oper.setStyle(Style.WRAPPED);


        return oper;
    }

    /**
     * Describes renewCertificate: two string ids, certOid and enrOid, and a Void result. It is the
     * third operation here with no return value.
     */
    private static OperationDesc _renewCertificate13Op(){
        ParameterDesc desc = null;
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("","certOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false),
            new ParameterDesc(QNameTable.createQName("","enrOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        desc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false,false,true, true);

        // With a void result, these two declared faults are the only error responses this
        // description gives the operation.
        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        OperationDesc oper = new OperationDesc("renewCertificate",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "renewCertificate"),params,desc,faults,null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        oper.setOption("ResponseLocalPart","renewCertificateResponse");
        oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "renewCertificateResponse"));        oper.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "renewCertificateRequest"));        oper.setOption("outputName","renewCertificateResponse");
        oper.setOption("inputName","renewCertificateRequest");
        oper.setOption("buildNum","cf160638.12");

        oper.setStyle(Style.WRAPPED);


        return oper;
    }

    /**
     * Describes searchEnrolledUsers, which has the most parameters of any operation (five):
     * courseOid, an EnrolledUserSearchCriteria, an EnrolledUserSortField, a language string and a
     * filterCompletedUsers boolean. It returns a single EnrolledUserSearchResult, and it is the
     * only operation taking complex data types as scalar inputs.
     */
    private static OperationDesc _searchEnrolledUsers14Op(){
        ParameterDesc desc = null;
        // The two complex parameters load their classes through their own cache fields, which
        // initTypeMappings reuses for the same QNames. The fourth entry is named language, not the
        // lang used by the getEnrolled operations.
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("","courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false),
            new ParameterDesc(QNameTable.createQName("","searchCriteria"), (byte) 1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledUserSearchCriteria"), enrolledUserSearchCriteriaClass==null ?   (enrolledUserSearchCriteriaClass=loadClass("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchCriteria")) : enrolledUserSearchCriteriaClass, false, false, false,false,true, false),
            new ParameterDesc(QNameTable.createQName("","sortField"), (byte) 1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledUserSortField"), enrolledUserSortFieldClass==null ?   (enrolledUserSortFieldClass=loadClass("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSortField")) : enrolledUserSortFieldClass, false, false, false,false,true, false),
            new ParameterDesc(QNameTable.createQName("","language"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false),
            new ParameterDesc(QNameTable.createQName("","filterCompletedUsers"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false, false,false,true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // Complex scalar parts put the enrollment data namespace in braces and carry no occurrence
        // suffix.
        params[1].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledUserSearchCriteria");
        params[1].setOption("partName", "EnrolledUserSearchCriteria");
        params[2].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledUserSortField");
        params[2].setOption("partName", "EnrolledUserSortField");
        params[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[3].setOption("partName", "string");
        params[4].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[4].setOption("partName", "boolean");
        // The EnrolledUserSearchResult class is loaded and cached here for the first time;
        // initTypeMappings later takes the cached branch for it.
        desc = new ParameterDesc(QNameTable.createQName("","searchEnrolledUsersReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "EnrolledUserSearchResult"), enrolledUserSearchResultClass==null ?  (enrolledUserSearchResultClass=loadClass("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchResult")) : enrolledUserSearchResultClass, true, false, false,false,true, false);
        desc.setOption("partQNameString","{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrolledUserSearchResult");
        desc.setOption("partName", "EnrolledUserSearchResult");

        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        OperationDesc oper = new OperationDesc("searchEnrolledUsers",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "searchEnrolledUsers"),params,desc,faults,null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        oper.setOption("ResponseLocalPart","searchEnrolledUsersResponse");
        oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "searchEnrolledUsersResponse"));        oper.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "searchEnrolledUsersRequest"));        oper.setOption("outputName","searchEnrolledUsersResponse");
        oper.setOption("inputName","searchEnrolledUsersRequest");
        oper.setOption("buildNum","cf160638.12");

        oper.setStyle(Style.WRAPPED);


        return oper;
    }

    /**
     * Describes unEnrollInLearningObject, with the same catOid and offeringOid inputs as
     * enrollInLearningObject but returning a primitive boolean instead of an EnrollmentResult.
     */
    private static OperationDesc _unEnrollInLearningObject15Op(){
        ParameterDesc desc = null;
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("","catOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false),
            new ParameterDesc(QNameTable.createQName("","offeringOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // This is the only return bound to a primitive: xsd boolean with boolean.class, so it
        // needs no cache field. Its options use the bare boolean form.
        desc = new ParameterDesc(QNameTable.createQName("","unEnrollInLearningObjectReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, true, false, false,false,true, false);
        desc.setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}boolean");
        desc.setOption("partName", "boolean");

        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        OperationDesc oper = new OperationDesc("unEnrollInLearningObject",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "unEnrollInLearningObject"),params,desc,faults,null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        oper.setOption("ResponseLocalPart","unEnrollInLearningObjectResponse");
        oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "unEnrollInLearningObjectResponse"));        oper.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "unEnrollInLearningObjectRequest"));        oper.setOption("outputName","unEnrollInLearningObjectResponse");
        oper.setOption("inputName","unEnrollInLearningObjectRequest");
        oper.setOption("buildNum","cf160638.12");

        oper.setStyle(Style.WRAPPED);


        return oper;
    }

    /**
     * Describes unEnrollUserFromCourses: a courseOids array, a userOid string and a forceUnenroll
     * boolean, returning an UnEnrollmentResult array. The flag is named forceUnenroll, not
     * forceEnrollment as on the enroll side.
     */
    private static OperationDesc _unEnrollUserFromCourses16Op(){
        ParameterDesc desc = null;
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("","courseOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringArrayClass==null ? (stringArrayClass= loadClass("[Ljava.lang.String;")):stringArrayClass, false, false, false,true,false, false),
            new ParameterDesc(QNameTable.createQName("","userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false),
            new ParameterDesc(QNameTable.createQName("","forceUnenroll"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false, false,false,true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[0].setOption("partName", "string[0,unbounded]");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[2].setOption("partName", "boolean");
        // This is the only place unEnrollmentResultArrayClass is used, and it is loaded here.
        desc = new ParameterDesc(QNameTable.createQName("","unEnrollUserFromCoursesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "UnEnrollmentResult"), unEnrollmentResultArrayClass==null ? (unEnrollmentResultArrayClass= loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult;")):unEnrollmentResultArrayClass, true, false, false,true,false, false);
        desc.setOption("partQNameString","{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}UnEnrollmentResult[0,unbounded]");
        desc.setOption("partName", "UnEnrollmentResult[0,unbounded]");

        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        OperationDesc oper = new OperationDesc("unEnrollUserFromCourses",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "unEnrollUserFromCourses"),params,desc,faults,null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        oper.setOption("ResponseLocalPart","unEnrollUserFromCoursesResponse");
        oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "unEnrollUserFromCoursesResponse"));        oper.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "unEnrollUserFromCoursesRequest"));        oper.setOption("outputName","unEnrollUserFromCoursesResponse");
        oper.setOption("inputName","unEnrollUserFromCoursesRequest");
        oper.setOption("buildNum","cf160638.12");

        oper.setStyle(Style.WRAPPED);


        return oper;
    }

    /**
     * Describes unEnrollUsersFromCourse: courseOid, a userOids array and forceUnenroll. Unlike
     * enrollUsersInCourse, whose result is an array, it returns a single UnEnrollmentResult, so
     * its return class and options are scalar.
     */
    private static OperationDesc _unEnrollUsersFromCourse17Op(){
        ParameterDesc desc = null;
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("","courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null ? (stringClass= loadClass("java.lang.String")):stringClass, false, false, false,false,true, false),
            new ParameterDesc(QNameTable.createQName("","userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringArrayClass==null ? (stringArrayClass= loadClass("[Ljava.lang.String;")):stringArrayClass, false, false, false,true,false, false),
            new ParameterDesc(QNameTable.createQName("","forceUnenroll"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false, false,false,true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[1].setOption("partName", "string[0,unbounded]");
        params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        params[2].setOption("partName", "boolean");
        // The scalar unEnrollmentResultClass is loaded here first; initTypeMappings reuses it for
        // the UnEnrollmentResult QName.
        desc = new ParameterDesc(QNameTable.createQName("","unEnrollUsersFromCourseReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10", "UnEnrollmentResult"), unEnrollmentResultClass==null ?  (unEnrollmentResultClass=loadClass("com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult")) : unEnrollmentResultClass, true, false, false,false,true, false);
        desc.setOption("partQNameString","{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}UnEnrollmentResult");
        desc.setOption("partName", "UnEnrollmentResult");

        FaultDesc[] faults = new FaultDesc[]{
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        OperationDesc oper = new OperationDesc("unEnrollUsersFromCourse",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "unEnrollUsersFromCourse"),params,desc,faults,null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
        oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
        oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "EnrollmentService_Interface"));
        oper.setOption("ResponseLocalPart","unEnrollUsersFromCourseResponse");
        oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "unEnrollUsersFromCourseResponse"));        oper.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
        oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "unEnrollUsersFromCourseRequest"));        oper.setOption("outputName","unEnrollUsersFromCourseResponse");
        oper.setOption("inputName","unEnrollUsersFromCourseRequest");
        oper.setOption("buildNum","cf160638.12");

        oper.setStyle(Style.WRAPPED);


        return oper;
    }




    /**
     * Fills the QName-to-class table with 26 entries across four namespaces: enrollment data
     * types, the two exceptions, common data types, and BaseLearningDataObject in its own
     * namespace. Each entry uses the same lazy cache as the builders, so classes already loaded
     * there are not resolved again. A QName registered twice would keep only the later class,
     * since HashMap.put replaces the earlier value.
     */
    private static void initTypeMappings(){
        typeMappings = new HashMap();
        // cls and qName are reassigned for every entry, and each pair is put before the next
        // assignment, so reusing the two variables cannot mix entries.
        Class cls = null;
        QName qName = null;

        // This class was already cached by _enrollInLearningObject2Op, so this takes the stored
        // branch.
        cls = enrollmentResultClass==null? (enrollmentResultClass=loadClass("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult")):enrollmentResultClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10","EnrollmentResult");
        typeMappings.put(qName, cls);
        // This is the element class, separate from the userEnrollmentErrorTypeArrayClass used for
        // enroll's errorTypes parameter; the table holds only non-array classes.
        cls = userEnrollmentErrorTypeClass==null? (userEnrollmentErrorTypeClass=loadClass("com.ibm.workplace.learning.lms.data.enrollment.UserEnrollmentErrorType")):userEnrollmentErrorTypeClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10","UserEnrollmentErrorType");
        typeMappings.put(qName, cls);
        cls = enrolledCertificateClass==null? (enrolledCertificateClass=loadClass("com.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate")):enrolledCertificateClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10","EnrolledCertificate");
        typeMappings.put(qName, cls);
        cls = enrolledCourseClass==null? (enrolledCourseClass=loadClass("com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse")):enrolledCourseClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10","EnrolledCourse");
        typeMappings.put(qName, cls);
        cls = enrolledCurriculumClass==null? (enrolledCurriculumClass=loadClass("com.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum")):enrolledCurriculumClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10","EnrolledCurriculum");
        typeMappings.put(qName, cls);
        // Exceptions are mapped under the exception namespace with the same QNames the FaultDesc
        // entries use, so getJavaType on such a fault QName returns the exception class.
        cls = lmsSecurityExceptionClass==null? (lmsSecurityExceptionClass=loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")):lmsSecurityExceptionClass;
        qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException");
        typeMappings.put(qName, cls);
        cls = lmsServiceExceptionClass==null? (lmsServiceExceptionClass=loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")):lmsServiceExceptionClass;
        qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsServiceException");
        typeMappings.put(qName, cls);
        cls = enrolledUserSearchCriteriaClass==null? (enrolledUserSearchCriteriaClass=loadClass("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchCriteria")):enrolledUserSearchCriteriaClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10","EnrolledUserSearchCriteria");
        typeMappings.put(qName, cls);
        cls = enrolledUserSortFieldClass==null? (enrolledUserSortFieldClass=loadClass("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSortField")):enrolledUserSortFieldClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10","EnrolledUserSortField");
        typeMappings.put(qName, cls);
        cls = enrolledUserSearchResultClass==null? (enrolledUserSearchResultClass=loadClass("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchResult")):enrolledUserSearchResultClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10","EnrolledUserSearchResult");
        typeMappings.put(qName, cls);
        cls = unEnrollmentResultClass==null? (unEnrollmentResultClass=loadClass("com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult")):unEnrollmentResultClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10","UnEnrollmentResult");
        typeMappings.put(qName, cls);
        // EnrollmentErrorType and UnEnrollmentErrorType appear in no operation signature in this
        // class, but they are still registered, so getJavaType finds them too.
        cls = enrollmentErrorTypeClass==null? (enrollmentErrorTypeClass=loadClass("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentErrorType")):enrollmentErrorTypeClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10","EnrollmentErrorType");
        typeMappings.put(qName, cls);
        cls = unEnrollmentErrorTypeClass==null? (unEnrollmentErrorTypeClass=loadClass("com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentErrorType")):unEnrollmentErrorTypeClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10","UnEnrollmentErrorType");
        typeMappings.put(qName, cls);
        // Common data types use a separate common namespace. A lookup has to use that namespace,
        // because the same local name under the enrollment data namespace is a different QName.
        cls = certificateClass==null? (certificateClass=loadClass("com.ibm.workplace.learning.lms.data.common.Certificate")):certificateClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03","Certificate");
        typeMappings.put(qName, cls);
        cls = courseClass==null? (courseClass=loadClass("com.ibm.workplace.learning.lms.data.common.Course")):courseClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03","Course");
        typeMappings.put(qName, cls);
        cls = curriculumClass==null? (curriculumClass=loadClass("com.ibm.workplace.learning.lms.data.common.Curriculum")):curriculumClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03","Curriculum");
        typeMappings.put(qName, cls);
        cls = userClass==null? (userClass=loadClass("com.ibm.workplace.learning.lms.data.common.User")):userClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03","User");
        typeMappings.put(qName, cls);
        cls = enrolledUserClass==null? (enrolledUserClass=loadClass("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUser")):enrolledUserClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10","EnrolledUser");
        typeMappings.put(qName, cls);
        // BaseLearningDataObject is the only entry in its namespace, and its class lives under a
        // different package root from the other entries.
        cls = baseLearningDataObjectClass==null? (baseLearningDataObjectClass=loadClass("com.ibm.learning.common.data.BaseLearningDataObject")):baseLearningDataObjectClass;
        qName = QNameTable.createQName("http://data.common.learning.ibm.com","BaseLearningDataObject");
        typeMappings.put(qName, cls);
        cls = baseSearchResultClass==null? (baseSearchResultClass=loadClass("com.ibm.workplace.learning.lms.data.common.BaseSearchResult")):baseSearchResultClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03","BaseSearchResult");
        typeMappings.put(qName, cls);
        cls = enrollmentErrorClass==null? (enrollmentErrorClass=loadClass("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentError")):enrollmentErrorClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10","EnrollmentError");
        typeMappings.put(qName, cls);
        cls = unEnrollmentErrorClass==null? (unEnrollmentErrorClass=loadClass("com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentError")):unEnrollmentErrorClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10","UnEnrollmentError");
        typeMappings.put(qName, cls);
        cls = instructorTypeClass==null? (instructorTypeClass=loadClass("com.ibm.workplace.learning.lms.data.common.InstructorType")):instructorTypeClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03","InstructorType");
        typeMappings.put(qName, cls);
        cls = catalogEntryClass==null? (catalogEntryClass=loadClass("com.ibm.workplace.learning.lms.data.common.CatalogEntry")):catalogEntryClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03","CatalogEntry");
        typeMappings.put(qName, cls);
        cls = groupRequirementClass==null? (groupRequirementClass=loadClass("com.ibm.workplace.learning.lms.data.common.GroupRequirement")):groupRequirementClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03","GroupRequirement");
        typeMappings.put(qName, cls);
        cls = instructorClass==null? (instructorClass=loadClass("com.ibm.workplace.learning.lms.data.common.Instructor")):instructorClass;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03","Instructor");
        typeMappings.put(qName, cls);

        // Wrapping after the last put freezes the table, so any new type has to be added above
        // this statement.
        typeMappings = Collections.unmodifiableMap(typeMappings);
    }


    /**
     * There is nothing to set up: all data lives in the static maps, which are complete before
     * this constructor can run.
     */
    public EnrollmentAPIServiceInformation(){
    }




    /**
     * Returns the shared unmodifiable map itself, not a copy; calling put or remove on it throws
     * UnsupportedOperationException.
     */
    public Map getTypeMappings(){
        return typeMappings;
    }

    /**
     * Looks up by QName equality, meaning namespace URI plus local part. An unregistered QName, an
     * array type or a plain xsd type returns null, and a null argument also yields null because
     * HashMap accepts a null key.
     */
    public Class getJavaType(QName type){
        return (Class) typeMappings.get(type);
    }

    /**
     * Returns the inner operation map for the port, or null for any port other than
     * EnrollmentAPIWebService. The cast is unchecked against the raw values, all of which are the
     * HashMaps put by initOperationDescriptions.
     */
    public Map getOperationDescriptions(String portName){
        return (Map)operationDescriptions.get(portName);
    }

    /**
     * Does a two-step lookup. For example, (EnrollmentAPIWebService, enroll) returns a one-element
     * list holding the description built by _enroll1Op. An unknown operation under a known port
     * returns null from the inner get, and an unknown port returns null through the else branch.
     */
    public List getOperationDescriptions(String portName, String operationName){
        Map portOps = (Map)operationDescriptions.get(portName);
        // Guards the second get; without it, an unknown port would throw NullPointerException.
        if(portOps!=null){
            return (List)portOps.get(operationName);
        }else{
            return null;
        }
    }

    /**
     * These are cache fields for Class objects, one per type name, filled on first use by the
     * ternary pattern and never reset. They have no initializers, and because they are declared
     * after the static block, adding an explicit = null would run after that block and clear the
     * values it stored, so later calls would load those classes again.
     */
    static Class enrollmentResultClass; 
/**
 * stringClass is used only by the operation builders; String has no entry in typeMappings.
 */
static Class stringClass; 
static Class lmsSecurityExceptionClass; 
/**
 * Array classes such as this one are cached separately from their element classes and are used
 * only by the operation builders, never by initTypeMappings.
 */
static Class enrolledCourseArrayClass; 
static Class lmsServiceExceptionClass; 
static Class enrollmentErrorTypeClass; 
static Class unEnrollmentResultClass; 
static Class enrollmentResultArrayClass; 
static Class userClass; 
static Class enrolledUserClass; 
static Class enrolledUserSortFieldClass; 
static Class enrolledCurriculumArrayClass; 
static Class userEnrollmentErrorTypeClass; 
static Class enrollmentErrorClass; 
static Class groupRequirementClass; 
static Class curriculumClass; 
static Class catalogEntryClass; 
static Class unEnrollmentResultArrayClass; 
static Class enrolledCurriculumClass; 
static Class baseLearningDataObjectClass; 
static Class unEnrollmentErrorClass; 
static Class stringArrayClass; 
static Class enrolledCourseClass; 
static Class enrolledUserSearchCriteriaClass; 
static Class unEnrollmentErrorTypeClass; 
static Class enrolledCertificateClass; 
static Class certificateClass; 
static Class instructorClass; 
static Class enrolledUserSearchResultClass; 
static Class userEnrollmentErrorTypeArrayClass; 
static Class enrolledCertificateArrayClass; 
static Class courseClass; 
static Class baseSearchResultClass; 
static Class instructorTypeClass; 
    // Resolves a class by name for the lazily cached Class fields above.
    static Class loadClass(String className){
        try{
            // Class.forName resolves the name with the class loader that defined this class and
            // initializes the named class. It also accepts array names of the form [Lname;.
            return Class.forName(className);
        }catch( ClassNotFoundException e ){
            // Turns the checked exception into an Error carrying the same message. When thrown
            // inside the static initializer, an Error is not wrapped in
            // ExceptionInInitializerError, so this NoClassDefFoundError reaches the caller and
            // later uses of this class also fail with NoClassDefFoundError.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
