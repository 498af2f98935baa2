/*
 * Receives NOTIFY requests and responses on the dialogs of outgoing subscriptions and routes each
 * one by the message type stored on its application session: 3 means an external-provider
 * subscription and 4 means a group-list (GLS) subscription. An active external-provider NOTIFY
 * becomes a publish or an unpublish to the presence service, registered under a new request id.
 * Group-list NOTIFYs are passed to GlsUtils. A 2xx response to a subscription sets a timer to
 * resubscribe before it expires. Other responses schedule a retry after the configured interval
 * or, for some GLS failures, cancel the session.
 */
package com.ibm.workplace.presence.siplets;

import com.ibm.wkplc.presence.configuration.HiddenConfiguration;
import com.ibm.wkplc.presence.management.ServerIdGenerator;
import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.wkplc.presence.util.logging.LogTrxHelper;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.datamodel.PublishData;
import com.ibm.workplace.presence.api.datamodel.UnpublishData;
import com.ibm.workplace.presence.api.service.PresenceServicesLocal;
import com.ibm.workplace.presence.api.service.SegmentIdFactory;
import com.ibm.workplace.presence.provider.ProviderSubscribeRequestManager;
import com.ibm.workplace.presence.rls.GlsUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipServlet;
import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipServletResponse;
import javax.servlet.sip.SipSession;
import javax.servlet.sip.TimerService;

public class NotifySiplet extends SipServlet 
{
	/**
	 * Used here only for isLoggable checks, so the costly log arguments are built only when
	 * needed; the log lines themselves go through PresenceLogging.
	 */
	private final static Logger _logger = Logger.getLogger(loadClass("com.ibm.workplace.presence.siplets.NotifySiplet").getName(), "com.ibm.wkplc.presence.resource.messages");
	private final static String CLASS_NAME = NotifySiplet.class.getName();

	// override notify in sip servlet
	@Override
	protected void doNotify(SipServletRequest req) throws ServletException,	IOException {

		try
		{
			// The SIP session id becomes the logging transaction id before anything else, so every
			// log line written for this NOTIFY carries it.
			String id = req.getSession().getId();
					
			LogTrxHelper.setTrxId(id);
	
			// for logging
			if (_logger.isLoggable(Level.FINER)) {
				// The header dump is built only when FINER is enabled, because walking every
				// header for each NOTIFY would otherwise be wasted work.
				StringBuffer s = new StringBuffer(100);
	
				// print the headers of the notify
				s.append("\n\n#---------------- Notify message headers ----------------------------------------\n");
	
				Iterator i = req.getHeaderNames();
				while (i.hasNext()) {
					String name = (String) i.next();
					s.append("\n# ");
					s.append(name);
					s.append(": ");
					s.append(req.getHeader(name));
				}
				s.append("\n#---------------------------------------------------------------------------------------\n\n");
				PresenceLogging.log(Level.FINER, CLASS_NAME, s.toString());
			}
	
			// perform basic validation of incoming request
			if (!SipUtil.basicValidate(req)) {
				PresenceLogging.log( Level.FINE, CLASS_NAME,  "Bad Request--> SipUtil.basicValidate(req) == false");
				return;
			}
	
			SipApplicationSession appSession = req.getApplicationSession();
			// The type was stored as a string on the application session when the subscription was
			// set up; without it the dialog cannot be routed, so the NOTIFY goes no further.
			String type = (String) appSession.getAttribute(PresenceConst.MESSAGE_TYPE_ATTRIBUTE);
	
			// if we can't find the type then this is an error
			if (type == null) {
				PresenceLogging.log( Level.FINE, CLASS_NAME,  "Ignoring notification, appSession={0}, no method type.", appSession.getId());
				return;
			}
	
			SipSession sipSession = req.getSession();
			// check if the transaction already terminated
			String providerName = (String)sipSession.getAttribute(PresenceConst.PROVIDER_NAME);
			String presenceId = (String)sipSession.getAttribute(PresenceConst.PROVIDER_REQ_TO);
			// The request manager is looked up by provider name and target presence id from the
			// SIP session. A NOTIFY for a request it no longer holds is still answered 200 OK, so
			// the notifier gets a final response, but its content is discarded.
			if (!ProviderSubscribeRequestManager.instance().isRequestExists(
					providerName, presenceId)) {
				if (_logger.isLoggable(Level.FINE)) {
					PresenceLogging.log(Level.FINE, CLASS_NAME,
							"Can not handle notification, transaction already terminated " 
							+ ", presenceId = {0}, provider = {1}", new Object[]{presenceId, providerName});
				}
				SipUtil.sendResponse(req, SipServletResponse.SC_OK, null);
				return;
			}
	
			// otherwise, switch on type
			int msgType = Integer.parseInt(type);
			switch (msgType) {
			// NOTIFY received on application dialog of xProvider SUBSCRIBE 
			case PresenceConst.MESSAGE_XPROVIDER_APP_SESSION_INDEX:
				PresenceLogging.log(Level.FINER, CLASS_NAME,
							"Handle xProvider subscription notification.");
				handleXProviderNotification(req);
				break;

			// NOTIFY received on application dialog of RLS SUBSCRIBE 
			case PresenceConst.MESSAGE_GLMS_APP_SESSION_INDEX:
				PresenceLogging.log(Level.FINER, CLASS_NAME,"Handle GLMS subscription notification.");
				handleGlsNotification(req);
				break;
			}
		}
		catch (IllegalStateException e)
		{
			// The servlet session methods throw IllegalStateException once a session is
			// invalidated; in that case the message is only logged and not processed.
			PresenceLogging.log( Level.FINE, CLASS_NAME,  "Warning, Can not get access session from NotifySiplet object got java.lang.IllegalStateException");
		}
	}
		
