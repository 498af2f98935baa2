/*
 * Announcement operation contract without RMI types. getMyAnnouncements may fail with either the
 * service or the security exception.
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.announcement.Announcement;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

/**
 * Delegate for the AnnouncementsService.
 *
 */
public interface AnnouncementsServiceDelegate extends Delegate {
	
	public Announcement[] getMyAnnouncements() throws LmsServiceException, LmsSecurityException;

}
