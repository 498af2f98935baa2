/*
 * Reads the system-configuration element once, through ConfigurationLoader.load, into fields for
 * the usage-record flags, the subscribe and publish expirations in minutes, the x-provider switch,
 * the glms and scscf settings and the asserted identity. getInstance builds the object under the
 * class lock on its first call and returns the same object afterwards, so every value is fixed for
 * the life of the process. Each getter only returns the field read here, with no further parsing
 * or checking.
 */
package com.ibm.wkplc.presence.configuration;

import org.w3c.dom.Element;

/**
 * The system configuration, the <system-configuration> document that the admin form stores.
 * Expirations are in minutes. It is read once; a change takes effect after a restart.
 */
public class SystemConfiguration {

	private static SystemConfiguration _instance = null;

	private boolean _publishChargable;
	private boolean _subscribeChargable;
	private boolean _notifyChargable;
	private int _defaultSubscribeExpiration;
	private int _defaultSubscribeMaximumExpiration;
	private int _defaultSubscribeMinimumExpiration;
	private int _defaultPublishExpiration;
	private int _defaultPublishMaximumExpiration;
	private int _defaultPublishMinimumExpiration;
	private boolean _xProviderEnabled;
	private String _glmsSipAddress;
	private String _glmsUser;
	private String _glmsPassword;
	private String _scscfSipAddress;
	private String _assertedIdentity;

	private SystemConfiguration(Element root) {
		// The three flags come from the publish, subscribe and notify attributes of the same
		// usage-record element.
		_publishChargable = ConfigurationLoader.getBoolean(root, "usage-record", "publish");
		_subscribeChargable = ConfigurationLoader.getBoolean(root, "usage-record", "subscribe");
		_notifyChargable = ConfigurationLoader.getBoolean(root, "usage-record", "notify");
		// getInt is given 60 for each default and maximum and 1 for each minimum; the three values
		// are read independently, so minimum ≤ default ≤ maximum holds only if the stored document
		// keeps it.
		_defaultSubscribeExpiration = ConfigurationLoader.getInt(root, "subscribe-expiration", "default", 60);
		_defaultSubscribeMaximumExpiration = ConfigurationLoader.getInt(root, "subscribe-expiration", "maximum", 60);
		_defaultSubscribeMinimumExpiration = ConfigurationLoader.getInt(root, "subscribe-expiration", "minimum", 1);
		_defaultPublishExpiration = ConfigurationLoader.getInt(root, "publish-expiration", "default", 60);
		_defaultPublishMaximumExpiration = ConfigurationLoader.getInt(root, "publish-expiration", "maximum", 60);
		_defaultPublishMinimumExpiration = ConfigurationLoader.getInt(root, "publish-expiration", "minimum", 1);
		_xProviderEnabled = ConfigurationLoader.getBoolean(root, "enable-xproviders", "value");
		// These strings are kept exactly as getString returns them, so a caller must handle
		// whatever it gives for an absent setting.
		_glmsSipAddress = ConfigurationLoader.getString(root, "glms-configuration", "sip-address");
		_glmsUser = ConfigurationLoader.getString(root, "glms-configuration", "user");
		_glmsPassword = ConfigurationLoader.getString(root, "glms-configuration", "password");
		_scscfSipAddress = ConfigurationLoader.getString(root, "scscf-configuration", "sip-address");
		_assertedIdentity = ConfigurationLoader.getString(root, "asserted-identity", "value");
		// A null asserted identity becomes "", so getAssertedIdentity never returns null and
		// callers test for "" to mean none.
		if (_assertedIdentity == null) {
			_assertedIdentity = "";
		}
	}

	/**
	 * Loading happens inside the lock, so concurrent first calls read the document once and share
	 * one instance.
	 */
	public static synchronized SystemConfiguration getInstance() {
		if (_instance == null) {
			_instance = new SystemConfiguration(ConfigurationLoader.load(SystemConfiguration.class));
		}
		return _instance;
	}

	public boolean isPublishChargable() {
		return _publishChargable;
	}

	public boolean isSubscribeChargable() {
		return _subscribeChargable;
	}

	public boolean isNotifyChargable() {
		return _notifyChargable;
	}

	public int getDefaultSubscribeExpiration() {
		return _defaultSubscribeExpiration;
	}

	public int getDefaultSubscribeMaximumExpiration() {
		return _defaultSubscribeMaximumExpiration;
	}

	public int getDefaultSubscribeMinimumExpiration() {
		return _defaultSubscribeMinimumExpiration;
	}

	public int getDefaultPublishExpiration() {
		return _defaultPublishExpiration;
	}

	public int getDefaultPublishMaximumExpiration() {
		return _defaultPublishMaximumExpiration;
	}

	public int getDefaultPublishMinimumExpiration() {
		return _defaultPublishMinimumExpiration;
	}

	public boolean isXProviderEnabled() {
		return _xProviderEnabled;
	}

	public String getGlmsConfiguarionSipAdderss() {
		return _glmsSipAddress;
	}

	public String getGlmsConfiguarionUser() {
		return _glmsUser;
	}

	public String getGlmsConfiguarionPassword() {
		return _glmsPassword;
	}

	public String getSCSCFConfigurationSipAddress() {
		return _scscfSipAddress;
	}

	/**
	 * @return the P-Asserted-Identity of outgoing subscriptions, "" for none
	 */
	public String getAssertedIdentity() {
		return _assertedIdentity;
	}
}
