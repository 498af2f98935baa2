/*
 * Looks up Puma groups and answers whether a principal belongs to a group or to any group in an
 * access set. Most methods wrap their directory work in a PrivilegedExceptionAction and hand it to
 * AuthenticationUtils.runAsPrivileged, returning whatever that call returns. Inside the actions,
 * Puma's checked exceptions are translated into this package's MemberNotFoundException,
 * UserManagementRepositoryException and MissingAccessRightsException. Two static fields are shared
 * by every lookup: the PumaHome, which setPumaHome can replace, and a configured lookup attribute
 * that serves as a second search when a default-attribute search finds nothing. Membership is
 * decided by comparing unique-string identifiers, taken from the principal's AccessProfile or from
 * the user's groups resolved through UserUtils, against a group id or an access set.
 */
package com.obvelix.connect.wmmcomms;

import com.selmevio.util.ArrayUtils;
import com.ibm.portal.um.Group;
import com.ibm.portal.um.Principal;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaAttributeException;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaModelException;
import com.ibm.portal.um.exceptions.PumaSystemException;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.puma.Puma;
import com.obvelix.connect.profile.AccessProfile;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.MissingAccessRightsException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A utility class for retrieving Group information from Puma.
 */
class GroupUtils
{
	// Logging
	private static final Logger s_log = WCMLogger.getLogger( GroupUtils.class );

	/**
	 * Set once when the class loads; every locator and profile call below goes through it.
	 */
	private static PumaHome   s_pumaHome = WPSWCMServiceManager.getPumaHome();	
	
    /**
     * Read once when the class loads; null or empty turns off the fallback search in
     * getGroupByCommonName and getGroupsById.
     */
    private static String pumaLookupAttribute = WCMConfig.getString( "puma.lookupAttribute", null );   
	
    /**
     * The field is static, so the new PumaHome applies to all later lookups in this class, whoever
     * calls them.
     */
    public static void setPumaHome( PumaHome p_pumaHome )
    {
    	s_pumaHome = p_pumaHome;
    }
    
	// Utility Methods -------------------------------------------------------------
		
	/**
	 * Finds a group principal given its common name.
	 *
	 * @param p_cn
	 * 
	 * @return The found group.
	 * 
	 * @throws MemberNotFoundException
	 * @throws UserManagementRepositoryException
	 * @throws MissingAccessRightsException
	 */
	static Group getGroupByCommonName( final String p_cn )
			throws MemberNotFoundException,
				   UserManagementRepositoryException,
				   MissingAccessRightsException
	{
		// Searches by Puma's default group attribute first, then by pumaLookupAttribute; for
		// example, if "editors" is not found by default and the lookup attribute is configured, a
		// second search matches "editors" against that attribute.
		final PrivilegedExceptionAction<Group> pea = new PrivilegedExceptionAction<Group>() {
			public Group run()
					throws Exception {
				
				Group groupResult = null;
				List<Group> grouplist = new ArrayList<Group>();
				
			    try
			    {
			        // In this first stage a missing-rights failure is reported as
			        // MemberNotFoundException, while the fallback stage reports it as
			        // MissingAccessRightsException.
			        grouplist = s_pumaHome.getLocator().findGroupsByDefaultAttribute(p_cn);
			    }
			    catch ( PumaSystemException pse )
			    {
			        throw new MemberNotFoundException(pse.getMessage(),pse);
			    }
			    catch ( PumaMissingAccessRightsException pmare )
			    {
			        throw new MemberNotFoundException(pmare.getMessage(),pmare);
			    }
			    // The fallback runs only when the first search gave null or an empty list and the
			    // attribute is configured and non-empty.
			    if ((grouplist == null || grouplist.size() == 0) && (pumaLookupAttribute != null) && (pumaLookupAttribute.length() > 0) )
			    {
			        if (s_log.isLoggable( Level.FINER )) s_log.log(Level.FINER, "Lookup Attribute: " + pumaLookupAttribute);
			        try
			        {
			            grouplist = s_pumaHome.getLocator().findGroupsByAttribute(pumaLookupAttribute, p_cn);
			        }
			        catch ( PumaSystemException pse )
			        {
			            // In the fallback, a system failure maps to
			            // UserManagementRepositoryException, and an attribute error maps to
			            // MemberNotFoundException.
			            throw new UserManagementRepositoryException(pse.getMessage(), pse);
			        }
			        catch (PumaAttributeException pae)
			        {
			        	throw new MemberNotFoundException(pae.getMessage(), pae);
			        }
			        catch ( PumaMissingAccessRightsException pmare )
			        {
			        	throw new MissingAccessRightsException(pmare.getMessage(), pmare);
			        }
			    }
			    
			    // When several groups match, the first in list order wins; a null or empty list
			    // from both stages ends in MemberNotFoundException carrying the searched name.
			    if ( (grouplist != null) && (grouplist.size() != 0) )
			    {
			    	if (grouplist.size() > 0) // if multiple groups exist, take first
					{
			    		groupResult = grouplist.get(0);
					}
			    	return groupResult;
			    }		    	
			    else
			    {	    
			    	// Neither the default attribute nor the lookup attribute found the group.
			    	throw new MemberNotFoundException(p_cn);
			    }
			}
		};
		return AuthenticationUtils.runAsPrivileged( pea );
	}
	
