package com.ibm.workplace.presence.siplets;

import com.ibm.wkplc.presence.aggregators.AggregatorManagerUtil;
import com.ibm.wkplc.presence.configuration.HiddenConfiguration;
import com.ibm.wkplc.presence.configuration.SystemConfiguration;
import com.ibm.wkplc.presence.management.SubscriptionManager;
import com.ibm.wkplc.presence.management.SubscriptionManagersMap;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.datamodel.Contact;
import com.ibm.workplace.presence.api.datamodel.PresenceErrorCodes;
import com.ibm.workplace.presence.charging.SipChargingInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.sip.Address;
import javax.servlet.sip.ServletParseException;
import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipFactory;
import javax.servlet.sip.SipServletMessage;
import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipServletResponse;
import javax.servlet.sip.SipSession;
import javax.servlet.sip.SipURI;
import javax.servlet.sip.URI;

public class SipUtil {

	private static final String CLASS_NAME = SipUtil.class.getName();
	private static final String WARNING_MESSAGE = "warning.failed.to.respond";

	private static final Logger _logger = Logger.getLogger(CLASS_NAME, "com.ibm.wkplc.presence.resource.messages");

	private static SipFactory _sipServletFactory;
	private static SipChargingInterface _charging = null;

	/**
	 * This function sets the sip servlet factory
	 * @param sf
	 */
	public static void setSipFactory(SipFactory sf) {
		_sipServletFactory = sf;
	}

	/**
	 * This function gets the request Event
	 * @param req
	 */
	public static String getEvent(SipServletRequest req) {
		// Returns the first Event header, or null when there is none.
		return req.getHeader("Event");
	}

	/**
	 * This function gets the <user>@<host> part of the from part of a given
	 * request
	 *
	 * @param req
	 */
	public static String getFromPresenceId(SipServletRequest req) {

		URI fromUri = req.getFrom().getURI();
		return uri2PresenceId(fromUri);
	}

	/**
	 * This method gets the body of the request returning its string
	 * representation
	 *
	 * @param req
	 * @return request body
	 */
	public static String getBodyAsString(SipServletRequest req) {
		String res = null;
		byte[] reqBody = null;
		String encoding = null;
		try {
			reqBody = req.getRawContent();
			encoding = req.getCharacterEncoding();
			// A missing or empty charset falls back to UTF-8. An unknown charset raises
			// UnsupportedEncodingException, an IOException, so it also returns null, as does a
			// request without a body.
			if (encoding == null || "".equals(encoding))
				encoding = "UTF-8";
			if (reqBody != null)
				res = new String(reqBody, encoding);
		} catch (IOException e) {
			PresenceLogging.log(Level.FINE, CLASS_NAME, "Failed to getBodyAsString, {0}", e.getMessage());
			res = null;
		}
		return res;
	}

	/**
	 * This function gets the <user>@<host> part of the to part
	 * of a given request
	 *
	 * @param req
	 */
	public static String getToPresenceId(SipServletRequest req) {
		URI toUri = req.getTo().getURI();
		return uri2PresenceId(toUri);
	}

	/**
	 * This function creates presence id from uri
	 *
	 * @param uri
	 */
	public static String uri2PresenceId(URI uri) {
		String res = null;
		if (uri.isSipURI()) {
			StringBuffer presenceId = new StringBuffer(((SipURI) uri).getUser().length() + ((SipURI) uri).getHost().length() + 2);
			presenceId.append(((SipURI) uri).getUser());
			presenceId.append('@');
			presenceId.append(((SipURI) uri).getHost());
			res = presenceId.toString().toLowerCase();
		}
		// Non-SIP URI
		else {
			res = uri.toString().toLowerCase();
		}

		if (_logger.isLoggable(Level.FINEST)) {
			PresenceLogging.log(Level.FINEST, CLASS_NAME, "URI is : \"{0}\".", res);
		}

		return res;
	}

