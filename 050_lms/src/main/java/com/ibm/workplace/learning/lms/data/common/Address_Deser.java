/*
 * Fills an Address bean from parsed XML. createValue supplies the empty bean, and
 * tryElementSetFromString copies the text of each of the six address elements into the matching
 * setter, returning true to mark the element as handled. Unknown names go to the base
 * deserializer. Attributes and lists get no handling of their own here.
 */
package com.ibm.workplace.learning.lms.data.common;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class Address_Deser extends BaseLearningDataObject_Deser {
    public Address_Deser(Class clazz, QName xmlType, TypeDesc typeDesc) {
        super(clazz, xmlType, typeDesc);
    }

    /**
     * Must run before any try method, because each setter call goes through the value field cast
     * to Address.
     */
    public void createValue() {
        value = new Address();
    }

    protected boolean tryElementSetFromString(QName qname, String value) {
        // The checks compare QNames by identity, in order. An element name not among the six, or
        // an equal but distinct QName instance, falls through to the base class.
        if (qname == ADDRESS_LINE1_QNAME) {
            ((Address) this.value).setAddressLine1(value);
            return true;
        } else if (qname == ADDRESS_LINE2_QNAME) {
            ((Address) this.value).setAddressLine2(value);
            return true;
        } else if (qname == CITY_QNAME) {
            ((Address) this.value).setCity(value);
            return true;
        } else if (qname == COUNTRY_QNAME) {
            ((Address) this.value).setCountry(value);
            return true;
        } else if (qname == POSTAL_CODE_QNAME) {
            ((Address) this.value).setPostalCode(value);
            return true;
        } else if (qname == STATE_QNAME) {
            ((Address) this.value).setState(value);
            return true;
        } else
            return super.tryElementSetFromString(qname, value);
    }

    protected boolean tryAttributeSetFromString(QName qname, String value) {
        return super.tryAttributeSetFromString(qname, value);
    }

    protected boolean tryElementSetFromObject(QName qname, Object value) {
        // A null object is treated as handled and sets nothing, so the field keeps its prior
        // value.
        if (value == null) {
            return true;
        } else
            return super.tryElementSetFromObject(qname, value);
    }

    protected boolean tryElementSetFromList(QName qname, List value) {
        return super.tryElementSetFromList(qname, value);
    }

    private static final QName ADDRESS_LINE2_QNAME = QNameTable.createQName("",
            "addressLine2");
    private static final QName ADDRESS_LINE1_QNAME = QNameTable.createQName("",
            "addressLine1");
    private static final QName STATE_QNAME = QNameTable.createQName("",
            "state");
    private static final QName POSTAL_CODE_QNAME = QNameTable.createQName("",
            "postalCode");
    private static final QName COUNTRY_QNAME = QNameTable.createQName("",
            "country");
    private static final QName CITY_QNAME = QNameTable.createQName("",
            "city");
}
