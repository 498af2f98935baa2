package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.data.skill.Skill;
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

// SOAP client stub for the Skills API web service: operation descriptors, cached message-context
// indexes and invocation methods for getAdditionalSkills, getAllProficiencySets and getProficiencySet.
public class SkillsAPIWebServiceSoapBindingStub extends Stub implements SkillsAPI {
    private static OperationDesc _getAdditionalSkillsOperation12 = null;
    /**
     * This is the slot in the inherited messageContexts array where this operation's template is
     * cached. Each operation needs a distinct index, or one operation would clone another's
     * template.
     */
    private int _getAdditionalSkillsIndex12 = 12;
    private static OperationDesc _getAllProficiencySetsOperation13 = null;
    private int _getAllProficiencySetsIndex13 = 13;
    private static OperationDesc _getProficiencySetOperation14 = null;
    private int _getProficiencySetIndex14 = 14;

    /**
     * These Class objects are filled in lazily by the class$ helper at their first use in the
     * ternary expressions below, then reused.
     */
    static Class class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet;
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet;

    private static OperationDesc _getgetAdditionalSkillsOperation12() {
        ParameterDesc[] _parameterDescs = new ParameterDesc[]
        {
            new ParameterDesc(
                QNameTable.createQName("", "userOid"), 
                (byte)1, 
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema" ,"string"), 
                (class$java$lang$String == null) ? ( class$java$lang$String = class$("java.lang.String") ) : class$java$lang$String, 
                false, 
                false, 
                false, 
                false, 
                true, 
                false)
        };
        // The single input part is an XML Schema string carried in the userOid element.
        _parameterDescs[0].setOption("partQNameString" ,"{http://www.w3.org/2001/XMLSchema}string");
        _parameterDescs[0].setOption("partName" ,"string");

        ParameterDesc _returnDesc =  new ParameterDesc(
            QNameTable.createQName("", "getAdditionalSkillsReturn"), 
            (byte)2, 
            QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com" ,"Skill"), 
            (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill == null) ? ( array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;") ) : array$Lcom$ibm$workplace$learning$lms$data$skill$Skill, 
            true, 
            false, 
            false, 
            true, 
            false, 
            false);
        // "[0,unbounded]" marks the return as a sequence of zero or more Skill elements, mapped to
        // Skill[].
        _returnDesc.setOption("partQNameString" ,"{http://skill.data.lms.learning.workplace.ibm.com}Skill[0,unbounded]");
        _returnDesc.setOption("partName" ,"Skill[0,unbounded]");

        FaultDesc _faults[] = new FaultDesc[] {    
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsServiceException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsServiceException"),
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsSecurityException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsSecurityException"),
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsSecurityException")),
        };
        // Each call of the builder replaces the static descriptor. Templates already cached in
        // messageContexts keep the descriptor they were given.
        _getAdditionalSkillsOperation12 = new OperationDesc(
            "getAdditionalSkills",
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"getAdditionalSkills"), 
            _parameterDescs,
            _returnDesc, 
            _faults, 
            "");
        _getAdditionalSkillsOperation12.setOption("targetNamespace" ,"http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getAdditionalSkillsOperation12.setOption("ServiceQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"SkillsAPIService"));
        _getAdditionalSkillsOperation12.setOption("portTypeQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"SkillsAPI"));
        _getAdditionalSkillsOperation12.setOption("ResponseLocalPart" ,"getAdditionalSkillsResponse");
        _getAdditionalSkillsOperation12.setOption("outputMessageQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"getAdditionalSkillsResponse"));
        _getAdditionalSkillsOperation12.setOption("ResponseNamespace" ,"http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getAdditionalSkillsOperation12.setOption("inputMessageQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"getAdditionalSkillsRequest"));
        _getAdditionalSkillsOperation12.setOption("outputName" ,"getAdditionalSkillsResponse");
        _getAdditionalSkillsOperation12.setOption("inputName" ,"getAdditionalSkillsRequest");
        _getAdditionalSkillsOperation12.setOption("buildNum" ,"cf160638.12");
        // Document/literal wrapped: the request body is one getAdditionalSkills element containing
        // userOid, and the reply is read from getAdditionalSkillsResponse.
        _getAdditionalSkillsOperation12.setUse(Use.LITERAL);
        _getAdditionalSkillsOperation12.setStyle(Style.WRAPPED);

        return _getAdditionalSkillsOperation12;
    }