	/**
	 * This function creates presence id from uri preserver the lower case or
	 * upper case
	 *
	 * @param uri
	 */
	public static String getOriginalToPresenceId(URI uri) {
		String res = null;
		if (uri.isSipURI()) {
			StringBuffer presenceId = new StringBuffer(((SipURI) uri).getUser().length() + ((SipURI) uri).getHost().length() + 2);
			presenceId.append(((SipURI) uri).getUser());
			presenceId.append('@');
			presenceId.append(((SipURI) uri).getHost());
			res = presenceId.toString();
		}
		// Non-SIP URI
		else {
			res = uri.toString();
		}

		if (_logger.isLoggable(Level.FINEST)) {
			PresenceLogging.log(Level.FINEST, CLASS_NAME, "Original URI is : \"{0}\".", res);
		}

		return res;
	}

	/**
	 * This function creates a URI from a string
	 *
	 * @param sipAddress
	 */
	public static URI createURI(String sipAddress) throws ServletParseException {
		// setSipFactory must have run first; the same factory builds the Contact addresses.
		return _sipServletFactory.createURI(sipAddress);
	}

	/**
	 * This function validates a request. Performing some basic validation to a
	 * request - including checking for required headers and making sure no
	 * illegal values were provided for required headers
	 *
	 * @param req
	 */
	static boolean basicValidate(SipServletRequest req) {
		// validate required headers
		if (!validateURIHeaders(req)) {
			return false;
		}
		if (!validateUnsupportedHeaders(req)) {
			return false;
		}

		// validate expires
		String method = req.getMethod();
		if (!validateExpirationHeader(req, method)) {
			return false;
		}

		if (!validateCSeqHeader(req, method)) {
			return false;
		}

		// if a standard expiration value was provided, change it to a value
		// which is divided by 60
		if (req.getExpires() == -1) {
			req.setExpires(getDefaultExpiration(method));
		} else {
			int defaultMaximumExpiration = getDefaultMaximumExpiration(method);
			// if expiration header value is over the default maximum, change it
			// to the default maximum
			if (req.getExpires() > defaultMaximumExpiration) {
				req.setExpires(defaultMaximumExpiration);
			} else {
				// if not, change it to the nearest value divided by 60
				req.setExpires((req.getExpires() / 60) * 60);
			}
		}

		if (!validateEventHeader(req, method)) {
			return false;
		}

		return true;
	}

	private static boolean validateExpirationHeader(SipServletRequest req, String method) {
		// verifying that the expire header is bigger than min expiration period
		int defaultMinimumExpiration = getDefaultMinimumExpiration(method);
		// Only positive values are checked, so 0 (an unsubscribe or removal) and -1 (no header)
		// always pass. A too-short interval is answered 423 with Min-Expires in seconds.
		if (req.getExpires() > 0 && req.getExpires() < defaultMinimumExpiration) {
			if (_logger.isLoggable(Level.FINE)) {
				PresenceLogging.log(Level.FINE, CLASS_NAME, "Bad Request--> req.getExpires() < PresenceConst.MIN_EXPIRATION");
			}
			Map additionalHeaders = new HashMap();
			additionalHeaders.put("Min-Expires",
					String.valueOf(defaultMinimumExpiration));
			sendResponse(req, SipServletResponse.SC_INTERVAL_TOO_BRIEF,
					null, additionalHeaders);
			return false;
		}
		return true;
	}