	// override doResponse in servlet
	@Override
	protected void doResponse(SipServletResponse resp) throws ServletException, IOException {
		try
		{
			SipApplicationSession appSession = resp.getApplicationSession();
			String type = (String) appSession.getAttribute(PresenceConst.MESSAGE_TYPE_ATTRIBUTE);
			
			// The transaction id is set after the type lookup here, so a failure in that lookup is
			// logged without it.
			LogTrxHelper.setTrxId(resp.getSession().getId());
			
			// if we can't find the type then this is an error
			if (type == null) {
				PresenceLogging.log( Level.FINE, CLASS_NAME,  "Ignoring response, appSession={0}, no method type.", appSession.getId());
				return;
			}
	
			SipSession sipSession = resp.getSession();
			// A session carrying the invalidate marker belongs to an unsubscribe, so its response
			// is only logged, and no resubscribe timer or retry is set.
			if (sipSession.getAttribute(PresenceConst.PROVIDER_INVALIDATE_SESSION) != null) {
				if (_logger.isLoggable(Level.FINER)) {
					PresenceLogging.log(Level.FINER, CLASS_NAME, 
							"Response for unsubscribe request: appSessionId:\"{0}\"",
								resp.getApplicationSession().getId());
				}
				return;
			}
			// otherwise, switch on type
			int msgType = Integer.parseInt(type);
			switch (msgType) {
			// response received on application dialog of provider subscribe request 
			case PresenceConst.MESSAGE_XPROVIDER_APP_SESSION_INDEX:
				PresenceLogging.log( Level.FINEST, CLASS_NAME,  "Handle xProvider subscription response.");
				handleXProviderResponse(resp);
				break;
	
			// response received on application dialog of RLS SUBSCRIBE 
			case PresenceConst.MESSAGE_GLMS_APP_SESSION_INDEX:
				PresenceLogging.log( Level.FINEST, CLASS_NAME,  "Handle GLS subscription response.");
				handleGlsResponse(resp);
				break;
			}
		}
		catch (IllegalStateException e)
		{
			PresenceLogging.log( Level.FINE, CLASS_NAME,  "Warning, Can not get access session from NotifySiplet object got java.lang.IllegalStateException");
		}
	}
		
