package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * <p>
 * An error relating to an attempt to enroll a user.
 * </p>
 */
public class EnrollmentError
  extends BaseLearningDataObject
{
  private static final long serialVersionUID = 1L;

  /** The type of error that occurred */
  private UserEnrollmentErrorType errorType;
  
  /** The OID of the user that the error relates to */
  private String userOid;
  
  /** Any unmet prerequisites that prevent enrollment */
  private String[] unmetPrerequisites;
  
  /**
   * 
   * @return The type of error that occurred
   */
  public UserEnrollmentErrorType getErrorType()
  {
    // Uses the per-user UserEnrollmentErrorType, not the request-level EnrollmentErrorType.
    return errorType;
  }

  /**
   * 
   * @param errorType The type of error that occurred
   */
  public void setErrorType(UserEnrollmentErrorType errorType)
  {
    this.errorType = errorType;
  }

  /**
   * 
   * @return The OID of the user that the error relates to
   */
  public String getUserOid()
  {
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

  /**
   * Returns the stored array, not a copy. It is null when never set, so callers must handle null
   * as well as empty.
   */
  public String[] getUnmetPrerequisites()
  {
    return this.unmetPrerequisites;
  }

  public void setUnmetPrerequisites(String[] unmetPrerequisites)
  {
    this.unmetPrerequisites = unmetPrerequisites;
  } 
}
