/*
 * Writes an Offering bean as one XML element whose children are its fields, after the fields the
 * CatalogEntry serializer writes. serialize opens the element with the attributes from
 * addAttributes, lets addElements write the children and then closes it, so the three calls must
 * stay in that order. addElements writes the inherited fields first and then the Offering's own
 * fields in a fixed order set by the order of its blocks. Primitives are boxed and typed as XML
 * Schema int or boolean, dates as dateTime, strings as plain text where possible, and arrays as
 * one repeated element per item.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Extends the CatalogEntry serializer so inherited fields are written by super before this class
 * adds its own.
 */
public  class Offering_Ser extends com.ibm.workplace.learning.lms.data.common.CatalogEntry_Ser {
    public Offering_Ser(
        Class javaType,
        QName xmlType,
        TypeDesc typeDesc) {
            // Holds no state of its own; the Java class, XML type and type description go straight
            // to the superclass.
            super(javaType, xmlType, typeDesc);
    }

    /**
     * This method provides the serialization of the Offering object.
     * It takes attributes added in addAttributes and takes all object
     * values found and serializes via addElements methods.
     *
     * In the simple case, each object value is retrieved using a get method 
     * and passed to serializeChild. 
     *
     * Special cases are endemic to special types
     * - arrays add one entry for each item in the array
     * - strings get the context.simpleElement method for "{namesapce}local", "data"
     *
     * @param qName encoding context qualified name
     * @param attributes all attribute information in key='value' format
     * @param value actual Offering instance
     * @param context serialization context
     */
    public void serialize(
        QName qName,
        Attributes attributes,
        Object  value,
        com.ibm.ws.webservices.engine.encoding.SerializationContext context) throws java.io.IOException
    {
        // Attributes have to be known before the start tag is written, so addAttributes runs
        // first; then the children are written and the element is closed, which keeps every child
        // inside this element.
        context.startElement(qName, addAttributes(attributes,  value, context));
        addElements(value, context);
        context.endElement();
    }
    
    protected Attributes addAttributes(
        Attributes attributes,
        Object  value,
        com.ibm.ws.webservices.engine.encoding.SerializationContext context)
            throws java.io.IOException
    {
        // Offering contributes no attributes; only those from CatalogEntry and the caller's set
        // are returned.
        return super.addAttributes(attributes,value,context);
    }
    
