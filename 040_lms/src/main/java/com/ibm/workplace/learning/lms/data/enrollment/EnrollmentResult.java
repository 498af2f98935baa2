package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * <p>
 * Contains the results of an enrollment request.
 * </p>
 */
public class EnrollmentResult 
  extends BaseLearningDataObject
{
  private static final long serialVersionUID = 1L;

  /** The OID of the course that the user was enrolled in */
  private String courseOid;
  
  /** The OIDs of the users that were enrolled */
  private String[] enrolledUsers;
  
  /** Any enrollment errors */
  private EnrollmentError[] enrollmentErrors;
  
  /** Whether all of the requested students were enrolled -
   *  true if OIDs of all users in the request were enrolled */
  private boolean allStudentsEnrolled;
  
  /** The type of error that occurred (when enrolling a single student) 
   *  Null in all other cases.
   */
  private EnrollmentErrorType errorType;
  
  /**
   * 
   * @return The OID of the course that the user was enrolled in
   */
  public String getCourseOid()
  {
    return courseOid;
  }

  /**
   * 
   * @param courseOid the OID of the course that the user was enrolled in
   */
  public void setCourseOid(String courseOid)
  {
    this.courseOid = courseOid;
  }

  /**
   * 
   * @return the OIDs of the users that were enrolled
   */
  public String[] getEnrolledUsers()
  {
    // Returns the stored array, not a copy, or null if never set.
    return enrolledUsers;
  }

  /**
   * 
   * @param enrolledUsers the OIDs of the users that were enrolled
   */
  public void setEnrolledUsers(String[] enrolledUsers)
  {
    this.enrolledUsers = enrolledUsers;
  }

  /**
   * 
   * @return Any enrollment errors
   */
  public EnrollmentError[] getEnrollmentErrors()
  {
    // Null if never set, so callers cannot count on an empty array.
    return enrollmentErrors;
  }

  /**
   * 
   * @param enrollmentErrors any enrollment errors
   */
  public void setEnrollmentErrors(EnrollmentError[] enrollmentErrors)
  {
    this.enrollmentErrors = enrollmentErrors;
  }
  
  /**
   *  true if OIDs of all users in the request were enrolled 
   */
  public boolean isAllStudentsEnrolled()
  {
    // Defaults to false until set. Nothing here derives it from enrolledUsers or enrollmentErrors,
    // so the producer must keep them consistent.
    return allStudentsEnrolled;
  }

  /**
   * true if OIDs of all users in the request were enrolled
   */
  public void setAllStudentsEnrolled(boolean allStudentsEnrolled)
  {
    this.allStudentsEnrolled = allStudentsEnrolled;
  }

  /**
   * The type of error that occurred (when enrolling a single student) 
   *  Null in all other cases.
   */
  public EnrollmentErrorType getErrorType()
  {
    // Request-level kinds such as registration period or student limit. Per-user reasons live in
    // each EnrollmentError as UserEnrollmentErrorType instead.
    return errorType;
  }

  /**
   * The type of error that occurred (when enrolling a single student) 
   *  Null in all other cases.
   */
  public void setErrorType(EnrollmentErrorType errorType)
  {
    this.errorType = errorType;
  }

}
