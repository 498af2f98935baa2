/*
 * Builds portal friendly URL strings for a servlet request. A static initializer looks up the
 * portal friendly selection service home through JNDI once per class load. The constructor fails
 * if that lookup did not succeed; otherwise it obtains a selection service bound to the request
 * and response and takes that service's URL factory. Each createFriendlyURL call then makes a new
 * URL, sets either a string selection or an object id, sets the protected flag and writes the URL
 * out as a string. dispose releases the request-bound selection service. Failures surface as
 * FriendlyURLException carrying a localized message.
 */
package com.ibm.workplace.wcm.services.addressability;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.resolver.friendly.FriendlyURL;
import com.ibm.portal.resolver.friendly.accessors.url.FriendlyURLFactory;
import com.ibm.portal.resolver.friendly.service.FriendlySelectionService;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * FriendlyURLFactoryImpl provides a mechanism for the generation of portal 
 * friendly URLs.
 */
public class FriendlyURLFactoryImpl {

	private static final Logger s_log = WCMLogger
			.getLogger(PocURLFactoryImpl.class);

	private FriendlyURLFactory m_friendlyURLFactory;
	private FriendlySelectionService m_friendlySelectionService;

	/**
	 * Shared by all instances. It stays null if the JNDI lookup fails, and every later constructor
	 * call then reports that failure.
	 */
	private static PortalFriendlySelectionServiceHome s_portalSelectionServiceHome;

	static {
		try {
			Context ctx = new InitialContext();
			s_portalSelectionServiceHome = (PortalFriendlySelectionServiceHome) ctx
					.lookup("portal:service/resolver/FriendlySelectionService");
		} catch (NamingException e) {
			final String key = AddressabilityServiceBundleKeyConstants.FAILED_TO_RETRIEVE_POC_SERVICE_HOME;
			String message = ResourceBundleUtils.getString(
					AddressabilityServiceBundleKeyConstants.BUNDLE_NAME, key);
			// The naming failure is logged rather than thrown, so the class still loads and the
			// error is reported later by the constructor.
			s_log.log(Level.SEVERE, message, e);
		}
	}

	public FriendlyURLFactoryImpl(HttpServletRequest request,
			HttpServletResponse response) throws FriendlyURLException {
		// This is checked on each construction because the static lookup is never retried.
		if (s_portalSelectionServiceHome == null) {
			String message = ResourceBundleUtils
					.getString(
							AddressabilityServiceBundleKeyConstants.BUNDLE_NAME,
							AddressabilityServiceBundleKeyConstants.FAILED_TO_RETRIEVE_POC_SERVICE_HOME);
			throw new FriendlyURLException(message);
		}

		// The selection service is tied to this request and is held for the lifetime of the
		// instance until dispose is called.
		try {
			m_friendlySelectionService = s_portalSelectionServiceHome
					.getPortalFriendlySelectionService(request, response);

			m_friendlyURLFactory = m_friendlySelectionService
					.getURLFactory();

		} catch (StateException e) {
			final String message = ResourceBundleUtils
					.getString(
							AddressabilityServiceBundleKeyConstants.BUNDLE_NAME,
							AddressabilityServiceBundleKeyConstants.FAILED_TO_RETRIEVE_POC_SERVICE);
			// Both portal exceptions map to the same localized message and keep the original
			// cause.
			throw new FriendlyURLException(message, e);
		} catch (ModelException e) {
			final String message = ResourceBundleUtils
					.getString(
							AddressabilityServiceBundleKeyConstants.BUNDLE_NAME,
							AddressabilityServiceBundleKeyConstants.FAILED_TO_RETRIEVE_POC_SERVICE);
			throw new FriendlyURLException(message, e);
		}
	}

	public String createFriendlyURL(Boolean isProtected, String selection) throws FriendlyURLException {
		return internalCreateFriendlyURL(isProtected, selection, null);
	}
	public String createFriendlyURL(Boolean isProtected, ObjectID objectId) throws FriendlyURLException {
		return internalCreateFriendlyURL(isProtected, null, objectId);
	}
	private String internalCreateFriendlyURL(Boolean isProtected, String selection, ObjectID objectId) throws FriendlyURLException {
		String url = null;
		try {
			FriendlyURL fUrl = m_friendlyURLFactory.newURL(com.ibm.portal.state.Constants.EMPTY_COPY);
			// A non-null string selection takes precedence; otherwise the object id is used, which
			// is how each public overload picks its target.
			if (selection != null)
				fUrl.setSelection(selection);
			else 
				fUrl.setSelection(objectId);
			fUrl.setProtected(isProtected);
			StringWriter urlWriter = new StringWriter();
			// writeDispose serializes the URL into the buffer and disposes it, so fUrl is not
			// touched again afterwards.
			fUrl.writeDispose(urlWriter);
			url = urlWriter.toString();

		} catch (IOException e) {
			final String message = ResourceBundleUtils.getString(
					AddressabilityServiceBundleKeyConstants.BUNDLE_NAME,
					AddressabilityServiceBundleKeyConstants.FAILED_TO_CREATE_POC_URL);

			// Write errors and state errors both become FriendlyURLException with the URL-creation
			// message and the original cause.
			throw new FriendlyURLException(message, e);
		} catch (StateException e) {
			final String message = ResourceBundleUtils.getString(
					AddressabilityServiceBundleKeyConstants.BUNDLE_NAME,
					AddressabilityServiceBundleKeyConstants.FAILED_TO_CREATE_POC_URL);
			throw new FriendlyURLException(message, e);
		}
		// The result is non-null on success, because every failure path throws.
		return url;
	}
	
	public void dispose() {
		// dispose does nothing when no selection service is held; calling it twice calls dispose
		// on the service twice.
		if (m_friendlySelectionService != null) {
			m_friendlySelectionService.dispose();
		}
	}
}
