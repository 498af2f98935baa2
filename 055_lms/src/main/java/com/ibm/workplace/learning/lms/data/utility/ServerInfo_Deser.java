/*
 * Fills a ServerInfo bean from XML child elements during deserialization. createValue makes the
 * empty bean. Each child element's text is passed to tryElementSetFromString, which matches the
 * element name against the static QNames and calls the matching setter. Because children are
 * matched by name, their order in the XML does not matter here. A false return means the method
 * did not handle that name.
 */
package com.ibm.workplace.learning.lms.data.utility;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class ServerInfo_Deser
  extends BeanDeserializer
{
  public ServerInfo_Deser(Class javaType, QName xmlType, TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }
  
  public void createValue()
  {
    // The try methods below cast value to ServerInfo, so they depend on this bean existing before
    // any child is set.
    value = new ServerInfo();
  }
  
  protected boolean tryElementSetFromString(QName qname, String strValue)
  {
    // Names are compared with ==, which matches only when the engine passes the same QName
    // instance that QNameTable.createQName returned for these constants.
    if (qname == BASE_URL_QNAME)
    {
      ((ServerInfo)value).setBaseUrl(strValue);
      return true;
    }
    if (qname == DESCRIPTION_QNAME)
    {
      ((ServerInfo)value).setDescription(strValue);
      return true;
    }
    if (qname == NAME_QNAME)
    {
      ((ServerInfo)value).setName(strValue);
      
      return true;
    }
    if (qname == PASSWORD_QNAME)
    {
      ((ServerInfo)value).setPassword(strValue);
      return true;
    }
    if (qname == TYPE_QNAME)
    {
      ((ServerInfo)value).setType(strValue);
      return true;
    }
    if (qname == USER_NAME_QNAME)
    {
      ((ServerInfo)value).setUserName(strValue);
      return true;
    }
    if (qname == SECURE_QNAME)
    {
      ((ServerInfo)value).setSecure(SimpleDeserializer.parseboolean(strValue));
      
      return true;
    }
    // Any other element name is reported as not handled.
    return false;
  }
  
  protected boolean tryAttributeSetFromString(QName qname, String strValue)
  {
    // No field is read from attributes.
    return false;
  }
  
  protected boolean tryElementSetFromObject(QName qname, Object objValue)
  {
    // A null object counts as handled without any setter call, so that field keeps the value the
    // new bean started with; any non-null object is refused.
    if (objValue == null) {
      return true;
    }
    return false;
  }
  
  protected boolean tryElementSetFromList(QName qname, List listValue)
  {
    // List values are not accepted for any field.
    return false;
  }
  
  private static final QName USER_NAME_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "userName");
  private static final QName PASSWORD_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "password");
  private static final QName NAME_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "name");
  private static final QName BASE_URL_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "baseUrl");
  private static final QName SECURE_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "secure");
  private static final QName TYPE_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "type");
  private static final QName DESCRIPTION_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "description");
}
