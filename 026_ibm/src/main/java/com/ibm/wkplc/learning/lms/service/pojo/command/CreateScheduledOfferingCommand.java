/*
 * Turns one queued offering record into an available scheduled offering with its bookings. execute
 * finds the catalog entry by course code and title, fills an Offering from the record, and has the
 * course catalog service create it. It then reloads the new offering as an OfferingHelper for the
 * resource module. Each booking record becomes a BookingHelper, which CourseCatalogHelper fills
 * from a BookingRequirement; the booking then gets the record's own times and is created.
 * Conflicts are flagged after every booking exists. An unknown course or room, or a service
 * failure, ends the command with a CommandException.
 */
package com.ibm.wkplc.learning.lms.service.pojo.command;

import com.ibm.wkplc.learning.lms.service.pojo.CourseCatalogServiceImpl;
import com.ibm.wkplc.learning.lms.service.pojo.helper.CourseCatalogHelper;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.commandqueue.BaseCommand;
import com.ibm.workplace.elearn.commandqueue.EnvironmentalBusinessException;
import com.ibm.workplace.elearn.commandqueue.command.CommandException;
import com.ibm.workplace.elearn.commandqueue.command.CommandLogMgr;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.learning.lms.data.coursecatalog.BookingActivityType;
import com.ibm.workplace.learning.lms.data.coursecatalog.BookingRequirement;
import com.ibm.workplace.learning.lms.data.coursecatalog.Offering;
import com.ibm.workplace.learning.lms.data.coursecatalog.OfferingStatus;
import com.ibm.workplace.learning.lms.data.dataloader.BookingData;
import com.ibm.workplace.learning.lms.data.dataloader.ScheduledOfferingData;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Command that schedules an offering of the course of a course code, available, with its dates,
 * registration period, enrollment limits and place, as the course catalog service schedules one,
 * and each of its bookings at its times in its room (a learning event needs none).
 */
public class CreateScheduledOfferingCommand extends BaseCommand {

  private static final long serialVersionUID = 1L;

  /** The activity type of a booking that needs no room */
  private static final String LEARNING_EVENT = "learning event";

  /**
   * The record this command was queued with; execute only reads it.
   */
  private ScheduledOfferingData mOfferingData;

  private static LogMgr _legacyLogger = CommandLogMgr.get();
  private static Logger _logger = Logger.getLogger(CreateScheduledOfferingCommand.class.getName(),
      "com.ibm.wkplc.learning.lms.service.pojo.command.command");

  public CreateScheduledOfferingCommand(ScheduledOfferingData offeringData, String batchOid,
      long sequenceNumber) {
    super(batchOid, sequenceNumber);
    mOfferingData = offeringData;
  }

