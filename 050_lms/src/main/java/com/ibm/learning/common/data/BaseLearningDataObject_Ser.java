package com.ibm.learning.common.data;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Serializer for BaseLearningDataObject, the base of the learning data serializers. A
 * BaseLearningDataObject has no fields of its own, so it adds no attributes and no elements; the
 * serializer of each data bean writes its own fields after calling addElements here.
 */
public class BaseLearningDataObject_Ser extends BeanSerializer {
    /**
     * Constructor
     */
    public BaseLearningDataObject_Ser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Serialize
     */
    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException {
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    /**
     * Add attribute values
     */
    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context) throws IOException {
        return attributes;
    }

    /**
     * Add element values
     */
    protected void addElements(Object value, SerializationContext context) throws IOException {
    }
}
