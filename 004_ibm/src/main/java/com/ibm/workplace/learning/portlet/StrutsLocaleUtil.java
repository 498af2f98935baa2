package com.ibm.workplace.learning.portlet;

import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.UtilityServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.UtilityServiceDelegateFactory;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;

import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
 * Resolves a user's time zone and locale; the time zone is cached on the session, the locale only
 * on the request.
 */
public class StrutsLocaleUtil {
    private static final Logger LOGGER = Logger.getLogger(StrutsLocaleUtil.class.getName());
    
 //The key for storing user's time zone setting in the puma service. 
    private static final String TIME_ZONE = "Collaborative_Learning_TimeZone"; //$NON-NLS-1$
   
 //the default time zone if the user has no pre-defined time zone. 
    private static final String DEFAULT_TIMEZONE = "UTC"; //$NON-NLS-1$
    
 //the default locale if the user's preferred locale cannot be determined. 
    private static final String DEFAULT_LOCALE = "en"; //$NON-NLS-1$
    
	public static void initLozalizationParameters(HttpServletRequest request) {
		// Because of the session cache the time zone is resolved at most once per session; the
		// locale is resolved again on each request.
		TimeZone tz = (TimeZone) request.getSession().getAttribute("userTimeZone"); //$NON-NLS-1$
		if (tz == null) {
			tz = initTimeZone(request);
			request.getSession().setAttribute("userTimeZone", tz); //$NON-NLS-1$
		}
		
		//setup the locale parameter
		Locale locale = (Locale) request.getAttribute("userLocale"); //$NON-NLS-1$
		if (locale == null) {
			locale = initLocale(request);
			request.setAttribute("userLocale", locale); //$NON-NLS-1$
		}
	}
	
	/**
	 * Initialize the system time zone for this user.
	 * 
	 * @param request the HTTP request
	 */
	private static TimeZone initTimeZone(HttpServletRequest request) {
		// Requires the portal user to be present on the request.
		User user = (User)request.getAttribute("com.ibm.portal.puma.request-user"); //$NON-NLS-1$
		// retrieve the user time zone setting
		TimeZone tz = (TimeZone) user.getAttribute(TIME_ZONE);
		try {
		// Lookup order is the value stored on the user, then the service value, then UTC; the
		// result is written back to the user so later calls skip the service.
		if (tz == null) {
			//get the user's timezone from the portlet server's user info
			UtilityServiceDelegate delegate = (UtilityServiceDelegate) UtilityServiceDelegateFactory.INSTANCE.create();
			String strTimeZone = delegate.getTimeZoneForCurrentUser();
			if (strTimeZone == null || strTimeZone.length() <= 0) {
				strTimeZone = DEFAULT_TIMEZONE;
			}
			// An unrecognized ID yields GMT from this call rather than null.
			tz = TimeZone.getTimeZone(strTimeZone);
			if (tz == null) {
				tz = TimeZone.getTimeZone(DEFAULT_TIMEZONE);
			}
			user.setAttribute(TIME_ZONE, tz);
		}
		} catch (LmsSecurityException e) {
			if (LOGGER.isLoggable(Level.SEVERE)) {
				LOGGER.log(Level.SEVERE, "err_LmsSecurityException", e);
			}
		} catch (LmsServiceException e) {
			if (LOGGER.isLoggable(Level.SEVERE)) {
				LOGGER.log(Level.SEVERE, "err_LmsServiceException", e);
			}
		}
		return tz;	
	}
	
	/**
	 * Initialize the locale for this user.
	 * 
	 * @param request the HTTP request
	 */
	private static Locale initLocale(HttpServletRequest request) {
		// get the user's locale setting
		Locale locale = new Locale(DEFAULT_LOCALE);
		User user = (User) request.getAttribute("com.ibm.portal.puma.request-user"); //$NON-NLS-1$
		try {
			if (user.getPreferredLanguage() != null) {
				Locale[] locales = user.getPreferredLanguage();
				// The first preferred language wins; an empty or absent list falls back to the
				// supported match for the browser locale.
				if (locales.length > 0) {
					locale = locales[0];
				} else {
					locale = SupportedLocales.getLocale(request.getLocale());
				}
			} else {
				locale = SupportedLocales.getLocale(request.getLocale());
			}
		} catch (MemberNotFoundException e) {
			LOGGER.log(Level.SEVERE, "err_MemberNotFoundException", e);	
				
		} catch (InvalidMemberIdException e) {
			LOGGER.log(Level.SEVERE, "err_InvalidMemberIdException", e);
		} catch (SchemaViolationException e) {
			LOGGER.log(Level.SEVERE, "err_SchemaViolationException", e);
		} catch (DataBackendException e) {
			LOGGER.log(Level.SEVERE, "err_DataBackendException", e);
		}
		
		return locale;
	}
	
	/**
	 * Get the user time zone.
	 * 
	 * @param request the HTTP request
	 * @return the user time zone
	 */
	public static TimeZone getTimeZone(HttpServletRequest request) {
		// Reads no session cache, so each call may reach the service while the user attribute is
		// unset.
		return initTimeZone(request);
	}	
}
