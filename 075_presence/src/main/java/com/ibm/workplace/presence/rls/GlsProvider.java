/*
 * Forwards presence subscribe and unsubscribe requests to one fixed SIP address, registering each
 * with ProviderSubscribeRequestManager under the provider name "GLMS". doSubscribe finds the
 * presentity node for the id and returns early when its presence has the GLMS formation reason.
 * Otherwise it creates a fresh SIP application session and asks the manager for a subscribe
 * request that accepts xcap-diff bodies. doUnsubscribe asks for an unsubscribe only when the
 * manager already holds a request for the same provider name and id. Manager failures are logged
 * at SEVERE and never rethrown, so callers see a normal return.
 */
package com.ibm.workplace.presence.rls;

import com.ibm.wkplc.presence.management.PresentityNode;
import com.ibm.wkplc.presence.management.SubscriptionManager;
import com.ibm.wkplc.presence.management.SubscriptionManagersMap;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.datamodel.Presence;
import com.ibm.workplace.presence.api.datamodel.PresenceUriImpl;
import com.ibm.workplace.presence.api.rls.RLSNotifyListener;
import com.ibm.workplace.presence.api.rls.RLSRequestCompletionListener;
import com.ibm.workplace.presence.api.rls.RLSServiceProvider;
import com.ibm.workplace.presence.api.rls.RLSServiceSubscribeData;
import com.ibm.workplace.presence.provider.ProviderSubscribeRequestException;
import com.ibm.workplace.presence.provider.ProviderSubscribeRequestManager;
import com.ibm.workplace.presence.siplets.SipUtil;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.sip.SipApplicationSession;

/**
 * The only per-instance state is the target address, set once in the constructor.
 */
public class GlsProvider implements RLSServiceProvider, Serializable {

    private static final long serialVersionUID = 42L;
    
    /**
     * Event value sent on every subscribe and included in the SEVERE error logs.
     */
    private static final String GLMS_EVENT = "ua-profile;profiletype=\"application\"";
	private static final String XCAP_DIFF_TYPE = "application/xcap-diff+xml";
    
	private static final String GLMS_PROVIDER_NAME = "GLMS";
	private static final Logger _logger = Logger.getLogger(GlsProvider.class.getName(), "com.ibm.wkplc.presence.resource.messages");
    private static String CLASS_NAME = GlsProvider.class.getName();
    
    //
	// Members
	//
	private String _address;
	
	/**
	 * The address is the SIP target for every request this instance creates.
	 */
	public GlsProvider(String address){
		_address = address;
	}
	
	@Override
	public void doSubscribe(RLSServiceSubscribeData subscribeData,
                			RLSRequestCompletionListener listener,
                			RLSNotifyListener notifyListener)throws RemoteException {
		
		String presenceId = subscribeData.getPresenceId();
		
		SubscriptionManager subMgr = SubscriptionManagersMap.instance().getSubscriptionManager("presence");
		// The lookup lowercases the id, but the request at 74 uses it as given. The node must
		// already exist, since psNode is dereferenced without a null check.
		PresentityNode psNode = subMgr.getPresentityNode(presenceId.toLowerCase());
		
		Presence presence = psNode.getPresence();
		// Formation reason 1 marks an internal list modification
		if (((PresenceUriImpl)presence).getFormationReason() == PresenceUriImpl.FORMATION_REASON_GLMS) {
			PresenceLogging.log(Level.FINEST, CLASS_NAME,
			          "No need to subscribe to GLMS on internal list modifications. ToPresenceId = \"{0}\"",presenceId);
			return;
		}
		
		if (_logger.isLoggable(Level.FINEST)) {
			PresenceLogging.log(Level.FINEST, CLASS_NAME,
		          "Subscribe to GLMS. GLMS provider Sip address=\"{0}\", toPresenceId=\"{1}\"",
		          new Object[] {_address, presenceId});
		}
		
		// The session is created before the try block, so if the request fails it is simply left
		// to expire.
		SipApplicationSession appSession = createGlmsAppSession(presenceId);

		try {

			String toPresenceId = subscribeData.getPresenceId();

			ArrayList acceptedTypes = new ArrayList();
			acceptedTypes.add(XCAP_DIFF_TYPE);

			// The provider name and id passed here are the key that isRequestExists and
			// createUnsubscribeRequest later match on. The subscription asks for a 3600-second
			// expiry.
			ProviderSubscribeRequestManager.instance().createSubscribeRequest(
					GLMS_PROVIDER_NAME, appSession, toPresenceId, _address,GLMS_EVENT, 3600, false, acceptedTypes, null);			

		} catch (ProviderSubscribeRequestException e) {
			if (_logger.isLoggable(Level.SEVERE)) {
				PresenceLogging.log(Level.SEVERE, CLASS_NAME, "error.subscribe.to.rls", new Object[] {
						presenceId, _address, GLMS_EVENT, "Failed to create sip request. ProviderSubscribeRequestException catched."});
			}
		}	
	}

	@Override
	public void doUnsubscribe(RLSServiceSubscribeData subscribeData,
                              RLSRequestCompletionListener listener) throws RemoteException {
		
		String presenceId = subscribeData.getPresenceId();
		if (_logger.isLoggable(Level.FINEST)) {
			PresenceLogging.log(Level.FINEST, CLASS_NAME,
		          "Unsubscribe from GLMS. GLMS provider Sip address=\"{0}\", toPresenceId=\"{1}\"",
		          new Object[] {_address, presenceId});
		}
		
		// Skipping when nothing is registered keeps an unsubscribe for an unknown or already
		// removed id from reaching the manager. The id is matched as given, without lowercasing.
		if (!ProviderSubscribeRequestManager.instance().isRequestExists(GLMS_PROVIDER_NAME, presenceId)) {
			PresenceLogging.log(Level.FINEST, CLASS_NAME,
		           "no requset available for \"{0}\"", presenceId);
			return;
		}
		try {
			
			// Unsubscribe from GLMS
			ProviderSubscribeRequestManager.instance().createUnsubscribeRequest(GLMS_PROVIDER_NAME, presenceId);
			
		} catch (ProviderSubscribeRequestException e) {
			if (_logger.isLoggable(Level.SEVERE)) {
				PresenceLogging.log(Level.SEVERE, CLASS_NAME, "error.unsubscribe.from.rls", new Object[] {
						presenceId, _address, GLMS_EVENT, "Failed to create sip request. ProviderSubscribeRequestException catched."});
			}
		}	
	}
	
	@SuppressWarnings("unchecked")
	public SipApplicationSession createGlmsAppSession(String presenceId) {
		
		SipApplicationSession appSession = SipUtil.getSipServletFactory()
												  .createApplicationSession();
		// The "PresType" attribute tags the session for code that reads it later.
		appSession.setAttribute("PresType", "4");
		// SIP application session expiry is in minutes, so the session lasts 60 minutes unless
		// extended.
		appSession.setExpires(60);

		if (_logger.isLoggable(Level.FINEST)) {
			PresenceLogging.log(Level.FINEST, CLASS_NAME,
					"GLM client creating sip application sesion for presenceId=\"{0}\", presenceEvent=\"{1}\", sessionId=\"{2}\"", 
					new Object[] {
							presenceId, 
							"presence", 
							appSession.getId()});
		}

		return appSession;
	}
}
