/*
 * Builds a ScheduledOfferingData object from XML. createValue makes the empty target, and each
 * child element is then routed by name to a setter. Text elements are converted to long, int or
 * boolean through SimpleDeserializer, or stored as strings. Repeated bookingData elements arrive
 * as a list and become a BookingData array. Names not matched here go to the base deserializer,
 * and null element values are ignored.
 */
package com.ibm.workplace.learning.lms.data.dataloader;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class ScheduledOfferingData_Deser
    extends BaseLearningDataObject_Deser
{

    public ScheduledOfferingData_Deser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Must precede the try methods, which all cast the inherited value field to
     * ScheduledOfferingData before setting anything.
     */
    public void createValue()
    {
        value = new ScheduledOfferingData();
    }

    /**
     * Matches names by reference with ==, so the incoming QName must be the same instance as the
     * constant. The parameter shadows the field, so the target is reached as this.value. Dates go
     * through parselong, enrollment limits through parseInteger and additionalBooking through
     * parseboolean, and every other field is kept as the given text. Returning true tells the
     * caller the element was handled.
     */
    protected boolean tryElementSetFromString(QName qname, String value)
    {
        if(qname == CITY_NAME_QNAME)
        {
            ((ScheduledOfferingData)this.value).setCityName(value);
            return true;
        }
        if(qname == COUNTRY_NAME_QNAME)
        {
            ((ScheduledOfferingData)this.value).setCountryName(value);
            return true;
        }
        if(qname == COURSE_CODE_QNAME)
        {
            ((ScheduledOfferingData)this.value).setCourseCode(value);
            return true;
        }
        if(qname == COURSE_TITLE_QNAME)
        {
            ((ScheduledOfferingData)this.value).setCourseTitle(value);
            return true;
        }
        if(qname == END_DATE_QNAME)
        {
            ((ScheduledOfferingData)this.value).setEndDate(((SimpleDeserializer.parselong(value))));
            return true;
        }
        if(qname == END_REG_DATE_QNAME)
        {
            ((ScheduledOfferingData)this.value).setEndRegDate(((SimpleDeserializer.parselong(value))));
            return true;
        }
        // Example: text 25 under enrollMaximum is parsed by parseInteger and stored with
        // setEnrollMaximum. enrollMinimum is handled the same way.
        if(qname == ENROLL_MAXIMUM_QNAME)
        {
            ((ScheduledOfferingData)this.value).setEnrollMaximum(((SimpleDeserializer.parseInteger(value))));
            return true;
        }
        if(qname == ENROLL_MINIMUM_QNAME)
        {
            ((ScheduledOfferingData)this.value).setEnrollMinimum(((SimpleDeserializer.parseInteger(value))));
            return true;
        }
        if(qname == INSTRUCTOR_NAME1_QNAME)
        {
            ((ScheduledOfferingData)this.value).setInstructorName1(value);
            return true;
        }
        if(qname == INSTRUCTOR_NAME2_QNAME)
        {
            ((ScheduledOfferingData)this.value).setInstructorName2(value);
            return true;
        }
        if(qname == START_DATE_QNAME)
        {
            ((ScheduledOfferingData)this.value).setStartDate(((SimpleDeserializer.parselong(value))));
            return true;
        }
        if(qname == START_REG_DATE_QNAME)
        {
            ((ScheduledOfferingData)this.value).setStartRegDate(((SimpleDeserializer.parselong(value))));
            return true;
        }
        if(qname == STATE_NAME_QNAME)
        {
            ((ScheduledOfferingData)this.value).setStateName(value);
            return true;
        }
        // The flag is the only boolean field. Its text is converted by parseboolean before being
        // set.
        if(qname == ADDITIONAL_BOOKING_QNAME)
        {
            ((ScheduledOfferingData)this.value).setAdditionalBooking(((SimpleDeserializer.parseboolean(value))));
            return true;
        }
        return super.tryElementSetFromString(qname, value);
    }

    protected boolean tryAttributeSetFromString(QName qname, String value)
    {
        return super.tryAttributeSetFromString(qname, value);
    }

    /**
     * A null element value is treated as handled and skipped, so the matching field keeps its
     * constructor default and the base class never sees it.
     */
    protected boolean tryElementSetFromObject(QName qname, Object value)
    {
        if(value == null)
            return true;
        return super.tryElementSetFromObject(qname, value);
    }

    /**
     * Only bookingData is list-valued here. The list is copied into a BookingData array of exactly
     * the list's size, so toArray fills that array in place. An empty list yields a zero-length
     * array, and an element of another type makes toArray throw ArrayStoreException. Example:
     * three bookingData elements become a three-entry array passed to setBookingData.
     */
    protected boolean tryElementSetFromList(QName qname, List value)
    {
        if(qname == BOOKING_DATA_QNAME)
        {
            com.ibm.workplace.learning.lms.data.dataloader.BookingData values[] = new com.ibm.workplace.learning.lms.data.dataloader.BookingData[value.size()];
            value.toArray(values);
            ((ScheduledOfferingData)this.value).setBookingData(values);
            return true;
        } else
        {
            return super.tryElementSetFromList(qname, value);
        }
    }

    private static final QName START_DATE_QNAME;
    private static final QName INSTRUCTOR_NAME2_QNAME;
    private static final QName ENROLL_MAXIMUM_QNAME;
    private static final QName END_REG_DATE_QNAME;
    private static final QName INSTRUCTOR_NAME1_QNAME;
    private static final QName BOOKING_DATA_QNAME;
    private static final QName COUNTRY_NAME_QNAME;
    private static final QName ADDITIONAL_BOOKING_QNAME;
    private static final QName ENROLL_MINIMUM_QNAME;
    private static final QName END_DATE_QNAME;
    private static final QName COURSE_CODE_QNAME;
    private static final QName COURSE_TITLE_QNAME;
    private static final QName CITY_NAME_QNAME;
    private static final QName STATE_NAME_QNAME;
    private static final QName START_REG_DATE_QNAME;

    /**
     * Built once at class load. Each name has an empty namespace, so only unqualified child
     * elements can match.
     */
    static 
    {
        START_DATE_QNAME = QNameTable.createQName("", "startDate");
        INSTRUCTOR_NAME2_QNAME = QNameTable.createQName("", "instructorName2");
        ENROLL_MAXIMUM_QNAME = QNameTable.createQName("", "enrollMaximum");
        END_REG_DATE_QNAME = QNameTable.createQName("", "endRegDate");
        INSTRUCTOR_NAME1_QNAME = QNameTable.createQName("", "instructorName1");
        BOOKING_DATA_QNAME = QNameTable.createQName("", "bookingData");
        COUNTRY_NAME_QNAME = QNameTable.createQName("", "countryName");
        ADDITIONAL_BOOKING_QNAME = QNameTable.createQName("", "additionalBooking");
        ENROLL_MINIMUM_QNAME = QNameTable.createQName("", "enrollMinimum");
        END_DATE_QNAME = QNameTable.createQName("", "endDate");
        COURSE_CODE_QNAME = QNameTable.createQName("", "courseCode");
        COURSE_TITLE_QNAME = QNameTable.createQName("", "courseTitle");
        CITY_NAME_QNAME = QNameTable.createQName("", "cityName");
        STATE_NAME_QNAME = QNameTable.createQName("", "stateName");
        START_REG_DATE_QNAME = QNameTable.createQName("", "startRegDate");
    }
}
