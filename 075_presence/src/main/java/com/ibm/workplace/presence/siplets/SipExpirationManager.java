/*
 * Reacts to SIP container lifecycle callbacks for presence application sessions, choosing what to
 * do from the string type stored under the PresType attribute. The static setters
 * setSubscribeAttribute and setRegisterAttributes store that type when a SUBSCRIBE or REGISTER is
 * handled, along with the from and to presence ids, the event and the expiry. sessionExpired and
 * the two sessionDidActivate callbacks later read back those same attribute keys. On expiry, type
 * 0 is extended, provider types 3 and 4 are extended unless marked for invalidation, type 1 is
 * unsubscribed and type 2 is offered to the register services for renewal. On activation,
 * subscribe sessions are re-subscribed, external-provider sessions are rebound to this server, and
 * types 0 and 4 are invalidated.
 */
package com.ibm.workplace.presence.siplets;

import com.ibm.websphere.sip.SipApplicationSessionStateListener;
import com.ibm.websphere.sip.SipSessionStateListener;
import com.ibm.wkplc.presence.management.ServerIdGenerator;
import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.wkplc.presence.util.logging.LogTrxHelper;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.wkplc.presence.xprovider.XProviderManager;
import com.ibm.workplace.presence.api.datamodel.SubscribeData;
import com.ibm.workplace.presence.api.datamodel.UnsubscribeData;
import com.ibm.workplace.presence.api.register.ExpiredRegisterData;
import com.ibm.workplace.presence.api.service.PresenceServicesLocal;
import com.ibm.workplace.presence.api.service.RegisterServicesLocal;
import com.ibm.workplace.presence.provider.ProviderSubscribeRequestManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipApplicationSessionEvent;
import javax.servlet.sip.SipApplicationSessionListener;
import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipSession;
import javax.servlet.sip.SipSessionEvent;

/**
 * When Session Expires this class is responsible to treat it
 * 
 *  
 */
