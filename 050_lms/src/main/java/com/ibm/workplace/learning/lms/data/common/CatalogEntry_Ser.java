/*
 * Writes a catalog entry as one XML element. serialize opens the element with the attributes from
 * addAttributes, lets addElements write the children, then closes it. addElements first writes
 * whatever the base learning-object serializer contributes. It then writes four string fields,
 * code, description, catalogEntryOid and title, in that order, each under an element name with no
 * namespace. Certificate_Ser and Course_Ser extend this class, call super.addElements first and
 * append their own fields after these four.
 */
package com.ibm.workplace.learning.lms.data.common;

import org.xml.sax.Attributes;

public class CatalogEntry_Ser extends com.ibm.learning.common.data.BaseLearningDataObject_Ser {

    public CatalogEntry_Ser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    public void serialize(javax.xml.namespace.QName name,
                          org.xml.sax.Attributes attributes,
                          java.lang.Object value,
                          com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException {

        // addAttributes has to be evaluated before startElement because the start tag carries the
        // attributes. The children written by addElements land inside the element only because
        // they come between startElement and endElement.
        context.startElement(name, addAttributes(attributes,value,context));
        addElements(value, context);
        context.endElement();
    }

    protected Attributes addAttributes(org.xml.sax.Attributes attributes,
                                       Object value,
                                       com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException {
        // Adds no attributes of its own and returns the base class's result as is, so subclasses
        // calling super get exactly that set.
        attributes = super.addAttributes(attributes, value, context);
        return attributes;
    }

    protected void addElements(Object value,
                               com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException {

        // Base-class elements are written first, so they come before code, description,
        // catalogEntryOid and title in the output; moving this call reorders the XML.
        super.addElements(value, context);

        // The cast requires value to be a CatalogEntry or a subclass of it; any other object
        // throws ClassCastException here.
        com.ibm.workplace.learning.lms.data.common.CatalogEntry catalogEntry = (com.ibm.workplace.learning.lms.data.common.CatalogEntry) value;
        javax.xml.namespace.QName qName;
        java.lang.String stringValue;

        // Write out 'code'

        qName = QName_0_54;
        stringValue = catalogEntry.getCode();
        // A non-null string goes out as a plain simple element when the context does not ask for
        // xsi:type. A null string, or a context that wants type information, is passed to
        // serializeChild with the schema string type, and that shared routine decides the
        // encoding. The same two-way choice repeats for the other three fields.
        if (stringValue != null &&
             !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, stringValue.toString());
        } else {
            serializeChild(qName, null, stringValue, QName_1_1, true, null, context);
        }

        // Write out 'description'

        qName = QName_0_55;
        stringValue = catalogEntry.getDescription();
        if (stringValue != null &&
             !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, stringValue.toString());
        } else {
            serializeChild(qName, null, stringValue, QName_1_1, true, null, context);
        }

        // Write out 'catalogEntryOid'

        qName = QName_0_56;
        stringValue = catalogEntry.getCatalogEntryOid();
        if (stringValue != null &&
             !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, stringValue.toString());
        } else {
            serializeChild(qName, null, stringValue, QName_1_1, true, null, context);
        }

        // Write out 'title'

        qName = QName_0_57;
        stringValue = catalogEntry.getTitle();
        if (stringValue != null &&
             !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, stringValue.toString());
        } else {
            serializeChild(qName, null, stringValue, QName_1_1, true, null, context);
        }
    }

    /**
     * The empty namespace makes these child names unqualified; QName_1_1 is the schema string type
     * handed to serializeChild for every field here.
     */
    private static final javax.xml.namespace.QName QName_0_56 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "catalogEntryOid");
    private static final javax.xml.namespace.QName QName_0_55 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "description");
    private static final javax.xml.namespace.QName QName_0_54 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "code");
    private static final javax.xml.namespace.QName QName_1_1 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private static final javax.xml.namespace.QName QName_0_57 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "title");
}
