package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.common.Job;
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

public class SkillsAPIWebServiceSoapBindingStub extends Stub implements SkillsAPI {

    /**
     * Stays null until _getgetAssociatedCoursesOperation26 runs, which assigns it as a side
     * effect. It must be set before the first call of the matching invoke method.
     */
    private static OperationDesc _getAssociatedCoursesOperation26 = null;
    /**
     * Slot in messageContexts for this operation. Each operation on the stub needs its own
     * distinct index.
     */
    private int _getAssociatedCoursesIndex26;
    {
        _getAssociatedCoursesIndex26 = ((int) 26);
    }

    private static OperationDesc _findJobsBySkillOidOperation27 = null;
    private int _findJobsBySkillOidIndex27;
    {
        _findJobsBySkillOidIndex27 = ((int) 27);
    }

    private static OperationDesc _createJobOperation28 = null;
    private int _createJobIndex28;
    {
        _createJobIndex28 = ((int) 28);
    }

    // Lazily resolved classes used by the operation descriptors
    static Class class$com$ibm$workplace$learning$lms$data$common$Job;
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Job;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Course;

    /**
     * Builds the document-literal wrapped descriptor for getAssociatedCourses. It stores the
     * result in the static field and returns it.
     */
    private static OperationDesc _getgetAssociatedCoursesOperation26() {
        //need a complex Operation Description..
        OperationDesc oper = null;

        //Now create a parameter descriptor
        ParameterDesc param0 = new ParameterDesc(
                        QNameTable.createQName("", "proficiencyLevelOid"),
                        (byte)1,
                        QNameTable.createQName(
                                        "http://www.w3.org/2001/XMLSchema",
                                        "string"),
                        (class$java$lang$String == null
                                        ? (class$java$lang$String = class$(
                                                        "java.lang.String"))
                                        : class$java$lang$String),
                        false, false, false, false, true, false);
        param0.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param0.setOption("partName", "string");

        //Now create a parameter descriptor
        ParameterDesc param1 = new ParameterDesc(
                        QNameTable.createQName("", "skillOid"),
                        (byte)1,
                        QNameTable.createQName(
                                        "http://www.w3.org/2001/XMLSchema",
                                        "string"),
                        (class$java$lang$String == null
                                        ? (class$java$lang$String = class$(
                                                        "java.lang.String"))
                                        : class$java$lang$String),
                        false, false, false, false, true, false);
        param1.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param1.setOption("partName", "string");

        // Marked as a return (mode 2) holding a Course array. The element may repeat zero or more
        // times per the [0,unbounded] part name below.
        ParameterDesc returnDesc = new ParameterDesc(
                        QNameTable.createQName(
                                        "",
                                        "getAssociatedCoursesReturn"),
                        (byte)2,
                        QNameTable.createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03",
                                        "Course"),
                        (array$Lcom$ibm$workplace$learning$lms$data$common$Course == null
                                        ? (array$Lcom$ibm$workplace$learning$lms$data$common$Course = class$(
                                                        "[Lcom.ibm.workplace.learning.lms.data.common.Course;"))
                                        : array$Lcom$ibm$workplace$learning$lms$data$common$Course),
                        true, false, false, true, false, false);
        returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Course[0,unbounded]");
        returnDesc.setOption("partName", "Course[0,unbounded]");

        // The order here fixes the order of the arguments array built in getAssociatedCourses.
        ParameterDesc[] ParamDescs = { param0, param1 };

        // Each entry ties a fault element to an exception class name. These are the same two
        // classes the public method unwraps from getUserException.
        FaultDesc[] faultDescs = new FaultDesc[] {
                        new FaultDesc(
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsServiceException"),
                                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                                               "LmsServiceException"),
                                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsServiceException"),
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsServiceException")),
                        new FaultDesc(
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsSecurityException"),
                                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                                               "LmsSecurityException"),
                                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsSecurityException"),
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsSecurityException"))};

        _getAssociatedCoursesOperation26 = new OperationDesc(
                        "getAssociatedCourses",
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                               "getAssociatedCourses"), ParamDescs, returnDesc,
                        faultDescs,
                        "");

