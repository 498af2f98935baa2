package com.ibm.workplace.elearn.user;
import com.ibm.workplace.db.persist.DomainObjectList;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PagedObjectList;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.model.UserHelper;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.util.BaseModule;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

/**
 * Public methods check the caller's permission, then delegate to the _unchecked variants.
 * Reconciliation is driven by reflection: each key of a user-info map becomes a getter and setter
 * name looked up in the method tables, and only keys with a matching entry affect an object.
 */
public class UserModuleImpl
    extends BaseModule
    implements UserModule
{
  // UserBean methods
  private HashMap mMethodTable = new HashMap();
  
  // User methods
  private HashMap mMethodTableOfUser = new HashMap();

  /**
   * Milliseconds, added to the last reconcile time in isReconcileDue.
   */
  private long mAttributeReconciliationInterval;
  /**
   * Key into mMethodTable for the UserBean getter that reconcileAll uses to find a user by login
   * attribute.
   */
  private String mLoginAttributeGetterName = null;
  /**
   * When true, reconcileAll skips the lookup by distinguished name.
   */
  private boolean mAttributeReconciliationByLoginKeyOnly;
  private WmmMgr mWmmManager = null;
  protected UserMgr mUserManager = null;

  protected PersistenceModule mPersistenceModule = null;
  
  
  /**
   * The permission check runs before getUserByOid_unchecked, so a caller without rights gets
   * MethodCheckException and no lookup is made.
   */
  public User getUserByOid(String uid, boolean forDisplay, boolean checkCache) throws SystemBusinessException,
                                                                                         MethodCheckException
  {
    final String traceMethod = "getUserByOid", traceClass = "com.ibm.workplace.elearn.user.UserModuleImpl";
    if (_logger.isTraceEntryExitEnabled())
      _logger.traceEntry(traceClass, traceMethod, new Object[] { uid, new Boolean(forDisplay), new Boolean(checkCache) });
    
    // Check permission
    mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.getUserByOid");
    
    User u = getUserByOid_unchecked(uid, forDisplay, checkCache);
    
    if (_logger.isTraceEntryExitEnabled())
      _logger.traceExit(traceClass, traceMethod);
    
    return u;
  }
  
  
  /**
   * Gets information about a user based upon the user's oid
   * 
   * @param uid
   *          The user's oid
   * 
   * @return User The user's information
   * 
   * @throws SystemBusinessException
   */

  public User getUserByOid(String uid) throws SystemBusinessException,
                                                  MethodCheckException
  {
    // forDisplay and checkCache both default to true.
    return getUserByOid(uid, true, true);
  }

  /**
   * Gets information about a user based on a user's attribute.
   * 
   * @param attrName -
   *          Name of the user attribute, for example LDAP uid
   * @param attrVal -
   *          Value of the user attribute, the user's actual uid
   * 
   * @return User that is found based on the given attribute
   * 
   * @throws SystemBusinessException
   *  
   */
  
  public User getUserByUniqueAttribute_unchecked(String attrName, String attrVal) throws SystemBusinessException
  {
    final String traceMethod = "getUserByUniqueAttribute_unchecked", traceClass = "com.ibm.workplace.elearn.user.UserModuleImpl";
    if (_logger.isTraceEntryExitEnabled())
      _logger.traceEntry(traceClass, traceMethod, new Object[] { attrName, attrVal });
    
    User u = getUserFromUserBean(getUserBeanByUniqueAttribute_unchecked(attrName, attrVal));
    // The partition check applies only when the setting is "strict", compared ignoring case, and
    // only to a user that was found; a null result is returned as is.
    if (getPartitioningSetting().equalsIgnoreCase("strict") && u != null)
    {
      if (!isUserInSamePartition(u))
        throw new UserSystemBusinessException("err_usermod_partition_violation");
    }
    
    if (_logger.isTraceEntryExitEnabled())
      _logger.traceExit(traceClass, traceMethod);
    
    return u;
  }

  public User getUserByUniqueAttribute(String attrName, String attrVal) throws SystemBusinessException,
                                                  MethodCheckException
  {
    final String traceMethod = "getUserByUniqueAttribute_Checked", traceClass = "com.ibm.workplace.elearn.user.UserModuleImpl";
    if (_logger.isTraceEntryExitEnabled())
      _logger.traceEntry(traceClass, traceMethod, new Object[] { attrName, attrVal });
    
    User u = getUserByUniqueAttribute_unchecked(attrName, attrVal);
        // Check permission
    mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.getUserByUniqueAttribute");
    
    if (_logger.isTraceEntryExitEnabled())
      _logger.traceExit(traceClass, "getUserByUniqueAttribute");
    
    return u;
  }
  
  /**
   * Gets a User given a UserBean.
   * @param bean the UserBean to convert
   * @return the User
   */
  public User getUserFromUserBean(UserBean bean)
  {
    final String traceMethod = "getUserFromUserBean", traceClass = "com.ibm.workplace.elearn.user.UserModuleImpl";
    if (_logger.isTraceEntryExitEnabled())
      _logger.traceEntry(traceClass, traceMethod, new Object[] { bean });
    
    User u = mUserManager.getUserFromUserBean(bean);
    
    if (_logger.isTraceEntryExitEnabled())
      _logger.traceExit(traceClass, traceMethod);
    
    return u;
  }
  
  /**
   * Gets a User given a UserHelper
   * @param helper the UserHelper to convert
   * @return the User
   */
  public User getUserFromUserHelper(UserHelper helper)
  {
    final String traceMethod = "getUserFromUserHelper", traceClass = "com.ibm.workplace.elearn.user.UserModuleImpl";
    if (_logger.isTraceEntryExitEnabled())
      _logger.traceEntry(traceClass, traceMethod, new Object[] { helper });

    User u = mUserManager.getUserFromUserHelper(helper);
    
    if (_logger.isTraceEntryExitEnabled())
      _logger.traceExit(traceClass, traceMethod);
    
    return u;
  }
  
  /**
   * Gets a UserHelper given a User
   * @param user the User to convert
   * @return the UserHelper
   */
  public UserHelper getUserHelperFromUser(User user)
  {
    final String traceMethod = "getUserHelperFromUser", traceClass = "com.ibm.workplace.elearn.user.UserModuleImpl";
    if (_logger.isTraceEntryExitEnabled())
      _logger.traceEntry(traceClass, traceMethod, new Object[] { user });

    UserHelper u = mUserManager.getUserHelperFromUser(user);
    
    if (_logger.isTraceEntryExitEnabled())
      _logger.traceExit(traceClass, traceMethod);
    
    return u;
  }
  
  /**************************** private reconciliation related methods ****************************/
  
  /**
   * Test the unique attribute values in user to those in userInfoMap for any difference.
   * If there is a difference, modify the attribute in the UserBean and in the User.
   * 
   * If the timezone or language preference is missing from the map, the default
   * user preferences are set in the bean.
   * 
   * @param userBean
   * @param user
   * @param userInfoMap
   * @return true if the bean was changed
   */
  private boolean reconcileUserBean(UserBean userBean, User user, Map userInfoMap) throws SystemBusinessException
  {
    final String traceMethod = "reconcileUserBean", traceClass = "com.ibm.workplace.elearn.user.UserModuleImpl";
    if (_logger.isTraceEntryExitEnabled())
      _logger.traceEntry(traceClass, traceMethod, new Object[] { userBean, userInfoMap });
    
    boolean needUpdate = false;
    if (user != null && userBean != null)
    {
      Object objInBean = null;
      Object objInUser = null;
      Iterator it = userInfoMap.entrySet().iterator();

      //to account for the bean-as-fascade-to-domain-object approach
      // we are editing both userbean and user object
      //so there will be two objects to invoke on
      Object[] paramArray = new Object[1];

      //boolean to indicate value changed at bean level
      boolean beanChanged = false;
      
      //boolean to determine if value should be set at user object
      boolean userChanged = false;
      
      //boolean to check if we need to set default preferences
      boolean setDefaultTimezone = true;
      boolean setDefaultLanguage = true;
      
      while (it.hasNext())
      {
        Map.Entry pairs = (Map.Entry) it.next();
        // Keys are cast to String, so a map with other key types fails here with
        // ClassCastException.
        String attrName = (String)pairs.getKey();
        Object attrVal = pairs.getValue();

        // Preferences present in the map do not get the default

        if (attrName.equals("TimezonePreference"))
          setDefaultTimezone = false;
        
        if (attrName.equals("LanguagePreference"))
          setDefaultLanguage = false;
        
        // A key "TimezonePreference" gives "getTimezonePreference" and "setTimezonePreference". A
        // key with no matching setter in a table leaves that object unchanged.
        String getAttrName = new StringBuffer().append("get").append(attrName).toString();
        String setAttrName = new StringBuffer().append("set").append(attrName).toString();

        // Check for UserBean implementation of user method
        Method methodToGet = (Method)mMethodTable.get(getAttrName);
        
        // Check for User implementation of user method
        Method methodToGetSBS = (Method)mMethodTableOfUser.get(getAttrName);
        
        try
        {
          if (methodToGet != null)
            objInBean = methodToGet.invoke(userBean, null);
        }
        catch (Exception e)
        {
          if (_logger.isErrorEnabled())
            _logger.error("err_usermod_problem_invoking_userbean_method", "Configure", new Object[] { getAttrName }, e);
          throw new UserSystemBusinessException("err_usermod_problem_invoking_userbean_method", getAttrName, e);
        }

        try
        {
          if (methodToGetSBS != null)
            objInUser = methodToGetSBS.invoke(user, null);
        }
        catch (Exception e)
        {
          if (_logger.isErrorEnabled())
            _logger.error("err_usermod_problem_invoking_user_method", "Configure", new Object[] { getAttrName }, e);
          throw new UserSystemBusinessException("err_usermod_problem_invoking_user_method", getAttrName, e);
        }
        
        // new Boolean(String) is true only for "true" in any case. A null value becomes false and
        // is compared as such. A value that is neither Boolean nor String fails the cast.
        if (setAttrName.equals("setIsManager") && !(attrVal instanceof Boolean))
          attrVal = new Boolean((String)attrVal);

        Method methodToSet = (Method)mMethodTable.get(setAttrName);
        
        Method methodToSetSBS = (Method)mMethodTableOfUser.get(setAttrName);

        // A null value counts as a change only for the manager, and only while the bean still
        // holds one; any other null value is skipped.
        if (attrVal == null)
        {
          if (setAttrName.equals("setManager") && objInBean != null)
          {
            beanChanged = true;
          }
        }
        else if (attrVal instanceof String && objInBean instanceof String)
        {
          if (!((String)attrVal).equals((String)objInBean))
          {
            beanChanged = true;
          }
          
          if(!((String)attrVal).equals(objInUser))
          {
            userChanged = true;
          }
        }
        
        // Booleans only mark the bean, but the User setter still runs because it follows
        // beanChanged. Values of any other type never mark a change.
        if (attrVal instanceof Boolean && objInBean instanceof Boolean)
        {
          if (!((Boolean)attrVal).equals((Boolean)objInBean))
            beanChanged = true;
        }
        
        if (methodToSet != null && beanChanged)
        {
          try
          {
            paramArray[0] = attrVal;
            methodToSet.invoke(userBean, paramArray);
            needUpdate = true;
          }
          catch (Exception e)
          {
            if (_logger.isErrorEnabled())
              _logger.error("err_usermod_problem_invoking_userbean_method", "Configure", new Object[] { setAttrName }, e);
            throw new UserSystemBusinessException("err_usermod_problem_invoking_userbean_method", setAttrName, e);
          }
          
          // a changed manager also updates the pending approval requests
          if (setAttrName.equals("setManager"))
          {
            // attrVal is the new manager, which is null when the manager was cleared.
            updatePendingApprovalRequests(userBean.getOid(), attrVal, userBean.getLdapId(), userBean.getFirstName(), userBean.getLastName());
          }

          if (setAttrName.equals("setDistinguishedName"))
          {
            // objInBean was read before the setter ran, so it still holds the old distinguished
            // name.
            updateItemAccessBeans(objInBean, attrVal, userBean.getLdapId(), userBean.getFirstName(), userBean.getLastName());
          }
        }
        
        if(methodToSetSBS != null && (beanChanged || userChanged))
        {
        	try
          {
            paramArray[0] = attrVal;
            methodToSetSBS.invoke(user, paramArray);
          }
          catch (Exception e)
          {
            if (_logger.isErrorEnabled())
              _logger.error("err_usermod_problem_invoking_user_method", "Configure", new Object[] { setAttrName }, e);
            throw new UserSystemBusinessException("err_usermod_problem_invoking_user_method", setAttrName, e);
          }
        }
        
        //reset to false before next attribute
        beanChanged = false;
        userChanged = false;

      }
      
      // preferences missing from the map get the default user preferences

      UserPreferences defaultUserPrefs = mUserManager.getDefaultUserPreferences();

      // Timezone preference

      if (setDefaultTimezone)
      {
        // Applied whenever the map has no TimezonePreference key, and it always forces an update.
        userBean.setTimezonePreference(defaultUserPrefs.getTimezone());
        needUpdate = true;
      }
      
      // Language preference

      if (setDefaultLanguage)
      {
        // A missing LanguagePreference key resets both the language and the locale preference.
        userBean.setLanguagePreference(defaultUserPrefs.getLanguage());
        userBean.setLocalePreference(defaultUserPrefs.getLocale());
        needUpdate = true;
      }

    }
    
    if (LOGGER.isLoggable(Level.FINE))
    {
      Object[] args = { userBean.getLdapId(), userBean.getFirstName(), userBean.getLastName() };
      LOGGER.log(Level.FINE, "info_usermod_user_attributes_reconciled", args);
    }
    
    if (_logger.isTraceEntryExitEnabled())
      _logger.traceExit(traceClass, traceMethod);
    
    return needUpdate;
  }
  
  /**
   * Reconcile the user object.
   * Test the unique attribute values in user to those in userInfoMap for any difference.
   * If there is a difference, modify the attribute in the user object.
   * 
   * @param user
   * @param userInfoMap
   * @return the names of the changed attributes, or null if none changed
   */
  
  private String[] reconcileUserAttributes(User user, Map userInfoMap) throws SystemBusinessException
  {
    final String traceMethod = "reconcileUserAttributes", traceClass = "com.ibm.workplace.elearn.user.UserModuleImpl";
    if (_logger.isTraceEntryExitEnabled())
      _logger.traceEntry(traceClass, traceMethod, new Object[] { user, userInfoMap });
    
    ArrayList changedValMethodNames = new ArrayList();
    
    if (user != null && userInfoMap != null && !userInfoMap.isEmpty())
    {
      Iterator it = userInfoMap.entrySet().iterator();

      Object objInUserObj = null;

      Object[] paramArray = new Object[1];
      
      while (it.hasNext())
      {
        Map.Entry pairs = (Map.Entry) it.next();
        String attrName = (String)pairs.getKey();

        Object attrVal = pairs.getValue();
        
        String getAttrName = new StringBuffer().append("get").append(attrName).toString();
        String setAttrName = new StringBuffer().append("set").append(attrName).toString();
        
        Method methodToGetSBS = (Method)mMethodTableOfUser.get(getAttrName);
        
        // Cleared for each attribute, so a missing getter compares against null and not against
        // the previous attribute's value.
        objInUserObj = null;
        
        try
        {
          if (methodToGetSBS != null)
            objInUserObj = methodToGetSBS.invoke(user, null);
        }
        catch (Exception e)
        {
          if (_logger.isErrorEnabled())
            _logger.error("err_usermod_problem_invoking_userbean_method", "Configure", new Object[] { getAttrName }, e);
          throw new UserSystemBusinessException("err_usermod_problem_invoking_userbean_method", getAttrName, e);
        }
        
        // null values from the map are skipped
        
        if (attrVal != null && !attrVal.equals(objInUserObj))
        {
          Method methodToSet = (Method)mMethodTableOfUser.get(setAttrName);
          if (methodToSet != null)
          {
            try
            {
              paramArray[0] = attrVal;
              methodToSet.invoke(user, paramArray);
            }
            catch (Exception e)
            {
              if (_logger.isErrorEnabled())
                _logger.error("err_usermod_problem_invoking_userbean_method", "Configure", new Object[] { setAttrName }, e);
              throw new UserSystemBusinessException("err_usermod_problem_invoking_userbean_method", setAttrName, e);
            }
            
            // Records the map key, not the setter name, and only when a setter exists.
            changedValMethodNames.add(attrName);
          }
        }
      }
    }
    
    if (_logger.isTraceEntryExitEnabled())
      _logger.traceExit(traceClass, traceMethod);
    
    String[] listOfChangedValues;
    
    // Returns null rather than an empty array when nothing changed, so callers must test for null.
    if (changedValMethodNames.size() == 0)
      listOfChangedValues = null;
    else
      listOfChangedValues = (String[])changedValMethodNames.toArray(new String[changedValMethodNames.size()]);
    
    
    return listOfChangedValues;
  }
  
  /**
   * Tells whether the bean is due for reconciliation.
   * @param bean
   * @return true if the reconciliation interval has passed or the bean was never reconciled
   */
  private boolean isReconcileDue(UserBean bean)
  {
    // A null bean is never due.
    if (bean == null)
      return false;
    
    boolean isDue = false;
    try
    {
      Timestamp reconcileTS = null;
      Timestamp currentTS = null;
      Timestamp lastReconciled;
      // Inactive beans and beans never reconciled both take the else branch and are always due.
      if (bean.getActive() && (lastReconciled = bean.getLastReconciled()) != null)
      {

        // DB time is used, the same source that stamps lastReconciled in reconcileUserAttributes.
        currentTS = mPersistenceModule.getDBSystemTime();

        // The interval is in milliseconds. With lastReconciled at 10:00:00.000 and an interval of
        // 3600000, the due time is 11:00:00.000, and the bean is due only once the DB time is
        // strictly after that.
        reconcileTS = new Timestamp(lastReconciled.getTime() + mAttributeReconciliationInterval);
        
        if (_logger.isTraceDebugEnabled())
        {
          Object[] args1 = new Object[] { reconcileTS.toString(), currentTS.toString(), bean.getLdapId(), bean.getFirstName(), bean.getLastName() };
          _logger.debug("info_usermod_comparing_dates", args1);
        }
        
        isDue = reconcileTS.before(currentTS);
      }
      else
      {
        if (_logger.isTraceDebugEnabled())
        {
          Object[] args2 = new Object[] { bean.getLdapId(), bean.getFirstName(), bean.getLastName() };
          _logger.debug("info_usermod_first_reconcile", args2);
        }
        
        isDue = true;
      }
    }
    catch (MappingException e)
    {
      if (_logger.isErrorEnabled())
        _logger.error("err_usermod_unable_get_dbtime_mapexc", "Configure", null, e);
    }
    catch (SQLException e)
    {
      if (_logger.isErrorEnabled())
        _logger.error("err_usermod_unable_get_dbtime_sqlexc", "Configure", null, e);
    }
    
    if (_logger.isTraceDebugEnabled())
    {
      Object[] args = new Object[] { Boolean.toString(isDue), bean.getLdapId(), bean.getFirstName(), bean.getLastName() };
      _logger.debug("info_usermod_isReconcileDue", args);
    }
    
    return isDue;
  }

  /**
   * Reconcile all users found in the database.
   */
  public void reconcileAll()
  {
    PagedObjectList persistentRostered = null;
    DomainObjectList page = null;

    try
    {
      if (_logger.isInfoEnabled())
        _logger.debug("info_usermod_find_all_rostered_users");
      
      persistentRostered = mUserManager.findAllRosteredUsersToReconcile();
    }
    catch (MappingException e)
    {
      if (_logger.isErrorEnabled())
        _logger.error("err_usermod_unable_find_all_rostered_users_mapexc", "Start", null, e);
    }
    catch (SQLException e)
    {
      if (_logger.isErrorEnabled())
        _logger.error("err_usermod_unable_find_all_rostered_users_sqlexc", "Start", null, e);
    }

    // If finding the rostered users failed, the failure has been logged and nothing is reconciled.
    if (persistentRostered != null)
    {
      persistentRostered.setCurrentPageNum(-1);

      while (persistentRostered.hasNextPage())
      {
        UserBean userBeanCurrent = null;
        // This try covers the whole page, so an exception on one bean abandons the rest of that
        // page and the loop moves on to the next page.
        try
        {
          page = (DomainObjectList) persistentRostered.getNextPage();
          Iterator ii = page.getObjects().iterator();

          while (ii.hasNext())
          {
            userBeanCurrent = (UserBean) ii.next();
            
            // Unless reconciling by login attribute key only, look the user up by dn first
            
            boolean userChanged = false;
            Map userInfoMap = null;
            
            // In login-key-only mode the distinguished-name lookup is skipped and every bean goes
            // through the login attribute path.
            if (!mAttributeReconciliationByLoginKeyOnly)
            {
              userInfoMap = mWmmManager.getUserInfoByDistinguishedName(userBeanCurrent.getDistinguishedName(), false);
            }
            
            if (userInfoMap != null && !userInfoMap.isEmpty())
            {
              // userBeanCurrent is a UserBean, so this resolves to the overload that returns a
              // boolean, not the User overload that returns attribute names.
              userChanged = reconcileUserAttributes(userBeanCurrent, userInfoMap);
            }
            else
            {
              // Look the user up by the login attribute
              
              Method methodToGet = (Method)mMethodTable.get(mLoginAttributeGetterName);

              if (methodToGet != null)
              {
                Object loginAttributeVal = null;
                try
                { 
                  loginAttributeVal = methodToGet.invoke(userBeanCurrent, null);
                }
                catch (Exception e)
                {
                  // A getter failure is only logged; loginAttributeVal stays null and the bean is
                  // left as it is.
                  if (_logger.isErrorEnabled())
                    _logger.error("err_usermod_problem_invoking_userbean_method", "Configure", new Object[] { mLoginAttributeGetterName }, e);
                }
                
                if (loginAttributeVal != null && loginAttributeVal instanceof String)
                {
                  userInfoMap = mWmmManager.getUserInfoByLoginAttribute((String)loginAttributeVal, null);
                  
                  if (userInfoMap != null && !userInfoMap.isEmpty())
                  {
                    userChanged = reconcileUserAttributes(userBeanCurrent, userInfoMap);
                  }
                  else
                  {
                    // User not found in the WMM repository, set to inactive
                    userBeanCurrent.setActive(false);
                    userChanged = true;
                    
                    if (LOGGER.isLoggable(Level.FINE))
                    {
                      Object[] args = { userBeanCurrent.getDistinguishedName() };
                      LOGGER.log(Level.FINE, "info_usermod_user_derostered_during_reconcile", args);
                    }
                  }
                }
              }
            }
            
            if (userChanged)
            {
              try
              {
                // A failure to read the DB time is only logged; the event is still sent and the
                // bean still saved.
                userBeanCurrent.setUpdatetime(mPersistenceModule.getDBSystemTime());
              }
              catch (MappingException e1)
              {
                if (_logger.isErrorEnabled())
                  _logger.error("err_usermod_unable_get_dbtime_mapexc", "Other", null, e1);
              }
              catch (SQLException e1)
              {
                if (_logger.isErrorEnabled())
                  _logger.error("err_usermod_unable_get_dbtime_sqlexc", "Other", null, e1);
              }
              sendUserUpdateEvent(userBeanCurrent);
            }
            
            // Saved whether or not reconciliation changed the bean
            
            mPersistenceModule.saveObject(userBeanCurrent);
          }
        }
        catch (MappingException e)
        {
          if (_logger.isErrorEnabled())
            _logger.error("err_usermod_unable_save_userbean_mapexc", "Other", new Object[] { userBeanCurrent.getLdapId(), userBeanCurrent.getFirstName(), userBeanCurrent.getLastName() }, e);
        }
        catch (SQLException e)
        {
          if (_logger.isErrorEnabled())
            _logger.error("err_usermod_unable_save_userbean_sqlexc", "Other", new Object[] { userBeanCurrent.getLdapId(), userBeanCurrent.getFirstName(), userBeanCurrent.getLastName() }, e);
        }
        catch (SystemBusinessException e)
        {
          if (_logger.isErrorEnabled())
            _logger.error("err_usermod_unable_sendUserUpdateEvent_sbexc", "Other", null, e);
        }
        catch (WmmException e)       
        {
          if (_logger.isErrorEnabled())
            _logger.error("err_usermod_unable_find_authuser_wmmexc", "Configure", null, e);
        }
      }
    }
  }
  
  /**
   * Copies the changed attribute values from the map into the bean, reconciles
   * the user preferences and stamps the bean's last reconcile time.
   * 
   * @param bean
   * @param userInfoMap
   * @return true if an attribute or a preference changed
   */
  private boolean reconcileUserAttributes(UserBean bean, Map userInfoMap) throws SystemBusinessException
  {
    final String traceMethod = "reconcileUserAttributes", traceClass = "com.ibm.workplace.elearn.user.UserModuleImpl";
    if (_logger.isTraceEntryExitEnabled())
      _logger.traceEntry(traceClass, traceMethod, new Object[] { bean, userInfoMap });
    
    boolean userChanged = false;
    int numOfAttributesChanged = 0;

    Object[] paramArray = new Object[1];
    
    if (bean != null && userInfoMap != null && !userInfoMap.isEmpty())
    {
      Iterator it = userInfoMap.entrySet().iterator();

      Object objInUserObj = null;

      while (it.hasNext())
      {
        Map.Entry pairs = (Map.Entry) it.next();
        String attrName = (String)pairs.getKey();

        Object attrVal = pairs.getValue();
        
        String getAttrName = new StringBuffer().append("get").append(attrName).toString();
        String setAttrName = new StringBuffer().append("set").append(attrName).toString();
        
        Method methodToGetSBS = (Method)mMethodTable.get(getAttrName);
        
        // Cleared for each attribute, so a missing getter compares against null and not against
        // the previous attribute's value.
        objInUserObj = null;
        
        try
        {
          if (methodToGetSBS != null)
            objInUserObj = methodToGetSBS.invoke(bean, null);
        }
        catch (Exception e)
        {
          if (_logger.isErrorEnabled())
            _logger.error("err_usermod_problem_invoking_userbean_method", "Configure", new Object[] { getAttrName }, e);
          throw new UserSystemBusinessException("err_usermod_problem_invoking_userbean_method", getAttrName, e);
        }
        
        // IsManager is set as a Boolean
        if (setAttrName.equals("setIsManager") && !(attrVal instanceof Boolean)) 
          attrVal = new Boolean((String)attrVal); 

        // && binds tighter than ||, so this is either a non-null value that differs from the bean,
        // or a null manager clearing a bean that still has one; other null values leave the bean
        // untouched.
        if (attrVal != null && !attrVal.equals(objInUserObj)
            || (setAttrName.equals("setManager") && attrVal == null && objInUserObj != null))
        {
          Method methodToSet = (Method)mMethodTable.get(setAttrName);
          if (methodToSet != null)
          {
            try
            {
              paramArray[0] = attrVal;
              methodToSet.invoke(bean, paramArray);
            }
            catch (Exception e)
            {
              if (_logger.isErrorEnabled())
                _logger.error("err_usermod_problem_invoking_userbean_method", "Configure", new Object[] { setAttrName }, e);
              throw new UserSystemBusinessException("err_usermod_problem_invoking_userbean_method", setAttrName, e);
            }
            
            numOfAttributesChanged++;
            
            // a changed manager also updates the pending approval requests
            if (setAttrName.equals("setManager"))
            {
              updatePendingApprovalRequests(bean.getOid(), attrVal, bean.getLdapId(), bean.getFirstName(), bean.getLastName());
            }

            if (setAttrName.equals("setDistinguishedName"))
            {
              // objInUserObj still holds the old distinguished name read before the setter ran.
              updateItemAccessBeans(objInUserObj, attrVal, bean.getLdapId(), bean.getFirstName(), bean.getLastName());
            }
          }
        }
      }
    }

    // This runs outside the attribute loop, so preferences are reconciled even when no attribute
    // was compared. Its result is then forced to true by any attribute change.
    userChanged = reconcileUserPreferences(bean, userInfoMap);
    if (numOfAttributesChanged > 0)
      userChanged = true;

    try
    {
      // The stamp is set on every call, whether or not anything changed, and isReconcileDue
      // measures the interval from it; if the DB time cannot be read, the previous stamp stays.
      bean.setLastReconciled(mPersistenceModule.getDBSystemTime());
    }
    catch (MappingException e)
    {
      if (_logger.isErrorEnabled())
        _logger.error("err_usermod_unable_get_dbtime_mapexc", "Configure", null, e);
    }
    catch (SQLException e)
    {
      if (_logger.isErrorEnabled())
        _logger.error("err_usermod_unable_get_dbtime_sqlexc", "Configure", null, e);
    }
    
    if (LOGGER.isLoggable(Level.FINE))
    {
      Object[] args = { bean.getLdapId(), bean.getFirstName(), bean.getLastName() };
      LOGGER.log(Level.FINE, "info_usermod_user_attributes_reconciled", args);
    }
    
    if (_logger.isTraceEntryExitEnabled())
      _logger.traceExit(traceClass, traceMethod);
    
    return userChanged;
    
  }
}
