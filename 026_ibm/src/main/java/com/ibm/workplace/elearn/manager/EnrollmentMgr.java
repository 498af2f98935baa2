package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.DomainObjectList;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.UserObjectiveBean;
import com.ibm.workplace.elearn.user.User;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Provides services for Enrollments. Interface for domain object manager.
 */
public interface EnrollmentMgr {

   /** Spring bean definition for home service */
   public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.EnrollmentMgr";

   /**
    * Every field here is a compile-time constant, so its value is copied into each class that
    * reads it. Changing "ENRL" means rebuilding those classes as well.
    */
   public static final String OIDCAPTION = "ENRL";
   /**
    * The table name is a plain string, and so are the column constants below. Nothing here checks
    * that those columns belong to this table.
    */
   public static final String TABLENAME = "ENROLLMENT";
   /**
    * COL_OID holds "OID", the same name and value as COL_OID in the other manager interfaces of
    * this package. A class implementing two of them must qualify the name, or the reference is
    * ambiguous and does not compile.
    */
   public static final String COL_OID = "OID";
   public static final String COL_USER_OID = "USER_OID";
   /**
    * This holds "UOID", not "USER_OID". It is a separate constant from COL_USER_OID, and the two
    * cannot be swapped even though both names mention the user OID.
    */
   public static final String COL_USER_OID_FIND_ENROLL_FOR_USER = "UOID";
   /**
    * Here this is "OFFERING_OID". InstructorBookingMgr defines a constant with the same name whose
    * value is "OID", so an unqualified use depends on which interface is in scope.
    */
   public static final String COL_OFFERING_OID = "OFFERING_OID";
   public static final String COL_ISFORCREDIT = "IS_FOR_CREDIT";
   public static final String COL_CATALOGENTRY_OID = "CATALOGENTRY_OID";
   public static final String COL_ENROLLDATE = "ENROLLDATE";
   public static final String COL_COMPLETION_DATE = "COMPLETED_ON";
   /**
    * STATE, ONLINESTATE and ARCHIVE_STATE are three distinct column names. Each constant names one
    * column, and none is an alias of another.
    */
   public static final String COL_STATE = "STATE";
   public static final String COL_ONLINESTATE = "ONLINESTATE";
   public static final String COL_SOURCE = "SOURCE";
   public static final String COL_ARCHIVE_STATE = "ARCHIVE_STATE";

   /**
    * Create the Enrollment
    * @parm bean
    * @throws SQLException
    * @throws MappingException
    */
   void createEnrollment(EnrollmentBean bean) throws MappingException, SQLException;

   /**
    * Delete the Enrollment
    * @param oid
    * @throws SQLException
    * @throws MappingException
    */
   void deleteEnrollmentByOID(String oid) throws MappingException, SQLException;

   /**
    * Update an Enrollment that is passed in to this methods
    * @throws SQLException
    * @throws MappingException
    */
   void updateEnrollment(EnrollmentBean bean)
         throws MappingException, SQLException;

   /**
    * Find the details persisted about this Enrollment
    * @parm oid Enrollment 
    * @throws SQLException
    * @throws MappingException
    */
   EnrollmentBean findEnrollmentByOID(String oid)
         throws MappingException, SQLException;

   /**
    * Find the persistent object and lock it so that no one else nupdate
    * or lock at the same time or that persistent object.
    * @parm oid entity oid
    * @throws SQLException
    * @throws MappingException
    */
   EnrollmentBean findEnrollmentByOIDWithLock(String oid)
      throws MappingException, SQLException;
   
   /**
    * Lock the object pointed to by this Enrollment
    * @param oid used to lock
    * @throws SQLException
    * @throws MappingException
    */
   void getLockOnEnrollment(String oid) throws MappingException, SQLException;
   
   /**
    * @param catalogEntryOid
    * @param offeringOid
    * @return
    * @throws MappingException
    * @throws SQLException
    */
   int getEnrollmentCount(String catalogEntryOid, String offeringOid) throws MappingException, SQLException;
   
