package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

/**
 * Form for removing a content location. It holds the location's oid, path, type and FTP host, user
 * and password as plain strings, and nothing here checks or converts them.
 */
public class SettingsContentLocationRemoveForm extends LMSActionForm implements ActionConstants {

    private static final long serialVersionUID = 1L;

    // holds the page's buttons request (e.g. 'save', 'cancel')
    private String mUserEvent = null;
    
    private String mOid = null;
    private String mLocation = null;
    private String mFtpHost = null;
    private String mFtpUser = null;
    private String mFtpPassword = null;
    private String mLocationType = null;

    /**
     * Field key "serverURL". The content location update, content update and delivery add forms
     * declare the same value.
     */
    public static final String VALIDATION_URL = "serverURL";

    /**
	 * @return Returns the oid.
	 */
	public String getOid() {
		return mOid;
	}
	/**
	 * @param oid The oid to set.
	 */
	public void setOid(String oid) {
		this.mOid = oid;
	}
	/**
	 * @return Returns the ftpHost.
	 */
	public String getFtpHost() {
		return mFtpHost;
	}
	/**
	 * @param ftpHost The ftpHost to set.
	 */
	public void setFtpHost(String ftpHost) {
		this.mFtpHost = ftpHost;
	}
	/**
	 * @return Returns the ftpPassword.
	 */
	public String getFtpPassword() {
		return mFtpPassword;
	}
	/**
	 * @param ftpPassword The ftpPassword to set.
	 */
	public void setFtpPassword(String ftpPassword) {
		this.mFtpPassword = ftpPassword;
	}
	/**
	 * @return Returns the ftpUser.
	 */
	public String getFtpUser() {
		return mFtpUser;
	}
	/**
	 * @param ftpUser The ftpUser to set.
	 */
	public void setFtpUser(String ftpUser) {
		this.mFtpUser = ftpUser;
	}
	/**
	 * @return Returns the location.
	 */
	public String getLocation() {
		return mLocation;
	}
	/**
	 * @param location The location to set.
	 */
	public void setLocation(String location) {
		this.mLocation = location;
	}
	/**
	 * @return Returns the locationType.
	 */
	public String getLocationType() {
		return mLocationType;
	}
	/**
	 * @param locationType The locationType to set.
	 */
	public void setLocationType(String locationType) {
		this.mLocationType = locationType;
	}
	/**
	 * @return Returns the userEvent.
	 */
	public String getUserEvent() {
		return mUserEvent;
	}
	/**
	 * @param userEvent The userEvent to set.
	 */
	public void setUserEvent(String userEvent) {
		this.mUserEvent = userEvent;
	}

	/**
	 * Does nothing, so every value on this form comes only through the setters.
	 */
	public void prepopulate(HttpServletRequest request) {

	}
}
