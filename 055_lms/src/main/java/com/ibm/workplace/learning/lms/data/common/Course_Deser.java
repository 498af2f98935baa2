/*
 * Fills a Course from XML. It extends CatalogEntry_Deser, so names not matched here fall through
 * to the catalog-entry fields and then to the base class. Four elements are stored as strings, and
 * three are parsed into int or short before being stored. There are no list fields at this level,
 * so every list goes straight to the superclass.
 */
package com.ibm.workplace.learning.lms.data.common;

import java.util.List;

import javax.xml.namespace.QName;

public class Course_Deser extends CatalogEntry_Deser {
    public Course_Deser(Class javaType, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    @Override
    public void createValue() {
        // Replaces the parent's CatalogEntry with a Course, so both the parent's setters and the
        // ones below act on the same object.
        value = new Course();
    }

    /**
     * Handles seven element names by identity and returns true for each one consumed. launchUrl,
     * courseType, language and collaboration are stored as text. Any other name goes to
     * CatalogEntry_Deser.
     */
    @Override
    protected boolean tryElementSetFromString(QName qName, String string) {
        // Try the fields in this class
        if (qName == LAUNCH_URL_QNAME) {
            ((Course) value).setLaunchUrl(string);
            return true;
        }
        if (qName == COURSE_TYPE_QNAME) {
            ((Course) value).setCourseType(string);
            return true;
        }
        // enrollmentStatus and onlineStatus are converted with parseint, so the field holds the
        // parsed int and not the original text.
        if (qName == ENROLLMENT_STATUS_QNAME) {
            ((Course) value).setEnrollmentStatus(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseint(string));
            return true;
        }
        if (qName == ONLINE_STATUS_QNAME) {
            ((Course) value).setOnlineStatus(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseint(string));
            return true;
        }
        if (qName == LANGUAGE_QNAME) {
            ((Course) value).setLanguage(string);
            return true;
        }
        if (qName == COLLABORATION_QNAME) {
            ((Course) value).setCollaboration(string);
            return true;
        }
        // isRequired is parsed as a short, matching Course_Ser, which writes it typed as
        // xsd:short.
        if (qName == IS_REQUIRED_QNAME) {
            ((Course) value).setIsRequired(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseshort(string));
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
     * A nil child is consumed without calling a setter, so the matching field keeps its default.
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
     * Course declares no array fields at this level, so every list is left to CatalogEntry_Deser
     * and the base class.
     */
    @Override
    protected boolean tryElementSetFromList(QName qName, List list) {
        // Try the fields in the superclass
        return super.tryElementSetFromList(qName, list);
    }

    /**
     * Unqualified element names. They must keep the same local names as in Course_Ser for the
     * output to round-trip.
     */
    private static final javax.xml.namespace.QName COLLABORATION_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "collaboration");

    private static final javax.xml.namespace.QName ENROLLMENT_STATUS_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "enrollmentStatus");

    private static final javax.xml.namespace.QName ONLINE_STATUS_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "onlineStatus");

    private static final javax.xml.namespace.QName IS_REQUIRED_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "isRequired");

    private static final javax.xml.namespace.QName LAUNCH_URL_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "launchUrl");

    private static final javax.xml.namespace.QName COURSE_TYPE_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "courseType");

    private static final javax.xml.namespace.QName LANGUAGE_QNAME =
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "language");

}
