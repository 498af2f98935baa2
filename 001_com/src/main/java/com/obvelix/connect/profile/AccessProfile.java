package com.obvelix.connect.profile;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.PlutoRenderer;
import com.selmevio.pluto.security.AccessContext;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.concurrent.DoubleCheckedLockingInitialiser;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.data.project.AbstractProject;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.ac.ActionSetI;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceConstants;
import com.ibm.workplace.wcm.services.repository.security.AccessRole;
import com.ibm.workplace.wcm.user.Profile;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Per-principal access profile. It caches, per library id, the view sets the user may use (user,
 * contributor, editor, manager) and the library role names. All maps are created lazily with
 * ACCESS_MAP_INITIAL_SIZE, so a null map means nothing has been looked up or set yet.
 */
public class AccessProfile implements Profile
{
  private static final Logger              s_log = WCMLogger.getLogger( 
    AccessProfile.class, "com.ibm.workplace.wcm.domain.transformers.transformers" );
  private boolean                          m_isSystemUser          = false;
  private boolean                          m_versionAdministrator = false;
  private Map<String, Set<String>>       m_userAccess            = null;
  private Map<String, Set<String>>       m_contributorAccess     = null;
  private Map<String, Set<String>>       m_editorAccess          = null;
  private Map<String, Set<String>>       m_managerAccess         = null;
  /**
   * Starts with the anonymous-user and all-users DNs added by the constructor. setMemberships
   * replaces the whole list, defaults included, and getMemberships hands out this same list
   * instance.
   */
  private List<String>                m_memberships           = new ArrayList<String>();
  private Map<String, Set<String>>       m_libraryRoles          = null;
  private boolean                         m_hasComputedMemberships          = false;
  private Map<String, Boolean>            m_renderLibraryCache      = null;


  /* principal user information */
  private PrincipalInformation            m_principalInfo         = null;
  /* cache the current user */
  private User                            m_user                  = null;

  /* Get the 'all user' group's DN */
  private static DoubleCheckedLockingInitialiser<String> s_allUsersInitialiser =
          new DoubleCheckedLockingInitialiser<String>()
  {
    public String init()
    {
      return
              WCMServiceManager.getService( UserManagementService.class )
              .principalInformationToUniqueString(
                      WCMServiceManager.getService( UserManagementService.class )
                              .getAllUsersGroup() );
    }
  };

  private static String getAllUsersDN()
  {
    return s_allUsersInitialiser.get();
  }

  /* Get the anonymous user's DN */
  private static DoubleCheckedLockingInitialiser<String> s_anonymousUserDNInitialiser =
          new DoubleCheckedLockingInitialiser<String>()
  {
    public String init()
    {
      return
              WCMServiceManager.getService( UserManagementService.class )
              .principalInformationToUniqueString(
                      WCMServiceManager.getService( UserManagementService.class )
                              .getAnonymousUser() );
    }
  };

  private static String getAnonymousUserDN()
  {
    return s_anonymousUserDNInitialiser.get();
  }

  /**
   * Initial capacity for every per-library map.
   */
  private static final int ACCESS_MAP_INITIAL_SIZE = 6;


  /**
   * Every profile starts as a member of the anonymous user and the all-users group, in that order.
   * A null principal is allowed: getUser and getPrincipalInformation then fall back to the
   * service's current user each time they are called.
   */
  AccessProfile( PrincipalInformation p_principal )
  {
    m_memberships.add( getAnonymousUserDN() );
    m_memberships.add( getAllUsersDN() );
    m_principalInfo = p_principal;
    if (null != m_principalInfo)
    {
      m_user = (User)m_principalInfo.getPrincipal();
    }
  }
  /**
   * @return Returns the principal information, or the current one if none was given.
   */
  public PrincipalInformation getPrincipalInformation()
  {
    // Without a principal from construction, the answer is whatever the service reports as current
    // at call time, so two calls can return different principals.
    if (m_principalInfo == null)
    {
      return WCMServiceManager.getService( UserManagementService.class )
              .getCurrentPrincipalInfo();
    }
    return m_principalInfo;
  }

  public User getUser()
  {
    if (m_user == null)
    {
      return  WCMServiceManager.getService( UserManagementService.class )
              .getCurrentUser();
    }
    return m_user;
  }

