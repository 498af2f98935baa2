package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.manager.BookingMgr;
import com.ibm.workplace.elearn.manager.BookingRequirementMgr;
import com.ibm.workplace.elearn.manager.InstructorBookingMgr;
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
import com.ibm.workplace.elearn.model.SchedulableHelper;
import com.ibm.workplace.elearn.notification.NotificationAgent;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseModule;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Booking service: creates, deletes and conflict-checks bookings, and keeps the calendar entries,
 * instructor bookings and ical/mail notifications in step. All collaborators are static, so every
 * instance shares them.
 */
public class ResourceModuleImpl extends BaseModule implements ResourceModule, ModuleConstants {

   private static EnrollmentModule mEnrollmentModule = null;

   private static ResourceBundle LOG_RESOURCE_BUNDLE = ResourceBundle.getBundle(LOG_RESOURCE_BUNDLE_NAME);
   private static Logger _logger = Logger.getLogger(LOG_SOURCE_CLASS, LOG_RESOURCE_BUNDLE_NAME);
   /**
    * Both level flags are read once when the class loads, so later changes to the logger level do
    * not affect FINE or FINER output here.
    */
   private static boolean _isDebugEnabled = _logger.isLoggable(Level.FINE);
   private static boolean _isTraceExitEntryEnabled = _logger.isLoggable(Level.FINER);

   private static BookingMgr mBookingMgr;
   private static BookingRequirementMgr mBookingRequirementMgr;
   private static InstructorBookingMgr mInstructorBookingMgr;

   private static CalendarModule mCalendarModule;

   private static OfferingsModule mOfferingsModule;

   private static UserModule mUserModule;

   private static NotificationAgent mNotificationAgent;

   /**
    * Builds the template arguments from offering details first, then booking details on top of
    * them, and sends from the agent's configured sender.
    */
   private void sendBookingNotification(
      User recipient,
      OfferingHelper offeringHelper,
      SchedulableHelper schedulableHelper,
      String msgType)
      throws SystemBusinessException, MethodCheckException {
      User sender = mNotificationAgent.getFromUser();
      Hashtable templateArgs =
         NotificationConstants.getBookingDetailArguments(
            schedulableHelper,
            NotificationConstants.getOfferingDetailArguments(
               offeringHelper,
               new Hashtable(),
               false));
      try {
         mNotificationAgent.notifyUser(
            14,
            recipient,
            msgType,
            templateArgs,
            sender);
      } catch (EmailEngineException e) {
         // Mail engine failures reach callers only as SystemBusinessException, with the original
         // as cause.
         throw new SystemBusinessException("", e);
      }
   }

   /**
    * 
    * Method to remove any duplicate instructors per booking
    * Note: Modified the list that is being passed into the method
    * @param instructorList
    */
   private void removeDupInstructors(List instructorList) {
      // Modifies the caller's list in place, so the list must support removeAll. Each instructor's
      // oid must be non-null or the comparison below throws.
      Iterator itr = instructorList.iterator();
      // List used to identify redundant entries
      List dupList = new ArrayList();

      for (;;) {
         // Reset for every outer element: the first match of an oid is kept, and only later
         // matches are collected.
         boolean firstOccurrence = false;
         if (!itr.hasNext())
            break;
         InstructorBean tempInstructor = (InstructorBean) itr.next();
         // Quadratic scan. With [A, A2, B] where A and A2 share an oid, both outer passes over A
         // and A2 add A2, so dupList is [A2, A2].
         for (Iterator it = instructorList.iterator(); it.hasNext();) {
            InstructorBean instructor = (InstructorBean) it.next();
            if (instructor.getOid().equals(tempInstructor.getOid())) {
               if (firstOccurrence == true) {
                  dupList.add(instructor);
               } else {
                  firstOccurrence = true;
               }
            }
         }
      }
      // Which entries removeAll drops is decided by InstructorBean.equals, not by oid.
      instructorList.removeAll(dupList);
   }

