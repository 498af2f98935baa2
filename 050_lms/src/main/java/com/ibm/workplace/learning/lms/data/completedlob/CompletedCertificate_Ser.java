/*
 * Serializes a CompletedCertificate by writing everything the certificate serializer writes, then
 * three more children: enrollmentOid as a string, and acquiredDate and expirationDate as
 * xsd:dateTime. serialize wraps the attributes and all children in one element, and the attributes
 * are left entirely to the parent serializer.
 */
package com.ibm.workplace.learning.lms.data.completedlob;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

/**
 * Bean Serializer class for com.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate
 */
public class CompletedCertificate_Ser
    extends com.ibm.workplace.learning.lms.data.common.Certificate_Ser
{
    /**
     * Constructor
     */
    public CompletedCertificate_Ser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, TypeDesc typeDesc)
    {
        // Forwards all three arguments to the certificate serializer.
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
        // Adds no attributes of its own; whatever the parent returns is passed on.
        return super.addAttributes(attributes, value, context);
    }

    protected void addElements(
        java.lang.Object value,
        SerializationContext context)
        throws java.io.IOException
    {

        // Parent elements come first, so the three completed-certificate children always follow
        // the inherited ones in the output.
        super.addElements(value, context);

        CompletedCertificate bean = (CompletedCertificate) value;

        javax.xml.namespace.QName qName = ENROLLMENT_OID;
        java.lang.String strValue = bean.getEnrollmentOid();
        // A non-null value with no xsi:type request becomes a simple element; a null value or an
        // xsi:type request goes through serializeChild typed as xsd:string.
        if (strValue != null && !context.shouldSendXSIType()) {
            //  String
            context.simpleElement(qName, null, strValue.toString());
        } else {
            serializeChild(qName,
                           null,
                           strValue, XSD_STRING,
                           true, null, context);
        }
        // Dates skip the simple-element shortcut and always go through serializeChild as
        // xsd:dateTime, whether null or not; acquiredDate is written before expirationDate.
        serializeChild(ACQUIRED_DATE, null,
                       bean.getAcquiredDate(),XSD_DATE_TIME,
                       true, null, context);
        serializeChild(EXPIRATION_DATE, null,
                       bean.getExpirationDate(),XSD_DATE_TIME,
                       true, null, context);
    }

    private static final javax.xml.namespace.QName EXPIRATION_DATE = QNameTable.createQName("", "expirationDate");
    private static final javax.xml.namespace.QName ACQUIRED_DATE = QNameTable.createQName("", "acquiredDate");
    /**
     * Names the XML Schema dateTime type used for both date children.
     */
    private static final javax.xml.namespace.QName XSD_DATE_TIME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime");
    private static final javax.xml.namespace.QName XSD_STRING = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private static final javax.xml.namespace.QName ENROLLMENT_OID = QNameTable.createQName("", "enrollmentOid");
}
