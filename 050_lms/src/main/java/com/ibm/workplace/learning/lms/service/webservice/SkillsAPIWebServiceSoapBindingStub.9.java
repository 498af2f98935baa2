package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.common.Job;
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
import java.util.Vector;

/**
 * The Stub class for the SkillsAPIWebService.
 *
 */
public class SkillsAPIWebServiceSoapBindingStub extends Stub implements SkillsAPI {
	
	private static OperationDesc _deleteProficiencySetOperation18 = null;
    /**
     * Slot in messageContexts for this operation; it must differ from every other operation's
     * index or one operation would pick up another's cached context.
     */
    private int _deleteProficiencySetIndex18 = 18;
    /**
     * Synchronized because the first caller lazily fills a slot in the shared messageContexts
     * array; without the lock two threads could each build and store a context for the same
     * operation.
     */
    private synchronized Invoke _getdeleteProficiencySetInvoke18(Object[] argList) throws WebServicesFault {
        // get the cached MessageContext
        MessageContext msgContext = super.messageContexts[_deleteProficiencySetIndex18];
        if (msgContext == null) {
            // cached MessageContext was not found, create a new one
            msgContext = new MessageContext(engine);
            // This reads the static descriptor, so _getdeleteProficiencySetOperation18 must have
            // run before the first call; otherwise a null operation is cached in the slot and
            // reused by every later clone.
            msgContext.setOperation(_deleteProficiencySetOperation18);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            // Literal use without xsi:type attributes and without multi-ref encoding, so each
            // argument is written inline as the schema element.
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);

            // Primed before it is stored, so every clone made from this template inherits whatever
            // priming sets.
            super.primeMessageContext(msgContext);
            super.messageContexts[_deleteProficiencySetIndex18] = msgContext;
        }

