/*
 * Turns one queued course record into a course in the courses' catalog. execute looks up the
 * master by the record's code, copies the record's fields into a PhysicalCourse, finds or makes
 * the folder the record names, and passes both to the course catalog service. An unknown master
 * code or a failure the service reports ends the command with a CommandException. Permission,
 * mapping and SQL failures become SystemBusinessExceptions that name this class.
 */
package com.ibm.wkplc.learning.lms.service.pojo.command;

import com.ibm.wkplc.learning.lms.service.pojo.CourseCatalogServiceImpl;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.commandqueue.BaseCommand;
import com.ibm.workplace.elearn.commandqueue.EnvironmentalBusinessException;
import com.ibm.workplace.elearn.commandqueue.command.CommandException;
import com.ibm.workplace.elearn.commandqueue.command.CommandLogMgr;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.learning.lms.data.coursecatalog.OfferingStatus;
import com.ibm.workplace.learning.lms.data.coursecatalog.PhysicalCourse;
import com.ibm.workplace.learning.lms.data.dataloader.CatalogConst;
import com.ibm.workplace.learning.lms.data.dataloader.CourseData;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Command that creates a course in the courses' catalog from the master whose code is the
 * course's code, in the folder the course names, as the course catalog service creates a course.
 */
public class CreateCourseCommand extends BaseCommand {

  private static final long serialVersionUID = 1L;

  /**
   * The record this command was queued with; execute only reads it.
   */
  private CourseData mCourseData;

  private static LogMgr _legacyLogger = CommandLogMgr.get();
  /**
   * Its messages are keys such as info_course_created, looked up in the named resource bundle,
   * while _legacyLogger builds the text of the exceptions thrown.
   */
  private static Logger _logger = Logger.getLogger(CreateCourseCommand.class.getName(),
      "com.ibm.wkplc.learning.lms.service.pojo.command.command");

  public CreateCourseCommand(CourseData courseData, String batchOid, long sequenceNumber) {
    super(batchOid, sequenceNumber);
    mCourseData = courseData;
  }

  public void execute() throws EnvironmentalBusinessException, SystemBusinessException {
    try {
      PhysicalCourse course = new PhysicalCourse();
      // The master is looked up first, so an unknown code ends the command before getFolder below
      // can create any folder.
      course.setMasterID(findMaster(mCourseData.getCourseCode()));
      course.setCode(mCourseData.getCourseCode());
      course.setTitle(mCourseData.getCourseTitle());
      course.setDescription(mCourseData.getCourseDescription());
      if (mCourseData.getKeywords() != null) {
        // Keywords are split on commas and trimmed, and empty pieces are skipped, so "java,
        // web,,xml" gives java, web and xml. countTokens is read before any token is taken, so the
        // array size matches the loop.
        StringTokenizer keywords = new StringTokenizer(mCourseData.getKeywords(), ",");
        String[] list = new String[keywords.countTokens()];
        for (int i = 0; i < list.length; i++)
          list[i] = keywords.nextToken().trim();
        course.setKeywords(list);
      }
      // An expiry of 0 or less leaves the course with no expiration date; a positive one is read
      // as milliseconds since the epoch.
      if (mCourseData.getExpireDate() > 0)
        course.setExpirationDate(new Date(mCourseData.getExpireDate()));
      // Draft and inactive map across; every other status value, known or not, makes the course
      // available.
      course.setStatus(mCourseData.getStatus() == CatalogConst.STATUS_DRAFT ? OfferingStatus.STATUS_DRAFT
          : mCourseData.getStatus() == CatalogConst.STATUS_INACTIVE ? OfferingStatus.STATUS_INACTIVE
              : OfferingStatus.STATUS_AVAILABLE);
      course.setForCredit(mCourseData.getForCredit());
      course.setCourseContactLdapId(mCourseData.getContact());
      course.setEnrollmentMaximum(mCourseData.getEnrollmentMaximum());
      course.setEnrollmentMinimum(mCourseData.getEnrollmentMinimum());
      course.setHasWaitList(mCourseData.getHasWaitList());
      course.setSelfEnrollmentAllowed(mCourseData.getAllowSelfEnrollment());
      course.setSelfUnenrollmentAllowed(mCourseData.getAllowSelfUnenrollment());
      course.setManagerApprovalRequired(mCourseData.getRequireManagerApproval());

      // Catalog type 1 is the courses' catalog; missing folders along the path are created, and a
      // null path means the catalog root.
      new CourseCatalogServiceImpl().createPhysicalCourse(CommandUtility.getFolder(1, mCourseData.getFolderName()),
          course, Locale.getDefault());
      if (_logger.isLoggable(Level.INFO))
        _logger.log(Level.INFO, "info_course_created", new Object[] {course.getCode(), course.getCatalogEntryOid()});
    } catch (LmsServiceException e) {
      // A failure reported by the service, or the ApplicationBusinessException that getFolder
      // declares, becomes this record's error with the course code and the cause's message.
      throw new CommandException(_legacyLogger.getString("err_course_not_created", new Object[] {
          mCourseData.getCourseCode(), e.getMessage()}), e);
    } catch (ApplicationBusinessException e) {
      throw new CommandException(_legacyLogger.getString("err_course_not_created", new Object[] {
          mCourseData.getCourseCode(), e.getMessage()}), e);
    } catch (MethodCheckException e) {
      // A permission failure is also logged at SEVERE before it is rethrown as a system failure.
      _logger.log(Level.SEVERE, "err_method_check", new Object[] {
          CreateCourseCommand.class.getName(), e.getMessage()});
      throw new SystemBusinessException(_legacyLogger.getString("err_method_check", new Object[] {
          CreateCourseCommand.class.getName(), e.getMessage()}));
    } catch (MappingException e) {
      // Mapping and SQL failures, which findMaster's search declares, become system failures that
      // name this class.
      throw new SystemBusinessException(_legacyLogger.getString("err_mapping", new Object[] {
          CreateCourseCommand.class.getName(), e.getMessage()}), e);
    } catch (SQLException e) {
      throw new SystemBusinessException(_legacyLogger.getString("err_sql_ex", new Object[] {
          CreateCourseCommand.class.getName(), e.getMessage()}), e);
    }
  }

  /**
   * @return the oid of the master of the code
   * @throws CommandException when no master has the code
   */
  private String findMaster(String code) throws SystemBusinessException, MethodCheckException,
      MappingException, SQLException {
    MastersModule mastersModule =
        (MastersModule) CommandUtility.getService("com.ibm.workplace.elearn.module.MastersModule");
    CriteriaHelperMap criteria = mastersModule.getMasterCriteria();
    criteria.setCriteriaValue("CODE", code);
    PageIterator pages = mastersModule.findMastersByCriteria(criteria, null, Locale.getDefault().getLanguage());
    if (pages != null) {
      pages.setCurrentPageNum(-1);
      while (pages.hasNextPage()) {
        RowSet rows = pages.getNextPage();
        while (rows.next()) {
          // The search result is checked again, so only a whole code that matches apart from case
          // counts, and the first such row wins: "cs101" accepts "CS101" but not "CS1010".
          if (code.equalsIgnoreCase(rows.getString("CODE")))
            return rows.getString("OID");
        }
      }
    }
    // Reached when the search returns no pages or no row matches; the message names the code.
    throw new CommandException(_legacyLogger.getString("err_master_not_found", new Object[] {code}));
  }
}
