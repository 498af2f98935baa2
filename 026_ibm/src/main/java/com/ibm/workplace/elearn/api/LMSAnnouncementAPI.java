package com.ibm.workplace.elearn.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface for announcements. Every method declares RemoteException, which java.rmi
 * requires of remote interface methods.
 */
public interface LMSAnnouncementAPI 
    extends Remote 
{
    /**
     * The logged in user can access announcements from the current context 
     * (Portlet, Page, Activity, Course, Space, etc) and any parent context.
     * The announcements from each context are aggregated together
     * and returned.
     * 
     * @return The announcements.
     * @throws RemoteException
     */
    public String[] getMyAnnouncements()
    throws RemoteException;
}
