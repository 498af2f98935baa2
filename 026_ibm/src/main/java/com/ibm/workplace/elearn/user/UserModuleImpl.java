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
import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.Database;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.PagedList;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.PartitionBean;
import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.model.TempUserGroupBean;
import com.ibm.workplace.elearn.model.UserHelper;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.util.ValuePair;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.UserInProfileBean;
import com.ibm.workplace.elearn.permissions.AppliedRoleAssignment;
import java.sql.Types;
import com.ibm.workplace.db.persist.ValueList;
import java.sql.Timestamp;
import com.ibm.workplace.db.persist.DomainObjectList;
import com.ibm.workplace.db.persist.PagedObjectList;
import java.util.logging.Level;
import com.ibm.workplace.db.persist.DuplicateKeyException;
import com.ibm.workplace.elearn.model.ApprovalRequestBean;
import com.ibm.workplace.elearn.util.FullQueueException;
import com.ibm.workplace.elearn.util.Base64;
import com.ibm.workplace.elearn.util.I18nUtil;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.Calendar;
import org.apache.struts.upload.DiskFile;
import com.ibm.workplace.elearn.model.AutoRosterCriteriaBean;
import com.ibm.workplace.elearn.learningapi.beans.SearchUserCriteriaElement;
import com.ibm.workplace.elearn.model.UserInProfileCategoryBean;
import com.ibm.workplace.elearn.model.UserProfileBean;
import com.ibm.workplace.elearn.model.UserProfileCategoryBean;
import com.ibm.workplace.elearn.permissions.Role;
import com.ibm.workplace.elearn.util.AcceptLanguageParser;
import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.asynchbeans.WorkItem;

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
    private final ThreadLocal<Boolean> mInPartitionCheckOnThread = new ThreadLocal<>();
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
            Session session = new Session();
            ConfigService cs = ConfigServiceFactory.getConfigService();
            if (cs != null) {
                // Only the first SingleSignon config object is used, and its domainName becomes
                // the SSO domain. With none found the domain stays null.
                ObjectName[] ssoInstances = cs.queryConfigObjects(session, null, ConfigServiceHelper.createObjectName(null, "SingleSignon"), null);
                if (ssoInstances.length != 0) {
                    mSSODomain = (String) cs.getAttribute(session, ssoInstances[0], "domainName");
                    if (_logger.isTraceDebugEnabled()) {
                        _logger.debug("SSO Domain name loaded.");
                    }
                }
                // The session is discarded only when the config service exists and no exception
                // was thrown first.
                cs.discard(session);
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
            toReturn = user;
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


	private User createUserFromAttributes(Map attributes)
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "createUserFromAttributes",
				new Object[] { attributes });

		// copy the output attribute values into a new User object
		User user = new User();
		user.setAttributes(attributes);

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "createUserFromAttributes");

		return user;
	}

	private UserBean createUserBeanFromAttributes(Map attributes) throws SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "createUserBeanFromAttributes",
				new Object[] { attributes });

		boolean useDefaultTimezone = true;
		boolean useDefaultLanguage = true;
		UserBean userBean = new UserBean();

		if(attributes != null && !attributes.isEmpty())
		{
			Object[] args = new Object[1];
			Set entries = attributes.entrySet();
			Iterator itr = entries.iterator();

			while(itr.hasNext())
			{
				Map.Entry entry = (Map.Entry)itr.next();
				String attrName = (String)entry.getKey();
				Object attrValue = entry.getValue();

				// an explicit preference replaces the default one
				if(attrName.equals("TimezonePreference"))
					useDefaultTimezone = false;
				if(attrName.equals("LanguagePreference"))
					useDefaultLanguage = false;

				//Look up the bean setter for this attribute
				String methodName = "set" + attrName;
				// Attributes with no matching "set" + name method in the table are silently
				// ignored.
				Method setter = (Method)mMethodTable.get(methodName);

				if(setter != null)
				{
					try
					{
						// A String value is converted with Boolean(String): "true" in any case
						// gives true, and any other text gives false.
						if(methodName.equals("setIsManager") && !(attrValue instanceof Boolean))
							attrValue = new Boolean((String)attrValue);
						// The one-element args array is reused for every setter call.
						args[0] = attrValue;
						setter.invoke(userBean, args);
					}
					catch(Exception ex)
					{
						if (_logger.isErrorEnabled())
							_logger.error("err_usermod_problem_invoking_userbean_method", "Configure", new Object[] { methodName }, ex);
						throw new UserSystemBusinessException("err_usermod_problem_invoking_userbean_method", methodName, ex);
					}
				}
			}
		}

		//Fill in the default preferences
		UserPreferences defaults = mUserManager.getDefaultUserPreferences();
		userBean.setCalendarStatePreference(defaults.getCalendarState());
		userBean.setDatepickerCalendarPreference(defaults.getDatepickerCalendar());
		userBean.setPrimaryCalendarPreference(defaults.getPrimaryCalendar());
		userBean.setRecordsPerPagePreference(defaults.getRecordsPerPage());
		userBean.setSecondaryCalendarPreference(defaults.getSecondaryCalendar());
		userBean.setStartDayPreference(defaults.getStartDay());

		if(useDefaultTimezone)
			userBean.setTimezonePreference(defaults.getTimezone());

		// A LanguagePreference attribute also stops the locale default from being applied, so the
		// locale stays as the attributes set it, or unset.
		if(useDefaultLanguage)
		{
			userBean.setLanguagePreference(defaults.getLanguage());
			userBean.setLocalePreference(defaults.getLocale());
		}

		userBean.setTooltipsPreference(defaults.getTooltips());

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "createUserBeanFromAttributes");

		return userBean;
	}
	
    public boolean createOrUpdateUser(UserHelper userHelper, String ldapPassword)
        throws SystemBusinessException, MethodCheckException
    {
    	if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "createOrUpdateUser",
				new Object[] { userHelper, "********" });
		
    	boolean isNewUser;
		// get authorization to execute this operation
		if (mMethodChecker != null)
			mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.createOrUpdateUser");
		
		// Create the user    
		try
		{
			// Mapping and SQL failures below are both wrapped in UserSystemBusinessException.
			isNewUser = mUserManager.createOrUpdateUser(userHelper, ldapPassword);
		}
		catch (MappingException mex)
		{
			if (_logger.isErrorEnabled())
				_logger.error("err_usermod_create_user_failed_mappingexc", "Configure", null, mex);
			throw new UserSystemBusinessException("err_usermod_create_user_failed_mappingexc", mex);
		}
        catch(SQLException dex)
        {
            if(_logger.isErrorEnabled())
                _logger.error("err_usermod_create_user_failed_sqlexc", "Configure", null, dex);
            // Throw a SystemBusinessException to wrap the SQLException.
            throw new UserSystemBusinessException("err_usermod_create_user_failed_sqlexc", dex);
        }
		
    	if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "createOrUpdateUser");    	
    	return isNewUser;
    }

	public boolean isUserInSamePartition(User user) throws SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "isUserInSamePartition",
				new Object[] { user });
		
		boolean result = true;
		
		// The check runs only under the "strict" setting; any other setting accepts every user.
		if(getPartitioningSetting().equalsIgnoreCase("strict") && !Boolean.TRUE.equals(mInPartitionCheckOnThread.get()))
		{
			try
			{
				if(this.getThreadContext() != null)
				{
					// While this flag is set, calls made during the check that come back into this
					// method return true at once instead of recursing. The finally block clears
					// the flag on every exit.
					mInPartitionCheckOnThread.set(Boolean.TRUE);

					//Retrieve the current user
					User currUser = this.getThreadContext();
					
					if(!currUser.isSystem() && !currUser.isAnonymous() && user != null)
					{
						String currUserOid = currUser.getOid();
						
						String userOid = user.getOid();
						
						// The same user, with OIDs compared ignoring case, is always accepted. So
						// are system or anonymous callers and a null user.
						if(currUserOid != null && userOid != null && currUserOid.compareToIgnoreCase(userOid) != 0)
						{
							List partitions = mPartitionModule.findUserPartitions(currUserOid);
							
							if(partitions != null && !partitions.isEmpty())
								result = isUserInSamePartition(partitions, user, null);
						}
					}
				}
			}
			catch(SystemBusinessException e)
			{
				throw e;
			}
			finally
			{
				mInPartitionCheckOnThread.remove();
			}
		}

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "isUserInSamePartition");

		return result;
	}
	
	public boolean isUserInSamePartition(String userOid) throws SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "isUserInSamePartition",
				new Object[] { userOid });
		
		// The lookup happens before the partitioning setting is read, so this costs a fetch even
		// when the check is off.
		UserBean userBean = getUserBeanByOid(userOid);
		
		User user = getUserFromUserBean(userBean);
		return isUserInSamePartition(user);
	}

	public List getCurrentUserPartitions() throws SystemBusinessException
	{
		List partitionList = null;

		// Returns null when partitioning is disabled or the caller is missing, system or
		// anonymous.
		if(!getPartitioningSetting().equalsIgnoreCase("disabled"))
		{
			User currUser = getThreadContext();
			
			if(currUser != null && !currUser.isSystem() && !currUser.isAnonymous())
			{
				partitionList = mPartitionModule.findUserPartitions(currUser.getOid());
			}
		}

		return partitionList;
	}
	
	public boolean isUserInSamePartition(List partitions, User resource, String resourceOid) throws SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "isUserInSamePartition",
				new Object[] { resourceOid });

		boolean result = true;

		// No partitions, or partitioning disabled, means no restriction, so the result stays true.
		// The same holds when the user cannot be found.
		if(partitions != null && !partitions.isEmpty() && !getPartitioningSetting().equalsIgnoreCase("disabled"))
		{
			User userBeingChecked = resource;
			
			//Retrieve userBean if user param was null
			if(userBeingChecked == null)
			{
				UserBean userBean = getUserBeanByOid(resourceOid);
				userBeingChecked = getUserFromUserBean(userBean);
			}
	
			//Make sure resource user was retrieved
			if(userBeingChecked != null)
			{
				Iterator partitionIterator = partitions.iterator();
				PartitionHelper partitionHelper = null;
				PartitionBean partition = null;
				boolean isMatch = true;
				HashMap partitionMap = new HashMap();
				String attributeType = null;
				
				while(partitionIterator.hasNext())
				{
					partitionHelper = (PartitionHelper) partitionIterator.next();
					partition = partitionHelper.getPartitionBean();

					//Check the policy
					isMatch = mMatchService.checkMatch(partition, userBeingChecked);

					attributeType = partitionHelper.getAttributeName();
					
					// Partitions sharing an attribute name are OR-ed: a single match sets that
					// name to true for good. Different attribute names are then AND-ed below. For
					// example, with dept=A, dept=B and country=C, the user must match A or B, and
					// also C.
					if(partitionMap.containsKey(attributeType))
					{
						//Only record a match if none has been found yet for this attribute
						if(!((Boolean)partitionMap.get(attributeType)).booleanValue())
						{
							//If this is a match
							if(isMatch)
								partitionMap.put(attributeType, new Boolean(isMatch));
						}
					}
					else
						partitionMap.put(attributeType, new Boolean(isMatch));
				}

				//Every partition attribute must have matched
				if(!partitionMap.isEmpty())
				{
					Iterator attribIterator = partitionMap.keySet().iterator();
					
					Boolean resultBoolean = null;
					
					while(result && attribIterator.hasNext())
					{
						resultBoolean = (Boolean)partitionMap.get(attribIterator.next());
						
						result = resultBoolean.booleanValue();
					}
				}
			} //null user object
		}
			
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "isUserInSamePartition");

		return result;
	}

	private SearchOptions setupSearchBase(SearchOptions options) throws SystemBusinessException, MethodCheckException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "setupSearchBase",
				new Object[] { options });

		SearchOptions newOptions = options;
		String searchBase = null;

		User currUser = getThreadContext();

		if(currUser != null)
		{
			String userOid = currUser.getOid();

			List partitions = mPartitionModule.findUserPartitions(userOid);

			Iterator itr = partitions.iterator();

			//Use the first partition that defines a search context
			while(itr.hasNext() && searchBase == null)
			{
				PartitionHelper helper = (PartitionHelper)itr.next();
				PartitionBean partition = helper.getPartitionBean();
				searchBase = partition.getSearchContext();
			}

			if(searchBase != null)
			{
				if(newOptions == null)
					newOptions = new SearchOptions();

				// A search base the caller already defined is kept; the partition's context only
				// fills an empty one. Options are created only when a search base was found, so a
				// null input can still be returned as null.
				if(!newOptions.isSearchBaseDefined())
					newOptions.setSearchBase(searchBase);
			}
		}
		
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "setupSearchBase");	

		return newOptions;
	}

	private void setupSearchPartition(Collection attributes) throws SystemBusinessException, MethodCheckException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "setupSearchPartition",
				new Object[] { attributes });

		if(attributes != null)
		{
			User currUser = this.getThreadContext();
	
			if(currUser != null && !currUser.isSystem())
			{
				String userOid = currUser.getOid();
	
				List partitions = mPartitionModule.findUserPartitions(userOid, 0);
	
				if(partitions != null && !partitions.isEmpty())
				{
					// The collection must be a Vector, because criteria are removed from it and
					// inserted into it in place.
					Vector attrVector = (Vector)attributes;
					
					Iterator partitionItr = partitions.iterator();
					PartitionBean partition = null;
					PartitionHelper partitionHelper = null;
					String partitionAttrName = null;
					String partitionAttrValue = null;
					String partitionAttrOp = null;
	
					while(partitionItr.hasNext())
					{
						partitionHelper = (PartitionHelper)partitionItr.next();
	
						partition = partitionHelper.getPartitionBean();
	
						partitionAttrName = partition.getAttributeName();
						partitionAttrValue = partition.getAttributeValue();
						partitionAttrOp = partition.getAttributeOperator();
	
						// Partitions without an attribute value add no criterion.
						if(partitionAttrValue != null)
						{
							Collection attributeSet = attributes;
							Iterator itr = attributeSet.iterator();
							SearchCriteria sc = null;
							String attrName = null;
							String attrValue = null;
							String attrOp = null;
	
							//Iterate over the search criteria
							while(itr.hasNext())
							{
								sc = (SearchCriteria)itr.next();
	
								attrName = sc.getAttributeName();
								attrValue = sc.getAttributeValue();
								attrOp = sc.getOperator();
	
								//Make sure the search criteria attribute name and op matches partition and that the attribute value is a wildcard
								if(attrName.equals(partitionAttrName) && attrOp.equals(partitionAttrOp) && attrValue.equals("*"))
								{
									//eliminate search criteria and override with partition criteria
									attrVector.remove(sc);
									break; //jump out of criteria loop
								}
							}
	
							//Add the partition search criteria to the start of the list
							attrVector.add(0, new SearchCriteria(partitionAttrName, partitionAttrOp, partitionAttrValue, true));
						}
					} //end partition loop
				}
			}
		} //null attributes parameter

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "setupSearchPartition");	
	}
	
	/**
	 * A null pattern never matches. The compare string must not be null. Both sides are
	 * lowercased, so matching ignores case.
	 */
	private boolean matchPattern(String pattern, String compareString)
	{
		boolean match = true;
		boolean justPassedWildcardToken = false;
		int matchPosition = 0;

		if(pattern == null)
			return false;

		//Convert each String to lowercase so that the compare is case-insensitive
		compareString = compareString.toLowerCase();
		
		PatternTokenizer tokenizer = new PatternTokenizer(pattern.toLowerCase());

		String token = null;

		while(match && tokenizer.hasMoreTokens())
		{
			token = tokenizer.nextToken();

			// An empty token from the tokenizer stands for a wildcard; it only sets a flag and
			// consumes no characters.
			if(token.length() == 0)
			{
				//This is a wildcard token
				justPassedWildcardToken = true;
			}
			else if(justPassedWildcardToken)
			{
				//User just passed a wildcard token -- the match must occur at the end
				justPassedWildcardToken = false;

				String targetSubstring = compareString.substring(matchPosition);

				// After a wildcard the token is matched at its last occurrence in the rest of the
				// string. For example, with "abcbc" and the token "bc" from position 1,
				// lastIndexOf gives 2, so matchPosition becomes 1 + 2 + 2 = 5, the end of the
				// string.
				int pos = targetSubstring.lastIndexOf(token);

				if(pos == -1)
					match = false; //compare failed
				else
					matchPosition += pos + token.length(); //compare succeeded, advance compare position by length of last match - move to end
			}
			else
			{
				//User just passed a token that wasn't a wildcard -- the token must match right away
				justPassedWildcardToken = false;
				
				boolean result = compareString.startsWith(token, matchPosition);

				if(result)
					matchPosition += token.length(); //compare succeeded - advance compare position by length of the token
				else
					match = false; //compare failed
			}
		}

		// Unless the pattern ended with a wildcard, the whole compare string must have been
		// consumed; any leftover characters fail the match.
		if(justPassedWildcardToken == false && matchPosition < compareString.length())
			match = false;

		return match;
	}

	/**
	 * Transforms a filter string of the following format:
	 * attributeName1=attributeValue1,...,
	 * attributeNameN=attributeValueN into a Stack of value pairs:
	 * (name1, value1)
	 * .
	 * .
	 * .
	 * (nameN, valueN)
	 * Entries without a '=' are skipped.
	 */
	private Stack tokenizeDNFilter(String filter)
	{
		// Pairs are pushed left to right, so popping returns them in reverse order.
		// StringTokenizer skips empty entries, and a value may be an empty string, as in "a=".
		Stack result = new Stack();
		final String tokenSeparator = ",";
		
		if(filter != null)
		{
			StringTokenizer tokenizer = new StringTokenizer(filter, tokenSeparator);
			String token = null;
			
			while(tokenizer.hasMoreTokens())
			{
				token = tokenizer.nextToken();
				
				if(token != null)
				{
					token = token.trim();
					
					int sepPos = token.indexOf('=');
					
					if(sepPos != -1)
					{
						String name = token.substring(0, sepPos);
						String value = token.substring(sepPos+1);
						
						name = ((name != null) ? name.trim() : name);
						value = ((value != null) ? value.trim() : value);
						
						result.push(new ValuePair(name, value));
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Returns true when either argument is null or the first string holds no name=value pair.
	 * Returns false when the second string runs out of pairs first.
	 */
	private boolean matchPartition(String tokenizedUserPartition, String tokenizedInPartitions)
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "matchPartition",
				new Object[] { tokenizedUserPartition, tokenizedInPartitions });

		boolean isMatch = true;
		
		if(tokenizedUserPartition != null && tokenizedInPartitions != null)
		{
			tokenizedUserPartition = tokenizedUserPartition.toLowerCase().trim();
			tokenizedInPartitions = tokenizedInPartitions.toLowerCase().trim();
			Stack fullFilter = tokenizeDNFilter(tokenizedUserPartition);
			Stack partialFilter = tokenizeDNFilter(tokenizedInPartitions);
			
			ValuePair fullPair = null;
			ValuePair partialPair = null;
			
			String fullName = null;
			String fullValue = null;
			String partialName = null;
			String partialValue = null;
			
			// Both stacks pop their rightmost pair first, so the comparison runs from the end of
			// each string. Every pair of the first string must equal the pair at the same distance
			// from the end of the second. For example, "o=x,c=us" matches "ou=a,o=x,c=us", but not
			// "c=us" followed by "o=x".
			while(isMatch && !fullFilter.isEmpty())
			{
				fullPair = (ValuePair)fullFilter.pop();
				
				fullName = (String)fullPair.getPrimary();
				fullValue = (String)fullPair.getSecondary();
				
				if(!partialFilter.isEmpty())
				{
					partialPair = (ValuePair)partialFilter.pop();
					
					partialName = (String)partialPair.getPrimary();
					partialValue = (String)partialPair.getSecondary();
					
					if(fullName != null && partialName != null && fullName.equalsIgnoreCase(partialName))
					{
						if(fullValue == null || partialValue == null || !fullValue.equalsIgnoreCase(partialValue))
							isMatch = false;
					}
					else
						isMatch = false; //a name pair does not exist in the second filter
				}
				else
					isMatch = false; //the partial filter ran out before the full filter
			} //end while
		} //end null check
			
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "matchPartition");	
			
		return isMatch;
	}
    
    /**
     * Finds groups matching the given attributes, returned as a paged list.
     */
	public PageIterator findGroupsByAttributes(Collection attributeSet, SearchOptions options)
	throws SystemBusinessException, MethodCheckException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "findGroupsByAttributes",
				new Object[] { attributeSet, options });

		// get authorization to execute this operation
		mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.findGroupsByAttributes");
		
		PagedList pageIterator = null;

		try
		{
			SearchOptions newOptions = options;
			
			// A partition search base is applied unless partitioning is disabled.
			if(!getPartitioningSetting().equalsIgnoreCase("disabled"))
				newOptions = setupSearchBase(newOptions);

			WmmSearchResults searchResults = mWmmManager.findGroupsByAttributes(attributeSet, newOptions);
			List resultList = searchResults.getMatches();
			
			// With no matches, nothing is saved and null is returned.
			if (resultList != null && !resultList.isEmpty())
			{
				//Create a new transaction identifier
				Class beanClass = TempUserGroupBean.class;
				String entityType = beanClass.getName();
				String transactionInformation = "Wmm search result set";

				// The identifier is stored on every temp row and used in the query's WHERE clause,
				// so the paged list returns only this search's rows.
				String searchTransactionOid = mTransactionInfoManager.createIdentifier(null, null, entityType, transactionInformation);
				transactionOid = searchTransactionOid;
	
				Iterator iterator = resultList.iterator();
							
				//Construct and save temporary group beans containing the group's display name and distinguished name
				while (iterator.hasNext())
				{
					GroupSearchResult result = (GroupSearchResult) iterator.next();
					
					String displayName = result.getDisplayName();
					String distinguishedName = result.getDistinguishedName();
	
					//Construct a temp user group bean object that represents the current group result
					TempUserGroupBean tempUserGroupBean = new TempUserGroupBean();
					tempUserGroupBean.setTransactionOid(searchTransactionOid);
					tempUserGroupBean.setDisplayName(displayName);
					tempUserGroupBean.setDistinguishedName(distinguishedName);
					
					//Insert the temp user group bean into the temp group table
					mPersistenceModule.saveObject(tempUserGroupBean);
				}
				
				// Construct the query
				TableInfo groupTable = mPersistenceModule.getTableInfo(TempUserGroupBean.class);
				ColumnInfo displayNameColumn = groupTable.getColumn("DISPLAY_NAME");
				ColumnInfo distinguishedNameColumn = groupTable.getColumn("DISTINGUISHED_NAME");
				ColumnInfo transIDColumn = groupTable.getColumn("TRANSACTION_OID");
				
				SQLQuery sqlQuery = new SQLQuery();
				
				// Set select, from, criteria and order by
				sqlQuery.addSelect(displayNameColumn);
				sqlQuery.addSelect(distinguishedNameColumn);
				sqlQuery.addFrom(groupTable);
				Criteria criteria = new Criteria();
				criteria.addElement(transIDColumn, "=", searchTransactionOid);
				sqlQuery.setCriteria(criteria);
				sqlQuery.addOrderByAscending(displayNameColumn);
				

				// The page size is fixed at 10. The long limit is cast to int, so values above
				// Integer.MAX_VALUE wrap.
				int pageSize = 10;// set to a default
				long maxReturnedEntries = newOptions.getMaximumReturnedEntries();

				pageIterator = mPersistenceModule.getPagedList(sqlQuery, pageSize, (int)maxReturnedEntries);

				// Set the maximum list size
				pageIterator.setMaxSize(resultList.size());
				pageIterator.setResultBeyondMaxSize(searchResults.isOverLimit());
			}
		}
		catch (WmmException wex)
		{
			if (_logger.isErrorEnabled())
				_logger.error("err_usermod_unable_find_groups_wmmexc", "Configure", null, wex);
			throw new UserSystemBusinessException("err_usermod_unable_find_groups_wmmexc", wex);
		}
		catch (MappingException mex)
		{
			if (_logger.isErrorEnabled())
				_logger.error("err_usermod_unable_find_groups_mapexc", "Configure", null, mex);
			throw new UserSystemBusinessException("err_usermod_unable_find_groups_mapexc", mex);
		}
		catch (SQLException dex)
		{
			if (_logger.isErrorEnabled())
				_logger.error("err_usermod_unable_find_groups_sqlexc", "Configure", null, dex);
			throw new UserSystemBusinessException("err_usermod_unable_find_groups_sqlexc", dex);
		}
		
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "findGroupsByAttributes");

		return pageIterator;
	}
    /**
     * Holds the transaction id of the last directory search and the current sort order as instance
     * state, so both carry over between calls on the same instance.
     */



    /**
     * Find users by attributes
     *
     * @param collection the set of attributes
     * @return the pagedlist of users
     * @throws com.ibm.workplace.elearn.module.SystemBusinessException
     * @throws com.ibm.workplace.elearn.permissions.MethodCheckException
     */
    public PageIterator findUsersByAttributes(Collection collection, SearchOptions controls)
            throws SystemBusinessException, MethodCheckException {

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "findUsersByAttributes", new Object[] { collection, controls });
        }

        // The permission check runs before any directory or database work.
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.findUsersByAttributes");

        PagedList results = null;
        String partitioningSetting = null;

        try {
            SearchOptions ctrls = controls;

            partitioningSetting = getPartitioningSetting();
            // Unless partitioning is "disabled" (any case), the criteria get partition entries and
            // the options get a search base before the directory search.
            if (!partitioningSetting.equalsIgnoreCase("disabled")) {
                setupSearchPartition(collection);

                // setup the searchbase so we can pass the returned wmmSearchResults to the
                // backend search
                ctrls = setupSearchBase(ctrls);
            }

            WmmSearchResults wmmSearchObj = mWmmManager.findUsersByAttributes(collection,
                    ctrls);

            List users = wmmSearchObj.getMatches();

            // With no directory matches, nothing is written and results stays null, so callers
            // must handle a null return.
            if ((users != null) && (!users.isEmpty())) {

                // generate a transaction id to store wmm search resultset for this transaction in
                // temporary table
                String tempUserGroupBeanClassStr = TempUserGroupBean.class.getName();
                // Every temp row for this search carries this id. The query below filters on it,
                // so it only sees this search's rows.
                String searchTransactionOid = this.mTransactionInfoManager.createIdentifier(null, null,
                        tempUserGroupBeanClassStr, "Wmm search result set");
                transactionOid = searchTransactionOid;

                // insert as part of transaction

                String displayName = null, distinguishedName = null, ldapId = null;
                TempUserGroupBean tempUserGroupBean = null;
                UserSearchResult searchResult = null;
                Iterator iter = users.iterator();

                // One temp row per directory match, saved in iteration order; duplicate matches
                // become duplicate rows.
                while (iter.hasNext()) {
                    searchResult = (UserSearchResult) iter.next();
                    displayName = searchResult.getDisplayName();
                    distinguishedName = searchResult.getDistinguishedName();
                    ldapId = searchResult.getLdapId();
                    tempUserGroupBean = new TempUserGroupBean();
                    tempUserGroupBean.setTransactionOid(searchTransactionOid);
                    tempUserGroupBean.setDisplayName(displayName);
                    tempUserGroupBean.setDistinguishedName(distinguishedName);
                    tempUserGroupBean.setLdapId(ldapId);
                    this.mPersistenceModule.saveObject(tempUserGroupBean);
                }

                boolean searchWmmOnly = false;

                // With no options given, the usr table join is used.
                if (controls != null) {
                    searchWmmOnly = controls.getSearchWmmOnly();
                }

                TableInfo tmpGroupTableInfo = this.mPersistenceModule
                        .getTableInfo(TempUserGroupBean.class);
                TableInfo usrTableInfo = this.mPersistenceModule
                        .getTableInfo(UserBean.class);
                ColumnInfo activeColumn = null;
                ColumnInfo tmpGroupDispNameColumn = null, usrDispNameColumn = null;
                ColumnInfo tmpGroupDistinguishedNameColumn = null, usrDistnguishedNameColumn = null;
                ColumnInfo tmpGroupLdapIdColumn = null, usrLdapIdColumn = null;
                ColumnInfo tmpGroupTxnIdColumn = null;
                ColumnInfo usrOidColumn = null;
                SQLQuery wmmSearchResultsQuery = new SQLQuery();
                Criteria criteria = new Criteria();

                // for ldap only search, select the searched values right from the temp table, we are
                // not searching usr table
                if (searchWmmOnly) {
                    tmpGroupDispNameColumn = tmpGroupTableInfo.getColumn("DISPLAY_NAME");
                    tmpGroupDistinguishedNameColumn = tmpGroupTableInfo
                            .getColumn("DISTINGUISHED_NAME");
                    tmpGroupLdapIdColumn = tmpGroupTableInfo.getColumn("LDAP_ID");
                    tmpGroupTxnIdColumn = tmpGroupTableInfo.getColumn("TRANSACTION_OID");
                    wmmSearchResultsQuery.addSelect(tmpGroupDispNameColumn);
                    wmmSearchResultsQuery.addSelect(tmpGroupDistinguishedNameColumn);
                    wmmSearchResultsQuery.addSelect(tmpGroupLdapIdColumn);
                    criteria.addElement(tmpGroupTxnIdColumn, "=", searchTransactionOid);
                }
                else {
                    activeColumn = usrTableInfo.getColumn("ACTIVE");
                    usrDispNameColumn = usrTableInfo.getColumn("DISPLAY_NAME");
                    usrDistnguishedNameColumn = usrTableInfo.getColumn("DISTINGUISHED_NAME");
                    usrLdapIdColumn = usrTableInfo.getColumn("LDAP_ID");
                    tmpGroupDistinguishedNameColumn = tmpGroupTableInfo
                            .getColumn("DISTINGUISHED_NAME");
                    tmpGroupTxnIdColumn = tmpGroupTableInfo.getColumn("TRANSACTION_OID");
                    usrOidColumn = usrTableInfo.getColumn("OID");
                    wmmSearchResultsQuery.addSelect(usrDispNameColumn);
                    wmmSearchResultsQuery.addSelect(usrDistnguishedNameColumn);
                    wmmSearchResultsQuery.addSelect(usrOidColumn);
                    wmmSearchResultsQuery.addSelect(usrLdapIdColumn);
                    criteria.addElement(activeColumn, "=", new Boolean(true)); // always search
                    // active users
                    criteria.addElement(usrDistnguishedNameColumn, "=", tmpGroupDistinguishedNameColumn);

                    criteria.addElement(tmpGroupTxnIdColumn, "=", searchTransactionOid);
                }

                wmmSearchResultsQuery.setCriteria(criteria);

                // return the results sorted by display name
                wmmSearchResultsQuery.addOrderByAscending(searchWmmOnly ? tmpGroupDispNameColumn : usrDispNameColumn);

                // Pages of 10 rows, capped at the caller's maximum, narrowed to int.
                results = this.mPersistenceModule.getPagedList(wmmSearchResultsQuery, 10,
                        (int) ctrls.getMaximumReturnedEntries());
                // don't try to fetch over maxentries
                results.setMaxSize(users.size());
                // Overflow comes from the directory search, not from counting rows here.
                results.setResultBeyondMaxSize(wmmSearchObj.isOverLimit());
            }

        }
        catch (WmmException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_wmmexc", "Configure", null, e);
            }

            // Each failure type is wrapped with its own message key, so the cause stays visible to
            // callers.
            throw new UserSystemBusinessException("err_usermod_unable_find_users_wmmexc", e);
        }
        catch (MappingException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_mapexc", "Configure", null, e);
            }

            throw new UserSystemBusinessException("err_usermod_unable_find_users_mapexc", e);
        }
        catch (SQLException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_sqlexc", "Configure", null, e);
            }

            throw new UserSystemBusinessException("err_usermod_unable_find_users_sqlexc", e);
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "findUsersByAttributes");
        }

        return results;
    }

    private int getUserSearchSortOrderCriteria() {
        return this.mUserSearchSortOrderCriteria;
    }

    private void setUserSearchSortCriteria(int searchCriteria) {
        this.mUserSearchSortOrderCriteria = searchCriteria;
    }

    /**
     * Adds the sort column to the select list when it is not already selected. Codes 1 and default
     * need nothing, because distinguished name and display name are always selected.
     */
    private void addRequiredSearchSortOrderSelects(SQLQuery query, TableInfo usrTableInfo) {
        int sortOrderCriteria = getUserSearchSortOrderCriteria();

        switch (sortOrderCriteria) {
        case 2:
            query.addSelect(usrTableInfo.getColumn("COMMON_NAME"));
            break;
        case 3:
            query.addSelect(usrTableInfo.getColumn("FIRST_NAME"));
            break;
        case 4:
            query.addSelect(usrTableInfo.getColumn("LAST_NAME"));
            break;

            // do nothing for default
        default:
            break;
        }
    }

    /**
     * Sort order codes: 1 distinguished name, 2 common name, 3 first name, 4 last name, anything
     * else display name.
     */
    private ColumnInfo getUserSearchSortOrderCriteriaColumnInfo(TableInfo usrTableInfo) {
        ColumnInfo searchCriteriaColumn = null;
        int sortOrderCriteria = getUserSearchSortOrderCriteria();

        switch (sortOrderCriteria) {
        case 1:
            searchCriteriaColumn = usrTableInfo.getColumn("DISTINGUISHED_NAME");
            break;
        case 2:
            searchCriteriaColumn = usrTableInfo.getColumn("COMMON_NAME");
            break;
        case 3:
            searchCriteriaColumn = usrTableInfo.getColumn("FIRST_NAME");
            break;
        case 4:
            searchCriteriaColumn = usrTableInfo.getColumn("LAST_NAME");
            break;

            // DISPLAY NAME is the default
        default:
            searchCriteriaColumn = usrTableInfo.getColumn("DISPLAY_NAME");
            break;
        }

        return searchCriteriaColumn;
    }

    /**
     * Searches active users in the usr table by type, search base, profiles, roles and attribute
     * criteria. Results are sorted by the current sort order and capped at the maximum returned
     * entries, with overflow flagged.
     */
    private PagedList findUsersInUsrTable(UserSearchCriteria userSearchCriteria,
            SearchOptions searchOptions, int transactionId) throws MappingException, SQLException,
            SystemBusinessException, MethodCheckException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "findUsersInUsrTable", new Object[] {
                    userSearchCriteria, searchOptions, new Integer(transactionId) });
        }

        TableInfo usrTableInfo = this.mPersistenceModule.getTableInfo(UserBean.class);
        ColumnInfo activeColumn = usrTableInfo.getColumn("ACTIVE");
        ColumnInfo displayNameColumn = usrTableInfo.getColumn("DISPLAY_NAME");
        ColumnInfo distnguishedNameColumn = usrTableInfo.getColumn("DISTINGUISHED_NAME");
        ColumnInfo ldapIdColumn = usrTableInfo.getColumn("LDAP_ID");
        ColumnInfo usrOidColumn = usrTableInfo.getColumn("OID");
        ColumnInfo searchCriteriaColumn = getUserSearchSortOrderCriteriaColumnInfo(usrTableInfo);

        TableInfo instructorTableInfo = this.mPersistenceModule.getTableInfo(InstructorBean.class);
        ColumnInfo instUserOidColumn = instructorTableInfo.getColumn("USER_OID");

        TableInfo usrInProfileTableInfo = this.mPersistenceModule.getTableInfo(UserInProfileBean.class);
        ColumnInfo attrOidColumn = usrInProfileTableInfo.getColumn("ATTRIBUTE_OID");
        ColumnInfo usrProfileUserOidColumn = usrInProfileTableInfo.getColumn("USER_OID");

        TableInfo appliedRoleTableInfo = this.mPersistenceModule.getTableInfo(AppliedRoleAssignment.class);
        ColumnInfo roleOidColumn = appliedRoleTableInfo.getColumn("ROLE_OID");
        ColumnInfo appliedRoleUserOidColumn = appliedRoleTableInfo.getColumn("USER_OID");

        SQLQuery query = null;
        Criteria criteria = null;

        query = new SQLQuery();

        criteria = new Criteria();
        query.addSelect(displayNameColumn);
        query.addSelect(distnguishedNameColumn);
        query.addSelect(usrOidColumn);
        query.addSelect(ldapIdColumn);

        addRequiredSearchSortOrderSelects(query, usrTableInfo);
        query.addOrderByAscending(searchCriteriaColumn);

        // always search active users
        criteria.addElement(activeColumn, "=", new Boolean(true));

        // take care of search base
        String searchBase = searchOptions.getSearchBase();

        // Search base is a case-insensitive suffix match on the distinguished name. Base
        // "o=example" matches "cn=x,o=example" as "CN=X,O=EXAMPLE" LIKE "%O=EXAMPLE". A null or
        // empty base adds no filter.
        if ((searchBase != null) && (searchBase.length() > 0)) {
            Criteria searchBaseCriteria = new Criteria();
            ColumnInfo searchBaseColumn = new ColumnInfo(usrTableInfo, "UPPER("
                    + distnguishedNameColumn.getColumnName() + ")", Types.VARCHAR);

            searchBaseCriteria.addElement(searchBaseColumn, " LIKE ", "%" + searchBase.toUpperCase());
            criteria.addElement(searchBaseCriteria);
        }

        // search by required user bean attributes ( if any )
        int usrType = userSearchCriteria.getUserType();

        // Students are all active users except those listed as instructors. With no instructors,
        // no exclusion is added. Instructors are found by joining the instructor table on the user
        // oid.
        if (usrType != UserSearchCriteria.TYPE_ALL) {
            if (usrType == UserSearchCriteria.TYPE_STUDENT) {
                List instUserOids = getInstructorUserOids();

                if (!instUserOids.isEmpty()) {
                    criteria.addElement(usrOidColumn, " NOT IN ", instUserOids);
                }
            }
            else if (usrType == UserSearchCriteria.TYPE_INSTRUCTOR) {
                criteria.addElement(usrOidColumn, "=", instUserOidColumn);
            }
        }

        // search by profile ( if any )
        List userProfiles = userSearchCriteria.getProfiles();

        // Profile and role filters each join their own table on the user oid and keep users whose
        // attribute or role oid is in the given list. An empty list adds neither the join nor the
        // filter.
        if (!userProfiles.isEmpty()) {
            criteria.addElement(usrOidColumn, "=", usrProfileUserOidColumn);
            criteria.addElement(attrOidColumn, " IN ", userProfiles);
        }

        // search by role ( if any )
        List appliedRoles = userSearchCriteria.getRoles();

        if (!appliedRoles.isEmpty()) {
            criteria.addElement(usrOidColumn, "=", appliedRoleUserOidColumn);
            criteria.addElement(roleOidColumn, " IN ", appliedRoles);
        }

        // end of search by profile and role

        // handle required core attributes
        Iterator iterSearchcriteria = userSearchCriteria.getAttributes().iterator();
        HashMap partitionCriteria = new HashMap();

        while (iterSearchcriteria.hasNext()) {
            SearchCriteria searchCriteria = (SearchCriteria) iterSearchcriteria.next();
            String attrName = searchCriteria.getAttributeName();
            String operator = searchCriteria.getOperator();
            String attrValue = searchCriteria.getAttributeValue();
            String dbOperator = "=";

            // "!=" maps to "<>"; any other operator is treated as "=".
            if (operator.equalsIgnoreCase("!=")) {
                dbOperator = "<>"; // ansi standard for not equal in db world
            }

            // Criteria without an attribute name or operator are skipped.
            if ((attrName == null) || (attrName.length() <= 0) || (operator == null)
                    || (operator.length() <= 0)) {
                continue;
            }

            // see if the value has any wildcard(*) chars., if it has then change the operator to
            // "LIKE"

            if (operator.equals("=")) {
                int starIndex = attrValue.indexOf('*');

                if (starIndex != -1) {
                    dbOperator = " LIKE ";
                    attrValue = attrValue.replace('*', '%'); // replace asterisk wth the db-character '%'
                }
            }

            ColumnInfo columnInfo = null;
            // The value is always lowercased, so every column used below must hold or produce
            // lowercase text to match.
            String newAttrValue = attrValue.toLowerCase();

            // search on a lowercase column where one exists for the attribute
            if (attrName.equals("FirstName")) {
                columnInfo = usrTableInfo.getColumn("FIRST_NAME_LOWER");
            }
            else if (attrName.equals("LastName")) {
                columnInfo = usrTableInfo.getColumn("LAST_NAME_LOWER");
            }
            else if (attrName.equals("LdapId")) {
                columnInfo = (ColumnInfo) this.mUsrAttributes.get(attrName);
            }
            else {
                columnInfo = new ColumnInfo(usrTableInfo, "LOWER("
                        + this.mUserManager.convertAttributeNameToColumnName(attrName) + ")",
                        Types.VARCHAR);
            }

            if (columnInfo != null) {
                // Partition criteria on the same attribute name are ORed inside one group, and
                // that group is ANDed with the rest. Two partition criteria on "ou" give (ou = a
                // OR ou = b). Later matches extend the group through the map, because it was
                // already added to the main criteria.
                if (searchCriteria.isPartitionCriteria()) {
                    // partition criteria on the same attribute are ORed together
                    if (partitionCriteria.containsKey(attrName)) {
                        Criteria partAttrCriteria = (Criteria) partitionCriteria.get(attrName);

                        partAttrCriteria.addOrOperator();
                        partAttrCriteria.addElement(columnInfo, dbOperator, newAttrValue);
                    }
                    else {
                        Criteria partAttrCriteria = new Criteria();

                        partAttrCriteria.addElement(columnInfo, dbOperator, newAttrValue);
                        criteria.addCritera(partAttrCriteria);

                        partitionCriteria.put(attrName, partAttrCriteria);
                    }
                }
                else {
                    criteria.addElement(columnInfo, dbOperator, newAttrValue);
                }
            }
        }

        query.setCriteria(criteria);

        // fetch one entry beyond max entries to detect whether more matches exist

        int maxEntries = (int) searchOptions.getMaximumReturnedEntries();
        PagedList results = null;

        // Fetch one row past the limit so overflow can be detected. With a maximum of 50, a 51st
        // row sets the beyond-max flag and caps the list at 50.
        results = this.mPersistenceModule.getPagedList(query, 10, maxEntries + 1);

        boolean moreThanMaxEntries = results.getNumRecs() > maxEntries;

        results.setResultBeyondMaxSize(moreThanMaxEntries);

        if (moreThanMaxEntries) {
            results.setMaxSize(maxEntries);
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "findUsersInUsrTable");
        }

        return results;
    }

    /**
     * True when every named criterion maps to a usr table attribute. Criteria with a null or empty
     * name are ignored, so an empty collection gives true.
     */
    private boolean hasUsrTableAttrsOnly(Collection attrSet) throws MappingException, SQLException,
            SystemBusinessException, MethodCheckException {
        Iterator itr = attrSet.iterator();
        SearchCriteria searchCriteria = null;
        String attrName = null;
        boolean hasUsrAttrsOnly = true;

        while (itr.hasNext()) {
            searchCriteria = (SearchCriteria) itr.next();
            attrName = searchCriteria.getAttributeName();

            if ((attrName != null) && (attrName.length() > 0)
                    && (this.mUsrAttributes.get(attrName) == null)) {
                // Not a usr table attribute
                hasUsrAttrsOnly = false;
                break;
            }
        }

        return hasUsrAttrsOnly;
    }
    /**
     * Finds users by attributes, profile, role or user type, and looks up instructors and the
     * anonymous user. Directory searches go through WmmMgr, and table queries go through the
     * persistence module. Searches return paged lists of 10 rows per page.
     */


    public PageIterator findUsersByCriteria(UserSearchCriteria searchCriteria,
                                            SearchOptions options) throws SystemBusinessException,
            MethodCheckException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(UserModuleImpl.class.getName(), "findUsersByCriteria", new Object[] {
                    searchCriteria, options});
        }
        // The permission check runs before any table or directory access. A refusal surfaces as
        // MethodCheckException and nothing is queried.
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.findUsersByCriteria");
        PagedList usersPL = null;

        SQLQuery query = new SQLQuery();
        Criteria c01 = new Criteria();

        try {
            // User table items:
            TableInfo usrTable = this.mPersistenceModule.getTableInfo(UserBean.class);
            ColumnInfo usrActive = usrTable.getColumn("ACTIVE");
            ColumnInfo usrDisplayName = usrTable.getColumn("DISPLAY_NAME");
            ColumnInfo usrDistinguishedName = usrTable.getColumn("DISTINGUISHED_NAME");
            ColumnInfo usrLdapId = usrTable.getColumn("LDAP_ID");

            ColumnInfo usrOid = usrTable.getColumn("OID");

            // The sort column is resolved once against the usr table and used as the order-by in
            // every branch that queries that table.
            ColumnInfo orderByClmn = getUserSearchSortOrderCriteriaColumnInfo(usrTable);

            // User in profile items:
            TableInfo usrInProfileTable = this.mPersistenceModule
                    .getTableInfo(UserInProfileBean.class);
            ColumnInfo usrInProfileAttrOid = usrInProfileTable.getColumn("ATTRIBUTE_OID");
            ColumnInfo usrInProfileUserOid = usrInProfileTable.getColumn("USER_OID");

            // User has role in role assignment table items:
            TableInfo roleInRoleAssignmentTable = this.mPersistenceModule
                    .getTableInfo(AppliedRoleAssignment.class);
            ColumnInfo roleInRoleAssignmentRoleOid = roleInRoleAssignmentTable
                    .getColumn("ROLE_OID");
            ColumnInfo roleInRoleAssignmentUserOid = roleInRoleAssignmentTable
                    .getColumn("USER_OID");

            // Instructor bean table items
            TableInfo instructorTable = this.mPersistenceModule.getTableInfo(InstructorBean.class);
            ColumnInfo instructorUserOid = instructorTable.getColumn("USER_OID");

            Collection searchCriteriaItems = searchCriteria.getAttributes();

            // getPartitioningSetting must not return null, because equalsIgnoreCase is called on
            // the result.
            String partitioningSetting = getPartitioningSetting();
            // Any value other than "disabled", in any letter case, turns partitioning on. The
            // criteria collection is adjusted and options is replaced. This happens before the
            // attribute check below, so that check sees the collection as setupSearchPartition
            // left it.
            if (!partitioningSetting.equalsIgnoreCase("disabled")) {
                setupSearchPartition(searchCriteriaItems);
                options = setupSearchBase(options);
            }

            // There are three outcomes. With attributes, the search goes to the usr table or the
            // directory. With no attributes but a profile, role or user type, it goes to the usr
            // table alone. With none of these, no query runs and null is returned.
            if (searchCriteriaItems != null && !searchCriteriaItems.isEmpty()) { // -- Search for
                // individual
                // or multiple
                // attributes

                boolean searchWmmOnly = options != null ? options.getSearchWmmOnly() : false;

                // Check whether the search criteria contains only attributes held in the usr table.
                boolean usrTableAttrsOnly = hasUsrTableAttrsOnly(searchCriteriaItems);

                // if not limited to wmm and only usr table attributes are asked for, search usr table only, not wmm.
                if (!searchWmmOnly && usrTableAttrsOnly) {
                    // Only usr-table attributes were asked for and the search isn't limited to the
                    // directory, so the directory is skipped entirely. The last argument is 0
                    // here, whereas the over-limit fallback below passes the directory match
                    // count.
                    usersPL = findUsersInUsrTable(searchCriteria, options, 0);
                } else {// search wmm and/or usr table as follows:
                    // -- get list of users based on criteria specified from wmm
                    WmmSearchResults wmmSearchResults = this.mWmmManager.findUsersByAttributes(
                            searchCriteriaItems, options);

                    // -- from list of users select those that meet elearning
                    // -- criteria
                    boolean isOverLimit = wmmSearchResults.isOverLimit();
                    // getMatches must not return null, since size() is called on it straight away.
                    List searchResults = wmmSearchResults.getMatches();
                    int numOfResults = searchResults.size();

                    // The directory hit its limit, but the attributes all live in the usr table.
                    // That table is searched instead, and the directory match count is passed
                    // along.
                    if (isOverLimit && !searchWmmOnly && usrTableAttrsOnly) { // wmm over limit, fall back to
                        // search usr table.
                        usersPL = findUsersInUsrTable(searchCriteria, options, numOfResults);
                    } else {

                        // -- Insert the matches into a temporary table.

                        TableInfo tempUserGroupTable = this.mPersistenceModule
                                .getTableInfo(TempUserGroupBean.class);

                        // TempUserGroup table
                        ColumnInfo tempUserGroupDN = tempUserGroupTable
                                .getColumn("DISTINGUISHED_NAME");
                        ColumnInfo tempUserGroupTransOid = tempUserGroupTable
                                .getColumn("TRANSACTION_OID");

                        // With no matches, nothing is written to the temporary table and no
                        // transaction identifier is created.
                        if (searchResults != null && !searchResults.isEmpty()) {
                            String tempTableName = TempUserGroupBean.class.getName();
                            // get transaction
                            String searchTransactionOid = this.mTransactionInfoManager.createIdentifier(
                                    null, null, tempTableName, "Wmm search result set");
                            this.transactionOid = searchTransactionOid;

                            UserSearchResult wmmUser = null;
                            String dName = null;
                            String distName = null;
                            String userId = null;
                            TempUserGroupBean tempUserBean = null;

                            // Writes one temporary row per directory match, so 25 matches means 25
                            // inserts, all tagged with the same identifier.
                            for (Iterator itr = searchResults.iterator(); itr.hasNext();) { // foreach
                                // search
                                // result
                                // add
                                // to
                                // TempUserGroup
                                // table
                                wmmUser = (UserSearchResult) itr.next();

                                dName = wmmUser.getDisplayName();
                                distName = wmmUser.getDistinguishedName();
                                userId = wmmUser.getLdapId();

                                tempUserBean = new TempUserGroupBean();
                                tempUserBean.setTransactionOid(searchTransactionOid);
                                tempUserBean.setDisplayName(dName);
                                tempUserBean.setDistinguishedName(distName);
                                tempUserBean.setLdapId(userId);
                                this.mPersistenceModule.saveObject(tempUserBean);
                            }

                            // A directory-only search reads the temporary rows directly. It
                            // returns matches whether or not they have a usr-table row, and it
                            // ignores the user type, profile and role filters.
                            if (searchWmmOnly) {
                                ColumnInfo tempUserGroupDName = tempUserGroupTable
                                        .getColumn("DISPLAY_NAME");
                                ColumnInfo tempUserGroupLdapId = tempUserGroupTable
                                        .getColumn("LDAP_ID");

                                getUserSearchSortOrderCriteriaColumnInfo(tempUserGroupTable);

                                query.addSelect(tempUserGroupDName);
                                query.addSelect(tempUserGroupDN);
                                query.addSelect(tempUserGroupLdapId);
                                query.addOrderByAscending(tempUserGroupDName);

                                // Only rows saved under this search's identifier are returned.
                                c01.addElement(tempUserGroupTransOid, "=", searchTransactionOid);
                            } else {
                                /*
                                 * Select the users from the criteria matching db tables.
                                 */

                                // Add elements to the criteria object
                                query.addSelect(usrDisplayName);
                                query.addSelect(usrDistinguishedName);
                                query.addSelect(usrOid); // needed for sorting
                                query.addSelect(usrLdapId);
                                addRequiredSearchSortOrderSelects(query, usrTable);
                                query.addOrderByAscending(orderByClmn);

                                // Inactive users are excluded.
                                c01.addElement(usrActive, "=", new Boolean(true));

                                // Compare distinguished name in wmm temp table to valid
                                // distinguished names from matching users in the elearning user
                                // table
                                // so that users from search return only matches from current
                                // transaction and searched wmm list that are in now present in User
                                // table
                                c01.addElement(usrDistinguishedName, "=", tempUserGroupDN);

                                // Ensure that only the search results from this transaction are
                                // compared.
                                c01.addElement(tempUserGroupTransOid, "=", searchTransactionOid);

                                // Student means every user who is not an instructor. Instructor
                                // means users with a row in the instructor table. TYPE_ALL adds no
                                // filter.
                                int profileType = searchCriteria.getUserType();
                                if (profileType != UserSearchCriteria.TYPE_ALL) {
                                    if (profileType == UserSearchCriteria.TYPE_STUDENT) { // only
                                        // students
                                        // -- get instructors then exclude them from the results
                                        // -- add criteria to exclude instructor's user oids from
                                        // -- returned results then only students are returned
                                        List instructorUserOids = getInstructorUserOids();
                                        // An empty list is skipped because "NOT IN ()" is not
                                        // valid SQL. With no instructors at all, every active
                                        // match counts as a student.
                                        if (!instructorUserOids.isEmpty()) {
                                            c01.addElement(usrOid, " NOT IN ", instructorUserOids);
                                        }
                                    } else { // only instructors
                                        if (profileType == UserSearchCriteria.TYPE_INSTRUCTOR) {
                                            // Joins on the instructor table, so only users who
                                            // have an instructor row remain.
                                            c01.addElement(usrOid, "=", instructorUserOid);
                                        }
                                    }
                                }

                                // If profiles specified, add criteria for matching user oids with
                                // profile ids
                                List profiles = searchCriteria.getProfiles();
                                // getProfiles must not return null. When it has entries, the user
                                // must belong to one of the listed profiles.
                                if (!profiles.isEmpty()) {
                                    c01.addElement(usrOid, "=", usrInProfileUserOid);
                                    c01.addElement(usrInProfileAttrOid, " IN ", profiles);
                                }

                                // If roles specified, add criteria for matching user oids with
                                // instance role ids
                                List roles = searchCriteria.getRoles();
                                // getRoles must not return null. When it has entries, the user
                                // must hold one of the listed roles.
                                if (!roles.isEmpty()) {
                                    c01.addElement(usrOid, "=", roleInRoleAssignmentUserOid);
                                    c01.addElement(roleInRoleAssignmentRoleOid, " IN ", roles);
                                }

                            }

                            // Set the criteria object
                            query.setCriteria(c01);

                            // Get the results as a paged list
                            usersPL = this.mPersistenceModule.getPagedList(query, 10, (int) options
                                    .getMaximumReturnedEntries());
                            // The maximum size records the directory match count, not the joined
                            // row count. For example, 50 directory matches of which 30 are active
                            // usr-table users still give a maximum size of 50. The over-limit flag
                            // is passed on unchanged.
                            usersPL.setMaxSize(numOfResults);
                            usersPL.setResultBeyondMaxSize(isOverLimit);
                        } else {
                            // No temporary row carries this identifier, so the query returns an
                            // empty list. That list still reports the directory's over-limit flag,
                            // with a maximum size of 0.
                            c01.addElement(tempUserGroupTransOid, "=", "NOT_FOUND");
                            query.setCriteria(c01);

                            // Get the results as a paged list
                            usersPL = this.mPersistenceModule.getPagedList(query, 10, (int) options
                                    .getMaximumReturnedEntries());
                            usersPL.setResultBeyondMaxSize(isOverLimit);
                            usersPL.setMaxSize(0);
                        }
                    }
                }
            }
            /*
             * Here if no attribute search params are given
             */
            else if (searchCriteria.isProfileDefined() || searchCriteria.isRoleDefined()
                    || searchCriteria.isUserTypeDefined()) {// --
                // search
                // on
                // user
                // type,
                // profile,
                // and/or
                // role
                // only

                // Add elements to the criteria object
                query.addDistinctSelect(usrDisplayName);
                query.addSelect(usrDistinguishedName);
                query.addSelect(usrOid); // needed for sorting
                query.addSelect(usrLdapId);
                addRequiredSearchSortOrderSelects(query, usrTable);
                query.addOrderByAscending(orderByClmn);

                // The same active, user type, profile and role filters as in the directory path
                // apply here, but they are evaluated against the usr table alone.
                c01.addElement(usrActive, "=", new Boolean(true));

                int profileType = searchCriteria.getUserType();
                if (profileType != UserSearchCriteria.TYPE_ALL) {
                    if (profileType == UserSearchCriteria.TYPE_STUDENT) { // only students -- get
                        // instructors then
                        // exclude them from the
                        // results -- add criteria
                        // to exclude instructor's
                        // user oids from -- returned
                        // results then only students
                        // are returned
                        List instructorUserOids = getInstructorUserOids();
                        // Skipped when empty, for the same reason as above: "NOT IN ()" is not
                        // valid SQL.
                        if (!instructorUserOids.isEmpty()) {
                            c01.addElement(usrOid, " NOT IN ", instructorUserOids);
                        }
                    } else { // only instructors
                        if (profileType == UserSearchCriteria.TYPE_INSTRUCTOR) {
                            c01.addElement(usrOid, "=", instructorUserOid);
                        }
                    }
                }

                // If profiles specified, add criteria for matching user oids with profile ids
                List profiles = searchCriteria.getProfiles();
                // getProfiles and getRoles must not return null on this path either.
                if (!profiles.isEmpty()) {
                    c01.addElement(usrOid, "=", usrInProfileUserOid);
                    c01.addElement(usrInProfileAttrOid, " IN ", profiles);
                }

                // If roles specified, add criteria for matching user oids with instance role ids
                List roles = searchCriteria.getRoles();
                if (!roles.isEmpty()) {
                    c01.addElement(usrOid, "=", roleInRoleAssignmentUserOid);
                    c01.addElement(roleInRoleAssignmentRoleOid, " IN ", roles);
                }

                // Set the criteria object
                query.setCriteria(c01);

                // Get the results as a paged list
                usersPL = this.mPersistenceModule.getPagedList(query, 10, (int) options
                        .getMaximumReturnedEntries());

            }
        } catch (WmmException wmmE) {
            // Every failure is logged under its own message key and rethrown as
            // UserSystemBusinessException. Directory, mapping and SQL failures get separate keys,
            // so callers see which layer failed.
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_wmmexc",
                        "Configure", null, wmmE);
            }
            throw new UserSystemBusinessException(
                    "err_usermod_unable_find_users_wmmexc", wmmE);
        } catch (MappingException mapE) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_mapexc",
                        "Configure", null, mapE);
            }
            throw new UserSystemBusinessException(
                    "err_usermod_unable_find_users_mapexc", mapE);
        } catch (SQLException sE) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_sqlexc",
                        "Configure", null, sE);
            }
            throw new UserSystemBusinessException(
                    "err_usermod_unable_find_users_sqlexc", sE);
        }

        // Exit tracing only happens on a normal return; the catch blocks above always throw.
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(UserModuleImpl.class.getName(), "findUsersByCriteria");
        }
        return usersPL;
    }

    /**
     * <p>
     * This method is used to obtain the anonymous user object.
     */
    public User getAnonymousUser() {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(UserModuleImpl.class.getName(), "getAnonymousUser");
        }
        User user = this.mUserManager.getAnonymousUser();

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(UserModuleImpl.class.getName(), "getAnonymousUser");
        }
        return user;
    }

    /**
     * <p>
     * This function is used to obtain a copy of the anonymous user object.
     */
    public User getCopyOfAnonymousUser() {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(UserModuleImpl.class.getName(), "getCopyOfAnonymousUser");
        }
        User user = this.mUserManager.getCopyOfAnonymousUser();

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(UserModuleImpl.class.getName(), "getCopyOfAnonymousUser");
        }
        return user;
    }

    public List getCustomAttributes() {
        return this.mUserManager.getCustomAttributes();
    }

    /**
     * Returns the distinguished names of active users who have an instructor row. Null names are
     * dropped, and the list is empty when there are no such users.
     */
    private List getInstructorDistinguishedNames() throws SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(UserModuleImpl.class.getName(), "getInstructorDistinguishedNames");
        }
        Vector distinguishedNames = new Vector();
        try {
            // User table items:
            TableInfo usrTable = this.mPersistenceModule.getTableInfo(UserBean.class);
            ColumnInfo usrActive = usrTable.getColumn("ACTIVE");
            ColumnInfo usrDistinguishedName = usrTable.getColumn("DISTINGUISHED_NAME");
            ColumnInfo usrOid = usrTable.getColumn("OID");

            TableInfo instructorTable = this.mPersistenceModule.getTableInfo(InstructorBean.class);
            ColumnInfo instructorUserOid = instructorTable.getColumn("USER_OID");

            Criteria c = new Criteria();
            c.addElement(usrActive, "=", new Boolean(true));
            c.addElement(usrOid, "=", instructorUserOid);

            SQLQuery query = new SQLQuery();
            query.addSelect(usrDistinguishedName);
            query.setCriteria(c);

            // Column 0 is the only selected column, the distinguished name.
            ValueList vl = this.mPersistenceModule.getListOfValues(query);
            while (vl.next()) {
                String distinguishedName = vl.getString(0);
                if (distinguishedName != null) {
                    distinguishedNames.add(distinguishedName);
                }
            }
        } catch (MappingException mapE) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_mapexc",
                        "Configure", null, mapE);
            }
            throw new UserSystemBusinessException(
                    "err_usermod_unable_find_users_mapexc", mapE);
        } catch (SQLException sE) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_sqlexc",
                        "Configure", null, sE);
            }
            throw new UserSystemBusinessException(
                    "err_usermod_unable_find_users_sqlexc", sE);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(UserModuleImpl.class.getName(), "getInstructorDistinguishedNames");
        }
        return distinguishedNames;
    }

    /**
     * Returns true when the instructor manager finds a record for the given user oid. Lookup and
     * query failures are wrapped in UserSystemBusinessException.
     */
    private boolean isInstructor(String userOid) throws SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(UserModuleImpl.class.getName(), "isInstructor");
        }
        boolean isInstructor = false;
        // The instructor manager is looked up on first use and then reused. If the service can't
        // be located, the call fails and the field stays null, so the next call tries again.
        if (mInstructorManager == null) {
            try { // get instructor manager
                mInstructorManager = (InstructorMgr) ServiceLocator
                        .getService("com.ibm.workplace.elearn.manager.InstructorMgr");
            } catch (ServiceException se) {
                if (_logger.isErrorEnabled()) {
                    _logger.error(
                            "err_usermod_unable_locate_service",
                            "Configure", new Object[] { "Instructor manager" }, se);
                }
                throw new UserSystemBusinessException(
                        "err_usermod_unable_locate_service", se);
            }
        }
        try {
            isInstructor = mInstructorManager.findInstructorByUserOid(userOid) != null;
        } catch (MappingException me) { // -- bundle exceptions
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_instructor_mapexc",
                        "Configure", null, me);
            }
            throw new UserSystemBusinessException(
                    "err_usermod_unable_find_instructor_mapexc", me);
        } catch (SQLException sqle) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_instructor_sqlexc",
                        "Configure", null, sqle);
            }
            throw new UserSystemBusinessException(
                    "err_usermod_unable_find_instructor_sqlexc", sqle);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(UserModuleImpl.class.getName(), "isInstructor");
        }
        return isInstructor;
    }

    /**
     * Returns the user oids of every instructor row, active or not, with null oids dropped. This
     * list feeds the student filter as a NOT IN list, so its size grows with the number of
     * instructors.
     */
    private List getInstructorUserOids() throws SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(UserModuleImpl.class.getName(), "getInstructorUserOids");
        }
        Vector instructorUserOids = new Vector();

        try {
            // Instructor table items:
            TableInfo instructorTable = this.mPersistenceModule.getTableInfo(InstructorBean.class);
            ColumnInfo instructorUserOid = instructorTable.getColumn("USER_OID");

            SQLQuery query = new SQLQuery();

            query.addSelect(instructorUserOid);

            ValueList vl = this.mPersistenceModule.getListOfValues(query);

            while (vl.next()) {
                String userOid = vl.getString(0);
                if (userOid != null) {
                    instructorUserOids.add(userOid);
                }
            }
        } catch (MappingException mapE) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_mapexc",
                        "Configure", null, mapE);
            }
            throw new UserSystemBusinessException(
                    "err_usermod_unable_find_users_mapexc", mapE);
        } catch (SQLException sE) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_sqlexc",
                        "Configure", null, sE);
            }
            throw new UserSystemBusinessException(
                    "err_usermod_unable_find_users_sqlexc", sE);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(UserModuleImpl.class.getName(), "getInstructorUserOids");
        }
        return instructorUserOids;
    }

    public PageIterator findUsersByProfile(String attrOid) throws SystemBusinessException,
            MethodCheckException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(UserModuleImpl.class.getName(), "findUsersByProfile");
        }
        // The permission check runs before the query is built.
        mMethodChecker
                .doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.findUsersByProfile");
        SQLQuery query = null;
        PageIterator itr = null;
        try {
            // User table items:
            TableInfo usrTable = this.mPersistenceModule.getTableInfo(UserBean.class);
            ColumnInfo usrActive = usrTable.getColumn("ACTIVE");
            ColumnInfo usrDisplayName = usrTable.getColumn("DISPLAY_NAME");
            ColumnInfo usrDistinguishedName = usrTable.getColumn("DISTINGUISHED_NAME");
            ColumnInfo usrLdapId = usrTable.getColumn("LDAP_ID");
            ColumnInfo usrOid = usrTable.getColumn("OID");

            // User in profile items:
            TableInfo usrInProfileTable = this.mPersistenceModule.getTableInfo(UserInProfileBean.class);
            ColumnInfo usrInProfileUserOid = usrInProfileTable.getColumn("USER_OID");
            ColumnInfo usrInProfileAttrOid = usrInProfileTable.getColumn("ATTRIBUTE_OID");

            // Build a query that returns results based on search criteria
            query = new SQLQuery();

            // Add elements to the criteria object
            query.addSelect(usrDisplayName);
            query.addSelect(usrDistinguishedName);
            query.addSelect(usrLdapId);
            query.addSelect(usrOid);

            // Returns active users whose user-profile row links them to exactly the given
            // attribute oid. A null attrOid is passed straight into the criterion.
            Criteria c = new Criteria();
            c.addElement(usrActive, "=", new Boolean(true));
            c.addElement(usrOid, "=", usrInProfileUserOid);
            c.addElement(usrInProfileAttrOid, "=", attrOid);
            // Set the criteria object
            query.setCriteria(c);
            // Results are sorted by display name. The returned row limit comes from a default
            // SearchOptions, not from the caller.
            query.addOrderByAscending(usrDisplayName);

            // Get the results as a paged list
            itr = this.mPersistenceModule.getPagedList(query, 10, (int) new SearchOptions()
                    .getMaximumReturnedEntries());

        } catch (MappingException mapE) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_mapexc",
                        "Configure", null, mapE);
            }
            throw new UserSystemBusinessException(
                    "err_usermod_unable_find_users_mapexc", mapE);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(UserModuleImpl.class.getName(), "findUsersByProfile");
        }
        return itr;
    }
    /**
     * Serves users and groups from the persistence layer, the Wmm directory API and the user
     * management cache. Public entry points run mMethodChecker.doCheck first. The _unchecked variants
     * skip that check and are for callers that have already passed it.
     */


    public PageIterator findUsersByRole(String roleOid) throws SystemBusinessException,
                                                                MethodCheckException
    {
        //Tracepoint
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "findUsersByRole",
                new Object[] { roleOid });
        }

        String sMethodSig = "com.ibm.workplace.elearn.user.UserModuleImpl.findUsersByRole";
        // The permission check runs before any query is built; a MethodCheckException goes to the
        // caller unchanged.
        mMethodChecker.doCheck(sMethodSig);

        PagedList pg = null;
        try
        {
            // First get all table info needed
            // User table
            TableInfo uTableInfo = mPersistenceModule.getTableInfo(UserBean.class);
            ColumnInfo uActive = uTableInfo.getColumn("ACTIVE");
            ColumnInfo uDisplayName = uTableInfo.getColumn("DISPLAY_NAME");
            ColumnInfo uDistinguishedName = uTableInfo.getColumn("DISTINGUISHED_NAME");
            ColumnInfo uLDAPid = uTableInfo.getColumn("LDAP_ID");
            ColumnInfo uOid = uTableInfo.getColumn("OID");
            // Applied Role Assignment table
            TableInfo aRATableInfo = mPersistenceModule.getTableInfo(AppliedRoleAssignment.class);
            ColumnInfo aRAUserOid = aRATableInfo.getColumn("USER_OID");
            ColumnInfo aRARoleOid = aRATableInfo.getColumn("ROLE_OID");

            // Now setup Query to return results.
            SQLQuery query = new SQLQuery();

            // Query that returns following:
            //   Display Name, Distinguished Name, LdapId, User OID
            // Make sure Active and which Role they're in
            query.addSelect(uDisplayName);
            query.addSelect(uDistinguishedName);
            query.addSelect(uLDAPid);
            query.addSelect(uOid);

            Criteria criteria = new Criteria();
            // Inactive users are left out even when they hold the role.
            criteria.addElement(uActive, "=", new Boolean(true));
            // Column-to-column comparison: this joins the user table to the applied role
            // assignment table on the user OID, so only users holding the role match.
            criteria.addElement(uOid, "=", aRAUserOid);
            criteria.addElement(aRARoleOid, "=", roleOid);
            query.setCriteria(criteria);
            // Ordered by display name so the pages of the PagedList come back in a fixed order.
            query.addOrderByAscending(uDisplayName);
            
            SearchOptions opt = new SearchOptions();
            // Pages of 10 rows, capped by the maximum returned entries of a default SearchOptions.
            // The caller cannot change this cap, and the value is narrowed to int.
            pg = mPersistenceModule.getPagedList(query, 
                                                 10,
                                                 (int)opt.getMaximumReturnedEntries());
        }
        catch (MappingException mex)
        {
            if (_logger.isErrorEnabled())
            {
                _logger.error("err_usermod_unable_find_users_mapexc", "Configure", null, mex);
            }
            throw new UserSystemBusinessException("err_usermod_unable_find_users_mapexc", mex);
        }        
                
        
        //Tracepoint
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "findUsersByRole");
        }
        return pg;
    }
    
    /**
     * Resolves a class name to a Class and caches it in mClassTable. Never returns null: a null,
     * empty, unknown or unloadable name yields String.class.
     */
    private Class getJavaClass(String className)
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getJavaClass",
                new Object[] { className });
        }
        Class result = String.class;    // Defaults to String if the class can't be loaded
        if (className != null && (className.length() > 0))
        {
            Class c = (Class)mClassTable.get(className);
            if ( null == c)
            {
                try
                {
                    // Class.forName also runs static initializers, so a class that exists but
                    // fails to initialize or link throws an Error, not ClassNotFoundException;
                    // both are caught below.
                    c = Class.forName(className);
                    // Only classes that loaded are cached, so an unknown or broken name is tried
                    // again with Class.forName on every call.
                    mClassTable.put(className, c);
                    result = c;
                }
                catch(ClassNotFoundException cnfex)
                {
                    // This is the case if we have an illegal className
                    // Default it to String and move on
                }
                catch(Error err)
                {
                    // The class exists but could not be loaded
                    // Default it to String and move on
                }
            }
            else
            {
                result = c;
            }
        }
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "getJavaClass");
        }
        return (result);
    }
    
    /**
     * Reads the group from the cache first, then from Wmm. Returns null when Wmm has no data or an
     * empty map. A null result is not cached, so each miss asks Wmm again.
     */
    public Group getGroupByDistinguishedName_unchecked(String dn) throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getGroupByDistinguishedName_unchecked",
                new Object[] { dn });
        }
        
        Group g = mUserMgmtCacheManager.getGroupEntry(dn);
        if (g == null)
        {
            try
            {
                Map groupData = mWmmManager.getGroupInfoByDistinguishedName(dn);
                if (groupData != null && !groupData.isEmpty())
                {
                    g = new Group(dn, groupData);
                }
            }
            catch (IllegalArgumentException iaex)
            {
                if (_logger.isErrorEnabled())
                {
                    _logger.error("err_usermod_unable_find_groups_exc", "Configure", null, iaex);
                }
                throw new UserSystemBusinessException("err_usermod_unable_find_groups_exc", iaex);
            }
            catch (WmmException wmmex)
            {
                if (_logger.isErrorEnabled())
                {
                    _logger.error("err_usermod_unable_find_groups_wmmexc", "Configure", null, wmmex);
                }
                throw new UserSystemBusinessException("err_usermod_unable_find_groups_wmmexc", wmmex);
            }
            // Add group to cache
            if (g != null)
            {
                // Only found groups are cached, after the Wmm call has succeeded.
                mUserMgmtCacheManager.addGroupEntry(dn,g);
            }
        }

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getGroupByDistinguishedName_unchecked");
        }
        return (g);
    }
    
    /**
     * Runs the method check, then delegates to the unchecked lookup, so cache and Wmm behaviour
     * are the same.
     */
    public Group getGroupByDistinguishedName(String dn) throws SystemBusinessException,
                                                               MethodCheckException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getGroupByDistinguishedName",
                new Object[] { dn });
        }
        
        String sMethodSig = "com.ibm.workplace.elearn.user.UserModuleImpl.getGroupByDistinguishedName";
        mMethodChecker.doCheck(sMethodSig);
        
        Group g = getGroupByDistinguishedName_unchecked(dn);
         
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "getGroupByDistinguishedName");
        }
        return (g);
    }
    
    /**
     * Finds u's manager from the first "Manager" attribute value, read as a distinguished name.
     * Returns null when u is null or has no Manager attribute. A manager not yet in the user table
     * is stored there.
     */
    public User getManager(User u) throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getManager",
                new Object[] { u });
        }
        
        // check for partitioning if strict
        String partitioning = getPartitioningSetting();
        // The setting must not be null. The check applies only when it is "strict"
        // (case-insensitive) and u is given.
        if ( partitioning.equalsIgnoreCase("strict") && u != null && !isUserInSamePartition(u))
        {
            throw new UserSystemBusinessException("err_usermod_partition_violation");
        }

        User manager = null;
        Map wmmUserAttributes = null;
        
        if (u != null)
        {
            // The unchecked variant is used, so no second method check or partition check is made
            // for u here.
            List attrVector = getUserAttribute_unchecked(u, "Manager");
            if (attrVector != null && !attrVector.isEmpty())
            {
                // Only the first value is used; any further Manager values are ignored.
                String managerDn = (String)attrVector.get(0);
                try
                {
                    wmmUserAttributes = mWmmManager.getUserInfoByDistinguishedName(managerDn);
                    manager = createUserFromAttributes(wmmUserAttributes);
                    String ldapId =  (String) wmmUserAttributes.get("LdapId");
                    // Without an LdapId the manager is returned with only its directory
                    // attributes: no OID, logon data or preferences.
                    if (ldapId != null && ldapId.length() > 0)
                    {
                        UserBean ub = getUserBeanByUniqueAttribute_unchecked("LdapId", ldapId);
                        if (ub == null)
                        {
                            // A user exists that has not been previously processed by WBT
                            // Create a new UserBean
                            ub = createUserBeanFromAttributes(wmmUserAttributes);
                            // One database time is used for both create and update, so a new row
                            // starts with equal timestamps.
                            Timestamp currentTime = mPersistenceModule.getDBSystemTime();
                            ub.setCreatedate(currentTime);
                            ub.setUpdatetime(currentTime);
                            // activate the user based on automatic rostering criteria.
                            ub.setActive(isAutomaticRosteringSupported() && matchesAutoRosterCriteria(manager));
                            mPersistenceModule.saveObject(ub);
                        }

                        // Fill all necessary values of this user from the persisted UserBean
                        manager.setActive(ub.getActive());
                        manager.setCreatedate(ub.getCreatedate());
                        manager.setLastLogon(ub.getLastLogon());
                        manager.setNumberOfLogons(ub.getNumberOfLogons());
                        manager.setOid(ub.getOid());
                        manager.setSearchBase(ub.getSearchBase());
                        manager.setUpdatetime(ub.getUpdatetime());
                        // fill the user prefs
                        manager.setCalendarStatePreference(ub.getCalendarStatePreference());
                        manager.setDatepickerCalendarPreference(ub.getDatepickerCalendarPreference());
                        manager.setLanguagePreference(ub.getLanguagePreference());
                        manager.setLocalePreference(ub.getLocalePreference());
                        manager.setPreferredMessageType(ub.getEmailTypePreference());
                        manager.setPrimaryCalendarPreference(ub.getPrimaryCalendarPreference());
                        manager.setRecordsPerPagePreference(ub.getRecordsPerPagePreference());
                        manager.setSecondaryCalendarPreference(ub.getSecondaryCalendarPreference());
                        manager.setStartDayPreference(ub.getStartDayPreference());
                        manager.setTimezonePreference(ub.getTimezonePreference());
                        manager.setTooltipsPreference(ub.getTooltipsPreference());
                    }
                }
                catch (WmmException wmmex)
                {
                    if (_logger.isErrorEnabled())
                    {
                        _logger.error("err_usermod_unable_find_users_wmmexc", "Configure", null, wmmex);
                    }
                    throw new UserSystemBusinessException("err_usermod_unable_find_users_wmmexc", wmmex);
                }
                catch (MappingException mex)
                {
                    if (_logger.isErrorEnabled())
                    {
                        _logger.error("err_usermod_unable_find_users_mapexc", "Configure", null, mex);
                    }
                    throw new UserSystemBusinessException("err_usermod_unable_find_users_mapexc", mex);
                }
                catch (SQLException sqlexc) 
                {
                    if (_logger.isErrorEnabled())
                    {
                        _logger.error("err_usermod_unable_find_users_sqlexc", "Configure", null, sqlexc);
                    }
                    throw new UserSystemBusinessException("err_usermod_unable_find_users_sqlexc", sqlexc);
                }            
            }
        }
        
        //Tracepoint
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "getManager");
        }
        return (manager);
    }

    public User getSystemUser()
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getSystemUser");
        }
        User u = mUserManager.getSystemUser();
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "getSystemUser");
        }
        return (u);
    }
    
    /**
     * Delegates without trace output.
     */
    public String getSystemUserOid()
    {
        return mUserManager.getSystemUserOid();
    }
    
    /**
     * Lookup order: a value on the User, then Active/Created/Updated from the UserBean, then
     * IsInstructor, then Wmm. Returns null for a null user or attribute, when no UserBean is
     * found, and for directory attributes of anonymous or system users. Skips the method check.
     */
    public List getUserAttribute_unchecked(User user, String attribute) throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getUserAttribute_unchecked",
                new Object[] { user, attribute });
        }
        List result = null;
        if ((user != null) && (attribute != null))
        {
            // A value already held on the User wins and is returned as a one-element list, with no
            // database or Wmm call.
            Object currentValue = user.getAttributeValue(attribute);
            if (currentValue != null)
            {
                result = new Vector();
                result.add(currentValue);
            }
            else
            {
                boolean activeAttr = false;
                boolean createdAttr = false;
                boolean updatedAttr = false;
                boolean isInstructorAttr = false;
                
                // Names are matched case-insensitively, and at most one of the four flags is set.
                // Any other name goes to the directory branch below.
                if (attribute.equalsIgnoreCase("Active"))
                {
                    activeAttr = true;
                }
                else if (attribute.equalsIgnoreCase("Created"))
                {
                    createdAttr = true;
                }
                else if (attribute.equalsIgnoreCase("Updated"))
                {
                    updatedAttr = true;
                }
                else if (attribute.equalsIgnoreCase("IsInstructor"))
                {
                    isInstructorAttr = true;
                }

                String uid = user.getOid();
                String dn = user.getDistinguishedName();
                
                if (activeAttr || createdAttr || updatedAttr)
                {
                    UserBean ub = null;
                    // The OID is preferred and the DN is used only when the OID is null. An empty
                    // OID gets no DN fallback, because getUserBeanByOid returns null for it.
                    if (uid != null)
                    {
                        ub = getUserBeanByOid(uid);
                    }
                    else
                    {
                        ub = getUserBeanByDistinguishedName(dn);
                    }
                    if (ub != null)
                    {
                        result = new Vector();
                        if (activeAttr)
                        {
                            result.add(new Boolean(ub.getActive()));
                        }
                        else if (createdAttr)
                        {
                            result.add(ub.getCreatedate());
                        }
                        else
                        {
                            result.add(ub.getUpdatetime());
                        }
                    }
                }
                else if (isInstructorAttr)
                {
                    // The computed flag is written back onto the User as well as returned.
                    boolean isInstructor = isInstructor(uid);
                    user.setIsInstructor(isInstructor);
                    result = new Vector();
                    result.add(new Boolean(isInstructor));
                }
                // don't query Wmm for anonymous or system users
                else if (!user.isAnonymous() && !user.isSystem())
                {
                    try
                    {
                        // The Wmm result is returned as given, so it may be null or hold more than
                        // one value.
                        result = mWmmManager.getUserAttribute(dn, attribute);
                    }
                    catch (WmmException wmmex)
                    {
                        // The attribute name and DN are passed as message arguments so the error
                        // names what was being read.
                        throw new UserSystemBusinessException(
                            "err_usermod_unable_get_user_attribute", 
                            new Object[] { attribute, dn }, 
                            wmmex);
                    }
                }
            }
        }
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "getUserAttribute_unchecked");
        }
        return (result);
    }

    /**
     * Works like getUserAttribute_unchecked, but first enforces strict partitioning and never
     * calls Wmm. Attributes that only Wmm can supply give null.
     */
    public List getUserAttribute_uncheckedNoLdap(User user, String attribute) throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getUserAttribute_uncheckednoldap",
                new Object[] { user, attribute });
        }
                
        // check for partitioning if strict
        String partitioning = getPartitioningSetting();
        // Under strict partitioning a user outside the caller's partition is refused before any
        // lookup.
        if ( partitioning.equalsIgnoreCase("strict") && user != null && !isUserInSamePartition(user))
        {
            throw new UserSystemBusinessException("err_usermod_partition_violation");
        }

        List result = null;
        if ((user != null) && (attribute != null))
        {
            Object currentValue = user.getAttributeValue(attribute);
            if (currentValue != null)
            {
                result = new Vector();
                result.add(currentValue);
            }
            else
            {
                boolean activeAttr = false;
                boolean createdAttr = false;
                boolean updatedAttr = false;
                boolean isInstructorAttr = false;

                if (attribute.equalsIgnoreCase("Active"))
                {
                    activeAttr = true;
                }
                else if (attribute.equalsIgnoreCase("Created"))
                {
                    createdAttr = true;
                }
                else if (attribute.equalsIgnoreCase("Updated"))
                {
                    updatedAttr = true;
                }
                else if (attribute.equalsIgnoreCase("IsInstructor"))
                {
                    isInstructorAttr = true;
                }

                String uid = user.getOid();
                String dn = user.getDistinguishedName();
                
                if (activeAttr || createdAttr || updatedAttr)
                {
                    UserBean ub = null;
                    if (uid != null)
                    {
                        ub = getUserBeanByOid(uid);
                    }
                    else
                    {
                        ub = getUserBeanByDistinguishedName(dn);
                    }
                    if (ub != null)
                    {
                        result = new Vector();
                        if (activeAttr)
                        {
                            result.add(new Boolean(ub.getActive()));
                        }
                        else if (createdAttr)
                        {
                            result.add(ub.getCreatedate());
                        }
                        else
                        {
                            result.add(ub.getUpdatetime());
                        }
                    }
                }
                else if (isInstructorAttr)
                {
                    boolean isInstructor = isInstructor(uid);
                    user.setIsInstructor(isInstructor);
                    result = new Vector();
                    result.add(new Boolean(isInstructor));
                }
                else if (!user.isAnonymous() && !user.isSystem())
                {
                    // attributes only available from Wmm are not looked up here
                    return null;
                }
            }
        }
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "getUserAttribute_uncheckednoldap");
        }

        return result;
    }

    /**
     * Runs the method check, then delegates; the result follows the rules of
     * getUserAttribute_unchecked.
     */
    public List getUserAttribute(User user, String attribute) throws SystemBusinessException,
                                                                     MethodCheckException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getUserAttribute",
                new Object[] { user, attribute });
        }
        
        String sMethodSig = "com.ibm.workplace.elearn.user.UserModuleImpl.getUserAttribute";
        mMethodChecker.doCheck(sMethodSig);
        
        List result = getUserAttribute_unchecked(user, attribute);
        
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "getUserAttribute");
        }
        return (result);
    }

    /**
     * Runs a method check, then delegates to the variant that never queries Wmm.
     */
    public List getUserAttributeNoLdap(User user, String attribute) throws SystemBusinessException,
                                                                     MethodCheckException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getUserAttribute",
                new Object[] { user, attribute });
        }
        
        String sMethodSig = "com.ibm.workplace.elearn.user.UserModuleImpl.getUserAttribute";
        mMethodChecker.doCheck(sMethodSig);
        
        List result = getUserAttribute_uncheckedNoLdap(user, attribute);
        
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "getUserAttribute");
        }
        return (result);
    }
    
    /**
     * Returns null for a null or empty OID without touching the database, and null when no row has
     * that key.
     */
    private UserBean getUserBeanByOid(String uid) throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getUserBeanByOid",
                new Object[] { uid });
        }
        UserBean ub = null;
        try
        {
            if (uid != null && uid.length() > 0)
            {
                Object o = mPersistenceModule.findByKey(UserBean.class, uid);
                if (o != null)
                {
                    ub = (UserBean)o;
                }
            }
        }
        catch (MappingException mex)
        {
            if (_logger.isErrorEnabled())
            {
                _logger.error("err_usermod_unable_get_userbean_mapexc", "Configure", null, mex);
            }
            throw new UserSystemBusinessException("err_usermod_unable_get_userbean_mapexc", mex);
        } 
        catch (SQLException sqlexc) 
        {
            if (_logger.isErrorEnabled())
            {
                _logger.error("err_usermod_unable_get_userbean_sqlexc", "Configure", null, sqlexc);
            }
            throw new UserSystemBusinessException("err_usermod_unable_get_userbean_sqlexc", sqlexc);
        }
        
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "getUserBeanByOid");
        }
        return (ub);
    }
    
    /**
     * The ldapid is passed through without a null or empty check; whatever
     * findUserByUniqueAttribute returns is returned.
     */
    private UserBean getUserBeanByLdapId(String ldapid) throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getUserBeanByLdapId",
                new Object[] { ldapid });
        }

        UserBean ub = null;
        try
        {
            // See if user is already in UserBean table.
            ub = mUserManager.findUserByUniqueAttribute("LdapId", ldapid);
        }
        catch (MappingException mex)
        {
            if (_logger.isErrorEnabled())
            {
                _logger.error("err_usermod_unable_get_userbean_mapexc", "Configure", null, mex);
            }
            throw new UserSystemBusinessException("err_usermod_unable_get_userbean_mapexc", mex);
        }
        catch (SQLException sqle)
        {
            if (_logger.isErrorEnabled())
            {
                _logger.error("err_usermod_unable_get_userbean_sqlexc", "Configure", null, sqle);
            }
            throw new UserSystemBusinessException("err_usermod_unable_get_userbean_sqlexc", sqle);
        }
        
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "getUserBeanByLdapId");
        }
        
        return (ub);
    }
    /**
     * Serves user lookups from stored UserBean rows, falling back to the directory through
     * mWmmManager. When the partitioning setting is "strict", a user outside the caller's partition is
     * rejected or masked. Methods without the _unchecked suffix first call mMethodChecker.doCheck and
     * then delegate to their _unchecked variant.
     */


    private UserBean getUserBeanByDistinguishedName(String distinguishedName) throws SystemBusinessException {
        final String METHOD_NAME = "getUserBeanByDistinguishedName";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME, new Object[] { distinguishedName });

        UserBean userBean = null;
        // A null or empty name returns null without querying. When several rows match, only the
        // first in list order is returned.
        if (distinguishedName != null && distinguishedName.length() > 0) {
            try {
                TableInfo tableInfo = mPersistenceModule.getTableInfo(UserBean.class);
                ColumnInfo columnInfo = tableInfo.getColumn("DISTINGUISHED_NAME");
                Criteria criteria = new Criteria();
                criteria.addElement(columnInfo, "=", distinguishedName);
                SQLQuery query = new SQLQuery();
                query.setCriteria(criteria);
                List userBeanList = mPersistenceModule.getListOfObjects(UserBean.class, query);
                if (userBeanList != null && !userBeanList.isEmpty()) {
                    userBean = (UserBean) userBeanList.get(0);
                }
            } catch (MappingException me) {
                if (_logger.isErrorEnabled())
                    _logger.error("err_usermod_unable_get_userbean_mapexc", "Configure",null, me);
                throw new UserSystemBusinessException("err_usermod_unable_get_userbean_mapexc", me);
            } catch (SQLException se) {
                if (_logger.isErrorEnabled())
                    _logger.error("err_usermod_unable_get_userbean_sqlexc", "Configure",null, se);
                throw new UserSystemBusinessException("err_usermod_unable_get_userbean_sqlexc", se);
            }
        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME);

        return userBean;
    }

    private UserBean getUserBeanByDistinguishedName_caseInsensitive(String distinguishedName) throws SystemBusinessException {
        final String METHOD_NAME = "getUserBeanByDistinguishedName_caseInsensitive";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME, new Object[] { distinguishedName });

        UserBean userBean = null;
        if (distinguishedName != null && distinguishedName.length() > 0) {
            try {
                TableInfo tableInfo = mPersistenceModule.getTableInfo(UserBean.class);
                // The column is wrapped in UPPER and the value is uppercased, so "cn=Ann,o=X"
                // matches a stored "CN=ANN,O=X".
                ColumnInfo columnInfo = new ColumnInfo(tableInfo, "UPPER(DISTINGUISHED_NAME)", Types.VARCHAR);
                Criteria criteria = new Criteria();
                criteria.addElement(columnInfo, "=", distinguishedName.toUpperCase());
                SQLQuery query = new SQLQuery();
                query.setCriteria(criteria);
                List userBeanList = mPersistenceModule.getListOfObjects(UserBean.class, query);
                if (userBeanList != null && !userBeanList.isEmpty()) {
                    userBean = (UserBean) userBeanList.get(0);
                }
            } catch (MappingException me) {
                if (_logger.isErrorEnabled())
                    _logger.error("err_usermod_unable_get_userbean_mapexc", "Configure",null, me);
                throw new UserSystemBusinessException("err_usermod_unable_get_userbean_mapexc", me);
            } catch (SQLException se) {
                if (_logger.isErrorEnabled())
                    _logger.error("err_usermod_unable_get_userbean_sqlexc", "Configure",null, se);
                throw new UserSystemBusinessException("err_usermod_unable_get_userbean_sqlexc", se);
            }
        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME);

        return userBean;
    }

    public UserBean getUserBeanByUniqueAttribute_unchecked(String attribute, String attributeValue) throws SystemBusinessException {
        return getUserBeanByUniqueAttribute_unchecked(attribute, attributeValue, false);
    }
    
    public UserBean getUserBeanByUniqueAttribute_unchecked(String attribute, String attributeValue, boolean bForceUpdate) throws SystemBusinessException {
        final String methodName = "getUserBeanByUniqueAttribute_unchecked";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", methodName, new Object[] { attribute, attributeValue });

        boolean changed = false;
        UserBean userBean = null;
        try {
            userBean = mUserManager.findUserByUniqueAttribute(attribute, attributeValue);
            if (userBean != null) {
                // The bean is reconciled only when bForceUpdate is set or isReconcileDue says so.
                // The one-argument-pair overload passes false.
                if(bForceUpdate || this.isReconcileDue(userBean)){
                    // reconcile the bean with the attributes held in the directory
                    try {
                        // The directory is queried by attributeValue alone; the attribute name is
                        // not passed. A null map leaves the bean as it is.
                        Map userbeanWmmAttributes = mWmmManager.getUserInfoByLoginAttribute(attributeValue, null);
                        if(userbeanWmmAttributes != null){
                            changed = this.reconcileUserAttributes(userBean, userbeanWmmAttributes);
                        }
                    } catch (WmmException we) {
                        if (_logger.isErrorEnabled())
                            _logger.error("err_usermod_unable_find_authuser_wmmexc", "Configure",null, we);
                        // A directory failure aborts the whole lookup, so no reactivation or save
                        // happens for this call.
                        throw new UserSystemBusinessException("err_usermod_unable_find_authuser_wmmexc", we);
                    } 
                }
                
                // reactivate an inactive user who matches the automatic rostering criteria
                if (!userBean.getActive() && isAutomaticRosteringSupported()
                        && matchesAutoRosterCriteria(getUserFromUserBean(userBean))) {
                    userBean.setActive(true);
                    changed = true;
                }
                // The update time is set before the save below, so the new timestamp is stored
                // with the bean. The update event is sent only for a reported change, and before
                // that save.
                if (changed) {
                    userBean.setUpdatetime(mPersistenceModule.getDBSystemTime());
                    sendUserUpdateEvent(userBean);
                }
                // The save depends on isDirty, not on changed, so a bean dirtied by the setters
                // above is stored even when nothing was reported as changed.
                if (userBean.isDirty()) {
                    mPersistenceModule.saveObject(userBean);
                }
            }
        } catch (MappingException me) {
            if (_logger.isErrorEnabled())
                _logger.error("err_usermod_unable_get_userbean_mapexc", "Configure",null, me);
            throw new UserSystemBusinessException("err_usermod_unable_get_userbean_mapexc", me);
        } catch (SQLException se) {
            if (_logger.isErrorEnabled())
                _logger.error("err_usermod_unable_get_userbean_sqlexc", "Configure",null, se);
            throw new UserSystemBusinessException("err_usermod_unable_get_userbean_sqlexc", se);
        }

        // Make sure it's ok to release this bean
        if (this.getPartitioningSetting().equalsIgnoreCase("strict") && userBean!=null ){
            User user = getUserFromUserBean(userBean);
            // A bean that yields no User passes the partition check.
            if(user != null && !isUserInSamePartition(user) ) {
                throw new UserSystemBusinessException("err_usermod_partition_violation");
            }
        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", methodName);

        return userBean;
    }

    public UserBean getUserBeanByUniqueAttributeForUpdate_unchecked(String attribute, String attributeValue) throws SystemBusinessException {
        final String methodName = "getUserBeanByUniqueAttributeForUpdate_unchecked";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", methodName, new Object[] { attribute, attributeValue });

        UserBean userBean = null;
        try {
            // Unlike getUserBeanByUniqueAttribute_unchecked, this does no directory reconcile, no
            // reactivation and no save. Only the partition check applies.
            userBean = mUserManager.findUserByUniqueAttributeForUpdate(attribute, attributeValue);
        } catch (MappingException me) {
            if (_logger.isErrorEnabled())
                _logger.error("err_usermod_unable_get_userbean_mapexc", "Configure",null, me);
            throw new UserSystemBusinessException("err_usermod_unable_get_userbean_mapexc", me);
        } catch (SQLException se) {
            if (_logger.isErrorEnabled())
                _logger.error("err_usermod_unable_get_userbean_sqlexc", "Configure",null, se);
            throw new UserSystemBusinessException("err_usermod_unable_get_userbean_sqlexc", se);
        }

        // Make sure it's ok to release this bean
        if (this.getPartitioningSetting().equalsIgnoreCase("strict") && userBean!=null ){
            User user = getUserFromUserBean(userBean);
            if(user != null && !isUserInSamePartition(user) ) {
                throw new UserSystemBusinessException("err_usermod_partition_violation");
            }
        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", methodName);

        return userBean;
    }

    public UserBean getUserBeanByUniqueAttribute(String attribute, String attributeValue) throws SystemBusinessException, MethodCheckException {

        final String methodName = "getUserBeanByUniqueAttribute";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", methodName, new Object[] { attribute, attributeValue });

        // The permission key is the class name plus "." plus the method name, so renaming the
        // method changes which permission is checked.
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl" + "." + methodName);
        UserBean userBean = null;
        userBean = getUserBeanByUniqueAttribute_unchecked(attribute, attributeValue);
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", methodName);
        return userBean;
    }

    public User getUserByDistinguishedName_unchecked(String distinguishedName) throws SystemBusinessException {
        final String METHOD_NAME = "getUserByDistinguishedName_unchecked";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME, new Object[] { distinguishedName });

        User user = null;
        UserBean userBean = this.getUserBeanByDistinguishedName(distinguishedName);
        if (userBean != null) {
            user = getUserFromUserBean(userBean);
        } else {
            try {
                Map userMap = mWmmManager.getUserInfoByDistinguishedName(distinguishedName);
                user = new User();
                user.setAttributes(userMap);
                // The name is set after setAttributes, so the argument takes precedence over any
                // name in the directory map. This User is built only from the directory and is not
                // stored here.
                user.setDistinguishedName(distinguishedName);
            } catch (WmmException we) {
                if (_logger.isErrorEnabled()) {
                    _logger.error("err_usermod_unable_find_users_wmmexc", "Configure",null, we);
                }
                throw new UserSystemBusinessException("err_usermod_unable_find_users_wmmexc", we);
            }
        }
        
        if (this.getPartitioningSetting().equalsIgnoreCase("strict") && user!=null ){
            if(!isUserInSamePartition(user)){
                throw new UserSystemBusinessException("err_usermod_partition_violation");
            }
        }
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME);

        return user;
    }
    
    /**
     * Looks up a stored user by its common name.
     */
    public User getUserByCommonName_unchecked(String commonName) throws SystemBusinessException {
        final String METHOD_NAME = "getUserByCommonName_unchecked";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME, new Object[] {commonName});

        User user = null;
        // There is no directory fallback here; a name with no stored bean yields null.
        UserBean userBean = this.getUserBeanByCommonName(commonName);
        if (userBean != null) {
            user = getUserFromUserBean(userBean);
        }
        
        if (this.getPartitioningSetting().equalsIgnoreCase("strict")
                && user!=null ){
            if(!isUserInSamePartition(user)){
                throw new UserSystemBusinessException("err_usermod_partition_violation");
            }
        }
        
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME);

        return user;
    }

    public User getUserByDistinguishedName(String distinguishedName) throws SystemBusinessException, MethodCheckException {
        final String METHOD_NAME = "getUserByDistinguishedName";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME, new Object[] { distinguishedName });

        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl" + "." + METHOD_NAME);
        User user = null;
        user = getUserByDistinguishedName_unchecked(distinguishedName);
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME);

        return user;
    }

    public User getUserByLdapId_unchecked(String ldapId, boolean doRestrict) throws SystemBusinessException {
        final String METHOD_NAME = "getUserByLdapId_unchecked";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME, new Object[] { ldapId });
        User user = null;
        UserBean userBean = getUserBeanByLdapId(ldapId);
        if (userBean != null) {
            user = getUserFromUserBean(userBean);
        } else {
            try {
                // A user missing from the store is looked up in the directory by the "LdapId"
                // attribute. A null map leaves the result null.
                Map userMap = mWmmManager.getUserInfoByAttribute("LdapId", ldapId, null);
                if (userMap != null)
                    user = createUserFromAttributes(userMap);
            } catch (WmmException we) {
                if (_logger.isErrorEnabled())
                    _logger.error("err_usermod_unable_get_userinfo_wmmexc", "Configure",new Object[] { ldapId }, we);
                throw new UserSystemBusinessException("err_usermod_unable_get_userinfo_wmmexc", ldapId, we);
            }
        }
        if (this.getPartitioningSetting().equalsIgnoreCase("strict") && user != null) {
            if (!isUserInSamePartition(user)) {
                // With doRestrict the call fails. Without it, a masked User is returned in which
                // the email is emptied instead of starred. The masked copy is not saved here.
                if (doRestrict) {
                    throw new UserSystemBusinessException("err_usermod_partition_violation");
                } else {
                    // mask the details of a user outside the partition
                    user.setDepartmentNumber("******");
                    user.setDistinguishedName("******");
                    user.setEmailAddress("");
                    user.setEmployeeNumber("******");
                    user.setOrganization("******");
                    user.setOrganizationalUnit("******");
                }
            }
        }
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME);
   
        return user;
    }

    /**
     * Defaults to doRestrict true, so a user from another partition makes the call fail rather
     * than come back masked.
     */
    public User getUserByLdapId_unchecked(String ldapId) throws SystemBusinessException {
        return getUserByLdapId_unchecked(ldapId, true);
    }

    public User getUserByLdapId(String ldapId) throws SystemBusinessException, MethodCheckException {
        final String METHOD_NAME = "getUserByLdapId";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME, new Object[] { ldapId });

        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl" + "." + METHOD_NAME);

        User user = getUserByLdapId_unchecked(ldapId);
   
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME);
   
        return user;
    }

    /**
     * Returns the logged-in user if there is a non-anonymous one; otherwise looks the user up
     * by the login attribute value, falling back to the anonymous user when no value is given.
     * 
     * @param loggedInUser
     *          the currently logged-in user, may be null
     * @param authAttrValue
     *          value of the login attribute
     */
    public User getUserByLoginAttribute(User loggedInUser, String authAttrValue) throws ApplicationBusinessException, SystemBusinessException {
        // Defaults reconcileAttributes and updateLoginCount to false.
        return getUserByLoginAttribute(loggedInUser, authAttrValue, false, false);
    }
    
    public User getUserByLoginAttribute(User loggedInUser, String authAttrValue, boolean reconcileAttributes) throws ApplicationBusinessException, SystemBusinessException {
        return getUserByLoginAttribute(loggedInUser, authAttrValue, reconcileAttributes, false);
    }

    /**
     * Precedence: a non-anonymous loggedInUser is returned as is. Otherwise a non-empty
     * authAttrValue drives authentication. Otherwise the anonymous loggedInUser, or the manager's
     * anonymous user when none is given, is returned.
     */
    public User getUserByLoginAttribute(User loggedInUser, String authAttrValue, boolean reconcileAttributes, boolean updateLoginCount) throws ApplicationBusinessException,
            SystemBusinessException {

        final String METHOD_NAME = "getUserByLoginAttribute";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME, new Object[] { loggedInUser, authAttrValue });

        User resultUser = null;

        if (loggedInUser != null) {
            if (_logger.isTraceEnabled()) {
                _logger.traceDebug("UserModuleImpl.getUserByLoginAttribute(User,String) : user detected");
            }
            if (loggedInUser.isAnonymous()) {
                if (_logger.isTraceEnabled()) {
                    _logger.traceDebug("UserModuleImpl.getUserByLoginAttribute(User,String) : user is anonymous");
                }
            } else {
                if (_logger.isTraceEnabled()) {
                    _logger.traceDebug("UserModuleImpl.getUserByLoginAttribute(User,String) : user is " + loggedInUser.getUserId());
                }
                resultUser = loggedInUser;
            }
        } else {
            if (_logger.isTraceEnabled())
                _logger.traceDebug("UserModuleImpl.getUserByLoginAttribute(User,String) : no user detected");
        }

        // Reached when no user was given or the given user is anonymous.
        if (resultUser == null) { // Anonymous scenario
            if ((authAttrValue != null) && (authAttrValue.length() > 0)) {
                if (_logger.isTraceEnabled())
                    _logger.traceDebug("UserModuleImpl.getUserByLoginAttribute(User,String) : login value is " + authAttrValue);
                // A null result is turned into a system exception whose cause is a new, empty
                // Exception, since there is no underlying error to attach.
                resultUser = retrieveAuthenticatedUser(authAttrValue,null, reconcileAttributes, updateLoginCount);
                if (resultUser == null) {
                    if (_logger.isErrorEnabled())
                        _logger.error("err_usermod_unable_get_authuser_wmm_settings", "Configure",new Object[] { authAttrValue });
                    throw new UserSystemBusinessException("err_usermod_unable_get_authuser_wmm_settings", authAttrValue, new Exception());

                }
            } else { // still anonymous ...
                if (_logger.isTraceEnabled())
                    _logger.traceDebug("UserModuleImpl.getUserByLoginAttribute(User,String) : login value is null");
                // An anonymous loggedInUser is returned in preference to the manager's anonymous
                // user.
                if (loggedInUser != null) {
                    resultUser = loggedInUser;
                } else {
                    resultUser = mUserManager.getAnonymousUser();
                }
            }
        } else {

            // resultUser is always non-null in this branch. retrieveLogedInUser runs even for an
            // empty authAttrValue, and its return value is ignored.
            if (resultUser != null && authAttrValue != null) {
                retrieveLogedInUser(authAttrValue, resultUser);
            }

        }
        if (_logger.isTraceEnabled())
            _logger.traceDebug("UserModuleImpl.getUserByLoginAttribute(User,String) : returned user is " + resultUser.getDistinguishedName());

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME);

        return resultUser;
    }

    public User getUserByOid_unchecked(String oid, boolean checkPartition, boolean doRestrict) throws SystemBusinessException {
        final String methodName = "getUserByOid_unchecked";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", methodName, new Object[] { oid , new Boolean(checkPartition), new Boolean(doRestrict)});

        // A bean from the store is the only source; unlike the LdapId lookup there is no directory
        // fallback.
        User user = getUserFromUserBean(getUserBeanByOid(oid));
        // With checkPartition false the partition rule is skipped entirely, whatever doRestrict
        // is.
        if (this.getPartitioningSetting().equalsIgnoreCase("strict") && user!=null && checkPartition
                && !isUserInSamePartition(user)){
            if(doRestrict){
                throw new UserSystemBusinessException("err_usermod_partition_violation");
            }
            // mask the details of a user outside the partition
            user.setDepartmentNumber("******");
            user.setDistinguishedName("******");
            user.setEmailAddress("");
            user.setEmployeeNumber("******");
            user.setOrganization("******");
            user.setOrganizationalUnit("******");
        }
        
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", methodName);

        return user;
    }

    public User getUserByOid_unchecked(String oid, boolean checkPartition) throws SystemBusinessException {
        // Defaults doRestrict to true, so a user from another partition causes an exception rather
        // than masking.
        return getUserByOid_unchecked(oid, checkPartition, true);
    }

    /**
     * Checks the partition by default.
     */
    public User getUserByOid_unchecked(String oid) throws SystemBusinessException {
        // Partition violations therefore throw rather than mask.
        return getUserByOid_unchecked(oid, true);
    }
    /**
     * Public methods check the caller's permission, then delegate to the _unchecked variants.
     * Reconciliation is driven by reflection: each key of a user-info map becomes a getter and setter
     * name looked up in the method tables, and only keys with a matching entry affect an object.
     */

  
  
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
    
        // Check permission
    mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.getUserByUniqueAttribute");
    User u = getUserByUniqueAttribute_unchecked(attrName, attrVal);
    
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
      
      persistentRostered = mUserManager.findAllRosteredUsersToReconcile(new Timestamp(mPersistenceModule.getDBSystemTime().getTime() - mAttributeReconciliationInterval));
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
    /**
     * User module over the directory manager, the user manager and persistence. The approval request,
     * enrollable and item access managers are fetched through ServiceLocator on first use and then
     * kept. Deferred isManager lookups are collected in a bounded queue.
     */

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

    private UserBean rosterUserByDistinguishedName_unchecked (String dn) throws SystemBusinessException,
                ApplicationBusinessException
    {
     	if (_logger.isTraceEntryExitEnabled())
           _logger.traceEntry(UserModuleImpl.class.getName(),
    		              "rosterUserByDistinguishedName_unchecked(dn)", new Object[] {dn});

        UserBean user = null;
        try
        {
            boolean isNewUser = false;
            boolean attributesHaveChanged = false;
            // A null or empty directory result returns null without saving anything; the bulk
            // import counts that as a failure.
            Map userAttributes = mWmmManager.getUserInfoByDistinguishedName(dn);

            if ((userAttributes != null) && (!userAttributes.isEmpty()))
            {
                // A directory entry with a non-empty LdapId is matched on it; otherwise the local
                // user is looked up by DN.
                String ldapID = (String)userAttributes.get("LdapId");
                if ((ldapID != null) && (ldapID.length() > 0))
                    user = mUserManager.findUserByUniqueAttribute("LdapId",ldapID);
                else
                    user = getUserBeanByDistinguishedName (dn);

                if (user != null)
                    attributesHaveChanged = reconcileUserAttributes(user, userAttributes);
                else
                {
                    isNewUser = true;
                    user = createUserBeanFromAttributes(userAttributes);
                }

                // The partition check runs after the bean is matched or created but before
                // anything is saved, so a user outside the partition is never stored or activated
                // here.
                if (getPartitioningSetting().equalsIgnoreCase("strict"))
                {
                    if (!isUserInSamePartition(getUserFromUserBean(user)))
                        throw new UserSystemBusinessException("err_usermod_partition_violation");
                }

                user.setActive(true);

                // One database timestamp serves both fields, so a new user's create and update
                // times are equal. Update time moves only for new or changed users.
                Timestamp dateTime = mPersistenceModule.getDBSystemTime();
                if (isNewUser)
                    user.setCreatedate(dateTime);
                if (isNewUser || attributesHaveChanged)
                    user.setUpdatetime(dateTime);
                // The bean is saved on every call, even with no attribute change, since active was
                // set to true just above. The update event follows the save and is sent only for
                // an existing user whose attributes changed.
                mPersistenceModule.saveObject(user);
                
                // send user updated event only if user was previously present in db
                if( !isNewUser &&  attributesHaveChanged)
                {
                	sendUserUpdateEvent(user);
                }

            }
        }
        catch(WmmException exc)
        {
        	if (_logger.isErrorEnabled())
        	   _logger.error("err_usermod_unable_roster_user_wmmexc", "Configure", null, exc);
        	throw new UserSystemBusinessException("err_usermod_unable_roster_user_wmmexc", exc);
        }
        catch(MappingException exc)
        {
           	if (_logger.isErrorEnabled())
            	   _logger.error("err_usermod_unable_roster_user_mapexc", "Configure", null, exc);
         	throw new UserSystemBusinessException("err_usermod_unable_roster_user_mapexc", exc);
       	}
        catch(SQLException exc)
        {
            if (_logger.isErrorEnabled())
            	   _logger.error("err_usermod_unable_roster_user_sqlexc", "Configure", null, exc);
           	throw new UserSystemBusinessException("err_usermod_unable_roster_user_sqlexc", exc);
        }

		if (_logger.isTraceEntryExitEnabled())
		   _logger.traceExit(UserModuleImpl.class.getName(),
				             "rosterUserByDistinguishedName_unchecked(dn,partitionType,partitionString)");	
        return user;
    }
    
    public UserBean rosterUserByLdapId(String person) throws
        SystemBusinessException, ApplicationBusinessException, com.ibm.workplace.elearn.permissions.MethodCheckException {
    	if (_logger.isTraceEntryExitEnabled())
     	   _logger.traceEntry (UserModuleImpl.class.getName(),
       			  "rosterUserByLdapId", new Object[] {person});
         
        // Do security check
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.rosterUserByLdapId" );

        UserBean user = rosterUserByLdapId_unchecked(person);
      
    	if (_logger.isTraceEntryExitEnabled())
      	   _logger.traceExit (UserModuleImpl.class.getName(),
      			  "rosterUserByLdapId");
    	return user;
    }

    private UserBean rosterUserByLdapId_unchecked(String person)
    	throws SystemBusinessException, ApplicationBusinessException{
    	if (_logger.isTraceEntryExitEnabled())
        _logger.traceEntry (UserModuleImpl.class.getName(),
      		  "rosterUserByLdapId_unchecked",
      		  new Object[] {person});
        UserBean user = null;
        
        // The local lookup uses the lowercased id, while the directory is queried with the id as
        // given.
        String ldapId = person != null ? person.toLowerCase() : null;
        
        try
        {
            boolean isNewUser = false;
            boolean attributesHaveChanged = false;

            Map userAttributes = mWmmManager.getUserInfoByAttribute("LdapId", person, null);

            if ((userAttributes != null) && (!userAttributes.isEmpty()))
            {
                user = mUserManager.findUserByUniqueAttribute("LdapId", ldapId);

                if (user != null)
                    attributesHaveChanged = reconcileUserAttributes(user, userAttributes);
                else
                {
                    isNewUser = true;
                    user = createUserBeanFromAttributes(userAttributes);
                }

                if (getPartitioningSetting().equalsIgnoreCase("strict"))
                {
                    if (!isUserInSamePartition(getUserFromUserBean(user)))
                        throw new UserSystemBusinessException("err_usermod_partition_violation");
                }

                user.setActive(true);

                Timestamp dateTime = mPersistenceModule.getDBSystemTime();
                if (isNewUser)
                    user.setCreatedate(dateTime);
                if (isNewUser || attributesHaveChanged)
                    user.setUpdatetime(dateTime);
                mPersistenceModule.saveObject(user);

                // send user updated event only if user was previously present in db
                if( !isNewUser &&  attributesHaveChanged)
                {
                	sendUserUpdateEvent(user);
                }

            }
        }
        catch(WmmException exc)
        {
        	if (_logger.isErrorEnabled())
        	   _logger.error("err_usermod_unable_roster_user_wmmexc", "Configure", null, exc);
        	throw new UserSystemBusinessException("err_usermod_unable_roster_user_wmmexc", exc);
        }
        catch(MappingException exc)
        {
           	if (_logger.isErrorEnabled())
            	   _logger.error("err_usermod_unable_roster_user_mapexc", "Configure", null, exc);
         	throw new UserSystemBusinessException("err_usermod_unable_roster_user_mapexc", exc);
       	}
        catch(SQLException exc)
        {
            if (_logger.isErrorEnabled())
            	   _logger.error("err_usermod_unable_roster_user_sqlexc", "Configure", null, exc);
           	throw new UserSystemBusinessException("err_usermod_unable_roster_user_sqlexc", exc);
        }

		if (_logger.isTraceEntryExitEnabled())
		   _logger.traceExit(UserModuleImpl.class.getName(),
				             "rosterUserByLdapId_unchecked");
        return user;
    }

    private void logBulkRosterBegin (String key)
    {
    	// Log to the trace
    	if (_logger.isTraceDebugEnabled())
     		_logger.debug (key);

 		if (mVerboseLogging)
  		{

     		Calendar now = Calendar.getInstance();
     		StringBuffer msg = new StringBuffer();
     		msg.append(now.getTime().toString());
     		msg.append(" : ");
     		msg.append(mBundle.getString(key));
     		
     		String entry = msg.toString();
     		// Log to the verbose logger
     		LOGGER.fine(entry);
     	}
    }	
    
    private void logBulkRosterEnd (UserRosterResults results)
    {
		long successes = 0;
		long attempts = 0;
		Object[] msgSubs = null;
		String fmt = null;

		// Fill in the details of the log message
		if (results != null)
		{
			attempts = results.getNumberOfAttempts();
			successes = results.getNumberOfSuccesses();

			msgSubs = new Object[2];
			msgSubs[0] = new Long(successes);
			msgSubs[1] = new Long(attempts);

			// Log to the trace
			if (_logger.isTraceDebugEnabled())
				_logger.debug("info_ldif_entries_processed", msgSubs);

		}

		// Log to the trace
		if (_logger.isTraceDebugEnabled())
			_logger.debug("info_ldif_bulk_user_proc_finished");

		if (mVerboseLogging)
		{
			Calendar now = Calendar.getInstance();
			String msg = now.getTime().toString();

			// msgSubs is filled only when results is present, so without results only the finished
			// message is written.
			if (results != null)
			{
				StringBuffer buf = new StringBuffer();
				buf.append(msg);
				buf.append(" : ");
				buf.append(mBundle.getString("info_ldif_entries_processed"));
				fmt = buf.toString();
				// The date text is placed in front of the bundle pattern. Date text holds no
				// quotes or braces, so MessageFormat leaves it as is. {0} receives successes and
				// {1} attempts.
				String entriesMsg = MessageFormat.format(fmt, msgSubs);

				// Log to the verbose logger
				LOGGER.fine(entriesMsg);
			}

			StringBuffer buf = new StringBuffer();
			buf.append(msg);
			buf.append(" : ");
			buf.append(mBundle.getString("info_ldif_bulk_user_proc_finished"));
			
			String entry = buf.toString();

			// Log to the verbose logger
			LOGGER.fine(entry);
		}
	}    

    private void logBulkRosterInfo (String errorKey, String entry, String message)
    {
    	// Log to the trace
    	if (_logger.isTraceDebugEnabled())
    	{
    		Object[] params = {entry,message};
         	_logger.debug(errorKey,params);
    	}

 		if (mVerboseLogging)
  		{
    	    Object[] params = {entry,message};
     		Calendar now = Calendar.getInstance();
     		StringBuffer msg = new StringBuffer();
     		msg.append(now.getTime().toString());
     		msg.append(" : ");
     		msg.append(mBundle.getString(errorKey));
     		
     		String fmt = msg.toString();
     		String logMessage = MessageFormat.format(fmt, params);
     		// Log to the verbose logger
     		LOGGER.fine(logMessage);
     	}
    }
    
    private void logBulkRosterProgress (UserRosterResults results)
    {
    	long attempts = results != null ? results.getNumberOfAttempts() :  0;

        // Progress is logged on every mProgressIncrement-th attempt, e.g. with 100 at attempts
        // 100, 200, 300. The increment must not be zero. The check runs after each non-empty
        // section, so the same count is logged again when a section adds no attempt.
        if( (attempts > 0) && (attempts%mProgressIncrement == 0))
        {
        	
    		// Fill in the details of the log message
    		long successes = results!=null ? results.getNumberOfSuccesses() : 0;
    		Object[] msgSubs = null;
    		String fmt = null;
        
    		// Fill in the details of the log message
    		msgSubs = new Object[2];
    		msgSubs[0] = new Long(successes);
    		msgSubs[1] = new Long(attempts);

    		// Log to the trace
    		if (_logger.isTraceDebugEnabled())
    			_logger.debug("info_ldif_entries_processed", msgSubs);

    		if (mVerboseLogging)
    		{
    			Calendar now = Calendar.getInstance();
    			StringBuffer buf = new StringBuffer();
    			buf.append(now.getTime().toString());
    			buf.append(" : ");
    			buf.append(mBundle.getString("info_ldif_entries_processed"));
    			
    			String entry = buf.toString();
     			String msg = MessageFormat.format(entry, msgSubs);

    			// Log to the verbose logger
    			LOGGER.fine(msg);
     		}
  		}
    }
    
    private void logBulkRosterSkippedEntry (String entryDN)
    {
    	// Fill in the details of the message
    	Object[] msgSubs = new Object[1];
    	msgSubs[0] = entryDN;

    	// Log to the trace
    	if(_logger.isTraceDebugEnabled())
    		_logger.debug("info_ldif_skipped_entry", msgSubs);

    	if (mVerboseLogging)
    	{
    		Calendar now = Calendar.getInstance();
    		StringBuffer buf = new StringBuffer();
    		buf.append(now.getTime().toString());
    		buf.append(" : ");
    		buf.append(mBundle.getString("info_ldif_skipped_entry"));
    		
    		String entry = buf.toString();
    		String msg = MessageFormat.format(entry, msgSubs);

    		// Log to the verbose logger
    		LOGGER.fine(msg);
    	}
    }    

    private void logBulkRosterFailedEntry (String entryDN)
    {
    	// Fill in the details of the message
    	Object[] msgSubs = new Object[1];
    	msgSubs[0] = entryDN;

    	// Log to the trace
    	if(_logger.isTraceDebugEnabled())
    		_logger.debug("info_ldif_failed_entry", msgSubs);

    	if(mVerboseLogging)
    	{
    		Calendar now = Calendar.getInstance();
    		StringBuffer buf = new StringBuffer();
    		buf.append(now.getTime().toString());
    		buf.append(" : ");
    		buf.append(mBundle.getString("info_ldif_failed_entry"));
    		
    		String entry = buf.toString();
    		String msg = MessageFormat.format(entry, msgSubs);

    		// Log to the verbose logger
    		LOGGER.fine(msg);
    	}
    }

    
    /* 
     * Process the data extracted from one section of the LDIF file.
     * 
     * The value of the configured login attribute is taken from the section
     * and the user with that login is rostered. Returns true when the section
     * is empty, so that no progress is logged for it.
     */
    private boolean processLDIFSection (Map userAttributes, UserRosterResults results)
    throws MethodCheckException, ApplicationBusinessException
    {
    	if (_logger.isTraceEntryExitEnabled())
    		_logger.traceEntry (UserModuleImpl.class.getName(),
    				"processLDIFSection", new Object[] {userAttributes, results});
    	// flag indicating an empty section
    	boolean error = false;
  
    	// skip the very first section, the main section
    	if (userAttributes.isEmpty())
    		error = true;
    	// not the main section...
    	else
    	{
    		String person = null;
    		
    		String dn = (String) userAttributes.get("dn");
    		boolean processed = false;
    		if (userAttributes != null)
    		{
    			// Get the login attribute value of the section
    			String loginId = mLoginAttribute.toLowerCase();
    			// The parser stores attribute names lowercased, so the configured login attribute
    			// must be lowercased to find its value. A section without that attribute counts as
    			// neither an attempt nor a failure.
    			person = (String)userAttributes.get(loginId);
				if (person != null)
				{
					// log the attempted user creation, and increment the count
					if (results != null)
						results.incrementNumberOfAttempts();

					// Get the attributes for a person with the desired login and roster the user.
					UserBean user = null;
					try 
					{
						user = rosterUserByLdapId_unchecked(person);
					}
					// don't ever want to throw exceptions from a mass import.
					catch(SystemBusinessException sysExc)
					{
						// A system failure for one entry is swallowed so the import goes on. It
						// shows up as a null user and is recorded as a failure below. An
						// ApplicationBusinessException is not caught and stops the whole import.
						;
					}
					if (user != null)
					{
						// log success to the results
						if (results != null)
							results.incrementNumberOfSuccesses();
					}
					else
					{
						// log error to the results
						if (results != null)
							results.addFailure(dn);
						// log the failed dn
						logBulkRosterFailedEntry(dn);
					}
					processed = true;
				}
			}
			else if (!error && !processed)
			{
				if ((dn != null))
				{
					// log that we are processing the entry
					if (results != null)
						results.incrementNumberOfAttempts();

					// perform the import
					UserBean user = null;
					try 
					{
						user = rosterUserByDistinguishedName_unchecked(dn);

					}
					// don't ever want to throw exceptions from a mass import.
					catch(SystemBusinessException sysExc)
					{
						;
					}
					if (user != null)
					{
						// log success to the results
						if (results != null)
							results.incrementNumberOfSuccesses();
					}
					else
					{
						// log error to the results
						if (results != null)
							results.addFailure(dn);
						// log the failed dn
						logBulkRosterFailedEntry(dn);
					}
				}
			}
    	}
		if (_logger.isTraceEntryExitEnabled())
		   _logger.traceExit(UserModuleImpl.class.getName(),
				             "processLDIFSection");		
		// This is true only for an empty section; the caller then skips progress logging.
		return error;
    }

    /*
	   Reads an LDIF stream and rosters the users it describes.

	   The stream must start with a "version:" line (comment and empty lines
	   before it are ignored). Every following "dn:" line starts a new section.
	   Lines starting with '#' are comments, lines starting with a single space
	   continue the preceding line, and values written as "name:: value" are
	   Base64 encoded. Object class values of a section are collected in a list.
	*/
    public UserRosterResults rosterUsersByFile(InputStream ldifFileStream,String encoding)
    throws SystemBusinessException, ApplicationBusinessException, MethodCheckException{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry (UserModuleImpl.class.getName(),
					"rosterUsersByFile", new Object[] {ldifFileStream, encoding});		
       final String VERSION_TAG = "version";
        final String DN_TAG = "dn";
        final String OBJECTCLASS_TAG = "objectclass";
        final String ATTR_DELIMITER = ":";
        final String CONTINUED_LINE_DELIMITER = " ";
        final String COMMENT_DELIMITER = "#";

        boolean eofFound = false;
        long attempts = 0; 
        long skipped = 0; 
        long successes = 0; 
    
        // Set up the input stream reading objects
        BufferedReader byLine = null;
        Exception exc = null;
		try
		{
		 	// A stream with no bytes immediately available is rejected like a null one. exc
		 	// gathers both this case and an IOException so they share one failure path.
		 	if (ldifFileStream==null || ldifFileStream.available()==0)
				   exc = new Exception(mBundle.getString("err_ldif_reading_ldif_stream"));
		 	else 
				   byLine = new BufferedReader( new InputStreamReader(ldifFileStream, encoding));
		   
		} 
		catch( IOException ioExc )
		{
				exc = ioExc; 
		}

		if( exc != null ) 
		{
    		if (_logger.isFatalEnabled())
    		   _logger.fatal("err_ldif_reading_ldif_stream", "Configure", null, exc);
        	throw new UserSystemBusinessException("err_ldif_reading_ldif_stream", exc);
        }

		// map holding the user attributes for a section
		HashMap userAttributes = new HashMap();
		
		UserRosterResults results = new UserRosterResults();

		logBulkRosterBegin("info_ldif_bulk_user_process_started");

        // scan through the LDIF file until all lines have been read in
    	try
        {
        	// check for valid LDIF header format
        	String currentLine = null;

        	// parse until the "version" line is read
        	while ((currentLine = byLine.readLine()) != null)
        	{
        		// drop a byte order mark that the reader leaves at the start of the text
        		if (currentLine.startsWith("\uFEFF"))
        			currentLine = currentLine.substring(1);

        		// ignore all lines in the file up to and including the "version" line 
        		if (((currentLine.length() > 0) && (!currentLine.startsWith(COMMENT_DELIMITER))))
        		{
        			// ignore lines without colons
        			int colonIndex = currentLine.indexOf(ATTR_DELIMITER);
        			// Lines without a colon are skipped while looking for the header. If the input
        			// ends before any such line, no header error is raised, the main loop finds no
        			// sections, and the result has zero attempts.
        			if (colonIndex == -1) 
        				continue;
        	
        			String valueName = currentLine.substring(0, colonIndex).toLowerCase().trim();
        			if (!valueName.equalsIgnoreCase(VERSION_TAG))
        			{
        	    		if (_logger.isErrorEnabled())
        	    		   _logger.error("err_ldif_file_invalid_format", "Configure");
        	
        				// The header is checked before any entry, so a missing version line
        				// rosters nobody.
        				throw new UserSystemBusinessException("err_ldif_file_invalid_format", new Exception());
        			}
        			break;
        		}
        	}
        	
        	// read 1 logical line at a time
        	String nextLine = null;
        	// Each pass builds one logical line. nextLine carries the physical line read ahead by
        	// the previous pass, so no line is lost between passes. On the first pass it is null,
        	// and the empty start is skipped. A following line that begins with one space is
        	// appended without that space, e.g. "cn: Jo" then " hn" gives "cn: John". Reaching the
        	// end while reading ahead sets eofFound, but the logical line already built is still
        	// handled in this last pass.
        	while (!eofFound)
        	{
        		// start with the line read ahead in the previous pass
        		currentLine = (nextLine != null) ? nextLine : ""; 

        		// concatenate continuation lines into one string
        		while (((nextLine = byLine.readLine()) != null) && nextLine.startsWith(CONTINUED_LINE_DELIMITER)) 
        			currentLine = currentLine.concat(nextLine.substring(1));
        	
        		// The next line was null, it must be the end of the file
        		// (See 'while' statement above)
        		// Set the EOF flag 
        		if (nextLine == null) 
        			eofFound = true;

        		// ignore empty lines and comments in the file
        		if ((currentLine.length() <= 0) || (currentLine.startsWith(COMMENT_DELIMITER))) 
        			continue;
        	
        		// parse the current line and extract the name and value from the string
        		String attrName = null;
        		String attrValue = null;
        		// "::" is searched for before ":" because a Base64 line also holds a colon at the
        		// same place. If matched on ":" alone, its value would keep a leading colon and
        		// stay encoded.
        		int delimIndex = currentLine.indexOf("::");
        		if( delimIndex != -1 )
        		{
        			attrName = currentLine.substring(0, delimIndex).trim();
        			attrValue = Base64.decode(currentLine.substring(delimIndex + 2).trim());
        		}
        		else
        		{
        			int colonIndex = currentLine.indexOf(ATTR_DELIMITER);
        			// ignore lines without colons
        			if (colonIndex != -1)
        			{
        				attrName = currentLine.substring(0, colonIndex).trim();
        				attrValue = currentLine.substring(colonIndex+1).trim();
        			}
        		}
        	
        		// ignore a missing or empty attribute name
        		if ((attrName == null) || (attrName.length() <= 0)) 
        			continue;
        	
        		// Names are lowercased so they compare with the tag constants and with the
        		// lowercased login attribute used as a key in processLDIFSection.
        		String lowerCaseAttrName = attrName.toLowerCase();
        		// Only the name is lowercased; despite its name, this value keeps its case and is
        		// only converted and trimmed.
        		String lowerCaseAttrValue = I18nUtil.convertToUnicode(attrValue).trim();
        	
    			// determine if a category of entries has ended and get ready for the next one
    			if (lowerCaseAttrName.equals(DN_TAG))
    			{
    				// process the previous set of attribute value pairs
    				if( processLDIFSection(userAttributes, results) == false )
        	            logBulkRosterProgress(results);
    				// clear map for next section
       				userAttributes.clear();
            		// provided valid dn for next section, add into map and continue
            		if ((lowerCaseAttrValue != null) && (lowerCaseAttrValue.length() > 0))
            			userAttributes.put(DN_TAG, lowerCaseAttrValue);
            		 
       				// A dn line closes the section gathered so far and opens a new one. The first
       				// dn closes the empty header section, for which processLDIFSection returns
       				// true, so no progress is logged. A blank dn value leaves the new section
       				// without a "dn" key, so its failures are recorded with a null dn.
       				continue;
    			}
    			
    			// Handle multi-value object classes
        		if (lowerCaseAttrName.equals(OBJECTCLASS_TAG))
        		{
        			// Object classes are collected into a list instead of overwriting each other.
        			// The list is created on the first objectclass line even when its value is
        			// blank.
        			Vector ocVector = (Vector)userAttributes.get(OBJECTCLASS_TAG);
        			if (ocVector == null)
        			{
        				ocVector = new Vector();
        				userAttributes.put(OBJECTCLASS_TAG, ocVector);
        			}
        	
        			// Now add the new value to the vector
        			if ((lowerCaseAttrValue != null) && (lowerCaseAttrValue.length() > 0))
        				ocVector.add(lowerCaseAttrValue);

        			continue;
        		}

    			// put the non-blank attribute value pair into the hash map
    			if ((lowerCaseAttrValue != null) && (lowerCaseAttrValue.length() > 0))
    				userAttributes.put(lowerCaseAttrName, lowerCaseAttrValue);
        	}
        	// The last section has no following dn line, so it is processed here. No progress is
        	// logged for it; logBulkRosterEnd reports the totals.
        	processLDIFSection(userAttributes, results);
        }
        catch(IOException ioExc)
        {
        	if (_logger.isFatalEnabled())
        		_logger.fatal("err_ldif_reading_ldif_stream", "Configure", null, ioExc);
        	throw new UserSystemBusinessException("err_ldif_reading_ldif_stream", ioExc);
        }

    	logBulkRosterEnd (results);
		if (_logger.isTraceEntryExitEnabled())
		   _logger.traceExit(UserModuleImpl.class.getName(),
				             "rosterUsersByFile");		
    	return results;
    }
    
    public UserRosterResults rosterUsersByFile(String ldifFileName,String encoding )
    throws SystemBusinessException, ApplicationBusinessException, MethodCheckException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry (UserModuleImpl.class.getName(),
					"rosterUsersByFile", new Object[] {ldifFileName, encoding});		

    	UserRosterResults results = null;
	    FileInputStream fileStream = null; 
	    
	    // "8859_1" is Java's name for ISO-8859-1 and is used when no encoding is given.
	    String enc = encoding!=null ? encoding:"8859_1";
	    try 
	    { 
	    	fileStream = new FileInputStream(ldifFileName ); 
	    	results = rosterUsersByFile(fileStream,enc); 
	    } 
	    // catch and throw a UserSystemBusinessException wrapping the exception
	    catch(FileNotFoundException fnfExc ) 
	    {
	    	if (_logger.isFatalEnabled())
	    	   _logger.fatal("err_ldif_file_not_found", "Configure", null, fnfExc);
		
	    	throw new UserSystemBusinessException("err_ldif_file_not_found", ldifFileName, fnfExc);
		}
		
	   	if (_logger.isTraceEntryExitEnabled())
	 		   _logger.traceExit(UserModuleImpl.class.getName(),
			             "rosterUsersByFile");		
		return results; 		
    }
    
    public UserRosterResults rosterUsersByFile(DiskFile ldifFile)		
		throws ApplicationBusinessException, SystemBusinessException, MethodCheckException
	{
		if (_logger.isTraceEntryExitEnabled())
	 	   _logger.traceEntry (UserModuleImpl.class.getName(),
	     			  "rosterUsersByFile", new Object[] {ldifFile});
    		InputStream ldifFileStream = null;
    		String enc = null;
    		try
    		{
    			// Pick the encoding from the byte order mark:
    			// EF BB is UTF-8, FF FE is UNICODE, anything else is read as Latin-1.
    			byte[] b = new byte[2];
    			ldifFileStream = ldifFile.getInputStream();
    			// read may return fewer than two bytes. Unread positions stay 0, so an empty or
    			// one-byte file falls through to Latin-1 and is then rejected as empty by the
    			// stream overload.
    			ldifFileStream.read(b, 0, 2);
    			// Only two bytes are compared. FF FE is the little-endian UTF-16 mark; a FE FF
    			// mark is read as Latin-1.
    			if (b[0] == (byte) 0xEF && b[1] == (byte) 0xBB)
    			{
    				enc ="UTF-8";
    				ldifFileStream.close();
    			}
    			// also check for a UNICODE (or UTF-16) BOM
    			else if (b[0] == (byte) 0xFF && b[1] == (byte) 0xFE)
    			{
					enc ="UNICODE";
    				ldifFileStream.close();
    			}
    			else 
    			{
    				enc ="8859_1";
    				ldifFileStream.close();
    			}
    			// The stream is reopened so parsing starts again at byte 0. This relies on
    			// getInputStream returning a new stream from the start on each call. A decoded
    			// byte order mark at the start of the text is dropped by the header loop.
    			ldifFileStream = ldifFile.getInputStream();
    		}
    		catch( FileNotFoundException fnfExc ) 
    		{ 
    			if (_logger.isFatalEnabled())
    			   _logger.fatal("err_ldif_file_not_found", "Configure", null, fnfExc);
    			throw new UserSystemBusinessException("err_ldif_file_not_found", ldifFile.getFileName(), fnfExc); 
    		}
    		catch(IOException  ioExc )
    		{
    			if (_logger.isFatalEnabled())
    		   _logger.fatal("err_ldif_reading_ldif_stream", "Configure", null, ioExc);
    	    	throw new UserSystemBusinessException("err_ldif_reading_ldif_stream", ioExc);
    		}		
    		
    		UserRosterResults results =rosterUsersByFile(ldifFileStream, enc );
    		
    		if (_logger.isTraceEntryExitEnabled())
    		   _logger.traceExit(UserModuleImpl.class.getName(),
    				             "rosterUsersByFile");		
    		return results; 
    	}

    public UserRosterResults rosterUsersByGroup(Group group)
            throws SystemBusinessException, ApplicationBusinessException, MethodCheckException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "rosterUsersByGroup", new Object[] {
                group == null ?
                null :
                group.getDistinguishedName()
            });

        }
        // The permission check runs before anything else, so a caller without rights gets
        // MethodCheckException even for a null group.
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.rosterUsersByGroup");
        UserRosterResults urr = new UserRosterResults();
        // A null group returns results with zero attempts.
        if (group != null) {
            logBulkRosterBegin("info_ldif_bulk_group_process_started");
            GroupIterator git = group.iterator();
            while (git.hasNext()) {
                String memberDN = git.next();
                // Null member DNs are skipped and not counted as attempts.
                if (memberDN != null) {
                    urr.incrementNumberOfAttempts();
                    UserBean userBean = null;
                    try {
                        userBean = rosterUserByDistinguishedName_unchecked(memberDN);
                    } catch (SystemBusinessException sysbex) {
                        userBean = null;
                    }
                    if (userBean != null) {
                        urr.incrementNumberOfSuccesses();
                    } else {
                        urr.addFailure(memberDN);
                        logBulkRosterFailedEntry(memberDN);
                    }

                    logBulkRosterProgress(urr);
                }
            }
            logBulkRosterEnd(urr);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "rosterUsersByGroup");
        }
        return urr;
    }

    public UserRosterResults rosterUsersByMatchingCriteria(int criteriaType, String criteriaValue)
            throws SystemBusinessException, ApplicationBusinessException, MethodCheckException {
        long totalProcessed = 0L;
        long maxIndValue = 0L;
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "rosterUsersByMatchingCriteria", new Object[] {
                new Integer(criteriaType), criteriaValue
            });

        }
        logBulkRosterBegin("info_ldif_bulk_criteria_process_started");
        // urr stays null when criteriaType is not 0, 1 or 2, or when the lookup finds nobody. In
        // those cases null is passed to logBulkRosterEnd and returned to the caller.
        UserRosterResults urr = null;
        List results = null;
        if (criteriaType == 0) {
            logBulkRosterInfo("info_ldif_attempt_roster_user", "attribute", criteriaValue);
            results = getUsersByMatchingAttribute(criteriaValue);
            if (results == null || results.isEmpty()) {
                if (_logger.isTraceDebugEnabled()) {
                    _logger.debug("info_no_users_found_matching", new Object[] {
                        criteriaValue
                    });

                }
            } else {
                urr = rosterUsersFromList(results);
            }
        } else if (criteriaType == 1) {
            logBulkRosterInfo("info_ldif_attempt_roster_user", "directory", criteriaValue);
            results = getUsersByMatchingDirectory(criteriaValue);
            if (results == null || results.isEmpty()) {
                if (_logger.isTraceDebugEnabled()) {
                    _logger.debug("info_no_users_found_matching", new Object[] {
                        criteriaValue
                    });

                }
            } else {
                urr = rosterUsersFromList(results);
            }
        } else if (criteriaType == 2) {
            logBulkRosterInfo("info_ldif_attempt_roster_user", "group", criteriaValue);
            results = getUsersByMatchingGroup(criteriaValue);
            if (results == null || results.isEmpty()) {
                if (_logger.isTraceDebugEnabled()) {
                    _logger.debug("info_no_users_found_matching", new Object[] {
                        criteriaValue
                    });

                }
            } else {
                // Group lookup yields member DN strings, not UserSearchResult objects, so it needs
                // the by-name roster path.
                urr = rosterUsersFromListOfNames(results);
            }
        }
        logBulkRosterEnd(urr);
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "rosterUsersByMatchingCriteria");
        }
        return urr;
    }

    private List getUsersByMatchingAttribute(String criteria)
            throws SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "getUsersByMatchingAttribute", new Object[] {
                criteria
            });

        }
        String attrName = null;
        String opStr = "=";
        String attrValue = null;
        List results = null;
        // A null or empty criteria runs no search and returns null, which the caller treats as no
        // users found.
        if (criteria != null && criteria.length() > 0) {
            // "!=" must be looked for before "=", because "=" also occurs inside "!=". Checked the
            // other way round, "cn!=Smith" would split into name "cn!" and value "Smith".
            int neIndex = criteria.indexOf("!=");
            if (neIndex != -1) {
                attrName = criteria.substring(0, neIndex);
                opStr = "!=";
                attrValue = criteria.substring(neIndex + 2);
                if (attrValue == null) {
                    attrValue = "*";
                } else {
                    attrValue = I18nUtil.convertToUnicode(attrValue);
                }
            } else {
                int eqIndex = criteria.indexOf("=");
                if (eqIndex != -1) {
                    attrName = criteria.substring(0, eqIndex);
                    attrValue = criteria.substring(eqIndex + 1);
                    if (attrValue == null) {
                        attrValue = "*";
                    } else {
                        attrValue = I18nUtil.convertToUnicode(attrValue);
                    }
                } else {
                    // With no operator the whole criteria is taken as the attribute name and
                    // matched against any value, so "mail" searches mail=*.
                    attrName = criteria;
                    attrValue = "*";
                }
            }
            SearchCriteria sc = new SearchCriteria(attrName, opStr, attrValue);
            Vector searchCriteria = new Vector();
            searchCriteria.add(sc);
            SearchOptions searchOptions = new SearchOptions();
            try {
                results = mWmmManager.findUsersByAttributes(searchCriteria, searchOptions).getMatches();
            } catch (WmmException e) {
                if (_logger.isErrorEnabled()) {
                    _logger.error("err_usermod_unable_find_users_wmmexc", "Configure", null, e);
                }
                throw new UserSystemBusinessException("err_usermod_unable_find_users_wmmexc", e);
            }
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "getUsersByMatchingAttribute");
        }
        return results;
    }

    private List getUsersByMatchingGroup(String criteria)
            throws SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "getUsersByMatchingGroup", new Object[] {
                criteria
            });

        }
        Vector results = null;
        // Returns null when the name cannot be resolved to a DN or no group has that DN, and the
        // caller then reports no users found.
        String criteriaDN = mWmmManager.hierarchicalToMemberDN(criteria);
        if (criteriaDN != null) {
            Group group = getGroupByDistinguishedName_unchecked(criteriaDN);
            if (group != null) {
                // Starts with room for 500 members and grows by 500 at a time.
                results = new Vector(500, 500);
                GroupIterator git = group.iterator();
                while (git.hasNext()) {
                    String memberDN = git.next();
                    if (memberDN != null)
                        results.add(memberDN);
                }
            }
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "getUsersByMatchingGroup");
        }
        return results;
    }

    private List getUsersByMatchingDirectory(String criteria)
            throws SystemBusinessException, ApplicationBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "getUsersByMatchingDirectory", new Object[] {
                criteria
            });

        }
        String searchBase = mWmmManager.hierarchicalToMemberDN(criteria);
        // Only a leading "*," is stripped, so "*,o=example" becomes the search base "o=example".
        if (searchBase.startsWith("*,")) {
            searchBase = searchBase.substring(2);
        }
        // Every user under the search base that has any LastName value matches.
        SearchCriteria sc = new SearchCriteria("LastName", "*");
        Vector searchCriteria = new Vector();
        searchCriteria.add(sc);
        SearchOptions searchOptions = new SearchOptions();
        searchOptions.setSearchBase(searchBase);
        List results = null;
        try {
            results = mWmmManager.findUsersByAttributes(searchCriteria, searchOptions).getMatches();
        } catch (WmmException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_wmmexc", "Configure", null, e);
            }
            throw new UserSystemBusinessException("err_usermod_unable_find_users_wmmexc", e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "getUsersByMatchingDirectory");
        }
        return results;
    }

    private UserRosterResults rosterUsersFromList(List usersResults)
            throws ApplicationBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "rosterUsersFromList", new Object[] {
                usersResults
            });

        }
        UserRosterResults urr = new UserRosterResults();
        if (usersResults != null) {
            logBulkRosterBegin("info_ldif_bulk_list_process_started");
            for (Iterator it = usersResults.iterator(); it.hasNext();) {
                // Each entry must be a UserSearchResult, otherwise the cast throws
                // ClassCastException.
                UserSearchResult usr = (UserSearchResult) it.next();
                String ldapID = usr.getLdapId();
                // Entries with no LDAP id are skipped and not counted as attempts, so attempts can
                // be lower than the list size.
                if (ldapID != null) {
                    urr.incrementNumberOfAttempts();
                    UserBean userBean = null;
                    try {
                        userBean = rosterUserByLdapId_unchecked(ldapID);
                    } catch (SystemBusinessException sysbex) {
                        userBean = null;
                    }
                    if (userBean != null) {
                        urr.incrementNumberOfSuccesses();
                    } else {
                        urr.addFailure(ldapID);
                        logBulkRosterFailedEntry(ldapID);
                    }

                    logBulkRosterProgress(urr);
                }
            }
            logBulkRosterEnd(urr);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "rosterUsersFromList");
        }
        return urr;
    }

    /**
     * Same lookup as addGetterSetterToMethodTable but against User. Only the method tables are
     * filled here, not the column or LDAP attribute lists.
     */
    private void addGetterSetterToUserMethodTable(String attrName, String attrType) {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "addGetterSetterToUserMethodTable", new Object[] {
                attrName, attrType
            });

        }
        Class myUserbeanClass = User.class;
        Class methodparams[] = new Class[1];
        String methodName = "get" + attrName;
        Method method = null;
        try {
            // The getter is found by name with no parameters. A missing method is only traced, so
            // later lookups in mMethodTableOfUser find no entry for it.
            method = myUserbeanClass.getMethod(methodName, null);
            mMethodTableOfUser.put(methodName, method);
        } catch (NoSuchMethodException e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.debug("info_usermod_user_method_not_found", new Object[] {
                    methodName
                });

            }
        }
        methodName = "set" + attrName;
        method = null;
        try {
            // MemberIdentifier and Integer attributes map to a String setter parameter, as in
            // addGetterSetterToMethodTable.
            if (attrType != null && attrType.length() > 0) {
                if (attrType.equalsIgnoreCase("com.ibm.websphere.wmm.datatype.MemberIdentifier")) {
                    methodparams[0] = getJavaClass("java.lang.String");
                } else if (attrType.equalsIgnoreCase("java.lang.Integer")) {
                    methodparams[0] = getJavaClass("java.lang.String");
                } else {
                    methodparams[0] = getJavaClass(attrType);
                }
            }
            method = myUserbeanClass.getMethod(methodName, methodparams);
            mMethodTableOfUser.put(methodName, method);
        } catch (NoSuchMethodException e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.debug("info_usermod_user_method_not_found", new Object[] {
                    methodName
                });

            }
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "addGetterSetterToUserMethodTable");
        }
    }

    private UserRosterResults rosterUsersFromListOfNames(List usersResults)
            throws ApplicationBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "rosterUsersFromListOfNames", new Object[] {
                usersResults
            });

        }
        UserRosterResults urr = new UserRosterResults();
        if (usersResults != null) {
            logBulkRosterBegin("info_ldif_bulk_list_process_started");
            for (Iterator it = usersResults.iterator(); it.hasNext();) {
                String dn = (String) it.next();
                // Null DNs are skipped and not counted as attempts.
                if (dn != null) {
                    urr.incrementNumberOfAttempts();
                    UserBean userBean = null;
                    try {
                        userBean = rosterUserByDistinguishedName_unchecked(dn);
                    } catch (SystemBusinessException sysbex) {
                        userBean = null;
                    }
                    if (userBean != null) {
                        urr.incrementNumberOfSuccesses();
                    } else {
                        urr.addFailure(dn);
                        logBulkRosterFailedEntry(dn);
                    }

                    logBulkRosterProgress(urr);
                }
            }
            logBulkRosterEnd(urr);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "rosterUsersFromListOfNames");
        }
        return urr;
    }

    /**
     * Returns null when the attribute has no mapped column or the mapping lookup fails. The error
     * is logged, not thrown.
     */
    private ColumnInfo getColumnInfo(String attrName) {
        ColumnInfo ci = null;
        try {
            Class userBeanClass = UserBean.class;
            ci = mPersistenceModule.getTableInfo(userBeanClass).getColumn(mUserManager.convertAttributeNameToColumnName(attrName));
        } catch (IllegalStateException e) {
            LOGGER.log(Level.SEVERE, e.getMessage(), e);
        } catch (MappingException e) {
            LOGGER.log(Level.SEVERE, e.getMessage(), e);
        }
        return ci;
    }

    /**
     * Registers the UserBean accessors for one attribute. An attribute with a getter gets its
     * column info recorded in mUsrAttributes. An attribute without a getter is listed in
     * mLdapAttributes instead.
     */
    private void addGetterSetterToMethodTable(String attrName, String attrType) {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "addGetterSetterToMethodTable", new Object[] {
                attrName, attrType
            });

        }
        Class myUserbeanClass = UserBean.class;
        Class methodparams[] = new Class[1];
        String methodName = "get" + attrName;
        Method method = null;
        try {
            method = myUserbeanClass.getMethod(methodName, null);
            mMethodTable.put(methodName, method);
            // mUsrAttributes is a Hashtable, which rejects null values, so getColumnInfo must
            // return a column for every attribute that has a getter.
            mUsrAttributes.put(attrName, getColumnInfo(attrName));
        } catch (NoSuchMethodException e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.debug("info_usermod_userbean_method_not_found", new Object[] {
                    methodName
                });

            }
            // A missing getter is taken to mean the attribute exists only in the directory.
            // Calling this twice for the same name adds it to the list twice.
            mLdapAttributes.add(attrName);
        }
        methodName = "set" + attrName;
        method = null;
        try {
            // Setters for MemberIdentifier and Integer attributes take a String, so both are
            // looked up with a String parameter. When attrType is null or empty, the parameter
            // type stays unset.
            if (attrType != null && attrType.length() > 0) {
                if (attrType.equalsIgnoreCase("com.ibm.websphere.wmm.datatype.MemberIdentifier")) {
                    methodparams[0] = getJavaClass("java.lang.String");
                } else if (attrType.equalsIgnoreCase("java.lang.Integer")) {
                    methodparams[0] = getJavaClass("java.lang.String");
                } else {
                    methodparams[0] = getJavaClass(attrType);
                }
            }
            method = myUserbeanClass.getMethod(methodName, methodparams);
            mMethodTable.put(methodName, method);
        } catch (NoSuchMethodException e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.debug("info_usermod_userbean_method_not_found", new Object[] {
                    methodName
                });

            }
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "addGetterSetterToMethodTable");
        }
    }

    /**
     * Fills both method tables. The three fixed attributes are registered first, then every
     * attribute the directory reports as supported.
     */
    private void setupMethodTable() {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "setupMethodTable");
        }
        Class myUserbeanClass = UserBean.class;
        Class methodparams[] = new Class[1];
        List userAttributes = mWmmManager.getSupportedUserAttributes();
        Map userAttrTypes = mWmmManager.getSupportedUserAttributeTypes();
        String attrName = "DistinguishedName";
        String attrType = "java.lang.String";
        addGetterSetterToMethodTable(attrName, attrType);
        attrName = "LdapId";
        attrType = "java.lang.String";
        addGetterSetterToMethodTable(attrName, attrType);
        attrName = "LocalePreference";
        attrType = "java.lang.String";
        addGetterSetterToMethodTable(attrName, attrType);
        attrName = "DistinguishedName";
        attrType = "java.lang.String";
        addGetterSetterToUserMethodTable(attrName, attrType);
        attrName = "LdapId";
        attrType = "java.lang.String";
        addGetterSetterToUserMethodTable(attrName, attrType);
        attrName = "LocalePreference";
        attrType = "java.lang.String";
        addGetterSetterToUserMethodTable(attrName, attrType);
        // An attribute already registered above is registered again. Its method entries are
        // overwritten with the same keys, but mLdapAttributes gets another copy when the getter is
        // missing.
        if (userAttributes != null && !userAttributes.isEmpty()) {
            for (Iterator iter = userAttributes.iterator(); iter.hasNext();) {
                attrName = (String) iter.next();
                // The type comes from the directory's type map, and an attribute without an entry
                // there is passed a null type.
                attrType = (String) userAttrTypes.get(attrName);
                addGetterSetterToMethodTable(attrName, attrType);
                addGetterSetterToUserMethodTable(attrName, attrType);
            }

        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "setupMethodTable");
        }
    }

    public void unrosterUser(User user)
            throws SystemBusinessException, MethodCheckException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "unrosterUser", new Object[] {
                user
            });

        }
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.unrosterUser");
        if (user != null) {
            // Under strict partitioning, a user from another partition is rejected before its
            // record is loaded.
            if (getPartitioningSetting().equalsIgnoreCase("strict")) {
                boolean partitionOK = isUserInSamePartition(user);
                if (!partitionOK) {
                    throw new UserSystemBusinessException("err_usermod_partition_violation");
                }
            }
            // If no stored record matches the oid, the call returns quietly without changing
            // anything.
            UserBean userBean = getUserBeanByOid(user.getOid());
            if (userBean != null) {
                try {
                    // Unrostering only marks the record inactive. The row is kept and stamped with
                    // the database clock rather than the application server's.
                    userBean.setActive(false);
                    userBean.setUpdatetime(mPersistenceModule.getDBSystemTime());
                    mPersistenceModule.saveObject(userBean);
                    // The update event is sent only after the save succeeds. A failed save throws
                    // first, so listeners never hear of a change that was not stored.
                    sendUserUpdateEvent(userBean);
                } catch (MappingException me) {
                    if (_logger.isErrorEnabled()) {
                        _logger.error("err_usermod_unable_deroster_user_mapexc", "Configure", null, me);
                    }
                    throw new UserSystemBusinessException("err_usermod_unable_deroster_user_mapexc", me);
                } catch (SQLException se) {
                    if (_logger.isErrorEnabled()) {
                        _logger.error("err_usermod_unable_deroster_user_sqlexc", "Configure", null, se);
                    }
                    throw new UserSystemBusinessException("err_usermod_unable_deroster_user_sqlexc", se);
                }
            }
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "unrosterUser");
        }
    }
    /**
     * User module on top of BaseModule. Besides user updates, it keeps the auto-roster criteria in a
     * list that is loaded lazily and reloaded after any create, update or delete made through this
     * class.
     */


    public UserRosterResults unrosterUsersByGroup(Group group)
            throws SystemBusinessException, MethodCheckException {
		String groupName = (group == null) ? null : group
				.getDistinguishedName();
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(
					"com.ibm.workplace.elearn.user.UserModuleImpl",
					"unrosterUsersByGroup", new Object[] { groupName });
		}
		// The permission check runs before any user is touched, so a MethodCheckException leaves
		// every record unchanged.
		mMethodChecker
				.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.unrosterUsersByGroup");
		UserRosterResults results = new UserRosterResults();
		// A null group gives empty results and writes no bulk begin or end log entries.
		if (group != null) {
			logBulkRosterBegin("info_ldif_bulk_unroster_group_started");
			GroupIterator iterator = group.iterator();
			while (iterator.hasNext()) {
				String distinguishedName = iterator.next();
				if(distinguishedName != null){
					UserBean user = this.getUserBeanByDistinguishedName(distinguishedName);
					if(user != null){
						
						
						User userObj = this.getUserFromUserBean(user);
	
						  // In strict partitioning mode a user outside the caller's partition
						  // aborts the whole run with an exception, not a counted failure. Users
						  // already deactivated earlier in the loop stay saved, and no results are
						  // returned.
						  if (getPartitioningSetting().equalsIgnoreCase("strict"))
	                        {
	                            if(userObj != null)
	                            {
	                                if (!isUserInSamePartition(userObj)){
	                                    throw new UserSystemBusinessException("err_usermod_partition_violation");
	                                }
	                            }
	                        }
	                    
						boolean success;
						// Only names that resolve to a stored user count as attempts. Null names
						// and unknown users are skipped without counting as attempts or failures.
						results.incrementNumberOfAttempts();
						success = false;
	                    {
	                        try {
	                            user.setActive(false);
	                            Timestamp updateTime = mPersistenceModule.getDBSystemTime();
	                            user.setUpdatetime(updateTime);
	                            mPersistenceModule.saveObject(user);
	                            // Success is set before the update event, and the event is sent
	                            // only after the save has returned.
	                            success = true;
	                            sendUserUpdateEvent(user);
	                        }
	                        catch (MappingException e ) {
	                            if (_logger.isErrorEnabled()) {
	                                _logger.error("err_usermod_unable_deroster_user_mapexc", "Configure", (Object[]) null, e);
	                            }
	                        } catch (SQLException e) {
	                            if (_logger.isErrorEnabled()) {
	                                _logger.error("err_usermod_unable_deroster_user_sqlexc", "Configure", (Object[]) null, e);
	                            }
	                        }
	                    }
	    
	                    if (success) {
						    results.incrementNumberOfSuccesses();
	                    } else {
	                    	results.addFailure(distinguishedName);
	                    	logBulkRosterFailedEntry(distinguishedName);    
	                    }
	                    logBulkRosterProgress(results);
					}
				}
			}
			logBulkRosterEnd(results);
		}
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl",
					"unrosterUsersByGroup");
		}
		return results;
	}

    /**
     * Always stamps lastReconciled and saves the bean, even when nothing changed. updatetime moves
     * only when reconcileUserBean reports a change. An unknown oid is a silent no-op, and no
     * update event is sent here.
     */
    private void updateAttributes(User user, Map attributes)
            throws SystemBusinessException {
		boolean accountControlValue = false;
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(
					"com.ibm.workplace.elearn.user.UserModuleImpl",
					"updateAttributes", new Object[] { user });
		}
		UserBean user_bean = getUserBeanByOid(user.getOid());
		if (user_bean != null) {
            try {
                boolean modified = reconcileUserBean(user_bean, user,
						attributes);
                Timestamp lastReconciled = mPersistenceModule.getDBSystemTime();
                user_bean.setLastReconciled(lastReconciled);
                if (modified) {
                    // The same database timestamp is used for both fields, so a changed user has
                    // updatetime equal to lastReconciled.
                    user_bean.setUpdatetime(lastReconciled);
                }
				mPersistenceModule.saveObject(user_bean);
			} catch (MappingException e) {
				if (_logger.isErrorEnabled()) {
					_logger.error(
							"err_usermod_update_user_prefs_mapexc",
							"Configure", (Object[]) null, e);
				}
				throw new UserSystemBusinessException(
						"err_usermod_update_user_prefs_mapexc", e);
			} catch (SQLException e) {
				if (_logger.isErrorEnabled()) {
					_logger.error("err_usermod_update_user_prefs_sqlexc",
							"Configure", (Object[]) null, e);
				}
				throw new UserSystemBusinessException(
						"err_usermod_update_user_prefs_sqlexc", e);
			}
		}
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl",
					"updateAttributes");
		}
    }

    /**
     * Copies only the preference fields from the given user onto the stored bean. Every other
     * field of the argument is ignored. A null user or an unknown oid saves nothing and sends no
     * event.
     */
    public void updatePreferences(User user) throws SystemBusinessException {
            UserBean user_bean;
            if (_logger.isTraceEntryExitEnabled()) {
                _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "updatePreferences", new Object[] {
                    user
                });
            }
            
            // The partitioning setting is compared case-insensitively and must not be null, or
            // this line throws a NullPointerException. The check runs before the stored bean is
            // loaded, so a violation changes nothing.
            if (getPartitioningSetting().equalsIgnoreCase("strict"))
            {
                if(user != null)
                {
                    if (!isUserInSamePartition(user)){
                        throw new UserSystemBusinessException("err_usermod_partition_violation");
                    }
                }
            }
            
            if (user != null) {
                user_bean = getUserBeanByOid(user.getOid());
                if (user_bean != null) {
                user_bean.setCalendarStatePreference(user.getCalendarStatePreference());
                user_bean.setDatepickerCalendarPreference(user.getDatepickerCalendarPreference());
                user_bean.setLanguagePreference(user.getLanguagePreference());
                user_bean.setLocalePreference(user.getLocalePreference());
                user_bean.setPrimaryCalendarPreference(user.getPrimaryCalendarPreference());
                user_bean.setRecordsPerPagePreference(user.getRecordsPerPagePreference());
                user_bean.setSecondaryCalendarPreference(user.getSecondaryCalendarPreference());
                user_bean.setStartDayPreference(user.getStartDayPreference());
                user_bean.setTimezonePreference(user.getTimezonePreference());
                user_bean.setTooltipsPreference(user.getTooltipsPreference());
                try {
                    // Times come from the database rather than the local clock, so all writers
                    // stamp with the same clock.
                    Timestamp updateTime = mPersistenceModule.getDBSystemTime();
                    user_bean.setUpdatetime(updateTime);
                    mPersistenceModule.saveObject(user_bean);
                    sendUserUpdateEvent(user_bean);
                } catch(MappingException e) {
                    if (_logger.isErrorEnabled()) {
                        _logger.error("err_usermod_update_user_prefs_mapexc", "Configure", (Object[]) null, ((Throwable) (e)));
                    }
                    throw new UserSystemBusinessException("err_usermod_update_user_prefs_mapexc", e);
                } catch(SQLException e) {
                    if (_logger.isErrorEnabled()) {
                        _logger.error("err_usermod_update_user_prefs_sqlexc", "Configure", (Object[]) null, ((Throwable) (e)));
                    }
                    throw new UserSystemBusinessException("err_usermod_update_user_prefs_sqlexc", e);
                }
                }
            }
            if (_logger.isTraceEntryExitEnabled()) {
                _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "updatePreferences");
            }    
    }
    
    /**
     * The permission check runs before the flag changes, so a refused caller leaves the old value
     * in place.
     */
    public void setVerboseLogging(boolean verbose) throws MethodCheckException {
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.setVerboseLogging");
        mVerboseLogging = verbose;
    }


    public AutoRosterCriteriaBean getAutoRosterCriteriaByOid(String oid)
            throws SystemBusinessException {
		AutoRosterCriteriaBean autoRosterCriteria = null;
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.user.UserModuleImpl",
							"getAutoRosterCriteriaByOid", new Object[] { oid });
		}
		// Mapping and SQL errors are logged, then rethrown as UserSystemBusinessException with the
		// same message key.
		try {
			autoRosterCriteria = (AutoRosterCriteriaBean) mPersistenceModule
					.findByKey(
							AutoRosterCriteriaBean.class,
							oid);
		} catch (MappingException e) {
			if (_logger.isErrorEnabled()) {
				_logger
						.error(
								"err_usermod_unable_find_autoroster_criteria_mapexc",
								"Configure", (Object[]) null, e);
			}
			throw new UserSystemBusinessException(
					"err_usermod_unable_find_autoroster_criteria_mapexc", e);
		} catch (SQLException e) {
			if (_logger.isErrorEnabled()) {
				_logger
						.error(
								"err_usermod_unable_find_autoroster_criteria_sqlexc",
								"Configure", (Object[]) null, e);
			}
			throw new UserSystemBusinessException(
					"err_usermod_unable_find_autoroster_criteria_sqlexc", e);
		}
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl",
					"getAutoRosterCriteriaByOid");
		}
		return autoRosterCriteria;
    }

    
    public List getAllAutoRosterCriteria() 
    	throws SystemBusinessException 
    {
        // Stays null only if an exception is thrown, and in that case the method rethrows instead
        // of returning.
        List autoRosterCriteria = null;
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "getAllAutoRosterCriteria");
        }
        try {
            TableInfo info = mPersistenceModule.getTableInfo(AutoRosterCriteriaBean.class);
            // The query is built from the table info alone with no conditions added, so it returns
            // every auto-roster criteria row.
            SQLQuery query = new SQLQuery(info);
            autoRosterCriteria = mPersistenceModule.getListOfObjects(AutoRosterCriteriaBean.class, query);
        } catch(MappingException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_autoroster_criteria_mapexc", "Configure", (Object[]) null, ((Throwable) (e)));
            }
            throw new UserSystemBusinessException("err_usermod_unable_find_autoroster_criteria_mapexc", e);
        } catch(SQLException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_autoroster_criteria_sqlexc", "Configure", (Object[]) null, ((Throwable) (e)));
            }
            throw new UserSystemBusinessException("err_usermod_unable_find_autoroster_criteria_sqlexc", e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "getAllAutoRosterCriteria");
        }        
        return autoRosterCriteria;
	}

	public void createAutoRosterCriteria(AutoRosterCriteriaBean autoRosterCriteria)
		throws SystemBusinessException,
		       MethodCheckException
    {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "createAutoRosterCriteria", new Object[] {
                autoRosterCriteria
            });
        }
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.createAutoRosterCriteria");
        try {
            mPersistenceModule.saveObject(autoRosterCriteria);
            // The cache is marked dirty only after the save returns, so a failed save leaves the
            // cached list as it was.
            mAutoRosterCriteriaCacheDirty = true;
        } catch(MappingException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_create_autoroster_mapexc", "Configure", (Object[]) null, ((Throwable) (e)));
            }
            throw new UserSystemBusinessException("err_usermod_unable_create_autoroster_mapexc", e);
        } catch(SQLException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_create_autoroster_sqlexc", "Configure", (Object[]) null, ((Throwable) (e)));
            }
            throw new UserSystemBusinessException("err_usermod_unable_create_autoroster_sqlexc", e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "createAutoRosterCriteria");
        }
    }

	public void updateAutoRosterCriteria(AutoRosterCriteriaBean autoRosterCriteria)
		throws SystemBusinessException,
		       MethodCheckException
    {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "updateAutoRosterCriteria", new Object[] {
                autoRosterCriteria
            });
        }
        // Same save call as create. Either way, on success the cache is marked dirty so the next
        // match sees the change.
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.updateAutoRosterCriteria");
        try {
            mPersistenceModule.saveObject(autoRosterCriteria);
            mAutoRosterCriteriaCacheDirty = true;
        } catch(MappingException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_update_autoroster_mapexc", "Configure", (Object[]) null, ((Throwable) (e)));
            }
            throw new UserSystemBusinessException("err_usermod_unable_update_autoroster_mapexc", e);
        } catch(SQLException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_update_autoroster_sqlexc", "Configure", (Object[]) null, ((Throwable) (e)));
            }
            throw new UserSystemBusinessException("err_usermod_unable_update_autoroster_sqlexc", e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "updateAutoRosterCriteria");
        }
    }


    public void deleteAutoRosterCriteria(String oid) 
    	throws SystemBusinessException, MethodCheckException 
	{
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "deleteAutoRosterCriteria", new Object[] {
                oid
            });
        }
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.deleteAutoRosterCriteria");
        try {
            // Deletion is by oid alone. On success the cache is marked dirty.
            mPersistenceModule.deleteByOID(AutoRosterCriteriaBean.class, oid);
            mAutoRosterCriteriaCacheDirty = true;
        } catch(MappingException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_delete_autoroster_criteria_mapexc", "Configure", (Object[]) null, ((Throwable) (e)));
            }
            throw new UserSystemBusinessException("err_usermod_unable_delete_autoroster_criteria_mapexc", e);
        } catch(SQLException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_delete_autoroster_criteria_sqlexc", "Configure", (Object[]) null, ((Throwable) (e)));
            }
            throw new UserSystemBusinessException("err_usermod_unable_delete_autoroster_criteria_sqlexc", e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "deleteAutoRosterCriteria");
        }
    }

    /**
     * Returns the shared cached list itself, so callers see whatever the last reload produced.
     */
    private List getAutoRosterCriteriaCache()
            throws SystemBusinessException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.user.UserModuleImpl",
							"getAutoRosterCriteriaCache");
		}
		// Reload only when create, update or delete has marked the list dirty. If the reload
		// throws, the flag stays true and the old list is kept, so the next call tries again.
		if (mAutoRosterCriteriaCacheDirty) {
			mAutoRosterCriteriaCache = getAllAutoRosterCriteria();
			mAutoRosterCriteriaCacheDirty = false;
		}
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl",
							"getAutoRosterCriteriaCache");
		}
		return mAutoRosterCriteriaCache;
    }

    private boolean matchesAutoRosterCriteria(User user)
            throws SystemBusinessException {
		boolean autoRosterCriteriaMatched = false;
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.user.UserModuleImpl",
							"matchesAutoRosterCriteria", new Object[] { user });
		}
		// Reads through the cache, so criteria saved through this module take effect on the next
		// call without a full reload here.
		List criteriaList = getAutoRosterCriteriaCache();
		// With no criteria defined, every user matches
		if (criteriaList == null || criteriaList.isEmpty()) {
			autoRosterCriteriaMatched = true;
		} else {
			Iterator iter = criteriaList.iterator();
			while (iter.hasNext()) {
				AutoRosterCriteriaBean autoRosterCriteria = (AutoRosterCriteriaBean) iter
						.next();
				// Criteria are tried in list order and the first match ends the loop, so one
				// matching criterion is enough.
				boolean match = mMatchService.checkMatch(autoRosterCriteria,
						user);
				if (match) {
					autoRosterCriteriaMatched = true;
					break;
				}
			}

		}
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl",
					"matchesAutoRosterCriteria");
		}
		return autoRosterCriteriaMatched;
    }

	/**
	 * Sets lastLogon and updatetime from one database timestamp and raises the logon count by one,
	 * for example 41 becomes 42. The passed bean is changed before updateUser runs, so it keeps
	 * the new values even if the update throws.
	 */
	public void incrementLoginCount(UserBean user)
			throws SystemBusinessException {
		try {
			Timestamp loginDate = mPersistenceModule.getDBSystemTime();
			int numberOfLogons = user.getNumberOfLogons();

			user.setLastLogon(loginDate);
			user.setUpdatetime(loginDate);
			user.setNumberOfLogons(++numberOfLogons);
			mUserManager.updateUser(user);			 
		} catch (MappingException e) {
			if (_logger.isErrorEnabled())
				_logger.error("err_usermod_unable_increment_count_mapexc",
						"Configure", (Object[]) null, e);
			throw new UserSystemBusinessException(
					"err_usermod_unable_increment_count_mapexc", e);
		} catch (SQLException e) {
			if (_logger.isErrorEnabled())
				_logger.error("err_usermod_partition_violation", "Configure",
						(Object[]) null, e);
			throw new UserSystemBusinessException(
					"err_usermod_partition_violation", e);
		}
	}

    public List searchUsersByName(String name) throws MethodCheckException,
            SystemBusinessException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(
					"com.ibm.workplace.elearn.user.UserModuleImpl",
					"searchUsersByName", new Object[] { name });
		}

		try {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.user.UserModuleImpl",
							"searchUsersByName\\(searchCriteria\\)");
			// Errors from the search are wrapped in SystemBusinessException without being logged
			// here.
			List users = mUserManager.searchUsersByName(name);
			_logger
					.traceExit(
							"enclosing_package.enclosing_type",
							"enclosing_method\\(enclosing_method_arguments\\)");
			return users;
		} catch (MappingException e) {
			throw new SystemBusinessException("error.CATENTRY_SEARCH_FAILURE",
					"Failed to find category based on search criteria because of MappingException", e);
		} catch (SQLException e) {
			throw new SystemBusinessException("error.CATENTRY_SEARCH_FAILURE",
					"Failed to find category based on search criteria because of SQLException", e);
		}
    }

    /**
     * @see com.ibm.workplace.elearn.user.UserModule#findUsersByCriteria(SearchUserCriteriaElement)
     * @elc.exception SystemBusinessException - If the search fails.
     */
    public PageIterator findUsersByCriteria(SearchUserCriteriaElement sc)
            throws SystemBusinessException, MethodCheckException {
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "findUsersByCriteria",
                    new Object[]{sc});
        // method checking
        final String methodName =
                "com.ibm.workplace.elearn.user.UserModuleImpl" + ".findUsersByCriteria";
        mMethodChecker.doCheck(methodName);

        SQLQuery sql = new SQLQuery();
        Criteria criteria = new Criteria();
        PageIterator iterator = null;
        PagedList pagedList;

        try {
        final TableInfo roleTInfo = mPersistenceModule.getTableInfo(Role.class);

// Note: "UserProfileBean" is actually "Attribute" and "UserProfileCategoryBean" is actually "Category"
        final TableInfo userprofileTInfo = mPersistenceModule.getTableInfo(UserProfileBean.class);
        final TableInfo userprofilecategoryTInfo = mPersistenceModule.getTableInfo(UserProfileCategoryBean.class);
        final TableInfo appliedRoleTInfo = mPersistenceModule.getTableInfo(AppliedRoleAssignment.class);

        final TableInfo userinprofileTInfo = mPersistenceModule.getTableInfo(UserInProfileBean.class);

        final TableInfo userincategoryTInfo = mPersistenceModule.getTableInfo(UserInProfileCategoryBean.class);

        final TableInfo tempUsrgrpTInfo = mPersistenceModule.getTableInfo(TempUserGroupBean.class);

        final TableInfo usrTInfo = mPersistenceModule.getTableInfo(UserBean.class);

        final ColumnInfo activeColumn = usrTInfo.getColumn("ACTIVE");
        final ColumnInfo displayNameColumn = usrTInfo.getColumn("DISPLAY_NAME");
        final ColumnInfo distinguishedNameColumn = usrTInfo.getColumn("DISTINGUISHED_NAME");
        final ColumnInfo ldapIdColumn = usrTInfo.getColumn("LDAP_ID");
        final ColumnInfo oidColumn = usrTInfo.getColumn("OID");
        final ColumnInfo departmentNumberColumn =
                usrTInfo.getColumn("DEPARTMENT_NUMBER");
        final ColumnInfo firstNameColumn = usrTInfo.getColumn("FIRST_NAME");
        final ColumnInfo lastNameColumn = usrTInfo.getColumn("LAST_NAME");
        final ColumnInfo commonNameColumn = usrTInfo.getColumn("COMMON_NAME");
        final ColumnInfo emailAddressColumn = usrTInfo.getColumn("EMAIL_ADDRESS");
        final ColumnInfo userIdColumn = usrTInfo.getColumn("USER_ID");
        final ColumnInfo organizationColumn = usrTInfo.getColumn("ORGANIZATION");
        final ColumnInfo lastNameLowerColumn = usrTInfo.getColumn("LAST_NAME_LOWER");

        // additional LDAP attributes
        final ColumnInfo employeeNumberColumn = usrTInfo.getColumn("EMPLOYEE_NUMBER");
        final ColumnInfo employeeTypeColumn = usrTInfo.getColumn("EMPLOYEE_TYPE");
        final ColumnInfo initialsColumn = usrTInfo.getColumn("INITIALS");
        final ColumnInfo businessCategoryColumn = usrTInfo.getColumn("BUSINESS_CATEGORY");
        final ColumnInfo descriptionColumn = usrTInfo.getColumn("DESCRIPTION");
        final ColumnInfo organizationalUnitColumn = usrTInfo.getColumn("ORGANIZATIONAL_UNIT");
        final ColumnInfo titleColumn = usrTInfo.getColumn("TITLE");

        // sort column
        final ColumnInfo sortcriteriaColumn = getUserSearchSortOrderCriteriaColumnInfo(usrTInfo);

        // MAP USED BY SEARCH CRITERIA
        if (mUsrCats.isEmpty()) {
            mUsrCats.put("CommonName", commonNameColumn);
            mUsrCats.put("DepartmentNumber", departmentNumberColumn);
            mUsrCats.put("EmailAddress", emailAddressColumn);
            mUsrCats.put("FirstName", firstNameColumn);
            mUsrCats.put("LastName", lastNameColumn);
            mUsrCats.put("Organization", organizationColumn);
            mUsrCats.put("UserId", userIdColumn);
            mUsrCats.put("DisplayName", displayNameColumn);
            mUsrCats.put("LdapId", ldapIdColumn);

            // additional LDAP search categories
            mUsrCats.put("EmployeeNumber", employeeNumberColumn);
            mUsrCats.put("EmployeeType", employeeTypeColumn);
            mUsrCats.put("Initials", initialsColumn);
            mUsrCats.put("BusinessCategory", businessCategoryColumn);
            mUsrCats.put("Description", descriptionColumn);
            mUsrCats.put("OrganizationalUnit", organizationalUnitColumn);
            mUsrCats.put("Title", titleColumn);
        }

        // Role, JobDesp and SkillDesp match the NAME column of a joined table, not a USR column,
        // and are never passed to the directory search.
        if (mRoleJobSkillCats.isEmpty()) {
            // ROLE STUFF
            mRoleJobSkillCats.put("Role", roleTInfo.getColumn("NAME"));

            // JOB STUFF
            mRoleJobSkillCats.put("JobDesp", userprofilecategoryTInfo.getColumn("NAME"));

            // SKILL STUFF
            mRoleJobSkillCats.put("SkillDesp", userprofileTInfo.getColumn("NAME"));
        }

        // Directory-only search categories
        if (mLdapCats.isEmpty()) {
            mLdapCats.add("City");
            mLdapCats.add("State");
            mLdapCats.add("Country");
            mLdapCats.add("PhoneNumber");
        }

        boolean simpleSearch = sc.getSimpleSearch();       // Criteria are ORed in a simple search.
        Hashtable criteriaMap = sc.getCriteria();        // The search fields that were populated.

        //----------------------------------------------------
        // Build search string
        //
        // For each criterion with a local column the following clause is added:
        // (UPPER(search_field) LIKE 'value') where search_field is username, etc.
        // Criteria without a local column are searched in the directory, and the
        // local search is then restricted to the users found there.
        //
        //----------------------------------------------------

        sql.addDistinctSelect(oidColumn);

        // Build the SELECT:

        sql.addSelect(distinguishedNameColumn);
        sql.addSelect(ldapIdColumn);
        sql.addSelect(userIdColumn);
        sql.addSelect(commonNameColumn);
        sql.addSelect(emailAddressColumn);
        sql.addSelect(firstNameColumn);
        sql.addSelect(lastNameColumn);
        sql.addSelect(departmentNumberColumn);
        sql.addSelect(lastNameLowerColumn);
        sql.addSelect(displayNameColumn);

        // Build the FROM:

        sql.addFrom(usrTInfo, "USR");

        // Build the WHERE:

        criteria.addElement(activeColumn, "=", true);

        UserSearchCriteria scriteria = new UserSearchCriteria();
        boolean needLDAPSearch = false;
        boolean ldapAttributeInCriteria = false;
        // Stays true until some criterion is added to the local group; later it decides whether
        // that group is added at all and whether the directory result is returned directly.
        boolean firstTime = true;
        Criteria local = new Criteria();

        // Add local criteria; categories without a local column go to the directory search.
        for (Iterator iter = criteriaMap.entrySet().iterator(); iter.hasNext();) {
            Map.Entry ent = (Map.Entry) iter.next();
            String criteriaName = (String) ent.getKey();
            ArrayList criteriaValue = (ArrayList) ent.getValue();

            // look up value in normal mapping table
            ColumnInfo col = (ColumnInfo) mUsrCats.get(criteriaName);
            if (col != null) {
                // More than one value is grouped and ORed in brackets; the group is ORed with the
                // others only in a simple search.
                addCriteria(local, col, usrTInfo, "USR", firstTime,
                        simpleSearch, criteriaValue.size() > 1,
                        criteriaValue.iterator());
                firstTime = false;
                // Local-column criteria also go to the directory criteria, so a directory search
                // started by another category filters on them too.
                buildWmmCriteria(scriteria, criteriaValue.iterator(),
                        criteriaName);
            } // look up value in the role/job/skill mapping table
            else {
                col = (ColumnInfo) mRoleJobSkillCats.get(criteriaName);
                if (col != null) {
                    TableInfo ti;
                    // col is non-null only for the three keys put into mRoleJobSkillCats, so
                    // exactly one branch runs.
                    if (criteriaName.equals("Role")) {
                        // Build the join
                        addRoleJobSkillJoin(sql,
                                appliedRoleTInfo,
                                "USER_ROLE",
                                roleTInfo,
                                "LSROLE",
                                oidColumn,
                                "ROLE_OID");
                        ti = roleTInfo;
                        addCriteria(local, col, ti, "LSROLE", firstTime,
                                simpleSearch, criteriaValue.size() > 1,
                                criteriaValue.iterator());
                    } // Job description
                    else if (criteriaName.equals("JobDesp")) {
                        // Build the join
                        addRoleJobSkillJoin(sql,
                                userincategoryTInfo,
                                "USER_CATEGORY",
                                userprofilecategoryTInfo,
                                "CATEGORY",
                                oidColumn,
                                "CATEGORY_OID");
                        ti = userprofilecategoryTInfo;
                        addCriteria(local, col, ti, "CATEGORY", firstTime,
                                simpleSearch, criteriaValue.size() > 1,
                                criteriaValue.iterator());
                    } // Skill description
                    else if (criteriaName.equals("SkillDesp")) {
                        // Build the join
                        addRoleJobSkillJoin(sql,
                                userinprofileTInfo,
                                "USER_ATTRIBUTE",
                                userprofileTInfo,
                                "ATTRIBUTE",
                                oidColumn,
                                "ATTRIBUTE_OID");
                        ti = userprofileTInfo;
                        addCriteria(local, col, ti, "ATTRIBUTE", firstTime,
                                simpleSearch, criteriaValue.size() > 1,
                                criteriaValue.iterator());
                    }

                    // The joined-table criterion counts as a local criterion for the OR placement
                    // and for the check after the loop.
                    firstTime = false;
                } else {// This category is searched in the directory.
                    needLDAPSearch = true;
                    buildWmmCriteria(scriteria, criteriaValue.iterator(),
                            criteriaName);
                }// end else

            }
        } // end for loop
        // Conditionally add the large criterion object
        if (!firstTime)
            criteria.addElement(local);

        // check if the system is set to also partition the search by partition criteria defined for the user
        if (!getPartitioningSetting().equalsIgnoreCase("disabled")) {
            User user = getThreadContext();
            if ((user != null) && (!user.isSystem())) {
                // get oid
                String oid = user.getOid();

                // partitions of the user
                final Criteria partitionCriteria = new Criteria();
                final List partitionHelpers = mPartitionModule.findUserPartitions(oid);

                // partitions on the same attribute are ORed together
                if (partitionHelpers != null && !partitionHelpers.isEmpty()) {
                    final HashMap attributeCriteria = new HashMap();
                    Criteria attributeSubCriteria = null;
                    for (Iterator iy = partitionHelpers.iterator(); iy.hasNext();) {
                        PartitionHelper partitionHelper = (PartitionHelper) iy.next();

                        final PartitionBean partition = partitionHelper.getPartitionBean();
                        final String context = partition.getSearchContext();
                        final String attributeName = partition.getAttributeName();
                        final String attributeValue = partition.getAttributeValue();
                        // partition type 1: search context, 0: attribute
                        if (partition.getPartitionType() == 1 && null != context) {

                            partitionCriteria.addElement(
                                    new ColumnInfo(usrTInfo,
                                            new StringBuffer().append("UPPER(USR.").append(distinguishedNameColumn.getColumnName()).append(")").toString(),
                                            java.sql.Types.VARCHAR),
                                    " LIKE ",
                                    new StringBuffer().append("%").append(context.toUpperCase()).toString());
                        } else if (partition.getPartitionType() == 0) {
                            if (null != attributeValue) {
                                final ColumnInfo attributeColumn = (ColumnInfo) mUsrAttributes.get(attributeName);
                                if (attributeColumn != null) {

                                    // The first value for an attribute creates its bracketed group
                                    // in partitionCriteria; each further value for that attribute
                                    // adds OR and joins the same group.
                                    if (attributeCriteria.containsKey(attributeName)) {
                                        attributeSubCriteria = (Criteria) attributeCriteria.get(attributeName);
                                        attributeSubCriteria.addOrOperator();
                                    } else {
                                        attributeSubCriteria = new Criteria();
                                        partitionCriteria.addCritera(attributeSubCriteria);
                                        attributeCriteria.put(attributeName, attributeSubCriteria);
                                    }

                                    // Wildcards are converted as in addCriteria: value "dev*" with
                                    // operator "=" gives LIKE 'DEV%'; any other operator gives NOT
                                    // LIKE.
                                    attributeSubCriteria.addElement(
                                            new ColumnInfo(usrTInfo,
                                                    new StringBuffer().append("UPPER(USR.").append(attributeColumn.getColumnName()).append(")").toString(), java.sql.Types.VARCHAR),
                                            "=".equals(partition.getAttributeOperator()) ? " LIKE " : " NOT LIKE ",
                                            attributeValue.replace('*', '%').replace('?', '_').toUpperCase());
                                } else {
                                    // an LDAP attribute without a local column: the directory has to be searched
                                    if (mLdapAttributes.contains(attributeName)) {
                                        needLDAPSearch = true;
                                        ldapAttributeInCriteria = true;
                                    }

                                }

                            }
                        }
                    }
                }
                //  add the partition criteria to the rest of the criteria
                if (!partitionCriteria.isEmpty()) {
                    criteria.addElement(partitionCriteria);
                }
            }
        }
        //-----------------------------------------
        // Completed the building of the search.  Now start the search
        // if necessary.
        //-----------------------------------------
        // Start LDAP search?
        if (needLDAPSearch) {
            // Search the directory with the WMM search criteria
            PageIterator WMMResults = findLadpUserLimit(scriteria, null);
            // No local criteria were given, so the directory result is returned
            if (("-1".equals(transactionOid)) && firstTime)
                return WMMResults;
            // Run second search
            else {
                // If the directory search failed or went past its maximum size, no TEMP_USRGRP
                // restriction is added, so the local query runs without the directory-only
                // categories.
                if (WMMResults != null && !WMMResults.isResultBeyondMaxSize()) {

                    // The restriction is added when a real transaction oid is set, when criteria
                    // are ANDed, or when a partition attribute was only available from the
                    // directory.
                    if (!"-1".equals(transactionOid) || !simpleSearch || ldapAttributeInCriteria) {
                        // restrict the local search to the users found in the directory
                        sql.addFrom(tempUsrgrpTInfo, "TEMP_USRGRP");
                        // Joins USR to TEMP_USRGRP on distinguished name; the TRANSACTION_OID
                        // condition below keeps only the rows of this transaction.
                        sql.addOuterJoin((short) 2,
                                distinguishedNameColumn,
                                "=",
                                tempUsrgrpTInfo.getColumn("DISTINGUISHED_NAME"));
                        // Build the WHERE:
                        criteria.addElement(tempUsrgrpTInfo.getColumn("TRANSACTION_OID"),
                                "=", transactionOid);
                    }

                }
            }

        } // End searching

        sql.setCriteria(criteria);
        sql.addOrderByAscending(sortcriteriaColumn);

        SearchOptions searchOptions = new SearchOptions();
        // Cast to int; with a maximum of 500, 501 rows are requested in pages of 10.
        int maxSize = (int) searchOptions.getMaximumReturnedEntries();

        // one extra record is fetched to detect results beyond the maximum size
        pagedList = mPersistenceModule.getPagedList(sql, 10, maxSize + 1);

        if (pagedList != null) {
            int num_recs = pagedList.getNumRecs();
            // if numrecs > maxsize, the numrecs will be set to maxsize
            // and setReslutBeyondMaxSize will be set to true
            // to indicate users there're more records than displayed
            if (num_recs > maxSize) {
                pagedList.setResultBeyondMaxSize(true);
                pagedList.setMaxSize(maxSize);
            } else
                pagedList.setResultBeyondMaxSize(false);
        }
    } catch (MappingException mappingException) {
        if (_logger.isErrorEnabled()) {
            _logger.error("err_usermod_unable_find_users_mapexc",
                    "Configure", null, mappingException);
        }
        throw new UserSystemBusinessException("err_usermod_unable_find_users_mapexc", mappingException);
    }

    if (_logger.isTraceEntryExitEnabled()) _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "findUsersByCriteria");

    return pagedList;
}// Help method to add criteria

