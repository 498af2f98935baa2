package com.obvelix.connect.wmmcomms;

import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.um.User;
import com.ibm.websphere.security.WSSecurityHelper;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.authentication.AuthenticationService;
import com.ibm.wps.services.authentication.exceptions.AuthenticationException;
import com.ibm.wps.services.authentication.exceptions.PortalLoginFailedException;
import com.ibm.wps.services.authentication.exceptions.RealmRetrievalFailedException;
import com.ibm.wps.services.authentication.exceptions.ThirdPartyAuthenticationException;
import com.ibm.wps.services.authentication.exceptions.UserRegistryAuthenticationException;
import com.ibm.wps.services.authentication.exceptions.UserRetrieveException;
import com.ibm.wps.services.authentication.exceptions.WASAuthenticationFailedException;
import com.obvelix.connect.Connect;
import com.obvelix.connect.user.AuthenticationCode;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.MissingAccessRightsException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.security.AccessControlException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class is a utility class used to perform authentication.
 * 
 */
public class AuthenticationUtils
{
	/* ******************** STATIC VARIABLES ******************** */

	/** The logger for this class */
	private static Logger s_log = WCMLogger.getLogger(AuthenticationUtils.class);

	/** The authentication service that is used to authenticate users */
	private static AuthenticationService s_authenticationService = WPSWCMServiceManager.getAuthenticationService();

	/* ******************** STATIC METHODS ******************** */

	/**
	 * This method performs authentication of the principal, checks that it is
	 * a valid Workplace Contribution Management member and returns a return
	 * code to indicate the success or failure of authentication.
	 * 
	 * If the Member is found and is a valid Workplace Contribution Management
	 * member, then the principal is authenticated using Workplace Web Content
	 * Management and Workplace, and we are then logged in to the Workplace
	 * Contribution Management subsystem.
	 */
	static AuthenticationCode authenticate(final String p_userId, final String p_password)
	{
		// get the user in question, catching any exceptions because we only need to know if the user is authentic
		User user = getAuthenticUser(p_userId, p_password);

		// prepare the return code for based on what happens
		AuthenticationCode returnCode = AuthenticationCode.kUNAUTHENTICATED;

		if (user != null)
		{
			// set the return code to AUTHENTICATED now that we know the user is authentic
			returnCode = AuthenticationCode.kAUTHENTICATED;

			// check if the user has already logged in to the workplace (does not include Workplace Web Content Management)
			boolean loggedIn = false;
			if (ServiceLayerManager.getWorkspaceManager().isLoggedIn())
			{
				String loggedInUserId = ServiceLayerManager.getWorkspaceManager().getActiveCredentials().getUserId();
				if (loggedInUserId != null)
					loggedIn = loggedInUserId.equals(p_userId);
			}

			if (s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "User authenticated, logged in: " + loggedIn);

			try
			{
				if (!loggedIn)
				{
					// we authenticated with a different user id/password, which means this user hasn't logged in yet
					ServiceLayerManager.getWorkspaceManager().login(user);
				}

				// now load Access Profile info into the Domain Layer as well.
				DomainLayerManager.getAccessProfileUtils().computeProfile(user);
			}
			finally
			{
				if (!loggedIn)
					// Don't forget to log out from Workspace Manager (which includes logging out from Workplace Web Content Management as well)
					ServiceLayerManager.getWorkspaceManager().logout();
			}
		}

		return returnCode;
	}

	/**
	 * This method checks the user id and password of the principal with a basic
	 * login and returns a return code to indicate the success or failure of
	 * authentication. It does not log in to the Workplace Contribution
	 * Management subsystem.
	 */
	static AuthenticationCode basicAuthenticate(final String p_userId, final String p_password)
	{
		User user = getBasicAuthenticUser(p_userId, p_password);
		AuthenticationCode returnCode = AuthenticationCode.kUNAUTHENTICATED;

		if (user != null)
		{
		    returnCode = AuthenticationCode.kAUTHENTICATED;
		}

		return returnCode;
	}

	// Private