    private synchronized Invoke _getgetAdditionalSkillsInvoke12(Object[] _args) throws WebServicesFault {
        // The context kept in messageContexts is only a template per operation, built on the first
        // call and reused afterwards. The method is synchronized so two threads making the first
        // call cannot both build and store one.
        MessageContext _mc = this.messageContexts[_getAdditionalSkillsIndex12];
        if (_mc==null) {
            _mc = new MessageContext(engine);
            // This reads the static descriptor, which stays null until
            // _getgetAdditionalSkillsOperation12() has run. The builder must run before the first
            // invocation, or the template is cached with no operation.
            _mc.setOperation(_getAdditionalSkillsOperation12);
            _mc.setUseSOAPAction(true);
            // The SOAPAction header is still sent, but with an empty value, which matches the
            // empty action given to the OperationDesc.
            _mc.setSOAPActionURI("");
            // An empty encoding style means no SOAP encoding is applied, which matches the literal
            // use set on the descriptor.
            _mc.setEncodingStyle("");
            // Literal messages are written without xsi:type attributes and without multi-reference
            // elements, so each value is serialized inline.
            _mc.setProperty("send_type_attr" ,Boolean.FALSE);
            _mc.setProperty("sendMultiRefs" ,Boolean.FALSE);
            // Priming happens before the template is stored, so every later clone starts from the
            // primed state.
            primeMessageContext(_mc);
            messageContexts[_getAdditionalSkillsIndex12] = _mc;
        }
        try {
            // Every call works on a clone, so state set during one invocation never reaches the
            // cached template or a concurrent call. If clone is not supported, the call fails with
            // a WebServicesFault before any request is sent.
            _mc = (MessageContext)_mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }

        return new Invoke(this, connection, _mc, _args);
    }