	// handles notifications received for xProvider SUBSCRIBE requests
	private void handleXProviderNotification(SipServletRequest req)
	{
		// Only the state value before any parameters is compared, so "active" carrying parameters
		// counts as active. In the active branch no response is sent here; the request is handed on with
		// requestId.
		String subscriptionState = req.getHeader(PresenceConst.SUBSCRIPTION_STATE);
		if (subscriptionState.split(";")[0].trim().equalsIgnoreCase("active"))
		{
			// Without the presence service the NOTIFY cannot be stored, so it is refused with 500
			// instead of being accepted.
			PresenceServicesLocal psLocal = ServiceLocator.getInstance().locatePresenceServices();
			
			if (psLocal == null)
			{
				PresenceLogging.log( Level.SEVERE, CLASS_NAME, "error.unable.to.locate.ejb", "PresenceServices");
				SipUtil.sendResponse(req,SipServletResponse.SC_SERVER_INTERNAL_ERROR,null);
				return;
			}
			
			// preserve the request so we can use in any reponses
			String requestId = SegmentIdFactory.instance().generateUniqueRequestId(ServerIdGenerator.getServerUniqueId());
 			SipSession sipSession = req.getSession();
			String xProviderName = (String)sipSession.getAttribute(PresenceConst.PROVIDER_NAME);
			
	    	SipRequestMap.instance().addServletRequest(requestId, req);

	    	// for xProviders, add the registered segment specific to the externalProvider
			String segmentId = SegmentIdFactory.instance().generateFixedSegmentId(xProviderName);

			String body = SipUtil.getBodyAsString(req);
			// A non-empty body is published with the request's content type. A null or empty body
			// withdraws the provider's segment through an unpublish instead.
			if (body != null && body.length() != 0) {
				PublishData publishData = new PublishData(
						SipUtil.getToPresenceId(req), 
						SipUtil.getFromPresenceId(req), 
						SipUtil.getEvent(req), 
						0, 
						segmentId, 
						req.getContentType(), 
						body,
						requestId);
				psLocal.doPublish(publishData, SipRequestCompletionListener.getInstance());
			} else {	
				UnpublishData unpublishData = new UnpublishData(
						SipUtil.getToPresenceId(req),
						SipUtil.getFromPresenceId(req), 
						SipUtil.getEvent(req), 
						segmentId,
						requestId);
				psLocal.doUnpublish(unpublishData, SipRequestCompletionListener.getInstance());
			}
		}
		else
		{
			// Any other state, such as "pending" or "terminated" with parameters, is acknowledged
			// with 200 OK, and nothing is published.
			PresenceLogging.log( Level.FINER, CLASS_NAME,  "Notification ignored, state is not active...");
			SipUtil.sendResponse(req,SipServletResponse.SC_OK,null);
		}
	}
	
	/**
	 * Only statuses from 200 to 299 count as success and pass the response's Expires value on.
	 * Every other status, including a provisional one below 200, goes to handleErrorResponse.
	 */
	private void handleXProviderResponse(SipServletResponse res) {
		int status = res.getStatus();
		
		if (_logger.isLoggable(Level.FINER)) {
			PresenceLogging.log(Level.FINER, CLASS_NAME,
							"Response for external provider: appSessionId:\"{0}\"" +
							" status:\"{1}\" expiration:\"{2}\"",
							new Object[]{
								res.getApplicationSession().getId(),
								String.valueOf(status),
								String.valueOf(res.getExpires())});
		}
		
		SipApplicationSession appSession = res.getApplicationSession();
		SipSession sipSession = res.getSession();
		if (status >= SipServletResponse.SC_OK && status < SipServletResponse.SC_MULTIPLE_CHOICES) {
			int effectiveExpiration = res.getExpires();
			handleOkResponse(appSession, sipSession, effectiveExpiration);
		} else {
			handleErrorResponse(appSession, sipSession);
		}
	}
	
	/**
	 * The resubscribe comes 30 seconds before the granted expiry. For example, Expires 3600 gives
	 * a 3570-second timer. A value of 30 or lower, including a negative one, keeps the configured
	 * external subscribe interval.
	 */
	private void handleOkResponse(SipApplicationSession appSession, SipSession sipSession, int effectiveExpiration) {
		int timeout = HiddenConfiguration.getInstance().getExternalSubscribeInterval();
		
		// resubscribe 30 seconds before the subscription expires
		if (effectiveExpiration > 30) {
			timeout = effectiveExpiration 
					- 30;
		} else {
			if (_logger.isLoggable(Level.FINE)) {
				PresenceLogging.log(Level.FINE, CLASS_NAME,
						"Effictive expiration too low, excecte resubscribe using default expiration, {0} seconds",
						String.valueOf(timeout));
			}
		}
		createTimer(appSession, sipSession.getId(), timeout);
	}
	