  public boolean isSystemUser()
  {
    return m_isSystemUser;
  }

  public boolean isVersionAdministrator()
  {
    return m_versionAdministrator;
  }

  public boolean isAdministrator( AccessContext p_access, String p_libraryId )
  {
    // Checks the accessor held by the context, not this profile's principal.
    return checkLibraryPermission( p_access.getAccessor(),
            p_libraryId,
            WCMServiceManager.getService( PACService.class ).getAdminActionSet() );
  }

  public boolean isAdministratorByName( String p_name )
  {
    // Uses the service's current principal info, not m_principalInfo, even when this profile was
    // built for a specific principal.
    return checkLibraryPermissionByName( WCMServiceManager.getService( UserManagementService.class )
            .getCurrentPrincipalInfo(),
            p_name,
            WCMServiceManager.getService( PACService.class ).getAdminActionSet() );
  }

  public boolean isAdministrator( String p_libraryId )
  {
    return checkLibraryPermission( getPrincipalInformation(),
            p_libraryId,
            WCMServiceManager.getService( PACService.class ).getAdminActionSet() );
  }

  public boolean isUser( String p_libraryId )
  {
    return checkLibraryPermission( getPrincipalInformation(),
            p_libraryId,
            WCMServiceManager.getService( PACService.class ).getUserActionSet() );
  }

  public boolean isContributor( String p_libraryId )
  {
    return checkLibraryPermission( getPrincipalInformation(),
            p_libraryId,
            WCMServiceManager.getService( PACService.class ).getContributorActionSet() );
  }

  public boolean isManager( String p_libraryId )
  {
    return checkLibraryPermission( getPrincipalInformation(),
            p_libraryId,
            WCMServiceManager.getService( PACService.class ).getManagerActionSet() );
  }

  public boolean isEditor( String p_libraryId )
  {
    return checkLibraryPermission( getPrincipalInformation(),
            p_libraryId,
            WCMServiceManager.getService( PACService.class ).getEditorActionSet() );
  }

  public boolean isSecurityAdmin( String p_libraryId )
  {
    return checkLibraryPermission( getPrincipalInformation(),
            p_libraryId,
            WCMServiceManager.getService( PACService.class ).getSecurityAdminActionSet() );
  }

  public boolean isDelegator( String p_libraryId )
  {
    return checkLibraryPermission( getPrincipalInformation(),
            p_libraryId,
            WCMServiceManager.getService( PACService.class ).getDelegatorActionSet() );
  }

  /**
   * Whether this profile holds the library role of the access role in the library; roles with
   * no library role answer false.
   */
  public boolean hasAccess( AccessRole p_role, String p_libraryId )
  {
    switch ( p_role )
    {
      case User: return isUser( p_libraryId );
      case PrivilegedUser:
        return checkLibraryPermission( getPrincipalInformation(),
                p_libraryId,
                WCMServiceManager.getService( PACService.class ).getPriviledgedUserActionSet() );
      case Contributor: return isContributor( p_libraryId );
      case Editor: return isEditor( p_libraryId );
      case Manager: return isManager( p_libraryId );
      case SecurityAdmin: return isSecurityAdmin( p_libraryId );
      case Admin: return isAdministrator( p_libraryId );
      default: return false;
    }
  }


  /**
   * This method is used only by the rendering path
   *
   * @param libraryId
   * @param actionSet
   * @return String
   */
  private String getRenderLibraryKey( String libraryId, ActionSetI actionSet )
  {
    // Plain concatenation with no separator; library id "lib1" and action set "Editor" give the
    // key "lib1Editor".
    return libraryId + actionSet.getName();
  }

