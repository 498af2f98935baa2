/*
 * Serializes a CompletedCourse as the course serializer's output followed by two more children:
 * enrollmentOid as a string and isCollaborationNcs as xsd:boolean. serialize opens the element,
 * writes the children through addElements and closes it, and the attributes come from the parent
 * unchanged.
 */
package com.ibm.workplace.learning.lms.data.completedlob;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

/**
 * Bean Serializer class for com.ibm.workplace.learning.lms.data.completedlob.CompletedCourse
 */
public class CompletedCourse_Ser
    extends com.ibm.workplace.learning.lms.data.common.Course_Ser
{
    /**
     * Constructor
     */
    public CompletedCourse_Ser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, TypeDesc typeDesc)
    {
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
        // Adds no attributes of its own; the parent's result is returned as is.
        return super.addAttributes(attributes, value, context);
    }

    protected void addElements(
        java.lang.Object value,
        SerializationContext context)
        throws java.io.IOException
    {

        // Inherited course children are written first, then the two children below.
        super.addElements(value, context);

        CompletedCourse bean = (CompletedCourse) value;

        javax.xml.namespace.QName qName = ENROLLMENT_OID;
        java.lang.String strValue = bean.getEnrollmentOid();
        // A non-null enrollmentOid with no xsi:type request becomes a simple element; otherwise it
        // goes through serializeChild typed as xsd:string.
        if (strValue != null && !context.shouldSendXSIType()) {
            //  String
            context.simpleElement(qName, null, strValue.toString());
        } else {
            serializeChild(qName,
                           null,
                           strValue, XSD_STRING,
                           true, null, context);
        }
        // The primitive boolean is boxed with new Boolean, so the value is never null and this
        // element is always sent; a false property is written as false, not left out.
        serializeChild(IS_COLLABORATION_NCS, null,
                       new java.lang.Boolean(bean.getIsCollaborationNcs()),XSD_BOOLEAN,
                       true, null, context);
    }

    private static final javax.xml.namespace.QName IS_COLLABORATION_NCS = QNameTable.createQName("", "isCollaborationNcs");
    /**
     * Names the XML Schema boolean type given to serializeChild for isCollaborationNcs.
     */
    private static final javax.xml.namespace.QName XSD_BOOLEAN = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");
    private static final javax.xml.namespace.QName XSD_STRING = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private static final javax.xml.namespace.QName ENROLLMENT_OID = QNameTable.createQName("", "enrollmentOid");
}
