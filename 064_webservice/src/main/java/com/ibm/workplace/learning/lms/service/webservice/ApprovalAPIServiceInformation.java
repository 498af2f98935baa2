/*
 * Builds the fixed tables that describe an approval SOAP service to the web services engine whose
 * description classes it imports, once, when the class is initialized. The first static block
 * fills operationDescriptions: one port key maps each of eleven operation names to a list holding
 * a single OperationDesc. The second static block fills typeMappings, which maps eleven XML type
 * QNames to Java classes. Each create...Op helper builds the input ParameterDesc entries, one
 * return ParameterDesc and two FaultDesc entries, then sets namespace, message-name and style
 * options on the OperationDesc. Classes are resolved through loadClass and cached in
 * package-private static fields, so both tables share one Class object per name, and the public
 * ServiceInformation methods only read the finished maps.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.ServiceInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Every answer comes from static state, so all instances behave the same and creating one costs
 * nothing beyond the one-time class initialization.
 */
public class ApprovalAPIServiceInformation implements ServiceInformation {
    /**
     * Keyed by port name; each value is a map from operation name to a List of OperationDesc. It
     * is null until the first static block runs, and after initOperationDescriptions it refers to
     * an unmodifiable wrapper.
     */
    private static Map operationDescriptions;

    static {
        // Static initializers run in textual order, so this block runs before the typeMappings
        // block further down. It is the first to fill cached Class fields such as stringClass and
        // courseRequestResultClass, and initTypeMappings then reuses those values instead of
        // loading the classes again.
        initOperationDescriptions();
    }

    /**
     * Builds the port-to-operations table. The value for each operation is a List, so one name
     * could hold several descriptors, but every list here gets exactly one. Any Error thrown by a
     * create helper, such as NoClassDefFoundError from loadClass, stops class initialization here.
     */
    private static void initOperationDescriptions() {
        operationDescriptions = new HashMap();
        // Per-port map from operation name to descriptor list. It is stored under the single port
        // key only after all eleven entries are in.
        Map map = new HashMap();
        List list;
        // The list goes into the map before its descriptor is added. That order is harmless
        // because the map holds a reference to the list, so the later add shows through the map.
        // Pointing list at a new ArrayList for the next operation leaves the stored list alone.
        list = new ArrayList();
        map.put("approveRequestsForCourse", list);
        list.add(createApproveRequestsForCourseOp());
        list = new ArrayList();
        // The Crs name is a separate operation with a shorter parameter list, not an alias of
        // approveRequestsForCourse. Removing either entry makes getOperationDescriptions return
        // null for that name.
        map.put("approveRequestsForCrs", list);
        list.add(createApproveRequestsForCrsOp());
        list = new ArrayList();
        map.put("approveRequestsForUser", list);
        list.add(createApproveRequestsForUserOp());
        list = new ArrayList();
        // The Usr entry, like Crs, has its own descriptor, which lacks the approverOid input that
        // the User variant declares.
        map.put("approveRequestsForUsr", list);
        list.add(createApproveRequestsForUsrOp());
        list = new ArrayList();
        map.put("denyRequestsForCourse", list);
        list.add(createDenyRequestsForCourseOp());
        list = new ArrayList();
        map.put("denyRequestsForCrs", list);
        list.add(createDenyRequestsForCrsOp());
        list = new ArrayList();
        map.put("denyRequestsForUser", list);
        list.add(createDenyRequestsForUserOp());
        list = new ArrayList();
        map.put("denyRequestsForUsr", list);
        list.add(createDenyRequestsForUsrOp());
        list = new ArrayList();
        // The three query operations from here on take a single string input and return arrays
        // rather than a result object.
        map.put("findPendingApprovalsForStudentForInstructor", list);
        list.add(createFindPendingApprovalsForStudentForInstructorOp());
        list = new ArrayList();
        map.put("getApprovalsForUser", list);
        list.add(createGetApprovalsForUserOp());
        list = new ArrayList();
        map.put("getCourseApprovalList", list);
        list.add(createGetCourseApprovalListOp());
        // ApprovalAPIWebService is the only port key. It differs from the ApprovalAPIService and
        // ApprovalAPI names set as options on each descriptor, so a lookup with either of those
        // names returns null.
        operationDescriptions.put("ApprovalAPIWebService", map);
        // Wrapping happens after the put, so the outer map is complete first; afterwards a
        // caller's put or remove on it throws UnsupportedOperationException.
        operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
    }