        oper = _getAssociatedCoursesOperation26;
        oper.setOption("targetNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "SkillsAPIService"));
        oper.setOption("portTypeQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "getAssociatedCoursesResponse");
        oper.setOption("outputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "getAssociatedCoursesResponse"));
        oper.setOption("ResponseNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "getAssociatedCoursesRequest"));
        oper.setOption("outputName", "getAssociatedCoursesResponse");
        oper.setOption("inputName", "getAssociatedCoursesRequest");
        oper.setOption("buildNum", "cf160638.12");
        // LITERAL use with WRAPPED style: the request and response are single elements named by
        // the input and output message QNames set above.
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Synchronized so that two threads cannot both find the slot empty and each build and store a
     * context. The cached context is only a template. Every call gets its own clone, so per-call
     * state stays out of the shared slot.
     */
    private synchronized Stub.Invoke _getgetAssociatedCoursesInvoke26(Object[] arguments) throws WebServicesFault {
        // The slot index comes from the instance initializer for this operation. A shared index
        // would make two operations reuse one cached context and its descriptor.
        MessageContext currentContext = (super.messageContexts[_getAssociatedCoursesIndex26]);
        if (currentContext == null) {
            currentContext = new MessageContext(super.engine);
            //First call: set up the context for this operation and cache it.
            currentContext.setOperation(_getAssociatedCoursesOperation26);
            currentContext.setUseSOAPAction(true);
            currentContext.setSOAPActionURI("");
            currentContext.setEncodingStyle("");
            // Both switched off to match the LITERAL use set on the operation descriptor.
            currentContext.setProperty("send_type_attr", Boolean.FALSE);
            currentContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming and caching come after all settings above, so the slot only ever holds a
            // fully configured context.
            super.primeMessageContext(currentContext);
            super.messageContexts[_getAssociatedCoursesIndex26] = currentContext;
        }
        MessageContext copiedContext;
        try {
            // Cloning happens on every call, including the first. The cached context is never
            // handed to the invocation itself.
            copiedContext = (MessageContext)currentContext.clone();
        }
        catch (CloneNotSupportedException clone) {
            // Rewrapped as a WebServicesFault so it fits this method's throws clause. The caller
            // then treats it like any other fault.
            throw WebServicesFault.makeFault(clone);
        }
        Stub.Invoke invocation = new Stub.Invoke(this, this.connection, copiedContext, arguments);
        return invocation;
    }

    public Course[] getAssociatedCourses(String proficiencyLevelOid, String skillOid) throws RemoteException,
                    LmsServiceException, LmsSecurityException {
        // Checked before any context is built. Without an endpoint, no invocation is created and
        // nothing is cached.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Object _resp = null;
        try {
            // The argument order must match the ParamDescs order in the descriptor:
            // proficiencyLevelOid, then skillOid.
            _resp = this._getgetAssociatedCoursesInvoke26(new Object[]{proficiencyLevelOid, skillOid}).invoke();
        }
        catch (WebServicesFault fault) {
            // Only the two declared service exceptions are unwrapped and thrown as themselves. Any
            // other fault, with or without a user exception, is rethrown unchanged.
            Exception userException = fault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException)userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException)userException;
                }
            }
            throw fault;
        }
        try {
            // The response is a Vector whose first element carries the return part. A null value
            // casts cleanly, so the caller gets null, not an empty array.
            return (Course[])((ParamValue)((Vector)_resp).get(0)).getValue();
        }
        catch (Exception e) {
            // Reached when the direct cast fails, which means the value is handed to convert for
            // the Course array type. An empty or null response makes get(0) throw here again, so
            // that exception reaches the caller.
            return (Course[])super.convert(((ParamValue)((Vector)_resp).get(0)).getValue(),
                                           (array$Lcom$ibm$workplace$learning$lms$data$common$Course == null
                                                           ? (array$Lcom$ibm$workplace$learning$lms$data$common$Course = class$(
                                                                           "[Lcom.ibm.workplace.learning.lms.data.common.Course;"))
                                                           : array$Lcom$ibm$workplace$learning$lms$data$common$Course));
        }
    }

