/*
 * Replaces the user-directory operations of UserModuleImpl with versions that do no directory
 * work. init looks up the user manager service and stores it in the inherited mUserManager field.
 * Every lookup, search and roster method here returns null or returns without effect, and none of
 * them uses mUserManager or throws its declared exceptions.
 */
package com.ibm.workplace.elearn.user;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class DisconnectedUserModuleImpl extends UserModuleImpl {

   private static LogMgr _logger = Log.get(DisconnectedUserModuleImpl.class);

	/**
	 * Constructor
	 */
	public DisconnectedUserModuleImpl()
   {
		super();
   }

   public void init() 
   {
      try{
         // The service is found by this fixed name; the cast assumes the registered object
         // implements UserMgr.
         mUserManager = (UserMgr)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserMgr");
      }catch(ServiceException e){
         // A lookup failure is only logged at fatal level and not rethrown, so init returns
         // normally and mUserManager keeps whatever value it already had.
         if(_logger.isFatalEnabled())
         {
            _logger.fatal("err_usermod_unable_locate_service",
               "Start", new Object[]{"User manager" }, e);
         }
      }		
   }
   
   /**
    * Returns null for any username and password, so no credentials are checked and no
    * ApplicationBusinessException is raised.
    */
   public User authenticateUser(String username, String password) 
      throws ApplicationBusinessException, SystemBusinessException
   {
      return null;
   }
   
   /**
    * Searches return null rather than an empty PageIterator, so a caller must null-check before
    * iterating.
    */
   public PageIterator findGroupsByAttributes(Collection searchFilters, SearchOptions options) 
      throws SystemBusinessException
   {
      return null;
   }
   
   public PageIterator findUsersByAttributes(Collection searchFilters, SearchOptions options) 
      throws SystemBusinessException
   {
      return null;
   }
   
   public PageIterator findUsersByRole(java.lang.String roleName) 
      throws SystemBusinessException
   {
      return null;
   }
   
   public Group getGroupByDistinguishedName(String distinguishedName) 
      throws SystemBusinessException
   {
      return null;
   }
   
   public User getManager(User user) 
      throws SystemBusinessException
   {
      return null;
   }
   
   /**
    * Returns null rather than an empty List, whatever the user or attribute name.
    */
   public List getUserAttribute(User user, String attributeName) 
      throws SystemBusinessException
   {
      return null;
   }
   
   public User getUserByDistinguishedName(String distinguishedName) 
      throws SystemBusinessException
   {
      return null;
   }
   
   public User getUserByLoginAttribute(User user, String password) 
      throws ApplicationBusinessException, SystemBusinessException
   {
      return null;
   }

   public User getUserByUniqueAttribute(String attributeName, String attributeValue) 
      throws SystemBusinessException
   {
      return null;
   }
   
   /**
    * Returns without rostering anything; the user is not checked, so a null argument also passes.
    */
   public void rosterUser(User user) 
      throws SystemBusinessException
   {
   }
   
   public void rosterUserByMap(Map users)
      throws ApplicationBusinessException, SystemBusinessException
   {
   }
   
   /**
    * Group-based rostering returns null instead of a UserRosterResults, so callers cannot read any
    * counts from it.
    */
   public UserRosterResults rosterUsersByGroup(Group group) 
      throws SystemBusinessException
   {
      return null;
   }
   
   public UserRosterResults rosterUsersByFile(String strUsersFile) 
      throws ApplicationBusinessException, SystemBusinessException
   {
      return null;
   }

   /**
    * Users may be rostered by uploading a delimited file 
    * representing the users to be rostered or unrostered.
    * 
    * @param is input stream of delimited text (first row contains field names)
    * @return UserRosterResults
    */
   public UserRosterResults rosterUsersByFile(InputStream is) 
      throws ApplicationBusinessException, SystemBusinessException
   {
      // The stream is neither read nor closed here, so the caller keeps ownership of it and must
      // close it.
      return null;
   }

   /**
    * Returns at once for any match string and attribute index.
    */
   public void rosterUsersByMatchingString(String matchString, int nMatchingAttribute) 
      throws SystemBusinessException
   {
      return;
   }

   public void unrosterUser(User user) 
      throws SystemBusinessException
   {
   }

   public UserRosterResults unrosterUsersByGroup(Group group) 
      throws SystemBusinessException
   {
      return null;
   }

   /**
    * The flag is discarded; nothing in this class stores or reads it.
    */
   public void setCommandLineRosterFlag(boolean commandLineRosterFlag) {}
   
}
