/*
 * Tells the web services engine how an Offering object maps to XML, and hands out the serializer
 * and deserializer that use that mapping. During class initialization the Offering class is
 * resolved and wrapped in a TypeDesc, and then the static block appends one ElementDesc per field.
 * Each ElementDesc pairs a Java field name with an element name in the coursecatalog 2008-03
 * namespace and with an XML Schema or custom type. getTypeDesc, getSerializer and getDeserializer
 * all share that one TypeDesc, so they see complete metadata only once class initialization has
 * finished.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class Offering_Helper {
    /**
     * Instances hold no state, since every member the engine uses is static.
     */
    public Offering_Helper() {
    }

    // Type metadata
    private static final TypeDesc typeDesc = new TypeDesc(
            Offering_Helper.offeringClass == null ? (Offering_Helper.offeringClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.Offering"))
                    : Offering_Helper.offeringClass);
    /**
     * This field has no initializer, so it keeps the value stored by the typeDesc initializer,
     * which runs first in textual order. An explicit "= null" here would run afterwards and clear
     * the cached Offering class.
     */
    static Class offeringClass;

    static {
        // Stored as an option on the shared metadata before any field is added, and passed through
        // as given.
        typeDesc.setOption("buildNum", "cf160638.12");
        // Fields
        FieldDesc field = new ElementDesc();
        // Every block below repeats the same steps: set the Java field name, the element QName it
        // is written as, and its schema type, then add the descriptor to typeDesc in the order
        // shown.
        field.setFieldName("studentWaitListed");
        field.setXmlName(QNameTable
                .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                        "studentWaitListed"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"));
        typeDesc.addFieldDesc(field);
        // A new ElementDesc is created before each field, so setting the next field's names cannot
        // alter a descriptor that typeDesc may still reference.
        field = new ElementDesc();
        field.setFieldName("offeringStatus");
        field.setXmlName(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "offeringStatus"));
        // Unlike the plain fields, offeringStatus is typed by a schema type in the coursecatalog
        // namespace rather than an XSD built-in, so its value is handled by whatever mapping
        // exists for OfferingStatus.
        field.setXmlType(QNameTable
                .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                        "OfferingStatus"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("city");
        field.setXmlName(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "city"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("country");
        field.setXmlName(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "country"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("endDate");
        field.setXmlName(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "endDate"));
        // Dates use xsd:dateTime here and for startDate and both registration-period fields, so
        // all four share one date encoding.
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("offeringDetailsUrl");
        field.setXmlName(QNameTable
                .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                        "offeringDetailsUrl"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("offeringOid");
        field.setXmlName(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "offeringOid"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("startDate");
        field.setXmlName(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "startDate"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("state");
        field.setXmlName(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "state"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("calendarAvailable");
        field.setXmlName(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "calendarAvailable"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("discussionNcs");
        field.setXmlName(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "discussionNcs"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("discussionUrl");
        field.setXmlName(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "discussionUrl"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("endRegistrationPeriod");
        field.setXmlName(QNameTable
                .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                        "endRegistrationPeriod"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("enrollmentMaximum");
        field.setXmlName(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "enrollmentMaximum"));
        // The enrollment limits, status, freeSlots and totalEnrolled are all declared as xsd:int.
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("enrollmentMinimum");
        field.setXmlName(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "enrollmentMinimum"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("instructors");
        field.setXmlName(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "instructors"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        // With minOccurs 0 and an unbounded maxOccurs, a document may carry no instructors element
        // or several in a row, each holding one string.
        field.setMinOccursIs0(true);
        field.setMaxOccurs(true);
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("startRegistrationPeriod");
        field.setXmlName(QNameTable
                .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                        "startRegistrationPeriod"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("status");
        field.setXmlName(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "status"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("freeSlots");
        field.setXmlName(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "freeSlots"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("totalEnrolled");
        field.setXmlName(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "totalEnrolled"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("instructor");
        field.setXmlName(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "instructor"));
        // The element name stays in the coursecatalog namespace, but its type comes from the
        // common 2006/03 namespace, so a matching Instructor mapping must also be available.
        field.setXmlType(QNameTable
                .createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03",
                        "Instructor"));
        // Like instructors, instructor is optional and repeatable, so the string list and the
        // structured list can each be empty independently.
        field.setMinOccursIs0(true);
        field.setMaxOccurs(true);
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("discussionName");
        field.setXmlName(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "discussionName"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("bookingDetails");
        field.setXmlName(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "bookingDetails"));
        field.setXmlType(QNameTable
                .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                        "BookingDetails"));
        // bookingDetails is repeatable, and each occurrence is one BookingDetails value from the
        // coursecatalog namespace.
        field.setMinOccursIs0(true);
        field.setMaxOccurs(true);
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("customFields");
        field.setXmlName(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "customFields"));
        // The element name is plural, but its type is the singular CustomField; each repeated
        // customFields element carries one CustomField.
        field.setXmlType(QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                "CustomField"));
        field.setMinOccursIs0(true);
        field.setMaxOccurs(true);
        typeDesc.addFieldDesc(field);
    }

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        // Returns the single shared instance that the static block filled in. Because setOption
        // and addFieldDesc show it is mutable, a change made through this reference reaches every
        // serializer and deserializer created below.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static Serializer getSerializer(String mechType, Class _javaType, QName _xmlType) {
        // Each call builds a new Offering_Ser from the caller's Java and XML types plus the shared
        // typeDesc, so every serializer uses the field list built above.
        return new Offering_Ser(_javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType) {
        // Mirrors getSerializer: each call returns a new Offering_Deser that reads elements
        // according to the same shared typeDesc.
        return new Offering_Deser(_javaType, _xmlType, typeDesc);
    }

    /**
     * Called from the typeDesc initializer, where checked exceptions cannot be thrown. For that
     * reason a ClassNotFoundException is turned into an Error.
     */
    static Class loadClass(String s) {
        try {
            // Class.forName resolves the name through this class's own loader and initializes the
            // named class.
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            // An Error thrown during static initialization propagates without being wrapped in
            // ExceptionInInitializerError. Offering_Helper is then left unusable, and later uses
            // fail with NoClassDefFoundError.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