  public void execute() throws EnvironmentalBusinessException, SystemBusinessException {
    try {
      // Only the oid at index 0 is used; the scheduled flag at index 1 is not read here.
      String[] catalogEntry =
          CommandUtility.getCatalogEntry(mOfferingData.getCourseCode(), mOfferingData.getCourseTitle());
      Offering offering = new Offering();
      offering.setCatalogEntryOid(catalogEntry[0]);
      // The start date is always set from the record; the end and registration dates below are set
      // only when positive, so a value of 0 leaves them unset.
      offering.setStartDate(new Date(mOfferingData.getStartDate()));
      if (mOfferingData.getEndDate() > 0)
        offering.setEndDate(new Date(mOfferingData.getEndDate()));
      if (mOfferingData.getStartRegDate() > 0)
        offering.setStartRegistrationPeriod(new Date(mOfferingData.getStartRegDate()));
      if (mOfferingData.getEndRegDate() > 0)
        offering.setEndRegistrationPeriod(new Date(mOfferingData.getEndRegDate()));
      // A null minimum or maximum leaves the offering's own value in place.
      if (mOfferingData.getEnrollMinimum() != null)
        offering.setEnrollmentMinimum(mOfferingData.getEnrollMinimum().intValue());
      if (mOfferingData.getEnrollMaximum() != null)
        offering.setEnrollmentMaximum(mOfferingData.getEnrollMaximum().intValue());
      offering.setCity(mOfferingData.getCityName());
      offering.setState(mOfferingData.getStateName());
      offering.setCountry(mOfferingData.getCountryName());
      // Every offering this command creates is made available.
      offering.setOfferingStatus(OfferingStatus.STATUS_AVAILABLE);

      // The returned offering replaces the local one, so its oid belongs to the created offering.
      // The helper is then loaded by that oid because createBooking and flagBookingConflicts take
      // an OfferingHelper.
      offering = new CourseCatalogServiceImpl().createSchedulableOffering(offering, Locale.getDefault());
      OfferingHelper offeringHelper = ((OfferingsModule) CommandUtility.getService(OfferingsModule.SERVICE_NAME))
          .findOfferingByOid(offering.getOfferingOid());
      ResourceModule resourceModule = (ResourceModule) CommandUtility.getService(ResourceModule.class.getName());
      BookingData[] bookings = mOfferingData.getBookingData();
      // A null booking list skips the loop, but conflicts are still flagged below.
      for (int i = 0; bookings != null && i < bookings.length; i++) {
        // the booking's requirement as the course catalog service sets it, with the booking's times
        BookingRequirement requirement = new BookingRequirement();
        requirement.setOfferingOid(offering.getOfferingOid());
        // The activity type is compared without regard to case. Any other type, null included, is
        // a classroom and needs a room; if findRoom ends the command here, the offering and any
        // earlier bookings already exist.
        if (LEARNING_EVENT.equalsIgnoreCase(bookings[i].getActivityType())) {
          requirement.setActivityType(BookingActivityType.TYPE_LEARNING_EVENT);
        } else {
          requirement.setActivityType(BookingActivityType.TYPE_CLASSROOM);
          requirement.setRoomOId(findRoom(resourceModule, bookings[i].getRoomName()));
        }
        BookingHelper booking = new BookingHelper();
        // The user module is looked up again for each booking. The dates, times, duration and
        // calendar text set just after this call replace whatever it put in those fields with the
        // record's values.
        CourseCatalogHelper.setBookingDetails(booking, requirement, i, true,
            (UserModule) CommandUtility.getService("com.ibm.workplace.elearn.user.UserModule"), resourceModule);
        // The start date and start time come from the same timestamp, and the end date and end
        // time likewise below.
        booking.setStartDate(new Date(bookings[i].getStartDate()));
        booking.setStartTime(new Date(bookings[i].getStartDate()));
        booking.setEndDate(new Date(bookings[i].getEndDate()));
        booking.setEndTime(new Date(bookings[i].getEndDate()));
        // A null duration becomes 1.
        booking.setDuration(bookings[i].getDurationDays() == null ? 1 : bookings[i].getDurationDays().intValue());
        booking.setCalendarTitle(bookings[i].getActivityTitle());
        booking.setCalendarDescription(bookings[i].getBookingDescription());
        resourceModule.createBooking(offeringHelper, booking);
      }
      // Runs once, after every booking of the offering has been created.
      resourceModule.flagBookingConflicts(offeringHelper);
      if (_logger.isLoggable(Level.INFO))
        _logger.log(Level.INFO, "info_offering_created", new Object[] {mOfferingData.getCourseCode(),
            offering.getOfferingOid()});
    } catch (LmsServiceException e) {
      // Service failures become this record's error, naming the course code.
      throw new CommandException(_legacyLogger.getString("err_offering_not_created", new Object[] {
          mOfferingData.getCourseCode(), e.getMessage()}), e);
    } catch (MethodCheckException e) {
      // A permission failure is logged at SEVERE and rethrown as a system failure.
      _logger.log(Level.SEVERE, "err_method_check", new Object[] {
          CreateScheduledOfferingCommand.class.getName(), e.getMessage()});
      throw new SystemBusinessException(_legacyLogger.getString("err_method_check", new Object[] {
          CreateScheduledOfferingCommand.class.getName(), e.getMessage()}));
    } catch (MappingException e) {
      // Mapping and SQL failures, which findRoom's search declares, become system failures that
      // name this class.
      throw new SystemBusinessException(_legacyLogger.getString("err_mapping", new Object[] {
          CreateScheduledOfferingCommand.class.getName(), e.getMessage()}), e);
    } catch (SQLException e) {
      throw new SystemBusinessException(_legacyLogger.getString("err_sql_ex", new Object[] {
          CreateScheduledOfferingCommand.class.getName(), e.getMessage()}), e);
    }
  }

  /**
   * @return the oid of the room of the name
   * @throws CommandException when no room has the name
   */
  private String findRoom(ResourceModule resourceModule, String name) throws SystemBusinessException,
      MethodCheckException, MappingException, SQLException {
    // A null room name skips the search and falls through to the not-found exception.
    PageIterator pages = name == null ? null
        : resourceModule.findRoomsByCriteria(name, null, null, null, ">=", 0, ">=", 0, null, Locale.getDefault());
    if (pages != null) {
      pages.setCurrentPageNum(-1);
      while (pages.hasNextPage()) {
        RowSet rows = pages.getNextPage();
        while (rows.next()) {
          // Only a whole name that matches apart from case counts, and the first matching row
          // wins.
          if (name.equalsIgnoreCase(rows.getString("NAME")))
            return rows.getString("OID");
        }
      }
    }
    // Reached for a null name, no pages or no matching row; the message carries the name.
    throw new CommandException(_legacyLogger.getString("err_room_not_found", new Object[] {name}));
  }
}
