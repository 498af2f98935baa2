/*
 * Rebuilds an InvitedUser bean from XML child elements. createValue places an empty bean in the
 * inherited value field, and tryElementSetFromString sets it one element at a time by name.
 * dateSent is parsed into a Calendar, enrolled is parsed as a boolean, and the other five fields
 * are copied as strings. Unmatched names, attributes and lists go to the base deserializer, and a
 * null object child is treated as handled.
 */
package com.ibm.workplace.learning.lms.data.invites;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class InvitedUser_Deser extends BaseLearningDataObject_Deser {
    /**
     * Constructor.
     */
    public InvitedUser_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Every branch below casts value to InvitedUser, so this must have stored the bean before any
     * element arrives.
     */
    public void createValue() {
        value = new com.ibm.workplace.learning.lms.data.invites.InvitedUser();
    }

    protected boolean tryElementSetFromString(QName qName, String tmp) {
        // Matching uses ==, so the incoming name must be the same object as the constant. The
        // dateSent text is converted to a Calendar.
        if (qName == DATE_SENT_QNAME) {
            ((InvitedUser) value).setDateSent(SimpleDeserializer.parseDateTimeToCalendar((String) tmp));
            return true;
        } else if (qName == FIRST_NAME_QNAME) {
            ((InvitedUser) value).setFirstName((String) tmp);
            return true;
        } else if (qName == LAST_NAME_QNAME) {
            ((InvitedUser) value).setLastName((String) tmp);
            return true;
        } else if (qName == USER_OID_QNAME) {
            ((InvitedUser) value).setUserOid((String) tmp);
            return true;
        } else if (qName == DN_QNAME) {
            ((InvitedUser) value).setDn((String) tmp);
            return true;
        } else if (qName == ENROLLED_QNAME) {
            ((InvitedUser) value).setEnrolled(SimpleDeserializer.parseboolean(tmp));
            return true;
        } else if (qName == INVITATION_OID_QNAME) {
            ((InvitedUser) value).setInvitationOid((String) tmp);
            return true;
        }
        // Any of the seven names not matched above falls through to the base class, which decides
        // whether the element is handled.
        return super.tryElementSetFromString(qName, tmp);
    }

    protected boolean tryAttributeSetFromString(QName qName, String tmp) {
        return super.tryAttributeSetFromString(qName, tmp);
    }
    
    protected boolean tryElementSetFromObject(QName qName, Object value) {
    // A null object is reported as handled without changing the bean. Non-null objects go to the
    // base class because no field here is set from an object.
    if (value == null) {
    return true;
    }
    return super.tryElementSetFromObject(qName, value);
    }
    
    protected boolean tryElementSetFromList(QName qName, List values) {
    return super.tryElementSetFromList(qName, values);
    }

    // ======================= Static Data ===========================
    private final static javax.xml.namespace.QName DN_QNAME =
        QNameTable.createQName("", "dn");
    private final static javax.xml.namespace.QName DATE_SENT_QNAME =
        QNameTable.createQName("", "dateSent");
    private final static javax.xml.namespace.QName LAST_NAME_QNAME =
        QNameTable.createQName("", "lastName");
    private final static javax.xml.namespace.QName FIRST_NAME_QNAME =
        QNameTable.createQName("", "firstName");
    private final static javax.xml.namespace.QName INVITATION_OID_QNAME =
        QNameTable.createQName("", "invitationOid");
    private final static javax.xml.namespace.QName ENROLLED_QNAME =
        QNameTable.createQName("", "enrolled");
    private final static javax.xml.namespace.QName USER_OID_QNAME =
        QNameTable.createQName("", "userOid");
}
