package com.ibm.workplace.wcm.services.repository;

import com.selmevio.util.RepositoryInitializationFailedException;
import com.ibm.icm.jcr.WorkspaceCredentials;
import com.ibm.icm.jcr.access.AccessManager;
import com.ibm.portal.ResourceType;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.concurrent.DoubleCheckedLockingInitialiser;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.options.DeleteInvalidation;
import com.ibm.workplace.wcm.services.repository.options.RepositoryOptionRegistry;
import com.ibm.workplace.wcm.services.repository.options.Session;
import com.ibm.workplace.wcm.services.repository.options.StateReference;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.DataBackendException;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.MissingAccessRightsException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.lang.reflect.Field;

import javax.jcr.Credentials;
import javax.jcr.LoginException;
import javax.jcr.Repository;
import javax.jcr.Ticket;
import javax.jcr.Workspace;

/**
 * Singleton class for creating registering and storing the client repository
 */
public class JCRRepository
{

    /**
     * For debugging and identification only
     */
    public static final String CLASS_NAME = JCRRepository.class.getName();

    /**
     * The actual repository reference for the application.
     */
    private static Repository REPOSITORY = null;

    /**
     * Session default, used when user doesn't set the session option explicitly
     */
    private static Session DEFAULT_SESSION = Session.EXISTING;

    /**
     * Name of the access manager field of a workspace object
     */
    public static final String ACCESSMANAGER_FIELD = "accessManager";

    /**
     * static instance of an empty repository options array
     */
    private static final RepositoryOptionRegistry.RepositoryOptions<?, ?>[] NO_OPTIONS = new RepositoryOptionRegistry.RepositoryOptions<?, ?>[0];

    private static final String ADMIN_DN = "uid=wpsadmin,o=defaultWIMFileBasedRealm";

    // Initialiser for admin credentials.
    private static DoubleCheckedLockingInitialiser<Credentials> s_adminCredentials;

    // Initialiser for anonymous credentials.
    private static DoubleCheckedLockingInitialiser<Credentials> s_anonymousCredentials;

    /**
     * The static block only creates the initialisers; the create methods run later from their init
     * callbacks, so loading this class does not contact the user management services.
     */
    static
    {
        // Create the init function for the admin credentials.
        s_adminCredentials = new DoubleCheckedLockingInitialiser<Credentials>()
        {
            @Override
            protected Credentials init()
            {
                return createAdminCredentials();
            }
        };

        // Create the init function for the anonymous credentials.
        s_anonymousCredentials = new DoubleCheckedLockingInitialiser<Credentials>()
        {
            @Override
            protected Credentials init()
            {
                return createAnonymousCredentials();
            }
        };
    }

    /**
     * The singleton is built through an initialiser, so the constructor and its repository lookup
     * run from init on first use, not at class load.
     */
    private static final DoubleCheckedLockingInitialiser<JCRRepository> m_instance =
        new DoubleCheckedLockingInitialiser<JCRRepository>()
        {
            @Override
            protected JCRRepository init()
            {
                return new JCRRepository();
            }
        };

    /**
     * Only create with the specific private constructor
     */
    private JCRRepository()
    {
        // A failed lookup becomes an unchecked RepositoryInitializationFailedException, so
        // getInstance and every static login fail with it rather than yielding an instance with no
        // repository.
        try
        {
            REPOSITORY = WPSWCMServiceManager.getRepository();
        }
        catch (javax.jcr.RepositoryException re)
        {
            throw new RepositoryInitializationFailedException(re.getMessage(), re);
        }
    }

    public static JCRRepository getInstance()
    {
        return m_instance.get();
    }

    /**
     * Creates the system credentials of the repository.
     * @return credential, or null if it could not be created
     */
    public static Credentials createSystemCredentials()
    {
        // Fetches the repository from the service manager directly, not through getInstance, so
        // the singleton is not built here; security and repository failures are logged and null is
        // returned.
        try
        {
            return WPSWCMServiceManager.getRepository().createSystemCredentials();
        }
        catch (SecurityException se)
        {
            Trace.error(CLASS_NAME, se.getMessage(), se);
        }
        catch (javax.jcr.RepositoryException re)
        {
            Trace.error(CLASS_NAME, re.getMessage(), re);
        }

        return null;
    }