/**
 * Values use * and ? as wildcards and are matched in upper case with LIKE; a literal % or _ in a
 * value also acts as a wildcard.
 */
private void addCriteria(Criteria criteria, ColumnInfo col,
                         TableInfo tInfo, String tableName, boolean firstTime,
                         boolean simpleSearch, boolean multiple, Iterator iter) {
    boolean noUpper = false;
    String pattern;

    // DESCRIPTION is not uppercased on database product type 3
    if ("DESCRIPTION".equals(col.getColumnName()) &&
            (mPersistenceModule.getDatabase().getProductType() == Database.TYPE_SQLSRV)) {
        // The value keeps its case too, so this match is case sensitive, and the column is used as
        // passed rather than as UPPER(alias.column).
        noUpper = true;
    } else {
        col = new ColumnInfo(tInfo, new StringBuffer().append("UPPER(")
                .append(tableName).append(".").append(col.getColumnName()).
                        append(")").toString(), Types.VARCHAR);
    }

    // Only a simple search puts OR before this criterion; otherwise it is joined by the Criteria
    // default.
    if (!firstTime && simpleSearch)
        criteria.addOrOperator();

    // Values of one category are always ORed together: ["sm*", "jo?"] gives (UPPER(USR.LAST_NAME)
    // LIKE 'SM%' OR UPPER(USR.LAST_NAME) LIKE 'JO_').
    if (multiple) {
        Criteria local = new Criteria();
        boolean start = false;
        while (iter.hasNext()) {
            if (start)
                local.addOrOperator();
            pattern = (String) iter.next();
            pattern = pattern.replace('*', '%').replace('?', '_');
            if (noUpper)
                local.addElement(col, " LIKE ", pattern);
            else
                local.addElement(col, " LIKE ", pattern.toUpperCase());
            start = true;
        }
        criteria.addElement(local);

    } else {
        // This one will turn the wildcard character * into % and ? to _
        pattern = (String) iter.next();
        pattern = pattern.replace('*', '%').replace('?', '_');
        if (noUpper)
            criteria.addElement(col, " LIKE ", pattern);
        else
            criteria.addElement(col, " LIKE ", pattern.toUpperCase());
    }

}// End of addCriteria

