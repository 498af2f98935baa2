/*
 * Sends and tracks SIP SUBSCRIBE dialogs toward presence providers through one shared instance.
 * Each dialog's SipSession is kept in a two-level map keyed by provider name and then target
 * presence id. The first request copies its parameters into session attributes. Later refreshes,
 * unsubscribes and timeout handling rebuild requests from those attributes, not from caller input.
 * setSipFactory must be called before any request is built, because every request and URI comes
 * from the static factory.
 */
package com.ibm.workplace.presence.provider;

import com.ibm.wkplc.presence.configuration.SystemConfiguration;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.sip.ServletParseException;
import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipFactory;
import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipSession;
import javax.servlet.sip.URI;

public class ProviderSubscribeRequestManager {

	/**
	 * Used only to test log levels, so that expensive messages are built only when they will be
	 * emitted. The actual logging goes through PresenceLogging.
	 */
	private final static Logger _logger = Logger.getLogger(ProviderSubscribeRequestManager.class.getName());

	private static String CLASS_NAME = ProviderSubscribeRequestManager.class.getName();

	private static final ProviderSubscribeRequestManager _instance = new ProviderSubscribeRequestManager();

	private static SipFactory s_sipServletFactory;

	private String _wpsSipAddress;

	/**
	 * Maps provider name to an inner Map of target presence id to SipSession. Every method here
	 * that reads or changes it synchronizes on this map, except getSessions.
	 */
	private Map _sessions = new HashMap();

	private ProviderSubscribeRequestManager() {
		try {
			StringBuffer sb = new StringBuffer();
			sb.append(InetAddress.getLocalHost().getHostName());
			sb.append('@');
			sb.append(InetAddress.getLocalHost().getCanonicalHostName());
			_wpsSipAddress = sb.toString();
		} catch (UnknownHostException e) {
			PresenceLogging.log(Level.FINE, CLASS_NAME, "Can't init provider manager, reason: {0}", e.getMessage());
		}
	}

	public static ProviderSubscribeRequestManager instance() {
		return _instance;
	}

