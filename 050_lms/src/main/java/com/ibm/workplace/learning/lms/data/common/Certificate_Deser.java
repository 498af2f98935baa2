/*
 * Fills a Certificate from XML children, one child at a time. createValue makes the empty object,
 * and each tryElementSet… method receives a child's name and value. A method that recognises the
 * name sets the matching property and returns true. Any other name is handed to CatalogEntry_Deser
 * and its answer is returned. Text children are handled in tryElementSetFromString. Repeated
 * children arrive as a List in tryElementSetFromList and become typed arrays for groupRequirements
 * and requirements.
 */
package com.ibm.workplace.learning.lms.data.common;

public class Certificate_Deser extends CatalogEntry_Deser {

    public Certificate_Deser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Has to run before any setter in this class, since each one casts the value field to
     * Certificate.
     */
    public void createValue() {
        value = new com.ibm.workplace.learning.lms.data.common.Certificate();
    }

    protected boolean tryElementSetFromString(javax.xml.namespace.QName qName,
                                              java.lang.String stringValue) {

        // Names are compared with ==, so a branch matches only when the incoming QName is the same
        // object as the constant, not merely an equal one. renewable goes through
        // SimpleDeserializer's boolean parser and certificateStatus through its int parser; the
        // other three are stored as the raw string.
        if (qName == QName_0_39) {
            ((com.ibm.workplace.learning.lms.data.common.Certificate) value).setCollaboration(stringValue);
        } else if (qName == QName_0_40) {
            ((com.ibm.workplace.learning.lms.data.common.Certificate) value).setLanguage(stringValue);
        } else if (qName == QName_0_41) {
            ((com.ibm.workplace.learning.lms.data.common.Certificate) value).setCertificateOid(stringValue);
        } else if (qName == QName_0_42) {
            ((com.ibm.workplace.learning.lms.data.common.Certificate) value).setRenewable(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseboolean(stringValue));
        } else if (qName == QName_0_43) {
            ((com.ibm.workplace.learning.lms.data.common.Certificate) value).setCertificateStatus(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseint(stringValue));
        } else {
            // Names not listed above are left to CatalogEntry_Deser, whose true or false is passed
            // straight back.
            return super.tryElementSetFromString(qName, stringValue);
        }
        // True tells the caller the element was consumed by one of the branches above.
        return true;
    }

    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qName,
                                                java.lang.String stringValue) {

        // Certificate declares no attributes of its own, so every attribute is left to the
        // superclass.
        return super.tryAttributeSetFromString(qName, stringValue);
    }

    protected boolean tryElementSetFromObject(javax.xml.namespace.QName qName,
                                              java.lang.Object objectValue) {

        // A null element is accepted without setting anything
        if (objectValue == null) {
            return true;
        }
        // Non-null objects are never set here; they are passed to the superclass to handle.
        return super.tryElementSetFromObject(qName, objectValue);
    }

    protected boolean tryElementSetFromList(javax.xml.namespace.QName qName,
                                            java.util.List listValue) {

            if (qName == QName_0_44) {
                // The local named value hides the field, which is why the setter uses this.value.
                // The array is sized from the list before toArray copies the list into it. Three
                // GroupRequirement entries give a length-3 array, and an empty list gives a
                // zero-length array, not null. An entry of another type makes toArray throw
                // ArrayStoreException.
                com.ibm.workplace.learning.lms.data.common.GroupRequirement[] value = new com.ibm.workplace.learning.lms.data.common.GroupRequirement[listValue.size()];
                listValue.toArray(value);
                ((com.ibm.workplace.learning.lms.data.common.Certificate) this.value).setGroupRequirements(value);
            } else if (qName == QName_0_45) {
                // Same list-to-array step for requirements, using a Course array.
                com.ibm.workplace.learning.lms.data.common.Course[] value = new com.ibm.workplace.learning.lms.data.common.Course[listValue.size()];
                listValue.toArray(value);
                ((com.ibm.workplace.learning.lms.data.common.Certificate) this.value).setRequirements(value);
            } else {
                // Any other list-valued name falls through to CatalogEntry_Deser.
                return super.tryElementSetFromList(qName, listValue);
            }

        return true;
    }

    /**
     * These names must be the same objects the engine passes in, because the lookups above compare
     * with ==.
     */
    private static final javax.xml.namespace.QName QName_0_43 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "certificateStatus");
    private static final javax.xml.namespace.QName QName_0_39 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "collaboration");
    private static final javax.xml.namespace.QName QName_0_44 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "groupRequirements");
    private static final javax.xml.namespace.QName QName_0_45 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "requirements");
    private static final javax.xml.namespace.QName QName_0_42 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "renewable");
    private static final javax.xml.namespace.QName QName_0_41 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "certificateOid");
    private static final javax.xml.namespace.QName QName_0_40 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "language");
}
