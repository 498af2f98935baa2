/*
 * Fills a Course from XML children. createValue makes the empty object. tryElementSetFromString
 * sets the seven Course-specific properties, parsing the numeric ones, and hands any other name to
 * CatalogEntry_Deser. Attributes, objects and lists add nothing of their own; each is passed to
 * the superclass, except that a null object is taken on the spot.
 */
package com.ibm.workplace.learning.lms.data.common;

public class Course_Deser extends CatalogEntry_Deser {

    public Course_Deser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Has to run before any setter here, because each one casts the value field to Course.
     */
    public void createValue() {
        value = new com.ibm.workplace.learning.lms.data.common.Course();
    }

    protected boolean tryElementSetFromString(javax.xml.namespace.QName qName,
                                              java.lang.String stringValue) {

        // Matching uses ==, so the incoming QName must be the constant object itself.
        // enrollmentStatus and onlineStatus are parsed with SimpleDeserializer's int parser and
        // isRequired with its short parser. courseType, collaboration, language and launchUrl are
        // stored as the raw string.
        if (qName == QName_0_16) {
            ((com.ibm.workplace.learning.lms.data.common.Course) value).setCourseType(stringValue);
        } else if (qName == QName_0_39) {
            ((com.ibm.workplace.learning.lms.data.common.Course) value).setCollaboration(stringValue);
        } else if (qName == QName_0_40) {
            ((com.ibm.workplace.learning.lms.data.common.Course) value).setLanguage(stringValue);
        } else if (qName == QName_0_49) {
            ((com.ibm.workplace.learning.lms.data.common.Course) value).setLaunchUrl(stringValue);
        } else if (qName == QName_0_50) {
            ((com.ibm.workplace.learning.lms.data.common.Course) value).setEnrollmentStatus(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseint(stringValue));
        } else if (qName == QName_0_51) {
            ((com.ibm.workplace.learning.lms.data.common.Course) value).setOnlineStatus(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseint(stringValue));
        } else if (qName == QName_0_52) {
            ((com.ibm.workplace.learning.lms.data.common.Course) value).setIsRequired(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseshort(stringValue));
        } else {
            // Any other name is decided by CatalogEntry_Deser, and its result is returned
            // unchanged.
            return super.tryElementSetFromString(qName, stringValue);
        }
        return true;
    }

    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qName,
                                                java.lang.String stringValue) {

        // Course declares no attributes, so the superclass decides every attribute.
        return super.tryAttributeSetFromString(qName, stringValue);
    }

    protected boolean tryElementSetFromObject(javax.xml.namespace.QName qName,
                                              java.lang.Object objectValue) {

        // A null element is accepted without setting anything
        if (objectValue == null) {
            return true;
        }
        // A non-null object is never set here; the superclass decides.
        return super.tryElementSetFromObject(qName, objectValue);
    }

    protected boolean tryElementSetFromList(javax.xml.namespace.QName qName,
                                            java.util.List listValue) {

        // Course has no list-valued fields of its own, so every list goes to the superclass.
        return super.tryElementSetFromList(qName, listValue);
    }

    /**
     * These seven constants must be the same objects the engine passes in, because of the ==
     * checks above.
     */
    private static final javax.xml.namespace.QName QName_0_39 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "collaboration");
    private static final javax.xml.namespace.QName QName_0_50 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "enrollmentStatus");
    private static final javax.xml.namespace.QName QName_0_51 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "onlineStatus");
    private static final javax.xml.namespace.QName QName_0_52 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "isRequired");
    private static final javax.xml.namespace.QName QName_0_49 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "launchUrl");
    private static final javax.xml.namespace.QName QName_0_16 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "courseType");
    private static final javax.xml.namespace.QName QName_0_40 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "language");
}