	/**
	 * Builds the initial SUBSCRIBE, then records the dialog so that later calls can find it by
	 * providerName and to.
	 */
	public void createSubscribeRequest(String providerName, SipApplicationSession appSession, String to,
			String uri, String eventHeader, int expiration, boolean supportFailover,
			Collection acceptedTypes, Map sipSessionAttributes) throws ProviderSubscribeRequestException {
		try {
			StringBuffer addressPrefix = new StringBuffer("sip");
			// Both addresses get the same scheme as the request URI. For example, a uri of
			// "sips:bob@host" yields "sips:" plus the local address as From, and "sips:" plus to
			// as To. Any other uri yields "sip:".
			if (uri.startsWith("sips:")) {
				addressPrefix.append('s');
			}
			addressPrefix.append(':');
			StringBuffer fromAddress = new StringBuffer(addressPrefix.toString());
			fromAddress.append(_wpsSipAddress);
			StringBuffer toAddress = new StringBuffer(addressPrefix.toString());
			toAddress.append(to);

			SipServletRequest subscribe = s_sipServletFactory.createRequest(appSession, "SUBSCRIBE", fromAddress
					.toString(), toAddress.toString());
			URI requestURI = s_sipServletFactory.createURI(uri);
			subscribe.setRequestURI(requestURI);
			subscribe.setExpires(expiration);

			subscribe.setHeader("Event", eventHeader);

			// add asserted identity header
			String assertedId = SystemConfiguration.getInstance().getAssertedIdentity();
			// getAssertedIdentity must return a non-null value; the header is added only when that
			// value is non-empty.
			if (assertedId.length()>0) {
				subscribe.setHeader("P-Asserted-Identity", assertedId);
			}
			
			// Set accepted type
			setAccecptedTypes(subscribe, acceptedTypes);

			SipSession sipSession = subscribe.getSession();

			// Set sipSession attributes available from presence layer.
			setSessionAttributes(sipSession, sipSessionAttributes);
			
			// Set sipsession attributes for using on session timeout or session migration
			setRequestPropertiesAsSessionAttributes(sipSession, providerName, to, uri, eventHeader, expiration,
					supportFailover, acceptedTypes, sipSessionAttributes);
			
			// Throws ServletException, which the second catch block reports as a handler failure.
			sipSession.setHandler("NotifySiplet"); 

			if (_logger.isLoggable(Level.FINER)) {
				StringBuffer s = new StringBuffer(100);
				s
						.append("\n\n#---------------- Outgoing Subscribe (to provider) message headers ----------------------------------------\n");
				Iterator i = subscribe.getHeaderNames();
				while (i.hasNext()) {
					String name = (String) i.next();
					s.append("\n# ");
					s.append(name);
					s.append(": ");
					s.append(subscribe.getHeader(name));
				}
				s
						.append("\n#---------------------------------------------------------------------------------------\n\n");
				PresenceLogging.log(Level.FINER, CLASS_NAME, s.toString());
			}
			if (_logger.isLoggable(Level.FINER)) {
				PresenceLogging
						.log(Level.FINER, CLASS_NAME, "Sending Subscribe msg, application session id:\"{0}\".",
								new Object[] { appSession.getId() });
			}

			subscribe.send();
			// The session is added to the map only after send succeeds, so a failed attempt leaves
			// no entry and isRequestExists stays false.
			addSipSession(providerName, to, sipSession);
		} catch (ServletParseException e) {
			PresenceLogging.log(Level.FINE, CLASS_NAME, "Can not send subscribe , cause : {0}", e.getMessage());
			throw new ProviderSubscribeRequestException(e.getMessage());
		} catch (ServletException e) {
			PresenceLogging.log(Level.FINE, CLASS_NAME, "Can not set session handler , cause : {0}", e.getMessage());
			throw new ProviderSubscribeRequestException(e.getMessage());
		} catch (IOException e) {
			PresenceLogging.log(Level.FINE, CLASS_NAME, "Can not send subscribe , cause : {0}", e.getMessage());
			throw new ProviderSubscribeRequestException(e.getMessage());
		}
	}
	
	
	/**
	 * The from argument is not used; the From address is always built from the local host address.
	 */
	public void createSubscribeRequest(String providerName, SipApplicationSession appSession, String to, String from, String uri,
			String eventHeader, int expiration, boolean supportFailover) throws ProviderSubscribeRequestException {
		createSubscribeRequest(providerName, appSession, to, uri, eventHeader, expiration, supportFailover, null, null);
	}

	/**
	 * The from and protocol arguments are not used; the call behaves like the overload above.
	 */
	public void createSubscribeRequest(String providerName, SipApplicationSession appSession, String to, String from, String uri,
			String eventHeader, String protocol, int expiration, boolean supportFailover) throws ProviderSubscribeRequestException {
		createSubscribeRequest(providerName, appSession, to, uri, eventHeader, expiration, supportFailover, null, null);
	}

    public void createUnsubscribeRequest(String providerName, String to) throws ProviderSubscribeRequestException {
    	createUnsubscribeRequest(providerName, to, null);
    }	

    /**
     * The session is removed from the map before the unsubscribe is sent. If the send fails, the
     * exception is thrown but the entry is already gone.
     */
    public void createUnsubscribeRequest(String providerName, String to, Map sipSessionAttributes) throws ProviderSubscribeRequestException {
        SipSession sipSession = removeSipSession(providerName, to);
        if (sipSession == null) {
            if (_logger.isLoggable(Level.FINE)) {
                PresenceLogging.log(Level.FINE, CLASS_NAME, "Can't find session, " +
                        "providerName:\"{0}\", toPresenceId:\"{1}\"", new Object[] {
                                providerName, to });
            }
            throw new ProviderSubscribeRequestException(
                    "Can't find session for sending subsequent request");
        }
        // An expiration of 0 ends the subscription and sets the providerInvalidateSession marker,
        // so a later timeout will not resubscribe.
        createSubsequentSubscribeRequestOnSession(sipSession, 0, sipSessionAttributes);
    }

