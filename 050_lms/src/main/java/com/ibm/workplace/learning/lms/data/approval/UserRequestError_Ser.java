/*
 * Writes a UserRequestError bean as one XML element: the base data object's children come first,
 * then errorType and courseOid. serialize places addElements between startElement and endElement
 * and uses the base serializer's attributes unchanged.
 */
package com.ibm.workplace.learning.lms.data.approval;

import com.ibm.ws.webservices.engine.utils.QNameTable;

public class UserRequestError_Ser extends com.ibm.learning.common.data.BaseLearningDataObject_Ser {
    public UserRequestError_Ser(java.lang.Class clazz, javax.xml.namespace.QName qName, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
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
        // The attributes are computed before the start tag is written, and the children must be
        // emitted before endElement closes the element.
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
        // Calling the base first keeps the inherited elements ahead of errorType in the output.
        super.addElements(value, context);

        // The cast fails with ClassCastException for any other type. errorType below always goes
        // through serializeChild with the RequestErrorType type, whether or not it is null.
        UserRequestError bean = (UserRequestError) value;
        //  errorType
        serializeChild(ERROR_TYPE_QNAME, null, bean.getErrorType(),
                REQUEST_ERROR_TYPE_QNAME, true, null, context);

        //  courseOid
        javax.xml.namespace.QName name = COURSE_OID_QNAME;
        Object simpleType = bean.getCourseOid();
        // courseOid is written as bare text only when it is non-null and no xsi:type is wanted;
        // otherwise serializeChild gets it with xsd:string.
        if (simpleType != null && !context.shouldSendXSIType()) {
            context.simpleElement(name, null, simpleType.toString());
        } else {
            serializeChild(name, null, simpleType, STRING_QNAME, true, null, context);
        }
    }

    private static final javax.xml.namespace.QName COURSE_OID_QNAME = QNameTable.createQName("",
            "courseOid");
    private static final javax.xml.namespace.QName STRING_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
            "string");
    private static final javax.xml.namespace.QName ERROR_TYPE_QNAME = QNameTable.createQName("",
            "errorType");
    /**
     * Type name for errorType, in the approval data namespace; the element names above use the
     * empty namespace.
     */
    private static final javax.xml.namespace.QName REQUEST_ERROR_TYPE_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03",
            "RequestErrorType");
}