	/**
	 * Returns the Group object.
	 * 
	 * @param p_dn the Distingished name
	 * @throws MemberNotFoundException
	 * @throws UserManagementRepositoryException
	 * @throws MissingAccessRightsException
	 */
	static Group getGroupByDistinguishedName( final String p_dn )
			throws MemberNotFoundException,
				   UserManagementRepositoryException,
				   MissingAccessRightsException
	{
		// Entry and exit tracing happen only at FINEST, so the trace string is not built
		// otherwise.
		if(s_log.isLoggable( Level.FINEST ))
		{
			s_log.entering( GroupUtils.class.getName(), "getGroupByDistinguishedName", p_dn );
		}
			
		Group group = null;
		final PrivilegedExceptionAction<Group> pea = new PrivilegedExceptionAction<Group>() {
			public Group run()
					throws Exception {
				// The action catches nothing, so any exception from findGroupByIdentifier is left
				// to runAsPrivileged, and a null result is returned as is.
				return s_pumaHome.getLocator().findGroupByIdentifier( p_dn );
			}
		};
		group = AuthenticationUtils.runAsPrivileged( pea);
		
		if(s_log.isLoggable( Level.FINEST ))
		{
			s_log.exiting( GroupUtils.class.getName(), "getGroupByDistinguishedName", group );
		}
				
		return group;
	}

	/**
	 * Returns a list of groups (Group) to which this group belongs.
	 *
	 * @param p_group
	 * @return
	 * @throws MemberNotFoundException
	 * @throws UserManagementRepositoryException
	 */
	static List<Group> getParentGroups( final Group p_group )
		throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException
	{
		final PrivilegedExceptionAction<List<Group>> pea = new PrivilegedExceptionAction<List<Group>>() {
			public List<Group> run()
						throws Exception {
				List<Group> parents = new ArrayList<Group>();
			    try
			    {
			        // The true flag asks for nested parents as well as direct ones, so groups
			        // reached through intermediate groups are included.
			        parents = s_pumaHome.getLocator().findGroupsByPrincipal( p_group, true );
			    }
			    catch( PumaSystemException pse ) {
			    	// A system failure maps to UserManagementRepositoryException, a model error to
			    	// MemberNotFoundException, and missing rights to MissingAccessRightsException;
			    	// the same mapping is used in getSubGroups and getGroupMembers.
			    	throw new UserManagementRepositoryException(pse.getMessage(), pse);
			    }
			    catch( PumaModelException pme ) {
			    	throw new MemberNotFoundException(pme.getMessage(), pme);
			    }
			    catch( PumaMissingAccessRightsException pmare ) {
			    	throw new MissingAccessRightsException(pmare.getMessage(), pmare);
			    }
			    
			    return parents;
			}
		};
		return AuthenticationUtils.runAsPrivileged( pea );
	}
	
