/*
 * Builds LMS API progress views (top-level progress, transcripts, per-activity results and
 * activity lists) from the platform's enrollment, progress, attempt and objective records, and
 * writes activity results back. Read paths find an enrollment, then turn each ResultsHelper into
 * an ActivityResult through createResultFromHelper, or each row of a paged result set into a
 * Result through createResultFromRowSet. Write paths copy a Result onto the matching ResultsHelper
 * with updateResultsHelper, store it through resultsModule.setResult, and then call
 * updateCertificateExpireDate for the same enrollment. The module fields set in initServices are
 * shared by every method, and most public methods begin with initialiseLmsApiCall. Checked
 * platform exceptions are mostly wrapped in LmsServiceException, and permission failures on the
 * result paths become LmsSecurityException.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.manager.CertificateMasterMgr;
import com.ibm.workplace.elearn.manager.CertificateMgr;
import com.ibm.workplace.elearn.manager.EnrollmentMgr;
import com.ibm.workplace.elearn.manager.MetaDataMgr;
import com.ibm.workplace.elearn.manager.TreeManagerException;
import com.ibm.workplace.elearn.model.AttemptBean;
import com.ibm.workplace.elearn.model.CatalogConst;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CertificateBean;
import com.ibm.workplace.elearn.model.EnrollableApproverBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.GroupCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.OfferingBean;
import com.ibm.workplace.elearn.model.ProgressBean;
import com.ibm.workplace.elearn.model.ResultsEnrollmentHelper;
import com.ibm.workplace.elearn.model.ResultsHelper;
import com.ibm.workplace.elearn.model.UserObjectiveBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CertificateModule;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResultsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SettingsManager;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.CourseTypeUtil;
import com.ibm.workplace.learning.lms.data.progress.ActivityInfo;
import com.ibm.workplace.learning.lms.data.progress.ActivityResult;
import com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress;
import com.ibm.workplace.learning.lms.data.progress.CourseResultData;
import com.ibm.workplace.learning.lms.data.progress.Result;
import com.ibm.workplace.learning.lms.data.progress.ResultStatus;
import com.ibm.workplace.learning.lms.data.progress.StudentTranscript;
import com.ibm.workplace.learning.lms.data.progress.TopLevelProgress;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.service.pojo.ProgressService;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ProgressServiceImpl extends BaseServiceImpl
    implements ProgressService
{

  /**
   * Used by the helpers that log a failure and carry on rather than throwing, such as
   * createResultFromHelper and the activity methods near the end.
   */
  private static final Logger LOGGER =
      Logger.getLogger(ProgressServiceImpl.class.getName());

  /** ResultsModule service instance */
  private ResultsModule resultsModule;

  /** OfferingsModule service instance */
  private OfferingsModule offeringsModule;

  /** MastersModule service instance */
  private MastersModule mastersModule;

  /** EnrollmentModule service instance */
  private EnrollmentModule enrollmentModule;

  /**
   * Set in initServices and used for checked and unchecked user lookups by OID; getApproverDetails
   * goes through getUserModule() instead of this field.
   */
  private UserModule userModule;
  
  /**
   * Used only by getAllCourseActivities, to list the metadata OIDs under a course master's tree
   * and read their item titles.
   */
  private MetaDataMgr metaDataMgr;

  /**
   * Does no work itself; the module fields stay null until initServices has run.
   */
  public ProgressServiceImpl() throws LmsServiceException
  {
  }

  /**
   * Each module is looked up by its service name; ResultsModule uses its SERVICE_NAME constant
   * while the others are named by class-name strings. Every public method below reads these
   * fields, so they must be set before any call.
   */
  protected void initServices() throws LmsServiceException
  {
    enrollmentModule = (EnrollmentModule) locateService("com.ibm.workplace.elearn.module.EnrollmentModule");
    resultsModule = (ResultsModule) locateService(ResultsModule.SERVICE_NAME);
    offeringsModule = (OfferingsModule) locateService("com.ibm.workplace.elearn.module.OfferingsModule");
    mastersModule = (MastersModule) locateService("com.ibm.workplace.elearn.module.MastersModule");
    userModule = (UserModule) locateService("com.ibm.workplace.elearn.user.UserModule");
    metaDataMgr = (MetaDataMgr) locateService("com.ibm.workplace.elearn.manager.MetaDataMgr");
  }

  /**
   * Get the top level progress information for a single enrollment. An
   * enrollment represents a particular user's link to a course, certificate or
   * curriculum.
   * 
   * For Course enrollments the progress structure and the latest attempt are
   * used. For Certificate and Curriculum enrollments only the enrollment and
   * completion dates of the enrollment itself are used.
   * 
   * @param oid
   *            The enrollment OID.
   * @param lang
   *            The user's preferred language.
   * @return The top level Course, Certificate, or Curriculum progress data.
   * @exception LmsServiceException
   *                Unexpected Exceptions.
   */
  public TopLevelProgress getTopLevelProgress(String oid, String lang) throws LmsServiceException,
      LmsSecurityException
  {
    // The returned caller is not needed here, because the enrollment OID alone identifies the
    // data.
    initialiseLmsApiCall();
    try
    {
      // The enrollment supplies the catalog entry OID and the state used for the status, and for
      // certificates and curriculums it also supplies the start and completion dates.
      EnrollmentBean enrollBean = enrollmentModule.findEnrollmentByOID(oid);

      // The master's metadata tree OID, paired with the enrollment OID, locates both the progress
      // structure and the top-level primary objective below.
      String masterOid = mastersModule.findMasterByEnrollmentOid(oid).getMetadataTreeOid();
      ProgressBean pbean = resultsModule.findProgressStructureByEnrollmentOidAndMetaDataTreeOid(
          masterOid, oid);

      // To get the 'normalized score' we have to find the top level
      // UserObjectiveBean object.
      UserObjectiveBean userObjectiveBean = resultsModule.findTopLevelPrimaryUserObjective(
          masterOid, oid);

      // If there was no UserObjective, these values will be null.
      Boolean isSatisfied = null;
      Double normalizedScore = null;
      if (userObjectiveBean != null)
      {
        isSatisfied = userObjectiveBean.getIsSatisfied();
        normalizedScore = userObjectiveBean.getNormalizedScore();
      }

      String catEntryOid = enrollBean.getCatalogentryOid();
      // The catalog entry supplies the raw type, delivery medium and schedulable flag, which
      // CourseTypeUtil turns into the service-layer course type.
      CatalogEntryHelper catEntryHelper = offeringsModule.findCatalogEntryByOid(catEntryOid,
          new CatalogEntryHelper.Options(2));

      int dbCourseType = catEntryHelper.getType();
      int deliveryMedium = catEntryHelper.getDeliveryMedium();
      boolean isSchedulable = catEntryHelper.getIsSchedulable();

      // The preferred language must be set before getTitle is called so that the title is resolved
      // in that language.
      catEntryHelper.setUserPrefLang(lang);
      String title = catEntryHelper.getTitle();

      // The status code depends on the enrollment state first and the catalog type second. For
      // example, state 110 on a course whose primary objective is not satisfied gives 5, while
      // state 110 on a type 2 or 3 entry gives 4 whatever the objective says.
      int dbEnrollState = enrollBean.getState();
      int statusCode;

      // States 90 and 3 give status 8 for every catalog type, before the type is looked at.
      if (dbEnrollState == 90 || dbEnrollState == 3)
      {
        statusCode = 8;
      }
      else
      {
        if (dbEnrollState == 1)
        {
          statusCode = 1;
        }
        else
        {
          // Certificate and curriculum enrollments only use the enrollment state.
          if ((dbCourseType == 2)
              || (dbCourseType == 3))
          {
            if (dbEnrollState == 110)
            {
              statusCode = 4;
            }
            else
            {
              statusCode = 3;
            }
          }
          else
          {
            // A course in state 110 gives 9 or 5 when the objective has a satisfied flag, and 4
            // when there is no objective or the flag is null.
            if (dbEnrollState == 110)
            {
              // If there is a primary UserObjective its 'satisfied' state
              // decides the status of a finished course.
              if (isSatisfied != null)
              {
                if (Boolean.TRUE.equals(isSatisfied))
                {
                  statusCode = 9;
                }
                else
                {
                  statusCode = 5;
                }
              }
              else
              {
                statusCode = 4;
              }
            }
            else
            {
              // For a course in any other state, status 2 means no progress structure or no start
              // time yet, and 3 means the progress structure records a start.
              if (pbean == null || pbean.getStarttime() == null)
              {
                statusCode = 2;
              }
              else
              {
                statusCode = 3;
              }
            }
          }
        }
      }

      // The enrollment OID, catalog entry OID, title, course type and status are set for every
      // catalog type; the dates and counters below depend on the type.
      TopLevelProgress toplevelProgress = new TopLevelProgress();

      toplevelProgress.setEnrollmentOid(oid);
      toplevelProgress.setObjectiveOid(catEntryOid);
      toplevelProgress.setTitle(title);
      toplevelProgress.setCourseType(String.valueOf(CourseTypeUtil.databaseToServiceLayer(
          dbCourseType, deliveryMedium, isSchedulable)));
      toplevelProgress.setStatus(statusCode);
      // Type 1 takes its dates from the progress structure and the latest attempt, types 2 and 3
      // take them from the enrollment, and any other type gets no dates at all.
      switch (dbCourseType)
      {
      // Course.
      case 1:
        // Without a progress structure a course gets no dates, attempt count, score or time spent,
        // only the fields set above.
        if (pbean != null)
        {
          Date startdates = pbean.getStarttime();
          if (startdates != null)
          {
            Calendar cal = Calendar.getInstance();
            cal.setTime(startdates);
            toplevelProgress.setStartTime(cal);
          }
          Date enddates = pbean.getEndtime();
          if (enddates != null)
          {
            Calendar cal = Calendar.getInstance();
            cal.setTime(enddates);
            toplevelProgress.setCompletionTime(cal);
          }

          toplevelProgress.setAttemptCount(pbean.getAttemptCount());
          // The score comes only from the primary objective's normalized score, not from the
          // progress structure.
          if (normalizedScore != null)
          {
            toplevelProgress.setScore(normalizedScore);
          }
          // Time spent starts from the progress structure's duration; a suspended attempt can add
          // to it further down.
          Double durationPerSess = pbean.getDuration();
          if (durationPerSess != null)
          {
            toplevelProgress.setTimeSpent((float) durationPerSess.doubleValue());
          }
          // Last accessed first falls back to completion time, then to start time; the latest
          // attempt below can replace it.
          if (enddates != null)
          {
            toplevelProgress.setLastAccessed(toplevelProgress.getCompletionTime());
          }
          else
          {
            if (startdates != null)
            {
              toplevelProgress.setLastAccessed(toplevelProgress.getStartTime());
            }
          }
          // When there is a latest attempt, its end time, or failing that its start time,
          // overrides last accessed; if the attempt has neither, the value from the progress
          // structure stays.
          AttemptBean attemptBean = resultsModule.findLatestAttemptByProgressOid(pbean.getOid());
          if (attemptBean != null)
          {
            enddates = attemptBean.getEndtime();
            if (enddates != null)
            {
              Calendar cal = Calendar.getInstance();
              cal.setTime(enddates);
              toplevelProgress.setLastAccessed(cal);
            }
            else
            {
              startdates = attemptBean.getStarttime();
              if (startdates != null)
              {
                Calendar cal = Calendar.getInstance();
                cal.setTime(startdates);
                toplevelProgress.setLastAccessed(cal);
              }
            }
            // A suspended attempt's duration is added to the time spent. For example, a progress
            // duration of 120.0 and a suspended duration of 30.5 give 150.5.
            if (attemptBean.getIsSuspended())
            {
              Double durationSuspended = attemptBean.getDuration();
              if (durationSuspended != null)
              {
                toplevelProgress.setTimeSpent(toplevelProgress.getTimeSpent()
                    + durationSuspended.floatValue());
              }
            }
          }
        }
        break;
      // Certificate and Curriculum.
      case 2:
      case 3:
        // Certificate and curriculum enrollments use the enroll date as start time and completedOn
        // as completion time; attempt count, score and time spent stay unset.
        Timestamp datesCurc = enrollBean.getEnrolldate();
        if (datesCurc != null)
        {
          Calendar cal = Calendar.getInstance();
          cal.setTime(datesCurc);
          toplevelProgress.setStartTime(cal);
        }
        datesCurc = enrollBean.getCompletedOn();
        if (datesCurc != null)
        {
          Calendar cal = Calendar.getInstance();
          cal.setTime(datesCurc);
          toplevelProgress.setCompletionTime(cal);
        }
        break;
      default:
        break;
      }
      return toplevelProgress;
    }
    catch (SystemBusinessException ex)
    {
      // Business and permission failures are both reported as LmsServiceException on this path.
      throw new LmsServiceException(ex);
    }
    catch (MethodCheckException ex)
    {
      throw new LmsServiceException(ex);
    }
  }

  /**
   * Get the top level progress for the first top level result of the current
   * user, combined with the data of the user's latest attempt.
   * 
   * @param lang
   *            The user's preferred language.
   * @return The progress, or null if there are no results.
   */
  public TopLevelProgress getTopLevelProgressForUser(String lang)
      throws LmsServiceException, LmsSecurityException
  {
    // The caller's OID selects the latest-attempt rows read below.
    User user = initialiseLmsApiCall();

    Calendar completionTime = null;
    Calendar startTime = null;
    Calendar lastAccessed = null;
    // Starting at 0.0 means that, when there is no attempt duration, the result row's own duration
    // is reported unchanged.
    double timespent = 0.0;
    try
    {
      // Each row overwrites the values read from earlier rows, but a null column keeps the
      // previous row's value, so with several rows the last non-null value of each column wins.
      ValueList attempts = resultsModule.findLatestAttempt(user.getOid());
      while (attempts.next())
      {
        if (attempts.getObject(2) != null)
        {
          completionTime = Calendar.getInstance();
          completionTime.setTime(attempts.getDate(2));
        }
        if (attempts.getObject(3) != null)
        {
          startTime = Calendar.getInstance();
          startTime.setTime(attempts.getDate(3));
        }

        if (attempts.getObject(4) != null)
        {
          lastAccessed = Calendar.getInstance();
          lastAccessed.setTime(attempts.getDate(4));
        }

        if (attempts.getObject(6) != null)
        {
          attempts.getBoolean(6);
        }

        if (attempts.getObject(7) != null)
        {
          timespent = attempts.getDouble(7);
        }
      }

      TopLevelProgress performance = null;

      // A null user is passed, as getStudentTranscript also does, together with the requested
      // language; pages are limited to 100 rows.
      PageIterator pi = resultsModule.getTopLevelResultsForUser(null, lang);
      pi.setMaxSize(100);
      pi.setPageSize(100);
      while (pi.hasNextPage())
      {
        RowSet results = pi.getNextPage();
        while (results.next())
        {
          // Only the first result is used.
          performance = new TopLevelProgress();

          String enrollOid = results.getString(0);
          performance.setEnrollmentOid(enrollOid);

          performance.setObjectiveOid(results.getString(3));
          performance.setTitle(results.getString(28));

          int dbCourseType = results.getInt(30);
          // Columns 16 and 49 are passed in the positions that getTopLevelProgress uses for
          // delivery medium and the schedulable flag.
          performance.setCourseType("" + CourseTypeUtil.databaseToServiceLayer(dbCourseType, results.getInt(16), results.getBoolean(49)));

          // Column 5 is handed to calculateStatus as the enrollment state, together with the row
          // so that it can read objective, completion and offering columns.
          performance.setStatus(this.calculateStatus(offeringsModule, dbCourseType, results, results.getInt(5), enrollOid));

          if (results.getDate(26) != null)
          {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(results.getDate(26));
            performance.setStartTime(calendar);
          }

          // Completion time comes from the latest attempt rather than from the result row. Time
          // spent adds the row's duration to the attempt's, so 45.0 and 15.0 give 60.0.
          performance.setCompletionTime(completionTime);
          performance.setTimeSpent((float) (results.getDouble(27) + timespent));

          if (results.getObject(25) != null)
          {
            performance.setAttemptCount(results.getInt(25));
          }

          if (results.getObject(32) != null)
          {
            performance.setScore(results.getDouble(32));
          }

          // Last accessed is set only when the attempt had a start time, and it falls back to that
          // start time when the attempt has no last-accessed value.
          if (startTime != null)
          {
            performance.setLastAccessed((lastAccessed == null) ? startTime : lastAccessed);
          }
          return performance;
        }
      }
      // Reached only when no page holds a row, so the method returns null.
      return performance;
    }
    catch (NullPointerException ex)
    {
      // A NullPointerException raised anywhere in the lookups above is reported as a service
      // failure, like the checked exceptions.
      throw new LmsServiceException(ex);
    }
    catch (SystemBusinessException ex)
    {
      throw new LmsServiceException(ex);
    }
    catch (MappingException ex)
    {
      throw new LmsServiceException(ex);
    }
    catch (MethodCheckException ex)
    {
      throw new LmsServiceException(ex);
    }
    catch (SQLException ex)
    {
      throw new LmsServiceException(ex);
    }
  }

  /**
   * Request Top Level Progress on the desired course item, as well as the manager
   * details and approver details for the selected catalog entry.
   * 
   * @param lang
   *            The user's preferred language.
   * @param courseItemOid
   *            The OID of an enrollment, catalog entry or offering.
   * @return Progress and workflow (management and approval) information for the
   *         identified course item.
   * @throws LmsServiceException
   *             Unexpected service Exceptions.
   */
  public CourseItemLevelProgress getCourseItemLevelProgress(String lang, String courseItemOid)
      throws LmsServiceException, LmsSecurityException
  {
    // The OID may name an enrollment, a catalog entry or an offering; getEnrollmentBean resolves
    // it to an enrollment, and getTopLevelProgress is then called with that enrollment's own OID.
    User user = initialiseLmsApiCall();
    try
    {
      EnrollmentBean retrived = getEnrollmentBean(user, courseItemOid);
      CourseItemLevelProgress itemProgress = new CourseItemLevelProgress();
      itemProgress.setTopLevelProgress(getTopLevelProgress(retrived.getOid(), lang));
      // Manager details are taken for the calling user, while approvers come from the enrollment's
      // catalog entry.
      itemProgress.setManager(getManagerDetails(user));
      itemProgress.setApprovers(getApproverDetails(retrived.getCatalogentryOid()));
      return itemProgress;
    }
    catch (SystemBusinessException ex)
    {
      throw new LmsServiceException(ex);
    }
    catch (MethodCheckException ex)
    {
      throw new LmsServiceException(ex);
    }
    catch (ApplicationBusinessException ex)
    {
      throw new LmsServiceException(ex);
    }
  }

  /**
   * Get progress information for the specified course in the curriculum or
   * certificate.
   */
  public CourseItemLevelProgress getCertificateItemLevelProgress(String lang, String courseItemOid)
      throws LmsServiceException, LmsSecurityException
  {
    // Runs the same steps as getCourseItemLevelProgress, so any OID that getEnrollmentBean accepts
    // is handled the same way here.
    User user = initialiseLmsApiCall();
    try
    {
      EnrollmentBean retrived = getEnrollmentBean(user, courseItemOid);
      CourseItemLevelProgress itemProgress = new CourseItemLevelProgress();
      itemProgress.setTopLevelProgress(getTopLevelProgress(retrived.getOid(), lang));
      itemProgress.setManager(getManagerDetails(user));
      itemProgress.setApprovers(getApproverDetails(retrived.getCatalogentryOid()));
      return itemProgress;
    }
    catch (SystemBusinessException ex)
    {
      throw new LmsServiceException(ex);
    }
    catch (MethodCheckException ex)
    {
      throw new LmsServiceException(ex);
    }
    catch (ApplicationBusinessException ex)
    {
      throw new LmsServiceException(ex);
    }
  }

  public CourseItemLevelProgress getCurriculumItemLevelProgress(String lang, String courseItemOid)
      throws LmsServiceException, LmsSecurityException
  {
    // Runs the same steps as getCourseItemLevelProgress and getCertificateItemLevelProgress.
    User user = initialiseLmsApiCall();

    try
    {
      EnrollmentBean retrived = getEnrollmentBean(user, courseItemOid);
      CourseItemLevelProgress itemProgress = new CourseItemLevelProgress();
      itemProgress.setTopLevelProgress(getTopLevelProgress(retrived.getOid(), lang));
      itemProgress.setManager(getManagerDetails(user));
      itemProgress.setApprovers(getApproverDetails(retrived.getCatalogentryOid()));
      return itemProgress;
    }
    catch (SystemBusinessException ex)
    {
      throw new LmsServiceException(ex);
    }
    catch (MethodCheckException ex)
    {
      throw new LmsServiceException(ex);
    }
    catch (ApplicationBusinessException ex)
    {
      throw new LmsServiceException(ex);
    }
  }

  /**
   * Resolves an OID to an enrollment in order: a direct enrollment OID first, then rejection of
   * master OIDs and schedulable catalog entries, then a search of the user's enrollments by
   * catalog entry or offering.
   */
  private EnrollmentBean getEnrollmentBean(User user, String oid)
      throws LmsServiceException
  {
    try
    {
      // A match on the enrollment OID is returned directly, without checking that the enrollment
      // belongs to the given user.
      EnrollmentBean enrollBean = enrollmentModule.findEnrollmentByOID(oid);
      if (enrollBean == null)
      {
        // Check if its a master
        if (mastersModule.findMasterByOid(oid) != null)
          throw new LmsServiceException("cannot give progress data for a master");
        // ok so ... its a catalog entry .. decide if it is schedulable
        CatalogEntryHelper catEnt = offeringsModule.findCatalogEntryByOidBypassAcl(
            oid, CatalogEntryHelper.Options.NONE);

        if (catEnt != null && catEnt.getIsSchedulable())
        {
          throw new LmsServiceException(
              "cannot give progress data for a schedulable catalog entry");
        }
        // Exactly one of the two filters is set: the entry OID when a catalog entry was found,
        // otherwise the OID is treated as an offering OID.
        String entryoid = null;
        String offoid = null;
        if (catEnt != null)
          entryoid = oid;
        else
          offoid = oid;

        List enrolls = enrollmentModule.findEnrollments(user.getOid(),
            entryoid, offoid);

        if (enrolls.size() == 0)
        {
          throw new LmsServiceException("no enrollment beans found");
        }
        // When the user has several enrollments for the item, the first one in the returned list
        // is used.
        enrollBean = (EnrollmentBean) enrolls.get(0);
      }
      return enrollBean;
    }
    catch (NullPointerException ex)
    {
      throw new LmsServiceException(ex);
    }
    catch (SystemBusinessException ex)
    {
      throw new LmsServiceException(ex);
    }
    catch (ApplicationBusinessException ex)
    {
      throw new LmsServiceException(ex);
    }
    catch (MethodCheckException ex)
    {
      throw new LmsServiceException(ex);
    }
  }

  /**
   * Returns the catalog entry's approvers as API users, or the shared empty array when the
   * approver list is null or empty, so callers never receive null from this method.
   */
  private com.ibm.workplace.learning.lms.data.common.User[] getApproverDetails(
      String catEntryOid) throws ApplicationBusinessException,
      SystemBusinessException, MethodCheckException
  {
    List approvers = enrollmentModule.getEnrollableHelper(catEntryOid).getApprovers();

    com.ibm.workplace.learning.lms.data.common.User[] ret = null;
    if (null != approvers && approvers.size() >= 1)
    {
      ArrayList usertmps = new ArrayList();
      Iterator until = approvers.iterator();
      while (until.hasNext())
      {
        EnrollableApproverBean appbean = (EnrollableApproverBean) until.next();

        // Each approver is read through the unchecked lookup, and only the e-mail address, display
        // name and OID are copied.
        User userFull = getUserModule().getUserByOid_unchecked(appbean.getUserOid());

        com.ibm.workplace.learning.lms.data.common.User user = new com.ibm.workplace.learning.lms.data.common.User();
        user.setEmailAddress(userFull.getEmailAddress());
        user.setDisplayName(userFull.getDisplayName());
        user.setOid(userFull.getOid());
        usertmps.add(user);
      }
      // The list is never empty here, so toArray allocates a new array of the list's size rather
      // than filling the shared empty one.
      ret = (com.ibm.workplace.learning.lms.data.common.User[]) usertmps.toArray(ServiceConstants.EMPTY_USER_ARRAY);
    }
    else
    {
      ret = (com.ibm.workplace.learning.lms.data.common.User[]) ServiceConstants.EMPTY_USER_ARRAY;
    }
    return ret;
  }

  /**
   * Sets the result of an activity for a course enrollment.
   * 
   * Only Course type enrollments are accepted; if the enrollment is in a
   * Certificate or Curriculum the call fails.
   * 
   * @param result
   *            the result to be updated, holding the enrollment id and the
   *            activity index.
   */
  public void setStudentResult(Result result) throws LmsServiceException, LmsSecurityException
  {
    initialiseLmsApiCall();
    try
    {
      // The enrollment ID and activity index in the Result select which ResultsHelper is
      // overwritten.
      ResultsEnrollmentHelper curResults = resultsModule.getEnrollmentResults(result.getEnrollmentID());
      ResultsHelper enrollmentHelper = curResults.getResultsHelper(result.getActivityIndex());
      // The helper is changed in memory before the type check, but nothing is stored until
      // setResult, so a rejected enrollment leaves the stored result unchanged.
      enrollmentHelper = this.updateResultsHelper(enrollmentHelper, result);

      EnrollmentBean bean = enrollmentHelper.getEnrollmentBean();
      MasterBean masterBean = mastersModule.findMasterByEnrollmentOid(bean.getOid());
      // Only enrollments whose master is a course are accepted; the IllegalArgumentException is
      // caught below and reaches the caller wrapped in LmsServiceException.
      if (masterBean.getType() != CatalogConst.TYPE_COURSE)
      {
        // we only allow the setting of results for Course type enrollments.
        throw new IllegalArgumentException(
            "Enrollment " + result.getEnrollmentID() + " is in a Certificate or Curriculum");
      }
      resultsModule.setResult(enrollmentHelper);
      // The certificate check runs only after the result has been stored, so the completion dates
      // it reads include the new end time.
      this.updateCertificateExpireDate(bean);
    }
    catch (MethodCheckException ex)
    {
      // Permission failures map to LmsSecurityException; every other failure, including the
      // rejection above, maps to LmsServiceException.
      throw new LmsSecurityException(ex.getLocalizedMessage(), ex);
    }
    catch (Exception ex)
    {
      throw new LmsServiceException(ex);
    }
  }

  /**
   * Get All results for the course for a user.
   * 
   * If there are multiple enrollments for a course for a user then only
   * the first will be used.
   * 
   * @param courseId
   *            the id of the course.
   * @param userId
   *            the id of any user.
   * @return the array of results for the course for a user.
   */
  public CourseResultData getCourseResultsForUser(String courseId, String userId)
      throws LmsServiceException, LmsSecurityException
  {
    initialiseLmsApiCall();
    try
    {
      CourseResultData itemProgress = new CourseResultData();
      /* find the first enrollmentbean for user and course. */

      EnrollmentBean enrollBean = getEnrollmentForUser(userId, courseId);

      // This exception is caught by the generic handler below, so the caller receives it wrapped
      // inside another LmsServiceException.
      if (enrollBean == null)
        throw new LmsServiceException(
            "* EnrollmentBean for user in this Course not found.");

      ResultsEnrollmentHelper curResults = resultsModule.getEnrollmentResults(enrollBean.getOid());
      // One entry is produced per activity, and each result records its index so that a caller can
      // pass it back to setStudentResult or updateResultOfCourseForUser.
      int len = curResults.getNumEntries();
      Result results[] = new Result[len];
      ResultsHelper helper = null;

      for (int i = 0; i < len; i++)
      {
        helper = curResults.getResultsHelper(i);
        Result result = this.createResultFromHelper(helper);
        result.setActivityIndex(i);
        results[i] = result;
      }
      itemProgress.setCourseResults(results);
      return itemProgress;
    }
    catch (MethodCheckException ex)
    {
      throw new LmsSecurityException(ex.getLocalizedMessage(), ex);
    }
    catch (Exception ex)
    {
      throw new LmsServiceException(ex);
    }
  }

  /**
   * Get All results for a course for each user.
   * 
   * If there are multiple enrollments for a course for a user then only
   * the first will be used. Users without an enrollment are skipped.
   * 
   * @param courseId
   *            the id of the course.
   * @param userIds
   *            the ids of the users.
   * @return the results for the course for the users.
   */
  public CourseResultData getCourseResultsForUsers(String courseId, String userIds[])
      throws LmsServiceException, LmsSecurityException
  {
    initialiseLmsApiCall();
    try
    {
      CourseResultData itemProgress = new CourseResultData();
      /* find the first enrollmentbean for user and course. */
      EnrollmentBean enrollBean = null;
      ArrayList results = new ArrayList();

      // Users without an enrollment in the course are skipped. Results are flattened in user order
      // and then activity order, so activity indexes restart at 0 for each user and the user OID
      // on each result tells them apart.
      for (int i = 0; i < userIds.length; i++)
      {
        enrollBean = getEnrollmentForUser(userIds[i], courseId);
        if (enrollBean != null)
        {
          ResultsEnrollmentHelper curResults = resultsModule.getEnrollmentResults(enrollBean.getOid());

          int len = curResults.getNumEntries();

          ResultsHelper helper = null;

          for (int j = 0; j < len; j++)
          {
            helper = curResults.getResultsHelper(j);
            Result result = this.createResultFromHelper(helper);
            result.setActivityIndex(j);
            results.add(result);
          }
        }
      }
      // When no user yields any result, the course results are left unset rather than set to an
      // empty array.
      if (results.size() > 0)
        itemProgress.setCourseResults((Result[]) results.toArray(new Result[0]));
      return itemProgress;
    }
    catch (MethodCheckException ex)
    {
      throw new LmsSecurityException(ex.getLocalizedMessage(), ex);
    }
    catch (Exception ex)
    {
      throw new LmsServiceException(ex);
    }
  }

  /**
   * When the setting is on, every related enrollment whose master is a certificate gets its active
   * certificate's award date moved to the latest end time among its non-group results, and its
   * expiry date recomputed from the validity period.
   */
  private void updateCertificateExpireDate(EnrollmentBean enrollBean)
      throws LmsServiceException
  {
    try
    {
      // flag in the settings file decides if the certificate expiry date
      // is updated as necessary when a child enrollments completion date
      // is changed using the lms api.
      SettingsManager manager = SettingsManager.getInstance();
      String value = manager.getSetting("enrollment@updateCertificateOnCompletionDateChange");
      boolean updateExpDate = false;
      // Only the text true, in any case, turns the update on; a missing or other value leaves
      // certificates unchanged.
      if (value != null && value.equalsIgnoreCase("true"))
      {
        updateExpDate = true;
      }

      if (updateExpDate)
      {
        // These managers are fetched from ServiceLocator by class name on each call rather than
        // being held in fields.
        EnrollmentMgr enrollmentMgr = (EnrollmentMgr) ServiceLocator.getService(EnrollmentMgr.class.getName());
        CertificateMgr certMgr = (CertificateMgr) ServiceLocator.getService(CertificateMgr.class.getName());
        CertificateMasterMgr certMasterMgr = (CertificateMasterMgr) ServiceLocator.getService(CertificateMasterMgr.class.getName());
        CertificateModule certModule = (CertificateModule) ServiceLocator.getService(CertificateModule.class.getName());

        List relatedEnrollments = enrollmentMgr.getRelatedEnrollments(enrollBean);
        Iterator iter = relatedEnrollments.iterator();

        MasterBean masterBean;
        EnrollmentBean relatedEnrollment;
        ResultsHelper resultHelper;
        while (iter.hasNext())
        {
          relatedEnrollment = (EnrollmentBean) iter.next();
          masterBean = mastersModule.findMasterByEnrollmentOid(relatedEnrollment.getOid());

          // We're only interested in top level certificates
          if (masterBean.getType() == CatalogConst.TYPE_CERTIFICATE)
          {
            CertificateBean certBean = certMgr.findCertificateByUserAndMaster(
                relatedEnrollment.getUserOid(), masterBean.getOid());
            // Only an active certificate is updated; a missing or inactive certificate is skipped
            // through the else branch below.
            if (certBean != null && certBean.getState() == CertificateBean.STATUS_ACTIVE)
            {
              Timestamp certAwardedOn = certBean.getAwardedOn();
              Timestamp dbLatestCompletionDate = null;
              // get all enrollments for this result
              ResultsEnrollmentHelper resultsEnrollmentHelper = resultsModule.getEnrollmentResults(
                  relatedEnrollment.getOid(), false);
              // find the latest completiondate
              for (int i = 0; i < resultsEnrollmentHelper.getNumEntries(); i++)
              {
                resultHelper = resultsEnrollmentHelper.getResultsHelper(i);
                if (!(resultHelper.getMetaDataTreeNodeHelper() instanceof GroupCurriculumTreeNodeHelper))
                {
                  if (resultHelper.getProgressBean() != null)
                  {
                    Timestamp dbCompletionDate = (Timestamp) resultHelper.getProgressBean().getEndtime();
                    if (dbCompletionDate != null)
                    {
                      if (dbLatestCompletionDate == null)
                      {
                        dbLatestCompletionDate = dbCompletionDate; // first time
                      }
                      else
                      {
                        if (dbCompletionDate.after(dbLatestCompletionDate))
                        {
                          dbLatestCompletionDate = dbCompletionDate;
                        }
                      }
                    }
                  }
                }
              }

              // The certificate is rewritten only when some result has an end time and that time
              // differs from the current award date.
              if (dbLatestCompletionDate != null && !dbLatestCompletionDate.equals(certAwardedOn))
              {
                certBean.setAwardedOn(dbLatestCompletionDate);
                // validity period is in days
                long timeDaysDiff = 86400000L * certMasterMgr.findCertificateMasterByMasterOID(certBean.getMasterOid())
                    .getCertificateValidityPeriod();
                long newExpSecs = dbLatestCompletionDate.getTime() + timeDaysDiff;
                certBean.setExpiresOn(new Timestamp(newExpSecs));
                certModule.updateCertificate(certBean);
              }
            }
            else
            {
              // if the user does't have a certificate yet then just leave it
              continue;
            }
          }
        }
      }
    }
    catch (Exception ex)
    {
      // Any failure, including one from the settings read or the certificate update, surfaces as
      // LmsServiceException.
      throw new LmsServiceException(ex);
    }
  }

  /**
   * Updates the result of an activity for a course for a user.
   * 
   * The enrollment is looked up by the course id and user id of the result.
   * 
   * @param result
   *            the result to be updated, holding the course id, user id and
   *            activity index.
   */
  public void updateResultOfCourseForUser(Result result) throws LmsServiceException, LmsSecurityException
  {
    initialiseLmsApiCall();
    String courseId = result.getCourseID();
    String userId = result.getUserOId();

    EnrollmentBean bean = null;

    try
    {
      // The enrollment is found from the course and user carried by the Result; the store steps
      // match setStudentResult except that no course-type check is made.
      bean = this.getEnrollmentForUser(userId, courseId);
      if (bean != null)
      {
        ResultsEnrollmentHelper curResults = resultsModule.getEnrollmentResults(bean.getOid());
        ResultsHelper enrollmentHelper = null;
        enrollmentHelper = curResults.getResultsHelper(result.getActivityIndex());
        enrollmentHelper = this.updateResultsHelper(enrollmentHelper, result);
        resultsModule.setResult(enrollmentHelper);
        this.updateCertificateExpireDate(bean);
      }
      else if (bean == null)
        throw new LmsServiceException(
            "* EnrollmentBean for user in this Course not found.");
    }
    catch (MethodCheckException ex)
    {
      throw new LmsSecurityException(ex.getLocalizedMessage(), ex);
    }
    catch (Exception ex)
    {
      throw new LmsServiceException(ex);
    }
  }

  /**
   * Updates the results of courses for users.
   * 
   * @param results
   *            result data for courses of users; each CourseResultData has an
   *            array of Results.
   */
  public void updateResultsOfCourseForUsers(CourseResultData results[])
      throws LmsServiceException, LmsSecurityException
  {
    initialiseLmsApiCall();
    Result result = null;
    String courseId = null;
    String userId = null;
    EnrollmentBean bean = null;
    ResultsEnrollmentHelper curResults = null;
    ResultsHelper helper = null;
    try
    {
      CourseResultData course = null;
      Result result_array[] = null;
      // Each CourseResultData is walked in order and each non-null Result in it is stored; the
      // first failure stops the run, and results stored before it stay stored.
      for (int i = 0; i < results.length; i++)
      {
        course = results[i];
        result_array = course.getCourseResults();
        for (int j = 0; j < result_array.length; j++)
        {
          result = result_array[j];
          if (result != null)
          {
            courseId = result.getCourseID();
            userId = result.getUserOId();
            // When no current enrollment matches, the search falls back to the user's completed
            // courses.
            bean = getEnrollmentForUser(userId, courseId);
            if (bean == null)
              bean = this.getEnrollmentBeanForCopmpletedCoursesForUser(userId, courseId);

            curResults = resultsModule.getEnrollmentResults(bean.getOid());

            helper = curResults.getResultsHelper(result.getActivityIndex());
            helper = this.updateResultsHelper(helper, result);
            resultsModule.setResult(helper);
            // The certificate check runs once per stored result, so a user with several results in
            // a batch is checked several times.
            this.updateCertificateExpireDate(bean);
          }
        }
      }
    }
    catch (MethodCheckException ex)
    {
      throw new LmsSecurityException(ex.getLocalizedMessage(), ex);
    }
    catch (Exception ex)
    {
      throw new LmsServiceException(ex);
    }
  }

  /**
   * Get the result records for the current logged in user only.
   * 
   * Get the student transcript of the top level results for the logged in user.
   */
  public StudentTranscript getStudentTranscript() throws LmsServiceException, LmsSecurityException
  {
    // Passing null instead of the caller means getTranscriptForUser does not overwrite the user
    // fields, and createResultFromRowSet fills them from the caller found in
    // createTranscriptFromPageIterator.
    User user = initialiseLmsApiCall();
    // Perform the search
    return getTranscriptForUser(null, user.getLanguagePreference());
  }

  /**
   * Get the result records for the specified user only.
   * 
   * Get the student transcript of the top level results for the named user.
   * 
   * @param userOid
   *            The OID of the desired user.
   */
  public StudentTranscript getStudentTranscriptForUser(String userOid)
      throws LmsServiceException, LmsSecurityException
  {
    initialiseLmsApiCall();
    try
    {

      // This lookup is the checked one, so a permission failure here is reported as
      // LmsServiceException rather than LmsSecurityException.
      User user = userModule.getUserByOid(userOid);

      return getTranscriptForUser(user, user.getLanguagePreference());
    }
    catch (MethodCheckException ex)
    {
      throw new LmsServiceException(ex);
    }
    catch (SystemBusinessException ex)
    {
      throw new LmsServiceException(ex);
    }
  }

  public CourseResultData getCourseResults(String courseOid)
      throws LmsServiceException, LmsSecurityException
  {
    // The caller's language preference decides the language of the titles in the rows.
    User user = initialiseLmsApiCall();
    try
    {
      CourseResultData courseResultData = new CourseResultData();

      List results = new LinkedList();
      // Perform the search
      PageIterator subs = resultsModule.getTopLevelResultsForCourse(courseOid, user.getLanguagePreference());
      if (null != subs)
      {
        // Reset the current page
        subs.setCurrentPageNum(-1);

        while (subs.hasNextPage())
        {
          RowSet rs = subs.getNextPage();

          while (rs.next())
          {
            // Null is passed, so each result's user OID comes from the row's UOID column and no
            // LDAP id is set.
            Result result = createResultFromRowSet(rs, null);
            results.add(result);
          }
        }
        // Marks the data as partial when the search found more rows than the iterator's maximum
        // size.
        if (subs.isResultBeyondMaxSize())
        {
          courseResultData.setMoreResults(true);
        }
      }
      courseResultData.setCourseResults((Result[]) results.toArray(new Result[0]));
      return courseResultData;
    }
    catch (Exception ex)
    {
      throw new LmsServiceException(ex);
    }
  }

  /**
   * Maps one row, read by column name, to a Result; passedInUser, when non-null, replaces the
   * row's UOID and also supplies the LDAP id.
   */
  private Result createResultFromRowSet(RowSet rs, com.ibm.workplace.elearn.user.User passedInUser)
      throws MappingException
  {

    Result result = new Result();

    // DISPLAY_NAME
    result.setUserDisplayName(rs.getString("DISPLAY_NAME"));

    // .CATALOGENTRY_OID
    result.setCourseID(rs.getString("CATALOGENTRY_OID"));

    // .CODE
    result.setCourseCode(rs.getString("CODE"));

    // .UOID
    if (passedInUser != null)
    {
      result.setUserOId(passedInUser.getOid());
      result.setUserLdapId(passedInUser.getLdapId());
    }
    else
    {
      result.setUserOId(rs.getString("UOID"));
    }

    // Check for the offering OID, use an empty id if there is none.
    String offeringOid = rs.getString("OFFERING_OID");
    // An empty offering ID is set instead of null when the enrollment has no offering.
    if (offeringOid == null)
    {
      offeringOid = "";
    }
    result.setOfferingID(offeringOid);
    // .OID
    result.setEnrollmentID(rs.getString("OID"));

    // .ENROLLDATE
    Calendar enrollDate = Calendar.getInstance();
    enrollDate.setTime(rs.getDate("ENROLLDATE"));
    result.setEnrollmentDate(enrollDate);

    // .ENDTIME
    if (rs.getDate("ENDTIME") != null)
    {
      Calendar enddate = Calendar.getInstance();
      enddate.setTime(rs.getDate("ENDTIME"));
      result.setEndDate(enddate);
    }
    else
    {
      // .COMPLETED_ON
      if (rs.getDate("COMPLETED_ON") != null)
      {
        Calendar enddate = Calendar.getInstance();
        enddate.setTime(rs.getDate("COMPLETED_ON"));
        result.setEndDate(enddate);
      }
    }

    // .STARTTIME
    if (rs.getDate("STARTTIME") != null)
    {
      Calendar startDate = Calendar.getInstance();
      startDate.setTime(rs.getDate("STARTTIME"));
      result.setStartDate(startDate);
    }
    
    // TYPE, DELIVERYMEDIUM, IS_SCHEDULABLE
    // We need to set the course type and get the status right
    int type = rs.getInt("TYPE");
    int deliveryMedium = rs.getInt("DELIVERY_MEDIUM");
    boolean isSchedulable = rs.getBoolean("IS_SCHEDULABLE");
   

    // Only rows of type 1 whose delivery medium is not 2 get last accessed (end date, else start
    // date) and an attempt count; other rows leave both unset.
    if (type == 1 && deliveryMedium != 2)
    {
      Calendar lastAccessed;
      Calendar completiondate = result.getEndDate();
      Calendar startdate = result.getStartDate();
      if (completiondate != null)
      {
        lastAccessed = completiondate;
      }
      else
      {
        lastAccessed = startdate;
      }

      result.setLastAccessed(lastAccessed);

      // .ATTEMPT_COUNT
      result.setAttemptCount(rs.getInt("ATTEMPT_COUNT"));

    }

    result.setCourseType(String.valueOf(CourseTypeUtil.databaseToServiceLayer(type, deliveryMedium, isSchedulable)));

    // title
    result.setTitle(rs.getString("TITLE"));

    // .IS_SATISFIED
    String satisfied = rs.getString("IS_SATISFIED");
    Boolean satisfiedBoolean = null;
    // Boolean.valueOf gives true only for the text true in any case, so any other non-null text
    // becomes false.
    if (satisfied != null)
    {
      satisfiedBoolean = Boolean.valueOf(satisfied);
    }

    // .STATE
    if (rs.getObject("COMPLETION_AMOUNT") != null)
    {
      result.setEnrollmentStatus(this.createEnrollmentStatus(rs.getInt("STATE"), type, satisfiedBoolean, true));
    }
    else
    {
      result.setEnrollmentStatus(this.createEnrollmentStatus(rs.getInt("STATE"), type, satisfiedBoolean, false));
    }

    // .DURATION
    if (rs.getObject("DURATION") != null)
    {
      result.setDuration((Double) rs.getObject("DURATION"));
    }

    // .COMPLETION_AMOUNT
    if (rs.getObject("COMPLETION_AMOUNT") != null)
    {
      result.setCompletionAmount((Double) rs.getObject("COMPLETION_AMOUNT"));
    }

    // .NORMALIZED_SCORE
    if (rs.getObject("NORMALIZED_SCORE") != null)
    {
      result.setNormalizedScore((Double) rs.getObject("NORMALIZED_SCORE"));
    }
    // .IS_FOR_CREDIT
    result.setForCredit(rs.getBoolean("IS_FOR_CREDIT"));

    // Progress Status.
    result.setStatus(this.createResultStatus(rs.getString("IS_SATISFIED")));

    // .IS_SATISFIED
    result.setSatisfed(satisfied);

    return result;
  }

  /**
   * Only the listed columns are copied; the user OID is not part of the row, so callers set it
   * afterwards.
   */
  private EnrollmentBean createEnrollmentBeanFromRowSet(RowSet rs)
      throws MappingException
  {
    EnrollmentBean bean = new EnrollmentBean();
    bean.setCatalogentryOid(rs.getString("CATALOGENTRY_OID")); // .CATALOGENTRY_OID
    bean.setEnrolldate(rs.getTimestamp("ENROLLDATE")); // .ENROLLDATE
    bean.setIsForCredit(rs.getBoolean("IS_FOR_CREDIT")); // .IS_FOR_CREDIT
    bean.setOfferingOid(rs.getString("OFFERING_OID")); // .OFFERING_OID
    bean.setOid(rs.getString("OID")); // .OID
    bean.setOnlinestate(rs.getInt("ONLINESTATE"));// .ONLINESTATE
    bean.setSource(rs.getInt("SOURCE")); // .SOURCE
    bean.setState(rs.getInt("STATE")); // .STATE
    return bean;
  }

  /**
   * Only the catalog entry, offering and enrollment OIDs are filled; state and dates keep the
   * bean's defaults, which is enough for the OID lookups that use this bean.
   */
  private EnrollmentBean createEnrollmentBeanFromRowSetCompletedCourses(RowSet rs)
      throws MappingException
  {
    EnrollmentBean bean = new EnrollmentBean();
    bean.setCatalogentryOid(rs.getString("CATALOGENTRY_OID")); // .CATALOGENTRY_OID
    bean.setOfferingOid(rs.getString("OFFERING_OID")); // .OFFERING_OID
    bean.setOid(rs.getString("OID")); // .OID
    return bean;
  }

  private ResultStatus createResultStatus(String objOutCome)
  {
    if (null == objOutCome)
    {
      return ResultStatus.STATUS_UNKNOWN;
    }
    if (objOutCome.equals("true"))
    {
      return ResultStatus.STATUS_PASSED;
    }
    if (objOutCome.equals("false"))
    {
      return ResultStatus.STATUS_FAILED;
    }
    return ResultStatus.STATUS_INCOMPLETE;
  }

  /**
   * The objective's satisfied flag takes precedence, then the completion amount, and a helper with
   * neither counts as not started.
   */
  private ResultStatus createResultStatus(ResultsHelper helper)

  {
    ResultStatus brState = ResultStatus.STATUS_UNKNOWN;

    if ((helper.getUserObjectiveBean() != null) && (helper.getUserObjectiveBean().getIsSatisfied() != null))
    {
      if (helper.getUserObjectiveBean().getIsSatisfied())
      {
        brState = ResultStatus.STATUS_PASSED;
      }
      else
      {
        brState = ResultStatus.STATUS_FAILED;
      }
    }
    else if (helper.getCompletionAmount() != null)
    {
      // The amount must exceed 0.9999, so 0.99995 counts as completed while exactly 0.9999 counts
      // as incomplete.
      if (helper.getCompletionAmount().doubleValue() > 0.9999)
      {
        brState = ResultStatus.STATUS_COMPLETED;
      }
      else
      {
        brState = ResultStatus.STATUS_INCOMPLETE;
      }
    }
    else
    {
      brState = ResultStatus.STATUS_NOT_STARTED;
    }
    return brState;
  }

  /**
   * Copies a helper's amounts, dates, OIDs, scores, duration, user and activity metadata onto a
   * new ActivityResult, setting optional fields only when the helper holds a value.
   */
  private ActivityResult createResultFromHelper(ResultsHelper helper)
  {
    ActivityResult result = new ActivityResult();
    if (helper.getCompletionAmount() != null)
    {
      result.setCompletionAmount(helper.getCompletionAmount().doubleValue());
    }
    if (helper.getEndtime() != null)
    {
      Calendar enddate = Calendar.getInstance();
      enddate.setTime(helper.getEndtime());
      result.setEndDate(enddate);
    }
    if (helper.getStarttime() != null)
    {
      Calendar startDate = Calendar.getInstance();
      startDate.setTime(helper.getStarttime());
      result.setStartDate(startDate);
    }
    // The enroll date is copied through its millisecond value into a new Calendar.
    if (helper.getEnrollmentBean().getEnrolldate() != null)
    {
      long time = (helper.getEnrollmentBean().getEnrolldate()).getTime();
      Calendar enrollDate = Calendar.getInstance();
      enrollDate.setTimeInMillis(time);
      result.setEnrollmentDate(enrollDate);
    }

    if ((null != helper.getEnrollmentBean().getOfferingOid()))
    {
      result.setOfferingID(helper.getEnrollmentBean().getOfferingOid());
    }
    if (null != helper.getEnrollmentOid())
    {
      result.setEnrollmentID(helper.getEnrollmentOid());
    }
    if (null != helper.getEnrollmentBean().getCatalogentryOid())
    {
      result.setCourseID(helper.getEnrollmentBean().getCatalogentryOid());
    }
    result.setForCredit(helper.getIsForCredit());

    if (helper.getMaxScore() != null)
    {
      result.setMaxScore(helper.getMaxScore().doubleValue());
    }
    if (helper.getMinScore() != null)
    {
      result.setMinScore(helper.getMinScore().doubleValue());
    }
    if (helper.getNormalizedScore() != null)
    {
      result.setNormalizedScore(helper.getNormalizedScore().doubleValue());
    }
    if (helper.getRawScore() != null)
    {
      result.setRawScore(helper.getRawScore().doubleValue());
    }
    // The attempt and suspended durations are summed when both exist, for example 100.0 and 20.0
    // give 120.0; otherwise whichever one exists is used, and neither leaves the duration unset.
    Double dbAttemptDuration = helper.getDuration();
    Double dbSusDuration = helper.getSuspendedAttemptDuration();
    if (dbAttemptDuration != null && dbSusDuration != null)
    {
      result.setDuration(new Double(dbAttemptDuration.doubleValue() + dbSusDuration.doubleValue()));
    }
    else
    {
      if (dbAttemptDuration != null)
      {
        result.setDuration(dbAttemptDuration);
      }
      else
      {
        if (dbSusDuration != null)
        {
          result.setDuration(dbSusDuration);
        }
      }
    }
    if (helper.getEnrollmentBean().getUserOid() != null)
    {
      result.setUserOId(helper.getEnrollmentBean().getUserOid());
    }

    if (null != helper.getIsSatisfied())
    {
      result.setSatisfed(helper.getIsSatisfied().toString());
    }
    // The user lookup is checked; when it fails the error is logged and the LDAP id and display
    // name stay unset, so one unreadable user does not stop the whole read.
    if (helper.getEnrollmentBean().getUserOid() != null)
    {
      result.setUserOId(helper.getEnrollmentBean().getUserOid());
      try
      {
        User user = userModule.getUserByOid(helper.getEnrollmentBean().getUserOid());
        result.setUserLdapId(user.getLdapId());
        result.setUserDisplayName(user.getDisplayName());
      }
      catch (SystemBusinessException ex)
      {
        LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
      }
      catch (MethodCheckException ex)
      {
        if (LOGGER.isLoggable(Level.FINE))
        {
          LOGGER.log(Level.FINE, ex.getMessage(), ex);
        }
      }
    }
    result.setAttemptCount(helper.getAttemptCount());

    // The activity name is copied only when the metadata has a title, while the activity type is
    // copied even when it is null.
    if (null != helper.getMetaDataTreeNodeHelper().getMetaData().getItemTitle())
    {
      result.setActivityName(helper.getMetaDataTreeNodeHelper().getMetaData().getItemTitle());
    }
    result.setActivityType(helper.getMetaDataTreeNodeHelper().getMetaData().getIbmActivityType());
    java.util.Date lastDate = helper.getLastAccessed();
    if (lastDate != null)
    {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(lastDate);
      result.setLastAccessed(calendar);
    }
    // Progress Status.
    result.setStatus(this.createResultStatus(helper));
    return result;
  }

  /**
   * Sets the offering type from the catalog type and delivery medium; a virtual course is split by
   * its schedulable flag, and an entry matching none of the branches keeps whatever offering type
   * it had.
   */
  private ActivityResult updateOfferingType(CatalogEntryHelper catEntryHelper, ActivityResult result)
  {
    if (catEntryHelper.getType() == CatalogConst.TYPE_COURSE)
    {
      if (catEntryHelper.getDeliveryMedium() == CatalogConst.DELIVERY_PHYSICAL)
      {
        result.setOfferingType(Result.PHYSICAL_COURSE);
      }
      if (catEntryHelper.getDeliveryMedium() == CatalogConst.DELIVERY_BLENDED)
      {
        result.setOfferingType(Result.BLENDED_COURSE);
      }
      if (catEntryHelper.getDeliveryMedium() == CatalogConst.DELIVERY_VIRTUAL)
      {
        if (catEntryHelper.getIsSchedulable())
        {
          result.setOfferingType(Result.LVC_COURSE);
        }
        else
        {
          result.setOfferingType(Result.SELF_PACED_COURSE);
        }
      }
    }
    else
    {
      if (catEntryHelper.getType() == CatalogConst.TYPE_CERTIFICATE)
      {
        result.setOfferingType(Result.CERTIFICATE);
      }
      else
        if (catEntryHelper.getType() == CatalogConst.TYPE_CURRICULUM)
        {
          result.setOfferingType(Result.CURRICULUM);
        }
    }
    return result;
  }

  /**
   * Uses the same order of checks as the literal codes in getTopLevelProgress, but with the named
   * EnrollmentBean and CatalogConst constants. For example, a completed course with
   * satisfiedBoolean false gives 5, and an unfinished course with isCompleteRecord false gives 2.
   */
  private int createEnrollmentStatus(int state, int courseType,
      Boolean satisfiedBoolean, boolean isCompleteRecord)
  {
    int brState;

    if ((state == EnrollmentBean.STATUS_UNENROLLED) || (state == EnrollmentBean.STATUS_DENIED))
    {
      brState = 8;
    }
    else
    {
      if (state == EnrollmentBean.STATUS_PENDING_APPROVAL)
      {
        brState = 1;
      }
      else
      {
        if ((courseType == CatalogConst.TYPE_CURRICULUM) || (courseType == CatalogConst.TYPE_CERTIFICATE))
        {
          // For curriculums and certificates just use the system state.
          if (state == EnrollmentBean.STATUS_COMPLETED)
          {
            brState = 4;
          }
          else
          {
            brState = 3;
          }
        }
        else
        {
          if (state == EnrollmentBean.STATUS_COMPLETED)
          {
            // look for user objectives...
            if (satisfiedBoolean != null)
            {
              if (satisfiedBoolean.booleanValue())
              {
                brState = 9;
              }
              else
              {
                brState = 5;
              }
            }
            else
            {
              brState = 4;
            }
          }
          else
          {
            if (isCompleteRecord)
            {
              brState = 3;
            }
            else
            {
              brState = 2;
            }
          }
        }
      }
    }
    return brState;
  }

  /**
   * Common code for retrieving the StudentTranscript for the given user and
   * language.
   */
  private StudentTranscript getTranscriptForUser(User user, String lang)
      throws LmsServiceException
  {
    try
    {
      PageIterator subs = resultsModule.getTopLevelResultsForUser(user, lang);

      StudentTranscript transcript = createTranscriptFromPageIterator(subs);
      if (user != null)
      {
        Result[] userResults = transcript.getResults();
        for (int i = 0; i < userResults.length; i++)
        {
          userResults[i].setUserOId(user.getOid());
          userResults[i].setUserLdapId(user.getLdapId());
        }
      }
      return transcript;
    }
    catch (MethodCheckException ex)
    {
      throw new LmsServiceException(ex);
    }
    catch (SQLException ex)
    {
      throw new LmsServiceException(ex);
    }
    catch (MappingException ex)
    {
      throw new LmsServiceException(ex);
    }
    catch (SystemBusinessException ex)
    {
      throw new LmsServiceException(ex);
    }
  }

  /**
   * Operates directly upon the specified PageIterator and processes it to build up a
   * StudentTranscript structure.
   */
  private StudentTranscript createTranscriptFromPageIterator(PageIterator subs)
      throws MappingException, SQLException
  {

    User user = null;
    try
    {
      // The caller is fetched again only to fill the user fields; if that fails the error is
      // logged and the fields come from each row's UOID instead.
      user = this.initialiseLmsApiCall();
    }
    catch (LmsServiceException ex)
    {
      LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
    }
    List results = new LinkedList();
    StudentTranscript transcript = new StudentTranscript();
    if (null != subs)
    {
      StudentTranscript[] subTranscripts = new StudentTranscript[subs.getPageSize()];
      // Reset the current page
      subs.setCurrentPageNum(-1);

      while (subs.hasNextPage())
      {
        RowSet rs = subs.getNextPage();

        while (rs.next())
        {
          Result result = createResultFromRowSet(rs, user);
          results.add(result);
        }
      }

      if (subs.isResultBeyondMaxSize())
      {
        transcript.setMoreResults(true);
      }
    }

    // The results.
    transcript.setResults((Result[]) results.toArray(new Result[0]));

    return transcript;
  }

  /**
   * Every field is copied, including nulls, so a Result without a start or end date clears the
   * stored time rather than leaving it alone.
   */
  private ResultsHelper updateResultsHelper(ResultsHelper helper,
      Result result)
  {
    // .COMPLETION_AMOUNT
    helper.setCompletionAmount(result.getCompletionAmount());

    // .DURATION
    helper.setDuration(result.getDuration());

    // .IS_SATISFIED
    String satisfed = result.getSatisfed();
    // A satisfaction of null or the text none clears the flag; any other text becomes a Boolean
    // that is true only for true in any case, so yes is stored as false.
    if (satisfed == null || satisfed.equals("none"))
    {
      helper.setIsSatisfied(null);
    }
    else
    {
      helper.setIsSatisfied(new Boolean(satisfed));
    }

    // .MAXIMUM_SCORE
    helper.setMaxScore(result.getMaxScore());

    // .MINIMUM_SCORE
    helper.setMinScore(result.getMinScore());

    // .NORMALIZED_SCORE
    helper.setNormalizedScore(result.getNormalizedScore());

    // .RAW_SCORE
    helper.setRawScore(result.getRawScore());

    // .ENDTIME
    if (result.getEndDate() == null)
    {
      helper.setEndtime(null);
    }
    else
    {
      helper.setEndtime(result.getEndDate().getTime());
    }

    // .STARTTIME
    if (result.getStartDate() == null)
    {
      helper.setStarttime(null);
    }
    else
    {
      helper.setStarttime(result.getStartDate().getTime());
    }
    return helper;
  }

  /**
   * Scans all of the user's enrollments and returns the first whose catalog entry OID equals the
   * course ID, ignoring case, or null when none matches.
   */
  private EnrollmentBean getEnrollmentForUser(String userId, String courseID)
      throws LmsServiceException, LmsSecurityException
  {
    try
    {

      User user = new User();
      EnrollmentBean bean = null;

      // The unchecked lookup means no permission check is made on the user being read.
      user = userModule.getUserByOid_unchecked(userId);

      // -1 reads all pages
      PageIterator iterator = enrollmentModule.findAllEnrollmentsForUser(user, user.getLanguagePreference(), -1);

      if (null != iterator)
      {
        iterator.setCurrentPageNum(-1);

        while (iterator.hasNextPage())
        {
          RowSet rs = iterator.getNextPage();

          while (rs.next())
          {
            bean = createEnrollmentBeanFromRowSet(rs);
            bean.setUserOid(userId);
            // The break keeps the matching bean, while a non-matching row resets it to null so
            // that a leftover bean from the last row of a page is never returned.
            if (bean.getCatalogentryOid().equalsIgnoreCase(courseID))
            {
              break;
            }
            bean = null;
          }
          if (bean != null)
            if (bean.getCatalogentryOid().equalsIgnoreCase(courseID))
              return bean;
        }
      }
      else if (iterator == null)
      {
        // This exception is caught by the generic handler below and reaches the caller wrapped in
        // another LmsServiceException.
        throw new LmsServiceException(
            "* No Enrollments found for user: " + user.getLdapId());
      }
      return bean;
    }
    catch (Exception ex)
    {
      throw new LmsServiceException(ex);
    }
  }

  /**
   * Uses the same page scan as getEnrollmentForUser but matches on the enrollment OID, ignoring
   * case.
   */
  private EnrollmentBean getEnrollmentForUserByEnrollOid(String userId, String enrollOid)
      throws LmsServiceException, LmsSecurityException
  {
    try
    {

      User user = new User();
      EnrollmentBean bean = null;

      user = userModule.getUserByOid_unchecked(userId);

      PageIterator iterator = enrollmentModule.findAllEnrollmentsForUser(user, user.getLanguagePreference(), -1);

      if (null != iterator)
      {
        iterator.setCurrentPageNum(-1);

        while (iterator.hasNextPage())
        {
          RowSet rs = iterator.getNextPage();

          while (rs.next())
          {
            bean = createEnrollmentBeanFromRowSet(rs);
            bean.setUserOid(userId);
            if (bean.getOid().equalsIgnoreCase(enrollOid))
            {
              break;
            }
            bean = null;
          }
          if (bean != null)
            if (bean.getOid().equalsIgnoreCase(enrollOid))
              return bean;
        }
      }
      else if (iterator == null)
      {
        throw new LmsServiceException(
            "* No Enrollments found for user: " + user.getLdapId());
      }
      return bean;
    }
    catch (Exception ex)
    {
      throw new LmsServiceException(ex);
    }
  }

  /**
   * Uses the same page scan over the user's completed courses, building the reduced bean that
   * holds only OIDs.
   */
  private EnrollmentBean getEnrollmentBeanForCopmpletedCoursesForUser(String userId, String courseID)
      throws LmsServiceException, LmsSecurityException
  {
    try
    {

      User user = new User();
      EnrollmentBean bean = null;

      user = userModule.getUserByOid_unchecked(userId);

      PageIterator iterator = enrollmentModule.findCompletedCoursesForUser(user, user.getLanguagePreference(), -1);

      if (null != iterator)
      {
        iterator.setCurrentPageNum(-1);

        while (iterator.hasNextPage())
        {
          RowSet rs = iterator.getNextPage();

          while (rs.next())
          {
            bean = createEnrollmentBeanFromRowSetCompletedCourses(rs);
            bean.setUserOid(userId);
            if (bean.getCatalogentryOid().equalsIgnoreCase(courseID))
            {
              break;
            }
            bean = null;
          }
          if (bean != null)
            if (bean.getCatalogentryOid().equalsIgnoreCase(courseID))
              return bean;
        }
      }
      else if (iterator == null)
      {
        throw new LmsServiceException(
            "* No Enrollments found for user: " + user.getLdapId());
      }
      return bean;
    }
    catch (Exception ex)
    {
      throw new LmsServiceException(ex);
    }
  }

  public ActivityResult[] getActivitiesForUser(String enrollmentOid, String courseOid, String userOid)
      throws LmsServiceException, LmsSecurityException
  {
    EnrollmentBean enrollmentBean = null;
		ResultsEnrollmentHelper enrollmentResultsHelper = null;
		
		// The logged-in caller is used only when no user OID is given, and only then is
		// initialiseLmsApiCall run.
		if(userOid == null || userOid.equals("")){
			User user = this.initialiseLmsApiCall();
			userOid = user.getOid(); //Make use of Logged in User
		}
		
		// A direct lookup by enrollment OID is tried first; a business failure there is swallowed
		// so the course and user search below can still run.
		if(enrollmentOid != null && enrollmentOid.length()>0){
			try {
				enrollmentBean = enrollmentModule.findEnrollmentByOID(enrollmentOid);
			} catch (SystemBusinessException e) {
				// Fall back to the lookup by course and user below.
			} 
		}
		if(enrollmentBean == null)
			enrollmentBean = getEnrollmentForUser(userOid, courseOid); //Try to find Enrollment Bean by courseOID & userOID
    
    ActivityResult[] results = null;
    
    if(enrollmentBean != null)
    {
			try {
				// The catalog entry is read without an access check; online is set only when its
				// delivery medium is 1.
				CatalogEntryHelper options = offeringsModule.findCatalogEntryByOidBypassAcl(courseOid,CatalogEntryHelper.Options.ALL);
	      boolean online = false;
				if(options.getDeliveryMedium() == 1)
					online = true; 
				
				enrollmentResultsHelper = resultsModule.getEnrollmentResults(enrollmentBean.getOid());
	
				int numEntries = enrollmentResultsHelper.getNumEntries();
				// The array holds one slot per activity. A logged failure part way through leaves
				// the remaining slots null, and the method returns null when no enrollment was
				// found.
				results = new ActivityResult[numEntries];
		    
				for(int index=0; index<numEntries; index++)
				{
					ResultsHelper helper = enrollmentResultsHelper.getResultsHelper(index);
					ActivityResult result = this.createResultFromHelper(helper);
					result = this.updateOfferingType(options, result);
					result.setOnline(online);
					result.setActivityIndex(index);
					results[index] = result;
				}
			} catch (SystemBusinessException e) {
				LOGGER.log(Level.SEVERE, e.getMessage(), e);
			} catch (MethodCheckException e) {
				LOGGER.log(Level.SEVERE, e.getMessage(), e);
			}
    }
    
    return results;
  }

	public ActivityInfo[] getAllCourseActivities(String courseOid)
	    throws LmsServiceException, LmsSecurityException
	{
		ActivityInfo[] infoHelpers = null;
		try 
		{
			// The catalog entry is read twice: through the access-bypassing lookup for the
			// delivery medium, and through the normal lookup with these options for the master
			// OID.
			CatalogEntryHelper.Options catHelperOptions = new CatalogEntryHelper.Options(65536);
			CatalogEntryHelper helper = offeringsModule.findCatalogEntryByOidBypassAcl(courseOid,CatalogEntryHelper.Options.ALL);
			String type = new String();
	    if(helper.getDeliveryMedium() == 1)
	    {
	    	type = "online";
	    }
	    else
	    {
	    	type = "offline";
	    }
			CatalogEntryHelper catHelper = offeringsModule.findCatalogEntryByOid(courseOid, catHelperOptions);
			// Only the second lookup is checked for null, and this exception is not one of those
			// caught below, so it reaches the caller.
			if (catHelper == null)
	    {
	      throw new LmsServiceException("error.CAT_ENTRY_NOT_FOUND", new Object[] {courseOid});
	    }
			String refMasterOid = catHelper.getMasterOid();
			MasterBean masterBean = mastersModule.findCourseMasterByOid(refMasterOid).getMasterBean();
			String metaDataTreeNodeOid = masterBean.getMetadataTreeOid();
			List itemTitles = null;
			// Titles come from the metadata under the course master's tree, and each activity gets
			// the same online or offline type taken from the catalog entry.
			List metaDataOids = metaDataMgr.findAllMetaDataOidsByMetaDataTreeNodeOid(metaDataTreeNodeOid);
			if (metaDataOids != null && !metaDataOids.isEmpty()) 
			{
				itemTitles = metaDataMgr.findItemTitlesByMetaDataOids(metaDataOids, true);
				if (itemTitles != null && !itemTitles.isEmpty()) 
				{
					int size = itemTitles.size();
					infoHelpers = new ActivityInfo[size];
					for (int i = 0; i < size; i++) 
					{
						infoHelpers[i] = new ActivityInfo();
						infoHelpers[i].setActivityTitle((String) itemTitles.get(i));
						infoHelpers[i].setActivityType(type);
					}
				}
			}
		}catch (SystemBusinessException e) 
		{
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
		} catch (MethodCheckException e) 
		{
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
		} catch (MappingException e) 
		{
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
		} catch (SQLException e) 
		{
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
		}
		catch (TreeManagerException e) 
		{
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
		}
	    
		// Null is returned when the tree has no metadata, there are no titles, or one of the
		// logged failures occurred.
		return infoHelpers;
	}

	public void updateCourseActivities(ActivityResult[] activityResultData)
	    throws LmsServiceException, LmsSecurityException
	{
		ActivityResult course = null;
		ResultsEnrollmentHelper courseResults = null;
		ResultsHelper helper = null;
		try 
		{
			// Each non-null result is located by its own enrollment ID and activity index, so one
			// call can update several enrollments.
			if(activityResultData != null)
				for(int i=0; i<activityResultData.length; i++)
				{
					course = activityResultData[i];
					if(course == null)
						continue;
					
					String enrollmentOid = course.getEnrollmentID();
					courseResults = resultsModule.getEnrollmentResults(enrollmentOid);
					if(courseResults == null)
					{
						throw new LmsServiceException("No Results for EnrollmentOID: " + enrollmentOid);
					}
					helper = courseResults.getResultsHelper(course.getActivityIndex());
					helper = this.updateResultsHelper(helper, course);
					EnrollmentBean enrollBean = helper.getEnrollmentBean();
					
					MasterBean masterBean = mastersModule.findMasterByEnrollmentOid(enrollBean.getOid());
					// Results are stored only when the master type is 1 or 4; any other type
					// throws, and results already stored earlier in the array stay stored.
					if((masterBean.getType() == 1) || (masterBean.getType() == 4))
					{
						resultsModule.setResult(helper);
						this.updateCertificateExpireDate(enrollBean);
					}
					else
					{
						throw new LmsServiceException("Enrollment " + enrollmentOid + " is in a Certificate or Curriculum, Not Course");
					}
				}
		}
		catch (SystemBusinessException e) {
			// Business failures are logged and rethrown as LmsServiceException, and permission
			// failures as LmsSecurityException.
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
			throw new LmsServiceException(e);
		} catch (MethodCheckException e) {
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
			throw new LmsSecurityException(e.getLocalizedMessage(), e);
		}
		
	}
	
	public ActivityResult[] getCourseActivityResultsForUsers(String courseID, String userIds[])
	throws LmsServiceException, LmsSecurityException {
		EnrollmentBean bean = null;
		ResultsEnrollmentHelper curResults = null;
		ResultsHelper helper = null;
		int numEntries = -1;

		ArrayList allResults = new ArrayList();
		ActivityResult results[] = null;
		for(int i=0; i<userIds.length; i++)
		{
			// Users without a matching enrollment are skipped, and the catalog entry is read again
			// for each user who has one.
			bean = getEnrollmentForUser(userIds[i], courseID);
			if(bean == null)
			{
				continue;
			}
			try {
				CatalogEntryHelper options = offeringsModule.findCatalogEntryByOid(courseID,CatalogEntryHelper.Options.ALL);
				boolean online = false;
				if(options.getDeliveryMedium() == 1)
					online = true; 
				
				curResults = resultsModule.getEnrollmentResults(bean.getOid());
				numEntries = curResults.getNumEntries();
				for(int index=0; index<numEntries; index++)
				{
					helper = curResults.getResultsHelper(index);
					ActivityResult result = this.createResultFromHelper(helper);
					result = this.updateOfferingType(options, result);
					result.setOnline(online);
					result.setActivityIndex(index);
					allResults.add(result);
				}
			} catch (SystemBusinessException e) {
				LOGGER.log(Level.SEVERE, e.getMessage(), e);
			} catch (MethodCheckException e) {
				LOGGER.log(Level.SEVERE, e.getMessage(), e);
			}
			
		}
		// Null is returned rather than an empty array when no user produced a result.
		if(allResults.size() > 0)
			results =  (ActivityResult[])allResults.toArray(new ActivityResult[0]);
		return results;
	}
  
  /**
   * Works out a status from one row of the top-level results; the module is taken as a parameter,
   * and the caller passes the field. Types 2 and 3 use the enrollment state alone, while other
   * types also look at the objective, the completion amount and the offering dates.
   */
  private int calculateStatus (OfferingsModule offeringsModule, int dbCourseType, RowSet results, int enrollState, String enrollmentOid) throws MappingException, MethodCheckException, SystemBusinessException
  {
    // For these types, state 110 gives 4, state 3 gives 8, state 1 gives 1, and every other state,
    // 90 included, gives 3.
    if (dbCourseType == 2 || dbCourseType == 3)
    {
      if( enrollState == 110 ) 
      {
        return 4;
      } else if (enrollState == 3)
      {
        return 8;
      } else if (enrollState == 1 )
      {
        return 1;
      } else
      {
        return 3;
      }
    } else
    {
      switch (enrollState)
      {
        case 1:
        {
          return 1;
        }

        case 3:
        case 90:
        {
          return 8;
        }

        default:
        {
          boolean satisfied = false;
          boolean unsatisfied = false;
          boolean isComplete = false;
          boolean isIncomplete = false;

          // If we have objectives, then we will use the objective satisfaction status.
          if (results.getObject(33) != null)
          {
            if (Boolean.valueOf(results.getBoolean(33)).booleanValue())
            {
              satisfied = true;
            }
            else
            {
              unsatisfied = true;
            }
          } else if (results.getObject(24) != null)
          {
            // Ok, no objectives but instead proceed based on the completion amount.
            double amount = results.getDouble(24);
            if (amount >= 0.99999)
            {
              isComplete = true;
            } else
            {
              isIncomplete = true;
            }
          }
          if (satisfied) return 9;
          if (unsatisfied) return 5;
          if (isComplete) return 4;
          if (isIncomplete) return 3;

          // Check the offering
          if (results.getInt(16) != 1 &&
              (CourseTypeUtil.databaseToServiceLayer(dbCourseType, 2) == 3 || CourseTypeUtil.databaseToServiceLayer(dbCourseType, 3) == 5))
          {
            // Get the offering detail
            OfferingBean offering = offeringsModule.findOfferingBypassAcl(results.getString(2)).getOfferingBean();
            // A start date in the future gives 2, an end date in the past gives 4, and anything
            // else gives 3. For example, a row with no objective, no completion amount and an
            // offering that has already ended gives 4.
            if (offering.getStartdate() != null && offering.getStartdate().after(new java.util.Date()))
            {
              return 2;
            } else if (offering.getEnddate() != null && offering.getEnddate().before(new java.util.Date()))
            {
              return 4;
            } else
            {
              return 3;
            }
          }
          // No more stuff to use, so they haven't started yet now.
          return 2;
        }
      }
    }
  }
}
