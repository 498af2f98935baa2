/*
 * Wraps the portal access-control API for content repository nodes identified by UUID strings: it
 * checks permissions, reads and rewrites role mappings, owners and role blocks, and filters lists
 * of items down to those a user may see. A permission check turns the caller's identity into one
 * or more ACPrincipal values, puts the node's ObjectID and an action set into a
 * PermissionCollection, and asks an AccessControl. Privileged users, skip-security workspaces,
 * system credentials and the domain administrator get past that check without a lookup. Role
 * mapping, owner and block changes, and the queries behind them, run as the domain administrator
 * inside an ExecuteUnrestrictedCommand, whose action runs a portal command through executeCommand.
 * The AccessControl and the domain administrator are cached per instance on first use, and a
 * per-thread flag lets runAsPrivileged nest without wrapping the action a second time.
 */
package com.ibm.workplace.wcm.services.repository;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.SecurityConstants;
import com.selmevio.pluto.security.SecurityInheritanceOptions;
import com.selmevio.pluto.security.SecurityPropagationOptions;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.tree.ControllableNodeValue;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.um.Principal;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaSystemException;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.AbstractWCMService;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.ac.ActionSetI;
import com.ibm.workplace.wcm.services.ac.ActionSetProxy;
import com.ibm.workplace.wcm.services.activity.ActivityService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.ActionSetNotFoundException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.ResourceNotFoundException;
import com.ibm.wps.ac.RoleMap;
import com.ibm.wps.command.Command;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.CreateRoleMappingCommand;
import com.ibm.wps.command.ac.DeleteRoleMappingCommand;
import com.ibm.wps.command.ac.ExecuteUnrestrictedCommand;
import com.ibm.wps.command.ac.ModifyOwnerCommand;
import com.ibm.wps.command.ac.ModifyRoleBlocksCommand;
import com.ibm.wps.command.ac.QueryInheritedRoleMappingsCommand;
import com.ibm.wps.command.ac.QueryProtectedResourceCommand;
import com.ibm.wps.command.ac.QueryRoleCommand;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.obvelix.connect.wmmcomms.AllAuthenticatedPortalUsersPrincipalInformation;
import com.obvelix.connect.wmmcomms.AllUsersPrincipalInformation;
import com.obvelix.connect.wmmcomms.AnonymousPrincipalInformation;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.PrincipalInformationManager;
import com.obvelix.connect.wmmcomms.PrivilegedPrincipal;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.MissingAccessRightsException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Credentials;
import javax.jcr.Ticket;

public class PACServiceImpl extends AbstractWCMService implements PACService {
  /**
   * Full class name, used only as the source name for the Trace calls in the two isAdministrator
   * methods. CLASS_NAME below is the simple name, passed to s_log.entering and s_log.exiting.
   */
  public static final String     LOG_CLASS                               =  PACServiceImpl.class.getName();

  private static final Logger s_log = WCMLogger.getLogger(PACServiceImpl.class); 
  private static final String CLASS_NAME = PACServiceImpl.class.getSimpleName();
  
  /**
   * The name of the Contributor action set.
   */
  private static final String CONTRIBUTOR_ACTIONSET_NAME = "Contributor";
  
  /**
   * Cached AccessControl built by getAccessControl, scoped to the JCR domain only and set to throw
   * when a resource is not found. It stays null until a build succeeds, and a failed build leaves
   * it null, so the next call tries again.
   */
  private AccessControl                   s_accessControl                         = null;

  /**
   * Resolved lazily by getDomainAdmin. It is the acting user set on every unrestricted command,
   * and checkPermission grants it access without asking the AccessControl.
   */
  private ACPrincipal                     s_domainAdmin                           = null;

  /**
   * Must stay declared above INTERNAL_CONTRIBUTOR. Field initializers run in textual order, and
   * that initializer reaches getAccessControl, which reads this field to build the domain scope
   * list.
   */
  private final DatabaseDomain            DATABASE_DOMAIN                         = DatabaseDomain.DOMAIN_JCR; 
  
  /**
   * Holds the single JCR domain for invalidatePACCachesForJCRDomain. It is filled in the
   * constructor body, which runs only after every field initializer has run, so it is still empty
   * while INTERNAL_CONTRIBUTOR is being resolved.
   */
  private final Set<DatabaseDomain>       DATABASE_DOMAIN_SET                     = new HashSet<DatabaseDomain>();

  /**
   * Per-thread flag. Each thread starts with FALSE, and runAsPrivileged sets it to TRUE only while
   * it runs its own ExecuteUnrestrictedCommand. A nested call on the same thread sees TRUE and
   * runs its action directly, without a second command.
   */
  private static final ThreadLocal<Boolean> m_executingWithinRunAs = new ThreadLocal<Boolean>() {
      protected Boolean initialValue() { return Boolean.FALSE; }
  };
  
  /**
   * Resolved once per instance while the object is built. Role code 1 in
   * getActionSetForSecurityRole and both block lists in setPermissionBlocks use this cached value.
   * getContributorActionSet does not use it and looks the name up again on every call.
   */
  private final ActionSet INTERNAL_CONTRIBUTOR = getInternalContributorActionSet();
  
