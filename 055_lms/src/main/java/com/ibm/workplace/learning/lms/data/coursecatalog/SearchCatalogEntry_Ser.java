/*
 * Writes a SearchCatalogEntry as one XML element whose children follow the catalog-entry content
 * that the base serializer emits. serialize opens the element with the attributes from
 * addAttributes, fills it through addElements and then closes it, so everything addElements writes
 * lands inside that element. addElements writes the base fields first and then fourteen fields of
 * its own in a fixed order. A non-null string is written as a plain simple element, and every
 * other value goes through serializeChild with an XML Schema type.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.CatalogEntry_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

@SuppressWarnings("all")
public class SearchCatalogEntry_Ser
  extends CatalogEntry_Ser
{
  /**
   * Hands the Java class, XML type and type description to the base serializer unchanged.
   */
  @SuppressWarnings({ "unchecked" })
  public SearchCatalogEntry_Ser(Class javaType, QName xmlType, TypeDesc typeDesc) { super(javaType, xmlType, typeDesc); }

  public void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
    throws IOException
  {
    // Attributes are computed before startElement because they are written with the opening tag.
    // endElement must come after addElements, or the children would fall outside the element.
    context.startElement(name, addAttributes(attributes, value, context));
    addElements(value, context);
    context.endElement();
  }

  protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
    throws IOException
  {
    // Adds no attributes of its own; the base class decides them.
    return super.addAttributes(attributes, value, context);
  }

  protected void addElements(Object value, SerializationContext context)
    throws IOException
  {
    // Base catalog-entry elements are written before this type's own, so they come first in the
    // output.
    super.addElements(value, context);

    // The cast throws ClassCastException when any other type is passed in.
    SearchCatalogEntry object = (SearchCatalogEntry)value;

    // Own fields are written in alphabetical order of their local names, from available to
    // waitlistAvailable; moving a call changes the order of children in the XML. Primitive values
    // such as this boolean are boxed and always written, with an explicit XML Schema type.
    serializeChild(QNAME_AVAILABLE, null, new Boolean(object.isAvailable()), QNAME_XSD_BOOLEAN, true, null, context);

    String city = object.getCity();
    QName qName = QNAME_CITY;
    // A non-null string goes out as a bare simple element unless the context is set to send
    // xsi:type. Null strings and typed contexts go through serializeChild with xsd:string, which
    // leaves null handling to it. country, displayLanguage, offeringOid and state repeat the same
    // pattern.
    if ((city != null) && (!context.shouldSendXSIType()))
    {
      context.simpleElement(qName, null, city.toString());
    }
    else
    {
      serializeChild(qName, null, city, QNAME_XSD_STRING, true, null, context);
    }

    String country = object.getCountry();
    qName = QNAME_COUNTRY;
    if ((country != null) && (!context.shouldSendXSIType()))
    {
      context.simpleElement(qName, null, country.toString());
    }
    else
    {
      serializeChild(qName, null, country, QNAME_XSD_STRING, true, null, context);
    }

    String displayLanguage = object.getDisplayLanguage();
    qName = QNAME_DISPLAY_LANGUAGE;
    if ((displayLanguage != null) && (!context.shouldSendXSIType()))
    {
      context.simpleElement(qName, null, displayLanguage.toString());
    }
    else
    {
      serializeChild(qName, null, displayLanguage, QNAME_XSD_STRING, true, null, context);
    }

    // Dates and enrollment numbers are passed exactly as the getters return them, without boxing,
    // typed as dateTime and int.
    serializeChild(QNAME_END_DATE, null, object.getEndDate(), QNAME_XSD_DATE_TIME, true, null, context);

    serializeChild(QNAME_ENROLLMENT_COUNT, null, object.getEnrollmentCount(), QNAME_XSD_INT, true, null, context);

    serializeChild(QNAME_ENROLLMENT_MAXIMUM, null, object.getEnrollmentMaximum(), QNAME_XSD_INT, true, null, context);

    serializeChild(QNAME_ENROLLMENT_MINIMUM, null, object.getEnrollmentMinimum(), QNAME_XSD_INT, true, null, context);

    String offeringOid = object.getOfferingOid();
    qName = QNAME_OFFERING_OID;
    if ((offeringOid != null) && (!context.shouldSendXSIType()))
    {
      context.simpleElement(qName, null, offeringOid.toString());
    }
    else
    {
      serializeChild(qName, null, offeringOid, QNAME_XSD_STRING, true, null, context);
    }

    // score is a primitive double boxed for serializeChild and sent as xsd:double, matching the
    // parsedouble call on the reading side.
    serializeChild(QNAME_SCORE, null, new Double(object.getScore()), QNAME_XSD_DOUBLE, true, null, context);

    serializeChild(QNAME_START_DATE, null, object.getStartDate(), QNAME_XSD_DATE_TIME, true, null, context);

    String state = object.getState();
    qName = QNAME_STATE;
    if ((state != null) && (!context.shouldSendXSIType()))
    {
      context.simpleElement(qName, null, state.toString());
    }
    else
    {
      serializeChild(qName, null, state, QNAME_XSD_STRING, true, null, context);
    }

    // type is boxed to Integer and sent as xsd:int, the form the deserializer reads back with
    // parseint.
    serializeChild(QNAME_TYPE, null, new Integer(object.getType()), QNAME_XSD_INT, true, null, context);

    serializeChild(QNAME_WAITLIST_AVAILABLE, null, new Boolean(object.isWaitlistAvailable()), QNAME_XSD_BOOLEAN, true, null, context);
  }

  /**
   * Element names in the catalog's internal data namespace, plus the XML Schema type names that
   * tell serializeChild how to encode each value.
   */
  private static final QName QNAME_DISPLAY_LANGUAGE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "displayLanguage");

  private static final QName QNAME_XSD_DOUBLE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "double");

  private static final QName QNAME_SCORE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "score");

  private static final QName QNAME_COUNTRY = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "country");

  private static final QName QNAME_STATE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "state");

  private static final QName QNAME_ENROLLMENT_MAXIMUM = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "enrollmentMaximum");

  private static final QName QNAME_WAITLIST_AVAILABLE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "waitlistAvailable");

  private static final QName QNAME_TYPE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "type");

  private static final QName QNAME_XSD_INT = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");

  private static final QName QNAME_OFFERING_OID = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "offeringOid");

  private static final QName QNAME_XSD_STRING = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

  private static final QName QNAME_ENROLLMENT_MINIMUM = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "enrollmentMinimum");

  private static final QName QNAME_XSD_DATE_TIME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime");

  private static final QName QNAME_XSD_BOOLEAN = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");

  private static final QName QNAME_END_DATE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "endDate");

  private static final QName QNAME_AVAILABLE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "available");

  private static final QName QNAME_START_DATE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "startDate");

  private static final QName QNAME_ENROLLMENT_COUNT = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "enrollmentCount");

  private static final QName QNAME_CITY = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "city");
}
