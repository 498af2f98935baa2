/*
 * Serializes a CompletedCurriculum as the curriculum serializer's output plus one string child,
 * enrollmentId. serialize wraps the parent's attributes and all the children in a single element.
 */
package com.ibm.workplace.learning.lms.data.completedlob;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

/**
 * Bean Serializer class for com.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum
 */
public class CompletedCurriculum_Ser
    extends com.ibm.workplace.learning.lms.data.common.Curriculum_Ser
{
    /**
     * Constructor
     */
    public CompletedCurriculum_Ser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, TypeDesc typeDesc)
    {
        // Forwards all three arguments to the curriculum serializer.
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Serialize the bean as an element named name, with its attributes
     * and child elements.
     */
    public void serialize(
        javax.xml.namespace.QName name,
        org.xml.sax.Attributes attributes,
        java.lang.Object value,
        SerializationContext context)
        throws java.io.IOException
    {
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    protected org.xml.sax.Attributes addAttributes(
        org.xml.sax.Attributes attributes,
        java.lang.Object value,
        SerializationContext context)
        throws java.io.IOException
    {
        // No attributes of its own; the parent's result is returned.
        return super.addAttributes(attributes, value, context);
    }

    protected void addElements(
        java.lang.Object value,
        SerializationContext context)
        throws java.io.IOException
    {

        // Curriculum children are written first, so enrollmentId is always the last child.
        super.addElements(value, context);

        CompletedCurriculum bean = (CompletedCurriculum) value;

        javax.xml.namespace.QName qName = ENROLLMENT_ID;
        java.lang.String strValue = bean.getEnrollmentId();
        // A non-null enrollmentId with no xsi:type request becomes a simple element; a null one,
        // or a request for xsi:type, goes through serializeChild typed as xsd:string.
        if (strValue != null && !context.shouldSendXSIType()) {
            //  String
            context.simpleElement(qName, null, strValue.toString());
        } else {
            serializeChild(qName,
                           null,
                           strValue, XSD_STRING,
                           true, null, context);
        }
    }

    private static final javax.xml.namespace.QName XSD_STRING = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    /**
     * The local name here is enrollmentId, whereas the course and certificate serializers write
     * enrollmentOid.
     */
    private static final javax.xml.namespace.QName ENROLLMENT_ID = QNameTable.createQName("", "enrollmentId");
}
