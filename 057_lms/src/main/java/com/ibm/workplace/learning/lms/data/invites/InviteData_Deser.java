/*
 * Rebuilds an InviteData bean from XML child elements. createValue puts an empty bean in the
 * inherited value field. tryElementSetFromString then matches each element's text by name against
 * twenty QName constants, calls the matching setter and returns true. Seventeen fields are copied
 * as plain strings. dateSent, startDate and endDate are parsed from dateTime text into Calendar
 * values. Unmatched names, attributes and lists go to the base deserializer. A null object child
 * is reported as handled without touching the bean.
 */
package com.ibm.workplace.learning.lms.data.invites;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class InviteData_Deser extends BaseLearningDataObject_Deser {
    /**
     * Constructor.
     */
    public InviteData_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Every branch below casts value to InviteData, so the bean must be created here before any
     * element is applied.
     */
    public void createValue() {
        value = new com.ibm.workplace.learning.lms.data.invites.InviteData();
    }

    protected boolean tryElementSetFromString(QName qName, String tmp) {
        // Names are compared with ==, so the incoming name must be the same object as the
        // constant. For example, the element courseId with text C1 reaches setCourseId("C1"),
        // returns true and stops the chain there.
        if (qName == COURSE_DESCRIPTION_QNAME) {
            ((InviteData) value).setCourseDescription((String) tmp);
            return true;
        } else if (qName == COURSE_ID_QNAME) {
            ((InviteData) value).setCourseId((String) tmp);
            return true;
        } else if (qName == COURSE_LANGUAGE_QNAME) {
            ((InviteData) value).setCourseLanguage((String) tmp);
            return true;
        } else if (qName == COURSE_OID_QNAME) {
            ((InviteData) value).setCourseOid((String) tmp);
            return true;
        } else if (qName == COURSE_TITLE_QNAME) {
            ((InviteData) value).setCourseTitle((String) tmp);
            return true;
        } else if (qName == COURSE_TYPE_QNAME) {
            ((InviteData) value).setCourseType((String) tmp);
            return true;
        } else if (qName == DATE_SENT_QNAME) {
            ((InviteData) value).setDateSent(SimpleDeserializer.parseDateTimeToCalendar((String) tmp));
            return true;
        } else if (qName == ENROLLMENT_OID_QNAME) {
            ((InviteData) value).setEnrollmentOid((String) tmp);
            return true;
        } else if (qName == INVITATION_OID_QNAME) {
            ((InviteData) value).setInvitationOid((String) tmp);
            return true;
        } else if (qName == INVITEE_OID_QNAME) {
            ((InviteData) value).setInviteeOid((String) tmp);
            return true;
        } else if (qName == INVITER_OID_QNAME) {
            ((InviteData) value).setInviterOid((String) tmp);
            return true;

        } else if (qName == INVITEE_DN_QNAME) {
            ((InviteData) value).setInviteeDN((String) tmp);
            return true;
        } else if (qName == INVITEE_FIRST_NAME_QNAME) {
            ((InviteData) value).setInviteeFirstName((String) tmp);
            return true;
        } else if (qName == INVITEE_LAST_NAME_QNAME) {
            ((InviteData) value).setInviteeLastName((String) tmp);
            return true;
        } else if (qName == INVITER_DN_QNAME) {
            ((InviteData) value).setInviterDN((String) tmp);
            return true;
        } else if (qName == INVITER_FIRST_NAME_QNAME) {
            ((InviteData) value).setInviterFirstName((String) tmp);
            return true;
        } else if (qName == INVITER_LAST_NAME_QNAME) {
            ((InviteData) value).setInviterLastName((String) tmp);
            return true;
        } else if (qName == OFFERING_OID_QNAME) {
            ((InviteData) value).setOfferingOid((String) tmp);
            return true;
        } else if (qName == START_DATE_QNAME) {
            ((InviteData) value).setStartDate(SimpleDeserializer.parseDateTimeToCalendar((String) tmp));
            return true;
        } else if (qName == END_DATE_QNAME) {
            ((InviteData) value).setEndDate(SimpleDeserializer.parseDateTimeToCalendar((String) tmp));
            return true;
        }
        // Names outside the twenty listed above are passed to the base class, and its result
        // decides whether the element counts as handled.
        return super.tryElementSetFromString(qName, tmp);
    }

    protected boolean tryAttributeSetFromString(QName qName, String tmp) {
        // This type defines no attributes of its own, so every attribute is left to the base
        // class.
        return super.tryAttributeSetFromString(qName, tmp);
    }
    
    protected boolean tryElementSetFromObject(QName qName, Object value) {
    // A null object is reported as handled and leaves the bean unchanged. Non-null objects go to
    // the base class because none of this type's fields is set from an object here.
    if (value == null) {
    return true;
    }
    return super.tryElementSetFromObject(qName, value);
    }
    
    protected boolean tryElementSetFromList(QName qName, List values) {
    // This type has no list-valued fields, so lists go to the base class.
    return super.tryElementSetFromList(qName, values);
    }

    // ======================= Static Data ===========================
    private final static javax.xml.namespace.QName COURSE_DESCRIPTION_QNAME =
        QNameTable.createQName("", "courseDescription");
    private final static javax.xml.namespace.QName COURSE_ID_QNAME =
        QNameTable.createQName("", "courseId");
    private final static javax.xml.namespace.QName COURSE_LANGUAGE_QNAME =
        QNameTable.createQName("", "courseLanguage");
    private final static javax.xml.namespace.QName COURSE_OID_QNAME =
        QNameTable.createQName("", "courseOid");
    private final static javax.xml.namespace.QName COURSE_TITLE_QNAME =
        QNameTable.createQName("", "courseTitle");
    private final static javax.xml.namespace.QName COURSE_TYPE_QNAME =
        QNameTable.createQName("", "courseType");
    private final static javax.xml.namespace.QName DATE_SENT_QNAME =
        QNameTable.createQName("", "dateSent");
    private final static javax.xml.namespace.QName ENROLLMENT_OID_QNAME =
        QNameTable.createQName("", "enrollmentOid");
    private final static javax.xml.namespace.QName INVITATION_OID_QNAME =
        QNameTable.createQName("", "invitationOid");
    private final static javax.xml.namespace.QName INVITEE_OID_QNAME =
        QNameTable.createQName("", "inviteeOid");
    private final static javax.xml.namespace.QName INVITER_OID_QNAME =
        QNameTable.createQName("", "inviterOid");
    private final static javax.xml.namespace.QName INVITEE_DN_QNAME =
        QNameTable.createQName("", "inviteeDN");
    private final static javax.xml.namespace.QName INVITEE_FIRST_NAME_QNAME =
        QNameTable.createQName("", "inviteeFirstName");
    private final static javax.xml.namespace.QName INVITEE_LAST_NAME_QNAME =
        QNameTable.createQName("", "inviteeLastName");
    private final static javax.xml.namespace.QName INVITER_DN_QNAME =
        QNameTable.createQName("", "inviterDN");
    private final static javax.xml.namespace.QName INVITER_FIRST_NAME_QNAME =
        QNameTable.createQName("", "inviterFirstName");
    private final static javax.xml.namespace.QName INVITER_LAST_NAME_QNAME =
        QNameTable.createQName("", "inviterLastName");
    private final static javax.xml.namespace.QName OFFERING_OID_QNAME =
        QNameTable.createQName("", "offeringOid");
    private final static javax.xml.namespace.QName START_DATE_QNAME =
        QNameTable.createQName("", "startDate");
    private final static javax.xml.namespace.QName END_DATE_QNAME =
        QNameTable.createQName("", "endDate");
}
