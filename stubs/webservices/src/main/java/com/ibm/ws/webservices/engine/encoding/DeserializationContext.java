/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.encoding):
 * reads values out of the elements of a message body.
 */
package com.ibm.ws.webservices.engine.encoding;

import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DeserializationContext {

    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    private final TypeMappingImpl typeMapping;

    public DeserializationContext(TypeMappingImpl typeMapping) {
        this.typeMapping = typeMapping;
    }

    public TypeMappingImpl getTypeMapping() {
        return typeMapping;
    }

    /**
     * Read the element as a value of the given class or XML type (either may be null): through the
     * deserializer registered for it, as text for a simple class, or as a bean.
     */
    public Object deserialize(Element element, Class javaType, QName xmlType) throws Exception {
        if (isNil(element)) {
            return null;
        }
        QName declared = getXsiType(element);
        Deserializer deserializer = null;
        if (typeMapping != null) {
            if (declared != null) {
                deserializer = typeMapping.getDeserializerFor(null, declared);
            }
            if (deserializer == null) {
                deserializer = typeMapping.getDeserializerFor(javaType, xmlType);
            }
        }
        if (deserializer != null) {
            return deserializer.deserialize(element, this);
        }
        if (javaType == null || javaType == Object.class) {
            return hasChildElements(element) ? null : getText(element);
        }
        if (SimpleTypes.isSimple(javaType) || SimpleTypes.isEnumeration(javaType)) {
            return SimpleTypes.fromXml(getText(element), javaType);
        }
        return new BeanDeserializer(javaType, xmlType, null).deserialize(element, this);
    }

    /**
     * True when a registered deserializer or the class makes the element a value of its own rather
     * than text.
     */
    public boolean isComplex(Element element, Class javaType, QName xmlType) {
        if (isNil(element)) {
            return true;
        }
        QName declared = getXsiType(element);
        if (typeMapping != null && ((declared != null && typeMapping.getDeserializerFor(null, declared) != null)
                || typeMapping.getDeserializerFor(javaType, xmlType) != null)) {
            return true;
        }
        if (javaType != null && javaType != Object.class) {
            return !SimpleTypes.isSimple(javaType);
        }
        return hasChildElements(element);
    }

    public static boolean isNil(Element element) {
        String nil = element.getAttributeNS(XSI, "nil");
        return "true".equals(nil) || "1".equals(nil);
    }

    public static QName getXsiType(Element element) {
        String type = element.getAttributeNS(XSI, "type");
        if (type == null || type.length() == 0) {
            return null;
        }
        int colon = type.indexOf(':');
        String prefix = colon < 0 ? null : type.substring(0, colon);
        String ns = element.lookupNamespaceURI(prefix);
        return QNameTable.createQName(ns, type.substring(colon + 1));
    }

    public static QName getQName(Node node) {
        String local = node.getLocalName() == null ? node.getNodeName() : node.getLocalName();
        return QNameTable.createQName(node.getNamespaceURI(), local);
    }

    public static String getText(Element element) {
        StringBuffer buf = new StringBuffer();
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                buf.append(child.getNodeValue());
            }
        }
        return buf.toString();
    }

    private static boolean hasChildElements(Element element) {
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                return true;
            }
        }
        return false;
    }
}
