package com.ibm.workplace.presence.api.authorization;

import com.ibm.workplace.presence.api.exceptions.InitialContextRuntimeException;

import java.rmi.RemoteException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * AuthorizationServiceManager class is used to register/unregister an
 * authorization service.
 * 
 * A shared instance is available through instance().
 * 
 */

public class AuthorizationServiceManager {

	/** The logger writes out events to the Logging Facility configured in Presence Setup. **/
	private static final Logger _logger = Logger.getLogger(
			AuthorizationServiceManager.class.getName(), "com.ibm.wkplc.presence.resource.messages");

	/**
	 * Static fields initialize in textual order, so _ctx is still null when this instance is
	 * built. The constructor must not use it.
	 */
	private static final AuthorizationServiceManager _instance = new AuthorizationServiceManager();

	/** JNDI Name associated with the RegisterAuthorizationService EJB home */

	private static final String REGISTER_AUTHORIZATION_SERVICE_JNDI_NAME = "ejb/com/ibm/wkplc/presence/authentication/RegisterAuthorizationServiceHome";

	/**
	 * Returns the shared AuthorizationServiceManager instance.
	 * 
	 * @return AuthorizationServiceManager
	 */
	public static AuthorizationServiceManager instance() {
		return _instance;
	}

	// Private data member.
	private static Context _ctx;
	
	static {
		try {
			// One InitialContext is created per class load and shared by every lookup.
			_ctx = new InitialContext();
		} catch (NamingException e) {
			if (_logger.isLoggable(Level.SEVERE))
				_logger.severe("error.init.context");
			// An exception thrown here makes class loading fail with ExceptionInInitializerError.
			// Later uses of the class then get NoClassDefFoundError.
			throw new InitialContextRuntimeException("error.init.context" + e.getMessage());
			
			
		}
	}

	/**
	 * Helper method. Locates and initializes the RegisterAuthorizationService EJB, logs some messages 
	 * if there is any problem locating the EJB.
	 * 
	 * @return RegisterAuthorizationService interface or null if there was any problem locating it
	 */
	private RegisterAuthorizationService getRegisterAuthorizationService()
	{
	  // Stays null on a RemoteException, CreateException or NamingException. Those failures are
	  // only logged here.
	  RegisterAuthorizationService res = null;
	  
    try
    {
      // Lookup and create run on every call, so each register or unregister uses a fresh bean.
      Object obj = _ctx.lookup(REGISTER_AUTHORIZATION_SERVICE_JNDI_NAME);
      if ( obj == null ) 
      {
        if (_logger.isLoggable(Level.SEVERE))
          _logger.log(Level.SEVERE,"error.unable.to.locate.ejb",REGISTER_AUTHORIZATION_SERVICE_JNDI_NAME);
      }
      // PortableRemoteObject.narrow is used instead of a plain cast because RMI-IIOP stubs may not
      // be directly castable to the home interface.
      RegisterAuthorizationServiceHome home = (RegisterAuthorizationServiceHome) 
                PortableRemoteObject.narrow(obj, RegisterAuthorizationServiceHome.class);
      res = home.create();
    }
    catch (RemoteException e)
    {
      if (_logger.isLoggable(Level.SEVERE))
        _logger.log(Level.SEVERE,"error.remote.exception",new Object[] {e,REGISTER_AUTHORIZATION_SERVICE_JNDI_NAME});
    }
    catch (CreateException e)
    {
      if (_logger.isLoggable(Level.SEVERE))
        _logger.log(Level.SEVERE,"error.create.local.ejb",new Object[] {REGISTER_AUTHORIZATION_SERVICE_JNDI_NAME, e});
    }
    catch (NamingException e)
    {
      if (_logger.isLoggable(Level.SEVERE))
        _logger.log(Level.SEVERE,"error.naming.exception.ejb",new Object[] {e,REGISTER_AUTHORIZATION_SERVICE_JNDI_NAME});
    }
	  return res;
	}
	
