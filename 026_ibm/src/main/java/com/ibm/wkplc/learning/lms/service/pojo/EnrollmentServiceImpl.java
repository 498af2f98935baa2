/*
 * Turns enrollment, results, offering and certificate module data into LMS API objects, and runs
 * enrollment and unenrollment requests on behalf of the caller or an administrator. The read
 * methods page through enrollment row sets and build course, certificate and curriculum objects.
 * For certificates and curricula they also rebuild each enrollment's requirement tree from its
 * results entries, resolving every required course to the user's best matching enrollment. The
 * write methods call the enrollment module, then turn its per-user state objects into
 * EnrollmentResult and UnEnrollmentResult errors, skipping any error types the caller asked to
 * exclude. Shared state is the module references set in initServices and a static flag read once
 * from settings, which widens certificate listings and enrolled-user searches to completed
 * enrollments. Checked module exceptions are rewrapped as LmsServiceException or
 * LmsSecurityException.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.wkplc.learning.lms.service.pojo.helper.EnrollmentHelper;
import com.ibm.wkplc.learning.lms.util.CommonConversions;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.manager.CatalogEntryMgr;
import com.ibm.workplace.elearn.manager.EnrollmentMgr;
import com.ibm.workplace.elearn.manager.OfferingsMgr;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CertificateBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.GroupCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.ModelLogMgr;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.ResultsEnrollmentHelper;
import com.ibm.workplace.elearn.model.ResultsHelper;
import com.ibm.workplace.elearn.module.AdminEnrollUserState;
import com.ibm.workplace.elearn.module.AdminEnrolledState;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CertificateModule;
import com.ibm.workplace.elearn.module.CollaborationModule;
import com.ibm.workplace.elearn.module.DeliverySessionFacade;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResultsModule;
import com.ibm.workplace.elearn.module.SelfEnrolledState;
import com.ibm.workplace.elearn.module.SettingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.UnEnrollAdminState;
import com.ibm.workplace.elearn.module.UnenrollUserError;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.CourseTypeUtil;
import com.ibm.workplace.elearn.util.LSURLEncoder;
import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.common.GroupRequirement;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUser;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchCriteria;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchResult;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSortField;
import com.ibm.workplace.learning.lms.data.enrollment.EnrollmentError;
import com.ibm.workplace.learning.lms.data.enrollment.EnrollmentErrorType;
import com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;
import com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentError;
import com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentErrorType;
import com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult;
import com.ibm.workplace.learning.lms.data.enrollment.UserEnrollmentErrorType;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.service.pojo.EnrollmentService;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Relies on the inherited locateService, initialiseLmsApiCall, userModule, getUserModule and
 * getI18NComparator; initialiseLmsApiCall returns the User that the self-service calls act for.
 */
