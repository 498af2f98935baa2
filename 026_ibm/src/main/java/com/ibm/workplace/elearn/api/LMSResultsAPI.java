package com.ibm.workplace.elearn.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.w3c.dom.Element;

/**
 * The interface for learning results management.
 */
public interface LMSResultsAPI
    extends Remote 
{
    /**
     * Returns a transcript for the current user.
     * 
     * @return The transcript.
     * @throws RemoteException
     */
    public Element getStudentTranscript()
    throws RemoteException;
    
    /**
     * Returns a transcript for the user with the given ID.
     * 
     * @param userId The user ID for getting the transcript for.
     * @return The transcript.
     * @throws RemoteException
     */
    public Element getStudentTranscriptForUser( String userId )
    throws RemoteException;
    
    /**
     * Returns the results for the enrollment of the logged-in
     * user for the given course ID. This may not be the most
     * recent enrollment of the user, but the only one for the
     * logged-in user and course.
     * 
     * @param courseId
     * @return The results summary for the enrollment for the
     * logged-in user and specified course.
     * @throws RemoteException
     */
    public Element getCourseResults( String courseId )
    throws RemoteException;
    
    /**
     * Returns the results for the given enrollment.
     *  
     * @param enrollmentId The enrollment to return the results for.
     * @return The results summary.
     * @throws RemoteException
     */
    public Element getEnrollmentResults( String enrollmentId )
    throws RemoteException;
    
    /**
     * Sets the results for the given Activity with Id 'activityId'.
     * 
     * @param activityId
     * @param results An element describing a result.
     * @throws RemoteException
     */
    public void setActivityResults( String activityId, Element results )
    throws RemoteException;      
}
