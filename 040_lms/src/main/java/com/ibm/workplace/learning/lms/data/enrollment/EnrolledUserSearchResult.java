package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.workplace.learning.lms.data.common.BaseSearchResult;

/**
 * <p>
 * The result of a search for enrolled users.
 * </p>
 */
public class EnrolledUserSearchResult extends BaseSearchResult
{
  private static final long serialVersionUID = 1L;
  
  /** The enrolled members that matched the search criteria */
  private EnrolledUser[] enrolledUsers;
  
  
  // Static Members
  public static long getSerialVersionUID() {
    // Always returns 1, the fixed serialization id declared above.
    return serialVersionUID;
  }

  
  // Public Methods
  
  public EnrolledUser[] getEnrolledUsers()
  {
    // Null until set; the array is returned as stored, not copied.
    return enrolledUsers;
  }

  public void setEnrolledUsers(EnrolledUser[] enrolledUsers)
  {
    this.enrolledUsers = enrolledUsers;
  }
}
