/*
 * Builds one type descriptor for the Address bean when the class is loaded, then hands that same
 * descriptor to every serializer and deserializer it creates. The descriptor maps six bean fields
 * to unqualified XML elements of schema type string. The static block fills the descriptor before
 * any static method can run, so getTypeDesc, getSerializer and getDeserializer all see the
 * complete field list. The bean class is resolved by name through lookupClass and cached in
 * addressClass.
 */
package com.ibm.workplace.learning.lms.data.common;

public class Address_Helper {
    // Type metadata
    private final static com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
        new com.ibm.ws.webservices.engine.description.TypeDesc((Address_Helper.addressClass == null) ? (Address_Helper.addressClass = lookupClass("com.ibm.workplace.learning.lms.data.common.Address")) : Address_Helper.addressClass);

    /**
     * This field has no initializer, so the value assigned while typeDesc is being built (which
     * runs earlier in textual order) is kept. Giving it "= null" would reset it after the
     * descriptor had already been created.
     */
    static Class addressClass;    

    static {
        typeDesc.setOption("buildNum", "cf160638.12");

        com.ibm.ws.webservices.engine.description.FieldDesc field;
        // One ElementDesc is created per bean property and the local variable is reused. The
        // properties are registered alphabetically: addressLine1, addressLine2, city, country,
        // postalCode, state.
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("addressLine1");
        // An empty namespace URI makes the element name unqualified, so it appears as a bare
        // addressLine1 element.
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "addressLine1"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("addressLine2");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "addressLine2"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("city");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "city"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("country");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "country"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("postalCode");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "postalCode"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("state");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "state"));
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
        // mechType is ignored, and each call builds a new Address_Ser that shares the single
        // static typeDesc.
        return new com.ibm.workplace.learning.lms.data.common.Address_Ser(_javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
     public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(
            String mechType,
            Class _javaType,
            javax.xml.namespace.QName _xmlType) {
        // This mirrors getSerializer, returning a fresh Address_Deser bound to the same
        // descriptor, so reading and writing use an identical field list.
        return new com.ibm.workplace.learning.lms.data.common.Address_Deser(_javaType, _xmlType, typeDesc);
    }

    static Class lookupClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // NoClassDefFoundError is an Error, so when it is raised during static initialization
            // it propagates unwrapped and this helper class cannot be initialized.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