	/**
	 * Registers an authorization service.
	 * In case somebody has already registered the authorization service
	 * <code>AUTHORIZATION_SERVICE_ALREADY_EXISTS</code> is returned.
	 * Otherwise <code>AUTHORIZATION_OK</code> is returned.
	 *
	 * @param data A data object of class AuthorizationServiceData describing the service
	 * @return a reason code from AuthorizationErrorCodes
	 */
	public int registerAuthorizationService(AuthorizationServiceData data)
	{
	  // 0 equals AUTHORIZATION_OK. Every path below overwrites it.
	  int reasonCode = 0 ;
	  try
    {
      RegisterAuthorizationService rAuthService = getRegisterAuthorizationService();
      // A failed lookup is reported as AUTHORIZATION_REMOTE_EXCEPTION, since the helper gives no
      // more detail than null.
      if ( rAuthService == null )
        reasonCode = AuthorizationErrorCodes.AUTHORIZATION_REMOTE_EXCEPTION;
      else
      {
	      if (_logger.isLoggable(Level.INFO))
	        _logger.log(Level.INFO, "info.register.auth");
        reasonCode = rAuthService.registerAuthorizationService(data);
      }
    }
    catch (RemoteException e)
    {
      if (_logger.isLoggable(Level.SEVERE))
        _logger.log(Level.SEVERE,"error.remote.exception",new Object[] { e, "registerAuthorizationService" });
      reasonCode = AuthorizationErrorCodes.AUTHORIZATION_REMOTE_EXCEPTION;
    }
	  // Any non-OK code, including the null-lookup case, logs a warning naming the service's
	  // class.
	  if ( reasonCode == AuthorizationErrorCodes.AUTHORIZATION_OK )
	  {
      if (_logger.isLoggable(Level.FINER))
        _logger.log(Level.FINER ,"The authorization service is registered successfully");
	  }
	  else
	  {
      if (_logger.isLoggable(Level.WARNING))
        _logger.log(Level.WARNING,"error.register.authorization",new Object[]{data.getAuthorizationService().getClass().toString(), AuthorizationErrorCodes.getErrorDescription(reasonCode)});
	  }
	  return reasonCode;

	}

	/**
	 * Unregisters an authorization service.
	 * In case somebody has registered this authorization service
	 * <code>AUTHORIZATION_OK</code> is returned.
	 * If authorization service cannot be found  <code>AUTHORIZATION_SERVICE_DOES_NOT_EXIST</code>
	 * is returned.
	 * 
	 * @param data A data object of class AuthorizationServiceData describing the service
	 * @return a reason code from AuthorizationErrorCodes
	 */
	public int unregisterAuthorizationService(AuthorizationServiceData data) 
	{
		int reasonCode = AuthorizationErrorCodes.AUTHORIZATION_OK;
		try {
			// Unlike registration, the info message is logged before the bean is located, so it
			// appears even when lookup fails.
			if (_logger.isLoggable(Level.INFO))
				_logger.log(Level.INFO,"info.unregister.auth");
			RegisterAuthorizationService rAuthService = getRegisterAuthorizationService();
			if ( rAuthService == null )
				reasonCode = AuthorizationErrorCodes.AUTHORIZATION_REMOTE_EXCEPTION;
			else
			{
				reasonCode = rAuthService.unregisterAuthorizationService(data);
				// Only codes returned by the bean are warned about here. Lookup failures and
				// remote exceptions are logged elsewhere.
				if ( reasonCode != AuthorizationErrorCodes.AUTHORIZATION_OK )
				  if (_logger.isLoggable(Level.WARNING))
		          _logger.log(Level.WARNING,"error.unregister.authorization",new Object[]{data.getAuthorizationService().toString(), AuthorizationErrorCodes.getErrorDescription(reasonCode)});
			}
		} catch (RemoteException e) {
			if (_logger.isLoggable(Level.SEVERE))
				_logger.log(Level.SEVERE,"error.remote.exception",new Object[] { e, "unregisterAuthorizationService" });
			reasonCode = AuthorizationErrorCodes.AUTHORIZATION_REMOTE_EXCEPTION;
		}
		return reasonCode;
	}
}