    /**
     * Builds the descriptor for findJobsBySkillOid. It has one string parameter and returns a Job
     * array, and it assigns the static field as a side effect.
     */
    private static OperationDesc _getfindJobsBySkillOidOperation27() {
        //need a complex Operation Description..
        OperationDesc oper = null;

        //Now create a parameter descriptor
        ParameterDesc param16 = new ParameterDesc(
                        QNameTable.createQName("",
                                               "oid"),
                        (byte)1,
                        QNameTable.createQName(
                                        "http://www.w3.org/2001/XMLSchema",
                                        "string"),
                        (class$java$lang$String == null
                                        ? (class$java$lang$String = class$(
                                                        "java.lang.String"))
                                        : class$java$lang$String),
                        false, false, false, false, true, false);
        param16.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param16.setOption("partName", "string");

        // The return holds zero or more Job elements, mapped to a Job array.
        ParameterDesc returnDesc = new ParameterDesc(
                        QNameTable.createQName("",
                                               "findJobsBySkillOidReturn"),
                        (byte)2,
                        QNameTable.createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03",
                                        "Job"),
                        (array$Lcom$ibm$workplace$learning$lms$data$common$Job == null
                                        ? (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$(
                                                        "[Lcom.ibm.workplace.learning.lms.data.common.Job;"))
                                        : array$Lcom$ibm$workplace$learning$lms$data$common$Job),
                        true, false, false, true, false, false);
        returnDesc.setOption("partQNameString",
                             "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job[0,unbounded]");
        returnDesc.setOption("partName", "Job[0,unbounded]");

        // A single part, so the arguments array built in findJobsBySkillOid must hold exactly one
        // element.
        ParameterDesc[] ParamDescs = { param16 };

        FaultDesc[] faultDescs = new FaultDesc[] {
                        new FaultDesc(
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsServiceException"),
                                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                                               "LmsServiceException"),
                                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsServiceException"),
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsServiceException")),
                        new FaultDesc(
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsSecurityException"),
                                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                                               "LmsSecurityException"),
                                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsSecurityException"),
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsSecurityException"))};

        _findJobsBySkillOidOperation27 = new OperationDesc("findJobsBySkillOid", QNameTable
                        .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                               "findJobsBySkillOid"), ParamDescs, returnDesc,
                                                                          faultDescs,
                                                                          "");

