/*
 * Type-safe constants for four enrollment error kinds. Each instance is created once during class
 * loading and records itself in a static map keyed by its string, which lets fromValue turn a
 * stored string back into the same instance.
 */
package com.ibm.workplace.learning.lms.data.enrollment;

import java.util.HashMap;

public class EnrollmentErrorType
{
  private String _value_;

  private static HashMap _table_ = new HashMap();

  public static final String _TYPE_BEFORE_REGISTRATION_PERIOD = "TYPE_BEFORE_REGISTRATION_PERIOD";
  public static final String _TYPE_AFTER_REGISTRATION_PERIOD = "TYPE_AFTER_REGISTRATION_PERIOD";
  public static final String _TYPE_STUDENT_LIMIT_EXCEEDED = "TYPE_STUDENT_LIMIT_EXCEEDED";
  public static final String _TYPE_UNKNOWN = "TYPE_UNKNOWN";

  protected EnrollmentErrorType(String value)
  {
    this._value_ = value;
    _table_.put(_value_,this);
  }

  public static final EnrollmentErrorType TYPE_BEFORE_REGISTRATION_PERIOD = new EnrollmentErrorType(_TYPE_BEFORE_REGISTRATION_PERIOD);
  public static final EnrollmentErrorType TYPE_AFTER_REGISTRATION_PERIOD = new EnrollmentErrorType(_TYPE_AFTER_REGISTRATION_PERIOD);
  public static final EnrollmentErrorType TYPE_STUDENT_LIMIT_EXCEEDED = new EnrollmentErrorType(_TYPE_STUDENT_LIMIT_EXCEEDED);
  public static final EnrollmentErrorType TYPE_UNKNOWN = new EnrollmentErrorType(_TYPE_UNKNOWN);

  public String getValue() { return _value_;}
  
  public static EnrollmentErrorType fromValue(String value)
    throws IllegalStateException {
    EnrollmentErrorType enm = (EnrollmentErrorType)_table_.get(value);
        // Any unregistered string, including null, finds no entry and throws an
        // IllegalStateException with no message; for example fromValue("TYPE_UNKNOWN") returns
        // TYPE_UNKNOWN, but fromValue("type_unknown") throws.
        if (enm==null) throw new IllegalStateException();
        return enm;
  }

  public static EnrollmentErrorType fromString(String value)
    throws IllegalStateException {
    return fromValue(value);
  }

  /**
   * Equality is identity, which matches because the constants are the only instances this class
   * creates; hashCode uses the value string.
   */
  public boolean equals(Object obj) {return (obj == this);}
  public int hashCode() {return toString().hashCode();}
  public String toString() { return _value_;}

}
