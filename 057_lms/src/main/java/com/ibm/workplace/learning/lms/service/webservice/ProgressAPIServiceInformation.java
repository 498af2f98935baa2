/*
 * Supplies the web-services engine, through its ServiceInformation interface, with a fixed
 * description of the eighteen operations on the ProgressAPIWebService port and of the XML type
 * QNames those operations exchange. A static block runs once when the class initializes and fills
 * two class-wide maps: initOperationDescriptions asks each private underscore factory for one
 * OperationDesc and files it by operation name, and initTypeMappings binds schema QNames to data
 * and exception classes. Both top-level maps are replaced by read-only views once filled. The
 * public getters only read this shared static state, so every instance answers the same way.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.multiprotocol.ServiceInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Carries no instance fields, and all four public methods answer from the two static maps, so any
 * number of instances can exist and each sees the same descriptions. Creating an instance first
 * initializes the class, which runs the static block at the bottom, so the maps are filled before
 * any getter can read them.
 */
public class ProgressAPIServiceInformation implements ServiceInformation {

    /**
     * Keyed by port name; the only key is "ProgressAPIWebService", whose value is a Map from
     * operation name to a List of OperationDesc. Assigned twice in initOperationDescriptions,
     * first a HashMap and then its read-only view, so after class initialization it always holds
     * the view and a put on it throws UnsupportedOperationException.
     */
    private static Map operationDescriptions;
    /**
     * Keyed by schema QName, valued by the Java Class bound to it, with twelve entries. Only
     * element classes are stored: array-typed parameters and returns in the factories reuse the
     * element's QName, so a lookup on the ActivityResult QName yields ActivityResult, not
     * ActivityResult[]. Replaced by its read-only view at the end of initTypeMappings.
     */
    private static Map typeMappings;

