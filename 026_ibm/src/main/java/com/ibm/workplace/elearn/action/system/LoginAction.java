/*
 * Completes a container login. It takes the authenticated principal, loads or reuses the matching
 * user through UserModule, attaches permissions, and picks the request's language and locale from
 * stored or browser preferences. It then stores the user in the session and forwards, with a
 * same-server URL from the LMSRedirectUrl cookie taking precedence over "success".
 * initializeResponse turns the forward into a redirect when the SSL settings change its path. A
 * business exception during lookup logs the session out and flags it as not rostered; other
 * exceptions go to handleError.
 */
package com.ibm.workplace.elearn.action.system;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.locale.data.LocaleElements;
import com.ibm.workplace.elearn.permissions.UserPermissionsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SSLSettings;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserApplicationBusinessException;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.util.ServletUtils;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.Principal;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Log in action.
 */
public final class LoginAction extends LMSAction 
{

	private static LogMgr _logger = SystemLogMgr.get();

	/**
	 * Name of the user attribute compared with the principal name, to decide whether the user
	 * already in the session belongs to this login.
	 */
	private static String attributeName = "LdapId";	
	/**
	 * Perform the semantic action required by this particular Action, 
	 * returning the appropriate ActionForward object.
	 */
	protected ActionForward doPerform(
	    ActionMapping mapping,
	    ActionForm form,
	    HttpServletRequest request,
	    HttpServletResponse response )
	  throws Exception {
		ActionForward forward = mapping.findForward("success");
			try
			{	    
			    UserPermissionsModule permissionsModule = (UserPermissionsModule) ServiceLocator.getService(
			    		UserPermissionsModule.SERVICE_NAME);
			    
			    UserModule userModule = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
   		    
	    		Principal principal = request.getUserPrincipal();
	    		// Without a principal the request was not authenticated by the container. The
	    		// success forward is returned without loading any user, and the warning is logged
	    		// only when debug tracing is on.
	    		if(null == principal) {
	    			// if no principal, security was not configured correctly
	    			if (_logger.isTraceDebugEnabled()) {
	    					_logger.warn("warn_null_principal_check_security","Security.AUTHENTICATION");
				}
	    			return forward;
	    		}
	    		// do we need to increment the number of logons
	    		boolean doIncrementNumberOfLogons = checkIncrementNumberOfLogons(request);
			
	    		String userID = principal.getName();

	    		User user = null;
			
	    		try 
	    		{			
	    			User currentUser = null;
	    			User userForLogedIn = JspUtil.getUser(request);
	    			// The session user is passed on for reuse only if its LdapId attribute is
	    			// absent or equals the principal name, ignoring case. A different stored id
	    			// sets it to null, so the lookup starts without it.
	    			if (userForLogedIn != null) {
						String loginuid = (String) userForLogedIn
								.getAttributeValue(attributeName);
						if (loginuid != null && !loginuid.equalsIgnoreCase(userID))
						{
							userForLogedIn = null;
						} 
					}
					// The flag from checkIncrementNumberOfLogons is true only for the first login
					// in a session, so repeated logins within one session are counted once.
					user = userModule.getUserByLoginAttribute(userForLogedIn, userID, true, doIncrementNumberOfLogons);
				} 
	    		catch (UserApplicationBusinessException e) 
	    		{
	    			// On a UserApplicationBusinessException, session state is cleared through
	    			// logoutCleanup and NOT_ROSTERED is set on the session that getSession returns
	    			// afterwards. The caller still gets the success forward, and this path never
	    			// calls JspUtil.setUser.
	    			logoutCleanup(request, response);
	    			request.getSession().setAttribute("NOT_ROSTERED", "true");
	    			return forward;
	    		}
	    		user.setPermissions(permissionsModule.getPermissionSetForUser(user));
	    		// A user with a stored language preference has it applied to the request. A user
	    		// without one is switched to browser-language mode here, which makes the next
	    		// block run in the same request.
	    		if (!user.isBrowserLanguage())
	    		{
	    			if(user.getLanguagePreference() != null && !"".equals(user.getLanguagePreference()))
	    			{
		    			JspUtil.setLanguage(request, LocaleUtil.createLocale(user.getLanguagePreference()));
		    			JspUtil.setLocale(request, LocaleUtil.createLocale(user.getLocalePreference()));
	    			}
	    			else
	    			{
	    				user.setBrowserLanguage(true);
	    			}
	    		}
	    		
	    		//if in browser lang mode, convert browser locale object to different locale representation
	    		if (user.isBrowserLanguage())
	    		{
	    			Locale browserLocale = request.getLocale();
	    			
		    		boolean found = false;
		    			LocaleElements localeElements =	new LocaleElements();
		    			// Only the language part of the browser locale is checked against the
		    			// supported list and the country is ignored, so fr_CA matches if fr is
		    			// listed.
		    			found = findLocale(localeElements,browserLocale);
		    		
		    		if (found)
		    		{
		    			String lang = browserLocale.getLanguage();
	    				String locale = browserLocale.toString();	
	    				// For zh_TW and pt_BR the whole locale string becomes the language. A
	    				// pt_BR browser stores language pt_BR and locale pt_BR, while en_US stores
	    				// language en and locale en_US.
	    				if (specialLanguage(locale))
	    				{
	    					lang = browserLocale.toString();
	    				}
	    					
		    			//if first time using LMS, set language and locale
		    			if (user.getLanguagePreference() == null)
	    				{
		    				user.setLanguagePreference(lang);
		    				user.setLocalePreference(locale);
	    				}
		    			else if (!user.getLanguagePreference().equals(lang))
		    			{
			    			user.setLanguagePreference(lang);
			    			user.setLocalePreference(locale);
		    			}
		    			//language is unchanged, only take the browser locale for the correct format
		    			else
		    			{
		    				user.setLocalePreference(browserLocale.toString());
		    			}
		    		}
		    		// An unsupported browser language leaves the user's preferences as they were
		    		// and gives the request the locales built from the defaultLanguage and
		    		// defaultLocale values.
		    		if (!found)
		    		{
		    			JspUtil.setLanguage(request, LocaleUtil.createLocale("defaultLanguage"));
		    			JspUtil.setLocale(request, LocaleUtil.createLocale("defaultLocale"));
		    			
		    		}
		    		else
		    		{
		    			JspUtil.setLanguage(request, LocaleUtil.createLocale(user.getLanguagePreference()));
		    			JspUtil.setLocale(request, LocaleUtil.createLocale(user.getLocalePreference()));
		    			
		    		}
	    		}
	    		//set user into session
	    		JspUtil.setUser(request, user);
		    
		    // The cookie is removed whenever it is present, so its URL is honored at most once. A
		    // URL that fails isSameServerUrl is ignored and "success" is used instead.
		    Cookie redirectCookie = ServletUtils.findCookie(request, "LMSRedirectUrl");
		    if (null != redirectCookie)
		    {
		    	ServletUtils.killCookie(response, "LMSRedirectUrl", request.getServerName() );
		    	String redirectUrl = redirectCookie.getValue();
		    	if (isSameServerUrl(request, redirectUrl))
		    	{
		    		return new ActionForward(redirectUrl,true);
		    	}
		    	return mapping.findForward("success");
		    }
		    else
		    {
		        return mapping.findForward("success");
		    }
			}
			catch (Exception e)
			{
				forward = handleError(request, mapping, e);
			}
		return forward;
	}
	
