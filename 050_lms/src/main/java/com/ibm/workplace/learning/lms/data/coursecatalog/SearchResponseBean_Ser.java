/*
 * Writes a SearchResponseBean as one XML element for the web services engine. serialize opens the
 * element with the attributes the base class supplies, has addElements write one child element per
 * bean property, and then closes the element. The order of the blocks in addElements is the order
 * of the child elements in the output. String properties that are non-null are written as plain
 * text elements unless the context asks for xsi:type. Every other value goes through
 * serializeChild with an explicit XML Schema type. The QName constants are built once per class
 * and shared by all calls.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;

public class SearchResponseBean_Ser extends BaseLearningDataObject_Ser
{

  /**
   * Property element names, all in the course catalog data namespace; they name the child elements
   * written by addElements.
   */
  private static final javax.xml.namespace.QName TITLE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
          "title");

  /**
   * XML Schema type names (double, int, string, dateTime, boolean) passed to serializeChild as the
   * declared type of each child.
   */
  private static final javax.xml.namespace.QName DOUBLE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.w3.org/2001/XMLSchema", "double");

  private static final javax.xml.namespace.QName LANGUAGE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
          "language");

  private static final javax.xml.namespace.QName SCORE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
          "score");

  private static final javax.xml.namespace.QName COUNTRY_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
          "country");

  private static final javax.xml.namespace.QName HAS_WAIT_LIST_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
          "hasWaitList");

  private static final javax.xml.namespace.QName HAS_APPROVERS_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
          "hasApprovers");

  private static final javax.xml.namespace.QName REQUIRES_APPROVAL_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
          "requiresApproval");

  private static final javax.xml.namespace.QName STATE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
          "state");

  private static final javax.xml.namespace.QName DESCRIPTION_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
          "description");

  private static final javax.xml.namespace.QName TYPE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
          "type");

  private static final javax.xml.namespace.QName INT_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.w3.org/2001/XMLSchema", "int");

  private static final javax.xml.namespace.QName OFFERING_OID_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
          "offeringOid");

  private static final javax.xml.namespace.QName STRING_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.w3.org/2001/XMLSchema", "string");

  private static final javax.xml.namespace.QName CATALOG_ENTRY_OID_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
          "catalogEntryOid");

  private static final javax.xml.namespace.QName DATE_TIME_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.w3.org/2001/XMLSchema", "dateTime");

  private static final javax.xml.namespace.QName BOOLEAN_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.w3.org/2001/XMLSchema", "boolean");

  private static final javax.xml.namespace.QName END_DATE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
          "endDate");

  private static final javax.xml.namespace.QName START_DATE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
          "startDate");

  private static final javax.xml.namespace.QName START_TIME_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
          "startTime");

  private static final javax.xml.namespace.QName CODE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
          "code");

  private static final javax.xml.namespace.QName CITY_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
      .createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
          "city");

  /**
   * Constructor
   */
  public SearchResponseBean_Ser(Class javaType, javax.xml.namespace.QName xmlType,
      com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)
  {
    // The Java type, XML type and type description go to the base class, whose addAttributes,
    // addElements and serializeChild this class builds on.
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
    // addAttributes runs before startElement, so every attribute is known when the tag opens;
    // startElement must come before addElements and endElement after it, so the children nest
    // inside this element.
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
    // No bean-specific attributes are added; the result is whatever the base class returns for
    // this value.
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
    // Children contributed by the base class are written first, before any SearchResponseBean
    // property.
    super.addElements(value, context);
    // A value that is not a SearchResponseBean fails here with a ClassCastException, before any
    // property is written.
    SearchResponseBean instance = (SearchResponseBean) value;
    // Reused for each String property in turn; only the last assignment before each check matters.
    String fieldValue;

    javax.xml.namespace.QName colName = CATALOG_ENTRY_OID_QNAME;

    fieldValue = ((String) instance.getCatalogEntryOid());

    // Null values, or any value when the context wants xsi:type, go through serializeChild with
    // xsd:string; the null test also keeps toString from being called on null. Otherwise
    // simpleElement writes bare text, e.g. an oid of "abc" with no xsi:type becomes an element
    // containing just "abc".
    if ((null == fieldValue) || (context.shouldSendXSIType()))
      serializeChild(colName, null, fieldValue, STRING_QNAME, true, null,
          context);
    else
      context.simpleElement(colName, null, fieldValue.toString());

    // Same string pattern as catalogEntryOid: a null city or an xsi:type request takes
    // serializeChild, and anything else is written as plain text.
    colName = CITY_QNAME;

    fieldValue = ((String) instance.getCity());

    if ((null == fieldValue) || (context.shouldSendXSIType()))
      serializeChild(colName, null, fieldValue,
          STRING_QNAME, true, null, context);
    else
      context.simpleElement(colName, null, fieldValue.toString());

    // code, country and description each follow the same null / xsi:type check as the strings
    // above.
    colName = CODE_QNAME;

    fieldValue = ((String) instance.getCode());

    if ((null == fieldValue) || (context.shouldSendXSIType()))
      serializeChild(colName, null, fieldValue, STRING_QNAME,
          true, null, context);
    else
      context.simpleElement(colName, null, fieldValue.toString());

    colName = COUNTRY_QNAME;

    fieldValue = ((String) instance.getCountry());

    if ((null == fieldValue) || (context.shouldSendXSIType()))
      serializeChild(colName, null, fieldValue,
          STRING_QNAME, true, null, context);
    else
      context.simpleElement(colName, null, fieldValue.toString());

    colName = DESCRIPTION_QNAME;

    fieldValue = ((String) instance.getDescription());

    if ((null == fieldValue) || (context.shouldSendXSIType()))
      serializeChild(colName, null, fieldValue,
          STRING_QNAME, true, null, context);
    else
      context.simpleElement(colName, null, fieldValue.toString());

    // Date-valued properties have no plain-text shortcut; serializeChild always writes them as
    // xsd:dateTime and also receives them when they are null.
    colName = END_DATE_QNAME;
    serializeChild(colName, null, instance.getEndDate(), DATE_TIME_QNAME, true,
        null, context);

    // The primitive boolean is boxed so it can be passed as an Object; because it is never null,
    // this element is always present.
    colName = HAS_APPROVERS_QNAME;
    serializeChild(colName, null, new Boolean(instance.isHasApprovers()),
        BOOLEAN_QNAME, true, null, context);

    // requiresApproval is written before hasWaitList, so the child order differs from the order of
    // the QName constants.
    colName = REQUIRES_APPROVAL_QNAME;
    serializeChild(colName, null, new Boolean(instance.isRequiresApproval()),
        BOOLEAN_QNAME, true, null, context);

    colName = HAS_WAIT_LIST_QNAME;
    serializeChild(colName, null, new Boolean(instance.isHasWaitList()),
        BOOLEAN_QNAME, true, null, context);

    // language and offeringOid return to the string pattern: plain text when non-null and no
    // xsi:type is requested.
    colName = LANGUAGE_QNAME;

    fieldValue = ((String) instance.getLanguage());

    if ((null == fieldValue) || (context.shouldSendXSIType()))
      serializeChild(colName, null, fieldValue,
          STRING_QNAME, true, null, context);
    else
      context.simpleElement(colName, null, fieldValue.toString());

    colName = OFFERING_OID_QNAME;

    fieldValue = ((String) instance.getOfferingOid());

    if ((null == fieldValue) || (context.shouldSendXSIType()))
      serializeChild(colName, null, fieldValue,
          STRING_QNAME, true, null, context);
    else
      context.simpleElement(colName, null, fieldValue.toString());

    // The primitive double score is boxed and typed xsd:double, so it is always written, even when
    // it is 0.0.
    colName = SCORE_QNAME;
    serializeChild(colName, null, new Double(instance.getScore()),
        DOUBLE_QNAME, true, null, context);

    // startDate and startTime are both sent as xsd:dateTime through the same serializeChild path
    // as endDate.
    colName = START_DATE_QNAME;
    serializeChild(colName, null, instance.getStartDate(), DATE_TIME_QNAME,
        true, null, context);

    colName = START_TIME_QNAME;
    serializeChild(colName, null, instance.getStartTime(), DATE_TIME_QNAME,
        true, null, context);

    // state and title use the same null / xsi:type string check as the earlier strings.
    colName = STATE_QNAME;

    fieldValue = ((String) instance.getState());

    if ((null == fieldValue) || (context.shouldSendXSIType()))
      serializeChild(colName, null, fieldValue,
          STRING_QNAME, true, null, context);
    else
      context.simpleElement(colName, null, fieldValue.toString());

    colName = TITLE_QNAME;

    fieldValue = ((String) instance.getTitle());

    if ((null == fieldValue) || (context.shouldSendXSIType()))
      serializeChild(colName, null, fieldValue,
          STRING_QNAME, true, null, context);
    else
      context.simpleElement(colName, null, fieldValue.toString());

    // type is the last child; the primitive int is boxed and typed xsd:int, so it is always
    // written.
    colName = TYPE_QNAME;
    serializeChild(colName, null, new Integer(instance.getType()), INT_QNAME,
        true, null, context);

  }

}
