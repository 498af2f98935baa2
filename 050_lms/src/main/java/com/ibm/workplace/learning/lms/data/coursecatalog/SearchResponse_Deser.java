package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;

/**
 * Rebuilds a SearchResponse. Its only field of its own is the repeated results element; everything
 * else is passed to the base class.
 */
public class SearchResponse_Deser extends BaseLearningDataObject_Deser
{

  private static final javax.xml.namespace.QName RESULTS_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
          "results");

  /**
   * Constructor
   */
  public SearchResponse_Deser(Class javaType, javax.xml.namespace.QName xmlType,
      com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }

  /**
   * Create the value object of the given type.
   */
  public void createValue()
  {
    // The setters below cast value to SearchResponse, so the object has to exist before any
    // element is applied.
    value = new SearchResponse();
  }

  /**
   * Set an element value given a string. 
   *
   * Returns true if successful, false if not handled (same behavior as default)
   */
  protected boolean tryElementSetFromString(javax.xml.namespace.QName qName,
      String strValue)
  {

    return super.tryElementSetFromString(qName, strValue);

  } // tryElementSetFromString

  /**
   * Set an attribute value given a string. 
   *
   * Returns true if successful, false if not handled (same behavior as default)
   */
  protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qName,
      String strValue)
  {

    return super.tryAttributeSetFromString(qName, strValue);

  }

  /**
   * Add the given object value as an element with the specified QName.
   *
   * Return false to use default call to addAttribute/addElement
   */
  protected boolean tryElementSetFromObject(javax.xml.namespace.QName qName,
      java.lang.Object obj)
  {
    // A null element is reported as handled. The field keeps its default instead of null being
    // passed to the base class.
    if (obj == null)
      return true;

    return super.tryElementSetFromObject(qName, obj);
  } // tryElementSetFromObject

  /**
   * Add the given list object as an element with the specified QName.
   *
   * Returns true if successful, false if not handled (same behavior as default)
   */
  protected boolean tryElementSetFromList(javax.xml.namespace.QName qName,
      java.util.List list)
  {
    // The comparison uses ==, so it matches only the same QName instance as the constant, not an
    // equal copy.
    if (qName == RESULTS_QNAME)
    {

      // The array is sized to the list, so a list of 3 beans becomes a 3-element array. An empty
      // list sets an empty array, not null. An entry that is not a SearchResponseBean makes
      // toArray throw ArrayStoreException.
      com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponseBean[] array = new com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponseBean[list
          .size()];
      list.toArray(array);
      ((SearchResponse) value).setResults(array);

      return true;
    }

    return super.tryElementSetFromList(qName, list);

  } // tryElementSetFromList

}
