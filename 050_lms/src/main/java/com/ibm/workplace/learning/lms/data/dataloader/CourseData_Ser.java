/*
 * Converts a CourseData bean into an XML element for the web-services engine's encoding layer.
 * serialize opens the element with the attributes that addAttributes returns, writes the child
 * elements through addElements, and then closes the element. addElements first lets the base class
 * write its own children. It then writes the course fields in a fixed order. String fields take a
 * short path that writes plain text when they are non-null and no xsi:type is wanted. Boolean, int
 * and long fields are boxed and always go through serializeChild with their XML Schema type.
 */
package com.ibm.workplace.learning.lms.data.dataloader;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class CourseData_Ser
  extends BaseLearningDataObject_Ser
{
  /**
   * Hands the Java class, XML type and type description unchanged to the base serializer, which
   * keeps them for the engine.
   */
  public CourseData_Ser(Class javaType, QName xmlType, TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }

  /**
   * The start, children, end order matters: addElements writes into whatever element is currently
   * open, so calling it before startElement or after endElement would put the course fields
   * outside this element.
   */
  public void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
    throws IOException
  {
    context.startElement(name, addAttributes(attributes, value, context));
    addElements(value, context);
    context.endElement();
  }

  /**
   * Adds no attributes of its own; whatever the base class returns becomes the attribute set
   * passed to startElement.
   */
  protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
    throws IOException
  {
    return super.addAttributes(attributes, value, context);
  }

  /**
   * The base class writes its children first, so the shared data-object fields come before
   * allowSelfEnrollment in the output. The value must be a CourseData, or the cast throws
   * ClassCastException before any course field is written.
   */
  protected void addElements(Object value, SerializationContext context) throws IOException
  {
    super.addElements(value, context);
    CourseData bean = (CourseData)value;

    // Primitive booleans are boxed so serializeChild can take them as Objects, and they are typed
    // as xsd:boolean; a primitive can never be null, so these elements always carry a value.
    serializeChild(ALLOW_SELF_ENROLLMENT_QNAME, null, new Boolean(bean.getAllowSelfEnrollment()), BOOLEAN_TYPE_QNAME, true, null, context);
    serializeChild(ALLOW_SELF_UNENROLLMENT_QNAME, null, new Boolean(bean.getAllowSelfUnenrollment()), BOOLEAN_TYPE_QNAME, true, null, context);

    // Each string field uses this two-way choice. A non-null value with xsi:type off is written by
    // simpleElement as bare text. A null value, or any value while the context wants xsi:type,
    // goes to serializeChild typed as xsd:string. For example, contact "Help Desk" with
    // shouldSendXSIType false becomes a contact element with that text, while a null contact
    // always takes the serializeChild path.
    QName qname_contact = CONTACT_QNAME;
    Object value_contact = bean.getContact();
    if ((value_contact != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_contact, null, value_contact.toString());
    else {
      serializeChild(qname_contact, null, value_contact, STRING_TYPE_QNAME, true, null, context);
    }
    QName qname_contentServerName = CONTENT_SERVER_NAME_QNAME;
    Object value_contentServerName = bean.getContentServerName();
    if ((value_contentServerName != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_contentServerName, null, value_contentServerName.toString());
    else {
      serializeChild(qname_contentServerName, null, value_contentServerName, STRING_TYPE_QNAME, true, null, context);
    }
    QName qname_courseCode = COURSE_CODE_QNAME;
    Object value_courseCode = bean.getCourseCode();
    if ((value_courseCode != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_courseCode, null, value_courseCode.toString());
    else {
      serializeChild(qname_courseCode, null, value_courseCode, STRING_TYPE_QNAME, true, null, context);
    }
    QName qname_courseDescription = COURSE_DESCRIPTION_QNAME;
    Object value_courseDescription = bean.getCourseDescription();
    if ((value_courseDescription != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_courseDescription, null, value_courseDescription.toString());
    else {
      serializeChild(qname_courseDescription, null, value_courseDescription, STRING_TYPE_QNAME, true, null, context);
    }
    QName qname_courseTitle = COURSE_TITLE_QNAME;
    Object value_courseTitle = bean.getCourseTitle();
    if ((value_courseTitle != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_courseTitle, null, value_courseTitle.toString());
    else {
      serializeChild(qname_courseTitle, null, value_courseTitle, STRING_TYPE_QNAME, true, null, context);
    }
    // The enrollment maximum and minimum are boxed ints typed xsd:int and are written in that
    // order, maximum first.
    serializeChild(ENROLLMENT_MAXIMUM_QNAME, null, new Integer(bean.getEnrollmentMaximum()), INT_TYPE_QNAME, true, null, context);

    serializeChild(ENROLLMENT_MINIMUM_QNAME, null, new Integer(bean.getEnrollmentMinimum()), INT_TYPE_QNAME, true, null, context);

    // expireDate is a primitive long, so it is always written, even when it is zero, and it is
    // typed as xsd:long.
    serializeChild(EXPIRE_DATE_QNAME, null, new Long(bean.getExpireDate()), LONG_TYPE_QNAME, true, null, context);

    QName qname_folderName = FOLDER_NAME_QNAME;
    Object value_folderName = bean.getFolderName();
    if ((value_folderName != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_folderName, null, value_folderName.toString());
    else {
      serializeChild(qname_folderName, null, value_folderName, STRING_TYPE_QNAME, true, null, context);
    }
    serializeChild(FOR_CREDIT_QNAME, null, new Boolean(bean.getForCredit()), BOOLEAN_TYPE_QNAME, true, null, context);

    serializeChild(HAS_WAIT_LIST_QNAME, null, new Boolean(bean.getHasWaitList()), BOOLEAN_TYPE_QNAME, true, null, context);

    QName qname_keywords = KEYWORDS_QNAME;
    Object value_keywords = bean.getKeywords();
    if ((value_keywords != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_keywords, null, value_keywords.toString());
    else {
      serializeChild(qname_keywords, null, value_keywords, STRING_TYPE_QNAME, true, null, context);
    }
    serializeChild(REQUIRE_MANAGER_APPROVAL_QNAME, null, new Boolean(bean.getRequireManagerApproval()), BOOLEAN_TYPE_QNAME, true, null, context);

    // status is the last child element written, as a boxed int typed xsd:int, so it closes the
    // course field sequence.
    serializeChild(STATUS_QNAME, null, new Integer(bean.getStatus()), INT_TYPE_QNAME, true, null, context);
  }

  /**
   * Element names use an empty namespace, which makes them unqualified local names. Type names
   * such as LONG_TYPE_QNAME use the XML Schema namespace, so serializeChild can tag values with
   * the standard built-in types.
   */
  private static final QName FOLDER_NAME_QNAME = QNameTable.createQName("", "folderName");
  private static final QName FOR_CREDIT_QNAME = QNameTable.createQName("", "forCredit");
  private static final QName COURSE_DESCRIPTION_QNAME = QNameTable.createQName("", "courseDescription");
  private static final QName LONG_TYPE_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long");

  private static final QName ALLOW_SELF_UNENROLLMENT_QNAME = QNameTable.createQName("", "allowSelfUnenrollment");
  private static final QName KEYWORDS_QNAME = QNameTable.createQName("", "keywords");
  private static final QName INT_TYPE_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");
  private static final QName STRING_TYPE_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

  private static final QName ALLOW_SELF_ENROLLMENT_QNAME = QNameTable.createQName("", "allowSelfEnrollment");
  private static final QName REQUIRE_MANAGER_APPROVAL_QNAME = QNameTable.createQName("", "requireManagerApproval");
  private static final QName EXPIRE_DATE_QNAME = QNameTable.createQName("", "expireDate");
  private static final QName COURSE_CODE_QNAME = QNameTable.createQName("", "courseCode");
  private static final QName BOOLEAN_TYPE_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");
  private static final QName HAS_WAIT_LIST_QNAME = QNameTable.createQName("", "hasWaitList");
  private static final QName STATUS_QNAME = QNameTable.createQName("", "status");
  private static final QName ENROLLMENT_MINIMUM_QNAME = QNameTable.createQName("", "enrollmentMinimum");
  private static final QName CONTACT_QNAME = QNameTable.createQName("", "contact");
  private static final QName CONTENT_SERVER_NAME_QNAME = QNameTable.createQName("", "contentServerName");
  private static final QName ENROLLMENT_MAXIMUM_QNAME = QNameTable.createQName("", "enrollmentMaximum");
  private static final QName COURSE_TITLE_QNAME = QNameTable.createQName("", "courseTitle");
}
