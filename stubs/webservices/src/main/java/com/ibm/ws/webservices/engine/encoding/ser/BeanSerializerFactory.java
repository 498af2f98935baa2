/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.encoding.ser):
 * serializers of beans. A bean's own serializer is taken where there is one: from its helper class
 * (Bean_Helper.getSerializer), else the class Bean_Ser; else the generic BeanSerializer.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.TypeDesc;

import java.lang.reflect.Method;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;

public class BeanSerializerFactory extends BaseSerializerFactory {

    public BeanSerializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    protected javax.xml.rpc.encoding.Serializer createSerializer() {
        try {
            TypeDesc typeDesc = null;
            Class helper = getHelperClass(javaType, "_Helper");
            if (helper != null) {
                try {
                    Method get = helper.getMethod("getSerializer", new Class[] {String.class, Class.class, QName.class});
                    return (javax.xml.rpc.encoding.Serializer) get.invoke(null, new Object[] {null, javaType, xmlType});
                } catch (NoSuchMethodException e) {
                    typeDesc = (TypeDesc) helper.getMethod("getTypeDesc", new Class[0]).invoke(null, new Object[0]);
                }
            }
            Class own = getHelperClass(javaType, "_Ser");
            if (own != null) {
                return (javax.xml.rpc.encoding.Serializer) own.getConstructor(new Class[] {Class.class, QName.class, TypeDesc.class})
                        .newInstance(new Object[] {javaType, xmlType, typeDesc});
            }
            return new BeanSerializer(javaType, xmlType, typeDesc);
        } catch (Exception e) {
            throw new JAXRPCException("Can't create the serializer of " + javaType.getName() + ": " + e);
        }
    }
}
