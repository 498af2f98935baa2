/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.encoding.ser):
 * base of the deserializer factories, and the way generated code creates one.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;

import java.util.Collections;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;

public abstract class BaseDeserializerFactory implements DeserializerFactory {

    protected final Class javaType;
    protected final QName xmlType;

    protected BaseDeserializerFactory(Class javaType, QName xmlType) {
        this.javaType = javaType;
        this.xmlType = xmlType;
    }

    /**
     * A factory of the given class for the Java and XML type.
     */
    public static DeserializerFactory createFactory(Class factoryClass, Class javaType, QName xmlType) {
        return createFactory(factoryClass, javaType, xmlType, null, null);
    }

    /**
     * A factory of the given class for the Java and XML type; the component type and base XML type of
     * arrays and enumerations need no factory of their own here.
     */
    public static DeserializerFactory createFactory(Class factoryClass, Class javaType, QName xmlType, Class componentType,
            QName baseXmlType) {
        if (factoryClass == null) {
            return null;
        }
        try {
            return (DeserializerFactory) factoryClass.getConstructor(new Class[] {Class.class, QName.class})
                    .newInstance(new Object[] {javaType, xmlType});
        } catch (Exception e) {
            throw new JAXRPCException("Can't create " + factoryClass.getName() + ": " + e);
        }
    }

    public Iterator getSupportedMechanismTypes() {
        return Collections.singletonList(TypeMappingImpl.MECHANISM).iterator();
    }

    public javax.xml.rpc.encoding.Deserializer getDeserializerAs(String mechanismType) {
        if (!TypeMappingImpl.MECHANISM.equals(mechanismType)) {
            throw new JAXRPCException("Unsupported mechanism " + mechanismType);
        }
        return createDeserializer();
    }

    protected abstract javax.xml.rpc.encoding.Deserializer createDeserializer();

    /**
     * The bean's helper class (Bean_Helper), or null.
     */
    static Class getHelperClass(Class javaType, String suffix) {
        try {
            return Class.forName(javaType.getName() + suffix, true, javaType.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
