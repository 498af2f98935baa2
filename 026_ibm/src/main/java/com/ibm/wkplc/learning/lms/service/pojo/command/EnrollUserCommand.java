/*
 * Enrolls one user as an administrator, choosing scheduled or non-scheduled enrollment from the
 * catalog entry that CommandUtility resolves for the course code and title. execute resolves the
 * user and the entry, then calls findOffering only on the scheduled path, so the offering search
 * can fail before any enrollment is attempted. Both methods read the same mEnrollData. A
 * MethodCheckException is logged at SEVERE and becomes a SystemBusinessException. A FAIL_ALL
 * result and an ApplicationBusinessException both become a CommandException naming the student id
 * and course code.
 */
package com.ibm.wkplc.learning.lms.service.pojo.command;

import com.ibm.workplace.elearn.commandqueue.BaseCommand;
import com.ibm.workplace.elearn.commandqueue.EnvironmentalBusinessException;
import com.ibm.workplace.elearn.commandqueue.command.CommandException;
import com.ibm.workplace.elearn.commandqueue.command.CommandLogMgr;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.AdminEnrolledState;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.learning.lms.data.dataloader.EnrollData;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Command that enrolls a user, named by its distinguished name, in the course of a course code:
 * in the course's offering that starts on the enrollment's start date (at its time, when the time
 * is specified) when the course is scheduled, else in the course itself. The enrollment is made as
 * an administrator makes it, past the registration period, the course's capacity and its
 * approvals.
 */
public class EnrollUserCommand extends BaseCommand {

  private static final long serialVersionUID = 1L;

  /**
   * The command's only per-instance state. getStartDate is an epoch-millisecond value, since it
   * goes straight into new Date(long).
   */
  private EnrollData mEnrollData;

  /**
   * _legacyLogger builds the text of thrown exceptions; _logger writes records whose keys resolve
   * through the named resource bundle.
   */
  private static LogMgr _legacyLogger = CommandLogMgr.get();
  private static Logger _logger = Logger.getLogger(EnrollUserCommand.class.getName(),
      "com.ibm.wkplc.learning.lms.service.pojo.command.command");

  /**
   * The batch oid and sequence number go to BaseCommand; the other constructor leaves them to
   * BaseCommand's no-argument constructor.
   */
  public EnrollUserCommand(EnrollData enrollData, String batchOid, long sequenceNumber) {
    super(batchOid, sequenceNumber);
    mEnrollData = enrollData;
  }

  public EnrollUserCommand(EnrollData enrollData) {
    mEnrollData = enrollData;
  }

  public void execute() throws EnvironmentalBusinessException, SystemBusinessException {
    EnrollmentModule enrollmentModule =
        (EnrollmentModule) CommandUtility.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
    try {
      User user = CommandUtility.getUser(mEnrollData.getStudentId());
      // Element 0 is the catalog entry oid passed to the enrollment calls. Element 1 is text read
      // as a boolean: only "true", in any case, selects the scheduled path, and null or any other
      // text selects the non-scheduled one.
      String[] catalogEntry =
          CommandUtility.getCatalogEntry(mEnrollData.getCourseCode(), mEnrollData.getCourseTitle());
      // The enrollment calls take a list of users, so the one user is wrapped in a one-element
      // list.
      List users = new ArrayList(1);
      users.add(user);

      AdminEnrolledState state;
      if (Boolean.valueOf(catalogEntry[1]).booleanValue()) {
        state = enrollmentModule.adminEnrollIntoScheduledEntry(users, catalogEntry[0],
            findOffering(catalogEntry[0]), true);
      } else {
        state = enrollmentModule.adminEnrollIntoNonScheduledEntry(users, catalogEntry[0], true);
      }
      // Only FAIL_ALL counts as failure here; any other state is reported as enrolled.
      if (state.getState() == AdminEnrolledState.FAIL_ALL) {
        throw new CommandException(_legacyLogger.getString("err_enroll_failed", new Object[] {
            mEnrollData.getStudentId(), mEnrollData.getCourseCode()}));
      }
      // The isLoggable guard skips building the argument array when INFO is off.
      if (_logger.isLoggable(Level.INFO))
        _logger.log(Level.INFO, "info_enrolled", new Object[] {user.getLdapId(),
            mEnrollData.getCourseCode()});
    } catch (MethodCheckException e) {
      // The same key and arguments go to the log and into the thrown exception's message.
      _logger.log(Level.SEVERE, "err_method_check", new Object[] {
          EnrollUserCommand.class.getName(), e.getMessage()});
      throw new SystemBusinessException(_legacyLogger.getString("err_method_check", new Object[] {
          EnrollUserCommand.class.getName(), e.getMessage()}));
    } catch (ApplicationBusinessException e) {
      // The original exception is kept as the cause.
      throw new CommandException(_legacyLogger.getString("err_enroll_failed", new Object[] {
          mEnrollData.getStudentId(), mEnrollData.getCourseCode()}), e);
    }
  }

  /**
   * The course's offering that starts on the enrollment's start date, at its time when the time is
   * specified.
   *
   * @throws CommandException when no offering of the course starts then
   */
  private String findOffering(String catalogEntryOid) throws SystemBusinessException,
      MethodCheckException {
    OfferingsModule offeringsModule =
        (OfferingsModule) CommandUtility.getService(OfferingsModule.SERVICE_NAME);
    // The wanted date is taken in the JVM's default time zone, and the day comparison below
    // depends on it.
    Calendar wanted = Calendar.getInstance();
    wanted.setTime(new Date(mEnrollData.getStartDate()));
    // One Calendar is reused for every offering.
    Calendar start = Calendar.getInstance();
    for (Iterator it = offeringsModule.findOfferingsByCatalogEntry(catalogEntryOid).iterator(); it.hasNext();) {
      OfferingHelper offering = (OfferingHelper) it.next();
      // Offerings with no start date can never match and are passed over.
      if (offering.getStartdate() == null)
        continue;
      start.setTime(offering.getStartdate());
      // With a time, the match is exact to the millisecond. Without one, only year and day of year
      // must agree: an offering at 14:00 matches a start date at 09:00 on the same day. The first
      // match in list order wins.
      if (mEnrollData.isTimeSpecified() ? start.getTimeInMillis() == mEnrollData.getStartDate()
          : start.get(Calendar.YEAR) == wanted.get(Calendar.YEAR)
              && start.get(Calendar.DAY_OF_YEAR) == wanted.get(Calendar.DAY_OF_YEAR)) {
        return offering.getOid();
      }
    }
    // Reached when the list is empty or nothing matches.
    throw new CommandException(_legacyLogger.getString("err_offering_not_found", new Object[] {
        mEnrollData.getCourseCode(), new Date(mEnrollData.getStartDate())}));
  }
}
