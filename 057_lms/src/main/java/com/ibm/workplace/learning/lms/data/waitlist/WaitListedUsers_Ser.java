/*
 * Writes a WaitListedUsers bean as one XML element through the web services engine's serialization
 * context. serialize opens the element with the attributes collected by addAttributes, lets
 * addElements write the children, then closes the element. addElements writes the superclass's
 * child elements first and this type's four children after them in a fixed order: userOid,
 * offeringOid, listOrder, totalWaitListed. Each child name is unqualified (empty namespace) and is
 * paired with an XML Schema type name.
 */
package com.ibm.workplace.learning.lms.data.waitlist;

public class WaitListedUsers_Ser extends com.ibm.workplace.learning.lms.data.common.User_Ser {
    /**
     * Constructor
     */
    public WaitListedUsers_Ser(java.lang.Class javaType, javax.xml.namespace.QName xmlType,
            com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Serialize an element of this type.
     */
    public void serialize(javax.xml.namespace.QName qName, 
                          org.xml.sax.Attributes attributes, 
                          java.lang.Object value, 
                          com.ibm.ws.webservices.engine.encoding.SerializationContext context) 
            throws java.io.IOException {
        // addAttributes runs before startElement because the start tag carries the attributes;
        // children can only be added between startElement and endElement.
        context.startElement(qName, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    /**
     * Adds no attributes of its own and returns whatever the superclass adds, so attribute
     * handling for this type is entirely inherited.
     */
    protected org.xml.sax.Attributes addAttributes(org.xml.sax.Attributes attributes, 
                                                   java.lang.Object value, 
                                                   com.ibm.ws.webservices.engine.encoding.SerializationContext context) 
            throws java.io.IOException {
        attributes = super.addAttributes(attributes, value, context);
        return attributes;
    }

    /**
     * Add the sub elements of the value.
     */
    protected void addElements(java.lang.Object value, 
                               com.ibm.ws.webservices.engine.encoding.SerializationContext context) 
            throws java.io.IOException {
        // Inherited elements are written before the wait-list fields, so they come first in the
        // output; the value must be a WaitListedUsers or the cast below throws ClassCastException.
        super.addElements(value, context);
        com.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers wlusers = (com.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers)value;
        
        javax.xml.namespace.QName name;
        String strValue; // scratch
        
        
        name = QName_0_6;
        // String and String(derivatives) values
        strValue = wlusers.getUserOid();
        // Short path: a non-null string is written as a plain element when the context does not
        // ask for xsi:type; a null string, or a context that wants type information, goes to
        // serializeChild with the xsd:string type instead.
        if (strValue !=null && !context.shouldSendXSIType()) {
            context.simpleElement(name, null, strValue.toString());
        } else {
            serializeChild(name, null, strValue, QName_1_10, true, null, context);
        }

        name = QName_0_34;
        // String and String(derivatives) values
        strValue = wlusers.getOfferingOid();
        if (strValue !=null && !context.shouldSendXSIType()) {
            context.simpleElement(name, null, strValue.toString());
        } else {
            serializeChild(name, null, strValue, QName_1_10, true, null, context);
        }

        // The primitive long and int are boxed with valueOf because serializeChild takes an
        // object; a boxed primitive is never null, so no null check is needed before these two
        // calls.
        serializeChild(QName_0_220, null,  
                       Long.valueOf(wlusers.getListOrder()),
                       QName_1_222, true, null, context);

        serializeChild(QName_0_221, null,  
                       Integer.valueOf(wlusers.getTotalWaitListed()),
                       QName_1_54, true, null, context);
    }

    // Element names and XML schema types of the element values
    private static final javax.xml.namespace.QName QName_0_220 =
                            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                                "",
                                "listOrder");
                             
    private static final javax.xml.namespace.QName QName_0_221 =
                            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                                "",
                                "totalWaitListed");
    private static final javax.xml.namespace.QName QName_0_34 =
                            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                                "",
                                "offeringOid");
    /**
     * Type names live in the XML Schema namespace and are passed as the declared type to
     * serializeChild, while the element names above use the empty namespace.
     */
    private static final javax.xml.namespace.QName QName_1_222 =
                            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema",
                                "long");
    private static final javax.xml.namespace.QName QName_0_6 =
                            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                                "",
                                "userOid");
    private static final javax.xml.namespace.QName QName_1_10 =
                            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema",
                                "string");
    private static final javax.xml.namespace.QName QName_1_54 =
                            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema",
                                "int");
    
}
