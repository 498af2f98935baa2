/*
 * Remote contract for bulk data loading, with the same six operations as the delegate interface
 * plus RemoteException on each. Every call takes a session ID, a request ID, a notification mode,
 * a document path and an array of records, and returns nothing. Only enrollUsers and rosterUsers
 * declare IncompleteParametersException.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.dataloader.CourseData;
import com.ibm.workplace.learning.lms.data.dataloader.EnrollData;
import com.ibm.workplace.learning.lms.data.dataloader.MasterData;
import com.ibm.workplace.learning.lms.data.dataloader.ResultsData;
import com.ibm.workplace.learning.lms.data.dataloader.ScheduledOfferingData;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.exception.dataloader.IncompleteParametersException;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface DataLoaderAPI extends Remote {
	/**
	 * Fixed name for this service; a client and the deployment must use this exact string to refer
	 * to it.
	 */
	public static final String SERVICE_NAME = "service/DataLoaderAPIService";
	
	public void enrollUsers(String sessionID, long requestID, int notification,
			String documentPath, EnrollData[] enrollments) throws IncompleteParametersException, RemoteException,
			LmsServiceException, LmsSecurityException;

	/**
	 * Unlike enrollUsers, this takes rosters as plain strings rather than typed records.
	 */
	public void rosterUsers(String sessionID, long requestID, int notification,
			String documentPath, String[] rosters) throws IncompleteParametersException, RemoteException,
			LmsServiceException, LmsSecurityException;

	/**
	 * The remaining calls do not declare IncompleteParametersException; any such error would have
	 * to surface through the LmsServiceException clause.
	 */
	public void setStudentsResults(String sessionID, long requestID,
			int notification, String documentPath, ResultsData[] results)
			throws RemoteException, LmsServiceException, LmsSecurityException;

	public void createMasters(String sessionID, long requestID,
			int notification, String documentPath, MasterData[] masters)
			throws RemoteException, LmsServiceException, LmsSecurityException;

	public void createScheduledOfferings(String sessionID, long requestID,
			int notification, String documentPath,
			ScheduledOfferingData[] scheduledOfferings)
			throws RemoteException, LmsServiceException, LmsSecurityException;

	public void createCourses(String sessionID, long requestID,
			int notification, String documentPath, CourseData[] courses)
			throws RemoteException, LmsServiceException, LmsSecurityException;
}