    /**
     * Returns only the direct child groups of p_group, in the order Puma lists them.
     */
    static List<Group> getSubGroups( final Group p_group )
        throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException
    {
        final PrivilegedExceptionAction<List<Group>> pea = new PrivilegedExceptionAction<List<Group>>() {
            public List<Group> run()
                        throws Exception {
                List<Group> children = new ArrayList<Group>();
                try
                {
                   	// The false flag limits the result to direct members, so grandchildren are not
                   	// returned.
                   	List<Principal> childList = s_pumaHome.getLocator().findMembersByGroup(p_group,false);
                   	for (Iterator<Principal> it = childList.iterator(); it.hasNext();)
                	{
                   		Principal curr = it.next();
						// Users and any other non-group principals among the members are dropped.
						if (curr instanceof Group)
                   		{
                   			children.add((Group)curr);
                   		}
					}
                }
                catch( PumaSystemException pse ) {
                    throw new UserManagementRepositoryException(pse.getMessage(), pse);
                }
                catch( PumaModelException pme ) {
                    throw new MemberNotFoundException(pme.getMessage(), pme);
                }
                catch( PumaMissingAccessRightsException pmare ) {
                    throw new MissingAccessRightsException(pmare.getMessage(), pmare);
                }
                
                return children;
            }
        };
        return AuthenticationUtils.runAsPrivileged( pea );
    }
        
    /**
     * Determines whether the UserProfile is a member of the given group.
     *
     * @param p_groupId
     * @param p_principalInfo
     * @return
     * @throws MemberNotFoundException
     * @throws UserManagementRepositoryException
     * @throws MissingAccessRightsException
     */
	static boolean isMember( final String p_groupId, final PrincipalInformation p_principalInfo )
			throws MemberNotFoundException,
				   UserManagementRepositoryException,
				   MissingAccessRightsException
	{		
		// Anonymous principals give false without any lookup. Otherwise the group ids come from
		// the access profile when its memberships are already computed, or are resolved from the
		// user's groups. p_groupId must be in the same unique-string form; for example,
		// memberships ["g1","g2"] with p_groupId "g2" give true.
		final PrivilegedExceptionAction<Boolean> action = new PrivilegedExceptionAction<Boolean>()
		{
			public Boolean run()
				throws Exception
			{
				boolean isMember = false;
				// Anonymous principals are never members of a group
				if( !(p_principalInfo instanceof AnonymousPrincipalInformation) )
				{
					final UserManagementService service = WCMServiceManager.getService( UserManagementService.class );
					AccessProfile accessProfile = null;
			
					accessProfile = service.getAccessProfile( p_principalInfo );
					final List<String> groupUniqueStrings;
					if ( accessProfile.hasComputedMemberships() )
					{
				    	groupUniqueStrings = accessProfile.getMemberships();
					}
					else
					{
						// Resolving through UserUtils here avoids computing and storing a full
						// access profile just to answer one membership question.
						groupUniqueStrings = getGroupMemberUniqueStrings( p_principalInfo );
					}
					isMember = groupUniqueStrings.contains( p_groupId );
				}
				// The boolean is boxed to fit the PrivilegedExceptionAction type and unboxed again
				// after runAsPrivileged.
				return  isMember ? Boolean.TRUE : Boolean.FALSE; 
			}
		}; 
		
	    return AuthenticationUtils.runAsPrivileged( action ).booleanValue();
	}
	
