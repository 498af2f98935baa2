/*
 * Writes a BaseSearchResult as one XML element whose only own child is searchResultLimitExceeded,
 * placed after whatever the base serializer adds. serialize places addElements between
 * startElement and endElement.
 */
package com.ibm.workplace.learning.lms.data.common;

import com.ibm.ws.webservices.engine.utils.QNameTable;

public class BaseSearchResult_Ser extends com.ibm.learning.common.data.BaseLearningDataObject_Ser {
    public BaseSearchResult_Ser(java.lang.Class clazz, javax.xml.namespace.QName qName, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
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
        // The attributes come from the base serializer and are ready before the start tag is
        // written.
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
        // Base elements are written before the flag.
        super.addElements(value, context);

        // The cast throws ClassCastException for other types. The primitive flag is boxed, so it
        // is never null, and the element is always written through serializeChild with
        // xsd:boolean, even when the flag is false.
        BaseSearchResult bean = (BaseSearchResult) value;
        //  searchResultLimitExceeded
        serializeChild(SEARCH_RESULT_LIMIT_EXCEEDED_QNAME, null,
                new java.lang.Boolean(bean.isSearchResultLimitExceeded()),
                BOOLEAN_QNAME, true, null, context);
    }

    /**
     * Schema type passed with the flag; the element name below is unqualified.
     */
    private static final javax.xml.namespace.QName BOOLEAN_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
            "boolean");
    private static final javax.xml.namespace.QName SEARCH_RESULT_LIMIT_EXCEEDED_QNAME = QNameTable.createQName("",
            "searchResultLimitExceeded");
}
