package com.ibm.workplace.learning.lms.service.webservice;

/**
 * Client proxy for SkillsAPI. Each operation has a static descriptor, an instance slot index, a
 * synchronized builder for its per-call Invoke, and the public method that sends the request and
 * maps faults.
 */
public class SkillsAPIWebServiceSoapBindingStub extends com.ibm.ws.webservices.engine.client.Stub implements com.ibm.workplace.learning.lms.service.webservice.SkillsAPI {
    /**
     * Stays null until the matching _get...Operation method builds it. The cached message context
     * copies whatever it holds at first use.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getProficiencyLevelsOperation15 = null;
    /**
     * This operation's slot in the shared messageContexts array. Each operation needs its own
     * index, matching the number in its method names, or two operations would share one cached
     * template.
     */
    private int _getProficiencyLevelsIndex15 = 15;
    private static com.ibm.ws.webservices.engine.description.OperationDesc _createProficiencySetOperation16 = null;
    private int _createProficiencySetIndex16 = 16;
    private static com.ibm.ws.webservices.engine.description.OperationDesc _updateProficiencySetOperation17 = null;
    private int _updateProficiencySetIndex17 = 17;

    /**
     * Class objects are resolved by name on first use and then reused by every operation that
     * needs the type.
     */
    static java.lang.Class class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet;

    static java.lang.Class class$java$lang$String;

    /**
     * The array type for the ProficiencyLevel[] return, named in the JVM descriptor form for
     * arrays: "[L", the class name, then ";".
     */
    static java.lang.Class array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel;

    /**
     * Follows the same call pattern as getProficiencyLevels, using operation slot 14, and returns
     * the first response value as a ProficiencySet.
     */
    public com.ibm.workplace.learning.lms.data.skill.ProficiencySet getProficiencySet(java.lang.String proficiencySetOid) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // Fails before any message is built or sent when the stub has no endpoint address.
        if(super.cachedEndpoint == null)
            throw new com.ibm.ws.webservices.engine.NoEndPointException();

        com.ibm.ws.webservices.engine.client.Stub.Invoke _helper=null;
        java.util.Vector _response = null;

        try {
            _helper = _getgetProficiencySetInvoke14(new java.lang.Object[]{proficiencySetOid});
            _response = _helper.invoke();
        } catch(com.ibm.ws.webservices.engine.WebServicesFault e) {
            java.lang.Exception ee = e.getUserException();

            // Only the two declared service exceptions are unwrapped and rethrown with their own
            // type. LmsServiceException is tested first, so an exception that is both would
            // surface as that type.
            if(ee != null) {
                if(ee instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)ee;
                else if(ee instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)ee;
            }
            // Any other fault, including one with no user exception attached, is rethrown
            // unchanged.
            throw e;
        }

        try {
            // The return value is always the first entry of the response vector. On an empty or
            // null response, get(0) throws, the catch runs, and the second get(0) throws again, so
            // the caller sees that exception rather than a null result.
            return (com.ibm.workplace.learning.lms.data.skill.ProficiencySet)((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_response.get(0)).getValue();
        } catch(java.lang.Exception _exception) {
            // the value is not of the declared type yet, so let the stub convert it
            return (com.ibm.workplace.learning.lms.data.skill.ProficiencySet)super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_response.get(0)).getValue(), class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet == null ? (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet")) : class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet);
        }
    }