	private static boolean validateCSeqHeader(SipServletRequest req, String method) {
		// CSeq must look like "<number> <method>", e.g. "17 SUBSCRIBE". The method must match the
		// request method exactly, case included, and the number must parse as an int; otherwise
		// the request gets 400.
		String cseq = req.getHeader("CSeq");
		// check cseq num
		String[] cseqParts = cseq.split(" ");
		if (cseqParts[1] == null || !cseqParts[1].equals(method)) {
			if (_logger.isLoggable(Level.FINE)) {
				String txt = (cseqParts[1] == null)?"":cseqParts[1];
				PresenceLogging.log(Level.FINE, CLASS_NAME, "Bad Request--> cseqParts[1] == null || cseqParts[1].equalsIgnoreCase(method) == false [cseqParts[1]={0}][method={1}]", new Object[]{txt, method});
			}
			sendResponse(req, SipServletResponse.SC_BAD_REQUEST, "Invalid Cseq value");
			return false;
		}
		else {
			try {
				Integer.parseInt(cseqParts[0]);
			} catch (NumberFormatException e) {
				if (_logger.isLoggable(Level.FINE)) {
					PresenceLogging.log(Level.FINE, CLASS_NAME, "Bad Request--> got NumberFormatException when parsing cseq value as integer [cseqParts[0]={0}]", cseqParts[0]);
				}
				sendResponse(req, SipServletResponse.SC_BAD_REQUEST, "Invalid Cseq value");
				return false;
			}
			return true;
		}
	}

	private static boolean validateURIHeaders(SipServletRequest req) {
		// Only URIs for which isSipURI() is true (sip: and sips:) are accepted, for both To and
		// the request URI; other schemes get 416 Unsupported URI Scheme.
		URI toUri = req.getTo().getURI();
		if (toUri == null) {
			PresenceLogging.log(Level.FINE, CLASS_NAME, "Bad Request--> toUri == null");
			sendResponse(req, SipServletResponse.SC_BAD_REQUEST, null);
			return false;
		} else if (!isRecognizedUriScheme(toUri)) {
			if (_logger.isLoggable(Level.FINE)) {
				PresenceLogging.log(Level.FINE, CLASS_NAME, "rejecting toURI with unsupported scheme: {0}", toUri.toString());
			}
			sendResponse(req, SipServletResponse.SC_UNSUPPORTED_URI_SCHEME, null);
			return false;
		}

		URI requestUri = req.getRequestURI();
		if (requestUri == null) {
			if (_logger.isLoggable(Level.FINE)) {
				PresenceLogging.log(Level.FINE, CLASS_NAME, "Bad Request--> requestUri == null");
			}
			sendResponse(req, SipServletResponse.SC_BAD_REQUEST, null);
			return false;
		} else if (!isRecognizedUriScheme(requestUri)) {
			if (_logger.isLoggable(Level.FINE)) {
				PresenceLogging.log(Level.FINE, CLASS_NAME, "rejecting requestURI with unsupported scheme: {0}", requestUri.toString());
			}
			sendResponse(req, SipServletResponse.SC_UNSUPPORTED_URI_SCHEME, null);
			return false;
		}
		return true;

	}

	private static boolean validateUnsupportedHeaders(SipServletRequest req) {
		ListIterator iter = req.getHeaders("Require");
		ArrayList unsupported = new ArrayList();
		while (iter.hasNext()) {
			String requiredExt = (String) iter.next();
			if (!isExtensionSupported(requiredExt)) {
				unsupported.add(requiredExt);
			}
		}
		if (unsupported.size() > 0) {
			if (_logger.isLoggable(Level.FINE)) {
				PresenceLogging.log(Level.FINE, CLASS_NAME, "Bad Request--> unsupported headers");
			}
			Map additionalHeaders = new HashMap();
			// The list itself is stored, not a String; addHeader turns it into one Unsupported
			// header per entry.
			additionalHeaders.put("Unsupported", unsupported);
			sendResponse(req, SipServletResponse.SC_BAD_EXTENSION, null, additionalHeaders);
			return false;
		}
		return true;
	}

	private static boolean validateEventHeader(SipServletRequest req, String method) {
		// REGISTER and NOTIFY need no Event header.
		if (!method.equals("REGISTER") && !method.equals("NOTIFY")) {
			String event = SipUtil.getEvent(req);
			if (event == null || event.length() == 0) {
				// When null Event headers are allowed, the header is rewritten to "presence" so
				// later handlers see it; otherwise 489 lists the supported events.
				if (!HiddenConfiguration.getInstance().isSupportNullEventHeader()) {
					if (_logger.isLoggable(Level.FINE)) {
						PresenceLogging.log(Level.FINE, CLASS_NAME, "Bad Request--> missing Event header");
					}
					Map additionalHeaders = new HashMap();
					additionalHeaders.put("Allow-Events", AggregatorManagerUtil.getSupportedEventsStr());
					sendResponse(req, SipServletResponse.SC_BAD_EVENT, "Bad Event", additionalHeaders);
					return false;
				} else {
					// default to the "presence" event package
					event = "presence";
					req.setHeader("Event", event);
				}
			}
		}
		return true;
	}

