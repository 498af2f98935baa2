package com.ibm.wkplc.presence.configuration;

import org.w3c.dom.Element;

/**
 * Settings that the admin form does not show, read from the <hidden-configuration> document.
 * Intervals are in seconds.
 */
public class HiddenConfiguration {

	private static HiddenConfiguration _instance = null;

	private int _externalSubscribeInterval;
	private int _publishExpirationMonitoringInterval;
	private String _usageRecordsClassName;
	private boolean _registerDisable;
	private boolean _supportNullEventHeader;

	private HiddenConfiguration(Element root) {
		_externalSubscribeInterval = ConfigurationLoader.getInt(root, "external-subscribe-interval", "value", 60);
		_publishExpirationMonitoringInterval = ConfigurationLoader.getInt(root, "publish-expiration-monitoring-interval", "value", 60);
		_usageRecordsClassName = ConfigurationLoader.getString(root, "usage-records", "class-name");
		_registerDisable = ConfigurationLoader.getBoolean(root, "register-disable", "value");
		_supportNullEventHeader = ConfigurationLoader.getBoolean(root, "support-null-event-header", "value");
	}

	public static synchronized HiddenConfiguration getInstance() {
		if (_instance == null) {
			_instance = new HiddenConfiguration(ConfigurationLoader.load(HiddenConfiguration.class));
		}
		return _instance;
	}

	/**
	 * @return seconds to wait before subscribing to an external provider again
	 */
	public int getExternalSubscribeInterval() {
		return _externalSubscribeInterval;
	}

	/**
	 * @return seconds between two runs of the expired publications check
	 */
	public int getPublishExpirationgMonitoringInterval() {
		return _publishExpirationMonitoringInterval;
	}

	/**
	 * @return the SipChargingInterface implementation to load, null for the default one
	 */
	public String getUsageRecordsClassName() {
		return _usageRecordsClassName;
	}

	public boolean isRegisterDisable() {
		return _registerDisable;
	}

	/**
	 * @return true when a request without an Event header is taken as "presence"
	 */
	public boolean isSupportNullEventHeader() {
		return _supportNullEventHeader;
	}
}
