package com.ibm.workplace.elearn.user;

import com.ibm.workplace.db.persist.DomainObjectList;
import com.ibm.workplace.db.persist.DuplicateKeyException;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.elearn.manager.ApprovalRequestMgr;
import com.ibm.workplace.elearn.manager.EnrollableMgr;
import com.ibm.workplace.elearn.manager.ItemAccessMgr;
import com.ibm.workplace.elearn.model.ApprovalRequestBean;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.elearn.util.FullQueueException;
import com.ibm.workplace.elearn.util.Queue;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * User module over the directory manager, the user manager and persistence. The approval request,
 * enrollable and item access managers are fetched through ServiceLocator on first use and then
 * kept. Deferred isManager lookups are collected in a bounded queue.
 */
public class UserModuleImpl extends BaseModule implements UserModule
{
  /**
   * This class represent an IsManager LDAP lookup.
   * 
   * It contains the user DN and the OID of that user
   */
  public class IsManagerLookup
  {
    // The distinguished name for the user whom to query
    private String mDN = null;

    /**
     * The OID of the user whose isManager attribute is to be set.
     */
    private String mOid = null;

    /**
     * Constructor
     * 
     * @param pDN the distinguished name for the user whom to query
     * @param pOid the OID of the user whose isManager attribute is to be
     *        checked.
     */
    public IsManagerLookup(final String pDN, final String pOid)
    {
      mDN = pDN;
      mOid = pOid;
    }

    /**
     * Returns the distinguished name
     * 
     * @return The distinguished name for the user whom to query
     */
    public String getDN()
    {
      return mDN;
    }

    /**
     * Returns the OID
     * 
     * @return the OID of the user whose isManager attribute is to be checked.
     */
    public String getOid()
    {
      return mOid;
    }
  }

  // The attribute on the user bean that corresponds to the login attribute
  private String mLoginAttribute = null;

  // The WmmMgr for roster
  private WmmMgr mWmmManager = null;

  // The user manager
  protected UserMgr mUserManager = null;

  // The persistence module
  protected PersistenceModule mPersistenceModule = null;

  // Flag to defer the isManager lookup
  private boolean mDeferIsManagerLookup = false;

  // The queue for deferred isManager LDAP lookup
  private Queue mIsManagerLookupQueue = new Queue(300);

  // Manager for approval requests
  private ApprovalRequestMgr mApprovalRequestMgr = null;

  // Manager for enrollables
  private EnrollableMgr mEnrollableMgr = null;

  // Manager for item access beans
  private ItemAccessMgr mItemAccessMgr = null;
  
