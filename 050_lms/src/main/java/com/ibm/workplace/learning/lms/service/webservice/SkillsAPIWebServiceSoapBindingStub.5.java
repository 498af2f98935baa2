package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill;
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

/**
 * Client stub for the SkillsAPI port covering create, update and delete of CatalogEntryInSkill.
 * Each operation has four pieces: a shared static OperationDesc, a per-instance slot number in the
 * inherited messageContexts array, a synchronized factory that hands out a fresh Invoke, and the
 * public method.
 */
public class SkillsAPIWebServiceSoapBindingStub extends Stub implements SkillsAPI {
    /**
     * Null until _getcreateCatalogEntryInSkillOperation6 assigns it. The invoke factory reads this
     * field directly and never calls the builder, so the builder has to run before the first call.
     */
    private static OperationDesc _createCatalogEntryInSkillOperation6 = null;
    /**
     * Slot 6 is this operation's entry in messageContexts. Each operation needs its own slot, and
     * the slot must lie inside the array. If two operations shared a slot, the second would reuse
     * the first one's cached context and operation descriptor.
     */
    private int _createCatalogEntryInSkillIndex6 = 6;
    private static OperationDesc _updateCatalogEntryInSkillOperation7 = null;
    private int _updateCatalogEntryInSkillIndex7 = 7;
    private static OperationDesc _deleteCatalogEntryInSkillOperation8 = null;
    private int _deleteCatalogEntryInSkillIndex8 = 8;
    /**
     * Class object for CatalogEntryInSkill, filled by class$ on first use and reused afterwards.
     * Every read checks it for null first.
     */
    static Class class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill;