  /**
   * Checks whether the principal holds the given action set on the library.
   */
  private boolean checkLibraryPermission( PrincipalInformation p_principal,
                                          String p_libraryId,
                                          ActionSetI p_actionSet )
  {
    if( s_log.isLoggable( Level.FINEST ) )
    {
      s_log.entering( "AccessProfile", "checkLibraryPermission", 
                      new Object[]{p_principal, p_libraryId, p_actionSet} );
    }

    boolean isPermitted = false;
    Set<String>          roles = null;

    // Two strategies. While rendering, a yes/no answer per (library, action set) is cached for the
    // life of this profile. Otherwise the principal's role-name set for the library is computed
    // and the action set name is looked up in it.
    if( PlutoRenderer.isRendering() )
    {
      if( m_renderLibraryCache == null )
      {
        m_renderLibraryCache = new HashMap<String, Boolean>( ACCESS_MAP_INITIAL_SIZE );
      }

      String  key = getRenderLibraryKey( p_libraryId, p_actionSet );
      Boolean val = m_renderLibraryCache.get( key );

      // see if the result is already cached
      if (val != null)
      	isPermitted = val;
      else
      {
        // On RepositoryException nothing is cached and the result stays false, so the next call
        // for the same key asks PACService again.
        try
        {
          isPermitted = WCMServiceManager.getService( PACService.class ).hasPermission(
              p_libraryId,
              p_principal.getPrincipal(),
              p_actionSet );

            m_renderLibraryCache.put( key, isPermitted );
        }
        catch( RepositoryException e )
        {
          if( s_log.isLoggable( Level.FINE ) )
          {
            s_log.log( Level.FINE, "", e );
          }
        }
      }

    }
    else
    {
      // A freshly created map is empty, so the lookup is skipped rather than done on it.
      if( null == m_libraryRoles )
      {
        m_libraryRoles = new HashMap<String, Set<String>>( ACCESS_MAP_INITIAL_SIZE );
      }
      else
      {
        roles = m_libraryRoles.get( p_libraryId );
      }
      if (roles == null)
      {
        Library library = null;
        // With a null principal no library is fetched, and the check below returns false.
        if ((null != p_principal))
        {
          try
          {
            library = WCMServiceManager.getService( LibraryService.class )
                    .getSystemLibraryById(
                            DefaultWorkspaceRetriever.get( true ),
                            p_libraryId);
          }
          catch (javax.jcr.RepositoryException e)
          {
            if (s_log.isLoggable( Level.FINE ))
              s_log.log( Level.FINE, "Unable to retreieve library with Id - " + p_libraryId, e );
          }
        }
        if (library == null)
        {
          if (s_log.isLoggable( Level.FINEST ))
            s_log.log( Level.FINEST, "Unable to retreieve library with Id - " + p_libraryId);
          // Returns false directly, skipping the reset of m_libraryRoles at the end of this
          // branch.
          return false; //won't be able to get access roles anyway
        }



        // The roles are stored under the id as passed in (p_libraryId), not library.getId(), so
        // the read-back below finds them under the same key.
        setLibraryAccess( DomainLayerManager.getAccessProfileUtils().computeLibraryAccess(
                p_principal.getPrincipal(),
                library.getId()),
                p_libraryId );

        roles = m_libraryRoles.get( p_libraryId );
      }

      // A role set holds action set names; the permission is granted only if it contains this
      // action set's name.
      if (roles != null)
        isPermitted = roles.contains( p_actionSet.getName() );

      // reset the library role cache
      m_libraryRoles = new HashMap<String, Set<String>>( ACCESS_MAP_INITIAL_SIZE );
    }
    return isPermitted;
  }

  /**
   * Checks whether the principal holds the given action set on the library with the given name.
   */
  private boolean checkLibraryPermissionByName( PrincipalInformation p_principal,
                                                String p_libraryName,
                                                ActionSetI p_actionSet )
  {
    if( s_log.isLoggable( Level.FINER ) )
    {
      s_log.entering( "AccessProfile", "checkLibraryPermission", 
                      new Object[]{p_libraryName, p_actionSet} );
    }

    boolean result = false;
    Library library    = null;

    try
    {
      // Any exception from the lookup or the permission check is logged and yields false, and so
      // does a library that is not found by that name.
      library =
          WCMServiceManager.getService( LibraryService.class ).getSystemLibrary(
              ServiceLayerManager.getWorkspaceManager().getWorkspace(), p_libraryName);
      if (library != null)
        result = checkLibraryPermission( p_principal, library.getId(), p_actionSet );
    }
    catch (Exception e)
    {
      if (s_log.isLoggable( Level.FINE ))
        s_log.fine("Unable to obtain library with the name. " + p_libraryName + ": " + e);
    }

    if( s_log.isLoggable( Level.FINER ) )
    {
      s_log.exiting( "AccessProfile", "checkLibraryPermissionByName access permitted ? " + result );
    }
    return result;
  }