	/**
	 * Returns true only for the first call in a session. The first call finds IS_LOGIN_REGISTERED
	 * unset, sets it to "true" and returns true; later calls read "true" and return false.
	 */
	private boolean checkIncrementNumberOfLogons(HttpServletRequest request)
	{
		HttpSession session = request.getSession();
		Boolean b = false;
		synchronized (b)
		{
			Boolean isLoginRegistered = false;
			String strVal = (String)session.getAttribute("IS_LOGIN_REGISTERED");
			if (strVal != null)
			{
				isLoginRegistered = Boolean.valueOf(strVal);
			}
			if (!isLoginRegistered)
			{
				session.setAttribute("IS_LOGIN_REGISTERED", "true");
				b = true;
			}
		}
		return b;
	}
	
	
	/**
	 * Accepts a relative URL without an authority, such as /home.do, or an absolute http or https
	 * URL whose host equals the request's server name, ignoring case; the port is not compared. A
	 * scheme-relative URL with an authority, any other scheme, a null or empty string, or text
	 * that URI cannot parse all give false.
	 */
	private boolean isSameServerUrl(HttpServletRequest request, String url)
	{
		if (url == null || url.length() == 0)
		{
			return false;
		}
		try
		{
			URI uri = new URI(url);
			String scheme = uri.getScheme();
			if (scheme == null)
			{
				return uri.getRawAuthority() == null;
			}
			return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
					&& uri.getHost() != null
					&& uri.getHost().equalsIgnoreCase(request.getServerName());
		}
		catch (URISyntaxException e)
		{
			return false;
		}
	}
	
