/*
 * Fills a ContactInformation from XML. Unlike the catalog-entry deserializers, it extends
 * BeanDeserializer directly and has no superclass fallback. The four string fields are the only
 * names it accepts; every other name, every attribute, every non-null object and every list gets
 * false.
 */
package com.ibm.workplace.learning.lms.data.common;

public class ContactInformation_Deser extends com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer {

    public ContactInformation_Deser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Has to run before tryElementSetFromString, whose setters cast the value field to
     * ContactInformation.
     */
    public void createValue() {
        value = new com.ibm.workplace.learning.lms.data.common.ContactInformation();
    }

    protected boolean tryElementSetFromString(javax.xml.namespace.QName qName,
                                              java.lang.String stringValue) {

        // Reference equality (==) decides the match, so the incoming QName must be the same object
        // as the constant. All four values are stored as the raw string, with no parsing.
        if (qName == QName_0_320) {
            ((com.ibm.workplace.learning.lms.data.common.ContactInformation) value).setContactComments(stringValue);
        } else if (qName == QName_0_95) {
            ((com.ibm.workplace.learning.lms.data.common.ContactInformation) value).setContactEmail(stringValue);
        } else if (qName == QName_0_321) {
            ((com.ibm.workplace.learning.lms.data.common.ContactInformation) value).setContactName(stringValue);
        } else if (qName == QName_0_322) {
            ((com.ibm.workplace.learning.lms.data.common.ContactInformation) value).setContactPhone(stringValue);
        } else {
            // False tells the caller this class did not take the element.
            return false;
        }
        return true;
    }

    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qName,
                                                java.lang.String stringValue) {

        // ContactInformation has no XML attributes, so none is ever accepted.
        return false;
    }

    protected boolean tryElementSetFromObject(javax.xml.namespace.QName qName,
                                              java.lang.Object objectValue) {

        // A null element is accepted without setting anything
        if (objectValue == null) {
            return true;
        }
        // A non-null object is never taken, whatever its name.
        return false;
    }

    protected boolean tryElementSetFromList(javax.xml.namespace.QName qName,
                                            java.util.List listValue) {

        // There are no list-valued fields, so no list is ever taken.
        return false;
    }

    private static final javax.xml.namespace.QName QName_0_322 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "contactPhone");
    private static final javax.xml.namespace.QName QName_0_320 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "contactComments");
    private static final javax.xml.namespace.QName QName_0_95 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "contactEmail");
    private static final javax.xml.namespace.QName QName_0_321 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "contactName");
}