// Help method to add a join to the SQL query
private void addRoleJobSkillJoin(SQLQuery sql, TableInfo roleAssignTableInfo,
                                 String aliasForRoleAssignmentInFrom, TableInfo roleTableInfo,
                                 String aliasForRoleInFrom, ColumnInfo primaryColumn,
                                 String fkColumnName) {
    // Both tables are added to FROM; the first join links the user OID to USER_OID of the
    // assignment table, the second links the assignment foreign key to the OID of the named table.
    sql.addFrom(roleAssignTableInfo, aliasForRoleAssignmentInFrom);
    sql.addFrom(roleTableInfo, aliasForRoleInFrom);
    sql.addOuterJoin((short) 2,
            primaryColumn,
            "=",
            roleAssignTableInfo.getColumn("USER_OID"));

    sql.addOuterJoin((short) 2,
            roleAssignTableInfo.getColumn(fkColumnName),
            "=",
            roleTableInfo.getColumn("OID"));

}

/**
 * Each value is added separately under the same key; an empty list adds nothing.
 */
private void buildWmmCriteria(UserSearchCriteria sc, Iterator iter, String key) {
    while (iter.hasNext()) {
        String value = (String) iter.next();
        sc.addAttribute(key, value);
    }
}


//
// Help method to search the directory only (WMM) with the given criteria.
// The transaction oid is set to -1 before the search.
//
// @return PageIterator - the given iterator if an error occurs
private PageIterator findLadpUserLimit(UserSearchCriteria scriteria,
                                       PageIterator iterator) {
    // Search Info
    SearchOptions option = new SearchOptions();
    // Only the directory is searched; the search time limit is 60000 in the units SearchOptions
    // uses.
    option.setSearchWmmOnly(true);
    option.setMaximumSearchTime(60000);

    try {
        // Set before the search, so it stays "-1" even when the search throws.
        transactionOid = "-1";
        iterator = findUsersByCriteria(scriteria, option);

    } catch (Exception e) {
        // Failures are only logged at fine level; the caller gets the iterator passed in, which is
        // null from its only caller.
        LOGGER.fine(e.getMessage());
    }
    return iterator;
}//help method

