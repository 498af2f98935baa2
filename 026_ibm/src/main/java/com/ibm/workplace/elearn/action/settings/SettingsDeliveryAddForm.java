package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

/**
 * Form for adding a delivery server: name, description, URL, login username and password, and a
 * secure flag.
 */
public class SettingsDeliveryAddForm extends LMSActionForm implements
		ActionConstants {

	private static final long serialVersionUID = 1L;

	// holds 'add' page's buttons request (e.g. 'save', 'cancel')
	private String mUserEvent = null;

	private String mServerName = null;
	private String mServerDesc = null;
	private String mServerURL = null;
	private String mUsername = null;
	private String mPassword = null;
	/**
	 * A Boolean object that starts at FALSE. setSecure can store null, so check before unboxing.
	 */
	private Boolean mSecure = Boolean.FALSE;

	public static final String VALIDATION_URL = "serverURL";

	public Boolean getSecure() {
		return mSecure;
	}
	
	public void setSecure(Boolean secure) {
		this.mSecure = secure;
	}

	/**
	 * @return Returns the username.
	 */
	public String getUsername() {
		return mUsername;
	}

	/**
	 * @param mUsername
	 *            The username to set.
	 */
	public void setUsername(String mUsername) {
		// The parameter has the same name as the field, so the this qualifier is needed for the
		// value to reach the field.
		this.mUsername = mUsername;
	}

	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return mPassword;
	}

	/**
	 * @param mPassword
	 *            The password to set.
	 */
	public void setPassword(String mPassword) {
		this.mPassword = mPassword;
	}

	/**
	 * @return Returns the mServerName.
	 */
	public String getServerName() {
		return mServerName;
	}

	/**
	 * @param mServerName
	 *            The mServerName to set.
	 */
	public void setServerName(String mServerName) {
		this.mServerName = mServerName;
	}

	/**
	 * @return Returns the server description.
	 */
	public String getServerDesc() {
		return mServerDesc;
	}

	/**
	 * @param mServerDesc
	 *            The mServerDesc to set.
	 */
	public void setServerDesc(String mServerDesc) {
		this.mServerDesc = mServerDesc;
	}

	/**
	 * @return Returns the mServerURL.
	 */
	public String getServerURL() {
		return mServerURL;
	}

	/**
	 * @param mServerURL
	 *            The mServerURL to set.
	 */
	public void setServerURL(String mServerURL) {
		this.mServerURL = mServerURL;
	}

	/**
	 * @return Returns the mUserEvent.
	 */
	public String getUserEvent() {
		return mUserEvent;
	}

	/**
	 * @param userEvent
	 *            The mUserEvent to set.
	 */
	public void setUserEvent(String userEvent) {
		this.mUserEvent = userEvent;
	}

	/**
	 * Does nothing, so every field keeps its initial value until it is set.
	 */
	public void prepopulate(HttpServletRequest request) {

	}
}