	/*
	 * This method checks if a user id and password are valid according to the
	 * basic login of the authentication service. It does not fetch 
	 * the profile of the user. 
	 */
	private static User getBasicAuthenticUser(final String p_userId, final String p_password)
	{
		// this is a User object that represents an authentic user. If it is null
		// there the user id doesn't exist in the repository, or the password is bad.
		// it does not guarantee that the user is a valid Workplace Contribution Management member.
		User user = runAsPrivilegedNoException(new RetrieveUserPrivilegedAction(p_userId));

		
		if(null != user) {
		    //Verify the password
		    if (!verifyBasicPassword(user, p_userId, p_password)) 
				user = null;
		}
		return user;
	}
	
	
	/*
	 * This method checks if a user id and password are valid according to the
	 * authentication service. It does not fetch the profile of the user.
	 */
	static User getAuthenticUser(final String p_userId, final String p_password)
	{
		return getAuthenticUser(p_userId, p_password, null, null);
	}

	/*
	 * This method checks if a user id and password are valid according to the
	 * authentication service. It does not fetch the profile of the user.
	 */
	static User getAuthenticUser(final String p_userId, final String p_password,
	        final HttpServletRequest p_request, final HttpServletResponse p_response)
	{
		// If authenticUser is still null at the end then the
		// user id and password are bad for this instance.

		User authenticUser = null;

		if (WSSecurityHelper.isServerSecurityEnabled())
		{
			try
			{
				/*
				 * Retrieve from security services the user/password pair matching the parameters
				 */
				User user = s_authenticationService.doFullLogin(p_userId, p_password, p_request, p_response);

				
				/*
				 * Retrieve the user again by its object id
				 */
				authenticUser = UserUtils.getUserByObjectID(user.getObjectID());
			}
			catch (final WASAuthenticationFailedException e)
			{
				if(s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER, "getAuthenticUser(p_user, p_userId, p_password, p_request, p_response)::WASAuthenticationFailedException", e); 
			}
			catch (final UserRegistryAuthenticationException e)
			{
				//If there is an UserRegistryAuthenticationException, we don't want to fail
				if(s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER, "getAuthenticUser(p_user, p_userId, p_password, p_request, p_response)::UserRegistryAuthenticationException", e); 
			}
			catch (final UserRetrieveException e)
			{
				if(s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER, "getAuthenticUser(p_user, p_userId, p_password, p_request, p_response)::UserRetrieveException", e);
			}
			catch (final ThirdPartyAuthenticationException e)
			{
				if(s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER, "getAuthenticUser(p_user, p_userId, p_password, p_request, p_response)::ThirdPartyAuthenticationException", e);
			}
			catch (final PortalLoginFailedException e)
			{
				if(s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER, "getAuthenticUser(p_user, p_userId, p_password, p_request, p_response)::PortalLoginFailedException", e);
			}
			catch (final RealmRetrievalFailedException e)
			{
				if(s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER, "getAuthenticUser(p_user, p_userId, p_password, p_request, p_response)::RealmRetrievalFailedException", e);
			}
			catch (final AuthenticationException e)
			{
				if(s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER, "getAuthenticUser(p_user, p_userId, p_password, p_request, p_response)::AuthenticationException", e);
			}
			catch (AccessControlException e)
			{
				if(s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER,
					        "getAuthenticUser(p_user, p_userId, p_password, p_request, p_response)::Exception", e);
			}
			catch (MemberNotFoundException e)
			{
				if(s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER,
					        "getAuthenticUser(p_user, p_userId, p_password, p_request, p_response)::Exception", e);
			}
			catch (UserManagementRepositoryException e)
			{
				if(s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER,
					        "getAuthenticUser(p_user, p_userId, p_password, p_request, p_response)::Exception", e);
			}

		}
		else
		{
			// we're not using WAS authentication so we can simply check the user id
			authenticUser = runAsPrivilegedNoException(new RetrieveUserPrivilegedAction(p_userId));

		}
		return authenticUser;
	}

