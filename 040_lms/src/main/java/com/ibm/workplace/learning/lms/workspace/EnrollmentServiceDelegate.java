package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchCriteria;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchResult;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSortField;
import com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;
import com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult;
import com.ibm.workplace.learning.lms.data.enrollment.UserEnrollmentErrorType;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

/**
 * Delegate for {@link  com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI}
 */
public interface EnrollmentServiceDelegate extends Delegate {

	/**
	 *
	 * @param sessionId User associated with the <code>User</code> for which
	 * the enrolled course objects are to be retrieved
	 * @param userId the User ID
	 * @param isInstructor
	 * @return the list of <code>EnrolledCourseData</code> objects for which the use is enrolled
	 * @exception LmsServiceException if there is an error performing the
	 * operation
	 * @exception LmsSecurityException if there is a security violation while
	 * performing the operation
	 */
	public EnrolledCourse[] getEnrolledCoursesForUser(String sessionId, String userId, boolean isInstructor)
			throws LmsServiceException, LmsSecurityException;
    
	/**
	 *
	 * @param sessionId User associated with the <code>User</code> for which
	 * the enrolled course objects are to be retrieved
	 * @param userId the User ID
	 * @return the list of <code>EnrolledCertificateData</code> objects for which the use is enrolled
	 * @exception LmsServiceException if there is an error performing the 
	 * operation
	 * @exception LmsSecurityException if there is a security violation while 
	 * performing the operation
	 */

	public EnrolledCertificate[]  getEnrolledCertificatesForUser(String sessionId, String userId)
			throws LmsServiceException, LmsSecurityException;
    
    
	/**
	 *
	 * @param sessionId User associated with the <code>User</code> for which
	 * the enrolled course objects are to be retrieved
	 * @param userId the User ID
	 * @return the list of <code>EnrolledCurriculumData</code> objects for which the use is enrolled
	 * @exception LmsServiceException if there is an error performing the 
	 * operation
	 * @exception LmsSecurityException if there is a security violation while 
	 * performing the operation
	 */
   
	public EnrolledCurriculum[]  getEnrolledCurriculumsForUser(String sessionId, String userId)
			throws LmsServiceException, LmsSecurityException;
    
    
    
    
	/**
	 *  get the enrolled courses
	 *
	 * @param userId
	 * @return
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */

	public  EnrolledCourse[] getEnrolledCourses(String userId)
			throws LmsServiceException, LmsSecurityException;
    
    /**
     *  get the enrolled  certificates
     *
     * @param userId
     * @return
     * @throws LmsServiceException
     * @throws LmsSecurityException
     */

    public  EnrolledCertificate[] getEnrolledCertificates(String userId)
            throws LmsServiceException, LmsSecurityException;
    
    
    /**
     *  get the enrolled curriculums
     *
     * @param userId
     * @return
     * @throws LmsServiceException
     * @throws LmsSecurityException
     */

    public  EnrolledCurriculum[] getEnrolledCurriculums(String userId)
            throws LmsServiceException, LmsSecurityException;
    
    
    /**
     * To enroll for the courses/curricula/certificates.
     * @param userId
     * @param learningObjectId
     * @return
     * @throws LmsServiceException
     * @throws LmsSecurityException
     */

    public EnrollmentResult enrollInLearningObject(String userId, String learningObjectId )
            throws LmsServiceException, LmsSecurityException;

    
    /**
     * This method is to add the users to the noshow list.
     * @param courseId
     * @param userIds
     * @throws LmsServiceException
     * @throws LmsSecurityException
     */

    public void addUsersToNoShowList(String courseId, String userIds[] )
            throws LmsServiceException, LmsSecurityException;

    /**
     * This method is to remove the users from the noshow list.
     * @param courseId
     * @param userIds
     * @throws LmsServiceException
     * @throws LmsSecurityException
     */
    public void removeUsersFromNoShowList(java.lang.String  courseId, String userIds[] )
            throws LmsServiceException, LmsSecurityException;
    
