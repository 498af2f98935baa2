/*
 * Type-safe constants for the two kinds of unenrollment error, each registered at class loading in
 * a static map so fromValue or fromString can turn its string back into the same instance.
 */
package com.ibm.workplace.learning.lms.data.enrollment;

import java.util.HashMap;

public class UnEnrollmentErrorType
{
  private String _value_;

  /**
   * Separate from the maps of the other error-type classes, so the TYPE_UNKNOWN string here maps
   * only to this class's constant; it must precede the constants, whose constructors add to it.
   */
  private static HashMap _table_ = new HashMap();

  public static final String _TYPE_APPROVAL_REQUIRED = "TYPE_APPROVAL_REQUIRED";
  public static final String _TYPE_UNKNOWN = "TYPE_UNKNOWN";

  protected UnEnrollmentErrorType(String value)
  {
    this._value_ = value;
    _table_.put(_value_,this);
  }

  public static final UnEnrollmentErrorType TYPE_APPROVAL_REQUIRED = new UnEnrollmentErrorType(_TYPE_APPROVAL_REQUIRED);
  public static final UnEnrollmentErrorType TYPE_UNKNOWN = new UnEnrollmentErrorType(_TYPE_UNKNOWN);

  public String getValue() { return _value_;}
  
  public static UnEnrollmentErrorType fromValue(String value)
    throws IllegalStateException {
    UnEnrollmentErrorType enm = (UnEnrollmentErrorType)_table_.get(value);
        if (enm==null) throw new IllegalStateException();
        return enm;
  }

  public static UnEnrollmentErrorType fromString(String value)
    throws IllegalStateException {
    return fromValue(value);
  }

  public boolean equals(Object obj) {return (obj == this);}
  public int hashCode() {return toString().hashCode();}
  public String toString() { return _value_;}

}