    /**
     * Describes approveRequestsForCourse with three inputs (approverOid, approvalRequestOids,
     * courseOid), a CourseRequestResult return and the two standard faults. The local variable
     * operation is declared but the method returns _oper.
     */
    private static OperationDesc createApproveRequestsForCourseOp() {
        OperationDesc operation = null;
        OperationDesc _oper;
        ParameterDesc param = null;
        // Inputs use mode byte 1 and element names in the empty namespace. For approvalRequestOids
        // the XML type is plain xsd string while the Java class is String[], so the element type
        // and the Java type differ by one array level. The boolean flags for that array entry also
        // follow a different pattern from the two scalar entries.
        ParameterDesc[] _params = new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("", "approverOid"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false,
                false, false, true, false), new ParameterDesc(QNameTable.createQName("", "approvalRequestOids"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        (stringArrayClass == null) ? (stringArrayClass = loadClass("[Ljava.lang.String;"))
                                : stringArrayClass, false, false, false, true, false, false),
                new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false,
                        false, false, true, false),};
        // param is pointed at each array slot in turn so that its options can be set.
        // partQNameString uses the {namespace}local form that QName.toString produces, and
        // partName repeats the local part.
        param = _params[0];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param.setOption("partName", "string");
        param = _params[1];
        // The [0,unbounded] suffix says the part may hold zero or more strings, so the description
        // allows an empty approvalRequestOids array.
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        param.setOption("partName", "string[0,unbounded]");
        param = _params[2];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param.setOption("partName", "string");
        // param can be reused for the return descriptor because the inputs are already held in
        // _params. Mode byte 2 marks the return, and its XML type and Java class are both the
        // single CourseRequestResult, with no array suffix.
        param = new ParameterDesc(QNameTable.createQName("", "approveRequestsForCourseReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                        "CourseRequestResult"),
                (courseRequestResultClass == null)
                        ? (courseRequestResultClass = loadClass("com.ibm.workplace.learning.lms.data.approval.CourseRequestResult"))
                        : courseRequestResultClass,
                true, false, false, false, true, false);
        param.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}CourseRequestResult");
        param.setOption("partName", "CourseRequestResult");
        // Two faults are declared, one for each Lms exception. The first, fourth and fifth QNames
        // use the exception namespace and the second uses the interface namespace. The Java type
        // is given as a class-name string, not a cached Class.
        FaultDesc[] _fault = new FaultDesc[] {new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                                "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),};
        // The operation element QName uses the same interface namespace as the options below. The
        // trailing null argument is passed the same way in all eleven helpers.
        _oper = new OperationDesc("approveRequestsForCourse", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                "approveRequestsForCourse"), _params, param, _fault, null);
        // _temp holds the interface namespace so that every option below gets the same value.
        // Changing one literal without the others would make this operation's element QName
        // disagree with its own options.
        String _temp = "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03";
        _oper.setOption("targetNamespace", _temp);
        _oper.setOption("ServiceQName",
                QNameTable.createQName(_temp, "ApprovalAPIService"));
        _oper.setOption("portTypeQName", QNameTable.createQName(_temp, "ApprovalAPI"));
        // The response and request names follow the rule operation name plus Response or Request,
        // here approveRequestsForCourseResponse and approveRequestsForCourseRequest. Each name is
        // set twice, once as a QName in _temp and once as a plain string.
        _oper.setOption("ResponseLocalPart", "approveRequestsForCourseResponse");
        _oper.setOption("outputMessageQName",
                QNameTable.createQName(_temp, "approveRequestsForCourseResponse"));
        _oper.setOption("ResponseNamespace", _temp);
        _oper.setOption("inputMessageQName",
                QNameTable.createQName(_temp, "approveRequestsForCourseRequest"));
        _oper.setOption("outputName", "approveRequestsForCourseResponse");
        _oper.setOption("inputName", "approveRequestsForCourseRequest");
        // Every operation in this class gets the same buildNum option string.
        _oper.setOption("buildNum", "cf160638.12");
        // WRAPPED style matches the request and response element names built from the operation
        // name above.
        _oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        return _oper;
    }

    /**
     * Describes approveRequestsForCrs, which is approveRequestsForCourse without approverOid: two
     * inputs, approvalRequestOids and courseOid, in that order, then the same CourseRequestResult
     * return and faults.
     */
    private static OperationDesc createApproveRequestsForCrsOp() {
        OperationDesc operation = null;
        OperationDesc _oper;
        ParameterDesc param = null;
        // The array parameter comes first here, so _params[0] is the String[] entry and _params[1]
        // the scalar courseOid. The option lines below depend on that index order.
        ParameterDesc[] _params = new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("", "approvalRequestOids"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (stringArrayClass == null) ? (stringArrayClass = loadClass("[Ljava.lang.String;"))
                        : stringArrayClass, false, false, false, true, false, false),
                new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false,
                        false, false, true, false),};
        param = _params[0];
        // Index 0 is the array here, so it gets the [0,unbounded] part name; in the Course variant
        // that name goes to index 1.
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        param.setOption("partName", "string[0,unbounded]");
        param = _params[1];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param.setOption("partName", "string");
        // The return element name is approveRequestsForCrsReturn, the operation name plus Return,
        // while the XML type and class stay the same as in the Course variant.
        param = new ParameterDesc(QNameTable.createQName("", "approveRequestsForCrsReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                        "CourseRequestResult"),
                (courseRequestResultClass == null)
                        ? (courseRequestResultClass = loadClass("com.ibm.workplace.learning.lms.data.approval.CourseRequestResult"))
                        : courseRequestResultClass,
                true, false, false, false, true, false);
        param.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}CourseRequestResult");
        param.setOption("partName", "CourseRequestResult");
        FaultDesc[] _fault = new FaultDesc[] {new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                                "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),};
        // The descriptor name and element local part must both be approveRequestsForCrs, matching
        // the key used in initOperationDescriptions, because the engine table is looked up by that
        // key.
        _oper = new OperationDesc("approveRequestsForCrs",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "approveRequestsForCrs"),
                _params, param, _fault, null);
        String _temp = "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03";
        _oper.setOption("targetNamespace", _temp);
        _oper.setOption("ServiceQName",
                QNameTable.createQName(_temp, "ApprovalAPIService"));
        _oper.setOption("portTypeQName", QNameTable.createQName(_temp, "ApprovalAPI"));
        // The Crs names derived from _temp give approveRequestsForCrsResponse and
        // approveRequestsForCrsRequest. They must track the operation name if it is renamed.
        _oper.setOption("ResponseLocalPart", "approveRequestsForCrsResponse");
        _oper.setOption("outputMessageQName",
                QNameTable.createQName(_temp, "approveRequestsForCrsResponse"));
        _oper.setOption("ResponseNamespace", _temp);
        _oper.setOption("inputMessageQName",
                QNameTable.createQName(_temp, "approveRequestsForCrsRequest"));
        _oper.setOption("outputName", "approveRequestsForCrsResponse");
        _oper.setOption("inputName", "approveRequestsForCrsRequest");
        _oper.setOption("buildNum", "cf160638.12");
        _oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        return _oper;
    }

    /**
     * Describes approveRequestsForUser: approverOid, approvalRequestOids and userOid, returning a
     * UserRequestResult. It has the same layout as the Course variant, with the user identifier in
     * place of the course identifier.
     */
    private static OperationDesc createApproveRequestsForUserOp() {
        OperationDesc operation = null;
        OperationDesc _oper;
        ParameterDesc param = null;
        // The third input is userOid, a scalar string; the middle entry is again the String[] list
        // of request identifiers.
        ParameterDesc[] _params = new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("", "approverOid"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false,
                false, false, true, false), new ParameterDesc(QNameTable.createQName("", "approvalRequestOids"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        (stringArrayClass == null) ? (stringArrayClass = loadClass("[Ljava.lang.String;"))
                                : stringArrayClass, false, false, false, true, false, false),
                new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false,
                        false, false, true, false),};
        param = _params[0];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param.setOption("partName", "string");
        param = _params[1];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        param.setOption("partName", "string[0,unbounded]");
        param = _params[2];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param.setOption("partName", "string");
        // The return class is UserRequestResult, and the first call to reach this line loads it
        // into userRequestResultClass. Later helpers and initTypeMappings then take the cached
        // branch.
        param = new ParameterDesc(QNameTable.createQName("", "approveRequestsForUserReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                        "UserRequestResult"),
                (userRequestResultClass == null)
                        ? (userRequestResultClass = loadClass("com.ibm.workplace.learning.lms.data.approval.UserRequestResult"))
                        : userRequestResultClass,
                true, false, false, false, true, false);
        param.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}UserRequestResult");
        param.setOption("partName", "UserRequestResult");
        // The fault pair is the same as in every other operation, so callers of each approval
        // operation see both LmsServiceException and LmsSecurityException in the description.
        FaultDesc[] _fault = new FaultDesc[] {new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                                "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),};
        // The OperationDesc gets the parameter array in its order approverOid,
        // approvalRequestOids, userOid, and that order is the order the operation declares.
        _oper = new OperationDesc("approveRequestsForUser",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "approveRequestsForUser"),
                _params, param, _fault, null);
        String _temp = "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03";
        _oper.setOption("targetNamespace", _temp);
        _oper.setOption("ServiceQName",
                QNameTable.createQName(_temp, "ApprovalAPIService"));
        _oper.setOption("portTypeQName", QNameTable.createQName(_temp, "ApprovalAPI"));
        // The derived names are approveRequestsForUserResponse and approveRequestsForUserRequest.
        // ResponseLocalPart, outputMessageQName and outputName all carry the same response name.
        _oper.setOption("ResponseLocalPart", "approveRequestsForUserResponse");
        _oper.setOption("outputMessageQName",
                QNameTable.createQName(_temp, "approveRequestsForUserResponse"));
        _oper.setOption("ResponseNamespace", _temp);
        _oper.setOption("inputMessageQName",
                QNameTable.createQName(_temp, "approveRequestsForUserRequest"));
        _oper.setOption("outputName", "approveRequestsForUserResponse");
        _oper.setOption("inputName", "approveRequestsForUserRequest");
        _oper.setOption("buildNum", "cf160638.12");
        _oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        return _oper;
    }

    /**
     * Describes approveRequestsForUsr, the two-input form of approveRequestsForUser:
     * approvalRequestOids and then userOid, returning a UserRequestResult.
     */
    private static OperationDesc createApproveRequestsForUsrOp() {
        OperationDesc operation = null;
        OperationDesc _oper;
        ParameterDesc param = null;
        // As in the Crs variant, index 0 is the String[] parameter and index 1 the scalar userOid;
        // the option lines below are written for that order.
        ParameterDesc[] _params = new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("", "approvalRequestOids"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (stringArrayClass == null) ? (stringArrayClass = loadClass("[Ljava.lang.String;"))
                        : stringArrayClass, false, false, false, true, false, false),
                new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false,
                        false, false, true, false),};
        param = _params[0];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        param.setOption("partName", "string[0,unbounded]");
        param = _params[1];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param.setOption("partName", "string");
        // The element name approveRequestsForUsrReturn tracks the operation name, while the XML
        // type stays UserRequestResult in the approval data namespace.
        param = new ParameterDesc(QNameTable.createQName("", "approveRequestsForUsrReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                        "UserRequestResult"),
                (userRequestResultClass == null)
                        ? (userRequestResultClass = loadClass("com.ibm.workplace.learning.lms.data.approval.UserRequestResult"))
                        : userRequestResultClass,
                true, false, false, false, true, false);
        param.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}UserRequestResult");
        param.setOption("partName", "UserRequestResult");
        FaultDesc[] _fault = new FaultDesc[] {new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                                "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),};
        // The name passed here must equal the approveRequestsForUsr key in
        // initOperationDescriptions for the two to line up.
        _oper = new OperationDesc("approveRequestsForUsr",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "approveRequestsForUsr"),
                _params, param, _fault, null);
        String _temp = "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03";
        _oper.setOption("targetNamespace", _temp);
        _oper.setOption("ServiceQName",
                QNameTable.createQName(_temp, "ApprovalAPIService"));
        _oper.setOption("portTypeQName", QNameTable.createQName(_temp, "ApprovalAPI"));
        // The derived names are approveRequestsForUsrResponse and approveRequestsForUsrRequest.
        _oper.setOption("ResponseLocalPart", "approveRequestsForUsrResponse");
        _oper.setOption("outputMessageQName",
                QNameTable.createQName(_temp, "approveRequestsForUsrResponse"));
        _oper.setOption("ResponseNamespace", _temp);
        _oper.setOption("inputMessageQName",
                QNameTable.createQName(_temp, "approveRequestsForUsrRequest"));
        _oper.setOption("outputName", "approveRequestsForUsrResponse");
        _oper.setOption("inputName", "approveRequestsForUsrRequest");
        _oper.setOption("buildNum", "cf160638.12");
        _oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        return _oper;
    }

    /**
     * Describes denyRequestsForCourse. Its inputs, CourseRequestResult return and faults are the
     * same as approveRequestsForCourse; only the operation, message and return element names
     * differ.
     */
    private static OperationDesc createDenyRequestsForCourseOp() {
        OperationDesc operation = null;
        OperationDesc _oper;
        ParameterDesc param = null;
        // approverOid comes first, then the String[] of request identifiers, then courseOid, the
        // same order as the approve form.
        ParameterDesc[] _params = new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("", "approverOid"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false,
                false, false, true, false), new ParameterDesc(QNameTable.createQName("", "approvalRequestOids"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        (stringArrayClass == null) ? (stringArrayClass = loadClass("[Ljava.lang.String;"))
                                : stringArrayClass, false, false, false, true, false, false),
                new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false,
                        false, false, true, false),};
        param = _params[0];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param.setOption("partName", "string");
        param = _params[1];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        param.setOption("partName", "string[0,unbounded]");
        param = _params[2];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param.setOption("partName", "string");
        // The deny operation reuses the cached courseRequestResultClass, which the first approve
        // helper already loaded, so no class lookup happens here.
        param = new ParameterDesc(QNameTable.createQName("", "denyRequestsForCourseReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                        "CourseRequestResult"),
                (courseRequestResultClass == null)
                        ? (courseRequestResultClass = loadClass("com.ibm.workplace.learning.lms.data.approval.CourseRequestResult"))
                        : courseRequestResultClass,
                true, false, false, false, true, false);
        param.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}CourseRequestResult");
        param.setOption("partName", "CourseRequestResult");
        // The fault list is the same as for the approve operations, so both outcomes declare the
        // same two exceptions.
        FaultDesc[] _fault = new FaultDesc[] {new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                                "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),};
        // The operation name denyRequestsForCourse is also the element local part and the base for
        // every message name set below.
        _oper = new OperationDesc("denyRequestsForCourse",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "denyRequestsForCourse"),
                _params, param, _fault, null);
        String _temp = "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03";
        _oper.setOption("targetNamespace", _temp);
        _oper.setOption("ServiceQName",
                QNameTable.createQName(_temp, "ApprovalAPIService"));
        _oper.setOption("portTypeQName", QNameTable.createQName(_temp, "ApprovalAPI"));
        // The derived names are denyRequestsForCourseResponse and denyRequestsForCourseRequest.
        _oper.setOption("ResponseLocalPart", "denyRequestsForCourseResponse");
        _oper.setOption("outputMessageQName",
                QNameTable.createQName(_temp, "denyRequestsForCourseResponse"));
        _oper.setOption("ResponseNamespace", _temp);
        _oper.setOption("inputMessageQName",
                QNameTable.createQName(_temp, "denyRequestsForCourseRequest"));
        _oper.setOption("outputName", "denyRequestsForCourseResponse");
        _oper.setOption("inputName", "denyRequestsForCourseRequest");
        _oper.setOption("buildNum", "cf160638.12");
        _oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        return _oper;
    }

    /**
     * Describes denyRequestsForCrs, the two-input deny form: approvalRequestOids and then
     * courseOid, returning a CourseRequestResult.
     */
    private static OperationDesc createDenyRequestsForCrsOp() {
        OperationDesc operation = null;
        OperationDesc _oper;
        ParameterDesc param = null;
        // Index 0 is the array parameter, so the [0,unbounded] part options go to _params[0]
        // below.
        ParameterDesc[] _params = new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("", "approvalRequestOids"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (stringArrayClass == null) ? (stringArrayClass = loadClass("[Ljava.lang.String;"))
                        : stringArrayClass, false, false, false, true, false, false),
                new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false,
                        false, false, true, false),};
        param = _params[0];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        param.setOption("partName", "string[0,unbounded]");
        param = _params[1];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param.setOption("partName", "string");
        // The return element is denyRequestsForCrsReturn with the CourseRequestResult type and
        // class.
        param = new ParameterDesc(QNameTable.createQName("", "denyRequestsForCrsReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                        "CourseRequestResult"),
                (courseRequestResultClass == null)
                        ? (courseRequestResultClass = loadClass("com.ibm.workplace.learning.lms.data.approval.CourseRequestResult"))
                        : courseRequestResultClass,
                true, false, false, false, true, false);
        param.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}CourseRequestResult");
        param.setOption("partName", "CourseRequestResult");
        FaultDesc[] _fault = new FaultDesc[] {new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                                "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),};
        // This name must match the denyRequestsForCrs key in the operation table.
        _oper = new OperationDesc("denyRequestsForCrs",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "denyRequestsForCrs"),
                _params, param, _fault, null);
        String _temp = "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03";
        _oper.setOption("targetNamespace", _temp);
        _oper.setOption("ServiceQName",
                QNameTable.createQName(_temp, "ApprovalAPIService"));
        _oper.setOption("portTypeQName", QNameTable.createQName(_temp, "ApprovalAPI"));
        // The derived names are denyRequestsForCrsResponse and denyRequestsForCrsRequest.
        _oper.setOption("ResponseLocalPart", "denyRequestsForCrsResponse");
        _oper.setOption("outputMessageQName",
                QNameTable.createQName(_temp, "denyRequestsForCrsResponse"));
        _oper.setOption("ResponseNamespace", _temp);
        _oper.setOption("inputMessageQName",
                QNameTable.createQName(_temp, "denyRequestsForCrsRequest"));
        _oper.setOption("outputName", "denyRequestsForCrsResponse");
        _oper.setOption("inputName", "denyRequestsForCrsRequest");
        _oper.setOption("buildNum", "cf160638.12");
        _oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        return _oper;
    }

    /**
     * Describes denyRequestsForUser: approverOid, approvalRequestOids and userOid, returning a
     * UserRequestResult. It mirrors approveRequestsForUser under deny names.
     */
    private static OperationDesc createDenyRequestsForUserOp() {
        OperationDesc operation = null;
        OperationDesc _oper;
        ParameterDesc param = null;
        // The three inputs are in the same order as the approve user variant, so the option index
        // positions below are the same too.
        ParameterDesc[] _params = new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("", "approverOid"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false,
                false, false, true, false), new ParameterDesc(QNameTable.createQName("", "approvalRequestOids"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        (stringArrayClass == null) ? (stringArrayClass = loadClass("[Ljava.lang.String;"))
                                : stringArrayClass, false, false, false, true, false, false),
                new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false,
                        false, false, true, false),};
        param = _params[0];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param.setOption("partName", "string");
        param = _params[1];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        param.setOption("partName", "string[0,unbounded]");
        param = _params[2];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param.setOption("partName", "string");
        // The return is a single UserRequestResult, taken from the cached userRequestResultClass.
        param = new ParameterDesc(QNameTable.createQName("", "denyRequestsForUserReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                        "UserRequestResult"),
                (userRequestResultClass == null)
                        ? (userRequestResultClass = loadClass("com.ibm.workplace.learning.lms.data.approval.UserRequestResult"))
                        : userRequestResultClass,
                true, false, false, false, true, false);
        param.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}UserRequestResult");
        param.setOption("partName", "UserRequestResult");
        FaultDesc[] _fault = new FaultDesc[] {new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                                "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),};
        // The name must match the denyRequestsForUser key registered in initOperationDescriptions.
        _oper = new OperationDesc("denyRequestsForUser",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "denyRequestsForUser"),
                _params, param, _fault, null);
        String _temp = "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03";
        _oper.setOption("targetNamespace", _temp);
        _oper.setOption("ServiceQName",
                QNameTable.createQName(_temp, "ApprovalAPIService"));
        _oper.setOption("portTypeQName", QNameTable.createQName(_temp, "ApprovalAPI"));
        // The derived names are denyRequestsForUserResponse and denyRequestsForUserRequest.
        _oper.setOption("ResponseLocalPart", "denyRequestsForUserResponse");
        _oper.setOption("outputMessageQName",
                QNameTable.createQName(_temp, "denyRequestsForUserResponse"));
        _oper.setOption("ResponseNamespace", _temp);
        _oper.setOption("inputMessageQName",
                QNameTable.createQName(_temp, "denyRequestsForUserRequest"));
        _oper.setOption("outputName", "denyRequestsForUserResponse");
        _oper.setOption("inputName", "denyRequestsForUserRequest");
        _oper.setOption("buildNum", "cf160638.12");
        _oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        return _oper;
    }

    /**
     * Describes denyRequestsForUsr, the two-input deny form for a user: approvalRequestOids and
     * then userOid, returning a UserRequestResult.
     */
    private static OperationDesc createDenyRequestsForUsrOp() {
        OperationDesc operation = null;
        OperationDesc _oper;
        ParameterDesc param = null;
        // The array comes first, so _params[0] gets the [0,unbounded] options and _params[1] the
        // plain string ones.
        ParameterDesc[] _params = new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("", "approvalRequestOids"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (stringArrayClass == null) ? (stringArrayClass = loadClass("[Ljava.lang.String;"))
                        : stringArrayClass, false, false, false, true, false, false),
                new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false,
                        false, false, true, false),};
        param = _params[0];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        param.setOption("partName", "string[0,unbounded]");
        param = _params[1];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param.setOption("partName", "string");
        // The return element denyRequestsForUsrReturn uses the UserRequestResult type and class.
        param = new ParameterDesc(QNameTable.createQName("", "denyRequestsForUsrReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                        "UserRequestResult"),
                (userRequestResultClass == null)
                        ? (userRequestResultClass = loadClass("com.ibm.workplace.learning.lms.data.approval.UserRequestResult"))
                        : userRequestResultClass,
                true, false, false, false, true, false);
        param.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}UserRequestResult");
        param.setOption("partName", "UserRequestResult");
        FaultDesc[] _fault = new FaultDesc[] {new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                                "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),};
        // The name must match the denyRequestsForUsr key in the operation table.
        _oper = new OperationDesc("denyRequestsForUsr",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "denyRequestsForUsr"),
                _params, param, _fault, null);
        String _temp = "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03";
        _oper.setOption("targetNamespace", _temp);
        _oper.setOption("ServiceQName",
                QNameTable.createQName(_temp, "ApprovalAPIService"));
        _oper.setOption("portTypeQName", QNameTable.createQName(_temp, "ApprovalAPI"));
        // The derived names are denyRequestsForUsrResponse and denyRequestsForUsrRequest.
        _oper.setOption("ResponseLocalPart", "denyRequestsForUsrResponse");
        _oper.setOption("outputMessageQName",
                QNameTable.createQName(_temp, "denyRequestsForUsrResponse"));
        _oper.setOption("ResponseNamespace", _temp);
        _oper.setOption("inputMessageQName",
                QNameTable.createQName(_temp, "denyRequestsForUsrRequest"));
        _oper.setOption("outputName", "denyRequestsForUsrResponse");
        _oper.setOption("inputName", "denyRequestsForUsrRequest");
        _oper.setOption("buildNum", "cf160638.12");
        _oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        return _oper;
    }

    /**
     * Describes findPendingApprovalsForStudentForInstructor: one string input, studentUserOid, and
     * a return that is an array of CourseApprovalRequestDetail.
     */
    private static OperationDesc createFindPendingApprovalsForStudentForInstructorOp() {
        OperationDesc operation = null;
        OperationDesc _oper;
        ParameterDesc param = null;
        // The parameter array holds one element, so only _params[0] gets options below.
        ParameterDesc[] _params = new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("", "studentUserOid"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false,
                false, false, true, false),};
        param = _params[0];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param.setOption("partName", "string");
        // This is the first helper to return an array. The XML type names the single
        // CourseApprovalRequestDetail element while the Java class is its array form, loaded here
        // into courseApprovalRequestDetailArrayClass. The boolean flags follow the array pattern
        // used for approvalRequestOids.
        param = new ParameterDesc(QNameTable.createQName("", "findPendingApprovalsForStudentForInstructorReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                        "CourseApprovalRequestDetail"),
                (courseApprovalRequestDetailArrayClass == null)
                        ? (courseApprovalRequestDetailArrayClass = loadClass(
                                "[Lcom.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail;"))
                        : courseApprovalRequestDetailArrayClass,
                true, false, false, true, false, false);
        // The [0,unbounded] suffix on the return part means the description allows an empty result
        // array as well as any number of details.
        param.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}CourseApprovalRequestDetail[0,unbounded]");
        param.setOption("partName", "CourseApprovalRequestDetail[0,unbounded]");
        FaultDesc[] _fault = new FaultDesc[] {new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                                "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),};
        // The element QName and message names below all come from the long operation name, so a
        // rename must change every copy.
        _oper = new OperationDesc("findPendingApprovalsForStudentForInstructor",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "findPendingApprovalsForStudentForInstructor"),
                _params, param, _fault, null);
        String _temp = "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03";
        _oper.setOption("targetNamespace", _temp);
        _oper.setOption("ServiceQName",
                QNameTable.createQName(_temp, "ApprovalAPIService"));
        _oper.setOption("portTypeQName", QNameTable.createQName(_temp, "ApprovalAPI"));
        // The derived names are findPendingApprovalsForStudentForInstructorResponse and
        // findPendingApprovalsForStudentForInstructorRequest.
        _oper.setOption("ResponseLocalPart", "findPendingApprovalsForStudentForInstructorResponse");
        _oper.setOption("outputMessageQName",
                QNameTable.createQName(_temp, "findPendingApprovalsForStudentForInstructorResponse"));
        _oper.setOption("ResponseNamespace", _temp);
        _oper.setOption("inputMessageQName",
                QNameTable.createQName(_temp, "findPendingApprovalsForStudentForInstructorRequest"));
        _oper.setOption("outputName", "findPendingApprovalsForStudentForInstructorResponse");
        _oper.setOption("inputName", "findPendingApprovalsForStudentForInstructorRequest");
        _oper.setOption("buildNum", "cf160638.12");
        _oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        return _oper;
    }

    /**
     * Describes getApprovalsForUser: a single userOid input and the same
     * CourseApprovalRequestDetail array return as the pending-approvals query.
     */
    private static OperationDesc createGetApprovalsForUserOp() {
        OperationDesc operation = null;
        OperationDesc _oper;
        ParameterDesc param = null;
        // A single scalar input; its partQNameString below has no array suffix.
        ParameterDesc[] _params = new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false,
                false, false, true, false),};
        param = _params[0];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param.setOption("partName", "string");
        // The return reuses courseApprovalRequestDetailArrayClass, already loaded by the previous
        // helper, so this ternary takes its cached branch.
        param = new ParameterDesc(QNameTable.createQName("", "getApprovalsForUserReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                        "CourseApprovalRequestDetail"),
                (courseApprovalRequestDetailArrayClass == null)
                        ? (courseApprovalRequestDetailArrayClass = loadClass(
                                "[Lcom.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail;"))
                        : courseApprovalRequestDetailArrayClass,
                true, false, false, true, false, false);
        // The part string ends in [0,unbounded], in line with the array Java class on the return
        // descriptor.
        param.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}CourseApprovalRequestDetail[0,unbounded]");
        param.setOption("partName", "CourseApprovalRequestDetail[0,unbounded]");
        FaultDesc[] _fault = new FaultDesc[] {new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                                "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),};
        // The name must match the getApprovalsForUser key in initOperationDescriptions.
        _oper = new OperationDesc("getApprovalsForUser",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "getApprovalsForUser"),
                _params, param, _fault, null);
        String _temp = "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03";
        _oper.setOption("targetNamespace", _temp);
        _oper.setOption("ServiceQName",
                QNameTable.createQName(_temp, "ApprovalAPIService"));
        _oper.setOption("portTypeQName", QNameTable.createQName(_temp, "ApprovalAPI"));
        // The derived names are getApprovalsForUserResponse and getApprovalsForUserRequest.
        _oper.setOption("ResponseLocalPart", "getApprovalsForUserResponse");
        _oper.setOption("outputMessageQName",
                QNameTable.createQName(_temp, "getApprovalsForUserResponse"));
        _oper.setOption("ResponseNamespace", _temp);
        _oper.setOption("inputMessageQName",
                QNameTable.createQName(_temp, "getApprovalsForUserRequest"));
        _oper.setOption("outputName", "getApprovalsForUserResponse");
        _oper.setOption("inputName", "getApprovalsForUserRequest");
        _oper.setOption("buildNum", "cf160638.12");
        _oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        return _oper;
    }

    /**
     * Describes getCourseApprovalList: a single courseOid input and a return that is an array of
     * UserApprovalRequestDetail.
     */
    private static OperationDesc createGetCourseApprovalListOp() {
        OperationDesc operation = null;
        OperationDesc _oper;
        ParameterDesc param = null;
        // courseOid is the only input and follows the scalar string pattern.
        ParameterDesc[] _params = new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false,
                false, false, true, false),};
        param = _params[0];
        param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param.setOption("partName", "string");
        // This is the only operation that returns UserApprovalRequestDetail. Its array class is
        // cached in userApprovalRequestDetailArrayClass, while the element class is cached
        // separately by initTypeMappings.
        param = new ParameterDesc(QNameTable.createQName("", "getCourseApprovalListReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                        "UserApprovalRequestDetail"),
                (userApprovalRequestDetailArrayClass == null)
                        ? (userApprovalRequestDetailArrayClass = loadClass(
                                "[Lcom.ibm.workplace.learning.lms.data.approval.UserApprovalRequestDetail;"))
                        : userApprovalRequestDetailArrayClass,
                true, false, false, true, false, false);
        // The element type is UserApprovalRequestDetail and the [0,unbounded] suffix marks the
        // return as a possibly empty sequence.
        param.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03}UserApprovalRequestDetail[0,unbounded]");
        param.setOption("partName", "UserApprovalRequestDetail[0,unbounded]");
        FaultDesc[] _fault = new FaultDesc[] {new FaultDesc(
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                                "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),};
        // The name must match the getCourseApprovalList key in the operation table.
        _oper = new OperationDesc("getCourseApprovalList",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03",
                        "getCourseApprovalList"),
                _params, param, _fault, null);
        String _temp = "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/interface/2006/03";
        _oper.setOption("targetNamespace", _temp);
        _oper.setOption("ServiceQName",
                QNameTable.createQName(_temp, "ApprovalAPIService"));
        _oper.setOption("portTypeQName", QNameTable.createQName(_temp, "ApprovalAPI"));
        // The derived names are getCourseApprovalListResponse and getCourseApprovalListRequest.
        _oper.setOption("ResponseLocalPart", "getCourseApprovalListResponse");
        _oper.setOption("outputMessageQName",
                QNameTable.createQName(_temp, "getCourseApprovalListResponse"));
        _oper.setOption("ResponseNamespace", _temp);
        _oper.setOption("inputMessageQName",
                QNameTable.createQName(_temp, "getCourseApprovalListRequest"));
        _oper.setOption("outputName", "getCourseApprovalListResponse");
        _oper.setOption("inputName", "getCourseApprovalListRequest");
        _oper.setOption("buildNum", "cf160638.12");
        _oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        return _oper;
    }

    /**
     * Maps XML type QNames to Java classes. It is filled by the static block that follows, which
     * runs after the operation table has been built.
     */
    private static Map typeMappings;
    static {
        initTypeMappings();
    }

    /**
     * Builds the QName-to-class table that getJavaType and getTypeMappings read, with eleven
     * entries: the two request-detail types, the two result types, the base data object, the
     * request and error type classes, the two error classes and the two exception classes. It is
     * wrapped as unmodifiable once every entry is in.
     */
    private static void initTypeMappings() {
        typeMappings = new HashMap();
        // Keys are element types only; the array classes cached for return values are not entries.
        // getJavaType on UserApprovalRequestDetail therefore yields the element class, which this
        // line loads into userApprovalRequestDetailClass on its first run.
        typeMappings
                .put(QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                        "UserApprovalRequestDetail"), userApprovalRequestDetailClass == null
                        ? (userApprovalRequestDetailClass = loadClass(
                                "com.ibm.workplace.learning.lms.data.approval.UserApprovalRequestDetail"))
                        : userApprovalRequestDetailClass);
        // courseApprovalRequestDetailClass is separate from courseApprovalRequestDetailArrayClass,
        // so this line performs a fresh Class.forName for the element class.
        typeMappings
                .put(QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                        "CourseApprovalRequestDetail"), courseApprovalRequestDetailClass == null
                        ? (courseApprovalRequestDetailClass = loadClass(
                                "com.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail"))
                        : courseApprovalRequestDetailClass);
        // courseRequestResultClass was set by initOperationDescriptions, so the ternary takes its
        // cached branch and no second lookup happens.
        typeMappings
                .put(QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                        "CourseRequestResult"), courseRequestResultClass == null
                        ? (courseRequestResultClass = loadClass("com.ibm.workplace.learning.lms.data.approval.CourseRequestResult"))
                        : courseRequestResultClass);
        // userRequestResultClass is likewise already cached by the user approve and deny helpers.
        typeMappings
                .put(QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                        "UserRequestResult"), userRequestResultClass == null
                        ? (userRequestResultClass = loadClass("com.ibm.workplace.learning.lms.data.approval.UserRequestResult"))
                        : userRequestResultClass);
        // This is the only entry in the common data namespace; the two exception entries use the
        // exception namespace and the rest the approval data namespace.
        typeMappings
                .put(QNameTable.createQName(
                        "http://data.common.learning.ibm.com",
                        "BaseLearningDataObject"), baseLearningDataObjectClass == null
                        ? (baseLearningDataObjectClass = loadClass("com.ibm.learning.common.data.BaseLearningDataObject"))
                        : baseLearningDataObjectClass);
        // No operation names this type in a parameter, so its class is first loaded here.
        typeMappings
                .put(QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                        "ApprovalRequestType"), approvalRequestTypeClass == null
                        ? (approvalRequestTypeClass = loadClass("com.ibm.workplace.learning.lms.data.approval.ApprovalRequestType"))
                        : approvalRequestTypeClass);
        // CourseRequestError, like the other error types, appears only in this table and in no
        // operation descriptor.
        typeMappings
                .put(QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                        "CourseRequestError"), courseRequestErrorClass == null
                        ? (courseRequestErrorClass = loadClass("com.ibm.workplace.learning.lms.data.approval.CourseRequestError"))
                        : courseRequestErrorClass);
        typeMappings
                .put(QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                        "RequestErrorType"), requestErrorTypeClass == null
                        ? (requestErrorTypeClass = loadClass("com.ibm.workplace.learning.lms.data.approval.RequestErrorType"))
                        : requestErrorTypeClass);
        // UserRequestError is the user-side match of CourseRequestError and is also loaded for the
        // first time here.
        typeMappings
                .put(QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
                        "UserRequestError"), userRequestErrorClass == null
                        ? (userRequestErrorClass = loadClass("com.ibm.workplace.learning.lms.data.approval.UserRequestError"))
                        : userRequestErrorClass);
        // The exception QNames equal the first QName of the matching FaultDesc in each operation,
        // so a fault's type can be resolved to its class through this table.
        typeMappings
                .put(QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsServiceException"), lmsServiceExceptionClass == null
                        ? (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
                        : lmsServiceExceptionClass);
        // LmsSecurityException is registered the same way, and this class is first loaded here,
        // because the FaultDesc entries name it only as a string.
        typeMappings
                .put(QNameTable.createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"), lmsSecurityExceptionClass == null
                        ? (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
                        : lmsSecurityExceptionClass);
        // From here on getTypeMappings hands out a read-only view, and any write through it throws
        // UnsupportedOperationException.
        typeMappings = Collections.unmodifiableMap(typeMappings);
    }

    /**
     * Cached Class objects, filled by the null-check ternaries the first time each name is needed.
     * They have no initializer, and that matters: field initializers and static blocks run in
     * textual order, so adding = null here would clear the values the blocks above stored.
     */
    static Class stringArrayClass;
    static Class approvalRequestTypeClass;
    static Class stringClass;
    static Class baseLearningDataObjectClass;
    static Class userRequestResultClass;
    static Class courseRequestErrorClass;
    static Class userApprovalRequestDetailClass;
    static Class courseRequestResultClass;
    static Class requestErrorTypeClass;
    /**
     * Holds UserApprovalRequestDetail[] for the getCourseApprovalList return, apart from
     * userApprovalRequestDetailClass.
     */
    static Class userApprovalRequestDetailArrayClass;
    static Class userRequestErrorClass;
    static Class lmsSecurityExceptionClass;
    static Class lmsServiceExceptionClass;
    /**
     * Array classes are loaded by descriptor names of the form [L, element name, semicolon, which
     * Class.forName accepts and resolves to the array type.
     */
    static Class courseApprovalRequestDetailArrayClass;
    static Class courseApprovalRequestDetailClass;

    /**
     * Returns the shared unmodifiable map itself, so repeated calls give the same object.
     */
    public Map getTypeMappings() {
        return typeMappings;
    }

    /**
     * The lookup uses QName equality, which compares namespace URI and local part but ignores the
     * prefix. An unmapped type returns null, and so does an array class or a null argument, since
     * HashMap allows a null key.
     */
    public Class getJavaType(QName xmlType) {
        return (Class) typeMappings.get(xmlType);
    }

    /**
     * Returns the operation map for the port, or null for any key other than
     * ApprovalAPIWebService.
     */
    public Map getOperationDescriptions(String portName) {
        return (Map) operationDescriptions.get(portName);
    }

    /**
     * A two-level lookup. An unknown port returns null before the inner map is touched, and an
     * unknown operation in a known port also gives null. For example, ApprovalAPIWebService with
     * getCourseApprovalList returns the one-element list holding the descriptor from
     * createGetCourseApprovalListOp.
     */
    public List getOperationDescriptions(String portName, String operation) {
        Map portMap = (Map) operationDescriptions.get(portName);
        if (portMap != null) {
            return (List) portMap.get(operation);
        }
        return null;
    }

    /**
     * Resolves a name with Class.forName, which also initializes the class, and turns the checked
     * ClassNotFoundException into an unchecked NoClassDefFoundError that keeps only the message.
     * Because of this, the ternaries and static blocks need no try/catch.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Since this is an Error, a failure during the static blocks propagates as itself
            // instead of being wrapped in ExceptionInInitializerError. The class is then marked
            // unusable, and later attempts to use it also fail with NoClassDefFoundError.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
