/*
 * Writes an Address bean as an XML element with six string children: addressLine1, addressLine2,
 * city, country, postalCode and state, placed after any elements the base serializer adds.
 * serialize opens the element with the base serializer's attributes, fills it through addElements
 * and closes it. Each field follows the same rule: a non-null value is written as bare text unless
 * the context wants xsi:type. Otherwise, including every null value, the field goes to
 * serializeChild as an xsd:string.
 */
package com.ibm.workplace.learning.lms.data.common;

import com.ibm.ws.webservices.engine.utils.QNameTable;

public class Address_Ser extends com.ibm.learning.common.data.BaseLearningDataObject_Ser {
    public Address_Ser(java.lang.Class clazz, javax.xml.namespace.QName qName, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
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
        // The attribute list is built before startElement writes the tag, and addElements must sit
        // between the start and end calls so the fields nest inside the element.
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
        // The base elements come before addressLine1. The six fields then follow in the order they
        // are read here, which is not the order of the constants below.
        super.addElements(value, context);

        // Throws ClassCastException for a value that is not an Address.
        Address bean = (Address) value;
        //  addressLine1
        javax.xml.namespace.QName name = ADDRESS_LINE1_QNAME;
        Object simpleType = bean.getAddressLine1();
        // The null check comes first, so toString is only called on a real value.
        if (simpleType != null && !context.shouldSendXSIType()) {
            context.simpleElement(name, null, simpleType.toString());
        } else {
            serializeChild(name, null, simpleType, STRING_QNAME, true, null, context);
        }

        //  addressLine2
        name = ADDRESS_LINE2_QNAME;
        simpleType = bean.getAddressLine2();
        if (simpleType != null && !context.shouldSendXSIType()) {
            context.simpleElement(name, null, simpleType.toString());
        } else {
            serializeChild(name, null, simpleType, STRING_QNAME, true, null, context);
        }

        //  city
        name = CITY_QNAME;
        simpleType = bean.getCity();
        // For example, a city of Paris with no xsi:type wanted becomes a plain city element
        // holding Paris, while a null city takes the serializeChild branch.
        if (simpleType != null && !context.shouldSendXSIType()) {
            context.simpleElement(name, null, simpleType.toString());
        } else {
            serializeChild(name, null, simpleType, STRING_QNAME, true, null, context);
        }

        //  country
        name = COUNTRY_QNAME;
        simpleType = bean.getCountry();
        if (simpleType != null && !context.shouldSendXSIType()) {
            context.simpleElement(name, null, simpleType.toString());
        } else {
            serializeChild(name, null, simpleType, STRING_QNAME, true, null, context);
        }

        //  postalCode
        name = POSTAL_CODE_QNAME;
        simpleType = bean.getPostalCode();
        if (simpleType != null && !context.shouldSendXSIType()) {
            context.simpleElement(name, null, simpleType.toString());
        } else {
            serializeChild(name, null, simpleType, STRING_QNAME, true, null, context);
        }

        //  state
        name = STATE_QNAME;
        simpleType = bean.getState();
        // state is the last child written before serialize closes the element.
        if (simpleType != null && !context.shouldSendXSIType()) {
            context.simpleElement(name, null, simpleType.toString());
        } else {
            serializeChild(name, null, simpleType, STRING_QNAME, true, null, context);
        }
    }

    private static final javax.xml.namespace.QName ADDRESS_LINE2_QNAME = QNameTable.createQName("",
            "addressLine2");
    private static final javax.xml.namespace.QName ADDRESS_LINE1_QNAME = QNameTable.createQName("",
            "addressLine1");
    /**
     * Type given to serializeChild for every field; the element names use the empty namespace.
     */
    private static final javax.xml.namespace.QName STRING_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
            "string");
    private static final javax.xml.namespace.QName STATE_QNAME = QNameTable.createQName("",
            "state");
    private static final javax.xml.namespace.QName POSTAL_CODE_QNAME = QNameTable.createQName("",
            "postalCode");
    private static final javax.xml.namespace.QName COUNTRY_QNAME = QNameTable.createQName("",
            "country");
    private static final javax.xml.namespace.QName CITY_QNAME = QNameTable.createQName("",
            "city");
}
