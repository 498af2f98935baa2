package com.ibm.workplace.elearn.user;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.elearn.manager.ApprovalRequestMgr;
import com.ibm.workplace.elearn.manager.EnrollableMgr;
import com.ibm.workplace.elearn.manager.InstructorMgr;
import com.ibm.workplace.elearn.manager.ItemAccessMgr;
import com.ibm.workplace.elearn.manager.TransactionInfoMgr;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.settings.SettingsManager;
import com.ibm.workplace.elearn.settings.TaskScheduler;
import com.ibm.workplace.elearn.settings.WorkManagerService;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.elearn.util.Queue;
import com.ibm.workplace.elearn.util.ThreadAttrib;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.ws.exception.WsException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import javax.management.ObjectName;

/**
 * User module service. init wires up the directory, user, cache, match and partition services. The
 * class also holds the current user per thread, notifies user update listeners and authenticates
 * against the directory.
 */
public class UserModuleImpl extends BaseModule implements UserModule {
    private static final String COLUMN_ACTIVE = "ACTIVE";
    private static final String COLUMN_DISPLAY_NAME = "DISPLAY_NAME";
    public static final String COLUMN_DISTINGUISHED_NAME = "DISTINGUISHED_NAME";
    public static final String COLUMN_LDAP_ID = "LDAP_ID";
    public static final String COLUMN_OID = "OID";
    public static final String COLUMN_USER_FULL_NAME_OID = "USR.OID";
    private static final String COLUMN_PROFILE_OID = "ATTRIBUTE_OID";
    private static final String COLUMN_ROLE_OID = "ROLE_OID";
    private static final String COLUMN_TRANSACTION_OID = "TRANSACTION_OID";
    public static final String COLUMN_USER_ID = "USER_ID";
    public static final String COLUMN_USER_OID = "USER_OID";
    public static final String COLUMN_DEPARTMENTNO = "DEPARTMENT_NUMBER";
    public static final String COLUMN_FIRSTNAME = "FIRST_NAME";
    public static final String COLUMN_FIRSTNAME_LOWER = "FIRST_NAME_LOWER";
    public static final String COLUMN_SECONDNAME = "SECOND_NAME";
    public static final String COLUMN_SECONDNAME_LOWER = "SECOND_NAME_LOWER";
    public static final String COLUMN_LASTNAME = "LAST_NAME";
    public static final String COLUMN_LASTNAME_LOWER = "LAST_NAME_LOWER";
    public static final String COLUMN_SECOND_LASTNAME = "SECOND_LAST_NAME";
    public static final String COLUMN_SECOND_LASTNAME_LOWER = "SECOND_LAST_NAME_LOWER";
    public static final String COLUMN_EMAIL = "EMAIL_ADDRESS";
    public static final String COLUMN_COMMONNAME = "COMMON_NAME";
    public static final String COLUMN_ORG = "ORGANIZATION";
    public static final String COLUMN_EMPLOYEENUMBER = "EMPLOYEE_NUMBER";
    public static final String COLUMN_EMPLOYEETYPE = "EMPLOYEE_TYPE";
    public static final String COLUMN_INITIALS = "INITIALS";
    public static final String COLUMN_BUSINESSCAT = "BUSINESS_CATEGORY";
    public static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    public static final String COLUMN_ORGUNIT = "ORGANIZATIONAL_UNIT";
    public static final String COLUMN_TITLE = "TITLE";
    public static final String COLUMN_ATTRIBUTE_OID = "CATEGORY_OID";
    private static final String COLUMN_NAME = "NAME";
    public static final String ATTR_PARTITIONING_DISABLED = "disabled";
    public static final String ATTR_PARTITIONING_LOOSE = "loose";
    public static final String ATTR_PARTITIONING_STRICT = "strict";
    private static final int ATTRIBUTE_PARTITION = 0;
    private static final int DIR_CONTEXT_PARTITION = 1;
    private static final String USER_SEARCH_SORT_CRITERIA_XPATH = "userSearch@userSearchSortOrderCriterion";
    private static final String USER_SEARCH_SORT_CRITERIA_DISPLAY_NAME_STR = "DISPLAY_NAME";
    private static final String USER_SEARCH_SORT_CRITERIA_DISTINGUISHED_NAME_STR = "DISTINGUISHED_NAME";
    private static final String USER_SEARCH_SORT_CRITERIA_COMMON_NAME_STR = "COMMON_NAME";
    private static final String USER_SEARCH_SORT_CRITERIA_FIRST_NAME_STR = "FIRST_NAME";
    private static final String USER_SEARCH_SORT_CRITERIA_LAST_NAME_STR = "LAST_NAME";
    private static final int USER_SEARCH_SORT_CRITERIA_DISPLAY_NAME = 0;
    private static final int USER_SEARCH_SORT_CRITERIA_DISTINGUISHED_NAME = 1;
    private static final int USER_SEARCH_SORT_CRITERIA_COMMON_NAME = 2;
    private static final int USER_SEARCH_SORT_CRITERIA_FIRST_NAME = 3;
    private static final int USER_SEARCH_SORT_CRITERIA_LAST_NAME = 4;
    private static final String WMM_SEARCH_RESULT_DESCRIPTION = "Wmm search result set";
    /**
     * The two lookup time constants hold the same value, one as long and one as int; keep them
     * equal.
     */
    private static final long MAX_IS_MANAGER_LOOKUP_TIME = 300000L;
    private static final int MAX_IS_MANAGER_LOOKUP_TIME_INT = 300000;
    private static final int MAX_IS_MANAGER_LOOKUP_QUEUE_SIZE = 300;
    private static final int MAXRECORDS = 100;
    private String transactionOid = null;
    private boolean mVerboseLogging = false;
    private String mLoginAttribute = null;
    private String mLoginAttributeGetterName = null;
    private long mAttributeReconciliationInterval;
    private boolean mAttributeReconciliationByLoginKeyOnly;
    private HashMap mMethodTable = new HashMap<>();
    private HashMap mClassTable = new HashMap<>();
    private List mAutoRosterCriteriaCache = null;
    /**
     * Starts dirty so the first request for auto roster criteria loads them.
     */
    private boolean mAutoRosterCriteriaCacheDirty = true;
    private WmmMgr mWmmManager = null;
    protected UserMgr mUserManager = null;
    private UserMgmtCacheMgr mUserMgmtCacheManager = null;
    protected PersistenceModule mPersistenceModule = null;
    private TransactionInfoMgr mTransactionInfoManager = null;
    private MatchService mMatchService = null;
    private InstructorMgr mInstructorManager = null;
    private PartitionModule mPartitionModule = null;
    private boolean mInPartitionCheck = false;
    private static final int ATTRIBUTE_TYPE = 0;
    private int mProgressIncrement = 100;
    private Vector mUserUpdateEventListeners = new Vector<>();
    private String mSSODomain = null;
    private boolean mDeferIsManagerLookup = false;
    /**
     * Built with 300, the same value as MAX_IS_MANAGER_LOOKUP_QUEUE_SIZE; change both together.
     */
    private Queue mIsManagerLookupQueue = new Queue(300);
    private static LogMgr _logger = Log.get(UserModuleImpl.class);
    private static final Logger LOGGER = Logger.getLogger(UserModuleImpl.class.getName(),
            "com.ibm.workplace.elearn.user.user");
    private static final String THIS_CLASS = "com.ibm.workplace.elearn.user.UserModuleImpl";
    private Locale mLocale = Locale.getDefault();
    /**
     * The bundle is resolved once for the default locale at construction; the JDK logger above
     * uses the same bundle base name.
     */
    private ResourceBundle mBundle = ResourceBundle.getBundle("com.ibm.workplace.elearn.user.user", mLocale);
    private HashMap mMethodTableOfUser = new HashMap<>();
    private Hashtable mUsrAttributes = new Hashtable<>();
    private ArrayList mLdapAttributes = new ArrayList<>();
    private Hashtable mUsrCats = new Hashtable<>(15);
    private Hashtable mRoleJobSkillCats = new Hashtable<>(3);
    private ArrayList mLdapCats = new ArrayList<>(4);
    private ApprovalRequestMgr mApprovalRequestMgr = null;
    private EnrollableMgr mEnrollableMgr = null;
    private ItemAccessMgr mItemAccessMgr = null;
    private static final String USR_TABLE_ALIAS = "USR";
    private static final String ROLE_TABLE_ALIAS = "LSROLE";
    private static final String USR_TO_ROLE_TABLE_ALIAS = "USER_ROLE";
    private static final String JOB_TABLE_ALIAS = "CATEGORY";
    private static final String USR_TO_JOB_TABLE_ALIAS = "USER_CATEGORY";
    private static final String SKILL_TABLE_ALIAS = "ATTRIBUTE";
    private static final String USR_TO_SKILL_TABLE_ALIAS = "USER_ATTRIBUTE";
    private static final String WMM_RESULTS_TABLE_ALIAS = "TEMP_USRGRP";
    /**
     * Defaults to display name (0) until init reads the configured sort order.
     */
    private int mUserSearchSortOrderCriteria = 0;
    private static final int TYPE_ATTRIBUTE = 0;
    private static final int TYPE_DIRECTORY = 1;
    private static final int TYPE_GROUP = 2;

