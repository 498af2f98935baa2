/*
 * Subclass of Offering that redeclares its own private copies of the registration window,
 * enrollment limits, instructor names, discussion settings, calendar flag and numeric status, and
 * overrides each matching getter and setter to use those copies. Through an OfferingDetail, these
 * properties read and write the subclass fields, while Offering's same-named private fields stay
 * at their defaults. All other properties, such as dates, location, counts and the OfferingStatus
 * object, are inherited unchanged.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import java.util.Date;

/**
 * ClassroomCourse study plan offering object that stores information on particular offering of the course.
 */

public class OfferingDetail extends Offering {

  /**
   * These fields hide Offering's private fields of the same names, so any Offering method that
   * reads its own fields directly would not see values set here.
   */
  private Date _startRegistrationPeriod;
  private Date _endRegistrationPeriod;
  private int _enrollmentMaximum;
  private int _enrollmentMinimum;
  private String[] _instructors;
  private boolean _discussionNcs;
  private String _discussionUrl;
  private String _discussionName;
  private boolean _calendarAvailable;
  private int _status;

  /**
   * Runs Offering's implicit no-argument constructor; every field starts at Java's default of
   * null, false or 0.
   */
  public OfferingDetail(){
    super();
  }

  /**
   *
   * @return boolean
   */
  public boolean isCalendarAvailable() {
    return _calendarAvailable;
  }

  /**
   *
   * @param calendarAvailable
   */
  public void setCalendarAvailable(boolean calendarAvailable) {
    _calendarAvailable = calendarAvailable;
  }

  /**
   *
   * @return boolean
   */
  public boolean isDiscussionNcs() {
    return _discussionNcs;
  }

  /**
   *
   * @param discussionNcs
   */
  public void setDiscussionNcs(boolean discussionNcs) {
    _discussionNcs = discussionNcs;
  }

  /**
   *
   * @return String
   */
  public String getDiscussionUrl() {
    return _discussionUrl;
  }

  /**
   *
   * @param discussionUrl
   */
  public void setDiscussionUrl(String discussionUrl) {
    _discussionUrl = discussionUrl;
  }

  /**
   *
   * @return Date
   */
  public Date getEndRegistrationPeriod() {
    return _endRegistrationPeriod;
  }

  /**
   *
   * @param endRegistrationPeriod
   */
  public void setEndRegistrationPeriod(Date endRegistrationPeriod) {
    _endRegistrationPeriod = endRegistrationPeriod;
  }

  /**
   *
   * @return int
   */
  public int getEnrollmentMaximum() {
    return _enrollmentMaximum;
  }

  /**
   *
   * @param enrollmentMaximum
   */
  public void setEnrollmentMaximum(int enrollmentMaximum) {
    _enrollmentMaximum = enrollmentMaximum;
  }

  /**
   *
   * @return int
   */
  public int getEnrollmentMinimum() {
    return _enrollmentMinimum;
  }

  /**
   *
   * @param enrollmentMinimum
   */
  public void setEnrollmentMinimum(int enrollmentMinimum) {
    _enrollmentMinimum = enrollmentMinimum;
  }

  /**
   *
   * @return String[]
   */
  public String[] getInstructors() {
    return _instructors;
  }

  /**
   *
   * @param instructors
   */
  public void setInstructors(String[] instructors) {
    _instructors = instructors;
  }

  /**
   *
   * @return Date
   */
  public Date getStartRegistrationPeriod() {
    return _startRegistrationPeriod;
  }

  /**
   *
   * @param startRegistrationPeriod
   */
  public void setStartRegistrationPeriod(Date startRegistrationPeriod) {
    _startRegistrationPeriod = startRegistrationPeriod;
  }

  /**
   * @return int
   */
  public int getStatus() {
    return _status;
  }

  /**
   *
   * @param status
   */
  public void setStatus(int status) {
    _status = status;
  }

  /**
   * Overrides the Offering version as well, so a discussion name set through this class is stored
   * only in this subclass field.
   */
  public String getDiscussionName() {
    return _discussionName;
  }

  public void setDiscussionName(String discussionName) {
    _discussionName = discussionName;
  }
}
