/*
 * Writes an UpdateInfo bean as one XML element with two children, success then updateNotes.
 * serialize opens the element with the attributes from addAttributes, addElements writes the two
 * children, and endElement closes the element.
 */
package com.ibm.workplace.learning.lms.data.utility;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class UpdateInfo_Ser
  extends BeanSerializer
{
  public UpdateInfo_Ser(Class javaType, QName xmlType, TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }
  
  public void serialize(QName name, Attributes atts, Object value, SerializationContext context)
    throws IOException
  {
    context.startElement(name, addAttributes(atts, value, context));
    
    addElements(value, context);
    
    context.endElement();
  }
  
  protected Attributes addAttributes(Attributes atts, Object value, SerializationContext context)
    throws IOException
  {
    // No bean field is written as an attribute.
    return atts;
  }
  
  protected void addElements(Object value, SerializationContext context)
    throws IOException
  {
    UpdateInfo bean = (UpdateInfo)value;
    // The flag is boxed, so false becomes Boolean.FALSE, and it is always written with the boolean
    // schema type.
    serializeChild(SUCCESS_QNAME, null, new Boolean(bean.isSuccess()), BOOLEAN_QNAME, true, null, 
      context);
    Object fieldValue = bean.getUpdateNotes();
    QName qname = UPDATE_NOTES_QNAME;
    // A null note, or a context that asks for xsi:type, goes through serializeChild as a string;
    // otherwise a note such as "done" is written as a plain updateNotes element with text done.
    if ((fieldValue == null) || (context.shouldSendXSIType()))
    {
      serializeChild(qname, null, fieldValue, STRING_QNAME, true, null, context);
    }
    else
    {
      context.simpleElement(qname, null, fieldValue.toString());
    }
  }
  
  private static final QName SUCCESS_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "success");
  private static final QName BOOLEAN_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");
  private static final QName STRING_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
  private static final QName UPDATE_NOTES_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "updateNotes");
}
