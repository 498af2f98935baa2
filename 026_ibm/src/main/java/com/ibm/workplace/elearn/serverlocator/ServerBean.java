package com.ibm.workplace.elearn.serverlocator;

import com.ibm.jsse.IBMJSSEProvider;
import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.db.persist.Cacheable;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.Security;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Persistent server record. Each setter sets a dirty bit, numbered 1 to 9, only when the value
 * actually changes. UNUSEDBIT marks the first bit free for subclasses.
 */
public class ServerBean extends BaseObject implements Cacheable {

    private static final long serialVersionUID = 1L;
    
   /**
    * Unified identifier for the server
    */
    private String mServerId;
    
   /**
    * Type of server (use the ServerLocator type constants)
    */
    private int mServerType;
    
   /**
    * Human-readable description of the server
    */
    private String mDescription;
    
   /**
    * URL of base path for the application's web service
    * interface.  Example: "http://someserver/somepath"
    * <p>
    * Additional path parts will be appended to @mBaseUrl to
    * construct the full URL to a given service.
    */
    private String mBaseUrl;
    
    
   /**
    * User name used to log in to the server, if any.
    */
    private String mUsername;
    
   /**
    * Password used to log in to the server, if any.
    */
    private String mPassword;
    
    /**
     * Specifies whether the connection to this server should 
     * use secure protocol (SSL), even if the mBaseURL member value
     * does not (eg, mBaseURL is "http://domino/Server" but the
     * code that connects to it should still use SSL).
     */
     private boolean mIsServicesSecure;
 
     
    /**
     * Used to determine whether the server is active
     */
      private String mStatus;
      
      /**
      * Last update for this server
      */
      private Timestamp mUpdatetime;
         
    public ServerBean(){
    	
    }
    
    /**
     * Passes the id to BaseObject. It does not set mServerId, which stays null until setServerId
     * is called.
     */
    public ServerBean(String serverId){
    	super(serverId);
    }
    
	public String getServerId() {
		return mServerId;
	}
	public boolean isServerIdDirty() {
		return getBit(1);	
	}
	public void setServerId(String dirtyServerId) {
		// A null and a non-null value count as a change. Two nulls, or two equal strings, leave
		// the dirty bit untouched.
		if(((dirtyServerId == null && mServerId != null) || (dirtyServerId != null && !dirtyServerId.equals(mServerId)))){
			mServerId = dirtyServerId;
			setBit(1, true);		
		}	
	}
	public int getServerType() {
		return mServerType;
	}
	public boolean isServerTypeDirty() {
		return getBit(2);	
	}
	public void setServerType(int dirtyServerType) {
		// A primitive cannot be null, so a new bean whose type equals the default 0 would never be
		// marked dirty. Checking isNew() forces the bit so the value is still written.
		if(dirtyServerType != mServerType || isNew()){
			mServerType = dirtyServerType;
			setBit(2, true);		
		}	
	}
	public String getDescription() {
		return mDescription;
	}
	public boolean isDescriptionDirty() {
		return getBit(3);	
	}
	public void setDescription(String dirtyDescription) {
		if(((dirtyDescription == null && mDescription != null) || (dirtyDescription != null && !dirtyDescription.equals(mDescription)))){
			mDescription = dirtyDescription;
			setBit(3, true);		
		}	
	}
	public String
		getBaseUrl()
	{
		return mBaseUrl;
	}
	
	
	public boolean
		isBaseUrlDirty()
	{
	    return getBit( 4 );
	}
	
	
	public void
		setBaseUrl( String newBaseUrl )
	{
	    // The comparison uses the raw argument, before trimming. Passing "x/" when "x" is stored
	    // still marks the field dirty and stores "x".
	    if ((newBaseUrl == null && mBaseUrl != null) || 
	        (newBaseUrl != null && !newBaseUrl.equals(mBaseUrl))) 
	    {
	        if ((newBaseUrl!=null) && (newBaseUrl.length()>0))
	        {
	            //
	            // Do some preprocessing here to keep the stored URL in a 
	            // canonical format.  At the moment this just means trimming 
	            // a trailing slash.
	            //
	            int lastSlash = newBaseUrl.lastIndexOf('/');
	            
	            if (lastSlash==(newBaseUrl.length()-1))
	            {
	                newBaseUrl = newBaseUrl.substring( 0, 
	                                                   newBaseUrl.lastIndexOf( '/') );
	            }
	        }

	        mBaseUrl = newBaseUrl;
	        setBit( 4, true );      
	    }
	}
	public String getUsername() {
		return mUsername;
	}
	public boolean isUsernameDirty() {
		return getBit(5);	
	}
	public void setUsername(String dirtyUsername) {
		if(((dirtyUsername == null && mUsername != null) || (dirtyUsername != null && !dirtyUsername.equals(mUsername)))){
			mUsername = dirtyUsername;
			setBit(5, true);		
		}	
	}
	public String getPassword() {
		return mPassword;
	}
	public boolean isPasswordDirty() {
		return getBit(6);	
	}
	public void setPassword(String dirtyPassword) {
		if(((dirtyPassword == null && mPassword != null) || (dirtyPassword != null && !dirtyPassword.equals(mPassword)))){
			mPassword = dirtyPassword;
			setBit(6, true);		
		}	
	}
	public boolean getIsServicesSecure() {
		return mIsServicesSecure;
	}
	public boolean isIsServicesSecureDirty() {
		return getBit(7);	
	}
	public void setIsServicesSecure(boolean dirtyIsServicesSecure) {
		// Same rule as setServerType: a new bean always records the flag, even when it is false.
		if(dirtyIsServicesSecure != mIsServicesSecure || isNew()){
			mIsServicesSecure = dirtyIsServicesSecure;
			setBit(7, true);		
		}	
	}