	/*
	 * Checks if there's a current user and, if so, the authentication status is AUTHENTICATED
	 */
	static AuthenticationCode getAuthenticationStatus()
	{
		AuthenticationCode returnCode = AuthenticationCode.kUNAUTHENTICATED;
		if (WCMServiceManager.getService(UserManagementService.class).getCurrentUser() != null)
		{
			returnCode = AuthenticationCode.kAUTHENTICATED;
		}

		// check for forced authentication, and this changes the return code to RETRY
		if (Connect.getSessionMapper().getExtraData().getBoolean("FORCE_AUTHENTICATION", false))
			returnCode = AuthenticationCode.kRETRY;

		return returnCode;
	}

	/*
	 * This sets the force authentication flag for this user. This allows our application
	 * to prevent access to any information up until the user logs back in.
	 */
	static void setForceAuthenticate(boolean forceAuthenticate)
	{
		if (forceAuthenticate)
			Connect.getSessionMapper().getExtraData().put("FORCE_AUTHENTICATION", Boolean.TRUE);
		else
			Connect.getSessionMapper().getExtraData().remove("FORCE_AUTHENTICATION");
	}

	/**
	 * This method performs authentication of the principal, checks that it is
	 * a valid Workplace Contribution Management member and returns a return
	 * code to indicate the success or failure of authentication.
	 * 
	 * If the Member is found and is a valid Workplace Contribution Management
	 * member, then the principal is authenticated using Workplace Web Content
	 * Management and Workplace, and we are then logged in to the Workplace
	 * Contribution Management subsystem.
	 * 
	 * @param p_userId The user id
	 * @param p_password The user password
	 * @param p_keepLoggedIn Indicates if the login should be kept, even if there was no previous login
	 * @return <code>AuthenticationCode</code> indicating whether of not the
	 *         authentication was a success or failure
	 */
	public static AuthenticationCode authenticate(final String p_userId, final String p_password, boolean p_keepLoggedIn)
	{
		return authenticate(p_userId, p_password, p_keepLoggedIn, null, null);
	}

	/**
	 * This method performs authentication of the principal, checks that it is
	 * a valid Workplace Contribution Management member and returns a return
	 * code to indicate the success or failure of authentication.
	 * 
	 * If the Member is found and is a valid Workplace Contribution Management
	 * member, then the principal is authenticated using Workplace Web Content
	 * Management and Workplace. If the principal was not currently authenticated
	 * then we are not logged in to the Workplace Contribution Management subsystem.
	 * 
	 * @param p_userId The user id
	 * @param p_password The user password
	 * @param p_request The servlet request
	 * @param p_response The servlet response
	 * @return <code>AuthenticationCode</code> indicating whether of not the
	 *         authentication was a success or failure
	 */
	public static AuthenticationCode authenticate(final String p_userId, final String p_password, final HttpServletRequest p_request,
	        final HttpServletResponse p_response)
	{
		return authenticate(p_userId, p_password, false, p_request, p_response);
	}

	private static AuthenticationCode authenticate(final String p_userId, final String p_password, final boolean p_keepLoggedIn,
	        final HttpServletRequest p_request, final HttpServletResponse p_response)
	{
		// prepare the return code for based on what happens
		AuthenticationCode returnCode = AuthenticationCode.kUNAUTHENTICATED;

		// get the user in question, catching any exceptions because we only need to know if the user is authentic
		User user = getAuthenticUser(p_userId, p_password, p_request, p_response);
		if (user != null)
		{
			// get the user management service of our application
			UserManagementService userManagementService = WCMServiceManager
			        .getService(UserManagementService.class);

			// set the return code to AUTHENTICATED now that we know the user is authentic
			returnCode = AuthenticationCode.kAUTHENTICATED;
			
			// the authenticated user becomes the current user
			userManagementService.setCurrentUser(user);

			// check if the user has already logged in to the workplace (does not include Workplace Web Content Management)
			boolean loggedIn = ServiceLayerManager.getWorkspaceManager().isLoggedIn();

			if (s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "User authenticated, logged in: " + loggedIn);

			try
			{
				if (!loggedIn)
				{
					// this user hasn't logged in yet
					ServiceLayerManager.getWorkspaceManager().login(user);
				}

				// now load Access Profile info into the Domain Layer as well.
				DomainLayerManager.getAccessProfileUtils().computeProfile(user);
			}
			finally
			{
				if (!p_keepLoggedIn && !loggedIn)
					// Don't forget to log out from the Workspace Manager (which includes the Workplace Web Content Management subsystem as well).
					// If we were logged in already (i.e. loggedIn is true) then we don't
					// want to log out - we were already logged in. 
					ServiceLayerManager.getWorkspaceManager().logout();
			}
		}

		return returnCode;
	}
	