  /**
   * Updates the pending approval requests for the specified user OID with the
   * passed in user manager attributes.
   * 
   * @param pOid the OID of the user for those pending approval requests on
   *        which to update the manager fields
   * @param pManagerDN the User.identity (distinguished name) attribute value
   *        for the manager object from the user-management system
   * @param pCommonName the User.commonname attribute value for the manager
   *        object from the user-management system
   * @param pPrincipalName the User.principalname attributed labeled as
   *        'User Name' on the Manager tab of the Learner interface for the
   *        manager object from the user-management system
   * @param pEmail the User.email attribute value for the manager object from
   *        the user-management system
   * @exception SystemBusinessException if there is an error performing the
   *        update
   */
  private void updatePendingApprovalRequests(final String pOid,
                                             final Object pManagerDN,
                                             final String pCommonName,
                                             final String pPrincipalName,
                                             final String pEmail)
    throws SystemBusinessException
  {
    // If not manager DN was provided, just log the fact and do nothing else
    if (pManagerDN == null)
    {
      if (_logger.isWarnEnabled())
      {
        _logger.warn("warn_usermod_no_manager_info_provided",
                     "Feature.NOT AVAILABLE",
                     new Object[] { pCommonName, pPrincipalName, pEmail });
      }
      // Without a manager DN, no services are looked up and no request is touched.
      return;
    }

    // Initialize references to managers, if necessary
    if (mApprovalRequestMgr == null)
    {
      try
      {
        // Looked up on first use and kept in the field for later calls.
        mApprovalRequestMgr
          = (ApprovalRequestMgr)ServiceLocator.getService(
              "com.ibm.workplace.elearn.manager.ApprovalRequestMgr");
      }
      catch (ServiceException se)
      {
        if (_logger.isErrorEnabled())
        {
          _logger.error("err_usermod_unable_locate_service",
                        "Configure",
                        new Object[] { "Approval Request manager" }, se);
        }

        // The field stays null on failure, so the next call tries the lookup again.
        throw new UserSystemBusinessException(
                    "err_usermod_unable_locate_service",  se);
      }
    }

    if (mEnrollableMgr == null)
    {
      try
      {
        mEnrollableMgr
          = (EnrollableMgr)ServiceLocator.getService(
              "com.ibm.workplace.elearn.manager.EnrollableMgr");
      }
      catch (ServiceException se)
      {
        if (_logger.isErrorEnabled())
        {
          _logger.error("err_usermod_unable_locate_service",
                        "Configure",
                        new Object[] { "Enrollable manager" }, se);
        }

        throw new UserSystemBusinessException(
                    "err_usermod_unable_locate_service",  se);
      }
    }

    // Note: For now, the only information we need from the manager is the
    //       OID, so find the manager in the system (if possible) and get that
    String lManagerOid = null;
    // The manager DN must be a String, or the cast throws ClassCastException. If no user matches
    // it, lManagerOid stays null, and matching requests are then saved with a null manager OID.
    UserBean lManagerBean
      = getUserBeanByDistinguishedName_caseInsensitive((String)pManagerDN);
    if (lManagerBean != null)
    {
      lManagerOid = lManagerBean.getOid();
    }

    // Get the list of pending approval requests
    boolean lAtLeastOneBeanUpdated = false;
    try 
    {
      // A null iterator means nothing is updated and nothing is logged.
      PageIterator lPageIter
        = mApprovalRequestMgr.findPendingApprovalsForUser(pOid);
      if (lPageIter != null)
      {
        // And update them all to have the new manager user
        DomainObjectList lBeanList = null;
        List lPageOfBeans = null;
        ApprovalRequestBean lBean = null; 

        while (lPageIter.hasNextPage())
        {
          // Get the next page of results and retrieve the list of objects
          lBeanList = (DomainObjectList)lPageIter.getNextPage();
          lPageOfBeans = lBeanList.getObjects();

          // Iterate over the list of objects and update the manager fields
          if (lPageOfBeans != null && ! lPageOfBeans.isEmpty())
          {
            for (Iterator i = lPageOfBeans.iterator(); i.hasNext(); )
            {
              lBean = (ApprovalRequestBean)i.next();

              // only update requests that would require manager approval
              if (mEnrollableMgr.findEnrollableHelperByCatalogEntryOID(
                                    lBean.getCatalogentryOid())
                    .getRequiresmanagerapproval())
              {
                // Only requests whose catalog entry requires manager approval are changed; others
                // keep their current manager.
                lBean.setManagerOid(lManagerOid);
      
                mApprovalRequestMgr.updateApprovalRequest(lBean);

                lAtLeastOneBeanUpdated = true;
              }
            }
          }
        }

        // If any approval requests were updated, then log it
        if (_logger.isInfoEnabled() && lAtLeastOneBeanUpdated)
        {
          _logger.debug(
               "info_usermod_update_pending_approval_requests_completed",
               new Object[] { pCommonName, pPrincipalName, pEmail });
        }
      }
    }
    catch (SQLException se)
    {
      // SQL and mapping failures are logged and swallowed, so the caller is not told. Requests
      // updated on earlier pages or iterations are not undone here.
      if (_logger.isErrorEnabled())
      {
        _logger.error("err_usermod_unable_update_pending_approval_requests_sql"
                        + "exc",
                      "Feature.NOT AVAILABLE",
                      new Object[] { pCommonName, pPrincipalName, pEmail }, se);
      }
    }
    catch (MappingException me)
    {
      if (_logger.isErrorEnabled())
      {
        _logger.error("err_usermod_unable_update_pending_approval_requests_map"
                        + "exc",
                      "Feature.NOT AVAILABLE",
                      new Object[] { pCommonName, pPrincipalName, pEmail }, me);
      }
    }
  }

