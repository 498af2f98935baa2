/*
 * Builds an Offering bean from parsed XML by routing each child element to the matching setter.
 * The engine first calls createValue to make the empty bean and then, for each element, one of the
 * try methods, which cast the shared value field to Offering. Text elements are converted to int,
 * boolean or Date before being set, a nested object goes to setOfferingStatus, and repeated
 * elements arrive as a List that is copied into a typed array. Any name not matched here is handed
 * to the CatalogEntry deserializer, which fills the inherited fields.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.Instructor;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Extends the CatalogEntry deserializer so an Offering gets both the inherited catalog fields and
 * its own, each try method falling back to super for names it does not recognise.
 */
public class Offering_Deser extends com.ibm.workplace.learning.lms.data.common.CatalogEntry_Deser {

    /**
     * Constructor
     */
    public Offering_Deser(
        Class javaType, 
        QName xmlType,
        TypeDesc typeDesc) {

        // Passes the Java class, XML type and type description through unchanged; this class keeps
        // no state of its own beyond the inherited value.
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Create a bean
     */
    public void createValue() {
        // Must run before any try method, because every setter call below casts value to Offering
        // and would fail on null or another type.
        value = new Offering();
    }

    //on start tag of an element with a string value
    protected boolean tryElementSetFromString(QName qName,
        String val)
    {
        // Names are compared by reference, so a match needs the very QName object held in the
        // constant; an equal but distinct QName skips every branch and is passed on to the
        // superclass.
        if (qName == FREE_SLOTS) {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setFreeSlots(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseint(val));
            // Returning true tells the caller the element was consumed here, so the superclass is
            // not consulted for it.
            return true;
        }
        else if (qName == DISCUSSION_NAME) {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setDiscussionName(val);
            return true;
        }
        else if (qName == DISCUSSION_URL) {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setDiscussionUrl(val);
            return true;
        }
        else if (qName == START_REGISTRATION_PERIOD) {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setStartRegistrationPeriod(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseDateTimeToDate(val));
            return true;
        }
        else if (qName == COUNTRY) {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setCountry(val);
            return true;
        }
        else if (qName == STUDENT_WAIT_LISTED) {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setStudentWaitListed(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseboolean(val));
            return true;
        }
        else if (qName == CITY) {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setCity(val);
            return true;
        }
        else if (qName == END_DATE) {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setEndDate(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseDateTimeToDate(val));
            return true;
        }
        else if (qName == OFFERING_DETAILS_URL) {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setOfferingDetailsUrl(val);
            return true;
        }
        else if (qName == OFFERING_OID) {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setOfferingOid(val);
            return true;
        }
        else if (qName == START_DATE) {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setStartDate(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseDateTimeToDate(val));
            return true;
        }
        else if (qName == STATE) {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setState(val);
            return true;
        }
        else if (qName == CALENDAR_AVAILABLE) {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setCalendarAvailable(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseboolean(val));
            return true;
        }
        else if (qName == DISCUSSION_NCS) {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setDiscussionNcs(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseboolean(val));
            return true;
        }
        else if (qName == END_REGISTRATION_PERIOD) {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setEndRegistrationPeriod(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseDateTimeToDate(val));
            return true;
        }
        else if (qName == ENROLLMENT_MAXIMUM) {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setEnrollmentMaximum(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseint(val));
            return true;
        }
        else if (qName == ENROLLMENT_MINIMUM) {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setEnrollmentMinimum(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseint(val));
            return true;
        }
        else if (qName == STATUS) {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setStatus(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseint(val));
            return true;
        }
        else if (qName == TOTAL_ENROLLED) {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setTotalEnrolled(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseint(val));
            return true;
        }
        else
            return super.tryElementSetFromString(qName, val);
    }
    
    //on an attributeTag with a string value
    protected boolean tryAttributeSetFromString(QName qName,
        String val)
    {
        // Offering declares no XML attributes, so every attribute is left to the CatalogEntry
        // deserializer.
        return super.tryAttributeSetFromString(qName, val);
    }
    
    //on start tag of an element with a nested object
    protected boolean tryElementSetFromObject(QName qName,
        Object val)
    {
        //a null nested object is accepted and ignored
        if (val == null)
            return true;
        else if (qName == OFFERING_STATUS) {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setOfferingStatus((com.ibm.workplace.learning.lms.data.coursecatalog.OfferingStatus)val);
            // Only offeringStatus is a nested object at this level; the cast throws
            // ClassCastException if the engine supplies something other than an OfferingStatus.
            return true;
        }
        else
            return super.tryElementSetFromObject(qName, val);
    }

    //on start tag of an element with a nested array
    protected boolean tryElementSetFromList(QName qName,
        List val)
    {
        // Each repeated element arrives as one List; the list is copied into an array of the
        // property's element type, so an empty list yields a zero-length array rather than null.
        if (qName == INSTRUCTORS) {
            // The array is sized to the list, so toArray fills it in place; a list element of the
            // wrong type raises ArrayStoreException.
            String[] obj = new String[val.size()];
            val.toArray(obj);
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setInstructors(obj);
            return true;
        }
        else if (qName == INSTRUCTOR) {
            // The singular instructor element holds Instructor objects, unlike instructors above,
            // which holds plain strings.
            Instructor[] obj = new Instructor[val.size()];
            val.toArray(obj);
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setInstructor(obj);
            return true;
        }
        else if (qName == BOOKING_DETAILS) {
            // bookingDetails and customFields follow the same copy-then-set pattern with their own
            // element types.
            BookingDetails[] obj = new BookingDetails[val.size()];
            val.toArray(obj);
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setBookingDetails(obj);
            return true;
        }
        else if (qName == CUSTOM_FIELDS) {
            CustomField[] obj = new CustomField[val.size()];
            val.toArray(obj);
            ((com.ibm.workplace.learning.lms.data.coursecatalog.Offering)value).setCustomFields(obj);
            return true;
        }
        else
            return super.tryElementSetFromList(qName, val);
    }
    
    /**
     * Element names recognised by this deserializer; all share one namespace and must match the
     * names Offering_Ser writes, or a round trip would drop the field.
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
    private static final QName OFFERING_STATUS = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "offeringStatus");
    /**
     * instructor and instructors are separate names mapped to different properties, so swapping
     * them would send data to the wrong setter.
     */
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
    private static final QName TOTAL_ENROLLED = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "totalEnrolled");
    private static final QName OFFERING_OID = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "offeringOid");
    private static final QName ENROLLMENT_MINIMUM = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "enrollmentMinimum");
    private static final QName STUDENT_WAIT_LISTED = QNameTable.createQName(
        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "studentWaitListed");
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
}
