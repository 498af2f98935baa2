/*
 * EJB home interface whose create call returns a remote AnnouncementsService.
 */
package com.ibm.workplace.learning.lms.service.ejb;

public interface AnnouncementsServiceHome extends javax.ejb.EJBHome {
  AnnouncementsService create()
    throws javax.ejb.CreateException, java.rmi.RemoteException;
}
