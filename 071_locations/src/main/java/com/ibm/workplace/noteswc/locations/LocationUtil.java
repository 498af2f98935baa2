package com.ibm.workplace.noteswc.locations;

import com.ibm.icu.util.TimeZone;
import com.ibm.rcp.accounts.Account;
import com.ibm.rcp.accounts.AccountsException;
import com.ibm.rcp.accounts.AccountsManager;
import com.ibm.rcp.accounts.AccountsManagerFactory;

import java.util.logging.Level;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.ui.PlatformUI;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Singleton that writes proxy settings into the com.ibm.rcp.net.http instance preferences, keeps
 * one proxy account, and tracks the last applied time zone.
 */
public class LocationUtil {

	// Definitions for Proxy preferences
	private static String HTTP_ECLIPSE_PREFERENCE_NODE = "com.ibm.rcp.net.http";
	/**
	 * Used when the proxy setting has no port part.
	 */
	private static int 	  DEFAULT_HTTPPORT 			   = 8080;
	private static String HTTPHOST_PREFERENCE          = "http.ProxyHost";
	private static String HTTPPORT_PREFERENCE          = "http.ProxyPort";
	private static String HTTP_NONPROXY_HOSTS    	   = "http.nonProxyHosts";
	private static String HTTP_SECURE_PROXY      	   = "http.IsSecureProxy";
	private static String PROXY_ACCOUNT      	       = "PROXY.ACCOUNT";
	private static String PROXY_AUTHENTICATION_TYPE    = "PROXY.BASIC";
	private static String DUMMY_SERVER      	       = "http://dummy.proxy.url";
	private static String MANUALPROXY_PREFERENCE       = "http.manualProxyEnabled";
	private static String BROWSER_SETTINGS_PREFERENCE  = "http.browserSettingsEnabled";
	
	// Instance of eclipse preferences node
	public static IEclipsePreferences _prefNode =  null;
	private static LocationUtil _instance = null;
	/**
	 * Starts as the default zone at construction. updateTimeZone acts only when given a zone that
	 * differs from this one.
	 */
	private TimeZone _timeZone = TimeZone.getDefault(); 

	/**
	 * Singleton Location Util method
	 * @return LocationUtil instance
	 */
	public static LocationUtil getInstance(){
		if (_instance == null)
			_instance = new LocationUtil();
		return _instance;
	}
	
