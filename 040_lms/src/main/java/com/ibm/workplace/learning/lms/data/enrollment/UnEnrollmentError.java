package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * <p>
 * An error relating to an attempt to unenroll a user.
 * </p>
 */
public class UnEnrollmentError
  extends BaseLearningDataObject
{
  private static final long serialVersionUID = 1L;

  /** The type of error that occurred */
  private UnEnrollmentErrorType errorType;
  
  /** The OID of the user that the error relates to */
  private String userOid;
  
  /**
   * 
   * @return The type of error that occurred
   */
  public UnEnrollmentErrorType getErrorType()
  {
    // Equality is by identity, so this never equals a TYPE_UNKNOWN from another error-type class
    // even though the strings match.
    return errorType;
  }

  /**
   * 
   * @param errorType The type of error that occurred
   */
  public void setErrorType(UnEnrollmentErrorType errorType)
  {
    this.errorType = errorType;
  }

  /**
   * 
   * @return The OID of the user that the error relates to
   */
  public String getUserOid()
  {
    // Null until set.
    return userOid;
  }

  /**
   * 
   * @param userOid the OID of the user that the error relates to
   */
  public void setUserOid(String userOid)
  {
    this.userOid = userOid;
  }

}
