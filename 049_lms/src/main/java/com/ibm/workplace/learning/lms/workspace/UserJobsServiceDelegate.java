/*
 * Declares the delegate contract for managing which jobs belong to which users: jobs can be added
 * to or removed from groups of users given as ID arrays, and a user's jobs can be listed; every
 * operation may raise a security or service exception.
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

public interface UserJobsServiceDelegate extends Delegate {

	public void addJobsToUsers(String[] userIds, String[] jobIds)
			throws LmsSecurityException, LmsServiceException;

	public void removeJobsFromUsers(String[] userIds, String[] jobIds)
			throws LmsSecurityException, LmsServiceException;

	public Job[] findJobsByUser(String userId) throws LmsSecurityException,
			LmsServiceException;
}