public class EnrollmentServiceImpl
  extends BaseServiceImpl
  implements EnrollmentService
{
  /**
   * These zero-length arrays only fix the element type for List.toArray. A non-empty list gets a
   * new array of the right size, while an empty list returns this shared instance, so callers
   * receive an empty array, not null.
   */
  private static final EnrolledCourse[]            EMPTY_ENROLLED_COURSE_ARRAY    = new EnrolledCourse[0];
  private static final EnrolledCertificate[]       EMPTY_ENROLLED_CERTIFICATE_ARRAY = new EnrolledCertificate[0];
  private static final EnrolledCurriculum[]        EMPTY_ENROLLED_CURRICULUM_ARRAY    = new EnrolledCurriculum[0];
  private static final GroupRequirement[]          EMPTY_GROUP_REQUIREMENT_ARRAY  = new GroupRequirement[0];
  private static final UnEnrollmentError[]         EMPTY_UNENROLLMENT_ERROR_ARRAY = new UnEnrollmentError[0];
  private static final EnrollmentError[]           EMPTY_ENROLLMENT_ERROR_ARRAY  = new EnrollmentError[0];
  private static final EnrolledUser[]              EMPTY_ENROLLED_USER_ARRAY      = new EnrolledUser[0];
  private static final String       ENROLLMENT_LAUNCH_URL = "delivery/launch.do?enrollmentID=";

  private EnrollmentModule                         enrollmentModule;
  private ResultsModule                            resultsModule;
  private MastersModule                            mastersModule;
  private OfferingsModule                          offeringsModule;
  private EnrollmentMgr                            enrollmentMgr;
  private CatalogEntryMgr                          catalogEntryMgr;
  private CertificateModule                        certificateModule;
  private CollaborationModule collaborationModule;
  private SettingsModule                            settingsModule;
  private OfferingsMgr mOfferingMgr;
  /**
   * Written only by initCompletedCertificates from the static initializer, so it holds one value
   * for the life of the loaded class. It stays false if the settings service cannot be found. When
   * true, certificate listings include completed enrollments and searchEnrolledUsers ignores
   * isCurrentOnlyRequired.
   */
  private static boolean                             _showCompletedCertificates;
  private static LogMgr  _logger = ModelLogMgr.get();
  
  /**
   * Runs once at class load, before any instance exists, so a later change to the setting is not
   * seen until the class is loaded again.
   */
  static
  {
    initCompletedCertificates();
  }

  
  public EnrollmentServiceImpl()
    throws LmsServiceException
  {
  }

  /**
   * Resolves every module and manager this class uses. Nearly every service method dereferences
   * these fields without a null check, so they must be populated before any other call.
   */
  protected void initServices() throws LmsServiceException
  {
    this.enrollmentModule = ((EnrollmentModule)locateService("com.ibm.workplace.elearn.module.EnrollmentModule"));
    this.resultsModule = ((ResultsModule)locateService(ResultsModule.SERVICE_NAME));
    this.mastersModule = ((MastersModule)locateService("com.ibm.workplace.elearn.module.MastersModule"));
    this.offeringsModule = ((OfferingsModule)locateService("com.ibm.workplace.elearn.module.OfferingsModule"));
    this.certificateModule = ((CertificateModule)locateService("com.ibm.workplace.elearn.module.CertificateModule"));
    this.catalogEntryMgr = ((CatalogEntryMgr)locateService("com.ibm.workplace.elearn.manager.CatalogEntryMgr"));
    this.enrollmentMgr = ((EnrollmentMgr)locateService("com.ibm.workplace.elearn.manager.EnrollmentMgr"));
    this.collaborationModule = ((CollaborationModule)locateService(CollaborationModule.SERVICE_NAME));
    this.settingsModule = ((SettingsModule)locateService(SettingsModule.SERVICE_NAME));
  }

  /**
   * Looks up the target user by OID without a permission check and reuses the builder behind
   * getEnrolledCertificates. Only the lookup's SystemBusinessException is rewrapped here; the
   * builder already throws LMS exceptions.
   */
  public EnrolledCertificate[] getEnrolledCertificatesForUser(String locale, String userOid)
    throws LmsServiceException, LmsSecurityException
  {
    initialiseLmsApiCall();

    try
    {
      return findEnrolledCertificatesForUser(locale, this.userModule.getUserByOid_unchecked(userOid));
    }
    catch (SystemBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  /**
   * Same pattern as the certificate variant; isCurrentOnlyRequired=false also returns completed
   * course enrollments.
   */
  public EnrolledCourse[] getEnrolledCoursesForUser(String locale, String userOid, boolean isCurrentOnlyRequired)
    throws LmsServiceException, LmsSecurityException
  {
    initialiseLmsApiCall();

    try
    {
      return findEnrolledCoursesForUser(locale, this.userModule.getUserByOid_unchecked(userOid),isCurrentOnlyRequired);
    }
    catch (SystemBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  /**
   * Same pattern as the certificate variant. Curricula are always listed as current-only, whatever
   * the settings flag says.
   */
  public EnrolledCurriculum[] getEnrolledCurriculumsForUser(String locale, String userOid) throws LmsServiceException, LmsSecurityException
  {
    initialiseLmsApiCall();

    try
    {
      return findEnrolledCurriculumsForUser(locale, this.userModule.getUserByOid_unchecked(userOid));
    }
    catch (SystemBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  /**
   * Lists the caller's own course enrollments, current ones only.
   */
  public EnrolledCourse[] getEnrolledCourses(String locale) throws LmsServiceException
  {
    User       user    = initialiseLmsApiCall();

    return findEnrolledCoursesForUser(locale, user,true);
  }
  
  /**
   * The caller from initialiseLmsApiCall acts as the instructor, and the student is looked up by
   * OID without a permission check; the module restricts rows to that pairing.
   */
  public EnrolledCourse[] getEnrolledCoursesForUserByInstructor (String userOid, String locale, boolean isCurrentOnlyRequired) throws LmsServiceException,
  LmsSecurityException
  {
    try
    {
      User       instructor    = initialiseLmsApiCall();
      User studentUser = this.userModule.getUserByOid_unchecked(userOid);
      
      // The flag is the inverse of isCurrentOnlyRequired, so report-only courses are included only
      // when non-current results are also wanted.
      boolean includeReportOnlyCourses = true;
      
      if (isCurrentOnlyRequired)
      {
        includeReportOnlyCourses = false;
      }
      
        // The literal 1 is the same value findEnrolledCoursesForUser passes for course listings;
        // certificates use 3 and curricula 2.
        return getEnrolledCoursesForUserFromPageIterator(
                  this.enrollmentModule.findCurrentEnrollmentsForUserByInstructor(
                      studentUser, 
                      instructor, 
                          locale, 
                      1, 
                      includeReportOnlyCourses));
    }
    catch (SystemBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
    catch (MappingException e)
    {
      throw new LmsServiceException(e);
    }
    catch (SQLException e)
    {
      throw new LmsServiceException(e);
    }
  }

  /**
   * Chooses the module query by isCurrentOnlyRequired, then shares row conversion with the
   * instructor path. Mapping and SQL errors are wrapped without an NLS id.
   */
  private EnrolledCourse[] findEnrolledCoursesForUser(String locale, User user, boolean isCurrentOnlyRequired)
    throws LmsServiceException
  {
    try
    {
      PageIterator it = null;
      
      if (isCurrentOnlyRequired)
      {
         it = this.enrollmentModule.findCurrentEnrollmentsForUser(user, locale, 1);
      }
      else
      {
         it = this.enrollmentModule.findCurrentAndCompletedEnrollmentsForUser(user, locale, 1);
      }
      return getEnrolledCoursesForUserFromPageIterator(it);
    }
    catch (SystemBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
    catch (MappingException e)
    {
      throw new LmsServiceException(e);
    }
    catch (SQLException e)
    {
      throw new LmsServiceException(e);
    }
  }
  
  /**
   * Caps the iterator at 1000 rows in pages of 100, so at most 10 pages are read. Rows past the
   * cap are dropped silently, because nothing here checks isResultBeyondMaxSize.
   */
  private EnrolledCourse[] getEnrolledCoursesForUserFromPageIterator(PageIterator it) throws MappingException, SQLException
  {
    int MAX_RESULTS = 1000;

    it.setMaxSize(MAX_RESULTS);
    it.setPageSize(100);

    List enrolledCourses = new LinkedList();
    while (it.hasNextPage())
    {
      RowSet rs = it.getNextPage();
      while (rs.next())
      {
        // EnrollmentHelper builds each course from the current row and needs collaborationModule
        // to fill its collaboration data.
        enrolledCourses.add(EnrollmentHelper.createEnrolledCourseFromRow(rs, collaborationModule));
      }
    }
    return (EnrolledCourse[])enrolledCourses.toArray(EMPTY_ENROLLED_COURSE_ARRAY);
  }

  public EnrolledCertificate[] getEnrolledCertificates(String locale)
    throws LmsServiceException
  {
    User user = initialiseLmsApiCall();

    return findEnrolledCertificatesForUser(locale, user);
  }

  /**
   * Builds one EnrolledCertificate per enrollment row, including its requirements and dates. The
   * settings flag picks between a current-plus-completed query and a current-plus-renewing query.
   * A MethodCheckException from the requirement lookups becomes an LmsSecurityException.
   */
  private EnrolledCertificate[] findEnrolledCertificatesForUser(String locale, User user)
    throws LmsServiceException, LmsSecurityException
  {
    try
    {
      PageIterator it = null;
      int MAX_RESULTS = 1000;
      
      // The value 3 passed here is the same value used for certificates elsewhere; courses use 1
      // and curricula 2.
      if (_showCompletedCertificates)
      {
        //Both
        it = this.enrollmentModule.findCurrentAndCompletedEnrollmentsForUser(user, locale, 3);
      }
      else
      {
        //Current only
        it =  this.enrollmentModule.findCurrentEnrolledAndRenewingCertificatesForUser(user, locale);
      }

      // Same 1000-row cap and 100-row pages as the course listing, again with no flag raised when
      // rows are cut off.
      it.setMaxSize(MAX_RESULTS);
      it.setPageSize(100);
      List enrolledCertificates = new LinkedList();
      while (it.hasNextPage())
      {
        RowSet rs = it.getNextPage();
        while (rs.next())
        {
          EnrolledCertificate certificate = new EnrolledCertificate();

          // The certificate is added before it is filled. This is harmless because the list holds
          // the same reference and any exception aborts the whole call.
          enrolledCertificates.add(certificate);
          // Column 0 carries the enrollment OID; the shared conversion then reads the common
          // learning-object columns from the same row.
          certificate.setEnrollmentOid(rs.getString(0));
          CommonConversions.fillBasicLearningObjectInfo(rs, certificate);

          String hostName = rs.getString(29);
          if ((hostName != null) && (!hostName.endsWith("/")))
          {
            hostName = new StringBuffer().append(hostName).append("/").toString();
          }

          String collaborationId = rs.getString(11);

          // The course UID is URL-encoded before it is joined to the host name, because it becomes
          // part of a URL path.
          String courseUid = LSURLEncoder.encode(rs.getString(10));
          // Column 8 values 1 or 2 build a host-plus-UID string, and values 3 to 6 use the stored
          // collaboration id. Any other value gets an empty string, so the field is never left
          // unset here.
          switch (rs.getInt(8))
          {
          case 1:
          case 2:
            certificate.setCollaboration(new StringBuffer().append(hostName).append(courseUid).toString());
            break;
          case 3:
          case 4:
          case 5:
          case 6:
            certificate.setCollaboration(collaborationId);
            break;
          default:
            certificate.setCollaboration("");
          }

          // The certificate state is read by column name and mapped to the API status by
          // CommonConversions.
          certificate.setCertificateStatus(
            CommonConversions.getCertificateStatus(rs.getInt("certificate_state")));

          List requirements = new LinkedList();
          List groupRequirements = new LinkedList();
          // Fills both lists from the results of the enrollment in this row; see
          // getCourseAndCourseGroupRequirementsLists for how entries are split.
          getCourseAndCourseGroupRequirementsLists(locale, user, rs, requirements, groupRequirements);

          certificate.setGroupRequirements((GroupRequirement[])groupRequirements.toArray(EMPTY_GROUP_REQUIREMENT_ARRAY));
          certificate.setRequirements((EnrolledCourse[])requirements.toArray(EMPTY_ENROLLED_COURSE_ARRAY));
          
          Date completedDate = rs.getDate("COMPLETED_ON");
          Date enrollmentDate = rs.getDate("enrollDate");
          // rs.getInt returns 0 for a missing limit, and 0 is treated as "not timed", so no
          // enrolled-by date is set.
          int numDaysForCompletion = rs.getInt("max_time_to_complete");
          
          //If its timed
          if (numDaysForCompletion != 0)
          {
            // The day count is converted to milliseconds: 30 days gives 30 * 86,400,000 =
            // 2,592,000,000 ms. That exceeds the int maximum of 2,147,483,647, which is why every
            // factor is cast to long.
            long timeForCompletion = enrollmentDate.getTime()+ 
                                           ((long)numDaysForCompletion  * (long)24 * (long)60 * (long)60 * (long)1000);
            certificate.setEnrolledBy(new Date(timeForCompletion));
          }
           certificate.setCompletionDate(completedDate);
           certificate.setEnrollmentDate(enrollmentDate);
        }
      }
      return(EnrolledCertificate[])enrolledCertificates.toArray(EMPTY_ENROLLED_CERTIFICATE_ARRAY);
    }
    catch (SystemBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
    catch (MappingException e)
    {
      throw new LmsServiceException(e);
    }
    catch (SQLException e)
    {
      throw new LmsServiceException(e);
    }
    catch (MethodCheckException e)
    {
      throw new LmsSecurityException(e.getNLSID(), e);
    }
  }

  public EnrolledCurriculum[] getEnrolledCurriculums(String locale)
    throws LmsServiceException
  {
    User user = initialiseLmsApiCall();

    return findEnrolledCurriculumsForUser(locale, user);
  }

  /**
   * Mirrors the certificate builder but always queries current enrollments only, using value 2.
   * The description is blanked instead of taken from the row.
   */
  private EnrolledCurriculum[] findEnrolledCurriculumsForUser(String locale, User user)
    throws LmsServiceException, LmsSecurityException
  {
    try
    {
      PageIterator it = this.enrollmentModule.findCurrentEnrollmentsForUser(user, locale, 2);
      int MAX_RESULTS = 1000;

      it.setMaxSize(MAX_RESULTS);
      it.setPageSize(100);
      List enrolledCurriculums = new LinkedList();
      while (it.hasNextPage())
      {
        RowSet rs = it.getNextPage();
        while (rs.next())
        {
          EnrolledCurriculum curriculum = new EnrolledCurriculum();

          enrolledCurriculums.add(curriculum);
          curriculum.setEnrollmentOid(rs.getString(0));
          CommonConversions.fillBasicLearningObjectInfo(rs, curriculum);

          // Set after fillBasicLearningObjectInfo, so it overrides whatever description that call
          // copied in.
          curriculum.setDescription("");

          String hostName = rs.getString(29);
          if ((hostName != null) && (!hostName.endsWith("/")))
          {
            hostName = new StringBuffer().append(hostName).append("/").toString();
          }
          String collaborationId = rs.getString(11);

          String courseUid = LSURLEncoder.encode(rs.getString(10));
          // Unlike the certificate builder, this switch has no default, so a column 8 value
          // outside 1 to 6 leaves collaboration at its initial value.
          switch (rs.getInt(8))
          {
          case 1:
          case 2:
            curriculum.setCollaboration(new StringBuffer().append(hostName).append(courseUid).toString());
            break;
          case 3:
          case 4:
          case 5:
          case 6:
            curriculum.setCollaboration(collaborationId);
          }

          List requirements = new LinkedList();
          List groupRequirements = new LinkedList();
          getCourseAndCourseGroupRequirementsLists(locale, user, rs, requirements, groupRequirements);

          curriculum.setGroupRequirements((GroupRequirement[])groupRequirements.toArray(EMPTY_GROUP_REQUIREMENT_ARRAY));
          curriculum.setRequirements((EnrolledCourse[])requirements.toArray(EMPTY_ENROLLED_COURSE_ARRAY));
          
          Date completedDate = rs.getDate("COMPLETED_ON");
          Date enrollmentDate = rs.getDate("enrollDate");
          int numDaysForCompletion = rs.getInt("max_time_to_complete");
          
          //If its timed
          if (numDaysForCompletion != 0)
          {
            // Same conversion as for certificates: the enrollment date plus the day limit, in long
            // milliseconds.
            long timeForCompletion = enrollmentDate.getTime()+ 
                                           ((long)numDaysForCompletion  * (long)24 * (long)60 * (long)60 * (long)1000);
            curriculum.setEnrolledBy(new Date(timeForCompletion));
          }
           curriculum.setCompletionDate(completedDate);
           curriculum.setEnrollmentDate(enrollmentDate);
        }
      }
      return(EnrolledCurriculum[])enrolledCurriculums.toArray(EMPTY_ENROLLED_CURRICULUM_ARRAY);
    }
    catch (SystemBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
    catch (MappingException e)
    {
      throw new LmsServiceException(e);
    }
    catch (SQLException e)
    {
      throw new LmsServiceException(e);
    }
    catch (MethodCheckException e)
    {
      throw new LmsSecurityException(e.getNLSID(), e);
    }
  }

  /**
   * Walks the enrollment's results entries in order and sorts them into direct course requirements
   * and group requirements. Example: entries [root, course A at level 1, group G with children,
   * course B at level 2, course C at level 2, course D at level 1] give courseRequirements [A, D]
   * and one group G whose courses become [B, C] when D closes it.
   */
  private void getCourseAndCourseGroupRequirementsLists(String locale, User user, RowSet rs, List courseRequirements, List courseGroupRequirements)
    throws MappingException, MethodCheckException, SystemBusinessException, SQLException
  {
    String enrollmentOid = rs.getString("OID");
    ResultsEnrollmentHelper resultsHelper = null;
    // For a certificate_state of 3, the two-argument results lookup is used with true; every other
    // state uses the one-argument form.
    if (rs.getInt("certificate_state") == 3)
    {
      resultsHelper = this.resultsModule.getEnrollmentResults(enrollmentOid, true);
    }
    else {
      resultsHelper = this.resultsModule.getEnrollmentResults(enrollmentOid);
    }
    GroupRequirement groupRequirement = null;
    List groupCourses = new LinkedList();
    // The loop starts at index 1, so entry 0 never becomes a requirement.
    for (int i = 1; i < resultsHelper.getNumEntries(); i++)
    {
      ResultsHelper nextResultsHelper = resultsHelper.getResultsHelper(i);
      MetaDataTreeNodeHelper nodeHelper = nextResultsHelper.getMetaDataTreeNodeHelper();
      if ((nodeHelper instanceof GroupCurriculumTreeNodeHelper))
      {
        GroupCurriculumTreeNodeHelper groupNodeHelper = (GroupCurriculumTreeNodeHelper)nodeHelper;
        // A group node with no children is skipped entirely: it opens no group and does not close
        // the current one.
        if (groupNodeHelper.getChildren().size() > 0)
        {
          // Before a new group opens, courses gathered so far are written into the previous group.
          // That group object is already in courseGroupRequirements, so setting its courses
          // updates the listed entry.
          if ((groupRequirement != null) && (courseGroupRequirements.size() > 0))
          {
            groupRequirement.setCourses((Course[])groupCourses.toArray(ServiceConstants.EMPTY_COURSE_ARRAY));
          }
          groupRequirement = new GroupRequirement();
          groupRequirement.setMinimumSet(groupNodeHelper.getMinimumSet());
          // A group starts with an empty course array, so a group that collects no courses still
          // reports an empty array, not null.
          groupRequirement.setCourses(ServiceConstants.EMPTY_COURSE_ARRAY);
          courseGroupRequirements.add(groupRequirement);
          groupCourses = new LinkedList();
        }

      }
      else
      {
        // Every non-group node is resolved to an EnrolledCourse, whatever its level, before the
        // level decides where it goes.
        Course course = processCourseRequirement(locale, user, nextResultsHelper);
        // A course at level 1 or below is a direct requirement. It also closes any open group,
        // writing the courses that group has gathered.
        if (nextResultsHelper.getLevel() <= 1)
        {
          courseRequirements.add(course);
          if ((groupRequirement != null) && (groupCourses != null) && (groupCourses.size() > 0))
          {
            groupRequirement.setCourses((Course[])groupCourses.toArray(ServiceConstants.EMPTY_COURSE_ARRAY));
          }
          groupRequirement = null;
          groupCourses = new LinkedList();
        }
        else
        {
          // A deeper course belongs to the group opened most recently; its courses are written
          // when the group is closed.
          groupCourses.add(course);
        }

      }

    }

    // Flushes the last open group, which no later top-level course or group closed.
    if ((groupRequirement != null) && (groupCourses != null) && (groupCourses.size() > 0))
    {
      groupRequirement.setCourses((Course[])groupCourses.toArray(ServiceConstants.EMPTY_COURSE_ARRAY));
    }
  }

  /**
   * Builds an EnrolledCourse for one required master. It picks an enrollment in three ways: from
   * the progress record when one exists; otherwise from the user's enrollments in that master,
   * with none, one or several found. The chosen enrollment bean then drives the title, status,
   * launch URL, online status and offering OID.
   */
  private Course processCourseRequirement(String locale, User user, ResultsHelper resultsHelper)
    throws MethodCheckException, SystemBusinessException, MappingException, SQLException
  {
    String masterOid = resultsHelper.getMetaDataTreeNodeHelper().getTreeNode().getRefOid();

    // The master is fetched with the ACL bypassed, so its delivery medium and content flag are
    // available even when the user could not read it directly.
    MasterBean masterBean = this.mastersModule.findMasterBypassAcl(masterOid).getMasterBean();

    EnrollmentBean spoofEnrollmentBean = null;
    String enrollmentOid;
    String title;
    String catalogEntryOid;
    // When a progress record exists, its enrollment is taken as authoritative and its OID is
    // reported without any state check.
    if (resultsHelper.getProgressBean() != null)
    {
      enrollmentOid = resultsHelper.getProgressBean().getEnrollmentOid();
      spoofEnrollmentBean = this.enrollmentModule.findEnrollmentByOID(enrollmentOid);

      catalogEntryOid = spoofEnrollmentBean.getCatalogentryOid();
      title = getTitle(catalogEntryOid, locale);
    }
    else
    {
      List enrollments = this.enrollmentMgr.getUserEnrollmentsInMaster(user.getOid(), masterOid, false);

      if (enrollments.size() == 0)
      {
        enrollmentOid = null;
        // With no enrollment, the master OID stands in as the catalog entry OID, and the title
        // comes from the results entry, not from a catalog lookup.
        catalogEntryOid = masterOid;
        title = resultsHelper.getTitle(locale);
      }
      else {
        if (enrollments.size() == 1)
        {
          spoofEnrollmentBean = ((EnrollmentBean)enrollments.get(0));
          // Only states 1, 2, 100 and 110 expose the enrollment OID. For any other state the bean
          // still supplies the catalog entry, title and offering, but the null OID makes
          // processCourseStatus return 8.
          if ((spoofEnrollmentBean.getState() == 2) || (spoofEnrollmentBean.getState() == 100) || (spoofEnrollmentBean.getState() == 110) || (spoofEnrollmentBean.getState() == 1))
          {
            enrollmentOid = spoofEnrollmentBean.getOid();
          }
          else enrollmentOid = null;
        }
        else
        {
          // With several enrollments, the one ranked highest is reported. If none is in a ranked
          // state, the first bean still supplies the catalog entry and title, but no enrollment
          // OID is exposed.
          spoofEnrollmentBean = findHighestStatusEnrollmentBean(enrollments);
          if (spoofEnrollmentBean != null)
          {
            enrollmentOid = spoofEnrollmentBean.getOid();
          }
          else
          {
            enrollmentOid = null;
            spoofEnrollmentBean = (EnrollmentBean)enrollments.get(0);
          }
        }
        catalogEntryOid = spoofEnrollmentBean.getCatalogentryOid();
        title = getTitle(catalogEntryOid, locale);
      }
    }

    EnrolledCourse course = new EnrolledCourse();
    course.setCatalogEntryOid(catalogEntryOid);
    course.setEnrollmentOid(enrollmentOid);
    course.setTitle(title);

    course.setCode("");
    course.setDescription("");

    // Concatenating with "" turns the service-layer value from CourseTypeUtil into a String.
    course.setCourseType(new StringBuffer().append("").append(CourseTypeUtil.databaseToServiceLayer(1, masterBean.getDeliveryMedium(), masterBean.getIsSchedulable())).toString());

    int offeringStatus = processCourseStatus(resultsHelper, enrollmentOid, spoofEnrollmentBean);
    course.setEnrollmentStatus(offeringStatus);

    String launchUrl = processLaunchUrl(masterBean, spoofEnrollmentBean);
    course.setLaunchUrl(launchUrl);

    // Online status depends only on whether a bean was found, so a course whose OID was withheld
    // because of its state still reports 1.
    int offeringOnlineStatus = processOnlineStatus(spoofEnrollmentBean);
    course.setOnlineStatus(offeringOnlineStatus);

    if (spoofEnrollmentBean != null)
    {
      course.setOfferingOid(spoofEnrollmentBean.getOfferingOid());
    }

    return course;
  }

  /**
   * Ranks states as 110 over 100 over 2 over 1, and ignores every other state. State 110 returns
   * at once. State 100 replaces anything except 110. State 2 replaces anything except 100 or 110.
   * State 1 is taken only when nothing has been chosen yet. Example: [1, 100, 2] picks 1, then
   * 100, and keeps 100; [2, 1] keeps 2. If no bean is in one of these four states, the result is
   * null.
   */
  private EnrollmentBean findHighestStatusEnrollmentBean(List enrollments)
  {
    EnrollmentBean highestStatus = null;

    for (Iterator i = enrollments.iterator(); i.hasNext(); )
    {
      EnrollmentBean nextBean = (EnrollmentBean)i.next();

      if ((nextBean.getState() == 1) && (highestStatus == null))
      {
        highestStatus = nextBean;
      }
      else if ((nextBean.getState() == 2) && ((highestStatus == null) || ((highestStatus.getState() != 100) && (highestStatus.getState() != 110))))
      {
        highestStatus = nextBean;
      }
      else if ((nextBean.getState() == 100) && ((highestStatus == null) || (highestStatus.getState() != 110)))
      {
        highestStatus = nextBean;
      }
      else if (nextBean.getState() == 110)
      {
        highestStatus = nextBean;
        break;
      }
    }

    return highestStatus;
  }

  /**
   * Starts at 8 and changes only when an enrollment OID is present. The satisfied flag wins,
   * giving 9 or 5. If it is null, the completion amount is used, giving 4 or 3. If both are null,
   * the bean state is used: 1 maps to 1 and any other state to 2. Example: OID "E1", satisfied
   * null, completion 0.5 gives 3.
   */
  private int processCourseStatus(ResultsHelper resultsHelper, String enrollmentOid, EnrollmentBean spoofEnrollmentBean)
  {
    int courseStatus = 8;

    if ((enrollmentOid != null) && (enrollmentOid.length() > 0))
    {
      if (resultsHelper.getIsSatisfied() != null)
      {
        if (resultsHelper.getIsSatisfied().booleanValue())
        {
          courseStatus = 9;
        }
        else
        {
          courseStatus = 5;
        }

      }
      else if (resultsHelper.getCompletionAmount() != null)
      {
        // The cut-off is 0.99999, not 1.0, so 0.999995 gives 4 while 0.95 gives 3.
        if (resultsHelper.getCompletionAmount().floatValue() >= 0.99999D)
        {
          courseStatus = 4;
        }
        else
        {
          courseStatus = 3;
        }
      }
      else if (spoofEnrollmentBean != null)
      {
        if (spoofEnrollmentBean.getState() == 1)
        {
          courseStatus = 1;
        }
        else
        {
          courseStatus = 2;
        }
      } 
    }
    return courseStatus;
  }

  /**
   * A URL is produced only when the master has content and the enrollment state is 100 or 101;
   * every other case returns null.
   */
  private String processLaunchUrl(MasterBean masterBean, EnrollmentBean spoofEnrollmentBean)
  {
    String launchUrl = null;
    if ((masterBean != null) && (spoofEnrollmentBean != null))
    {
      if (masterBean.getHasContent())
      {
        int enrollmentState = spoofEnrollmentBean.getState();
        if ((enrollmentState == 100 ) || (enrollmentState == 101))
        {
          try
          {
          	// The delivery facade is looked up on each call instead of being stored in a field. A
          	// ServiceException from the lookup or the launch call is swallowed, so the course
          	// simply has no launch URL.
          	DeliverySessionFacade dsf = (DeliverySessionFacade) ServiceLocator.getService(DeliverySessionFacade.SERVICE_NAME);
          	launchUrl = dsf.getLaunchURLForCourse(spoofEnrollmentBean.getOid());
          }
          catch (ServiceException e) {}
        } 
      }
    }
    return launchUrl;
  }

  private int processOnlineStatus(EnrollmentBean spoofEnrollmentBean)
  {
    int onlineStatus = 0;

    if (spoofEnrollmentBean != null)
    {
      onlineStatus = 1;
    }

    return onlineStatus;
  }

  /**
   * Self-enrolls the caller and turns the returned state into an EnrollmentResult. The flags are
   * tested in a fixed order and only the first one that is set is reported, with one error for the
   * caller. Only the registration-period cases set a specific result error type; every other
   * failure sets TYPE_UNKNOWN.
   */
  public EnrollmentResult enrollInLearningObject(String catalogEntryOid, String offeringOid)
    throws LmsSecurityException, LmsServiceException
  {
    User user = initialiseLmsApiCall();

    EnrollmentResult result = new EnrollmentResult();
    result.setCourseOid(catalogEntryOid);
    SelfEnrolledState enrolledState = null;
    try {
      // An empty catalog entry OID is filled in from the offering, looked up with the ACL
      // bypassed. Both OIDs empty would mean looking up an empty offering OID.
      if ((catalogEntryOid == null) || (catalogEntryOid.equals("")))
      {
        OfferingHelper helper = this.offeringsModule.findOfferingBypassAcl(offeringOid);
        catalogEntryOid = helper.getOfferingBean().getCatalogentryOid();
      }
      // An empty offering OID means an unscheduled entry enrolled by catalog entry; otherwise the
      // scheduled path gets both OIDs.
      if ((offeringOid == null) || (offeringOid.equals("")))
      {
        enrolledState = this.enrollmentModule.selfEnrollIntoNonScheduledEntry(user, catalogEntryOid);
      }
      else
      {
        enrolledState = this.enrollmentModule.selfEnrollIntoScheduledEntry(user, catalogEntryOid, offeringOid);
      }
    }
    catch (MethodCheckException e)
    {
      throw new LmsSecurityException(e.getNLSID(), e);
    }
    catch (SystemBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
    catch (ApplicationBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
    // The error carries the caller's OID and is attached only on the failure branches; success
    // sets errors to null.
    EnrollmentError error = new EnrollmentError();
    error.setUserOid(user.getOid());

    if (enrolledState.isAfterRegistrationPeriod())
    {
      error.setErrorType(UserEnrollmentErrorType.TYPE_AFTER_REGISTRATION_PERIOD);
      result.setErrorType(EnrollmentErrorType.TYPE_AFTER_REGISTRATION_PERIOD);
      result.setAllStudentsEnrolled(false);
      result.setEnrollmentErrors(new EnrollmentError[] { error });
    }
    else if (enrolledState.isBeforeRegistrationPeriod())
    {
      error.setErrorType(UserEnrollmentErrorType.TYPE_BEFORE_REGISTRATION_PERIOD);
      result.setErrorType(EnrollmentErrorType.TYPE_BEFORE_REGISTRATION_PERIOD);
      result.setAllStudentsEnrolled(false);
      result.setEnrollmentErrors(new EnrollmentError[] { error });
    }
    else if (enrolledState.hasCalendarConflict())
    {
      error.setErrorType(UserEnrollmentErrorType.TYPE_CALENDAR_CONFLICT);
      result.setErrorType(EnrollmentErrorType.TYPE_UNKNOWN);
      result.setAllStudentsEnrolled(false);
      result.setEnrollmentErrors(new EnrollmentError[] { error });
    } 
    else if (enrolledState.isNotOnEnrolledList())
    {
      error.setErrorType(UserEnrollmentErrorType.TYPE_NOT_ON_ENROLLED_LIST);
      result.setErrorType(EnrollmentErrorType.TYPE_UNKNOWN);
      result.setAllStudentsEnrolled(false);
      result.setEnrollmentErrors(new EnrollmentError[] { error });
    }
    else if (enrolledState.isPendingApproval())
    {
      error.setErrorType(UserEnrollmentErrorType.TYPE_PENDING_APPROVAL);
      result.setErrorType(EnrollmentErrorType.TYPE_UNKNOWN);
      result.setAllStudentsEnrolled(false);
      result.setEnrollmentErrors(new EnrollmentError[] { error });
    }
    else if (enrolledState.isPendingManagerApproval())
    {
      // If the user has a manager on record, the error is reported as plain pending approval. Only
      // a user with no manager gets TYPE_PENDING_MANAGER_APPROVAL, and a warning naming their
      // distinguished name is logged.
      if ((user.getManager() != null) && (user.getManager().length() != 0))
        error.setErrorType(UserEnrollmentErrorType.TYPE_PENDING_APPROVAL);
      else
      {
        error.setErrorType(UserEnrollmentErrorType.TYPE_PENDING_MANAGER_APPROVAL);
        _logger.warn(new StringBuffer().append(" ## WARNING no manager found for user ").append(user.getDistinguishedName())
                       .toString(), "");
      }
      
      result.setErrorType(EnrollmentErrorType.TYPE_UNKNOWN);
      result.setAllStudentsEnrolled(false);
      result.setEnrollmentErrors(new EnrollmentError[] { error });
    }
    else if (enrolledState.isOfferingFull())
    {
      error.setErrorType(UserEnrollmentErrorType.TYPE_OFFERING_FULL);
      result.setErrorType(EnrollmentErrorType.TYPE_UNKNOWN);
      result.setAllStudentsEnrolled(false);
      result.setEnrollmentErrors(new EnrollmentError[] { error });
    }
    else if (enrolledState.isAlreadyEnrolled())
    {
      error.setErrorType(UserEnrollmentErrorType.TYPE_ALREADY_ENROLLED);
      result.setErrorType(EnrollmentErrorType.TYPE_UNKNOWN);
      result.setAllStudentsEnrolled(false);
      result.setEnrollmentErrors(new EnrollmentError[] { error });
    }
    else if (enrolledState.isEnrolledInSimilarOffering())
    {
      error.setErrorType(UserEnrollmentErrorType.TYPE_SIMILAR_ENROLLED);
      result.setErrorType(EnrollmentErrorType.TYPE_UNKNOWN);
      result.setAllStudentsEnrolled(false);
      result.setEnrollmentErrors(new EnrollmentError[] { error });
    }
    else
    {
      // Any non-null list counts as unmet prerequisites, even an empty one; only null leads to
      // success.
      List prereqs = enrolledState.getUnmetPrerequisites();
      if (prereqs != null)
      {
        error.setErrorType(UserEnrollmentErrorType.TYPE_UNMET_PREREQUISITES);
        error.setUnmetPrerequisites((String[])prereqs.toArray(new String[0]));
        result.setErrorType(EnrollmentErrorType.TYPE_UNKNOWN);
        result.setAllStudentsEnrolled(false);
        result.setEnrollmentErrors(new EnrollmentError[] { error });
      }
      else
      {
        // On success the result names the caller as the single enrolled user, and errors and error
        // type are cleared to null.
        result.setAllStudentsEnrolled(true);
        result.setEnrolledUsers(new String[] { user.getOid() });
        result.setEnrollmentErrors(null);
        result.setErrorType(null);
      }
    }

    return result;
  }

  /**
   * An empty offering OID unenrolls from the unscheduled entry by catalog entry OID. Otherwise
   * only the offering OID is used and catalogEntryOid is ignored. The module's boolean is returned
   * unchanged.
   */
  public boolean unEnrollInLearningObject(String catalogEntryOid, String offeringOid)
    throws LmsServiceException
  {
    User user = initialiseLmsApiCall();
    try
    {
      boolean success;
      if ((offeringOid == null) || (offeringOid.equals("")))
      {
        success =  this.enrollmentModule.unenrollSelfFromUnscheduledOffering(user, catalogEntryOid);
      }
      else
      {
        success =  this.enrollmentModule.unenrollSelfFromScheduledOffering(user, offeringOid);
      }

      return success;
    }
    catch (MethodCheckException e)
    {
      throw new LmsSecurityException(e.getNLSID(), e);
    }
    catch (SystemBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
    catch (ApplicationBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  /**
   * Loads the certificate by OID and asks the module to renew it with the given option. A false
   * result becomes an LmsServiceException with the failed-renewal key, which propagates directly
   * because no catch below handles that type.
   */
  public void renewCertificate(String certificateEnrollmentOid, String renewalOption)
    throws LmsServiceException
  {
    try
    {
      CertificateBean certificate = this.certificateModule.findByOid(certificateEnrollmentOid);
      boolean success = this.certificateModule.renewCertificate(certificate, renewalOption);
      if (!success)
      {
        throw new LmsServiceException("error_ENRL_FAILEDCERTRENEWAL");
      }
    }
    catch (MethodCheckException e)
    {
      throw new LmsSecurityException(e.getNLSID(), e);
    }
    catch (SystemBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
    catch (ApplicationBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    } 
  }

  /**
   * Wraps the single course in a one-element array and returns the only result the shared unenroll
   * loop produces.
   */
  public UnEnrollmentResult unEnrollUsers(String catalogEntryOid, String[] userOids, boolean forceUnenroll)
    throws LmsSecurityException, LmsServiceException
  {
    String[] catalogEntryOids = new String[1];
    catalogEntryOids[0] = catalogEntryOid;
    UnEnrollmentResult[] results = unEnrollUsers(catalogEntryOids, userOids, forceUnenroll);

    return results[0];
  }

  /**
   * Wraps the single user so one result is returned per course.
   */
  public UnEnrollmentResult[] unEnrollUsers(String[] courseOids, String userOid, boolean forceUnenroll)
    throws LmsSecurityException, LmsServiceException
  {
    String[] userOids = new String[] { userOid };
    return unEnrollUsers(courseOids, userOids, forceUnenroll);
  }

  /**
   * Admin-enrolls each user into one offering and gives one result per user, in userOids order.
   * Users are resolved up front, so a bad OID fails the whole call before anyone is enrolled.
   */
  public EnrollmentResult[] enroll(String offeringOid, String[] userOids, UserEnrollmentErrorType[] excludeErrors)
    throws LmsSecurityException, LmsServiceException
  {
    try
    {
      int numberOfUsers = userOids.length;

      EnrollmentResult[] result = new EnrollmentResult[numberOfUsers];

      List users = createUsersFromUserOids(userOids);
      AdminEnrolledState adminEnrolledState = null;
      // The list is created with capacity 0 and then holds just this offering OID, which is the
      // form the per-user module calls expect.
      List offeringOidList = new ArrayList(0);
      offeringOidList.add(offeringOid);
      for (int i = 0; i < numberOfUsers; i++)
      {
        User user = (User)users.get(i);
        // The offering is looked up again for every user. A null result means the OID is not a
        // scheduled offering and is treated as a catalog entry.
        OfferingHelper offeringHelper = this.offeringsModule.findOfferingByOid(offeringOid);
        EnrollmentResult foundEnrollment = null;
        if (offeringHelper == null)
        {
          // Only a non-scheduled entry is checked for re-enrollment. A blocked user gets the
          // ready-made error result and is not passed to the module.
          foundEnrollment = canReEnroll(user.getOid(), offeringOid);
        }

        if (foundEnrollment != null)
        {
          result[i] = foundEnrollment;
        }
        else
        {
          // Built per user from excludeErrors, so error types the caller chose to ignore are
          // turned on in this state and later left out of the result.
          AdminEnrollUserState EnrollState = generateEnrollStateFromResult(excludeErrors);

          if (offeringHelper != null)
          {
            adminEnrolledState = this.enrollmentModule.adminEnrollIntoScheduledEntry(user, offeringOidList, EnrollState);
          }
          else
          {
            adminEnrolledState = this.enrollmentModule.adminEnrollIntoNonScheduledEntry(user, offeringOidList, EnrollState);
          }

          result[i] = createEnrollmentResultFromAdminEnrollState(offeringOid, adminEnrolledState, EnrollState);
        }
      }
      return result;
    }
    catch (MethodCheckException e)
    {
      throw new LmsSecurityException(e.getNLSID(), e);
    }
    catch (ApplicationBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
    catch (SystemBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  /**
   * Returns null to allow enrollment, or a result carrying a single error to block it. Only
   * catalog entries of type 2 or 3 are checked; any other type is always allowed.
   */
  private EnrollmentResult canReEnroll(String userOid, String catalogEntryOid) throws LmsServiceException
  {
    EnrollmentResult result = null;
    try
    {
      CatalogEntryBean ce = this.catalogEntryMgr.findCatalogEntryByOid(catalogEntryOid, CatalogEntryBean.Options.NONE);

      int ceType = ce.getType();

      boolean enroll = true;

      if ((ceType == 2) || (ceType == 3))
      {
        List foundEnrollments = this.enrollmentMgr.findEnrollments(userOid, catalogEntryOid);

        Iterator i = foundEnrollments.iterator();
        int curState = 0;
        
        // Any enrollment that is not in state 3 or 90 blocks re-enrollment
        while (i.hasNext())
        {
          EnrollmentBean foundBean = (EnrollmentBean)i.next();
          curState = foundBean.getState();
          if ((curState == 3) || (curState == 90)) continue;
          enroll = false;
          break;
        }

        if (!enroll)
        {
          result = new EnrollmentResult();
          EnrollmentError[] errors = new EnrollmentError[1];
          errors[0] = new EnrollmentError();
          // curState holds the state of the blocking enrollment: 100 gives TYPE_ALREADY_ENROLLED,
          // and any other blocking state gives TYPE_COMPLETED_COURSE. Example: states [3, 110]
          // skip 3, stop at 110 and report a completed course.
          if (curState == 100)
            errors[0].setErrorType(UserEnrollmentErrorType.TYPE_ALREADY_ENROLLED);
          else
            errors[0].setErrorType(UserEnrollmentErrorType.TYPE_COMPLETED_COURSE);
          // This result sets no course OID, user OID or allStudentsEnrolled flag; only the error
          // array is filled.
          result.setEnrollmentErrors(errors);
        }
      }
    }
    catch (MappingException e)
    {
      throw new LmsServiceException(e);
    }
    catch (SQLException e)
    {
      throw new LmsServiceException(e);
    }

    return result;
  }

  /**
   * Null or empty excludeErrors gives a fresh state with nothing turned on by setEnrollState. Each
   * listed type turns on the matching flag; duplicates are harmless.
   */
  private AdminEnrollUserState generateEnrollStateFromResult(UserEnrollmentErrorType[] excludeErrors)
  {
    AdminEnrollUserState state = new AdminEnrollUserState();

    if (excludeErrors != null)
    {
      for (int i = 0; i < excludeErrors.length; i++)
      {
        state = setEnrollState(excludeErrors[i], state);
      }
    }

    return state;
  }

  /**
   * Maps each API error type to its flag on the exclude state. A type with no matching branch
   * leaves the state unchanged.
   */
  private AdminEnrollUserState setEnrollState(UserEnrollmentErrorType enrollmentError, AdminEnrollUserState enrollState)
  {
    if (enrollmentError.equals(UserEnrollmentErrorType.TYPE_ALREADY_ENROLLED))
      enrollState.setAlreadyEnrolled(true);
    else if (enrollmentError.equals(UserEnrollmentErrorType.TYPE_AFTER_REGISTRATION_PERIOD))
      enrollState.setAfterRegistrationPeriod(true);
    else if (enrollmentError.equals(UserEnrollmentErrorType.TYPE_BEFORE_REGISTRATION_PERIOD))
      enrollState.setBeforeRegistrationPeriod(true);
    else if (enrollmentError.equals(UserEnrollmentErrorType.TYPE_CALENDAR_CONFLICT))
      enrollState.setCalendarConflict(true);
    else if (enrollmentError.equals(UserEnrollmentErrorType.TYPE_NOT_ON_ENROLLED_LIST))
      enrollState.setNotOnEnrolledList(true);
    else if (enrollmentError.equals(UserEnrollmentErrorType.TYPE_OFFERING_FULL))
      enrollState.setOfferingFull(true);
    else if (enrollmentError.equals(UserEnrollmentErrorType.TYPE_PENDING_APPROVAL))
      enrollState.setPendingApproval(true);
    else if (enrollmentError.equals(UserEnrollmentErrorType.TYPE_PENDING_MANAGER_APPROVAL))
      enrollState.setPendingManagerApproval(true);
    else if (enrollmentError.equals(UserEnrollmentErrorType.TYPE_SIMILAR_ENROLLED))
      enrollState.setEnrolledInSimilarOffering(true);
    else if (enrollmentError.equals(UserEnrollmentErrorType.TYPE_UNMET_PREREQUISITES))
    {
      // Excluding prerequisites is signalled by a non-null list, not by a flag.
      // createEnrollmentResultFromAdminEnrollState suppresses the prerequisite error only when
      // this list is not null.
      List unmet = new ArrayList();
      enrollState.setUnmetPrerequisites(unmet);
    }
    return enrollState;
  }

  /**
   * Wraps the single user so there is one result per offering, in offeringOids order.
   */
  public EnrollmentResult[] enroll(String[] offeringOids, String userOid, UserEnrollmentErrorType[] excludeErrors)
    throws LmsSecurityException, LmsServiceException
  {
    String[] userOids = new String[] { userOid };
    return enroll(offeringOids, userOids, excludeErrors);
  }

  /**
   * Enrolls all users into each offering with one module call per offering and one result per
   * offering. All users are resolved before any offering is processed.
   */
  private EnrollmentResult[] enroll(String[] offeringOids, String[] userOids, UserEnrollmentErrorType[] excludeErrors)
    throws LmsSecurityException, LmsServiceException
  {
    try
    {
      int numberOfOfferings = offeringOids.length;

      EnrollmentResult[] result = new EnrollmentResult[numberOfOfferings];

      List users = createUsersFromUserOids(userOids);
      AdminEnrolledState adminEnrolledState = null;

      for (int i = 0; i < numberOfOfferings; i++)
      {
        String offeringOid = offeringOids[i];

        OfferingHelper offeringHelper = this.offeringsModule.findOfferingByOid(offeringOid);
        // For a scheduled offering this stays an array of nulls, so the index-0 test below always
        // falls through to enrollment.
        EnrollmentResult[] foundEnrollments = new EnrollmentResult[userOids.length];
        if (offeringHelper == null)
        {
          foundEnrollments = canReEnrollUsers(userOids, offeringOid);
        }

        // Only slot 0 is tested. canReEnrollUsers packs blocking results from index 0, so if any
        // user is blocked, the whole offering's result becomes the first blocked user's error and
        // no one is enrolled.
        if (foundEnrollments[0] != null)
        {
          result[i] = foundEnrollments[0];
        }
        else
        {
          AdminEnrollUserState enrollState = generateEnrollStateFromResult(excludeErrors);

          if (offeringHelper != null)
          {
            // The scheduled path passes the offering's own catalog entry OID; the non-scheduled
            // path passes the given OID alone.
            adminEnrolledState = this.enrollmentModule.adminEnrollIntoScheduledEntry(users, offeringHelper.getCatalogentryOid(), offeringOid, enrollState);
          }
          else
          {
            adminEnrolledState = this.enrollmentModule.adminEnrollIntoNonScheduledEntry(users, offeringOid, enrollState);
          }

          result[i] = createEnrollmentResultFromAdminEnrollState(offeringOid, adminEnrolledState, enrollState);
        }
      }
      return result;
    }
    catch (MethodCheckException e)
    {
      throw new LmsSecurityException(e.getNLSID(), e);
    }
    catch (ApplicationBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
    catch (SystemBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  /**
   * Returns an array the length of userOids. Blocking results are packed from index 0 in user
   * order, with trailing nulls, so a position no longer matches a user.
   */
  private EnrollmentResult[] canReEnrollUsers(String[] userOids, String catalogEntryOid) throws LmsServiceException
  {
    EnrollmentResult[] result = new EnrollmentResult[userOids.length];
    EnrollmentResult foundEnrollment = null;
    int count = 0;
    for (int i = 0; i < userOids.length; i++)
    {
      foundEnrollment = canReEnroll(userOids[i], catalogEntryOid);
      if (foundEnrollment != null)
      {
        result[count] = foundEnrollment;
        count++;
      }
    }
    return result;
  }

  /**
   * Like enroll, but with no re-enrollment check and no exclusions. overrideEnrollmentLimit goes
   * straight to the module, and one result is built per user.
   */
  public EnrollmentResult[] enrollUsers(String offeringOid, String[] userOids, boolean overrideEnrollmentLimit)
    throws LmsSecurityException, LmsServiceException
  {
    try
    {
      int numberOfUsers = userOids.length;
      EnrollmentResult[] result = new EnrollmentResult[numberOfUsers];

      List users = createUsersFromUserOids(userOids);
      AdminEnrolledState adminEnrolledState = null;
      List offeringOidList = new ArrayList(0);
      offeringOidList.add(offeringOid);
      for (int i = 0; i < numberOfUsers; i++)
      {
        User user = (User)users.get(i);
        OfferingHelper offeringHelper = this.offeringsModule.findOfferingByOid(offeringOid);
        if (offeringHelper != null)
        {
          adminEnrolledState = this.enrollmentModule.adminEnrollIntoScheduledEntry(user, offeringOidList, overrideEnrollmentLimit);
        }
        else
        {
          adminEnrolledState = this.enrollmentModule.adminEnrollIntoNonScheduledEntry(user, offeringOidList, overrideEnrollmentLimit);
        }

        // A fresh exclude state gives the same filtering as passing no excludeErrors to enroll.
        result[i] = createEnrollmentResultFromAdminEnrollState(offeringOid, adminEnrolledState, new AdminEnrollUserState());
      }
      return result;
    }
    catch (MethodCheckException e)
    {
      throw new LmsSecurityException(e.getNLSID(), e);
    }
    catch (ApplicationBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
    catch (SystemBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  /**
   * Wraps the single user so there is one result per offering.
   */
  public EnrollmentResult[] enrollUsers(String[] offeringOids, String userOid, boolean overrideEnrollmentLimit)
    throws LmsSecurityException, LmsServiceException
  {
    String[] userOids = new String[] { userOid };
    return enrollUsers(offeringOids, userOids, overrideEnrollmentLimit);
  }

  /**
   * Enrolls the whole user list into each offering in turn and returns one result per offering,
   * with no exclusions.
   */
  private EnrollmentResult[] enrollUsers(String[] offeringOids, String[] userOids, boolean overrideEnrollmentLimit)
    throws LmsSecurityException, LmsServiceException
  {
    initialiseLmsApiCall();
    try
    {
      int numberOfUsers = userOids.length;
      int numberOfOfferings = offeringOids.length;

      EnrollmentResult[] result = new EnrollmentResult[numberOfOfferings];
      AdminEnrolledState adminEnrolledState = null;

      List users = createUsersFromUserOids(userOids);

      for (int i = 0; i < numberOfOfferings; i++)
      {
        String offeringOid = offeringOids[i];

        OfferingHelper offeringHelper = this.offeringsModule.findOfferingByOid(offeringOid);
        if (offeringHelper != null)
        {
          adminEnrolledState = this.enrollmentModule.adminEnrollIntoScheduledEntry(users, offeringHelper.getCatalogentryOid(), offeringOid, overrideEnrollmentLimit);
        }
        else
        {
          adminEnrolledState = this.enrollmentModule.adminEnrollIntoNonScheduledEntry(users, offeringOid, overrideEnrollmentLimit);
        }

        result[i] = createEnrollmentResultFromAdminEnrollState(offeringOid, adminEnrolledState, new AdminEnrollUserState());
      }
      return result;
    }
    catch (MethodCheckException e)
    {
      throw new LmsSecurityException(e.getNLSID(), e);
    }
    catch (ApplicationBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
    catch (SystemBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  /**
   * Arrays.asList gives a fixed-size view backed by userOids; true adds the users to the
   * offering's no-show list. Every checked exception is wrapped without its NLS id, including
   * MethodCheckException, which here becomes a service error, not a security error.
   */
  public void addUsersToNoShowList(String offeringOid, String[] userOids)
    throws LmsServiceException
  {
    try
    {
      List userOidList = Arrays.asList(userOids);
      this.enrollmentModule.noShowsForOffering(offeringOid, userOidList, true);
    }
    catch (SystemBusinessException e)
    {
      throw new LmsServiceException(e);
    }
    catch (MethodCheckException e)
    {
      throw new LmsServiceException(e);
    }
    catch (ApplicationBusinessException e)
    {
      throw new LmsServiceException(e);
    }
  }

  public void removeUsersFromNoShowList(String offeringOid, String[] userOids)
    throws LmsServiceException
  {
    try
    {
      // Unlike the add path, the OIDs are copied into a new LinkedList before false is passed to
      // remove them.
      List userOidList = createStringListFromUserOids(userOids);
      this.enrollmentModule.noShowsForOffering(offeringOid, userOidList, false);
    }
    catch (SystemBusinessException e)
    {
      throw new LmsServiceException(e);
    }
    catch (MethodCheckException e)
    {
      throw new LmsServiceException(e);
    }
    catch (ApplicationBusinessException e)
    {
      throw new LmsServiceException(e);
    }
  }

  /**
   * Finds students in an offering by user id, first name and last name, then drops users outside
   * the caller's partitions. Each remaining row becomes an EnrolledUser with a mapped status, and
   * the list is sorted by the requested field with a locale-aware comparator.
   */
  public EnrolledUserSearchResult searchEnrolledUsers(String offeringOid, EnrolledUserSearchCriteria criteria, EnrolledUserSortField orderBy, String locale, boolean isCurrentOnlyRequired) throws LmsSecurityException, LmsServiceException
  {
    try
    {
    	
      List enrolledUsers = new LinkedList();
      EnrolledUserSearchResult result = new EnrolledUserSearchResult();
      PageIterator it = null;
      // With the completed-certificates setting on, the current-only argument is overridden, so
      // completed students are always included.
      if (_showCompletedCertificates)
      {
        isCurrentOnlyRequired = false;
      }
      
      if (isCurrentOnlyRequired)
      {
        it = this.enrollmentModule.findCurrentlyEnrolledStudentsInCourseByUserCriteria(criteria.getUserId(), 
        													                            criteria.getFirstName(), 
                                                                                        criteria.getLastName(), 
                                                                                        offeringOid);
      }
      else
      {
        it  = this.enrollmentModule.findStudentsInCourseByUserCriteria(criteria.getUserId(), 
        													           criteria.getFirstName(), 
        	                                                           criteria.getLastName(), 
        	                                                           offeringOid);
      }
     
                                                                    
      boolean filterByPartition = false;
      List partitions = null;
      
      // Partitions are fetched only when there are rows. Filtering applies only when the caller
      // has at least one partition; otherwise every row is kept.
      if (it.getNumRecs() > 0)
      {
    	  partitions = userModule.getCurrentUserPartitions();
    	  if (partitions != null && ! partitions.isEmpty())
    	  {
    		  filterByPartition = true;
    	  }
      }    	  
      
      // Paging is reset before the loop, and getNextPage is then called until hasNextPage is
      // false.
      it.setCurrentPageNum(-1);
      while (it.hasNextPage())
      {
        RowSet rs = it.getNextPage();
        
        while (rs.next())
        {
            // The user OID comes from the user table's OID column; the plain "OID" column read
            // below is the enrollment OID.
            String userOid = rs.getString("USR.OID");
            
            //Skip users outside the caller's partitions
            if (filterByPartition && 
                (! this.userModule.isUserInSamePartition(partitions, null, userOid))
               )
            {
                continue;
            }
            
          EnrolledUser user = new EnrolledUser();
          user.setCommonName(rs.getString("COMMON_NAME"));
          user.setDepartmentNumber(rs.getString("DEPARTMENT_NUMBER"));
          user.setDescription(rs.getString("DESCRIPTION"));
          // Display name and name are both copied from COMMON_NAME, because the row has no
          // separate column for either.
          user.setDisplayName(rs.getString("COMMON_NAME"));
          user.setDistinguishedName(rs.getString("DISTINGUISHED_NAME"));
          user.setEmailAddress(rs.getString("EMAIL_ADDRESS"));
          String enrollmentOid = rs.getString("OID");
          Date completedOn = rs.getDate("COMPLETED_ON");
          Date enrollDate = rs.getDate("ENROLLDATE");
          
          user.setEnrollmentOid(enrollmentOid);
          user.setCompletionDate(completedOn);
          user.setEnrollmentDate(enrollDate);
          
          // The stored state is text parsed as an int. It maps 0 to 0, 1 to 1, 10 to 7, 90 to 8,
          // 100 to 6 and 110 to 4; any other value falls back to 0.
          int state = Integer.parseInt(rs.getString("STATE"));
          switch (state)
          {
          case 0:
            state = 0;
            break;
          case 1:
            state = 1;
            break;
          case 10:
            state = 7;
            break;
          case 90:
            state = 8;
            break;
          case 100:
            state = 6;
            break;
          case 110:
            state = 4;
            break;
          default:
            state = 0;
          }
          user.setEnrollmentStatus(state);
          user.setFirstName(rs.getString("FIRST_NAME"));
          user.setLastName(rs.getString("LAST_NAME"));
          user.setLdapId(rs.getString("LDAP_ID"));
          user.setName(rs.getString("COMMON_NAME"));
          user.setOid(userOid);
          user.setOrganisation(rs.getString("ORGANIZATION"));
          user.setTitle(rs.getString("TITLE"));
          user.setUserId(rs.getString("USER_ID"));
          
          enrolledUsers.add(user);
        }
      }

      // Only the limit flag is set. Rows beyond the iterator's maximum are not returned, and
      // partition filtering may shrink the list further.
      if (it.isResultBeyondMaxSize())
      {
        result.setSearchResultLimitExceeded(true);
      }

      EnrolledUser[] ret =  (EnrolledUser[])enrolledUsers.toArray(EMPTY_ENROLLED_USER_ARRAY);
      // Sorting happens after filtering. An array of zero or one users never calls compare, so an
      // invalid sort field raises an error only when two or more users are returned.
      Arrays.sort(ret, new UserComparator(getI18NComparator(locale), orderBy));
      result.setEnrolledUsers(ret);
      return result;
    }
    catch (MethodCheckException e)
    {
      throw new LmsSecurityException(e.getNLSID(), e);
    }
    catch (ApplicationBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
    catch (SystemBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
    catch (MappingException e)
    {
      throw new LmsServiceException("error.ENROLL_ENROLLED_USER_SEARCH", e);
    }
    catch (SQLException e)
    {
      throw new LmsServiceException("error.ENROLL_ENROLLED_USER_SEARCH", e);
    }
  }

  public EnrolledUserSearchResult searchEnrolledUsersByInstructor(String instructorUserOid)
  {
    return null;
  }

  /**
   * Unenrolls every user from each course, one module call per course, and returns one result per
   * course in courseOids order.
   */
  private UnEnrollmentResult[] unEnrollUsers(String[] courseOids, String[] userOids, boolean forceUnenroll)
    throws LmsSecurityException, LmsServiceException
  {
    initialiseLmsApiCall();
  
    try
    {
      int numberOfUsers = userOids.length;
      int numberOfCourses = courseOids.length;

      List users = createUsersFromUserOids(userOids);

      UnEnrollmentResult[] result = new UnEnrollmentResult[numberOfCourses];
      for (int i = 0; i < numberOfCourses; i++)
      {
        UnEnrollAdminState unenrolledState =  this.enrollmentModule.unenrollStudentsFromCourse(courseOids[i], users, forceUnenroll);
        result[i] = createUnenrollmentResultFromUnenrollAdminState(unenrolledState);
      }

      return result;
    }
    catch (MethodCheckException e)
    {
      throw new LmsSecurityException(e.getNLSID(), e);
    }
    catch (ApplicationBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
    catch (SystemBusinessException e)
    {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  /**
   * Builds one result for an offering from the module's state. The overall error type is chosen
   * from the offering-level flags in a fixed order. Each user's first flag that is not excluded
   * becomes their error; users with no reportable flag are listed as enrolled. allStudentsEnrolled
   * is copied from the module and does not reflect the exclusions.
   */
  private EnrollmentResult createEnrollmentResultFromAdminEnrollState(String offeringOid, AdminEnrolledState state, AdminEnrollUserState exclude)
  {
    EnrollmentResult result = new EnrollmentResult();
    result.setAllStudentsEnrolled(state.allStudentEnrolled());
    result.setCourseOid(offeringOid);
    // Only the first offering-level flag that is set counts. If none is set, the error type is
    // left as EnrollmentResult's default.
    if (state.hasTooManyStudents())
      result.setErrorType(EnrollmentErrorType.TYPE_STUDENT_LIMIT_EXCEEDED);
    else if (state.isAfterRegistrationPeriod())
      result.setErrorType(EnrollmentErrorType.TYPE_AFTER_REGISTRATION_PERIOD);
    else if (state.isBeforeRegistrationPeriod())
    {
      result.setErrorType(EnrollmentErrorType.TYPE_BEFORE_REGISTRATION_PERIOD);
    }
    Iterator i = state.getItemStates().iterator();
    
    List enrolledUserOids = new LinkedList();
    List errors = new LinkedList();
    
    while (i.hasNext())
    {
      boolean addToError = false;
      AdminEnrollUserState perUserState = (AdminEnrollUserState)i.next();
      EnrollmentError error = new EnrollmentError();
      // Per-user flags are tested in this order, and an excluded flag falls through to the next
      // one. Example: a user with both a calendar conflict and an existing enrollment, with
      // calendar conflict excluded, is reported as already enrolled. A user whose only flag is
      // excluded counts as enrolled.
      if ((perUserState.hasCalendarConflict()) && (!exclude.hasCalendarConflict()))
      {
        error.setErrorType(UserEnrollmentErrorType.TYPE_CALENDAR_CONFLICT);
        addToError = true;
      }
      else if ((perUserState.isAlreadyEnrolled()) && (!exclude.isAlreadyEnrolled()))
      {
        error.setErrorType(UserEnrollmentErrorType.TYPE_ALREADY_ENROLLED);
        addToError = true;
      }
      else if ((perUserState.isAfterRegistrationPeriod()) && (!exclude.isAfterRegistrationPeriod()))
      {
        error.setErrorType(UserEnrollmentErrorType.TYPE_AFTER_REGISTRATION_PERIOD);
        addToError = true;
      }
      else if ((perUserState.isBeforeRegistrationPeriod()) && (!exclude.isBeforeRegistrationPeriod()))
      {
        error.setErrorType(UserEnrollmentErrorType.TYPE_BEFORE_REGISTRATION_PERIOD);
        addToError = true;
      }
      else if ((perUserState.isEnrolledInSimilarOffering()) && (!exclude.isEnrolledInSimilarOffering()))
      {
        error.setErrorType(UserEnrollmentErrorType.TYPE_SIMILAR_ENROLLED);
        addToError = true;
      }
      else if ((perUserState.isNotOnEnrolledList()) && (!exclude.isNotOnEnrolledList()))
      {
        error.setErrorType(UserEnrollmentErrorType.TYPE_NOT_ON_ENROLLED_LIST);
        addToError = true;
      }
      else if ((perUserState.isOfferingFull()) && (!exclude.isOfferingFull()))
      {
        error.setErrorType(UserEnrollmentErrorType.TYPE_OFFERING_FULL);
        addToError = true;
      }
      else if ((perUserState.isPendingApproval()) && (!exclude.isPendingApproval()))
      {
        error.setErrorType(UserEnrollmentErrorType.TYPE_PENDING_APPROVAL);
        addToError = true;
      }
      else
      {
        String currentStudentManager;
        String currentStudentDN;
        if ((perUserState.isPendingManagerApproval()) && (!exclude.isPendingManagerApproval()))
        {
          currentStudentManager = null;
          currentStudentDN = null;
          try
          {
            // The user is looked up twice, once for the distinguished name and once for the
            // manager. Any failure is caught and logged, and the manager then stays null, so the
            // user falls to TYPE_PENDING_MANAGER_APPROVAL below and a second warning is logged.
            currentStudentDN = this.userModule.getUserByOid(perUserState.getUserOID()).getDistinguishedName();
            currentStudentManager = this.userModule.getUserByOid(perUserState.getUserOID()).getManager();
          }
          catch (Exception ex)
          {
            _logger.warn(new StringBuffer().append("## WARNING no manager found for user ").append(currentStudentDN).toString(), "");
          }
          
          // Same rule as self-enrollment: a user with a manager is reported as plain pending
          // approval.
          if ((currentStudentManager != null) && (currentStudentManager.length() != 0))
            error.setErrorType(UserEnrollmentErrorType.TYPE_PENDING_APPROVAL);
          else
          {
            _logger.warn(new StringBuffer().append("##  WARNING no manager found for user ").append(currentStudentDN).toString(), "");
            error.setErrorType(UserEnrollmentErrorType.TYPE_PENDING_MANAGER_APPROVAL);
          }
          
          addToError = true;
        }
        else if ((perUserState.getUnmetPrerequisites() != null) && (perUserState.getUnmetPrerequisites().size() > 0) && (exclude.getUnmetPrerequisites() == null))
        {
          error.setErrorType(UserEnrollmentErrorType.TYPE_UNMET_PREREQUISITES);
          error.setUnmetPrerequisites((String[])perUserState.getUnmetPrerequisites().toArray(ServiceConstants.EMPTY_STRING_ARRAY));
          addToError = true;
        }
      }
      
      if (addToError)
      {
        error.setUserOid(perUserState.getUserOID());
        errors.add(error);
      }
      else
      {
        enrolledUserOids.add(perUserState.getUserOID());
      }
    }
    
    // Both arrays are always non-null, possibly empty, because the typed toArray returns the
    // shared empty array for an empty list.
    result.setEnrolledUsers((String[])enrolledUserOids.toArray(ServiceConstants.EMPTY_STRING_ARRAY));
    
    result.setEnrollmentErrors((EnrollmentError[])errors.toArray(EMPTY_ENROLLMENT_ERROR_ARRAY));
    
    return result;
  }

  /**
   * Copies the course OID and the unenrolled user OIDs, and converts each module error into an API
   * error.
   */
  private UnEnrollmentResult createUnenrollmentResultFromUnenrollAdminState(UnEnrollAdminState unenrolledState) {
    UnEnrollmentResult result = new UnEnrollmentResult();
    List enrolledOids = unenrolledState.getUnenrolledUserOids();
    result.setCourseOid(unenrolledState.getCourseOid());
    List errors = unenrolledState.getErrors();
    List resultErrors = new LinkedList();
    
    for (Iterator i = errors.iterator(); i.hasNext(); )
    {
      resultErrors.add(createUnEnrollmentErrorFromUnenrollUserError((UnenrollUserError)i.next()));
    }
    result.setErrors((UnEnrollmentError[])resultErrors.toArray(EMPTY_UNENROLLMENT_ERROR_ARRAY));
    result.setUnenrolledUsers((String[])enrolledOids.toArray(ServiceConstants.EMPTY_STRING_ARRAY));

    return result;
  }

  private UnEnrollmentError createUnEnrollmentErrorFromUnenrollUserError(UnenrollUserError unenrollUserError)
  {
    UnEnrollmentError result = new UnEnrollmentError();
    // Every unenroll error is reported as approval required, whatever the module error holds; only
    // its user OID is carried over.
    result.setErrorType(UnEnrollmentErrorType.TYPE_APPROVAL_REQUIRED);
    result.setUserOid(unenrollUserError.getUserOid());
    return result;
  }

  /**
   * Keeps input order, so index i in the list matches userOids[i]. Lookups skip the permission
   * check, and any lookup failure aborts the calling operation.
   */
  private List createUsersFromUserOids(String[] userOids)
    throws MethodCheckException, SystemBusinessException
  {
    int length = userOids.length;
    List users = new LinkedList();
    for (int i = 0; i < length; i++)
    {
      users.add(getUserModule().getUserByOid_unchecked(userOids[i]));
    }
    return users;
  }

  /**
   * A plain copy into a mutable list. The declared exceptions come from the signature only; the
   * loop itself throws none.
   */
  private List createStringListFromUserOids(String[] userOids)
    throws MethodCheckException, SystemBusinessException
  {
    int length = userOids.length;
    List list = new LinkedList();
    for (int i = 0; i < length; i++)
    {
      list.add(userOids[i]);
    }
    return list;
  }

  /**
   * Reads the catalog entry with the ACL bypassed, using the options value shown, and returns its
   * title in the given locale.
   */
  private String getTitle(String catalogEntryOid, String locale) throws MethodCheckException, SystemBusinessException
  {
    CatalogEntryHelper.Options options = new CatalogEntryHelper.Options(1024);
    return this.offeringsModule.findCatalogEntryByOidBypassAcl(catalogEntryOid, options).getTitleForReadingOnly(locale);
  }

  /**
   * Compares two EnrolledUser objects on the chosen field with the supplied locale comparator. The
   * comparator must handle whatever values the getters return.
   */
  private class UserComparator
    implements Comparator
  {
    private Comparator           comparator;
    private EnrolledUserSortField fieldToCompare;

    public UserComparator(Comparator comparator, EnrolledUserSortField fieldToCompare)
    {
      this.comparator = comparator;
      this.fieldToCompare = fieldToCompare;
    }

    public int compare(Object o1, Object o2)
    {
      EnrolledUser user1 = (EnrolledUser)o1;
      EnrolledUser user2 = (EnrolledUser)o2;
      if (this.fieldToCompare == EnrolledUserSortField.FIELD_USER_ID)
      {
        return this.comparator.compare(user1.getUserId(), user2.getUserId());
      }
      if (this.fieldToCompare == EnrolledUserSortField.FIELD_FIRST_NAME)
      {
        return this.comparator.compare(user1.getFirstName(), user2.getFirstName());
      }
      if (this.fieldToCompare == EnrolledUserSortField.FIELD_LAST_NAME)
      {
        return this.comparator.compare(user1.getLastName(), user2.getLastName());
      }
      // Only user id, first name and last name are supported; any other field, including null,
      // throws.
      throw new IllegalArgumentException("Not a valid sort field");
    }
  }

  
  /**
   * Reads from the settings whether completed certificates are shown
   */
  private static final void initCompletedCertificates()
  {
    try
    {
      // Boolean.valueOf(String) is true only for "true" in any letter case, so a missing setting
      // or any other text leaves the flag false.
      EnrollmentServiceImpl._showCompletedCertificates = Boolean
      .valueOf(((SettingsModule) ServiceLocator.
      getService(SettingsModule.SERVICE_NAME)
      ).getSettingManagerSetting("enrollment@showCompletedCertificates")).booleanValue();
    }
    catch (ServiceException e)
    {
      // When the settings service cannot be located, the lookup is skipped with only a debug
      // trace, and the flag keeps its default of false.
      _logger.traceDebug("initCompletedCertificates", "initCompletedCertificates", "_err_initCompletedCertificates");
    }
  }
}
