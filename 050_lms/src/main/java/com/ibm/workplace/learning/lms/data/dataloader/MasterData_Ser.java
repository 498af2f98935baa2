/*
 * Serializes a MasterData bean into an XML element for the web-services engine. serialize opens
 * the element with the attributes from addAttributes, has addElements write the child elements,
 * and then ends the element. addElements writes the base class's children and then the master-data
 * fields in a fixed order, from courseDescription through strictValidation. Text fields are
 * emitted directly when present and no xsi:type is wanted, and otherwise through serializeChild as
 * xsd:string. The long expireDate and the boolean strictValidation are boxed and always passed to
 * serializeChild with their schema types.
 */
package com.ibm.workplace.learning.lms.data.dataloader;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class MasterData_Ser
  extends BaseLearningDataObject_Ser
{
  /**
   * Passes the Java class, XML type and type description straight to the base serializer.
   */
  public MasterData_Ser(Class javaType, QName xmlType, TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }

  /**
   * The children must be written between startElement and endElement; moving addElements outside
   * that pair would leave the fields as siblings of the element instead of its contents.
   */
  public void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
    throws IOException
  {
    context.startElement(name, addAttributes(attributes, value, context));
    addElements(value, context);
    context.endElement();
  }

  /**
   * Adds no attributes beyond what the base class produces for the shared data-object part.
   */
  protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
    throws IOException
  {
    return super.addAttributes(attributes, value, context);
  }

  /**
   * Writing the base children first puts the shared fields ahead of courseDescription. The value
   * is cast to MasterData, so a different bean type raises ClassCastException partway through,
   * after the base elements are already out.
   */
  protected void addElements(Object value, SerializationContext context) throws IOException
  {
    super.addElements(value, context);
    MasterData bean = (MasterData)value;

    // Each text field is routed the same way. For example, courseDescription "Basics" with
    // shouldSendXSIType false becomes a courseDescription element with that text through
    // simpleElement. The same value when xsi:type is wanted, or a null value in any case, goes
    // through serializeChild typed as xsd:string, which leaves the handling of nulls to the base
    // class.
    QName qname_courseDescription = COURSE_DESCRIPTION_QNAME;
    Object value_courseDescription = bean.getCourseDescription();
    if ((value_courseDescription != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_courseDescription, null, value_courseDescription.toString());
    else {
      serializeChild(qname_courseDescription, null, value_courseDescription, STRING_TYPE_QNAME, true, null, context);
    }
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
    // courseType sits between courseTitle and expireDate; moving any of these blocks changes the
    // element order in the output.
    QName qname_courseType = COURSE_TYPE_QNAME;
    Object value_courseType = bean.getCourseType();
    if ((value_courseType != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_courseType, null, value_courseType.toString());
    else {
      serializeChild(qname_courseType, null, value_courseType, STRING_TYPE_QNAME, true, null, context);
    }
    // expireDate cannot be null because it is a primitive long, so it skips the null check and is
    // always written as xsd:long.
    serializeChild(EXPIRE_DATE_QNAME, null, new Long(bean.getExpireDate()), LONG_TYPE_QNAME, true, null, context);

    QName qname_folderName = FOLDER_NAME_QNAME;
    Object value_folderName = bean.getFolderName();
    if ((value_folderName != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_folderName, null, value_folderName.toString());
    else {
      serializeChild(qname_folderName, null, value_folderName, STRING_TYPE_QNAME, true, null, context);
    }
    QName qname_keywords = KEYWORDS_QNAME;
    Object value_keywords = bean.getKeywords();
    if ((value_keywords != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_keywords, null, value_keywords.toString());
    else {
      serializeChild(qname_keywords, null, value_keywords, STRING_TYPE_QNAME, true, null, context);
    }
    QName qname_filePath = FILE_PATH_QNAME;
    Object value_filePath = bean.getFilePath();
    if ((value_filePath != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_filePath, null, value_filePath.toString());
    else {
      serializeChild(qname_filePath, null, value_filePath, STRING_TYPE_QNAME, true, null, context);
    }
    QName qname_ftpPassword = FTP_PASSWORD_QNAME;
    Object value_ftpPassword = bean.getFtpPassword();
    if ((value_ftpPassword != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_ftpPassword, null, value_ftpPassword.toString());
    else {
      serializeChild(qname_ftpPassword, null, value_ftpPassword, STRING_TYPE_QNAME, true, null, context);
    }
    QName qname_ftpServer = FTP_SERVER_QNAME;
    Object value_ftpServer = bean.getFtpServer();
    if ((value_ftpServer != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_ftpServer, null, value_ftpServer.toString());
    else {
      serializeChild(qname_ftpServer, null, value_ftpServer, STRING_TYPE_QNAME, true, null, context);
    }
    QName qname_ftpUsername = FTP_USERNAME_QNAME;
    Object value_ftpUsername = bean.getFtpUsername();
    if ((value_ftpUsername != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_ftpUsername, null, value_ftpUsername.toString());
    else {
      serializeChild(qname_ftpUsername, null, value_ftpUsername, STRING_TYPE_QNAME, true, null, context);
    }
    QName qname_masterLocale = MASTER_LOCALE_QNAME;
    Object value_masterLocale = bean.getMasterLocale();
    if ((value_masterLocale != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_masterLocale, null, value_masterLocale.toString());
    else {
      serializeChild(qname_masterLocale, null, value_masterLocale, STRING_TYPE_QNAME, true, null, context);
    }
    QName qname_notificationLocale = NOTIFICATION_LOCALE_QNAME;
    Object value_notificationLocale = bean.getNotificationLocale();
    if ((value_notificationLocale != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_notificationLocale, null, value_notificationLocale.toString());
    else {
      serializeChild(qname_notificationLocale, null, value_notificationLocale, STRING_TYPE_QNAME, true, null, context);
    }
    QName qname_notificationList = NOTIFICATION_LIST_QNAME;
    Object value_notificationList = bean.getNotificationList();
    if ((value_notificationList != null) && (!context.shouldSendXSIType()))
      context.simpleElement(qname_notificationList, null, value_notificationList.toString());
    else {
      serializeChild(qname_notificationList, null, value_notificationList, STRING_TYPE_QNAME, true, null, context);
    }
    // The boolean getter here is isStrictValidation rather than a get form. Its boxed value is
    // written last, typed xsd:boolean, and it is the counterpart of the boolean the deserializer
    // parses for strictValidation.
    serializeChild(STRICT_VALIDATION_QNAME, null, new Boolean(bean.isStrictValidation()), BOOLEAN_TYPE_QNAME, true, null, context);
  }

  /**
   * Element names are unqualified, with an empty namespace, while STRING, LONG and BOOLEAN type
   * names point into the XML Schema namespace used by serializeChild to type the values.
   */
  private static final QName FOLDER_NAME_QNAME = QNameTable.createQName("", "folderName");
  private static final QName FTP_PASSWORD_QNAME = QNameTable.createQName("", "ftpPassword");
  private static final QName COURSE_DESCRIPTION_QNAME = QNameTable.createQName("", "courseDescription");
  private static final QName FTP_USERNAME_QNAME = QNameTable.createQName("", "ftpUsername");
  private static final QName LONG_TYPE_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long");

  private static final QName FTP_SERVER_QNAME = QNameTable.createQName("", "ftpServer");
  private static final QName KEYWORDS_QNAME = QNameTable.createQName("", "keywords");
  private static final QName NOTIFICATION_LOCALE_QNAME = QNameTable.createQName("", "notificationLocale");
  private static final QName MASTER_LOCALE_QNAME = QNameTable.createQName("", "masterLocale");

  private static final QName STRING_TYPE_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

  private static final QName FILE_PATH_QNAME = QNameTable.createQName("", "filePath");
  private static final QName NOTIFICATION_LIST_QNAME = QNameTable.createQName("", "notificationList");
  private static final QName EXPIRE_DATE_QNAME = QNameTable.createQName("", "expireDate");
  private static final QName BOOLEAN_TYPE_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");

  private static final QName COURSE_CODE_QNAME = QNameTable.createQName("", "courseCode");
  private static final QName COURSE_TYPE_QNAME = QNameTable.createQName("", "courseType");
  private static final QName COURSE_TITLE_QNAME = QNameTable.createQName("", "courseTitle");
  private static final QName STRICT_VALIDATION_QNAME = QNameTable.createQName("", "strictValidation");
}
