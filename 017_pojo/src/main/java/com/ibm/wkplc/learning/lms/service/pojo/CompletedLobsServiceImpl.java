/*
 * Reads the current user's completed enrollments of one enrollable type from the enrollment
 * module, page by page, and builds a completed course, certificate or curriculum from each row.
 * Each of the three public getters runs that query for its own type, and
 * getCompletedLearningObects bundles all three. Oids and course data are read by column position,
 * certificate dates by column name, and CommonConversions fills the shared fields last. Module,
 * mapping and SQL errors surface as LmsServiceException.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.wkplc.learning.lms.service.pojo.helper.EnrollmentHelper;
import com.ibm.wkplc.learning.lms.util.CommonConversions;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.CourseTypeUtil;
import com.ibm.workplace.learning.lms.data.common.CatalogEntry;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCourse;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.service.pojo.CompletedLobsService;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

/**
 * A POJO implementation of the completed learning service: the current user's completed
 * enrollments, read as EnrollmentServiceImpl reads the current ones. The argument that the
 * callers pass is the locale of the titles.
 */
public class CompletedLobsServiceImpl extends BaseServiceImpl implements CompletedLobsService {
  /**
   * Passed to the page iterator as its maximum size; pages are 100 rows each.
   */
  private static final int MAX_RESULTS = 1000;

  /** Enrollable types of the enrollment queries */
  private static final int TYPE_COURSE = 1;
  /**
   * These codes choose both the query and the branch taken in findCompleted; any type other than
   * course or certificate is built as a curriculum.
   */
  private static final int TYPE_CURRICULUM = 2;
  private static final int TYPE_CERTIFICATE = 3;

  private EnrollmentModule enrollmentModule;

  public CompletedLobsServiceImpl() throws LmsServiceException {
    super();
  }

  protected void initServices() throws LmsServiceException {
    enrollmentModule = (EnrollmentModule) locateService(EnrollmentModule.SERVICE_NAME);
  }

  public CompletedCourse[] getCompletedCourses(String locale) throws LmsServiceException, LmsSecurityException {
    List courses = findCompleted(locale, TYPE_COURSE);
    // For this type, findCompleted adds only CompletedCourse objects, so toArray into a
    // CompletedCourse array holds every element.
    return (CompletedCourse[]) courses.toArray(new CompletedCourse[courses.size()]);
  }

  public CompletedCertificate[] getCompletedCertificates(String locale) throws LmsServiceException, LmsSecurityException {
    List certificates = findCompleted(locale, TYPE_CERTIFICATE);
    return (CompletedCertificate[]) certificates.toArray(new CompletedCertificate[certificates.size()]);
  }

  public CompletedCurriculum[] getCompletedCurriculums(String locale) throws LmsServiceException, LmsSecurityException {
    List curriculums = findCompleted(locale, TYPE_CURRICULUM);
    return (CompletedCurriculum[]) curriculums.toArray(new CompletedCurriculum[curriculums.size()]);
  }

  /**
   * Makes three separate calls, so the user is initialised and the module is queried once per
   * type; an exception from any one of them ends the whole call.
   */
  public CompletedLearningCatalogCollection getCompletedLearningObects(String locale) throws LmsServiceException, LmsSecurityException {
    CompletedLearningCatalogCollection collection = new CompletedLearningCatalogCollection();
    collection.setCompletedCourses(getCompletedCourses(locale));
    collection.setCompletedCertificates(getCompletedCertificates(locale));
    collection.setCompletedCurriculums(getCompletedCurriculums(locale));
    return collection;
  }

  /**
   * @return the completed learning objects of the type for the current user
   */
  private List findCompleted(String locale, int type) throws LmsServiceException, LmsSecurityException {
    User user = initialiseLmsApiCall();
    // Rows are appended in page order, so the arrays keep the order in which the module returns
    // them.
    List result = new LinkedList();
    try {
      PageIterator it = enrollmentModule.findCompletedEnrollmentsForUser(user, locale, type);
      it.setMaxSize(MAX_RESULTS);
      it.setPageSize(100);
      while (it.hasNextPage()) {
        RowSet rs = it.getNextPage();
        while (rs.next()) {
          CatalogEntry learningObject;
          if (type == TYPE_COURSE) {
            CompletedCourse course = new CompletedCourse();
            course.setEnrollmentOid(rs.getString(0));
            // The course type is the CourseTypeUtil result for columns 16 and 49, made into a
            // String by joining it to an empty string.
            course.setCourseType("" + CourseTypeUtil.databaseToServiceLayer(1, rs.getInt(16), rs.getBoolean(49)));
            course.setIsCollaborationNcs(rs.getBoolean(42));
            // getStatus takes the course type set just above, so these two lines must stay in this
            // order; column 5 and the row set itself also feed it.
            course.setEnrollmentStatus(EnrollmentHelper.getStatus(course.getCourseType(), rs.getInt(5), rs));
            learningObject = course;
          } else if (type == TYPE_CERTIFICATE) {
            CompletedCertificate certificate = new CompletedCertificate();
            certificate.setEnrollmentOid(rs.getString(0));
            certificate.setAcquiredDate(rs.getDate("COMPLETED_ON"));
            certificate.setCertificateOid(rs.getString("CERTIFICATE_OID"));
            certificate.setExpirationDate(rs.getDate("EXPIRES_ON"));
            learningObject = certificate;
          } else {
            CompletedCurriculum curriculum = new CompletedCurriculum();
            // A curriculum gets only its enrollment id here; its other fields come from
            // fillBasicLearningObjectInfo.
            curriculum.setEnrollmentId(rs.getString(0));
            learningObject = curriculum;
          }
          // Runs for every row, whatever its type, after the type-specific fields are set.
          CommonConversions.fillBasicLearningObjectInfo(rs, learningObject);
          result.add(learningObject);
        }
      }
    } catch (SystemBusinessException e) {
      // Only a SystemBusinessException keeps its NLS id; mapping and SQL errors are wrapped whole.
      throw new LmsServiceException(e.getNLSID(), e);
    } catch (MappingException e) {
      throw new LmsServiceException(e);
    } catch (SQLException e) {
      throw new LmsServiceException(e);
    }
    return result;
  }
}
