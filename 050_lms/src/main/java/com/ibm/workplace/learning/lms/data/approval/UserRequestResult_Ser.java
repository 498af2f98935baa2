/*
 * Writes a UserRequestResult bean as one XML element that holds, after the base data object's
 * children, every approved course id, every error and the userOid. serialize places addElements
 * between startElement and endElement and takes its attributes from the base serializer. Both
 * arrays are written as repeated elements of the same name with no wrapper element.
 */
package com.ibm.workplace.learning.lms.data.approval;

import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.lang.reflect.Array;

public class UserRequestResult_Ser extends com.ibm.learning.common.data.BaseLearningDataObject_Ser {
    public UserRequestResult_Ser(java.lang.Class clazz, javax.xml.namespace.QName qName, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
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
        // The attributes are settled before the start tag is written, and the children must be
        // written before endElement.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    protected org.xml.sax.Attributes addAttributes(
            org.xml.sax.Attributes attributes,
            java.lang.Object value,
            com.ibm.ws.webservices.engine.encoding.SerializationContext context)
            throws java.io.IOException {
        return super.addAttributes(attributes, value, context);
    }

    /**
     * Serialize the child elements of this object to the
     * SerializationContext.
     */
    protected void addElements(java.lang.Object value,
                               com.ibm.ws.webservices.engine.encoding.SerializationContext context)
            throws java.io.IOException {
        // Base elements go first, then approvedCourseOids, errors and userOid, in that order.
        super.addElements(value, context);

        UserRequestResult bean = (UserRequestResult) value;
        //  approvedCourseOids
        javax.xml.namespace.QName name = APPROVED_COURSE_OIDS_QNAME;
        // A null array writes nothing. With two ids and no xsi:type wanted, two approvedCourseOids
        // text elements follow one another, while any null entry goes to serializeChild.
        Object[] array = (Object[]) bean.getApprovedCourseOids();
        if (array != null) {
            for (int i = 0; i < Array.getLength(array); ++i) {
                if (Array.get(array, i) != null && !context.shouldSendXSIType()) {
                    context.simpleElement(name, null, Array.get(array, i).toString());
                } else {
                    serializeChild(name, null, Array.get(array, i),
                            STRING_QNAME, true, null, context);
                }
            }
        }

        //  errors
        name = ERRORS_QNAME;
        // Each error, null or not, goes to serializeChild with the UserRequestError schema type
        // rather than being written as text. A null or empty array adds no errors element.
        UserRequestError[] errorsArray = bean.getErrors();
        if (errorsArray != null) {
            for (int i = 0; i < Array.getLength(errorsArray); ++i) {
                serializeChild(name, null, Array.get(errorsArray, i),
                        USER_REQUEST_ERROR_QNAME, true, null, context);
            }
        }

        //  userOid
        name = USER_OID_QNAME;
        Object simpleType = bean.getUserOid();
        // Uses the same string rule as the ids: plain text when the value is non-null and no type
        // is wanted, otherwise serializeChild with xsd:string.
        if (simpleType != null && !context.shouldSendXSIType()) {
            context.simpleElement(name, null, simpleType.toString());
        } else {
            serializeChild(name, null, simpleType, STRING_QNAME, true, null, context);
        }
    }

    private static final javax.xml.namespace.QName APPROVED_COURSE_OIDS_QNAME = QNameTable.createQName("",
            "approvedCourseOids");
    private static final javax.xml.namespace.QName STRING_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
            "string");
    /**
     * Type name for each errors entry, in the approval data namespace; the element names here use
     * the empty namespace.
     */
    private static final javax.xml.namespace.QName USER_REQUEST_ERROR_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
            "UserRequestError");
    private static final javax.xml.namespace.QName USER_OID_QNAME = QNameTable.createQName("",
            "userOid");
    private static final javax.xml.namespace.QName ERRORS_QNAME = QNameTable.createQName("",
            "errors");
}
