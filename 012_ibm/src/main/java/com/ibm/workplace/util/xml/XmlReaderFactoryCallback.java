package com.ibm.workplace.util.xml;

/**
 * Returns a new object for a requested type. ClbCmpXmlReaderFactoryCallback returns null for types
 * it does not support.
 */
public interface XmlReaderFactoryCallback {

  /**
   * @param dataType  The requested data type
   * @return a new data object for the given type
   */
  Object newDataObject(Class dataType);
}
