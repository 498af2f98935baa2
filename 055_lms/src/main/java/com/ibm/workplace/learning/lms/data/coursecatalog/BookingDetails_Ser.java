/*
 * Writes a BookingDetails object as one XML element. Its children are the base data object's
 * elements followed by the booking fields in a fixed order: bookingEndDate, bookingID, each
 * instructor, bookingStartDate, city, country, state, virtual, roomName, locationName, title.
 * serialize opens the element with the attributes from addAttributes, lets addElements write every
 * child through the SerializationContext, then closes it. A string field is written as plain text
 * when it is present and the context does not ask for xsi:type. Otherwise it goes through
 * serializeChild with an explicit schema type, as the dates, the flag and the instructors always
 * do.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.workplace.learning.lms.data.common.Instructor;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Serializer of the BookingDetails class.
 */
public class BookingDetails_Ser extends BaseLearningDataObject_Ser
{
    public BookingDetails_Ser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Attributes must be computed before startElement, and the children written between
     * startElement and endElement. Swapping these steps would put children outside their parent or
     * leave the element open.
     */
    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
            throws IOException
    {
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    /**
     * Adds no attributes of its own; the base class result is used unchanged.
     */
    protected Attributes addAttributes(Attributes initial, Object value, SerializationContext context)
            throws IOException
    {
        return super.addAttributes(initial, value, context);
    }

    protected void addElements(Object value, SerializationContext context) throws IOException
    {
        // The base class writes its elements first, so they come before every booking element in
        // the output.
        super.addElements(value, context);
        BookingDetails object = (BookingDetails) value;
        // Dates always go to serializeChild tagged xsd:dateTime, even when null, so the null case
        // is left to that method.
        serializeChild(BOOKING_END_DATE, null, object.getBookingEndDate(), DATE_TIME_TYPE, true, null, context);
        QName elemName = BOOKING_ID;
        Object obj = object.getBookingID();
        // The simple-element path needs a non-null value because it calls toString. A null value,
        // or a context that wants xsi:type, sends the value to serializeChild tagged xsd:string
        // instead. The same test repeats for each string field below.
        if ((obj != null) && !(context.shouldSendXSIType()))
        {
            context.simpleElement(elemName, null, obj.toString());
        }
        else
        {
            serializeChild(elemName, null, obj, STRING_TYPE, true, null, context);
        }
        QName qName = BOOKING_INSTRUCTORS;
        Instructor[] instructors = object.getBookingInstructors();
        // A null array writes no instructor elements. Otherwise each entry becomes its own
        // bookingInstructors element with no wrapper, so two instructors give two sibling elements
        // of that name.
        if (instructors != null)
        {
            for (int i = 0; i < Array.getLength(instructors); i++)
            {
                // Entries are read reflectively, and a null entry is still passed on, so its
                // handling is left to serializeChild.
                Object item = Array.get(instructors, i);
                serializeChild(qName, null, item, INSTRUCTOR_TYPE, true, null, context);
            }
        }
        serializeChild(BOOKING_START_DATE, null, object.getBookingStartDate(), DATE_TIME_TYPE, true, null, context);
        elemName = CITY;
        obj = object.getCity();
        if ((obj != null) && !(context.shouldSendXSIType()))
        {
            context.simpleElement(elemName, null, obj.toString());
        }
        else
        {
            serializeChild(elemName, null, obj, STRING_TYPE, true, null, context);
        }
        elemName = COUNTRY;
        obj = object.getCountry();
        if ((obj != null) && !(context.shouldSendXSIType()))
        {
            context.simpleElement(elemName, null, obj.toString());
        }
        else
        {
            serializeChild(elemName, null, obj, STRING_TYPE, true, null, context);
        }
        elemName = STATE;
        obj = object.getState();
        if ((obj != null) && !(context.shouldSendXSIType()))
        {
            context.simpleElement(elemName, null, obj.toString());
        }
        else
        {
            serializeChild(elemName, null, obj, STRING_TYPE, true, null, context);
        }
        // The primitive flag is boxed so it can pass as an Object. It is written on every call,
        // true or false, because a primitive is never null.
        serializeChild(VIRTUAL, null, new Boolean(object.isVirtual()), BOOLEAN_TYPE, true, null, context);
        elemName = ROOM_NAME;
        obj = object.getRoomName();
        if ((obj != null) && !(context.shouldSendXSIType()))
        {
            context.simpleElement(elemName, null, obj.toString());
        }
        else
        {
            serializeChild(elemName, null, obj, STRING_TYPE, true, null, context);
        }
        elemName = LOCATION_NAME;
        obj = object.getLocationName();
        if ((obj != null) && !(context.shouldSendXSIType()))
        {
            context.simpleElement(elemName, null, obj.toString());
        }
        else
        {
            serializeChild(elemName, null, obj, STRING_TYPE, true, null, context);
        }
        elemName = TITLE;
        obj = object.getTitle();
        if ((obj != null) && !(context.shouldSendXSIType()))
        {
            context.simpleElement(elemName, null, obj.toString());
        }
        else
        {
            serializeChild(elemName, null, obj, STRING_TYPE, true, null, context);
        }

    }

    private static final QName BOOKING_INSTRUCTORS = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "bookingInstructors");

    private static final QName STATE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "state");

    /**
     * The instructor type lives in the common data namespace, while the element names use the
     * course-catalog namespace.
     */
    private static final QName INSTRUCTOR_TYPE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Instructor");

    private static final QName VIRTUAL = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "virtual");

    private static final QName ROOM_NAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "roomName");

    private static final QName CITY = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "city");

    private static final QName BOOLEAN_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");

    private static final QName TITLE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "title");

    private static final QName COUNTRY = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "country");

    private static final QName BOOKING_START_DATE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "bookingStartDate");

    /**
     * The XML Schema type names tag only the values sent through serializeChild; the plain-text
     * path writes no type.
     */
    private static final QName STRING_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

    private static final QName BOOKING_ID = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "bookingID");

    private static final QName BOOKING_END_DATE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "bookingEndDate");

    private static final QName DATE_TIME_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime");

    private static final QName LOCATION_NAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "locationName");
}
