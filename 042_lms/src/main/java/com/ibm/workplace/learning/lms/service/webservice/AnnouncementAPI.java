/*
 * Remote contract for fetching the caller's announcements across RMI-IIOP. Callers may receive the
 * two declared service exceptions or a RemoteException. SERVICE_NAME holds the name string for
 * this service.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.announcement.Announcement;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * RMI-IDL/CORBA-compatible remote interface for AnnouncementAPI.
 */
public interface AnnouncementAPI extends Remote
{

    final public String SERVICE_NAME = "service/AnnouncementAPIService";

    Announcement[] getMyAnnouncements()
            throws RemoteException, LmsServiceException, LmsSecurityException;

}