	/**
	 * Returns all members of the group.
	 * If <i>p_findNestedMembers</i> is true then it will
	 * return ALL members of the group - that is, if any of the members of the
	 *  group is a group - then include the members of that group
	 * recursively.
	 *
	 * @param p_group
	 * @param p_findNestedMembers
	 * @throws MemberNotFoundException
	 * @throws UserManagementRepositoryException
	 * @throws MissingAccessRightsException
	 */
	static List<Principal> getGroupMembers( final Group p_group, final boolean p_findNestedMembers)
			throws MemberNotFoundException,
				   UserManagementRepositoryException,
				   MissingAccessRightsException
	{
		// p_findNestedMembers is passed straight to findMembersByGroup; true also returns members
		// of member groups, recursively.
		final PrivilegedExceptionAction<List<Principal>> pea  = new PrivilegedExceptionAction<List<Principal>>()
		{
			public List<Principal> run()
				throws Exception
			{				
				// The empty default is always replaced by the locator's result or abandoned by a
				// thrown exception.
				List<Principal> members = Collections.emptyList();
				try
				{
					members = s_pumaHome.getLocator().findMembersByGroup( p_group, p_findNestedMembers );
				}
				catch( PumaSystemException pse ) {
					throw new UserManagementRepositoryException(pse.getMessage(), pse);
				}
				catch( PumaModelException pme ) {
					throw new MemberNotFoundException(pme.getMessage(), pme);
				}
			    catch( PumaMissingAccessRightsException pmare ) {
			    	throw new MissingAccessRightsException(pmare.getMessage(), pmare);
			    }
				
				return members;
			}
		};
		
		List<Principal> members = null;
		members = AuthenticationUtils.runAsPrivileged( pea );
		
		return members;
	}
	
	/**
	 * Returns true if the access set contains a group to which the passed
	 * principal belongs.
	 *
	 * @param p_accessSet
	 * @param p_principalInfo
	 * @return
	 * @throws MemberNotFoundException
	 * @throws UserManagementRepositoryException
	 * @throws MissingAccessRightsException
	 */
	static boolean isMember( final Set<PrincipalInformation> p_accessSet, final PrincipalInformation p_principalInfo )
		throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException
	{
		// Unlike the String overload, this one computes a fresh profile when the stored one has no
		// computed memberships, then tests whether the access set and the memberships share any
		// identifier.
		final PrivilegedExceptionAction<Boolean> action = new PrivilegedExceptionAction<Boolean>()
		{
			public Boolean run()
				throws Exception {
				boolean isMember = false;
				if( !(p_principalInfo instanceof AnonymousPrincipalInformation) )
				{
    				final UserManagementService service = WCMServiceManager.getService( UserManagementService.class );
    				AccessProfile accessProfile = null;

    				accessProfile = service.getAccessProfile( p_principalInfo );
    				if( !accessProfile.hasComputedMemberships() )
    				{
    					accessProfile = DomainLayerManager.getAccessProfileUtils().computeProfile( p_principalInfo );
    				}

    				final List<String> groupUniqueStrings = accessProfile.getMemberships();
    				// The set is copied into a list because principalInformationsToUniqueStrings
    				// takes a list.
    				final List<PrincipalInformation> principalInfoList = new ArrayList<PrincipalInformation>( p_accessSet );
    				final List<String> identifierList = service.principalInformationsToUniqueStrings( principalInfoList );

    				// removeAll returns true when at least one element was removed, which means
    				// the two lists intersect; for example, access-set ids [A,B] and memberships
    				// [B,C] remove B and give true. identifierList is local, so altering it has no
    				// other effect.
    				isMember = identifierList.removeAll( groupUniqueStrings );
				}
				return isMember ? Boolean.TRUE : Boolean.FALSE;
			}
		};

		return AuthenticationUtils.runAsPrivileged( action ).booleanValue();
	}
	
