/*
 * Rebuilds a SearchUsersCriteria bean from XML by extending BaseLearningDataObject_Deser. Each
 * hook first handles the fields this subclass adds (the simpleSearch flag and the categories and
 * selectedItems lists). It passes any other name on to the base class, which handles the inherited
 * fields. createValue must run first because the hooks cast this.value to SearchUsersCriteria.
 */
package com.ibm.workplace.learning.lms.data.usersearch;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class SearchUsersCriteria_Deser extends BaseLearningDataObject_Deser {
    /**
     * Constructor
     */
    public SearchUsersCriteria_Deser(
        Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Core method to construct the object
     */
    public void createValue() {
        value = new SearchUsersCriteria();
    }

    protected boolean tryElementSetFromString(QName qName, String value) {
        // parseboolean turns the element text into the flag. Names not matched here fall through
        // to the base class.
        if (qName == SIMPLE_SEARCH_QNAME) {
            ((SearchUsersCriteria)this.value).setSimpleSearch(SimpleDeserializer.parseboolean(value));
            return true;
        }
        return super.tryElementSetFromString(qName, value);
    }

    protected boolean tryAttributeSetFromString(QName qName, String value) {
        return super.tryAttributeSetFromString(qName, value);
    }

    /**
     * A null object is accepted and ignored before the base class ever sees it.
     */
    protected boolean tryElementSetFromObject(QName qName, Object value) {
        if (value == null) {
            return true;
        }
        return super.tryElementSetFromObject(qName, value);
    }

    protected boolean tryElementSetFromList(QName qName, List value) {
        // The list is copied into a String[], so every element must be a String, or toArray throws
        // ArrayStoreException. An empty list gives an empty array, not null.
        if (qName == CATEGORIES_QNAME) {
            Object[] array = new String[value.size()];
            value.toArray(array);
            ((SearchUsersCriteria)this.value).setCategories((String[])array);
            return true;
        }
        if (qName == SELECTED_ITEMS_QNAME) {
            // selectedItems accepts elements of any class, so a plain Object[] is used.
            Object[] array = new Object[value.size()];
            value.toArray(array);
            ((SearchUsersCriteria)this.value).setSelectedItems(array);
            return true;
        }
        return super.tryElementSetFromList(qName, value);
    }

    // Q names
    private static final QName CATEGORIES_QNAME = QNameTable.createQName("", "categories");

    /**
     * These element names have an empty namespace and must agree with those in
     * SearchUsersCriteria_Ser.
     */
    private static final QName SIMPLE_SEARCH_QNAME = QNameTable.createQName("", "simpleSearch");

    private static final QName SELECTED_ITEMS_QNAME = QNameTable.createQName("", "selectedItems");

}