	private static boolean isRecognizedUriScheme(URI uri) {
		if (uri == null) {
			return false;
		}
		return uri.isSipURI();
	}

	/**
	 * Checks if an extension is supported
	 *
	 * @param extension
	 *            the extension
	 * @return always true, every extension is treated as supported
	 */
	private static boolean isExtensionSupported(String extension) {
		return true;
	}

	public static boolean sendResponse(SipServletRequest req, int responseCode, String reasonPhrase, Map additionalHeaders) {
		return SipUtil.sendResponse(req, responseCode, reasonPhrase, additionalHeaders, null);
	}

	/**
	 * This function send a response for a given request with given return code
	 * and reason phrase.
	 *
	 * @param req
	 *            the request
	 * @param responseCode
	 *            the response code
	 * @param reasonPhrase
	 *            the reason phrase
	 * @param additionalHeaders
	 *            the headers that need to be added to the response
	 * @param sipSessionId
	 *            the SIP Session of the Request - the function uses this param
	 *            in case that the request session was already
	 *            invalidated(because of failure)
	 */
	public static boolean sendResponse(SipServletRequest req, int responseCode, String reasonPhrase, Map additionalHeaders, String sipSessionId) {
		if (_logger.isLoggable(Level.FINEST)) {
			PresenceLogging.log(Level.FINEST, CLASS_NAME, "Sending SIP response toUri={0}, method = {1}, responseCode={2}, additionalHeader={3}", new Object[]{req.getTo().getURI(), req.getMethod(), String.valueOf(responseCode), additionalHeaders});
		}

		// send charging information
		if (!"NOTIFY".equals(req.getMethod())) {
			sendChargeableInformation(req, responseCode);
		}

		SipServletResponse res = null;
		boolean isExpired = false;
		try {
			// An explicit reason phrase wins; otherwise the description from PresenceErrorCodes is
			// used, and failing that the container's default phrase.
			if (reasonPhrase == null) {
				String desc = PresenceErrorCodes.getErrorDescription(responseCode);
				if (desc == null) {
					res = req.createResponse(responseCode);
				} else {
					res = req.createResponse(responseCode, desc);
				}
			} else {
				res = req.createResponse(responseCode, reasonPhrase);
			}
		} catch (IllegalStateException e) {
			if (_logger.isLoggable(Level.WARNING)) {
				String from = req.getFrom().getURI().toString();
				String to = req.getTo().getURI().toString();
				String msg = e.getMessage();
				PresenceLogging.log(Level.WARNING, CLASS_NAME, WARNING_MESSAGE, new Object[]{from, to, msg});
			}
			// createResponse throws IllegalStateException when the request can no longer be
			// answered. The return value is true whenever no response went out.
			isExpired = true;
		}

		if (!isExpired && (res != null)) {
			if (additionalHeaders != null) {
				addHeadersToResponse(res, additionalHeaders);
			}

			// take the expiration from the request if the response has none
			if (res.getExpires() == -1 && !"NOTIFY".equals(req.getMethod())) {
				res.setExpires(req.getExpires());
			}
			try {
				res.send();
			} catch (IOException e) {
				if (_logger.isLoggable(Level.WARNING)) {
					PresenceLogging.log(Level.WARNING, CLASS_NAME, WARNING_MESSAGE, new Object[]{req.getFrom().getURI(), req.getTo().getURI(), e.getMessage()});
				}
				// The sipSession was already expired, do nothing.
				isExpired = true;
			}
		}

		// We don't do cleanup if this was a notify
		if ("NOTIFY".equals(req.getMethod())) {
			return isExpired;
		}
		cleanupAfterSendResponse(req, res, responseCode, sipSessionId, isExpired);

		return isExpired;
	}

