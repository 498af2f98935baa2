package com.ibm.workplace.elearn.action;

import com.ibm.workplace.db.persist.CacheUtil;
import com.ibm.workplace.db.persist.Database;
import com.ibm.workplace.db.persist.DatabaseContext;
import com.ibm.workplace.db.persist.Resettable;
import com.ibm.workplace.elearn.error.ErrorHandler;
import com.ibm.workplace.elearn.help.HelpAssistant;
import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.ResourceUtil;
import com.ibm.workplace.elearn.model.CustomizationSetBean;
import com.ibm.workplace.elearn.module.CustomizationSetModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.navigation.NavigationUtil;
import com.ibm.workplace.elearn.permissions.UserPermissionsModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserMgr;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.LocalTransaction;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.view.BrowserSnifferBean;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The base LMS action class. The perform() method handles exception
 * conditions through the error handler service and forwards the user to an
 * appropriate error page when there is a problem executing the actions in
 * the doPerform() method.
 * 
 *  
 */
public abstract class BaseAction extends Action implements ActionConstants
{
	/**
	 * Shared by every action instance and thread.
	 */
	private static LogMgr _logger = ActionLogMgr.get();
	
	/**
	 * Forward successful requests direct to the JSP on which
	 * this action was called.
	 */
	public static final String FORWARD_SUCCESS = "success";
	
	/**
	 * Forwards successful anonymous (no token) requests direct to the JSP on which
	 * this action was called.
	 */
	public static final String FORWARD_ANONYMOUS = "nolog";

	/**
	 * The default error page. When exceptions occur and all handlers are
	 * exhausted, this forward will redirect the user to the default error
	 * (exception) page where the user should be presented with an 'oops'
	 * message to contact the adminisrator
	 */
	public static final String FORWARD_ERROR_PAGE = "errorPage";
	
	/**
	 * The page forwarded to when the application is in an unavailable state.
	 */
	public static final String FORWARD_APPLICATION_UNAVAILABLE_PAGE = "applicationUnavailable";
	
	/**
	 * The error page when the session is invalid.
	 */
	protected static final String FORWARD_INVALID_SESSION = "invalidSession";

	/**
	 * The error page when you are not coming from a submitted popup form.
	 */
	protected static final String FORWARD_INVALID_POPUP_FORM = "invalidForm";

	/**
	 * Session timeout, forward to the login page.
	 */
	protected static final String FORWARD_LOGIN = "login";
	
	/**
	 * Session timeout, forward to the logout page.
	 */
	protected static final String FORWARD_LOGOUT = "logout";
    
	/**
	 * Used internally for JSPs displayed in a "popup" window, causes the window
	 * to be closed.
	 */
	protected static final String FORWARD_CLOSE_POPUP = "closePopup";

	/**
	 * Used internally for JSPs displayed in a "popup" window,
	 * causes the window to be closed, but submits the opening
	 * parent form first.
	 */
	protected static final String FORWARD_CLOSE_POPUP_WITH_SUBMIT = "closePopupWithSubmit";

	/**
	 * Used internally when the peference is to forward a popup
	 * back to the actual container or wrapper JSP that houses an
	 * iframe.
	 */
	protected static final String FORWARD_POPUP_CONTAINER = "popupContainer";

	/**
	 * Used to display a calendar popup.
	 */
	protected static final String FORWARD_POPUP_CALENDAR = "calendarPopup";

	/**
	 * Used to display the report criteria popup.
	 */
	protected static final String FORWARD_REPORTER_CRITERIA_POPUP = "reportCriteriaPopup";

	/**
	 * Object instance saved in the request containing the current user
	 * bean.
	 */
	public static final String USER_ATTRIBUTE = "user";
    
	/**
	 * Object instance saved in the request containing the current
	 * (Delegated System) user bean.
	 */
	public static final String DS_USER_ATTRIBUTE = "dsUser";

