/*
 * Fills a CatalogEntry from XML. createValue supplies the object, and tryElementSetFromString maps
 * the four unqualified string elements code, description, catalogEntryOid and title onto its
 * setters. Every name not handled here, along with all attributes, object-valued elements and
 * lists, is passed to BaseLearningDataObject_Deser. Certificate_Deser, Course_Deser and
 * Curriculum_Deser extend this class and fall back to it for these four fields.
 */
package com.ibm.workplace.learning.lms.data.common;

public class CatalogEntry_Deser
    extends com.ibm.learning.common.data.BaseLearningDataObject_Deser
{

  public CatalogEntry_Deser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);
  }

  public void createValue()
  {
    this.value = new CatalogEntry();
  }
  
  /**
   * The text is stored as-is, with no conversion. If the same element occurs twice, the setter is
   * called again. Names are compared by identity, so a distinct but equal QName reaches the
   * superclass instead.
   */
  protected boolean tryElementSetFromString(
      javax.xml.namespace.QName qName,
      String string)
  {
    // Try the fields in this class
    if(qName == CODE_QNAME)
    {
      ((CatalogEntry)value).setCode(string); 
      return true;
    }
    if(qName == DESCRIPTION_QNAME)
    {
      ((CatalogEntry)value).setDescription(string); 
      return true;
    }
    if(qName == CATALOG_ENTRY_OID_QNAME)
    {
      ((CatalogEntry)value).setCatalogEntryOid(string); 
      return true;
    }
    if(qName == TITLE_QNAME)
    {
      ((CatalogEntry)value).setTitle(string); 
      return true;
    }
    
    // Try the fields in the superclass
    return super.tryElementSetFromString(qName, string);
  }

  protected boolean tryAttributeSetFromString(
      javax.xml.namespace.QName qName,
      String string)
  {
    return super.tryAttributeSetFromString(qName, string);
  }
  
  /**
   * A nil child is treated as consumed and leaves the field at its default. Non-null objects are
   * handed to the superclass.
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
    return super.tryElementSetFromList(qName, list);
  }
  
  /**
   * Each name here must keep the same local name as the matching constant in CatalogEntry_Ser, so
   * that what the serializer writes is recognized on the way back in.
   */
  private static final javax.xml.namespace.QName CATALOG_ENTRY_OID_QNAME = 
     com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
      "", "catalogEntryOid");
  
  private static final javax.xml.namespace.QName DESCRIPTION_QNAME = 
    com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
     "", "description");
  
  private static final javax.xml.namespace.QName CODE_QNAME = 
    com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
       "", "code");

  private static final javax.xml.namespace.QName TITLE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
      "", "title");
  
  
}
