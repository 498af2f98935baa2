/*
 * Logs a caller in to WebSphere security from a token and returns a short user name taken from the
 * authenticated subject. authen builds a callback handler from the token bytes and runs the
 * WSLogin login configuration. It then walks the subject's WSPrincipal principals, logging each at
 * FINE, and the last one visited supplies the name. The principal class is loaded on first use and
 * cached in wsPrincipalClass.
 */
package com.ibm.workplace.elearn.learningapi;

import com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl;

import java.security.Principal;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

public class WASAuthenticator {
	private static String LOG_RESOURCE_BUNDLE_NAME = "com.ibm.workplace.elearn.learningapi.learningapi";
	private static String LOG_SOURCE_CLASS = WASAuthenticator.class.getName();
	private static Logger _logger = Logger.getLogger(LOG_SOURCE_CLASS, LOG_RESOURCE_BUNDLE_NAME);

	static Class wsPrincipalClass;

	public WASAuthenticator() {
	}

	public static String authen(String token) throws LoginException {

		// A null token gives null without any login attempt.
		if (token == null)
			return null;

		Principal principal = null;

		WSCallbackHandlerImpl callbackHandler = new WSCallbackHandlerImpl(token.getBytes());
		LoginContext loginContext = new LoginContext("WSLogin", callbackHandler);
		loginContext.login();
		
		for(Iterator itr = loginContext.getSubject().getPrincipals(wsPrincipalClass == null ? (wsPrincipalClass = loadClass("com.ibm.websphere.security.auth.WSPrincipal")) : wsPrincipalClass).iterator(); itr.hasNext();) {
            principal = (Principal)itr.next();
            if (_logger.isLoggable(Level.FINE)) {
            	_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "authen", "info_auth_principle", new String[] {
            		principal.getName()
            	});
            }
        }

		// Strip everything up to the first "/" from the principal name
		String userName = principal.getName();
		// The name keeps only the text after the first slash, so realm/user1 becomes user1, and a
		// name without a slash is returned unchanged.
		int i = userName.indexOf("/");
		if (i != -1)
			userName = userName.substring(i + 1);
		return userName;

	}

	static Class loadClass(String className)
	{
		Class loadedClass = null;
		try
		{
			loadedClass = Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
		return loadedClass;
	}
}