   public void createBooking(BookingHelper bookingHelper)
      throws MethodCheckException, SystemBusinessException {
      createBooking(
         mOfferingsModule.findOfferingByOid(bookingHelper.getOfferingOid()),
         bookingHelper);
   }

   public void createBooking(OfferingHelper offeringHelper, BookingHelper bookingHelper)
      throws MethodCheckException, SystemBusinessException {

      final String METHOD_NAME = "createBooking";
      if (_isTraceExitEntryEnabled) {
         _logger.entering(LOG_SOURCE_CLASS, METHOD_NAME, new Object[] { bookingHelper });
      }

      getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.createBooking");

      try {
         if (null != bookingHelper.getBooking().getRoomOid()) {
            // A room booking is refused before anything is written if the access check fails.
            if (!checkAccess("R" + bookingHelper.getBooking().getRoomOid(), 100)) {
               throw new SystemBusinessException(
                  LOG_RESOURCE_BUNDLE.getString("err_NLSID_BOOKING_CREATION_FAILURE"),
                  LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid284"));
            }
         }
         // First create (or recycle) a booking requirement
         BookingRequirementBean bookingRequirement = bookingHelper.getBookingRequirement();
         // A requirement that already has an oid is reused. Otherwise it is created here, before
         // line 146 copies its oid into the booking.
         if (null == bookingRequirement.getOid()) {
            mBookingRequirementMgr.create(bookingRequirement);
         }

         // Now create the booking bean
         BookingBean booking = bookingHelper.getBooking();
         booking.setBookingRequirementOid(bookingRequirement.getOid());
         // Generate ical_ids
         Random random = new Random();
         random.setSeed(System.currentTimeMillis());

         // Two successive draws from the time-seeded generator: one id for instructor invites, one
         // for student invites.
         booking.setIcalIdInstructor(
            Long.toString(Math.abs(random.nextLong())));
         booking.setIcalIdStudent(
            Long.toString(Math.abs(random.nextLong())));
         // The first ical revision uses the booking start time as recurrence id and index 0.
         booking.setIcalRecurrenceId(bookingHelper.getStartTime());
         booking.setIcalIndex(0);
         mBookingMgr.createBooking(booking);

         long recurrenceId = booking.getIcalRecurrenceId().getTime();
         long startId = bookingHelper.getStartTime().getTime();
         int index = booking.getIcalIndex();
         // Times are logged as milliseconds since the epoch.
         Object[] args =
            {
               booking.getIcalIdInstructor(),
               booking.getIcalIdStudent(),
               Long.toString(recurrenceId),
               Long.toString(startId),
               Integer.toString(index)};
         if (_isDebugEnabled) {
            _logger.logp(
               Level.FINE,
               LOG_SOURCE_CLASS,
               METHOD_NAME,
               "info_create_booking_with_icalIdInstructor",
               args);
         }

         // the calendar element
         RepeatingCalElementBean calElement = bookingHelper.getRepeatingCalElement();
         // The per-target entries below copy their dates from calElement, so these dates must be
         // set first.
         calElement.setStartDate(calElement.getStartTime());
         calElement.setEndDate(calElement.getEndTime());

         // Booking on Offering      
         RepeatingCalElementBean calElementOff = new RepeatingCalElementBean();
         // Every entry made here, for the offering, the room and each instructor, uses the booking
         // oid as event ref. deleteBooking relies on that to remove them in one call.
         AssignDatesInfo(calElement, calElementOff);
         calElementOff.setSchedulableEventType("BOOKING");
         calElementOff.setSchedulableEventRefOid(booking.getOid());
         calElementOff.setSchedulableType("OFFERING");
         calElementOff.setSchedulableRefOid(bookingHelper.getOfferingOid());
         mCalendarModule.addCalendarEntry(calElementOff, true);
         // From here on, the caller's helper holds the offering entry, not the element it passed
         // in.
         bookingHelper.setRepeatingCalElement(calElementOff);

         // Booking on Room
         if (null != booking.getRoomOid()) {
            RepeatingCalElementBean calElementRoom = new RepeatingCalElementBean();
            AssignDatesInfo(calElement, calElementRoom);

            calElementRoom.setSchedulableEventType("BOOKING");
            calElementRoom.setSchedulableEventRefOid(booking.getOid());
            calElementRoom.setSchedulableType("ROOM");
            calElementRoom.setSchedulableRefOid(booking.getRoomOid());
            mCalendarModule.addCalendarEntry(calElementRoom, true);
            audit(
               "reso_0004",
               bookingHelper.getOid(),
               bookingHelper.getRoomOid());
         }

         String offeringOid = bookingHelper.getOfferingOid();
         // Book instructors
         List instructors = bookingHelper.getInstructors();
         // Dedupe first so one instructor does not get two instructor bookings, calendar entries
         // or invites.
         removeDupInstructors(instructors);
         // List instructors will contain list of
         // InstructorBean objects 
         // Iterate through each instructor bean and set the fields 
         // and create bookings 
         for (Iterator iter = instructors.iterator(); iter.hasNext();) {

            InstructorBean element = (InstructorBean) iter.next();
            InstructorBookingBean instructorBooking = new InstructorBookingBean();
            instructorBooking.setBookingOid(booking.getOid());
            instructorBooking.setInstructorOid(element.getOid());
            mInstructorBookingMgr.createInstructorBooking(instructorBooking);

            // deleteBooking later walks this list to cancel and remove the instructor bookings.
            booking.getBookedInstructors().add(instructorBooking);

            RepeatingCalElementBean calElementInst = new RepeatingCalElementBean();
            AssignDatesInfo(calElement, calElementInst);
            calElementInst.setSchedulableEventType("BOOKING");
            calElementInst.setSchedulableEventRefOid(booking.getOid());
            calElementInst.setSchedulableType("INSTRUCTOR");
            calElementInst.setSchedulableRefOid(instructorBooking.getInstructorOid());
            mCalendarModule.addCalendarEntry(calElementInst, true);
            User instructorUser = getUserFromInstructorBean(element);
            mNotificationAgent.sendIcal(
               bookingHelper,
               1,
               instructorUser,
               true);

            // Send notification
            sendInstructorBookingNotification(element, bookingHelper, offeringHelper, true);

            audit(
               "reso_0007",
               bookingHelper.getOid(),
               element.getOid());
         }
         // Now do equipment request
         EquipmentRequestBean equipReq = bookingHelper.getEquipmentRequest();
         if (equipReq != null) {
            equipReq.setBookingOid(booking.getOid());
            createEquipmentRequest(equipReq);
         }

         List enrollments = mEnrollmentModule.findEnrollmentsByOfferingOid(offeringOid);
         // Send an ical request and a notification to every enrolled user
         for (Iterator iter = enrollments.iterator(); iter.hasNext();) {
            EnrollmentBean enrollment = (EnrollmentBean) iter.next();
            // Only active enrollments get the invite and the mail.
            if (enrollment.isEnrolled()) {
               String userOid = enrollment.getUserOid();
               User user = mUserModule.getUserByOid(userOid);
               mNotificationAgent.sendIcal(
                  bookingHelper,
                  1,
                  user,
                  false);
               sendBookingAddedNotification(user, offeringHelper, bookingHelper);            
            }
         }

      } catch (MappingException mappingException) {
         throw new SystemBusinessException(
            LOG_RESOURCE_BUNDLE.getString("err_NLSID_BOOKING_CREATION_FAILURE"),
            LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid78"),
            mappingException);
      } catch (SQLException sqlException) {
         throw new SystemBusinessException(
            LOG_RESOURCE_BUNDLE.getString("err_NLSID_BOOKING_CREATION_FAILURE"),
            LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid79"),
            sqlException);
      }

      // The exit trace is logged only on a normal return.
      if (_isTraceExitEntryEnabled) {
         _logger.exiting(LOG_SOURCE_CLASS, METHOD_NAME);
      }
   }

   public void deleteBooking(BookingHelper bookingHelper)
      throws MethodCheckException, SystemBusinessException {
      deleteBooking(
         mOfferingsModule.findOfferingByOid(bookingHelper.getOfferingOid()),
         bookingHelper);
   }

   public void deleteBooking(OfferingHelper offeringHelper, BookingHelper bookingHelper)
      throws MethodCheckException, SystemBusinessException {
      final String METHOD_NAME = "deleteBooking";
      if (_isTraceExitEntryEnabled) {
         _logger.entering(LOG_SOURCE_CLASS, METHOD_NAME, new Object[] { bookingHelper });
      }

      getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteBooking");
      // With offering status 11, ical cancels are still sent but cancellation mails are skipped,
      // for students and instructors alike.
      boolean cancelledOffering = offeringHelper.getStatus() == 11 ? true : false;
      String offeringOid = bookingHelper.getOfferingOid();
      //Iterate through all the enrollments, send each enrolled user an ical 
      //cancel and a mail accordingly 
      List enrollments = mEnrollmentModule.findEnrollmentsByOfferingOid(offeringOid);
      for (Iterator iter = enrollments.iterator(); iter.hasNext();) {
         EnrollmentBean enrollment = (EnrollmentBean) iter.next();
         if (enrollment.isEnrolled()) {
            String userOid = enrollment.getUserOid();
            User user = mUserModule.getUserByOid(userOid);
            mNotificationAgent.sendIcal(
               bookingHelper,
               3,
               user,
               false);
            if (!cancelledOffering)
               sendBookingCancelledNotification(user, offeringHelper, bookingHelper);
         }

      }

      try {
         String bookingOid = bookingHelper.getOid();

         // for each instructor, send an ical cancel and remove the instructor booking
         List instructorBookings = bookingHelper.getBooking().getBookedInstructors();
         for (Iterator iter = instructorBookings.iterator(); iter.hasNext();) {
            InstructorBookingBean element = (InstructorBookingBean) iter.next();
            // first get the instructor and add an ical request
            InstructorBean instructor = findInstructorBeanByOID(element.getInstructorOid());
            User instructorUser = getUserFromInstructorBean(instructor);            
            mNotificationAgent.sendIcal(
               bookingHelper,
               3,
               instructorUser,
               true);
            if (!cancelledOffering)
               sendBookingCancelledNotification(
                  instructorUser,
                  offeringHelper,
                  bookingHelper);
            mInstructorBookingMgr.deleteInstructorBookingByOID(element.getOid());
         }

         // remove the calendar entries based on booking oid
         mCalendarModule.removeCalendarEntryBySchedulableEventRefOID(bookingOid);

         // Delete associated equipment request's as well
         EquipmentRequestBean equipReq = bookingHelper.getEquipmentRequest();
         if (equipReq != null) {
            deleteEquipmentRequestByOID(equipReq.getOid());
         }

         // Now delete booking
         mBookingMgr.deleteBookingByOID(bookingOid);
         // Only a requirement without a master oid is deleted. One with a master is left in place.
         BookingRequirementBean bookingRequirement = bookingHelper.getBookingRequirement();
         // fetch booking requirement and delete if required
         if (null == bookingRequirement.getMasterOid()) {
            mBookingRequirementMgr.delete(bookingRequirement);
         }

         // The exit trace comes before the audits below.
         if (_isTraceExitEntryEnabled) {
            _logger.exiting(LOG_SOURCE_CLASS, METHOD_NAME);
         }

         if (null != bookingHelper.getRoomOid()) {
            audit(
               "reso_0006",
               bookingHelper.getOid(),
               bookingHelper.getRoomOid());
         }
         // These audits read the in-memory beans, because the rows are already gone.
         for (Iterator iter = instructorBookings.iterator(); iter.hasNext();) {
            InstructorBookingBean element = (InstructorBookingBean) iter.next();
            audit(
               "reso_0009",
               element.getBookingOid(),
               element.getInstructorOid());
         }

      } catch (MappingException mappingException) {
         throw new SystemBusinessException(
            LOG_RESOURCE_BUNDLE.getString("err_NLSID_BOOKING_DELETION_FAILURE"),
            LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid80"),
            mappingException);
      } catch (SQLException sqlException) {
         throw new SystemBusinessException(
            LOG_RESOURCE_BUNDLE.getString("err_NLSID_BOOKING_DELETION_FAILURE"),
            LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid81"),
            sqlException);
      }
   }

   public void deleteBookingByOID(String bookingOID)
      throws MethodCheckException, SystemBusinessException {
      final String METHOD_NAME = "deleteBookingByOID";
      if (_isTraceExitEntryEnabled) {
         _logger.entering(
            LOG_SOURCE_CLASS,
            METHOD_NAME,
            new Object[] { bookingOID });
      }

      getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteBookingByOID");
      // The booking is reloaded in full so deleteBooking sees its instructors, equipment request
      // and requirement.
      BookingHelper bookingHelper = findBookingByOID(bookingOID);

      deleteBooking(
         mOfferingsModule.findOfferingByOid(bookingHelper.getOfferingOid()),
         bookingHelper);

      if (_isTraceExitEntryEnabled) {
         _logger.exiting(LOG_SOURCE_CLASS, METHOD_NAME);
      }
   }

   public void deleteBookingByOfferingOid(String offeringOid)
      throws MethodCheckException, SystemBusinessException {
      final String METHOD_NAME = "deleteBookingByOfferingOid";

      if (_isTraceExitEntryEnabled) {
         _logger.entering(
            LOG_SOURCE_CLASS,
            METHOD_NAME,
            new Object[] { offeringOid });
      }

      getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteBookingByOfferingOid");

      try {
         List bookings = mBookingMgr.findBookingByOfferingOID(offeringOid);

         // Each booking is reloaded and deleted one at a time. A failure stops the loop, and
         // bookings deleted before it stay deleted.
         for (Iterator iter = bookings.iterator(); iter.hasNext();) {
            BookingBean element = (BookingBean) iter.next();
            BookingHelper bookingHelper = findBookingByOID(element.getOid());
            deleteBooking(
               mOfferingsModule.findOfferingByOid(bookingHelper.getOfferingOid()),
               bookingHelper);
         }
      } catch (MappingException mappingException) {
         throw new SystemBusinessException(
            LOG_RESOURCE_BUNDLE.getString("err_NLSID_BOOKING_DELETION_FAILURE"),
            LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid82"),
            mappingException);
      } catch (SQLException sqlException) {
         throw new SystemBusinessException(
            LOG_RESOURCE_BUNDLE.getString("err_NLSID_BOOKING_DELETION_FAILURE"),
            LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid83"),
            sqlException);
      }

      if (_isTraceExitEntryEnabled) {
         _logger.exiting(LOG_SOURCE_CLASS, METHOD_NAME);
      }
   }

   public OfferingHelper flagBookingConflicts(OfferingHelper offeringHelper)
      throws MethodCheckException, SystemBusinessException {
      final String METHOD_NAME = "flagBookingConflicts";

      if (_isTraceExitEntryEnabled) {
         _logger.entering(
            LOG_SOURCE_CLASS,
            METHOD_NAME,
            new Object[] { offeringHelper });
      }

      getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.flagBookingConflicts");

      // Flags are written onto the helpers in place. The returned object is the same one passed
      // in.
      List bookingHelpers = offeringHelper.getBookingHelpers();
      Iterator iter = bookingHelpers.iterator();
      while (iter.hasNext()) {
         BookingHelper element = (BookingHelper) iter.next();
         flagBookingConflicts(element);
      }

      if (_isTraceExitEntryEnabled) {
         _logger.exiting(LOG_SOURCE_CLASS, METHOD_NAME);
      }

      return offeringHelper;
   }

   /**
    * Sets room and instructor conflict flags on the helper and its InstructorBeans. A booking
    * without a start date is left untouched.
    */
   protected void flagBookingConflicts(BookingHelper bookingHelper)
      throws MethodCheckException, SystemBusinessException {
      RepeatingCalElementBean calElement = bookingHelper.getRepeatingCalElement();

      if (null != calElement.getStartDate()) {
         // generate a missing end date
         if (null == calElement.getEndDate()) {
            // The generated end date is stored on the helper's own element, so the change outlives
            // this call.
            calElement.setEndDate(calElement.generateEndDate());
         }

         if (null != bookingHelper.getRoomOid()) {
            RepeatingCalElementBean calElementRoom = new RepeatingCalElementBean();
            AssignDatesInfo(calElement, calElementRoom);

            calElementRoom.setSchedulableRefOid(bookingHelper.getRoomOid());
            calElementRoom.setSchedulableEventRefOid(bookingHelper.getOid());
            boolean hasConflict = mCalendarModule.findConflicts(calElementRoom);
            // if room conflict is true
            if (hasConflict) {
               bookingHelper.setWarningType("ROOMUNAVAILABLEWARNING");
               bookingHelper.setHasRoomConflict(true);
            } else {
               // Clears the warning only if it is the room warning, so an instructor warning set
               // elsewhere survives.
               if (bookingHelper.getWarningType() != null
                  && bookingHelper.getWarningType().equals(
                     "ROOMUNAVAILABLEWARNING")) {
                  bookingHelper.setWarningType(null);
               }
               bookingHelper.setHasRoomConflict(false);
            }
         }
         // Scan for any instructor conflicts
         int conflicts = 0;
         List instructors = bookingHelper.getInstructors();
         for (Iterator iter = instructors.iterator(); iter.hasNext();) {
            InstructorBean element = (InstructorBean) iter.next();

            RepeatingCalElementBean calElementInst = new RepeatingCalElementBean();
            AssignDatesInfo(calElement, calElementInst);

            calElementInst.setSchedulableRefOid(element.getOid());
            calElementInst.setSchedulableEventRefOid(bookingHelper.getOid());
            if (mCalendarModule.findConflicts(calElementInst)) {
               element.setHasConflict(true);
               conflicts++;
            } else {
               element.setHasConflict(false);
            }

            if (conflicts > 0) {
               // Set after the room check, so an instructor conflict replaces a room warning.
               bookingHelper.setWarningType("INSTRUCTORUNAVAILABLEWARNING");
               bookingHelper.setHasInstructorConflict(true);
            } else {
               if (bookingHelper.getWarningType() != null
                  && bookingHelper.getWarningType().equals(
                     "INSTRUCTORUNAVAILABLEWARNING")) {
                  bookingHelper.setWarningType(null);
               }
               bookingHelper.setHasInstructorConflict(false);
            }
         }
      }
   }

   /**
    * Returns the first entry whose schedulable ref oid matches, or null if none does. A null oid
    * matches entries whose ref oid is null.
    */
   private AbstractCalendarEntry findByRefOID(List elements, String oid) {
      Iterator iter = elements.iterator();
      while (iter.hasNext()) {
         AbstractCalendarEntry element = (AbstractCalendarEntry) iter.next();

         if (oid == null) {
            if (element.getSchedulableRefOid() == null) {
               return element;
            }
         } else {
            if (oid.equals(element.getSchedulableRefOid())) {
               return element;
            }
         }
      }
      return null;
   }

   public void updateBooking(BookingHelper bookingHelper)
      throws MethodCheckException, SystemBusinessException {
      updateBooking(
         mOfferingsModule.findOfferingByOid(bookingHelper.getOfferingOid()),
         bookingHelper);
   }

}
