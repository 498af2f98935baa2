/*
 * Writes a LearningObject as one XML element. serialize opens the element with the attributes
 * built by addAttributes, lets the Course serializer write its elements, appends enrollmentID,
 * then closes the element. The element name must match the one LearningObject_Deser reads.
 */
package com.ibm.workplace.learning.lms.data.learningfolder;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import org.xml.sax.Attributes;

public class LearningObject_Ser extends com.ibm.workplace.learning.lms.data.common.Course_Ser {
    /**
     * Constructor
     */
    public LearningObject_Ser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Serialize
     */
    public void serialize(javax.xml.namespace.QName name, Attributes attributes, java.lang.Object value, SerializationContext context) throws IOException {
        // The attributes are fully built before the start tag is written, and endElement closes
        // the element only after all children are out.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    /**
     * Add attribute values
     */
    protected Attributes addAttributes(Attributes attributes, java.lang.Object value, SerializationContext context) throws IOException {
        return super.addAttributes(attributes, value, context);
    }

    /**
     * Add element values
     */
    protected void addElements(java.lang.Object value, SerializationContext context) throws IOException {
        // The Course elements come first, so enrollmentID is always the last child this class
        // adds.
        super.addElements(value, context);
        // ENROLLMENT_ID
        javax.xml.namespace.QName ENROLLMENT_ID_QNAME = ENROLLMENT_ID;
        String ENROLLMENT_IDValue = ((com.ibm.workplace.learning.lms.data.learningfolder.LearningObject)value).getEnrollmentID();
        // A non-null value is written as plain text when the context does not want xsi:type. A
        // null value, or a context that does want it, goes to serializeChild as xsd:string.
        if (ENROLLMENT_IDValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(ENROLLMENT_ID_QNAME, null, ENROLLMENT_IDValue.toString());
        } else {
            serializeChild(ENROLLMENT_ID_QNAME, null, ENROLLMENT_IDValue, STRING_TYPE, true, null, context);
        }

    }
    /**
     * STRING_TYPE names xsd:string in the XML Schema namespace. ENROLLMENT_ID keeps the capital ID
     * spelling that the deserializer expects.
     */
    private static final javax.xml.namespace.QName STRING_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private static final javax.xml.namespace.QName ENROLLMENT_ID = QNameTable.createQName("", "enrollmentID");
}