        oper = _findJobsBySkillOidOperation27;
        oper.setOption("targetNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "SkillsAPIService"));
        oper.setOption("portTypeQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "findJobsBySkillOidResponse");
        oper.setOption("outputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "findJobsBySkillOidResponse"));
        oper.setOption("ResponseNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "findJobsBySkillOidRequest"));
        oper.setOption("outputName", "findJobsBySkillOidResponse");
        oper.setOption("inputName", "findJobsBySkillOidRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Same pattern as the getAssociatedCourses invoke, under its own slot index. Synchronized lazy
     * setup runs once, and each call gets a clone.
     */
    private synchronized Stub.Invoke _getfindJobsBySkillOidInvoke27(Object[] arguments) throws WebServicesFault {
        MessageContext currentContext = (super.messageContexts[_findJobsBySkillOidIndex27]);
        if (currentContext == null) {
            currentContext = new MessageContext(super.engine);
            //First call: set up the context for this operation and cache it.
            currentContext.setOperation(_findJobsBySkillOidOperation27);
            currentContext.setUseSOAPAction(true);
            currentContext.setSOAPActionURI("");
            currentContext.setEncodingStyle("");
            currentContext.setProperty("send_type_attr", Boolean.FALSE);
            currentContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(currentContext);
            super.messageContexts[_findJobsBySkillOidIndex27] = currentContext;
        }
        MessageContext copiedContext;
        try {
            copiedContext = (MessageContext)currentContext.clone();
        }
        catch (CloneNotSupportedException clone) {
            throw WebServicesFault.makeFault(clone);
        }
        Stub.Invoke invocation = new Stub.Invoke(this, this.connection, copiedContext, arguments);
        return invocation;
    }

    public Job[] findJobsBySkillOid(String oid) throws RemoteException, LmsServiceException, LmsSecurityException {
        // Fails fast without building or caching a context when no endpoint is set.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Object _resp = null;
        try {
            _resp = this._getfindJobsBySkillOidInvoke27(new Object[]{oid}).invoke();
        }
        catch (WebServicesFault fault) {
            // Only the two declared exceptions are thrown as themselves. Everything else
            // propagates as the original fault.
            Exception userException = fault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException)userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException)userException;
                }
            }
            throw fault;
        }
        try {
            // A direct cast of the first response part. A null value returns null rather than an
            // empty array.
            return (Job[])((ParamValue)((Vector)_resp).get(0)).getValue();
        }
        catch (Exception e) {
            // Fallback conversion to the Job array type. An empty or null response throws again
            // here and escapes the method.
            return (Job[])super.convert(((ParamValue)((Vector)_resp).get(0)).getValue(),
                                        (array$Lcom$ibm$workplace$learning$lms$data$common$Job == null
                                                        ? (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$(
                                                                        "[Lcom.ibm.workplace.learning.lms.data.common.Job;"))
                                                        : array$Lcom$ibm$workplace$learning$lms$data$common$Job));
        }
    }

    /**
     * Builds the descriptor for createJob. It takes one Job parameter, has no return value, and
     * assigns the static field as a side effect.
     */
    private static OperationDesc _getcreateJobOperation28() {
        //need a complex Operation Description..
        OperationDesc oper = null;

        //Now create a parameter descriptor
        ParameterDesc param14 = new ParameterDesc(
                        QNameTable.createQName("",
                                               "job"),
                        (byte)1,
                        QNameTable.createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03",
                                        "Job"),
                        (class$com$ibm$workplace$learning$lms$data$common$Job == null
                                        ? (class$com$ibm$workplace$learning$lms$data$common$Job = class$(
                                                        "com.ibm.workplace.learning.lms.data.common.Job"))
                                        : class$com$ibm$workplace$learning$lms$data$common$Job),
                        false, false, false, false, true, false);
        param14.setOption("partQNameString",
                          "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job");
        param14.setOption("partName", "Job");

        // No element name and the void class: the operation returns nothing, so the response
        // carries no value to read.
        ParameterDesc returnDesc =
                        new ParameterDesc(null, (byte)2,
                                          QNameTable.createQName(
                                                          "http://websphere.ibm.com/webservices/",
                                                          "Void"),
                                          void.class,
                                          true, false, false, false, true, true);

        // One part, so an invocation needs exactly one argument, the Job.
        ParameterDesc[] ParamDescs = { param14 };

        // Declares the same two faults as the other operations, so the same typed exceptions can
        // surface from a createJob call.
        FaultDesc[] faultDescs = new FaultDesc[] {
                        new FaultDesc(
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsServiceException"),
                                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                                               "LmsServiceException"),
                                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsServiceException"),
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsServiceException")),
                        new FaultDesc(
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsSecurityException"),
                                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                                               "LmsSecurityException"),
                                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsSecurityException"),
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsSecurityException"))};

        _createJobOperation28 = new OperationDesc("createJob", QNameTable
                        .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                             "createJob"), ParamDescs, returnDesc, faultDescs,
                                                                                   "");

        oper = _createJobOperation28;
        oper.setOption("targetNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "SkillsAPIService"));
        oper.setOption("portTypeQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "createJobResponse");
        oper.setOption("outputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "createJobResponse"));
        oper.setOption("ResponseNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "createJobRequest"));
        oper.setOption("outputName", "createJobResponse");
        oper.setOption("inputName", "createJobRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Same lazy, synchronized setup under the createJob slot. Every call still gets a clone of the
     * cached template.
     */
    private synchronized Stub.Invoke _getcreateJobInvoke28(Object[] arguments) throws WebServicesFault {
        MessageContext currentContext = (super.messageContexts[_createJobIndex28]);
        if (currentContext == null) {
            currentContext = new MessageContext(super.engine);
            //First call: set up the context for this operation and cache it.
            currentContext.setOperation(_createJobOperation28);
            currentContext.setUseSOAPAction(true);
            currentContext.setSOAPActionURI("");
            currentContext.setEncodingStyle("");
            currentContext.setProperty("send_type_attr", Boolean.FALSE);
            currentContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(currentContext);
            // Stored only after priming, so later calls never see a partly configured context.
            super.messageContexts[_createJobIndex28] = currentContext;
        }
        MessageContext copiedContext;
        try {
            copiedContext =
                            (MessageContext)currentContext.clone();
        }
        catch (CloneNotSupportedException clone) {
            throw WebServicesFault.makeFault(clone);
        }
        Stub.Invoke invocation =
                        new Stub.Invoke(this, this.connection, copiedContext, arguments);
        return invocation;
    }
}