	/**
	 * Request key used to indicate that this request
	 * is flagged as a Delegated Session request.
	 * The value must be "true" for this request to
	 * be flagged as Delegated Session.
	 */
	public static final String DS_REQUEST_KEY = "isDSRequest";
    
	/**
	 * Value of the Delegated Session request key that flags
	 * this request as Delegated Session.
	 */
	public static final String DS_REQUEST_KEY_VALUE = "true";
	
	/**
	 * Object instance saved in the request containing the current
	 * customization set bean.
	 */
	public static final String CUSTOMIZATIONSET_KEY = "customizationSet";
    
	/**
	 * Object instance saved in the session containing the current
	 * user's language
	 */
	public static final String LANGUAGE_KEY = "language";
    
	/**
	 * Object instance saved in the servlet context containing the currently
	 * instantiated facade.
	 */
	public static final String I18NFACADE_KEY = "i18nfacade";
    
	/**
	 * Object instance saved in the session containing any instantiated
	 * Exception from the system.
	 */
	public static final String BUSINESS_EXCEPTION_KEY = "businessException";
    
	/**
	 * Object instance saved in the session containing any instantiated
	 * Permission Exception from the system.
	 */
	public static final String PERMISSION_EXCEPTION_KEY = "permissionException";
    
	/**
	 * Object instance saved in the request containing the link to the
	 * online help system.
	 */
	public static final String HELP_KEY = "help";

	/**
	 * Object instance saved in the request for URL test results
	 */
	public static final String URL_TEST_RESULTS_KEY = "URLTestResults";
    
	/**
	 * Request key used to indicate that the resource bundle for the
	 * customization set is missing.
	 */
	public static final String MISSING_RESOURCE_KEY = "missingResource";

	/**
	 * Value of the missing resource request key.
	 */
	public static final String MISSING_RESOURCE_KEY_VALUE = "true";
    
	/**
	 * Object instance saved in the request containing the current token to
	 * prevent form resubmission.
	 */
	public static final String STRUTS_TOKEN_KEY = "strutsToken";

    /**
     * Authentication cookie.
     */
    public static final String LTPA_COOKIE = "LtpaToken";

    /** 
     * Redirection cookie.
     */
    public static final String REDIRECT_COOKIE = "LMSRedirectUrl";

    /**
     * Object instance saved in the request containing any instantiated
     * application exception from the system.
     */
    private static final String APPLICATION_EXCEPTION_KEY = "applicationException";
	
    public static final String NOT_ROSTERED_ATTRIBUTE = "NOT_ROSTERED";

	/**
	 * Always true, so every response that passes through initializeResponse gets no-cache headers.
	 */
	private static final boolean NO_CACHE_FLAG = true;
	
	public static final String IS_LOGIN_REGISTERED_ATTRIBUTE = "IS_LOGIN_REGISTERED";
	
	/**
	 * Subclass work for one request. It runs inside a LocalTransaction unless checkIfNeedTx
	 * returns false, and anything it throws goes to handleError.
	 */
	protected abstract ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception;

		/**
		 * Obtains and returns the path to the stylesheet appropriate
		 * to the customization set provided.
		 *
		 * <p>May be overridden or extended by derived classes to
		 * provide the correct path for their application.</p>
		 *
		 * @param set  the customization set to use
		 */
	protected String getCSSPath( HttpServletRequest request, CustomizationSet set )
	{
		String cssPath = null;
		// getLanguage and getLocale substitute defaults, so a missing session value does not stop
		// the path from being built.
		Locale language = getLanguage( request );
		Locale locale = getLocale( request );        
		String cssLocaleString = (LocaleUtil.getCSSLocalePath(language.toString() , locale.toString() ));
		
		// A null set uses CustomizationSet.CSSPATH. The result is always base + "/" + locale part,
		// e.g. base "c" and part "p" give "c/p".
		if ( set != null )
		{
			cssPath = getCustomCssPath( set );
		}
		else
		{
			cssPath = CustomizationSet.CSSPATH;
		}
		return cssPath + "/" + cssLocaleString;
	}