	/**
	 * Sets the proxy information requested by the Notes Client for the Eclipse Desktop Browser APIs to pick.
	 * It also sets the authentication information for the proxy to pick it up.
	 * 
	 */
	public void setProxyPreferences(String networkId) {

		// Fetch the corresponding eclipse preferenceNode
		// Check if we have access to eclipse preferences API
		if (getPreferenceNode() != null) {
			int httpPort;
			// Settings are read per network id under the keys "http", "proxyauth" and "noproxy".
			String proxy          = NotesLocationsPlugin.getDefault().getProxySetting(networkId, "http");
			String authType       = NotesLocationsPlugin.getDefault().getProxySetting(networkId, "proxyauth");
			String nonProxyHosts  = NotesLocationsPlugin.getDefault().getProxySetting(networkId, "noproxy");

			// Get the proxy host and port
			httpPort = DEFAULT_HTTPPORT;
			if (proxy != null && proxy.length() > 0) {
				int indexPort = proxy.lastIndexOf(':');
				if ((proxy.startsWith("http:") && indexPort > 4) || (proxy.startsWith("https:") && indexPort > 5) || (!proxy.startsWith("http:") && !proxy.startsWith("https:") && indexPort > -1)) {
					String portStr = proxy.substring(indexPort + 1, proxy.length());
					// A trailing colon leaves an empty port string, so "proxy:" becomes host
					// "proxy" with port 8080.
					if (portStr != null && portStr.length() > 0) {
						httpPort = Integer.parseInt(portStr);
					}
					proxy = proxy.substring(0, indexPort);
				}
			}
			// Check if the proxy host was retrieved
			if(proxy != null ){
				setStringValue(HTTPHOST_PREFERENCE, proxy);
				setIntValue(HTTPPORT_PREFERENCE, httpPort);
				// Even an empty host is written. It switches off the manual proxy and turns on
				// browser settings instead.
				if(proxy.length()>0){
					// set manual proxy
					setBooleanValue(MANUALPROXY_PREFERENCE, true);
					setBooleanValue(BROWSER_SETTINGS_PREFERENCE, false);
				}else{
					// set auto-detect proxy
					setBooleanValue(MANUALPROXY_PREFERENCE, false);
					setBooleanValue(BROWSER_SETTINGS_PREFERENCE, true);
				}
			}

			// See if the non-proxy-hosts was not retrieved
			if(nonProxyHosts==null) nonProxyHosts = "";
			if (nonProxyHosts != null) {
				setStringValue(HTTP_NONPROXY_HOSTS, nonProxyHosts);
			}

			// Prepare to set authentication information if the n/w locations required Authentication
			if (authType.length() != 0 && Integer.parseInt(authType) != 0 ) 
			{            
				// Reached for any non-zero numeric proxyauth value. An empty value or 0 takes the
				// else branch and turns the secure proxy off.
				setBooleanValue(HTTP_SECURE_PROXY, true);
				String userName = NotesLocationsPlugin.getDefault().getProxySetting(networkId, "proxyuserid");
				String password = NotesLocationsPlugin.getDefault().getProxySetting(networkId, "proxypassword");

				// Create the AccountsManager
				final AccountsManager accMgr = AccountsManagerFactory.getAccountsManager();
				// There is only one proxy account, found by its fixed name. It is created on first
				// use and updated afterwards.
				Account proxyAccount = accMgr.getAccountByName(PROXY_ACCOUNT);

				try{
					// update the credentials for the account
					if(proxyAccount==null){
						//Create a new account
						proxyAccount = new Account();

						// With no user name, the account's username and password are left as they
						// were.
						if(userName!=null)
						{
							proxyAccount.setProperty("username", userName);
							if(password!=null && password.length()>0){
								// A failed password store is only logged, and the account is still
								// saved.
								if(!proxyAccount.getLoginContext().setAccountPassword(password.toCharArray()))
									NotesLocationsPlugin.getLogger().log(Level.SEVERE, "NotesLocationsPlugin : Error Setting password in the loginContext");
							}
							else {
								// Try to remove the password if we already had one for that account
								proxyAccount.getLoginContext().removePassword();
							}				
						}
						// These fields are rewritten on every call, so the account stays hidden
						// from the UI and uses basic authentication.
						proxyAccount.setName(PROXY_ACCOUNT);
						proxyAccount.setAuthType(PROXY_AUTHENTICATION_TYPE);
						proxyAccount.setProperty("hideinui", "true");
						proxyAccount.setType(PROXY_AUTHENTICATION_TYPE);
						proxyAccount.setProperty("server", DUMMY_SERVER);
						accMgr.addAccount(proxyAccount);
					}else{

						if(userName!=null)
						{
							proxyAccount.setProperty("username", userName);
							if(password!=null && password.length()>0){
								if(!proxyAccount.getLoginContext().setAccountPassword(password.toCharArray()))
									NotesLocationsPlugin.getLogger().log(Level.SEVERE, "NotesLocationsPlugin : Error Setting password in the loginContext");
							}
							else {
								// Try to remove the password if we already had one for that account
								proxyAccount.getLoginContext().removePassword();
							}				
						}
						proxyAccount.setName(PROXY_ACCOUNT);
						proxyAccount.setAuthType(PROXY_AUTHENTICATION_TYPE);
						proxyAccount.setProperty("hideinui", "true");
						proxyAccount.setType(PROXY_AUTHENTICATION_TYPE);
						proxyAccount.setProperty("server", DUMMY_SERVER);
						accMgr.updateAccount(proxyAccount);
					}

				}catch(AccountsException ae){
					// Something went wrong while creating/updating the account
					NotesLocationsPlugin.getLogger().log(Level.SEVERE, "NotesLocationsPlugin : Error Creating/Updating Proxy Account : " + ae.getMessage());
				}	

			}else{
				// turn off secure proxy
				setBooleanValue(HTTP_SECURE_PROXY, false);
			}// Set/Update Authentication information

		}


	}

