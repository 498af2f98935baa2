/*
 * Writes a SearchRequestCriteria as one element. serialize opens it with the attributes from
 * addAttributes. addElements then writes the base learning-data fields followed by five criteria
 * fields, and the element is closed last. Non-null strings go out as bare simple elements unless
 * xsi:type must be sent, and all other values go through serializeChild with an XML Schema type.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

@SuppressWarnings("all")
public class SearchRequestCriteria_Ser extends BaseLearningDataObject_Ser
{
  @SuppressWarnings({ "unchecked" })
  public SearchRequestCriteria_Ser(Class javaType, QName xmlType, TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }

  public void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
    throws IOException
  {
    // Attributes belong to the opening tag, so they are built first; closing only after
    // addElements keeps the children inside.
    context.startElement(name, addAttributes(attributes, value, context));
    addElements(value, context);
    context.endElement();
  }

  protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
    throws IOException
  {
    return super.addAttributes(attributes, value, context);
  }

  protected void addElements(Object value, SerializationContext context)
    throws IOException
  {
    // Base fields come first, and the own fields follow in alphabetical order of their local
    // names.
    super.addElements(value, context);

    SearchRequestCriteria object = (SearchRequestCriteria)value;

    // The Calendar is passed as returned and typed as dateTime, which the deserializer reads back
    // with parseDateTimeToCalendar.
    serializeChild(QNAME_CALENDAR_CRITERIA, null, object.getCalendarCriteria(), QNAME_XSD_DATE_TIME, true, null, context);

    String field = object.getField();
    QName qName = QNAME_FIELD;
    // A null field, or a context that sends xsi:type, falls to serializeChild with xsd:string
    // instead of a bare element.
    if ((field != null) && (!context.shouldSendXSIType()))
    {
      context.simpleElement(qName, null, field.toString());
    }
    else
    {
      serializeChild(qName, null, field, QNAME_XSD_STRING, true, null, context);
    }

    // intCriteria and modifier are primitives boxed to Integer, so both are always written as
    // xsd:int.
    serializeChild(QNAME_INT_CRITERIA, null, new Integer(object.getIntCriteria()), QNAME_XSD_INT, true, null, context);

    serializeChild(QNAME_MODIFIER, null, new Integer(object.getModifier()), QNAME_XSD_INT, true, null, context);

    String stringCriteria = object.getStringCriteria();
    qName = QNAME_STRING_CRITERIA;
    // Same rule as for field: a bare element only for a non-null value when no xsi:type is sent.
    if ((stringCriteria != null) && (!context.shouldSendXSIType()))
    {
      context.simpleElement(qName, null, stringCriteria.toString());
    }
    else
    {
      serializeChild(qName, null, stringCriteria, QNAME_XSD_STRING, true, null, context);
    }
  }

  private static final QName QNAME_INT_CRITERIA = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "intCriteria");

  private static final QName QNAME_XSD_INT = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");

  private static final QName QNAME_CALENDAR_CRITERIA = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "calendarCriteria");

  private static final QName QNAME_XSD_STRING = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

  private static final QName QNAME_XSD_DATE_TIME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime");

  private static final QName QNAME_STRING_CRITERIA = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "stringCriteria");

  private static final QName QNAME_MODIFIER = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "modifier");

  private static final QName QNAME_FIELD = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "field");
}