    /**
     * Builds the port-to-operations table. For each of the eighteen operations it creates a list,
     * files it under the operation name in methodOps, then adds the single OperationDesc its
     * factory returns; because the list is already in the map, putting first and adding second
     * ends in the same state as the reverse order. Each string key here should equal the first
     * argument that factory gives its OperationDesc constructor, since lookups go by these keys,
     * not by the descriptor's own name.
     */
    private static void initOperationDescriptions() {
        // A mutable HashMap only for as long as it takes to receive the single port entry; it is
        // swapped for a read-only view at the end of this method.
        operationDescriptions = new HashMap();
        // Per-port table from operation name to a list of descriptors. Each list here holds
        // exactly one OperationDesc, although the List type would allow several descriptors under
        // one name.
        Map methodOps = new HashMap();

        // The same three steps repeat for every operation below: new list, register it under the
        // operation name, add the factory's descriptor. A new operation needs all three plus its
        // own factory; leaving out the add would register an empty list, so a lookup would return
        // a list with no descriptor instead of null.
        java.util.List getActivitiesForUser_ops = new ArrayList();
        methodOps.put("getActivitiesForUser", getActivitiesForUser_ops);
        getActivitiesForUser_ops.add(_getActivitiesForUserOp());

        java.util.List getAllCourseActivities_ops = new ArrayList();
        methodOps.put("getAllCourseActivities", getAllCourseActivities_ops);
        getAllCourseActivities_ops.add(_getAllCourseActivitiesOp());

        java.util.List getCertificateItemLevelProgress_ops = new ArrayList();
        methodOps.put("getCertificateItemLevelProgress",
                getCertificateItemLevelProgress_ops);
        getCertificateItemLevelProgress_ops
                .add(_getCertificateItemLevelProgressOp());

        java.util.List getCourseActivityResultsForUsers_ops = new ArrayList();
        methodOps.put("getCourseActivityResultsForUsers",
                getCourseActivityResultsForUsers_ops);
        getCourseActivityResultsForUsers_ops
                .add(_getCourseActivityResultsForUsersOp());

        java.util.List getCourseItemLevelProgress_ops = new ArrayList();
        methodOps
                .put("getCourseItemLevelProgress", getCourseItemLevelProgress_ops);
        getCourseItemLevelProgress_ops.add(_getCourseItemLevelProgressOp());

        java.util.List getCourseResults_ops = new ArrayList();
        // getCourseResults, getCourseResultsForUser and getCourseResultsForUsers are three
        // distinct keys with three distinct descriptors; a lookup must give the exact key, since
        // nothing here picks an operation by argument count.
        methodOps.put("getCourseResults", getCourseResults_ops);
        getCourseResults_ops.add(_getCourseResultsOp());

        java.util.List getCourseResultsForUser_ops = new ArrayList();
        methodOps.put("getCourseResultsForUser", getCourseResultsForUser_ops);
        getCourseResultsForUser_ops.add(_getCourseResultsForUserOp());

        java.util.List getCourseResultsForUsers_ops = new ArrayList();
        methodOps.put("getCourseResultsForUsers", getCourseResultsForUsers_ops);
        getCourseResultsForUsers_ops.add(_getCourseResultsForUsersOp());

        java.util.List getCurriculumItemLevelProgress_ops = new ArrayList();
        methodOps
                .put("getCurriculumItemLevelProgress", getCurriculumItemLevelProgress_ops);
        getCurriculumItemLevelProgress_ops.add(_getCurriculumItemLevelProgressOp());

        java.util.List getEnrollmentResults_ops = new ArrayList();
        methodOps.put("getEnrollmentResults", getEnrollmentResults_ops);
        getEnrollmentResults_ops.add(_getEnrollmentResultsOp());

        java.util.List getStudentTranscript_ops = new ArrayList();
        methodOps.put("getStudentTranscript", getStudentTranscript_ops);
        getStudentTranscript_ops.add(_getStudentTranscriptOp());

        java.util.List getStudentTranscriptForUser_ops = new ArrayList();
        methodOps.put("getStudentTranscriptForUser", getStudentTranscriptForUser_ops);
        getStudentTranscriptForUser_ops.add(_getStudentTranscriptForUserOp());

        java.util.List getTopLevelProgress_ops = new ArrayList();
        methodOps.put("getTopLevelProgress", getTopLevelProgress_ops);
        getTopLevelProgress_ops.add(_getTopLevelProgressOp());

        java.util.List getTopLevelProgressForUser_ops = new ArrayList();
        methodOps.put("getTopLevelProgressForUser", getTopLevelProgressForUser_ops);
        getTopLevelProgressForUser_ops.add(_getTopLevelProgressForUserOp());

        // From here on the last four operations register factories whose return descriptor is Void
        // with no element name, unlike the fourteen value-returning operations above.
        java.util.List setStudentResult_ops = new ArrayList();
        methodOps.put("setStudentResult", setStudentResult_ops);
        setStudentResult_ops.add(_setStudentResultOp());

        java.util.List updateCourseActivities_ops = new ArrayList();
        methodOps.put("updateCourseActivities", updateCourseActivities_ops);
        updateCourseActivities_ops.add(_updateCourseActivitiesOp());

        java.util.List updateResultOfCourseForUser_ops = new ArrayList();
        methodOps.put("updateResultOfCourseForUser", updateResultOfCourseForUser_ops);
        updateResultOfCourseForUser_ops.add(_updateResultOfCourseForUserOp());

        java.util.List updateResultsOfCourseForUsers_ops = new ArrayList();
        methodOps.put("updateResultsOfCourseForUsers",
                updateResultsOfCourseForUsers_ops);
        updateResultsOfCourseForUsers_ops.add(_updateResultsOfCourseForUsersOp());

        // The port is registered under "ProgressAPIWebService" only; any other port name,
        // including a differently cased one, gets null from both getOperationDescriptions
        // overloads because String keys in a HashMap match exactly.
        operationDescriptions.put("ProgressAPIWebService", methodOps);
        // Reassigning the field to the read-only view drops the last reference to the mutable
        // HashMap, so the outer map can no longer change. The wrap covers the outer map only: the
        // per-port map and its lists are the same objects filled above and are handed to callers
        // as they are.
        operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
    }

/**
 * Describes getActivitiesForUser: three string inputs and a response carrying an array of
 * ActivityResult, plus the two fault types every operation here declares. Each call builds a new
 * descriptor graph; initOperationDescriptions calls each factory exactly once, so the table's
 * descriptors are built once per class load. The layout here, parameters, their part options,
 * return descriptor, faults, constructor, options and style, is followed by all seventeen other
 * factories.
 */
private static OperationDesc _getActivitiesForUserOp() {
    // Entries are positional, and the setOption calls below address them by index. Each is an XML
    // Schema string bound to java.lang.String. Across this class, single-valued parameters have
    // the fourth flag false and the fifth true, while array-valued ones have them the other way
    // round, so turning a parameter from scalar to array means changing its Java class, those two
    // flags and its part options together.
    ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "courseOid"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
            , new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "userOid"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
            , new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "enrollOid"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
    };
    // Part metadata for each parameter: partQNameString is the type QName written as
    // {namespace}local and partName is its local part. Indexes 0 to 2 must stay aligned with the
    // array above; inserting a parameter shifts every later index, and an index past the end
    // throws ArrayIndexOutOfBoundsException during class initialization, which leaves the whole
    // class unusable.
    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[0].setOption("partName", "string");
    params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[1].setOption("partName", "string");
    params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[2].setOption("partName", "string");
    // Return descriptor: element getActivitiesForUserReturn, schema type ActivityResult from the
    // data namespace, Java type ActivityResult[]. It uses (byte) 2 where every input parameter
    // uses (byte) 1, and its first flag is true where inputs have false; both differences hold for
    // every return descriptor in this class. The schema QName names the element type while the
    // Class is the array, matching the [0,unbounded] part suffix set just below.
    ParameterDesc returnDesc = new ParameterDesc(
    
    
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getActivitiesForUserReturn"),
        (byte) 2,
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "ActivityResult"),
        com.ibm.workplace.learning.lms.data.progress.ActivityResult[].class,
        true,
        false,
        false,
        true,
        false,
        false
    );
    // The [0,unbounded] suffix in both options marks the array form; single-object returns
    // elsewhere omit it. The suffixed text is a plain String option value, so it is not a QName
    // that typeMappings could resolve.
    returnDesc.setOption("partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}ActivityResult[0,unbounded]");
    returnDesc.setOption("partName", "ActivityResult[0,unbounded]");
    
    // The same two faults appear on all eighteen operations. In each FaultDesc the first and last
    // QNames are identical and sit in the exception namespace, the second is in the interface
    // namespace, the fourth in the params namespace, and the third argument is a fully qualified
    // class name as a String. That name should be the class that initTypeMappings binds to the
    // matching exception-namespace QName, because the two tables are read independently. The
    // trailing comma adds no element, so the array has length 2.
    FaultDesc[] faults = new FaultDesc[] {
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
    };
    // The first argument is the operation name; the second is the QName in the params namespace
    // whose local part repeats that name and which names the request wrapper element. The final
    // argument is null in every factory here.
    OperationDesc oper = new OperationDesc("getActivitiesForUser",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getActivitiesForUser"),
            params, returnDesc, faults, null);
    // targetNamespace and ServiceQName share one namespace, portTypeQName and both message QNames
    // use the interface namespace, and the response element uses the params namespace; these are
    // three distinct strings, so renaming one means touching each option that names it. The option
    // keys are plain strings, so a misspelt key is not caught at compile time.
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
    oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
    oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
    // ResponseLocalPart, the local part of outputMessageQName and outputName all carry the
    // operation name plus Response; renaming the operation means updating all three together with
    // the constructor arguments and the methodOps key.
    oper.setOption("ResponseLocalPart", "getActivitiesForUserResponse");
    oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getActivitiesForUserResponse"));
    // ResponseNamespace is the params namespace, the same one used for the request QName passed to
    // the constructor, so request and response wrapper elements share a namespace.
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
    // inputMessageQName and inputName follow the same rule with the Request suffix. The message
    // QNames live in the interface namespace, while the wrapper element QName given to the
    // constructor lives in the params namespace.
    oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getActivitiesForUserRequest"));
    oper.setOption("outputName", "getActivitiesForUserResponse");
    oper.setOption("inputName", "getActivitiesForUserRequest");
    // Every operation carries this same buildNum string; it is stored as an opaque option value
    // and nothing in this class reads it back.
    oper.setOption("buildNum", "cf160638.12");
    // All eighteen operations use WRAPPED style, so the parameters above are described as children
    // of a wrapper element named by the constructor's QName rather than as separate top-level
    // message parts.
    oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
    
    // Returns the configured descriptor; initOperationDescriptions adds it to a list at once and
    // keeps no other reference to it.
    return oper;
}

