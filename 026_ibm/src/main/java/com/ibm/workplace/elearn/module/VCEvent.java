package com.ibm.workplace.elearn.module;

import java.util.List;

/**
 * This object represents a calendar event such as 'create'.
 *
 */
public class VCEvent
{

  /**
   * Meant to hold one of the EVENT_TYPE_ constants. The no-argument constructor leaves it 0, which
   * matches none of them.
   */
  private int mEventType;

  /**
   * Read and written through getVCSessionOid and setVCSessionOid.
   */
  private String mLvcSessionOid;

  /**
   * Stores the caller's list reference, not a copy. Later changes to that list show through the
   * getter.
   */
  private List mInstructorBookingsAdded;

  private List mInstructorBookingsRemoved;

  /**
   * Represents a VC create event.
   */
  public final static int EVENT_TYPE_CREATE = 1;

  /**
   * Represents a VC update event.
   */
  public final static int EVENT_TYPE_UPDATE = 2;

  /**
   * Represents a VC delete event.
   */
  public final static int EVENT_TYPE_DELETE = 3;

  /**
   * Parameterless constructor.
   */
  public VCEvent()
  {
  }

  /**
   * Constructor
   * @param eventType
   * @param vcSessionOid
   * @param instructorBookingsAdded
   * @param instructorBookingsRemoved
   */
  public VCEvent(int eventType,
                 String vcSessionOid,
                 List instructorBookingsAdded,
                 List instructorBookingsRemoved)
  {
    // All four values are stored as given. Null lists stay null and the event type is not checked
    // against the constants.
    mEventType = eventType;
    mLvcSessionOid = vcSessionOid;
    mInstructorBookingsAdded = instructorBookingsAdded;
    mInstructorBookingsRemoved = instructorBookingsRemoved;
  }

  /**
   * Get the event type, i.e., create/update/delete.
   * @return int
   */
  public int getEventType()
  {
    return mEventType;
  }

  /**
   * Set the event type.
   * @param eventType
   */
  public void setEventType(int eventType)
  {
    mEventType = eventType;
  }

  /**
   * Get the vc session oid.
   * @return vc session oid.
   */
  public String getVCSessionOid()
  {
    return mLvcSessionOid;
  }

  /**
   * Set the vc session oid
   * @param vcSessionOid
   */
  public void setVCSessionOid(String vcSessionOid)
  {
    mLvcSessionOid = vcSessionOid;
  }

  /**
   * Get the instructor bookings added as part of the event.
   * @return the list
   */
  public List getInstructorBookingsAdded()
  {
    return mInstructorBookingsAdded;
  }

  /**
   * Set the instructor bookings added as part of the event.
   * @param instructorBookingsAdded the list
   */
  public void setInstructorBookingsAdded(List instructorBookingsAdded)
  {
    mInstructorBookingsAdded = instructorBookingsAdded;
  }

  /**
   * Get the instructor bookings removed as part of the event.
   * @return the list
   */
  public List getInstructorBookingsRemoved()
  {
    return mInstructorBookingsRemoved;
  }

  /**
   * Set the instructor bookings removed as part of the event.
   * @param instructorBookingsRemoved
   */
  public void setInstructorBookingsRemoved(List instructorBookingsRemoved)
  {
    mInstructorBookingsRemoved = instructorBookingsRemoved;
  }

}