	private static void cleanupAfterSendResponse(SipServletRequest req, SipServletResponse res, int responseCode,
			String sipSessionId, boolean isExpired) {
		// If we're done with this PUBLISH then invalidate the SipSession.
		if ("PUBLISH".equals(req.getMethod())) {
			// A PUBLISH session is invalidated after every response, success or error.
			try {
				SipSession sipSession = req.getSession(false);
				if (sipSession != null) {
					if (_logger.isLoggable(Level.FINEST)) {
						PresenceLogging.log(Level.FINEST, CLASS_NAME, "Invalidating PUBLISH sip session id={0}", sipSession.getId());
					}
					sipSession.invalidate();
				}
			} catch (IllegalStateException e) {
				PresenceLogging.log(Level.WARNING, CLASS_NAME, WARNING_MESSAGE);
			}
		}

		// If we're done with this subscription then invalidate the SipSession.
		if (responseCode >= SipServletResponse.SC_MULTIPLE_CHOICES || res == null || isExpired
				|| ((res.getExpires() == 0) && !"SUBSCRIBE".equals(req.getMethod()))) {
			try {
				if ("SUBSCRIBE".equals(req.getMethod())) {
					SipApplicationSession appSession = req.getApplicationSession(true);
					String event = (String) appSession.getAttribute("Event");
					SubscriptionManager subMgr = SubscriptionManagersMap.instance().getSubscriptionManager(event);
					SipSession sipSession = req.getSession(true);
					// The caller's id is used when given, because getSession(true) returns a new
					// session with another id once the original one was invalidated.
					String id = (sipSessionId == null) ? sipSession.getId() : sipSessionId;
					try {
						if (event != null) {
							if (_logger.isLoggable(Level.FINER)) {
								_logger.log(Level.FINER, "Removing subscription for sip Session = {0}. Event = {1}",
										new Object[]{id, event});
							}
						}
					} catch (IllegalStateException e) {
						PresenceLogging.log(Level.WARNING, CLASS_NAME, WARNING_MESSAGE);
					} finally {
						// Runs in finally, so the subscription, the session map entry and both
						// sessions are removed even if the logging above throws.
						subMgr.removeSubscription(id);
						SipSessionMap.instance().unregisterSession(id);
						SipUtil.invalidateSession(appSession, sipSession);
					}
				}
			} catch (IllegalStateException e) {
				PresenceLogging.log(Level.WARNING, CLASS_NAME, WARNING_MESSAGE);
			}
		}
	}

	public static boolean sendResponse(SipServletRequest req, int responseCode, String reasonPhrase) {
		return SipUtil.sendResponse(req, responseCode, reasonPhrase, null);
	}

	private static void addHeadersToResponse(SipServletResponse res, Map additionalHeaders) {
		// TODO make this work if there are multiple headers with the same name
		Set keys = additionalHeaders.keySet();
		Iterator i = keys.iterator();
		while (i.hasNext()) {
			String key = (String) i.next();
			Object value = additionalHeaders.get(key);
			addHeader(res, key, value);
		}
	}

	private static void addHeader(SipServletResponse res, String key, Object value) {
		// The value's type depends on the key: "contacts" takes a Collection of Contact,
		// "Unsupported" an ArrayList of String, and every other key a String. Any other type fails
		// the cast.
		if (key.equals("contacts")) {
			addContactHeaders(res, (Collection) value);
		} else if (key.equals("Unsupported")) {
			addUnsupportedHeaders(res, (ArrayList) value);
		} else {
			res.addHeader(key, (String) value);
		}
	}

