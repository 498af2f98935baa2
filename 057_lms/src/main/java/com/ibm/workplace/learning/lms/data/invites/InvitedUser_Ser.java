/*
 * Writes an InvitedUser bean as one XML element. serialize opens the element with the attributes
 * from addAttributes, writes the children through addElements and closes it. After the base
 * class's elements, seven children follow in a fixed order: dateSent, firstName, lastName,
 * userOid, dn, enrolled and invitationOid. The string fields take a plain-text shortcut when the
 * value is non-null and the context does not want xsi:type, and use serializeChild with the string
 * type otherwise. dateSent is written as dateTime and enrolled as boolean.
 */
package com.ibm.workplace.learning.lms.data.invites;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class InvitedUser_Ser extends BaseLearningDataObject_Ser {
    /**
     * This is the schema type for the boxed enrolled flag, which is the only boolean field here.
     */
    private static final QName BOOLEAN_QNAME =
        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");
    /**
     * This is the schema type for dateSent, the only Calendar field of this bean.
     */
    private static final QName DATE_TIME_QNAME =
        QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema",
            "dateTime");
    private static final QName STRING_QNAME =
        QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema",
            "string");

    /**
     * Constructor.
     */
    public InvitedUser_Ser(Class javaType, QName xmlType, TypeDesc typeDesc) {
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
        // The element is opened, filled and closed in that order, so the children fall inside it.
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
        // The base class writes its elements first, so they come before dateSent.
        super.addElements(value, context);
        InvitedUser bean = (InvitedUser) value;
        QName q;
        Object tmp = null;

        q = DATE_SENT_QNAME;
        tmp = bean.getDateSent();
        // Calendar.toString does not give dateTime text, so dateSent always goes through
        // serializeChild, even when it is null.
        serializeChild(q, null, tmp, DATE_TIME_QNAME, true, null, context);        
        q = FIRST_NAME_QNAME;
        tmp = bean.getFirstName();
        // For example, a firstName of "Ana" with shouldSendXSIType false becomes a bare text
        // element. A null name, or a context asking for types, goes to serializeChild with the
        // string type. lastName, userOid, dn and invitationOid repeat this pattern.
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        q = LAST_NAME_QNAME;
        tmp = bean.getLastName();
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        q = USER_OID_QNAME;
        tmp = bean.getUserOid();
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        q = DN_QNAME;
        tmp = bean.getDn();
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
        q = ENROLLED_QNAME;
        // The primitive flag is boxed because serializeChild takes an Object. The value passed is
        // never null, and false is passed as well.
        Boolean b = new Boolean(bean.isEnrolled());
        serializeChild(q, null, b, BOOLEAN_QNAME, true, null, context);
        // invitationOid is the last child written, after enrolled.
        q = INVITATION_OID_QNAME;
        tmp = bean.getInvitationOid();
        if (tmp != null && !context.shouldSendXSIType()) {
            context.simpleElement(q, null, tmp.toString());
        } else {
            serializeChild(q, null, tmp, STRING_QNAME, true, null, context);
        }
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