	/**
	 * Refreshes an existing subscription using the expiration stored on its session, leaving the
	 * session's attributes unchanged.
	 */
	public void createSubsequentSusbscribeRequest(String providerName, String to) 
	throws ProviderSubscribeRequestException {
		SipSession session = getSipSession(providerName, to);
		if (session == null) {
			if (_logger.isLoggable(Level.FINE)) {
				PresenceLogging.log(Level.FINE, CLASS_NAME, "Can't find session, providerName:\"{0}\", toPresenceId:\"{1}\"",
						new Object[] { providerName, to });
			}
			throw new ProviderSubscribeRequestException(
					"Can't find session for sending subsequent request");
		}

		createSubsequentSubscribeRequestOnSession(session);
		
	}

	
	/**
	 * Refreshes with a new expiration. That value is stored on the session and reused by later
	 * refreshes and timeouts.
	 */
	public void createSubsequentSubscribeRequest(String providerName, 
										String to, int expiration, Map sipSessionAttributes)
				throws ProviderSubscribeRequestException {
		
		SipSession sipSession = getSipSession(providerName, to);
		
		if (sipSession == null) {
			if (_logger.isLoggable(Level.FINE)) {
				PresenceLogging.log(Level.FINE, CLASS_NAME, 
						"Can't find session, " +
						"providerName:\"{0}\", toPresenceId:\"{1}\"",
						new Object[] { providerName, to });
			}
			throw new ProviderSubscribeRequestException(
					"Can't find session for sending subsequent request");
		}
		createSubsequentSubscribeRequestOnSession(sipSession, expiration, sipSessionAttributes);
	}

	/**
	 * Requires providerReqExp to be set, as createSubscribeRequest and every call to the overload
	 * below do.
	 */
	private void createSubsequentSubscribeRequestOnSession(SipSession sipSession)
        throws ProviderSubscribeRequestException {
		// get expiration from session
		int expiration = ((Integer) sipSession.getAttribute("providerReqExp")).intValue();
		createSubsequentSubscribeRequestOnSession(sipSession, expiration, null);
	}
	 
	
	/**
	 * Sends a new SUBSCRIBE inside the existing dialog. The request URI and Event header come from
	 * session attributes rather than parameters, so they always match the first request.
	 */
	private void createSubsequentSubscribeRequestOnSession(SipSession sipSession, 
			int expiration, Map sipSessionAttributes) throws ProviderSubscribeRequestException {
		String sessionId = sipSession.getId();
		try {
			
			String uri = (String) sipSession.getAttribute("providerReqURI");
			String eventHeader = (String) sipSession.getAttribute("providerReqEvent");
			
			// This can throw IllegalStateException when the session is no longer usable, for
			// example after it has been invalidated. That case is caught below and rethrown.
			SipServletRequest request = sipSession.createRequest("SUBSCRIBE");
			request.setExpires(expiration);
			
			if (expiration == 0) {
				// Marks the session so that the timeout handler does not
				// send a new subscription request for it
				sipSession.setAttribute("providerInvalidateSession", "");
			}
			
			// Set/update expiration value; it is reused by later
			// subsequent requests on this session.
			sipSession.setAttribute("providerReqExp", new Integer(expiration));
			
			// Set additional/update sip session attributes.
			// Overwrite the same set in previous invocation.
			setSessionAttributes(sipSession, sipSessionAttributes);
			
			URI requestURI = s_sipServletFactory.createURI(uri);
			request.setRequestURI(requestURI); 

			request.setHeader("Event", eventHeader);

			// add asserted identity header
			String assertedId = SystemConfiguration.getInstance().getAssertedIdentity();
			if (assertedId.length()>0) {
				request.setHeader("P-Asserted-Identity", assertedId);
			}
			 
			
			
			if (_logger.isLoggable(Level.FINER)) {
				StringBuffer s = new StringBuffer(100);
				s
						.append("\n\n#---------------- Outgoing subsequent subscribe (to provider) message headers ----------------------------------------\n");
				Iterator i = request.getHeaderNames();
				while (i.hasNext()) {
					String name = (String) i.next();
					s.append("\n# ");
					s.append(name);
					s.append(": ");
					s.append(request.getHeader(name));
				}
				s
						.append("\n#---------------------------------------------------------------------------------------\n\n");
				PresenceLogging.log(Level.FINER, CLASS_NAME, s.toString());
			}
			if (_logger.isLoggable(Level.FINER)) {
				PresenceLogging
						.log(Level.FINER, CLASS_NAME, "Sending subsequent subscribe msg, SessionId:\"{0}\".", sessionId);
			}
			request.send();
		} catch (IllegalStateException e) {
			PresenceLogging.log(Level.FINE, CLASS_NAME, "Can not send subsequent subscribe msg, cause : {0}", e
					.getMessage());
			throw new ProviderSubscribeRequestException(e.getMessage());
		} catch (ServletParseException e) {
			PresenceLogging.log(Level.FINE, CLASS_NAME, "Can not send subsequent subscribe msg, cause : {0}", e
					.getMessage());
			throw new ProviderSubscribeRequestException(e.getMessage());
		} catch (IOException e) {
			PresenceLogging.log(Level.FINE, CLASS_NAME, "Can not send subsequent subscribe msg, cause : {0}", e
					.getMessage());
			throw new ProviderSubscribeRequestException(e.getMessage());
		}
	}