   /**
    * Is the student enrolled in the offering?
    * @param userOid
    * @param catalogEntryOid
    * @param offeringOid
    * @return -- true/false
    * @throws MappingException
    * @throws SQLException
    */
   boolean isUserEnrolled(String userOid, String catalogEntryOid, String offeringOid)throws MappingException,SQLException;
   
   /**
    * Get the EnrollmentBean of an enrolled student.
    * @param userOid
    * @param catalogEntryOid
    * @param offeringOid
    * @return
    * @throws MappingException
    * @throws SQLException
    */
   EnrollmentBean getEnrolledBean(String userOid, String catalogEntryOid, String offeringOid)  throws MappingException,SQLException;

   /**
    * Get the EnrollmentBean of an enrolled student
    * @param userOid
    * @param courseNumber
    * @return
    * @throws MappingException
    * @throws SQLException
    */
   EnrollmentBean getEnrolledBeanByCourseNumber(String userOid, String courseNumber) 
   throws MappingException,SQLException;
   
   /**
    * @return EnrollmentBean Find the Enrollment identified by the passed in params.
    * @param offeringOid
    * @param userOid
    * @throws MappingException
    * @throws SQLException
    */
   EnrollmentBean findEnrollmentForUserAndOffering(String offeringOid, String userOid)     
         throws MappingException, SQLException;

   /**
    * Get a list of Enrollments for this user that passes the criteria.
    * @param userOid
    * @param onlyOffering --true/false
    * @return List of Enrollments 
    * @throws MappingException
    * @throws SQLException
    */
   public List findEnrollmentsForUser(String userOid, boolean onlyOffering)
         throws MappingException, SQLException;
   
   /**
    * Get a List of Enrollments for this user that pass criteria and that
    * are in a state that allows further work to be done by the system
    * or returned to the node that requested the transfer of this enrollment.
    * @param userOid
    * @param onlyOffering -- true/false
    * @return List of Enrollments 
    * @throws MappingException
    * @throws SQLException
    */
   public List findPendingEnrollmentsForUser(String userOid, boolean onlyOffering)
   throws MappingException, SQLException;


   /**
    * Get a list of Enrollments for this user, that passes all these 
    * conditions
    * @param userOid
    * @param onlyOffering
    * @param status
    * @return List of enrollments
    * @throws MappingException
    * @throws SQLException
    */
   public List findEnrollmentsForUserByEnrollmentStatus(String userOid, boolean onlyOffering, int status)
   throws MappingException, SQLException;

   /**
    * @param courseOid
    * @param scheduled
    * @param status
    * @return List of studentBeans
    * @throws MappingException
    * @throws SQLException
    */
   public List findStudentsInCourseByEnrollmentStatus(String courseOid, boolean scheduled, int status)
   throws MappingException, SQLException;

   /**
    * Search for students for the specified course using the criteria specified in 
    * criteria.
    * 
    * @param Criteria criteria that defines the columns and the search condition.
    * @param String offeringOid for scheduled offeringOid and catEntryOid for Non-scheduled offerings
    * @param boolean scheduled - true when offeringOid names a scheduled offering
    * @param boolean completedToo - also find the students who completed the course
    * @return
    * @throws MappingException
    * @throws SQLException
    */
   public PageIterator findStudentsInCourseByUserCriteria(Criteria criteria, String offeringOid, boolean scheduled, boolean completedToo)
   throws MappingException, SQLException;
   
   /**
    * Find the details
    * @param userOid
    * @param catalogEntryOid
    * @param offeringOid
    * @param states --list of enrollment states to be used for the filter.
    * @return List of enrollments
    * @throws MappingException
    * @throws SQLException
    */
   List findEnrollmentsByStates(String userOid, String catalogEntryOid, String offeringOid, List states)
   throws MappingException, SQLException;

   /**
    * This takes the same three String arguments, in the same order, as findEnrollments below. A
    * call with the arguments swapped still compiles, so callers must keep the order user,
    * offering, catalog entry.
    */
   List findSimilarEnrollments(String userOid, String catalogEntryOid, 
         String offeringOid)
   throws MappingException, SQLException;

