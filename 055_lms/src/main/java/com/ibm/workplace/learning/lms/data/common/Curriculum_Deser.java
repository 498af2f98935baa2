/*
 * Fills a Curriculum from XML. It extends CatalogEntry_Deser, so unmatched names fall back to the
 * catalog-entry fields and then to the base class. language and collaboration are stored as text,
 * and the repeated groupRequirements and requirements elements arrive as lists that are copied
 * into typed arrays. createValue must run first, because every setter call casts value to
 * Curriculum.
 */
package com.ibm.workplace.learning.lms.data.common;

import java.util.List;

import javax.xml.namespace.QName;

public class Curriculum_Deser extends CatalogEntry_Deser {
    public Curriculum_Deser(Class javaType, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    @Override
    public void createValue() {
        // The parent's setters cast value to CatalogEntry, so a Curriculum can be used here only
        // because it is assignable to that type.
        value = new Curriculum();
    }

    /**
     * Only two names are handled by identity. code, title and the other catalog fields reach
     * CatalogEntry_Deser through the final call.
     */
    @Override
    protected boolean tryElementSetFromString(QName qName, String string) {
        // Try the fields in this class
        if (qName == LANGUAGE_QNAME) {
            ((Curriculum) value).setLanguage(string);
            return true;
        }
        if (qName == COLLABORATION_QNAME) {
            ((Curriculum) value).setCollaboration(string);
            return true;
        }

        // Try the fields in the superclass
        return super.tryElementSetFromString(qName, string);
    }

    @Override
    protected boolean tryAttributeSetFromString(QName qName, String string) {
        return super.tryAttributeSetFromString(qName, string);
    }

    /**
     * A null object is treated as consumed, leaving the matching field at its default.
     */
    @Override
    protected boolean tryElementSetFromObject(QName qName, Object object) {
        // Ignore nils
        if (object == null) {
            return true;
        }

        // Try the fields in the superclass
        return super.tryElementSetFromObject(qName, object);
    }

    /**
     * Only the two array fields are matched here. Any other list is passed to the superclass.
     */
    @Override
    protected boolean tryElementSetFromList(QName qName, List list) {
        // Try the fields in this class
        if (qName == GROUP_REQUIREMENTS_QNAME) {
            // Because the array is sized exactly to the list, toArray fills this array in place.
            // An empty list gives a zero-length array, and an item that is not a GroupRequirement
            // throws ArrayStoreException.
            GroupRequirement[] array = new GroupRequirement[list.size()];
            list.toArray(array);
            ((Curriculum) value).setGroupRequirements(array);
            return true;
        }

        // Try the fields in this class
        if (qName == REQUIREMENTS_QNAME) {
            // requirements holds Course items. A list of two courses becomes a two-element Course
            // array in list order.
            Course[] array = new Course[list.size()];
            list.toArray(array);
            ((Curriculum) value).setRequirements(array);
            return true;
        }

        // Try the fields in the superclass
        return super.tryElementSetFromList(qName, list);
    }

    /**
     * Unqualified element names, compared by identity in the hooks above.
     */
    private static final javax.xml.namespace.QName COLLABORATION_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "collaboration");

    private static final javax.xml.namespace.QName GROUP_REQUIREMENTS_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "groupRequirements");

    private static final javax.xml.namespace.QName REQUIREMENTS_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "requirements");

    private static final javax.xml.namespace.QName LANGUAGE_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "language");

}
