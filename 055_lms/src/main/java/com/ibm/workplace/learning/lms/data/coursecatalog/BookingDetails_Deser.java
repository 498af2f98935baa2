/*
 * Builds a BookingDetails object from parsed XML for the web-services engine. createValue makes
 * the empty target, and each child element is then routed by its qualified name to the matching
 * setter. Text elements go through tryElementSetFromString, which converts the dates and the
 * boolean with SimpleDeserializer and passes unknown names to the base deserializer. Repeated
 * instructor elements arrive as a list and are copied into an array. createValue must run before
 * any try method, since each of them casts and writes the shared value field.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.workplace.learning.lms.data.common.Instructor;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Deserializer of the BookingDetails class.
 */
public class BookingDetails_Deser extends BaseLearningDataObject_Deser
{

    /**
     * Passes the Java class, XML type and type description straight to the base deserializer; this
     * class keeps no instance state of its own.
     */
    public BookingDetails_Deser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    public void createValue()
    {
        // Any field with no matching element in the input keeps whatever a new BookingDetails
        // starts with.
        value = new BookingDetails();
    }

    protected boolean tryElementSetFromString(QName qname, String val)
    {
        // Names are compared with ==, by reference, so a match needs the incoming QName to be the
        // same object as the QNameTable-built constant. An equal but separately built QName falls
        // to the else branch. Returning true tells the caller the element was consumed.
        if (qname == BOOKING_END_DATE)
        {
            ((BookingDetails) value).setBookingEndDate(SimpleDeserializer.parseDateTimeToDate(val));
            return true;
        }
        else if (qname == BOOKING_ID)
        {
            ((BookingDetails) value).setBookingID(val);
            return true;
        }
        else if (qname == BOOKING_START_DATE)
        {
            ((BookingDetails) value).setBookingStartDate(SimpleDeserializer.parseDateTimeToDate(val));
            return true;
        }
        else if (qname == CITY)
        {
            ((BookingDetails) value).setCity(val);
            return true;
        }
        else if (qname == COUNTRY)
        {
            ((BookingDetails) value).setCountry(val);
            return true;
        }
        else if (qname == STATE)
        {
            ((BookingDetails) value).setState(val);
            return true;
        }
        else if (qname == VIRTUAL)
        {
            ((BookingDetails) value).setVirtual(SimpleDeserializer.parseboolean(val));
            return true;
        }
        else if (qname == ROOM_NAME)
        {
            ((BookingDetails) value).setRoomName(val);
            return true;
        }
        else if (qname == LOCATION_NAME)
        {
            ((BookingDetails) value).setLocationName(val);
            return true;
        }
        else if (qname == TITLE)
        {
            ((BookingDetails) value).setTitle(val);
            return true;
        }
        else
        {
            // Names not listed above, such as fields of the base data object, are left to the base
            // class, and its answer is returned unchanged.
            return super.tryElementSetFromString(qname, val);
        }
    }

    protected boolean tryAttributeSetFromString(QName qname, String val)
    {
        return super.tryAttributeSetFromString(qname, val);
    }

    protected boolean tryElementSetFromObject(QName qname, Object val)
    {
        // A null value counts as handled, so no setter runs and the field keeps its initial value.
        if (val == null)
            return true;
        else
            return super.tryElementSetFromObject(qname, val);
    }

    protected boolean tryElementSetFromList(QName qname, List vals)
    {
        if (qname == BOOKING_INSTRUCTORS)
        {
            // The array is sized to the list, so toArray fills this one in place. Three instructor
            // elements give a length-3 Instructor array, and an empty list gives a zero-length
            // array, not null. A list element that is not an Instructor makes toArray throw
            // ArrayStoreException.
            Instructor[] instructors = new Instructor[vals.size()];
            vals.toArray(instructors);
            ((BookingDetails) value).setBookingInstructors(instructors);
            return true;
        }
        else
        {
            return super.tryElementSetFromList(qname, vals);
        }
    }

    /**
     * Every element name shares one namespace, and BookingDetails_Ser builds the same local names,
     * so what it writes is read back here.
     */
    private static final QName BOOKING_INSTRUCTORS = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "bookingInstructors");

    private static final QName STATE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "state");

    private static final QName VIRTUAL = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "virtual");

    private static final QName ROOM_NAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "roomName");

    private static final QName CITY = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "city");

    private static final QName TITLE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "title");

    private static final QName COUNTRY = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "country");

    private static final QName BOOKING_START_DATE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "bookingStartDate");

    private static final QName BOOKING_ID = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "bookingID");

    private static final QName BOOKING_END_DATE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "bookingEndDate");

    private static final QName LOCATION_NAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "locationName");
}