   /**
    * The arguments are userOid, offeringOid, catalogEntryOid, all Strings, so the compiler cannot
    * catch a wrong order. The two-argument overload below leaves out only userOid.
    */
   List findEnrollments(String userOid, String catalogEntryOid, 
         String offeringOid)
   throws MappingException, SQLException;

   /**
    * This overload takes no user. It takes the same offering and catalog entry pair as the
    * three-argument form, in the same order.
    */
   List findEnrollments(String userOid, String catalogEntryOid)
   throws MappingException, SQLException;

   /**
    * The return type is a raw List, so the element type is not fixed by the signature.
    */
   List findActiveEnrollmentsByUserObjective(String userOid, String userObjectiveOid) 
   throws MappingException, SQLException;

   /**
    * Find completed courses for the user that was passed in.
    * @param user
    * @param lang
    * @param masterType
    * @return a List of EnrolledCourses
    * @throws SQLException
    * @throws MappingException
    */
   public PageIterator findCompletedCoursesForUser(User user, 
         String lang,
         int    masterType)
   throws MappingException, SQLException;
   
   /**
    * Find students for a scheduled offering.
    * @param offeringOid 
    * @return Students
    * @throws SQLException
    * @throws MappingException
    */
   public PageIterator findStudentsInScheduledOffering(String offeringOid)
   throws MappingException, SQLException;

   /**
    * Find students for a scheduled offering that have not completed.
    * @param offeringOid 
    * @return Students 
    * @throws SQLException
    * @throws MappingException
    */
   public PageIterator findStudentsInScheduledUncompletedOffering(String offeringOid)
   throws MappingException, SQLException;

   /**
    * Find students for a non scheduled offering that have not completed.
    * @param catalogEntryOid 
    * @return Students 
    * @throws SQLException
    * @throws MappingException
    */
   public PageIterator findStudentsInNonScheduledUncompletedOffering(String catalogEntryOid)
   throws MappingException, SQLException;
   
   /**
    * Find students for a non scheduled offering.
    * @param catalogEntryOid -- the catalog entry whose enrollments without an offering are listed
    * @return Students 
    * @throws SQLException
    * @throws MappingException
    */
   public PageIterator findStudentsInNonScheduledOffering(String catalogEntryOid)
   throws MappingException, SQLException;

   /**
    * This looks up students by catalog entry alone, unlike the scheduled variants above, which
    * take an offering OID, and the non-scheduled ones, which take only enrollments without one.
    */
   public PageIterator findStudentsByCatalogEntry(String catalogEntryOid) 
   throws MappingException, SQLException;

   /**
    * Get the enrollment counts together with their offering oids.
    * @return PageIterator
    * @throws SQLException
    * @throws MappingException
    */
   public PageIterator getEnrollmentCountAndOfferingOids()
         throws MappingException, SQLException;

   /**
    * @param enroll
    * @return List of Enrollments
    */
   public List getRelatedEnrollments(EnrollmentBean enroll)
   throws MappingException, SQLException;
   
   /**
    * Scheduled and non-scheduled offerings each get their own method. Both take a single OID and
    * return a raw List.
    */
   public List getEnrollmentsForScheduledOffering(String schedOfferOid)
   throws MappingException, SQLException;
   
   public List getEnrollmentsForNonscheduledOffering(String catalogEntryOid)
   throws MappingException, SQLException;
   
   /**
    * Returns offerings in which a user has enrollments, along with catalog code
    * course code, title, status and state.
    * 
    * @param userOid
    * @return ValueList
    */
   public ValueList getEnrolledOfferingInfo(String userOid) 
      throws MappingException, SQLException;

   /**
    * Returns complete enrolled offering info and catalog for user.
    * 
    * @param catalogEntryOid
    * @return List
    */
   List getAllCatalogText(String catalogEntryOid) throws MappingException, SQLException;

   /**
    * Get a list of user enrollments for this master.
    * @param userOid
    * @param masterOid
    * @param onlyEnrolled
    * @return List of EnrollementBeans
    */
   List getUserEnrollmentsInMaster(String userOid, String masterOid, boolean onlyEnrolled) 
   throws MappingException, SQLException;

