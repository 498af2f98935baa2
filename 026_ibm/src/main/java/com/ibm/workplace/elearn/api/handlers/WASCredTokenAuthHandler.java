package com.ibm.workplace.elearn.api.handlers;

import com.ibm.websphere.security.auth.WSPrincipal;
import com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl;
import com.ibm.workplace.elearn.util.SOAPUtil;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.ws.security.common.auth.WSPrincipalImpl;

import java.security.Principal;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;
import javax.xml.rpc.Stub;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.rpc.soap.SOAPFaultException;
import javax.xml.soap.SOAPException;

/**
 * WASCredTokenAuthHandler for authentication for WebSphere Credential Token. This extends GenericHandler which is mainly used on the
 * server side web service application to intercept a inbound request.
 * 
 * @see GenericHandler
 * 
 */
public class WASCredTokenAuthHandler extends GenericHandler {

	private static LogMgr _legacyLogger = Log.get(WASCredTokenAuthHandler.class);
	private static String LOG_RESOURCE_BUNDLE_NAME = "com.ibm.workplace.elearn.api.handlers.handlers";
	private static String LOG_SOURCE_CLASS = WASCredTokenAuthHandler.class.getName();
	private static Logger _logger = Logger.getLogger(LOG_SOURCE_CLASS, LOG_RESOURCE_BUNDLE_NAME);
	
	/**
	 * flag to indicate whether the logging level is fine or finer for this class
	 */
	
	private static boolean _isDebugEnabled = _logger.isLoggable(Level.FINE); 
	
	private static final QName QNAME_LTPA_TOKEN = new QName("com.ibm.workplace.elearn", "LtpaToken");
	
	public QName[] getHeaders() {
		return new QName[] { QNAME_LTPA_TOKEN };
	}

	/**
	 * Performs application level authentication.
	 * <ul>
	 * <li>Uses the user principal when the container has already authenticated the caller.</li>
	 * <li>Otherwise logs in through JAAS with the LtpaToken taken from a cookie or the SOAP
	 * header, or with the user name and password in the message context.</li>
	 * <li>Sets the principal on the request and the user name on the message context.</li>
	 * </ul>
	 * 
	 * @param messageContext
	 * @return always <code>true</code>; a <code>SOAPFaultException</code> is thrown
	 *         when authentication fails
	 */
	public boolean handleRequest(MessageContext messageContext) {
		WSCallbackHandlerImpl cbHandler = null;
		HttpServletRequest request = null;
		String userName = null;
		String username = null;
		String password = null;
		String ltpaToken = null;
		userName = "";
		LoginContext loginContext = null;
		try { 
			request = (HttpServletRequest) messageContext.getProperty("transport.http.servletRequest");
		    Cookie [] cookies = request.getCookies();
		    if (null != cookies) {
		    	for (int i=0; i<cookies.length; i++) {
		    		if (cookies[i].getName().equals("LtpaToken"))
		    			ltpaToken = cookies[i].getValue();
		    	}
		    }
			// no token cookie, so look for the token in the SOAP header
			if (null == ltpaToken)
		    	ltpaToken = SOAPUtil.getHeaderValue(((SOAPMessageContext) messageContext).getMessage(), QNAME_LTPA_TOKEN);
			username = (String) messageContext.getProperty(Stub.USERNAME_PROPERTY);
			password = (String) messageContext.getProperty(Stub.PASSWORD_PROPERTY);
                                  
			Principal userPrincipal = request.getUserPrincipal();
			if (null == userPrincipal) {
				if ((null != ltpaToken)) {
					if( _isDebugEnabled){
						String logstr = "Attempting to authenticate LtpaToken";
						_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "handleRequest", logstr);
					}	
					cbHandler = new WSCallbackHandlerImpl(ltpaToken.getBytes());
				}
				else {
					if ((null != username) && (!username.equals(""))) {
						if( _isDebugEnabled){
							String logstr = "Attempting to authenticate user " + username;
							_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "handleRequest", logstr);
						}	
						cbHandler = new  WSCallbackHandlerImpl(username, password);
					}
				}
			}
			else {
				userName = userPrincipal.getName(); 
				if( _isDebugEnabled){
					String logstr = "Container authenticated user " + userName;
					_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "handleRequest", logstr);
				}	
			}
			 
			if ( null != cbHandler )
				loginContext = new LoginContext("WSLogin", cbHandler );
			
		} 
		catch (LoginException e) {
		   	if( _isDebugEnabled){
		   		String logstr = "ERROR: failed to instantiate a LoginContext and the exception: " + e.getMessage();
		   		_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "handleRequest", logstr);
		   	}	
			throw new SOAPFaultException(new QName("Server", "Unauthenticated"), _legacyLogger.getString(HandlerConstants.ERR_USER_AUTHENTICATION_FAILED, 
					new Object[] { username }), null, null);
		}
		catch (SOAPException e) {
			if( _isDebugEnabled){
				String logstr = "ERROR: failed to read SOAP Header with exception: " + e.getMessage();
				_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "handleRequest", logstr);
			}
			throw new SOAPFaultException(new QName("Server", "Unauthenticated"), _legacyLogger.getString(HandlerConstants.ERR_USER_AUTHENTICATION_FAILED,
				       new Object[] { username }), null, null);
		}
		try {
			Principal principal = null;
			Subject subject=null;
			if ( null != loginContext) {
				loginContext.login();
				subject = loginContext.getSubject();
				Iterator it = subject.getPrincipals(WSPrincipal.class).iterator();
				while(it.hasNext()){
					principal = (Principal) it.next();
					if (_logger.isLoggable(Level.INFO)) {
						_logger.logp(Level.INFO, LOG_SOURCE_CLASS, "handleRequest",
								"info_auth_principle", new String[] { principal.getName() });
					}
				}
				userName = principal.getName();
				int nIndex = userName.indexOf("/");				
	            if (nIndex != -1) {
	            	userName = userName.substring(nIndex + 1);
	            }	
				request.setAttribute("com.ibm.workplace.elearn.LMSUserPrincipal", 
						new WSPrincipalImpl(userName));
			}
			messageContext.setProperty(Stub.USERNAME_PROPERTY, userName);
		}
		catch (LoginException e) {
			if( _isDebugEnabled){
				String logstr = "Login failed " + e.getMessage();
				_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "handleRequest", logstr);
			}			
			throw new SOAPFaultException(new QName("Server", "Unauthenticated"), _legacyLogger.getString(HandlerConstants.ERR_USER_AUTHENTICATION_FAILED, 
					new Object[] { username }), null, null);
		}
		return true;
	}

	/**
	 * Does nothing on faults. Complies with the GenericHandler signature
	 */
	public void onFault(MessageContext messageContext) {
	}
}
