/*
 * Mutable bean holding a catalog entry's settings: master identifier, keywords, creation and
 * expiration dates, status, enrollment limits and the enrollment, approval and attendance rules.
 * Each accessor reads or writes one private field with no validation and no derived values. Unlike
 * Offering, its status is held as an OfferingStatus object rather than an int.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.CatalogEntry;

import java.util.Date;

public class PhysicalCourse
  extends CatalogEntry
{
  private String _masterID;
  private String[] _keywords;
  /**
   * Dates are stored and returned as the same object references, so mutating a returned Date
   * changes this course; no ordering between creation and expiration is checked.
   */
  private Date _creationDate;
  private Date _expirationDate;
  /**
   * Holds one of the shared OfferingStatus instances, null until set; compare with ==, as
   * OfferingStatus.equals is identity.
   */
  private OfferingStatus _status;
  private boolean _schedulable;
  private boolean _forCredit;
  private String _courseContactLdapId;
  /**
   * Both limits are 0 when never set; nothing checks that the minimum stays at or below the
   * maximum.
   */
  private int _enrollmentMaximum;
  private int _enrollmentMinimum;
  /**
   * All boolean rules default to false, so a freshly built course has no wait list, no
   * self-enrollment or unenrollment and no approvals required until the setters are called.
   */
  private boolean _hasWaitList;
  private boolean _selfEnrollmentAllowed;
  private boolean _selfUnenrollmentAllowed;
  private boolean _managerApprovalRequired;
  private boolean _approverApprovalRequired;
  /**
   * The approver list is independent of the approval flags; setting approvers does not turn on
   * _approverApprovalRequired.
   */
  private String[] _courseApprovers;
  /**
   * This flag and _studentAttendList are set separately; neither is derived from the other.
   */
  private boolean _studentOnCanAttendList;
  private String[] _studentAttendList;
  private String _language;

  public boolean isApproverApprovalRequired()
  {
    return _approverApprovalRequired;
  }

  public void setApproverApprovalRequired(boolean approverApprovalRequired)
  {
    _approverApprovalRequired = approverApprovalRequired;
  }

  public String[] getCourseApprovers()
  {
    return _courseApprovers;
  }

  /**
   * Keeps the caller's array reference, so later edits to that array are visible through
   * getCourseApprovers.
   */
  public void setCourseApprovers(String[] courseApprovers)
  {
    _courseApprovers = courseApprovers;
  }

  public String getCourseContactLdapId()
  {
    return _courseContactLdapId;
  }

  public void setCourseContactLdapId(String courseContactLdapId)
  {
    _courseContactLdapId = courseContactLdapId;
  }

  public Date getCreationDate()
  {
    return _creationDate;
  }

  public void setCreationDate(Date creationDate)
  {
    _creationDate = creationDate;
  }

  public int getEnrollmentMaximum()
  {
    return _enrollmentMaximum;
  }

  public void setEnrollmentMaximum(int enrollmentMaximum)
  {
    _enrollmentMaximum = enrollmentMaximum;
  }

  public int getEnrollmentMinimum()
  {
    return _enrollmentMinimum;
  }

  public void setEnrollmentMinimum(int enrollmentMinimum)
  {
    _enrollmentMinimum = enrollmentMinimum;
  }

  public Date getExpirationDate()
  {
    return _expirationDate;
  }

  public void setExpirationDate(Date expirationDate)
  {
    _expirationDate = expirationDate;
  }

  public boolean isForCredit()
  {
    return _forCredit;
  }

  public void setForCredit(boolean forCredit)
  {
    _forCredit = forCredit;
  }

  public boolean isHasWaitList()
  {
    return _hasWaitList;
  }

  public void setHasWaitList(boolean hasWaitList)
  {
    _hasWaitList = hasWaitList;
  }

  public String[] getKeywords()
  {
    return _keywords;
  }

  public void setKeywords(String[] keywords)
  {
    _keywords = keywords;
  }

  public boolean isManagerApprovalRequired()
  {
    return _managerApprovalRequired;
  }

  public void setManagerApprovalRequired(boolean managerApprovalRequired)
  {
    _managerApprovalRequired = managerApprovalRequired;
  }

  public String getMasterID()
  {
    return _masterID;
  }

  public void setMasterID(String masterID)
  {
    _masterID = masterID;
  }

  public boolean isSchedulable()
  {
    return _schedulable;
  }

  public void setSchedulable(boolean schedulable)
  {
    _schedulable = schedulable;
  }

  public boolean isSelfEnrollmentAllowed()
  {
    return _selfEnrollmentAllowed;
  }

  public void setSelfEnrollmentAllowed(boolean selfEnrollmentAllowed)
  {
    _selfEnrollmentAllowed = selfEnrollmentAllowed;
  }

  public boolean isSelfUnenrollmentAllowed()
  {
    return _selfUnenrollmentAllowed;
  }

  public void setSelfUnenrollmentAllowed(boolean selfUnenrollmentAllowed)
  {
    _selfUnenrollmentAllowed = selfUnenrollmentAllowed;
  }

  public OfferingStatus getStatus()
  {
    return _status;
  }

  public void setStatus(OfferingStatus status)
  {
    _status = status;
  }

  public String[] getStudentAttendList()
  {
    return _studentAttendList;
  }

  public void setStudentAttendList(String[] studentAttendList)
  {
    _studentAttendList = studentAttendList;
  }

  public boolean isStudentOnCanAttendList()
  {
    return _studentOnCanAttendList;
  }

  public void setStudentOnCanAttendList(boolean studentOnCanAttendList)
  {
    _studentOnCanAttendList = studentOnCanAttendList;
  }

  public String getLanguage()
  {
    return _language;
  }

  public void setLanguage(String language)
  {
    _language = language;
  }

}