/**
 * Describes getAllCourseActivities: a single courseOid string in, an array of ActivityInfo out. It
 * has the same fault pair and option layout as getActivitiesForUser; only names and types differ.
 */
private static OperationDesc _getAllCourseActivitiesOp() {
    // A one-element array, so only index 0 gets part options below. The element name courseOid
    // matches getActivitiesForUser's first parameter, but each operation has its own wrapper
    // element, so the names do not clash.
    ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "courseOid"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
    };
    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[0].setOption("partName", "string");
    // ActivityInfo[] return whose schema type is the ActivityInfo QName in the data namespace;
    // initTypeMappings binds that QName to the element class ActivityInfo, so the schema type and
    // the Java array type must be changed together.
    ParameterDesc returnDesc = new ParameterDesc(
    
    
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getAllCourseActivitiesReturn"),
        (byte) 2,
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "ActivityInfo"),
        com.ibm.workplace.learning.lms.data.progress.ActivityInfo[].class,
        true,
        false,
        false,
        true,
        false,
        false
    );
    returnDesc.setOption("partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}ActivityInfo[0,unbounded]");
    returnDesc.setOption("partName", "ActivityInfo[0,unbounded]");
    
    // A fault array identical to every other factory's; each factory builds its own FaultDesc
    // objects, so a change to a fault type must be repeated in all eighteen arrays.
    FaultDesc[] faults = new FaultDesc[] {
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
    };
    // The operation name and the request QName's local part both read getAllCourseActivities, and
    // the methodOps key in initOperationDescriptions uses the same string.
    OperationDesc oper = new OperationDesc("getAllCourseActivities",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getAllCourseActivities"),
            params, returnDesc, faults, null);
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
    oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
    oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
    // The response names follow the name-plus-Response rule: getAllCourseActivitiesResponse in
    // ResponseLocalPart, outputMessageQName and outputName.
    oper.setOption("ResponseLocalPart", "getAllCourseActivitiesResponse");
    oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getAllCourseActivitiesResponse"));
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
    oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getAllCourseActivitiesRequest"));
    oper.setOption("outputName", "getAllCourseActivitiesResponse");
    oper.setOption("inputName", "getAllCourseActivitiesRequest");
    oper.setOption("buildNum", "cf160638.12");
    oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
    
    return oper;
}

/**
 * Describes getCertificateItemLevelProgress: lang then oid, both strings, returning one
 * CourseItemLevelProgress. getCourseItemLevelProgress and getCurriculumItemLevelProgress declare
 * exactly the same parameter names, order and return type, so the three differ only in operation,
 * element and message names.
 */
private static OperationDesc _getCertificateItemLevelProgressOp() {
    // The order here is lang, oid. getTopLevelProgress puts its lang parameter second, so copying
    // entries between factories calls for checking both positions and the index-based options.
    ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "lang"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
            , new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "oid"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
    };
    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[0].setOption("partName", "string");
    params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[1].setOption("partName", "string");
    // A single CourseItemLevelProgress rather than an array: the Class is not an array type, the
    // fourth and fifth flags are false and true as for single-valued inputs, and the part options
    // below have no [0,unbounded] suffix.
    ParameterDesc returnDesc = new ParameterDesc(
    
    
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getCertificateItemLevelProgressReturn"),
        (byte) 2,
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "CourseItemLevelProgress"),
        com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress.class,
        true,
        false,
        false,
        false,
        true,
        false
    );
    returnDesc.setOption("partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseItemLevelProgress");
    returnDesc.setOption("partName", "CourseItemLevelProgress");
    
    FaultDesc[] faults = new FaultDesc[] {
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
    };
    OperationDesc oper = new OperationDesc("getCertificateItemLevelProgress",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getCertificateItemLevelProgress"),
            params, returnDesc, faults, null);
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
    oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
    oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
    // Every name-bearing option repeats getCertificateItemLevelProgress with a Response or Request
    // suffix; they are literal strings, so a rename cannot rely on any of them being derived from
    // the operation name.
    oper.setOption("ResponseLocalPart", "getCertificateItemLevelProgressResponse");
    oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCertificateItemLevelProgressResponse"));
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
    oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCertificateItemLevelProgressRequest"));
    oper.setOption("outputName", "getCertificateItemLevelProgressResponse");
    oper.setOption("inputName", "getCertificateItemLevelProgressRequest");
    oper.setOption("buildNum", "cf160638.12");
    oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
    
    return oper;
}

/**
 * Describes getCourseActivityResultsForUsers: one course id plus any number of user ids, returning
 * an ActivityResult array, the same return shape as getActivitiesForUser.
 */