	public String
		getStatus()
    {
        return( mStatus );
    }

    public boolean
        isStatusDirty()
    {
        return( getBit( 8 ) );  
    }

    public void
        setStatus( String newStatus )
    {
        if (((newStatus == null && mStatus != null) || (newStatus != null && !newStatus.equals(mStatus)))) 
        {
            mStatus = newStatus;
            setBit( 8, true );      
        }
    }
    
    public Timestamp getUpdatetime() {
    	return mUpdatetime;
	}
    public boolean isUpdatetimeDirty() {
    	return getBit(9);	
	}
	public void setUpdatetime(Timestamp updatetime) {
		if(((updatetime == null && mUpdatetime != null) || (updatetime != null && !updatetime.equals(mUpdatetime)))){
			mUpdatetime = updatetime;
			setBit(9, true);		
		}	
	}
	
	
	/**
	 * Creates the base portion of the URL that all web service
	 * requests for this server should be sent to.  It takes into
	 * account the value passed to setBaseUrl as well as the
	 * IsServicesSecure flag.
	 * <p>
	 * Note that ServerLocator.pingServer() should be used as the
	 * primary API for testing the service processor on a particular server
	 * instead of using this method. 
	 * 
	 * @return the base URL for the service processor on this server
	 */
	public URL
		getBaseServiceURL() 
    		throws MalformedURLException
	{
	    
	    String urlString = mBaseUrl;
	    
	    // A stored URL normally has no trailing slash because setBaseUrl strips one. This branch
	    // avoids a double slash if it still ends in one.
	    if (urlString.endsWith("/"))
	    {
	        urlString += WEBSVC_DIR;
	    }
	    else
	    {
	        urlString += "/" + WEBSVC_DIR;
	    }
	    
	    
        
        // Initialize JSSE handlers if they aren't already there.
        if (System.getProperty("java.protocol.handler.pkgs")==null)
        {
            // Registered only when no handler package property is set at all. An existing value is
            // left as it is, and no provider is added in that case.
            System.setProperty( "java.protocol.handler.pkgs", 
                                "com.ibm.net.ssl.internal.www.protocol" );
            if (Security.getProvider(IBMJSSEProvider.class.getName() + "()")==null)
            {
                Security.addProvider(new IBMJSSEProvider());
            }
        }
	    
        URL url = new URL(urlString);
        
        // Forces https when the secure flag is set, even if the stored URL says http. The host,
        // port and file (including any query) are kept. An explicit port such as 80 stays 80, and
        // -1 means the https default.
        if (getIsServicesSecure()) 
        {
            String protocol = url.getProtocol();
            if (protocol==null || !protocol.equalsIgnoreCase("https"))
	        {
                    url = new URL("https",url.getHost(),url.getPort(),url.getFile());
            }    
        }
        return( url );
	}

	
    /**
     * Creates the base portion of the URL that launches the
     * Domino server launcher.
     * 
     * @return the base URL for the launch module on this server
     */
    public URL
        getBaseDominoURL() 
            throws MalformedURLException
    {
        // Same https upgrade as getBaseServiceURL, but without appending the services directory.
        URL url = new URL( mBaseUrl );
        
        if (getIsServicesSecure()) 
        {
            String protocol = url.getProtocol();
            if (protocol==null || !protocol.equalsIgnoreCase("https"))
            {
                url = new URL("https",url.getHost(),url.getPort(),url.getFile());
            }    
        }
		
        return( url );
    }

	
	 /**
     * Creates the base portion of the URL that launches the
     * Non Domino server launcher.
     * 
     * @return the base URL for the launch module on this server
     */
    public URL
        getBaseLaunchURL() 
            throws MalformedURLException
    {
        // Unlike getBaseDominoURL, this ignores the secure flag and returns the stored URL
        // unchanged.
        URL url = new URL( mBaseUrl );
        return( url );
    }
    
    
	
