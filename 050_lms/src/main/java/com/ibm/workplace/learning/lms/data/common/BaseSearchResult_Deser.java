/*
 * Builds a BaseSearchResult from parsed XML after createValue has made the empty bean. It sets the
 * searchResultLimitExceeded flag from element text and passes every other element, attribute or
 * list to the base deserializer.
 */
package com.ibm.workplace.learning.lms.data.common;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class BaseSearchResult_Deser extends BaseLearningDataObject_Deser {
    public BaseSearchResult_Deser(Class clazz, QName xmlType, TypeDesc typeDesc) {
        super(clazz, xmlType, typeDesc);
    }

    public void createValue() {
        value = new BaseSearchResult();
    }

    protected boolean tryElementSetFromString(QName qname, String value) {
        // The QName match is by identity. The text is converted to a primitive boolean with
        // SimpleDeserializer.parseboolean before the setter is called.
        if (qname == SEARCH_RESULT_LIMIT_EXCEEDED_QNAME) {
            ((BaseSearchResult) this.value).setSearchResultLimitExceeded(SimpleDeserializer.parseboolean(value));
            return true;
        } else
            return super.tryElementSetFromString(qname, value);
    }

    protected boolean tryAttributeSetFromString(QName qname, String value) {
        return super.tryAttributeSetFromString(qname, value);
    }

    protected boolean tryElementSetFromObject(QName qname, Object value) {
        // A null object is accepted and sets nothing, leaving the flag at its current value.
        if (value == null) {
            return true;
        } else
            return super.tryElementSetFromObject(qname, value);
    }

    protected boolean tryElementSetFromList(QName qname, List value) {
        return super.tryElementSetFromList(qname, value);
    }

    private static final QName SEARCH_RESULT_LIMIT_EXCEEDED_QNAME = QNameTable.createQName("",
            "searchResultLimitExceeded");
}