private static OperationDesc _getCourseActivityResultsForUsersOp() {
    // The second entry is the first array-valued input in this class: Java type String[] with the
    // same XML Schema string QName as the scalar courseOid, fourth flag true and fifth false. The
    // array form is carried by the Class, the flags and the part suffix, not by a different type
    // QName.
    ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "courseOid"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
            , new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "userOids"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String[].class,
                false,
                false,
                false,
                true,
                false,
                false
            )
    };
    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[0].setOption("partName", "string");
    // Index 1 takes the [0,unbounded] suffix and index 0 does not; the suffix appears in both
    // partQNameString and partName, and its lower bound of zero allows a list with no user ids.
    params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
    params[1].setOption("partName", "string[0,unbounded]");
    // ActivityResult[] again, so this return descriptor matches getActivitiesForUser's except for
    // its element name getCourseActivityResultsForUsersReturn.
    ParameterDesc returnDesc = new ParameterDesc(
    
    
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getCourseActivityResultsForUsersReturn"),
        (byte) 2,
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "ActivityResult"),
        com.ibm.workplace.learning.lms.data.progress.ActivityResult[].class,
        true,
        false,
        false,
        true,
        false,
        false
    );
    returnDesc.setOption("partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}ActivityResult[0,unbounded]");
    returnDesc.setOption("partName", "ActivityResult[0,unbounded]");
    
    FaultDesc[] faults = new FaultDesc[] {
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
    };
    OperationDesc oper = new OperationDesc("getCourseActivityResultsForUsers",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getCourseActivityResultsForUsers"),
            params, returnDesc, faults, null);
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
    oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
    oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
    oper.setOption("ResponseLocalPart", "getCourseActivityResultsForUsersResponse");
    oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseActivityResultsForUsersResponse"));
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
    oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseActivityResultsForUsersRequest"));
    oper.setOption("outputName", "getCourseActivityResultsForUsersResponse");
    oper.setOption("inputName", "getCourseActivityResultsForUsersRequest");
    oper.setOption("buildNum", "cf160638.12");
    oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
    
    return oper;
}

/**
 * Describes getCourseItemLevelProgress with the lang, oid parameter pair and a single
 * CourseItemLevelProgress result, mirroring getCertificateItemLevelProgress.
 */
private static OperationDesc _getCourseItemLevelProgressOp() {
    ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "lang"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
            , new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "oid"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
    };
    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[0].setOption("partName", "string");
    params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[1].setOption("partName", "string");
    // Return element getCourseItemLevelProgressReturn; the type QName and Class match the
    // certificate and curriculum variants, all resolved through the one CourseItemLevelProgress
    // entry in typeMappings.
    ParameterDesc returnDesc = new ParameterDesc(
    
    
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getCourseItemLevelProgressReturn"),
        (byte) 2,
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "CourseItemLevelProgress"),
        com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress.class,
        true,
        false,
        false,
        false,
        true,
        false
    );
    returnDesc.setOption("partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseItemLevelProgress");
    returnDesc.setOption("partName", "CourseItemLevelProgress");
    
    FaultDesc[] faults = new FaultDesc[] {
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
    };
    OperationDesc oper = new OperationDesc("getCourseItemLevelProgress",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getCourseItemLevelProgress"),
            params, returnDesc, faults, null);
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
    oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
    oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
    oper.setOption("ResponseLocalPart", "getCourseItemLevelProgressResponse");
    oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseItemLevelProgressResponse"));
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
    oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseItemLevelProgressRequest"));
    oper.setOption("outputName", "getCourseItemLevelProgressResponse");
    oper.setOption("inputName", "getCourseItemLevelProgressRequest");
    oper.setOption("buildNum", "cf160638.12");
    oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
    
    return oper;
}

/**
 * Describes getCourseResults: one string named offering_id, returning a single CourseResultData.
 */
private static OperationDesc _getCourseResultsOp() {
    // The element name offering_id is written with an underscore, unlike the camel-case names
    // elsewhere; XML element names match exactly, so it must be spelled this way wherever messages
    // for this operation are built or read.
    ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "offering_id"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
    };
    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[0].setOption("partName", "string");
    // A single CourseResultData, declared with the same type QName that
    // updateResultsOfCourseForUsers uses for its array input; both resolve to the CourseResultData
    // class in typeMappings.
    ParameterDesc returnDesc = new ParameterDesc(
    
    
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getCourseResultsReturn"),
        (byte) 2,
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "CourseResultData"),
        com.ibm.workplace.learning.lms.data.progress.CourseResultData.class,
        true,
        false,
        false,
        false,
        true,
        false
    );
    returnDesc.setOption("partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseResultData");
    returnDesc.setOption("partName", "CourseResultData");
    
    FaultDesc[] faults = new FaultDesc[] {
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
    };
    OperationDesc oper = new OperationDesc("getCourseResults",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getCourseResults"),
            params, returnDesc, faults, null);
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
    oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
    oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
    oper.setOption("ResponseLocalPart", "getCourseResultsResponse");
    oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseResultsResponse"));
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
    oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseResultsRequest"));
    oper.setOption("outputName", "getCourseResultsResponse");
    oper.setOption("inputName", "getCourseResultsRequest");
    oper.setOption("buildNum", "cf160638.12");
    oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
    
    return oper;
}

/**
 * Describes getCourseResultsForUser: course and user ids in, one CourseResultData out.
 */
private static OperationDesc _getCourseResultsForUserOp() {
    // These element names start with a capital letter, CourseOid and UserOid, whereas
    // getActivitiesForUser uses courseOid and userOid; XML names are case-sensitive, so the two
    // spellings are different elements and cannot be swapped.
    ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "CourseOid"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
            , new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "UserOid"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
    };
    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[0].setOption("partName", "string");
    params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[1].setOption("partName", "string");
    // The return shape matches getCourseResults: one CourseResultData under the element
    // getCourseResultsForUserReturn.
    ParameterDesc returnDesc = new ParameterDesc(
    
    
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getCourseResultsForUserReturn"),
        (byte) 2,
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "CourseResultData"),
        com.ibm.workplace.learning.lms.data.progress.CourseResultData.class,
        true,
        false,
        false,
        false,
        true,
        false
    );
    returnDesc.setOption("partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseResultData");
    returnDesc.setOption("partName", "CourseResultData");
    
    FaultDesc[] faults = new FaultDesc[] {
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
    };
    OperationDesc oper = new OperationDesc("getCourseResultsForUser",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getCourseResultsForUser"),
            params, returnDesc, faults, null);
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
    oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
    oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
    oper.setOption("ResponseLocalPart", "getCourseResultsForUserResponse");
    oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseResultsForUserResponse"));
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
    oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseResultsForUserRequest"));
    oper.setOption("outputName", "getCourseResultsForUserResponse");
    oper.setOption("inputName", "getCourseResultsForUserRequest");
    oper.setOption("buildNum", "cf160638.12");
    oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
    
    return oper;
}

