/*
 * Writes a ServerInfo bean as one XML element with seven children in a fixed order: baseUrl,
 * description, name, password, type, userName and secure. serialize opens the element, addElements
 * writes the children from the bean's getters, and endElement closes it. The six string fields
 * share one pattern that chooses between a typed child and a plain text element. The boolean
 * secure flag is always written through serializeChild. A reader sees the children in this order,
 * but ServerInfo_Deser matches them by name.
 */
package com.ibm.workplace.learning.lms.data.utility;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class ServerInfo_Ser
  extends BeanSerializer
{
  public ServerInfo_Ser(Class javaType, QName xmlType, TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }
  
  public void serialize(QName name, Attributes atts, Object value, SerializationContext context)
    throws IOException
  {
    // The order is start tag, children, end tag, which keeps the children nested inside this
    // element.
    context.startElement(name, addAttributes(atts, value, context));
    
    addElements(value, context);
    
    context.endElement();
  }
  
  protected Attributes addAttributes(Attributes atts, Object value, SerializationContext context)
    throws IOException
  {
    // No field is written as an attribute, so the caller's attributes pass through unchanged.
    return atts;
  }
  
  protected void addElements(Object value, SerializationContext context)
    throws IOException
  {
    // A value of any other type fails here with a ClassCastException.
    ServerInfo bean = (ServerInfo)value;
    
    Object fieldValue = bean.getBaseUrl();
    // qname and fieldValue are reused for every string field. Both must be reassigned together
    // before each check, or a value is written under the wrong element name.
    QName qname = BASE_URL_QNAME;
    // A null value, or a context that asks for xsi:type, goes through serializeChild with the
    // string schema type; otherwise a value such as "abc" is written as a plain baseUrl element
    // with text abc.
    if ((fieldValue == null) || (context.shouldSendXSIType()))
    {
      serializeChild(qname, null, fieldValue, STRING_QNAME, true, null, context);
    }
    else
    {
      context.simpleElement(qname, null, fieldValue.toString());
    }
    qname = DESCRIPTION_QNAME;
    fieldValue = bean.getDescription();
    if ((fieldValue == null) || (context.shouldSendXSIType()))
    {
      serializeChild(qname, null, fieldValue, STRING_QNAME, true, null, context);
    }
    else
    {
      context.simpleElement(qname, null, fieldValue.toString());
    }
    qname = NAME_QNAME;
    fieldValue = bean.getName();
    if ((fieldValue == null) || (context.shouldSendXSIType()))
    {
      serializeChild(qname, null, fieldValue, STRING_QNAME, true, null, context);
    }
    else
    {
      context.simpleElement(qname, null, fieldValue.toString());
    }
    qname = PASSWORD_QNAME;
    fieldValue = bean.getPassword();
    if ((fieldValue == null) || (context.shouldSendXSIType()))
    {
      serializeChild(qname, null, fieldValue, STRING_QNAME, true, null, context);
    }
    else
    {
      context.simpleElement(qname, null, fieldValue.toString());
    }
    qname = TYPE_QNAME;
    fieldValue = bean.getType();
    if ((fieldValue == null) || (context.shouldSendXSIType()))
    {
      serializeChild(qname, null, fieldValue, STRING_QNAME, true, null, context);
    }
    else
    {
      context.simpleElement(qname, null, fieldValue.toString());
    }
    qname = USER_NAME_QNAME;
    fieldValue = bean.getUserName();
    if ((fieldValue == null) || (context.shouldSendXSIType()))
    {
      serializeChild(qname, null, fieldValue, STRING_QNAME, true, null, context);
    }
    else
    {
      context.simpleElement(qname, null, fieldValue.toString());
    }
    // The primitive flag is boxed, so true becomes Boolean.TRUE. It is written with the boolean
    // schema type even when shouldSendXSIType is false.
    serializeChild(SECURE_QNAME, null, new Boolean(bean.isSecure()), BOOLEAN_QNAME, true, null, 
      context);
  }
  
  /**
   * Child element names in the bean's data namespace. addElements pairs them with the XML Schema
   * string and boolean type names declared below.
   */
  private static final QName NAME_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "name");
  private static final QName USER_NAME_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "userName");
  private static final QName DESCRIPTION_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "description");
  private static final QName BOOLEAN_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");
  private static final QName TYPE_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "type");
  private static final QName BASE_URL_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "baseUrl");
  private static final QName SECURE_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "secure");
  private static final QName STRING_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
  private static final QName PASSWORD_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "password");
}
