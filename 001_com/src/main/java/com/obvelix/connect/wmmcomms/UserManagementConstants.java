package com.obvelix.connect.wmmcomms;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.Connect;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains constants for the User Management portions of the
 * implementation.  This will also contain properties files keys too.
 */
public final class UserManagementConstants 
    {

    /**
     * This constant stores the name of LDAP attribute used to store the user's
     * common name.
     */
    public static final String LDAP_USER_COMMON_NAME_ATTRIBUTE = Connect.getAppConfig().getChildByPath( "UserManagement" ).getString("UserCommonNameAttribute", "cn");

    /**
     * This constant stores the name of LDAP attribute used to store the group's
     * common name.
     */
    public static final String LDAP_GROUP_COMMON_NAME_ATTRIBUTE = Connect.getAppConfig().getChildByPath( "UserManagement" ).getString("GroupCommonNameAttribute", "cn");

    /**
     * This constant stores the name of LDAP attribute used to store the user's
     * id.
     */
    public static final String LDAP_USER_ID_ATTRIBUTE = Connect.getAppConfig().getChildByPath( "UserManagement" ).getString("UserIdAttribute", "uid");

    /**
     * This constant stores the name of HTTP parameter which carries the 
     * username from the login page.
     */
    public static final String REQUEST_USERNAME_PARAM = Connect.getAppConfig().getString("RequestUsernameParameterName", "USER");

    /**
     * This constant stores the name of HTTP parameter which carries the 
     * password from the login page.
     */
    public static final String REQUEST_PASSWORD_PARAM = Connect.getAppConfig().getString("RequestPasswordParameterName", "PWD");
    
    /**
     * This constant stores the name of HTTP parameter which carries the 
     * user's realm from the login page.
     */
    public static final String REQUEST_REALM_PARAM = Connect.getAppConfig().getString("RequestRealmParameterName", "REALM");

    /**
     * This constant stores the system user's id.
     */
     public static final String SYSTEM_USER_ID = "system_user_id";     
     /**
     * This constant stores the system user's dn.
     */
     public static final String SYSTEM_USER_DN = "system_user";
     /**
     * This constant stores the system user's common name
     */
     public static final String SYSTEM_USER_COMMON_NAME = "SystemUser";
     
     
     
    /**
     * This constant stores the replicator user's id.
     */
     public static final String REPLICATOR_USER_ID = "replicator_user_id";     
     /**
     * This constant stores the replicator user's dn.
     */
     public static final String REPLICATOR_USER_DN = "replicator_user";
     /**
     * This constant stores the replicator user's common name
     */
     public static final String REPLICATOR_USER_COMMON_NAME = "Replicator";

     /**
      * This constant stores the id of the version administrators group
      */ 
     public static final String VERSION_ADMINISTRATORS_GROUP_ID = "wcm_version_admin_group_id";
     
     /**
      * This constant stores the distinguished name of the version administrators group
      */ 
     public static final String VERSION_ADMINISTRATORS_GROUP_DN = "wcm_version_admin_group";
     
     /**
      * This constant stores the common name of the version administrators group
      */
     public static final String VERSION_ADMINISTRATORS_GROUP_COMMON_NAME = ResourceBundleUtils.getString( UserManagementBundleKeyConstants.BUNDLE_NAME, UserManagementBundleKeyConstants.VERSION_ADMINISTRATORS_GROUP_NAME );   
     
     /**
      * This constant stores the anonymous user's id.
      */ 
     public static final String ANONYMOUS_USER_ID = "anonymous_user_id";
     
     /**
      * This constant stores the anonymous user's dn.
      */ 
     public static final String ANONYMOUS_USER_DN = "anonymous_user";
     
     /**
      * This constant stores the common name of the anonymous user.
      */
     public static final String ANONYMOUS_USER_COMMON_NAME = ResourceBundleUtils.getString( UserManagementBundleKeyConstants.BUNDLE_NAME, UserManagementBundleKeyConstants.ANONYMOUS_USER_NAME );   
     
     
     
     /**
      * This constant stores the author user's id.
      */ 
     public static final String AUTHOR_USER_ID = "author_user_id";
     
     /**
      * This constant stores the author user's distinguished name.
      */ 
     public static final String AUTHOR_USER_DN = "author_user";
    
     
     
     /**
      * This constant stores the all users group's id.
      */ 
     public static final String ALL_USERS_GROUP_ID = "all_users_group_id";
     
     /**
      * This constant stores the all users group's distinguished name.
      */ 
     public static final String ALL_USERS_GROUP_DN = "all_users";
     
     /**
      * This constant stores the common name of the all users group.
      */
     public static final String ALL_USERS_GROUP_COMMON_NAME = ResourceBundleUtils.getString( UserManagementBundleKeyConstants.BUNDLE_NAME, UserManagementBundleKeyConstants.ALL_USERS_GROUP_NAME );   
    
     
     /**
      * This constant stores the all authenticated portal users group's id.
      */
     public static final String ALL_AUTHENTICATED_PORTAL_USERS_GROUP_ID = "all_auth_portal_users_group_id";
     
     /**
      * This constant stores the all authenticated portal users group's distinguished name.
      */ 
     public static final String ALL_AUTHENTICATED_PORTAL_USERS_GROUP_DN = "all_auth_portal_users";
     
     /**
      * This constant stores the common name of the all authenticated portal users group.
      */
     public static final String ALL_AUTHENTICATED_PORTAL_USERS_GROUP_COMMON_NAME = ResourceBundleUtils.getString( UserManagementBundleKeyConstants.BUNDLE_NAME, UserManagementBundleKeyConstants.ALL_AUTHENTICATED_PORTAL_USERS_GROUP_NAME );   
     
     
     /**
      * This constant stores the creator user's id.
      */ 
     public static final String CREATOR_USER_ID = "creator_user_id";
     
     /**
      * This constant stores the creator user's distinguished name.
      */ 
     public static final String CREATOR_USER_DN = "creator_user";
     
     
     
     /**
      * This constant stores the owner user's id.
      */ 
     public static final String OWNER_USER_ID = "owner_user_id";
     
     /**
      * This constant stores the owner user's distinguished name.
      */ 
     public static final String OWNER_USER_DN = "owner_user";
     
     
     /**
      * This constant stores the attribute name of the session user.
      */
     public static final String SESSION_USER = "wcm_session_user";
     
     /**
      * This constant stores the attribute name used to store the marker for the
      * user's associated categories.
      */
     public static final String PRINCIPAL_CATEGORIES_KEY = "WCM_CATEGORIES"; 

     /**
      * This constant stores the attribute name used to store the marker for the
      * user's associated keywords.
      */
     public static final String PRINCIPAL_KEYWORDS_KEY = "WCM_KEYWORDS";
     
     /**
      * This constant stores the attribute name used to store the marker for queries
      * for a federated search source the user yet has to authenticate with
      */
     public static final String PRINCIPAL_USERDATA_FED_SEARCH_QUERY_LIST_KEY = "WCM_FED_SEARCH_QUERY_LIST";
     
     /**
      * List of user data keys; holds the federated search query list key.
      */
     public static final List PRINCIPAL_USERDATA_KEYS = new ArrayList(1);
     
     /**
      * Static initializers and field initializers run once, in textual order, when the class is
      * first used. PRINCIPAL_USERDATA_KEYS is declared above, so it already exists here. The same
      * ordering lets LOGIN_REDIRECT use DEFAULT_LOGIN_REDIRECT as its default, so that field must
      * stay declared before it. Config and bundle values are read at that moment and never change
      * afterwards. Only the plain literal String fields are compile-time constants copied into
      * callers; the config and bundle ones are read at runtime. An exception from any of these
      * reads fails class initialization, and every later use of the class then fails with
      * NoClassDefFoundError.
      */
     static
        {
        // Every caller shares this one list, and final only fixes the reference, so anything added
        // to it is seen everywhere.
        PRINCIPAL_USERDATA_KEYS.add( PRINCIPAL_USERDATA_FED_SEARCH_QUERY_LIST_KEY );
        }
     
     
     /**
      * This constant stores the attribute name used to store the marker for the
      * user's associated categories in the session.
      */
     public static final String PRINCIPAL_SESSION_CATEGORIES_KEY = "WCM_SESSION_CATEGORIES";

     /**
      * This constant stores the attribute name used to store the marker for the
      * user's availble categories with removed categories.
      */
     public static final String PRINCIPAL_SESSION_REMOVED_CATEGORIES_KEY = "WCM_SESSION_REMOVED_CATEGORIES";

     /**
      * This constant stores the attribute name used to store the marker for the
      * user's available keywords in the session.
      */
     public static final String PRINCIPAL_SESSION_KEYWORDS_KEY = "WCM_SESSION_KEYWORDS";

     /**
      * This constant stores the attribute name used to store the marker for the
      * user's available groups in the session.
      */
     public static final String PRINCIPAL_SESSION_GROUPS_KEY = "WCM_SESSION_GROUPS";
     
     /**
      * This constant stores the name of the login form.
      * The login form is a custom login form used to derive the parameter names
      * containing the login id, password and realm information.
      */
     public static final String LOGIN_FORM_NAME = "WCM_LOGIN_FORM";
     
     /**
      * This constant stores the name of the login form parameter representing 
      * the password.
      */
     public static final String LOGIN_PASSWORD_NAME = "LOGIN_PASSWORD_NAME";
     
     /**
      * This constant stores the name of the login form parameter representing 
      * the login id.
      */
     public static final String LOGIN_USER_NAME = "LOGIN_USER_NAME";
    
     /**
      * This constant stores the name of the login form parameter representing 
      * the realm id.
      */
     public static final String LOGIN_REALM_NAME = "LOGIN_REALM_NAME";
    
     
     /**
      * This constant stores the name of the request parameter used to indicate
      * that authentication should be forced.
      */
     public static final String FORCE_AUTHENTICATION = "FORCE_AUTHENTICATION";

     /**
      * This constant stores the default login page location, built from the
      * configured default host.
      */
     public static final String DEFAULT_LOGIN_REDIRECT = Connect.getAppConfig().getString("DefaultHost") + "/webinterface/login/login.jsp";

     /**
      * This constant stores the login redirect url, read from the user management
      * configuration's LoginPageLocation parameter, defaulting to the
      * {@link #DEFAULT_LOGIN_REDIRECT} value.
      */
     public static final String LOGIN_REDIRECT = Connect.getAppConfig().getChildByPath( "UserManagement" ).getString("LoginPageLocation", DEFAULT_LOGIN_REDIRECT);
     
     /**
      * Whether to use the success redirect and forward parameters, set in the user management configuration.
      */
     public static final boolean USE_CONFIGURED_SUCCESS_REDIRECT = Connect.getAppConfig().getChildByPath( "UserManagement" ).getBoolean("UseConfiguredSuccessParameters", false);

     /**
      * This constant stores the string key used to store the url of a request 
      * before prompting a user to login.
      */
     public static final String PRE_LOGIN_REQUEST_KEY = "REQUEST_URL";

     /**
      * This constant stores the default url, read from the application's
      * configuration.
      */
     public static final String DEFAULT_URL = Connect.getAppConfig().getString("DefaultURL");
    
     /**
      * This constant stores the default servlet path, read from the application's
      * configuration.
      */
     public static final String DEFAULT_SERVLET_PATH = Connect.getAppConfig().getString("DefaultServletPath", "/connect");
     
     /**
      * This constant stores the secure servlet path, read from the application's
      * configuration.
      */
     public static final String SECURE_SERVLET_PATH = Connect.getAppConfig().getString("SecureServletPath", "/myconnect");
     
     /**
      * This constant stores the key for accessing the access profiles in the 
      * Config.
      */
     public static final String ACCESS_PROFILE_KEY = "ACCESS_PROFILE";
    
    /**
    * A private constructor to enforce non-instantiable nature.
    */
    private UserManagementConstants()
        {
        }
    }
