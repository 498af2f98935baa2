/*
 * Describes the invitations web service to a WebSphere web services engine through the
 * ServiceInformation interface. A static initializer runs once per class load and builds two
 * read-only tables: operation descriptors, keyed first by port name and then by operation name,
 * and a table from XML schema type QNames to Java classes. Each private factory method assembles
 * one OperationDesc from its parameter descriptors, a return descriptor and a single
 * LmsSecurityException fault, then sets the shared namespace and message options. The public
 * getters only read these tables. Class objects used by both tables are loaded once through
 * _loadClass and cached in package-private static fields that every factory shares.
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
 * Holds no instance state; every instance answers from the same static tables, so the engine can
 * create as many instances as it likes without rebuilding anything.
 */
public class InvitesAPIServiceInformation implements ServiceInformation
{
  /**
   * Port name String mapped to a Map from operation name to a List of OperationDesc. After static
   * initialization it is an unmodifiable map with the single key "InvitesAPIWebService".
   */
  private static Map operationDescriptions;
  /**
   * The JVM runs this block once, under its class-initialization lock, before any getter can be
   * reached, so both tables are complete before the first lookup. Operations are built first and
   * type mappings second; each step fills the shared Class cache fields, and whichever step runs
   * first does the loading.
   */
  static 
  {
    // Fills operationDescriptions and makes it read-only; getOperationDescriptions depends on it
    // having run.
    initOperationDescriptions();
    // Fills typeMappings and makes it read-only; getTypeMappings and getJavaType depend on it.
    initTypeMappings();
  }

  /**
   * Builds the two-level table: one port map holding eight operation names, each mapped to a list
   * with exactly one descriptor. Every descriptor comes from a private factory below, so any fault
   * thrown by a factory, including a missing class, aborts class initialization.
   */
  private static void initOperationDescriptions() {
    operationDescriptions = new HashMap();
    // myMap becomes the one port's operation table. myList is replaced in every block, so each
    // operation name gets its own list instead of sharing one.
    Map myMap = null;
    List myList = null;

    {
      // myMap is created only in this first block and the later blocks add to it. Creating a new
      // map in a later block would drop the operations registered before it.
      myMap = new HashMap();
      myList = new ArrayList();
      // The key must equal the OperationDesc's own method name, because
      // getOperationDescriptions(port, op) finds descriptors by this string.
      myMap.put("createInvitationsToCourseFromCurrentUser", myList);
      myList.add(_createInvitationsToCourseFromCurrentUser0Op());
    }
    {
      myList = new ArrayList();
      myMap.put("createInvitationsToCoursesFromCurrentUser", myList);
      myList.add(_createInvitationsToCoursesFromCurrentUser1Op());
    }
    {
      myList = new ArrayList();
      myMap.put("deactivateInvitationsForInvitee", myList);
      myList.add(_deactivateInvitationsForInvitee2Op());
    }
    {
      myList = new ArrayList();
      myMap.put("deactivateInvitationsForInviter", myList);
      myList.add(_deactivateInvitationsForInviter3Op());
    }
    {
      myList = new ArrayList();
      myMap.put("getInvitationsActiveForCurrentUser", myList);
      myList.add(_getInvitationsActiveForCurrentUser4Op());
    }
    {
      myList = new ArrayList();
      myMap.put("getInvitationsActiveFromCurrentUser", myList);
      myList.add(_getInvitationsActiveFromCurrentUser5Op());
    }
    {
      myList = new ArrayList();
      myMap.put("getInviteesForCourseActiveFromCurrentUser", myList);
      myList.add(_getInviteesForCourseActiveFromCurrentUser6Op());
    }
    {
      myList = new ArrayList();
      myMap.put("getInviteesForScheduledOfferingActiveFromCurrentUser", myList);
      myList.add(_getInviteesForScheduledOfferingActiveFromCurrentUser7Op());
    }

    // All eight operations are registered under one port key. A lookup with any other port name,
    // including the service name "InvitesAPIService", gets null.
    operationDescriptions.put("InvitesAPIWebService", myMap);
    // The field now points to a read-only view, so any later put on the outer map throws
    // UnsupportedOperationException. The inner map and its lists are not wrapped; the getters hand
    // out those same instances.
    operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
  }

