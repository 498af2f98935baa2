/*
 * Remote-callable contract for learner progress: top-level and item-level progress, course
 * results, transcripts and per-activity results, read and written by course and user ids. It
 * repeats the progress delegate's operations name for name. Every method here also declares
 * java.rmi.RemoteException, as RMI requires of a Remote interface, so callers must handle
 * transport failures on each call as well as the service and security exceptions.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.progress.ActivityInfo;
import com.ibm.workplace.learning.lms.data.progress.ActivityResult;
import com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress;
import com.ibm.workplace.learning.lms.data.progress.CourseResultData;
import com.ibm.workplace.learning.lms.data.progress.Result;
import com.ibm.workplace.learning.lms.data.progress.StudentTranscript;
import com.ibm.workplace.learning.lms.data.progress.TopLevelProgress;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ProgressAPI
extends Remote
{
    /**
     * Interface fields are implicitly static and final, so this fixed service name string is
     * shared by every implementor and caller.
     */
    public static final String SERVICE_NAME = "service/ProgressAPIService";
    
    public TopLevelProgress getTopLevelProgress(String courseId, String userId)
    throws RemoteException, LmsSecurityException, LmsServiceException;
    
    /**
     * Unlike getTopLevelProgress, takes no course id, so the arguments do not narrow the progress
     * returned to one course.
     */
    public TopLevelProgress getTopLevelProgressForUser(String userId)
    throws RemoteException, LmsSecurityException, LmsServiceException;
    
    public CourseItemLevelProgress getCourseItemLevelProgress(String courseId, String userId)
    throws RemoteException, LmsSecurityException, LmsServiceException;
    
    /**
     * Shares its signature and return type with getCourseItemLevelProgress and
     * getCurriculumItemLevelProgress; only the method name picks the kind of item.
     */
    public CourseItemLevelProgress getCertificateItemLevelProgress(String courseId, String userId)
    throws RemoteException, LmsSecurityException, LmsServiceException;
    
    public CourseItemLevelProgress getCurriculumItemLevelProgress(String courseId, String userId)
    throws RemoteException, LmsSecurityException, LmsServiceException;
    
	public void setStudentResult(Result result)
			throws RemoteException, LmsServiceException, LmsSecurityException;
	
    public CourseResultData getCourseResultsForUser(String courseId, String userId)
            throws RemoteException, LmsServiceException, LmsSecurityException;
     
    /**
     * Takes many user ids but returns a single CourseResultData, not one per user.
     */
    public CourseResultData getCourseResultsForUsers(String courseId, String[] userIds)
            throws RemoteException, LmsServiceException, LmsSecurityException; 
    
    public void updateResultOfCourseForUser(Result result)
            throws RemoteException, LmsServiceException, LmsSecurityException;

    /**
     * Batch form of updateResultOfCourseForUser, taking whole CourseResultData records rather than
     * single Result objects.
     */
    public void updateResultsOfCourseForUsers(CourseResultData[] result) 
            throws RemoteException, LmsServiceException, LmsSecurityException;

	/**
	 * Takes no user id, unlike getStudentTranscriptForUser, so the arguments do not name whose
	 * transcript is read.
	 */
	public StudentTranscript getStudentTranscript()
			throws RemoteException, LmsServiceException, LmsSecurityException;

	public StudentTranscript getStudentTranscriptForUser(String userId) 
			throws RemoteException, LmsServiceException, LmsSecurityException;

	public CourseResultData getCourseResults(String courseId)
			throws RemoteException, LmsServiceException, LmsSecurityException;

	public ActivityResult[] getActivitiesForUser(String courseId, String userId)
			throws RemoteException, LmsServiceException, LmsSecurityException;
	
    public ActivityInfo[] getAllCourseActivities(String courseId)
            throws RemoteException, LmsServiceException, LmsSecurityException;
    
    public void updateCourseActivities(ActivityResult[] actResults)
            throws RemoteException, LmsServiceException, LmsSecurityException;
    
    public ActivityResult[] getCourseActivityResultsForUsers(String courseId, String[] userIds)
            throws RemoteException, LmsServiceException, LmsSecurityException;
    
} // ProgressAPI
