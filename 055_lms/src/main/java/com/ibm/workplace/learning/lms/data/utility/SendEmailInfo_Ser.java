/*
 * Writes a SendEmailInfo bean as one XML element with two children, resultMessage then success, in
 * that order. serialize opens the element with the attributes from addAttributes, lets addElements
 * write the children, then closes it. The static QNames give each child element's name and its XML
 * Schema type.
 */
package com.ibm.workplace.learning.lms.data.utility;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class SendEmailInfo_Ser
  extends BeanSerializer
{
  public SendEmailInfo_Ser(Class javaType, QName xmlType, TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }
  
  public void serialize(QName name, Attributes atts, Object value, SerializationContext context)
    throws IOException
  {
    // The start tag must be written before addElements and endElement must come after it, or the
    // children would land outside this element.
    context.startElement(name, addAttributes(atts, value, context));
    
    addElements(value, context);
    
    context.endElement();
  }
  
  protected Attributes addAttributes(Attributes atts, Object value, SerializationContext context)
    throws IOException
  {
    // No bean field is written as an attribute, so the caller's attributes pass through unchanged.
    return atts;
  }
  
  protected void addElements(Object value, SerializationContext context)
    throws IOException
  {
    SendEmailInfo bean = (SendEmailInfo)value;
    
    Object fieldValue = bean.getResultMessage();
    QName qname = RESULT_MESSAGE_QNAME;
    // A null message, or a context that asks for xsi:type, goes through serializeChild with the
    // string schema type; otherwise a message such as "ok" is written as a plain resultMessage
    // element with text ok.
    if ((fieldValue == null) || (context.shouldSendXSIType()))
    {
      serializeChild(qname, null, fieldValue, STRING_QNAME, true, null, context);
    }
    else
    {
      context.simpleElement(qname, null, fieldValue.toString());
    }
    // The primitive flag is boxed, so false becomes Boolean.FALSE, and it is always written with
    // the boolean schema type.
    serializeChild(SUCCESS_QNAME, null, new Boolean(bean.isSuccess()), BOOLEAN_QNAME, true, null, context);
  }
  
  private static final QName SUCCESS_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "success");
  private static final QName BOOLEAN_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");
  private static final QName RESULT_MESSAGE_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "resultMessage");
  private static final QName STRING_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
}
