package com.ibm.workplace.elearn.module;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.manager.BookingMgr;
import com.ibm.workplace.elearn.manager.BookingRequirementMgr;
import com.ibm.workplace.elearn.manager.EquipmentRequestMgr;
import com.ibm.workplace.elearn.manager.InstructorBookingMgr;
import com.ibm.workplace.elearn.manager.LocationMgr;
import com.ibm.workplace.elearn.manager.MetaDataMgr;
import com.ibm.workplace.elearn.manager.RepeatingCalElementMgr;
import com.ibm.workplace.elearn.manager.RoomMgr;
import com.ibm.workplace.elearn.model.AbstractCalendarEntry;
import com.ibm.workplace.elearn.model.BookingBean;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.BookingRequirementBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.EquipmentRequestBean;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.InstructorBookingBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.RepeatingCalElementBean;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.notification.NotificationAgent;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseModule;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Booking and equipment request operations that keep bookings, instructor bookings, calendar
 * entries and notifications in step.
 */
public class ResourceModuleImpl extends BaseModule implements ResourceModule,
    ModuleConstants
{
  // Get log instances
  static private ResourceBundle LOG_RESOURCE_BUNDLE = ResourceBundle
      .getBundle(ResourceModuleImpl.LOG_RESOURCE_BUNDLE_NAME);

  static private Logger _logger = Logger.getLogger(ResourceModuleImpl.LOG_SOURCE_CLASS,
      ResourceModuleImpl.LOG_RESOURCE_BUNDLE_NAME);

  /**
   * Both levels are read once when the class loads, so a later change to the logger level does not
   * turn this class's FINE or FINER output on or off.
   */
  static private boolean _isDebugEnabled = ResourceModuleImpl._logger.isLoggable(Level.FINE);

  static private boolean _isTraceExitEntryEnabled = ResourceModuleImpl._logger
      .isLoggable(Level.FINER);

  /**
   * These collaborators are static and shared by all instances.
   */
  private static EnrollmentModule mEnrollmentModule = null;
  private static RoomMgr mRoomMgr;

  private static LocationMgr mLocationMgr;

  private static BookingMgr mBookingMgr;

  private static BookingRequirementMgr mBookingRequirementMgr;

  private static InstructorBookingMgr mInstructorBookingMgr;

  private static EquipmentRequestMgr mEquipmentRequestMgr;

  private static RepeatingCalElementMgr mRepeatingCalElementMgr;

  private static CalendarModule mCalendarModule;

  private static UserModule mUserModule;

  private static NotificationAgent mNotificationAgent;

  private static MetaDataMgr mMetaDataMgr;

  /**
   * This method updates booking information
   * @param offeringHelper
   *          Offering of the booking
   * @param bookingHelper
   *          Booking with modified information
   */
  public void updateBooking(OfferingHelper offeringHelper,
      BookingHelper bookingHelper) throws MethodCheckException,
      SystemBusinessException
  {
    if (_isTraceExitEntryEnabled)
      _logger.entering(LOG_SOURCE_CLASS, "updateBooking",
          new Object[] { bookingHelper });

    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.updateBooking");
    try
    {
      int changed = 0; // 1 when the room or the booking dates/times changed
      BookingBean booking = bookingHelper.getBooking();
      // Once set to 1 the flag stays 1, since each later line only ORs in another dirty check. It
      // is computed before the start and end dates are overwritten below, and it alone decides
      // whether enrolled users and unmodified instructors are notified.
      changed = (changed == 1 || booking.isRoomOidDirty()) ? 1 : 0;
      RepeatingCalElementBean repCalElement = bookingHelper
          .getRepeatingCalElement();
      changed =
          (changed == 1 || repCalElement.isStartDateDirty()) ? 1 : 0;
      changed =
          (changed == 1 || repCalElement.isStartTimeDirty()) ? 1 : 0;
      changed = (changed == 1 || repCalElement.isEndDateDirty()) ? 1 : 0;
      changed = (changed == 1 || repCalElement.isEndTimeDirty()) ? 1 : 0;
      List requirements = bookingHelper.getInstructors();

      // Determine what instructors have been added or removed or are unmodified
      List newRequirementOids = new ArrayList(requirements.size());
      Iterator iterRequirements = requirements.iterator();
      InstructorBean iBean = null;
      while (iterRequirements.hasNext())
      {
        iBean = (InstructorBean) iterRequirements.next();

        // We want all the bean oids but it may contain duplicates
        newRequirementOids.add(iBean.getOid());
      }
      // currently booked instructors
      List oldRequirementOids = bookingHelper.getBooking()
          .getBookedInstructors();
      // The added, deleted and unmodified split is taken here, before saveBookingInstructors
      // replaces the booked list. The notification loops below therefore work from the instructors
      // as they were before this update.
      InstructorChangeUtil instructorsChangeUtil = new InstructorChangeUtil(
          newRequirementOids, oldRequirementOids);
      Collection unmodifiedInstructorOidList = instructorsChangeUtil
          .getUnmodifiedInstructorOidList();
      Collection addedInstructorOidList = instructorsChangeUtil
          .getAddedInstructorOidList();
      Collection deletedInstructorOidList = instructorsChangeUtil
          .getDeletedInstructorOidList();

      // Persist the booking requirement only when it has no master
      BookingRequirementBean bookRegble = bookingHelper.getBookingRequirement();
      // A requirement that has a master oid is left unchanged here.
      if (null == bookRegble.getMasterOid())
      {
        mBookingRequirementMgr.update(bookRegble);
      }
      // *************************************************************
      // need to check to make sure the room can be modified
      // throws exception if user does not have access
      // *************************************************************
      if (null != bookingHelper.getBooking().getRoomOid() && !checkAccess(
          "R" + bookingHelper.getBooking().getRoomOid(), 100)
          )
      {
        // This is thrown after the booking requirement update above has already run, but before
        // any calendar entry, instructor booking or notification is touched.
        throw new SystemBusinessException(LOG_RESOURCE_BUNDLE
            .getString("err_NLSID_BOOKING_CREATION_FAILURE"),
            LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid285"));
      }

      // finds all the room and instructor calendar entries for this booking
      List oldCalEntries = mCalendarModule
          .findRoomInstructorCalBySchedulableEventRefOID(bookingHelper
              .getOid());

      // The dates are overwritten with the start and end time values before they are copied into
      // any calendar entry, so every entry written below carries the time values in both fields.
      // oldCalEntries was read before saveBookingInstructors adds entries, so the room and
      // offering lookups below see only entries that existed before this call.
      RepeatingCalElementBean repCalElementBean = bookingHelper
          .getRepeatingCalElement();
      repCalElementBean.setStartDate(repCalElementBean.getStartTime());
      repCalElementBean.setEndDate(repCalElementBean.getEndTime());

      // sync the booked instructors and their calendar entries
      saveBookingInstructors(bookingHelper, repCalElementBean, oldCalEntries);

      // ******************************************************
      // remove all repeatingcalelement oids of not selected room
      // ******************************************************

      List replacedRoomOids = bookingHelper.getReplacedRoomOids();

      // Possible to have no overflow
      if (replacedRoomOids.size() > 0)
      {
        // find all calendar elements for this booking
        List repCalElements = mRepeatingCalElementMgr
            .findRepCalElementBySchedulableEventRefOID(bookingHelper
                .getOid());

        Iterator elements = repCalElements.iterator();
        RepeatingCalElementBean repCalBean = null;
        while (elements.hasNext())
        {
          repCalBean = (RepeatingCalElementBean) elements.next();

          String schedulableOid = repCalBean.getSchedulableRefOid();

          // delete the element if its schedulable matches any
          // of the replaced rooms
          Iterator replacedRooms = replacedRoomOids.iterator();
          String roomOid = null;
          while (replacedRooms.hasNext())
          {
            roomOid = (String) replacedRooms.next();
            // Null oids in the replaced list are skipped. Matching is by string equality against
            // the element's schedulable oid.
            if (null != roomOid && roomOid.equals(schedulableOid))
              mRepeatingCalElementMgr.deleteRepCalElementByOID(repCalBean
                  .getOid());
          }
        }
      }

      // ******************************************************
      // room update section
      // ******************************************************

      // ******************************************************
      // if the room already has a calendar entry
      // then update it
      // else
      // create a new one
      // ******************************************************
      AbstractCalendarEntry tmp = null;
      // don't add if no room is selected to book with
      if (null != bookingHelper.getRoomOid())
      {
        // The room is matched by its oid among the entries found before this call. An existing
        // entry is rewritten; a room with no entry there gets a new ROOM entry.
        tmp = findByRefOID(oldCalEntries, bookingHelper.getRoomOid());
        if (null != tmp) // all ready scheduled
        {
          // update calendar entry
          AssignDatesInfo(repCalElementBean, tmp);
          mCalendarModule.updateCalendarEntry(tmp, true);
          audit("reso_0005", bookingHelper.getOid(), bookingHelper
              .getRoomOid());
        } else
        // new room so make a new calendar entry
        {
          RepeatingCalElementBean c = new RepeatingCalElementBean();
          AssignDatesInfo(repCalElementBean, c);
          c.setSchedulableEventType("BOOKING");
          c.setSchedulableEventRefOid(bookingHelper.getOid());
          c.setSchedulableType("ROOM");
          c.setSchedulableRefOid(bookingHelper.getRoomOid());
          mCalendarModule.addCalendarEntry(c, true);
          audit("reso_0005", bookingHelper.getOid(), bookingHelper
              .getRoomOid());
        }
      }
      // ******************************************************
      // end room update section
      // ******************************************************

      // ******************************************************
      // Offering Update Section
      // ******************************************************

      // Find calendar entry for the booking's offering
      tmp = findByRefOID(oldCalEntries, bookingHelper.getOfferingOid());
      // The offering's entry is only updated here; when none exists, none is created.
      if (null != tmp) // all ready scheduled
      {
        // update calendar entry
        AssignDatesInfo(repCalElementBean, tmp);
        mCalendarModule.updateCalendarEntry(tmp, true);
      }

      // ********************************************************
      // Equipment Request update
      // ********************************************************
      if (bookingHelper.getEquipmentRequest() != null)
      {
        EquipmentRequestBean equipBean = bookingHelper.getEquipmentRequest();

        // A request not yet tied to a booking is attached to this one before it is saved.
        if (null == equipBean.getBookingOid())
        {
          equipBean.setBookingOid(bookingHelper.getOid());
        }
        this.updateEquipmentRequest(bookingHelper.getEquipmentRequest());
      }

      // booking information section
      if ((bookingHelper.isRepeatingCalElementDirty() && null != bookingHelper
          .getRoomOid())
          || bookingHelper.getBooking().isDirty())
      {
        // ******************************************************
        // Update ICAL student and instructor
        // ******************************************************
        int idx = booking.getIcalIndex();
        // The ical index goes up by one on each persisted change, before updateBooking, so the
        // stored booking carries the new index. An index of 3 becomes 4.
        idx = idx + 1;
        booking.setIcalIndex(idx);

        // The recurrence id must be set here, since its time is read whether or not debug logging
        // is on.
        long orgBookingStartDate = booking.getIcalRecurrenceId().getTime();
        long newBookingStartDate = bookingHelper.getStartTime().getTime();
        int newIcalIndex = booking.getIcalIndex();

        Object[] logMessageParms = new Object[] {
            booking.getIcalIdInstructor(), booking.getIcalIdStudent(),
            Long.toString(orgBookingStartDate),
            Long.toString(newBookingStartDate),
            Integer.toString(newIcalIndex) };
        if (_isDebugEnabled)
        {
          _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "updateBooking",
              "info_updated_booking_with_icalInstructor", logMessageParms);
        }
        mBookingMgr.updateBooking(booking);
        // This audit runs only when a room is set and the calendar element is not dirty.
        if ((!bookingHelper.isRepeatingCalElementDirty())
            && null != bookingHelper.getRoomOid())
        {
          audit("reso_0005", bookingHelper.getOid(), bookingHelper
              .getRoomOid());
        }
      }
      String offeringOid = bookingHelper.getOfferingOid();

      // Enrolled users and unmodified instructors are told only when the room, dates or times
      // changed. Added and deleted instructors below are notified whatever the flag.
      if (changed == 1) // send update calendar item notification
      {
        // Notify the users enrolled in the booking's offering
        List enrollments = mEnrollmentModule
            .findEnrollmentsByOfferingOid(offeringOid);
        for (Iterator itr = enrollments.iterator(); itr.hasNext();)
        {
          EnrollmentBean enrollmentBean = (EnrollmentBean) itr.next();
          // Enrollment records that are not in the enrolled state get no notice.
          if (!enrollmentBean.isEnrolled())
          {
            continue;
          }
          String userOid = enrollmentBean.getUserOid();
          User user = mUserModule.getUserByOid(userOid);
          mNotificationAgent.sendIcal(bookingHelper,
              2, user, false);

          sendBookingRescheduledNotification(user, offeringHelper,
              bookingHelper);
        }

        // Notify not changed instructors
        for (Iterator itr = unmodifiedInstructorOidList.iterator(); itr
            .hasNext();)
        {
          String instructorOid = (String) itr.next();
          InstructorBean instructorBean = findInstructorBeanByOID(instructorOid);
          User user = getUserFromInstructorBean(instructorBean);
          mNotificationAgent.sendIcal(bookingHelper,
              2, user, true);
          sendBookingRescheduledNotification(user, offeringHelper,
              bookingHelper);
        }
      }
      // Notify deleted instructors
      for (Iterator itr = deletedInstructorOidList.iterator(); itr
          .hasNext();)
      {
        String instructorOid = (String) itr.next();
        InstructorBean instructorBean = findInstructorBeanByOID(instructorOid);
        User user = getUserFromInstructorBean(instructorBean);
        mNotificationAgent.sendIcal(bookingHelper,
            3, user, true);

        sendInstructorBookingNotification(instructorBean, bookingHelper,
            offeringHelper, false);
      }

      // Notify added instructors
      for (Iterator itr = addedInstructorOidList.iterator(); itr.hasNext();)
      {
        String instructorOid = (String) itr.next();
        InstructorBean instructorBean = findInstructorBeanByOID(instructorOid);
        User user = getUserFromInstructorBean(instructorBean);
        mNotificationAgent.sendIcal(bookingHelper, 1,
            user, true);

        sendInstructorBookingNotification(instructorBean, bookingHelper,
            offeringHelper, true);
      }
    }
    catch (MappingException me)
    {
      // Mapping and SQL failures share one message and differ only in the exception id. The exit
      // trace is not logged on these paths.
      throw new SystemBusinessException(LOG_RESOURCE_BUNDLE
          .getString("err_NLSID_BOOKING_UPDATE_FAILURE"), LOG_RESOURCE_BUNDLE
          .getString("err_general_exceptionid84"), me);
    } catch (SQLException se)
    {
      throw new SystemBusinessException(LOG_RESOURCE_BUNDLE
          .getString("err_NLSID_BOOKING_UPDATE_FAILURE"), LOG_RESOURCE_BUNDLE
          .getString("err_general_exceptionid85"), se);
    }
    if (_isTraceExitEntryEnabled)
      _logger.exiting(LOG_SOURCE_CLASS, "updateBooking");
  }

  /**
   * Subroutine of updateBooking which maintains the booking's association to
   * instructors
   */
  private void saveBookingInstructors(BookingHelper bookingHelper,
      RepeatingCalElementBean repeatingCalEntry,
      List scheduledInstrCalEntries) throws MethodCheckException,
      MappingException, SQLException, SystemBusinessException
  {
    // ******************************************************
    // begin instr booking Update
    // ******************************************************

    List instructors = bookingHelper.getInstructors();

    // remove duplicates from the interface list in order to avoid foreign key
    // problems.
    removeDupInstructors(instructors);

    // find oids for interface list
    List intructorOids = new ArrayList(instructors.size());
    // These oids are built from the list after duplicates were removed. The oid list built in
    // updateBooking was taken before that and may still hold duplicates.
    Iterator iter = instructors.iterator();
    InstructorBean iBean = null;
    while (iter.hasNext())
    {
      iBean = (InstructorBean) iter.next();
      intructorOids.add(iBean.getOid());
    }
    // find oids for booking list
    List bookedInstructors = bookingHelper.getBooking()
        .getBookedInstructors();
    List bookedOids = new ArrayList(bookedInstructors.size());
    iter = bookedInstructors.iterator();
    InstructorBookingBean iBookingBean = null;
    while (iter.hasNext()) // get a list of booked instructors
    {
      iBookingBean = (InstructorBookingBean) iter.next();
      bookedOids.add(iBookingBean.getInstructorOid());
    }
    List addedBookings = new ArrayList(intructorOids.size());
    iter = intructorOids.iterator();
    String instrOid = null;
    while (iter.hasNext())
    {
      instrOid = (String) iter.next();

      // Find the added booking instructors
      if (bookedOids.contains(instrOid) == false)
      {
        // A newly listed instructor gets both an instructor booking row and its own calendar entry
        // with the booking's dates.
        InstructorBookingBean ibb = new InstructorBookingBean();
        ibb.setInstructorOid(instrOid);
        ibb.setBookingOid(bookingHelper.getOid());
        mInstructorBookingMgr.createInstructorBooking(ibb);
        addedBookings.add(ibb); // store it, for final sync of list
        RepeatingCalElementBean c = new RepeatingCalElementBean(); // brand
                                                               // new
                                                               // instructor
                                                               // booking
        AssignDatesInfo(repeatingCalEntry, c);
        c.setSchedulableEventType("BOOKING");
        c.setSchedulableType("INSTRUCTOR");
        c.setSchedulableRefOid(instrOid);
        c.setSchedulableEventRefOid(bookingHelper.getOid());
        mCalendarModule.addCalendarEntry(c, true);
        audit("reso_0007", bookingHelper.getOid(), instrOid);
      } else
      // old booking needs to be updated
      {
        // An instructor who is already booked keeps its booking. Its entry is rewritten only when
        // the calendar element is dirty, and nothing is created if no entry is found.
        if (bookingHelper.isRepeatingCalElementDirty())
        {
          AbstractCalendarEntry tmp = findByRefOID(
              scheduledInstrCalEntries, instrOid);
          if (null != tmp) // all ready scheduled
          {
            // update calendar entry
            AssignDatesInfo(repeatingCalEntry, tmp);
            mCalendarModule.updateCalendarEntry(tmp, true);
            audit("reso_0008", bookingHelper.getOid(), instrOid);
          }
        }
      }
    }

    // find what instructors have been removed
    // and delete the instructor booking related to those removed and their
    // calendar entries
    List removedBookings = new ArrayList(bookedOids.size());
    // Bookings whose instructor is no longer in the interface list are deleted together with their
    // calendar entry.
    iter = bookedInstructors.iterator(); // look through booked instructors
                                       // list
    while (iter.hasNext())
    {
      iBookingBean = (InstructorBookingBean) iter.next();
      // if entry is no longer found mark for deletion
      if (intructorOids.contains(iBookingBean.getInstructorOid()) == false)
      {
        mInstructorBookingMgr
            .deleteInstructorBookingByOID(iBookingBean.getOid());
        removedBookings.add(iBookingBean); // store it for final sync
        // find calendar entry to remove
        AbstractCalendarEntry entryToRemove = findByRefOID(
            scheduledInstrCalEntries, iBookingBean.getInstructorOid());
        // Each dropped instructor must have an entry in scheduledInstrCalEntries, since the lookup
        // result is used directly.
        mCalendarModule.removeCalendarEntryByOID(entryToRemove.getOid());
        audit("reso_0009", bookingHelper.getOid(), iBookingBean
            .getInstructorOid());
      }
      // otherwise do nothing
    }

    // ******************************************************
    // sync the list based on removed, added elements and what was already
    // existing
    // ******************************************************
    List refreshedBookings = bookingHelper.getBooking()
        .getBookedInstructors();

    // The booked list is rebuilt as existing plus added minus removed. For example, booked A and B
    // with an interface list of B and C gives added C and removed A, so the list becomes B, C.
    // removeAll matches by equals, and the removed beans were taken from the booked list itself.
    List mergePlz = new ArrayList(refreshedBookings.size());
    mergePlz.addAll(refreshedBookings); // now its dup
    mergePlz.addAll(addedBookings); // put old and new together
    mergePlz.removeAll(removedBookings); // remove removed ones.
    bookingHelper.getBooking().setBookedInstructors(mergePlz);

    // ******************************************************
    // end instr booking update
    // ******************************************************
  }

  /**
   * Retrieves the meta data title given tree node's OID
   * 
   * @param treeNodeOid
   *          the tree node's oid
   * @return a string containing the metadata title
   */
  public String findMetaDataTextTitleByTreeNodeOid(String treeNodeOid)
      throws SystemBusinessException
  {
    if (_isTraceExitEntryEnabled)
    {
      _logger.entering(LOG_SOURCE_CLASS,
          "findMetaDataTextTitleByTreeNodeOid", new Object[] { treeNodeOid });
    }

    // The title is looked up in the language preference of the user bound to the current thread.
    // This method performs no method check.
    User user = mUserModule.getThreadContext();

    String metaDataTitle = null;
    try
    {
      metaDataTitle = mMetaDataMgr.findMetaDataTextTitleByTreeNodeOid(
          treeNodeOid, user.getLanguagePreference());
    } catch (MappingException me)
    {
      throw new SystemBusinessException(LOG_RESOURCE_BUNDLE
          .getString("err_NLSID_BOOKING_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE
          .getString("err_general_exceptionid86"), me);
    } catch (SQLException se)
    {
      throw new SystemBusinessException(LOG_RESOURCE_BUNDLE
          .getString("err_NLSID_BOOKING_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE
          .getString("err_general_exceptionid87"), se);
    }
    if (_isTraceExitEntryEnabled)
      _logger.exiting(LOG_SOURCE_CLASS, "findMetaDataTextTitleByTreeNodeOid");
    return metaDataTitle;
  }

  /**
   * This method looks up booking information its lookup key as oid
   * 
   * @param oid
   *          booking oid
   */
  public BookingHelper findBookingByOID(String oid)
      throws MethodCheckException, SystemBusinessException
  {
    if (_isTraceExitEntryEnabled)
      _logger.entering(LOG_SOURCE_CLASS, "findBookingByOID",
          new Object[] { oid });

    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findBookingByOID");
    try
    {
      // First look up booking
      BookingBean booking = mBookingMgr.findBookingByOID(oid);

      // A missing booking yields null rather than an exception.
      if (booking == null)
      {
        return null;
      }

      BookingHelper bookingHelper = new BookingHelper();

      // then store and convert booking instructors
      bookingHelper.setBooking(booking);
      List bookedInstructors = booking.getBookedInstructors();

      List instructors = new ArrayList(bookedInstructors.size());
      Iterator iter = bookedInstructors.iterator();
      InstructorBookingBean iBookingBean = null;
      InstructorBean iBean = null;
      while (iter.hasNext()) // get a list of booked instructors
      {
        iBookingBean = (InstructorBookingBean) iter.next();
        iBean = findInstructorBeanByOID(iBookingBean.getInstructorOid());
        instructors.add(iBean);
      }
      bookingHelper.setInstructors(instructors);

      // then look up calendar entry
      AbstractCalendarEntry calendarEntry = mCalendarModule
          .findCalendarEntryByBookingOID(booking.getOid());
      // A booking with no calendar entry gets an empty element, so callers need not test for null.
      if (null == calendarEntry)
        bookingHelper.setRepeatingCalElement(new RepeatingCalElementBean());
      else
        bookingHelper
            .setRepeatingCalElement((RepeatingCalElementBean) calendarEntry);

      // then look up equipment request for this booking
      bookingHelper.setEquipmentRequest(mEquipmentRequestMgr
          .findEquipmentRequestByBookingOID(booking.getOid()));

      // look up location and room info
      RoomBean room = mRoomMgr.findRoomByOID(booking.getRoomOid());
      // Room and location stay unset when the room is not found.
      if (null != room)
      {
        bookingHelper.setRoom(room);
        bookingHelper.setLocation(mLocationMgr.findLocationByOID(room
            .getLocationOid())); // possibly null
      }

      // Retrieve booking requirement
      BookingRequirementBean bookingRequirement = mBookingRequirementMgr
          .findByOid(booking.getBookingRequirementOid());
      bookingHelper.setBookingRequirement(bookingRequirement);

      // What was the inital instructor count requirement?
      int instructorCountRequirement = bookingRequirement
          .getInstructorCount();
      // findByOid must return a requirement here, since its instructor count is read directly.
      // That count is kept as the initial requirement.
      bookingHelper.setInitialReqInstructorCount(instructorCountRequirement);

      if (_isTraceExitEntryEnabled)
        _logger.exiting(LOG_SOURCE_CLASS, "findBookingByOID");
      return bookingHelper;
    } catch (MappingException me)
    {
      throw new SystemBusinessException(LOG_RESOURCE_BUNDLE
          .getString("err_NLSID_BOOKING_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE
          .getString("err_general_exceptionid65"), me);
    } catch (SQLException se)
    {
      throw new SystemBusinessException(LOG_RESOURCE_BUNDLE
          .getString("err_NLSID_BOOKING_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE
          .getString("err_general_exceptionid66"), se);
    }
  }

  /**
   * Method Find Bookings via offering oid
   * 
   * @param offeringOid
   *          offering oid
   */
  public List findBookingByOfferingOID(String offeringOid)
      throws MethodCheckException, SystemBusinessException
  {
    if (_isTraceExitEntryEnabled)
      _logger.entering(LOG_SOURCE_CLASS, "findBookingByOfferingOID",
          new Object[] { offeringOid });

    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findBookingByOfferingOID");
    try
    {
      List bookingHelpers = new ArrayList();

      List bookings = mBookingMgr.findBookingByOfferingOID(offeringOid);
      Iterator iter = bookings.iterator();
      BookingBean booking = null;
      while (iter.hasNext())
      {
        booking = (BookingBean) iter.next();
        // Each booking is loaded through findBookingByOID, which repeats the method check and the
        // lookups for every booking. An empty result gives an empty list.
        bookingHelpers.add(this.findBookingByOID(booking.getOid()));
      }

      if (_isTraceExitEntryEnabled)
        _logger.exiting(LOG_SOURCE_CLASS, "findBookingByOfferingOID");
      return bookingHelpers;
    } catch (MappingException me)
    {
      throw new SystemBusinessException(LOG_RESOURCE_BUNDLE
          .getString("err_NLSID_BOOKING_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE
          .getString("err_general_exceptionid88"), me);
    } catch (SQLException se)
    {
      throw new SystemBusinessException(LOG_RESOURCE_BUNDLE
          .getString("err_NLSID_BOOKING_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE
          .getString("err_general_exceptionid89"), se);
    }
  }

  /**
   * Creates an equipment request
   * 
   * @param equipBean
   *          equipment request object
   */
  public void createEquipmentRequest(EquipmentRequestBean equipBean)
      throws MethodCheckException, SystemBusinessException
  {
    if (_isTraceExitEntryEnabled)
      _logger.entering(LOG_SOURCE_CLASS, "createEquipmentRequest",
          new Object[] { equipBean });

    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.createEquipmentRequest");
    try
    {
      mEquipmentRequestMgr.createEquipmentRequest(equipBean);
    } catch (MappingException me)
    {
      throw new SystemBusinessException(
          LOG_RESOURCE_BUNDLE
              .getString("err_NLSID_EQUIPMENTREQUEST_CREATION_FAILURE"),
          LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid90"), me);
    } catch (SQLException se)
    {
      throw new SystemBusinessException(
          LOG_RESOURCE_BUNDLE
              .getString("err_NLSID_EQUIPMENTREQUEST_CREATION_FAILURE"),
          LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid91"), se);
    }
    if (_isTraceExitEntryEnabled)
      _logger.exiting(LOG_SOURCE_CLASS, "createEquipmentRequest");

    // The audit is written only after a successful create, since a failure throws before reaching
    // it.
    audit("reso_0001", "equipmentRequest:" + equipBean.getOid());
  }

}