  public PACServiceImpl() {
    DATABASE_DOMAIN_SET.add(DATABASE_DOMAIN);
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#getUserActionSet()
   */
  public ActionSetI getUserActionSet() {
    // Each action-set getter wraps a fixed portal ActionSet in a new ActionSetProxy on every call.
    // The wrapped ActionSet is what getActionSet() later hands to the role commands and permission
    // collections.
    return new ActionSetProxy(ActionSet.USER);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#getPriviledgedUserActionSet()
   */
  public ActionSetI getPriviledgedUserActionSet() {
    return new ActionSetProxy(ActionSet.PRIVILEGED_USER);   
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#getContributorActionSet()
   */
  public ActionSetI getContributorActionSet() {
    // Looks up the "Contributor" set by name on each call instead of returning the
    // INTERNAL_CONTRIBUTOR field, so it follows the current AccessControl data rather than the
    // value found at construction.
    return new ActionSetProxy(this.getInternalContributorActionSet());
  }
  
  private ActionSet getInternalContributorActionSet() {
    ActionSet actionSet = null;

    try {
      // Looks up the "Contributor" set by name in the cached AccessControl. Both lookup failures
      // are logged as SEVERE and fall back to ActionSet.MANAGER, so a failed lookup still returns
      // a real action set instead of null.
      actionSet = getAccessControl().getActionSetFromName(CONTRIBUTOR_ACTIONSET_NAME);
    } catch (ActionSetNotFoundException e) {
      s_log.log(Level.SEVERE, e.getMessage(), e);
      actionSet = ActionSet.MANAGER;
    } catch (AuthorizationDataException e) {
      s_log.log(Level.SEVERE, e.getMessage(), e);
      actionSet = ActionSet.MANAGER;
    }

    return actionSet;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#getEditorActionSet()
   */
  public ActionSetI getEditorActionSet() {
    return new ActionSetProxy(ActionSet.EDITOR);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#getManagerActionSet()
   */
  public ActionSetI getManagerActionSet() {
    return new ActionSetProxy(ActionSet.MANAGER);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#getDelegatorActionSet()
   */
  public ActionSetI getDelegatorActionSet() {
      return new ActionSetProxy(ActionSet.DELEGATOR);
  }
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#getSecurityAdminActionSet()
   */
  public ActionSetI getSecurityAdminActionSet() {
    return new ActionSetProxy(ActionSet.SECURITY_ADMIN);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#getAdminActionSet()
   */
  public ActionSetI getAdminActionSet() {
    return new ActionSetProxy(ActionSet.ADMIN);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#getMarkupEditorActionSet()
   */
  public ActionSetI getMarkupEditorActionSet() {
      return new ActionSetProxy(ActionSet.MARKUP_EDITOR);
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#hasNodeRoleMembers(java.lang.String,
   * com.ibm.workplace.wcm.services.ac.ActionSetI, java.util.Collection)
   */
  public boolean hasNodeRoleMembers(String p_uuid, ActionSetI p_actionSet, Collection<ACPrincipal> p_acPrincipals)
      throws RepositoryException {
    // True when every given principal is mapped to the role directly on the node. It uses the same
    // direct-mapping query as queryNodeRoleMembers, not the inherited-mapping query. An empty
    // collection gives true, because containsAll of nothing holds.
    return queryNodeRoleMembers(p_uuid, p_actionSet).containsAll(p_acPrincipals);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#setNodeRoleMembers(java.lang.String,
   * com.ibm.workplace.wcm.services.ac.ActionSetI, java.util.Collection, boolean)
   */
  public void setNodeRoleMembers(String p_uuid, ActionSetI p_actionSet, Collection<ACPrincipal> p_acPrincipals,
      boolean p_isNew) throws RepositoryException {
    if (s_log.isLoggable(Level.FINER)) {
      s_log.log(Level.FINER, "ENTERING setNodeRoleMembers: p_uuid: " + p_uuid + ", p_actionSet: " + p_actionSet
          + ", p_acPrincipals: " + p_acPrincipals + ", p_isNew: " + p_isNew);
    }

    // The UUID is converted once, so the read of existing members and both writes below all target
    // this one ObjectID.
    ObjectID objectId = RepositoryServiceUtils.uuidToObjectID(p_uuid);

    try {
      // Determine which principals have to be added and which have to be
      // removed from the existing role mappings.
      HashSet<ACPrincipal> deleteRolePrincipals = new HashSet<ACPrincipal>();
      HashSet<ACPrincipal> addRolePrincipals = new HashSet<ACPrincipal>();
      // The add set starts with every requested principal, and principals already mapped are taken
      // out of it below. For example, existing {A, B} and requested {B, C} leave add = {C}, and A
      // lands in the delete set.
      addRolePrincipals.addAll(p_acPrincipals);
      // When p_isNew is true, the existing mappings are not read. Every requested principal is
      // created and nothing is deleted.
      if (!p_isNew) {
        Collection<ACPrincipal> members = getResourceRoleMembers(objectId, p_actionSet);
        // getResourceRoleMembers returns an empty set when the role has no entry on the node. The
        // null test also guards against a null result coming from the command.
        if (members != null) {
          for (ACPrincipal memberPrincipal : members) {
            if (s_log.isLoggable(Level.FINE)) {
              s_log.fine("setNodeRoleMembers() ACPrincipal = " + memberPrincipal);
            }

            // A principal that is both mapped and requested is left as it is. A mapped principal
            // that is not requested is queued for deletion, so requesting an empty collection on
            // an existing node removes every current member.
            if (p_acPrincipals.contains(memberPrincipal)) {
              // This p_acPrincipal already exists. So we dont add it
              if (s_log.isLoggable(Level.FINE)) {
                s_log.fine("setNodeRoleMembers() This ACPrincipal to be added");
              }
              addRolePrincipals.remove(memberPrincipal);
            } else {
              if (s_log.isLoggable(Level.FINE)) {
                s_log.fine("setNodeRoleMembers() This ACPrincipal to be removed");
              }
              deleteRolePrincipals.add(memberPrincipal);
            }
          }
        }
      }

      // Deletes run before creates, and each runs as its own unrestricted command. An empty set
      // skips its command entirely, so an unchanged membership issues no writes.
      if (!deleteRolePrincipals.isEmpty()) {
        deleteRoleMappings(deleteRolePrincipals, objectId, p_actionSet);
      }

      if (!addRolePrincipals.isEmpty()) {
        createRoleMappings(addRolePrincipals, objectId, p_actionSet);
      }

    } catch (CommandException exception) {
      // Any command failure, whether in the read, the delete or the create, surfaces as one
      // RepositoryException whose message names the node UUID.
      s_log.log(Level.SEVERE, exception.getMessage(), exception);
      String messageText = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
          "REPOS_FAILED_TO_SET_ROLE_MAPPINGS_1", new Object[] { p_uuid });
      throw new RepositoryException(messageText, exception);
    }

    if (s_log.isLoggable(Level.FINER)) {
      s_log.log(Level.FINER, "EXITING setNodeRoleMembers");
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#addNodeRoleMembers(java.lang.String,
   * com.ibm.workplace.wcm.services.ac.ActionSetI, java.util.Collection)
   */
  public void addNodeRoleMembers(String p_uuid, ActionSetI p_actionSet, Collection<ACPrincipal> p_acPrincipals)
      throws RepositoryException {

    if (s_log.isLoggable(Level.FINEST)) {
      s_log.log(Level.FINEST, "ENTERING addNodeRoleMembers(): uuid=" + p_uuid + ", principal = " + p_acPrincipals);
    }

    ObjectID objectId = RepositoryServiceUtils.uuidToObjectID(p_uuid);

    try {
      // Creates the mappings without reading the existing ones. Principals that are already mapped
      // are passed to the create command as they are.
      createRoleMappings(p_acPrincipals, objectId, p_actionSet);
    } catch (CommandException e) {
      s_log.log(Level.SEVERE, e.getMessage(), e);
      throw new RepositoryException(e);
    }

    if (s_log.isLoggable(Level.FINER)) {
      s_log.log(Level.FINER, "EXITING addNodeRoleMembers");
    }

  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#removeNodeRoleMembers(java.lang.String,
   * com.ibm.workplace.wcm.services.ac.ActionSetI, java.util.Collection)
   */
  public void removeNodeRoleMembers(String p_uuid, ActionSetI p_actionSet, Collection<ACPrincipal> p_acPrincipals)
      throws RepositoryException {

    if (s_log.isLoggable(Level.FINEST)) {
      s_log.log(Level.FINEST, "ENTERING removeNodeRoleMembers(): uuid=" + p_uuid + ", principal = " + p_acPrincipals);
    }

    ObjectID objectId = RepositoryServiceUtils.uuidToObjectID(p_uuid);

    try {
      // The not-found handler is listed before the general CommandException handler. A not-found
      // failure is only logged at FINER and otherwise ignored, while every other command failure
      // becomes a RepositoryException.
      deleteRoleMappings(p_acPrincipals, objectId, p_actionSet);
    } catch (ACResourceNotFoundException e) {
      // Ignore this exception as we could be trying to remove a principal
      // that doesnt exist anymore. This is fine.
      if (s_log.isLoggable(Level.FINER)) {
        s_log.log(Level.FINER, "Trying to remove a member that does not exist. This is OK. ", e);
      }
    } catch (CommandException e) {
      s_log.log(Level.SEVERE, e.getMessage(), e);
      throw new RepositoryException(e);
    }

    if (s_log.isLoggable(Level.FINER)) {
      s_log.log(Level.FINER, "EXITING removeNodeRoleMembers");
    }

  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#queryNodeRoleMembers(java.lang.String,
   * com.ibm.workplace.wcm.services.ac.ActionSetI)
   */
  public Collection<ACPrincipal> queryNodeRoleMembers(String p_uuid, ActionSetI p_actionSet) throws RepositoryException {
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.log(Level.FINEST, "ENTERING queryNodeRoleMembers(): uuid=" + p_uuid + ", p_actionSet = " + p_actionSet);
    }

    ObjectID objectId = RepositoryServiceUtils.uuidToObjectID(p_uuid);

    // This placeholder is always replaced on success. A failed query throws instead of returning,
    // so the empty list is never the result of a failure.
    Collection<ACPrincipal> result = Collections.emptyList();

    try {
      result = getResourceRoleMembers(objectId, p_actionSet);
    } catch (CommandException exception) {
      s_log.log(Level.SEVERE, exception.getMessage(), exception);
      throw new RepositoryException(exception);
    }

    if (s_log.isLoggable(Level.FINER)) {
      s_log.log(Level.FINER, "EXITING queryNodeRoleMembers: " + result);
    }

    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#hasAdministratorPermission(java.lang.String,
   * com.selmevio.pluto.security.AccessContext)
   */
  public boolean hasAdministratorPermission(String p_uuid, AccessContext p_accessContext) throws RepositoryException {
    // Each role-specific check passes an explicit action set. That is built from a role code
    // through getActionSetForSecurityRole, so the AccessContext's own access type is not used to
    // choose the action set.
    return hasPermission(p_uuid, p_accessContext, getActionSetForSecurityRole(SecurityConstants.MAX_ACCESS));
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#hasManagerPermission(java.lang.String,
   * com.selmevio.pluto.security.AccessContext)
   */
  public boolean hasManagerPermission(String p_uuid, AccessContext p_accessContext) throws RepositoryException {
    return hasPermission(p_uuid, p_accessContext, getActionSetForSecurityRole(SecurityConstants.MANAGER_ACCESS));
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#hasEditorPermission(java.lang.String,
   * com.selmevio.pluto.security.AccessContext)
   */
  public boolean hasEditorPermission(String p_uuid, AccessContext p_accessContext) throws RepositoryException {
    return hasPermission(p_uuid, p_accessContext, getActionSetForSecurityRole(SecurityConstants.EDITOR_ACCESS));
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#hasContributorPermission(java.lang.String,
   * com.selmevio.pluto.security.AccessContext)
   */
  public boolean hasContributorPermission(String p_uuid, AccessContext p_accessContext) throws RepositoryException {
    return hasPermission(p_uuid, p_accessContext, getActionSetForSecurityRole(SecurityConstants.CONTRIBUTOR_ACCESS));
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#hasUserPermission(java.lang.String,
   * com.selmevio.pluto.security.AccessContext)
   */
  public boolean hasUserPermission(String p_uuid, AccessContext p_accessContext) throws RepositoryException {

    return hasPermission(p_uuid, p_accessContext, getActionSetForSecurityRole(SecurityConstants.USER_ACCESS));
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#hasPermission(java.lang.String,
   * com.selmevio.pluto.security.AccessContext, com.ibm.workplace.wcm.services.ac.ActionSetI)
   */
  public boolean hasPermission(String p_uuid, AccessContext p_accessContext, ActionSetI p_actionSet)
      throws RepositoryException {
    return hasPermission(p_uuid, p_accessContext, p_actionSet, null);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#hasPermission(java.lang.String,
   * com.selmevio.pluto.security.AccessContext, com.ibm.workplace.wcm.services.ac.ActionSetI,
   * com.ibm.portal.ObjectID)
   */
  public boolean hasPermission(String p_uuid, AccessContext p_accessContext, ActionSetI p_actionSet,
      ObjectID p_admin_container_id) throws RepositoryException {
    boolean result = false;

    PrincipalInformation userInfo = p_accessContext.getAccessor();

    // There are two ways past the check. The first is the workspace skip-security test for this
    // accessor. The second, asked only when the first is false, is
    // UserManagementService.isPrivilegedUser. Either one makes the result true without consulting
    // the AccessControl.
    boolean skip = ServiceLayerManager.getWorkspaceManager().isSkipSecurity(userInfo);
    if (!skip) {
      // If its a privileged user we dont perform any security checks
      UserManagementService service = WCMServiceManager
          .getService(UserManagementService.class);
      skip = service.isPrivilegedUser(userInfo);
    }
    result = skip;
    if (!skip) {
      ActionSetI actionSetForRole = p_actionSet;

      // A null action set falls back to the role code carried in the AccessContext as its access
      // type. For example, an access type of 2 yields ActionSet.EDITOR.
      if (actionSetForRole == null) {
        actionSetForRole = getActionSetForSecurityRole(p_accessContext.getAccessType());
      }

      // One accessor can expand into several principals. For example, the all-users accessor
      // becomes anonymous plus the all-authenticated group, and the check passes if any of them
      // holds the action set.
      List<ACPrincipal> acPrincipals = getACPrincipals(userInfo);

      AccessControl accessControl = null;

      // With a container id, a new AccessControl is built for this one call, with TRAVERSE path
      // checking rooted at that container, and it is not cached. Without one, the shared
      // JCR-scoped instance is used.
      if (p_admin_container_id != null) {
        accessControl = getTraversalAccessControl(p_admin_container_id);
      } else {
        accessControl = getAccessControl();
      }

      result = checkPermission(p_uuid, acPrincipals, actionSetForRole, accessControl);

    }
    return result;
  }

  private boolean checkPermission(String p_uuid, List<ACPrincipal> p_acPrincipals, ActionSetI p_actionSet,
      AccessControl p_accessControl) throws RepositoryException {
    // One PermissionCollection is shared across all principals, and each inner call adds the same
    // resource and action-set pair to it before asking. The loop stops at the first principal that
    // is granted, and an empty principal list gives false.
    PermissionCollection permissionCollection = p_accessControl.createPermissionCollection();
    boolean result = false;
    for (ACPrincipal acPrincipal : p_acPrincipals) {
      result = checkPermission(p_uuid, acPrincipal, p_actionSet, permissionCollection, p_accessControl);
      if (result) {
        break;
      }
    }

    if (s_log.isLoggable(Level.FINEST)) {
      s_log.log(Level.FINEST, "hasPermission() EXITING with permitted?" + result);
    }

    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#hasPermission(java.lang.String,
   * com.ibm.wps.ac.ACPrincipal, com.ibm.workplace.wcm.services.ac.ActionSetI)
   */
  public boolean hasPermission(String p_uuid, ACPrincipal p_acPrincipal, ActionSetI p_actionSet)
      throws RepositoryException {
    // This overload skips the skip-security and privileged-user tests. Only the domain-admin
    // shortcut inside checkPermission applies. Both getAccessControl calls return the same cached
    // instance once it exists.
    return checkPermission(p_uuid, p_acPrincipal, p_actionSet, getAccessControl().createPermissionCollection(),
        getAccessControl());
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#hasPermission(java.lang.String,
   * com.selmevio.pluto.security.AccessContext)
   */
  public boolean hasPermission(String p_uuid, AccessContext p_accessContext) throws RepositoryException {
    return hasPermission(p_uuid, p_accessContext, null);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#hasPermission(java.lang.String,
   * javax.jcr.Ticket, int)
   */
  public boolean hasPermission(String p_uuid, Ticket p_ticket, int p_role) throws RepositoryException {
    boolean result = false;

    // The tests run in this order: system credentials on the ticket, then the global no-argument
    // skip-security flag, then a real check. The real check uses the principal from
    // getPrincipalForTicket and the action set mapped from p_role.
    if (ServiceLayerManager.getWorkspaceManager().isSystemCredentials(p_ticket.getCredentials())) {
      result = true;
    } else if (ServiceLayerManager.getWorkspaceManager().isSkipSecurity()) {
      result = true;
    } else {
      ActionSetI actionSet = getActionSetForSecurityRole(p_role);
      ACPrincipal principal = this.getPrincipalForTicket(p_ticket);
      result = this.hasPermission(p_uuid, principal, actionSet);
    }

    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#getActionSetForSecurityRole(int)
   */
  public ActionSetI getActionSetForSecurityRole(int role) {
    ActionSet actionSet = null;
    // The role codes map as follows: 0 and 4 give USER, 1 gives the cached contributor set, 2
    // gives EDITOR, 3 gives MANAGER and -1 gives ADMIN. Any other code leaves actionSet null, and
    // the proxy is built around null. getAccessLevel returns the same codes 0 to 3.
    switch (role) {
    case 0:
    case 4:
      actionSet = ActionSet.USER;
      break;
    case 1:
      actionSet = this.INTERNAL_CONTRIBUTOR;
      break;
    case 2:
      actionSet = ActionSet.EDITOR;
      break;
    case 3:
      actionSet = ActionSet.MANAGER;
      break;
    case -1:
      actionSet = ActionSet.ADMIN;
      break;
    }
    return new ActionSetProxy(actionSet);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#hasPermission(java.lang.String,
   * com.ibm.portal.um.Principal, com.ibm.workplace.wcm.services.ac.ActionSetI)
   */
  public boolean hasPermission(String p_uuid, Principal p_wasUser, ActionSetI p_actionSet)
      throws RepositoryException {
    boolean hasPermission = false;

    // Here skip-security is tested for the given principal. Unlike the AccessContext overload,
    // there is no privileged-user bypass in this method.
    if (ServiceLayerManager.getWorkspaceManager().isSkipSecurity(p_wasUser)) {
      hasPermission = true;
    } else {
      ACPrincipal principal = getACPrincipalForUser(p_wasUser);
      hasPermission = this.hasPermission(p_uuid, principal, p_actionSet);
    }
    return hasPermission;
  }

  private ACPrincipal getACPrincipalForUser(Principal p_wasUser) {
    // Uses the ACManager's default AccessControl, not the JCR-scoped cached one. A null user maps
    // to the anonymous principal, and an AuthorizationDataException is logged at FINE and returns
    // null.
    AccessControl accessControl = WPSWCMServiceManager.getACManager().getAccessControl();

    ACPrincipal result = null;

    try {
      if (p_wasUser == null) {
        result = accessControl.getAnonymousUser();
      } else {
        result = accessControl.createPrincipal(p_wasUser.getObjectID());
      }
    } catch (AuthorizationDataException e) {
      if (s_log.isLoggable(Level.FINE)) {
        s_log.log(Level.FINE, e.getMessage(), e);
      }
    }
    return result;
  }

  private boolean checkPermission(String p_uuid, ACPrincipal p_acPrincipal, ActionSetI p_actionSet,
      PermissionCollection p_permissionCollection, AccessControl p_accessControl) throws RepositoryException {

    boolean log = s_log.isLoggable(Level.FINEST);

    if (log) {
      s_log.log(Level.FINEST, "checkPermission() p_acPrincipal = " + p_acPrincipal);
      s_log.log(Level.FINEST, "checkPermission() permissionCollection = " + p_permissionCollection);
    }

    boolean result;

    // The caller's principal is compared with the lazily built domain admin, so the admin passes
    // every check without any AccessControl call or PermissionCollection entry.
    if (p_acPrincipal.equals(getDomainAdmin())) {
      result = true;
    } else {
      // Add the resource and actionSet to the permission collection
      p_permissionCollection.add(RepositoryServiceUtils.uuidToObjectID(p_uuid), p_actionSet.getActionSet());

      // Check if the principal has the permissions in the collection
      try {
        // Not-found and authorization-data failures are turned into two different exception types,
        // each naming the UUID. Callers can then tell a deleted node apart from a check that could
        // not be completed.
        result = p_accessControl.hasPermission(p_acPrincipal, p_permissionCollection);
        if (log) {
          s_log.log(Level.FINEST, "checkPermission() p_accessControl.hasPermission = " + result);
        }

      } catch (ResourceNotFoundException e) {
        s_log.warning("checkPermission did not find resource. It might have been deleted: " + e.getMessage());
        String messageText = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
            "REPOS_OBJECT_NOT_FOUND", new Object[] { p_uuid });
        throw new RepositoryRetrievalException(messageText, e);
      } catch (AuthorizationDataException e) {
        String messageText = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
            "REPOS_FAILED_TO_CHECK_PERMISSIONS_1", new Object[] { p_uuid });
        throw new RepositoryPermissionsException(messageText, e);
      }
    }

    if (log) {
      s_log.log(Level.FINEST, "checkPermission() hasPermission = " + result);
    }

    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#checkPermissionByUniqueNameForUser(java.lang.String,
   * com.ibm.portal.um.User, com.ibm.workplace.wcm.services.ac.ActionSetI)
   */
  public boolean checkPermissionByUniqueNameForUser(String p_uniqueName, User p_user,
      ActionSetI p_actionSet) throws RepositoryException {
    boolean result;
    // Uses the global no-argument skip-security test. There is no per-principal skip, no
    // privileged-user test and no domain-admin shortcut in this method.
    boolean skipSecurity = ServiceLayerManager.getWorkspaceManager().isSkipSecurity();
    if (s_log.isLoggable(Level.FINER)) {
        s_log.entering(CLASS_NAME, "checkPermissionByUniqueNameForUser",  new Object[]{p_uniqueName, p_user, p_actionSet});
    }

    if (skipSecurity) {
      result = true;
    } else {
      try {
        // The AccessControl here is built from the release domain settings, not the cached
        // JCR-scoped one, and a new one is obtained on each call. The node is found by unique name
        // through IdentificationMgr instead of by UUID.
        AccessControl accessControl = WPSWCMServiceManager.getACManager().getAccessControl(DatabaseDomainSettings.getReleaseDomainSettings());

        PermissionCollection permissionCollection = accessControl.createPermissionCollection();

        // Resolve the unique name to an ObjectID
        ObjectID objectId = IdentificationMgr.getIdentification().resolveUniqueName(p_uniqueName);
        // A null p_user maps to the anonymous principal through getACPrincipalForUser.
        ACPrincipal principal = this.getACPrincipalForUser(p_user);

        // Add the resource and actionSet to the permission collection
        permissionCollection.add(objectId, p_actionSet.getActionSet());

        if (s_log.isLoggable(Level.FINEST)) {
          s_log.log(Level.FINEST, "checkPermissionByUniqueNameForUser() p_acPrincipal = " + principal);
          s_log.log(Level.FINEST, "checkPermissionByUniqueNameForUser() permissionCollection = "
              + permissionCollection);
        }

        result = accessControl.hasPermission(principal, permissionCollection);
      } catch (ResourceNotFoundException e) {
        s_log.warning("checkPermission did not find resource. It might have been deleted: " + e.getMessage());
        String messageText = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
            "REPOS_OBJECT_NOT_FOUND", new Object[] { p_uniqueName });
        throw new RepositoryRetrievalException(messageText, e);
      } catch (AuthorizationDataException e) {
        String messageText = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
            "REPOS_FAILED_TO_CHECK_PERMISSIONS_UNIQUE_NAME_1", new Object[] { p_uniqueName });
        throw new RepositoryPermissionsException(messageText, e);
      } 
    }
 
    if (s_log.isLoggable(Level.FINER)) {
        s_log.exiting(CLASS_NAME, "checkPermissionByUniqueNameForUser", Boolean.valueOf(result));
    }
    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#getAllAuthenticatedGroup()
   */
  public ACPrincipal getAllAuthenticatedGroup() {
    AccessControl accessControl = getAccessControl();
    ACPrincipal allAuthenticatedUserGroup = accessControl.getAllAuthenticatedUserGroup();
    return allAuthenticatedUserGroup;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#getAnonymousUser()
   */
  public ACPrincipal getAnonymousUser() {
    AccessControl accessControl = getAccessControl();

    ACPrincipal anonymousUser = accessControl.getAnonymousUser();

    return anonymousUser;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#getACPrincipals(com.obvelix.connect.wmmcomms.PrincipalInformation)
   */
  public List<ACPrincipal> getACPrincipals(PrincipalInformation p_principalInfo) {
    boolean log = s_log.isLoggable(Level.FINEST);
    if (log) {
      s_log.log(Level.FINEST, "getACPrincipals() entering p_principalInfo = " + p_principalInfo);
    }

    List<ACPrincipal> acPrincipal = new ArrayList<ACPrincipal>();

    Principal principal = p_principalInfo.getPrincipal();
    // The instanceof tests run in order and the first match wins. Anonymous gives the anonymous
    // principal, all-users gives anonymous plus the all-authenticated group, all-authenticated
    // gives that group, and privileged gives the domain admin. Any other type adds nothing at this
    // stage.
    if (p_principalInfo instanceof AnonymousPrincipalInformation) {
      // Use the AccessControl's anonymous user.
      if (log) {
        s_log.log(Level.FINEST, "getACPrincipals() This principal is for annonymous.");
      }
      acPrincipal.add(getAccessControl().getAnonymousUser());
    } else if (p_principalInfo instanceof AllUsersPrincipalInformation) {

      if (log) {
        s_log.log(Level.FINEST, "getACPrincipals() This principal is for All Users.");
      }

      // Both virtual principals are added, so for the all-users accessor a permission held by
      // either the anonymous user or the all-authenticated group is enough.
      acPrincipal.add(getAccessControl().getAnonymousUser());
      acPrincipal.add(getAccessControl().getAllAuthenticatedUserGroup());
    } else if (p_principalInfo instanceof AllAuthenticatedPortalUsersPrincipalInformation) {

      if (log) {
        s_log.log(Level.FINEST, "getACPrincipals() This principal is for All Authenticated Users.");
      }

      acPrincipal.add(getAccessControl().getAllAuthenticatedUserGroup());
    } else if (p_principalInfo instanceof PrivilegedPrincipal) {
      // A privileged principal is mapped to the PAC domain administrator.

      if (log) {
        s_log.log(Level.FINEST, "getACPrincipals() This principal is for Privileged Users.");
      }
      // A privileged principal maps to the domain admin, which then passes checkPermission through
      // its equality shortcut.
      acPrincipal.add(getDomainAdmin());
    } else {
      if (log) {
        s_log.log(Level.FINEST, "getACPrincipals() no virtual principal found for this PrincipalInformation = "
            + p_principalInfo.toString());
      }
    }

    if (log) {
      s_log.log(Level.FINEST, "getACPrincipals() principal so far is " + principal);
    }

    // The fallback applies only when no virtual type matched and a concrete principal exists.
    // getACPrincipalForOID returns null when creation fails, and that null is still added. When
    // neither applies, the list stays empty and permission checks return false.
    if (acPrincipal.isEmpty() && principal != null) {
      // Fall back to the principal's own object ID
      if (log) {
        s_log.log(Level.FINEST, "getACPrincipals() Adding the principal to acPrincipals...");
      }

      acPrincipal.add(getACPrincipalForOID(principal.getObjectID()));
    }

    if (log) {
      s_log.log(Level.FINEST, "getACPrincipals() returning acPrincipal = " + acPrincipal);
    }
    return acPrincipal;
  }

  public ACPrincipal getACPrincipal(PrincipalInformation p_principalInfo) {
    ACPrincipal result = null;

    // Returns only the first entry. For an all-users accessor that is the anonymous principal,
    // because it is added before the group. An empty list gives null.
    List<ACPrincipal> acPrincipals = getACPrincipals(p_principalInfo);
    if (acPrincipals.size() > 0) {
      result = acPrincipals.get(0);
    }

    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#getPrincipalInformation(com.ibm.wps.ac.ACPrincipal)
   */
  public PrincipalInformation getPrincipalInformation(ACPrincipal p_acPrincipal) {
    return this.convertACPrincipalToPrincipalInformation(p_acPrincipal);
  }

  private ACPrincipal getACPrincipalForOID(ObjectID p_objectID) {
    boolean log = s_log.isLoggable(Level.FINEST);
    if (log) {
      s_log.log(Level.FINEST, "getACPrincipalForOID() entering p_objectId = " + p_objectID);
    }

    ACPrincipal acPrincipal = null;

    try {
      // Builds the principal through the cached JCR-scoped AccessControl, unlike
      // getACPrincipalForUser, which uses the ACManager default.
      acPrincipal = this.getAccessControl().createPrincipal(p_objectID);
    } catch (AuthorizationDataException e) {
      if (s_log.isLoggable(Level.FINE)) {
        s_log.log(Level.FINE, e.getMessage(), e);
      }
    }

    if (log) {
      s_log.log(Level.FINEST, "getACPrincipal() returning acPrincipal = " + acPrincipal);
    }

    return acPrincipal;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#convertPrincipalInformationsToACPrincipals(java.util.Collection)
   */
  public List<ACPrincipal> convertPrincipalInformationsToACPrincipals(
      Collection<PrincipalInformation> p_principalInfos) {
    // The expanded principals are flattened in input order and duplicates are kept. For example,
    // an all-users input followed by an anonymous input yields the anonymous principal twice.
    Iterator<PrincipalInformation> iterator = p_principalInfos.iterator();

    List<ACPrincipal> acPrincipals = new ArrayList<ACPrincipal>();
    while (iterator.hasNext()) {
      PrincipalInformation principalInfo = iterator.next();
      acPrincipals.addAll(this.getACPrincipals(principalInfo));
    }

    return acPrincipals;
  }

  private AccessControl getAccessControl() {
    if (s_accessControl == null) {
      // Two settings are used: throw when a resource is not found, and restrict the scope to a
      // one-element list holding the JCR domain. The map's initial capacity of 2 matches these two
      // entries.
      HashMap<Object, Object> settings = new HashMap<Object, Object>(2);
      
      settings.put("SETTING_THROW_EXCEPTION_IF_RESOURCE_NOT_FOUND", Boolean.TRUE);
      List<DatabaseDomain> databaseDomainScope = new ArrayList<DatabaseDomain>();
      databaseDomainScope.add(DATABASE_DOMAIN);
      settings.put("SETTING_DATABASE_DOMAIN_SCOPE", databaseDomainScope);
      
      try {
        s_accessControl = WPSWCMServiceManager.getACManager().getAccessControl(settings);
      
      } catch (AuthorizationDataException e) {
        s_log.log(Level.SEVERE, e.getMessage(), e);
      }
    }

    return s_accessControl;
  }
  
  public ObjectID getDomainAdminOID() {
    // Returns only the ObjectID. getDomainAdmin turns the same ObjectID into the cached
    // ACPrincipal.
    return getAccessControl().getDomainAdminUser(DATABASE_DOMAIN);
  }
  
  public void invalidatePACCachesForJCRDomain() {
    try {
        // Asks the cached AccessControl to drop its caches for the JCR domain set filled in the
        // constructor. A failure is logged as WARNING and not rethrown.
        getAccessControl().invalidateCachesForDomain(this.DATABASE_DOMAIN_SET);
    } catch (AuthorizationDataException e) {
        s_log.log(Level.WARNING, e.getMessage(), e);
    }
  }

  /**
   * Builds a new AccessControl on every call, with the same two settings as getAccessControl plus
   * path checking rooted at the given resource using the TRAVERSE action. It returns null if the
   * build fails.
   */
  private AccessControl getTraversalAccessControl(ObjectID p_id_of_resource_with_TRAVERSE) {
    AccessControl accessControl = null;
    HashMap<Object, Object> settings = new HashMap<Object, Object>(4);
    
    settings.put("SETTING_THROW_EXCEPTION_IF_RESOURCE_NOT_FOUND", Boolean.TRUE);
    List<DatabaseDomain> databaseDomainScope = new ArrayList<DatabaseDomain>();
    databaseDomainScope.add(DATABASE_DOMAIN);
    settings.put("SETTING_DATABASE_DOMAIN_SCOPE", databaseDomainScope );

    settings.put("SETTING_PATH_CHECKING_ROOT_RESOURCE", p_id_of_resource_with_TRAVERSE);
    settings.put("SETTING_PATH_CHECKING_ACTION", Action.TRAVERSE);

    try {
      accessControl = ACManager.getAccessControl(settings);

    } catch (AuthorizationDataException e) {
      s_log.log(Level.SEVERE, e.getMessage(), e);
    }

    return accessControl;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#getOwner(java.lang.String)
   */
  public ACPrincipal getOwner(final String p_uuid) throws RepositoryException {
    // The query runs as the domain admin inside an unrestricted command, so reading the owner does
    // not depend on the caller's own rights.
    ExecuteUnrestrictedCommand command = new ExecuteUnrestrictedCommand();
    command.setUser(this.getDomainAdmin());
    command.setPrivilegedExceptionAction(new PrivilegedExceptionAction<ACPrincipal>() {
      public ACPrincipal run() throws Exception {

        final QueryProtectedResourceCommand queryProtectedResourceCommand = new QueryProtectedResourceCommand();
        queryProtectedResourceCommand.setUser(getDomainAdmin());
        queryProtectedResourceCommand.setResource(RepositoryServiceUtils.uuidToObjectID(p_uuid));

        try {
          executeCommand(queryProtectedResourceCommand);
        } catch (CommandException exception) {
          s_log.log(Level.SEVERE, exception.getMessage(), exception);
          String messageText = ResourceBundleUtils.getFormattedString(
              "com.ibm.workplace.wcm.services.repository.repository", "REPOS_FAILED_TO_GET_OWNER_1",
              new Object[] { p_uuid });
          throw new RepositoryException(messageText, exception);
        }

        // A resource with no protected-resource entry yields null instead of an exception. The
        // owner id is turned into a principal through getACPrincipalForOID, which can also yield
        // null.
        if (queryProtectedResourceCommand.exists()) {
          ObjectID ownerID = queryProtectedResourceCommand.getOwnerID();
          ACPrincipal owner = getACPrincipalForOID(ownerID);

          if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "getOwner() owner:" + owner);
          }
          return owner;
        } else {
          return null;
        }
      }

    });

    try {
      command.execute();
    } catch (CommandException exception) {
      // The same message key is used for a failure inside the action and for a failure of the
      // outer command, so either failure names the UUID in the same way.
      s_log.log(Level.SEVERE, exception.getMessage(), exception);
      String messageText = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
          "REPOS_FAILED_TO_GET_OWNER_1", new Object[] { p_uuid });
      throw new RepositoryException(messageText, exception);
    }

    return (ACPrincipal) command.getResult();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#clearOwner(java.lang.String)
   */
  public void clearOwner(String p_uuid) throws RepositoryException {
    // Passing a null owner clears it. handleOwnerCommandException also checks for null to choose
    // the clear-owner message instead of the set-owner one.
    this.setOwner(p_uuid, null);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#setOwner(java.lang.String,
   * com.ibm.wps.ac.ACPrincipal)
   */
  public void setOwner(final String p_uuid, final ACPrincipal p_owner) throws RepositoryException {
    ExecuteUnrestrictedCommand command = new ExecuteUnrestrictedCommand();
    command.setUser(this.getDomainAdmin());
    command.setPrivilegedExceptionAction(new PrivilegedExceptionAction() {
      public Object run() throws Exception {
        if (s_log.isLoggable(Level.FINER)) {
          s_log.finer("Running setOwner as privileged user for node: " + p_uuid + ", and owner: " + p_owner);
        }

        ModifyOwnerCommand modifyOwnerCommand = new ModifyOwnerCommand();
        modifyOwnerCommand.setResource(RepositoryServiceUtils.uuidToObjectID(p_uuid));
        modifyOwnerCommand.setUser(getDomainAdmin());
        modifyOwnerCommand.setOwner(p_owner);

        try {
          executeCommand(modifyOwnerCommand);
        } catch (CommandException exception) {
          handleOwnerCommandException(exception, p_uuid, p_owner);
        }

        return null;
      }

    });

    try {
      command.execute();
    } catch (CommandException exception) {
      handleOwnerCommandException(exception, p_uuid, p_owner);
    }
  }

  /**
   * Always throws. The message key depends on whether an owner was being set, and the set message
   * carries both the owner's name and the UUID.
   */
  private void handleOwnerCommandException(CommandException exception, String p_uuid, ACPrincipal p_owner)
      throws RepositoryException {
    s_log.log(Level.SEVERE, exception.getMessage(), exception);
    String messageText;

    if (p_owner == null) {
      messageText = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
          "REPOS_FAILED_TO_CLEAR_OWNER_1", new Object[] { p_uuid });
    } else {
      messageText = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
          "REPOS_FAILED_TO_SET_OWNER_2", new Object[] { p_owner.getName(), p_uuid });
    }
    throw new RepositoryException(messageText, exception);
  }

  public void setPermissionBlocks(final String p_uuid, SecurityInheritanceOptions inheritanceOptions,
      SecurityPropagationOptions propagationOptions) throws RepositoryException {

    if (s_log.isLoggable(Level.FINER)) {
      s_log.entering(CLASS_NAME, "allowInheritance(String, SecurityInheritanceOptions)", new Object[] { p_uuid,
          inheritanceOptions });
    }

    // Each propagation option index is paired with one action set: 0 USER, 7 PRIVILEGED_USER, 1
    // the contributor set, 2 EDITOR, 3 MANAGER, 8 MARKUP_EDITOR, 6 SECURITY_ADMIN and 5 ADMIN. A
    // false option adds its set to the list. Null options leave the list empty.
    final List<ActionSet> blockPropagationActionSet = new ArrayList<ActionSet>(7);
    if (null != propagationOptions) {
      if (!propagationOptions.getPropagationOption(0)) {
        blockPropagationActionSet.add(ActionSet.USER);
      }
      if (!propagationOptions.getPropagationOption(7)) {
        blockPropagationActionSet.add(ActionSet.PRIVILEGED_USER);
      }
      if (!propagationOptions.getPropagationOption(1)) {
        blockPropagationActionSet.add(this.INTERNAL_CONTRIBUTOR);
      }
      if (!propagationOptions.getPropagationOption(2)) {
        blockPropagationActionSet.add(ActionSet.EDITOR);
      }
      if (!propagationOptions.getPropagationOption(3)) {
        blockPropagationActionSet.add(ActionSet.MANAGER);
      }
      if (!propagationOptions.getPropagationOption(8)) {
        blockPropagationActionSet.add(ActionSet.MARKUP_EDITOR);
      }
      if (!propagationOptions.getPropagationOption(6)) {
        blockPropagationActionSet.add(ActionSet.SECURITY_ADMIN);
      }
      if (!propagationOptions.getPropagationOption(5)) {
        blockPropagationActionSet.add(ActionSet.ADMIN);
      }
    }

    final List<ActionSet> blockInheritanceActionSet = new ArrayList<ActionSet>(5);
    if (null != inheritanceOptions) {
      // Inheritance option 0 blocks both USER and PRIVILEGED_USER. For example, option 0 true and
      // option 7 false blocks only PRIVILEGED_USER, while option 0 false blocks both whatever
      // option 7 holds.
      if (!inheritanceOptions.getInheritanceOption(0)) {
        blockInheritanceActionSet.add(ActionSet.USER);
        blockInheritanceActionSet.add(ActionSet.PRIVILEGED_USER);
      }
      if (!inheritanceOptions.getInheritanceOption(7)) {
        blockInheritanceActionSet.add(ActionSet.PRIVILEGED_USER);
      }
      if (!inheritanceOptions.getInheritanceOption(1)) {
        blockInheritanceActionSet.add(this.INTERNAL_CONTRIBUTOR);
      }
      if (!inheritanceOptions.getInheritanceOption(2)) {
        blockInheritanceActionSet.add(ActionSet.EDITOR);
      }
      if (!inheritanceOptions.getInheritanceOption(3)) {
        blockInheritanceActionSet.add(ActionSet.MANAGER);
      }
      if (!inheritanceOptions.getInheritanceOption(8)) {
        blockInheritanceActionSet.add(ActionSet.MARKUP_EDITOR);
      }
      if (!inheritanceOptions.getInheritanceOption(6)) {
        blockInheritanceActionSet.add(ActionSet.SECURITY_ADMIN);
      }
      if (!inheritanceOptions.getInheritanceOption(5)) {
        blockInheritanceActionSet.add(ActionSet.ADMIN);
      }
    } else {
      // With no inheritance options, six sets are blocked from inheriting. SECURITY_ADMIN and
      // ADMIN are not in that default and keep inheriting.
      blockInheritanceActionSet.add(this.INTERNAL_CONTRIBUTOR);
      blockInheritanceActionSet.add(ActionSet.EDITOR);
      blockInheritanceActionSet.add(ActionSet.MANAGER);
      blockInheritanceActionSet.add(ActionSet.MARKUP_EDITOR);
      blockInheritanceActionSet.add(ActionSet.USER);
      blockInheritanceActionSet.add(ActionSet.PRIVILEGED_USER);
    }

    ExecuteUnrestrictedCommand command = new ExecuteUnrestrictedCommand();
    command.setUser(this.getDomainAdmin());
    // Both lists are final locals captured by the anonymous action. One ModifyRoleBlocksCommand
    // carries both the non-inheriting and the non-propagating sets, so both block lists are sent
    // in a single write.
    command.setPrivilegedExceptionAction(new PrivilegedExceptionAction<Object>() {
      public Object run() throws Exception {

        ModifyRoleBlocksCommand modifyRoleBlocksCommand = new ModifyRoleBlocksCommand();

        modifyRoleBlocksCommand.setResource(RepositoryServiceUtils.uuidToObjectID(p_uuid));
        modifyRoleBlocksCommand.setUser(getDomainAdmin());
        modifyRoleBlocksCommand.setNonInheritingActionSets(blockInheritanceActionSet
            .toArray(new ActionSet[blockInheritanceActionSet.size()]));
        modifyRoleBlocksCommand.setNonPropagatingActionSets(blockPropagationActionSet
            .toArray(new ActionSet[blockPropagationActionSet.size()]));

        if (s_log.isLoggable(Level.FINEST)) {
          s_log.log(Level.FINEST, "Attempting to block inheritance for roles: " + blockInheritanceActionSet
              + ", for item with uuid: " + p_uuid);
          s_log.log(Level.FINEST, "Attempting to block propagation for roles: " + blockPropagationActionSet
              + ", for item with uuid: " + p_uuid);
        }

        try {
          executeCommand(modifyRoleBlocksCommand);
        } catch (CommandException exception) {
          s_log.log(Level.SEVERE, exception.getMessage(), exception);
          String messageText = ResourceBundleUtils.getFormattedString(
              "com.ibm.workplace.wcm.services.repository.repository", "REPOS_FAILED_TO_ALLOW_INHERITANCE_1",
              new Object[] { p_uuid });
          throw new RepositoryException(messageText, exception);
        }
        return null;
      }
    });

    try {
      command.execute();
    } catch (CommandException exception) {
      s_log.log(Level.SEVERE, exception.getMessage(), exception);
      String messageText = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
          "REPOS_FAILED_TO_ALLOW_INHERITANCE_1", new Object[] { p_uuid });
      throw new RepositoryException(messageText, exception);
    }

    if (s_log.isLoggable(Level.FINER)) {
      s_log.exiting(CLASS_NAME, "allowInheritance(String, SecurityInheritanceOptions)");
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#blockInheritance(java.lang.String,
   * com.ibm.workplace.wcm.services.ac.ActionSetI[])
   */
  public void blockInheritance(final String p_uuid, ActionSetI[] p_actionSets) throws RepositoryException {
    // A null array gives an immutable empty list. The loop that fills the list is guarded by the
    // same null test, so nothing is ever added to it, and an empty array reaches the command.
    final List<ActionSet> actionSets = p_actionSets == null ? Collections.<ActionSet> emptyList()
        : new ArrayList<ActionSet>(p_actionSets.length);

    if (p_actionSets != null) {
      for (ActionSetI actionSet : p_actionSets) {
        actionSets.add(actionSet.getActionSet());
      }
    }

    if (s_log.isLoggable(Level.FINER)) {
      s_log.entering(CLASS_NAME, "blockInheritance", new Object[] { p_uuid, actionSets });
    }

    ExecuteUnrestrictedCommand command = new ExecuteUnrestrictedCommand();
    command.setUser(this.getDomainAdmin());
    command.setPrivilegedExceptionAction(new PrivilegedExceptionAction<Object>() {
      public Object run() throws Exception {

        ModifyRoleBlocksCommand modifyRoleBlocksCommand = new ModifyRoleBlocksCommand();

        modifyRoleBlocksCommand.setResource(RepositoryServiceUtils.uuidToObjectID(p_uuid));
        modifyRoleBlocksCommand.setUser(getDomainAdmin());
        modifyRoleBlocksCommand.setNonInheritingActionSets(actionSets.toArray(new ActionSet[actionSets.size()]));
        // The grant-access block flag is true here and false in blockPropagation. Only the
        // non-inheriting sets are passed, so this command sends no propagation blocks.
        modifyRoleBlocksCommand.setAllowGrantAccessBlock(true);

        try {
          executeCommand(modifyRoleBlocksCommand);
        } catch (CommandException exception) {
          s_log.log(Level.SEVERE, exception.getMessage(), exception);
          String messageText = ResourceBundleUtils.getFormattedString(
              "com.ibm.workplace.wcm.services.repository.repository", "REPOS_FAILED_TO_BLOCK_INHERITANCE_1",
              new Object[] { p_uuid });
          throw new RepositoryException(messageText, exception);
        }
        return null;
      }
    });

    try {
      command.execute();
    } catch (CommandException exception) {
      s_log.log(Level.SEVERE, exception.getMessage(), exception);
      String messageText = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
          "REPOS_FAILED_TO_BLOCK_INHERITANCE_1", new Object[] { p_uuid });
      throw new RepositoryException(messageText, exception);
    }

    if (s_log.isLoggable(Level.FINER)) {
      s_log.exiting(CLASS_NAME, "blockInheritance");
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#blockPropagation(java.lang.String,
   * com.ibm.workplace.wcm.services.ac.ActionSetI[])
   */
  public void blockPropagation(final String p_uuid, ActionSetI[] p_actionSets) throws RepositoryException {
    final List<ActionSet> actionSets = p_actionSets == null ? Collections.<ActionSet> emptyList()
        : new ArrayList<ActionSet>(p_actionSets.length);

    if (p_actionSets != null) {
      for (ActionSetI actionSet : p_actionSets) {
        actionSets.add(actionSet.getActionSet());
      }
    }

    ExecuteUnrestrictedCommand command = new ExecuteUnrestrictedCommand();
    command.setUser(this.getDomainAdmin());
    command.setPrivilegedExceptionAction(new PrivilegedExceptionAction<Object>() {
      public Object run() throws Exception {

        ModifyRoleBlocksCommand modifyRoleBlocksCommand = new ModifyRoleBlocksCommand();

        modifyRoleBlocksCommand.setResource(RepositoryServiceUtils.uuidToObjectID(p_uuid));
        modifyRoleBlocksCommand.setUser(getDomainAdmin());
        modifyRoleBlocksCommand.setNonPropagatingActionSets(actionSets.toArray(new ActionSet[actionSets.size()]));
        modifyRoleBlocksCommand.setAllowGrantAccessBlock(false);
        try {
          executeCommand(modifyRoleBlocksCommand);
        } catch (CommandException exception) {
          s_log.log(Level.SEVERE, exception.getMessage(), exception);
          String messageText = ResourceBundleUtils.getFormattedString(
              "com.ibm.workplace.wcm.services.repository.repository", "REPOS_FAILED_TO_BLOCK_PROPAGATION_1",
              new Object[] { p_uuid });
          throw new RepositoryException(messageText, exception);
        }
        return null;
      }
    });

    try {
      // The outer command is run through executeCommand rather than execute(). It must therefore
      // also report that it is ready and return a status of 1, or a CommandException is raised.
      executeCommand(command);
    } catch (CommandException exception) {
      s_log.log(Level.SEVERE, exception.getMessage(), exception);
      String messageText = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
          "REPOS_FAILED_TO_BLOCK_PROPAGATION_1", new Object[] { p_uuid });
      throw new RepositoryException(messageText, exception);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#convertActionSetArray(com.ibm.workplace.wcm.services.ac.ActionSetI[])
   */
  public ActionSet[] convertActionSetArray(ActionSetI[] p_actionSets) {
    // A null array gives a zero-length array. Otherwise each proxy is unwrapped in order, so the
    // output has the same length and order as the input.
    final List<ActionSet> actionSets = p_actionSets == null ? Collections.<ActionSet> emptyList()
        : new ArrayList<ActionSet>(p_actionSets.length);

    if (p_actionSets != null) {
      for (ActionSetI actionSet : p_actionSets) {
        actionSets.add(actionSet.getActionSet());
      }
    }

    return actionSets.toArray(new ActionSet[actionSets.size()]);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#isNodeInherited(java.lang.String,
   * com.ibm.workplace.wcm.services.ac.ActionSetI)
   */
  public boolean isNodeInherited(final String p_uuid, final ActionSetI p_actionSet) {
    // A failed query is only logged. exists() then decides the result, so a resource without an
    // entry gives false, and a match is found by equals on the unwrapped ActionSet.
    final ObjectID objectId = RepositoryServiceUtils.uuidToObjectID(p_uuid);

    ExecuteUnrestrictedCommand command = new ExecuteUnrestrictedCommand();
    command.setUser(this.getDomainAdmin());
    command.setPrivilegedExceptionAction(new PrivilegedExceptionAction<Boolean>() {
      public Boolean run() throws Exception {
        boolean result = false;
        final QueryProtectedResourceCommand queryProtectedResourceCommand = new QueryProtectedResourceCommand();

        queryProtectedResourceCommand.setUser(getDomainAdmin());
        queryProtectedResourceCommand.setResource(objectId);

        try {
          executeCommand(queryProtectedResourceCommand);
        } catch (CommandException exception) {
          s_log.log(Level.SEVERE, exception.getMessage(), exception);
        }

        if (queryProtectedResourceCommand.exists()) {
          ActionSet[] inheritingActionSets = queryProtectedResourceCommand.getInheritingActionSets();
          for (int i = 0; i < inheritingActionSets.length; i++) {
            if (inheritingActionSets[i].equals(p_actionSet.getActionSet())) {
              if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "Checking node inheritance for node with uuid: " + p_uuid + " return true");
              }
              result = true;
              break;
            }
          }
          if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "Checking node inheritance for node with uuid: " + p_uuid + " return false");
          }

        }
        return new Boolean(result);
      }
    });

    try {
      command.execute();
    } catch (CommandException exception) {
      // A failure of the outer command is logged only. The Boolean produced by the action is then
      // read from the command's result.
      s_log.log(Level.SEVERE, exception.getMessage(), exception);

    }

    return ((Boolean) command.getResult()).booleanValue();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#isNodePropagated(java.lang.String,
   * com.ibm.workplace.wcm.services.ac.ActionSetI)
   */
  public boolean isNodePropagated(final String p_uuid, final ActionSetI p_actionSet) {
    ExecuteUnrestrictedCommand command = new ExecuteUnrestrictedCommand();
    command.setUser(this.getDomainAdmin());
    command.setPrivilegedExceptionAction(new PrivilegedExceptionAction<Boolean>() {
      public Boolean run() throws Exception {
        // Returns TRUE at the first propagating set that equals the unwrapped action set. A
        // resource without an entry, or one with no match, falls through to FALSE.
        ObjectID objectId = RepositoryServiceUtils.uuidToObjectID(p_uuid);

        final QueryProtectedResourceCommand queryProtectedResourceCommand = new QueryProtectedResourceCommand();

        queryProtectedResourceCommand.setUser(getDomainAdmin());
        queryProtectedResourceCommand.setResource(objectId);

        try {
          executeCommand(queryProtectedResourceCommand);
        } catch (CommandException exception) {
          s_log.log(Level.SEVERE, exception.getMessage(), exception);
        }

        if (queryProtectedResourceCommand.exists()) {
          ActionSet[] propagatingActionSets = queryProtectedResourceCommand.getPropagatingActionSets();

          for (int i = 0; i < propagatingActionSets.length; i++) {
            if (propagatingActionSets[i].equals(p_actionSet.getActionSet())) {
              if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "Checking node propagation for node with uuid: " + p_uuid + " return true");
              }
              return Boolean.TRUE;
            }
          }

        }

        if (s_log.isLoggable(Level.FINE)) {
          s_log.log(Level.FINE, "Checking node propagation for node with uuid: " + p_uuid + " return false");
        }

        return Boolean.FALSE;
      }
    });

    try {
      command.execute();
    } catch (CommandException exception) {
      s_log.log(Level.SEVERE, exception.getMessage(), exception);
    }

    return ((Boolean) command.getResult()).booleanValue();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#getAccessLevel(java.lang.String,
   * com.selmevio.pluto.security.AccessContext)
   */
  public int getAccessLevel(String p_uuid, AccessContext p_accessContext) throws RepositoryException {

    // The levels are tested from manager downwards, and the method stops at the first one that
    // passes. A manager therefore needs one check, while a user-only accessor needs four. The
    // codes match getActionSetForSecurityRole, and -2 means no level passed.
    int result = -2;

    boolean hasManagerPermission = this.hasManagerPermission(p_uuid, p_accessContext);

    if (hasManagerPermission) {
      result = 3;
    } else {
      boolean hasEditorPermission = this.hasEditorPermission(p_uuid, p_accessContext);
      if (hasEditorPermission) {
        result = 2;
      } else {
        boolean hasContributorPermission = this.hasContributorPermission(p_uuid, p_accessContext);
        if (hasContributorPermission) {
          result = 1;
        } else {
          boolean hasUserPermission = this.hasUserPermission(p_uuid, p_accessContext);
          if (hasUserPermission) {
            result = 0;
          }
        }
      }
    }

    return result;

  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#determineAccessLevel(java.lang.String)
   */
  public int determineAccessLevel(String p_uuid) throws RepositoryException {
    int result = 0;

    // The loop continues only while the result is exactly 0. For example, if the manager context
    // gives -2, that -2 is returned at once. If it gives 0, the editor context is tried next, and
    // if all four give 0 the result is 0.
    AccessContext userAccessContext = SecurityUtils.getCachedAccessContext(0);
    AccessContext contributorAccessContext = SecurityUtils.getCachedAccessContext(1);
    AccessContext editorAccessContext = SecurityUtils.getCachedAccessContext(2);
    AccessContext managerAccessContext = SecurityUtils.getCachedAccessContext(3);

    AccessContext[] accessContexts = { managerAccessContext, editorAccessContext, contributorAccessContext,
        userAccessContext };

    for (int i = 0; i < accessContexts.length; i++) {
      result = this.getAccessLevel(p_uuid, accessContexts[i]);
      if (result != 0) {
        break;
      }
    }

    return result;
  }

  private ACPrincipal getDomainAdmin() {
    if (s_domainAdmin == null) {
      try {
        // The admin ObjectID is looked up and turned into a principal on the first call only. A
        // failure is logged and leaves the field null, so the next call tries again.
        ObjectID oid = getAccessControl().getDomainAdminUser(DATABASE_DOMAIN);
        s_domainAdmin = getAccessControl().createPrincipal(oid);
      } catch (AuthorizationDataException e) {
        s_log.log(Level.SEVERE, e.getMessage(), e);
      }
    }

    if (s_log.isLoggable(Level.FINER)) {
      s_log.finer("getDomainAdmin returning user: " + s_domainAdmin);
    }

    return s_domainAdmin;
  }

  /**
   * 
   * @param p_objectID
   * @param p_actionSet
   * @return The members of the role from the PAC
   * @throws CommandException
   */
  private Collection<ACPrincipal> getResourceRoleMembers(final ObjectID p_objectID, final ActionSetI p_actionSet)
      throws CommandException {
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.log(Level.FINEST, "getResourceRoleMembers() ENTERING with p_objectId=" + p_objectID + ", p_actionSet = "
          + p_actionSet);
    }

    // Reads direct mappings only, using QueryRoleCommand. A role with no entry gives an empty set.
    // A CommandException from the inner command or from the outer execute() is passed on to the
    // caller unchanged.
    ExecuteUnrestrictedCommand command = new ExecuteUnrestrictedCommand();
    command.setUser(this.getDomainAdmin());
    command.setPrivilegedExceptionAction(new PrivilegedExceptionAction<Collection<ACPrincipal>>() {
      public Collection<ACPrincipal> run() throws Exception {

        QueryRoleCommand queryRoleCommand = new QueryRoleCommand();

        queryRoleCommand.setUser(getDomainAdmin());
        queryRoleCommand.setResource(p_objectID);
        queryRoleCommand.setActionSet(p_actionSet.getActionSet());

        executeCommand(queryRoleCommand);

        if (queryRoleCommand.exists()) {
          if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "getResourceRoleMembers() all mapped principles:"
                + queryRoleCommand.getMappedPrincipals());
          }
          return queryRoleCommand.getMappedPrincipals();
        } else {
          return Collections.emptySet();
        }
      }

    });

