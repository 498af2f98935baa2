/*
 * Builds a SearchRequest whose only own content is the repeated criteria elements. These arrive as
 * a list and are stored as a SearchRequestCriteria array, and everything else is left to the base
 * learning-data deserializer.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

@SuppressWarnings("all")
public class SearchRequest_Deser
  extends BaseLearningDataObject_Deser
{
  @SuppressWarnings({ "unchecked" })
  public SearchRequest_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) { super(javaType, xmlType, typeDesc);
  }
  @SuppressWarnings("rawtypes")
  public void createValue() { this.value = new SearchRequest(); }

  protected boolean tryElementSetFromString(QName qName, String _value)
  {
    return super.tryElementSetFromString(qName, _value);
  }

  protected boolean tryAttributeSetFromString(QName qName, String _value)
  {
    return super.tryAttributeSetFromString(qName, _value);
  }

  protected boolean tryElementSetFromObject(QName qName, Object _object)
  {
    // A null object is accepted as handled and sets nothing.
    if (_object == null) {
      return true;
    }

    return super.tryElementSetFromObject(qName, _object);
  }

  @SuppressWarnings("rawtypes")
  protected boolean tryElementSetFromList(QName qName, List value)
  {
    // The list is copied into an array of exactly its size, keeping list order. Three parsed
    // criteria give a three-element array, and an empty list gives an empty array, not null. An
    // element of any other type makes toArray throw ArrayStoreException.
    if (qName == QNAME_CRITERIA) {
      SearchRequestCriteria[] v = new SearchRequestCriteria[value.size()];
      value.toArray(v);
      ((SearchRequest)this.value).setCriteria(v);
    } else {
      return super.tryElementSetFromList(qName, value);
    }

    return true;
  }

  private static final QName QNAME_CRITERIA = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "criteria");
}