	protected abstract String getCustomCssPath( CustomizationSet set );
	
	
	protected String getImagesPath( CustomizationSet set )
	{
			return CustomizationSet.IMAGESPATH;
	}
    
	protected String getJSPPath( CustomizationSet set )
	{
			return CustomizationSet.JSPPATH;
	}
	
	protected Locale getLanguage( HttpServletRequest request )
	{
		Locale language = JspUtil.getLanguage( request );
		if (language == null)
		{
			language = LocaleUtil.getDefaultLanguage();
		}
		return language ;
	}
    
	protected Locale getLocale( HttpServletRequest request )
	{

		Locale locale = JspUtil.getLocale( request );
		if( locale == null )
		{
			locale =LocaleUtil.getDefaultLocale();
		}
		return locale ;
	}
	
	/**
	 * Prefix prepended to the text path of the resources. Derived classes may
	 * override this to load resources from another location.
	 *
	 * Defaults to blank (implying that resources are available on the base
	 * classpath).
	 */
	protected String getResourceClasspath()
	{
			// The empty prefix means the text path is used exactly as getTextPath returns it.
			return EMPTY_STRING;
	}
	
	protected String getResourceFilename()
	{
		// Null when the servlet has no "application" init parameter.
		return servlet.getInitParameter("application");
	}
	
	/**
	 * A null set yields the default CustomizationSet.TEXTPATH.
	 */
	protected String getTextPath( CustomizationSet set )
	{
		String path = null;
		if ( set != null )
		{
			path = set.getLMMTextPath();
		}
		else
		{
			path = CustomizationSet.TEXTPATH;
		}
		
		return path;
	}

	/**
	 * Lightweight request initialization that only sets up the facade,
	 * without creating the user thread context.
	 */
	protected void initializeLightweightRequest( HttpServletRequest request, HttpServletResponse response ) throws ServletException
	{		
		String filename = servlet.getInitParameter("application");
		String path = getResourceClasspath();
	     
		// Always the default text path. No customization set is looked up because no user context
		// exists on this path.
		path += getTextPath( null ); 
	         
		I18nFacade facade = new I18nFacade( path, filename  );
	 
		if( facade != null  )
		{
			JspUtil.setFacade( request, facade );
		}
	}