  void setSystemUser( boolean p_isSystemUser )
  {
    m_isSystemUser = p_isSystemUser;
  }

  void setMemberships( List<String> p_memberships )
  {
    m_memberships = p_memberships;
  }

  public List<String> getMemberships()
  {
    return m_memberships;
  }

  /**
   * <code>isUser</code>...
   *
   * @param pp_class the type of the item to view
   * @param p_libraryId the id of the library to view the link in canonical
   * DN format
   */
  public boolean isUser(Class<? extends Controllable> pp_class, String p_libraryId )
  {
    boolean isPrivileged = false;

    // Projects are viewable in any library without a lookup. A class with no control folder (null
    // view name) is never viewable.
    if (AbstractProject.class.isAssignableFrom(pp_class))
    {
      isPrivileged = true;
    }
    else
    {
      String p_viewName = RepositoryServiceConstants.getControlFolderForControllable(pp_class);

      if (null != p_viewName)
          isPrivileged = isUser( p_viewName, p_libraryId );
    }

    return isPrivileged;
  }

  /**
   * <code>isUser</code>...
   *
   * @param p_viewName the name of the top level view to view the editable item
   * @param p_libraryId the id of the library to view the link in canonical
   * DN format
   */
  public boolean isUser( String p_viewName, String p_libraryId )
  {
    boolean isPrivileged = false; // initialize to false.

    // Administrators pass for every view. Outside rendering this call also resets m_libraryRoles
    // as a side effect.
    if (isAdministrator( p_libraryId ))
    {
      return true;
    }

    // First we grab the cached set of links for this library.

    Set<String> accessList = null;

    // First use creates the map empty, so the lookup is skipped and the library is fetched below.
    if( null == m_userAccess )
    {
      m_userAccess = new HashMap<String, Set<String>>( ACCESS_MAP_INITIAL_SIZE );
    }
    else
    {
      accessList = m_userAccess.get( p_libraryId );
    }

    // check to see if a user has viewable links in this library.
    if (accessList == null)
    {
      // Only a found library is cached. A missing library or an exception leaves no entry, so the
      // next call fetches again, and the check below sees null and denies.
      try
      {
        // This lookup passes the workspace explicitly; the editor, manager and contributor paths
        // call getLibraryById with the id alone.
        Library library = 
        WCMServiceManager.getService( LibraryService.class ).getLibraryById(
                ServiceLayerManager.getWorkspaceManager().getWorkspace(), p_libraryId );
        if (library != null)
        {
          accessList = DomainLayerManager.getAccessProfileUtils().computeUserAccess(
                  getUser(), library );
          m_userAccess.put( p_libraryId, accessList );
        }
      }
      catch (Exception e)
      {
        if (s_log.isLoggable( Level.FINEST ))
        {
          s_log.log(Level.FINEST, "Invalid library Id - Unable to get library.", e);
        }
      }
    }

    // Check to see if the link we were given is contained in the set of valid links
    // for this user in this library.

    if( (null != accessList) && (accessList.contains( p_viewName )) )
    {
      isPrivileged = true;
    }

    if( s_log.isLoggable( Level.FINER ) )
    {
      s_log.finer( "isUser(String p_viewName, String p_): " );
      s_log.finer( "\tp_viewName    : " + p_viewName );
      s_log.finer( "\tp_libraryId   : " + p_libraryId );
      s_log.finer( "\tm_userAccess  : " + m_userAccess.size() );
      s_log.finer( "\tisPrivileged  : " + isPrivileged );
    }

    return isPrivileged;
  }

