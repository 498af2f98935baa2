/*
 * Fills a Curriculum from XML children. createValue makes the empty object. Two string fields,
 * language and collaboration, are set from text. Repeated groupRequirements and requirements
 * children arrive as lists and are turned into GroupRequirement and Course arrays. Every other
 * name, and every attribute and non-null object, is passed to CatalogEntry_Deser.
 */
package com.ibm.workplace.learning.lms.data.common;

public class Curriculum_Deser extends CatalogEntry_Deser {

    public Curriculum_Deser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Has to run before any setter here, because each one casts the value field to Curriculum.
     */
    public void createValue() {
        value = new com.ibm.workplace.learning.lms.data.common.Curriculum();
    }

    protected boolean tryElementSetFromString(javax.xml.namespace.QName qName,
                                              java.lang.String stringValue) {

        // The match uses ==, so the incoming QName must be the very constant object. Both values
        // are stored as the raw string.
        if (qName == QName_0_40) {
            ((com.ibm.workplace.learning.lms.data.common.Curriculum) value).setLanguage(stringValue);
        } else if (qName == QName_0_39) {
            ((com.ibm.workplace.learning.lms.data.common.Curriculum) value).setCollaboration(stringValue);
        } else {
            // Any other name is decided by CatalogEntry_Deser, and its answer is returned as is.
            return super.tryElementSetFromString(qName, stringValue);
        }
        return true;
    }

    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qName,
                                                java.lang.String stringValue) {

        // Curriculum has no attributes of its own, so the superclass decides every attribute.
        return super.tryAttributeSetFromString(qName, stringValue);
    }

    protected boolean tryElementSetFromObject(javax.xml.namespace.QName qName,
                                              java.lang.Object objectValue) {

        // A null element is accepted without setting anything
        if (objectValue == null) {
            return true;
        }
        // A non-null object is never set here and goes to the superclass.
        return super.tryElementSetFromObject(qName, objectValue);
    }

    protected boolean tryElementSetFromList(javax.xml.namespace.QName qName,
                                            java.util.List listValue) {

            // The local array named value hides the field, hence this.value in the setter. Sizing
            // the array to the list lets toArray fill it in place. Two entries give a length-2
            // array, and an empty list gives a zero-length array, not null. An entry of the wrong
            // type makes toArray throw ArrayStoreException. The requirements branch does the same
            // with a Course array.
            if (qName == QName_0_44) {
                com.ibm.workplace.learning.lms.data.common.GroupRequirement[] value = new com.ibm.workplace.learning.lms.data.common.GroupRequirement[listValue.size()];
                listValue.toArray(value);
                ((com.ibm.workplace.learning.lms.data.common.Curriculum) this.value).setGroupRequirements(value);
            } else if (qName == QName_0_45) {
                com.ibm.workplace.learning.lms.data.common.Course[] value = new com.ibm.workplace.learning.lms.data.common.Course[listValue.size()];
                listValue.toArray(value);
                ((com.ibm.workplace.learning.lms.data.common.Curriculum) this.value).setRequirements(value);
            } else {
                // Any other list-valued name is left to CatalogEntry_Deser.
                return super.tryElementSetFromList(qName, listValue);
            }

        return true;
    }

    /**
     * These constants must be the same objects the engine passes in, because every check here
     * compares with ==.
     */
    private static final javax.xml.namespace.QName QName_0_39 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "collaboration");
    private static final javax.xml.namespace.QName QName_0_44 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "groupRequirements");
    private static final javax.xml.namespace.QName QName_0_45 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "requirements");
    private static final javax.xml.namespace.QName QName_0_40 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "language");
}
