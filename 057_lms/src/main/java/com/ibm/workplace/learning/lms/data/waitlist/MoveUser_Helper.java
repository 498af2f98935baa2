/*
 * Describes the MoveUser class to the web-services engine and shares that one description with the
 * serializers and deserializers it creates. At class initialization it maps relativeMove to
 * xsd:int and userOid to xsd:string, both as unqualified XML elements. As in the enrollment-state
 * helper of this package, the target class is loaded by name and cached through javaClass.
 */
package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class MoveUser_Helper {
    // Type metadata
    private static final com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
        new com.ibm.ws.webservices.engine.description.TypeDesc(MoveUser_Helper.javaClass());

    static {
        // Stores the same build-string option as the other helper; it is not read here.
        typeDesc.setOption("buildNum","cf160638.12");

        com.ibm.ws.webservices.engine.description.FieldDesc relativeMoveDesc =
            new com.ibm.ws.webservices.engine.description.ElementDesc();
        relativeMoveDesc.setFieldName("relativeMove");
        relativeMoveDesc.setXmlName(QNameTable.createQName("","relativeMove"));
        // xsd:int is a signed 32-bit integer, so values outside -2147483648 to 2147483647 do not
        // fit this element's declared type.
        relativeMoveDesc.setXmlType(QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema","int"));
        typeDesc.addFieldDesc(relativeMoveDesc);

        com.ibm.ws.webservices.engine.description.FieldDesc userOidDesc =
            new com.ibm.ws.webservices.engine.description.ElementDesc();
        userOidDesc.setFieldName("userOid");
        userOidDesc.setXmlName(QNameTable.createQName("","userOid"));
        userOidDesc.setXmlType(QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema","string"));
        typeDesc.addFieldDesc(userOidDesc);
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
        QName _xmlType)
    {
        // mechType is ignored; every call returns a new serializer that wraps the shared typeDesc.
        return new MoveUser_Ser(_javaType, _xmlType, typeDesc);
    }
    /**
     * Get Custom Deserializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Deserializer 
    getDeserializer(
        String mechType,
        Class _javaType,
        QName _xmlType)
    {
        // Same pattern as getSerializer: a new deserializer is built per call around the shared
        // typeDesc.
        return new MoveUser_Deser(_javaType, _xmlType, typeDesc);
    }
    static Class moveUserClass;
    static Class javaClass(){
        String clzName = "com.ibm.workplace.learning.lms.data.waitlist.MoveUser";
        try {
            // Loads and caches the class on first use. A ClassNotFoundException becomes
            // NoClassDefFoundError, so a missing MoveUser class stops this helper from
            // initializing.
            return (moveUserClass == null)? (moveUserClass = class$(clzName)): moveUserClass;
        } catch (ClassNotFoundException ex){
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    static Class class$(String clzName) throws ClassNotFoundException{
        return Class.forName(clzName);
    }
}