	/*
	 * This method returns whether or not the user has a valid username and password.
	 * 
	 */
	private static boolean verifyBasicPassword(User p_user, String p_userId, String p_password)
	{
	    boolean valid_password = false;
        try
		{
			User user = s_authenticationService.doBasicWASLogin(p_userId, p_password);

			if (user != null)
				valid_password = true;
		}
		catch (final WASAuthenticationFailedException e)
		{
			if(s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "verifyPassword(p_user, p_userId, p_password, p_request, p_response)::WASAuthenticationFailedException", e); 
		}
		catch (final AuthenticationException e)
		{
			if(s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "verifyPassword(p_user, p_userId, p_password, p_request, p_response)::AuthenticationException", e);
		}

		return valid_password;	    
	}
	
	/**
	 * This method returns whether or not the user is authentic, but doesn't do
	 * anything to change the Workspace Manager or login settings.
	 * 
	 * @param p_user The user
	 * @param p_userId The user id
	 * @param p_password The user password
	 * @param p_request The servlet request
	 * @param p_response The servlet response
	 * @return <code>true</code> if the password is valid, <code>false</code> otherwise
	 */
	public static boolean verifyPassword(User p_user, String p_userId, String p_password, HttpServletRequest p_request,
	        HttpServletResponse p_response)
	{
		boolean valid_password = false;

		try
		{
			User user = s_authenticationService.doFullLogin(p_userId, p_password, p_request, p_response);

			if (user != null)
				valid_password = true;
		}
		catch (final WASAuthenticationFailedException e)
		{
			if(s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "verifyPassword(p_user, p_userId, p_password, p_request, p_response)::WASAuthenticationFailedException", e); 
		}
		catch (final UserRegistryAuthenticationException e)
		{
			//If there is an UserRegistryAuthenticationException, we don't want to fail
			if(s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "verifyPassword(p_user, p_userId, p_password, p_request, p_response)::UserRegistryAuthenticationException", e); 
		}
		catch (final UserRetrieveException e)
		{
			if(s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "verifyPassword(p_user, p_userId, p_password, p_request, p_response)::UserRetrieveException", e);
		}
		catch (final ThirdPartyAuthenticationException e)
		{
			if(s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "verifyPassword(p_user, p_userId, p_password, p_request, p_response)::ThirdPartyAuthenticationException", e);
		}
		catch (final PortalLoginFailedException e)
		{
			if(s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "verifyPassword(p_user, p_userId, p_password, p_request, p_response)::PortalLoginFailedException", e);
		}
		catch (final RealmRetrievalFailedException e)
		{
			if(s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "verifyPassword(p_user, p_userId, p_password, p_request, p_response)::RealmRetrievalFailedException", e);
		}
		catch (final AuthenticationException e)
		{
		    if(s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "verifyPassword(p_user, p_userId, p_password, p_request, p_response)::AuthenticationException", e);
		}

		return valid_password;
	}

	/**
	 * Run a {@link PrivilegedExceptionAction PrivilegedExceptionAction} through the {@link PACService PACService}.
	 * This allows the action to be run regardless of currently logged in user permissions.
	 * 
	 * @param p_action
	 *       The action to run
	 *       
     * @return the object being returned from the run method of the
     *         {@link PrivilegedExceptionAction}
     *         
	 * @exception MemberNotFoundException
	 *       If a {@link MemberNotFoundException MemberNotFoundException} is thrown
	 *       
	 * @exception UserManagementRepositoryException
	 *       If an {@link SelmevioException SelmevioException} is caught
	 *       
	 * @exception MissingAccessRightsException
	 *       If a {@link MissingAccessRightsException MissingAccessRightsException} is thrown
	 *       
	 * @see PACService#runAsPrivileged(PrivilegedExceptionAction)
	 */
	public static <X> X runAsPrivileged(final PrivilegedExceptionAction<X> p_action) throws MemberNotFoundException,
	        UserManagementRepositoryException, MissingAccessRightsException
	{
		X object = null;
		try
		{
			// run our code with extreme prejudice
			object = WCMServiceManager.getService(PACService.class).runAsPrivileged(p_action);
		}
		catch(AuthorisationException e)
		{
        	// Throw an UserManagementRepositoryException for access entity rights
            throw new UserManagementRepositoryException("PrivilegedActionException caught", e);
		}
		catch (final MemberNotFoundException e)
		{
			// rethrow our MemberNotFoundException
			throw e;
		}
		catch (final MissingAccessRightsException e)
		{
			// rethrow our MissingAccessRightsException
			throw e;
		}
		catch(SelmevioException e)
		{
        	// Throw an UserManagementRepositoryException for selmevio problem
            throw new UserManagementRepositoryException("PrivilegedActionException caught", e);
		}
		return object;
	}

