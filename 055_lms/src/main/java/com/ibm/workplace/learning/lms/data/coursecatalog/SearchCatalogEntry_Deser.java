/*
 * Builds a SearchCatalogEntry from parsed XML one child element at a time, on top of the
 * catalog-entry deserializer it extends. createValue makes the empty target.
 * tryElementSetFromString then converts each element's text and calls the matching setter, and
 * names it does not know go to the base class. Every try method casts the shared value field to
 * SearchCatalogEntry, so createValue has to run before any of them. Attribute and list handling
 * add nothing here, and a null object is accepted and ignored.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.CatalogEntry_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

@SuppressWarnings("all")
public class SearchCatalogEntry_Deser
  extends CatalogEntry_Deser
{
  /**
   * Passes the Java class, XML type and type description unchanged to the base deserializer.
   */
  @SuppressWarnings({ "unchecked" })
  public SearchCatalogEntry_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) { super(javaType, xmlType, typeDesc);
  }
  @SuppressWarnings("rawtypes")
  public void createValue() { this.value = new SearchCatalogEntry(); }

  protected boolean tryElementSetFromString(QName qName, String _value)
  {
    // Names are compared by reference with ==, not equals, so a match depends on the caller
    // passing the same QName instances that QNameTable.createQName returned for the constants
    // below. available and waitlistAvailable go through parseboolean, and the two dates through
    // parseDateTimeToDate. The three enrollment numbers use parseInteger, score uses parsedouble
    // and type uses parseint. City, country, displayLanguage, offeringOid and state are stored as
    // the raw text. Each element is handled on its own, so their order in the XML does not matter
    // here.
    if (qName == QNAME_AVAILABLE) {
      ((SearchCatalogEntry)this.value).setAvailable(SimpleDeserializer.parseboolean(_value));
    }
    else if (qName == QNAME_CITY) {
      ((SearchCatalogEntry)this.value).setCity(_value);
    }
    else if (qName == QNAME_COUNTRY) {
      ((SearchCatalogEntry)this.value).setCountry(_value);
    }
    else if (qName == QNAME_DISPLAY_LANGUAGE) {
      ((SearchCatalogEntry)this.value).setDisplayLanguage(_value);
    }
    else if (qName == QNAME_END_DATE) {
      ((SearchCatalogEntry)this.value).setEndDate(SimpleDeserializer.parseDateTimeToDate(_value));
    }
    else if (qName == QNAME_ENROLLMENT_COUNT) {
      ((SearchCatalogEntry)this.value).setEnrollmentCount(SimpleDeserializer.parseInteger(_value));
    }
    else if (qName == QNAME_ENROLLMENT_MAXIMUM) {
      ((SearchCatalogEntry)this.value).setEnrollmentMaximum(SimpleDeserializer.parseInteger(_value));
    }
    else if (qName == QNAME_ENROLLMENT_MINIMUM) {
      ((SearchCatalogEntry)this.value).setEnrollmentMinimum(SimpleDeserializer.parseInteger(_value));
    }
    else if (qName == QNAME_OFFERING_OID) {
      ((SearchCatalogEntry)this.value).setOfferingOid(_value);
    }
    else if (qName == QNAME_SCORE) {
      ((SearchCatalogEntry)this.value).setScore(SimpleDeserializer.parsedouble(_value));
    }
    else if (qName == QNAME_START_DATE) {
      ((SearchCatalogEntry)this.value).setStartDate(SimpleDeserializer.parseDateTimeToDate(_value));
    }
    else if (qName == QNAME_STATE) {
      ((SearchCatalogEntry)this.value).setState(_value);
    }
    else if (qName == QNAME_TYPE) {
      ((SearchCatalogEntry)this.value).setType(SimpleDeserializer.parseint(_value));
    }
    else if (qName == QNAME_WAITLIST_AVAILABLE) {
      ((SearchCatalogEntry)this.value).setWaitlistAvailable(SimpleDeserializer.parseboolean(_value));
    } else {
      // Any name not listed above, such as one the base catalog entry owns, is left to the base
      // class, and its result is returned unchanged.
      return super.tryElementSetFromString(qName, _value);
    }

    // Reached only after one of the setters above ran, which marks the element as consumed.
    return true;
  }

  protected boolean tryAttributeSetFromString(QName qName, String _value)
  {
    return super.tryAttributeSetFromString(qName, _value);
  }

  protected boolean tryElementSetFromObject(QName qName, Object _object)
  {
    // A null object counts as handled: the method returns true without calling a setter, so the
    // property keeps whatever value the new SearchCatalogEntry already had.
    if (_object == null) {
      return true;
    }

    return super.tryElementSetFromObject(qName, _object);
  }

  @SuppressWarnings("rawtypes")
  protected boolean tryElementSetFromList(QName qName, List value)
  {
    return super.tryElementSetFromList(qName, value);
  }

  /**
   * Element names in the catalog's internal data namespace; the serializer declares the same local
   * names, so written values can be read back here.
   */
  private static final QName QNAME_START_DATE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "startDate");

  private static final QName QNAME_ENROLLMENT_MAXIMUM = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "enrollmentMaximum");

  private static final QName QNAME_STATE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "state");

  private static final QName QNAME_OFFERING_OID = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "offeringOid");

  private static final QName QNAME_END_DATE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "endDate");

  private static final QName QNAME_CITY = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "city");

  private static final QName QNAME_ENROLLMENT_COUNT = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "enrollmentCount");

  private static final QName QNAME_ENROLLMENT_MINIMUM = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "enrollmentMinimum");

  private static final QName QNAME_DISPLAY_LANGUAGE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "displayLanguage");

  private static final QName QNAME_COUNTRY = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "country");

  private static final QName QNAME_TYPE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "type");

  private static final QName QNAME_SCORE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "score");

  private static final QName QNAME_AVAILABLE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "available");
  private static final QName QNAME_WAITLIST_AVAILABLE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "waitlistAvailable");
}
