/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.encoding.ser):
 * deserializers of beans. A bean's own deserializer is taken where there is one: from its helper class
 * (Bean_Helper.getDeserializer), else the class Bean_Deser; else the generic BeanDeserializer.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.TypeDesc;

import java.lang.reflect.Method;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;

public class BeanDeserializerFactory extends BaseDeserializerFactory {

    public BeanDeserializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    protected javax.xml.rpc.encoding.Deserializer createDeserializer() {
        try {
            TypeDesc typeDesc = null;
            Class helper = getHelperClass(javaType, "_Helper");
            if (helper != null) {
                try {
                    Method get = helper.getMethod("getDeserializer", new Class[] {String.class, Class.class, QName.class});
                    return (javax.xml.rpc.encoding.Deserializer) get.invoke(null, new Object[] {null, javaType, xmlType});
                } catch (NoSuchMethodException e) {
                    typeDesc = (TypeDesc) helper.getMethod("getTypeDesc", new Class[0]).invoke(null, new Object[0]);
                }
            }
            Class own = getHelperClass(javaType, "_Deser");
            if (own != null) {
                return (javax.xml.rpc.encoding.Deserializer) own.getConstructor(new Class[] {Class.class, QName.class, TypeDesc.class})
                        .newInstance(new Object[] {javaType, xmlType, typeDesc});
            }
            return new BeanDeserializer(javaType, xmlType, typeDesc);
        } catch (Exception e) {
            throw new JAXRPCException("Can't create the deserializer of " + javaType.getName() + ": " + e);
        }
    }
}
