/*
 * Writes an Announcement as XML. serialize opens the element with the attributes the base class
 * supplies, then addElements writes the base-class children followed by one "text" element, and
 * finally the element is closed. The start tag must be written before the children and closed
 * after them, so the three calls have to stay in this order.
 */
package com.ibm.workplace.learning.lms.data.announcement;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;

import java.io.IOException;

public class Announcement_Ser extends BaseLearningDataObject_Ser
{
    public Announcement_Ser(java.lang.Class javaType,
                          javax.xml.namespace.QName xmlType,
                          com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)
    {
        super(javaType,xmlType,typeDesc);
    }

    public void serialize(javax.xml.namespace.QName name,
                        org.xml.sax.Attributes attributes,
                        Object value,
                        com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException 
    {
        // addAttributes runs first because the attribute set must be complete when the start tag
        // is written.
        context.startElement(name,addAttributes(attributes,value,context));
        addElements(value,context);
        context.endElement();
    }

    protected org.xml.sax.Attributes addAttributes(org.xml.sax.Attributes attributes,
                                                    java.lang.Object value,
                                                    com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws IOException
    {
        // No attributes of its own are added, so the base set is returned unchanged.
        attributes = super.addAttributes(attributes, value, context);

        return attributes;
    }

    protected void addElements( java.lang.Object value,
                                com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws IOException
    {
        // Base-class children are written first, so "text" always comes last among the children.
        super.addElements(value,context);

        Announcement bean = (Announcement) value;

        javax.xml.namespace.QName qName = TEXT_ELEMENT_QNAME;
        java.lang.Object tempText = bean.getText();
        // Null text, or a context that asks for xsi:type, goes through serializeChild with the
        // xsd:string type. Otherwise simpleElement writes only the element and its string content;
        // for example, text "Hi" gives a text element whose content is Hi.
        if (tempText == null ||
                context.shouldSendXSIType()) {
            serializeChild(qName, null, tempText, STRING_TYPE_QNAME, true, null, context);
        }
        else {
            context.simpleElement(qName, null, tempText.toString());
        }
    }

    private static final javax.xml.namespace.QName STRING_TYPE_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "string");

    private static final javax.xml.namespace.QName TEXT_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "text");
}
