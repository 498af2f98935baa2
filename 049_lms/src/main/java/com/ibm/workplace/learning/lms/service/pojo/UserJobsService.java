package com.ibm.workplace.learning.lms.service.pojo;

import com.ibm.workplace.learning.lms.workspace.UserJobsServiceDelegate;

/**
 * This interface is the pojo version for the UserJobsServiceDelegate.
 * 
 */
public interface UserJobsService extends UserJobsServiceDelegate
{
	
}
