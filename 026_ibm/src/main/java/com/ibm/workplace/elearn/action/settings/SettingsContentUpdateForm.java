package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

/**
 * Form for editing a content server: name, description, URL, and a login username and password,
 * plus two flags for the page.
 */
public class SettingsContentUpdateForm extends LMSActionForm implements
		ActionConstants {

	// holds the page's buttons request (e.g. 'save', 'cancel')
	private String mUserEvent = null;

	private String mServerDesc = null;
	private String mServerURL = null;
	private String mServerName = null;
	private String mUsername = null;
	private String mPassword = null;
	/**
	 * Off by default, so a save does not test the server unless this flag is set. The content
	 * location form defaults its test flag the other way.
	 */
	private boolean mTestServerOnSave = false;
	/**
	 * Defaults to false; only setServerUrlEditable changes it.
	 */
	private boolean mServerUrlEditable = false;

	public static final String VALIDATION_URL = "serverURL";

	public boolean getTestServerOnSave() {
		return mTestServerOnSave;
	}

	public void setTestServerOnSave(boolean testServerOnSave) {
		mTestServerOnSave = testServerOnSave;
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
		// The parameter has the same name as the field, so the this qualifier is required. Without
		// it, the value would be assigned back to the parameter and the field would stay
		// unchanged.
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
	 * @return Returns the serverName.
	 */
	public String getServerName() {
		return mServerName;
	}

	/**
	 * @param mServerName
	 *            The serverName to set.
	 */
	public void setServerName(String mServerName) {
		this.mServerName = mServerName;
	}

	/**
	 * @return Returns the serverDesc.
	 */
	public String getServerDesc() {
		return mServerDesc;
	}

	/**
	 * @param serverDesc
	 *            The serverDesc to set.
	 */
	public void setServerDesc(String serverDesc) {
		this.mServerDesc = serverDesc;
	}

	/**
	 * @return Returns the serverURL.
	 */
	public String getServerURL() {
		return mServerURL;
	}

	/**
	 * @param serverURL
	 *            The serverURL to set.
	 */
	public void setServerURL(String serverURL) {
		this.mServerURL = serverURL;
	}

	public boolean getServerUrlEditable() {
		return mServerUrlEditable;
	}

	public void setServerUrlEditable(boolean serverUrlEditable) {
		mServerUrlEditable = serverUrlEditable;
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

	public void prepopulate(HttpServletRequest request) {

	}
}
