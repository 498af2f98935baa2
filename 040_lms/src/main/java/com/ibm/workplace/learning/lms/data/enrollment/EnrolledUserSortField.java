/*
 * Type-safe constants naming the three fields that enrolled users can be sorted by. Each constant
 * registers itself in a static map under its string value, and fromValue or fromString map a
 * string back to that single shared instance.
 */
package com.ibm.workplace.learning.lms.data.enrollment;

import java.util.HashMap;

public class EnrolledUserSortField 
{
  private String _value_;

  /**
   * Must stay declared before the constants below: static fields initialize in order, so if a
   * constructor ran first it would put into a null map.
   */
  private static HashMap _table_ = new HashMap();

  public static final String _FIELD_USER_ID = "FIELD_USER_ID";
  public static final String _FIELD_FIRST_NAME = "FIELD_FIRST_NAME";
  public static final String _FIELD_LAST_NAME = "FIELD_LAST_NAME";
  

  protected EnrolledUserSortField(String value)
  {
    this._value_ = value;
    _table_.put(_value_,this);
  }

  public static final EnrolledUserSortField FIELD_USER_ID = new EnrolledUserSortField(_FIELD_USER_ID);
  public static final EnrolledUserSortField FIELD_FIRST_NAME = new EnrolledUserSortField(_FIELD_FIRST_NAME);
  public static final EnrolledUserSortField FIELD_LAST_NAME = new EnrolledUserSortField(_FIELD_LAST_NAME); 

  public String getValue() { return _value_;}
  
  public static EnrolledUserSortField fromValue(String value)
    throws IllegalStateException {
    EnrolledUserSortField enm = (EnrolledUserSortField)_table_.get(value);
        if (enm==null) throw new IllegalStateException();
        return enm;
  }

  public static EnrolledUserSortField fromString(String value)
    throws IllegalStateException {
    return fromValue(value);
  }

  public boolean equals(Object obj) {return (obj == this);}
  
  public int hashCode() {return toString().hashCode();}

  public String toString() { return _value_;}

}