	/**
	 * Run a {@link PrivilegedExceptionAction PrivilegedExceptionAction} through the {@link PACService PACService}.
	 * This allows the action to be run regardless of currently logged in user permissions.
	 * Any {@link SelmevioException SelmevioException} is logged and not rethrown.
	 * 
	 * @param p_action
	 *       The action to run
	 *       
     * @return the object being returned from the run method of the
     *         {@link PrivilegedExceptionAction}, or <code>null</code>
     *         if an {@link SelmevioException SelmevioException} was caught.
     *         
     * @see PACService#runAsPrivileged(PrivilegedExceptionAction)
	 */
	public static <X> X runAsPrivilegedNoException(final PrivilegedExceptionAction<X> p_action)
	{
		X object = null;
		try
		{
			// run our code with extreme prejudice
			object = WCMServiceManager.getService(PACService.class).runAsPrivileged(p_action);
		}
		catch (SelmevioException e)
		{
			if (s_log.isLoggable(Level.WARNING))
				s_log.log(Level.WARNING, e.getMessage(), e);
		}
		return object;
	}

	/**
	 * This class implements the {@link PrivilegedExceptionAction PrivilegedExceptionAction} used to retrieve the user by
	 * its id
	 * 
	 */

	private static class RetrieveUserPrivilegedAction implements PrivilegedExceptionAction<User>
	{
		String m_userId;

		/**
		 * Construct an instance of this <code>RetrieveUserPrivilegedAction</code>.
		 * 
		 * @param p_memberID
		 *       The member id of the user
		 */
		public RetrieveUserPrivilegedAction(String p_memberID)
		{
			m_userId = p_memberID;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public User run() throws Exception
		{
			User prv_user = null;

			try
			{
				prv_user = UserUtils.getUserById(m_userId);
			}
			catch (final MemberNotFoundException e)
			{
				if (s_log.isLoggable(Level.WARNING))
				{
					final String s = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2.formatMessage(Locale.getDefault(), new Object[]
					{ m_userId, e.getMessage() });
					s_log.log(Level.WARNING, s, e);
				}
			}
			catch (final UserManagementRepositoryException e)
			{
				if (s_log.isLoggable(Level.WARNING))
				{
					StringBuilder probeID = new StringBuilder("run()");
					probeID.append(" user id");
					probeID.append(m_userId);

					e.setSourceID("RetrieveUserPrivilegedAction");
					e.setProbeID(probeID.toString());
					e.addObjectsToDumpInFFDC(new Object[]
					{ m_userId });

					s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
							"com.obvelix.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2",
							new Object[]
							{ e.getMessage(), m_userId }), e);
				}
			}
			return prv_user;
		}
	}

	/**
	 * Runs the action as the domain administrator of the JCR domain.
	 * 
	 * @return The result of the action
	 * 
	 * @throws Exception if an error occurs while executing the action
	 */
	public static <X> X runAsDomainAdmin(final PrivilegedExceptionAction<X> p_action) throws Exception
	{
	    X action = null;
	    
	    try
	    {
	        action = (X) Authentication.getService().runAsDomainAdministrator(DatabaseDomain.DOMAIN_JCR, p_action);
	    }
	    catch(final PrivilegedActionException p_e)
	    {
	        throw p_e.getException();
	    }
		
		return action;
	}
}
