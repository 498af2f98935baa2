package com.obvelix.connect.wmmcomms;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Maintains the definitions of the virtual users, keyed by principal id.
 */
public class VirtualUserManager{
	private static Logger s_log = WCMLogger.getLogger(VirtualUserManager.class);
	private Map<String, PrincipalInformation> m_virtualUsers = null;
	/**
	 * Must stay below s_log. Static fields initialise in order, and the constructor calls
	 * s_log.isLoggable, which would fail on a null logger.
	 */
	private static VirtualUserManager m_virtualUserManager = new VirtualUserManager();

	private VirtualUserManager(){
		initializeVirtualUsers();
	}
	
	/**
	 * Get the single instance of the {@link VirtualUserManager}.
	 *
	 * @return The single instance of the {@link VirtualUserManager}
	 */
	public static VirtualUserManager getInstance(){
		return m_virtualUserManager;
	}

	/**
	 * Registers the built-in virtual users.
	 */
	private void initializeVirtualUsers(){
		if(s_log.isLoggable(Level.FINER)){
			s_log.entering(this.getClass().getName(), "initializeVirtualUsers");
		}
		
		// Keys are principal ids. The system and replicator entries are new objects, while the
		// others are shared static instances.
		m_virtualUsers = new HashMap<String, PrincipalInformation>();
		m_virtualUsers.put("anonymous_user_id", AnonymousPrincipalInformation.s_anonymousUser);
		m_virtualUsers.put("all_users_group_id", AllUsersPrincipalInformation.s_allUsers);
		m_virtualUsers.put("author_user_id", AuthorPrincipalInformation.s_author);
		m_virtualUsers.put("all_auth_portal_users_group_id", AllAuthenticatedPortalUsersPrincipalInformation.s_allAuthUsers);

		m_virtualUsers.put("creator_user_id", CreatorPrincipalInformation.s_creator);
		m_virtualUsers.put("owner_user_id", OwnerPrincipalInformation.s_owner);

		m_virtualUsers.put("system_user_id", new PrivilegedPrincipal("system_user", "system_user_id", "SystemUser"));

		m_virtualUsers.put("replicator_user_id", new PrivilegedPrincipal("replicator_user", "replicator_user_id", "Replicator"));

		m_virtualUsers.put("wcm_version_admin_group_id", new VersionAdminGroupPrincipal());
		
		if(s_log.isLoggable(Level.FINER)){
			s_log.exiting(this.getClass().getName(), "initializeVirtualUsers");
		}
	}

	/**
	 * Return the key set for the virtual users present
	 * @return
	 */
	public Set<String> getVirtualKeySet() {
	    // A live view of the current map. Removing a key here removes the user, and the view goes
	    // stale after setVirtualUsers.
	    return m_virtualUsers.keySet();
	}
	
	/**
	 * Sets the virtual users injecting a map that overrides the current virtual users initialization
	 * 
	 * @param a_users A Map containing user id to virtual user PrincipalInformation that will be set as virtual
	 * {@link PrincipalInformation}
	 */
	public void setVirtualUsers(Map<String, PrincipalInformation> a_users){
		if(s_log.isLoggable(Level.FINEST)){
			s_log.log(Level.FINEST, "Overriding virtual users list with " + a_users);
		}
		// Replaces the whole map by reference, with no merge. A null map makes getUser and
		// getVirtualKeySet throw NullPointerException.
		m_virtualUsers = a_users;
	}
	
	/**
	 * @param a_principalId
	 * @return
	 */
	public PrincipalInformation getUser( String a_principalId ){
		// Returns null for an id that is not registered.
		return m_virtualUsers.get( a_principalId );
	}
	
}