/**
 * Describes getCourseResultsForUsers: a course id and an array of user ids, with capitalised
 * element names as in getCourseResultsForUser.
 */
private static OperationDesc _getCourseResultsForUsersOp() {
    ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "CourseOid"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
            , new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "UserOids"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String[].class,
                false,
                false,
                false,
                true,
                false,
                false
            )
    };
    // Index 1, UserOids, is the array part and carries the [0,unbounded] suffix; index 0 stays a
    // plain string.
    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[0].setOption("partName", "string");
    params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
    params[1].setOption("partName", "string[0,unbounded]");
    // Although the input takes many users, the return is a single CourseResultData, not an array:
    // the Class is not an array type and the part options below have no suffix. Making it an array
    // would mean changing the Class, the fourth and fifth flags and both part options together.
    ParameterDesc returnDesc = new ParameterDesc(
    
    
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getCourseResultsForUsersReturn"),
        (byte) 2,
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "CourseResultData"),
        com.ibm.workplace.learning.lms.data.progress.CourseResultData.class,
        true,
        false,
        false,
        false,
        true,
        false
    );
    returnDesc.setOption("partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseResultData");
    returnDesc.setOption("partName", "CourseResultData");
    
    FaultDesc[] faults = new FaultDesc[] {
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
    };
    OperationDesc oper = new OperationDesc("getCourseResultsForUsers",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getCourseResultsForUsers"),
            params, returnDesc, faults, null);
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
    oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
    oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
    oper.setOption("ResponseLocalPart", "getCourseResultsForUsersResponse");
    oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseResultsForUsersResponse"));
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
    oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseResultsForUsersRequest"));
    oper.setOption("outputName", "getCourseResultsForUsersResponse");
    oper.setOption("inputName", "getCourseResultsForUsersRequest");
    oper.setOption("buildNum", "cf160638.12");
    oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
    
    return oper;
}

/**
 * Describes getCurriculumItemLevelProgress, the third operation with lang, oid inputs and a
 * CourseItemLevelProgress result.
 */
private static OperationDesc _getCurriculumItemLevelProgressOp() {
    ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "lang"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
            , new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "oid"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
    };
    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[0].setOption("partName", "string");
    params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[1].setOption("partName", "string");
    // Element getCurriculumItemLevelProgressReturn; otherwise the same descriptor as in the course
    // and certificate variants.
    ParameterDesc returnDesc = new ParameterDesc(
    
    
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getCurriculumItemLevelProgressReturn"),
        (byte) 2,
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "CourseItemLevelProgress"),
        com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress.class,
        true,
        false,
        false,
        false,
        true,
        false
    );
    returnDesc.setOption("partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseItemLevelProgress");
    returnDesc.setOption("partName", "CourseItemLevelProgress");
    
    FaultDesc[] faults = new FaultDesc[] {
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
    };
    OperationDesc oper = new OperationDesc("getCurriculumItemLevelProgress",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getCurriculumItemLevelProgress"),
            params, returnDesc, faults, null);
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
    oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
    oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
    oper.setOption("ResponseLocalPart", "getCurriculumItemLevelProgressResponse");
    oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCurriculumItemLevelProgressResponse"));
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
    oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCurriculumItemLevelProgressRequest"));
    oper.setOption("outputName", "getCurriculumItemLevelProgressResponse");
    oper.setOption("inputName", "getCurriculumItemLevelProgressRequest");
    oper.setOption("buildNum", "cf160638.12");
    oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
    
    return oper;
}

/**
 * Describes getEnrollmentResults: an array of enrollment ids in, an array of Result out.
 */
private static OperationDesc _getEnrollmentResultsOp() {
    // The only input is array-valued, so index 0 is the one that takes the [0,unbounded] part
    // options below.
    ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "enrollmentOids"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String[].class,
                false,
                false,
                false,
                true,
                false,
                false
            )
    };
    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
    params[0].setOption("partName", "string[0,unbounded]");
    // The return element is named retVal, while the other seventeen factories name theirs after
    // the operation with a Return suffix; anything reading this response must look for retVal. The
    // Class is Result[], and its Result QName is the same one setStudentResult and
    // updateResultOfCourseForUser take as their single input.
    ParameterDesc returnDesc = new ParameterDesc(
    
    
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "retVal"),
        (byte) 2,
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "Result"),
        com.ibm.workplace.learning.lms.data.progress.Result[].class,
        true,
        false,
        false,
        true,
        false,
        false
    );
    returnDesc.setOption("partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}Result[0,unbounded]");
    returnDesc.setOption("partName", "Result[0,unbounded]");
    
    FaultDesc[] faults = new FaultDesc[] {
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
    };
    OperationDesc oper = new OperationDesc("getEnrollmentResults",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getEnrollmentResults"),
            params, returnDesc, faults, null);
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
    oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
    oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
    oper.setOption("ResponseLocalPart", "getEnrollmentResultsResponse");
    oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getEnrollmentResultsResponse"));
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
    oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getEnrollmentResultsRequest"));
    oper.setOption("outputName", "getEnrollmentResultsResponse");
    oper.setOption("inputName", "getEnrollmentResultsRequest");
    oper.setOption("buildNum", "cf160638.12");
    oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
    
    return oper;
}

/**
 * Describes getStudentTranscript, the only operation here with no inputs; it returns one
 * StudentTranscript.
 */
