/*
 * Writes a ContactInformation as one XML element holding four string children, in this order:
 * contactComments, contactEmail, contactName, contactPhone. Unlike the catalog-entry serializers,
 * it extends BeanSerializer directly and does not call super in addAttributes or addElements. Only
 * these four children and the attributes passed in make up the output.
 */
package com.ibm.workplace.learning.lms.data.common;

import org.xml.sax.Attributes;

public class ContactInformation_Ser extends com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer {

    public ContactInformation_Ser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    public void serialize(javax.xml.namespace.QName name,
                          org.xml.sax.Attributes attributes,
                          java.lang.Object value,
                          com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException {

        // addAttributes runs first so the start tag carries its result; the children are written
        // between this call and endElement.
        context.startElement(name, addAttributes(attributes,value,context));
        addElements(value, context);
        context.endElement();
    }

    protected Attributes addAttributes(org.xml.sax.Attributes attributes,
                                       Object value,
                                       com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException {
        // The incoming attributes are returned unchanged; nothing is added and no superclass
        // method is called.
        return attributes;
    }

    protected void addElements(Object value,
                               com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException {
        // The cast requires a ContactInformation; any other object throws ClassCastException.
        com.ibm.workplace.learning.lms.data.common.ContactInformation contactInformation = (com.ibm.workplace.learning.lms.data.common.ContactInformation) value;
        javax.xml.namespace.QName qName;
        java.lang.String stringValue;

        // Write out 'contactComments'

        qName = QName_0_320;
        stringValue = contactInformation.getContactComments();
        // A non-null value, when the context does not request xsi:type, is written as a plain
        // simple element. A null value or a typed context goes through serializeChild with the
        // schema string type. The other three fields repeat this choice.
        if (stringValue != null &&
             !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, stringValue.toString());
        } else {
            serializeChild(qName, null, stringValue, QName_1_1, true, null, context);
        }

        // Write out 'contactEmail'

        qName = QName_0_95;
        stringValue = contactInformation.getContactEmail();
        if (stringValue != null &&
             !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, stringValue.toString());
        } else {
            serializeChild(qName, null, stringValue, QName_1_1, true, null, context);
        }

        // Write out 'contactName'

        qName = QName_0_321;
        stringValue = contactInformation.getContactName();
        if (stringValue != null &&
             !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, stringValue.toString());
        } else {
            serializeChild(qName, null, stringValue, QName_1_1, true, null, context);
        }

        // Write out 'contactPhone'

        qName = QName_0_322;
        stringValue = contactInformation.getContactPhone();
        if (stringValue != null &&
             !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, stringValue.toString());
        } else {
            serializeChild(qName, null, stringValue, QName_1_1, true, null, context);
        }
    }

    /**
     * Child element names have no namespace; QName_1_1 is the schema string type used for all four
     * fields.
     */
    private static final javax.xml.namespace.QName QName_0_322 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "contactPhone");
    private static final javax.xml.namespace.QName QName_0_320 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "contactComments");
    private static final javax.xml.namespace.QName QName_0_95 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "contactEmail");
    private static final javax.xml.namespace.QName QName_1_1 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private static final javax.xml.namespace.QName QName_0_321 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "contactName");
}