	/**
	 * Starts a fresh dialog in the same application session, rebuilding every parameter from the
	 * old session's attributes. The new session is stored under the same provider and presence id,
	 * replacing the old entry.
	 */
	private void replaceSusbscribeRequest(SipSession oldSipSession, String providerName, String to)
			throws ProviderSubscribeRequestException {

		if (_logger.isLoggable(Level.FINER)) {
			PresenceLogging.log(Level.FINER, CLASS_NAME, "Create new subscribe request on provider " + "( name=\"{0}\" ) for " +
					"presenceId=\"{1}\" ", new Object[] { providerName, to });
		}
		SipApplicationSession appSession = oldSipSession.getApplicationSession();
		String uri = (String) oldSipSession.getAttribute("providerReqURI");
		String eventHeader = (String) oldSipSession.getAttribute("providerReqEvent");
		int expiration = ((Integer) oldSipSession.getAttribute("providerReqExp")).intValue();
		
		Collection acceptedTypes = null;
		Map sipSessionAttributes = null;
		
		Object attribute = oldSipSession.getAttribute("providerReqAccepted");
		if (attribute != null ) {
			acceptedTypes = (Collection) attribute;
		}
		
		attribute = oldSipSession.getAttribute("providerReqAttrMap");
		if (attribute != null) {
			sipSessionAttributes = (Map) attribute;
		}
		
		// Failover support is the default, and only the presence of the providerNoFailover
		// attribute turns it off; its value is ignored.
		boolean supportFailover = true;
		attribute = oldSipSession.getAttribute("providerNoFailover");
		if (attribute != null) {
			supportFailover = false;
		}

		createSubscribeRequest(providerName, appSession, to, uri, eventHeader, expiration, supportFailover, acceptedTypes, sipSessionAttributes);
	}

	/**
	 * Handles the expiry of a provider dialog. If the dialog was marked by an unsubscribe, the
	 * handler only logs. Otherwise a migrated session with no failover is dropped and invalidated.
	 * Every other session is refreshed in place, or replaced when the providerCreateNewRequest
	 * attribute is present. Failures are logged as warnings and not rethrown.
	 */
	public void handleProviderSessionTimeout(SipSession sipSession) {
		String toPresenceId = (String) sipSession.getAttribute("providerReqTo");
		String providerName = (String) sipSession.getAttribute("providerName");
		
		// Check if the session sent to provider was terminated.
		// If yes, do not re-send a new subscription request
		Object invalidateSession = sipSession.getAttribute("providerInvalidateSession");
		
		if (invalidateSession == null) { 
			boolean migrated = isMigratedSession(sipSession, toPresenceId, providerName);
			boolean supportFailover = (sipSession.getAttribute("providerNoFailover")==null);
			if (migrated) {
				if (!supportFailover) {

					if (_logger.isLoggable(Level.FINEST)) {
						PresenceLogging.log(Level.FINEST, CLASS_NAME,
										"No failover support is needed for " +
										"migrated session, session id={0} " +
										"migrated from crashed server for " +
										"presenceId={1}, provider={2}, " +
										"invalidate session.", 
									new Object[] { sipSession.getId(), 
												   toPresenceId, providerName });
					}
					
					// A migrated session shouldn't belong to us, but in case
					// it is in the map, remove it.
					removeSipSession(providerName, toPresenceId); 
					// The return skips the resubscribe below, so this dialog is not renewed.
					sipSession.invalidate();
					return;
				}
			}

			try {
				Object createNewRequest = sipSession.getAttribute("providerCreateNewRequest");
				if (createNewRequest==null) {
					createSubsequentSubscribeRequestOnSession(sipSession);
					// A migrated session was absent from this map, so it is registered only after
					// the refresh is sent successfully.
					if (migrated) {
						addSipSession(providerName, toPresenceId, sipSession);
					}
				} else {
					replaceSusbscribeRequest(sipSession, providerName, toPresenceId);
				}
			} catch (ProviderSubscribeRequestException e) {
				if (_logger.isLoggable(Level.WARNING)) {
					PresenceLogging.log(Level.WARNING, CLASS_NAME, "error.subscribe.to" +
									".sip.provider", new Object[] {
									toPresenceId, providerName, e.getMessage() });
				}
			}
		} else {
			if (_logger.isLoggable(Level.FINER)) {
				PresenceLogging.log(Level.FINER, CLASS_NAME,
						"subscription expired - invalidate sip session... id=\"{0}\"",
						new Object[]{sipSession.getId()});
			}
		}
	}

	
	