    /**
     * Builds the descriptor for createCatalogEntryInSkill: one input part named association, a
     * return part named createCatalogEntryInSkillReturn, and two fault mappings. It stores the
     * result in the static field as well as returning it. Calling it again replaces the shared
     * descriptor, but contexts already cached in messageContexts keep the old one.
     */
    private static OperationDesc _getcreateCatalogEntryInSkillOperation6() {
        // The element name has an empty namespace; only the XML type carries the skill data
        // namespace. Byte 1 here and byte 2 on the return part tell the input and output parts
        // apart.
        ParameterDesc parameterDesc = new ParameterDesc(QNameTable.createQName("", "association"), (byte)1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "CatalogEntryInSkill"), class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill == null ? (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")) : class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill, false, false, false, false, true, false);
        parameterDesc.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}CatalogEntryInSkill");
        parameterDesc.setOption("partName", "CatalogEntryInSkill");
        ParameterDesc parameterDesc2 = new ParameterDesc(QNameTable.createQName("", "createCatalogEntryInSkillReturn"), (byte)2, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "CatalogEntryInSkill"), class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill == null ? (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")) : class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill, true, false, false, false, true, false);
        parameterDesc2.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}CatalogEntryInSkill");
        parameterDesc2.setOption("partName", "CatalogEntryInSkill");
        // Each entry pairs a fault element with the exception class name. The public method then
        // expects getUserException to hand back an instance of one of these two classes.
        FaultDesc[] faultDesc = new FaultDesc[2];
        faultDesc[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
        faultDesc[1] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        (SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6 = new OperationDesc("createCatalogEntryInSkill", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createCatalogEntryInSkill"), new ParameterDesc[] { parameterDesc }, parameterDesc2, faultDesc, "")).setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setOption("ResponseLocalPart", "createCatalogEntryInSkillResponse");
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createCatalogEntryInSkillResponse"));
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createCatalogEntryInSkillRequest"));
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setOption("outputName", "createCatalogEntryInSkillResponse");
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setOption("inputName", "createCatalogEntryInSkillRequest");
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style makes the operation element the body root, with the
        // parameters as child elements.
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setUse(Use.LITERAL);
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setStyle(Style.WRAPPED);
        return SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6;
    }

    /**
     * Synchronized so two threads cannot both find the slot empty and store different templates.
     * The template is built once per stub, and every call gets its own clone. That keeps per-call
     * state out of the template and out of concurrent calls.
     */
    private synchronized Invoke _getcreateCatalogEntryInSkillInvoke6(final Object[] array) throws WebServicesFault {
        MessageContext messageContext = this.messageContexts[this._createCatalogEntryInSkillIndex6];
        if (messageContext == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6);
            messageContext.setUseSOAPAction(true);
            // SOAPAction use is switched on, so the header is still sent, just with an empty
            // value.
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            // No type attributes and no multi-ref output, matching the literal use set on the
            // operation.
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming runs before the context is cached, so every clone starts from the primed
            // state.
            this.primeMessageContext(messageContext);
            this.messageContexts[this._createCatalogEntryInSkillIndex6] = messageContext;
        }
        MessageContext messageContext2;
        try {
            messageContext2 = (MessageContext)messageContext.clone();
        }
        catch (CloneNotSupportedException ex) {
            // A failed clone surfaces as a WebServicesFault, the only checked exception this
            // factory declares.
            throw WebServicesFault.makeFault(ex);
        }
        return new Invoke(this, this.connection, messageContext2, array);
    }

    /**
     * Fails before any context is built when no endpoint is cached.
     */
    public CatalogEntryInSkill createCatalogEntryInSkill(final CatalogEntryInSkill catalogEntryInSkill) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Invoke invoke = null;
        Vector invoke2;
        try {
            final Object[] array8 = { catalogEntryInSkill };
            final Invoke getcreateCatalogEntryInSkillInvoke = this._getcreateCatalogEntryInSkillInvoke6(array8);
            invoke = getcreateCatalogEntryInSkillInvoke;
            invoke2 = invoke.invoke();
        }
        catch (WebServicesFault webServicesFault) {
            // A fault that carries one of the two declared exceptions is rethrown as that
            // exception, so callers see the service's own error type. Any other fault is rethrown
            // unchanged.
            final Exception userException = webServicesFault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException)userException;
                }
                else if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException)userException;
                }
            }
            throw webServicesFault;
        }
        try {
            final Vector vector = invoke2;
            // The result is the value of the first returned part. A direct cast is tried first. If
            // that throws, the catch fetches the same value again and converts it to
            // CatalogEntryInSkill.
            return (CatalogEntryInSkill)((ParamValue)vector.get(0)).getValue();
        }
        catch (Exception obj) {
            final Vector vector2 = invoke2;
            final Object value = ((ParamValue)vector2.get(0)).getValue();
            final Class clazz = SkillsAPIWebServiceSoapBindingStub.class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill;
            final Class clazz2 = clazz;
            return (CatalogEntryInSkill)super.convert(value, (clazz == null) ? (SkillsAPIWebServiceSoapBindingStub.class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")) : clazz2);
        }
    }

    /**
     * Same shape as the create descriptor, except the operation returns nothing.
     */
    private static OperationDesc _getupdateCatalogEntryInSkillOperation7() {
        ParameterDesc parameterDesc = new ParameterDesc(QNameTable.createQName("", "association"), (byte)1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "CatalogEntryInSkill"), class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill == null ? (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")) : class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill, false, false, false, false, true, false);
        parameterDesc.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}CatalogEntryInSkill");
        parameterDesc.setOption("partName", "CatalogEntryInSkill");
        // A void return is described by a null part name, the Void type and void.class; there is
        // no return element to read.
        ParameterDesc parameterDesc2 = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        FaultDesc[] faultDesc = new FaultDesc[2];
        faultDesc[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
        faultDesc[1] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        (SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7 = new OperationDesc("updateCatalogEntryInSkill", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateCatalogEntryInSkill"), new ParameterDesc[] { parameterDesc }, parameterDesc2, faultDesc, "")).setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setOption("ResponseLocalPart", "updateCatalogEntryInSkillResponse");
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateCatalogEntryInSkillResponse"));
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateCatalogEntryInSkillRequest"));
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setOption("outputName", "updateCatalogEntryInSkillResponse");
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setOption("inputName", "updateCatalogEntryInSkillRequest");
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setOption("buildNum", "cf160638.12");
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setUse(Use.LITERAL);
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setStyle(Style.WRAPPED);
        return SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7;
    }

    /**
     * Same lazy-template-then-clone pattern as the create factory, using slot 7.
     */
    private synchronized Invoke _getupdateCatalogEntryInSkillInvoke7(final Object[] array) throws WebServicesFault {
        MessageContext messageContext = this.messageContexts[this._updateCatalogEntryInSkillIndex7];
        if (messageContext == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            this.primeMessageContext(messageContext);
            this.messageContexts[this._updateCatalogEntryInSkillIndex7] = messageContext;
        }
        MessageContext messageContext2;
        try {
            messageContext2 = (MessageContext)messageContext.clone();
        }
        catch (CloneNotSupportedException ex) {
            throw WebServicesFault.makeFault(ex);
        }
        return new Invoke(this, this.connection, messageContext2, array);
    }

    /**
     * The result vector from invoke is discarded, since the operation is void. Faults are
     * unwrapped in the same order as in createCatalogEntryInSkill.
     */
    public void updateCatalogEntryInSkill(final CatalogEntryInSkill catalogEntryInSkill) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Invoke getupdateCatalogEntryInSkillInvoke = null;
        try {
            final Object[] array2 = { catalogEntryInSkill };
            final Invoke getupdateCatalogEntryInSkillInvoke2 = this._getupdateCatalogEntryInSkillInvoke7(array2);
            getupdateCatalogEntryInSkillInvoke = getupdateCatalogEntryInSkillInvoke2;
            getupdateCatalogEntryInSkillInvoke.invoke();
        }
        catch (WebServicesFault webServicesFault) {
            // Service exceptions are checked before security exceptions; anything else leaves as
            // the original fault.
            final Exception userException = webServicesFault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException)userException;
                }
                else if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException)userException;
                }
            }
            throw webServicesFault;
        }
    }

    /**
     * Same shape as the update descriptor, with void return; only the operation and message names
     * differ.
     */
    private static OperationDesc _getdeleteCatalogEntryInSkillOperation8() {
        ParameterDesc parameterDesc = new ParameterDesc(QNameTable.createQName("", "association"), (byte)1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "CatalogEntryInSkill"), class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill == null ? (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")) : class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill, false, false, false, false, true, false);
        parameterDesc.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}CatalogEntryInSkill");
        parameterDesc.setOption("partName", "CatalogEntryInSkill");
        ParameterDesc parameterDesc2 = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        FaultDesc[] faultDesc = new FaultDesc[2];
        faultDesc[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
        faultDesc[1] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        (SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8 = new OperationDesc("deleteCatalogEntryInSkill", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteCatalogEntryInSkill"), new ParameterDesc[] { parameterDesc }, parameterDesc2, faultDesc, "")).setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setOption("ResponseLocalPart", "deleteCatalogEntryInSkillResponse");
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteCatalogEntryInSkillResponse"));
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteCatalogEntryInSkillRequest"));
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setOption("outputName", "deleteCatalogEntryInSkillResponse");
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setOption("inputName", "deleteCatalogEntryInSkillRequest");
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setOption("buildNum", "cf160638.12");
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setUse(Use.LITERAL);
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setStyle(Style.WRAPPED);
        return SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8;
    }

    /**
     * Same pattern as the other factories, using slot 8. No public deleteCatalogEntryInSkill
     * appears in this class, so this factory and its descriptor are reached only through code
     * elsewhere.
     */
    private synchronized Invoke _getdeleteCatalogEntryInSkillInvoke8(final Object[] array) throws WebServicesFault {
        MessageContext messageContext = this.messageContexts[this._deleteCatalogEntryInSkillIndex8];
        if (messageContext == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            this.primeMessageContext(messageContext);
            this.messageContexts[this._deleteCatalogEntryInSkillIndex8] = messageContext;
        }
        MessageContext messageContext2;
        try {
            messageContext2 = (MessageContext)messageContext.clone();
        }
        catch (CloneNotSupportedException ex) {
            throw WebServicesFault.makeFault(ex);
        }
        // Each Invoke gets the clone, never the cached template, so changes it makes to its
        // context stay with that call.
        return new Invoke(this, this.connection, messageContext2, array);
    }
}