private static OperationDesc _getStudentTranscriptOp() {
    // An empty array rather than null, so the descriptor reports zero parameters; with nothing to
    // index, this factory sets no part options on parameters.
    ParameterDesc[] params = new ParameterDesc[] {
            
            
    };
    // The same return type as getStudentTranscriptForUser, one StudentTranscript, under the
    // element getStudentTranscriptReturn.
    ParameterDesc returnDesc = new ParameterDesc(
    
    
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getStudentTranscriptReturn"),
        (byte) 2,
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "StudentTranscript"),
        com.ibm.workplace.learning.lms.data.progress.StudentTranscript.class,
        true,
        false,
        false,
        false,
        true,
        false
    );
    returnDesc.setOption("partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}StudentTranscript");
    returnDesc.setOption("partName", "StudentTranscript");
    
    FaultDesc[] faults = new FaultDesc[] {
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
    };
    OperationDesc oper = new OperationDesc("getStudentTranscript",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getStudentTranscript"),
            params, returnDesc, faults, null);
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
    oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
    oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
    oper.setOption("ResponseLocalPart", "getStudentTranscriptResponse");
    oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getStudentTranscriptResponse"));
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
    oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getStudentTranscriptRequest"));
    oper.setOption("outputName", "getStudentTranscriptResponse");
    oper.setOption("inputName", "getStudentTranscriptRequest");
    oper.setOption("buildNum", "cf160638.12");
    oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
    
    return oper;
}

/**
 * Describes getStudentTranscriptForUser: one string named userId in, one StudentTranscript out.
 */
private static OperationDesc _getStudentTranscriptForUserOp() {
    // The element is userId, not userOid as in getActivitiesForUser; names match exactly, so these
    // are separate elements.
    ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "userId"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
    };
    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[0].setOption("partName", "string");
    ParameterDesc returnDesc = new ParameterDesc(
    
    
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getStudentTranscriptForUserReturn"),
        (byte) 2,
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "StudentTranscript"),
        com.ibm.workplace.learning.lms.data.progress.StudentTranscript.class,
        true,
        false,
        false,
        false,
        true,
        false
    );
    returnDesc.setOption("partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}StudentTranscript");
    returnDesc.setOption("partName", "StudentTranscript");
    
    FaultDesc[] faults = new FaultDesc[] {
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
    };
    OperationDesc oper = new OperationDesc("getStudentTranscriptForUser",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getStudentTranscriptForUser"),
            params, returnDesc, faults, null);
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
    oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
    oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
    oper.setOption("ResponseLocalPart", "getStudentTranscriptForUserResponse");
    oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getStudentTranscriptForUserResponse"));
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
    oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getStudentTranscriptForUserRequest"));
    oper.setOption("outputName", "getStudentTranscriptForUserResponse");
    oper.setOption("inputName", "getStudentTranscriptForUserRequest");
    oper.setOption("buildNum", "cf160638.12");
    oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
    
    return oper;
}

/**
 * Describes getTopLevelProgress: an enrollment id and a language, returning a single
 * TopLevelProgress.
 */
private static OperationDesc _getTopLevelProgressOp() {
    // The order is enrollmentOid then lang, so lang sits at index 1 here but at index 0 in the
    // item-level progress factories and in getTopLevelProgressForUser.
    ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "enrollmentOid"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
            , new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "lang"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
    };
    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[0].setOption("partName", "string");
    params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[1].setOption("partName", "string");
    // A single TopLevelProgress object; getTopLevelProgressForUser returns the same type, and both
    // resolve through the TopLevelProgress entry in typeMappings.
    ParameterDesc returnDesc = new ParameterDesc(
    
    
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getTopLevelProgressReturn"),
        (byte) 2,
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "TopLevelProgress"),
        com.ibm.workplace.learning.lms.data.progress.TopLevelProgress.class,
        true,
        false,
        false,
        false,
        true,
        false
    );
    returnDesc.setOption("partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}TopLevelProgress");
    returnDesc.setOption("partName", "TopLevelProgress");
    
    FaultDesc[] faults = new FaultDesc[] {
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
    };
    OperationDesc oper = new OperationDesc("getTopLevelProgress",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getTopLevelProgress"),
            params, returnDesc, faults, null);
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
    oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
    oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
    oper.setOption("ResponseLocalPart", "getTopLevelProgressResponse");
    oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getTopLevelProgressResponse"));
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
    oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getTopLevelProgressRequest"));
    oper.setOption("outputName", "getTopLevelProgressResponse");
    oper.setOption("inputName", "getTopLevelProgressRequest");
    oper.setOption("buildNum", "cf160638.12");
    oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
    
    return oper;
}

/**
 * Describes getTopLevelProgressForUser: only lang as input, returning one TopLevelProgress; no id
 * parameter is declared at all.
 */
private static OperationDesc _getTopLevelProgressForUserOp() {
    ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "lang"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                java.lang.String.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
    };
    // Index 0 is lang, the sole parameter.
    params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    params[0].setOption("partName", "string");
    ParameterDesc returnDesc = new ParameterDesc(
    
    
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getTopLevelProgressForUserReturn"),
        (byte) 2,
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "TopLevelProgress"),
        com.ibm.workplace.learning.lms.data.progress.TopLevelProgress.class,
        true,
        false,
        false,
        false,
        true,
        false
    );
    returnDesc.setOption("partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}TopLevelProgress");
    returnDesc.setOption("partName", "TopLevelProgress");
    
    FaultDesc[] faults = new FaultDesc[] {
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
    };
    OperationDesc oper = new OperationDesc("getTopLevelProgressForUser",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getTopLevelProgressForUser"),
            params, returnDesc, faults, null);
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
    oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
    oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
    oper.setOption("ResponseLocalPart", "getTopLevelProgressForUserResponse");
    oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getTopLevelProgressForUserResponse"));
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
    oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getTopLevelProgressForUserRequest"));
    oper.setOption("outputName", "getTopLevelProgressForUserResponse");
    oper.setOption("inputName", "getTopLevelProgressForUserRequest");
    oper.setOption("buildNum", "cf160638.12");
    oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
    
    return oper;
}

