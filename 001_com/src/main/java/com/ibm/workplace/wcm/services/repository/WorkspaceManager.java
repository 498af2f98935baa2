package com.ibm.workplace.wcm.services.repository;

import com.selmevio.identity.Identity;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.Stack;
import com.ibm.icm.jcr.RepositoryImpl;
import com.ibm.icm.jcr.WorkspaceCredentials;
import com.ibm.icm.jcr.access.AccessManager;
import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.um.Principal;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.concurrent.DoubleCheckedLockingInitialiser;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.test.UnitTestRepositoryAccessException;
import com.ibm.workplace.wcm.test.UnitTestUtil;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.AuthenticationUtils;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.lang.reflect.Proxy;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Credentials;
import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Workspace;

/**
 * This class is responsible for getting workspaces for the active user, the
 * admin user and the anonymous user.
 * <p>
 * The active user information is kept on a thread local stack; logins push
 * onto it and logouts pop from it.
 * </p>
 * <p>
 * getWorkspace - Gets the session specific workspace.
 * </p>
 * <p>
 * getWorkspaceContainer - Gets the workspace container which buffers the
 * repository sessions. It stores user specific workspaces.
 * </p>
 */
public class WorkspaceManager {
    // private instance variables
    private final Logger s_log = WCMLogger.getLogger(WorkspaceManager.class);

    private static final String CLASS_NAME = WorkspaceManager.class.getSimpleName();

    /**
     * local variable to store the currently used name of the workspace.
     */
    private final ThreadLocal<String> s_localWorkspaceName = new ThreadLocal<String>();

    /**
     * local variable to store the ObjectID of the VP whose scope is set.
     */
    private final ThreadLocal<ObjectID> s_virtualPortalScope = new ThreadLocal<ObjectID>();

    /**
     * local variable system credentials
     */
    private Credentials s_systemCredentials = null;
    /**
     * local variable anonymous credentails
     */
    private Credentials s_anonymousCredentials = null;

    /**
     * local variable storage for the current WorkspaceContainerInformation
     * stack
     */
    public static final String ACTIVE_INFO_STACK = "ACTIVE_INFO_STACK";
    /**
     * local variable storage for the flag that runs workspaces unrestricted
     */
    public static final String SYSTEM_ACCESS_FLAG = "SYSTEM_ACCESS_FLAG";
    private final String DEFAULT_SYSTEM_CONTAINER_INFORMATION = "DEFAULT_SYSTEM_CONTAINER_INFORMATION";
    /**
     * isActiveAdminLoggedIn compares the admin entry by reference, so admin entries have to come
     * from these initialisers rather than from new construction.
     */
    private final DoubleCheckedLockingInitialiser<WorkspaceContainerInformation> s_systemContainerInformation =
            new DoubleCheckedLockingInitialiser<WorkspaceContainerInformation>() {
                @Override
                public WorkspaceContainerInformation init() {
                    // getSystemCredentials delegates to getAdminCredentials. The system and admin
                    // entries therefore carry the same credentials but stay separate objects, and
                    // only the admin one matches in isActiveAdminLoggedIn.
                    return new WorkspaceContainerInformation(requireCredentials(getSystemCredentials()), false, false);
                }
            };
    private final DoubleCheckedLockingInitialiser<WorkspaceContainerInformation> s_systemWeakContainerInformation =
            new DoubleCheckedLockingInitialiser<WorkspaceContainerInformation>() {
                @Override
                public WorkspaceContainerInformation init() {
                    // Same admin credentials as the admin entry, with the weak flag set to true.
                    return new WorkspaceContainerInformation(requireCredentials(getAdminCredentials()), true, false);
                }
            };
    private final DoubleCheckedLockingInitialiser<WorkspaceContainerInformation> s_adminContainerInformation =
            new DoubleCheckedLockingInitialiser<WorkspaceContainerInformation>() {
                @Override
                public WorkspaceContainerInformation init() {
                    return new WorkspaceContainerInformation(requireCredentials(getAdminCredentials()), false, false);
                }
            };

    /**
     * Throws when the credentials are not available, so that no entry is cached without them.
     */
    private static Credentials requireCredentials(Credentials p_credentials) {
        if (p_credentials == null) {
            throw new IllegalStateException("Admin credentials are not available");
        }
        return p_credentials;
    }

    /**
     * Type specifies whether the user is a normal user
     */
    public static enum Type {
        SYSTEM, USER
    }

