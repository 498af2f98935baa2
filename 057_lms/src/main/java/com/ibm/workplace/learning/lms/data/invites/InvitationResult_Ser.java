/*
 * Writes an InvitationResult as one XML element. serialize opens the element with the attributes
 * from addAttributes, writes the children through addElements and then closes it, so every child
 * lands inside the element. After whatever the base serializer emits come two children. The first
 * is errorType, typed as InvitationErrorType in the invites data namespace. The second is
 * invitationForced, typed as XML Schema boolean.
 */
package com.ibm.workplace.learning.lms.data.invites;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class InvitationResult_Ser extends BaseLearningDataObject_Ser {
    private static final QName BOOLEAN_QNAME =
        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");
    private static final QName INVITATION_ERROR_TYPE_QNAME =
        QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
            "InvitationErrorType");

    /**
     * Constructor.
     */
    public InvitationResult_Ser(
        Class javaType, QName xmlType, TypeDesc typeDesc) {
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
        // The steps must run in this order (open, children, close), or the child elements would
        // end up outside this element.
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
        // This class adds no attributes of its own and returns the base class's list as it is.
        Attributes attrs = super.addAttributes(attributes, value, context);    
        return attrs;
    }

    /** 
     * Add sub elements.
     */
    protected void addElements(Object value, SerializationContext context)
        throws IOException {
        // The base class writes its elements first, so the shared fields come before errorType and
        // invitationForced in the output.
        super.addElements(value, context);
        InvitationResult bean = (InvitationResult) value;
        QName q;

        q = ERROR_TYPE_QNAME;
        Object errorType = bean.getErrorType();
        // errorType is handed to serializeChild as it is, even when it is null, with no plain-text
        // shortcut.
        serializeChild(q, null, errorType, INVITATION_ERROR_TYPE_QNAME, true, null, context);        
        
        q = INVITATION_FORCED_QNAME;
        // The primitive flag is boxed because serializeChild takes an Object, so this child value
        // is never null, even when the flag is false.
        Boolean invitationForced = new Boolean(bean.isInvitationForced());        
        serializeChild(q, null, invitationForced, BOOLEAN_QNAME, true, null, context);        
    }

    // ======================= Static Data ===========================
    private final static javax.xml.namespace.QName ERROR_TYPE_QNAME =
        QNameTable.createQName("", "errorType");
    private final static javax.xml.namespace.QName INVITATION_FORCED_QNAME =
        QNameTable.createQName("", "invitationForced");
}
