package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill;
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
import java.rmi.RemoteException;

/**
 * Client stub for the SkillsAPI port. Each operation has a static OperationDesc and its own slot
 * in super.messageContexts, and every public method follows the same pattern: check the endpoint,
 * build an Invoke, and map faults to the declared exceptions.
 */
public class SkillsAPIWebServiceSoapBindingStub extends Stub implements SkillsAPI {
    /**
     * Set only by _getassignSkillsOperation9. _getassignSkillsInvoke9 reads it when it first
     * builds the cached context, so it must be set before that first call.
     */
    private static OperationDesc _assignSkillsOperation9 = null;
    /**
     * Index of this operation's cached context in super.messageContexts. Each operation needs a
     * distinct index, or two operations would share one template context and send under the wrong
     * operation.
     */
    private int _assignSkillsIndex9 = 9;
    private static OperationDesc _saveSkillAssignmentsOperation10 = null;
    private int _saveSkillAssignmentsIndex10 = 10;
    private static OperationDesc _unassignSkillsOperation11 = null;
    private int _unassignSkillsIndex11 = 11;

	public void deleteCatalogEntryInSkill(CatalogEntryInSkill parameters) throws RemoteException, LmsServiceException, LmsSecurityException {
        // Checked before any context or Invoke is built, so a stub with no endpoint fails without
        // touching the context cache.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            // The single CatalogEntryInSkill is wrapped in a one-element argument array. Faults
            // are mapped the same way as in assignSkills.
            _getdeleteCatalogEntryInSkillInvoke8(new Object[] { parameters }).invoke();
            return;
        } catch (WebServicesFault webServicesFault) {
            java.lang.Exception _exception = webServicesFault.getUserException();
            // The empty branch is intentional. A fault with no user exception, or with one that is
            // neither declared type, is rethrown below as the raw WebServicesFault. Only the two
            // declared exceptions reach callers as their own checked types.
            if (_exception == null) {
            } else if (_exception instanceof LmsServiceException) {
                throw (LmsServiceException) _exception;
            } else if (_exception instanceof LmsSecurityException) {
                throw (LmsSecurityException) _exception;
            }
            throw webServicesFault;
        }
    }

    private static OperationDesc _getassignSkillsOperation9() {
        ParameterDesc param;

        ParameterDesc[] paramArray = new ParameterDesc[2];
        // The String[] Class is looked up by name once through class$ and cached in
        // array$Ljava$lang$String. Both parameters here, and both in unassignSkills, share that
        // one field.
        paramArray[0] = new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1,
                                          QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                          array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String,
                                          false, false, false, true, false, false);
        // "[0,unbounded]" makes the part a repeated string element, so an array of any length,
        // including zero, is described.
        paramArray[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        paramArray[0].setOption("partName", "string[0,unbounded]");

        paramArray[1] = new ParameterDesc(QNameTable.createQName("", "skillOids"), (byte) 1,
                                          QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                          array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String,
                                          false, false, false, true, false, false);
        paramArray[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        paramArray[1].setOption("partName", "string[0,unbounded]");

        // The return is described as Void with void.class, so the response carries no value and
        // assignSkills returns nothing.
        param = new ParameterDesc(null, (byte) 2,
                                  QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class,
                                  true, false, false, false, true, true);
        // These two faults match the two exception types unwrapped in assignSkills. A fault added
        // here needs a matching branch there, or it surfaces only as a WebServicesFault.
        FaultDesc[] faultArray = new FaultDesc[2];
        faultArray[0] =
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                          "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                                                                 "LmsServiceException"),
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsServiceException"));

        faultArray[1] =
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsSecurityException"),
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsSecurityException"),
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsSecurityException"));

        _assignSkillsOperation9 =
            new OperationDesc("assignSkills", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "assignSkills"), paramArray,
                              param, faultArray, "");
        _assignSkillsOperation9.setOption("targetNamespace",
                                          "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _assignSkillsOperation9.setOption("ServiceQName",
                                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        _assignSkillsOperation9.setOption("portTypeQName",
                                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        // The response element names set here and below must match the wrapper element the service
        // sends back, or the response is not matched to this operation.
        _assignSkillsOperation9.setOption("ResponseLocalPart", "assignSkillsResponse");
        _assignSkillsOperation9.setOption("outputMessageQName",
                                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "assignSkillsResponse"));
        _assignSkillsOperation9.setOption("ResponseNamespace",
                                          "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _assignSkillsOperation9.setOption("inputMessageQName",
                                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "assignSkillsRequest"));
        _assignSkillsOperation9.setOption("outputName", "assignSkillsResponse");
        _assignSkillsOperation9.setOption("inputName", "assignSkillsRequest");
        _assignSkillsOperation9.setOption("buildNum", "cf160638.12");
        // With literal use and wrapped style, the parameters are sent as child elements of an
        // assignSkillsRequest wrapper, named by inputMessageQName.
        _assignSkillsOperation9.setUse(Use.LITERAL);
        _assignSkillsOperation9.setStyle(Style.WRAPPED);
        // The descriptor is stored in the static field as well as returned, so calling this again
        // replaces the one the invoke method's template was built with only if that template does
        // not exist yet.
        return _assignSkillsOperation9;
    }

    /**
     * Synchronized so that two threads cannot both see an empty slot and each build and store a
     * template. The template is created once per index and every later call clones it.
     */
    private synchronized Invoke _getassignSkillsInvoke9(Object[] em) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[_assignSkillsIndex9];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_assignSkillsOperation9);
            // A SOAPAction header is sent, and the following line gives it an empty URI.
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            // Type attributes and multi-ref serialization are turned off, which matches the
            // literal use set on the operation descriptor.
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming happens before the context is stored, so every clone taken from the template
            // carries the stub-level settings.
            super.primeMessageContext(msgContext);
            super.messageContexts[_assignSkillsIndex9] = msgContext;
        }

        // each call works on its own copy of the cached context
        try {
            msgContext = (MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            // Clone failure is rethrown as a WebServicesFault, so the public method's catch
            // handles it the same way as a remote fault.
            throw WebServicesFault.makeFault(e);
        }
        // The Invoke is bound to this stub and the shared connection, and carries only the
        // per-call clone and arguments.
        return new Invoke(this, super.connection, msgContext, em);
    }

    public void assignSkills(String[] userOids, String[] skillOids) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            // Argument order must match paramArray in _getassignSkillsOperation9: userOids first,
            // then skillOids. Both are plain string arrays, so swapping them still serializes
            // without error but sends the wrong data.
            _getassignSkillsInvoke9(new Object[] { userOids, skillOids }).invoke();
            return;
        } catch (WebServicesFault webServicesFault) {
            java.lang.Exception _exception = webServicesFault.getUserException();
            if (_exception == null) {
            } else if (_exception instanceof LmsServiceException) {
                throw (LmsServiceException) _exception;
            } else if (_exception instanceof LmsSecurityException) {
                throw (LmsSecurityException) _exception;
            }
            throw webServicesFault;
        }
    }

    /**
     * Builds the saveSkillAssignments descriptor: one user oid, an array of Skill objects, no
     * return value, and the same two faults as assignSkills.
     */
    private static OperationDesc _getsaveSkillAssignmentsOperation10() {
        ParameterDesc param;

        ParameterDesc[] paramArray = new ParameterDesc[2];
        // A single string, with no "[0,unbounded]" suffix, unlike the oid arrays in assignSkills.
        // It takes its Class from class$java$lang$String.
        paramArray[0] = new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1,
                                          QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                          class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false,
                                          false, false, false, true, false);
        paramArray[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        paramArray[0].setOption("partName", "string");

        // Skill elements are typed in the skill data namespace, not the interface namespace. The
        // Skill[] Class is cached once in its own static field.
        paramArray[1] = new ParameterDesc(QNameTable.createQName("", "skills"), (byte) 1,
                                          QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill"),
                                          array$Lcom$ibm$workplace$learning$lms$data$skill$Skill == null ? (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;"))
                                                                  : array$Lcom$ibm$workplace$learning$lms$data$skill$Skill, false, false, false, true,
                                          false, false);
        paramArray[1].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}Skill[0,unbounded]");
        paramArray[1].setOption("partName", "Skill[0,unbounded]");

        param = new ParameterDesc(null, (byte) 2,
                                  QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class,
                                  true, false, false, false, true, true);
        // Keep this list in step with the exception branches in saveSkillAssignments.
        FaultDesc[] faultArray = new FaultDesc[2];
        faultArray[0] =
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                          "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                                                                 "LmsServiceException"),
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsServiceException"));

        faultArray[1] =
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsSecurityException"),
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsSecurityException"),
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsSecurityException"));

        _saveSkillAssignmentsOperation10 =
            new OperationDesc("saveSkillAssignments", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "saveSkillAssignments"),
                              paramArray, param, faultArray, "");
        _saveSkillAssignmentsOperation10.setOption("targetNamespace",
                                                   "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _saveSkillAssignmentsOperation10.setOption("ServiceQName",
                                                   QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        _saveSkillAssignmentsOperation10.setOption("portTypeQName",
                                                   QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        _saveSkillAssignmentsOperation10.setOption("ResponseLocalPart", "saveSkillAssignmentsResponse");
        _saveSkillAssignmentsOperation10.setOption("outputMessageQName",
                                                   QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "saveSkillAssignmentsResponse"));
        _saveSkillAssignmentsOperation10.setOption("ResponseNamespace",
                                                   "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _saveSkillAssignmentsOperation10.setOption("inputMessageQName",
                                                   QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "saveSkillAssignmentsRequest"));
        _saveSkillAssignmentsOperation10.setOption("outputName", "saveSkillAssignmentsResponse");
        _saveSkillAssignmentsOperation10.setOption("inputName", "saveSkillAssignmentsRequest");
        _saveSkillAssignmentsOperation10.setOption("buildNum", "cf160638.12");
        _saveSkillAssignmentsOperation10.setUse(Use.LITERAL);
        _saveSkillAssignmentsOperation10.setStyle(Style.WRAPPED);
        return _saveSkillAssignmentsOperation10;
    }

    /**
     * Same lazy, synchronized template-then-clone scheme as _getassignSkillsInvoke9, using slot
     * 10.
     */
    private synchronized Invoke _getsaveSkillAssignmentsInvoke10(Object[] em) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[_saveSkillAssignmentsIndex10];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_saveSkillAssignmentsOperation10);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[_saveSkillAssignmentsIndex10] = msgContext;
        }

        // each call works on its own copy of the cached context
        try {
            msgContext = (MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, super.connection, msgContext, em);
    }

    /**
     * Same endpoint check and fault mapping as assignSkills.
     */
    public void saveSkillAssignments(String userOid, Skill[] skills) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            // Argument order must match paramArray: userOid, then skills.
            _getsaveSkillAssignmentsInvoke10(new Object[] { userOid, skills }).invoke();
            return;
        } catch (WebServicesFault webServicesFault) {
            java.lang.Exception _exception = webServicesFault.getUserException();
            if (_exception == null) {
            } else if (_exception instanceof LmsServiceException) {
                throw (LmsServiceException) _exception;
            } else if (_exception instanceof LmsSecurityException) {
                throw (LmsSecurityException) _exception;
            }
            throw webServicesFault;
        }
    }

    /**
     * Builds the unassignSkills descriptor. Its parameters, return and faults match assignSkills
     * exactly; only the operation and message names differ.
     */
    private static OperationDesc _getunassignSkillsOperation11() {
        ParameterDesc param;

        ParameterDesc[] paramArray = new ParameterDesc[2];
        paramArray[0] = new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1,
                                          QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                          array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String,
                                          false, false, false, true, false, false);
        paramArray[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        paramArray[0].setOption("partName", "string[0,unbounded]");

        paramArray[1] = new ParameterDesc(QNameTable.createQName("", "skillOids"), (byte) 1,
                                          QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                          array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String,
                                          false, false, false, true, false, false);
        paramArray[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        paramArray[1].setOption("partName", "string[0,unbounded]");

        param = new ParameterDesc(null, (byte) 2,
                                  QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class,
                                  true, false, false, false, true, true);
        // Keep this list in step with the exception branches in unassignSkills.
        FaultDesc[] faultArray = new FaultDesc[2];
        faultArray[0] =
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                          "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                                                                 "LmsServiceException"),
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsServiceException"));

        faultArray[1] =
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsSecurityException"),
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsSecurityException"),
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsSecurityException"));

        _unassignSkillsOperation11 =
            new OperationDesc("unassignSkills", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "unassignSkills"), paramArray,
                              param, faultArray, "");
        _unassignSkillsOperation11.setOption("targetNamespace",
                                             "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _unassignSkillsOperation11.setOption("ServiceQName",
                                             QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        _unassignSkillsOperation11.setOption("portTypeQName",
                                             QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        _unassignSkillsOperation11.setOption("ResponseLocalPart", "unassignSkillsResponse");
        _unassignSkillsOperation11.setOption("outputMessageQName",
                                             QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "unassignSkillsResponse"));
        _unassignSkillsOperation11.setOption("ResponseNamespace",
                                             "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _unassignSkillsOperation11.setOption("inputMessageQName",
                                             QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "unassignSkillsRequest"));
        _unassignSkillsOperation11.setOption("outputName", "unassignSkillsResponse");
        _unassignSkillsOperation11.setOption("inputName", "unassignSkillsRequest");
        _unassignSkillsOperation11.setOption("buildNum", "cf160638.12");
        _unassignSkillsOperation11.setUse(Use.LITERAL);
        _unassignSkillsOperation11.setStyle(Style.WRAPPED);
        return _unassignSkillsOperation11;
    }

    /**
     * Same lazy, synchronized template-then-clone scheme as the other operations, using slot 11.
     */
    private synchronized Invoke _getunassignSkillsInvoke11(Object[] em) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[_unassignSkillsIndex11];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_unassignSkillsOperation11);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[_unassignSkillsIndex11] = msgContext;
        }

        // each call works on its own copy of the cached context
        try {
            msgContext = (MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, super.connection, msgContext, em);
    }

    /**
     * Same endpoint check and fault mapping as assignSkills.
     */
    public void unassignSkills(String[] userOids, String[] skillOids) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            // Argument order must match paramArray: userOids, then skillOids.
            _getunassignSkillsInvoke11(new Object[] { userOids, skillOids }).invoke();
            return;
        } catch (WebServicesFault webServicesFault) {
            java.lang.Exception _exception = webServicesFault.getUserException();
            if (_exception == null) {
            } else if (_exception instanceof LmsServiceException) {
                throw (LmsServiceException) _exception;
            } else if (_exception instanceof LmsSecurityException) {
                throw (LmsSecurityException) _exception;
            }
            throw webServicesFault;
        }
    }

    /**
     * Class caches filled on first use by the class$ lookups in the descriptor builders. They stay
     * null until a builder that needs them runs.
     */
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;
    static Class array$Ljava$lang$String;
}