	/**
	 * The session is marked with the create-new-request attribute before the retry timer is set,
	 * so the marker is already present when the timer fires.
	 */
	private void handleErrorResponse(SipApplicationSession appSession, SipSession sipSession) {
		sipSession.setAttribute(PresenceConst.PROVIDER_CREATE_NEW_REQUEST, "");
		
		int timeout = HiddenConfiguration.getInstance().getExternalSubscribeInterval();
		createTimer(appSession, sipSession.getId(), timeout);
	}
	
	private void createTimer(SipApplicationSession appSession, String sipSessionId, int timeout) {
		// The timer service is read from the servlet context under the standard attribute name.
		// The timeout is given in seconds and multiplied by 1000 for the millisecond API, so 3570
		// becomes 3570000. The timer is persistent and carries the SIP session id as its info
		// object.
		TimerService timerService = (TimerService) getServletContext().getAttribute("javax.servlet.sip.TimerService");
		
		// set timer to kick off the next SUBSCRIBE
        timerService.createTimer(appSession, timeout * 1000, true, sipSessionId);
        
        if (_logger.isLoggable(Level.FINEST) ) {
        	PresenceLogging.log( Level.FINEST, CLASS_NAME,  
        			"Set timer of sip session id:\"{0}\" expiration to be:\"{1}\" seconds",
        			new Object[]{sipSessionId, String.valueOf(timeout)});
        }
	}
	
	/*
	 * handle response to GL subscribe requests
	 */
	private void handleGlsResponse(SipServletResponse resp)
	{
		int status = resp.getStatus();
		
		if (_logger.isLoggable(Level.FINER)) 
		{

			PresenceLogging.log( Level.FINER, CLASS_NAME,  "Received GLS response, appSession={0}, ResponseStatus={1}.", 
					new Object[]{resp.getApplicationSession().getId(), new Integer(status)});			
		}
		
		SipApplicationSession appSession = resp.getApplicationSession();
		SipSession sipSession = resp.getSession();
		// A 2xx response reschedules just as on the external-provider path. A failure first
		// reports the group as unavailable. Statuses 404, 403, 489 and 423 then cancel the GLS
		// session outright, while any other failure, such as 500, keeps the session and retries
		// after the configured interval.
		if (status >= SipServletResponse.SC_OK && status < SipServletResponse.SC_MULTIPLE_CHOICES) {
			int effectiveExpiration = resp.getExpires();
			handleOkResponse(appSession, sipSession, effectiveExpiration);
		} else {
			GlsUtils.notifyUnavailableGroup(resp);
			
			if (status == SipServletResponse.SC_NOT_FOUND ||
					status == SipServletResponse.SC_FORBIDDEN ||
							status == PresenceConst.BAD_EVENT ||
									status == SipServletResponse.SC_INTERVAL_TOO_BRIEF) {
				GlsUtils.cancelGlsSipSession(resp);
			} else {
				handleErrorResponse(appSession, sipSession);
			}
		}
	}

	/*
	 * handles notifications received for GLS SUBSCRIBE requests
	 */
	private void handleGlsNotification(SipServletRequest req) {
		// All GLS NOTIFY processing, including any response to the request, is left to GlsUtils.
		GlsUtils.handleGlsNotification(req);
	}

	/**
	 * Resolves the class by name for the logger. A ClassNotFoundException is wrapped in a
	 * NoClassDefFoundError and rethrown through sneakyThrow, which casts to an unchecked type
	 * parameter so that any Throwable leaves without a throws clause.
	 */
	static Class loadClass(String className) {
		try
		{
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {throw new NoClassDefFoundError().initCause(e);} 
		}
		catch (Throwable __ex) { throw sneakyThrow(__ex); }
	}
	@SuppressWarnings("unchecked") private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T {throw (T)x;}
}