  /**
   * Union of editor and manager views per library. For example, editor {lib1=[A]} and manager
   * {lib1=[B], lib2=[C]} give {lib1=[A, B], lib2=[C]}. The returned map is new; merged value sets
   * are new sets, the others are the cached set instances.
   */
  public Map<String, Set<String>> getEditableAccess()
  {
    if( null == m_editorAccess )
    {
      m_editorAccess = new HashMap<String, Set<String>>( ACCESS_MAP_INITIAL_SIZE );
    }

    Map<String, Set<String>> result = new HashMap<String, Set<String>>( m_editorAccess );

    if( null != m_managerAccess )
    {
      for (Map.Entry<String, Set<String>> entry : m_managerAccess.entrySet())
      {
        String key = entry.getKey().toString();
        Set<String> accessList = entry.getValue();
        if (result.containsKey(key))
        {
          Set<String> resultSet = new HashSet<String>(result.get(key));
          resultSet.addAll(accessList);
          result.put(key, resultSet);
        }
        else
          result.put(key, accessList);
      }
    }
    return result;
  }

  public Map<String, Set<String>> getLibraryAccess()
  {
    if( null == m_libraryRoles )
      m_libraryRoles = new HashMap<String, Set<String>>( ACCESS_MAP_INITIAL_SIZE );
    // Returns a new map, so adding or removing libraries does not affect the profile. The role
    // sets inside are the stored instances.
    return new HashMap<String, Set<String>>( m_libraryRoles );
  }


  /**
   * The single-argument setters key the entry by the library currently selected in LibraryService.
   */
  void setUserAccess( Set<String> p_accessList )
  {
    setUserAccess( p_accessList, this.getSelectedLibraryId() );
  }

  void setUserAccess( Set<String> p_accessList, String p_libraryId )
  {
    if( null == m_userAccess )
    {
      m_userAccess = new HashMap<String, Set<String>>( ACCESS_MAP_INITIAL_SIZE );
    }
    // Replaces any earlier set for this library; a null set is stored as such and is recomputed on
    // the next isUser lookup.
    m_userAccess.put( p_libraryId, p_accessList );


    if( s_log.isLoggable( Level.FINER ) )
    {
      s_log.finer( "Setting priviliged user access: "
            + p_libraryId 
            + ", accessList = " + p_accessList
            + ", entries in map = " + m_userAccess.size() );
    }
  }


  /**
   * <code>isEditor</code>...
   *
   * @param pp_class the type of the editable item
   * @param p_libraryId the id of the library to view the link in canonical
   * DN format
   */
  public boolean isEditor(Class<? extends Controllable> pp_class, String p_libraryId )
  {
    boolean isEditor = false;
    // Unlike the view, manage and contribute checks, editing also passes for folders, not only
    // projects.
    if (AbstractProject.class.isAssignableFrom(pp_class)||Folder.class.isAssignableFrom(pp_class))
    {
      isEditor = true;
    }
    else
    {
      String p_viewName = RepositoryServiceConstants.getControlFolderForControllable(pp_class);

      if (null != p_viewName)
          isEditor = isEditor( p_viewName, p_libraryId );
    }

    return isEditor;
  }

  /**
   * <code>isEditor</code>...
   *
   * @param p_viewName the name of the top level view to view the editable item
   * @param p_libraryId the id of the library to view the link in canonical
   * DN format
   */
  public boolean isEditor( String p_viewName, String p_libraryId )
  {
    if(s_log.isLoggable( Level.FINER ) )
    {
      s_log.entering( "AccessProfile", "isEditor", new Object[]{p_viewName, p_libraryId});
    }
    // Administrator check comes first, so the editor cache is neither created nor filled for
    // administrators.
    if (isAdministrator( p_libraryId ))
    {
      return true;
    }

    boolean isEditor = false; // initialize to false.

    // First we grab the cached set of links for this library.

    Set<String> accessList = null;

    // First use creates the map empty, so the lookup is skipped and the library is fetched below.
    if( null == m_editorAccess )
    {
      m_editorAccess = new HashMap<String, Set<String>>( ACCESS_MAP_INITIAL_SIZE );
    }
    else
    {
      accessList = m_editorAccess.get( p_libraryId );
    }

    // check to see if a user has editable links in this library.
    if (accessList == null)
    {
      // A missing library or an exception leaves no cache entry, so the next call retries; the
      // failure is logged at INFO, not FINEST as in isUser.
      try
      {
        Library library = 
            WCMServiceManager.getService( LibraryService.class ).getLibraryById(
                p_libraryId );
        if (library != null)
        {
          accessList = DomainLayerManager.getAccessProfileUtils().computeEditorAccess(
                  getUser(), library );
          m_editorAccess.put( p_libraryId, accessList );
        }
      }
      catch (Exception e)
      {
        if (s_log.isLoggable( Level.INFO ))
        {
          s_log.log(Level.INFO, "Unable to obtain library with id " + p_libraryId,  e);
        }
      }

    }

    // Check to see if the link we were given is contained in the set of valid links
    // for this user in this library.

    if( (null != accessList) && (accessList.contains( p_viewName )) )
    {
      isEditor = true;
    }

    if( s_log.isLoggable( Level.FINER ) )
    {
      s_log.finer( "isEditor(String p_viewName, String p_libraryId): " );
      s_log.finer( "\tp_viewName    : " + p_viewName );
      s_log.finer( "\tp_libraryId : " + p_libraryId );
      s_log.finer( "\tm_editorAccess: " + m_editorAccess.size() );
      s_log.finer( "\tisEditor      : " + isEditor );
    }

    return isEditor;
  }

