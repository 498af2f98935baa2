package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Form for editing a content location and its separate RTF stylesheet folder. Each side has its
 * own location, type, FTP host, user and password, and its own pair of lists for the type choice.
 */
public class SettingsContentLocationUpdateForm extends LMSActionForm
		implements ActionConstants {

	  /**
	   * Held as text only. This form does not look anything up by this name.
	   */
	  private String mAssociatedContentServerName = null;

	private static final long serialVersionUID = 1L;

	// holds the page's buttons request (e.g. 'save', 'cancel')
	private String mUserEvent = null;

	private String mName = null;
	private String mDescription = null;
	private String mOid = null;
	private String mContentServerId = null;
	private String mLocation = null;
	private String mFtpHost = null;
	private String mFtpUser = null;
	private String mFtpPassword = null;
	private String mLocationType = null;
	/**
	 * The type values and their display names are set as two separate lists. Nothing here ties
	 * them together, so whoever fills them must keep both in the same order and the same length.
	 */
	private List mLocationTypes = null;
	private List mLocationTypeNames = null;
    private String mRtfLocation = null;
    private String mRtfFtpHost = null;
    private String mRtfFtpUser = null;
    private String mRtfFtpPassword = null;
    private String mRtfLocationType = null;
    /**
     * The RTF type values and names are a second, independent pair of lists. Keep them matched the
     * same way as the location type lists.
     */
    private List mRtfLocationTypes = null;
    private List mRtfLocationTypeNames = null;
	/**
	 * Starts true, unlike the other flags, so the location stays tested on save unless something
	 * clears this flag.
	 */
	private boolean mTestContentLocationOnSave = true;

	// whether the ftp fields should be in enable status.
	private boolean mSpecifyFtpFields = false;
	// whether the rtf stylesheet folder radio button should be checked
	private boolean mSpecifyRtfFields = false;
	// whether the rtf folder location fields should be enabled.
	private boolean mSpecifyRtfFtpFields = false;
	
	/**
	 * Same key string as VALIDATION_URL in the other settings forms.
	 */
	public static final String VALIDATION_URL = "serverURL";

	/**
	 * @return Returns the associatedContentServerName.
	 */
	public String getAssociatedContentServerName() {
		return mAssociatedContentServerName;
	}

	/**
	 * @param associatedContentServerName the associatedContentServerName to set.
	 */
	public void setAssociatedContentServerName(String associatedContentServerName) {
		this.mAssociatedContentServerName = associatedContentServerName;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return mName;
	}

	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.mName = name;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return mDescription;
	}

	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.mDescription = description;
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

    public String getRtfFtpHost() {
		return mRtfFtpHost;
	}
    
	public void setRtfFtpHost(String rtfFtpHost) {
		this.mRtfFtpHost = rtfFtpHost;
	}
	public String getRtfFtpPassword() {
		return mRtfFtpPassword;
	}
	public void setRtfFtpPassword(String rtfFtpPassword) {
		this.mRtfFtpPassword = rtfFtpPassword;
	}
	public String getRtfFtpUser() {
		return mRtfFtpUser;
	}
	public void setRtfFtpUser(String rtfFtpUser) {
		this.mRtfFtpUser = rtfFtpUser;
	}
	public String getRtfLocation() {
		return mRtfLocation;
	}
	public void setRtfLocation(String rtfLocation) {
		this.mRtfLocation = rtfLocation;
	}
	public String getRtfLocationType() {
		return mRtfLocationType;
	}
	public void setRtfLocationType(String rtfLocationType) {
		this.mRtfLocationType = rtfLocationType;
	}
	public List getRtfLocationTypeNames() {
		return mRtfLocationTypeNames;
	}
	public void setRtfLocationTypeNames(List rtfLocationTypeNames) {
		this.mRtfLocationTypeNames = rtfLocationTypeNames;
	}
	public List getRtfLocationTypes() {
		return mRtfLocationTypes;
	}
	public void setRtfLocationTypes(List rtfLocationTypes) {
		this.mRtfLocationTypes = rtfLocationTypes;
	}

	public String getOid() {
		return mOid;
	}

	public void setOid(String oid) {
		this.mOid = oid;
	}

	public void setLocationTypes(List locationTypes) {
		this.mLocationTypes = locationTypes;
	}
	
	public List getLocationTypes() {
		return mLocationTypes;
	}

	public void setLocationTypeNames(List locationTypeNames) {
		this.mLocationTypeNames = locationTypeNames;
	}
	
	public List getLocationTypeNames() {
		return mLocationTypeNames;
	}

	/**
	 * Boolean getters here use the get prefix rather than is; JavaBeans accepts either for a
	 * primitive boolean.
	 */
	public boolean getSpecifyFtpFields() {
		return mSpecifyFtpFields;
	}

	public void setSpecifyFtpFields(boolean specifyFtpFields) {
		this.mSpecifyFtpFields = specifyFtpFields;
	}

	public boolean getSpecifyRtfFields() {
		return mSpecifyRtfFields;
	}
	
	public void setSpecifyRtfFields(boolean specifyRtfFields) {
		this.mSpecifyRtfFields = specifyRtfFields;
	}

	public boolean getSpecifyRtfFtpFields() {
		return mSpecifyRtfFtpFields;
	}
	
	public void setSpecifyRtfFtpFields(boolean specifyRtfFtpFields) {
		this.mSpecifyRtfFtpFields = specifyRtfFtpFields;
	}
	
	public boolean getTestContentLocationOnSave() {
		return mTestContentLocationOnSave;
	}

	/**
	 * The parameter name speaks of the server, but this sets the content location test flag.
	 */
	public void setTestContentLocationOnSave(boolean testContentServerOnSave) {
		this.mTestContentLocationOnSave = testContentServerOnSave;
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
   * Does nothing, so the type lists stay null unless their setters are called.
   */
  public void prepopulate(HttpServletRequest request) {
    
  }
  
}
