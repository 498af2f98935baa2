/*
 * Remote EJB interface for linking a set of jobs to a set of users, removing those links, and
 * listing the jobs held by one user. Any call may fail with a service error or a remote error.
 */
package com.ibm.workplace.learning.lms.service.ejb;

import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface UserJobsService extends EJBObject {

    void addJobsToUsers(final String[] jobIds, final String[] userIds)
    throws LmsServiceException, RemoteException;

    void removeJobsFromUsers(final String[] jobIds, final String[] userIds)
    throws LmsServiceException, RemoteException;

    Job[] findJobsByUser(final String userId)
    throws LmsServiceException, RemoteException;
}