  /**
   * <code>isManager</code>...
   *
   * @param pp_class the type of the managed item
   * @param p_libraryId the id of the library to view the link in canonical
   * DN format
   */
  public boolean isManager(Class<? extends Controllable> pp_class, String p_libraryId )
  {
    boolean isManager = false;
    if (AbstractProject.class.isAssignableFrom(pp_class))
    {
      isManager = true;
    }
    else
    {
      String p_viewName = RepositoryServiceConstants.getControlFolderForControllable(pp_class);

      if (null != p_viewName)
          isManager = isManager( p_viewName, p_libraryId );
    }

    return isManager;
  }

  /**
   * <code>isManager</code>...
   *
   * @param p_viewName the name of the top level view to view the editable item
   * @param p_libraryId the id of the library to view the link in canonical
   * DN format
   */
  public boolean isManager( String p_viewName, String p_libraryId )
  {
    if(s_log.isLoggable( Level.FINER ))
    {
      s_log.entering( "AccessProfile", "isManager", new Object[]{p_viewName, p_libraryId});
    }
    if (isAdministrator( p_libraryId ))
    {
      return true;
    }

    boolean isManager = false; // initialize to false.

    // First we grab the cached set of links for this library.

    Set<String> accessList = null;

    // Same caching rules as isEditor: lazily created map, an entry only for a found library, and a
    // retry after a failure.
    if( null == m_managerAccess )
    {
      m_managerAccess = new HashMap<String, Set<String>>( ACCESS_MAP_INITIAL_SIZE );
    }
    else
    {
      accessList = m_managerAccess.get( p_libraryId );
    }
    if (s_log.isLoggable( Level.FINEST ))
    {
      s_log.log(Level.FINEST, "existing manager permissions" + accessList);
    }

    if (accessList == null)
    {
      try
      {
        Library library = 
          WCMServiceManager.getService( LibraryService.class ).getLibraryById(
                p_libraryId );
        if (library != null)
        {
          accessList = DomainLayerManager.getAccessProfileUtils().computeManagerAccess(
                  getUser(), library );
          m_managerAccess.put( p_libraryId, accessList );
        }
      }
      catch (Exception e)
      {
        if (s_log.isLoggable( Level.INFO ))
        {
          s_log.log(Level.INFO, "library not exist with id : " +  p_libraryId, e);
        }
      }
    }

    // Check to see if the link we were given is contained in the set of valid links
    // for this user in this library.

    if( (null != accessList) && (accessList.contains( p_viewName )) )
    {
      isManager = true;
    }

    if( s_log.isLoggable( Level.FINER ) )
    {
      s_log.finer( "isManager(String p_viewName, String p_libraryId): " );
      s_log.finer( "\tp_viewName     : " + p_viewName );
      s_log.finer( "\tp_libraryId  : " + p_libraryId );
      s_log.finer( "\tm_managerAccess: " + m_managerAccess.size() );
      s_log.finer( "\tisManager      : " + isManager );
    }

    return isManager;
  }

  void setEditorAccess( Set<String> p_accessList )
  {
    setEditorAccess( p_accessList, getSelectedLibraryId() );
  }

