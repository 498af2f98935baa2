/*
 * Manages per-user course notifications by passing calls to the notification manager, with a
 * permission check named after the method for all but getNotificationByOID. deleteNotification and
 * deleteNotificationsForUser take the user OID from the caller. userDeleteNotification and
 * userDeleteAllNotifications take it from the user module's thread context and throw when no user
 * is set. init must run first, since it fills both service fields; mMethodChecker and mPM are
 * inherited from BaseModule.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.manager.UserNotificationManager;
import com.ibm.workplace.elearn.model.UserNotification;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

public class UserNotificationModuleImpl extends BaseModule implements UserNotificationModule {
    
    /**
     * Instance fields, unlike the static logger, so each instance needs its own init call before
     * use.
     */
    private UserNotificationManager mUNMgr;
    private static LogMgr _logger = ModuleLogMgr.get();
    private UserModule mUsrMod;
    
    public void init() throws Exception {
        super.init();
        
        mUNMgr = (UserNotificationManager)ServiceLocator.getService(UserNotificationManager.SERVICE_NAME);
        mUsrMod = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
    }
    
    public UserNotification createNotification(String userOid, String courseOid) throws MappingException, SQLException, MethodCheckException {
        mMethodChecker.doCheck("com.ibm.workplace.elearn.module.UserNotificationModuleImpl.createNotification");
        // The creation time comes from mPM.getDBSystemTime() rather than from a local clock call
        // in this class.
        Timestamp sysDate = mPM.getDBSystemTime();
        UserNotification un = new UserNotification(userOid, courseOid, sysDate);
        mUNMgr.createNotification(un);
        // Returns the same object that was handed to the manager, so whatever the manager set on
        // it during creation is visible to the caller.
        return un;
    }
    
    public List findNotificationsByUser(User user) throws MappingException, SQLException, MethodCheckException {
        mMethodChecker.doCheck("com.ibm.workplace.elearn.module.UserNotificationModuleImpl.findNotificationsByUser");
        // Only the user's OID is passed on. A null user fails here with NullPointerException.
        return mUNMgr.findNotificationsByUser(user.getOid());
    }
    
    public void deleteNotification(String notificationOid, String userOid) throws MappingException, SQLException, MethodCheckException {
        mMethodChecker.doCheck("com.ibm.workplace.elearn.module.UserNotificationModuleImpl.deleteNotification");
        mUNMgr.deleteNotification(notificationOid, userOid);
    }
    
    public void deleteNotificationsForUser(String userOid) throws MappingException, SQLException, MethodCheckException {
        mMethodChecker.doCheck("com.ibm.workplace.elearn.module.UserNotificationModuleImpl.deleteNotificationsForUser");
        mUNMgr.deleteNotificationsForUser(userOid);
    }
    
    /**
     * @see com.ibm.workplace.elearn.module.UserNotificationModule#userDeleteNotification(java.lang.String)
     */
    public void userDeleteNotification(String noteOid) throws MappingException, SQLException, MethodCheckException,
            SystemBusinessException {
        mMethodChecker.doCheck("com.ibm.workplace.elearn.module.UserNotificationModuleImpl.userDeleteNotification");
        // The manager receives the thread user's OID rather than a caller-supplied one, so the
        // delete is matched against that user.
        User currentUser = mUsrMod.getThreadContext();
        if(null == currentUser) {
            throw new SystemBusinessException(_logger.getString("err_no_current_usr"));
        }
        mUNMgr.deleteNotification(noteOid, currentUser.getOid());
    }
    
    /**
     * @see com.ibm.workplace.elearn.module.UserNotificationModule#userDeleteAllNotifications()
     */
    public void userDeleteAllNotifications() throws MappingException, SQLException, MethodCheckException,
            SystemBusinessException {
        mMethodChecker.doCheck("com.ibm.workplace.elearn.module.UserNotificationModuleImpl.userDeleteAllNotifications");
        User currentUser = mUsrMod.getThreadContext();
        if(null == currentUser) {
            throw new SystemBusinessException(_logger.getString("err_no_current_usr"));
        }        
        // Same null-user guard as userDeleteNotification, followed by one bulk delete keyed by the
        // thread user's OID.
        mUNMgr.deleteNotificationsForUser(currentUser.getOid());
    }
    
    /**
     * @see com.ibm.workplace.elearn.module.UserNotificationModule#getNotificationByOID(java.lang.String)
     */
    public UserNotification getNotificationByOID(String noteOid) throws MappingException, SQLException,
            MethodCheckException {
        // no method check is performed here
        return mUNMgr.getNotificationByOID(noteOid);
    }
        
}
