/*
 * Builds an EnrollData bean from parsed XML for the web-services engine. createValue makes the
 * empty bean. The engine then passes each element's text to tryElementSetFromString, which matches
 * the element name against this class's constants and calls the matching setter. Names it does not
 * know fall through to the base deserializer, which handles the shared data-object fields.
 */
package com.ibm.workplace.learning.lms.data.dataloader;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class EnrollData_Deser extends BaseLearningDataObject_Deser
{
  public EnrollData_Deser(Class javaType, QName xmlType, TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }

  /**
   * Must run before any try*Set method, because each of them casts the inherited value field to
   * EnrollData and would fail on null.
   */
  public void createValue()
  {
    value = new EnrollData();
  }

  /**
   * Names are compared with ==, so a match happens only when the incoming QName is the very
   * instance held in these constants; an equal but separate QName falls through to the base class.
   * Returning true marks the element as consumed.
   */
  protected boolean tryElementSetFromString(QName qname, String s)
  {
    if (qname == COURSE_CODE_QNAME) {
      ((EnrollData)value).setCourseCode(s);
      return true;
    }
    if (qname == COURSE_TITLE_QNAME) {
      ((EnrollData)value).setCourseTitle(s);
      return true;
    }
    // startDate is the only non-string field here; its text is turned into a primitive long before
    // it is stored.
    if (qname == START_DATE_QNAME) {
      ((EnrollData)value).setStartDate(SimpleDeserializer.parselong(s));
      return true;
    }
    if (qname == STUDENT_ID_QNAME) {
      ((EnrollData)value).setStudentId(s);
      return true;
    }
    if (qname == ROOM_NAME_QNAME) {
      ((EnrollData)value).setRoomName(s);
      return true;
    }
    if (qname == CITY_QNAME) {
      ((EnrollData)value).setCity(s);
      return true;
    }
    if (qname == COUNTRY_QNAME) {
      ((EnrollData)value).setCountry(s);
      return true;
    }
    if (qname == LOCATION_NAME_QNAME) {
      ((EnrollData)value).setLocationName(s);
      return true;
    }
    if (qname == STATE_QNAME) {
      ((EnrollData)value).setState(s);
      return true;
    }
    return super.tryElementSetFromString(qname, s);
  }

  protected boolean tryAttributeSetFromString(QName qname, String s)
  {
    return super.tryAttributeSetFromString(qname, s);
  }

  /**
   * A null object is reported as handled without calling any setter, so the bean keeps whatever
   * value it already held for that field. Any non-null object is left to the base class.
   */
  protected boolean tryElementSetFromObject(QName qname, Object obj)
  {
    if (obj == null)
    {
      return true;
    }
    return super.tryElementSetFromObject(qname, obj);
  }

  protected boolean tryElementSetFromList(QName qname, List list)
  {
    return super.tryElementSetFromList(qname, list);
  }

  private static final QName STATE_QNAME = QNameTable.createQName("", "state");
  private static final QName LOCATION_NAME_QNAME = QNameTable.createQName("", "locationName");
  private static final QName STUDENT_ID_QNAME = QNameTable.createQName("", "studentId");
  private static final QName START_DATE_QNAME = QNameTable.createQName("", "startDate");
  private static final QName COUNTRY_QNAME = QNameTable.createQName("", "country");
  private static final QName CITY_QNAME = QNameTable.createQName("", "city");
  private static final QName COURSE_CODE_QNAME = QNameTable.createQName("", "courseCode");
  private static final QName COURSE_TITLE_QNAME = QNameTable.createQName("", "courseTitle");
  private static final QName ROOM_NAME_QNAME = QNameTable.createQName("", "roomName");
}