    /**
     * Performs a login operation to the JCR Repository.
     *
     * @param credentials Credentials object to use for JCR login.
     * @return Ticket representing the repository session associated with the user.
     * @throws LoginException
     */
    public static Ticket login(Credentials credentials) throws LoginException
    {
        // Goes through doLogin with no options, so no attributes are set on the credentials.
        return getInstance().doLogin(credentials);
    }

    /* Logs in with the default repository options */
    public static Ticket defaultLogin(Credentials credentials) throws LoginException
    {
        // Uses strong state references, SPASE delete invalidation and whatever session option is
        // the default at the time of the call.
        return getInstance().doDefaultLogin(credentials);
    }

    /**
     * Logs in after setting the given options on the credentials.
     * 
     * @param credentials
     * @param options
     * @return
     * @throws LoginException
     */
    public static Ticket login(Credentials credentials, RepositoryOptionRegistry.RepositoryOptions<?, ?>... options) throws LoginException
    {
        return getInstance().doLogin(credentials, options);
    }

    public Repository getRepository()
    {
        return REPOSITORY;
    }

    public static Credentials getAdminCredentials()
    {
        // Supplies the value built by createAdminCredentials, which is null when any of its
        // lookups failed.
        return s_adminCredentials.get();
    }

    /**
     * Use reflection to swap the AccessManager on the workspace.
     * 
     * @param workspace
     * @param credentials
     */
    public static Workspace impersonate(Workspace workspace, Credentials credentials)
    {
        AccessManager accessManager;
        Ticket session = null;

        try
        {
            // A second session is opened with the given credentials only to take its access
            // manager; once swapped in, it stays open for the workspace that uses it.
            session = JCRRepository.login(credentials);

            accessManager = (AccessManager) session.getWorkspace().getAccessManager();

            // interchange the access manager on the workspace
            try
            {
                // getDeclaredField only sees fields declared by the runtime class itself, not
                // inherited ones; if the field is absent the error is logged, the second session
                // is logged out and the workspace is returned unchanged.
                Field f = workspace.getClass().getDeclaredField(JCRRepository.ACCESSMANAGER_FIELD);

                // The previous accessibility is kept so the finally block restores it even when
                // set throws.
                final boolean oldAccessible = f.isAccessible();

                try
                {
                    if (!oldAccessible) f.setAccessible(true);

                    f.set(workspace, accessManager);

                }
                finally
                {

                    if (!oldAccessible) f.setAccessible(false);
                }

            }
            catch (Exception e)
            {
                Trace.error(CLASS_NAME, e.getMessage(), e);
                session.logout();
            }
        }
        catch (javax.jcr.RepositoryException e)
        {
            Trace.error(CLASS_NAME, e.getMessage(), e);
        }

        // The same workspace object is returned whether or not the swap succeeded, so the result
        // does not show which access manager is in place.
        return workspace;
    }

    public static Credentials getAnonymousCredentials()
    {
        // Supplies the value built by createAnonymousCredentials, which is null when the anonymous
        // user lookup failed.
        return s_anonymousCredentials.get();
    }

    /**
     * Creates the credentials of the anonymous user.
     * 
     * @return
     */
    public static Credentials createAnonymousCredentials()
    {

        if (Trace.doTrace(CLASS_NAME)) Trace.entering(CLASS_NAME, "createAnonymousCredentials");
        WorkspaceCredentials credentials = null;

        // Security and data backend failures are logged and leave credentials null.
        try
        {
            // get the anonymous user
            User anonymousUser = WPSWCMServiceManager.getPumaHome().getEnvironment().getAnonymousUser();

            // create credentials for anonymous user
            credentials = new WorkspaceCredentials(anonymousUser);

            if (Trace.doTrace(CLASS_NAME)) Trace.fine(CLASS_NAME, "Princpal Information : " + anonymousUser);
        }
        catch (SecurityException se)
        {
            Trace.error(CLASS_NAME, se.getMessage(), se);
        }
        catch (DataBackendException dbe)
        {
            Trace.error(CLASS_NAME, dbe.getMessage(), dbe);
        }
        if (Trace.doTrace(CLASS_NAME)) Trace.exiting(CLASS_NAME, "createAnonymousCredentials", credentials);

        return credentials;
    }

