/*
 * Builds a type descriptor for the ContactInformation bean once at class load, and every
 * serializer and deserializer created here shares it. The descriptor maps four properties to
 * unqualified xsd:string elements. The static block completes the descriptor before any static
 * method can return it. The bean class is found by name through lookupClass and cached in
 * contactInformationClass.
 */
package com.ibm.workplace.learning.lms.data.common;

public class ContactInformation_Helper {
    // Type metadata
    private final static com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
        new com.ibm.ws.webservices.engine.description.TypeDesc((ContactInformation_Helper.contactInformationClass == null) ? (ContactInformation_Helper.contactInformationClass = lookupClass("com.ibm.workplace.learning.lms.data.common.ContactInformation")) : ContactInformation_Helper.contactInformationClass);

    /**
     * Declared without an initializer, so the class reference stored while typeDesc is being built
     * is not overwritten afterwards.
     */
    static Class contactInformationClass;    

    static {
        typeDesc.setOption("buildNum", "cf160638.12");

        com.ibm.ws.webservices.engine.description.FieldDesc field;
        // Four elements are registered in alphabetical order, contactComments, contactEmail,
        // contactName and contactPhone, with the single local variable reused for each.
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("contactComments");
        // The empty namespace URI leaves element names unqualified.
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "contactComments"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("contactEmail");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "contactEmail"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("contactName");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "contactName"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("contactPhone");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "contactPhone"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
    }

    /**
     * Return type metadata object
     */
    public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
     public static com.ibm.ws.webservices.engine.encoding.Serializer getSerializer(
            String mechType,
            Class _javaType,
            javax.xml.namespace.QName _xmlType) {
        // mechType plays no part in the result, and a new ContactInformation_Ser is built on each
        // call around the shared descriptor.
        return new com.ibm.workplace.learning.lms.data.common.ContactInformation_Ser(_javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
     public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(
            String mechType,
            Class _javaType,
            javax.xml.namespace.QName _xmlType) {
        // Uses the same static descriptor as the serializer, so both directions agree on the
        // fields.
        return new com.ibm.workplace.learning.lms.data.common.ContactInformation_Deser(_javaType, _xmlType, typeDesc);
    }

    static Class lookupClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing bean class surfaces as NoClassDefFoundError, which escapes static
            // initialization as is, leaving this helper unusable.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