	/**
	 * Registers a session under the provider name and presence id stored on it. Both attributes
	 * must be present, as createSubscribeRequest sets them.
	 */
	public void updateSessionAfterFailover(SipSession sipSession) {
		String toPresenceId = (String) sipSession.getAttribute("providerReqTo");
		String providerName = (String) sipSession.getAttribute("providerName");
		addSipSession(providerName, toPresenceId, sipSession);
	}

	
	public boolean isRequestExists(String providerName, String to) {
		return getSipSession(providerName, to)!=null;
	}

	
	/**
	 * Any session whose provider and presence id are not in this map counts as migrated. That
	 * includes one removed here through removeSubscribeRequest.
	 */
	private boolean isMigratedSession(SipSession session,
			String toPresenceId, String providerName) {
		boolean migrated = false;
		if (getSipSession(providerName, toPresenceId) == null) {
			migrated = true;
			if (_logger.isLoggable(Level.FINEST)) {
				PresenceLogging.log(Level.FINEST, CLASS_NAME,
								"session id={0} " +
								"migrated from crashed server for " +
								"presenceId={1}, provider={2}",
								new Object[] { session.getId(),
											   toPresenceId, providerName });
			}
		}

		return migrated;
	}

	
	/**
	 * Adds one Accept header per element, so the collection ["a/b", "c/d"] produces two Accept
	 * headers. Each element must be a String.
	 */
	private void setAccecptedTypes(SipServletRequest request, Collection acceptedTypes) {
		if (acceptedTypes != null && acceptedTypes.size() != 0) {
			Iterator iterator = acceptedTypes.iterator();
			while (iterator.hasNext()) {
				String acceptedType = (String) iterator.next();
				request.addHeader("Accept", acceptedType);
			}
		}
	}
	