	/**
	 * Template method to determine (and forward to) a "site down" or
	 * other non-op status condition when the application is in an
	 * unavailable state.
	 * 
	 * @return the forward to use, or null when the application is available
	 * @throws ServletException
	 */
	protected abstract ActionForward checkApplicationUnavailable(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws ServletException;

	/**
	 * Handles exceptions thrown during the handling of the Struts command pattern
	 * by delegating to the error handler service and choosing a forward.
	 * <p>
	 * Clients should only call this method when there is no alternative.
	 * </p>
	 * 
	 * @throws ServletException
	 * 		Occurs when no forward can be used or the error handler service fails.
	 */
	protected ActionForward handleError(HttpServletRequest request, ActionMapping mapping, Throwable throwable) throws ServletException
	{
		// With a null mapping every branch below throws ServletException, so callers passing null
		// never get a return value.
		ActionForward actionForward = null;
		
		try
		{
			/* Acquire error handling service. */
			ErrorHandler handler = (ErrorHandler) ServiceLocator.getService("com.ibm.workplace.elearn.error.ErrorHandler");
			
			/* Attempt error handling. */
			switch ( handler.handleException(throwable) )
			{
				/* Business app throwable. */
				case 0:
					if ( null != mapping )
					{
						// Business exceptions return to the action's own success forward rather
						// than to the error page.
						actionForward = mapping.findForward(FORWARD_SUCCESS);
					}
					else
					{
						throw new ServletException(throwable);
					}
					break;
				
				/* Unknown throwable -- don't attempt a forward to presentation tier. */
				case 1:
					throw new ServletException(throwable);

				/* Exceptional throwable. */
				case 2:
					// Stored on the request before forwarding so the error page can read it under
					// APPLICATION_EXCEPTION_KEY.
					request.setAttribute(APPLICATION_EXCEPTION_KEY, throwable);
					if ( null != mapping )
					{
						actionForward = mapping.findForward(FORWARD_ERROR_PAGE);
					}
					else
					{
						throw new ServletException(throwable);
					}
					break;
					
				/* Default. */
				default:
					throw new ServletException(throwable);
			}
		}
		
		/* Server service error generated. */
		catch (ServiceException serviceException)
		{
			// If the error service cannot be obtained, the original throwable is wrapped, not the
			// service exception.
			throw new ServletException(throwable);
		}
		
		/* Return application specified forward (JSP). */
		return actionForward;
	}
    
	/**
	 * Forwards invalid requests to the success forward.
	 */
	protected ActionForward handleInvalidRequest( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws IOException, ServletException
	{
		return mapping.findForward(FORWARD_SUCCESS);
	}
	
	/**
	 * Forwards invalid sessions to the invalid session page.
	 */
	protected ActionForward handleInvalidSession( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws IOException, ServletException
	{
		return mapping.findForward(FORWARD_INVALID_SESSION);
	}

	/**
	 * The set is looked up once per session and cached under "CUSTOM_SET_KEY". Later requests only
	 * copy the cached set onto the request. Any exception leaves the request without a set.
	 */
	protected void initializeCustomizationSet(HttpServletRequest request)
    throws SystemBusinessException, ServiceException
	{
		try
		{
			if(request.getSession().getAttribute("CUSTOM_SET_KEY")==null)
			{
				CustomizationSetModule customizationSetModule = (CustomizationSetModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomizationSetModule");
				CustomizationSetBean customizationSetBean = customizationSetModule.findMatchingSetForUser(JspUtil.getUser(request));
				if(customizationSetBean!=null)
				{
					CustomizationSet customizationSet = new CustomizationSet(customizationSetBean);
					Locale locale = JspUtil.getLocale(request);
					String textPath = null;
					// The DS text path is chosen only when this attribute equals "true", ignoring
					// case.
					String dsRequest = (String)request.getAttribute("isDSRequest");
					if(customizationSet != null)
					{
						if(null != dsRequest && dsRequest.equalsIgnoreCase("true"))
							textPath = "resources" + customizationSet.getDSTextPath();
						else
							textPath = "resources" + customizationSet.getLMMTextPath();
					}
					else
				
						if(null != dsRequest && dsRequest.equalsIgnoreCase("true"))
							textPath = "resources" + "." + CustomizationSet.TEXTPATH;
						else
							textPath = "resources" + "." + CustomizationSet.TEXTPATH;
					
					// Ensures a separator before the application name, e.g. "resourcesX" becomes
					// "resourcesX/" and the bundle name becomes "resourcesX/" plus the application
					// name.
					if (!textPath.endsWith("/")) {
						textPath = textPath + "/";	
					}
					String applicationName = servlet.getInitParameter("application");
					// If no bundle loads for the request locale, the set is neither applied nor
					// cached, so the next request tries again.
					if(null == ResourceUtil.getPropertyBundle(locale, textPath + applicationName, this)) {
						request.setAttribute("missingResource", "true");
					} 
					else
					{
						JspUtil.setCustomizationSet(request, customizationSet);
				        request.getSession().setAttribute("CUSTOM_SET_KEY", customizationSet); 
				        
					}
				}
			}
			else
			{
				JspUtil.setCustomizationSet(request, 
						(CustomizationSet)request.getSession().getAttribute("CUSTOM_SET_KEY"));
				
			}
		}
		catch(Exception exception) { }
	}
	
	/**
	 * The order matters. The thread context supplies the user that the customization lookup needs,
	 * and the facade's text path depends on the set found. A null user stops the request with
	 * ServletException.
	 */
	protected void initializeRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException
	{
		User user = createThreadContext(request);
		
		if (null == user)
		{
		    // No user context.
			_logger.error("err_BaseAction_initializeRequest_no_user_session", "Dependency.NOT MET");
			throw new ServletException(_logger.getString("err_BaseAction_initializeRequest_no_user_session"));
		}
		
		/* Initialize the customization set and help link. */
		try
		{
			initializeCustomizationSet(request);
			/* Set help information. */
			HelpAssistant service = (HelpAssistant) ServiceLocator.getService("com.ibm.workplace.elearn.help.HelpAssistant");
			request.setAttribute(HELP_KEY, service.createLink(request, ""));
		}
		

		catch (Exception e)
		{
			// Failures here do not stop the request; the facade below then falls back to the
			// default text path.
			if ( _logger.isWarnEnabled() )
			{
				e.printStackTrace();
			}
		}
		
		// May be null, in which case getTextPath returns the default path.
		CustomizationSet customizationSet = JspUtil.getCustomizationSet( request );
		
		String filename = getResourceFilename();
		String path = getResourceClasspath();

		path += getTextPath( customizationSet ); 

		I18nFacade facade = new I18nFacade( path, filename  );

		if( facade != null  )
		{
			JspUtil.setFacade( request, facade );
		}
	}
	
	protected void initializeSession( HttpServletRequest request, User user ) throws ServletException
    {
    }
	
	/**
	 * Re-implementation of Struts <code>Action.perform()</code> to provide
	 * page template dependent initialization.
	 */
	public final ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws IOException, ServletException
	{
		ActionForward actionForward = null;
		
		// Read before createThreadContext runs, so this can be null on a request that will later
		// get the anonymous user.
		User user = JspUtil.getUser( request);

		// Did we drop into a 'hole'?
		ActionForward unavailablePage = checkApplicationUnavailable(mapping, form, request, response);
		if (null != unavailablePage)
		{
			return unavailablePage;
		}
		
		else
		{
			try
			{
				initializeSession( request, user );
				if ( !validateSession( request ) )
				{
					actionForward = handleInvalidSession( mapping, form, request, response );
				}
				else
				{
					/* Set up the user context and the facade. */
					initializeRequest( request, response );
					
					/* Check the request. */
					if ( !validateRequest( request ) )
					{
						actionForward = handleInvalidRequest( mapping, form, request, response );
					}
					else if ( checkSessionTimeout( request ) )
					{
						actionForward = handleSessionTimeout( mapping, form, request, response );
					}
					/* The request is good; lets' do some work, in a transaction when needed. */
					else if (checkIfNeedTx(request, form)) {

						try {
							// get connection before transaction begin
							PMSettings.getPersistenceModule().getDatabase().getCurrentConnection();
                           
						    LocalTransaction.begin();
							
							actionForward = doPerform(mapping, form, request,response); 
						}
						catch ( Throwable throwable )
						{
							// The rollback is flagged before rethrowing, so the commit in finally
							// follows it. The outer catch then turns the throwable into a forward.
							LocalTransaction.setRollbackOnly();
							throw throwable;
						}
						finally {

							LocalTransaction.commit();
						}	
					}
					else {
						actionForward = doPerform(mapping, form, request, response); 
					}

				}
			}
			
			/* Handle any error. */
			catch (Throwable throwable)
			{
				// handleError may itself throw ServletException; clearThreadContext still runs
				// first.
				actionForward = handleError(request, mapping, throwable);
			}

			/* Clear thread context. */
			finally
			{
				// Runs on every path past the availability check, including invalid sessions where
				// no context was set up.
				clearThreadContext();
			}
		}
		
		/* Initialize actionForward */
		if ( null != actionForward )
		{
			actionForward = initializeResponse(mapping, request, response, actionForward);
		}
		
		// Runs whether doPerform succeeded or failed, and also for an unavailable-free null
		// forward.
		setFormToken( request );

        /* Return the action forward. */
		return actionForward;
		
	}
	/**
	 * By default every request runs in a transaction. Overrides return false to call doPerform
	 * directly.
	 */
	protected boolean checkIfNeedTx(HttpServletRequest request, ActionForm form) {
		return true;
	}
	
	protected ActionForward initializeResponse(ActionMapping mapping, HttpServletRequest request, HttpServletResponse response, ActionForward actionForward) throws ServletException
	{
		HttpSession session = request.getSession();
		CustomizationSet customizationSet = JspUtil.getCustomizationSet(request);
		if( customizationSet != null )
		{
			// Only forwards whose path contains ".jsp" anywhere (e.g. "/a.jsp?x=1") get the JSP
			// prefix; ".do" paths are left unchanged.
			String forwardPath = actionForward.getPath( );
			if( forwardPath.indexOf( ".jsp" ) != -1 )
			{
				String name = actionForward.getName( );
				// A new forward is built because forwards returned by findForward are shared
				// configuration used by every request. The name is copied so it is kept.
				actionForward = new ActionForward( getJSPPath(customizationSet) + forwardPath, actionForward.getRedirect( ) );
				actionForward.setName( name );
			}
		}
		
		// Set for every non-null forward, using the set's CSS path or the default one.
		request.setAttribute("BrowserSniffer", new BrowserSnifferBean( request, getCSSPath(request,customizationSet)) );
		
		setNoCache( response, NO_CACHE_FLAG);

		/* Return the modified ActionForward instance. */
		return actionForward;
	}
	
	/**
	 * The method comparison ignores case.
	 */
	protected static final boolean isPost(HttpServletRequest request) {

		if(request.getMethod().equalsIgnoreCase("POST")) {
		
		    return true;
		}
		return false;
		
	}
		
	/**
	 * Binds the session user, or a newly created anonymous user with its permissions, to both the
	 * database context and the UserModule thread context. On failure both contexts are cleared
	 * before handleError, which throws here because the mapping is null.
	 */
	protected User createThreadContext( HttpServletRequest request ) throws ServletException
	{
		User user = null;
		
		UserModule userModule = null;
		UserMgr userMgr = null;
		
		Database database = PMSettings.getPersistenceModule().getDatabase();
		
		try
		{
			/* Acquire user management services. */
			UserPermissionsModule permissionsModule = (UserPermissionsModule) ServiceLocator.getService(UserPermissionsModule.SERVICE_NAME);
			userMgr = (UserMgr) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserMgr");
			userModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
			
			/* Aquire context and database. */
			DatabaseContext databaseContext = database.createContext();
			
			/* Set the user information. */
			
			CacheUtil.clearAll();

			user = JspUtil.getUser( request );
			if( user == null )
			{
				user = userMgr.getAnonymousUser();
				user.setPermissions( permissionsModule.getPermissionSetForUser(user) );
				// Stored so later JspUtil.getUser calls on this request find the anonymous user.
				JspUtil.setUser(request, user);
			}
			databaseContext.setUserInfo(user);
			
			userModule.setThreadContext(user);
			
		}
		
		/* Server error generated. */
		catch (Throwable throwable)
		{
			// Failures while clearing the database context are ignored so that the UserModule
			// context is still cleared.
			try
			{
				/* Clear any existing context -- a thread-boundary of sorts. */
				database.clearContext();
			}
			
			catch (Throwable throwable_)
			{
			}
			
			/* Must make sure to clear the UserModule thread context. */
			if (null != userModule)
			{
				userModule.clearThreadContext();
			}

			handleError(request, null, throwable);
			user = null;
		}
		
		/* Return user instance. */
		return user;
	}

	/**
	 * The database context is cleared first. If either step throws, the result is wrapped as
	 * ServletException and the UserModule context is left as it was.
	 */
	protected void clearThreadContext() throws ServletException
	{
		Database database = PMSettings.getPersistenceModule().getDatabase();

		
        UserModule userModule = null; 
		try
		{	
			database.clearContext();
			userModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");

		}
		
		catch (ServiceException serviceException)
		{
			throw new ServletException(serviceException);
		}
		catch (SQLException sqlException)
		{
			throw new ServletException(sqlException);
		}

		
		userModule.clearThreadContext();
		
		
	}
	
	/**
	 * Flags the current DatabaseContext as failed; does nothing when there is no context.
	 */
	protected void setRollbackOnly() throws ServiceException {
	 	DatabaseContext tx = Database.getDatabaseContext();
      	if (tx != null) {
      	   tx.setHasError(true);
      	}
	}
	
	protected void setRollbackOnly(Resettable resettableObject) throws ServiceException {
		List<Resettable> resettableList = new ArrayList<Resettable>(1);
		// A one-element list, so both overloads share the reset loop.
		resettableList.add(resettableObject);
		setRollbackOnly(resettableList);

	}
	/**
	 * Only resets each object's state and does not flag the database context. Every element must
	 * be a Resettable, or the cast throws ClassCastException.
	 */
	protected void setRollbackOnly(List resettableList) throws ServiceException {
		for (Resettable r : (List<Resettable>) resettableList) {
			r.resetState();
		}

	}

	protected void setLanguage(HttpServletRequest request, Locale Language )
	{
		/* Acquire session. */
		HttpSession session = request.getSession();
		
		// Null falls back to the default language, so the session never holds a null language.
		if (null == Language)
		{	
			Language = LocaleUtil.getDefaultLanguage();
        }
		session.setAttribute(LANGUAGE_KEY, Language );
	}
		
	protected void setLocale( HttpServletRequest request, Locale locale )
	{
		/* Acquire session. */
		HttpSession session = request.getSession();
		
		if (null == locale)
		{	
			locale = LocaleUtil.getDefaultLocale();
        }
		// This is the session key Struts uses for the user's locale, so Struts message lookups
		// follow it.
		session.setAttribute( "org.apache.struts.action.LOCALE", locale);
		
	}
    
	/**
	 * The default accepts every request; subclasses override this to send requests to
	 * handleInvalidRequest.
	 */
	protected boolean validateRequest( HttpServletRequest request )
	{
		return true;
	}

	/**
	 * The default accepts every session.
	 */
	protected boolean validateSession( HttpServletRequest request )
	{
		return true;
	} 
    
	protected void setInvalidForm( HttpServletRequest request)
	{
        request.setAttribute("invalidForm","true");
	}
    
    protected void setFormToken( HttpServletRequest request)
    {	
        // Save a token to prevent submitting multiple requests to the back end
		if( (NavigationUtil.getNavKey(request) != null) && !(NavigationUtil.getNavKey(request)).equals("")
			|| (request.getAttribute("strutsToken")!= null) 
				   && request.getAttribute("strutsToken").equals("true") )
		{
			// Struts stores a new transaction token in the session, so a resubmitted form no
			// longer matches it.
			saveToken(request);
		}	
  					   
	}

	/**
	 * Disables client caching of the response when requested.
	 * 
	 * @param response
	 *                The response to set the headers on.
	 */
   protected void setNoCache(HttpServletResponse response, boolean noCache) {
      if (noCache) {
          response.setHeader ("Cache-Control", "no-cache");
          response.setHeader ("Pragma", "no-cache");
          response.setDateHeader ("Expires", 0);
      }   
      
   }
   
	/**
	 * Check to see of the session is timed out or not.
	 */
	protected boolean checkSessionTimeout(HttpServletRequest request)
	{
		// Never times out by default, so handleSessionTimeout is reached only through overrides.
		return false;		
	}

	/**
	 * Forward the request to the invalid session page.
	 */
	protected ActionForward handleSessionTimeout( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws IOException, ServletException
	{
		// Shares the invalid-session forward.
		return mapping.findForward(FORWARD_INVALID_SESSION);
	}
}
