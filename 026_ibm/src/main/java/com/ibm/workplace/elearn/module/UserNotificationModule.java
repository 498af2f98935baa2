package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.UserNotification;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;

import java.sql.SQLException;
import java.util.List;

public interface UserNotificationModule  {	
	/**
	 * Derived from the class name, so it follows a rename of the interface.
	 */
	public static final String SERVICE_NAME = UserNotificationModule.class.getName();
	
   /**
    * Records one notification for the given user and course.
    */
   public UserNotification createNotification(String userOid, String courseOid) 
         throws MappingException, SQLException, MethodCheckException ;
 	
   /**
    * Matches on the user's OID, so the user must be non-null.
    */
   public List findNotificationsByUser(User user) 
         throws MappingException, SQLException, MethodCheckException ;
 	
   /**
    * The owner OID comes from the caller here; userDeleteNotification instead takes it from the
    * current thread's user.
    */
   public void deleteNotification(String notificationOid, String userOid)
         throws MappingException, SQLException , MethodCheckException ;
   
   /**
    * Removes every notification of the given user, not only the caller's.
    */
   public void deleteNotificationsForUser(String userOid)
         throws MappingException, SQLException, MethodCheckException ;
   
   /**
    * userDeleteNotification enforces the additional restriction that the "current user"
    * (according to the UserModule implementation) is the owner of the UserNotification
    * that is being deleted.
    * @param noteOid
    * @throws MappingException
    * @throws SQLException
    * @throws MethodCheckException
    * @throws SystemBusinessException
    */
   public void userDeleteNotification(String noteOid)
         throws MappingException, SQLException, MethodCheckException, SystemBusinessException;

   /**
    * userDeleteAllNotifications enforces the restriction that the "current user"
    * (according to the UserModule implementation) is the only notification owner which
    * gets all their notifications deleted.
    * @throws MappingException
    * @throws SQLException
    * @throws MethodCheckException
    * @throws SystemBusinessException
    */
   public void userDeleteAllNotifications()
         throws MappingException, SQLException, MethodCheckException, SystemBusinessException;

   /**
    * getNotificationByOID will return the notification specified
    * @param oid
    * @return
    * @throws MappingException
    * @throws SQLException
    * @throws MethodCheckException
    */
   public UserNotification getNotificationByOID(String oid)
         throws MappingException, SQLException, MethodCheckException ;
   
	
}