    /**
     * To remove the enrollment from the course/curricula user.
     * @param userId
     * @param learningObjectId
     * @return
     * @throws LmsServiceException
     * @throws LmsSecurityException
     */
    public boolean unEnrollInLearningObject(String userId, String learningObjectId)
            throws LmsServiceException, LmsSecurityException;

  
    /**
     * To renew the certificate.
     * @param userId
     * @param learningObjectId
     * @throws LmsServiceException
     * @throws LmsSecurityException
     */
    public void renewCertificate(String userId, String learningObjectId)
            throws LmsServiceException, LmsSecurityException;


    /**
     * This method is to un enroll multiple users with single course
     * @param noShowList
     * @param courseId
     * @param force
     * @return
     * @throws LmsSecurityException
     * @throws LmsServiceException
     */
    public UnEnrollmentResult[] unEnrollUsers(String noShowList[], String courseId, boolean force) 
		throws LmsSecurityException, LmsServiceException;
    
    /**
     * This is to un enroll the user from courses.
     * @param userId
     * @param courseId
     * @param force
     * @return
     * @throws LmsSecurityException
     * @throws LmsServiceException
     */
    public UnEnrollmentResult unEnrollUsers(String userId, String courseId[], boolean force)
		throws LmsSecurityException, LmsServiceException;
    
    
    /**
     * This method is to enroll multiple users with single course.
     * @param noShowList
     * @param courseId
     * @param force
     * @return
     * @throws LmsSecurityException
     * @throws LmsServiceException
     */
    public EnrollmentResult[] enrollUsers(String noShowList[], String courseId, boolean force) 
		throws LmsSecurityException, LmsServiceException;
    
    /**
     * This is to enroll the user in courses.
     * @param userId
     * @param courseId
     * @param force
     * @return
     * @throws LmsSecurityException
     * @throws LmsServiceException
     */
    public EnrollmentResult[] enrollUsers(String userId, String courseId[], boolean force) 
		throws LmsSecurityException, LmsServiceException;

    /**
     * Enrolled users can be search based on the criteria and support sorting and paging. 
     * @param sessionId user sessionId
     * @param criteria you can put the zero/one/multiple criteria and sub criteria
     * @param sortField for sorting the list based on the different sort file's
     * @param cursor current page
     * @param asc asc or desc of sorting the list.
     * @return EnrolledUserSearchResult
     * @throws LmsSecurityException
     * @throws LmsServiceException
     */
    public EnrolledUserSearchResult searchEnrolledUsers(String sessionId, EnrolledUserSearchCriteria criteria, EnrolledUserSortField sortField, String cursor, boolean asc)
	throws LmsSecurityException, LmsServiceException;

    /**
     * <br>
     *
     * @param sessionId User associated with the <code>User</code> for which
     * the enrolled course objects are to be retrieved
     * @param userId the User ID
     * @param isScheduled
     * @return the list of <code>EnrolledCourseData</code> objects for which the use is enrolled
     * @exception LmsServiceException if there is an error performing the
     * operation
     * @exception LmsSecurityException if there is a security violation while
     * performing the operation
     */
    public EnrolledCourse[] getEnrolledCoursesForUserByInstructor(String sessionId, String userId, boolean isScheduled)
            throws LmsServiceException, LmsSecurityException;

    /**
	 * <br>
	 *
	 * @param userIds the User ID list
	 * @param learningObjectId
	 * @param userEnrollmentErrorTypes
	 * @return EnrollmentResult list
	 * @exception LmsServiceException if there is an error performing the
	 * operation
	 * @exception LmsSecurityException if there is a security violation while
	 * performing the operation
	 */
    public EnrollmentResult[] enroll(String[] userIds, String learningObjectId, UserEnrollmentErrorType[] userEnrollmentErrorTypes)
            throws LmsSecurityException, LmsServiceException;

    /**
	 * <br>
	 *
	 * @param userId
	 * @param learningObjectIds
	 * @param userEnrollmentErrorTypes
	 * @return EnrollmentResult list
	 * @exception LmsServiceException if there is an error performing the
	 * operation
	 * @exception LmsSecurityException if there is a security violation while
	 * performing the operation
	 */
    public EnrollmentResult[] enroll(String userId, String[] learningObjectIds, UserEnrollmentErrorType[] userEnrollmentErrorTypes)
            throws LmsSecurityException, LmsServiceException;

}
