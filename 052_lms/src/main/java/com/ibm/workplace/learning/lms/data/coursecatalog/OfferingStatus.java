/*
 * Type-safe enumeration of offering states built as a class: each instance registers itself, keyed
 * by its string value, in a shared static map when constructed, and fromValue looks a string up in
 * that map to return the single matching instance. Equality is identity, so the shared constants
 * can be compared with ==.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import java.util.HashMap;

/**
 * OfferingStatus enumeration
 */
public class OfferingStatus {

  private String _value_;
  /**
   * Must stay declared above the constants below, because static fields initialize in text order
   * and the constructor would otherwise put into a null map.
   */
  private static HashMap _table_ = new HashMap();
  public static final String _STATUS_INACTIVE	= "STATUS_INACTIVE";
  public static final String _STATUS_AVAILABLE	= "STATUS_AVAILABLE";
  public static final String _STATUS_DRAFT	= "STATUS_DRAFT";

  protected OfferingStatus(String value) {
    _value_ = value;
    _table_.put(_value_,this);
  }
  public static final OfferingStatus STATUS_INACTIVE = new OfferingStatus(_STATUS_INACTIVE);
  public static final OfferingStatus STATUS_AVAILABLE = new OfferingStatus(_STATUS_AVAILABLE);
  public static final OfferingStatus STATUS_DRAFT = new OfferingStatus(_STATUS_DRAFT);

  /**
   *
   * @return String
   */
  public String getValue()
  {
    return _value_;
  }

  /**
   *
   * @param value
   * @return OfferingStatus
   * @throws IllegalStateException
   */
  public static OfferingStatus fromValue(String value)
    throws IllegalStateException
  {
    OfferingStatus enumeration = (OfferingStatus)_table_.get(value);
    if (enumeration==null) throw new IllegalStateException();
    return enumeration;
  }

  /**
   *
   * @param value
   * @return OfferingStatus
   * @throws IllegalStateException
   */
  public static OfferingStatus fromString(String value)
    throws IllegalStateException
  {
    return fromValue(value);
  }

  /**
   *
   * @param obj
   * @return boolean
   */
  public boolean equals(Object obj) {return (obj == this);}

  public int hashCode() {return toString().hashCode();}

  public String toString() { return _value_;}

}