  /**
   * Update the user DN on item access beans
   *
   * @param pOldUserDN the value before it was changed
   * @param pNewUserDN the value after it was changed
   * @param pUserOid the ID of the user whose DN was updated.
   * @param pUserName the name of the user from the app
   * @param pPrincipalName the principal name of the user from LDAP
   * @exception SystemBusinessException if there is an error
   */
  private void updateItemAccessBeans(final Object pOldUserDN,
                                     final Object pNewUserDN,
                                     final String pUserOid,
                                     final String pUserName,
                                     final String pPrincipalName)
    throws SystemBusinessException
  {
    // Get reference to manager
    if (mItemAccessMgr == null)
    {
      try {
        mItemAccessMgr = (ItemAccessMgr)
          ServiceLocator.getService("com.ibm.workplace.elearn.manager" +
                                    ".ItemAccessMgr");
      }
      catch(ServiceException se)
      {
        if (_logger.isErrorEnabled())
        {
          _logger.error("err_usermod_unable_locate_service",
                        "Configure",
                        new Object[] { "Item Access manager"}, se);
        }

        throw new UserSystemBusinessException(
                    "err_usermod_unable_locate_service", se);
      }
    }

    // Change the DN
    try
    {
      // cast the object DNs to Strings
      String lOldUserDn = (String)pOldUserDN;
      // Both DNs must be Strings or null; any other type fails the cast with a ClassCastException
      // that is not caught here.
      String lNewUserDN = (String)pNewUserDN;

      // Change the DN
      boolean lDnChanged = mItemAccessMgr.reflectUserDNChange(lOldUserDn,
                                                              lNewUserDN);

      // If succesful update, then log it
      if (_logger.isInfoEnabled() && lDnChanged)
      {
        // Logged only when the manager reports that a change was made.
        _logger.debug(
          "info_usermod_update_item_access_beans_completed",
          new Object[] { pUserOid, pUserName, pPrincipalName,
                         lNewUserDN});
      }
    }
    catch (SQLException se)
    {
      // SQL and mapping failures are logged and swallowed. Only a failure to locate the manager
      // reaches the caller.
      if (_logger.isErrorEnabled())
      {
        _logger.error(
          "err_usermod_unable_update_item_access_beans_sql" + "exc",
          "Feature.NOT AVAILABLE",
          new Object[] { pUserOid, pUserName, pPrincipalName }, se);
      }
    }
    catch (MappingException me)
    {
      if (_logger.isErrorEnabled())
      {
        _logger.error(
          "err_usermod_unable_update_item_access_beans_map" + "exc",
          "Feature.NOT AVAILABLE",
          new Object[] { pUserOid, pUserName, pPrincipalName }, me);
      }
    }
  }
  
