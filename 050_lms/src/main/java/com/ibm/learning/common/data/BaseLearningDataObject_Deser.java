package com.ibm.learning.common.data;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Deserializer for BaseLearningDataObject, the base of the learning data deserializers. A
 * BaseLearningDataObject has no fields of its own, so no element or attribute is taken here; the
 * deserializer of each data bean takes its own fields and passes the others on to this one.
 */
public class BaseLearningDataObject_Deser extends BeanDeserializer {
    /**
     * Constructor
     */
    public BaseLearningDataObject_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Create value
     */
    public void createValue() {
        value = new BaseLearningDataObject();
    }

    /**
     * Deserialize from String
     */
    protected boolean tryElementSetFromString(QName qName, String val) {
        return false;
    }

    /**
     * Deserialize attribute from String
     */
    protected boolean tryAttributeSetFromString(QName qName, String val) {
        return false;
    }

    /**
     * Deserialize from Object
     */
    protected boolean tryElementSetFromObject(QName qName, Object val) {
        return false;
    }

    /**
     * Deserialize from List
     */
    protected boolean tryElementSetFromList(QName qName, List val) {
        return false;
    }
}
