package com.ibm.workplace.learning.lms.data.dataloader;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;

/**
 * Fills a BookingData from child elements. The names and the empty namespace must match
 * BookingData_Ser exactly, or elements fall through to the base class.
 */
public class BookingData_Deser extends BaseLearningDataObject_Deser
{

  /**
   * The empty namespace URI makes these element names unqualified, unlike the coursecatalog types.
   */
  private static final javax.xml.namespace.QName START_DATE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "startDate");

  private static final javax.xml.namespace.QName ROOM_NAME_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "roomName");

  private static final javax.xml.namespace.QName DURATION_DAYS_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "durationDays");

  private static final javax.xml.namespace.QName ACTIVITY_TYPE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "activityType");

  private static final javax.xml.namespace.QName BOOKING_DESCRIPTION_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "bookingDescription");

  private static final javax.xml.namespace.QName EQUIPMENT_REQUEST_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "equipmentRequest");

  private static final javax.xml.namespace.QName END_DATE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "endDate");

  private static final javax.xml.namespace.QName ACTIVITY_TITLE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "activityTitle");

  /**
   * Constructor
   */
  public BookingData_Deser(Class javaType, javax.xml.namespace.QName xmlType,
      com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }

  /**
   * Create the value object of the given type.
   */
  public void createValue()
  {
    // Every setter below casts value to BookingData, so it is created before any element is
    // applied.
    value = new BookingData();
  }

  /**
   * Set an element value given a string. 
   *
   * Returns true if successful, false if not handled (same behavior as default)
   */
  protected boolean tryElementSetFromString(javax.xml.namespace.QName qName,
      String strValue)
  {
    // Matching uses ==, so only the same QName instance as the constant takes a branch. Each
    // branch returns true to mark the element handled.
    if (qName == ACTIVITY_TITLE_QNAME)
    {

      ((BookingData) value).setActivityTitle(strValue);

      return true;
    }
    else if (qName == ACTIVITY_TYPE_QNAME)
    {

      ((BookingData) value).setActivityType(strValue);

      return true;
    }
    else if (qName == BOOKING_DESCRIPTION_QNAME)
    {

      ((BookingData) value).setBookingDescription(strValue);

      return true;
    }
    else if (qName == DURATION_DAYS_QNAME)
    {

      ((BookingData) value)
          .setDurationDays(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer
              .parseInteger(strValue));

      return true;
    }
    else if (qName == END_DATE_QNAME)
    {

      ((BookingData) value)
          .setEndDate(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parselong(strValue));

      return true;
    }
    else if (qName == EQUIPMENT_REQUEST_QNAME)
    {

      ((BookingData) value).setEquipmentRequest(strValue);

      return true;
    }
    else if (qName == ROOM_NAME_QNAME)
    {

      ((BookingData) value).setRoomName(strValue);

      return true;
    }
    else if (qName == START_DATE_QNAME)
    {

      ((BookingData) value)
          .setStartDate(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parselong(strValue));

      return true;
    }

    // A name that matches no branch is left to the base class to handle or reject.
    return super.tryElementSetFromString(qName, strValue);

  } // tryElementSetFromString

  /**
   * Set an attribute value given a string. 
   *
   * Returns true if successful, false if not handled (same behavior as default)
   */
  protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qName,
      String strValue)
  {

    return super.tryAttributeSetFromString(qName, strValue);

  }

  /**
   * Add the given object value as an element with the specified QName.
   *
   * Return false to use default call to addAttribute/addElement
   */
  protected boolean tryElementSetFromObject(javax.xml.namespace.QName qName,
      java.lang.Object obj)
  {
    // A null element counts as handled, so the field keeps its default.
    if (obj == null)
      return true;

    return super.tryElementSetFromObject(qName, obj);
  } // tryElementSetFromObject

  /**
   * Add the given list object as an element with the specified QName.
   *
   * Returns true if successful, false if not handled (same behavior as default)
   */
  protected boolean tryElementSetFromList(javax.xml.namespace.QName qName,
      java.util.List list)
  {

    return super.tryElementSetFromList(qName, list);

  } // tryElementSetFromList

}
