/*
 * Describes, once when the class loads, how the nine RoomDetail properties map to XML elements,
 * and hands that one description to the serializer and deserializer factories. The field
 * initializer creates the TypeDesc for the loaded RoomDetail class. The static block then appends
 * one ElementDesc per property, in a fixed order. getSerializer and getDeserializer both pass the
 * shared typeDesc into new RoomDetail_Ser and RoomDetail_Deser instances.
 */
package com.ibm.workplace.learning.lms.data.resource;

public class RoomDetail_Helper {
    // Type metadata
    private static final com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
        new com.ibm.ws.webservices.engine.description.TypeDesc(RoomDetail_Helper.roomDetailClass == null
          ? (RoomDetail_Helper.roomDetailClass = classForName("com.ibm.workplace.learning.lms.data.resource.RoomDetail"))
          : RoomDetail_Helper.roomDetailClass);

    /**
     * This field has no initializer, so the value assigned while building typeDesc above is kept
     * rather than reset to null.
     */
    static Class roomDetailClass;

    static {

        // Records a build option string on the descriptor. Keep it as is.
        typeDesc.setOption("buildNum", "cf160638.12");
        // The local variable is reused. Each group of lines creates a fresh ElementDesc, sets the
        // Java property name, an element QName with an empty namespace, and the schema type, then
        // registers it on typeDesc.
        com.ibm.ws.webservices.engine.description.FieldDesc field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("address");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "address"));
        // Address and ContactInformation use complex types from the product's own namespace,
        // unlike the XML Schema string and int types used elsewhere.
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/common/internal/data/2006/03", "Address"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("contactInformation");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "contactInformation"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/common/internal/data/2006/03", "ContactInformation"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("directions");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "directions"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("equipment");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "equipment"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        // equipment is the only property flagged with setMinOccursIs0 and setMaxOccurs(true), so
        // its element may be absent or repeated rather than appearing exactly once.
        field.setMinOccursIs0(true);
        field.setMaxOccurs(true);
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("locationName");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "locationName"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("phoneNumber");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "phoneNumber"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("roomCapacity");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "roomCapacity"));
        // roomCapacity is the only property typed as xsd:int. Every other scalar property here is
        // xsd:string.
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("roomName");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "roomName"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("roomOid");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "roomOid"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
    }

    /**
     * Return type metadata object
     */
    public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc() {
        // Returns the shared instance, not a copy. Changes made through it affect every serializer
        // and deserializer created afterwards, since both factories pass this same object.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Serializer getSerializer(
           String mechType,
           Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // mechType is not used. Each call returns a new serializer bound to the given Java type,
        // XML type and the shared typeDesc.
        return 
          new com.ibm.workplace.learning.lms.data.resource.RoomDetail_Ser(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(
           String mechType,
           Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // Mirrors getSerializer: mechType is ignored, and a new deserializer gets the same shared
        // typeDesc.
        return 
          new com.ibm.workplace.learning.lms.data.resource.RoomDetail_Deser(
            _javaType, _xmlType, typeDesc);
    }

   /**
    * Loads a class by its fully qualified name, turning a missing class
    * into a NoClassDefFoundError.
    */
    static Class classForName(String className) {
        try {
            // The one-argument Class.forName loads through the class loader that defined this
            // class and initializes the loaded class.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // Converting to an Error lets this method run inside a static field initializer
            // without a checked exception. Only the message is carried over, not the original
            // exception as a cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
