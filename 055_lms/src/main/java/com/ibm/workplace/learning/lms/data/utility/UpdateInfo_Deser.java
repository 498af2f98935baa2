/*
 * Fills an UpdateInfo bean from XML. createValue makes the empty bean, and tryElementSetFromString
 * sets success or updateNotes from each matching child's text, in whatever order the children
 * arrive.
 */
package com.ibm.workplace.learning.lms.data.utility;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class UpdateInfo_Deser
  extends BeanDeserializer
{
  public UpdateInfo_Deser(Class javaType, QName xmlType, TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }
  
  public void createValue()
  {
    // The setters below cast value to UpdateInfo, so this must run before them.
    value = new UpdateInfo();
  }
  
  protected boolean tryElementSetFromString(QName qname, String strValue)
  {
    // The identity comparison matches only when the engine passes the same QName instances that
    // QNameTable.createQName returned here.
    if (qname == SUCCESS_QNAME)
    {
      ((UpdateInfo)value).setSuccess(SimpleDeserializer.parseboolean(strValue));
      
      return true;
    }
    if (qname == UPDATE_NOTES_QNAME)
    {
      ((UpdateInfo)value).setUpdateNotes(strValue);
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
    // A null object is accepted without a setter call, which leaves the bean's initial value; any
    // non-null object is refused.
    if (objValue == null) {
      return true;
    }
    return false;
  }
  
  protected boolean tryElementSetFromList(QName qname, List listValue)
  {
    return false;
  }
  
  private static final QName SUCCESS_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "success");
  private static final QName UPDATE_NOTES_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "updateNotes");
}
