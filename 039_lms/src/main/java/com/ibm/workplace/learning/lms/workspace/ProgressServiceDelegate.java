/*
 * Declares the learner progress operations as a Delegate: progress at top and item level, course
 * results, transcripts and activity results, looked up by course and user ids. ProgressService
 * inherits these methods unchanged. None of them declares RemoteException; the remote interface
 * repeats the same signatures with it added and names the curriculum argument courseId.
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.progress.ActivityInfo;
import com.ibm.workplace.learning.lms.data.progress.ActivityResult;
import com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress;
import com.ibm.workplace.learning.lms.data.progress.CourseResultData;
import com.ibm.workplace.learning.lms.data.progress.Result;
import com.ibm.workplace.learning.lms.data.progress.StudentTranscript;
import com.ibm.workplace.learning.lms.data.progress.TopLevelProgress;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

public  interface ProgressServiceDelegate
extends  Delegate
{
    
    
    
    /**
     * @see ProgressService#getTopLevelProgress(String, String)
     */
    
    public TopLevelProgress getTopLevelProgress(String courseId, String userId)
    throws LmsServiceException,
    LmsSecurityException;
    
    
    /**
     * @see ProgressService#getTopLevelProgressForUser(String)
     */
    
    public TopLevelProgress getTopLevelProgressForUser(String userId)
    throws LmsServiceException,
    LmsSecurityException;
    
    
    /**
     * @see ProgressService#getCourseItemLevelProgress(String, String)
     */
    
    public CourseItemLevelProgress getCourseItemLevelProgress(String courseId, String userId)
    throws LmsServiceException,
    LmsSecurityException;
    
    
    
    /**
     * @see ProgressService#getCertificateItemLevelProgress(String, String)
     */
    
    
    public CourseItemLevelProgress getCertificateItemLevelProgress(String courseId, String userId)
    throws LmsServiceException,
    LmsSecurityException;
    
    
    /**
     * @see ProgressService#getCurriculumItemLevelProgress(String, String)
     */
    
    public CourseItemLevelProgress getCurriculumItemLevelProgress(String curriculumId, String userId)
    throws LmsServiceException,
    LmsSecurityException;
    
    

    
	/**
	 * Both this and updateResultOfCourseForUser take one Result and return nothing, so their
	 * signatures alone do not tell them apart.
	 */
	public void setStudentResult(Result result)
			throws LmsServiceException, LmsSecurityException;
	
    public CourseResultData getCourseResultsForUser(String courseId, String userId)
            throws LmsServiceException, LmsSecurityException;
     
    /**
     * All users share the one course id, and their results come back in a single CourseResultData.
     */
    public CourseResultData getCourseResultsForUsers(String courseId, String[] userIds)
        throws LmsServiceException, LmsSecurityException; 
    
    public void updateResultOfCourseForUser(Result result)
            throws LmsServiceException, LmsSecurityException;

    /**
     * Each array element is a whole CourseResultData, so one call carries many records instead of
     * one Result.
     */
    public void updateResultsOfCourseForUsers(CourseResultData[] result) 
        throws LmsServiceException, LmsSecurityException;
    
    
    
	public StudentTranscript getStudentTranscript()
			throws LmsServiceException, LmsSecurityException;

	public StudentTranscript getStudentTranscriptForUser(String userId) 
			throws LmsServiceException, LmsSecurityException;


	/**
	 * Takes only a course id, with no user, unlike the ForUser and ForUsers variants.
	 */
	public CourseResultData getCourseResults(String courseId)
			throws LmsServiceException, LmsSecurityException;
	
	
	/**
	 * Returns results per activity for one user, while getAllCourseActivities returns ActivityInfo
	 * for the course with no user.
	 */
	public ActivityResult[] getActivitiesForUser(String courseId, String userId)
			throws LmsServiceException, LmsSecurityException;
	

	public ActivityInfo[] getAllCourseActivities(String courseId)
			throws LmsServiceException, LmsSecurityException;
	
	
	
	/**
	 * Writes back ActivityResult objects, the same type that getActivitiesForUser and
	 * getCourseActivityResultsForUsers return.
	 */
	public void updateCourseActivities(ActivityResult[] actResults)
			throws LmsServiceException, LmsSecurityException;

    /**
     * Many-user counterpart of getActivitiesForUser; results for all users arrive in one flat
     * array.
     */
    public ActivityResult[] getCourseActivityResultsForUsers(String courseId, String[] userIds)
             throws LmsServiceException, LmsSecurityException;
    
}
