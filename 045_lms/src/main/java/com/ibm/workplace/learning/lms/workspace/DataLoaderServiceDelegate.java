/*
 * Local contract for bulk data loading, with the same six operations as the remote API but without
 * RemoteException or IncompleteParametersException in any throws clause. Each call names the
 * caller's session, a request ID, a notification mode from the constants below, a document path
 * and the records to load. Failures are reported as LmsSecurityException or LmsServiceException.
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.dataloader.CourseData;
import com.ibm.workplace.learning.lms.data.dataloader.EnrollData;
import com.ibm.workplace.learning.lms.data.dataloader.MasterData;
import com.ibm.workplace.learning.lms.data.dataloader.ResultsData;
import com.ibm.workplace.learning.lms.data.dataloader.ScheduledOfferingData;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

public interface DataLoaderServiceDelegate extends Delegate {
	/**
	 * Values for the notification argument; because they are plain ints, nothing in the signatures
	 * limits callers to 1, 2 or 3.
	 */
	public static final int NO_NOTIFICATION = 1;
	public static final int NOTIFY_AT_END = 2;
	public static final int NOTIFY_AT_BEGIN_AND_END = 3;

	public void enrollUsers(String sessionID, long requestID, int notification,
			String documentPath, EnrollData[] enrollments)
			throws LmsSecurityException, LmsServiceException;

	/**
	 * The array named enrollments holds roster strings here, matching the rosters argument of the
	 * remote API.
	 */
	public void rosterUsers(String sessionID, long requestID, int notification,
			String documentPath, String[] enrollments)
			throws LmsSecurityException, LmsServiceException;

	public void setStudentsResults(String sessionID, long requestID,
			int notification, String documentPath, ResultsData[] enrollments)
			throws LmsSecurityException, LmsServiceException;

	public void createMasters(String sessionID, long requestID,
			int notification, String documentPath, MasterData[] masters)
			throws LmsSecurityException, LmsServiceException;

	public void createScheduledOfferings(String sessionID, long requestID,
			int notification, String documentPath,
			ScheduledOfferingData[] scheduledOfferings)
			throws LmsSecurityException, LmsServiceException;

	public void createCourses(String sessionID, long requestID,
			int notification, String documentPath, CourseData[] courses)
			throws LmsSecurityException, LmsServiceException;
}
