/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.encoding):
 * the type mapping of one client stub, from Java classes and XML types to (de)serializer factories.
 */
package com.ibm.ws.webservices.engine.encoding;

import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;

public class TypeMappingImpl implements javax.xml.rpc.encoding.TypeMapping {

    /** Mechanism type of the engine's own (de)serializers */
    public static final String MECHANISM = "DOM";

    private final List entries = new ArrayList();
    private final Map byClass = new HashMap();
    private final Map byXmlType = new HashMap();
    private String[] encodings = new String[] {""};

    public String[] getSupportedEncodings() {
        return encodings;
    }

    public void setSupportedEncodings(String[] encodingStyleURIs) {
        encodings = encodingStyleURIs;
    }

    public boolean isRegistered(Class javaType, QName xmlType) {
        return find(javaType, xmlType) != null;
    }

    public void register(Class javaType, QName xmlType, javax.xml.rpc.encoding.SerializerFactory sf,
            javax.xml.rpc.encoding.DeserializerFactory df) {
        if (javaType == null || xmlType == null) {
            throw new JAXRPCException("Class and XML type are both needed");
        }
        Object[] entry = new Object[] {javaType, QNameTable.createQName(xmlType), sf, df};
        entries.add(entry);
        byClass.put(javaType, entry);
        byXmlType.put(entry[1], entry);
    }

    public javax.xml.rpc.encoding.SerializerFactory getSerializer(Class javaType, QName xmlType) {
        Object[] entry = find(javaType, xmlType);
        return entry == null ? null : (javax.xml.rpc.encoding.SerializerFactory) entry[2];
    }

    public javax.xml.rpc.encoding.DeserializerFactory getDeserializer(Class javaType, QName xmlType) {
        Object[] entry = find(javaType, xmlType);
        return entry == null ? null : (javax.xml.rpc.encoding.DeserializerFactory) entry[3];
    }

    public void removeSerializer(Class javaType, QName xmlType) {
        Object[] entry = find(javaType, xmlType);
        if (entry != null) {
            entry[2] = null;
        }
    }

    public void removeDeserializer(Class javaType, QName xmlType) {
        Object[] entry = find(javaType, xmlType);
        if (entry != null) {
            entry[3] = null;
        }
    }

    /**
     * The engine's serializer for a value of the class (or, failing that, of the XML type), or null.
     */
    public Serializer getSerializerFor(Class javaType, QName xmlType) {
        javax.xml.rpc.encoding.SerializerFactory factory = null;
        Object[] entry = javaType == null ? null : (Object[]) byClass.get(javaType);
        if (entry == null && xmlType != null) {
            entry = (Object[]) byXmlType.get(QNameTable.createQName(xmlType));
            if (entry != null && javaType != null && !((Class) entry[0]).isAssignableFrom(javaType)) {
                entry = null;
            }
        }
        if (entry != null) {
            factory = (javax.xml.rpc.encoding.SerializerFactory) entry[2];
        }
        return factory == null ? null : (Serializer) factory.getSerializerAs(MECHANISM);
    }

    /**
     * The engine's deserializer for the XML type (or, failing that, the class), or null.
     */
    public Deserializer getDeserializerFor(Class javaType, QName xmlType) {
        Object[] entry = xmlType == null ? null : (Object[]) byXmlType.get(QNameTable.createQName(xmlType));
        if (entry != null && javaType != null && !javaType.isAssignableFrom((Class) entry[0])) {
            entry = null;
        }
        if (entry == null && javaType != null) {
            entry = (Object[]) byClass.get(javaType);
        }
        javax.xml.rpc.encoding.DeserializerFactory factory = entry == null ? null : (javax.xml.rpc.encoding.DeserializerFactory) entry[3];
        return factory == null ? null : (Deserializer) factory.getDeserializerAs(MECHANISM);
    }

    /**
     * The class registered for the XML type, or null.
     */
    public Class getClassForXmlType(QName xmlType) {
        Object[] entry = xmlType == null ? null : (Object[]) byXmlType.get(QNameTable.createQName(xmlType));
        return entry == null ? null : (Class) entry[0];
    }

    private Object[] find(Class javaType, QName xmlType) {
        for (int i = 0; i < entries.size(); i++) {
            Object[] entry = (Object[]) entries.get(i);
            if (entry[0].equals(javaType) && entry[1].equals(xmlType)) {
                return entry;
            }
        }
        return null;
    }
}
