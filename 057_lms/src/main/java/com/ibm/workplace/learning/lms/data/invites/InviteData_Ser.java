/*
 * Writes an InviteData bean as one XML element with twenty child elements in a fixed order.
 * serialize opens the element with the attributes from addAttributes, writes the children through
 * addElements and closes it. addElements lets the base class write its elements first. Each string
 * field then takes one of two paths. When the value is non-null and the context does not ask for
 * xsi:type, it goes out as a plain text element through simpleElement. Otherwise it goes through
 * serializeChild with the XML Schema string type. The three Calendar fields always go through
 * serializeChild with the dateTime type.
 */
package com.ibm.workplace.learning.lms.data.invites;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class InviteData_Ser extends BaseLearningDataObject_Ser {
    /**
     * This is the schema type given to dateSent, startDate and endDate. Those three are the only
     * fields written with it.
     */
    private static final QName DATE_TIME_QNAME =
        QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema",
            "dateTime");
    /**
     * This is the schema type passed to serializeChild for a string field only when the plain-text
     * shortcut is not taken.
     */
    private static final QName STRING_QNAME =
        QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema",
            "string");

    /**
     * Constructor.
     */
    public InviteData_Ser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    // ====================== Interface Methods =====================

    /**
     * Start the serialization of the XML elements.
     */
    public void serialize(
        QName name,
        Attributes attributes,
        Object value,
        SerializationContext context)
        throws IOException {
        // The element is opened, filled and closed in that order, so the children written by
        // addElements fall inside it.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    /** 
     * Add the attributes for this object.
     * @param attributes - input list of attributes
     * @return list of attributes modified to support this value
     */
    protected Attributes addAttributes(
        Attributes attributes,
        Object value,
        SerializationContext context)
        throws IOException {
        // This type adds no attributes and returns the base class's list unchanged.
        Attributes attrs = super.addAttributes(attributes, value, context);
        return attrs;
    }

    /** 
     * Add sub elements.
     */
    protected void addElements(Object value, SerializationContext context)
        throws IOException {
        // The base class's elements come first, so they precede courseDescription in the output.
        super.addElements(value, context);
        InviteData bean = (InviteData) value;
        QName q;
        // tmp is reused for every field. Each block assigns it before testing it, so no value
        // carries over from the previous field.
        Object tmp = null;

        q = COURSE_DESCRIPTION_QNAME;
        tmp = bean.getCourseDescription();
        // Both conditions are needed. For example, a courseDescription of "Intro" with
        // shouldSendXSIType false becomes a bare text element. A null value, or a context that
        // wants type attributes, falls to serializeChild with the string type. Every string field
        // below repeats this same pattern.
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        q = COURSE_ID_QNAME;
        tmp = bean.getCourseId();
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        q = COURSE_LANGUAGE_QNAME;
        tmp = bean.getCourseLanguage();
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        q = COURSE_OID_QNAME;
        tmp = bean.getCourseOid();
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        q = COURSE_TITLE_QNAME;
        tmp = bean.getCourseTitle();
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        q = COURSE_TYPE_QNAME;
        tmp = bean.getCourseType();
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        // Calendar.toString does not produce xsd:dateTime text, so dateSent skips the shortcut and
        // always goes through serializeChild, including when it is null.
        q = DATE_SENT_QNAME;
        tmp = bean.getDateSent();
        serializeChild(q, null, tmp, DATE_TIME_QNAME, true, null, context);        
        q = ENROLLMENT_OID_QNAME;
        tmp = bean.getEnrollmentOid();
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        // The identifiers follow in the order enrollment, invitation, invitee and then inviter
        // OID. Reordering these blocks changes the element order in the output.
        q = INVITATION_OID_QNAME;
        tmp = bean.getInvitationOid();
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        q = INVITEE_OID_QNAME;
        tmp = bean.getInviteeOid();
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        q = INVITER_OID_QNAME;
        tmp = bean.getInviterOid();
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        // Next come the invitee's DN, first name and last name, then the same three for the
        // inviter. All six use the string shortcut.
        q = INVITEE_DN_QNAME;
        tmp = bean.getInviteeDN();
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        q = INVITEE_FIRST_NAME_QNAME;
        tmp = bean.getInviteeFirstName();
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        q = INVITEE_LAST_NAME_QNAME;
        tmp = bean.getInviteeLastName();
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        q = INVITER_DN_QNAME;
        tmp = bean.getInviterDN();
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        q = INVITER_FIRST_NAME_QNAME;
        tmp = bean.getInviterFirstName();
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        q = INVITER_LAST_NAME_QNAME;
        tmp = bean.getInviterLastName();
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        // offeringOid is the last string field written. Only the two dates come after it.
        q = OFFERING_OID_QNAME;
        tmp = bean.getOfferingOid();
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        // startDate and endDate close the element. Like dateSent, they always use serializeChild
        // with the dateTime type.
        q = START_DATE_QNAME;
        tmp = bean.getStartDate();
        serializeChild(q, null, tmp, DATE_TIME_QNAME, true, null, context);        
        q = END_DATE_QNAME;
        tmp = bean.getEndDate();
        serializeChild(q, null, tmp, DATE_TIME_QNAME, true, null, context);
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