public class SipExpirationManager implements SipApplicationSessionListener,
		SipSessionStateListener, SipApplicationSessionStateListener {
	private static final Logger _logger = Logger.getLogger(SipExpirationManager.class
			.getName(), "com.ibm.wkplc.presence.resource.messages");

	/**
	 * Attribute keys shared by the setters and by the expiry and activation handlers; a value
	 * written under one key and read under another would reach a handler as null.
	 */
	private static final String SIP_S_ID = "ssid";

	private static final String TO_URI = "pidto";

	private static final String FROM_URI = "pidfo";

	private static final String CALL_ID = "cllid";
	
    /**
     * Optional subscribe attributes: setSubscribeAttribute stores them only when non-empty, so
     * after activation they may read back as null and are passed on that way.
     */
    private static final String SUB_CT = "ct";
    private static final String SUB_REQ_CTS = "rcts";
    private static final String BODY = "body";

	/*
	 * Indicate which RLS mechanism should be used.
	 */
    private static final String RLS_TYPE_INDEX = "rti";
       
    /*
     * Subscribe Fetch flag
    */    
    private static final String SUB_FETCH = "subftc";
    
    // Originally subscribed presence-id (before it gets resolved)
    private static final String ORG_PRESENCE_ID = "orgPresenceId";    
    
  /*
   * The version of the last received RLS Meta Info.
   */
    public static final String LAST_RLMI_VERSION = "lastRlmiVersion";

	/**
	 * Passed to PresenceLogging as the source class of each entry.
	 */
	private static final String CLASS_NAME = SipExpirationManager.class.getName();

	public SipExpirationManager() {
		super();
	}

	public void sessionCreated(SipApplicationSessionEvent ev) {

	}

	/**
	 * Only traces the destroyed session's id at FINE; no presence state is released here.
	 */
	public void sessionDestroyed(SipApplicationSessionEvent ev) {
		if (_logger.isLoggable(Level.FINE)) {
			_logger.log(Level.FINE,
					"SipApplicationSession destroyed , id: \"{0}\" .", ev
							.getApplicationSession().getId());
		}
	}

	public void sessionWillPassivate(SipApplicationSessionEvent ev) {

	}

	/**
	 * SIP Servlet 1.1 callback. Under the 1.0 contract the container ends an application session
	 * without asking the application, so nothing is done here and the session is invalidated.
	 */
	public void sessionReadyToInvalidate(SipApplicationSessionEvent ev) {

	}

	/**
	 * Runs when an application session is activated on this server. A missing PresType returns
	 * early, and a non-numeric one makes parseInt throw NumberFormatException. Types 1 and 2 fall
	 * to default here; subscribe sessions are re-established through the SIP session activation
	 * callback instead.
	 */
	public void sessionDidActivate(SipApplicationSessionEvent ev) {

		SipApplicationSession appSession = ev.getApplicationSession();

		LogTrxHelper.setTrxId(appSession.getId());

		String typeStr = (String) appSession
				.getAttribute("PresType");

		if (_logger.isLoggable(Level.FINEST)) {
			PresenceLogging
					.log(
							Level.FINEST,
							CLASS_NAME,
							"SipApplicationSession was activate ! SipApplicationSessionID:{0} , Type:{1}",
							new Object[] { appSession.getId(), typeStr });
		}

		if (typeStr == null) {
			return;
		}

		int type = Integer.parseInt(typeStr);

		switch (type) {
		case 0:
			PresenceLogging.log(Level.FINEST, CLASS_NAME,
					"invalidate SipApplicationSessionID:{0}", appSession
							.getId());
			// this Application session was used by the ProxySubscription
			// Manager to inform on the Session expiration
			// There is no reason to handle this session condition
			// We will invalidate the session explicitly to remove it
			// from the application session map
			appSession.invalidate();
			break;
		case 3:
			// Type 3 is an external-provider session whose subscriber must be moved to this
			// server.
			handleXProviderAppSessionActiviate(appSession);
			break;
		case 4:
			// Type 4 continues into default, which only breaks.
			handleGLMSAppSessionActiviate(appSession);
		default:
			break;
		}

	}

	/**
	 * handling Reregister not implemented yet
	 * 
	 * @param appSession
	 */
	private void handlePublishExpiration(SipApplicationSession appSession) {
		// The application session id serves as the transaction id here, unlike the subscribe and
		// register handlers, which use the stored SIP session id.
		LogTrxHelper.setTrxId(appSession.getId());
		if (_logger.isLoggable(Level.FINER)) {
			PresenceLogging
					.log(
							Level.FINER,
							CLASS_NAME,
							"SipApplicationSession expired, appSession id={0}, method=MESSAGE_PUBLISH_INDEX",
							appSession.getId());
		}

		// setExpires counts minutes, so the session gets another 3600 minutes rather than ending
		// on expiry. A type 0 session is instead invalidated when it is activated.
		appSession.setExpires(3600);

	}

	/**
	 * Ends an expired subscription. It reads the ids stored by setSubscribeAttribute, gives the
	 * application session one more minute, then asks the presence services to unsubscribe the
	 * from/to pair for the given event. If the presence services cannot be located, it logs and
	 * returns before the extension and before any unsubscribe.
	 */
	private void handleSubscribeExpiration(SipApplicationSession appSession,
			String event) {

		String sipSessionID = (String) appSession.getAttribute(SIP_S_ID);

		LogTrxHelper.setTrxId(sipSessionID);

		String toUri = (String) appSession.getAttribute(TO_URI);
		String fromUri = (String) appSession.getAttribute(FROM_URI);

		if (_logger.isLoggable(Level.FINER)) {
			PresenceLogging
					.log(
							Level.FINER,
							CLASS_NAME,
							"SipSession expired, session id={0}, method=SUBSCRIBE, appSession={1}",
							new Object[] { sipSessionID, appSession.getId() });
		}

		PresenceServicesLocal psLocal = ServiceLocator.getInstance()
				.locatePresenceServices();

		if (psLocal == null) {
			PresenceLogging.log(Level.SEVERE, CLASS_NAME,
					"error.unable.to.locate.ejb", "PresenceServices");
			return;
		}

		/*
		 * Set the expires so the container knows when to timeout
		 */
		appSession.setExpires(1);

		// we have got expired event ! we delete all subscription regarding
		// this session

		UnsubscribeData unsubscribeData = new UnsubscribeData(fromUri, toUri,
				event, sipSessionID);

		psLocal.doUnsubscribe(unsubscribeData, null);

		PresenceLogging.log(Level.FINEST, CLASS_NAME,
				"Execute unsubscribe for session {0}"
				, sipSessionID);

	}

	/**
	 * Runs when a SIP session is activated. Only type 1 (subscribe) sessions are rebuilt and every
	 * other stored type is ignored; as in the application-session variant, a missing PresType
	 * returns early.
	 */
	public void sessionDidActivate(SipSessionEvent ev) {

		SipSession sipSession = ev.getSession();

		LogTrxHelper.setTrxId(sipSession.getId());

		SipApplicationSession appSession = sipSession.getApplicationSession();

		String typeStr = (String) appSession
				.getAttribute("PresType");

		if (_logger.isLoggable(Level.FINEST)) {
			PresenceLogging
					.log(
							Level.FINEST,
							CLASS_NAME,
							"SipSession was activate ! SipSessionId:{0} , SipApplicationSessionID:{1} , Type:{2}",
							new Object[] { sipSession.getId(),
									appSession.getId(), typeStr });
		}

		if (typeStr == null) {
			return;
		}

		int type = Integer.parseInt(typeStr);

		switch (type) {
		case 1:

			handleSubscribeSessionActiviate(appSession, sipSession);
			break;

		default:
			break;
		}

	}

	/**
	 * Rebuilds a subscription after activation from the dialog and the stored attributes. The
	 * dialog's local party becomes the to-presence-id and its remote party the from-presence-id.
	 */
	private void handleSubscribeSessionActiviate(
			SipApplicationSession appSession, SipSession sipSession) {

		if (_logger.isLoggable(Level.FINEST)) {
			PresenceLogging
					.log(
							Level.FINEST,
							CLASS_NAME,
							"Subscribe SipSession was activate ! SipSessionId:{0} ",
							sipSession.getId());
		}

		// get From, To, event and id and resubscribe
		String event = (String) appSession.getAttribute("Event");

		String sipSessionID = sipSession.getId();

		String toUri = SipUtil.uri2PresenceId(sipSession.getLocalParty()
				.getURI());

		String fromUri = SipUtil.uri2PresenceId(sipSession.getRemoteParty()
				.getURI());

        // Retrieve sip session attributes
        String originalToPresenceId = (String) appSession.getAttribute(ORG_PRESENCE_ID);
        String ct = (String) appSession.getAttribute(SUB_CT);
        Collection rcts = (Collection) appSession.getAttribute(SUB_REQ_CTS);
        String body = (String) appSession.getAttribute(BODY);
        // rlsType must be present because it is unboxed below; setSubscribeAttribute always stores
        // it, so sessions set up through that method satisfy this.
        Integer rlsType = (Integer) appSession.getAttribute(RLS_TYPE_INDEX); 
        // setSubscribeAttribute always stores the fetch flag as a Boolean, so this cast matches
        // what it wrote.
        Boolean fetch = (Boolean) appSession.getAttribute(SUB_FETCH);

        
		if (_logger.isLoggable(Level.FINER)) {
			PresenceLogging
					.log(
							Level.FINER,
							CLASS_NAME,
                            "Subscribte session activate ! create new subscription , parameter: FROM_URI:{0}, TO_URI:{1}, EVENT:{2}, RLS_TYPE:{3}, CTS:{4}, CT:{5} , BODY:{6} , REQUEST_ID:{7}",
                            new Object[] { fromUri, toUri, event, rlsType, rcts, ct, body, sipSessionID });
		}
        SubscribeData subscribeData = new SubscribeData(fromUri, toUri, event, fetch, rlsType, rcts, ct, body, sipSessionID, true);

        // do not set last RLMI in case of XCAP
        if (rlsType.intValue() != 1) {
          // Restore last RLMI version from AS to SubscribeData
          Object lastRlmiVersion = appSession.getAttribute(LAST_RLMI_VERSION);
          // Only a stored version is restored, and it must be a Long or the cast throws
          // ClassCastException; RLS type 1 skips this step entirely.
          if (lastRlmiVersion != null) {
            subscribeData.setLastRlmiVersion(((Long) lastRlmiVersion).longValue());
          }
        }
        
        // Add originally subscribed presence-id (before it gets resolved)
        subscribeData.setOriginalSubscribedPresenceId(originalToPresenceId);
        
		// The SIP session is registered in SipSessionMap before doSubscribe is called, so it is
		// already mapped while the new subscription is processed.
		SipSessionMap.instance().registerSipSession(sipSession);

		// The subscription is re-created with SipNotifyListener's shared instance as its listener.
		ServiceLocator.getInstance().locatePresenceServices().doSubscribe(
				subscribeData, null, SipNotifyListener.getInstance());

	}

	/**
	 * 
	 * This method is called immediately after the container fails-over the Sip
	 * Stack from peer to peer
	 * 
	 * @param appSession -
	 *            The current session that is migrated from the failed peer
	 */
	private void handleXProviderAppSessionActiviate(
			SipApplicationSession appSession) {
		// These attributes must already be on the session; a missing isManagingServer makes the
		// unboxing throw NullPointerException.
		String presenceId = (String)appSession.getAttribute("presenceId");
		String presenceEvent = (String)appSession.getAttribute("presenceEvent");
		// serverId still holds the previous owner's id at this point. It is passed to
		// replaceXProviderSubscriber before being overwritten below with this server's id.
		String serverId = (String)appSession.getAttribute("serverId");
		boolean isManaging = ((Boolean)appSession.getAttribute("isManagingServer")).booleanValue();
		XProviderManager.instance().replaceXProviderSubscriber(presenceId, presenceEvent, serverId, isManaging, appSession);
		
		if (_logger.isLoggable(Level.FINEST)) {
			PresenceLogging.log(Level.FINEST, CLASS_NAME,
					"Updating server id application session attribute, appSession={0}",
					appSession.getId());
		}

		// Records this server as the owner, so a later activation elsewhere reads this id as the
		// previous one.
		appSession.setAttribute("serverId", ServerIdGenerator.getServerUniqueId());
		ProviderSubscribeRequestManager manager = ProviderSubscribeRequestManager.instance();
		@SuppressWarnings("unchecked")
		Iterator iter = (Iterator) appSession.getSessions("SIP");
		// Each SIP session of the migrated application session is handed to the provider subscribe
		// request manager, after the server id has already been updated.
		while(iter.hasNext()) {
			SipSession sipSession = (SipSession) iter.next();
			PresenceLogging.log(Level.FINEST, CLASS_NAME,
					"Update migrated external provider sip session, sipSession={0}",
					sipSession.getId());
			manager.updateSessionAfterFailover(sipSession);
		}
	}

	/**
	 * GLMS subscription sessions are not restored on activation; they are invalidated straight
	 * away.
	 */
	private void handleGLMSAppSessionActiviate(
			SipApplicationSession appSession) {
		PresenceLogging.log(Level.FINEST, CLASS_NAME,
				"Invalidating GLMS subscription application session, appSession={0}",
				appSession.getId());
		appSession.invalidate();
	}
	

    
    public void sessionWillPassivate(SipSessionEvent ev) {

	}

	/**
	 * We Only Support SUBSCRIBE Session Expires for now
	 * 
	 * @param appSession
	 */
	public static void setSubscribeAttribute(SipApplicationSession appSession,
	                                         String sipSessionId,
	                                         String presenceIDFrom,
	                                         String presenceIDTo,
	                                         String originalIDTo,
	                                         String event,
	                                         int rlsType,
	                                         String ct,
	                                         Collection cts,
	                                         String body,
	                                         boolean isFetch,
	                                         int expiration) {

		/*
		 * Convert the expiration from seconds to minutes; the application
		 * session expires after at least 1 minute.
		 */
		int exp = expiration/ 60;
		// Integer division truncates. For example, 30 or 59 seconds give 0, which is raised to 1
		// minute; 90 gives 1 and 3600 gives 60.
		if (exp == 0)
			exp = 1;
		appSession.setExpires(exp);
		// isFetch is autoboxed, so SUB_FETCH always holds a Boolean, which
		// handleSubscribeSessionActiviate casts back.
		appSession.setAttribute(SUB_FETCH, isFetch);

		appSession.setAttribute(SIP_S_ID, sipSessionId);

		appSession.setAttribute(TO_URI, presenceIDTo);
		appSession.setAttribute(ORG_PRESENCE_ID, originalIDTo);
		
		appSession.setAttribute(FROM_URI, presenceIDFrom);

		appSession.setAttribute("Event", event);

		// Marks the session as type 1, so both expiry and SIP session activation route it to the
		// subscribe handlers.
		appSession.setAttribute("PresType", "1");

		appSession.setAttribute(RLS_TYPE_INDEX, new Integer(rlsType));

		// maintain the absolute expiration time in seconds
        long expiredTime = expiration + System.currentTimeMillis() / 1000;
        // subExpTime is the absolute expiry in epoch seconds. For example, 3600 requested at
        // 1000000 seconds gives 1003600. It keeps second precision, unlike the minute-based
        // container expiry.
        appSession.setAttribute("subExpTime", new Long(expiredTime));

        
		if (_logger.isLoggable(Level.FINEST)) {
			_logger
					.log(
							Level.FINEST,
							"setSubscribeAttribute: setting attribute on AppSession: id:{0} , TO-URI:{1} , FROM-URI:{2} , fetch:{3} , event:{4} , type:{5} ,rls:{6}",
							new Object[] { sipSessionId, presenceIDTo,
									presenceIDFrom, String.valueOf(isFetch),
									event, "1",
									String.valueOf(rlsType) });
		}

		// Set content-type 'ct' attribute in session
        if (ct != null && !"".equals(ct)) {
            // A null or empty ct leaves any previously stored ct attribute in place rather than
            // removing it; the same holds for cts and body below.
            appSession.setAttribute(SUB_CT, ct);
            if (_logger.isLoggable(Level.FINEST)) {
	            _logger.log(Level.FINEST, 
	                        "setSubscribeAttribute: setting attribute on AppSession: CT:{0}", 
	                        ct);
            }
        }

		// Set request content-types attribute 'rcts' in session
        if (cts != null && !cts.isEmpty()) {
            appSession.setAttribute(SUB_REQ_CTS, cts);
            if (_logger.isLoggable(Level.FINEST)) {
            	_logger.log(Level.FINEST, 
    	                "setSubscribeAttribute: setting attribute on AppSession: SUB_REQ_CTS:{0}",
    	                cts);     
			}
        }
        
        // Set body 'body' attribute in session
        if (body != null && !"".equals(body)) {
            appSession.setAttribute(BODY, body);
            if (_logger.isLoggable(Level.FINEST)) {
                _logger.log(Level.FINEST, 
                            "setSubscribeAttribute: setting attribute on AppSession: BODY:{0}", 
                            body);
            }
        }
        
	}

	/**
	 * Set Register Session timeout attributes
	 * 
	 * @param req
	 */
	public static void setRegisterAttributes(SipServletRequest req,
			int effectiveExpiration, int seq) {

		// Stores everything handleRegisterExpiration later reads to report a lapsed registration.
		SipSession sipSession = req.getSession();

		SipApplicationSession appSession = req.getApplicationSession();

		String sipSessionID = sipSession.getId();

		String toUri = SipUtil.getToPresenceId(req);

		String fromUri = SipUtil.getFromPresenceId(req);

		String callID = req.getCallId();
		// Converts seconds to minutes with truncation, so an effective expiration under 60 seconds
		// yields 0.
		int expiration = effectiveExpiration / 60;

		if (_logger.isLoggable(Level.FINER)) {
			PresenceLogging
					.log(
							Level.FINER,
							CLASS_NAME,
							"Add Attribute to session id={0}, method=REGISTER, appSession={1}, expiration={2}",
							new Object[] {req.getSession().getId(), appSession.getId(), new Integer(expiration)});
		}

		// For 0, setExpires is skipped and the container's existing expiry stays. The full value
		// in seconds is still recorded under Expires.
		if (expiration != 0)
			appSession.setExpires(expiration);

		appSession.setAttribute("Expires", String.valueOf(effectiveExpiration));
		// Type 2 routes this session's expiry to handleRegisterExpiration.
		appSession.setAttribute("PresType", "2");
		appSession.setAttribute("PresSeq", String.valueOf(seq));
		appSession.setAttribute(SIP_S_ID, sipSessionID);
		appSession.setAttribute(TO_URI, toUri);
		appSession.setAttribute(FROM_URI, fromUri);
		appSession.setAttribute(CALL_ID, callID);
	}

	/**
	 * Reports a lapsed registration to the register services. If they return a positive expiration
	 * in seconds, it extends the application session instead of leaving it to expire. If the
	 * register services cannot be found, or Expires or PresSeq is missing, it returns without
	 * extending.
	 */
	private void handleRegisterExpiration(SipApplicationSession appSession) {

		String sipSessionID = (String) appSession.getAttribute(SIP_S_ID);

		LogTrxHelper.setTrxId(sipSessionID);

		String toUri = (String) appSession.getAttribute(TO_URI);

		String fromUri = (String) appSession.getAttribute(FROM_URI);

		String expiresStr = (String) appSession.getAttribute("Expires");

		String seq = (String) appSession.getAttribute("PresSeq");

		String callId = (String) appSession.getAttribute(CALL_ID);

		PresenceLogging
				.log(
						Level.FINER,
						CLASS_NAME,
						"SipSession expired, session id={0}, method=REGISTER, appSession={1}",
						new Object[] { sipSessionID, appSession.getId() });

		RegisterServicesLocal registerServices = ServiceLocator.getInstance()
				.locateRegisterServices();
		if (registerServices == null) {
			PresenceLogging.log(Level.SEVERE, CLASS_NAME,
					"error.unable.to.locate.ejb", "RegisterServices");
			return;
		}

		if ((expiresStr == null) || (seq == null)) {
			return;
		}

		int expires = Integer.parseInt(expiresStr);

		ExpiredRegisterData registerData = new ExpiredRegisterData(fromUri,
				toUri, callId, Integer.parseInt(seq), expires, sipSessionID);
		int newExpiration = registerServices.onRegisterExpired(registerData);

		// For example, a stored Expires of 3600 and a newExpiration of 7200 give an extension of
		// 3600 seconds, which becomes 60 minutes.
		if (newExpiration > 0) {
			// now we "renew" the subscriptions by extending the Application
			// Session expiration.
			// subtract the original time to get the amount by which to extend
			int extendExpires = newExpiration - expires;
			// This is in seconds; convert to minutes
			extendExpires = extendExpires / 60;
			PresenceLogging
					.log(
							Level.FINEST,
							CLASS_NAME,
							"Register session expired , try to extend session by: \"{0}\" minutes, expired header: \"{1}\" seconds",
							new Object[] { String.valueOf(extendExpires),
									String.valueOf(newExpiration) });

			// setExpires returns the minutes the container actually grants, which may differ from
			// the request. That returned value is what gets logged.
			extendExpires = appSession.setExpires(extendExpires);
			// After this, Expires is replaced by newExpiration, so the next renewal subtracts from
			// the new value.
			String extendExpiresStr = String.valueOf(extendExpires);
			PresenceLogging
					.log(
							Level.FINEST,
							CLASS_NAME,
							"Register session expired , session is extended by: \"{0}\" ,minutes",
							extendExpiresStr);

			// UPDATE "Expires" ATTRIBUTE --
			appSession.setAttribute("Expires", String.valueOf(newExpiration));
		}

	}
	
	/**
	 * Extends provider sessions (types 3 and 4) by 60 minutes on each expiry until the
	 * providerInvalidateSession attribute is set; once it is set, the session is not extended.
	 */
	private void handleProviderSessionExpiration(SipApplicationSession appSession) {
		LogTrxHelper.setTrxId(appSession.getId());
		if (_logger.isLoggable(Level.FINER)) {
			PresenceLogging.log(Level.FINER, CLASS_NAME,
					"SipApplicationSession expired, appSession id={0}, method=MESSAGE_PROVIDER_APP_SESSION_INDEX",
					appSession.getId());
		}
		if (appSession.getAttribute("providerInvalidateSession") == null){
			PresenceLogging.log(Level.FINEST, CLASS_NAME,
					"Extending SipApplicationSession expiration, appSession id={0}",
					appSession.getId());
			appSession.setExpires(60);
		}
	}

	/**
	 * Container callback on expiry. It dispatches on PresType to the handler that extends the
	 * session or cleans up after it. Event is read for every type but only used by the subscribe
	 * handler.
	 */
	public void sessionExpired(SipApplicationSessionEvent ev) {

		SipApplicationSession appSession = ev.getApplicationSession();
		String appSessionId = appSession.getId();

		if (_logger.isLoggable(Level.FINER)) {
			_logger.log(Level.FINER,
					"SipApplicationSession expired ,appSession={0} .",
					appSessionId);
		}

		String type = (String) appSession
				.getAttribute("PresType");

		String event = (String) appSession.getAttribute("Event");
		if (_logger.isLoggable(Level.FINEST)) {
			_logger.log(
					Level.FINEST,
					"SipApplicationSession expiration, appSession={0}, method type={1} , event={2}.",
					new Object[] { appSessionId, type, event });
		}

		// Sessions without a type are logged and not extended by this listener.
		if (type == null) {
			if (_logger.isLoggable(Level.FINEST)) {
				_logger
						.log(
								Level.FINEST,
								"SipApplicationSession expiration - no type define !, appSession={0}, method type={1} ",
								new Object[] { appSessionId, type });
			}
			return;
		}

		int msgType = Integer.parseInt(type);

		switch (msgType) {
		case 0:
			handlePublishExpiration(appSession);
			break;
		case 1:
			handleSubscribeExpiration(appSession, event);
			break;
		case 2:
			handleRegisterExpiration(appSession);
			break;
		case 3:
		case 4:
			// Provider types continue into default, which only breaks.
			handleProviderSessionExpiration(appSession);

		default:
			break;
		}
	}
}
