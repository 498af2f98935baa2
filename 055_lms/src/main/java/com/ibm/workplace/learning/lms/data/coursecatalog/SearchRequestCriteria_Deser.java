/*
 * Builds a SearchRequestCriteria from XML by converting each known child element and calling its
 * setter, leaving other names to the base learning-data deserializer. createValue must run first,
 * because the try methods cast the shared value field to SearchRequestCriteria. A null object is
 * accepted and ignored, and lists and attributes are left to the base class.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

@SuppressWarnings("all")
public class SearchRequestCriteria_Deser extends BaseLearningDataObject_Deser
{
  @SuppressWarnings({ "unchecked" })
  public SearchRequestCriteria_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) { super(javaType, xmlType, typeDesc);
  }
  @SuppressWarnings("rawtypes")
  public void createValue() { this.value = new SearchRequestCriteria(); }

  protected boolean tryElementSetFromString(QName qName, String _value)
  {
    // Matching is by reference (==) against the QNameTable constants below. calendarCriteria is
    // parsed into a Calendar, intCriteria and modifier go through parseint, and field and
    // stringCriteria are stored as raw text. For example, an intCriteria element holding "5" leads
    // to setIntCriteria(5).
    if (qName == QNAME_CALENDAR_CRITERIA) {
      ((SearchRequestCriteria)this.value).setCalendarCriteria(SimpleDeserializer.parseDateTimeToCalendar(_value));
    }
    else if (qName == QNAME_FIELD) {
      ((SearchRequestCriteria)this.value).setField(_value);
    }
    else if (qName == QNAME_INT_CRITERIA) {
      ((SearchRequestCriteria)this.value).setIntCriteria(SimpleDeserializer.parseint(_value));
    }
    else if (qName == QNAME_MODIFIER) {
      ((SearchRequestCriteria)this.value).setModifier(SimpleDeserializer.parseint(_value));
    }
    else if (qName == QNAME_STRING_CRITERIA) {
      ((SearchRequestCriteria)this.value).setStringCriteria(_value);
    } else {
      // Unrecognized names are delegated, and the base class's answer is returned as is.
      return super.tryElementSetFromString(qName, _value);
    }

    return true;
  }

  protected boolean tryAttributeSetFromString(QName qName, String _value)
  {
    return super.tryAttributeSetFromString(qName, _value);
  }

  protected boolean tryElementSetFromObject(QName qName, Object _object)
  {
    if (_object == null) {
      // Returning true for null means no setter runs and the property keeps its current value.
      return true;
    }

    return super.tryElementSetFromObject(qName, _object);
  }

  @SuppressWarnings("rawtypes")
  protected boolean tryElementSetFromList(QName qName, List value)
  {
    return super.tryElementSetFromList(qName, value);
  }

  private static final QName QNAME_INT_CRITERIA = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "intCriteria");

  private static final QName QNAME_CALENDAR_CRITERIA = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "calendarCriteria");

  private static final QName QNAME_STRING_CRITERIA = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "stringCriteria");

  private static final QName QNAME_MODIFIER = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "modifier");

  private static final QName QNAME_FIELD = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "field");
}
