/*
 * Rebuilds a CourseData from XML. createValue makes an empty bean, and then each child element's
 * text is given to tryElementSetFromString. That method matches the element name and stores the
 * value, either as a String or after conversion with SimpleDeserializer. Flags are parsed with
 * parseboolean, the enrollment limits and status with parseint, and expireDate with parselong.
 * Names that do not match fall through to the base class. Attributes and lists have no
 * course-specific handling, and null objects are accepted and dropped.
 */
package com.ibm.workplace.learning.lms.data.dataloader;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;

public class CourseData_Deser extends BaseLearningDataObject_Deser
{

  /**
   * Element names are unqualified (empty namespace). tryElementSetFromString compares them by
   * reference with ==, so an incoming QName matches only if it is this same object.
   */
  private static final javax.xml.namespace.QName EXPIRE_DATE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "expireDate");

  private static final javax.xml.namespace.QName FOLDER_NAME_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "folderName");

  /**
   * status is stored as an int through parseint.
   */
  private static final javax.xml.namespace.QName STATUS_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "status");

  private static final javax.xml.namespace.QName KEYWORDS_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "keywords");

  private static final javax.xml.namespace.QName HAS_WAIT_LIST_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "hasWaitList");

  private static final javax.xml.namespace.QName REQUIRE_MANAGER_APPROVAL_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "requireManagerApproval");

  private static final javax.xml.namespace.QName FOR_CREDIT_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "forCredit");

  private static final javax.xml.namespace.QName ALLOW_SELF_UNENROLLMENT_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "allowSelfUnenrollment");

  private static final javax.xml.namespace.QName CONTACT_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "contact");

  private static final javax.xml.namespace.QName COURSE_CODE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "courseCode");

  private static final javax.xml.namespace.QName ALLOW_SELF_ENROLLMENT_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "allowSelfEnrollment");

  /**
   * enrollmentMaximum and enrollmentMinimum are both parsed with parseint, so the text "25" is
   * stored as 25.
   */
  private static final javax.xml.namespace.QName ENROLLMENT_MAXIMUM_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "enrollmentMaximum");

  private static final javax.xml.namespace.QName COURSE_TITLE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "courseTitle");

  private static final javax.xml.namespace.QName ENROLLMENT_MINIMUM_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "enrollmentMinimum");

  private static final javax.xml.namespace.QName COURSE_DESCRIPTION_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "courseDescription");

  private static final javax.xml.namespace.QName CONTENT_SERVER_NAME_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("", "contentServerName");

  /**
   * Constructor
   */
  public CourseData_Deser(Class javaType, javax.xml.namespace.QName xmlType,
      com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)
  {
    // Type information goes to the base class, which drives the parsing and calls the try* hooks.
    super(javaType, xmlType, typeDesc);
  }

  /**
   * Create the value object of the given type.
   */
  public void createValue()
  {
    // This must run before any try* method, because each one casts value to CourseData and writes
    // into it.
    value = new CourseData();
  }

  /**
   * Set an element value given a string. 
   *
   * Returns true if successful, false if not handled (same behavior as default)
   */
  protected boolean tryElementSetFromString(javax.xml.namespace.QName qName,
      String strValue)
  {
    // Each branch converts the text, calls one setter and returns true, so the base class is not
    // consulted for that element. For example, allowSelfEnrollment with text "true" is parsed with
    // parseboolean and stored.
    if (qName == ALLOW_SELF_ENROLLMENT_QNAME)
    {

      ((CourseData) value)
          .setAllowSelfEnrollment(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer
              .parseboolean(strValue));

      return true;
    }
    else if (qName == ALLOW_SELF_UNENROLLMENT_QNAME)
    {

      ((CourseData) value)
          .setAllowSelfUnenrollment(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer
              .parseboolean(strValue));

      return true;
    }
    else if (qName == CONTACT_QNAME)
    {

      ((CourseData) value).setContact(strValue);

      return true;
    }
    else if (qName == CONTENT_SERVER_NAME_QNAME)
    {

      ((CourseData) value).setContentServerName(strValue);

      return true;
    }
    else if (qName == COURSE_CODE_QNAME)
    {

      ((CourseData) value).setCourseCode(strValue);

      return true;
    }
    else if (qName == COURSE_DESCRIPTION_QNAME)
    {

      ((CourseData) value).setCourseDescription(strValue);

      return true;
    }
    else if (qName == COURSE_TITLE_QNAME)
    {

      ((CourseData) value).setCourseTitle(strValue);

      return true;
    }
    else if (qName == ENROLLMENT_MAXIMUM_QNAME)
    {

      ((CourseData) value)
          .setEnrollmentMaximum(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer
              .parseint(strValue));

      return true;
    }
    else if (qName == ENROLLMENT_MINIMUM_QNAME)
    {

      ((CourseData) value)
          .setEnrollmentMinimum(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer
              .parseint(strValue));

      return true;
    }
    else if (qName == EXPIRE_DATE_QNAME)
    {

      ((CourseData) value)
          .setExpireDate(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parselong(strValue));

      // expireDate is kept as a long parsed from the element text, matching how the other
      // dataloader beans carry dates.
      return true;
    }
    else if (qName == FOLDER_NAME_QNAME)
    {

      ((CourseData) value).setFolderName(strValue);

      return true;
    }
    else if (qName == FOR_CREDIT_QNAME)
    {

      ((CourseData) value)
          .setForCredit(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer
              .parseboolean(strValue));

      return true;
    }
    else if (qName == HAS_WAIT_LIST_QNAME)
    {

      ((CourseData) value)
          .setHasWaitList(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer
              .parseboolean(strValue));

      return true;
    }
    else if (qName == KEYWORDS_QNAME)
    {

      ((CourseData) value).setKeywords(strValue);

      return true;
    }
    else if (qName == REQUIRE_MANAGER_APPROVAL_QNAME)
    {

      ((CourseData) value)
          .setRequireManagerApproval(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer
              .parseboolean(strValue));

      return true;
    }
    else if (qName == STATUS_QNAME)
    {

      ((CourseData) value)
          .setStatus(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseint(strValue));

      return true;
    }

    // Reached only when no course-specific name matched; the base class decides whether the
    // element is handled.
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

    // No course-specific attributes are recognised, so every attribute is left to the base class.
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
    // A null object counts as handled, so the property keeps whatever value the new CourseData
    // started with.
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

    // CourseData has no list-valued elements here, so every list goes to the base class.
    return super.tryElementSetFromList(qName, list);

  } // tryElementSetFromList

}
