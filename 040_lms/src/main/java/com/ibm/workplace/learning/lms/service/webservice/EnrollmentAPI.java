package com.ibm.workplace.learning.lms.service.webservice;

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

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The <code>EnrollmentAPI</code> provides methods to get and update user enrollment information.
 * 
 */
public interface EnrollmentAPI extends Remote {
    /**
     * This is the name of the enrollment service.
     */
    String SERVICE_NAME = "service/EnrollmentAPIService";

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
            throws LmsServiceException, LmsSecurityException, RemoteException;
    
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
            throws LmsServiceException, LmsSecurityException, RemoteException;
    
    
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
            throws LmsServiceException, LmsSecurityException, RemoteException;
    
    /**
     * get the enrolled courses
     * 
	 * @param userId
	 * @return
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
    public  EnrolledCourse[] getEnrolledCourses(String userId)
            throws LmsServiceException, LmsSecurityException, RemoteException;
    
    /**
     *  get the enrolled  certificates
     *
     * @param userId
     * @return
     * @throws LmsServiceException
     * @throws LmsSecurityException
     */

    public  EnrolledCertificate[] getEnrolledCertificates(String userId)
            throws LmsServiceException, LmsSecurityException, RemoteException;
    
    /**
     *  get the enrolled curriculums
     *
     * @param userId
     * @return
     * @throws LmsServiceException
     * @throws LmsSecurityException
     */

    public  EnrolledCurriculum[] getEnrolledCurriculums(String userId)
            throws LmsServiceException, LmsSecurityException, RemoteException;
    
    /**
     * To enroll for the courses/curricula/certificates.
     * @param userId
     * @param learningObjectId
     * @return
     * @throws LmsServiceException
     * @throws LmsSecurityException
     */
 
    public EnrollmentResult enrollInLearningObject(String userId, String learningObjectId )
            throws LmsServiceException, LmsSecurityException, RemoteException;
    
    
    /**
     * This method is to add the users to the noshow list.
     * @param userId
     * @param userIds
     * @throws LmsServiceException
     * @throws LmsSecurityException
     */

    public void addUsersToNoShowList(java.lang.String userId, String userIds[])
            throws LmsServiceException, LmsSecurityException, RemoteException;


    /**
     * This method is to remove the users from the noshow list.
     * @param userId
     * @param userIds
     * @throws LmsServiceException
     * @throws LmsSecurityException
     */
    public void removeUsersFromNoShowList(java.lang.String userId, String userIds[])
            throws LmsServiceException, LmsSecurityException, RemoteException;

    
    /**
     * To un-enroll for the courses/curricula/certificates.
     * @param userId
     * @param learningObjectId
     * @return
     * @throws LmsServiceException
     * @throws LmsSecurityException
     */
    public  boolean unEnrollInLearningObject(String userId, String learningObjectId)
            throws LmsServiceException, LmsSecurityException, RemoteException;

  
    /**
     * To renew the certificate.
     * @param userId
     * @param learningObjectId
     * @throws LmsServiceException
     * @throws LmsSecurityException
     */

    public void renewCertificate(String userId, String learningObjectId)
            throws LmsServiceException, LmsSecurityException, RemoteException;

    /**
     * This method is to un enroll multiple users with single course.
     * @param noShowList
     * @param courseId
     * @param oop
     * @return
     * @throws LmsSecurityException
     * @throws LmsServiceException
     * @throws RemoteException
     */
    public UnEnrollmentResult[] unEnrollUserFromCourses(String noShowList[], String courseId, boolean oop)
            throws LmsSecurityException, LmsServiceException, RemoteException;

    /**
     * This method is to un enroll multiple users with single course.
     * @param courseId
     * @param noShowList
     * @param oop
     * @return
     * @throws LmsSecurityException
     * @throws LmsServiceException
     * @throws RemoteException
     */
    public UnEnrollmentResult unEnrollUsersFromCourse(String courseId, String noShowList[], boolean oop)
            throws LmsSecurityException, LmsServiceException, RemoteException;

    /**
     * This method is to enroll multiple users with single course.
     * @param noShowList
     * @param courseId
     * @param oop
     * @return
     * @throws LmsSecurityException
     * @throws LmsServiceException
     * @throws RemoteException
     */
    public EnrollmentResult[] enrollUserInCourses(String noShowList[], String courseId, boolean oop)
            throws LmsSecurityException, LmsServiceException, RemoteException;

    /**
     * This is to enroll multiple users with single module
     * @param courseId
     * @param noShowList
     * @param oop
     * @return
     * @throws LmsSecurityException
     * @throws LmsServiceException
     * @throws RemoteException
     */
    public EnrollmentResult[] enrollUsersInCourse(String courseId, String noShowList[], boolean oop)
            throws LmsSecurityException, LmsServiceException, RemoteException;

    /**
     * enrolled users can be search based on the criteria and support sorting and paging. 
     * 
     * @param enrollmentIdFilter
     * @param criteria
     * @param sortField 
     * @param cursor current page
     * @param asc asc or desc of sorting
     * @return
     * @throws LmsSecurityException
     * @throws LmsServiceException
     * @throws RemoteException
     */
    public EnrolledUserSearchResult searchEnrolledUsers(String enrollmentIdFilter, EnrolledUserSearchCriteria criteria, EnrolledUserSortField sortField, String cursor, boolean asc)
    	    throws LmsSecurityException, LmsServiceException, RemoteException;

    /**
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
            throws LmsServiceException, LmsSecurityException, RemoteException;

	/**
	 * Enrolls the given users in the given learning objects.
	 *
	 * @param userIds
	 * @param listenIds
	 * @param noShowList
	 * @return EnrollmentResult list
	 */
	public EnrollmentResult[] enroll(String[] userIds, String[] listenIds, UserEnrollmentErrorType[] noShowList)
			throws LmsSecurityException, LmsServiceException, RemoteException;
}
