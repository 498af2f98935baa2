/*
 * Writes a UserApprovalRequestDetail bean as one XML element whose children follow the base data
 * object's own children. serialize opens the element with the attributes addAttributes returns,
 * lets addElements emit the children, then closes it, so every child lands inside that one
 * element. Each string field is written either as a plain text element or, when it is null or the
 * context asks for xsi:type, through serializeChild with the XML Schema string type. The approver
 * names become one repeated element per entry. The request type and the approver-list flag always
 * go through serializeChild with their own schema types.
 */
package com.ibm.workplace.learning.lms.data.approval;

import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.lang.reflect.Array;

public class UserApprovalRequestDetail_Ser extends com.ibm.learning.common.data.BaseLearningDataObject_Ser {
    public UserApprovalRequestDetail_Ser(java.lang.Class clazz, javax.xml.namespace.QName qName, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
        super(clazz, qName, typeDesc);
    }

    /**
     * Serialize an element named name, with the indicated attributes
     * and value.
     */
    public void serialize(javax.xml.namespace.QName name,
                          org.xml.sax.Attributes attributes,
                          java.lang.Object value,
                          com.ibm.ws.webservices.engine.encoding.SerializationContext context)
            throws java.io.IOException {
        // addAttributes runs before startElement, so the attribute set is complete when the start
        // tag is written. addElements must come after startElement and before endElement so the
        // children nest inside this element.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    protected org.xml.sax.Attributes addAttributes(
            org.xml.sax.Attributes attributes,
            java.lang.Object value,
            com.ibm.ws.webservices.engine.encoding.SerializationContext context)
            throws java.io.IOException {
        // Adds no attributes of its own; the result is whatever the base serializer builds from
        // the given attributes and value.
        return super.addAttributes(attributes, value, context);
    }

    /**
     * Serialize the child elements of this object to the
     * SerializationContext.
     */
    protected void addElements(java.lang.Object value,
                               com.ibm.ws.webservices.engine.encoding.SerializationContext context)
            throws java.io.IOException {
        // Base fields are written first. The child order is the base object's elements, then
        // approvalRequestOid, firstName, lastName, requestType, userOid, each approverDisplayNames
        // entry, userId and currentUserInApproverList.
        super.addElements(value, context);

        // The cast throws ClassCastException if value is not a UserApprovalRequestDetail; a null
        // value passes the cast but fails on the first getter.
        UserApprovalRequestDetail bean = (UserApprovalRequestDetail) value;
        //  approvalRequestOid
        javax.xml.namespace.QName name = APPROVAL_REQUEST_OID_QNAME;
        Object simpleType = bean.getApprovalRequestOid();
        // A non-null value is written as plain text with no type attribute. A null value, or any
        // value when the context wants xsi:type, goes to serializeChild with xsd:string, and that
        // path decides how the type or the missing value is marked.
        if (simpleType != null && !context.shouldSendXSIType()) {
            context.simpleElement(name, null, simpleType.toString());
        } else {
            serializeChild(name, null, simpleType, STRING_QNAME, true, null, context);
        }

        //  firstName
        name = FIRST_NAME_QNAME;
        simpleType = bean.getFirstName();
        if (simpleType != null && !context.shouldSendXSIType()) {
            context.simpleElement(name, null, simpleType.toString());
        } else {
            serializeChild(name, null, simpleType, STRING_QNAME, true, null, context);
        }

        //  lastName
        name = LAST_NAME_QNAME;
        simpleType = bean.getLastName();
        if (simpleType != null && !context.shouldSendXSIType()) {
            context.simpleElement(name, null, simpleType.toString());
        } else {
            serializeChild(name, null, simpleType, STRING_QNAME, true, null, context);
        }

        //  requestType
        serializeChild(REQUEST_TYPE_QNAME, null, bean.getRequestType(),
                APPROVAL_REQUEST_TYPE_QNAME, true, null, context);

        //  userOid
        name = USER_OID_QNAME;
        simpleType = bean.getUserOid();
        if (simpleType != null && !context.shouldSendXSIType()) {
            context.simpleElement(name, null, simpleType.toString());
        } else {
            serializeChild(name, null, simpleType, STRING_QNAME, true, null, context);
        }

        //  approverDisplayNames
        name = APPROVER_DISPLAY_NAMES_QNAME;
        // The getter's result is cast to Object[] and its entries are read through
        // java.lang.reflect.Array. A null array and an empty array both write nothing, so the two
        // look the same in the output.
        Object[] array = (Object[]) bean.getApproverDisplayNames();
        if (array != null) {
            // Every entry becomes its own approverDisplayNames element with no wrapper. For
            // example, with no xsi:type wanted, entries {"A", null} give one text element holding
            // A and one serializeChild call for the null entry.
            for (int i = 0; i < Array.getLength(array); ++i) {
                if (Array.get(array, i) != null && !context.shouldSendXSIType()) {
                    context.simpleElement(name, null, Array.get(array, i).toString());
                } else {
                    serializeChild(name, null, Array.get(array, i),
                            STRING_QNAME, true, null, context);
                }
            }
        }

        //  userId
        name = USER_ID_QNAME;
        // Follows the same rule as the other string fields. After it, currentUserInApproverList is
        // always written, because its primitive boolean is boxed and so is never null.
        simpleType = bean.getUserId();
        if (simpleType != null && !context.shouldSendXSIType()) {
            context.simpleElement(name, null, simpleType.toString());
        } else {
            serializeChild(name, null, simpleType, STRING_QNAME, true, null, context);
        }

        //  currentUserInApproverList
        serializeChild(CURRENT_USER_IN_APPROVER_LIST_QNAME, null,
                new java.lang.Boolean(bean.isCurrentUserInApproverList()),
                BOOLEAN_QNAME, true, null, context);
    }

    /**
     * Element names use the empty namespace, so the children are unqualified; only the type names
     * below carry a namespace.
     */
    private static final javax.xml.namespace.QName APPROVAL_REQUEST_OID_QNAME = QNameTable.createQName("",
            "approvalRequestOid");
    private static final javax.xml.namespace.QName APPROVER_DISPLAY_NAMES_QNAME = QNameTable.createQName("",
            "approverDisplayNames");
    private static final javax.xml.namespace.QName USER_OID_QNAME = QNameTable.createQName("",
            "userOid");
    private static final javax.xml.namespace.QName BOOLEAN_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
            "boolean");
    /**
     * Type name passed with requestType. Unlike the string and boolean types, it lives in the
     * approval data namespace.
     */
    private static final javax.xml.namespace.QName APPROVAL_REQUEST_TYPE_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
            "ApprovalRequestType");
    private static final javax.xml.namespace.QName USER_ID_QNAME = QNameTable.createQName("",
            "userId");
    private static final javax.xml.namespace.QName REQUEST_TYPE_QNAME = QNameTable.createQName("",
            "requestType");
    private static final javax.xml.namespace.QName STRING_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
            "string");
    private static final javax.xml.namespace.QName CURRENT_USER_IN_APPROVER_LIST_QNAME = QNameTable.createQName("",
            "currentUserInApproverList");
    private static final javax.xml.namespace.QName FIRST_NAME_QNAME = QNameTable.createQName("",
            "firstName");
    private static final javax.xml.namespace.QName LAST_NAME_QNAME = QNameTable.createQName("",
            "lastName");
}
