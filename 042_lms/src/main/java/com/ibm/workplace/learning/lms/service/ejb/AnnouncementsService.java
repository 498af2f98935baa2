/*
 * Remote EJB interface with one call that fetches announcements as an array; clients obtain it
 * through the home interface's create method.
 */
package com.ibm.workplace.learning.lms.service.ejb;

import com.ibm.workplace.learning.lms.data.announcement.Announcement;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.RemoteException;

public interface AnnouncementsService extends javax.ejb.EJBObject {
    /**
     * RemoteException signals transport failure, separate from the service and security errors.
     */
    Announcement[] getMyAnnouncements()
            throws LmsServiceException, LmsSecurityException, RemoteException;
}
