/*
 * Fills a MasterData bean from parsed XML for the web-services engine. createValue creates the
 * empty bean. Then, for each child element, tryElementSetFromString finds the matching name
 * constant and stores the text through the bean's setter. Most fields are stored as raw strings.
 * expireDate is parsed as a long and strictValidation as a boolean. Names it does not know go to
 * the base deserializer for the shared data-object fields.
 */
package com.ibm.workplace.learning.lms.data.dataloader;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class MasterData_Deser extends BaseLearningDataObject_Deser
{
  public MasterData_Deser(Class javaType, QName xmlType, TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }

  /**
   * Has to run before the setters below, which all cast the inherited value field to MasterData.
   */
  public void createValue()
  {
    value = new MasterData();
  }

  /**
   * Checks are reference comparisons against the static constants, so only the exact QName
   * instances match. The first match sets one field and returns true. With no match, the decision
   * is passed to the base class.
   */
  protected boolean tryElementSetFromString(QName qname, String s)
  {
    if (qname == COURSE_DESCRIPTION_QNAME) {
      ((MasterData)value).setCourseDescription(s);
      return true;
    }
    if (qname == COURSE_CODE_QNAME) {
      ((MasterData)value).setCourseCode(s);
      return true;
    }
    if (qname == COURSE_TITLE_QNAME) {
      ((MasterData)value).setCourseTitle(s);
      return true;
    }
    if (qname == COURSE_TYPE_QNAME) {
      ((MasterData)value).setCourseType(s);
      return true;
    }
    // The element text is converted to a primitive long before setExpireDate; no date format is
    // applied here.
    if (qname == EXPIRE_DATE_QNAME) {
      ((MasterData)value).setExpireDate(SimpleDeserializer.parselong(s));
      return true;
    }
    if (qname == FOLDER_NAME_QNAME) {
      ((MasterData)value).setFolderName(s);
      return true;
    }
    if (qname == KEYWORDS_QNAME) {
      ((MasterData)value).setKeywords(s);
      return true;
    }
    if (qname == FILE_PATH_QNAME) {
      ((MasterData)value).setFilePath(s);
      return true;
    }
    if (qname == FTP_PASSWORD_QNAME) {
      ((MasterData)value).setFtpPassword(s);
      return true;
    }
    if (qname == FTP_SERVER_QNAME) {
      ((MasterData)value).setFtpServer(s);
      return true;
    }
    if (qname == FTP_USERNAME_QNAME) {
      ((MasterData)value).setFtpUsername(s);
      return true;
    }
    if (qname == MASTER_LOCALE_QNAME) {
      ((MasterData)value).setMasterLocale(s);
      return true;
    }
    if (qname == NOTIFICATION_LOCALE_QNAME) {
      ((MasterData)value).setNotificationLocale(s);
      return true;
    }
    if (qname == NOTIFICATION_LIST_QNAME) {
      ((MasterData)value).setNotificationList(s);
      return true;
    }
    // The one boolean field is converted from its text by the engine's boolean parser before it is
    // stored.
    if (qname == STRICT_VALIDATION_QNAME) {
      ((MasterData)value).setStrictValidation(SimpleDeserializer.parseboolean(s));
      return true;
    }
    return super.tryElementSetFromString(qname, s);
  }

  protected boolean tryAttributeSetFromString(QName qname, String s)
  {
    return super.tryAttributeSetFromString(qname, s);
  }

  /**
   * When the engine hands over a null object, the field is treated as set and left at whatever the
   * bean held. Non-null objects go to the base class.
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

  /**
   * Names are created with an empty namespace, because tryElementSetFromString compares element
   * names with these exact instances.
   */
  private static final QName EXPIRE_DATE_QNAME = QNameTable.createQName("", "expireDate");
  private static final QName FTP_PASSWORD_QNAME = QNameTable.createQName("", "ftpPassword");
  private static final QName COURSE_TYPE_QNAME = QNameTable.createQName("", "courseType");
  private static final QName MASTER_LOCALE_QNAME = QNameTable.createQName("", "masterLocale");
  private static final QName NOTIFICATION_LIST_QNAME = QNameTable.createQName("", "notificationList");
  private static final QName FOLDER_NAME_QNAME = QNameTable.createQName("", "folderName");
  private static final QName FILE_PATH_QNAME = QNameTable.createQName("", "filePath");
  private static final QName NOTIFICATION_LOCALE_QNAME = QNameTable.createQName("", "notificationLocale");
  private static final QName STRICT_VALIDATION_QNAME = QNameTable.createQName("", "strictValidation");
  private static final QName FTP_SERVER_QNAME = QNameTable.createQName("", "ftpServer");
  private static final QName KEYWORDS_QNAME = QNameTable.createQName("", "keywords");
  private static final QName COURSE_CODE_QNAME = QNameTable.createQName("", "courseCode");
  private static final QName FTP_USERNAME_QNAME = QNameTable.createQName("", "ftpUsername");
  private static final QName COURSE_TITLE_QNAME = QNameTable.createQName("", "courseTitle");
  private static final QName COURSE_DESCRIPTION_QNAME = QNameTable.createQName("", "courseDescription");
}