    command.execute();

    return ((Collection<ACPrincipal>) command.getResult());
  }

  /**
   * 
   * @param p_objectID
   * @param p_actionSet
   * @return The members of the role from the PAC by also consider parent node
   * @throws CommandException
   */

  private Collection<ACPrincipal> getInheritedResourceRoleMembers(final ObjectID p_objectID,
      final ActionSetI p_actionSet) throws CommandException {
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.log(Level.FINEST, "getInheritedResourceRoleMembers() ENTERING with p_objectId=" + p_objectID
          + ", p_actionSet = " + p_actionSet);
    }

    // Reads the role map through QueryInheritedRoleMappingsCommand and returns all its mapped
    // principals. A missing entry gives null, not an empty set, so callers test for null.
    ExecuteUnrestrictedCommand command = new ExecuteUnrestrictedCommand();
    command.setUser(this.getDomainAdmin());
    command.setPrivilegedExceptionAction(new PrivilegedExceptionAction<Collection<ACPrincipal>>() {
      public Collection<ACPrincipal> run() throws Exception {

        QueryInheritedRoleMappingsCommand queryInheritedRoleMappingsCommand = new QueryInheritedRoleMappingsCommand();

        queryInheritedRoleMappingsCommand.setUser(getDomainAdmin());
        queryInheritedRoleMappingsCommand.setResource(p_objectID);
        queryInheritedRoleMappingsCommand.setActionSet(p_actionSet.getActionSet());

        executeCommand(queryInheritedRoleMappingsCommand);

        if (queryInheritedRoleMappingsCommand.exists()) {
          RoleMap roleMap = queryInheritedRoleMappingsCommand.getRoleMap();

          if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST,
                "getInheritedResourceRoleMembers() all mapped principles:" + roleMap.getAllMappedPrincipals());
          }
          return roleMap.getAllMappedPrincipals();
        } else {
          return null;
        }
      }

    });

    command.execute();
    return ((Collection<ACPrincipal>) command.getResult());
  }

  private void deleteRoleMappings(final Collection<ACPrincipal> p_acPrincipals, final ObjectID p_objectID,
      final ActionSetI p_actionSet) throws CommandException {
    boolean log = s_log.isLoggable(Level.FINER);
    if (log) {
      StringBuilder details = new StringBuilder("Object Id :");
      details.append(p_objectID.getUniqueName());
      details.append(" ActionSet :");
      details.append(p_actionSet.getName());
      s_log.entering(CLASS_NAME, "deleteRoleMappings", details.toString());
    }

    // Removes every given principal from the role in one DeleteRoleMappingCommand, run as the
    // domain admin. The action returns null and nothing is read back.
    ExecuteUnrestrictedCommand command = new ExecuteUnrestrictedCommand();
    command.setUser(this.getDomainAdmin());
    command.setPrivilegedExceptionAction(new PrivilegedExceptionAction<Collection<ACPrincipal>>() {
      public Collection<ACPrincipal> run() throws Exception {

        DeleteRoleMappingCommand deleteRoleMappingCommand = new DeleteRoleMappingCommand();

        deleteRoleMappingCommand.setUser(getDomainAdmin());
        deleteRoleMappingCommand.setResource(p_objectID);
        deleteRoleMappingCommand.setActionSet(p_actionSet.getActionSet());
        deleteRoleMappingCommand.setMappedPrincipals(p_acPrincipals);

        executeCommand(deleteRoleMappingCommand);

        return null;
      }
    });

    command.execute();
    if (log) {
      s_log.exiting(CLASS_NAME, "deleteRoleMappings");
    }
  }

  private void createRoleMappings(final Collection<ACPrincipal> p_acPrincipals, final ObjectID p_objectID,
      final ActionSetI p_actionSet) throws CommandException {
    boolean log = s_log.isLoggable(Level.FINER);
    if (log) {
      StringBuilder details = new StringBuilder("Object Id :");
      details.append(p_objectID.getUniqueName());
      details.append(" ActionSet :");
      details.append(p_actionSet.getName());

      s_log.entering(CLASS_NAME, "CreateRoleMappings", details.toString());
    }

    // Adds every given principal to the role in one CreateRoleMappingCommand, run as the domain
    // admin. The caller decides beforehand which principals are new.
    ExecuteUnrestrictedCommand command = new ExecuteUnrestrictedCommand();
    command.setUser(this.getDomainAdmin());
    command.setPrivilegedExceptionAction(new PrivilegedExceptionAction<Collection<ACPrincipal>>() {
      public Collection<ACPrincipal> run() throws Exception {
        CreateRoleMappingCommand createRoleMappingCommand = new CreateRoleMappingCommand();

        createRoleMappingCommand.setUser(getDomainAdmin());
        createRoleMappingCommand.setResource(p_objectID);
        createRoleMappingCommand.setActionSet(p_actionSet.getActionSet());
        createRoleMappingCommand.setMappedPrincipals(p_acPrincipals);

        executeCommand(createRoleMappingCommand);
        return null;
      }

    });

    command.execute();

    if (log) {
      s_log.exiting(CLASS_NAME, "createRoleMappings");
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#runAsAdmin(
   * java.security.PrivilegedExceptionAction)
   */

  @SuppressWarnings("unchecked")
  public <T> T runAsAdmin(PrivilegedExceptionAction<T> privilegedExceptionAction) throws SelmevioException {
    T result = null;
    // Same behaviour as runAsPrivileged, including the per-thread nesting rule.
    result = runAsPrivileged(privilegedExceptionAction);
    return result;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#runAsPrivileged(
   * java.security.PrivilegedExceptionAction)
   */

  @SuppressWarnings("unchecked")
  public <T> T runAsPrivileged(PrivilegedExceptionAction<T> privilegedExceptionAction)
      throws MemberNotFoundException, SelmevioException {    
    
    T result = null;
      // When this thread is already inside runAsPrivileged, the action runs directly, and its
      // exception goes straight to handleUnrestrictedException. Otherwise the flag is set, and the
      // action runs in a new unrestricted command that is given no user.
      if (m_executingWithinRunAs.get()) {
          // Already running privileged, run the action directly
          try {
              result = privilegedExceptionAction.run();
          } catch (Exception e) {
              handleUnrestrictedException(e);
          }
      } else {
          m_executingWithinRunAs.set(Boolean.TRUE);
          try {
              ExecuteUnrestrictedCommand command = new ExecuteUnrestrictedCommand();
              command.setPrivilegedExceptionAction(privilegedExceptionAction);
              command.execute();
              result = (T) command.getResult();
          } catch (CommandException e) {
              if (s_log.isLoggable(Level.FINE)) {
                  s_log.log(Level.FINE, e.getMessage(), e);
              }
              
              // The CommandException wraps the exception thrown by the
              // privileged action, so pass on its cause.
              handleUnrestrictedException(e.getCause());
          } finally {
              // The flag is reset in finally, so a failed action does not leave the thread marked
              // as privileged for later calls.
              m_executingWithinRunAs.set(Boolean.FALSE);
          } 
      }   
    
    return result;
  }
  
  /**
   * SelmevioException and runtime exceptions are propagated. 
   * MemberNotFoundException is thrown when applicable and all other
   * exceptions are thrown as RepositoryExceptions
   * @param cause
   * @throws MemberNotFoundException
   * @throws SelmevioException
   */
  private void handleUnrestrictedException(Throwable cause) throws MemberNotFoundException, SelmevioException {
      // All known checked PUMA exceptions are propagated as MemberNotFoundException 
      if (cause instanceof com.ibm.portal.puma.MemberNotFoundException) {
          // This method never returns normally; every branch throws. The tests run top to bottom,
          // so for a cause matching more than one type, the PUMA checks win over the
          // SelmevioException and RuntimeException branches.
          throw new MemberNotFoundException(
                  "PrivilegedActionException caused by com.ibm.portal.puma.MemberNotFoundException caught", cause);
      } else if (cause instanceof com.ibm.portal.um.exceptions.MemberNotFoundException) {
          throw new MemberNotFoundException(
                  "PrivilegedActionException caused by com.ibm.portal.um.exceptions.MemberNotFoundException caught", cause);
      } else if (cause instanceof PumaSystemException) {
        // A PumaSystemException is also reported as MemberNotFoundException, so callers see one
        // exception type for all three user-management failures.
        throw new MemberNotFoundException(
            "PrivilegedActionException caused by com.ibm.portal.um.exceptions.PumaSystemException caught", cause);
      } else if (cause instanceof SelmevioException) {
          // Re-throw SelmevioException
          throw (SelmevioException) cause;
      } else if (cause instanceof RuntimeException) {
          // Just re-throw a RuntimeException
          throw (RuntimeException) cause;
      } else {
          // If anything else, we cannot handle it, throw a RepositoryException
          throw new RepositoryException("PrivilegedActionException caught", cause);
      }
  }
  
  private void executeCommand(Command p_command) throws CommandException {
    // A command that is not ready, or one whose execute status is anything other than 1, raises a
    // CommandException built from the command itself. Every unrestricted action in this class runs
    // its portal command through here.
    boolean readyToCallExecute = p_command.isReadyToCallExecute();
    if (readyToCallExecute) {
      p_command.execute();
      int executeStatus = p_command.getExecuteStatus();
      if (executeStatus != 1) {
        CommandException commandException = new CommandException(p_command);
        throw commandException;
      }
    } else {
      CommandException commandException = new CommandException(p_command);
      throw commandException;
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#getPrincipalInformationsForId(java.lang.String,
   * com.ibm.workplace.wcm.services.ac.ActionSetI)
   */
  public Collection<PrincipalInformation> getPrincipalInformationsForId(String p_uuid, ActionSetI p_actionSet) {
    if (s_log.isLoggable(Level.FINER)) {
      s_log.entering(CLASS_NAME, "getPrincipalInformationsForId", new Object[] { p_uuid, p_actionSet });
    }

    ObjectID objectId = RepositoryServiceUtils.uuidToObjectID(p_uuid);
    // A command failure is only logged, and the empty set is returned, so callers get no
    // exception.
    Collection<PrincipalInformation> principalInfos = Collections.emptySet();
    try {
      Collection<ACPrincipal> acPrincipals = this.getResourceRoleMembers(objectId, p_actionSet);
      if (s_log.isLoggable(Level.FINE)) {
        s_log.fine("getPrincipalInformationsForId() acPrincipals before convertion: " + acPrincipals);
      }
      if (acPrincipals != null) {
        principalInfos = convertACPrincipalsToPrincipalInformations(acPrincipals);
      }
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, "getPrincipalInformationsForId() principalInformations = " + principalInfos);
      }
    } catch (CommandException exception) {
      s_log.log(Level.SEVERE, exception.getMessage(), exception);
    }
    if (s_log.isLoggable(Level.FINER)) {
      s_log.exiting(CLASS_NAME, "getPrincipalInformationsForId", principalInfos);
    }
    return principalInfos;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#convertACPrincipalsToPrincipalInformations(java.util.Collection)
   */
  public Collection<PrincipalInformation> convertACPrincipalsToPrincipalInformations(Collection<ACPrincipal> p_acPrincipals) {
    if (s_log.isLoggable(Level.FINER)) {
      s_log.entering(CLASS_NAME, "convertACPrincipalsToPrincipalInformations", new Object[] { p_acPrincipals });
    }
    // The HashSet drops duplicate PrincipalInformation values and null conversions, and it does
    // not keep the input order.
    Set<PrincipalInformation> result = new HashSet<PrincipalInformation>();
    for (ACPrincipal acPrincipal : p_acPrincipals) {
      PrincipalInformation principalInformation = convertACPrincipalToPrincipalInformation(acPrincipal);
      if (s_log.isLoggable(Level.FINER)) {
        s_log.finer("convertACPrincipalsToPrincipalInformations() principalInformation to add: " + principalInformation);

      }
      if (principalInformation != null) {
        result.add(principalInformation);
      }
    }
    if (s_log.isLoggable(Level.FINER)) {
      s_log.exiting(CLASS_NAME, "convertACPrincipalsToPrincipalInformations", result);
    }
    return result;
  }

  private PrincipalInformation convertACPrincipalToPrincipalInformation(ACPrincipal acPrincipal) {
    PrincipalInformation result = null;

    String uniqueName = acPrincipal.getName();

    if (s_log.isLoggable(Level.FINER)) {
      s_log.finer("convertACPrincipalsToPrincipalInformations() " + "Looking up principal information for ACPrincipal: "
          + acPrincipal);

    }
    try {
      // The name is matched in this order: anonymous, domain admin, all-user groups,
      // all-authenticated group. Any other name is looked up as a distinguished name, and the
      // first match wins.
      if (uniqueName.equals(this.getAccessControl().getAnonymousUser().getName())) {
        UserManagementService service = WCMServiceManager.getService(UserManagementService.class);
        result = service.getAnonymousUser();
      } else if (uniqueName.equals(this.getDomainAdmin().getName())) {
        UserManagementService service = WCMServiceManager.getService(UserManagementService.class);
        result = service.getPortalAdministratorPrincipal();
      } else if (uniqueName.equals(this.getAccessControl().getAllUserGroups().getName())) {
        UserManagementService service = WCMServiceManager.getService(UserManagementService.class);
        result = service.getAllUsersGroup();
      } else if (uniqueName.equals(this.getAccessControl().getAllAuthenticatedUserGroup().getName())) {
        UserManagementService service = WCMServiceManager.getService(UserManagementService.class);
        result = service.getAllAuthenticatedUsersGroup();
      } else {
        UserManagementService service = WCMServiceManager.getService(UserManagementService.class);
        // Look the principal up by its distinguished name
        result = service.getPrincipalInfoByDistinguishedName(uniqueName);
      }

    } catch (MemberNotFoundException exception) {
      if (s_log.isLoggable(Level.FINE)) {
        s_log.log(Level.FINE, exception.getMessage(), exception);
      }
      // Both lookup failures fall back to PrincipalInformationManager.get with the same name. They
      // differ only in log level: FINE for a missing member, SEVERE for a repository error.
      result = PrincipalInformationManager.get(uniqueName);
    } catch (UserManagementRepositoryException exception) {
      s_log.log(Level.SEVERE, exception.getMessage(), exception);
      result = PrincipalInformationManager.get(uniqueName);
    }
    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#getInheritedPrincipalInformationsForId(java.lang.String,
   * com.ibm.workplace.wcm.services.ac.ActionSetI)
   */
  public Collection<PrincipalInformation> getInheritedPrincipalInformationsForId(String p_uuid, ActionSetI p_actionSet) {
    if (s_log.isLoggable(Level.FINER)) {
      s_log.entering(CLASS_NAME, "getInheritedPrincipalInformationsForId", new Object[] { p_uuid, p_actionSet });
    }

    ObjectID objectId = RepositoryServiceUtils.uuidToObjectID(p_uuid);
    // The inherited query returns null when the resource has no entry, and that case leaves the
    // empty set in place, just as a logged command failure does.
    Collection<PrincipalInformation> principalInfos = Collections.emptySet();
    try {
      Collection<ACPrincipal> acPrincipals = this.getInheritedResourceRoleMembers(objectId, p_actionSet);
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, "getInheritedPrincipalInformationsForId() acPrincipals = " + acPrincipals);
      }
      if (acPrincipals != null) {
        principalInfos = convertACPrincipalsToPrincipalInformations(acPrincipals);
      }
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, "getInheritedPrincipalInformationsForId() principalInformations = " + principalInfos);
      }
    } catch (CommandException exception) {
      s_log.log(Level.SEVERE, exception.getMessage(), exception);

    }

    if (s_log.isLoggable(Level.FINER)) {
      s_log.exiting(CLASS_NAME, "getInheritedPrincipalInformationsForId", principalInfos);
    }

    return principalInfos;
  }

  public List<IdentityReference> filterIdRefs(Ticket ticket, List<IdentityReference> p_ids) throws RepositoryException {
    // Uses the principal of the current user and reads ids and types from IdentityReference
    // values. This overload passes no ticket on, so path checking is not applied.
    ACPrincipal principalForTicket = this.getPrincipalForTicket(ticket);
    return filterIdsUsingPAC(principalForTicket, p_ids, IDREF_ID_RETRIEVER);
  }

  public List filterIdsUsingPAC(ACPrincipal userPrincipal, List ids,
      IDRetriever retriever) throws RepositoryException {
    // A null ticket means no path-checking settings are added in the full overload.
    return filterIdsUsingPAC(null, userPrincipal, ids, retriever);
  }

  public List filterIdsUsingPAC(Ticket ticket, ACPrincipal userPrincipal, List ids, IDRetriever retriever)
      throws RepositoryException {

    if (s_log.isLoggable(Level.FINER)) {
      s_log.entering(PACServiceImpl.class.getName(), "filterIdsUsingPAC for PMR 39162,L6Q,000", new Object[] {
          userPrincipal, ids, retriever });

      s_log.finer("filtering for user " + userPrincipal.getName());
    }

    List result = null;
    // Maps each converted ObjectID back to the caller's own value, so the ObjectIDs returned by
    // the AccessControl can be turned back into the input objects.
    Map objectIDToIdValue = new HashMap(ids.size());

    ActivityService service = WCMServiceManager.getService(ActivityService.class);
    // Monitoring starts before the try. The finally block always finishes it and, when activity
    // logging is on, records the kept count against the input count.
    service.startMonitoring("NODENAME_SECURITY_CHECK");
    try {
      boolean skip = ServiceLayerManager.getWorkspaceManager().isSkipSecurity();

      if (skip) {
        // With security skipped, the same list instance is returned, not a copy.
        result = ids;
      } else {
        final HashMap<Object, Object> settings = new HashMap<Object, Object>(1);
        if (ticket != null) {
          Credentials credentials = ticket.getCredentials();
          if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("WPSWCMServiceManager.getACManager().SETTING_PATH_CHECKING_ROOT_RESOURCE=" + credentials.getAttribute("SETTING_PATH_CHECKING_ROOT_RESOURCE"));
          }
          // With a ticket, the path-checking root is read from the ticket credentials' attribute
          // of that name, and TRAVERSE is used as the path action.
          settings.put("SETTING_PATH_CHECKING_ROOT_RESOURCE", credentials
              .getAttribute("SETTING_PATH_CHECKING_ROOT_RESOURCE"));
          settings.put("SETTING_PATH_CHECKING_ACTION", Action.TRAVERSE);
        }

        // Set to FALSE so that ids with no protected resource do not throw during filtering,
        // unlike the cached AccessControl, which throws.
        settings.put("SETTING_THROW_EXCEPTION_IF_RESOURCE_NOT_FOUND", Boolean.FALSE);

        List<DatabaseDomain> databaseDomainScope = new ArrayList<DatabaseDomain>(1);
        databaseDomainScope.add(DATABASE_DOMAIN);
        settings.put("SETTING_DATABASE_DOMAIN_SCOPE", databaseDomainScope);
        AccessControl accessControl = WPSWCMServiceManager.getACManager().getAccessControl(settings);
        // The resource type is looked up through a separate AccessControl for the JCR domain.
        // Every id is checked against this one type and against ActionSet.USER.
        ResourceType resourceType = WPSWCMServiceManager.getACManager().getAccessControl(DATABASE_DOMAIN).getResourceTypeFromName("ICM_CONTENT");
        ActionSet actionSet = ActionSet.USER;
        Iterator iterator = ids.iterator();
        // Map each ObjectID back to its original id value so the filtered
        // ObjectIDs can be turned into the caller's values again.

        while (iterator.hasNext()) {
          Object idValue = iterator.next();
          // Two inputs that map to the same ObjectID share one map key, so the value kept for that
          // key is the one seen last.
          ObjectID objectID = RepositoryServiceUtils.uuidToObjectID(retriever.getID(idValue), retriever.getType(idValue));
          objectIDToIdValue.put(objectID, idValue);
        }

        // using the list of ObjectIDs, ask the access control
        // to return the Collection of ObjectIDs that
        // can be viewed.

        // use the userPrincipal and the accessControl manager
        Collection allowedIds = accessControl.filterResources(userPrincipal, resourceType, objectIDToIdValue.keySet(),
            actionSet);

        // With a null result from filterResources, the result is an empty list.
        result = new ArrayList((allowedIds == null ? 0 : allowedIds.size()));

        if (allowedIds != null) {
          Set resultIdValueSet = new HashSet(allowedIds.size());
          iterator = allowedIds.iterator();

          while (iterator.hasNext()) {
            Object objectID = iterator.next();
            Object idValue = objectIDToIdValue.get(objectID);
            resultIdValueSet.add(idValue);

          }

          // create the new List
          iterator = ids.iterator();

          // Walks the original list instead of the allowed set to keep the input order. For
          // example, ids [a, b, c] with allowed {oid(c), oid(a)} gives [a, c].
          while (iterator.hasNext()) {
            Object idValue = iterator.next();
            if (resultIdValueSet.contains(idValue)) {
              result.add(idValue);
            }
          }
        }

      }
    } catch (AuthorizationDataException securityExc) {
      // An authorization-data failure becomes a RepositoryException with a general message that
      // names no id.
      String messageValue = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository",
          "REPOS_FAILED_TO_CHECK_ACCESS");
      RepositoryException re = new RepositoryException(messageValue, securityExc);
      throw re;
    } finally {
      ActivityService activityService = WCMServiceManager.getService(ActivityService.class);
      if (activityService.isLogging()) {
        String msgText = ResourceBundleUtils.getFormattedString(
            "com.ibm.workplace.wcm.data.activity.activity", "SECURITY_CHECK_VALUE",
            new Object[] { Integer.valueOf(result.size()), Integer.valueOf(ids.size()) });
        ActivityService activityService2 = WCMServiceManager.getService(ActivityService.class);
        activityService2.logAttribute("ATTRIBUTE_SECURITY_CHECK_PASS", msgText);
      }
      ActivityService activityService2 = WCMServiceManager.getService(ActivityService.class);
      activityService2.finishMonitoring();
    }

    if (s_log.isLoggable(Level.FINEST)) {
      s_log.log(Level.FINEST, "filterIdsUsingPAC() Input size=" + ids.size() + " Output size="
          + result.size());
    }

    return result;
  }

  public ACPrincipal getPrincipalForTicket(Ticket p_ticket) throws RepositoryException {
    // The ticket is not used; the principal of the current user is returned.
    ACPrincipal result = this.getRenderableACPrincipal();

    if (s_log.isLoggable(Level.FINEST)) {
      s_log.log(Level.FINEST, "getPrincipalForTicket() returning principal=" + result);
    }

    return result;
  }

  public ACPrincipal getRenderableACPrincipal() throws RepositoryException {
    ACPrincipal result = null;

    // Get the current user.
    UserManagementService userMgntSvc = WCMServiceManager
        .getService(UserManagementService.class);
    // With no current user, the anonymous principal from the cached AccessControl is used.
    User user = userMgntSvc.getCurrentUser();
    if (user != null) {
      result = getACPrincipalForUser(user);
    } else {
      // Anonymous user
      result = getAnonymousUser();
    }

    if (s_log.isLoggable(Level.FINEST)) {
      s_log.log(Level.FINEST, "getRenderableACPrincipal() returning principal=" + result);
    }

    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#filterIds(javax.jcr.Ticket,
   * java.util.List)
   */
  public List filterIds(Ticket p_userTicket, List p_ids) throws RepositoryException {
    List result;

    // With system credentials, a new copy of the whole list is returned without any check.
    if (ServiceLayerManager.getWorkspaceManager().isSystemCredentials(p_userTicket.getCredentials())) {
      // System credentials see everything, no filtering needed.
      result = new ArrayList(p_ids);
    } else {
      ACPrincipal acPrincipal = getPrincipalForTicket(p_userTicket);
      result = filterIds(acPrincipal, p_ids);
    }
    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#filterIds(com.ibm.wps.ac.ACPrincipal,
   * java.util.List)
   */
  public List filterIds(ACPrincipal userPrincipal, List ids) throws RepositoryException {
    // The string retriever uses each value's toString() as the id and gives no type.
    return filterIdsUsingPAC(userPrincipal, ids, STRING_ID_RETRIEVER);
  }

  public List filterCNVs(String id, Ticket ticket, List ids) throws RepositoryException {
    ACPrincipal acPrincipal = getPrincipalForTicket(ticket);
    return filterIdsUsingPAC(acPrincipal, ids, CNV_ID_RETRIEVER);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.repository.PACService#filterCNVs(javax.jcr.Ticket,
   * java.util.List)
   */
  public List<ControllableNodeValue> filterCNVs(Ticket ticket, List cnvList) throws RepositoryException {
    List<ControllableNodeValue> result;
    // With system credentials, an unfiltered copy is returned. Otherwise each
    // ControllableNodeValue is checked through its identity reference.
    if (ServiceLayerManager.getWorkspaceManager().isSystemCredentials(ticket.getCredentials())) {
      result = new ArrayList<ControllableNodeValue>(cnvList);
    } else {
      ACPrincipal acPrincipal = getPrincipalForTicket(ticket);
      result = filterIdsUsingPAC(acPrincipal, cnvList, CNV_ID_RETRIEVER);
    }
    return result;
  }

  public List filterControllables(Ticket ticket, List controllables) throws RepositoryException {
    List result;
    if (ServiceLayerManager.getWorkspaceManager().isSystemCredentials(ticket.getCredentials())) {
      result = new ArrayList(controllables);
    } else {
      ACPrincipal acPrincipal = getPrincipalForTicket(ticket);
      result = filterIdsUsingPAC(acPrincipal, controllables, CONTROLLABLE_ID_RETRIEVER);
    }
    return result;
  }

  /**
   * Turns a plain value into an id with toString(). The type is always null.
   */
  private final IDRetriever STRING_ID_RETRIEVER = new IDRetriever() {
    public String getID(Object id) {
      return id.toString();
    }

    public Class getType(Object id) {
      return null;
    }
  };

  /**
   * Returns the id and type class for IdentityReference values. Any other value gives null for
   * both.
   */
  private final IDRetriever IDREF_ID_RETRIEVER = new IDRetriever() {
    public String getID(Object id) {
      String returnVal =null;
      if(id instanceof IdentityReference){
        returnVal = ((IdentityReference)id).getID();
      }
      return returnVal;
    }

    public Class getType(Object id) {
      Class returnVal =null;
      if(id instanceof IdentityReference){
        returnVal = ((IdentityReference)id).getTypeClass();
      }
      return returnVal;
    }
  };
  
  /**
   * Reads the id and type class through the node value's identity reference. Values of any other
   * class give null for both.
   */
  private final IDRetriever CNV_ID_RETRIEVER = new IDRetriever() {
    public String getID(Object id) {
      String returnVal = null;
      if (id instanceof ControllableNodeValue) {
        returnVal = ((ControllableNodeValue) id).getIdentityReference().getID();
      }
      return returnVal;
    }

    public Class getType(Object id) {
      Class returnVal = null;
      if (id instanceof ControllableNodeValue) {
        returnVal = ((ControllableNodeValue) id).getIdentityReference().getTypeClass();
      }
      return returnVal;
    }
  };

  /**
   * Uses the extracted reference's id first. When there is no reference, it falls back to the
   * internal UUID, but only for a Cmpnt. The type is the runtime class of the controllable itself,
   * not the reference's type class.
   */
  private final IDRetriever CONTROLLABLE_ID_RETRIEVER = new IDRetriever() {
    public String getID(Object id) {
      String returnVal = null;
      if (id instanceof Controllable) {
        Controllable controllable = (Controllable) id;
        IdentityReference ref = controllable.extractReference();
        if (ref != null) {
          returnVal = ref.getID();
        } else {
          if (id instanceof Cmpnt) {
            returnVal = ((Cmpnt)id).getInternalUUID();
          }
        }
      }
      return returnVal;
    }

    public Class getType(Object id) {
      Class returnVal = null;
      if (id instanceof Controllable) {
        returnVal = ((Controllable) id).getClass();
      }
      return returnVal;
    }
  };

  public boolean hasManagerPermission(Ticket p_userTicket, String uuid) {
    boolean result = false;
    // Returns true for system credentials. Otherwise the manager set is fetched through the
    // service registry, and a RepositoryException is logged and gives false.
    if (ServiceLayerManager.getWorkspaceManager().isSystemCredentials(p_userTicket.getCredentials())) {
      result = true;
    } else {
      try {
        result = this.hasPermission(uuid, getPrincipalForTicket(p_userTicket),
            WCMServiceManager.getService(PACService.class).getManagerActionSet());
      } catch (RepositoryException e) {
        s_log.log(Level.SEVERE, e.getMessage(), e);
      }
    }

    return result;
  }

  public boolean isExecutingWithinRunAs() {
    // Reports the flag for the calling thread only. It is true only while that thread is inside
    // runAsPrivileged.
    return m_executingWithinRunAs.get();
  }

  public boolean isAdministrator(java.security.Principal principal) {
    // Resolves the Principal to a User and then to a PrincipalInformation, and checks the content
    // root. Access type -1 matters only when no action set is given, and
    // hasAdministratorPermission always supplies one. Each of the four caught failures is logged
    // at FINEST and gives false.
    Trace.entering(LOG_CLASS, "isAdministrator(java.security.Principal)", 
        new Object[] {principal});
    boolean returnVal = false;
    try {
      User user = WCMServiceManager.getService(UserManagementService.class).getUser(principal);
      PrincipalInformation principalVal = WCMServiceManager.getService(UserManagementService.class).getPrincipalInfo(user);
      AccessContext accessContext = new AccessContext(principalVal, -1);
      returnVal = WCMServiceManager.getService(PACService.class).hasAdministratorPermission(
            RepositoryServiceUtils.getContentRootUuid(), accessContext);
    } catch (MissingAccessRightsException maEx) {
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, maEx.getMessage(), maEx);
      }
    } catch (MemberNotFoundException mnfEx) {
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, mnfEx.getMessage(), mnfEx);
      }
    }  catch (UserManagementRepositoryException umrEx) {
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, umrEx.getMessage(), umrEx);
      }
    } catch (RepositoryException rEx) {
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, rEx.getMessage(), rEx);
      }
    }    
    Trace.exiting(LOG_CLASS, "isAdministrator(java.security.Principal)", Boolean.valueOf(returnVal));
    return returnVal;
  }
  
  /**
   * Check whether the given principal information has administrator
   * permission on the content root.
   * @param principalInfo The representation of the runtime identity.
   * @return <b>true</b> if the principal is a WCM Administrator
   * <p/>
   * <b>false</b> if the principal is <b>not</b> a WCM Administrator
   */
  public boolean isAdministrator(PrincipalInformation principalInfo) {
    Trace.entering(LOG_CLASS, "isAdministrator(PrincipalInformation)", 
        new Object[] {principalInfo});
    boolean returnVal = false;
    try {
      // Same content-root check without the user lookup. A RepositoryException is logged at FINEST
      // and gives false.
      AccessContext accessContext = new AccessContext(principalInfo, -1);
      returnVal = WCMServiceManager.getService(PACService.class).hasAdministratorPermission(
            RepositoryServiceUtils.getContentRootUuid(), accessContext);
    } catch (RepositoryException rEx) {
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, rEx.getMessage(), rEx);
      }
    }    
    Trace.exiting(LOG_CLASS, "isAdministrator(PrincipalInformation)", Boolean.valueOf(returnVal));
    return returnVal;
  }
}
