/*
 * Stores and queries UserNotification records through the persistence module obtained from
 * PMSettings. init must run first: it fetches that module and resolves the notification table and
 * its oid, user OID and creation date columns into instance fields. Lookups filter by user OID and
 * sort newest first. Deletions filter by user, and optionally by notification OID, and log row
 * counts at FINE level. A warning is logged when a single delete does not hit exactly one row.
 * createNotification(String, String) stamps each new record with the database's clock.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.UserNotification;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.util.BaseComponent;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UserNotificationManagerImpl
    extends BaseComponent
    implements UserNotificationManager
{
    private static String LOG_RESOURCE_BUNDLE_NAME = "com.ibm.workplace.elearn.manager.manager";
    /**
     * Log records name the interface as their source class, and message keys resolve against the
     * manager resource bundle.
     */
    private static String LOG_SOURCE_CLASS = UserNotificationManager.class.getName();
    private static Logger _logger =
        Logger.getLogger(LOG_SOURCE_CLASS, LOG_RESOURCE_BUNDLE_NAME);
    /**
     * This is evaluated once at class load, so later changes to the logger level do not switch the
     * FINE messages on or off.
     */
    private static boolean _isDebugEnabled =
        _logger.isLoggable(Level.FINE);

    /**
     * System generated object ID for a notification
     */
    private static final String OID_COLUMN = "oid";
    
    /** The database column holding the user OID */
    private static final String USER_OID_COLUMN = "user_oid";
    
    /** The database column defining the creation date of a notification */
    private static final String CR_DATE_COLUMN = "creation_date";


    /**
     * These stay null until init runs, and every method below uses pm and the column fields.
     */
    private PersistenceModule pm;
    private TableInfo userNotificationTable;

    private ColumnInfo oidColumn;
    private ColumnInfo userOidColumn;
    private ColumnInfo creationDateColumn;
    
    public UserNotificationManagerImpl()
    {
    }

    public void init()
        throws Exception
    {
        super.init();
        /* Sets up the persistence module. */
        pm = PMSettings.getPersistenceModule();

        /* Sets up table and column references. */
        userNotificationTable = pm.getTableInfo(UserNotification.class);
        oidColumn = userNotificationTable.getColumn(OID_COLUMN);
        userOidColumn = userNotificationTable.getColumn(USER_OID_COLUMN);
        creationDateColumn = userNotificationTable.getColumn(CR_DATE_COLUMN);
    }

    public void createNotification(UserNotification notification)
        throws MappingException, SQLException
    {
        pm.saveObject(notification);
    }

    public List findNotificationsByUser(String userOid) 
        throws MappingException, SQLException
    {
        List ret = null;
        
        //create the criteria to find a notification for a given user
        Criteria crit = new Criteria();
        crit.addElement(userOidColumn, "=", userOid);
        SQLQuery query = new SQLQuery(crit);
        // This orders results newest first by creation date.
        query.addOrderByDescending(creationDateColumn);
        
        //fetch the notifications
        ret = pm.getListOfObjects(UserNotification.class, query);
        return ret;
    }
    
    public void deleteNotification(String notificationOid, String userOID)
        throws MappingException, SQLException
    {
        if (_isDebugEnabled) {
            _logger.logp(Level.FINE,LOG_SOURCE_CLASS, "deleteNotification",
                         "info_del_notification_for_user",
                         new Object[] {notificationOid, userOID});
        }
        Criteria crit = new Criteria();
        // Requiring the user OID as well means a notification owned by another user is not
        // deleted.
        crit.addElement(userOidColumn, "=", userOID);
        crit.addElement(oidColumn,     "=", notificationOid);
        SQLQuery query = new SQLQuery(crit);

        //delete the notification
        int rows = pm.deleteObjects(userNotificationTable, crit);
        // Zero rows, or more than one, logs a warning, and the method still returns normally.
        // Example: a wrong user OID matches 0 rows, logs the warning and returns without error.
        if (rows != 1) {
            if (_logger.isLoggable(Level.WARNING)) {
                _logger.logp(Level.WARNING,LOG_SOURCE_CLASS, "deleteNotification",
                             "warn_del_notification_ob_usr",
                             new Object[] {
                                 new Integer(rows),
                                 notificationOid, userOID
                             });
            }
        }
        if (_isDebugEnabled) {
            _logger.logp(Level.FINE,LOG_SOURCE_CLASS, "deleteNotification",
                         "info_del_notification_for_user_rows",
                         new Object[] {
                             notificationOid, userOID,
                             new Integer(rows)
                         });
        }
    }

    public void deleteNotificationsForUser(String userOID)
        throws MappingException, SQLException
    {
        if (_isDebugEnabled) {
            _logger.logp(Level.FINE,LOG_SOURCE_CLASS, "deleteNotificationsForUser",
                         "info_del_notification_for_usr", new Object[] {userOID});
        }
        Criteria crit = new Criteria();
        crit.addElement(userOidColumn, "=", userOID);
        SQLQuery query = new SQLQuery(crit);

        //delete the notifications
        int rows = pm.deleteObjects(userNotificationTable, crit);
        if (_isDebugEnabled) {
            _logger.logp(Level.FINE,LOG_SOURCE_CLASS, "deleteNotificationsForUser",
                         "info_del_notification_for_usr_rows",
                         new Object[] {
                             userOID, new Integer(rows)
                         });
        }
    }

    /**
     * This method is not part of the UserNotificationManager interface, so callers need the
     * implementation type. The timestamp comes from the database through getDBSystemTime, not from
     * the local JVM clock.
     */
    public UserNotification createNotification(String userOID, String message)
        throws MappingException, SQLException
    {
        Timestamp date = pm.getDBSystemTime();
        UserNotification userNotification =
            new UserNotification(userOID,message,date);
        pm.saveObject(userNotification);
        return userNotification;
    }


    public UserNotification getNotificationByOID(String userNotifcationOID)
        throws MappingException,SQLException
    {
        UserNotification userNotificationBean = null;

        // Looks the record up by its key OID and returns whatever findByKey yields.
        userNotificationBean =
            (UserNotification)pm.findByKey(UserNotification.class, userNotifcationOID);

        return userNotificationBean;
    }

}