	private static void addContactHeaders(SipServletResponse res, Collection contacts) {
		if (_logger.isLoggable(Level.FINEST)) {
			PresenceLogging.log(Level.FINEST, CLASS_NAME, "adding contact headers [contacts #={0}]", String.valueOf(contacts.size()));
		}

		if ((contacts != null) && (contacts.size() > 0)) {
			Iterator i = contacts.iterator();
			while (i.hasNext()) {
				String sAddress = ((Contact) i.next()).getAddress();
				try {
					// Contacts whose address cannot be parsed are skipped and the rest are still
					// added. false appends the header after any existing Contact headers.
					Address a = _sipServletFactory.createAddress(sAddress);
					res.addAddressHeader("Contact", a, false);
				} catch (ServletParseException e) {
					if (_logger.isLoggable(Level.FINE)) {
						PresenceLogging.log(Level.FINEST, CLASS_NAME, "Failed to create address from [{0}]", sAddress);
						PresenceLogging.log(Level.FINEST, CLASS_NAME, "Got ServletParseException, {0}", e.getMessage());
					}
				}
			}
		}
	}

	private static void addUnsupportedHeaders(SipServletResponse res, ArrayList unsupported) {
		if ((unsupported != null) && (unsupported.size() > 0)) {
			Iterator i = unsupported.iterator();
			while (i.hasNext()) {
				String value = (String) i.next();
				res.addHeader("Unsupported", value);
			}
		}
	}

	public static Collection getAcceptedTypes(SipServletRequest req) {
		LinkedList collection = new LinkedList();
		ListIterator iter = req.getHeaders("Accept");
		while (iter.hasNext()) {
			String contentType = (String) iter.next();
			if (contentType != null) {
				// Values are trimmed; the order of the Accept headers is kept.
				collection.add(contentType.trim());
			}
		}
		return collection;
	}

    /**
     * Returns true if the given URI is null.
     *
     * @param uri
     *            the uri to check
     */
    static boolean isExternalUri(URI uri) {
        if (uri == null) {
            return true;
        }
        return false;
    }


	/**
	 * Checks whether the toUri is matching the request (notified against the
	 * request)
	 *
	 * @param toUri
	 *            the to URI
	 * @param requestUri
	 *            the request URI
	 * @return true if the to uri is matching the request of false in any other
	 *         case
	 */
	static boolean isToUriValidForRequestUri(URI toUri, URI requestUri) {
		if ((toUri == null) || (requestUri == null)) {
			return false;
		}
		// Only the schemes are compared, not the users or hosts.
		if (toUri.isSipURI() && requestUri.isSipURI()) {
			return true;
		} else {
			return false;
		}
	}

	private static int getDefaultExpiration(String method) {
		SystemConfiguration sysCfg = SystemConfiguration.getInstance();

		if (method.equals("SUBSCRIBE")) {
			// Configured values are in minutes and returned in seconds, e.g. 60 becomes 3600.
			return sysCfg.getDefaultSubscribeExpiration() * 60;
		}
		return sysCfg.getDefaultPublishExpiration() * 60;
	}

	private static int getDefaultMaximumExpiration(String method) {
		SystemConfiguration sysCfg = SystemConfiguration.getInstance();

		if (method.equals("SUBSCRIBE")) {
			// Minutes to seconds, the same as getDefaultExpiration.
			return sysCfg.getDefaultSubscribeMaximumExpiration() * 60;
		}
		return sysCfg.getDefaultPublishMaximumExpiration() * 60;
	}

	private static int getDefaultMinimumExpiration(String method) {
		SystemConfiguration sysCfg = SystemConfiguration.getInstance();

		if (method.equals("SUBSCRIBE")) {
			// Minutes to seconds; basicValidate's rounding depends on this being a multiple of 60.
			return sysCfg.getDefaultSubscribeMinimumExpiration() * 60;
		}
		return sysCfg.getDefaultPublishMinimumExpiration() * 60;
	}

