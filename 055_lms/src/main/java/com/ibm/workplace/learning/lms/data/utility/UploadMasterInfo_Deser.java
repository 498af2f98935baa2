/*
 * Fills an UploadMasterInfo bean from XML child elements, after createValue makes the empty bean.
 * Simple children arrive as text through tryElementSetFromString: folderOid, masterOid and the
 * implicitUpdate and exceptionThrown flags. masterMetaData and exceptionDetails arrive as objects
 * that are already deserialized, through tryElementSetFromObject. Each method matches the element
 * name against the static QNames and returns false for any name it does not handle.
 */
package com.ibm.workplace.learning.lms.data.utility;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class UploadMasterInfo_Deser
  extends BeanDeserializer
{
  public UploadMasterInfo_Deser(Class javaType, QName xmlType, TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }
  
  public void createValue()
  {
    // Both try methods cast value to UploadMasterInfo, so this bean must exist first.
    value = new UploadMasterInfo();
  }
  
  protected boolean tryElementSetFromString(QName qname, String strValue)
  {
    // Names are compared by identity, so they match only when the engine passes the same QName
    // instances that QNameTable.createQName returned.
    if (qname == FOLDER_OID_QNAME)
    {
      ((UploadMasterInfo)value).setFolderOid(strValue);
      
      return true;
    }
    if (qname == IMPLICIT_UPDATE_QNAME)
    {
      ((UploadMasterInfo)value).setImplicitUpdate(SimpleDeserializer.parseboolean(strValue));
      
      return true;
    }
    if (qname == MASTER_OID_QNAME)
    {
      ((UploadMasterInfo)value).setMasterOid(strValue);
      
      return true;
    }
    if (qname == EXCEPTION_THROWN_QNAME)
    {
      ((UploadMasterInfo)value).setExceptionThrown(SimpleDeserializer.parseboolean(strValue));
      
      return true;
    }
    return false;
  }
  
  protected boolean tryAttributeSetFromString(QName qname, String strValue)
  {
    return false;
  }
  
  protected boolean tryElementSetFromObject(QName qname, Object objValue)
  {
    // A null object is handled without a setter call, so the field keeps the new bean's initial
    // value.
    if (objValue == null) {
      return true;
    }
    if (qname == MASTER_META_DATA_QNAME)
    {
      ((UploadMasterInfo)value).setMasterMetaData((MasterMetaData)objValue);
      
      return true;
    }
    if (qname == EXCEPTION_DETAILS_QNAME)
    {
      ((UploadMasterInfo)value).setExceptionDetails((UploadExceptionStatus)objValue);
      
      return true;
    }
    return false;
  }
  
  protected boolean tryElementSetFromList(QName qname, List listValue)
  {
    // List values are not accepted for any field.
    return false;
  }
  
  private static final QName EXCEPTION_THROWN_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "exceptionThrown");
  private static final QName EXCEPTION_DETAILS_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "exceptionDetails");
  private static final QName IMPLICIT_UPDATE_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "implicitUpdate");
  private static final QName FOLDER_OID_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "folderOid");
  private static final QName MASTER_META_DATA_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "masterMetaData");
  


  private static final QName MASTER_OID_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "masterOid");
}
