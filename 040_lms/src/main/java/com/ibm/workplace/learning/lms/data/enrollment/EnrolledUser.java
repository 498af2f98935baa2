/*
 * Extends the shared User data with that user's enrollment in a course: completion and enrollment
 * dates, an enrollment OID and a numeric enrollment status, each with a direct getter and setter.
 */
package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.workplace.learning.lms.data.common.User;

import java.util.Date;

/**
 * <p>
 * A user  enrolled for a course.
 * </p>
 */
public class EnrolledUser extends User
{   
  private static final long serialVersionUID = -2746683454355547756L;
   
  //---------------
  // Data Members
  //---------------
  
  private Date _completionDate = null;
  /**
   * Dates are stored and returned by reference, so changing a passed Date object changes what this
   * user reports.
   */
  private Date _enrollmentDate = null;
  private String _enrollmentOid = null;
  /**
   * Starts at 0, and setEnrollmentStatus stores any int unchanged, so no range of valid status
   * codes is enforced here.
   */
  private int _enrollmentStatus = 0;
  
  //-----------------------
  // Public Accessor Methods
  //-----------------------

  public Date getCompletionDate()
  {
      return _completionDate;
  }
  
  public Date getEnrollmentDate()
  {
    return _enrollmentDate;
  }
  
  public String getEnrollmentOid()
  {
    return _enrollmentOid;
  }

  public int getEnrollmentStatus()
  {
    return _enrollmentStatus;
  }
  
  //---------------------------------
  // Public Mutator (Set) Methods
  //---------------------------------
  
  public void setCompletionDate( Date completionDate )
  {
      _completionDate = completionDate;
  }
  
  public void setEnrollmentDate( Date enrollmentDate )
  {
    _enrollmentDate = enrollmentDate;
  }
  
  public void setEnrollmentOid( String enrollmentOid )
  {
    _enrollmentOid = enrollmentOid;
  }
  
  public void setEnrollmentStatus( int enrollmentStatus )
  {
    _enrollmentStatus = enrollmentStatus;
  }
}
