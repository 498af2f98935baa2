/*
 * Type-safe constants for the twelve reasons enrolling one user can fail, used as the error type
 * of an enrollment error entry. Each constant is built during class loading and put in a static
 * map under its string, so fromValue and fromString return the shared instance for a registered
 * string and throw IllegalStateException for any other. Equality is by identity and the hash comes
 * from the string.
 */
package com.ibm.workplace.learning.lms.data.enrollment;

import java.util.HashMap;

public class UserEnrollmentErrorType
{
  private String _value_;

  /**
   * Filled by the constructor, so this declaration has to stay above the constants; moving it
   * below would leave it null when they are built.
   */
  private static HashMap _table_ = new HashMap();

  public static final String _TYPE_CALENDAR_CONFLICT             = "TYPE_CALENDAR_CONFLICT";
  public static final String _TYPE_NOT_ON_ENROLLED_LIST          = "TYPE_NOT_ON_ENROLLED_LIST";
  public static final String _TYPE_ALREADY_ENROLLED              = "TYPE_ALREADY_ENROLLED";
  public static final String _TYPE_SIMILAR_ENROLLED              = "TYPE_SIMILAR_ENROLLED";
  public static final String _TYPE_PENDING_APPROVAL              = "TYPE_PENDING_APPROVAL";
  public static final String _TYPE_PENDING_MANAGER_APPROVAL      = "TYPE_PENDING_MANAGER_APPROVAL";
  public static final String _TYPE_BEFORE_REGISTRATION_PERIOD    = "TYPE_BEFORE_REGISTRATION_PERIOD";
  public static final String _TYPE_AFTER_REGISTRATION_PERIOD     = "TYPE_AFTER_REGISTRATION_PERIOD";
  public static final String _TYPE_OFFERING_FULL                 = "TYPE_OFFERING_FULL";
  public static final String _TYPE_UNMET_PREREQUISITES           = "TYPE_UNMET_PREREQUISITES";
  public static final String _TYPE_COMPLETED_COURSE              = "TYPE_COMPLETED_COURSE";
  public static final String _TYPE_UNKNOWN                      = "TYPE_UNKNOWN";

  /**
   * Unlike the other type classes this constructor is public. Building a new instance with a value
   * that is already registered replaces the map entry, so later fromValue calls return the new
   * object, and because equals is identity it will not equal the matching constant.
   */
  public UserEnrollmentErrorType(String value)
  {
    this._value_ = value;
    _table_.put(_value_,this);
  }

  /**
   * Constants are created in this order, not the order of the strings above; lookup uses the
   * string key, so the order does not affect fromValue.
   */
  public static final UserEnrollmentErrorType TYPE_CALENDAR_CONFLICT          = new UserEnrollmentErrorType(_TYPE_CALENDAR_CONFLICT);
  public static final UserEnrollmentErrorType TYPE_ALREADY_ENROLLED           = new UserEnrollmentErrorType(_TYPE_ALREADY_ENROLLED);
  public static final UserEnrollmentErrorType TYPE_NOT_ON_ENROLLED_LIST       = new UserEnrollmentErrorType(_TYPE_NOT_ON_ENROLLED_LIST);
  public static final UserEnrollmentErrorType TYPE_SIMILAR_ENROLLED           = new UserEnrollmentErrorType(_TYPE_SIMILAR_ENROLLED);
  public static final UserEnrollmentErrorType TYPE_PENDING_APPROVAL           = new UserEnrollmentErrorType(_TYPE_PENDING_APPROVAL);
  public static final UserEnrollmentErrorType TYPE_PENDING_MANAGER_APPROVAL   = new UserEnrollmentErrorType(_TYPE_PENDING_MANAGER_APPROVAL);
  public static final UserEnrollmentErrorType TYPE_BEFORE_REGISTRATION_PERIOD = new UserEnrollmentErrorType(_TYPE_BEFORE_REGISTRATION_PERIOD);
  public static final UserEnrollmentErrorType TYPE_AFTER_REGISTRATION_PERIOD  = new UserEnrollmentErrorType(_TYPE_AFTER_REGISTRATION_PERIOD);
  public static final UserEnrollmentErrorType TYPE_OFFERING_FULL              = new UserEnrollmentErrorType(_TYPE_OFFERING_FULL);
  public static final UserEnrollmentErrorType TYPE_UNMET_PREREQUISITES        = new UserEnrollmentErrorType(_TYPE_UNMET_PREREQUISITES);  
  public static final UserEnrollmentErrorType TYPE_COMPLETED_COURSE           = new UserEnrollmentErrorType(_TYPE_COMPLETED_COURSE);
  public static final UserEnrollmentErrorType TYPE_UNKNOWN                   = new UserEnrollmentErrorType(_TYPE_UNKNOWN);
  
  

  public String getValue() { return _value_;}
  
  public static UserEnrollmentErrorType fromValue(String value)
    throws IllegalStateException {
    UserEnrollmentErrorType enm = (UserEnrollmentErrorType)_table_.get(value);
    if (enm==null) throw new IllegalStateException();
    return enm;
  }

  public static UserEnrollmentErrorType fromString(String value)
    throws IllegalStateException {
    return fromValue(value);
  }

  public boolean equals(Object obj) {return (obj == this);}
  public int hashCode() {return toString().hashCode();}
  public String toString() { return _value_;}

}