  /**
   * Replaces any earlier editor set for this library id.
   */
  void setEditorAccess( Set<String> p_accessList, String p_libraryId )
  {
    if( null == m_editorAccess )
    {
      m_editorAccess = new HashMap<String, Set<String>>( ACCESS_MAP_INITIAL_SIZE );
    }
    m_editorAccess.put( p_libraryId, p_accessList );
  }

  void setManagerAccess( Set<String> p_accessList )
  {
    setManagerAccess( p_accessList, getSelectedLibraryId() );
  }

  void setManagerAccess( Set<String> p_accessList, String p_libraryId )
  {
    if( null == m_managerAccess )
    {
      m_managerAccess = new HashMap<String, Set<String>>( ACCESS_MAP_INITIAL_SIZE );
    }
    m_managerAccess.put( p_libraryId, p_accessList );
  }

  public boolean hasComputedMemberships()
  {
    return m_hasComputedMemberships;
  }

  void setComputedMemberships( boolean p_hasComputedMemeberships )
  {
    this.m_hasComputedMemberships = p_hasComputedMemeberships;
  }

  /**
   * Stores roles until the next completed non-rendering checkLibraryPermission replaces the whole
   * map.
   */
  protected void setLibraryAccess( Set<String> p_accessList, String p_libraryId )
  {
    if( null == m_libraryRoles )
    {
      m_libraryRoles = new HashMap<String, Set<String>>( ACCESS_MAP_INITIAL_SIZE );
    }
    m_libraryRoles.put( p_libraryId, p_accessList );
  }

  private String getSelectedLibraryId()
  {
    return WCMServiceManager.getService( LibraryService.class )
            .getSelectedLibrary().getId();
  }

  /**
   * Output shape, for example {false, {userAccess={lib1=[A]}}, {editorAccess={}},
   * {managerAccess={}}, [dn1, dn2]}. Contributor access and library roles are not included.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append('{');
    sb.append(m_isSystemUser);
    sb.append(", ");
    appendToString(m_userAccess, "userAccess", sb);
    sb.append(", ");
    appendToString(m_editorAccess, "editorAccess", sb);
    sb.append(", ");
    appendToString(m_managerAccess, "managerAccess", sb);
    sb.append(", ");
    sb.append(m_memberships);
    sb.append('}');
    return sb.toString();
  }

  /**
   * Describes this profile, limiting the access maps to the given library.
   * @param lib Library whose entries are shown
   * @return the description
   */
  public String toString(Library lib)
  {
    StringBuilder sb = new StringBuilder();
    sb.append('{');
    sb.append(m_isSystemUser);
    sb.append(", ");
    appendToString(lib, m_userAccess, "userAccess", sb);
    sb.append(", ");
    appendToString(lib, m_editorAccess, "editorAccess", sb);
    sb.append(", ");
    appendToString(lib, m_managerAccess, "managerAccess", sb);
    sb.append(", ");
    sb.append(m_memberships);
    sb.append('}');
    return sb.toString();
  }

  /**
   * Appends a reasonable representation of the given map.
   * @param map Map to output
   * @param name Name of the given map
   * @param sb StringBuilder to append to.
   */
  private void appendToString(Map<String, Set<String>> map, 
          String name, StringBuilder sb)
  {
    sb.append('{');
    sb.append(name + "=");
    if (null == map || map.isEmpty())
    {
      sb.append("{}");
    }
    else
    {
      // Entries are joined by a comma with no space, in HashMap iteration order.
      for (Iterator iter = map.keySet().iterator(); iter.hasNext();)
      {
        Object key = iter.next();
        Object value = map.get(key);
        sb.append('{');
        sb.append(key);
        sb.append('=');
        sb.append(value);
        sb.append('}');
        if (iter.hasNext())
        {
          sb.append(',');
        }
      }
    }
    sb.append('}');
  }

