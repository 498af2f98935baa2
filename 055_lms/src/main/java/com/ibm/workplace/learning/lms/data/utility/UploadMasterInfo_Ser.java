/*
 * Writes an UploadMasterInfo bean as one XML element with six children in a fixed order:
 * masterMetaData, folderOid, implicitUpdate, masterOid, exceptionDetails and exceptionThrown.
 * serialize opens the element, addElements reads each getter and writes its child, and endElement
 * closes the element. Nested objects and boolean flags always go through serializeChild with their
 * schema type. The two string fields become plain text elements when they are non-null and the
 * context does not ask for xsi:type.
 */
package com.ibm.workplace.learning.lms.data.utility;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class UploadMasterInfo_Ser
  extends BeanSerializer
{
  public UploadMasterInfo_Ser(Class javaType, QName xmlType, TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }
  
  public void serialize(QName name, Attributes atts, Object value, SerializationContext context)
    throws IOException
  {
    // The order is start tag, children, end tag, which keeps the children inside the element.
    context.startElement(name, addAttributes(atts, value, context));
    
    addElements(value, context);
    
    context.endElement();
  }
  
  protected Attributes addAttributes(Attributes atts, Object value, SerializationContext context)
    throws IOException
  {
    // No field is written as an attribute.
    return atts;
  }
  
  protected void addElements(Object value, SerializationContext context)
    throws IOException
  {
    UploadMasterInfo bean = (UploadMasterInfo)value;
    
    // The nested metadata object is written with the MasterMetaData type name, whether or not it
    // is null.
    serializeChild(MASTER_META_DATA_QNAME, null, bean.getMasterMetaData(), 
      MASTER_META_DATA_TYPE_QNAME, true, null, context);
    Object fieldValue = bean.getFolderOid();
    QName qname = FOLDER_OID_QNAME;
    // A null folder OID, or a context that asks for xsi:type, goes through serializeChild as a
    // string; otherwise an OID such as "f1" is written as a plain folderOid element with text f1.
    if ((fieldValue == null) || (context.shouldSendXSIType()))
    {
      serializeChild(qname, null, fieldValue, STRING_QNAME, true, null, context);
    }
    else
    {
      context.simpleElement(qname, null, fieldValue.toString());
    }
    // The primitive flag is boxed, so true becomes Boolean.TRUE, and it is always written with the
    // boolean schema type.
    serializeChild(IMPLICIT_UPDATE_QNAME, null, new Boolean(bean.isImplicitUpdate()), BOOLEAN_QNAME, true, null, 
      context);
    
    // fieldValue and qname are reassigned together; setting only one would pair the master OID
    // with the wrong element name.
    fieldValue = bean.getMasterOid();
    qname = MASTER_OID_QNAME;
    if ((fieldValue == null) || (context.shouldSendXSIType()))
    {
      serializeChild(qname, null, fieldValue, STRING_QNAME, true, null, context);
    }
    else
    {
      context.simpleElement(qname, null, fieldValue.toString());
    }
    // The exception details object is written with the UploadExceptionStatus type name, even when
    // it is null.
    serializeChild(EXCEPTION_DETAILS_QNAME, null, bean.getExceptionDetails(), 
      UPLOAD_EXCEPTION_STATUS_QNAME, true, null, context);
    
    serializeChild(EXCEPTION_THROWN_QNAME, null, new Boolean(bean.isExceptionThrown()), BOOLEAN_QNAME, true, null, 
      context);
  }
  
  private static final QName EXCEPTION_THROWN_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "exceptionThrown");
  /**
   * This is a type name, not the element name: MasterMetaData names the nested type and
   * masterMetaData names the element that carries it.
   */
  private static final QName MASTER_META_DATA_TYPE_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "MasterMetaData");
  private static final QName MASTER_META_DATA_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "masterMetaData");
  private static final QName FOLDER_OID_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "folderOid");
  



  private static final QName MASTER_OID_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "masterOid");
  





  private static final QName IMPLICIT_UPDATE_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "implicitUpdate");
  private static final QName BOOLEAN_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");
  private static final QName EXCEPTION_DETAILS_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "exceptionDetails");
  private static final QName UPLOAD_EXCEPTION_STATUS_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "UploadExceptionStatus");
  private static final QName STRING_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
}
