/*
 * Writes a SearchResponse as an XML element whose children are one repeated "results" element for
 * each SearchResponseBean in its results array. serialize wraps addAttributes and addElements
 * between startElement and endElement, in the same way as the other serializers here.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;

public class SearchResponse_Ser extends BaseLearningDataObject_Ser
{

  private static final javax.xml.namespace.QName RESULTS_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
          "results");

  /**
   * XML type passed to serializeChild for each result entry, so the engine looks up the serializer
   * registered for SearchResponseBean.
   */
  private static final javax.xml.namespace.QName SEARCH_RESPONSE_BEAN_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
          "SearchResponseBean");

  /**
   * Constructor
   */
  public SearchResponse_Ser(Class javaType, javax.xml.namespace.QName xmlType,
      com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)
  {
    // Type information is handed to the base class, which supplies addAttributes, addElements and
    // serializeChild.
    super(javaType, xmlType, typeDesc);
  }

  /**
   * Main Serializer entry point
   */
  public void serialize(javax.xml.namespace.QName name,
      org.xml.sax.Attributes attributes, java.lang.Object value,
      com.ibm.ws.webservices.engine.encoding.SerializationContext context)
      throws java.io.IOException
  {
    // Attributes are collected before the tag opens, and children are written before endElement
    // closes it.
    context.startElement(name, addAttributes(attributes, value, context));
    addElements(value, context);
    context.endElement();
  }

  /**
   * Add XML attributes
   */
  protected org.xml.sax.Attributes addAttributes(
      org.xml.sax.Attributes attributes, java.lang.Object value,
      com.ibm.ws.webservices.engine.encoding.SerializationContext context)
      throws java.io.IOException
  {
    attributes = super.addAttributes(attributes, value, context);

    return attributes;
  }

  /**
   * Add XML elements
   */
  protected void addElements(java.lang.Object value,
      com.ibm.ws.webservices.engine.encoding.SerializationContext context)
      throws java.io.IOException
  {
    // Base-class children come before the results elements.
    super.addElements(value, context);
    SearchResponse instance = (SearchResponse) value;

    javax.xml.namespace.QName colName = RESULTS_QNAME;

    com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponseBean[] results = instance
        .getResults();

    // A null array and an empty array both produce no results children.
    if (results != null)
    {
      for (int i = 0; i < java.lang.reflect.Array.getLength(results); i++)
      {
        // Each entry becomes its own results element under the same name, with no wrapper element;
        // an array of three beans yields three sibling results elements.
        serializeChild(colName, null, java.lang.reflect.Array.get(results, i),
            SEARCH_RESPONSE_BEAN_QNAME, true, null, context);
      }
    }

  }

}
