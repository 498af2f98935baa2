package com.obvelix.connect.business;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.ClientInterface;
import com.obvelix.connect.user.AuthenticationCode;
import com.obvelix.connect.utils.ConnectRequest;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  Holds the user related state of a request, such as the
 *  user, authentication code, session id and request parameters.
 */
public class RequestContext
{
	/**
	 * Stays INTERFACE_UNKNOWN until setInterface is called.
	 */
	private ClientInterface m_interface = ClientInterface.INTERFACE_UNKNOWN;
	
	// ** User state
	private PrincipalInformation 	m_user = null;
	/**
	 * Defaults to 0 until setStatus is called.
	 */
	private int								m_status;
	/**
	 * Every new context starts unauthenticated, whatever user is set later.
	 */
	private AuthenticationCode			m_authentication =
														AuthenticationCode.kUNAUTHENTICATED;
	
	private String								m_sessionID = null;
	/**
	 * Starts as an empty request, so getRequest returns null only after setRequest(null).
	 */
	private ConnectRequest					m_request = new ConnectRequest();
	private URL									m_invocationURL = null;
	
	private static final Logger	s_log =
			WCMLogger.getLogger(RequestContext.class,"com.obvelix.connect.connect");


	protected RequestContext()
	{
	}

	/**
	 * Copies references rather than objects. The copy shares the same ConnectRequest, user and
	 * URL, so changes to the request's entries show in both contexts.
	 */
	protected RequestContext(RequestContext context)
	{
		m_interface = context.getInterface();
		m_user = context.getUser();
		m_request = context.getRequest();
		m_status = context.getStatus();
		m_sessionID = context.getSessionID();
		m_authentication = context.getAuthentication();
		m_invocationURL = context.getInvocationURL();
	}

	/**
	 * @return Returns the user.
	 */
	public PrincipalInformation getUser()
	{
		return m_user;
	}
	/**
	 * @param user The user to set.
	 */
	public void setUser(PrincipalInformation user)
	{
		// The guard avoids building the message string unless FINEST logging is on.
		if(s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST,"RequestContext.setUser: Setting user in the session: " + user);
		}
		m_user = user;
	}
	/**
	 * @param inter The interface
	 *        from which this request context was created
	 */
	public void setInterface(ClientInterface inter)
	{
		m_interface = inter;
	}
	/**
	 * @return Returns the interface associated with this request 
	 *         context
	 */
	public ClientInterface getInterface()
	{
		return m_interface;
	}
	/**
	 * @return Clone of this object.
	 */
	public Object clone()
	{
		// Always returns a plain RequestContext, even when called on a subclass. Subclass fields
		// such as a ClientContext's source are therefore not carried over, and the request object
		// is shared.
		return new RequestContext(this);
	}
	/**
	 * @return Returns the status.
	 */
	public int getStatus() {
		return m_status;
	}
	/**
	 * @param status The status to set.
	 */
	public void setStatus(int status) {
		m_status = status;
	}
	
	
	public String getSessionID()
	{
		return m_sessionID;
	}
	public void setSessionID(String sessionID)
	{
		this.m_sessionID = sessionID;
	}
	public void setRequest(ConnectRequest req)
	{
		m_request = req;
	}
	public ConnectRequest getRequest()
	{
		return m_request;
	}
	/**
	 * @return Returns the authentication.
	 */
	public AuthenticationCode getAuthentication()
	{
		return m_authentication;
	}
	/**
	 * @param authentication The authentication to set.
	 */
	public void setAuthentication(AuthenticationCode authentication)
	{
		m_authentication = authentication;
	}
	/**
	 * @return Returns the invocationURL.
	 */
	public URL getInvocationURL() {
		return m_invocationURL;
	}
	/**
	 * @param invocationURL The invocationURL to set.
	 */
	public void setInvocationURL(URL invocationURL) {
		m_invocationURL = invocationURL;
	}
}