    /**
     * Describes getProficiencyLevels: one string part, profSetOid, goes in; a ProficiencyLevel
     * array comes out; two faults are declared. The result is stored in the static field as well
     * as returned.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getgetProficiencyLevelsOperation15() {
        com.ibm.ws.webservices.engine.description.OperationDesc oper;
        com.ibm.ws.webservices.engine.description.ParameterDesc param;
        // Request parts in wire order. The element name "profSetOid" has an empty namespace, so it
        // is written unqualified inside the wrapper.
        com.ibm.ws.webservices.engine.description.ParameterDesc [] params = new com.ibm.ws.webservices.engine.description.ParameterDesc[] {
            new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "profSetOid"), (byte) 1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // The return part. Its element name must match the child of getProficiencyLevelsResponse
        // that the server sends.
        param = new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getProficiencyLevelsReturn"), (byte) 2, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "ProficiencyLevel"), array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel == null ? (array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel = class$("[Lcom.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;")) : array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel, true, false, false, true, false, false);
        // "[0,unbounded]" marks a repeated element, so a reply with no levels is legal and callers
        // must handle an empty result.
        param.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}ProficiencyLevel[0,unbounded]");
        param.setOption("partName", "ProficiencyLevel[0,unbounded]");
        // The FaultDesc entries let the engine rebuild LmsServiceException and
        // LmsSecurityException from fault details, which getUserException later hands back. The
        // names and namespaces here must match the service's WSDL exactly, or the messages no
        // longer match what the server expects.
        oper = new com.ibm.ws.webservices.engine.description.OperationDesc("getProficiencyLevels",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getProficiencyLevels"), params, param,
            new com.ibm.ws.webservices.engine.description.FaultDesc [] {
                new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
            }
            ,""
        );
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "getProficiencyLevelsResponse");
        oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getProficiencyLevelsResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getProficiencyLevelsRequest"));
        oper.setOption("outputName", "getProficiencyLevelsResponse");
        oper.setOption("inputName", "getProficiencyLevelsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        // LITERAL use and WRAPPED style together give document/literal wrapped messages. The
        // operation name becomes the request wrapper element, and changing either setting changes
        // the XML on the wire.
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        // Stored in the static field here; the invoke builder reads it from there when it first
        // fills its slot.
        _getProficiencyLevelsOperation15 = oper;
        return _getProficiencyLevelsOperation15;
    }

    /**
     * Synchronized so two threads cannot both build and store the template for slot 15. The first
     * caller fills the slot and later calls only clone it.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetProficiencyLevelsInvoke15(java.lang.Object[] paramValues) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext _messageContext = null;
        _messageContext = messageContexts[_getProficiencyLevelsIndex15];
        if(_messageContext == null) {
            _messageContext = new com.ibm.ws.webservices.engine.MessageContext(engine);
            // The template keeps whatever the static descriptor holds at first use, so
            // _getProficiencyLevelsOperation15 must be built before this slot is first filled.
            // Later changes to the field do not reach the cached context.
            _messageContext.setOperation(_getProficiencyLevelsOperation15);
            // An empty SOAPAction header is still sent, so the request is told apart from other
            // operations only by its body.
            _messageContext.setUseSOAPAction(true);
            _messageContext.setSOAPActionURI("");
            _messageContext.setEncodingStyle("");
            // No xsi:type attributes and no multiRef references are written, so every value is
            // serialized inline where it occurs.
            _messageContext.setProperty("send_type_attr", java.lang.Boolean.FALSE);
            _messageContext.setProperty("sendMultiRefs", java.lang.Boolean.FALSE);
            // Stub-wide settings are applied after the operation settings. Where both touch the
            // same property, the stub's value is the one cached and copied into every clone.
            super.primeMessageContext(_messageContext);
            messageContexts[_getProficiencyLevelsIndex15] = _messageContext;
        }
        try {
            // Each call works on its own copy, so properties set while sending one request never
            // reach the cached template or a concurrent request.
            _messageContext = (com.ibm.ws.webservices.engine.MessageContext)_messageContext.clone();
        } catch (java.lang.CloneNotSupportedException cns) {
            // A clone failure becomes a WebServicesFault, so the public method treats it like any
            // other fault. With no user exception attached, it is rethrown as is.
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(cns);
        }
        // The Invoke pairs the cloned context with the caller's arguments. This layer does no
        // checking of those arguments.
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, _messageContext, paramValues);
    }

    /**
     * Sends profSetOid and returns the levels. Declared faults come back as their own types;
     * anything else comes back as the engine fault. Throws NoEndPointException when no endpoint is
     * set.
     */
    public com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel[] getProficiencyLevels(java.lang.String profSetOid) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if(super.cachedEndpoint == null)
            throw new com.ibm.ws.webservices.engine.NoEndPointException();

        com.ibm.ws.webservices.engine.client.Stub.Invoke _helper=null;
        java.util.Vector _response = null;

        try {
            _helper = _getgetProficiencyLevelsInvoke15(new java.lang.Object[]{profSetOid});
            _response = _helper.invoke();
        } catch(com.ibm.ws.webservices.engine.WebServicesFault e) {
            java.lang.Exception ee = e.getUserException();

            if(ee != null) {
                if(ee instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)ee;
                else if(ee instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)ee;
            }
            throw e;
        }