/**
 * Describes setStudentResult: one Result object in and no return value, with the same two faults
 * as every other operation here.
 */
private static OperationDesc _setStudentResultOp() {
    // The input r is typed by the Result QName in the data namespace and bound to the Result
    // class, the first complex-typed input in this class; its flags follow the single-valued
    // pattern.
    ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "r"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "Result"),
                com.ibm.workplace.learning.lms.data.progress.Result.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
    };
    // For a complex type the part options carry the data-namespace Result QName instead of the XML
    // Schema string QName used for string inputs.
    params[0].setOption("partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}Result");
    params[0].setOption("partName", "Result");
    // Void return: the element QName is null, the type QName is the engine's Void in its own
    // namespace, and the Class is Void.TYPE, the primitive void class. Unlike value returns, the
    // last flag is true, and no part options are set on this descriptor. The other three void
    // operations, updateCourseActivities, updateResultOfCourseForUser and
    // updateResultsOfCourseForUsers, build the same descriptor.
    ParameterDesc returnDesc = new ParameterDesc(
    null,
        (byte) 2,
    com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"),
    Void.TYPE,
        true,
        false,
        false,
        false,
        true,
        true
    );
    
    // Void operations still declare both faults, exactly as the value-returning ones do.
    FaultDesc[] faults = new FaultDesc[] {
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
    };
    OperationDesc oper = new OperationDesc("setStudentResult",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "setStudentResult"),
            params, returnDesc, faults, null);
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
    oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
    oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
    // Although nothing is returned, ResponseLocalPart, outputMessageQName and outputName are still
    // set, so the operation keeps a named response message.
    oper.setOption("ResponseLocalPart", "setStudentResultResponse");
    oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "setStudentResultResponse"));
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
    oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "setStudentResultRequest"));
    oper.setOption("outputName", "setStudentResultResponse");
    oper.setOption("inputName", "setStudentResultRequest");
    oper.setOption("buildNum", "cf160638.12");
    oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
    
    return oper;
}

/**
 * Describes updateCourseActivities: an array of ActivityResult in, nothing returned.
 */
private static OperationDesc _updateCourseActivitiesOp() {
    // The array element is the same ActivityResult type that getActivitiesForUser and
    // getCourseActivityResultsForUsers return, so all three resolve through one typeMappings
    // entry.
    ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "activityResults"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "ActivityResult"),
                com.ibm.workplace.learning.lms.data.progress.ActivityResult[].class,
                false,
                false,
                false,
                true,
                false,
                false
            )
    };
    // The part options use the data-namespace ActivityResult QName with the [0,unbounded] suffix,
    // matching the array Class above.
    params[0].setOption("partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}ActivityResult[0,unbounded]");
    params[0].setOption("partName", "ActivityResult[0,unbounded]");
    // The same void return descriptor as setStudentResult: no element name, Void type, Void.TYPE
    // class, last flag true.
    ParameterDesc returnDesc = new ParameterDesc(
    null,
        (byte) 2,
    com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"),
    Void.TYPE,
        true,
        false,
        false,
        false,
        true,
        true
    );
    
    FaultDesc[] faults = new FaultDesc[] {
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
    };
    OperationDesc oper = new OperationDesc("updateCourseActivities",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "updateCourseActivities"),
            params, returnDesc, faults, null);
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
    oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
    oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
    oper.setOption("ResponseLocalPart", "updateCourseActivitiesResponse");
    oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "updateCourseActivitiesResponse"));
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
    oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "updateCourseActivitiesRequest"));
    oper.setOption("outputName", "updateCourseActivitiesResponse");
    oper.setOption("inputName", "updateCourseActivitiesRequest");
    oper.setOption("buildNum", "cf160638.12");
    oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
    
    return oper;
}

/**
 * Describes updateResultOfCourseForUser: one Result in and no return, the same shape as
 * setStudentResult with the input named result instead of r.
 */
private static OperationDesc _updateResultOfCourseForUserOp() {
    ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "result"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "Result"),
                com.ibm.workplace.learning.lms.data.progress.Result.class,
                false,
                false,
                false,
                false,
                true,
                false
            )
    };
    params[0].setOption("partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}Result");
    params[0].setOption("partName", "Result");
    // The void descriptor again, with no part options after it.
    ParameterDesc returnDesc = new ParameterDesc(
    null,
        (byte) 2,
    com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"),
    Void.TYPE,
        true,
        false,
        false,
        false,
        true,
        true
    );
    
    FaultDesc[] faults = new FaultDesc[] {
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
    };
    OperationDesc oper = new OperationDesc("updateResultOfCourseForUser",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "updateResultOfCourseForUser"),
            params, returnDesc, faults, null);
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
    oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
    oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
    oper.setOption("ResponseLocalPart", "updateResultOfCourseForUserResponse");
    oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "updateResultOfCourseForUserResponse"));
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
    oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "updateResultOfCourseForUserRequest"));
    oper.setOption("outputName", "updateResultOfCourseForUserResponse");
    oper.setOption("inputName", "updateResultOfCourseForUserRequest");
    oper.setOption("buildNum", "cf160638.12");
    oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
    
    return oper;
}

/**
 * Describes updateResultsOfCourseForUsers: an array of CourseResultData in, no return value.
 */
