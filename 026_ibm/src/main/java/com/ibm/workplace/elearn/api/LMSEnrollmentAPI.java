package com.ibm.workplace.elearn.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.w3c.dom.Element;

/**
 * The interface for getting/modifying enrollments.
 * 
 * <strong>NOTE:</strong> Enrollment means that a student will take that online - that
 * is <i>students</i> are in Courses. This is <b>not</b> the same as rostering
 * participants in a Course, (editing) the Course - this is 'student-
 * centric'.
 */
public interface LMSEnrollmentAPI  
    extends Remote 
{
    /**
     * Enrolls the logged-in student to the specified offering.
     * 
     * @param offeringId The ID of the offering the student enrolls in.
     * @throws RemoteException If the enrollment fails.
     */
    public void enrollOffering( String offeringId ) 
        throws RemoteException;
    
    /**
     * Enrolls the specified student to the specified offering.
     * 
     * @param offeringId The ID of the offering the student enrolls in.
     * @param userId The ID of the user to enroll.
     * @throws RemoteException If the enrollment fails.
     */
    public void enrollOfferingForUser( String offeringId, String userId ) 
        throws RemoteException;
    
    /**
     * Enrolls the logged-in student to any available offering of the 
     * specified course. If multiple offerings exist for the specified
     * course, the logged-in student will be enrolled in one of the 
     * available offerings selected at random.
     * 
     * @param courseId The ID of the course the student enrolls in.
     * @throws RemoteException If the enrollment fails.
     */
    public void enrollCourse( String courseId )
        throws RemoteException;
    
    /**
     * Enrolls a specified student to any available offering of the specified 
     * course. If multiple offerings exist for the specified course, the
     * specified student will be enrolled in one of the available offerings
     * selected at random.
     * 
     * @param courseId The ID of the course the student enrolls in.
     * @param userId The ID of the user to enroll.
     * @throws RemoteException If the enrollment fails.
     */
    public void enrollCourseForUser( String courseId, String userId )
        throws RemoteException;
    
    /**
     * Unenrolls the logged-in student from the specified offering.
     * 
     * @param offeringId The ID of the offering the student unenrolls from.
     * @throws RemoteException If the unenrollment fails.
     */
    public void unenrollOffering( String offeringId ) 
        throws RemoteException;
    
    /**
     * Unenrolls the specified student from the specified offering.
     * 
     * @param offeringId The ID of the offering the student unenrolls from.
     * @param userId The ID of the user to unenroll.
     * @throws RemoteException If the unenrollment fails.
     */
    public void unenrollOfferingForUser( String offeringId, String userId ) 
        throws RemoteException;
    
    /**
     * Unenrolls the logged-in student from any of the offerings of the 
     * specified course.
     * 
     * @param courseId The ID of the course the student unenrolls from.
     * @throws RemoteException If the unenrollment fails.
     */
    public void unenrollCourse( String courseId )
        throws RemoteException;
    
    /**
     * Unenrolls the specified student from the any of the offerings 
     * of the specified course. 
     * 
     * @param courseId The ID of the course the student unenrolls from.
     * @param userId The ID of the user to unenroll.
     * @throws RemoteException If the unenrollment fails.
     */
    public void unenrollCourseForUser( String courseId, String userId )
        throws RemoteException;
    
    /**
     * Returns the offerings the logged-in user is enrolled in.
     * 
     * @return A list of offerings the user is enrolled in.
     * @throws RemoteException
     */
    public Element getEnrolledOfferings()
        throws RemoteException;
    
    /**
     * Returns the offerings the specified user is enrolled in.
     * 
     * @param userId The ID of the user to run the enrollment query for.
     * @return A list of offerings the user is enrolled in.
     * @throws RemoteException
     */
    public Element getEnrolledOfferingsForUser( String userId )
        throws RemoteException;
    
    /**
     * Returns the enrollments for the specified offering.
     * 
     * @param offeringId The ID of the offering to run the enrollment query for.
     * @return A list of enrollments found.
     * @throws RemoteException
     */
    public Element getOfferingEnrollments( String offeringId )
        throws RemoteException;
    
}
