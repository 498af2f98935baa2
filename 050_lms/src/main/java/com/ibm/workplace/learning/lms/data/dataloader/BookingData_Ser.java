/*
 * Writes a BookingData as an XML element with one child per property. The child element names have
 * no namespace, so they are unqualified. serialize opens the element, and addElements writes the
 * base-class children followed by the booking fields in a fixed order. Non-null strings become
 * plain text elements unless xsi:type is requested, while durationDays and the two long dates
 * always go through serializeChild with xsd:int or xsd:long.
 */
package com.ibm.workplace.learning.lms.data.dataloader;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;

public class BookingData_Ser extends BaseLearningDataObject_Ser
{

  /**
   * Element names are created with an empty namespace URI, so the written child elements are
   * unqualified.
   */
  private static final javax.xml.namespace.QName ACTIVITY_TITLE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "activityTitle");

  private static final javax.xml.namespace.QName START_DATE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "startDate");

  private static final javax.xml.namespace.QName BOOKING_DESCRIPTION_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "bookingDescription");

  private static final javax.xml.namespace.QName END_DATE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "endDate");

  private static final javax.xml.namespace.QName ROOM_NAME_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "roomName");

  private static final javax.xml.namespace.QName DURATION_DAYS_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "durationDays");

  /**
   * XML Schema types used as the declared type in serializeChild calls.
   */
  private static final javax.xml.namespace.QName INT_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.w3.org/2001/XMLSchema", "int");

  private static final javax.xml.namespace.QName STRING_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.w3.org/2001/XMLSchema", "string");

  private static final javax.xml.namespace.QName LONG_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.w3.org/2001/XMLSchema", "long");

  private static final javax.xml.namespace.QName ACTIVITY_TYPE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "activityType");

  private static final javax.xml.namespace.QName EQUIPMENT_REQUEST_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "equipmentRequest");

  /**
   * Constructor
   */
  public BookingData_Ser(Class javaType, javax.xml.namespace.QName xmlType,
      com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)
  {
    // The base class keeps the type information used by serializeChild and the inherited
    // addAttributes and addElements.
    super(javaType, xmlType, typeDesc);
  }

  /**
   * Main Serializer entry point
   */
  public void serialize(javax.xml.namespace.QName name,
      org.xml.sax.Attributes attributes, java.lang.Object value,
      com.ibm.ws.webservices.engine.encoding.SerializationContext context)
      throws java.io.IOException
  {
    // The order matters: attributes are built before startElement, and children must fall between
    // startElement and endElement.
    context.startElement(name, addAttributes(attributes, value, context));
    addElements(value, context);
    context.endElement();
  }

  /**
   * Add XML attributes
   */
  protected org.xml.sax.Attributes addAttributes(
      org.xml.sax.Attributes attributes, java.lang.Object value,
      com.ibm.ws.webservices.engine.encoding.SerializationContext context)
      throws java.io.IOException
  {
    // BookingData adds no attributes of its own.
    attributes = super.addAttributes(attributes, value, context);

    return attributes;
  }

  /**
   * Add XML elements
   */
  protected void addElements(java.lang.Object value,
      com.ibm.ws.webservices.engine.encoding.SerializationContext context)
      throws java.io.IOException
  {
    // Base-class elements come first, followed by the booking fields in the order written below.
    super.addElements(value, context);
    // The cast fails with ClassCastException if the value is not a BookingData.
    BookingData instance = (BookingData) value;
    String fieldValue;

    javax.xml.namespace.QName colName = ACTIVITY_TITLE_QNAME;

    fieldValue = ((String) instance.getActivityTitle());

    // Null, or an xsi:type request from the context, routes through serializeChild as xsd:string;
    // the null test keeps toString from being called on null. Otherwise the text is written
    // directly, e.g. an activity title of "Intro" becomes a bare element containing "Intro".
    if ((null == fieldValue) || (context.shouldSendXSIType()))
      serializeChild(colName, null,
          fieldValue, STRING_QNAME, true, null,
          context);
    else
      context.simpleElement(colName, null, fieldValue.toString());

    // activityType, bookingDescription, equipmentRequest and roomName all repeat this string
    // check.
    colName = ACTIVITY_TYPE_QNAME;

    fieldValue = ((String) instance.getActivityType());

    if ((null == fieldValue) || (context.shouldSendXSIType()))
      serializeChild(colName, null, fieldValue,
          STRING_QNAME, true, null, context);
    else
      context.simpleElement(colName, null, fieldValue.toString());

    colName = BOOKING_DESCRIPTION_QNAME;

    fieldValue = ((String) instance.getBookingDescription());

    if ((null == fieldValue) || (context.shouldSendXSIType()))
      serializeChild(colName, null,
          fieldValue, STRING_QNAME, true,
          null, context);
    else
      context.simpleElement(colName, null, fieldValue.toString());

    colName = DURATION_DAYS_QNAME;
    // durationDays is passed straight from the getter, without the explicit boxing used for the
    // long dates, and is typed xsd:int.
    serializeChild(colName, null, instance.getDurationDays(), INT_QNAME, true,
        null, context);

    colName = END_DATE_QNAME;
    // The primitive long endDate is boxed and typed xsd:long, so it is always written, even as 0.
    serializeChild(colName, null, new Long(instance.getEndDate()), LONG_QNAME,
        true, null, context);

    colName = EQUIPMENT_REQUEST_QNAME;

    fieldValue = ((String) instance.getEquipmentRequest());

    if ((null == fieldValue) || (context.shouldSendXSIType()))
      serializeChild(colName, null,
          fieldValue, STRING_QNAME, true, null,
          context);
    else
      context.simpleElement(colName, null, fieldValue.toString());

    colName = ROOM_NAME_QNAME;

    fieldValue = ((String) instance.getRoomName());

    if ((null == fieldValue) || (context.shouldSendXSIType()))
      serializeChild(colName, null, fieldValue,
          STRING_QNAME, true, null, context);
    else
      context.simpleElement(colName, null, fieldValue.toString());

    colName = START_DATE_QNAME;
    // startDate is the last child and is written as a long in the same way as endDate.
    serializeChild(colName, null, new Long(instance.getStartDate()),
        LONG_QNAME, true, null, context);

  }

}