	private boolean findLocale(LocaleElements localeElements,
			Locale browserLocale) {
		boolean found = false;
		// The String array at data[12][1] of the LocaleElements contents is the list searched;
		// each entry is compared, ignoring case, with the browser locale's language code.
		Object[][] data = localeElements.getContents();
		String[] locales = (String[]) data[12][1];
		for (int i=0;i<locales.length;i++) {
			if (locales[i].equalsIgnoreCase(browserLocale.getLanguage())) {
				found = true;
				break;
			}
		}
		return found;
	}
	
	/**
	 * Switches the forward to a redirect when the SSL settings require a different path.
	 */
	protected ActionForward initializeResponse(ActionMapping mapping,
			HttpServletRequest request, HttpServletResponse response, ActionForward forward) throws ServletException
	{
		// The parent decides the forward first, and this override only adjusts it afterwards.
		ActionForward superForward = super.initializeResponse(mapping, request, response, forward);

		boolean useHttps = SSLSettings.httpsApplicationOn();
		String path = superForward.getPath();
		String finalPath = JspUtil.formatAbsoluteRedirectSSL(request, path, useHttps, true);
		// When formatting the path for the SSL setting changes it (compared ignoring case), the
		// forward is rebuilt as a client redirect to the new absolute path. The rebuilt forward
		// keeps the original forward's name.
		if (!finalPath.equalsIgnoreCase(path))
		{
			//this is a forward that is not compatible with SSL request
			//so try to force a redirect
			if (_logger.isTraceDebugEnabled())
				_logger.info("info_attempting_ssl_trans", "Configure");
			
			// After we do the SSL transition, we have to create a new action-forward that keeps
			// the name of the previous action-forward.
			String forwardName = superForward.getName();
			superForward = new ActionForward(finalPath, true);
			
			superForward.setName(forwardName);
			
			if (_logger.isTraceDebugEnabled())
				_logger.info("info_forward_to_path", "Configure", new Object[]{finalPath} );
		}
		// clear this flag on login
		request.getSession().setAttribute("CUSTOM_SET_KEY",null);
		// CUSTOM_SET_KEY is cleared from the session on every login response, whether or not the
		// forward was rebuilt.
		return superForward;
	}

	/**
	 * This method indicates whether the session is expected to be valid when
	 * processing this request.
	 * 
	 * @param request The HTTP request object
	 * 
	 * @return always true
	 */
	protected boolean validateSession(HttpServletRequest request)
	{
		return true;
	}

	/**
	 * Locales whose full name is used as the language.
	 */
	private boolean specialLanguage(String localeDef)
	{
		// Matching is exact and case sensitive, so zh_tw would not count.
		String[] specialLangs = new String[]{"zh_TW","pt_BR"};
		for (int i=0;i<specialLangs.length;i++)
		{
			if (localeDef.equals(specialLangs[i]))
			{
				return true;
			}
		}
		return false;
	}
}
