/*
 * Fills a Certificate from XML. It extends CatalogEntry_Deser, so names not matched here fall back
 * to the catalog-entry fields and then to the base class. String elements are stored directly or
 * parsed into boolean and int. The repeated elements groupRequirements and requirements arrive as
 * lists and are copied into typed arrays. createValue must run first, because every setter call
 * casts value to Certificate.
 */
package com.ibm.workplace.learning.lms.data.common;

import java.util.List;

import javax.xml.namespace.QName;

public class Certificate_Deser extends CatalogEntry_Deser {
    public Certificate_Deser(Class javaType, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);

    }

    @Override
    public void createValue() {
        // The parent's setters cast value to CatalogEntry, so supplying a Certificate here depends
        // on Certificate being a CatalogEntry subtype.
        value = new Certificate();
    }

    /**
     * Handles three string fields and two parsed fields and returns true for each one consumed.
     * Names are compared by identity. Anything else, including code or title, goes to
     * CatalogEntry_Deser.
     */
    @Override
    protected boolean tryElementSetFromString(QName qName, String string) {
        // Try the fields in this class
        if (qName == COLLABORATION_QNAME) {
            ((Certificate) value).setCollaboration(string);
            return true;
        }
        if (qName == LANGUAGE_QNAME) {
            ((Certificate) value).setLanguage(string);
            return true;
        }
        if (qName == CERTIFICATE_OID_QNAME) {
            ((Certificate) value).setCertificateOid(string);
            return true;
        }
        // renewable arrives as text and goes through parseboolean, and certificateStatus below
        // goes through parseint. The stored value is the converted primitive, not the text.
        if (qName == RENEWABLE_QNAME) {
            ((Certificate) value).setRenewable(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer
                                                   .parseboolean(string));
            return true;
        }
        if (qName == CERTIFICATE_STATUS_QNAME) {
            ((Certificate) value)
                    .setCertificateStatus(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseint(string));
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
     * Null objects count as consumed without calling a setter, so a nil child leaves the field at
     * its default.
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
     * The two array fields are matched here. Any other list goes to the superclass.
     */
    @Override
    protected boolean tryElementSetFromList(QName qName, List list) {
        // Try the fields in this class
        if (qName == GROUP_REQUIREMENTS_QNAME) {
            // When the array is sized to list.size(), toArray fills that same array. An item that
            // is not a GroupRequirement makes toArray throw ArrayStoreException. An empty list
            // gives a zero-length array, not null.
            GroupRequirement[] array = new GroupRequirement[list.size()];
            list.toArray(array);
            ((Certificate) value).setGroupRequirements(array);
            return true;
        }

        // Try the fields in this class
        if (qName == REQUIREMENTS_QNAME) {
            // Same copy for requirements, whose items must be Course instances or toArray throws
            // ArrayStoreException.
            Course[] array = new Course[list.size()];
            list.toArray(array);
            ((Certificate) value).setRequirements(array);
            return true;
        }

        // Try the fields in the superclass
        return super.tryElementSetFromList(qName, list);
    }

    /**
     * Unqualified element names, matched by identity in the hooks above. groupRequirements and
     * requirements name the repeated list elements.
     */
    private static final javax.xml.namespace.QName CERTIFICATE_STATUS_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "certificateStatus");

    private static final javax.xml.namespace.QName COLLABORATION_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "collaboration");

    private static final javax.xml.namespace.QName GROUP_REQUIREMENTS_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "groupRequirements");

    private static final javax.xml.namespace.QName REQUIREMENTS_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "requirements");

    private static final javax.xml.namespace.QName RENEWABLE_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "renewable");

    private static final javax.xml.namespace.QName CERTIFICATE_OID_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "certificateOid");

    private static final javax.xml.namespace.QName LANGUAGE_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "language");

}