    public Skill[] getAdditionalSkills(String userOid) throws RemoteException,
            LmsServiceException, LmsSecurityException {
        // With no endpoint configured, the call fails here before any message context is built or
        // cached.
        if (cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Object _resp = null;
        Vector _results = null;
        try {
            Invoke _call = _getgetAdditionalSkillsInvoke12(new Object[]{ userOid } );
            _results = _call.invoke();
        } catch (WebServicesFault webServicesFault) {
            // Only the two declared faults come back as their checked exceptions. Any other fault,
            // including one with no user exception, is rethrown unchanged.
            Exception _exception = webServicesFault.getUserException();
            if (_exception != null) {
                if (_exception instanceof LmsServiceException) {
                    throw (LmsServiceException)_exception;
                }
                if (_exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException)_exception;
                }
            }
            throw webServicesFault;
        }

        try {
            // The first result entry holds the return part. A plain cast is tried first; if the
            // value is not already a Skill[], it is converted to that array type. An empty result
            // vector makes get(0) throw in both branches, and that exception reaches the caller.
            return (Skill[])((ParamValue)_results.get(0)).getValue();
        } catch (Exception e) {
            return (Skill[])super.convert(((ParamValue)_results.get(0)).getValue(), 
                (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill == null) ? ( array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;") ) : array$Lcom$ibm$workplace$learning$lms$data$skill$Skill);
        }
    }
    private static OperationDesc _getgetAllProficiencySetsOperation13() {
        // This operation takes no input parts, so its invoke method is given an empty argument
        // array.
        ParameterDesc[] _parameterDescs = new ParameterDesc[]
        {};

        ParameterDesc _returnDesc =  new ParameterDesc(
            QNameTable.createQName("", "getAllProficiencySetsReturn"), 
            (byte)2, 
            QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com" ,"ProficiencySet"), 
            (array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet == null) ? ( array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("[Lcom.ibm.workplace.learning.lms.data.skill.ProficiencySet;") ) : array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet, 
            true, 
            false, 
            false, 
            true, 
            false, 
            false);
        // Zero or more ProficiencySet elements are returned and mapped to ProficiencySet[].
        _returnDesc.setOption("partQNameString" ,"{http://skill.data.lms.learning.workplace.ibm.com}ProficiencySet[0,unbounded]");
        _returnDesc.setOption("partName" ,"ProficiencySet[0,unbounded]");

        FaultDesc _faults[] = new FaultDesc[] {    
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsServiceException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsServiceException"),
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsSecurityException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsSecurityException"),
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsSecurityException")),
        };
        _getAllProficiencySetsOperation13 = new OperationDesc(
            "getAllProficiencySets",
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"getAllProficiencySets"), 
            _parameterDescs,
            _returnDesc, 
            _faults, 
            "");
        _getAllProficiencySetsOperation13.setOption("targetNamespace" ,"http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getAllProficiencySetsOperation13.setOption("ServiceQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"SkillsAPIService"));
        _getAllProficiencySetsOperation13.setOption("portTypeQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"SkillsAPI"));
        _getAllProficiencySetsOperation13.setOption("ResponseLocalPart" ,"getAllProficiencySetsResponse");
        _getAllProficiencySetsOperation13.setOption("outputMessageQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"getAllProficiencySetsResponse"));
        _getAllProficiencySetsOperation13.setOption("ResponseNamespace" ,"http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getAllProficiencySetsOperation13.setOption("inputMessageQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"getAllProficiencySetsRequest"));
        _getAllProficiencySetsOperation13.setOption("outputName" ,"getAllProficiencySetsResponse");
        _getAllProficiencySetsOperation13.setOption("inputName" ,"getAllProficiencySetsRequest");
        _getAllProficiencySetsOperation13.setOption("buildNum" ,"cf160638.12");
        _getAllProficiencySetsOperation13.setUse(Use.LITERAL);
        _getAllProficiencySetsOperation13.setStyle(Style.WRAPPED);

        return _getAllProficiencySetsOperation13;
    }

    private synchronized Invoke _getgetAllProficiencySetsInvoke13(Object[] _args) throws WebServicesFault {
        MessageContext _mc = this.messageContexts[_getAllProficiencySetsIndex13];
        if (_mc==null) {
            _mc = new MessageContext(engine);
            // The descriptor must already be built here too; a null field at this point leaves the
            // cached template with no operation.
            _mc.setOperation(_getAllProficiencySetsOperation13);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr" ,Boolean.FALSE);
            _mc.setProperty("sendMultiRefs" ,Boolean.FALSE);
            primeMessageContext(_mc);
            messageContexts[_getAllProficiencySetsIndex13] = _mc;
        }
        try {
            // Each call clones the template so concurrent calls do not share per-call state.
            _mc = (MessageContext)_mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }

        return new Invoke(this, connection, _mc, _args);
    }


    public ProficiencySet[] getAllProficiencySets() throws RemoteException,
            LmsServiceException, LmsSecurityException {
        if (cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Object _resp = null;
        Vector _results = null;
        try {
            // The empty array matches the zero parameter descriptors.
            Invoke _call = _getgetAllProficiencySetsInvoke13(new Object[0] );
            _results = _call.invoke();
        } catch (WebServicesFault webServicesFault) {
            // LmsServiceException and LmsSecurityException are unwrapped to their checked types.
            // Every other fault propagates as the WebServicesFault itself.
            Exception _exception = webServicesFault.getUserException();
            if (_exception != null) {
                if (_exception instanceof LmsServiceException) {
                    throw (LmsServiceException)_exception;
                }
                if (_exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException)_exception;
                }
            }
            throw webServicesFault;
        }

        try {
            // The cast is tried first; on failure, the value is converted to ProficiencySet[]. No
            // entry in the result vector means get(0) throws from both branches.
            return (ProficiencySet[])((ParamValue)_results.get(0)).getValue();
        } catch (Exception e) {
            return (ProficiencySet[])super.convert(((ParamValue)_results.get(0)).getValue(), 
                (array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet == null) ? ( array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("[Lcom.ibm.workplace.learning.lms.data.skill.ProficiencySet;") ) : array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet);
        }
    }
    private static OperationDesc _getgetProficiencySetOperation14() {
        ParameterDesc[] _parameterDescs = new ParameterDesc[]
        {
            new ParameterDesc(
                QNameTable.createQName("", "oid"), 
                (byte)1, 
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema" ,"string"), 
                (class$java$lang$String == null) ? ( class$java$lang$String = class$("java.lang.String") ) : class$java$lang$String, 
                false, 
                false, 
                false, 
                false, 
                true, 
                false)
        };
        // The lookup key travels as a plain XML Schema string in the oid element.
        _parameterDescs[0].setOption("partQNameString" ,"{http://www.w3.org/2001/XMLSchema}string");
        _parameterDescs[0].setOption("partName" ,"string");

        // Unlike the other two operations, this return is a single ProficiencySet, not an array.
        // Its class and part name therefore carry no "[0,unbounded]" suffix.
        ParameterDesc _returnDesc =  new ParameterDesc(
            QNameTable.createQName("", "getProficiencySetReturn"), 
            (byte)2, 
            QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com" ,"ProficiencySet"), 
            (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet == null) ? ( class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet") ) : class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet, 
            true, 
            false, 
            false, 
            false, 
            true, 
            false);
        _returnDesc.setOption("partQNameString" ,"{http://skill.data.lms.learning.workplace.ibm.com}ProficiencySet");
        _returnDesc.setOption("partName" ,"ProficiencySet");

        FaultDesc _faults[] = new FaultDesc[] {    
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsServiceException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsServiceException"),
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsSecurityException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsSecurityException"),
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsSecurityException")),
        };
        _getProficiencySetOperation14 = new OperationDesc(
            "getProficiencySet",
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"getProficiencySet"), 
            _parameterDescs,
            _returnDesc, 
            _faults, 
            "");
        _getProficiencySetOperation14.setOption("targetNamespace" ,"http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getProficiencySetOperation14.setOption("ServiceQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"SkillsAPIService"));
        _getProficiencySetOperation14.setOption("portTypeQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"SkillsAPI"));
        _getProficiencySetOperation14.setOption("ResponseLocalPart" ,"getProficiencySetResponse");
        _getProficiencySetOperation14.setOption("outputMessageQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"getProficiencySetResponse"));
        _getProficiencySetOperation14.setOption("ResponseNamespace" ,"http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getProficiencySetOperation14.setOption("inputMessageQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"getProficiencySetRequest"));
        _getProficiencySetOperation14.setOption("outputName" ,"getProficiencySetResponse");
        _getProficiencySetOperation14.setOption("inputName" ,"getProficiencySetRequest");
        _getProficiencySetOperation14.setOption("buildNum" ,"cf160638.12");
        _getProficiencySetOperation14.setUse(Use.LITERAL);
        // Wrapped style puts the oid element inside a getProficiencySet element, and the reply is
        // read from getProficiencySetResponse.
        _getProficiencySetOperation14.setStyle(Style.WRAPPED);

        return _getProficiencySetOperation14;
    }

    private synchronized Invoke _getgetProficiencySetInvoke14(Object[] _args) throws WebServicesFault {
        // The template for slot 14 is created once under the stub's lock and cloned for each call.
        MessageContext _mc = this.messageContexts[_getProficiencySetIndex14];
        if (_mc==null) {
            _mc = new MessageContext(engine);
            // This relies on _getgetProficiencySetOperation14() having set the static descriptor
            // first.
            _mc.setOperation(_getProficiencySetOperation14);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr" ,Boolean.FALSE);
            _mc.setProperty("sendMultiRefs" ,Boolean.FALSE);
            primeMessageContext(_mc);
            messageContexts[_getProficiencySetIndex14] = _mc;
        }
        try {
            // Cloning keeps each invocation's state out of the shared template.
            _mc = (MessageContext)_mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }

        return new Invoke(this, connection, _mc, _args);
    }


}