	public static boolean initializeCharging() {
		// init the charging utility
		String usageRecordsClassName = HiddenConfiguration.getInstance().getUsageRecordsClassName();
		if (usageRecordsClassName == null || usageRecordsClassName.length() == 0) {
			usageRecordsClassName = "com.ibm.wkplc.presence.charging.usagerecords.UsageRecordsUtility";
		}

		try {
			Class c = null;
			c = Class.forName(usageRecordsClassName.trim());
			// The class needs a public no-argument constructor and must implement
			// SipChargingInterface.
			_charging = (SipChargingInterface) c.newInstance();

		} catch (ClassNotFoundException e) {
			PresenceLogging.log(Level.WARNING, CLASS_NAME, "error.class.not.found.exception", usageRecordsClassName);
			return false;
		} catch (InstantiationException e) {
			PresenceLogging.log(Level.WARNING, CLASS_NAME, "error.init.usage.records");
			return false;
		} catch (IllegalAccessException e) {
			PresenceLogging.log(Level.WARNING, CLASS_NAME, "error.init.usage.records");
			return false;
		}

		// init the Usage Record Utility
		boolean isInitialized = _charging.initChargingUtility();

		if (_logger.isLoggable(Level.INFO)) {
			if (isInitialized) {
				PresenceLogging.log(Level.INFO, CLASS_NAME, "init.usage.records", usageRecordsClassName);
			}
			else { // print error message to the log
				PresenceLogging.log(Level.INFO, CLASS_NAME, "error.init.usage.records");
			}
		}
		return isInitialized;
	}

	public static void sendChargeableInformation(SipServletMessage req, int errorCode) {
		boolean isNeedToReport = false;
		// send chargeable information, if required
		// check if we need to send charging data...
		if ("PUBLISH".equals(req.getMethod())) {
			if (SystemConfiguration.getInstance().isPublishChargable()) {
				isNeedToReport = true;
			}
		}
		else if ("SUBSCRIBE".equals(req.getMethod())) {
			if (SystemConfiguration.getInstance().isSubscribeChargable()) {
				isNeedToReport = true;
			}
		}
		else if ("NOTIFY".equals(req.getMethod())) {
			if (SystemConfiguration.getInstance().isNotifyChargable()) {
				isNeedToReport = true;
			}
		}

		// send the chargeable information
		if ((_charging != null) && (isNeedToReport)) {
			_charging.reportChargeableInformation(req, errorCode);
		}
	}

	/**
	 * @return the _sipServletFactory
	 */
	public static final SipFactory getSipServletFactory() {
		return _sipServletFactory;
	}

	/**
	 * Invalidates the given SIP session and SIP application session, skipping
	 * whichever of them is null.
	 *
	 * @param appSession
	 * @param session
	 */
	public static void invalidateSession(SipApplicationSession appSession, SipSession session) {
		// inspect for the session
		if (_logger.isLoggable(Level.FINEST) && session != null) {
			PresenceLogging.log(Level.FINEST, CLASS_NAME, "Invalidate the session: " + session.getId());
		}

		// One try covers both steps: if invalidating the SIP session throws, the application
		// session is left as it is.
		try {
			// Invalidate the sip session
			if (session == null) {
				PresenceLogging.log(Level.FINE, CLASS_NAME, "Can not invalidate session, the session is null");
			} // if (session == null)
			else {
				if (_logger.isLoggable(Level.FINEST)) {
					PresenceLogging.log(Level.FINEST, CLASS_NAME, "Invalidate the sip session: " + session.getId());
				}
				session.invalidate();
			} // else

			// Invalidate the application session
			if (appSession == null) {
				PresenceLogging.log(Level.FINE, CLASS_NAME,
						"Can not invalidate application session, appcliation session is null");
			} // if (appSession == null)
			else {
				if (_logger.isLoggable(Level.FINEST)) {
					PresenceLogging.log(Level.FINEST, CLASS_NAME, "Invalidate the sip application session: " + appSession.getId());
				}
				appSession.invalidate();
			} // else
		}
		catch (IllegalStateException e) {
			PresenceLogging.log(Level.FINE, CLASS_NAME, "Warning, Unable to invalidate sesison, IllegalStateException");
		}
	} // invalidateSession

}
