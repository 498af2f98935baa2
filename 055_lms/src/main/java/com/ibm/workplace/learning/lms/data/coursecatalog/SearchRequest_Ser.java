/*
 * Writes a SearchRequest as one element holding the base learning-data content, followed by one
 * criteria element per array entry, each encoded with the SearchRequestCriteria type. serialize
 * opens the element with the attributes, lets addElements fill it, then closes it.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

@SuppressWarnings("all")
public class SearchRequest_Ser extends BaseLearningDataObject_Ser
{
  @SuppressWarnings({ "unchecked" })
  public SearchRequest_Ser(Class javaType, QName xmlType, TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }

  public void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
    throws IOException
  {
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
    super.addElements(value, context);

    SearchRequest object = (SearchRequest)value;

    QName qName = QNAME_CRITERIA;
    SearchRequestCriteria[] criterias = object.getCriteria();
    // A null array writes no criteria elements, and an empty one behaves the same. A three-entry
    // array yields three criteria elements in array order.
    if (criterias != null) {
      // Array.getLength and Array.get read the typed array through reflection; for this array they
      // give the same length and entries as direct indexing.
      for (int i = 0; i < Array.getLength(criterias); i++)
        serializeChild(qName, null, Array.get(criterias, i), QNAME_SEARCH_REQUEST_CRITERIA, true, null, context);
    }
  }

  /**
   * The XML type passed for each entry differs from the element name criteria: the name labels the
   * element, while the type selects how the entry is encoded.
   */
  private static final QName QNAME_SEARCH_REQUEST_CRITERIA = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchRequestCriteria");

  private static final QName QNAME_CRITERIA = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "criteria");
}