  /**
   * Reconcile any user preferences that have been set on the passed in bean.
   * 
   * For a new bean, or where a preference on the bean is not set, the
   * default user preferences are applied.  The timezone and the language
   * and locale preferences are set to the defaults when the passed in
   * attributes hold no value for them.
   * 
   * @param pUserBean the user bean for which to be reconciled
   * @param pAttributes the LDAP attributes of the user
   * @return <code>true</code> if any fields were updated in the passed in
   *         user bean, <code>false</code> otherwise
   * @throws SystemBusinessException if there is an error reconciling the
   *         user preferences
   */
  private boolean reconcileUserPreferences(final UserBean pUserBean,
                                           final Map pAttributes)
    throws SystemBusinessException
  {
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] params = { pUserBean, pAttributes };
      _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl",
                         "reconcileUserPreferences", params);
    }

    // By default, return dirty to false
    boolean lDirty = false;

    // Go ahead and set any null values from either LDAP or
    // user bean to some default value
    if (pUserBean != null)
    {
      // Whether this is a new bean or a pre-existing bean
      final boolean lNewBean = pUserBean.isNew();

      // Default values for things get set to defaults:
      // o if these have not been set by LDAP or ELS yet
      // o if the bean is new

      // Flag to indicate if timezone and/or language was not set by LDAP
      boolean lTimezoneNotLdapSet = false;
      boolean lLanguageNotLdapSet = false;

      // If pAttributes is not null or empty, then check defaults for
      // some specific values
      if (pAttributes != null && ! pAttributes.isEmpty())
      {
        // Get the timezone property
        final String lLdapTimezone
          = (String)pAttributes.get("TimezonePreference");
        // A missing key and an empty string both count as not set by the directory. When
        // pAttributes is null or empty, neither flag is raised, so timezone, language and locale
        // are left as they are, even on a new bean.
        if (lLdapTimezone == null || "".equals(lLdapTimezone))
        {
          lTimezoneNotLdapSet = true;
        }

        // Get the language property
        final String lLdapLanguage
          = (String)pAttributes.get("LanguagePreference");
        if (lLdapLanguage == null || "".equals(lLdapLanguage))
        {
          lLanguageNotLdapSet = true;
        }
      }

      // Get the default user preferences
      UserPreferences lDefaultUserPrefs = mUserManager.getDefaultUserPreferences();

      // Default the calendar state preference for the user
      final String lCalendarStatePreference = pUserBean.getCalendarStatePreference();
      // A new bean always takes the default, replacing any value already on it. An existing bean
      // only has a null value filled in.
      if (lNewBean || lCalendarStatePreference == null)
      {
        pUserBean.setCalendarStatePreference(lDefaultUserPrefs.getCalendarState());
      }

      // Default the datepicker calendar preference for the user
      final String lDatepickerCalendarPreference = pUserBean.getDatepickerCalendarPreference();
      if (lNewBean || lDatepickerCalendarPreference == null)
      {
        pUserBean.setDatepickerCalendarPreference(lDefaultUserPrefs.getDatepickerCalendar());
      }

      // Default the primary calendar preference for the user
      final String lPrimaryCalendarPreference = pUserBean.getPrimaryCalendarPreference();
      if (lNewBean || lPrimaryCalendarPreference == null)
      {
        pUserBean.setPrimaryCalendarPreference(lDefaultUserPrefs.getPrimaryCalendar());
      }

      // Default the records per page preference for a new user
      pUserBean.getRecordsPerPagePreference();
      // Only a new bean gets the default; an existing bean keeps its value even when that value is
      // unset. The same rule applies to tooltips below.
      if (lNewBean)
      {
        pUserBean.setRecordsPerPagePreference(lDefaultUserPrefs.getRecordsPerPage());
      }

      // Default the secondary calendar preference for the user
      final String lSecondaryCalendarPreference = pUserBean.getSecondaryCalendarPreference();
      if (lNewBean || lSecondaryCalendarPreference == null)
      {
        pUserBean.setSecondaryCalendarPreference(lDefaultUserPrefs.getSecondaryCalendar());
      }

      // Default the first day of the week preference for the user
      final String lStartDayPreference = pUserBean.getStartDayPreference();
      if (lNewBean || lStartDayPreference == null)
      {
        pUserBean.setStartDayPreference(lDefaultUserPrefs.getStartDay());
      }

      // DO processing for timezone preference
      if (lTimezoneNotLdapSet)
      {
        // Get the timezone setting
        final String lUserBeanTimezone = pUserBean.getTimezonePreference();
        final String lDefaultTimezone = lDefaultUserPrefs.getTimezone();
        // When the directory gives no timezone, the bean's timezone is forced back to the default,
        // replacing any value the user stored earlier. The equals test only skips the set when the
        // value already matches.
        if (lUserBeanTimezone == null || 
            ! lUserBeanTimezone.equals(lDefaultTimezone))
        {
          pUserBean.setTimezonePreference(lDefaultTimezone);
        }
      }

      // Do processing for language and locale preference
      if (lLanguageNotLdapSet)
      {
        // Get the language setting
        final String lUserBeanLanguage = pUserBean.getLanguagePreference();
        final String lDefaultLanguage = lDefaultUserPrefs.getLanguage();
        if (lUserBeanLanguage == null || 
            ! lUserBeanLanguage.equals(lDefaultLanguage))
        {
          pUserBean.setLanguagePreference(lDefaultLanguage);
        }

        // The locale is governed by the language flag; no separate locale attribute is read from
        // the directory.
        final String lUserBeanLocale = pUserBean.getLocalePreference();
        final String lDefaultLocale = lDefaultUserPrefs.getLocale();
        if (lUserBeanLocale == null || 
            ! lUserBeanLocale.equals(lDefaultLocale))
        {
          pUserBean.setLocalePreference(lDefaultLocale);
        }
      }

      // Default the tooltips preference for a new user
      pUserBean.getTooltipsPreference();
      if (lNewBean)
      {
        pUserBean.setTooltipsPreference(lDefaultUserPrefs.getTooltips());
      }

      // Report whether any field of the bean changed
      lDirty = pUserBean.isDirty();
    }

    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl",
                        "reconcileUserPreferences");
    }

    // This is the bean's own dirty flag, not a record of the sets made in this method. A null bean
    // gives false.
    return lDirty;
  }

  /**
   * Updates the passed in user with the directory attributes found for the
   * passed in login attribute value.
   */
  private User retrieveLogedInUser(
                   final String pAttributeValue, final User pValue)
    throws ApplicationBusinessException, SystemBusinessException
  {

    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] lParams = { pAttributeValue, pValue };
      _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl",
                         "retrieveLogedInUser", lParams);
    }

    try
    {
      Map lAttributes = mWmmManager.getUserInfoByLoginAttribute(
                                        pAttributeValue, null );
      if (lAttributes != null)
      {
        // The user object is updated from the attributes before the raw map is attached to it.
        updateAttributes(pValue, lAttributes);
        pValue.setLdapAttributes(lAttributes);
      }
      // Check the language of the user against the directory attributes
      checkLanguageOfLdap(pValue, lAttributes);
    }
    catch (WmmException e)
    {
      if (_logger.isErrorEnabled())
      {
        _logger.error("err_usermod_unable_find_authuser_wmmexc",
                      "Configure", null, e);
      }
      throw new UserSystemBusinessException(
                "err_usermod_unable_find_authuser_wmmexc",
                e);
    }

    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl",
                        "retrieveLogedInUser");
    }

    // The same object that was passed in is returned, updated in place.
    return pValue;
  }

  /**
   * Retrieves the authenticated user without forcing a reconcile of its
   * attributes and without updating the login count.
   * 
   * @param pAttributeValue the user's login attribute value
   */
  private User retrieveAuthenticatedUser(
                 final String pAttributeValue, final Map pAttributes)
    throws ApplicationBusinessException, SystemBusinessException
  {
    // Neither forces a reconcile nor counts the login.
    return retrieveAuthenticatedUser(pAttributeValue, pAttributes, 
      false, false);
  }

  /**
   * Retrieves the authenticated user, rostering it automatically if
   * supported, and saves its user bean.
   * 
   * @param pAttributeValue the user's login attribute value
   * @param pReconcileAttributes <code>true</code> to reconcile user
   *        attributes even if no reconcile is due
   * @param pUpdateLoginCount increment logins, set last login date
   */
  private User retrieveAuthenticatedUser(
                 final String pAttributeValue, final Map pAttributes,
                 final boolean pReconcileAttributes,
                 final boolean pUpdateLoginCount)
    throws ApplicationBusinessException, SystemBusinessException
  {

    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] lParams = { pAttributeValue, pAttributes };
      _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl",
                         "retrieveAuthenticatedUser", lParams);
    }

    User lLoggedInUser = null;

    try
    {
      boolean lNewLdapUser = false;
      boolean lLdapUserUpdated = false;
      Map attributes = pAttributes;
      // Attributes supplied by the caller are used as they are, and the directory is queried only
      // when none are given.
      if (attributes == null) {
        attributes = mWmmManager.getUserInfoByLoginAttribute(pAttributeValue, 
										null);
      }

      // If the directory returns no attributes, nothing is read from or written to the database,
      // and the method returns null.
      if (attributes != null) 
      {

        // One database timestamp is used for the create date, last logon and update time, so all
        // three agree for a single login.
        final Timestamp lUpdateTime = mPersistenceModule.getDBSystemTime();
        // Look up the user bean by the login attribute
        UserBean lBean = getUserBeanByUniqueAttributeForUpdate_unchecked(mLoginAttribute, pAttributeValue);

        // Whether this user is a manager or not.  By default, assume false.
        // If the user exists, then set the value of this variable
        boolean lIsManager = false;

        // 1) If the user does not exists in the DB table or is not active,
        //    then check if autorostering should be done.  In either of these
        //    cases, the user may exist but not be active, so treat it the same
        //    for the rest of the login flow
        if (lBean == null || ! lBean.getActive())
        {
          // 1) If roster is not supported, then throw an exception
          if (! mUserManager.isAutomaticRosteringSupported())
          {
            // Without automatic rostering, a user who is missing or inactive cannot log in.
            if (_logger.isErrorEnabled())
            {
              _logger.error("err_usernod_user_login_fail_not_rostered",
                            "Configure",
                            new Object[] { pAttributeValue});
            }
            throw new UserApplicationBusinessException(
                                "err_usermod_user_login_fail_roster_problem");
          }

          // 2) Create a user object and see if this user matches the criteria
          //    for autorosterin
          lLoggedInUser = createUserFromAttributes(attributes);

          // 3) If this user matches the auto roster criteria, 
          //    otherwise throw an exception saying that the login criteria
          //    did not meet to login
          if (! matchesAutoRosterCriteria(lLoggedInUser))
          {
            // The user object built from the directory attributes must meet the auto-roster
            // criteria before any bean is created or reactivated.
            if (_logger.isErrorEnabled())
            {
              _logger.error("err_usermod_user_login_fail_not_rostered",
                            "Configure",
                            new Object[] { pAttributeValue});
            }
            throw new UserApplicationBusinessException(
                                "err_usermod_user_login_fail_roster_problem");
          }

          // 4) Create the bean, if needed
          if (lBean == null)
          {
            // A bean is created only when none exists. An existing but inactive bean is reused and
            // reactivated instead, which keeps its OID and history.
            lBean = new UserBean();
            lNewLdapUser = true;
          }
          
          // 5) If we get here, then flag the user bean as active
          lBean.setActive(true);
        }

        // 6) If we get here, then we should have a bean that is active
        //    This needs to check for a state where the bean was not null but
        //    already inactive, in which case we should not allow them to log
        //    in like any other disabled user
        if (! lBean.getActive())
        {
          if (_logger.isErrorEnabled())
          {
            _logger.error("err_usernod_user_login_fail_not_rostered",
                          "Configure",
                          new Object[] { pAttributeValue});
          }
          throw new UserApplicationBusinessException(
                              "err_usermod_user_login_fail_roster_problem");
        }

        // 7) If we get here, then we have an active user, so update the
        //    flag to represent if this user is a manager or not
        lIsManager = lBean.getIsManager();

        // 8) Determine if this user record needs to be reconciled or not.
        if (pReconcileAttributes || isReconcileDue(lBean))
            lLdapUserUpdated = reconcileUserAttributes(lBean, attributes);

        // update login counts last login date
        // user must be flagged as new to update create date
        if (lNewLdapUser)
          lBean.setCreatedate(lUpdateTime);

        // The login count and last logon change only when requested, so calls through the
        // two-argument overload leave them as they are.
        if (pUpdateLoginCount)
        {
          lBean.setNumberOfLogons(lBean.getNumberOfLogons() + 1);
          lBean.setLastLogon(lUpdateTime);
        }

        // The update time moves only for a new user or when reconcile changed something.
        if (lNewLdapUser || lLdapUserUpdated)
          lBean.setUpdatetime(lUpdateTime);

        // Another save for the same login value can insert the row first and raise a duplicate key
        // here. The existing row is then reloaded and used from here on. The changes made to the
        // local bean above, such as the login count and reconciled attributes, are not saved. If
        // no row can be found even then, the original exception is rethrown.
        try
        {
          // save bean to persist to db and refresh from db as necessary
          mPersistenceModule.saveObject(lBean);
        }
        catch (DuplicateKeyException dke)
        {
          // On a duplicate key, reload the existing bean
          lBean = getUserBeanByUniqueAttributeForUpdate_unchecked(mLoginAttribute, pAttributeValue);

          if (lBean == null)
            throw dke;
        }

        // Flag events to be sent if necessary and the LDAP user was not
        // created, but rather it already existed and was updated
        if (! lNewLdapUser && lLdapUserUpdated)
        {
          // Update events are sent only for users who already existed and whose attributes changed
          // on reconcile; a newly rostered user gets no event here. After a duplicate key, the
          // event carries the reloaded bean.
          sendUserUpdateEvent(lBean);
        }

        // if user is null, then this method call, for whatever reason, may
        // have bypassed the rostering step and not have created a user object,
        // so create one here
        if (lLoggedInUser == null)
          lLoggedInUser = createUserFromAttributes(attributes);

        // set user state
        lLoggedInUser.setActive(true);

        // set user state
        lLoggedInUser.setCreatedate(lBean.getCreatedate());
        // These values come from the bean after the save, so after a duplicate key they are the
        // stored row's values, not this login's.
        lLoggedInUser.setLastLogon(lBean.getLastLogon());
        lLoggedInUser.setNumberOfLogons(lBean.getNumberOfLogons());
        lLoggedInUser.setOid(lBean.getOid());
        lLoggedInUser.setSearchBase(lBean.getSearchBase());
        lLoggedInUser.setUpdatetime(lBean.getUpdatetime());

        // set user preferences
        lLoggedInUser.setCalendarStatePreference(lBean
          .getCalendarStatePreference());
        lLoggedInUser.setDatepickerCalendarPreference(lBean
          .getDatepickerCalendarPreference());
        lLoggedInUser.setLanguagePreference(lBean
          .getLanguagePreference());
        lLoggedInUser.setLocalePreference(lBean
          .getLocalePreference());
        lLoggedInUser.setPreferredMessageType(lBean
          .getEmailTypePreference());
        lLoggedInUser.setPrimaryCalendarPreference(lBean
          .getPrimaryCalendarPreference());
        lLoggedInUser.setRecordsPerPagePreference(lBean
          .getRecordsPerPagePreference());
        lLoggedInUser.setSecondaryCalendarPreference(lBean
          .getSecondaryCalendarPreference());
        lLoggedInUser.setStartDayPreference(lBean
          .getStartDayPreference());
        lLoggedInUser.setTimezonePreference(lBean
          .getTimezonePreference());
        lLoggedInUser.setTooltipsPreference(lBean
          .getTooltipsPreference());

        // Check the language of the user against the directory attributes
        checkLanguageOfLdap(lLoggedInUser, attributes);

        // Queue a deferred isManager lookup for this user
        if (mDeferIsManagerLookup)
        {
          // Set the manager flag on the user
          lLoggedInUser.setIsManager(lIsManager);

          // Queue this users info to be looked up later to see if it is a manager
          final String lDN = lBean.getDistinguishedName();
          final String lOid = lBean.getOid();
          // Holds the stored DN and OID, so that the directory can be checked later without the
          // login waiting on it.
          final IsManagerLookup lIsManagerLookup = new IsManagerLookup(lDN, lOid);
          try {
            // The queue holds at most 300 entries. When it is full, this user's lookup is dropped
            // with only an error logged, and the login still succeeds, using the isManager value
            // already stored on the bean.
            mIsManagerLookupQueue.addObject(lIsManagerLookup);
          } catch (FullQueueException e) {
            if(_logger.isErrorEnabled()) {
              _logger.error("err_usermod_setup_ismanager_attr_fail",
                            "Configure",
                            new Object[] { lDN }, e );
            }
          }
        }

        // set all LDAP attributes
        lLoggedInUser.setLdapAttributes(attributes);

      }
    }
    catch (MappingException me)
    {
      // Checked persistence and directory errors are wrapped in UserSystemBusinessException.
      // Roster rejections thrown above reach the caller as application exceptions, unwrapped.
      if (_logger.isErrorEnabled())
      {
        _logger.error("err_usermod_unable_find_authuser_mapexc",
                      "Configure", null, me);
      }
      throw new UserSystemBusinessException(
                "err_usermod_unable_find_authuser_mapexc", me);
    }
    catch (SQLException se)
    {
      if (_logger.isErrorEnabled())
      {
        _logger.error("err_usermod_unable_find_authuser_sqlexc",
                      "Configure", null, se);
      }
      throw new UserSystemBusinessException(
                 "err_usermod_unable_find_authuser_sqlexc",
                 se);
    }
    catch (WmmException e) 
    {
      if (_logger.isErrorEnabled())
      {
        _logger.error("err_usermod_unable_find_authuser_wmmexc",
                      "Configure", null, e);
      }
      throw new UserSystemBusinessException(
                 "err_usermod_unable_find_authuser_wmmexc",
                 e);
    }

    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl",
                        "retrieveAuthenticatedUser");
    }

    return lLoggedInUser;
  }

  /**
   * Rosters the passed in user by its LDAP id or, failing that, by its
   * distinguished name, and updates the user from the resulting user bean.
   * Anonymous users are not rostered.
   * 
   * @throws SystemBusinessException The satcmd cannot be executed or an internal exception occurs.
   * @throws ApplicationBusinessException If the permission check fails, the satcmd will be terminated
   * and this exception will be raised  
   * @throws MethodCheckException If a method check exception occurs.
   */
  public void rosterUser(final User pUser)
    throws SystemBusinessException, ApplicationBusinessException,
           MethodCheckException
  {
    
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] lParams = { pUser };
      _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl",
                         "rosterUser", lParams);
    }
      
    // A null user is ignored, and nothing is rostered or updated.
    if (pUser != null)
    {
      UserBean lUserBean = null;

      // Check the ldap id first
      final String lLdapId = pUser.getLdapId();
      // A non-empty LDAP id is preferred. An LDAP id of "anonymous", in any case, does not stop
      // here; it falls through to the distinguished name check.
      if (lLdapId != null && lLdapId.length() > 0
          && ! lLdapId.equalsIgnoreCase("anonymous"))
        lUserBean = rosterUserByLdapId(lLdapId);
      else
      {
        // Else check DN
        final String lDn = pUser.getDistinguishedName();
        // If neither the LDAP id nor the DN qualifies, lUserBean stays null, and that null is
        // still handed to the user manager below.
        if (lDn != null && lDn.length() > 0
            && ! lDn.equalsIgnoreCase("cn=anonymous"))
          lUserBean = rosterUserByDistinguishedName(lDn);
      }
      
      // The user manager will take the bean and update the pUser object.
      mUserManager.updateUserFromUserBean(pUser, lUserBean);
    }
    
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl",
                        "rosterUser");
    }
    
  }
  /**
   * The satcmd retrieves a user, roster the user if he/she is not in the roster table
   *
   * @param pDistinguishedName The distinguished name of the user.
   *
   * @return The roster information of the user.
   *
   * @exception SystemBusinessException The satcmd cannot be executed or an internal exception occurs.
   * @exception ApplicationBusinessException If the permission check fails, the satcmd will be terminated
   * and this exception will be raised
   * @throws MethodCheckException If a method check exception occurs.
   */
  public UserBean rosterUserByDistinguishedName(final String pDistinguishedName)
    throws SystemBusinessException, ApplicationBusinessException,
           MethodCheckException
  {  
    if (_logger.isTraceEntryExitEnabled())
    {
      Object[] lParams = { pDistinguishedName };
      _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl",
                         "rosterUserByDistinguishedName", lParams);
    }

    // Perform method check to see if the user has the ability to call this method
    mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.rosterUserByDistinguishedName");

    // Reached only after the method check passes. A failing check throws before any rostering is
    // done, and the unchecked variant performs no check of its own.
    UserBean lBean = rosterUserByDistinguishedName_unchecked(pDistinguishedName);

    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl",
                        "rosterUserByDistinguishedName");
    }

    return lBean;
  }
}
