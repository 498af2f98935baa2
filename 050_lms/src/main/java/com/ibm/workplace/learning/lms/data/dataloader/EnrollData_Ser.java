/*
 * Writes an EnrollData bean as an XML element for the web-services engine. serialize brackets the
 * output: it opens the element with the attributes from addAttributes, lets addElements write the
 * children, and closes it. addElements writes the base class's children first. It then writes the
 * enrollment fields in a fixed order: courseCode, courseTitle, startDate, studentId, roomName,
 * city, country, locationName, state. That order matches the names EnrollData_Deser recognizes, so
 * the two classes must stay in step.
 */
package com.ibm.workplace.learning.lms.data.dataloader;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class EnrollData_Ser extends BaseLearningDataObject_Ser
{
  public EnrollData_Ser(Class javaType, QName xmlType, TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }

  /**
   * startElement must come before addElements and endElement after it; otherwise the child
   * elements would not nest inside this enrollment element.
   */
  public void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
    throws IOException
  {
    context.startElement(name, addAttributes(attributes, value, context));
    addElements(value, context);
    context.endElement();
  }

  protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
    throws IOException
  {
    return super.addAttributes(attributes, value, context);
  }

  /**
   * Casting to EnrollData happens after super.addElements, so a wrong type still lets the base
   * fields be written before the ClassCastException is thrown.
   */
  protected void addElements(Object value, SerializationContext context) throws IOException
  {
    super.addElements(value, context);
    EnrollData bean = (EnrollData)value;

    // For a non-null string with xsi:type off, simpleElement writes its toString text directly.
    // For example, courseCode "C101" becomes a courseCode element holding C101. A null value, or
    // the context wanting xsi:type, routes the value through serializeChild tagged as xsd:string
    // instead.
    QName qname_courseCode = COURSE_CODE_QNAME;
    Object value_courseCode = bean.getCourseCode();
    if ((value_courseCode != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_courseCode, null, value_courseCode.toString());
    else {
      serializeChild(qname_courseCode, null, value_courseCode, STRING_TYPE_QNAME, true, null, context);
    }
    QName qname_courseTitle = COURSE_TITLE_QNAME;
    Object value_courseTitle = bean.getCourseTitle();
    if ((value_courseTitle != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_courseTitle, null, value_courseTitle.toString());
    else {
      serializeChild(qname_courseTitle, null, value_courseTitle, STRING_TYPE_QNAME, true, null, context);
    }
    // startDate is a primitive long, so it is boxed and always written through serializeChild with
    // xsd:long; it has no null case to check.
    serializeChild(START_DATE_QNAME, null, new Long(bean.getStartDate()), LONG_TYPE_QNAME, true, null, context);

    QName qname_studentId = STUDENT_ID_QNAME;
    Object value_studentId = bean.getStudentId();
    if ((value_studentId != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_studentId, null, value_studentId.toString());
    else {
      serializeChild(qname_studentId, null, value_studentId, STRING_TYPE_QNAME, true, null, context);
    }
    QName qname_roomName = ROOM_NAME_QNAME;
    Object value_roomName = bean.getRoomName();
    if ((value_roomName != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_roomName, null, value_roomName.toString());
    else {
      serializeChild(qname_roomName, null, value_roomName, STRING_TYPE_QNAME, true, null, context);
    }
    QName qname_city = CITY_QNAME;
    Object value_city = bean.getCity();
    if ((value_city != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_city, null, value_city.toString());
    else {
      serializeChild(qname_city, null, value_city, STRING_TYPE_QNAME, true, null, context);
    }
    QName qname_country = COUNTRY_QNAME;
    Object value_country = bean.getCountry();
    if ((value_country != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_country, null, value_country.toString());
    else {
      serializeChild(qname_country, null, value_country, STRING_TYPE_QNAME, true, null, context);
    }
    QName qname_locationName = LOCATION_NAME_QNAME;
    Object value_locationName = bean.getLocationName();
    if ((value_locationName != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_locationName, null, value_locationName.toString());
    else {
      serializeChild(qname_locationName, null, value_locationName, STRING_TYPE_QNAME, true, null, context);
    }
    // state is the last child element, so anything written after it would fall outside the
    // enrollment field sequence.
    QName qname_state = STATE_QNAME;
    Object value_state = bean.getState();
    if ((value_state != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_state, null, value_state.toString());
    else
      serializeChild(qname_state, null, value_state, STRING_TYPE_QNAME, true, null, context);
  }

  /**
   * Only the two type names carry the XML Schema namespace. The element names are unqualified, to
   * match the empty-namespace names the deserializer compares against.
   */
  private static final QName STATE_QNAME = QNameTable.createQName("", "state");
  private static final QName LOCATION_NAME_QNAME = QNameTable.createQName("", "locationName");
  private static final QName STUDENT_ID_QNAME = QNameTable.createQName("", "studentId");
  private static final QName START_DATE_QNAME = QNameTable.createQName("", "startDate");
  private static final QName COUNTRY_QNAME = QNameTable.createQName("", "country");
  private static final QName CITY_QNAME = QNameTable.createQName("", "city");
  private static final QName COURSE_CODE_QNAME = QNameTable.createQName("", "courseCode");
  private static final QName COURSE_TITLE_QNAME = QNameTable.createQName("", "courseTitle");
  private static final QName ROOM_NAME_QNAME = QNameTable.createQName("", "roomName");
  private static final QName STRING_TYPE_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
  private static final QName LONG_TYPE_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long");
}
