package com.ibm.workplace.elearn.km;

import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Hashtable;

import org.jdom.Element;

/**
 * The Knowledge Management Settings provide the start-up time configuration parameters for the Knowledge Management integration feature. 
 * 
 * 
 * The supported parameters are:
 * <ul>
 *   <li><b>discoveryServerURL</b> (String) URL of the discovery server; KM is active only if it is set</li> 
 *   <li><b>updateUserProfile</b> (Boolean) whether the user's profile may be updated</li> 
 *   <li><b>adminUser</b> (String) discovery server administrator name</li> 
 *   <li><b>adminPassword</b> (String) discovery server administrator password</li> 
 * </ul>
 */
public class KMSettingsImpl
	implements SettingsComponent, KMSettings ,KMConstants
{	
	/**
	 * Handle to a Log Manager for this class
	 */
	private static LogMgr _logger = KmLogMgr.get();
	
	/** 
	 * The element of the deployment descriptor specific to these settings.
	 */
	public static final String ELEMENT_NAME = "knowledgemgmt";
	
	/** 
	 * The name of the attribute from the "knowledgemgmt" element in the deployment descriptor specific to these settings.
	 * that indicates the discovery URL. 
	 */
	public static final String DISCOVERY_SERVER_URL_ATTRIBUTE = "discoveryServerURL";
	
	/** 
	 * The name of the attribute from the "knowledgemgmt" element in the deployment descriptor specific to these settings.
	 * that indicates if the system can update the user's profile. 
	 */	
	public static final String UPDATE_USER_PROFILE_ATTRIBUTE = "updateUserProfile";
	
	/** 
	 * The name of the attribute from the "knowledgemgmt" element in the deployment descriptor specific to these settings.
	 * that indicates the admin user  name. 
	 */
	public static final String ADMIN_NAME_ATTRIBUTE = "adminUser";
	
	/** 
	 * The name of the attribute from the "knowledgemgmt" element in the deployment descriptor specific to these settings.
	 * that indicates the admin user's password. 
	 */
	public static final String ADMIN_PWD_ATTRIBUTE = "adminPassword";
	
	
	
	private String mDiscoveryServerURL=null;;
	
	private String mAdminUsername=null;
	private String mAdminPassword=null;
	private boolean mUpdateUserProfile=false;
	
	private boolean mKMEnabled = false;
	
	
	/**
	 * The only instance of the setting
	 */
	private static KMSettingsImpl mInstance=null;
	
	
	public KMSettingsImpl()
	{
		
	}

	public void init( final Element element )
		throws SettingsException
	{
		
		configureSettings(element);
		// Set after configureSettings, and the returned validation table is ignored here, so this
		// instance is published even if the values were rejected and its fields kept their
		// defaults.
		mInstance = this;
		if (_logger.isInfoEnabled())
		    _logger.info("info_knowel_manage_settings_init", "Start");
		
	}

	/**
	 * Returns null when the new values were applied; otherwise returns the validation entries, and
	 * the previous values stay in effect.
	 */
	public Hashtable update( final Element element )
		throws SettingsException
	{
		
		return configureSettings(element);
		
	}

	
	/**
	 * Throws until init has run on some instance; the most recent init call decides which instance
	 * is returned.
	 */
	public static KMSettingsImpl getInstance() throws IllegalStateException{
		if ( null == mInstance)
			throw new IllegalStateException();
		
		return mInstance;
	}
	/**
	 * Accepts true/yes/false/no in any letter case; anything else, including null, throws.
	 */
	private boolean decodeBoolean(String value) throws IllegalArgumentException{

		if ( null != value ){
			if ( "true".equalsIgnoreCase(value))
				return true;
			if ( "yes".equalsIgnoreCase(value))
				return true;
			if ( "false".equalsIgnoreCase(value))
				return false;
			if ( "no".equalsIgnoreCase(value))
				return false;
		}
		
		throw new IllegalArgumentException();
	}

	
	/**
	 * @param element The configuration element from the deployment descriptor specific to this setting
	 * 
	 * Extract the settings from the XML element.
	 */
	private Hashtable configureSettings(final Element element){
		String dName="";
		String pWord="";
		String URL="";
		int increment=0;
			
		// Get parameter values
		String adminUserName = element.getAttributeValue(ADMIN_NAME_ATTRIBUTE);
		String adminPassword = element.getAttributeValue(ADMIN_PWD_ATTRIBUTE);
		String discoveryServerURL = element.getAttributeValue(DISCOVERY_SERVER_URL_ATTRIBUTE);
		String updateUserProfile = element.getAttributeValue(UPDATE_USER_PROFILE_ATTRIBUTE);
		
		
		
		
		
		// activate KM only if the user has provided a discovery server URL
		boolean activate = empty(discoveryServerURL)==	false;
	
		// A missing or unrecognised updateUserProfile value falls back to false, which also skips
		// all validation below.
		boolean updateProfile = false;
		try{
			updateProfile = decodeBoolean(updateUserProfile);
		}
		catch(IllegalArgumentException iae){
			updateProfile = false;
		}
		
		// validate the URL and admin credentials when profile updates are requested
		Hashtable rc = null;
		
		// Checks run only when profile updates are requested; otherwise the URL and credentials
		// are stored as given, even empty.
		if ( updateProfile == true){
			rc = ValidationUtil.validate(rc, discoveryServerURL,rules,VALIDATION_URL );
			
			if ( empty(adminUserName) ){
				rc= ValidationUtil.updateValidation(rc, VALIDATION_UNAME,KMSETTINGS_UNAME_PWD_ERROR);
			}
			if ( empty(adminPassword) ){
				rc = ValidationUtil.updateValidation(rc, VALIDATION_PWORD,KMSETTINGS_UNAME_PWD_ERROR);
			}
		}
		// All five fields change together or not at all, so getters never see old and new values
		// mixed.
		if ( null == rc ){
			//no validation conditions means we can use these new values
			mKMEnabled = activate;
			mDiscoveryServerURL = discoveryServerURL;
			mAdminUsername = adminUserName;
			mAdminPassword = adminPassword;
			mUpdateUserProfile = updateProfile;
		}
		
		return rc;
	}

	/**
	 * Null and "" both count as empty; a whitespace-only value does not.
	 */
	private boolean empty(String test){
		return null == test || test.length() == 0;
	}
	
	/**
	 * Rule names passed to ValidationUtil for the discovery server URL only.
	 */
	private String [] rules = { "notNull", "required" };

	public static final String VALIDATION_UNAME = "username";
	public static final String VALIDATION_PWORD = "password";
	public static final String VALIDATION_URL = "serverURL";
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.km.KMSettings#getDiscoveryServerURL()
	 */
	public String getDiscoveryServerURL() {
		return mDiscoveryServerURL;
		
	}
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.km.KMSettings#isUpdateUserProfile()
	 */
	public boolean isUpdateUserProfile() {
		
		return mUpdateUserProfile;
	}
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.km.KMSettings#isKMIntegrationActive()
	 */
	public boolean isKMIntegrationActive() {
		
		return mKMEnabled;
	}
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.km.KMSettings#getDiscoveryServerAdminUser()
	 */
	public String getDiscoveryServerAdminUser() {
		
		return mAdminUsername;
	}
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.km.KMSettings#getDiscoveryServerAdminPassword()
	 */
	public String getDiscoveryServerAdminPassword() {
		
		return mAdminPassword;
	}
}