	/**
	 * Returns true if the server is considered active
	 * @return true if the server is active
	 */
    public boolean
        isActive()
    {
        // Only a status of "A", in any case, counts as active. A null status is inactive.
        return("A".equalsIgnoreCase(mStatus));

    }

	/**
	 * When new fields are added, they must be validated within the validate method below	
	 */
	private String[] rules = { "notNull", "required"};

	
	// Lengths for text fields
	private int MAX_ID_LEN = 128;
	private int MAX_DESC_LEN = 1000;
	private int MAX_URL_LEN = 1000;
	private int MAX_UNAME_LEN = 64;
	private int MAX_PWORD_LEN = 64;

    public static final String VALIDATION_NAME="serverName";
    public static final String VALIDATION_DESC="serverDesc";
    public static final String VALIDATION_UNAME="username";
    public static final String VALIDATION_PWORD="password";
    public static final String VALIDATION_URL="serverURL";

	/**
	 * Checks the server bean fields for missing values and lengths
	 */ 
	public Hashtable validate() { // returns null or hashtable of fieldname=arraylist
		// Errors are collected per field name. The method returns null, not an empty table, when
		// every check passes.
		Hashtable result = new Hashtable();
		// Check for null value
		result = ValidationUtil.validate(result, mServerId, rules, VALIDATION_NAME);
		// Check for length 
		ValidationUtil.validateLength(result, mServerId, MAX_ID_LEN, VALIDATION_NAME);
		ValidationUtil.validateLength(result, mDescription, MAX_DESC_LEN, VALIDATION_DESC);

		// the URL field
		// Check for null value
		result = ValidationUtil.validate(result, mBaseUrl, rules, VALIDATION_URL);
		// Check for length 
		ValidationUtil.validateLength(result, mBaseUrl, MAX_URL_LEN, VALIDATION_URL);
		// Server with the following type will have user name and password
		// DS_SERVER_TYPE
		// LVC_SERVER_TYPE
		// SAMETIME_SERVER_TYPE
		// QUICKR_SERVER_TYPE
		// DISC_SERVER_TYPE
		// FTP_SERVER_TYPE
		if(mServerType == ServerLocator.DS_SERVER_TYPE||
				mServerType == ServerLocator.LVC_SERVER_TYPE||
				mServerType == ServerLocator.SAMETIME_SERVER_TYPE||
				mServerType == ServerLocator.QUICKR_SERVER_TYPE||
				mServerType == ServerLocator.DISC_SERVER_TYPE||
				mServerType == ServerLocator.FTP_SERVER_TYPE){

			// Check for null value
			result = ValidationUtil.validate(result, mUsername, rules, VALIDATION_UNAME);
			result = ValidationUtil.validate(result, mPassword, rules, VALIDATION_PWORD);

			// Check for length 
			ValidationUtil.validateLength(result, mUsername, MAX_UNAME_LEN, VALIDATION_UNAME);
			ValidationUtil.validateLength(result, mPassword, MAX_PWORD_LEN, VALIDATION_PWORD);
		}

		if (result.size() == 0)
			return null;
		return result;
	}
	public static final boolean SERVERNAME_REQ=true;
	public static final boolean USERNAME_REQ=true;
	public static final boolean PASSWORD_REQ=true;
	public static final boolean SERVERURL_REQ=true;


	/**
	 * Appends to any list already stored under fieldname. The errors table may be null, and the
	 * method then returns null when nothing failed.
	 */
	public Hashtable validateURL(ServerLocator locator,Hashtable errors,String fieldname) {
		Hashtable result = errors;
		ArrayList arrayList = null;
		if(result!=null)
			arrayList = (ArrayList)result.get(fieldname);
		if (null == arrayList)
			arrayList = new ArrayList();

		// Check for null value
		String url = getBaseUrl();
		// The server is pinged only for a non-empty URL, so a missing URL is reported as
		// FIELD_NULL without any network contact.
		if (null != url && !"".equals(url)) {
			// Do the actual url validation here
			// by attempting to contact the webservce on the URL
            boolean serverSetupOK = true;
            // Pings the bean as it is, including unsaved values, so a URL can be checked before it
            // is stored.
            serverSetupOK = locator.pingServer(this);
            if(!serverSetupOK){
                if (null == result)
                    result = new Hashtable();
                arrayList.add(new ValidationError("error.INVALID_URL"));
            }    
		} else {
			arrayList.add(new ValidationError("error.FIELD_NULL"));
		}

		// add the array list to field

		if (!arrayList.isEmpty()) {
			if (null == result) 
				result = new Hashtable(); // returns null or hashtable of fieldname=arraylist

			result.put(fieldname,arrayList);
		}
		return result;
	}


    /**
     * Name of directory under Base URL where web services
     * are installed.
     */
    private static final String WEBSVC_DIR = "services";

    /**
     * Index of the first bit not used by this object.
     */
    public static final int UNUSEDBIT = 10;
}