    protected void addElements(
        Object  value, 
        com.ibm.ws.webservices.engine.encoding.SerializationContext context)
            throws java.io.IOException
    {
        // The inherited fields are written first, so in the output they come before every Offering
        // field.
        super.addElements(value, context);
        // value must be an Offering; any other type throws ClassCastException here.
        com.ibm.workplace.learning.lms.data.coursecatalog.Offering instance = (com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value;
        
        {
            // Primitive fields are boxed and always written, even when they hold the default, so a
            // false studentWaitListed still produces an element.
            serializeChild(STUDENT_WAIT_LISTED, null, 
                new java.lang.Boolean(instance.isStudentWaitListed()), XSD_BOOLEAN, true,
                null, context);
        }
        {
            // The nested status object is written under its own schema type, OfferingStatus,
            // rather than a built-in XML Schema type.
            serializeChild(OFFERING_STATUS, null,
                instance.getOfferingStatus(), OFFERING_STATUS_TYPE, true,
                null, context);
        }
        {
                java.lang.String data = instance.getCity();
                QName elemQName = CITY;
                // A non-null string is written as plain element text when the context needs no
                // xsi:type; a null string, or a context that wants type information, goes through
                // serializeChild with xsd:string, so null is never dereferenced here.
                if (data != null && !context.shouldSendXSIType()) {
                    context.simpleElement(elemQName, null, data.toString());
                } else {
                    serializeChild(elemQName, null, data, XSD_STRING, true, null, context);
                }
        }
        {
                java.lang.String data = instance.getCountry();
                QName elemQName = COUNTRY;
                if (data != null && !context.shouldSendXSIType()) {
                    context.simpleElement(elemQName, null, data.toString());
                } else {
                    serializeChild(elemQName, null, data, XSD_STRING, true, null, context);
                }
        }
        {
            // Date fields are written with the XML Schema dateTime type; startDate,
            // endRegistrationPeriod and startRegistrationPeriod do the same.
            serializeChild(END_DATE, null, 
                instance.getEndDate(), XSD_DATE_TIME, true,
                null, context);
        }
        {
                java.lang.String data = instance.getOfferingDetailsUrl();
                QName elemQName = OFFERING_DETAILS_URL;
                if (data != null && !context.shouldSendXSIType()) {
                    context.simpleElement(elemQName, null, data.toString());
                } else {
                    serializeChild(elemQName, null, data, XSD_STRING, true, null, context);
                }
        }
        {
                java.lang.String data = instance.getOfferingOid();
                QName elemQName = OFFERING_OID;
                if (data != null && !context.shouldSendXSIType()) {
                    context.simpleElement(elemQName, null, data.toString());
                } else {
                    serializeChild(elemQName, null, data, XSD_STRING, true, null, context);
                }
        }
        {
            serializeChild(START_DATE, null, 
                instance.getStartDate(), XSD_DATE_TIME, true,
                null, context);
        }
        {
                java.lang.String data = instance.getState();
                QName elemQName = STATE;
                if (data != null && !context.shouldSendXSIType()) {
                    context.simpleElement(elemQName, null, data.toString());
                } else {
                    serializeChild(elemQName, null, data, XSD_STRING, true, null, context);
                }
        }
        {
            // calendarAvailable and discussionNcs follow the boxed-boolean pattern used for
            // studentWaitListed.
            serializeChild(CALENDAR_AVAILABLE, null, 
                new java.lang.Boolean(instance.isCalendarAvailable()), XSD_BOOLEAN, true,
                null, context);
        }
        {
            serializeChild(DISCUSSION_NCS, null, 
                new java.lang.Boolean(instance.isDiscussionNcs()), XSD_BOOLEAN, true,
                null, context);
        }
        {
                java.lang.String data = instance.getDiscussionUrl();
                QName elemQName = DISCUSSION_URL;
                if (data != null && !context.shouldSendXSIType()) {
                    context.simpleElement(elemQName, null, data.toString());
                } else {
                    serializeChild(elemQName, null, data, XSD_STRING, true, null, context);
                }
        }
        {
            serializeChild(END_REGISTRATION_PERIOD, null, 
                instance.getEndRegistrationPeriod(), XSD_DATE_TIME, true,
                null, context);
        }
        {
            // int fields are boxed and typed as xsd:int, and are written even when zero, as is the
            // case for the other int fields below.
            serializeChild(ENROLLMENT_MAXIMUM, null, 
                new java.lang.Integer(instance.getEnrollmentMaximum()), XSD_INT, true,
                null, context);
        }
        {
            serializeChild(ENROLLMENT_MINIMUM, null, 
                new java.lang.Integer(instance.getEnrollmentMinimum()), XSD_INT, true,
                null, context);
        }
        {
                // The instructors array is written without a wrapper element; a null array writes
                // nothing, and an array {"a", "b"} writes two instructors elements, one per item.
                java.lang.String[] data = instance.getInstructors();
                QName elemQName = INSTRUCTORS;
                if (data != null) {
                    for (int i = 0; i < java.lang.reflect.Array.getLength(data); i++) {
                        // Each item gets the same fast-path test as a single string, so a null
                        // entry is passed to serializeChild instead of calling toString on it.
                        if (java.lang.reflect.Array.get(data, i) != null && !context.shouldSendXSIType()) {
                            context.simpleElement(elemQName, null, java.lang.reflect.Array.get(data, i).toString());
                        } else {
                            serializeChild(elemQName, null,
                                java.lang.reflect.Array.get(data, i), XSD_STRING, true, null, context);
                        }
                    }
                }
        }
        {
            serializeChild(START_REGISTRATION_PERIOD, null, 
                instance.getStartRegistrationPeriod(), XSD_DATE_TIME, true,
                null, context);
        }
        {
            // status, freeSlots and totalEnrolled come after startRegistrationPeriod because the
            // blocks run in source order, which fixes the element order in the output.
            serializeChild(STATUS, null, 
                new java.lang.Integer(instance.getStatus()), XSD_INT, true,
                null, context);
        }
        {
            serializeChild(FREE_SLOTS, null, 
                new java.lang.Integer(instance.getFreeSlots()), XSD_INT, true,
                null, context);
        }
        {
            serializeChild(TOTAL_ENROLLED, null, 
                new java.lang.Integer(instance.getTotalEnrolled()), XSD_INT, true,
                null, context);
        }
        {
                // Instructor objects go through serializeChild typed with INSTRUCTOR_TYPE, whose
                // namespace differs from the one used by the Offering elements.
                com.ibm.workplace.learning.lms.data.common.Instructor[] data = instance.getInstructor();
                QName elemQName = INSTRUCTOR;
                if (data != null) {
                    for (int i = 0; i < java.lang.reflect.Array.getLength(data); i++) {
                        serializeChild(elemQName, null,
                            java.lang.reflect.Array.get(data, i), INSTRUCTOR_TYPE, true, null, context);
                    }
                }
        }
        {
                java.lang.String data = instance.getDiscussionName();
                QName elemQName = DISCUSSION_NAME;
                if (data != null && !context.shouldSendXSIType()) {
                    context.simpleElement(elemQName, null, data.toString());
                } else {
                    serializeChild(elemQName, null, data, XSD_STRING, true, null, context);
                }
        }
        {
                // bookingDetails and customFields also write one element per array item, with no
                // wrapper, and nothing at all when the array is null.
                com.ibm.workplace.learning.lms.data.coursecatalog.BookingDetails[] data = instance.getBookingDetails();
                QName elemQName = BOOKING_DETAILS;
                if (data != null) {
                    for (int i = 0; i < java.lang.reflect.Array.getLength(data); i++) {
                        serializeChild(elemQName, null,
                            java.lang.reflect.Array.get(data, i), BOOKING_DETAILS_TYPE, true, null, context);
                    }
                }
        }
        {
                com.ibm.workplace.learning.lms.data.coursecatalog.CustomField[] data = instance.getCustomFields();
                QName elemQName = CUSTOM_FIELDS;
                if (data != null) {
                    for (int i = 0; i < java.lang.reflect.Array.getLength(data); i++) {
                        serializeChild(elemQName, null,
                            java.lang.reflect.Array.get(data, i), CUSTOM_FIELD_TYPE, true, null, context);
                    }
                }
        }
    }

    /**
     * Element and type names used for output; each element name must match the constant of the
     * same name in Offering_Deser so the bean reads back.
     */
    private static final QName FREE_SLOTS = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "freeSlots");
    private static final QName DISCUSSION_NAME = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionName");
    private static final QName DISCUSSION_URL = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionUrl");
    private static final QName START_REGISTRATION_PERIOD = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "startRegistrationPeriod");
    private static final QName COUNTRY = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "country");
    /**
     * The names ending in _TYPE and the XSD constants are schema type names passed to
     * serializeChild, not element names.
     */
    private static final QName CUSTOM_FIELD_TYPE = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CustomField");
    private static final QName OFFERING_STATUS_TYPE = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "OfferingStatus");
    private static final QName OFFERING_STATUS = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "offeringStatus");
    private static final QName INSTRUCTOR = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "instructor");
    private static final QName STATE = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "state");
    private static final QName CUSTOM_FIELDS = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "customFields");
    private static final QName CALENDAR_AVAILABLE = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "calendarAvailable");
    private static final QName ENROLLMENT_MAXIMUM = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "enrollmentMaximum");
    private static final QName BOOKING_DETAILS = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "bookingDetails");
    /**
     * The only name here from a different namespace, used to type Instructor items.
     */
    private static final QName INSTRUCTOR_TYPE = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Instructor");
    private static final QName TOTAL_ENROLLED = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "totalEnrolled");
    /**
     * Built-in XML Schema types for int, string, dateTime and boolean values.
     */
    private static final QName XSD_INT = QNameTable.createQName(
        "http://www.w3.org/2001/XMLSchema", "int");
    private static final QName OFFERING_OID = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "offeringOid");
    private static final QName XSD_STRING = QNameTable.createQName(
        "http://www.w3.org/2001/XMLSchema", "string");
    private static final QName ENROLLMENT_MINIMUM = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "enrollmentMinimum");
    private static final QName STUDENT_WAIT_LISTED = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "studentWaitListed");
    private static final QName XSD_DATE_TIME = QNameTable.createQName(
        "http://www.w3.org/2001/XMLSchema", "dateTime");
    private static final QName XSD_BOOLEAN = QNameTable.createQName(
        "http://www.w3.org/2001/XMLSchema", "boolean");
    private static final QName OFFERING_DETAILS_URL = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "offeringDetailsUrl");
    private static final QName END_DATE = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "endDate");
    private static final QName START_DATE = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "startDate");
    private static final QName DISCUSSION_NCS = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionNcs");
    private static final QName STATUS = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "status");
    private static final QName END_REGISTRATION_PERIOD = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "endRegistrationPeriod");
    private static final QName INSTRUCTORS = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "instructors");
    private static final QName CITY = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "city");
    private static final QName BOOKING_DETAILS_TYPE = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "BookingDetails");
}
