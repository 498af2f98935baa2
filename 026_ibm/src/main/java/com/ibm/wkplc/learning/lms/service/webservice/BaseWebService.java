package com.ibm.wkplc.learning.lms.service.webservice;

import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.UserPermissionsModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.AcceptLanguageParser;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.ws.security.common.auth.WSPrincipalImpl;

import java.rmi.RemoteException;
import java.security.Principal;
import java.sql.SQLException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.server.ServiceLifecycle;
import javax.xml.rpc.server.ServletEndpointContext;

/**
* LMS Web Service: Base Web Service Class
* Base class extended by all LMS Web Service classes. Implements the generical
* technical functionality.
*/
public abstract class BaseWebService implements ServiceLifecycle {
	/** The static logger */
	private static LogMgr s_logger =  Log.get(BaseWebService.class);
	/** LMS User Module which provides access to the current LMS User */
	protected static UserModule userModule = null;
	/** UserPermissionsModule to determine access rights */
	protected static UserPermissionsModule userPermissionsModule = null;
	/** Context of the currently processed servlet */
	protected ServletEndpointContext _endpointContext = null;
	
	/**
	 * Looks up the user module and the user permissions module.
	 */	
	public BaseWebService() throws RemoteException
	{
		super();
		
		// Get LMS User Module
		try {
			// These statics are reassigned by every constructor call, so all instances share the
			// last looked-up modules.
			userModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
			userPermissionsModule = (UserPermissionsModule) ServiceLocator.getService(UserPermissionsModule.SERVICE_NAME);		} 		
		catch (ServiceException ex) {
			// Only the message of the lookup failure is carried into the RemoteException, not the
			// cause.
			throw new RemoteException(ex.getMessage());
		}

	}

	  /*
	   * (non-Javadoc)
	   * @see javax.xml.rpc.server.ServiceLifecycle#init(java.lang.Object)
	   */	
	public void init(Object context) throws javax.xml.rpc.ServiceException 
	{
	   // Any other context type is ignored, leaving _endpointContext null, so the principal is
	   // then null and getRequestLocale cannot be used.
	   if (ServletEndpointContext.class.isInstance(context)) {
	      _endpointContext = (ServletEndpointContext)context;   	
	   }
	}
	
	/**
	 * Sets up the calld Web Service Request, creates a database context related
	 * to the current request. Obtains the current User-Record via the username 
	 * of the Web Service request.
	 * 
	 * @return User which represents the principal of the web service request or 
	 * null if no user was found.
	 */
	protected User initializeWSRequest() throws LmsServiceException {
		return initializeWSRequest(false);
	}
		
	/**
	 * Sets up the calld Web Service Request, creates a database context related
	 * to the current request. Obtains the current User-Record via the username 
	 * of the Web Service request.
	 * 
	 * @param exempted flag passed on to the user lookups 
	 * @return User which represents the principal of the web service request or 
	 * null if no user was found.
	 */
	protected User initializeWSRequest(boolean exempted) throws LmsServiceException {
		User currentUser = null;

		// Create a database context.
		try {
			// The database context is created before any user lookup and stays open if a lookup
			// throws, so callers pair this with finalizeWSRequest in a finally block.
			PMSettings.getPersistenceModule().getDatabase().createContext();	
		} 
		catch (SQLException e) {
			throw new LmsServiceException("error.SYSTEM_EXCEPTION", e);
		}
		
		// Get current LearningAPI User record.
		try {
			String loginName = "";
			Principal userPrincipal = getRequestPrincipal();
			if (userPrincipal != null) {
				loginName = userPrincipal.getName();
			}
			// Clear current user thread context because otherwise the loaded user(UserBean) will not be used but
			// the old user.
			userModule.clearThreadContext();
			UserBean userbean = userModule.getUserBeanByUniqueAttribute_unchecked("LdapId",loginName, exempted);
			// Check for valid user
			if (  userbean != null &&  (userbean.getOid() != null && !userbean.getOid().equals(""))  && userbean.getActive()) {
				currentUser = userModule.getUserFromUserBean(userbean);	
			}
			else {
				currentUser = userModule.getUserByLoginAttribute(null, loginName, exempted);
			}

			// Pre-cache user's deserved permissions
			if (currentUser != null)
			{	
				// Permissions are set before the user goes into the thread context, so code
				// reading the context sees them already cached.
				currentUser.setPermissions (userPermissionsModule.getPermissionSetForUser (currentUser));
				// The thread context is set only for a found user; with a null user it stays
				// cleared from the step above.
				userModule.setThreadContext(currentUser);
			}
			return currentUser;		

		} catch (SystemBusinessException e) {
			throw new LmsServiceException(e);
		} catch (ApplicationBusinessException e) {
			throw new LmsServiceException(e);
		}
    }
	