	/*
	 * Returns a reference to the eclipse preferences node used by the Embedded Browser
	 */
	private IEclipsePreferences getPreferenceNode(){
		IEclipsePreferences _node = null;
		try {
			// The node is cached in the static field after the first success. If creation fails,
			// null is returned and setProxyPreferences writes nothing.
			if(_prefNode == null){
				_node = new InstanceScope().getNode(HTTP_ECLIPSE_PREFERENCE_NODE);
				_prefNode = _node;
			}
		} catch (Exception ex) {
			NotesLocationsPlugin.getLogger().log(Level.SEVERE, "NotesLocationsPlugin : Error during Creating Eclipse Preference Node for setting proxy information : " + ex.getMessage());
		}
		return _prefNode;
	}
	
	/*
	 * Sets the String values for Proxy properties for the eclipse Embedded Browser to pick up
	 * @param name String: the name of the property
	 * @param value String: the corresponding value of the property
	 */
	private void setStringValue(String name, String value) {
		try {
			// Syncing before the put picks up changes made by other writers. Flushing persists
			// each value immediately, so every setter does a full store round trip.
			getPreferenceNode().sync();
			getPreferenceNode().put(name, value);
			getPreferenceNode().flush();
		} catch (BackingStoreException e) {
			NotesLocationsPlugin.getLogger().log(Level.SEVERE, "NotesLocationsPlugin : Error while saving Eclipse String Preference with proxy information : " + e.getMessage());
		}
	}
	/*
	 * Used for Setting the Integer vales for Proxy Properties
	 */
	private void setIntValue(String name, int value) {
		try {
			getPreferenceNode().sync();
			getPreferenceNode().putInt(name, value);
			getPreferenceNode().flush();
		} catch (BackingStoreException e) {
			NotesLocationsPlugin.getLogger().log(Level.SEVERE, "NotesLocationsPlugin : Error while saving Eclipse Int Preference with proxy information : " + e.getMessage());
		}
	}
	
	/*
	 * Used for Setting the Boolean vales for Proxy Properties
	 */
	private void setBooleanValue(String name, boolean value)  {
		try {
			getPreferenceNode().sync();
			getPreferenceNode().putBoolean(name, value);
			getPreferenceNode().flush();
		} catch (BackingStoreException e) {
			NotesLocationsPlugin.getLogger().log(Level.SEVERE, "NotesLocationsPlugin : Error while saving Eclipse Boolean Preference Node with proxy information : " + e.getMessage());
		}
	}
	
	/*
	 * update RCP UI preference store if we change timezone.
	 * @param newTimeZone the new time zone
	 */
	public void updateTimeZone( TimeZone newTimeZone)
	{	
		// Calls with an equal zone change nothing and fire no event.
		if ( !_timeZone.equals(newTimeZone)) 
		{
			_timeZone = newTimeZone;
			// On win32 only the tracked value changes. The JVM default and the preference event
			// are left alone there, and Location.getTimeZone reads the host zone on that platform.
			if(!Platform.getOS().equalsIgnoreCase("win32")){
			TimeZone.setDefault(_timeZone);
			// Listeners receive the new zone as the new value and null as the old one.
			PlatformUI.getPreferenceStore().firePropertyChangeEvent("com.ibm.rcp.ui.viewers.TimeZoneProperty", null, newTimeZone );
			}
			
		}

	}
	
}
