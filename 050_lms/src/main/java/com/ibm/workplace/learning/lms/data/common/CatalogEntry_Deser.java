/*
 * Builds a CatalogEntry from parsed XML. createValue makes the empty bean, and
 * tryElementSetFromString stores the text of code, description, catalogEntryOid and title through
 * their setters, returning true when it did so. Other element names, and all attributes and lists,
 * go to the base deserializer.
 */
package com.ibm.workplace.learning.lms.data.common;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class CatalogEntry_Deser extends BaseLearningDataObject_Deser {
    public CatalogEntry_Deser(Class clazz, QName xmlType, TypeDesc typeDesc) {
        super(clazz, xmlType, typeDesc);
    }

    public void createValue() {
        value = new CatalogEntry();
    }

    protected boolean tryElementSetFromString(QName qname, String value) {
        // Matching is by QName identity against the QNameTable constants below, so a QName with
        // the same name but built elsewhere would not match here.
        if (qname == CODE_QNAME) {
            ((CatalogEntry) this.value).setCode(value);
            return true;
        } else if (qname == DESCRIPTION_QNAME) {
            ((CatalogEntry) this.value).setDescription(value);
            return true;
        } else if (qname == CATALOG_ENTRY_OID_QNAME) {
            ((CatalogEntry) this.value).setCatalogEntryOid(value);
            return true;
        } else if (qname == TITLE_QNAME) {
            ((CatalogEntry) this.value).setTitle(value);
            return true;
        } else
            return super.tryElementSetFromString(qname, value);
    }

    protected boolean tryAttributeSetFromString(QName qname, String value) {
        return super.tryAttributeSetFromString(qname, value);
    }

    protected boolean tryElementSetFromObject(QName qname, Object value) {
        // A null object is reported as handled and changes nothing.
        if (value == null) {
            return true;
        } else
            return super.tryElementSetFromObject(qname, value);
    }

    protected boolean tryElementSetFromList(QName qname, List value) {
        return super.tryElementSetFromList(qname, value);
    }

    /**
     * Unqualified element names; each is compared by reference in tryElementSetFromString.
     */
    private static final QName CATALOG_ENTRY_OID_QNAME = QNameTable.createQName("",
            "catalogEntryOid");
    private static final QName DESCRIPTION_QNAME = QNameTable.createQName("",
            "description");
    private static final QName CODE_QNAME = QNameTable.createQName("",
            "code");
    private static final QName TITLE_QNAME = QNameTable.createQName("",
            "title");
}
