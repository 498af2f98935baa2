package com.ibm.workplace.presence.charging;

import javax.servlet.sip.SipServletMessage;

/**
 * A usage records (charging) utility. SipUtil loads the configured implementation by class
 * name, so it needs a public no-argument constructor.
 */
public interface SipChargingInterface {

	/**
	 * @return true when the utility is ready to take records
	 */
	public boolean initChargingUtility();

	/**
	 * Records one chargeable SIP message and the status it was answered with.
	 */
	public void reportChargeableInformation(SipServletMessage message, int errorCode);
}
