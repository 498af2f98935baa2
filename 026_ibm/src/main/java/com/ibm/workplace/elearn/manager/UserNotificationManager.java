/*
 * Service contract for per-user notifications: create, list by user, fetch by OID, and delete one
 * or all of a user's notifications. SERVICE_NAME is the interface's own fully qualified class
 * name, computed when the interface initializes.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.UserNotification;

import java.sql.SQLException;
import java.util.List;

public interface UserNotificationManager {
    /**
     * The holder's static field caches the loaded Class and is filled only while it is still null.
     */
    public static final String SERVICE_NAME =
        (UserNotificationManagerClassHolder.userNotificationManagerClass == null ? (UserNotificationManagerClassHolder.userNotificationManagerClass = UserNotificationManagerClassHolder.loadClass("com.ibm.workplace.elearn.manager.UserNotificationManager")) : UserNotificationManagerClassHolder.userNotificationManagerClass)
            .getName();

    public void createNotification(UserNotification notification)
        throws MappingException, SQLException;

    public List findNotificationsByUser(String userOid)
        throws MappingException, SQLException;

    public void deleteNotification(String notificationOid, String userOID)
        throws MappingException, SQLException;

    public void deleteNotificationsForUser(String userOID)
        throws MappingException, SQLException;

    public UserNotification getNotificationByOID(String oid)
        throws MappingException,SQLException;

}