    public void init() {
        try {
            // A failure in the base init is logged and does not stop the rest of the setup.
            super.init();
        } catch (Exception e) {
            if (_logger.isFatalEnabled()) {
                _logger.fatal("err_usermod_init_failed", "Start", null, e);
            }
        }

        // get reference to the persistence module
        mPersistenceModule = PMSettings.getPersistenceModule();

        // Get reference to the transaction info service
        try {
            mTransactionInfoManager = (TransactionInfoMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.TransactionInfoMgr");
        } catch (ServiceException e) {
            if (_logger.isFatalEnabled()) {
                _logger.fatal("err_usermod_unable_locate_service", "Start", new Object[]{"Transaction information manager"}, e);
            }
        }

        // Get reference to the WMM manager service
        try {
            mWmmManager = (WmmMgr)ServiceLocator.getService("com.ibm.workplace.elearn.user.WmmMgr");
            // cache the ID used for membership & login
            mLoginAttribute = mWmmManager.getLoginAttribute();
            // The getter name is "get" plus the attribute exactly as returned, with no case
            // change: an attribute "uid" gives "getuid".
            mLoginAttributeGetterName = new StringBuffer("get").append(mLoginAttribute).toString();
        } catch (ServiceException e) {
            if (_logger.isFatalEnabled()) {
                _logger.fatal("err_usermod_unable_locate_service", "Start", new Object[]{"SSO Domain"}, e);
            }
        }

        // Get reference to the user and group cache manager service
        try {
            mUserMgmtCacheManager = (UserMgmtCacheMgr)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserMgmtCacheMgr");
        } catch (ServiceException e) {
            if (_logger.isFatalEnabled()) {
                _logger.fatal("err_usermod_unable_locate_service", "Start", new Object[]{"User and group cache manager"}, e);
            }
        }

        // Get reference to the user manager service
        try {
            mUserManager = (UserMgr)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserMgr");
            // Reconciliation settings are read once here; later changes to the user manager's
            // values are not seen until init runs again.
            mAttributeReconciliationInterval = mUserManager.getAttributeReconciliationInterval();
            mAttributeReconciliationByLoginKeyOnly = mUserManager.getAttributeReconciliationByLoginKeyOnly();
        } catch (ServiceException e) {
            if (_logger.isFatalEnabled()) {
                _logger.fatal("err_usermod_unable_locate_service", "Start", new Object[]{"User manager"}, e);
            }
        }

        // Get reference to the match service
        try {
            mMatchService = (MatchService)ServiceLocator.getService("com.ibm.workplace.elearn.user.MatchService");
        } catch (ServiceException e) {
            if (_logger.isFatalEnabled()) {
                _logger.fatal("err_usermod_unable_locate_service", "Start", new Object[]{"Match service"}, e);
            }
        }        

        // Get reference to the partition module
        try {
            mPartitionModule = (PartitionModule)ServiceLocator.getService(PartitionModule.SERVICE_NAME);
        } catch (ServiceException e) {
            if (_logger.isFatalEnabled()) {
                _logger.fatal("err_usermod_partition_violation", "Start", null, e);
            }
        }

        setupMethodTable();

        // If automatic rostering is supported by user module, load auto
        // roster criteria from DB
        if(mUserManager.isAutomaticRosteringSupported()) {
            try {
                getAutoRosterCriteriaCache();
            } catch (SystemBusinessException e) {
                if (_logger.isFatalEnabled()) {
                    _logger.fatal("err_usermod_unable_setup_roster_criteria_cache", "Start", null, e);
                }
            }
        }

        // In deferred mode the is-manager lookups run on a separate asynchronous worker. The WMM
        // manager is told not to set them up itself, and mDeferIsManagerLookup records that this
        // module owns the work.
        if(mUserManager.isIsManagerLookupDeferred()) {
            IsManagerLookupProcessor mgrThread = new IsManagerLookupProcessor();
            WorkManagerService.getInstance().startAsynchWork(mgrThread);
            mWmmManager.setSetupIsManager(false);
            mDeferIsManagerLookup = true;
        }

        // Get the WebSphere SSO Domain name
        try {
            Session s = new Session();
            ConfigService cs = ConfigServiceFactory.getConfigService();
            if (cs != null) {
                // Only the first SingleSignon config object is used, and its domainName becomes
                // the SSO domain. With none found the domain stays null.
                ObjectName[] ssoInstances = cs.queryConfigObjects(s, null, ConfigServiceHelper.createObjectName(null, "SingleSignon"), null);
                if (ssoInstances.length != 0) {
                    mSSODomain = (String) cs.getAttribute(s, ssoInstances[0], "domainName");
                    if (_logger.isTraceDebugEnabled()) {
                        _logger.debug("SSO Domain name loaded.");
                    }
                }
                // The session is discarded only when the config service exists and no exception
                // was thrown first.
                cs.discard(s);
            }

            // This setting is read inside the same try as the SSO lookup. A WsException there
            // skips it and leaves the sort order at its default, display name.
            String sortColumnFromSetting = SettingsManager.getInstance().getSetting(USER_SEARCH_SORT_CRITERIA_XPATH);
            // A missing setting keeps the current sort order, which starts at display name (0).
            // The match is case-insensitive, and any unrecognized value falls back to display
            // name.
            if (sortColumnFromSetting != null) {
                if (sortColumnFromSetting.equalsIgnoreCase(USER_SEARCH_SORT_CRITERIA_COMMON_NAME_STR)) {
                    setUserSearchSortCriteria(USER_SEARCH_SORT_CRITERIA_COMMON_NAME);
                }
                else if (sortColumnFromSetting.equalsIgnoreCase(USER_SEARCH_SORT_CRITERIA_DISTINGUISHED_NAME_STR)) {
                    setUserSearchSortCriteria(USER_SEARCH_SORT_CRITERIA_DISTINGUISHED_NAME);
                }
                else if (sortColumnFromSetting.equalsIgnoreCase(USER_SEARCH_SORT_CRITERIA_FIRST_NAME_STR)) {
                    setUserSearchSortCriteria(USER_SEARCH_SORT_CRITERIA_FIRST_NAME);
                }
                else if (sortColumnFromSetting.equalsIgnoreCase(USER_SEARCH_SORT_CRITERIA_LAST_NAME_STR)) {
                    setUserSearchSortCriteria(USER_SEARCH_SORT_CRITERIA_LAST_NAME);
                }
                else {
                    setUserSearchSortCriteria(USER_SEARCH_SORT_CRITERIA_DISPLAY_NAME);
                }
            }
            
        } catch (WsException wse) {
            // if we cannot get the SSO Domain this way, leave it null
        }
        
        // Activate the user attribute reconciler
        TaskScheduler.getInstance().activateTask(new ReconcileUserAttributesTask());
    }

    public void clearThreadContext() {
        ThreadAttrib.setUser(null);
    }
    
    public User getThreadContext() {
        User toReturn = null;
        User user = ThreadAttrib.getUser();
        // The instanceof test also rejects null, so this returns null when no user is set on the
        // thread.
        if (user instanceof User) {
            toReturn = (User)user;
        }
        return toReturn;
    }

    /**
     * Requires a user on the thread. With none, getThreadContext returns null and the clone call
     * throws NullPointerException.
     */
    public User getCopyOfThreadContext() {
        return (User)getThreadContext().clone();
    }

    public String getSSODomainName() {
        return mSSODomain;
    }

    public void setThreadContext(User user) throws IllegalStateException {
        ThreadAttrib.getUser();
        ThreadAttrib.setUser(user);
    }

    /**
     * Register for event notifications for user account update.
     *
     * @param listener UserUpdateEventListener the listener to register for
     * event notifications
     * @throws SystemBusinessException if an error occurs
     */
    public void addUserUpdateEventListener(UserUpdateEventListener listener) throws SystemBusinessException {
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(THIS_CLASS, "addUserUpdateEventListener", new Object[]{listener});
        }

        // Null listeners and listeners already registered (by equals) are ignored, so each
        // listener is notified once per event.
        if(listener != null && !mUserUpdateEventListeners.contains(listener)) {
            mUserUpdateEventListeners.add(listener);
        }

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(THIS_CLASS, "addUserUpdateEventListener");
        }
    }
    
    /**
     * Notify all registered listeners.
     * @param user UserBean the user updated
     * @throws SystemBusinessException if an error occurs
     */
    private void sendUserUpdateEvent(UserBean user) throws SystemBusinessException {
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(THIS_CLASS, "sendUserUpdateEvent", new Object[]{user});
        }

        UserUpdateEvent event = new UserUpdateEvent(user);
        // Listeners are called in registration order on the caller's thread. An exception from one
        // stops the loop, and the remaining listeners are not notified.
        for(UserUpdateEventListener listener : (Vector<UserUpdateEventListener>) mUserUpdateEventListeners) {
            listener.onUserUpdateEvent(event);
        }

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(THIS_CLASS, "sendUserUpdateEvent");
        }
    }
    
    /**
     * Determines if member manager supports anonymous access.
     *
     * @return boolean
     */
    public boolean isAnonymousAccessSupported() {
        return mUserManager.isAnonymousAccessSupported();
    }

    /**
     * Get partitioning setting from the user module settings
     *
     * @return String strict | loose | disabled
     */
    public String getPartitioningSetting() {
        return mUserManager.getPartitioningSetting();
    }

    /**
     * Get allow enrollment in multiple scheduled offerings setting from the
     * user module settings
     *
     * @return boolean true | false
     */
    public boolean getAllowEnrollInMultipleScheduledOfferings() {
        return mUserManager.getAllowEnrollInMultipleScheduledOfferings();
    }
    
    /**
     * Determines if partitioning setting is strict
     *
     * @return boolean true if strict, false otherwise
     */
    public boolean isStrictPartitioning() {
        String sPartitioning = getPartitioningSetting();
        // Comparison ignores case, so "STRICT" and "strict" both count as strict; "loose" and
        // "disabled" give false.
        if (sPartitioning.equalsIgnoreCase(ATTR_PARTITIONING_STRICT)) {
            return true;
        } else {
            return false;
        }
    }

    
    /**
     * Determines if automatic rostering is supported, as given by the user
     * module settings.
     *
     * @return boolean true if supported, false otherwise.
     */
    public boolean isAutomaticRosteringSupported() {
        return mUserManager.isAutomaticRosteringSupported();
    }

    public User authenticateUser(String userName, String password) throws ApplicationBusinessException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            // The password is masked so it never reaches the trace log.
            _logger.traceEntry(THIS_CLASS, "authenticateUser", new Object[]{userName, "********"});
        }
        User authenticatedUser = null;
        try {
            Map userAttributes = mWmmManager.authenticateUser(userName, password);
            // A null attribute map means the credentials were rejected. This returns null rather
            // than throwing, while directory failures surface as exceptions.
            if (userAttributes != null) {
                authenticatedUser = retrieveAuthenticatedUser(userName, userAttributes);
            }
        } catch (WmmException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_cannot_authenticate_wmm_exc", "Configure", null, e);
            }
            // WMM errors become a system exception, keeping them apart from a plain failed login,
            // which returns null.
            throw new UserSystemBusinessException("err_usermod_cannot_authenticate_wmm_exc", e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(THIS_CLASS, "authenticateUser");
        }
        return authenticatedUser;
    }
    
    /** 
     * Check if the user is authenticated using the supplied user id and password
     * @param userName
     * @param password
     * @return true if the user is authenticated successfully
     */
    public boolean isUserAuthenticated(String userName, String password)
            throws ApplicationBusinessException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) { 
            _logger.traceEntry(THIS_CLASS, "isUserAuthenticated", new Object[]{userName, "********"});
        }

        try {
            Map userAttributes = mWmmManager.authenticateUser(userName, password);
             // The exit trace is written before the result is decided; on a WMM exception no exit
             // trace is written.
             if (_logger.isTraceEntryExitEnabled()) { 
                  _logger.traceExit(THIS_CLASS, "isUserAuthenticated");
             }

            // Only a non-null attribute map counts as authenticated.
            if (userAttributes == null)
                return false;
            else
                return true;
        } catch (WmmException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_cannot_authenticate_wmm_exc", "Configure", null, e);
            }
            throw new UserSystemBusinessException("err_usermod_cannot_authenticate_wmm_exc", e);
        }
    }
    
    /**
     * Convert a x.500 attribute name into a relational db column name. For
     * example:
     * 
     * UserName -> user_name organizationalUnitName ->
     * organizational_unit_name
     *  
     * @param attributeName
     *            x.500 attribute
     * @return name Relational DB column name
     */
    private String convertAttributeNameToColumnName(String attributeName) {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(THIS_CLASS, "convertAttributeNameToColumnName",
                    new Object[]{attributeName});
        }

        String retValue = attributeName;

        // A null name is returned as null and an empty name as empty, both without conversion.
        if (attributeName != null) {
            int nameLength = attributeName.length();

            if (nameLength > 0) {
                char[] inChars = attributeName.toCharArray();
                // Each input character yields at most two output characters, an underscore and its
                // lowercase form. So twice the input length always fits: "organizationalUnitName"
                // (22 chars) becomes "organizational_unit_name" (24 chars).
                char[] outChars = new char[nameLength * 2]; // DB column names
                                                            // could be
                // up to double in length compared to source
                // attribute name
                int outCursor = 0;

                for (int inCursor = 0; inCursor < nameLength; inCursor++) {
                    char c = inChars[inCursor];
                    if (Character.isUpperCase(c)) {
                        // An uppercase first character gets no leading underscore, so "UserName"
                        // gives "user_name" and not "_user_name". Each uppercase letter is split
                        // on its own, so a run like "DN" gives "d_n".
                        if (inCursor > 0) {
                            outChars[outCursor++] = '_';
                        }
                        outChars[outCursor++] = Character.toLowerCase(c);
                    } else {
                        outChars[outCursor++] = c;
                    }
                }
                // Only the first outCursor characters were written; the rest of the buffer is
                // unused.
                retValue = new String(outChars, 0, outCursor);
            }

        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(THIS_CLASS, "convertAttributeNameToColumnName");
        }

        return retValue;
    }

}