  /**
   * Describes an operation with four inputs (an array of invitee ids, a course id, an offering id
   * and a boolean flag) that returns an array of InvitationResult. The indexes in the setOption
   * calls below must follow the order of this array.
   */
  private static OperationDesc _createInvitationsToCourseFromCurrentUser0Op()
  {
    // The assignment inside the conditional loads String[] the first time any factory needs it and
    // returns the cached Class after that. In this method stringClass is loaded for courseOid if
    // no earlier call set it, and the offeringOid entry reuses it. "[Ljava.lang.String;" is the
    // JVM binary name that Class.forName accepts for String[]. Array-typed parameters pass true in
    // the fourth boolean flag and scalar ones pass it in the fifth; new parameters follow the same
    // pattern.
    ParameterDesc[] _params = { new ParameterDesc(QNameTable.createQName("", "inviteeOids"), (byte) 1
        , QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")
        , stringArrayClass == null ? stringArrayClass = _loadClass("[Ljava.lang.String;") : stringArrayClass, false, false, false, true, false, false)
    , new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1
        , QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")
        , stringClass == null ? stringClass = _loadClass("java.lang.String") : stringClass, false, false, false, false, true, false)
    , new ParameterDesc(QNameTable.createQName("", "offeringOid"), (byte) 1
        , QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")
        , stringClass == null ? stringClass = _loadClass("java.lang.String") : stringClass, false, false, false, false, true, false)
    , new ParameterDesc(QNameTable.createQName("", "forceInvitation"), (byte) 1
        , QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean")
        , boolean.class, false, false, false, false, true, false)
    };
    // The "[0,unbounded]" suffix appears only on the array-valued part, at index 0. Indexes 1 to 3
    // are scalars and carry plain type names. Each index must match the position of the parameter
    // in _params.
    _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
    _params[0].setOption("partName", "string[0,unbounded]");
    _params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    _params[1].setOption("partName", "string");
    _params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    _params[2].setOption("partName", "string");
    // forceInvitation is typed with the primitive boolean.class literal, so it needs no lazy
    // loading.
    _params[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
    _params[3].setOption("partName", "boolean");
    // The return element is named after the operation plus "Return" and is typed by
    // InvitationResult in the data namespace. Its Java class is the InvitationResult array, loaded
    // once and shared with the next factory.
    ParameterDesc _return = new ParameterDesc(QNameTable.createQName("", "createInvitationsToCourseFromCurrentUserReturn"), (byte) 2
        , QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
                                   "InvitationResult")
        , invitationResultArrayClass == null ? invitationResultArrayClass = _loadClass("[Lcom.ibm.workplace.learning.lms.data.invites.InvitationResult;") : invitationResultArrayClass, true, false, false, true, false, false);
    // The return part uses the unbounded form because the Java return type is an array.
    _return.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03}InvitationResult[0,unbounded]");
    _return.setOption("partName", "InvitationResult[0,unbounded]");

    // The only fault declared is LmsSecurityException. Its QName in the exception namespace is the
    // same key that initTypeMappings maps to the LmsSecurityException class, so both places must
    // change together.
    FaultDesc[] _faults = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException"),
                                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                                 "LmsSecurityException"),
                                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException"),
                                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException")) };

    // Combines the Java method name, the operation's QName in the interface namespace, the
    // parameters, the return and the faults into one descriptor.
    OperationDesc _oper = new OperationDesc("createInvitationsToCourseFromCurrentUser",
                                            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                                   "createInvitationsToCourseFromCurrentUser"), _params, _return, _faults, null);
    // The target namespace, service QName and port type QName are identical in all eight
    // factories; only the message and element names change from one operation to the next.
    _oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
    _oper.setOption("ServiceQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "InvitesAPIService"));
    _oper.setOption("portTypeQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "InvitesAPI"));
    // ResponseLocalPart, the output message QName and outputName all use the operation name plus
    // "Response", and the input names use the operation name plus "Request". Renaming an operation
    // means changing all of these together with the map key in initOperationDescriptions.
    _oper.setOption("ResponseLocalPart", "createInvitationsToCourseFromCurrentUserResponse");
    _oper.setOption("outputMessageQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "createInvitationsToCourseFromCurrentUserResponse"));
    _oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
    _oper.setOption("inputMessageQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "createInvitationsToCourseFromCurrentUserRequest"));
    _oper.setOption("outputName", "createInvitationsToCourseFromCurrentUserResponse");
    _oper.setOption("inputName", "createInvitationsToCourseFromCurrentUserRequest");
    // Every descriptor carries the same build identifier string unchanged.
    _oper.setOption("buildNum", "cf160638.12");
    // Wrapped style puts the whole request in one wrapper element and the whole response in
    // another, named by the messages above, with the parameters as child elements.
    _oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);

    return _oper;
  }

  /**
   * Describes the multi-course variant. Its inputs are a single invitee id, arrays of course ids
   * and offering ids, and the boolean flag, and it returns the same InvitationResult array as
   * _createInvitationsToCourseFromCurrentUser0Op.
   */
  private static OperationDesc _createInvitationsToCoursesFromCurrentUser1Op()
  {
    // Here the scalar comes first and the arrays sit at indexes 1 and 2, the reverse of the
    // previous factory. The setOption indexes below follow this order.
    ParameterDesc[] _params = { new ParameterDesc(QNameTable.createQName("", "inviteeOid"), (byte) 1
        , QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")
        , stringClass == null ? stringClass = _loadClass("java.lang.String") : stringClass, false, false, false, false, true, false)
    , new ParameterDesc(QNameTable.createQName("", "courseOids"), (byte) 1
        , QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")
        , stringArrayClass == null ? stringArrayClass = _loadClass("[Ljava.lang.String;") : stringArrayClass, false, false, false, true, false, false)
    , new ParameterDesc(QNameTable.createQName("", "offeringOids"), (byte) 1
        , QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")
        , stringArrayClass == null ? stringArrayClass = _loadClass("[Ljava.lang.String;") : stringArrayClass, false, false, false, true, false, false)
    , new ParameterDesc(QNameTable.createQName("", "forceInvitation"), (byte) 1
        , QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean")
        , boolean.class, false, false, false, false, true, false)
    };
    _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    _params[0].setOption("partName", "string");
    // The unbounded suffix goes on indexes 1 and 2 here, matching the two array parameters, while
    // index 0 keeps the plain string type.
    _params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
    _params[1].setOption("partName", "string[0,unbounded]");
    _params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
    _params[2].setOption("partName", "string[0,unbounded]");
    _params[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
    _params[3].setOption("partName", "boolean");
    // Reuses the cached InvitationResult array class, so this return descriptor is typed exactly
    // like the single-course one.
    ParameterDesc _return = new ParameterDesc(QNameTable.createQName("", "createInvitationsToCoursesFromCurrentUserReturn"), (byte) 2
        , QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
                                   "InvitationResult")
        , invitationResultArrayClass == null ? invitationResultArrayClass = _loadClass("[Lcom.ibm.workplace.learning.lms.data.invites.InvitationResult;") : invitationResultArrayClass, true, false, false, true, false, false);
    _return.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03}InvitationResult[0,unbounded]");
    _return.setOption("partName", "InvitationResult[0,unbounded]");

    FaultDesc[] _faults = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException"),
                                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                                 "LmsSecurityException"),
                                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException"),
                                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException")) };

    OperationDesc _oper = new OperationDesc("createInvitationsToCoursesFromCurrentUser",
                                            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                                   "createInvitationsToCoursesFromCurrentUser"), _params, _return, _faults, null);
    _oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
    _oper.setOption("ServiceQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "InvitesAPIService"));
    _oper.setOption("portTypeQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "InvitesAPI"));
    _oper.setOption("ResponseLocalPart", "createInvitationsToCoursesFromCurrentUserResponse");
    _oper.setOption("outputMessageQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "createInvitationsToCoursesFromCurrentUserResponse"));
    _oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
    _oper.setOption("inputMessageQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "createInvitationsToCoursesFromCurrentUserRequest"));
    _oper.setOption("outputName", "createInvitationsToCoursesFromCurrentUserResponse");
    _oper.setOption("inputName", "createInvitationsToCoursesFromCurrentUserRequest");
    _oper.setOption("buildNum", "cf160638.12");
    _oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);

    return _oper;
  }

  /**
   * Describes an operation that takes one array of invitation ids and returns nothing. It can
   * still raise the LmsSecurityException fault.
   */
  private static OperationDesc _deactivateInvitationsForInvitee2Op()
  {
    // The only parameter is array-valued, so its part name below carries the unbounded suffix.
    ParameterDesc[] _params = { new ParameterDesc(QNameTable.createQName("", "invitationOids"), (byte) 1
        , QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")
        , stringArrayClass == null ? stringArrayClass = _loadClass("[Ljava.lang.String;") : stringArrayClass, false, false, false, true, false, false)
    };
    _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
    _params[0].setOption("partName", "string[0,unbounded]");
    // A void result has a null element QName, the Void type in the WebSphere namespace and
    // void.class. No partQNameString or partName options are set, because there is no return part
    // to name.
    ParameterDesc _return = new ParameterDesc(null, (byte) 2
        , QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void")
        , void.class, true, false, false, false, true, true);

    FaultDesc[] _faults = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException"),
                                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                                 "LmsSecurityException"),
                                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException"),
                                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException")) };

    OperationDesc _oper = new OperationDesc("deactivateInvitationsForInvitee",
                                            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                                   "deactivateInvitationsForInvitee"), _params, _return, _faults, null);
    _oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
    _oper.setOption("ServiceQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "InvitesAPIService"));
    _oper.setOption("portTypeQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "InvitesAPI"));
    _oper.setOption("ResponseLocalPart", "deactivateInvitationsForInviteeResponse");
    _oper.setOption("outputMessageQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "deactivateInvitationsForInviteeResponse"));
    _oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
    _oper.setOption("inputMessageQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "deactivateInvitationsForInviteeRequest"));
    _oper.setOption("outputName", "deactivateInvitationsForInviteeResponse");
    _oper.setOption("inputName", "deactivateInvitationsForInviteeRequest");
    _oper.setOption("buildNum", "cf160638.12");
    _oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);

    return _oper;
  }

  /**
   * Has the same shape as _deactivateInvitationsForInvitee2Op, a single array of invitation ids
   * and a void result; only the operation and message names differ.
   */
  private static OperationDesc _deactivateInvitationsForInviter3Op()
  {
    ParameterDesc[] _params = { new ParameterDesc(QNameTable.createQName("", "invitationOids"), (byte) 1
        , QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")
        , stringArrayClass == null ? stringArrayClass = _loadClass("[Ljava.lang.String;") : stringArrayClass, false, false, false, true, false, false)
    };
    _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
    _params[0].setOption("partName", "string[0,unbounded]");
    // The void return is built exactly as in the invitee variant, with no part options.
    ParameterDesc _return = new ParameterDesc(null, (byte) 2
        , QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void")
        , void.class, true, false, false, false, true, true);

    FaultDesc[] _faults = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException"),
                                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                                 "LmsSecurityException"),
                                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException"),
                                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException")) };

    OperationDesc _oper = new OperationDesc("deactivateInvitationsForInviter",
                                            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                                   "deactivateInvitationsForInviter"), _params, _return, _faults, null);
    _oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
    _oper.setOption("ServiceQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "InvitesAPIService"));
    _oper.setOption("portTypeQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "InvitesAPI"));
    _oper.setOption("ResponseLocalPart", "deactivateInvitationsForInviterResponse");
    _oper.setOption("outputMessageQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "deactivateInvitationsForInviterResponse"));
    _oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
    _oper.setOption("inputMessageQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "deactivateInvitationsForInviterRequest"));
    _oper.setOption("outputName", "deactivateInvitationsForInviterResponse");
    _oper.setOption("inputName", "deactivateInvitationsForInviterRequest");
    _oper.setOption("buildNum", "cf160638.12");
    _oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);

    return _oper;
  }

  /**
   * Describes an operation with no inputs that returns an array of InviteData.
   */
  private static OperationDesc _getInvitationsActiveForCurrentUser4Op()
  {
    // An empty array rather than null, so no parameter setOption calls follow, and the request
    // wrapper has no child elements.
    ParameterDesc[] _params = {
    };
    // The InviteData array class is loaded here if needed, and
    // _getInvitationsActiveFromCurrentUser5Op reuses the cached value.
    ParameterDesc _return = new ParameterDesc(QNameTable.createQName("", "getInvitationsActiveForCurrentUserReturn"), (byte) 2
        , QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
                                   "InviteData")
        , inviteDataArrayClass == null ? inviteDataArrayClass = _loadClass("[Lcom.ibm.workplace.learning.lms.data.invites.InviteData;") : inviteDataArrayClass, true, false, false, true, false, false);
    _return.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03}InviteData[0,unbounded]");
    _return.setOption("partName", "InviteData[0,unbounded]");

    FaultDesc[] _faults = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException"),
                                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                                 "LmsSecurityException"),
                                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException"),
                                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException")) };

    OperationDesc _oper = new OperationDesc("getInvitationsActiveForCurrentUser",
                                            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                                   "getInvitationsActiveForCurrentUser"), _params, _return, _faults, null);
    _oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
    _oper.setOption("ServiceQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "InvitesAPIService"));
    _oper.setOption("portTypeQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "InvitesAPI"));
    _oper.setOption("ResponseLocalPart", "getInvitationsActiveForCurrentUserResponse");
    _oper.setOption("outputMessageQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "getInvitationsActiveForCurrentUserResponse"));
    _oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
    _oper.setOption("inputMessageQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "getInvitationsActiveForCurrentUserRequest"));
    _oper.setOption("outputName", "getInvitationsActiveForCurrentUserResponse");
    _oper.setOption("inputName", "getInvitationsActiveForCurrentUserRequest");
    _oper.setOption("buildNum", "cf160638.12");
    _oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);

    return _oper;
  }

  /**
   * Describes an operation that takes a single invitee id string and returns an array of
   * InviteData, the same return type as the previous factory.
   */
  private static OperationDesc _getInvitationsActiveFromCurrentUser5Op()
  {
    // The single scalar parameter reuses stringClass if an earlier factory has loaded it.
    ParameterDesc[] _params = { new ParameterDesc(QNameTable.createQName("", "inviteeOid"), (byte) 1
        , QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")
        , stringClass == null ? stringClass = _loadClass("java.lang.String") : stringClass, false, false, false, false, true, false)
    };
    _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    _params[0].setOption("partName", "string");
    // The return element name follows the operation-name-plus-"Return" pattern used by every
    // non-void operation here.
    ParameterDesc _return = new ParameterDesc(QNameTable.createQName("", "getInvitationsActiveFromCurrentUserReturn"), (byte) 2
        , QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
                                   "InviteData")
        , inviteDataArrayClass == null ? inviteDataArrayClass = _loadClass("[Lcom.ibm.workplace.learning.lms.data.invites.InviteData;") : inviteDataArrayClass, true, false, false, true, false, false);
    _return.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03}InviteData[0,unbounded]");
    _return.setOption("partName", "InviteData[0,unbounded]");

    FaultDesc[] _faults = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException"),
                                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                                 "LmsSecurityException"),
                                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException"),
                                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException")) };

    OperationDesc _oper = new OperationDesc("getInvitationsActiveFromCurrentUser",
                                            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                                   "getInvitationsActiveFromCurrentUser"), _params, _return, _faults, null);
    _oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
    _oper.setOption("ServiceQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "InvitesAPIService"));
    _oper.setOption("portTypeQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "InvitesAPI"));
    _oper.setOption("ResponseLocalPart", "getInvitationsActiveFromCurrentUserResponse");
    _oper.setOption("outputMessageQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "getInvitationsActiveFromCurrentUserResponse"));
    _oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
    _oper.setOption("inputMessageQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "getInvitationsActiveFromCurrentUserRequest"));
    _oper.setOption("outputName", "getInvitationsActiveFromCurrentUserResponse");
    _oper.setOption("inputName", "getInvitationsActiveFromCurrentUserRequest");
    _oper.setOption("buildNum", "cf160638.12");
    _oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);

    return _oper;
  }

  /**
   * Describes an operation that takes a single catalog entry id string and returns an array of
   * InvitedUser.
   */
  private static OperationDesc _getInviteesForCourseActiveFromCurrentUser6Op()
  {
    // The parameter is named catalogentryOid, and that exact string is the wrapper child element
    // name the descriptor expects.
    ParameterDesc[] _params = { new ParameterDesc(QNameTable.createQName("", "catalogentryOid"), (byte) 1
        , QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")
        , stringClass == null ? stringClass = _loadClass("java.lang.String") : stringClass, false, false, false, false, true, false)
    };
    _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    _params[0].setOption("partName", "string");
    // The InvitedUser array class is loaded here on first use and shared with the offering variant
    // below.
    ParameterDesc _return = new ParameterDesc(QNameTable.createQName("", "getInviteesForCourseActiveFromCurrentUserReturn"), (byte) 2
        , QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
                                   "InvitedUser")
        , invitedUserArrayClass == null ? invitedUserArrayClass = _loadClass("[Lcom.ibm.workplace.learning.lms.data.invites.InvitedUser;") : invitedUserArrayClass, true, false, false, true, false, false);
    _return.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03}InvitedUser[0,unbounded]");
    _return.setOption("partName", "InvitedUser[0,unbounded]");

    FaultDesc[] _faults = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException"),
                                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                                 "LmsSecurityException"),
                                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException"),
                                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException")) };

    OperationDesc _oper = new OperationDesc("getInviteesForCourseActiveFromCurrentUser",
                                            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                                   "getInviteesForCourseActiveFromCurrentUser"), _params, _return, _faults, null);
    _oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
    _oper.setOption("ServiceQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "InvitesAPIService"));
    _oper.setOption("portTypeQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "InvitesAPI"));
    _oper.setOption("ResponseLocalPart", "getInviteesForCourseActiveFromCurrentUserResponse");
    _oper.setOption("outputMessageQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "getInviteesForCourseActiveFromCurrentUserResponse"));
    _oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
    _oper.setOption("inputMessageQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "getInviteesForCourseActiveFromCurrentUserRequest"));
    _oper.setOption("outputName", "getInviteesForCourseActiveFromCurrentUserResponse");
    _oper.setOption("inputName", "getInviteesForCourseActiveFromCurrentUserRequest");
    _oper.setOption("buildNum", "cf160638.12");
    _oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);

    return _oper;
  }

  /**
   * Describes an operation that takes one offering id string and returns an array of InvitedUser.
   * It matches the course variant except for the parameter and operation names.
   */
  private static OperationDesc _getInviteesForScheduledOfferingActiveFromCurrentUser7Op()
  {
    // The element is named offeringOid, like the scalar parameter of the same name in
    // _createInvitationsToCourseFromCurrentUser0Op.
    ParameterDesc[] _params = { new ParameterDesc(QNameTable.createQName("", "offeringOid"), (byte) 1
        , QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")
        , stringClass == null ? stringClass = _loadClass("java.lang.String") : stringClass, false, false, false, false, true, false)
    };
    _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    _params[0].setOption("partName", "string");
    // Reuses the cached InvitedUser array class from
    // _getInviteesForCourseActiveFromCurrentUser6Op.
    ParameterDesc _return = new ParameterDesc(QNameTable.createQName("", "getInviteesForScheduledOfferingActiveFromCurrentUserReturn"), (byte) 2
        , QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
                                   "InvitedUser")
        , invitedUserArrayClass == null ? invitedUserArrayClass = _loadClass("[Lcom.ibm.workplace.learning.lms.data.invites.InvitedUser;") : invitedUserArrayClass, true, false, false, true, false, false);
    _return.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03}InvitedUser[0,unbounded]");
    _return.setOption("partName", "InvitedUser[0,unbounded]");

    FaultDesc[] _faults = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException"),
                                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                                 "LmsSecurityException"),
                                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException"),
                                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                 "LmsSecurityException")) };

    OperationDesc _oper = new OperationDesc("getInviteesForScheduledOfferingActiveFromCurrentUser",
                                            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                                                   "getInviteesForScheduledOfferingActiveFromCurrentUser"), _params, _return, _faults, null);
    _oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
    _oper.setOption("ServiceQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "InvitesAPIService"));
    _oper.setOption("portTypeQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "InvitesAPI"));
    _oper.setOption("ResponseLocalPart", "getInviteesForScheduledOfferingActiveFromCurrentUserResponse");
    _oper.setOption("outputMessageQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "getInviteesForScheduledOfferingActiveFromCurrentUserResponse"));
    _oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03");
    _oper.setOption("inputMessageQName",
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/interface/2006/03",
                                           "getInviteesForScheduledOfferingActiveFromCurrentUserRequest"));
    _oper.setOption("outputName", "getInviteesForScheduledOfferingActiveFromCurrentUserResponse");
    _oper.setOption("inputName", "getInviteesForScheduledOfferingActiveFromCurrentUserRequest");
    _oper.setOption("buildNum", "cf160638.12");
    _oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);

    return _oper;
  }

  /**
   * Declared after the static block, with no initializer. Java runs static initializers in textual
   * order, so adding "= null" or "= new HashMap()" here would overwrite the table built during the
   * static block and leave the getters with null or an empty map.
   */
  private static Map typeMappings;

  /**
   * Maps XML schema type QNames to Java classes: three invitation data types, a base data type
   * from another namespace, an error type, and two exception types. Only element classes are keys;
   * the array classes used in the operation descriptors do not appear here.
   */
  private static void initTypeMappings()
  {
    typeMappings = new HashMap();
    // The data namespace here must equal the one used in the return descriptors, or getJavaType
    // will miss the lookup for those element types.
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
                                            "InvitationResult"),
                     invitationResultClass == null ? invitationResultClass = _loadClass("com.ibm.workplace.learning.lms.data.invites.InvitationResult") : invitationResultClass);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
                                            "InviteData"),
                     inviteDataClass == null ? inviteDataClass = _loadClass("com.ibm.workplace.learning.lms.data.invites.InviteData") : inviteDataClass);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
                                            "InvitedUser"),
                     invitedUserClass == null ? invitedUserClass = _loadClass("com.ibm.workplace.learning.lms.data.invites.InvitedUser") : invitedUserClass);
    // This type lives in a different namespace from the invitation types, so lookups must use this
    // exact namespace string.
    typeMappings.put(QNameTable.createQName("http://data.common.learning.ibm.com",
                                            "BaseLearningDataObject"),
                     baseLearningDataObjectClass == null ? baseLearningDataObjectClass = _loadClass("com.ibm.learning.common.data.BaseLearningDataObject") : baseLearningDataObjectClass);
    // The error type is mapped even though no operation declares it directly as a parameter or
    // return type.
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
                                             "InvitationErrorType"),
                      invitationErrorTypeClass == null ? invitationErrorTypeClass = _loadClass("com.ibm.workplace.learning.lms.data.invites.InvitationErrorType")  : invitationErrorTypeClass);

    // Exception types, so that faults are mapped back to their Java classes
    typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
    "LmsServiceException"),
    lmsServiceExceptionClass == null ? lmsServiceExceptionClass = _loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException") : lmsServiceExceptionClass);
    
    // This key is the same QName that every FaultDesc above uses for LmsSecurityException.
    typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
    "LmsSecurityException"),
    lmsSecurityExceptionClass == null ? lmsSecurityExceptionClass = _loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException") : lmsSecurityExceptionClass);
    

    // Any later put on typeMappings throws UnsupportedOperationException. The Class values
    // themselves stay in the cache fields.
    typeMappings = Collections.unmodifiableMap(typeMappings);
  }

  /**
   * Returns the shared read-only map itself, so every caller sees the same instance.
   */
  public Map getTypeMappings() {
    return typeMappings;
  }

  /**
   * Looks up by QName equality, meaning namespace URI plus local part. For example, (data
   * namespace, "InvitedUser") gives InvitedUser.class, while xsd:string or the Void type gives
   * null because neither is a key.
   */
  public Class getJavaType(QName xmlType) {
    return (Class) typeMappings.get(xmlType);
  }

  /**
   * Returns null for an unknown port. For "InvitesAPIWebService" it returns the stored inner map
   * itself, keyed by operation name.
   */
  public Map getOperationDescriptions(String portName) {
    return (Map) operationDescriptions.get(portName);
  }

  /**
   * Looks up in two steps with a null guard. For example, ("InvitesAPIWebService",
   * "getInvitationsActiveForCurrentUser") returns a one-element list. An unknown port returns null
   * without a NullPointerException, and an unknown operation name returns null from HashMap.get.
   */
  public List getOperationDescriptions(String portName, String operationName) {
    Map myMap = (Map) operationDescriptions.get(portName);
    if (myMap != null)
      return (List) myMap.get(operationName);
    else
      return null;
  }

  /**
   * Lazily filled Class cache, null until _loadClass first sets it inside one of the conditional
   * expressions. These fields have no initializers, so the values set while the static block runs
   * are kept.
   */
  static Class stringArrayClass;
  static Class stringClass;
  static Class invitationResultArrayClass;
  static Class inviteDataArrayClass;
  static Class invitedUserArrayClass;
  static Class invitationResultClass;
  static Class inviteDataClass;
  static Class invitedUserClass;
  static Class baseLearningDataObjectClass;
  static Class invitationErrorTypeClass;
  static Class lmsServiceExceptionClass;
  static Class lmsSecurityExceptionClass;


  /**
   * Resolves a class or array by binary name through Class.forName and returns it. A
   * ClassNotFoundException becomes a NoClassDefFoundError, which is unchecked and so can be thrown
   * from inside the conditional expressions. Because every caller here runs during static
   * initialization, a missing class surfaces as ExceptionInInitializerError, and later uses of
   * this class fail with NoClassDefFoundError.
   */
  static Class _loadClass(String className)
  {
    Class cl = null;
    try
    {
      cl = Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Only the message text of the ClassNotFoundException is carried into the Error, which is
      // usually the class name that could not be found.
      throw new NoClassDefFoundError(e.getMessage());
    }
    return cl;
  }
}
