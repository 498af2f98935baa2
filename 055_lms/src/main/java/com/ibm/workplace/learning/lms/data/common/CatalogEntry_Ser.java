/*
 * Writes a CatalogEntry as an XML element. serialize opens the element with the attributes from
 * addAttributes, writes the children through addElements and closes it. addElements writes the
 * base-class children first and then code, description, catalogEntryOid and title in that fixed
 * order. For each string field it picks between a direct simple element and the general
 * serializeChild path. Certificate_Ser and Course_Ser call this addElements first, so these four
 * fields precede theirs.
 */
package com.ibm.workplace.learning.lms.data.common;

public class CatalogEntry_Ser
    extends com.ibm.learning.common.data.BaseLearningDataObject_Ser
{

  public CatalogEntry_Ser(Class javaType, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)
  {
    super(javaType, xmlType, typeDesc);  
  }

  public void serialize(
      javax.xml.namespace.QName qName, org.xml.sax.Attributes attributes,
      Object object,
      com.ibm.ws.webservices.engine.encoding.SerializationContext
      serializationContext) throws java.io.IOException
  {
    // The attributes are computed before the element starts, and the children are written between
    // the start and the end, so this call order is required.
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
    // Calling super first places the BaseLearningDataObject children ahead of the catalog fields
    // in the output.
    super.addElements(object, serializationContext);
    // Subclass serializers pass their own objects through here, so they must be CatalogEntry
    // subtypes or the cast throws ClassCastException.
    CatalogEntry catalogEntry = (CatalogEntry) object;
    /*
      *-kind: Element
      *-name: code
      *-type: xsd:string
      *-qname: {}code
      */
    {
      javax.xml.namespace.QName codeQName = CODE_QNAME;
      Object codeValue =
                       catalogEntry.getCode();
      // Fast path: a non-null String is written as a plain element when the context does not ask
      // for xsi:type. A null value, or a context that wants type information, takes the
      // serializeChild branch.
      if(codeValue != null &&
      codeValue instanceof java.lang.String &&
      !serializationContext.shouldSendXSIType())
      {
        serializationContext.simpleElement(codeQName, null, codeValue.toString());
      }
      else
      {
        // This branch handles null and typed output. serializeChild receives xsd:string as the
        // declared type, so the context can annotate the element.
        serializeChild(codeQName, null,
                       codeValue,
                       XSD_STRING_QNAME, true
                       , null, serializationContext);
      }
    }
    /*
      *-kind: Element
      *-name: description
      *-type: xsd:string
      *-qname: {}description
      */
    {
      javax.xml.namespace.QName descriptionQName = DESCRIPTION_QNAME;
      Object descriptionValue =
                              catalogEntry.getDescription();
      // Same choice as for code. For example, description "Intro" with shouldSendXSIType false
      // goes through simpleElement, while a null description goes through serializeChild.
      if(descriptionValue != null &&
      descriptionValue instanceof java.lang.String &&
      !serializationContext.shouldSendXSIType())
      {
        serializationContext.simpleElement(descriptionQName, null,
                                           descriptionValue.toString());
      }
      else
      {
        serializeChild(descriptionQName, null,
                       descriptionValue, XSD_STRING_QNAME,
                       true
                       , null, serializationContext);
      }
    }
    /*
     * kind: Element
     * name: catalogEntryOid
     * type: xsd:string
     * qname: {}catalogEntryOid
     */
    {
      javax.xml.namespace.QName catalogEntryOidQName = CATALOG_ENTRY_OID_QNAME;
      Object catalogEntryOidValue =
                                  catalogEntry.getCatalogEntryOid();
      // The identifier follows the same rule, so a null catalogEntryOid never reaches
      // simpleElement or the toString call.
      if(catalogEntryOidValue != null &&
      catalogEntryOidValue instanceof java.lang.String &&
      !serializationContext.shouldSendXSIType())
      {
        serializationContext.simpleElement(catalogEntryOidQName, null, catalogEntryOidValue.toString());
      }
      else
      {
        serializeChild(catalogEntryOidQName, null, catalogEntryOidValue, XSD_STRING_QNAME, true, null, serializationContext);
      }
    }
    /*
     * kind: Element
     * name: title
     * type: xsd:string
     * qname: {}title
     */
    {
      javax.xml.namespace.QName titleQName = TITLE_QNAME;
      Object titleValue = 
     catalogEntry.getTitle();
      // The title is written last of the four, so the subclass fields that follow are appended
      // after it.
      if(titleValue != null && titleValue instanceof java.lang.String && !serializationContext.shouldSendXSIType()){
          serializationContext.simpleElement(titleQName, null, titleValue.toString());
      }
      else{
          serializeChild(
         titleQName, 
         null, 
         titleValue, 
         XSD_STRING_QNAME, true
        , null, serializationContext);
      }
    }    
  }
  
 
  /**
   * Unqualified element names. They mirror those in CatalogEntry_Deser, so a changed local name
   * must be changed on both sides.
   */
  private static final javax.xml.namespace.QName CATALOG_ENTRY_OID_QNAME =   com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
      "", "catalogEntryOid");

  private static final javax.xml.namespace.QName DESCRIPTION_QNAME =   com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
      "", "description");
  
  /**
   * XML Schema string type, the declared type for all four fields when they go through
   * serializeChild.
   */
  private static final javax.xml.namespace.QName XSD_STRING_QNAME =   com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
      "http://www.w3.org/2001/XMLSchema", "string");
  
  private static final javax.xml.namespace.QName CODE_QNAME =   com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
      "", "code");
  
  private static final javax.xml.namespace.QName TITLE_QNAME =   com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
      "", "title");

}
