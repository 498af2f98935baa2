/*
 * Holds the data for one scheduled offering of a catalog entry as a mutable bean: dates, location,
 * registration window, enrollment limits and counts, instructors, discussion settings, booking
 * details and custom fields. Each method is a plain getter or setter over one private field, with
 * no checks, no defaults beyond Java's and no links between fields, so callers must fill related
 * values consistently themselves. Arrays and Date objects are stored and returned by reference,
 * not copied.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.CatalogEntry;
import com.ibm.workplace.learning.lms.data.common.Instructor;

import java.util.Date;

/**
 * ClassroomCourse study plan offering object that stores information on particular offering of the course.
 */
public class Offering
    extends CatalogEntry
{
  /**
   * Identifier of this offering; the setter accepts any value, including null, with no uniqueness
   * check.
   */
  private String _offeringOid;
  private Date _startDate;
  private Date _endDate;  
  private String _city;
  private String _state;
  private String _country;

  private String _offeringDetailsUrl;
  
  /**
   * The registration window and the offering dates are independent fields; no method checks that a
   * start precedes its end or that registration closes before the offering starts.
   */
  private Date _startRegistrationPeriod;
  private Date _endRegistrationPeriod;
  /**
   * Enrollment limits are 0 when never set, and no method checks that the minimum does not exceed
   * the maximum.
   */
  private int _enrollmentMaximum;
  private int _enrollmentMinimum;
  /**
   * Instructors are held twice, as plain strings here and as Instructor objects in _instructor;
   * the two arrays are set separately and are not kept in step.
   */
  private String[] _instructors;
  private boolean _discussionNcs;
  private String _discussionUrl;
  private String _discussionName;
  
  private boolean _calendarAvailable;
  /**
   * Numeric status, separate from the OfferingStatus object in _offeringStatus; setting one does
   * not change the other.
   */
  private int _status;
  private OfferingStatus _offeringStatus;
  /**
   * Free slots and total enrolled are stored exactly as given, not computed from
   * _enrollmentMaximum; for example, a maximum of 20 with 15 enrolled reports 5 free slots only if
   * the caller sets 5.
   */
  private int _freeSlots;
  private int _totalEnrolled;
  private Instructor[] _instructor;
  private BookingDetails[] _bookingDetails;
  private CustomField[] _customFields;
  private boolean _studentWaitListed;

  public boolean isStudentWaitListed()
  {
    return _studentWaitListed;
  }

  public void setStudentWaitListed(boolean studentWaitListed)
  {
    _studentWaitListed = studentWaitListed;
  }

  /**
   * Compare the result against the OfferingStatus constants with ==, since OfferingStatus.equals
   * is identity.
   */
  public OfferingStatus getOfferingStatus()
  {
    return _offeringStatus;
  }

  public void setOfferingStatus(OfferingStatus offeringStatus)
  {
    _offeringStatus = offeringStatus;
  }

  public String getCity()
  {
    return _city;
  }

  public void setCity(String city)
  {
    _city = city;
  }

  public String getCountry()
  {
    return _country;
  }

  public void setCountry(String country)
  {
    _country = country;
  }

  /**
   * Returns the stored Date object itself, so mutating it changes this offering's end date.
   */
  public Date getEndDate()
  {
    return _endDate;
  }

  public void setEndDate(Date endDate)
  {
    _endDate = endDate;
  }

  public String getOfferingDetailsUrl()
  {
    return _offeringDetailsUrl;
  }

  public void setOfferingDetailsUrl(String offeringDetailsUrl)
  {
    _offeringDetailsUrl = offeringDetailsUrl;
  }

  public String getOfferingOid()
  {
    return _offeringOid;
  }

  public void setOfferingOid(String offeringOid)
  {
    _offeringOid = offeringOid;
  }

  public Date getStartDate()
  {
    return _startDate;
  }

  public void setStartDate(Date startDate)
  {
    _startDate = startDate;
  }

  public String getState()
  {
    return _state;
  }

  public void setState(String state)
  {
    _state = state;
  }

  /**
   *
   * @return boolean
   */
  public boolean isCalendarAvailable()
  {
    return _calendarAvailable;
  }

  /**
   *
   * @param calendarAvailable
   */
  public void setCalendarAvailable(boolean calendarAvailable)
  {
    _calendarAvailable = calendarAvailable;
  }

  /**
   *
   * @return boolean
   */
  public boolean isDiscussionNcs()
  {
    return _discussionNcs;
  }

  /**
   *
   * @param discussionNcs
   */
  public void setDiscussionNcs(boolean discussionNcs)
  {
    _discussionNcs = discussionNcs;
  }

  /**
   *
   * @return String
   */
  public String getDiscussionUrl()
  {
    return _discussionUrl;
  }

  /**
   *
   * @param discussionUrl
   */
  public void setDiscussionUrl(String discussionUrl)
  {
    _discussionUrl = discussionUrl;
  }

  /**
   *
   * @return Date
   */
  public Date getEndRegistrationPeriod()
  {
    return _endRegistrationPeriod;
  }

  /**
   *
   * @param endRegistrationPeriod
   */
  public void setEndRegistrationPeriod(Date endRegistrationPeriod)
  {
    _endRegistrationPeriod = endRegistrationPeriod;
  }

  /**
   *
   * @return int
   */
  public int getEnrollmentMaximum()
  {
    return _enrollmentMaximum;
  }

  /**
   *
   * @param enrollmentMaximum
   */
  public void setEnrollmentMaximum(int enrollmentMaximum)
  {
    _enrollmentMaximum = enrollmentMaximum;
  }

  /**
   *
   * @return int
   */
  public int getEnrollmentMinimum()
  {
    return _enrollmentMinimum;
  }

  /**
   *
   * @param enrollmentMinimum
   */
  public void setEnrollmentMinimum(int enrollmentMinimum)
  {
    _enrollmentMinimum = enrollmentMinimum;
  }

  /**
   *
   * @return String[]
   */
  public String[] getInstructors()
  {
    return _instructors;
  }

  /**
   *
   * @param instructors
   */
  public void setInstructors(String[] instructors)
  {
    // Keeps the caller's array reference without copying, so later changes the caller makes to its
    // elements show through getInstructors.
    _instructors = instructors;
  }

  /**
   *
   * @return Date
   */
  public Date getStartRegistrationPeriod()
  {
    return _startRegistrationPeriod;
  }

  /**
   *
   * @param startRegistrationPeriod
   */
  public void setStartRegistrationPeriod(Date startRegistrationPeriod)
  {
    _startRegistrationPeriod = startRegistrationPeriod;
  }

  /**
   * @return int
   */
  public int getStatus()
  {
    return _status;
  }

  /**
   *
   * @param status
   */
  public void setStatus(int status)
  {
    _status = status;
  }

  public int getFreeSlots()
  {
    return _freeSlots;
  }

  public void setFreeSlots(int freeSlots)
  {
    _freeSlots = freeSlots;
  }

  public int getTotalEnrolled()
  {
    return _totalEnrolled;
  }

  public void setTotalEnrolled(int totalEnrolled)
  {
    _totalEnrolled = totalEnrolled;
  }
  public Instructor[] getInstructor()
  {
      return _instructor;
  }
  public void setInstructor(Instructor[] instructor)
  {
    _instructor = instructor;
  }

  public String getDiscussionName()
  {
      return _discussionName;
  }
  public void setDiscussionName(String discussionName)
  {
    _discussionName = discussionName;
  }

  public BookingDetails[] getBookingDetails()
   {
      return _bookingDetails;
   }
  public void setBookingDetails(BookingDetails[] bookingDetails)
  {
   _bookingDetails = bookingDetails;
  }

  public CustomField[] getCustomFields()
  {
      return _customFields;
  }
  public void setCustomFields(CustomField[] customFields)
  {
    _customFields = customFields;
  }
}