private static OperationDesc _updateResultsOfCourseForUsersOp() {
    // The input element is named crd and holds CourseResultData[], the array form of the type
    // returned by the three getCourseResults operations.
    ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
            
            
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "crd"),
                (byte) 1,
                com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "CourseResultData"),
                com.ibm.workplace.learning.lms.data.progress.CourseResultData[].class,
                false,
                false,
                false,
                true,
                false,
                false
            )
    };
    // The suffixed part options match the array Class above; a single-object input would drop the
    // suffix and swap the fourth and fifth flags.
    params[0].setOption("partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseResultData[0,unbounded]");
    params[0].setOption("partName", "CourseResultData[0,unbounded]");
    ParameterDesc returnDesc = new ParameterDesc(
    null,
        (byte) 2,
    com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"),
    Void.TYPE,
        true,
        false,
        false,
        false,
        true,
        true
    );
    
    FaultDesc[] faults = new FaultDesc[] {
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
        new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
    };
    // Registered last in initOperationDescriptions; registration order has no effect on lookups
    // because methodOps is a HashMap.
    OperationDesc oper = new OperationDesc("updateResultsOfCourseForUsers",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "updateResultsOfCourseForUsers"),
            params, returnDesc, faults, null);
    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
    oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
    oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
    oper.setOption("ResponseLocalPart", "updateResultsOfCourseForUsersResponse");
    oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "updateResultsOfCourseForUsersResponse"));
    oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
    oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "updateResultsOfCourseForUsersRequest"));
    oper.setOption("outputName", "updateResultsOfCourseForUsersResponse");
    oper.setOption("inputName", "updateResultsOfCourseForUsersRequest");
    oper.setOption("buildNum", "cf160638.12");
    oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
    
    return oper;
}

/**
 * Fills the QName-to-Class table used by getTypeMappings and getJavaType. It holds twelve entries:
 * eight classes from the progress data namespace, the two exception classes named in every
 * FaultDesc, and BaseLearningDataObject and User from two other namespaces. ResultStatus,
 * BaseLearningDataObject and User appear in no operation descriptor in this class. A duplicate
 * QName would silently replace the earlier Class, since HashMap.put overwrites.
 */
private static void initTypeMappings() {
    // Mutable only while this method runs; it is wrapped read-only at the end.
    typeMappings = new HashMap();
    // Keys are element QNames: getJavaType on this QName yields ActivityResult.class, even though
    // operations declare ActivityResult[] against the same QName.
    typeMappings.put(
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "ActivityResult"),
    com.ibm.workplace.learning.lms.data.progress.ActivityResult.class);
    typeMappings.put(
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "ActivityInfo"),
    com.ibm.workplace.learning.lms.data.progress.ActivityInfo.class);
    typeMappings.put(
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "CourseItemLevelProgress"),
    com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress.class);
    typeMappings.put(
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "CourseResultData"),
    com.ibm.workplace.learning.lms.data.progress.CourseResultData.class);
    typeMappings.put(
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "Result"),
    com.ibm.workplace.learning.lms.data.progress.Result.class);
    typeMappings.put(
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "StudentTranscript"),
    com.ibm.workplace.learning.lms.data.progress.StudentTranscript.class);
    typeMappings.put(
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "TopLevelProgress"),
    com.ibm.workplace.learning.lms.data.progress.TopLevelProgress.class);
    // Both exception bindings use the exception-namespace QNames that open and close each
    // FaultDesc, and the bound classes are the ones whose names the FaultDescs carry as strings.
    typeMappings.put(
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
    com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
    typeMappings.put(
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
    com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
    // ResultStatus shares the data namespace but is referenced by no operation descriptor here.
    typeMappings.put(
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "ResultStatus"),
    com.ibm.workplace.learning.lms.data.progress.ResultStatus.class);
    // The last two entries come from two other namespaces; QName equality compares namespace and
    // local part, so a lookup must use the exact namespace, not only the local name.
    typeMappings.put(
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://data.common.learning.ibm.com", "BaseLearningDataObject"),
    com.ibm.learning.common.data.BaseLearningDataObject.class);
    typeMappings.put(
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "User"),
    com.ibm.workplace.learning.lms.data.common.User.class);
    // After this the map returned by getTypeMappings cannot be modified; a put through it throws
    // UnsupportedOperationException.
    typeMappings = Collections.unmodifiableMap(typeMappings);
}

    /**
     * Return the mapping of XML type QNames to java Classes.
     *
     * @return Map mappings from QName to Class.  The
     *         map is immutable.
     */
    public Map getTypeMappings() { return typeMappings; }

    /**
     * Return the java Class.
     *
     * @return Class for a QName or null if none exists.
     */
    public Class getJavaType(QName xmlType) {
        // A direct lookup by QName equality: the TopLevelProgress QName in the data namespace
        // yields TopLevelProgress.class, while the same local name in any other namespace yields
        // null. A null argument also yields null, since the backing HashMap holds no null key. The
        // cast holds because only Class values were put.
        return (Class) typeMappings.get(xmlType);
    }

    /**
     * Return the opDescs for a service port. 
     *
     * @return Map mappings from opname to a List of OperationDesc,
     *         or null if the port is unknown
     */
    public Map getOperationDescriptions(String portName) {
        // Returns the shared per-port map itself; the only registered port is
        // ProgressAPIWebService, and each of its eighteen values is a List holding one
        // OperationDesc.
        return (Map) operationDescriptions.get(portName);
    }

    /**
     * Return the opDescs of one operation of a service port.
     *
     * @return List of OperationDesc, or null if the port
     *         or the operation is unknown
     */
    public List getOperationDescriptions(String portName, String opName) {
        // A two-level lookup: the port selects the per-operation map, then the operation name
        // selects the list. For example, ("ProgressAPIWebService", "getCourseResults") yields a
        // list whose one element was built by _getCourseResultsOp.
        Map rc = (Map) operationDescriptions.get(portName);
        // The null check stops an unknown port from throwing NullPointerException on the second
        // lookup; an unknown operation on a known port falls through rc.get and also yields null.
        if (rc != null)
            return (List) rc.get(opName);
        // Reached only when the port is not registered.
        return null;
    }

    static {
        // Runs once when the class is initialized, before any getter can be called on an instance.
        // An exception from any factory here makes class initialization fail, and every later use
        // of the class then fails too.
        initOperationDescriptions();
        // The two init methods set separate fields and neither reads the other's map, so their
        // relative order does not matter.
        initTypeMappings();
    }

}
