/*
 * Builds a BaseSearchResult from XML during web-service deserialization. createValue puts an empty
 * object into the inherited value field, and the framework then offers each child element or
 * attribute to the try*SetFrom* hooks. Each hook handles the names known at this level and
 * otherwise defers to BaseLearningDataObject_Deser, returning true once a field has been set.
 */
package com.ibm.workplace.learning.lms.data.common;

public class BaseSearchResult_Deser
    extends com.ibm.learning.common.data.BaseLearningDataObject_Deser
{

  public BaseSearchResult_Deser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }

  public void createValue()
  {
    this.value = new BaseSearchResult();
  }
  
  /**
   * Returns true when the element was consumed. The name is compared with ==, which is identity,
   * so only the very QName object held in the constant below matches. An equal but distinct QName
   * falls through to the superclass. createValue must have run first, because value is cast to
   * BaseSearchResult.
   */
  protected boolean tryElementSetFromString(
      javax.xml.namespace.QName qName,
      String string)
  {
    
    // Try the fields in this class
    if(qName == SEARCH_RESULT_LIMIT_EXCEEDED_QNAME)
    {
      ((BaseSearchResult)value).setSearchResultLimitExceeded(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseboolean(string)); 
      // Reporting true stops the superclass from seeing this element, so the flag is set exactly
      // once for each occurrence.
      return true;
    }
    
    // Try the fields in the superclass
    return super.tryElementSetFromString(qName, string);
  }

  protected boolean tryAttributeSetFromString(
      javax.xml.namespace.QName qName,
      String string)
  {
    
    // Try the fields in the superclass
    return super.tryAttributeSetFromString(qName, string);
  }
  
  /**
   * A null object, such as a nil element, is reported as handled without touching value, so the
   * field keeps the value the new object started with.
   */
  protected boolean tryElementSetFromObject(
      javax.xml.namespace.QName qName,
      Object object)
  {
    // Ignore nils
    if (object == null) return true;
    
    // Try the fields in the superclass
    return super.tryElementSetFromObject(qName, object);
  }

  protected boolean tryElementSetFromList(
      javax.xml.namespace.QName qName,
      java.util.List list)
  {
    
    // Try the fields in the superclass
    return super.tryElementSetFromList(qName, list);
  }
  
  /**
   * Unqualified element name (empty namespace), matched by identity in tryElementSetFromString.
   */
  private static final javax.xml.namespace.QName SEARCH_RESULT_LIMIT_EXCEEDED_QNAME =   com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
      "", "searchResultLimitExceeded");

}
