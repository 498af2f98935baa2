/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.encoding.ser):
 * writes a bean as an element with one child per property. The generated serializers extend it and
 * override addAttributes and addElements.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class BeanSerializer implements Serializer {

    protected Class javaType;
    protected QName xmlType;
    protected TypeDesc typeDesc;

    public BeanSerializer(Class javaType, QName xmlType, TypeDesc typeDesc) {
        this.javaType = javaType;
        this.xmlType = xmlType;
        this.typeDesc = typeDesc;
    }

    public String getMechanismType() {
        return TypeMappingImpl.MECHANISM;
    }

    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException {
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context) throws IOException {
        return attributes;
    }

    /**
     * One child per readable property, named and typed after the type description where it has the
     * property; an exception writes its message only.
     */
    protected void addElements(Object value, SerializationContext context) throws IOException {
        if (value instanceof Throwable) {
            serializeChild(QNameTable.createQName("", "message"), null, ((Throwable) value).getMessage(), null, false, null, context);
            return;
        }
        PropertyDescriptor[] properties = getProperties(value.getClass());
        for (int i = 0; i < properties.length; i++) {
            PropertyDescriptor property = properties[i];
            if (property.getReadMethod() == null || "class".equals(property.getName())) {
                continue;
            }
            QName elementName = QNameTable.createQName("", property.getName());
            QName elementType = null;
            FieldDesc field = getField(property.getName());
            if (field != null) {
                elementName = field.getXmlName();
                elementType = field.getXmlType();
            }
            Object propertyValue;
            try {
                propertyValue = property.getReadMethod().invoke(value, new Object[0]);
            } catch (Exception e) {
                throw new IOException("Can't read " + property.getName() + ": " + e);
            }
            if (propertyValue != null && propertyValue.getClass().isArray() && !(propertyValue instanceof byte[])) {
                for (int j = 0; j < Array.getLength(propertyValue); j++) {
                    serializeChild(elementName, null, Array.get(propertyValue, j), elementType, true, null, context);
                }
            } else {
                serializeChild(elementName, null, propertyValue, elementType, false, null, context);
            }
        }
    }

    /**
     * Write a child value.
     * @param sendNull write an empty nil element for null
     * @param sendType ignored: literal messages carry no xsi:type
     */
    protected void serializeChild(QName name, Attributes attributes, Object value, QName xmlType, boolean sendNull,
            Boolean sendType, SerializationContext context) throws IOException {
        context.serialize(name, attributes, value, xmlType, sendNull);
    }

    private FieldDesc getField(String fieldName) {
        if (typeDesc == null) {
            return null;
        }
        FieldDesc[] fields = typeDesc.getFields();
        for (int i = 0; i < fields.length; i++) {
            if (fieldName.equals(fields[i].getFieldName())) {
                return fields[i];
            }
        }
        return null;
    }

    static PropertyDescriptor[] getProperties(Class type) throws IOException {
        try {
            return Introspector.getBeanInfo(type).getPropertyDescriptors();
        } catch (IntrospectionException e) {
            throw new IOException(e.toString());
        }
    }
}