	/**
	 * Uses the caller's profile instead of fetching one. When its memberships are not computed,
	 * this overload resolves the user's groups directly rather than calling computeProfile.
	 * p_accessProfile must be non-null for any non-anonymous principal, because it is read before
	 * anything else.
	 */
	static boolean isMember( final Set<PrincipalInformation> p_accessSet, final PrincipalInformation p_principalInfo, final AccessProfile p_accessProfile )
		throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException
	{
		if (s_log.isLoggable( Level.FINER ))
		{
			s_log.entering( "GroupUtils", "isMember()", new Object[]{ p_accessSet, p_principalInfo, p_accessProfile } );
		}

		final PrivilegedExceptionAction<Boolean> action = new PrivilegedExceptionAction<Boolean>()
		{
			public Boolean run()
				throws Exception {
				
				boolean isMember = false;
				User u = null;
				if( !(p_principalInfo instanceof AnonymousPrincipalInformation) )
				{
				    List<String> groupUniqueStrings = null;
					if( p_accessProfile.hasComputedMemberships() )
					{
						groupUniqueStrings = p_accessProfile.getMemberships();
					}
					else
					{
						// The principal held by the information must be a User or null; null
						// triggers a lookup by distinguished name.
						u = (User)p_principalInfo.getPrincipal();
			            if( u == null )
			            {
			                final UserManagementService service = WCMServiceManager.getService( UserManagementService.class );
		            		u = service.getUser( p_principalInfo.getDistinguishedName() );
			            }

		            	List<Group> groups = UserUtils.getGroupsForUser( u );
			            
			            if (s_log.isLoggable( Level.FINER ))
			            {
			            	s_log.finer("isMember: found groups for user: " + ArrayUtils.toString(groups));
			            }
		            	
            			final UserManagementService service = WCMServiceManager.getService( UserManagementService.class );
            			// The groups are converted to unique strings so that they compare with the
            			// access-set identifiers built below.
            			groupUniqueStrings = service.principalsToUniqueStrings( groups );

            			if (s_log.isLoggable( Level.FINER ))
        	            {
        	            	s_log.finer("isMember: unique strings for groups: " + ArrayUtils.toString(groupUniqueStrings));
        	            }
					}

					final List<PrincipalInformation> principalInfoList = new ArrayList<PrincipalInformation>( p_accessSet );
					final UserManagementService service = WCMServiceManager.getService( UserManagementService.class );
					final List<String> identifierList = service.principalInformationsToUniqueStrings( principalInfoList );
					
					if (s_log.isLoggable( Level.FINER ))
		            {
		            	s_log.finer("isMember: group access set: " + ArrayUtils.toString(identifierList));
		            }
    
					// This is the same intersection test as the two-argument overload: true as
					// soon as one access-set identifier is among the user's groups.
					isMember = identifierList.removeAll( groupUniqueStrings );
				}
				return isMember ? Boolean.TRUE : Boolean.FALSE;
			}
		};

		// Exit tracing at FINER records the final answer.
		final boolean isMember = AuthenticationUtils.runAsPrivileged( action ).booleanValue();

		if (s_log.isLoggable( Level.FINER ))
		{
			s_log.exiting( "GroupUtils", "isMember()", Boolean.valueOf( isMember ) );
		}

		return isMember;
	}

	/**
	 * Returns the unique strings of the groups the given user belongs to.
	 * @param p_principalInfo
	 * @return
	 * @throws MemberNotFoundException
	 * @throws UserManagementRepositoryException
	 * @throws MissingAccessRightsException
	 */
	private static List<String> getGroupMemberUniqueStrings( final PrincipalInformation p_principalInfo )
		throws MemberNotFoundException,
			   UserManagementRepositoryException,
			   MissingAccessRightsException
	{
		// Not wrapped in its own privileged action; its only caller in this class runs it inside
		// one.
		User u = null;
		// Prefers the User already held by the information and looks it up by distinguished name
		// only when none is held.
		u = (User)p_principalInfo.getPrincipal();
        if( u == null )
        {
            final UserManagementService service = WCMServiceManager.getService( UserManagementService.class );
    		u = service.getUser( p_principalInfo.getDistinguishedName() );
        }

        List<Group> groups = UserUtils.getGroupsForUser( u );
		final UserManagementService service = WCMServiceManager.getService( UserManagementService.class );
		// These unique strings are compared directly with group ids by isMember.
		final List<String> groupUniqueStrings = service.principalsToUniqueStrings( groups );

		return groupUniqueStrings;
	}
	

