package com.ibm.workplace.learning.lms.service.ejb;

import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * The EnrollmentService interface declares services for enrolling and unenrolling from learning objects.
 */
public interface EnrollmentService extends EJBObject {
	
	/**
	 * This method returns the currently enrolled courses.
	 * 
	 * @param userId
	 * @return
	 * @throws LmsServiceException
	 * @throws RemoteException
	 */
	public EnrolledCourse[] getEnrolledCourses(String userId) throws LmsServiceException, RemoteException;
	
	/**
	 * returns enrolled certificates  
	 * @param userId
	 * @return
	 * @throws LmsServiceException
	 * @throws RemoteException
	 */
	public EnrolledCertificate[] getEnrolledCertificates(String userId) throws LmsServiceException, RemoteException;
	
	/**
	 * returns enrolled curriculums  
	 * @param userId
	 * @return
	 * @throws LmsServiceException
	 * @throws RemoteException
	 */	
	public EnrolledCurriculum[] getEnrolledCurriculums(String userId) throws LmsServiceException, RemoteException;
	
	/**
	 * Enrolls a user in a learning object (course, curriculum or certificate).
	 * 
	 * @param userId the user to enroll in the learning object
	 * @param learningObjectId the learning object into which to enroll
	 * @throw LmsServiceException the exception
	 */
	public void enrollInLearningObject(String userId, String learningObjectId)
	throws LmsServiceException, RemoteException;

	/**
	 * Unenrolls a user from a learning object (course, curriculum or certificate).
	 *  
	 * @param userId the user to unenroll from the learning object
	 * @param learningObjectId the learning object from which to unenroll
	 * @throw LmsServiceException the exception
	 */
	public void unEnrollInLearningObject(String userId, String learningObjectId)
	throws LmsServiceException, RemoteException;

	/**
	 * Renews an enrollment in a certificate
	 * 
	 * @param userId
	 * @param certificateId
	 * @throws LmsServiceException
	 */
	public void renewCertificate(String userId, String certificateId)
	throws LmsServiceException, RemoteException;
}
