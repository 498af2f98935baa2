package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

/**
 * Remote interface for relating jobs to users. Because it extends java.rmi.Remote, every method
 * also declares RemoteException.
 */
public interface UserJobAPI extends java.rmi.Remote
{
	/**
	 * Name clients use to look up this service.
	 */
	public static final String SERVICE_NAME = "service/UserJobAPIService";
	
	/**
	 * Add the given jobs to the given users.
	 * 
	 */
	public void addJobsToUsers(String[] jobIds, String[] userIds) throws LmsSecurityException,
																		 LmsServiceException,
																		 java.rmi.RemoteException;

	/**
	 * Remove the given jobs from the given users.
	 * 
	 */
	public void removeJobsFromUsers(String[] jobIds,
									String[] userIds) throws LmsSecurityException,
															 LmsServiceException,
															 java.rmi.RemoteException;

	/**
	 * Return all the jobs the given user is related to.
	 * 
	 */
	public Job[] findJobsByUser(String userId) throws LmsSecurityException,
														  LmsServiceException,
														  java.rmi.RemoteException;
}