    protected static Credentials createAdminCredentials()
    {
        WorkspaceCredentials credentials = null;

        try
        {
            // Access control comes from the JCR domain settings, so the principals below belong to
            // that domain.
            AccessControl ac = ACManager.getAccessControl(DatabaseDomainSettings.getJCRDomainSettings());

            ACPrincipal acp = ac.createPrincipal(WCMServiceManager.getService(UserManagementService.class).getPortalAdministratorPrincipal()
                .getDistinguishedName(), ResourceType.USER);

            // The credentials are built for the XML access scripting user mapped from the portal
            // administrator, not the administrator itself; its object ID loads the User and is
            // also the second credential argument.
            ACPrincipal adminUser = ac.getXmlAccessScriptingUser(acp.getObjectID());

            User user = WCMServiceManager.getService(UserManagementService.class).getUserByObjectID(adminUser.getObjectID());

            credentials = new WorkspaceCredentials(user, adminUser.getObjectID());
        }
        catch (AuthorizationDataException ade)
        {
            Trace.error(CLASS_NAME, ade.getMessage(), ade);
        }
        catch (MissingAccessRightsException mare)
        {
            Trace.error(CLASS_NAME, mare.getMessage(), mare);
        }
        catch (MemberNotFoundException mnfe)
        {
            Trace.error(CLASS_NAME, mnfe.getMessage(), mnfe);
        }
        catch (UserManagementRepositoryException umre)
        {
            Trace.error(CLASS_NAME, umre.getMessage(), umre);
        }

        // Null when any checked lookup failed; unchecked exceptions along the chain are not caught
        // here.
        return credentials;
    }

    /***************************************************************************************************************************************************
     *  Methods
     ***************************************************************************************************************************************************/

    /**
     * Logs in to the repository without any options.
     * 
     * @param credentials
     * 
     * @return javax.jcr.Ticket
     * 
     * @throws LoginException
     */
    public Ticket doLogin(Credentials credentials) throws LoginException
    {
        // One shared empty array serves every call; with no options the credentials are left
        // untouched.
        return login(credentials, NO_OPTIONS);
    }

    public Ticket doDefaultLogin(Credentials credentials) throws LoginException
    {

        // The session option is read from the static default at each call, so
        // setDefaultSessionOption changes every later default login.
        return login(credentials, StateReference.STRONG, DeleteInvalidation.SPASE, getDefaultSessionOption());
    }

    /**
     * Sets the options as attributes on the credentials and logs in.
     * 
     * @param credentials
     * @param options
     * @return
     * @throws LoginException
     */
    public Ticket doLogin(Credentials credentials, RepositoryOptionRegistry.RepositoryOptions<?, ?>... options) throws LoginException
    {
        // Options are written onto the caller's credentials object in array order before login, so
        // a later option with the same key is set last.
        if (Trace.doTrace(CLASS_NAME)) Trace.entering(CLASS_NAME, "login", new Object[] { credentials, options });
        Ticket session = null;

        // iterate through the options
        for (RepositoryOptionRegistry.RepositoryOptions o : options)
            credentials.setAttribute(o.getOptionKey(), o.getOptionValue());

        session = getRepository().login(credentials);

        if (Trace.doTrace(CLASS_NAME)) Trace.exiting(CLASS_NAME, "login", options);
        return session;
    }

    public String[] getWorkspaceNames()
    {
        String[] workspaceNames = null;
        // Admin credentials come from the workspace manager, not from getAdminCredentials of this
        // class.
        Credentials loginCredentials = ServiceLayerManager.getWorkspaceManager().getAdminCredentials();
        Ticket session = null;
        // On login or repository failure the error is logged and null is returned, not an empty
        // array.
        try
        {
            session = doDefaultLogin(loginCredentials);
            workspaceNames = session.getWorkspaces();
        }
        catch (LoginException le)
        {
            Trace.error(CLASS_NAME, le.getMessage(), le);
        }
        catch (javax.jcr.RepositoryException jcrre)
        {
            Trace.error(CLASS_NAME, jcrre.getMessage(), jcrre);
        }
        finally
        {
            // Session is non-null only once login succeeded, so logout runs only then; a logout
            // failure is logged and does not change the result.
            if (session != null)
            {
                try
                {
                    session.logout();
                }
                catch (javax.jcr.RepositoryException e)
                {
                    Trace.error(CLASS_NAME, e.getMessage(), e);
                }
            }
        }

        return workspaceNames;
    }

    /**
     * Starts as Session.EXISTING; being static, a change applies to all later default logins.
     */
    public static Session getDefaultSessionOption()
    {
        return DEFAULT_SESSION;
    }

    public static void setDefaultSessionOption(Session defaultSession)
    {
        DEFAULT_SESSION = defaultSession;
    }

}
