package com.ibm.workplace.learning.lms.service.webservice;

/**
 * Client stub for SkillsAPI. Each operation has a static descriptor, a fixed context index, a
 * synchronized factory that produces an Invoke, and a public method that calls it and unwraps the
 * result.
 */
public class SkillsAPIWebServiceSoapBindingStub extends com.ibm.ws.webservices.engine.client.Stub implements com.ibm.workplace.learning.lms.service.webservice.SkillsAPI {
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getJobRecommendedCoursesOperation23 = null;

    /**
     * Slot in messageContexts that is reserved for this operation. Each operation needs its own
     * index, or two operations would share one cached template.
     */
    private int _getJobRecommendedCoursesIndex23 = 23;

    // Cached Class objects, resolved lazily through class$
    static java.lang.Class class$java$lang$String;
    static java.lang.Class array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;
    static java.lang.Class array$Lcom$ibm$workplace$learning$lms$data$common$Course;
    static java.lang.Class array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob;

    /**
     * Builds the template context for this operation once, caches it in its messageContexts slot,
     * and hands out a fresh copy per call. Synchronized so two first calls cannot both build and
     * store a template.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetJobRecommendedCoursesInvoke23(java.lang.Object[] _params) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext _mc  = super.messageContexts[_getJobRecommendedCoursesIndex23];
        if (_mc == null) {
            _mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            // The static descriptor is read only when the template is first built. A later change
            // to that static field does not reach calls made after the template is cached.
            _mc.setOperation(_getJobRecommendedCoursesOperation23);
            // A SOAPAction header is sent, and its value is empty.
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            // No xsi:type attributes are written, matching the literal use in the operation
            // descriptor.
            _mc.setProperty("send_type_attr", java.lang.Boolean.FALSE);
            // Objects are written inline rather than as multi-reference elements.
            _mc.setProperty("sendMultiRefs", java.lang.Boolean.FALSE);
            // Priming has to happen before the template is stored, so every clone inherits the
            // primed stub settings.
            super.primeMessageContext(_mc);
            super.messageContexts[_getJobRecommendedCoursesIndex23] = _mc;
        }
        try {
            // Each call works on a clone so that per-call state never lands in the cached
            // template, and two threads never share one context. A clone failure is rethrown as a
            // WebServicesFault.
            _mc = (com.ibm.ws.webservices.engine.MessageContext)_mc.clone();
        } catch (CloneNotSupportedException e) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection, _mc, _params);
    }

    /**
     * Sends jobOid and returns the Course array from the reply. Declared service faults are
     * rethrown as their own exception types.
     */
    public com.ibm.workplace.learning.lms.data.common.Course[] getJobRecommendedCourses(java.lang.String jobOid) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // Fails before any context is built when no endpoint is set.
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        java.util.Vector _resps;
        try {
            _resps = _getgetJobRecommendedCoursesInvoke23(new java.lang.Object[] {jobOid}).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault webservicesException) {
            // Only the two declared checked exceptions are unwrapped from the fault. Any other
            // user exception, or a fault with none, reaches the caller as the original fault.
            java.lang.Exception userException = webservicesException.getUserException();
            if (userException != null) {
                if (userException instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)userException;
                if (userException instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)userException;
            }
            // Rethrown unchanged so that transport and server faults keep their detail.
            throw webservicesException;
        }
        try {
            // The return value is the first element of the response vector. The direct cast is
            // tried first.
            return (com.ibm.workplace.learning.lms.data.common.Course[])((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resps.get(0)).getValue();
        } catch (java.lang.Exception _exception) {
            // If the direct cast or lookup throws anything, the value is converted to the declared
            // array type. The Class for that type is resolved through class$ and cached in its
            // static field the first time it is needed.
            return (com.ibm.workplace.learning.lms.data.common.Course[]) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resps.get(0)).getValue(), (array$Lcom$ibm$workplace$learning$lms$data$common$Course==null)? (array$Lcom$ibm$workplace$learning$lms$data$common$Course=class$("[Lcom.ibm.workplace.learning.lms.data.common.Course;")):array$Lcom$ibm$workplace$learning$lms$data$common$Course);
        }
    }

    private static com.ibm.ws.webservices.engine.description.OperationDesc _getSkillsForUserByJobOperation24 = null;

    /**
     * Builds the descriptor for getSkillsForUserByJob, stores it in the static field, and returns
     * it. It takes one unqualified jobOid string and returns a Skill array.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getgetSkillsForUserByJobOperation24() {
        com.ibm.ws.webservices.engine.description.ParameterDesc[] _params = new com.ibm.ws.webservices.engine.description.ParameterDesc[1];
        // The parameter name has an empty namespace, so the jobOid element is written unqualified.
        _params[0] = new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "jobOid"), (byte) 1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String==null)? (class$java$lang$String=class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false);
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        com.ibm.ws.webservices.engine.description.ParameterDesc _returnDesc = new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getSkillsForUserByJobReturn"), (byte) 2, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill"), (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill==null)? (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill=class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")):array$Lcom$ibm$workplace$learning$lms$data$skill$Skill, true, false, false, true, false, false);
        // The element may occur zero or more times, so callers must accept an empty result.
        _returnDesc.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}Skill[0,unbounded]");
        _returnDesc.setOption("partName", "Skill[0,unbounded]");
        com.ibm.ws.webservices.engine.description.FaultDesc[] _faults = new com.ibm.ws.webservices.engine.description.FaultDesc[2];
        // Each fault entry pairs a fault element name with an exception class name. This pairing
        // is how the engine rebuilds LmsServiceException and LmsSecurityException as user
        // exceptions, which the public methods then rethrow. Removing an entry makes that
        // exception arrive as a plain fault.
        _faults[0] = new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
        _faults[1] = new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        // The operation's element name lives in the service namespace, while the fault detail
        // elements use the exception namespace.
        _getSkillsForUserByJobOperation24 = new com.ibm.ws.webservices.engine.description.OperationDesc("getSkillsForUserByJob", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getSkillsForUserByJob"), _params, _returnDesc, _faults, "");
        _getSkillsForUserByJobOperation24.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getSkillsForUserByJobOperation24.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        _getSkillsForUserByJobOperation24.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        _getSkillsForUserByJobOperation24.setOption("ResponseLocalPart", "getSkillsForUserByJobResponse");
        _getSkillsForUserByJobOperation24.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getSkillsForUserByJobResponse"));
        _getSkillsForUserByJobOperation24.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getSkillsForUserByJobOperation24.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getSkillsForUserByJobRequest"));
        _getSkillsForUserByJobOperation24.setOption("outputName", "getSkillsForUserByJobResponse");
        _getSkillsForUserByJobOperation24.setOption("inputName", "getSkillsForUserByJobRequest");
        _getSkillsForUserByJobOperation24.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style means the request body is an element named after the
        // operation, holding the jobOid element. The inputName and outputName values above must
        // match the service's message names.
        _getSkillsForUserByJobOperation24.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _getSkillsForUserByJobOperation24.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        return _getSkillsForUserByJobOperation24;
    }

    /**
     * Slot in messageContexts reserved for getSkillsForUserByJob. It must differ from every other
     * operation's index.
     */
    private int _getSkillsForUserByJobIndex24 = 24;

    /**
     * Same caching and cloning scheme as the other factories, using slot 24 and the
     * getSkillsForUserByJob descriptor.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetSkillsForUserByJobInvoke24(java.lang.Object[] _params) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext _mc  = super.messageContexts[_getSkillsForUserByJobIndex24];
        if (_mc == null) {
            _mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            _mc.setOperation(_getSkillsForUserByJobOperation24);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", java.lang.Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", java.lang.Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getSkillsForUserByJobIndex24] = _mc;
        }
        try {
            _mc = (com.ibm.ws.webservices.engine.MessageContext)_mc.clone();
        } catch (CloneNotSupportedException e) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection, _mc, _params);
    }

    /**
     * Sends jobOid and returns the Skill array from the reply. LmsServiceException and
     * LmsSecurityException are rethrown as themselves.
     */
    public com.ibm.workplace.learning.lms.data.skill.Skill[] getSkillsForUserByJob(java.lang.String jobOid) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        java.util.Vector _resps;
        try {
            _resps = _getgetSkillsForUserByJobInvoke24(new java.lang.Object[] {jobOid}).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault webservicesException) {
            java.lang.Exception userException = webservicesException.getUserException();
            if (userException != null) {
                if (userException instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)userException;
                if (userException instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)userException;
            }
            throw webservicesException;
        }
        try {
            return (com.ibm.workplace.learning.lms.data.skill.Skill[])((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resps.get(0)).getValue();
        } catch (java.lang.Exception _exception) {
            return (com.ibm.workplace.learning.lms.data.skill.Skill[]) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resps.get(0)).getValue(), (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill==null)? (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill=class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")):array$Lcom$ibm$workplace$learning$lms$data$skill$Skill);
        }
    }

    private static com.ibm.ws.webservices.engine.description.OperationDesc _getSkillsInJobOperation25 = null;

    /**
     * Builds the descriptor for getSkillsInJob, stores it in the static field, and returns it. It
     * mirrors getSkillsForUserByJob, except that the result is a SkillInJob array.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getgetSkillsInJobOperation25() {
        com.ibm.ws.webservices.engine.description.ParameterDesc[] _params = new com.ibm.ws.webservices.engine.description.ParameterDesc[1];
        _params[0] = new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "jobOid"), (byte) 1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String==null)? (class$java$lang$String=class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false);
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        com.ibm.ws.webservices.engine.description.ParameterDesc _returnDesc = new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getSkillsInJobReturn"), (byte) 2, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "SkillInJob"), (array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob==null)? (array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob=class$("[Lcom.ibm.workplace.learning.lms.data.skill.SkillInJob;")):array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob, true, false, false, true, false, false);
        _returnDesc.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}SkillInJob[0,unbounded]");
        _returnDesc.setOption("partName", "SkillInJob[0,unbounded]");
        com.ibm.ws.webservices.engine.description.FaultDesc[] _faults = new com.ibm.ws.webservices.engine.description.FaultDesc[2];
        _faults[0] = new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
        _faults[1] = new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        _getSkillsInJobOperation25 = new com.ibm.ws.webservices.engine.description.OperationDesc("getSkillsInJob", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getSkillsInJob"), _params, _returnDesc, _faults, "");
        _getSkillsInJobOperation25.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getSkillsInJobOperation25.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        _getSkillsInJobOperation25.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        _getSkillsInJobOperation25.setOption("ResponseLocalPart", "getSkillsInJobResponse");
        _getSkillsInJobOperation25.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getSkillsInJobResponse"));
        _getSkillsInJobOperation25.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getSkillsInJobOperation25.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getSkillsInJobRequest"));
        _getSkillsInJobOperation25.setOption("outputName", "getSkillsInJobResponse");
        _getSkillsInJobOperation25.setOption("inputName", "getSkillsInJobRequest");
        _getSkillsInJobOperation25.setOption("buildNum", "cf160638.12");
        _getSkillsInJobOperation25.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _getSkillsInJobOperation25.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        return _getSkillsInJobOperation25;
    }

    /**
     * Slot in messageContexts reserved for getSkillsInJob. It must differ from every other
     * operation's index.
     */
    private int _getSkillsInJobIndex25 = 25;

    /**
     * Same caching and cloning scheme as the other factories, using slot 25 and the getSkillsInJob
     * descriptor.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetSkillsInJobInvoke25(java.lang.Object[] _params) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext _mc  = super.messageContexts[_getSkillsInJobIndex25];
        if (_mc == null) {
            _mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            _mc.setOperation(_getSkillsInJobOperation25);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", java.lang.Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", java.lang.Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getSkillsInJobIndex25] = _mc;
        }
        try {
            _mc = (com.ibm.ws.webservices.engine.MessageContext)_mc.clone();
        } catch (CloneNotSupportedException e) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection, _mc, _params);
    }

    /**
     * Sends jobOid and returns the SkillInJob array from the reply, with the same fault unwrapping
     * and conversion fallback as the other operations.
     */
    public com.ibm.workplace.learning.lms.data.skill.SkillInJob[] getSkillsInJob(java.lang.String jobOid) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        java.util.Vector _resps;
        try {
            _resps = _getgetSkillsInJobInvoke25(new java.lang.Object[] {jobOid}).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault webservicesException) {
            java.lang.Exception userException = webservicesException.getUserException();
            if (userException != null) {
                if (userException instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)userException;
                if (userException instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)userException;
            }
            throw webservicesException;
        }
        try {
            return (com.ibm.workplace.learning.lms.data.skill.SkillInJob[])((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resps.get(0)).getValue();
        } catch (java.lang.Exception _exception) {
            return (com.ibm.workplace.learning.lms.data.skill.SkillInJob[]) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resps.get(0)).getValue(), (array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob==null)? (array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob=class$("[Lcom.ibm.workplace.learning.lms.data.skill.SkillInJob;")):array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob);
        }
    }

}
