/*
 * Writes a BaseSearchResult as one XML element. serialize opens the element with the attributes
 * from addAttributes, fills it through addElements and then closes it. addElements first lets
 * BaseLearningDataObject_Ser write its children and then appends searchResultLimitExceeded, so the
 * base fields come before the flag in the output.
 */
package com.ibm.workplace.learning.lms.data.common;

public class BaseSearchResult_Ser
    extends com.ibm.learning.common.data.BaseLearningDataObject_Ser
{

  public BaseSearchResult_Ser(Class javaType, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);  
  }

  public void serialize(
      javax.xml.namespace.QName qName, org.xml.sax.Attributes attributes,
      Object object,
      com.ibm.ws.webservices.engine.encoding.SerializationContext
      serializationContext) throws java.io.IOException
  {
    // Attributes must be gathered before startElement, and children must be written between the
    // start and the end, so changing the order of these three calls would misplace output.
    serializationContext.startElement(qName, addAttributes(attributes, object,
        serializationContext));
    addElements(object, serializationContext);
    serializationContext.endElement();

  }

  protected org.xml.sax.Attributes addAttributes(
      org.xml.sax.Attributes attributes, Object object, com.ibm.ws.webservices.engine.encoding.SerializationContext serializationContext)
      throws java.io.IOException
  {
    return super.addAttributes(attributes, object, serializationContext);
  }

  protected void addElements(
      Object object, com.ibm.ws.webservices.engine.encoding.SerializationContext serializationContext)
      throws java.io.IOException
  {
    super.addElements(object, serializationContext);
    // The cast assumes the object is a BaseSearchResult. Any other type throws ClassCastException
    // here, after the parent's children have already been written.
    BaseSearchResult bsr = (BaseSearchResult) object;
    // The primitive flag is boxed and written on every call, typed as xsd:boolean, so false
    // appears as an explicit element instead of being left out.
    serializeChild(SEARCH_RESULT_LIMIT_EXCEEDED_QNAME, null, new Boolean(bsr.isSearchResultLimitExceeded()), XSD_BOOLEAN_QNAME, true, null, serializationContext); 
  }
  
  
  /**
   * XML Schema boolean type name, passed to serializeChild as the declared type of the flag.
   */
  private static final javax.xml.namespace.QName XSD_BOOLEAN_QNAME =   com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
      "http://www.w3.org/2001/XMLSchema", "boolean");

   private static final javax.xml.namespace.QName SEARCH_RESULT_LIMIT_EXCEEDED_QNAME =   com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
      "", "searchResultLimitExceeded");

}
