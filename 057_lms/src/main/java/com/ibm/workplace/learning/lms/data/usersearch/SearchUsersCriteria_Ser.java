/*
 * Writes a SearchUsersCriteria bean as one XML element by extending BaseLearningDataObject_Ser.
 * serialize opens the element, and addElements first writes the inherited child elements through
 * the base class and then this type's own. Those are one categories element per array entry, one
 * selectedItems element per entry, and finally the simpleSearch flag. All attributes come from the
 * base class.
 */
package com.ibm.workplace.learning.lms.data.usersearch;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class SearchUsersCriteria_Ser extends BaseLearningDataObject_Ser {

    public SearchUsersCriteria_Ser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Serialize an element named name, with the indicated attributes
     * and value.
     */
    public void serialize(
        QName name, Attributes attributes,
        Object value, SerializationContext context)
        throws IOException {
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context) throws IOException {
        return super.addAttributes(attributes, value, context);
    }

    protected void addElements(Object value, SerializationContext context) throws IOException {
        // Calling the base class first puts the inherited fields ahead of this type's fields, so
        // moving this call would change the element order.
        super.addElements(value, context);
        QName name;
        SearchUsersCriteria suc = (SearchUsersCriteria) value;
        name = CATEGORIES_QNAME;
        String[] categories = suc.getCategories();
        // A null array writes nothing, and each entry becomes its own repeated categories element.
        // For example, {"a", null} gives a text element for "a", while the null entry goes through
        // serializeChild.
        if (categories != null) {
            for (int i = 0; i < Array.getLength(categories); i++) {
                if (Array.get(categories, i) != null && !context.shouldSendXSIType()) {
                    context.simpleElement(name,
                        null, Array.get(categories, i).toString());
                } else {
                    serializeChild(name, null,
                        Array.get(categories, i), STRING_QNAME, true, null, context);
                }
            }
        }
        name = SELECTED_ITEMS_QNAME;
        Object[] selectedItems = suc.getSelectedItems();
        if (selectedItems != null) {
            // Each entry is passed to serializeChild with xsd:anyType, since the array can hold
            // objects of any class.
            for (int i = 0; i < Array.getLength(selectedItems); i++) {
                serializeChild(name, null,
                    Array.get(selectedItems, i), ANY_TYPE_QNAME, true, null, context);
            }
        }
        // The flag is always written, boxed as a Boolean and tagged xsd:boolean.
        serializeChild(SIMPLE_SEARCH_QNAME, null, new Boolean(suc.isSimpleSearch()), BOOLEAN_QNAME, true, null, context);
    }

    private static final QName ANY_TYPE_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "anyType");

    private static final QName CATEGORIES_QNAME = QNameTable.createQName("", "categories");

    private static final QName BOOLEAN_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");

    private static final QName SIMPLE_SEARCH_QNAME = QNameTable.createQName("", "simpleSearch");

    private static final QName STRING_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

    private static final QName SELECTED_ITEMS_QNAME = QNameTable.createQName("", "selectedItems");

}