/**
 * The language comes only from the directory "LanguagePreference" value, split into language and
 * locale by AcceptLanguageParser; without it neither preference changes. Returns true if either
 * preference was replaced.
 */
private boolean reconcileUserPerferred(UserBean userBean, User user, Map ldapAttributesMap) {
    String langauge = null;
    String locale = null;
    String lPref = null;
    String cPref = null;
    boolean lChanged = false;
    boolean cChanged = false;
    boolean isChanged = false;
    if (_logger.isTraceEntryExitEnabled())
        _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "reconcileUserPreferences", new Object[]{userBean, ldapAttributesMap});

    if (userBean != null) {
        lPref = userBean.getLanguagePreference();
        cPref = userBean.getLocalePreference();

        if (ldapAttributesMap != null && !ldapAttributesMap.isEmpty()) {
            //Check whether ldap is containing language and locale
            langauge = (String) ldapAttributesMap.get("LanguagePreference");
            if (langauge != null) {
                AcceptLanguageParser parser = new AcceptLanguageParser(langauge);
                langauge = parser.getLanguageString();
                locale = parser.getLocaleString();
            }
        }

        // Replaces the stored value only when the parsed one is present and different; a stored
        // null counts as different.
        if (langauge != null && (lPref == null || !lPref.equals(langauge))) {
            lPref = langauge;
            lChanged = true;
        }
        if (locale != null && (cPref == null || !cPref.equals(locale))) {
            cPref = locale;
            cChanged = true;
        }
        if (lChanged) {
            userBean.setLanguagePreference(lPref);
            // user must be non-null whenever a preference changes.
            user.setLanguagePreference(lPref);
        }
        if (cChanged) {
            userBean.setLocalePreference(cPref);
            user.setLocalePreference(cPref);
        }

        if (cChanged || lChanged) {
            isChanged = true;

        }

    }
    if (_logger.isTraceEntryExitEnabled())
        _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "reconcileUserPreferences");
    return isChanged;
}


