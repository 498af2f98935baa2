package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.common.User;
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

/*
 * SOAP client stub for the skills web service.
 */
public class SkillsAPIWebServiceSoapBindingStub extends Stub implements SkillsAPI {
    /**
     * Operation descriptors are static and start null. Each is filled by its matching
     * _get...Operation method, and the invoke helpers hand the field straight to a new
     * MessageContext, so a descriptor must be built before the first call that uses it.
     */
    private static OperationDesc _searchUsersByNameOperation0 = null;
    /**
     * Slot in super.messageContexts for this operation's cached template context. Each operation
     * needs its own slot (0 and 1 here). A shared slot would hand one operation a context primed
     * for another.
     */
    private int _searchUsersByNameIndex0 = 0;
    private static OperationDesc _searchSkillsByNameOperation1 = null;
    private int _searchSkillsByNameIndex1 = 1;
    private static OperationDesc _searchSkillsByCriteriaOperation2 = null;
    /**
     * Class objects filled on first use by the null-check ternaries below and then reused. The
     * String class serves both pattern parameters, and the Skill[] class serves two return
     * descriptors.
     */
    static Class class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria;
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$User;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;

    /**
     * Builds and stores the descriptor for searchUsersByName: one input part "pattern" typed as
     * XML Schema string, a User[] return, and two declared faults.
     */
    private static OperationDesc _getsearchUsersByNameOperation0() {
        ParameterDesc[] descs = { new ParameterDesc(QNameTable.createQName("", "pattern"), (byte) 1, QNameTable
                .createQName("http://www.w3.org/2001/XMLSchema", "string"),
                class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false,
                false, false, true, false) };
        // The part options must agree with the schema type given to the ParameterDesc above, or
        // the wrapped request element will not match the service's schema.
        descs[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        descs[0].setOption("partName", "string");
        ParameterDesc desc = new ParameterDesc(QNameTable.createQName("", "searchUsersByNameReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "User"),
                array$Lcom$ibm$workplace$learning$lms$data$common$User == null ? (array$Lcom$ibm$workplace$learning$lms$data$common$User = class$("[Lcom.ibm.workplace.learning.lms.data.common.User;")) : array$Lcom$ibm$workplace$learning$lms$data$common$User, true, false, false,
                true, false, false);
        // "[0,unbounded]" makes the return a repeated element that may be absent, so an empty
        // result is a legal response. It pairs with the User[] array class given to the
        // descriptor.
        desc.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}User[0,unbounded]");
        desc.setOption("partName", "User[0,unbounded]");
        // Maps each fault element QName to the Java exception class named by string.
        // searchUsersByName rethrows only these two classes by instanceof, so this list, those
        // checks and the throws clause must stay in step.
        FaultDesc[] faultDescs = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                "LmsServiceException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // The empty SOAP action here matches setSOAPActionURI("") in the invoke helper.
        _searchUsersByNameOperation0 = new OperationDesc("searchUsersByName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "searchUsersByName"), descs, desc, faultDescs, "");
        // These namespace and message-name options must agree with the QNames above. Request and
        // response messages follow the <operation>Request / <operation>Response naming.
        _searchUsersByNameOperation0.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _searchUsersByNameOperation0.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "SkillsAPIService"));
        _searchUsersByNameOperation0.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "SkillsAPI"));
        _searchUsersByNameOperation0.setOption("ResponseLocalPart", "searchUsersByNameResponse");
        _searchUsersByNameOperation0.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "searchUsersByNameResponse"));
        _searchUsersByNameOperation0.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _searchUsersByNameOperation0.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "searchUsersByNameRequest"));
        _searchUsersByNameOperation0.setOption("outputName", "searchUsersByNameResponse");
        _searchUsersByNameOperation0.setOption("inputName", "searchUsersByNameRequest");
        _searchUsersByNameOperation0.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style puts the parameters as children of an element named after
        // the operation. The empty encoding style set in the invoke helper matches literal use.
        _searchUsersByNameOperation0.setUse(Use.LITERAL);
        _searchUsersByNameOperation0.setStyle(Style.WRAPPED);
        return _searchUsersByNameOperation0;
    }

    /**
     * Synchronized because the shared messageContexts slot is filled lazily. Without the lock, two
     * threads could each create and prime a context for the same slot.
     */
    private synchronized Stub.Invoke _getsearchUsersByNameInvoke0(Object[] args) throws WebServicesFault {
        MessageContext context = super.messageContexts[_searchUsersByNameIndex0];
        if (context == null) {
            context = new MessageContext(super.engine);
            context.setOperation(_searchUsersByNameOperation0);
            // Type attributes and multi-reference output are switched off below, in keeping with
            // literal use.
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            context.setEncodingStyle("");
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming happens once, before the context is stored. Later calls find the slot filled
            // and skip this block.
            super.primeMessageContext(context);
            super.messageContexts[_searchUsersByNameIndex0] = context;
        }
        MessageContext clonedContext;

        try {
            // Each call works on a clone, so per-call state never lands in the cached template. A
            // clone failure is rethrown as a WebServicesFault, so callers handle a single fault
            // type.
            clonedContext = (MessageContext) context.clone();
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, connection, clonedContext, args);
    }

    /**
     * Fails with NoEndPointException before any request is built when no endpoint is cached. The
     * argument array order must match the descs order in the operation descriptor; here it is the
     * single pattern.
     */
    public User[] searchUsersByName(String pattern) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Object result = null;
        Vector vector;

        try {
            vector = _getsearchUsersByNameInvoke0(new Object[] { pattern }).invoke();
        }
        catch (WebServicesFault fault) {
            // Only the two declared service exceptions are unwrapped and rethrown as themselves. A
            // fault with no user exception, or with any other one, is rethrown unchanged.
            Exception userException = fault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException) userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException) userException;
                }
            }
            throw fault;
        }
        try {
            // The first vector element carries the return value. A direct cast is tried first. On
            // any exception, such as the deserializer yielding a different type, super.convert
            // coerces the value to User[]. A null value casts to null and is returned as is. An
            // empty vector makes get(0) fail in both places, and that exception reaches the
            // caller.
            return (User[]) ((ParamValue) vector.get(0)).getValue();
        }
        catch (Exception e) {
            return (User[]) super.convert(((ParamValue) vector.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$common$User == null ? (array$Lcom$ibm$workplace$learning$lms$data$common$User = class$("[Lcom.ibm.workplace.learning.lms.data.common.User;"))
                    : array$Lcom$ibm$workplace$learning$lms$data$common$User);
        }
    }

    /**
     * Same layout as the searchUsersByName descriptor, but the return is Skill[] and the return
     * element sits in the skill data namespace rather than the common data one.
     */
    private static OperationDesc _getsearchSkillsByNameOperation1() {
        ParameterDesc[] descs = { new ParameterDesc(QNameTable.createQName("", "pattern"), (byte) 1, QNameTable
                .createQName("http://www.w3.org/2001/XMLSchema", "string"),
                class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false,
                false, false, true, false) };
        descs[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        descs[0].setOption("partName", "string");
        // The element QName, the partQNameString below and the Skill[] class must all name the
        // same type.
        ParameterDesc desc = new ParameterDesc(QNameTable.createQName("", "searchSkillsByNameReturn"), (byte) 2,
                QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill"),
                array$Lcom$ibm$workplace$learning$lms$data$skill$Skill == null ? (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")) : array$Lcom$ibm$workplace$learning$lms$data$skill$Skill, true, false,
                false, true, false, false);
        desc.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}Skill[0,unbounded]");
        desc.setOption("partName", "Skill[0,unbounded]");
        FaultDesc[] faultDescs = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                "LmsServiceException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        _searchSkillsByNameOperation1 = new OperationDesc("searchSkillsByName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "searchSkillsByName"), descs, desc, faultDescs, "");
        _searchSkillsByNameOperation1.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _searchSkillsByNameOperation1.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "SkillsAPIService"));
        _searchSkillsByNameOperation1.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "SkillsAPI"));
        _searchSkillsByNameOperation1.setOption("ResponseLocalPart", "searchSkillsByNameResponse");
        _searchSkillsByNameOperation1.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "searchSkillsByNameResponse"));
        _searchSkillsByNameOperation1.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _searchSkillsByNameOperation1.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "searchSkillsByNameRequest"));
        _searchSkillsByNameOperation1.setOption("outputName", "searchSkillsByNameResponse");
        _searchSkillsByNameOperation1.setOption("inputName", "searchSkillsByNameRequest");
        _searchSkillsByNameOperation1.setOption("buildNum", "cf160638.12");
        _searchSkillsByNameOperation1.setUse(Use.LITERAL);
        _searchSkillsByNameOperation1.setStyle(Style.WRAPPED);
        return _searchSkillsByNameOperation1;
    }

    /**
     * Same locking, lazy priming and per-call cloning as the searchUsersByName helper, using slot
     * 1.
     */
    private synchronized Stub.Invoke _getsearchSkillsByNameInvoke1(Object[] args) throws WebServicesFault {
        MessageContext context = super.messageContexts[_searchSkillsByNameIndex1];
        if (context == null) {
            context = new MessageContext(super.engine);
            context.setOperation(_searchSkillsByNameOperation1);
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            context.setEncodingStyle("");
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(context);
            super.messageContexts[_searchSkillsByNameIndex1] = context;
        }
        MessageContext clonedContext;

        try {
            clonedContext = (MessageContext) context.clone();
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, connection, clonedContext, args);
    }

    /**
     * Same endpoint check, fault unwrapping and return coercion as searchUsersByName, with Skill[]
     * as the target type.
     */
    public Skill[] searchSkillsByName(String pattern) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Object result = null;
        Vector vector;

        try {
            vector = _getsearchSkillsByNameInvoke1(new Object[] { pattern }).invoke();
        }
        catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException) userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException) userException;
                }
            }
            throw fault;
        }
        try {
            // As above, an empty response vector makes get(0) fail here and again in the fallback,
            // so that exception propagates.
            return (Skill[]) ((ParamValue) vector.get(0)).getValue();
        }
        catch (Exception e) {
            return (Skill[]) super.convert(((ParamValue) vector.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$skill$Skill == null ? (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;"))
                    : array$Lcom$ibm$workplace$learning$lms$data$skill$Skill);
        }
    }

    /**
     * Descriptor for searchSkillsByCriteria: a single "criteria" input part of type
     * SearchSkillsCriteria from the skill data namespace, a Skill[] return, and the same two
     * faults as the name searches.
     */
    private static OperationDesc _getsearchSkillsByCriteriaOperation2() {
        ParameterDesc[] descs = {
                new ParameterDesc(QNameTable.createQName("", "criteria"), (byte) 1,
                        QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "SearchSkillsCriteria"),
                        class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria == null ? (class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria = class$("com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria"))
                                : class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria, false, false, false, false, true, false)
        };
        // The part name here is the criteria type name, not "string" as in the name searches,
        // because the input is a structured type.
        descs[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}SearchSkillsCriteria");
        descs[0].setOption("partName", "SearchSkillsCriteria");
        ParameterDesc desc = new ParameterDesc(QNameTable.createQName("", "searchSkillsByCriteriaReturn"), (byte) 2,
                QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill"),
                array$Lcom$ibm$workplace$learning$lms$data$skill$Skill == null ? (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")) : array$Lcom$ibm$workplace$learning$lms$data$skill$Skill, true, false,
                false, true, false, false);
        desc.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}Skill[0,unbounded]");
        desc.setOption("partName", "Skill[0,unbounded]");
        FaultDesc[] faultDescs = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                "LmsServiceException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        _searchSkillsByCriteriaOperation2 = new OperationDesc("searchSkillsByCriteria", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "searchSkillsByCriteria"), descs, desc, faultDescs, "");
        _searchSkillsByCriteriaOperation2.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _searchSkillsByCriteriaOperation2.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "SkillsAPIService"));
        _searchSkillsByCriteriaOperation2.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "SkillsAPI"));
        _searchSkillsByCriteriaOperation2.setOption("ResponseLocalPart", "searchSkillsByCriteriaResponse");
        _searchSkillsByCriteriaOperation2.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "searchSkillsByCriteriaResponse"));
        _searchSkillsByCriteriaOperation2.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _searchSkillsByCriteriaOperation2.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "searchSkillsByCriteriaRequest"));
        _searchSkillsByCriteriaOperation2.setOption("outputName", "searchSkillsByCriteriaResponse");
        _searchSkillsByCriteriaOperation2.setOption("inputName", "searchSkillsByCriteriaRequest");
        _searchSkillsByCriteriaOperation2.setOption("buildNum", "cf160638.12");
        _searchSkillsByCriteriaOperation2.setUse(Use.LITERAL);
        _searchSkillsByCriteriaOperation2.setStyle(Style.WRAPPED);
        return _searchSkillsByCriteriaOperation2;
    }

}
