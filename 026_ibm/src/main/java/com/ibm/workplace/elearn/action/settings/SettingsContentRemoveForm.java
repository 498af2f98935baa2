/*
 * Carries the display values for confirming a content server's removal: its name, description,
 * URL, the number of offerings on it, and the button the user pressed. Nothing is validated, and
 * prepopulate reads nothing from the request, so every value must be set by the caller.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

public class SettingsContentRemoveForm extends LMSActionForm implements
		ActionConstants {

	// holds the page's buttons request (e.g. 'save', 'cancel')
	private String mUserEvent = null;

	private String mServerName = null;
	private String mServerDesc = null;
	private String mServerURL = null;
	/**
	 * Held as a String and shown as given; no numeric parsing happens here.
	 */
	private String mOfferingCount = null;

	 public String getServerName() {
			return mServerName;
		}

		public void setServerName(String serverName) {
			this.mServerName = serverName;
		}

		public String getServerDesc() {
			return mServerDesc;
		}

		public void setServerDesc(String serverDesc) {
			this.mServerDesc = serverDesc;
		}

		public String getServerURL() {
			return mServerURL;
		}

		public void setServerURL(String serverURL) {
			this.mServerURL = serverURL;
		}

		public String getOfferingCount() {
			return mOfferingCount;
		}

		public void setOfferingCount(String offeringCount) {
			this.mOfferingCount = offeringCount;
		}

	/**
	 * @return Returns the userEvent.
	 */
	public String getUserEvent() {
		return mUserEvent;
	}

	/**
	 * @param userEvent
	 *            The userEvent to set.
	 */
	public void setUserEvent(String userEvent) {
		this.mUserEvent = userEvent;
	}

	/**
	 * Does nothing; the removal page's values come only from the setters.
	 */
	public void prepopulate(HttpServletRequest request) {

	}
}