        // Same response handling as getProficiencySet, including the behaviour on an empty
        // response.
        try {
            return (com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel[])((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_response.get(0)).getValue();
        } catch(java.lang.Exception _exception) {
            // the value is not of the declared type yet, so let the stub convert it
            return (com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel[])super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_response.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel == null ? (array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel = class$("[Lcom.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;")) : array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel);
        }
    }

    /**
     * Describes createProficiencySet: one ProficiencySet goes in and no value comes back.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getcreateProficiencySetOperation16() {
        com.ibm.ws.webservices.engine.description.OperationDesc oper;
        com.ibm.ws.webservices.engine.description.ParameterDesc param;
        com.ibm.ws.webservices.engine.description.ParameterDesc [] params = new com.ibm.ws.webservices.engine.description.ParameterDesc[] {
            new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "profSet"), (byte) 1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "ProficiencySet"), class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet == null ? (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet")) : class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet, false, false, false, false, true, false)
        };
        params[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}ProficiencySet");
        params[0].setOption("partName", "ProficiencySet");
        // A void return has no element name and uses the engine's Void type, so the reply carries
        // no value to read.
        param = new com.ibm.ws.webservices.engine.description.ParameterDesc(null, (byte) 2, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        oper = new com.ibm.ws.webservices.engine.description.OperationDesc("createProficiencySet",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createProficiencySet"), params, param,
            new com.ibm.ws.webservices.engine.description.FaultDesc [] {
                new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
            }
            ,""
        );
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "createProficiencySetResponse");
        oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createProficiencySetResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createProficiencySetRequest"));
        oper.setOption("outputName", "createProficiencySetResponse");
        oper.setOption("inputName", "createProficiencySetRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        _createProficiencySetOperation16 = oper;
        return _createProficiencySetOperation16;
    }

    /**
     * Same pattern as _getgetProficiencyLevelsInvoke15, for slot 16.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getcreateProficiencySetInvoke16(java.lang.Object[] paramValues) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext _messageContext = null;
        _messageContext = messageContexts[_createProficiencySetIndex16];
        if(_messageContext == null) {
            _messageContext = new com.ibm.ws.webservices.engine.MessageContext(engine);
            _messageContext.setOperation(_createProficiencySetOperation16);
            _messageContext.setUseSOAPAction(true);
            _messageContext.setSOAPActionURI("");
            _messageContext.setEncodingStyle("");
            _messageContext.setProperty("send_type_attr", java.lang.Boolean.FALSE);
            _messageContext.setProperty("sendMultiRefs", java.lang.Boolean.FALSE);
            super.primeMessageContext(_messageContext);
            messageContexts[_createProficiencySetIndex16] = _messageContext;
        }
        try {
            _messageContext = (com.ibm.ws.webservices.engine.MessageContext)_messageContext.clone();
        } catch (java.lang.CloneNotSupportedException cns) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(cns);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, _messageContext, paramValues);
    }

    /**
     * Sends profSet and returns once the call completes. Failures come back as in
     * getProficiencyLevels.
     */
    public void createProficiencySet(com.ibm.workplace.learning.lms.data.skill.ProficiencySet profSet) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if(super.cachedEndpoint == null)
            throw new com.ibm.ws.webservices.engine.NoEndPointException();

        com.ibm.ws.webservices.engine.client.Stub.Invoke _helper=null;

        try {
            _helper = _getcreateProficiencySetInvoke16(new java.lang.Object[]{profSet});
            // The response is not read, since the operation declares no return value.
            _helper.invoke();
            return;
        } catch(com.ibm.ws.webservices.engine.WebServicesFault e) {
            java.lang.Exception ee = e.getUserException();

            if(ee != null) {
                if(ee instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)ee;
                else if(ee instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)ee;
            }
            throw e;
        }
    }

    /**
     * Identical to the createProficiencySet descriptor except for the operation and message names.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getupdateProficiencySetOperation17() {
        com.ibm.ws.webservices.engine.description.OperationDesc oper;
        com.ibm.ws.webservices.engine.description.ParameterDesc param;
        com.ibm.ws.webservices.engine.description.ParameterDesc [] params = new com.ibm.ws.webservices.engine.description.ParameterDesc[] {
            new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "profSet"), (byte) 1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "ProficiencySet"), class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet == null ? (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet")) : class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet, false, false, false, false, true, false)
        };
        params[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}ProficiencySet");
        params[0].setOption("partName", "ProficiencySet");
        param = new com.ibm.ws.webservices.engine.description.ParameterDesc(null, (byte) 2, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        oper = new com.ibm.ws.webservices.engine.description.OperationDesc("updateProficiencySet",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateProficiencySet"), params, param,
            new com.ibm.ws.webservices.engine.description.FaultDesc [] {
                new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
            }
            ,""
        );
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "updateProficiencySetResponse");
        oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateProficiencySetResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateProficiencySetRequest"));
        oper.setOption("outputName", "updateProficiencySetResponse");
        oper.setOption("inputName", "updateProficiencySetRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        _updateProficiencySetOperation17 = oper;
        return _updateProficiencySetOperation17;
    }

    /**
     * Same pattern as _getgetProficiencyLevelsInvoke15, for slot 17.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getupdateProficiencySetInvoke17(java.lang.Object[] paramValues) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext _messageContext = null;
        _messageContext = messageContexts[_updateProficiencySetIndex17];
        if(_messageContext == null) {
            _messageContext = new com.ibm.ws.webservices.engine.MessageContext(engine);
            _messageContext.setOperation(_updateProficiencySetOperation17);
            _messageContext.setUseSOAPAction(true);
            _messageContext.setSOAPActionURI("");
            _messageContext.setEncodingStyle("");
            _messageContext.setProperty("send_type_attr", java.lang.Boolean.FALSE);
            _messageContext.setProperty("sendMultiRefs", java.lang.Boolean.FALSE);
            super.primeMessageContext(_messageContext);
            messageContexts[_updateProficiencySetIndex17] = _messageContext;
        }
        try {
            _messageContext = (com.ibm.ws.webservices.engine.MessageContext)_messageContext.clone();
        } catch (java.lang.CloneNotSupportedException cns) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(cns);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, _messageContext, paramValues);
    }

}