	/**
	 * Removes the current web service's database context.
	 *
	 */
	protected void finalizeWSRequest()
	{
		// Clear current user
		this.clearThreadContext();
	}
	
	/** clear the system thread context, that is, current user and database context.  */
	protected void clearThreadContext()
	{
		// Release the database context.
		try {
			// If this fails, the error is logged and rethrown before the user thread context is
			// cleared.
			PMSettings.getPersistenceModule().getDatabase().clearContext();	  			
		} catch (SQLException e) {
			s_logger.error ("err_processing_service", "Configure", new Object[] {e.toString()}, e);
			throw new RuntimeException ("error.SYSTEM_EXCEPTION", e);			
		}		
		
		// Clear current user
		userModule.clearThreadContext();		
	}
	
	/**
	 * @return Locale of the current user. 
	 */
	protected Locale getLocale()
	{
		Locale requestLocale = null;
		String languagePreference = null;
		User user = userModule.getThreadContext();
		if (user != null) {
			languagePreference = user.getLanguagePreference();
			// A preference of only whitespace counts as unset and yields the default language.
			if (languagePreference == null || languagePreference.trim().equals(""))
			{
				requestLocale = LocaleUtil.getDefaultLanguage();
			}
			else {
				requestLocale = LocaleUtil.getLocale(languagePreference);
			}
		}
		else {
			requestLocale = LocaleUtil.getDefaultLanguage();
		}
		
		return requestLocale;
	}
	
	/**
	 * @return Locale of the current request. 
	 */
	protected Locale getRequestLocale()
	{
		Locale requestLocale = null;
		String languagePreference = null;
		// Precondition: init must have stored a ServletEndpointContext.
		MessageContext messageContext = _endpointContext.getMessageContext();
		
		HttpServletRequest httpServletRequest = 
			(HttpServletRequest)messageContext.getProperty("transport.http.servletRequest");
		languagePreference = httpServletRequest.getHeader("Accept-Language");

		if (languagePreference == null)
		{
			requestLocale = LocaleUtil.getDefaultLanguage();
		}
		else {
			AcceptLanguageParser parser = new AcceptLanguageParser(languagePreference);
			requestLocale = parser.getLocale();
			// The header may be present yet yield no locale, which also falls back to the default.
			if (requestLocale == null) {
				requestLocale = LocaleUtil.getDefaultLanguage();
			}
		}
		
		return requestLocale;
	}

	/**
	 * @return Principal of the current request. 
	 */
	  protected Principal getRequestPrincipal() {
	    Principal result = null;
	    if(_endpointContext != null) {
	      result = _endpointContext.getUserPrincipal();
	      // The container principal wins, and the request attribute is read only when it is null;
	      // that attribute must hold a WSPrincipalImpl or the cast fails.
	      if(result==null) {
	    	MessageContext messageContext = _endpointContext.getMessageContext();
			HttpServletRequest httpServletRequest = (HttpServletRequest) messageContext
			.getProperty("transport.http.servletRequest");
			result = (WSPrincipalImpl) httpServletRequest.getAttribute("com.ibm.workplace.elearn.LMSUserPrincipal");
	        }
	      }
	    return result;
	  }
	  
	  /** Called when the service is closed */
	  public void destroy() {}
	    
	  /**
	   * Obtains the current messageContext.
	   * @return the currently processed message context
	   */
	  protected MessageContext getCurrentMessageContext() throws javax.xml.rpc.ServiceException
	  {
		  // Throws instead of returning null, so callers get a checked error when init did not
		  // receive a servlet endpoint context.
		  if (_endpointContext == null) {
			  throw new javax.xml.rpc.ServiceException("ServletContext not initialized in BaseWebService");
		  }
		  else
		  {
		     return _endpointContext.getMessageContext ();
		  }
	  }
		   
}