   /**
    * This returns a PageIterator over the whole master, whereas getUserEnrollmentsInMaster returns
    * a List for one user.
    */
   public PageIterator findStudentsEnrolledInMaster(String masterOid) 
   throws MappingException, SQLException;
   
   /**
    * Returns course title, course code, and description for given user and offering oid.
    * 
    * @param courseOid
    * @param locale
    * @return String array contains course title, course code, and description
    */
   String[] findCourseCodeAndTitleAndDesp(String courseOid,String locale)
      throws MappingException, SQLException;

   /**
    * Returns course title and code for given user and offering oid.
    * 
    * @param courseOid
    * @param locale
    * @return String array contains course title and course code
    */
   String[] findCourseCodeAndTitle(String courseOid, String locale)
      throws MappingException, SQLException;

   /**
    * Returns course title and code for given user and master classroom oid.
    * 
    * @param masterOid
    * @param locale
    * @return String array contains classroom title and course code
    */
   String[] findMasterCodeAndTitle(String masterOid, String locale)
      throws MappingException, SQLException;
   
   /**
    * The caller supplies both the filter and the selected columns. The contents of the raw List
    * are not fixed by the signature.
    */
   public List findEnrollmentsByCriteria(Criteria criteria, ColumnInfo [] columns) 
   throws MappingException, SQLException;

   /**
    * Get the flag that determines whether student names should be shown in scheduler.
    * @return setting
    */
   boolean isMasterAnonymouslyAvailable(String masterOid) 
      throws MappingException, SQLException;

   /**
    * This returns a String array, but its length and element order are not fixed by the signature.
    * The documented findCourseCodeAndTitle variants, by contrast, state their array order.
    */
   String[] getUserNameAndCourseTitle(String enrollmentOid)
   throws MappingException, SQLException;

   /**
    * Find a list of serverIds where a person has enrollments
    * 
    * @param userOid 
    * @return
    */
   List findServerIdsByUserEnrollment(String userOid)
   throws MappingException, SQLException;
   
   /**
    * Find the server where this enrollment came from.
    * @param enrollmentOid
    * @return serverId
    * @throws MappingException
    * @throws SQLException
    */
   public String findServerIdByEnrollment(String enrollmentOid)
         throws MappingException, SQLException;
   
   /**
    * Find the Metadata tree that this enrollment can restrict learning to
    * @param enrollmentOid
    * @return MetadataTree OID could return null.
    * @throws MappingException
    * @throws SQLException
    */
   public String findMetadataTreeByEnrollmentOid(String enrollmentOid)
         throws MappingException, SQLException;
   
   /**
    * Delete the enrollments for a User
    * @param userOid
    * @return int number of enrollments that got deleted.
    * @throws MappingException
    * @throws SQLException
    */
   public int deleteEnrollmentsForUser(String userOid)
         throws MappingException, SQLException;

   /**
    * Unenroll all enrollments for a User
    * @param userOid
    * @return int number of enrollments unenrolled
    * @throws MappingException
    * @throws SQLException
    */
   public int unenrollAllForUser(String userOid)
         throws MappingException, SQLException;

   /**
    * Both arguments are Strings with userOid first, so a swapped call still compiles.
    */
   public int deleteEnrollmentsToOffering(String catalogEntryOid,
         String offeringOid) throws MappingException, SQLException;
   
   /**
    * Unenroll all Enrollments to an anonymously registered service/course
    * @param catalogEntryOid
    * @return int number of enrollments unenrolled
    * @throws MappingException
    * @throws SQLException
    */
   public int unenrollAllFromCatalogEntry(String catalogEntryOid)
         throws MappingException, SQLException;
   

   /**
    * The catalog entry comes first and the offering second. Both are Strings, so the compiler does
    * not catch a swap.
    */
   public int unenrollAllFromOffering(String catalogEntryOid,
         String offeringOid) throws MappingException, SQLException;
   
   /**
    * Unenroll all Enrollments to any course created from that
    * rolled-up classroom
    * @param masterOid
    * @return int number of enrollments unenrolled
    * @throws MappingException
    * @throws SQLException
    */
   public int unenrollAllFromMaster(String masterOid)
         throws MappingException, SQLException;
   
