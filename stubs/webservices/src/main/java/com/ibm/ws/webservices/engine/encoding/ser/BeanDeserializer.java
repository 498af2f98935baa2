/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.encoding.ser):
 * reads a bean from an element. createValue makes the bean; then each attribute goes to
 * tryAttributeSetFromString, each child holding text to tryElementSetFromString, each child holding a
 * value of its own to tryElementSetFromObject, and a repeated child (or an array property) as one list
 * to tryElementSetFromList. The generated deserializers extend it and override these; the defaults set
 * the bean property of the element's local name.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializationContext;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.SimpleTypes;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class BeanDeserializer implements Deserializer {

    protected Class javaType;
    protected QName xmlType;
    protected TypeDesc typeDesc;

    /** The bean being read */
    protected Object value;

    public BeanDeserializer(Class javaType, QName xmlType, TypeDesc typeDesc) {
        this.javaType = javaType;
        this.xmlType = xmlType;
        this.typeDesc = typeDesc;
    }

    public String getMechanismType() {
        return TypeMappingImpl.MECHANISM;
    }

    /**
     * Make the bean; an exception is made from its message when the element is read.
     */
    public void createValue() {
        if (Throwable.class.isAssignableFrom(javaType)) {
            return;
        }
        try {
            value = javaType.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Can't create " + javaType.getName() + ": " + e);
        }
    }

    public Object getValue() {
        return value;
    }

    public Object deserialize(Element element, DeserializationContext context) throws Exception {
        if (DeserializationContext.isNil(element)) {
            return null;
        }
        if (Throwable.class.isAssignableFrom(javaType)) {
            return readException(element);
        }
        createValue();
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attribute = (Attr) attributes.item(i);
            String ns = attribute.getNamespaceURI();
            if ("http://www.w3.org/2000/xmlns/".equals(ns) || "http://www.w3.org/2001/XMLSchema-instance".equals(ns)
                    || attribute.getName().startsWith("xmlns")) {
                continue;
            }
            tryAttributeSetFromString(DeserializationContext.getQName(attribute), attribute.getValue());
        }
        Map children = new LinkedHashMap();
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                QName name = DeserializationContext.getQName(child);
                List list = (List) children.get(name);
                if (list == null) {
                    list = new ArrayList();
                    children.put(name, list);
                }
                list.add(child);
            }
        }
        for (Iterator it = children.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            QName name = (QName) entry.getKey();
            List elements = (List) entry.getValue();
            Class propertyType = getPropertyType(name.getLocalPart());
            FieldDesc field = typeDesc == null ? null : typeDesc.getFieldByXmlName(name);
            QName childType = field == null ? null : field.getXmlType();
            boolean repeated = elements.size() > 1
                    || (propertyType != null && propertyType.isArray() && propertyType != byte[].class)
                    || (field != null && field.isMaxOccursUnbounded());
            Class itemType = propertyType != null && propertyType.isArray() && propertyType != byte[].class
                    ? propertyType.getComponentType() : propertyType;
            if (repeated) {
                List items = new ArrayList();
                for (int i = 0; i < elements.size(); i++) {
                    Element item = (Element) elements.get(i);
                    items.add(context.isComplex(item, itemType, childType) ? context.deserialize(item, itemType, childType)
                            : DeserializationContext.getText(item));
                }
                tryElementSetFromList(name, items);
            } else {
                Element child = (Element) elements.get(0);
                if (context.isComplex(child, itemType, childType)) {
                    tryElementSetFromObject(name, context.deserialize(child, itemType, childType));
                } else {
                    tryElementSetFromString(name, DeserializationContext.getText(child));
                }
            }
        }
        return value;
    }

    protected boolean tryAttributeSetFromString(QName qName, String value) {
        return setProperty(qName, value);
    }

    protected boolean tryElementSetFromString(QName qName, String value) {
        return setProperty(qName, value);
    }

    protected boolean tryElementSetFromObject(QName qName, Object value) {
        return setProperty(qName, value);
    }

    protected boolean tryElementSetFromList(QName qName, List value) {
        return setProperty(qName, value);
    }

    /**
     * Set the bean property of the element's local name, converting text, lists and arrays to its type.
     */
    private boolean setProperty(QName qName, Object newValue) {
        PropertyDescriptor property = getProperty(qName.getLocalPart());
        if (property == null || property.getWriteMethod() == null || value == null) {
            return false;
        }
        Class type = property.getPropertyType();
        try {
            property.getWriteMethod().invoke(value, new Object[] {convert(newValue, type)});
            return true;
        } catch (Exception e) {
            throw new IllegalArgumentException("Can't set " + qName.getLocalPart() + " of " + javaType.getName() + ": " + e);
        }
    }

    static Object convert(Object newValue, Class type) {
        if (newValue == null || type.isInstance(newValue)) {
            return newValue;
        }
        if (newValue instanceof String && (SimpleTypes.isSimple(type) || SimpleTypes.isEnumeration(type))) {
            return SimpleTypes.fromXml((String) newValue, type);
        }
        if (newValue instanceof List && type.isArray()) {
            List list = (List) newValue;
            Object array = Array.newInstance(type.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) {
                Array.set(array, i, convert(list.get(i), type.getComponentType()));
            }
            return array;
        }
        if (type.isArray() && !newValue.getClass().isArray()) {
            Object array = Array.newInstance(type.getComponentType(), 1);
            Array.set(array, 0, convert(newValue, type.getComponentType()));
            return array;
        }
        if (type.isPrimitive()) {
            return newValue;
        }
        throw new IllegalArgumentException(newValue.getClass().getName() + " is no " + type.getName());
    }

    private Class getPropertyType(String name) {
        PropertyDescriptor property = getProperty(name);
        return property == null ? null : property.getPropertyType();
    }

    private PropertyDescriptor getProperty(String name) {
        try {
            PropertyDescriptor[] properties = BeanSerializer.getProperties(javaType);
            for (int i = 0; i < properties.length; i++) {
                if (properties[i].getName().equals(name)) {
                    return properties[i];
                }
            }
            if (typeDesc != null) {
                FieldDesc field = typeDesc.getFieldByXmlName(QNameTable.createQName("", name));
                if (field != null && !name.equals(field.getFieldName())) {
                    return getProperty(field.getFieldName());
                }
            }
        } catch (java.io.IOException e) {
        }
        return null;
    }

    /**
     * An exception from the text of its message child, through its String constructor.
     */
    private Object readException(Element element) throws Exception {
        String message = null;
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE && "message".equals(DeserializationContext.getQName(child).getLocalPart())) {
                message = DeserializationContext.getText((Element) child);
            }
        }
        try {
            value = javaType.getConstructor(new Class[] {String.class}).newInstance(new Object[] {message});
        } catch (NoSuchMethodException e) {
            value = javaType.newInstance();
        }
        return value;
    }
}