private boolean userHasPartitions() throws SystemBusinessException {
    boolean result = false;
    User user = getThreadContext();
    // A null thread user or the system user always reports no partitions.
    if ((user != null) && (!user.isSystem())) {
        // get oid
        String oid = user.getOid();
        // get partitions for this user
        List partitionHelpers = mPartitionModule.findUserPartitions(oid);
        // Assumes findUserPartitions returns a list, not null.
        result = !partitionHelpers.isEmpty();
    }
    return result;
}

public String gettransActionOid() {
    return transactionOid;
}

/**
 * findUsersByCriteria treats "-1" as the directory-only transaction.
 */
public void settransActionOid(String trasactionoid) {
    transactionOid = trasactionoid;
}

/**
 * Locale and language are read as separate directory attributes here, not derived from the
 * language as in reconcileUserPerferred.
 */
private void checkLanguageOfLdap(User user, Map ldapAttributesMap) {

    String cfilter = "";
    String lfilter = "";
    if (user != null) {
        if ((ldapAttributesMap != null) && (!ldapAttributesMap.isEmpty())) {
            //Check whether ldap is containing language and locale
            cfilter = (String) ldapAttributesMap.get("LocalePreference");
            lfilter = (String) ldapAttributesMap.get("LanguagePreference");
        }

        // A missing or empty LocalePreference leaves the locale unchanged and marks the browser
        // language as the one to use.
        if ((cfilter != null) && (!(cfilter.equals("")))) {
            user.setLocalePreference(cfilter);
            user.setBrowserLanguage(false);
        } else
            user.setBrowserLanguage(true);

        //Set language preference from the directory attributes
        if ((lfilter != null) && (!(lfilter.equals(""))))
            user.setLanguagePreference(lfilter);
    }
}
    
    /**
     * Returns the first user whose COMMON_NAME matches, or null when the name is null, empty or
     * unmatched. Mapping and SQL errors are logged and rethrown as UserSystemBusinessException.
     */
    private UserBean getUserBeanByCommonName(String commonName)
    throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "getUserBeanByCommonName",
                new Object[]{commonName});
        }
        UserBean userBean = null;
        try
        {
            if ((commonName != null) && (commonName.length() > 0))
            {
                ColumnInfo columnInfo = this.mPersistenceModule.getTableInfo(UserBean.class)
                	.getColumn("COMMON_NAME");

                Criteria criteria = new Criteria();
                criteria.addElement(columnInfo, "=", commonName);

                SQLQuery sqlQuery = new SQLQuery();
                sqlQuery.setCriteria(criteria);

                List usersList = this.mPersistenceModule.getListOfObjects(UserBean.class, sqlQuery);
                if ((usersList != null) && (!usersList.isEmpty()))
                {
                    // If several rows share the common name, only the first one returned is used.
                    userBean = (UserBean) usersList.get(0);
                }
            }
        }
        catch (MappingException mapExc)
        {
            if (_logger.isErrorEnabled())
            {
                _logger.error("err_usermod_unable_get_userbean_mapexc", 
                    "Configure", null, mapExc);
            }
            throw new UserSystemBusinessException(
                "err_usermod_unable_get_userbean_mapexc", mapExc);
        }
        catch (SQLException sqlExc)
        {
            if (_logger.isErrorEnabled())
            {
                _logger.error("err_usermod_unable_get_userbean_sqlexc", 
                    "Configure", null, sqlExc);
            }
            throw new UserSystemBusinessException(
                "err_usermod_unable_get_userbean_sqlexc", sqlExc);
        }
        
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "getUserBeanByCommonName");
        }
        return userBean;
    }

    /**
     * Drains the lookup queue one entry at a time. Each lookup runs as separate async work so it
     * can be waited on with a limit and interrupted.
     */
    public class IsManagerLookupProcessor implements Work
    {    
      
        private boolean released = false;
    	public void run()
        {
            if (_logger.isTraceEntryExitEnabled())
                _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl.IsManagerLookupProcessor","run");
        	
            // Runs until release() is called. A null from removeObject is skipped and the loop
            // tries again.
            while (UserModuleImpl.this.mIsManagerLookupQueue != null && !released )
            {
                // Get the IsManagerLookup object 
                IsManagerLookup isMgrLookup = (IsManagerLookup)UserModuleImpl.this.mIsManagerLookupQueue.removeObject();
                if (isMgrLookup != null)
                {
                    // Async start of the isManager user thread
                    IsManagerLookupThread userThread = new IsManagerLookupThread(isMgrLookup);
                    WorkManagerService workInstance = WorkManagerService.getInstance();
                    WorkItem wi = workInstance.startAsynchWork(userThread);
                    String userDN = isMgrLookup.getDN();
                
                    // Wait up to 300000 ms for the lookup to finish
                    workInstance.joinAsynchWork(wi, 300000);
                
                    // mIsDone is set only at the end of the lookup's run(), so false here means it
                    // did not finish within the 300000 ms wait.
                    if (!userThread.isDone())
                    {
                         // Timeout 
                         if ( _logger.isErrorEnabled() )
                             _logger.error("err_usermod_unable_setup_ismanager_timeout", 
                                           "Configure", new Object[] {userDN});
                        // A timed-out lookup is interrupted and put back on the queue for a later
                        // retry. If the queue already holds 300 entries, the lookup is dropped and
                        // only an error is logged.
                        workInstance.interruptAsynchWork(wi);
                        try
                        {
                            UserModuleImpl.this.mIsManagerLookupQueue.addObject(isMgrLookup);
                        } 
                        catch (FullQueueException fqe)
                        {
                            if ( _logger.isErrorEnabled() )
                                _logger.error("err_usermod_setup_ismanager_attr_fail", 
                                        "Configure", new Object[] {userDN}, fqe);
                         }
                    }
                }
            }
            
            if (_logger.isTraceEntryExitEnabled())
                _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl.IsManagerLookupProcessor", "run");
        }
    
        public void release()
        {
            // The loop checks this flag only between lookups, so a lookup in progress still
            // finishes or times out first.
            this.released = true;
            if (_logger.isTraceEntryExitEnabled())
                _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl.IsManagerLookupProcessor","release");        
        }
        
    }
    
    /**
     * Performs one isManager lookup and stores the result. release() stops the database write if
     * it comes before the result is known.
     */
    public class IsManagerLookupThread implements Work
    {
        IsManagerLookup mUser = null;
        boolean mIsDone = false;
        private boolean released = false;
       
        public IsManagerLookupThread(IsManagerLookup userLookup)
        {
            mUser = userLookup;
        }
        
        public boolean isDone()
        {
            return mIsDone;
        }
     
        public void run()
        {
            if (_logger.isTraceEntryExitEnabled())
                _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl.IsManagerLookupThread","run");
        
            if ( mUser != null) {
                String userDN = mUser.getDN();
                String oid = mUser.getOid();
                
                if ( userDN != null && oid != null ) {

                    try
                    { 
                        // Setup the search option with a timeout
                        SearchOptions searchOptions = new SearchOptions();
                        // This limit matches the processor's 300000 ms join wait.
                        searchOptions.setMaximumSearchTime(300000);
                
                        // Determine if the user is the manager
                        boolean isUserTheManager = 
                                mWmmManager.getIsManager(userDN, searchOptions);

                        // If we are process halted or restarted don't save the user
                        if ( !released ) {
                            // Update the manager user in the db
                            UserBean manager = mUserManager.findUserByOid(oid);
                            // The user is written only when the stored flag differs from the
                            // directory's answer, so unchanged users are not updated.
                            if (manager != null && manager.getIsManager() != isUserTheManager )
                            {
                                manager.setIsManager(isUserTheManager);
                                // The update time comes from the database clock, not from the
                                // application server's clock.
                                manager.setUpdatetime(mPersistenceModule.getDBSystemTime());
                                mUserManager.updateUser(manager);
                
                            }
                        }
                    } 
                    catch (WmmException wmme)
                    {
                        if ( _logger.isErrorEnabled() )
                            _logger.error("err_usermod_unable_setup_ismanager_wmmexc", 
                                "Configure", null, wmme);
                    } 
                    catch (MappingException me)
                    {
                        if ( _logger.isErrorEnabled() )
                            _logger.error("err_usermod_unable_setup_ismanager_mapexc", 
                                "Configure", null, me);
                    } 
                    catch (SQLException sqle)
                    {
                        if ( _logger.isErrorEnabled() )
                            _logger.error("err_usermod_unable_setup_ismanager_sqlexc", 
                                "Configure", null, sqle);
                    }
                }
            }
            // This is set on every path that ends normally, including a missing user, DN or oid
            // and the caught exceptions. Otherwise the processor would treat those as timeouts and
            // requeue them.
            mIsDone = true;
            if (_logger.isTraceEntryExitEnabled())
                _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl.IsManagerLookupThread","run");
                
        }
    
        public void release() 
        {
            // This only prevents the database update. It does not stop the directory search
            // already in progress.
            this.released = true;
            if (_logger.isTraceEntryExitEnabled())
                _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl.IsManagerLookupThread","release");
        }
    }
}