        // create and return the Invoke object
        try {
            // get a new context, using a cached message context as a template
            msgContext = (MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        Invoke inv = new Invoke(SkillsAPIWebServiceSoapBindingStub.this, connection, msgContext, argList);

        return inv;
    }
    
    /**
     * Builds the descriptor and also stores it in the static field that the Invoke factory reads;
     * calling it again replaces that shared descriptor.
     */
    private static OperationDesc _getdeleteProficiencySetOperation18() {
        // initialize the OperationDesc and the ParamDesc array
        ParameterDesc[] paramDesc = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("", "profSetOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)
        };
        paramDesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc[0].setOption("partName", "string");
        
        // A void return is still described, as a Void element, so the wrapped response can be
        // matched even though it carries no value.
        ParameterDesc retDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/","Void"), void.class, true, false, false, false, true, true);

        // Each entry ties a fault element to a Java class name; these names must match the
        // instanceof checks in deleteProficiencySet or the fault reaches the caller as a plain
        // WebServicesFault.
        FaultDesc[] faultDesc = new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
            ),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","LmsSecurityException"),
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
            )};
        _deleteProficiencySetOperation18 = new OperationDesc("deleteProficiencySet",
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","deleteProficiencySet"),
            paramDesc, retDesc, faultDesc,
            "");
        // set options on the OperationDesc and return
        _deleteProficiencySetOperation18.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _deleteProficiencySetOperation18.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","SkillsAPIService"));
        _deleteProficiencySetOperation18.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","SkillsAPI"));
        _deleteProficiencySetOperation18.setOption("ResponseLocalPart", "deleteProficiencySetResponse");
        _deleteProficiencySetOperation18.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","deleteProficiencySetResponse"));
        _deleteProficiencySetOperation18.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _deleteProficiencySetOperation18.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","deleteProficiencySetRequest"));
        _deleteProficiencySetOperation18.setOption("outputName", "deleteProficiencySetResponse");
        _deleteProficiencySetOperation18.setOption("inputName", "deleteProficiencySetRequest");
        _deleteProficiencySetOperation18.setOption("buildNum", "cf160638.12");
        _deleteProficiencySetOperation18.setUse(Use.LITERAL);
        // Wrapped literal style: the single argument travels inside a deleteProficiencySetRequest
        // element and the reply is expected inside deleteProficiencySetResponse.
        _deleteProficiencySetOperation18.setStyle(Style.WRAPPED);
        return _deleteProficiencySetOperation18;
    }

    public void deleteProficiencySet(java.lang.String profSetOid) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // perform some simple checks
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Invoke inv;
        try {
            inv = _getdeleteProficiencySetInvoke18(new Object[] { profSetOid });
            inv.invoke();
        } catch (WebServicesFault fault) {
            // The user exception is only present when the fault matched one of the declared
            // FaultDescs; it is rethrown as its own checked type so callers can catch it directly.
            Exception e = fault.getUserException();
            if (e != null) {
                if (e instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) e;
                }
                if (e instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) e;
                }
            }

            // Any other fault, including one whose user exception is of an undeclared type, goes
            // to the caller unchanged.
            throw fault;
        }
        return;
    }
    
    
    private static OperationDesc _searchJobsByNameOperation19 = null;
    /**
     * Slot in messageContexts for searchJobsByName; must stay unique among the operations of this
     * stub.
     */
    private int _searchJobsByNameIndex19 = 19;

    private static OperationDesc _getsearchJobsByNameOperation19() {
        // initialize the OperationDesc and the ParamDesc array
        ParameterDesc[] paramDesc = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("", "pattern"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)
        };
        paramDesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc[0].setOption("partName", "string");
        
        // Array-valued return: the element type is Job, while the Java type is Job[], resolved
        // once and kept in the static field.
        ParameterDesc retDesc = new ParameterDesc(QNameTable.createQName("", "searchJobsByNameReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03","Job"), (array$Lcom$ibm$workplace$learning$lms$data$common$Job == null) ? (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;")) : array$Lcom$ibm$workplace$learning$lms$data$common$Job, true, false, false, true, false, false);
        // Zero or more Job elements, so the returned array may be empty.
        retDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job[0,unbounded]");
        retDesc.setOption("partName", "Job[0,unbounded]");

        FaultDesc[] faultDesc = new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
            ),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","LmsSecurityException"),
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
            )};
        _searchJobsByNameOperation19 = new OperationDesc("searchJobsByName",
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","searchJobsByName"),
            paramDesc, retDesc, faultDesc,
            "");
        // set options on the OperationDesc and return
        _searchJobsByNameOperation19.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _searchJobsByNameOperation19.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","SkillsAPIService"));
        _searchJobsByNameOperation19.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","SkillsAPI"));
        _searchJobsByNameOperation19.setOption("ResponseLocalPart", "searchJobsByNameResponse");
        _searchJobsByNameOperation19.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","searchJobsByNameResponse"));
        _searchJobsByNameOperation19.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _searchJobsByNameOperation19.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","searchJobsByNameRequest"));
        _searchJobsByNameOperation19.setOption("outputName", "searchJobsByNameResponse");
        _searchJobsByNameOperation19.setOption("inputName", "searchJobsByNameRequest");
        _searchJobsByNameOperation19.setOption("buildNum", "cf160638.12");
        _searchJobsByNameOperation19.setUse(Use.LITERAL);
        _searchJobsByNameOperation19.setStyle(Style.WRAPPED);
        return _searchJobsByNameOperation19;
    }

    /**
     * Same lazy, synchronized caching as the other operations; setOperation reads the static
     * descriptor, which must already have been built by _getsearchJobsByNameOperation19.
     */
    private synchronized Invoke _getsearchJobsByNameInvoke19(Object[] argList) throws WebServicesFault {
        // get the cached MessageContext
        MessageContext msgContext = super.messageContexts[_searchJobsByNameIndex19];
        if (msgContext == null) {
            // cached MessageContext was not found, create a new one
            msgContext = new MessageContext(engine);
            msgContext.setOperation(_searchJobsByNameOperation19);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);

            super.primeMessageContext(msgContext);
            super.messageContexts[_searchJobsByNameIndex19] = msgContext;
        }

        // create and return the Invoke object
        try {
            // get a new context, using a cached message context as a template
            msgContext = (MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        Invoke inv = new Invoke(SkillsAPIWebServiceSoapBindingStub.this, connection, msgContext, argList);

        return inv;
    }

    public Job[] searchJobsByName(java.lang.String pattern) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // perform some simple checks
        if (super.cachedEndpoint == null) {
            // No request is attempted without an endpoint.
            throw new NoEndPointException();
        }
        Invoke inv;
        Vector resp = null;
        try {
            inv = _getsearchJobsByNameInvoke19(new Object[] { pattern });
            resp = inv.invoke();
        } catch (WebServicesFault fault) {
            // Declared service and security faults are rethrown as their checked types; everything
            // else propagates as the fault itself.
            Exception e = fault.getUserException();
            if (e != null) {
                if (e instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) e;
                }
                if (e instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) e;
                }
            }

            throw fault;
        }
        try {
            // The first ParamValue holds the return value; the direct cast succeeds when the
            // deserializer already produced a Job[].
            return (Job[]) ((ParamValue) resp.get(0)).getValue();
        } catch (Exception e) {
            // If the cast fails, the value is converted to Job[] instead, for example when the
            // deserializer produced another collection or array type.
            return (Job[]) super.convert(((ParamValue) resp.get(0)).getValue(), (array$Lcom$ibm$workplace$learning$lms$data$common$Job == null) ? (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;")) : array$Lcom$ibm$workplace$learning$lms$data$common$Job);
        }
    }
    
    
    private static OperationDesc _searchJobsByCriteriaOperation20 = null;
    /**
     * Slot in messageContexts for searchJobsByCriteria; must stay unique among the operations of
     * this stub.
     */
    private int _searchJobsByCriteriaIndex20 = 20;

    private static OperationDesc _getsearchJobsByCriteriaOperation20() {
        // initialize the OperationDesc and the ParamDesc array
        ParameterDesc[] paramDesc = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("", "criteria"), (byte) 1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com","SearchJobsCriteria"), (class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria == null) ? (class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria = class$("com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria")) : class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria, false, false, false, false, true, false)
        };
        paramDesc[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}SearchJobsCriteria");
        paramDesc[0].setOption("partName", "SearchJobsCriteria");
        
        // Like searchJobsByName, the reply is zero or more Job elements mapped to Job[].
        ParameterDesc retDesc = new ParameterDesc(QNameTable.createQName("", "searchJobsByCriteriaReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03","Job"), (array$Lcom$ibm$workplace$learning$lms$data$common$Job == null) ? (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;")) : array$Lcom$ibm$workplace$learning$lms$data$common$Job, true, false, false, true, false, false);
        retDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job[0,unbounded]");
        retDesc.setOption("partName", "Job[0,unbounded]");

        FaultDesc[] faultDesc = new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
            ),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","LmsSecurityException"),
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
            )};
        _searchJobsByCriteriaOperation20 = new OperationDesc("searchJobsByCriteria",
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","searchJobsByCriteria"),
            paramDesc, retDesc, faultDesc,
            "");
        // set options on the OperationDesc and return
        _searchJobsByCriteriaOperation20.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _searchJobsByCriteriaOperation20.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","SkillsAPIService"));
        _searchJobsByCriteriaOperation20.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","SkillsAPI"));
        _searchJobsByCriteriaOperation20.setOption("ResponseLocalPart", "searchJobsByCriteriaResponse");
        _searchJobsByCriteriaOperation20.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","searchJobsByCriteriaResponse"));
        _searchJobsByCriteriaOperation20.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _searchJobsByCriteriaOperation20.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","searchJobsByCriteriaRequest"));
        _searchJobsByCriteriaOperation20.setOption("outputName", "searchJobsByCriteriaResponse");
        _searchJobsByCriteriaOperation20.setOption("inputName", "searchJobsByCriteriaRequest");
        _searchJobsByCriteriaOperation20.setOption("buildNum", "cf160638.12");
        _searchJobsByCriteriaOperation20.setUse(Use.LITERAL);
        _searchJobsByCriteriaOperation20.setStyle(Style.WRAPPED);
        return _searchJobsByCriteriaOperation20;
    }

    /**
     * The lock guards the lazy fill of slot 20; the descriptor from
     * _getsearchJobsByCriteriaOperation20 must already be built, because a null operation would be
     * cached here.
     */
    private synchronized Invoke _getsearchJobsByCriteriaInvoke20(Object[] argList) throws WebServicesFault {
        // get the cached MessageContext
        MessageContext msgContext = super.messageContexts[_searchJobsByCriteriaIndex20];
        if (msgContext == null) {
            // cached MessageContext was not found, create a new one
            msgContext = new MessageContext(engine);
            msgContext.setOperation(_searchJobsByCriteriaOperation20);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);

            super.primeMessageContext(msgContext);
            super.messageContexts[_searchJobsByCriteriaIndex20] = msgContext;
        }

        // create and return the Invoke object
        try {
            // get a new context, using a cached message context as a template
            msgContext = (MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        Invoke inv = new Invoke(SkillsAPIWebServiceSoapBindingStub.this, connection, msgContext, argList);

        return inv;
    }

    /**
     * Sends one ProficiencySet and expects no return value; the Invoke comes from the operation
     * cached in slot 17.
     */
    public void updateProficiencySet(com.ibm.workplace.learning.lms.data.skill.ProficiencySet profSet) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // perform some simple checks
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Invoke inv;
        try {
            inv = _getupdateProficiencySetInvoke17(new Object[] { profSet });
            inv.invoke();
        } catch (WebServicesFault fault) {
            // Only the declared checked faults are unwrapped; any other fault is rethrown as is.
            Exception e = fault.getUserException();
            if (e != null) {
                if (e instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) e;
                }
                if (e instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) e;
                }
            }

            throw fault;
        }
        return;
    }

	/**
	 * Class objects are looked up by name on first use and kept in these fields, so each lookup
	 * happens only once per class.
	 */
	static Class class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria;
	
	static Class class$java$lang$String;
	
	static Class array$Lcom$ibm$workplace$learning$lms$data$common$Job;
	
}