   /**
    * Finds a group(s) given its id attribute.
    *
    * @param p_uid
    * 
    * @return The list of group(s) with given id.
    * 
    * @throws MemberNotFoundException
    * @throws UserManagementRepositoryException
    * @throws MissingAccessRightsException
    */
   static List<Group> getGroupsById( final String p_uid )
           throws MemberNotFoundException,
                  UserManagementRepositoryException,
                  MissingAccessRightsException
   {
       // Performs the same two-stage search as getGroupByCommonName, but returns every match and
       // never throws when nothing is found. It returns null if the first search gave null and no
       // lookup attribute is configured, and otherwise may return an empty list. Missing rights
       // map to MissingAccessRightsException in both stages.
       final PrivilegedExceptionAction<List<Group>> pea = new PrivilegedExceptionAction<List<Group>>() {
           public List<Group> run()
                   throws Exception {
         
           	  List<Group> groups = Collections.emptyList();
              try
               {
                   groups = s_pumaHome.getLocator().findGroupsByDefaultAttribute(p_uid);
               }
               catch ( PumaSystemException pse )
               {
            	  throw new UserManagementRepositoryException(pse.getMessage(), pse);
               }
                catch ( PumaMissingAccessRightsException pmare )
               {
            	   throw new MissingAccessRightsException(pmare.getMessage(), pmare);
               }
               if ((groups == null || groups.size() == 0) && (pumaLookupAttribute != null) && (pumaLookupAttribute.length() > 0) )
               {
            	 // If groups did not exist in the default attribute, then should search the lookup attribute
                   try
                   {
                       groups = s_pumaHome.getLocator().findGroupsByAttribute(pumaLookupAttribute, p_uid);
                   }
                   catch ( PumaSystemException pse )
                   {
                      throw new UserManagementRepositoryException(pse.getMessage(), pse);
                   }
                   catch (PumaAttributeException pae)
                   {
                	   throw new MemberNotFoundException(pae.getMessage(), pae);
                   }
                   catch ( PumaMissingAccessRightsException pmare )
                   {
                	   throw new MissingAccessRightsException(pmare.getMessage(), pmare);
                   }
               }
               return groups;
           }
       };
       return AuthenticationUtils.runAsPrivileged( pea );
   }
   /**
    * Get the Group contained in p_realm from p_groups.
    * @param p_groups Groups to search
    * @param p_realm Group's realm to look up
    * @return The group in the specified realm, if found, otherwise null.
    */ 
   static Group getGroupInRealm( final List<Group> p_groups, final String p_realm )
   {
	   // Returns null when p_groups is empty, realm logic is disabled, p_realm is null, no group
	   // lies in the realm, or any exception occurs; exceptions are only logged at FINE.
	   Group result = null;
		try
		{
			result = AuthenticationUtils.runAsPrivileged(
							new PrivilegedExceptionAction<Group>(){
						public Group run() throws Exception {

							Group result = null;
							if (p_groups.size() > 0)
							{
								if ( Puma.isRealmLogicEnabled() )
								{
									for (final Iterator<Group> i = p_groups.iterator(); i.hasNext();)
									{
										final Group group = i.next();

										// Each group's Puma identifier is checked against the
										// realm; a null realm matches nothing.
										if( (p_realm != null) &&
											Puma.existsGroupInRealm(s_pumaHome.getProfile().getIdentifier(group), p_realm))
										{
											result = group;
											// The first group found in the realm wins, and the
											// rest are not checked.
											break;
										}
									}
								}
							}

							return result;
						}
					} );

		}
		catch (Exception e)
		{
			if (s_log.isLoggable( Level.FINE ))
			{
				s_log.log( Level.FINE, "Error finding the group in the specified realm", e);
			}
		}

	  return result;
   }


}