	/**
	 * Each key must be a String. Values are set as given, and a null or empty map does nothing.
	 */
	private void setSessionAttributes(SipSession sipSession, Map sipSessionAttributes) {
		// Set sipSession attributes available from presence layer.
		if (sipSessionAttributes != null && sipSessionAttributes.size() != 0) {
			Iterator iterator = sipSessionAttributes.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry)iterator.next();
				sipSession.setAttribute((String)entry.getKey(), entry.getValue());
			}
		}
	}
	
	/**
	 * These attributes are the only source used later by the refresh, replace and timeout paths,
	 * so each key name must match the reads in those methods.
	 */
	private void setRequestPropertiesAsSessionAttributes(SipSession session, String providerName, String to, String uri,
			String eventHeader, int expiration, boolean supportFailover, Collection acceptedTypes, Map sessionAttributes) {
		session.setAttribute("providerReqTo", to);
		session.setAttribute("providerName", providerName);
		session.setAttribute("providerReqURI", uri);
		session.setAttribute("providerReqEvent", eventHeader);
		session.setAttribute("providerReqExp", new Integer(expiration));
		if (!supportFailover) {
			session.setAttribute("providerNoFailover", ""); // empty value if
															// set, or else its
															// not set
		}
		// The collection and map are stored by reference, and replaceSusbscribeRequest reads them
		// back as they are.
		if (acceptedTypes!=null) {
			session.setAttribute("providerReqAccepted", acceptedTypes);
		}
		if (sessionAttributes!=null) {
			session.setAttribute("providerReqAttrMap", sessionAttributes);
		}
	}
	
	
	/**
	 * Removes only the tracking entry; no SIP request is sent and the session is left valid.
	 */
	public void removeSubscribeRequest(String providerName, String to) {
		if (_logger.isLoggable(Level.FINER)) { 
			PresenceLogging.log(Level.FINER, CLASS_NAME, "remove subscribe for provider, provider={0}, presenceId={1}.", new Object[] { providerName, to });
		}
		removeSipSession(providerName, to);
	}

	
	private void addSipSession(String providerName, String toPresenceId, SipSession sipSession) {
		synchronized (_sessions) {
			if (_logger.isLoggable(Level.FINER)) {
				PresenceLogging.log(Level.FINER, CLASS_NAME, "add sip session, session id:\"{0}\", provider={1}, presenceId={2}.", new Object[] {
						sipSession.getId(), providerName, toPresenceId });
			}
			Map sessionsMap;
			if (_sessions.containsKey(providerName)) {
				sessionsMap = (Map) _sessions.get(providerName);
			} else {
				sessionsMap = new HashMap();
				_sessions.put(providerName, sessionsMap);
			}
			// put replaces any session already stored for this provider and presence id. This is
			// how a replaced dialog takes over the old entry.
			sessionsMap.put(toPresenceId, sipSession);
		}	
	}

	private SipSession removeSipSession(String providerName, String toPresenceId) {
		SipSession sipSession = null;
		synchronized (_sessions) {
			if (_sessions.containsKey(providerName)) {
				Map sessionsMap = (Map) _sessions.get(providerName);
				sipSession = (SipSession) sessionsMap.remove(toPresenceId);
				// Empty inner maps are dropped so that containsKey on the provider means it has at
				// least one session.
				if (sessionsMap.isEmpty()) {
					_sessions.remove(providerName);
				}
				if (_logger.isLoggable(Level.FINER)) {
					PresenceLogging.log(Level.FINER, CLASS_NAME,
							"remove sip session, session id:\"{0}\", provider={1}, presenceId={2}.",
							new Object[] { sipSession != null ? sipSession.getId() : null, providerName, toPresenceId });
				}
			}
		}
		return sipSession;
	}

	/**
	 * Returns null if either the provider or the presence id is missing.
	 */
	private SipSession getSipSession(String providerName, String toPresenceId) {
		SipSession sipSession = null;
		synchronized (_sessions) {
			if (_sessions.containsKey(providerName)) {
				Map sessionsMap = (Map) _sessions.get(providerName);
				sipSession = (SipSession) sessionsMap.get(toPresenceId);
			}
		}
		return sipSession;
	}

	public static void setSipFactory(SipFactory sf) {
		s_sipServletFactory = sf;
	}

	/**
	 * Adds up the sizes of all inner maps, so one provider with 3 sessions and another with 2
	 * gives 5.
	 */
	public int countSipSession() {
		int count = 0;
		synchronized (_sessions) {
			Iterator iter = _sessions.values().iterator();
			while (iter.hasNext()) {
				Map sessionsMap = (Map) iter.next();
				count += sessionsMap.size();
			}
		}
		return count;
	}
	
	/**
	 * Returns the live nested map rather than a copy. Code that reads it should synchronize on it,
	 * as this class does.
	 */
	public Map getSessions(){
		return _sessions;
	}

	/**
	 * Invalidates every tracked session before clearing both levels of the map. The final message
	 * is logged at SEVERE each time this runs.
	 */
	public void clearProvidersSipSessions() {
		synchronized (_sessions) {
			Collection values = _sessions.values();
			Iterator iter = values.iterator();
			while (iter.hasNext()) {
				Map presenceToSession = (Map) iter.next();
				Iterator iter2 = presenceToSession.values().iterator();
				while (iter2.hasNext()) {
					SipSession session = (SipSession) iter2.next();
					session.invalidate();
				}
				presenceToSession.clear();
			}
			_sessions.clear();
		}
		_logger.log(Level.SEVERE, "ProviderSipSessionMap Repository has been reset !!");		
	}	
		
}