   /**
    * Find enrollments for the user that was passed in.
    * @param user
    * @param enrollableOid
    * @param locale
    * @param masterType
    * @param states
    * @param certStatePairs
    * @return PageIterator of enrollments
    * @throws SQLException
    * @throws MappingException
    */
   public PageIterator findEnrollmentsForUser(User user,
                           String enrollableOid,
                           String locale,
                           int masterType, 
                           List states,
                           ArrayList certStatePairs)
   throws MappingException, SQLException;

   /**
    * The result is a raw HashMap whose key and value types the signature does not fix. userOids is
    * a List here, while findEnrollmentsForUsers takes an ArrayList.
    */
   HashMap findAllEnrollmentsForUsers(List userOids, String catalogEntryOid,
                                    String offeringOid)
   throws MappingException, SQLException;
   
   /**
    * Find the oids for all enrollments, certificates in the catalog entry passed in
    * that user was enrolled into since the issue date of the the certificate.
    * @param masterOid
    * @param enrollmentOid -- the enrollment whose user and master are matched
    * @return List of enrollmentOids
    * @throws MappingException
    * @throws SQLException
    */
   List findEnrollmentOidsForCoursesEnrolledInSinceCertificateRenewalStart(String masterOid,
         String enrollmentOid)
   throws MappingException, SQLException;

   /**
    * This gets the userOeisctive being tracked (if any) when user enrollment
    * handling is to be done by a mediated cross server message. These would be
    * userOeisctive of some other node (one which has the certificate)
    * @param enrollmentOid
    * @return the userOjective being tracked. could return null
    * @throws MappingException
    * @throws SQLException
    */
   UserObjectiveBean findGlobalUserObjectiveForEnrollment(String enrollmentOid) 
   throws MappingException, SQLException;
   
   /**
    * Retrieve offering related information
    * @param offeringOid, refers to the offering
    * @return DomainObjectList
    * @throws MappingException
    * @throws SQLException
    */
   DomainObjectList getOfferingInfo(
         String offeringOid)
         throws SQLException, MappingException;
	
   /**
    * Retrieve catalog related information
    * @param catentryOid, refers to catentry entry for a course property
    * @return DomainObjectList
    * @throws MappingException
    * @throws SQLException
    */
   DomainObjectList getCatalogInfo(
             String catentryOid)
             throws SQLException, MappingException;
   /**
    * Retrieve offering related word filtered information
    * @param offeringOIDs, refers to offeringOids
    * @return DomainObjectList
    * @throws MappingException
    * @throws SQLException
    */
   DomainObjectList getOfferingInfo(
         Collection offeringOIDs)
         throws SQLException, MappingException;
	
   /**
    * Retrieve catalog related word filtered information,
    * Collection assumed to contain catalog entires whos catalog UOIDS
    * are instances of the user UOID who has enrolled into this course.
    * @param catentryOids, refers to catentry entry for a course property
    * @return DomainObjectList
    * @throws MappingException
    * @throws SQLException
    */
   DomainObjectList getCatalogInfo(
             Collection catentryOids)
             throws SQLException, MappingException;
   
   /**
    * Find enrollments for the specified users.
    * 
    * @param ArrayList userOids
    * @param String enrollableOid
    * @param String locale
    * @param int masterType
    * @param List states
    * @param ArrayList certStatePairs
    * @return PageIterator
    * @throws MappingException
    * @throws SQLException
    */
   PageIterator findEnrollmentsForUsers(ArrayList userOids,
                           String enrollableOid,
                           String locale,
                           int masterType, 
                           List states,
                           ArrayList certStatePairs)
   throws MappingException, SQLException;
   
   /**
    * Find enrollments of the user in offerings of the given instructor.
    * 
    * @param User user
    * @param User instructor
    * @param String locale
    * @param int masterType
    * @param List states
    * @param ArrayList certStatePairs
    * @return PageIterator
    * @throws MappingException
    * @throws SQLException
    */
   PageIterator findEnrollmentsForUserByInstructor(User user,
           User instructor,
           String locale,
           int masterType, 
           List states,
           ArrayList certStatePairs)
   throws MappingException, SQLException;
   
   
}