  /**
   * Appends the entry of the given map for the library's name.
   * @param lib Library whose entry is output
   * @param map Map to output
   * @param name Name of the given map
   * @param sb StringBuilder to append to.
   */
  private void appendToString(Library lib, Map<String, Set<String>> map, 
          String name, StringBuilder sb)
  {
    sb.append('{');
    sb.append(name + "=");
    // A null or empty map prints "{}" without naming the library.
    if (null == map || map.isEmpty())
    {
      sb.append("{}");
    }
    else
    {
      Set<String> accessList = map.get(lib.getName());
      sb.append('{');
      sb.append(lib.getName());
      sb.append('=');
      if (null != accessList)
      {
        sb.append(accessList);
      }
      else
      {
        // A non-empty map with no entry for this library prints an empty list.
        sb.append("[]");
      }
      sb.append('}');
    }
    sb.append('}');
  }

  

  /**
   * <code>isContributor</code>...
   *
   * @param pp_class the type of the contributed item
   * @param p_libraryId the id of the library to view the link in canonical
   * DN format
   */
  public boolean isContributor(Class<? extends Controllable> pp_class, String p_libraryId )
  {
    boolean isContributor = false; // initialize to false.

    // As with viewing, projects pass without a lookup, and a class with no control folder is
    // refused.
    if (AbstractProject.class.isAssignableFrom(pp_class))
    {
      isContributor = true;
    }
    else
    {
      String p_viewName = RepositoryServiceConstants.getControlFolderForControllable(pp_class);

      if (null != p_viewName)
          isContributor = isContributor( p_viewName, p_libraryId );
    }
    return isContributor;
  }

  /**
   * <code>isContributor</code>...
   *
   * @param p_viewName the name of the top level view to view the editable item
   * @param p_libraryId the id of the library to view the link in canonical DN
   * format
   */
  public boolean isContributor( String p_viewName, String p_libraryId )
  {
    if (isAdministrator(p_libraryId))
      return true;

    boolean isContributor = false; // initialize to false.

    // First we grab the cached set of links for this library.

    Set<String> accessList = null;

    // First use creates the map empty, so the lookup is skipped and the library is fetched below.
    if( null == m_contributorAccess )
    {
      m_contributorAccess = new HashMap<String, Set<String>>( ACCESS_MAP_INITIAL_SIZE );
    }
    else
    {
      accessList = m_contributorAccess.get( p_libraryId );
    }

    // check to see if a user has contributable links in this library.
    if (accessList == null)
    {
      // A missing library or an exception leaves no entry, so the next call retries and this call
      // denies.
      try
      {
        Library library = 
          WCMServiceManager.getService( LibraryService.class ).getLibraryById(
                p_libraryId );
        if (library != null)
        {
          accessList = DomainLayerManager.getAccessProfileUtils().computeContributorAccess(
                  getUser(), library );
          m_contributorAccess.put( p_libraryId, accessList );
        }
      }
      catch(Exception e)
      {
        if (s_log.isLoggable( Level.INFO ))
        {
          s_log.log(Level.INFO, "Unable to obtain library with id " + p_libraryId,  e);
        }
      }
    }

    // Check to see if the link we were given is contained in the set of valid links
    // for this user in this library.

    if( (null != accessList) && (accessList.contains( p_viewName )) )
    {
      isContributor = true;
    }

    if(s_log.isLoggable( Level.FINER ) )
    {
      s_log.finer( "isContributor(String p_viewName, String p_libraryId): " );
      s_log.finer( "\tp_viewName          : " + p_viewName );
      s_log.finer( "\tp_libraryId       : " + p_libraryId );
      s_log.finer( "\tm_contributorAccess : " + m_contributorAccess.size() );
      s_log.finer( "\tisContributor       : " + isContributor );
    }

    return isContributor;
  }

  /**
   * Contributor access has only the explicit-library setter; there is no overload for the selected
   * library.
   */
  void setContributorAccess( Set<String> p_accessList, String p_libraryId )
  {
    if( null == m_contributorAccess )
    {
      m_contributorAccess = new HashMap<String, Set<String>>( ACCESS_MAP_INITIAL_SIZE );
    }
    m_contributorAccess.put( p_libraryId, p_accessList );

    if( s_log.isLoggable( Level.FINER ) )
    {
      s_log.finer( "Setting contributor access: "
            + p_libraryId 
            + ", accessList = " + p_accessList
            + ", entries in map = " + m_contributorAccess.size() );
    }
  }

}
