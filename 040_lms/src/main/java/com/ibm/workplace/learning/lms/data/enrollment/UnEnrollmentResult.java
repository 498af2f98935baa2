package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * <p>
 * Contains the results of an unenrollment request.
 * </p>
 */
public class UnEnrollmentResult
  extends BaseLearningDataObject
{
  private static final long serialVersionUID = 1L;

  /** The OIDs of the users that were unenrolled */
  private String[] unenrolledUsers;
  
  /** The OID of the course that the user was unenrolled from */
  private String courseOid;
  
  /**
   * Each entry names its user through userOid. Null if never set, so check before iterating.
   */
  private UnEnrollmentError[] errors;

  /**
   * 
   * @return The OID of the course that the user was unenrolled from
   */
  public String getCourseOid()
  {
    return courseOid;
  }

  /**
   * 
   * @param courseOid the OID of the course that the user was unenrolled from
   */
  public void setCourseOid(String courseOid)
  {
    this.courseOid = courseOid;
  }

  public UnEnrollmentError[] getErrors() {
     return errors;
  }

  public void setErrors(UnEnrollmentError[] errors) {
    this.errors = errors;
  }
  
  /**
   * 
   * @return the OIDs of the users that were unenrolled
   */
  public String[] getUnenrolledUsers()
  {
    // Returned by reference, not copied; null if never set.
    return unenrolledUsers;
  }

  /**
   * 
   * @param unenrolledUsers the OIDs of the users that were unenrolled
   */
  public void setUnenrolledUsers(String[] unenrolledUsers)
  {
    this.unenrolledUsers = unenrolledUsers;
  }

}
