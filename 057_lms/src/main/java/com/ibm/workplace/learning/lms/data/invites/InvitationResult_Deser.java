/*
 * Maps an InvitationResult between XML and the bean when reading. createValue puts an empty bean
 * in the inherited value field. Text children are then routed by element name to setters, and
 * object children are routed the same way. The invitationForced text is parsed as a boolean, and
 * an errorType object is cast to InvitationErrorType. Any name not matched here goes to the base
 * deserializer.
 */
package com.ibm.workplace.learning.lms.data.invites;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class InvitationResult_Deser extends BaseLearningDataObject_Deser {
    /**
     * Constructor.
     */
    public InvitationResult_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Every setter call below casts value to InvitationResult, so this must have stored the bean
     * before any child is applied.
     */
    public void createValue() {
        value = new com.ibm.workplace.learning.lms.data.invites.InvitationResult();
    }

    protected boolean tryElementSetFromString(QName qName, String tmp) {
        // The test uses ==, so it matches only when the incoming name is the same object as the
        // constant, not just an equal one. For example, the text "true" goes through parseboolean
        // and then setInvitationForced(true).
        if (qName == INVITATION_FORCED_QNAME) {
            ((InvitationResult) value).setInvitationForced(SimpleDeserializer.parseboolean(tmp));
            return true;
        }
        return super.tryElementSetFromString(qName, tmp);
    }

    protected boolean tryAttributeSetFromString(QName qName, String tmp) {
        return super.tryAttributeSetFromString(qName, tmp);
    }
    
    /**
     * The parameter value shadows the bean field, so the bean is reached as this.value. A null
     * child returns true, which reports it as handled and leaves errorType unchanged.
     */
    protected boolean tryElementSetFromObject(QName qName, Object value) {
    // *** Element: errorType
    if (value == null) {
    return true;
    }
    if (qName == ERROR_TYPE_QNAME) {
    ((com.ibm.workplace.learning.lms.data.invites.InvitationResult) this.value).setErrorType((com.ibm.workplace.learning.lms.data.invites.InvitationErrorType) value);
    return true;
    
    }
    
    return super.tryElementSetFromObject(qName, value);
    }
    
    protected boolean tryElementSetFromList(QName qName, List values) {
    return super.tryElementSetFromList(qName, values);
    }

    // ======================= Static Data ===========================
    private final static javax.xml.namespace.QName ERROR_TYPE_QNAME =
        QNameTable.createQName("", "errorType");
    private final static javax.xml.namespace.QName INVITATION_FORCED_QNAME =
        QNameTable.createQName("", "invitationForced");
}