    /**
     * Loads the WorkspaceContainerInformation for the system user, either the
     * weak or the normal one, and stores it in the LocalDataManager.
     * 
     * @param p_useWeak
     * @return
     */
    private WorkspaceContainerInformation loadDefaultSystemContainerInformation(boolean p_useWeak) {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "loadDefaultSystemContainerInformation()",
                    new Object[] { Boolean.valueOf(p_useWeak) });
        WorkspaceContainerInformation result = null;
        if (p_useWeak) {
            result = getSystemWeakContainerInformation();
        } else {
            result = getSystemContainerInformation();
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "loadDefaultSystemContainerInformation()", result);
        // Cached so that later getDefaultSystemContainerInformation calls skip the load. A later
        // load replaces the cached entry.
        LocalDataManager.put(DEFAULT_SYSTEM_CONTAINER_INFORMATION, result);
        return (result);
    }

    /**
     * Provide access to the default WorkspaceContainerInformation
     * 
     * @return
     */
    public WorkspaceContainerInformation getDefaultSystemContainerInformation() {
        WorkspaceContainerInformation result =
                (WorkspaceContainerInformation) LocalDataManager.get(DEFAULT_SYSTEM_CONTAINER_INFORMATION);
        // On an empty cache the non-weak system entry is loaded and then read back from
        // LocalDataManager.
        if (null == result) {
            initDefaultSystemContainerInformation();
            result = (WorkspaceContainerInformation) LocalDataManager.get(DEFAULT_SYSTEM_CONTAINER_INFORMATION);
        }
        return (result);
    }

    /**
     * Sets DEFAULT_SYSTEM_CONTAINER_INFORMATION to the non-weak system
     * container information.
     */
    private void initDefaultSystemContainerInformation() {
        loadDefaultSystemContainerInformation(false);
    }

    /**
     * Provides access to the AdminContainerInformation
     * 
     * @return
     */
    private WorkspaceContainerInformation getAdminContainerInformation() {
        return s_adminContainerInformation.get();
    }

    /**
     * Provides access to the SystemContainerInformation.
     * 
     * @return
     */
    private WorkspaceContainerInformation getSystemContainerInformation() {
        return s_systemContainerInformation.get();
    }

    /**
     * Provides access to the system container information with weak
     * references.
     * 
     * @return - system container info
     */
    private WorkspaceContainerInformation getSystemWeakContainerInformation() {
        return s_systemWeakContainerInformation.get();
    }

    /**
     * Get the system credentials.
     * <h1>DANGER !</h1>
     * Using the system credentials should be avoided if there is another option.
     * The system credentials permit administrator-level access to content !
     * 
     * @return - The system credentials.
     */
    public synchronized Credentials getSystemCredentials() {
        // Returns the very same object as getAdminCredentials; there is no separate system
        // identity.
        return getAdminCredentials();
    }

    /**
     * Get the administrator credentials.
     * <h1>DANGER !</h1>
     * Using the admin credentials should be avoided if there is another option.
     * The admin credentials permit administrator-level access to content !
     * 
     * @return - the administrator credentials.
     */
    public synchronized Credentials getAdminCredentials() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "getAdminCredentials()");
        // Built once and cached on this instance, with synchronized so that concurrent callers
        // share one object. If the lookup fails, the field stays null, null is returned, and the
        // next call tries again.
        if (s_systemCredentials == null) {
            try {
                s_systemCredentials =
                        new WorkspaceCredentials(WCMServiceManager
                                .getService(UserManagementService.class).getPortalAdministrator());

                if (s_log.isLoggable(Level.FINE))
                    s_log.log(Level.FINE, "Creating admin Credentials: " + s_systemCredentials);
            } catch (SecurityException e) {
                if (s_log.isLoggable(Level.SEVERE)) {
                    String msg =
                            ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository",
                                    "REPOS_FAILED_LOGIN");
                    s_log.log(Level.SEVERE, msg, e);
                }
            } catch (WCMServiceUnavailableException e) {
                if (s_log.isLoggable(Level.SEVERE)) {
                    String msg =
                            ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository",
                                    "REPOS_FAILED_LOGIN");
                    s_log.log(Level.SEVERE, msg, e);
                }
            } catch (SelmevioException e) {
                if (s_log.isLoggable(Level.SEVERE)) {
                    String msg =
                            ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository",
                                    "REPOS_FAILED_LOGIN");
                    s_log.log(Level.SEVERE, msg, e);
                }
            }
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "getAdminCredentials()");
        return s_systemCredentials;
    }

    /**
     * Gets the anonymous Credentials
     * 
     * @return - the anonymous Credentials
     */
    synchronized Credentials getAnonymousCredentials() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "getAnonymousCredentials()");
        // Cached like the admin credentials: a SecurityException leaves the field null, and the
        // next call retries.
        if (s_anonymousCredentials == null) {
            try {
				s_anonymousCredentials = JCRRepository.getAnonymousCredentials();
                if (s_log.isLoggable(Level.FINE))
                    s_log.log(Level.FINE, "Creating Anonymous Credentials: " + s_anonymousCredentials);
            } catch (SecurityException e) {
                if (s_log.isLoggable(Level.SEVERE)) {
                    String msg =
                            ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository",
                                    "REPOS_FAILED_LOGIN");
                    s_log.log(Level.SEVERE, msg, e);
                }
            }
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "getAnonymousCredentials()", s_anonymousCredentials);
        return s_anonymousCredentials;
    }

    /**
     * Flushes the default workspace in the workspace container for the given
     * user uuid.
     * 
     * @param user
     *            the user being flushed of modifications
     */
    public void flush(Identity user) {
        Workspace currentWorkspace;
        // Uses the active USER entry, which logs in with the session credentials first when this
        // thread's stack is empty.
        currentWorkspace =
                WorkspaceContainer.getWorkspaceContainer(getActiveWorkspaceContainerInformation()).getWorkspace(
                        getDefaultWorkspaceName(), Type.USER);
        // The identity's ID is used as the node UUID.
        flush(user.getID(), currentWorkspace);

    }

    /**
     * Makes a call to the flush(String user, Workspace wso). This pulls the
     * current workspace from the internal workspace storage
     * 
     * @param p_user
     *            the user being flushed of modifications
     */
    public void flush(String p_user) {
        Workspace currentWorkspace;
        currentWorkspace =
                WorkspaceContainer.getWorkspaceContainer(getActiveWorkspaceContainerInformation()).getWorkspace(
                        getDefaultWorkspaceName(), Type.USER);
        flush(p_user, currentWorkspace);
    }

    /**
     * Flushes the given workspace.
     * 
     * @param p_userId
     *            the user being flushed of modifications
     */
    public void flush(String p_userId, Workspace p_workSpace) {
        try {
            // A missing node surfaces as ItemNotFoundException below and is treated as nothing to
            // revert.
            Node thisUserNode = p_workSpace.getNodeByUuid(p_userId);
            // The classification property is set to the revert value before the node is reverted
            // below.
            p_workSpace.getNodeByUuid(p_userId).setProperty("ibmcontentwcm:classification", JCRConstants.REVERT_STRING_VALUE);
            revert(thisUserNode, p_workSpace);
        } catch (UnsupportedRepositoryOperationException ure) {
            // Repository failures here are only logged at FINE, so callers get no signal that the
            // flush failed.
            s_log.log(Level.FINE, ure.getMessage(), ure);
        } catch (ItemNotFoundException e) {
            // Means the user node has no data anchored on it.
            // Nothing to revert
        } catch (javax.jcr.RepositoryException re) {
            // Unanticipated exception.
            s_log.log(Level.FINE, re.getMessage(), re);
        }
    }
    public void revert(Node node, Workspace workspace) {
        try {
			node.revert();
        } catch (javax.jcr.RepositoryException re) {
            // Unanticipated exception.
            s_log.log(Level.FINE, re.getMessage(), re);
        }
    }
    /**
     * Reverts the User node in the repository, thus reverting the userinfo
     * 
     * @param p_controllable
     *            the controllable that must be revert in the repository.
     */
    public void revert(Controllable p_controllable) {
        final Controllable controllable = p_controllable;

        // The controllable's reference ID is used as the node UUID. MemberNotFoundException and
        // SelmevioException are logged at FINE and not rethrown.
        try {
            WCMServiceManager.getService(PACService.class)
                    .runAsPrivileged(new PrivilegedExceptionAction<Object>() {

                        public Object run() throws Exception {
                            Node userNode =
                                    getWorkspace().getNodeByUuid(controllable.extractReference().getID());
                            userNode.revert();
                            return null;
                        }
                    });
        } catch (MemberNotFoundException e) {
            s_log.log(Level.FINE, "", e);
        } catch (SelmevioException e) {
            s_log.log(Level.FINE, "", e);
        }

    }

    /**
     * Get the current users Credentials
     * 
     * @return - The current users Credentials
     */
    public Credentials getCredentials() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "getSessionCredentials()");
        Credentials result = null;
        // Order of preference is the current user, then the session user, then the anonymous
        // credentials.
        if (WCMServiceManager.getService(UserManagementService.class).getCurrentUser() != null) {
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "SessionMapper or Session User is NOT NULL");
            result =
                    new WorkspaceCredentials(WCMServiceManager
                            .getService(UserManagementService.class).getCurrentUser());
        } else {
            // Otherwise use the Session User
            if (WCMServiceManager.getService(UserManagementService.class).getSessionUser() != null) {
                if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER, "Checking Session User");
                User user =
                        WCMServiceManager.getService(UserManagementService.class).getSessionUser();
                if (user != null)
                    result = new WorkspaceCredentials(user);
                if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER, result.getUserId());
            } else {
                // In case the above fails rather then throw an exception return
                // anonymous
                s_log.finer("Unable to retrieve user credential, falling back to anonymous credentails");
                // When neither user resolves, the anonymous credentials are returned rather than
                // an exception thrown.
                if (s_log.isLoggable(Level.FINEST))
                    s_log.log(Level.FINEST, "Stack trace for anonymous credentials", new Throwable());
                result = getAnonymousCredentials();
            }
        }

        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "getSessionCredentials()", result);
        return result;
    }

    /**
     * Returns a flag that indicates whether the specified {@link Workspace} is
     * a system workspace that belongs to the system user.
     * 
     * @param pWorkspace
     *            The workspace to be tested
     * 
     * @return <code>true</code> if <code>pWorkspace</code> is a system
     *         workspace or <code>false</code> it if is a workspace that belongs
     *         to a normal user
     */
    public boolean isSystemWorkspace(Workspace pWorkspace) {

        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "isSystemWorkspace(Workspace)");
        // Only proxy-wrapped workspaces count as system workspaces; any plain implementation
        // reports false. A null argument throws NullPointerException.
        boolean result = Proxy.isProxyClass(pWorkspace.getClass());
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "isSystemWorkspace(Workspace)", Boolean.valueOf(result));
        return result;
    }

    /**
     * Checks to see if the passed in credentials are system credentials, i.e.
     * instances of RepositoryImpl.SystemCredentialsImpl.
     * 
     * @param p_credentials
     *            - the credentials being checked
     * @return - whether p_credentials are system credentials
     */
    public boolean isSystemCredentials(Credentials p_credentials) {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "isSystemCredentials", p_credentials);
        // instanceof is false for null, so null credentials are never treated as system
        // credentials.
        boolean result = p_credentials instanceof RepositoryImpl.SystemCredentialsImpl;
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "isSystemCredentials", Boolean.valueOf(result));
        return result;
    }

    /**
     * Checks to see whether the active user is the System User
     * 
     * @return boolean
     */
    public boolean isActiveAdminLoggedIn() {
        boolean result = false;
        // On an empty stack this call first logs in with the session credentials, leaving that
        // entry on the stack, and the result is then false.
        if (getActiveWorkspaceContainerInformation() != null) {
            result =
                    (getActiveWorkspaceContainerInformation() == getAdminContainerInformation());
        }
        return result;
    }

    /**
     * Pushes the active information onto the thread local storage stack.
     * 
     * @param p_info
     */
    private void pushActiveWorkspaceContainerInformation(WorkspaceContainerInformation p_info) {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "pushActiveWorkspaceContainerInformation(WorkspaceContainerInformation)",
                    new Object[] { p_info });
        Stack<WorkspaceContainerInformation> localDataStack =
                (Stack<WorkspaceContainerInformation>) LocalDataManager.get(ACTIVE_INFO_STACK);
        // The first push on a thread creates the stack. It is put back each time, which changes
        // nothing when it already existed.
        if (localDataStack == null) {
            localDataStack = new Stack<WorkspaceContainerInformation>();
        }
        localDataStack.push(p_info);
        LocalDataManager.put(ACTIVE_INFO_STACK, localDataStack);
        // When FINE is enabled, p_info and its credentials must be non-null, since the user ID is
        // read for this log line.
        if (s_log.isLoggable(Level.FINE))
            s_log.log(Level.FINE, "Pushing new active WorkspaceContainerInformation for user: "
                    + p_info.getCredentials().getUserId());
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "pushActiveWorkspaceContainerInformation(WorkspaceContainerInformation)");
    }

    /**
     * Checks to see if nobody has logged in to the repository
     * 
     * @return boolean - whether nobody has logged in
     */
    private boolean isWorkspaceContainerInformationStackEmpty() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "isWorkspaceContainerInformationStackEmpty()");
        boolean result = false;
        Stack<WorkspaceContainerInformation> localDataStack =
                (Stack<WorkspaceContainerInformation>) LocalDataManager.get(ACTIVE_INFO_STACK);

        // A missing stack counts as empty.
        result = ((localDataStack == null) || localDataStack.isEmpty());
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "isWorkspaceContainerInformationStackEmpty()", Boolean.valueOf(result));
        return result;
    }

    /**
     * Get the current users Credentials after peeking for what is currently the
     * active user info on the stack in thread local storage
     * 
     * @return credentials
     */
    public Credentials getActiveCredentials() {
        Credentials result = null;
        WorkspaceContainerInformation info = getActiveWorkspaceContainerInformation();
        if (info != null)
            result = info.getCredentials();
        return result;
    }

    /**
     * Provides access to the current active user definition. It looks for the
     * current active user on the stack, logging in with the session credentials
     * if the stack is empty. For the SYSTEM type it pushes a new system entry if
     * the top of the stack is not one.
     * 
     * @param type
     * @return workspace container information
     */
    public WorkspaceContainerInformation getActiveWorkspaceContainerInformation(Type type) {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "getActiveWorkspaceContainerInformation()");

        WorkspaceContainerInformation result = null;
        @SuppressWarnings("unchecked")
        Stack<WorkspaceContainerInformation> stack =
                (Stack<WorkspaceContainerInformation>) LocalDataManager.get(ACTIVE_INFO_STACK);
        // On an empty stack this logs in with the session credentials. The entry it pushes is not
        // popped here and stays until a matching logout on this thread.
        if (stack == null || stack.isEmpty()) {
            login(getCredentials());
            stack =
                    (Stack<com.ibm.workplace.wcm.services.repository.WorkspaceContainerInformation>) LocalDataManager.get(ACTIVE_INFO_STACK);
        }
        // For SYSTEM, a new entry is pushed only when the top entry is not already SYSTEM. It
        // carries the session credentials, not the admin ones, so repeated SYSTEM calls push once
        // while that entry stays on top.
        if (type == Type.SYSTEM && !isSystemWorkspaceContainerInfomationActive()) {
            pushActiveWorkspaceContainerInformation(new WorkspaceContainerInformation(getCredentials(), false, false,
                    type));
            stack =
                    (Stack<com.ibm.workplace.wcm.services.repository.WorkspaceContainerInformation>) LocalDataManager.get(ACTIVE_INFO_STACK);

        }
        // The stack is non-empty here: either it already was, or one of the pushes above filled
        // it.
        result = stack.peek();

        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "getActiveWorkspaceContainerInformation()", result);
        return result;
    }

    private boolean isSystemWorkspaceContainerInfomationActive() {
        boolean result = true;
        Stack<WorkspaceContainerInformation> stack =
                (Stack<WorkspaceContainerInformation>) LocalDataManager.get(ACTIVE_INFO_STACK);
        // A null stack reports false. peek() is only reached once the caller has made the stack
        // non-empty.
        if (stack == null || stack.peek().getType() != Type.SYSTEM) {
            result = false;
        }
        return result;
    }

    /**
     * Provides access to the current active user definition for the USER type
     * 
     * @return workspace container information
     */
    public WorkspaceContainerInformation getActiveWorkspaceContainerInformation() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "getActiveWorkspaceContainerInformation()");
        return getActiveWorkspaceContainerInformation(Type.USER);
    }

    private Iterator getWorkspaceContainerInformationIterator() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "getWorkspaceContainerInformationIterator()");
        Stack<WorkspaceContainerInformation> localDataStack =
                (Stack<WorkspaceContainerInformation>) LocalDataManager.get(ACTIVE_INFO_STACK);
        // handleRepositoryNotLoggedIn always throws, so the iterator is never taken from a null
        // stack.
        if ((localDataStack == null) || localDataStack.isEmpty()) {
            handleRepositoryNotLoggedIn();
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "getWorkspaceContainerInformationIterator()");
        return localDataStack.iterator();
    }

    /**
     * pops the active information from the thread local storage stack.
     * 
     * @return the popped info
     */
    private WorkspaceContainerInformation popActiveWorkspaceContainerInformation() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "popActiveWorkspaceContainerInformation()");
        Stack<WorkspaceContainerInformation> localDataStack =
                (Stack<WorkspaceContainerInformation>) LocalDataManager.get(ACTIVE_INFO_STACK);
        // An empty stack throws here instead of returning null; logout() peeks first so it never
        // reaches this.
        if ((localDataStack == null) || localDataStack.isEmpty()) {
            handleRepositoryNotLoggedIn();
        }
        WorkspaceContainerInformation info = localDataStack.pop();
        if (s_log.isLoggable(Level.FINE))
            s_log.log(Level.FINE,
                    "popping active WorkspaceContainerInformation for user: " + info.getCredentials().getUserId());
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "popActiveWorkspaceContainerInformation()", info);
        return info;
    }

    /**
     * Peeks the active WorkspaceContainerInformation from the thread local
     * storage stack
     * 
     * @return The info or null
     */
    private WorkspaceContainerInformation peekActiveWorkspaceContainerInformation() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "peekActiveWorkspaceContainerInformation()");
        Stack<WorkspaceContainerInformation> localDataStack =
                (Stack<WorkspaceContainerInformation>) LocalDataManager.get(ACTIVE_INFO_STACK);
        WorkspaceContainerInformation info = null;
        // Unlike pop, a missing or empty stack yields null with no exception.
        if (localDataStack != null && !localDataStack.isEmpty()) {
            info = localDataStack.peek();
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE,
                        "peeked active WorkspaceContainerInformation for user: " + info.getCredentials().getUserId());
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "peekActiveWorkspaceContainerInformation()", info);
        return info;
    }

    /**
     * Executes a login for the provided credentials and pushes the new
     * WorkspaceContainerInformation as the active one.
     * 
     * @param p_credentials
     */
    public void login(Credentials p_credentials) {
        login(p_credentials, false, false);
    }

    /**
     * Executes a login for the provided credentials and pushes the new
     * WorkspaceContainerInformation as the active one.
     * 
     * @param p_credentials
     * @param p_useWeak
     * @param p_isSystem
     */
    public void login(Credentials p_credentials, boolean p_useWeak, boolean p_isSystem) {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "login(Credentials, boolean, boolean)", new Object[] { p_credentials,
                    Boolean.valueOf(p_useWeak), Boolean.valueOf(p_isSystem) });
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Entering on thread " + Thread.currentThread().getId());
            s_log.finest("Dumping stack to show where ServiceLayerManager.getWorkspaceManager().login() was called from: ");
            Thread.dumpStack();
        }
        // Entries built from system credentials never get the isSystem flag, whatever the caller
        // passed.
        if (isSystemCredentials(p_credentials))
            p_isSystem = false;
        WorkspaceContainerInformation info =
                new WorkspaceContainerInformation(p_credentials, p_useWeak, p_isSystem);
        // The entry is pushed before the container login, so it stays on the stack even if
        // loginContainer throws. Each login has to be paired with exactly one logout to keep the
        // stack balanced.
        pushActiveWorkspaceContainerInformation(info);
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "Calling loginContainer() with credentials: " + p_credentials);
        loginContainer(info);
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "Calling loginContainer() with p_useWeak: " + p_useWeak);
        if (s_log.isLoggable(Level.FINER))
            s_log.finer("Exiting on thread " + Thread.currentThread().getId());
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "login(Credentials, boolean, boolean)");
    }

    /**
     * Logs in via a Puma User
     * 
     * @param p_user
     */
    public void login(com.ibm.wps.puma.User p_user) {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "login", p_user);
        login((User) p_user);
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "login");
    }

    /**
     * Logs in to a specific user
     * 
     * @param p_user
     */
    public void login(User p_user) {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "login(User)");
        // A null user falls back to the anonymous credentials rather than failing.
        if (p_user != null) {
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "User is not NULL. Using Credentials p_user = " + p_user);
            login(new WorkspaceCredentials(p_user));
        } else {
            // If no user is defined the anonymous login is run
            s_log.log(Level.FINER, "User is NULL. Using Anonymous");
            if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "Stack trace for anonymous user", new Throwable());
            login(getAnonymousCredentials());
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "login(User)");
    }

    /**
     * Pops the active WorkspaceContainerInformation, if any, and logs out its
     * container
     */
    public void logout() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "logout()");
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Entering on thread " + Thread.currentThread().getId());
            s_log.finest("Dumping stack to show where ServiceLayerManager.getWorkspaceManager().logout() was called from: ");
            Thread.dumpStack();
        }
        // Does nothing on an empty stack, so an unmatched logout does not throw.
        if (peekActiveWorkspaceContainerInformation() != null) {
            logoutContainer(popActiveWorkspaceContainerInformation());
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.finer("Exiting on thread " + Thread.currentThread().getId());
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "logout()");
    }

    /**
     * Executes a sessionLogin
     */
    public void sessionLogin() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "sessionLogin()");
        login(getCredentials());
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "sessionLogin()");
    }

    /**
     * Executes the anonymous login
     */
    public void anonymousLogin() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "anonymousLogin()");
        login(getAnonymousCredentials());
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "anonymousLogin()");
    }

    /**
     * Executes a systemLogin with the system Credentials
     */
    public void systemLogin() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "systemLogin()");
        systemLogin(false);
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "systemLogin()");
    }
    public void systemAdminLogin() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "systemAdminLogin(boolean)");
        // Pushing the shared admin entry is what makes isActiveAdminLoggedIn true until that entry
        // is popped.
        WorkspaceContainerInformation info = getAdminContainerInformation();
        pushActiveWorkspaceContainerInformation(info);
        loginContainer(info);
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "systemAdminLogin(boolean)");
    }

    public void systemAdminLogout() {
        WorkspaceContainerInformation info = peekActiveWorkspaceContainerInformation();
        if (info != null) {
            if (s_log.isLoggable(Level.FINE)) {
                Credentials credentials = info.getCredentials();
                if (credentials != null && credentials.getUserId() != null) {
                    // A mismatch is only logged at FINE; the top entry is popped whichever user it
                    // belongs to.
                    if (!credentials.getUserId().equals(
                            getAdminContainerInformation().getCredentials().getUserId())) {
                        s_log.log(Level.FINE,
                                "Doing systemAdminLogout logout, though the systemAdminLogout user is not currently active!");
                    }
                }
            }
            // Pops the top entry whether or not it is the admin one.
            logoutContainer(popActiveWorkspaceContainerInformation());
        }
    }
    /**
     * Executes a systemLogin with the system Credentials
     */
    public void systemLogin(boolean p_useWeak) {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "systemLogin(boolean)", new Object[] { Boolean.valueOf(p_useWeak) });
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Dumping stack to show where ServiceLayerManager.getWorkspaceManager().systemLogin() was called from: ");
            Thread.dumpStack();
        }
        // Both systemLogin variants end here and push the shared admin entry.
        systemAdminLogin();
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "systemLogin(boolean)");
    }

    /**
     * Logs out the current active WorkspaceContainerInformation via
     * systemAdminLogout()
     */
    public void systemLogout() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "systemLogout()");
        systemAdminLogout();
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "systemLogout()");
    }

    /**
     * calls the WorkspaceContainer's login method for the given WorkspaceContainerInformation
     * @param p_info the information to log in with
     */
    private void loginContainer(WorkspaceContainerInformation p_info) {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "loginContainer(WorkspaceContainerInformation)");
        if (s_log.isLoggable(Level.FINE))
            s_log.log(Level.FINE, "logging in with WorkspaceContainerInformation " + p_info);
        WorkspaceContainer.getWorkspaceContainer(p_info).login();

        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "loginContainer(WorkspaceContainerInformation)");
    }

    /**
     * logs out the given WorkspaceContainerInformation
     * 
     * @param p_info
     */
    private void logoutContainer(WorkspaceContainerInformation p_info) {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "logoutContainer(WorkspaceContainerInformation)");
        WorkspaceContainer workspaceContainer = WorkspaceContainer.getWorkspaceContainer(p_info);
        // A missing container is skipped; the caller has already popped the entry.
        if (workspaceContainer != null) {
            workspaceContainer.logout();
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "logoutContainer(WorkspaceContainerInformation)");
    }
    /**
     * Flushes the default workspace.
     */
    public void unloadWorkspace() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "unloadWorkspace");
        getWorkspaceContainer(getActiveWorkspaceContainerInformation()).unloadWorkspace(getDefaultWorkspaceName());
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "unloadWorkspace");
    }

    /**
     * flushes the default workspace; the name is only logged
     * 
     * @param p_name
     *            - the name of the workspace
     */
    public void unloadWorkspace(String p_name) {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "unloadWorkspace(String)", new Object[] { p_name });
        unloadWorkspace();
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "unloadWorkspace(String)");
    }

    public void unloadAllWorkspaces() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "unloadAllWorkspaces()");
        // Skipped when nobody is logged in, so the iterator below never hits the not-logged-in
        // exception.
        if (isLoggedIn()) {
            Iterator iterator = getWorkspaceContainerInformationIterator();
            while (iterator.hasNext()) {
                WorkspaceContainerInformation info =
                        (WorkspaceContainerInformation) iterator.next();
                if (s_log.isLoggable(Level.FINER))
                    s_log.finer("unloading all workspaces for WorkspaceContainerInformation: " + info);
                // Applies to every entry on this thread's stack, not only the top one.
                getWorkspaceContainer(info).unloadAllWorkspaces();
            }
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "unloadAllWorkspaces()");
    }

	/**
	 * Resinstate the Workspace for a user 
	 */
	public Workspace relogin() {
		if (isLoggedIn()) {
			// The top entry's credentials are read before logout pops it, and are used to log in
			// again.
			Credentials credentials = getActiveCredentials();
			logout();
			login(credentials);
		} else if (getCredentials() != null) {
			login(getCredentials());
		} else {
			s_log.finer("relogin: could not retrieve credentails , falling back to anonymous");
            if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "Stack trace for relogin anonymous credentials", new Throwable());
            login(getAnonymousCredentials());
        }
		return getWorkspace();
	}
    public void unloadAllWorkspaces(String p_name) {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "unloadAllWorkspaces(String): " + p_name);
        if (isLoggedIn()) {
            Iterator iterator = getWorkspaceContainerInformationIterator();
            while (iterator.hasNext()) {
                WorkspaceContainerInformation info =
                        (WorkspaceContainerInformation) iterator.next();
                if (s_log.isLoggable(Level.FINER))
                    s_log.finer("unloading all workspaces for name: " + p_name + " for WorkspaceContainerInformation: " + info);
                // The named workspace is unloaded in the container of every entry on the stack.
                getWorkspaceContainer(info).unloadWorkspace(p_name);
            }
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "unloadAllWorkspaces(String)");
    }

    /**
     * Clears the default workspace cache for every WorkspaceContainerInformation
     * on the stack
     */
    public void clearAllWorkspaceCaches() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "clearAllWorkspaceCaches()");
        if (isLoggedIn()) {
            Iterator iterator = getWorkspaceContainerInformationIterator();
            while (iterator.hasNext()) {
                WorkspaceContainerInformation info =
                        (WorkspaceContainerInformation) iterator.next();
                getWorkspaceContainer(info).clearWorkspaceCache(getDefaultWorkspaceName());
            }
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "clearAllWorkspaceCaches()");
    }

    /**
     * clears the current workspace cache for this WorkspaceManager's
     * WorkspaceContainer
     * 
     * @param p_name
     */
    public void clearWorkspaceCache(String p_name) {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "clearWorkspaceCache()");
        clearWorkspaceCache();
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "clearWorkspaceCache()");
    }

    /**
     * clears the default workspace cache for this WorkspaceManager's
     * WorkspaceContainer
     */
    public void clearWorkspaceCache() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "clearWorkspaceCache()");
        getWorkspaceContainer(getActiveWorkspaceContainerInformation()).clearWorkspaceCache(getDefaultWorkspaceName());
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "clearWorkspaceCache()");
    }

    /**
     * Clears the default workspace cache for the current
     * WorkspaceContainerInformation
     * 
     * @param p_name
     *            not used
     */
    public void clearSystemWorkspaceCache(String p_name) {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "clearSystemWorkspaceCache()");
        clearWorkspaceCache();
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "clearSystemWorkspaceCache()");
    }

    /**
     * Clears the default workspace cache for the current
     * WorkspaceContainerInformation
     */
    public void clearSystemWorkspaceCache() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "clearSystemWorkspaceCache()");
        clearWorkspaceCache();
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "clearSystemWorkspaceCache()");
    }

    /**
     * Unload the workspace for the current WorkspaceContainerInformation via
     * unloadWorkspace(String).
     * 
     * @param p_name
     *            name of the workspace to unload
     */
    public void unloadSystemWorkspace(String p_name) {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "unloadSystemWorkspace(String)");
        unloadWorkspace(p_name);
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "unloadSystemWorkspace(String)");
    }

    /**
     * Unload the current system workspace for the current
     * WorkspaceContainerInformation.
     */
    public void unloadSystemWorkspace() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "unloadSystemWorkspace(String)");
        unloadWorkspace(getDefaultWorkspaceName());
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "unloadSystemWorkspace(String)");
    }

    /**
     * Get the workspace for this WorkspaceContainerInformation and return the
     * workspace
     * 
     * @return The Workspace from repository
     */
    public Workspace getWorkspace() {

        // get original workspace
        Workspace workspace = getWorkspaceImpl();

        // check it's validity
        if (!((com.ibm.icm.jcr.Workspace) workspace).isValid()) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.fine("Workspace is invalid , reloading workspace");
            }
            // reloadWorkspace logs in again with the ticket's credentials, so each reload leaves
            // one more entry on the stack.
            workspace = reloadWorkspace(workspace);
        }
		// The unrestricted setting is reapplied on every call from this thread's system flag. A
		// workspace handed out unrestricted earlier is set back to restricted once the flag is
		// false.
		runUnRestricted(workspace, isSystemFlagSet());
		return workspace;
    }

    /**
     * Get the workspace for this WorkspaceContainerInformation and return the
     * workspace
     * 
     * @return The Workspace from repository
     */
    private Workspace getWorkspaceImpl() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "getWorkspace()");
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "retrieving the workspace container with ACTIVE CREDENTIALS");
        Workspace workspace = null;
        // An IllegalAccessError from the container is handled like a missing workspace.
        try {
            workspace =
                    getWorkspaceContainer(getActiveWorkspaceContainerInformation()).getWorkspace(
                            getDefaultWorkspaceName(), Type.USER);
        } catch (IllegalAccessError e) {
            // fall through to null Workspace case
        }
        if (workspace == null) {
            s_log.warning("workspace could not be retrieved, returning anonymous workspace");
            // The anonymous login pushes an entry that stays on the stack. Later calls on this
            // thread use anonymous credentials until that entry is logged out.
            login(getAnonymousCredentials());
            if (s_log.isLoggable(Level.FINE))
                s_log.fine("No workspace could be obtained for user: "
                        + getActiveWorkspaceContainerInformation().getCredentials() + ", logging in as anonymous");
            workspace =
                    getWorkspaceContainer(getActiveWorkspaceContainerInformation()).getWorkspace(
                            getDefaultWorkspaceName(), Type.USER);
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "getWorkspace()");
        return workspace;
    }

	/**
	 * reload workspace
	 * 
	 * @param workspace
	 * @return Workspace
	 */
	public Workspace reloadWorkspace(Workspace workspace) {

		// get credentials
		Credentials credentials = workspace.getTicket().getCredentials();

		// unload workspace
		unloadWorkspace(workspace.getName());

		// relogin with the same credentials
		login(credentials);

		// return the new workspace
		return getWorkspaceImpl();
	}

    /**
     * Get the workspace and return the workspace
     * 
     * @return The PZN Workspace
     */
    public Workspace getPZNWorkspace() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "getWorkspace()");
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "retrieving the workspace container with ACTIVE CREDENTIALS");
        Workspace workspace =
                getWorkspaceContainer(getActiveWorkspaceContainerInformation()).getWorkspace(
                        RepositoryServiceConstants.PZN_RULES_WORKSPACE, Type.USER);
        // Same anonymous fallback as getWorkspaceImpl, but without catching IllegalAccessError.
        if (workspace == null) {
            login(getAnonymousCredentials());
            if (s_log.isLoggable(Level.FINE))
                s_log.fine("No workspace could be obtained for user: "
                        + getActiveWorkspaceContainerInformation().getCredentials() + ", logging in as anonymous");
            workspace =
                    getWorkspaceContainer(getActiveWorkspaceContainerInformation()).getWorkspace(
                            RepositoryServiceConstants.PZN_RULES_WORKSPACE, Type.USER);
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "getWorkspace()");
        return workspace;
    }

    /**
     * @return The PZN System Workspace based on the current active pushed
     *         WorkspaceContainerInformation
     */
    public Workspace getPZNSystemWorkspace() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "getPZNSystemWorkspace()");
        // There is no separate system path; this returns the PZN workspace of the active entry.
        return getPZNWorkspace();
    }

    /**
     * @return a system level workspace based on what the active logged in user
     *         is
     */
    public Workspace getSystemWorkspace() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "getSystemWorkspace()");
        Workspace workspace;
        @SuppressWarnings("unchecked")
        Stack<WorkspaceContainerInformation> stack =
                (Stack<WorkspaceContainerInformation>) LocalDataManager.get(ACTIVE_INFO_STACK);
        // When entries exist, the top one is used as it is, USER or SYSTEM; only the requested
        // workspace type is SYSTEM. Only an empty stack takes the SYSTEM path, which pushes a
        // session entry and then a SYSTEM entry.
        if (stack != null && !stack.isEmpty()) {
            workspace =
                    getWorkspaceContainer(getActiveWorkspaceContainerInformation()).getWorkspace(
                            getDefaultWorkspaceName(), Type.SYSTEM);
        } else {
            workspace =
                    getWorkspaceContainer(getActiveWorkspaceContainerInformation(Type.SYSTEM))
                            .getWorkspace(getDefaultWorkspaceName(), Type.SYSTEM);
        }
        // As in getWorkspace, the thread's system flag decides whether the workspace runs
        // unrestricted.
        runUnRestricted(workspace, isSystemFlagSet());
        return workspace;
    }

    /**
     * Checks to see if a user has logged in on this thread
     * 
     * @return boolean
     */
    public boolean isLoggedIn() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "isLoggedIn()");
        // Checked first so that the call below cannot trigger an implicit login on an empty stack.
        boolean result = !isWorkspaceContainerInformationStackEmpty();
        // Makes sure the container is not null
        if (result)
            result =
                    WorkspaceContainer.getWorkspaceContainer(getActiveWorkspaceContainerInformation()) != null;
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "isLoggedIn()", Boolean.valueOf(result));
        return result;
    }

    /**
     * @param p_info
     * @return the WorkspaceContainer for p_info
     */
    private WorkspaceContainer getWorkspaceContainer(WorkspaceContainerInformation p_info) {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "getWorkspaceContainer(Credentials)", new Object[] { p_info });
        WorkspaceContainer result = WorkspaceContainer.getWorkspaceContainer(p_info);
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "workspaceExists(String)", result);

        return result;
    }

    /**
     * Gets the name of the default workspace, falling back to
     * RepositoryServiceConstants.ROOT_WORKSPACE.
     * 
     * @return - workspace name
     */
    public String getDefaultWorkspaceName() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "getDefaultWorkspaceName()");
        // A thread-local scope set by runInWorkspaceScope takes precedence over the managed pages
        // service.
        String workspaceName = getCurrentWorkspaceName();

        // For example, outside any scope with the service returning null or failing, the name
        // becomes ROOT_WORKSPACE.
        if (workspaceName == null) {
            // Use the default workspace
            workspaceName = RepositoryServiceConstants.ROOT_WORKSPACE;
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "getDefaultWorkspaceName()", workspaceName);
        return workspaceName;
    }

    /**
     * @return The currently active workspace name or null if there is none.
     */
    public String getCurrentWorkspaceName() {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "getCurrentWorkspaceName()");
        String workspaceName = null;
        if (s_localWorkspaceName.get() != null) {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "Running in the scope of a specific workspace.");
            workspaceName = s_localWorkspaceName.get();
        } else {
            // Retrieve the workspace name from the manage pages service.
            try {
                // A SerializationException is logged and leaves the name null, which
                // getDefaultWorkspaceName maps to the root workspace.
                workspaceName = WPSWCMServiceManager.getManagedPagesServiceHome().getCurrentWorkspace();
            } catch (SerializationException e) {
                if (s_log.isLoggable(Level.FINE))
                    s_log.log(Level.FINE, "Error retriving the current workspace from the manage pages service", e);
            }

        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "getCurrentWorkspaceName()", workspaceName);
        return workspaceName;
    }

    /**
     * @return boolean indicating whether the current workspace exists
     */
    public boolean workspaceExists() {
        if (Trace.doTrace(CLASS_NAME))
            Trace.entering(CLASS_NAME, "workspaceExists");

        boolean exists = false;
        String wpsWorkspace = getCurrentWorkspaceName();
        String[] workspaceNames = null;
        // With no current name the result is false; the root fallback of getDefaultWorkspaceName
        // does not apply here.
        if (wpsWorkspace != null) {
            try {
                // The names are read as domain admin and then under PACService privilege, so the
                // check does not depend on the current user's rights.
                workspaceNames =
                        AuthenticationUtils.runAsDomainAdmin(new PrivilegedExceptionAction<String[]>() {

                            public String[] run() throws Exception {
                                return WCMServiceManager.getService(PACService.class)
                                        .runAsPrivileged(new PrivilegedExceptionAction<String[]>() {
                                            public String[] run() throws Exception {
                                                return JCRRepository.getInstance().getWorkspaceNames();
                                            }
                                        });
                            }
                        });
            } catch (Exception e) {
                // Any failure is logged and leaves workspaceNames null, so the method reports
                // false.
                Trace.error(CLASS_NAME, e.getMessage(), e);
            }
            if (workspaceNames != null) {
                for (String name : workspaceNames) {
                    // Names are matched case-insensitively.
                    if (wpsWorkspace.equalsIgnoreCase(name)) {
                        exists = true;
                        break;
                    }
                }
            }
        }
        if (Trace.doTrace(CLASS_NAME))
            Trace.exiting(CLASS_NAME, "workspaceExists", exists);
        return exists;
    }

    /**
     * Clear the specified workspace
     * 
     * @param p_workspace
     */
    public void clearWorkspaceCache(Workspace p_workspace) {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "clearWorkspaceCache(Workspace): " + p_workspace.getName());
        // A failure to clear the state is only logged, at FINEST.
        try {
            ((com.ibm.icm.jcr.Workspace) p_workspace).clearState();
        } catch (javax.jcr.RepositoryException e) {
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("WorkspaceManager clear workspace failed: " + e);
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "clearWorkspaceCache(Workspace)");
    }

    /**
     * Based on the given context get either the System or a User Workspace.
     * This is a convenience method which will allow the migration of code from
     * calling getWorkspace directly.
     * 
     * @param pAccessContext
     *            the context used to derive the correct Workspace.
     * @return
     */
    public Workspace getWorkspace(AccessContext pAccessContext) {
        Workspace ws;
        // Any context other than SYSTEM_ACCESS, including null, gives the user workspace. equals
        // is called on the constant, so a null argument is accepted.
        if (AccessContext.SYSTEM_ACCESS.equals(pAccessContext)) {
            ws = getSystemWorkspace();
        } else {
            ws = getWorkspace();
        }

        return ws;
    }

    /**
     * Handles the repository access event where the workspace manager is
     * attempting to utilize the repository when the user is not logged in. The
     * normal response behavior for this event is to throw an
     * {@link IllegalStateException} as a repository cannot be utilized if
     * nobody is logged in under some user name. When repository access
     * detection for unit tests is enabled, an
     * {@link UnitTestRepositoryAccessException} is thrown instead.
     */
    private void handleRepositoryNotLoggedIn() {
        // Both branches throw, and callers rely on that instead of checking for a null stack
        // afterwards.
        if (!UnitTestUtil.getDetectRepositoryAccess()) {
            // container mode; throw exception that will try to abort the
            // operation
            String errorText =
                    ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository",
                            "REPOS_NOT_LOGGED_IN");
            s_log.log(Level.SEVERE, errorText);
            // add a stack dump here to help track the cause
            Thread.dumpStack();
            throw new IllegalStateException(errorText);
        } else {
            // unit test mode: throw exception that will abort the current unit
            // test
            String errorText =
                    "Illegal attempt to get JCR Workspace during unit test. Use mocks or stubs to prevent this repository access attempt.";
            s_log.log(Level.SEVERE, errorText);
            // add a stack dump here to help track the cause
            Thread.dumpStack();
            throw new UnitTestRepositoryAccessException(errorText);
        }
    }

    public void setSystemFlag(boolean p_runSystem) {
        // Stored through LocalDataManager and kept until it is set again. It is read on every
        // getWorkspace and getSystemWorkspace call.
        LocalDataManager.put(SYSTEM_ACCESS_FLAG, Boolean.valueOf(p_runSystem));
    }

    public boolean isSystemFlagSet() {
        Boolean result = ((Boolean) LocalDataManager.get(SYSTEM_ACCESS_FLAG));
        // An unset flag means false.
        if (result == null) {
            result = Boolean.valueOf(false);
        }

        return result.booleanValue();
    }

    public boolean isSkipSecurity(PrincipalInformation p_principalInformation) {
        Trace.entering(CLASS_NAME, "isSkipSecurity(p_principalInformation)");
        boolean result = false;

        // A null principal stands for the current one. For any other principal the result is false
        // regardless of the flag.
        if (p_principalInformation == null) {
            result = isSkipSecurity();
        } else if (p_principalInformation.equals(WCMServiceManager.getService(UserManagementService.class).getCurrentPrincipalInfo())) {
            result = isSkipSecurity();
        }

        return result;
    }

    public boolean isSkipSecurity(Principal p_principal) {
        Trace.entering(CLASS_NAME, "isSkipSecurity(p_principalInformation)");
        boolean result = false;

        // A null principal stands for the current user. For any other principal the result is
        // false regardless of the flag.
        if (p_principal == null) {
            result = isSkipSecurity();
        } else if (p_principal.equals(WCMServiceManager.getService(UserManagementService.class).getCurrentUser())) {
            result = isSkipSecurity();
        }

        return result;
    }

    public boolean isSkipSecurity() {
        Trace.entering(CLASS_NAME, "isSkipSecurity()");
        boolean result = false;
        if (isSystemFlagSet()) {
            result = true;
        }
        Trace.exiting(CLASS_NAME, "isSkipSecurity()");
        return result;
    }

    private void runUnRestricted(Workspace p_workspace, boolean p_runUnRestricted) {
        Trace.entering(CLASS_NAME, "runUnRestricted()");
        // Both failures become IllegalStateException, so a workspace without a usable
        // AccessManager fails the whole getWorkspace or getSystemWorkspace call.
        try {
            ((AccessManager) p_workspace.getAccessManager()).setExecuteUnrestricted(p_runUnRestricted);
            if (s_log.isLoggable(Level.FINER))
                s_log.finer("Running JCR Workspace unrestricted = " + p_runUnRestricted);
        } catch (UnsupportedRepositoryOperationException e) {
            Trace.log(CLASS_NAME, Level.SEVERE, e.getMessage(), e);
            throw new IllegalStateException(e);
        } catch (javax.jcr.RepositoryException e) {
            Trace.log(CLASS_NAME, Level.SEVERE, e.getMessage(), e);
            throw new IllegalStateException(e);
        }
        Trace.exiting(CLASS_NAME, "runUnRestricted()");
    }

    /**
     * This method allows you to execute an action on the scope of a workspace
     * representing an ObjectId of a VP.
     * 
     * If you pass a null as the scope then the code will execute in the scope
     * of the root workspace.
     * 
     * @param p_action
     * @param p_vpObjectId
     *            can be null to use the root workspace
     * @return
     * @throws PrivilegedActionException
     */
    public <T> T runInWorkspaceScope(final ObjectID p_vpObjectId, final PrivilegedAction<? extends T> p_action)
    		throws PrivilegedActionException {
    	final boolean doDebugTrace = Trace.doTrace(CLASS_NAME, Level.FINER);

    	if (Trace.doTrace(CLASS_NAME)) {
    		Trace.entering(CLASS_NAME, "runInVPScope(p_action, p_vpObjectId)", new Object[] { p_action, p_vpObjectId });
    	}
    	String localWorkspaceName = null;
    	// A null ObjectID runs in the root workspace, and a failed name lookup also falls back to
    	// the root.
    	if (p_vpObjectId == null) {

    		Trace.finer(CLASS_NAME, "No scope defined so using the default workspace");
    		localWorkspaceName = RepositoryServiceConstants.ROOT_WORKSPACE;
    	} else {
    		try {
    			localWorkspaceName = WPSWCMServiceManager.getManagedPagesServiceHome().getVirtualPortalWorkspaceName(
    					p_vpObjectId);
    		} catch (SerializationException e) {
    			if (s_log.isLoggable(Level.FINE))
    				s_log.log(Level.FINE, "Error retriving the current workspace from the manage pages service", e);
    			localWorkspaceName = RepositoryServiceConstants.ROOT_WORKSPACE;
    		}
    	}
    	T res = null;

    	// returns null if not defined
    	final String oldWS = s_localWorkspaceName.get();
    	// returns null if not defined
    	final ObjectID oldVPScope = s_virtualPortalScope.get();

    	// The previous scope values are read before the switch and restored in finally. Nested
    	// calls therefore put back the outer scope, including null when there was none.
    	try {
    		// switch context
    		s_localWorkspaceName.set(localWorkspaceName);
    		s_virtualPortalScope.set(p_vpObjectId);

    		if (doDebugTrace) {
    			// This is gated by FINER tracing but logged at WARNING level.
    			Trace.log(
                        CLASS_NAME,
    					Level.WARNING,
    					"runInVPScope(p_action, p_vpObjectId)"
    								+ " - Beginning the action");
    		}
    		// run the code in context
    		res = p_action.run();

    		if (doDebugTrace) {
    			Trace.log(
                        CLASS_NAME,
    					Level.WARNING,
    					"runInVPScope(p_action, p_vpObjectId)"
    								+ " - Finished the action");
    		}

    	} catch (final Exception e) {
    		// Runtime exceptions pass through unchanged, and any checked exception is wrapped in
    		// PrivilegedActionException. Errors are not caught, but the finally block still
    		// restores the scope.
    		if (e instanceof RuntimeException) {
    			throw (RuntimeException) e;
    		} else {
    			throw new PrivilegedActionException(e);
    		}
    	} finally {
    		// always restore
    		s_localWorkspaceName.set(oldWS);
    		s_virtualPortalScope.set(oldVPScope);
    	}
    	// Only reached on normal completion; exceptions skip the exit trace.
    	Trace.exiting(CLASS_NAME, "runInVPScope(p_action, p_vpObjectId)", res);

    	return res;
    }

    /**
     * Returns null outside runInWorkspaceScope and inside a call made with a null ObjectID.
     */
    public ObjectID getScopedVirtualPortalID() {
    	return s_virtualPortalScope.get();
    }

}
