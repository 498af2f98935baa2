/*
 * Writes a ScheduledOfferingData object as one XML element with a child per field. serialize wraps
 * addElements between startElement and endElement, and feeds startElement the attributes from
 * addAttributes. addElements writes the base-class children first, then one element per
 * bookingData entry, then the remaining fields in a fixed order ending with additionalBooking.
 * Strings may be written as bare text elements, while dates, counts and the flag are boxed and
 * typed through serializeChild. The static block creates the element names and type names once.
 */
package com.ibm.workplace.learning.lms.data.dataloader;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class ScheduledOfferingData_Ser
    extends BaseLearningDataObject_Ser
{

    public ScheduledOfferingData_Ser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
        throws IOException
    {
        // Attributes are computed before the element is opened, because they must be handed to
        // startElement as its argument.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    
    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
        throws IOException
    {
        // Adds no attributes of its own, so whatever the base class returns is used unchanged.
        return super.addAttributes(attributes, value, context);
    }

    protected void addElements(Object value, SerializationContext context)
        throws IOException
    {
        // Base-class children are written before this class's own, so the receiver sees inherited
        // fields first and then bookingData.
        super.addElements(value, context);
        ScheduledOfferingData castedValue = (ScheduledOfferingData)value;
        QName bookingDataName = BOOKING_DATA_QNAME;
        Object bookingDataValue = castedValue.getBookingData();
        // A null array writes nothing, and an empty array also writes nothing, so no bookingData
        // element appears in either case. Each entry becomes its own sibling bookingData element
        // typed BookingData, which is the shape the deserializer collects back into a list.
        // Example: a two-entry array yields two bookingData elements.
        if(bookingDataValue != null)
        {
            // The array is read through java.lang.reflect.Array because it is held as a plain
            // Object reference. Its length is read again on each pass of the loop.
            for(int i = 0; i < Array.getLength(bookingDataValue); i++)
            {
                serializeChild(bookingDataName, null, Array.get(bookingDataValue, i), BOOKING_DATA_TYPE, true, null, context);
            }

        }
        QName cityNameName = CITY_NAME_QNAME;
        String cityNameValue = castedValue.getCityName();
        // A non-null string is written as a bare text element when no xsi:type is requested. A
        // null string, or any string when xsi:type must be sent, goes through serializeChild with
        // XSD_STRING. Every string field below repeats this choice.
        if(cityNameValue != null && !context.shouldSendXSIType())
            context.simpleElement(cityNameName, null, cityNameValue.toString());
        else
            serializeChild(cityNameName, null, cityNameValue, XSD_STRING, true, null, context);
        QName countryNameName = COUNTRY_NAME_QNAME;
        String countryNameValue = castedValue.getCountryName();
        if(countryNameValue != null && !context.shouldSendXSIType())
            context.simpleElement(countryNameName, null, countryNameValue.toString());
        else
            serializeChild(countryNameName, null, countryNameValue, XSD_STRING, true, null, context);
        QName courseCodeName = COURSE_CODE_QNAME;
        String courseCodeValue = castedValue.getCourseCode();
        if(courseCodeValue != null && !context.shouldSendXSIType())
            context.simpleElement(courseCodeName, null, courseCodeValue.toString());
        else
            serializeChild(courseCodeName, null, courseCodeValue, XSD_STRING, true, null, context);
        QName courseTitleName = COURSE_TITLE_QNAME;
        String courseTitleValue = castedValue.getCourseTitle();
        if(courseTitleValue != null && !context.shouldSendXSIType())
            context.simpleElement(courseTitleName, null, courseTitleValue.toString());
        else
            serializeChild(courseTitleName, null, courseTitleValue, XSD_STRING, true, null, context);
        QName endDateName = END_DATE_QNAME;
        // The end date and registration end date are primitive getter results. Each is boxed into
        // a Long so it can be handed to serializeChild as xsd:long.
        Object endDateValue = new Long(castedValue.getEndDate());
        serializeChild(endDateName, null, endDateValue, XSD_LONG, true, null, context);
        QName endRegDateName = END_REG_DATE_QNAME;
        Object endRegDateValue = new Long(castedValue.getEndRegDate());
        serializeChild(endRegDateName, null, endRegDateValue, XSD_LONG, true, null, context);
        QName enrollMaximumName = ENROLL_MAXIMUM_QNAME;
        // The Integer is passed on as returned and declared as xsd:int, matching the parseInteger
        // conversion used when reading. enrollMinimum follows immediately with the same type.
        Integer enrollMaximumValue = castedValue.getEnrollMaximum();
        serializeChild(enrollMaximumName, null, enrollMaximumValue, XSD_INT, true, null, context);
        QName enrollMinimumName = ENROLL_MINIMUM_QNAME;
        Integer enrollMinimumValue = castedValue.getEnrollMinimum();
        serializeChild(enrollMinimumName, null, enrollMinimumValue, XSD_INT, true, null, context);
        QName instructorName1Name = INSTRUCTOR_NAME1_QNAME;
        String instructorName1Value = castedValue.getInstructorName1();
        if(instructorName1Value != null && !context.shouldSendXSIType())
            context.simpleElement(instructorName1Name, null, instructorName1Value.toString());
        else
            serializeChild(instructorName1Name, null, instructorName1Value, XSD_STRING, true, null, context);
        QName instructorName2Name = INSTRUCTOR_NAME2_QNAME;
        String instructorName2Value = castedValue.getInstructorName2();
        if(instructorName2Value != null && !context.shouldSendXSIType())
            context.simpleElement(instructorName2Name, null, instructorName2Value.toString());
        else
            serializeChild(instructorName2Name, null, instructorName2Value, XSD_STRING, true, null, context);
        QName startDateName = START_DATE_QNAME;
        // The start dates are boxed the same way as the end dates. They are written after the
        // instructor names, which keeps the fixed child order.
        Object startDateValue = new Long(castedValue.getStartDate());
        serializeChild(startDateName, null, startDateValue, XSD_LONG, true, null, context);
        QName startRegDateName = START_REG_DATE_QNAME;
        Object startRegDateValue = new Long(castedValue.getStartRegDate());
        serializeChild(startRegDateName, null, startRegDateValue, XSD_LONG, true, null, context);
        QName stateNameName = STATE_NAME_QNAME;
        String stateNameValue = castedValue.getStateName();
        if(stateNameValue != null && !context.shouldSendXSIType())
            context.simpleElement(stateNameName, null, stateNameValue.toString());
        else
            serializeChild(stateNameName, null, stateNameValue, XSD_STRING, true, null, context);
        QName additionalBookingName = ADDITIONAL_BOOKING_QNAME;
        // The primitive flag is boxed so it can be passed to serializeChild as xsd:boolean. It is
        // written last, after stateName, rather than in name order with the other fields.
        Boolean additionalBookingValue = new Boolean(castedValue.isAdditionalBooking());
        serializeChild(additionalBookingName, null, additionalBookingValue, XSD_BOOLEAN, true, null, context);
    }

    private static final QName START_REG_DATE_QNAME;
    private static final QName COUNTRY_NAME_QNAME;
    private static final QName BOOKING_DATA_QNAME;
    private static final QName START_DATE_QNAME;
    private static final QName STATE_NAME_QNAME;
    private static final QName CITY_NAME_QNAME;
    private static final QName XSD_LONG;
    private static final QName INSTRUCTOR_NAME2_QNAME;
    private static final QName INSTRUCTOR_NAME1_QNAME;
    private static final QName END_REG_DATE_QNAME;
    private static final QName ADDITIONAL_BOOKING_QNAME;
    private static final QName XSD_INT;
    private static final QName XSD_STRING;
    private static final QName ENROLL_MINIMUM_QNAME;
    private static final QName XSD_BOOLEAN;
    private static final QName COURSE_CODE_QNAME;
    private static final QName ENROLL_MAXIMUM_QNAME;
    private static final QName END_DATE_QNAME;
    private static final QName COURSE_TITLE_QNAME;
    /**
     * Type name given to each bookingData entry. Unlike the element names, which have no
     * namespace, it is qualified by a namespace of its own.
     */
    private static final QName BOOKING_DATA_TYPE;

    static 
    {
        START_REG_DATE_QNAME = QNameTable.createQName("", "startRegDate");
        COUNTRY_NAME_QNAME = QNameTable.createQName("", "countryName");
        BOOKING_DATA_QNAME = QNameTable.createQName("", "bookingData");
        START_DATE_QNAME = QNameTable.createQName("", "startDate");
        STATE_NAME_QNAME = QNameTable.createQName("", "stateName");
        CITY_NAME_QNAME = QNameTable.createQName("", "cityName");
        XSD_LONG = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long");
        INSTRUCTOR_NAME2_QNAME = QNameTable.createQName("", "instructorName2");
        INSTRUCTOR_NAME1_QNAME = QNameTable.createQName("", "instructorName1");
        END_REG_DATE_QNAME = QNameTable.createQName("", "endRegDate");
        ADDITIONAL_BOOKING_QNAME = QNameTable.createQName("", "additionalBooking");
        XSD_INT = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");
        XSD_STRING = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        ENROLL_MINIMUM_QNAME = QNameTable.createQName("", "enrollMinimum");
        XSD_BOOLEAN = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");
        COURSE_CODE_QNAME = QNameTable.createQName("", "courseCode");
        ENROLL_MAXIMUM_QNAME = QNameTable.createQName("", "enrollMaximum");
        END_DATE_QNAME = QNameTable.createQName("", "endDate");
        COURSE_TITLE_QNAME = QNameTable.createQName("", "courseTitle");
        BOOKING_DATA_TYPE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/dataloader/internal/data/2006/03", "BookingData");
    }
}
