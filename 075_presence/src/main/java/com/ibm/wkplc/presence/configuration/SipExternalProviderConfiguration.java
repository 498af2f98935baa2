/*
 * Builds the list of external SIP providers once per process from the root element that
 * ConfigurationLoader.load returns for this class, turning each sip-xprovider element into a
 * SipXProviderData with its expiration and accepted content types. getInstance creates it lazily
 * under the class lock, and getSipXProviders returns that same live list on every call.
 */
package com.ibm.wkplc.presence.configuration;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The external SIP presence providers, one <sip-xprovider name sip-address triggered-event
 * notified-event expiration> element each, with <accepted-content-type value> children.
 */
public class SipExternalProviderConfiguration {

	private static SipExternalProviderConfiguration _instance = null;

	private Collection _sipXProviders = new ArrayList();

	private SipExternalProviderConfiguration(Element root) {
		// A null root leaves the provider list empty instead of failing.
		if (root == null) {
			return;
		}
		// getElementsByTagName searches all descendants, not only direct children.
		NodeList providers = root.getElementsByTagName("sip-xprovider");
		for (int i = 0; i < providers.getLength(); i++) {
			Element provider = (Element) providers.item(i);
			SipXProviderData data = new SipXProviderData(provider.getAttribute("name"),
					provider.getAttribute("sip-address"),
					provider.getAttribute("triggered-event"),
					provider.getAttribute("notified-event"));
			String expiration = provider.getAttribute("expiration");
			// getAttribute gives "" for an absent attribute, so the 3600-second default of
			// SipXProviderData stays; " 600 " is trimmed to 600, while a non-numeric value throws
			// NumberFormatException out of getInstance.
			if (expiration.length() > 0) {
				data.setSubscriptionExpirationTime(Integer.parseInt(expiration.trim()));
			}
			// Searched under this provider only, so content types never leak between providers.
			NodeList types = provider.getElementsByTagName("accepted-content-type");
			for (int j = 0; j < types.getLength(); j++) {
				data.addAcceptedContentTypes(((Element) types.item(j)).getAttribute("value"));
			}
			_sipXProviders.add(data);
		}
	}

	public static synchronized SipExternalProviderConfiguration getInstance() {
		if (_instance == null) {
			_instance = new SipExternalProviderConfiguration(ConfigurationLoader.load(SipExternalProviderConfiguration.class));
		}
		return _instance;
	}

	/**
	 * @return the configured providers, SipXProviderData each
	 */
	public Collection getSipXProviders() {
		return _sipXProviders;
	}
}
